package ui;

import androidx.lifecycle.ViewModelKt;

import app.conectatuinmueble.android.network.response.GetAllPagesResponseList;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import viewmodel.PagesResponseCoroutine;
import viewmodel.SplashViewModel;

/**
 * Coroutine body that hands the page list to the splash view model, which processes it in its own
 * scope.
 */
public final class LoadAllPagesCoroutine extends V0.g implements Function2 {
    public final PostListFragment fragment;
    public final GetAllPagesResponseList pagesResponse;

    public LoadAllPagesCoroutine(PostListFragment postListFragment, GetAllPagesResponseList getAllPagesResponseList, Continuation continuation) {
        this.fragment = postListFragment;
        this.pagesResponse = getAllPagesResponseList;
        // The fields are assigned before the superclass call; arity 2 matches invoke taking a
        // scope and a continuation.
        super(2, continuation);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each start gets a fresh instance so a continuation is never shared between runs.
        return new LoadAllPagesCoroutine(this.fragment, this.pagesResponse, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Runs the body synchronously on a new instance; it never suspends, so the result is
        // always Unit.
        LoadAllPagesCoroutine coroutine = (LoadAllPagesCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        O0.r_2 unit = O0.r_2.a;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        U0.a_2 suspended = U0.a_2.COROUTINE_SUSPENDED;
        // Rethrows if the incoming result is a failure, before any work is done.
        t.a_2.l(obj);
        SplashViewModel splashViewModel = (SplashViewModel) this.fragment.getViewModel();
        GetAllPagesResponseList getAllPagesResponseList = this.pagesResponse;
        // Launched in the view model scope, so the pages work is cancelled when the view model is
        // cleared rather than tied to this fragment's lifetime.
        k1.C_2.n(ViewModelKt.getViewModelScope(splashViewModel), null, 0, new PagesResponseCoroutine(splashViewModel, getAllPagesResponseList, null), 3);
        return O0.r_2.a;
    }
}
