/*
 * Lists the WhatsApp accounts linked to the user and lets them link more, up to a maximum, or
 * unlink one. The maximum is requested from the presenter during setup, kept in max and saved
 * through SPHelper; the saved value is read back if the reply has not arrived yet. Each resume
 * reloads the list. The next button does nothing until a list has arrived, and after that it opens
 * the WhatsApp login web page only while the list is below the maximum. The login flow's result
 * arrives as a sticky WhatsAppCodeEvent, whose bind code is handed to the presenter to finish
 * linking. Unlink failures are shown through dialogs, with a separate one for an account that has
 * no email.
 */
package com.cj.dropshipping.general.activity.main.mine;

import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cj.accountmoudle.dataCore.bean.pojo.WhatsAppConnectResponse;
import com.cj.accountmoudle.dataCore.bean.pojo.WhatsAppResponse;
import com.cj.dropshipping.R;
import com.cj.dropshipping.dataCore.adapter.WhatsAppAdapt;
import com.cj.dropshipping.dataCore.sp.SPHelper;
import com.cj.dropshipping.general.activity.web.WebViewActivity;
import com.cj.dropshipping.general.dialog.NormalRemindWaBindResultDialog;
import com.cj.dropshipping.general.mvp.contract.main.mine.ProfileWhatsAppContract;
import com.cj.dropshipping.general.mvp.presenter.main.mine.ProfileWhatsAppPresenter;
import com.cj.dropshipping.utils.CommonUtils;
import com.cj.dropshipping.utils.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

import moudle.cj.common.Constants;
import moudle.cj.common.base.activity.BaseRefreshActivity;
import moudle.cj.common.dataCore.event.WhatsAppCodeEvent;
import moudle.cj.common.ui.dialog.NormalRemindDialog;
import moudle.cj.common.ui.dialog.NormalSingleRemindDialog;
import moudle.cj.common.utils.DpPxUtils;
import moudle.cj.common.utils.OnNoDoubleViewClickListener;
import moudle.cj.common.utils.ToastHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ProfileWhatsAppActivity extends BaseRefreshActivity<ProfileWhatsAppPresenter> implements ProfileWhatsAppContract.View {
    View spaceView;
    /**
     * Link limit; 0 means it is not known yet.
     */
    private int max;
    /**
     * Set once a list has loaded, so the count check compares against real data.
     */
    private boolean bGet;

    @Override
    protected int getLayoutId() {
        StatusBarUtils.modifyStatusBarTransparent(this.getWindow());
        StatusBarUtils.setContentBottomPadding(this, DpPxUtils.dip2px(StatusBarUtils.getNavigationBarHeight(this)));
        return R.layout.activity_profile_whats_app;
    }

    @Override
    protected void initEventAndData() {
        super.initEventAndData();
        spaceView = findViewById(R.id.spaceView);
        CommonUtils.fixStatusBarHeight(spaceView);
        setTitle(getString(R.string.label_whatsapp));
        getmRefreshLayout().setEnableLoadMore(false);
        findViewById(R.id.nextView).setOnClickListener(new OnNoDoubleViewClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (!bGet) {
                    return;
                }
                // Falls back to the saved limit; if that is also 0 or less, nothing happens. With
                // max 3, two items open the page and three items show the cap toast.
                if (max == 0) {
                    max = SPHelper.getSpHelper().getWhatsAppMax();
                }
                if (max > 0 && mAdapter.getItemCount() < max) {
                    WebViewActivity.startActivityInstance(ProfileWhatsAppActivity.this, "", Constants.defaultServiceAddress.BASE_URL_LOGIN_WHATSAPP + "2");
                } else if (max > 0 && mAdapter.getItemCount() >= max) {
                    ToastHelper.normal("The number of bindings to WhatsApp is capped.");
                }
            }
        });
        // The reply arrives in showMax.
        mPresenter.getWhatsAppMaxNum();
    }

    @Override
    protected void onResume() {
        super.onResume();
        autoEnforceRefresh();
    }

    @Override
    public void getLoadMoreData() {

    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registering here delivers any sticky event posted while the screen was away; the
        // matching unregister happens on detach.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onWALoginEvent(WhatsAppCodeEvent event) {
        if (event != null && !TextUtils.isEmpty(event.getBindCode())) {
            // Removing the sticky event keeps it from being delivered again on the next register,
            // which would submit the same bind code twice.
            EventBus.getDefault().removeStickyEvent(event);
            mPresenter.customerBindWhatsApp(event.getBindCode());
        }
    }

    private WhatsAppAdapt mAdapter;

    @Override
    public BaseQuickAdapter getAdapt() {
        if (mAdapter == null) {
            mAdapter = new WhatsAppAdapt(new ArrayList<>()) {
                @Override
                protected void onDelete(WhatsAppResponse.DataBean resultBean) {
                    if (unBindDialog == null) {
                        unBindDialog = NormalRemindDialog.getInstance(ProfileWhatsAppActivity.this).initDialog("")
                                .setContentGravityStart().setTileAndContent("Are you sure to disconnect?", "Once disconnected, you may not be able to:\n1. Log in via WhatsApp.\n2. Directly communicate with your agent via WhatsAPP.\n3. Get subscription updates instantly via WhatsApp.");
                    }
                    unBindDialog.setClickListener(new NormalRemindDialog.OnDialogClickLisener() {
                        @Override
                        public void onConfirmClick() {
                            // The presenter receives the whole bean; its failure paths lead to
                            // showUnBindFail or showBindEmail.
                            mPresenter.customerUnbindWhatsApp(resultBean);
                        }
                    });
                    unBindDialog.show();
                }
            };
        }
        return mAdapter;
    }

    @Override
    protected void getReFreshData() {
        mPresenter.getData();
    }

    @Override
    public void showBindWhatsApp(List<WhatsAppResponse.DataBean> dataBeans) {
        // Replaces the list and enables the next button's count check.
        mAdapter.setNewData(dataBeans);
        bGet = true;
    }

    NormalRemindDialog unBindDialog;
    NormalSingleRemindDialog failDialog;

    @Override
    public void showMax(int max) {
        this.max = max;
        // Persisted so a later visit has a limit before its own request returns.
        SPHelper.getSpHelper().saveWhatsAppMax(max);
    }

    @Override
    public void showUnBindFail() {
        // Built once and reused, since its text never changes.
        if (failDialog == null) {
            failDialog = NormalSingleRemindDialog.getInstance(ProfileWhatsAppActivity.this)
                    .initDialog("").setTileAndContent("Disconnection Failed", "Reasons:\n1. Orders fulfillment in progress.\n2. Account balance remained.\n\nIf you insist on disconnecting your WhatsApp, please reconnect your CJ account to an unregistered email before trying again.");
        }
        failDialog.show();
    }

    NormalRemindDialog bindEmailDialog;

    @Override
    public void showBindEmail() {
        if (bindEmailDialog == null) {
            String hint = "Unlinking failed. Your account has not been linked to an email.\n";
            bindEmailDialog = NormalRemindDialog.getInstance(ProfileWhatsAppActivity.this)
                    .initDialog("").setClickButtonLabel("", "Link")
                    .setTileAndContent("Note", hint);
        }
        // Confirm navigates through ARouter to the account verify-bind route.
        bindEmailDialog.setClickListener(new NormalRemindDialog.OnDialogClickLisener() {
            @Override
            public void onConfirmClick() {
                ARouter.getInstance().build("/account/VerifyBindActivity").navigation();
            }
        });
        bindEmailDialog.show();
    }

    @Override
    public void showFail(WhatsAppConnectResponse.DataBean data) {
        // Null data shows nothing; confirm reopens the WhatsApp login page unless the activity is
        // finishing.
        if (data != null) {
            NormalRemindWaBindResultDialog.getInstance(ProfileWhatsAppActivity.this).initDialog("")
                    .setResultData(data).setClickListener(new NormalRemindWaBindResultDialog.OnDialogClickLisener() {
                        @Override
                        public void onConfirmClick() {
                            if (!ProfileWhatsAppActivity.this.isFinishing()) {
                                WebViewActivity.startActivityInstance(ProfileWhatsAppActivity.this, "", Constants.defaultServiceAddress.BASE_URL_LOGIN_WHATSAPP + "2");
                            }
                        }
                    }).show();
        }
    }

}
