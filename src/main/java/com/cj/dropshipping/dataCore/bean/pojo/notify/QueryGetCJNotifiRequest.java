/*
 * Request body for one page of notifications for one user. Every field here has a setter and no
 * getter, so a caller fills it before sending it.
 */
package com.cj.dropshipping.dataCore.bean.pojo.notify;

/**
 * Body of the notification list request: the page and the user.
 */
public class QueryGetCJNotifiRequest {
    private int pageNum;
    private int pageSize;
    /**
     * Stays null until setData is called. The two page ints default to 0 until they are set, so a
     * request sent unfilled asks for page 0 with size 0.
     */
    private DataBean data;

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String userId;

        public void setUserId(String userId) {
            this.userId = userId;
        }
    }
}
