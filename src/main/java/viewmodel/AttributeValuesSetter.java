/*
 * Runs as a coroutine body that writes a captured AttributeValues into the attributeValues holder
 * of an AttributeStore. The coroutine machinery calls create to bind a fresh copy to a
 * continuation, and invokeSuspend then performs the single write with no suspension point.
 */
package viewmodel;

import app.conectatuinmueble.android.network.models.AttributeValues;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class AttributeValuesSetter extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AttributeStore store;
    public final AttributeValues values;

    public AttributeValuesSetter(AttributeStore attributeStore, AttributeValues attributeValues, Continuation continuation) {
        super(2, continuation);
        this.store = attributeStore;
        this.values = attributeValues;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new AttributeValuesSetter(this.store, this.values, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        AttributeValuesSetter attributeValuesSetter = (AttributeValuesSetter) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        // Runs the fresh copy at once; the result of invokeSuspend is dropped and Unit is returned
        // instead.
        attributeValuesSetter.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows a failed resume result, so the write below is skipped after an error.
        ResultKt.throwOnFailure(obj);
        this.store.attributeValues.setValue(this.values);
        return Unit.INSTANCE;
    }
}
