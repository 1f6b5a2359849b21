/*
 * Holds one OrderService, created when the class loads and shared across the whole app.
 */
package services;

import orders.OrderService;

/**
 * Holds the app's shared services.
 */
public final class ServiceLocator {
    public static final OrderService orderService = new OrderService();
}
