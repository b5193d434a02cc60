// Stand-in for Play Core (OnFailureListener: a Task's failure callback)
package com.google.android.play.core.tasks;

public interface OnFailureListener {
    void onFailure(Exception e);
}
