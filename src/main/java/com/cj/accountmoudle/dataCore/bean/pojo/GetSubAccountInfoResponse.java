package com.cj.accountmoudle.dataCore.bean.pojo;

import java.io.Serializable;
import moudle.cj.common.base.pojo.BaseNoResultResponse;

public class GetSubAccountInfoResponse extends BaseNoResultResponse implements Serializable {
}
