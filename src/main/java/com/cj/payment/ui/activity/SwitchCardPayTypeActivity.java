/*
 * Shows a screen where the user can switch the card payment gateway, accept the terms and confirm.
 * initEventAndData binds the views and builds the agreement text, whose three clickable links open
 * a web page through ARouter. It also reads an amount and a flag from the launching intent.
 * Tapping changeTypeView sets the type field to 1. Tapping pay requires the agreement box to be
 * checked, then posts an AmountChangeEvent carrying that type on the default EventBus and closes
 * the screen.
 */
package com.cj.payment.ui.activity;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cj.payment.R;
import com.cj.payment.dataCore.event.AmountChangeEvent;

import moudle.cj.common.Constants;
import moudle.cj.common.base.activity.BaseCenterActivity;
import moudle.cj.common.utils.OnNoDoubleViewClickListener;
import moudle.cj.common.utils.ToastHelper;

import org.greenrobot.eventbus.EventBus;

public class SwitchCardPayTypeActivity extends BaseCenterActivity {

   CheckBox privacyCheckBox;

   TextView privacyTextView;

   TextView threeDs;

   LinearLayout changeTypeView;

   Button btn_pay;
   /**
    * Pay type sent with the AmountChangeEvent. It starts at 2 and becomes 1 once changeTypeView is
    * tapped; nothing here sets it back, so it stays 1 for the rest of this screen's life.
    */
   private int type = 2;

   @Override
   protected int getLayoutId() {
      return R.layout.payment_activity_pay_switch_card;
   }

   @Override
   protected void initEventAndData() {
      setNormalTitle("Change Payment Gateway");

      privacyCheckBox = findViewById(R.id.privacyCheckBox);
      privacyTextView = findViewById(R.id.privacyTextView);

      threeDs = findViewById(R.id.threeDs);
      changeTypeView = findViewById(R.id.changeTypeView);
      btn_pay = findViewById(R.id.btn_pay);
      // initPrivacy must run after privacyTextView is looked up, because it sets the movement
      // method and the text on that view.
      initPrivacy();

      // A tap only shows the toast and changes type. The choice is sent later, when pay is tapped,
      // so leaving the screen without paying discards it.
      changeTypeView.setOnClickListener(v -> {
         ToastHelper.normal("Changed Successfully");
         type = 1;
      });
      // Both extras come from the caller. A missing boolean defaults to false, which hides
      // threeDs.
      String amount = getIntent().getStringExtra(START_ACTIVITY_INTENT);
      boolean bundleData = getIntent().getBooleanExtra(START_ACTIVITY_INTENT_BUNDLE,false);
      threeDs.setVisibility(bundleData?View.VISIBLE:View.GONE);
      // With an empty or absent amount the button keeps the text from the layout. Otherwise it
      // reads the pay-now label, a space and the amount, e.g. "<label> 25.00".
      if (!TextUtils.isEmpty(amount)) {
         btn_pay.setText(getString(moudle.cj.common.R.string.label_pay_now) + " " + amount);
      }

      btn_pay.setOnClickListener(new OnNoDoubleViewClickListener() {
         @Override
         protected void onNoDoubleClick(View view) {
            onPayClick();
         }
      });

   }

   @Override
   protected boolean getIsNeedStatusBarShade() {
      return true;
   }

   @Override
   protected boolean getIsNeedFixThemeBar() {
      return false;
   }

   /**
    * While the box is unchecked this only shows the policy tip and returns. When it is checked,
    * the event is posted before finish(), so it reaches whatever is registered on the default bus
    * at that moment even as this activity closes.
    */
   public void onPayClick() {
      if (!privacyCheckBox.isChecked()) {
         ToastHelper.normal(getString(moudle.cj.common.R.string.label_pay_main_policy_tips));
         return;
      }
      AmountChangeEvent amountChangeEvent = new AmountChangeEvent(false);
      amountChangeEvent.setPayType(type);
      EventBus.getDefault().post(amountChangeEvent);
      finish();
   }

   /**
    * Formats the agreement sentence with the three labels, then finds each label by indexOf in the
    * result and places a ClickableSpan over it.
    */
   private void initPrivacy() {
      String termOfUse = getString(com.cj.accountmoudle.R.string.label_user_agreement);
      String privacyPolicy = getString(com.cj.accountmoudle.R.string.label_privacy_policy);
      String cancellation = getString(moudle.cj.common.R.string.label_pay_main_refund_tips);

      //设置字符串
      String text = getString(moudle.cj.common.R.string.label_pay_main_user_privacy_and_useragreement_and_refunds, termOfUse, privacyPolicy, cancellation);
      SpannableStringBuilder ssb = new SpannableStringBuilder(text);
      // Plain copy of the text, used only for the index lookups below.
      String string = ssb.toString();
      //系统默认的ClickableSpan，添加点击事件和效果，以及其他效果，比如颜色，背景等
      //第一个点击内容
      ssb.setSpan(new ClickableSpan() {
         @Override
         public void onClick(View widget) {
            ARouter.getInstance().build("/app/web/WebViewActivity")
                    .withString(START_ACTIVITY_INTENT, Constants.ABOUT_TEAM_OF_US)
                    .withString("START_INTENT_TITLE", getString(moudle.cj.common.R.string.label_term_of_use))
                    .navigation();
         }

         // Keeps the base link styling but removes the underline and paints the text orange. The
         // same override is repeated for all three spans.
         @Override
         public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setUnderlineText(false);
            ds.setColor(ContextCompat.getColor(SwitchCardPayTypeActivity.this, moudle.cj.common.R.color.text_label_orange));
         }

      }, string.indexOf(termOfUse), string.indexOf(termOfUse) + termOfUse.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

      //第二个点击内容
      ssb.setSpan(new ClickableSpan() {
         @Override
         public void onClick(View widget) {
            ARouter.getInstance().build("/app/web/WebViewActivity")
                    .withString(START_ACTIVITY_INTENT, Constants.REGISTER_PRIVATE_POLICY)
                    .withString("START_INTENT_TITLE", getString(com.cj.accountmoudle.R.string.label_privacy_policy))
                    .navigation();
         }

         @Override
         public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setUnderlineText(false);
            ds.setColor(ContextCompat.getColor(SwitchCardPayTypeActivity.this, moudle.cj.common.R.color.text_label_orange));
         }

      }, string.indexOf(privacyPolicy), string.indexOf(privacyPolicy) + privacyPolicy.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

      // Unlike the first two, this span runs from the refund label to the end of the whole text,
      // so anything the template puts after that label is clickable too. It opens a fixed web
      // address titled with the refund label.
      ssb.setSpan(new ClickableSpan() {
         @Override
         public void onClick(View widget) {
            ARouter.getInstance().build("/app/web/WebViewActivity")
                    .withString(START_ACTIVITY_INTENT, "https://m.store.example/account/dispute-policy?platform=app")
                    .withString("START_INTENT_TITLE", cancellation)
                    .navigation();
         }

         @Override
         public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setUnderlineText(false);
            ds.setColor(ContextCompat.getColor(SwitchCardPayTypeActivity.this, moudle.cj.common.R.color.text_label_orange));
         }

      }, string.indexOf(cancellation), string.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
      // Without a LinkMovementMethod the TextView does not pass taps to a ClickableSpan, so the
      // links would not respond.
      privacyTextView.setMovementMethod(new LinkMovementMethod());

      privacyTextView.setText(ssb);
   }


}
