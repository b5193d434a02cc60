// Stand-in for Play Core (AppUpdateType: flexible or immediate update)
package com.google.android.play.core.install.model;

public interface AppUpdateType {
    int FLEXIBLE = 0;
    int IMMEDIATE = 1;
}
