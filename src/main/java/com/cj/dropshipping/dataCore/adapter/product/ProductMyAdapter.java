/*
 * Binds wishlist product rows that have a swipe-out action menu and an optional selection mode;
 * subclasses react by overriding the empty click hooks. The canDelete flag decides whether a row
 * offers the move action or the add-to action. The openCheck flag shows the check boxes and turns
 * swiping off. Each row's selection lives in its item's sel flag, which the bulk methods read to
 * delete, collect or test the rows. Switching modes or toggling all rows sends PAYLOAD_CHECK, so
 * only the check state and slide enablement are rebound.
 */
package com.cj.dropshipping.dataCore.adapter.product;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cj.dropshipping.R;
import com.cj.dropshipping.dataCore.bean.pojo.product.ProductWishlistResponse;
import com.cj.dropshipping.utils.CommonUtils;
import com.jakewharton.rxbinding2.view.RxView;
import com.orhanobut.logger.Logger;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import moudle.cj.common.custom.view.NewLeftSlideView;
import moudle.cj.common.utils.ImageLoader;
import moudle.cj.common.utils.ProductUtils;

public abstract class ProductMyAdapter extends BaseQuickAdapter<ProductWishlistResponse.ResultBean.ListBean, BaseViewHolder> {
    public ProductMyAdapter(List<ProductWishlistResponse.ResultBean.ListBean> data) {
        super(R.layout.recycler_item_product_my, data);
    }

    /**
     * Only read during a full bind, so a change shows after the next notify call.
     */
    private boolean canDelete;

    public void setCanDelete(boolean canDelete) {
        this.canDelete = canDelete;
    }

    protected void onSharedViewClicked(int position) {}
    protected void onDeleteViewClicked(int position) {}
    protected void onMoveViewClicked(int position) {}
    protected void onAddToViewClicked(int position) {}
    protected void onContentLayoutClicked( int position, ProductMyAdapter myAdapter) {}



    @Override
    protected void convert(BaseViewHolder helper, ProductWishlistResponse.ResultBean.ListBean item) {

        // setGone shows the view when the flag is true and hides it with GONE otherwise, so
        // exactly one of move and add-to is visible.
        helper.setGone(R.id.moveView, canDelete);
        helper.setGone(R.id.addToView, !canDelete);

        // A null tag marks a content view that has never been bound; the tag set below keeps a
        // recycled view from gaining a second listener or subscription on rebind.
        if (helper.getView(R.id.contentLayout).getTag() == null) {
            helper.getView(R.id.contentLayout).setOnClickListener(v -> {
                onContentLayoutClicked(helper.getAdapterPosition(), ProductMyAdapter.this);
            });
        }


        // 处理防抖事件
        if (helper.getView(R.id.contentLayout).getTag() == null) {

            // throttleFirst lets the first click through and drops any further clicks for 500 ms,
            // so a double tap opens the item only once.
            sendCodeDisposable = RxView.clicks(helper.getView(R.id.contentLayout))
                    .throttleFirst(500, TimeUnit.MILLISECONDS)//防抖动
                    .subscribe(unit -> {
                        onContentLayoutClicked(helper.getAdapterPosition(), ProductMyAdapter.this);
                    });

        }

        helper.getView(R.id.contentLayout).setTag(sendCodeDisposable);


        // Every menu click closes this swipe menu before calling the subclass hook.
        NewLeftSlideView newLeftSlideView = helper.getView(R.id.itemLayout);
        if (item!=null){
            helper.setText(R.id.productNameInputView,item.getNameEn());
            ImageLoader.loadOssRoundImage(mContext,item.getBigImg(), helper.getView(R.id.goodsImageView));
            helper.setText(R.id.skuLabelView,item.getSKU());
            helper.setText(R.id.moneyView,item.getOriginSellPrice());
            // A non-empty current price replaces the original price written just above it.
            if(!TextUtils.isEmpty(item.getNowPrice())){  // 折扣价
                helper.setText(R.id.moneyView,item.getNowPrice());
            }
            // A flag of "2" hides the share action; every other value shows it.
            if("2".equals(item.getFlag())){
                helper.setGone(R.id.shareView,false);
            }else{
                helper.setGone(R.id.shareView,true);
            }
        }

        helper.getView(R.id.shareView).setOnClickListener(v -> {
                    newLeftSlideView.closeMenu();
                    onSharedViewClicked(helper.getAdapterPosition());
                }
        );
        helper.getView(R.id.deleteView).setOnClickListener(v -> {
            newLeftSlideView.closeMenu();
            onDeleteViewClicked(helper.getAdapterPosition());
        });
        helper.getView(R.id.moveView).setOnClickListener(v -> {
            newLeftSlideView.closeMenu();
            onMoveViewClicked(helper.getAdapterPosition());
        });
        helper.getView(R.id.addToView).setOnClickListener(v -> {
            newLeftSlideView.closeMenu();
            onAddToViewClicked(helper.getAdapterPosition());
        });

        // This runs on every full bind so that a recycled view picks up the current item's sel
        // flag and the current openCheck mode.
        initCheckView(helper, helper.getAdapterPosition());
        helper.getView(R.id.goodsCheckView).setOnClickListener(v -> {
            // Toggles the view first and then copies its state into the item, so the bulk methods
            // see what the user sees.
            v.setSelected(!v.isSelected());
            if (item != null) {
                item.setSel(v.isSelected());
            }
            onCheckViewClicked(helper.getAdapterPosition());
        });
        // Swiping is disabled while check mode is on.
        newLeftSlideView.enableSlide(!openCheck);


        // The header count is subtracted to turn the adapter position into an index in the data
        // list.
        ProductUtils.setFreeShippingLogoVisibleFunctionInDoubleRecyclerView(helper.getView(R.id.productFreeShippingLogoView)
                , helper.getAdapterPosition() - getHeaderLayoutCount()
                , getData());

        ProductUtils.setCheapPriceFunction(helper.getView(R.id.moneyView), helper.getView(R.id.cheapPriceView), item, false, true);

        // pod button gone/visible
        helper.setGone(R.id.podView, item.getPodFlag() == 1);
        helper.setGone(R.id.space_around,item.getHasPacked() == 1);

    }


    // 防抖处理
    private Disposable sendCodeDisposable;

    public void onCheckViewClicked(int position) {

    }

    private boolean openCheck;
    /**
     * 赋值统一flag
     */
    public void setOpenCheck(boolean openCheck, boolean isRefesh) {
        this.openCheck = openCheck;
        if (isRefesh)
            notifyItemRangeChanged(0, getItemCount(), PAYLOAD_CHECK);

    }


    public static final String PAYLOAD_CHECK = "PAYLOAD_CHECK";


    /**
     * 全选获取取消所有
     */
    public void toggleSelAllItem(boolean isSel) {
        // Emits on the calling thread, since no scheduler is given; each non-null item is updated
        // and its row gets a PAYLOAD_CHECK refresh, and any error is only logged.
        Observable.fromIterable(this.getData())
                .subscribe(item -> {
                    if (item != null) {
                        item.setSel(isSel);
                        notifyItemChanged(this.getData().indexOf(item), PAYLOAD_CHECK);
                    }
                }, throwable -> {
                    Logger.d("toggleSelAllItem transform error: %s", throwable.getMessage());
                });
    }

    /**
     * Shows the check box only in check mode and, when the item exists, copies its sel flag into
     * the box.
     */
    private void initCheckView(BaseViewHolder helper, int position) {
        helper.setGone(R.id.goodsCheckView, openCheck);

        if (getItem(position) != null) {
            helper.getView(R.id.goodsCheckView).setSelected(getItem(position).isSel());
        }
    }


    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position, List<Object> payloads) {
        // With no payload or a null first payload, a full bind runs through convert. Only the
        // first payload is examined, and a non-null payload other than PAYLOAD_CHECK leaves the
        // row as it is.
        if (CommonUtils.listIsEmpty(payloads)) {
            super.onBindViewHolder(holder, position, payloads);
        } else {
            Object payload = payloads.get(0);
            if (payload == null) {
                super.onBindViewHolder(holder, position, payloads);
            } else {
                // A partial bind skips convert, so text and images are not set again; only the
                // check box and the swipe state change.
                if (payload.toString().equals(PAYLOAD_CHECK)) {
                    initCheckView(holder, position);
                    ((NewLeftSlideView) holder.getView(R.id.itemLayout)).enableSlide(!openCheck);
                }
            }
        }
    }


    /**
     * 移除所有选中的item，返回移除数量
     */
    public int batchDelSelectedItem() {
        int removeCount = 0;
        // Removing through the iterator avoids a ConcurrentModificationException. For items [sel,
        // unsel, sel] the method returns 2 and leaves [unsel].
        Iterator<ProductWishlistResponse.ResultBean.ListBean> iterator = mData.iterator();
        while (iterator.hasNext()) {
            if (iterator.next().isSel()) {
                removeCount++;
                iterator.remove();
            }
        }
        // The removed rows can be scattered, so the whole list is refreshed instead of single
        // positions.
        notifyDataSetChanged();
        return removeCount;
    }

    /**
     * 获取选中的数据，数据源为空时返回null
     */
    public List<ProductWishlistResponse.ResultBean.ListBean> getSelWishList() {
        // The list is created on the first loop pass, so a non-empty source with nothing selected
        // returns an empty list rather than null.
        List<ProductWishlistResponse.ResultBean.ListBean> arr = null;
        for (ProductWishlistResponse.ResultBean.ListBean item : mData) {
            if (arr == null) {
                arr = new ArrayList<>();
            }
            if (item.isSel()) {
                arr.add(item);
            }
        }
        return arr;
    }

    /**
     * Returns true as soon as one unselected item is found; an empty list returns false.
     */
    public boolean hasUnCheckItem() {
        for (ProductWishlistResponse.ResultBean.ListBean item : mData) {
            if (!item.isSel()) {
                return true;
            }
        }
        return false;
    }


}
