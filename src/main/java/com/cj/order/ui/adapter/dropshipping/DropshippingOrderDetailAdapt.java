/*
 * Binds each product line of an order's detail screen, choosing what to show by item type: 0
 * bundle, 1 POD product, 2 custom packaging, 3 plain product. Types 0, 1 and 3 go through
 * updateProductUI for image, name, SKU, weight, price, total, packaging, refund and resend rows,
 * then toggle the bundle and POD rows. Type 2 fills the same name, SKU, weight and count views
 * from its nested packet item and hides those other rows instead. After the type branch, every
 * non-null item gets its COGS row set, and row taps are registered as child clicks for the
 * adapter's owner.
 */
package com.cj.order.ui.adapter.dropshipping;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cj.order.R;
import com.cj.order.dataCore.pojo.OrderDropshippingDetailResponse;

import java.util.List;

import moudle.cj.common.utils.CommonUtils;
import moudle.cj.common.utils.ImageLoader;
import moudle.cj.common.utils.MathUtils;
import moudle.cj.common.utils.ToastHelper;
import moudle.cj.common.utils.ViewUtils;

/**
 * 订单详情商品信息的Adapter
 * <p/>
 */
public class DropshippingOrderDetailAdapt extends BaseQuickAdapter<OrderDropshippingDetailResponse.DataBean.ProductVOListBean, BaseViewHolder> {

  public DropshippingOrderDetailAdapt(List<OrderDropshippingDetailResponse.DataBean.ProductVOListBean> productList) {
    super(R.layout.recycler_item_order_dropshipping_detail, productList);
  }

  @Override
  protected void convert(BaseViewHolder helper, OrderDropshippingDetailResponse.DataBean.ProductVOListBean item) {
    if (null == item) {
      return;
    }

    // An item type outside 0 to 3 matches no case, so only the COGS step below runs and the other
    // views keep the recycled holder's state.
    switch (item.getItemType()) {

      case 0:  //套装
        updateProductUI(helper, item);
        // The bundle title is singular only when exactly one sub-product is present; 0 and 2 or
        // more use the plural string.
        helper.setGone(R.id.mixLayout, true)
          .setGone(R.id.podLayout, false)
          .setText(R.id.bundleTitle, item.getSubProductNumber() == 1 ? R.string.order_label_bundle_product : R.string.label_bundle_products)
          .setText(R.id.tv_mix_product_num, String.valueOf(item.getSubProductNumber()));

        helper.addOnClickListener(R.id.mixLayout);
        break;

      case 1: //POD商品
        updateProductUI(helper, item);
        helper.setGone(R.id.podLayout, true)
          .setGone(R.id.mixLayout, false)
          .setText(R.id.podNum, "");
        helper.addOnClickListener(R.id.podLayout);
        break;

      case 2: //自定义包装
        // Custom packaging draws from the nested packet item; if that is null, the product views
        // keep the recycled holder's text and image.
        OrderDropshippingDetailResponse.DataBean.ProductVOListBean customPackaging = item.getItem_order_packet();
        if (null != customPackaging) {
          ImageLoader.loadOssRoundImage(mContext, customPackaging.getProductImg(), (ImageView) helper.getView(R.id.goodsImageView));
          helper.setText(R.id.productNameInputView, customPackaging.getProductNameEn())
            .setText(R.id.skuView, customPackaging.getSku())
            .setText(R.id.weightView, ((int) customPackaging.getGrams() + "g"))
            .setText(R.id.countView, "x " + customPackaging.getQuantity());
        }

        // Every product-only row is hidden, so rows left visible by an earlier binding of another
        // type do not show here.
        helper.setGone(R.id.detailLayout, false);
        helper.setGone(R.id.priceView, false);
        helper.setGone(R.id.mixLayout, false).setGone(R.id.podLayout, false).setGone(R.id.packageLayout, false)
          .setGone(R.id.refundLayout, false).setGone(R.id.resendLayout, false);

        // The pack icon is shown only in this case; updateProductUI hides it again for the other
        // types.
        View ic_icon = helper.getView(R.id.ic_pack);
        ic_icon.setVisibility(View.VISIBLE);
        ic_icon.setOnClickListener(v -> ToastHelper.normal(mContext.getString(R.string.order_toast_the_custom_packaging_connected_for_the_variant)));
        break;

      case 3: // 普通商品
        updateProductUI(helper, item);
        helper.setGone(R.id.podLayout, false)
          .setGone(R.id.mixLayout, false);
        break;
    }

    /*COGS信息是否展示*/
    if (item.getProductCogsVo() != null && item.getProductCogsVo().getIsCountCogs() == 1 && !TextUtils.isEmpty(item.getProductCogsVo().getCogsShow())) {
      helper.setGone(R.id.ll_cogs, true);
      helper.setText(R.id.tv_cogs, item.getProductCogsVo().getCogsShow());
      ViewUtils.setCogsStatusTextColor(mContext, (TextView) helper.getView(R.id.tv_cogs), item.getProductCogsVo().getCogsStatus());
      // The small COGS icon is shown only when the cogs value is null.
      helper.setGone(R.id.iv_cogs, item.getProductCogsVo().getCogs() == null);
      helper.getView(R.id.ll_cogs).setOnClickListener(v -> {
        // A tap explains a missing COGS value: a zero store product amount gives the first hint,
        // and a null getCjProductAmount gives the second. If cogs is set, or neither case holds,
        // nothing happens.
        if (item.getProductCogsVo().getCogs() == null && item.getProductCogsVo().getStoreProductAmount() == 0.0) {
          ToastHelper.normal(mContext.getString(R.string.text_na_cogs_hint));
        } else if (item.getProductCogsVo().getCogs() == null && item.getProductCogsVo().getCjProductAmount() == null) {
          ToastHelper.normal(mContext.getString(R.string.text_na_cogs_hint_order));
        }
      });
    } else {
      helper.setGone(R.id.ll_cogs, false);
    }
  }

  /*商品信息展示*/
  private void updateProductUI(BaseViewHolder helper, OrderDropshippingDetailResponse.DataBean.ProductVOListBean item) {
    helper.setVisible(R.id.detailLayout, true);
    helper.setGone(R.id.priceView, true);
    ImageLoader.loadOssRoundImage(mContext, item.getProductImg(), (ImageView) helper.getView(R.id.goodsImageView));

    //包装信息
    helper.setGone(R.id.packageLayout, !CommonUtils.listIsEmpty(item.getPacketProduct()));
    // The plural packaging title is used for any count other than 1, including 0.
    helper.setText(R.id.packageTitle, item.getPacketProductNumber() == 1 ?
      R.string.order_label_packaging : R.string.label_packagings);
    helper.setText(R.id.packCount, String.valueOf(item.getPacketProductNumber()));

    // Falls back to the English name when the product name is empty. The total is the price and
    // quantity combined by MathUtils.multiply, then formatted with
    // formatString2DotMoneyByFloorMode like the unit price.
    helper.setText(R.id.productNameInputView, !TextUtils.isEmpty(item.getProductName()) ? item.getProductName(): item.getProductNameEn())
      .setText(R.id.skuView, mContext.getString(R.string.label_sku_space) + item.getSku())
      .setText(R.id.weightView, ((int) item.getGrams() + "g"))
      .setText(R.id.priceView, mContext.getString(R.string.money_how, MathUtils.formatString2DotMoneyByFloorMode(item.getPrice())))
      .setText(R.id.totalAmountView, mContext.getString(R.string.money_how, MathUtils.formatString2DotMoneyByFloorMode(
              MathUtils.multiply(item.getPrice(), item.getQuantity()))))
      .setText(R.id.countView, "x " + item.getQuantity());

    View ic_icon = helper.getView(R.id.ic_pack);
    // Reset to hidden because a recycled holder may have shown it for custom packaging.
    ic_icon.setVisibility(View.GONE);
    helper.addOnClickListener(R.id.packageLayout);

    //退款/补发信息
    helper.setGone(R.id.refundLayout, false);
    helper.setGone(R.id.resendLayout, false);
    helper.setVisible(R.id.ic_refund, false);
    helper.setVisible(R.id.ic_resend, false);
    // Refund and resend rows were hidden just above so recycled holders do not keep them. Each row
    // reappears, with its quantity and a child click, only when its dispute list is non-empty.
    if (!CommonUtils.listIsEmpty(item.getDisputeRefundList())) {
      helper.setGone(R.id.refundLayout, true);
      helper.setVisible(R.id.ic_refund, true);
      helper.setText(R.id.refundNum, String.valueOf(item.getRefundQuantity()));
      helper.addOnClickListener(R.id.refundLayout);
    }
    if (!CommonUtils.listIsEmpty(item.getDisputeResendList())) {
      helper.setGone(R.id.resendLayout, true);
      helper.setVisible(R.id.ic_resend, true);
      helper.setText(R.id.resendNum, String.valueOf(item.getResendQuantity()));
      helper.addOnClickListener(R.id.resendLayout);
    }
  }

}
