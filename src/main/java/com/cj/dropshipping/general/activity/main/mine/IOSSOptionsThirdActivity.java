/*
 * Shows the user's IOSS options: a summary line counting linked and unlinked countries, four info
 * icons that each open a bottom tip dialog, and three option rows that each open
 * IOSSSelectCountryThirdActivity with a different integer. Every onResume asks the presenter for
 * the IOSS list. Data arriving through showIOSSListData is stored in the notConfigCountryCodeList
 * and unlinkedNum fields, and the summary is redrawn. Those two fields are read later, when the
 * unlinked-country tip icon is tapped, so that icon shows nothing useful until data has arrived at
 * least once.
 */
package com.cj.dropshipping.general.activity.main.mine;

import android.content.Context;
import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cj.dropshipping.R;
import com.cj.dropshipping.dataCore.bean.pojo.user.GetIOSSListResponse;
import com.cj.dropshipping.general.mvp.contract.main.mine.IossDeclarationAmountContract;
import com.cj.dropshipping.general.mvp.presenter.main.mine.IossDeclarationAmountPresenter;
import com.cj.dropshipping.utils.CommonUtils;
import com.cj.dropshipping.utils.StatusBarUtils;
import com.cj.order.ui.dialog.BaseDialogViewHolder;
import com.cj.order.ui.dialog.CommonBaseDialog;

import java.util.List;

import moudle.cj.common.NoDoubleClickViewListener;
import moudle.cj.common.base.activity.BaseActivity;
import moudle.cj.common.utils.DpPxUtils;

public class IOSSOptionsThirdActivity extends BaseActivity<IossDeclarationAmountPresenter> implements IossDeclarationAmountContract.View {


    RelativeLayout normalContentView;
    TextView countryNameView;

    ImageView iv_my_country_tips_icon;
    ImageView iv_store_icon;
    ImageView iv_order_icon;
    ImageView iv_options_icon;

    LinearLayout ll_no_ioss;
    LinearLayout ll_own_ioss;
    LinearLayout ll_cj_ioss;
    /**
     * Unconfigured countries from the latest data. It is null until showIOSSListData first runs,
     * and while it is null or empty the tip icon click returns without showing a dialog.
     */
    private List<GetIOSSListResponse.DataBean.CountryCodeListBean> notConfigCountryCodeList;


    /**
     * Makes the status and navigation bars transparent and pads the content bottom by the
     * navigation bar height, passed through dip2px, before returning the layout to inflate.
     */
    @Override
    protected int getLayoutId() {
        //透明状态栏、导航栏，全面屏效果
        StatusBarUtils.modifyStatusBarTransparent(getWindow());
        StatusBarUtils.setContentBottomPadding(this, DpPxUtils.dip2px(StatusBarUtils.getNavigationBarHeight(this)));
        return R.layout.activity_ioss_options_third;
    }

    @Override
    protected void initEventAndData() {
        setTitle(getString(R.string.title_ioss_option));
        initView();
    }

    /**
     * The list is requested on every resume, not only at creation, so the counts are reloaded
     * whenever the user comes back, for example from a selection screen opened by the option rows.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mPresenter.getIOSSOptionsListByUserId();
    }

    private void initView() {
        normalContentView = findViewById(R.id.normalContentView);
        countryNameView = findViewById(R.id.countryNameView);
        iv_my_country_tips_icon = findViewById(R.id.iv_my_country_tips_icon);
        iv_store_icon = findViewById(R.id.iv_store_icon);
        iv_order_icon = findViewById(R.id.iv_order_icon);
        iv_options_icon = findViewById(R.id.iv_options_icon);
        ll_no_ioss = findViewById(R.id.ll_no_ioss);
        ll_own_ioss = findViewById(R.id.ll_own_ioss);
        ll_cj_ioss = findViewById(R.id.ll_cj_ioss);

        iv_my_country_tips_icon.setOnClickListener(new NoDoubleClickViewListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Joins the English names with commas. The separator is added by position, so it
                // goes between every pair of entries even when an entry's empty name was skipped.
                StringBuilder unlinkedCountrys = new StringBuilder();
                if (CommonUtils.listIsEmpty(notConfigCountryCodeList)) {
                    return;
                }

                for (int i = 0; i < notConfigCountryCodeList.size(); i++) {
                    if (!CommonUtils.strIsEmpty(notConfigCountryCodeList.get(i).getEnName())) {
                        unlinkedCountrys.append(notConfigCountryCodeList.get(i).getEnName());
                    }
                    if (i < notConfigCountryCodeList.size() - 1) {
                        unlinkedCountrys.append(", ");
                    }
                }
                // Uses the count stored by showIOSSListData to choose the title: 3 unlinked gives
                // the plural label and 1 gives the singular.
                showCheckUsedIOSSDialog(unlinkedNum > 1 ? getString(R.string.label_unlinked_countries_) : getString(R.string.label_unlinked_country_), unlinkedCountrys.toString());
            }
        });

        iv_store_icon.setOnClickListener(new NoDoubleClickViewListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                showCheckUsedIOSSDialog(getString(R.string.label_no_ioss), getString(R.string.label_no_ioss_hint));
            }
        });

        iv_order_icon.setOnClickListener(new NoDoubleClickViewListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                showCheckUsedIOSSDialog(getString(R.string.label_my_own_ioss_id), getString(R.string.label_my_own_ioss_id_hint));
            }
        });

        iv_options_icon.setOnClickListener(new NoDoubleClickViewListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                showCheckUsedIOSSDialog(getString(R.string.label_cj_ioss_id), getString(R.string.label_cj_ioss_id_hint));
            }
        });

        // The three rows open the same selection screen and differ only in the integer passed to
        // it: 3, 4 or 5.
        ll_no_ioss.setOnClickListener(new NoDoubleClickViewListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                IOSSSelectCountryThirdActivity.startInstanceActivity(IOSSOptionsThirdActivity.this, 3);
            }
        });

        ll_own_ioss.setOnClickListener(new NoDoubleClickViewListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                IOSSSelectCountryThirdActivity.startInstanceActivity(IOSSOptionsThirdActivity.this, 4);
            }
        });

        ll_cj_ioss.setOnClickListener(new NoDoubleClickViewListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                IOSSSelectCountryThirdActivity.startInstanceActivity(IOSSOptionsThirdActivity.this, 5);
            }
        });

    }

    /**
     * Plural wording is used for 0 and for counts above 1, and singular wording only for exactly
     * 1, with each count formatted into its string. For example, 1 linked and 3 unlinked gives the
     * singular linked label followed by the plural unlinked label.
     */
    private void setMyIOSSCountryNums(int linkedCounts, int unlinkedCounts) {


        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(
                getString(linkedCounts > 1 || linkedCounts == 0 ? R.string.label_linked_countries : R.string.label_linked_country, linkedCounts));
        spannableStringBuilder.append(getString(unlinkedCounts > 1 || unlinkedCounts == 0 ? R.string.label_unlinked_countries : R.string.label_unlinked_country, unlinkedCounts));
        countryNameView.setText(spannableStringBuilder);

        // The icon that lists unlinked countries is shown only when at least one exists.
        iv_my_country_tips_icon.setVisibility(unlinkedCounts > 0 ? View.VISIBLE : View.GONE);


    }


    /**
     * Shows a full-width dialog anchored to the bottom. Both the close icon and the OK button
     * dismiss it, and touches outside it do not.
     */
    private void showCheckUsedIOSSDialog(String title, String content) {
        new CommonBaseDialog(this, R.layout.dialog_ioss_options_tips) {
            @Override
            public void convert(BaseDialogViewHolder holder) {
                holder.getView(R.id.img_close).setOnClickListener(v -> dismiss());
                holder.getView(R.id.btn_ok).setOnClickListener(v -> dismiss());
                // The header keeps its layout default unless a non-empty title is given. Every
                // caller in this class passes one.
                if (!TextUtils.isEmpty(title)) {
                    holder.setViewVisible(R.id.tv_header_title);
                    holder.setText(R.id.tv_header_title, title);
                }
                holder.setText(R.id.tv_content, content);
            }
        }.fullWidth().setCanceledOnTouchOutside(false).setCancelAble(true)
                .setGravity(Gravity.BOTTOM)
                .showDialog(R.style.PopupWindowAnimationSlideFromBottom);
    }


    public static void startInstanceActivity(Context context) {
        context.startActivity(new Intent(context, IOSSOptionsThirdActivity.class));
    }

    /**
     * Unlinked count from the last data. The tip icon click reads it to choose singular or plural,
     * and it is 0 before any data arrives.
     */
    private int unlinkedNum;

    /**
     * Counts both lists, treating a null list as 0, and keeps the unlinked list for the tip
     * dialog. For example, 2 configured countries and a null unconfigured list give 2 and 0, so
     * both labels are plural and the tip icon is hidden.
     */
    @Override
    public void showIOSSListData(GetIOSSListResponse.DataBean data) {
        int linkedNums = 0;
        unlinkedNum = 0;

        List<GetIOSSListResponse.DataBean.CountryCodeListBean> configCountryCodeList = data.getConfigCountryCodeList();
        notConfigCountryCodeList = data.getNotConfigCountryCodeList();
        if (null != configCountryCodeList) {
            linkedNums = configCountryCodeList.size();
        }
        if (null != notConfigCountryCodeList) {
            unlinkedNum = notConfigCountryCodeList.size();
        }
        setMyIOSSCountryNums(linkedNums, unlinkedNum);
    }


}
