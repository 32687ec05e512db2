/*
 * Declares an empty serializable class with no fields or methods.
 */
package com.cj.dropshipping.dataCore.bean.pojo.product.list;

import java.io.Serializable;

public class LazadaMultiCategoryBean implements Serializable {
}
