package com.cj.dropshipping.dataCore.bean.events;

/**
 * Posted when an application for a service product has been sent.
 */
public class ServiceProductEvent {
    private boolean applySucc;

    public ServiceProductEvent(boolean applySucc) {
        this.applySucc = applySucc;
    }

    public boolean isApplySucc() {
        return applySucc;
    }
}
