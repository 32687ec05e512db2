/*
 * Builds the item-specifics rows for one variant and hands them to the view. CJ attribute
 * name/value pairs from parentChild are added first. Then each TEXT or SELECTION_ONLY option of
 * the store category is looked up by the variant id. A found option either fills in the first CJ
 * row whose name it contains or is added as a new custom row. The filled list goes to
 * showSpecificsListData.
 */
package com.cj.dropshipping.general.mvp.presenter.main.product.list;

import android.text.TextUtils;

import com.cj.dropshipping.dataCore.bean.pojo.product.list.EbayItemSpecificsBean;
import com.cj.dropshipping.dataCore.bean.pojo.product.list.EbaySpecialOptionListBean;
import com.cj.dropshipping.dataCore.bean.pojo.user.MineShopCategoryBean;
import com.cj.dropshipping.general.mvp.contract.product.list.ProductListContract;
import com.cj.dropshipping.utils.CommonUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class ProductListedItemSpecificsPresenter extends ProductListContract.AbsProductListedItemSpecificsPresenter {

    /**
     * Rows shared across doVariantData calls on this instance; CJ rows come first and custom rows
     * are added after them in option order.
     */
    private final List<EbayItemSpecificsBean> mSpecificsList = new ArrayList<>();

    @Override
    public void doVariantData(MineShopCategoryBean.ResultBean categoryBean, String vid, LinkedHashMap<String, String> parentChild) {
            // Entries are added in the map's insertion order, which sets the order of the CJ rows
            // in the list.
            for (Map.Entry<String,String> entry : parentChild.entrySet()){
                EbayItemSpecificsBean specificsBean = new EbayItemSpecificsBean();
                specificsBean.setCjStyleName(entry.getKey());
                specificsBean.setCjStyleValue(entry.getValue());
                mSpecificsList.add(specificsBean);
            }

            // Without any options only the CJ rows are shown, and none of them is marked as
            // matched.
            List<EbaySpecialOptionListBean.EbayOptionBean> ebaySpecificsOptionResult = categoryBean.getEbaySpecificsList();
            if (!CommonUtils.listIsEmpty(ebaySpecificsOptionResult)) {
                for (EbaySpecialOptionListBean.EbayOptionBean ebayOptionBean : ebaySpecificsOptionResult) {
                    // The type is compared without regard to case here, so both "text" and "TEXT"
                    // pass; any other type is skipped.
                    if (TextUtils.equals("TEXT".toLowerCase(Locale.ROOT), ebayOptionBean.getType().toLowerCase(Locale.ROOT)) ||
                            TextUtils.equals("SELECTION_ONLY".toLowerCase(Locale.ROOT), ebayOptionBean.getType().toLowerCase(Locale.ROOT))) {
                        String costomStyleName="";
                        String costomStyleValue="";
                        List<EbaySpecialOptionListBean.EbayOptionBean.VariantSpecificsInfo> infoList = ebayOptionBean.getVariantSpecificsVOS();
                        EbaySpecialOptionListBean.EbayOptionBean.VariantSpecificsInfo info = null;
                        // The first variant info with the same vid supplies this option's name and
                        // value; if none matches, info stays null and the option produces no row.
                        if (!CommonUtils.listIsEmpty(infoList)) {
                            for (EbaySpecialOptionListBean.EbayOptionBean.VariantSpecificsInfo info2 : infoList) {
                                if (TextUtils.equals(vid, info2.getVid())) {
                                    info = info2;
                                    costomStyleName=info.getOptionName();
                                    costomStyleValue=info.getOptionValue();
                                    break;
                                }
                            }
                        }

                        if(info!=null){
                            boolean hasSpecificMatch=false;//是否有对应的cj属性的风格
                            for(EbayItemSpecificsBean e:mSpecificsList){
                                // Matches when the option name contains the CJ name, ignoring
                                // case: "Main Color" matches "color". Every string contains "",
                                // hence the empty-name guard. It runs before contains, so custom
                                // entries without a CJ name are skipped.
                                if(!TextUtils.isEmpty(e.getCjStyleName())
                                  && costomStyleName.toLowerCase(Locale.ROOT).contains(e.getCjStyleName().toLowerCase(Locale.ROOT))){
                                    hasSpecificMatch=true;
                                }
                                // The first matching row takes the option's data and the loop
                                // stops, so one option fills at most one row.
                                if(hasSpecificMatch){
                                    e.setbStyleMatched(true);
                                    e.setVariantSpecificsInfo(info);
                                    e.setCjValueRecommends(ebayOptionBean.getValueRecommendations());
                                    e.setCustomStyleName(costomStyleName);
                                    e.setType(ebayOptionBean.getType());
                                    e.setMineInputValue(info.getMineInputValue());
                                    // A value already stored on the variant takes precedence over
                                    // the CJ value.
                                    if(!TextUtils.isEmpty(costomStyleValue)){
                                        e.setCustomStyleValue(costomStyleValue);
                                        // indexOf gives -1 for a value not among the
                                        // recommendations and Math.max turns it into 0, e.g.
                                        // "Green" against [Red, Blue] selects Red.
                                        if(TextUtils.equals(ebayOptionBean.getType(),"SELECTION_ONLY"))
                                            e.setLastValueIndex(Math.max(0,ebayOptionBean.getValueRecommendations().indexOf(costomStyleValue)));
                                    }else{
                                        if(TextUtils.equals(ebayOptionBean.getType(),"SELECTION_ONLY")) {
                                            // With no stored value, a SELECTION_ONLY option
                                            // preselects the CJ value's position (or 0) and leaves
                                            // the custom value blank, while TEXT copies the CJ
                                            // value in.
                                            e.setLastValueIndex(Math.max(0, ebayOptionBean.getValueRecommendations().indexOf(e.getCjStyleValue())));
                                            e.setCustomStyleValue("");
                                        } else if (TextUtils.equals(ebayOptionBean.getType(),"TEXT")){
                                            e.setCustomStyleValue(e.getCjStyleValue());
                                        }
                                    }
                                    break;
                                }
                            }
                            //cj 没这个属性 自定义
                            if(!hasSpecificMatch){
                                // The new row has no CJ name, so the empty-name check keeps it
                                // from matching options handled later.
                                EbayItemSpecificsBean e=new EbayItemSpecificsBean();
                                e.setbStyleMatched(false);
                                e.setCjValueRecommends(ebayOptionBean.getValueRecommendations());
                                e.setVariantSpecificsInfo(info);
                                e.setType(ebayOptionBean.getType());
                                e.setMineInputValue(info.getMineInputValue());
                                // The stored variant option name is used when present; otherwise
                                // the label falls back to the category option's own name.
                                if(!TextUtils.isEmpty(costomStyleName)){
                                    e.setCustomStyleName(costomStyleName);
                                    if(!TextUtils.isEmpty(costomStyleValue)) {
                                        e.setCustomStyleValue(costomStyleValue);
                                        if (TextUtils.equals(ebayOptionBean.getType(), "SELECTION_ONLY"))
                                            e.setLastValueIndex(Math.max(0,ebayOptionBean.getValueRecommendations().indexOf(costomStyleValue)));
                                    }else{
                                        if(TextUtils.equals(ebayOptionBean.getType(),"SELECTION_ONLY")) {
                                            e.setLastValueIndex(Math.max(0, ebayOptionBean.getValueRecommendations().indexOf(e.getCjStyleValue())));
                                            e.setCustomStyleValue("");
                                        }else if(TextUtils.equals(ebayOptionBean.getType(),"TEXT"))
                                            e.setCustomStyleValue(e.getCjStyleValue());

                                    }
                                }else {
                                    e.setCustomStyleName(ebayOptionBean.getName());
                                    if(!TextUtils.isEmpty(costomStyleValue)) {
                                        e.setCustomStyleValue(costomStyleValue);
                                        if(TextUtils.equals(ebayOptionBean.getType(),"SELECTION_ONLY"))
                                            e.setLastValueIndex(Math.max(0,ebayOptionBean.getValueRecommendations().indexOf(costomStyleValue)));
                                    }
                                    else
                                        e.setCustomStyleValue("");
                                }
                                // Custom rows are added after the CJ rows, in the order their
                                // options appear.
                                mSpecificsList.add(e);
                            }
                        }
                    }
                }
            }
        // The view receives the same list object this presenter keeps and adds to.
        mView.showSpecificsListData(mSpecificsList);
    }
}
