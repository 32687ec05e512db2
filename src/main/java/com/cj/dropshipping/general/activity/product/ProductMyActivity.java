/*
 * Shows the logged-in user's wishlist products, grouped into folder tabs, with keyword search, a
 * category filter, paged loading as the list scrolls, a check mode for batch remove, move or
 * add-to, and per-item sharing. Every network call goes through ProductMyAppPresenter, and its
 * results come back through the ProductWishlistView callbacks. Those callbacks then patch the
 * product adapter and the tab adapter in place rather than reloading everything. The selected
 * folder is held in selectedFav; together with categoryId and the search text it forms the query
 * for each refresh. Folder id "0" is treated as the all-products folder, and it switches dialog
 * titles, delete options and bottom buttons between add-to and move wording.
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

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cj.accountmoudle.dataCore.UserDataManager;
import com.cj.dropshipping.R;
import com.cj.dropshipping.dataCore.adapter.product.ProductMyAdapter;
import com.cj.dropshipping.dataCore.adapter.product.WishlistFavFolderDialogAdapter;
import com.cj.dropshipping.dataCore.bean.pojo.product.ProductWishlistResponse;
import com.cj.dropshipping.general.mvp.contract.product.ProductMyContract;
import com.cj.dropshipping.general.mvp.presenter.main.product.ProductMyAppPresenter;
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
import moudle.cj.common.ui.dialog.NormalRemindDeleteProductDialog;
import moudle.cj.common.ui.dialog.WishlistProductCommonDialog;
import moudle.cj.common.ui.helper.ClearEditTextHelper;
import moudle.cj.common.utils.DpPxUtils;
import moudle.cj.common.utils.ToastHelper;

/**
 * Registered under this route path so ARouter can open the screen by path as well as through
 * startInstanceActivity.
 */
@Route(path = "/app/main/product/ProductMyActivity")
public class ProductMyActivity extends BaseRefreshActivity<ProductMyAppPresenter> implements ProductMyContract.ProductWishlistView {

    /**
     * Payload passed to notifyItemRangeChanged so TabAdapter.onBindViewHolder only rebinds tab
     * text, selected state and indicator instead of running a full convert.
     */
    private static final String KEY_PAYLOAD_TAB = "PAYLOAD_TAB";
    /**
     * Request codes for the add-folder and manage-folder screens; a RESULT_OK for either one only
     * reloads the folder tabs, not the products.
     */
    private static final int REQUEST_CODE_ADD_FAV = 554;
    private static final int REQUEST_CODE_MANAGE_FAV = 632;
    /**
     * Same value the row click compares getFlag() against to choose the sourcing detail screen
     * over the normal product detail screen.
     */
    public static final String SOURCING_PRODUCT_TAG = "2";

    RecyclerView tabRecyclerView;

    RelativeLayout rl_tablayout;

    EditText searchInputView;

    ImageView clearTextImageView;

    TextView enterView;

    TextView tvSelsectAll;

    Button btnDelete;

    Button btnMove;

    Button btn_add_to;

    LinearLayout llayBottom;

    private ProductMyAdapter mAdapter;
    private TabAdapter mTabAdapter;
    /**
     * Empty means no category filter. It is cleared on every tab switch and replaced by the filter
     * screen's result in onActivityResult.
     */
    private String categoryId = "";
    /**
     * Set by showNoMoreData and cleared by getReFreshData; while true, the scroll listener stops
     * asking for more pages.
     */
    private boolean noMore;
    private ClearEditTextHelper clearEditTextHelper;
    /**
     * Filled by getLocationOnScreen just before the popup is shown; getChildView reads the x value
     * to place the popup's arrow.
     */
    private final int[] enterViewLocation = new int[2];
    private CommonPopupWindow favoritePopupWindow;
    /**
     * True while rows show checkboxes. Row taps then toggle selection instead of opening details,
     * and enterView acts as a Done button.
     */
    private boolean isCheckMode;
    /**
     * Created anew for each Facebook share; onActivityResult forwards unmatched results to it so
     * the share dialog's callback fires.
     */
    private CallbackManager callbackManager;
    /**
     * Guards against firing several load-more requests while the user keeps scrolling; it is
     * cleared in getDataFinish and getReFreshData.
     */
    private boolean isLoadingMore = false;
    /**
     * Current folder tab; null until the first folder list arrives, and many handlers dereference
     * it without a check.
     */
    private WishlistFavoriteBean selectedFav;
    private NormalRemindDeleteProductDialog deleteDialog;
    /**
     * Computed on each delItem call: true inside a real folder (id not "0"). In that case the
     * dialog offers a remove-from-all checkbox; in the "0" folder removal always applies
     * everywhere.
     */
    private boolean bCheck;

    @Override
    protected int getLayoutId() {
        // Window styling is applied here, next to returning the layout id: transparent status bar
        // and content bottom padding derived from the navigation bar height.
        StatusBarUtils.modifyStatusBarTransparent(getWindow());
        StatusBarUtils.setContentBottomPadding(this, DpPxUtils.dip2px(StatusBarUtils.getNavigationBarHeight(this)));
        return R.layout.activity_product_my;
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Closes the screen whenever it returns to the foreground without a logged-in user,
        // because every request here needs an account.
        if(!UserDataManager.instance().bUserLogin()){
            finish();
        }
    }

    @Override
    protected void initEventAndData() {
        super.initEventAndData();
        enterView = findViewById(R.id.enterView);//右上角按钮 popupwindow触发View
        tvSelsectAll = findViewById(R.id.tv_selsectAll);//全选
        btnDelete = findViewById(R.id.btn_delete);//删除
        btnMove = findViewById(R.id.btn_move);//转至(移动)
        btn_add_to = findViewById(R.id.btn_add_to);//添加至
        llayBottom = findViewById(R.id.llay_bottom);//底部按钮布局
        tabRecyclerView = findViewById(R.id.tabRecyclerView);
        rl_tablayout = findViewById(R.id.rl_tablayout);
        searchInputView = findViewById(R.id.searchInputView);//搜索输入框
        clearTextImageView = findViewById(R.id.clearTextImageView);

        // The filter only opens once a folder has been selected; see goFilter.
        findViewById(R.id.filterView).setOnClickListener(v -> goFilter());
        enterView.setOnClickListener(this::onViewClicked);
        tvSelsectAll.setOnClickListener(this::onViewClicked);
        btnDelete.setOnClickListener(this::onViewClicked);
        btnMove.setOnClickListener(this::onViewClicked);
        btn_add_to.setOnClickListener(this::onViewClicked);

        setEmptyImageView(R.mipmap.bg_empty_no_wishlish_collect);
        // Hidden until getDataFinish sees at least one product, so the manage popup cannot be
        // opened on an empty list.
        enterView.setVisibility(View.GONE);


        //输入框删除；输入框搜索输入事件
        clearEditTextHelper = ClearEditTextHelper.getInstance(searchInputView, clearTextImageView)
                .setOnClearInputContentListener(new ClearEditTextHelper.OnClearInputContentListener() {
                    @Override
                    public void onClearContent() {
                        // Clearing the input re-runs the query with an empty keyword, so the full
                        // list comes back at once.
                        autoEnforceRefresh();
                        CommonUtils.hideInput(searchInputView);
                    }
                })
                .init();

        // Only the keyboard's search action triggers a refresh. Returning false leaves the default
        // editor action handling in place.
        searchInputView.setOnEditorActionListener((v, actionId, event) -> {
            if (searchInputView != null) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    autoEnforceRefresh();
                    CommonUtils.hideInput(searchInputView);
                }
            }
            return false;
        });

        // The first load runs only for a logged-in user; otherwise the empty view is shown
        // straight away.
        if (UserDataManager.instance().bUserLogin()) {
            autoRefresh();
        } else {
            showEmptyView();
        }
        //监听滚动，接近底部时加载更多
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();

                if (linearLayoutManager == null) return;

                int total =  mRecyclerView.getLayoutManager().getItemCount();

                int lastPos = linearLayoutManager.findLastVisibleItemPosition();

                // Loads the next page when the last visible row is within six of the end, on
                // downward scroll only. Example: 20 rows and last visible index 14 gives 14 >= 14,
                // so it fires unless noMore or isLoadingMore is set.
                if (lastPos >= total - 6 && dy > 0 && !noMore && !isLoadingMore) {
                    isLoadingMore = true;
                    getLoadMoreData();
                }
            }
        });
    }

    /**
     * Builds the product adapter and routes each row action to the handlers below.
     * setCanDelete(false) stays in force until a tab with a real folder id is chosen in
     * onTabRvItemChildClick.
     */
    @Override
    public BaseQuickAdapter getAdapt() {
        (mAdapter = new ProductMyAdapter(new ArrayList<>()) {
            @Override
            public void onCheckViewClicked(int position) {
                // Select-all shows checked only when no row is unchecked. The three bottom buttons
                // are enabled as soon as one row is selected. getDataFinish also calls this with
                // -1 just to resync these states.
                tvSelsectAll.setSelected(!mAdapter.hasUnCheckItem());
                boolean hasSelectedItem = !CommonUtils.listIsEmpty(mAdapter.getSelWishList());
                btnDelete.setEnabled(hasSelectedItem);
                btnMove.setEnabled(hasSelectedItem);
                btn_add_to.setEnabled(hasSelectedItem);
            }

            @Override
            protected void onSharedViewClicked(int position) {
                // Each share channel is passed on as an index from 0 to 4; showSharedUrlSucc maps
                // it back to Facebook, Twitter, LinkedIn, WhatsApp or copy-link.
                WishlistProductCommonDialog.newInstance(mContext, new WishlistProductCommonDialog.OnSharedCallback() {
                    @Override
                    public void onFackbookClick() {//分享-facebook
                        getSharedUrl(0, position);
                    }

                    @Override
                    public void onTwitterClick() {//分享-twitter
                        getSharedUrl(1, position);
                    }

                    @Override
                    public void onLinkedInClick() {//分享-linkedin
                        getSharedUrl(2, position);
                    }

                    @Override
                    public void onWAClick() {//分享-WA
                        getSharedUrl(3, position);
                    }

                    @Override
                    public void onMoreClick() {//分享-more
                        getSharedUrl(4, position);
                    }
                }).showDialog();
            }

            @Override
            protected void onDeleteViewClicked(int position) {
                if (position < 0 || position > mAdapter.getItemCount()) return;
                delItem(position);
            }

            @Override
            protected void onMoveViewClicked(int position) {
                if (position < 0 || position > mAdapter.getItemCount()) return;
                // The single row is wrapped in a list so row actions share the folder dialog flow
                // used by batch move.
                List<ProductWishlistResponse.ResultBean.ListBean> list = new ArrayList<>(1);
                if (mAdapter.getItem(position) != null) {
                    list.add(mAdapter.getItem(position));
                    moveProductToOtherFavFolder(list);
                }
            }

            @Override
            protected void onAddToViewClicked(int position) {
                // Uses the same dialog as move. The dialog title switches to "Add to" when the
                // current folder id is "0".
                if (position < 0 || position > mAdapter.getItemCount()) return;
                List<ProductWishlistResponse.ResultBean.ListBean> list = new ArrayList<>(1);
                if (mAdapter.getItem(position) != null) {
                    list.add(mAdapter.getItem(position));
                    moveProductToOtherFavFolder(list);
                }
            }

            @Override
            protected void onContentLayoutClicked(int position, ProductMyAdapter adapter) {
                if (position < 0 || position > mAdapter.getItemCount()) return;
                ProductWishlistResponse.ResultBean.ListBean listBean = mAdapter.getItem(position);
                if (listBean != null) {
                    // Outside check mode the row opens detail, with flag "2" going to the sourcing
                    // detail screen. In check mode the row toggles its own selection, rebinds only
                    // the checkbox through the payload, and resyncs the bottom buttons.
                    if (!isCheckMode) {
                        if ("2".equals(listBean.getFlag())) {
                            SourcingProductDetailActivity.startActivityInstance(ProductMyActivity.this, listBean.getID(), null, true);
                        } else {
                            ProductDetailActivity.startInstanceActivity(ProductMyActivity.this, listBean.getID(), null);
                        }
                    } else {
                        listBean.setSel(!listBean.isSel());
                        mAdapter.notifyItemChanged(position, "PAYLOAD_CHECK");
                        onCheckViewClicked(position);
                    }
                }
            }
        }).setCanDelete(false);
        return mAdapter;
    }

    /**
     * A position of -1 means a batch delete of the checked rows; any other value deletes that
     * single row.
     */
    private void delItem(int position) {
        // The dialog is built once and reused. Title, texts and listener are set again on every
        // call, so they always match the current folder and position.
        if (deleteDialog == null) {
            deleteDialog = new NormalRemindDeleteProductDialog(this)
                    .initDialog("");
        }
        // Worked case: selectedFav id "12" gives bCheck true and shows the checkbox text; id "0"
        // or no folder gives bCheck false, the plain confirmation text and an empty checkbox
        // label.
        bCheck = (selectedFav != null && !TextUtils.equals(selectedFav.getId().trim(), "0"));
        deleteDialog.setTileAndContent("Remove product", bCheck ? "Are you sure to remove it from this collection?" : getString(R.string.common_label_my_product_cancel_like))
                .setCheckText(bCheck ? "Remove it from all collections in my products. If so, your exclusive discount for this product will be there no more and the product cannot be imported manually or via Excel, and the product's packaging will be disconnected automatically." : "")
                .setClickListener(new NormalRemindDeleteProductDialog.OnDialogClickLisener() {
                    @Override
                    public void onCancelClick() {

                    }

                    @Override
                    public void onConfirmClick(boolean check) {
                        if (position >= 0) {
                            ProductWishlistResponse.ResultBean.ListBean listBean = mAdapter.getItem(position);
                            if (listBean != null) {
                                // The third argument is check || !bCheck. In the "0" folder it is
                                // always true; in a real folder it is true only when the user
                                // ticked remove-from-all. The folder id is sent, or "" when no
                                // folder exists.
                                mPresenter.delWishProductById(listBean.getID(), position, check || !bCheck, selectedFav != null ? selectedFav.getId() : "");
                            }
                        } else {
                            // The batch path hands over the adapter's full data list plus the same
                            // flag and folder id. showBatchDelWishProductSucc later removes the
                            // checked rows locally.
                            mPresenter.batchDelWishProduct(mAdapter.getData(), check || !bCheck, selectedFav != null ? selectedFav.getId() : "");
                        }
                    }
                })
                .show();
    }

    @Override
    protected void getReFreshData() {
        // The refresh can be requested before getAdapt has run; skipping it then avoids reading a
        // null adapter.
        if (mAdapter == null) return;
        noMore = false;
        isLoadingMore = false;
        // Folder tabs are reloaded on every refresh so product counts stay current;
        // showFavoriteDataList then carries the selection over to the new tab beans.
        mPresenter.getFavoritesDataLists();
        mPresenter.getRefreshData(categoryId == null ? "" : categoryId, clearEditTextHelper.getStringLabel(), selectedFav);
    }

    @Override
    public void getDataFinish() {
        super.getDataFinish();
        // enterView is only ever shown here, once data exists; an empty result leaves its previous
        // visibility unchanged.
        if (!CommonUtils.listIsEmpty(mAdapter.getData())) {
            enterView.setVisibility(View.VISIBLE);
        }
        isLoadingMore = false;

        if (isCheckMode) {
            // Passing -1 recomputes select-all and button states after new rows arrive, because
            // newly loaded rows start unchecked.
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
        // Setting the flag here also covers load-more calls that come from the base class rather
        // than the scroll listener.
        isLoadingMore = true;
        mPresenter.getLoadMore();
    }

    @Override
    public void showNoMoreData() {
        super.showNoMoreData();
        noMore = true;
    }

    /**
     * 进入筛选
     */
    public void goFilter() {
        if (selectedFav != null) {
            // Opens the category filter for the current folder under request code 4486, which
            // onActivityResult matches.
            WishlistCategoryActivity.startInstanceActivity(this, categoryId, selectedFav.getId(), 4486);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 4486) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    String newCategoryId = data.getStringExtra(START_ACTIVITY_INTENT);
                    // A forced refresh runs only when the returned category differs from the
                    // current one; the same value does nothing.
                    if (!TextUtils.equals(newCategoryId, categoryId)) {
                        categoryId = newCategoryId;
                        autoEnforceRefresh();
                    }
                }
            }
        } else if (requestCode == REQUEST_CODE_ADD_FAV && resultCode == RESULT_OK) {
            mPresenter.getFavoritesDataLists();
        } else if (requestCode == REQUEST_CODE_MANAGE_FAV && resultCode == RESULT_OK) {
            mPresenter.getFavoritesDataLists();
        } else {
            // Unmatched request codes go to the Facebook callback manager, if one exists, so
            // ShareDialog's result reaches the registered callback.
            if (callbackManager != null) {
                callbackManager.onActivityResult(requestCode, resultCode, data);
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void onViewClicked(View view) {
        if (view.getId() == R.id.backView) {
            finish();
        } else if (view.getId() == R.id.enterView) {
            // Outside check mode the button opens the manage popup; inside it the button acts as
            // Done, leaving check mode and unchecking every row.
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
                // The x offset puts the popup's right edge 15dp left of enterView's right edge
                // (anchor left − popup width + anchor width − 15dp + popup width). The −10dp y
                // offset pulls it up over the button.
                favoritePopupWindow.showAsDown(enterView, -favoritePopupWindow.getWidth() + enterView.getMeasuredWidth() - DpPxUtils.dip2px(this, 15), -DpPxUtils.dip2px(this, 10));
            } else {
                resetManage();
                mAdapter.toggleSelAllItem(false);
            }
        } else if (view.getId() == R.id.tv_selsectAll) {
            // Select-all flips its own state first and then applies it to every row; the buttons
            // follow the rows actually selected afterwards.
            tvSelsectAll.setSelected(!tvSelsectAll.isSelected());
            mAdapter.toggleSelAllItem(tvSelsectAll.isSelected());
            boolean hasSelectedItem = !CommonUtils.listIsEmpty(mAdapter.getSelWishList());
            btnDelete.setEnabled(hasSelectedItem);
            btnMove.setEnabled(hasSelectedItem);
            btn_add_to.setEnabled(hasSelectedItem);
        } else if (view.getId() == R.id.btn_delete) {
            if (!CommonUtils.listIsEmpty(mAdapter.getSelWishList())) {
                // Delete opens the confirmation only when something is checked. The -1 position
                // selects the batch branch in delItem.
                delItem(-1);
            }
        } else if (view.getId() == R.id.btn_move) {
            moveProductToOtherFavFolder(mAdapter.getSelWishList());
        } else if (view.getId() == R.id.btn_add_to) {
            moveProductToOtherFavFolder(mAdapter.getSelWishList());
        }
    }

    /*选择移动收藏夹*/
    private void moveProductToOtherFavFolder(List<ProductWishlistResponse.ResultBean.ListBean> moveToList) {
        // The folder count includes the synthetic or server "All" folder. A total of 0 or 1
        // therefore means no folder to move into, and the dialog shows a create-folder prompt
        // instead of a list.
        List<WishlistFavoriteBean> list = mTabAdapter.getData();
        int total = list != null ? list.size() : 0;
        CommonBaseDialog dialog = new CommonBaseDialog(this, R.layout.dialog_wishlist_favorites_list) {

            @Override
            public void convert(BaseDialogViewHolder holder) {
                holder.setOnClick(R.id.img_close, v -> dismiss());

                holder.setText(R.id.tv_label_title, "0".equals(selectedFav.getId()) ? "Add to" : "Move to");

                if (total <= 1) {
                    holder.setViewGone(R.id.recyclerView)
                            .setViewGone(R.id.btn_submit)
                            .setViewVisible(R.id.ll_empty)
                            .setOnClick(R.id.tv_create_collect, v -> {
                                dismiss();
                                // Creating a folder from this prompt returns through
                                // REQUEST_CODE_ADD_FAV, which reloads the tabs but does not reopen
                                // this dialog.
                                AddFavoriteForWihslistActivity.startInstanceActivityForResult(ProductMyActivity.this, true, null, (ArrayList<WishlistFavoriteBean>) mTabAdapter.getData(), REQUEST_CODE_ADD_FAV);
                            });
                } else {
                    RecyclerView recyclerView = holder.getView(R.id.recyclerView);
                    // The dialog list is built from the presenter's copyAllWishlistFavFolderData
                    // result for the current tab data, and its selection is read back on submit.
                    WishlistFavFolderDialogAdapter folderAdapter = new WishlistFavFolderDialogAdapter(mPresenter.copyAllWishlistFavFolderData(mTabAdapter.getData()));
                    folderAdapter.bindToRecyclerView(recyclerView);

                    holder.setOnClick(R.id.btn_submit, v -> {
                        // Submit needs a chosen folder. Otherwise a toast shows and the dialog
                        // stays open.
                        if (folderAdapter.getSelectedItem() == null) {
                            ToastHelper.normal(getString(R.string.toast_move_wishlist_fav_not_selected));
                        } else {
                            dismiss();
                            // Sends the target folder, the products to move and the current folder
                            // id as the source; showSuccMoveProductToFavFolder applies the result.
                            mPresenter.moveSelectedProductToFavFolder(folderAdapter.getSelectedItem(), moveToList, selectedFav.getId());
                        }
                    });
                }
            }
        };

        // Full-width sheet sliding up from the bottom; touching outside does not close it, but the
        // back key does.
        dialog.fullWidth()
                .setCanceledOnTouchOutside(false)
                .setCancelAble(true)
                .setGravity(Gravity.BOTTOM)
                .showDialog(R.style.PopupWindowAnimationSlideFromBottom);
    }

    private void getChildView(CommonPopupWindow pop, View view, int resId) {
        SourcingAddBelowView sourcingAddBelowView = view.findViewById(R.id.sourcingAddBelowView);
        // Places the arrow under enterView's centre: screen width − button x − half the button
        // width − 12dp. Example: width 1080, x 960, button 80 gives 1080 − 960 − 40 − 12dp.
        sourcingAddBelowView.setMarginRightLength(DpPxUtils.getWidth(this) - enterViewLocation[0] - enterView.getWidth() / 2 - DpPxUtils.dip2px(this, 12));

        // Each menu entry has a text and an icon view, and both views of a pair lead to the same
        // branch in onPopupViewClick.
        ViewUtils.setViewsSameOnClickListener(this::onPopupViewClick
                , view.findViewById(R.id.addTextView)
                , view.findViewById(R.id.manageTextView)
                , view.findViewById(R.id.editTextView)
                , view.findViewById(R.id.icon1)
                , view.findViewById(R.id.icon2)
                , view.findViewById(R.id.icon3));
    }

    public void onPopupViewClick(View view) {
        // The popup is dismissed before any branch runs, so every choice closes it.
        favoritePopupWindow.dismiss();

        if (view.getId() == R.id.addTextView || view.getId() == R.id.icon1) {
            // Creating a folder is refused once the tab adapter reports more than 10 items; that
            // count includes the "All" tab.
            if (mTabAdapter.getItemCount() > 10) {
                ToastHelper.normal(getString(R.string.toast_create_wishlist_top_ten));
            } else {
                AddFavoriteForWihslistActivity.startInstanceActivityForResult(this, true, null, (ArrayList<WishlistFavoriteBean>) mTabAdapter.getData(), REQUEST_CODE_ADD_FAV);
            }
        } else if (view.getId() == R.id.manageTextView || view.getId() == R.id.icon2) {
            WishlistManageFavoritesActivity.startInstanceActivity(this, (ArrayList<WishlistFavoriteBean>) mTabAdapter.getData(), REQUEST_CODE_MANAGE_FAV);
        } else if (view.getId() == R.id.editTextView || view.getId() == R.id.icon3) {
            // Select-all is disabled when there are no products to check.
            if (CommonUtils.listIsEmpty(mAdapter.getData())) {
                tvSelsectAll.setSelected(false);
                tvSelsectAll.setEnabled(false);
            } else {
                tvSelsectAll.setEnabled(true);
            }

            // This entry toggles check mode. Entering it shows the bottom bar and relabels
            // enterView to Done; leaving it goes through resetManage.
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
     * Restores normal mode: Manage label, bottom bar hidden, selection indicator and all three
     * buttons reset. setOpenCheck(false, false) hides the checkboxes.
     */
    private void resetManage() {
        isCheckMode = false;
        enterView.setText(getString(R.string.label_manage));
        llayBottom.setVisibility(View.GONE);
        tvSelsectAll.setSelected(false);
        btnDelete.setEnabled(false);
        btnMove.setEnabled(false);
        btn_add_to.setEnabled(false);
        mAdapter.setOpenCheck(isCheckMode, false);
    }

    /**
     * After a removal empties the list, a refresh runs so the next page or the empty view appears
     * instead of a blank list.
     */
    private void resetRecycler() {
        if (CommonUtils.listIsEmpty(mAdapter.getData())) {
            autoRefresh();
        }
    }

    @Override
    public void showFavoriteDataList(List<WishlistFavoriteBean> list) {
        if (CommonUtils.listIsEmpty(list)) {
            // When the server returns no folders, a local "All" folder with id "0" and type 37 is
            // added. Later code finds this tab by type 37 and tests the "0" id.
            WishlistFavoriteBean bean = new WishlistFavoriteBean();
            bean.setType(37);
            bean.setCreateAt(0L);
            bean.setUpdateAt(0L);
            bean.setWishName(getString(R.string.label_all));
            bean.setId("0");
            list.add(bean);
        }

        if (!CommonUtils.listIsEmpty(list)) {
            rl_tablayout.setVisibility(View.VISIBLE);
        }

        if (mTabAdapter == null) {
            mTabAdapter = new TabAdapter(list);
            // On the first call the first tab becomes the current folder. Its tab highlight is not
            // set here.
            selectedFav = list.get(0);
            /* 设置分隔符 */
            DividerDecoration divider = DividerDecoration.newHorizontalDividerWithMargin(this, 0, R.drawable.divider_transparent_width_x5dp);
            // Spacing is drawn only between tabs, not before the first one or after the last one.
            divider.setDrawFirst(false);
            divider.setDrawLast(false);
            tabRecyclerView.addItemDecoration(divider);

            mTabAdapter.bindToRecyclerView(tabRecyclerView);
            new LinearSnapHelper().attachToRecyclerView(tabRecyclerView);
            // A no-double-click listener, so rapid repeat taps on a tab do not trigger several
            // refreshes.
            mTabAdapter.setOnItemChildClickListener(new OnNoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(BaseQuickAdapter adapter, View view, int position) {
                    onTabRvItemChildClick(adapter, view, position);
                }
            });
        } else {
            // On later calls the previous selection is carried onto the matching new bean. If
            // nothing matches, for example because the folder was deleted, the tab with type 37 is
            // selected, or index 0 when none has it.
            boolean bselected = updateFavTabForSelection(list);

            mTabAdapter.setNewData(list);
            if (!bselected) {
                //切换到"全部"folder
                int selecteditem = 0;
                for (int i = 0; i < mTabAdapter.getData().size(); i++) {
                    if (mTabAdapter.getData().get(i).getType() == 37) {
                        selecteditem = i;
                        break;
                    }
                }
                // The view argument is not read in onTabRvItemChildClick, so null is passed.
                onTabRvItemChildClick(mTabAdapter, null, selecteditem);
            }
        }
    }

    private boolean updateFavTabForSelection(List<WishlistFavoriteBean> list) {
        boolean bselected = false;
        for (WishlistFavoriteBean bean : list) {
            // Matches by name or by id, and the first match wins. selectedFav is replaced with the
            // new bean so later count updates change the bean the tab actually displays.
            if (selectedFav != null && (TextUtils.equals(selectedFav.getWishName(), bean.getWishName()) || TextUtils.equals(selectedFav.getId(), bean.getId()))) {
                bselected = true;
                bean.setbSelected(true);
                selectedFav = bean;
                break;
            }
        }
        return bselected;
    }

    public void onTabRvItemChildClick(BaseQuickAdapter adapter, View view, int i) {
        // Tab taps are ignored while a refresh or load-more is in progress, which keeps results of
        // two folders from mixing.
        if (mRefreshLayout.getState() != RefreshState.None) return;

        WishlistFavoriteBean bean = mTabAdapter.getItem(i);
        // Tapping the tab that is already selected does nothing. Switching tabs clears the
        // category filter, since categories belong to a folder.
        if (bean != null && !bean.isbSelected()) {
            categoryId = "";
            for (int j = 0; j < mTabAdapter.getItemCount(); j++) {
                if (j != i) {
                    if (mTabAdapter.getItem(j) != null && mTabAdapter.getItem(j).isbSelected()) {
                        mTabAdapter.getItem(j).setbSelected(false);
                    }
                } else {
                    bean.setbSelected(true);
                }
            }
            tabRecyclerView.scrollToPosition(i);
            // Rebinds every tab with the payload, so only label, highlight and indicator change.
            mTabAdapter.notifyItemRangeChanged(0, mTabAdapter.getItemCount(), KEY_PAYLOAD_TAB);
            // The presenter learns the new folder before the forced refresh, and the refresh then
            // loads that folder's products.
            mPresenter.setSelectedFav(bean);
            autoEnforceRefresh();
            selectedFav = bean;
            // Real folders allow delete and show Move; the "0" folder hides Move and shows Add-to
            // instead.
            mAdapter.setCanDelete(!TextUtils.equals(bean.getId().trim(), "0"));
            btnMove.setVisibility(!TextUtils.equals(selectedFav.getId().trim(), "0") ? View.VISIBLE : View.GONE);
            btn_add_to.setVisibility(!TextUtils.equals(selectedFav.getId().trim(), "0") ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void showDelWishProductSucc(int position) {
        // Removes the row only while the index is still inside the list. The current folder's
        // count is then reduced by one and all tabs are redrawn.
        if (position < mAdapter.getItemCount()) {
            mAdapter.remove(position);
        }
        resetRecycler();
        selectedFav.setWishproductSum(selectedFav.getWishproductSum() - 1);
        mTabAdapter.notifyDataSetChanged();
    }

    @Override
    public void showBatchDelWishProductSucc() {
        // batchDelSelectedItem returns how many checked rows were removed, and that number is
        // subtracted from the current folder's count.
        int num = mAdapter.batchDelSelectedItem();
        resetRecycler();
        mTabAdapter.notifyDataSetChanged();
        selectedFav.setWishproductSum(selectedFav.getWishproductSum() - num);
        mTabAdapter.notifyDataSetChanged();
    }

    @Override
    public void showSuccMoveProductToFavFolder(WishlistFavoriteBean selectedBean, List<ProductWishlistResponse.ResultBean.ListBean> moveToList) {
        if (CommonUtils.listIsEmpty(moveToList)) {
            return;
        }
        //当前为“全部”收藏夹时，直接重新获取收藏夹数据
        if ("0".equals(selectedFav.getId())) {
            mPresenter.getFavoritesDataLists();
            return;
        }

        //从当前adapter中删除已经转移的数据
        int changedSize = CommonUtils.listIsEmpty(moveToList) ? 0 : moveToList.size();
        // A single product may come from a row button without being checked, so it is found by ID.
        // Several products come from the checked rows, so the checked rows are removed.
        if(changedSize==1){
            ProductWishlistResponse.ResultBean.ListBean moveListBean = moveToList.get(0);
            if (moveListBean == null) return;
            int deletePosition = -1;
            for (int k = 0; k < mAdapter.getData().size(); k++) {
                if (mAdapter.getData().get(k) == null)
                    continue;
                if (TextUtils.equals(mAdapter.getData().get(k).getID(), moveListBean.getID())) {
                    deletePosition = k;
                    break;
                }
            }
            if (deletePosition >= 0) {
                mAdapter.remove(deletePosition);
            }
        }else{
            mAdapter.batchDelSelectedItem();
        }

        if (CommonUtils.listIsEmpty(mAdapter.getData())) {
            showEmptyView();
        }

        // The count is clamped at zero. Example: a count of 2 with 3 moved gives max(−1, 0) = 0.
        selectedFav.setWishproductSum(Math.max(selectedFav.getWishproductSum() - changedSize, 0));  //负数直接设置为0
        if (selectedBean != null) {
            //界面改变移动后的目标收藏夹，wishproductSum
            for (WishlistFavoriteBean bean : mTabAdapter.getData()) {
                // The target tab is matched by id or by name, the first match gets the moved count
                // added, and all tabs are redrawn once.
                if (TextUtils.equals(selectedBean.getId(), bean.getId()) || TextUtils.equals(selectedBean.getWishName(), bean.getWishName())) {
                    bean.setWishproductSum(bean.getWishproductSum() + changedSize);
                    break;
                }
            }
            mTabAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    public void showSharedUrlSucc(int sharedChnnel, int position, String url) {
        ProductWishlistResponse.ResultBean.ListBean listBean = mAdapter.getItem(position);
        if (listBean != null) {
            // The first URL received is cached in the row's tag, so later shares of the same
            // product skip the request in getSharedUrl.
            if (!CommonUtils.strIsEmpty(url) && CommonUtils.strIsEmpty(listBean.getTag())) {
                listBean.setTag(url);
            }
            switch (sharedChnnel) {
                case 0://fackbook
                    sharedFackbook(url, listBean.getBigImg());
                    break;
                case 1://twitter
                    sharedTwitter(url, listBean.getBigImg());
                    break;
                case 2://linkedin
                    onShareLinkedIn(url);
                    break;
                case 3://WA
                    onShareWA(url);
                    break;
                case 4://more
                    moudle.cj.common.utils.CommonUtils.copyClipBoardText(url);
                    ToastHelper.normal("Product link copied successfully.");
                    break;
            }
        }
    }

    private void getSharedUrl(int sharedChnnel, int position) {
        ProductWishlistResponse.ResultBean.ListBean listBean = mAdapter.getItem(position);
        if (listBean != null) {
            // A cached URL is reused at once; otherwise the presenter fetches one and calls
            // showSharedUrlSucc with the same channel and position.
            if (!CommonUtils.strIsEmpty(listBean.getTag())) {
                showSharedUrlSucc(sharedChnnel, position, listBean.getTag());
            } else {
                mPresenter.getProductShareUrl(sharedChnnel, position, listBean.getID());
            }
        }
    }

    /*分享-facebook*/
    private void sharedFackbook(String shareUrl, String imgUrl) {
        // An empty link shows a try-later toast instead of opening a share dialog with nothing to
        // share.
        if (TextUtils.isEmpty(shareUrl)) {
            ToastHelper.warningWithicon(getString(R.string.suggest_share_later));
            return;
        }

        showLoading(getString(R.string.label_sharing));

        try {
            ShareLinkContent linkContent = new ShareLinkContent.Builder()
                    .setContentUrl(Uri.parse(shareUrl))
                    .build();
            ShareDialog shareDialog = new ShareDialog(this);
            // A new CallbackManager replaces any earlier one, so only the latest share's callback
            // receives forwarded results.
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
            shareDialog.show(linkContent);
        }catch (Exception e){
            hideLoading();
        }
    }

    /*分享-twitter*/
    private void sharedTwitter(String shareUrl, String imgUrl) {
        if (TextUtils.isEmpty(shareUrl)) {
            ToastHelper.warningWithicon(getString(R.string.suggest_share_later));
            return;
        }
        // The product link is URL-encoded into the tweet query parameter and opened with
        // ACTION_VIEW, so a browser or the Twitter app handles it.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://twitter.com/intent/tweet?url=" + Uri.encode(shareUrl)));
        intent.setData(Uri.parse("https://twitter.com/intent/tweet?url=" + Uri.encode(shareUrl)));
        startActivity(intent);
    }

    /*分享-WA*/
    private void onShareWA(String shareUrl) {
        if (TextUtils.isEmpty(shareUrl)) {
            ToastHelper.warningWithicon("Re-acquiring share link, please try again later...");
            return;
        }
        // The encoded link becomes the message text parameter, and ACTION_VIEW hands it to
        // WhatsApp or a browser.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://api.whatsapp.com/send?text=" + Uri.encode(shareUrl)));
        intent.setData(Uri.parse("https://api.whatsapp.com/send?text=" + Uri.encode(shareUrl)));
        startActivity(intent);
    }

    /*分享-linkedIn*/
    private void onShareLinkedIn(String shareUrl) {
        if (TextUtils.isEmpty(shareUrl)) {
            ToastHelper.warningWithicon("Re-acquiring share link, please try again later...");
            return;
        }
        // The encoded link is passed as the url parameter of LinkedIn's offsite share page.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.linkedin.com/sharing/share-offsite/?url=" + Uri.encode(shareUrl)));
        intent.setData(Uri.parse("https://www.linkedin.com/sharing/share-offsite/?url=" + Uri.encode(shareUrl)));
        startActivity(intent);
    }

    public static void startInstanceActivity(Context context) {
        Intent intent = new Intent(context, ProductMyActivity.class);
        context.startActivity(intent);
    }

    /**
     * Renders folder tabs as "name (count)" using a format string. The selected tab gets selected
     * text state, a visible indicator and 16sp text instead of 14sp.
     */
    public static class TabAdapter extends BaseQuickAdapter<WishlistFavoriteBean, BaseViewHolder> {
        public TabAdapter(List<WishlistFavoriteBean> list) {
            super(R.layout.recycler_item_product_fav_tab, list);
        }

        @Override
        protected void convert(BaseViewHolder helper, WishlistFavoriteBean item) {
            if (item != null) {
                helper.setText(R.id.textview, mContext.getString(R.string.label_wishlist_tab_brackets, item.getWishName(), item.getWishproductSum()));
                helper.getView(R.id.textview).setSelected(item.isbSelected());
                helper.setVisible(R.id.iv_indicator, item.isbSelected());
                ((TextView) helper.getView(R.id.textview)).setTextSize(item.isbSelected() ? 16 : 14);
                // Registers the label as a child click target, which is what makes the activity's
                // OnItemChildClickListener fire.
                helper.addOnClickListener(R.id.textview);
            }
        }

        @Override
        public void onBindViewHolder(BaseViewHolder holder, int positions, List<Object> payloads) {
            // A KEY_PAYLOAD_TAB payload refreshes only the tab's label, selection and size; any
            // other string payload is ignored, and calls without a string payload fall back to a
            // full bind.
            if (payloads.size() > 0 && payloads.get(0) instanceof String) {
                if (TextUtils.equals(payloads.get(0).toString(), KEY_PAYLOAD_TAB)) {
                    holder.setText(R.id.textview, mContext.getString(R.string.label_wishlist_tab_brackets, getItem(positions).getWishName(), getItem(positions).getWishproductSum()));
                    holder.getView(R.id.textview).setSelected(getItem(positions).isbSelected());
                    holder.setVisible(R.id.iv_indicator, getItem(positions).isbSelected());
                    ((TextView) holder.getView(R.id.textview)).setTextSize(getItem(positions).isbSelected() ? 16 : 14);
                }
            } else {
                super.onBindViewHolder(holder, positions, payloads);
            }
        }
    }
}
