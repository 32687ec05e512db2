/*
 * Guest chat sign-in screen: the user enters an email and a username, and the chat-login button is
 * enabled only while both pass validation, driven by a combined text-change stream set up in
 * initViews. Submitting sends the username, email and a device id to the presenter. On success
 * showTemporary stores the pair, so a later visit auto-submits it, then opens the supplier chat
 * when a support user id was passed in, or otherwise the smart agent screen, and closes. A user
 * who is already logged in is sent on from onResume, and the int extra isGoMain, set to 1 by the
 * splash launcher, selects the splash variant of the smart agent launch and makes back open
 * MainActivity.
 */
package com.cj.dropshipping.general.activity.login;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.cj.accountmoudle.dataCore.UserDataManager;
import com.cj.accountmoudle.ui.activity.RegisterActivity;
import com.cj.dropshipping.R;
import com.cj.dropshipping.dataCore.bean.pojo.chat.ChatLoginBean;
import com.cj.dropshipping.dataCore.sp.SPHelper;
import com.cj.dropshipping.general.activity.chat.SmartAgentActivity;
import com.cj.dropshipping.general.activity.chat.SupplierChatActivity;
import com.cj.dropshipping.general.activity.main.MainActivity;
import com.cj.dropshipping.general.mvp.contract.login.ChatLoginContract;
import com.cj.dropshipping.general.mvp.presenter.login.ChatLoginAppPresenter;
import com.cj.dropshipping.utils.CommonUtils;
import com.google.android.material.textfield.TextInputLayout;
import com.jakewharton.rxbinding2.widget.RxTextView;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import moudle.cj.common.NoDoubleClickViewListener;
import moudle.cj.common.app.APPController;
import moudle.cj.common.base.activity.BaseActivity;
import moudle.cj.common.custom.view.ClearTextInputEditText;
import moudle.cj.common.ui.dialog.NormalSingleRemindDialog;
import moudle.cj.common.utils.WordUtils;

/**
 *   游客聊天的登录界面
 */
@Route(path = "/app/general/ChatLoginActivity")
public class ChatLoginActivity extends BaseActivity<ChatLoginAppPresenter> implements ChatLoginContract.View {

    /**
     * Built lazily on the first showAlreadyRegisterDialogView and reused afterwards, so repeated
     * callbacks show the same dialog instead of creating new ones.
     */
    private NormalSingleRemindDialog alreadyRegisterDialog;

    /**
     * Launch for chatting with a specific supplier; a non-empty supportUserId makes bSupport true,
     * which routes a successful login to SupplierChatActivity.
     */
    public static void startActivityInstance(Activity context, String supportUserId) {
        context.startActivity(new Intent(context, ChatLoginActivity.class).putExtra(START_ACTIVITY_INTENT, supportUserId));
    }

    /**
     * Launch from the splash flow; the extra value 1 becomes isGoMain, which switches the smart
     * agent launch variant and makes back navigation open MainActivity first.
     */
    public static void startActivityInstanceForSplash(Activity context) {
        context.startActivity(new Intent(context, ChatLoginActivity.class).putExtra(START_ACTIVITY_INTENT_BUNDLE, 1));
    }

    TextView chatLoginView;
    TextInputLayout til_email;
    ClearTextInputEditText et_email;
    TextInputLayout til_username;
    ClearTextInputEditText et_username;


    /**
     * Null or empty when the screen was not opened through startActivityInstance with an id;
     * bSupport treats both as the non-supplier case.
     */
    private String supportUserId;
    /**
     * Defaults to 0 when the extra is absent; only the value 1 changes behaviour.
     */
    private int isGoMain;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chat_login;
    }

    @Override
    protected void initEventAndData() {
        chatLoginView = findViewById(R.id.chatLoginView);
        til_email = findViewById(R.id.til_email);
        et_email = findViewById(R.id.et_email);
        til_username = findViewById(R.id.til_username);
        et_username = findViewById(R.id.et_username);
        // Double-click guarded so that one tap cannot send two chat-login requests.
        findViewById(R.id.chatLoginView).setOnClickListener(new NoDoubleClickViewListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                onChatLogin();
            }
        });

        findViewById(R.id.loginView).setOnClickListener(v -> onLogin());
        findViewById(R.id.registerView).setOnClickListener(v -> onRegister());

        // Read before initViews, because initViews may call onChatLogin at once and the success
        // path reads both fields.
        supportUserId = getIntent().getStringExtra(START_ACTIVITY_INTENT);
        isGoMain = getIntent().getIntExtra(START_ACTIVITY_INTENT_BUNDLE, 0);
        initViews();
    }

    /**
     * True only for a non-null, non-empty supplier id.
     */
    private boolean bSupport() {
        return !TextUtils.isEmpty(supportUserId);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // For a user already logged in, the guest form is skipped. In the non-supplier case the
        // smart agent opens only when that feature is enabled, and the screen finishes either way;
        // in the supplier case the screen stays open.
        if (UserDataManager.instance().bUserLogin()) {
            if (!bSupport()) {
                if (APPController.getInstance().showSmartChatFunction()) {
                    if (isGoMain == 1) {
                        SmartAgentActivity.startActivityInstanceForSplash(this);
                    } else {
                        SmartAgentActivity.startActivityInstance(this, null);
                    }

                }
                finish();
            }
        }
    }

    private void initViews() {
        setNormalTitle(getString(R.string.suggest_welcome_to_jc_chat));
        et_username.setFilters(WordUtils.setEmojiFilterToTextView(et_username));
        // The guard keeps a single subscription even if initViews runs again.
        if (nameEmailDisposable == null) {
            // Because of skipInitialValue, neither field is validated until its text changes, and
            // combineLatest emits only after both fields have changed at least once; for example,
            // typing a valid email alone leaves the button state untouched.
            nameEmailDisposable = Observable.combineLatest(RxTextView.textChanges(et_email).skipInitialValue().map(new Function<CharSequence, Boolean>() {
                @Override
                public Boolean apply(CharSequence charSequence) throws Exception {
                    // Also shows or clears the inline email error as a side effect of each change.
                    boolean b = charSequence != null && CommonUtils.isValidEmail(charSequence.toString());
                    if (!b) {
                        til_email.setErrorEnabled(true);
                        til_email.setError(getString(R.string.suggest_please_enter_correct_email));
                    } else {
                        til_email.setErrorEnabled(false);
                        til_email.setError(null);
                    }
                    return b;
                }
            }),
                    RxTextView.textChanges(et_username).skipInitialValue().map(new Function<CharSequence, Boolean>() {
                        @Override
                        public Boolean apply(CharSequence charSequence) throws Exception {
                            // A username is valid when it is non-empty and has no spaces; "ab c"
                            // yields false and shows the spaces error, while an empty name yields
                            // false with no error shown.
                            boolean b = !CommonUtils.strIsEmpty(charSequence);
                            if (b && charSequence.toString().contains(" ")) {
                                b = false;
                                til_username.setErrorEnabled(true);
                                til_username.setError(getString(R.string.toast_username_cant_spaces));
                            } else {
                                til_username.setErrorEnabled(false);
                                til_username.setError(null);
                            }
                            return b;
                        }
                    }),
                    new BiFunction<Boolean,Boolean,Boolean>() {
                        @Override
                        public Boolean apply(Boolean b, Boolean b1) throws Exception {
                            // The button is enabled only when the latest results for both fields
                            // are true.
                            return b && b1;
                        }
                    }).subscribe(new Consumer<Boolean>() {
                @Override
                public void accept(Boolean b) throws Exception {
                    chatLoginView.setEnabled(b);
                }
            });
        }

        //若早前登录过,则直接使用之前的资料登录
        String lastChatLoginUserName = SPHelper.getSpHelper().getLastChatLoginUserName();
        String lastChatLoginUserEmail = SPHelper.getSpHelper().getLastChatLoginUserEmail();
        // Both stored values must be non-empty. The setText calls fire the text-change streams
        // subscribed above, so validation runs before the automatic submit.
        if (!TextUtils.isEmpty(lastChatLoginUserEmail) && !TextUtils.isEmpty(lastChatLoginUserName)) {
            et_email.setText(lastChatLoginUserEmail);
            et_username.setText(lastChatLoginUserName);
            // Submits without waiting for the button, so a returning guest goes straight to chat.
            onChatLogin();
        }
    }

    /**
     * Holds the combined validation subscription; it is disposed in onDestroy.
     */
    private Disposable nameEmailDisposable;

    //进行聊天登录
    public void onChatLogin() {
        // Falls back to a fixed placeholder when the id can't be read, so the presenter always
        // gets a non-empty device id.
        String androidId = Settings.System.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        if (TextUtils.isEmpty(androidId)) androidId = "UnknownAndroidId";
        // Null editor text is passed as an empty string rather than null.
        mPresenter.onChatLogin(et_username.getText() != null ? et_username.getText().toString() : "", et_email.getText() != null ? et_email.getText().toString() : "", androidId);
    }

    public void onLogin() {
        UserDataManager.instance().startLoginActivity(this);
    }

    //去注册界面
    public void onRegister() {
        startActivity(new Intent(this, RegisterActivity.class));
    }

    /**
     * Called by the presenter after a successful chat login. Saving the name and email first means
     * the next opening of this screen logs in automatically with them.
     */
    @Override
    public void showTemporary(ChatLoginBean.ResultBean bean, String name, String email) {
        //保存最新的数据
        SPHelper.getSpHelper().saveLastChatLoginUserEmail(email);
        SPHelper.getSpHelper().saveLastChatLoginUserName(name);
        if (bSupport()) {
            // Passes the login result on together with the supplier id.
            SupplierChatActivity.startActivityInstance(this, supportUserId, bean, getIntent().getStringExtra(START_ACTIVITY_INTENT_BUNDLE));
        } else {
            // With the smart chat feature off and no supplier id, nothing is launched and the
            // screen simply finishes.
            if (APPController.getInstance().showSmartChatFunction()) {
                if (isGoMain == 1) {
                    SmartAgentActivity.startActivityInstanceForSplash(this);
                } else {
                    SmartAgentActivity.startActivityInstance(this, bean);
                }

            }

        }
        finish();
    }

    @Override
    public void showAlreadyRegisterDialogView() {
        if (null == alreadyRegisterDialog) {
            alreadyRegisterDialog = new NormalSingleRemindDialog(this).setClickButtonLabel(getString(R.string.label_log_in_now)).
                    initDialog(getString(R.string.label_emailbox_existing)).setClickListener(new NormalSingleRemindDialog.OnDialogClickLisener() {
                @Override
                public void onConfirmClick() {
                    onLogin();
                }
            });
        }
        alreadyRegisterDialog.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the text-change subscription so that it no longer touches this activity's views
        // after destruction.
        if (nameEmailDisposable != null && !nameEmailDisposable.isDisposed()) {
            nameEmailDisposable.dispose();
        }
    }

    @Override
    public void onBackPressed() {
        // When the screen was opened from the splash flow, MainActivity is started before it
        // closes.
        if (isGoMain == 1) {
            startActivity(new Intent(this, MainActivity.class));
        }
        super.onBackPressed();
    }

    @Override
    protected void onBackClickListener() {
        // Routes the toolbar back button through the same logic, so MainActivity is opened there
        // too.
        onBackPressed();
        super.onBackClickListener();
    }


}
