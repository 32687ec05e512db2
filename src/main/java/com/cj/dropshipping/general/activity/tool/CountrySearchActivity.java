/*
 * Shows a searchable, letter-indexed country list and returns the tapped country as a sticky
 * SelectCountryEvent tagged with the caller's aim, then closes. It can be opened through its
 * router path or the startActivityInstance overloads, which set only the aim, an optional country
 * to scroll to and an optional JSON list. The flag read from START_ACTIVITY_INTENT_BUNDLE2 picks
 * the presenter query: getAllCountry when true, getPostCountryList otherwise, both on the first
 * load and on every search edit. An optional preset list is decoded and handed to the presenter
 * before that first query. Results come back through showCountry, which fills both the rows and
 * the letter bar and scrolls to the requested country.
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

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cj.dropshipping.R;
import com.cj.dropshipping.dataCore.adapter.CountryAdapter;
import com.cj.dropshipping.dataCore.adapter.FirstLetterLabelAdapt;
import com.cj.dropshipping.general.mvp.contract.tools.CountrySearchContract;
import com.cj.dropshipping.general.mvp.presenter.tools.CountrySearchAppPresenter;
import com.cj.dropshipping.utils.StatusBarUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import moudle.cj.common.base.activity.BaseActivity;
import moudle.cj.common.dataCore.event.SelectCountryEvent;
import moudle.cj.common.dataCore.pojo.CountryBean;
import moudle.cj.common.ui.helper.ClearEditTextHelper;
import moudle.cj.common.utils.CommonUtils;
import moudle.cj.common.utils.DpPxUtils;
import moudle.cj.common.utils.MineLogUtils;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/app/web/CountrySearchActivity")
public class CountrySearchActivity extends BaseActivity<CountrySearchAppPresenter> implements CountrySearchContract.View {
    /**
     * Public extra key holding a Gson-encoded list of CountryBean; the three-argument-plus-list
     * overload writes it.
     */
    public static String START_ACTIVTY_INTENT_EXIST_COUNTRY_LIST = "START_ACTIVTY_INTENT_EXIST_COUNTRY_LIST";
    RecyclerView countryRecyclerView;

    LinearLayout firstLetterLayout;

    private String aim;
    private String pickCountry;

    private CountryAdapter brandAdapter;
    private FirstLetterLabelAdapt firstLetterLabelAdapt;

    EditText searchInputView;

    ImageView clearTextImageView;

    View searchLayout;
    /**
     * 是否需要将区号放到选择国家界面
     */
    private boolean bCountryCodeFront = false;
    /**
     * Read from the literal extra key "IS_SHOW_COUNTRY_CODE" and only handed to the adapter; none
     * of the overloads below sets it, so through them it stays false.
     */
    private boolean IS_SHOW_COUNTRY_CODE = false;

    @Override
    protected int getLayoutId() {
        StatusBarUtils.setContentBottomPadding(this, DpPxUtils.dip2px(StatusBarUtils.getNavigationBarHeight(this)));
        return R.layout.activity_country_search;
    }

    @Override
    protected void initEventAndData() {
        aim = getIntent().getStringExtra(START_ACTIVITY_INTENT);
        pickCountry = getIntent().getStringExtra(START_ACTIVITY_INTENT_BUNDLE);
        // No overload here sets this extra either, so launches through startActivityInstance
        // always take the getPostCountryList branch.
        bCountryCodeFront = getIntent().getBooleanExtra(START_ACTIVITY_INTENT_BUNDLE2, false);
        IS_SHOW_COUNTRY_CODE = getIntent().getBooleanExtra("IS_SHOW_COUNTRY_CODE", false);
        if (TextUtils.isEmpty(aim)) {
            MineLogUtils.e("unknown aim,be test?");
        }
        // Views and adapters are built before any presenter query, since showCountry writes into
        // brandAdapter and firstLetterLabelAdapt.
        initViews();
        String jsonCountryList = getIntent().getStringExtra(START_ACTIVTY_INTENT_EXIST_COUNTRY_LIST);
        if (jsonCountryList != null) {
            try {
                // A parse failure is caught and dropped, and an empty result is not passed on, so
                // the presenter only ever receives a non-empty decoded list, set before the first
                // query below.
                List<CountryBean> countryBeanList = new Gson().fromJson(jsonCountryList, new TypeToken<List<CountryBean>>() {
                }.getType());
                if (!CommonUtils.listIsEmpty(countryBeanList)) {
                    mPresenter.setLocalCountryList(countryBeanList);
                }
            } catch (Exception e) {
                // a malformed list is ignored
            }

        }
        // This branch is repeated in afterTextChanged; both must pick the same query method or the
        // first load and later searches would come from different sources.
        if(bCountryCodeFront){
            mPresenter.getAllCountry(this, "");
        }else {
            mPresenter.getPostCountryList( "");
        }
    }

    private void initViews() {
        countryRecyclerView = findViewById(R.id.countryRecyclerView);
        firstLetterLayout = findViewById(R.id.firstLetterLayout);
        searchInputView = findViewById(R.id.searchInputView);
        searchLayout = findViewById(R.id.searchLayout);
        clearTextImageView = findViewById(R.id.clearTextImageView);

        setNormalTitle(getString(R.string.title_select_region));
        ClearEditTextHelper.getInstance(searchInputView, clearTextImageView).init();
        searchLayout.findViewById(R.id.backView).setVisibility(View.GONE);
        // The flag is given to the adapter at construction and the code-display flag is set before
        // the adapter is attached to the RecyclerView.
        brandAdapter = new CountryAdapter(aim, new ArrayList<>(), bCountryCodeFront);
        brandAdapter.setIS_SHOW_COUNTRY_CODE(IS_SHOW_COUNTRY_CODE);

        countryRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        countryRecyclerView.setAdapter(brandAdapter);
        // Comparing with null first keeps a missing aim on the default hint; only the exact aim
        // "AIM_USER_REGISTER_ACTIVITY" gets the other hint text.
        if (aim != null && aim.equals("AIM_USER_REGISTER_ACTIVITY")) {
            searchInputView.setHint(getString(R.string.suggest_please_enter_country_name_new));
        } else {
            searchInputView.setHint(getString(R.string.suggest_please_enter_country_name_new_));
        }
        searchInputView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String search = searchInputView.getText().toString().trim();
                if(bCountryCodeFront){
                    mPresenter.getAllCountry(CountrySearchActivity.this, search);
                }else {
                    mPresenter.getPostCountryList(search);
                }
            }
        });
        // Tapping letter position 0 scrolls to row 0 regardless of its label. For a later
        // position, the label text is matched against header rows only; with labels [x, "C", "D"],
        // tapping 1 scrolls the first isTag row whose first letter is "C" to the top. A position
        // at or past the label count, or a letter with no header row, leaves the list where it is.
        firstLetterLabelAdapt = new FirstLetterLabelAdapt(this, firstLetterLayout, null) {
            @Override
            public void onItemClick(int position) {
                if (position < 1) {
                    // 回到首位置
                    ((LinearLayoutManager) countryRecyclerView.getLayoutManager())
                            .scrollToPositionWithOffset(position, 0);
                } else if (position < firstLetterLabelAdapt.getItemCount()) {
                    String firstLetter = firstLetterLabelAdapt.getLabels().get(position);
                    if (firstLetter != null) {
                        List<CountryBean> labels = brandAdapter.getData();
                        for (int i = 0; i < labels.size(); i++) {
                            if (labels.get(i).isTag() && firstLetter.equals(labels.get(i)
                                    .getFirstLetter())) {
                                ((LinearLayoutManager) countryRecyclerView.getLayoutManager())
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
                // Header rows do nothing; a country row is posted as a sticky event, so a
                // subscriber registering later still gets it, and the screen finishes.
                if (!countryBean.isTag()) {
                    // 通过eventBus返回到当前对象
                    EventBus.getDefault().postSticky(new SelectCountryEvent(countryBean, aim));
                    finish();
                }
            }
        });
    }

    @Override
    public void showCountry(List<CountryBean> countryBeanList, List<String> labels) {
        brandAdapter.replaceData(countryBeanList);
        firstLetterLabelAdapt.setLabels(labels);
        firstLetterLabelAdapt.notifyDataSetChanged();

        // The whole list is scanned and every exact, case-sensitive match on the English name
        // triggers a scroll, so the last match wins; with pickCountry "France" at row 12 the list
        // scrolls to 12. Since this runs on every result, each search re-scrolls whenever the row
        // is present.
        if (!TextUtils.isEmpty(pickCountry)) {
            for (int i = 0; i < countryBeanList.size(); i++) {
                if (TextUtils.equals(countryBeanList.get(i).getNameEn(), pickCountry)) {
                    countryRecyclerView.scrollToPosition(i);
                }
            }
        }
    }

    /**
     * An empty pickCountry disables the scroll in showCountry.
     */
    public static void startActivityInstance(Activity context, String aim) {
        startActivityInstance(context, aim, "");
    }

    public static void startActivityInstance(Activity context, String aim, String pickCountry) {
        context.startActivity(new Intent(context, CountrySearchActivity.class)
                .putExtra(START_ACTIVITY_INTENT, aim)
                .putExtra(START_ACTIVITY_INTENT_BUNDLE, pickCountry));
    }

    /**
     * The list is serialized with Gson into the extra and decoded back in initEventAndData.
     */
    public static void startActivityInstance(Activity context, String aim, String pickCountry, List<CountryBean> countryBeanList) {
        context.startActivity(new Intent(context, CountrySearchActivity.class)
                .putExtra(START_ACTIVITY_INTENT, aim)
                .putExtra(START_ACTIVITY_INTENT_BUNDLE, pickCountry)
                .putExtra(START_ACTIVTY_INTENT_EXIST_COUNTRY_LIST, new Gson().toJson(countryBeanList)));
    }
}
