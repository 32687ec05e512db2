/*
 * Local side of the chat service: saves chat member images to preferences through SPHelper and
 * tracks Rx subscriptions so onDestroy can dispose them. insertNewMessage reports success right
 * away without storing anything.
 */
package com.cj.dropshipping.general.service.IM;

import com.cj.dropshipping.dataCore.sp.SPHelper;
import com.cj.dropshipping.dataCore.sql.RealmOperateHelper;
import com.cj.dropshipping.general.service.IM.param.MemberParam;
import com.cj.dropshipping.general.service.IM.param.MessageContentBean;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class IMLocalDataHelper {
    /**
     * Created lazily by addSubscribe, so it stays null until the first subscription is added.
     */
    public CompositeDisposable compositeDisposable;//订阅

    private RealmOperateHelper realmOperateHelper = new RealmOperateHelper();


    protected void addSubscribe(Disposable subscribe) {
        if (compositeDisposable == null) {
            compositeDisposable = new CompositeDisposable();
        }
        compositeDisposable.add(subscribe);
    }

    /**
     * 清除本地消息（当前为空实现）
     *
     * @param groupName 群组名
     */
    public void clearLocalMessage(String groupName) {
    }

    /**
     * 回调提示外部是否监听
     */
    public interface CallBack {
        void onResult(boolean success);
    }

    /**
     * 插入一条新消息，当前直接回调成功
     *
     * @param contentBean 消息内容参数
     * @param callBack    回调结果
     */
    public void insertNewMessage(MessageContentBean contentBean, CallBack callBack) {
        // callBack must not be null; it runs synchronously before this method returns.
        callBack.onResult(true);
    }

    /**
     * 更新群成员，即客服头像
     *
     * @param heroImageList 成员列表
     */
    public void updateMemberList(List<MemberParam> heroImageList) {
        //把图片保存到本地
        SPHelper.getSpHelper().saveChatLogo(heroImageList);
    }

    /**
     * clear disposes every tracked subscription but keeps the container usable, so addSubscribe
     * still works after onDestroy.
     */
    public void onDestroy() {
        if (compositeDisposable != null) {
            compositeDisposable.clear();
        }
    }
}
