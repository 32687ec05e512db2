package com.cj.videoplayer.bean.pojo.comment;

import moudle.cj.common.base.pojo.BaseNoResultResponse;

/**
 * Answer to adding a product comment; only its status is read.
 */
public class AddCommentResultPojo extends BaseNoResultResponse {
}
