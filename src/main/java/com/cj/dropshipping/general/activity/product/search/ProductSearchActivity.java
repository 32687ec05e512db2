/*
 * Runs a product search screen with three parts: keyword input that offers suggestions once typing
 * pauses, a list of recent searches, and a two-column result grid that can be sorted, filtered,
 * refreshed and paged. Typed text passes through the TextWatcher into searchFilterRequest, and
 * after 800 ms without typing mHandler asks the presenter for matching keywords, which come back
 * through showMatchResult. Submitting a keyword, tapping a history or suggestion entry, changing
 * the sort or getting a filter result calls autoEnforceRefresh; getReFreshData and getLoadMoreData
 * then hand searchFilterRequest and productSearchHelper to the presenter. The presenter answers
 * through the view callbacks, which switch which of the layouts is visible, while noMore and
 * isLoadingMore decide when scrolling may fetch another page. Many actions check login first and
 * open the login screen instead.
 */
package com.cj.dropshipping.general.activity.product.search;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cj.accountmoudle.dataCore.UserDataManager;
import com.cj.accountmoudle.dataCore.sp.UserDataSPHelper;
import com.cj.dropshipping.R;
import com.cj.dropshipping.dataCore.adapter.RecentSearchAdapter;
import com.cj.dropshipping.dataCore.adapter.RecentSearchMatchAdapter;
import com.cj.dropshipping.dataCore.adapter.product.ShoppingProductAdapter;
import com.cj.dropshipping.dataCore.bean.pojo.product.NormalCJProductInfoPojo;
import com.cj.dropshipping.dataCore.bean.pojo.product.ProductDetailBean;
import com.cj.dropshipping.dataCore.bean.pojo.product.ViewProductHistoryBean;
import com.cj.dropshipping.dataCore.bean.realm.CategoryResultRealmBean;
import com.cj.dropshipping.dataCore.bean.request.product.SearchFilterRequest;
import com.cj.dropshipping.general.activity.chat.SmartAgentActivity;
import com.cj.dropshipping.general.activity.product.ProductDetailActivity;
import com.cj.dropshipping.general.activity.product.SearchImageActivity;
import com.cj.dropshipping.general.activity.web.WebViewActivity;
import com.cj.dropshipping.general.helper.PickOnePhotoHelper;
import com.cj.dropshipping.general.helper.search.ProductSearchHelper;
import com.cj.dropshipping.general.mvp.contract.product.search.ProductSearchContract;
import com.cj.dropshipping.general.mvp.presenter.main.product.search.ProductSearchAppPresenter;
import com.cj.dropshipping.reactNative.activeties.DefaultRNActivity;
import com.cj.dropshipping.utils.CommonUtils;
import com.cj.dropshipping.utils.StatusBarUtils;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import moudle.cj.common.Constants;
import moudle.cj.common.OnNoDoubleClickListener;
import moudle.cj.common.app.APPController;
import moudle.cj.common.base.activity.BaseRefreshActivity;
import moudle.cj.common.custom.divider.GridDividerDecoration;
import moudle.cj.common.dataCore.event.ProductSearchEvent;
import moudle.cj.common.ui.dialog.NormalRemindDialog;
import moudle.cj.common.utils.DpPxUtils;
import moudle.cj.common.utils.OnNoDoubleViewClickListener;
import moudle.cj.common.utils.ToastHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ProductSearchActivity extends BaseRefreshActivity<ProductSearchAppPresenter>
        implements ProductSearchContract.View {
    /**
     * Result grid adapter, built and stored by getAdapt; initViews and the scroll, click and
     * detail callbacks all dereference it, so getAdapt must have run before initEventAndData
     * reaches initViews.
     */
    private ShoppingProductAdapter adapter;

    /**
     * Created on the first logged-in image search and reused after that; onActivityResult and
     * onDestroy forward to it only once it exists.
     */
    private PickOnePhotoHelper pickOnePhotoHelper;

    /**
     * Set when an image search is requested while logged out, so onResume can retry it once after
     * login; onResume clears it on every resume whether or not it retried.
     */
    private boolean bNeedSearchImg;

    EditText searchInputView;

    RecyclerView searchRecentRecyclerView;

    RecyclerView matchRecyclerView;


    private RecentSearchAdapter recentSearchAdapter;

    private RecentSearchMatchAdapter matchAdapter;

    View resultLayout;

    View searchImageView;

    ImageView clearHistorySearchView;



    /**
     * Shared search state holding the keyword, the preselected category and whatever the filter
     * screen sets; each refresh and load-more request reads it, and onFilterResult replaces it
     * with the object posted back.
     */
    private SearchFilterRequest searchFilterRequest;

    TextView sortBestMatchView;

    TextView tv_keyword;

    TextView sortListView;

    TextView sortPriceView;

    TextView newestView;

    /**
     * Keeps the selected sort index (0 to 3) and styles sortTypeTextViewList to match; it is
     * passed to the presenter with every request so results follow the chosen sort.
     */
    private ProductSearchHelper productSearchHelper;

    /**
     * Its order gives the sort index: 0 best match, 1 sortListView, 2 price, 3 newest, the same
     * numbers onChangeSortType and the category_type mapping pass to setSortTypePosition.
     */
    private List<TextView> sortTypeTextViewList;

    TextView sourcingView;

    TextView jumpToWebView;

    TextView localContactView;

    ImageView localContactView2;

    ImageView addSourcingView;

    HorizontalScrollView filterScrollView;

    LinearLayout searchEmptyView;

    View contentLayout;

    View recentSearchLayout;

    /**
     * Kept in a field so it can be detached around programmatic setText calls; otherwise those
     * writes would trigger the login prompt, the debounced match request and the history and
     * result visibility switching.
     */
    private TextWatcher textWatcher;

    /**
     * Category id from the launch intent; it is applied to the filter and the presenter only when
     * an English category name also arrived.
     */
    private String category_id;

    LinearLayout cartView;

    /**
     * True from the moment a load-more starts until getDataFinish; the scroll listener will not
     * start another page while it is set.
     */
    private boolean isLoadingMore = false;
    /**
     * Set by showNoMoreData and cleared by each full refresh, so scrolling stops asking for pages
     * once the end is reached and starts again after a new search.
     */
    private boolean noMore = false;

    @Override
    protected int getLayoutId() {
        // Besides returning the layout, this makes the status bar transparent and pads the content
        // bottom by the navigation bar height so the last row is not hidden behind it.
        StatusBarUtils.modifyStatusBarTransparent(getWindow());
        StatusBarUtils.setContentBottomPadding(this, DpPxUtils.dip2px(StatusBarUtils.getNavigationBarHeight(this)));
        return R.layout.activity_product_search;
    }



    @Override
    protected void initRecyclerView() {
        super.initRecyclerView();
        // Padding of 11/9/11/2 dp together with setClipToPadding(false) lets cards scroll into the
        // padded area instead of being cut off at the edge.
        mRecyclerView.setPadding(
                DpPxUtils.dip2px(11),
                DpPxUtils.dip2px(9),
                DpPxUtils.dip2px(11),
                DpPxUtils.dip2px(2));
        mRecyclerView.setClipToPadding(false);
        super.initRecyclerView();
        // Two columns with a vertical staggered layout; the scroll listener in initEventAndData
        // casts the layout manager to StaggeredGridLayoutManager, so changing this type would
        // break load-more.
        StaggeredGridLayoutManager staggeredGridLayoutManager=new StaggeredGridLayoutManager(2,StaggeredGridLayoutManager.VERTICAL);

        mRecyclerView.setLayoutManager(staggeredGridLayoutManager);

        // Transparent 6dp horizontal and vertical gaps act as spacing between cards rather than
        // visible lines.
        GridDividerDecoration dividerDecoration =new GridDividerDecoration.Builder(this)
                .setColor(ContextCompat.getColor(this, R.color.transparent))
                .setHorizontalSpan(R.dimen.dimen6dp)
                .setVerticalSpan(R.dimen.dimen6dp)
                //设置是否显示同一组后面的边界
                .setShowLastLine(true).build();

        mRecyclerView.addItemDecoration(dividerDecoration);
    }

    @Override
    protected void initEventAndData() {
        super.initEventAndData();
        // Registration is matched by unregister in onDestroy; it lets the filter screen's
        // SearchFilterRequest and ProductSearchEvent posts reach the two onFilterResult overloads
        // on the main thread.
        EventBus.getDefault().register(this);
        productSearchHelper = ProductSearchHelper.getProductSearchHelperInstance(this);
        // Must exist before initViews, which writes the launch category into it and attaches the
        // TextWatcher that updates it.
        searchFilterRequest=new SearchFilterRequest();
        initViews();


        // Recent searches are laid out as wrapping chips through the flexbox manager.
        searchRecentRecyclerView.setLayoutManager(newFlexboxLayoutManager(this));
        recentSearchAdapter=new RecentSearchAdapter(new ArrayList<>());
        recentSearchAdapter.bindToRecyclerView(searchRecentRecyclerView);

        //点击界面中的某一条搜索框
        recentSearchAdapter.setOnItemClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(BaseQuickAdapter adapter, View view, int position) {
                if (recentSearchAdapter !=null){
                    if (position>=0 && position <= recentSearchAdapter.getItemCount()){
                        String data = recentSearchAdapter.getItem(position);
                        // Empty history entries are ignored, so an empty search is never started
                        // from here.
                        if(TextUtils.isEmpty(data)){
                            return;
                        }
                        // The watcher is detached so this setText does not start the login check,
                        // the 800 ms match lookup or the history reload; it is re-added two steps
                        // later.
                        searchInputView.removeTextChangedListener(textWatcher);

                        searchInputView.setText(data, TextView.BufferType.EDITABLE);
                        // Puts the cursor at the end of the trimmed text; any
                        // IndexOutOfBoundsException is only logged and the search still goes
                        // ahead.
                        try {
                            searchInputView.setSelection(searchInputView.getText().toString().trim().length());
                        }catch (IndexOutOfBoundsException e){
                            e.printStackTrace();
                        }
                        // Set directly because the detached watcher did not update the request
                        // while setText ran.
                        searchFilterRequest.setSearchContent(data);
                        searchInputView.addTextChangedListener(textWatcher);
                        resultLayout.setVisibility(View.VISIBLE);
                        matchRecyclerView.setVisibility(View.GONE);
                        recentSearchLayout.setVisibility(View.GONE);
                        //保存搜索的记录
                        mPresenter.addHistoryData(data);
                        // The entry is saved to history before the refresh, and the refresh then
                        // runs the search with the filled-in searchFilterRequest.
                        autoEnforceRefresh();
                    }
                }


            }
        });
        // Loads stored history at start; the presenter answers through showHistoryData.
        mPresenter.getHistorySearch();

        matchAdapter=new RecentSearchMatchAdapter(new ArrayList<>());
        matchAdapter.bindToRecyclerView(matchRecyclerView);
        // Same flow as a history tap, but with a strict upper bound; recentSearchLayout is not
        // hidden here because showMatchResult already hid it when the suggestions appeared.
        matchAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (position>=0 && position <matchAdapter.getItemCount()){
                String data = matchAdapter.getItem(position);
                if(TextUtils.isEmpty(data)){
                    return;
                }
                searchInputView.removeTextChangedListener(textWatcher);

                searchInputView.setText(data, TextView.BufferType.EDITABLE);
                try {
                    searchInputView.setSelection(searchInputView.getText().toString().trim().length());
                }catch (IndexOutOfBoundsException e){
                    e.printStackTrace();
                }
                searchFilterRequest.setSearchContent(data);
                searchInputView.addTextChangedListener(textWatcher);
                resultLayout.setVisibility(View.VISIBLE);
                matchRecyclerView.setVisibility(View.GONE);
                //保存搜索的记录
                mPresenter.addHistoryData(data);
                autoEnforceRefresh();
            }
        });

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Load-more trigger: it fires only when scrolling down (dy > 0), no page is
                // loading and more data is expected.
                StaggeredGridLayoutManager layoutManager = (StaggeredGridLayoutManager) mRecyclerView.getLayoutManager();
                if (layoutManager == null) {
                    return;
                }
                // One last-visible position per span; the check uses the last span's entry.
                // Example: with 40 items, a value of 34 meets 34 >= 40 - 6 and starts the next
                // page.
                int[] lastVisibleItemPosition = layoutManager.findLastVisibleItemPositions(new int[layoutManager.getSpanCount()]);
                if (lastVisibleItemPosition[lastVisibleItemPosition.length - 1] >= mRecyclerView.getLayoutManager().getItemCount() - 6 && dy > 0 && !noMore && !isLoadingMore) {
                    // The flag is set before the request so further scroll events during the load
                    // cannot start a second request.
                    isLoadingMore = true;
                    getLoadMoreData();
                }
            }
        });

        // Three launch modes: a search_content extra searches it at once; need_refresh shows
        // results with no keyword; otherwise the input gets focus and the keyboard after 100 ms.
        String isUserSelect = getIntent().getStringExtra("search_content");
        if(!TextUtils.isEmpty(isUserSelect)){
            searchInputView.setText(isUserSelect);
            // Both search modes pass true to setSearchProduct and enable the adapter's OSS
            // discount; the need_refresh path passes false and leaves the discount unset.
            mPresenter.setSearchProduct(true);
            adapter.setNeedOssDiscount(true);
            goSearch();
        }else {
            boolean refreshFlag = getIntent().getBooleanExtra("need_refresh", false);
            if (refreshFlag) {
                searchEmptyView.setVisibility(View.GONE);
                contentLayout.setVisibility(View.VISIBLE);
                resultLayout.setVisibility(View.VISIBLE);
                cartView.setVisibility(View.VISIBLE);
                matchRecyclerView.setVisibility(View.GONE);
                mPresenter.setSearchProduct(false);
                autoEnforceRefresh();
            } else {
                searchInputView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (searchInputView != null) {
                            searchInputView.setEnabled(true);
                            searchInputView.setFocusable(true);
                            searchInputView.requestFocus();
                            CommonUtils.showInput(searchInputView);
                        }
                    }
                }, 100);
                mPresenter.setSearchProduct(true);
                adapter.setNeedOssDiscount(true);
            }
        }

    }

    private FlexboxLayoutManager newFlexboxLayoutManager(Context context) {
        // Rows wrap and start at the left, so recent-search chips flow across several lines.
        FlexboxLayoutManager mFlexLayoutManager = new FlexboxLayoutManager(context);
        mFlexLayoutManager.setFlexWrap(FlexWrap.WRAP);
        mFlexLayoutManager.setFlexDirection(FlexDirection.ROW);
        mFlexLayoutManager.setJustifyContent(JustifyContent.FLEX_START);
        return mFlexLayoutManager;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Retries the deferred image search only if the user came back logged in; in every case
        // the request is then dropped.
        if(UserDataManager.instance().bUserLogin()){
            if(bNeedSearchImg){
                onSearchImage();
            }
        }
        bNeedSearchImg = false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        //未登录时清除搜索内容
        if(!UserDataManager.instance().bUserLogin()){
            // When logged out, the keyword is cleared on leaving the screen; the watcher is
            // detached so clearing does not reload history or change visibility.
            searchInputView.removeTextChangedListener(textWatcher);
            searchInputView.setText("");
            searchFilterRequest.setSearchContent("");
            searchInputView.addTextChangedListener(textWatcher);
        }
    }

    private void initViews() {
        searchInputView = findViewById(R.id.searchInputView);
        searchRecentRecyclerView = findViewById(R.id.searchRecentRecyclerView);
        matchRecyclerView = findViewById(R.id.matchRecyclerView);
        recentSearchLayout = findViewById(R.id.recentSearchLayout);
        resultLayout = findViewById(R.id.resultLayout);
        searchImageView = findViewById(R.id.searchImageView);
        clearHistorySearchView = findViewById(R.id.clearHistorySearchView);
        sortBestMatchView = findViewById(R.id.sortBestMatchView);
        tv_keyword = findViewById(R.id.tv_keyword);
        sortListView = findViewById(R.id.sortListView);
        sortPriceView = findViewById(R.id.sortPriceView);
        newestView = findViewById(R.id.newestView);
        sourcingView = findViewById(R.id.sourcingView);
        jumpToWebView =  findViewById(R.id.jumpToWebView);
        localContactView =  findViewById(R.id.localContactView);
        localContactView2 = findViewById(R.id.localContactView2);
        addSourcingView = findViewById(R.id.addSourcingView);
        filterScrollView =  findViewById(R.id.filterScrollView);
        searchEmptyView = findViewById(R.id.searchEmptyView);
        contentLayout = findViewById(R.id.contentLayout);
        cartView = findViewById(R.id.cartView);
        // Each click handler forwards to a public method; backView and searchView both just close
        // the screen.
        clearHistorySearchView.setOnClickListener(view -> {
            onClearHistorySearch();
        });
        searchImageView.setOnClickListener(view -> {
            onSearchImage();
        });
        sortBestMatchView.setOnClickListener(this::onChangeSortType);
        sortListView.setOnClickListener(this::onChangeSortType);
        sortPriceView.setOnClickListener(this::onChangeSortType);
        newestView.setOnClickListener(this::onChangeSortType);
        findViewById(R.id.searchFilterView).setOnClickListener(view ->{
            goFilter();
        });
        findViewById(R.id.backView).setOnClickListener(view ->{
            onBack();
        });
        findViewById(R.id.searchView).setOnClickListener(view ->{
            onBack();

        });

        sortTypeTextViewList = new ArrayList<>();
        sortTypeTextViewList.add(sortBestMatchView);
        sortTypeTextViewList.add(sortListView);
        sortTypeTextViewList.add(sortPriceView);
        sortTypeTextViewList.add(newestView);

        // category_type picks the starting sort: 1 selects index 3 (newest), 2 selects index 1,
        // and anything else, including a missing extra (0), selects best match.
        int categoryType = getIntent().getIntExtra("category_type", 0);

        /**
         * 在这里对某一个地方的分类id进行保存
         */

        category_id = getIntent().getStringExtra("category_id");
        // The category is preselected only when both id and English name are present; it goes into
        // searchFilterRequest and to the presenter.
        String categoryNameEn = getIntent().getStringExtra("category_name_en");
        if(!TextUtils.isEmpty(category_id)
                && !TextUtils.isEmpty(categoryNameEn)){
            CategoryResultRealmBean resultBean=new CategoryResultRealmBean();
            resultBean.setbSelect(true);
            resultBean.setNameEn(categoryNameEn);
            resultBean.setId(category_id);
            searchFilterRequest.setSelectCategory(resultBean);
            //这里对触发tag的id进行保存
            mPresenter.setCategoryId(category_id);
        }
        // Any nonzero category_type also refreshes immediately at the end of initViews.
        if(categoryType==1){
            productSearchHelper.setSortTypePosition(3,sortTypeTextViewList);
        }else if(categoryType==2){
            productSearchHelper.setSortTypePosition(1,sortTypeTextViewList);
        }else {
            productSearchHelper.setSortTypePosition(0,sortTypeTextViewList);
        }
        searchInputView.setHint(getString(R.string.label_search_product));
        // The IME search action runs goSearch; returning false lets the default editor action
        // handling continue.
        searchInputView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {

                    goSearch();
                }
                return false;
            }
        });

        /**
         * 监听内容区域有没有变化在这里面进行了操作
         */
        textWatcher = new TextWatcher(){

            // beforeTextChanged only opens the login screen for a logged-out user; the text change
            // itself still happens.
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                //判断用户是否登录
                if (!UserDataManager.instance().bUserLoginThenToLoginActivity(ProductSearchActivity.this)) {
                    return;
                }

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                //判断用户是否登录
                if(!UserDataManager.instance().bUserLogin()){
                    return;
                }

                //800毫秒的延迟
                mHandler.removeCallbacks(mRunnable);
                // Debounce: every keystroke cancels the pending lookup and reposts it for 800 ms
                // only while the text is non-blank. Example: typing "sh" then "shoe" within 800 ms
                // sends one request, for "shoe".
                if(searchInputView.getText().toString().trim().length()>0){
                    mHandler.postDelayed(mRunnable,800);
                }

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if(searchInputView==null){
                    return;
                }

                //判断用户是否登录
                if(!UserDataManager.instance().bUserLogin()){
                    return;
                }
                // Keeps searchFilterRequest in step with the trimmed text. Non-empty text hides
                // history; empty text reloads history and hides both results and suggestions.
                String searchContent = searchInputView.getText().toString().trim();
                searchFilterRequest.setSearchContent(searchContent);
                if(!TextUtils.isEmpty(searchContent)){
                    recentSearchLayout.setVisibility(View.GONE);
                    searchEmptyView.setVisibility(View.GONE);
                    searchImageView.setVisibility(View.VISIBLE);
                }else {
                    //重新获取一下最近保存的索引数据
                    mPresenter.getHistorySearch();
                    recentSearchLayout.setVisibility(View.VISIBLE);
                    resultLayout.setVisibility(View.GONE);
                    //这里是查看图片
                    searchImageView.setVisibility(View.VISIBLE);
                    matchRecyclerView.setVisibility(View.GONE);
                }
            }
        };
        searchInputView.addTextChangedListener(textWatcher);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (ProductSearchActivity.this.adapter != null) {
                    ProductSearchActivity.this.adapter.getData().size();
                }
            }
        });
        //当界面点击的时候进行判断
        adapter.setOnItemClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(BaseQuickAdapter adapter, View view, int position) {
                onItemClick(adapter,view,position);
            }
        });
        // Logged-in users open the React Native route /sourcingList with action "add"; others get
        // the login screen.
        sourcingView.setOnClickListener(view -> {
            if (UserDataManager.instance().bUserLogin()) {
                Intent i = new Intent();
                i.putExtra("action", "add");
                i.setClass(this, DefaultRNActivity.class).putExtra(START_ACTIVITY_INTENT
                        , "/sourcingList");
                startActivity(i);
            } else {
                UserDataManager.instance().startLoginActivity(this);
            }
        });
        // Opens a fixed article page in WebViewActivity; no login is needed.
        jumpToWebView.setOnClickListener(view -> {
            String url = "https://store.example/article-details/8";
            WebViewActivity.startActivityInstance(this, null, url);
        });
        // The agent chat opens only when logged in, but the type 1 click report is sent either
        // way.
        localContactView.setOnClickListener(view -> {
            if(UserDataManager.instance().bUserLogin()){
                SmartAgentActivity.startActivityInstance(this, null);
            }else {
                UserDataManager.instance().startLoginActivity(this);
            }
            buryPointUp(1);
        });
        localContactView2.setOnClickListener(view -> {
            // Delegates to localContactView, so this icon shares its login check and its type 1
            // report.
            localContactView.callOnClick();
        });
        // Opens the React Native route /sourcingPersonal when logged in and always sends the type
        // 2 click report.
        addSourcingView.setOnClickListener(view -> {
            if (UserDataManager.instance().bUserLogin()) {
                Intent i = new Intent();

                i.setClass(this, DefaultRNActivity.class).putExtra(START_ACTIVITY_INTENT
                        , "/sourcingPersonal");
                startActivity(i);
            } else {
                UserDataManager.instance().startLoginActivity(this);
            }
            buryPointUp(2);
        });
        // Launching from a category shows the result area and runs the search at once, with no
        // keyword needed.
        if(categoryType!=0){
            autoEnforceRefresh();
            resultLayout.setVisibility(View.VISIBLE);
            cartView.setVisibility(View.VISIBLE);
            recentSearchLayout.setVisibility(View.GONE);
            contentLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 搜索页面点击后上报
     * @param type 类型
     */
    private void buryPointUp(int type) {
        // Builds JSON of the form {applicationId, list:[event]} where the single event records a
        // click, the app version, a timestamp and the token; type 1 picks the first event id and
        // any other value the second. The string is sent through the presenter.
        Map<String, Object> objMap = new HashMap<>();
        List<Map<String, Object>> list = new ArrayList<>();
        objMap.put("applicationId", "YOUR_APPLICATION_ID");
        Map<String, Object> buryPointMap = new HashMap<>();
        buryPointMap.put("actionType", "click");
        buryPointMap.put("applicationVersion", Constants.getLocalVersionName());
        buryPointMap.put("clickCount", 1);
        buryPointMap.put("elementId", "");
        buryPointMap.put("eventId", type == 1? "ACJ012-001" : "ACJ012-002");
        buryPointMap.put("timestamp", System.currentTimeMillis());
        buryPointMap.put("token", Constants.token);
        list.add(buryPointMap);
        objMap.put("list", list);

        mPresenter.searchBuryPointUp(new Gson().toJson(objMap));
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Works on this.adapter rather than the adapter argument; positions outside its data are
        // ignored.
        super.onItemClick(this.adapter, view, position);
        if (position < this.adapter.getData().size() && position >= 0) {
            NormalCJProductInfoPojo data = (NormalCJProductInfoPojo) this.adapter.getData().get(position);
            // When product detail is not recorded through personalized recommendation, the item's
            // category is saved here instead; the same flag is then passed to the detail screen.
            boolean openProductDetail = APPController.getInstance().bRecordProductDetailByPersonalizedRecommendation();
            if (!openProductDetail) {
                mPresenter.saveCategoryToPersonalRecommend(data.getCategoryId());
            }
            ProductDetailActivity.startInstanceActivity3(
                    ProductSearchActivity.this,
                    data.getId(),
                    new ViewProductHistoryBean(data),
                    false, APPController.getInstance().bRecordProductDetailByPersonalizedRecommendation(),null
            );
        }
    }

    @Override
    public BaseQuickAdapter getAdapt() {
        // Builds a new adapter on each call and stores it in the field, so the field always points
        // at the adapter just returned.
        adapter = new ShoppingProductAdapter(new ArrayList<>());
        return adapter;
    }
    //输入停止800毫秒后触发匹配请求
    private Runnable mRunnable = new Runnable() {
        // Sends message 200 so the handler rechecks the text and login at run time, not when the
        // keystroke happened.
        @Override
        public void run() {
            //真正发出调用匹配的消息
            mHandler.sendEmptyMessage(200);
        }
    };

    /**
     * The no-argument Handler uses the looper of the thread that creates the activity, so messages
     * are handled on the UI thread.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(200 == msg.what){
                if(searchInputView==null){
                    return;
                }
                // Text cleared during the 800 ms wait cancels the lookup.
                if(searchInputView.getText().toString().trim().length()==0){
                    return;
                }
                //判断用户是否登录
                if(!UserDataManager.instance().bUserLoginThenToLoginActivity(ProductSearchActivity.this)){
                    // A logged-out user is sent to login and the text is wiped, so no match lookup
                    // is made.
                    searchInputView.setText("");
                    return;
                }
                mPresenter.getMatchData(searchInputView.getText().toString().trim());
            }
        }
    };

    public void goSearch(){
        // The result area is shown even for empty input, but only non-empty input refreshes, is
        // saved to history and is logged to Firebase as "search_keyword" with the stored Google
        // referrer.
        searchEmptyView.setVisibility(View.GONE);
        contentLayout.setVisibility(View.VISIBLE);
        resultLayout.setVisibility(View.VISIBLE);
        matchRecyclerView.setVisibility(View.GONE);
        String input = searchInputView.getText().toString().trim();
        searchFilterRequest.setSearchContent(input);
        if(!TextUtils.isEmpty(input)){
            autoEnforceRefresh();
            //这里是保存搜索的记录
            mPresenter.addHistoryData(input);

            Bundle bundle = new Bundle();
            // 取出 referrer & 保存 referrer
            String referrer = UserDataSPHelper.getUserDataSpHelper().getGoogleReferrer();
            bundle.putString("ad_unit_name",referrer);
            bundle.putString(FirebaseAnalytics.Param.ITEM_ID, input);
            FirebaseAnalytics.getInstance(this).logEvent("search_keyword", bundle);
        }
    }

    public void onClearHistorySearch(){

        // The confirm dialog appears only when history has entries; on confirm the presenter
        // clears the stored history and the chips are emptied locally.
        if(recentSearchAdapter.getData().size()>0){
            new NormalRemindDialog(this)
                    .initDialog("")
                    .setContent(getString(R.string.label_sure_to_delete_all_search_history))
                    .setClickListener(new NormalRemindDialog.OnDialogClickLisener() {
                        @Override
                        public void onConfirmClick() {
                            mPresenter.clearHistoryData();
                            //这里只是清空数据
                            recentSearchAdapter.setNewData(new ArrayList<>());
                        }
                    }).show();

        }

    }

    public void onSearchImage(){
        // Logged-in users pick a photo, and its file path opens SearchImageActivity; logged-out
        // users get the login screen and a flag so onResume can retry.
        if(UserDataManager.instance().bUserLogin()){
            if(pickOnePhotoHelper == null){
                pickOnePhotoHelper = PickOnePhotoHelper.getInstance(this, new PickOnePhotoHelper.OnSelectPhotoListener() {
                    @Override
                    public void onSelectPhotoComplete(String bitmapFile) {
                        SearchImageActivity.startActivityInstance(ProductSearchActivity.this, bitmapFile, null);
                    }
                });
            }
            pickOnePhotoHelper.pickOnePhoto();
        }else {
            UserDataManager.instance().startLoginActivity(this);
            bNeedSearchImg = true;
        }

    }

    public void onChangeSortType(View view){
        // Maps the tapped view's id to its sort index, then always refreshes, so tapping the
        // current sort also reloads.
        if(view.getId() == R.id.sortBestMatchView){
            productSearchHelper.setSortTypePosition(0,sortTypeTextViewList);
        }
        if(view.getId() == R.id.sortListView){
            productSearchHelper.setSortTypePosition(1,sortTypeTextViewList);
        }
        if(view.getId() == R.id.sortPriceView){
            productSearchHelper.setSortTypePosition(2,sortTypeTextViewList);
        }
        if(view.getId() == R.id.newestView){
            productSearchHelper.setSortTypePosition(3,sortTypeTextViewList);
        }
        autoEnforceRefresh();

    }

    public void goFilter(){
        // Unless the user is both a SUN_SAFE user and logged in, a typed keyword is wiped before
        // the filter opens; this setText runs with the watcher attached, so history and visibility
        // update too.
        if (!TextUtils.isEmpty(searchInputView.getText().toString().trim())
                && (!Constants.IS_SUN_SAFE_USER || !UserDataManager.instance().bUserLogin())) {
            searchInputView.setText("");
            searchFilterRequest.setSearchContent("");
        }
        String input = searchInputView.getText().toString().trim();
        searchFilterRequest.setSearchContent(input);
        // The filter screen gets the current request; its result comes back as a
        // SearchFilterRequest event to onFilterResult.
        ProductSearchFilterActivity.startActivityInstance(this, searchFilterRequest, true);
    }

    /**
     * 这里是返回的搜索到的结果
     * @param filterRequest
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFilterResult(SearchFilterRequest filterRequest){
        // Null posts are ignored; otherwise the request is replaced and the search reruns with it.
        if(filterRequest != null){
            searchFilterRequest = filterRequest;
            //这里进行刷新
            autoEnforceRefresh();
        }
    }

    @Override
    public void showSearchEmptyView() {
        // Hides the grid and clears its data, and marks no more data so paging cannot load into
        // the empty state.
        contentLayout.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.GONE);
        searchEmptyView.setVisibility(View.VISIBLE);
        resultLayout.setVisibility(View.VISIBLE);
        adapter.replaceData(new ArrayList<>());
        mRefreshLayout.setNoMoreData(true);
        cartView.setVisibility(View.GONE);
        matchRecyclerView.setVisibility(View.GONE);
    }

    @Override
    public void showKeyword(String input){
        // Shows the keyword hint only when the returned keyword differs from the searched one
        // after case folding: "Shoes" against "shoes" shows nothing, "shoe" against "shoes" shows
        // it. getReFreshData hides it again.
        if (!TextUtils.isEmpty(input) && !TextUtils.equals(input.toLowerCase(Locale.ROOT), searchFilterRequest.getSearchContent().toLowerCase(Locale.ROOT))) {
            tv_keyword.setText(String.format(getString(R.string.hint_index_search_keyword), input));
            tv_keyword.setVisibility(View.VISIBLE);
        }
    }
    @Override
    public void showMatchResult(List<String> keywordList, String matchText) {
        // The typed text is passed with the list so the adapter gets the matched part along with
        // the suggestions; the suggestions replace every other section.
        matchAdapter.setKeyWord(matchText);
        matchAdapter.setNewData(keywordList);
        cartView.setVisibility(View.GONE);
        resultLayout.setVisibility(View.GONE);
        recentSearchLayout.setVisibility(View.GONE);
        matchRecyclerView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showHistoryData(List<String> historyData){
        // A null or empty list only hides the clear button and leaves the chips the adapter
        // already had.
        if(recentSearchAdapter != null && !CommonUtils.listIsEmpty(historyData)){
            recentSearchAdapter.setNewData(historyData);
            clearHistorySearchView.setVisibility(View.VISIBLE);
        }else {
            clearHistorySearchView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showRefreshData(List data) {
        // After the base class applies the page, this shows the result area and cart and hides the
        // suggestions and empty view.
        super.showRefreshData(data);
        searchEmptyView.setVisibility(View.GONE);
        contentLayout.setVisibility(View.VISIBLE);
        resultLayout.setVisibility(View.VISIBLE);
        cartView.setVisibility(View.VISIBLE);
        matchRecyclerView.setVisibility(View.GONE);
    }

    @Override
    public void showWebSkip() {
        // Hides every section and takes over the base error view, changing its text, image and
        // button to offer an external link instead.
        matchRecyclerView.setVisibility(View.GONE);
        searchEmptyView.setVisibility(View.GONE);
        contentLayout.setVisibility(View.GONE);
        resultLayout.setVisibility(View.GONE);
        cartView.setVisibility(View.GONE);
        matchRecyclerView.setVisibility(View.GONE);
        //我们需要显示一个 跳转页面
        showError();
        View normalContentView = findViewById(moudle.cj.common.R.id.normalContentView);
        if(null != normalContentView && null != mErrorView){
            normalContentView.setVisibility(View.GONE);
            mErrorView.setVisibility(View.VISIBLE);
        }

        TextView reloadTextView = findViewById(R.id.error_reload_tv);
        if(null != reloadTextView){
            reloadTextView.setText(getString(R.string.common_label_direct_now));
            reloadTextView.setOnClickListener(new OnNoDoubleViewClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    // The link is built from the current keyword; if no app can open it, a toast
                    // is shown and the link is copied to the clipboard.
                    String url = CommonUtils.getQKProductSearchUrl(searchInputView.getText().toString().trim());
                    Intent intent= new Intent(Intent.ACTION_VIEW,Uri.parse(url));
                    Uri cotentType = Uri.parse(url);
                    intent.setData(cotentType);
                    try {
                        ProductSearchActivity.this.startActivity(intent);
                    } catch (Exception e) {
                        ToastHelper.normal("Browser failed to open, copied link, please go to PC to check");
                        moudle.cj.common.utils.CommonUtils.copyClipBoardText(url);
                    }
                }
            });
        }
        TextView error_tv = findViewById(R.id.error_tv);
        if(null != error_tv){
            error_tv.setText(getString(R.string.common_label_unsafe_skip_hint));
        }
        ImageView netWorkErrorImageView = findViewById(R.id.netWorkErrorImageView);
        if(null != netWorkErrorImageView){
            netWorkErrorImageView.setImageResource(R.mipmap.bg_no_data);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Photo picker results go to the helper only if an image search has created it.
        if(pickOnePhotoHelper != null){
            pickOnePhotoHelper.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register in initEventAndData so events stop after destroy.
        EventBus.getDefault().unregister(this);
        if(pickOnePhotoHelper != null){
            pickOnePhotoHelper.onDestory();
        }
        if(searchInputView != null){
            searchInputView.removeTextChangedListener(textWatcher);
        }

        if(mHandler!=null){
            // Drops a pending 800 ms lookup and any queued message 200 so neither runs after
            // destroy.
            mHandler.removeCallbacksAndMessages(null);
        }

    }
    @Override
    public void getReFreshData() {
        //这里是是否登录
        //这里是判断没有登录的时候拦截
        if(!UserDataManager.instance().bUserLogin() && !TextUtils.isEmpty(searchInputView.getText().toString().trim())){
            // Logged out with a keyword: opens login, ends the refresh spinner and keeps the
            // result area visible without sending a request.
            UserDataManager.instance().startLoginActivity(this);
            getDataFinish();
            searchEmptyView.setVisibility(View.GONE);
            contentLayout.setVisibility(View.VISIBLE);
            resultLayout.setVisibility(View.VISIBLE);
            cartView.setVisibility(View.VISIBLE);
            matchRecyclerView.setVisibility(View.GONE);
            return;
        }
        // A new search resets paging, so load-more works again after reaching the end of an
        // earlier search.
        noMore = false;
        isLoadingMore = false;
        mPresenter.getReFreshData(searchFilterRequest, productSearchHelper);
        // Hides the keyboard and the keyword hint until showKeyword sets them again.
        CommonUtils.hideInput(searchInputView);
        tv_keyword.setVisibility(View.GONE);
    }
    @Override
    public void getLoadMoreData() {
        // Also set here because this is called both from the scroll listener and directly.
        isLoadingMore = true;
        mPresenter.getLoadMoreData(searchFilterRequest, productSearchHelper);
    }
    @Override
    public void getDataFinish() {
        super.getDataFinish();
        // Clearing the flag on every finish, success or failure, lets the next scroll request a
        // page.
        isLoadingMore = false;
    }
    @Override
    public void showNoMoreData() {
        super.showNoMoreData();
        // Set when the presenter reports the end, so the scroll listener stops calling
        // getLoadMoreData.
        noMore = true;
    }

    public void onBack(){
        finish();
    }

    @Override
    public void showLimitView(long beginTime, long endTime, NormalCJProductInfoPojo data) {

    }

    @Subscribe (threadMode = ThreadMode.MAIN)
    public void onFilterResult(ProductSearchEvent event){
        // A ProductSearchEvent with an id asks the presenter for that product's detail, passing
        // ovk and ov; events that arrive while finishing or destroyed are ignored.
        if(!isFinishing() && !isDestroyed() && event != null && !TextUtils.isEmpty(event.getId())){
            mPresenter.getProductDetailOss(event.getId(), event.getOvk(), event.getOv());
        }
    }
    @Override
    public void showProductDetail(ProductDetailBean.ResultBean detailBeanResult) {
        // Fills in the first grid item with the same id that still needs its OSS data, copying
        // only non-empty fields. BIGIMG is copied only if it starts with "http", whatever the
        // case; "HAVE_VIDEO" becomes "1" and any other non-empty value "0"; addMarkStatus is
        // copied only when above zero. The item is then marked complete and only its row is
        // redrawn.
        if(!isFinishing() && !isDestroyed() && adapter != null && !CommonUtils.listIsEmpty(adapter.getData()) && detailBeanResult != null && !TextUtils.isEmpty(detailBeanResult.getID())){
            for(int i = 0; i < adapter.getData().size(); i++){
                NormalCJProductInfoPojo data = (NormalCJProductInfoPojo) adapter.getData().get(i);
                if(data != null && TextUtils.equals(data.getId(), detailBeanResult.getID()) && data.needGetOss()){
                    if(!TextUtils.isEmpty(detailBeanResult.getNAMEEN())){
                        data.setNameEn(detailBeanResult.getNAMEEN());
                    }
                    if(!TextUtils.isEmpty(detailBeanResult.getListed())){
                        data.setNum(detailBeanResult.getListed());
                    }
                    if(!TextUtils.isEmpty(detailBeanResult.getBIGIMG()) && detailBeanResult.getBIGIMG().toLowerCase(Locale.ROOT).startsWith("http")){
                        data.setBigImg(detailBeanResult.getBIGIMG());
                    }
                    if(!TextUtils.isEmpty(detailBeanResult.getIsHaveVideo())){
                        data.setIsHaveVideo("HAVE_VIDEO".equals(detailBeanResult.getIsHaveVideo()) ? "1" : "0");
                    }
                    if(!TextUtils.isEmpty(detailBeanResult.getSELLPRICE())){
                        data.setSELLPRICE(detailBeanResult.getSELLPRICE());
                    }
                    if(!TextUtils.isEmpty(detailBeanResult.getNowPrice())){
                        data.setNowPrice(detailBeanResult.getNowPrice());
                    }
                    if(detailBeanResult.getAddMarkStatus() > 0){
                        data.setAddMarkStatus(detailBeanResult.getAddMarkStatus());
                    }
                    if(!TextUtils.isEmpty(detailBeanResult.getIsAut())){
                        data.setIsAut(detailBeanResult.getIsAut());
                    }
                    data.setIsCompleted(1);
                    adapter.notifyItemChanged(i);
                    break;
                }
            }
        }
    }
}
