package ui;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateOptions;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import util.Logger;

/**
 * Play update callback; variant 0 resumes an in-progress update, any other value checks for a new
 * one and otherwise continues startup.
 */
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
                AppUpdateManager appUpdateManager = this.appUpdateManager;
                StartupScreen startupScreen = this.host;
                // Availability 3 is an update already in progress; it is restarted with update
                // type 1 so the user is brought back into it.
                if (appUpdateInfo.updateAvailability() == 3) {
                    appUpdateManager.startUpdateFlowForResult(appUpdateInfo, startupScreen.updateLauncher, AppUpdateOptions.newBuilder(1).build());
                }
                return Unit.INSTANCE;
            default:
                AppUpdateInfo appUpdateInfo2 = (AppUpdateInfo) obj;
                StringBuilder sb = new StringBuilder();
                sb.append("Update ");
                AppUpdateManager appUpdateManager2 = this.appUpdateManager;
                sb.append(appUpdateInfo2.updateAvailability());
                Logger.log(sb.toString());
                Logger.log("Update code " + appUpdateInfo2.availableVersionCode());
                Logger.log("Update Allowed " + appUpdateInfo2.isUpdateTypeAllowed(1));
                StartupScreen startupScreen2 = this.host;
                // Availability 2 means an update is available; type 1, the one started, must also be
                // allowed, or the check falls through to normal startup.
                if (appUpdateInfo2.updateAvailability() == 2 && appUpdateInfo2.isUpdateTypeAllowed(1)) {
                    Logger.log("Update available");
                    appUpdateManager2.startUpdateFlowForResult(appUpdateInfo2, startupScreen2.updateLauncher, AppUpdateOptions.newBuilder(1).setAllowAssetPackDeletion(true).build());
                } else {
                    Logger.log("No Update available");
                    // Startup continues only when no flow is started; when one is, the result
                    // presumably arrives through updateLauncher.
                    startupScreen2.continueStartup();
                }
                return Unit.INSTANCE;
        }
    }
}
