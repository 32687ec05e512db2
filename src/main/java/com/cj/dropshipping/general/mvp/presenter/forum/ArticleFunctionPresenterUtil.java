package com.cj.dropshipping.general.mvp.presenter.forum;

import android.text.SpannableStringBuilder;

import com.cj.dropshipping.api.AppModel;
import com.google.gson.Gson;

import java.util.HashMap;

import io.reactivex.disposables.Disposable;
import moudle.cj.common.app.BaseAppObserver;
import moudle.cj.common.base.mvp.view.BaseView;
import moudle.cj.common.base.pojo.BaseResponse;
import moudle.cj.common.utils.RxUtils;

/**
 * Forum actions shared by several presenters; each returns the subscription for the caller's
 * addSubscribe and reports through an OnFunctionListener.
 */
public class ArticleFunctionPresenterUtil {

    /**
     * Upper-cases the first letter of the text that lies outside spans of spanClass (images);
     * spans stay in place.
     */
    public static SpannableStringBuilder setFirstLetterToUpperCase(SpannableStringBuilder builder, Class<?> spanClass) {
        for (int i = 0; i < builder.length(); i++) {
            char c = builder.charAt(i);
            if (spanClass != null && builder.getSpans(i, i + 1, spanClass).length > 0) {
                continue;
            }
            if (Character.isLetter(c)) {
                if (Character.isLowerCase(c)) {
                    builder.replace(i, i + 1, String.valueOf(Character.toUpperCase(c)));
                }
                break;
            }
        }
        return builder;
    }

    public interface OnFunctionListener<T> {
        void showSucc(T result);

        void showFailed(T params);
    }

    /**
     * Blocks the forum user, or unblocks one already blocked; the result tells whether the user
     * is blocked now.
     */
    public static Disposable updateBlockForumUser(AppModel model, String userId, BaseView view, OnFunctionListener<Boolean> listener) {
        HashMap<String, String> map = new HashMap<>();
        map.put("userId", userId);
        return model.updateBlockForumUser(new Gson().toJson(map))
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<BaseResponse>(view, false) {
                    @Override
                    public void onNext(BaseResponse response) {
                        super.onNext(response);
                        if (response.bResponseSuccess()) {
                            listener.showSucc(Boolean.parseBoolean(response.getResult()));
                        } else {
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
