/*
 * Abstract base for BaseQuickAdapter list adapters: every constructor fetches the shared
 * MultiLanguageHelper, and each item bind is routed to setMultiLanguage, so subclasses bind their
 * rows there.
 */
package moudle.cj.common.base.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import moudle.cj.common.helper.MultiLanguageHelper;

/**
 * 集成封装基类，不必关注类型
 */


public abstract class BaseCenterAdapter<T, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {
    /**
     * 语言翻译对象
     */
    protected MultiLanguageHelper mMLHelper;

    public BaseCenterAdapter(int layoutResId, @Nullable List<T> data) {
        super(layoutResId, data);
        init();
    }

    public BaseCenterAdapter(@Nullable List<T> data) {
        super(data);
        init();
    }

    //没有数据源
    public BaseCenterAdapter(int layoutResId) {
        super(layoutResId);
        init();
    }

    /**
     * Passes no root view, unlike BaseCenterFragment, which hands the helper its inflated layout.
     */
    private void init() {
        mMLHelper = MultiLanguageHelper.getInstance(null);
    }

    /**
     * convert is the library's per-item bind callback; overriding it leaves setMultiLanguage as
     * the only bind hook subclasses implement.
     */
    @Override
    protected void convert(K holder, T item) {
        setMultiLanguage(holder, item);
    }

    //多语言处理方式
    protected abstract void setMultiLanguage(K holder, T item);

    //优化重复太多次的方法
    public String getString(int id) {
        return mContext.getString(id);
    }
}
