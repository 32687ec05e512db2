package com.cj.order.dataCore.pojo;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * One page of the bulk-cart check dialog: a group of products of one type (11, 125 or 98) under
 * its title.
 */
public class CartZFProductFilterBean implements MultiItemEntity {
    private int type;
    private String title;
    private List<OrderZFCheckResponse.DataBean> dataBeans;

    @Override
    public int getItemType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<OrderZFCheckResponse.DataBean> getDataBeans() {
        return dataBeans;
    }

    public void setDataBeans(List<OrderZFCheckResponse.DataBean> dataBeans) {
        this.dataBeans = dataBeans;
    }
}
