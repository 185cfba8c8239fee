/*
 * Subscribes to MallEvent on the shared EventBus when initialized. For each event it asks the
 * attached MallView to reload its page, and events that arrive while no view is attached are
 * dropped. The subscription is handed to the base presenter through addSubscription.
 */
package com.renteto.parents.x.ui.mall.presenter;

import com.renteto.parents.common.event.EventBus;
import com.renteto.parents.x.ui.mall.event.MallEvent;
import com.renteto.parents.x.ui.mall.view.MallView;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpPresenter;

import rx.functions.Action1;

public class MallPresenter extends BaseMvpPresenter<MallView> {
    @Override
    protected void initialize() {
        addSubscription(
                EventBus
                        .observe(MallEvent.class)
                        .subscribe(new Action1<MallEvent>() {
                            @Override
                            public void call(MallEvent mallEvent) {
                                if (isViewAttached()) {
                                    getView().reloadPage();
                                }
                            }
                        }));
    }
}
