/*
 * Serializable class with no fields or methods, so instances carry no data.
 */
package com.cj.dropshipping.dataCore.bean.pojo.product.index;

import java.io.Serializable;

public class MoreUSWareHourseProductBean implements Serializable {
}
