/*
 * Holds one selectable transaction type option: a numeric type, a display name, an int icon value
 * and a selected flag, filled through the four-argument constructor or the setters.
 */
package com.cj.dropshipping.dataCore.bean.pojo.product;

public class TransactionTypeInfo {
    private int type;
    private String name;
    private int drawableLeftIcon;
    private boolean selected;

    /**
     * Leaves type and icon at 0, selected false and name null; getName still returns an empty
     * string in that case.
     */
    public TransactionTypeInfo() {
    }

    public TransactionTypeInfo(int type, String name, int drawableLeftIcon, boolean selected) {
        this.type = type;
        this.name = name;
        this.drawableLeftIcon = drawableLeftIcon;
        this.selected = selected;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getDrawableLeftIcon() {
        return drawableLeftIcon;
    }

    public void setDrawableLeftIcon(int drawableLeftIcon) {
        this.drawableLeftIcon = drawableLeftIcon;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
