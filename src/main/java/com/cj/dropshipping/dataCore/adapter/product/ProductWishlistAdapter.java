/*
 * Binds wishlist products into swipeable rows with an optional checkbox mode, and keeps each row's
 * selection state on its bean. A subclass supplies behavior by overriding the empty click hooks,
 * which receive the holder's adapter position. setOpenCheck and toggleSelAllItem refresh rows with
 * the PAYLOAD_CHECK payload. onBindViewHolder turns that payload into a light rebind of only the
 * checkbox and the slide lock instead of a full convert. batchDelSelectedItem, getSelWishList and
 * hasUnCheckItem read the same isSel flags that the checkbox clicks write, so selection and bulk
 * actions share one source of state.
 */
package com.cj.dropshipping.dataCore.adapter.product;

import android.text.TextUtils;
import android.widget.TextView;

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

public abstract class ProductWishlistAdapter extends BaseQuickAdapter<ProductWishlistResponse.ResultBean.ListBean, BaseViewHolder> {

    /**
     * Payload marker, matched by string in onBindViewHolder, that refreshes only the checkbox
     * state and the slide lock without re-running convert.
     */
    public static final String PAYLOAD_CHECK = "PAYLOAD_CHECK";

    /**
     * When true, rows show the checkbox and swipe menus are disabled; both convert and the payload
     * rebind read it.
     */
    private boolean openCheck;
    /**
     * Holds the latest throttled click subscription; it is also stored as the content view's tag,
     * which marks that view as already wired.
     */
    private Disposable sendCodeDisposable;
    /**
     * Passing false for isNotifyUI changes the mode without redrawing; passing true re-renders
     * every row through the payload path.
     */
    public void setOpenCheck(boolean openCheck, boolean isNotifyUI) {
        this.openCheck = openCheck;
        if (isNotifyUI) {
            notifyItemRangeChanged(0, getItemCount(), PAYLOAD_CHECK);
        }
    }

    public ProductWishlistAdapter(List<ProductWishlistResponse.ResultBean.ListBean> data) {
        super(R.layout.recycler_item_product_wishlist, data);
    }

    /**
     * Empty hooks for subclasses; each receives holder.getAdapterPosition(), which is
     * RecyclerView.NO_POSITION (-1) while a row is being removed.
     */
    protected void onDeleteViewClicked(int pos) {

    }

    protected void onMoveViewClicked(int pos) {

    }

    protected void onContentLayoutClicked(int pos, ProductWishlistAdapter adapter) {

    }

    public void onCheckViewClicked(int pos) {

    }

    protected void onSharedViewClicked(int pos) {

    }

    /**
     * Sets every non-null bean's selection to b and refreshes its row with the check payload;
     * indexOf finds the row, so it returns the first equal element's index; errors are only
     * logged.
     */
    public void toggleSelAllItem(boolean b) {
        Observable.fromIterable(getData())
                .subscribe(bean -> {
                    if (bean != null) {
                        bean.setSel(b);
                        notifyItemChanged(getData().indexOf(bean), PAYLOAD_CHECK);
                    }
                }, e -> { Logger.d("toggleSelAllItem transform error: %s", e.getMessage()); });
    }

    @Override
    protected void convert(final BaseViewHolder holder, ProductWishlistResponse.ResultBean.ListBean bean) {
        // Views are recycled, so the content listener is attached only while the tag is still
        // null; the tag set below makes later binds of the same view skip this block.
        if (holder.getView(R.id.contentLayout).getTag() == null) {
            holder.getView(R.id.contentLayout).setOnClickListener(v -> onContentLayoutClicked(holder.getAdapterPosition(), this));
        }

        if (holder.getView(R.id.contentLayout).getTag() == null) {
            // throttleFirst passes the first tap and drops any others within 500 ms, so a quick
            // double tap opens the item once.
            sendCodeDisposable = RxView.clicks(holder.getView(R.id.contentLayout))
                    .throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe(o -> {
                        onContentLayoutClicked(holder.getAdapterPosition(), this);
                    });
        }
        holder.getView(R.id.contentLayout).setTag(sendCodeDisposable);

        final NewLeftSlideView view = holder.getView(R.id.itemLayout);
        if (bean != null) {
            holder.setText(R.id.productNameInputView, bean.getNameEn());
            ImageLoader.loadOssRoundImage(mContext, bean.getBigImg(), holder.getView(R.id.goodsImageView));
            // The origin sell price is the default, and the now price replaces it when non-empty;
            // for example, origin 12.00 with now 9.50 shows 9.50.
            holder.setText(R.id.moneyView, bean.getOriginSellPrice());
            if (!TextUtils.isEmpty(bean.getNowPrice())) {
                holder.setText(R.id.moneyView, bean.getNowPrice());
            }
            // setGone(id, visible) shows the view when visible is true, so flag "2" hides the
            // share button and any other flag, including null, shows it.
            if ("2".equals(bean.getFlag())) {
                holder.setGone(R.id.shareView, false);
            } else {
                holder.setGone(R.id.shareView, true);
            }
        }
        // Each action closes the slide menu before calling its hook, so the swiped row does not
        // stay open.
        holder.getView(R.id.shareView).setOnClickListener(v -> {
            view.closeMenu();
            onSharedViewClicked(holder.getAdapterPosition());
        });
        holder.getView(R.id.deleteView).setOnClickListener(v -> {
            view.closeMenu();
            onDeleteViewClicked(holder.getAdapterPosition());
        });
        holder.getView(R.id.moveView).setOnClickListener(v -> {
            view.closeMenu();
            onMoveViewClicked(holder.getAdapterPosition());
        });

        initCheckView(holder, holder.getAdapterPosition());
        // Flips the view's selected state and copies it into the bean, which is the flag the bulk
        // methods read.
        holder.getView(R.id.goodsCheckView).setOnClickListener(v -> {
            v.setSelected(!v.isSelected());
            if (bean != null) {
                bean.setSel(v.isSelected());
            }
            this.onCheckViewClicked(holder.getAdapterPosition());
        });
        // Swipe is disabled while check mode is on.
        view.enableSlide(!openCheck);

        //设置免邮标识
        ProductUtils.setFreeShippingLogoVisibleFunctionInDoubleRecyclerView(holder.getView(R.id.productFreeShippingLogoView), holder.getAdapterPosition() - getHeaderLayoutCount(), this.getData());

        //设置划线价格
        ProductUtils.setCheapPriceFunction((TextView) holder.getView(R.id.moneyView), (TextView) holder.getView(R.id.cheapPriceView), bean, false, true);
    }

    /**
     * Shows the checkbox only in check mode and copies the bean's isSel into the view; a null item
     * keeps whatever selected state the recycled view had.
     */
    private void initCheckView(BaseViewHolder holder, int pos) {
        holder.setGone(R.id.goodsCheckView, openCheck);
        if (getItem(pos) != null) {
            holder.getView(R.id.goodsCheckView).setSelected(getItem(pos).isSel());
        }
    }

    /**
     * Empty payloads or a null first payload fall through to a full bind; a PAYLOAD_CHECK payload
     * refreshes only the checkbox and the slide lock; any other payload leaves the row unchanged.
     */
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position, List<Object> payloads) {
        if (CommonUtils.listIsEmpty(payloads)) {
            super.onBindViewHolder(holder, position, payloads);
        } else {
            Object obj = payloads.get(0);
            if (obj == null) {
                super.onBindViewHolder(holder, position, payloads);
                return;
            }

            if (obj.toString().equals(PAYLOAD_CHECK)) {
                initCheckView(holder, position);
                NewLeftSlideView view = holder.getView(R.id.itemLayout);
                view.enableSlide(!openCheck);
            }
        }
    }

    /**
     * Removes selected beans from mData in place through the iterator, then redraws every row and
     * returns the count; for example, 5 items with 2 selected leaves 3 and returns 2.
     */
    public int batchDelSelectedItem() {
        int selCount = 0;

        Iterator<ProductWishlistResponse.ResultBean.ListBean> it = mData.iterator();
        ProductWishlistResponse.ResultBean.ListBean bean;
        while (it.hasNext()) {
            bean = it.next();
            if (bean.isSel()) {
                selCount++;
                it.remove();
             }
        }
        notifyDataSetChanged();

        return selCount;
    }

    /**
     * Returns null when the list is empty, and otherwise a new list of the selected beans, which
     * may itself be empty; callers must handle both cases.
     */
    public List<ProductWishlistResponse.ResultBean.ListBean> getSelWishList() {
        List<ProductWishlistResponse.ResultBean.ListBean> ids = null;
        for (ProductWishlistResponse.ResultBean.ListBean bean : mData) {
            if (ids == null) ids = new ArrayList<>();
            if (bean.isSel()) {
                ids.add(bean);
            }
        }
        return ids;
    }

    /**
     * Returns true as soon as one bean is unselected; an empty list returns false, as if every
     * item were selected.
     */
    public boolean hasUnCheckItem() {
        boolean ret = false;
        for (ProductWishlistResponse.ResultBean.ListBean bean : mData) {
            if (!bean.isSel()) {
                ret = true;
                break;
            }
        }
        return ret;
    }
}
