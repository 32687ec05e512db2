/*
 * Builds a full-width dialog that slides up from the bottom and shows a product's processing time,
 * SKU and attributes. The factory inflates the layout once in the constructor, hooks up the
 * confirm button and sets the localized label texts. Callers then chain setDialogInfo with the
 * three values and call showLabelsBottomDialog to display it. The content view is kept in a field
 * so later calls can look up the value fields inside it.
 */
package com.cj.dropshipping.general.dialog.owned;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cj.dropshipping.R;

import moudle.cj.common.LanguageCodeConstants;
import moudle.cj.common.helper.MultiLanguageHelper;

public class ProductDetailDialog {
    private View contentView;
    private Dialog bottomDialog;
    private Context context;
    private MultiLanguageHelper mMLHelper;

    public static ProductDetailDialog newInstance(Context context) {
        return new ProductDetailDialog(context);
    }

    private ProductDetailDialog(Context context) {
        this.context = context;
        initBottomDialog();
    }

    private void initBottomDialog() {
        bottomDialog = new Dialog(context, R.style.BottomDialog);
        contentView = LayoutInflater.from(context).inflate(R.layout.dialog_product_detail, null);
        bottomDialog.setContentView(contentView);
        // Reading the params must follow setContentView, since a view inflated with a null parent
        // carries none until the dialog attaches it; the width is then set to the screen's pixel
        // width so the sheet spans the display.
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        layoutParams.width = context.getResources().getDisplayMetrics().widthPixels;
        contentView.setLayoutParams(layoutParams);
        bottomDialog.getWindow().setGravity(Gravity.BOTTOM);
        bottomDialog.getWindow().setWindowAnimations(R.style.PopupWindowAnimationSlideFromBottom);

        // The helper is bound to contentView, so the ids passed to getMLP below are looked up
        // inside this layout; each entry pairs a view id with a string resource and a language
        // code.
        mMLHelper = MultiLanguageHelper.getInstance(contentView);
        TextView confirmView = contentView.findViewById(R.id.confirmView);
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm only dismisses the dialog, so the same instance can be shown again
                // later.
                if (bottomDialog != null) {
                    bottomDialog.dismiss();
                }
            }
        });

        mMLHelper.setStaticMultiLanguageText(
                mMLHelper.getMLP(R.id.processingTimeLabelView, R.string.label_processing_time, LanguageCodeConstants.label_processing_time),
                mMLHelper.getMLP(R.id.skuLabelView, R.string.label_sku, LanguageCodeConstants.label_sku),
                mMLHelper.getMLP(R.id.productAttributesLabelView, R.string.label_product_attributes, LanguageCodeConstants.label_product_attributes),
                mMLHelper.getMLP(R.id.confirmView, R.string.label_confirm, LanguageCodeConstants.label_confirm),
                mMLHelper.getMLP(R.id.productDetailLabelView, R.string.label_product_details, LanguageCodeConstants.label_product_details));
    }

    public ProductDetailDialog setDialogInfo(String processingTime, String sku, String productAttributes) {
        TextView processingTimeView = contentView.findViewById(R.id.processingTimeView);
        TextView skuView = contentView.findViewById(R.id.skuView);
        TextView productAttributesView = contentView.findViewById(R.id.productAttributesView);
        // A null or empty value leaves that field's current text in place, whether it is the
        // layout default or a value from an earlier call.
        if (!TextUtils.isEmpty(processingTime)) {
            processingTimeView.setText(processingTime);
        }
        if (!TextUtils.isEmpty(sku)) {
            skuView.setText(sku);
        }
        if (!TextUtils.isEmpty(productAttributes)) {
            productAttributesView.setText(productAttributes);
        }
        // Returning this lets the call be chained with showLabelsBottomDialog.
        return this;
    }

    public void showLabelsBottomDialog() {
        if (bottomDialog != null) {
            bottomDialog.show();
        }
    }

    public interface ItemClickListener{
        void onItemClick(int position);
    }
}
