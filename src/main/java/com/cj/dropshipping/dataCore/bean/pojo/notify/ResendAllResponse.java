/*
 * Response for resending all with no payload beyond the base response class.
 */
package com.cj.dropshipping.dataCore.bean.pojo.notify;

import java.io.Serializable;
import moudle.cj.common.base.pojo.BaseNoResultResponse;

public class ResendAllResponse extends BaseNoResultResponse implements Serializable {
}
