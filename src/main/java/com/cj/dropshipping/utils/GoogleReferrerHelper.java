/*
 * Reads install referrer details once through the Play Install Referrer library and stores them as
 * JSON for later submission. getInstance lazily creates a single helper. start drops any earlier
 * client, connects a new one, and on an OK setup reads the details and saves them through
 * UserDataSPHelper before ending the connection. On any other setup response, the client stays
 * connected until the next start.
 */
package com.cj.dropshipping.utils;

import android.content.Context;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;
import com.cj.accountmoudle.dataCore.sp.UserDataSPHelper;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

public class GoogleReferrerHelper {

    private static final String TAG = "---ReferrerHelper";

    private static GoogleReferrerHelper instance;

    public static GoogleReferrerHelper getInstance() {
        if (instance == null)
            instance = new GoogleReferrerHelper();
        return instance;
    }

    private InstallReferrerClient mReferrerClient;

    public void start(Context context) {
        // Ending the old client first means each start leaves at most one open connection held by
        // this helper.
        if (mReferrerClient != null) end();
        mReferrerClient = InstallReferrerClient.newBuilder(context).build();
        mReferrerClient.startConnection(new InstallReferrerStateListener() {
            //当安装推荐人客户端连接成功并可以使用时，将调用此方法
            @Override
            public void onInstallReferrerSetupFinished(int i) {
                // getArgs must run before end(), because end() nulls mReferrerClient, which
                // getArgs reads.
                if (i == InstallReferrerClient.InstallReferrerResponse.OK) {
                    getArgs();
                    end();
                }
            }

            // Left empty, so a dropped connection is neither retried nor cleared. The client
            // reference remains until the next start.
            @Override
            public void onInstallReferrerServiceDisconnected() {

            }

        });

    }

    //获取启动参数(参数 存在 缓存中)(非实时)
    private void getArgs() {
        try {
            ReferrerDetails response = mReferrerClient.getInstallReferrer();
            String referrerUrl = response.getInstallReferrer();//安装推荐人 参数
            long clickTime = response.getReferrerClickTimestampSeconds();//推荐人链接点击时的时间戳
            long installTime = response.getInstallBeginTimestampSeconds();//安装开始时的时间戳
            boolean instantParam = response.getGooglePlayInstantParam();//是否曾启动过 Google Play 免安装体验
            // Timestamps are in seconds, as their getter names state. Gson writes this map as one
            // JSON object with the four keys, in HashMap iteration order.
            Map<String, Object> params = new HashMap<>();
            params.put("referrerUrl", referrerUrl);
            params.put("referrerClickTime", clickTime);
            params.put("appInstallTime", installTime);
            params.put("googlePlayInstantParam", instantParam);
            //保存参数到 缓存 用于 接口 提交
            UserDataSPHelper.getUserDataSpHelper().saveGoogleReferrer(new Gson().toJson(params));
        } catch (Exception e) {
            // Any failure while reading or saving is printed, and nothing is stored for that
            // attempt.
            e.printStackTrace();
        }
    }

    //结束 referrerClient
    private void end() {
        if (mReferrerClient != null) {
            mReferrerClient.endConnection();
            mReferrerClient = null;
        }
    }
}
