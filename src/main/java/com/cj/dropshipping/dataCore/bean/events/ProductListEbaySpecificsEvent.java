/*
 * Event that pairs a vid with its list of EbayItemSpecificsBean. Both are set once in the
 * constructor with no setters, and the list is held by reference, not copied.
 */
package com.cj.dropshipping.dataCore.bean.events;

import com.cj.dropshipping.dataCore.bean.pojo.product.list.EbayItemSpecificsBean;

import java.util.List;

public class ProductListEbaySpecificsEvent {

    private String vid;

    private List<EbayItemSpecificsBean> specificsList;

    public ProductListEbaySpecificsEvent(String vid, List<EbayItemSpecificsBean> specificsList) {
        this.vid = vid;
        this.specificsList = specificsList;
    }

    public String getVid() {
        return vid;
    }

    public List<EbayItemSpecificsBean> getSpecificsList() {
        return specificsList;
    }
}
