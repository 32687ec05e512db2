/*
 * Shows the image slots of a report upload. A slot with a local file path previews that file and
 * shows its delete button, while a slot without one shows the add icon and label. Clicks on the
 * image and delete views go through the adapter's child-click listener, so the host decides
 * whether a tap adds or removes an image.
 */
package com.cj.dropshipping.dataCore.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cj.dropshipping.R;

import java.io.File;
import java.util.List;

import moudle.cj.common.utils.ImageLoader;

public class ReportUploadImageAdapter extends BaseQuickAdapter<ReportUploadImageAdapter.TicketUploadImageBean, BaseViewHolder> {

    public ReportUploadImageAdapter(List<TicketUploadImageBean> data) {
        super(R.layout.recycler_item_report_upload_image, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TicketUploadImageBean item) {
        // A null or empty local path marks the slot as the add placeholder.
        if (!TextUtils.isEmpty(item.getLocalPath())) {
            ImageLoader.loadFileImage(mContext, new File(item.getLocalPath()), helper.getView(R.id.uploadImageView));
            // Here setGone takes a visible flag, so true shows the delete button.
            helper.setGone(R.id.uploadImageDeleteView, true);
        } else {
            helper.setImageResource(R.id.uploadImageView, R.mipmap.common_ic_product_report_add);
            helper.setGone(R.id.uploadImageDeleteView, false);
        }
        // The add label is visible exactly when the slot has no local path.
        helper.setGone(R.id.addImageLabelView, TextUtils.isEmpty(item.getLocalPath()));
        helper.addOnClickListener(R.id.uploadImageDeleteView);
        helper.addOnClickListener(R.id.uploadImageView);

    }


    /**
     * One upload slot. Only localPath is read by this adapter's binding.
     */
    public static class TicketUploadImageBean {
        private String uuuid;
        private String localPath;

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

        private String netUrl;

        public String getNetUrl() {
            return netUrl;
        }

        public void setNetUrl(String netUrl) {
            this.netUrl = netUrl;
        }
    }
}
