package com.cj.accountmoudle.dataCore.bean.pojo;

import java.io.Serializable;

public class AccountMenuInfoBean implements Serializable {
    private boolean checked;
    private boolean id;
    private String isSelect;
    private String menuName;
    private boolean parentId;

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public boolean getId() {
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

    public boolean getParentId() {
        return parentId;
    }

    public void setParentId(boolean parentId) {
        this.parentId = parentId;
    }
}
