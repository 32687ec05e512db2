/*
 * Holds a list of selected station entries, each a ProductReceiverCountryListBean.DataBean, which
 * can be read and replaced through a getter and setter.
 */
package com.cj.dropshipping.dataCore.bean.events;

import java.util.ArrayList;
import java.util.List;

import moudle.cj.common.dataCore.pojo.ProductReceiverCountryListBean;

public class NativeStationEvent {

    public NativeStationEvent(List<ProductReceiverCountryListBean.DataBean> selectStationList) {
        // The new empty list is replaced at once by the argument, so a null argument leaves the
        // field null rather than empty.
        this.selectStationList = new ArrayList<>();
        this.selectStationList = selectStationList;
    }

    public List<ProductReceiverCountryListBean.DataBean> getSelectStationList() {
        return selectStationList;
    }

    public void setSelectStationList(List<ProductReceiverCountryListBean.DataBean> selectStationList) {
        this.selectStationList = selectStationList;
    }

    /**
     * Package-private, so classes in this package can also read or replace it directly.
     */
    List<ProductReceiverCountryListBean.DataBean> selectStationList;
}
