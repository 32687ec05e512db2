/*
 * Wires the Facebook, Google and WhatsApp login buttons inside a given content view and turns each
 * provider's result into a presenter login call. Facebook runs through the SDK's LoginManager and
 * a CallbackManager, then a Graph request for the profile. Google starts a sign-in intent on the
 * host activity under request code 289. The host activity must forward its onActivityResult here,
 * which feeds the Facebook callback manager and parses the Google result. Failures show a toast,
 * and Sentry gets a warning tagged with the build flavor and location; the WhatsApp button opens a
 * web page through ARouter.
 */
package com.cj.accountmoudle.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cj.accountmoudle.R;
import com.cj.accountmoudle.ui.mvp.contract.ThirdLoginContract;
import com.cj.accountmoudle.ui.mvp.presnter.ThirdLoginBasePresenter;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;

import io.sentry.IScope;
import io.sentry.ScopeCallback;
import io.sentry.Sentry;
import io.sentry.SentryLevel;

import java.util.Arrays;

import moudle.cj.common.Constants;
import moudle.cj.common.base.activity.BaseCenterActivity;
import moudle.cj.common.utils.MineLogUtils;
import moudle.cj.common.utils.OnNoDoubleViewClickListener;
import moudle.cj.common.utils.ToastHelper;

public class ThirdLoginViewHelper {
    private final Activity mContext;
    /**
     * Public so the host activity can recognise the Google sign-in result.
     */
    public final int GOOGLE_PLUS_AUTH_LOGIN_REQUEST_CODE = 289;
    private final ImageView faceBookAuthView;
    private GoogleSignInClient mGoogleClient;
    private ThirdLoginContract.View mView;
    private CallbackManager callbackManager;
    private final ThirdLoginBasePresenter mPresenter;

    public ThirdLoginViewHelper(Activity mContext, View contentView, ThirdLoginContract.View iView, ThirdLoginBasePresenter presenter) {
        // Every button is found inside contentView, so it is required.
        if (null == contentView) {
            throw new IllegalArgumentException("contentView not empty");
        }
        this.mContext = mContext;
        this.mView = iView;
        this.mPresenter = presenter;
        faceBookAuthView = contentView.findViewById(R.id.faceBookAuthView);
        ImageView googlePlayAuthView = contentView.findViewById(R.id.googlePlayAuthView);
        faceBookAuthView.setOnClickListener(this::onFaceBookAuth);
        googlePlayAuthView.setOnClickListener(this::onGooglePlayAuth);
        // Opens the WhatsApp login page in the web view, with "1" appended to the base URL and the
        // launch tagged as wa_login.
        contentView.findViewById(R.id.whatsappAuthView).setOnClickListener(new OnNoDoubleViewClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                ARouter.getInstance().build("/app/web/WebViewActivity")
                        .withString(BaseCenterActivity.START_ACTIVITY_INTENT,
                                Constants.defaultServiceAddress.BASE_URL_LOGIN_WHATSAPP + "1")
                        .withString(BaseCenterActivity.START_ACTIVITY_INTENT_BUNDLE, "wa_login").navigation();
            }
        });
        // mGoogleClient stays null until init runs, which onGooglePlayAuth checks before use.
        init();
    }

    private void init() {
        callbackManager = CallbackManager.Factory.create();
        // Registers on the shared LoginManager, so results reach this callback only when
        // onActivityResult forwards them into callbackManager. Success goes straight to the
        // profile request; cancel only logs.
        LoginManager.getInstance().registerCallback(callbackManager,
                new FacebookCallback<LoginResult>() {
                    @Override
                    public void onSuccess(LoginResult loginResult) {
                        getFaceBookEmail(loginResult.getAccessToken());
                    }

                    @Override
                    public void onCancel() {
                        MineLogUtils.e("LoginActivity", "onCancel ");
                    }

                    @Override
                    public void onError(final FacebookException error) {
                        // Shows the SDK message, then reports the error to Sentry as a warning.
                        if (null != error) ToastHelper.normal(error.getMessage());
                        Sentry.withScope(new ScopeCallback() {
                            @Override
                            public void run(IScope scope) {
                                scope.setTag("flavor", Constants.LOCAL_BUILD_FLAVOR);
                                scope.setTag("apiError", "False");
                                scope.setTag("location", "ThirdLoginViewHelper/fb login");
                                Sentry.captureMessage("fb登录onError:" + error.getMessage(), SentryLevel.WARNING);
                            }
                        });
                    }
                });
        // requestEmail asks for the email scope, so account.getEmail can be filled in
        // parseGooglePlusInfo.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build();
        mGoogleClient = GoogleSignIn.getClient(mContext, gso);
    }

    private void onFaceBookAuth(View v) {
        // A cached token that has not expired skips the login dialog. Otherwise the SDK asks for
        // email and public profile read permissions, and the result comes back through the
        // callback registered in init.
        AccessToken accessToken = AccessToken.getCurrentAccessToken();
        if (accessToken != null && !accessToken.isExpired()) {
            getFaceBookEmail(accessToken);
            return;
        }
        LoginManager.getInstance().logInWithReadPermissions(mContext, Arrays.asList("email", "public_profile"));
    }

    private void onGooglePlayAuth(View v) {
        if (null == mGoogleClient) return;
        Intent signInIntent = mGoogleClient.getSignInIntent();
        // Started on the host activity, so that activity's onActivityResult must call back into
        // this helper.
        mContext.startActivityForResult(signInIntent, GOOGLE_PLUS_AUTH_LOGIN_REQUEST_CODE);
    }

    /**
     * Asks the Graph API for the current user's profile and hands id, name, email and both name
     * parts to the presenter.
     */
    public void getFaceBookEmail(AccessToken accessToken) {
        GraphRequest request = GraphRequest.newMeRequest(accessToken,
                (object, response) -> {
                    // With no profile object, logs out and clicks the button again; with no cached
                    // token left, onFaceBookAuth opens a fresh login.
                    if (null == object && null != faceBookAuthView) {
                        LoginManager.getInstance().logOut();
                        faceBookAuthView.callOnClick();
                        return;
                    }
                    // The response arrives asynchronously, so nothing is done if the activity is
                    // closing.
                    if (mContext.isFinishing() || mContext.isDestroyed()) {
                        return;
                    }
                    try {
                        String id = object.optString("id");
                        String name = object.optString("name");
                        String email = object.optString("email");
                        String first_name = object.optString("first_name");
                        String last_name = object.optString("last_name");
                        if (TextUtils.isEmpty(id) || TextUtils.isEmpty(name) || TextUtils.isEmpty(first_name) || TextUtils.isEmpty(last_name)) {
                            mView.showErrorMsg(mContext.getString(R.string.toast_your_facebook_account_not_good));
                            // Without an id there is no account to log in; missing names go on
                            // to the login, as on the Google path.
                            if (TextUtils.isEmpty(id)) {
                                return;
                            }
                        }
                        // Email is not checked and may be an empty string here.
                        mPresenter.onFacebookLogin(id, name, email, first_name, last_name);
                    } catch (final Exception e) {
                        ToastHelper.normal(e.getMessage());
                        Sentry.withScope(new ScopeCallback() {
                            @Override
                            public void run(IScope scope) {
                                scope.setTag("flavor", Constants.LOCAL_BUILD_FLAVOR);
                                scope.setTag("apiError", "False");
                                scope.setTag("location", "ThirdLoginViewHelper/fb login");
                                Sentry.captureMessage("fb登录onError:" + e.getMessage(), SentryLevel.WARNING);
                            }
                        });
                    }
                });
        Bundle parameters = new Bundle();
        // optString gives an empty string for any requested field missing from the response, which
        // is what the emptiness checks above test.
        parameters.putString("fields", "id,name,email,gender, birthday,first_name,last_name");
        request.setParameters(parameters);
        request.executeAsync();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result goes to the Facebook callback manager first; only the Google request code
        // goes on to parsing.
        if (null != callbackManager) {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
        if (requestCode == GOOGLE_PLUS_AUTH_LOGIN_REQUEST_CODE) {
            parseGooglePlusInfo(data);
        }
    }

    private void parseGooglePlusInfo(Intent data) {
        // getResult throws ApiException when sign-in fails or is cancelled, and the catch reports
        // its status code.
        Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);

        // 获取登录账号信息
        try {
            GoogleSignInAccount account = task.getResult(ApiException.class);
            if (account != null) {
                //获取各种所需的值，如：姓名、邮箱、ID
                String email1 = account.getEmail();
                // Falls back to an empty string when the sign-in account carries no Android
                // Account.
                String nickName = account.getAccount() != null ? account.getAccount().name : "";
                String firstName = account.getGivenName();
                String lastName = account.getFamilyName();
                String userId = account.getId();
                if (TextUtils.isEmpty(userId)) {
                    ToastHelper.normal("Login failed: No user information obtained");
                    Sentry.withScope(new ScopeCallback() {
                        @Override
                        public void run(IScope scope) {
                            scope.setTag("flavor", Constants.LOCAL_BUILD_FLAVOR);
                            scope.setTag("apiError", "False");
                            // Records only whether each field was empty, joined by "/" in the
                            // order email, nickname, first, last, id; e.g.
                            // false/false/false/false/true when only the id is missing.
                            scope.setTag("account", TextUtils.isEmpty(email1) + "/" +
                                    TextUtils.isEmpty(nickName) + "/" +
                                    TextUtils.isEmpty(firstName) + "/" +
                                    TextUtils.isEmpty(lastName) + "/" +
                                    TextUtils.isEmpty(userId));
                            scope.setTag("location", "ThirdLoginViewHelper/google login");
                            Sentry.captureMessage("google登录onError: account信息不全l", SentryLevel.WARNING);
                        }
                    });
                    return;
                }
                // The presenter takes email, nickname, last name, first name, then id, so last
                // name comes before first name.
                mPresenter.onGoogleLogin(email1, nickName, lastName, firstName, userId);
            } else {
                ToastHelper.normal("Login failed: No user information obtained");
                Sentry.withScope(new ScopeCallback() {
                    @Override
                    public void run(IScope scope) {
                        scope.setTag("flavor", Constants.LOCAL_BUILD_FLAVOR);
                        scope.setTag("apiError", "False");
                        scope.setTag("location", "ThirdLoginViewHelper/google login");
                        Sentry.captureMessage("google登录onError: account=null", SentryLevel.WARNING);
                    }
                });
            }
        } catch (final ApiException e) {
            ToastHelper.normal("Login failed: Error code=" + e.getStatusCode());
            Sentry.withScope(new ScopeCallback() {
                @Override
                public void run(IScope scope) {
                    scope.setTag("flavor", Constants.LOCAL_BUILD_FLAVOR);
                    scope.setTag("apiError", "False");
                    scope.setTag("apiCode", e.getStatusCode() + "");
                    scope.setTag("location", "ThirdLoginViewHelper/google login");
                    Sentry.captureMessage("google登录onError:" + e.getMessage(), SentryLevel.WARNING);
                }
            });
        }
    }
}
