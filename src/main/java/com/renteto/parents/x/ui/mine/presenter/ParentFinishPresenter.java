/*
 * Closes the attached view's activity whenever an EmptyCache event is posted on the EventBus. The
 * listener is registered in onCreate and does nothing while no view is attached.
 */
package com.renteto.parents.x.ui.mine.presenter;

import com.renteto.parents.common.event.EventBus;
import com.renteto.parents.x.b.event.EmptyCache;
import com.renteto.parents.x.ui.mine.view.SimpleView;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpPresenter;

import rx.functions.Action1;

public class ParentFinishPresenter extends BaseMvpPresenter<SimpleView> {

    @Override
    protected void onCreate() {
        super.onCreate();
        addSubscription(EventBus.observe(EmptyCache.class).subscribe(new Action1() {
            @Override
            public void call(Object o) {
                onEmptyCache((EmptyCache) o);
            }

            public void onEmptyCache(EmptyCache emptyCache) {
                if (isViewAttached()) {
                    getView().getActivity().finish();
                }
            }
        }));
    }
}
