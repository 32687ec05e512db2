/*
 * Binds each product chosen for a new imported order to a row showing name, quantity, SKU, packed
 * weight, price and first image. Packaging and bundle sections appear only when their lists have
 * entries. Taps on those sections are passed to the OnPackClickListener given through the setter,
 * with the row position at tap time.
 */
package com.cj.order.ui.adapter.improted;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cj.order.R;
import com.cj.order.dataCore.pojo.OrderImportProductByVidsResponse;

import java.util.List;

import moudle.cj.common.utils.CommonUtils;
import moudle.cj.common.utils.ImageLoader;
import moudle.cj.common.utils.MathUtils;

public class OrderImportCreateOrderAdapt extends BaseQuickAdapter<OrderImportProductByVidsResponse.DataBean, BaseViewHolder> {
    /**
     * Receives section taps. It has to be set before a packaging or bundle section is tapped,
     * since the click handlers call it directly.
     */
    OnPackClickListener onPackClickListener;
    public void setOnPackClickListener(OnPackClickListener onPackClickListener){
        this.onPackClickListener = onPackClickListener;
    }
    public OrderImportCreateOrderAdapt(List<OrderImportProductByVidsResponse.DataBean> data) {
        super(R.layout.recycler_item_order_import_create_order_pack, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderImportProductByVidsResponse.DataBean item) {
        if (item == null) return;
        helper.setText(R.id.productNameInputView,item.getNameEn());
        helper.setText(R.id.countView,"x"+item.getQuantity());
        // Titles use the singular form for an empty or one-entry list and the plural otherwise, so
        // two packagings read as the plural title.
        helper.setText(R.id.packageTitle,CommonUtils.listIsEmpty(item.getPackOutputVoList())||item.getPackOutputVoList().size()==1?R.string.order_label_packaging:R.string.label_packagings);
        helper.setText(R.id.combineTitle,CommonUtils.listIsEmpty(item.getCombineDetailSkuResultVos())||item.getCombineDetailSkuResultVos().size()==1?"Bundle Product":"Bundle Products");
        helper.setText(R.id.skuView,mContext.getString(R.string.label_sku_space)+item.getSku());
        // Packed weight is cast to int, which drops any fraction.
        helper.setText(R.id.weightView,((int)item.getPackWeight())+"g");
        helper.setText(R.id.priceView,mContext.getString(R.string.money_how,MathUtils.formatString2DotMoneyByFloorMode(item.getSellPrice())));
        String imgurl =item.getImg();
        // Of several comma-joined image URLs, only the first is loaded.
        if (!TextUtils.isEmpty(imgurl)&&imgurl.contains(",")) {
            String[] imgArr = imgurl.split(",");
            if (imgArr.length > 0) {
                imgurl = imgArr[0];
            }
        }
        ImageLoader.loadOssRoundImage(mContext, imgurl, (ImageView) helper.getView(R.id.goodsImageView));
        View packLayout=helper.getView(R.id.packageLayout);
        View combineLayout=helper.getView(R.id.combineLayout);
        // The service icon shows only when the product can be ordered with packaging.
        helper.setGone(R.id.iv_service,item.isCanOrderPack());
        // Each section sets its visibility in both branches because rows are reused, and a shown
        // section also displays its entry count.
        if(CommonUtils.listIsEmpty(item.getPackOutputVoList())){
            packLayout.setVisibility(View.GONE);
        }else{
            packLayout.setVisibility(View.VISIBLE);
            helper.setText(R.id.packCount,String.valueOf(item.getPackOutputVoList().size()));
            packLayout.setOnClickListener(v->onPackClickListener.onPackClick(helper.getAdapterPosition()));
        }
        if(CommonUtils.listIsEmpty(item.getCombineDetailSkuResultVos())){
            combineLayout.setVisibility(View.GONE);
        }else{
            combineLayout.setVisibility(View.VISIBLE);
            helper.setText(R.id.combineCount,String.valueOf(item.getCombineDetailSkuResultVos().size()));
            combineLayout.setOnClickListener(v->onPackClickListener.CombineClick(helper.getAdapterPosition()));
        }
    }
    /**
     * Section tap callbacks, each given the adapter position of the tapped row.
     */
    public interface OnPackClickListener{
        void onPackClick(int position);
        void CombineClick(int position);
    }

}
