/*
 * Applies a tag selection to a page-detail screen and reloads its content. invoke first passes the
 * Boolean result on to the wrapped callback. It then stores the selected tags on the host's view
 * model, clears the refresh state and fires its trigger.
 */
package ui;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class BooleanResultCallback implements Function1 {
    // Selects which branch invoke runs; both behave the same.
    public final int variant;
    public final Function1 callback;
    public final PageDetailFragment host;
    public final ArrayList selectedTags;

    public BooleanResultCallback(Function1 function1, PageDetailFragment pageDetailFragment, ArrayList arrayList, int i) {
        this.variant = i;
        this.callback = function1;
        this.host = pageDetailFragment;
        this.selectedTags = arrayList;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                ((Boolean) obj).getClass();
                this.callback.invoke(obj);
                PageDetailFragment pageDetailFragment = this.host;
                pageDetailFragment.getViewModel().selectedTags = this.selectedTags;
                // The state is cleared before the trigger is set, so anything reacting to the
                // trigger already sees the cleared state together with the new tags.
                pageDetailFragment.getRefreshState().clear();
                pageDetailFragment.getRefreshState().refreshTrigger.setValue(Unit.INSTANCE);
                return Unit.INSTANCE;
            default:
                ((Boolean) obj).getClass();
                this.callback.invoke(obj);
                PageDetailFragment pageDetailFragment2 = this.host;
                pageDetailFragment2.getViewModel().selectedTags = this.selectedTags;
                pageDetailFragment2.getRefreshState().clear();
                pageDetailFragment2.getRefreshState().refreshTrigger.setValue(Unit.INSTANCE);
                return Unit.INSTANCE;
        }
    }
}
