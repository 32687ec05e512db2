/*
 * Gson-mapped response whose data field holds product details for one video; status fields come
 * from BaseNoResultResponse. ProductInfoBean extends CJBaseProductInfoPojo and adds identifier,
 * name, SKU and image fields. Several of these fields accept two JSON key spellings.
 */
package moudle.cj.common.dataCore.pojo.video;

import com.google.gson.annotations.SerializedName;

import moudle.cj.common.base.pojo.BaseNoResultResponse;
import moudle.cj.common.base.pojo.CJBaseProductInfoPojo;

public class ProductVideoInfoResponse extends BaseNoResultResponse {

    private ProductInfoBean data;

    public static class ProductInfoBean extends CJBaseProductInfoPojo {
        /**
         * Gson fills this field from either "ID" or "id". The same two-spelling scheme applies to
         * the next three fields.
         */
        @SerializedName(value = "ID", alternate = "id")
        private String ID;
        @SerializedName(value = "NAMEEN", alternate = "nameEn")
        private String NAMEEN;
        @SerializedName(value = "SKU", alternate = "sku")
        private String SKU;
        @SerializedName(value = "BIGIMG", alternate = "bigImage")
        private String BIGIMG;

        private String productId;
        private String name;

        /**
         * name and NAMEEN are separate fields, each with its own accessors; neither getter falls
         * back to the other.
         */
        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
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

        public String getNAMEEN() {
            return NAMEEN;
        }

        public void setNAMEEN(String NAMEEN) {
            this.NAMEEN = NAMEEN;
        }

        public String getProductId() {
            return productId;
        }

        public void setProductId(String productId) {
            this.productId = productId;
        }

        public String getBIGIMG() {
            return BIGIMG;
        }

        public void setBIGIMG(String BIGIMG) {
            this.BIGIMG = BIGIMG;
        }

    }

    public ProductInfoBean getData() {
        return data;
    }

    public void setData(ProductInfoBean data) {
        this.data = data;
    }
}
