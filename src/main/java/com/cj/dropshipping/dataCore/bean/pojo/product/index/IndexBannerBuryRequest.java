package com.cj.dropshipping.dataCore.bean.pojo.product.index;

import java.util.List;

/**
 * Banner report: type 1 counts exposures, the default type 2 a click; list holds each banner's
 * count.
 */
public class IndexBannerBuryRequest {
    private int type = 2;
    private List<BuryBean> list;

    public void setType(int type) {
        this.type = type;
    }

    public void setList(List<BuryBean> list) {
        this.list = list;
    }

    public static class BuryBean {
        private String bannerId;
        private int num;

        public void setBannerId(String bannerId) {
            this.bannerId = bannerId;
        }

        public void setNum(int num) {
            this.num = num;
        }
    }
}
