/*
 * Shows the signed-in user's profile and lets each row open an editor, a binding screen or a photo
 * picker. Every resume asks the presenter for user info, agent info and account bindings, and the
 * presenter answers through the ProfileContract.View callbacks here, which fill the labels. A
 * country code of one or two characters is turned into a name using a country list that is fetched
 * when the cached list is empty. A missing or unmatched country shows a reminder dialog at most
 * once, and it leads to a country search screen. The choice made there returns as a sticky
 * SelectCountryEvent, which updates userInfo and saves it through the presenter.
 */
package com.cj.dropshipping.general.activity.main.mine;

import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cj.accountmoudle.dataCore.UserDataManager;
import com.cj.accountmoudle.dataCore.bean.pojo.AgentInfoResponse;
import com.cj.accountmoudle.dataCore.bean.pojo.GetBindingResponse;
import com.cj.accountmoudle.dataCore.bean.pojo.UserInfoBean;
import com.cj.accountmoudle.ui.view.CommonAvatarView;
import com.cj.dropshipping.R;
import com.cj.dropshipping.dataCore.bean.request.EditMineInfoRequest;
import com.cj.dropshipping.general.activity.chat.SmartAgentActivity;
import com.cj.dropshipping.general.activity.forum.mine.edit.EditShowActivity;
import com.cj.dropshipping.general.activity.forum.mine.edit.EditSingleForumUserInfoActivity;
import com.cj.dropshipping.general.helper.PickMultiPhotoHelper;
import com.cj.dropshipping.general.mvp.contract.main.mine.ProfileContract;
import com.cj.dropshipping.general.mvp.presenter.main.mine.ProfileAppPresenter;
import com.cj.dropshipping.utils.StatusBarUtils;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;

import io.sentry.IScope;
import io.sentry.ScopeCallback;
import io.sentry.Sentry;
import io.sentry.SentryLevel;

import java.util.List;

import moudle.cj.common.LanguageCodeConstants;
import moudle.cj.common.base.activity.BaseCenterActivity;
import moudle.cj.common.base.activity.BaseWithErrorViewActivity;
import moudle.cj.common.dataCore.event.SelectCountryEvent;
import moudle.cj.common.dataCore.event.VideoStatusChangeEvent;
import moudle.cj.common.dataCore.pojo.CountryBean;
import moudle.cj.common.dataCore.sp.SPHelper;
import moudle.cj.common.ui.dialog.NormalRemindDialog;
import moudle.cj.common.utils.CommonUtils;
import moudle.cj.common.utils.DpPxUtils;
import moudle.cj.common.utils.ToastHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ProfileActivity extends BaseWithErrorViewActivity<ProfileAppPresenter> implements ProfileContract.View {
    TextView tvProfile;
    TextView agentView;
    CommonAvatarView agentImageView;
    TextView tvCountry;
    TextView tvWhatsapp;
    TextView tvFacebook;
    TextView tvWechat;
    TextView tv_messenger;
    TextView tvTwitter;
    TextView tvInstagram;
    TextView tvAddress;
    TextView tvLink;
    TextView tvDescription;
    TextView tvWebSite;
    CommonAvatarView headImageView;
    TextView lineView;
    /**
     * First entry of the latest getMineInfo response; it is null until that arrives. It is handed
     * to the edit screens and changed in place by onSelectCountry before saving.
     */
    private UserInfoBean.ResultBean userInfo;
    /**
     * Set once the country reminder has been shown, so later refreshes never show it again for
     * this activity instance.
     */
    private boolean isLoad;
    /**
     * Set after a country is chosen so the next onResume skips getMineInfo, keeping the locally
     * changed country instead of refetching; that resume clears it again.
     */
    private boolean noFresh;
    /**
     * Country list cached from showCountryList, reused by later showMineInfo calls to resolve
     * short codes.
     */
    private List<CountryBean> countryBeans;
    private NormalRemindDialog remindDialog;
    private PickMultiPhotoHelper pickOnePhotoHelper;

    @Override
    protected int getLayoutId() {
        // Runs when the base class asks for the layout: the status bar becomes transparent and the
        // content gets bottom padding equal to the navigation bar height passed through dip2px.
        StatusBarUtils.modifyStatusBarTransparent(getWindow());
        StatusBarUtils.setContentBottomPadding(this, DpPxUtils.dip2px(StatusBarUtils.getNavigationBarHeight(this)));
        return R.layout.activity_profile;
    }

    @Override
    protected void initEventAndData() {
        // The base setup runs first, then the views are bound by id.
        super.initEventAndData();
        setTitle(getString(R.string.title_profile));
        tvProfile = findViewById(R.id.tv_profile);
        agentView = findViewById(R.id.agentView);
        agentImageView = findViewById(R.id.agentImageView);
        tvCountry = findViewById(R.id.tv_country);
        tvWhatsapp = findViewById(R.id.tv_whatsapp);
        tvFacebook = findViewById(R.id.tv_facebook);
        tvWechat = findViewById(R.id.tv_wechat);
        tv_messenger = findViewById(R.id.tv_messenger);
        tvTwitter = findViewById(R.id.tv_twitter);
        tvInstagram = findViewById(R.id.tv_instagram);
        tvAddress = findViewById(R.id.tv_address);
        tvLink = findViewById(R.id.tv_link);
        tvDescription = findViewById(R.id.tv_description);
        tvWebSite = findViewById(R.id.tv_website);
        headImageView = findViewById(R.id.headImageView);
        lineView = findViewById(R.id.lineView);
        // Every row shares onViewClicked, which picks the action from the clicked view's id.
        findViewById(R.id.ll_name).setOnClickListener(this::onViewClicked);
        findViewById(R.id.ll_country).setOnClickListener(this::onViewClicked);
        findViewById(R.id.ll_whatsapp).setOnClickListener(this::onViewClicked);
        findViewById(R.id.ll_facebook).setOnClickListener(this::onViewClicked);
        findViewById(R.id.ll_wechat).setOnClickListener(this::onViewClicked);
        findViewById(R.id.ll_messenger).setOnClickListener(this::onViewClicked);
        findViewById(R.id.ll_twitter).setOnClickListener(this::onViewClicked);
        findViewById(R.id.ll_instagram).setOnClickListener(this::onViewClicked);
        findViewById(R.id.ll_address).setOnClickListener(this::onViewClicked);
        findViewById(R.id.ll_yourstorelink).setOnClickListener(this::onViewClicked);
        findViewById(R.id.ll_website).setOnClickListener(this::onViewClicked);
        findViewById(R.id.ll_description).setOnClickListener(this::onViewClicked);
        findViewById(R.id.ll_header).setOnClickListener(this::onViewClicked);
        findViewById(R.id.lineLayout).setOnClickListener(this::onViewClicked);
        findViewById(R.id.ll_agent).setOnClickListener(this::onViewClicked);
    }

    @Override
    public void reload() {
        // A retry from the error view repeats the same three requests that a normal resume makes.
        onResume();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A signed-out user gets no requests and the screen closes.
        if (UserDataManager.instance().bUserLogin()) {
            // Example: after a country is picked, noFresh is true, so this resume skips the
            // user-info fetch and resets the flag; the next resume fetches again.
            if (!noFresh) {
                mPresenter.getMineInfo();
            }
            noFresh = false;
            // Agent and binding states are refreshed on every resume, whatever noFresh is.
            mPresenter.getAgentInfo();
            mPresenter.getBindingAccount();
        } else {
            finish();
        }
    }

    @Override
    public void showMineInfo(List<UserInfoBean.ResultBean> resultBeans) {
        // An empty list leaves the screen unchanged; only the first entry is ever used.
        if (resultBeans.size() > 0) {
            userInfo = resultBeans.get(0);
            // userInfo is stored before this check, so edit screens still receive the bean when a
            // null contact stops the labels from being filled.
            if (resultBeans.get(0).getContact() == null) {
                return;
            }
            // Name is first and last name joined by one space.
            setNoneTextLabel(tvProfile, resultBeans.get(0).getFirstName() + " " + resultBeans.get(0).getLastName());
            setNoneTextLabel(tvCountry, resultBeans.get(0).getCOUNTRY());
            // Three cases. A one- or two-character code with a cached list is matched
            // case-insensitively against ids, so "ab" matches id "AB" and shows its English name,
            // and no match shows the reminder. A short code with no list requests the list and
            // showCountryList finishes the match. An empty code, or one longer than two
            // characters, shows the reminder.
            if (!TextUtils.isEmpty(resultBeans.get(0).getCOUNTRY()) && resultBeans.get(0).getCOUNTRY().length() < 3 && !CommonUtils.listIsEmpty(countryBeans)) {
                boolean isContain = false;
                for (CountryBean countryBean : countryBeans) {
                    if (countryBean.getId().equalsIgnoreCase(resultBeans.get(0).getCOUNTRY())) {
                        tvCountry.setText(countryBean.getNameEn());
                        isContain = true;
                        break;
                    }
                }
                if (!isLoad && !isContain) {
                    isLoad = true;
                    showSetDialog();
                }
            } else if (!TextUtils.isEmpty(resultBeans.get(0).getCOUNTRY()) && resultBeans.get(0).getCOUNTRY().length() < 3 && CommonUtils.listIsEmpty(countryBeans)) {
                mPresenter.getAllCountry();
            } else if ((TextUtils.isEmpty(resultBeans.get(0).getCOUNTRY()) || (resultBeans.get(0).getCOUNTRY().length() > 2)) && !isLoad) {
                isLoad = true;
                showSetDialog();
            }
            setNoneTextLabel(tvAddress, resultBeans.get(0).getADDRESS());
            setNoneTextLabel(tvLink, resultBeans.get(0).getSTORE_LINK());
            setNoneTextLabel(tvWebSite, resultBeans.get(0).getForumShopUrl());
            setNoneTextLabel(tvDescription, resultBeans.get(0).getForumRemark());
            setNoneTextLabel(R.id.userIdView, resultBeans.get(0).getNum());
            // The user number is also written to shared preferences.
            SPHelper.getSpHelper().saveCjNum(resultBeans.get(0).getNum());
            UserInfoBean.ResultBean.Contact contact = resultBeans.get(0).getContact();
            // A failure in this block is printed and skips the remaining label and avatar updates
            // without crashing the screen.
            try {
                UserDataManager.instance().setUserInfoBeanFull(resultBeans.get(0));
                setNoneTextLabel(tvFacebook, contact.getFacebook());
                setNoneTextLabel(tvTwitter, contact.getTwitter());
                setNoneTextLabel(tvInstagram, contact.getInstagram());
                setNoneTextLabel(lineView, contact.getLine());
                // Copies the image URL into the user info held by UserDataManager before the
                // header avatar is redrawn.
                UserDataManager.instance().getUserInfo().setUserHeadImg(resultBeans.get(0).getImg());
                headImageView.update(resultBeans.get(0).getImg(), resultBeans.get(0).getFullName());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void showSetDialog() {
        // The dialog is built once and reused. Its confirm button opens the country search screen
        // with the same extras as the country row, so the choice returns through onSelectCountry.
        if (remindDialog == null) {
            remindDialog = NormalRemindDialog.getInstance(ProfileActivity.this).initDialog("").setTileAndContent("Hello! You haven’t selected a registration country yet. Please complete the information.", "").setClickButtonLabel(getString(R.string.cancel), "Complete Now").setClickListener(new NormalRemindDialog.OnDialogClickLisener() {
                @Override
                public void onConfirmClick() {
                    ARouter.getInstance().
                            build("/app/web/CountrySearchActivity").
                            withString(BaseCenterActivity.START_ACTIVITY_INTENT, "AIM_USER_REGISTER_ACTIVITY").
                            withBoolean(BaseCenterActivity.START_ACTIVITY_INTENT_BUNDLE2, true).
                            navigation();
                }
            });
        }
        remindDialog.show();
    }

    @Override
    public void showUpdateHeaderSucc(String headerUrl) {
        // Presenter callbacks may come from another thread, so view work is posted to the UI
        // thread.
        runOnUiThread(() -> {
            Logger.d("showUpdateHeaderPhotoSucc : %s", headerUrl);
            headImageView.update(headerUrl);
        });
        // Posted as sticky so a subscriber that registers later still receives it.
        EventBus.getDefault().postSticky(new VideoStatusChangeEvent());
    }

    @Override
    public void showUploadPhotoProgress(String progress) {
        runOnUiThread(() -> {
            // A value of exactly "0%" opens the progress view and any other value updates it, e.g.
            // "0%" then "45%".
            boolean bStart = progress.equals("0%");
            if (bStart) {
                showProgressView(progress);
            } else {
                updateProgresssView(progress);
            }
        });
    }

    @Override
    public void hideUploadPhotoProgress() {
        runOnUiThread(() -> {
            hideProgressView();
        });
    }

    @Override
    public void showUploadPhotoSucc(String imageUrl) {
        runOnUiThread(() -> {
            // Upload success starts a second request that sets the uploaded URL as the profile
            // header; its success arrives in showUpdateHeaderSucc.
            mPresenter.updateProfileHeader(imageUrl);
        });
    }

    @Override
    public void showUploadPhotoFailed(String errMsg) {
        runOnUiThread(() -> {
            ToastHelper.normal(errMsg);
        });
    }

    @Override
    public void showAgent(AgentInfoResponse.DataBean bean) {
        // With an agent, the avatar is visible and the name is left-aligned; showAgentFailed hides
        // the avatar and right-aligns a placeholder.
        agentImageView.setVisibility(View.VISIBLE);
        agentImageView.update(bean.getAVATAR(), bean.getNameEN());
        agentView.setText(bean.getNameEN());
        agentView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
    }

    @Override
    public void showAgentFailed() {
        agentImageView.setVisibility(View.GONE);
        agentView.setText(getString(R.string.label_no_personal_agent_yet));
        agentView.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
    }

    @Override
    public void showBindWhatsApp(boolean isConnected) {
        // An empty string clears the label when not connected.
        tvWhatsapp.setText(isConnected ? getString(R.string.label_connected) : "");
    }

    @Override
    public void showBinding(GetBindingResponse.Data data) {
        // Null data or an empty account list clears the label; WeChat and Messenger are checked
        // separately.
        if (null != data && !CommonUtils.listIsEmpty(data.getWxAccountList())) {
            tvWechat.setText(getString(R.string.label_connected));
        } else {
            tvWechat.setText("");
        }
        if (null != data && !CommonUtils.listIsEmpty(data.getMessengerAccountList())) {
            tv_messenger.setText(getString(R.string.label_connected));
        } else {
            tv_messenger.setText("");
        }

    }

    @Override
    public void showCountryList(List<CountryBean> countryBeans) {
        // The list is cached for later showMineInfo calls, and then the match that showMineInfo
        // deferred is done. userInfo is read without a null check, and showMineInfo sets it before
        // it requests the list.
        this.countryBeans = countryBeans;
        if (!TextUtils.isEmpty(userInfo.getCOUNTRY()) && userInfo.getCOUNTRY().length() < 3) {
            boolean isContain = false;
            for (CountryBean countryBean : this.countryBeans) {
                if (countryBean.getId().equalsIgnoreCase(userInfo.getCOUNTRY())) {
                    tvCountry.setText(countryBean.getNameEn());
                    isContain = true;
                    break;
                }
            }
            if (!isLoad && !isContain) {
                isLoad = true;
                showSetDialog();
            }
        }
    }

    @Override
    public void getDataSuccess() {

    }

    @Override
    public void getDataFail(String msg) {

    }

    /**
     * The integer given to EditProfileActivity differs per row (0, 4, 6, 7, 8, 10) and is read by
     * that activity. ProfileBindingActivity gets 2 for WeChat and 1 for Messenger.
     */
    public void onViewClicked(View view) {
        if (view.getId() == R.id.ll_name) {
            //编辑用户信息
            EditProfileActivity.startActivityInstance(this, 0, userInfo);
        } else if (view.getId() == R.id.ll_country) {
            //国家
            ARouter.getInstance().
                    build("/app/web/CountrySearchActivity").
                    withString(START_ACTIVITY_INTENT, "AIM_USER_REGISTER_ACTIVITY").
                    withBoolean(START_ACTIVITY_INTENT_BUNDLE2, true).
                    navigation();

        } else if (view.getId() == R.id.ll_whatsapp) {
            //绑定WhatsApp
            startActivity(new Intent(this, ProfileWhatsAppActivity.class));
        } else if (view.getId() == R.id.ll_facebook) {
            EditProfileActivity.startActivityInstance(this, 4, userInfo);
            //绑定Facebook
        } else if (view.getId() == R.id.ll_wechat) {
            //绑定微信
            ProfileBindingActivity.startActivityInstance(this, 2);
        } else if (view.getId() == R.id.ll_messenger) {
            //绑定messenger
            ProfileBindingActivity.startActivityInstance(this, 1);
        } else if (view.getId() == R.id.ll_twitter) {
            EditProfileActivity.startActivityInstance(this, 6, userInfo);

        } else if (view.getId() == R.id.ll_instagram) {
            EditProfileActivity.startActivityInstance(this, 7, userInfo);

        } else if (view.getId() == R.id.ll_address) {
            EditProfileActivity.startActivityInstance(this, 8, userInfo);

        } else if (view.getId() == R.id.ll_yourstorelink) {
            EditStoryLinkListActivity.startActivityInstance(this, userInfo);

        } else if (view.getId() == R.id.ll_website) {
            // The website row uses the forum editor, picked by its type string, rather than
            // EditProfileActivity.
            EditSingleForumUserInfoActivity.startActivityInstance(this, "FORUM_EDIT_PERSON_INFO_TYPE_WEB");

        } else if (view.getId() == R.id.ll_description) {
            EditShowActivity.startActivityInstance(this);

        } else if (view.getId() == R.id.ll_header) {
            showPickPhoto();
        } else if (view.getId() == R.id.lineLayout) {
            EditProfileActivity.startActivityInstance(this, 10, userInfo);
        }else if(view.getId()==R.id.ll_agent){
            SmartAgentActivity.startActivityInstanceForHuman(this);
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Paired with the unregister in onDetachedFromWindow. Because the subscription is sticky,
        // a SelectCountryEvent posted before registration is still delivered.
        EventBus.getDefault().register(this);
    }


    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onSelectCountry(SelectCountryEvent selectCountryEvent) {
        // Only events aimed at the registration flow are handled. Removing the sticky event stops
        // it from being delivered again on the next registration.
        if (selectCountryEvent.getAim().equals("AIM_USER_REGISTER_ACTIVITY")) {
            EventBus.getDefault().removeStickyEvent(selectCountryEvent);
            // The label updates at once and noFresh is set so the coming resume does not overwrite
            // the new country with a refetch before the save.
            if (selectCountryEvent.getBrand() != null && userInfo != null) {
                tvCountry.setText(selectCountryEvent.getBrand().getNameEn());
                noFresh = true;
                userInfo.setCOUNTRY(selectCountryEvent.getBrand().getId());
                EditMineInfoRequest.ContactIDBean contactIDBeanR = null;
                // CONTACT_ID is parsed as JSON after removing backslashes, e.g. {\"a\":1} becomes
                // {"a":1}. A blank or space-only value gives an empty bean. A parse failure also
                // gives an empty bean, and a warning tagged with the login name and the raw text
                // is sent to Sentry.
                if (!TextUtils.isEmpty(userInfo.getCONTACT_ID()) && !userInfo.getCONTACT_ID().replace(" ", "").equals("")) {
                    try {
                        contactIDBeanR = new Gson().fromJson(userInfo.getCONTACT_ID().replace("\\", ""), EditMineInfoRequest.ContactIDBean.class);
                    } catch (Exception e) {
                        contactIDBeanR = new EditMineInfoRequest.ContactIDBean();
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
                    contactIDBeanR = new EditMineInfoRequest.ContactIDBean();
                }
                // The save goes ahead in every branch, with whichever contact bean was produced
                // above.
                mPresenter.editMineInfo(userInfo, contactIDBeanR);
            }
        }
    }
    /**
     * 调用相册选择头像
     */
    private void showPickPhoto() {
        // The helper is created once and reused. The limit of 1 and the get(0) call mean a single
        // photo goes to updateHeaderPhoto.
        if (pickOnePhotoHelper == null) {
            pickOnePhotoHelper = PickMultiPhotoHelper.getInstance(this, resultPhots -> {
                if (resultPhots != null && resultPhots.size() > 0) {
                    mPresenter.updateHeaderPhoto(resultPhots.get(0));
                }
            }, 1);
            // 不自动压缩图片
            pickOnePhotoHelper.setbNeedAutoCompress(false);
        }
        pickOnePhotoHelper.pickOnePhoto();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results so the helper can receive the picker's result.
        if (pickOnePhotoHelper != null) {
            pickOnePhotoHelper.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The helper is released and dropped so a destroyed activity keeps no reference to it.
        if (pickOnePhotoHelper != null) {
            pickOnePhotoHelper.onDestory();
            pickOnePhotoHelper = null;
        }
    }

    @Override
    protected void setMultiLanguage() {
        super.setMultiLanguage();
        //Change Image
        mMLHelper.setStaticMultiLanguageText(
                mMLHelper.getMLP(R.id.changeImageLabelView, R.string.label_change_image, LanguageCodeConstants.label_change_image),
                mMLHelper.getMLP(R.id.nameLabelView, R.string.label_name, LanguageCodeConstants.label_name)
        );
    }
}
