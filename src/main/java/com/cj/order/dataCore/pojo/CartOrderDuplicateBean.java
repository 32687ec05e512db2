/*
 * Turns a flat list of duplicate-order entries into section rows for a sectioned list adapter.
 * Entries are grouped by order number, and each group is led by a header item carrying that
 * number. Groups come out in HashMap iteration order, not input order, while items inside a group
 * keep their input order.
 */
package com.cj.order.dataCore.pojo;

import com.chad.library.adapter.base.entity.SectionEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import moudle.cj.common.utils.CommonUtils;

public class CartOrderDuplicateBean {

    private String orderNo;
    private String i;

    public String getOrderNo() {
        if (null == orderNo) {
            return "";
        }
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getI() {
        if (null == i) {
            return "";
        }
        return i;
    }

    public void setI(String i) {
        this.i = i;
    }

    /**
     * For example, entries for orders A, B, A yield [header A, first A entry, third A entry] and
     * [header B, B entry], joined in whichever order the map iterates. A null order number is
     * grouped under "" because getOrderNo maps null to "".
     */
    public static List<SectionItem> getSectionList(List<CartOrderDuplicateBean> list) {
        if (!CommonUtils.listIsEmpty(list)) {
            List<SectionItem> localList = new ArrayList<SectionItem>();
            Map<String, List<SectionItem>> map = new HashMap<>();
            for (CartOrderDuplicateBean be : list) {
                if (map.containsKey(be.getOrderNo())) {
                    List<SectionItem> tempList = map.get(be.getOrderNo());
                    if (null == tempList) {
                        tempList = new ArrayList<>();
                        tempList.add(new SectionItem(true, be.getOrderNo()));
                        tempList.add(new SectionItem(be));
                        map.put(be.getOrderNo(), tempList);
                    } else {
                        if (!tempList.contains(be)) {
                            tempList.add(new SectionItem(be));
                        }
                    }
                } else {
                    List<SectionItem> tempList = new ArrayList<>();
                    tempList.add(new SectionItem(true, be.getOrderNo()));
                    tempList.add(new SectionItem(be));
                    map.put(be.getOrderNo(), tempList);
                }
            }
            Iterator<Map.Entry<String, List<SectionItem>>> iterator = map.entrySet().iterator();
            while (iterator.hasNext()) {
                localList.addAll(iterator.next().getValue());
            }
            return localList;
        } else {
            // Returns a new empty list when CommonUtils.listIsEmpty reports the input as empty.
            return new ArrayList<>(0);
        }
    }

    /**
     * Adapter row that is either a header with a text title or a content row wrapping one bean.
     */
    public static class SectionItem extends SectionEntity<CartOrderDuplicateBean> {

        private static final long serialVersionUID = -8309738028630398324L;

        public SectionItem(boolean isHeader, String header) {
            super(isHeader, header);
        }

        public SectionItem(CartOrderDuplicateBean bean) {
            super(bean);
        }
    }
}
