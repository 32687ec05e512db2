/*
 * Declares an empty class; an instance carries nothing beyond its type.
 */
package com.cj.dropshipping.dataCore.bean.events;

public class ZFCreateClearMethodEvent {
}
