package com.cj.dropshipping.dataCore.bean.request;

import java.io.Serializable;
import java.util.List;
import moudle.cj.common.base.pojo.BaseNoResultResponse;

public class GetOrderCommentResponse extends BaseNoResultResponse implements Serializable {
    private List<GetOrderCommentResponse.DataDTO> data;

    public List<GetOrderCommentResponse.DataDTO> getData() {
        return data;
    }

    public static class DataDTO implements Serializable {
        private String body;
        private String logisticsScore;
        private String productImage;
        private String productNameEn;
        private String score;
        private String serviceScore;
        private List<moudle.cj.common.dataCore.pojo.UploadImgBean> uploadImageBeans;

        public String getBody() {
            return body;
        }

        public String getLogisticsScore() {
            return logisticsScore;
        }

        public String getProductImage() {
            return productImage;
        }

        public String getProductNameEn() {
            return productNameEn;
        }

        public String getScore() {
            return score;
        }

        public String getServiceScore() {
            return serviceScore;
        }

        public List<moudle.cj.common.dataCore.pojo.UploadImgBean> getUploadImageBeans() {
            return uploadImageBeans;
        }
    }
}
