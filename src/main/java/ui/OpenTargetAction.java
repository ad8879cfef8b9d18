/*
 * Opens the target of a custom-page button as a new page-detail screen. Variant 0 treats the
 * target as a page ID. Any other variant treats it as a post ID and also sets FROM_POST to true.
 * The same detail fragment class serves both kinds of content, depending on which keys its
 * arguments carry.
 */
package ui;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.conectatuinmueble.android.network.API;

import com.appmysite.baselibrary.custompages.AMSCustomPagesValue;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import util.Logger;

public final class OpenTargetAction implements Function0 {
    // Selects whether invoke opens a page or a post.
    public final int variant;
    public final AMSCustomPagesValue target;
    public final PageDetailFragment host;

    public OpenTargetAction(AMSCustomPagesValue aMSCustomPagesValue, PageDetailFragment pageDetailFragment, int i) {
        this.variant = i;
        this.target = aMSCustomPagesValue;
        this.host = pageDetailFragment;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                Logger.log("button clicked");
                Fragment pageFragment = new PageDetailFragment();
                Bundle bundle = new Bundle();
                // Only PAGE_ID is set on this path, so FROM_POST is absent from this bundle.
                bundle.putString(API.INSTANCE.getPAGE_ID(), this.target.getTarget());
                pageFragment.setArguments(bundle);
                this.host.addFragment(pageFragment);
                return Unit.INSTANCE;
            default:
                Logger.log("post button clicked");
                Fragment pageFragment2 = new PageDetailFragment();
                Bundle bundle2 = new Bundle();
                bundle2.putString(API.INSTANCE.getPOST_ID(), this.target.getTarget());
                bundle2.putBoolean(API.INSTANCE.getFROM_POST(), true);
                pageFragment2.setArguments(bundle2);
                this.host.addFragment(pageFragment2);
                return Unit.INSTANCE;
        }
    }
}
