/*
 * Mutable survey question holding a title, an int type and a list of options. Each option carries
 * an id, a name and its own selected flag. Because selection state lives on the options, the
 * chosen ones are found by walking the list and testing isbSelect.
 */
package com.cj.accountmoudle.dataCore.bean.pojo;

import java.io.Serializable;
import java.util.List;

public class SurveyBean implements Serializable {
    private List<SurveyBean.SurveyBeanSon> options;
    private String title;
    private int type;

    public List<SurveyBean.SurveyBeanSon> getOptions() {
        return options;
    }

    public void setOptions(List<SurveyBean.SurveyBeanSon> options) {
        this.options = options;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public static class SurveyBeanSon implements Serializable {
        /**
         * Starts false, and setbSelect is the only way it changes.
         */
        private boolean bSelect;
        private String id;
        private String name;

        public boolean isbSelect() {
            return bSelect;
        }

        public void setbSelect(boolean bSelect) {
            this.bSelect = bSelect;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
