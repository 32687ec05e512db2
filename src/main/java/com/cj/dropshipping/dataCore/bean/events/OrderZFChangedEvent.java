package com.cj.dropshipping.dataCore.bean.events;

/**
 * Posted when an order changed (created, paid, cancelled, commented); the order lists reload.
 */
public class OrderZFChangedEvent {
}
