/*
 * Holds one store's id, name, type, status, business type and store type as strings, plus a
 * selected flag. All fields are plain mutable properties with no checks, and any string stays null
 * until it is set.
 */
package moudle.cj.common.dataCore;

/**
 * A store row of the store picker (ShopSelectDialog).
 */
public class ShopBean {
    /**
     * The upper-case field names are kept as written, and the getters and setters follow them.
     */
    private String ID;
    private String NAME;
    private String TYPE;
    private String STATUS;
    private String businessType;
    private String storeType;
    /**
     * Starts false and changes only through setSelected.
     */
    private boolean selected;

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getNAME() {
        return NAME;
    }

    public void setNAME(String NAME) {
        this.NAME = NAME;
    }

    public String getTYPE() {
        return TYPE;
    }

    public void setTYPE(String TYPE) {
        this.TYPE = TYPE;
    }

    public String getSTATUS() {
        return STATUS;
    }

    public void setSTATUS(String STATUS) {
        this.STATUS = STATUS;
    }

    public String getBusinessType() {
        return businessType;
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }

    public String getStoreType() {
        return storeType;
    }

    public void setStoreType(String storeType) {
        this.storeType = storeType;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
