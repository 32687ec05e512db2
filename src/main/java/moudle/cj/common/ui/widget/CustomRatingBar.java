/*
 * A tappable five-star rating input. init inflates a layout with star1 to star5 and gives each
 * star a click listener that sets the rating to that star's 1-based number. setRating clamps the
 * value to 0–5, repaints via updateStars and notifies the listener only when the value changed.
 * setStarResources swaps the drawables and repaints, and setEnabled forwards the enabled state to
 * every star.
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

public class CustomRatingBar extends LinearLayout {

    private ImageView star1, star2, star3, star4, star5;
    /**
     * Number of filled stars, kept within 0–5. Until the first repaint, the stars show whatever
     * the inflated layout gives them.
     */
    private int currentRating = 0;

    private int starSize = DpPxUtils.dip2px(16);
    private int starPadding = DpPxUtils.dip2px(8);
    /**
     * The drawable updateStars uses for stars at or below the rating.
     */
    private int starFilledRes = R.mipmap.common_ic_star_orange;
    /**
     * The drawable used for stars above the rating.
     */
    private int starEmptyRes = R.mipmap.common_ic_star_gray;

    private OnRatingChangeListener ratingChangeListener;

    public CustomRatingBar(Context context) {
        super(context);
        init(context);
    }

    public CustomRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CustomRatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * All three constructors run this, and the layout must contain the ids star1 to star5.
     */
    private void init(Context context) {
        // 使用 inflate 加载布局，root 参数设为 this 表示将布局添加到当前 ViewGroup
        LayoutInflater.from(context).inflate(R.layout.custom_rattingbar_five, this);

        // 通过 findViewById 获取星星的 ImageView（需在 inflate 之后）
        star1 = findViewById(R.id.star1);
        star2 = findViewById(R.id.star2);
        star3 = findViewById(R.id.star3);
        star4 = findViewById(R.id.star4);
        star5 = findViewById(R.id.star5);

        ImageView[] stars = {star1, star2, star3, star4, star5};
        for (int i = 0; i < stars.length; i++) {
            // A final per-iteration copy for the listener; for example, i = 2 makes the third star
            // set rating 3.
            final int starNumber = i + 1;
            stars[i].setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setRating(starNumber);
                }
            });
        }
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
        // Star n is filled when the rating is at least n. For rating 3, stars 1–3 are filled and
        // stars 4–5 are empty.
        star1.setImageResource(currentRating >= 1 ? starFilledRes : starEmptyRes);
        star2.setImageResource(currentRating >= 2 ? starFilledRes : starEmptyRes);
        star3.setImageResource(currentRating >= 3 ? starFilledRes : starEmptyRes);
        star4.setImageResource(currentRating >= 4 ? starFilledRes : starEmptyRes);
        star5.setImageResource(currentRating >= 5 ? starFilledRes : starEmptyRes);
    }

    /**
     * Out-of-range input is clamped, so 7 becomes 5 and -2 becomes 0. Tapping the same star twice
     * notifies only once, and calls from code notify just like taps do.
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
    }

    public int getRating() {
        return currentRating;
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        this.ratingChangeListener = listener;
    }

    /**
     * Repaints at once using the current rating.
     */
    public void setStarResources(int filledRes, int emptyRes) {
        this.starFilledRes = filledRes;
        this.starEmptyRes = emptyRes;
        updateStars();
    }

    public interface OnRatingChangeListener {
        void onRatingChanged(int rating);
    }

    /**
     * Disabled views do not deliver clicks, so this locks out taps while setRating still works
     * from code.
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
