/*
 * Shows a fixed sample image full-screen in a PhotoView. The activity closes when the background
 * view or the back button is tapped. initEventAndData calls initViews first, because
 * previewImageView is only assigned there; setting the image before that call would act on a null
 * field.
 */
package moudle.cj.common.ui.activity.tools;

import android.view.View;
import android.widget.ImageView;

import com.github.chrisbanes.photoview.PhotoView;

import moudle.cj.common.R;
import moudle.cj.common.base.activity.BaseCenterActivity;

public class CommonImagePreviewActivity extends BaseCenterActivity {
    private View normalContentView;

    PhotoView previewImageView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_image_preview;
    }

    @Override
    protected void initEventAndData() {
        initViews();
        previewImageView.setImageResource(R.mipmap.common_ic_transfer_sample);

        // The back control gets a close icon and finishes the activity directly, as the background
        // tap does through onBackViewClicked.
        ImageView titleText = findViewById(R.id.iv_back);
        titleText.setImageResource(R.mipmap.ic_search_close);
        titleText.setOnClickListener((view -> finish()));
    }


    private void initViews() {
        previewImageView = findViewById(R.id.previewImageView);
        normalContentView = findViewById(R.id.normalContentView);
        normalContentView.setOnClickListener(view -> onBackViewClicked());

    }

    public void onBackViewClicked() {
        finish();
    }


}
