/*
 * Business question choices for a new ticket, as a flat list under data. Each choice has an id, an
 * English name and a selection flag that a screen can change.
 */
package com.cj.dropshipping.dataCore.bean.pojo.notify;

import java.io.Serializable;
import java.util.List;
import moudle.cj.common.base.pojo.BaseNoResultResponse;

public class TicketBusinessQuestionResponse extends BaseNoResultResponse implements Serializable {
    private List<TicketBusinessQuestionResponse.DataDTO> data;

    public List<TicketBusinessQuestionResponse.DataDTO> getData() {
        return data;
    }

    public static class DataDTO implements Serializable {
        private String id;
        private String questionEnName;
        /**
         * The only mutable field. setSelect lets a picker mark one entry on the received objects.
         * It starts false unless the reply sets it.
         */
        private boolean select;

        public String getId() {
            return id;
        }

        public String getQuestionEnName() {
            return questionEnName;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
