package com.cj.dropshipping.dataCore.bean.pojo.product;

import java.util.Objects;

/**
 * One variant category (the part of VARIANTKEY before the first "-") in the multi-price dialogs,
 * with its image, selection and the quantity chosen in it. Two beans are equal when their values
 * are, so a category is listed once.
 */
public class ProductMultiPriceTypeBean {
    private String img;
    private String value;
    private boolean bSelect;
    private int num;

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public boolean isbSelect() {
        return bSelect;
    }

    public void setbSelect(boolean bSelect) {
        this.bSelect = bSelect;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        return Objects.equals(value, ((ProductMultiPriceTypeBean) o).value);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(value);
    }
}
