// Stand-in for Play Core (InstallStateUpdatedListener: told of install progress)
package com.google.android.play.core.install;

public interface InstallStateUpdatedListener {
    void onStateUpdate(InstallState state);
}
