/*
 * Holds a response whose data is an ArrayList of ConnectSetTranslateCountryBean entries; the field
 * is package-private, so classes in this package can reach it directly.
 */
package com.cj.dropshipping.dataCore.bean.pojo.product.connect;

import java.util.ArrayList;

import moudle.cj.common.base.pojo.BaseNoResultResponse;

public class GetReachableCountryResponse extends BaseNoResultResponse {

    ArrayList<ConnectSetTranslateCountryBean> data;

    public ArrayList<ConnectSetTranslateCountryBean> getData() {
        return data;
    }

    public void setData(ArrayList<ConnectSetTranslateCountryBean> data) {
        this.data = data;
    }
}
