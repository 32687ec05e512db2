/*
 * Retrofit service for the video player backend that returns RxJava Observables, so no request is
 * sent until one is subscribed. Every call takes Referer, token and cookie headers plus the full
 * address through @Url, so the endpoint paths live with the caller rather than here. POST calls
 * send a RequestBody the caller has already built, and the GET calls add videoId as a query
 * parameter, except getCustomQuantity, which takes none. Each Observable emits one decoded
 * response type, and calls typed BaseNoResultResponse decode nothing beyond what that class itself
 * holds.
 */
package com.cj.videoplayer.api;

import com.cj.videoplayer.bean.pojo.CustomQuantityResponse;
import com.cj.videoplayer.bean.pojo.GetMyVideoListResponse;
import com.cj.videoplayer.bean.pojo.MyVideoListResponse;
import com.cj.videoplayer.bean.pojo.OrderImportAssignProductListResponse;
import com.cj.videoplayer.bean.pojo.ServiceVideoListBean;
import com.cj.videoplayer.bean.pojo.comment.ProductCommentEditResponse;
import com.cj.videoplayer.bean.pojo.comment.ProductConsultationResponse;
import com.cj.videoplayer.bean.pojo.comment.VideoProductCommentPojo;

import io.reactivex.Observable;

import moudle.cj.common.base.pojo.BaseNoResultResponse;
import moudle.cj.common.base.pojo.BaseResponse;
import moudle.cj.common.dataCore.pojo.video.ProductVideoInfoResponse;
import moudle.cj.common.dataCore.pojo.video.VideoDownloadResponse;
import moudle.cj.common.dataCore.pojo.video.VideoIdResponse;
import moudle.cj.common.dataCore.pojo.video.VideoPlayInfoResponse;
import moudle.cj.common.dataCore.pojo.video.VideoUrlResponse;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface VideoPlayerApis {

    /**
     * Decodes into GetMyVideoListResponse, whose data holds one video under videoInfo plus a
     * following list under next.
     */
    @POST
    Observable<GetMyVideoListResponse> getPlayList(@Header("Referer") String referer, @Header("token") String token,
                                                   @Header("cookie") String cookie, @Url String url, @Body RequestBody body);

    @POST
    Observable<BaseNoResultResponse> addCustomVideo(@Header("Referer") String referer, @Header("token") String token,
                                                    @Header("cookie") String cookie, @Url String url, @Body RequestBody body);

    @POST
    Observable<OrderImportAssignProductListResponse> getInfoBySkuOrNum(@Header("Referer") String referer, @Header("token") String token,
                                                                       @Header("cookie") String cookie, @Url String url, @Body RequestBody body);

    /**
     * GET that appends videoId as a query parameter to the given url and yields a
     * VideoDownloadResponse. getVideoPlayUrl below takes the same inputs but decodes into
     * VideoPlayInfoResponse instead.
     */
    @GET
    Observable<VideoDownloadResponse> getVideoPlayPath(@Header("Referer") String referer, @Header("token") String token,
                                                       @Header("cookie") String cookie, @Url String url, @Query("videoId") String videoId);

    /**
     * Decodes into ServiceVideoListBean, which accepts the list under either a result or a data
     * key.
     */
    @POST
    Observable<ServiceVideoListBean> getRecommendVideoList(@Header("Referer") String referer, @Header("token") String token,
                                                           @Header("cookie") String cookie, @Url String url, @Body RequestBody body);

    /**
     * Decodes into MyVideoListResponse, whose content list has no empty default, so callers must
     * handle a null list.
     */
    @POST
    Observable<MyVideoListResponse> myVideoList(@Header("Referer") String referer, @Header("token") String token,
                                                @Header("cookie") String cookie, @Url String url, @Body RequestBody body);

    /**
     * This call and the following cancel-like, dislike, collect and cancel calls share one shape:
     * a caller-built body goes in and a BaseNoResultResponse comes out, so the outcome is judged
     * from that base response alone.
     */
    @POST
    Observable<BaseNoResultResponse> likeVideo(@Header("Referer") String referer, @Header("token") String token,
                                               @Header("cookie") String cookie, @Url String url, @Body RequestBody body);

    @POST
    Observable<BaseNoResultResponse> cancelLikeVideo(@Header("Referer") String referer, @Header("token") String token,
                                                     @Header("cookie") String cookie, @Url String url, @Body RequestBody body);

    @POST
    Observable<BaseNoResultResponse> dislikeVideo(@Header("Referer") String referer, @Header("token") String token,
                                                  @Header("cookie") String cookie, @Url String url, @Body RequestBody body);

    @POST
    Observable<BaseNoResultResponse> collectVideo(@Header("Referer") String referer, @Header("token") String token,
                                                  @Header("cookie") String cookie, @Url String url, @Body RequestBody body);

    @POST
    Observable<BaseNoResultResponse> cancelCollectionVideo(@Header("Referer") String referer, @Header("token") String token,
                                                           @Header("cookie") String cookie, @Url String url, @Body RequestBody body);

    @POST
    Observable<BaseNoResultResponse> cancelDownloadVideo(@Header("Referer") String referer, @Header("token") String token,
                                                         @Header("cookie") String cookie, @Url String url, @Body RequestBody body);

    /**
     * Unlike its neighbours, this call returns the generic BaseResponse, so any returned data must
     * be read through what BaseResponse itself exposes.
     */
    @POST
    Observable<BaseResponse> getShareInfo(@Header("Referer") String referer, @Header("token") String token,
                                          @Header("cookie") String cookie, @Url String url, @Body RequestBody body);

    /**
     * submitReport, addShieldAccountVideo, maiDian and videoLog likewise return only
     * BaseNoResultResponse.
     */
    @POST
    Observable<BaseNoResultResponse> submitReport(@Header("Referer") String referer, @Header("token") String token,
                                                  @Header("cookie") String cookie, @Url String url, @Body RequestBody body);

    @POST
    Observable<BaseNoResultResponse> addShieldAccountVideo(@Header("Referer") String referer, @Header("token") String token,
                                                           @Header("cookie") String cookie, @Url String url, @Body RequestBody body);

    @POST
    Observable<VideoIdResponse> selectVideoListByLocProductId(@Header("Referer") String referer, @Header("token") String token,
                                                              @Header("cookie") String cookie, @Url String url, @Body RequestBody body);

    @POST
    Observable<BaseNoResultResponse> maiDian(@Header("Referer") String referer, @Header("token") String token,
                                             @Header("cookie") String cookie, @Url String url, @Body RequestBody body);

    @POST
    Observable<ProductVideoInfoResponse> getProductDetail(@Header("Referer") String referer, @Header("token") String token,
                                                          @Header("cookie") String cookie, @Url String url, @Body RequestBody body);

    /**
     * The only call with neither a body nor a query parameter, so anything the server needs must
     * already be in url or the headers.
     */
    @GET
    Observable<CustomQuantityResponse> getCustomQuantity(@Header("Referer") String referer, @Header("token") String token,
                                                         @Header("cookie") String cookie, @Url String url);

    /**
     * Same request shape as getVideoPlayPath, but the response is read as VideoPlayInfoResponse,
     * so pick the method by the result type you need.
     */
    @GET
    Observable<VideoPlayInfoResponse> getVideoPlayUrl(@Header("Referer") String referer, @Header("token") String token,
                                                      @Header("cookie") String cookie, @Url String url, @Query("videoId") String videoId);

    //===========================评论==================================

    @POST
    Observable<ProductConsultationResponse> getProductConsultationList(@Header("Referer") String referer,
                                                                       @Header("token") String token,
                                                                       @Header("cookie") String cookie,
                                                                       @Url String url, @Body RequestBody body);

    /**
     * Returns VideoProductCommentPojo, not the ProductConsultationResponse that
     * getProductConsultationList above yields.
     */
    @POST
    Observable<VideoProductCommentPojo> getProductComments(@Header("Referer") String referer, @Header("token") String token,
                                                           @Header("cookie") String cookie, @Url String url, @Body RequestBody body);

    /**
     * Both this call and delConsultationNew decode into ProductCommentEditResponse, whose reply
     * list may arrive under replyBeans or data.
     */
    @POST
    Observable<ProductCommentEditResponse> insertConsultationNew(@Header("Referer") String referer,
                                                                 @Header("token") String token,
                                                                 @Header("cookie") String cookie,
                                                                 @Url String url, @Body RequestBody body);

    @POST
    Observable<ProductCommentEditResponse> delConsultationNew(@Header("Referer") String referer,
                                                              @Header("token") String token,
                                                              @Header("cookie") String cookie,
                                                              @Url String url, @Body RequestBody body);

    /**
     * Returns status only, unlike insertConsultationNew, which hands back a reply list.
     */
    @POST
    Observable<BaseNoResultResponse> addProductComment(@Header("Referer") String referer,
                                                       @Header("token") String token,
                                                       @Header("cookie") String cookie,
                                                       @Url String url, @Body RequestBody body);

    @POST
    Observable<BaseNoResultResponse> videoLog(@Header("Referer") String referer, @Header("token") String token,
                                              @Header("cookie") String cookie, @Url String url, @Body RequestBody body);

    /**
     * Takes no videoId query, so any id must travel in the caller-built body, and the reply is a
     * VideoUrlResponse.
     */
    @POST
    Observable<VideoUrlResponse> getTempUrlByVideoId(@Header("Referer") String referer,
                                                     @Header("token") String token,
                                                     @Header("cookie") String cookie,
                                                     @Url String url, @Body RequestBody body);
}
