/*
 * Carries no data; MallPresenter reloads the attached mall page when one arrives on the EventBus.
 */
package com.renteto.parents.x.ui.mall.event;

public class MallEvent {
    public MallEvent() {
    }
}
