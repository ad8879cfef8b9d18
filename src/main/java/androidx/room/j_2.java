package androidx.room;

import kotlin.jvm.functions.Function0;

import viewmodel.PagedSourceKt;
import viewmodel.PropertyListViewModel;

/** Variant 17: the property list's PagingSource factory. */
public final class j_2 implements Function0 {
    public final int variant;
    public final Object captured;

    public j_2(Object obj, int i) {
        this.variant = i;
        this.captured = obj;
    }

    @Override
    public final Object invoke() {
        return PagedSourceKt.propertyPagingSource((PropertyListViewModel) this.captured);
    }
}
