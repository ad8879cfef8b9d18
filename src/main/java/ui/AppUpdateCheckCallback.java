/*
 * Turns the result of an update check into the next step of app startup. invoke receives the
 * AppUpdateInfo. With variant 0 it restarts a developer-triggered update that is already running.
 * With any other variant it starts an immediate update when one is available and allowed, and
 * otherwise calls the host's continueStartup. Both update flows report through the host's
 * updateLauncher, so the outcome of an update is handled there.
 */
package ui;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateOptions;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import util.Logger;

public final class AppUpdateCheckCallback implements Function1 {
    // Selects which update check invoke performs.
    public final int variant;
    public final AppUpdateManager appUpdateManager;
    public final StartupScreen host;

    public AppUpdateCheckCallback(AppUpdateManager appUpdateManager, StartupScreen startupScreen, int i) {
        this.variant = i;
        this.appUpdateManager = appUpdateManager;
        this.host = startupScreen;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                AppUpdateInfo appUpdateInfo = (AppUpdateInfo) obj;
                // An update already in progress is restarted as an immediate update so the user is
                // brought back into it.
                if (appUpdateInfo.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
                    // Nothing else happens in this variant: startup is not continued here, whether
                    // or not an update was in progress.
                    this.appUpdateManager.startUpdateFlowForResult(appUpdateInfo, this.host.updateLauncher, AppUpdateOptions.newBuilder(AppUpdateType.IMMEDIATE).build());
                }
                return Unit.INSTANCE;
            default:
                AppUpdateInfo appUpdateInfo2 = (AppUpdateInfo) obj;
                Logger.log("Update " + appUpdateInfo2.updateAvailability());
                Logger.log("Update code " + appUpdateInfo2.availableVersionCode());
                Logger.log("Update Allowed " + appUpdateInfo2.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE));
                // An update is available; the immediate type, the one started, must also be allowed,
                // or the check falls through to normal startup.
                if (appUpdateInfo2.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && appUpdateInfo2.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
                    Logger.log("Update available");
                    // Unlike the resume path, this request permits asset pack deletion.
                    // continueStartup is not called here, so startup waits on the result delivered
                    // to updateLauncher.
                    this.appUpdateManager.startUpdateFlowForResult(appUpdateInfo2, this.host.updateLauncher, AppUpdateOptions.newBuilder(AppUpdateType.IMMEDIATE).setAllowAssetPackDeletion(true).build());
                } else {
                    Logger.log("No Update available");
                    // Also reached when an update exists but the immediate type is not allowed, so
                    // the app then starts without updating.
                    this.host.continueStartup();
                }
                return Unit.INSTANCE;
        }
    }
}
