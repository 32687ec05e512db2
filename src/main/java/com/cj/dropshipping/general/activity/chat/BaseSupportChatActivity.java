/*
 * Drives a support chat screen on top of a presenter: the presenter feeds messages back through
 * the SupportChatContract.View callbacks, and the activity handles text input, photo picking and a
 * per-message action overlay for recall, copy and translate. initEventAndData calls initViews,
 * which wires the list adapters, touch and scroll listeners and a keyboard detector. Shared state
 * ties these together: the keyboard and add-panel flags, the position of the last long-pressed
 * message, and OSS upload credentials. getOss fills the credentials before uploadImg uses them.
 * The bConnect flag, which this class only reads, gates sending text and picking photos.
 */
package com.cj.dropshipping.general.activity.chat;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.text.TextUtils;
import android.view.DisplayCutout;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cj.dropshipping.R;
import com.cj.dropshipping.api.AppModel;
import com.cj.dropshipping.app.DropShippingApplication;
import com.cj.dropshipping.dataCore.adapter.SupportChatMessageListAdapt;
import com.cj.dropshipping.dataCore.adapter.SupportChatOperateAdapter;
import com.cj.dropshipping.dataCore.bean.pojo.product.supplier.SupportMessageBean;
import com.cj.dropshipping.dataCore.sp.SPHelper;
import com.cj.dropshipping.general.helper.PickOnePhotoHelper;
import com.cj.dropshipping.general.mvp.contract.chat.SupportChatContract;
import com.cj.dropshipping.general.mvp.presenter.chat.SupportChatAppPresenter;
import com.cj.dropshipping.utils.CommonUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.observers.ResourceObserver;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import moudle.cj.common.base.activity.BaseWithErrorViewActivity;
import moudle.cj.common.oss.OSSService;
import moudle.cj.common.oss.OssResponse;
import moudle.cj.common.ui.activity.tools.ImagePreviewActivity;
import moudle.cj.common.ui.dialog.LabelsBottomDialog;
import moudle.cj.common.ui.dialog.NormalRemindDialog;
import moudle.cj.common.utils.DateUtils;
import moudle.cj.common.utils.DpPxUtils;
import moudle.cj.common.utils.MathUtils;
import moudle.cj.common.utils.RxUtils;
import moudle.cj.common.utils.ToastHelper;

/**
 * 客服聊天基础页面
 */
@Deprecated
public abstract class BaseSupportChatActivity<BaseAppPresenter> extends BaseWithErrorViewActivity<SupportChatAppPresenter> implements SupportChatContract.View {
    /**
     * These names are both the items shown in the operate menu adapter and the keys of the switch
     * in initOperateLayout, so a new action needs an entry in both places.
     */
    private static final String OPERATE_NAME_RECALL = "recall";
    private static final String OPERATE_NAME_COPY = "copy";
    private static final String OPERATE_NAME_TRANSLATE = "translate";

    LinearLayout addSendLayout;
    SmartRefreshLayout refreshLayout;
    EditText messageInputView;
    RecyclerView operateRecyclerView, recyclerView;
    private SupportChatOperateAdapter supportChatOperateAdapter;
    protected SupportChatMessageListAdapt supportChatMessageListAdapt;

    /**
     * Besides tracking the visible panel, this flag can be true while the keyboard is up, after
     * addSend hid the keyboard; the keyboard listener then shows the panel once the keyboard
     * closes.
     */
    private boolean bAddLayoutShow = false;

    /**
     * mLastOperateItemOperate holds the adapter position of the long-pressed message; the operate
     * and translate handlers read it later and assume the list has not shifted since the press.
     */
    private int screenHeight, mLastOperateItemOperate;
    /**
     * Display cutout top inset, added to the bottom spacer while the keyboard is up; it stays zero
     * below API 28 or when there is no cutout.
     */
    private int topHeight = 0;
    private boolean bKeyBoardUp = false;
    protected LinearLayoutManager linearManager;
    protected boolean bConnect = false;
    private NormalRemindDialog dissmissConnectDialog;

    ImageView addSendView;
    View operateBaseLayout, operateBenchView, bottomSpaceView;
    LinearLayout operateContentLayout;
    protected int lastVisibleItemPosition;

    private PickOnePhotoHelper pickOnePhotoHelper;


    /**
     * Menus by sender and type: your own image gets only recall, your own text gets recall,
     * translate and copy, and others' text gets translate and copy. Others' images never reach
     * here, because the long-click handler returns early for them.
     */
    private final String[] operateMineImageArray = {OPERATE_NAME_RECALL};
    private final String[] operateMineTextArray = {OPERATE_NAME_RECALL, OPERATE_NAME_TRANSLATE, OPERATE_NAME_COPY};
    private final String[] operateOtherTextArray = {OPERATE_NAME_TRANSLATE, OPERATE_NAME_COPY};

    /**
     * Parallel to simpleTranslateLanguage: the dialog index picks both the label and the code,
     * e.g. index 1 shows the Thai label and sends "th", so the two orders must match.
     */
    private final String[] translateLanguage = new String[]{DropShippingApplication.getInstance().getString(R.string.language_chinese_simplified),
            DropShippingApplication.getInstance().getString(R.string.language_thai),
            DropShippingApplication.getInstance().getString(R.string.language_english)};
    private final String[] simpleTranslateLanguage = new String[]{"zh_cn", "th", "en"};

    /**
     * Reset at the start of getOss, filled from the policy response, and read by uploadImg and its
     * success callback.
     */
    private String endpoint, domain;
    private String accessKeyId, accessKeySecret, securityToken, bucket;
    private String object;
    /**
     * Built on first use and reused for every later translate request.
     */
    private LabelsBottomDialog bottomDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_support_chat;
    }

    @Override
    protected void initEventAndData() {
        super.initEventAndData();
        initViews();
    }

    private void initViews() {
        setNormalTitle(getString(R.string.title_welcome_to_cj_home));

        bottomSpaceView = findViewById(R.id.bottomSpaceView);
        // Horizontal list so the action buttons sit in a row above the pressed bubble.
        operateRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        supportChatOperateAdapter = new SupportChatOperateAdapter(new ArrayList<>());
        supportChatOperateAdapter.bindToRecyclerView(operateRecyclerView);

        // Posted so it runs after the view is attached, when getRootWindowInsets returns real
        // insets instead of null.
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    DisplayCutout displayCutout = recyclerView.getRootWindowInsets().getDisplayCutout();
                    if (displayCutout != null) {
                        //safeInsetDisplayTop 为 刘海的高度
                        topHeight = displayCutout.getSafeInsetTop();
                    }
                }
            }
        });
        supportChatMessageListAdapt = new SupportChatMessageListAdapt(new ArrayList<>());
        linearManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearManager);
        supportChatMessageListAdapt.bindToRecyclerView(recyclerView);
        // Any scroll state change hides the keyboard if it is up and closes the add panel, so
        // scrolling the history always clears the input area.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (BaseSupportChatActivity.this.recyclerView == null) {
                    return;
                }
                if (bKeyBoardUp) {
                    CommonUtils.hideInput(BaseSupportChatActivity.this.recyclerView);
                }
                showOrHideAddSendLayout(false);
            }


        });

        // Pull-down loads older history, using the id of the first (topmost, oldest) message as
        // the anchor; with an empty list it just ends the refresh, since there is no anchor.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                if (BaseSupportChatActivity.this.supportChatOperateAdapter == null || BaseSupportChatActivity.this.supportChatMessageListAdapt.getData() == null
                        || BaseSupportChatActivity.this.supportChatMessageListAdapt.getData().size() <= 0) {
                    refreshLayout.finishRefresh();
                    return;
                }
                SupportMessageBean messageBean = BaseSupportChatActivity.this.supportChatMessageListAdapt.getData().get(0);
                mPresenter.getLoadMoreData(messageBean.getMessage().getId());
            }
        });
        addSoftKeyBoardListenerASWeixin();
        addSendLayout.setVisibility(View.GONE);

        // Returns false in every branch so the event is not consumed; only text bubbles and image
        // layouts open the action overlay.
        supportChatMessageListAdapt.setOnItemChildLongClickListener(new BaseQuickAdapter.OnItemChildLongClickListener() {
            @Override
            public boolean onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {
                SupportMessageBean messageBean = supportChatMessageListAdapt.getData().get(position);
                if (messageBean.bRecall()) {
                    return false;
                }
                if (!messageBean.bSendFromMine() && messageBean.bImageType()) {
                    return false;
                }
                if (view.getId() == R.id.messageTextView || view.getId() == R.id.messageImageLayout) {
                    ((LinearLayout.LayoutParams) operateContentLayout.getLayoutParams()).gravity = messageBean.bSendFromMine() ? Gravity.RIGHT : Gravity.LEFT;
                    operateBaseLayout.setVisibility(View.VISIBLE);
                    mLastOperateItemOperate = position;
                    int[] location = new int[2];
                    view.getLocationOnScreen(location);
                    // Spacer height puts the menu just above the bubble: its screen top minus
                    // title bar, status bar and 36dp. For example, a top at 800px with a 144px
                    // bar, 72px status bar and 108px for 36dp gives 476px.
                    operateBenchView.getLayoutParams().height = location[1] - getResources().getDimensionPixelOffset(R.dimen.title_bar_height) - CommonUtils.getStatusHeight(BaseSupportChatActivity.this) - getResources().getDimensionPixelOffset(R.dimen.dimen36dp);
                    operateBaseLayout.requestLayout();
                    initOperateLayout(messageBean);
                }
                return false;
            }

        });
        // Local images preview from the file path; remote ones use the message content as the
        // image source and the id as the name, and an empty content shows the expired-picture
        // toast.
        supportChatMessageListAdapt.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.messageImageView) {
                    SupportMessageBean messageBean = supportChatMessageListAdapt.getData().get(position);
                    if (messageBean.bImageType()) {
                        if (messageBean.bLocalImage()) {
                            ImagePreviewActivity.startImagePreviewActivity(BaseSupportChatActivity.this, messageBean.getLocalImageFilePath(), messageBean.getLocalImageFileName());
                        } else {
                            if (!TextUtils.isEmpty(messageBean.getMessage().getMessageContent())) {
                                ImagePreviewActivity.startImagePreviewActivity(BaseSupportChatActivity.this, messageBean.getMessage().getMessageContent(), messageBean.getMessage().getId());
                            } else {
                                ToastHelper.warningWithicon(getString(R.string.toast_expired_picture));
                            }
                        }
                    }
                }
            }
        });
        // While the action overlay is visible, touches on the list are consumed so it cannot
        // scroll under the menu; otherwise returning false keeps normal handling.
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return operateBaseLayout != null && operateBaseLayout.getVisibility() == View.VISIBLE;
            }
        });
        // Looked up here, after the listeners above reference it, and then hidden at once; the
        // touch listener null-checks it for that reason.
        operateBaseLayout = findViewById(R.id.operateBaseLayout);
        onOperateBaseLayoutClicked();

    }

    /**
     * Called on each long-press; it swaps the menu items by sender and type and installs a fresh
     * click listener that acts on the stored position.
     */
    private void initOperateLayout(SupportMessageBean messageBean) {
        if (messageBean.bSendFromMine()) {
            if (messageBean.bImageType()) {
                supportChatOperateAdapter.replaceData(Arrays.asList(operateMineImageArray));
            } else if (messageBean.bTextType()) {
                supportChatOperateAdapter.replaceData(Arrays.asList(operateMineTextArray));
            }
        }
        if (!messageBean.bSendFromMine()) {
            if (messageBean.bTextType()) {
                supportChatOperateAdapter.replaceData(Arrays.asList(operateOtherTextArray));
            }
        }
        // The listener is replaced on every call, but it reads the message at click time through
        // mLastOperateItemOperate.
        supportChatOperateAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (supportChatMessageListAdapt == null) {
                    return;
                }
                String operateName = supportChatOperateAdapter.getItem(position);
                if (TextUtils.isEmpty(operateName)) {
                    return;
                }
                SupportMessageBean item = supportChatMessageListAdapt.getItem(mLastOperateItemOperate);
                switch (operateName) {
                    case OPERATE_NAME_RECALL:
                        // 66: message sent successfully
                        if (item.getMessageSendStatus() != 66) {
                            ToastHelper.warningWithicon(getString(R.string.toast_the_message_being_sent_cant_be_recalled));
                            break;
                        }
                        // Elapsed seconds: current milliseconds divided by 1000, minus the
                        // creation time. For example, created at 1000s and now 1190s gives 190 >
                        // 180, so recall is refused.
                        long timeDelta = DateUtils.getCurrentTime() / 1000 - item.getMessage().getMineCreateLong(); //相差秒
                        if (timeDelta > 3 * 60) {
                            ToastHelper.warningWithicon(getString(R.string.suggest_message_cant_recall_after_three_minutes));
                            break;
                        }
                        mPresenter.recallMessage(item);
                        break;
                    case OPERATE_NAME_COPY:
                        ClipboardManager clipboardManager = ((ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE));
                        clipboardManager.setPrimaryClip(ClipData.newPlainText("Label", item.getMessage().getMessageContent()));
                        break;
                    case OPERATE_NAME_TRANSLATE:
                        showTranslateTypeSelectDialog();
                        break;
                }
                // The overlay closes after any action; for translate, the language dialog is
                // already open by then and carries on independently.
                onOperateBaseLayoutClicked();
            }
        });
    }


    /**
     * The dialog's listener maps the chosen index to a language code and asks the presenter to
     * translate the last long-pressed message.
     */
    private void showTranslateTypeSelectDialog() {
        if (bottomDialog == null) {
            bottomDialog = LabelsBottomDialog.newInstance(this)
                    .setTitle(getString(R.string.title_choose_language_to_translate)).setContentLabels(LabelsBottomDialog.getLabelStringListFromArray(translateLanguage, null),
                            new LabelsBottomDialog.ItemClickListener() {
                                @Override
                                public void onItemClick(int index) {
                                    SupportMessageBean item = supportChatMessageListAdapt.getItem(mLastOperateItemOperate);
                                    String languageCode = simpleTranslateLanguage[index];
                                    mPresenter.translateMessageContent(item, languageCode);
                                }
                            });
        }
        bottomDialog.showLabelsBottomDialog();
    }

    /**
     * add send 按钮点击
     */
    public void addSend() {
        if (bKeyBoardUp) {// 键盘弹出时
            if (bAddLayoutShow) {
                showOrHideAddSendLayout(false);
            } else {
                CommonUtils.hideInput(recyclerView);
                bAddLayoutShow = true;
            }
        } else {//一般状态下显示布局
            if (bAddLayoutShow) {
                showOrHideAddSendLayout(false);
            } else {
                showOrHideAddSendLayout(true);
                scrollToBottom();
            }
        }
    }


    /**
     * Keeps the flag, panel visibility, toggle icon and label in step; the label view is looked up
     * on each call and must exist in the layout.
     */
    private void showOrHideAddSendLayout(boolean bShowOrHide) {
        if (bShowOrHide) {
            bAddLayoutShow = true;
            if (addSendLayout != null) {
                addSendLayout.setVisibility(View.VISIBLE);
            }
            if (addSendView != null) {
                addSendView.setImageResource(R.mipmap.ic_add_send_close);
            }
        } else {
            bAddLayoutShow = false;
            if (addSendLayout != null) {
                addSendLayout.setVisibility(View.GONE);
            }
            if (addSendView != null) {
                addSendView.setImageResource(R.mipmap.ic_add_send_add);
            }
        }
        ((TextView) findViewById(R.id.addSendLabelView)).setText(bShowOrHide ? R.string.label_close : R.string.label_add);
    }

    /**
     * Treats the keyboard as open when the visible frame bottom is more than 100px above the
     * screen height. For example, with a 2000px screen and r.bottom at 1200, the spacer becomes
     * 800 + topHeight. It acts only on a change of bKeyBoardUp, so repeated layout passes do
     * nothing.
     */
    private void addSoftKeyBoardListenerASWeixin() {
        screenHeight = DpPxUtils.getHeith(this);
        getWindow().getDecorView().getViewTreeObserver().
                addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        Rect r = new Rect();
                        getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
                        if (r.bottom < screenHeight - 100) {

                            if (!bKeyBoardUp) {
                                showOrHideAddSendLayout(false);
                                // The spacer lifts the input bar by the keyboard height, plus any
                                // cutout inset.
                                bottomSpaceView.getLayoutParams().height = screenHeight - r.bottom + topHeight;
                                bottomSpaceView.requestLayout();
                                bKeyBoardUp = true;
                                scrollToBottom();
                            }
                        } else {// 隐藏键盘
                            if (bKeyBoardUp) {
                                bKeyBoardUp = false;
                                bottomSpaceView.getLayoutParams().height = 0;
                                bottomSpaceView.requestLayout();
                                // Restores the add panel if addSend hid the keyboard to make room
                                // for it.
                                if (bAddLayoutShow) {
                                    showOrHideAddSendLayout(true);
                                }
                            }
                        }
                    }
                });
    }


    /**
     * Posted with no delay so the scroll runs after pending adapter changes are laid out; it
     * targets the last item, the newest message.
     */
    protected void scrollToBottom() {
        if (recyclerView == null) {
            return;
        }
        recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (recyclerView != null) {
                    recyclerView.scrollToPosition(supportChatMessageListAdapt.getItemCount() - 1);
                }
            }
        }, 0L);
    }

    /**
     * Searches from the end because newer messages sit at the bottom; returns -1 for a null
     * adapter or data, an empty id, or no match.
     */
    protected int getAdaptSupportMessageById(String messageId) {
        if (supportChatMessageListAdapt == null || supportChatMessageListAdapt.getData() == null || TextUtils.isEmpty(messageId)) {
            return -1;
        }
        for (int i = supportChatMessageListAdapt.getData().size() - 1; i >= 0; i--) {
            SupportMessageBean item = supportChatMessageListAdapt.getItem(i);
            if (messageId.equals(item.getMessage().getId())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * The remind dialog is built once, and its confirm calls reload; the return value tells
     * callers whether to go on.
     */
    protected boolean checkNetConnect() {
        if (!bConnect) {
            if (dissmissConnectDialog == null) {
                dissmissConnectDialog = new NormalRemindDialog(BaseSupportChatActivity.this).initDialog(getString(R.string.label_server_not_connected))
                        .setClickListener(new NormalRemindDialog.OnDialogClickLisener() {
                            @Override
                            public void onConfirmClick() {
                                reload();
                            }
                        });
            }
            dissmissConnectDialog.show();
        }
        return bConnect;
    }

    /**
     * Also called at the end of initViews and after every menu action, so the overlay starts
     * hidden and closes after use.
     */
    public void onOperateBaseLayoutClicked() {
        operateBaseLayout.setVisibility(View.GONE);
    }

    public void sendMessage() {
        if (!checkNetConnect()) {
            return;
        }
        // Text is trimmed, so whitespace-only input is dropped; the field clears only after the
        // text goes to the presenter.
        String trim = messageInputView.getText().toString().trim();
        if (TextUtils.isEmpty(trim)) {
            return;
        }
        mPresenter.sendMessage(trim);
        messageInputView.setText("");
    }


    public void goTakePhoto(View view) {
        if (!checkNetConnect()) {
            return;
        }
        if (pickOnePhotoHelper == null) {
            // The helper is created once; its callback ignores an empty path.
            pickOnePhotoHelper = PickOnePhotoHelper.getInstance(BaseSupportChatActivity.this, new PickOnePhotoHelper.OnSelectPhotoListener() {
                @Override
                public void onSelectPhotoComplete(String picFilePath) {
                    if (TextUtils.isEmpty(picFilePath)) {
                        return;
                    }
                    File file = new File(picFilePath);
                    file.exists();
                }
            });
        }
        // The tapped view's id picks the flag passed to onSetupSelect; any other id does nothing.
        if (view.getId() == R.id.takePhotoView) {
            pickOnePhotoHelper.onSetupSelect(true);
        } else if (view.getId() == R.id.photographLayout) {
            pickOnePhotoHelper.onSetupSelect(false);
        }
    }

    /**
     * 获取oss上传的图片地址
     */
    private void getOss(final String picPath) {
        // Clears credentials from any previous upload, so a failed or empty policy response cannot
        // reuse old values.
        domain = "";
        accessKeyId = "";
        accessKeySecret = "";
        endpoint = "";
        bucket = "";
        securityToken = "";
        object = "";
        HashMap<String, Object> param = new HashMap<>();
        // The appId depends on the environment type stored in preferences.
        if (SPHelper.getSpHelper().getAPPEnvironmentalUrlAddressType() == 2) {
            param.put("appId", "oss-public-test");
        } else {
            param.put("appId", "android-upload-oss");
        }
        ArrayList<String> files = new ArrayList<>();
        // Only existing files are listed; if none exist, the policy request carries an empty name
        // list.
        if (new File(picPath).exists()) {
            files.add(new File(picPath).getName());
        }
        param.put("fileNames", files);
        AppModel.getInstance().ossPolicy(param)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new ResourceObserver<OssResponse>() {
                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // Even on error the upload still goes ahead, with the cleared credentials
                        // and a random object name.
                        if (isFinishing() || isDestroyed()) {//界面销毁不处理
                            return;
                        }
                        uploadImg(picPath);
                    }

                    @Override
                    public void onNext(OssResponse ossResponse) {
                        if (isFinishing() || isDestroyed()) {//界面销毁不处理
                            return;
                        }
                        if (ossResponse.bResponseSuccess()) {
                            // Credentials are filled only when the response succeeds and returns
                            // at least one file path, and the domain is kept only when both keys
                            // are non-empty, so uploadImg falls back to the default URL otherwise.
                            if (ossResponse.getData() != null && !moudle.cj.common.utils.CommonUtils.listIsEmpty(ossResponse.getData().getFilePaths())) {
                                object = ossResponse.getData().getFilePaths().get(0);
                                accessKeyId = ossResponse.getData().getAccessKeyId();
                                accessKeySecret = ossResponse.getData().getAccessKeySecret();
                                endpoint = ossResponse.getData().getEndpoint();
                                bucket = ossResponse.getData().getBucket();
                                securityToken = ossResponse.getData().getSecurityToken();
                                if (!TextUtils.isEmpty(accessKeyId) && !TextUtils.isEmpty(accessKeySecret)) {
                                    domain = ossResponse.getData().getDomain();
                                }
                            }
                        }
                        // Runs after every live response, successful or not.
                        uploadImg(picPath);
                    }
                });
    }

    private void uploadImg(final String localImagePath) {
        showLoading();
        // Uses the server-assigned object path when there is one, otherwise a random UUID.
        final String imageName = TextUtils.isEmpty(object) ? MathUtils.getUUID() : object;
        OSSService.asyncPutImageNew(accessKeyId, accessKeySecret, endpoint, bucket, securityToken, imageName, localImagePath, new OSSService.OSSUploadListener() {
            @Override
            public void succeed() {
                String imageUrl;
                // Without a domain the URL comes from OSSService; otherwise it is domain + "/" +
                // object, e.g. domain D and object a/b.jpg give D/a/b.jpg.
                if (TextUtils.isEmpty(domain)) {
                    imageUrl = OSSService.getImageUploadUrl(imageName);
                } else {
                    imageUrl = domain + "/" + object;
                }
                if (mPresenter != null) {
                    // Passes false and the local path along with the remote URL to the presenter;
                    // only the failure callback hides the loading state here.
                    mPresenter.sendMessage(imageUrl, false, localImagePath);
                }
            }

            @Override
            public void progress(int progress) {
            }

            @Override
            public void failed() {
                ToastHelper.warningWithicon(getString(R.string.toast_picture_send_failed));
                hideLoading();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards camera and gallery results so the helper can report the chosen path.
        if (pickOnePhotoHelper != null) {
            pickOnePhotoHelper.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (pickOnePhotoHelper != null) {
            pickOnePhotoHelper.onDestory();
        }
    }

    @Override
    public void getDataFinish() {
        // Ends whichever of load-more or refresh is in progress, so the spinner stops after any
        // presenter request.
        if (refreshLayout.getState() == RefreshState.Loading) {
            refreshLayout.finishLoadMore();
        }
        if (refreshLayout.getState() == RefreshState.Refreshing) {
            refreshLayout.finishRefresh();
        }
    }

    /**
     * 刷新加载
     *
     * @param messages data
     */
    @Override
    public void showRefreshData(List<SupportMessageBean> messages) {
        // Replaces the whole list with the refreshed page and jumps to the newest message.
        refreshLayout.finishRefresh();
        supportChatMessageListAdapt.replaceData(messages);
        recyclerView.setVisibility(View.VISIBLE);
        scrollToBottom();

    }

    /**
     * 加载更多
     *
     * @param messages data
     */
    @Override
    public void showLoadMoreData(List<SupportMessageBean> messages) {
        // Older messages are inserted at index 0, above the current ones, and the list is not
        // scrolled to the bottom, so the reader keeps their place.
        recyclerView.setVisibility(View.VISIBLE);
        refreshLayout.finishLoadMore();
        supportChatMessageListAdapt.addData(0, messages);
    }

    /**
     * 没有更多数据
     */
    @Override
    public void showNoMoreData() {

        // Disables pull-down so no further history requests are made once the presenter reports no
        // more data.
        refreshLayout.setEnableRefresh(false);
    }
}
