/*
 * Draws one survey option as a selectable tile, adjusting the shown name and an ERP tag from
 * Constants.ALL_STORE_TYPE_ERP. Selection is read from the option's bSelect flag, which
 * SurveyAdapt changes on click; this adapter only renders it. The isSingle mode, set by
 * SurveyAdapt before binding, picks which of two indicators is shown: an image checkbox for single
 * choice or an icon-font glyph for multiple choice.
 */
package com.cj.accountmoudle.dataCore;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cj.accountmoudle.R;
import com.cj.accountmoudle.dataCore.bean.pojo.SurveyBean;

import java.util.List;
import java.util.Locale;

import moudle.cj.common.Constants;
import moudle.cj.common.ui.widget.IconFontTextView;

public class SurveySonAdapter extends BaseQuickAdapter<SurveyBean.SurveyBeanSon, BaseViewHolder> {
    /**
     * Chooses the selection indicator style; it defaults to false, the multiple-choice glyph, if
     * setSingle is not called.
     */
    private boolean isSingle;

    public void setSingle(boolean single) {
        isSingle = single;
    }

    public SurveySonAdapter(List<SurveyBean.SurveyBeanSon> stateList) {
        super(R.layout.recycler_item_survey_son, stateList);
    }

    @Override
    protected void convert(BaseViewHolder helper, SurveyBean.SurveyBeanSon item) {
        // The three TikTok names are matched exactly and replaced with longer labels; when the ERP
        // store types contain the matching key, " (ERP)" is added to the label instead of showing
        // the tag.
        if (TextUtils.equals("TikTok Shop US", item.getName())) {
            helper.setText(R.id.testView, "TikTok Shop US (Local)");
            if (Constants.ALL_STORE_TYPE_ERP != null && Constants.ALL_STORE_TYPE_ERP.contains("tiktok_us")) {
                helper.setText(R.id.testView, "TikTok Shop US (Local) (ERP)");
            }
        } else if (TextUtils.equals("TikTok Shop US Cross", item.getName())) {
            helper.setText(R.id.testView, "TikTok Shop US (Cross Border)");
            if (Constants.ALL_STORE_TYPE_ERP != null && Constants.ALL_STORE_TYPE_ERP.contains("tiktok_us_cross")) {
                helper.setText(R.id.testView, "TikTok Shop US (Cross Border) (ERP)");
            }
        } else if (TextUtils.equals("TikTok Shop", item.getName())) {
            helper.setText(R.id.testView, "TikTok Shop (Non-US)");
            if (Constants.ALL_STORE_TYPE_ERP != null && Constants.ALL_STORE_TYPE_ERP.contains("tiktok")) {
                helper.setText(R.id.testView, "TikTok Shop (Non-US) (ERP)");
            }
        } else {
            // Any other name is shown as it is, with the tag hidden (INVISIBLE via setVisible)
            // unless the name matches an ERP store type.
            helper.setText(R.id.testView, item.getName());
            helper.setVisible(R.id.tag,false);
            // The name is lowercased with Locale.ROOT before the lookup, so a name such as "Abc"
            // is checked as "abc" regardless of the device language.
            if (Constants.ALL_STORE_TYPE_ERP != null && Constants.ALL_STORE_TYPE_ERP.contains(item.getName().toLowerCase(Locale.ROOT))) {
                helper.setVisible(R.id.tag,true);
            } else if ("MabangERP".equals(item.getName())) {
                if (Constants.ALL_STORE_TYPE_ERP != null && Constants.ALL_STORE_TYPE_ERP.contains("mabang")) {
                    helper.setVisible(R.id.tag,true);
                }
            }
        }
        ImageView iv = helper.getView(R.id.iv);
        IconFontTextView ifProduct = helper.getView(R.id.ifProduct);
        // A selected option gets the light orange background and orange name text; an unselected
        // one gets gray and black.
        helper.getView(R.id.itemView).setBackgroundResource(item.isbSelect() ? moudle.cj.common.R.drawable.bg_rectangle_solid_light_orange_corners_x4 : moudle.cj.common.R.drawable.bg_rectangle_solid_gray_corner_x4);
        ((TextView) helper.getView(R.id.testView)).setTextColor(mContext.getResources().getColor(item.isbSelect() ? moudle.cj.common.R.color.text_label_orange : moudle.cj.common.R.color.text_label_black));
        // Only the indicator for the current mode is updated; the other one is hidden by the
        // setGone calls below.
        if (isSingle) {
            iv.setImageResource(item.isbSelect() ? moudle.cj.common.R.mipmap.ic_check_box_select : moudle.cj.common.R.mipmap.ic_check_box_un_select);
        } else {
            ifProduct.setText(mContext.getString(item.isbSelect() ? moudle.cj.common.R.string.iconfont_select : moudle.cj.common.R.string.iconfont_select_no));
            ifProduct.setTextColor(mContext.getResources().getColor(item.isbSelect() ? moudle.cj.common.R.color.text_label_orange : moudle.cj.common.R.color.text_label_gray));
        }
        // Exactly one indicator is visible: the image checkbox in single mode, the icon-font glyph
        // otherwise.
        helper.setGone(R.id.iv, isSingle);
        helper.setGone(R.id.ifProduct, !isSingle);
    }
}
