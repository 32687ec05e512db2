/*
 * Shows a bottom-anchored dialog that pages horizontally through groups of order products that
 * blocked a cart submission, one card per group, with dot indicators and a collapsible title. A
 * caller first runs initDialog, which inflates the layout and caches its views. It then calls one
 * of initVP2AndData, initVP2AndDataNew or initSyncDialog; each turns lists of InvalidProducts into
 * CartOrderFilterBean pages through doProductsList and hands them to initViews, which installs
 * VP2Adapter, the dots and the button listeners, before show displays the dialog. The class
 * registers itself as the ViewPager2 page callback, so swiping moves the selected dot and, when no
 * fixed title is set, swaps the title text. VP2Adapter binds each page's rows through
 * InnerInvalidaRVAdapter or InnerAddressAdapter, and the static bSync flag set by initSyncDialog
 * changes how every page label is drawn.
 */
package com.cj.order.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Paint;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cj.order.api.OrderModel;
import com.cj.order.dataCore.pojo.CartOrderFilterBean;
import com.cj.order.dataCore.pojo.OrderDetailResponse;
import com.cj.order.dataCore.pojo.ValidateCartOrderSubmitResponse.DataBean;
import com.cj.order.dataCore.pojo.ValidateCartOrderSubmitResponse.DataBean.InvalidProducts;
import com.cj.order.utils.OrderUtils;

import java.util.ArrayList;
import java.util.List;

import moudle.cj.common.NoDoubleClickViewListener;
import moudle.cj.common.R;
import moudle.cj.common.custom.divider.DividerDecoration;
import moudle.cj.common.custom.divider.GridDividerDecoration;
import moudle.cj.common.custom.view.NoNestedRecyclerView;
import moudle.cj.common.utils.CommonUtils;
import moudle.cj.common.utils.DpPxUtils;
import moudle.cj.common.utils.ImageLoader;
import moudle.cj.common.utils.MathUtils;
import moudle.cj.common.utils.WordUtils;

/**
 * Extends the page-change callback rather than a view so that initViews can register this very
 * instance on vp2 and receive onPageScrolled for dot and title updates.
 */
public class CartOrderFilterDialog extends ViewPager2.OnPageChangeCallback {

    /**
     * Static, so it is shared by every dialog instance and every VP2Adapter; initSyncDialog sets
     * it, and VP2Adapter.convert reads it to replace a page label with the exception label plus
     * its count.
     */
    public static boolean bSync;
    /**
     * Used for inflating, resource strings and dp-to-px conversion throughout, including by the
     * inner adapters' click and title logic only indirectly through the views built here.
     */
    protected Context context;
    /**
     * Created in initDialog and null before it; show and onDismissDialog check for null, but the
     * init methods that set listeners on it do not.
     */
    private Dialog dialog;

    /**
     * Holds one dot ImageView per page, rebuilt by initTabLayout and read by changeTabByPosition.
     */
    private LinearLayout llayTab;

    /**
     * Shown in place of the dot row when there is at most one page, so the layout keeps its
     * spacing.
     */
    private View spaceView;
    /**
     * Visible only while the title fits without the expand arrow; hidden whenever the arrow is
     * shown.
     */
    private View titleSpaceView;
    /**
     * Set only by initVP2AndDataNew, and it must be set before initViews because initViews copies
     * it into VP2Adapter and changeTabByPosition reads it to decide on the stock-out hint.
     */
    public boolean bNewService;

    /**
     * Only stores the context; initDialog has to be called next, since every other method
     * dereferences views it creates.
     */
    public CartOrderFilterDialog(Context context) {
        this.context = context;
    }

    /**
     * Hosts the pages; initViews gives it a VP2Adapter and registers this callback on it.
     */
    private ViewPager2 vp2;

    private TextView tvTitle;
    /**
     * Arrow that toggles the title between three lines and full length; rotated 0 degrees when
     * collapsed and 180 when expanded.
     */
    private ImageView titleMoreView;
    /**
     * Visible only when initVP2AndData is called with bNeedBuyPacking true.
     */
    private View removePackLayout;
    /**
     * Shown only by changeTabByPosition, for new-service pages carrying the failed-to-submit
     * title.
     */
    private View stockOutHint;

    /**
     * llay01 holds the single-button bar and llay02 the two-button bar; initListener shows exactly
     * one of them.
     */
    private LinearLayout llay01, llay02;
    private Button btnOk, btnPay, btnOk2;
    private View rootView;

    /**
     * Builds the Dialog with the bottom style, inflates the filter layout into it, sizes and
     * animates the window and caches every view the other methods use. It must run before any init
     * method or show, and returns this so calls can be chained.
     */
    public CartOrderFilterDialog initDialog() {
        dialog = new Dialog(context, R.style.BottomDialog);

        rootView = LayoutInflater.from(context).inflate(com.cj.order.R.layout.dialog_cart_order_filter, null);
        dialog.setContentView(rootView);

        // Anchors the window to the bottom edge and slides it in from below.
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.PopupWindowAnimationSlideFromBottom);

        WindowManager.LayoutParams layoutParams = window.getAttributes();

        // Screen height comes from the application's resources rather than the dialog context, so
        // it is the full display height.
        DisplayMetrics dm = OrderModel.getAppApplication().getResources().getDisplayMetrics();
        int windowHeight = dm.heightPixels;
        // Full width, with the height set just below to a fraction of the screen.
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        // The height is 80% of the screen, so 2400 px gives 1920 px.
        layoutParams.height = (int) (windowHeight * 0.8);
        // getAttributes returns the window's own parameter object, so the width and height edits
        // above already apply to it; this call tells the dialog those attributes changed.
        dialog.onWindowAttributesChanged(layoutParams);

        // Every lookup below expects the id to exist in dialog_cart_order_filter; a missing id
        // leaves the field null and the later calls on it throw.
        llayTab = rootView.findViewById(com.cj.order.R.id.llay_tab);

        spaceView = rootView.findViewById(com.cj.order.R.id.spaceView);
        titleSpaceView = rootView.findViewById(com.cj.order.R.id.titleSpaceView);
        titleMoreView = rootView.findViewById(com.cj.order.R.id.titleMoreView);
        removePackLayout = rootView.findViewById(com.cj.order.R.id.removePackLayout);
        stockOutHint = rootView.findViewById(com.cj.order.R.id.stockOutHint);

        vp2 = rootView.findViewById(com.cj.order.R.id.vp2);
        tvTitle = rootView.findViewById(com.cj.order.R.id.tv_title);

        llay01 = rootView.findViewById(com.cj.order.R.id.llay_01);
        llay02 = rootView.findViewById(com.cj.order.R.id.llay_02);
        btnOk = rootView.findViewById(com.cj.order.R.id.btn_ok);
        btnOk2 = rootView.findViewById(com.cj.order.R.id.btn_ok2);
        btnPay = rootView.findViewById(com.cj.order.R.id.btn_pay);
        return this;
    }

    /**
     * Turns one list of InvalidProducts groups into a single page bean, or null when
     * CommonUtils.listIsEmpty reports the list empty. In header mode each group becomes one
     * ProductInfo that carries the whole group as its parent, which InnerAddressAdapter needs;
     * otherwise every product of every group is flattened into the list, stamped with its group's
     * order code.
     */
    private CartOrderFilterBean doProductsList(List<InvalidProducts> beanList, int type, boolean bHeader, String title) {
        if (CommonUtils.listIsEmpty(beanList)) return null;
        CartOrderFilterBean cartOrderFilterBean = new CartOrderFilterBean();
        List<DataBean.ProductInfo> productInfoList = new ArrayList<>();
        for (InvalidProducts products : beanList) {
            // Null groups are skipped here and in the type 908 count, but beanList.size() below
            // still counts them for every other type.
            if (products == null) continue;
            if (bHeader) {
                DataBean.ProductInfo productInfo = new DataBean.ProductInfo();
                productInfo.setOrderCode(products.getOrderCode());
                productInfo.setParents(products);
                productInfoList.add(productInfo);
            } else {
                // The caller's ProductInfo objects are modified in place, so the order code and
                // tip written here stay on them after the dialog closes.
                for (DataBean.ProductInfo productInfo : products.getInvalidProducts()) {
                    productInfo.setOrderCode(products.getOrderCode());
                    // Only type 14 pages carry the group's simple tip onto each product, and only
                    // when the tip is non-empty.
                    if (type == 14 && !TextUtils.isEmpty(products.getSimpleTip())) {
                        productInfo.setSimpleTip(products.getSimpleTip());
                    }
                    productInfoList.add(productInfo);
                }
            }
        }
        cartOrderFilterBean.setSectionCount(beanList.size());
        // Type 908 counts products, every other type counts groups; for groups holding 2 and 3
        // products, a 908 page gets 5 while an 853 page gets 2.
        if (type == 908) {//无效商品
            int tmpSize = 0;
            for (InvalidProducts products : beanList) {
                if (products == null) continue;
                tmpSize += products.getInvalidProducts().size();
            }
            cartOrderFilterBean.setSectionCount(tmpSize);
        } else {//非 无效商品
            cartOrderFilterBean.setSectionCount(beanList.size());
            // Types 12 and 14 take the invalidation text from the first group only; VP2Adapter
            // shows it in place of the page's default label.
            if (type == 12) cartOrderFilterBean.setInvalidationInfo(beanList.get(0).getInvalidationInfo());//BR超标
            if (type == 14) cartOrderFilterBean.setInvalidationInfo(beanList.get(0).getInvalidationInfo());
        }

        cartOrderFilterBean.setDataBeans(productInfoList);
        cartOrderFilterBean.setType(type);
        cartOrderFilterBean.setTitle(title);

        return cartOrderFilterBean;
    }

    /**
     * Builds the older set of pages in a fixed swipe order: 908, 853, one type 14 page per
     * intercept reason code found in bean18 plus bean975, then 18, 125, 98, 112 and 11. Title
     * indexes 0 to 6 of titleList map to those typed pages, with a missing or empty entry giving
     * an empty title. bean18 must not be null because it is iterated and added directly.
     */
    public CartOrderFilterDialog initVP2AndData(List<InvalidProducts> bean908,
                                                List<InvalidProducts> bean853,
                                                List<InvalidProducts> bean18,
                                                List<InvalidProducts> bean125,
                                                List<InvalidProducts> bean98,
                                                List<InvalidProducts> bean112,
                                                List<InvalidProducts> bean11,
                                                List<InvalidProducts> bean975,
                                                boolean bOneBtn, int tab,
                                                List<String> titleList,
                                                boolean bNeedBuyPacking) {

        List<CartOrderFilterBean> cartOrderFilterBeans = new ArrayList<>();
        // Each title lookup guards a null list, a short list and an empty string; a list of 2
        // titles, for example, gives the 908 and 853 pages their titles and the rest an empty one.
        CartOrderFilterBean bean1908 = doProductsList(bean908, 908, false, titleList != null && titleList.size() > 0 && !TextUtils.isEmpty(titleList.get(0)) ? titleList.get(0) : "");
        CartOrderFilterBean bean2853 = doProductsList(bean853, 853, false, titleList != null && titleList.size() > 1 && !TextUtils.isEmpty(titleList.get(1)) ? titleList.get(1) : "");
        final List<InvalidProducts> needList = new ArrayList<>();
        // Only entries with reason code 0 that are not BR/CIF exceeded go to the type 18 page;
        // positive codes become their own pages below.
        for (InvalidProducts invalidProducts : bean18) {
            if (invalidProducts == null || invalidProducts.isBrCifExceed() || !(invalidProducts.getInterceptReasonCode() == 0)) continue;
            needList.add(invalidProducts);
        }

        // The reason-code pages are built from bean18 and bean975 together, so entries of both
        // lists sharing a code land on the same page.
        List<InvalidProducts> allBeList = new ArrayList<>();
        allBeList.addAll(bean18);
        if(!CommonUtils.listIsEmpty(bean975)) {
            allBeList.addAll(bean975);
        }

        List<List<InvalidProducts>> abList = new ArrayList<>();

        if (!CommonUtils.listIsEmpty(allBeList)) {
            // getNewAllList returns null when no positive code qualifies, which leaves abList null
            // for the listIsEmpty check before the loop.
            abList = getNewAllList(allBeList);
        }
        CartOrderFilterBean bean3018 = doProductsList(needList, 18, true, titleList != null && titleList.size() > 2 && !TextUtils.isEmpty(titleList.get(2)) ? titleList.get(2) : "");
        CartOrderFilterBean bean4125 = doProductsList(bean125, 125, false, titleList != null && titleList.size() > 3 && !TextUtils.isEmpty(titleList.get(3)) ? titleList.get(3) : "");
        CartOrderFilterBean bean598 = doProductsList(bean98, 98, true, titleList != null && titleList.size() > 4 && !TextUtils.isEmpty(titleList.get(4)) ? titleList.get(4) : "");
        CartOrderFilterBean bean612 = doProductsList(bean112, 112, false, titleList != null && titleList.size() > 5 && !TextUtils.isEmpty(titleList.get(5)) ? titleList.get(5) : "");
        CartOrderFilterBean bean711 = doProductsList(bean11, 11, false, titleList != null && titleList.size() > 6 && !TextUtils.isEmpty(titleList.get(6)) ? titleList.get(6) : "");

        // The order of these adds is the swipe order and the dot order, and the index
        // changeTabByPosition uses to fetch each page's title.
        if (bean1908 != null) cartOrderFilterBeans.add(bean1908);
        if (bean2853 != null) {
            // With packaging to remove, the 853 page's title is replaced by a fixed English
            // sentence whatever titleList held.
            if(bNeedBuyPacking)bean2853.setTitle("Sorry, the packaging is currently unavailable. The possible reasons are:");
            cartOrderFilterBeans.add(bean2853);
        }
        if(!CommonUtils.listIsEmpty(abList)) {
            for (List<InvalidProducts> invalidProductsList : abList) {
                if(CommonUtils.listIsEmpty(invalidProductsList)) continue;
                // Every reason-code group gets the same failed-to-submit title, and type 14 makes
                // doProductsList copy each group's simple tip and the first group's invalidation
                // text.
                CartOrderFilterBean cartOrderFilterBean = doProductsList(invalidProductsList, 14, false, context.getString(com.cj.order.R.string.text_you_have_failed_to_submit_orders));
                if (cartOrderFilterBean != null) {
                    cartOrderFilterBeans.add(cartOrderFilterBean);
                }
            }
        }
        if (bean3018 != null) cartOrderFilterBeans.add(bean3018);
        if (bean4125 != null) cartOrderFilterBeans.add(bean4125);
        if (bean598 != null) cartOrderFilterBeans.add(bean598);
        if (bean612 != null) cartOrderFilterBeans.add(bean612);
        if (bean711 != null) cartOrderFilterBeans.add(bean711);

        // initViews only attaches listeners, so the button texts set afterwards are what the user
        // sees.
        initViews(cartOrderFilterBeans, bOneBtn, tab);
        removePackLayout.setVisibility(bNeedBuyPacking ? View.VISIBLE : View.GONE);
        // The packaging case relabels the two buttons as remove-packaging and cancel; otherwise
        // they read pay-and-continue and close.
        if(bNeedBuyPacking){
            btnPay.setText(context.getString(com.cj.order.R.string.order_label_remove_the_packaging));
            btnOk2.setText(context.getString(R.string.label_cancel));
        }else {
            btnPay.setText(context.getString(com.cj.order.R.string.label_pay_and_continue));
            btnOk2.setText(context.getString(R.string.label_close_as));
        }

        // When a type 11 page exists the pay button becomes a confirm button; this check runs
        // last, so it overrides both labels chosen above.
        if(bean711!=null){
            btnPay.setText(context.getString(R.string.label_confirm));
            // The button's existing params object is edited in place to raise its layout weight to
            // 2.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) btnPay.getLayoutParams();
            layoutParams.weight = 2;
        }

        return this;
    }

    /**
     * Newer variant of initVP2AndData. It splits ok18 into BR/CIF exceeded entries, which form a
     * type 12 page, and reason-code-0 entries, which form the type 18 page, and adds 853 from
     * ok66853 and 13 pages at the end, with 12 last. Title indexes 7 and 8 cover the extra pages,
     * and index 8 feeds both the 13 and 12 pages. It marks the dialog as new-service before
     * building the views.
     */
    public CartOrderFilterDialog initVP2AndDataNew(List<InvalidProducts> ok908,
                                                   List<InvalidProducts> ok853,
                                                   List<InvalidProducts> ok18,
                                                   List<InvalidProducts> ok125,
                                                   List<InvalidProducts> ok98,
                                                   List<InvalidProducts> ok112,
                                                   List<InvalidProducts> ok11,
                                                   List<InvalidProducts> ok66853,
                                                   List<InvalidProducts> ok13,
                                                   List<InvalidProducts> ok975,
                                                   boolean bOneBtn,
                                                   int tab, List<String> titleList) {
        // A single-entry titleList becomes the fixed title for every page, which also stops
        // changeTabByPosition from swapping titles; that entry is still used as the 908 page title
        // too.
        if(titleList.size() ==1) {
            singleTitle = titleList.get(0);
        }
        // A null ok975 is swapped for an empty list so the addAll below does not throw; ok18 gets
        // no such guard.
        if (ok975 == null) ok975 = new ArrayList<>();
        List<CartOrderFilterBean> cartOrderFilterBeans = new ArrayList<>();
        CartOrderFilterBean bean1908 = doProductsList(ok908, 908, false, titleList != null && titleList.size() > 0 && !TextUtils.isEmpty(titleList.get(0)) ? titleList.get(0) : "");
        CartOrderFilterBean bean2853 = doProductsList(ok853, 853, false, titleList != null && titleList.size() > 1 && !TextUtils.isEmpty(titleList.get(1)) ? titleList.get(1) : "");

        List<InvalidProducts> needList = new ArrayList<>();
        List<InvalidProducts> brCifExceedList = new ArrayList<>();
        // Exceeded entries go to the type 12 list whatever their code; non-exceeded entries with
        // code 0 go to the address list; any other entry is left for the reason-code pages built
        // from allBeList.
        for (InvalidProducts products : ok18) {
            if (products != null && products.isBrCifExceed()) {
                brCifExceedList.add(products);
            } else if (products != null && !products.isBrCifExceed() && (products.getInterceptReasonCode() == 0)) {
                needList.add(products);
            }
        }
        List<InvalidProducts> allBeList = new ArrayList<>();
        allBeList.addAll(ok18);
        allBeList.addAll(ok975);

        List<List<InvalidProducts>> abList = new ArrayList<>();

        if (!CommonUtils.listIsEmpty(allBeList)) {
            abList = getNewAllList(allBeList);
        }
        CartOrderFilterBean bean18 = doProductsList(needList, 18, true, titleList != null && titleList.size() > 2 && !TextUtils.isEmpty(titleList.get(2)) ? titleList.get(2) : "");
        // Both this page and the type 13 page below read their title from index 8.
        CartOrderFilterBean bean12 = doProductsList(brCifExceedList, 12, false, titleList != null && titleList.size() > 8 && !TextUtils.isEmpty(titleList.get(8)) ? titleList.get(8) : "");
        CartOrderFilterBean bean125 = doProductsList(ok125, 125, false, titleList != null && titleList.size() > 3 && !TextUtils.isEmpty(titleList.get(3)) ? titleList.get(3) : "");
        CartOrderFilterBean bean98 = doProductsList(ok98, 98, true, titleList != null && titleList.size() > 4 && !TextUtils.isEmpty(titleList.get(4)) ? titleList.get(4) : "");
        CartOrderFilterBean bean112 = doProductsList(ok112, 112, false, titleList != null && titleList.size() > 5 && !TextUtils.isEmpty(titleList.get(5)) ? titleList.get(5) : "");
        CartOrderFilterBean bean713 = doProductsList(ok11, 11, false, titleList != null && titleList.size() > 6 && !TextUtils.isEmpty(titleList.get(6)) ? titleList.get(6) : "");
        CartOrderFilterBean bean853 = doProductsList(ok66853, 853, false, titleList != null && titleList.size() > 7 && !TextUtils.isEmpty(titleList.get(7)) ? titleList.get(7) : "");
        CartOrderFilterBean bean13 = doProductsList(ok13, 13, false, titleList != null && titleList.size() > 8 && !TextUtils.isEmpty(titleList.get(8)) ? titleList.get(8) : "");

        if (bean1908 != null) cartOrderFilterBeans.add(bean1908);
        if (bean2853 != null) cartOrderFilterBeans.add(bean2853);
        if (!CommonUtils.listIsEmpty(abList)) {
            for (List<InvalidProducts> invalidProductsList : abList) {
                if (CommonUtils.listIsEmpty(invalidProductsList)) continue;
                CartOrderFilterBean cartOrderFilterBean = doProductsList(invalidProductsList, 14, false, context.getString(com.cj.order.R.string.text_you_have_failed_to_submit_orders));
                if (cartOrderFilterBean != null) {
                    cartOrderFilterBeans.add(cartOrderFilterBean);
                }
            }
        }
        if (bean18 != null) cartOrderFilterBeans.add(bean18);
        if (bean125 != null) cartOrderFilterBeans.add(bean125);
        if (bean98 != null) cartOrderFilterBeans.add(bean98);
        if (bean112 != null) cartOrderFilterBeans.add(bean112);
        if (bean713 != null) cartOrderFilterBeans.add(bean713);
        if (bean853 != null) cartOrderFilterBeans.add(bean853);
        if (bean13 != null) cartOrderFilterBeans.add(bean13);
        if (bean12 != null) cartOrderFilterBeans.add(bean12);

        // Must come before initViews, which copies the flag into the new VP2Adapter.
        bNewService = true;
        initViews(cartOrderFilterBeans, bOneBtn, tab);
        // This path always labels the pay button with the fixed English word rather than a string
        // resource.
        btnPay.setText("Proceed");
        btnOk2.setText(context.getString(R.string.label_close_as));

        return this;
    }

    /**
     * Groups entries by intercept reason code. The first pass collects each distinct positive
     * code, in first-seen order, from entries that are not BR/CIF exceeded; the second pass
     * gathers for each code every non-null entry with that code, exceeded or not. For codes 2, 0,
     * 5, 2 on entries a to d, the result is [a, d] then [c]; with no qualifying code it returns
     * null rather than an empty list.
     */
    private List<List<InvalidProducts>> getNewAllList(List<InvalidProducts> ok18) {
        List<Integer> newList = new ArrayList<>();
        for (InvalidProducts products : ok18) {
            if (products != null && !newList.contains(products.getInterceptReasonCode()) && (products.getInterceptReasonCode() > 0) && !products.isBrCifExceed()) {
                newList.add(products.getInterceptReasonCode());
            }
        }

        if (newList.size() > 0) {
            List<List<InvalidProducts>> abList = new ArrayList<>(newList.size());

            for (Integer code : newList) {
                List<InvalidProducts> invalidProductsList = new ArrayList<>();
                for (InvalidProducts products : ok18) {
                    if (products != null && products.getInterceptReasonCode() == code) {
                        invalidProductsList.add(products);
                    }
                }
                if (!CommonUtils.listIsEmpty(invalidProductsList)) {
                    abList.add(invalidProductsList);
                }
            }

            return abList;
        }

        return null;
    }


    /**
     * Builds one page per non-empty inner list, using the first entry's exception label code to
     * pick the page type and its exception label for the page heading. The given title becomes the
     * fixed title for all pages. If no page is built, initViews is skipped, so no adapter, dots or
     * button listeners are installed, yet the texts and bSync are still set.
     */
    public CartOrderFilterDialog initSyncDialog(List<List<InvalidProducts>> abList, boolean bOneBtn, String title) {
        singleTitle = title;
        List<CartOrderFilterBean> cbList = new ArrayList<>();
        for (List<InvalidProducts> abNode : abList) {
            if (CommonUtils.listIsEmpty(abNode)) continue;
            // getErrorType maps code 3 or 11 to type 18, code 1 to 908 and anything else to 853;
            // only type 18 pages use header mode, one row per group.
            int type = getErrorType(abNode.get(0).getExceptionLabelCode());
            boolean bHde = true;
            if (getErrorType(abNode.get(0).getExceptionLabelCode()) == 18) {
                bHde = true;
            } else {
                bHde = false;
            }
            CartOrderFilterBean cartOrderFilterBean = doProductsList(abNode, type, bHde, "");
            if (cartOrderFilterBean != null) {
                cartOrderFilterBean.setExceptionLabel(abNode.get(0).getExceptionLabel());
                cbList.add(cartOrderFilterBean);
            }
        }

        if (!CommonUtils.listIsEmpty(cbList)) {
            initViews(cbList, bOneBtn, 0);
        }
        btnPay.setText("Proceed");
        btnOk2.setText(context.getString(R.string.label_close_as));
        // Set after initViews, but pages bind only when the pager lays out after show, so
        // VP2Adapter already sees the flag on the first bind.
        bSync = true;
        return this;
    }

    /**
     * True while the title is collapsed to three lines and false while expanded; both the
     * fixed-title path and updateQueDescription flip this one field.
     */
    private boolean bUnFoldTitle = false;
    /**
     * When non-empty it is shown for every page and changeTabByPosition leaves the title alone; it
     * is set by initVP2AndDataNew with one title and by initSyncDialog.
     */
    private String singleTitle;
    /**
     * Installs the pages and everything that depends on them: adapter, spacing, page callback,
     * dots, buttons and, if set, the fixed title. The page list must already be in swipe order,
     * since dots and titles are matched to pages by index.
     */
    private void initViews(List<CartOrderFilterBean> cartOrderFilterBeans, boolean bOneBtn, int tab) {
        vp2.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);

        // The flag goes in before setNewData so the first bind already uses the new-service label.
        VP2Adapter vp2Adapter = new VP2Adapter(new ArrayList<>());
        vp2Adapter.setbNew(bNewService);
        vp2Adapter.setNewData(cartOrderFilterBeans);
        // Adds a 10dp transparent gap between pages only, not before the first or after the last.
        DividerDecoration dividerDecoration = DividerDecoration.newHorizontalDividerWithMargin(context, 0, R.drawable.divider_transparent_width_x10dp);
        dividerDecoration.setDrawFirst(false);
        dividerDecoration.setDrawLast(false);
        vp2.addItemDecoration(dividerDecoration);
        // ViewPager2's first child is its inner RecyclerView; 38dp side padding with clipToPadding
        // off lets the neighbouring cards show at both edges.
        View firstChild = vp2.getChildAt(0);
        if (firstChild instanceof RecyclerView) {
            RecyclerView recyclerView = (RecyclerView) firstChild;
            recyclerView.setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);
            recyclerView.setPadding(DpPxUtils.dip2px(context, 38), 0, DpPxUtils.dip2px(context, 38), 0);
            recyclerView.setClipToPadding(false);
        }
        vp2.setOffscreenPageLimit(ViewPager2.OFFSCREEN_PAGE_LIMIT_DEFAULT);
        vp2.setAdapter(vp2Adapter);
        vp2.setUserInputEnabled(true);
        // This registration is what makes onPageScrolled run; the dismiss handlers unregister it
        // so the pager stops calling back into this object.
        vp2.registerOnPageChangeCallback(this);
        // A Dialog keeps one dismiss listener, so this one is replaced by the listener
        // initListener sets just below, which unregisters the same way and also calls onDismiss.
        dialog.setOnDismissListener(dialog -> {
            if (vp2 != null) {
                vp2.unregisterOnPageChangeCallback(this);
            }
        });

        initTabLayout(cartOrderFilterBeans);
        initListener(bOneBtn);

        // Fixed-title mode starts collapsed to three lines. The arrow is shown only for titles of
        // 70 or more characters, so a 120-character title gets the arrow while a 40-character one
        // does not; the check counts characters, not measured lines.
        if (!TextUtils.isEmpty(singleTitle)) {
            tvTitle.setMaxLines(3);
            tvTitle.setText(singleTitle);
            titleSpaceView.setVisibility(View.GONE);
            titleMoreView.setVisibility(View.VISIBLE);
            titleMoreView.setRotation(0);

            if(singleTitle.length()<70){
                titleMoreView.setVisibility(View.GONE);
            }
            bUnFoldTitle = true;
            // Each tap flips the state: collapsed gives three lines and 0 degrees, expanded gives
            // unlimited lines and 180 degrees.
            titleMoreView.setOnClickListener(v -> {
                bUnFoldTitle = !bUnFoldTitle;
                if (bUnFoldTitle) {
                    tvTitle.setMaxLines(3);
                    tvTitle.setText(singleTitle);
                    titleMoreView.setRotation(0);
                } else {
                    tvTitle.setText(singleTitle);
                    tvTitle.setMaxLines(Integer.MAX_VALUE);
                    titleMoreView.setRotation(180);
                }
            });
        }
    }

    /**
     * Replaces the dismiss listener and wires either the one-button or the two-button bar
     * depending on bOneBtn; buttons of the hidden bar get no listener here.
     */
    private void initListener(boolean bOneBtn) {
        dialog.setOnDismissListener(dialog1 -> {
            if (vp2 != null) {
                vp2.unregisterOnPageChangeCallback(this);
            }
            if (clickListener != null) {
                clickListener.onDismiss();
            }
        });

        if (bOneBtn) {
            llay01.setVisibility(View.VISIBLE);
            llay02.setVisibility(View.GONE);
            // The callback runs before dismissing, so onOkClick comes before onDismiss.
            btnOk.setOnClickListener(view1 -> {
                if (clickListener != null) {
                    clickListener.onOkClick();
                }
                dialog.dismiss();
            });
        } else {
            llay01.setVisibility(View.GONE);
            llay02.setVisibility(View.VISIBLE);
            // Same order as the OK button: onOk2Click fires, then the dismiss triggers onDismiss.
            btnOk2.setOnClickListener(v -> {
                if (clickListener != null) {
                    clickListener.onOk2Click();
                }
                dialog.dismiss();
            });
            // Unlike the other buttons, this one dismisses only when a listener is set; with no
            // listener the tap does nothing.
            btnPay.setOnClickListener(v -> {
                if (clickListener != null) {
                    clickListener.onPayClick();
                    dialog.dismiss();
                }
            });
        }
    }

    /**
     * Rebuilds the dot row: nothing but a spacer for zero or one page, otherwise one 8dp dot per
     * page with 5dp side margins and the first dot selected, so the selected state of the drawable
     * shows the current page.
     */
    private void initTabLayout(List<CartOrderFilterBean> cartOrderFilterBeans) {
        llayTab.removeAllViews();
        if (cartOrderFilterBeans == null || cartOrderFilterBeans.size() <= 1) {
            llayTab.setVisibility(View.GONE);
            spaceView.setVisibility(View.VISIBLE);
            return;
        }
        llayTab.setVisibility(View.VISIBLE);
        spaceView.setVisibility(View.GONE);
        for (int i = 0; i < cartOrderFilterBeans.size(); i++) {
            ImageView imageView = new ImageView(context);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DpPxUtils.dip2px(context, 8), DpPxUtils.dip2px(context, 8));
            layoutParams.leftMargin = DpPxUtils.dip2px(context, 5);
            layoutParams.rightMargin = DpPxUtils.dip2px(context, 5);
            imageView.setLayoutParams(layoutParams);
            imageView.setImageResource(com.cj.order.R.drawable.bg_circle_gray_to_orange);
            imageView.setSelected(i == 0 ? true : false);
            llayTab.addView(imageView);
        }
    }

    /**
     * Selects the dot at tag and, when no fixed title is set, shows that page's title through
     * updateQueDescription. A tag past the last dot returns before any change, so with 3 dots a
     * tag of 3 leaves dots and title untouched; with no dots the loop is skipped and only the
     * title is updated.
     */
    private void changeTabByPosition(int tag) {
        for (int i = 0; i < llayTab.getChildCount(); i++) {
            if (tag > llayTab.getChildCount() - 1) {
                return;
            }
            View view = llayTab.getChildAt(i);
            view.setSelected(i == tag ? true : false);
            view.invalidate();
        }

        // Per-page titles apply only without a fixed title; pages whose title is empty keep the
        // previous title on screen.
        if (TextUtils.isEmpty(singleTitle)) {
            if (vp2.getAdapter() instanceof VP2Adapter) {
                VP2Adapter vp2Adapter = (VP2Adapter) vp2.getAdapter();
                if (vp2Adapter.getItem(tag) != null && !TextUtils.isEmpty(vp2Adapter.getItem(tag).getTitle())) {
                    tvTitle.setText(vp2Adapter.getItem(tag).getTitle());

                    // The stock-out hint appears only on new-service pages whose title equals this
                    // exact English sentence and whose type is not 12, 13 or 14, so the
                    // reason-code pages of type 14 never show it.
                    if (bNewService && (TextUtils.equals("You have failed to submit orders due to the following reasons:", vp2Adapter.getItem(tag).getTitle())
                    && !(vp2Adapter.getItem(tag).getItemType() == 13 || vp2Adapter.getItem(tag).getItemType() == 12 || vp2Adapter.getItem(tag).getItemType() == 14))) {
                        stockOutHint.setVisibility(View.VISIBLE);
                    } else {
                        stockOutHint.setVisibility(View.GONE);
                    }
                    // The raw title set above is replaced after layout by the HTML-stripped text,
                    // measured so the arrow is offered only when it really wraps past three lines.
                    updateQueDescription(WordUtils.extractAllWordFromHtml(vp2Adapter.getItem(tag).getTitle()), tvTitle, titleMoreView);
                }
            }
        }

    }

    /**
     * Posts the work so the TextView has its laid-out width, then measures the content with a
     * StaticLayout using the view's own paint and width. More than three lines collapses the text
     * to three with the arrow at 0 degrees; otherwise the full text shows, the arrow hides and the
     * spacer returns. Each call installs a new arrow listener bound to this content.
     */
    private void updateQueDescription(String content, TextView textView, ImageView moreView) {
        textView.post(() -> {
            StaticLayout layout = new StaticLayout(content, textView.getPaint(), textView.getWidth(),
                    Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, true);
            int lineCount = layout.getLineCount();
            if (lineCount > 3) {
                titleSpaceView.setVisibility(View.GONE);
                textView.setMaxLines(3);
                textView.setText(content);
                moreView.setVisibility(View.VISIBLE);
                moreView.setRotation(0);
                bUnFoldTitle = true;
                moreView.setOnClickListener(v -> {
                    bUnFoldTitle = !bUnFoldTitle;
                    if (bUnFoldTitle) {
                        textView.setMaxLines(3);
                        textView.setText(content);
                        moreView.setRotation(0);
                    } else {
                        textView.setText(content);
                        textView.setMaxLines(Integer.MAX_VALUE);
                        moreView.setRotation(180);
                    }
                });
            } else {
                textView.setText(content);
                textView.setMaxLines(Integer.MAX_VALUE);
                moreView.setVisibility(View.GONE);
                titleSpaceView.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Runs repeatedly while a page is dragged; past the halfway point the next page counts as
     * current, so position 1 at offset 0.7 selects dot 2 and at offset 0.3 selects dot 1.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        super.onPageScrolled(position, positionOffset, positionOffsetPixels);
        if (positionOffset > 0.5) {
            changeTabByPosition(position + 1);
        } else {
            changeTabByPosition(position);
        }
    }

    /**
     * Does nothing if initDialog has not run.
     */
    public void show() {
        if (dialog != null) {
            dialog.show();
        }
    }

    /**
     * Optional; every callback site checks it for null before calling.
     */
    private OnDialogClickLisener clickListener;

    public CartOrderFilterDialog setClickListener(OnDialogClickLisener clickListener) {
        this.clickListener = clickListener;
        return this;
    }

    /**
     * Every method has an empty default, so a caller overrides only the events it needs.
     */
    public interface OnDialogClickLisener {
        default void onDismiss() {
        }

        default void onOkClick() {
        }

        default void onPayClick() {
        }

        default void onOk2Click() {
        }
    }

    /**
     * Binds one page card per CartOrderFilterBean: types 18 and 98 use the address layout and
     * inner address rows, the rest use the invalid-product layout with product rows. Each bind
     * sets a white rounded background, shows the count, chooses a label by type and, in sync mode,
     * replaces that label with the exception label and count.
     */
    public static class VP2Adapter extends BaseMultiItemQuickAdapter<CartOrderFilterBean, BaseViewHolder> {

        /**
         * Switches the 853 label from the insufficient-inventory string to the out-of-stock
         * string.
         */
        private boolean bNew;

        public void setbNew(boolean bNew) {
            this.bNew = bNew;
        }

        public VP2Adapter(List<CartOrderFilterBean> data) {
            super(data);
            addItemType(908, com.cj.order.R.layout.dialog_vp2_item_cart_filter_invaid);
            addItemType(853, com.cj.order.R.layout.dialog_vp2_item_cart_filter_invaid);
            addItemType(18, com.cj.order.R.layout.dialog_vp2_item_cart_filter_address);//缺少配送信息
            addItemType(125, com.cj.order.R.layout.dialog_vp2_item_cart_filter_invaid);
            addItemType(98, com.cj.order.R.layout.dialog_vp2_item_cart_filter_address);
            addItemType(112, com.cj.order.R.layout.dialog_vp2_item_cart_filter_invaid);//订单异常
            addItemType(11, com.cj.order.R.layout.dialog_vp2_item_cart_filter_invaid);//价格修复
            addItemType(13, com.cj.order.R.layout.dialog_vp2_item_cart_filter_invaid);
            addItemType(12, com.cj.order.R.layout.dialog_vp2_item_cart_filter_invaid);//BR超标
            addItemType(14, com.cj.order.R.layout.dialog_vp2_item_cart_filter_invaid);
        }

        @Override
        protected void convert(BaseViewHolder helper, CartOrderFilterBean item) {
            if (item == null) return;
            helper.getView(com.cj.order.R.id.contentLayout).setBackground(mContext.getDrawable(R.drawable.bg_rectangle_solid_white_storke_grey_corners_x10));
            // In this adapter library setGone with true shows the view, so the count is visible
            // unless the sync branch below hides it.
            helper.setGone(com.cj.order.R.id.tv_title_num, true);
            switch (helper.getItemViewType()) {
                case 18:
                case 98:
                    helper.setText(com.cj.order.R.id.tv_title_label, helper.getItemViewType() == 18 ? mContext.getString(com.cj.order.R.string.label_incomplete_shipping_info) : mContext.getString(com.cj.order.R.string.label_data_abnormal));
                    helper.setText(com.cj.order.R.id.tv_title_num, String.valueOf(item.getSectionCount()));
                    RecyclerView innerRv = helper.getView(com.cj.order.R.id.rv_inner);
                    DividerDecoration dividerDecoration = DividerDecoration.newVerticalDivider(mContext, R.drawable.divider_transparent_x10dp);
                    dividerDecoration.setDrawLast(true);
                    dividerDecoration.setDrawFirst(true);
                    if (innerRv.getItemDecorationCount() <= 0) {
                        innerRv.addItemDecoration(dividerDecoration);
                    }
                    // A fresh inner adapter is bound on every bind, while the divider is added
                    // only once because recycled views keep their decorations.
                    InnerAddressAdapter innerAddressAdapter = new InnerAddressAdapter(item.getSectionList());
                    innerAddressAdapter.bindToRecyclerView(innerRv);
                    break;
                case 13:
                case 14:
                case 853:
                case 112:
                case 12:
                case 11:
                case 125:
                    helper.setGone(com.cj.order.R.id.priceTitle, false);
                    String sQ = mContext.getString(com.cj.order.R.string.order_label_insufficient_inventory);
                    if(bNew){
                        sQ = mContext.getString(com.cj.order.R.string.label_out_of_stock);
                    }
                    // Labels are applied in order and the last write wins: 853 gets the stock
                    // label and every other type first gets the duplicate-orders label; 112, 11
                    // and 13 then overwrite it, and any invalidation text overwrites all of those.
                    // A type 12 page with invalidation text "Order COGS" ends up reading "Order
                    // COGS exceeding threshold:".
                    helper.setText(com.cj.order.R.id.tv_title_label, helper.getItemViewType() == 853 ? sQ : mContext.getString(com.cj.order.R.string.label_duplicate_orders));
                    helper.setText(com.cj.order.R.id.tv_title_num, String.valueOf(item.getSectionCount()));
                    if (helper.getItemViewType() == 112) {
                        helper.setText(com.cj.order.R.id.tv_title_label, mContext.getString(com.cj.order.R.string.order_label_abnormal_order));
                    }
                    // Type 11 also hides the price heading that every other type in this group
                    // shows.
                    if (helper.getItemViewType() == 11) {
                        helper.setText(com.cj.order.R.id.tv_title_label, mContext.getString(com.cj.order.R.string.order_label_price_has_been_restored));
                        helper.setGone(com.cj.order.R.id.priceTitle, true);
                    }

                    if (helper.getItemViewType() == 13) {
                        helper.setText(com.cj.order.R.id.tv_title_label, mContext.getString(com.cj.order.R.string.label_abnormal_));
                    }
                    RecyclerView rv = helper.getView(com.cj.order.R.id.rv_inner);
                    // Only type 13 pages pass bAbnormal, which adds the chat link in each order
                    // header.
                    InnerInvalidaRVAdapter invalidaRVAdapter = new InnerInvalidaRVAdapter(item.getSectionList(), false, item.getItemType() == 13);
                    DividerDecoration dividerDecoration2 = DividerDecoration.newVerticalDivider(mContext, R.drawable.divider_transparent_x10dp);
                    dividerDecoration2.setDrawLast(true);
                    dividerDecoration2.setDrawFirst(true);
                    if (rv.getItemDecorationCount() <= 0) {
                        rv.addItemDecoration(dividerDecoration2);
                    }
                    invalidaRVAdapter.bindToRecyclerView(rv);

                    if (!TextUtils.isEmpty(item.getInvalidationInfo())) {
                        helper.setText(com.cj.order.R.id.tv_title_label, item.getInvalidationInfo());
                    }
                    if (!TextUtils.isEmpty(item.getInvalidationInfo()) && TextUtils.equals("Order COGS", item.getInvalidationInfo())) {
                        helper.setText(com.cj.order.R.id.tv_title_label, "Order COGS exceeding threshold:");
                    }
                    break;
                case 908:
                    helper.setGone(com.cj.order.R.id.priceTitle, false);
                    // Uses the singular label when the product count is 1 and the plural one
                    // otherwise; passing bInvalid makes its rows show weight, the mask and
                    // btn_null instead of a price.
                    helper.setText(com.cj.order.R.id.tv_title_label, mContext.getString(item.getSectionCount() == 1 ? com.cj.order.R.string.order_label_invalid_product : com.cj.order.R.string.label_invalid_products))
                            .setText(com.cj.order.R.id.tv_title_num, String.valueOf(item.getSectionCount()));

                    RecyclerView innerRv1 = helper.getView(com.cj.order.R.id.rv_inner);
                    InnerInvalidaRVAdapter invalidaRVAdapter1 = new InnerInvalidaRVAdapter(item.getSectionList(), true, item.getItemType() == 13);
                    DividerDecoration dividerDecoration1 = DividerDecoration.newVerticalDivider(mContext, R.drawable.divider_transparent_x10dp);
                    dividerDecoration1.setDrawLast(true);
                    dividerDecoration1.setDrawFirst(true);
                    if (innerRv1.getItemDecorationCount() <= 0) {
                        innerRv1.addItemDecoration(dividerDecoration1);
                    }
                    invalidaRVAdapter1.bindToRecyclerView(innerRv1);
                    break;
                default:
            }
            // In sync mode the count moves into the label itself: a label "Out of stock" with 3
            // items shows "Out of stock: 3" with only the "3" coloured, because the span starts at
            // the text length minus the count's digit count. The separate count view is hidden so
            // the number appears once.
            if (bSync && !CommonUtils.listIsEmpty(item.getDataBeans())) {
                String sN = item.getExceptionLabel();
                if (!TextUtils.isEmpty(sN)) {
                    helper.setGone(com.cj.order.R.id.tv_title_num, false);
                    TextView textView = helper.getView(com.cj.order.R.id.tv_title_label);
                    SpannableStringBuilder spannableString = new SpannableStringBuilder(sN + ": " + item.getSectionCount());
                    spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.text_label_orange)),
                            spannableString.length() - String.valueOf(item.getSectionCount()).length(), spannableString.length(),
                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    textView.setText(spannableString);
                }
            }

        }


    }


    /**
     * Renders product rows grouped under order-number headers. bInvalid swaps the price for weight
     * and shows the mask and btn_null; bAbnormal adds an underlined chat link in each header that
     * opens an agent screen for that order.
     */
    public static class InnerInvalidaRVAdapter extends BaseSectionQuickAdapter<CartOrderFilterBean.SectionItem, BaseViewHolder> {

        private boolean bInvalid;
        private boolean bAbnormal;

        public InnerInvalidaRVAdapter(List<CartOrderFilterBean.SectionItem> data, boolean bInvalid, boolean bAbnormal) {
            super(com.cj.order.R.layout.dialog_recycler_item_cart_filter_invalid, com.cj.order.R.layout.header_cart_order_filter_invalid, data);
            this.bInvalid = bInvalid;
            this.bAbnormal = bAbnormal;
        }

        @Override
        protected void convertHead(BaseViewHolder helper, CartOrderFilterBean.SectionItem item) {
            // The header text is the order-number label followed by the section header value.
            helper.setText(com.cj.order.R.id.tv_order_no, mContext.getString(com.cj.order.R.string.label_cj_order_number_) + item.header);
            TextView tvChat = helper.getView(com.cj.order.R.id.tv_go_chat);
            // If the header layout has no chat view, the method returns before the simple-tip view
            // is updated too.
            if (tvChat == null) return;
            if (!TextUtils.isEmpty(item.getSimpleTip())) {
                helper.setText(com.cj.order.R.id.tv_simple_tip, item.getSimpleTip());
                helper.setGone(com.cj.order.R.id.tv_simple_tip, true);
            } else {
                helper.setGone(com.cj.order.R.id.tv_simple_tip, false);
            }
            // The flag is fixed per adapter, so every header on an abnormal page shows the link
            // and all others hide it.
            if (bAbnormal) {
                tvChat.setVisibility(View.VISIBLE);
                tvChat.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
                tvChat.getPaint().setAntiAlias(true);
                tvChat.setOnClickListener(new NoDoubleClickViewListener() {
                    @Override
                    protected void onNoDoubleClick(View v) {
                        // The section header value is passed as the order number for the routed
                        // screen.
                        ARouter.getInstance().build("/app/general/SmartAgentActivity")
                                .withString("abnormal_order", item.header)
                                .navigation();
                    }
                });
            } else {
                tvChat.setVisibility(View.GONE);
            }
        }

        @Override
        protected void convert(BaseViewHolder helper, CartOrderFilterBean.SectionItem item) {
            DataBean.ProductInfo productInfo = item.t;
            if (productInfo == null) return;
            ImageLoader.loadOssRoundImage(mContext, productInfo.getProductImg().startsWith("http")?productInfo.getProductImg():"http://"+productInfo.getProductImg(), helper.getView(com.cj.order.R.id.img_product));
            helper.setText(com.cj.order.R.id.tv_name, productInfo.getProductName());
            helper.setText(com.cj.order.R.id.tv_sku, mContext.getString(com.cj.order.R.string.label_sku_space) + productInfo.getSku());
            // Price and weight are mutually exclusive: invalid pages show weight, the mask and
            // btn_null, all other pages show only the price.
            helper.setGone(com.cj.order.R.id.tv_price, !bInvalid);
            helper.setGone(com.cj.order.R.id.tv_weight, bInvalid);
            // Weight is shown as the product's grams followed by "g".
            helper.setText(com.cj.order.R.id.tv_weight, mContext.getString(com.cj.order.R.string.label_product_weight, productInfo.getGrams() + "g"));
            helper.setText(com.cj.order.R.id.tv_product_num, "x" + productInfo.getQuantity());
            helper.setGone(com.cj.order.R.id.iv_mask, bInvalid);
            helper.setGone(com.cj.order.R.id.btn_null, bInvalid);
            // A null price clears the text so a recycled row does not keep an earlier price.
            if (productInfo.getPrice() != null) {
                helper.setText(com.cj.order.R.id.tv_price, mContext.getString(R.string.label_price_, MathUtils.formatString2DotMoneyByFloorMode(productInfo.getPrice().doubleValue())));
            } else {
                helper.setText(com.cj.order.R.id.tv_price, "");
            }
        }
    }

    /**
     * Shows one row per order group made in header mode, with up to four product thumbnails and
     * the group's intercept warning rules taken from its check info.
     */
    public static class InnerAddressAdapter extends BaseSectionQuickAdapter<CartOrderFilterBean.SectionItem, BaseViewHolder> {

        public InnerAddressAdapter(List<CartOrderFilterBean.SectionItem> data) {
            super(com.cj.order.R.layout.dialog_recycler_item_cart_filter_address, com.cj.order.R.layout.header_cart_order_filter_invalid, data);
        }

        @Override
        protected void convertHead(BaseViewHolder helper, CartOrderFilterBean.SectionItem item) {
            helper.setText(com.cj.order.R.id.tv_order_no, mContext.getString(com.cj.order.R.string.label_cj_order_number_) + item.header);
        }

        @Override
        protected void convert(BaseViewHolder helper, CartOrderFilterBean.SectionItem item) {
            if (item.t == null) return;
            DataBean.ProductInfo productInfo = item.t;
            NoNestedRecyclerView rv = helper.getView(com.cj.order.R.id.rv_pic);

            // The grid spacing is added only once per recycled picture list, giving 10dp vertical
            // gaps and no line after the last row.
            if (rv.getItemDecorationCount() <= 0) {
                rv.addItemDecoration(new GridDividerDecoration.Builder(mContext)
                        .setColor(ContextCompat.getColor(mContext, R.color.color_white))
                        .setHorizontalSpan(R.dimen.dimen0dp)
                        .setVerticalSpan(R.dimen.dimen10dp)
                        .setShowLastLine(false)
                        .build());
            }

            List<DataBean.ProductInfo> productInfoList = new ArrayList<>();
            // Only rows built in header mode have a parent group; other rows show no pictures and
            // keep the warning hidden.
            if (productInfo.getParents() != null) {
                productInfoList.addAll(productInfo.getParents().getInvalidProducts());

                OrderDetailResponse.DataBean.CheckInfoBean checkInfoBean = productInfo.getParents().getCheckInfo();

                // The warning block and rule text are visible only when the check info exists and
                // lists at least one intercept reason.
                helper.setGone(com.cj.order.R.id.ll_warning, checkInfoBean != null && !CommonUtils.listIsEmpty(checkInfoBean.getInterceptAbnormalReasons()))
                        .setGone(com.cj.order.R.id.tv_warning_rule, checkInfoBean != null && !CommonUtils.listIsEmpty(checkInfoBean.getInterceptAbnormalReasons()))
                        .setText(com.cj.order.R.id.tv_warning_rule, OrderUtils.getStringInterceptWarningRule(checkInfoBean));
            } else {

                helper.setGone(com.cj.order.R.id.ll_warning, false);
            }
            // only the first ITEM_MAX images are shown, the total count is kept for the overlay
            PicAdpater picAdpater = new PicAdpater(productInfoList.size() > PicAdpater.ITEM_MAX ? productInfoList.subList(0, PicAdpater.ITEM_MAX) : productInfoList, productInfoList.size());
            picAdpater.bindToRecyclerView(rv);
        }


        /**
         * Shows product thumbnails for one order group; when the group has more products than are
         * shown, the last visible thumbnail gets a mask and the total count.
         */
        public static class PicAdpater extends BaseQuickAdapter<DataBean.ProductInfo, BaseViewHolder> {

            public PicAdpater(List<DataBean.ProductInfo> data, int tmpSize) {
                super(com.cj.order.R.layout.recycler_item_order_purchase_item, data);
                this.tmpSize = tmpSize;
            }

            /**
             * Total product count of the group before the list was cut to ITEM_MAX, used only for
             * the overlay.
             */
            private int tmpSize;

            private static final int ITEM_MAX = 4;

            @Override
            protected void convert(BaseViewHolder helper, DataBean.ProductInfo item) {
                if (item == null) return;
                // The overlay appears only on the last slot, adapter position 3, and only when the
                // total exceeds 4; for 7 products four thumbnails show and the fourth carries the
                // mask and a count of 7.
                helper.setGone(com.cj.order.R.id.iv_mask, tmpSize > ITEM_MAX && helper.getAdapterPosition() == ITEM_MAX - 1);
                helper.setGone(com.cj.order.R.id.tv_goods_total, tmpSize > ITEM_MAX && helper.getAdapterPosition() == ITEM_MAX - 1);
                // The count text is set on every row but is visible only where the overlay above
                // is shown.
                helper.setText(com.cj.order.R.id.tv_goods_total, mContext.getString(com.cj.order.R.string.label_counts_in_pieces, tmpSize));
                ImageLoader.loadOssRoundImage(mContext, item.getProductImg().startsWith("http")?item.getProductImg():"http://"+item.getProductImg(), helper.getView(com.cj.order.R.id.iv_img));
            }
        }
    }

    /**
     * Lets the caller close the dialog; the dismiss listener still runs, so onDismiss is reported
     * here as well.
     */
    public void onDismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Maps an exception label code to a page type for initSyncDialog: 3 or 11 give 18, 1 gives
     * 908, and every other value, including 0 and negatives, gives 853.
     */
    public int getErrorType(int t) {
        return t == 3 || t == 11 ? 18 : t == 1 ? 908 : 853;
    }

}
