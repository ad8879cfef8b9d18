/*
 * Navigation and purchase actions for the settings screen, picked by variant: 0 opens the profile,
 * 1 opens the post list, 2 opens bookmarks, and any other value calls the host's restore-purchase
 * handler. Each new screen is a fresh instance added through the host's addFragment.
 */
package ui;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.conectatuinmueble.android.network.API;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class FragmentNavigationAction implements Function0 {
    // Selects which action invoke runs.
    public final int variant;
    public final SettingsFragment host;

    public FragmentNavigationAction(SettingsFragment settingsFragment, int i) {
        this.variant = i;
        this.host = settingsFragment;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                Fragment profileFragment = new ProfileFragment();
                SettingsFragment settingsFragment = this.host;
                settingsFragment.addFragment(profileFragment);
                return Unit.INSTANCE;
            case 1:
                Fragment postsFragment = new PostsFragment();
                Bundle bundle = new Bundle();
                API api = API.INSTANCE;
                // On this path the post list always gets FROM_BOTTOM set to false.
                bundle.putBoolean(api.getFROM_BOTTOM(), false);
                SettingsFragment settingsFragment2 = this.host;
                // An empty postsTitle leaves the bundle without a POST_TITLE entry; a non-empty
                // one such as "News" is passed through unchanged.
                if (settingsFragment2.postsTitle.length() > 0) {
                    bundle.putString(api.getPOST_TITLE(), settingsFragment2.postsTitle);
                }
                postsFragment.setArguments(bundle);
                settingsFragment2.addFragment(postsFragment);
                return Unit.INSTANCE;
            case 2:
                Fragment bookmarksFragment = new BookmarksFragment();
                SettingsFragment settingsFragment3 = this.host;
                settingsFragment3.addFragment(bookmarksFragment);
                return Unit.INSTANCE;
            default:
                this.host.onRestorePurchaseClicked();
                return Unit.INSTANCE;
        }
    }
}
