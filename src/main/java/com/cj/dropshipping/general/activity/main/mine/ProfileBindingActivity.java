/*
 * Shows the accounts linked for one messaging channel and walks the user through linking a new one
 * with a binding code. The channel comes from the int launch extra: 1 gets Messenger texts and any
 * other value gets WeChat texts. Each resume forces a refresh, which clears the stored code and
 * asks the presenter for both the account list and any existing codes; the replies come back
 * through showBindWhatsApp and showBindCode. When the channel has no code, the generate button
 * asks the presenter for one. showCode then stores it, copies it to the clipboard and swaps in the
 * two buttons that copy it and open the chat target. The shared field code is what both of those
 * buttons put on the clipboard.
 */
package com.cj.dropshipping.general.activity.main.mine;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cj.accountmoudle.dataCore.bean.pojo.GetBindingCodeResponse;
import com.cj.accountmoudle.dataCore.bean.pojo.GetBindingResponse;
import com.cj.accountmoudle.dataCore.bean.pojo.WhatsAppConnectResponse;
import com.cj.dropshipping.R;
import com.cj.dropshipping.dataCore.adapter.BindingAppAdapt;
import com.cj.dropshipping.general.activity.web.WebViewActivity;
import com.cj.dropshipping.general.dialog.NormalRemindWaBindResultDialog;
import com.cj.dropshipping.general.mvp.contract.main.mine.BindAppContract;
import com.cj.dropshipping.general.mvp.presenter.main.mine.BindAppPresenter;
import com.cj.dropshipping.utils.CommonUtils;
import com.cj.dropshipping.utils.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

import moudle.cj.common.Constants;
import moudle.cj.common.base.activity.BaseRefreshActivity;
import moudle.cj.common.ui.dialog.NormalRemindDialog;
import moudle.cj.common.utils.DpPxUtils;
import moudle.cj.common.utils.OnNoDoubleViewClickListener;
import moudle.cj.common.utils.ToastHelper;

public class ProfileBindingActivity extends BaseRefreshActivity<BindAppPresenter> implements BindAppContract.View {

    /**
     * Package name checked for installation, to choose between opening the Messenger app and
     * opening a web page.
     */
    final String MESSENGER = "com.facebook.orca";
    final String WECHAT = "com.tencent.mm";
    TextView hintView;
    View spaceView;
    TextView nextView;
    TextView copy2View;
    /**
     * Channel read from the launch extra, defaulting to 1. It is compared with 1 and 2 throughout
     * and sent to the presenter when generating a code or unbinding.
     */
    private int chanel;
    /**
     * Binding code for the current channel. It is set by showCode or showBindCode, cleared on each
     * refresh, and copied by both the next and copy buttons.
     */
    private String code;
    TextView generateView;

    @Override
    protected int getLayoutId() {
        // Window styling is applied here alongside supplying the layout: a transparent status bar
        // and bottom padding the height of the navigation bar.
        StatusBarUtils.modifyStatusBarTransparent(this.getWindow());
        StatusBarUtils.setContentBottomPadding(this, DpPxUtils.dip2px(StatusBarUtils.getNavigationBarHeight(this)));
        return R.layout.activity_profile_binding;
    }

    @Override
    protected void initEventAndData() {
        super.initEventAndData();
        spaceView = findViewById(R.id.spaceView);
        nextView = findViewById(R.id.nextView);
        copy2View = findViewById(R.id.copy2View);
        generateView = findViewById(R.id.generateView);
        hintView = findViewById(R.id.hintView);
        // The spacer takes the status bar's height because getLayoutId made the status bar
        // transparent.
        CommonUtils.fixStatusBarHeight(spaceView);
        // A missing extra means channel 1.
        chanel = getIntent().getIntExtra(START_ACTIVITY_INTENT, 1);
        if (chanel == 1) {
            setTitle(getString(R.string.label_messenger));
            hintView.setText(getString(R.string.label_connect_messenger_hint));
        } else {
            setTitle(getString(R.string.label_wechat));
            hintView.setText(getString(R.string.label_connect_wechat_hint));
        }
        // Only pull-to-refresh is used; load more is turned off, which matches the empty
        // getLoadMoreData.
        getmRefreshLayout().setEnableLoadMore(false);
        // The next button only shows a channel-specific toast and copies the code. It is also the
        // fallback whenever opening the chat target throws.
        nextView.setOnClickListener(new OnNoDoubleViewClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (chanel == 1) {
                    ToastHelper.normal(getString(R.string.label_copied_please_messenger));
                } else {
                    ToastHelper.normal(getString(R.string.label_copied_please_wechat));
                }
                moudle.cj.common.utils.CommonUtils.copyClipBoardText(code);
            }
        });

        copy2View.setOnClickListener(new OnNoDoubleViewClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // The code is copied first, so it is on the clipboard whichever target ends up
                // opening.
                moudle.cj.common.utils.CommonUtils.copyClipBoardText(code);
                if (chanel == 1) {
                    // With the app installed, a messenger user URI is built by appending the
                    // numeric id; otherwise a web page with the same numeric id is opened.
                    boolean bInstall = moudle.cj.common.utils.CommonUtils.checkAPPInstall(MESSENGER, ProfileBindingActivity.this);
                    if (bInstall) {
                        try {
                            Uri uri = ContentUris.withAppendedId(Uri.parse("fb-messenger://user/"), Long.parseLong("100000000000001"));
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                            nextView.callOnClick();
                        }
                    } else {
                        try {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/messages/t/100000000000001"));
                            intent.setData(Uri.parse("https://www.facebook.com/messages/t/100000000000001"));
                            startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                            nextView.callOnClick();
                        }
                    }
                } else {
                    // Any channel other than 1 opens the configured WeChat binding URL in a viewer
                    // activity.
                    String url = Constants.defaultServiceAddress.BASE_URL_BINDING_WECHAT;
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        intent.setData(Uri.parse(url));
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                        nextView.callOnClick();
                    }
                }
            }
        });

        generateView.setOnClickListener(new OnNoDoubleViewClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // The presenter answers through showCode.
                mPresenter.generateBindCode(chanel);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshing on every resume reloads the bindings and the code, for example after
        // returning from the chat app.
        autoEnforceRefresh();
    }

    /**
     * Created lazily in getAdapt; showBindWhatsApp uses it directly, so getAdapt must have run
     * first.
     */
    private BindingAppAdapt mAdapter;

    @Override
    public BaseQuickAdapter getAdapt() {
        if (mAdapter == null) {
            mAdapter = new BindingAppAdapt(new ArrayList<>()) {
                @Override
                protected void onDelete(GetBindingResponse.DataBean resultBean) {
                    // The dialog text lists what the user loses, with Messenger or WeChat wording
                    // depending on the channel.
                    String reason1 = "1. Log in via Messenger.\n";
                    String reason2 = "2. Directly communicate with your agent via Messenger.";
                    if (chanel != 1) {
                        reason1 = "1. Log in via WeChat.\n";
                        reason2 = "2. Directly communicate with your agent via WeChat.";
                    }
                    // The dialog is built once and reused. Its text depends only on chanel, which
                    // is assigned once in initEventAndData, so the reused text stays correct.
                    if (unBindDialog == null) {
                        unBindDialog = NormalRemindDialog.getInstance(ProfileBindingActivity.this).initDialog("")
                                .setContentGravityStart().setTileAndContent("Are you sure to disconnect?", "Once disconnected, you may not be able to:\n" + reason1 + reason2);
                    }
                    // The listener is replaced on every delete, so confirming unbinds the item
                    // that was just tapped rather than one captured earlier.
                    unBindDialog.setClickListener(new NormalRemindDialog.OnDialogClickLisener() {
                        @Override
                        public void onConfirmClick() {
                            mPresenter.unBindingAccount(chanel, resultBean.getId());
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
        // Cleared so showBindCode can tell whether the server still holds a code; if it holds
        // none, the generate button is shown again.
        code = "";
        // Two independent requests: the account list goes to showBindWhatsApp, and the existing
        // codes go to showBindCode.
        mPresenter.getData();
        mPresenter.getBindingCode();
    }

    @Override
    public void getLoadMoreData() {

    }

    @Override
    public void showBindWhatsApp(GetBindingResponse.Data data) {
        // Channel 2 reads the WeChat list and channel 1 the Messenger list. A null or empty
        // response clears the list, and any other channel value leaves it unchanged.
        if (chanel == 2) {
            if (data != null && !CommonUtils.listIsEmpty(data.getWxAccountList())) {
                mAdapter.setNewData(data.getWxAccountList());
            } else {
                mAdapter.setNewData(new ArrayList<>());
            }
        } else if (chanel == 1) {
            if (data != null && !CommonUtils.listIsEmpty(data.getMessengerAccountList())) {
                mAdapter.setNewData(data.getMessengerAccountList());
            } else {
                mAdapter.setNewData(new ArrayList<>());
            }
        }
    }

    @Override
    public void showCode(String code) {
        // Reset first, so an empty response leaves no stale code; the buttons only change when a
        // non-empty code arrives.
        this.code = "";
        if (!TextUtils.isEmpty(code)) {
            this.code = code;
            // The new code goes straight to the clipboard, which is what the following toast tells
            // the user.
            moudle.cj.common.utils.CommonUtils.copyClipBoardText(code);
            generateView.setVisibility(View.GONE);
            nextView.setVisibility(View.VISIBLE);
            copy2View.setVisibility(View.VISIBLE);
            if (chanel == 1) {
                ToastHelper.normal(getString(R.string.label_copied_generated_please_messenger));
            } else {
                ToastHelper.normal(getString(R.string.label_copied_generated_please_wechat));
            }
        }
    }

    @Override
    public void showBindCode(List<GetBindingCodeResponse.DataBean> codeList) {
        // Picks the first non-null entry whose channel matches and whose code is non-empty, then
        // shows the copy buttons and returns. For example, with entries {2,"A"} and {1,"B"} and
        // chanel 1, "B" is picked.
        if (!CommonUtils.listIsEmpty(codeList)) {
            for (GetBindingCodeResponse.DataBean codeBean : codeList) {
                if (codeBean == null) continue;
                if (codeBean.getChannel() == chanel && !TextUtils.isEmpty(codeBean.getCode())) {
                    code = codeBean.getCode();
                    generateView.setVisibility(View.GONE);
                    nextView.setVisibility(View.VISIBLE);
                    copy2View.setVisibility(View.VISIBLE);
                    return;
                }
            }
        }
        // No matching entry: generate is shown only if no code is held, so a code that showCode
        // set in the meantime keeps its buttons.
        if (TextUtils.isEmpty(code)) {
            generateView.setVisibility(View.VISIBLE);
            nextView.setVisibility(View.GONE);
            copy2View.setVisibility(View.GONE);
        }
    }


    @Override
    public void showFail(WhatsAppConnectResponse.DataBean data) {
        // Null data shows nothing. The dialog's confirm opens the WhatsApp login URL with "2"
        // appended in a web view, but only while the activity is not finishing.
        if (data != null) {
            NormalRemindWaBindResultDialog.getInstance(ProfileBindingActivity.this).initDialog("")
                    .setResultData(data).setClickListener(new NormalRemindWaBindResultDialog.OnDialogClickLisener() {
                        @Override
                        public void onConfirmClick() {
                            if (!ProfileBindingActivity.this.isFinishing()) {
                                WebViewActivity.startActivityInstance(ProfileBindingActivity.this, "", Constants.defaultServiceAddress.BASE_URL_LOGIN_WHATSAPP + "2");
                            }
                        }
                    }).show();
        }
    }


    NormalRemindDialog unBindDialog;

    /**
     * chanel goes into the extra that initEventAndData reads: 1 for Messenger, and 2 for the
     * WeChat account list.
     */
    public static void startActivityInstance(Activity activity, int chanel) {
        activity.startActivity(new Intent(activity, ProfileBindingActivity.class)
                .putExtra(START_ACTIVITY_INTENT, chanel));
    }

}
