/*
 * Runs a list screen of service products: a tab strip drives a ViewPager2 whose pages come from
 * ServiceProductVP2Adapter, built for the type in mType. The search text lives in a static field
 * that the pages read through getSearchCondition. Submitting the search field or clearing it
 * stores the text and asks the adapter to search again on the page at tabPosition. The text is
 * saved across recreation and set to null on destroy. A successful apply event from EventBus
 * refreshes or selects the second tab, and a touch outside the focused EditText hides the
 * keyboard.
 */
package com.cj.dropshipping.general.activity.product.service;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.cj.dropshipping.R;
import com.cj.dropshipping.dataCore.adapter.ServiceProductVP2Adapter;
import com.cj.dropshipping.dataCore.bean.events.ServiceProductEvent;
import com.cj.dropshipping.general.mvp.contract.product.ServiceProductContract;
import com.cj.dropshipping.general.mvp.presenter.main.product.ServiceProductMainPresenter;
import com.cj.dropshipping.utils.LocalDataUtils;
import com.cj.dropshipping.utils.StatusBarUtils;
import com.cj.dropshipping.utils.TabLayoutTools;
import com.google.android.material.tabs.TabLayout;

import butterknife.BindView;
import io.reactivex.disposables.Disposable;

import moudle.cj.common.base.activity.BaseActivity;
import moudle.cj.common.custom.view.ClearTextInputEditText;
import moudle.cj.common.ui.helper.TabViewHelper;
import moudle.cj.common.utils.DpPxUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 描述     : 商品列表主页面
 */
@Deprecated
public class ServiceProductsMainActivity extends BaseActivity<ServiceProductMainPresenter> implements ServiceProductContract.ServiceProductMainView {
    @BindView(R.id.titleLayout)
    RelativeLayout titleLayout;
    @BindView(R.id.titleView)
    TextView titleView;   //分类
    @BindView(R.id.coverLayout)
    LinearLayout coverLayout;
    @BindView(R.id.searchEditText)
    ClearTextInputEditText searchEditText;    //搜索框

    @BindView(R.id.rightImageView)
    ImageView rightImageView;

    @BindView(R.id.tab_layout)
    TabLayout tabLayout;

    @BindView(R.id.viewpager)
    ViewPager2 viewpager;

    @BindView(R.id.productType)
    TextView productTypeView;   //商品列表
    @BindView(R.id.typeProductSel)
    ImageView selProductView;
    @BindView(R.id.shipmentType)
    TextView shipmentTypeView;   //运费列表
    @BindView(R.id.typeShipmentSel)
    ImageView selShipmentView;

    /**
     * Index of the selected tab; the tab listener updates it, doSearchByCurrent passes it to the
     * adapter, and onApplyEvent compares it with 1.
     */
    private int tabPosition = 0;
    public static final int TYPE_PRODUCT = 0;
    public static final int TYPE_SHIPMENT = 1;
    /**
     * Picks the page set the adapter is built with and whether the right icon shows; it starts as
     * TYPE_PRODUCT.
     */
    private int mType = TYPE_PRODUCT;
    public static final String SAVE_STORE_KEY_SEARCH = "SAVE_STORE_KEY_SEARCH";
    private Disposable searchDisposable;
    /**
     * Static, so the pages can read the query without a reference to this activity; every instance
     * shares it, and it is null after onDestroy, which getSearchCondition turns into "".
     */
    private static String searchCondition = "";

    private TabViewHelper tabViewHelper;
    private ServiceProductVP2Adapter viewPager2Adapter;

    /**
     * Besides returning the layout, this makes the status bar transparent and pads the content
     * bottom by the navigation bar height passed through dip2px.
     */
    @Override
    protected int getLayoutId() {
        //状态栏
        StatusBarUtils.modifyStatusBarTransparent(getWindow());
        StatusBarUtils.setContentBottomPadding(this, DpPxUtils.dip2px(StatusBarUtils.getNavigationBarHeight(this)));
        return R.layout.activity_service_products_main;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation the saved query is restored; when an empty query was not saved, the
        // default "" is used.
        if (savedInstanceState != null) {//未销毁之前
            searchCondition = savedInstanceState.getString(SAVE_STORE_KEY_SEARCH, "");
        }
    }

    @Override
    protected void initEventAndData() {
        changedSelectedTextStatus(true);
        initTabLayout();
        initViewPager2();
        changedRightImageIcon();
        // A restored query is shown in the field; an empty one leaves the field untouched.
        if (!TextUtils.isEmpty(searchCondition)) {
            searchEditText.setText(searchCondition);
        }
        // Accepts an IME search or done action, or an Enter key-up. A null text becomes "",
        // otherwise the trimmed text is stored. The search then runs on the current page and the
        // keyboard is hidden. Returning true consumes the action, and false lets other keys pass
        // on.
        searchEditText.setOnEditorActionListener((v, actionId, event) -> {
            if ((android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH == actionId
                    || android.view.inputmethod.EditorInfo.IME_ACTION_DONE == actionId
                    || (null != event
                    && KeyEvent.ACTION_UP == event.getAction()
                    && KeyEvent.KEYCODE_ENTER == event.getKeyCode()))) {
                searchCondition = searchEditText.getText() == null ? "" : searchEditText.getText().toString().trim();
                doSearchByCurrent();
                hideKeyboard(searchEditText.getWindowToken());
                return true;
            }
            return false;
        });
        // Clearing the field resets the query to "" and searches again, so the current page
        // reloads without a filter.
        searchEditText.setClearClickeListener(view -> {
            searchCondition = "";
            doSearchByCurrent();
        });

    }

    private void changedRightImageIcon() {
        rightImageView.setVisibility(mType == TYPE_PRODUCT ? View.VISIBLE : View.GONE);
    }

    private void initTabLayout() {
        if (tabViewHelper == null) {
            tabViewHelper = TabViewHelper.getInstance(tabLayout);
        }
        // Labels come from LocalDataUtils. Selecting a tab records its index and jumps the pager
        // there without animation.
        tabViewHelper.setTabString(LocalDataUtils.getProductTabbyServiceProducts())
                .setSelectTextSize(14)
                .setTabindicatorFullWidth(true)
                .setLabelTextPadding(0)
                .setUnSelectTextSize(14)
                .setLabelSelectColor(R.color.text_label_orange)
                .setOnTabSelectChangeListener(position -> {
                    this.tabPosition = position;
                    viewpager.setCurrentItem(position, false);
                })
                .build();
        // Runs after the tab layout has been laid out. The null check covers the view being gone
        // by the time the runnable runs.
        tabLayout.post(() -> {
            if (tabLayout != null) {
                TabLayoutTools.setTabPadding(tabLayout, 5, 5);
            }
        });

    }

    private void initViewPager2() {
        viewpager.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
        // With swiping off, the pager moves only through the tab listener, so tabPosition stays
        // matched to the visible page.
        viewpager.setUserInputEnabled(false); // 禁止滑动
        // The adapter takes mType at creation; changing mType afterwards does not rebuild it.
        viewPager2Adapter = new ServiceProductVP2Adapter(this, mType);
        viewpager.setOffscreenPageLimit(ViewPager2.OFFSCREEN_PAGE_LIMIT_DEFAULT);
        viewpager.setAdapter(viewPager2Adapter);
    }


    /*根据当前条件显示的页面控制中心*/
    private void doSearchByCurrent() {
        // Only the page at tabPosition is asked to search. The shipment fragment refreshes on
        // resume when its last query differs from the shared one.
        viewPager2Adapter.doSearchCurrentFragment(tabPosition);
    }

    /*设置选中*/
    private void changedSelectedTextStatus(boolean flag) {
        // True shows the products title and marker; false shows the shipment title and marker.
        // Each call shows one marker and hides the other.
        if (flag) {
            setNormalTitle(getString(R.string.title_products_service));
            selProductView.setVisibility(View.VISIBLE);
            selShipmentView.setVisibility(View.INVISIBLE);
        } else {
            setNormalTitle(getString(R.string.label_shipment));
            selProductView.setVisibility(View.INVISIBLE);
            selShipmentView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Opens the apply screen from the title bar's right action.
     */
    protected void onRightClicked() {
        ApplyServiceProductActivity.startInstanceActivity(this);
    }

    private void toggleCoverLayout() {
        // Activation and cover visibility flip together, so the cover shows exactly while the
        // title is activated.
        titleView.setActivated(!titleView.isActivated());
        coverLayout.setVisibility(titleView.isActivated() ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // An empty query is not written; restoring then falls back to "" anyway.
        if (!TextUtils.isEmpty(searchCondition)) {
            outState.putString(SAVE_STORE_KEY_SEARCH, searchCondition);
        }
        super.onSaveInstanceState(outState);
    }

    /*event*/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onApplyEvent(ServiceProductEvent event) {
        // Acts only on a successful apply in product mode. If tab 1 is already showing, its page
        // searches again directly; otherwise the tab helper is asked to move to tab 1.
        if (event != null && event.isApplySucc() && mType == TYPE_PRODUCT) {
            if (tabPosition == 1) {
                viewPager2Adapter.doSearchCurrentFragment(1);
            } else {
                tabViewHelper.scrollToPosition(1);
            }
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registration follows window attach, and unregistration follows detach, so events arrive
        // only while the window is attached.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }


    public ServiceProductsMainActivity() {
        super();
    }

    @Override
    protected void onDestroy() {
        // A pending subscription is disposed so it cannot act after the activity is gone.
        if (searchDisposable != null && !searchDisposable.isDisposed()) {
            searchDisposable.dispose();
        }
        // Clears the shared query so a later instance does not inherit it.
        searchCondition = null;
        super.onDestroy();
    }


    public static String getSearchCondition() {
        return searchCondition == null ? "" : searchCondition;
    }

    //点击空白处关闭键盘
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only a press is checked. The focused view is passed on so a touch outside an EditText
        // can hide the keyboard, and the event is always dispatched normally afterwards.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideKeyboard(v, ev)) {
                hideKeyboard(v.getWindowToken());
                // Focus moves to the title layout so the EditText loses focus along with the
                // keyboard.
                titleLayout.setClickable(true);
                titleLayout.setFocusable(true);
                titleLayout.setFocusableInTouchMode(true);
                titleLayout.requestFocus();
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    private boolean isShouldHideKeyboard(View v, MotionEvent event) {
        // Compares the touch with the view's window bounds using strict inequalities. For example,
        // a field at left 20, top 100, 300 wide and 40 high contains 20<x<320 and 100<y<140, so a
        // touch at (50, 200) returns true. Edge touches count as outside, and views that are not
        // EditTexts always return false.
        if ((v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0],
                    top = l[1],
                    bottom = top + v.getHeight(),
                    right = left + v.getWidth();
            return !(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom);
        }
        return false;
    }

    private void hideKeyboard(IBinder token) {
        // A null token, such as from a view not attached to a window, leaves the keyboard
        // untouched.
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            if (im != null) {
                im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    /***************************************************** public method ***********************************************************/
    public static void startInstanceActivity(Context context) {
        // A null context is ignored, and nothing starts.
        if (context != null) {
            Intent intent = new Intent(context, ServiceProductsMainActivity.class);
            context.startActivity(intent);
        }
    }
}
