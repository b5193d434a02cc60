// Stand-in for Play Core (OnSuccessListener: a Task's result callback)
package com.google.android.play.core.tasks;

public interface OnSuccessListener<TResult> {
    void onSuccess(TResult result);
}
