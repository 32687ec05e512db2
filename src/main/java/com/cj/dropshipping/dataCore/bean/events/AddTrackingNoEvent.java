package com.cj.dropshipping.dataCore.bean.events;

/**
 * Posted after a tracking number was added to a service product; carries no data.
 */
public class AddTrackingNoEvent {
}
