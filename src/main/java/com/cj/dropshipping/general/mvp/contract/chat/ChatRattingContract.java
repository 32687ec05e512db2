/*
 * Declares the view and presenter contract for a chat screen. The presenter takes a user name,
 * supplier name, grade and comments, posts suggestions and loads group members. Outcomes return
 * through the view's member-list and post-succeeded callbacks.
 */
package com.cj.dropshipping.general.mvp.contract.chat;

import com.cj.dropshipping.general.service.IM.param.MemberParam;

import java.util.List;

import moudle.cj.common.base.mvp.presenter.AbstractPresenter;
import moudle.cj.common.base.mvp.view.BaseView;

public interface ChatRattingContract {
    interface View extends BaseView {
        void showGroupMember(List<MemberParam> users);

        void showPostSucceedView();
    }

    interface Presenter extends AbstractPresenter<ChatRattingContract.View> {
        /**
         * getMineGradeStatus and getEmpByOnLine take the same four strings.
         */
        void getMineGradeStatus(String userName, String suppliersName,String grade,String comments);

        void getEmpByOnLine(String userName,String suppliersName,String grade,String comments);

        void postChatSuggest(String userName, String ids, String typeName ,String type);

        void getGroupMember(String groupId);

    }

}
