/*
 * Shows the payment methods that arrive as JSON in the launching intent, lets the user pick one,
 * and reports the pick by posting a SelectPayMethodNewEvent on EventBus before finishing.
 * initEventAndData parses the data and sets the balance mode on ItemAdapter. It moves card-pay
 * entries out of the list into a header with its own CardAdapter, then asks the presenter for
 * saved cards, the bill address and all countries. The presenter answers through the View
 * callbacks showCardList, showBillData and showAllCountry. Some choices need a complete billing
 * address, which the bottom-sheet bill dialog collects; the country picker returns its choice as a
 * sticky SelectCountryEvent, and the phone is checked before showPhoneNext saves the address. The
 * fields country, countryCode and phoneCode are shared by the dialog prefill, the picker callback
 * and the save.
 */
package com.cj.payment.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cj.payment.R;
import com.cj.payment.dataCore.BillResponse;
import com.cj.payment.dataCore.PayRelatedInfoResponse;
import com.cj.payment.dataCore.event.SelectPayMethodNewEvent;
import com.cj.payment.dataCore.event.WebBindEvent;
import com.cj.payment.ui.mvp.contract.OrderPayConstract;
import com.cj.payment.ui.mvp.presenter.OrderSelectPayMethodAppPresenter;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import moudle.cj.common.Constants;
import moudle.cj.common.OnNoDoubleClickListener;
import moudle.cj.common.base.activity.BaseCenterActivity;
import moudle.cj.common.base.activity.BaseRefreshActivity;
import moudle.cj.common.dataCore.data.StringKeyValueHashMap;
import moudle.cj.common.dataCore.event.SelectCountryEvent;
import moudle.cj.common.dataCore.pojo.CountryBean;
import moudle.cj.common.ui.dialog.BaseDialogViewHolder;
import moudle.cj.common.ui.dialog.CommonBaseDialog;
import moudle.cj.common.ui.dialog.NormalSingleRemindDialog;
import moudle.cj.common.utils.CommonUtils;
import moudle.cj.common.utils.DpPxUtils;
import moudle.cj.common.utils.ImageLoader;
import moudle.cj.common.utils.LocalDataUtils;
import moudle.cj.common.utils.MathUtils;
import moudle.cj.common.utils.OnNoDoubleViewClickListener;
import moudle.cj.common.utils.ToastHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderSelectPayMethodActivity extends BaseRefreshActivity<OrderSelectPayMethodAppPresenter> implements OrderPayConstract.View {

    /**
     * Payment data decoded from the intent extra. It is null if decoding fails, and then only the
     * presenter's bill and country requests run. initEventAndData edits its pay type list in
     * place.
     */
    private PayRelatedInfoResponse.DataBean dataBean;


    private ImageView view_bottom_pay_icon;
    private TextView moreView;
    private ImageView ic_view_more;
    private ImageView iv_warning;
    private ItemAdapter itemAdapter;
    private CardAdapter cardAdapter;
    /**
     * Card-flag entry taken out of the list in initEventAndData. When a saved card is tapped, it
     * is filled with that card's details and posted as the selection. It stays null when no entry
     * has the card flag, and card taps then do nothing.
     */
    private PayRelatedInfoResponse.DataBean.PayTypeListBean bean;
    /**
     * Latest billing address from the presenter. It is null until showBillData runs, and every
     * check treats null like an incomplete address.
     */
    private BillResponse.BillDataBean billDataBean;
    /**
     * Selected country name, its code and its phone prefix. The bill dialog prefill,
     * onSelectCountry and the confirm handler all read and write these same fields.
     */
    private String country;
    private String countryCode;
    private String phoneCode;
    private TextView phoneCodeView;
    private TextView tv_country;
    /**
     * Supported countries of the first selected entry, set only when that entry's pay type is 29
     * or 30. The header's bill dialogs use it to filter the picker.
     */
    private List<PayRelatedInfoResponse.DataBean.PayTypeListBean.CountryBean> countryList;
    private EditText et_phone;


    @Override
    protected int getLayoutId() {
        return R.layout.payment_activity_select_payment_method;
    }

    @Override
    protected void initRecyclerView() {
        // The white background is applied only when the base layout contains this view.
        if (findViewById(moudle.cj.common.R.id.baseRefreshLayout) != null) {
            findViewById(moudle.cj.common.R.id.baseRefreshLayout).setBackgroundColor(getResources().getColor(moudle.cj.common.R.color.color_white));
        }
        // The 15dp top padding insets the first row, and clipToPadding false lets rows scroll
        // through the padded area.
        mRecyclerView.setClipToPadding(false);
        mRecyclerView.setPadding(0, DpPxUtils.dip2px(this, 15), 0, 0);
        super.initRecyclerView();
    }

    @Override
    protected void initEventAndData() {
        // Needs itemAdapter and view_bottom_pay_icon, both made in getAdapt, to exist by the time
        // the data below is applied.
        super.initEventAndData();
        setNormalTitle(getString(R.string.label_payment_method));
        // Pull-to-refresh is turned off; getReFreshData does nothing, because the list comes only
        // from the intent.
        mRefreshLayout.setEnableRefresh(false);
        String jsonData = getIntent().getStringExtra(START_ACTIVITY_INTENT);
        // A bad or missing extra only logs the error. dataBean then stays null and the whole setup
        // block is skipped.
        try {
            dataBean = new Gson().fromJson(jsonData, PayRelatedInfoResponse.DataBean.class);
        } catch (Exception exception) {
            Logger.e(exception.getMessage());
        }
        if (dataBean != null) {
            // An empty URL falls back to the bundled bottom image.
            if (!TextUtils.isEmpty(dataBean.getPayTypeListUrl())) {
                ImageLoader.loadOssImage(this, dataBean.getPayTypeListUrl(), view_bottom_pay_icon);
            } else {
                view_bottom_pay_icon.setImageResource(moudle.cj.common.R.mipmap.bg_select_pay_method_btoom);
            }
            //钱包余额模式 1 余额充足 2 余额不足+组合 3 余额为0+钱包不可用
            if (dataBean.getBalance() >= dataBean.getPayAmount()) {
                // Mode 1 applies whenever the balance is at least the amount. For example, balance
                // 1500 against amount 1000 gives mode 1 with a label formatted from 15.0. Balance
                // 0 against amount 0 also lands here, because this test comes first.
                itemAdapter.setUnBWallet(1);
                String vauleStr = String.format("($%1$s)", MathUtils.formatString2DotMoneyByFloorMode(dataBean.getBalance() / 100D));
                itemAdapter.setBalance(vauleStr);
            } else if (dataBean.getBalance() < dataBean.getPayAmount() && dataBean.getBalance() > 0) {
                // Mode 2 copies the server's deduct flag to the adapter and to every entry, so the
                // switch state and each entry's flag start out equal.
                itemAdapter.setUnBWallet(2);
                itemAdapter.setDeduct(dataBean.isIsBalanceDeduct());
                String vauleStr = String.format("($%1$s)", MathUtils.formatString2DotMoneyByFloorMode(dataBean.getBalance() / 100D));
                itemAdapter.setBalance(vauleStr);
                for (PayRelatedInfoResponse.DataBean.PayTypeListBean payTypeListBean : dataBean.getPayTypeList()) {
                    if (payTypeListBean != null) {
                        payTypeListBean.setDeduct(dataBean.isIsBalanceDeduct());
                    }
                }
            } else if (dataBean.getBalance() <= 0) {
                // Reached only when the balance is below the amount and is not positive.
                itemAdapter.setUnBWallet(3);
            }
            // The card header is added when the data says a card exists or any entry carries the
            // card flag. Without a header, moreView, ic_view_more, iv_warning and cardAdapter stay
            // null, and later null checks allow for that.
            if (dataBean.isHasCard()) {
                itemAdapter.setHeaderView(getHeadView());
            } else {
                boolean hasCard = false;
                for (PayRelatedInfoResponse.DataBean.PayTypeListBean payTypeListBean : dataBean.getPayTypeList()) {
                    if (payTypeListBean != null && payTypeListBean.isCardPayFlag()) {
                        hasCard = true;
                        break;
                    }
                }
                if (hasCard) {
                    itemAdapter.setHeaderView(getHeadView());
                }
            }
            // Removes null entries and card-flag entries from the list. If several have the card
            // flag, the last one becomes bean. This runs after the header decision, which needs
            // those entries still in the list.
            Iterator<PayRelatedInfoResponse.DataBean.PayTypeListBean> iterator = dataBean.getPayTypeList().iterator();
            while (iterator.hasNext()) {
                PayRelatedInfoResponse.DataBean.PayTypeListBean listBean = iterator.next();
                if (listBean == null) {
                    iterator.remove();
                } else if (listBean.isCardPayFlag()) {
                    bean = listBean;
                    iterator.remove();
                }
            }
            // The adapter receives the same list object that was just trimmed.
            itemAdapter.setNewData(dataBean.getPayTypeList());
            showNoMoreData();
            // Saved cards arrive later through showCardList, which fills the header built above.
            mPresenter.getUserBindCardInfo(dataBean.getPayId());

            // The loop stops at the first selected entry whatever its type, so countryList is set
            // only when that first selected entry is type 29 or 30. The loop variable shadows the
            // field bean.
            for (PayRelatedInfoResponse.DataBean.PayTypeListBean bean : dataBean.getPayTypeList()) {
                if (bean != null && bean.isSelect()) {
                    if (bean.getPayType() == 29 || bean.getPayType() == 30) {
                        countryList = bean.getCountryList();
                    }
                    break;
                }
            }
        }
        // EventBus hands any pending sticky WebBindEvent or SelectCountryEvent to the subscribers
        // below as soon as this runs.
        EventBus.getDefault().register(this);
        // Results arrive through showBillData and showAllCountry. Until then, taps treat the
        // address as incomplete, and the dialog's country filter comes out empty.
        mPresenter.getBillAddressList();
        mPresenter.getAllCountry();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistered so that no later event reaches this screen. The dialog is dismissed so its
        // window does not outlive the activity.
        EventBus.getDefault().unregister(this);
        if (commonBaseDialog != null) {
            commonBaseDialog.dismiss();
        }
    }

    /**
     * Inflates the card header and wires the add-card, bill-address, expand/collapse and
     * saved-card taps. The CardAdapter it binds starts empty until showCardList fills it.
     */
    private View getHeadView() {
        View headView = View.inflate(this, R.layout.payment_header_payment_list_method, null);
        moreView = headView.findViewById(R.id.moreView);
        ic_view_more = headView.findViewById(R.id.ic_view_more);
        iv_warning = headView.findViewById(R.id.iv_warning);
        // Adding a card needs a complete billing address first; otherwise the bill dialog opens
        // with countryList and clear set to false.
        headView.findViewById(R.id.addCardView).setOnClickListener(value -> {
            if (billDataBean != null && billDataBean.bBillComplete()) {
                PaymentWebViewActivity.startActivityInstance(this, "", "Credit Card",
                        String.format(Constants.defaultServiceAddress.BASE_URL_MOBILE_BIND_CARD, Constants.token),
                        "FUNCTION_PAY_OCEAN_PAY");
            } else {
                showBillDialog(countryList, false);
            }
        });
        headView.findViewById(R.id.billsLayout).setOnClickListener(value -> {
            showBillDialog(countryList, false);
        });
        RecyclerView cardList = headView.findViewById(R.id.cardList);
        cardAdapter = new CardAdapter(new ArrayList<>());
        // The card id from the payment data decides which card row shows the selected mark.
        cardAdapter.setCardId(dataBean.getCardId());
        cardAdapter.bindToRecyclerView(cardList);
        cardList.setVisibility(View.VISIBLE);
        // The toggle decides by item count. One row means collapsed, so it expands to every card;
        // any other count collapses to the first card. The arrow rotates to 90 when expanded and
        // to 270 when collapsed.
        moreView.setOnClickListener(value -> {
            if (cardAdapter.getItemCount() == 1) {
                cardAdapter.setNewData(dataBean.getCardInfos());
                moreView.setText(moudle.cj.common.R.string.label_hide);
                ic_view_more.setRotation(90);
            } else {
                // subList is taken only with more than one card; with one or none, the shown list
                // is left as is.
                if (dataBean.getCardInfos().size() > 1) {
                    cardAdapter.setNewData(dataBean.getCardInfos().subList(0, 1));
                }
                moreView.setText(moudle.cj.common.R.string.label_view_more);
                ic_view_more.setRotation(270);
            }
        });
        // The arrow forwards to moreView, so both share one toggle.
        ic_view_more.setOnClickListener(value -> {
            moreView.callOnClick();
        });
        // Hidden when there is nothing to expand; showCardList sets the visibility again when the
        // fetched list arrives.
        if (CommonUtils.listIsEmpty(dataBean.getCardInfos()) || dataBean.getCardInfos().size() == 1) {
            moreView.setVisibility(View.GONE);
            ic_view_more.setVisibility(View.GONE);
        }
        cardAdapter.setOnItemClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(BaseQuickAdapter adapter, View view, int position) {
                // Checks the position against the current list, which the toggle can shrink to one
                // row.
                if (position >= 0 && position < cardAdapter.getItemCount()) {
                    PayRelatedInfoResponse.DataBean.BindCardBean cardBean = cardAdapter.getItem(position);
                    if (cardBean != null && bean != null) {
                        // Cards of pay type "28" need a complete billing address. A card whose
                        // bind flag is false is sent back through the bind page with its id as
                        // cardRebindId instead of being selected.
                        if ("28".equals(cardBean.getPayType())) {
                            if (billDataBean == null || !billDataBean.bBillComplete()) {
                                showBillDialog(countryList, false);
                                return;
                            } else {
                                if (!cardBean.isOceanCardBindFlag()) {
                                    ToastHelper.normal("Card expired. Directing to relink...");
                                    String url = String.format(Constants.defaultServiceAddress.BASE_URL_MOBILE_BIND_CARD + "&cardRebindId=%s", Constants.token, cardBean.getId());
                                    PaymentWebViewActivity.startActivityInstance(OrderSelectPayMethodActivity.this, "", "Credit Card",
                                            url, "FUNCTION_PAY_OCEAN_PAY");
                                    return;
                                }
                            }
                        }
                        // A pay type that can't be parsed as an int leaves the template's pay type
                        // unchanged.
                        if (CommonUtils.canParseInt(cardBean.getPayType())) {
                            bean.setPayType(Integer.parseInt(cardBean.getPayType()));
                        }
                        // The template takes the current deduct switch state and the card's icon,
                        // text, 3DS and CVV settings. It is then posted with the card id so the
                        // receiver knows which saved card was picked.
                        bean.setDeduct(itemAdapter.isDeduct);
                        bean.setIcon(cardBean.getCardSchemeLogo());
                        bean.setPayDesc(cardBean.getCard());
                        bean.setPayType3ds(cardBean.isPayType3ds());
                        bean.setCardPayFlag(true);
                        bean.setOceanCardBindFlag(true);
                        bean.setFillCvv(cardBean.isFillCvv());
                        SelectPayMethodNewEvent event = new SelectPayMethodNewEvent(bean);
                        event.setCardId(cardBean.getId());
                        EventBus.getDefault().post(event);
                        finish();
                    }
                }
            }
        });
        return headView;
    }

    /**
     * Most recent bill dialog. Each showBillDialog call replaces it, and showAddOk and onDestroy
     * dismiss it.
     */
    private CommonBaseDialog commonBaseDialog;


    /**
     * Views of the latest bill dialog, read by the layout listener. Once a new dialog is built,
     * the listener acts on the new views.
     */
    private View bottomSpaceView;

    /**
     * True while the visible frame is more than 100px short of the screen height. It makes the
     * spacer and scroll happen once per keyboard opening, not on every layout pass.
     */
    private boolean bKeyBoardUp = false;

    /**
     * Keeps the layout listener from being added more than once per activity, however many dialogs
     * are opened.
     */
    private boolean softKeyBoardListenerAdded = false;

    private int screenHeight;

    private ScrollView scroll_view;

    private void addSoftKeyBoardListenerASWeixin() {
        // screenHeight is refreshed on every call, even when the listener already exists.
        screenHeight = DpPxUtils.getHeith(this);
        if (softKeyBoardListenerAdded) {
            return;
        }
        softKeyBoardListenerAdded = true;
        getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                if (bottomSpaceView == null)
                    return;
                //获取当前界面可视部分
                Rect r = new Rect();
                OrderSelectPayMethodActivity.this.getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
                // Example: screenHeight 2000 and a visible frame ending at 1200 give 800, which
                // counts as keyboard up. A difference of 100 or less counts as down and hides the
                // spacer again.
                int heightDiff = screenHeight - r.bottom;
                if (heightDiff > 100) {
                    if (!bKeyBoardUp) {
                        bottomSpaceView.setVisibility(View.VISIBLE);
                        bKeyBoardUp = true;
                        if (scroll_view != null) {
                            // The scroll is posted to run after the current layout pass, once the
                            // spacer is visible, and moves the content up by 100px.
                            scroll_view.post(new Runnable() {
                                public void run() {
                                    if (scroll_view != null) {
                                        scroll_view.smoothScrollBy(0, 100);
                                    }
                                }
                            });

                        }
                    }
                } else {
                    if (bKeyBoardUp) {
                        bKeyBoardUp = false;
                        bottomSpaceView.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    /**
     * Builds and shows the bottom bill address dialog. countryList limits the countries offered by
     * the picker, and clear wipes the prefilled country and phone, which onItemClick uses when the
     * saved country is not supported.
     */
    private void showBillDialog(List<PayRelatedInfoResponse.DataBean.PayTypeListBean.CountryBean> countryList, boolean clear) {
        // No dialog is built once the activity is finishing or destroyed.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        commonBaseDialog = new CommonBaseDialog(this, R.layout.dialog_bill_edit) {
            @Override
            public void convert(BaseDialogViewHolder viewHolder) {
                viewHolder.setOnClick(R.id.iv_close, view -> {
                    dismiss();
                });
                EditText et_name1 = viewHolder.getView(R.id.et_name1);
                EditText et_name2 = viewHolder.getView(R.id.et_name2);
                tv_country = viewHolder.getView(R.id.tv_country);
                phoneCodeView = viewHolder.getView(R.id.phoneCodeView);
                // For each supported code, keeps the first local country whose id matches, in
                // countryList order. It stays empty if either list is empty or not yet loaded.
                // Example: supported [DE, FR] with local ids [FR, DE, GB] gives [DE, FR].
                List<CountryBean> supportCountry = new ArrayList<>();
                if (!CommonUtils.listIsEmpty(countryList) && !CommonUtils.listIsEmpty(localCountryList)) {
                    for (PayRelatedInfoResponse.DataBean.PayTypeListBean.CountryBean countryBean : countryList) {
                        for (CountryBean countryBean1 : localCountryList) {
                            if (countryBean != null && countryBean1 != null) {
                                if (TextUtils.equals(countryBean.getCountryCode(), countryBean1.getId())) {
                                    supportCountry.add(countryBean1);
                                    break;
                                }
                            }
                        }
                    }
                }

                // The phone prefix and the country field open the same picker with the filtered
                // list. The choice comes back through onSelectCountry, matched by the aim string
                // "AIM_USER_REGISTER_ACTIVITY".
                phoneCodeView.setOnClickListener(new OnNoDoubleViewClickListener() {
                    @Override
                    protected void onNoDoubleClick(View view) {
                        ARouter.getInstance().build("/app/web/CountrySearchActivity")
                                .withString(BaseCenterActivity.START_ACTIVITY_INTENT, "AIM_USER_REGISTER_ACTIVITY")
                                .withString("START_ACTIVTY_INTENT_EXIST_COUNTRY_LIST", new Gson().toJson(supportCountry))
                                .withBoolean(BaseCenterActivity.START_ACTIVITY_INTENT_BUNDLE2, true)
                                .navigation();
                    }
                });
                EditText et_province = viewHolder.getView(R.id.et_province);
                EditText et_city = viewHolder.getView(R.id.et_city);
                EditText et_address1 = viewHolder.getView(R.id.et_address1);
                EditText et_postcode = viewHolder.getView(R.id.et_postcode);
                et_phone = viewHolder.getView(R.id.et_phone);
                TextView confirmView = viewHolder.getView(R.id.confirmView);
                View namePhoneLayout = viewHolder.getView(R.id.namePhoneLayout);
                bottomSpaceView = viewHolder.getView(R.id.bottomSpaceView);
                scroll_view = viewHolder.getView(R.id.scroll_view);
                // Called on every dialog build, but only the first call adds the listener.
                addSoftKeyBoardListenerASWeixin();
                // Without a saved address, the fields stay blank and the shared country fields
                // keep whatever they already held.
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
                    String phone1 = billDataBean.getPhone();
                    // Splits on the first dash only: a saved 44-7700-900 gives prefix 44 and
                    // number 7700-900. A non-empty phone without a dash leaves phoneCode as it
                    // was, while an empty phone also clears the country.
                    if (!TextUtils.isEmpty(phone1) && phone1.contains("-")) {
                        String[] split = phone1.split("-", 2);
                        et_phone.setText(split[1]);
                        phoneCode = split[0];
                        phoneCodeView.setText("+" + phoneCode);
                    } else if (TextUtils.isEmpty(phone1)) {
                        country = "";
                        countryCode = "";
                        tv_country.setText(country);
                    }
                    // clear wipes the country and phone after prefill, so a supported country must
                    // be picked again; name and address fields stay filled.
                    if (clear) {
                        country = "";
                        countryCode = "";
                        phoneCode = "";
                        tv_country.setText(country);
                        et_phone.setText("");
                        phoneCodeView.setText("+");
                    }
                }
                tv_country.setOnClickListener(new OnNoDoubleViewClickListener() {
                    @Override
                    protected void onNoDoubleClick(View view) {
                        ARouter.getInstance().build("/app/web/CountrySearchActivity")
                                .withString(BaseCenterActivity.START_ACTIVITY_INTENT, "AIM_USER_REGISTER_ACTIVITY")
                                .withBoolean(BaseCenterActivity.START_ACTIVITY_INTENT_BUNDLE2, true)
                                .withString("START_ACTIVTY_INTENT_EXIST_COUNTRY_LIST", new Gson().toJson(supportCountry))
                                .navigation();
                    }
                });
                confirmView.setOnClickListener(new OnNoDoubleViewClickListener() {
                    @Override
                    protected void onNoDoubleClick(View view) {
                        String name1 = et_name1.getText().toString().trim();
                        String name2 = et_name2.getText().toString().trim();
                        String province = et_province.getText().toString().trim();
                        String city = et_city.getText().toString().trim();
                        String address1 = et_address1.getText().toString().trim();
                        String postcode = et_postcode.getText().toString().trim();
                        String phone = et_phone.getText().toString().trim();
                        // Every field is reset to the normal background first, so a corrected
                        // field loses its error mark. Then every empty field is marked, and only
                        // the first empty one in form order gets a toast and focus.
                        et_name1.setBackgroundResource(moudle.cj.common.R.drawable.bg_rectangle_solid_gray_corner_x4);
                        et_name2.setBackgroundResource(moudle.cj.common.R.drawable.bg_rectangle_solid_gray_corner_x4);
                        tv_country.setBackgroundResource(moudle.cj.common.R.drawable.bg_rectangle_solid_gray_corner_x4);
                        et_province.setBackgroundResource(moudle.cj.common.R.drawable.bg_rectangle_solid_gray_corner_x4);
                        et_city.setBackgroundResource(moudle.cj.common.R.drawable.bg_rectangle_solid_gray_corner_x4);
                        et_address1.setBackgroundResource(moudle.cj.common.R.drawable.bg_rectangle_solid_gray_corner_x4);
                        et_postcode.setBackgroundResource(moudle.cj.common.R.drawable.bg_rectangle_solid_gray_corner_x4);
                        namePhoneLayout.setBackgroundResource(moudle.cj.common.R.drawable.bg_rectangle_solid_gray_corner_x4);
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
                        if (TextUtils.isEmpty(city)) {
                            et_city.setBackgroundResource(moudle.cj.common.R.drawable.bg_rectangle_solid_gray_corner_x4_error);
                        }
                        if (TextUtils.isEmpty(address1)) {
                            et_address1.setBackgroundResource(moudle.cj.common.R.drawable.bg_rectangle_solid_gray_corner_x4_error);
                        }
                        if (TextUtils.isEmpty(postcode)) {
                            et_postcode.setBackgroundResource(moudle.cj.common.R.drawable.bg_rectangle_solid_gray_corner_x4_error);
                        }
                        if (TextUtils.isEmpty(phone)) {
                            namePhoneLayout.setBackgroundResource(moudle.cj.common.R.drawable.bg_rectangle_solid_gray_corner_x4_error);
                        }
                        if (TextUtils.isEmpty(name1)) {
                            ToastHelper.normalRectBg("Please enter your first name.");
                            CommonUtils.showInput(et_name1);
                            return;
                        }
                        if (TextUtils.isEmpty(name2)) {
                            ToastHelper.normalRectBg("Please enter your last name.");
                            CommonUtils.showInput(et_name2);
                            return;
                        }
                        if (TextUtils.isEmpty(tv_country.getText().toString().trim())) {
                            ToastHelper.normalRectBg("Please select a country.");
                            return;
                        }
                        if (TextUtils.isEmpty(province)) {
                            ToastHelper.normalRectBg("Please enter.");
                            CommonUtils.showInput(et_province);
                            return;
                        }
                        if (TextUtils.isEmpty(city)) {
                            ToastHelper.normalRectBg("Please enter a city.");
                            CommonUtils.showInput(et_city);
                            return;
                        }
                        if (TextUtils.isEmpty(address1)) {
                            ToastHelper.normalRectBg("Please enter the detailed address.");
                            CommonUtils.showInput(et_address1);
                            return;
                        }
                        if (TextUtils.isEmpty(postcode)) {
                            ToastHelper.normalRectBg("Please enter the postcode.");
                            CommonUtils.showInput(et_postcode);
                            return;
                        }
                        if (TextUtils.isEmpty(phone)) {
                            ToastHelper.normalRectBg("Please enter the phone number.");
                            CommonUtils.showInput(et_phone);
                            return;
                        }
                        // phoneCode is checked last because only the picker or a saved dashed
                        // phone sets it; a typed number alone can't supply it.
                        if (TextUtils.isEmpty(phoneCode)) {
                            ToastHelper.normalRectBg("Please select a country.");
                            return;
                        }
                        // The phone is sent as prefix, dash, number, the same shape the prefill
                        // splits on.
                        StringKeyValueHashMap stringKeyValueHashMap = new StringKeyValueHashMap();
                        stringKeyValueHashMap
                                .addParam("firstName", name1)
                                .addParam("firstName", name1)
                                .addParam("lastName", name2)
                                .addParam("country", country)
                                .addParam("countryCode", countryCode)
                                .addParam("province", province)
                                .addParam("city", city)
                                .addParam("address", address1)
                                .addParam("phone", phoneCode + "-" + phone)
                                .addParam("postcode", postcode);
                        // The params ride along with the phone check; showPhoneNext takes a map of
                        // this type and chooses between update and add.
                        mPresenter.checkPhone(phoneCode + "-" + phone, countryCode, stringKeyValueHashMap);
                    }
                });
            }
        }.
                fullWidth().
                setCanceledOnTouchOutside(true).setCancelAble(true).setGravity(Gravity.BOTTOM)
                .showDialog(moudle.cj.common.R.style.PopupWindowAnimationSlideFromBottom);
    }

    /**
     * All countries from the presenter, used only to filter the picker list; null until
     * showAllCountry runs.
     */
    List<CountryBean> localCountryList;

    @Override
    public void showAllCountry(List<CountryBean> countryList) {
        localCountryList = countryList;
    }

    @Override
    public void showPhoneEdit() {
        // Acts on the phone field of the last dialog built; does nothing if no dialog has been
        // built yet.
        if (et_phone != null) {
            et_phone.setEnabled(true);
            et_phone.setFocusable(true);
            et_phone.requestFocus();
        }
    }

    @Override
    public void showAddOk() {
        // Skips the dismiss once the activity is finishing or destroyed.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        if (commonBaseDialog != null) {
            commonBaseDialog.dismiss();
        }
    }

    @Override
    public void showBillData(BillResponse.BillDataBean data) {
        billDataBean = data;
        // A null or incomplete address shows the warning icon. iv_warning exists only when the
        // card header was added.
        if (iv_warning != null) {
            iv_warning.setVisibility(billDataBean != null && billDataBean.bBillComplete() ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void showPhoneNext(StringKeyValueHashMap params) {
        // An address with an id is updated, with the id added to the params; otherwise a new
        // address is added.
        if (billDataBean != null && !TextUtils.isEmpty(billDataBean.getId())) {
            params.addParam("id", billDataBean.getId());
            mPresenter.updateBillAddress(params);
        } else {
            mPresenter.addBillAddress(params);
        }

    }

    @Override
    public BaseQuickAdapter getAdapt() {
        // Creates the list adapter with no data and attaches the footer, which also sets
        // view_bottom_pay_icon for initEventAndData.
        itemAdapter = new ItemAdapter(null);
        itemAdapter.setHeaderFooterEmpty(false, false);//解决数据加载完成后,没有数据时头部和底部消失的问题
        itemAdapter.setFooterView(getFooterView());
        return itemAdapter;
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(WebBindEvent event) {
        // Removed first so this sticky event is not delivered again on a later registration.
        EventBus.getDefault().removeStickyEvent(event);
        // Code "200" reloads both the bill address and the saved cards, "5812" reloads only the
        // bill address, and any other code is ignored.
        if ("200".equals(event.getCode())) {
            mPresenter.getBillAddressList();
            if (dataBean != null && mPresenter != null) {
                mPresenter.getUserBindCardInfo(dataBean.getPayId());
            }
        } else if ("5812".equals(event.getCode())) {
            mPresenter.getBillAddressList();
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onSelectCountry(SelectCountryEvent selectCountryEvent) {
        // Only selections made for this aim are consumed; others stay sticky for their own
        // receivers. phoneCodeView and tv_country are written directly, so a bill dialog must have
        // been built before.
        if (selectCountryEvent.getAim().equals("AIM_USER_REGISTER_ACTIVITY")) {
            EventBus.getDefault().removeStickyEvent(selectCountryEvent);
            if (selectCountryEvent.getBrand() != null) {
                phoneCode = selectCountryEvent.getBrand().getPhoneCode();
                phoneCodeView.setText("+" + phoneCode);
                // Name, id and phone prefix are replaced together, so the saved phone is sent with
                // the newly chosen prefix.
                country = selectCountryEvent.getBrand().getNameEn();
                countryCode = selectCountryEvent.getBrand().getId();
                tv_country.setText(country);
            }
        }
    }

    private View getFooterView() {
        // Keeps the footer's image view for initEventAndData to fill.
        View headView = View.inflate(this, R.layout.payment_footer_payment_list_method, null);
        view_bottom_pay_icon = headView.findViewById(R.id.view_bottom_pay_icon);
        return headView;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClick(adapter, view, position);
        // This local bean shadows the card template field. Entries without a pay description are
        // ignored.
        PayRelatedInfoResponse.DataBean.PayTypeListBean bean = itemAdapter.getItem(position);
        if (bean != null && bean.getPayDesc() != null) {
            // Types 29 and 30 need a complete billing address whose country code is in the entry's
            // list. An incomplete address opens the dialog as is, and an unsupported country opens
            // it with clear true; an empty country list skips the country check.
            if (bean.getPayType() == 29 || bean.getPayType() == 30) {
                if (billDataBean == null || !billDataBean.bBillComplete()) {
                    showBillDialog(bean.getCountryList(), false);
                    return;
                } else {
                    if (!CommonUtils.listIsEmpty(bean.getCountryList())) {
                        // 账单地址的国家不在支持列表中时，需重新填写账单地址
                        boolean supported = false;
                        // Example: a list of DE and AT with a saved code of FR leaves supported
                        // false, so the dialog reopens cleared.
                        for (PayRelatedInfoResponse.DataBean.PayTypeListBean.CountryBean countryBean : bean.getCountryList()) {
                            if (countryBean != null) {
                                if (TextUtils.equals(countryBean.getCountryCode(), billDataBean.getCountryCode())) {
                                    supported = true;
                                    break;
                                }
                            }
                        }
                        if (!supported) {
                            showBillDialog(bean.getCountryList(), true);
                            return;
                        }
                    }
                }
            }
            // Type 16 is refused without feedback when the amount exceeds the balance, which
            // covers modes 2 and 3; amount 1000 against balance 400 returns here.
            if (bean.getPayType() == 16) {
                if (dataBean.getPayAmount() > dataBean.getBalance()) {
                    return;
                }
            }
            // Reaching here means the amount is at most the balance, and the deduct flag is
            // cleared before posting.
            if (bean.getPayType() == 16) {
                bean.setDeduct(false);
            }
            // Posts the chosen entry and closes the screen.
            EventBus.getDefault().post(new SelectPayMethodNewEvent(bean));
            finish();
        }
    }

    /**
     * Left empty: there are no further pages to load.
     */
    @Override
    public void getLoadMoreData() {

    }

    @Override
    protected void getReFreshData() {

    }

    @Override
    public void showRefreshData(List data) {
        super.showRefreshData(data);
    }

    @Override
    public void showCardList(List<PayRelatedInfoResponse.DataBean.BindCardBean> list) {
        // Does nothing until the header, and so cardAdapter, exists. The new list replaces the
        // stored card infos.
        if (cardAdapter != null && dataBean != null) {
            dataBean.setCardInfos(list);
            // With more than one card, the card matching cardId is swapped to the front so the
            // collapsed view shows it; [A, B, C] with C selected becomes [C, B, A]. The swap edits
            // the list dataBean holds, so expanding later shows this order.
            if (dataBean.getCardInfos().size() > 1) {
                if (!TextUtils.isEmpty(dataBean.getCardId())) {
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i) != null && TextUtils.equals(dataBean.getCardId(), list.get(i).getId())) {
                            if (i == 0) {
                                break;
                            } else {
                                Collections.swap(list, i, 0);
                                break;
                            }
                        }
                    }
                }
                if (moreView != null) {
                    moreView.setVisibility(View.VISIBLE);
                }
                if (ic_view_more != null) {
                    ic_view_more.setVisibility(View.VISIBLE);
                }
                // Starts collapsed to the first card, with the toggle shown.
                cardAdapter.setNewData(dataBean.getCardInfos().subList(0, 1));
            } else {
                cardAdapter.setNewData(dataBean.getCardInfos());
                if (moreView != null) {
                    moreView.setVisibility(View.GONE);
                }
                if (ic_view_more != null) {
                    ic_view_more.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * The payment data travels as JSON under START_ACTIVITY_INTENT and is decoded in
     * initEventAndData.
     */
    public static void startInstanceActivity(Activity activity, PayRelatedInfoResponse.DataBean dataBean) {
        activity.startActivity(new Intent(activity, OrderSelectPayMethodActivity.class)
                .putExtra(START_ACTIVITY_INTENT, new Gson().toJson(dataBean)));
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Rows for the non-card pay types. Its three fields hold screen-wide state that the activity
     * sets and convert reads.
     */
    private static class ItemAdapter extends BaseQuickAdapter<PayRelatedInfoResponse.DataBean.PayTypeListBean, BaseViewHolder> {

        public void setDeduct(boolean deduct) {
            isDeduct = deduct;
        }

        public boolean isDeduct() {
            return isDeduct;
        }

        /**
         * Deduct switch state, set from the payment data in mode 2 and changed by the switch. It
         * is also read when a saved card is picked.
         */
        private boolean isDeduct;

        public void setUnBWallet(int unBWallet) {
            this.unBWallet = unBWallet;
        }

        /**
         * Balance mode 1, 2 or 3 from initEventAndData. The default 0 matches no case and leaves
         * the type-16 row in its reset state.
         */
        private int unBWallet;

        public void setBalance(String balance) {
            this.balance = balance;
        }

        /**
         * Preformatted balance label in the form "($amount)", shown in modes 1 and 2.
         */
        private String balance;

        ItemAdapter(List<PayRelatedInfoResponse.DataBean.PayTypeListBean> data) {
            super(R.layout.payment_item_select_payment_method_activity, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, PayRelatedInfoResponse.DataBean.PayTypeListBean item) {
            // Every optional view is reset before the type branches, because a recycled row may
            // last have shown another pay type.
            if (item != null) {
                ImageView payTypeImageView = helper.getView(R.id.iv_card);
                ImageLoader.loadOssImage(mContext, LocalDataUtils.getPayIcon(item.getPayType(), item.isCardPayFlag(), item.getIcon()), payTypeImageView);
                helper.setText(R.id.methodView, item.getPayDesc());
                helper.setGone(R.id.iv_mark_icon, item.isSelect());

                helper.setVisible(R.id.usedLabel, item.isLastUserPayFlag());
                helper.setGone(R.id.switchView, false);
                helper.setGone(R.id.usedLabel2, false);
                helper.setGone(R.id.hintView, false);
                helper.setGone(R.id.balanceView, false);
                View itemLayout = helper.getView(R.id.itemLayout);
                itemLayout.setAlpha(1f);
                helper.getView(R.id.tipsView).setVisibility(View.GONE);
                helper.getView(R.id.hintBottomView).setVisibility(View.GONE);
                // The type-16 row depends on the mode. Mode 1 shows the balance and moves a
                // last-used mark to usedLabel2. Mode 2 hides the selected mark and adds the deduct
                // switch. Mode 3 hides the mark, shows ($0.00) and fades the row to half opacity.
                if (item.getPayType() == 16) {
                    switch (unBWallet) {
                        case 1:
                            helper.setGone(R.id.balanceView, true);
                            helper.setText(R.id.balanceView, balance);
                            if (item.isLastUserPayFlag()) {
                                helper.setGone(R.id.usedLabel, false);
                                helper.setGone(R.id.usedLabel2, true);
                            }
                            break;
                        case 2:
                            helper.setGone(R.id.switchView, true);
                            helper.setGone(R.id.hintView, true);
                            helper.setText(R.id.hintView, moudle.cj.common.R.string.common_label_insufficient_balance_combine);

                            helper.setGone(R.id.balanceView, true);
                            helper.setGone(R.id.iv_mark_icon, false);
                            helper.setText(R.id.balanceView, balance);
                            Switch switchView = helper.getView(R.id.switchView);
                            switchView.setChecked(isDeduct);
                            // Turning the switch stores its state and copies it to every entry, so
                            // whichever entry is picked next carries it.
                            switchView.setOnCheckedChangeListener((buttonView, isChecked) -> {
                                this.isDeduct = isChecked;
                                for (PayRelatedInfoResponse.DataBean.PayTypeListBean datum : getData()) {
                                    if (datum != null) {
                                        datum.setDeduct(this.isDeduct);
                                    }
                                }
                            });

                            break;
                        case 3:
                            helper.setGone(R.id.iv_mark_icon, false);
                            helper.setGone(R.id.balanceView, true);
                            helper.setText(R.id.balanceView, "($0.00)");

                            helper.setGone(R.id.hintView, true);
                            helper.setText(R.id.hintView, moudle.cj.common.R.string.common_label_insufficient_balance);
                            itemLayout.setAlpha(0.5f);
                            break;
                    }
                } else if (item.getPayType() == 29) {
                    helper.setGone(R.id.hintView, true);
                    helper.setText(R.id.hintView, "Suitable for individual payment");
                    if (item.isUsed()) {
                        helper.getView(R.id.tipsView).setVisibility(View.VISIBLE);
                        helper.getView(R.id.tipsView).setOnClickListener(new OnNoDoubleViewClickListener() {
                            @Override
                            protected void onNoDoubleClick(View view) {
                                new NormalSingleRemindDialog(mContext)
                                        .initDialog(getTips(item.getCountryList()))
                                        .setClickButtonLabel(mContext.getString(moudle.cj.common.R.string.label_ok)).show();
                            }
                        });
                    } else {
                        helper.getView(R.id.hintBottomView).setVisibility(View.VISIBLE);
                        helper.setText(R.id.hintBottomView, getTips(item.getCountryList()));
                    }
                } else if (item.getPayType() == 30) {
                    helper.setGone(R.id.hintView, true);
                    helper.setText(R.id.hintView, "Suitable for company instalments, with a higher limit");
                    if (item.isUsed()) {
                        helper.getView(R.id.tipsView).setVisibility(View.VISIBLE);
                        helper.getView(R.id.tipsView).setOnClickListener(new OnNoDoubleViewClickListener() {
                            @Override
                            protected void onNoDoubleClick(View view) {
                                new NormalSingleRemindDialog(mContext)
                                        .initDialog(getTips(item.getCountryList()))
                                        .setClickButtonLabel(mContext.getString(moudle.cj.common.R.string.label_ok)).show();
                            }
                        });
                    } else {
                        helper.getView(R.id.hintBottomView).setVisibility(View.VISIBLE);
                        helper.setText(R.id.hintBottomView, getTips(item.getCountryList()));
                    }
                }
            }
        }
    }

    private static class CardAdapter extends BaseQuickAdapter<PayRelatedInfoResponse.DataBean.BindCardBean, BaseViewHolder> {

        public void setCardId(String cardId) {
            this.cardId = cardId;
        }

        private String cardId;

        public CardAdapter(List<PayRelatedInfoResponse.DataBean.BindCardBean> data) {
            super(R.layout.payment_item_select_payment_method_card, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, PayRelatedInfoResponse.DataBean.BindCardBean item) {
            // A row is marked when its id equals cardId. A non-empty payment solution replaces the
            // card text and shows opReason.
            if (item != null) {
                ImageView payTypeImageView = helper.getView(R.id.iv_card);
                ImageLoader.loadOssImage(mContext, item.getCardSchemeLogo(), payTypeImageView);
                helper.setText(R.id.methodView, item.getCard());
                helper.setGone(R.id.iv_mark_icon, TextUtils.equals(cardId, item.getId()));

                helper.setGone(R.id.threeDs, item.isPayType3ds());
                helper.setGone(R.id.opReason, !TextUtils.isEmpty(item.getPaymentSolution()));
                if (!TextUtils.isEmpty(item.getPaymentSolution())) {
                    helper.setText(R.id.methodView, item.getPaymentSolution());
                }
            }
        }
    }

    /**
     * Builds the availability sentence from a country list, and returns an empty string for a null
     * or empty list.
     */
    public static String getTips(List<PayRelatedInfoResponse.DataBean.PayTypeListBean.CountryBean> countryList) {
        if (CommonUtils.listIsEmpty(countryList)) {
            return "";
        }
        List<String> vecTries = new ArrayList<>(6);
        vecTries.add("DE");
        vecTries.add("SE");
        vecTries.add("AT");
        vecTries.add("GB");
        vecTries.add("FR");
        vecTries.add("NL");
        // The fixed sentence is used only with exactly six entries whose codes, upper-cased, are
        // all in the preset set. Null entries are skipped and do not break the match.
        if (countryList.size() == 6) {
            // 六个国家都在默认列表中时使用固定文案
            boolean allListed = true;
            for (PayRelatedInfoResponse.DataBean.PayTypeListBean.CountryBean countryBean : countryList) {
                if (countryBean != null) {
                    if (!vecTries.contains(countryBean.getCountryCode().toUpperCase(Locale.ROOT))) {
                        allListed = false;
                        break;
                    }
                }
            }
            if (allListed) {
                return "Currently only available for such countries as " +
                        "Austria, Germany, Sweden, the Netherlands, France, and the UK.";
            }
        }
        // Otherwise the country names are collected, skipping null entries and empty names. A
        // single name such as Germany gives "Currently only available for Germany.", and more
        // names are joined by CommonUtils.getCombList with a comma.
        List<String> vecNames = new ArrayList<>(countryList.size());
        for (PayRelatedInfoResponse.DataBean.PayTypeListBean.CountryBean countryBean : countryList) {
            if (countryBean != null) {
                if (!TextUtils.isEmpty(countryBean.getCountry())) {
                    vecNames.add(countryBean.getCountry());
                }
            }
        }
        if (vecNames.size() == 1) {
            return String.format("Currently only available for %s.", vecNames.get(0));
        }
        String combNames = CommonUtils.getCombList(vecNames, ",");
        return String.format("Currently only available for such countries as %s.", combNames);
    }

    @Override
    protected boolean getIsNeedFixThemeBar() {
        return false;
    }

    @Override
    protected boolean getIsNeedStatusBarShade() {
        return true;
    }


}
