package com.cj.order.dataCore.pojo;

import java.io.Serializable;
import moudle.cj.common.base.pojo.BaseNoResultResponse;

public class UndeliveredCheckResponse extends BaseNoResultResponse implements Serializable {
    private String data;

    public String getData() {
        return data;
    }

    public static class DataDTO implements Serializable {
        private String iossNumberMapVO;
        private String lists;

        public String getIossNumberMapVO() {
            return iossNumberMapVO;
        }

        public String getLists() {
            return lists;
        }

        public static class IOSSBean implements Serializable {
            private String ioss;
            private String iossType;

            public String getIoss() {
                return ioss;
            }

            public String getIossType() {
                return iossType;
            }
        }

        public static class ListsDTO implements Serializable {
            private String columnName;
            private String columnValue;
            private String expression;
            private boolean max;
            private int min;
            private String msgEn;
            private String prohibitedWords;
            private boolean required;

            public String getColumnName() {
                return columnName;
            }

            public String getColumnValue() {
                return columnValue;
            }

            public String getExpression() {
                return expression;
            }

            public boolean getMax() {
                return max;
            }

            public int getMin() {
                return min;
            }

            public String getMsgEn() {
                return msgEn;
            }

            public String getProhibitedWords() {
                return prohibitedWords;
            }

            public boolean isRequired() {
                return required;
            }
        }
    }
}
