/*
 * Manages the user's non-default wishlist collections. The screen lists them, lets the user select
 * one or all of them, edit or delete them through buttons or a swipe menu, and create new ones up
 * to a limit of ten. The presenter loads the list with getAllWishlistFavNonDefault, which arrives
 * in showAllFavData. Edits and creation open AddFavoriteForWihslistActivity for a result. Deletes
 * go through a confirmation dialog to delWishlishFavList, which ends in showSuccDelFav. Selection
 * is stored in each WishlistFavoriteBean's bSelected flag and shared by the adapter, the action
 * buttons and the "all" toggle. bDataChanged records any create, edit or delete so that finish can
 * report RESULT_OK.
 */
package com.cj.dropshipping.general.activity.product;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cj.dropshipping.R;
import com.cj.dropshipping.general.mvp.contract.product.ProductWishlistConstract;
import com.cj.dropshipping.general.mvp.presenter.main.product.ManageWishlistFavPresenter;
import com.cj.dropshipping.utils.CommonUtils;
import com.cj.dropshipping.utils.StatusBarUtils;
import com.cj.order.dataCore.pojo.WishlistFavoriteBean;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import moudle.cj.common.base.activity.BaseWithErrorViewActivity;
import moudle.cj.common.custom.divider.DividerDecoration;
import moudle.cj.common.custom.view.NewLeftSlideView;
import moudle.cj.common.ui.dialog.NormalRemindDeleteProductDialog;
import moudle.cj.common.utils.DpPxUtils;
import moudle.cj.common.utils.ToastHelper;

public class WishlistManageFavoritesActivity extends BaseWithErrorViewActivity<ManageWishlistFavPresenter> implements ProductWishlistConstract.ManageFavoritesView {

    /**
     * These request codes tell onActivityResult whether an edit screen or a create screen
     * returned.
     */
    private static final int REQUEST_CODE_ADD_FAV = 0x11E;
    private static final int REQUEST_CODE_EDIT = 0x353;

    private ItemAdapter mAdapter;
    /**
     * Set after a successful edit, create or delete, and read only in finish.
     */
    private boolean bDataChanged;

    /**
     * The three on...Clicked hooks do nothing here. The activity supplies them through the
     * anonymous subclass in initRecyclerView.
     */
    public static class ItemAdapter extends BaseQuickAdapter<WishlistFavoriteBean, BaseViewHolder> {
        public ItemAdapter(List<WishlistFavoriteBean> data) {
            super(R.layout.recycler_item_wishlist_manage_fav, data);
        }

        @Override
        protected void convert(final BaseViewHolder helper, WishlistFavoriteBean item) {
            if (item != null) {
                helper.setText(R.id.tv_favName, item.getWishName());
                final NewLeftSlideView itemLayout = helper.getView(R.id.itemLayout);
                helper.getView(R.id.shareView).setOnClickListener(view -> {
                    itemLayout.closeMenu();
                    // The position is read when the click happens, not when the row is bound,
                    // because rows shift after removals.
                    onEditViewClicked(helper.getAdapterPosition());
                });
                helper.getView(R.id.deleteView).setOnClickListener(view -> {
                    itemLayout.closeMenu();
                    onDeleteViewClicked(helper.getAdapterPosition());
                });

                final ImageView mTvSelect = helper.getView(R.id.iv_select);
                mTvSelect.setSelected(item.isbSelected());

                // Tapping an item makes it the single selected one
                helper.getView(R.id.contentLayout).setOnClickListener(view -> {
                    // All beans are cleared first and then this one is marked, so a tap leaves
                    // exactly one collection selected. Selecting several at once happens only
                    // through the "all" toggle.
                    toggleSelectAllItem(false);
                    item.setbSelected(true);
                    mTvSelect.setSelected(true);
                    onSelectViewClicked(helper.getAdapterPosition());
                });
            }
        }

        protected void onSelectViewClicked(int position) {

        }

        protected void onEditViewClicked(int position) {

        }

        protected void onDeleteViewClicked(int position) {

        }

        /**
         * Returns a new list of the flagged beans in adapter order, or an empty list when none are
         * flagged.
         */
        public ArrayList<WishlistFavoriteBean> getSelectedItem() {
            final ArrayList<WishlistFavoriteBean> selectedItemList = new ArrayList<>(5);
            for (WishlistFavoriteBean data : getData()) {
                if (data.isbSelected()) {
                    selectedItemList.add(data);
                }
            }

            return selectedItemList;
        }

        /**
         * Returns true for an empty list too, since the loop finds no unselected bean.
         */
        public boolean bSelectedAllItem() {
            for (WishlistFavoriteBean data : getData()) {
                if (!data.isbSelected()) {
                    return false;
                }
            }

            return true;
        }

        /**
         * Removes every flagged bean through the iterator, which avoids a
         * ConcurrentModificationException. The list is redrawn only if its size changed.
         */
        public void delAllSelectItem() {
            final int oldSize = getData().size();
            final Iterator<WishlistFavoriteBean> iterator = getData().iterator();
            while (iterator.hasNext()) {
                if (iterator.next().isbSelected()) {
                    iterator.remove();
                }
            }

            if (oldSize != getData().size()) {
                notifyDataSetChanged();
            }
        }

        public void toggleSelectAllItem(boolean select) {
            for (WishlistFavoriteBean good : getData()) {
                if (good.isbSelected() != select) {
                    good.setbSelected(select);
                }
            }
            notifyDataSetChanged();

        }
    }

    TextView tvAll;

    RecyclerView recyclerView;

    LinearLayout ll_empty;

    private NormalRemindDeleteProductDialog deleteDialog;

    @Override
    protected int getLayoutId() {
        // Besides giving the layout, this makes the status bar transparent and pads the content
        // bottom by the navigation bar height passed through dip2px.
        StatusBarUtils.modifyStatusBarTransparent(getWindow());
        StatusBarUtils.setContentBottomPadding(this, DpPxUtils.dip2px(StatusBarUtils.getNavigationBarHeight(this)));
        return R.layout.activity_wishlist_manage_favorites;
    }

    private void initRecyclerView() {
        // The list_divider_transparent_h_12dp drawable is also drawn before the first row and
        // after the last, which adds spacing at both ends of the list.
        final DividerDecoration mVerticalDividerDecoration = DividerDecoration.newVerticalDividerWithMargin(this, 0, R.drawable.list_divider_transparent_h_12dp);
        mVerticalDividerDecoration.setDrawFirst(true);
        mVerticalDividerDecoration.setDrawLast(true);
        recyclerView.addItemDecoration(mVerticalDividerDecoration);

        mAdapter = new ItemAdapter(new ArrayList<>()) {

            @Override
            protected void onEditViewClicked(int position) {
                final WishlistFavoriteBean item = mAdapter.getItem(position);
                if (item != null) {
                    final ArrayList<WishlistFavoriteBean> list = new ArrayList<>(1);
                    list.add(item);
                    modifyFav(list);
                }
            }

            @Override
            protected void onDeleteViewClicked(int position) {
                final WishlistFavoriteBean item = mAdapter.getItem(position);
                if (item != null) {
                    final ArrayList<WishlistFavoriteBean> list = new ArrayList<>(1);
                    list.add(item);
                    delFav(list);
                }
            }

            @Override
            protected void onSelectViewClicked(int position) {
                // After a single tap the "all" toggle shows as selected only if every bean is
                // flagged, for example when the list holds one collection.
                tvAll.setSelected(mAdapter.bSelectedAllItem());
            }
        };
        mAdapter.bindToRecyclerView(recyclerView);
    }

    private void modifyFav(ArrayList<WishlistFavoriteBean> listToOperate) {
        // Sends the collections being edited together with the whole current list and the flag
        // false. The create button sends true with two nulls.
        AddFavoriteForWihslistActivity.startInstanceActivityForResult(this, false, listToOperate, (ArrayList) mAdapter.getData(), REQUEST_CODE_EDIT);
    }

    private void delFav(ArrayList<WishlistFavoriteBean> listToDelete) {
        if (deleteDialog == null) {
            // The dialog is created once and reused. The listener is set again on every call so
            // that it captures the current listToDelete.
            deleteDialog = new NormalRemindDeleteProductDialog(this).initDialog("");
        }
        deleteDialog.setTileAndContent("Delete collection", "Are you sure to delete it?")
                .setCheckText("Remove the products in this collection from all collections.")
                .setClickListener(new NormalRemindDeleteProductDialog.OnDialogClickLisener() {
                    @Override
                    public void onConfirmClick(boolean bChecked) {
                        Logger.e(bChecked + "///");
                        // bChecked is the dialog's checkbox state, which is sent to the presenter
                        // along with the list.
                        mPresenter.delWishlishFavList(listToDelete, bChecked);
                    }

                    @Override
                    public void onCancelClick() {

                    }
                })
                .show();
    }

    @Override
    protected void initEventAndData() {
        super.initEventAndData();
        setNormalTitle(getString(R.string.label_manage_edit_foler));
        tvAll = findViewById(R.id.tv_all);
        recyclerView = findViewById(R.id.recyclerView);
        ll_empty = findViewById(R.id.ll_empty);

        findViewById(R.id.btn_modify).setOnClickListener(this::onViewClick);
        findViewById(R.id.btn_delete).setOnClickListener(this::onViewClick);
        findViewById(R.id.tv_create_collect).setOnClickListener(this::onViewClick);
        tvAll.setOnClickListener(this::onViewClick);

        initRecyclerView();

        // Loading starts after initRecyclerView because showAllFavData writes into mAdapter.
        mPresenter.getAllWishlistFavNonDefault();
    }

    @Override
    public void reload() {
        mPresenter.getAllWishlistFavNonDefault();
    }

    private void setEmptyVisiable() {
        // The empty layout is shown whenever the adapter holds no collections.
        ll_empty.setVisibility(CommonUtils.listIsEmpty(mAdapter.getData()) ? View.VISIBLE : View.GONE);
    }

    public void onViewClick(View view) {
        if (view.getId() == R.id.btn_modify) {
            if (CommonUtils.listIsEmpty(mAdapter.getSelectedItem())) {
                ToastHelper.normal(getString(R.string.toast_please_select_fav_least_1));
                return;
            }

            modifyFav(mAdapter.getSelectedItem());
        } else if (view.getId() == R.id.btn_delete) {
            if (CommonUtils.listIsEmpty(mAdapter.getSelectedItem())) {
                ToastHelper.normal(getString(R.string.toast_please_select_fav_least_1));
                return;
            }

            delFav(mAdapter.getSelectedItem());
        } else if (view.getId() == R.id.tv_all) {
            // The toggle flips its own state and then applies it to every bean, so tapping it
            // while selected clears all selections.
            tvAll.setSelected(!tvAll.isSelected());
            mAdapter.toggleSelectAllItem(tvAll.isSelected());
        } else if (view.getId() == R.id.tv_create_collect) {
            // Creation is refused once ten or more collections are listed.
            if (mAdapter.getItemCount() >= 10) {
                ToastHelper.normal(getString(R.string.toast_create_wishlist_top_ten));
                return;
            }

            AddFavoriteForWihslistActivity.startInstanceActivityForResult(this, true, null, null, REQUEST_CODE_ADD_FAV);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (REQUEST_CODE_EDIT == requestCode && Activity.RESULT_OK == resultCode) {
            if (data != null && data.getParcelableArrayListExtra(START_ACTIVITY_INTENT) != null) {
                final ArrayList<WishlistFavoriteBean> newList = data.getParcelableArrayListExtra(START_ACTIVITY_INTENT);
                // updateAllFavListByChanged reports whether anything changed, and only then is the
                // data marked as changed and the current adapter list redrawn.
                if (mPresenter.updateAllFavListByChanged(newList)) {
                    bDataChanged = true;
                    mAdapter.notifyDataSetChanged();
                }
            }
        } else if (REQUEST_CODE_ADD_FAV == requestCode && Activity.RESULT_OK == resultCode) {
            // After a create, the whole list is reloaded from the presenter.
            bDataChanged = true;
            mPresenter.getAllWishlistFavNonDefault();
        }
    }

    @Override
    public void showSuccDelFav(List<WishlistFavoriteBean> delFavList) {
        // Marked as changed before the list is checked, so even a null list makes finish return
        // RESULT_OK.
        bDataChanged = true;
        if (delFavList != null) {
            // A single deletion, from the swipe menu or a lone selection, is located by id or
            // name. Several deletions remove every flagged bean, which matches because that list
            // came from getSelectedItem.
            if (delFavList.size() == 1) {
                int delIndex = 0;
                final WishlistFavoriteBean bean = delFavList.get(0);
                if (bean == null) {
                    return;
                }

                // The loop stops at the first row whose id or wishName equals the deleted bean's,
                // skipping null rows. For example, deleting "Summer" from [A, Summer, B] stops at
                // index 1.
                for (; delIndex < mAdapter.getData().size(); delIndex++) {
                    if (mAdapter.getData().get(delIndex) == null) {
                        continue;
                    }

                    if (TextUtils.equals(mAdapter.getData().get(delIndex).getId(), bean.getId()) ||
                            TextUtils.equals(mAdapter.getData().get(delIndex).getWishName(), bean.getWishName())) {
                        break;
                    }
                }

                // No matching item found
                if (delIndex >= mAdapter.getData().size()) {
                    // The loop ran past the end without a match, so nothing is removed.
                    delIndex = -1;
                }

                if (delIndex >= 0) {
                    mAdapter.remove(delIndex);
                }
            } else {
                mAdapter.delAllSelectItem();
            }
        }

        // The empty view is refreshed on every path that reaches here.
        setEmptyVisiable();
    }

    @Override
    public void showAllFavData(List<WishlistFavoriteBean> favList) {
        mAdapter.setNewData(favList);
        setEmptyVisiable();
    }

    @Override
    public void finish() {
        // If nothing changed, the result stays at the Activity default, RESULT_CANCELED.
        if (bDataChanged) {
            setResult(Activity.RESULT_OK);
        }

        super.finish();
    }

    /**
     * The caller gets the result of this screen in onActivityResult under requestCode.
     */
    public static void startInstanceActivity(Activity activity, ArrayList<WishlistFavoriteBean> dataList, int requestCode) {
        final Intent intent = new Intent(activity, WishlistManageFavoritesActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

}
