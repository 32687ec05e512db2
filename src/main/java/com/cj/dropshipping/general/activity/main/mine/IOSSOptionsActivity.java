/*
 * Shows and edits an account's IOSS settings: three checkboxes choose one IOSS type, a picker
 * chooses a sub-type for the own and cj types, and a list shows configured entries that can be
 * edited or deleted. Data comes from mPresenter.getData() into showData, which stores it in
 * mDataInfo and redraws the checkboxes, the country counts and the list. User choices go to
 * mPresenter.updateMineIOSSProperty. The success callback stores the new values and reloads, while
 * the failure callback redraws from the unchanged mDataInfo. The picker's current choice lives in
 * the checkbox's view tag as a zero-based index, while the stored sub-type is that index plus one.
 */
package com.cj.dropshipping.general.activity.main.mine;

import android.content.Context;
import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.view.OptionsPickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cj.dropshipping.R;
import com.cj.dropshipping.dataCore.bean.pojo.user.MineIOSSInfoResponse;
import com.cj.dropshipping.general.mvp.contract.main.mine.IOSSSettingContract;
import com.cj.dropshipping.general.mvp.presenter.main.mine.IOSSOptionsPresenter;
import com.cj.dropshipping.utils.CommonUtils;
import com.cj.dropshipping.utils.StatusBarUtils;
import com.cj.dropshipping.utils.ViewUtils;
import moudle.cj.common.utils.view.CommonPopupWindow;
import com.cj.dropshipping.view.SourcingAddBelowView;
import com.cj.order.ui.dialog.BaseDialogViewHolder;
import com.cj.order.ui.dialog.CommonBaseDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import moudle.cj.common.base.activity.BaseActivity;
import moudle.cj.common.custom.divider.DividerDecoration;
import moudle.cj.common.custom.view.MaxHeightScrollView;
import moudle.cj.common.ui.dialog.NormalRemindDialog;
import moudle.cj.common.utils.DpPxUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the IOptionsView for IOSSOptionsPresenter: it forwards clicks to the presenter and
 * redraws itself from mDataInfo in the presenter's callbacks (showData, showSucc*, showFailed*,
 * showEnabelCountryList).
 */
public class IOSSOptionsActivity extends BaseActivity<IOSSOptionsPresenter> implements IOSSSettingContract.IOptionsView {

    /**
     * The own and cj checkboxes also carry a view tag holding the zero-based picker index;
     * setIOSSPropertyForView writes it and showUsedIOSSMethodPickView reads and updates it.
     */
    CheckBox cb_no_ioss;
    CheckBox cb_own_ioss;
    CheckBox cb_cj_ioss;
    ImageView iv_no_ioss;
    ImageView iv_own_ioss;
    ImageView iv_cj_ioss;
    ImageView iv_my_country_tips_icon;
    ImageView iv_add_my_ioss;

    TextView tv_my_ioss_country_tips;

    RecyclerView recyclerView;

    RelativeLayout normalContentView;

    /**
     * Set to an empty DataInfo in initEventAndData so getters work before the first load; showData
     * replaces it only with non-null data.
     */
    private MineIOSSInfoResponse.DataInfo mDataInfo;

    private ItemAdapter mAdapter;

    /**
     * Picker labels; the label at index i corresponds to sub-type i + 1.
     */
    private ArrayList<String> optionsArray;

    @Override
    protected int getLayoutId() {
        // Besides returning the layout, makes the status bar transparent and pads the content
        // bottom by the navigation bar height.
        StatusBarUtils.modifyStatusBarTransparent(this.getWindow());
        StatusBarUtils.setContentBottomPadding(this,DpPxUtils.dip2px(StatusBarUtils.getNavigationBarHeight(this)));
        return R.layout.activity_ioss_options;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registration is paired with the unregister in onDetachedFromWindow, so onEvent only
        // receives events while the window is attached; EventBus rejects a second register of the
        // same subscriber.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initEventAndData() {
        setTitle(getString(R.string.label_ioss_options));
        // Example: a 2000px usable screen with an 80px status bar and 74dp = 222px at density 3
        // gives 1698px; showCheckUsedIOSSDialog subtracts another 122dp from this.
        maxDialogHeight = DpPxUtils.getScreenHeightWithoutNavigationBar(this) - moudle.cj.common.utils.view.StatusBarUtils.getStatusHeight(this) - DpPxUtils.dip2px(this,74);
        // Copied into an ArrayList because the picker's setPicker takes a list.
        optionsArray = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.iossOptionsMethodArray)));
        cb_no_ioss= findViewById(R.id.cb_no_ioss);
        cb_own_ioss= findViewById(R.id.cb_own_ioss);
        cb_cj_ioss= findViewById(R.id.cb_cj_ioss);
        iv_no_ioss= findViewById(R.id.iv_no_ioss);
        iv_own_ioss= findViewById(R.id.iv_own_ioss);
        iv_cj_ioss= findViewById(R.id.iv_cj_ioss);
        iv_my_country_tips_icon= findViewById(R.id.iv_my_country_tips_icon);
        tv_my_ioss_country_tips= findViewById(R.id.tv_my_ioss_country_tips);
        iv_add_my_ioss= findViewById(R.id.iv_add_my_ioss);
        recyclerView= findViewById(R.id.recyclerView);
        normalContentView= findViewById(R.id.normalContentView);


        findViewById(R.id.ll_no_ioss).setOnClickListener(this::onViewClick);
        findViewById(R.id.ll_own_ioss).setOnClickListener(this::onViewClick);
        findViewById(R.id.ll_cj_ioss).setOnClickListener(this::onViewClick);
        iv_add_my_ioss.setOnClickListener(this::onViewClick);
        iv_my_country_tips_icon.setOnClickListener(this::onViewClick);
        iv_no_ioss.setOnClickListener(this::onViewClick);
        iv_own_ioss.setOnClickListener(this::onViewClick);
        iv_cj_ioss.setOnClickListener(this::onViewClick);

        // Placeholder so the calls below and early clicks do not meet a null mDataInfo.
        mDataInfo = new MineIOSSInfoResponse.DataInfo();
        initRecyclerView();
        // Shows zero counts until the first response arrives.
        setMyIOSSCountryNums(0,0);
        // The result comes back through showData, or not at all if the presenter fails.
        mPresenter.getData();
    }

    /**
     * Builds the linked text and then the unlinked text, choosing the plural string only when a
     * count is above 1, so a count of 0 uses the singular wording.
     */
    private void setMyIOSSCountryNums(int enableCountryNums,int disableCountryNums){
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(getString(enableCountryNums > 1 ? R.string.label_linked_countries:R.string.label_linked_country,enableCountryNums));
        String disbaleCountryStr = getString(disableCountryNums > 1 ? R.string.label_unlinked_countries:R.string.label_unlinked_country,disableCountryNums);
        spannableStringBuilder.append(disbaleCountryStr);
        // Colours only the last digits of the combined text. For disableCountryNums = 12, the last
        // 2 characters turn orange, which matches the number only if the unlinked string ends with
        // it.
        spannableStringBuilder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this,R.color.text_label_orange)), spannableStringBuilder.length()- String.valueOf(disableCountryNums).length(), spannableStringBuilder.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        tv_my_ioss_country_tips.setText(spannableStringBuilder);
        // The tips icon is the entry to the unlinked-country list, so it is hidden when nothing is
        // unlinked.
        iv_my_country_tips_icon.setVisibility(disableCountryNums > 0 ? View.VISIBLE:View.GONE);
    }

    private void initRecyclerView(){
        // Dividers are inset by 12dp and drawn only between rows, not before the first or after
        // the last.
        DividerDecoration dividerDecoration = DividerDecoration.newVerticalDividerWithMargin(this, DpPxUtils.dip2px(12),
                R.drawable.list_divider_white_1dp);
        dividerDecoration.setDrawFirst(false);
        dividerDecoration.setDrawLast(false);
        recyclerView.addItemDecoration(dividerDecoration);
        mAdapter = new ItemAdapter(new ArrayList<>(0));
        mAdapter.bindToRecyclerView(recyclerView);
        // Fires for the iv_edit child that ItemAdapter.convert registers. It opens an edit/delete
        // popup next to that icon.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            MineIOSSInfoResponse.DataInfo.ConfigurationListBean bean = mAdapter.getItem(position);
            if(bean != null){
                int[] locations = new int[2];
                // Screen coordinates of the tapped icon: [0] is x and [1] is y, used both for
                // placement and for choosing above or below.
                view.getLocationOnScreen(locations);
                CommonPopupWindow optionMenuPopupWindows = CommonPopupWindow.newBuilder()
                        .setView(R.layout.layout_ioss_option_edit_popup)
                        .setSize(DpPxUtils.dip2px(this,92), ViewGroup.LayoutParams.WRAP_CONTENT)
                        .setOutsideTouchable(true)
                        .setViewOnClickListener((popupWindow, popupView, resLayoutid) -> {
                            int popupWindowHeight = popupWindow.getHeight();
                            // Example: usable height 1800, icon at y 1500 and 60 tall leaves 240px
                            // below; a 300px popup then shows above. This must agree with the test
                            // at the showAtLocation call, or the arrow points the wrong way.
                            final boolean isShowBelow = (DpPxUtils.getScreenHeightWithoutNavigationBar(this) - locations[1] - view.getMeasuredHeight() > popupWindowHeight);

                            SourcingAddBelowView menuView = popupView.findViewById(R.id.sourcingAddBelowView);
                            // Places the arrow half the icon width plus 8dp from the popup's right
                            // edge, so it points at the icon centre; the flag flips its direction.
                            menuView.setMarginRightLength(view.getWidth() / 2 + DpPxUtils.dip2px(8), isShowBelow);
                            if(!isShowBelow){
                                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)menuView.getLayoutParams();
                                // When the popup opens above the icon, the arrow moves to the
                                // container's bottom so it sits next to the icon.
                                params.addRule(RelativeLayout.ALIGN_BOTTOM,R.id.container);
                                menuView.setLayoutParams(params);
                            }
                            popupView.findViewById(R.id.tv_edit).setOnClickListener(v -> {
                                popupWindow.dismiss();
                                // Type 0 means edit and type 1 means delete in
                                // clickItemOptionsMenu; the popup is dismissed first in both
                                // cases.
                                clickItemOptionsMenu(0,position,bean);
                            });

                            popupView.findViewById(R.id.tv_delete).setOnClickListener(v -> {
                                popupWindow.dismiss();
                                clickItemOptionsMenu(1,position,bean);
                            });
                        }).setBackgroundDarkEnable(false)
                        .build(this);

                int optionsWindowHeight = optionMenuPopupWindows.getHeight();
                if ((DpPxUtils.getScreenHeightWithoutNavigationBar(this) - locations[1] - view.getMeasuredHeight() > optionsWindowHeight)) {
                    // The popup's right edge sits 6dp left of the icon's right edge, with a 2dp
                    // vertical gap below the icon, or above it in the else branch.
                    optionMenuPopupWindows.showAtLocation(view, Gravity.NO_GRAVITY,
                            locations[0] + view.getMeasuredWidth() - optionMenuPopupWindows.getWidth() - DpPxUtils.dip2px(this, 6),
                            locations[1] + view.getMeasuredHeight() + DpPxUtils.dip2px(2));
                } else {
                    optionMenuPopupWindows.showAtLocation(view, Gravity.NO_GRAVITY,
                            locations[0] + view.getMeasuredWidth() - optionMenuPopupWindows.getWidth() - DpPxUtils.dip2px(this, 6),
                            locations[1] - optionMenuPopupWindows.getHeight() - DpPxUtils.dip2px(2));
                }
            }
        });

    }

    /**
     * Type 0 opens AddOrEditIOSSActivity with the bean. Any other type asks for confirmation
     * before mPresenter.delItem, whose success arrives in showSuccDelItem with the same position.
     */
    public void clickItemOptionsMenu(int clickType,int position,MineIOSSInfoResponse.DataInfo.ConfigurationListBean bean){
        if(clickType == 0){
            AddOrEditIOSSActivity.startInstanceActivity(this, bean);
        }else{
            NormalRemindDialog normalRemindDialog = new NormalRemindDialog(this);
            normalRemindDialog.initDialog(getString(R.string.label_del_ioss_dialog_content))
                    .setClickListener(()->{
                        mPresenter.delItem(position,bean);
                    }).show();
        }
    }

    /**
     * Each IOSS row click ticks its own checkbox and clears the other two before the server
     * confirms; showFailedMineIOSSProperty restores the ticks from mDataInfo if the update fails.
     */
    public void onViewClick(View view){
        if(view.getId() == R.id.ll_no_ioss){
            // Re-clicking an already selected no-IOSS row does nothing; otherwise the update is
            // sent at once with sub-type 0.
            if(!cb_no_ioss.isChecked()){
                cb_no_ioss.setChecked(!cb_no_ioss.isChecked());
                cb_own_ioss.setChecked(false);
                cb_cj_ioss.setChecked(false);
                mPresenter.updateMineIOSSProperty(mDataInfo.getId(), MineIOSSInfoResponse.DataInfo.IOSSType.NO_IOSS.getValue(),0);
            }
        }else if(view.getId() == R.id.ll_own_ioss){
            if(!cb_own_ioss.isChecked()){
                cb_no_ioss.setChecked(false);
                cb_cj_ioss.setChecked(false);
                cb_own_ioss.setChecked(!cb_own_ioss.isChecked());
            }
            // The picker opens even if this row was already checked, so the sub-type can be
            // changed; the update itself is sent when the picker is dismissed.
            showUsedIOSSMethodPickView(cb_own_ioss);
        }else if(view.getId() == R.id.ll_cj_ioss){
            if(!cb_cj_ioss.isChecked()){
                cb_no_ioss.setChecked(false);
                cb_own_ioss.setChecked(false);
                cb_cj_ioss.setChecked(!cb_cj_ioss.isChecked());
            }
            showUsedIOSSMethodPickView(cb_cj_ioss);
        }else if(view.getId() == R.id.iv_add_my_ioss){
            AddOrEditIOSSActivity.startInstanceActivity(this, null);
        }else if(view.getId() == R.id.iv_my_country_tips_icon){
            // The unlinked-country list is fetched only when there is at least one such country,
            // which is also when the icon is visible.
            if(mDataInfo != null && mDataInfo.getNonConfigTaxCountry() > 0){
                mPresenter.getUnlinkedCountryList();
            }
        }else if(view.getId() == R.id.iv_no_ioss){
            // Type 0 opens the tips dialog without its header title; only the unlinked-country
            // list uses -1.
            showCheckUsedIOSSDialog(0,getString(R.string.toast_check_no_ioss));
        }else if(view.getId() == R.id.iv_own_ioss){
            showCheckUsedIOSSDialog(0,getString(R.string.toast_check_own_ioss_id));
        }else if(view.getId() == R.id.iv_cj_ioss){
            showCheckUsedIOSSDialog(0,getString(R.string.toast_check_cj_ioss_id));

        }
    }

    @Override
    public void showData(MineIOSSInfoResponse.DataInfo data) {
        if(data != null){
            // On null data the previous mDataInfo is kept, and the view is still redrawn from it
            // below.
            mDataInfo = data;
        }
        setIOSSPropertyForView();
        setMyIOSSCountryNums(mDataInfo.getConfigTaxCountry(),mDataInfo.getNonConfigTaxCountry());
        // The add button shows only while some country has no configuration yet.
        iv_add_my_ioss.setVisibility(mDataInfo.getNonConfigTaxCountry() > 0 ? View.VISIBLE:View.GONE);
        mAdapter.setNewData(mDataInfo.getConfigurationList());
        // Hides the list when the new data is empty.
        showRVVisiable();
    }

    /**
     * Derives checkbox state only from mDataInfo.getIossType(). The checked one of own or cj gets
     * tag iossSubType - 1 clamped at 0; the other gets 0. Example: sub-type 2 gives tag 1, so the
     * picker opens on its second option; sub-type 0 gives tag 0.
     */
    private void setIOSSPropertyForView(){
        cb_no_ioss.setChecked(mDataInfo.getIossType() == MineIOSSInfoResponse.DataInfo.IOSSType.NO_IOSS.getValue());
        cb_own_ioss.setChecked(mDataInfo.getIossType() == MineIOSSInfoResponse.DataInfo.IOSSType.MY_IOSS.getValue());
        cb_cj_ioss.setChecked(mDataInfo.getIossType() == MineIOSSInfoResponse.DataInfo.IOSSType.CJ_IOSS.getValue());
        if(cb_own_ioss.isChecked()){
            cb_own_ioss.setTag(Math.max(0,mDataInfo.getIossSubType() -1 ));
        }else{
            cb_own_ioss.setTag(0);
        }
        if(cb_cj_ioss.isChecked()){
            cb_cj_ioss.setTag(Math.max(0,mDataInfo.getIossSubType() - 1));
        }else{
            cb_cj_ioss.setTag(0);
        }
    }

    @Override
    public void showEnabelCountryList(String disbaleCountrys) {
        // An empty or missing list opens nothing; -1 makes the dialog show its header title.
        if(!CommonUtils.strIsEmpty(disbaleCountrys)){
            showCheckUsedIOSSDialog(-1,disbaleCountrys);
        }
    }

    private int maxDialogHeight;
    /**
     * Bottom sheet with close and OK buttons that only dismiss it. The text scrolls inside a view
     * capped at maxDialogHeight minus 122dp when that is positive, with a minimum of 120dp.
     */
    private void showCheckUsedIOSSDialog(int callBackType,String desc){
       new CommonBaseDialog(this,R.layout.dialog_ioss_options_tips) {
           @Override
           public void convert(BaseDialogViewHolder holder) {
               holder.getView(R.id.img_close).setOnClickListener(v-> dismiss());
               holder.getView(R.id.btn_ok).setOnClickListener(v-> dismiss());
               MaxHeightScrollView scrollView = holder.getView(R.id.scollView);
               int height = maxDialogHeight - DpPxUtils.dip2px(122);
               if(height > 0){
                   scrollView.setmMaxHeight(height);
               }
               scrollView.invalidate();
               scrollView.setMinimumHeight(DpPxUtils.dip2px(120));
               if(callBackType == -1){
                   holder.setViewVisible(R.id.tv_header_title);
               }
               holder.setText(R.id.tv_content,desc);
           }
       }.fullWidth().setCanceledOnTouchOutside(false).setCancelAble(true)
               .setGravity(Gravity.BOTTOM).showDialog(R.style.PopupWindowAnimationSlideFromBottom);
    }

    @Override
    public void showSuccMineIOSSProperty(int iossType,int iossSubType) {
        // Stores the confirmed values first, so the redraw and any later picker comparison use
        // them before the reload returns.
        mDataInfo.setIossType(iossType);
        mDataInfo.setIossSubType(iossSubType);
        setIOSSPropertyForView();
        mPresenter.getData();
    }

    @Override
    public void showFailedMineIOSSProperty(int iossType,int iossSubType) {
        // mDataInfo was never changed for the attempt, so this redraw undoes the checkbox ticks
        // made in onViewClick.
        setIOSSPropertyForView();
    }

    /**
     * Runs on the main thread. Any non-null posted configuration bean triggers a full reload
     * rather than a local list change.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MineIOSSInfoResponse.DataInfo.ConfigurationListBean bean){
        if(bean != null){
            mPresenter.getData();
        }
    }

    private void showRVVisiable(){
        // Hides the list when the adapter has no rows, using CommonUtils.listIsEmpty.
        recyclerView.setVisibility(CommonUtils.listIsEmpty(mAdapter.getData()) ? View.GONE:View.VISIBLE);
    }

    @Override
    public void showSuccDelItem(int position) {
        // Position is checked because the list may have been replaced by a reload after the delete
        // began; an out-of-range index skips only the local removal.
        if(position >= 0 && position < mAdapter.getData().size()){
            mAdapter.remove(position);
        }
        if(CommonUtils.listIsEmpty(mAdapter.getData())){
            recyclerView.setVisibility(View.GONE);
        }
        // Reloads so the country counts and the add button reflect the deletion.
        mPresenter.getData();
    }

    /**
     * One row per configuration, showing its IOSS name. iv_edit is registered as a child-click
     * target so initRecyclerView's listener receives it.
     */
    public static class ItemAdapter extends BaseQuickAdapter<MineIOSSInfoResponse.DataInfo.ConfigurationListBean, BaseViewHolder> {

        public ItemAdapter(List<MineIOSSInfoResponse.DataInfo.ConfigurationListBean> list) {
            super(R.layout.adapter_my_ioss_options_item, list);
        }

        @Override
        protected void convert(BaseViewHolder helper, MineIOSSInfoResponse.DataInfo.ConfigurationListBean item) {
            if(item != null){
                helper.setText(R.id.tv_my_ioss_country_name,item.getIossName())
                        .addOnClickListener(R.id.iv_edit);
            }
        }
    }

    /**
     * Shared by the own and cj rows. The picker writes the chosen index into tagView's tag, and on
     * dismiss the type is taken from which checkbox was passed and the sub-type from the tag plus
     * one.
     */
    private void showUsedIOSSMethodPickView(View tagView){
        OptionsPickerView<String> pickerView = ViewUtils.getCustomPickerView(this, normalContentView,
                (options1, option2, option3, v) -> {
                    // 返回的分别是三个级别的选中位置
                    tagView.setTag(options1);
                });
        pickerView.setPicker(optionsArray);
        // A missing or non-integer tag starts at the first option; Math.max also guards against a
        // negative tag.
        int indexItem = Math.max(0,tagView.getTag() instanceof Integer ? ((Integer)tagView.getTag()).intValue():0);
        pickerView.setSelectOptions(indexItem);
        // Dismiss also runs when the picker closes without a choice. The tag is then unchanged,
        // but an update is still sent if the type differs, for example right after switching from
        // no IOSS.
        pickerView.setOnDismissListener(dialog -> {
            int curIOSSType = MineIOSSInfoResponse.DataInfo.IOSSType.MY_IOSS.getValue();
            if(tagView.getId() == R.id.cb_cj_ioss){
                curIOSSType = MineIOSSInfoResponse.DataInfo.IOSSType.CJ_IOSS.getValue();
            }
            int indexItemValue = 1 + (tagView.getTag() instanceof Integer ? ((Integer)tagView.getTag()).intValue():0);
            // Example: stored type MY_IOSS with sub-type 2 and a chosen index of 2 gives 3, which
            // differs, so an update is sent; choosing index 1 sends nothing.
            if(mDataInfo.getIossType() != curIOSSType || mDataInfo.getIossSubType() != indexItemValue){
               mPresenter.updateMineIOSSProperty(mDataInfo.getId(),curIOSSType,indexItemValue);
            }
        });
        pickerView.show();
    }

    /**
     * Carries no extras; the screen loads all of its data through the presenter in
     * initEventAndData.
     */
    public static void startInstanceActivity(Context activity){
        Intent intent = new Intent(activity,IOSSOptionsActivity.class);
        activity.startActivity(intent);
    }
}
