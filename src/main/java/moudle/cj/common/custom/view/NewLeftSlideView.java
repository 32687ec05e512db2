/*
 * A LeftSlideView whose listener type receives the view as NewLeftSlideView, so callers need no
 * cast. setSlidingListener adapts such a listener into the parent's listener.
 */
package moudle.cj.common.custom.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The slide-to-show-menu row whose listener is told this view's own type.
 */
public class NewLeftSlideView extends LeftSlideView {

    public interface IonSlidingListener {
        void onMenuStatusChanged(boolean isOpen);

        void onDownOrMove(NewLeftSlideView slideView);
    }

    public NewLeftSlideView(Context context) {
        super(context);
    }

    public NewLeftSlideView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The ternary has the parent's listener type, so this call goes to the parent overload. Null
     * removes the listener, and the adapter passes this view instead of the argument.
     */
    public void setSlidingListener(final IonSlidingListener listener) {
        setSlidingListener(listener == null ? null : new LeftSlideView.IonSlidingListener() {
            @Override
            public void onMenuStatusChanged(boolean isOpen) {
                listener.onMenuStatusChanged(isOpen);
            }

            @Override
            public void onDownOrMove(LeftSlideView slideView) {
                listener.onDownOrMove(NewLeftSlideView.this);
            }
        });
    }
}
