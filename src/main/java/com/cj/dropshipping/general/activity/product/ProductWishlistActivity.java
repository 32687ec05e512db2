/*
 * Shows the signed-in user's wishlisted products in a refreshable, paged list, narrowed by a row
 * of folder tabs, an optional category filter and a search box. Each refresh runs through
 * getReFreshData, which asks the presenter for both the folder list and the first page. The
 * presenter answers through showFavoriteDataList, getDataFinish and showNoMoreData, and a scroll
 * listener asks for further pages as the end comes near. selectedFav, categoryId, isCheckMode and
 * the paging flags are shared by the tab, filter, edit-mode, delete and move paths. Share links
 * are fetched once per product and kept in the item's tag.
 */
package com.cj.dropshipping.general.activity.product;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cj.accountmoudle.dataCore.UserDataManager;
import com.cj.dropshipping.R;
import com.cj.dropshipping.dataCore.adapter.product.ProductWishlistAdapter;
import com.cj.dropshipping.dataCore.adapter.product.WishlistFavFolderDialogAdapter;
import com.cj.dropshipping.dataCore.bean.pojo.product.ProductWishlistResponse;
import com.cj.dropshipping.general.mvp.contract.product.ProductWishlistConstract;
import com.cj.dropshipping.general.mvp.presenter.main.product.ProductWishlistAppPresenter;
import com.cj.dropshipping.utils.CommonUtils;
import com.cj.dropshipping.utils.StatusBarUtils;
import com.cj.dropshipping.utils.ViewUtils;
import com.cj.dropshipping.view.CommonPopupWindow;
import com.cj.dropshipping.view.SourcingAddBelowView;
import com.cj.order.dataCore.pojo.WishlistFavoriteBean;
import com.cj.order.ui.dialog.BaseDialogViewHolder;
import com.cj.order.ui.dialog.CommonBaseDialog;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import java.util.ArrayList;
import java.util.List;

import moudle.cj.common.OnNoDoubleClickListener;
import moudle.cj.common.base.activity.BaseRefreshActivity;
import moudle.cj.common.custom.divider.DividerDecoration;
import moudle.cj.common.ui.dialog.NormalRemindDialog;
import moudle.cj.common.ui.dialog.WishlistProductCommonDialog;
import moudle.cj.common.ui.helper.ClearEditTextHelper;
import moudle.cj.common.utils.DpPxUtils;
import moudle.cj.common.utils.ToastHelper;

/**
 * 说明：商品收藏页面
 */
@Deprecated
public class ProductWishlistActivity extends BaseRefreshActivity<ProductWishlistAppPresenter> implements ProductWishlistConstract.ProductWishlistView {
    /**
     * Payload string passed to notifyItemRangeChanged on the tab list. TabAdapter.onBindViewHolder
     * matches it and rebinds only the label and the selected state instead of running a full
     * convert.
     */
    private static final String KEY_PAYLOAD_TAB = "PAYLOAD_TAB";

    /**
     * Request codes for the add-folder and manage-folders screens. onActivityResult reloads the
     * folder list when either one returns RESULT_OK.
     */
    private static final int REQUEST_CODE_ADD_FAV = 554;
    private static final int REQUEST_CODE_MANAGE_FAV = 632;

    /**
     * Item flag value that opens SourcingProductDetailActivity instead of ProductDetailActivity
     * when a row's content is tapped outside check mode.
     */
    public static final String SOURCING_PRODUCT_TAG = "2";

    /**
     * The move and delete buttons are enabled only while at least one product is selected.
     * llayBottom, the bar that holds them, is visible only in check mode.
     */
    Button btnMove;
    Button btnDelete;
    LinearLayout llayBottom;

    /**
     * Manage/Done toggle. It is hidden at start and made visible by getDataFinish once a load
     * returns data.
     */
    TextView enterView;
    EditText searchInputView;
    ImageView clearTextImageView;
    RecyclerView tabRecyclerView;

    /**
     * 分页商品收藏
     */
    RelativeLayout rl_tablayout;

    TextView emptyLabelView;

    /**
     * Its selected state mirrors whether every product is checked. It is disabled in check mode
     * whenever the list is empty.
     */
    TextView tvSelsectAll;

    private CommonPopupWindow favoritePopupWindow;//分类弹窗
    /**
     * Screen coordinates of enterView. They are filled just before the popup is shown, and
     * getChildView reads them to place the popup's arrow.
     */
    private final int[] enterViewLocation = new int[2];

    private String categoryId = "";      //筛选选择分类id
    private ClearEditTextHelper clearEditTextHelper;
    /**
     * True while multi-select edit mode is on. Content taps then toggle selection instead of
     * opening the product detail.
     */
    private boolean isCheckMode;

    /**
     * Folder whose products are listed. It is passed to the presenter on each refresh and replaced
     * by tab clicks and by folder-list reloads. Delete and move adjust its product count in place.
     */
    private WishlistFavoriteBean selectedFav;
    /**
     * These flags gate the scroll listener. isLoadingMore is cleared by getDataFinish and on
     * refresh. noMore is set by showNoMoreData and cleared on refresh.
     */
    private boolean isLoadingMore = false;
    private boolean noMore;
    private ProductWishlistAdapter mAdapter;
    private TabAdapter mTabAdapter;

    /**
     * Created lazily once and reused for every delete confirmation; its content and listener are
     * set again on each use.
     */
    private NormalRemindDialog deleteDialog;
    /**
     * Replaced by each Facebook share. onActivityResult forwards results it doesn't handle itself
     * to this manager, so the share dialog can report back.
     */
    private CallbackManager callbackManager;

    @Override
    protected int getLayoutId() {
        // Makes the status bar transparent and pads the content bottom by the navigation bar
        // height before the layout id is handed to the base class.
        StatusBarUtils.modifyStatusBarTransparent(getWindow());
        StatusBarUtils.setContentBottomPadding(this, DpPxUtils.dip2px(StatusBarUtils.getNavigationBarHeight(this)));
        return R.layout.activity_product_wishlist;
    }

    @Override
    protected void initEventAndData() {
        super.initEventAndData();
        setEmptyImageView(R.mipmap.bg_empty_no_wishlish_collect);
        // Manage stays hidden until a load has returned products.
        enterView.setVisibility(View.GONE);

        // Ties the clear icon to the search box. getStringLabel supplies the search text on each
        // refresh.
        clearEditTextHelper = ClearEditTextHelper.getInstance(searchInputView, clearTextImageView).init();
        // The keyboard's search action forces a refresh with the current text and hides the
        // keyboard. Returning false leaves the editor's default handling in place.
        searchInputView.setOnEditorActionListener((v, actionId, event) -> {
            if (searchInputView != null && actionId == EditorInfo.IME_ACTION_SEARCH) {
                autoEnforceRefresh();
                CommonUtils.hideInput(searchInputView);
            }
            return false;
        });
        // Only a signed-in user triggers the first load; otherwise the empty view is shown and no
        // request is made.
        if (UserDataManager.instance().bUserLogin()) {
            autoRefresh();
        } else {
            showEmptyView();
        }

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
                if (layoutManager == null) {
                    return;
                }
                // Example: with 20 items loaded, once the last visible position reaches 14 while
                // scrolling down (dy > 0), the next page is requested. The flags stop repeat
                // requests until the page finishes or the data runs out.
                int totalItemCount = mRecyclerView.getLayoutManager().getItemCount();
                int indexPos = layoutManager.findLastVisibleItemPosition();

                if (indexPos >= totalItemCount - 6 && dy > 0) {
                    if (noMore || isLoadingMore) {
                        return;
                    }
                    // Set before the request so that scroll events arriving during it return
                    // early.
                    isLoadingMore = true;
                    getLoadMoreData();
                }

            }
        });
    }

    @Override
    public BaseQuickAdapter getAdapt() {
        // Adapter callbacks are overridden here so that row actions can reach this activity's
        // dialogs, presenter and views.
        mAdapter = new ProductWishlistAdapter(new ArrayList<>()) {
            @Override
            public void onCheckViewClicked(int position) {
                // Select-all turns on only when no item is left unchecked. Delete and move are
                // enabled when the selection is non-empty. getDataFinish also calls this with -1
                // purely to recompute these states.
                tvSelsectAll.setSelected(!mAdapter.hasUnCheckItem());

                boolean btnEnabled = !CommonUtils.listIsEmpty(mAdapter.getSelWishList());
                btnDelete.setEnabled(btnEnabled);
                btnMove.setEnabled(btnEnabled);
            }

            @Override
            protected void onSharedViewClicked(final int position) {
                // Each share option passes a type code to getSharedUrl, and showSharedUrlSucc
                // switches on it: 0 Facebook, 1 Twitter, 2 LinkedIn, 3 WhatsApp, 4 copy the link.
                WishlistProductCommonDialog.newInstance(mContext, new WishlistProductCommonDialog.OnSharedCallback() {
                    @Override
                    public void onFackbookClick() {
                        getSharedUrl(0, position);
                    }

                    @Override
                    public void onTwitterClick() {
                        getSharedUrl(1, position);
                    }

                    @Override
                    public void onLinkedInClick() {
                        getSharedUrl(2, position);
                    }

                    @Override
                    public void onWAClick() {
                        getSharedUrl(3, position);
                    }

                    @Override
                    public void onMoreClick() {
                        getSharedUrl(4, position);
                    }
                }).showDialog();
            }

            @Override
            protected void onDeleteViewClicked(final int position) {
                // A single-row delete goes through the confirmation dialog in delItem with the
                // row's position.
                if (position >= 0 && position <= mAdapter.getItemCount()) {
                    delItem(position);
                }
            }

            @Override
            protected void onMoveViewClicked(int position) {
                if (position >= 0 && position <= mAdapter.getItemCount()) {
                    // Wraps the one product in a list so that single and batch moves share the
                    // same dialog and the same success handler, which counts the list's size.
                    List<ProductWishlistResponse.ResultBean.ListBean> moveToList = new ArrayList<>(1);
                    if (null != mAdapter.getItem(position)) {
                        moveToList.add(mAdapter.getItem(position));
                        moveProductToOtherFavFolder(moveToList);
                    }
                }
            }

            @Override
            protected void onContentLayoutClicked(int position, ProductWishlistAdapter adapter) {
                if (position >= 0 && position <= mAdapter.getItemCount()) {
                    ProductWishlistResponse.ResultBean.ListBean item = mAdapter.getItem(position);
                    if (null != item) {
                        // Outside check mode a tap opens the product detail. In check mode it
                        // flips the item's selection, rebinds the row with a check payload, and
                        // recomputes select-all and the buttons.
                        if (!isCheckMode) {
                            if (ProductWishlistActivity.SOURCING_PRODUCT_TAG.equals(item.getFlag())) {
                                SourcingProductDetailActivity.startActivityInstance(ProductWishlistActivity.this, item.getID(), null, true);
                            } else {
                                ProductDetailActivity.startInstanceActivity(ProductWishlistActivity.this, item.getID(), null);
                            }
                        } else {
                            item.setSel(!item.isSel());
                            mAdapter.notifyItemChanged(position, "PAYLOAD_CHECK");
                            onCheckViewClicked(position);
                        }
                    }
                }
            }
        };
        return mAdapter;
    }

    /**
     * A position of 0 or more deletes that one product by its ID; -1, sent by the bottom delete
     * button, requests a batch delete. The presenter reports back through showDelWishProductSucc
     * or showBatchDelWishProductSucc.
     */
    private void delItem(final int position) {
        if (null == deleteDialog) {
            deleteDialog = new NormalRemindDialog(ProductWishlistActivity.this).initDialog("");
        }
        deleteDialog.setClickButtonLabel(getString(R.string.label_confirm), getString(R.string.label_cancel))
                .setContent(getString(R.string.suggest_delete_selected_wish_product))
                .setClickListener(new NormalRemindDialog.OnDialogClickLisener() {
                    @Override
                    public void onCancelClick() {
                        // The delete request is sent from the onCancelClick callback;
                        // onConfirmClick does nothing.
                        if (position >= 0) {
                            //删除选中的项目id
                            ProductWishlistResponse.ResultBean.ListBean item = mAdapter.getItem(position);
                            if (null != item) {
                                mPresenter.delWishProductById(item.getID(), position);
                            }
                        } else {
                            //批量删除
                            mPresenter.batchDelWishProduct(mAdapter.getData());
                        }
                    }

                    @Override
                    public void onConfirmClick() {

                    }
                })
                .show();
    }


    @Override
    protected void getReFreshData() {
        // A refresh can arrive before getAdapt has built the adapter; returning here avoids
        // touching it.
        if (null == mAdapter) {
            return;
        }
        // Clears the paging flags so the scroll listener can load again after a fresh first page.
        noMore = false;
        isLoadingMore = false;

        // The folder list is reloaded with every refresh, so tab counts follow the data; it
        // arrives in showFavoriteDataList.
        mPresenter.getFavoritesDataLists();
        // categoryId can become null when a category result intent lacks the extra, so an empty
        // string is sent instead.
        mPresenter.getRefreshData(null != categoryId ? categoryId : "", clearEditTextHelper.getStringLabel(), selectedFav);
    }


    @Override
    public void getDataFinish() {
        super.getDataFinish();
        // Manage is shown once any data has loaded and is not hidden again here.
        if (!CommonUtils.listIsEmpty(mAdapter.getData())) {
            enterView.setVisibility(View.VISIBLE);
        }
        isLoadingMore = false;
        if (isCheckMode) {
            // In check mode, passing -1 recomputes select-all and the button states against the
            // new data. An empty list leaves select-all off and disabled.
            mAdapter.onCheckViewClicked(-1);
            if (CommonUtils.listIsEmpty(mAdapter.getData())) {
                tvSelsectAll.setSelected(false);
                tvSelsectAll.setEnabled(false);
            } else {
                tvSelsectAll.setEnabled(true);
            }
        }
    }

    @Override
    public void getLoadMoreData() {
        // Also set here because this override can be reached from the base refresh layout, not
        // only from the scroll listener.
        isLoadingMore = true;
        mPresenter.getLoadMore();
    }

    @Override
    public void showNoMoreData() {
        super.showNoMoreData();
        noMore = true;
    }

    public void goFilter() {
        if (null == selectedFav) {
            return;
        }
        // 4486 is the request code matched in onActivityResult. Nothing opens while no folder is
        // selected.
        WishlistCategoryActivity.startInstanceActivity(ProductWishlistActivity.this, categoryId, selectedFav.getId(), 4486);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A category result replaces categoryId and forces a refresh only when the id differs, so
        // picking the same category again sends no request.
        if (requestCode == 4486) {
            if (resultCode == RESULT_OK && null != data) {
                String selectCategoryId = data.getStringExtra(START_ACTIVITY_INTENT);
                if (!TextUtils.equals(selectCategoryId, categoryId)) {
                    categoryId = selectCategoryId;
                    this.autoEnforceRefresh();
                }
            }
        } else if ((requestCode == REQUEST_CODE_ADD_FAV && resultCode == RESULT_OK)
                || (requestCode == REQUEST_CODE_MANAGE_FAV && resultCode == RESULT_OK)) {
            //增加了收藏夹 、 编辑了收藏夹，都重新获取下数据
            mPresenter.getFavoritesDataLists();
        } else {
            // All other results, including the Facebook share dialog's, go to callbackManager once
            // a share has created one, and then to the base class.
            if (callbackManager != null) {
                callbackManager.onActivityResult(requestCode, resultCode, data);
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * 选择收藏夹后调用接口移动wishlist的商品到其他的收藏夹
     */
    private void moveProductToOtherFavFolder(final List<ProductWishlistResponse.ResultBean.ListBean> moveToList) {
        // Folders currently in the tab row. Their count decides which content the move dialog
        // shows.
        final List<WishlistFavoriteBean> tabList = mTabAdapter.getData();
        final int total = null != tabList ? tabList.size() : 0;

        new CommonBaseDialog(this, R.layout.dialog_wishlist_favorites_list) {
            @Override
            public void convert(BaseDialogViewHolder holder) {
                holder.setOnClick(R.id.img_close, v -> dismiss());
                // With at most one folder, the list and submit button are hidden and an empty
                // state is shown. Its create link opens the add-folder screen, whose RESULT_OK
                // reloads the tabs.
                if (total <= 1) {
                    holder.setViewGone(R.id.recyclerView)
                            .setViewGone(R.id.btn_submit)
                            .setViewVisible(R.id.ll_empty)
                            .setOnClick(R.id.tv_create_collect, v -> {
                                dismiss();
                                AddFavoriteForWihslistActivity.startInstanceActivityForResult(ProductWishlistActivity.this, true, null, (ArrayList<WishlistFavoriteBean>) mTabAdapter.getData(), REQUEST_CODE_ADD_FAV);
                            });
                } else {
                    RecyclerView recyclerView = holder.getView(R.id.recyclerView);
                    // The dialog's list is built from the presenter's copyAllWishlistFavFolderData
                    // applied to the tab data.
                    final WishlistFavFolderDialogAdapter adapter = new WishlistFavFolderDialogAdapter(mPresenter.copyAllWishlistFavFolderData(mTabAdapter.getData()));
                    adapter.bindToRecyclerView(recyclerView);
                    holder.setOnClick(R.id.btn_submit, v -> {
                        // Submit with no folder chosen shows a toast and keeps the dialog open;
                        // otherwise the presenter moves the products and reports back through
                        // showSuccMoveProductToFavFolder.
                        if (null == adapter.getSelectedItem()) {
                            ToastHelper.normal(getString(R.string.toast_move_wishlist_fav_not_selected));
                            return;
                        }
                        dismiss();
                        //调用接口移动
                        mPresenter.moveSelectedProductToFavFolder(adapter.getSelectedItem(), moveToList);
                    });
                }
            }
        }
                .fullWidth()
                .setCanceledOnTouchOutside(false)
                .setCancelAble(true)
                .setGravity(Gravity.BOTTOM)
                .showDialog(R.style.PopupWindowAnimationSlideFromBottom);
    }

    /**
     * The view binding's clicks: back, Manage (its folder menu, or Done in edit mode), select all,
     * and the bottom bar's delete and move.
     */
    public void onViewClicked(View view) {
        if (view.getId() == R.id.backView) {
            finish();
        } else if (view.getId() == R.id.enterView) {
            // Outside check mode, Manage opens a popup menu under the button, built once and
            // reused. In check mode the same button acts as Done.
            if (!isCheckMode) {
                enterView.getLocationOnScreen(enterViewLocation);
                if (favoritePopupWindow == null) {
                    favoritePopupWindow = CommonPopupWindow.newBuilder()
                            .setView(R.layout.layout_wishlist_manage_popup_window)
                            .setOutsideTouchable(true)
                            .setViewOnClickListener(this::getChildView)
                            .setBackgroundDarkEnable(false)
                            .build(this);
                }
                // The x offset, -popupWidth + buttonWidth - 15dp, lines the popup's right edge up
                // with the button's right edge and then shifts it 15dp left; -10dp lifts it.
                // Example at density 3: popup 200px, button 80px gives -200 + 80 - 45 = -165px.
                favoritePopupWindow.showAsDown(enterView, -favoritePopupWindow.getWidth() + enterView.getMeasuredWidth() - DpPxUtils.dip2px(this, 15), -DpPxUtils.dip2px(this, 10));
            } else {
                // Done leaves check mode and clears every item's selection.
                resetManage();
                mAdapter.toggleSelAllItem(false);
            }
        } else if (view.getId() == R.id.tv_selsectAll) {
            // Toggles select-all and applies it to every item, then enables the buttons from the
            // selection that actually results.
            tvSelsectAll.setSelected(!tvSelsectAll.isSelected());
            mAdapter.toggleSelAllItem(tvSelsectAll.isSelected());
            boolean hasSelectedItem = !CommonUtils.listIsEmpty(mAdapter.getSelWishList());
            btnDelete.setEnabled(hasSelectedItem);
            btnMove.setEnabled(hasSelectedItem);
        } else if (view.getId() == R.id.btn_delete) {
            if (!CommonUtils.listIsEmpty(mAdapter.getSelWishList())) {
                // -1 makes delItem ask for a batch delete of the selection.
                delItem(-1);
            }
        } else if (view.getId() == R.id.btn_move) {
            // Moves all selected products through the folder dialog.
            moveProductToOtherFavFolder(mAdapter.getSelWishList());
        }
    }

    /**
     * Right margin of the popup's arrow = screen width - enterView's left x - half its width -
     * 12dp. Example: 1080 - 960 - 40 - 36 (12dp at density 3) = 44px, which places the arrow under
     * the button.
     */
    private void getChildView(CommonPopupWindow popupWindow, View view, int layoutResId) {
        ((SourcingAddBelowView) view.findViewById(R.id.sourcingAddBelowView))
                .setMarginRightLength(DpPxUtils.getWidth(this) - enterViewLocation[0]
                        - enterView.getWidth() / 2
                        - DpPxUtils.dip2px(this, 12.0F));

        // The icon and the label of each of the three menu rows share one handler.
        ViewUtils.setViewsSameOnClickListener(this::onPopupViewClick,
                view.findViewById(R.id.addTextView),
                view.findViewById(R.id.manageTextView),
                view.findViewById(R.id.editTextView),
                view.findViewById(R.id.icon1),
                view.findViewById(R.id.icon2),
                view.findViewById(R.id.icon3));
    }

    public void onPopupViewClick(View view) {
        // The popup is dismissed first, whichever row was tapped.
        favoritePopupWindow.dismiss();
        if (view.getId() == R.id.icon1 || view.getId() == R.id.addTextView) {
            AddFavoriteForWihslistActivity.startInstanceActivityForResult(ProductWishlistActivity.this, true, null, (ArrayList<WishlistFavoriteBean>) mTabAdapter.getData(), REQUEST_CODE_ADD_FAV);

        } else if (view.getId() == R.id.icon2 || view.getId() == R.id.manageTextView) {
            WishlistManageFavoritesActivity.startInstanceActivity(ProductWishlistActivity.this,
                    (ArrayList<WishlistFavoriteBean>) mTabAdapter.getData(), REQUEST_CODE_MANAGE_FAV);
        } else if (view.getId() == R.id.icon3 || view.getId() == R.id.editTextView) {
            // Edit first sets whether select-all is usable from the current data, then toggles
            // check mode on or off.
            if (CommonUtils.listIsEmpty(mAdapter.getData())) {
                tvSelsectAll.setSelected(false);
                tvSelsectAll.setEnabled(false);
            } else {
                tvSelsectAll.setEnabled(true);
            }
            if (!isCheckMode) {
                isCheckMode = true;
                enterView.setText(getString(R.string.label_done));
                llayBottom.setVisibility(View.VISIBLE);
                mAdapter.setOpenCheck(isCheckMode, true);
            } else {
                resetManage();
                mAdapter.toggleSelAllItem(false);
            }
        }
    }

    /**
     * Restores normal mode: the Manage label, a hidden bottom bar, select-all off, both buttons
     * disabled, and the adapter's checkboxes closed. It doesn't clear item selection itself, so
     * callers follow it with toggleSelAllItem(false).
     */
    private void resetManage() {
        isCheckMode = false;
        enterView.setText(getString(R.string.label_manage));
        llayBottom.setVisibility(View.GONE);
        tvSelsectAll.setSelected(false);
        btnDelete.setEnabled(false);
        btnMove.setEnabled(false);
        mAdapter.setOpenCheck(isCheckMode, false);
    }

    private void resetRecycler() {
        // When a delete leaves the loaded list empty, a refresh fetches the folder's remaining
        // products or shows the empty state.
        if (CommonUtils.listIsEmpty(mAdapter.getData())) {
            autoRefresh();
        }
    }

    @Override
    public void showFavoriteDataList(List<WishlistFavoriteBean> favoritesBeanList) {
        boolean bTabDataIsEmpty = CommonUtils.listIsEmpty(favoritesBeanList);
        // The tab row is shown once folders arrive and is not hidden again here.
        if (!bTabDataIsEmpty) {
            rl_tablayout.setVisibility(View.VISIBLE);
        }

        // The first delivery builds the tab list with its spacing, snapping and click handling.
        // Later deliveries take the else branch.
        if (null == mTabAdapter) {
            mTabAdapter = new TabAdapter(favoritesBeanList);
            // Element 0 of the first list, if it has one, becomes the selected folder.
            selectedFav = bTabDataIsEmpty ? null : favoritesBeanList.get(0);
            //tabRecyclerView item的间隔设置
            DividerDecoration decoration = DividerDecoration.newHorizontalDividerWithMargin(this, 0, R.drawable.divider_transparent_width_x5dp);
            decoration.setDrawFirst(false);
            decoration.setDrawLast(false);
            tabRecyclerView.addItemDecoration(decoration);

            mTabAdapter.bindToRecyclerView(tabRecyclerView);
            LinearSnapHelper linearSnapHelper = new LinearSnapHelper();
            linearSnapHelper.attachToRecyclerView(tabRecyclerView);

            mTabAdapter.setOnItemChildClickListener(new OnNoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(BaseQuickAdapter adapter, View view, int position) {
                    onTabRvItemChildClick(adapter, view, position);
                }
            });
        } else {
            // On later deliveries the previous folder is found again by name or id in the new list
            // before the new beans replace the old ones.
            boolean preTabSelected = updateFavTabForSelection(favoritesBeanList);
            mTabAdapter.setNewData(favoritesBeanList);
            if (!preTabSelected) {
                // 上次选中的收藏夹已不存在时，切换到类型为37的收藏夹
                int allTagIndex = 0;
                // If no folder has type 37, allTagIndex stays 0, so the first tab is chosen.
                for (int i = 0; i < mTabAdapter.getData().size(); i++) {
                    if (mTabAdapter.getData().get(i).getType() == 37) {
                        allTagIndex = i;
                        break;
                    }
                }
                // Goes through the normal tab-click path, which does nothing while the refresh
                // layout is busy or when that tab is already marked selected.
                onTabRvItemChildClick(mTabAdapter, null, allTagIndex);
            }
        }

    }

    /**
     * 更新强制更新选中的收藏夹
     */
    private boolean updateFavTabForSelection(List<WishlistFavoriteBean> favoritesBeanList) {
        // Matches by name or by id, and the first hit wins. It marks the new bean selected and
        // points selectedFav at it, so later count changes land on the bean the adapter shows. It
        // returns false when selectedFav is null or nothing matches.
        boolean preTabSelected = false;
        for (WishlistFavoriteBean wishlistFavoriteBean : favoritesBeanList) {
            if (null != selectedFav &&
                    (TextUtils.equals(selectedFav.getWishName(), wishlistFavoriteBean.getWishName()) || TextUtils.equals(selectedFav.getId(), wishlistFavoriteBean.getId()))) {
                preTabSelected = true;
                wishlistFavoriteBean.setbSelected(true);
                selectedFav = wishlistFavoriteBean;
                break;
            }
        }
        return preTabSelected;
    }

    public void onTabRvItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Tab clicks are ignored while a refresh or load is running.
        if (mRefreshLayout.getState() != RefreshState.None) {//当前状态时无
            return;
        }
        WishlistFavoriteBean item = mTabAdapter.getItem(position);
        // Tapping the tab that is already selected does nothing.
        if (null == item || item.isbSelected()) {
            return;
        }
        // Switching folders clears the category filter.
        categoryId = "";
        // After this loop only the tapped tab is marked selected.
        for (int i = 0; i < mTabAdapter.getItemCount(); i++) {
            if (i != position) {
                if (null != mTabAdapter.getItem(i) && mTabAdapter.getItem(i).isbSelected()) {
                    mTabAdapter.getItem(i).setbSelected(false);
                }
            } else {
                item.setbSelected(true);
            }
        }
        mTabAdapter.notifyItemRangeChanged(0, mTabAdapter.getItemCount(), KEY_PAYLOAD_TAB);
        // The presenter is given the new folder before the forced refresh starts.
        mPresenter.setSelectedFav(item);
        autoEnforceRefresh();
        selectedFav = item;
    }

    @Override
    public void showDelWishProductSucc(int position) {
        // The position is checked against the current count before removal. The selected folder's
        // count then drops by one and the tabs are redrawn.
        if (position < mAdapter.getItemCount()) {
            mAdapter.remove(position);
        }
        resetRecycler();
        selectedFav.setWishproductSum(selectedFav.getWishproductSum() - 1);
        mTabAdapter.notifyDataSetChanged();
    }

    @Override
    public void showBatchDelWishProductSucc() {
        // batchDelSelectedItem returns how many rows it removed, and that number lowers the
        // folder's count.
        int delSize = mAdapter.batchDelSelectedItem();
        resetRecycler();
        mTabAdapter.notifyDataSetChanged();
        selectedFav.setWishproductSum(selectedFav.getWishproductSum() - delSize);
        mTabAdapter.notifyDataSetChanged();
    }

    @Override
    public void showSuccMoveProductToFavFolder(WishlistFavoriteBean moveToFav, List<ProductWishlistResponse.ResultBean.ListBean> moveToList) {
        if (CommonUtils.listIsEmpty(moveToList)) {
            return;
        }
        //移动的数量，兼容批量移动，和单个移动
        final int moveSize = !CommonUtils.listIsEmpty(moveToList) ? moveToList.size() : 0;
        //处理只移动一个的情况
        if (moveSize == 1) {
            ProductWishlistResponse.ResultBean.ListBean productBean = moveToList.get(0);
            if (null == productBean) {
                return;
            }
            int delPostion = -1;
            for (int i = 0; i < mAdapter.getData().size(); i++) {
                //采用productId进行唯一标识
                if (null != mAdapter.getData().get(i) && TextUtils.equals(mAdapter.getData().get(i).getID(), productBean.getID())) {
                    delPostion = i;
                    break;
                }
            }
            if (delPostion >= 0) {
                //如果当前列表中删除的项目存在，则进行删除
                mAdapter.remove(delPostion);
            }
        } else {
            //批量删除选中
            mAdapter.batchDelSelectedItem();
        }
        // Reloads the page and the folder list. The source folder's count drops by the moved
        // number but never below 0; for example, 3 - 5 gives 0.
        getReFreshData();
        selectedFav.setWishproductSum(Math.max(selectedFav.getWishproductSum() - moveSize, 0));

        if (null == moveToFav) {
            return;
        }
        // The first folder matching the target by id or name gains the moved count.
        for (WishlistFavoriteBean wishlistFavoriteBean : mTabAdapter.getData()) {
            if (TextUtils.equals(moveToFav.getId(), wishlistFavoriteBean.getId()) || TextUtils.equals(moveToFav.getWishName(), wishlistFavoriteBean.getWishName())) {
                wishlistFavoriteBean.setWishproductSum(wishlistFavoriteBean.getWishproductSum() + moveSize);
                break;
            }
        }
        mTabAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * 分享产品链接的回调
     */
    @Override
    public void showSharedUrlSucc(int iShareType, int position, String url) {
        // When the item has no cached tag and a URL arrived, the URL is stored in the tag, so the
        // next share of this item skips the presenter call in getSharedUrl.
        ProductWishlistResponse.ResultBean.ListBean bean = mAdapter.getItem(position);
        if (null != bean) {
            if (!CommonUtils.strIsEmpty(url) && CommonUtils.strIsEmpty(bean.getTag())) {
                //如果tag字段没有值，则缓存以下
                bean.setTag(url);
            }
            switch (iShareType) {
                case 0: //facebook
                    sharedFackbook(url, bean.getBigImg());
                    break;
                case 1: //twitter
                    sharedTwitter(url, bean.getBigImg());
                    break;
                case 2: //linkedin
                    onShareLinkedIn(url);
                    break;
                case 3: //whatsapp
                    onShareWA(url);
                    break;
                // Copies the link to the clipboard and confirms with a toast.
                case 4:
                    moudle.cj.common.utils.CommonUtils.copyClipBoardText(url);
                    ToastHelper.normal("Product link copied successfully.");
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 获取distribution的分享链接
     * @param shareType 分享的社交类型
     * @param position  选中分享的项目下标
     */
    private void getSharedUrl(int shareType, int position) {
        // Uses the cached tag when present; otherwise the presenter fetches the URL and calls
        // showSharedUrlSucc with the same type and position.
        ProductWishlistResponse.ResultBean.ListBean bean = mAdapter.getItem(position);
        if (null != bean) {
            if (!CommonUtils.strIsEmpty(bean.getTag())) {
                //如果tag字段有值，则直接回调出去进行分享，否则调接口进行缓存
                showSharedUrlSucc(shareType, position, bean.getTag());
            } else {
                mPresenter.getProductShareUrl(shareType, position, bean.getID());
            }
        }
    }

    private void sharedFackbook(String sharedUrl, String imageUrl) {
        // An empty URL gives a warning and opens no dialog.
        if (TextUtils.isEmpty(sharedUrl)) {
            ToastHelper.warningWithicon(getString(R.string.suggest_share_later));
            return;
        }

        // The loading indicator stays up until a Facebook callback or an exception hides it.
        showLoading(getString(R.string.label_sharing));
        try {
            Uri uri = Uri.parse(sharedUrl);
            ShareLinkContent content = new ShareLinkContent.Builder().setContentUrl(uri).build();
            ShareDialog shareDialog = new ShareDialog(this);
            // A new CallbackManager is made for each share, and onActivityResult forwards results
            // to it.
            callbackManager = CallbackManager.Factory.create();
            shareDialog.registerCallback(callbackManager, new FacebookCallback<Sharer.Result>() {
                @Override
                public void onSuccess(Sharer.Result result) {
                    hideLoading();
                    ToastHelper.successWithicon(getString(R.string.result_share_succeed));
                }

                @Override
                public void onCancel() {
                    hideLoading();
                }

                @Override
                public void onError(FacebookException error) {
                    hideLoading();
                    ToastHelper.successWithicon(getString(R.string.result_share_fauled));
                }
            });
            shareDialog.show(content);
        } catch (Exception e) {
            hideLoading();
        }
    }

    private void sharedTwitter(String content, String bigImg) {
        if (TextUtils.isEmpty(content)) {
            ToastHelper.warningWithicon(getString(R.string.suggest_share_later));
            return;
        }
        // Uri.encode keeps the product URL as one query value. The intent goes to whatever app
        // handles ACTION_VIEW.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://twitter.com/intent/tweet?url=" + Uri.encode(content))));
    }

    private void onShareWA(String content) {
        if (TextUtils.isEmpty(content)) {
            ToastHelper.warningWithicon("Re-acquiring share link, please try again later...");
            return;
        }
        // Same pattern as the Twitter share: the encoded link goes into the text parameter, with a
        // warning instead when it is empty.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://api.whatsapp.com/send?text=" + Uri.encode(content))));
    }

    private void onShareLinkedIn(String url) {
        if (TextUtils.isEmpty(url)) {
            ToastHelper.warningWithicon("Re-acquiring share link, please try again later...");
            return;
        }
        // Same pattern: the encoded link goes into the url parameter, with a warning instead when
        // it is empty.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.linkedin.com/sharing/share-offsite/?url=" + Uri.encode(url))));
    }

    /**
     * One chip per folder, showing its name and count through a format string and its selected
     * state from the bean. Taps on the text view go to the item-child listener, which calls
     * onTabRvItemChildClick.
     */
    public static class TabAdapter extends BaseQuickAdapter<WishlistFavoriteBean, BaseViewHolder> {
        public TabAdapter(List<WishlistFavoriteBean> data) {
            super(R.layout.recycler_item_wishlist_fav_tab, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, WishlistFavoriteBean item) {
            if (null != item) {
                helper.setText(R.id.textview, mContext.getString(R.string.label_wishlist_tab_brackets, item.getWishName(), item.getWishproductSum()));
                helper.getView(R.id.textview).setSelected(item.isbSelected());
                //点击收藏夹的item
                helper.addOnClickListener(R.id.textview);
            }
        }

        @Override
        public void onBindViewHolder(@NonNull BaseViewHolder holder, int position, @NonNull List<Object> payloads) {
            //兼容本地刷新
            if (payloads.size() > 0 && payloads.get(0) instanceof String) {
                if (TextUtils.equals(payloads.get(0).toString(), KEY_PAYLOAD_TAB)) {
                    holder.setText(R.id.textview, mContext.getString(R.string.label_wishlist_tab_brackets, getItem(position).getWishName(), getItem(position).getWishproductSum()));
                    holder.getView(R.id.textview).setSelected(getItem(position).isbSelected());
                }
            } else {
                super.onBindViewHolder(holder, position, payloads);
            }
        }

    }

    /**
     * Starts with no extras; everything is loaded in initEventAndData.
     */
    public static void startInstanceActivity(Context context) {
        context.startActivity(new Intent(context, ProductWishlistActivity.class));
    }
}
