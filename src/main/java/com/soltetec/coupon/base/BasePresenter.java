/*
 * Presenter base holding one CompositeSubscription, which hosts clear on teardown.
 */
package com.soltetec.coupon.base;

import rx.subscriptions.CompositeSubscription;

public abstract class BasePresenter {
    protected CompositeSubscription subscriptions = new CompositeSubscription();

    public void clearSubscriptions() {
        // After unsubscribe the composite stays unsubscribed, and any subscription added to it
        // later is unsubscribed at once.
        subscriptions.unsubscribe();
    }
}
