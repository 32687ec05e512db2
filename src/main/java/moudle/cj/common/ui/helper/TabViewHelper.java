/*
 * Builds the tabs of a Material TabLayout from a string array, and styles each tab's custom label
 * TextView as selected or unselected (text size, color, background). Callers chain the setters,
 * then call build(). build() applies the indicator and ripple settings, recreates the tabs, styles
 * index 0 as selected and attaches the one shared selection listener. The listener and
 * scrollToPositionWithNoListener both track lastSelectPosition, so the previously highlighted
 * label can be restyled back to unselected. resetTabString rebuilds the tabs and rewires the
 * listener, while updateTabString only swaps the label text on the existing tabs.
 */
package moudle.cj.common.ui.helper;

import android.content.Context;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.material.tabs.TabLayout;

import moudle.cj.common.R;

public class TabViewHelper {

    private Context context;
    /**
     * Labels in tab order. It must be set before build(), and both scrollTo methods clamp
     * positions against its length.
     */
    private String tableStr[];
    /**
     * 0 selects the default orange color resource. Any other value is passed to
     * ContextCompat.getColor as a color resource id, not as an ARGB value.
     */
    private int labelSelectColor;
    /**
     * 0 selects the default gray color resource; otherwise it is used as a color resource id, as
     * above.
     */
    private int labelUnSelectColor;
    /**
     * Passed to TextView.setTextSize(float), so the value is read in sp.
     */
    private int selectTextSize = 16;
    private int unSelectTextSize = 12;
    /**
     * 0 means a transparent background; any other value is a drawable resource id.
     */
    private int selectBackgroundResource, unSelectBackgroundResource; //选中和非选中背景色
    /**
     * -1 leaves the TabLayout's own indicator height untouched in build().
     */
    private int tabIndicatorHeight = -1;//tab下划线的高度
    private boolean tabIndicatorFullWidth;//下划线是否占满tab宽度
    /**
     * A negative value means build() fills it from dimen12dp. An explicit 0 is kept. It is applied
     * as the left and right padding of each label.
     */
    private int labelTextPadding = -1;//tab label左右默认padding
    private TabLayout tabLayout;
    /**
     * Index of the label currently styled as selected. It is needed so the next selection,
     * including a silent one, can restyle the old label.
     */
    private int lastSelectPosition;
    private onTabSelectChangeListener onTabSelectChangeListener;
    /**
     * One instance for the helper's lifetime. Because the rebuilds clear and re-add this same
     * object, it is registered only once. The clear also drops any other listener added to the
     * TabLayout.
     */
    private TabLayout.OnTabSelectedListener tabSelectedListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            // The bound check keeps getTabAt from returning null when the stored index is past the
            // current tab count.
            if (lastSelectPosition < tabLayout.getTabCount()) {
                setTabTextStatus(false, tabLayout.getTabAt(lastSelectPosition));
            }
            lastSelectPosition = tab.getPosition();
            setTabTextStatus(true, tab);
            if (onTabSelectChangeListener != null) {
                onTabSelectChangeListener.onSelectItem(tab.getPosition());
            }
        }

        // The old tab is often restyled here and in onTabSelected. This is harmless, because
        // setTabTextStatus writes the same values each time.
        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
            setTabTextStatus(false, tab);
        }

        // Reselecting the current tab follows the selection path, so onSelectItem fires again with
        // the same position.
        @Override
        public void onTabReselected(TabLayout.Tab tab) {
            if (lastSelectPosition < tabLayout.getTabCount()) {
                setTabTextStatus(false, tabLayout.getTabAt(lastSelectPosition));
            }
            lastSelectPosition = tab.getPosition();
            setTabTextStatus(true, tab);
            if (onTabSelectChangeListener != null) {
                onTabSelectChangeListener.onSelectItem(tab.getPosition());
            }
        }
    };

    private TabViewHelper(TabLayout tabLayout) {
        this.tabLayout = tabLayout;
        context = tabLayout.getContext();
    }

    /**
     * Each call creates a separate helper with its own state.
     */
    public static TabViewHelper getInstance(TabLayout tabLayout) {
        return new TabViewHelper(tabLayout);
    }

    public TabViewHelper setTabString(String tableStr[]) {
        this.tableStr = tableStr;
        return this;
    }

    public TabViewHelper setOnTabSelectChangeListener(onTabSelectChangeListener onTabSelectChangeListener) {
        this.onTabSelectChangeListener = onTabSelectChangeListener;
        return this;
    }

    /**
     * setTabString must come first, because initTabView iterates tableStr.
     */
    public TabViewHelper build() {
        initTabView();
        return this;
    }

    private void initTabView() {
        // The default is resolved here, once, so resetTabString reuses the value resolved by
        // build().
        if (labelTextPadding < 0) {
            labelTextPadding = context.getResources().getDimensionPixelSize(R.dimen.dimen12dp);
        }
        //统一所有tab的样式
        if (tabIndicatorHeight != -1) {
            tabLayout.setSelectedTabIndicatorHeight(tabIndicatorHeight);
        }
        tabLayout.setTabRippleColorResource(R.color.transparent);//去除点击水波纹效果
        tabLayout.setTabIndicatorFullWidth(tabIndicatorFullWidth);//下划线宽度默认与内容一致
        lastSelectPosition = 0;
        // Listeners are cleared before the tabs are rebuilt. The first addTab auto-selects tab 0,
        // and since this listener is attached only at the end, that selection never reaches
        // onSelectItem; index 0 is styled by hand below.
        tabLayout.clearOnTabSelectedListeners();
        tabLayout.removeAllTabs();
        for (int i = 0; i < tableStr.length; i++) {
            tabLayout.addTab(tabLayout.newTab().setText(tableStr[i]));
        }
        //初始化tab
        for (int i = 0; i < tableStr.length; i++) {
            // The tabs are added in the first pass and given their custom views in this second
            // pass via getTabAt.
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            // The custom view is required, because setTabTextStatus and updateTabString both look
            // up tabLabelView inside it. Index 0 is styled as selected.
            tab.setCustomView(R.layout.tab_sourcing_item);
            TextView text = tab.getCustomView().findViewById(R.id.tabLabelView);
            text.setText(tableStr[i]);
            text.setPadding(labelTextPadding, 0, labelTextPadding, 0);
            //第一个默认选中 设置对应的样式
            setTabTextStatus(i == 0, tab);
        }
        tabLayout.addOnTabSelectedListener(tabSelectedListener);
    }

    //重建tab并重新设置事件
    public void resetTabString(String tableStr[]) {
        this.tableStr = tableStr;
        lastSelectPosition = 0;
        tabLayout.clearOnTabSelectedListeners();
        tabLayout.removeAllTabs();
        for (int i = 0; i < this.tableStr.length; i++) {
            tabLayout.addTab(tabLayout.newTab().setText(this.tableStr[i]));
        }
        //初始化tab
        for (int i = 0; i < this.tableStr.length; i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            tab.setCustomView(R.layout.tab_sourcing_item);
            TextView text = tab.getCustomView().findViewById(R.id.tabLabelView);
            text.setText(this.tableStr[i]);
            text.setPadding(labelTextPadding, 0, labelTextPadding, 0);
            //第一个默认选中 设置对应的样式
            setTabTextStatus(i == 0, tab);
        }
        tabLayout.addOnTabSelectedListener(tabSelectedListener);
    }

    //不重设置事件只是改下文字
    public void updateTabString(String tableStr[]) {
        this.tableStr = tableStr;
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            TextView text = tab.getCustomView().findViewById(R.id.tabLabelView);
            text.setText(this.tableStr[i]);
            setTabTextStatus(tab.isSelected(), tab);
            text.requestLayout();
        }
    }

    /**
     * Reads the style fields on every call, so style setters called after build() take effect on
     * the next restyle.
     */
    private void setTabTextStatus(boolean isSelect, TabLayout.Tab tab) {
        TextView text = tab.getCustomView().findViewById(R.id.tabLabelView);
        if (isSelect) {
            text.setTextSize(selectTextSize);
            text.setTextColor(labelSelectColor == 0 ? ContextCompat.getColor(context, R.color.text_label_orange) : ContextCompat.getColor(context, labelSelectColor));
            if (selectBackgroundResource != 0) {
                text.setBackgroundResource(selectBackgroundResource);
            } else {
                text.setBackgroundColor(ContextCompat.getColor(context, R.color.transparent));
            }
        } else {
            text.setTextSize(unSelectTextSize);
            text.setTextColor(labelUnSelectColor == 0 ? ContextCompat.getColor(context, R.color.text_label_gray) : ContextCompat.getColor(context, labelUnSelectColor));
            if (unSelectBackgroundResource != 0) {
                text.setBackgroundResource(unSelectBackgroundResource);
            } else {
                text.setBackgroundColor(ContextCompat.getColor(context, R.color.transparent));
            }
        }
    }

    /**
     * Moves the indicator and restyles labels without selecting a tab, so no listener fires and
     * getTabPosition keeps the old index. A position past the end falls back to 0; for example,
     * with 3 labels, 5 becomes 0.
     */
    public void scrollToPositionWithNoListener(int position) {
        if (position > tableStr.length - 1) {
            position = 0;
        }
        //清除老的选中
        if (lastSelectPosition < tabLayout.getTabCount()) {
            setTabTextStatus(false, tabLayout.getTabAt(lastSelectPosition));
        }
        //设置新的选中
        tabLayout.setScrollPosition(position, 0, true);
        setTabTextStatus(true, tabLayout.getTabAt(position));
        lastSelectPosition = position;
    }

    /**
     * Selects for real after 100 ms, so the listener runs and onSelectItem fires. Until then
     * getTabPosition still returns the old index. The tab count is rechecked when the delayed task
     * runs, because the tabs may have been rebuilt in the meantime.
     */
    public void scrollToPosition(int position) {
        if (position > tableStr.length - 1) {
            position = 0;
        }
        if (tabLayout != null) {
            int finalPosition = position;
            tabLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (tabLayout != null) {
                        if (finalPosition < tabLayout.getTabCount()) {
                            tabLayout.getTabAt(finalPosition).select();
                        }
                    }

                }
            }, 100);
        }
    }

    //返回选中位置
    public int getTabPosition() {
        // Also -1 when the TabLayout has no selected tab.
        return tabLayout != null ? tabLayout.getSelectedTabPosition() : -1;
    }


    public TabViewHelper setLabelSelectColor(int labelSelectColor) {
        this.labelSelectColor = labelSelectColor;
        return this;
    }


    public TabViewHelper setLabelUnSelectColor(int labelUnSelectColor) {
        this.labelUnSelectColor = labelUnSelectColor;
        return this;
    }

    public TabViewHelper setSelectTextSize(int selectTextSize) {
        this.selectTextSize = selectTextSize;
        return this;
    }


    public TabViewHelper setUnSelectTextSize(int unSelectTextSize) {
        this.unSelectTextSize = unSelectTextSize;
        return this;
    }


    public TabViewHelper setSelectBackgroundResource(int selectBackgroundResource) {
        this.selectBackgroundResource = selectBackgroundResource;
        return this;
    }


    public TabViewHelper setUnSelectBackgroundResource(int unSelectBackgroundResource) {
        this.unSelectBackgroundResource = unSelectBackgroundResource;
        return this;
    }


    /**
     * Stored and also applied at once, so it works both before and after build().
     */
    public TabViewHelper setTabIndicatorHeight(int tabIndicatorHeight) {
        this.tabIndicatorHeight = tabIndicatorHeight;
        if (tabLayout != null) {
            tabLayout.setSelectedTabIndicatorHeight(tabIndicatorHeight);
        }
        return this;
    }


    /**
     * Affects only tabs built afterwards by build() or resetTabString.
     */
    public TabViewHelper setLabelTextPadding(int labelTextPadding) {
        this.labelTextPadding = labelTextPadding;
        return this;
    }

    /**
     * Stored for build() and also applied at once.
     */
    public TabViewHelper setTabindicatorFullWidth(boolean isFullWidth) {
        this.tabIndicatorFullWidth = isFullWidth;
        if (tabLayout != null) {
            tabLayout.setTabIndicatorFullWidth(isFullWidth);
        }
        return this;
    }

    /**
     * Receives the position on selection and on reselection. It is not called by
     * scrollToPositionWithNoListener.
     */
    public interface onTabSelectChangeListener {
        void onSelectItem(int position);
    }

}
