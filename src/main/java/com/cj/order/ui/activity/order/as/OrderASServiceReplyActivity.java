/*
 * Lets the user write a reply to a dispute, attach up to seven images and one video, and send it
 * through the presenter. The dispute arrives as a JSON extra that initEventAndData parses, and
 * initView builds the attachment grid, whose callbacks open the Matisse picker, preview an entry
 * or remove one. Picker results come back in onActivityResult: HEIC files are converted to JPG,
 * videos are added directly, and images are compressed on an IO thread before being added.
 * onSendAction splits the attached files by type and calls replayDispute. On success,
 * showReplySucceed returns the updated messages as a JSON result, posts an
 * OrderASServiceStateEvent and finishes; compressed image copies are deleted when removed or when
 * the screen is destroyed.
 */
package com.cj.order.ui.activity.order.as;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cj.order.R;
import com.cj.order.dataCore.events.OrderASServiceStateEvent;
import com.cj.order.dataCore.pojo.ASServiceOrderPayStatusResponse;
import com.cj.order.dataCore.pojo.GetOrderAddressResponse;
import com.cj.order.dataCore.pojo.ToDoDispute;
import com.cj.order.ui.adapter.order.as.OrderDropshippingDisputeImgAdapt;
import com.cj.order.ui.mvp.contract.order.as.OrderASServiceViewContract;
import com.cj.order.ui.mvp.presenter.order.as.OrderASServiceViewAppPresenter;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.SelectionCreator;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import moudle.cj.common.base.activity.BaseActivity;
import moudle.cj.common.dataCore.pojo.ToDoDisputeResponse;
import moudle.cj.common.function.Glide4Engine;
import moudle.cj.common.utils.DateUtils;
import moudle.cj.common.utils.FileUtils;
import moudle.cj.common.utils.MathUtils;
import moudle.cj.common.utils.ToastHelper;

import org.greenrobot.eventbus.EventBus;

@Deprecated
public class OrderASServiceReplyActivity extends BaseActivity<OrderASServiceViewAppPresenter> implements OrderASServiceViewContract.View {
    RecyclerView recyclerView;
    /**
     * Grid adapter whose data list starts with one empty Data entry; new attachments are inserted
     * before that entry, so it stays last.
     */
    OrderDropshippingDisputeImgAdapt atchAdapter;
    /**
     * Request code for the Matisse picker; onActivityResult handles only this code and passes any
     * other to super.
     */
    public static final int SELECT_IMAGE_REQUEST_CODE = 0x1187;
    TextView enterView;
    EditText et_message;

    /**
     * Dispute parsed from the "list" extra; it supplies the ID and the message list that
     * replayDispute receives.
     */
    ToDoDispute.ListBean listBean;
    List<ToDoDispute.ListBean.MessageBean> messageBeans;

    @Override
    protected boolean getIsNeedFixThemeBar() {
        return false;
    }

    @Override
    protected boolean getIsNeedStatusBarShade() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        // Besides returning the layout, this sets up the window so content draws under a
        // transparent status bar.
        Window window = getWindow();
        //取消状态栏透明
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        //让布局延伸到状态栏下方
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        //添加Flag把状态栏设为可绘制模式
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        //设置状态栏颜色
        window.setStatusBarColor(Color.TRANSPARENT);
        return R.layout.activity_order_as_service_reply;
    }

    @Override
    protected void initEventAndData() {
        String bean = getIntent().getStringExtra("list");
        // Without a "list" payload the screen closes before any view is looked up.
        if (TextUtils.isEmpty(bean)) {
            finish();
            return;
        }
        recyclerView = findViewById(R.id.recyclerView);
        enterView = findViewById(R.id.enterView);
        et_message = findViewById(R.id.et_message);
        // Any editor action, such as the keyboard's done or send key, triggers the same send as
        // the enter view; returning false means the event is not consumed.
        et_message.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                onSendAction();
                return false;
            }
        });
        listBean = new Gson().fromJson(bean, ToDoDispute.ListBean.class);
        messageBeans = listBean.getMessage();
        initView();
    }


    private void initView() {
        setTitle("");
        // The top-bar enter view, labelled save, acts as the send button.
        enterView.setText(getString(moudle.cj.common.R.string.label_save));
        enterView.setVisibility(View.VISIBLE);
        enterView.setOnClickListener(v -> onSendAction());
        // Starts with one empty Data entry; addVideo and addPhoto insert at size() - 1, which
        // keeps that entry last, and onSendAction skips it because it has no file.
        atchAdapter = new OrderDropshippingDisputeImgAdapt(new ArrayList<>(Collections.singletonList(new OrderDropshippingDisputeImgAdapt.Data())), new OrderDropshippingDisputeImgAdapt.Callback() {
            @Override
            public void onAdd() {
                // The list counts as full only when both limits are hit, 7 images and 1 video;
                // otherwise at least one media type can still be picked.
                if (atchAdapter.getImageCount() >= MAXIMAGE && atchAdapter.getVideoCount() >= MAXVIDEO) {
                    ToastHelper.normalRectBg(getString(R.string.toast_the_number_of_attachments_has_reached_the_limit));
                    return;
                }
                SelectionCreator creator = null;
                // When neither limit is reached, the picker offers both types, showing one type at
                // a time, with a separate remaining count for each. Example: 3 images and no video
                // allow 4 more images or 1 video.
                if (atchAdapter.getVideoCount() < 1 && atchAdapter.getImageCount() < 7) {
                    creator = Matisse.from(OrderASServiceReplyActivity.this)
                            .choose(MimeType.of(MimeType.PNG, MimeType.JPEG, MimeType.MP4), true)
                            .showSingleMediaType(true)
                            .maxSelectablePerMediaType(MAXIMAGE - atchAdapter.getImageCount(), MAXVIDEO - atchAdapter.getVideoCount());
                } else {
                    // When the video slot is used, only images can be picked, up to 7 minus the
                    // current images; for example, 2 images leave 5.
                    if (atchAdapter.getVideoCount() >= 1) {
                        creator = Matisse.from(OrderASServiceReplyActivity.this)
                                .choose(MimeType.of(MimeType.PNG, MimeType.JPEG), true)
                                .showSingleMediaType(true)
                                .maxSelectable(MAXIMAGE - atchAdapter.getImageCount());
                    } else if (atchAdapter.getImageCount() >= 7) {
                        // When the image limit is reached but no video is attached, only MP4 can
                        // be picked, up to one.
                        creator = Matisse.from(OrderASServiceReplyActivity.this)
                                .choose(MimeType.of(MimeType.MP4), true)
                                .showSingleMediaType(true)
                                .maxSelectable(MAXVIDEO - atchAdapter.getVideoCount());
                    }
                }
                // Shared picker options are countable selection, 3 columns and Glide thumbnails at
                // 0.85 scale; the choice comes back to onActivityResult under
                // SELECT_IMAGE_REQUEST_CODE.
                if (creator != null)
                    creator.countable(true)
                            .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                            .thumbnailScale(0.85f)
                            .imageEngine(new Glide4Engine())
                            .spanCount(3)
                            .forResult(SELECT_IMAGE_REQUEST_CODE);
            }

            @Override
            public void onView(OrderDropshippingDisputeImgAdapt.Data data) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // Type 1 entries open as video; any other type opens as an image.
                intent.setDataAndType(data.uri, data.type == 1 ? "video/*" : "image/*");
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    // If no app can view the media, the tap does nothing beyond the logged stack
                    // trace.
                    e.printStackTrace();
                }
            }

            @Override
            public void onDelete(OrderDropshippingDisputeImgAdapt.Data data) {
                atchAdapter.getData().remove(data);
                atchAdapter.notifyDataSetChanged();
                // Only images are deleted from disk, because they are compressed copies made in
                // addPhoto; a video entry points at the file the picker returned.
                if (data.type == 0)
                    FileUtils.deleteAimFile(data.file.getAbsolutePath());
            }
        });
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        recyclerView.setAdapter(atchAdapter);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the compressed image copies that are still attached; video files are left alone
        // for the same reason as in onDelete.
        List<OrderDropshippingDisputeImgAdapt.Data> data = atchAdapter.getData();
        for (OrderDropshippingDisputeImgAdapt.Data datum : data) {
            if (datum.file != null)
                if (datum.type == 0) {
                    FileUtils.deleteAimFile(datum.file.getAbsolutePath());
                }
        }
    }

    public boolean onSendAction() {
        // A blank or whitespace-only message only shows a toast; the trimmed text is what gets
        // sent.
        if (TextUtils.isEmpty(et_message.getText().toString().trim()))
            ToastHelper.normalRectBg(getString(R.string.toast_please_enter_your_message_here));
        else {
            List<File> images = new ArrayList<>();
            List<File> videos = new ArrayList<>();
            List<OrderDropshippingDisputeImgAdapt.Data> data = atchAdapter.getData();
            // Entries without a file, such as the initial empty entry, are skipped; type 0 goes to
            // images and any other type goes to videos.
            for (OrderDropshippingDisputeImgAdapt.Data d :
                    data) {
                if (d.file != null) {
                    if (d.type == 0) {
                        images.add(d.file);
                    } else {
                        videos.add(d.file);
                    }
                }
            }
            List<ToDoDispute.ListBean.MessageBean> messages = listBean.getMessage();
            // The presenter gets the dispute ID, the trimmed text, both file lists and the current
            // messages; success comes back through showReplySucceed.
            mPresenter.replayDispute(listBean.getID(), et_message.getText().toString().trim(), images, videos, messages, listBean);
        }
        // Always returns true, though the editor listener discards this value and returns false.
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (SELECT_IMAGE_REQUEST_CODE == requestCode) {
            if (RESULT_OK == resultCode) {
                // Paths and URIs come from the same result and are matched by index in the loops
                // below.
                List<String> path = Matisse.obtainPathResult(data);
                List<Uri> uris = Matisse.obtainResult(data);
                List<String> paths = new ArrayList<>();
                for (String filePath : path) {
                    // Empty paths are still added to paths unchanged, which keeps the indexes
                    // aligned with the URI list.
                    if (!TextUtils.isEmpty(filePath)) {
                        //判断是否是heic格式的图片 特殊处理
                        if (filePath.toLowerCase(Locale.ROOT).endsWith("heic")) {
                            // The JPG name is the MD5 of the source path, so picking the same HEIC
                            // again targets the same file.
                            String path2 = FileUtils.getSavedImageFileDir() + File.separator + MathUtils.getStringMD5(filePath) + ".jpg";
                            boolean result = FileUtils.heicToJpg(filePath, path2);
                            // On failure the HEIC path is kept and later goes to photo compression
                            // as is.
                            if (result) {
                                filePath = path2;
                                Logger.e("heic图片转换成jpg成功,路径: " + path2);
                            } else {
                                Logger.e("heic图片转换成jpg失败,路径: " + path2);
                            }
                        }
                    }
                    paths.add(filePath);
                }
                for (int i = 0; i < paths.size(); i++) {
                    String filePath = paths.get(i);
                    // Only an "mp4" ending, in any case, counts as video. Every other path, including a
                    // converted HEIC, goes through photo compression.
                    if (filePath.toLowerCase().endsWith("mp4")) {
                        addVideo(filePath, uris.get(i));
                    } else {
                        // An exception thrown while setting up compression is logged and that file
                        // is skipped; errors inside the compression task go to addPhoto's error
                        // handler.
                        try {
                            addPhoto(filePath, uris.get(i));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                }
            }
        } else
            super.onActivityResult(requestCode, resultCode, data);
    }

    private void addVideo(String path, Uri uri) {
        OrderDropshippingDisputeImgAdapt.Data data = new OrderDropshippingDisputeImgAdapt.Data();
        data.file = new File(path);
        data.type = 1;
        data.uri = uri;
        // Inserted before the last entry so the initial empty entry stays at the end; the file is
        // the picked original, not a copy.
        atchAdapter.addData(atchAdapter.getData().size() - 1, data);
    }

    private void addPhoto(String filePath, Uri uri) {
        // Compresses into a temp file named from the class name, a date string and the source file
        // name, working on the IO scheduler; the adapter is updated back on the main thread.
        Disposable disposable = Observable.create((ObservableEmitter<String> emitter) -> {
            //创建临时文件
            File tFile = File.createTempFile(getClass().getSimpleName(), DateUtils.getDateToStringCN(DateUtils.getCurrentTime()) + new File(filePath).getName());
            //对图片进行压缩,并保存到临时文件中
            FileUtils.compressImageFile(filePath, tFile.getAbsolutePath());
            emitter.onNext(tFile.getAbsolutePath());
            emitter.onComplete();
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(path -> {
                    // A missing output file and any error in the task both show the same
                    // compression warning and add nothing.
                    if (new File(path).exists()) {
                        OrderDropshippingDisputeImgAdapt.Data data = new OrderDropshippingDisputeImgAdapt.Data();
                        data.file = new File(path);
                        data.type = 0;
                        data.uri = uri;
                        atchAdapter.addData(atchAdapter.getData().size() - 1, data);
                    } else {
                        ToastHelper.warningWithicon(getString(R.string.forum_compress_not_found_picture));
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                    ToastHelper.warningWithicon(getString(R.string.forum_compress_not_found_picture));
                });
        // The subscription is handed to the presenter rather than kept here.
        mPresenter.addRxBindingSubscribe(disposable);
    }

    /**
     * Serializes the dispute to JSON under "list" and starts this screen for a result; on success
     * the caller receives the updated messages.
     */
    public static void startInstance(Activity activity, int requestCode, ToDoDisputeResponse.DataBean.ListBean listBean) {
        Intent intent = new Intent(activity, OrderASServiceReplyActivity.class);
        String list = new Gson().toJson(listBean);
        intent.putExtra("list", list);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void showReplySucceed(List<ToDoDispute.ListBean.MessageBean> messages) {
        // The caller parses this "list" JSON back into its message list; the event is posted for
        // any EventBus subscribers to the dispute state.
        setResult(RESULT_OK, new Intent().putExtra("list", new Gson().toJson(messages)));
        EventBus.getDefault().post(new OrderASServiceStateEvent());
        finish();
    }

    /**
     * Left empty; this screen closes itself in showReplySucceed.
     */
    @Override
    public void doFinish() {
    }

    /**
     * Attachment limits used by onAdd: 7 images and 1 video per reply.
     */
    private static final int MAXIMAGE = 7;
    private static final int MAXVIDEO = 1;

    /**
     * The remaining contract callbacks have no use on this screen and do nothing.
     */
    @Override
    public void showVideoPath(int position, String videoID, String file) {

    }

    @Override
    public void showData(ToDoDisputeResponse.DataBean.ListBean listBean) {

    }

    @Override
    public void showResendOrderDetail(GetOrderAddressResponse orderAddressResponse) {

    }


    @Override
    public void showOrderPayStatus(ASServiceOrderPayStatusResponse.DataBean data) {

    }
}
