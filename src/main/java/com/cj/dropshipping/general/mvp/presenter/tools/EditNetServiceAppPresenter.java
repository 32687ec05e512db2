/*
 * Adds no members to BaseAppPresenter, so its view gets only the base presenter's behaviour.
 */
package com.cj.dropshipping.general.mvp.presenter.tools;

import com.cj.dropshipping.base.BaseAppPresenter;
import com.cj.dropshipping.general.mvp.contract.tools.EditNetServiceContract;

public class EditNetServiceAppPresenter extends BaseAppPresenter<EditNetServiceContract.View> implements EditNetServiceContract.Presenter {
}
