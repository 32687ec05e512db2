/*
 * Prepares and publishes forum content from a rich-text editor. It turns image spans into <img>
 * tags, splits the text into paragraph pieces, uploads local images to object storage one at a
 * time, then joins text and image tags and either adds a new article or modifies an existing one.
 * doContentToHtml is the entry point: it requests upload credentials and file paths through
 * ossPolicy and stores them in fields. syncPutImageList then walks mAllImageList with the remain
 * counter until finalSend builds the content and publishRealAnswer posts it. The isModified flag
 * is shared state that picks the modify request and changes how the title and line breaks are
 * handled. Other methods load existing content for editing, load and sort the topic list, and
 * resolve pasted video links, each reporting through mView.
 */
package com.cj.dropshipping.general.mvp.presenter.forum;

import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;

import com.cj.dropshipping.R;
import com.cj.dropshipping.app.DropShippingApplication;
import com.cj.dropshipping.dataCore.bean.pojo.chat.QuestionAnswerDetailResponse;
import com.cj.dropshipping.dataCore.bean.pojo.forum.ArticleDetailResponse;
import com.cj.dropshipping.dataCore.bean.pojo.forum.ForumTopicBean;
import com.cj.dropshipping.dataCore.bean.pojo.forum.ForumUploadImageInfo;
import com.cj.dropshipping.dataCore.bean.pojo.forum.MineAttentionTopicListBean;
import com.cj.dropshipping.dataCore.bean.pojo.forum.SendArticleResponse;
import com.cj.dropshipping.dataCore.bean.pojo.forum.TopicInfo;
import com.cj.dropshipping.dataCore.bean.pojo.forum.YouTubeVideoInfo;
import com.cj.dropshipping.dataCore.bean.request.PublishArticleRequest;
import com.cj.dropshipping.dataCore.set.StringKeyValueHashMap;
import com.cj.dropshipping.dataCore.sp.SPHelper;
import com.cj.dropshipping.general.mvp.contract.forum.SendArticleContract;
import com.cj.dropshipping.utils.CommonUtils;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

import javax.annotation.Nonnull;

import moudle.cj.common.app.BaseAppObserver;
import moudle.cj.common.base.pojo.BaseNoResultResponse;
import moudle.cj.common.function.ForumImageSpan;
import moudle.cj.common.oss.OSSService;
import moudle.cj.common.oss.OssResponse;
import moudle.cj.common.utils.FileUtils;
import moudle.cj.common.utils.MathUtils;
import moudle.cj.common.utils.RxUtils;
import moudle.cj.common.utils.ToastHelper;

public class SendArticleAppPresenter extends SendArticleContract.AppPresenter {

    /**
     * When true, publishRealAnswer sends a modify request instead of an add, finalSend leaves the
     * title's case alone, and transformHtml turns newlines into <br>.
     */
    private boolean isModified;
    /**
     * This field and the four credential fields after it are reset to empty strings before each
     * ossPolicy request and filled from its response; upload passes them to
     * OSSService.asyncPutImageNew.
     */
    private String accessKeySecret;
    private String accessKeyId;
    private String endpoint;
    private String bucket;
    private String securityToken;
    /**
     * Base of every uploaded image URL, built in upload as domain + "/" + uuid. It is only filled
     * when the response carries both an access key id and a secret, so otherwise URLs start with
     * "/".
     */
    private String domain;
    /**
     * Counts down from mAllImageList.size() to 0; syncPutImageList derives the next index from it,
     * so it must only change after an upload succeeds.
     */
    private int remain; // 剩余需要上传的图片数量
    /**
     * One entry per image span in document order; after uploading, each entry's tag is the <img>
     * HTML that finalSend places after the matching text piece.
     */
    private List<ForumUploadImageInfo> mAllImageList;

    public void setModified(boolean modified) {
        isModified = modified;
    }

    /**
     * Builds a cache path such as "<cacheDir>/abc.jpg" for uuid "abc"; each caller passes a unique
     * value so compressed copies do not overwrite each other.
     */
    private static String getComPressImagePath(String uuid) {
        return FileUtils.getSDCacheFileDir() + File.separator + uuid + ".jpg";
    }

    /**
     * Sends the finished request. A modification posts selected fields as form parameters, with id
     * taken from the article id and topicType from the article type. A new article posts the whole
     * request serialised to JSON by Gson. Either way the loading state is cleared on success,
     * failure or error.
     */
    private void publishRealAnswer(PublishArticleRequest publishArticleRequest) {
        if (this.isModified) {
            StringKeyValueHashMap param = new StringKeyValueHashMap();
            param.addParam("content", publishArticleRequest.getContent())
                    .addParam("title", publishArticleRequest.getTitle())
                    .addParam("mainImg", publishArticleRequest.getMainImg())
                    .addParam("topicType", String.valueOf(publishArticleRequest.getArticleType()))
                    .addParam("id", String.valueOf(publishArticleRequest.getAid()));
            // The videos field is only added when present, so an edit without videos does not send
            // an empty key.
            if (!CommonUtils.strIsEmpty(publishArticleRequest.getVideos())) {
                param.addParam("videos", publishArticleRequest.getVideos());
            }
            addSubscribe(getModel().modifyArticleInfo(param)
                    .compose(RxUtils.rxSchedulerHelper())
                    .subscribeWith(new BaseAppObserver<BaseNoResultResponse>(mView) {
                        @Override
                        public void onNext(BaseNoResultResponse baseNoResultResponse) {
                            super.onNext(baseNoResultResponse);
                            mView.hideLoading();
                            if (baseNoResultResponse.bResponseSuccess()) {
                                // A modification returns no payload, so the view gets null here,
                                // while the add path below passes the server's data.
                                mView.showSuccSend(null);
                            } else {
                                mView.showFailedSend();
                            }
                        }

                        @Override
                        public void onError(Throwable t) {
                            super.onError(t);
                            mView.hideLoading();
                        }

                    }));
        } else {
            addSubscribe(getModel().addArticle(new Gson().toJson(publishArticleRequest))
                    .compose(RxUtils.rxSchedulerHelper())
                    .subscribeWith(new BaseAppObserver<SendArticleResponse>(mView) {
                        @Override
                        public void onNext(SendArticleResponse sendArticleResponse) {
                            super.onNext(sendArticleResponse);
                            mView.hideLoading();
                            if (sendArticleResponse.bResponseSuccess()) {
                                mView.showSuccSend(sendArticleResponse.getData());
                            } else {
                                mView.showFailedSend();
                            }
                        }

                        @Override
                        public void onError(Throwable t) {
                            super.onError(t);
                            mView.hideLoading();
                        }
                    }));
        }
    }


    @Override
    @Deprecated
    public void send(PublishArticleRequest request, List<TopicInfo> topicInfoList) {
        mView.showLoading();
        if (!CommonUtils.listIsEmpty(topicInfoList)) {
            StringBuffer typeBuilder = new StringBuffer();
            // fromIterable runs synchronously, so every id is appended before dispose is reached.
            // For topics with ids 3 and 7 the buffer becomes "3,7," and the next line trims it to
            // "3,7".
            Observable.fromIterable(topicInfoList)
                    .map(TopicInfo::getId)
                    .subscribe(integer -> typeBuilder.append(integer).append(","))
                    .dispose();
            typeBuilder.deleteCharAt(typeBuilder.lastIndexOf(","));
            // Topics are sent as the comma list in topicType, with topicId cleared.
            request.setTopicId("");
            request.setTopicType(typeBuilder.toString());
        }

        // With no main image, uploadPicture calls onSuccess with "" right away, so publishing goes
        // ahead with an empty mainImg.
        uploadPicture(request.getMainImg(), new UploadListener() {
            @Override
            public void onSuccess(String url) {
                // 上传文章主题图片
                request.setMainImg(url);
                publishRealAnswer(request);
            }

            @Override
            public void onFailed() {
                mView.hideLoading();
                mView.showFailedSend();
            }
        });
    }

    @Deprecated
    public static void uploadPicture(String localImagePath, @Nonnull UploadListener listener) {
        if (!CommonUtils.strIsEmpty(localImagePath)) {
            uploadImage(localImagePath, listener);
        } else {
            listener.onSuccess("");
        }
    }

    @Deprecated
    private static void uploadImage(String imagePath, UploadListener listener) {
        final String uuid = MathUtils.getUUID();

        @SuppressWarnings("unchecked") Disposable[] disposable = new Disposable[1];
        Observable.create((ObservableOnSubscribe<String>) emitter -> {
            String compressImagePath = getComPressImagePath(uuid);
            FileUtils.compressImageFile(imagePath, compressImagePath);
            emitter.onNext(compressImagePath);
            emitter.onComplete();
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable[0] = d;
                    }

                    @Override
                    public void onNext(String compressImagePath) {
                        // The compressed file is checked because compressImageFile may leave no
                        // output; a missing file is reported as failure with a toast instead of an
                        // upload.
                        if (new File(compressImagePath).exists()) {
                            OSSService.asyncPutImage(uuid, compressImagePath, new OSSService.OSSUploadListener() {
                                @Override
                                public void succeed() {
                                    // The public URL is derived from the same UUID used as the
                                    // upload key.
                                    String uploadUrl = OSSService.getImageUploadUrl(uuid);
                                    listener.onSuccess(uploadUrl);
                                }

                                @Override
                                public void failed() {
                                    listener.onFailed();
                                }

                                @Override
                                public void progress(int progress) {
                                    Logger.d("=====Publish answer======OSSService.asyncPutImage progress: %d", progress);
                                }
                            });
                        } else {
                            listener.onFailed();
                            ToastHelper.warningWithicon(DropShippingApplication.getInstance().getString(R.string.forum_compress_not_found_picture));
                        }
                        // The upload continues in its own callback, so disposing here only ends
                        // the compression stream, not the upload.
                        disposable[0].dispose();
                    }

                    @Override
                    public void onError(Throwable t) {
                        disposable[0].dispose();
                        listener.onFailed();
                        ToastHelper.warningWithicon(DropShippingApplication.getInstance().getString(R.string.forum_compress_not_found_picture));
                    }

                    @Override
                    public void onComplete() {
                        disposable[0].dispose();
                    }
                });
    }


    /**
     * Main publish entry. It records whether this is an edit, joins topic ids, and converts the
     * editor text into HTML pieces. If there are images it requests upload credentials before
     * uploading them in order; otherwise it goes straight to finalSend with no image list.
     */
    public void doContentToHtml(PublishArticleRequest request, Editable editable, List<TopicInfo> ti, boolean isModified) {
        this.isModified = isModified;
        mView.showLoading();
        if (!CommonUtils.listIsEmpty(ti)) {
            StringBuffer typeBuilder = new StringBuffer();
            // Same synchronous id joining as in send: ids 3 and 7 become "3,7" after the trailing
            // comma is removed.
            Observable.fromIterable(ti)
                    .map(TopicInfo::getId)
                    .subscribe(integer -> typeBuilder.append(integer).append(","))
                    .dispose();
            typeBuilder.deleteCharAt(typeBuilder.lastIndexOf(","));
            request.setTopicId("");
            request.setTopicType(typeBuilder.toString());
        }

        // 上传文章内容，支持上传多图
        List<String> htmlContentList = new ArrayList<>();
        // Article type 2 is treated as plain text: the whole editor text becomes a single piece,
        // with no image handling or <p> wrapping, and mAllImageList is not rebuilt here.
        if (2 != request.getArticleType()) {
            // 把图片 Span 替换成 <img> 标签，并按图片位置切分文字段落
            SpannableStringBuilder copy = new SpannableStringBuilder(Editable.Factory.getInstance().newEditable(editable));
            ForumImageSpan[] imageSpans = copy.getSpans(0, copy.length(), ForumImageSpan.class);
            // getSpans gives no order guarantee, so the spans are sorted by start offset. This
            // makes mAllImageList follow the same order as the text pieces that finalSend pairs
            // them with.
            Arrays.sort(imageSpans, (a, b) -> copy.getSpanStart(a) - copy.getSpanStart(b));
            mAllImageList = new ArrayList<>();
            for (ForumImageSpan imageSpan : imageSpans) {
                ForumUploadImageInfo forumUploadImageInfo = new ForumUploadImageInfo();
                forumUploadImageInfo.setImageUrl(imageSpan.getUrl());
                // Only http and https URLs count as already on the network. Their tag is final
                // now, and upload skips them; local paths get their tag after uploading.
                forumUploadImageInfo.setNet(imageSpan.getUrl().startsWith("http://") || imageSpan.getUrl().startsWith("https://"));
                if (forumUploadImageInfo.isNet()) {
                    forumUploadImageInfo.setTag(transformToImgHtml(imageSpan.getUrl()));
                }
                mAllImageList.add(forumUploadImageInfo);

                // The span's range is read again for each span, since earlier replacements move
                // later offsets and the spans shift with the edits.
                copy.replace(copy.getSpanStart(imageSpan), copy.getSpanEnd(imageSpan), transformToImgHtml(imageSpan.getUrl()));
                Logger.d("ImageSpans: " + imageSpan.getUrl());
            }
            Logger.d("替换ImageSpan为<img>后 :%s", copy.toString());
            // Newlines are removed before splitting, so paragraph breaks come only from image
            // positions.
            String content = copy.toString().replaceAll("\n", "");
            // Splits the text around each <img ... /> tag. For "Hi<img/>there<img/>" the pieces
            // are "Hi" and "there". A leading image gives a leading empty piece, trailing empty
            // pieces are dropped, and text with only images yields none. Piece i is later followed
            // by image i.
            Pattern p = Pattern.compile("<img.*?(.*?)/>");
            String[] split = p.split(content);
            boolean isDone = false;
            for (int i = 0; i < split.length; i++) {
                String htmlContent = split[i];
                // Only the first non-empty piece containing an ASCII letter gets its first letter
                // capitalised; isDone stops later pieces from being changed.
                if (!CommonUtils.strIsEmpty(htmlContent) && !isDone && htmlContent.matches(".*[a-zA-Z]+.*")) {
                    // 只把第一段含字母的文字首字母大写
                    htmlContent = ArticleFunctionPresenterUtil.setFirstLetterToUpperCase(new SpannableStringBuilder(htmlContent), ForumImageSpan.class).toString();
                    isDone = true;
                }
                // Empty pieces stay as "" rather than "<p></p>" so they keep their index for
                // pairing with images without adding blank paragraphs.
                htmlContentList.add(!CommonUtils.strIsEmpty(htmlContent) ? "<p>" + htmlContent + "</p>" : "");
            }
        } else {
            // FirstLetterUpperCase: 首字母大写
            htmlContentList.add(ArticleFunctionPresenterUtil.setFirstLetterToUpperCase(new SpannableStringBuilder(editable.toString()), ForumImageSpan.class).toString());
        }

        // For a plain-text type 2 request this checks whatever mAllImageList already holds, since
        // that branch does not rebuild it.
        if (!CommonUtils.listIsEmpty(mAllImageList)) {
            // 需要进行图片的上传
            remain = mAllImageList.size();
            domain = "";
            accessKeyId = "";
            accessKeySecret = "";
            endpoint = "";
            bucket = "";
            securityToken = "";
            HashMap<String, Object> params = new HashMap<>();
            // Environment type 2 requests the test upload app id; every other value uses the
            // regular one.
            if (SPHelper.getSpHelper().getAPPEnvironmentalUrlAddressType() == 2) {
                params.put("appId", "oss-public-test");
            } else {
                params.put("appId", "android-upload-oss");
            }
            List<String> fileNames = new ArrayList<>();
            for (ForumUploadImageInfo info : mAllImageList) {
                // Only the file name of each image path is sent, in list order, so the server can
                // return one upload path per image.
                File file = new File(info.getImageUrl());
                fileNames.add(file.getName());
            }
            params.put("fileNames", fileNames);
            addSubscribe(getModel().ossPolicy(params)
                    .compose(RxUtils.rxSchedulerHelper())
                    .subscribeWith(new BaseAppObserver<OssResponse>(mView, false) {
                        @Override
                        public void onNext(OssResponse ossResponse) {
                            super.onNext(ossResponse);
                            // The view may have been detached while the request was in flight, in
                            // which case nothing further is done.
                            if (mView == null) {
                                return;
                            }
                            if (ossResponse.bResponseSuccess() && ossResponse.getData() != null && !moudle.cj.common.utils.CommonUtils.listIsEmpty(ossResponse.getData().getFilePaths())) {
                                // Each returned path is given to the first image that still has no
                                // uuid. With three images and paths p1, p2, p3 they get p1, p2 and
                                // p3 in order. If fewer paths come back, the rest have no uuid and
                                // upload generates a random one.
                                for (String uuid : ossResponse.getData().getFilePaths()) {
                                    for (ForumUploadImageInfo uploadImageInfo : mAllImageList) {
                                        if (TextUtils.isEmpty(uploadImageInfo.getUuid())) {
                                            uploadImageInfo.setUuid(uuid);
                                            break;
                                        }
                                    }
                                }
                                accessKeyId = ossResponse.getData().getAccessKeyId();
                                accessKeySecret = ossResponse.getData().getAccessKeySecret();
                                endpoint = ossResponse.getData().getEndpoint();
                                bucket = ossResponse.getData().getBucket();
                                securityToken = ossResponse.getData().getSecurityToken();
                                if (!TextUtils.isEmpty(accessKeyId) && !TextUtils.isEmpty(accessKeySecret)) {
                                    domain = ossResponse.getData().getDomain();
                                }
                            }
                            // Uploading starts whether or not the response succeeded; after a
                            // failed response the credentials remain the empty strings set before
                            // the request.
                            syncPutImageList(request, htmlContentList);
                        }

                        @Override
                        public void onError(Throwable t) {
                            super.onError(t);
                            if (mView == null) {
                                return;
                            }
                            mView.hideLoading();
                            mView.showFailedSend();
                        }
                    }));
        } else {
            // With no images, finalSend receives a null list, so content is just the joined text
            // pieces and mainImg becomes empty.
            finalSend(request, htmlContentList, null);
        }
    }

    /**
     * Uploads images one after another by recursing from each success callback. The index is size
     * minus remain: with three images, remain 3, 2, 1 gives indexes 0, 1, 2, and at 0 finalSend
     * runs. One failure stops the chain, and no later images are uploaded.
     */
    private void syncPutImageList(PublishArticleRequest request, List<String> htmlContentList) {
        if (remain > 0) {
            final ForumUploadImageInfo info = mAllImageList.get(mAllImageList.size() - remain);
            upload(info, new UploadListener() {
                @Override
                public void onSuccess(String url) {
                    // The local path is replaced by the uploaded URL, so finalSend can use the
                    // first entry's URL as the main image.
                    info.setImageUrl(url);
                    info.setTag(transformToImgHtml(url));
                    remain--;
                    syncPutImageList(request, htmlContentList);
                }

                @Override
                public void onFailed() {
                    if (mView == null) {
                        return;
                    }
                    mView.hideLoading();
                    mView.showFailedSend();
                }
            });
        } else {
            finalSend(request, htmlContentList, mAllImageList);
        }
    }

    /**
     * Network images succeed at once with their existing URL. Local images get a uuid if they have
     * none, are compressed once, and are uploaded with the stored credentials. The URL reported
     * back is domain + "/" + uuid.
     */
    private void upload(ForumUploadImageInfo info, UploadListener listener) {
        if (!info.isNet()) {
            @SuppressWarnings("unchecked") Disposable[] disposable = new Disposable[1];
            Observable.just(info)
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .map(forumUploadImageInfo -> {
                        // A uuid missing here means ossPolicy returned no path for this image.
                        if (CommonUtils.strIsEmpty(forumUploadImageInfo.getUuid())) {
                            forumUploadImageInfo.setUuid(MathUtils.getUUID());
                        }
                        // The isCompress flag makes a retry reuse the compressed file instead of
                        // compressing it again. The cache name is the MD5 of the uuid, since the
                        // uuid may itself be a path.
                        if (!forumUploadImageInfo.isNet() && !forumUploadImageInfo.isCompress()) {
                            String compressImagePath = getComPressImagePath(MathUtils.getStringMD5(forumUploadImageInfo.getUuid()));
                            FileUtils.compressImageFile(forumUploadImageInfo.getImageUrl(), compressImagePath);
                            forumUploadImageInfo.setImageUrl(compressImagePath);
                            forumUploadImageInfo.setCompress(true);
                        }
                        return forumUploadImageInfo;
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<ForumUploadImageInfo>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            disposable[0] = d;
                        }

                        @Override
                        public void onNext(ForumUploadImageInfo forumUploadImageInfo) {
                            // The compressed file may be missing if compression produced nothing;
                            // that counts as a failure, shows a toast, and no upload is attempted.
                            if (new File(forumUploadImageInfo.getImageUrl()).exists()) {
                                OSSService.asyncPutImageNew(accessKeyId, accessKeySecret, endpoint, bucket, securityToken, forumUploadImageInfo.getUuid(), forumUploadImageInfo.getImageUrl(), new OSSService.OSSUploadListener() {
                                    @Override
                                    public void succeed() {
                                        // Logs the 1-based position of this image: with 3 images
                                        // and remain 3, it logs 1/3.
                                        Logger.d("upload image success : " + (mAllImageList.size() - (remain - 1)) + "/" + mAllImageList.size());
                                        // info is the same object passed into map, so its uuid
                                        // matches the key used for the upload.
                                        String uploadUrl = domain + "/" + info.getUuid();
                                        listener.onSuccess(uploadUrl);
                                    }

                                    @Override
                                    public void failed() {
                                        Logger.d("upload image failed : " + (mAllImageList.size() - (remain - 1)) + "/" + mAllImageList.size());
                                        listener.onFailed();
                                    }

                                    @Override
                                    public void progress(int progress) {
                                    }
                                });
                            } else {
                                listener.onFailed();
                                ToastHelper.warningWithicon(DropShippingApplication.getInstance().getString(R.string.forum_compress_not_found_picture));
                            }
                            // This only disposes the compression stream; the upload result still
                            // arrives through the OSS listener above.
                            disposable[0].dispose();
                        }

                        @Override
                        public void onError(Throwable t) {
                            disposable[0].dispose();
                            listener.onFailed();
                            ToastHelper.warningWithicon(DropShippingApplication.getInstance().getString(R.string.forum_compress_not_found_picture));
                        }

                        @Override
                        public void onComplete() {
                            disposable[0].dispose();
                        }
                    });
        } else {
            listener.onSuccess(info.getImageUrl());
        }
    }

    /**
     * Interleaves text piece i and image tag i for every index up to the longer list, so a
     * trailing image with no text piece is still appended. For pieces "Hi" and "there" and tags A
     * and B, the result is "<p>Hi</p>A<p>there</p>B". With no text pieces, only the image tags are
     * joined.
     */
    private void finalSend(PublishArticleRequest request, List<String> htmlContentList, List<ForumUploadImageInfo> forumUploadImageInfoList) {
        StringBuilder content = new StringBuilder();
        if (!CommonUtils.listIsEmpty(htmlContentList)) {
            int count = Math.max(htmlContentList.size(), forumUploadImageInfoList == null ? 0 : forumUploadImageInfoList.size());
            for (int i = 0; i < count; i++) {
                if (i < htmlContentList.size()) content.append(htmlContentList.get(i));
                if (forumUploadImageInfoList == null || i >= forumUploadImageInfoList.size()) continue;
                ForumUploadImageInfo uploadImageInfo = forumUploadImageInfoList.get(i);
                content.append(uploadImageInfo.getTag());
            }
        } else {
            for (ForumUploadImageInfo forumUploadImageInfo : forumUploadImageInfoList) {
                content.append(forumUploadImageInfo.getTag());
            }
        }
        // Type 2 content is used as built, while other types pass through transformHtml, which
        // adds <br> for newlines only when editing.
        if (request.getArticleType() == 2) {
            request.setContent(content.toString());
        } else {
            request.setContent(transformHtml(content.toString()));
        }

        if (!isModified) {
            // New titles get their first letter capitalised; edited titles are sent as the user
            // left them.
            request.setTitle(ArticleFunctionPresenterUtil.setFirstLetterToUpperCase(new SpannableStringBuilder(request.getTitle()), ForumImageSpan.class).toString());
        }
        // The first image in document order becomes the main image, using its uploaded URL;
        // without images mainImg is cleared.
        request.setMainImg(!CommonUtils.listIsEmpty(forumUploadImageInfoList) ? forumUploadImageInfoList.get(0).getImageUrl() : "");
        Logger.d("The final content: %s", request.getContent());
        publishRealAnswer(request);
    }

    /**
     * Loads existing content to fill the editor. Types 1 and 3 read article detail, including
     * videos; type 2 reads question detail with no videos. Any other type sends no request and
     * shows no loading state.
     */
    public void getModifyData(int articleType, String id) {
        StringKeyValueHashMap param = new StringKeyValueHashMap();
        param.addParam("id", id);
        if (1 == articleType || 3 == articleType) {
            mView.showLoading();
            addSubscribe(getModel().getArticleDetail(param.toJsonString())
                    .compose(RxUtils.rxSchedulerHelper())
                    .subscribeWith(new BaseAppObserver<ArticleDetailResponse>(mView) {
                        @Override
                        public void onNext(ArticleDetailResponse articleDetailResponse) {
                            if (articleDetailResponse.isSucc() && articleDetailResponse.getData() != null) {
                                mView.showContentData(articleDetailResponse.getData().getTitle(), articleDetailResponse.getData().getContent(), articleDetailResponse.getData().getVideos());
                            } else {
                                mView.showError();
                            }
                            mView.hideLoading();
                        }

                        @Override
                        public void onError(Throwable t) {
                            super.onError(t);
                            mView.hideLoading();
                        }
                    }));
        } else if (2 == articleType) {
            mView.showLoading();
            addSubscribe(getModel().getQuestionDetailData(param.toJsonString())
                    .compose(RxUtils.rxSchedulerHelper())
                    .subscribeWith(new BaseAppObserver<QuestionAnswerDetailResponse>(mView) {
                        @Override
                        public void onNext(QuestionAnswerDetailResponse questionAnswerDetailResponse) {
                            super.onNext(questionAnswerDetailResponse);
                            mView.hideLoading();
                            if (questionAnswerDetailResponse.isSucc() && questionAnswerDetailResponse.getData() != null) {
                                mView.showContentData(questionAnswerDetailResponse.getData().getTitle(), questionAnswerDetailResponse.getData().getContent(), null);
                            } else {
                                mView.showError();
                            }
                        }

                        @Override
                        public void onError(Throwable t) {
                            super.onError(t);
                            mView.hideLoading();
                        }
                    }));
        }
    }

    public void getTopicList() {
        mView.showLoading();
        StringKeyValueHashMap httpParamNoEncrypt = new StringKeyValueHashMap();
        // Asks for up to 500 topics on the first page with an empty name filter; only that single
        // page is ever requested.
        httpParamNoEncrypt.addParam("pageNum", "1")
                .addParam("pageSize", "500")
                .addParam("tpName", "");
        addSubscribe(getModel().postAllTopicList(httpParamNoEncrypt)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<MineAttentionTopicListBean>(mView, true) {
                    @Override
                    public void onNext(MineAttentionTopicListBean mineAttentionTopicListBean) {
                        super.onNext(mineAttentionTopicListBean);
                        mView.hideLoading();
                        if (mineAttentionTopicListBean.bResponseSuccess()) {
                            transformTopicInfo(mineAttentionTopicListBean.getData() != null ? mineAttentionTopicListBean.getData().getList() : null);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        mView.hideLoading();
                    }
                }));
    }

    /**
     * Maps each topic to TopicInfo and sorts by the upper-cased first letter of the name, so
     * "apple" and "Axe" compare as equal. A non-numeric id or an empty name throws inside the
     * stream and is only logged, with no list shown. The stream is synchronous, so dispose runs
     * after delivery.
     */
    private void transformTopicInfo(List<ForumTopicBean.DataBean> list) {
        if (CommonUtils.listIsEmpty(list)) return;
        Observable.fromIterable(list)
                .map(dataBean -> new TopicInfo(Integer.parseInt(dataBean.getId()), dataBean.getTpImg(), dataBean.getTpName(), dataBean.getFollows(), dataBean.getAnswers()))
                .toSortedList((o1, o2) -> o1.getName().toUpperCase(Locale.ROOT).charAt(0) - o2.getName().toUpperCase(Locale.ROOT).charAt(0))
                .subscribe(topicInfoList -> mView.showAllTopicList(topicInfoList), throwable -> Logger.d("ForumTopicBean.DataBean transform TopicInfo is Exception!")).dispose();
    }


    @SuppressWarnings("StringBufferReplaceableByString")
    private String transformToImgHtml(String value) {
        StringBuilder builder = new StringBuilder();
        return builder.append("<img src=\"").append(value).append("\"/>").toString();
    }

    private String transformHtml(String ret) {
        return isModified ? ret.replaceAll("\n", "<br>") : ret;
    }

    /**
     * Resolves pasted links into video info through ArticleFunctionPresenterUtil. On error the
     * view gets null so it can clear any pending state; the showFailed result is not used.
     */
    public void doClipboardData(String... url) {
        addSubscribe(ArticleFunctionPresenterUtil.doYouTubeUrl(Arrays.asList(url),
                new ArticleFunctionPresenterUtil.OnFunctionListener<List<YouTubeVideoInfo>>() {
                    @Override
                    public void showSucc(List<YouTubeVideoInfo> youTubeVideoInfoList) {
                        if (mView != null) {
                            mView.showYouTubeVideoList(youTubeVideoInfoList);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        if (mView != null) {
                            mView.showYouTubeVideoList(null);
                        }
                    }

                    @Override
                    public void showFailed(List<YouTubeVideoInfo> youTubeVideoInfoList) {
                    }
                }));
    }

    /**
     * Callback for a single image upload; onSuccess receives the remote URL, or an empty string
     * when there was nothing to upload.
     */
    public interface UploadListener {
        void onSuccess(String url);

        void onFailed();
    }
}
