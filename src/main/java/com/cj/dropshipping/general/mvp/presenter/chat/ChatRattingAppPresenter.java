package com.cj.dropshipping.general.mvp.presenter.chat;

import android.text.TextUtils;

import com.cj.dropshipping.R;
import com.cj.dropshipping.base.BaseAppPresenter;
import com.cj.dropshipping.dataCore.bean.pojo.chat.GetMemberResponse;
import com.cj.dropshipping.dataCore.bean.pojo.chat.RatingEmp;
import com.cj.dropshipping.dataCore.bean.pojo.chat.RatingEmpResponse;
import com.cj.dropshipping.dataCore.bean.pojo.chat.RatingResultBean;
import com.cj.dropshipping.dataCore.set.StringKeyValueHashMap;
import com.cj.dropshipping.general.mvp.contract.chat.ChatRattingContract;

import moudle.cj.common.app.BaseAppObserver;
import moudle.cj.common.base.pojo.BaseNoResultResponse;
import moudle.cj.common.utils.CommonUtils;
import moudle.cj.common.utils.RxUtils;
import moudle.cj.common.utils.ToastHelper;

/**
 * Presenter for rating and complaining about chat agents. A rating runs as a chain:
 * getEmpByOnLine, then getMineGradeStatus, then postGrade. The loading view stays up until the
 * last step that runs hides it.
 */
public class ChatRattingAppPresenter extends BaseAppPresenter<ChatRattingContract.View> implements ChatRattingContract.Presenter {

    /**
     * Here status 0 means the user has not yet rated this agent, so the grade is posted. Any other
     * code is treated as already rated. Loading is not hidden on the 0 path because postGrade
     * hides it when it finishes.
     */
    @Override
    public void getMineGradeStatus(String userName, String suppliersName,String grade,String comments) {
        mView.showLoading();
        // fromProductId and toConsumeId repeat the user and agent names already sent as
        // accountName and employeeName.
        StringKeyValueHashMap request = new StringKeyValueHashMap()
                .addParam("accountName",userName)
                .addParam("employeeName",suppliersName)
                .addParam("fromProductId", userName)
                .addParam("toConsumeId",suppliersName);
        addSubscribe(getModel().postChatHasGrade(request)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<BaseNoResultResponse>(mView){
                    @Override
                    public void onNext(BaseNoResultResponse response) {
                        if(response.getStatusCode() == 0){
                            postGrade(userName, suppliersName,grade,comments);
                        }else{
                            mView.hideLoading();
                            ToastHelper.warningWithicon(getString(R.string.toast_you_rated_this_customer_service));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.hideLoading();
                    }
                }));
    }

    /**
     * Checks that the agent is among the online employees before rating. getMineGradeStatus calls
     * showLoading again when the agent is found.
     */
    @Override
    public void getEmpByOnLine(String userName,String suppliersName,String grade,String comments) {
        mView.showLoading();
        StringKeyValueHashMap request = new StringKeyValueHashMap();
        // The request carries no parameters, so the whole online list is fetched and matched here.
        addSubscribe(getModel().getEmpByOnLine(request)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<RatingEmpResponse>(mView){
                    @Override
                    public void onNext(RatingEmpResponse response) {
                        // This endpoint signals success with 200, unlike the 0 used by the grade
                        // status check.
                        if(response.getStatusCode() == 200 && ! CommonUtils.listIsEmpty(response.getData())){
                            for(RatingEmp bean:response.getData()){
                                // A match starts the next step and returns at once, so only one
                                // grade status request is sent even if several entries match.
                                if(suppliersName.equals(bean.getName())|| TextUtils.equals(suppliersName,bean.getNameen())){
                                    getMineGradeStatus(  userName,  suppliersName,grade,comments);
                                    return;
                                }
                            }
                            ToastHelper.errorWithicon("Customer service has been offline");
                            mView.hideLoading();
                        }else{
                            mView.hideLoading();
                            // A 200 with an empty list means no agent is online. Any other code is
                            // reported as a network error.
                            if(response.getStatusCode() == 200 && CommonUtils.listIsEmpty(response.getData())){
                                ToastHelper.errorWithicon("Customer service has been offline");
                            }else{
                                ToastHelper.errorWithicon("network error");
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        ToastHelper.errorWithicon("network error");
                        mView.hideLoading();
                    }
                }));
    }

    /**
     * Has no showLoading of its own. It runs while the loading shown by getMineGradeStatus is
     * still visible, and hides it on every outcome.
     */
    private void postGrade(String userName, String suppliersName,String grade,String comments) {
        StringKeyValueHashMap request = new StringKeyValueHashMap()
                .addParam("accountName",userName)
                .addParam("employeeName",suppliersName)
                .addParam("grade",grade)
                .addParam("leaves",comments)
                .addParam("fromProductId", userName)
                .addParam("toConsumeId",suppliersName);
        addSubscribe(getModel().postChatGrade(request)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<RatingResultBean>(mView){
                    @Override
                    public void onNext(RatingResultBean bean) {
                        mView.hideLoading();
                        if (bean.getStatusCode()==200){
                            mView.showPostSucceedView();
                        }else if (bean.getStatusCode() == 811) {
                            ToastHelper.errorWithicon("Sorry, you can only rate about the same agent once in 30 minutes.");
                        } else if (bean.getStatusCode() == 812) {
                            toastErrorMsg("You cannot make a ratting because your account is blocked.");
                        } else if (bean.getStatusCode() == 813) {
                            String typeString = "ratting";
                            toastErrorMsg(String.format("Your %s cannot be handled as the selected agent is not online at the moment.", typeString));
                        } else if(bean.getStatusCode() == 814 ){
                            ToastHelper.warningWithicon(getString(R.string.toast_you_rated_this_customer_service));
                        }else {
                            if (!TextUtils.isEmpty(bean.getMessage())) {
                                toastErrorMsg(bean.getMessage());
                            } else {
                                toastErrorMsg(R.string.toast_request_failed);
                            }
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.hideLoading();
                    }
                }));
    }

    /**
     * Sends a complaint or suggestion. Status codes follow the same 811 to 814 scheme as
     * postGrade, with complaint wording.
     */
    @Override
    public void postChatSuggest(String userName, String ids, String typeName ,String type) {
        mView.showLoading();
        StringKeyValueHashMap request = new StringKeyValueHashMap()
                .addParam("suggest" ,typeName)
                .addParam("type",type)
                .addParam("fromProductId", userName)
                .addParam("toConsumeId",ids);
        addSubscribe(getModel().postChatSuggest (request)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<BaseNoResultResponse>(mView){
                    @Override
                    public void onNext(BaseNoResultResponse response) {
                        mView.hideLoading();

                        if (response.getStatusCode() == 200) {
                            mView.showPostSucceedView();
                        } else if (response.getStatusCode() == 811) {
                                toastErrorMsg("Sorry, you can only complain about the same agent once in 30 minutes.");
                        } else if (response.getStatusCode() == 812) {
                            toastErrorMsg("You cannot make a complaint because your account is blocked.");
                        } else if (response.getStatusCode() == 813) {
                            // Only a type equal to this literal is labelled Complain. Every other
                            // type, including null, reads as Suggestion.
                            String typeString = "投诉".equals(type) ? "Complain" : "Suggestion";
                            toastErrorMsg(String.format("Your %s cannot be handled as the selected agent is not online at the moment.", typeString));
                        }else if(response.getStatusCode() == 814 ){
                            toastErrorMsg("You have rated this agent today.");
                        } else {
                            if (!TextUtils.isEmpty(response.getMessage())) {
                                toastErrorMsg(response.getMessage());
                            } else {
                                toastErrorMsg(R.string.toast_request_failed);
                            }
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.hideLoading();
                    }
                }));
    }


    /**
     * An empty or null groupId returns before any request. The view is only updated when the call
     * succeeds with a non-empty member list. Failures and errors leave it unchanged.
     */
    @Override
    public void getGroupMember(String groupId) {
        if(TextUtils.isEmpty(groupId)){
            return;
        }
        StringKeyValueHashMap request ;
        request = new StringKeyValueHashMap();
        request.addParam("groupId",groupId);

        addSubscribe(getModel().getGroupMember(request)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<GetMemberResponse>(mView,false){
                    @Override
                    public void onNext(GetMemberResponse response) {
                        if(response.bResponseSuccess()&&!com.cj.dropshipping.utils.CommonUtils.listIsEmpty(response.getData())){
                            mView.showGroupMember(response.getData());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                }));
    }



}
