/*
 * Binds each hot-category row: a localized category name, a background tint with a matching stick
 * bar drawable, and a rounded product image. The styling is chosen by adapter position, not by the
 * item, so a category's colours follow its place in the list.
 */
package com.cj.dropshipping.dataCore.adapter;

import android.graphics.Color;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseViewHolder;
import com.cj.dropshipping.R;
import com.cj.dropshipping.dataCore.bean.pojo.product.index.IndexHotCategoryListBean;

import java.util.List;

import moudle.cj.common.base.adapter.BaseCenterAdapter;
import moudle.cj.common.utils.ImageLoader;

public class HotCategortListAdapter extends BaseCenterAdapter<IndexHotCategoryListBean.ResultBean, BaseViewHolder> {

    /**
     * These two tables run in parallel by adapter position: entry i of colorArray goes with entry
     * i of colorStickArray. The tints are opaque six-digit hex strings that are parsed on each
     * bind.
     */
    String[] colorArray = {"#F4F0FF" ,"#FFF0F7" ,"#EFFBF1" ,"#F1F5FF" };
    int[] colorStickArray = {R.drawable.index_category_stick_color_1 ,R.drawable.index_category_stick_color_2 ,R.drawable.index_category_stick_color_3,R.drawable.index_category_stick_color_4};

    public HotCategortListAdapter(List<IndexHotCategoryListBean.ResultBean> data) {
        super(R.layout.recycler_item_hot_category, data);
    }

    /**
     * Nothing happens in this hook, because the category name is localized in convert instead.
     */
    @Override
    protected void setMultiLanguage(BaseViewHolder helper, IndexHotCategoryListBean.ResultBean item){


    }
    @Override
    protected void convert(BaseViewHolder helper, IndexHotCategoryListBean.ResultBean item) {


        // mMLHelper picks the shown label from the two name fields, getCategoryNameEn and
        // getCategoryNameVal.
        String categoryName = mMLHelper.getMultiStringLabelFromServiceSafyly(item.getCategoryNameEn(),item.getCategoryNameVal());
        helper.setText(R.id.categoryNameView,categoryName);



        // Only the first four positions get a tint and a stick bar. Rows from position four on have
        // both cleared.
        if(helper.getAdapterPosition() < colorArray.length){
            // For example, position 2 gets "#EFFBF1" as the row colour and
            // index_category_stick_color_3 as the bar.
            helper.setBackgroundColor(R.id.baseLayout,Color.parseColor(colorArray[helper.getAdapterPosition()]));
            helper.setBackgroundRes(R.id.stickColorBarView,colorStickArray[helper.getAdapterPosition()]);
        }else{
            helper.setBackgroundColor(R.id.baseLayout,Color.TRANSPARENT);
            helper.setBackgroundRes(R.id.stickColorBarView,0);
        }
        // An image load starts only when bigImage is non-empty; otherwise this bind leaves the
        // image view alone.
        if(!TextUtils.isEmpty(item.getBigImage())){
            ImageLoader.loadOssRoundImage(mContext,item.getBigImage(), helper.getView(R.id.productImageView));
        }


    }
}
