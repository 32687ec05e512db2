package com.cj.dropshipping.dataCore.bean.pojo.product.services;

import java.util.List;

/**
 * One row of the billing screen: a warehouse (name and free storage days) and its fee lines.
 */
public class BillingDetailsResultBean {
    private ServiceProductBillingDetailsResponse.ResultBean warehouseBean;
    private List<ServiceProductBillingDetailsResponse.ResultBean.MoneyListBean> moneyBeanList;

    public BillingDetailsResultBean(ServiceProductBillingDetailsResponse.ResultBean warehouseBean, List<ServiceProductBillingDetailsResponse.ResultBean.MoneyListBean> moneyBeanList) {
        this.warehouseBean = warehouseBean;
        this.moneyBeanList = moneyBeanList;
    }

    public ServiceProductBillingDetailsResponse.ResultBean getWarehouseBean() {
        return warehouseBean;
    }

    public List<ServiceProductBillingDetailsResponse.ResultBean.MoneyListBean> getMoneyBeanList() {
        return moneyBeanList;
    }
}
