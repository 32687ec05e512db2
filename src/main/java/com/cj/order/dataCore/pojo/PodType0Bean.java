/*
 * Gson target for an object-shaped custom message in PodDetailResponse: a podType number plus a
 * zone with optional back and front sides. Each side carries podtype, showimgurl and editimgurl
 * strings; getPodList reads only showimgurl and podtype, copying them into PodShowDetailBean rows.
 */
package com.cj.order.dataCore.pojo;

public class PodType0Bean {

    /**
     * An int here, while each side's podtype is a String; getPodList ignores this field and uses
     * the side values.
     */
    private int podType;
    private ZoneBean zone;

    public int getPodType() {
        return podType;
    }

    public void setPodType(int podType) {
        this.podType = podType;
    }

    public ZoneBean getZone() {
        return zone;
    }

    public void setZone(ZoneBean zone) {
        this.zone = zone;
    }

    /**
     * Either side stays null when absent from the JSON; getPodList skips null sides.
     */
    public static class ZoneBean {

        private BackBeanX back;
        private FrontBeanX front;

        public BackBeanX getBack() {
            return back;
        }

        public void setBack(BackBeanX back) {
            this.back = back;
        }

        public FrontBeanX getFront() {
            return front;
        }

        public void setFront(FrontBeanX front) {
            this.front = front;
        }

        public static class BackBeanX {

            private String podtype;
            private String showimgurl;
            /**
             * Not read by getPodList, which shows only showimgurl.
             */
            private String editimgurl;

            public String getPodtype() {
                return podtype;
            }

            public void setPodtype(String podtype) {
                this.podtype = podtype;
            }

            public String getShowimgurl() {
                return showimgurl;
            }

            public void setShowimgurl(String showimgurl) {
                this.showimgurl = showimgurl;
            }

            public String getEditimgurl() {
                return editimgurl;
            }

            public void setEditimgurl(String editimgurl) {
                this.editimgurl = editimgurl;
            }
        }

        /**
         * Same fields as BackBeanX but a separate class, so a change to one side's fields must be
         * copied to the other.
         */
        public static class FrontBeanX {

            private String podtype;
            private String showimgurl;
            private String editimgurl;

            public String getPodtype() {
                return podtype;
            }

            public void setPodtype(String podtype) {
                this.podtype = podtype;
            }

            public String getShowimgurl() {
                return showimgurl;
            }

            public void setShowimgurl(String showimgurl) {
                this.showimgurl = showimgurl;
            }

            public String getEditimgurl() {
                return editimgurl;
            }

            public void setEditimgurl(String editimgurl) {
                this.editimgurl = editimgurl;
            }
        }
    }
}
