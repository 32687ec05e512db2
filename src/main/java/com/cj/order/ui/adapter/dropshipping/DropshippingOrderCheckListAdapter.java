/*
 * Binds each order in the order-check list into a card. The card shows the order code with
 * tap-to-copy, the price lines, a dispute marker, the status text, an optional cancel button and a
 * COGS line, plus a nested strip of product images. For every bound order, convert fills the card
 * and calls setRvList, which hands at most four products to a new ChildItemAdapter2 bound to the
 * card's inner RecyclerView. Taps on that inner list reach the surrounding llay_rv container,
 * whose click reports the order and its bind-time position to the OnCallbackListener given to the
 * constructor. Cancel and COGS taps are registered as child clicks for the adapter's owner to
 * handle.
 */
package com.cj.order.ui.adapter.dropshipping;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cj.order.R;
import com.cj.order.dataCore.pojo.DropshippingOrderCheckListResponse;
import com.cj.order.utils.OrderLocalDataUtils;

import java.util.List;

import moudle.cj.common.custom.divider.GridDividerDecoration;
import moudle.cj.common.utils.CommonUtils;
import moudle.cj.common.utils.ImageLoader;
import moudle.cj.common.utils.MathUtils;
import moudle.cj.common.utils.OnNoDoubleViewClickListener;
import moudle.cj.common.utils.ToastHelper;
import moudle.cj.common.utils.ViewUtils;

/**
 * CJ订单适配器
 * <p>
 */
public class DropshippingOrderCheckListAdapter extends BaseQuickAdapter<DropshippingOrderCheckListResponse.DataBean.ListBean, BaseViewHolder> {
  /**
   * Receives taps on an order's product area; it may be null, and then those taps do nothing.
   */
  private OnCallbackListener onCallbackListener;

  /**
   * 此版本用于 订单核查 Fragment
   *
   * @param orderList ~
   */
  public DropshippingOrderCheckListAdapter(List<DropshippingOrderCheckListResponse.DataBean.ListBean> orderList, OnCallbackListener onCallbackListener) {
    super(R.layout.adapter_fragment_order_dropshipping_other_order, orderList);
    this.onCallbackListener = onCallbackListener;
  }

  private boolean hideIoss; //是否隐藏ioss

  public boolean isHideIoss() {
    return hideIoss;
  }

  public void setHideIoss(boolean hideIoss) {
    this.hideIoss = hideIoss;
  }

  @Override
  protected void convert(BaseViewHolder holder, DropshippingOrderCheckListResponse.DataBean.ListBean item) {
    // Null rows are left unbound, so the recycled holder keeps whatever it last showed.
    if (null == item) {
      return;
    }

    // The position is read once at bind time, and the product-area click below reports this
    // captured value.
    int adapterPosition = holder.getAdapterPosition();

    // Copies the order code only when it is non-empty, then confirms with a toast.
    holder.getView(R.id.orderNoView).setOnClickListener(new OnNoDoubleViewClickListener() {
      @Override
      protected void onNoDoubleClick(View v) {
        if (!TextUtils.isEmpty(item.getOrderCode())) {
          CommonUtils.copyClipBoardText(item.getOrderCode());
          ToastHelper.successWithicon(mContext.getString(R.string.order_toast_copied_successfully));
        }
      }
    });

    // setGone shows the view when its flag is true, so the dispute icon appears only for orders
    // with a non-empty dispute id.
    holder
      .setText(R.id.orderNoView,  CommonUtils.toStringValue(item.getOrderCode()))
      .setGone(R.id.icDisputeView, !TextUtils.isEmpty(item.getDisputeId()));

    holder.setText(R.id.totalAmountView,mContext.getString(moudle.cj.common.R.string.label_price_,item.getTotalAmount()));

    // The discount line is always hidden, though its text is still set to a zero amount.
    holder.setGone(R.id.discountView, false)//隐藏折扣展示
    .setText(R.id.discountView, mContext.getString(R.string.label_discount_fees, mContext.getString(moudle.cj.common.R.string.label_price_, MathUtils.formatString2DotMoneyByFloorMode(0.0))));

    // Empty postage or product amounts fall back to "0.00"; the service fee row is hidden while
    // its text is still filled below.
    holder.setText(R.id.shippingCostView,  mContext.getString(moudle.cj.common.R.string.label_price_, !TextUtils.isEmpty(item.getPostage()) ? item.getPostage(): "0.00"))
      .setText(R.id.productCostView,  mContext.getString(moudle.cj.common.R.string.label_price_, !TextUtils.isEmpty(item.getOrderProductAmount()) ? item.getOrderProductAmount(): "0.00"))
      .setGone(R.id.serviceFeeLayout, false);
    // Service fee text changes only when the value parses as a double; otherwise the view keeps
    // what the recycled holder held.
    if(item.getServicePrice() != null && CommonUtils.canParseDouble(item.getServicePrice()))
      holder.setText(R.id.serviceFeeView,  mContext.getString(moudle.cj.common.R.string.label_price_, MathUtils.formatString2DotMoneyByFloorMode(Double.parseDouble(item.getServicePrice()))));
    holder.getView(R.id.icDisputeView).setOnClickListener(v -> ToastHelper.normal(mContext.getString(R.string.label_order_has_dispute_product)));

    //判断是否可以取消
    if (OrderLocalDataUtils.getSimpleOrderStatus(item.getOrderStatus()) == 2 &&
      TextUtils.equals(String.valueOf(200), item.getOrderStatus()) &&
      getData().size() > 1
    ) {
      //支持取消
      holder.setGone(R.id.ll_cancelView, true).setGone(R.id.cancelView, true).addOnClickListener(R.id.cancelView);
    } else {
      // Any order failing the cancel test gets its cancel row hidden. For example, a status "200"
      // order that is the only item in the list still shows no cancel, because the list must hold
      // more than one order.
      holder.setGone(R.id.ll_cancelView, false);
    }

    // Status text and colour are derived from the raw order status.
    OrderLocalDataUtils.setOrderStatusTextAndColor(mContext, (TextView) holder.getView(R.id.orderStatusView), item.getOrderStatus());
    // An open dispute, meaning a non-empty dispute id other than "2", appends "-Dispute Opened" to
    // that status text.
    if (!TextUtils.isEmpty(item.getDisputeId()) && !"2".equals(item.getDisputeId())) {
      TextView viewById = holder.getView(R.id.orderStatusView);
      viewById.setText(viewById.getText().toString().trim() + "-Dispute Opened");
    }
    RecyclerView recyclerView = holder.getView(R.id.productsRV);
    holder.getView(R.id.llay_rv).setOnClickListener(v -> {
      if (null != onCallbackListener) {
        onCallbackListener.onChildOrderClickListener(adapterPosition, item);
      }
    });
    // Passes the inner list's touch events to llay_rv, so a tap on the product images still
    // reaches the container's click listener.
    recyclerView.setOnTouchListener((v, event) -> holder.getView(R.id.llay_rv).onTouchEvent(event));

    //对子订单商品进行展示
    setRvList(recyclerView, item.getOrderProductList());

    //其他费用
    holder.setGone(R.id.handlingLayout, false);

    //增值税
    holder.setGone(R.id.vatLayout, false);

    /*COGS信息是否展示*/
    if (item.getOrderCogsVo() != null && item.getOrderCogsVo().getIsCountCogs() == 1 && !TextUtils.isEmpty(item.getOrderCogsVo().getCogsShow())) {
      // The COGS row shows only when the COGS object exists, counting is flagged as 1 and display
      // text is present; its tap is a child click.
      holder.setGone(R.id.ll_cogs, true);
      holder.setText(R.id.tv_cogs, item.getOrderCogsVo().getCogsShow());
      ViewUtils.setCogsStatusTextColor(mContext, (TextView) holder.getView(R.id.tv_cogs), item.getOrderCogsVo().getCogsStatus());
      holder.addOnClickListener(R.id.ll_cogs);
    } else {
      holder.setGone(R.id.ll_cogs, false);
    }

  }


  /**
   * 初始化RV
   *
   * @param recyclerView ~
   * @param productsBeans 子订单商品列表
   */
  private void setRvList(RecyclerView recyclerView, List<DropshippingOrderCheckListResponse.DataBean.ListBean.OrderProductListBean> productsBeans) {
    // Holders are recycled, so the divider is added only when the list has no decoration yet;
    // adding it on every bind would stack the spacing.
    if (recyclerView.getItemDecorationCount() < 1) {
      recyclerView.addItemDecoration(
        new GridDividerDecoration.Builder(mContext)
          .setColor(ContextCompat.getColor(mContext, moudle.cj.common.R.color.color_white))
          .setHorizontalSpan(moudle.cj.common.R.dimen.dimen0dp)
          .setVerticalSpan(moudle.cj.common.R.dimen.dimen16dp)
          .setShowLastLine(false)
          .build()
      );
    }
    // productsBeans must be non-null, since its size is read. A new child adapter is built on each
    // bind with at most four products; for example, 7 products pass the first 4, bMoreThan true
    // and total 7.
    ChildItemAdapter2 itemAdapter = new ChildItemAdapter2(productsBeans.size() > 4 ? productsBeans.subList(0, 4): productsBeans, productsBeans.size() > 4, productsBeans.size());
    itemAdapter.bindToRecyclerView((recyclerView));
  }


  /**
   * 子订单商品列表
   */
  public static class ChildItemAdapter2 extends BaseQuickAdapter<DropshippingOrderCheckListResponse.DataBean.ListBean.OrderProductListBean, BaseViewHolder> {

    /**
     * Number of product slots shown; the last slot, position 3, carries the overflow overlay.
     */
    private static final int ITEM_MAX = 4;

    /**
     * Full product count of the order, not the size of the shown sublist.
     */
    private final int total;
    private final boolean bMoreThan;

    public ChildItemAdapter2(List<DropshippingOrderCheckListResponse.DataBean.ListBean.OrderProductListBean> data, boolean bMoreThan, int total) {
      super(R.layout.recycler_item_order_purchase_item, data);
      this.total = total;
      this.bMoreThan = bMoreThan;
    }


    @Override
    protected void convert(BaseViewHolder helper, DropshippingOrderCheckListResponse.DataBean.ListBean.OrderProductListBean childOrderSonItem) {
      if (null == childOrderSonItem) {
        return;
      }

      // The mask and count appear only at position ITEM_MAX - 1, and only when the order has more
      // than four products; with 7 products, the fourth image is covered and shows the count 7.
      helper.setGone(R.id.iv_mask,  bMoreThan && helper.getAdapterPosition() == ITEM_MAX - 1)
        .setGone(R.id.tv_goods_total,  bMoreThan && helper.getAdapterPosition() == ITEM_MAX - 1);

      // The singular string is used only when total is exactly 1; 0 and larger counts take the
      // plural form.
      helper.setText(R.id.tv_goods_total, total != 1 ? mContext.getString(R.string.label_counts_in_pieces, total) : mContext.getString(R.string.label_counts_in_piece, total));

      ImageLoader.loadOssRoundImage(mContext, childOrderSonItem.getProductImg(), (ImageView) helper.getView(R.id.iv_img));
    }
  }

  /**
   * Implemented by the list's owner to react to a tap on an order's product area.
   */
  public interface OnCallbackListener {
    void onChildOrderClickListener(int position, DropshippingOrderCheckListResponse.DataBean.ListBean item);
  }


}
