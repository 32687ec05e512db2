package com.cj.videoplayer.bean.pojo.comment;

import java.io.Serializable;

public class AddCommentResultPojo implements Serializable {
}
