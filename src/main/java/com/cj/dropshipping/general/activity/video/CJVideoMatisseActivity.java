/*
 * Lets the user pick a single video or a single photo with the Matisse picker, and two underline
 * views show which mode is active. onSelectType sets the mode from the tapped view, redraws the
 * underlines and opens the picker; onActivityResult takes the first returned path, shows the
 * progress view and passes the path and mode to VideoAudioMixActivity before closing.
 */
package com.cj.dropshipping.general.activity.video;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.cj.dropshipping.R;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;

import java.util.List;

import moudle.cj.common.base.activity.BaseCenterActivity;
import moudle.cj.common.function.Glide4Engine;

/**
 * Picks the video to edit from the device: a video, or photos (the first one is made into the
 * video's picture). The chosen file goes to the audio mix screen.
 */
public class CJVideoMatisseActivity extends BaseCenterActivity {
    /**
     * Request code given to forResult and checked in onActivityResult to recognise the picker's
     * answer.
     */
    private static final int REQUEST_SELECT = 2031;

    TextView generatingView;
    View videoBelowLineView;
    View photoBelowLineView;

    private boolean bPhoto;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cj_video_matisse;
    }

    @Override
    protected void initEventAndData() {
        generatingView.setVisibility(View.GONE);
        showType();
    }

    public void onSelectType(View view) {
        // Any view whose id is not selectPhotoView picks video mode.
        bPhoto = view.getId() == R.id.selectPhotoView;
        showType();
        Matisse.from(this)
                .choose(bPhoto ? MimeType.of(MimeType.JPEG, MimeType.PNG) : MimeType.of(MimeType.MP4))
                .showSingleMediaType(true)
                .maxSelectable(1)
                .imageEngine(new Glide4Engine())
                .forResult(REQUEST_SELECT);
    }

    private void showType() {
        videoBelowLineView.setVisibility(bPhoto ? View.INVISIBLE : View.VISIBLE);
        photoBelowLineView.setVisibility(bPhoto ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks, other request codes and null data stop here, leaving generatingView
        // hidden and the screen open.
        if (requestCode != REQUEST_SELECT || resultCode != RESULT_OK || data == null) {
            return;
        }
        List<String> paths = Matisse.obtainPathResult(data);
        if (paths != null && !paths.isEmpty()) {
            generatingView.setVisibility(View.VISIBLE);
            VideoAudioMixActivity.startVideoAudioMixActivityInstance(this, paths.get(0), null, bPhoto, false, null);
            finish();
        }
    }
}
