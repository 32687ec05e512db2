/*
 * Holds the agreement text that AccountModel.getAgreement yields, in three nested levels: data
 * with a title, a description and a list of sections; each section with a title, description, hide
 * flag and a list of clauses; and each clause with content, description, serial number and a
 * littleList of sub-clauses that carry only content and a serial number. Apart from setHide every
 * member is a getter, so hide is the one value code can change on a loaded tree.
 */
package com.cj.accountmoudle.dataCore.bean.pojo;

import java.io.Serializable;
import java.util.List;
import moudle.cj.common.base.pojo.BaseNoResultResponse;

public class AgreementResponse extends BaseNoResultResponse implements Serializable {
    private AgreementResponse.DataDTO data;

    public AgreementResponse.DataDTO getData() {
        return data;
    }

    public static class DataDTO implements Serializable {
        private String userAgreementEnDesc;
        private List<AgreementResponse.DataDTO.UserAgreementEnDTO> userAgreementEn;
        private String userAgreementEnTitle;

        /**
         * Null unless filled in, since no code here creates any of the lists; callers should check
         * before iterating.
         */
        public List<AgreementResponse.DataDTO.UserAgreementEnDTO> getUserAgreementEn() {
            return userAgreementEn;
        }

        public String getUserAgreementEnTitle() {
            return userAgreementEnTitle;
        }

        public static class UserAgreementEnDTO implements Serializable {
            private String description;
            private boolean hide;
            private List<AgreementResponse.DataDTO.UserAgreementEnDTO.ListDTO> list;
            private String title;

            public String getDescription() {
                return description;
            }

            public boolean isHide() {
                return hide;
            }

            /**
             * The only setter in the whole tree, so one section's flag can be flipped without
             * touching the rest.
             */
            public void setHide(boolean hide) {
                this.hide = hide;
            }

            public List<AgreementResponse.DataDTO.UserAgreementEnDTO.ListDTO> getList() {
                return list;
            }

            public String getTitle() {
                return title;
            }

            /**
             * Declared before ListDTO but used one level below it, as the element type of
             * ListDTO.littleList.
             */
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
                private List<AgreementResponse.DataDTO.UserAgreementEnDTO.List2DTO> littleList;
                private String serialNumber;

                public String getContent() {
                    return content;
                }

                public String getDescription() {
                    return description;
                }

                public List<AgreementResponse.DataDTO.UserAgreementEnDTO.List2DTO> getLittleList() {
                    return littleList;
                }

                public String getSerialNumber() {
                    return serialNumber;
                }
            }
        }

        public String getUserAgreementEnDesc() {
            return userAgreementEnDesc;
        }
    }
}
