/*
 * Shows the grid of ticket images to upload, where an entry with an empty localPath acts as the
 * add-image slot. A filled entry loads its local file and shows a delete button; the slot shows
 * the add icon and its label instead. Taps on the image and the delete view go out as child
 * clicks, so the host decides whether to pick or remove an image.
 */
package com.cj.dropshipping.dataCore.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cj.dropshipping.R;

import java.io.File;
import java.util.List;

import moudle.cj.common.utils.ImageLoader;

public class TicketUploadImageAdapter extends BaseQuickAdapter<TicketUploadImageAdapter.TicketUploadImageBean, BaseViewHolder> {
    public TicketUploadImageAdapter(List<TicketUploadImageBean> data) {
        super(R.layout.recycler_item_ticket_upload_image, data);
    }

    @Override
    protected void convert( BaseViewHolder helper,  TicketUploadImageBean item) {
        // Only localPath sets the row's look: a null or empty path makes it the add slot, so a
        // bean with only netUrl set still renders as the add slot.
        if(!TextUtils.isEmpty(item.getLocalPath())) {
            ImageLoader.loadFileImage(mContext,new File(item.getLocalPath()),helper.getView(R.id.uploadImageView));
            helper.setGone(R.id.uploadImageDeleteView,true);
        }else {
            helper.setImageResource(R.id.uploadImageView,R.mipmap.common_ic_add_image);
            helper.setGone(R.id.uploadImageDeleteView,false);
        }
        helper.setGone(R.id.addImageLabelView, TextUtils.isEmpty(item.getLocalPath()));
        helper.addOnClickListener(R.id.uploadImageDeleteView);
        helper.addOnClickListener(R.id.uploadImageView);
    }

    /**
     * convert reads only localPath; fileName, uuuid and netUrl are not read in this file.
     */
    public static class TicketUploadImageBean{
        //文件名称
        private String fileName;
        //上传生成的uuid
        private String uuuid;
        //本地地址
        private String localPath;
        //网络路径
        private String netUrl;

        public String getFileName() {
            return fileName;
        }

        public void setFileName(String fileName) {
            this.fileName = fileName;
        }

        public String getUuuid() {
            return uuuid;
        }

        public void setUuuid(String uuuid) {
            this.uuuid = uuuid;
        }

        public String getLocalPath() {
            return localPath;
        }

        public void setLocalPath(String localPath) {
            this.localPath = localPath;
        }

        public String getNetUrl() {
            return netUrl;
        }

        public void setNetUrl(String netUrl) {
            this.netUrl = netUrl;
        }
    }
}
