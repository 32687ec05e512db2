package com.cj.accountmoudle.ui.mvp.presnter;

import com.cj.accountmoudle.api.BaseAccountPresenter;
import com.cj.accountmoudle.ui.mvp.contract.RoleEditContract;

/**
 * The role screen gets its menus with the intent and requests nothing.
 */
public class RoleEditPresenter extends BaseAccountPresenter<RoleEditContract.View> implements RoleEditContract.Presenter {
}
