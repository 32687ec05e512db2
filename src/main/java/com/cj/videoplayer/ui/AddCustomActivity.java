/*
 * Collects a customization request for a product: the user confirms an SPU (prefilled from the
 * launch intent), picks a media type and writes a message, then a chain of presenter calls runs.
 * Confirm calls getInfoBySkuOrNum, whose showProductInfo callback stores the product and asks for
 * getCustomQuantity. showQuantity then opens a bottom dialog with the daily limit, and its OK
 * button calls addCustomVideo only while requests remain. showSucceed shows a toast and closes the
 * screen two seconds later. The media type is kept as the string form of the picker index, so it
 * must stay aligned with the order of the type list.
 */
package com.cj.videoplayer.ui;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.bigkoo.pickerview.view.OptionsPickerView;
import com.cj.videoplayer.R;
import com.cj.videoplayer.bean.pojo.CustomQuantityResponse;
import com.cj.videoplayer.bean.pojo.OrderImportAssignProductListResponse;
import com.cj.videoplayer.ui.mvp.contract.AddCustomContract;
import com.cj.videoplayer.ui.mvp.presenter.AddCustomAppPresenter;

import java.util.ArrayList;
import java.util.List;

import moudle.cj.common.base.activity.BaseWithErrorViewActivity;
import moudle.cj.common.ui.dialog.BaseDialogViewHolder;
import moudle.cj.common.ui.dialog.CommonBaseDialog;
import moudle.cj.common.utils.OnNoDoubleViewClickListener;
import moudle.cj.common.utils.ToastHelper;
import moudle.cj.common.utils.ViewUtils;

public class AddCustomActivity extends BaseWithErrorViewActivity<AddCustomAppPresenter> implements AddCustomContract.View {
    private EditText et_spu;
    private TextView selectTypeLabelView, inputCountView;
    private EditText messageInputView;
    private OptionsPickerView pickView;
    /**
     * Picker labels: index 0 is "Video" and 1 is "Photo", and the chosen index becomes mediaType.
     */
    private List<String> type;
    /**
     * Starts at "0" to match the first label that initView shows, so submitting without opening
     * the picker sends the Video type.
     */
    private String mediaType = "0";
    /**
     * Set by showProductInfo; onSubmit sends nothing until it is non-null.
     */
    private OrderImportAssignProductListResponse.DataBean.ContentBean productInfo;
    private CustomQuantityResponse.DataDTO quantityData;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_customize;
    }

    @Override
    protected boolean getIsNeedFixThemeBar() {
        return false;
    }

    @Override
    protected boolean getIsNeedStatusBarShade() {
        return true;
    }

    @Override
    protected void initEventAndData() {
        super.initEventAndData();
        setNormalTitle("Customize");
        // The list must be filled before initView, which reads its first entry for the label.
        type = new ArrayList<>();
        type.add("Video");
        type.add("Photo");
        initView();
        // The SPU passed by the caller is only a starting value; onSave reads whatever the field
        // holds when Confirm is pressed.
        String spu = getIntent().getStringExtra(START_ACTIVITY_INTENT);
        et_spu.setText(spu);
    }

    /**
     * Shows the remaining daily quota and gates the submit; a null quantity response shows nothing
     * and the flow stops here.
     */
    private void showShippingInfoDialog(CustomQuantityResponse.DataDTO item) {
        if(item == null) {
            return;
        }
        CommonBaseDialog baseDialog = new CommonBaseDialog(this, R.layout.dialog_add_custom_quantity) {
            @Override
            public void convert(BaseDialogViewHolder viewHolder) {
                viewHolder.setOnClick(R.id.ic_close, view -> dismiss());
                viewHolder.setOnClick(R.id.btn_ok, new OnNoDoubleViewClickListener() {
                    @Override
                    protected void onNoDoubleClick(View v) {
                        // A remaining count of 0 or below blocks the request with a toast instead;
                        // the dialog closes in both cases.
                        if(item.getViewRequestedQuantity() > 0) {
                            AddCustomActivity.this.onSubmit();
                        }else {
                            ToastHelper.normal("You cannot post more requests today. Please try again tomorrow.");
                        }
                        dismiss();
                    }
                });
                // For example, a maximum of 5 with 2 left renders "...at most 5 requests per day.
                // The number of the remaining requests is 2."
                viewHolder.setText(R.id.content, String.format("Please keep in mind that you can only send at most %d requests per day. The number of the remaining requests is %d.", item.getMaxRequestedQuantity(), item.getViewRequestedQuantity()));
            }
        };
        baseDialog.fullWidth().setCanceledOnTouchOutside(true).setCancelAble(true).setGravity(Gravity.BOTTOM).showDialog(moudle.cj.common.R.style.PopupWindowAnimationSlideFromBottom);
    }

    /**
     * Sends the product id, English name and SKU from the looked-up product, together with the
     * current mediaType and the trimmed message.
     */
    private void onSubmit() {
        if(productInfo != null) {
            mPresenter.addCustomVideo(productInfo.getProductId(), productInfo.getNameEn(), productInfo.getSku(), mediaType, messageInputView.getText().toString().trim());
        }
    }
    private void initView() {
        et_spu = findViewById(R.id.et_spu);
        messageInputView = findViewById(R.id.messageInputView);
        View selectionTypeView = findViewById(R.id.selection_type);
        selectTypeLabelView = findViewById(R.id.selectTypeLabelView);
        inputCountView = findViewById(R.id.inputCountView);
        selectionTypeView.setOnClickListener(new OnNoDoubleViewClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                onSelect();
            }
        });
        selectTypeLabelView.setText(type.get(0));
        messageInputView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String content = messageInputView.getText().toString().trim();
                inputCountView.setText(String.valueOf(content.length()));
            }
        });
        TextView confirmView = findViewById(R.id.confirmView);
        confirmView.setOnClickListener(new OnNoDoubleViewClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                onSave();
            }
        });
    }

    /**
     * An empty or blank SPU makes the field's hint the toast text and stops before any request.
     */
    private void onSave() {
        String spu = et_spu.getText().toString().trim();
        if(TextUtils.isEmpty(spu)) {
            ToastHelper.normal(et_spu.getHint().toString().trim());
            return;
        }
        mPresenter.getInfoBySkuOrNum(spu);
    }

    @Override
    public void showQuantity(CustomQuantityResponse.DataDTO item) {
        quantityData = item;
        showShippingInfoDialog(item);
    }

    @Override
    public void showProductInfo(OrderImportAssignProductListResponse.DataBean.ContentBean item) {
        // Stores the product before fetching the quota, so it is already set when the dialog's OK
        // button calls onSubmit.
        productInfo = item;
        mPresenter.getCustomQuantity();
    }

    @Override
    public void showSucceed() {
        ToastHelper.normal("Successfully");
        // Closing is posted 2000 ms later through the SPU field so the toast is seen first; the
        // check skips finish if the activity is already finishing or destroyed.
        et_spu.postDelayed(new Runnable() {
            @Override
            public void run() {
                if(!isFinishing() && !isDestroyed()) {
                    finish();
                }
            }
        }, 2000);
    }

    /**
     * Last chosen picker index, reused to preselect the same option when the picker reopens;
     * starts at 0 (Video).
     */
    int lastSelectTypePosition;
    private void onSelect() {
        // The picker is built on the first tap and reused; later taps only restore the selection
        // and show it.
        if (pickView == null) {
            pickView = ViewUtils.getCustomPickerView(this, findViewById(R.id.normalContentView), (options1, option2, option3, v) -> {
                // Ignores indexes outside the type list; choosing "Photo" gives options1 = 1, so
                // mediaType becomes "1" and the label reads "Photo".
                if (options1 < type.size()) {
                    lastSelectTypePosition = options1;
                    mediaType = String.valueOf(options1);
                    selectTypeLabelView.setText(type.get(lastSelectTypePosition));
                }
            });
            pickView.setPicker(type);
        }
        pickView.setSelectOptions(lastSelectTypePosition);
        pickView.show();
    }

    @Override
    public void reload() {

    }
}
