/*
 * Shows a country picker with two row kinds, country entries (type 0) and first-letter headers
 * (type 1), chosen by each bean's item type. A country row hides its separator when it is last or
 * sits just above a header. Its text depends on the aim string and two flags: the registration aim
 * shows a phone code or an id next to the English name, and any other aim shows the name alone.
 */
package com.cj.dropshipping.dataCore.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cj.dropshipping.R;

import java.util.List;

import moudle.cj.common.dataCore.pojo.CountryBean;

public class CountryAdapter extends BaseMultiItemQuickAdapter<CountryBean, BaseViewHolder> {
    /**
     * Compared by equals at bind time, so it must not be null.
     */
    private String aim;
    private boolean bCountryFront;

    /**
     * Read at each bind, so rows already on screen keep their old text until they are rebound.
     */
    private boolean IS_SHOW_COUNTRY_CODE;

    public void setIS_SHOW_COUNTRY_CODE(boolean IS_SHOW_COUNTRY_CODE) {
        this.IS_SHOW_COUNTRY_CODE = IS_SHOW_COUNTRY_CODE;
    }

    public CountryAdapter(String aim, List<CountryBean> data) {
        this(aim, data, false);
    }

    public CountryAdapter(String aim, List<CountryBean> data, boolean bCountryFront) {
        super(data);
        this.aim = aim;
        this.bCountryFront = bCountryFront;
        // 0：国家条目，1：首字母标题
        addItemType(0, R.layout.recycler_item_country_name);
        addItemType(1, R.layout.recycler_item_country_first_letter_head);
    }

    @Override
    protected void convert(BaseViewHolder helper, CountryBean item) {
        switch (helper.getItemViewType()) {
            case 0:

                // Example with [header, A, B, header, C]: A keeps its line, B hides it because a
                // header follows, and C hides it because it is last.
                if (helper.getAdapterPosition() == getItemCount() - 1 || (helper.getAdapterPosition() + 1 < getItemCount() && getItemViewType(helper.getAdapterPosition() + 1) == 1)) {
                    helper.setVisible(R.id.bottomLineView, false);
                } else {
                    helper.setVisible(R.id.bottomLineView, true);
                }

                if (aim.equals("AIM_USER_REGISTER_ACTIVITY")) {
                    if (IS_SHOW_COUNTRY_CODE) {
                        helper.setText(R.id.itemName, String.format("%s（%s) ", item.getNameEn(), item.getId()));
                    } else {
                        // With bCountryFront true the row reads "Name   +code", otherwise "+code
                        // Name".
                        helper.setText(R.id.itemName, (bCountryFront ? item.getNameEn() + "   +" + item.getPhoneCode() : "+" + item.getPhoneCode() + "   " + item.getNameEn()));
                    }
                } else {
                    helper.setText(R.id.itemName, item.getNameEn());
                }

                break;

            case 1:
                helper.setText(R.id.firstLetterView, item.getFirstLetter());
                break;
            default:
                break;
        }
    }

}
