/*
 * Renders the action buttons of a chat template message as a list. A button typed PHONE_NUMBER
 * opens the dialer with its number. A button typed URL opens its link. Either action falls back to
 * copying the value to the clipboard with a toast if the start fails. Buttons of other types, or
 * with an empty value, show their text with no icon and no click action.
 */
package com.cj.dropshipping.dataCore.adapter;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cj.dropshipping.R;
import com.cj.dropshipping.general.service.IM.param.ModelMessageBean;

import java.util.List;

import moudle.cj.common.utils.CommonUtils;
import moudle.cj.common.utils.OnNoDoubleViewClickListener;
import moudle.cj.common.utils.ToastHelper;

public class ChatModelButtonAdapter extends BaseQuickAdapter<ModelMessageBean.ContentDTO.ButtonsBean, BaseViewHolder> {
    public ChatModelButtonAdapter(List<ModelMessageBean.ContentDTO.ButtonsBean> data) {
        super(R.layout.adapter_item_chat_model_button, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ModelMessageBean.ContentDTO.ButtonsBean item) {
        // A null item skips binding entirely.
        if (item != null) {
            helper.setText(R.id.button_name, item.getText());
            ImageView imageView = helper.getView(R.id.button_icon);
            // Icon and click listener are reset first because holders are recycled. Otherwise a
            // text-only button could keep the icon and action of an earlier phone or URL button.
            imageView.setImageResource(0);
            imageView.setVisibility(View.GONE);
            helper.getView(R.id.contentLayout).setOnClickListener(null);
            // The type is matched without regard to case, and the button only becomes active when
            // a number is present.
            if ("PHONE_NUMBER".equalsIgnoreCase(item.getType()) && !TextUtils.isEmpty(item.getPhoneNumber())) {
                imageView.setImageResource(R.mipmap.common_ic_chat_model_call);
                imageView.setVisibility(View.VISIBLE);
                helper.getView(R.id.contentLayout).setOnClickListener(new OnNoDoubleViewClickListener() {
                    @Override
                    protected void onNoDoubleClick(View v) {
                        try {
                            // ACTION_DIAL opens the dialer with the number filled in and does not
                            // place the call. NEW_TASK allows starting it from a non-Activity
                            // context.
                            Intent dialIntent = new Intent(
                                    Intent.ACTION_DIAL, Uri.parse("tel:" + item.getPhoneNumber()));
                            dialIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            mContext.startActivity(dialIntent);
                        } catch (Exception e) {
                            // If no dialer can be started, the number is copied instead and a
                            // toast is shown.
                            ToastHelper.normal(mContext.getString(R.string.order_toast_copied_successfully));
                            CommonUtils.copyClipBoardText(item.getPhoneNumber());
                        }
                    }
                });
            } else if ("URL".equalsIgnoreCase(item.getType()) && !TextUtils.isEmpty(item.getUrl())) {
                // URL buttons get the copy icon even though a tap first tries to open the link.
                imageView.setImageResource(R.mipmap.common_ic_chat_model_copy);
                imageView.setVisibility(View.VISIBLE);
                helper.getView(R.id.contentLayout).setOnClickListener(new OnNoDoubleViewClickListener() {
                    @Override
                    protected void onNoDoubleClick(View v) {
                        try {
                            // The string action is the same as Intent.ACTION_VIEW. If no app
                            // handles the URI, the exception is caught and the link is copied.
                            Intent viewIntent =
                                    new Intent("android.intent.action.VIEW",
                                            Uri.parse(item.getUrl()));
                            mContext.startActivity(viewIntent);
                        } catch (Exception e) {
                            ToastHelper.normal(mContext.getString(R.string.order_toast_copied_successfully));
                            CommonUtils.copyClipBoardText(item.getUrl());
                            e.printStackTrace();
                        }
                    }
                });
            }
        }
    }
}
