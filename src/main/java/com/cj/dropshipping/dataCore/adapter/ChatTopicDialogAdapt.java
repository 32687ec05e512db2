/*
 * Lists chat topics in a selection dialog. The row whose id equals id_2 gets the selected
 * background, and bSmart chooses which icon resource each row shows. Taps on the warn view and the
 * row container go to the host's child-click listener.
 */
package com.cj.dropshipping.dataCore.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cj.dropshipping.R;
import com.cj.dropshipping.dataCore.bean.pojo.chat.ChatTeamResponse;

import java.util.List;

public class ChatTopicDialogAdapt extends BaseQuickAdapter<ChatTeamResponse.DataDTO, BaseViewHolder> {
    /**
     * When true, rows use getSourceId as the icon, and when false they use getSourceIdAi.
     */
    private boolean bSmart;

    public void setbSmart(boolean bSmart) {
        this.bSmart = bSmart;
    }

    /**
     * Only stores the id and does not redraw, so the caller must refresh the list for the
     * highlight to move.
     */
    public void setId(String id) {
        this.id_2 = id;
    }

    public String id_2;

    public ChatTopicDialogAdapt(List<ChatTeamResponse.DataDTO> data) {
        super(R.layout.recycler_item_chat_select_topic, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChatTeamResponse.DataDTO item) {
        helper.addOnClickListener(R.id.warn);
        helper.addOnClickListener(R.id.relativeLayout);
        helper.setText(R.id.disConnectLabelView, item.getQuestionEnName());
        ImageView imageView = helper.getView(R.id.headImageView);
        View view = helper.getView(R.id.relativeLayout);
        if (bSmart) {
            imageView.setImageResource(item.getSourceId());
        } else {
            imageView.setImageResource(item.getSourceIdAi());
        }
        // Highlights the row whose id equals id_2 exactly. A null id_2 matches only an item whose
        // id is also null.
        view.setBackgroundResource(TextUtils.equals(id_2, item.getId()) ? R.drawable.bg_chat_select_item_bg : R.drawable.bg_rectangle_solid_gray_corner_x8);
    }
}
