/*
 * Opens a list screen from the home screen. Variant 0 adds a new posts fragment, and any other
 * variant adds a new pages fragment, both through the host's addFragment without arguments.
 */
package ui;

import androidx.fragment.app.Fragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class OpenFragmentAction implements Function0 {
    // Selects which fragment invoke opens.
    public final int variant;
    public final HomeFragment host;

    public OpenFragmentAction(HomeFragment homeFragment, int i) {
        this.variant = i;
        this.host = homeFragment;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                // A new fragment instance is built on every invoke.
                Fragment postsFragment = new PostsFragment();
                HomeFragment homeFragment = this.host;
                homeFragment.addFragment(postsFragment);
                return Unit.INSTANCE;
            default:
                Fragment pagesFragment = new PagesFragment();
                HomeFragment homeFragment2 = this.host;
                homeFragment2.addFragment(pagesFragment);
                return Unit.INSTANCE;
        }
    }
}
