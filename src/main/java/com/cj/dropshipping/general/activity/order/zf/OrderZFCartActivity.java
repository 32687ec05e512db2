/*
 * Shopping-cart screen where items are checked, recounted, deleted, moved to a wishlist or sent to
 * checkout, with a running total of the checked items. The presenter loads the list through
 * getReFreshData and answers with showRefreshData or updateData. Every check or count change in
 * the adapter sends the whole list back via editCart(list, false) and recomputes the total, while
 * deletions send only the items to keep via editCart(temp, true). The two checkout buttons call
 * the presenter with purchase type 1 or 0, and onCheckout opens OrderZFConfirmActivity. A
 * RESULT_OK return from it closes the cart, and finish always hands the current list back to the
 * caller as JSON.
 */
package com.cj.dropshipping.general.activity.order.zf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cj.accountmoudle.dataCore.UserDataManager;
import com.cj.dropshipping.R;
import com.cj.dropshipping.dataCore.adapter.OrderZFCartAdapt;
import com.cj.dropshipping.general.mvp.contract.order.zf.OrderZFCartContract;
import com.cj.dropshipping.general.mvp.presenter.order.zf.OrderZFCartAppPresenter;
import com.cj.dropshipping.utils.CommonUtils;
import com.cj.order.dataCore.pojo.OrderZFShoppingCartCheckoutResponse;
import com.cj.order.dataCore.pojo.OrderZFShoppingCartResponse;
import com.google.gson.Gson;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import moudle.cj.common.LanguageCodeConstants;
import moudle.cj.common.base.activity.BaseRefreshActivity;
import moudle.cj.common.ui.dialog.NormalRemindDialog;
import moudle.cj.common.utils.DpPxUtils;
import moudle.cj.common.utils.MathUtils;
import moudle.cj.common.utils.ToastHelper;
import moudle.cj.common.utils.view.StatusBarUtils;

@Deprecated
public class OrderZFCartActivity extends BaseRefreshActivity<OrderZFCartAppPresenter> implements OrderZFCartContract.View {

    private OrderZFCartAdapt mAdapter;
    TextView tv_amount;
    View layout_checkout, layout_manage;
    ConstraintLayout cst_lay_note;
    ImageView img_note_close;
    TextView act_manage;
    CheckBox cb_check_all;
    Button btn_inventory;
    Button btn_purcharse;
    ConstraintLayout cst_lay_zf_inventory;
    View spaceView;
    private Disposable inventoryDisposable;
    private Disposable purchaseDisposable;

    @Override
    protected int getLayoutId() {
        StatusBarUtils.modifyStatusBarTransparent(getWindow());
        StatusBarUtils.setContentBottomPadding(this, DpPxUtils.dip2px(StatusBarUtils.getNavigationBarHeight(this)));
        return R.layout.activity_order_zf_cart;
    }

    @Override
    protected void initEventAndData() {
        super.initEventAndData();
        CommonUtils.fixStatusBarHeight(spaceView);
        setTitle(R.string.title_cart);
        getmRefreshLayout().setEnableLoadMore(false);
        // autoRefresh loads the cart here, and onResume calls reload again each time the screen
        // returns to the foreground.
        autoRefresh();
        // Inventory taps check out with purchase type 1 and bulk-purchase taps with 0.
        // throttleFirst passes only the first tap per second, and the null checks prevent
        // duplicate subscriptions.
        if (inventoryDisposable == null){
            inventoryDisposable = RxView.clicks(btn_inventory)
                    .throttleFirst(1, TimeUnit.SECONDS)
                    .subscribe(unit -> onCheckoutClick(1));
        }
        if (purchaseDisposable == null){
            purchaseDisposable = RxView.clicks(btn_purcharse)
                    .throttleFirst(1, TimeUnit.SECONDS)
                    .subscribe(unit -> onCheckoutClick(0));
        }
        // The tips banner follows a stored flag, which onNoteCloseClick sets to false.
        boolean cartTipsVisiable = UserDataManager.instance().getCartTipsVisiable();
        cst_lay_note.setVisibility(cartTipsVisiable ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onResume(){
        super.onResume();
        reload();
    }

    @Override
    public BaseQuickAdapter getAdapt() {
        // A new adapter is created on each call and stored in mAdapter, which the rest of the
        // screen reads.
        mAdapter = new OrderZFCartAdapt(new ArrayList()) {
            @Override
            protected void onDeleteViewClicked(int position) {
                // The delete acts on the whole checked set: the presenter gets the current list
                // minus all checked items, with true, the same call onManagementDeleteClick makes.
                List<OrderZFShoppingCartResponse.ResultBean.ProductListBean> checkedList = mAdapter.getCheckedList();
                List<OrderZFShoppingCartResponse.ResultBean.ProductListBean> temp = new ArrayList<>(mAdapter.getData());
                temp.removeAll(checkedList);
                mPresenter.editCart(temp, true);
            }

            @Override
            protected void onCheckChanged(int position, OrderZFCartAdapt adapt) {
                super.onCheckChanged(position, adapt);
                // Check and count changes push the full list with false, and the total and
                // select-all box are then recomputed.
                mPresenter.editCart(mAdapter.getData(), false);
                updateAmountAndChecked();
            }

            @Override
            protected void onCountChanged(int position, OrderZFCartAdapt adapt) {
                super.onCountChanged(position, adapt);
                mPresenter.editCart(mAdapter.getData(), false);
                updateAmountAndChecked();
            }
        };
        mAdapter.setDeletable(false);
        mAdapter.setCheckable(true);
        return mAdapter;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 4486 is the request code used in onCheckout; only a RESULT_OK return closes the cart,
        // which then sends the list back through finish.
        if (requestCode == 4486 && resultCode == RESULT_OK) {
            finish();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void finish() {
        // Every finish returns RESULT_OK with the adapter's items serialized by Gson under
        // RESULT_ACTIVITY_INTENT, whether or not checkout happened.
        setResult(RESULT_OK, new Intent().putExtra(RESULT_ACTIVITY_INTENT, new Gson().toJson(mAdapter.getData())));
        super.finish();
    }

    @Override
    public void getReFreshData() {
        mPresenter.getData();
    }

    @Override
    public void getLoadMoreData() {

    }

    @Override
    public void showRefreshData(List data) {
        // The total and select-all state are recomputed after every refresh so they match the new
        // list.
        super.showRefreshData(data);
        updateAmountAndChecked();
    }

    public void onManagementClick() {
        // Toggles management mode: entering it shows the move/delete bar and hides the checkout
        // and inventory bars, and leaving restores those bars and unticks the select-all box.
        if (layout_manage.getVisibility() != View.VISIBLE) {
            act_manage.setText(mMLHelper.getMultiStringLabelSafeLy(getString(R.string.works_action_management_done), LanguageCodeConstants.works_action_management_done));
            layout_manage.setVisibility(View.VISIBLE);
            layout_checkout.setVisibility(View.GONE);
            cst_lay_zf_inventory.setVisibility(View.GONE);
        } else {
            act_manage.setText(mMLHelper.getMultiStringLabelSafeLy(getString(R.string.works_action_management), LanguageCodeConstants.works_action_management));
            cb_check_all.setChecked(false);
            layout_manage.setVisibility(View.GONE);
            layout_checkout.setVisibility(View.VISIBLE);
            cst_lay_zf_inventory.setVisibility(View.VISIBLE);
        }
    }

    public void onCheckAllCheckChanged() {
        // The box's current state is applied to every item before the total is recomputed.
        boolean checked = cb_check_all.isChecked();
        cb_check_all.setChecked(checked);
        mAdapter.setAllChecked(checked);
        updateAmountAndChecked();
    }

    private void updateAmountAndChecked() {
        // Sums price times count over the checked items, e.g. "2.50" x 3 plus "4.00" x 2 gives
        // 15.5 before formatting. A price that CommonUtils.canParseDouble rejects adds nothing,
        // and an empty selection gives 0.
        double amount = 0;
        for (OrderZFShoppingCartResponse.ResultBean.ProductListBean checked : mAdapter.getCheckedList()) {
            if (CommonUtils.canParseDouble(checked.getTrueSellPrice())) {
                amount = MathUtils.add(amount, MathUtils.multiply(Double.parseDouble(checked.getTrueSellPrice()), checked.getItemcount()));
            }
        }
        tv_amount.setText(getString(R.string.money_how, MathUtils.formatString2DotMoneyByFloorMode(amount)));
        // Select-all is ticked only when at least one item exists and every item is checked, e.g.
        // 3 of 3; an empty cart leaves it unticked.
        if (mAdapter.getCheckedList().size() > 0 && mAdapter.getCheckedList().size() == mAdapter.getData().size()) {
            cb_check_all.setChecked(true);
        } else {
            cb_check_all.setChecked(false);
        }
    }

    public void onNoteCloseClick(View view) {
        cst_lay_note.setVisibility(View.GONE);
        // The tips banner stays closed for this user.
        UserDataManager.instance().saveMineCartTipsVisiable(false);
    }

    public void onCheckoutClick(int purchaseType) {
        List<OrderZFShoppingCartResponse.ResultBean.ProductListBean> checkedList = mAdapter.getCheckedList();
        // An empty selection only shows a toast; purchaseType is 1 from the inventory button and 0
        // from the bulk-purchase button.
        if (checkedList.size() == 0) {
            ToastHelper.normalRectBg(getResources().getString(R.string.hint_delete_no_item));
        } else {
            mPresenter.checkout(checkedList, purchaseType);
        }
    }

    public void onMoveToWishListClick() {
        List<OrderZFShoppingCartResponse.ResultBean.ProductListBean> checkedList = mAdapter.getCheckedList();
        if (checkedList.size() == 0) {
            ToastHelper.normalRectBg(getResources().getString(R.string.hint_delete_no_item));
        } else {
            NormalRemindDialog dialog = new NormalRemindDialog(this);
            // The move waits for confirmation, and moveToWishList removes the items it is given
            // from the adapter and recomputes the total.
            dialog.setClickListener(() -> {
                mPresenter.moveToWishlist(checkedList);
            });
            dialog.initDialog(getString(R.string.label_zf_order_move_to_wish_list_hint));
            dialog.show();
        }
    }


    public void onManagementDeleteClick() {
        List<OrderZFShoppingCartResponse.ResultBean.ProductListBean> checkedList = mAdapter.getCheckedList();
        // The kept-items list is built before the empty check and captured by the dialog, so it
        // reflects the selection at the time of the tap, not at confirmation.
        List<OrderZFShoppingCartResponse.ResultBean.ProductListBean> temp = new ArrayList<>(mAdapter.getData());
        temp.removeAll(checkedList);
        if (checkedList.size() == 0) {
            ToastHelper.normalRectBg(getResources().getString(R.string.hint_delete_no_item));
        } else {
               NormalRemindDialog dialog = new NormalRemindDialog(this);
            dialog.setClickListener(() -> {
                mPresenter.editCart(temp, true);
            });
            dialog.initDialog(getString(R.string.label_zf_order_delete_hint));
            dialog.show();
        }
    }

    public static void startInstance(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, OrderZFCartActivity.class), requestCode);
    }

    @Override
    public void updateData(List<OrderZFShoppingCartResponse.ResultBean.ProductListBean> productList) {
        // Presenter result after an edit: the list is shown, the totals are refreshed, and the
        // empty view appears when no items remain.
        showRefreshData(productList);
        updateAmountAndChecked();
        if (productList.size() == 0) {
            showEmptyView();
        }
    }

    @Override
    public void moveToWishList(List<OrderZFShoppingCartResponse.ResultBean.ProductListBean> checkedList) {
        mAdapter.getData().removeAll(checkedList);
        mAdapter.notifyDataSetChanged();
        updateAmountAndChecked();
    }

    @Override
    public void onCheckout(OrderZFShoppingCartCheckoutResponse response, int purchaseType) {
       // Request code 4486 links this launch to onActivityResult, and the confirm screen gets the
       // purchase type that started checkout.
       OrderZFConfirmActivity.startInstance(this, 4486, purchaseType);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Both button subscriptions end when the window detaches.
        if (inventoryDisposable != null && !inventoryDisposable.isDisposed()) inventoryDisposable.dispose();
        if (purchaseDisposable != null && !purchaseDisposable.isDisposed()) purchaseDisposable.dispose();
    }

    @Override
    protected void setMultiLanguage() {
        super.setMultiLanguage();
        // Each entry binds a view id to its string resource and language code so mMLHelper can set
        // localized text for the static labels.
        mMLHelper.setStaticMultiLanguageText(
                mMLHelper.getMLP(R.id.btn_manage_move_to_wishlist, R.string.label_move_to_the_wishlist, LanguageCodeConstants.label_move_to_the_wishlist),
                mMLHelper.getMLP(R.id.btn_manage_delete, R.string.label_delete, LanguageCodeConstants.label_delete),
                mMLHelper.getMLP(R.id.titleView, R.string.title_cart, LanguageCodeConstants.title_cart),
                mMLHelper.getMLP(R.id.btn_inventory, R.string.label_preorder_inventory, LanguageCodeConstants.label_preorder_inventory),
                mMLHelper.getMLP(R.id.btn_purcharse, R.string.label_bulk_purchase, LanguageCodeConstants.label_bulk_purchase),
                mMLHelper.getMLP(R.id.tv_tips, R.string.label_order_zf_cart_note, LanguageCodeConstants.label_order_zf_cart_note),
                mMLHelper.getMLP(R.id.cb_check_all, R.string.label_all, LanguageCodeConstants.label_all),
                mMLHelper.getMLP(R.id.amountLabelView, R.string.label_amount_colon, LanguageCodeConstants.label_amount_colon),
                mMLHelper.getMLP(R.id.act_manage, R.string.works_action_management, LanguageCodeConstants.works_action_management)
        );
    }
}
