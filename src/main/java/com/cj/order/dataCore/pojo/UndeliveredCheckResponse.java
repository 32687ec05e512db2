/*
 * Two lists sit under data: IOSS entries, each an ioss value with an iossType, and ListsDTO field
 * rules. Each rule names a column with its current value, an expression, min and max, a required
 * flag, prohibited words and an English message, all read through getters.
 */
package com.cj.order.dataCore.pojo;

import java.io.Serializable;
import java.util.List;
import moudle.cj.common.base.pojo.BaseNoResultResponse;

public class UndeliveredCheckResponse extends BaseNoResultResponse implements Serializable {
    private DataDTO data;

    public DataDTO getData() {
        return data;
    }

    public static class DataDTO implements Serializable {
        private List<UndeliveredCheckResponse.DataDTO.IOSSBean> iossNumberMapVO;
        private List<UndeliveredCheckResponse.DataDTO.ListsDTO> lists;

        public List<UndeliveredCheckResponse.DataDTO.IOSSBean> getIossNumberMapVO() {
            return iossNumberMapVO;
        }

        public List<UndeliveredCheckResponse.DataDTO.ListsDTO> getLists() {
            return lists;
        }

        public static class IOSSBean implements Serializable {
            private String ioss;
            /**
             * ioss and iossType match the two UndeliveredRequest fields of the same names, which
             * that class sets through separate setters.
             */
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
            /**
             * min and max are ints that default to 0 when unset, so an unset pair reads as 0 to 0,
             * and nothing here checks that min is at most max.
             */
            private int max;
            private int min;
            private String msgEn;
            /**
             * prohibitedWords is a raw List, so its elements come back as Object and need a cast.
             */
            private java.util.List prohibitedWords;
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

            public int getMax() {
                return max;
            }

            public int getMin() {
                return min;
            }

            public String getMsgEn() {
                return msgEn;
            }

            public java.util.List getProhibitedWords() {
                return prohibitedWords;
            }

            public boolean isRequired() {
                return required;
            }
        }
    }
}
