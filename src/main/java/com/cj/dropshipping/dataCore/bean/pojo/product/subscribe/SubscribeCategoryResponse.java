/*
 * Models a response whose data is a list of category entries, each carrying a display name, a
 * selection flag, an image resource id and a dspId. Display names resolve in getCategoryName: a
 * plain categoryName wins, and otherwise the name is taken from the per-language list
 * nameLanguageJson. The selection flag is local state with no link to the other fields.
 */
package com.cj.dropshipping.dataCore.bean.pojo.product.subscribe;

import android.text.TextUtils;

import com.cj.dropshipping.utils.CommonUtils;

import java.util.List;
import java.util.Locale;

import moudle.cj.common.base.pojo.BaseNoResultResponse;

/**
 * data is null until set, and getData hands back the stored list as is.
 */
public class SubscribeCategoryResponse extends BaseNoResultResponse {


    private List<DataBean> data;


    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String categoryName;
        /**
         * Selection state toggled through setbSelect; it starts false and nothing else in the
         * class reads or changes it.
         */
        private boolean bSelect = false;

        public int getImageSourceId() {
            return imageSourceId;
        }

        public void setImageSourceId(int imageSourceId) {
            this.imageSourceId = imageSourceId;
        }

        /**
         * Stays 0 when never set.
         */
        private int imageSourceId;
        private String dspId;

        private List<NameLanguageJsonBean> nameLanguageJson;

        // Falls back to the English entry of nameLanguageJson when categoryName is empty
        public String getCategoryName() {
            // Example: categoryName "" with nameLanguageJson [{language "zh", name "X"}, {language
            // "EN", name "Shoes"}] skips this branch and returns "Shoes" from the loop.
            if (!TextUtils.isEmpty(categoryName)) {
                return categoryName;
            }
            if (!CommonUtils.listIsEmpty(nameLanguageJson)) {
                for (NameLanguageJsonBean nameLanguageJsonBean : nameLanguageJson) {
                    // Lowercasing with Locale.ROOT keeps the match independent of the device
                    // locale, so both "EN" and "en" match; an entry without a language is skipped.
                    // The first matching entry is returned.
                    if (nameLanguageJsonBean.getLanguage() != null && TextUtils.equals(nameLanguageJsonBean.getLanguage().toLowerCase(Locale.ROOT), "en")) {
                        return nameLanguageJsonBean.getName();
                    }
                }
            }
            // With no categoryName and no English entry the result is an empty string, not null.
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

        /**
         * One name paired with its language code; getCategoryName reads both fields.
         */
        public static class NameLanguageJsonBean {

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
