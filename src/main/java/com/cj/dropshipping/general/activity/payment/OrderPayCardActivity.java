/*
 * Collects card details from a Stripe multiline card widget, exchanges them for a Stripe card
 * token, and hands the token id to OrderPayMainActivity before closing. A confirm click lazily
 * builds the Stripe client with the application's publishable key, reads the widget's card params,
 * and goes on only when they are non-null. The token request runs under a loading indicator that
 * both callbacks dismiss. Success opens the payment screen, hides the keyboard and finishes this
 * screen, while failure shows the error in a toast.
 */
package com.cj.dropshipping.general.activity.payment;

import android.content.Context;
import android.content.Intent;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.cj.dropshipping.R;
import com.cj.dropshipping.app.DropShippingApplication;
import com.cj.dropshipping.general.mvp.presenter.DemoAppPresenter;
import com.cj.dropshipping.utils.CommonUtils;
import com.cj.dropshipping.utils.StatusBarUtils;
import com.stripe.android.ApiResultCallback;
import com.stripe.android.Stripe;
import com.stripe.android.model.CardParams;
import com.stripe.android.model.Token;
import com.stripe.android.view.CardMultilineWidget;

import moudle.cj.common.base.activity.BaseActivity;
import moudle.cj.common.base.mvp.presenter.BasePresenter;
import moudle.cj.common.utils.ToastHelper;

/**
 * ================================================
 * 功能描述：订单管理-支付-支付方式-信用卡
 * ================================================
 */
@Deprecated
public class OrderPayCardActivity extends BaseActivity {

    @BindView(R.id.card_multiline_widget)
    CardMultilineWidget cardMultilineWidget;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;

    /**
     * Created on the first confirm click and reused for later clicks, so the publishable key is
     * read once per activity instance.
     */
    private Stripe stripe;

    @Override
    public BasePresenter getMinePresenter() {
        return new DemoAppPresenter();
    }

    @Override
    protected int getLayoutId() {
        StatusBarUtils.modifyStatusBarWhiteLightMode(getWindow());
        return R.layout.activity_order_pay_card;
    }

    @Override
    protected void initEventAndData() {
        setNormalTitle(getString(R.string.label_payment_method));
    }

    @Override
    protected boolean getIsNeedFixThemeBar() {
        return false;
    }

    @OnClick(R.id.btn_confirm)
    public void onViewClicked() {
        if (stripe == null) {
            stripe = new Stripe(this, DropShippingApplication.getInstance().getStripePublishableKey());
        }
        CardParams cardParams = cardMultilineWidget.getCardParams();
        // The widget returns null and marks its fields when the card input is invalid
        if (cardParams == null) {
            return;
        }
        createStripeToken(cardParams);
    }

    private void showErrorMsg(String errorMsg) {
        ToastHelper.warningWithicon(errorMsg);
    }

    private void createStripeToken(CardParams cardParams) {
        showLoading();
        stripe.createCardToken(cardParams, new ApiResultCallback<Token>() {
            @Override
            public void onSuccess(Token result) {
                hideLoading();
                // Only the token id is passed on; the rest of the Token object is dropped.
                String tokenId = result.getId();

                OrderPayMainActivity.startInstanceActivity(OrderPayCardActivity.this, tokenId);
                // getCurrentFocus returns null when no view holds focus, so hideInput is called
                // only with a focused view.
                if (getCurrentFocus() != null) {
                    CommonUtils.hideInput(getCurrentFocus());
                }
                // Finishing removes the card screen, so going back from the payment screen does
                // not return here.
                finish();
            }

            @Override
            public void onError(Exception e) {
                hideLoading();
                // No retry is started; the user can press confirm again with the same or corrected
                // card.
                ToastHelper.normal(e.getLocalizedMessage());
            }
        });
    }

    /**
     * No extras are put on the intent, and this screen reads none.
     */
    public static void startInstanceActivity(Context context) {
        context.startActivity(new Intent(context, OrderPayCardActivity.class));
    }
}
