/*
 * Adds nothing to BaseNoResultResponse; it only gives a separate, Serializable response type.
 */
package com.cj.dropshipping.dataCore.bean.base;

import java.io.Serializable;
import moudle.cj.common.base.pojo.BaseNoResultResponse;

public class BaseStringStatusCodeResponse extends BaseNoResultResponse implements Serializable {
}
