/*
 * Serves the support chat's frame with two independent requests. The question-type list is stored
 * in shared preferences for the topic dialog to read, and the pending ticket count is passed
 * straight to the view for the badge. The presenter itself keeps no state.
 */
package com.cj.dropshipping.general.mvp.presenter.chat;

import com.cj.dropshipping.base.BaseAppPresenter;
import com.cj.dropshipping.dataCore.bean.pojo.chat.ChatTeamResponse;
import com.cj.dropshipping.general.mvp.contract.chat.SmartAgentContract;
import com.cj.dropshipping.dataCore.bean.pojo.user.TicketRemindResponse;

import java.util.HashMap;

import moudle.cj.common.app.BaseAppObserver;
import moudle.cj.common.dataCore.sp.SPHelper;
import moudle.cj.common.utils.RxUtils;

/**
 * The support chat's frame: keeps the chat's question types for the topic dialog and counts the
 * user's unread ticket messages for the badge.
 */
public class SmartAgentAppPresenter extends BaseAppPresenter<SmartAgentContract.View> implements SmartAgentContract.Presenter {

    @Override
    public void getQuestionTypeListForChat() {
        addSubscribe(getModel().getQuestionTypeListForChat()
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<ChatTeamResponse>(mView) {
                    @Override
                    public void onNext(ChatTeamResponse response) {
                        // The last good list stays when a request fails or brings none.
                        if (response != null && response.bResponseSuccess() && response.getData() != null && !response.getData().isEmpty()) {
                            // The list is saved, not shown, so it stays available after this
                            // request until a newer non-empty list replaces it.
                            SPHelper.getSpHelper().saveChatQuestionTypeList(response.getData());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                }));
    }

    @Override
    public void getUnReadMessageCount(String loginName, String customerType) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("loginName", loginName);
        // The customer type is sent as "userType" here, while makeMessageReadStatus sends it as
        // "customerType".
        params.put("userType", customerType);
        params.put("fromWeb", true);
        addSubscribe(getModel().getUnReadCountByUserId(params)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<TicketRemindResponse>(mView) {
                    @Override
                    public void onNext(TicketRemindResponse response) {
                        // Any unsuccessful or empty reply shows 0 on the badge, while an error
                        // leaves the badge as it was.
                        mView.showUnReadMessageCount(response != null && response.bResponseSuccess() && response.getData() != null
                                ? response.getData().getPendingIssueNum() : 0);
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                }));
    }
}
