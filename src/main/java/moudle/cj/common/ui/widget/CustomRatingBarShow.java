/*
 * A display-only five-star rating. It inflates its own layout with star1 to star5 but attaches no
 * click listeners. The rating is shown by visibility: stars above the value are GONE rather than
 * switched to another drawable. Every setRating call also disables the bar and all its stars.
 */
package moudle.cj.common.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import moudle.cj.common.R;
import moudle.cj.common.utils.DpPxUtils;

public class CustomRatingBarShow extends LinearLayout {

    private ImageView star1, star2, star3, star4, star5;
    /**
     * Kept within 0–5. Before the first setRating, all stars appear as the layout inflates them.
     */
    private int currentRating = 0;

    private int starSize = DpPxUtils.dip2px(12);
    private int starPadding = DpPxUtils.dip2px(4);
    private int starFilledRes = R.mipmap.common_ic_star_orange;
    private int starEmptyRes = R.mipmap.common_ic_star_gray;

    private OnRatingChangeListener ratingChangeListener;

    public CustomRatingBarShow(Context context) {
        super(context);
        init(context);
    }

    public CustomRatingBarShow(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CustomRatingBarShow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Unlike the input bar, no click handlers are attached here.
     */
    private void init(Context context) {
        // 使用 inflate 加载布局，root 参数设为 this 表示将布局添加到当前 ViewGroup
        LayoutInflater.from(context).inflate(R.layout.custom_rattingbar_five_show, this);

        // 通过 findViewById 获取星星的 ImageView（需在 inflate 之后）
        star1 = findViewById(R.id.star1);
        star2 = findViewById(R.id.star2);
        star3 = findViewById(R.id.star3);
        star4 = findViewById(R.id.star4);
        star5 = findViewById(R.id.star5);
    }

    private ImageView createStarView(Context context, final int starNumber) {
        ImageView starView = new ImageView(context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                DpPxUtils.dip2px(32), DpPxUtils.dip2px(32));
        params.setMargins(starPadding, 0, starPadding, 0);
        starView.setLayoutParams(params);
        starView.setImageResource(starEmptyRes);

        starView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setRating(starNumber);
            }
        });

        return starView;
    }

    private void updateStars() {
        // GONE stars take no space, so the row shrinks. Rating 3 shows stars 1–3, and rating 0
        // hides all five.
        star1.setVisibility(currentRating >= 1 ? VISIBLE : GONE);
        star2.setVisibility(currentRating >= 2 ? VISIBLE : GONE);
        star3.setVisibility(currentRating >= 3 ? VISIBLE : GONE);
        star4.setVisibility(currentRating >= 4 ? VISIBLE : GONE);
        star5.setVisibility(currentRating >= 5 ? VISIBLE : GONE);
    }

    /**
     * Clamps to 0–5 and notifies only on a change. It disables the view on every call, even when
     * the value did not change.
     */
    public void setRating(int rating) {
        if (rating < 0) rating = 0;
        if (rating > 5) rating = 5;

        int oldRating = currentRating;
        currentRating = rating;
        updateStars();

        if (ratingChangeListener != null && oldRating != currentRating) {
            ratingChangeListener.onRatingChanged(currentRating);
        }
        setEnabled(false);
    }

    public int getRating() {
        return currentRating;
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        this.ratingChangeListener = listener;
    }

    public void setStarResources(int filledRes, int emptyRes) {
        this.starFilledRes = filledRes;
        this.starEmptyRes = emptyRes;
        updateStars();
    }

    public interface OnRatingChangeListener {
        void onRatingChanged(int rating);
    }

    /**
     * Passes the state on to all five stars as well as to the layout.
     */
    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        star1.setEnabled(enabled);
        star2.setEnabled(enabled);
        star3.setEnabled(enabled);
        star4.setEnabled(enabled);
        star5.setEnabled(enabled);
    }

    private int dpToPx(int dp) {
        float density = getResources().getDisplayMetrics().density;
        return Math.round(dp * density);
    }
}
