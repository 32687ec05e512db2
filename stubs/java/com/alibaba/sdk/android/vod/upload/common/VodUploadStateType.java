// Stand-in for the Aliyun VOD upload SDK (vendor repository only): states of an upload client.
// FAIlURE keeps the spelling the app uses.
package com.alibaba.sdk.android.vod.upload.common;

public enum VodUploadStateType {
    INIT, STARTED, PAUSED, STOPPED, FINISHED, FAIlURE
}
