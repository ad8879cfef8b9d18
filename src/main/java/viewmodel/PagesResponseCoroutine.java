/*
 * A suspend lambda that, when run, puts a fixed pages list into the splash view model's allPages.
 * create copies the captured view model and list into a fresh instance for each continuation.
 * invoke builds that instance and runs it to the end, and invokeSuspend does all of the work in
 * one step without suspending. Because it uses LiveData.setValue, it must run on the main thread.
 */
package viewmodel;

import app.conectatuinmueble.android.network.response.GetAllPagesResponseList;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/** Coroutine body that hands the list of all pages to the splash view model. */
public final class PagesResponseCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SplashViewModel viewModel;
    public final GetAllPagesResponseList pages;

    public PagesResponseCoroutine(SplashViewModel splashViewModel, GetAllPagesResponseList pages, Continuation continuation) {
        super(2, continuation);
        this.viewModel = splashViewModel;
        this.pages = pages;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new PagesResponseCoroutine(this.viewModel, this.pages, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        PagesResponseCoroutine coroutine = (PagesResponseCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // If the resumed result carries a failure, that failure is rethrown here.
        ResultKt.throwOnFailure(obj);
        this.viewModel.getAllPages().setValue(this.pages);
        return Unit.INSTANCE;
    }
}
