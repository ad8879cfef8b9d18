/*
 * A coroutine body that hands a loaded pages response to the fragment's SplashViewModel. When run,
 * it launches a separate PagesResponseCoroutine in that view model's scope and returns at once.
 * The processing therefore belongs to the view model's lifetime, not to the coroutine that started
 * this one.
 */
package ui;

import androidx.lifecycle.ViewModelKt;

import app.conectatuinmueble.android.network.response.GetAllPagesResponseList;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

import viewmodel.PagesResponseCoroutine;
import viewmodel.SplashViewModel;

public final class LoadAllPagesCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PostListFragment fragment;
    public final GetAllPagesResponseList pagesResponse;

    public LoadAllPagesCoroutine(PostListFragment postListFragment, GetAllPagesResponseList getAllPagesResponseList, Continuation continuation) {
        // Arity 2 matches invoke taking a scope and a continuation.
        super(2, continuation);
        this.fragment = postListFragment;
        this.pagesResponse = getAllPagesResponseList;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Builds a fresh copy bound to the given continuation, with the same fragment and
        // response; invoke relies on it before running the body.
        return new LoadAllPagesCoroutine(this.fragment, this.pagesResponse, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The scope argument is only cast here; create ignores it and keeps just the continuation.
        LoadAllPagesCoroutine coroutine = (LoadAllPagesCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        // The body completes without suspending after its launch, so its return value is dropped
        // and Unit is returned directly.
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the resumed value carries a failure, before anything is launched.
        ResultKt.throwOnFailure(obj);
        SplashViewModel splashViewModel = this.fragment.getViewModel();
        GetAllPagesResponseList getAllPagesResponseList = this.pagesResponse;
        BuildersKt.launch(ViewModelKt.getViewModelScope(splashViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PagesResponseCoroutine(splashViewModel, getAllPagesResponseList, null));
        return Unit.INSTANCE;
    }
}
