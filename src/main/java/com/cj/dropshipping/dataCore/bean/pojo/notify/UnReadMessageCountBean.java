/*
 * Empty serializable type with no fields or methods of its own.
 */
package com.cj.dropshipping.dataCore.bean.pojo.notify;

import java.io.Serializable;

public class UnReadMessageCountBean implements Serializable {
}
