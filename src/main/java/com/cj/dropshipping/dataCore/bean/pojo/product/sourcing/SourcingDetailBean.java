/*
 * Models the detail of a sourcing request as a tree of static nested types, with no fields at the
 * outer level. ResultBean groups two types. GetCommentBean holds a single whetherToComment flag.
 * AccSourceBean holds the request's strings together with a CreateDateBean and a list of
 * SimilarProduct entries. Every type exposes getters only, so callers read values but never change
 * them, and the two saleStatus helpers turn the status string into booleans. Any nested object or
 * list may be null when not filled, so callers must check before following the chain.
 */
package com.cj.dropshipping.dataCore.bean.pojo.product.sourcing;

import java.util.List;

/**
 * Detail of one sourcing request: the request itself (accSource) and whether it may still be
 * reviewed (getComment).
 */
public class SourcingDetailBean {

    /**
     * Holds no fields of its own and only namespaces the two nested types, so neither is reached
     * through a ResultBean instance.
     */
    public static class ResultBean {

        public static class GetCommentBean {
            /**
             * Defaults to false when not set, so a missing value reads as not allowed.
             */
            private boolean whetherToComment;

            public boolean isWhetherToComment() {
                return whetherToComment;
            }
        }

        public static class AccSourceBean {
            private String ate;
            private String cjproductId;
            private String country;
            /**
             * A nested object rather than a plain number. It is null when absent, so
             * getCreateDate().getTime() needs a null check first.
             */
            private CreateDateBean createDate;
            private String description;
            private String failExplain;
            private String imageUrl;
            /**
             * A boxed Integer, so it can be null. Unboxing it into an int, or comparing it with an
             * int literal, throws NullPointerException in that case.
             */
            private Integer isSourceSimilar;
            private String issueId;
            private String issueStatus;
            /**
             * NUMBER and number below are two separate fields that differ only in case. They are
             * read through getNUMBER and getNumber and are never copied into each other.
             */
            private String NUMBER;
            private String name;
            private String number;
            private String price;
            private String productName;
            /**
             * Only an upper-case SUBJECT exists, read via getSUBJECT. There is no lower-case
             * counterpart.
             */
            private String SUBJECT;
            private String shopName;
            /**
             * May be null as well as empty, so callers should check both before iterating.
             */
            private List<SimilarProduct> similarProductList;
            private String sourceUrl;
            private String sourcetype;
            private String status;
            private String supplier_id;
            /** "1" published (on sale), "0" taken off sale. */
            private String saleStatus;
            /**
             * A plain boolean, so it is false unless set.
             */
            private boolean timeLong;

            /**
             * Calls equals on the literal, so a null saleStatus returns false instead of throwing.
             */
            public boolean bSaleStatusPass() {
                return "1".equals(saleStatus);
            }

            /**
             * Not the negation of bSaleStatusPass. For null or any value other than "1" or "0",
             * for example "2", both helpers return false.
             */
            public boolean bSaleStatusOff() {
                return "0".equals(saleStatus);
            }

            public boolean isTimeLong() {
                return timeLong;
            }

            public String getAte() {
                return ate;
            }

            public String getCjproductId() {
                return cjproductId;
            }

            public String getCountry() {
                return country;
            }

            public CreateDateBean getCreateDate() {
                return createDate;
            }

            public String getDescription() {
                return description;
            }

            public String getFailExplain() {
                return failExplain;
            }

            public String getImageUrl() {
                return imageUrl;
            }

            public Integer getIsSourceSimilar() {
                return isSourceSimilar;
            }

            public String getIssueId() {
                return issueId;
            }

            public String getIssueStatus() {
                return issueStatus;
            }

            public String getNUMBER() {
                return NUMBER;
            }

            public String getName() {
                return name;
            }

            public String getNumber() {
                return number;
            }

            public String getPrice() {
                return price;
            }

            public String getProductName() {
                return productName;
            }

            public String getSUBJECT() {
                return SUBJECT;
            }

            public String getShopName() {
                return shopName;
            }

            public List<SimilarProduct> getSimilarProductList() {
                return similarProductList;
            }

            public String getSourceUrl() {
                return sourceUrl;
            }

            public String getSourcetype() {
                return sourcetype;
            }

            public String getStatus() {
                return status;
            }

            public String getSupplier_id() {
                return supplier_id;
            }

            /**
             * Wraps a single long, which is 0 when no value was filled in.
             */
            public static class CreateDateBean {
                private long time;

                public long getTime() {
                    return time;
                }
            }

            /**
             * Prices stay strings here, so arithmetic needs parsing first. num is an int and
             * defaults to 0.
             */
            public static class SimilarProduct {
                private String id;
                private String bigImg;
                private String nameEn;
                private String sellPrice;
                private String discountPrice;
                /**
                 * Kept as a String rather than a boolean, so tests must compare its text.
                 */
                private String isCollect;
                private String isHaveVideo;
                private int num;

                public String getId() {
                    return id;
                }

                public String getBigImg() {
                    return bigImg;
                }

                public String getNameEn() {
                    return nameEn;
                }

                public String getSellPrice() {
                    return sellPrice;
                }

                public String getDiscountPrice() {
                    return discountPrice;
                }

                public String getIsCollect() {
                    return isCollect;
                }

                public String getIsHaveVideo() {
                    return isHaveVideo;
                }

                public int getNum() {
                    return num;
                }
            }
        }
    }
}
