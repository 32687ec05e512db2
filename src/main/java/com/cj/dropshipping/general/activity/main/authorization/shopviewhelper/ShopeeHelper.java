package com.cj.dropshipping.general.activity.main.authorization.shopviewhelper;

import com.cj.dropshipping.general.activity.main.authorization.AuthAddStoreActivity;

/**
 * Shopee form: as Lazada's, but authorizing asks the server for the Shopee sign-in link.
 */
public class ShopeeHelper extends LazadaHelper {

    public ShopeeHelper(AuthAddStoreActivity activity) {
        super(activity);
    }

    @Override
    public void onAuth() {
        activity.getPresenter().getShopeeAuthLink();
    }
}
