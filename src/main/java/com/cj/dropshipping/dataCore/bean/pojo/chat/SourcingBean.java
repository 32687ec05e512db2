/*
 * Plain Serializable sourcing record, not a response subclass. It holds ids, status, type and
 * creation time as strings, one quickSource describing the product asked for, and a resultVO list
 * of products found. Every field has only a getter.
 */
package com.cj.dropshipping.dataCore.bean.pojo.chat;

import java.io.Serializable;

public class SourcingBean implements Serializable {
    /**
     * The time is kept as a string; no parsing or format check happens here.
     */
    private String createAt;
    private SourcingBean.QuickSourceDTO quickSource;
    private java.util.List<ResultVODTO> resultVO;
    private String shopPid;
    private String sourceId;
    /**
     * Status and type are free strings, so this class does not limit their values.
     */
    private String sourceStatus;
    private String sourceType;

    public String getCreateAt() {
        return createAt;
    }

    public SourcingBean.QuickSourceDTO getQuickSource() {
        return quickSource;
    }

    public java.util.List<ResultVODTO> getResultVO() {
        return resultVO;
    }

    public String getShopPid() {
        return shopPid;
    }

    public String getSourceId() {
        return sourceId;
    }

    public String getSourceStatus() {
        return sourceStatus;
    }

    public String getSourceType() {
        return sourceType;
    }

    public static class QuickSourceDTO implements Serializable {
        /**
         * Prices are strings, so callers must parse them before any arithmetic; a blank or
         * malformed value is not caught here.
         */
        private String beforePrice;
        /**
         * Holds several images as a list, while each resultVO entry holds a single image string.
         */
        private java.util.List<String> image;
        private String price;
        private String productName;
        private String url;

        public String getBeforePrice() {
            return beforePrice;
        }

        public java.util.List<String> getImage() {
            return image;
        }

        public String getPrice() {
            return price;
        }

        public String getProductName() {
            return productName;
        }

        public String getUrl() {
            return url;
        }
    }

    public static class ResultVODTO implements Serializable {
        /**
         * Each result's failReason, null when absent.
         */
        private String failReason;
        private String image;
        private String price;
        private String productId;
        private String productName;
        private String spu;

        public String getFailReason() {
            return failReason;
        }

        public String getImage() {
            return image;
        }

        public String getPrice() {
            return price;
        }

        public String getProductId() {
            return productId;
        }

        public String getProductName() {
            return productName;
        }

        public String getSpu() {
            return spu;
        }
    }
}
