/*
 * Runs the order payment screen: it loads the order's payment options through the presenter, picks
 * a default method (a bound card, the balance-offset entry or the first listed type), shows the
 * section that type needs, and sends the payment along a path chosen by pay type. A pay tap goes
 * onPayClick, then presenter.getLastPayType, then showPayRepeatDialog, then doPay, which either
 * submits at once or first fetches the user balance or a billing address and finishes in
 * showBillData. Results of steps done in other screens come back as EventBus events (WebPayEvent,
 * AmountChangeEvent, SelectPayMethodNewEvent, SelectCountryEvent), which this screen receives only
 * between onAttachedToWindow and onDetachedFromWindow. The callbacks share payData,
 * selectPayMethod, cardId and resultPayId, and needRefresh tells onResume whether to reload after
 * the user comes back from an outside flow.
 */
package com.cj.payment.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.IBinder;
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.cj.accountmoudle.dataCore.UserDataManager;
import com.cj.payment.R;
import com.cj.payment.dataCore.BankInfoResponse;
import com.cj.payment.dataCore.BillResponse;
import com.cj.payment.dataCore.LastPayTypeResponse;
import com.cj.payment.dataCore.PayRelatedInfoResponse;
import com.cj.payment.dataCore.WalletPayoneerAuthResponse;
import com.cj.payment.dataCore.event.AmountChangeEvent;
import com.cj.payment.dataCore.event.SelectPayMethodNewEvent;
import com.cj.payment.dataCore.event.WebPayEvent;
import com.cj.payment.dataCore.request.SendPayRequest;
import com.cj.payment.ui.mvp.contract.OrderPayConstract;
import com.cj.payment.ui.mvp.presenter.OrderPayMainAppPresenter;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import moudle.cj.common.Constants;
import moudle.cj.common.base.activity.BaseWithErrorViewActivity;
import moudle.cj.common.dataCore.data.StringKeyValueHashMap;
import moudle.cj.common.dataCore.event.BillRefreshEvent;
import moudle.cj.common.dataCore.event.LogOutEvent;
import moudle.cj.common.dataCore.event.SelectCountryEvent;
import moudle.cj.common.dataCore.event.SubmitPurchaseEvent;
import moudle.cj.common.dataCore.pojo.CountryBean;
import moudle.cj.common.dataCore.pojo.pay.OrderPayInfo;
import moudle.cj.common.dataCore.pojo.pay.PaySuccEvent;
import moudle.cj.common.function.Glide4Engine;
import moudle.cj.common.ui.activity.tools.CommonImagePreviewActivity;
import moudle.cj.common.ui.dialog.BaseDialogViewHolder;
import moudle.cj.common.ui.dialog.CommonBaseDialog;
import moudle.cj.common.ui.dialog.NormalRemindDialog;
import moudle.cj.common.ui.dialog.NormalSingleRemindDialog;
import moudle.cj.common.utils.AdjustResizeInvalidAssitant;
import moudle.cj.common.utils.CommonUtils;
import moudle.cj.common.utils.DpPxUtils;
import moudle.cj.common.utils.FileUtils;
import moudle.cj.common.utils.ImageLoader;
import moudle.cj.common.utils.LocalDataUtils;
import moudle.cj.common.utils.MathUtils;
import moudle.cj.common.utils.OnNoDoubleViewClickListener;
import moudle.cj.common.utils.ToastHelper;
import moudle.cj.common.utils.ViewUtils;
import moudle.cj.common.utils.WordUtils;
import moudle.cj.common.utils.view.StatusBarUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Reached through ARouter by this path. The caller must put an OrderPayInfo parcel under
 * START_ACTIVITY_INTENT, or initEventAndData closes the screen at once.
 */
@Route(path = "/payment/order/OrderPayMainActivity")
public class OrderPayMainActivity extends BaseWithErrorViewActivity<OrderPayMainAppPresenter> implements OrderPayConstract.PayMainView {

    /**
     * Distinct request codes for the screens started for a result. onActivityResult tells its four
     * branches apart only by these values, so each must stay unique.
     */
    private static final int REQUEST_CODE_SELECT_PHOTO = 291;
    private static final int REQUEST_CODE_CERT_PREVIEW = 112;
    private static final int REQUEST_CODE_PAY_RESULT = 63;
    private static final int REQUEST_CODE_AUTH = 937;
    /**
     * View references filled by findViewById in initEventAndData; they are null before that call.
     */
    TextView tvOrderNo;
    TextView tvSubOrder;
    TextView tvFinalAmount;
    ImageView ivCertificatePic;
    EditText editMessages;
    LinearLayout llWireTransfer;
    LinearLayout llCertPic;
    TextView tvCJBankInfo;
    RelativeLayout llContent;
    LinearLayout llOrder;
    TextView PayPalNotSupportView;
    Button payView;
    ViewStub vsCardInfo;
    CardView cardBankInfo;
    CardView cardAlipayWechat;
    ImageView ivAlipayQRcode;
    TextView tvCardAlipayTitle;
    TextView tvSaveCode;
    ImageView ivCertSampleInfo;
    CheckBox privacyCheckBox;
    TextView privacyTextView;

    /**
     * ViewStub whose tag becomes true when it inflates, marking it as inflated; a ViewStub can
     * inflate only once.
     */
    ViewStub vsWalletPay;
    LinearLayout llOutWalletPay;
    LinearLayout typeExtraView;
    ImageView iv_card;
    ImageView iv_card_extra;
    TextView methodView;
    TextView methodExtraView;
    TextView usedLabel;
    TextView hintView;
    TextView balanceView;
    TextView threeDs;
    TextView threeDsTop;
    View lineMethod;
    View cvvLayout;
    View billileLayout;
    EditText edit_comp;
    EditText edit_cvv;
    TextView cvvHint1;
    TextView cvvHint2;


    /**
     * Bound card picked in showCardList because it carries a non-zero switch pay type.
     * onReloadEvent copies its type, icon, label and flags onto selectPayMethod when the event's
     * type is 1.
     */
    private PayRelatedInfoResponse.DataBean.BindCardBean switchCard;
    /**
     * Last payment info from showPayRelateInfo. Its pay type list is filtered in place there, and
     * its cardId and balance-deduct flag are rewritten whenever the method changes. It is null
     * until the first response arrives, which onViewClicked checks before opening the method list.
     */
    private PayRelatedInfoResponse.DataBean payData;
    //----------数据定义-----------
    private OrderPayInfo payInfo;
    /**
     * Read by changePayStatus, getSendPayRequest and showPaySucc; it decides which request fields
     * getSendPayRequest fills and which success screen appears.
     */
    private LocalDataUtils.PayMethodEnum payEnum = LocalDataUtils.PayMethodEnum.PAYPAL;
    /**
     * Index passed to LocalDataUtils.getCurrencyCode to set the transfer request's unit in
     * getSendPayRequest.
     */
    private int selCurrencyType = 0;
    /**
     * Request cached across getSendPayRequest calls; it is rebuilt only when its stored code no
     * longer matches payEnum.
     */
    private SendPayRequest sendPayRequest;
    /**
     * Together with payEnum PAYPAL, a false value makes changePayStatus disable the pay button and
     * show the not-supported notice.
     */
    private boolean bSupportPayPal = true;
    /**
     * Local path of the chosen transfer slip image; null means no slip. doPay refuses pay types 17
     * and 18 while it is null, the picker result sets it and an emptied preview result clears it.
     */
    private String certImgLocalPath;
    /**
     * Set to true before leaving for a web payment, an auth page or the payout page, so onResume
     * reloads the order when the user comes back. Set to false before opening the method list or
     * the switch card page, whose results arrive by event instead.
     */
    private boolean needRefresh;
    /**
     * Country id for the billing dialog, taken from the stored bill or from SelectCountryEvent,
     * and sent as countryCode and to checkPhone.
     */
    private String countryCode;
    /**
     * Method the pay button will use; null makes onPayClick and doPay do nothing. For card entries
     * the bean's type, icon, label and CVV and 3DS flags are overwritten from the bound card in
     * use.
     */
    private PayRelatedInfoResponse.DataBean.PayTypeListBean selectPayMethod;
    /**
     * Pay types accepted by this screen, copied from LocalDataUtils.PAY_METHOD in initEventAndData
     * and used by the filter in showPayRelateInfo.
     */
    private ArrayList<Integer> payMethod;
    /**
     * Order number returned with a pay URL. When it is non-empty, follow-up capture, confirm and
     * result calls use it in place of payInfo's order number.
     */
    private String resultPayId;
    /**
     * Billing address from getBillAddressList, or null when none exists. showPhoneNext uses its id
     * to choose between adding and updating an address.
     */
    private BillResponse.BillDataBean billDataBean;
    /**
     * Id of the bound card in use, or empty for non-card methods. It is sent with every submit,
     * and a non-empty value makes onResume ask for bound card info, which can open the switch card
     * page.
     */
    private String cardId;
    /**
     * Full country list from showAllCountry. The Klarna country checks and the dialog's country
     * choices are skipped while it is empty.
     */
    List<CountryBean> localCountryList;
    private boolean isSelectDeduct;//是否选择了balance方式的抵现，这一存储用于 切换 其他银行卡支付时。因为他需要用到本次选择的 抵现。
    private TextView tv_country;
    private String country;
    /**
     * Makes updatePayView build the transfer hint's clickable example span only the first time a
     * transfer type is shown.
     */
    private boolean isInitSample;
    private TextView transfer_hint;
    /**
     * True after onReloadEvent applies a switched card, which stops updatePayView from re-deriving
     * the card fields from cardId. onPayMethod and every onReloadEvent reset it first.
     */
    private boolean isSwitch;
    private EditText et_phone;
    /**
     * Dialing prefix without the leading plus, from the stored phone or a country pick. The
     * dialog's confirm refuses to continue while it is empty.
     */
    private String phoneCode;
    private TextView phoneCodeView;
    private String stripeEmail;
    /**
     * Billing dialog last built by showBillDialog. showAddOk dismisses it after a save, and
     * onDetachedFromWindow dismisses it so it does not outlive the window.
     */
    private CommonBaseDialog commonBaseDialog;

    /**
     * Before returning the layout id, makes the status bar transparent and pads the content bottom
     * by the navigation bar height, so content is not drawn under the system bars.
     */
    @Override
    protected int getLayoutId() {
        StatusBarUtils.modifyStatusBarTransparent(getWindow());
        StatusBarUtils.setContentBottomPadding(this, DpPxUtils.dip2px(StatusBarUtils.getNavigationBarHeight(this)));
        return R.layout.payment_activity_pay_main;
    }

    @Override
    protected void onViewCreated() {
        // The base class runs first so the content view exists before it is handed to
        // AdjustResizeInvalidAssitant.
        super.onViewCreated();
        AdjustResizeInvalidAssitant.assistActivity(findViewById(android.R.id.content));
    }

    @Override
    protected void initEventAndData() {
        // Binds the views and click handlers, reads the order from the intent, then starts two
        // presenter requests: payment info, answered in showPayRelateInfo, and the country list,
        // answered in showAllCountry.
        super.initEventAndData();
        transfer_hint = findViewById(R.id.transfer_hint);
        setNoneTextLabel(R.id.titleView, getString(moudle.cj.common.R.string.title_pay));
        tvOrderNo = findViewById(R.id.tv_order_no);
        tvSubOrder = findViewById(R.id.tv_sub_order);
        tvFinalAmount = findViewById(R.id.tv_final_amount);
        ivCertificatePic = findViewById(R.id.iv_certificate_pic);
        editMessages = findViewById(R.id.edit_messages);
        llWireTransfer = findViewById(R.id.ll_wire_transfer);
        llCertPic = findViewById(R.id.ll_cert_pic);
        tvCJBankInfo = findViewById(R.id.tv_cj_bank_info);
        llContent = findViewById(R.id.normalContentView);
        llOrder = findViewById(R.id.ll_order);
        PayPalNotSupportView = findViewById(R.id.PayPalNotSupportView);
        payView = findViewById(R.id.btn_pay);
        vsCardInfo = findViewById(R.id.viewstub_card_info);
        cardBankInfo = findViewById(R.id.card_bank_info);
        cardAlipayWechat = findViewById(R.id.card_alipay_wechat);
        ivAlipayQRcode = findViewById(R.id.iv_alipay_qrcode);
        tvCardAlipayTitle = findViewById(R.id.tv_card_alipay_title);
        tvSaveCode = findViewById(R.id.tv_save_code);
        ivCertSampleInfo = findViewById(R.id.iv_cert_sample_info);
        privacyCheckBox = findViewById(R.id.privacyCheckBox);
        privacyTextView = findViewById(R.id.privacyTextView);
        vsWalletPay = findViewById(R.id.vs_wallet_pay);
        llOutWalletPay = findViewById(R.id.ll_out_wallet_pay);
        typeExtraView = findViewById(R.id.typeExtraView);
        iv_card = findViewById(R.id.iv_card);
        iv_card_extra = findViewById(R.id.iv_card_extra);
        methodView = findViewById(R.id.methodView);
        methodExtraView = findViewById(R.id.methodExtraView);
        usedLabel = findViewById(R.id.usedLabel);
        hintView = findViewById(R.id.hintView);
        balanceView = findViewById(R.id.balanceView);
        threeDs = findViewById(R.id.threeDs);
        threeDsTop = findViewById(R.id.threeDsTop);
        lineMethod = findViewById(R.id.lineMethod);
        cvvLayout = findViewById(R.id.cvvLayout);
        billileLayout = findViewById(R.id.billileLayout);
        edit_comp = findViewById(R.id.edit_comp);
        edit_cvv = findViewById(R.id.edit_cvv);
        cvvHint1 = findViewById(R.id.cvvHint1);
        cvvHint2 = findViewById(R.id.cvvHint2);
        findViewById(R.id.card_payment_method).setOnClickListener(this::onViewClicked);
        findViewById(R.id.ll_cert_pic).setOnClickListener(this::onViewClicked);
        findViewById(R.id.iv_certificate_pic).setOnClickListener(this::onViewClicked);
        findViewById(R.id.tv_currency).setOnClickListener(this::onViewClicked);
        findViewById(R.id.backView).setOnClickListener(v -> onBackViewClick());

        payInfo = getIntent().getParcelableExtra(START_ACTIVITY_INTENT);
        // ViewStub inflation fires this listener once, so a true tag shows the stub has been
        // replaced by its layout.
        vsCardInfo.setOnInflateListener((viewStub, view) -> vsCardInfo.setTag(true));
        vsWalletPay.setOnInflateListener((viewStub, view) -> vsWalletPay.setTag(true));
        tvSubOrder.setVisibility(View.GONE);
        // Every later call reads payInfo.getOrderNo(), so without an order the screen closes and
        // returns before any presenter request.
        if (payInfo != null) {
            tvSubOrder.setText(getSubOrderLabel());
            ViewUtils.setEditTextAndScrollViewCompatibility(editMessages);
        } else {
            finish();
            return;
        }
        // Emoji are filtered from the message box, whose text goes with transfer payments.
        editMessages.setFilters(WordUtils.setEmojiFilterToTextView(editMessages));
        initPrivacy();

        // Payment info drives the whole screen; reload and onResume repeat this same request.
        mPresenter.getPayRelateInfo(payInfo.getOrderNo());
        // Built as a mutable copy so the filter in showPayRelateInfo can call contains on it.
        payMethod = new ArrayList<>(Arrays.asList(LocalDataUtils.PAY_METHOD));
        // The pay button runs through OnNoDoubleViewClickListener into onPayClick, which checks
        // the selection and the privacy box before asking the presenter for the last pay type.
        payView.setOnClickListener(new OnNoDoubleViewClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                onPayClick();
            }
        });
        mPresenter.getAllCountry();
    }

    /**
     * Builds one consent sentence from three labels and makes each label open its page in the web
     * view route. Each span is placed by indexOf of its label in the formatted text; the refund
     * span runs from its label to the end of the text rather than to the end of the label.
     */
    private void initPrivacy() {
        String agreementStr = getString(com.cj.accountmoudle.R.string.label_user_agreement);
        String policyStr = getString(com.cj.accountmoudle.R.string.label_privacy_policy);
        String descStr = getString(moudle.cj.common.R.string.label_pay_main_refund_tips);
        String content = getString(moudle.cj.common.R.string.label_pay_main_user_privacy_and_useragreement_and_refunds,
                agreementStr, policyStr, descStr);
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder(content);
        // The offsets below are measured on the builder's own text, so they match the characters
        // the spans are attached to.
        content = stringBuilder.toString();
        stringBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                ARouter.getInstance().build("/app/web/WebViewActivity")
                        .withString(START_ACTIVITY_INTENT, Constants.ABOUT_TEAM_OF_US)
                        .withString("START_INTENT_TITLE", getString(moudle.cj.common.R.string.label_term_of_use)).navigation();
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                ds.setColor(ContextCompat.getColor(OrderPayMainActivity.this, moudle.cj.common.R.color.text_label_orange));
            }
        }, content.indexOf(agreementStr), content.indexOf(agreementStr) + agreementStr.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        stringBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                ARouter.getInstance().build("/app/web/WebViewActivity")
                        .withString(START_ACTIVITY_INTENT, Constants.REGISTER_PRIVATE_POLICY)
                        .withString("START_INTENT_TITLE", getString(com.cj.accountmoudle.R.string.label_privacy_policy)).navigation();
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                ds.setColor(ContextCompat.getColor(OrderPayMainActivity.this, moudle.cj.common.R.color.text_label_orange));
            }
        }, content.indexOf(policyStr), content.indexOf(policyStr) + policyStr.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        // Opens a fixed dispute-policy page, titled with the refund label.
        stringBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                ARouter.getInstance().build("/app/web/WebViewActivity")
                        .withString(START_ACTIVITY_INTENT, "https://m.shop.example/account/dispute-policy?platform=app")
                        .withString("START_INTENT_TITLE", descStr).navigation();
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                ds.setColor(ContextCompat.getColor(OrderPayMainActivity.this, moudle.cj.common.R.color.text_label_orange));
            }
        }, content.indexOf(descStr), content.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpans.
        privacyTextView.setMovementMethod(LinkMovementMethod.getInstance());
        privacyTextView.setText(stringBuilder);

    }

    @Override
    public void reload() {
        mPresenter.getPayRelateInfo(payInfo.getOrderNo());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only true after returning from an outside payment or auth flow. Payment info is
        // reloaded, and when a card is in use its bound card info is fetched too, which can lead
        // to showCardList.
        if (needRefresh) {
            reload();
            if (!TextUtils.isEmpty(cardId)) {
                mPresenter.getUserBindCardInfo(payInfo.getOrderNo());
            }
        }
        // Unverified users get a dialog on every resume. The message and target screen depend on
        // whether an email exists: with none the user is sent to bind one, otherwise to verify it;
        // cancelling closes this screen.
        if (UserDataManager.instance().bNotVerifiedEmail()) {
            NormalRemindDialog.getInstance(this).initDialog(!TextUtils.isEmpty(UserDataManager.instance().getUserInfo().getEmail()) ? getString(moudle.cj.common.R.string.suggest_verify_email_for_pay) : getString(moudle.cj.common.R.string.common_suggest_link_email_for_pay))
                    .setClickListener(new NormalRemindDialog.OnDialogClickLisener() {
                        @Override
                        public void onConfirmClick() {
                            if (TextUtils.isEmpty(UserDataManager.instance().getUserInfo().getEmail())) {
                                ARouter.getInstance().build("/account/VerifyBindActivity").navigation();
                            } else {
                                ARouter.getInstance().build("/account/VerifyEmailActivity").navigation();
                            }
                        }

                        @Override
                        public void onCancelClick() {
                            finish();
                        }
                    }).show();
        }
        // Runs on every resume so the pay button state always matches payEnum and bSupportPayPal.
        changePayStatus();
    }

    private void changePayStatus() {

        if ((payEnum == LocalDataUtils.PayMethodEnum.PAYPAL) && !bSupportPayPal) {
            PayPalNotSupportView.setVisibility(View.VISIBLE);
            payView.setClickable(false);
            payView.setBackgroundResource(moudle.cj.common.R.drawable.bg_rectangle_light_orange_corner_x4);
            return;
        } else {
            PayPalNotSupportView.setVisibility(View.GONE);
            payView.setClickable(true);
            payView.setBackgroundResource(moudle.cj.common.R.drawable.bg_rectangle_orange_corner_x4);
        }
    }

    private SpannableStringBuilder getSubOrderLabel() {
        // Picks the plural string when the sub-order count is above 1 and the singular one
        // otherwise, then colours the count's digits. For 3 sub-orders the span covers the one
        // character where "3" first appears in the text.
        SpannableStringBuilder builder;
        if (payInfo.getSubOrders() > 1) {
            builder = new SpannableStringBuilder(getString(moudle.cj.common.R.string.label_cj_order_enclosed_counts, payInfo.getSubOrders()));
        } else {
            builder = new SpannableStringBuilder(getString(moudle.cj.common.R.string.label_cj_order_enclosed_count, payInfo.getSubOrders()));
        }
        // Math.max keeps the start at 0 when the digits do not appear in the formatted text.
        int start = Math.max(builder.toString().indexOf(String.valueOf(payInfo.getSubOrders())), 0);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#FA6400"));
        builder.setSpan(foregroundColorSpan, start, start + String.valueOf(payInfo.getSubOrders()).length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        return builder;
    }

    @Override
    public void onAttachedToWindow() {
        // Event subscriptions last from window attach to detach; sticky events posted earlier are
        // delivered when this register call runs.
        super.onAttachedToWindow();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Unregistering here means events posted after the window goes away no longer reach this
        // screen.
        EventBus.getDefault().unregister(this);
        if (commonBaseDialog != null) {
            commonBaseDialog.dismiss();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayMethod(SelectPayMethodNewEvent event) {
        if (event == null || event.getPayTypeListBean() == null || event.getPayTypeListBean().getPayType() <= 0) {
            return;
        }
        // Marks exactly the entries whose type equals the picked type as selected, so the list
        // opens with that choice the next time.
        for (PayRelatedInfoResponse.DataBean.PayTypeListBean info : payData.getPayTypeList()) {
            info.setSelect(info.getPayType() == event.getPayTypeListBean().getPayType());
        }
        selectPayMethod = event.getPayTypeListBean();
        // cardId is cleared first, so a non-card method never sends an old card id; only card
        // entries take the event's card id.
        cardId = "";
        payData.setCardId("");
        isSwitch = false;
        if (selectPayMethod.isCardPayFlag()) {
            cardId = event.getCardId();
            payData.setCardId(cardId);
        }
        // isSelectDeduct is kept apart from the bean because showPayRelateInfo puts it back on the
        // card entry after a reload.
        isSelectDeduct = selectPayMethod.isDeduct();
        payData.setIsBalanceDeduct(selectPayMethod.isDeduct());
        // Set before updatePayView so that its first block leaves the just-picked card fields
        // alone.
        isSelectMethod = true;
        updatePayView();
    }

    /**
     * Set by onPayMethod. While true, updatePayView keeps the card fields from the pick instead of
     * re-deriving them from payData's bound cards.
     */
    private boolean isSelectMethod;

    /**
     * Sticky, so a logout posted before this screen registered still closes it as soon as it
     * registers.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void Event(LogOutEvent event) {
        finish();
    }

    public void onViewClicked(View view) {
        int id = view.getId();
        // Opening the method list needs loaded payment info with at least one type. needRefresh
        // turns false because the choice comes back through onPayMethod rather than a reload.
        if (id == R.id.card_payment_method) {
            if (payData == null || CommonUtils.listIsEmpty(payData.getPayTypeList())) {
                return;
            }
            OrderSelectPayMethodActivity.startInstanceActivity(this, payData);
            needRefresh = false;
        } else if (id == R.id.ll_cert_pic) {
            // Asks for image permissions and opens the picker only when they are granted; the pick
            // returns under REQUEST_CODE_SELECT_PHOTO.
            checkPermission(false);
        } else if (id == R.id.iv_certificate_pic) {
            // Previews the single chosen slip without a close button; if the preview returns an
            // empty list, onActivityResult removes the slip.
            if (!CommonUtils.strIsEmptyOrNullCharacter(certImgLocalPath)) {
                ArrayList<String> imgs = new ArrayList<>(1);
                imgs.add(certImgLocalPath);
                ARouter.getInstance().build("/app/main/image/ImageListPreviewActivity")
                        .withStringArrayList(START_ACTIVITY_INTENT, imgs).withBoolean(START_ACTIVITY_INTENT_BUNDLE, true).withBoolean("FUNCTION_SHOW_CLOSE_VIEW", false).navigation(this, REQUEST_CODE_CERT_PREVIEW);
            }
        }
    }

    public void onPayClick() {
        // Does nothing without a method. With the privacy box unchecked it only shows a toast.
        if (selectPayMethod == null) {
            return;
        }
        if (!privacyCheckBox.isChecked()) {
            ToastHelper.normal(getString(moudle.cj.common.R.string.label_pay_main_policy_tips));
            return;
        }
        // The reply arrives in showPayRepeatDialog, which decides whether doPay runs.
        mPresenter.getLastPayType(payInfo.getOrderNo());
    }

    @Override
    public void doPay() {
        if (selectPayMethod == null) {
            return;
        }
        switch (selectPayMethod.getPayType()) {
            case 2:
            case 20:
            case 11:
            case 12:
                // These types need no extra input; the three null arguments are left empty for
                // them.
                mPresenter.submitToPay(payInfo.getOrderNo(), selectPayMethod.getPayType(), null, null, null, selectPayMethod.isDeduct(), cardId);
                break;
            case 7://余额支付
                mPresenter.getUserBalanceInfo();
                break;
            case 17://wire transfer
            case 18:
                // A transfer cannot be paid without a slip image; the toast asks for one and
                // nothing is sent.
                if (certImgLocalPath == null) {
                    ToastHelper.normal(getString(moudle.cj.common.R.string.suggestion_wiretransfer_empty_slip));
                    return;
                }
                // Sends the slip path and the trimmed message together with the deduct flag and
                // card id.
                mPresenter.submitPictureToPay(payInfo.getOrderNo(), selectPayMethod.getPayType(), certImgLocalPath,
                        editMessages.getText().toString().trim(), selectPayMethod.isDeduct(), cardId);
                break;
            case 28://Ocean Card支付
                // The CVV is asked for only when the card does not already hold one (isFillCvv
                // false). Empty input and input shorter than 3 or longer than 4 characters are
                // refused, so "12" fails while "123" and "1234" pass.
                if (!selectPayMethod.isFillCvv() && edit_cvv.getText().toString().trim().length() == 0) {
                    ToastHelper.normalRectBg("Please enter security code.");
                    CommonUtils.showInput(edit_cvv);
                    hideLoading();
                    return;
                }
                if (!selectPayMethod.isFillCvv() && (edit_cvv.getText().toString().trim().length() < 3 || edit_cvv.getText().toString().trim().length() > 4)) {
                    ToastHelper.normalRectBg("Please enter a valid 3-4 digit security code.");
                    CommonUtils.showInput(edit_cvv);
                    hideLoading();
                    return;
                }
                // showBillData receives the address and, if it is complete, checks the CVV again
                // before submitting.
                mPresenter.getBillAddressList();
                break;
            case 29://Klarna
            case 30://Klarna
                mPresenter.getBillAddressList();
                break;
            default:
                mPresenter.submitToPay(payInfo.getOrderNo(), selectPayMethod.getPayType(), null, null, null, selectPayMethod.isDeduct(), cardId);
                break;
        }

        // Both events are posted after any branch that reaches its break, before the presenter has
        // replied; the branches that return early post neither.
        EventBus.getDefault().post(new BillRefreshEvent(true));
        EventBus.getDefault().post(new SubmitPurchaseEvent(payInfo.getOrderNo(), payInfo.getActual()));
    }

    @Override
    public void showPayRepeatDialog(LastPayTypeResponse.DataBean dataBean) {
        if (!isFinishing() && !isDestroyed()) {
            if (dataBean.getPayStatus() == 1) {
                // The message depends only on whether the chosen type equals the order's last pay
                // type. Checked case by case, equal types give the selected-method text and
                // different types give the selected-another text, with or without the card flag.
                String msg = (selectPayMethod.isCardPayFlag() && selectPayMethod.getPayType() != dataBean.getLastOrderPayType()) ? String.format(getString(moudle.cj.common.R.string.common_hint_you_have_selected_another), mPresenter.getPayMethod(dataBean.getLastOrderPayType()),mPresenter.getPayMethod(selectPayMethod.getPayType())) :
                        (selectPayMethod.getPayType() == dataBean.getLastOrderPayType()) ? String.format(getString(moudle.cj.common.R.string.common_hint_you_have_selected_method), mPresenter.getPayMethod(dataBean.getLastOrderPayType())) : String.format(getString(moudle.cj.common.R.string.common_hint_you_have_selected_another), mPresenter.getPayMethod(dataBean.getLastOrderPayType()), mPresenter.getPayMethod(selectPayMethod.getPayType()));
                // The listener given here calls payCancel for the order.
                NormalRemindDialog.getInstance(this).initDialog(msg).setClickButtonLabel("No", "Yes").setContentTextColorAndSize(moudle.cj.common.R.color.dk_color_ff666666, 16)
                        .setClickListener(() -> mPresenter.payCancel(payInfo.getOrderNo())).show();
            } else if (dataBean.getPayStatus() == 2 || dataBean.getPayStatus() == 3) {
                NormalSingleRemindDialog.getInstance(this).initDialog(getString(moudle.cj.common.R.string.common_label_u_have_paid))
                        .setClickListener(this::finish).show();
            } else {
                // Any other status lets the payment go ahead.
                doPay();
            }
        }
    }

    @Override
    public void showPayRelateInfo(PayRelatedInfoResponse.DataBean data) {
        payData = data;
        tvOrderNo.setText(data.getOrderId());
        // Amounts arrive in hundredths and are shown rounded down to two places, so 12345 becomes
        // 123.45. payInfo's actual amount is updated so later result screens show the server's
        // figure.
        tvFinalAmount.setText(getString(R.string.money_how, MathUtils.formatString2DotMoneyByFloorMode(data.getPayAmount() / 100.0)));
        payInfo.setActual(data.getPayAmount() / 100.0);
        List<PayRelatedInfoResponse.DataBean.PayTypeListBean> payTypeListBeans = data.getPayTypeList();
        if (!CommonUtils.listIsEmpty(payTypeListBeans)) {
            Iterator<PayRelatedInfoResponse.DataBean.PayTypeListBean> iterator = payTypeListBeans.iterator();
            while (iterator.hasNext()) {
                PayRelatedInfoResponse.DataBean.PayTypeListBean bean = iterator.next();
                // Keeps only types listed in LocalDataUtils.PAY_METHOD, plus every card pay entry
                // whatever its type. Null rows are dropped.
                if (bean == null || !payMethod.contains(bean.getPayType()) && !bean.isCardPayFlag()) {
                    iterator.remove();
                }
            }
            // Second pass: without any bound card, card entries cannot be paid, so they are
            // removed and the hasCard flag is set.
            Iterator<PayRelatedInfoResponse.DataBean.PayTypeListBean> cardIterator = payTypeListBeans.iterator();
            while (cardIterator.hasNext()) {
                PayRelatedInfoResponse.DataBean.PayTypeListBean bean = cardIterator.next();
                if (CommonUtils.listIsEmpty(payData.getCardInfos()) && bean.isCardPayFlag()) {
                    cardIterator.remove();
                    payData.setHasCard(true);
                }
            }


            // After a reload with a card in use, the matching bound card is copied back onto the
            // first card entry and that entry is chosen, keeping the user's earlier choice.
            if (!TextUtils.isEmpty(cardId) && !CommonUtils.listIsEmpty(payData.getCardInfos())) {
                for (PayRelatedInfoResponse.DataBean.BindCardBean cardInfos : payData.getCardInfos()) {
                    if (cardInfos != null && TextUtils.equals(cardId, cardInfos.getId())) {
                        for (PayRelatedInfoResponse.DataBean.PayTypeListBean bean : payTypeListBeans) {
                            if (bean.isCardPayFlag()) {
                                selectPayMethod = bean;
                                // The bound card's pay type is a string and is applied only when
                                // it parses as an int; otherwise the entry keeps its own type.
                                if (CommonUtils.canParseInt(cardInfos.getPayType())) {
                                    selectPayMethod.setPayType(Integer.parseInt(cardInfos.getPayType()));
                                }
                                selectPayMethod.setPayDesc(cardInfos.getCard());
                                // A fresh bean does not carry the user's balance-deduct choice, so
                                // isSelectDeduct is put back.
                                selectPayMethod.setDeduct(isSelectDeduct);
                                selectPayMethod.setPayType3ds(cardInfos.isPayType3ds());
                                selectPayMethod.setOceanCardBindFlag(cardInfos.isOceanCardBindFlag());
                                selectPayMethod.setPaymentSolution(cardInfos.getPaymentSolution());
                                selectPayMethod.setFillCvv(cardInfos.isFillCvv());
                                selectPayMethod.setIcon(cardInfos.getCardSchemeLogo());
                                updatePayView();
                                // Returning here skips the default pick below.
                                return;
                            }
                        }
                    }
                }
            }
            if (CommonUtils.listIsEmpty(data.getPayTypeList())) {
                return;
            }
            // The default starts at the first entry, moving to the second when the first is a card
            // entry with no bound cards and a second entry exists.
            selectPayMethod = data.getPayTypeList().get(0);
            if (selectPayMethod.isCardPayFlag() && CommonUtils.listIsEmpty(payData.getCardInfos())) {
                if (payData.getPayTypeList().size() > 1) {
                    selectPayMethod = payData.getPayTypeList().get(1);
                    Logger.e(new Gson().toJson(selectPayMethod));
                }
            }
            //balance 抵消操作
            if (selectPayMethod.getPayType() == 16) {
                // The balance entry is kept only when the balance covers the whole amount: a
                // balance of 5000 against 4000 keeps it, while 3000 moves the choice to the second
                // entry.
                if (payData.getBalance() >= payData.getPayAmount()) {
                    selectPayMethod.setSelect(true);
                    updatePayView();
                } else if (payData.getPayTypeList().size() > 1) {
                    selectPayMethod = payData.getPayTypeList().get(1);
                    selectPayMethod.setSelect(true);
                    Logger.e(new Gson().toJson(selectPayMethod));
                    // When the fallback is a card entry, the bound card marked as often used is
                    // applied; only its pay type string decides whether type, bind flag, solution,
                    // CVV flag and icon are copied, while id and label are always set.
                    if (selectPayMethod.isCardPayFlag() && !CommonUtils.listIsEmpty(payData.getCardInfos())) {
                        boolean isDefault = false;
                        for (PayRelatedInfoResponse.DataBean.BindCardBean cardInfos : payData.getCardInfos()) {
                            if (cardInfos != null && cardInfos.isOftenUse()) {
                                isDefault = true;
                                if (CommonUtils.canParseInt(cardInfos.getPayType())) {
                                    selectPayMethod.setPayType(Integer.parseInt(cardInfos.getPayType()));
                                    selectPayMethod.setOceanCardBindFlag(cardInfos.isOceanCardBindFlag());
                                    selectPayMethod.setPaymentSolution(cardInfos.getPaymentSolution());
                                    selectPayMethod.setFillCvv(cardInfos.isFillCvv());
                                    selectPayMethod.setIcon(cardInfos.getCardSchemeLogo());
                                }
                                cardId = cardInfos.getId();
                                payData.setCardId(cardId);
                                selectPayMethod.setPayDesc(cardInfos.getCard());
                                break;
                            }
                        }
                        //兼容模式，云端无默认选中卡的情况，取本地第一个
                        if (!isDefault) {
                            // Without an often-used card the first bound card is used.
                            PayRelatedInfoResponse.DataBean.BindCardBean cardInfos = payData.getCardInfos().get(0);
                            if (CommonUtils.canParseInt(cardInfos.getPayType())) {
                                selectPayMethod.setPayType(Integer.parseInt(cardInfos.getPayType()));
                                selectPayMethod.setOceanCardBindFlag(cardInfos.isOceanCardBindFlag());
                                selectPayMethod.setPaymentSolution(cardInfos.getPaymentSolution());
                                selectPayMethod.setFillCvv(cardInfos.isFillCvv());
                                selectPayMethod.setIcon(cardInfos.getCardSchemeLogo());
                            }
                            Logger.e("默认选中第一个");
                            cardId = cardInfos.getId();
                            payData.setCardId(cardId);
                            selectPayMethod.setPayDesc(cardInfos.getCard());
                        }
                    }

                    Logger.e(new Gson().toJson(selectPayMethod));
                    updatePayView();
                } else {
                    // With only the balance entry and too little balance, no method is chosen, so
                    // the pay button does nothing.
                    selectPayMethod = null;
                }
            } else {
                Logger.e("/////");
                // Same card defaulting as the balance fallback: the often-used bound card, else
                // the first one.
                if (selectPayMethod.isCardPayFlag() && !CommonUtils.listIsEmpty(payData.getCardInfos())) {
                    boolean isDefault = false;
                    for (PayRelatedInfoResponse.DataBean.BindCardBean cardInfos : payData.getCardInfos()) {
                        if (cardInfos != null && cardInfos.isOftenUse()) {
                            isDefault = true;
                            if (CommonUtils.canParseInt(cardInfos.getPayType())) {
                                selectPayMethod.setPayType(Integer.parseInt(cardInfos.getPayType()));
                                selectPayMethod.setOceanCardBindFlag(cardInfos.isOceanCardBindFlag());
                                selectPayMethod.setPaymentSolution(cardInfos.getPaymentSolution());
                                selectPayMethod.setFillCvv(cardInfos.isFillCvv());
                                selectPayMethod.setIcon(cardInfos.getCardSchemeLogo());
                            }
                            cardId = cardInfos.getId();
                            payData.setCardId(cardId);
                            selectPayMethod.setPayDesc(cardInfos.getCard());
                            break;
                        }
                    }

                    //兼容模式，云端无默认选中卡的情况，取本地第一个
                    if (!isDefault) {
                        PayRelatedInfoResponse.DataBean.BindCardBean cardInfos = payData.getCardInfos().get(0);
                        if (CommonUtils.canParseInt(cardInfos.getPayType())) {
                            selectPayMethod.setPayType(Integer.parseInt(cardInfos.getPayType()));
                            selectPayMethod.setOceanCardBindFlag(cardInfos.isOceanCardBindFlag());
                            selectPayMethod.setPaymentSolution(cardInfos.getPaymentSolution());
                            selectPayMethod.setFillCvv(cardInfos.isFillCvv());
                            selectPayMethod.setIcon(cardInfos.getCardSchemeLogo());
                        }
                        Logger.e("默认选中第一个");
                        cardId = cardInfos.getId();
                        payData.setCardId(cardId);
                        selectPayMethod.setPayDesc(cardInfos.getCard());
                    }
                }
                // The chosen entry is marked so the method list shows it as selected.
                selectPayMethod.setSelect(true);
                updatePayView();
            }
        }

    }

    @Override
    public void showPayResult(String orderNo) {
        // The result screen gets the returned order number, or payInfo's when that is empty. This
        // screen closes either way, even without a result screen.
        if (payInfo != null && selectPayMethod != null) {
            PayResultActivity.startInstanceActivity(this, TextUtils.isEmpty(orderNo) ? payInfo.getOrderNo() : orderNo, mPresenter.getPayMethod(selectPayMethod.getPayType()),
                    payInfo.getActual(), REQUEST_CODE_PAY_RESULT);
        }
        finish();
    }

    @Override
    public void showPayoneerAuth(String url) {
        WalletPayoneerAuthGuideActivity.startInstanceActivity(this, url, REQUEST_CODE_AUTH);
        needRefresh = true;
    }

    @Override
    public void showGotoPayoneer() {
        OrderPayForPayoneerActivity.startInstanceActivity(this, getSendPayRequest(null));
        needRefresh = true;
    }

    @Override
    public void showBankInfo(List<BankInfoResponse.DataBean.DetailsBean> bankInfos) {
        for (BankInfoResponse.DataBean.DetailsBean info : bankInfos) {
            if (info != null && TextUtils.equals("USD", info.getCurrency())) {
                String content = info.getBankCardInfo().replaceAll("%", "\n").replaceAll(":|：", ": ");
                tvCJBankInfo.setText(content);
                break;
            }
        }
    }

    @Override
    public void showPayUrl(String url, String orderNo) {
        if (!TextUtils.isEmpty(url)) {
            // The returned order number is kept for the capture or confirm call made when the web
            // page reports back.
            resultPayId = orderNo;
            if (selectPayMethod.getPayType() == 6) {
                PaymentWebViewActivity.startActivityInstance(this, payInfo.getOrderNo(), "Payment", url, "FUNCTION_PAY_PAYPAL");
            } else if (selectPayMethod.getPayType() == 29 || selectPayMethod.getPayType() == 30) {
                PaymentWebViewActivity.startActivityInstance(this, payInfo.getOrderNo(), "Payment", url, "FUNCTION_PAY_KLARNA");
            } else {
                PaymentWebViewActivity.startActivityInstance(this, payInfo.getOrderNo(), "Payment", url, "FUNCTION_PAY_CHECKOUT");
            }
            needRefresh = true;
        }
    }

    @Override
    public void showToPayResult() {
        PayResultActivity.startInstanceActivity(this, TextUtils.isEmpty(resultPayId) ? payInfo.getOrderNo() : resultPayId, mPresenter.getPayMethod(selectPayMethod.getPayType()),
                payInfo.getActual(), REQUEST_CODE_PAY_RESULT);
        finish();
    }

    @Override
    public void showCardList(List<PayRelatedInfoResponse.DataBean.BindCardBean> cardBeanList) {
        if (CommonUtils.listIsEmpty(cardBeanList)) {
            return;
        }
        for (PayRelatedInfoResponse.DataBean.BindCardBean cardBean : cardBeanList) {
            if (!TextUtils.isEmpty(cardBean.getSwitchCardPayType()) && CommonUtils.canParseInt(cardBean.getSwitchCardPayType())) {
                if (TextUtils.equals(cardId, cardBean.getId())) {
                    if (!"0".equals(cardBean.getSwitchCardPayType())) {
                        switchCard = cardBean;
                        startActivity(new Intent(this, SwitchCardPayTypeActivity.class).putExtra(START_ACTIVITY_INTENT, tvFinalAmount.getText().toString().trim()).putExtra(START_ACTIVITY_INTENT_BUNDLE, switchCard.isSwitchCardPayType3ds()));
                        // needRefresh is cleared so returning from the switch page does not
                        // reload; the outcome is handled in onReloadEvent.
                        needRefresh = false;
                        break;
                    }
                }
            }
        }
    }

    @Override
    public void showNewPayId(String newPayId) {
        if (payInfo != null) {
            payInfo.setOrderNo(newPayId);
        }
    }

    @Override
    public void showOpFail(String content) {
        new NormalSingleRemindDialog(this).initDialog(content).setTileAndContent("", content).setShowSolution()
                .setIconView(moudle.cj.common.R.mipmap.ic_warn_cha_red).setClickButtonLabel(getString(moudle.cj.common.R.string.label_ok)).show();
    }

    @Override
    public void showAbnormalOrders(ArrayList<String> orders) {
        if (!CommonUtils.listIsEmpty(orders)) {
            String combList = CommonUtils.getCombList(orders, ",");
            String msg = String.format("The abnormal order (Order number: %s ) cannot be submitted. ", combList);
            new NormalRemindDialog(this).initDialog(msg).setClickListener(new NormalRemindDialog.OnDialogClickLisener() {
                @Override
                public void onConfirmClick() {
                    ARouter.getInstance().build("/app/general/SmartAgentActivity")
                            .withString("abnormal_order", combList).navigation();
                    finish();
                }

                @Override
                public void onCancelClick() {
                    // goPayPath values above 20 route back to the order type screen with the value
                    // minus 20, so 23 opens it with 3.
                    if (Constants.goPayPath > 20) {
                        ARouter.getInstance().build("/zf/order/OrderZFMainTypeActivity")
                                .withInt(START_ACTIVITY_INTENT, Constants.goPayPath - 20)
                                .navigation();
                    }
                    finish();
                }
            }).setCancelAble(false).setClickButtonLabel("Cancel", "Contact us").show();
        }
    }

    /**
     * @Title: updatePayView
     * @Description:更新支付方式
     */
    private void updatePayView() {
        // Redraws the method rows for selectPayMethod: card fields first, then the single or
        // two-row layout depending on balance deduction, then the extra section the pay type
        // needs. Does nothing while no method is chosen.
        if (selectPayMethod == null) {
            return;
        }
        // Runs only until the user has picked a method or switched card. Until then the card entry
        // takes its type, icon and 3DS flag from the bound card matching cardId, else the first.
        if (!isSwitch && !isSelectMethod && selectPayMethod.isCardPayFlag() && !CommonUtils.listIsEmpty(payData.getCardInfos())) {
            // Starts from the first bound card and switches to the one whose id equals cardId when
            // there is one.
            PayRelatedInfoResponse.DataBean.BindCardBean cardInfos = payData.getCardInfos().get(0);
            for (PayRelatedInfoResponse.DataBean.BindCardBean card : payData.getCardInfos()) {
                if (card != null && TextUtils.equals(cardId, card.getId())) {
                    cardInfos = card;
                    break;
                }
            }
            // Type, bind flag, solution and CVV flag are copied only when the card's type string
            // parses; icon and 3DS flag are always copied.
            if (CommonUtils.canParseInt(cardInfos.getPayType())) {
                selectPayMethod.setPayType(Integer.parseInt(cardInfos.getPayType()));
                selectPayMethod.setOceanCardBindFlag(cardInfos.isOceanCardBindFlag());
                selectPayMethod.setPaymentSolution(cardInfos.getPaymentSolution());
                selectPayMethod.setFillCvv(cardInfos.isFillCvv());
            }
            selectPayMethod.setIcon(cardInfos.getCardSchemeLogo());
            selectPayMethod.setPayType3ds(cardInfos.isPayType3ds());
            isSelectMethod = false;
        }
        // Both 3DS labels are hidden first; the branches below show at most one of them.
        threeDsTop.setVisibility(View.GONE);
        threeDs.setVisibility(View.GONE);
        if (tvFinalAmount != null) {
            tvFinalAmount.setText(getString(R.string.money_how, MathUtils.formatString2DotMoneyByFloorMode(payData.getPayAmount() / 100.0)));
        }
        // With balance deduction and a positive balance, two rows appear: the balance entry on top
        // and the chosen method below. The payable amount drops by the balance, so 10000 and 2500
        // show 75.00.
        if (payData.isIsBalanceDeduct() && payData.getBalance() > 0) {
            ImageLoader.loadOssImage(this, LocalDataUtils.getPayIcon(selectPayMethod.getPayType(), selectPayMethod.isCardPayFlag(), selectPayMethod.getIcon()), iv_card_extra);
            methodExtraView.setText(selectPayMethod.getPayDesc());
            hintView.setVisibility(View.VISIBLE);
            typeExtraView.setVisibility(View.VISIBLE);
            lineMethod.setVisibility(View.VISIBLE);
            balanceView.setVisibility(View.VISIBLE);
            // The balance is shown in brackets, so 2500 becomes "($25.00)".
            String balance = String.format("($%1$s)", MathUtils.formatString2DotMoneyByFloorMode(payData.getBalance() / 100.0));
            balanceView.setText(balance);
            tvFinalAmount.setText(getString(R.string.money_how, MathUtils.formatString2DotMoneyByFloorMode((payData.getPayAmount() - payData.getBalance()) / 100.0)));
            // The top row takes the icon and label of the type-16 entry, not of the chosen method.
            for (PayRelatedInfoResponse.DataBean.PayTypeListBean bean : payData.getPayTypeList()) {
                if (bean == null) {
                    continue;
                }
                if (bean.getPayType() == 16) {
                    ImageLoader.loadOssImage(this, LocalDataUtils.getPayIcon(bean.getPayType(), bean.isCardPayFlag(), bean.getIcon()), iv_card);
                    methodView.setText(bean.getPayDesc());
                    break;
                }
            }
            // In the two-row layout the 3DS label sits beside the lower row; in the single-row
            // layout below, threeDsTop is used.
            if (selectPayMethod.isCardPayFlag() && selectPayMethod.isPayType3ds()) {
                threeDs.setVisibility(View.VISIBLE);
            } else {
                threeDs.setVisibility(View.GONE);
            }
        } else {
            if (selectPayMethod.isCardPayFlag() && selectPayMethod.isPayType3ds()) {
                threeDsTop.setVisibility(View.VISIBLE);
            } else {
                threeDsTop.setVisibility(View.GONE);
            }
            ImageLoader.loadOssImage(this, LocalDataUtils.getPayIcon(selectPayMethod.getPayType(), selectPayMethod.isCardPayFlag(), selectPayMethod.getIcon()), iv_card);
            methodView.setText(selectPayMethod.getPayDesc());
            hintView.setVisibility(View.GONE);
            typeExtraView.setVisibility(View.GONE);
            lineMethod.setVisibility(View.GONE);
            balanceView.setVisibility(View.GONE);
            // When the balance entry itself is chosen, its balance figure is still shown.
            if (selectPayMethod.getPayType() == 16) {
                balanceView.setVisibility(View.VISIBLE);
                String balance = String.format("($%1$s)", MathUtils.formatString2DotMoneyByFloorMode(payData.getBalance() / 100.0));
                balanceView.setText(balance);
            }
        }
        // Every type-specific section is hidden first, so switching methods never leaves an old
        // section on screen.
        cvvLayout.setVisibility(View.GONE); //default
        billileLayout.setVisibility(View.GONE); //default
        llWireTransfer.setVisibility(View.GONE);
        switch (selectPayMethod.getPayType()) {
            case 2:
            case 20:
            case 11:
            case 12:
                llWireTransfer.setVisibility(View.GONE);
                break;
            case 17://wire transfer
            case 18:
                llWireTransfer.setVisibility(View.VISIBLE);
                cardBankInfo.setVisibility(View.VISIBLE);
                ivCertSampleInfo.setVisibility(View.GONE);
                cardAlipayWechat.setVisibility(View.GONE);
                // The example span is built once; later visits to a transfer type keep the
                // existing text.
                if (!isInitSample) {
                    isInitSample = true;
                    String exampleLabel = getString(R.string.text_view_example);
                    SpannableStringBuilder stringBuilder = new SpannableStringBuilder(getString(R.string.text_when_making_an_offline_bank_transfer));
                    String content = stringBuilder.toString();
                    stringBuilder.setSpan(new ClickableSpan() {
                        @Override
                        public void onClick(@NonNull View widget) {
                            startActivity(new Intent(OrderPayMainActivity.this, CommonImagePreviewActivity.class));
                        }

                        @Override
                        public void updateDrawState(@NonNull TextPaint ds) {
                            super.updateDrawState(ds);
                            ds.setUnderlineText(false);
                            ds.setColor(ContextCompat.getColor(OrderPayMainActivity.this, R.color.text_label_orange));
                        }
                    }, content.indexOf(exampleLabel), content.indexOf(exampleLabel) + exampleLabel.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                    transfer_hint.setMovementMethod(LinkMovementMethod.getInstance());
                    transfer_hint.setText(stringBuilder);
                }
                // Fetches the transfer account details shown by showBankInfo, asking with 2 for
                // type 17 and 1 for type 18.
                mPresenter.bankTransferAccountInfo(selectPayMethod.getPayType() == 17 ? 2 : 1);
                break;
            case 28://Ocean Card支付
                // The CVV box appears only when the card has no stored CVV, and it is emptied on
                // every redraw so an old code is not reused.
                if (!selectPayMethod.isFillCvv()) {
                    cvvLayout.setVisibility(View.VISIBLE);
                    edit_cvv.setText("");
                    // Colours the first character of each hint orange.
                    SpannableStringBuilder stringBuilder1 = new SpannableStringBuilder(cvvHint1.getText().toString().trim());
                    stringBuilder1.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, moudle.cj.common.R.color.text_label_orange)), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    cvvHint1.setText(stringBuilder1);

                    SpannableStringBuilder stringBuilder2 = new SpannableStringBuilder(cvvHint2.getText().toString().trim());
                    stringBuilder2.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, moudle.cj.common.R.color.text_label_orange)), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    cvvHint2.setText(stringBuilder2);
                }
                break;
            case 29://Klarna
                hintView.setVisibility(View.VISIBLE);
                hintView.setText("Suitable for individual payment");
                break;
            case 30://Klarna
                hintView.setVisibility(View.VISIBLE);
                hintView.setText("Suitable for company instalments, with a higher limit");
                billileLayout.setVisibility(View.VISIBLE);
                // The company field is pre-filled from the payment info's organization name when
                // one exists.
                if (payData != null && !TextUtils.isEmpty(payData.getOrganizationName())) {
                    edit_comp.setText(payData.getOrganizationName());
                }
                break;

            default:
                llWireTransfer.setVisibility(View.GONE);
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(WebPayEvent event) {
        // The sticky copy is removed at once so the same report is handled only once, including
        // after a later register.
        EventBus.getDefault().removeStickyEvent(event);
        if (event.getFunction().equals("FUNCTION_PAY_PAYPAL")) {
            // Capture runs only when the report is for this order and the chosen type is still 6;
            // needRefresh is cleared so onResume does not reload mid-capture.
            if (payInfo.getOrderNo().equals(event.getOrderNo()) && selectPayMethod.getPayType() == 6) {
                needRefresh = false;
                mPresenter.paypalCapture(TextUtils.isEmpty(resultPayId) ? payInfo.getOrderNo() : resultPayId, event.getToken());
            }
        } else if (TextUtils.equals("FUNCTION_PAY_CHECKOUT", event.getFunction())) {
            // A "true" result confirms types 12 and 26 with the payment id and clears cardId, goes
            // to the result screen with the event's order number for type 7, and goes to the
            // result screen for any other type. Any other result shows a failure toast naming the
            // method.
            if (TextUtils.equals(event.getResult(), "true")) {
                if (selectPayMethod.getPayType() == 12 || selectPayMethod.getPayType() == 26) {
                    cardId = "";
                    String paymentId = event.getPaymentId();
                    mPresenter.checkoutResultConfirm(TextUtils.isEmpty(resultPayId) ? payInfo.getOrderNo() : resultPayId, paymentId);
                } else if (selectPayMethod.getPayType() == 7) {
                    PayResultActivity.startInstanceActivity(this, TextUtils.isEmpty(event.getOrderNo()) ? payInfo.getOrderNo() : event.getOrderNo(), mPresenter.getPayMethod(selectPayMethod.getPayType()),
                            payInfo.getActual(), REQUEST_CODE_PAY_RESULT);
                    finish();
                } else {
                    PayResultActivity.startInstanceActivity(this, TextUtils.isEmpty(resultPayId) ? payInfo.getOrderNo() : resultPayId, mPresenter.getPayMethod(selectPayMethod.getPayType()),
                            payInfo.getActual(), REQUEST_CODE_PAY_RESULT);
                    finish();
                }
            } else {
                ToastHelper.normal(String.format(getString(moudle.cj.common.R.string.toast_pay_via_fail), mPresenter.getPayMethod(selectPayMethod.getPayType())));
            }
        } else if ("FUNCTION_PAY_OCEAN_PAY".equals(event.getFunction())) {
            // Applies only while type 28 is chosen: code "200" submits the payment and code "5812"
            // refetches the billing address; other codes do nothing.
            if (selectPayMethod.getPayType() == 28) {
                String code = event.getCode();
                if ("200".equals(code)) {
                    mPresenter.submitToPay(payInfo.getOrderNo(), selectPayMethod.getPayType(), null, null, null, selectPayMethod.isDeduct(), cardId);
                } else if ("5812".equals(code)) {
                    mPresenter.getBillAddressList();
                }
            }
        } else if ("FUNCTION_PAY_KLARNA".equals(event.getFunction())) {
            // The order number prefers the event's pay id, then resultPayId, then payInfo's order
            // number; nothing is confirmed without an authorization token.
            if (selectPayMethod.getPayType() == 29 || selectPayMethod.getPayType() == 30) {
                String token = event.getAuthorizationToken();
                String sessionId = event.getSessionId();
                String orderNo = !TextUtils.isEmpty(event.getPayId()) ? event.getPayId() : (TextUtils.isEmpty(resultPayId) ? payInfo.getOrderNo() : resultPayId);
                if (!TextUtils.isEmpty(token))
                    mPresenter.payResultConfirm(orderNo, token, sessionId);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayoneerPaySuccEvent(PaySuccEvent event) {
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReloadEvent(AmountChangeEvent event) {
        isSwitch = false;
        if (event.isbChange()) {
            if (!TextUtils.isEmpty(event.getPayId())) payInfo.setOrderNo(event.getPayId());
            reload();
        } else {
            int type = event.getPayType();
            // Ticking the box here keeps onPayClick from stopping at the privacy check.
            if (!privacyCheckBox.isChecked()) {
                privacyCheckBox.setChecked(true);
            }
            if (type == 2) {
                onPayClick();
            } else {
                if (switchCard != null) {
                    // Copies the switched card onto selectPayMethod and marks isSwitch so
                    // updatePayView keeps these values.
                    if (type == 1) {
                        if (CommonUtils.canParseInt(switchCard.getSwitchCardPayType())) {
                            selectPayMethod.setPayType(Integer.parseInt(switchCard.getSwitchCardPayType()));
                        }
                        selectPayMethod.setIcon(switchCard.getCardSchemeLogo());
                        selectPayMethod.setPayDesc(switchCard.getCard());
                        selectPayMethod.setOceanCardBindFlag(switchCard.isOceanCardBindFlag());
                        selectPayMethod.setFillCvv(switchCard.isFillCvv());
                        cardId = switchCard.getId();
                        payData.setCardId(cardId);
                        isSwitch = true;
                        updatePayView();

                        // For a switch to type 28, an unbound card leads to a toast and, after
                        // 2000 ms, the rebind page unless the screen is closing; a missing or
                        // invalid CVV stops here with the same checks as doPay.
                        if ("28".equals(switchCard.getSwitchCardPayType())) {
                            if (!switchCard.isOceanCardBindFlag()) {

                                ToastHelper.normal("Card expired. Directing to relink...");
                                tvOrderNo.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (isFinishing() || isDestroyed()) {
                                            return;
                                        }
                                        // The format arguments are the token and then cardId.
                                        String url = String.format(Constants.defaultServiceAddress.BASE_URL_MOBILE_BIND_CARD + "&cardRebindId=%s",
                                                Constants.token, cardId);
                                        PaymentWebViewActivity.startActivityInstance(OrderPayMainActivity.this, payInfo.getOrderNo(), "Credit Card", url, "FUNCTION_PAY_OCEAN_PAY");
                                    }
                                }, 2000);
                                return;
                            } else if (!selectPayMethod.isFillCvv() && edit_cvv.getText().toString().trim().length() == 0) {
                                ToastHelper.normalRectBg("Please enter security code.");
                                CommonUtils.showInput(edit_cvv);
                                return;
                            } else if (!selectPayMethod.isFillCvv() && (edit_cvv.getText().toString().trim().length() < 3 || edit_cvv.getText().toString().trim().length() > 4)) {
                                ToastHelper.normalRectBg("Please enter a valid 3-4 digit security code.");
                                CommonUtils.showInput(edit_cvv);
                                return;
                            }
                        }
                        // Valid input goes through the same pay path as the pay button.
                        onPayClick();
                    }
                }
            }
        }
    }

    private SendPayRequest getSendPayRequest(String nonce) {
        // A request is reused while its stored code equals payEnum's code, so a slip path set
        // earlier survives repeated calls; a code change gives a new request.
        if (sendPayRequest == null || !sendPayRequest.getCode().equalsIgnoreCase(String.valueOf(payEnum.getCode())))//防止重复创建
            sendPayRequest = new SendPayRequest();
        sendPayRequest.setOrderNum(payInfo.getOrderNo());
        String price = String.valueOf(payInfo.getActual());
        sendPayRequest.setPrice(price);
        sendPayRequest.setCode(String.valueOf(payEnum.getCode()));
        // Fields are filled by payEnum; types not listed keep only order number, price and code.
        switch (payEnum) {
            case PAYONNER:
                sendPayRequest.setType("paypal");
                break;
            case PAYPAL:
                sendPayRequest.setType("paypal");
                break;
            case CARD:
                sendPayRequest.setPlatForm("android");
                sendPayRequest.setStripeEmail(stripeEmail);
                sendPayRequest.setNonce(nonce);
                break;
            case ALIPAY:
            case WECHAT:
            case WESTERNUNION:
            case WIRETRANSFER:
                // Transfer-style methods share one branch: WIRETRANSFER sets method 0,
                // WESTERNUNION 1, ALIPAY 2 and WECHAT 3, and the first two also clear the transfer
                // amount.
                if (payEnum == LocalDataUtils.PayMethodEnum.WIRETRANSFER) {
                    sendPayRequest.setPaymentMethod(0);
                    sendPayRequest.setTransferAmount("");
                } else if (payEnum == LocalDataUtils.PayMethodEnum.WESTERNUNION) {
                    sendPayRequest.setTransferAmount("");
                    sendPayRequest.setPaymentMethod(1);
                } else if (payEnum == LocalDataUtils.PayMethodEnum.ALIPAY) {
                    sendPayRequest.setPaymentMethod(2);
                } else {
                    sendPayRequest.setPaymentMethod(3);
                }
                sendPayRequest.setPlatForm("android");
                sendPayRequest.setType("paypal");
                sendPayRequest.setMessage(!CommonUtils.strIsEmpty(editMessages.getText()) ? editMessages.getText().toString().trim() : null);
                sendPayRequest.setUnit(LocalDataUtils.getCurrencyCode(selCurrencyType));
                // With no slip both image fields are emptied. A new slip path replaces the local
                // image and clears the uploaded image, while the same path keeps both.
                if (certImgLocalPath == null) {
                    sendPayRequest.setLocalImg("");
                    sendPayRequest.setImg("");
                } else {
                    if (!certImgLocalPath.equals(sendPayRequest.getLocalImg())) {
                        sendPayRequest.setLocalImg(certImgLocalPath);
                        sendPayRequest.setImg("");
                    }
                }
                break;
            case STORE:
                sendPayRequest.setType("balance");
                break;
            default:
                break;
        }
        return sendPayRequest;
    }

    @Override
    public void showPaySucc() {
        if (payEnum == LocalDataUtils.PayMethodEnum.WESTERNUNION || payEnum == LocalDataUtils.PayMethodEnum.WIRETRANSFER) {
            PaySuccWesternUnionActivity.startInstanceActivity(this);
        } else {
            ToastHelper.normal(getString(moudle.cj.common.R.string.toast_pay_cko_succ));
        }
        EventBus.getDefault().post(new PaySuccEvent(payEnum.getCode(), payInfo.getOrderNo()));
        // goPayPath 4 opens the dispute list route after success.
        if (Constants.goPayPath == 4) {
            ARouter.getInstance().build("/app/rn/default/ReactActivity")
                    .withString(START_ACTIVITY_INTENT, "/disputeList").navigation();
        }
        finish();
    }

    @Override
    public void showPayFailed() {
        ToastHelper.normal(getString(moudle.cj.common.R.string.suggestion_payment_failed));
    }

    /**
     * @Title: checkPermission
     * @Description: 动态获取图片权限
     */
    private void checkPermission(boolean bTakePhoto) {
        // The bTakePhoto argument is not read; both outcomes lead to the picker or an error toast.
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.request(CommonUtils.getImagePermissions()).subscribe(granted -> {
            if (granted) {
                goMatisse();
            } else {
                ToastHelper.errorWithicon(getString(com.cj.order.R.string.suggest_empty_commodity));
            }
        }, throwable -> Logger.e(throwable.getMessage()));
    }

    private void goMatisse() {
        // Single PNG or JPEG pick with the Glide4Engine; the result returns under
        // REQUEST_CODE_SELECT_PHOTO.
        Matisse.from(this).choose(MimeType.of(MimeType.PNG, MimeType.JPEG)).countable(true).maxSelectable(1)
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED).thumbnailScale(0.85f)
                .imageEngine(new Glide4Engine()).theme(com.zhihu.matisse.R.style.Matisse_Dracula).forResult(REQUEST_CODE_SELECT_PHOTO);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A picked image becomes the slip: HEIC files are first converted to JPEG, the first path
        // is kept and shown in the thumbnail.
        if (requestCode == REQUEST_CODE_SELECT_PHOTO && data != null) {
            List<String> outAbsoluteFilePath = Matisse.obtainPathResult(data);
            if (CommonUtils.listIsEmpty(outAbsoluteFilePath)) {
                return;
            }
            List<String> outAbsoluteFilePathList = new ArrayList<>();
            for (String absolutePath : outAbsoluteFilePath) {
                //        如果是heic/HEIC格式图片需要转码生成jpg
                if (!TextUtils.isEmpty(absolutePath) && absolutePath.toLowerCase(Locale.ROOT).endsWith("heic")) {
                    String dest = FileUtils.getSavedImageFileDir() + File.separator + MathUtils.getStringMD5(absolutePath) + ".jpg";
                    if (FileUtils.heicToJpg(absolutePath, dest)) {
                        Logger.e("heic图片转换成jpg成功,路径: " + dest);
                        absolutePath = dest;
                    } else {
                        Logger.e("heic图片转换成jpg失败,路径: " + dest);
                    }
                }
                outAbsoluteFilePathList.add(absolutePath);
            }
            certImgLocalPath = outAbsoluteFilePathList.get(0);
            ImageLoader.loadFileImage(this, new File(certImgLocalPath), ivCertificatePic);
            ivCertificatePic.setVisibility(View.VISIBLE);
        } else if (requestCode == REQUEST_CODE_CERT_PREVIEW) {
            // The preview returns the images the user kept; an empty list means the slip was
            // removed, so the thumbnail and the path are cleared.
            if (resultCode == Activity.RESULT_OK && data != null) {
                ArrayList<String> images = data.getStringArrayListExtra(RESULT_ACTIVITY_INTENT);
                if (CommonUtils.listIsEmpty(images)) {
                    ivCertificatePic.setImageDrawable(null);
                    ivCertificatePic.setVisibility(View.GONE);
                    certImgLocalPath = null;
                }
            }
        } else if (requestCode == REQUEST_CODE_AUTH) {
            // A returned auth bean means the account is linked, so the payout page opens with a
            // fresh request.
            if (resultCode == Activity.RESULT_OK && data != null) {
                WalletPayoneerAuthResponse.DataBean dataBean = data.getParcelableExtra("RESULT_KEY");
                if (dataBean != null) {
                    OrderPayForPayoneerActivity.startInstanceActivity(this, getSendPayRequest(null));
                }
            }
        } else if (requestCode == REQUEST_CODE_PAY_RESULT) {
            // Only a payResult of true counts as success and runs showPaySucc.
            if (resultCode == Activity.RESULT_OK && data != null) {
                boolean result = data.getBooleanExtra("payResult", false);
                if (result) {
                    showPaySucc();
                }
            }
        }
    }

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
     * 判定是否需要隐藏
     */
    private boolean isShouldHideKeyboard(View v, MotionEvent ev) {
        if (v instanceof EditText) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            // The bounds use strict comparisons, so a tap exactly on an edge of the field counts
            // as outside it.
            int left = l[0], top = l[1], bottom = top + v.getHeight(), right = left + v.getWidth();
            return !(ev.getX() > left && ev.getX() < right && ev.getY() > top && ev.getY() < bottom);
        }
        return false;
    }

    /**
     * 获取InputMethodManager，隐藏软键盘
     */
    private void hideKeyboard(IBinder token) {
        // A null token means no window to act on, so nothing is hidden.
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public void onBackViewClick() {
        onBackPressedSupport();
    }

    @Override
    public void onBackPressedSupport() {
        // While the order's pay time has not expired, leaving needs a confirmation: the listener's
        // onCancelClick leaves and onConfirmClick does nothing, keeping the user here. Once
        // expired, back leaves at once.
        if (payInfo != null && payInfo.getPayExpireTimestamp() > System.currentTimeMillis()) {
            SpannableStringBuilder stringBuilder = new SpannableStringBuilder(getString(moudle.cj.common.R.string.label_order_to_leave_time));
            new NormalRemindDialog(this).initDialog("").setTileAndContent(getString(moudle.cj.common.R.string.label_are_you_sure_to_leave), stringBuilder).
                    setClickButtonLabel(getString(moudle.cj.common.R.string.label_confirm), getString(moudle.cj.common.R.string.label_cancel)).setClickListener(new NormalRemindDialog.OnDialogClickLisener() {
                @Override
                public void onConfirmClick() {
                }

                @Override
                public void onCancelClick() {
                    // The parent back handling runs first, then the optional route back to the
                    // order type screen.
                    OrderPayMainActivity.super.onBackPressedSupport();
                    if (Constants.goPayPath > 20) {
                        ARouter.getInstance().build("/zf/order/OrderZFMainTypeActivity")
                                .withInt(START_ACTIVITY_INTENT, Constants.goPayPath - 20).navigation();
                    }
                }
            }).show();
        } else {
            super.onBackPressedSupport();
            if (Constants.goPayPath > 20) {
                ARouter.getInstance().build("/zf/order/OrderZFMainTypeActivity").withInt(START_ACTIVITY_INTENT, Constants.goPayPath - 20).navigation();
            }
        }
    }

    @Override
    public void showAddOk() {
        if (!isFinishing() && !isDestroyed() && commonBaseDialog != null) {
            commonBaseDialog.dismiss();
        }
    }

    @Override
    public void showBillData(BillResponse.BillDataBean dataBean) {
        billDataBean = dataBean;
        if (billDataBean == null || !billDataBean.bBillComplete()) {
            showBillDialog();
        } else {
            if (selectPayMethod != null && selectPayMethod.getPayType() == 28) {
                // A card that is no longer bound shows a toast and, after 2000 ms, opens the
                // rebind page, which reports back as FUNCTION_PAY_OCEAN_PAY in onEvent.
                if (!selectPayMethod.isOceanCardBindFlag()) {
                    ToastHelper.normal("Card expired. Directing to relink...");
                    tvOrderNo.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (isFinishing() || isDestroyed()) {
                                return;
                            }
                            String url = String.format(Constants.defaultServiceAddress.BASE_URL_MOBILE_BIND_CARD + "&cardRebindId=%s",
                                    Constants.token, cardId);
                            PaymentWebViewActivity.startActivityInstance(OrderPayMainActivity.this, payInfo.getOrderNo(), "Credit Card", url, "FUNCTION_PAY_OCEAN_PAY");
                        }
                    }, 2000);
                    return;
                } else {
                    String cvv = "";
                    // The CVV is read and checked only when the card has none stored; otherwise an
                    // empty string is sent.
                    if (!selectPayMethod.isFillCvv()) {
                        cvv = edit_cvv.getText().toString().trim();
                        if (edit_cvv.getText().toString().trim().length() == 0) {
                            ToastHelper.normalRectBg("Please enter security code.");
                            CommonUtils.showInput(edit_cvv);
                            return;
                        } else if (cvv.length() < 3 || cvv.length() > 4) {
                            ToastHelper.normalRectBg("Please enter a valid 3-4 digit security code.");
                            CommonUtils.showInput(edit_cvv);
                            return;
                        }
                    }
                    // The fourth argument carries the CVV here, an empty string for type 29 and
                    // the company name for type 30.
                    mPresenter.submitToPay(payInfo.getOrderNo(), selectPayMethod.getPayType(), null, cvv, null, selectPayMethod.isDeduct(), cardId);
                }
            } else if (selectPayMethod != null && selectPayMethod.getPayType() == 29) {
                // The country check runs only when both the local list and the method's list are
                // non-empty. A billing country not in the method's list clears the address country
                // and reopens the dialog instead of paying.
                if (!CommonUtils.listIsEmpty(localCountryList) && !CommonUtils.listIsEmpty(selectPayMethod.getCountryList())) {
                    boolean isHas = false;
                    for (PayRelatedInfoResponse.DataBean.PayTypeListBean.CountryBean bean : selectPayMethod.getCountryList()) {
                        if (bean == null) continue;
                        if (TextUtils.equals(bean.getCountryCode(), billDataBean.getCountryCode())) {
                            isHas = true;
                            break;
                        }
                    }
                    if (!isHas) {
                        showChangeCountry();
                        return;
                    }
                }
                // Type 29 submits with an empty card id.
                mPresenter.submitToPay(payInfo.getOrderNo(), selectPayMethod.getPayType(), null, "", null, selectPayMethod.isDeduct(), "");
            } else if (selectPayMethod != null && selectPayMethod.getPayType() == 30) {
                // Type 30 needs a company name before the country check.
                String comp = edit_comp.getText().toString().trim();
                if (comp.length() == 0) {
                    ToastHelper.normalRectBg("Please enter company name.");
                    CommonUtils.showInput(edit_comp);
                    return;
                }
                if (!CommonUtils.listIsEmpty(localCountryList) && !CommonUtils.listIsEmpty(selectPayMethod.getCountryList())) {
                    boolean isHas = false;
                    for (PayRelatedInfoResponse.DataBean.PayTypeListBean.CountryBean bean : selectPayMethod.getCountryList()) {
                        if (bean == null) continue;
                        if (TextUtils.equals(bean.getCountryCode(), billDataBean.getCountryCode())) {
                            isHas = true;
                            break;
                        }
                    }
                    if (!isHas) {
                        showChangeCountry();
                        return;
                    }
                }
                mPresenter.submitToPay(payInfo.getOrderNo(), selectPayMethod.getPayType(), null, comp, null, selectPayMethod.isDeduct(), "");
            }
        }
    }

    @Override
    public void showChangeCountry() {

        if (billDataBean != null) {
            billDataBean.setCountry("");
            billDataBean.setCountryCode("");
            billDataBean.setPhone("");
        }
        showBillDialog();

    }

    @Override
    public void showAllCountry(List<CountryBean> localCountryList) {
        this.localCountryList = localCountryList;
    }

    @Override
    public void showPhoneNext(StringKeyValueHashMap params) {
        if (billDataBean == null || TextUtils.isEmpty(billDataBean.getId())) {
            mPresenter.addBillAddress(params);
        } else {
            params.addParam("id", billDataBean.getId());
            mPresenter.updateBillAddress(params);
        }
    }

    @Override
    public void showPhoneEdit() {
        if (et_phone != null) {
            et_phone.setEnabled(true);
            et_phone.setFocusable(true);
            et_phone.requestFocus();
        }
    }

    private void showBillDialog() {
        // Builds and shows the billing dialog at the bottom, pre-filled from billDataBean. Its
        // confirm checks the fields and passes them to checkPhone, and the save answer arrives in
        // showPhoneNext.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        List<CountryBean> supportCountry = new ArrayList<>();
        // For types 29 and 30 the country picker is limited to local countries whose id matches a
        // code in the method's list, kept in the method's order. Codes missing from the local list
        // are skipped.
        if (selectPayMethod != null && (selectPayMethod.getPayType() == 29 || selectPayMethod.getPayType() == 30) && !CommonUtils.listIsEmpty(selectPayMethod.getCountryList()) && !CommonUtils.listIsEmpty(localCountryList)) {
            for (PayRelatedInfoResponse.DataBean.PayTypeListBean.CountryBean countryBean : selectPayMethod.getCountryList()) {
                for (CountryBean bean : localCountryList) {
                    if (countryBean == null || bean == null) continue;
                    if (TextUtils.equals(countryBean.getCountryCode(), bean.getId())) {
                        supportCountry.add(bean);
                        break;
                    }
                }
            }
        }
        // The dialog views are looked up in convert, so tv_country, et_phone and phoneCodeView
        // stay null until a dialog has been built.
        commonBaseDialog = new CommonBaseDialog(this, R.layout.dialog_bill_edit) {
            @Override
            public void convert(BaseDialogViewHolder holder) {
                holder.setOnClick(R.id.iv_close, view -> dismiss());
                EditText et_name1 = holder.getView(R.id.et_name1);
                EditText et_name2 = holder.getView(R.id.et_name2);
                tv_country = holder.getView(R.id.tv_country);
                EditText et_province = holder.getView(R.id.et_province);
                EditText et_city = holder.getView(R.id.et_city);
                EditText et_address1 = holder.getView(R.id.et_address1);
                EditText et_postcode = holder.getView(R.id.et_postcode);
                et_phone = holder.getView(R.id.et_phone);
                TextView confirmView = holder.getView(R.id.confirmView);
                View namePhoneLayout = holder.getView(R.id.namePhoneLayout);
                phoneCodeView = holder.getView(R.id.phoneCodeView);
                // Both the prefix and the country open the same search screen with the supported
                // list as JSON. The pick returns as SelectCountryEvent with aim
                // AIM_USER_REGISTER_ACTIVITY and sets phone code, country and code together.
                phoneCodeView.setOnClickListener(new OnNoDoubleViewClickListener() {
                    @Override
                    protected void onNoDoubleClick(View v) {
                        ARouter.getInstance().build("/app/web/CountrySearchActivity")
                                .withString(START_ACTIVITY_INTENT, "AIM_USER_REGISTER_ACTIVITY")
                                .withString("START_ACTIVTY_INTENT_EXIST_COUNTRY_LIST", new Gson().toJson(supportCountry))
                                .withBoolean(START_ACTIVITY_INTENT_BUNDLE2, true)
                                .navigation();
                    }
                });
                if (billDataBean != null) {
                    et_name1.setText(billDataBean.getFirstName());
                    et_name2.setText(billDataBean.getLastName());
                    country = billDataBean.getCountry();
                    countryCode = billDataBean.getCountryCode();
                    tv_country.setText(country);
                    et_province.setText(billDataBean.getProvince());
                    et_city.setText(billDataBean.getCity());
                    et_address1.setText(billDataBean.getAddress());
                    et_postcode.setText(billDataBean.getPostcode());
                    String phoneNum = billDataBean.getPhone();
                    // Stored phones have the form prefix-number. The part before the first dash
                    // becomes phoneCode and the rest the number, so "1-555" gives code 1 and number
                    // 555.
                    if (!TextUtils.isEmpty(phoneNum) && phoneNum.contains("-")) {
                        String[] tmp = phoneNum.split("-", 2);
                        et_phone.setText(tmp[1]);
                        phoneCode = tmp[0];
                        phoneCodeView.setText("+" + phoneCode);
                    } else if (TextUtils.isEmpty(phoneNum)) {
                        country = "";
                        countryCode = "";
                        tv_country.setText(country);
                    }
                }

                tv_country.setOnClickListener(new OnNoDoubleViewClickListener() {
                    @Override
                    protected void onNoDoubleClick(View v) {
                        ARouter.getInstance().build("/app/web/CountrySearchActivity")
                                .withString(START_ACTIVITY_INTENT, "AIM_USER_REGISTER_ACTIVITY")
                                .withString("START_ACTIVTY_INTENT_EXIST_COUNTRY_LIST", new Gson().toJson(supportCountry))
                                .withBoolean(START_ACTIVITY_INTENT_BUNDLE2, true)
                                .navigation();
                    }
                });

                confirmView.setOnClickListener(new OnNoDoubleViewClickListener() {
                    @Override
                    protected void onNoDoubleClick(View v) {
                        String name1 = et_name1.getText().toString().trim();
                        String name2 = et_name2.getText().toString().trim();
                        String province = et_province.getText().toString().trim();
                        String governorate = et_city.getText().toString().trim();
                        String address1 = et_address1.getText().toString().trim();
                        String address2 = et_postcode.getText().toString().trim();
                        String phone = et_phone.getText().toString().trim();
                        // All fields are reset to the normal background before each check, so
                        // errors fixed since the last tap lose their highlight.
                        et_name1.setBackgroundResource(moudle.cj.common.R.drawable.bg_rectangle_solid_gray_corner_x4);
                        et_name2.setBackgroundResource(moudle.cj.common.R.drawable.bg_rectangle_solid_gray_corner_x4);
                        tv_country.setBackgroundResource(moudle.cj.common.R.drawable.bg_rectangle_solid_gray_corner_x4);
                        et_province.setBackgroundResource(moudle.cj.common.R.drawable.bg_rectangle_solid_gray_corner_x4);
                        et_city.setBackgroundResource(moudle.cj.common.R.drawable.bg_rectangle_solid_gray_corner_x4);
                        et_address1.setBackgroundResource(moudle.cj.common.R.drawable.bg_rectangle_solid_gray_corner_x4);
                        et_postcode.setBackgroundResource(moudle.cj.common.R.drawable.bg_rectangle_solid_gray_corner_x4);
                        namePhoneLayout.setBackgroundResource(moudle.cj.common.R.drawable.bg_rectangle_solid_gray_corner_x4);
                        // Every empty field is highlighted at once; the toasts below report only
                        // the first empty field, in form order.
                        if (TextUtils.isEmpty(name1)) {
                            et_name1.setBackgroundResource(moudle.cj.common.R.drawable.bg_rectangle_solid_gray_corner_x4_error);
                        }
                        if (TextUtils.isEmpty(name2)) {
                            et_name2.setBackgroundResource(moudle.cj.common.R.drawable.bg_rectangle_solid_gray_corner_x4_error);
                        }
                        if (TextUtils.isEmpty(tv_country.getText().toString().trim())) {
                            tv_country.setBackgroundResource(moudle.cj.common.R.drawable.bg_rectangle_solid_gray_corner_x4_error);
                        }
                        if (TextUtils.isEmpty(province)) {
                            et_province.setBackgroundResource(moudle.cj.common.R.drawable.bg_rectangle_solid_gray_corner_x4_error);
                        }
                        if (TextUtils.isEmpty(governorate)) {
                            et_city.setBackgroundResource(moudle.cj.common.R.drawable.bg_rectangle_solid_gray_corner_x4_error);
                        }
                        if (TextUtils.isEmpty(address1)) {
                            et_address1.setBackgroundResource(moudle.cj.common.R.drawable.bg_rectangle_solid_gray_corner_x4_error);
                        }
                        if (TextUtils.isEmpty(address2)) {
                            et_postcode.setBackgroundResource(moudle.cj.common.R.drawable.bg_rectangle_solid_gray_corner_x4_error);
                        }
                        if (TextUtils.isEmpty(phone)) {
                            namePhoneLayout.setBackgroundResource(moudle.cj.common.R.drawable.bg_rectangle_solid_gray_corner_x4_error);
                        }

                        if (TextUtils.isEmpty(name1)) {
                            ToastHelper.normalRectBg("Please enter your first name.");
                            CommonUtils.showInput(et_name1);
                            return;
                        } else if (TextUtils.isEmpty(name2)) {
                            ToastHelper.normalRectBg("Please enter your last name.");
                            CommonUtils.showInput(et_name2);
                            return;
                        } else if (TextUtils.isEmpty(tv_country.getText().toString().trim())) {
                            ToastHelper.normalRectBg("Please select a country.");
                            return;
                        } else if (TextUtils.isEmpty(province)) {
                            ToastHelper.normalRectBg("Please enter.");
                            CommonUtils.showInput(et_province);
                            return;
                        } else if (TextUtils.isEmpty(governorate)) {
                            ToastHelper.normalRectBg("Please enter a city.");
                            CommonUtils.showInput(et_city);
                            return;
                        } else if (TextUtils.isEmpty(address1)) {
                            ToastHelper.normalRectBg("Please enter the detailed address.");
                            CommonUtils.showInput(et_address1);
                            return;
                        } else if (TextUtils.isEmpty(address2)) {
                            ToastHelper.normalRectBg("Please enter the postcode.");
                            CommonUtils.showInput(et_postcode);
                            return;
                        } else if (TextUtils.isEmpty(phone)) {
                            ToastHelper.normalRectBg("Please enter the phone number.");
                            CommonUtils.showInput(et_phone);
                            return;
                        } else if (TextUtils.isEmpty(phoneCode)) {
                            ToastHelper.normalRectBg("Please select a country.");
                            return;
                        }

                        // The phone is stored as prefix, dash and number, the form the dialog
                        // splits again when it reopens.
                        StringKeyValueHashMap params = new StringKeyValueHashMap();
                        params.addParam("firstName", name1)
                                .addParam("firstName", name1)
                                .addParam("lastName", name2)
                                .addParam("country", country)
                                .addParam("countryCode", countryCode)
                                .addParam("province", province)
                                .addParam("city", governorate)
                                .addParam("address", address1)
                                .addParam("phone", phoneCode + "-" + phone)
                                .addParam("postcode", address2);
                        // Nothing is saved here; the presenter checks the phone and then calls
                        // showPhoneNext with these params.
                        mPresenter.checkPhone(phoneCode + "-" + phone, countryCode, params);
                    }
                });
            }
        };
        commonBaseDialog.fullWidth().setCanceledOnTouchOutside(true).setCancelAble(true).setGravity(Gravity.BOTTOM).
                showDialog(moudle.cj.common.R.style.PopupWindowAnimationSlideFromBottom);
    }

    /**
     * 选择国家回传
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onSelectCountry(SelectCountryEvent event) {
        // Only events aimed at AIM_USER_REGISTER_ACTIVITY are taken and removed; others stay
        // sticky for their own receivers.
        if (event.getAim().equals("AIM_USER_REGISTER_ACTIVITY")) {
            EventBus.getDefault().removeStickyEvent(event);
            // Without a built dialog there are no views to fill, and the event is still removed.
            if (phoneCodeView == null) {
                return;
            }
            if (event.getBrand() != null) {
                phoneCode = event.getBrand().getPhoneCode();
                phoneCodeView.setText("+" + phoneCode);
                country = event.getBrand().getNameEn();
                countryCode = event.getBrand().getId();
                tv_country.setText(country);
            }
        }
    }


}
