/*
 * Shows how many countries are linked and unlinked for the user's IOSS declaration, and reloads
 * those counts from the presenter every time the screen resumes. The presenter answers through
 * showIOSSListData, which stores the unlinked country list and its size in fields and writes the
 * summary text through setMyIOSSCountryNums. The three info icons open the same bottom dialog
 * through showCheckUsedIOSSDialog. The unlinked-countries icon builds its message from the stored
 * list, so its content depends on the latest response. The store and CJ amount rows open
 * IOSSSelectCountryThirdActivity with 1 or 2.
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

public class IOSSDeclarationAmountActivity extends BaseActivity<IossDeclarationAmountPresenter> implements IossDeclarationAmountContract.View {

    @Override
    protected int getLayoutId() {
        // The status bar is made transparent, and the content is padded at the bottom by the
        // navigation bar height passed through dip2px, before the layout id is handed back for
        // inflation.
        StatusBarUtils.modifyStatusBarTransparent(getWindow());
        StatusBarUtils.setContentBottomPadding(this, DpPxUtils.dip2px(StatusBarUtils.getNavigationBarHeight(this)));
        return R.layout.activity_ioss_declaration_amount;
    }

    @Override
    protected void initEventAndData() {
        setTitle(getString(R.string.label_declaration_amount));
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The request runs on each resume rather than once, so the counts reload when the user
        // comes back from the country selection screen that the rows below open.
        mPresenter.getIOSSListByUserId();
    }

    RelativeLayout normalContentView;
    TextView countryNameView;
    LinearLayout ll_store, ll_cj_amount;
    ImageView iv_my_country_tips_icon, iv_store_icon, iv_order_icon;

    /**
     * Holds the unlinked countries from the latest response; the tips icon joins their English
     * names into the dialog text.
     */
    private List<GetIOSSListResponse.DataBean.CountryCodeListBean> notConfigCountryCodeList;
    /**
     * Holds the size of the unlinked list from the latest response; it picks the singular or
     * plural dialog title.
     */
    private int unlinkedNum;

    private void initView() {
        normalContentView = findViewById(R.id.normalContentView);
        countryNameView = findViewById(R.id.countryNameView);
        iv_my_country_tips_icon = findViewById(R.id.iv_my_country_tips_icon);
        iv_store_icon = findViewById(R.id.iv_store_icon);
        iv_order_icon = findViewById(R.id.iv_order_icon);
        ll_store = findViewById(R.id.ll_store);
        ll_cj_amount = findViewById(R.id.ll_cj_amount);
        iv_my_country_tips_icon
                .setOnClickListener(new NoDoubleClickViewListener() {
                    @Override
                    protected void onNoDoubleClick(View v) {
                        StringBuilder stringBuilder = new StringBuilder();
                        // If listIsEmpty reports no unlinked countries, the handler returns
                        // without opening a dialog.
                        if (!CommonUtils.listIsEmpty(notConfigCountryCodeList)) {
                            // Joins the non-empty English names with ", ". The separator depends
                            // only on the index, so a blank name still leaves its comma: for
                            // example France, a blank name and Spain give "France, , Spain".
                            for (int i = 0; i < notConfigCountryCodeList.size(); i++) {
                                if (!CommonUtils.strIsEmpty(notConfigCountryCodeList.get(i).getEnName()))
                                    stringBuilder.append(notConfigCountryCodeList.get(i).getEnName());
                                if (i < notConfigCountryCodeList.size() - 1)
                                    stringBuilder.append(", ");
                            }
                        }else {
                            return;
                        }
                        // A count above 1 picks the plural title, and a count of exactly 1 picks
                        // the singular one.
                        showCheckUsedIOSSDialog(getString(unlinkedNum > 1 ? R.string.label_unlinked_countries_ : R.string.label_unlinked_country_), stringBuilder.toString());
                    }
                });

        iv_store_icon
                .setOnClickListener(new NoDoubleClickViewListener() {
                    @Override
                    protected void onNoDoubleClick(View v) {
                        showCheckUsedIOSSDialog(getString(R.string.label_ioss_store_order_amount), getString(R.string.label_store_order_amount_hint));
                    }
                });

        iv_order_icon
                .setOnClickListener(new NoDoubleClickViewListener() {
                    @Override
                    protected void onNoDoubleClick(View v) {
                        showCheckUsedIOSSDialog(getString(R.string.label_ioss_cj_order_amount), getString(R.string.label_cj_order_amount_hint));
                    }
                });

        ll_store.setOnClickListener(new NoDoubleClickViewListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Passes 1 here, while the ll_cj_amount row passes 2, so the opened screen can
                // tell which row launched it.
                IOSSSelectCountryThirdActivity.startInstanceActivity(IOSSDeclarationAmountActivity.this, 1);
            }
        });

        ll_cj_amount.setOnClickListener(new NoDoubleClickViewListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                IOSSSelectCountryThirdActivity.startInstanceActivity(IOSSDeclarationAmountActivity.this, 2);
            }
        });
    }

    /**
     * Builds the linked text and then appends the unlinked text. The plural resource is used for 0
     * and for more than 1, and the singular only for exactly 1: a count of 0 shows the plural
     * form, 1 the singular and 3 the plural. The tips icon is shown only while leaveIndex is above
     * 0.
     */
    private void setMyIOSSCountryNums(int countryNums, int leaveIndex) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(getString(countryNums > 1 || countryNums == 0 ? R.string.label_linked_countries : R.string.label_linked_country, countryNums));
        spannableStringBuilder.append(getString(leaveIndex > 1 || leaveIndex == 0 ? R.string.label_unlinked_countries : R.string.label_unlinked_country, leaveIndex));
        countryNameView.setText(spannableStringBuilder);
        iv_my_country_tips_icon.setVisibility(leaveIndex > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Opens a full-width dialog that slides up from the bottom. Both the close icon and the OK
     * button dismiss it, and touching outside it does not close it. The title is set and made
     * visible only when it is non-empty.
     */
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
        context.startActivity(new Intent(context, IOSSDeclarationAmountActivity.class));
    }

    @Override
    public void showIOSSListData(GetIOSSListResponse.DataBean bean) {
        // Both counts start at 0 on each response, so a null list counts as zero. For example, 3
        // configured countries and a null unconfigured list give "3 linked, 0 unlinked" with the
        // tips icon hidden.
        int linkedNum = 0;
        unlinkedNum = 0;
        List<GetIOSSListResponse.DataBean.CountryCodeListBean> configCountryCodeList = bean.getConfigCountryCodeList();
        // The stored list is replaced even when the response carries null, so the tips icon always
        // reads the latest response.
        notConfigCountryCodeList = bean.getNotConfigCountryCodeList();
        if (configCountryCodeList != null)
            linkedNum = configCountryCodeList.size();
        if (notConfigCountryCodeList != null)
            unlinkedNum = notConfigCountryCodeList.size();
        setMyIOSSCountryNums(linkedNum, unlinkedNum);
    }

}
