/*
 * Shows the user's tickets as a paged list, with a text search, a selectable search field and a
 * status filter panel. Search text and search type are held in fields and sent with every refresh
 * or load-more call to TicketAppPresenter. The selected status is pushed into the presenter
 * separately, through setbSelectPending. Tapping a row or its review button records that ticket's
 * id; when the screen resumes, only that row is re-fetched and patched through
 * updateSingleTicketItem. Creating a ticket or having an empty list triggers a full refresh
 * instead. The two paging flags are kept in step by getReFreshData, getLoadMoreData,
 * showNoMoreData and getDataFinish.
 */
package com.cj.dropshipping.general.activity.main.ticket;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cj.accountmoudle.dataCore.UserDataManager;
import com.cj.dropshipping.R;
import com.cj.dropshipping.dataCore.adapter.OrderZFFilterAdapt;
import com.cj.dropshipping.dataCore.adapter.TicketListAdapter;
import com.cj.dropshipping.dataCore.bean.pojo.notify.TicketListResponse;
import com.cj.dropshipping.general.mvp.contract.main.ticket.TicketContract;
import com.cj.dropshipping.general.mvp.presenter.main.ticket.TicketAppPresenter;
import com.cj.dropshipping.utils.CommonUtils;
import com.cj.dropshipping.utils.StatusBarUtils;
import com.cj.order.ui.dialog.BaseDialogViewHolder;
import com.cj.order.ui.dialog.CommonBaseDialog;

import java.util.ArrayList;
import java.util.List;

import moudle.cj.common.base.activity.BaseRefreshActivity;
import moudle.cj.common.ui.helper.ClearEditTextHelper;
import moudle.cj.common.utils.DpPxUtils;
import moudle.cj.common.utils.OnNoDoubleViewClickListener;

public class TicketActivity extends BaseRefreshActivity<TicketAppPresenter> implements TicketContract.View {

    ImageView clearTextImageView;
    EditText searchInputView;
    ImageView iv_type;
    ImageView iv_change;
    View selectLayout;
    RecyclerView filters;
    View outOfWeightView;
    TextView titleView;

    private OrderZFFilterAdapt zfFilterAdapt;
    private ClearEditTextHelper searchInputHelper;
    /**
     * Trimmed text of the search box, updated on every edit by the ClearEditTextHelper listener.
     * An empty value also selects the plain empty-state art in showEmptyView.
     */
    private String searchContent = "";
    /**
     * Selects which field the search text matches, and is sent to the presenter as a string. It
     * starts at 2, and iv_change cycles it 2 → 1 → 3 → 2, each step with its own hint and icon.
     */
    private int searchType = 2;
    /**
     * Whether the status filter panel is open. It drives both the panel's visibility and the
     * arrow's rotation.
     */
    private boolean bShowSelect = false;
    /**
     * Set when the create-ticket screen is opened, so the next onResume does a full refresh rather
     * than a single-row update.
     */
    private boolean bAdd;
    /**
     * noMore stops load-more after the last page; isLoadingMore blocks a second load-more while
     * one is in flight. A refresh clears both.
     */
    private boolean noMore, isLoadingMore = false;
    private TicketListAdapter ticketListAdapter;
    /**
     * Id of the ticket last opened for detail or review. onResume uses it to re-fetch only that
     * row.
     */
    private String lastOperateId;

    public static void startInstanceActivity(Context context) {
        context.startActivity(new Intent(context, TicketActivity.class));
    }

    @Override
    protected int getLayoutId() {
        // Also makes the status bar transparent and adds bottom padding for the navigation bar
        // before the layout is inflated.
        StatusBarUtils.modifyStatusBarTransparent(this.getWindow());
        StatusBarUtils.setContentBottomPadding(this, DpPxUtils.dip2px(StatusBarUtils.getNavigationBarHeight(this)));
        return R.layout.activity_ticket;
    }

    @Override
    protected void initEventAndData() {
        // Must run first. ticketListAdapter is only assigned in getAdapt, and the listener calls
        // below use it.
        super.initEventAndData();
        searchInputView = findViewById(R.id.searchInputView);
        clearTextImageView = findViewById(R.id.clearTextImageView);
        iv_change = findViewById(R.id.iv_change);
        selectLayout = findViewById(R.id.selectLayout);
        filters = findViewById(R.id.filters);
        iv_type = findViewById(R.id.iv_type);
        outOfWeightView = findViewById(R.id.outOfWeightView);
        titleView = findViewById(R.id.titleView);

        findViewById(R.id.searchView).setOnClickListener(v -> {
            goSearch();
        });

        setTitleRightIcon(R.mipmap.ic_order_create_order);

        initSearchLLayout();

        ticketListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Stale positions are ignored. The id is saved before opening the detail screen so
                // the row can be refreshed on return.
                if (ticketListAdapter != null && position < ticketListAdapter.getData().size()) {
                    TicketListResponse.DataDTO.RecordsDTO item = ticketListAdapter.getItem(position);
                    if (item != null) {
                        lastOperateId = item.getId();
                        TicketDetailActivity.startActivityInstance(TicketActivity.this, item.getId(), item.isLogisticsIssue());
                    }
                }
            }
        });

        ticketListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The review button records the id just like a row tap. The two icon taps only
                // show the English name of the issue or ticket type in a bottom dialog.
                if (ticketListAdapter != null && position >= 0 && position < ticketListAdapter.getData().size()) {
                    if (view.getId() == R.id.reviewView) {
                        lastOperateId = ticketListAdapter.getItem(position).getId();
                        TicketReviewActivity.startActivityInstance(TicketActivity.this, ticketListAdapter.getItem(position));
                    } else if (view.getId() == R.id.subjectIcon) {
                        showNoteDialog(getString(R.string.label_type_of_issue), ticketListAdapter.getItem(position).getQuestionEnName());
                    } else if (view.getId() == R.id.ticketTypeIcon) {
                        showNoteDialog(getString(R.string.label_ticket_type), ticketListAdapter.getItem(position).getIssueTypeEnName());
                    }
                }
            }
        });

        iv_change.setOnClickListener(new OnNoDoubleViewClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Clears the box when the field changes so old text is not searched under a new
                // type. The switch has no default, so any other value leaves the type unchanged.
                searchInputView.setText("");
                switch (searchType) {
                    case 1:
                        searchType = 3;
                        searchInputView.setHint(getString(com.cj.order.R.string.common_label_enter_your_order_number));
                        iv_change.setImageResource(com.cj.order.R.mipmap.order_ic_import_search_change_3);
                        break;
                    case 2:
                        searchType = 1;
                        searchInputView.setHint(getString(com.cj.order.R.string.order_label_enter_ticket_num));
                        iv_change.setImageResource(com.cj.order.R.mipmap.order_ic_import_search_change_2);
                        break;
                    case 3:
                        searchType = 2;
                        searchInputView.setHint(getString(com.cj.order.R.string.order_label_enter_cj_order_num));
                        iv_change.setImageResource(com.cj.order.R.mipmap.order_ic_import_search_change);
                        break;
                }
            }
        });

        initFilter();

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Bails out if no layout manager is attached yet. The cast assumes a
                // LinearLayoutManager.
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
                if (linearLayoutManager == null) {
                    return;
                }
                int totalItemCount = mRecyclerView.getLayoutManager().getItemCount();
                int lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                // Starts loading before the true end is reached. With 20 items, a last visible
                // position of 14 meets 14 >= 20 - 6 while scrolling down, so the next page is
                // requested once.
                if (lastVisibleItem >= totalItemCount - 6 && dy > 0) {
                    if (!noMore) {
                        if (!isLoadingMore) {
                            isLoadingMore = true;
                            getLoadMoreData();
                        }
                    }
                }

            }
        });
    }

    private void initFilter() {
        // The extra opens the list already filtered to tickets waiting on the user.
        // startInstanceActivity does not set it, so launches through that method start on "All".
        boolean bIntentSelectPending = getIntent().getBooleanExtra(START_ACTIVITY_INTENT, false);
        if (bIntentSelectPending) {
            setTitle(getString(R.string.label_waiting_custom_reply));
        } else {
            setTitle(getString(R.string.label_ticket_list));
        }
        // The presenter's status filter is -1 for all tickets, or one of the status values listed
        // below.
        mPresenter.setbSelectPending(bIntentSelectPending ? 1 : -1);

        filters.setLayoutManager(new LinearLayoutManager(this));
        zfFilterAdapt = new OrderZFFilterAdapt(new ArrayList<>());
        zfFilterAdapt.bindToRecyclerView(filters);
        List<OrderZFFilterAdapt.OrderTypeBean> allOID = new ArrayList<>();

        // Each entry holds a label, the status value sent to the presenter, and whether it starts
        // selected. Only one of "All" and "waiting for you" is selected at launch, matching the
        // title chosen above.
        allOID.add(new OrderZFFilterAdapt.OrderTypeBean(getString(R.string.label_all), -1, !bIntentSelectPending));
        allOID.add(new OrderZFFilterAdapt.OrderTypeBean(getString(R.string.label_waiting_custom_reply), 1, bIntentSelectPending));
        allOID.add(new OrderZFFilterAdapt.OrderTypeBean(getString(R.string.label_wait_cj_reply), 2, false));
        allOID.add(new OrderZFFilterAdapt.OrderTypeBean(getString(R.string.label_completed), 3, false));
        allOID.add(new OrderZFFilterAdapt.OrderTypeBean(getString(R.string.label_expired), 4, false));
        allOID.add(new OrderZFFilterAdapt.OrderTypeBean(getString(R.string.label_reviewed), 5, false));
        zfFilterAdapt.setNewData(allOID);

        titleView.setOnClickListener(new OnNoDoubleViewClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                onSelectStatus();
            }
        });

        iv_type.setOnClickListener(new OnNoDoubleViewClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                onSelectStatus();
            }
        });

        outOfWeightView.setOnClickListener(new OnNoDoubleViewClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                hideSelectView();
            }
        });

        zfFilterAdapt.setOnItemChildClickListener((adapter, view, position) -> {
            if (zfFilterAdapt == null) {
                return;
            }
            List<OrderZFFilterAdapt.OrderTypeBean> data = zfFilterAdapt.getData();
            if (position < 0 || position >= data.size()) {
                return;
            }
            // Single selection: every flag is cleared, and then only the tapped entry is set.
            for (OrderZFFilterAdapt.OrderTypeBean bean : zfFilterAdapt.getData()) {
                bean.setbSel(false);
            }
            OrderZFFilterAdapt.OrderTypeBean orderTypeBean = data.get(position);
            orderTypeBean.setbSel(true);
            zfFilterAdapt.notifyDataSetChanged();
            mPresenter.setbSelectPending(orderTypeBean.getValue());
            // "All" shows the generic list title; any other status shows its own label as the
            // title.
            setTitle(orderTypeBean.getValue() == -1 ? getString(R.string.label_ticket_list) : orderTypeBean.getDesc());
            // The presenter gets the new status before the refresh starts, so the reload uses it.
            // The panel then closes.
            autoRefresh();
            hideSelectView();
        });
    }

    private void hideSelectView() {
        bShowSelect = false;
        selectLayout.setVisibility(View.GONE);
        iv_type.setRotation(bShowSelect ? 180f : 0f);
    }

    private void onSelectStatus() {
        // Toggles the panel. The arrow turns 180 degrees while it is open, and the dim
        // outOfWeightView closes it via hideSelectView.
        bShowSelect = !bShowSelect;
        selectLayout.setVisibility((bShowSelect) ? View.VISIBLE : View.GONE);
        iv_type.setRotation(bShowSelect ? 180f : 0f);
    }

    private void showNoteDialog(String title, String content) {
        // A full-width bottom dialog. Both the close icon and OK dismiss it, and touches outside
        // do not. The header row is only shown when a title is given.
        new CommonBaseDialog(this, R.layout.dialog_ioss_options_tips) {
            @Override
            public void convert(BaseDialogViewHolder holder) {
                holder.getView(R.id.img_close).setOnClickListener(view -> dismiss());
                holder.getView(R.id.btn_ok).setOnClickListener(view -> dismiss());
                if (!TextUtils.isEmpty(title)) {
                    holder.setViewVisible(R.id.tv_header_title);
                    holder.setText(R.id.tv_header_title, title);
                }
                holder.setText(R.id.tv_content, content);
            }

        }
                .fullWidth()
                .setCanceledOnTouchOutside(false)
                .setCancelAble(true)
                .setGravity(Gravity.BOTTOM)
                .showDialog(R.style.PopupWindowAnimationSlideFromBottom);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Leaves the screen if the user is no longer logged in. The return skips any data loading.
        if (!UserDataManager.instance().bUserLogin()) {
            finish();
            return;
        }

        // Covers the first resume, when the list is still empty, and the return from creating a
        // ticket. Both reload everything.
        if (ticketListAdapter.getData() == null || ticketListAdapter.getData().size() == 0 || bAdd) {
            autoRefresh();
            bAdd = false;
        } else {
            // If the last opened ticket is still in the list, only that row is re-fetched by its
            // issue number. Otherwise the current query is reloaded.
            int lastOperateIdPosition = getLastOperateIdPosition(lastOperateId);
            if (lastOperateIdPosition >= 0) {
                mPresenter.getSingleTicketItem(ticketListAdapter.getItem(lastOperateIdPosition).getIssueNum());
            } else {
                getReFreshData();
            }
        }
    }

    /**
     * Linear scan by id. Returns -1 for an empty id or when no row matches.
     */
    private int getLastOperateIdPosition(String lastOperateId) {
        if (!TextUtils.isEmpty(lastOperateId) && ticketListAdapter != null) {
            for (int i = 0; i < ticketListAdapter.getData().size(); i++) {
                if (TextUtils.equals(lastOperateId, ticketListAdapter.getItem(i).getId())) {
                    return i;
                }
            }
        }
        return -1;
    }

    @Override
    public void updateSingleTicketItem(TicketListResponse.DataDTO.RecordsDTO recordsDTO) {
        // The position is looked up again, because the list may have changed between the request
        // and this response.
        int lastOperateIdPosition = getLastOperateIdPosition(lastOperateId);
        if (lastOperateIdPosition >= 0) {
            TicketListResponse.DataDTO.RecordsDTO itemRecordsDTO = ticketListAdapter.getItem(lastOperateIdPosition);
            if (itemRecordsDTO != null) {
                // Only the staff-created flag, the status and the reminder flag are copied; the
                // rest of the row keeps its loaded values. Only that row is redrawn.
                itemRecordsDTO.setCreateByStaff(recordsDTO.isCreateByStaff());
                itemRecordsDTO.setStatus(recordsDTO.getStatus());
                itemRecordsDTO.setHaveRemind(recordsDTO.isHaveRemind());
                ticketListAdapter.notifyItemChanged(lastOperateIdPosition);
            }
        }
    }

    @Override
    protected void onRightIconClicked() {
        super.onRightIconClicked();
        bAdd = true;
        AddTicketActivity.startActivityInstance(this);
    }

    private void initSearchLLayout() {
        searchInputHelper = ClearEditTextHelper
                .getInstance(searchInputView, clearTextImageView).init();
        searchInputHelper.setInputContent(searchContent)
                .setOnEditListener(new ClearEditTextHelper.OnEditListener() {
                    @Override
                    public void onEditing(String content) {
                        searchContent = content.trim();
                    }
                });

        searchInputView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returns false for every action, including search, after running goSearch.
                if (actionId == EditorInfo.IME_ACTION_SEARCH)
                    goSearch();
                return false;
            }
        });
    }

    public void goSearch() {
        // Hides the keyboard and drops focus before reloading with the current searchContent and
        // searchType.
        CommonUtils.hideInput(searchInputView);
        searchInputView.clearFocus();
        autoRefresh();
    }

    @Override
    public BaseQuickAdapter getAdapt() {
        // Also assigns the field that the rest of this class reads, so the adapter exists only
        // once the base class has called this.
        this.ticketListAdapter = new TicketListAdapter(new ArrayList<>());
        return this.ticketListAdapter;
    }

    @Override
    protected void getReFreshData() {
        // A refresh starts paging over, so both flags are reset before the request.
        noMore = false;
        isLoadingMore = false;
        mPresenter.getReFreshData(searchContent, String.valueOf(searchType));
    }

    @Override
    public void getLoadMoreData() {
        isLoadingMore = true;
        mPresenter.getLoadMoreData(searchContent, String.valueOf(searchType));
    }

    @Override
    public void showNoMoreData() {
        super.showNoMoreData();
        // Blocks further load-more calls from the scroll listener until the next refresh resets
        // the flag.
        noMore = true;
    }

    @Override
    public void getDataFinish() {
        super.getDataFinish();
        // Clears the in-flight flag once any request completes, so scrolling can trigger the next
        // page.
        isLoadingMore = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void showEmptyView() {
        super.showEmptyView();
        // Uses different text and art for "nothing matched the search" and "no tickets at all".
        if (TextUtils.isEmpty(searchContent)) {
            setEmptyTextView(R.string.common_label_sorry_no_data_found);
            setEmptyImageView(R.mipmap.bg_empty_cj_notification);
        } else {
            setEmptyTextView(R.string.empty_yout_have_no_inventory);
            setEmptyImageView(R.mipmap.bg_empty_cj_notification_search);
        }
    }
}
