/*
 * Shows one shop's shipping-method mapping rows and lets the user add rows locally, edit each
 * row's text field, pick a logistics way in SelectedCJShippingMapActivity, delete rows and save.
 * The shop comes from the start intent, and its id keys every presenter request. ItemAdapter holds
 * the rows, and each row's typed value decides whether it needs validation and saving. Presenter
 * callbacks (showSuccDel, showSuccSaved, showDiffUpdate, showUpdateItemByCJLogistics) write
 * results back into the adapter. The adapter's pending rows, together with dataHasRemove, decide
 * whether leaving the screen asks to save first.
 */
package com.cj.dropshipping.general.activity.main.authorization;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.recyclerview.widget.DiffUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cj.dropshipping.R;
import com.cj.dropshipping.dataCore.bean.pojo.product.store.AuthorizationShopBean;
import com.cj.dropshipping.dataCore.bean.pojo.user.auth.UserCJShippingMethodRepsonse;
import com.cj.dropshipping.dataCore.bean.pojo.user.auth.UserShippingMethodMappingResponse.DataBean;
import com.cj.dropshipping.general.mvp.contract.main.mine.authorization.AuthorizationContract;
import com.cj.dropshipping.general.mvp.presenter.main.mine.authorization.ShippingMethodSettingPresenter;
import com.cj.dropshipping.utils.ViewUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import moudle.cj.common.base.activity.BaseRefreshActivity;
import moudle.cj.common.custom.divider.DividerDecoration;
import moudle.cj.common.custom.view.NewLeftSlideView;
import moudle.cj.common.ui.dialog.NormalRemindDialog;
import moudle.cj.common.utils.CommonUtils;
import moudle.cj.common.utils.DpPxUtils;
import moudle.cj.common.utils.ToastHelper;
import moudle.cj.common.utils.WordUtils;
import moudle.cj.common.utils.view.StatusBarUtils;

/**
 * Description: 用户物流方式设置界面
 */
public class UserShippingMethodSettingsActivity extends BaseRefreshActivity<ShippingMethodSettingPresenter>
        implements AuthorizationContract.ShippingMethodSettingView {
    /**
     * Passed as keyAction through doSave to the presenter and back into showSuccSaved; when it
     * matches, a finished save also closes the screen.
     */
    private static final String KEY_BACK = "BACK";
    /**
     * Matched in onActivityResult to recognise the result returned by
     * SelectedCJShippingMapActivity.
     */
    private static final int REQUEST_CODE_CJ_METHOD = 0x39C;
    /**
     * Read from the start intent in initEventAndData; getReFreshData, delete and save all use its
     * id.
     */
    private AuthorizationShopBean.ResultBean.RootBean mShopInfo;
    private ItemAdapter mAdapter;
    /**
     * Set only after a confirmed server delete and cleared when a save succeeds, so back press
     * still offers to save when the remaining rows are unchanged.
     */
    private boolean dataHasRemove = false;
    Button saveBtn;


    @Override
    protected int getLayoutId() {
        StatusBarUtils.modifyStatusBarTransparent(getWindow());//设置全屏了
        // Bottom padding is the navigation bar height run through dip2px, applied because the
        // window was made full screen on the line above.
        StatusBarUtils.setContentBottomPadding(this, DpPxUtils.dip2px(StatusBarUtils.getNavigationBarHeight(this)));
        return R.layout.activity_user_shipping_method_settings;
    }

    @Override
    protected void initEventAndData() {
        super.initEventAndData();
        setTitleRightIcon(R.mipmap.ic_add_white);
        setNoneTextLabel(R.id.titleView, getString(R.string.label_shipping_method_setting));
        Intent intent = getIntent();
        // Must be assigned before autoRefresh below, since the refresh calls getReFreshData, which
        // reads mShopInfo.getId().
        mShopInfo = intent.getParcelableExtra(START_ACTIVITY_INTENT_BUNDLE);
        saveBtn = findViewById(R.id.btn_save);
        findViewById(R.id.backView).setOnClickListener(v -> onBackClick());
        saveBtn.setOnClickListener(view -> onSaveBtnClick());
        setEmptyImageView(R.mipmap.bg_no_user_shipping_mapping);
        setEmptyTextView(R.string.label_no_shipping_method_settings);
        // The whole mapping list loads in one request; getLoadMoreData does nothing.
        enableLoadMore(false);
        autoRefresh();
    }

    @Override
    protected void initRecyclerView() {
        DividerDecoration itemDecoration = DividerDecoration.newVerticalDividerWithMargin(this, 0, R.drawable.list_divider_transparent_h_12dp);
        itemDecoration.setDrawFirst(false);
        // Spacing is drawn below the last row but not above the first.
        itemDecoration.setDrawLast(true);
        mRecyclerView.addItemDecoration(itemDecoration);
        super.initRecyclerView();
    }

    @Override
    public BaseQuickAdapter getAdapt() {
        // Delete callback: a row with no server id and both fields blank is removed locally with
        // no request; any other row asks for confirmation, then the presenter deletes it by shop
        // id and row id and reports back through showSuccDel with the same position.
        mAdapter = new ItemAdapter(new ArrayList<>(), position -> {
            if (mAdapter.isNewItemAndEmptyData(position)) {
                mAdapter.remove(position);
                updateRv();
            } else {
                //确认删除当前Shipping Method底包配置吗
                new NormalRemindDialog(this).initDialog("")
                        .setTileAndContent(getString(R.string.label_title_are_u_sure_to_del_shipping_mapping)
                                , getString(R.string.label_content_are_u_sure_to_del_shipping_mapping))
                        .setContentTextColorAndSize(R.color.text_label_gray, 12)
                        .setClickButtonLabel(getString(R.string.label_cancel), getString(R.string.label_delete))
                        .setClickListener(() -> {
                            // The row is read again when the user confirms; if the position is no
                            // longer valid, a null id is sent.
                            DataBean item = mAdapter.getItem(position);
                            mPresenter.delLogisticsMapping(position, mShopInfo.getId(), item != null ? item.getId() : null);
                        }).show();
            }
        });
        // Only taps on the logistics-way area respond. The last argument is the server id, or the
        // local markId for a row not yet saved.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.llay_cj_shipping) {
                CommonUtils.hideInput(getCurrentFocus());
                DataBean item = mAdapter.getItem(position);
                if (item != null) {
                    SelectedCJShippingMapActivity.startInstanceActivityForResult(this
                            , REQUEST_CODE_CJ_METHOD
                            , item.getLogisticsWayId()
                            , item.getLogisticsWayNameen()
                            , !CommonUtils.strIsEmpty(item.getId()) ? item.getId() : item.getMarkId());
                }
            }
        });
        return mAdapter;
    }

    @Override
    protected void getReFreshData() {
        // Reloads the full list for the shop; any unsaved local rows are not kept by this call
        // itself.
        mPresenter.initDataList(mShopInfo.getId());
    }

    @Override
    public void getLoadMoreData() {
        //do nothing
    }

    @Override
    public void getDataFinish() {
        super.getDataFinish();
        // Once rows exist, pull-to-refresh is turned off, so a pull cannot trigger getReFreshData
        // over local edits; only showEmptyView turns it back on.
        if (!com.cj.dropshipping.utils.CommonUtils.listIsEmpty(mAdapter.getData())) {
            getmRefreshLayout().setEnableRefresh(false);
            updateSaveBtn();
        }
    }

    @Override
    public void showEmptyView() {
        super.showEmptyView();
        getmRefreshLayout().setEnableRefresh(true);
    }

    private void updateSaveBtn() {
        // The save button is visible exactly when there is at least one row; visibility is only
        // written when it actually changes.
        if (mAdapter.getItemCount() > 0) {
            if (saveBtn.getVisibility() != View.VISIBLE) {
                saveBtn.setVisibility(View.VISIBLE);
            }
        } else {
            if (saveBtn.getVisibility() != View.GONE) {
                saveBtn.setVisibility(View.GONE);
            }
        }
    }

    private void updateRv() {
        // Called after local removals to keep the empty view and the save button in line with the
        // adapter contents.
        if (!com.cj.dropshipping.utils.CommonUtils.listIsEmpty(mAdapter.getData())) {
            hideEmptyView();
        } else {
            showEmptyView();
        }
        updateSaveBtn();
    }

    @Override
    protected void onRightIconClicked() {
        super.onRightIconClicked();
        CommonUtils.hideInput(getCurrentFocus());
        // Rows are capped at 50: at 50 or more, a toast is shown and nothing is added.
        if (mAdapter.getItemCount() >= 50) {//最大不能超过50个
            ToastHelper.normal(getString(R.string.suggest_donot_add_shipping_method_map));
            return;
        }
        hideEmptyView();
        // addNewItem always returns true, so the list always scrolls to the appended row.
        if (mAdapter.addNewItem())
            mRecyclerView.smoothScrollToPosition(mAdapter.getItemCount() - 1);
        updateSaveBtn();
        // Refresh is disabled so a pull cannot reload the list over the new unsaved row.
        getmRefreshLayout().setEnableRefresh(false);
    }

    public void onBackClick() {
        onBackPressedSupport();
    }

    @Override
    public void onBackPressedSupport() {
        //监测数据有没有改变过
        if (mAdapter.hasDataToSave() || dataHasRemove) {
            // Skips the prompt when the scan meets an empty row after a 873 row and before any 258
            // row. For example, [873 empty] leaves directly, while [258, 873 empty] shows the
            // dialog.
            if (mAdapter.onlyHasNewTypeAndEmptyData()) {
                super.onBackPressedSupport();
            } else {
                //保存物流方式配置吗
                new NormalRemindDialog(this).initDialog(getString(R.string.label_are_you_sure_to_save_changes))
                        .setClickButtonLabel(getString(R.string.label_cancel), getString(R.string.label_save))
                        .setClickListener(new NormalRemindDialog.OnDialogClickLisener() {
                            @Override
                            public void onConfirmClick() {
                                //去保存了再去发送
                                doSave(KEY_BACK);
                            }

                            @Override
                            public void onCancelClick() {
                                //不作保存
                                UserShippingMethodSettingsActivity.super.onBackPressedSupport();
                            }
                        }).show();
            }
        } else {
            super.onBackPressedSupport();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Accepted only with RESULT_OK and non-null data; the "result" extra supplies the chosen
        // option id and English name.
        if (REQUEST_CODE_CJ_METHOD == requestCode && RESULT_OK == resultCode && data != null) {
            //从CJ物流选择界面返回
            UserCJShippingMethodRepsonse.DataBean obj = data.getParcelableExtra("result");
            String data_model = data.getStringExtra(START_ACTIVITY_INTENT);
            if (obj != null) {
                // The presenter receives the adapter's live list, not a copy, along with the
                // returned START_ACTIVITY_INTENT string.
                mPresenter.doSelectCJShippingByData(data_model, obj.getOptionId(), obj.getOptionNameEn(), mAdapter.getData());
            }
        }
    }

    private void doSave(String keyAction) {
        // With no pending rows and no deletes, no request is sent: loading shows for 1000 ms, then
        // the success toast appears, and with KEY_BACK the screen also closes.
        if (!mAdapter.hasDataToSave() && !dataHasRemove) {
            showLoading();
            saveBtn.postDelayed(() -> {
                hideLoading();
                ToastHelper.normal(getString(R.string.label_shipping_mapping_save_succ));//物流绑定成功
                if (TextUtils.equals(KEY_BACK, keyAction)) {
                    super.onBackPressedSupport();
                }
            }, 1000);
            return;
        }
        //检查数据完整性
        String tips = "";
        int first_invalid_index = -1;
        for (int i = 0; i < mAdapter.getData().size(); i++) {

            DataBean obj = mAdapter.getData().get(i);
            // Only rows typed 873 or 258 are checked for blanks. The shipping name is checked
            // before the logistics way, and the first blank found stops the loop and becomes the
            // scroll target.
            if (873 == obj.getTyped() || 258 == obj.getTyped()) {
                if (TextUtils.isEmpty(obj.getInputShippingType().trim())) {//请输入shopify物流方式
                    tips = getString(R.string.suggest_enter_shopify_shipping_method);
                    first_invalid_index = i;
                    break;
                }
                if (TextUtils.isEmpty(obj.getInputLogisticsWay().trim())) {//请选择你所配置的物流方式
                    tips = getString(R.string.suggest_select_cj_shipping_method);
                    first_invalid_index = i;
                    break;
                }
            }
        }
        if (!TextUtils.isEmpty(tips)) {
            ToastHelper.normal(tips);
            // The index is checked against the current list size before scrolling.
            if (first_invalid_index > -1 && first_invalid_index < mAdapter.getData().size())
                mRecyclerView.smoothScrollToPosition(first_invalid_index);
            return;
        } else {
            //校验重复
            LinkedHashMap<String, List<DataBean>> mRepeatTypedData = new LinkedHashMap<>(mAdapter.getData().size());
            for (DataBean obj : mAdapter.getData()) {
                if (mRepeatTypedData.containsKey(obj.getInputShippingType())) {
                    // Lists are created in the else branch, so a present key normally already has
                    // a list; this branch only covers a null value.
                    if (mRepeatTypedData.get(obj.getInputShippingType()) == null) {
                        mRepeatTypedData.put(obj.getInputShippingType(), new ArrayList<>());
                    }
                    mRepeatTypedData.get(obj.getInputShippingType()).add(obj);
                } else {
                    List<DataBean> value = new ArrayList<>(1);
                    value.add(obj);
                    mRepeatTypedData.put(obj.getInputShippingType(), value);
                }
            }
            for (Map.Entry<String, List<DataBean>> entry : mRepeatTypedData.entrySet()) {//遍历整个Map
                List<DataBean> values = entry.getValue();
                if (values != null && values.size() > 1) {
                    // This branch is only reached when no blank was found, so first_invalid_index
                    // is still -1 here; the first group with more than one row sets it.
                    if (first_invalid_index < 0) {
                        if (values.get(0) != null)
                            first_invalid_index = mAdapter.getData().indexOf(values.get(0));
                    }
                    for (DataBean ele : values) {
                        // bLighted drives setSelected on the text field in convert; editing that
                        // field clears it for the row.
                        ele.setbLighted(true);//变亮
                    }
                }
            }
            //存在冲突,走冲突方案
            if (first_invalid_index > -1 && first_invalid_index < mAdapter.getData().size()) {//请勿新增相同的物流方式匹配关系
                ToastHelper.normal(getString(R.string.suggest_shipping_method_already_exist));
                // A full rebind is used because highlighted rows can be anywhere in the list.
                mAdapter.notifyDataSetChanged();
                mRecyclerView.smoothScrollToPosition(first_invalid_index);
                return;
            }
        }
        // The presenter gets a new list holding the same rows, separate from the adapter's list;
        // success comes back through showSuccSaved.
        mPresenter.saveLogisticsMapping(keyAction, mShopInfo.getId(), new ArrayList<>(mAdapter.getData()));
    }

    public void onSaveBtnClick() {
        // A null keyAction keeps the screen open after saving, and showSuccSaved then asks the
        // presenter to reload.
        doSave(null);
    }

    @Override
    public void showSuccDel(int pos) {
        // The position is checked again because the list can change while the delete request runs;
        // dataHasRemove is set only when a row is actually removed, but updateRv runs either way.
        if (pos >= 0 && pos < mAdapter.getData().size()) {
            mAdapter.remove(pos);
            dataHasRemove = true;
        }
        updateRv();
    }

    @Override
    public void showSuccSaved(String keyAction) {
        dataHasRemove = false;
        if (TextUtils.equals(KEY_BACK, keyAction)) {
            super.onBackPressedSupport();
        } else {
            // Reloads for the shop and also passes the current rows to the presenter.
            mPresenter.reGetDataList(mShopInfo.getId(), mAdapter.getData());
        }
    }

    @Override
    public void showUpdateItemByCJLogistics(int pos) {
        // Only the upper bound is checked before rebinding that single row.
        if (pos < mAdapter.getItemCount()) {
            mAdapter.notifyItemChanged(pos);
        }
    }

    @Override
    public void showDiffUpdate(List<DataBean> selectData, DiffUtil.DiffResult diffResult) {
        // The diff is dispatched to the adapter first, then the backing list contents are replaced
        // with selectData; a null or empty selectData leaves the list as it is.
        diffResult.dispatchUpdatesTo(mAdapter);
        if (!com.cj.dropshipping.utils.CommonUtils.listIsEmpty(selectData)) {
            mAdapter.replaceDataByPart(selectData);
        }
    }

    public static class ItemAdapter extends BaseQuickAdapter<DataBean, BaseViewHolder> {

        /**
         * Receives the holder's adapter position when a row's delete button is tapped.
         */
        private final OnDelItemListener delItemListener;

        public void replaceDataByPart(Collection<? extends DataBean> newData) {
            // The identity check stops the list from being cleared and then copied from itself.
            // mData is refilled in place, so the adapter keeps the same list object; no notify is
            // sent here.
            if (newData != mData) {
                mData.clear();
                mData.addAll(newData);
            }
        }

        @Override
        public void remove(int position) {
            super.remove(position);
        }

        public ItemAdapter(List<DataBean> data, OnDelItemListener delItemListener) {
            super(R.layout.adapter_item_authorization_logistics_mapping, data);
            this.delItemListener = delItemListener;
        }

        /**
         * True only for an in-range row with no server id and both input fields blank after
         * trimming.
         */
        public boolean isNewItemAndEmptyData(int position) {
            if (position >= 0 && position < getItemCount()) {
                DataBean obj = getItem(position);
                return (obj != null
                        && TextUtils.isEmpty(obj.getId())
                        && TextUtils.isEmpty(obj.getInputShippingType().trim())
                        && TextUtils.isEmpty(obj.getInputLogisticsWay().trim()));
            }
            return false;
        }

        /**
         * 将所有类似的属性进行对齐
         */
        public void updateAllItemTypeToNormal() {
            // Every row not already 445 becomes 445, with its input values copied into
            // ShippingType and LogisticsWayNameen; then every row is rebound.
            for (DataBean obj : mData) {
                if (obj.getTyped() != 445) {
                    obj.setTyped(445);
                    obj.setShippingType(obj.getInputShippingType());
                    obj.setLogisticsWayNameen(obj.getInputLogisticsWay());
                }
            }
            notifyDataSetChanged();
        }

        public boolean hasDataToSave() {
            // True as soon as any row is typed 873 or 258; server deletes are tracked separately
            // in dataHasRemove.
            for (DataBean obj : mData) {
                if (obj.getTyped() == 873 || obj.getTyped() == 258) {
                    return true;
                }
            }
            return false;
        }

        public boolean onlyHasNewTypeAndEmptyData() {
            boolean hasNewItemDAta = false;
            boolean hasItemDataWithChanged = false;
            for (DataBean obj : mData) {
                if (!hasNewItemDAta) {
                    hasNewItemDAta = obj.getTyped() == 873;
                }
                if (!hasItemDataWithChanged) {
                    hasItemDataWithChanged = obj.getTyped() == 258;
                }
                if (hasNewItemDAta
                        && !hasItemDataWithChanged
                        && TextUtils.isEmpty(obj.getInputLogisticsWay())
                        && TextUtils.isEmpty(obj.getInputShippingType())) {
                    return true;
                }
            }
            return false;
        }

        public boolean addNewItem() {
            DataBean dataBean = new DataBean();
            dataBean.setTyped(873);//873 新增项：本地添加(未保存)
            // The random markId identifies an unsaved row when it is handed to the picker screen
            // in place of a server id.
            dataBean.setMarkId(UUID.randomUUID().toString());
            mData.add(dataBean);
            notifyItemInserted(mData.size() - 1);
            return true;
        }

        @Override
        protected void convert(BaseViewHolder helper, DataBean item) {
            if (item != null) {
                helper.setText(R.id.tv_cj_shipping, item.getInputLogisticsWay());
                helper.addOnClickListener(R.id.llay_cj_shipping);
                NewLeftSlideView newLeftSlideView = helper.getView(R.id.itemLayout);
                // Set again on every bind so a recycled view's button serves the current holder;
                // the position is read at click time, so it stays correct after inserts or
                // removals.
                helper.getView(R.id.btn_delete).setOnClickListener(v -> {
                    newLeftSlideView.closeMenu();
                    //新增状态要求自触删除，不仅仅是请求删除
                    if (delItemListener != null) {
                        delItemListener.onDelListener(helper.getAdapterPosition());
                    }
                });
                EditText editText = helper.getView(R.id.tv_shopify_shipping);
                helper.getView(R.id.tv_shopify_shipping).setSelected(item.isbLighted());
                WordUtils.setEmojiFilterToTextView(editText);
                editText.setText(item.getInputShippingType());
                // The watcher from the previous bind is kept in the view tag and removed here, so
                // a recycled field never carries more than one watcher.
                if (editText.getTag() instanceof TextWatcher) {
                    editText.removeTextChangedListener((TextWatcher) editText.getTag());
                }
                TextWatcher textWatcher = new ViewUtils.SimpleTextChangedListener() {
                    @Override
                    public void afterTextChanged(Editable s) {
                        int pos = helper.getAdapterPosition();
                        DataBean obj = ItemAdapter.this.getItem(pos);
                        if (obj == null)
                            return;
                        // Only edits made while the field has focus are written back, so text set
                        // during binding leaves the row's data and type unchanged.
                        if (editText.hasFocus()) {//停止输入框之外的状态变更
                            if (obj.isbLighted()) {
                                obj.setbLighted(false);
                                helper.getView(R.id.tv_shopify_shipping).setSelected(obj.isbLighted());
                            }
                            // Trimmed text is stored, so the duplicate check in doSave compares
                            // trimmed names.
                            obj.setInputShippingType(editText.getText().toString().trim());
                            obj.updateTypeByNormalData();
                        }

                    }
                };
                editText.setTag(textWatcher);
                editText.addTextChangedListener(textWatcher);
            }
        }

        interface OnDelItemListener {
            void onDelListener(int position);
        }
    }

    public static void startInstanceActivity(Context context, AuthorizationShopBean.ResultBean.RootBean obj) {
        // Does nothing for a null shop, so the screen only opens with the extra that
        // initEventAndData reads into mShopInfo.
        if (obj != null) {
            Intent intent = new Intent(context, UserShippingMethodSettingsActivity.class);
            intent.putExtra(START_ACTIVITY_INTENT_BUNDLE, obj);
            context.startActivity(intent);
        }

    }

}
