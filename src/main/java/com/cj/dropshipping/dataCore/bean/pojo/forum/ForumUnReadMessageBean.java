/*
 * Declares a serializable type with no fields or methods.
 */
package com.cj.dropshipping.dataCore.bean.pojo.forum;

import java.io.Serializable;

public class ForumUnReadMessageBean implements Serializable {
}
