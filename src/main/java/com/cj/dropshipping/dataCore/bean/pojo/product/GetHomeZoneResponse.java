/*
 * Home page zones, found at data.zoneDetailList. Each zone has a name, an image, a platform, a
 * business model and a nested rule. The rule keeps its criteria in String fields and in lists of
 * LablesDTO id and key pairs. Every getter returns the stored reference, and the only write access
 * is the public data field at the top.
 */
package com.cj.dropshipping.dataCore.bean.pojo.product;

import java.io.Serializable;
import java.util.List;
import moudle.cj.common.base.pojo.BaseNoResultResponse;

public class GetHomeZoneResponse extends BaseNoResultResponse implements Serializable {
    /** Public: the home presenter reads it as response.data. */
    public GetHomeZoneResponse.DataDTO data;

    /**
     * Returns the same field that the public data exposes. Both routes see any assignment made
     * through the field.
     */
    public GetHomeZoneResponse.DataDTO getData() {
        return data;
    }

    public static class DataDTO implements Serializable {
        /**
         * May be null or empty. Check it before binding zones.
         */
        private List<GetHomeZoneResponse.DataDTO.ListDTO> zoneDetailList;

        public List<GetHomeZoneResponse.DataDTO.ListDTO> getZoneDetailList() {
            return zoneDetailList;
        }

        public static class ListDTO implements Serializable {
            private String businessModel;
            private String id;
            /**
             * The rule is nested per zone and may be null. Check it before reading any of its
             * lists.
             */
            private GetHomeZoneResponse.DataDTO.ListDTO.RuleDTODTO ruleDTO;
            private String zoneImage;
            private String zoneName;
            private String zonePlatform;

            public String getBusinessModel() {
                return businessModel;
            }

            public String getId() {
                return id;
            }

            public GetHomeZoneResponse.DataDTO.ListDTO.RuleDTODTO getRuleDTO() {
                return ruleDTO;
            }

            public String getZoneImage() {
                return zoneImage;
            }

            public String getZoneName() {
                return zoneName;
            }

            public String getZonePlatform() {
                return zonePlatform;
            }

            public static class RuleDTODTO implements Serializable {
                private String authorityStatus;
                /**
                 * Despite the Ids name, this holds LablesDTO objects, not Strings. Read each
                 * entry's id or key.
                 */
                private List<GetHomeZoneResponse.DataDTO.ListDTO.RuleDTODTO.LablesDTO> categoryIds;
                /**
                 * A String, not a number. Parse it before any arithmetic, and check it for null
                 * first.
                 */
                private String chinaWarehouseWeight;
                /**
                 * One String for all codes rather than a list. Any splitting is up to the caller.
                 */
                private String countryCodes;
                private List<GetHomeZoneResponse.DataDTO.ListDTO.RuleDTODTO.LablesDTO> lables;
                private List<GetHomeZoneResponse.DataDTO.ListDTO.RuleDTODTO.LablesDTO> limitLogisticsProperties;
                private List<GetHomeZoneResponse.DataDTO.ListDTO.RuleDTODTO.LablesDTO> productTypes;
                private List<GetHomeZoneResponse.DataDTO.ListDTO.RuleDTODTO.LablesDTO> supplierIds;

                public String getAuthorityStatus() {
                    return authorityStatus;
                }

                public List<GetHomeZoneResponse.DataDTO.ListDTO.RuleDTODTO.LablesDTO> getCategoryIds() {
                    return categoryIds;
                }

                public String getChinaWarehouseWeight() {
                    return chinaWarehouseWeight;
                }

                public String getCountryCodes() {
                    return countryCodes;
                }

                public List<GetHomeZoneResponse.DataDTO.ListDTO.RuleDTODTO.LablesDTO> getLables() {
                    return lables;
                }

                public List<GetHomeZoneResponse.DataDTO.ListDTO.RuleDTODTO.LablesDTO> getLimitLogisticsProperties() {
                    return limitLogisticsProperties;
                }

                public List<GetHomeZoneResponse.DataDTO.ListDTO.RuleDTODTO.LablesDTO> getProductTypes() {
                    return productTypes;
                }

                public List<GetHomeZoneResponse.DataDTO.ListDTO.RuleDTODTO.LablesDTO> getSupplierIds() {
                    return supplierIds;
                }

                /**
                 * Shared by all five rule lists. The same id and key pair describes a category, a
                 * label, a logistics property, a product type or a supplier.
                 */
                public static class LablesDTO implements Serializable {
                    private String id;
                    private String key;

                    public String getId() {
                        return id;
                    }

                    public String getKey() {
                        return key;
                    }
                }
            }
        }
    }
}
