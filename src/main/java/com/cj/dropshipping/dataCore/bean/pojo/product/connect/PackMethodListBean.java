/*
 * Response that nests pack items under result.list. Each ListBean gives sizes, name, price and
 * image as strings plus an int goodNum. selectStatus is the only field with a setter, so it is the
 * one value callers can change after reading.
 */
package com.cj.dropshipping.dataCore.bean.pojo.product.connect;

import java.io.Serializable;
import java.util.List;
import moudle.cj.common.base.pojo.BaseNoResultResponse;

public class PackMethodListBean extends BaseNoResultResponse implements Serializable {
    private PackMethodListBean.ResultBean result;

    public PackMethodListBean.ResultBean getResult() {
        return result;
    }

    public static class ResultBean implements Serializable {
        private List<PackMethodListBean.ResultBean.ListBean> list;

        public List<PackMethodListBean.ResultBean.ListBean> getList() {
            return list;
        }

        public static class ListBean implements Serializable {
            /**
             * Primitive int, so a missing goodNum reads as 0 rather than null.
             */
            private int goodNum;
            /**
             * height, width and longX are dimension strings; convert them before any arithmetic,
             * because parsing throws on null, empty or non-numeric text.
             */
            private String height;
            private String ID;
            private String IMG;
            private String longX;
            private String NAMEEN;
            /**
             * Price as text; parse it before summing, because "+" on strings concatenates them,
             * e.g. "1.5" and "2" give "1.52", not 3.5.
             */
            private String SELLPRICE;
            /**
             * The only mutable field; it is 0 until set.
             */
            private int selectStatus;
            private String width;

            public int getGoodNum() {
                return goodNum;
            }

            public String getHeight() {
                return height;
            }

            public String getID() {
                return ID;
            }

            public String getIMG() {
                return IMG;
            }

            public String getLongX() {
                return longX;
            }

            public String getNAMEEN() {
                return NAMEEN;
            }

            public String getSELLPRICE() {
                return SELLPRICE;
            }

            public int getSelectStatus() {
                return selectStatus;
            }

            public void setSelectStatus(int selectStatus) {
                this.selectStatus = selectStatus;
            }

            public String getWidth() {
                return width;
            }
        }
    }
}
