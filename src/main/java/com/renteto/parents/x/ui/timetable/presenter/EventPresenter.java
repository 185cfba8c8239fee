/*
 * Once attached, listens on the app EventBus for DateHolder events and forwards each event's date
 * to the CalendarDateView. The subscription goes through addSubscription, so the base presenter
 * handles it like its other subscriptions.
 */
package com.renteto.parents.x.ui.timetable.presenter;

import com.renteto.parents.common.event.EventBus;
import com.renteto.parents.x.b.event.DateHolder;
import com.renteto.parents.x.ui.timetable.view.CalendarDateView;
import com.renteto.parents.x.utils.observer.ObjectObserver;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpPresenter;

public class EventPresenter extends BaseMvpPresenter<CalendarDateView> {
    @Override
    protected void onAttached() {
        addSubscription(EventBus.observe(DateHolder.class).subscribe(new ObjectObserver() {

            @Override
            public void onNext(Object o) {
                handleDate((DateHolder) o);
            }

            public void handleDate(DateHolder dateHolder) {
                // Events can arrive while no view is attached; the date is dropped in that case.
                if (isViewAttached())
                    getView().showSelectedDate(dateHolder.getDate());
            }
        }));
    }
}
