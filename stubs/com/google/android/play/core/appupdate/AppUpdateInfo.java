// Stand-in for Play Core (AppUpdateInfo: what the store says about an update)
package com.google.android.play.core.appupdate;

import com.google.android.play.core.install.model.UpdateAvailability;

public class AppUpdateInfo {
    private final int updateAvailability;
    private final Integer clientVersionStalenessDays;

    AppUpdateInfo(int updateAvailability, Integer clientVersionStalenessDays) {
        this.updateAvailability = updateAvailability;
        this.clientVersionStalenessDays = clientVersionStalenessDays;
    }

    public int updateAvailability() {
        return updateAvailability;
    }

    public Integer clientVersionStalenessDays() {
        return clientVersionStalenessDays;
    }

    /**
     * appUpdateType is ignored here. Play Core answers for each update type, not from availability
     * alone.
     */
    public boolean isUpdateTypeAllowed(int appUpdateType) {
        return updateAvailability == UpdateAvailability.UPDATE_AVAILABLE;
    }
}
