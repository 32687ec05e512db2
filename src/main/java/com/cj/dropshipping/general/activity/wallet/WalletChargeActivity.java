/*
 * Runs the wallet top-up screen. The user picks a preset amount or types one, chooses a currency
 * and a payment method, and confirms. Confirming opens either the wire-transfer screen or the
 * Payoneer authorization flow. The presenter loads the amount templates, payment methods, rates
 * and banners, and hands results back through the show* callbacks. The screen fills adapters from
 * those results. One shared WalletChargeMoneyInfo collects currency, rates, amount and payment
 * type before it is handed to the next screen. Every change of amount, currency or method runs
 * selUSDToEURAmount, which asks the presenter for the bonus rate again.
 */
package com.cj.dropshipping.general.activity.wallet;

import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cj.dropshipping.R;
import com.cj.dropshipping.dataCore.bean.events.WalletPayEvent;
import com.cj.dropshipping.dataCore.bean.pojo.pay.WalletChargeMoneyInfo;
import com.cj.dropshipping.dataCore.bean.pojo.pay.WalletChargeTemplateMoney;
import com.cj.dropshipping.dataCore.bean.pojo.pay.WalletPayMethodTemplate;
import com.cj.dropshipping.dataCore.bean.pojo.pay.WalletPayoneerAuthResponse;
import com.cj.dropshipping.dataCore.bean.realm.IndexBannerBean;
import com.cj.dropshipping.general.activity.product.ProductDetailActivity;
import com.cj.dropshipping.general.activity.web.WebViewActivity;
import com.cj.dropshipping.general.helper.BannerGlideImageLoader;
import com.cj.dropshipping.general.mvp.contract.wallet.WalletContract;
import com.cj.dropshipping.general.mvp.presenter.wallet.WalletChargeAppPresenter;
import com.cj.dropshipping.utils.CommonUtils;
import com.cj.dropshipping.utils.LocalDataUtils;
import com.cj.payment.ui.activity.WalletPayoneerAuthGuideActivity;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;

import io.reactivex.disposables.Disposable;

import java.util.Arrays;
import java.util.List;

import moudle.cj.common.Constants;
import moudle.cj.common.NoDoubleClickViewListener;
import moudle.cj.common.app.APPController;
import moudle.cj.common.base.activity.BaseActivity;
import moudle.cj.common.custom.divider.DividerDecoration;
import moudle.cj.common.custom.divider.GridDividerDecoration;
import moudle.cj.common.custom.view.NoNestedRecyclerView;
import moudle.cj.common.utils.ToastHelper;
import moudle.cj.common.utils.ViewUtils;
import moudle.cj.common.utils.WordUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Reachable through this ARouter path as well as startInstanceActivity. It implements the charge
 * view contract, so presenter results arrive through the show* methods below.
 */
@Route(path = "/app/main/charge/WalletChargeActivity")
public class WalletChargeActivity extends BaseActivity<WalletChargeAppPresenter> implements WalletContract.WalletChargeView {
    /**
     * Request code for the Payoneer authorization guide. onActivityResult matches it and, on
     * RESULT_OK, asks the presenter for authorization again.
     */
    private static final int REQUEST_CODE01 = 450;

    NoNestedRecyclerView rvMoneyList;
    EditText editChargeAmount;
    TextView tvCurrency;
    NoNestedRecyclerView rvPayMethod;
    private OptionsPickerView optionsPickerView;
    RelativeLayout llContent;
    CardView cardMoneyTemplate;
    TextView tvBenefitsRateTips;
    Button btnConfirm;
    CardView chargeBounsCardView;
    TextView currencyMarkView;//币种符号视图
    ConstraintLayout clyPayoneerBanner;
    Banner bannerView;

    /**
     * One order object that several methods fill in: currency type, bonus rate, USD-to-EUR rate,
     * EUR amount, amount and payment type. It is then passed whole to the wire-transfer or
     * Payoneer pay screen.
     */
    private WalletChargeMoneyInfo moneyInfo;//充值订单信息
    private List<String> currencyTypeList;//币种信息
    /**
     * Also used as the index into currencyTypeList and the picker. setTvCurrency shows the EUR
     * symbol for any value other than 0.
     */
    private int selCurrencyType = 0;//选择的币种信息：0：USD   1：EUR
    /**
     * Fallback value only. moneyInfo gets a rate only once showUSDToEURRate replaces this value.
     */
    private double usdToEurRATE = 0.8982;//默认的USD与EUR之间的汇率
    /**
     * When above 0, this value wins over the typed text in getFinalChargeAmount. It is reset to 0
     * when the amount field gains focus or when a template is deselected.
     */
    private double selChargeMoney;//选择充值的金额
    /**
     * Stays null until a method row is clicked or a selected row is bound. While it is null,
     * confirm stores the amount and then does nothing more.
     */
    private LocalDataUtils.PayMethodEnum selPayMethod;//选择充值的支付方式
    /**
     * Subscription that enables the confirm button. It is disposed in onDestroy.
     */
    private Disposable aMountDisposable;

    @Override
    protected boolean getIsNeedFixThemeBar() {
        return false;
    }

    @Override
    protected boolean getIsNeedStatusBarShade() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wallet_charge;
    }

    @Override
    protected void initEventAndData() {
        // Order matters here. The views must be looked up first, because the RecyclerView setup,
        // the visibility check and the listeners below all use them.
        setNormalTitle(getString(R.string.label_top_up));
        initViews();
        initChargeMoneyRv();
        initPayMethodRv();
        // With the bonus feature off, the card is removed from its parent rather than only hidden.
        if (!APPController.getInstance().showWalletCharge2PercentBouns()) {
            //未开启充值礼金时，删除礼金充值金额提示
            chargeBounsCardView.setVisibility(View.GONE);
            if (chargeBounsCardView.getParent() instanceof ViewGroup) {
                ((ViewGroup) chargeBounsCardView.getParent()).removeView(chargeBounsCardView);
            }
        }
        editChargeAmount.setFilters(WordUtils.setLimit2DotNumber(10, true, editChargeAmount));//限制输入长度，保留2位小数
        // Focusing the field drops any template selection, so selChargeMoney becomes 0 and the
        // typed text becomes the amount. The bonus rate is then requested again for that text.
        editChargeAmount.setOnFocusChangeListener((v, hasFocus) -> {//设置充值金额EditText的焦点变化监听事件
            if (hasFocus) {
                clearAllChargeTemplateState();//清除所有被选中充值面额
                selUSDToEURAmount();//获取美金转欧元金额
            }
        });

        // Also fires when a template click or the default preselection calls setText, so those
        // paths request the rate as well.
        editChargeAmount.addTextChangedListener(new ViewUtils.SimpleTextChangedListener() {//监听充值输入框内容变化
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                selUSDToEURAmount();//获取美金转欧元金额
            }
        });

        moneyInfo = new WalletChargeMoneyInfo();
        // The order of this array matches selCurrencyType: the picker's chosen index is stored as
        // the currency type.
        currencyTypeList = Arrays.asList(getResources().getStringArray(R.array.walletCurrencyType));
        tvCurrency.setText(LocalDataUtils.getCurrencyCode(selCurrencyType));
        moneyInfo.setCurrencyType(selCurrencyType);
        // The templates and methods come back through showChargeTemplateData and
        // showChargeMethodData.
        mPresenter.getChargeTemplateAndMethodData();//获取充值面额及线上支付列表方式
        // skipInitialValue keeps the first emission from changing the button. After that, every
        // edit enables confirm only while the text is non-empty.
        aMountDisposable = RxTextView.textChanges(editChargeAmount).skipInitialValue()
                .subscribe(charSequence -> btnConfirm.setEnabled(!CommonUtils.strIsEmpty(charSequence)));
        mPresenter.getNetBanner();//获取网络轮播图

    }

    private void initViews() {
        rvMoneyList = findViewById(R.id.rv_money_list);
        editChargeAmount = findViewById(R.id.edit_charge_amount);
        tvCurrency = findViewById(R.id.tv_currency);
        rvPayMethod = findViewById(R.id.rv_payment_menthod);
        llContent = findViewById(R.id.normalContentView);
        cardMoneyTemplate = findViewById(R.id.card_money_template);
        tvBenefitsRateTips = findViewById(R.id.tv_benefits_rate_tips);
        btnConfirm = findViewById(R.id.btn_confirm);
        chargeBounsCardView = findViewById(R.id.chargeBounsCardView);
        currencyMarkView = findViewById(R.id.label_charge_currency_mark);
        clyPayoneerBanner = findViewById(R.id.cly_payoneer_activity);
        bannerView = findViewById(R.id.bannerView);
        findViewById(R.id.ll_bonus_deposited_question).setOnClickListener(this::onViewClicked);
        tvCurrency.setOnClickListener(this::onViewClicked);
        btnConfirm.setOnClickListener(new NoDoubleClickViewListener() {//防止重复点击确认按钮
            @Override
            protected void onNoDoubleClick(View view) {
                onViewClicked(btnConfirm);
            }
        });
    }

    private void initChargeMoneyRv() {
        // Templates are shown three per row.
        rvMoneyList.setLayoutManager(new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false));
        rvMoneyList.addItemDecoration(new GridDividerDecoration.Builder(this)
                .setColor(ContextCompat.getColor(this, R.color.color_white))
                .setHorizontalSpan(R.dimen.dimen20dp)
                .setVerticalSpan(R.dimen.dimen20dp)
                .setShowLastLine(true)
                .build());//充值面额列表
    }

    private void initPayMethodRv() {
        DividerDecoration divider = DividerDecoration.newHorizontalDividerWithMargin(this, 0, R.drawable.divider_horizontal_transparent_x16dp);
        // No divider is drawn after the last payment method.
        divider.setDrawLast(false);
        rvPayMethod.addItemDecoration(divider);//添加分割线
        // After a fling, the method item nearest the centre snaps into place.
        LinearSnapHelper snapHelper = new LinearSnapHelper();//为RecyclerView增加支持居中滚动
        snapHelper.attachToRecyclerView(rvPayMethod);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registration follows window attach and detach, so onChargeSuccEvent only receives events
        // while the window is attached.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }

    /**
     * The banner's tag stores the image count, which onResume and onStop read to start or stop
     * auto-play. For example, one image gives no indicator and no auto-play, while three images
     * give a circle indicator and a 3000 ms cycle. An empty list hides the container and clears
     * the tag.
     */
    private void initBanner(List<IndexBannerBean> bannerList) {
        if (bannerView == null) return;
        if (!CommonUtils.listIsEmpty(bannerList)) {
            clyPayoneerBanner.setVisibility(View.VISIBLE);
            bannerView.setTag(bannerList.size());//记录图片数量，用于控制自动轮播
            bannerView.setImages(bannerList);
            bannerView.isAutoPlay(bannerList.size() > 1);
            bannerView.setBannerStyle(bannerList.size() > 1 ? BannerConfig.CIRCLE_INDICATOR : BannerConfig.NOT_INDICATOR);//多张图片时显示指示器
            bannerView.setIndicatorGravity(BannerConfig.CENTER);
            bannerView.setImageLoader(new BannerGlideImageLoader());
            bannerView.setDelayTime(3000);
            bannerView.setOnBannerListener(position -> {
                // Guards against a position outside the list captured when the banner was built.
                if (position < bannerList.size()) {
                    onBannerClicked(bannerList.get(position));
                }
            });
            bannerView.start();
        } else {
            clyPayoneerBanner.setVisibility(View.GONE);
            bannerView.setTag(null);
        }
    }

    /**
     * Skip type 1 and unknown types do nothing. Type 2 opens the web view only for a non-empty URL
     * starting with "http", which also covers https. Type 3 opens product detail by pid. A click
     * is reported to the presenter only when a screen was actually opened.
     */
    private void onBannerClicked(IndexBannerBean indexBannerBean) {
        if (indexBannerBean == null) return;
        if (indexBannerBean.getSkipType() == 1) {
            return;
        } else if (indexBannerBean.getSkipType() == 2) {
            String url = indexBannerBean.getUrlOrSku();
            if (!TextUtils.isEmpty(url) && url.startsWith("http")) {
                WebViewActivity.startActivityInstance(this, "Mall", url);
                mPresenter.markBannerClick(indexBannerBean.getId());
            }
        } else if (indexBannerBean.getSkipType() == 3) {
            ProductDetailActivity.startInstanceActivity(this, indexBannerBean.getPid(),null);
            mPresenter.markBannerClick(indexBannerBean.getId());
        }
    }

    @Override
    public void showNewBannerList(List<IndexBannerBean> bannerList) {
        initBanner(bannerList);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only restarts auto-play when initBanner stored a count above 1. A null tag or a single
        // image leaves the banner alone.
        if (bannerView != null && bannerView.getTag() instanceof Integer && (Integer) bannerView.getTag() > 1)
            bannerView.startAutoPlay();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (bannerView != null && bannerView.getTag() instanceof Integer && (Integer) bannerView.getTag() > 1)
            bannerView.stopAutoPlay();
    }

    /**
     * Delivered on the main thread. The screen closes only for event types 828 and 743; every
     * other type is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChargeSuccEvent(WalletPayEvent event) {
        if (event.getEventType() == 828
                || event.getEventType() == 743) {
            finish();
        }
    }

    @Override
    public void showChargeTemplateData(List<WalletChargeTemplateMoney> moneyList) {
        if (CommonUtils.listIsEmpty(moneyList)) return;
        // The adapter is built only once, so later calls are ignored after the first non-empty
        // list. The first template of 8000 that is not already selected is preselected. Its
        // setText fires the text listener, and selChargeMoney is filled when convert binds that
        // row.
        if (rvMoneyList.getAdapter() == null) {
            ChargeTemplateAdapter mAdapter = new ChargeTemplateAdapter(moneyList);
            for (WalletChargeTemplateMoney money : moneyList) {
                if (money.getMoney() == 8000 && !money.isSel()) {
                    money.setSel(true);
                    editChargeAmount.setText(String.valueOf(money.getMoney()));
                    break;
                }
            }
            mAdapter.bindToRecyclerView(rvMoneyList);
            // A tap toggles the tapped template and clears every other one, so at most one stays
            // selected. For example, tapping a selected 100 deselects it and sets selChargeMoney
            // to 0. The text still reads "100", because setText runs only on select, so
            // getFinalChargeAmount falls back to 100 from the text.
            mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                WalletChargeTemplateMoney walletChargeTemplateMoney = mAdapter.getItem(position);
                if (R.id.tv_money != view.getId() || walletChargeTemplateMoney == null) return;
                walletChargeTemplateMoney.setSel(!walletChargeTemplateMoney.isSel());
                for (WalletChargeTemplateMoney money : mAdapter.getData()) {
                    if (money.isSel() && walletChargeTemplateMoney != money) {
                        money.setSel(false);
                    }
                }
                selChargeMoney = walletChargeTemplateMoney.isSel() ? walletChargeTemplateMoney.getMoney() : 0;
                // Rebinding also runs convert, which writes selChargeMoney again for the selected
                // row.
                mAdapter.notifyDataSetChanged();
                if (walletChargeTemplateMoney.isSel()) {
                    editChargeAmount.setText(String.valueOf(walletChargeTemplateMoney.getMoney()));
                }
                selUSDToEURAmount();//获取美金转欧元金额
            });
        }
    }

    @Override
    public void showChargeMethodData(List<WalletPayMethodTemplate> methodList) {
        if (CommonUtils.listIsEmpty(methodList)) return;
        // Built once, like the template list. A tap always selects the tapped method, never
        // toggles it, and clears the others.
        if (rvPayMethod.getAdapter() == null) {
            PayMethodAdapter payMethodAdapter = new PayMethodAdapter(methodList);
            payMethodAdapter.bindToRecyclerView(rvPayMethod);
            payMethodAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                WalletPayMethodTemplate payMethod = payMethodAdapter.getItem(position);
                if (R.id.img_pay_method != view.getId() || payMethod == null) return;
                payMethod.setSel(true);
                for (WalletPayMethodTemplate method : payMethodAdapter.getData()) {
                    if (method.isSel() && method != payMethod) {
                        method.setSel(false);
                    }
                }
                payMethodAdapter.notifyDataSetChanged();
                // Brings the tapped method to the centre, matching the snap helper.
                rvPayMethod.smoothScrollToPosition(position);
                // With the bonus feature off, this stops before selPayMethod is set and before the
                // rate is requested. selPayMethod is then set only when convert binds the selected
                // row.
                if (!APPController.getInstance().showWalletCharge2PercentBouns()) return;
                selPayMethod = payMethod.getMethodEnum();
                selUSDToEURAmount();//获取美金转欧元金额
            });
        }
    }

    @Override
    public void showBenefitsRateRange(double benefitsRate) {
        // Non-positive rates show as zero. Because the ternary yields a double, -1 gives "0.0%"
        // and 2.5 gives "2.5%". The raw, unclamped rate is what goes into moneyInfo.
        tvBenefitsRateTips.setText(getString(R.string.label_wallet_charge_benefits_rate_tips,
                (benefitsRate > 0 ? benefitsRate : 0) + "%"));
        moneyInfo.setBenefitsRate(benefitsRate);
    }

    @Override
    public void showUSDToEURRate(double rate) {
        // Replaces the default rate for later use and records it on the order.
        usdToEurRATE = rate;
        moneyInfo.setUsd2EurRate(usdToEurRATE);
    }

    @Override
    public void showPayonnerAuthInfo(WalletPayoneerAuthResponse.DataBean dataBean) {
        // With no data or no auth flag, the guide opens with REQUEST_CODE01. Coming back with
        // RESULT_OK re-runs getPayoneerAuthorize, which ends here again. Once authorized, the pay
        // screen receives the filled moneyInfo.
        if (dataBean == null || !dataBean.isAuthFlag()) {
            WalletPayoneerAuthGuideActivity.startInstanceActivity(this, "", REQUEST_CODE01);
        } else {
            WalletPayoneerPayActivity.startInstanceActivity(this, moneyInfo, dataBean);
        }
    }

    @Override
    public void showPayoneerAuthLink(String authLink) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE01 && resultCode == RESULT_OK)
            mPresenter.getPayoneerAuthorize();
    }

    public void onViewClicked(View view) {
        // The bonus help page URL depends on the currency and gets the app token appended as a
        // query parameter.
        if (view.getId() == R.id.ll_bonus_deposited_question) {
            ARouter.getInstance().build("/app/web/WebViewActivity")
                    .withString(START_ACTIVITY_INTENT, LocalDataUtils.getWalletChargeBenefitsUrl(selCurrencyType) + "&appToken=" + Constants.token)
                    .navigation();
        } else if (view.getId() == R.id.tv_currency) {
            // The picker is created lazily and reused. Its callback ignores indices outside the
            // currency list.
            if (optionsPickerView == null) {
                optionsPickerView = ViewUtils.getCustomPickerView(this, llContent, (options1, option2, options3, v) -> {
                    if (options1 < currencyTypeList.size()) {
                        selCurrencyType = options1;
                        setTvCurrency();
                    }
                });
                optionsPickerView.setPicker(currencyTypeList);
            }
            // Reopens at the current currency, falling back to the first entry if the index is out
            // of range.
            optionsPickerView.setSelectOptions(selCurrencyType < currencyTypeList.size() ? selCurrencyType : 0);
            optionsPickerView.show();
        } else if (view.getId() == R.id.btn_confirm) {
            // The amount is stored on the order before the method check, so it is recorded even
            // when no method is chosen.
            double amount = getFinalChargeAmount();
            moneyInfo.setMoney(amount);
            if (selPayMethod == null) return;
            switch (selPayMethod) {
                case WIRETRANSFER:
                    // Wire transfer needs at least 2000. For example, 1999.99 shows the tip toast
                    // and stays on this screen, while 2000 continues.
                    if (amount < 2000) {
                        ToastHelper.normal(getString(R.string.label_wallet_wiretransfer_tips, 2000));
                        return;
                    }
                    moneyInfo.setType(LocalDataUtils.PayMethodEnum.WIRETRANSFER.getCode());//设置线下支付类型
                    WalletWiretransferActivity.startInstanceActivity(this, moneyInfo);
                    break;
                case PAYONNER:
                    // Payoneer only needs an amount above zero. The presenter's authorization
                    // answer comes back in showPayonnerAuthInfo.
                    if (amount <= 0) {
                        ToastHelper.normal(getString(R.string.label_wallet_charge_payoneer_tips));
                        return;
                    }
                    moneyInfo.setType(LocalDataUtils.PayMethodEnum.PAYONNER.getCode());//设置线上支付类型
                    mPresenter.getPayoneerAuthorize();//授权派杰网授权
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Refreshes the currency code, the bonus rate, the order's currency and the symbol. The symbol
     * must be set before the template list rebinds, because convert reads currencyMarkView to
     * prefix each amount.
     */
    private void setTvCurrency() {
        tvCurrency.setText(LocalDataUtils.getCurrencyCode(selCurrencyType));
        selUSDToEURAmount();//获取美金转欧元金额
        moneyInfo.setCurrencyType(selCurrencyType);
        if (selCurrencyType == 0) {
            currencyMarkView.setText(LocalDataUtils.CURRENCY_SYMBOL_USD);
        } else {
            currencyMarkView.setText(LocalDataUtils.CURRENCY_SYMBOL_EUR);
        }
        if (rvMoneyList.getAdapter() != null) {
            rvMoneyList.getAdapter().notifyDataSetChanged();
        }
    }

    /**
     * For currency 1, the entered amount is stored unchanged as the EUR amount; otherwise the EUR
     * amount is 0. The presenter then gets the amount, the method (possibly null) and the
     * currency, and answers through showBenefitsRateRange.
     */
    private void selUSDToEURAmount() {
        if (selCurrencyType == 1) {
            moneyInfo.setEurMoney(getFinalChargeAmount());
        } else {
            moneyInfo.setEurMoney(0);
        }
        mPresenter.getBenefitsRate(getFinalChargeAmount(), selPayMethod, selCurrencyType);//获取礼金比例范围
    }

    /**
     * A selected template's amount wins. Otherwise the text is parsed when CommonUtils accepts it.
     * In the fallback, a text ending in a dot loses its dots, so "12." becomes 12.0. A lone "." or
     * empty text gives 0.0.
     */
    private double getFinalChargeAmount() {
        if (selChargeMoney > 0) return selChargeMoney;
        if (CommonUtils.canParseDouble(editChargeAmount.getText().toString())) {
            return Double.parseDouble(editChargeAmount.getText().toString());
        } else {
            String amountText = "0";
            if (!CommonUtils.strIsEmpty(editChargeAmount.getText())) {
                amountText = editChargeAmount.getText().toString();
            }
            if (!TextUtils.equals(".", amountText)
                    && amountText.lastIndexOf(".") >= amountText.length() - 1) {
                amountText = amountText.replace(".", "");
            }
            if (TextUtils.equals(amountText, ".") || TextUtils.isEmpty(amountText)) {
                return 0.0;
            }
            return Double.parseDouble(amountText);
        }
    }

    private void clearAllChargeTemplateState() {
        // Does nothing before the template adapter exists, so selChargeMoney is only reset once
        // templates are shown.
        if (rvMoneyList.getAdapter() != null) {
            ChargeTemplateAdapter chargeTemplateAdapter = (ChargeTemplateAdapter) rvMoneyList.getAdapter();
            for (WalletChargeTemplateMoney money : chargeTemplateAdapter.getData()) {
                if (money.isSel()) {
                    money.setSel(false);
                }
            }
            chargeTemplateAdapter.notifyDataSetChanged();
            selChargeMoney = 0;
        }
    }

    /**
     * 充值面额
     */
    public class ChargeTemplateAdapter extends BaseQuickAdapter<WalletChargeTemplateMoney, BaseViewHolder> {
        /**
         * Uses the row layout for one amount. Binding reads the outer currency symbol view and
         * writes the outer selChargeMoney.
         */
        ChargeTemplateAdapter(List<WalletChargeTemplateMoney> data) {
            super(R.layout.item_wallet_charge_money_list, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, WalletChargeTemplateMoney item) {
            if (item == null) return;
            // The amount is prefixed with the shown symbol, or the USD symbol if that text is
            // null. Only the first character is shrunk to 75%, so this assumes a one-character
            // symbol.
            SpannableStringBuilder style = new SpannableStringBuilder((currencyMarkView.getText() != null ? currencyMarkView.getText().toString() : LocalDataUtils.CURRENCY_SYMBOL_USD) + item.getMoney());
            style.setSpan(new RelativeSizeSpan(0.75f), 0, 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            helper.setText(R.id.tv_money, style);
            helper.getView(R.id.tv_money).setSelected(item.isSel());
            helper.addOnClickListener(R.id.tv_money);
            // Keeps selChargeMoney in step with the selected row every time it is rebound.
            if (item.isSel()) {
                selChargeMoney = item.getMoney();
            }
        }
    }

    /**
     * 支付方式列表
     */
    public class PayMethodAdapter extends BaseQuickAdapter<WalletPayMethodTemplate, BaseViewHolder> {
        /**
         * Uses the pager-style item layout for each payment method.
         */
        PayMethodAdapter(List<WalletPayMethodTemplate> data) {
            super(R.layout.item_viewpager_wallet_pay_method, data);
        }

        @Override
        protected void convert(BaseViewHolder holder, WalletPayMethodTemplate item) {
            if (item == null) return;
            // Only wire transfer and Payoneer set an icon and name; any other method keeps the
            // layout's defaults.
            switch (item.getMethodEnum()) {
                case WIRETRANSFER://电汇
                    holder.setImageResource(R.id.img_pay_method, R.mipmap.ic_wallet_wire_transfer);
                    holder.setText(R.id.tv_pay_method_name, R.string.label_pay_method_wire_transfer);
                    break;
                case PAYONNER://派杰网
                    holder.setImageResource(R.id.img_pay_method, R.mipmap.ic_wallet_payoneer);
                    holder.setText(R.id.tv_pay_method_name, R.string.label_pay_method_payoneer);
                    break;
            }
            holder.getView(R.id.img_selected).setSelected(item.isSel());
            // Binding the selected row is a second way selPayMethod gets set, besides the click
            // handler.
            if (item.isSel()) {
                selPayMethod = item.getMethodEnum();
            }
            holder.addOnClickListener(R.id.img_pay_method);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the text subscription so it no longer touches the button after destroy.
        if (aMountDisposable != null && !aMountDisposable.isDisposed()) {
            aMountDisposable.dispose();
        }
    }

    public static void startInstanceActivity(Context context) {
        // Starts the screen with no extras; everything is loaded by the presenter.
        Intent intent = new Intent(context, WalletChargeActivity.class);
        context.startActivity(intent);
    }

    /**
     * EditText失去焦点、收起软键盘和防止输入框获取焦点
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On a press outside the focused EditText, the keyboard is hidden and focus moves to the
        // template card, so the field loses focus. The event still goes to super, so the tap still
        // reaches its target.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideKeyboard(v, ev)) {
                hideKeyboard(v.getWindowToken());
                cardMoneyTemplate.setClickable(true);
                cardMoneyTemplate.setFocusable(true);
                cardMoneyTemplate.setFocusableInTouchMode(true);
                cardMoneyTemplate.requestFocus();
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 根据EditText所在坐标和用户点击的坐标相对比，来判断是否隐藏键盘
     */
    private boolean isShouldHideKeyboard(View v, MotionEvent event) {
        // Only an EditText with focus can trigger hiding; a null or other view returns false, so
        // hideKeyboard is never given a null view. The checks are strict, so a touch exactly on an
        // edge counts as outside. For example, a field at left 40 with width 200 treats x = 240 as
        // outside.
        if (v instanceof EditText) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0], top = l[1], bottom = top + v.getHeight(), right = left + v.getWidth();
            return !(event.getX() > left) || !(event.getX() < right)
                    || !(event.getY() > top) || !(event.getY() < bottom);
        }
        return false;
    }

    /**
     * 隐藏 软键盘
     */
    private void hideKeyboard(IBinder token) {
        // A null token or a missing input service is skipped quietly. HIDE_NOT_ALWAYS leaves a
        // keyboard that was shown explicitly.
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (im != null) {
                im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }
}
