/*
 * Builds a bottom-sheet dialog that lets the user pick one style from a product's stanProducts
 * list and reports the choice. The constructor builds everything at once: initBottomDialog
 * inflates the layout, sizes the window and wires the close and confirm buttons. It then calls
 * initRecyclerView, which lays the styles out as wrapping chips, preselects the first one and
 * swaps the preview image on each tap. The selection lives in each item's bTypeSelected flag,
 * which the adapter, the tap handler and the confirm handler all share; showLabelsBottomDialog
 * only displays what was already built.
 */
package com.cj.dropshipping.general.dialog.owned;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cj.dropshipping.R;
import com.cj.dropshipping.dataCore.adapter.SourcingDetailTypeAdapter;
import com.cj.dropshipping.dataCore.bean.pojo.product.sourcing.SourcingProdcutDetailBean;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;

import java.util.ArrayList;
import java.util.List;

import moudle.cj.common.utils.ImageLoader;

public class SourcingProductTypeStyleSelectDialog {

    private Context context;
    private Dialog bottomDialog;
    private RecyclerView mRecyclerView;
    private SourcingDetailTypeAdapter sourcingDetailTypeAdapter;
    private View contentView;
    private ImageView productImageView;
    private SourcingProdcutDetailBean.ResultBean.ProductBean sourcingProductDetail;
    /**
     * Receives the English name of the selected style on confirm; it may stay null, in which case
     * confirm only dismisses the dialog.
     */
    private OnItemSelectListener onItemSelect;
    /**
     * Holds the list returned by getStanProducts; confirm reads its items' selection flags and
     * item taps rewrite them.
     */
    private List<SourcingProdcutDetailBean.ResultBean.ProductBean.StanProductsBean> typeList;

    public interface OnItemSelectListener {
        void onSelectItem(String string);
    }

    public void setOnItemSelect(OnItemSelectListener onItemSelect) {
        this.onItemSelect = onItemSelect;
    }

    public static SourcingProductTypeStyleSelectDialog newInstance(Context context, SourcingProdcutDetailBean.ResultBean.ProductBean sourcingProductDetail) {
        return new SourcingProductTypeStyleSelectDialog(context, sourcingProductDetail);
    }

    private SourcingProductTypeStyleSelectDialog(Context context, SourcingProdcutDetailBean.ResultBean.ProductBean sourcingProductDetail) {
        this.context = context;
        this.sourcingProductDetail = sourcingProductDetail;
        initBottomDialog();
    }

    private void initBottomDialog() {
        // With no styles the method returns before creating the dialog, so bottomDialog stays null
        // and showLabelsBottomDialog does nothing.
        if (sourcingProductDetail.getStanProducts() == null || sourcingProductDetail.getStanProducts().size() == 0) {
            return;
        }
        typeList = sourcingProductDetail.getStanProducts();
        if (typeList == null) typeList = new ArrayList<>();
        bottomDialog = new Dialog(context, R.style.BottomDialog);
        contentView = LayoutInflater.from(context).inflate(R.layout.dialog_sourcing_product_type_style, null);
        bottomDialog.setContentView(contentView);
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        layoutParams.width = context.getResources().getDisplayMetrics().widthPixels;
        // The width is the full screen and the height is four fifths of it, multiplied before
        // dividing in integer arithmetic; for example, a screen 2000px tall gives 2000*4/5 =
        // 1600px.
        layoutParams.height = context.getResources().getDisplayMetrics().heightPixels * 4 / 5;
        contentView.setLayoutParams(layoutParams);
        bottomDialog.getWindow().setGravity(Gravity.BOTTOM);
        bottomDialog.getWindow().setWindowAnimations(R.style.PopupWindowAnimationSlideFromBottom);

        TextView priceTextView = contentView.findViewById(R.id.priceView);
        // The price label keeps its layout default when the price is empty; otherwise the price is
        // shown after the dollar label.
        if (!TextUtils.isEmpty(sourcingProductDetail.getPrice())) {
            priceTextView.setText(context.getString(R.string.label_dollar) + sourcingProductDetail.getPrice());
        }
        productImageView = contentView.findViewById(R.id.productImageView);
        //关闭弹出
        ImageView closeView = contentView.findViewById(R.id.closeView);
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (bottomDialog != null) {
                    bottomDialog.dismiss();
                }
            }
        });
        TextView confirmView = contentView.findViewById(R.id.confirmView);
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (bottomDialog != null) {
                    bottomDialog.dismiss();
                    // After dismissing, calls the listener with the English name of each item
                    // whose flag is set.
                    for (SourcingProdcutDetailBean.ResultBean.ProductBean.StanProductsBean item : typeList) {
                        if (item.isbTypeSelected()) {
                            if (onItemSelect != null) {
                                onItemSelect.onSelectItem(item.getEnglish());
                            }
                        }
                    }
                }
            }
        });
        initRecyclerView();
    }

    private void initRecyclerView() {
        mRecyclerView = contentView.findViewById(R.id.mRecyclerView);
        mRecyclerView.setLayoutManager(newFlexboxLayoutManager(context));
        if (typeList != null && typeList.size() > 0) {
            // Preselects the first style so that confirming without a tap reports it; the preview
            // image loaded below matches this item.
            typeList.get(0).setbTypeSelected(true);
        }
        if (sourcingProductDetail.getStanProducts() != null && sourcingProductDetail.getStanProducts().size() > 0) {
            ImageLoader.loadOssRoundImage(context, sourcingProductDetail.getStanProducts().get(0).getBigImg(), productImageView);
        }

        // The adapter gets the same list, so flag changes made in the tap handler show up once the
        // changed rows are notified.
        sourcingDetailTypeAdapter = new SourcingDetailTypeAdapter(typeList);
        sourcingDetailTypeAdapter.bindToRecyclerView(mRecyclerView);
        sourcingDetailTypeAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Ignores taps when there is no adapter or the position is past the end of the list.
            if (sourcingDetailTypeAdapter == null || position >= typeList.size()) return;
            // Finds the currently selected row i. Tapping that row again returns with no change;
            // otherwise the flag moves from i to the tapped row, both rows are redrawn and the
            // preview loads the tapped style's big image. For example, with row 0 selected,
            // tapping row 2 clears row 0 and sets row 2; the loop then reaches i = 2, finds it
            // selected and equal to position, and returns.
            for (int i = 0; i < typeList.size(); i++) {
                if (typeList.get(i).isbTypeSelected()) {
                    if (i == position) {
                        return;
                    } else {
                        typeList.get(i).setbTypeSelected(false);
                        typeList.get(position).setbTypeSelected(true);
                        sourcingDetailTypeAdapter.notifyItemChanged(i);
                        sourcingDetailTypeAdapter.notifyItemChanged(position);
                        ImageLoader.loadOssRoundImage(context, typeList.get(position).getBigImg(), productImageView);
                    }
                }
            }
        });
    }

    /**
     * Does nothing when the style list was empty and no dialog was built.
     */
    public void showLabelsBottomDialog() {
        if (bottomDialog != null) {
            bottomDialog.show();
        }
    }

    /**
     * Chips flow in a row from the start edge and wrap onto a new line when a row is full.
     */
    private FlexboxLayoutManager newFlexboxLayoutManager(Context context) {
        FlexboxLayoutManager manager = new FlexboxLayoutManager(context);
        manager.setFlexWrap(FlexWrap.WRAP);//设置是否换行
        manager.setFlexDirection(FlexDirection.ROW);//设置主轴排列方式
        manager.setJustifyContent(JustifyContent.FLEX_START);//设置子元素与主轴对齐方式
        return manager;
    }


}
