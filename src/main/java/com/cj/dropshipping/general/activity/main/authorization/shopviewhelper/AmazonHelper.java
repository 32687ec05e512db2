/*
 * Runs the Amazon form of the add-store authorization screen, reading and writing its fields
 * through the activity's shared view holder. showTypeView shows the Amazon section and sets the
 * hints for five text fields. A click on the country row opens a country picker that is built
 * once; a confirmed pick stores both the country name and its index. onCheckInputStatus needs all
 * five fields plus a picked country. onAuth sends those values to the presenter, and rePutData
 * refills only the first two fields from a saved store.
 */
package com.cj.dropshipping.general.activity.main.authorization.shopviewhelper;

import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.cj.dropshipping.R;
import com.cj.dropshipping.dataCore.bean.pojo.product.store.AuthorizationShopBean;
import com.cj.dropshipping.dataCore.manager.StoreDataManager;
import com.cj.dropshipping.general.activity.main.authorization.AuthAddStoreActivity;
import com.cj.dropshipping.utils.CommonUtils;

import java.util.List;

public class AmazonHelper extends ShopViewHelper {
    private OptionsPickerView countryPickerView;
    private String selectCountry;
    private AuthAddStoreActivity activity;
    private AuthAddStoreActivity.ViewHolder viewHolder;
    private TextWatcher textWatcher;
    /**
     * Index of the picked country in countryTypes. It starts at 0, so the first open highlights
     * the first entry, but selectCountry stays null until the user confirms a pick.
     */
    private int mineSelectCountryTypePosition = 0;
    private List<String> countryTypes = StoreDataManager.getAllAmazonCountryType();

    public AmazonHelper(AuthAddStoreActivity activity) {
        super();
        this.activity = activity;
        viewHolder = activity.getViewHolder();
        // init must run after activity is assigned, because it looks up selectAmazonCountryLayout
        // through the activity, so the activity's layout must already contain that view.
        init();
    }
    @Override
    public void init() {
        activity.findViewById(R.id.selectAmazonCountryLayout).setOnClickListener(this::onSelectCountry);
    }

    @Override
    public void onAuth() {
        // The country goes out as a 1-based number: picking index 2 of countryTypes sends 3. The
        // arguments are key, secret, country, marketplace, merchant and token, in that order.
        activity.getPresenter().startAuthAmazon(viewHolder.consumerKeyHelper.getStringLabel(),
                viewHolder.consumerSecretHelper.getStringLabel(),
                mineSelectCountryTypePosition + 1,
                viewHolder.marketpHelper.getStringLabel(),
                viewHolder.merchanHelper.getStringLabel(), viewHolder.tokenHelper.getStringLabel());
    }

    @Override
    public void rePutData(AuthorizationShopBean.ResultBean.RootBean bean) {
        // The store name goes into the consumer-key field, which showTypeView labels as the store
        // name. Marketplace, merchant, token and country are not restored.
        setNoNoneEditText(bean.getName(), viewHolder.consumerKeyHelper.getInputView());
        setNoNoneEditText(bean.getConsumerSecret(), viewHolder.consumerSecretHelper.getInputView());
    }

    public void onSelectCountry(View view) {
        // Hides the soft keyboard before the picker appears.
        CommonUtils.hideInput(view);
        // The picker is created on the first click and reused after that; later clicks only set
        // its position and show it.
        if (countryPickerView == null) {
            countryPickerView = activity.initCustomPickerView(new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                    // options1 indexes countryTypes because that list was given to setPicker. The
                    // other two option indexes are ignored.
                    mineSelectCountryTypePosition = options1;
                    selectCountry = countryTypes.get(mineSelectCountryTypePosition);
                    viewHolder.selectCountryView.setText(selectCountry);
                    // Lets the activity refresh the authorize button now that a country has been
                    // picked.
                    activity.setAuthButtonStatus();
                }
            });
            countryPickerView.setPicker(countryTypes);
        }
        // Reopens the picker on the last confirmed index, or on 0 before any pick.
        countryPickerView.setSelectOptions(mineSelectCountryTypePosition);
        countryPickerView.show();
    }

    @Override
    public boolean onCheckInputStatus() {
        String consumerKey = viewHolder.consumerKeyHelper.getStringLabel();
        String consumerSecret = viewHolder.consumerSecretHelper.getStringLabel();
        String marketplace = viewHolder.marketpHelper.getStringLabel();
        String merchant = viewHolder.merchanHelper.getStringLabel();
        String token = viewHolder.tokenHelper.getStringLabel();
        // TextUtils.isEmpty treats null as empty, so an unpicked country (selectCountry still
        // null) keeps this false.
        return !TextUtils.isEmpty(consumerKey) && !TextUtils.isEmpty(marketplace) &&
                !TextUtils.isEmpty(consumerSecret)&& !TextUtils.isEmpty(merchant)
                && !TextUtils.isEmpty(token)
                && !TextUtils.isEmpty(selectCountry);
    }

    @Override
    public void showTypeView() {
        viewHolder.amazonLayout.setVisibility(View.VISIBLE);
        viewHolder.urlTotalLayout.setVisibility(View.GONE);
        viewHolder.consumerKeyLayout.setVisibility(View.VISIBLE);
        // In this mode the shared consumer-key field holds the store name and the consumer-secret
        // field holds the account.
        viewHolder.consumerKeyHelper.getInputView().setHint(activity.getString(R.string.label_please_input_store_name));
        viewHolder.consumerSecretLayout.setVisibility(View.VISIBLE);
        viewHolder.consumerSecretHelper.getInputView().setHint(activity.getString(R.string.label_please_input_amazon_account));
        viewHolder.marketpHelper.getInputView().setHint(activity.getString(R.string.label_plelase_input_marketplaceid));
        viewHolder.merchanHelper.getInputView().setHint(activity.getString(R.string.label_please_input_merchant_id));
        viewHolder.tokenHelper.getInputView().setHint(activity.getString(R.string.label_please_input_mwsauth_token));
        viewHolder.stepTitleView.setText(activity.getString(R.string.label_authorization_steps_));
        viewHolder.stepDescribeView.setText(activity.getString(R.string.label_amazon_step_describe));
        viewHolder.stepDescribeView.setVisibility(View.VISIBLE);
        viewHolder.setupTitleLayout.setVisibility(View.VISIBLE);
    }
}
