/*
 * Holds one menu entry with id, parent id, name, a string isSelect value and a boolean checked
 * flag; Serializable and with only plain accessors.
 */
package com.cj.accountmoudle.dataCore.bean.pojo;

import java.io.Serializable;

public class AccountMenuInfoBean implements Serializable {
    private boolean checked;
    private int id;
    private String isSelect;
    private String menuName;
    private int parentId;

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    /**
     * id has no setter, so it stays 0 unless set through reflection, for example by a
     * deserializer.
     */
    public int getId() {
        return id;
    }

    public String getIsSelect() {
        return isSelect;
    }

    public void setIsSelect(String isSelect) {
        this.isSelect = isSelect;
    }

    public String getMenuName() {
        return menuName;
    }

    public void setMenuName(String menuName) {
        this.menuName = menuName;
    }

    public int getParentId() {
        return parentId;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }
}
