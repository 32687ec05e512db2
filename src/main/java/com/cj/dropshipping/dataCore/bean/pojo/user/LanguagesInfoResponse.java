package com.cj.dropshipping.dataCore.bean.pojo.user;

import java.io.Serializable;
import moudle.cj.common.base.pojo.BaseNoResultResponse;

public class LanguagesInfoResponse extends BaseNoResultResponse implements Serializable {
}
