package com.cj.dropshipping.dataCore.bean.events;

/**
 * The chat keyboard opened (1) or closed (2).
 */
public class KeyBoardEvent {
    private int status;

    public KeyBoardEvent(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }
}
