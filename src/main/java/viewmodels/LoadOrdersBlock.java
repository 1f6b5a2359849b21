/*
 * Coroutine body that reads every order from the local order table through the view model's DAO.
 * It reports either the list or the error message to a LoadCallback. The read runs synchronously
 * inside invokeSuspend, so the dispatcher the coroutine is launched on decides which thread does
 * the database work and hears the callback. create and invoke rebuild a fresh copy with the same
 * view model and callback and run it.
 */
package viewmodels;

import callbacks.LoadCallback;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine body that reads the stored orders and hands them to the callback.
 */
public final class LoadOrdersBlock extends SuspendLambda
        implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    private final OrdersVM viewModel;
    private final LoadCallback callback;

    public LoadOrdersBlock(OrdersVM viewModel, LoadCallback callback, Continuation<?> completion) {
        super(2, (Continuation) completion);
        this.viewModel = viewModel;
        this.callback = callback;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        try {
            callback.onSuccess(viewModel.orderDao.getOrders());
        } catch (RuntimeException e) {
            callback.onFailure(e.getMessage());
        }
        return Unit.INSTANCE;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> completion) {
        return ((LoadOrdersBlock) (Continuation) create(scope, completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new LoadOrdersBlock(viewModel, callback, completion);
    }
}
