/*
 * Binds sourcing-request rows inside a swipe layout. Each row gets a product name, the first image
 * URL, a price block that depends on the source type, and a status badge picked from the string
 * LocalDataUtils.getSourcingStatus returns. Taps on the content area and on the delete view pass
 * the current adapter position to onContentLayoutClicked and onDeleteViewClicked, which are empty
 * here and can be overridden. setMultiLanguage sets the localized style caption through the base
 * class's mMLHelper.
 */
package com.cj.dropshipping.dataCore.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseViewHolder;
import com.cj.dropshipping.R;
import com.cj.dropshipping.dataCore.bean.pojo.product.sourcing.SourcingDataBean;
import com.cj.dropshipping.utils.LocalDataUtils;

import java.util.List;

import moudle.cj.common.LanguageCodeConstants;
import moudle.cj.common.base.adapter.BaseCenterAdapter;
import moudle.cj.common.custom.view.LeftSlideView;
import moudle.cj.common.utils.DpPxUtils;
import moudle.cj.common.utils.ImageLoader;

//找货表格列表适配器
public abstract class SourcingAdapt extends BaseCenterAdapter<SourcingDataBean.ResultBean.ListBean, BaseViewHolder> {

    public SourcingAdapt(List<SourcingDataBean.ResultBean.ListBean> _List) {
        super(R.layout.recycler_item_sourcing_goods, _List);
    }

    @Override
    protected void setMultiLanguage(BaseViewHolder holder, SourcingDataBean.ResultBean.ListBean item) {
        // The style caption comes from a string resource, with a language code for mMLHelper to
        // use.
        mMLHelper.setStaticMultiLanguageText(mMLHelper.getMLP((TextView) holder.getView(R.id.styleLabelView), R.string.label_sourcing_style, LanguageCodeConstants.label_sourcing_style));
    }

    @Override
    protected void convert(BaseViewHolder _holder, SourcingDataBean.ResultBean.ListBean item) {
        // The base class binding runs first, and the row-specific values below are applied after
        // it.
        super.convert(_holder, item);
        _holder.getView(R.id.contentLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the tap happens, not when the row is bound, so it
                // follows later moves. RecyclerView returns NO_POSITION (-1) for a holder that has
                // been removed.
                onContentLayoutClicked(_holder.getAdapterPosition(), SourcingAdapt.this);
            }
        });
        _holder.getView(R.id.deleteView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDeleteViewClicked(_holder.getAdapterPosition());
            }
        });

        // The content layout's width is set from DpPxUtils.getWidth on every bind, whatever width
        // the layout file gives it.
        _holder.getView(R.id.contentLayout).getLayoutParams().width = DpPxUtils.getWidth(mContext);

        _holder.setText(R.id.productNameInputView, item.getProductName());

        // imageUrl may hold several comma-separated urls; the first one is shown
        String bigImage;
        // Example: "a.jpg,b.jpg" gives "a.jpg". A null or single URL is passed through. For ","
        // the split returns an empty array, so the guard falls back to the whole string ",".
        if (TextUtils.isEmpty(item.getImageUrl()) || !item.getImageUrl().contains(",")) {
            bigImage = item.getImageUrl();
        } else {
            String[] images = item.getImageUrl().split(",");
            bigImage = images.length > 0 ? images[0] : item.getImageUrl();
        }

        ImageLoader.loadOssRoundImage(mContext, bigImage, _holder.getView(R.id.goodsImageView));

        // The cases below use indexes 1, 2 and 3, so this array needs at least four entries.
        String[] _StringItems = LocalDataUtils.getSourcingSelectItems();
        // A null or empty sourcetype skips the block, so the price and type views keep whatever an
        // earlier bind of this recycled holder set.
        if(!TextUtils.isEmpty(item.getSourcetype())) {
            switch (item.getSourcetype()) {
                case "0":
                    String pricePro0;
                    // The "$" prefix is added only to a non-empty price: "12.5" becomes "$12.5",
                    // while an empty price stays empty.
                    if (!TextUtils.isEmpty(item.getPrice())) {
                        pricePro0 = "$" + item.getPrice();
                    } else {
                        pricePro0 = item.getPrice();
                    }
                    // Type "0" uses the store-price caption and select item 2, and shows the price
                    // layout.
                    _holder.setText(R.id.sourcingPriceNameView, mMLHelper.getMultiStringLabelSafeLy(mContext.getString(R.string.label_store_price), LanguageCodeConstants.label_store_price))
                            .setText(R.id.sourcingPriceAmountView, pricePro0)
                            .setText(R.id.sourcingTypeNameView, _StringItems[2])
                            .setVisible(R.id.sourcingPriceLayout, true);
                    break;
                case "1":
                    String priceAll;
                    if (!TextUtils.isEmpty(item.getPrice())) {
                        priceAll = "$" + item.getPrice();
                    } else {
                        priceAll = item.getPrice();
                    }
                    // In BaseViewHolder, setGone(id, true) makes the view visible, so type "1"
                    // shows the price layout with the target-price caption and select item 3.
                    _holder.setGone(R.id.sourcingPriceLayout, true)
                            .setText(R.id.sourcingPriceNameView, mMLHelper.getMultiStringLabelSafeLy(mContext.getString(R.string.label_target_price_), LanguageCodeConstants.label_target_price_))
                            .setText(R.id.sourcingTypeNameView, _StringItems[3])
                            .setText(R.id.sourcingPriceAmountView, priceAll);
                    break;
                case "2":
                    // Type "2" hides the price layout entirely and sets only the type name, from
                    // select item 1.
                    _holder.setGone(R.id.sourcingPriceLayout, false)
                            .setText(R.id.sourcingTypeNameView, _StringItems[1]);
                    break;
                default:
                    break;
            }
        }

        // The badge is shown by default. Only STATUS_UN_KNOW hides it again below.
        _holder.setGone(R.id.sourcingStatusView, true);

        String sourceType = item.getSourcetype();
        if (sourceType == null){
            // A null source type is passed to getSourcingStatus as "-1".
            sourceType = "-1";//unknow
        }
        String resultSourcingStatusStr = LocalDataUtils.getSourcingStatus(item.getStatus(), sourceType, item.getSupplier_id());
        // An unmatched status string leaves the badge visible with the text and colors from a
        // previous bind.
        switch (resultSourcingStatusStr) {
            case "STATUS_PROCESSING":
                _holder.setText(R.id.sourcingStatusView, mMLHelper.getMultiStringLabelSafeLy(getString(R.string.label_on_processing), LanguageCodeConstants.label_on_processing))
                        .setBackgroundRes(R.id.sourcingStatusView, R.drawable.sourcing_rectangle_on_sourcing)
                        .setTextColor(R.id.sourcingStatusView, ContextCompat.getColor(mContext, R.color.text_label_orange4));
                break;
            case "STATUS_PENDING":
                _holder.setText(R.id.sourcingStatusView, mMLHelper.getMultiStringLabelSafeLy(getString(R.string.label_pending), LanguageCodeConstants.label_pending))
                        .setBackgroundRes(R.id.sourcingStatusView, R.drawable.sourcing_rectangle_on_sourcing)
                        .setTextColor(R.id.sourcingStatusView, ContextCompat.getColor(mContext, R.color.text_label_orange4));
                break;
            case "STATUS_SUCCEED":
            // Similar ("alike") results use the same green success badge as succeeded ones.
            case "STATUS_ALIKE":
                _holder.setText(R.id.sourcingStatusView, mMLHelper.getMultiStringLabelSafeLy(getString(R.string.label_succeeded), LanguageCodeConstants.label_success))
                        .setBackgroundRes(R.id.sourcingStatusView, R.drawable.sourcing_rectangle_succeed)
                        .setTextColor(R.id.sourcingStatusView, ContextCompat.getColor(mContext, R.color.text_label_green));
                break;
            case "STATUS_FAILED":
                _holder.setText(R.id.sourcingStatusView, mMLHelper.getMultiStringLabelSafeLy(getString(R.string.label_failed), LanguageCodeConstants.label_failed))
                        .setBackgroundRes(R.id.sourcingStatusView, R.drawable.sourcing_rectangle_failed)
                        .setTextColor(R.id.sourcingStatusView, ContextCompat.getColor(mContext, R.color.text_label_red));
                break;
            case "STATUS_UN_KNOW":
                _holder.setGone(R.id.sourcingStatusView, false);
                break;
            default:
                break;
        }

        ((LeftSlideView) _holder.getView(R.id.itemLayout)).setSlidingListener(new LeftSlideView.IonSlidingListener() {
            @Override
            public void onDownOrMove(LeftSlideView slideView) {

            }

            @Override
            public void onMenuStatusChanged(boolean isOpen) {

            }
        });
    }

    /**
     * Empty hook. Subclasses get the tapped position and this adapter.
     */
    protected void onContentLayoutClicked(int position, SourcingAdapt adapter) {

    }

    /**
     * Empty hook, called with the position when the delete view is tapped.
     */
    protected void onDeleteViewClicked(int position) {

    }
}
