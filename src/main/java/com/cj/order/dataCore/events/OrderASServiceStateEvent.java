/*
 * Marker event with no fields; its type alone carries the meaning.
 */
package com.cj.order.dataCore.events;

public class OrderASServiceStateEvent {
}
