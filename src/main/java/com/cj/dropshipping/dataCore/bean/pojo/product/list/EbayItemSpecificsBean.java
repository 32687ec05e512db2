/*
 * Holds one item specific as a mutable record. It pairs a cj style name and value with a custom
 * style name and value. It also keeps match flags, a value index, a list of recommended values and
 * a link to one variant's specifics from EbaySpecialOptionListBean. Every String getter turns null
 * into "", so callers can compare or concatenate without null checks. The list getter and the
 * variant-info getter return what was stored, which may be null.
 */
package com.cj.dropshipping.dataCore.bean.pojo.product.list;

import java.util.List;

public class EbayItemSpecificsBean {

    public boolean isSelection() {
        return isSelection;
    }

    public void setSelection(boolean selection) {
        isSelection = selection;
    }

    public boolean isOnlyCjStyle() {
        return onlyCjStyle;
    }

    public void setOnlyCjStyle(boolean onlyCjStyle) {
        this.onlyCjStyle = onlyCjStyle;
    }

    /**
     * Both flags are primitives, so a fresh instance reports false for each until a setter is
     * called.
     */
    private boolean isSelection;
    private boolean onlyCjStyle;

    /**
     * Deprecated but still readable and writable; getType returns "" when nothing was set.
     */
    @Deprecated
    private String type;

    @Deprecated
    public String getType() {
        return type == null ? "" : type;
    }

    @Deprecated
    public void setType(String type) {
        this.type = type;
    }

    /**
     * A primitive int, so it starts at 0, and 0 cannot be told apart from an index that was never
     * set.
     */
    private int lastValueIndex;

    public int getLastValueIndex() {
        return lastValueIndex;
    }

    public void setLastValueIndex(int lastValueIndex) {
        this.lastValueIndex = lastValueIndex;
    }

    /**
     * The b prefix is part of the field name, which is why the accessors read isbValueMatched and
     * setbValueMatched.
     */
    private boolean bValueMatched;

    public boolean isbValueMatched() {
        return bValueMatched;
    }

    public void setbValueMatched(boolean bValueMatched) {
        this.bValueMatched = bValueMatched;
    }

    /**
     * Returned as "" when null, the same way as the style name and value getters below.
     */
    private String mineInputValue;

    public String getMineInputValue() {
        return mineInputValue == null ? "" : mineInputValue;
    }

    public void setMineInputValue(String mineInputValue) {
        this.mineInputValue = mineInputValue;
    }
    private boolean bStyleMatched;

    public boolean isbStyleMatched() {
        return bStyleMatched;
    }

    public void setbStyleMatched(boolean bStyleMatched) {
        this.bStyleMatched = bStyleMatched;
    }

    private String cjStyleName;

    public String getCjStyleName() {
        return cjStyleName == null ? "" : cjStyleName;
    }

    public void setCjStyleName(String cjStyleName) {
        this.cjStyleName = cjStyleName;
    }

    private String cjStyleValue;

    public String getCjStyleValue() {
        return cjStyleValue == null ? "" : cjStyleValue;
    }

    public void setCjStyleValue(String cjStyleValue) {
        this.cjStyleValue = cjStyleValue;
    }

    private String customStyleName;

    public String getCustomStyleName() {
        return customStyleName == null ? "" : customStyleName;
    }

    public void setCustomStyleName(String customStyleName) {
        this.customStyleName = customStyleName;
    }

    private String customStyleValue;

    public String getCustomStyleValue() {
        return customStyleValue == null ? "" : customStyleValue;
    }

    public void setCustomStyleValue(String customStyleValue) {
        this.customStyleValue = customStyleValue;
    }

    /**
     * Unlike the String getters, this returns null when unset, so check it before iterating.
     */
    private List<String> cjValueRecommends;

    public List<String> getCjValueRecommends() {
        return cjValueRecommends;
    }

    public void setCjValueRecommends(List<String> cjValueRecommends) {
        this.cjValueRecommends = cjValueRecommends;
    }

    /**
     * Typed with the nested class of EbaySpecialOptionListBean, so changes to that class change
     * what this field holds.
     */
    private EbaySpecialOptionListBean.EbayOptionBean.VariantSpecificsInfo variantSpecificsInfo;

    public EbaySpecialOptionListBean.EbayOptionBean.VariantSpecificsInfo getVariantSpecificsInfo() {
        return variantSpecificsInfo;
    }

    public void setVariantSpecificsInfo(EbaySpecialOptionListBean.EbayOptionBean.VariantSpecificsInfo variantSpecificsInfo) {
        this.variantSpecificsInfo = variantSpecificsInfo;
    }
}
