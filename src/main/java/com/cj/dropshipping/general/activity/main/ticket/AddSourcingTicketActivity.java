/*
 * Lets the user file a support ticket about a sourcing record or a CJ order, with a chosen issue
 * type, a remark and up to ten images. initEventAndData reads the intent extras, decides between
 * "Order Issue" and "Sourcing Issue", and fills one AddSourcingTicketRequest that is reused until
 * submission. The presenter loads the issue types back into showQuestions, which preselects the
 * first one. Picked images come back through onActivityResult, where HEIC files are converted and
 * each image is compressed off the main thread before it joins the grid adapter. onAdd validates
 * the shared question and remark state, then hands the request and images to the presenter, whose
 * success callback ends the screen.
 */
package com.cj.dropshipping.general.activity.main.ticket;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cj.dropshipping.R;
import com.cj.dropshipping.dataCore.adapter.TicketAddImgAdapt;
import com.cj.dropshipping.dataCore.bean.pojo.notify.AddSourcingTicketRequest;
import com.cj.dropshipping.dataCore.bean.pojo.notify.TicketBusinessQuestionResponse;
import com.cj.dropshipping.general.mvp.contract.main.ticket.AddSourcingTicketContract;
import com.cj.dropshipping.general.mvp.presenter.main.ticket.AddSourcingTicketAppPresenter;
import com.orhanobut.logger.Logger;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.SelectionCreator;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import moudle.cj.common.NoDoubleClickViewListener;
import moudle.cj.common.base.activity.BaseWithErrorViewActivity;
import moudle.cj.common.function.Glide4Engine;
import moudle.cj.common.ui.dialog.NormalSingleRemindDialog;
import moudle.cj.common.utils.CommonUtils;
import moudle.cj.common.utils.DateUtils;
import moudle.cj.common.utils.FileUtils;
import moudle.cj.common.utils.LogHelper;
import moudle.cj.common.utils.MathUtils;
import moudle.cj.common.utils.ToastHelper;

/**
 * Route path under which the router library opens this screen.
 */
@Route(path = "/app/main/ticket/AddSourcingTicketActivity")
public class AddSourcingTicketActivity extends BaseWithErrorViewActivity<AddSourcingTicketAppPresenter> implements AddSourcingTicketContract.View {

    /**
     * Bound in initEventAndData before initViews runs, because initViews uses remarkInputView and
     * recyclerView.
     */
    TextView timeView;
    TextView productIdView;
    TextView statusView;
    RecyclerView recyclerView;
    EditText remarkInputView;
    LinearLayout remarkLayout;
    TextView confirmView;
    TextView ticketLabelView;


    private ReasonDetailsAdapter reasonDetailsAdapter;
    /**
     * Full loaded question list, kept apart from what the adapter shows, so a tap can clear the
     * selection even on questions hidden by the collapsed view.
     */
    private List<TicketBusinessQuestionResponse.DataDTO> allQuestions = new ArrayList<>();

    /**
     * Built once in initEventAndData; onAdd fills in the question and remark fields on the same
     * object before each submit.
     */
    private AddSourcingTicketRequest request;
    /**
     * Status code from the "statusCode" extra; reload only asks for issue types when it is
     * non-empty, so without it no question can be chosen and onAdd always stops at the question
     * check.
     */
    private String code;
    /**
     * Either "Order Issue" or "Sourcing Issue"; it is both the request type and the key the
     * presenter uses to load issue types.
     */
    private String type;
    private String sourceType;
    /**
     * Empty until showQuestions or a tap on a question sets it; onAdd refuses to submit while it
     * is empty.
     */
    private String question;
    private String questionTypeId;
    /**
     * Read only in the order branch; startActivityInstance never puts this extra, so it stays null
     * on that path.
     */
    private String orderNumber;

    /**
     * Footer row with the More/Hide toggle, inflated once on the first list longer than three and
     * reused afterwards.
     */
    private ViewGroup allView;
    private boolean isExpend;
    private TextView tvAll;
    private ImageView icon;

    RecyclerView uploadImageRecyclerView;
    RelativeLayout normalContentView;

    /**
     * Matched in onActivityResult to pick out the image picker's result.
     */
    public static final int SELECT_IMAGE_REQUEST_CODE = 4487;
    TicketAddImgAdapt imgAdapt;
    /**
     * Cap on attached images; the picker is limited to what is left, e.g. with 4 images attached
     * it allows 10 - 4 = 6 more.
     */
    private static final int MAXIMAGE = 10;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_sourcing_ticket_new;
    }

    @Override
    protected void initEventAndData() {
        super.initEventAndData();
        timeView = findViewById(R.id.timeView);
        productIdView = findViewById(R.id.productIdView);
        statusView = findViewById(R.id.statusView);
        recyclerView = findViewById(R.id.recyclerView);
        remarkInputView = findViewById(R.id.remarkInputView);
        remarkLayout = findViewById(R.id.remarkLayout);
        confirmView = findViewById(R.id.confirmView);
        ticketLabelView = findViewById(R.id.ticketLabelView);
        uploadImageRecyclerView = findViewById(R.id.uploadImageRecyclerView);
        normalContentView = findViewById(R.id.normalContentView);
        initViews();
        String businessNum = getIntent().getStringExtra(START_ACTIVITY_INTENT);
        String businessTypeName = getIntent().getStringExtra(START_ACTIVITY_INTENT_BUNDLE);
        //skuNum 与状态名都为空时视为订单异常工单
        String skuNum = getIntent().getStringExtra("skuNum");
        // Despite the key, this value is shown as the status text in the order branch.
        String statusZh = getIntent().getStringExtra("orderMoney");
        code = getIntent().getStringExtra("statusCode");
        sourceType = getIntent().getStringExtra("sourceType");
        String time = getIntent().getStringExtra(START_ACTIVITY_INTENT_BUNDLE2);

        // With both the SKU number and the status name empty the ticket is an order ticket; a
        // non-empty value in either makes it a sourcing ticket.
        if (TextUtils.isEmpty(skuNum) && TextUtils.isEmpty(businessTypeName)) {
            type = "Order Issue";
            statusView.setText(statusZh);
            ticketLabelView.setText(getString(R.string.label_cj_order_no));
            orderNumber = getIntent().getStringExtra("orderNumber");
        } else {
            type = "Sourcing Issue";
            statusView.setText(businessTypeName);
            if (!TextUtils.isEmpty(businessTypeName)) {
                // Only these three status names get a colour; any other name keeps the layout's
                // default text colour.
                switch (businessTypeName) {
                    case "Sourcing Failed":
                        statusView.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.text_label_red5));
                        break;
                    case "Sourcing Succeeded":
                        statusView.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.text_label_green));
                        break;
                    case "Pending":
                        statusView.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.text_label_orange4));
                        break;
                }
            }
            ticketLabelView.setText(getString(R.string.label_sourcing_id));
        }
        timeView.setText(time);
        productIdView.setText(businessNum);
        request = new AddSourcingTicketRequest();
        request.setBusinessStatus(code);
        request.setBusinessNum(businessNum);
        request.setType(type);
        request.setSourceType(sourceType);
        // The order number is only put on the request when it is present, which happens only in
        // the order branch.
        if (!TextUtils.isEmpty(orderNumber)) {
            request.setOrderNumber(orderNumber);
        }
        // Starts the asynchronous issue-type fetch; its answer lands in showQuestions.
        reload();
        initUploadImg();

        // The no-double-click listener filters rapid repeat taps, so one tap does not submit the
        // same ticket twice.
        confirmView.setOnClickListener(new NoDoubleClickViewListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                onAdd();
            }
        });
    }

    private void initUploadImg() {
        // The grid list starts with one default Data entry; onAdd later uploads only entries whose
        // file is set.
        imgAdapt = new TicketAddImgAdapt(new ArrayList<>(Collections.singletonList(new TicketAddImgAdapt.Data())), new TicketAddImgAdapt.Callback() {
            @Override
            public void onAdd() {
                // A permission request on a finishing or destroyed activity is skipped.
                if (isFinishing() || isDestroyed()) {
                    return;
                }
                new RxPermissions(AddSourcingTicketActivity.this)
                        .request(CommonUtils.getImagePermissions())
                        .subscribe(granted -> {
                            if (granted) {
                                // The count is checked again after permission is granted, so a
                                // full grid shows the limit toast instead of opening the picker.
                                if (imgAdapt.getImageCount() >= MAXIMAGE) {
                                    ToastHelper.normalRectBg(getString(com.cj.order.R.string.toast_the_number_of_attachments_has_reached_the_limit));
                                } else {
                                    SelectionCreator selectionCreator = Matisse.from(AddSourcingTicketActivity.this)
                                            .choose(MimeType.of(MimeType.PNG, MimeType.JPEG, MimeType.BMP, MimeType.GIF), true)
                                            .showSingleMediaType(true)
                                            .maxSelectable(MAXIMAGE - imgAdapt.getImageCount());
                                    if (null != selectionCreator) {
                                        selectionCreator
                                                .countable(true)//true:选中后显示数字; false:选中后显示对号
                                                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                                                .thumbnailScale(0.85f)
                                                .imageEngine(new Glide4Engine())
                                                .spanCount(3)
                                                .forResult(SELECT_IMAGE_REQUEST_CODE);
                                    }
                                }
                            } else {
                                // When permission is refused, the picker is not opened and only an
                                // error toast is shown.
                                ToastHelper.errorWithicon(getString(R.string.suggest_empty_commodity));
                            }
                        }, e -> {
                            LogHelper.e(e.getMessage());
                        });
            }

            @Override
            public void onView(TicketAddImgAdapt.Data data) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // Entries of type 1 open as video; every other type, including the type 0 images
                // added here, opens as an image.
                intent.setDataAndType(data.uri, data.type == 1 ? "video/*" : "image/*");

                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onDelete(TicketAddImgAdapt.Data data) {
                // The entry leaves the list and the whole grid is redrawn before any file is
                // removed.
                imgAdapt.getData().remove(data);
                imgAdapt.notifyDataSetChanged();

                // Type 0 entries point at the compressed copy made in addPhoto, so only that copy
                // is deleted, not the user's original picture.
                if (data.type == 0) {
                    FileUtils.deleteAimFile(data.file.getAbsolutePath());
                }

            }
        });

        uploadImageRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        uploadImageRecyclerView.setAdapter(imgAdapt);
    }

    private void onAdd() {
        // showQuestions preselects the first type, so this only triggers when no types were loaded
        // or the chosen name is empty.
        if (TextUtils.isEmpty(question)) {
            ToastHelper.normal(getString(R.string.label_please_select_the_type_of_issue));
            return;
        }
        request.setQuestionDesc(question);
        request.setQuestionTypeId(questionTypeId);

        // Both length limits apply to the trimmed text: "  abc  " trims to 3 characters and is
        // rejected as too short; 1001 characters is rejected as too long.
        if (remarkInputView.getText().toString().trim().length() > 1000) {
            ToastHelper.normal(getString(R.string.hint_please_enter_1000_char_at_most));
            return;
        }

        if (remarkInputView.getText().toString().trim().length() < 5) {
            ToastHelper.normal(getString(R.string.hint_please_enter_5_char_at_least));
            return;
        }

        if (!TextUtils.isEmpty(remarkInputView.getText().toString().trim())) {
            request.setRemark(remarkInputView.getText().toString().trim());
        }

        List<TicketAddImgAdapt.Data> data = imgAdapt.getData();
        List<TicketAddImgAdapt.Data> images = new ArrayList<>();
        // Keeps only entries that carry a file, so entries without one are not sent.
        for (TicketAddImgAdapt.Data datum : data) {
            if (datum.file != null) {
                images.add(datum);
            }
        }

        // The presenter submits the ticket; on success it calls showAddTicketSucceedView.
        mPresenter.addTicket(request, images);
    }

    @Override
    public void reload() {
        //调用接口请求工单问题
        if (!TextUtils.isEmpty(code)) {
            // Same type string as the request, so the issue list matches the ticket kind.
            mPresenter.businessQuestionType(type);
        }
    }


    @Override
    protected boolean getIsNeedStatusBarShade() {
        return true;
    }

    @Override
    protected boolean getIsNeedFixThemeBar() {
        return false;
    }


    private void initViews() {
        setNormalTitle(getString(R.string.label_submit_a_ticket));
        // Lets the multi-line remark box scroll vertically on its own.
        com.cj.dropshipping.utils.CommonUtils.verticalEdittextScroll(remarkInputView);
        reasonDetailsAdapter = new ReasonDetailsAdapter(new ArrayList<>());
        // Attaches the question adapter to its list; it stays empty until showQuestions supplies
        // data.
        reasonDetailsAdapter.bindToRecyclerView(recyclerView);
    }

    /**
     * value becomes the status name and key the status code; orderNumber and the "orderMoney"
     * extra are not set here, so a non-empty value or skuNum opens a sourcing ticket.
     */
    public static void startActivityInstance(Activity activity, String businessNum, String value, String key, String time, String sourceType, String skuNum) {
        Intent intent = new Intent(activity, AddSourcingTicketActivity.class);
        intent.putExtra(START_ACTIVITY_INTENT, businessNum);
        intent.putExtra(START_ACTIVITY_INTENT_BUNDLE, value);
        intent.putExtra("statusCode", key);
        intent.putExtra("sourceType", sourceType);
        intent.putExtra(START_ACTIVITY_INTENT_BUNDLE2, time);
        intent.putExtra("skuNum", skuNum);
        activity.startActivity(intent);
    }

    @Override
    public void showAddTicketSucceedView(Object timestamp) {
        // A missing timestamp, or one that cannot be parsed as a number, closes the screen at once
        // with no dialog.
        if (timestamp == null || !com.cj.dropshipping.utils.CommonUtils.canParseInt(timestamp.toString())) {
            finish();
            return;
        }
        long time = Long.parseLong(timestamp.toString());
        // The dialog's only button closes the screen, so the user sees the hint before leaving.
        NormalSingleRemindDialog normalTwoChoiceDialog = new NormalSingleRemindDialog(this).setClickListener(new NormalSingleRemindDialog.OnDialogClickLisener() {
            @Override
            public void onConfirmClick() {

                finish();
            }
        });
        normalTwoChoiceDialog.initDialog("");
        normalTwoChoiceDialog.setClickButtonLabel(getString(R.string.label_ok));
        // The success hint is filled in with the returned time formatted as a date and time.
        normalTwoChoiceDialog.setTileAndContent(getString(R.string.label_note), String.format(getString(R.string.label_special_ticket_create_success_hint), DateUtils.getDateToStringEnMonthHHmmSS(time)));
        normalTwoChoiceDialog.show();
    }


    @Override
    public void showQuestions(List<TicketBusinessQuestionResponse.DataDTO> dataDTOS) {
        if (!com.cj.dropshipping.utils.CommonUtils.listIsEmpty(dataDTOS)) {
            // Replaces the stored list so the tap handler clears selections on the newest data.
            allQuestions = dataDTOS;
            // The first type is selected by default and written into the submit fields, so a user
            // who changes nothing submits the first type.
            dataDTOS.get(0).setSelect(true);
            question = dataDTOS.get(0).getQuestionEnName();
            questionTypeId = dataDTOS.get(0).getId();
            // More than three types start collapsed: for 5 types, 3 are shown until More is
            // tapped, which shows all 5 and switches the label to Hide.
            if (dataDTOS.size() > 3) {
                if (allView == null) {
                    allView = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.footer_adapter_ticket_question, null);
                    reasonDetailsAdapter.setFooterView(allView);
                    tvAll = allView.findViewById(R.id.tv_all);
                    icon = allView.findViewById(R.id.icon);
                    tvAll.setText(getString(R.string.label_more));
                    icon.setImageResource(R.mipmap.ic_product_comment_open);
                }
                // Each new load starts collapsed, whatever state the previous list was left in.
                isExpend = false;
                allView.setVisibility(View.VISIBLE);
                // The listener is set again on every load so it captures the latest list rather
                // than an earlier one.
                allView.setOnClickListener(view -> {
                    isExpend = !isExpend;
                    icon.setImageResource(isExpend ? R.mipmap.ic_product_comment_hide : R.mipmap.ic_product_comment_open);
                    tvAll.setText(getString(isExpend ? R.string.label_hide : R.string.label_more));
                    reasonDetailsAdapter.setNewData(!isExpend ? dataDTOS.subList(0, 3) : dataDTOS);
                });
                reasonDetailsAdapter.setNewData(dataDTOS.subList(0, 3));

            } else {
                // Short lists are shown in full, and a footer left from an earlier long list is
                // hidden.
                reasonDetailsAdapter.setNewData(dataDTOS);
                if (allView != null) {
                    allView.setVisibility(View.GONE);
                }
            }

        } else {
            // An empty result clears the list, but question and questionTypeId keep any value from
            // an earlier load.
            reasonDetailsAdapter.setNewData(new ArrayList<>());
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Other request codes go to the base class untouched.
        if (SELECT_IMAGE_REQUEST_CODE == requestCode) {
            if (Activity.RESULT_OK == resultCode) {
                List<String> photos = Matisse.obtainPathResult(data);
                List<String> realPhotos = new ArrayList<>();
                for (String photo : photos) {
                    String path = photo;
                    // A HEIC image is converted to JPEG; the file name comes from the source
                    // path's MD5, so the same source always maps to the same JPEG, and if
                    // conversion fails the original HEIC path is kept.
                    if (!TextUtils.isEmpty(path) && path.toLowerCase(Locale.ROOT).endsWith("heic")) {
                        //如果是heic,转成jpg
                        String jpgPath = FileUtils.getSavedImageFileDir() + File.separator + MathUtils.getStringMD5(path) + ".jpg";
                        boolean result = FileUtils.heicToJpg(path, jpgPath);
                        if (result) {
                            path = jpgPath;
                            Logger.e("heic图片转换成jpg成功,路径: " + jpgPath);
                        } else {
                            Logger.e("heic图片转换成jpg失败,路径: " + jpgPath);
                        }
                    }
                    realPhotos.add(path);
                }

                // URIs are paired with the converted paths by index; a failing pair, such as a
                // missing index, is caught and only that photo is skipped.
                List<Uri> uris = Matisse.obtainResult(data);


                for (int i = 0; i < realPhotos.size(); i++) {
                    String photo = realPhotos.get(i);
                    try {
                        addPhoto(photo, uris.get(i));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }

    }

    private void addPhoto(String photo, Uri uri) {
        // The subscription is handed to the presenter; compression runs on an IO thread and the
        // grid is updated on the main thread.
        mPresenter.addRxBindingSubscribe(
                Observable.create(observableEmitter -> {
                    // The temp file name joins the class name, the current date and the picture's
                    // file name, so copies of the same picture differ in name.
                    File cache = File.createTempFile(getClass().getSimpleName(), DateUtils.getDateToStringCN(DateUtils.getCurrentTime()) + new File(photo).getName());
                    FileUtils.compressImageFile(photo, cache.getAbsolutePath());
                    observableEmitter.onNext(cache.getAbsolutePath());
                    observableEmitter.onComplete();
                }).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(o -> {
                            // An image is only added when the compressed file really exists;
                            // otherwise a warning toast is shown.
                            if (new File((String) o).exists()) {
                                TicketAddImgAdapt.Data data1 = new TicketAddImgAdapt.Data();
                                data1.file = new File((String) o);
                                // Type 0 marks a local compressed copy, which onDelete removes
                                // from disk.
                                data1.type = 0;
                                data1.uri = uri;
                                imgAdapt.addData(data1);
                            } else {//压缩后的文件不存在
                                ToastHelper.warningWithicon(getString(com.cj.order.R.string.forum_compress_not_found_picture));
                            }
                        }));


    }

    /**
     * Shows the issue types as a single-select list whose taps write the chosen type into the
     * activity's submit fields.
     */
    public class ReasonDetailsAdapter extends BaseQuickAdapter<TicketBusinessQuestionResponse.DataDTO, BaseViewHolder> {

        ReasonDetailsAdapter(List<TicketBusinessQuestionResponse.DataDTO> data) {
            super(R.layout.item_add_sourcing_ticket_reason, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, TicketBusinessQuestionResponse.DataDTO item) {
            if (item != null) {
                helper.setText(R.id.reasonTextView, item.getQuestionEnName());
                ImageView ivSelectIcon = helper.getView(R.id.iv_selected_icon);
                // The orange or grey check box follows each item's select flag, so
                // notifyDataSetChanged after a tap redraws every box.
                ivSelectIcon.setImageResource(item.isSelect() ? R.mipmap.ic_check_box_orange_normal : R.mipmap.ic_check_box_gray_normal);

                // A question is single-select: every loaded question, shown or not, is cleared
                // before the tapped one is marked. The chosen name and ID go straight into the
                // fields that onAdd sends.
                helper.getView(R.id.contentView).setOnClickListener(v -> {
                    for (TicketBusinessQuestionResponse.DataDTO datum : allQuestions) {
                        datum.setSelect(false);
                    }
                    item.setSelect(true);
                    question = item.getQuestionEnName();
                    questionTypeId = item.getId();
                    notifyDataSetChanged();
                });
            }
        }
    }
}
