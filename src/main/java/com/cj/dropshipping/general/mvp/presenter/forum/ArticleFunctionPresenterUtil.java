/*
 * Static helpers for forum actions that several presenters share. Praise, collect, follow and
 * attention each send a body with type 1 for on and 2 for off. Their responses go through
 * resultObserver, which echoes the requested state to showSucc or showFailed. doYouTubeUrl builds
 * video info from the links alone, with no request. updateBlockForumUser takes the new blocked
 * state from the response. Every request helper returns its Disposable, so the caller owns the
 * subscription.
 */
package com.cj.dropshipping.general.mvp.presenter.forum;

import android.app.Activity;
import android.text.SpannableStringBuilder;

import com.cj.accountmoudle.dataCore.UserDataManager;
import com.cj.dropshipping.api.AppModel;
import com.cj.dropshipping.dataCore.bean.pojo.forum.YouTubeVideoInfo;
import com.cj.dropshipping.dataCore.set.StringKeyValueHashMap;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import io.reactivex.Observable;

import io.reactivex.disposables.Disposable;
import moudle.cj.common.app.BaseAppObserver;
import moudle.cj.common.base.mvp.view.BaseView;
import moudle.cj.common.base.pojo.BaseNoResultResponse;
import moudle.cj.common.base.pojo.BaseResponse;
import moudle.cj.common.utils.RxUtils;

/**
 * Forum actions shared by several presenters; each returns the subscription for the caller's
 * addSubscribe and reports through an OnFunctionListener.
 */
public class ArticleFunctionPresenterUtil {

    /**
     * T is the reported value. For the toggle helpers, both callbacks receive the state the caller
     * asked for.
     */
    public abstract static class OnFunctionListener<T> {
        public abstract void showSucc(T result);

        public abstract void showFailed(T params);

        /** A failed request; showFailed follows it. */
        public void onError(Throwable t) {
        }
    }

    /**
     * True when the user is signed in to the forum; otherwise opens the login screen.
     */
    public static boolean isForumLogin(Activity activity) {
        // Already signed in: no screen is opened.
        if (UserDataManager.instance().bUserForumLogin()) {
            return true;
        }
        if (activity != null) {
            // The login screen opens only when an activity is given; either way the result is
            // false.
            UserDataManager.instance().startLoginActivity(activity);
        }
        return false;
    }

    /**
     * Upper-cases the first letter of the text that lies outside spans of spanClass (images);
     * spans stay in place.
     */
    public static SpannableStringBuilder setFirstLetterToUpperCase(SpannableStringBuilder builder, Class<?> spanClass) {
        // Scans from the start. For example, with an image span on the first character of "X
        // hello", the loop skips that character and the space, turns 'h' into 'H' and stops.
        for (int i = 0; i < builder.length(); i++) {
            char c = builder.charAt(i);
            // Characters covered by a span of spanClass are skipped. With a null class, every
            // character is considered.
            if (spanClass != null && builder.getSpans(i, i + 1, spanClass).length > 0) {
                continue;
            }
            if (Character.isLetter(c)) {
                if (Character.isLowerCase(c)) {
                    // Replacing one character with one character keeps the length, so the loop
                    // index and the positions of later spans stay valid.
                    builder.replace(i, i + 1, String.valueOf(Character.toUpperCase(c)));
                }
                // The loop stops at the first letter, whether it was lower or upper case, so at
                // most one character changes. Leading digits and punctuation are passed over, as
                // in "3 apples" becoming "3 Apples".
                break;
            }
        }
        return builder;
    }

    /** type: 1 article, 2 question, 3 answer. The result is the new praised state. */
    public static Disposable praiseArticle(AppModel model, String id, int type, boolean isPraise, BaseView view, OnFunctionListener<Boolean> listener) {
        // articleType is passed through as given; type is 1 to praise and 2 to withdraw the
        // praise.
        StringKeyValueHashMap map = new StringKeyValueHashMap().addParam("id", id)
                .addParam("articleType", type).addParam("type", isPraise ? 1 : 2);
        return model.addPraiseForArticle(map).compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(resultObserver(view, isPraise, listener));
    }

    public static Disposable collectArticle(AppModel model, String id, boolean isCollect, BaseView view, OnFunctionListener<Boolean> listener) {
        StringKeyValueHashMap map = new StringKeyValueHashMap().addParam("id", id).addParam("type", isCollect ? 1 : 2);
        return model.collectArticle(map).compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(resultObserver(view, isCollect, listener));
    }

    public static Disposable followArticle(AppModel model, String id, boolean isFollow, BaseView view, OnFunctionListener<Boolean> listener) {
        StringKeyValueHashMap map = new StringKeyValueHashMap().addParam("id", id).addParam("type", isFollow ? 1 : 2);
        return model.followArticle(map).compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(resultObserver(view, isFollow, listener));
    }

    public static Disposable attentionPerson(AppModel model, String userId, boolean isAttention, BaseView view, OnFunctionListener<Boolean> listener) {
        // This request sends type as the strings "1" and "2", where the other toggles send
        // numbers.
        StringKeyValueHashMap map = new StringKeyValueHashMap().addParam("followUserId", userId).addParam("type", isAttention ? "1" : "2");
        return model.postAttentionPerson(map).compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(resultObserver(view, isAttention, listener));
    }

    /**
     * state is the value the caller requested and is never read from the response. On error,
     * listener.onError runs before showFailed, as OnFunctionListener documents.
     */
    private static <R extends BaseNoResultResponse> BaseAppObserver<R> resultObserver(BaseView view, boolean state, OnFunctionListener<Boolean> listener) {
        return new BaseAppObserver<R>(view, false) {
            @Override
            public void onNext(R response) {
                super.onNext(response);
                if (response.bResponseSuccess()) {
                    listener.showSucc(state);
                } else {
                    listener.showFailed(state);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                listener.onError(e);
                listener.showFailed(state);
            }
        };
    }

    private static final Pattern YOUTUBE_ID = Pattern.compile("(?:youtu\\.be/|youtube\\.com/(?:watch\\?(?:.*&)?v=|embed/|shorts/|v/))([\\w-]{11})");

    /**
     * The YouTube videos among the urls (others are left out): id, thumbnail picture and the link
     * as title. Reports an empty list when none is a YouTube link.
     */
    public static Disposable doYouTubeUrl(List<String> urls, OnFunctionListener<List<YouTubeVideoInfo>> listener) {
        // Null links and links without an id are dropped. toList still emits one list when nothing
        // matches, so showSucc gets an empty list rather than no call.
        return Observable.fromIterable(urls)
                .filter(url -> url != null && YOUTUBE_ID.matcher(url).find())
                .map(url -> {
                    // The matcher from the filter is not kept, so the link is matched again. find
                    // succeeds because the filter already passed it.
                    Matcher m = YOUTUBE_ID.matcher(url);
                    m.find();
                    // The trimmed link fills both text fields. The thumbnail is the video's
                    // hqdefault.jpg picture, built from the id.
                    return new YouTubeVideoInfo(m.group(1), url.trim(), url.trim(),
                            new YouTubeVideoInfo.Thumbnail("https://img.youtube.com/vi/" + m.group(1) + "/hqdefault.jpg"));
                })
                .toList()
                .toObservable()
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(listener::showSucc, listener::onError);
    }

    /**
     * Blocks the forum user, or unblocks one already blocked; the result tells whether the user
     * is blocked now.
     */
    public static Disposable updateBlockForumUser(AppModel model, String userId, BaseView view, OnFunctionListener<Boolean> listener) {
        // The body is built as a plain map serialised with Gson rather than with
        // StringKeyValueHashMap.
        HashMap<String, String> map = new HashMap<>();
        map.put("userId", userId);
        return model.updateBlockForumUser(new Gson().toJson(map))
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<BaseResponse>(view, false) {
                    @Override
                    public void onNext(BaseResponse response) {
                        super.onNext(response);
                        if (response.bResponseSuccess()) {
                            // parseBoolean gives true only for "true", in any letter case. Any
                            // other result, null included, is reported as unblocked.
                            listener.showSucc(Boolean.parseBoolean(response.getResult()));
                        } else {
                            // Failures always report false, whatever the user's state was before.
                            listener.showFailed(false);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        listener.showFailed(false);
                    }
                });
    }
}
