package com.cj.dropshipping.general.activity.product;
import android.widget.TextView;
import com.cj.dropshipping.dataCore.bean.pojo.product.ProductDetailBean;
import com.cj.dropshipping.general.mvp.contract.product.ProductDetailContract;
import com.cj.dropshipping.general.mvp.presenter.main.product.ProductDetailAppPresenter;
import java.util.ArrayList;
import moudle.cj.common.base.activity.BaseWithErrorViewActivity;
import moudle.cj.common.dataCore.pojo.CountryBean;
import moudle.cj.common.dataCore.pojo.ProductStoreInventoryPojo;
import moudle.cj.common.utils.CommonUtils;

public class ProductDetailActivity extends BaseWithErrorViewActivity<ProductDetailAppPresenter> implements ProductDetailContract.View {

    TextView shippingToView;

    ProductDetailBean.ResultBean productDetail;

    private ProductStoreInventoryPojo.DataBean selectProductStoreCountry;

    private CountryBean selectCountry;

    private int lastSelectPosition;

    private String shopType = "Shopify";


    private String getShippingFrom() {
        if (selectProductStoreCountry != null) {
            return selectProductStoreCountry.getCountryCode();
        }
        return "";
    }

    private void onSelectShippingMethod() {
        // Any missing selection yields an empty method list without a request, so the loading
        // indicator is never shown for this case.
        if (selectProductStoreCountry == null || productDetail == null || selectCountry == null) {
            showMethodList(new ArrayList<>());
            return;
        }
        showLoading();
        // The shop type goes out with its ERP tag removed, and the last selected position goes
        // with it.
        mPresenter.getDefaultMethod(selectProductStoreCountry, productDetail, selectCountry, CommonUtils.removeErpTag(shopType), true, lastSelectPosition, "");
    }

    @Override
    public void showDefaultCountry(CountryBean selectCountry) {
        // A null country clears the label instead of keeping the previous name.
        shippingToView.setText(selectCountry == null ? "" : selectCountry.getNameEn());
        this.selectCountry = selectCountry;
        if (this.selectCountry != null) {
            // A null country leaves the presenter's remembered country unchanged.
            mPresenter.setLastCountry(this.selectCountry.getId());
        }
    }
}
