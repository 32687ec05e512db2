/*
 * Response that extends BaseNoResultResponse with a CogsData object holding a nullable threshold
 * and two int codes; getProcessTypeStr turns processType into a fixed English sentence.
 */
package moudle.cj.common.dataCore.pojo;

import moudle.cj.common.base.pojo.BaseNoResultResponse;

public class QueryCogsResponse extends BaseNoResultResponse {

    private CogsData data;

    public CogsData getData() {
        return data;
    }

    public void setData(CogsData data) {
        this.data = data;
    }

    public static class CogsData {
        private Double cogsThreshold;
        private int processType;
        private int isOpen;

        public Double getCogsThreshold() {
            return cogsThreshold;
        }

        public void setCogsThreshold(Double cogsThreshold) {
            this.cogsThreshold = cogsThreshold;
        }

        public int getProcessType() {
            return processType;
        }

        public void setProcessType(int processType) {
            this.processType = processType;
        }

        public int getIsOpen() {
            return isOpen;
        }

        public void setIsOpen(int isOpen) {
            this.isOpen = isOpen;
        }

        /**
         * Returns an empty string when the threshold is null or negative, whatever processType is.
         * Otherwise 1, 2 and 3 each map to a fixed English sentence, and any other value,
         * including the default 0, also yields an empty string. Example: threshold 5.0 with
         * processType 2 returns the prompt sentence.
         */
        public String getProcessTypeStr() {
            if (getCogsThreshold() == null || getCogsThreshold() < 0) {
                return "";
            }
            String str = "";
            if (processType == 1) {
                str = "No prompt or block on order placement.";
            } else if (processType == 2) {
                str = "Order prompts appear; you can decide whether to proceed with the order.";
            } else if (processType == 3) {
                str = "Order block: Orders cannot be placed.";
            }
            return str;
        }
    }
}
