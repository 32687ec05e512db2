/*
 * Lets the user write a text reply to one ticket, attach up to ten photos from the device and send
 * both through the presenter. The ticket id comes from the launch intent (see
 * startActivityInstance); without it the screen closes at once. The photo grid always starts with
 * one empty bean that acts as the "add" tile, and picked photos are appended after it. onReply
 * checks the text, collects only the beans that have a local path and passes them to
 * TicketReplyAppPresenter. The presenter reports success through showReplySucceedView, which
 * closes the screen.
 */
package com.cj.dropshipping.general.activity.main.ticket;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cj.dropshipping.R;
import com.cj.dropshipping.dataCore.adapter.TicketUploadImageAdapter;
import com.cj.dropshipping.general.helper.PickMultiPhotoHelper;
import com.cj.dropshipping.general.mvp.contract.main.ticket.TicketReplyContract;
import com.cj.dropshipping.general.mvp.presenter.main.ticket.TicketReplyAppPresenter;
import com.cj.dropshipping.utils.CommonUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import moudle.cj.common.base.activity.BaseActivity;
import moudle.cj.common.ui.activity.tools.ImagePreviewActivity;
import moudle.cj.common.utils.ToastHelper;

public class TickerReplyActivity extends BaseActivity<TicketReplyAppPresenter> implements TicketReplyContract.View {

    /**
     * Limit on attached photos. The sizes compared against it also count the empty "add"
     * placeholder, so the checks below allow the limit plus one entries.
     */
    private final int MAX_IMAGE_SELECT_COUNT = 10;
    TextView enterView;
    EditText messageInputView;
    TextView inputMessageWarmView;
    RecyclerView uploadImageRecyclerView;

    /**
     * Created on the first tap of the add tile and then reused. It must also get onActivityResult
     * callbacks and be released in onDestroy.
     */
    private PickMultiPhotoHelper pickOnePhotoHelper;
    private TicketUploadImageAdapter ticketUploadImageAdapter;
    private String ticketId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ticket_reply;
    }

    @Override
    protected boolean getIsNeedStatusBarShade() {
        return true;
    }

    @Override
    protected boolean getIsNeedFixThemeBar() {
        return false;
    }

    public static void startActivityInstance(Activity activity, String ticketId) {
        Intent intent = new Intent(activity, TickerReplyActivity.class);
        intent.putExtra(START_ACTIVITY_INTENT, ticketId);
        activity.startActivity(intent);
    }

    @Override
    protected void initEventAndData() {
        // A missing or empty ticket id finishes the activity, and the return skips initViews, so
        // no listeners are set up.
        ticketId = getIntent().getStringExtra(START_ACTIVITY_INTENT);
        if (TextUtils.isEmpty(ticketId)) {
            finish();
            return;
        }
        initViews();
    }

    private void initViews() {
        enterView = findViewById(R.id.enterView);
        messageInputView = findViewById(R.id.messageInputView);
        inputMessageWarmView = findViewById(R.id.inputMessageWarmView);
        uploadImageRecyclerView = findViewById(R.id.uploadImageRecyclerView);

        enterView.setOnClickListener(v -> {
            onReply();
        });

        setNormalTitle(getString(R.string.label_reply));

        enterView.setVisibility(View.VISIBLE);

        // The warning starts hidden. Only onReply shows it (for blank input), and the watcher
        // below hides it again.
        inputMessageWarmView.setVisibility(View.GONE);

        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String searchWords = messageInputView.getText().toString().trim();
                // The watcher only hides the warning once non-blank text appears. Clearing the
                // field does not bring the warning back until the next onReply.
                if (!TextUtils.isEmpty(searchWords)) {
                    inputMessageWarmView.setVisibility(View.GONE);
                }
            }
        };
        messageInputView.addTextChangedListener(textWatcher);

        uploadImageRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        this.ticketUploadImageAdapter = new TicketUploadImageAdapter(new ArrayList<>());
        this.ticketUploadImageAdapter.bindToRecyclerView(uploadImageRecyclerView);

        ticketUploadImageAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Drops clicks whose position is past the current data, for example a tap that
                // arrives just after a remove.
                if (ticketUploadImageAdapter != null && position < ticketUploadImageAdapter.getData().size()) {
                    if (view.getId() == R.id.uploadImageDeleteView) {
                        ticketUploadImageAdapter.remove(position);
                    } else if (view.getId() == R.id.uploadImageView) {
                        // The bean with no local path is the add tile, so tapping it opens the
                        // picker. Tapping a real photo opens a full-screen preview of its local
                        // file.
                        if (TextUtils.isEmpty(ticketUploadImageAdapter.getData().get(position).getLocalPath())) {
                            onAddImage();
                        } else {
                            ImagePreviewActivity.startImagePreviewActivity(TickerReplyActivity.this,
                                    ticketUploadImageAdapter.getData().get(position).getLocalPath(),
                                    "",
                                    false);
                        }
                    }
                }
            }
        });

        // Seeds the add tile. Every later addData call appends after it.
        ticketUploadImageAdapter.addData(new TicketUploadImageAdapter.TicketUploadImageBean());
    }

    public void onAddImage() {
        // The adapter count includes the add tile. With the tile plus ten photos it is 11, so 11 >
        // 10 and the picker does not open.
        if (ticketUploadImageAdapter.getItemCount() > MAX_IMAGE_SELECT_COUNT) {
            return;
        }

        if (pickOnePhotoHelper == null) {
            this.pickOnePhotoHelper = PickMultiPhotoHelper.getInstance(this, new PickMultiPhotoHelper.OnSelectPhotoListener() {
                @Override
                public void onSelectPhotoComplete(List<String> photoFiles) {
                    // Checked again when the picker returns. Only the size before adding is
                    // compared; every existing path in the result is then added.
                    if (ticketUploadImageAdapter == null || ticketUploadImageAdapter.getData().size() > MAX_IMAGE_SELECT_COUNT) {
                        ToastHelper.warningWithicon(getString(R.string.toast_choose_up_to_ten_photos));
                        return;
                    }

                    for (String path : photoFiles) {
                        File file = new File(path);
                        // Paths whose file no longer exists are skipped without a message.
                        if (file.exists()) {
                            TicketUploadImageAdapter.TicketUploadImageBean ticketUploadImageBean = new TicketUploadImageAdapter.TicketUploadImageBean();
                            ticketUploadImageBean.setLocalPath(path);
                            ticketUploadImageBean.setFileName(file.getName());
                            ticketUploadImageAdapter.addData(ticketUploadImageBean);
                        }
                    }
                }
            }, MAX_IMAGE_SELECT_COUNT);
        }
        // Remaining slots are MAX + 1 minus the data size, which includes the tile. For example,
        // the tile plus 3 photos gives 11 - 4 = 7 more.
        pickOnePhotoHelper.setMaxSelectCount(MAX_IMAGE_SELECT_COUNT + 1 - ticketUploadImageAdapter.getData().size());
        pickOnePhotoHelper.pickOnePhoto();
    }

    public void onReply() {
        String searchWords = messageInputView.getText().toString().trim();
        if (TextUtils.isEmpty(searchWords)) {
            inputMessageWarmView.setVisibility(View.VISIBLE);
            return;
        }

        // The length is measured after trim, so "  hi  " counts as 2 characters and is rejected.
        if (searchWords.length() < 5) {
            ToastHelper.normal(getString(R.string.hint_please_enter_5_char_at_least));
            return;
        }

        List<TicketUploadImageAdapter.TicketUploadImageBean> ticketUploadImageBeans = ticketUploadImageAdapter.getData();
        List<TicketUploadImageAdapter.TicketUploadImageBean> targetFiles = new ArrayList<>();
        // The add tile has no local path, so it is filtered out. The tile plus two photos sends a
        // two-element list.
        for (TicketUploadImageAdapter.TicketUploadImageBean ticketUploadImageBean : ticketUploadImageBeans) {
            if (!TextUtils.isEmpty(ticketUploadImageBean.getLocalPath())) {
                targetFiles.add(ticketUploadImageBean);
            }
        }

        mPresenter.postReply(searchWords, targetFiles, ticketId);
        CommonUtils.hideInput(messageInputView);
    }

    @Override
    public void showReplySucceedView() {
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The helper is only created after the first add tap, so results before that are ignored.
        if (pickOnePhotoHelper != null) {
            this.pickOnePhotoHelper.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (pickOnePhotoHelper != null) {
            this.pickOnePhotoHelper.onDestory();
        }
    }
}
