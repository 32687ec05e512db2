/*
 * Builds every video-player request on one lazily created VideoPlayerApis client. Bodies are made
 * in three ways: a StringKeyValueHashMap's toJsonString, a copied Map, or a ready JSON string the
 * caller wrote; a few single-value calls build a one-key JSON object with Gson instead. init must
 * run first, since the constructor passes the stored Application to CommonApiInitHelper. Header
 * values are read when each method is called.
 */
package com.cj.videoplayer.api;

import android.app.Application;

import com.cj.videoplayer.bean.pojo.CustomQuantityResponse;
import com.cj.videoplayer.bean.pojo.GetMyVideoListResponse;
import com.cj.videoplayer.bean.pojo.MyVideoListResponse;
import com.cj.videoplayer.bean.pojo.OrderImportAssignProductListResponse;
import com.cj.videoplayer.bean.pojo.ServiceVideoListBean;
import com.cj.videoplayer.bean.pojo.comment.ProductCommentEditResponse;
import com.cj.videoplayer.bean.pojo.comment.ProductConsultationResponse;
import com.cj.videoplayer.bean.pojo.comment.VideoProductCommentPojo;
import com.google.gson.Gson;

import io.reactivex.Observable;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import moudle.cj.common.Constants;
import moudle.cj.common.base.http.BaseApiModel;
import moudle.cj.common.base.http.CommonApiInitHelper;
import moudle.cj.common.base.pojo.BaseNoResultResponse;
import moudle.cj.common.base.pojo.BaseResponse;
import moudle.cj.common.dataCore.data.StringKeyValueHashMap;
import moudle.cj.common.dataCore.pojo.video.ProductVideoInfoResponse;
import moudle.cj.common.dataCore.pojo.video.VideoDownloadResponse;
import moudle.cj.common.dataCore.pojo.video.VideoIdResponse;
import moudle.cj.common.dataCore.pojo.video.VideoUrlResponse;

/**
 * Video player API model: one Retrofit client for VideoPlayerApis. Each method fills in the
 * headers the interface declares, the full URL (BaseApiModel.getWholeUrl) and the request body.
 */
public class VideoPlayerModel extends BaseApiModel {

    /**
     * Referer header value for every request here; unlike the payment model, this one sends no
     * platform header.
     */
    private static final String REFERER = "https://android-client.shop.example/";
    /**
     * One shared Gson builds the one-key bodies; Gson keeps no per-call state, so a single
     * instance is reused.
     */
    private static final Gson GSON = new Gson();
    /**
     * Set by init and read when the single instance is built; it is null if init has not run.
     */
    private static Application application;
    private static VideoPlayerModel instance;
    /**
     * Built once in the constructor, so a later init does not rebuild it.
     */
    private final VideoPlayerApis apis;

    private VideoPlayerModel() {
        // provideApiModel receives the stored Application, and this is the one place the client is
        // made.
        apis = CommonApiInitHelper.getCommonApiInitHelper().provideApiModel(VideoPlayerApis.class, application);
    }

    /** Called by the Application in onCreate, before the first request. */
    public static void init(Application app) {
        application = app;
    }

    /**
     * The class-level lock keeps concurrent first calls from building two clients.
     */
    public static synchronized VideoPlayerModel getInstance() {
        if (instance == null) {
            instance = new VideoPlayerModel();
        }
        return instance;
    }

    public static Application getAppApplication() {
        return application;
    }

    public Observable<BaseNoResultResponse> addCustomVideo(StringKeyValueHashMap params) {
        // Arguments, including the token, are evaluated now, so an Observable created before login
        // and subscribed later sends the old token.
        return apis.addCustomVideo(REFERER, Constants.token, Constants.access_token, getWholeUrl("product-api/customVideo/addCustomVideo"), getJsonDataBody(params.toJsonString()));
    }

    public Observable<BaseNoResultResponse> addProductComment(StringKeyValueHashMap params) {
        return apis.addProductComment(REFERER, Constants.token, Constants.access_token, getWholeUrl("product-api/comment/addProductComment"), getJsonDataBody(params.toJsonString()));
    }

    public Observable<BaseNoResultResponse> addShieldAccountVideo(StringKeyValueHashMap params) {
        // The method name and the path differ: this posts to product-api/video/block.
        return apis.addShieldAccountVideo(REFERER, Constants.token, Constants.access_token, getWholeUrl("product-api/video/block"), getJsonDataBody(params.toJsonString()));
    }

    public Observable<BaseNoResultResponse> cancelCollectionVideo(StringKeyValueHashMap params) {
        return apis.cancelCollectionVideo(REFERER, Constants.token, Constants.access_token, getWholeUrl("product-api/video/cancelCollect"), getJsonDataBody(params.toJsonString()));
    }

    public Observable<BaseNoResultResponse> cancelDownloadVideo(StringKeyValueHashMap params) {
        return apis.cancelDownloadVideo(REFERER, Constants.token, Constants.access_token, getWholeUrl("product-api/video/cancelDownload"), getJsonDataBody(params.toJsonString()));
    }

    public Observable<BaseNoResultResponse> cancelLikeVideo(StringKeyValueHashMap params) {
        // Liking and undoing a like are separate requests on the likeVideo and cancelLikeVideo
        // paths, each sending the caller's params as JSON.
        return apis.cancelLikeVideo(REFERER, Constants.token, Constants.access_token, getWholeUrl("product-api/video/cancelLikeVideo"), getJsonDataBody(params.toJsonString()));
    }

    public Observable<BaseNoResultResponse> collectVideo(StringKeyValueHashMap params) {
        return apis.collectVideo(REFERER, Constants.token, Constants.access_token, getWholeUrl("product-api/video/collectVideo"), getJsonDataBody(params.toJsonString()));
    }

    public Observable<ProductCommentEditResponse> delConsultationNew(String consultationId) {
        // The body is a one-key object: delConsultationNew("42") sends {"id":"42"} to the V2
        // delete path, matching insertConsultationNew.
        return apis.delConsultationNew(REFERER, Constants.token, Constants.access_token, getWholeUrl("product-api/comment/deleteConsultationV2"), getJsonDataBody(GSON.toJson(Collections.singletonMap("id", consultationId))));
    }

    public Observable<BaseNoResultResponse> dislikeVideo(StringKeyValueHashMap params) {
        return apis.dislikeVideo(REFERER, Constants.token, Constants.access_token, getWholeUrl("product-api/video/dislikeVideo"), getJsonDataBody(params.toJsonString()));
    }

    public Observable<CustomQuantityResponse> getCustomQuantity() {
        // No body: only the headers and the address are passed.
        return apis.getCustomQuantity(REFERER, Constants.token, Constants.access_token, getWholeUrl("product-api/customVideo/getCustomQuantity"));
    }

    public Observable<OrderImportAssignProductListResponse> getInfoBySkuOrNum(StringKeyValueHashMap params) {
        // StringKeyValueHashMap bodies use its own toJsonString, and null params throw
        // NullPointerException.
        return apis.getInfoBySkuOrNum(REFERER, Constants.token, Constants.access_token, getWholeUrl("product-api/product/getInfoBySkuOrNum"), getJsonDataBody(params.toJsonString()));
    }

    public Observable<GetMyVideoListResponse> getPlayList(Map<?, ?> params) {
        // Map bodies are copied into a new HashMap first, and a null map throws
        // NullPointerException before any request is built.
        return apis.getPlayList(REFERER, Constants.token, Constants.access_token, getWholeUrl("product-api/video/getPlayList"), getJsonDataBody(new HashMap<>(params)));
    }

    public Observable<ProductConsultationResponse> getProductConsultationList(String json) {
        // The json string is sent as written, with no check that it is valid JSON.
        return apis.getProductConsultationList(REFERER, Constants.token, Constants.access_token, getWholeUrl("product-api/comment/consultationList"), getJsonDataBody(json));
    }

    public Observable<ProductVideoInfoResponse> getProductDetail(String locProductId) {
        // Example: getProductDetail("p1") posts {"locProductId":"p1"}.
        return apis.getProductDetail(REFERER, Constants.token, Constants.access_token, getWholeUrl("product-api/product/getProductDetail"), getJsonDataBody(GSON.toJson(Collections.singletonMap("locProductId", locProductId))));
    }

    public Observable<ServiceVideoListBean> getRecommendVideoList(Map<?, ?> params) {
        return apis.getRecommendVideoList(REFERER, Constants.token, Constants.access_token, getWholeUrl("product-api/video/getRecommendVideoList"), getJsonDataBody(new HashMap<>(params)));
    }

    public Observable<BaseResponse> getShareInfo(StringKeyValueHashMap params) {
        return apis.getShareInfo(REFERER, Constants.token, Constants.access_token, getWholeUrl("product-api/video/getShareInfo"), getJsonDataBody(params.toJsonString()));
    }

    public Observable<VideoUrlResponse> getTempUrlByVideoId(Map<?, ?> params) {
        // Posts to product/videoTempUrl, under the product path rather than video; the answer is a
        // VideoUrlResponse.
        return apis.getTempUrlByVideoId(REFERER, Constants.token, Constants.access_token, getWholeUrl("product-api/product/videoTempUrl"), getJsonDataBody(new HashMap<>(params)));
    }

    public Observable<VideoDownloadResponse> getVideoPlayPath(String videoId) {
        // videoId goes to the interface unwrapped, not through getJsonDataBody, so how it is sent
        // is set by that VideoPlayerApis method.
        return apis.getVideoPlayPath(REFERER, Constants.token, Constants.access_token, getWholeUrl("product-api/video/getVideoPlayPath"), videoId);
    }

    public Observable<VideoProductCommentPojo> getVideoProductComments(StringKeyValueHashMap params) {
        // The public name differs from the interface method it calls, getProductComments, while
        // the path is getVideoProductComments.
        return apis.getProductComments(REFERER, Constants.token, Constants.access_token, getWholeUrl("product-api/comment/getVideoProductComments"), getJsonDataBody(params.toJsonString()));
    }

    public Observable<ProductCommentEditResponse> insertConsultationNew(String json) {
        return apis.insertConsultationNew(REFERER, Constants.token, Constants.access_token, getWholeUrl("product-api/comment/addConsultationV2"), getJsonDataBody(json));
    }

    public Observable<BaseNoResultResponse> likeVideo(StringKeyValueHashMap params) {
        return apis.likeVideo(REFERER, Constants.token, Constants.access_token, getWholeUrl("product-api/video/likeVideo"), getJsonDataBody(params.toJsonString()));
    }

    public Observable<BaseNoResultResponse> maiDian(StringKeyValueHashMap params) {
        return apis.maiDian(REFERER, Constants.token, Constants.access_token, getWholeUrl("product-api/video/maiDian"), getJsonDataBody(params.toJsonString()));
    }

    public Observable<MyVideoListResponse> myVideoList(Map<?, ?> params) {
        return apis.myVideoList(REFERER, Constants.token, Constants.access_token, getWholeUrl("product-api/video/myVideoList"), getJsonDataBody(new HashMap<>(params)));
    }

    public Observable<VideoIdResponse> selectVideoListByLocProductId(Map<?, ?> params) {
        // Uses a Map body like getPlayList; the method adds no entry of its own, so any
        // locProductId must already be among the caller's entries.
        return apis.selectVideoListByLocProductId(REFERER, Constants.token, Constants.access_token, getWholeUrl("product-api/video/selectVideoListByLocProductId"), getJsonDataBody(new HashMap<>(params)));
    }

    public Observable<BaseNoResultResponse> submitReport(String json) {
        // The report body is a caller-built JSON string, as in insertConsultationNew and
        // getProductConsultationList.
        return apis.submitReport(REFERER, Constants.token, Constants.access_token, getWholeUrl("product-api/comment/report"), getJsonDataBody(json));
    }

    public Observable<BaseNoResultResponse> videoLog(StringKeyValueHashMap params) {
        return apis.videoLog(REFERER, Constants.token, Constants.access_token, getWholeUrl("product-api/video/videoLog"), getJsonDataBody(params.toJsonString()));
    }
}
