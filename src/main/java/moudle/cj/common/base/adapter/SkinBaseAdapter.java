/*
 * Extends the language-aware adapter base with one duty, reporting the item layout id for the
 * active skin; its three constructors only forward their arguments to the parent.
 */
package moudle.cj.common.base.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public abstract class SkinBaseAdapter<T, K extends BaseViewHolder> extends BaseCenterAdapter<T, K> {
    public SkinBaseAdapter(int layoutResId, @Nullable List<T> data) {
        super(layoutResId, data);
    }

    public SkinBaseAdapter(@Nullable List<T> data) {
        super(data);
    }

    public SkinBaseAdapter(int layoutResId) {
        super(layoutResId);
    }

    /**
     * 设置皮肤item布局id
     * 根据换肤不同实现不同皮肤item布局
     */
    public abstract int getSkinItemLayoutId();
}
