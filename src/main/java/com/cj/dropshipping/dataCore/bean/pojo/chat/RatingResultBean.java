/*
 * Response type that adds nothing to BaseNoResultResponse.
 */
package com.cj.dropshipping.dataCore.bean.pojo.chat;

import java.io.Serializable;
import moudle.cj.common.base.pojo.BaseNoResultResponse;

public class RatingResultBean extends BaseNoResultResponse implements Serializable {
}
