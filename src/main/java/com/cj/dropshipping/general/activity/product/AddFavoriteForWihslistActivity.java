/*
 * Edits the names of one or more wishlist favorites, or creates one new favorite, and returns the
 * edited list to the caller. The launcher clones the beans to edit with their selection cleared
 * and passes them along with the full favorite list. In add mode the passed list is replaced by a
 * single blank bean. Each row's text field writes typed names straight into its bean. The confirm
 * button hands both lists to the presenter, which answers through showValidateUpdateUI or through
 * showSuccSaved, and showSuccSaved returns the list with RESULT_OK.
 */
package com.cj.dropshipping.general.activity.product;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cj.dropshipping.R;
import com.cj.dropshipping.general.mvp.contract.product.ProductWishlistConstract;
import com.cj.dropshipping.general.mvp.presenter.main.product.AddWishlistFavoritePresenter;
import com.cj.dropshipping.utils.StatusBarUtils;
import com.cj.dropshipping.utils.ViewUtils;
import com.cj.order.dataCore.pojo.WishlistFavoriteBean;

import java.util.ArrayList;
import java.util.List;

import moudle.cj.common.base.activity.BaseActivity;
import moudle.cj.common.custom.divider.DividerDecoration;
import moudle.cj.common.custom.view.ClearTextInputEditText;
import moudle.cj.common.utils.CommonUtils;
import moudle.cj.common.utils.DpPxUtils;
import moudle.cj.common.utils.ToastHelper;

public class AddFavoriteForWihslistActivity extends BaseActivity<AddWishlistFavoritePresenter> implements ProductWishlistConstract.AddFavoriteView {

    /**
     * This payload tells onBindViewHolder to refresh only each row's selected state and leave the
     * typed text alone.
     */
    private static final String KEY_PAYLOADS_UPDATE_NAME = "PAYLOADS_UPDATE_NAME";
    RecyclerView recyclerView;
    TextView enterView;
    private boolean bAdd;
    private ItemAdapter mAdapter;
    private ArrayList<WishlistFavoriteBean> mUpdateFavList;//需要修改的Favorite
    private ArrayList<WishlistFavoriteBean> mAllFavList;//全部的Favorite

    @Override
    protected int getLayoutId() {
        StatusBarUtils.modifyStatusBarTransparent(getWindow());
        StatusBarUtils.setContentBottomPadding(this, DpPxUtils.dip2px(StatusBarUtils.getNavigationBarHeight(this)));
        return R.layout.activity_add_favorite_for_wihslist;
    }

    @Override
    protected void initEventAndData() {
        bAdd = getIntent().getBooleanExtra(START_ACTIVITY_INTENT, false);
        mUpdateFavList = getIntent().getParcelableArrayListExtra(START_ACTIVITY_INTENT_BUNDLE);
        mAllFavList = getIntent().getParcelableArrayListExtra(START_ACTIVITY_INTENT_BUNDLE2);
        setNormalTitle(getString(bAdd ? R.string.label_title_add_favorite : R.string.label_title_update_favorite));
        setVisiableLabel(R.id.enterView, true);

        recyclerView = findViewById(R.id.recyclerView);
        findViewById(R.id.enterView).setOnClickListener(v -> {
            onRightClick();
        });

        // In add mode whatever list arrived is dropped, and a single empty bean becomes the one
        // row whose name the user types.
        if (bAdd) {
            mUpdateFavList = new ArrayList<>(1);
            mUpdateFavList.add(new WishlistFavoriteBean());
        }

        initRecyclerView();
    }

    private void initRecyclerView() {
        DividerDecoration decoration = DividerDecoration.newVerticalDividerWithMargin(this,
                0, R.drawable.list_divider_transparent_h_12dp);
        decoration.setDrawFirst(true);
        decoration.setDrawLast(true);
        recyclerView.addItemDecoration(decoration);
        mAdapter = new ItemAdapter(mUpdateFavList);
        mAdapter.bindToRecyclerView(recyclerView);
    }

    public void onRightClick() {
        // No save request is made when there are no rows.
        if (CommonUtils.listIsEmpty(mUpdateFavList)) {
            return;
        }
        // Names are read from the beans themselves, which the row watchers have already updated as
        // the user typed.
        mPresenter.saveFavData(bAdd, mUpdateFavList, mAllFavList);
    }


    @Override
    public void showValidateUpdateUI(boolean bSucc) {
        // A failed validation shows the repeated-name hint.
        if (!bSucc) {
            ToastHelper.normal(getString(R.string.suggest_fav_name_repeat));
        }
        // In edit mode every row is rebound with the payload. Each field's selected state is then
        // refreshed from its bean's isbSelected without running convert, which would set the text
        // again.
        if (!bAdd) {
            mAdapter.notifyItemRangeChanged(0, mAdapter.getItemCount(), KEY_PAYLOADS_UPDATE_NAME);
        }
    }

    @Override
    public void showSuccSaved() {
        Intent intent = new Intent();
        // The edited beans go back under START_ACTIVITY_INTENT with RESULT_OK.
        intent.putParcelableArrayListExtra(START_ACTIVITY_INTENT, mUpdateFavList);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    public static class ItemAdapter extends BaseQuickAdapter<WishlistFavoriteBean, BaseViewHolder> {

        public ItemAdapter(List<WishlistFavoriteBean> data) {
            super(R.layout.recycler_item_add_favorite, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, WishlistFavoriteBean item) {
            if (item != null) {
                ClearTextInputEditText editText = helper.getView(R.id.editView);
                // A null or empty name shows as an empty field.
                editText.setText(!TextUtils.isEmpty(item.getWishName()) ? item.getWishName() : "");
                editText.setSelected(item.isbSelected());
                // A recycled view still holds the watcher from its previous bind in its tag.
                // Removing that watcher stops edits in this row from being written into the bean
                // the row showed before.
                if (editText.getTag() instanceof TextWatcher) {
                    editText.removeTextChangedListener((TextWatcher) editText.getTag());
                }
                ViewUtils.SimpleTextChangedListener watcher = new ViewUtils.SimpleTextChangedListener() {
                    @Override
                    public void afterTextChanged(Editable s) {
                        super.afterTextChanged(s);
                        // Only changes made while the field has focus are copied, trimmed, into
                        // the bean, so text set while the field has no focus does not write back.
                        if (s != null && editText.hasFocus()) {
                            item.setWishName(s.toString().trim());
                        }
                    }
                };
                editText.setTag(watcher);
                editText.addTextChangedListener(watcher);
            }
        }

        @Override
        public void onBindViewHolder(BaseViewHolder holder, int positions, List<Object> payloads) {
            // Only a first payload equal to KEY_PAYLOADS_UPDATE_NAME takes this light path. Any
            // other payload, or none, does a full bind through the base class, which ends in
            // convert.
            if (payloads.size() > 0 && payloads.get(0) instanceof String && TextUtils.equals(payloads.get(0).toString(), KEY_PAYLOADS_UPDATE_NAME)) {
                if (getItem(positions) != null) {
                    holder.getView(R.id.editView).setSelected(getItem(positions).isbSelected());
                }
            } else {
                super.onBindViewHolder(holder, positions, payloads);
            }
        }

    }

    /**
     * @param isAdd         true(添加)  false(编辑)
     */
    public static void startInstanceActivityForResult(Activity mActivity, boolean isAdd,
                                                      ArrayList<WishlistFavoriteBean> updateFavList,
                                                      ArrayList<WishlistFavoriteBean> allFavList,
                                                      int requestCode) {
        // Nothing is launched without an activity.
        if (mActivity == null) {
            return;
        }
        ArrayList<WishlistFavoriteBean> favList = new ArrayList<>();
        if (updateFavList != null) {
            for (WishlistFavoriteBean bean : updateFavList) {
                try {
                    // Each bean is cloned and its selection is cleared on the copy, so the editor
                    // opens with no highlighted row and the caller's beans keep their flags. A
                    // bean that fails to clone is left out of the list.
                    WishlistFavoriteBean beanClone = (WishlistFavoriteBean) bean.clone();
                    beanClone.setbSelected(false);
                    favList.add(beanClone);
                } catch (CloneNotSupportedException e) {
                    e.printStackTrace();
                }
            }
        }
        mActivity.startActivityForResult(new Intent(mActivity, AddFavoriteForWihslistActivity.class)
                .putExtra(START_ACTIVITY_INTENT, isAdd)
                .putExtra(START_ACTIVITY_INTENT_BUNDLE2, allFavList == null ? new ArrayList<>() : allFavList)
                .putParcelableArrayListExtra(START_ACTIVITY_INTENT_BUNDLE, favList), requestCode);
    }
}
