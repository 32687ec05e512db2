/*
 * Pairs a ZFCheckAddressRequest, set in the constructor, with result fields that are filled
 * afterwards through setters: two boolean flags, an int iossType and two double amounts. Until
 * each setter is called, the flags read false, iossType reads 0 and both amounts read 0.0.
 */
package com.cj.dropshipping.dataCore.bean.events;

import com.cj.dropshipping.dataCore.bean.request.ZFCheckAddressRequest;

public class ZFCreateCheckAddressResultEvent {

    public boolean isInvalidMethod() {
        return invalidMethod;
    }

    public void setInvalidMethod(boolean invalidMethod) {
        this.invalidMethod = invalidMethod;
    }

    private boolean invalidMethod;

    public boolean isUpdateAddress() {
        return updateAddress;
    }

    public void setUpdateAddress(boolean updateAddress) {
        this.updateAddress = updateAddress;
    }

    private boolean updateAddress;

    public int getIossType() {
        return iossType;
    }

    public void setIossType(int iossType) {
        this.iossType = iossType;
    }

    /**
     * A plain int with no range check, so any value passed to setIossType is stored.
     */
    private int iossType;

    public double getIossTaxes() {
        return iossTaxes;
    }

    public void setIossTaxes(double iossTaxes) {
        this.iossTaxes = iossTaxes;
    }

    /**
     * Stored as binary doubles, so decimal amounts such as 0.1 are held approximately; any
     * rounding for display is left to the code that reads them.
     */
    private double iossTaxes;

    public double getIossTaxHandlingFee() {
        return iossTaxHandlingFee;
    }

    public void setIossTaxHandlingFee(double iossTaxHandlingFee) {
        this.iossTaxHandlingFee = iossTaxHandlingFee;
    }

    private double iossTaxHandlingFee;

    public ZFCheckAddressRequest getRequest() {
        return request;
    }

    public void setRequest(ZFCheckAddressRequest request) {
        this.request = request;
    }

    public ZFCreateCheckAddressResultEvent(ZFCheckAddressRequest request) {
        this.request = request;
    }

    private ZFCheckAddressRequest request;

}
