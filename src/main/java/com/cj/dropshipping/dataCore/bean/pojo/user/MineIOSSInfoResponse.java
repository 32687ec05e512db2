/*
 * Gson maps the user's IOSS setup, found under "data" or "result", into DataInfo. DataInfo holds
 * an IOSS type code that matches the IOSSType enum values, counts of configured and unconfigured
 * tax countries, and a list of ConfigurationListBean records. Each record holds an IOSS name and
 * number with parallel lists of country codes and English country names, and can be parcelled.
 * IOSSInfoByIdResponse reuses that record type for a single lookup.
 */
package com.cj.dropshipping.dataCore.bean.pojo.user;

import android.os.Parcel;
import android.os.Parcelable;

import com.cj.dropshipping.utils.CommonUtils;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import moudle.cj.common.base.pojo.BaseNoResultResponse;

/**
 * 自已的ioss 是个集合
 */
public class MineIOSSInfoResponse extends BaseNoResultResponse {

    /**
     * This is null when neither key is present, so callers must check getData before they read
     * DataInfo.
     */
    @SerializedName(value = "data",alternate ="result" )
    public DataInfo data;

    public MineIOSSInfoResponse.DataInfo getData() {
        return data;
    }

    public void setData(MineIOSSInfoResponse.DataInfo data) {
        this.data = data;
    }

    /**
     * iossType starts at 1, which matches IOSSType.NO_IOSS. The default holds only when the
     * payload leaves out the key, because an explicit JSON null sets it to null.
     */
    public static class DataInfo {

        /**
         * 1 NO_IOSS,
         * 2 MY_IOSS,
         * 3 CJ_IOSS
         */
        private Integer iossType = 1;

        /**
         * Like iossType, this defaults to 1 when the key is missing, and the getter returns the
         * raw Integer, which can be null.
         */
        private Integer iossSubType = 1;

        private String id;
        private String userId;
        private Integer configTaxCountry;
        private Integer nonConfigTaxCountry;
        private List<ConfigurationListBean> configurationList;

        public String getId() {
            return id == null ? "" : id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getUserId() {
            return userId == null ? "" : userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        /**
         * This can return null. Callers that unbox it to int must check first, unlike
         * getNonConfigTaxCountry.
         */
        public Integer getConfigTaxCountry() {
            return configTaxCountry;
        }

        public void setConfigTaxCountry(Integer configTaxCountry) {
            this.configTaxCountry = configTaxCountry;
        }

        public Integer getIossSubType() {
            return iossSubType;
        }

        public void setIossSubType(Integer iossSubType) {
            this.iossSubType = iossSubType;
        }

        public Integer getIossType() {
            return iossType;
        }

        public void setIossType(Integer iossType) {
            this.iossType = iossType;
        }

        /**
         * A missing count reads as 0.
         */
        public Integer getNonConfigTaxCountry() {
            return nonConfigTaxCountry == null ? 0 : nonConfigTaxCountry;
        }

        public void setNonConfigTaxCountry(Integer nonConfigTaxCountry) {
            this.nonConfigTaxCountry = nonConfigTaxCountry;
        }

        /**
         * A null list gives a new empty list that is not stored, so items added to that result are
         * dropped.
         */
        public List<ConfigurationListBean> getConfigurationList() {
            return configurationList == null ? new ArrayList<>(0) : configurationList;
        }

        public void setConfigurationList(List<ConfigurationListBean> configurationList) {
            this.configurationList = configurationList;
        }

        /**
         * One IOSS configuration. countryCodeList and countryCodeEnNameList are separate lists and
         * may be null. getCountryEnNameListString joins only the English names.
         */
        public static class ConfigurationListBean implements Parcelable {

            private String id;
            private String iossName;
            private String iossSn;
            private String userId;
            private List<String> countryCodeEnNameList;
            private List<String> countryCodeList;

            public ConfigurationListBean() {
            }

            /**
             * The fields are read in writeToParcel order: four strings, then the name list, then
             * the code list. A null list written there comes back as null.
             */
            protected ConfigurationListBean(Parcel in) {
                id = in.readString();
                iossName = in.readString();
                iossSn = in.readString();
                userId = in.readString();
                countryCodeEnNameList = in.createStringArrayList();
                countryCodeList = in.createStringArrayList();
            }

            public static final Creator<ConfigurationListBean> CREATOR = new Creator<ConfigurationListBean>() {
                @Override
                public ConfigurationListBean createFromParcel(Parcel in) {
                    return new ConfigurationListBean(in);
                }

                @Override
                public ConfigurationListBean[] newArray(int size) {
                    return new ConfigurationListBean[size];
                }
            };

            public String getId() {
                return id == null ? "" : id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getIossName() {
                return iossName == null ? "" : iossName;
            }

            public void setIossName(String iossName) {
                this.iossName = iossName;
            }

            public String getIossSn() {
                return iossSn == null ? "" : iossSn;
            }

            public void setIossSn(String iossSn) {
                this.iossSn = iossSn;
            }

            public String getUserId() {
                return userId == null ? "" : userId;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }

            /**
             * It joins the English country names with ", ". A null list gives "".
             */
            public String getCountryEnNameListString() {
                StringBuilder stringBuilder = new StringBuilder();

                if (null != countryCodeEnNameList) {
                    for (int i = 0; i < countryCodeEnNameList.size(); i++) {
                        // Entries that CommonUtils.strIsEmpty reports as empty are left out, but
                        // the separator still depends only on position, so ["Germany", "",
                        // "France"] gives "Germany, , France".
                        if (!CommonUtils.strIsEmpty(countryCodeEnNameList.get(i))) {
                            stringBuilder.append(countryCodeEnNameList.get(i));
                        }
                        // The separator is skipped only after the last index, so ["Germany",
                        // "France"] gives "Germany, France".
                        if (i < countryCodeEnNameList.size() - 1) {
                            stringBuilder.append(", ");
                        }
                    }
                }

                return stringBuilder.toString();
            }

            public List<String> getCountryCodeEnNameList() {
                return countryCodeEnNameList;
            }

            public void setCountryCodeEnNameList(List<String> countryCodeEnNameList) {
                this.countryCodeEnNameList = countryCodeEnNameList;
            }

            public List<String> getCountryCodeList() {
                return countryCodeList;
            }

            public void setCountryCodeList(List<String> countryCodeList) {
                this.countryCodeList = countryCodeList;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(id);
                dest.writeString(iossName);
                dest.writeString(iossSn);
                dest.writeString(userId);
                dest.writeStringList(countryCodeEnNameList);
                dest.writeStringList(countryCodeList);
            }
        }

        /**
         * getValue returns the numeric code 1, 2 or 3 that is stored in iossType, so comparisons
         * go through getValue rather than the ordinal.
         */
        public enum IOSSType{

            /**
             * 暂无关税
             */
            NO_IOSS(1),
            /**
             * 提供自己的ioss
             */
            MY_IOSS(2),
            /**
             * cj提供的ioss
             */
            CJ_IOSS(3);

            private final int value;

            IOSSType(int value) {
                this.value = value;
            }

            public int getValue() {
                return value;
            }
        }
    }
}
