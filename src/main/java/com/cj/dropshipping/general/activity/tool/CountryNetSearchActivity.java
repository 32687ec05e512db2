/*
 * Shows a searchable, letter-indexed country list for a shop type and country name supplied by the
 * launcher, and returns the user's pick as a sticky SelectCountryEvent before closing.
 * initEventAndData reads the extras and stops early when either key value is empty; otherwise it
 * binds the views, hands all four extras to the presenter through initSetting, builds the views
 * and asks for every country with an empty query. Each edit of the search field re-queries the
 * presenter with the trimmed text, and the presenter answers through showCountry. The letter bar
 * and the row list share the adapter data, where header rows (isTag) mark where each letter
 * starts.
 */
package com.cj.dropshipping.general.activity.tool;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cj.dropshipping.R;
import com.cj.dropshipping.dataCore.adapter.CountryAdapter;
import com.cj.dropshipping.dataCore.adapter.FirstLetterLabelAdapt;
import com.cj.dropshipping.general.mvp.contract.tools.CountryNetSearchContract;
import com.cj.dropshipping.general.mvp.presenter.tools.CountryNetSearchAppPresenter;
import com.cj.dropshipping.utils.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

import moudle.cj.common.base.activity.BaseActivity;
import moudle.cj.common.dataCore.event.SelectCountryEvent;
import moudle.cj.common.dataCore.pojo.CountryBean;
import moudle.cj.common.ui.helper.ClearEditTextHelper;
import moudle.cj.common.utils.DpPxUtils;
import moudle.cj.common.utils.MineLogUtils;

import org.greenrobot.eventbus.EventBus;

public class CountryNetSearchActivity extends BaseActivity<CountryNetSearchAppPresenter> implements CountryNetSearchContract.View {

    /**
     * Extra keys are private, so startActivityInstance is the only code here that fills them; the
     * aim itself travels under the inherited START_ACTIVITY_INTENT key.
     */
    private static final String START_ACTIVITY_INTENT_PRODUCT_TYPE = "START_ACTIVITY_INTENT_PRODUCT_TYPE";
    private static final String START_ACTIVITY_INTENT_PRODUCT_SKU = "START_ACTIVITY_INTENT_PRODUCT_SKU";
    private static final String START_ACTIVITY_INTENT_SHOP_TYPE="START_ACTIVITY_INTENT_SHOP_TYPE";
    private static final String START_ACTIVITY_INTENT_NAME_SIMPLIFIED="START_ACTIVITY_INTENT_NAME_SIMPLIFIED";

    private String shopType;
    private String countryNameSimplifiedByHouse;

    RecyclerView countryRecyclerView;

    LinearLayout firstLetterLayout;

    private String aim;

    private CountryAdapter brandAdapter;
    private FirstLetterLabelAdapt firstLetterLabelAdapt;

    EditText searchInputView;

    ImageView clearTextImageView;

    View searchLayout;

    @Override
    protected int getLayoutId() {
        // The content gets bottom padding equal to the navigation bar height, converted through
        // dip2px, before the layout id is handed back.
        StatusBarUtils.setContentBottomPadding(this, DpPxUtils.dip2px(StatusBarUtils.getNavigationBarHeight(this)));
        return R.layout.activity_country_search;
    }

    @Override
    protected void initEventAndData() {
        aim = getIntent().getStringExtra(START_ACTIVITY_INTENT);
        shopType=getIntent().getStringExtra(START_ACTIVITY_INTENT_SHOP_TYPE);
        countryNameSimplifiedByHouse = getIntent().getStringExtra(START_ACTIVITY_INTENT_NAME_SIMPLIFIED);
        // Returning here skips view binding, initSetting, initViews and the first query, so the
        // layout shows with no list loaded.
        if(TextUtils.isEmpty(shopType)||TextUtils.isEmpty(countryNameSimplifiedByHouse)){
            MineLogUtils.e("没有店铺和国家信息传递过来！");
            return;
        }
        countryRecyclerView = findViewById(R.id.countryRecyclerView);
        firstLetterLayout = findViewById(R.id.firstLetterLayout);
        searchInputView = findViewById(R.id.searchInputView);
        searchLayout = findViewById(R.id.searchLayout);
        clearTextImageView = findViewById(R.id.clearTextImageView);
        // initSetting runs before the first getAllCountry, so the presenter has shop type, country
        // name, product type and SKU before any query; the product extras come back null if the
        // intent lacks them.
        mPresenter.initSetting(shopType,countryNameSimplifiedByHouse,getIntent().getStringExtra(START_ACTIVITY_INTENT_PRODUCT_TYPE),getIntent().getStringExtra(START_ACTIVITY_INTENT_PRODUCT_SKU));
        // An empty aim is only logged; it is still passed unchanged to the adapter and into the
        // selection event.
        if (TextUtils.isEmpty(aim)) {
            MineLogUtils.e("unknown aim,be test?");
        }
        initViews();
        mPresenter.getAllCountry(this, "");
    }

    private void initViews() {
        setNormalTitle(getString(R.string.title_select_region));
        ClearEditTextHelper.getInstance(searchInputView, clearTextImageView).init();
        searchLayout.findViewById(R.id.backView).setVisibility(View.GONE);

        brandAdapter = new CountryAdapter(aim,new ArrayList<>());
        countryRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        countryRecyclerView.setAdapter(brandAdapter);
        searchInputView.setHint(getString(R.string.suggest_please_enter_country_name_new_));
        searchInputView.addTextChangedListener(new TextWatcher(){
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The text is trimmed, so typing " fr " queries "fr", and clearing the field
                // queries "" just like the initial load.
                String search = searchInputView.getText().toString().trim();
                mPresenter.getAllCountry(CountryNetSearchActivity.this,search);
            }
        });
        // Labels start as null and are filled by showCountry. Position 0 always scrolls to row 0
        // whatever its label; a later position takes its label text and scrolls to the first
        // header row with that first letter. Example: labels [x, "A", "B"] and tapping index 2
        // scans rows until an isTag row whose first letter is "B", say at row 9, and puts row 9 at
        // the top. Out-of-range positions or letters with no header row do nothing.
        firstLetterLabelAdapt = new FirstLetterLabelAdapt(this,firstLetterLayout,null) {
            @Override
            public void onItemClick(int position) {
                if (position<1){
                    // 回到首位置
                    ((LinearLayoutManager)countryRecyclerView.getLayoutManager())
                            .scrollToPositionWithOffset(position, 0);
                }else if (position < firstLetterLabelAdapt.getItemCount()) {
                    String firstLetter = firstLetterLabelAdapt.getLabels().get(position);
                    if (firstLetter != null) {
                        List<CountryBean> labels = brandAdapter.getData();
                        for (int i = 0; i < labels.size(); i++) {
                            if (labels.get(i).isTag() && firstLetter.equals(labels.get(i)
                                    .getFirstLetter())) {
                                ((LinearLayoutManager)countryRecyclerView.getLayoutManager())
                                        .scrollToPositionWithOffset(i, 0);
                                return;
                            }
                        }
                    }
                }
            }
        };

        brandAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CountryBean countryBean = brandAdapter.getItem(position);
                // Header rows are ignored and the null check covers getItem giving no item; the
                // event is sticky, so a subscriber that registers after this post still receives
                // it, and finish runs right after.
                if(countryBean != null && !countryBean.isTag()){
                    // 通过eventBus返回到当前对象
                    EventBus.getDefault().postSticky(new SelectCountryEvent(countryBean,aim));
                    finish();
                }
            }
        });
    }

    /**
     * Rows and labels are replaced together so letter-bar positions keep matching header rows in
     * the new data.
     */
    @Override
    public void showCountry(List<CountryBean> countryBeanList,List<String> labels) {
        brandAdapter.replaceData(countryBeanList);
        firstLetterLabelAdapt.setLabels(labels);
        firstLetterLabelAdapt.notifyDataSetChanged();
    }

    /**
     * shop_type and name_simplified_by_house must be non-empty, otherwise the screen loads
     * nothing.
     */
    public static void startActivityInstance(Activity context, String aim, String shop_type,String name_simplified_by_house,String productType,String productSku) {
        context.startActivity(new Intent(context, CountryNetSearchActivity.class)
                .putExtra(START_ACTIVITY_INTENT, aim)
                .putExtra(START_ACTIVITY_INTENT_SHOP_TYPE, shop_type)
                .putExtra(START_ACTIVITY_INTENT_NAME_SIMPLIFIED, name_simplified_by_house)
                .putExtra(START_ACTIVITY_INTENT_PRODUCT_SKU,productSku)
                .putExtra(START_ACTIVITY_INTENT_PRODUCT_TYPE,productType)
        );
    }
}
