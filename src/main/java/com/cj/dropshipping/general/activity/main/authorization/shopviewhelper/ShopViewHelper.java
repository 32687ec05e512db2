/*
 * Defines the hooks each store-type helper implements for the add-store screen: setup,
 * authorization, refilling saved data, checking input and showing its own layout. It also provides
 * a shared way to fill an input field from saved data.
 */
package com.cj.dropshipping.general.activity.main.authorization.shopviewhelper;

import android.text.TextUtils;
import android.widget.EditText;

import com.cj.dropshipping.dataCore.bean.pojo.product.store.AuthorizationShopBean;
import com.cj.dropshipping.general.helper.SimpleObserver;

public abstract class ShopViewHelper extends SimpleObserver {

    public abstract void init();
    public abstract void onAuth();
    public abstract void rePutData(AuthorizationShopBean.ResultBean.RootBean bean);
    public abstract boolean onCheckInputStatus();
    public abstract void showTypeView();

    /**
     * Empty or null values are skipped, so they never clear text already in the field. Otherwise
     * the text is set and the cursor moves to the end.
     */
    public void setNoNoneEditText(String result, EditText editText) {
        if(!TextUtils.isEmpty(result)){
            editText.setText(result);
            editText.setSelection(editText.getText().length());
        }
    }
}
