/*
 * Edits one user field given as a key and a value. This Presenter extends no base presenter
 * interface.
 */
package com.cj.dropshipping.general.mvp.contract.forum.mine;

import moudle.cj.common.base.mvp.view.BaseView;

public interface ForumEditUserInfoContract {
    interface View extends BaseView {
        void showEditSucceedView();
    }

    interface Presenter {
        void editUserInfo(String key, String value);
    }
}
