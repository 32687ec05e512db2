/*
 * Carries one SKU with business type, ids, names, status and type, all strings with a getter and
 * setter each. Its only constructor takes the sku, so every instance starts with sku set and every
 * other field null. Several fields differ only in case and are independent of each other.
 */
package com.cj.dropshipping.dataCore.bean.pojo.user;

import java.io.Serializable;
import java.util.List;

public class ConnectAddSkuBean implements Serializable {
    private String businessType;

    /**
     * ID and id below are two separate fields. setID and setId each write only their own, so
     * setting one leaves the other null.
     */
    private String ID;

    private String id;

    private String NAME;

    private String name;

    /**
     * Only an upper-case STATUS exists; there is no lower-case status field.
     */
    private String STATUS;

    private String sku;

    /**
     * No no-argument constructor exists, so any code that creates an instance must pass a sku.
     */
    public ConnectAddSkuBean(String sku) {
        this.sku = sku;
    }

    /**
     * Declared after the constructor, but its place in the source does not change initialization.
     * TYPE stays null until setTYPE is called.
     */
    private String TYPE;

    public String getBusinessType() {
        return businessType;
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNAME() {
        return NAME;
    }

    public void setNAME(String NAME) {
        this.NAME = NAME;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSTATUS() {
        return STATUS;
    }

    public void setSTATUS(String STATUS) {
        this.STATUS = STATUS;
    }

    public String getSku() {
        return sku;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public String getTYPE() {
        return TYPE;
    }

    public void setTYPE(String TYPE) {
        this.TYPE = TYPE;
    }
}
