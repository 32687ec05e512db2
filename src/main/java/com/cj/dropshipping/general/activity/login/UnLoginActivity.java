/*
 * Sign-in hub offering email login, registration, password reset, and Facebook and Google sign-in.
 * Facebook results arrive through the CallbackManager registered in initEventAndData and fed from
 * onActivityResult, after which a Graph "me" request fetches the profile fields. Google results
 * come back under their own request code and are read from the returned intent. Both paths hand
 * the profile fields to the presenter, which answers through showLoginSucceedView,
 * goLoginActivityWithEmail or showPostGetuiEndView, and the screen closes with a slide-out
 * animation. initEventAndData must run before onActivityResult, because callbackManager is used
 * there without a null check.
 */
package com.cj.dropshipping.general.activity.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.cj.accountmoudle.ui.activity.LoginActivity;
import com.cj.accountmoudle.ui.activity.RegisterActivity;
import com.cj.accountmoudle.ui.activity.ResetPasswordAuthActivity;
import com.cj.dropshipping.R;
import com.cj.dropshipping.general.mvp.contract.login.UnLoginContract;
import com.cj.dropshipping.general.mvp.presenter.login.UnLoginAppPresenter;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;

import java.util.Arrays;

import moudle.cj.common.base.activity.BaseActivity;
import moudle.cj.common.utils.MineLogUtils;
import moudle.cj.common.utils.ToastHelper;

import org.json.JSONObject;

@Deprecated
public class UnLoginActivity extends BaseActivity<UnLoginAppPresenter> implements UnLoginContract.View {

    /**
     * Request code for LoginActivity launches; onActivityResult closes this screen when such a
     * launch returns result code 17.
     */
    private static final int REQUEST_CODE_GO_LOGIN = 0;

    public static void startUnLoginActivity(Context context) {
        Intent intent = new Intent(context, UnLoginActivity.class);
        // NEW_TASK lets callers start this screen from a non-Activity context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    View faceBookAuthView;

    private CallbackManager callbackManager;
    ImageView googlePlayAuthView;

    /**
     * Differs from REQUEST_CODE_GO_LOGIN so that onActivityResult can tell the Google sign-in
     * result apart.
     */
    private final int GOOGLE_PLUS_AUTH_LOGIN_REQUEST_CODE = 289;
    private GoogleSignInClient mGoogleClient;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_un_login;
    }

    @Override
    protected void initEventAndData() {
        // Must exist before any Facebook login starts, since onActivityResult forwards every
        // result to it.
        callbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                // Fetches the profile fields, including email, before anything reaches the
                // presenter.
                getFaceBookEmail(loginResult.getAccessToken());
            }

            @Override
            public void onCancel() {
                MineLogUtils.e("UnLoginActivity", "onCancel ");
            }

            @Override
            public void onError(FacebookException e) {
                MineLogUtils.e("UnLoginActivity", "facebook onError  " + e.getMessage());
            }
        });

        // Email has to be requested explicitly, and parseGooglePlusInfo drops any account without
        // one.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build();
        mGoogleClient = GoogleSignIn.getClient(this, gso);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The result is discarded, so no cached account is used to skip sign-in.
        GoogleSignIn.getLastSignedInAccount(this);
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
    public void onBackPressedSupport() {
        super.onBackPressedSupport();
        // Called after super so that the slide-out toward the bottom replaces the default exit
        // animation.
        overridePendingTransition(0, R.anim.anim_out_from_bottom);
    }

    public void onClose() {
        onBackPressedSupport();
    }

    public void goLogin() {
        startActivityForResult(new Intent(this, LoginActivity.class), REQUEST_CODE_GO_LOGIN);

    }

    public void onForgotPassword() {
        ResetPasswordAuthActivity.startActivityInstance(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Checked before the Facebook and Google handling, and both of those still receive the
        // result afterwards.
        if (requestCode == REQUEST_CODE_GO_LOGIN && resultCode == 17) {
            onBackPressedSupport();
        }
        // The Facebook SDK handles only its own request codes here and ignores other results.
        callbackManager.onActivityResult(requestCode, resultCode, data);
        if (requestCode == GOOGLE_PLUS_AUTH_LOGIN_REQUEST_CODE) parseGooglePlusInfo(data);

    }

    private void parseGooglePlusInfo(Intent data) {
        Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
        // getResult throws ApiException when sign-in failed or was cancelled, and that case is
        // only logged.
        try {
            GoogleSignInAccount account = task.getResult(ApiException.class);
            String email = account.getEmail();
            String name = account.getAccount().name;
            String first_name = account.getGivenName();
            String last_name = account.getFamilyName();
            String unique_id = account.getId();
            // All five fields must be present; an account missing any of them, such as a family
            // name, is dropped without any message.
            if (TextUtils.isEmpty(email) || TextUtils.isEmpty(name)
                    || TextUtils.isEmpty(first_name)
                    || TextUtils.isEmpty(last_name)
                    || TextUtils.isEmpty(unique_id)) {
                return;
            }

            mPresenter.onGoogleLogin(email, name, first_name, last_name, unique_id);

        } catch (ApiException e) {
            e.printStackTrace();
        }
    }


    public void goRegister() {
        startActivity(new Intent(this, RegisterActivity.class));
    }

    public void onFaceBookAuth() {
        final AccessToken accessToken = AccessToken.getCurrentAccessToken();
        // Reuses a valid cached token. Otherwise the login dialog runs, and its result comes back
        // through the registered callback's onSuccess.
        if (accessToken == null || accessToken.isExpired()) {
            LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("email", "user_friends", "public_profile"));
        } else {
            getFaceBookEmail(accessToken);
        }
    }

    public void getFaceBookEmail(AccessToken accessToken) {

        GraphRequest request = GraphRequest.newMeRequest(
                accessToken,
                new GraphRequest.GraphJSONObjectCallback() {
                    @Override
                    public void onCompleted(JSONObject object, GraphResponse response) {
                        try {
                            // getString throws when id, name or either name part is missing, which
                            // ends in the catch with nothing sent. Email uses optString, so a
                            // missing email gives an empty string and its own toast.
                            String unique_id = object.getString("id");
                            String name = object.getString("name");
                            String email = object.optString("email");
                            String firstName = object.getString("first_name");
                            String lastName = object.getString("last_name");
                            if (TextUtils.isEmpty(email)) {
                                ToastHelper.warningWithicon(getString(R.string.toast_facebook_with_no_email));
                                return;
                            }

                            if (TextUtils.isEmpty(unique_id) || TextUtils.isEmpty(name) || TextUtils.isEmpty(firstName) || TextUtils.isEmpty(lastName)) {
                                ToastHelper.warningWithicon(getString(R.string.toast_your_facebook_account_not_good));
                            }
                            mPresenter.onFacebookLogin(unique_id, name, email, firstName, lastName);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
        Bundle parameters = new Bundle();
        // Asks for more fields than the callback reads; only id, name, email, first_name and
        // last_name are used.
        parameters.putString("fields", "id,name,email,gender, birthday,first_name,last_name");
        request.setParameters(parameters);
        // The callback above runs once the request completes.
        request.executeAsync();
    }

    @Override
    public void showLoginSucceedView() {
        // Delays the close by 500 ms, and the presenter check skips it if the presenter is gone by
        // then.
        faceBookAuthView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (null != mPresenter) showPostGetuiEndView();
            }
        }, 500);

    }

    @Override
    public void goLoginActivityWithEmail(String email) {
        // Pre-fills the login screen with the email through START_ACTIVITY_INTENT; its result is
        // handled the same way as goLogin.
        startActivityForResult(new Intent(this, LoginActivity.class).putExtra(START_ACTIVITY_INTENT, email), REQUEST_CODE_GO_LOGIN);
    }

    @Override
    public void showPostGetuiEndView() {
        // Hides the loading indicator and leaves through onBackPressedSupport, so the slide-out
        // animation applies.
        hideLoading();
        onBackPressedSupport();
    }

    public void onGooglePlayAuth() {
        // Does nothing until initEventAndData has created the client.
        if (null == mGoogleClient) return;
        startActivityForResult(mGoogleClient.getSignInIntent(), GOOGLE_PLUS_AUTH_LOGIN_REQUEST_CODE);
    }
}
