/*
 * Response whose data describes an app version check: a platform and a version string, plus two
 * UpdateBean entries, force and recommend, each with its own description, flavor list, url and
 * version.
 */
package com.cj.dropshipping.dataCore.bean.pojo.usual;

import java.io.Serializable;
import moudle.cj.common.base.pojo.BaseNoResultResponse;

public class CheckVersionBean extends BaseNoResultResponse implements Serializable {
    private CheckVersionBean.ResultBean data;

    public CheckVersionBean.ResultBean getData() {
        return data;
    }

    public static class ResultBean implements Serializable {
        /**
         * force and recommend share the UpdateBean type; either may be null, so callers test each
         * one before reading its version.
         */
        private CheckVersionBean.ResultBean.UpdateBean force;
        private String platform;
        private CheckVersionBean.ResultBean.UpdateBean recommend;
        private String version;

        public CheckVersionBean.ResultBean.UpdateBean getForce() {
            return force;
        }

        public String getPlatform() {
            return platform;
        }

        public CheckVersionBean.ResultBean.UpdateBean getRecommend() {
            return recommend;
        }

        public String getVersion() {
            return version;
        }

        public static class UpdateBean implements Serializable {
            private String desc;
            /**
             * A raw List with no element type, so its elements come back as Object and need a
             * cast.
             */
            private java.util.List flavor;
            private String url;
            private String version;

            public String getDesc() {
                return desc;
            }

            public java.util.List getFlavor() {
                return flavor;
            }

            public String getUrl() {
                return url;
            }

            public String getVersion() {
                return version;
            }
        }
    }
}
