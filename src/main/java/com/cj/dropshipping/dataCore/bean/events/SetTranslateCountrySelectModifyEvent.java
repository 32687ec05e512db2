/*
 * Event carrying a ConnectTranslateSetBean held by reference, so receivers see the very object the
 * sender built.
 */
package com.cj.dropshipping.dataCore.bean.events;

import com.cj.dropshipping.dataCore.bean.pojo.product.connect.ConnectTranslateSetBean;

public class SetTranslateCountrySelectModifyEvent {

    private ConnectTranslateSetBean connectTranslateInfo;

    public SetTranslateCountrySelectModifyEvent(ConnectTranslateSetBean connectTranslateInfo) {
        this.connectTranslateInfo = connectTranslateInfo;
    }

    public ConnectTranslateSetBean getConnectTranslateInfo() {
        return connectTranslateInfo;
    }
}
