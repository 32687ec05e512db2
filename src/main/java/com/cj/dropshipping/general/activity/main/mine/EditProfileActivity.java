/*
 * Edits one field of the user's profile, chosen by an int type passed in the intent together with
 * a serializable user info bean. initEventAndData reads both extras and closes the screen when no
 * bean arrives; initViews then shapes the layout for the type: two name boxes with a combined
 * length check, a separate company box with a character counter, or a single box prefilled from
 * the bean. onSave copies the typed value into either the bean or a contact bean parsed from the
 * bean's CONTACT_ID JSON, and hands both to the presenter. When the presenter reports success,
 * showEditSucceedView copies a changed phone, name or company into the shared UserDataManager data
 * and closes the screen.
 */
package com.cj.dropshipping.general.activity.main.mine;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cj.accountmoudle.dataCore.UserDataManager;
import com.cj.accountmoudle.dataCore.bean.pojo.UserInfoBean;
import com.cj.dropshipping.R;
import com.cj.dropshipping.dataCore.bean.request.EditMineInfoRequest;
import com.cj.dropshipping.general.mvp.contract.main.mine.EditProfileContract;
import com.cj.dropshipping.general.mvp.presenter.main.mine.EditProfileAppPresenter;
import com.google.gson.Gson;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.orhanobut.logger.Logger;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.sentry.IScope;
import io.sentry.ScopeCallback;
import io.sentry.Sentry;
import io.sentry.SentryLevel;

import moudle.cj.common.base.activity.BaseActivity;
import moudle.cj.common.ui.helper.ClearEditTextHelper;
import moudle.cj.common.utils.CommonUtils;
import moudle.cj.common.utils.OnNoDoubleViewClickListener;
import moudle.cj.common.utils.ToastHelper;

/**
 * 编辑个人信息
 */
public class EditProfileActivity extends BaseActivity<EditProfileAppPresenter> implements EditProfileContract.View {

    /**
     * Values of the type extra; each one selects both the layout branch in initViews and the field
     * written in onSave, so a new type needs a case in both switches.
     */
    public static final int EDIT_PROFILE_TYPE_NAME = 0;
    public static final int EDIT_PROFILE_TYPE_COUNTRY = 1;
    public static final int EDIT_PROFILE_TYPE_SKU = 2;
    public static final int EDIT_PROFILE_TYPE_WHATS_APP = 3;
    public static final int EDIT_PROFILE_TYPE_FACE_BOOK = 4;
    public static final int EDIT_PROFILE_TYPE_WE_CHAT = 5;
    public static final int EDIT_PROFILE_TYPE_TWITTER = 6;
    public static final int EDIT_PROFILE_TYPE_INSTAGRAM = 7;
    public static final int EDIT_PROFILE_TYPE_ADDRESS = 8;
    public static final int EDIT_PROFILE_TYPE_PHONE = 9;
    public static final int EDIT_PROFILE_TYPE_LINE = 10;
    public static final int EDIT_PROFILE_TYPE_COMPANY = 11;
    /**
     * Intent key for the user info bean; the edit type itself travels under
     * BaseActivity.START_ACTIVITY_INTENT.
     */
    public static final String START_ACTIVITY_USER_INFO = "START_ACTIVITY_USER_INFO";



    /**
     * Title-bar action view reused here as the save button; for the name type its enabled state
     * follows the combined name length.
     */
    TextView enterView;

    EditText firstInputView;
    EditText secondInputView;
    ImageView clearFirstInputView;
    ImageView clearSecondInputView;
    TextView errorView;
    LinearLayout secondInputLayout;
    LinearLayout editLayout;
    LinearLayout companyLayout;

    // 编辑信息的种类
    private int editProfileType;

    //输入框控制类
    private ClearEditTextHelper firstInputHelper;
    private ClearEditTextHelper secondInputHelper;

    //修改信息对应的用户基本信息信息
    private UserInfoBean.ResultBean userInfo;

    /**
     * Subscription to the combined length of the two name boxes; created only for the name type
     * and disposed in onDestroy.
     */
    private Disposable nameLengthDisposable;
    View secondInputLineView;
    /**
     * Phone number held from onSave until the presenter reports success, when it is copied into
     * the shared user data.
     */
    private String mineUpdatePhone;


    /**
     * Company box and its counter, looked up only for the company type and null for every other
     * type.
     */
    private EditText  inputView;
    private TextView inputCountView;

    /**
     * The bean is read back with getSerializableExtra, so it travels through the intent as a
     * Serializable copy rather than as the caller's object.
     */
    public static void startActivityInstance(Activity activity, int editProfileType, UserInfoBean.ResultBean mUserInfo) {
        activity.startActivity(new Intent(activity, EditProfileActivity.class)
                .putExtra(BaseActivity.START_ACTIVITY_INTENT, editProfileType)
                .putExtra(START_ACTIVITY_USER_INFO, mUserInfo));
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_editprofile;
    }

    @Override
    protected boolean getIsNeedFixThemeBar() {
        return false;
    }

    @Override
    protected boolean getIsNeedStatusBarShade() {
        return true;
    }

    @Override
    protected void initEventAndData() {
        enterView = findViewById(R.id.enterView);
        firstInputView = findViewById(R.id.firstInputView);
        secondInputView = findViewById(R.id.secondInputView);
        clearFirstInputView = findViewById(R.id.clearFirstInputView);
        clearSecondInputView = findViewById(R.id.clearSecondInputView);
        errorView = findViewById(R.id.errorView);
        secondInputLayout = findViewById(R.id.secondInputLayout);
        editLayout = findViewById(R.id.editLayout);
        companyLayout = findViewById(R.id.companyLayout);
        secondInputLineView = findViewById(R.id.secondInputLineView);


        // The save button is set up before the bean check, but its click listener is only bound
        // after initViews has run.
        enterView.setVisibility(View.VISIBLE);
        enterView.setText(getString(R.string.label_save));
        enterView.setTextColor(getResources().getColor(R.color.text_label_orange));

        // A missing type extra falls back to editing the name.
        editProfileType = getIntent().getIntExtra(BaseActivity.START_ACTIVITY_INTENT, EDIT_PROFILE_TYPE_NAME);
        userInfo = (UserInfoBean.ResultBean) getIntent().getSerializableExtra(START_ACTIVITY_USER_INFO);
        // Without the bean there is nothing to prefill or save, so the screen closes; the return
        // keeps initViews and the save listener from running.
        if (userInfo == null) {
            finish();
            return;
        }
        initViews();
        enterView.setOnClickListener(v->onSave());
    }

    private void initViews() {
        // Both helpers are built for every type because onSave reads the text of both boxes
        // whatever the type.
        firstInputHelper = ClearEditTextHelper.getInstance(firstInputView, clearFirstInputView).init();
        secondInputHelper = ClearEditTextHelper.getInstance(secondInputView, clearSecondInputView).init();

        //默认布局,可能会改变布局和信息,视不同的请求信息做调正
        secondInputLayout.setVisibility(View.GONE);//英语下的姓名液需要两个输入框
        secondInputLineView.setVisibility(View.GONE);
        errorView.setVisibility(View.GONE);
        editLayout.setVisibility(View.VISIBLE);
        companyLayout.setVisibility(View.GONE);
        switch (editProfileType) {
            case EDIT_PROFILE_TYPE_NAME:
                setTitle(getString(R.string.title_name));
                secondInputLayout.setVisibility(View.VISIBLE);
                secondInputLineView.setVisibility(View.VISIBLE);
                // Each name box is capped at 38 characters; the combined cap is enforced below by
                // disabling save rather than by filtering input.
                firstInputView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(38)});
                secondInputView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(38)});
                //设置默认填充的文本内容和锁定按钮状态
                firstInputHelper.getInputView().setHint(getString(R.string.label_first_name));
                secondInputHelper.getInputView().setHint(getString(R.string.label_last_name));
                setNoneTextLabel(firstInputHelper.getInputView(), userInfo.getFirstName());
                setNoneTextLabel(secondInputHelper.getInputView(), userInfo.getLastName());
                // textChanges emits the current text on subscribe, so the check runs at once on
                // the prefilled names and again on every edit. Example: 25 + 15 = 40 shows the
                // error and disables save, while 25 + 14 = 39 hides it and enables save. The null
                // check stops a second subscription if initViews runs again.
                if (nameLengthDisposable == null) {
                    nameLengthDisposable = Observable.combineLatest(RxTextView.textChanges(firstInputView)
                                    .map(charSequence -> CommonUtils.strIsEmpty(charSequence) ? 0 : charSequence.length()),
                            RxTextView.textChanges(secondInputView)
                                    .map(charSequence -> CommonUtils.strIsEmpty(charSequence) ? 0 : charSequence.length()),
                            (fl, sl) -> {
                                //限制名字总数为40个字符
                                if ((fl + sl) >= 40) {
                                    errorView.setVisibility(View.VISIBLE);
                                } else {
                                    errorView.setVisibility(View.GONE);
                                }
                                return fl + sl;
                            }).subscribe(integer -> enterView.setEnabled(integer < 40));
                }

                break;
            case EDIT_PROFILE_TYPE_COUNTRY:
                setTitle(getString(R.string.label_country));
                firstInputHelper.getInputView().setHint(getString(R.string.label_country));
                setNoneTextLabel(firstInputHelper.getInputView(), userInfo.getCOUNTRY());
                break;
            case EDIT_PROFILE_TYPE_SKU:
                setTitle(getString(R.string.label_skype));
                firstInputHelper.getInputView().setHint(getString(R.string.label_skype));
                setNoneTextLabel(firstInputHelper.getInputView(), userInfo.getContact().getSkype());
                break;
            case EDIT_PROFILE_TYPE_WHATS_APP:
                setTitle(getString(R.string.label_whatsapp));
                firstInputHelper.getInputView().setHint(getString(R.string.label_whatsapp));
                setNoneTextLabel(firstInputHelper.getInputView(), userInfo.getContact().getWhatapp());
                break;
            case EDIT_PROFILE_TYPE_FACE_BOOK:
                setTitle(getString(R.string.label_facebook));
                firstInputHelper.getInputView().setHint(getString(R.string.label_facebook));
                setNoneTextLabel(firstInputHelper.getInputView(), userInfo.getContact().getFacebook());
                break;
            case EDIT_PROFILE_TYPE_WE_CHAT:
                setTitle(getString(R.string.label_wechat));
                firstInputHelper.getInputView().setHint(getString(R.string.label_wechat));
                setNoneTextLabel(firstInputHelper.getInputView(), userInfo.getContact().getWeChat());
                break;
            case EDIT_PROFILE_TYPE_TWITTER:
                setTitle(getString(R.string.label_twitter));
                firstInputHelper.getInputView().setHint(getString(R.string.label_twitter));
                setNoneTextLabel(firstInputHelper.getInputView(), userInfo.getContact().getTwitter());
                break;
            case EDIT_PROFILE_TYPE_INSTAGRAM:
                setTitle(getString(R.string.label_instagram));
                firstInputHelper.getInputView().setHint(getString(R.string.label_instagram));
                setNoneTextLabel(firstInputHelper.getInputView(), userInfo.getContact().getInstagram());
                break;
            case EDIT_PROFILE_TYPE_ADDRESS:
                setTitle(getString(R.string.label_address));
                firstInputHelper.getInputView().setHint(getString(R.string.label_address));
                setNoneTextLabel(firstInputHelper.getInputView(), userInfo.getADDRESS());
                break;
            case EDIT_PROFILE_TYPE_PHONE:
                setTitle(getString(R.string.label_mobile));
                firstInputHelper.getInputView().setHint(getString(R.string.label_mobile));
                //获取用户电话号码
                setNoneTextLabel(firstInputHelper.getInputView(), userInfo.getPHONE());
                break;
            case EDIT_PROFILE_TYPE_LINE:
                setTitle(getString(R.string.label_line));
                firstInputHelper.getInputView().setHint(getString(R.string.label_line));
                setNoneTextLabel(firstInputHelper.getInputView(), userInfo.getContact().getLine());
                break;
            case EDIT_PROFILE_TYPE_COMPANY:
                // The company type swaps the shared edit layout for companyLayout, whose own box,
                // clear icon and counter are looked up here rather than in initEventAndData.
                editLayout.setVisibility(View.GONE);
                companyLayout.setVisibility(View.VISIBLE);
                setTitle("Company Name");
                inputView = findViewById(R.id.thInputView);
                ImageView clearThInputView = findViewById(R.id.clearThInputView);
                inputCountView = findViewById(R.id.inputCountView);


                // Company names are capped at 100 characters by the input filter.
                inputView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(100)});


                //设置默认填充的文本内容和锁定按钮状态
                firstInputHelper.getInputView().setHint("Company Name");

                // Clearing the text fires the watcher below, which resets the counter to 0 and
                // hides the clear icon.
                clearThInputView.setOnClickListener(new OnNoDoubleViewClickListener() {
                    @Override
                    protected void onNoDoubleClick(View v) {
                        inputView.setText("");
                    }
                });

                setNoneTextLabel(inputView,userInfo.getCompanyName());

                // The counter is only prefilled when there is a stored company name, and the clear
                // icon is shown only in that case.
                if (!TextUtils.isEmpty(userInfo.getCompanyName())) {
                    inputCountView.setText(String.valueOf(userInfo.getCompanyName().length()));
                }
                clearThInputView.setVisibility(TextUtils.isEmpty(userInfo.getCompanyName()) ? View.GONE : View.VISIBLE);

                inputView.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) { }
                    @Override
                    public void afterTextChanged(Editable s) {
                        // The counter shows the trimmed length, so surrounding spaces are not
                        // counted: " Acme " counts as 4. A box holding only spaces hides the clear
                        // icon.
                        String inputUrl = inputView.getText().toString().trim();
                        inputCountView.setText(String.valueOf(inputUrl.length()));

                        clearThInputView.setVisibility(TextUtils.isEmpty(inputUrl) ? View.GONE : View.VISIBLE);
                    }
                });
                break;
        }


    }


    /**
     * 保存个人信息
     */
    @SuppressWarnings("ConstantConditions")
    public void onSave() {
        // Both box texts are read for every type; only the name type uses the second one.
        String mFirstInputView = firstInputHelper.getStringLabel();
        String mSecondInputView = secondInputHelper.getStringLabel();
        // The emptiness check applies only to the name type, which needs both first and last name;
        // every other type may save an empty value.
        if (editProfileType != EDIT_PROFILE_TYPE_COMPANY && editProfileType == EDIT_PROFILE_TYPE_NAME && (TextUtils.isEmpty(mFirstInputView) ||
                TextUtils.isEmpty(mSecondInputView))) {
            ToastHelper.warningWithicon(getString(R.string.toast_please_enter_complete_infomation));
            return;
        }

        EditMineInfoRequest.ContactIDBean contactIDBean;
        // A CONTACT_ID that is empty or made only of spaces gives a fresh empty contact bean.
        // Otherwise backslashes are stripped before parsing, and a parse failure falls back to an
        // empty bean and sends a Sentry warning tagged with the login name and the raw CONTACT_ID
        // text.
        if (!TextUtils.isEmpty(userInfo.getCONTACT_ID()) && !userInfo.getCONTACT_ID().replace(" ", "").equals("")) {
            try {
                contactIDBean = new Gson().fromJson(userInfo.getCONTACT_ID().replace("\\", ""), EditMineInfoRequest.ContactIDBean.class);
            } catch (Exception e) {
                contactIDBean = new EditMineInfoRequest.ContactIDBean();
                Sentry.withScope(new ScopeCallback() {
                    @Override
                    public void run(IScope scope) {
                        scope.setTag("apiError", "False");
                        scope.setTag("location", "EditProfileActivity 解析报错 loginName=" + UserDataManager.instance().getUserInfo().getLoginName());
                        Sentry.captureMessage("解析报错: " + userInfo.getCONTACT_ID(), SentryLevel.WARNING);
                    }
                });
            }
        } else {
            contactIDBean = new EditMineInfoRequest.ContactIDBean();
        }
        // Name, country, address, phone and company are written into userInfo, while Skype,
        // WhatsApp, Facebook, WeChat, Twitter, Instagram and Line go into contactIDBean; the
        // presenter receives both either way.
        switch (editProfileType) {
            case EDIT_PROFILE_TYPE_NAME:
                userInfo.setFirstName(mFirstInputView);
                userInfo.setLastName(mSecondInputView);
                break;
            case EDIT_PROFILE_TYPE_COUNTRY:
                userInfo.setCOUNTRY(mFirstInputView);
                break;
            case EDIT_PROFILE_TYPE_SKU:
                contactIDBean.setSkype(mFirstInputView);
                break;
            case EDIT_PROFILE_TYPE_WHATS_APP:
                contactIDBean.setWhatapp(mFirstInputView);
                break;
            case EDIT_PROFILE_TYPE_FACE_BOOK:
                contactIDBean.setFacebook(mFirstInputView);
                break;
            case EDIT_PROFILE_TYPE_WE_CHAT:
                contactIDBean.setWeChat(mFirstInputView);
                break;
            case EDIT_PROFILE_TYPE_TWITTER:
                contactIDBean.setTwitter(mFirstInputView);
                break;
            case EDIT_PROFILE_TYPE_INSTAGRAM:
                contactIDBean.setInstagram(mFirstInputView);
                break;
            case EDIT_PROFILE_TYPE_ADDRESS:
                userInfo.setADDRESS(mFirstInputView);
                break;
            case EDIT_PROFILE_TYPE_PHONE:
                // The phone is also kept in mineUpdatePhone so the shared user data is only
                // changed once the save succeeds.
                mineUpdatePhone = mFirstInputView;
                userInfo.setPHONE(mFirstInputView);
                break;
            case EDIT_PROFILE_TYPE_LINE:
                contactIDBean.setLine(mFirstInputView);
                break;
            case EDIT_PROFILE_TYPE_COMPANY:
                // The company name is saved trimmed and kept in comeCompany for
                // showEditSucceedView.
                comeCompany=inputView.getText().toString().trim();
                userInfo.setCompanyName(inputView.getText().toString().trim());
                break;
        }
        // The result comes back through showEditSucceedView; the keyboard is hidden straight after
        // the request is handed over.
        mPresenter.editMineInfo(userInfo, contactIDBean);
        com.cj.dropshipping.utils.CommonUtils.hideInput(enterView);
    }


    /**
     * Trimmed company name from onSave, copied into the shared user data when the save succeeds.
     */
    private String comeCompany;
    @Override
    public void showEditSucceedView() {
        // Only the phone, name and company types are copied into UserDataManager; every other type
        // just closes. The full name is built as first plus space plus last, e.g. "Ann" and "Lee"
        // become "Ann Lee", and is set on both getUserInfoFull and getUserInfo.
        Logger.e(editProfileType+"///");
        //代表修改电话号码成功
        if (editProfileType == EDIT_PROFILE_TYPE_PHONE) {
            UserDataManager.instance().getUserInfoFull().setPHONE(mineUpdatePhone);
        }
        //修改了用户昵称,更新本地信息
        else if (editProfileType == EDIT_PROFILE_TYPE_NAME) {
            UserDataManager.instance().getUserInfoFull().setFirstName(userInfo.getFirstName());
            UserDataManager.instance().getUserInfoFull().setLastName(userInfo.getLastName());
            UserDataManager.instance().getUserInfoFull().setNAME(userInfo.getFirstName() + " " + userInfo.getLastName());
            UserDataManager.instance().getUserInfo().setName(userInfo.getFirstName() + " " + userInfo.getLastName());
        }
        else if (editProfileType== EDIT_PROFILE_TYPE_COMPANY){
            UserDataManager.instance().getUserInfoFull().setCompanyName(comeCompany);
            UserDataManager.instance().getUserInfo().setCompanyName(comeCompany);
            Logger.e(comeCompany);
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The name-length subscription holds the input views and save button, so it is disposed
        // here when it exists and is still active.
        if (nameLengthDisposable != null && !nameLengthDisposable.isDisposed()) {
            nameLengthDisposable.dispose();
        }
    }


}
