/*
 * Runs one of two actions for a page-detail screen. Variant 0 opens the pages list on top of it.
 * Any other variant reacts to a font update by having the pages view in the host's binding refresh
 * its fonts.
 */
package ui;

import androidx.fragment.app.Fragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import util.Logger;

public final class FontRefreshAction implements Function0 {
    // Selects which action invoke runs.
    public final int variant;
    public final PageDetailFragment host;

    public FontRefreshAction(PageDetailFragment pageDetailFragment, int i) {
        this.variant = i;
        this.host = pageDetailFragment;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                Fragment pagesFragment = new PagesFragment();
                PageDetailFragment pageDetailFragment = this.host;
                pageDetailFragment.addFragment(pagesFragment);
                return Unit.INSTANCE;
            default:
                Logger.log("[DynamicFontManager] \ud83d\udd14 Font update received in PageDetailFragment");
                this.host.getBinding().custPagesView.refreshFonts();
                return Unit.INSTANCE;
        }
    }
}
