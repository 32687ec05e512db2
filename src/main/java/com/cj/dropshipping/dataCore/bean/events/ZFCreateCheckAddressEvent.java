/*
 * Carries a ZFCheckAddressRequest together with two boolean flags, bAdd and isUpdate, each with
 * its own getter and setter.
 */
package com.cj.dropshipping.dataCore.bean.events;

import com.cj.dropshipping.dataCore.bean.request.ZFCheckAddressRequest;

public class ZFCreateCheckAddressEvent {

    public boolean isbAdd() {
        return bAdd;
    }

    public void setbAdd(boolean bAdd) {
        this.bAdd = bAdd;
    }

    /**
     * Both flags default to false, because the constructor sets only the request.
     */
    private boolean bAdd;

    public boolean isUpdate() {
        return isUpdate;
    }

    /**
     * Named setUpdate and isUpdate, following the JavaBean pattern for a boolean property called
     * update.
     */
    public void setUpdate(boolean update) {
        isUpdate = update;
    }

    private boolean isUpdate;

    public ZFCheckAddressRequest getRequest() {
        return request;
    }

    public void setRequest(ZFCheckAddressRequest request) {
        this.request = request;
    }

    public ZFCreateCheckAddressEvent(ZFCheckAddressRequest request) {
        this.request = request;
    }

    private ZFCheckAddressRequest request;

}
