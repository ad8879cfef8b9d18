/*
 * Supplies the body of two composable content blocks, chosen by variant. Variant 0 renders the
 * order-details view for the captured details value. Any other variant collects the captured
 * fragment's tag flow as paging items and hands them, with the fragment's tag listener, to the tag
 * list view in its binding. Both variants skip work when nothing changed, and wrap the work in
 * trace start and end calls only while tracing is active.
 */
package ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.paging.compose.LazyPagingItems;
import androidx.paging.compose.LazyPagingItemsKt;

import com.appmysite.baselibrary.order.AMSIapOrderDetailsComposeViewKt;
import com.appmysite.baselibrary.order.AMSIapOrderDetailsValue;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposeContentLambda implements Function2 {
    // Selects which composable content invoke renders.
    public final int variant;
    /**
     * Holds the order-details value for variant 0 and the tags fragment for other variants; invoke
     * casts it by variant, so a mismatched pair throws ClassCastException.
     */
    public final Object captured;

    public ComposeContentLambda(Object obj, int i) {
        this.variant = i;
        this.captured = obj;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) obj;
                int intValue = ((Number) obj2).intValue();
                // The second argument is the change mask. When its low two bits equal 2 and the
                // composer allows skipping, the inputs are unchanged, so the group is skipped
                // instead of recomposed.
                if ((intValue & 3) != 2 || !composer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(538840028, intValue, -1, "app.conectatuinmueble.android.ui.fragments.IapOrderDetailsFragment.onViewCreated.<anonymous>.<anonymous> (IapOrderDetailsFragment.kt:62)");
                    }
                    AMSIapOrderDetailsComposeViewKt.AMSIapOrderDetails((AMSIapOrderDetailsValue) this.captured, composer, AMSIapOrderDetailsValue.$stable);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    // Skipping leaves the previously composed content in place.
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                int intValue2 = ((Number) obj2).intValue();
                if ((intValue2 & 3) != 2 || !composer2.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-367173527, intValue2, -1, "app.conectatuinmueble.android.ui.fragments.PostTagsComposeFragment.createTagListView.<anonymous> (PostTagsComposeFragment.kt:310)");
                    }
                    PostTagsComposeFragment fragment = (PostTagsComposeFragment) this.captured;
                    LazyPagingItems collectAsLazyPagingItems = LazyPagingItemsKt.collectAsLazyPagingItems(fragment.getViewModel().tagsFlow, null, composer2, 0, 1);
                    fragment.getBinding().custAllTagsView.createTagPagingListView(collectAsLazyPagingItems, fragment.tagListener);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
