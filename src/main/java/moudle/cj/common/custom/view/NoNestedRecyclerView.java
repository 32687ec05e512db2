package moudle.cj.common.custom.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView placed inside another scrolling view: it does not scroll nested by itself
 * unless setNestedEnable(true).
 */
public class NoNestedRecyclerView extends RecyclerView {

    public NoNestedRecyclerView(Context context) {
        super(context);
        setNestedScrollingEnabled(false);
    }

    public NoNestedRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setNestedScrollingEnabled(false);
    }

    public void setNestedEnable(boolean enable) {
        setNestedScrollingEnabled(enable);
    }
}
