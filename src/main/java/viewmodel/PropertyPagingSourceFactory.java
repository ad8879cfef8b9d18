/*
 * Gives Paging a new property source on each invoke, built from the captured object; that object
 * must be a PropertyListViewModel, or the cast throws.
 */
package viewmodel;

import kotlin.jvm.functions.Function0;

/** Variant 17: the property list's PagingSource factory. */
public final class PropertyPagingSourceFactory implements Function0 {
    public final int variant;
    public final Object captured;

    public PropertyPagingSourceFactory(Object captured, int variant) {
        this.variant = variant;
        this.captured = captured;
    }

    @Override
    public final Object invoke() {
        return PagedSourceKt.propertyPagingSource((PropertyListViewModel) this.captured);
    }
}
