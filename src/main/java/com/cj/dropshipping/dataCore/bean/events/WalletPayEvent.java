package com.cj.dropshipping.dataCore.bean.events;

/**
 * Posted when a wallet top-up is done; the type tells how it was paid (the charge screen closes on
 * 828, Payoneer, and 743, wire transfer).
 */
public class WalletPayEvent {
    private final int eventType;

    public WalletPayEvent(int eventType) {
        this.eventType = eventType;
    }

    public int getEventType() {
        return eventType;
    }
}
