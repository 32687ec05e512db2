/*
 * Response whose data holds a list of pushed messages, each with a push id, title, content,
 * picture address and creation time, all kept as Strings.
 */
package com.cj.dropshipping.dataCore.bean.pojo.user;

import java.io.Serializable;
import java.util.List;
import moudle.cj.common.base.pojo.BaseNoResultResponse;

public class MineSubscribePushLishBean extends BaseNoResultResponse implements Serializable {
    private MineSubscribePushLishBean.ResultBean data;

    public MineSubscribePushLishBean.ResultBean getData() {
        return data;
    }

    public static class ResultBean implements Serializable {
        private List<MineSubscribePushLishBean.ResultBean.ListBean> list;

        public List<MineSubscribePushLishBean.ResultBean.ListBean> getList() {
            return list;
        }

        public static class ListBean implements Serializable {
            private String content;
            /**
             * Id of the pushed message; null if the item had none.
             */
            private String pushId;

            public String getPushId() {
                return pushId;
            }
            private String createTime;
            /**
             * Picture address as text; it may be null for items without a picture.
             */
            private String picUrl;
            private String title;

            public String getContent() {
                return content;
            }

            /**
             * createTime is a String, so any date handling is left to the caller.
             */
            public String getCreateTime() {
                return createTime;
            }

            public String getPicUrl() {
                return picUrl;
            }

            public String getTitle() {
                return title;
            }
        }
    }
}
