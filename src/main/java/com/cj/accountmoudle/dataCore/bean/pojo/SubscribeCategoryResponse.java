/*
 * Models a response whose data is a list of category entries, each with a name, an image source
 * id, an id, a selection flag and a list of per-language names. getCategoryName is the only method
 * with logic. It returns the plain categoryName when there is one, and otherwise the first
 * localized name whose language is "en", ignoring case. The rest of the members just hold and
 * return values.
 */
package com.cj.accountmoudle.dataCore.bean.pojo;

import android.text.TextUtils;

import java.util.List;
import java.util.Locale;

import moudle.cj.common.base.pojo.BaseNoResultResponse;
import moudle.cj.common.utils.CommonUtils;

public class SubscribeCategoryResponse extends BaseNoResultResponse {


    /**
     * data : [{"categoryName":"","imageSourceId":null,"dspId":"","nameLanguageJson":[{"name":"","language":""}]}]
     */

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * categoryName :
         * imageSourceId : null
         * dspId :
         * nameLanguageJson : [{"name":"","language":""}]
         */

        private String categoryName;
        private int imageSourceId;
        private String dspId;
        private List<NameLanguageJsonBean> nameLanguageJson;

        /**
         * Not in the sample payload. It starts false and changes only through setbSelect.
         */
        private boolean bSelect=false;

        public String getCategoryName() {
            // TextUtils.isEmpty treats null and "" alike, so either one moves on to the localized
            // fallback.
            if (!TextUtils.isEmpty(categoryName)){
                return categoryName;
            }
            // fall back to the English entry of the localized names
            if (!CommonUtils.listIsEmpty(nameLanguageJson)){
                for (NameLanguageJsonBean bean:nameLanguageJson) {
                    // A null language is skipped before lowercasing. Locale.ROOT keeps the
                    // lowercasing the same on every device locale. "EN" and "En" both match, but
                    // "en-US" does not, because the comparison is an exact equals after
                    // lowercasing.
                    if (bean.getLanguage() != null && TextUtils.equals(bean.getLanguage().toLowerCase(Locale.ROOT),"en")){
                        // The first matching entry wins, and its name is returned as stored, even
                        // if it is null or empty.
                        return bean.getName();
                    }
                }
            }
            // Neither source gave a name, so callers get "" rather than null.
            return "";
        }

        public void setCategoryName(String categoryName) {
            this.categoryName = categoryName;
        }

        public boolean isbSelect() {
            return bSelect;
        }

        public void setbSelect(boolean bSelect) {
            this.bSelect = bSelect;
        }

        public int getImageSourceId() {
            return imageSourceId;
        }

        public void setImageSourceId(int imageSourceId) {
            this.imageSourceId = imageSourceId;
        }

        public String getDspId() {
            return dspId;
        }

        public void setDspId(String dspId) {
            this.dspId = dspId;
        }

        public List<NameLanguageJsonBean> getNameLanguageJson() {
            return nameLanguageJson;
        }

        public void setNameLanguageJson(List<NameLanguageJsonBean> nameLanguageJson) {
            this.nameLanguageJson = nameLanguageJson;
        }

        public static class NameLanguageJsonBean {
            /**
             * name :
             * language :
             */

            private String language;
            private String name;

            public String getLanguage() {
                return language;
            }

            public void setLanguage(String language) {
                this.language = language;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}
