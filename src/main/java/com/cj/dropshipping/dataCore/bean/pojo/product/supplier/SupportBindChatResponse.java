package com.cj.dropshipping.dataCore.bean.pojo.product.supplier;

import java.io.Serializable;
import moudle.cj.common.base.pojo.BaseNoResultResponse;

public class SupportBindChatResponse extends BaseNoResultResponse implements Serializable {
}
