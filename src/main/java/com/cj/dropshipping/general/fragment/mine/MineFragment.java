/*
 * Drives the account ("mine") tab: it shows profile, membership tier, member number, company,
 * wallet balance, sales level and badge counts, and turns taps on its rows into screen launches.
 * Data requests go through the presenter, and results come back via the MineContract.View
 * callbacks that fill the views. A few fields carry state between those callbacks: bHideMoney
 * decides whether the balance is shown and fetched, userName flows from showMineInfo into the
 * sales-level callbacks, id_2 holds the member number for copying, and isRestrictWithDraw gates
 * the withdrawal screen. initViews must bind the views before any callback or resume logic touches
 * them, which is why onResume re-runs it when the balance view is still unbound.
 */
package com.cj.dropshipping.general.fragment.mine;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cj.accountmoudle.dataCore.UserDataManager;
import com.cj.accountmoudle.dataCore.bean.pojo.UserInfoBean;
import com.cj.accountmoudle.ui.view.CommonAvatarView;
import com.cj.dropshipping.R;
import com.cj.dropshipping.dataCore.bean.pojo.pay.WalletInfoResponse;
import com.cj.dropshipping.dataCore.bean.pojo.user.LazadaTokenRemindResponse;
import com.cj.dropshipping.dataCore.bean.pojo.user.MineSalesLevelResponse;
import com.cj.dropshipping.general.activity.forum.login.ForumLoginGuideActivity;
import com.cj.dropshipping.general.activity.forum.mine.ForumMineActivity;
import com.cj.dropshipping.general.activity.main.MainActivity;
import com.cj.dropshipping.general.activity.main.authorization.AuthorizationActivity;
import com.cj.dropshipping.general.activity.main.connect.index.ConnectShopActivity;
import com.cj.dropshipping.general.activity.main.mine.SettingActivity;
import com.cj.dropshipping.general.activity.main.mine.inventory.MineInventoryActivity;
import com.cj.dropshipping.general.activity.main.subscribe.ManageSubscribeCategoryActivity;
import com.cj.dropshipping.general.activity.main.ticket.TicketActivity;
import com.cj.dropshipping.general.activity.order.zf.OrderZFMainTypeActivity;
import com.cj.dropshipping.general.activity.product.BrowseHistoryActivity;
import com.cj.dropshipping.general.activity.product.ProductMyActivity;
import com.cj.dropshipping.general.activity.product.list.ProductListHistoryActivity;
import com.cj.dropshipping.general.activity.wallet.WalletChargeActivity;
import com.cj.dropshipping.general.activity.wallet.WalletMainActivity;
import com.cj.dropshipping.general.activity.wallet.WalletWithdrawalActivity;
import com.cj.dropshipping.general.activity.web.WebViewActivity;
import com.cj.dropshipping.general.dialog.LazadaTokenOverDialog;
import com.cj.dropshipping.general.mvp.contract.main.mine.MineContract;
import com.cj.dropshipping.general.mvp.presenter.main.mine.MineAppPresenter;
import com.cj.dropshipping.reactNative.activeties.DefaultRNActivity;
import com.cj.order.ui.activity.OrderDropshipMainAllActivity;
import com.cj.videoplayer.ui.VideoMineActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

import moudle.cj.common.Constants;
import moudle.cj.common.base.activity.BaseCenterActivity;
import moudle.cj.common.base.fragment.BaseFragment;
import moudle.cj.common.dataCore.sp.SPHelper;
import moudle.cj.common.ui.dialog.NormalSingleRemindDialog;
import moudle.cj.common.utils.CommonUtils;
import moudle.cj.common.utils.MathUtils;
import moudle.cj.common.utils.OnNoDoubleViewClickListener;
import moudle.cj.common.utils.ToastHelper;

/**
 * The presenter type parameter supplies mPresenter, and implementing MineContract.View lets that
 * presenter push each loaded result into the show* methods below.
 */
@SuppressLint({"NonConstantResourceId"})
public class MineFragment extends BaseFragment<MineAppPresenter> implements MineContract.View {

    // Pull-to-refresh reloads the profile, and the wallet only while the balance is revealed;
    // getDataFinish stops the spinner.
    SmartRefreshLayout mRefreshLayout;

    TextView saleAmountView;
    TextView sourcingAmountView;
    TextView pointAmountView;
    TextView tv_count;
    // tv_account_balance holds the real figure and tv_account_balance_hide the masked placeholder;
    // exactly one of them is visible, chosen by bHideMoney, while tv_account_eye and iv_account
    // show the matching toggle label and icon.
    TextView tv_account_balance, tv_account_balance_hide, tv_account_eye, tv_plus;
    TextView usernameInputView, cjNumView, comName;
    TextView userLevel;
    CommonAvatarView headImageView;
    View com_line;
    LinearLayout idLayout;
    LinearLayout comLayout;
    LinearLayout headLayout;
    View headSpaceView;
    ImageView ic_vip, iv_account, iv_plus;
    // Starts true, so the balance stays masked and getWalletInfo is not called until the eye icon
    // is tapped; only the iv_account branch of onListItemClicked flips it.
    private boolean bHideMoney = true;
    // Written by showMineInfo and read by showSalesLevel and showSalesLevelFailed, so the name
    // label reflects whatever profile result arrived before the sales-level result.
    private String userName;
    // Copied from the latest wallet response; a value of 1 stops the withdrawal screen from
    // opening. It stays 0 until wallet info has loaded.
    private int isRestrictWithDraw;


    // Every id looked up in initViews and initClick must exist in this layout, or findViewById
    // returns null for it.
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine_new;
    }

    // Hook from the base fragment; all view binding and the startup requests happen through
    // initViews.
    @Override
    protected void initEventAndData() {
        initViews();
    }

    // Public so it can be reached from outside; inside this class it is wired to the settings icon
    // in initViews.
    public void goSetting() {
        startActivity(new Intent(getActivity(), SettingActivity.class));
    }

    // Binds views from the fragment root, attaches listeners and then fires two startup requests.
    // It can run from both initEventAndData and onResume, and each run repeats queryCogs and
    // getShopAuthReminder.
    private void initViews() {
        View view = getView();
        if (view != null) {
            headSpaceView = view.findViewById(R.id.headSpaceView);
            tv_count = view.findViewById(R.id.tv_count);
            tv_account_balance = view.findViewById(R.id.tv_account_balance);
            tv_account_balance_hide = view.findViewById(R.id.tv_account_balance_hide);
            saleAmountView = view.findViewById(R.id.saleAmountView);
            sourcingAmountView = view.findViewById(R.id.sourcingAmountView);
            pointAmountView = view.findViewById(R.id.pointAmountView);
            usernameInputView = view.findViewById(R.id.usernameInputView);
            cjNumView = view.findViewById(R.id.cjNumView);
            comName = view.findViewById(R.id.comName);
            userLevel = view.findViewById(R.id.userLevel);
            mRefreshLayout = view.findViewById(R.id.refreshLayout);
            headImageView = view.findViewById(R.id.headImageView);
            ic_vip = view.findViewById(R.id.ic_vip);
            iv_account = view.findViewById(R.id.iv_account);
            tv_account_eye = view.findViewById(R.id.tv_account_eye);
            iv_plus = view.findViewById(R.id.iv_plus);
            tv_plus = view.findViewById(R.id.tv_plus);
            headLayout = view.findViewById(R.id.headLayout);
            idLayout = view.findViewById(R.id.idLayout);
            comLayout = view.findViewById(R.id.comLayout);
            com_line = view.findViewById(R.id.com_line);
            view.findViewById(R.id.mineSettingView).setOnClickListener(clickedView -> goSetting());

            // Row listeners are attached only when the root view exists, together with the view
            // lookups above.
            initClick(view);
        }

        // The spacer above the header is shown only on API level VANILLA_ICE_CREAM and above and
        // collapsed on older releases.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM){
            headSpaceView.setVisibility(View.VISIBLE);
        }else{
            headSpaceView.setVisibility(View.GONE);
        }

        // Mirrors the reload in onViewResume: profile always, wallet only when the balance is
        // revealed, so a masked balance is never fetched.
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            mPresenter.getMineInfo();
            if (!bHideMoney) {
                mPresenter.getWalletInfo();
            }
        });
        // Opens an in-app web page whose URL is the prime-pay base URL with the current token
        // appended directly, and an empty title.
        iv_plus.setOnClickListener(new OnNoDoubleViewClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                WebViewActivity.startActivityInstance(getActivity(), "", Constants.BASE_URL_PRIME_PAY + Constants.token);
            }
        });
        // Copies the member number to the clipboard and shows a toast; the tap does nothing while
        // id_2 is null or empty, because TextUtils.isEmpty covers both.
        idLayout.setOnClickListener(new OnNoDoubleViewClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (!TextUtils.isEmpty(id_2)) {
                    CommonUtils.copyClipBoardText(id_2);
                    ToastHelper.successWithicon(getString(com.cj.order.R.string.order_toast_copied_successfully));
                }
            }
        });
        // These requests run once per initViews call; their answers come back through View
        // callbacks such as showLazadaShope.
        mPresenter.queryCogs();
        mPresenter.getShopAuthReminder();

    }

    // Re-applies the eye-toggle state to all four balance views so they match bHideMoney after
    // returning to the tab; the same four lines appear in the iv_account branch and must stay in
    // sync.
    @Override
    public void onResume() {
        super.onResume();
        // If the views were never bound, for example when initEventAndData has not run yet, bind
        // them here before they are dereferenced below.
        if (tv_account_balance == null) {
            initViews();
        }
        tv_account_balance.setVisibility(bHideMoney ? View.GONE : View.VISIBLE);
        tv_account_balance_hide.setVisibility(bHideMoney ? View.VISIBLE : View.GONE);
        iv_account.setImageResource(bHideMoney ? R.mipmap.ic_inventory_hide : R.mipmap.ic_inventory_show);
        tv_account_eye.setText(bHideMoney ? R.string.label_show : R.string.label_hide);
    }

    // When no user is logged in, the host MainActivity is sent back to its index screen and no
    // request is made. Otherwise cached values fill the screen at once, and the fresh profile
    // request replaces them via showMineInfo.
    @Override
    protected void onViewResume() {
        super.onViewResume();
        FragmentActivity currentActivity = getActivity();
        if (!UserDataManager.instance().bUserLogin()) {
            if (currentActivity instanceof MainActivity) {
                ((MainActivity) currentActivity).goIndex();
            }
            return;
        }
        String companyName = UserDataManager.instance().getUserInfo().getCompanyName();
        String cjNum = SPHelper.getSpHelper().getCjNum();
        // id_2 is only overwritten with a non-empty cached number, so a previously copyable value
        // survives an empty cache while the label shows "---".
        if (!TextUtils.isEmpty(cjNum)) {
            cjNumView.setText(cjNum);
            id_2 = cjNum;
        } else {
            cjNumView.setText("---");
        }
        // The company row and its divider are shown or hidden together; the same rule is applied
        // again in showMineInfo.
        if (!TextUtils.isEmpty(companyName)) {
            comName.setText(companyName);
            comLayout.setVisibility(View.VISIBLE);
            com_line.setVisibility(View.VISIBLE);
        } else {
            comLayout.setVisibility(View.GONE);
            com_line.setVisibility(View.GONE);
            comName.setText("---");
        }
        mPresenter.getMineInfo();
        if (!bHideMoney) {
            mPresenter.getWalletInfo();
        }
        // The ticket badge is refreshed only when the host is MainActivity. For example, a count
        // of 150 shows "99+", 5 shows "5", and 0 or less hides the badge.
        if (currentActivity instanceof MainActivity) {
            int countNum = ((MainActivity) currentActivity).getTicketInfoCount();
            if (countNum > 99) {
                tv_count.setText("99+");
                tv_count.setVisibility(View.VISIBLE);
            } else if (countNum > 0) {
                tv_count.setText(String.valueOf(countNum));
                tv_count.setVisibility(View.VISIBLE);
            }else {
                tv_count.setVisibility(View.GONE);
            }
        }
    }

    // A null bean is ignored, so views keep their earlier or cached values.
    @Override
    public void showMineInfo(UserInfoBean.ResultBean bean) {
        if (bean == null) {
            return;
        }
        setNoneTextLabel(pointAmountView,"" + bean.getTotalIntegral());
        String showName = bean.getFullName();
        // Falls back to the login name when the full name is empty; this value later goes into the
        // name label through the sales-level callbacks.
        userName = TextUtils.isEmpty(showName) ? UserDataManager.instance().getUserInfo().getLoginName() : showName;

        //头像、名称
        headImageView.update(bean.getImg(), userName);

        // Tier matching ignores case; an empty level or "Free" maps to the first tier. A value
        // that matches none of the four branches leaves the icon and label from the previous state
        // unchanged.
        if (TextUtils.isEmpty(bean.getVipLevel()) || "Free".equalsIgnoreCase(bean.getVipLevel())) {
            iv_plus.setImageResource(R.mipmap.ic_mine_vip1);
            tv_plus.setText(R.string.label_level_free);
        } else if ("Plus".equalsIgnoreCase(bean.getVipLevel())) {
            iv_plus.setImageResource(R.mipmap.ic_mine_vip2);
            tv_plus.setText(R.string.label_level_plus);
        } else if ("Prime".equalsIgnoreCase(bean.getVipLevel())) {
            iv_plus.setImageResource(R.mipmap.ic_mine_vip3);
            tv_plus.setText(R.string.label_level_prime);
        } else if ("Advanced".equalsIgnoreCase(bean.getVipLevel())) {
            iv_plus.setImageResource(R.mipmap.ic_mine_vip4);
            tv_plus.setText(R.string.label_level_advanced);
        }


        //会员ID
        if (!TextUtils.isEmpty(bean.getNum())) {
            // The server number replaces the cached one shown in onViewResume; when it is empty
            // the label shows "---", but id_2 keeps its previous value.
            cjNumView.setText(bean.getNum());
            id_2 = bean.getNum();
        } else {
            cjNumView.setText("---");
        }

        //公司名称
        if (!TextUtils.isEmpty(bean.getCompanyName())) {
            comName.setText(bean.getCompanyName());
            comLayout.setVisibility(View.VISIBLE);
            com_line.setVisibility(View.VISIBLE);
        } else {
            comLayout.setVisibility(View.GONE);
            com_line.setVisibility(View.GONE);
            comName.setText("---");
        }

        // The notice is considered only when createDate is all digits, parses as a long and has at
        // least 13 characters; for example "12345" fails the length check and nothing is shown.
        final String createDate = bean.getCreateDate();
        if (!TextUtils.isEmpty(createDate)
                && TextUtils.isDigitsOnly(createDate) && CommonUtils.canParseLong(createDate)
                && createDate.length() >= 13) {
           // Both checks compare against fixed millisecond constants: the creation time against
           // the first, and the current clock against the second. The dialog is offered only when
           // both are below.
           if(Long.parseLong(createDate) < 1770134400000L){
               if(System.currentTimeMillis() < 1772553600000L){
                   showAppsDialog();
               }
           }
        }
    }

    // This is a one-shot notice. The flag comes from the app module's SPHelper, written fully
    // qualified because a different SPHelper is imported, and it is cleared before the dialog
    // shows, so later profile loads skip it.
    private void showAppsDialog() {
        if(com.cj.dropshipping.dataCore.sp.SPHelper.getSpHelper().getShowAppsStatus()){
            com.cj.dropshipping.dataCore.sp.SPHelper.getSpHelper().saveShowApps(false);
            new NormalSingleRemindDialog(getActivity())
                    .initDialog("")
                    .setTileAndContent(getString(R.string.text_update_notice),getString(R.string.text_update_notice_detail))
                    .setClickButtonLabel(getString(R.string.text_got_it))
                    .show();
        }
    }

    // A count of 0 or less hides the label; counts above 99 are capped, so 120 shows "99+" and 7
    // shows "7".
    @Override
    public void showMineInfoAmountCount(int amount) {
        sourcingAmountView.setVisibility(amount > 0 ? View.VISIBLE : View.GONE);
        if (amount > 99) {
            setNoneTextLabel(sourcingAmountView,"99+");
        } else {
            setNoneTextLabel(sourcingAmountView,"" + amount);
        }
    }


    // The amount is converted to text with MathUtils.formatString2DotMoneyByFloorMode before being
    // shown.
    @Override
    public void showMineSalesAmount(double amount) {
        setNoneTextLabel(saleAmountView,MathUtils.formatString2DotMoneyByFloorMode(amount));
    }

    // The balance text is the USD currency-symbol string followed by the formatted balance. The
    // restriction flag is stored here so the withdrawal tap can check it later.
    @Override
    public void showWalletInfo(WalletInfoResponse.DataBean data) {
        setNoneTextLabel(tv_account_balance,getString(moudle.cj.common.R.string.currency_symbol_usd) + MathUtils.formatString2DotMoneyByFloorMode(data.getBalance()));
        isRestrictWithDraw = data.getIsRestrictWithDraw();
    }

    // Sets the name label first, even when data is null. With data, vip == 1 shows the VIP badge
    // and hides the level; otherwise the level reads "LV" plus the money level, e.g. 3 gives
    // "LV3". The total sales then go to showMineSalesAmount.
    @Override
    public void showSalesLevel(MineSalesLevelResponse.DateBean data) {
        setNoneTextLabel(usernameInputView,userName);
        if (data != null) {
            if (data.getVip() == 1) {
                ic_vip.setVisibility(View.VISIBLE);
                userLevel.setVisibility(View.GONE);
            } else {
                ic_vip.setVisibility(View.GONE);

                userLevel.setVisibility(View.VISIBLE);
                userLevel.setText("LV" + data.getMoneyLevel());
            }

            this.showMineSalesAmount(data.getTotalSalesAmount());
        }
    }

    // On failure, only the name label is filled from userName.
    @Override
    public void showSalesLevelFailed() {
        setNoneTextLabel(usernameInputView,userName);
    }

    // Shows the shop reminder dialog, obtained through getInstance, with the list the presenter
    // delivered.
    @Override
    public void showLazadaShope(List<LazadaTokenRemindResponse.ShopRemindBean> beanList) {
        LazadaTokenOverDialog.getInstance(getActivity()).initDialog(beanList).show();
    }

    // Completes the forum path started in onListItemClicked: after the presenter's
    // getForumLoginInfo succeeds, the id is read from UserDataManager to open the forum profile.
    @Override
    public void showGetForumInfoOkView() {
        ForumMineActivity.startActivityInstance(getActivity(), UserDataManager.instance().getForumLoginInfoBean().getId());
    }

    @Override
    public void showTopicAttentionView() {
        ForumLoginGuideActivity.startActivityInstance(getActivity());
    }

    // Ends the pull-to-refresh animation once the presenter reports that loading is done.
    @Override
    public void getDataFinish() {
        this.mRefreshLayout.finishRefresh();
    }

    // Every id here shares the single dispatcher onListItemClicked, which tells them apart by view
    // id.
    private void initClick(View view) {
        view.findViewById(R.id.listedLayout).setOnClickListener(this::onListItemClicked);
        view.findViewById(R.id.saveLayout).setOnClickListener(this::onListItemClicked);
        view.findViewById(R.id.authorizationLayout).setOnClickListener(this::onListItemClicked);
        view.findViewById(R.id.connectionLayout).setOnClickListener(this::onListItemClicked);
        view.findViewById(R.id.mineVideoLayout).setOnClickListener(this::onListItemClicked);
        view.findViewById(R.id.subscribeLayout).setOnClickListener(this::onListItemClicked);
        view.findViewById(R.id.forumPersonCenterLayout).setOnClickListener(this::onListItemClicked);
        view.findViewById(R.id.asServiceLayout).setOnClickListener(this::onListItemClicked);
        view.findViewById(R.id.orderImportLayout).setOnClickListener(this::onListItemClicked);
        view.findViewById(R.id.tv_withdrawal).setOnClickListener(this::onListItemClicked);
        view.findViewById(R.id.tv_charge).setOnClickListener(this::onListItemClicked);
        view.findViewById(R.id.rl_wallet).setOnClickListener(this::onListItemClicked);
        view.findViewById(R.id.ticketLayout).setOnClickListener(this::onListItemClicked);
        view.findViewById(R.id.sampleLayout).setOnClickListener(this::onListItemClicked);


        view.findViewById(R.id.inventoryLayout).setOnClickListener(this::onListItemClicked);
        view.findViewById(R.id.sourcingLayout).setOnClickListener(this::onListItemClicked);


        view.findViewById(R.id.orderUnpaidView).setOnClickListener(this::onListItemClicked);
        view.findViewById(R.id.iv_account).setOnClickListener(this::onListItemClicked);
        view.findViewById(R.id.orderUnSubmitView).setOnClickListener(this::onListItemClicked);
        view.findViewById(R.id.orderProcessingView).setOnClickListener(this::onListItemClicked);
        view.findViewById(R.id.orderDispatchedView).setOnClickListener(this::onListItemClicked);
        view.findViewById(R.id.browseLayout).setOnClickListener(this::onListItemClicked);
        view.findViewById(R.id.parentOrderNoLayout).setOnClickListener(this::onListItemClicked);
        view.findViewById(R.id.myOrderAllLayout).setOnClickListener(this::onListItemClicked);
        view.findViewById(R.id.helpCenterLayout).setOnClickListener(this::onListItemClicked);
        view.findViewById(R.id.billsLayout).setOnClickListener(this::onListItemClicked);
        view.findViewById(R.id.wholesaleLayout).setOnClickListener(this::onListItemClicked);
        view.findViewById(R.id.depositLayout).setOnClickListener(this::onListItemClicked);
        view.findViewById(R.id.undeliveredLayout).setOnClickListener(this::onListItemClicked);
    }

    // Each branch either sets a component on intent, which is started at the end, or launches its
    // own screen and leaves intent empty; branches that must skip the final step return early.
    // Nothing happens without a context.
    public void onListItemClicked(View view) {
        if (this.getContext() == null) {
            return;
        }
        Intent intent = new Intent();
        if (view.getId() == R.id.walletLayout) {
            intent.setClass(this.getContext(), WalletMainActivity.class);
        } else if (view.getId() == R.id.rl_wallet) {

            intent.setClass(this.getContext(), WalletMainActivity.class);
        } else if (view.getId() == R.id.inventoryLayout) {
            intent.setClass(this.getContext(), MineInventoryActivity.class);
        } else if (view.getId() == R.id.listedLayout) {
            intent.setClass(this.getContext(), ProductListHistoryActivity.class);
        } else if (view.getId() == R.id.orderImportLayout) {
            // Each order entry opens the same activity, passing a different integer to its
            // starter.
            OrderDropshipMainAllActivity.startInstanceActivity(getContext(), 0);
        } else if (view.getId() == R.id.orderUnSubmitView) {
            OrderDropshipMainAllActivity.startInstanceActivity(getContext(), 2);
        } else if (view.getId() == R.id.authorizationLayout) {
            intent.setClass(this.getContext(), AuthorizationActivity.class);
        } else if (view.getId() == R.id.connectionLayout) {
            intent.setClass(this.getContext(), ConnectShopActivity.class);
        } else if (view.getId() == R.id.forumPersonCenterLayout) {
            // This entry requires a forum login. Without a cached forum id, the presenter fetches
            // it and the screen opens later in showGetForumInfoOkView; otherwise the screen opens
            // at once.
            if (!UserDataManager.instance().bUserForumLogin()) {
                return;
            }
            if (TextUtils.isEmpty(UserDataManager.instance().getForumLoginInfoBean().getId())) {
                mPresenter.getForumLoginInfo();
            } else {
                ForumMineActivity.startActivityInstance(getActivity(), UserDataManager.instance().getForumLoginInfoBean().getId());
            }
            return;
        } else if (view.getId() == R.id.subscribeLayout) {
            intent.setClass(this.getContext(), ManageSubscribeCategoryActivity.class);
        } else if (view.getId() == R.id.saveLayout) {
            intent.setClass(this.getContext(), ProductMyActivity.class);
        } else if (view.getId() == R.id.mineVideoLayout) {
            intent.setClass(this.getContext(), VideoMineActivity.class);
        } else if (view.getId() == R.id.undeliveredLayout) {
            // These two entries navigate through ARouter path strings instead of an explicit
            // class; the second also passes the "/disputeList" route as an extra.
            ARouter.getInstance().build("/neworder/activity/ASServiceCenterActivity").navigation();
        } else if (view.getId() == R.id.asServiceLayout) {
            ARouter.getInstance().
                    build("/app/rn/default/ReactActivity").
                    withString(BaseCenterActivity.START_ACTIVITY_INTENT, "/disputeList").
                    navigation();
        } else if (view.getId() == R.id.tv_withdrawal) {
            // Withdrawal is refused with a toast when the wallet response flagged the account as
            // restricted. Before wallet info loads the flag is 0, so the tap proceeds.
            if (isRestrictWithDraw == 1) {
                ToastHelper.normal(getString(R.string.text_your_cj_account_has_been_frozen_due_to));
                return;
            }
            intent.setClass(this.getContext(), WalletWithdrawalActivity.class);
        } else if (view.getId() == R.id.tv_charge) {
            intent.setClass(this.getContext(), WalletChargeActivity.class);
        } else if (view.getId() == R.id.ticketLayout) {
            intent.setClass(this.getContext(), TicketActivity.class);
        } else if (view.getId() == R.id.sampleLayout) {
            OrderZFMainTypeActivity.startInstanceActivity(getContext(), 1);
        } else if (view.getId() == R.id.parentOrderNoLayout) {
            OrderZFMainTypeActivity.startInstanceActivity(getContext(), 2);
        } else if (view.getId() == R.id.wholesaleLayout) {
            OrderZFMainTypeActivity.startInstanceActivity(getContext(), 4);
        } else if (view.getId() == R.id.depositLayout) {
            OrderZFMainTypeActivity.startInstanceActivity(getContext(), 3);
        } else if (view.getId() == R.id.helpCenterLayout) {
            // Opens the help center in the web view using the base fragment's _mActivity, then
            // returns so the shared intent is not used.
            WebViewActivity.startActivityInstance(_mActivity, getString(R.string.label_help_center), Constants.HELP_CENTER_MAIN_URL, false, "FROM_MINE_HELP_CENTER");
            return;
        } else if (view.getId() == R.id.sourcingLayout) {
            goMineSourcing();
        } else if (view.getId() == R.id.myOrderAllLayout) {
            OrderDropshipMainAllActivity.startInstanceActivity(getContext(), 3);
        } else if (view.getId() == R.id.orderUnpaidView) {
            OrderDropshipMainAllActivity.startInstanceActivity(getContext(), 4);
        } else if (view.getId() == R.id.orderDispatchedView) {
            OrderDropshipMainAllActivity.startInstanceActivity(getContext(), 7);
        } else if (view.getId() == R.id.orderProcessingView) {
            OrderDropshipMainAllActivity.startInstanceActivity(getContext(), 6);
        } else if (view.getId() == R.id.billsLayout) {
            intent.setClass(this.getContext(), DefaultRNActivity.class)
                    .putExtra(BaseCenterActivity.START_ACTIVITY_INTENT, "/billList");
        } else if (view.getId() == R.id.browseLayout) {
            intent.setClass(this.getContext(), BrowseHistoryActivity.class);
        } else if (view.getId() == R.id.iv_account) {
            // Flips the mask state. Revealing triggers a wallet fetch so the shown figure is
            // current; the four views are then updated the same way as in onResume.
            bHideMoney = !bHideMoney;
            // balance just became visible: refresh it
            if (!bHideMoney) {
                mPresenter.getWalletInfo();
            }
            tv_account_balance.setVisibility(bHideMoney ? View.GONE : View.VISIBLE);
            tv_account_balance_hide.setVisibility(bHideMoney ? View.VISIBLE : View.GONE);
            iv_account.setImageResource(bHideMoney ? R.mipmap.ic_inventory_hide : R.mipmap.ic_inventory_show);
            tv_account_eye.setText(bHideMoney ? R.string.label_show : R.string.label_hide);
        }
        // A null component means the branch launched its own screen, handled everything inline, or
        // matched no id, so an empty intent is never started.
        if (intent.getComponent() != null) {
            startActivity(intent);
        }
    }

    // Opens the React Native host activity on the "/sourcingList" route; it is skipped when the
    // fragment has no host activity.
    public void goMineSourcing(){

        if (getActivity() != null) {
            Intent intent = new Intent();
            intent.setClass(getActivity(), DefaultRNActivity.class)
                    .putExtra(BaseCenterActivity.START_ACTIVITY_INTENT, "/sourcingList");
            startActivity(intent);
        }

    }

    // Member number last shown, copied by the idLayout tap. It is set from the cache in
    // onViewResume and from the profile in showMineInfo, and is never cleared.
    private String id_2;

}
