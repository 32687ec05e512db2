/*
 * Models a product SKU list response: each ResultBean is a product with text prices, a count and a
 * list of VariantsBean entries. Numeric text is turned into numbers only on read, through
 * CommonUtils checks that fall back to 0 instead of throwing. getShowList filters the variants to
 * those flagged for showing with a positive parsed count. VariantsBean also implements Parcelable
 * so a variant can pass through Android Parcels, writing and reading its string fields in one
 * fixed order.
 */
package com.cj.order.dataCore.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import moudle.cj.common.base.pojo.BaseNoResultResponse;
import moudle.cj.common.utils.CommonUtils;

public class ProductSkuListBean extends BaseNoResultResponse {

    /**
     * Null until set; getResult does not substitute an empty list.
     */
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public static class ResultBean {

        private String SELLPRICE;
        private String IMG;
        private String ID;
        private String VARIANTKEY;
        private String NAMEEN;
        private String isSelected;
        private String PID;
        private String pSku;
        /**
         * An int flag defaulting to 0; this class gives it no meaning beyond storage.
         */
        private int isFirst;


        /**
         * Stored as text and exposed as a double only through getNowPrice; there is no String
         * getter.
         */
        private String nowPrice;
        /**
         * An int count on the product, separate from each variant's String count read by getNum.
         */
        private int count;
        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public double getNowPrice(){
            // Parses only when CommonUtils.canParseDouble accepts the text, so text the check
            // rejects gives 0 instead of a NumberFormatException; for example "12.5" yields 12.5.
            return CommonUtils.canParseDouble(nowPrice) ? Double.parseDouble(nowPrice) : 0;
        }

        public void setNowPrice(String nowPrice){
            this.nowPrice = nowPrice;
        }

        public int getIsFirst() {
            return isFirst;
        }

        public void setIsFirst(int isFirst) {
            this.isFirst = isFirst;
        }

        public double getPrice() {
            // Same parse-or-0 rule applied to SELLPRICE, while getSELLPRICE returns the raw text,
            // e.g. "9.90" reads as 9.9 here and as "9.90" there.
            return CommonUtils.canParseDouble(SELLPRICE) ? Double.parseDouble(SELLPRICE) : 0;
        }

        // Variants that are flagged as shown and have a positive count
        public List<VariantsBean> getShowList(){
            List<VariantsBean> list = new ArrayList<>();
            // A null or empty variants list yields a new empty list, never null.
            if (getVariants() != null && getVariants().size() > 0){

                for(VariantsBean item : getVariants()){
                    // isShow must equal the exact text "1" and the parsed count must be above 0.
                    // Example: variants (isShow "1", count "3"), (isShow "1", count "0") and
                    // (isShow "0", count "5") leave only the first. The result is a new list
                    // holding the same variant objects, so edits to items show in variants but
                    // removals from it do not.
                    if("1".equals(item.getIsShow()) && item.getNum() > 0){
                        list.add(item);
                    }
                }
            }
            return list;
        }

        /**
         * Null until set; getVariants returns it as is, unlike getShowList.
         */
        private List<VariantsBean> variants;

        public String getIsSelected() {
            return isSelected;
        }

        public void setIsSelected(String isSelected) {
            this.isSelected = isSelected;
        }

        public String getIMG() {
            return IMG;
        }

        public void setIMG(String IMG) {
            this.IMG = IMG;
        }

        public String getNAMEEN() {
            return NAMEEN;
        }

        public void setNAMEEN(String NAMEEN) {
            this.NAMEEN = NAMEEN;
        }

        public String getVARIANTKEY() {
            return VARIANTKEY;
        }

        public void setVARIANTKEY(String VARIANTKEY) {
            this.VARIANTKEY = VARIANTKEY;
        }

        public String getPID() {
            return PID;
        }

        public void setPID(String PID) {
            this.PID = PID;
        }

        public String getID() {
            return ID;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        public String getpSku() {
            return pSku;
        }

        public void setpSku(String pSku) {
            this.pSku = pSku;
        }

        public String getSELLPRICE() {
            return SELLPRICE;
        }

        public void setSELLPRICE(String SELLPRICE) {
            this.SELLPRICE = SELLPRICE;
        }

        public List<VariantsBean> getVariants() {
            return variants;
        }

        public void setVariants(List<VariantsBean> variants) {
            this.variants = variants;
        }

        public static class VariantsBean implements Parcelable {
            private String name;
            private String IMG;
            private String  NAMEEN;
            private String PID;
            private String  VARIANTKEY;
            private String ID;
            private String SKU;
            private String SELLPRICE;
            private String nowPrice;
            /**
             * Text count; getNum parses it with CommonUtils.canParseInt and falls back to 0, while
             * getCount returns the raw text.
             */
            private String count;
            private String isSelected;
            /**
             * Compared by getShowList to the text "1"; any other value, including null, hides the
             * variant.
             */
            private String isShow;
            /**
             * Stored, parcelled and returned as text; this class does not interpret it.
             */
            private String isPackConnection;

            /**
             * Not written by writeToParcel nor read by the Parcel constructor, so a variant
             * rebuilt from a Parcel has amount 0.
             */
            private int amount;
            public int getAmount() {
                return amount;
            }

            public void setAmount(int amount) {
                this.amount = amount;
            }

            public String getIsPackConnection() {
                return isPackConnection;
            }

            public void setIsPackConnection(String isPackConnection) {
                this.isPackConnection = isPackConnection;
            }

            public String getIsShow() {
                return isShow;
            }

            public void setIsShow(String isShow) {
                this.isShow = isShow;
            }

            public int getNum(){
                return CommonUtils.canParseInt(count)? Integer.parseInt(count) : 0;
            }

            public double getNowPrice() {
                return CommonUtils.canParseDouble(nowPrice)? Double.parseDouble(nowPrice) : 0;
            }

            public double getPrice() {
                return CommonUtils.canParseDouble(SELLPRICE)? Double.parseDouble(SELLPRICE) : 0;
            }

            /**
             * Reads the thirteen strings in exactly the order writeToParcel writes them; adding,
             * removing or reordering a field on one side without the other shifts every later
             * value.
             */
            protected VariantsBean(Parcel in) {
                name = in.readString();
                IMG = in.readString();
                NAMEEN = in.readString();
                PID = in.readString();
                VARIANTKEY = in.readString();
                ID = in.readString();
                SKU = in.readString();
                SELLPRICE = in.readString();
                nowPrice = in.readString();
                count = in.readString();
                isSelected = in.readString();
                isShow = in.readString();
                isPackConnection = in.readString();
            }

            /**
             * Required by Parcelable so Android can rebuild variants and arrays of them from a
             * Parcel.
             */
            public static final Creator<VariantsBean> CREATOR = new Creator<VariantsBean>() {
                @Override
                public VariantsBean createFromParcel(Parcel in) {
                    return new VariantsBean(in);
                }

                @Override
                public VariantsBean[] newArray(int size) {
                    return new VariantsBean[size];
                }
            };

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getCount() {
                return count;
            }

            public void setCount(String count) {
                this.count = count;
            }

            public String getIsSelected() {
                return isSelected;
            }

            public void setIsSelected(String isSelected) {
                this.isSelected = isSelected;
            }

            public String getIMG() {
                return IMG;
            }

            public void setIMG(String IMG) {
                this.IMG = IMG;
            }

            public String getNAMEEN() {
                return NAMEEN;
            }

            public void setNAMEEN(String NAMEEN) {
                this.NAMEEN = NAMEEN;
            }

            public String getPID() {
                return PID;
            }

            public void setPID(String PID) {
                this.PID = PID;
            }

            public String getVARIANTKEY() {
                return VARIANTKEY;
            }

            public void setVARIANTKEY(String VARIANTKEY) {
                this.VARIANTKEY = VARIANTKEY;
            }

            public String getID() {
                return ID;
            }

            public void setID(String ID) {
                this.ID = ID;
            }

            public String getSKU() {
                return SKU;
            }

            public void setSKU(String SKU) {
                this.SKU = SKU;
            }

            public String getSELLPRICE() {
                return SELLPRICE;
            }

            public void setSELLPRICE(String SELLPRICE) {
                this.SELLPRICE = SELLPRICE;
            }

            @Override
            public int describeContents() {
                // 0 signals that the parcel carries no file descriptors.
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(name);
                dest.writeString(IMG);
                dest.writeString(NAMEEN);
                dest.writeString(PID);
                dest.writeString(VARIANTKEY);
                dest.writeString(ID);
                dest.writeString(SKU);
                dest.writeString(SELLPRICE);
                dest.writeString(nowPrice);
                dest.writeString(count);
                dest.writeString(isSelected);
                dest.writeString(isShow);
                dest.writeString(isPackConnection);
            }
        }
    }
}
