/*
 * Drives the WooCommerce branch of the add-store screen as a flow held in `step`: 0 uses the
 * activity's shared URL field, 1 shows the site URL, client key and secret fields, and 2 shows the
 * verifier code field. Its own layout is inflated once from a view stub and wired in
 * initOAuthView. changedAuthType shows or hides the shared views and this block's views for the
 * current step, then refreshes the authorize button. onAuth sends the current step's fields to the
 * activity's presenter, and onCheckInputStatus decides whether the button is enabled.
 * afterAuthWebUrl, changedOAuthType, the picker and the back button move `step`, and update hides
 * the block when another platform is chosen.
 */
package com.cj.dropshipping.general.activity.main.authorization.shopviewhelper;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.view.OptionsPickerView;
import com.cj.dropshipping.R;
import com.cj.dropshipping.dataCore.bean.pojo.product.store.AuthorizationShopBean;
import com.cj.dropshipping.general.activity.main.authorization.AuthAddStoreActivity;
import com.cj.dropshipping.utils.CommonUtils;
import com.cj.dropshipping.utils.ViewUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Observable;

import moudle.cj.common.custom.view.ClearTextInputEditText;
import moudle.cj.common.utils.ToastHelper;
import moudle.cj.common.utils.WordUtils;

public class WooViewHelper extends ShopViewHelper {


    /**
     * Shared views owned by the activity. They are fetched before init runs because init reads the
     * view stub from it.
     */
    private AuthAddStoreActivity.ViewHolder viewHolder;
    private LinearLayout ll_woo_auth_step1;
    private LinearLayout ll_woo_auth_step2;
    private TextView selectWooAuthTypeView, wooAuthStepTitleView;
    private ClearTextInputEditText wooAuthSiteUrlView, wooAuthClientKeyView, wooAuthClientSercetView, wooAuthVerifierCodeView;
    private LinearLayout ll_woo_total;
    private View wooTotalLayout;

    /**
     * Picker labels loaded from a string array. For rows 0 and 1, the row index doubles as the
     * step value the picker switches to.
     */
    private List<String> authTypeList;
    private OptionsPickerView authTypePickerView;

    /**
     * Picker row last chosen. It starts at 0 and is updated independently of `step`, so the two
     * can differ after changedOAuthType or the back button.
     */
    private int selectAuthTypeIndex;
    /**
     * Step 2 is matched only in changedAuthType, onAuth and onCheckInputStatus. Other values fall
     * to the step-0 branch in changedAuthType and onCheckInputStatus, and to the step-2 branch in
     * onAuth.
     */
    private int step = 0;

    // Refreshes the authorize button state whenever an input changes
    private final ViewUtils.SimpleTextChangedListener textChangedListener = new ViewUtils.SimpleTextChangedListener() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            super.onTextChanged(s, start, before, count);
            if (activity != null) {
                activity.setAuthButtonStatus();
            }
        }
    };

    private AuthAddStoreActivity activity;

    /**
     * The activity must already hold its ViewHolder, because init reads the Woo view stub from it.
     */
    public WooViewHelper(AuthAddStoreActivity activity) {
        this.activity = activity;
        viewHolder = activity.getViewHolder();
        init();
    }

    @Override
    public void init() {
        // Every init resets the flow to the shared-URL step and reloads the labels from resources.
        step = 0;
        authTypeList = new ArrayList<>(Arrays.asList(activity.getResources().getStringArray(R.array.wooAuthTypeList)));

        // A ViewStub can be inflated only once. The null check on wooTotalLayout keeps repeated
        // init calls from inflating again and from rewiring listeners.
        if (viewHolder.wooViewStub != null && wooTotalLayout == null) {
            wooTotalLayout = viewHolder.wooViewStub.inflate();
            initOAuthView();
        }
    }

    private void initOAuthView() {
        if (wooTotalLayout == null) {
            return;
        }
        selectWooAuthTypeView = wooTotalLayout.findViewById(R.id.selectWooAuthTypeView);
        wooAuthStepTitleView = wooTotalLayout.findViewById(R.id.wooAuthStepTitleView);
        ll_woo_auth_step1 = wooTotalLayout.findViewById(R.id.ll_woo_auth_step1);
        ll_woo_auth_step2 = wooTotalLayout.findViewById(R.id.ll_woo_auth_step2);
        ll_woo_total = wooTotalLayout.findViewById(R.id.ll_woo_total);
        LinearLayout wooSelectAuthTypeLayout = wooTotalLayout.findViewById(R.id.wooSelectAuthTypeLayout);
        wooAuthSiteUrlView = wooTotalLayout.findViewById(R.id.wooAuthSiteUrlView);
        wooAuthClientKeyView = wooTotalLayout.findViewById(R.id.wooAuthClientKeyView);
        wooAuthClientSercetView = wooTotalLayout.findViewById(R.id.wooAuthClientSercetView);
        wooAuthVerifierCodeView = wooTotalLayout.findViewById(R.id.wooAuthVerifierCodeView);

        // The same listener is attached to all four fields, so any edit re-runs the activity's
        // button-state check.
        wooAuthSiteUrlView.addTextChangedListener(textChangedListener);
        wooAuthClientKeyView.addTextChangedListener(textChangedListener);
        wooAuthClientSercetView.addTextChangedListener(textChangedListener);
        wooAuthVerifierCodeView.addTextChangedListener(textChangedListener);

        // The site URL is capped at 500 characters, with false and a null message passed to the
        // filter. The three credential fields are capped at 200, with true and a message formatted
        // with 200.
        WordUtils.addFilter(wooAuthSiteUrlView, WordUtils.createMaxLengthFilterAndToast(
                500, false, null));
        WordUtils.addFilter(wooAuthClientKeyView, WordUtils.createMaxLengthFilterAndToast(
                200, true, activity.getString(R.string.label_you_can_enter_most_character, 200)));

        WordUtils.addFilter(wooAuthClientSercetView, WordUtils.createMaxLengthFilterAndToast(
                200, true, activity.getString(R.string.label_you_can_enter_most_character, 200)));
        WordUtils.addFilter(wooAuthVerifierCodeView, WordUtils.createMaxLengthFilterAndToast(
                200, true, activity.getString(R.string.label_you_can_enter_most_character, 200)));

        wooSelectAuthTypeLayout.setOnClickListener(v -> openAuthTypePop());

        // The back button is only shown on step 2. It returns to step 1 and clears only the
        // verifier code, so the site URL, key and secret typed earlier remain.
        viewHolder.authBackView.setOnClickListener(v -> {
            step = 1;
            changedAuthType();
            clearStep2ViewContent();
        });

        // Restores the chosen label after inflation, guarded so an index beyond the loaded list is
        // ignored.
        if (selectAuthTypeIndex >= 0 && selectAuthTypeIndex < authTypeList.size()) {
            selectWooAuthTypeView.setText(authTypeList.get(selectAuthTypeIndex));
        }
    }

    private void openAuthTypePop() {
        // The keyboard is hidden first so it does not cover the picker.
        CommonUtils.hideInput(activity.getWindow().getCurrentFocus());
        // The picker is built once and reused. Later calls only move its selection to
        // selectAuthTypeIndex before showing it.
        if (authTypePickerView == null) {
            authTypePickerView = ViewUtils.getCustomPickerView(
                    activity,
                    (ViewGroup) activity.findViewById(R.id.normalContentView),
                    (options1, option2, options3, v) -> {
                        // The label is updated on every pick, but the step changes only on
                        // specific moves. From step 2, picking row 1 returns early and keeps step
                        // 2. From step 1 or 2, picking row 0 sets step 0. From step 0, picking row
                        // 1 sets step 1. Re-picking the current step does nothing.
                        if (options1 < authTypeList.size()) {
                            selectAuthTypeIndex = options1;
                            selectWooAuthTypeView.setText(authTypeList.get(options1));
                            if ((options1 > 0 && step > 0) || options1 == step) {
                                return;
                            }
                            step = options1;
                            changedAuthType();
                        }
                    }
            );
            authTypePickerView.setPicker(authTypeList);
        }
        authTypePickerView.setSelectOptions(selectAuthTypeIndex);
        authTypePickerView.show();
    }

    /**
     * Jumps straight to the credential step and shows the OAuth label without changing
     * selectAuthTypeIndex.
     */
    public void changedOAuthType() {
        step = 1;
        selectWooAuthTypeView.setText(R.string.label_oauth_plugin);
        changedAuthType();
    }

    @Override
    public void onAuth() {
        if (step == 0) {
            if (viewHolder.urlClearEditHelper.getStringLabel().startsWith("https://") ||
                    viewHolder.urlClearEditHelper.getStringLabel().startsWith("http://")) {
                ToastHelper.normal(activity.getString(R.string.label_store_id_no_startswhith_https_or_http));
                return;
            }
            activity.getPresenter().getWooAuthorUrl(viewHolder.urlClearEditHelper.getStringLabel());
        } else if (1 == step) {
            if (wooAuthSiteUrlView.getText() != null &&
                    (wooAuthSiteUrlView.getText().toString().trim().startsWith("https://")
                            || wooAuthSiteUrlView.getText().toString().trim().startsWith("http://"))) {
                ToastHelper.normal(activity.getString(R.string.label_store_id_no_startswhith_https_or_http));
                return;
            }
            // Arguments are passed as key, secret, url. authWoocommerce below takes url, key,
            // secret, code, so the two calls differ in order. A field with null text is sent as an
            // empty string.
            activity.getPresenter().getAuthorUrl(
                    (wooAuthClientKeyView.getText() != null ? wooAuthClientKeyView.getText().toString().trim() : ""),
                    (wooAuthClientSercetView.getText() != null ? wooAuthClientSercetView.getText().toString().trim() : ""),
                    (wooAuthSiteUrlView.getText() != null ? wooAuthSiteUrlView.getText().toString().trim() : ""));
        } else {
            activity.getPresenter().authWoocommerce(
                    (wooAuthSiteUrlView.getText() != null ? wooAuthSiteUrlView.getText().toString().trim() : ""),
                    (wooAuthClientKeyView.getText() != null ? wooAuthClientKeyView.getText().toString().trim() : ""),
                    (wooAuthClientSercetView.getText() != null ? wooAuthClientSercetView.getText().toString().trim() : ""),
                    (wooAuthVerifierCodeView.getText() != null ? wooAuthVerifierCodeView.getText().toString().trim() : ""));
        }
    }

    /**
     * Called after the authorization URL step completes. It moves to the verifier-code step and
     * redraws.
     */
    public void afterAuthWebUrl() {
        step = 2;
        changedAuthType();
    }

    @Override
    public void rePutData(AuthorizationShopBean.ResultBean.RootBean authShopBean) {
        setNoNoneEditText(authShopBean.getName(), viewHolder.urlClearEditHelper.getInputView());
        setNoNoneEditText(authShopBean.getConsumerkey(), viewHolder.consumerKeyHelper.getInputView());
        setNoNoneEditText(authShopBean.getConsumerSecret(), viewHolder.consumerSecretHelper.getInputView());

        EditText urlInputView = viewHolder.urlClearEditHelper.getInputView();
        urlInputView.setTextColor(Color.parseColor("#999999"));
        viewHolder.urlInputLayout.findViewById(R.id.inputClearImageView).setVisibility(View.GONE);
        urlInputView.setEnabled(false);

        step = 0;
        changedAuthType();
    }

    @Override
    public boolean onCheckInputStatus() {
        // Step 2 needs only a non-blank verifier code. Step 1 needs all three fields non-empty,
        // checked without trimming, so a value of spaces passes here. Any other step needs the
        // shared URL label to be non-empty.
        if (2 == step) {
            return wooAuthVerifierCodeView != null && wooAuthVerifierCodeView.getText() != null &&
                    !CommonUtils.strIsEmpty(wooAuthVerifierCodeView.getText().toString().trim());
        } else if (1 == step) {
            CharSequence text = wooAuthSiteUrlView != null && wooAuthSiteUrlView.getText() != null ? wooAuthSiteUrlView.getText() : "";
            CharSequence text1 = wooAuthClientKeyView != null && wooAuthClientKeyView.getText() != null ? wooAuthClientKeyView.getText() : "";
            CharSequence text2 = wooAuthClientSercetView != null && wooAuthClientSercetView.getText() != null ? wooAuthClientSercetView.getText() : "";
            return !CommonUtils.strIsEmpty(text) && !CommonUtils.strIsEmpty(text1) && !CommonUtils.strIsEmpty(text2);
        }
        return !TextUtils.isEmpty(viewHolder.urlClearEditHelper.getStringLabel());
    }

    private void clearStep2ViewContent() {
        // Clearing through the Editable fires the attached text listener, which refreshes the
        // authorize button.
        wooAuthVerifierCodeView.getEditableText().clear();
    }

    private void clearStep1ViewContent() {
        wooAuthSiteUrlView.getEditableText().clear();
        wooAuthClientKeyView.getEditableText().clear();
        wooAuthClientSercetView.getEditableText().clear();
    }

    /**
     * Shared Amazon and URL-append views are hidden and this block is shown on every call. Each
     * branch then sets the shared layouts, titles and button text for its step.
     */
    private void changedAuthType() {
        viewHolder.amazonLayout.setVisibility(View.GONE);
        viewHolder.urlInputAppendView.setVisibility(View.GONE);
        ll_woo_total.setVisibility(View.VISIBLE);
        // 授权类型切换
        if (activity != null) {
            activity.showRefer(false);
        }
        // Step 2 shows only the verifier section and the back button, and labels the button
        // "authorize".
        if (2 == step) {
            viewHolder.urlTotalLayout.setVisibility(View.GONE);
            viewHolder.consumerKeyLayout.setVisibility(View.GONE);
            viewHolder.consumerSecretLayout.setVisibility(View.GONE);
            viewHolder.authBackView.setVisibility(View.VISIBLE);
            viewHolder.authorizeView.setText(R.string.label_authorize);
            viewHolder.stepDescribeView.setVisibility(View.VISIBLE);
            viewHolder.setupTitleLayout.setVisibility(View.VISIBLE);
            viewHolder.stepDescribeView.setText(activity.getString(R.string.label_woo_add_auth_store_step_description));
            viewHolder.stepTitleView.setText(activity.getString(R.string.label_woo_add_auth_store_step_tips));
            wooAuthStepTitleView.setText(R.string.label_woo_auth_step2_tip);
            wooAuthStepTitleView.setVisibility(View.VISIBLE);
            ll_woo_auth_step1.setVisibility(View.GONE);
            ll_woo_auth_step2.setVisibility(View.VISIBLE);
            if (activity != null) {
                activity.fixBenchViewHeightWoo();
            }
        } else if (1 == step) {
            if (activity != null) {
                activity.fixBenchViewHeightWoo();
            }
            viewHolder.urlTotalLayout.setVisibility(View.GONE);
            viewHolder.consumerKeyLayout.setVisibility(View.GONE);
            viewHolder.consumerSecretLayout.setVisibility(View.GONE);
            viewHolder.authBackView.setVisibility(View.GONE);
            viewHolder.authorizeView.setText(R.string.label_next);
            viewHolder.stepDescribeView.setVisibility(View.VISIBLE);
            viewHolder.setupTitleLayout.setVisibility(View.VISIBLE);
            viewHolder.stepDescribeView.setText(activity.getString(R.string.label_woo_add_auth_store_step_description));
            viewHolder.stepTitleView.setText(activity.getString(R.string.label_woo_add_auth_store_step_tips));
            wooAuthStepTitleView.setText(R.string.label_woo_auth_step1_tip);
            wooAuthStepTitleView.setVisibility(View.VISIBLE);
            ll_woo_auth_step1.setVisibility(View.VISIBLE);
            ll_woo_auth_step2.setVisibility(View.GONE);
        } else {
            viewHolder.urlTotalLayout.setVisibility(View.VISIBLE);
            viewHolder.urlClearEditHelper.getInputView().setHint(activity.getString(R.string.label_please_input_site_url));
            viewHolder.consumerKeyLayout.setVisibility(View.GONE);
            viewHolder.consumerSecretLayout.setVisibility(View.GONE);
            viewHolder.stepTitleView.setText("If ‘the Default’ authorization fails, please try to authorize via ‘OAuth Plugin’.");
            viewHolder.stepDescribeView.setVisibility(View.GONE);
            viewHolder.setupTitleLayout.setVisibility(View.VISIBLE);
            viewHolder.authBackView.setVisibility(View.GONE);
            viewHolder.authorizeView.setText(R.string.label_authorize);

            wooAuthStepTitleView.setVisibility(View.GONE);
            ll_woo_auth_step1.setVisibility(View.GONE);
            ll_woo_auth_step2.setVisibility(View.GONE);

            if (activity != null) {
                activity.showRefer(true);
                activity.fixBenchViewHeightWooLong();
            }
        }

        // Runs after every branch because the enabled state depends on which fields are now
        // visible for the step.
        if (activity != null) {
            activity.setAuthButtonStatus();
        }
    }

    @Override
    public void showTypeView() {
        // For nonzero steps, the stub is inflated and the views are wired first if that has not
        // happened, since changedAuthType dereferences those views.
        if (step == 0) {
            changedAuthType();
        } else {
            if (viewHolder.wooViewStub != null && wooTotalLayout == null) {
                wooTotalLayout = viewHolder.wooViewStub.inflate();
                initOAuthView();
            }
            changedAuthType();
        }
    }

    @Override
    public void update(Observable o, Object arg) {
        if (arg instanceof String){
            if (!TextUtils.equals(arg.toString().toLowerCase(Locale.ROOT),"woocommerce") ) {
                // 切换授权方式为非WOO后，隐藏该业务view
                if (ll_woo_total != null && ll_woo_total.getVisibility() != View.GONE) {
                    ll_woo_total.setVisibility(View.GONE);
                }
            }
        }
    }
}
