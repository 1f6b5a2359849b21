/*
 * Coroutine body that copies the user's backend orders into the local order table. It calls
 * OrdersVM.fetchOrders, which blocks, so it belongs on a worker dispatcher. A non-empty result is
 * stored through orderDao.insertAll and then reported. An empty result stores nothing.
 */
package viewmodels;

import callbacks.SyncCallback;

import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import me.fenteza.hiketop.beans.Order;

/**
 * Coroutine body that reads the user's orders from the backend and stores them. No orders gives
 * status 100; any other failure status 0.
 */
public final class SyncOrdersBlock extends SuspendLambda
        implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    private final OrdersVM viewModel;
    private final SyncCallback callback;

    public SyncOrdersBlock(OrdersVM viewModel, SyncCallback callback, Continuation<?> completion) {
        super(2, (Continuation) completion);
        this.viewModel = viewModel;
        this.callback = callback;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        try {
            List<Order> orders = viewModel.fetchOrders();
            if (orders.isEmpty()) {
                callback.onSyncFailed(100, "No orders on the backend");
            } else {
                // Stored before the success call, so the callback sees a table that already holds
                // these orders.
                viewModel.orderDao.insertAll(orders);
                callback.onSyncSuccess(orders);
            }
        } catch (Exception e) {
            // String.valueOf of the exception gives its class name plus message, so the text is
            // never null even when the message is.
            callback.onSyncFailed(0, String.valueOf(e));
        }
        return Unit.INSTANCE;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> completion) {
        return ((SyncOrdersBlock) (Continuation) create(scope, completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new SyncOrdersBlock(viewModel, callback, completion);
    }
}
