/*
 * Collects a forum first and last name plus a set of followed topics before the user enters the
 * forum. initEventAndData binds the views, wires the login and back buttons, posts a forum-status
 * reload event over EventBus, then asks the presenter for topics. The presenter answers through
 * showTopicListView, which fills the adapter. Tapping a topic flips its follow flag in place.
 * onLogin joins the flagged topic ids into a comma string and sends it with the trimmed names to
 * the presenter. On success a sticky event is posted and the screen closes, and onDestroy disposes
 * the text-watching subscription.
 */
package com.cj.dropshipping.general.activity.forum.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cj.accountmoudle.dataCore.UserDataManager;
import com.cj.accountmoudle.dataCore.bean.event.ForumStatusChangeNeedReloadEvent;
import com.cj.dropshipping.R;
import com.cj.dropshipping.dataCore.adapter.LoginTopicAdapter;
import com.cj.dropshipping.dataCore.bean.events.ForumLoginAttentionEvent;
import com.cj.dropshipping.dataCore.bean.pojo.forum.ForumTopicBean;
import com.cj.dropshipping.general.mvp.contract.forum.login.ForumLoginGuideContract;
import com.cj.dropshipping.general.mvp.presenter.forum.login.ForumLoginGuideAppPresenter;
import com.cj.dropshipping.utils.CommonUtils;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.jakewharton.rxbinding2.widget.RxTextView;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import moudle.cj.common.NoDoubleClickViewListener;
import moudle.cj.common.base.activity.BaseWithErrorViewActivity;
import moudle.cj.common.ui.helper.ClearEditTextHelper;
import moudle.cj.common.utils.ToastHelper;

import org.greenrobot.eventbus.EventBus;

/**
 * 论坛登陆引导页
 */
public class ForumLoginGuideActivity extends BaseWithErrorViewActivity<ForumLoginGuideAppPresenter> implements ForumLoginGuideContract.View {

    /**
     * Looked up with findViewById in initEventAndData, so these stay null until that method has
     * run.
     */
    EditText firstNameInputView;
    EditText lastNameInputView;
    TextView loginView;
    ImageView clearFirstNameInputView;
    ImageView clearLastNameInputView;
    RecyclerView loginTopicRecyclerView;
    /**
     * The adapter's data list is the only record of which topics are followed; getSelectCount
     * reads the flags straight from it.
     */
    private LoginTopicAdapter loginTopicAdapter;
    /**
     * Only the first-name helper is kept in a field; the last-name helper is created and
     * initialised but not stored.
     */
    private ClearEditTextHelper nickNameInputHelper;
    /**
     * Held so onDestroy can dispose the combined text-change stream that enables the login button.
     */
    private Disposable nextDisposable;

    @Override
    protected boolean getIsNeedFixThemeBar(){
        return false;
    }

    @Override
    protected boolean getIsNeedStatusBarShade(){
        return true;
    }

    @Override
    protected int getLayoutId(){
        return R.layout.activity_login_guide;
    }

    @Override
    protected void initEventAndData(){
        firstNameInputView = findViewById(R.id.firstNameInputView);
        lastNameInputView = findViewById(R.id.lastNameInputView);
        loginView = findViewById(R.id.loginView);
        clearFirstNameInputView = findViewById(R.id.clearFirstNameInputView);
        clearLastNameInputView = findViewById(R.id.clearLastNameInputView);
        loginTopicRecyclerView = findViewById(R.id.loginTopicRecyclerView);
        // Login goes through the common NoDoubleClickViewListener and its onNoDoubleClick, unlike
        // the back button, which uses a plain lambda.
        findViewById(R.id.loginView).setOnClickListener(new NoDoubleClickViewListener() {
            @Override
            protected void onNoDoubleClick(View v){
                onLogin();
            }
        });
        findViewById(R.id.backView).setOnClickListener(v -> onBack());
        initViews();
        // Posted before the topic request so that other subscribers to
        // ForumStatusChangeNeedReloadEvent can refresh their own forum state.
        EventBus.getDefault().post(new ForumStatusChangeNeedReloadEvent());
        // reload is an override, so the base class can call it again to refetch the topic list.
        reload();
    }

    @Override
    public void reload(){
        mPresenter.getTopicList();
    }

    private void initViews(){
        // The helpers are initialised before the stored names are filled in below.
        nickNameInputHelper = ClearEditTextHelper.getInstance(firstNameInputView, clearFirstNameInputView).init();
        ClearEditTextHelper.getInstance(lastNameInputView, clearLastNameInputView).init();
        // With no user info the name fields stay empty and the login button stays disabled.
        if (UserDataManager.instance().getUserInfo() != null){
            setNoneTextLabel(firstNameInputView, UserDataManager.instance().getUserInfo().getForumFirstName());
            setNoneTextLabel(lastNameInputView, UserDataManager.instance().getUserInfo().getForumLastName());
        }
        // Hidden after prefilling, so the clear icons start hidden even when names were filled in.
        clearFirstNameInputView.setVisibility(View.GONE);
        clearLastNameInputView.setVisibility(View.GONE);
        // combineLatest emits only once both fields have emitted, and RxTextView.textChanges emits
        // the current text on subscribe, so the button state is set at once; for example "Ann" and
        // "" give false and the button is disabled.
        nextDisposable = Observable.combineLatest(RxTextView.textChanges(firstNameInputView), RxTextView.textChanges(lastNameInputView), (CharSequence nickName, CharSequence userName) ->
                    !CommonUtils.strIsEmpty(nickName) && !CommonUtils.strIsEmpty(userName)
                ).subscribe(aBoolean -> loginView.setEnabled(aBoolean));
        // Starts empty; showTopicListView replaces the list once the presenter returns topics.
        loginTopicAdapter = new LoginTopicAdapter(new ArrayList<>());
        // Topics are laid out as chips that wrap onto new rows.
        loginTopicRecyclerView.setLayoutManager(newFlexboxLayoutManager(this));
        loginTopicAdapter.bindToRecyclerView(loginTopicRecyclerView);
        loginTopicAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position){
                // The follow flag is flipped on the bean in the adapter's data, not through the
                // presenter, and only that row is redrawn.
                loginTopicAdapter.getItem(position).setIsfollow(!loginTopicAdapter.getItem(position).isfollow());
                loginTopicAdapter.notifyItemChanged(position);
            }
        });
    }

    private FlexboxLayoutManager newFlexboxLayoutManager(Context context){
        FlexboxLayoutManager fl = new FlexboxLayoutManager(context);
        fl.setFlexWrap(FlexWrap.WRAP);
        fl.setFlexDirection(FlexDirection.ROW);
        fl.setJustifyContent(JustifyContent.FLEX_START);
        return fl;
    }

    /**
     * 登陆
     */
    public void onLogin(){
        // Both names are trimmed here, so input made only of spaces is rejected by the checks
        // below.
        String firstName = firstNameInputView.getText().toString().trim();
        String lastName = lastNameInputView.getText().toString().trim();
        if (TextUtils.isEmpty(firstName)){
            ToastHelper.warningWithicon(getString(R.string.toast_maybe_you_need_a_first_name));
            return;
        }
        if (TextUtils.isEmpty(lastName)){
            ToastHelper.warningWithicon(getString(R.string.toast_maybe_you_need_a_last_name));
            return;
        }
        // Despite its name this holds the joined topic ids, not a count; an empty string means
        // nothing is followed and triggers the warning.
        String selectCount = getSelectCount();
        if (TextUtils.isEmpty(selectCount)){
            ToastHelper.warningWithicon(getString(R.string.forum_main_topic_edit_least_one));
            return;
        }
        mPresenter.initMineLoginAttentionTopic(firstName, lastName, selectCount);
    }

    /**
     * 获取选中关注的topic
     */
    private String getSelectCount(){
        // Ids are joined by concatenation: the first followed id is appended bare and later ones
        // with a leading comma, so beans followed with ids 3 and 7 give "3,7".
        String attentionTopicId = "";
        for (ForumTopicBean.DataBean dataBean : loginTopicAdapter.getData()){
            if (dataBean.isfollow()){
                if (TextUtils.isEmpty(attentionTopicId)){
                    attentionTopicId += dataBean.getId();
                }else{
                    attentionTopicId += "," + dataBean.getId();
                }
            }
        }
        return attentionTopicId;
    }

    public void onBack(){
        onBackPressed();
    }

    /**
     * No extras are passed; the screen loads everything itself.
     */
    public static void startActivityInstance(Activity activity){
        Intent detailIntent = new Intent(activity, ForumLoginGuideActivity.class);
        activity.startActivity(detailIntent);
    }

    @Override
    public void showTopicListView(List<ForumTopicBean.DataBean> dataBeans){
        // Replaces the whole list, so any follow toggles made on the previous data are lost.
        loginTopicAdapter.setNewData(dataBeans);
    }

    @Override
    public void showAttentionTopicSucceedView(){
        ForumLoginAttentionEvent forumLoginAttentionEvent = new ForumLoginAttentionEvent();
        // Posted sticky so that a subscriber registered after this screen finishes still receives
        // the result string.
        forumLoginAttentionEvent.setResult("RESULT_NEED_RE_LOGIN");
        EventBus.getDefault().postSticky(forumLoginAttentionEvent);
        finish();
    }

    @Override
    protected void onDestroy(){
        super.onDestroy();
        // The null check covers a destroy that happens before initViews created the subscription.
        if (nextDisposable != null && !nextDisposable.isDisposed()){
            nextDisposable.dispose();
        }
    }
}
