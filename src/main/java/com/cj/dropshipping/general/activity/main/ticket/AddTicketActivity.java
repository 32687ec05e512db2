/*
 * Screen for filing a support ticket. reload asks the presenter for ticket types, which come back
 * through showQuestionList and are stored in questionData. Picking a type sets
 * lastSelectTypePosition and dataDTO, lists that type's questions, and shows the input fields of
 * the selected question. The select flag on each question object is what both the row click
 * handler and onSave read to know which question is chosen. The image grid starts with one bean
 * that has no local path, acting as the add tile, and onSave sends only beans that have a path.
 */
package com.cj.dropshipping.general.activity.main.ticket;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.view.OptionsPickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cj.dropshipping.R;
import com.cj.dropshipping.dataCore.adapter.TicketUploadImageAdapter;
import com.cj.dropshipping.dataCore.bean.pojo.notify.TicketNormalQuestionResponse;
import com.cj.dropshipping.dataCore.bean.request.AddNormalTicketRequest;
import com.cj.dropshipping.general.helper.PickMultiPhotoHelper;
import com.cj.dropshipping.general.mvp.contract.main.ticket.AddTicketContract;
import com.cj.dropshipping.general.mvp.presenter.main.ticket.AddTicketAppPresenter;
import com.cj.dropshipping.utils.CommonUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import moudle.cj.common.base.activity.BaseWithErrorViewActivity;
import moudle.cj.common.ui.activity.tools.ImagePreviewActivity;
import moudle.cj.common.ui.dialog.NormalSingleRemindDialog;
import moudle.cj.common.utils.DateUtils;
import moudle.cj.common.utils.OnNoDoubleViewClickListener;
import moudle.cj.common.utils.ToastHelper;
import moudle.cj.common.utils.ViewUtils;

public class AddTicketActivity extends BaseWithErrorViewActivity<AddTicketAppPresenter> implements AddTicketContract.View {

    TextView enterView, selectTypeLabelView;
    EditText messageInputView;//详细描述
    EditText expectInputView;//期望结果
    RecyclerView recyclerView, uploadImageRecyclerView, formRecycler;
    RelativeLayout normalContentView;
    private ViewGroup allView;
    private TextView tvAll;
    private ImageView icon;

    private OptionsPickerView pickView;
    /**
     * Index into questionData of the chosen type; it starts at 0, so the first type is shown
     * before the picker is ever opened.
     */
    private int lastSelectTypePosition = 0;
    /**
     * Null until the presenter answers, which makes selectTicketType, freshQuestionView and onSave
     * return early.
     */
    private List<TicketNormalQuestionResponse.DataDTO> questionData;
    /**
     * The type whose questions are on screen; the question row click handler walks its full
     * question list to clear flags.
     */
    private TicketNormalQuestionResponse.DataDTO dataDTO;
    private TicketUploadImageAdapter ticketUploadImageAdapter;

    private ReasonDetailsAdapter reasonDetailsAdapter;
    private ReasonDetailsFormAdapter formAdapter;
    private PickMultiPhotoHelper pickOnePhotoHelper;
    /**
     * Cap on picked photos; the upload adapter holds up to this many plus the add tile.
     */
    private final int MAX_IMAGE_SELECT_COUNT = 10;
    /**
     * True while the footer toggle shows every question, false while only the first three are
     * listed.
     */
    private boolean isExpend;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_ticket;
    }

    @Override
    protected void initEventAndData() {
        super.initEventAndData();
        initViews();
        CommonUtils.verticalEdittextScroll(messageInputView);
        CommonUtils.verticalEdittextScroll(expectInputView);
        // Loads the ticket types; the questions are drawn only once showQuestionList delivers
        // them.
        reload();
    }

    private void initViews() {
        enterView = findViewById(R.id.enterView);
        selectTypeLabelView = findViewById(R.id.selectTypeLabelView);

        normalContentView = findViewById(R.id.normalContentView);
        messageInputView = findViewById(R.id.messageInputView);
        expectInputView = findViewById(R.id.expectInputView);
        recyclerView = findViewById(R.id.recyclerView);
        uploadImageRecyclerView = findViewById(R.id.uploadImageRecyclerView);
        formRecycler = findViewById(R.id.formRecycler);

        setNormalTitle(getString(R.string.label_ticket));

        // Photos are laid out three per row.
        uploadImageRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));

        ticketUploadImageAdapter = new TicketUploadImageAdapter(new ArrayList<>());
        ticketUploadImageAdapter.bindToRecyclerView(uploadImageRecyclerView);
        ticketUploadImageAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                // The position is checked against the data size because the row may already have
                // been removed.
                if (ticketUploadImageAdapter != null && position < ticketUploadImageAdapter.getData().size()) {
                    if (view.getId() == R.id.uploadImageDeleteView) {
                        ticketUploadImageAdapter.remove(position);
                    } else if (view.getId() == R.id.uploadImageView) {
                        TicketUploadImageAdapter.TicketUploadImageBean bean = ticketUploadImageAdapter.getData().get(position);
                        // An empty local path marks the add tile, so tapping it opens the picker
                        // instead of a preview.
                        if (!TextUtils.isEmpty(bean.getLocalPath())) {
                            ImagePreviewActivity.startImagePreviewActivity(AddTicketActivity.this, bean.getLocalPath(),
                                    "", false);
                        } else {
                            onAddImage();
                        }
                    }
                }
            }
        });
        // Seeds the add tile first, so picked photos are appended after it.
        ticketUploadImageAdapter.addData(new TicketUploadImageAdapter.TicketUploadImageBean());

        reasonDetailsAdapter = new ReasonDetailsAdapter(new ArrayList<>());
        reasonDetailsAdapter.bindToRecyclerView(recyclerView);

        formRecycler.setLayoutManager(new LinearLayoutManager(this));
        formAdapter = new ReasonDetailsFormAdapter(new ArrayList<>());
        formAdapter.bindToRecyclerView(formRecycler);

        findViewById(R.id.confirmView).setOnClickListener(new OnNoDoubleViewClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                onSave();
            }
        });

        // Opening the picker before the types have loaded does nothing, since selectTicketType
        // returns on an empty questionData.
        findViewById(R.id.selectTicketTypeLayout).setOnClickListener(view -> selectTicketType());
    }

    /**
     * The picker is built on first use and filled from questionData at that moment, then reopened
     * on the stored selection each time; choosing a row stores its index and rebuilds the question
     * views.
     */
    public void selectTicketType() {
        if (CommonUtils.listIsEmpty(questionData))
            return;
        if (pickView == null) {
            pickView = ViewUtils.getCustomPickerView(this, normalContentView, (position, options1, options2, v) -> {
                // Only an index inside questionData is stored, so freshQuestionView can read it
                // without a range check.
                if (position < questionData.size()) {
                    lastSelectTypePosition = position;
                    freshQuestionView();
                }

            });
            pickView.setPicker(questionData);
        }
        pickView.setSelectOptions(lastSelectTypePosition);
        pickView.show();
    }

    /**
     * Each call resets the chosen question to the first one of the current type. Types with more
     * than three questions show three rows plus a footer toggle. For example, with five questions
     * the list shows three, a footer tap shows five, and another tap shows three again.
     */
    private void freshQuestionView() {
        if (CommonUtils.listIsEmpty(questionData))
            return;
        dataDTO = questionData.get(lastSelectTypePosition);
        // The label text is the type object's toString, the same objects that were handed to the
        // picker.
        setNoneTextLabel(selectTypeLabelView, dataDTO.toString());
        if (CommonUtils.listIsEmpty(dataDTO.getQuestionList())) {
            // A type with no questions clears the list and returns before the form section is
            // touched.
            reasonDetailsAdapter.setNewData(new ArrayList<>());
            return;
        }
        for (TicketNormalQuestionResponse.DataDTO.QuestionListDTO questionDto : dataDTO.getQuestionList()) {
            questionDto.setSelect(false);
        }
        TicketNormalQuestionResponse.DataDTO.QuestionListDTO dto = dataDTO.getQuestionList().get(0);
        dto.setSelect(true);
        if (dataDTO.getQuestionList().size() > 3) {
            // The footer is inflated once and reused for every type with more than three
            // questions; types with three or fewer hide it.
            if (allView == null) {
                allView = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.footer_adapter_ticket_question, null);
                reasonDetailsAdapter.setFooterView(allView);
                tvAll = allView.findViewById(R.id.tv_all);
                icon = allView.findViewById(R.id.icon);
                tvAll.setText(getString(R.string.label_more));
                icon.setImageResource(R.mipmap.ic_product_comment_open);
            }
            // Switching type always starts collapsed, matching the three-row list set below.
            isExpend = false;
            allView.setVisibility(View.VISIBLE);
            allView.setOnClickListener(view -> {
                isExpend = !isExpend;
                icon.setImageResource(isExpend ? R.mipmap.ic_product_comment_hide : R.mipmap.ic_product_comment_open);
                tvAll.setText(getString(isExpend ? R.string.label_hide : R.string.label_more));
                // subList is a view onto the question list, so rows shown collapsed are the same
                // objects whose select flags onSave reads.
                reasonDetailsAdapter.setNewData(isExpend ? dataDTO.getQuestionList() : dataDTO.getQuestionList().subList(0, 3));
            });
            reasonDetailsAdapter.setNewData(dataDTO.getQuestionList().subList(0, 3));
        } else {
            reasonDetailsAdapter.setNewData(dataDTO.getQuestionList());
            if (allView != null) {
                allView.setVisibility(View.GONE);
            }
        }

        // The form follows the first question, since that is the one just marked selected.
        if (!CommonUtils.listIsEmpty(dto.getQuestionFormList())) {
            formAdapter.setNewData(dto.getQuestionFormList());
            formRecycler.setVisibility(View.VISIBLE);
        } else {
            formRecycler.setVisibility(View.GONE);
        }

    }

    /**
     * Builds the request from the chosen type, the first selected question and its form inputs,
     * the description, the expected result and the picked photos. It returns without sending when
     * a required form field or the expected result is blank.
     */
    public void onSave() {
        if (CommonUtils.listIsEmpty(questionData))
            return;
        AddNormalTicketRequest request = new AddNormalTicketRequest();
        // Issue type and substitute are sent as fixed values from this screen.
        request.setIssueType("0");
        request.setSubstitute(0);

        if (lastSelectTypePosition < questionData.size()) {
            request.setIssueTypeId(questionData.get(lastSelectTypePosition).getIssueTypeId());
            List<TicketNormalQuestionResponse.DataDTO.QuestionListDTO> list = questionData.get(lastSelectTypePosition).getQuestionList();
            if (!CommonUtils.listIsEmpty(list)) {
                // Only the first selected question counts; the break stops the loop, so the
                // request carries one question id and one form list.
                for (TicketNormalQuestionResponse.DataDTO.QuestionListDTO dto : list) {
                    if (dto.isSelect()) {
                        request.setQuestionTypeId(dto.getQuestionId());
                        List<TicketNormalQuestionResponse.DataDTO.QuestionListDTO.QuestionFormListDTO> formList = dto.getQuestionFormList();
                        if (!CommonUtils.listIsEmpty(formList)) {
                            List<AddNormalTicketRequest.FormBean> formBeans = new ArrayList<>();
                            for (int i = 0; i < formList.size(); i++) {
                                TicketNormalQuestionResponse.DataDTO.QuestionListDTO.QuestionFormListDTO questionFormListDTO = formList.get(i);
                                // Row i of the form adapter is read as field i, so the form
                                // adapter must be showing this same question's form list. The row
                                // click handler and freshQuestionView keep the two in step.
                                EditText inputView = (EditText) formAdapter.getViewByPosition(i, R.id.messageInputView);
                                if (questionFormListDTO.isRequired()) {
                                    if (TextUtils.isEmpty(inputView.getText().toString().trim())) {
                                        // The hint doubles as the warning text, because it names
                                        // the field; the save stops before anything reaches the
                                        // presenter.
                                        ToastHelper.normal(inputView.getHint().toString());
                                        return;
                                    }

                                }
                                AddNormalTicketRequest.FormBean formBean = new AddNormalTicketRequest.FormBean();
                                formBean.setInput(inputView.getText().toString().trim());
                                formBean.setParamCnName(questionFormListDTO.getParamCnName());
                                formBean.setParamEnName(questionFormListDTO.getParamEnName());
                                formBeans.add(formBean);
                            }
                            request.setQuestionFormList(formBeans);
                        }
                        break;
                    }
                }
            }
        }
        // The description may be empty, but a blank expected result stops the save and shows its
        // hint.
        request.setQuestionDesc(messageInputView.getText().toString().trim());
        String expect = expectInputView.getText().toString().trim();
        if (TextUtils.isEmpty(expect)) {
            ToastHelper.normal(expectInputView.getHint().toString().trim());
            return;
        }
        request.setExpectResult(expect);

        // The add tile has no path and is dropped here. For example, two photos plus the tile give
        // a list of two.
        List<TicketUploadImageAdapter.TicketUploadImageBean> uploadImageBeanList = ticketUploadImageAdapter.getData();
        List<TicketUploadImageAdapter.TicketUploadImageBean> localImageList = new ArrayList<>();

        for (TicketUploadImageAdapter.TicketUploadImageBean bean : uploadImageBeanList) {
            if (!TextUtils.isEmpty(bean.getLocalPath())) {
                localImageList.add(bean);
            }
        }
        mPresenter.saveTicket(request, localImageList);
        // The keyboard is hidden after the request is handed to the presenter.
        CommonUtils.hideInput(normalContentView);
    }

    public void onAddImage() {
        // The count includes the add tile. With ten photos plus the tile the count is 11 and the
        // tap is ignored; with nine it is 10, so one more pick is allowed (11 minus 10).
        if (ticketUploadImageAdapter.getItemCount() > MAX_IMAGE_SELECT_COUNT)
            return;
        // The helper and its listener are created once; the count passed at creation is replaced
        // before each pick.
        if (pickOnePhotoHelper == null) {
            pickOnePhotoHelper = PickMultiPhotoHelper.getInstance(this, new PickMultiPhotoHelper.OnSelectPhotoListener() {
                @Override
                public void onSelectPhotoComplete(List<String> paths) {
                    // The count is checked again when the pick returns. Paths whose file no longer
                    // exists are skipped.
                    if (ticketUploadImageAdapter == null || ticketUploadImageAdapter.getData().size() > MAX_IMAGE_SELECT_COUNT) {
                        ToastHelper.warningWithicon(getString(R.string.toast_choose_up_to_ten_photos));
                        return;
                    }
                    for (String path : paths) {
                        File pic = new File(path);
                        if (pic.exists()) {
                            TicketUploadImageAdapter.TicketUploadImageBean bean = new TicketUploadImageAdapter.TicketUploadImageBean();
                            bean.setLocalPath(path);
                            bean.setFileName(pic.getName());
                            ticketUploadImageAdapter.addData(bean);
                        }
                    }
                }
            }, 10);
        }
        // the list always holds one extra placeholder item for the add button
        pickOnePhotoHelper.setMaxSelectCount(MAX_IMAGE_SELECT_COUNT + 1 - ticketUploadImageAdapter.getData().size());
        pickOnePhotoHelper.pickOnePhoto();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Pick results are passed on to the helper, which is null until the first add tile tap.
        if (pickOnePhotoHelper != null) {
            pickOnePhotoHelper.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (pickOnePhotoHelper != null) {
            // The helper is released with the screen, and only if it was ever created.
            pickOnePhotoHelper.onDestory();
        }
    }

    @Override
    protected boolean getIsNeedFixThemeBar() {
        return false;
    }

    @Override
    protected boolean getIsNeedStatusBarShade() {
        return true;
    }

    /**
     * Asks for the ticket types again; the answer arrives through showQuestionList.
     */
    @Override
    public void reload() {
        mPresenter.getNormalTicketQuestion();
    }

    public static void startActivityInstance(Activity activity) {
        Intent intent = new Intent(activity, AddTicketActivity.class);
        activity.startActivity(intent);
    }

    /**
     * A reply whose text parses as a number is read as a timestamp and shown in a dialog whose OK
     * button closes the screen. Any other reply, including null, closes the screen at once.
     */
    @Override
    public void showAddTicketSucceedView(Object object) {
        if (object != null && CommonUtils.canParseInt(object.toString())) {
            long timestamp = Long.parseLong(object.toString());
            NormalSingleRemindDialog dialog = new NormalSingleRemindDialog(this);
            dialog.setClickListener(new NormalSingleRemindDialog.OnDialogClickLisener() {
                @Override
                public void onConfirmClick() {
                    finish();
                }
            });
            dialog.initDialog("");
            dialog.setClickButtonLabel(getString(R.string.label_ok));
            dialog.setTileAndContent(getString(R.string.label_note), String.format(getString(R.string.label_special_ticket_create_success_hint),
                    DateUtils.getDateToStringEnMonthHHmmSS(timestamp)));
            dialog.show();
        } else {
            finish();
        }
    }

    @Override
    public void showQuestionList(List<TicketNormalQuestionResponse.DataDTO> list) {
        // Replaces the types and redraws using the stored index, so the first load shows type 0.
        questionData = list;
        freshQuestionView();
    }

    /**
     * 工单-问题原因
     */
    public class ReasonDetailsAdapter extends BaseQuickAdapter<TicketNormalQuestionResponse.DataDTO.QuestionListDTO, BaseViewHolder> {
        /**
         * Lists the current type's questions with a check icon and lets the user pick one.
         */
        ReasonDetailsAdapter(List<TicketNormalQuestionResponse.DataDTO.QuestionListDTO> list) {
            super(R.layout.item_add_sourcing_ticket_reason, list);
        }

        @Override
        protected void convert(BaseViewHolder helper, TicketNormalQuestionResponse.DataDTO.QuestionListDTO item) {
            if (item != null) {
                helper.setText(R.id.reasonTextView, item.getQuestionEnName());
                ((ImageView) helper.getView(R.id.iv_selected_icon)).setImageResource(item.isSelect() ?
                        R.mipmap.ic_check_box_orange_normal : R.mipmap.ic_check_box_gray_normal);
                // Single choice: every question of this type, shown or not, is cleared before the
                // tapped one is marked.
                helper.getView(R.id.contentView).setOnClickListener(view -> {
                    for (TicketNormalQuestionResponse.DataDTO.QuestionListDTO dto : dataDTO.getQuestionList()) {
                        dto.setSelect(false);
                    }
                    item.setSelect(true);
                    // Redraws the check icons, then swaps the form list to the tapped question's
                    // fields, so onSave reads inputs that belong to it.
                    notifyDataSetChanged();
                    if (!CommonUtils.listIsEmpty(item.getQuestionFormList())) {
                        formAdapter.setNewData(item.getQuestionFormList());
                        formRecycler.setVisibility(View.VISIBLE);
                    } else {
                        formRecycler.setVisibility(View.GONE);
                    }
                });
            }
        }
    }

    /**
     * 工单-问题表单
     */
    public class ReasonDetailsFormAdapter extends BaseQuickAdapter<TicketNormalQuestionResponse.DataDTO.QuestionListDTO.QuestionFormListDTO, BaseViewHolder> {
        /**
         * Lists the selected question's input fields, one text box per field.
         */
        ReasonDetailsFormAdapter(List<TicketNormalQuestionResponse.DataDTO.QuestionListDTO.QuestionFormListDTO> list) {
            super(R.layout.item_add_sourcing_ticket_form, list);
        }

        @Override
        protected void convert(BaseViewHolder helper, TicketNormalQuestionResponse.DataDTO.QuestionListDTO.QuestionFormListDTO item) {
            if (item != null) {
                helper.setText(R.id.typeLabelView, item.getParamEnName());
                EditText view = helper.getView(R.id.messageInputView);
                CommonUtils.verticalEdittextScroll(view);
                // Binding clears the text box, so when the form list is replaced any text typed
                // earlier is gone.
                view.setText("");
                // onSave shows this hint as its warning when a required field is left blank.
                view.setHint(String.format(getString(R.string.label_please_input_the_data), item.getParamEnName()));
                // The required marker is visible only for required fields and gone for the others.
                helper.setGone(R.id.requireLabel, item.isRequired());
            }
        }
    }
}
