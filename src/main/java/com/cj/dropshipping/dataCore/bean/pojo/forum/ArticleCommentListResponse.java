package com.cj.dropshipping.dataCore.bean.pojo.forum;

import java.io.Serializable;
import moudle.cj.common.base.pojo.BaseNoResultResponse;

public class ArticleCommentListResponse extends BaseNoResultResponse implements Serializable {
}
