/*
 * Shows a bottom dialog that lists cart products from up to three input lists, one swipeable
 * ViewPager2 page per non-empty list, each page holding a nested product list. Callers chain
 * initDialog, then initVP2AndData, optionally setClickListener, then show; initVP2AndData needs
 * the views that initDialog looks up. The class is its own page-change callback, so scrolling
 * updates a row of indicator dots and the title. The title is measured after layout and, when
 * longer than two lines, is collapsed with an expand toggle. Button clicks and dismissal go to an
 * OnDialogClickListener whose methods all default to doing nothing.
 */
package com.cj.order.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cj.order.api.OrderModel;
import com.cj.order.dataCore.pojo.CartZFProductFilterBean;
import com.cj.order.dataCore.pojo.OrderZFCheckResponse;

import java.util.ArrayList;
import java.util.List;

import moudle.cj.common.R;
import moudle.cj.common.custom.divider.DividerDecoration;
import moudle.cj.common.utils.CommonUtils;
import moudle.cj.common.utils.DpPxUtils;
import moudle.cj.common.utils.ImageLoader;
import moudle.cj.common.utils.MathUtils;
import moudle.cj.common.utils.WordUtils;

/**
 * 购物车 筛选非法数据 弹窗
 */

public class CartZFProductFilterDialog extends ViewPager2.OnPageChangeCallback {
    /**
     * Used to build the dialog, inflate views, convert dp to px and read strings.
     */
    protected Context context;
    private Dialog dialog;
    private View rootView;

    private LinearLayout llayTab;
    private View spaceView;
    private View titleSpaceView;
    private ImageView titleMoreView;
    private ViewPager2 vp2;
    private TextView tvTitle;

    private LinearLayout llay01;
    private Button btnOk;

    private LinearLayout llay02;
    private Button btnOk2;
    private Button btnPay;
    /**
     * Read only when a click or dismissal happens, so setting it after initVP2AndData still takes
     * effect.
     */
    private OnDialogClickListener clickListener;


    public CartZFProductFilterDialog(Context context) {
        this.context = context;
    }

    /**
     * Creates the dialog at the bottom of the screen, full width and 80% of screen height, and
     * looks up every view the other methods touch; calling initVP2AndData or show first would find
     * these fields null.
     */
    public CartZFProductFilterDialog initDialog() {
        dialog = new Dialog(context, R.style.BottomDialog);
        rootView = LayoutInflater.from(context).inflate(com.cj.order.R.layout.dialog_cart_order_filter, null);
        dialog.setContentView(rootView);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setWindowAnimations(R.style.PopupWindowAnimationSlideFromBottom);
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        DisplayMetrics dm = OrderModel.getAppApplication().getResources().getDisplayMetrics();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // Example: a 2400 px screen height gives 1920 px; the int cast truncates any fraction.
        lp.height = (int) (dm.heightPixels * 0.8);
        dialog.onWindowAttributesChanged(lp);

        llayTab = rootView.findViewById(com.cj.order.R.id.llay_tab);
        spaceView = rootView.findViewById(com.cj.order.R.id.spaceView);

        titleSpaceView = rootView.findViewById(com.cj.order.R.id.titleSpaceView);
        titleMoreView = rootView.findViewById(com.cj.order.R.id.titleMoreView);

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
     * Wraps one group with its type code and title; a null or empty list returns null, so the
     * caller drops that page.
     */
    private CartZFProductFilterBean doProductsList(List<OrderZFCheckResponse.DataBean> dataBeans, int type,
                                                   String title) {
        if (CommonUtils.listIsEmpty(dataBeans)) {
            return null;
        }
        CartZFProductFilterBean cartProductFilterBean = new CartZFProductFilterBean();
        cartProductFilterBean.setDataBeans(dataBeans);
        cartProductFilterBean.setType(type);
        cartProductFilterBean.setTitle(title);
        return cartProductFilterBean;
    }

    /**
     * Builds up to three pages in a fixed order and only adds groups that are non-empty, so page
     * indexes shift. With only notSupplyDatas and priceRestoreDatas given, notSupplyDatas becomes
     * page 0. Titles come from invalidMsgs by group, not by page.
     */
    public CartZFProductFilterDialog initVP2AndData(List<OrderZFCheckResponse.DataBean> stockNotEnoughDatas,
                                                    List<OrderZFCheckResponse.DataBean> notSupplyDatas,
                                                    List<OrderZFCheckResponse.DataBean> priceRestoreDatas,
                                                    boolean isOnlyOk,
                                                    List<String> invalidMsgs) {
        List<CartZFProductFilterBean> datas = new ArrayList<>();
        // Index 0 of invalidMsgs titles this group; a null list, a list too short, or an empty
        // entry gives "". The codes 11, 125 and 98 are the values VP2Adapter compares to pick a
        // label.
        CartZFProductFilterBean stockNotEnoughData =
                doProductsList(stockNotEnoughDatas, 11,
                        invalidMsgs != null && invalidMsgs.size() > 0 && !TextUtils.isEmpty(invalidMsgs.get(0))
                                ? invalidMsgs.get(0)
                                : "");

        // Index 1 of invalidMsgs, under the same fallback to "".
        CartZFProductFilterBean notSupplyData =
                doProductsList(notSupplyDatas, 125,
                        invalidMsgs != null && invalidMsgs.size() > 1 && !TextUtils.isEmpty(invalidMsgs.get(1))
                                ? invalidMsgs.get(1)
                                : "");
        // Index 2 of invalidMsgs, under the same fallback to "".
        CartZFProductFilterBean priceRestoreData =
                doProductsList(priceRestoreDatas, 98,
                        invalidMsgs != null && invalidMsgs.size() > 2 && !TextUtils.isEmpty(invalidMsgs.get(2))
                                ? invalidMsgs.get(2)
                                : "");

        if (stockNotEnoughData != null) {
            datas.add(stockNotEnoughData);
        }

        if (notSupplyData != null) {
            datas.add(notSupplyData);
        }

        if (priceRestoreData != null) {
            datas.add(priceRestoreData);
        }

        initViews(datas, isOnlyOk);

        // These buttons sit in the llay02 row, which is shown only when isOnlyOk is false. The
        // cast requires btnPay's parent to be a LinearLayout. Weight 2 gives it a larger share of
        // the row's free space under LinearLayout weight rules.
        btnPay.setText(context.getString(R.string.label_confirm));
        ((LinearLayout.LayoutParams) btnPay.getLayoutParams()).weight = 2.0f;
        btnOk2.setText(context.getString(R.string.label_close_as));
        return this;
    }


    /**
     * Sets up the pager, its dots and the button row. datas may be empty, which gives a pager with
     * no pages and a hidden dot row.
     */
    private void initViews(List<CartZFProductFilterBean> datas, boolean isOnlyOk) {
        vp2.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);

        VP2Adapter vp2Adapter = new VP2Adapter(datas);
        // Adds a 10 dp transparent gap between pages, but none before the first page or after the
        // last.
        DividerDecoration dividerDecoration =
                DividerDecoration.newHorizontalDividerWithMargin(context, 0,
                        R.drawable.divider_transparent_width_x10dp);
        dividerDecoration.setDrawFirst(false);
        dividerDecoration.setDrawLast(false);
        vp2.addItemDecoration(dividerDecoration);

        //去出vp2 水波纹(滑到边界阻尼感)
        View childAt = vp2.getChildAt(0);
        // ViewPager2 keeps its pages in an internal RecyclerView as its first child. The
        // instanceof check skips the tweaks if that child is something else.
        if (childAt instanceof RecyclerView) {
            RecyclerView rv = (RecyclerView) childAt;
            rv.setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);
            // A 38 dp side padding with clipToPadding off lets the edges of neighbouring pages
            // show beside the current one.
            rv.setPadding(DpPxUtils.dip2px(context, 38), 0, DpPxUtils.dip2px(context, 38), 0);
            rv.setClipToPadding(false);
        }
        vp2.setOffscreenPageLimit(ViewPager2.OFFSCREEN_PAGE_LIMIT_DEFAULT);
        vp2.setAdapter(vp2Adapter);
        vp2.setUserInputEnabled(true);
        // Registers this object so that its onPageScrolled drives the dots and the title.
        vp2.registerOnPageChangeCallback(CartZFProductFilterDialog.this);
        dialog.setOnDismissListener(dialog1 -> {
            if (vp2 != null) {
                vp2.unregisterOnPageChangeCallback(CartZFProductFilterDialog.this);
            }
        });
        initTabLayout(datas);
        initListener(isOnlyOk);
    }

    /**
     * isOnlyOk chooses which button row is visible and which buttons get handlers; the hidden
     * row's buttons get none here.
     */
    private void initListener(boolean isOnlyOk) {
        //设置弹框消失监听
        dialog.setOnDismissListener(dialogInterface -> {
            if (clickListener != null) {
                clickListener.onDismiss();
            }
        });
        if (isOnlyOk) {
            llay01.setVisibility(View.VISIBLE);
            llay02.setVisibility(View.GONE);
            btnOk.setOnClickListener(v -> {
                if (clickListener != null) {
                    clickListener.onOkClick();
                }
                dialog.dismiss();
            });
        } else {
            llay01.setVisibility(View.GONE);
            llay02.setVisibility(View.VISIBLE);
            btnOk2.setOnClickListener(v -> {
                if (clickListener != null) {
                    clickListener.onOk2Click();
                }
                dialog.dismiss();
            });
            // Unlike the other buttons, this one dismisses only when a listener is set; with none,
            // the dialog stays open.
            btnPay.setOnClickListener(v -> {
                if (clickListener != null) {
                    clickListener.onPayClick();
                    dialog.dismiss();
                }
            });
        }
    }

    /**
     * Adds one 8 dp dot with 5 dp side margins per page, with the first dot selected. With zero or
     * one page, the dot row is hidden and spaceView takes its place.
     */
    private void initTabLayout(List<CartZFProductFilterBean> datas) {
        // Clears earlier dots so a repeated call does not append a second set.
        llayTab.removeAllViews();
        if (datas != null && datas.size() > 1) {
            llayTab.setVisibility(View.VISIBLE);
            spaceView.setVisibility(View.GONE);
            for (int i = 0; i < datas.size(); i++) {
                ImageView imgView = new ImageView(context);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DpPxUtils.dip2px(context, 8),
                        DpPxUtils.dip2px(context, 8));
                params.leftMargin = DpPxUtils.dip2px(context, 5);
                params.rightMargin = DpPxUtils.dip2px(context, 5);
                imgView.setLayoutParams(params);
                imgView.setImageResource(com.cj.order.R.drawable.bg_circle_gray_to_orange);
                imgView.setSelected(i == 0);
                llayTab.addView(imgView);
            }
        } else {
            llayTab.setVisibility(View.GONE);
            spaceView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Selects the dot at position, clears the others, then shows that page's title. If dots exist
     * and position is past the last one, it returns before touching the title. With no dots, which
     * is the single-page case, the loop does nothing and the title is still updated.
     */
    private void changeTabByPosition(int position) {
        for (int i = 0; i < llayTab.getChildCount(); i++) {
            if (position > llayTab.getChildCount() - 1) {
                return;
            }
            View childAt = llayTab.getChildAt(i);
            childAt.setSelected(i == position);
            childAt.invalidate();
        }
        if (vp2.getAdapter() instanceof VP2Adapter) {
            VP2Adapter adapter = (VP2Adapter) vp2.getAdapter();
            // A page with an empty title leaves tvTitle showing whatever it had before.
            if (adapter.getItem(position) != null && !TextUtils.isEmpty(adapter.getItem(position).getTitle())) {
                tvTitle.setText(adapter.getItem(position).getTitle());
                // The string passed on is WordUtils' result for the stored title. It replaces the
                // text set just above once the posted measurement runs.
                updateQueDescription(WordUtils.extractAllWordFromHtml(adapter.getItem(position).getTitle()),
                        tvTitle, titleMoreView);
            }
        }

    }

    /**
     * Expanded state of the title toggle. It is reset to false each time a long title is measured
     * and flipped by the arrow's click handler.
     */
    private boolean isUnFold;

    /**
     * 判断是否显示收起展开按钮
     */
    private void updateQueDescription(String title, TextView tvTitle, ImageView moreView) {
        // Posting waits until tvTitle has been laid out, so getWidth returns the real width rather
        // than 0 before the first layout.
        tvTitle.post(() -> {
            int lineCount;
            // StaticLayout wraps the text with the view's own paint and width. This gives the full
            // line count no matter what maxLines is currently set.
            Layout layout =
                    new StaticLayout(title, tvTitle.getPaint(), tvTitle.getWidth(), Layout.Alignment.ALIGN_NORMAL,
                            1.0F, 0.0F, true);
            lineCount = layout.getLineCount();
            // Example: a three-line title is cut to 2 lines with the arrow at 0°. A tap shows all
            // lines and turns the arrow to 180°, and another tap collapses it again.
            if (lineCount > 2) {
                titleSpaceView.setVisibility(View.GONE);
                tvTitle.setMaxLines(2);
                tvTitle.setText(title);
                moreView.setVisibility(View.VISIBLE);
                moreView.setRotation(0);
                isUnFold = false;
                moreView.setOnClickListener(view -> {
                    isUnFold = !isUnFold;
                    if (!isUnFold) {
                        tvTitle.setMaxLines(2);
                        tvTitle.setText(title);
                        moreView.setRotation(0);
                    } else {
                        tvTitle.setText(title);
                        tvTitle.setMaxLines(Integer.MAX_VALUE);
                        moreView.setRotation(180.0f);
                    }
                });
            } else {
                // For two lines or fewer, the whole text is shown, the arrow is hidden and
                // titleSpaceView is shown in its place.
                tvTitle.setText(title);
                tvTitle.setMaxLines(Integer.MAX_VALUE);
                moreView.setVisibility(View.GONE);
                titleSpaceView.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Called repeatedly while swiping. position is the left page and positionOffset runs from 0 to
     * 1 toward the next page. Past the halfway mark, the dot and title switch early: position 0
     * with offset 0.6 selects page 1, and offset 0.4 keeps page 0.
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
     * 显示打开弹框
     */
    public void show() {
        // Does nothing when initDialog has not been called.
        if (dialog != null) {
            dialog.show();
        }
    }

    /**
     * Returns this so it can sit in the builder-style chain.
     */
    public CartZFProductFilterDialog setClickListener(OnDialogClickListener clickListener) {
        this.clickListener = clickListener;
        return this;
    }

    /**
     * 主动销毁弹框
     */
    public void onDismissDialog() {
        // Does nothing before initDialog; otherwise the dismissal also reaches the listener's
        // onDismiss.
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * vp2 adapter
     */
    public static class VP2Adapter extends BaseQuickAdapter<CartZFProductFilterBean, BaseViewHolder> {
        /**
         * Binds one page per group from initVP2AndData.
         */
        public VP2Adapter(List<CartZFProductFilterBean> datas) {
            super(com.cj.order.R.layout.dialog_vp2_item_cart_filter_invaid, datas);
        }

        /**
         * Fills a page. Codes 11 and 125 both show the same label string, 98 shows another, and
         * any other code leaves the label as bound before. It also shows the product count and a
         * nested list.
         */
        @Override
        protected void convert(BaseViewHolder holder, CartZFProductFilterBean data) {
            if (data != null) {
                // The page background is set again on every bind.
                holder.getView(com.cj.order.R.id.contentLayout).setBackground(mContext.getDrawable(R.drawable.bg_rectangle_solid_white_storke_grey_corners_x10));
                if (data.getItemType() == 11) {
                    holder.setText(com.cj.order.R.id.tv_title_label,
                            mContext.getString(com.cj.order.R.string.order_label_insufficient_inventory));
                } else if (data.getItemType() == 125) {
                    holder.setText(com.cj.order.R.id.tv_title_label,
                            mContext.getString(com.cj.order.R.string.order_label_insufficient_inventory));
                } else if (data.getItemType() == 98) {
                    holder.setText(com.cj.order.R.id.tv_title_label,
                            mContext.getString(com.cj.order.R.string.order_label_price_has_been_restored));
                }
                // priceTitle's visibility depends only on whether this page has code 98.
                holder.setGone(com.cj.order.R.id.priceTitle, data.getItemType() == 98);
                // Example: a group of 4 products shows "4". The list is non-null because
                // doProductsList builds beans only from non-empty lists.
                holder.setText(com.cj.order.R.id.tv_title_num, String.valueOf(data.getDataBeans().size()));
                setInnerRvAdapter(holder.getView(com.cj.order.R.id.rv_inner), data);
            }
        }


        /**
         * 设置内部rv adapter
         */
        private void setInnerRvAdapter(RecyclerView recyclerView, CartZFProductFilterBean data) {
            // A new inner adapter is attached on every bind of the page; the divider only once.
            InnerInvalidRVAdapter innerInvalidRVAdapter = new InnerInvalidRVAdapter(data.getDataBeans());
            // A divider is built on every bind but added only when the RecyclerView has none yet.
            DividerDecoration dividerDecoration =
                    DividerDecoration.newVerticalDivider(mContext, R.drawable.divider_transparent_x10dp);
            dividerDecoration.setDrawLast(true);
            dividerDecoration.setDrawFirst(true);
            // A recycled page view keeps its decorations, so adding one on each bind would stack
            // extra 10 dp gaps.
            if (recyclerView.getItemDecorationCount() == 0) {
                recyclerView.addItemDecoration(dividerDecoration);
            }
            // Attaches the new adapter to the inner list, replacing the adapter from any earlier
            // bind of this view.
            innerInvalidRVAdapter.bindToRecyclerView(recyclerView);
        }
    }


    /**
     * 购物车 内部 数据 筛选 列表 adapter
     */
    public static class InnerInvalidRVAdapter extends BaseQuickAdapter<OrderZFCheckResponse.DataBean, BaseViewHolder> {
        /**
         * Shows one row per product of a single group.
         */
        public InnerInvalidRVAdapter(List<OrderZFCheckResponse.DataBean> datas) {
            super(com.cj.order.R.layout.dialog_recycler_item_cart_filter_invalid_zf, datas);
        }

        @Override
        protected void convert(BaseViewHolder holder, OrderZFCheckResponse.DataBean data) {
            if (data != null) {
                ImageLoader.loadOssRoundImage(mContext, data.getImage(), holder.getView(com.cj.order.R.id.img_product));

                holder.setText(com.cj.order.R.id.tv_name, data.getProductTitle())
                        .setText(com.cj.order.R.id.tv_sku, mContext.getString(com.cj.order.R.string.label_sku_space) + data.getSku())
                        .setGone(com.cj.order.R.id.tv_price, true)
                        .setText(com.cj.order.R.id.tv_price,
                                mContext.getString(R.string.label_price_, MathUtils.formatString2DotMoneyByFloorMode(data.getPrice())))
                        .setText(com.cj.order.R.id.tv_product_num, "x" + data.getQuantity());
            }
        }
    }

    /**
     * 弹框点击监听
     */
    public interface OnDialogClickListener {
        /**
         * All callbacks are empty by default, so implementers override only the ones they need.
         */
        default void onOkClick() {
        }

        default void onOk2Click() {
        }

        default void onPayClick() {
        }

        default void onDismiss() {
        }
    }

}
