/*
 * Wraps three deferred fragment actions; the constructor used decides the variant. Variant 0 opens
 * a post list filtered by category or tag IDs under a title. Variants 1 and 2 forward a bookmark
 * click to a page-detail or a post-list fragment. The bookmark variants set that fragment's
 * isBookmarking flag for the length of the onBookmarkClicked call and reset it in a finally block,
 * so the flag is cleared even if the call throws. The fields hold different things per variant, so
 * invoke casts them by variant.
 */
package ui;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.conectatuinmueble.android.network.API;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class DeferredFragmentAction implements Function0 {
    // Selects which action invoke runs; set by the constructor used.
    public final int variant;
    /**
     * Variants 0 and 1 keep the PageDetailFragment here; variant 2 keeps the result callback here
     * instead.
     */
    public final Object host;
    /**
     * Variant 0 uses this to choose category IDs over tag IDs; the bookmark variants pass it
     * straight to onBookmarkClicked.
     */
    public final boolean payload;
    public final String title;
    /**
     * Variant 0 keeps the ID list here, variant 1 the result callback, and variant 2 the
     * PostListFragment.
     */
    public final Object value;

    public DeferredFragmentAction(PostListFragment postListFragment, String str, boolean z, Function1 function1) {
        this.variant = 2;
        this.value = postListFragment;
        this.title = str;
        this.payload = z;
        this.host = function1;
    }

    public DeferredFragmentAction(PageDetailFragment pageDetailFragment, String str, boolean z, Function1 function1) {
        this.variant = 1;
        this.host = pageDetailFragment;
        this.title = str;
        this.payload = z;
        this.value = function1;
    }

    public DeferredFragmentAction(boolean z, ArrayList arrayList, String str, PageDetailFragment pageDetailFragment) {
        this.variant = 0;
        this.payload = z;
        this.value = arrayList;
        this.title = str;
        this.host = pageDetailFragment;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                Fragment postListFragment = new PostListFragment();
                Bundle bundle = new Bundle();
                boolean z = this.payload;
                Object obj = this.value;
                // Only one of the two keys is set, so the post list receives either category IDs
                // or tag IDs, never both.
                if (z) {
                    bundle.putStringArrayList(API.INSTANCE.getCATEGORY_ID(), (ArrayList) obj);
                } else {
                    bundle.putStringArrayList(API.INSTANCE.getTAG_ID(), (ArrayList) obj);
                }
                bundle.putString(API.INSTANCE.getPOST_TITLE(), this.title);
                postListFragment.setArguments(bundle);
                ((PageDetailFragment) this.host).addFragment(postListFragment);
                return Unit.INSTANCE;
            case 1:
                PageDetailFragment pageDetailFragment = (PageDetailFragment) this.host;
                pageDetailFragment.isBookmarking = true;
                try {
                    pageDetailFragment.onBookmarkClicked(this.title, this.payload, (Function1) this.value);
                    return Unit.INSTANCE;
                } finally {
                    pageDetailFragment.isBookmarking = false;
                }
            default:
                PostListFragment postListFragment2 = (PostListFragment) this.value;
                postListFragment2.isBookmarking = true;
                try {
                    postListFragment2.onBookmarkClicked(this.title, this.payload, (Function1) this.host);
                    return Unit.INSTANCE;
                } finally {
                    postListFragment2.isBookmarking = false;
                }
        }
    }
}
