package com.cj.dropshipping.dataCore.bean.pojo.usual;

/**
 * The payment module's record of one image to upload, under the name the app's upload helper uses.
 */
public class ActualUploadImageInfo extends com.cj.payment.dataCore.pojo.ActualUploadImageInfo {
}
