/*
 * Shows a paged list of forum users: either the people the current user follows or the current
 * user's followers, chosen by a string extra. The type is read before super.initEventAndData and
 * handed to the presenter and the adapter. It decides the title, the empty state, which user id a
 * row uses and what the status button does. In the following list the button offers unfollow, and
 * in the followers list it offers follow for rows whose status is 0. Both dialogs store the tapped
 * position in mineSelectPosition and call presenter.attentionPerson. The presenter reports back
 * through showAttentionChangedSucceedView with a user id, which removes that row or marks it
 * followed.
 */
package com.cj.dropshipping.general.activity.forum.mine;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cj.dropshipping.R;
import com.cj.dropshipping.dataCore.adapter.AttentionAdapter;
import com.cj.dropshipping.general.mvp.contract.forum.mine.MineAttentionContract;
import com.cj.dropshipping.general.mvp.presenter.forum.mine.MineAttentionAppPresenter;
import com.cj.dropshipping.utils.StatusBarUtils;

import java.util.ArrayList;

import moudle.cj.common.base.activity.BaseRefreshActivity;
import moudle.cj.common.ui.dialog.NormalRemindDialog;
import moudle.cj.common.utils.DpPxUtils;
import moudle.cj.common.utils.ToastHelper;

/**
 * 我关注的/关注我的
 */
public class AttentionActivity extends BaseRefreshActivity<MineAttentionAppPresenter> implements MineAttentionContract.View {

    /**
     * Values passed in the START_ACTIVITY_INTENT extra; any other value, including null, is
     * handled as the followers list.
     */
    public static final String ATTENTION_TYPE_MINE_ATTENTION = "ATTENTION_TYPE_MINE_ATTENTION";
    public static final String ATTENTION_TYPE_MINE_FANS = "ATTENTION_TYPE_MINE_FANS";
    //这里代表着我的关注、我的粉丝
    private String type;
    /**
     * Created in getAdapt, which must already have run by the time initEventAndData attaches the
     * child click listener.
     */
    private AttentionAdapter adapt;
    private NormalRemindDialog attentionDialog;
    private NormalRemindDialog unAttentionDialog;
    //目的：进行数据处理
    private int mineSelectPosition;

    @Override
    protected int getLayoutId(){
        StatusBarUtils.setContentBottomPadding(this, DpPxUtils.dip2px(StatusBarUtils.getNavigationBarHeight(this)));
        return R.layout.activity_attention;
    }

    @Override
    protected void initEventAndData(){
        // Read before super.initEventAndData so that getAdapt, which passes type to the adapter,
        // sees the value.
        type = getIntent().getStringExtra(START_ACTIVITY_INTENT);
        super.initEventAndData();
        // The presenter needs the type before initViews triggers the first refresh.
        mPresenter.setType(type);
        if (ATTENTION_TYPE_MINE_ATTENTION.equals(type)){
            setNormalTitle(getResources().getString(R.string.title_forum_mine_attention));
            setEmptyTextView(R.string.forum_no_user_following);
            setEmptyImageView(R.mipmap.bg_no_subscribe);
        }else{
            setNormalTitle(getResources().getString(R.string.title_forum_mine_be_attention));
            setEmptyTextView(R.string.forum_no_followers);
            setEmptyImageView(R.mipmap.bg_no_subscribe);
        }
        initViews();
        adapt.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position){
                if (view.getId() == R.id.tv_states){
                    if (ATTENTION_TYPE_MINE_ATTENTION.equals(type)){
                        //取消关注
                        showUnAttentionDialog(position);
                    }else{
                        //关注
                        if (adapt.getItem(position).getFollow_status() == 0){
                            showAttentionDialog(position);
                        }else{
                            ToastHelper.warningWithicon(getString(R.string.forum_attention_already_follow));
                        }
                    }
                }else if (view.getId() == R.id.personHeadView){
                    if (ATTENTION_TYPE_MINE_ATTENTION.equals(type)){
                        // In the following list the other user is in follow_user_id, in the
                        // followers list in user_id.
                        ForumMineActivity.startActivityInstance(AttentionActivity.this, adapt.getItem(position).getFollow_user_id(), true);
                    }else{
                        ForumMineActivity.startActivityInstance(AttentionActivity.this, adapt.getItem(position).getUser_id(), true);
                    }
                }
            }
        });
    }

    /**
     * 取消关注
     *
     * @param position
     */
    private void showUnAttentionDialog(int position){
        mineSelectPosition = position;
        // Bails out when the item or its name is null, because the name is formatted into the
        // dialog text.
        if (adapt.getItem(mineSelectPosition) == null || adapt.getItem(mineSelectPosition).getName() == null){
            return;
        }
        unAttentionDialog = new NormalRemindDialog(this).initDialog(getString(R.string.forum_attention_not_follow, adapt.getItem(mineSelectPosition).getName()))
                .setClickListener(new NormalRemindDialog.OnDialogClickLisener() {
                    @Override
                    public void onConfirmClick(){
                        // The list can change while the dialog is open, so the stored position is
                        // re-checked against the current size.
                        if (mineSelectPosition < adapt.getData().size()){
                            // false asks the presenter to unfollow the user in follow_user_id.
                            mPresenter.attentionPerson(adapt.getItem(mineSelectPosition).getFollow_user_id(), false);
                        }
                    }
                });
        unAttentionDialog.show();
    }

    /**
     * 关注
     *
     * @param position
     */
    private void showAttentionDialog(int position){
        mineSelectPosition = position;
        if (adapt.getItem(mineSelectPosition) == null || adapt.getItem(mineSelectPosition).getName() == null){
            return;
        }
        attentionDialog = new NormalRemindDialog(this).initDialog(getString(R.string.forum_attention_follow_other, adapt.getItem(mineSelectPosition).getName()))
                .setClickListener(new NormalRemindDialog.OnDialogClickLisener() {
                    @Override
                    public void onConfirmClick(){
                        if (mineSelectPosition < adapt.getData().size()){
                            // true asks the presenter to follow the user in user_id.
                            mPresenter.attentionPerson(adapt.getItem(mineSelectPosition).getUser_id(), true);
                        }
                    }
                });
        attentionDialog.show();
    }


    @Override
    public void showAttentionChangedSucceedView(String followUserId){
        // Scans the rows for the id the presenter returned and stops at the first match. In the
        // following list the row is removed. In the followers list its status is set to 39, which
        // is nonzero, so a later tap shows the already-following toast.
        for (int i = 0; i < adapt.getData().size(); i++){
            if (ATTENTION_TYPE_MINE_ATTENTION.equals(type)){
                if (followUserId.equals(adapt.getItem(i).getFollow_user_id())){
                    ToastHelper.successWithicon(getString(R.string.forum_attention_already_not_follow, adapt.getItem(i).getName()));
                    adapt.remove(i);
                    return;
                }
            }else{
                if (followUserId.equals(adapt.getItem(i).getUser_id())){
                    ToastHelper.successWithicon(getString(R.string.toast_following_success));
                    adapt.getItem(i).setFollow_status(39);
                    adapt.notifyItemChanged(i);
                    return;
                }
            }
        }
    }

    private void initViews(){
        // Loads the first page as soon as the screen opens.
        getReFreshData();
    }

    public static void startActivityInstance(Activity activity, String type){
        Intent detailIntent = new Intent(activity, AttentionActivity.class).putExtra(START_ACTIVITY_INTENT, type);
        activity.startActivity(detailIntent);
    }

    @Override
    public BaseQuickAdapter getAdapt(){
        // A new adapter is built on each call and stored in adapt, which replaces any earlier one.
        adapt = new AttentionAdapter(new ArrayList<>());
        adapt.setType(type);
        return adapt;
    }

    @Override
    protected void getReFreshData(){
        mPresenter.getReFreshData();
    }

    @Override
    public void getLoadMoreData(){
        mPresenter.getLoadMoreData();
    }

}
