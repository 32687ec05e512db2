/*
 * Response with one DspWebCardPojo in data on top of BaseNoResultResponse; getData returns null
 * when the field is unset.
 */
package com.cj.dropshipping.general.service.IM.receiver;

import java.io.Serializable;
import moudle.cj.common.base.pojo.BaseNoResultResponse;

public class IMCJURLExtraInfoReceiver extends BaseNoResultResponse implements Serializable {
    private com.cj.dropshipping.general.service.IM.param.DspWebCardPojo data;

    public com.cj.dropshipping.general.service.IM.param.DspWebCardPojo getData() {
        return data;
    }
}
