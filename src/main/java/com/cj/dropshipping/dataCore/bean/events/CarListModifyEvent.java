package com.cj.dropshipping.dataCore.bean.events;

/**
 * A change in the create-order product list: event type and the changed row (-1 for none).
 */
public class CarListModifyEvent {
    private int event;
    private int positon;

    public CarListModifyEvent(int event, int positon) {
        this.event = event;
        this.positon = positon;
    }

    public int getEvent() {
        return event;
    }

    public int getPositon() {
        return positon;
    }
}
