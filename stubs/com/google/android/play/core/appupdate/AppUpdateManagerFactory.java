// Stand-in for Play Core (AppUpdateManagerFactory: a manager with no store behind it, so never an update)
package com.google.android.play.core.appupdate;

import android.app.Activity;
import android.content.Context;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.android.play.core.tasks.Task;

public class AppUpdateManagerFactory {
    public static AppUpdateManager create(Context context) {
        return new AppUpdateManager() {
            public Task<AppUpdateInfo> getAppUpdateInfo() {
                // This always reports no update and never asks the Play Store, as Play Core does.
                return new Task<>(new AppUpdateInfo(UpdateAvailability.UPDATE_NOT_AVAILABLE, null), null);
            }

            // Listeners are dropped, so no install state is ever delivered.
            public void registerListener(InstallStateUpdatedListener listener) {
            }

            public void unregisterListener(InstallStateUpdatedListener listener) {
            }

            public Task<Void> completeUpdate() {
                return new Task<>(null, new IllegalStateException("No update has been downloaded"));
            }

            public boolean startUpdateFlowForResult(AppUpdateInfo info, int type, Activity activity, int requestCode) {
                return false;
            }
        };
    }
}
