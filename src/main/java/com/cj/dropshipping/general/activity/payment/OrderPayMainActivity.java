/*
 * Renders the payment screen for one order and sends the chosen payment to the presenter.
 * initEventAndData reads the OrderPayInfo and the bDaiFaOrder flag from the intent and starts
 * loading through the presenter, whose results come back through the view callbacks.
 * showWalletBalancePayInfo sets up the wallet section and, on its first call, picks the default
 * method through onPayMethod, the same handler used for SelectPaymentMethodEvent. The pay button
 * first checks the policy box and the repeat-payment result, then doPay switches on payEnum to the
 * matching presenter call, with getSendPayRequest filling one reused request object. Web payment
 * results arrive as sticky EventBus events, and the proof-photo and authorization screens return
 * through onActivityResult; success posts PaySuccEvent and finishes.
 */
package com.cj.dropshipping.general.activity.payment;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.IBinder;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStub;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.cj.accountmoudle.dataCore.UserDataManager;
import com.cj.dropshipping.R;
import com.cj.dropshipping.R2;
import com.cj.dropshipping.dataCore.bean.events.SelectPaymentMethodEvent;
import com.cj.dropshipping.dataCore.bean.events.WebPayEvent;
import com.cj.dropshipping.dataCore.bean.pojo.pay.CJBankInfoResponse;
import com.cj.dropshipping.dataCore.bean.pojo.pay.GetCheckoutUrlResponse;
import com.cj.dropshipping.dataCore.bean.pojo.pay.PayMethodEnumInfo;
import com.cj.dropshipping.dataCore.bean.pojo.pay.WalletBalancePayInfoResponse;
import com.cj.dropshipping.dataCore.bean.pojo.pay.WalletPayoneerAuthResponse;
import com.cj.dropshipping.dataCore.bean.request.SendPayRequest;
import com.cj.dropshipping.general.activity.wallet.WalletPayoneerAuthGuideActivity;
import com.cj.dropshipping.general.activity.web.PaymentWebViewActivity;
import com.cj.dropshipping.general.dialog.SingleImagePreviewDialog;
import com.cj.dropshipping.general.mvp.contract.payment.OrderPayConstract;
import com.cj.dropshipping.general.mvp.presenter.payment.OrderPayMainAppPresenter;
import com.cj.dropshipping.utils.AdjustResizeInvalidAssitant;
import com.cj.dropshipping.utils.CommonUtils;
import com.cj.dropshipping.utils.LocalDataUtils;
import com.cj.dropshipping.utils.StatusBarUtils;
import com.cj.dropshipping.utils.ViewUtils;
import com.cj.dropshipping.view.ExSwitch;
import com.jakewharton.rxbinding2.view.RxView;
import com.orhanobut.logger.Logger;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import moudle.cj.common.Constants;
import moudle.cj.common.base.activity.BaseWithErrorViewActivity;
import moudle.cj.common.dataCore.event.PaySuccessEvent;
import moudle.cj.common.dataCore.event.SubmitPurchaseEvent;
import moudle.cj.common.dataCore.pojo.pay.OrderPayInfo;
import moudle.cj.common.dataCore.pojo.pay.PaySuccEvent;
import moudle.cj.common.function.Glide4Engine;
import moudle.cj.common.ui.dialog.NormalRemindDialog;
import moudle.cj.common.ui.dialog.NormalSingleRemindDialog;
import moudle.cj.common.utils.DpPxUtils;
import moudle.cj.common.utils.FileUtils;
import moudle.cj.common.utils.ImageLoader;
import moudle.cj.common.utils.MathUtils;
import moudle.cj.common.utils.ToastHelper;
import moudle.cj.common.utils.WordUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * pay for order & sub-order
 */
@Deprecated
public class OrderPayMainActivity extends BaseWithErrorViewActivity<OrderPayMainAppPresenter> implements OrderPayConstract.PayMainView {

    /**
     * Request code for a certificate preview screen; when it returns RESULT_OK with an empty list,
     * onActivityResult clears the chosen proof image.
     */
    private static final int REQUEST_CODE_CERT_PREVIEW = 112;
    /**
     * Request code handed to Matisse in goMatisse; onActivityResult takes the first picked path as
     * the proof image.
     */
    private static final int REQUEST_CODE_SELECT_PHOTO = 291;
    /**
     * Request code for WalletPayoneerAuthGuideActivity; a RESULT_OK carrying a non-null RESULT_KEY
     * parcel continues to OrderPayForPayoneerActivity.
     */
    private static final int REQUEST_CODE_AUTH = 937;

    @BindView(R2.id.tvOrderNo)
    TextView tvOrderNo;

    @BindView(R2.id.tvFinalAmount)
    TextView tvFinalAmount;

    /**
     * changePayStatus makes this button unclickable and gives it the light background while PAYPAL
     * is selected but not supported.
     */
    @BindView(R2.id.btnPay)
    Button payView;

    @BindView(R2.id.tvSubOrder)
    TextView tvSubOrder;

    @BindView(R2.id.llContent)
    RelativeLayout llContent;

    @BindView(R2.id.llOrder)
    LinearLayout llOrder;

    @BindView(R2.id.ivCard)
    ImageView ivPayCard;

    @BindView(R2.id.llWireTransfer)
    LinearLayout llWireTransfer;

    /**
     * Amount typed by the user for WIRETRANSFER, WESTERNUNION, ALIPAY and WECHAT;
     * getSendPayRequest reads it when the request is built.
     */
    @BindView(R2.id.editWireAmount)
    EditText editWireAmount;

    @BindView(R2.id.editMessages)
    EditText editMessages;

    @BindView(R2.id.llPic)
    LinearLayout llCertPic;

    /**
     * Hidden until a proof image is picked, and hidden again when the preview screen returns an
     * empty list.
     */
    @BindView(R2.id.ivCertificatePic)
    ImageView ivCertificatePic;

    @BindView(R2.id.tvCurrency)
    TextView tvCurrency;

    @BindView(R2.id.tvCJBankInfo)
    TextView tvCJBankInfo;

    /**
     * Holds the payment options outside the wallet; with an ENOUGH balance it is hidden while the
     * wallet switch is on.
     */
    @BindView(R2.id.llOutWalletPay)
    LinearLayout llOutWalletPay;

    @BindView(R2.id.cardBankInfo)
    CardView cardBankInfo;

    @BindView(R2.id.ivCertSampleInfo)
    ImageView ivCertSampleInfo;

    @BindView(R2.id.cardAlipayWechat)
    CardView cardAlipayWechat;

    @BindView(R2.id.ivAlipayQRcode)
    ImageView ivAlipayQRcode;

    @BindView(R2.id.tvCardAlipayTitle)
    TextView tvCardAlipayTitle;

    /**
     * Its tag holds the QR code URL set by showAlipayWechatQRCode, and saveAlipayOrWechatQRCode
     * reads it from there.
     */
    @BindView(R2.id.tvSaveCode)
    TextView tvSaveCode;

    /**
     * Shows the amount in the selected currency for the transfer methods; the other methods hide
     * it.
     */
    @BindView(R2.id.tvEurAmount)
    TextView tvEurAmount;

    /**
     * Inflated lazily by setCardInfoVisiable; the inflate listener set in initEventAndData tags it
     * so it is never inflated a second time.
     */
    @BindView(R2.id.vs_card_info)
    ViewStub vsCardInfo;

    /**
     * Inflated lazily by setBalanceCardInfoVisiable, guarded by the same tag mechanism as the card
     * stub.
     */
    @BindView(R2.id.vs_wallet_pay)
    ViewStub vsWalletPay;

    /**
     * Visible only when the selected method's PayMethodEnumInfo is flagged as recommended.
     */
    @BindView(R2.id.ivPayMethodMark)
    ImageView ivPayMethodMark;

    @BindView(R2.id.labelAmountTv)
    TextView labelAmountTv;

    /**
     * Shown by changePayStatus when PAYPAL is selected and bSupportPayPal is false.
     */
    @BindView(R2.id.tvPayPalNotSupport)
    TextView PayPalNotSupportView;

    @BindView(R2.id.privacyTextView)
    TextView privacyTextView;

    /**
     * Must be checked before onPayClick goes on to the presenter.
     */
    @BindView(R2.id.privacyCheckBox)
    CheckBox privacyCheckBox;

    /**
     * Inflated card panel; null until setCardInfoVisiable(true) inflates the stub.
     */
    private View llayCardInfo;

    /**
     * Inflated wallet panel; it and the four fields below stay null until
     * setBalanceCardInfoVisiable(true) first inflates the stub.
     */
    private View llayWalletPay;
    /**
     * Looked up once on inflation; each wallet branch of showWalletBalancePayInfo calls
     * setBalanceCardInfoVisiable(true) before using these views.
     */
    private ImageView ivWalletMark;
    private TextView tvWalletBalance;
    private TextView tvWalletBalanceTips;
    private ExSwitch walletSwitch;

    /**
     * Latest text of the card email field, sent with CARD requests.
     */
    private String stripeEmail;
    /**
     * Local path of the chosen proof image, after any HEIC-to-JPG conversion; null when no image
     * is chosen.
     */
    private String certImgLocalPath;
    private OptionsPickerView optionsPickerView;   //选择货币类型
    private List<String> currencyTypeList;     //货币类型
    /**
     * Click subscription for tvSaveCode, created on the first ALIPAY or WECHAT selection and
     * disposed when the window detaches.
     */
    private Disposable saveCodeDisposable;      //保存二维码disposable

    /**
     * Order being paid, read from the START_ACTIVITY_INTENT extra; it supplies the order number
     * and the actual amount used throughout.
     */
    private OrderPayInfo payInfo;
    //支付方式
    private LocalDataUtils.PayMethodEnum payEnum = LocalDataUtils.PayMethodEnum.PAYPAL;

    /**
     * Lets the default payment method be chosen only on the first showWalletBalancePayInfo, so
     * later reloads keep the user's choice.
     */
    private boolean bFirstLoadData;

    /**
     * Read from START_ACTIVITY_INTENT_BUNDLE2; when true the amount is not written at start-up,
     * and setTvCurrency subtracts wallet deductions.
     */
    private boolean bDaiFaOrder;
    /**
     * Most recent wallet info; null until the first showWalletBalancePayInfo, and when set,
     * getSendPayRequest deducts from the price.
     */
    private WalletBalancePayInfoResponse.DataBean mWalletInfo;

    /**
     * Currency index; 0 is treated as USD by doPay and showCJBankAccountInfo, and any other value
     * converts through the presenter's USD-to-EUR rate in setTvCurrency.
     */
    private int selCurrencyType = 0;
    private boolean bSupportPayPal = true;
    /**
     * The first CARD selection while this is -1 asks the presenter; showCardIsEurope caches the
     * answer so later selections reuse it.
     */
    private int cardIsEurope = -1; // EUROPE:1, NOT EUROPE:0, NOT CHECKED:-1

    /**
     * Fee stored by showPackFee after the request made in initEventAndData.
     */
    private Double packFee;

    /**
     * Request object reused across getSendPayRequest calls while the payment code stays the same,
     * so fields set earlier, such as the web pay event or the uploaded image, carry over.
     */
    private SendPayRequest sendPayRequest;

    /**
     * Applies the transparent status bar and the bottom padding as side effects before returning
     * the layout id.
     */
    @Override
    protected int getLayoutId() {
        StatusBarUtils.modifyStatusBarTransparent(getWindow());
        StatusBarUtils.setContentBottomPadding(this, DpPxUtils.dip2px(StatusBarUtils.getNavigationBarHeight(this)));
        return R.layout.activity_pay_main;
    }

    @Override
    protected void onViewCreated() {
        super.onViewCreated();

        // Runs after the views exist, because it needs the content root.
        AdjustResizeInvalidAssitant.assistActivity(findViewById(android.R.id.content));
    }

    /**
     * Order matters here: payInfo must be read before the presenter gets it, and the stubs'
     * inflate listeners must be set before any later path can inflate them.
     */
    @Override
    protected void initEventAndData() {
        super.initEventAndData();

        //初始化标题
        setNoneTextLabel(R.id.titleView, getString(R.string.title_pay));

        // The String-based starter puts only START_ACTIVITY_INTENT_BUNDLE, so payInfo is null on
        // that path and the order-specific setup below is skipped.
        payInfo = getIntent().getParcelableExtra(START_ACTIVITY_INTENT);
        bDaiFaOrder = getIntent().getBooleanExtra(START_ACTIVITY_INTENT_BUNDLE2, false);
        currencyTypeList = Arrays.asList(getResources().getStringArray(R.array.walletCurrencyType));

        // The tag marks the stub as already inflated, because ViewStub.inflate fails once the stub
        // has replaced itself in its parent.
        vsCardInfo.setOnInflateListener((stub, inflated) -> vsCardInfo.setTag(true));
        vsWalletPay.setOnInflateListener((stub, inflated) -> vsWalletPay.setTag(true));

        // Deliver orders have no sub-order label, so it is hidden.
        if (payInfo != null && payInfo.bDeliverOrder()) {
            tvSubOrder.setVisibility(View.GONE);
        }

        //初始化订单信息
        mPresenter.setPayInfo(payInfo);
        // When payInfo is set, the order number, pack fee request, sub-order label and default
        // PAYPAL icon are all filled in here.
        if (payInfo != null) {
            tvOrderNo.setText(payInfo.getOrderNo());
            mPresenter.getPayPackFee(payInfo.getOrderNo());
            tvSubOrder.setText(getSubOrderLabel());

            // For bDaiFaOrder the amount stays blank until showWalletBalancePayInfo writes it with
            // any wallet deduction.
            if (!bDaiFaOrder) {
                tvFinalAmount.setText(getString(R.string.money_how, MathUtils.formatString2DotMoneyByFloorMode(payInfo.getActual())));
            }

            //默认支付方式图标
            ivPayCard.setImageResource(LocalDataUtils.PayMethodEnum.PAYPAL.getImgRes());
            ViewUtils.setEditTextAndScrollViewCompatibility(editMessages);
            ViewUtils.setEditTextAndScrollViewCompatibility(editWireAmount);
        }

        // Blocks emoji input in the message field.
        editMessages.setFilters(WordUtils.setEmojiFilterToTextView(editMessages));
        editWireAmount.setFilters(WordUtils.setEmojiFilterToTextView(editWireAmount));
        editWireAmount.setFilters(WordUtils.setLimit2DotByMoney(true, editWireAmount));

        // Starts the data load; results arrive through the view callbacks such as
        // showWalletBalancePayInfo.
        reload();

        initPrivacy();
    }

    /**
     * Builds the agreement text from a format string and makes three parts of it clickable,
     * finding each part with indexOf in the formatted string, so each span starts where its text
     * first occurs.
     */
    private void initPrivacy() {
        String userAgreement = getString(com.cj.accountmoudle.R.string.label_user_agreement);
        String privacyPolicy = getString(com.cj.accountmoudle.R.string.label_privacy_policy);
        String refundTips = getString(R.string.label_pay_main_refund_tips);
        String allStr = getString(R.string.label_pay_main_user_privacy_and_useragreement_and_refunds, userAgreement, privacyPolicy, refundTips);
        SpannableStringBuilder ssb = new SpannableStringBuilder(allStr);

        String s = ssb.toString();
        // User agreement span: opens the shared web activity with the terms page and keeps the
        // orange, un-underlined look.
        ssb.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                ARouter.getInstance().build("/app/web/WebViewActivity")
                        .withString(START_ACTIVITY_INTENT, Constants.ABOUT_TEAM_OF_US)
                        .withString("START_INTENT_TITLE", getString(com.cj.accountmoudle.R.string.label_term_of_use))
                        .navigation();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                //用户协议颜色和样式
                ds.setUnderlineText(false);
                ds.setColor(ContextCompat.getColor(OrderPayMainActivity.this, com.cj.accountmoudle.R.color.text_label_orange));
            }
        }, s.indexOf(userAgreement), s.indexOf(userAgreement) + userAgreement.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        // Privacy policy span, built the same way as the agreement span but pointing at the policy
        // page.
        ssb.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                ARouter.getInstance().build("/app/web/WebViewActivity")
                        .withString(START_ACTIVITY_INTENT, Constants.REGISTER_PRIVATE_POLICY)
                        .withString("START_INTENT_TITLE", getString(com.cj.accountmoudle.R.string.label_privacy_policy))
                        .navigation();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                //隐私政策颜色和样式
                ds.setUnderlineText(false);
                ds.setColor(ContextCompat.getColor(OrderPayMainActivity.this, com.cj.accountmoudle.R.color.text_label_orange));
            }
        }, s.indexOf(privacyPolicy), s.indexOf(privacyPolicy) + privacyPolicy.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        // The refund span starts at the refund text and runs to the end of the whole string, so
        // everything after that text is clickable too.
        ssb.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // Opens the dispute policy page in the shared web activity, titled with the refund
                // tips text.
                String mUrl = "https://m.shop.example/my/dispute-policy?platform=app";
                ARouter.getInstance()
                        .build("/app/web/WebViewActivity")
                        .withString(START_ACTIVITY_INTENT, mUrl)
                        .withString("START_INTENT_TITLE", refundTips)
                        .navigation();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                //退款政策颜色
                ds.setUnderlineText(false);
                ds.setColor(ContextCompat.getColor(OrderPayMainActivity.this, com.cj.accountmoudle.R.color.text_label_orange));
            }
        }, s.indexOf(refundTips), s.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpans.
        privacyTextView.setMovementMethod(new LinkMovementMethod());
        privacyTextView.setText(ssb);
    }

    /**
     * Also used as the retry action by the base error view; it passes bDaiFaOrder so the presenter
     * loads the matching data.
     */
    @Override
    public void reload() {
        //订单列表拿过来的
        mPresenter.initGetData(bDaiFaOrder);
    }

    /**
     * Runs on every resume, so the email prompt comes back each time the user returns without
     * verifying.
     */
    @Override
    protected void onResume() {
        super.onResume();
        //验证邮箱功能
        if (UserDataManager.instance().bNotVerifiedEmail()) {
            // The message asks to verify an email the user already has, or to link one when the
            // email is empty; cancelling closes the payment screen.
            NormalRemindDialog.getInstance(this).initDialog(getString(!TextUtils.isEmpty(UserDataManager.instance().getUserInfo().getEmail()) ? com.cj.payment.R.string.suggest_verify_email_for_pay : com.cj.payment.R.string.common_suggest_link_email_for_pay))
                    .setClickListener(new NormalRemindDialog.OnDialogClickLisener() {
                        @Override
                        public void onConfirmClick() {
                            //跳转绑定邮箱或验证邮箱
                            if (TextUtils.isEmpty(UserDataManager.instance().getUserInfo().getEmail()))
                                ARouter.getInstance().build("/account/VerifyBindActivity").navigation();
                            else
                                ARouter.getInstance().build("/account/VerifyEmailActivity").navigation();
                        }

                        @Override
                        public void onCancelClick() {
                            finish();
                        }
                    }).show();
        }

        // Re-applies the pay button state, since the PayPal support flag or the method may have
        // changed while the screen was away.
        changePayStatus();
    }

    /**
     * Only the PAYPAL-selected-but-unsupported case disables the button; every other method or
     * support state re-enables it.
     */
    private void changePayStatus() {
        if (payEnum == LocalDataUtils.PayMethodEnum.PAYPAL && !bSupportPayPal) {
            PayPalNotSupportView.setVisibility(View.VISIBLE);
            payView.setClickable(false);
            payView.setBackgroundResource(R.drawable.bg_rectangle_light_orange_corner_x4);
        } else {
            PayPalNotSupportView.setVisibility(View.GONE);
            payView.setClickable(true);
            payView.setBackgroundResource(R.drawable.bg_rectangle_orange_corner_x4);
        }
    }

    /**
     * Picks the plural or singular label by sub-order count, then colors one character at the
     * first place the count appears, or at index 0 if it is absent; for a count of 3 in "3 orders
     * enclosed" that is the "3".
     */
    private SpannableStringBuilder getSubOrderLabel() {
        SpannableStringBuilder spannableStringBuilder = null;
        if (payInfo.getSubOrders() > 1) {
            spannableStringBuilder = new SpannableStringBuilder(getString(R.string.label_cj_order_enclosed_counts, payInfo.getSubOrders()));
        } else {
            spannableStringBuilder = new SpannableStringBuilder(getString(R.string.label_cj_order_enclosed_count, payInfo.getSubOrders()));
        }
        int num = Math.max(spannableStringBuilder.toString().indexOf(String.valueOf(payInfo.getSubOrders())), 0);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#FA6400"));
        spannableStringBuilder.setSpan(foregroundColorSpan, num, num + 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        return spannableStringBuilder;
    }

    /**
     * EventBus registration follows the window, and sticky WebPayEvents are delivered at this
     * point if one was posted while the activity was away.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        EventBus.getDefault().register(this);
    }

    /**
     * Unregisters so a detached activity gets no events, and stops the QR save click subscription.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
        if (saveCodeDisposable != null && !saveCodeDisposable.isDisposed()) {
            saveCodeDisposable.dispose();
        }
    }

    /**
     * 选择支付方式
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayMethod(SelectPaymentMethodEvent event) {
        // Events without a method are ignored for the UI switch, but the pay button state is still
        // refreshed below.
        if (event != null && event.getPayEnum() != null && event.getPayEnum().getMethod() != null) {
            payEnum = event.getPayEnum().getMethod();
            ivPayCard.setImageResource(payEnum.getImgRes());
            ivPayMethodMark.setVisibility(event.getPayEnum().isbRecommend() ? View.VISIBLE : View.GONE);
            switch (payEnum) {
                //银行转账
                case WIRETRANSFER:
                case WESTERNUNION:
                    // Both transfer methods show the amount field, the bank info card and the
                    // currency line, and hide the QR card and card panel.
                    llWireTransfer.setVisibility(View.VISIBLE);
                    editWireAmount.setHint(getString(R.string.hint_wallet_wiretransfer_amount));
                    cardBankInfo.setVisibility(View.VISIBLE);
                    ivCertSampleInfo.setVisibility(View.GONE);
                    cardAlipayWechat.setVisibility(View.GONE);
                    // true lets setTvCurrency show the EUR warning dialog when a non-USD currency
                    // is selected.
                    setTvCurrency(true);
                    setCardInfoVisiable(false);
                    break;
                //信用卡
                case CARD:
                    tvEurAmount.setVisibility(View.GONE);
                    llWireTransfer.setVisibility(View.GONE);
                    // The first CARD selection asks the presenter whether the card flow is
                    // European; showCardIsEurope finishes the setup when the answer comes.
                    if (cardIsEurope == -1) {
                        mPresenter.checkoutForEurope();
                    } else {
                        // Only the non-European flow sets up Stripe here; the European flow pays
                        // through a checkout URL in doPay.
                        if (cardIsEurope == 0) {
                            mPresenter.initStripe(this);
                        }
                        doCardIsEurope();
                    }
                    break;

                case ALIPAY:
                case WECHAT:
                    tvEurAmount.setVisibility(View.GONE);
                    // ALIPAY and WECHAT reuse the transfer amount field but show the QR card and
                    // the proof sample icon instead of bank info.
                    llWireTransfer.setVisibility(View.VISIBLE);
                    editWireAmount.setHint(getString(R.string.hint_wallet_wiretransfer_amount));
                    cardBankInfo.setVisibility(View.GONE);
                    ivCertSampleInfo.setVisibility(View.VISIBLE);
                    cardAlipayWechat.setVisibility(View.VISIBLE);

                    setCardInfoVisiable(false);
                    setAlipayOrWechatInfo();
                    break;

                //其他
                default:
                    // Other methods need no extra input, so the amount, card and transfer panels
                    // are hidden.
                    tvEurAmount.setVisibility(View.GONE);
                    //隐藏卡号布局
                    setCardInfoVisiable(false);
                    llWireTransfer.setVisibility(View.GONE);
                    break;
            }
        }

        // Runs for every event, so selecting PAYPAL while it is unsupported disables the pay
        // button at once.
        changePayStatus();
    }

    /**
     * Caches the answer as 1 or 0 so later CARD selections skip the presenter check; Stripe is set
     * up only for 0.
     */
    @Override
    public void showCardIsEurope(boolean isEurope) {
        cardIsEurope = isEurope ? 1 : 0;
        doCardIsEurope();
        if (cardIsEurope == 0)
            mPresenter.initStripe(this);

    }

    /**
     * The card entry panel is shown for 0 and -1 and hidden for 1, where doPay sends the user to a
     * hosted checkout page instead.
     */
    private void doCardIsEurope() {
        setCardInfoVisiable(cardIsEurope < 1);
    }


    /**
     * Requests the rate and QR code on every selection, while the save-click subscription is
     * created only once and skips clicks within five seconds of the last one.
     */
    private void setAlipayOrWechatInfo() {
        mPresenter.getRateAndQRcode(payEnum);
        tvCardAlipayTitle.setText(payEnum == LocalDataUtils.PayMethodEnum.ALIPAY ? R.string.label_payment_alipay_qrcode : R.string.label_payment_wechat_qrcode);

        if (saveCodeDisposable == null) {
            saveCodeDisposable = RxView.clicks(tvSaveCode)
                    .throttleFirst(5000, TimeUnit.MILLISECONDS)
                    .subscribe(o -> {
                        //保存二维码
                        saveAlipayOrWechatQRCode();
                    });
        }
    }

    /**
     * 设置是否显示卡号信息布局
     *
     * @param visiable 是否显示
     */
    private void setCardInfoVisiable(boolean visiable) {
        if (visiable) {
            // Inflates only when no panel exists and the stub has not been tagged as inflated.
            if (llayCardInfo == null && vsCardInfo != null && vsCardInfo.getTag() == null) {
                llayCardInfo = vsCardInfo.inflate();
            }

            if (llayCardInfo != null) {
                llayCardInfo.setVisibility(View.VISIBLE);
                EditText editEmail1 = llayCardInfo.findViewById(R.id.edit_card_email);
                editEmail1.addTextChangedListener(new ViewUtils.SimpleTextChangedListener() {
                    @Override
                    public void afterTextChanged(Editable s) {
                        super.afterTextChanged(s);
                        // Keeps the latest typed email for getSendPayRequest to put into the CARD
                        // request.
                        stripeEmail = s.toString();
                    }
                });
            }

        } else {
            //隐藏
            if (llayCardInfo != null) {
                if (llayCardInfo.getVisibility() != View.GONE) {
                    llayCardInfo.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Inflates the wallet panel once, looks up its child views and attaches the switch listener
     * only on that first inflation, then on later calls only toggles visibility.
     */
    private void setBalanceCardInfoVisiable(boolean visiable) {
        if (visiable) {
            if (llayWalletPay == null) {
                if (vsWalletPay != null && vsWalletPay.getTag() == null) {
                    llayWalletPay = vsWalletPay.inflate();
                }

                //首次加载时初始化钱包布局控件
                if (llayWalletPay != null) {
                    llayWalletPay.setVisibility(View.VISIBLE);

                    ivWalletMark = llayWalletPay.findViewById(R.id.iv_wallet_mark);
                    tvWalletBalance = llayWalletPay.findViewById(R.id.tv_wallet_balance);
                    tvWalletBalanceTips = llayWalletPay.findViewById(R.id.tv_wallet_balance_tips);
                    walletSwitch = llayWalletPay.findViewById(R.id.switch_wallet);
                    walletSwitch.setOnCheckedChangeListener(this::onWalletSwitchCheckedChanged);
                }
            }

            // Covers the case where the panel was inflated earlier and later hidden.
            if (llayWalletPay != null && llayWalletPay.getVisibility() != View.VISIBLE) {
                llayWalletPay.setVisibility(View.VISIBLE);
            }

        } else {
            //隐藏
            if (llayWalletPay != null) {
                if (llayWalletPay.getVisibility() != View.GONE) {
                    llayWalletPay.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * 保存支付宝、微信收款码
     */
    private void saveAlipayOrWechatQRCode() {
        // Does nothing until showAlipayWechatQRCode has stored a URL in the tag; Glide downloads
        // the image to a file and the presenter saves that file to the pictures.
        if (tvSaveCode.getTag() instanceof String) {
            String url = (String) tvSaveCode.getTag();

            Glide.with(this).downloadOnly()
                    .load(url).into(new SimpleTarget<File>() {
                @Override
                public void onResourceReady(@NonNull File resource, @Nullable Transition<? super File> transition) {
                    mPresenter.saveQRCodeToPictures(OrderPayMainActivity.this, resource.getAbsolutePath(), resource.getName());
                }
            });
        }
    }

    /**
     * Stops with a toast when the policy box is unchecked; otherwise the presenter's
     * repeat-payment check leads to doPay or to showPayRepeatDialog.
     */
    @OnClick(R2.id.btnPay)
    public void onPayClick() {
        if (!privacyCheckBox.isChecked()) {
            ToastHelper.normal(getString(R.string.label_pay_main_policy_tips));
            return;
        }

        mPresenter.getPayRepeatResult(payInfo.getOrderNo());
    }

    /**
     * Sends each method down its own flow, then posts a SubmitPurchaseEvent with the order number
     * and amount whatever branch ran.
     */
    @Override
    public void doPay() {
        //不同支付方式走不同下单支付流程
        switch (payEnum) {
            //银行转账
            case WIRETRANSFER:
            case WESTERNUNION:
            case ALIPAY:
            case WECHAT:
                //调用接口，下单成功跳转相应界面
                mPresenter.startOrderPayByWireTransfer(editWireAmount.getText().toString(), selCurrencyType == 0,
                        payInfo.getActual(), payEnum.getCode(),
                        getSendPayRequest(null));
                break;

            //信用卡
            case CARD:
                // European card flows fetch a checkout URL; otherwise this branch only hides the
                // soft keyboard, and the card order is placed in showStripeToken once a nonce
                // arrives.
                if (cardIsEurope >= 1) {
                    mPresenter.getCheckoutPayUrl(getSendPayRequest(null));
                } else {
                    //隐藏输入法
                    CommonUtils.hideInput(getCurrentFocus());
                }

                break;

            //payoneer 活动界面跳转
            case PAYONNER:
                // Authorization status comes back through showPayonnerAuthInfo.
                mPresenter.getPayoneerAuthorize();
                break;
            //其他
            default:
                // PAYPAL, STORE and any other method go straight to the presenter's order call
                // with the current request.
                mPresenter.startOrderPay(payEnum.getCode(), getSendPayRequest(null));
                break;

        }

        //事件统计
        EventBus.getDefault().post(new SubmitPurchaseEvent(payInfo.getOrderNo(), payInfo.getActual()));
    }

    /**
     * Replaces "?" in the message with the payment type, falling back to a fixed list when it is
     * empty; confirming calls doPay directly, skipping the repeat check.
     */
    @Override
    public void showPayRepeatDialog(String paymentType) {
        NormalRemindDialog dialog = NormalRemindDialog.getInstance(this);
        if (TextUtils.isEmpty(paymentType)) paymentType = "CheckOut,Stripe";
        dialog.initDialog(getString(R.string.label_pay_repeat).replace("?", paymentType))
                .setIconView(R.mipmap.pay_repeat)
                .setClickButtonLabel(null, "Proceed")
                .setContentTextColorAndSize(R.color.dk_color_ff666666, 16)
                .setClickListener(() -> {
                    doPay();
                }).show();
    }

    /**
     * Kept so the checkout result query in onEvent can send the payment id; when it is null, empty
     * strings are sent instead.
     */
    private GetCheckoutUrlResponse.DataBean checkoutData;

    /**
     * Opens the checkout page; its outcome returns as a sticky WebPayEvent tagged
     * FUNCTION_PAY_CHECKOUT.
     */
    @Override
    public void showCheckoutPayUrl(GetCheckoutUrlResponse.DataBean bean) {
        this.checkoutData = bean;
        PaymentWebViewActivity.startActivityInstance(this, payInfo.getOrderNo(), getString(R.string.label_checkout), bean.getHref(), "FUNCTION_PAY_CHECKOUT");
    }

    /**
     * Picks the default method from the wallet's last payment type, fills the wallet section by
     * balance type, and writes the amount; on reloads only the first step's result is ignored.
     */
    @Override
    public void showWalletBalancePayInfo(WalletBalancePayInfoResponse.DataBean walletInfo, boolean bPayPalCheck, boolean bSupPayPal) {
        mWalletInfo = walletInfo;

        LocalDataUtils.PayMethodEnum defaultPayEnum = LocalDataUtils.PayMethodEnum.PAYPAL;
        boolean bStore = false;

        // The first enum whose bMatched accepts the payment type wins, and the loop stops there.
        LocalDataUtils.PayMethodEnum[] payMethodEnums = LocalDataUtils.PayMethodEnum.values();
        for (int i = 0, len = payMethodEnums.length; i < len; i++) {
            if (payMethodEnums[i].bMatched(mWalletInfo.getPaymentType())) {
                defaultPayEnum = payMethodEnums[i];
                if (defaultPayEnum == LocalDataUtils.PayMethodEnum.STORE) {
                    bStore = true;
                }
                // With a PayPal check requested and STORE as the last method, the default becomes
                // PAYPAL, or PAYONNER when PayPal is not supported.
                if (bPayPalCheck && bStore) {
                    defaultPayEnum = LocalDataUtils.PayMethodEnum.PAYPAL;
                    if (!bSupPayPal) {
                        defaultPayEnum = LocalDataUtils.PayMethodEnum.PAYONNER;
                    }
                }
                break;
            }
        }

        if (mWalletInfo != null) {
            // Balance text such as "($25.00)" when the balance is "25.00", colored inside the
            // wallet label below.
            String balance = getString(R.string.label_kuohao_, LocalDataUtils.CURRENCY_SYMBOL_USD + mWalletInfo.getBalance());
            switch (mWalletInfo.getBalanceType()) {
                // Balance covers the order: switch starts off and the full amount is shown;
                // turning the switch on selects STORE in onWalletSwitchCheckedChanged.
                case ENOUGH:
                    setBalanceCardInfoVisiable(true);

                    llOutWalletPay.setVisibility(View.VISIBLE);
                    ivWalletMark.setVisibility(bStore ? View.VISIBLE : View.GONE);
                    tvWalletBalance.setText(WordUtils.getSingleColorSpanableSB(getString(R.string.label_cj_wallet_, balance), balance, R.color.text_error));
                    walletSwitch.setChecked(false);
                    walletSwitch.setVisibility(View.VISIBLE);
                    tvFinalAmount.setText(getString(R.string.money_how, MathUtils.formatString2DotMoneyByFloorMode(payInfo.getActual())));
                    tvWalletBalanceTips.setVisibility(View.GONE);
                    break;

                // Partial balance: switch starts on and the shown amount is actual minus balance,
                // for example 120.00 minus 30.00 shows 90.00.
                case PARTICLE:
                    setBalanceCardInfoVisiable(true);

                    llOutWalletPay.setVisibility(View.VISIBLE);
                    ivWalletMark.setVisibility(bStore ? View.VISIBLE : View.GONE);
                    tvWalletBalance.setText(WordUtils.getSingleColorSpanableSB(getString(R.string.label_cj_wallet_, balance), balance, R.color.text_error));
                    walletSwitch.setChecked(true);
                    walletSwitch.setVisibility(View.VISIBLE);
                    tvWalletBalanceTips.setVisibility(View.GONE);

                    mWalletInfo.setbUserOpenDeducted(walletSwitch.isChecked());
                    tvFinalAmount.setText(getString(R.string.money_how, MathUtils.formatString2DotMoneyByFloorMode(MathUtils.subtract(payInfo.getActual(), mWalletInfo.getBalanceToDouble()))));
                    break;

                // No balance: the switch is hidden and an insufficient-balance tip is shown in the
                // error color.
                case ZERO:
                    tvFinalAmount.setText(getString(R.string.money_how, MathUtils.formatString2DotMoneyByFloorMode(payInfo.getActual())));
                    setBalanceCardInfoVisiable(true);

                    llOutWalletPay.setVisibility(View.VISIBLE);
                    ivWalletMark.setVisibility(bStore ? View.VISIBLE : View.GONE);
                    tvWalletBalance.setText(WordUtils.getSingleColorSpanableSB(getString(R.string.label_cj_wallet_, balance), balance, R.color.text_error));
                    walletSwitch.setVisibility(View.GONE);
                    tvWalletBalanceTips.setVisibility(View.VISIBLE);

                    tvWalletBalanceTips.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_connect_info, 0, 0, 0);
                    tvWalletBalanceTips.setTextColor(ContextCompat.getColor(this, R.color.text_error));
                    tvWalletBalanceTips.setText(R.string.label_balance_insufficient);
                    break;

                // A deduction is already applied: the amount is actual minus the deduction
                // balance, and the tip shows the deduction amount in USD.
                case DEDUCTED:
                    tvFinalAmount.setText(getString(R.string.money_how, MathUtils.formatString2DotMoneyByFloorMode(MathUtils.subtract(payInfo.getActual(), mWalletInfo.getDeductionBalanceToDouble()))));
                    setBalanceCardInfoVisiable(true);

                    llOutWalletPay.setVisibility(View.VISIBLE);
                    ivWalletMark.setVisibility(bStore ? View.VISIBLE : View.GONE);
                    tvWalletBalance.setText(WordUtils.getSingleColorSpanableSB(getString(R.string.label_pay_with_cj_wallet, balance), balance, R.color.text_error));
                    walletSwitch.setVisibility(View.GONE);
                    tvWalletBalanceTips.setVisibility(View.VISIBLE);

                    tvWalletBalanceTips.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_discount, 0, 0, 0);
                    tvWalletBalanceTips.setTextColor(ContextCompat.getColor(this, R.color.text_label_black));
                    String deductionAmount = mWalletInfo.getDeductionAmount();
                    tvWalletBalanceTips.setText(WordUtils.getSingleColorSpanableSB(getString(R.string.label_wallet_deduct_from_cj_wallet_, deductionAmount, "USD"), deductionAmount, R.color.text_error));
                    break;

                // Unknown balance types hide the wallet panel and show the full amount.
                default:
                    tvFinalAmount.setText(getString(R.string.money_how, MathUtils.formatString2DotMoneyByFloorMode(payInfo.getActual())));
                    setBalanceCardInfoVisiable(false);
                    llOutWalletPay.setVisibility(View.VISIBLE);
                    break;
            }
        }

        // The recommend flag is false when STORE matched and true otherwise.
        if (!bFirstLoadData) {
            bFirstLoadData = true;
            if (bStore) {
                onPayMethod(new SelectPaymentMethodEvent(new PayMethodEnumInfo(defaultPayEnum, false)));
            } else {
                //初始化支付方式选择
                onPayMethod(new SelectPaymentMethodEvent(new PayMethodEnumInfo(defaultPayEnum, true)));
            }
        }

        // Updates bSupportPayPal and the pay button only when this load included a PayPal check.
        if (bPayPalCheck) {
            showSupportPayPay(bSupPayPal);
        }
    }

    /**
     * Reacts to the wallet switch by balance type; other types ignore it.
     */
    private void onWalletSwitchCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (mWalletInfo != null) {
            switch (mWalletInfo.getBalanceType()) {
                case ENOUGH:
                    llOutWalletPay.setVisibility(isChecked ? View.GONE : View.VISIBLE);
                    mWalletInfo.setbUserOpenDeducted(isChecked);
                    //储存默认支付方式
                    if (isChecked) {
                        // The previous method is parked in the switch's tag so turning the switch
                        // off can restore it; for example CARD is tagged, payEnum becomes STORE,
                        // and switching off brings CARD back.
                        ExSwitch _walletSwitch = walletSwitch;
                        _walletSwitch.setTag(payEnum);

                        payEnum = LocalDataUtils.PayMethodEnum.STORE;
                        tvFinalAmount.setText(getString(R.string.money_how, MathUtils.formatString2DotMoneyByFloorMode(payInfo.getActual())));

                    } else {
                        if (walletSwitch.getTag() instanceof LocalDataUtils.PayMethodEnum) {
                            payEnum = (LocalDataUtils.PayMethodEnum) walletSwitch.getTag();
                        }
                        tvFinalAmount.setText(getString(R.string.money_how, MathUtils.formatString2DotMoneyByFloorMode(payInfo.getActual())));
                    }
                    break;
                case PARTICLE:
                    mWalletInfo.setbUserOpenDeducted(isChecked);
                    // With the switch on the amount is actual minus balance; off shows the full
                    // actual amount.
                    tvFinalAmount.setText(getString(R.string.money_how, isChecked ? MathUtils.formatString2DotMoneyByFloorMode(MathUtils.subtract(payInfo.getActual(), mWalletInfo.getBalanceToDouble())) : MathUtils.formatString2DotMoneyByFloorMode(payInfo.getActual())));
                    break;
                default:
                    break;
            }
        }

        // Redraws the currency amount for transfer methods without the warning dialog, since the
        // wallet deduction may have changed it.
        if (payEnum == LocalDataUtils.PayMethodEnum.WIRETRANSFER || payEnum == LocalDataUtils.PayMethodEnum.WESTERNUNION) {
            setTvCurrency(false);
        }

    }

    /**
     * An existing authorization goes straight to the Payoneer pay screen; otherwise the guide
     * opens and the result returns under REQUEST_CODE_AUTH.
     */
    @Override
    public void showPayonnerAuthInfo(WalletPayoneerAuthResponse.DataBean data) {
        //授权中，直接跳转
        if (data != null && data.isAuthFlag()) {
            OrderPayForPayoneerActivity.startInstanceActivity(this, getSendPayRequest(null));

        } else {
            //未授权，跳转认证
            WalletPayoneerAuthGuideActivity.startInstanceActivity(this, "", REQUEST_CODE_AUTH);
        }
    }

    //设置货币信息
    private void setTvCurrency(boolean bCheckWarning) {
        // Computes the amount to transfer and shows it in the selected currency, then asks the
        // presenter to switch the currency it uses.
        double amount = payInfo.getActual();
        // Wallet deductions are subtracted only for bDaiFaOrder orders with wallet info loaded.
        if (bDaiFaOrder && mWalletInfo != null) {
            switch (mWalletInfo.getBalanceType()) {
                case DEDUCTED:
                    amount = MathUtils.subtract(amount, mWalletInfo.getDeductionBalanceToDouble());
                    break;
                case PARTICLE:
                    // && binds tighter than ||, so the balance is subtracted when the switch
                    // exists and is on, or when the wallet info records the user's deduction.
                    if (walletSwitch != null && walletSwitch.isChecked() ||
                            mWalletInfo.isbUserOpenDeducted()) {
                        amount = MathUtils.subtract(amount, mWalletInfo.getBalanceToDouble());
                    }
                    break;
                default:
                    break;
            }
        }
        // USD shows the amount as is; any other currency multiplies by the presenter's rate, for
        // example 100.00 at 0.9 shows 90.00.
        if (selCurrencyType == 0) {
            tvEurAmount.setVisibility(View.VISIBLE);
            tvEurAmount.setText(LocalDataUtils.getCurrencySymbol(selCurrencyType) + MathUtils.formatString2DotMoneyByFloorMode(amount));
        } else {
            tvEurAmount.setVisibility(View.VISIBLE);
            double tmp = MathUtils.multiply(amount, mPresenter.getUsd2eurRate());
            tvEurAmount.setText(LocalDataUtils.getCurrencySymbol(selCurrencyType) + MathUtils.formatString2DotMoneyByFloorMode(tmp));

            // Only the method-selection path passes true, so toggling the wallet switch re-renders
            // without the dialog.
            if (bCheckWarning) {
                //欧元警示框
                new NormalSingleRemindDialog(this).initDialog(getString(R.string.suggest_cjbank_info_eur_westunion_warning))
                        .setContentGravity(Gravity.START)
                        .setConfirmBtnOrangle()
                        .show();
            }
        }
        labelAmountTv.setText(R.string.label_amount_space);
        tvCurrency.setText(LocalDataUtils.getCurrencyCode(selCurrencyType));

        mPresenter.switchUSD2EURCurrency();
    }

    //支付证明例图
    @OnClick(R2.id.ivCertSampleInfo)
    public void onCertSampleInfoClick() {
        // Shows the Alipay proof sample for ALIPAY and the WeChat sample for any other method.
        SingleImagePreviewDialog.newInstance(this).showDialog()
                .setImageDrawable(payEnum == LocalDataUtils.PayMethodEnum.ALIPAY ? R.mipmap.ic_sample_alipay_record : R.mipmap.ic_sample_wechat_record);
    }

    /**
     * A non-empty nonce places the card order with it; an empty one ends the loading state and
     * shows a card error.
     */
    @Override
    public void showStripeToken(String nonce) {
        //成功获取到token,后台下单，失败弹失败信息
        if (!TextUtils.isEmpty(nonce)) {
            mPresenter.startOrderPay(payEnum.getCode(), getSendPayRequest(nonce));
        } else {
            hideLoading();
            //提交失败
            ToastHelper.normal(getString(R.string.suggest_card_exception));
        }
    }

    /**
     * Shows the dollar amount beside its converted value, for example 10.00 at rate 7 gives 70.00.
     */
    @Override
    public void showDollar2RMBRate(double rate) {
        if (rate > 0) {
            double amount = MathUtils.multiply(payInfo.getActual(), rate);
            tvFinalAmount.setText(getString(R.string.label_payment_dollar_2_rmb, LocalDataUtils.getCurrencySymbol(0) + MathUtils.formatString2DotMoneyByFloorMode(payInfo.getActual()), LocalDataUtils.getCurrencySymbol(2) + MathUtils.formatString2DotMoneyByFloorMode(amount)));

        } else {
            // A rate of zero or less shows "-" and offers a retry, while cancelling closes the
            // screen.
            tvFinalAmount.setText("-");
            NormalRemindDialog.getInstance(this).initDialog(getString(R.string.suggest_payment_get_rate_exception))
                    .setClickButtonLabel(getString(R.string.label_cancel), getString(R.string.label_try_again))
                    .setClickListener(new NormalRemindDialog.OnDialogClickLisener() {
                        @Override
                        public void onConfirmClick() {
                            mPresenter.getDollar2RMBRate();
                        }

                        @Override
                        public void onCancelClick() {
                            finish();
                        }
                    }).show();

        }
    }

    /**
     * Loads the QR code and keeps its URL in the save button's tag; an empty URL clears both so
     * saving does nothing, and a retry dialog appears.
     */
    @Override
    public void showAlipayWechatQRCode(String url) {
        if (!TextUtils.isEmpty(url)) {
            ImageLoader.loadOssImage(this, url, ivAlipayQRcode,
                    new RequestOptions().placeholder(R.mipmap.bg_squre_dropshipping_placeholder).error(R.mipmap.bg_squre_dropshipping_placeholder));
            tvSaveCode.setTag(url);
        } else {
            ivAlipayQRcode.setImageDrawable(null);
            tvSaveCode.setTag(null);

            NormalRemindDialog.getInstance(this).initDialog(getString(R.string.suggest_payment_get_qrcode_exception))
                    .setClickButtonLabel(getString(R.string.label_cancel), getString(R.string.label_try_again))
                    .setClickListener(new NormalRemindDialog.OnDialogClickLisener() {
                        @Override
                        public void onConfirmClick() {
                            mPresenter.getAlipayOrWechatQRCode(payEnum);
                        }

                        @Override
                        public void onCancelClick() {
                            finish();
                        }
                    }).show();
        }
    }

    /**
     * Opens the approval page; its outcome returns as a sticky WebPayEvent tagged
     * FUNCTION_PAY_PAYPAL.
     */
    @Override
    public void showGetPaypalUrl(String approveUrl) {
        PaymentWebViewActivity.startActivityInstance(this, payInfo.getOrderNo(), "Payment", approveUrl, "FUNCTION_PAY_PAYPAL");
    }

    /**
     * The wallet balance changed server-side, so wallet data is reloaded with the flag set to
     * false.
     */
    @Override
    public void showBalanceUpdateByWalletPayInfo() {
        ToastHelper.normal(getString(R.string.label_wallet_balance_has_changed));
        //重新加载数据
        mPresenter.getBalanceAndLatelyPayment(false);
    }

    /**
     * Posts PaySuccEvent so the order list can refresh, then closes.
     */
    @Override
    public void showAlreadyPaid() {
        ToastHelper.normal(getString(R.string.label_order_has_been_paid));
        //发送支付成功事件消息，用来返回订单列表刷新
        EventBus.getDefault().post(new PaySuccEvent(payEnum.getCode(), payInfo.getOrderNo()));

        finish();
    }


    //设置银行账号信息
    @Override
    public void showCJBankAccountInfo(CJBankInfoResponse.DataBean data) {
        // Picks the USD or EUR account text for the selected transfer method; other methods, or
        // missing data for the method, leave the text unchanged.
        if (data == null) return;

        boolean bUsd = selCurrencyType == 0;
        if (payEnum == LocalDataUtils.PayMethodEnum.WESTERNUNION && data.getWesternUnion() != null) {
            tvCJBankInfo.setText(bUsd ? data.getWesternUnion().getUSD() : data.getWesternUnion().getEUR());
        } else if (payEnum == LocalDataUtils.PayMethodEnum.WIRETRANSFER && data.getWireTrans() != null) {
            tvCJBankInfo.setText(bUsd ? data.getWireTrans().getUSD() : data.getWireTrans().getEUR());
        }
    }

    @Override
    public void showSupportPayPay(boolean bSupPayPal) {
        // Stored so changePayStatus and later method switches use the latest support state.
        bSupportPayPal = bSupPayPal;

        changePayStatus();
    }

    /**
     * webView pay result callback (paypal / checkout)
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(WebPayEvent event) {
        // Removing the sticky event makes sure it is handled once and is not delivered again the
        // next time the activity registers.
        EventBus.getDefault().removeStickyEvent(event);
        //paypal
        if (event.getFunction().equals("FUNCTION_PAY_PAYPAL")) {
            // Events for other orders are ignored; the PayPal result is attached to the request
            // before the order call.
            if (payInfo.getOrderNo().equals(event.getOrderNo())) {
                sendPayRequest = getSendPayRequest(null);
                sendPayRequest.setWebPayEvent(event);
                mPresenter.startOrderPay(payEnum.getCode(), sendPayRequest);
            }
        } else if (TextUtils.equals("FUNCTION_PAY_CHECKOUT", event.getFunction())) {
            // A "true" result queries the card trade status with the stored checkout pay id, or
            // empty strings when checkoutData is null.
            if (TextUtils.equals(event.getResult(), "true")) {
                //get card pay trade result
                mPresenter.queryCardTradeStatus(String.valueOf(LocalDataUtils.PayMethodEnum.CARD.getCode()),
                        payInfo.getOrderNo(), checkoutData != null ? checkoutData.getPayId() : "", event.getPaymentId(), checkoutData != null ? "Checkout" : "");
            } else {
                ToastHelper.normal(getString(R.string.toast_pay_cko_fail));
                //do nothing wait for user to cancel to retry
            }
        }
    }

    /**
     * Any PaySuccEvent closes this screen, including one posted from the Payoneer flow.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayoneerPaySuccEvent(PaySuccEvent event) {
        //支付成功，关闭该界面
        finish();
    }

    /**
     * Reuses the request while its code matches payEnum; switching from CARD to PAYPAL, for
     * example, starts a fresh request, so stale method fields are dropped.
     */
    private SendPayRequest getSendPayRequest(String nonce) {
        if (sendPayRequest == null || !sendPayRequest.getCode().equalsIgnoreCase(String.valueOf(payEnum.getCode()))) {
            sendPayRequest = new SendPayRequest();
        }
        sendPayRequest.setOrderNum(payInfo.getOrderNo());

        String prices = String.valueOf(payInfo.getActual());

        // The presenter's deduction is subtracted from the actual price, for example actual 120.0
        // and deduction "30" gives "90"; an unparsable deduction counts as 0.
        if (mWalletInfo != null) {
            String amountStr = mPresenter.getFinalDeductionAmount(mWalletInfo);
            double mDeductionAmount = CommonUtils.canParseDouble(amountStr) ? new BigDecimal(amountStr).doubleValue() : 0;

            prices = BigDecimal.valueOf(MathUtils.subtract(payInfo.getActual(), mDeductionAmount)).toPlainString();
        }
        sendPayRequest.setPrice(prices);

        //储存支付信息
        sendPayRequest.setCode(String.valueOf(payEnum.getCode()));
        sendPayRequest.setWalletPayInfo(mWalletInfo);

        // Adds method-specific fields on top of the common order number, price, code and wallet
        // info.
        switch (payEnum) {
            //银行转账
            case WIRETRANSFER:
            case WESTERNUNION:
                // Transfer methods set their method number and clear the transfer amount, then
                // fall through to the shared transfer fields below.
                if (payEnum == LocalDataUtils.PayMethodEnum.WIRETRANSFER) {
                    sendPayRequest.setPaymentMethod(0);
                    sendPayRequest.setTransferAmount("");
                } else if (payEnum == LocalDataUtils.PayMethodEnum.WESTERNUNION) {
                    sendPayRequest.setTransferAmount("");
                    sendPayRequest.setPaymentMethod(1);
                }
                // fall through to the common transfer fields

            case WECHAT:
            case ALIPAY: {
                if (payEnum == LocalDataUtils.PayMethodEnum.ALIPAY) {
                    // The typed amount is rounded up to two decimals, so "12.341" becomes "12.35";
                    // an empty field sends "".
                    String amount = CommonUtils.strIsEmpty(editWireAmount.getText()) ? "" : new BigDecimal(editWireAmount.getText().toString()).setScale(2, RoundingMode.UP).toString();
                    sendPayRequest.setTransferAmount(amount);
                    sendPayRequest.setPaymentMethod(2);
                } else if (payEnum == LocalDataUtils.PayMethodEnum.WECHAT) {
                    String amount = CommonUtils.strIsEmpty(editWireAmount.getText()) ? "" : new BigDecimal(editWireAmount.getText().toString()).setScale(2, RoundingMode.UP).toString();
                    sendPayRequest.setTransferAmount(amount);
                    sendPayRequest.setPaymentMethod(3);
                }

                sendPayRequest.setTprice(CommonUtils.strIsEmpty(editWireAmount.getText()) ? "" : editWireAmount.getText().toString());
                sendPayRequest.setPlatForm("android");
                sendPayRequest.setType("paypal");
                sendPayRequest.setMessage(CommonUtils.strIsEmpty(editMessages.getText()) ? null : editMessages.getText().toString().trim());
                sendPayRequest.setUnit(LocalDataUtils.getCurrencyCode(selCurrencyType));
                // A newly picked image replaces the stored local path and clears the uploaded
                // image name; the same path keeps the earlier value, and no image clears both.
                if (certImgLocalPath != null) {
                    if (!certImgLocalPath.equals(sendPayRequest.getLocalImg())) {
                        sendPayRequest.setLocalImg(certImgLocalPath);
                        sendPayRequest.setImg("");
                    }
                } else {
                    sendPayRequest.setLocalImg("");
                    sendPayRequest.setImg("");
                }
                break;
            }

            //信用卡
            case CARD:
                sendPayRequest.setPlatForm("android");
                sendPayRequest.setStripeEmail(stripeEmail);
                sendPayRequest.setNonce(nonce);
                break;
            case PAYONNER:
                sendPayRequest.setType("paypal");
                sendPayRequest.setOtype("");
                // Uses the wallet's order amount when wallet info exists, else the actual amount.
                sendPayRequest.setPayPrice(mWalletInfo != null ? mWalletInfo.getOrderAmount() : String.valueOf(payInfo.getActual()));
                sendPayRequest.setCurrencyType(String.valueOf(selCurrencyType));
                // Direct and deliver orders override the code and type set above.
                if (payInfo.bDirectOrder()) {
                    sendPayRequest.setCode("25");
                    sendPayRequest.setType("accountBuyPaypal");
                } else if (payInfo.bDeliverOrder()) {
                    sendPayRequest.setType("problemPackage");
                    sendPayRequest.setCode("34");
                }
                break;
            case PAYPAL:
                sendPayRequest.setType("paypal");
                break;

            // Wallet-balance payments send the type "balance".
            case STORE:
                sendPayRequest.setType("balance");
                break;
            //其他
            default:
                break;
        }

        return sendPayRequest;
    }

    /**
     * Transfer methods open the submitted screen; the others show a toast, then both events are
     * posted and the screen closes.
     */
    @Override
    public void showPaySucc() {
        if (payEnum == LocalDataUtils.PayMethodEnum.WESTERNUNION || payEnum == LocalDataUtils.PayMethodEnum.WIRETRANSFER) { //跳转到提交界面
            PaySuccWesternUnionActivity.startInstanceActivity(this);
        } else {
            ToastHelper.normal(getString(R.string.suggestion_payment_submit_success));
        }
        //发送支付成功事件消息，用来返回订单列表刷新
        EventBus.getDefault().post(new PaySuccEvent(payEnum.getCode(), payInfo.getOrderNo()));
        //支付成功事件（订单号、金额）
        EventBus.getDefault().post(new PaySuccessEvent(payInfo.getOrderNo(), payInfo.getActual()));

        finish();

    }

    @Override
    public void showStripePayFailed(String error) {
        ToastHelper.normal(error);
    }

    @Override
    public void showPayFailed() {
        ToastHelper.normal(getString(R.string.suggestion_payment_failed));
    }

    /**
     * Stores the fee requested in initEventAndData.
     */
    @Override
    public void showPackFee(double packetFee) {
        this.packFee = packetFee;
    }

    /**
     * Results "2", "3" and "4" post a PaySuccEvent and close the screen, "1", "5" and "6" only
     * toast and keep the screen open, and any other value is ignored.
     */
    @Override
    public void showQueryCardPayResult(String result) {
        switch (result) {
            case "1"://等待支付
                ToastHelper.normal(getString(R.string.toast_await_card_pay));
                break;
            case "2"://支付处理中
                ToastHelper.normal(getString(R.string.toast_pay_cko_doing));
                //返回订单页面（new）
                EventBus.getDefault().post(new PaySuccEvent(String.valueOf(payEnum.getCode()), payInfo.getOrderNo(), true, false));
                finish();
                break;
            case "3"://支付成功
                ToastHelper.normal(getString(R.string.toast_pay_cko_succ));
                //返回订单页面（new）
                EventBus.getDefault().post(new PaySuccEvent(String.valueOf(payEnum.getCode()), payInfo.getOrderNo(), true));
                finish();
                break;
            case "4"://支付失败
                ToastHelper.normal(getString(R.string.toast_pay_cko_fail));
                //返回订单页面（new）
                EventBus.getDefault().post(new PaySuccEvent(String.valueOf(payEnum.getCode()), payInfo.getOrderNo(), true, false));
                finish();
                break;
            case "5"://支付失败，停留当前页面
                ToastHelper.normal(getString(R.string.toast_pay_cko_fail));
                break;
            case "6"://取消支付
                ToastHelper.normal(getString(R.string.toast_pay_cko_cancel));
                break;
            default:
                break;
        }
    }

    /**
     * Requests image permissions; granted opens the picker, denied shows a toast, and stream
     * errors are logged.
     */
    private void checkPermission(boolean isTap) {
        RxPermissions rxPermission = new RxPermissions(this);
        rxPermission.request(moudle.cj.common.utils.CommonUtils.getImagePermissions())
                .subscribe(granted -> {
                    if (granted) {
                        goMatisse();
                    } else {
                        ToastHelper.errorWithicon(getString(R.string.suggest_empty_commodity));
                    }
                }, error -> Logger.e(error.getMessage()));
    }

    /**
     * Allows one PNG or JPEG, and the result returns under REQUEST_CODE_SELECT_PHOTO.
     */
    private void goMatisse() {
        Matisse.from(OrderPayMainActivity.this)
                .choose(MimeType.of(MimeType.PNG, MimeType.JPEG))
                .countable(true)
                .maxSelectable(1)
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .thumbnailScale(0.85f)
                .imageEngine(new Glide4Engine())
                .theme(R.style.Matisse_Dracula)
                .forResult(REQUEST_CODE_SELECT_PHOTO);
    }

    //获取选择的证明资料
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Routes the three request codes; a null intent on the photo code, as when the picker is
        // cancelled, falls to the other branches and changes nothing.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_SELECT_PHOTO && data != null) {
            List<String> result = Matisse.obtainPathResult(data);
            if (CommonUtils.listIsEmpty(result)) return;

            List<String> arr = new ArrayList<>();
            for (String s : result) {
                // HEIC files are converted to JPG in the saved-image folder, named by the MD5 of
                // the source path so the same source maps to the same file; a failed conversion
                // keeps the original path.
                if (!TextUtils.isEmpty(s) && s.toLowerCase(Locale.ROOT).endsWith("heic")) {
                    //转化heic图片
                    String newPath = FileUtils.getSavedImageFileDir() + File.separator + MathUtils.getStringMD5(s) + ".jpg";
                    if (FileUtils.heicToJpg(s, newPath)) {
                        Logger.e("heic图片转换成jpg成功,路径: " + newPath);
                        s = newPath;
                    } else {
                        Logger.e("heic图片转换成jpg失败,路径: " + newPath);
                    }
                }

                arr.add(s);
            }
            // The picker allows one selection, so the first path becomes the proof image.
            certImgLocalPath = arr.get(0);
            ImageLoader.loadFileImage(this, new File(certImgLocalPath), ivCertificatePic);
            ivCertificatePic.setVisibility(View.VISIBLE);
        } else if (requestCode == REQUEST_CODE_CERT_PREVIEW) {
            if (resultCode == RESULT_OK && data != null) {
                List<String> selectedImgUrls = data.getStringArrayListExtra(RESULT_ACTIVITY_INTENT);
                if (CommonUtils.listIsEmpty(selectedImgUrls)) {
                    ivCertificatePic.setImageDrawable(null);
                    ivCertificatePic.setVisibility(View.GONE);
                    certImgLocalPath = null;
                }
            }
        } else if (requestCode == REQUEST_CODE_AUTH) {
            // Continues to the Payoneer pay screen only when the guide returned an authorization
            // object.
            if (resultCode == RESULT_OK && data != null && (WalletPayoneerAuthResponse.DataBean) data.getParcelableExtra("RESULT_KEY") != null) {
                OrderPayForPayoneerActivity.startInstanceActivity(this, getSendPayRequest(null));
            }
        }
    }

    /**
     * Starts a normal order, with bDaiFaOrder false.
     */
    public static void startInstanceActivity(Context context, OrderPayInfo info) {
        startInstanceActivity(context, info, false);
    }

    /**
     * Both extras are read back in initEventAndData.
     */
    public static void startInstanceActivity(Context context, OrderPayInfo info, boolean bDaiFaOrder) {
        context.startActivity(new Intent(context, OrderPayMainActivity.class)
                .putExtra(START_ACTIVITY_INTENT_BUNDLE2, bDaiFaOrder)
                .putExtra(START_ACTIVITY_INTENT, info));
    }

    /**
     * Puts only the order number, so payInfo stays null in the started activity.
     */
    @Deprecated
    public static void startInstanceActivity(Context context, String orderNo) {

        context.startActivity(new Intent(context, OrderPayMainActivity.class)
                .putExtra(START_ACTIVITY_INTENT_BUNDLE, orderNo));
    }

    /**
     * On ACTION_DOWN outside the focused EditText it hides the keyboard and makes llOrder
     * focusable so focus can leave the field; the event is always passed on to super.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();

            if (isShouldHideKeyboard(v, ev)) {
                hideKeyboard(v.getWindowToken());
                llOrder.setClickable(true);
                llOrder.setFocusable(true);
                llOrder.setFocusableInTouchMode(true);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 根据EditText所在坐标和用户点击的坐标相对比，来判断是否隐藏键盘，因为当用户点击EditText时则不能隐藏
     *
     * @param v     catch by dispatch if current focus
     * @param event onclick, on screen
     * @return if keyboard should be hidden
     */
    private boolean isShouldHideKeyboard(View v, MotionEvent event) {
        // Compares the touch point with the EditText's window position using strict bounds, so an
        // edge touch counts as outside; for a field at (40,300) sized 200×50, a touch at (100,320)
        // keeps the keyboard and (100,400) hides it.
        if (v instanceof EditText) {
            int[] l = {0, 0};
            //catch coordinates of views
            v.getLocationInWindow(l);
            int left = l[0],
                    top = l[1],
                    bottom = top + v.getHeight(),
                    right = left + v.getWidth();
            // return true（should hide）
            // if clicked screen outside of the views
            // return false（not hide）
            // if clicked on edittexts
            boolean isInEt = event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom;

            if (isInEt)
                return false;
            return true;
        }
        // return false（not hide）if current focused is not edittext
        return false;
    }

    /**
     * hidekeyboard
     */
    private void hideKeyboard(IBinder token) {
        // A null token, meaning nothing focused, is a no-op.
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * The toolbar back arrow goes through the same confirm logic as the system back action.
     */
    @OnClick(R2.id.iv_back_view)
    public void onBackViewClick() {
        onBackPressedSupport();
    }

    @Override
    public void onBackPressedSupport() {
        // While the payment deadline is still ahead, a dialog asks before leaving: its confirm
        // callback does nothing and keeps the user here, its cancel callback goes back; with no
        // payInfo or an expired deadline, back proceeds at once.
        if (payInfo != null && payInfo.getPayExpireTimestamp() > System.currentTimeMillis()) {
            SpannableStringBuilder builder = new SpannableStringBuilder(getString(R.string.label_order_to_leave_time));

            new NormalRemindDialog(this).initDialog("")
                    .setTileAndContent(getString(R.string.label_are_you_sure_to_leave), builder)
                    .setClickButtonLabel(getString(R.string.label_confirm), getString(R.string.label_cancel))
                    .setClickListener(new NormalRemindDialog.OnDialogClickLisener() {
                        @Override
                        public void onConfirmClick() {
                        }

                        @Override
                        public void onCancelClick() {
                            OrderPayMainActivity.super.onBackPressedSupport();
                        }
                    }).show();
        } else {
            super.onBackPressedSupport();
        }
    }
}
