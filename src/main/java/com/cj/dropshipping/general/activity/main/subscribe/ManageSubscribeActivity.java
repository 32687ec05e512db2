/*
 * Lets the user pick one of two buttons, cancel or confirm, for their own subscription, and acts
 * on the pick. initEventAndData registers with EventBus and asks the presenter for the current
 * status, which showMineSubscribeStatus turns into the highlighted button and the bSelectConfirm
 * flag; taps in onChangeSubscribeStatus change the same flag. onDone then sends a cancel request
 * or opens ManageSubscribeCategoryActivity. onBack weighs the status, the flag and any category
 * list from a sticky event to choose a dialog or a plain finish.
 */
package com.cj.dropshipping.general.activity.main.subscribe;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.cj.dropshipping.R;
import com.cj.dropshipping.dataCore.bean.events.ChangeMineSubscribeCategoryEvent;
import com.cj.dropshipping.dataCore.bean.pojo.product.subscribe.SubscribeMineTypeBean;
import com.cj.dropshipping.general.mvp.contract.main.subscribe.SubscribeManagerContract;
import com.cj.dropshipping.general.mvp.presenter.main.subscribe.SubscribeManagerAppPresenter;

import java.util.List;

import moudle.cj.common.base.activity.BaseWithErrorViewActivity;
import moudle.cj.common.ui.dialog.NormalRemindDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Deprecated
public class ManageSubscribeActivity extends BaseWithErrorViewActivity<SubscribeManagerAppPresenter> implements SubscribeManagerContract.View{

    /**
     * Value held until a status arrives; while it stands, onBack closes the screen without any
     * dialog.
     */
    private static final int ERROR_STATUS = -99;


    TextView cancelSubscribeView;
    TextView confirmSubscribeView;
    TextView doneView;
    TextView titleView;
    private boolean bSelectConfirm;
    /**
     * Filled only by the sticky ChangeMineSubscribeCategoryEvent, so it stays null if none is
     * posted; onBack checks index 0 apart from the rest.
     */
    private List<SubscribeMineTypeBean.ResultBean> subscribeTypeList;
    /**
     * Built once and reused; every back path sets its own title, content and click listener before
     * showing it.
     */
    private NormalRemindDialog backDialog;
    private int REQUEST_CODE_MANAGE_SUBSCRIBE_CATEGORY_ACTIVITY = 0x115;
    private int mineSubscribeStatus = ERROR_STATUS;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_manage_subscribe;
    }

    @Override
    protected void initEventAndData() {
        super.initEventAndData();
        // Registering here delivers any sticky event already posted, so the category list can
        // arrive before the user acts; onDestroy unregisters.
        EventBus.getDefault().register(this);
        mPresenter.getMineSubscribeStatus();
        setNoneTextLabel(titleView, getString(R.string.title_manage_subscription));
        backDialog = new NormalRemindDialog(this).initDialog("");
    }

    @Override
    public void reload() {
        mPresenter.getMineSubscribeStatus();
    }

    @Override
    public void showMineSubscribeStatus(int status) {
        // Kept raw before the switch, so onBack can still tell 0 apart from other statuses that
        // share the default case.
        mineSubscribeStatus = status;
        // Status 1 highlights cancel, and 2 highlights confirm with the done view labelled Next;
        // any other status highlights neither button and hides the done view.
        switch (status){

            case 1:
                bSelectConfirm = false;
                cancelSubscribeView.setBackgroundResource(R.drawable.subscribe_button_select);
                confirmSubscribeView.setBackgroundResource(R.drawable.subscribe_button_un_select);
                doneView.setVisibility(View.VISIBLE);
                break;
            case 2:
                bSelectConfirm = true;
                doneView.setText(getString(R.string.label_next));
                cancelSubscribeView.setBackgroundResource(R.drawable.subscribe_button_un_select);
                confirmSubscribeView.setBackgroundResource(R.drawable.subscribe_button_select);
                doneView.setVisibility(View.VISIBLE);
                break;
            default:
                bSelectConfirm = false;
                cancelSubscribeView.setBackgroundResource(R.drawable.subscribe_button_un_select);
                confirmSubscribeView.setBackgroundResource(R.drawable.subscribe_button_un_select);
                doneView.setVisibility(View.GONE);
                break;

        }


    }

    @Override
    public void showCancelSubscribeSucceed() {
        finish();
    }

    @Override
    public void showChangeMineSubscribeCategorySucceedView() {

        finish();
    }


    /**
     * Click handler shared by both buttons: confirmSubscribeView picks confirm and any other view
     * picks cancel. The done view reads Next for confirm, which leads to another screen, and Done
     * for cancel.
     */
    public void onChangeSubscribeStatus(View view){
        doneView.setVisibility(View.VISIBLE);
        if(view.getId() == R.id.confirmSubscribeView){
            bSelectConfirm = true;
            doneView.setText(getString(R.string.label_next));
            cancelSubscribeView.setBackgroundResource(R.drawable.subscribe_button_un_select);
            confirmSubscribeView.setBackgroundResource(R.drawable.subscribe_button_select);
        }else {

            bSelectConfirm = false;
            doneView.setText(getString(R.string.label_done));

            cancelSubscribeView.setBackgroundResource(R.drawable.subscribe_button_select);
            confirmSubscribeView.setBackgroundResource(R.drawable.subscribe_button_un_select);
        }
    }


    /**
     * With confirm selected (the button reads Next) this opens the category screen, whose result
     * onActivityResult handles; the cancel choice sends the cancel request.
     */
    public void onDone(){
        if(!bSelectConfirm){

            mPresenter.cancelSubscribe();
        } else {
            startActivityForResult(new Intent(this, ManageSubscribeCategoryActivity.class), REQUEST_CODE_MANAGE_SUBSCRIBE_CATEGORY_ACTIVITY);
        }
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the category screen's success code closes this screen; backing out of that screen
        // leaves this one open.
        if(requestCode == REQUEST_CODE_MANAGE_SUBSCRIBE_CATEGORY_ACTIVITY){

            if(resultCode == ManageSubscribeCategoryActivity.ACTIVITY_RESULT_CODE_CHANGE_MINE_SUBSCRIBE_CATEGORY_SUCCEED){
                finish();
            }
        }
    }

    /**
     * Sticky so a list posted before registration still arrives; removing it at once keeps a later
     * instance of this screen from receiving it again.
     */
    @Subscribe(sticky = true,threadMode = ThreadMode.MAIN)
    public void Event(ChangeMineSubscribeCategoryEvent event) {
        subscribeTypeList = event.getSubscribeTypeList();
        EventBus.getDefault().removeStickyEvent(event);

    }



    /**
     * With confirm chosen and a list present, either a pick at index 0 or nothing else picked
     * leads to the save-all dialog, and any other mix asks to save the list as is. With confirm
     * chosen and no list, status 1 or 0 leads to the save-all dialog and other statuses just
     * close. With cancel chosen, status 2 asks before cancelling; otherwise the screen closes.
     */
    public void onBack() {

        if(mineSubscribeStatus == ERROR_STATUS){
            finish();
            return;
        }

        if(bSelectConfirm){
            if(subscribeTypeList != null && subscribeTypeList.size() > 0){
                boolean bAllNotSelect = true;

                // Starts at 1 to leave index 0 out. Example: [unpicked, A unpicked, B picked] sets
                // bAllNotSelect false, so with index 0 unpicked the plain save dialog opens.
                for (int i = 1; i < subscribeTypeList.size(); i++){
                    if(subscribeTypeList.get(i).isbSelect()){
                        bAllNotSelect = false;
                    }

                }

                if(subscribeTypeList.get(0).isbSelect() || bAllNotSelect){
                    openAllSubscribeCategory();
                }else {
                    backDialog.setTileAndContent(getString(R.string.title_do_you_want_to_save_the_change), "")
                            .setClickListener(new NormalRemindDialog.OnDialogClickLisener() {
                                @Override
                                public void onConfirmClick() {

                                    mPresenter.postMineSubscribeTypeList(subscribeTypeList);
                                }
                            }).show();
                }
            }else {
                if(mineSubscribeStatus == 1 || mineSubscribeStatus == 0){
                    openAllSubscribeCategory();
                }else {
                    finish();
                }
            }
        }else {
            if(mineSubscribeStatus == 2){
                backDialog.setTileAndContent(getString(R.string.title_do_you_want_to_save_the_change), "")
                        .setClickListener(new NormalRemindDialog.OnDialogClickLisener() {
                            @Override
                            public void onConfirmClick() {

                                mPresenter.cancelSubscribe();
                            }
                        }).show();
            }else {

                finish();
            }

        }
    }

    /**
     * Confirming sends subscribeTypeList through the presenter's all-categories call, even when
     * the list is null.
     */
    private void openAllSubscribeCategory() {


        backDialog.setTileAndContent(getString(R.string.title_do_you_want_to_save_the_change), getString(R.string.label_after_saving_we_will_push_according_to_all_categories_by_default))
                .setClickListener(new NormalRemindDialog.OnDialogClickLisener() {
                    @Override
                    public void onConfirmClick() {
                        //All
                        mPresenter.postMineSubscribeTypeListWithAll(subscribeTypeList);
                    }
                }).show();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
