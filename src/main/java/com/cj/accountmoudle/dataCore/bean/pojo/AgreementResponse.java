package com.cj.accountmoudle.dataCore.bean.pojo;

import java.io.Serializable;
import moudle.cj.common.base.pojo.BaseNoResultResponse;

public class AgreementResponse extends BaseNoResultResponse implements Serializable {
    private AgreementResponse.DataDTO data;

    public AgreementResponse.DataDTO getData() {
        return data;
    }

    public static class DataDTO implements Serializable {
        private String userAgreementEn;
        private String userAgreementEnTitle;

        public String getUserAgreementEn() {
            return userAgreementEn;
        }

        public String getUserAgreementEnTitle() {
            return userAgreementEnTitle;
        }

        public static class UserAgreementEnDTO implements Serializable {
            private String description;
            private boolean hide;
            private String list;
            private String title;

            public String getDescription() {
                return description;
            }

            public boolean isHide() {
                return hide;
            }

            public void setHide(boolean hide) {
                this.hide = hide;
            }

            public String getList() {
                return list;
            }

            public String getTitle() {
                return title;
            }

            public static class List2DTO implements Serializable {
                private String content;
                private String serialNumber;

                public String getContent() {
                    return content;
                }

                public String getSerialNumber() {
                    return serialNumber;
                }
            }

            public static class ListDTO implements Serializable {
                private String content;
                private String description;
                private String littleList;
                private String serialNumber;

                public String getContent() {
                    return content;
                }

                public String getDescription() {
                    return description;
                }

                public String getLittleList() {
                    return littleList;
                }

                public String getSerialNumber() {
                    return serialNumber;
                }
            }
        }
    }
}
