package com.cj.dropshipping.dataCore.bean.pojo.notify;

import com.cj.dropshipping.dataCore.bean.pojo.usual.CheckVersionBean;
import com.cj.dropshipping.utils.CommonUtils;

import moudle.cj.common.base.pojo.BaseNoResultResponse;

public class NotifyAndVersion extends BaseNoResultResponse {
    private NotifsInfoResponse notifyInfo;
    private NotifsMsgResponse memberList;
    private QueryFromCJMapResponse messageInfo;

    private CheckVersionBean version;

    private Integer total;

    public CheckVersionBean getVersion() {
        return version;
    }

    public void setVersion(CheckVersionBean version) {
        this.version = version;
    }

    public NotifsInfoResponse getNotifyInfo() {
        return notifyInfo;
    }

    public void setNotifyInfo(NotifsInfoResponse notifyInfo) {
        this.notifyInfo = notifyInfo;
    }

    public NotifsMsgResponse getMemberList() {
        return memberList;
    }

    public void setMemberList(NotifsMsgResponse memberList) {
        this.memberList = memberList;
    }

    public QueryFromCJMapResponse getMessageInfo() {
        return messageInfo;
    }

    public void setMessageInfo(QueryFromCJMapResponse messageInfo) {
        this.messageInfo = messageInfo;
    }

    /**
     * Returns the total as read from the JSON. It is not the sum computed by getTotalUnreadCount.
     */
    public Integer getTotal() {

        return total;
    }

    /**
     * 获取消息中心的总未读数
     */
    public int getTotalUnreadCount() {
        // This local shadows the total field. An absent section adds nothing. For example,
        // pushRead 2, newOrderAddIssueTotalNum 1, messageNum 3, supplier unread counts 4 and 0,
        // and cjInformNum 5 give 15. With every section null the result is 0.
        int total = 0;
        if (notifyInfo != null && notifyInfo.getResult() != null) {
            //订阅消息
            NotifsInfoResponse.ResultBean.SubscriptionMapBean subscriptionMapBean = this.notifyInfo.getResult().getSubscriptionMap();
            if (subscriptionMapBean != null) {
                total += subscriptionMapBean.getPushRead();
            }
            //订单问题
            NotifsInfoResponse.ResultBean.OrderMessageMapBean orderMessageMapBean = this.notifyInfo.getResult().getOrderMessageMap();
            if (orderMessageMapBean != null) {
                total += orderMessageMapBean.getNewOrderAddIssueTotalNum();
            }
            NotifsInfoResponse.ResultBean.MessageMapBean messageMapBean = this.notifyInfo.getResult().getMessageMap();
            if (messageMapBean != null) {
                total += messageMapBean.getMessageNum();
            }
        }
        // A null or empty supplier list is skipped; otherwise the notReadCount of every entry is
        // added.
        if (this.memberList != null && !CommonUtils.listIsEmpty(this.memberList.getResult())) {
            //供应商消息
            for (NotifsMsgResponse.ResultBean resultBean : this.memberList.getResult()) {
                total += resultBean.getNotReadCount();
            }
        }
        if (this.messageInfo != null && this.messageInfo.getData() != null) {
            total += this.messageInfo.getData().getCjInformNum();
        }
        return total;
    }

    public void setTotal(Integer total) {
        this.total = total;
    }
}
