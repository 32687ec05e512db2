/*
 * Describes one selectable filter entry with a name, a selection flag and a type, plus either a
 * min–max range or a category id, depending on which constructor builds it.
 */
package com.cj.dropshipping.dataCore.bean.pojo.product.search;

public class ViewMoreBean {
    private String name;
    private Boolean isSelected;
    private Integer type;

    private Integer min;
    private Integer max;
    private String categoryId;

    public ViewMoreBean(String name, boolean selected, int type, int min, int max) {
        this.name = name;
        isSelected = selected;
        this.type = type;
        // A negative bound leaves the field null, so getMin or getMax later report 0. For example,
        // min -1 and max 50 read back as 0 and 50.
        if(min >=0 ) {
            this.min = min;
        }
        if(max >=0 ) {
            this.max = max;
        }
    }

    public ViewMoreBean(String name, boolean selected, int type) {
        this.name = name;
        isSelected = selected;
        this.type = type;
    }

    public ViewMoreBean(String name, boolean selected, int type, String categoryId) {
        this.name = name;
        isSelected = selected;
        this.type = type;
        this.categoryId = categoryId;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public Integer getMin() {
        // Null reads as 0, so an unset bound and an explicit 0 look the same to callers.
        return min == null? 0:min;
    }

    public void setMin(Integer min) {
        this.min = min;
    }

    public Integer getMax() {
        return max == null? 0:max;
    }

    public void setMax(Integer max) {
        this.max = max;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSelected() {
        // Unboxes the Boolean. Each constructor assigns it, and setSelected takes a primitive.
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }
}
