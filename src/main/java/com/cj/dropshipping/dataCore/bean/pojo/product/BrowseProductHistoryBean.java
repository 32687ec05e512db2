/*
 * Holds the products viewed on one browseTimeDay string, in two lists, pojoList and pageList, that
 * are set independently. containId searches pageList only, so an id found only in pojoList does
 * not count.
 */
package com.cj.dropshipping.dataCore.bean.pojo.product;

import android.text.TextUtils;

import java.util.List;

public class BrowseProductHistoryBean {

    private List<NormalCJProductInfoPojo> pojoList;
    private List<NormalCJProductInfoPojo> pageList;
    private String browseTimeDay;

    /**
     * Returns true at the first pageList entry whose getId() equals id, skipping null entries, and
     * returns false before the loop for a null or empty id. For example, id "42" against [null,
     * "7", "42"] skips the null, misses "7" and returns true. pageList must be set before this is
     * called.
     */
    public boolean containId(String id) {
        boolean contain = false;

        if (TextUtils.isEmpty(id)) return contain;

        for (NormalCJProductInfoPojo normalCJProductInfoPojo : pageList) {
            if (null == normalCJProductInfoPojo) {
                continue;
            }
            if (TextUtils.equals(id, normalCJProductInfoPojo.getId())) {
                contain = true;
                break;
            }
        }
        return contain;
    }

    public List<NormalCJProductInfoPojo> getPojoList() {
        return pojoList;
    }

    public void setPojoList(List<NormalCJProductInfoPojo> pojoList) {
        this.pojoList = pojoList;
    }

    public List<NormalCJProductInfoPojo> getPageList() {
        return pageList;
    }

    public String getBrowseTimeDay() {
        return browseTimeDay;
    }

    public void setBrowseTimeDay(String browseTimeDay) {
        this.browseTimeDay = browseTimeDay;
    }

    public void setPageList(List<NormalCJProductInfoPojo> pageList) {
        this.pageList = pageList;
    }

}
