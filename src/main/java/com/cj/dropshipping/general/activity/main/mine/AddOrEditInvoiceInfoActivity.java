/*
 * Collects invoice details in a form, either to edit an existing invoice record or to create a new
 * one, and hands the result to InvoiceInfoPresenter. initEventAndData reads the mode and the
 * passed record from the launching intent. initViews then fills the form and prepares mInvoice,
 * which save() later overwrites field by field. The country is picked on CountrySearchActivity and
 * comes back as a sticky SelectCountryEvent; its CountryBean is kept as the country field's tag
 * until save() reads it. The presenter answers through addSucc or editSucc, which close the screen
 * with RESULT_OK for the caller that used startInstanceActivity.
 */
package com.cj.dropshipping.general.activity.main.mine;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cj.dropshipping.R;
import com.cj.dropshipping.dataCore.bean.pojo.user.InvoiceManagerResponse;
import com.cj.dropshipping.general.activity.tool.CountrySearchActivity;
import com.cj.dropshipping.general.mvp.contract.main.mine.InvoiceContract;
import com.cj.dropshipping.general.mvp.presenter.main.mine.InvoiceInfoPresenter;
import com.cj.payment.view.ExSwitch;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import moudle.cj.common.base.activity.BaseActivity;
import moudle.cj.common.dataCore.event.SelectCountryEvent;
import moudle.cj.common.dataCore.pojo.CountryBean;
import moudle.cj.common.utils.CommonUtils;
import moudle.cj.common.utils.DpPxUtils;
import moudle.cj.common.utils.ToastHelper;
import moudle.cj.common.utils.WordUtils;
import moudle.cj.common.utils.view.StatusBarUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/app/main/invoice/AddOrEditInvoiceInfoActivity")
public class AddOrEditInvoiceInfoActivity extends BaseActivity<InvoiceInfoPresenter> implements InvoiceContract.AddOrEditInvoiceInfoView {

    EditText etFirstName;
    EditText etLastName;
    EditText etPhone;
    EditText etPostcode;
    EditText etVatNumber;
    EditText etEmail;
    EditText etCompany;
    EditText etAddress1;
    EditText etAddress2;
    EditText etCountry;
    EditText etProvince;
    EditText etCity;
    ExSwitch swIsDefault;
    /**
     * Bean sent to the presenter. After initViews it is the passed record in edit mode, or
     * otherwise a fresh bean holding at most the passed country name and code.
     */
    private InvoiceManagerResponse.DataBean mInvoice;
    /**
     * Picks update versus create in save() and picks the screen title.
     */
    private boolean isEdit;
    TextView enterView;
    /**
     * Subscription to throttled clicks on enterView; it is disposed when the window detaches so
     * that save() stops firing.
     */
    private Disposable saveDisposable;

    @Override
    protected int getLayoutId() {
        StatusBarUtils.modifyStatusBarTransparent(getWindow());
        StatusBarUtils.setContentBottomPadding(this, DpPxUtils.dip2px(StatusBarUtils.getNavigationBarHeight(this)));
        return R.layout.activity_add_or_edit_invoice;
    }

    @Override
    protected void initEventAndData() {
        setVisiableLabel(R.id.enterView, true);
        // A missing extra defaults to true, so a caller that omits it gets edit mode.
        isEdit = getIntent().getBooleanExtra("isEdit", true);
        mInvoice = getIntent().getParcelableExtra("invoice");
        setNormalTitle(getString(isEdit ? R.string.label_edit_invoice : R.string.label_add_invoice));
        initViews();
    }

    private void initViews() {
        etFirstName = findViewById(R.id.et_first_name);
        etLastName = findViewById(R.id.et_last_name);
        etPhone = findViewById(R.id.et_phone);
        etPostcode = findViewById(R.id.et_postcode);
        etVatNumber = findViewById(R.id.et_vat_number);
        etEmail = findViewById(R.id.et_email);
        etCompany = findViewById(R.id.et_company);
        etAddress1 = findViewById(R.id.et_address1);
        etAddress2 = findViewById(R.id.et_address2);
        etCountry = findViewById(R.id.et_country);
        etProvince = findViewById(R.id.et_province);
        etCity = findViewById(R.id.et_city);
        swIsDefault = findViewById(R.id.sw_is_default);
        enterView = findViewById(R.id.enterView);
        // Tapping the country field opens the country search, tagged with this screen's aim
        // string; the choice comes back through Event().
        findViewById(R.id.et_country).setOnClickListener(view -> onViewClicked());

        etFirstName.setFilters(WordUtils.setEmojiFilterToTextView(etFirstName));
        etLastName.setFilters(WordUtils.setEmojiFilterToTextView(etLastName));
        etPhone.setFilters(WordUtils.setEmojiFilterToTextView(etPhone));
        etPostcode.setFilters(WordUtils.setEmojiFilterToTextView(etPostcode));
        etVatNumber.setFilters(WordUtils.setEmojiFilterToTextView(etVatNumber));
        etEmail.setFilters(WordUtils.setEmojiFilterToTextView(etEmail));
        etCompany.setFilters(WordUtils.setEmojiFilterToTextView(etCompany));
        etAddress1.setFilters(WordUtils.setEmojiFilterToTextView(etAddress1));
        etAddress2.setFilters(WordUtils.setEmojiFilterToTextView(etAddress2));
        etCountry.setFilters(WordUtils.setEmojiFilterToTextView(etCountry));
        etProvince.setFilters(WordUtils.setEmojiFilterToTextView(etProvince));
        etCity.setFilters(WordUtils.setEmojiFilterToTextView(etCity));


        // Fields are filled whenever a record is passed, whatever the mode, so an add started from
        // a record shows its values for the user to keep or change.
        if (mInvoice != null) {
            etFirstName.setText(mInvoice.getFirstName());
            etLastName.setText(mInvoice.getLastName());
            etPhone.setText(mInvoice.getUserPhone());
            etPostcode.setText(mInvoice.getUserZip());
            etVatNumber.setText(mInvoice.getUserVatNumber());
            etEmail.setText(mInvoice.getUserEmail());
            etCompany.setText(mInvoice.getUserOrgName());
            etAddress1.setText(mInvoice.getUserAddress());
            etAddress2.setText(mInvoice.getUserAddressTwo());
            etCountry.setText(mInvoice.getUserCountry());
            etProvince.setText(mInvoice.getUserProvince());
            etCity.setText(mInvoice.getUserCity());
        }
        // In add mode, the create call starts from an empty bean instead of the passed record.
        // Only the values still in the form, and the code of the shown country, carry over.
        if (!isEdit || mInvoice == null) {
            InvoiceManagerResponse.DataBean passed = mInvoice;
            mInvoice = new InvoiceManagerResponse.DataBean();
            if (passed != null) {
                mInvoice.setUserCountry(passed.getUserCountry());
                mInvoice.setUserCountryCode(passed.getUserCountryCode());
            }
        }

        // For a record that is already the default, the switch also gets setNotCheckedStatus(true)
        // and a click listener that shows the keep-at-least-one-invoice toast.
        swIsDefault.setChecked(mInvoice.isDefault());
        if (mInvoice.isDefault()) {
            swIsDefault.setNotCheckedStatus(mInvoice.isDefault());
            swIsDefault.setOnClickListener(this::onDefaultSwitchClick);
        }

        // throttleFirst passes the first click and drops any others for the next 1000 ms. For
        // example, taps at 0 ms and 600 ms give one save(), and a tap at 1200 ms gives another.
        saveDisposable = RxView.clicks(enterView).throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .subscribe(o -> save());
    }

    private void onDefaultSwitchClick(View view) {
        ToastHelper.normal(getString(R.string.suggest_at_least_one_invoice));
    }


    public void onViewClicked() {
        startActivity(new Intent(this, CountrySearchActivity.class).putExtra(START_ACTIVITY_INTENT, "AIM_INVOICE_INFO_ACTIVITY"));
    }


    private void save() {
        if (etFirstName.getText().toString().trim().length() == 0) {
            ToastHelper.errorWithicon(getString(R.string.toast_please_input_first_name));
            return;
        }
        if (etLastName.getText().toString().trim().length() == 0) {
            ToastHelper.errorWithicon(getString(R.string.toast_please_input_last_name));
            return;
        }
        if (etPhone.getText().toString().trim().length() == 0) {
            ToastHelper.errorWithicon(getString(R.string.label_please_input_phone));
            return;
        }
        if (etPostcode.getText().toString().trim().length() == 0) {
            ToastHelper.errorWithicon(getString(R.string.label_please_input_postcode));
            return;
        }
        if (etVatNumber.getText().toString().trim().length() == 0) {
            ToastHelper.errorWithicon(getString(R.string.label_please_input_vat_number));
            return;
        }
        if (etEmail.getText().toString().trim().length() == 0) {
            ToastHelper.errorWithicon(getString(R.string.label_please_input_email));
            return;
        }
        // Runs only after the emptiness check above, so a blank email gets the missing-email
        // message rather than the format message.
        if (!CommonUtils.isValidEmail(etEmail.getText().toString().trim())) {
            ToastHelper.errorWithicon(getString(R.string.suggest_please_enter_correct_email));
            return;
        }
        if (etCompany.getText().toString().trim().length() == 0) {
            ToastHelper.errorWithicon(getString(R.string.label_please_input_company));
            return;
        }

        if (etAddress1.getText().toString().trim().length() == 0) {
            ToastHelper.errorWithicon(getString(R.string.label_please_input_address1));
            return;
        }
        // The country text only has to be non-empty here; that text itself is never copied into
        // mInvoice.
        if (etCountry.getText().toString().trim().length() == 0) {
            ToastHelper.errorWithicon(getString(R.string.label_please_select_country));
            return;
        }
        if (etProvince.getText().toString().trim().length() == 0) {
            ToastHelper.errorWithicon(getString(R.string.label_please_input_province));
            return;
        }
        if (etCity.getText().toString().trim().length() == 0) {
            ToastHelper.errorWithicon(getString(R.string.label_please_input_city));
            return;
        }
        if (mInvoice == null) {
            mInvoice = new InvoiceManagerResponse.DataBean();
        }

        // The tag holds a CountryBean only after Event() has received a selection; without one,
        // the country name and code already in mInvoice are sent unchanged.
        if (etCountry.getTag() instanceof CountryBean) {
            CountryBean countryBean = (CountryBean) etCountry.getTag();
            mInvoice.setUserCountry(countryBean.getNameEn());
            mInvoice.setUserCountryCode(countryBean.getId());
        }

        mInvoice.setFirstName(etFirstName.getText().toString().trim());
        mInvoice.setLastName(etLastName.getText().toString().trim());
        mInvoice.setUserPhone(etPhone.getText().toString().trim());
        mInvoice.setUserZip(etPostcode.getText().toString().trim());
        mInvoice.setUserVatNumber(etVatNumber.getText().toString().trim());
        mInvoice.setUserEmail(etEmail.getText().toString().trim());
        mInvoice.setUserOrgName(etCompany.getText().toString().trim());
        mInvoice.setUserAddress(etAddress1.getText().toString().trim());
        // A blank second address line is stored as an empty string rather than rejected.
        mInvoice.setUserAddressTwo(!TextUtils.isEmpty(etAddress2.getText().toString().trim()) ? etAddress2.getText().toString().trim() : "");
        mInvoice.setUserProvince(etProvince.getText().toString().trim());
        mInvoice.setUserCity(etCity.getText().toString().trim());
        // The switch state, not the passed record's flag, decides the default value that is sent.
        mInvoice.setDefaultValue(swIsDefault.isChecked());
        if (isEdit) {
            mPresenter.updateInvoiceInfo(0, mInvoice);
        } else {
            mPresenter.createInvoice(mInvoice);
        }
    }

    /**
     * Sticky delivery means a selection posted before this screen registers is still received once
     * it does.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void Event(SelectCountryEvent msg) {
        // Other screens post the same event type; only the event addressed to this screen is
        // applied.
        if ("AIM_INVOICE_INFO_ACTIVITY".equals(msg.getAim())) {
            // Removing the sticky copy stops it from being delivered again to later registrations.
            EventBus.getDefault().removeStickyEvent(msg);
            String countryName = msg.getBrand().getNameEn();
            etCountry.setText(countryName);
            // The tag keeps the whole CountryBean so that save() can send both its English name
            // and its id.
            etCountry.setTag(msg.getBrand());
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registration lasts from window attach until onDetachedFromWindow unregisters.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
        if (saveDisposable != null && !saveDisposable.isDisposed()) {
            saveDisposable.dispose();
        }
    }

    @Override
    public void addSucc() {
        // Create returns no data; the caller only learns that the result was OK.
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void editSucc(InvoiceManagerResponse.DataBean bean) {
        Intent intent = new Intent();
        // Edit returns the bean under the same "invoice" key used for input, so the caller can
        // replace its copy.
        intent.putExtra("invoice", bean);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * Starts the form for a result; isEdit and the record travel as the "isEdit" and "invoice"
     * extras that initEventAndData reads.
     */
    public static void startInstanceActivity(Activity context, int requestCode, boolean isEdit, InvoiceManagerResponse.DataBean mInvoiceInfo) {
        context.startActivityForResult(new Intent(context, AddOrEditInvoiceInfoActivity.class)
                .putExtra("invoice", mInvoiceInfo)
                .putExtra("isEdit", isEdit), requestCode);
    }
}
