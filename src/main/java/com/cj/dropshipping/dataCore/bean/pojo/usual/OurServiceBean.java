/*
 * Two-level read-only data: a tab with its title and a list of ValuesBean entries, each entry with
 * its own title, detail text, go address and image address.
 */
package com.cj.dropshipping.dataCore.bean.pojo.usual;

import java.io.Serializable;
import java.util.List;

/**
 * One tab of the service guide (assets service_guide/our_services.json): its title and the
 * services listed under it.
 */
public class OurServiceBean implements Serializable {
    private String title;
    /**
     * Null if the tab had no values, so check it before iterating.
     */
    private List<ValuesBean> values;

    public String getTitle() {
        return title;
    }

    public List<ValuesBean> getValues() {
        return values;
    }

    public static class ValuesBean implements Serializable {
        /**
         * Separate from the tab's title above.
         */
        private String title;
        private String detail;
        private String goUrl;
        private String imageURL;

        public String getTitle() {
            return title;
        }

        public String getDetail() {
            return detail;
        }

        public String getGoUrl() {
            return goUrl;
        }

        public String getImageURL() {
            return imageURL;
        }
    }
}
