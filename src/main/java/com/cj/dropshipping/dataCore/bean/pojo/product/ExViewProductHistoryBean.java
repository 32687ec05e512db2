/*
 * Splits a flat list of ViewProductHistoryBean into consecutive pages of at most pageSize items,
 * each wrapped in its own ExViewProductHistoryBean. The pages are returned in source order.
 */
package com.cj.dropshipping.dataCore.bean.pojo.product;

import com.cj.dropshipping.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class ExViewProductHistoryBean {
    /**
     * This is public, static and mutable, so the value in force when getDataByList runs sets the
     * page boundaries. It must be above zero, or the modulo throws ArithmeticException.
     */
    public static int pageSize = 6;
    private List<ViewProductHistoryBean> pageList;

    public List<ViewProductHistoryBean> getPageList() {
        return pageList;
    }

    public ExViewProductHistoryBean(List<ViewProductHistoryBean> pageList) {
        this.pageList = pageList;
    }

    public void setPageList(List<ViewProductHistoryBean> pageList) {
        this.pageList = pageList;
    }

    public static List<ExViewProductHistoryBean> getDataByList(List<ViewProductHistoryBean> list) {
        List<ExViewProductHistoryBean> dataList = new ArrayList<>();
        // When CommonUtils.listIsEmpty reports the input empty, an empty result list is returned
        // rather than null.
        if (!CommonUtils.listIsEmpty(list)) {
            // Ceiling division: 14 items with pageSize 6 give 14 % 6 = 2 > 0, so 14 / 6 + 1 = 3
            // pages, covering [0,6), [6,12) and [12,14).
            int pageCount = list.size() % pageSize > 0 ? (list.size() / pageSize + 1) : (list.size() / pageSize);
            for (int i = 0; i < pageCount; i++) {
                int fromIndex = i * pageSize;
                int toIndex = Math.min((i + 1) * pageSize, list.size());
                // Copying the subList view into a new ArrayList stops each page from depending on
                // later structural changes to list.
                ExViewProductHistoryBean exViewProductHistoryBean = new ExViewProductHistoryBean(new ArrayList<>(list.subList(fromIndex, toIndex)));
                dataList.add(exViewProductHistoryBean);
            }

        }
        return dataList;
    }
}
