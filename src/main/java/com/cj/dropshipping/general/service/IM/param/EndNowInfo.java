package com.cj.dropshipping.general.service.IM.param;

/**
 * Content of the "end the chat now?" message: when the offer runs out, in ms.
 */
public class EndNowInfo {
    private long endTime;

    public long getEndTime() {
        return endTime;
    }
}
