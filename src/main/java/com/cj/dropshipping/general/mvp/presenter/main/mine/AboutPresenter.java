/*
 * Asks the model for version metadata and decides whether the installed build needs an update. It
 * then calls showNew (isNew true), or an update prompt or a toast (isNew false). The checks run in
 * a fixed order: the channel's current-version entry, then the force list, then the recommend
 * list. The first match returns at once, and only when nothing matches does the no-update result
 * run. A separate isChinaIP request calls showBChina(true) only on a true Boolean result.
 */
package com.cj.dropshipping.general.mvp.presenter.main.mine;

import android.text.TextUtils;

import com.cj.dropshipping.base.BaseAppPresenter;
import com.cj.dropshipping.dataCore.bean.pojo.usual.AppVersionResponse;
import com.cj.dropshipping.dataCore.bean.pojo.usual.CheckVersionBean;
import com.cj.dropshipping.dataCore.bean.pojo.usual.CurrentVersionBean;
import com.cj.dropshipping.general.mvp.contract.main.mine.AboutContract;

import moudle.cj.common.app.BaseAppObserver;
import moudle.cj.common.base.pojo.BaseObjectResponse;
import moudle.cj.common.utils.CommonUtils;
import moudle.cj.common.utils.RxUtils;
import moudle.cj.common.utils.ToastHelper;

public class AboutPresenter extends BaseAppPresenter<AboutContract.View> implements AboutContract.Presenter {
    @Override
    public void getVersionJson(boolean isNew) {
        addSubscribe(getModel().getVersionJson()
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<AppVersionResponse>(mView,false) {
                    @Override
                    public void onNext(AppVersionResponse checkVersionResponse) {
                        super.onNext(checkVersionResponse);
                        // The view may be gone by the time the response arrives. Everything below
                        // dereferences mView, so this return avoids a null call.
                        if(mView == null){
                            return;
                        }
                        // distribution channel and installed version of this build
                        String chanelStr = "google";
                        // Installed version string, given as the second argument to every
                        // needUpdateVersion call below.
                        String currentStr = "2.9.0";
                        CurrentVersionBean currentVersionBean = checkVersionResponse.getCurrent_version();
                        // The channel string selects which per-store entry of current_version is
                        // consulted: getGo for google, getHu for huawei, getSa for samsung.
                        if(currentVersionBean != null && TextUtils.equals(chanelStr,"google")){
                            // An entry applies only when two things hold: the current time in
                            // milliseconds is past its sts value, and needUpdateVersion accepts
                            // the remote version against currentStr. For example, an sts later
                            // than now skips this branch and falls through to the force list.
                            if(currentVersionBean.getGo() != null && System.currentTimeMillis() > currentVersionBean.getGo().getSts() &&
                                    CommonUtils.needUpdateVersion(currentVersionBean.getGo().getVersion(),currentStr)){
                                if(isNew){
                                    mView.showNew(true);
                                }else {
                                    // The first argument false marks this prompt as not forced.
                                    // The google branch is the only one that passes the entry's
                                    // URL; the other channels pass an empty string.
                                    mView.showNeedUpdateView(false,currentVersionBean.getGo().getVersion(),"A new version is available now. Please update for better experience.",
                                            currentVersionBean.getGo().getUrl());
                                }
                                // Returning here keeps the force and recommend lists from
                                // overriding the channel result or triggering a second prompt.
                                return;
                            }
                        }else if(currentVersionBean != null && TextUtils.equals(chanelStr,"huawei")){
                            if(currentVersionBean.getHu() != null && System.currentTimeMillis() > currentVersionBean.getHu().getSts() &&
                                    CommonUtils.needUpdateVersion(currentVersionBean.getHu().getVersion(),currentStr)){
                                if(isNew){
                                    mView.showNew(true);
                                }else {
                                    mView.showNeedUpdateView(false,currentVersionBean.getHu().getVersion(),"A new version is available now. Please update for better experience.",
                                           "" );
                                }

                                return;
                            }
                        }else if(currentVersionBean != null && TextUtils.equals(chanelStr,"samsung")){
                            if(currentVersionBean.getSa() != null && System.currentTimeMillis() > currentVersionBean.getSa().getSts() &&
                                    CommonUtils.needUpdateVersion(currentVersionBean.getSa().getVersion(),currentStr)){
                                if(isNew){
                                    mView.showNew(true);
                                }else {
                                    mView.showNeedUpdateView(false,currentVersionBean.getSa().getVersion(), "A new version is available now. Please update for better experience.",
                                            "");
                                }

                                return;
                            }
                        }
                        // A force entry applies when its flavor list contains the channel string
                        // and needUpdateVersion accepts its version. Null entries and entries with
                        // an empty flavor list are skipped, and list order decides which entry
                        // wins.
                        if(!com.cj.dropshipping.utils.CommonUtils.listIsEmpty(checkVersionResponse.getForce())){
                            for(CheckVersionBean.ResultBean.UpdateBean updateBean : checkVersionResponse.getForce()){
                                if(updateBean !=null && !com.cj.dropshipping.utils.CommonUtils.listIsEmpty(updateBean.getFlavor())
                                        && updateBean.getFlavor().contains(chanelStr) &&
                                        CommonUtils.needUpdateVersion(updateBean.getVersion(),currentStr)){
                                    if(isNew){
                                        mView.showNew(true);
                                    }else {
                                        // Forced prompts pass true and the entry's own description
                                        // instead of the fixed message.
                                        mView.showNeedUpdateView(true,updateBean.getVersion(),updateBean.getDesc(),
                                                "");
                                    }
                                    return;
                                }
                            }
                        }
                        // Checked only when neither the channel entry nor any force entry matched.
                        // Matching works the same way, but the prompt is passed false.
                        if(!com.cj.dropshipping.utils.CommonUtils.listIsEmpty(checkVersionResponse.getRecommend())){
                            for(CheckVersionBean.ResultBean.UpdateBean updateBean :checkVersionResponse.getRecommend()){
                                if(updateBean != null  && !com.cj.dropshipping.utils.CommonUtils.listIsEmpty(updateBean.getFlavor())
                                        && updateBean.getFlavor().contains(chanelStr) &&
                                        CommonUtils.needUpdateVersion(updateBean.getVersion(),currentStr)){
                                    if(isNew){
                                        mView.showNew(true);
                                    }else {
                                        mView.showNeedUpdateView(false,updateBean.getVersion(),updateBean.getDesc(),
                                                "");
                                    }
                                    return;
                                }
                            }
                        }

                        // Reached only when no check above matched: showNew gets false, or the
                        // prompt path shows an up-to-date toast.
                        if(isNew){
                            mView.showNew(false);
                        }else {
                            ToastHelper.infoWithicon("Your app is already the latest version");
                        }


                    }
                })
        );
    }

    @Override
    public void isChinaIP() {
        addSubscribe(getModel().isChinaIP()
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<BaseObjectResponse>(mView,false) {
                    @Override
                    public void onNext(BaseObjectResponse objectResponse) {
                        super.onNext(objectResponse);
                        if(mView == null){
                            return;
                        }
                        // The instanceof test rejects a null or non-Boolean result before the
                        // cast, so a malformed response shows nothing instead of throwing.
                        if (objectResponse.bResponseSuccess() && objectResponse.getResult() instanceof Boolean) {
                            // Only a true result reaches the view; false leaves showBChina
                            // uncalled.
                            if ((Boolean) objectResponse.getResult()) {
                                mView.showBChina(true);
                            }
                        }
                    }

                    // Overrides without calling super, so failures of this request are dropped
                    // without the BaseAppObserver error handling.
                    @Override
                    public void onError(Throwable e) {
                    }
                }));
    }
}
