/*
 * Lists the user's IOSS configurations under a summary of linked and unlinked country counts, and
 * lets them add, edit or delete entries. Both onResume and each successful delete call
 * mPresenter.getData(). The result arrives in showData, which caches it in mDataInfo and
 * unLinedNum, fills ItemAdapter and switches between the list and the empty view. Tapping a row's
 * edit icon opens a small popup placed below or above the icon, depending on the space left on
 * screen. Its edit and delete entries go through clickItemOptionsMenu, which either opens
 * AddOrEditIOSSActivity or asks for confirmation and then tells the presenter to delete. The
 * confirm button opens the add screen only while unlinked countries remain.
 */
package com.cj.dropshipping.general.activity.main.mine;

import android.content.Context;
import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cj.dropshipping.R;
import com.cj.dropshipping.dataCore.bean.pojo.user.MineIOSSInfoResponse;
import com.cj.dropshipping.general.mvp.contract.main.mine.IOSSSettingContract;
import com.cj.dropshipping.general.mvp.presenter.main.mine.IOSSOptionsPresenter;
import com.cj.dropshipping.utils.CommonUtils;
import com.cj.dropshipping.utils.StatusBarUtils;
import moudle.cj.common.utils.view.CommonPopupWindow;
import com.cj.dropshipping.view.SourcingAddBelowView;
import com.cj.order.ui.dialog.BaseDialogViewHolder;
import com.cj.order.ui.dialog.CommonBaseDialog;

import java.util.ArrayList;
import java.util.List;

import moudle.cj.common.NoDoubleClickViewListener;
import moudle.cj.common.base.activity.BaseActivity;
import moudle.cj.common.custom.divider.DividerDecoration;
import moudle.cj.common.ui.dialog.NormalRemindDialog;
import moudle.cj.common.utils.DpPxUtils;

public class IOSSMineInfoActivity extends BaseActivity<IOSSOptionsPresenter> implements IOSSSettingContract.IOptionsView {

    @Override
    protected int getLayoutId() {
        // The status bar is made transparent, and the content is padded at the bottom by the
        // navigation bar height passed through dip2px, before the layout id is returned.
        StatusBarUtils.modifyStatusBarTransparent(getWindow());
        StatusBarUtils.setContentBottomPadding(this, DpPxUtils.dip2px(StatusBarUtils.getNavigationBarHeight(this)));
        return R.layout.activity_ioss_mine_info;
    }

    @Override
    protected void initEventAndData() {
        setTitle(getString(R.string.label_my_ioss));
        initView();
        initRecyclerView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The data reloads on every resume, so changes saved in AddOrEditIOSSActivity appear when
        // the user returns.
        mPresenter.getData();
    }

    private ItemAdapter mAdapter;

    private void initRecyclerView() {
        // The dividers have a 12dp margin and are drawn only between rows, not above the first or
        // below the last.
        DividerDecoration dividerItemDecoration = DividerDecoration.newVerticalDividerWithMargin(this, DpPxUtils.dip2px(12f), R.drawable.list_divider_white_1dp);
        dividerItemDecoration.setDrawFirst(false);
        dividerItemDecoration.setDrawLast(false);
        recyclerView.addItemDecoration(dividerItemDecoration);
        // The adapter starts with an empty list; showData replaces it through setNewData.
        mAdapter = new ItemAdapter(new ArrayList<>(0));
        mAdapter.bindToRecyclerView(recyclerView);
        // The only child view registered in ItemAdapter.convert is iv_edit, so this handler runs
        // for taps on a row's edit icon.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            MineIOSSInfoResponse.DataInfo.ConfigurationListBean item = mAdapter.getItem(position);
            if (item != null) {
                // Takes the tapped icon's screen position: x goes in location[0] and the top y in
                // location[1].
                int[] location = new int[2];
                view.getLocationOnScreen(location);
                CommonPopupWindow popupWindow = CommonPopupWindow.newBuilder()
                        .setView(R.layout.layout_ioss_option_edit_popup)
                        .setSize(DpPxUtils.dip2px(this, 92f), ViewGroup.LayoutParams.WRAP_CONTENT)
                        .setOutsideTouchable(true)
                        .setViewOnClickListener((popupWindow1, view1, layoutResId) -> {
                            // Repeats the test made before showing the popup. The space below the
                            // icon is the screen height without the navigation bar, minus the
                            // icon's top and its height. For example, a 2000px screen with an icon
                            // at y 1800 that is 60px tall leaves 140px; a 200px popup then opens
                            // above the icon.
                            int popupWindowHeight = popupWindow1.getHeight();
                            boolean showDown = (DpPxUtils.getScreenHeightWithoutNavigationBar(this) - location[1] - view.getMeasuredHeight()) > popupWindowHeight ? true : false;
                            SourcingAddBelowView sourcingAddBelowView = view1.findViewById(R.id.sourcingAddBelowView);
                            // Places the arrow half the icon's width plus 8dp from the right edge
                            // so it points at the icon; showDown gives the direction it faces.
                            sourcingAddBelowView.setMarginRightLength(view.getWidth() / 2 + DpPxUtils.dip2px(8f), showDown);
                            // When the popup opens above the icon, the arrow is aligned to the
                            // bottom of the container so it sits next to the icon.
                            if (!showDown) {
                                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) sourcingAddBelowView.getLayoutParams();
                                layoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.container);
                                sourcingAddBelowView.setLayoutParams(layoutParams);
                            }
                            // Each menu entry dismisses the popup first and then acts on the
                            // position and item captured when the icon was tapped.
                            view1.findViewById(R.id.tv_edit).setOnClickListener(v -> {
                                popupWindow1.dismiss();
                                clickItemOptionsMenu(0, position, item);
                            });
                            view1.findViewById(R.id.tv_delete).setOnClickListener(v -> {
                                popupWindow1.dismiss();
                                clickItemOptionsMenu(1, position, item);
                            });
                        }).setBackgroundDarkEnable(false).build(this);

                // The popup's right edge sits 6dp inside the icon's right edge. It appears 2dp
                // below the icon when there is room, and otherwise ends 2dp above the icon's top.
                if ((DpPxUtils.getScreenHeightWithoutNavigationBar(this) - location[1] - view.getMeasuredHeight()) > popupWindow.getHeight()) {
                    popupWindow.showAtLocation(view, Gravity.NO_GRAVITY, location[0] + view.getMeasuredWidth() - popupWindow.getWidth() - DpPxUtils.dip2px(this, 6f), location[1] + view.getMeasuredHeight() + DpPxUtils.dip2px(2f));
                } else {
                    popupWindow.showAtLocation(view, Gravity.NO_GRAVITY, location[0] + view.getMeasuredWidth() - popupWindow.getWidth() - DpPxUtils.dip2px(this, 6f), location[1] - popupWindow.getHeight() - DpPxUtils.dip2px(2f));
                }
            }
        });
    }

    /**
     * Binds each configuration row to its IOSS name and registers the edit icon as a child click
     * target; null items are left unbound.
     */
    public static class ItemAdapter extends BaseQuickAdapter<MineIOSSInfoResponse.DataInfo.ConfigurationListBean, BaseViewHolder> {

        public ItemAdapter(List<MineIOSSInfoResponse.DataInfo.ConfigurationListBean> object) {
            super(R.layout.adapter_my_ioss_options_item_third, object);
        }

        @Override
        protected void convert(BaseViewHolder holder, MineIOSSInfoResponse.DataInfo.ConfigurationListBean item) {
            if (item != null) {
                holder.setText(R.id.tv_my_ioss_country_name, item.getIossName())
                        .addOnClickListener(R.id.iv_edit);
            }
        }
    }


    RelativeLayout normalContentView;
    TextView countryNameView, emptyLabelView;
    ImageView iv_my_country_tips_icon, iv_nodata;
    Button btn_confirm;
    RecyclerView recyclerView;
    View appendEmptyView;

    private void initView() {
        normalContentView = findViewById(R.id.normalContentView);
        countryNameView = findViewById(R.id.countryNameView);
        iv_my_country_tips_icon = findViewById(R.id.iv_my_country_tips_icon);
        btn_confirm = findViewById(R.id.btn_confirm);
        recyclerView = findViewById(R.id.recyclerView);
        emptyLabelView = findViewById(R.id.emptyLabelView);
        iv_nodata = findViewById(R.id.emptyImageView);
        appendEmptyView = findViewById(R.id.appendEmptyView);
        iv_nodata.setImageResource(R.mipmap.common_bg_no_product);
        emptyLabelView.setText(getString(R.string.hint_no_data_yet));
        iv_my_country_tips_icon
                .setOnClickListener(new NoDoubleClickViewListener() {
                    @Override
                    protected void onNoDoubleClick(View v) {
                        // The unlinked country names are requested only when the cached data
                        // reports at least one unlinked country; the answer arrives in
                        // showEnabelCountryList.
                        if (mDataInfo != null && mDataInfo.getNonConfigTaxCountry() > 0) {
                            mPresenter.getUnlinkedCountryList();
                        }
                    }
                });

        btn_confirm.setOnClickListener(new NoDoubleClickViewListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Uses the count cached by showData; at 0 the button is dimmed to half alpha and
                // taps are ignored.
                if (unLinedNum > 0) {
                    AddOrEditIOSSActivity.startInstanceActivity(IOSSMineInfoActivity.this, null);
                }
            }
        });

    }

    /**
     * Uses the same plural rule as the linked text (0 or more than 1 is plural, exactly 1 is
     * singular), with the second count holding the unlinked countries, which also controls whether
     * the tips icon is visible.
     */
    private void setMyIOSSCountryNums(int countryNums, int defaultIOSSNums) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(getString(countryNums > 1 || countryNums == 0 ? R.string.label_linked_countries : R.string.label_linked_country, countryNums));
        spannableStringBuilder.append(getString(defaultIOSSNums > 1 || defaultIOSSNums == 0 ? R.string.label_unlinked_countries : R.string.label_unlinked_country, defaultIOSSNums));
        countryNameView.setText(spannableStringBuilder);
        iv_my_country_tips_icon.setVisibility(defaultIOSSNums > 0 ? View.VISIBLE : View.GONE);
    }

    private void showCheckUsedIOSSDialog(String title, String content) {
        new CommonBaseDialog(this, R.layout.dialog_ioss_options_tips) {
            @Override
            public void convert(BaseDialogViewHolder viewHolder) {
                viewHolder.getView(R.id.img_close).setOnClickListener(v -> dismiss());
                viewHolder.getView(R.id.btn_ok).setOnClickListener(v -> dismiss());
                if (!TextUtils.isEmpty(title)) {
                    viewHolder.setViewVisible(R.id.tv_header_title);
                    viewHolder.setText(R.id.tv_header_title, title);
                }
                viewHolder.setText(R.id.tv_content, content);
            }
        }.fullWidth().setCanceledOnTouchOutside(false).setCancelAble(true).setGravity(Gravity.BOTTOM).showDialog(R.style.PopupWindowAnimationSlideFromBottom);
    }

    public static void startInstanceActivity(Context context) {
        context.startActivity(new Intent(context, IOSSMineInfoActivity.class));
    }

    /**
     * Holds the last non-null response; a null response keeps the previous one.
     */
    private MineIOSSInfoResponse.DataInfo mDataInfo;
    private int unLinedNum;

    @Override
    public void showData(MineIOSSInfoResponse.DataInfo data) {
        if (data != null)
            this.mDataInfo = data;
        // Returns only if no response has ever arrived; a later null response just redraws the
        // cached data.
        if (mDataInfo == null)
            return;
        setMyIOSSCountryNums(mDataInfo.getConfigTaxCountry(), mDataInfo.getNonConfigTaxCountry());
        btn_confirm.setAlpha(mDataInfo.getNonConfigTaxCountry() > 0 ? 1f : 0.5f);
        unLinedNum = mDataInfo.getNonConfigTaxCountry();
        mAdapter.setNewData(mDataInfo.getConfigurationList());
        // The list and the empty view are toggled in opposite ways, so only one of them is shown.
        recyclerView.setVisibility(!CommonUtils.listIsEmpty(mAdapter.getData()) ? View.VISIBLE : View.GONE);
        appendEmptyView.setVisibility(!CommonUtils.listIsEmpty(mAdapter.getData()) ? View.GONE : View.VISIBLE);
    }

    @Override
    public void showEnabelCountryList(String countryName) {
        if (!CommonUtils.strIsEmpty(countryName))
            showCheckUsedIOSSDialog(getString(countryName.contains(",") ? R.string.label_unlinked_countries_ : R.string.label_unlinked_country_), countryName);
    }

    @Override
    public void showSuccMineIOSSProperty(int code, int position) {
    }

    @Override
    public void showFailedMineIOSSProperty(int code, int position) {

    }

    /**
     * Type 0 opens the edit screen with this configuration, and any other type deletes. The
     * position goes to the presenter and comes back in showSuccDelItem.
     */
    public void clickItemOptionsMenu(int type, int position, MineIOSSInfoResponse.DataInfo.ConfigurationListBean configuration) {
        if (type == 0) {
            AddOrEditIOSSActivity.startInstanceActivity(IOSSMineInfoActivity.this, configuration);
        } else {
            // The delete request is sent only after the user confirms in the dialog.
            new NormalRemindDialog(this).initDialog(getString(R.string.label_del_ioss_dialog_content)).setClickListener(() -> {
                mPresenter.delItem(position, configuration);
            }).show();
        }
    }

    @Override
    public void showSuccDelItem(int position) {
        // The range check covers a position that may no longer be valid if the list was reloaded
        // after the tap. The row is removed locally and the empty view shown at once, and then a
        // full reload runs.
        if (position >= 0 && position < mAdapter.getData().size())
            mAdapter.remove(position);
        if (CommonUtils.listIsEmpty(mAdapter.getData())) {
            recyclerView.setVisibility(View.GONE);
            appendEmptyView.setVisibility(View.VISIBLE);
        }
        mPresenter.getData();
    }


}
