/*
 * Shows a notification list: a header of category rows (types 0, 1, 2, 3 and 5), then one row per
 * supplier chat (type 4), and opens a different screen for each row type when tapped. A refresh
 * asks the presenter for notification data and for the pending-notice dialog. The presenter
 * answers through showData, showMsgData and showFromCJMap. The first two only store their
 * responses, and showFromCJMap stores its own and then rebuilds the whole list from all three.
 * Load-more appends further supplier rows, and a sticky ChatAgentNotifyEvent pushes agent info
 * into the adapter so the type 3 row redraws.
 */
package com.cj.dropshipping.general.fragment.notifs;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cj.accountmoudle.dataCore.UserDataManager;
import com.cj.dropshipping.R;
import com.cj.dropshipping.dataCore.adapter.NotifsAdapter;
import com.cj.dropshipping.dataCore.bean.events.ChatAgentNotifyEvent;
import com.cj.dropshipping.dataCore.bean.pojo.notify.NotifsInfoResponse;
import com.cj.dropshipping.dataCore.bean.pojo.notify.NotifsMsgResponse;
import com.cj.dropshipping.dataCore.bean.pojo.notify.NotifsUpperApexResponse;
import com.cj.dropshipping.dataCore.bean.pojo.notify.QueryFromCJMapResponse;
import com.cj.dropshipping.dataCore.bean.pojo.notify.ToDoResponse;
import com.cj.dropshipping.dataCore.bean.pojo.product.supplier.ChatAgentInfo;
import com.cj.dropshipping.general.activity.chat.SmartAgentActivity;
import com.cj.dropshipping.general.activity.chat.SupplierChatActivity;
import com.cj.dropshipping.general.activity.forum.mine.ForumMineMessageListActivity;
import com.cj.dropshipping.general.activity.login.ChatLoginActivity;
import com.cj.dropshipping.general.activity.main.MainActivity;
import com.cj.dropshipping.general.activity.main.subscribe.SubscribeActivity;
import com.cj.dropshipping.general.activity.notifs.CJNotificationActivity;
import com.cj.dropshipping.general.activity.notifs.ToDoListActivity;
import com.cj.dropshipping.general.mvp.contract.notifs.NotifsContract;
import com.cj.dropshipping.general.mvp.presenter.notifs.NotifsAppPresenter;
import com.cj.dropshipping.utils.CommonUtils;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import moudle.cj.common.app.APPController;
import moudle.cj.common.base.activity.BaseCenterActivity;
import moudle.cj.common.base.fragment.BaseRefreshFragment;
import moudle.cj.common.ui.dialog.NormalRemindDialog;
import moudle.cj.common.utils.MineLogUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NotifsFragment extends BaseRefreshFragment<NotifsAppPresenter> implements NotifsContract.View {

    View spaceView;

    TextView titleView;

    ImageView backView;

    SmartRefreshLayout refreshLayout;
    ImageView emptyImageView;
    TextView emptyLabelView;

    NotifsAdapter adapter;

    /**
     * Last agent info from ChatAgentNotifyEvent; kept here so getAdapt can reapply it if the
     * adapter is created after the event arrived.
     */
    private ChatAgentInfo agentInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_notifs;
    }

    @Override
    protected void initEventAndData() {
        super.initEventAndData();
        View view = getView();
        if (view != null) {
            spaceView = view.findViewById(R.id.spaceView);
            titleView = view.findViewById(R.id.titleView);
            backView = view.findViewById(R.id.backView);
            refreshLayout = view.findViewById(R.id.refreshLayout);
            emptyImageView = view.findViewById(R.id.emptyImageView);
            emptyLabelView = view.findViewById(R.id.emptyLabelView);
            CommonUtils.fixStatusBarHeight(spaceView);

            emptyImageView.setImageResource(R.mipmap.bg_no_notify);
            emptyLabelView.setText(getString(R.string.label_no_message));

            initView();
        }

        // The guard keeps a repeated call from registering twice, which EventBus rejects with an
        // exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // An automatic refresh runs only while the list is empty, so returning to a filled list
        // keeps its rows until the next resume refresh.
        if (adapter == null || adapter.getData() == null || adapter.getData().size() == 0) {
            autoRefresh();
        }
    }

    @Override
    protected void onViewResume() {
        super.onViewResume();
        getReFreshData();
        mRefreshLayout.setNoMoreData(false);
        MineLogUtils.e("刷新通知");
    }

    @Override
    public BaseQuickAdapter getAdapt() {
        if (adapter == null) {
            adapter = new NotifsAdapter(new ArrayList<>());
        }

        if (agentInfo != null) {
            adapter.setAgentInfo(agentInfo);
        }
        return adapter;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        NotifsAdapter.DataBean info = this.adapter.getItem(position);
        switch (info.type) {
            case 0:
                ForumMineMessageListActivity.startActivityInstance(getActivity());
                break;
            case 1:
                //订阅
                startActivity(new Intent(getContext(), SubscribeActivity.class));
                break;
            case 2:
                //待办事宜
                ToDoResponse.ResultBean resultBean = new ToDoResponse.ResultBean();
                resultBean.setFulfillFail(new ToDoResponse.ResultBean.FulfillFailBean());
                resultBean.setObserver(new ToDoResponse.ResultBean.ObserverBean());
                resultBean.setDispose(new ToDoResponse.ResultBean.DisposeBean());
                resultBean.setOrderResend(new ToDoResponse.ResultBean.OrderResendBean());
                resultBean.setOrderShelving(new ToDoResponse.ResultBean.OrderShelving());
                resultBean.setPendingIssue(new ToDoResponse.ResultBean.PendingIssueBean());
                if (notifsInfoResponse != null && notifsInfoResponse.getResult() != null) {
                    // One try covers all copies, so a null anywhere in the chain stops the copying
                    // there and leaves the remaining sections with their default counts.
                    try {
                        resultBean.getDispose().setCount(notifsInfoResponse.getResult().getOrderMessageMap().getTodoInfo().getDispose().getCount());
                        resultBean.getFulfillFail().setCount(notifsInfoResponse.getResult().getOrderMessageMap().getTodoInfo().getFulfillFail().getCount());
                        resultBean.getObserver().setCount(notifsInfoResponse.getResult().getOrderMessageMap().getTodoInfo().getObserver().getCount());
                        resultBean.getOrderShelving().setCount(notifsInfoResponse.getResult().getOrderMessageMap().getTodoInfo().getOrderShelving().getCount());
                        if (notifsInfoResponse.getResult().getOrderMessageMap().getTodoInfo().getOrderResend() != null) {
                            resultBean.setOrderResend(notifsInfoResponse.getResult().getOrderMessageMap().getTodoInfo().getOrderResend());
                        }
                        if (notifsInfoResponse.getResult().getOrderMessageMap().getTodoInfo().getPendingIssue() != null) {
                            resultBean.setPendingIssue(notifsInfoResponse.getResult().getOrderMessageMap().getTodoInfo().getPendingIssue());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // The to-do data travels as a JSON string in the intent extra rather than as a
                // parcelable.
                startActivity(new Intent(getContext(), ToDoListActivity.class)
                        .putExtra(BaseCenterActivity.START_ACTIVITY_INTENT_BUNDLE,new Gson().toJson(resultBean)));
                break;
            case 3:
                //消息
                if (UserDataManager.instance().bUserLogin()) {
                    if (APPController.getInstance().showSmartChatFunction()) {
                        // A row with unread messages opens the agent screen through
                        // startAgentActivityInstance; with no unread count it uses the plain
                        // startActivityInstance.
                        if (info.count > 0) {
                            SmartAgentActivity.startAgentActivityInstance(getActivity(), null);
                        } else {
                            SmartAgentActivity.startActivityInstance(getActivity(), null);
                        }
                    }
                } else {
                    getActivity().startActivity(new Intent(getContext(), ChatLoginActivity.class));
                }
                break;
            case 4:
                //客服
                if (UserDataManager.instance().bUserLogin()) {

                    // A row with a supplier id opens that supplier's chat; without one it falls
                    // back to the smart-agent chat, and only when that feature is enabled.
                    if (!CommonUtils.strIsEmpty(info.supplierId)) {
                        SupplierChatActivity.startActivityInstance(getActivity(), info.supplierId, info.supplierShopId);
                    } else if (APPController.getInstance().showSmartChatFunction()) {
                        SmartAgentActivity.startActivityInstance(getActivity(), null);
                    }
                } else {
                    // Logged-out users go to the chat login screen, which receives the supplier id
                    // when the row has one.
                    Intent intent = new Intent(getActivity(), ChatLoginActivity.class);
                    if (!CommonUtils.strIsEmpty(info.supplierId)) {
                        intent.putExtra(BaseCenterActivity.START_ACTIVITY_INTENT, info.supplierId);
                    }
                    startActivity(intent);
                }
                break;
            case 5:
                //CJ 通知
                CJNotificationActivity.startActivityInstance(getActivity());
                break;
        }
    }


    @Override
    public void getReFreshData() {
        mPresenter.getNotifyAndVersion();
        //查询新未处理的通知
        mPresenter.queryNoticeUpperApex();
    }


    @Override
    public void getLoadMoreData() {
        //获取更多供应商消息数据
        mPresenter.getLoadMoreMsg();
    }

    private void initView() {
        titleView.setText(getString(R.string.title_notifs));
        backView.setVisibility(View.GONE);
    }

    //显示待办事宜
    NotifsInfoResponse notifsInfoResponse;

    @Override
    public void showData(NotifsInfoResponse response) {
        notifsInfoResponse = response;
        if (response.getResult().getOrderMessageMap() != null && response.getResult().getOrderMessageMap().getTodoInfo() != null &&
                response.getResult().getOrderMessageMap().getTodoInfo().getPendingIssue() != null) {
            //售后工单
            FragmentActivity activity = getActivity();
            if (activity instanceof MainActivity) {
                MainActivity mainActivity = (MainActivity) activity;
                mainActivity.setTicketInfoCount(response.getResult().getOrderMessageMap().getTodoInfo().getPendingIssue().getPendingNum());
            }
        } else {
            FragmentActivity activity = getActivity();
            if (activity instanceof MainActivity) {
                MainActivity mainActivity = (MainActivity) activity;
                mainActivity.setTicketInfoCount(0);
            }
        }
    }

    /**
     * Latest first page of supplier messages, merged into the list by update.
     */
    NotifsMsgResponse notifsMsgResponse;

    @Override
    public void showMsgData(NotifsMsgResponse response) {
        notifsMsgResponse = response;
    }

    //数据组装
    void update() {
        List<NotifsAdapter.DataBean> dataBeans = new ArrayList<>();
        //调用另一个接口：通知、订阅、待办、反馈详情
        List<NotifsAdapter.DataBean> head = parseNotifsInfoData();
        dataBeans.addAll(head);
        if (dataBeans.size() > 0) {
            // A separator bean marks the end of the header, and it is added only when the header
            // has at least one row.
            NotifsAdapter.DataBean headEnd = new NotifsAdapter.DataBean(true, "");
            dataBeans.add(headEnd);
        }
        if (notifsMsgResponse != null && notifsMsgResponse.getResult() != null && notifsMsgResponse.getResult().size() != 0) {
            dataBeans.addAll(parseNotifsMsgData(notifsMsgResponse));
        }
        if (adapter == null) {
            getAdapt();
        }
        showRefreshData(dataBeans);
        // The empty view is shown when, after the refresh, the adapter holds no rows at all.
        if (adapter.getData().size() == 0) {
            showEmptyView();
        }
    }

    @Override
    public void showMsgLoadMoreData(NotifsMsgResponse response) {
        List<NotifsAdapter.DataBean> dataBeans = new ArrayList<>();
        if (response != null && response.getResult() != null && response.getResult().size() != 0) {
            dataBeans.addAll(parseNotifsMsgData(response));

            int count = 0;
            for (NotifsMsgResponse.ResultBean bean : response.getResult()) {
                if (bean != null) {
                    count += bean.getNotReadCount();
                }
            }
            if (getActivity() != null) {
                ((MainActivity) getActivity()).showLoadMoreUnreadCount(count);
            }
        }
        if (adapter == null) {
            getAdapt();
        }
        // An empty list is passed when the page has no results, so the load-more call still
        // completes.
        showLoadMoreData(dataBeans);
    }


    //获取供应商消息数据
    private List<NotifsAdapter.DataBean> parseNotifsMsgData(NotifsMsgResponse response) {
        List<NotifsAdapter.DataBean> dataBeans = new ArrayList<>();
        for (NotifsMsgResponse.ResultBean item : response.getResult()) {
            NotifsAdapter.DataBean dataBean = new NotifsAdapter.DataBean();
            dataBean.type = 4;
            dataBean.count = item.getNotReadCount();
            NotifsMsgResponse.MessageBean messageBean = item.getMessage();
            if (messageBean != null) {
                if (TextUtils.equals("1", messageBean.getMsgType())) {
                    dataBean.content = messageBean.getDecodeMessage();
                } else if (TextUtils.equals("2", messageBean.getMsgType())) {
                    dataBean.content = getString(R.string.label_s_photo_s);
                } else {
                    dataBean.content = getString(R.string.label_s_other_s);
                }
            } else {
                dataBean.content = "";
            }
            dataBean.name = item.getSupplierLoginName();
            dataBean.iv_url = item.getSupplierLogo();
            dataBean.supplierId = item.getSupplierId();
            dataBean.supplierShopId = item.getSupplierStoreId();
            try {
                // The last chat time is in seconds, so it is multiplied by 1000 for Date; for
                // example, "1000" becomes 1000000 ms. A value that fails canParseInt leaves date
                // null.
                if (CommonUtils.canParseInt(item.getLastChatTime())) {
                    long last = Long.parseLong(item.getLastChatTime());
                    dataBean.date = new Date(last * 1000);
                }
            } catch (Exception e) {
                e.printStackTrace();
                // A parse failure sets the date to the epoch instead of leaving it null.
                dataBean.date = new Date(0);
            }
            dataBeans.add(dataBean);
        }
        //同时将供应商排序
        if (dataBeans.size() > 1) {
            // Sorts newest first; if either row has a null date, the two compare as equal.
            Collections.sort(dataBeans, (o1, o2) -> {
                if (o1 != null && o2 != null && o1.date != null && o2.date != null) {
                    return o2.date.compareTo(o1.date);
                }
                return 0;
            });
        }
        return dataBeans;
    }

    /**
     * Builds exactly one row for each of types 0, 1, 2, 3 and 5 whenever its section is present. A
     * missing section yields a bare row with only its type set, so the header keeps its shape
     * without data.
     */
    private List<NotifsAdapter.DataBean> parseNotifsInfoData() {
        List<NotifsAdapter.DataBean> result = new ArrayList<>();
        if (notifsInfoResponse != null && notifsInfoResponse.bResponseSuccess() && notifsInfoResponse.getResult().getLtMessageMap() != null) {
            try {
                NotifsAdapter.DataBean dataBean = new NotifsAdapter.DataBean();
                dataBean.type = 0;
                dataBean.count = notifsInfoResponse.getResult().getLtMessageMap().getLtMessageNum();
                // Date and preview text are set only when a creation time is present, and that
                // time is parsed as epoch milliseconds.
                if (!TextUtils.isEmpty(notifsInfoResponse.getResult().getLtMessageMap().getCreateTime())) {
                    dataBean.date = new Date(Long.parseLong(notifsInfoResponse.getResult().getLtMessageMap().getCreateTime()));
                    if (notifsInfoResponse.getResult().getLtMessageMap().getLtMessageList().size() > 0) {
                        dataBean.content = notifsInfoResponse.getResult().getLtMessageMap().getLtMessageList().get(0).getContent();
                    }
                }
                // Because the row is added inside the try, a parse failure drops the type 0 row
                // entirely instead of leaving a bare one.
                result.add(dataBean);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            NotifsAdapter.DataBean dataBean = new NotifsAdapter.DataBean();
            dataBean.type = 0;
            result.add(dataBean);
        }
        if (notifsInfoResponse != null && notifsInfoResponse.bResponseSuccess() && notifsInfoResponse.getResult().getSubscriptionMap() != null &&
                notifsInfoResponse.getResult().getSubscriptionMap().getPushInfoList() != null) {
            NotifsAdapter.DataBean dataBean = new NotifsAdapter.DataBean();
            dataBean.type = 1;
            dataBean.count = notifsInfoResponse.getResult().getSubscriptionMap().getPushRead();
            if (!TextUtils.isEmpty(notifsInfoResponse.getResult().getSubscriptionMap().getCreateTime())) {
                dataBean.date = new Date(Long.parseLong(notifsInfoResponse.getResult().getSubscriptionMap().getCreateTime()));
                if (notifsInfoResponse.getResult().getSubscriptionMap().getPushInfoList().size() > 0) {
                    dataBean.content = notifsInfoResponse.getResult().getSubscriptionMap().getPushInfoList().get(0).getContent();
                }
            }
            result.add(dataBean);
        } else {
            NotifsAdapter.DataBean dataBean = new NotifsAdapter.DataBean();
            dataBean.type = 1;
            result.add(dataBean);
        }
        if (notifsInfoResponse != null && notifsInfoResponse.bResponseSuccess() && notifsInfoResponse.getResult().getOrderMessageMap() != null &&
                notifsInfoResponse.getResult().getOrderMessageMap().getTodoInfo() != null) {
            try {
                NotifsAdapter.DataBean dataBean = new NotifsAdapter.DataBean();
                dataBean.type = 2;

                dataBean.count = notifsInfoResponse.getResult().getOrderMessageMap().getNewOrderAddIssueTotalNum();
                if (!TextUtils.isEmpty(notifsInfoResponse.getResult().getOrderMessageMap().getCreateTime())) {
                    // This section's time comes as formatted text, not epoch milliseconds, for
                    // example "2020-01-02 03:04:05.6"; a parse failure drops the type 2 row.
                    SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.S");
                    dataBean.date = sf.parse(notifsInfoResponse.getResult().getOrderMessageMap().getCreateTime());
                    dataBean.content = "AS: "+getString(R.string.label_waiting_your_response);
                }
                result.add(dataBean);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            NotifsAdapter.DataBean dataBean = new NotifsAdapter.DataBean();
            dataBean.type = 2;
            result.add(dataBean);
        }

        if (notifsInfoResponse != null && notifsInfoResponse.bResponseSuccess() && notifsInfoResponse.getResult().getMessageMap() != null &&
                notifsInfoResponse.getResult().getMessageMap().getMessageList() != null) {
            NotifsAdapter.DataBean dataBean = new NotifsAdapter.DataBean();
            dataBean.type = 3;
            dataBean.count = notifsInfoResponse.getResult().getMessageMap().getMessageNum();
            if (!TextUtils.isEmpty(notifsInfoResponse.getResult().getMessageMap().getCreateTime())) {
                dataBean.date = new Date(Long.parseLong(notifsInfoResponse.getResult().getMessageMap().getCreateTime()));
                if (notifsInfoResponse.getResult().getMessageMap().getMessageList().size() > 0) {
                    dataBean.content = notifsInfoResponse.getResult().getMessageMap().getMessageList().get(0).getMsgContent();
                    if (!TextUtils.isEmpty(dataBean.content)) {
                        try {
                            // Plus signs are turned into %20 before URL decoding, so "a+b%21"
                            // decodes to "a b!".
                            dataBean.content = dataBean.content.replaceAll("\\+", "%20");
                            dataBean.content = URLDecoder.decode(dataBean.content, "UTF-8");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // The message type is kept alongside the preview so the adapter can decide how
                    // to show the type 3 row.
                    dataBean.chatMessageType = notifsInfoResponse.getResult().getMessageMap().getMessageList().get(0).getMsgType();
                }
            }
            result.add(dataBean);
        } else {
            NotifsAdapter.DataBean dataBean = new NotifsAdapter.DataBean();
            dataBean.type = 3;
            result.add(dataBean);
        }

        //CJ 消息
        if (fromCj != null) {
            NotifsAdapter.DataBean dataBean = new NotifsAdapter.DataBean();
            dataBean.type = 5;
            // The unread count and the latest item both come from showFromCJMap; the send date is
            // used as epoch milliseconds.
            dataBean.count = cjCount;
            dataBean.content = fromCj.getTitle();
            dataBean.date = new Date(fromCj.getSendDate());
            result.add(dataBean);
        } else {
            NotifsAdapter.DataBean dataBean = new NotifsAdapter.DataBean();
            dataBean.type = 5;
            result.add(dataBean);
        }

        // Rows with a date come first, newest first, and undated rows sink to the end; for
        // example, dates 5 and 9 and one undated row sort as 9, 5, undated.
        Collections.sort(result, (o1, o2) -> {
            if (o2.date != null && o1.date == null) {
                return 1;
            } else if (o1.date != null && o2.date == null) {
                return -1;
            } else if (o1.date != null && o2.date != null) {
                return o2.date.compareTo(o1.date);
            }
            return 0;
        });
        return result;
    }

    @Override
    public void showUnReadSubscribeCount(int count) {
        // Forwards the unread subscription count to MainActivity's badge; the cast requires that
        // host.
        if (getActivity() != null) {
            ((MainActivity) getActivity()).showUnReadSubscribeCount(count);
        }
    }

    /**
     * One dialog instance is reused across calls so repeated notices do not stack new dialogs.
     */
    private NormalRemindDialog mDelCommentDialog;

    @Override
    public void showDialogUndeliveredCount(NotifsUpperApexResponse.DataBean.ResultBean resultBean) {
        // The dialog is built once and cannot be dismissed by tapping outside it. Later calls only
        // replace its title, content and listener, so the buttons always act on the latest notice.
        if (mDelCommentDialog == null) {
            mDelCommentDialog = new NormalRemindDialog(getActivity()).initDialog("").setCancelAble(false)
                    .setClickButtonLabel(getString(R.string.cancel), getString(R.string.exit_sure));
        }

        mDelCommentDialog.setTileAndContent(resultBean.getTitle(),
                resultBean.getCustomizeContent())
                .setClickListener(new NormalRemindDialog.OnDialogClickLisener() {
                    @Override
                    public void onConfirmClick() {
                        //确定
                        mPresenter.updateNotifsRead(resultBean.getNotificationchId());
                        ARouter.getInstance().build("/neworder/activity/ASServiceCenterActivity")
                                .withInt(BaseCenterActivity.START_ACTIVITY_INTENT, 1)
                                .withBoolean(BaseCenterActivity.START_ACTIVITY_INTENT_BUNDLE, false)
                                .navigation();
                    }

                    @Override
                    public void onCancelClick() {
                        //取消
                        mPresenter.updateNotifsRead(resultBean.getNotificationchId());
                    }
                }).show();
    }

    @Override
    public void showFromCJMap(QueryFromCJMapResponse.DataBean.ResultBean fromCj, int cjCount) {
        // Storing these values and calling update is the only place in this class where the list
        // is rebuilt after a refresh.
        this.fromCj = fromCj;
        this.cjCount = cjCount;
        update();
    }

    /**
     * Newest item and unread count for the type 5 row; while fromCj is null, that row is built
     * bare.
     */
    private QueryFromCJMapResponse.DataBean.ResultBean fromCj;
    private int cjCount;


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters to match the registration made in initEventAndData.
        EventBus.getDefault().unregister(this);
    }

    //返回时需要处理的事件
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(ChatAgentNotifyEvent event) {
        if (event != null) {
            event.getAgentInfo();
        }
        // While logged out, the event is not removed, so it stays sticky and is delivered again at
        // the next registration.
        if (!UserDataManager.instance().bUserLogin()) {
            return;
        }
        if (event != null) {
            // Removed once handled, so a later registration does not apply the same agent info
            // twice.
            EventBus.getDefault().removeStickyEvent(event);
            agentInfo = event.getAgentInfo();
            if (adapter != null) {
                adapter.setAgentInfo(agentInfo);
                List<NotifsAdapter.DataBean> dataBeans = adapter.getData();
                if (!CommonUtils.listIsEmpty(dataBeans)) {
                    // Only the first type 3 row is redrawn, because it is the only one that uses
                    // the agent info.
                    for (int i = 0; i < dataBeans.size(); i++) {
                        if (dataBeans.get(i) != null && dataBeans.get(i).type == 3) {
                            adapter.notifyItemChanged(i);
                            break;
                        }
                    }
                }
            }
        }
    }

}
