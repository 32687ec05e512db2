/*
 * Shows the full record of one sourcing request and lets the user leave a review or raise or open
 * a ticket about it. The list item passed in the launching intent supplies the ID and source type,
 * and every onResume asks the presenter for the record again. showDetail then resets and rebuilds
 * the whole page from the reply: status area, image grids, label rows, similar products and ticket
 * button. It also leaves behind isStatusSucceed, addTicket, ticketInfo, pid, name, img and date,
 * which showReview and the click handlers read later. showComment fills the rating block;
 * showReview only requests it when the last showDetail marked the sourcing as succeeded.
 */
package com.cj.dropshipping.general.activity.main.sourcing;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cj.accountmoudle.dataCore.UserDataManager;
import com.cj.dropshipping.R;
import com.cj.dropshipping.dataCore.adapter.SourcingDetailAdapt;
import com.cj.dropshipping.dataCore.adapter.UploadImageAdapter;
import com.cj.dropshipping.dataCore.adapter.product.search.AlikeProductAdapter;
import com.cj.dropshipping.dataCore.bean.pojo.notify.TicketListBean;
import com.cj.dropshipping.dataCore.bean.pojo.product.sourcing.SourcingCommentResponse;
import com.cj.dropshipping.dataCore.bean.pojo.product.sourcing.SourcingDataBean;
import com.cj.dropshipping.dataCore.bean.pojo.product.sourcing.SourcingDetailBean;
import com.cj.dropshipping.dataCore.bean.pojo.user.UploadImageInfo;
import com.cj.dropshipping.dataCore.bean.request.AddSourcingCommentRequest;
import com.cj.dropshipping.general.activity.main.ticket.AddSourcingTicketActivity;
import com.cj.dropshipping.general.activity.main.ticket.TicketDetailActivity;
import com.cj.dropshipping.general.activity.product.ProductDetailActivity;
import com.cj.dropshipping.general.activity.web.WebViewActivity;
import com.cj.dropshipping.general.mvp.contract.main.sourcing.add.SourcingDetailContract;
import com.cj.dropshipping.general.mvp.presenter.main.sourcing.SourcingDetailAppPresenter;
import com.cj.dropshipping.utils.CommonUtils;
import com.cj.dropshipping.utils.LocalDataUtils;
import com.cj.dropshipping.utils.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import moudle.cj.common.LanguageCodeConstants;
import moudle.cj.common.OnNoDoubleClickListener;
import moudle.cj.common.app.APPController;
import moudle.cj.common.base.activity.BaseWithErrorViewActivity;
import moudle.cj.common.dataCore.pojo.language.LanguageCodePojo;
import moudle.cj.common.utils.DateUtils;
import moudle.cj.common.utils.DpPxUtils;
import moudle.cj.common.utils.LogHelper;
import moudle.cj.common.utils.ToastHelper;

/**
 * View side of SourcingDetailContract: the presenter drives it through showDetail, showReview and
 * showComment, while mMLHelper, the progress view and the title helpers come from the base
 * activity.
 */
@Deprecated
public class SourcingDetailActivity extends BaseWithErrorViewActivity<SourcingDetailAppPresenter> implements SourcingDetailContract.View {

    /**
     * Adapter for the label/value rows; in the similar-product state it also gets a URL click
     * listener that opens a web page.
     */
    private SourcingDetailAdapt detailAdapt;
    /**
     * Row list handed to detailAdapt's constructor; showDetail clears it and one label builder
     * appends to it before upDateListData notifies the adapter.
     */
    private List<SourcingDetailAdapt.StringLabelBean> labelBeanList;
    /**
     * Two grids over the same image entries: imageAdapter for the normal layout, alikeImageAdapter
     * for the similar-product layout; showDetail decides which grid is visible.
     */
    private UploadImageAdapter imageAdapter, alikeImageAdapter;
    private AlikeProductAdapter alikeProductAdapter;
    /**
     * Item from the launching intent; its ID and source type key every reload, and its number,
     * status and sku go to the ticket screen.
     */
    private SourcingDataBean.ResultBean.ListBean sourcingInfo;
    @BindView(R.id.bigImages)
    RecyclerView detailImagesRecyclerView;
    @BindView(R.id.alikeImages)
    RecyclerView alikeImagesRecyclerView;
    @BindView(R.id.detailContent)
    RecyclerView detailContentRecyclerView;
    @BindView(R.id.statusAppendLabel)
    TextView appendLabelView;
    @BindView(R.id.ratingBar)
    RatingBar commentRatingBarView;
    @BindView(R.id.comment)
    View commentLayout;
    @BindView(R.id.alikeProduct)
    RecyclerView alikeProductsRecyclerView;
    @BindView(R.id.alikeParent)
    LinearLayout alikeLayout;
    @BindView(R.id.alikeProductName)
    TextView sourceName;
    @BindView(R.id.failedContainer)
    View failedReasonLayout;
    @BindView(R.id.productDetailContainer)
    View productDetailLayout;
    @BindView(R.id.ticketView)
    TextView ticketStatusView;
    @BindView(R.id.belowStatusLine2)
    View belowStatusLineView;
    @BindView(R.id.btmView)
    View btmView;
    @BindView(R.id.sourcingStatus)
    TextView sourcingStatusView;
    @BindView(R.id.sourcingStateUrl)
    ImageView statusIconView;
    @BindView(R.id.productStatusContainer)
    ConstraintLayout productStatusLayout;
    @BindView(R.id.productStatus)
    TextView productStatusView;
    @BindView(R.id.reasonContent)
    TextView failedReasonView;
    @BindView(R.id.contentContainer)
    TextView contentView;
    @BindView(R.id.ticketLayout)
    LinearLayout ticketLayout;
    /**
     * Filled in showDetail only when the record carries an issue status; the ticket click opens
     * this ticket when addTicket is false.
     */
    private TicketListBean.ResultBean.IssuesBean ticketInfo;
    /**
     * Review entry button, looked up by id; it stays hidden until showReview allows it.
     */
    private TextView enterView;
    /**
     * Chooses what the ticket button does: true opens the create-ticket screen, false opens
     * ticketInfo's detail screen.
     */
    private boolean addTicket;
    /**
     * Passed in by showDetail and forwarded in the review request built when enterView is tapped.
     */
    private String img, name;
    /**
     * True only when the last showDetail mapped the status to STATUS_SUCCEED; it gates the review
     * button, the comment fetch and whether the sku goes to the ticket screen.
     */
    private boolean isStatusSucceed;
    /**
     * Formatted creation date sent to the ticket screen; it stays "" when the record has no create
     * date.
     */
    private String date = "";
    /**
     * Product id from the last showDetail, used by goProductDetail; null before the first detail
     * arrives.
     */
    String pid;

    @Override
    protected int getLayoutId() {
        // Makes the status bar transparent and pads the content bottom by the navigation bar
        // height passed through dip2px, then returns the layout.
        StatusBarUtils.modifyStatusBarTransparent(getWindow());
        StatusBarUtils.setContentBottomPadding(this, DpPxUtils.dip2px(StatusBarUtils.getNavigationBarHeight(this)));
        return R.layout.activity_sourcing_detail;
    }


    @Override
    protected void initEventAndData() {
        super.initEventAndData();
        // The ID and source type are both required by reload, so a missing item or an empty ID or
        // source type ends the screen before any view is set up.
        sourcingInfo = getIntent().getParcelableExtra(START_ACTIVITY_INTENT);
        if (sourcingInfo == null || TextUtils.isEmpty(sourcingInfo.getID()) || TextUtils.isEmpty(sourcingInfo.getSourcetype())) {
            LogHelper.e("empty!");
            finish();
            return;
        }
        initViews();
    }

    @Override
    public void reload() {
        // Fetches the detail for the intent item; the presenter answers through showDetail and
        // showReview.
        mPresenter.getSourcingDetail(sourcingInfo.getID(), sourcingInfo.getSourcetype());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // No load happens in initEventAndData, so this is both the first fetch and the refresh
        // after returning from the review or ticket screens.
        reload();
    }

    /**
     * One-time setup of the adapters and click handlers; showDetail relies on every adapter
     * created here.
     */
    private void initViews() {
        setNormalTitle(getString(R.string.label_detail));
        // The progress view stays up until showDetail hides it.
        showProgressView();
        btmView.setVisibility(View.VISIBLE);
        // The list is created before the adapter so detailAdapt is built on this instance, which
        // the label builders later fill.
        labelBeanList = new ArrayList<>();
        detailAdapt = new SourcingDetailAdapt(labelBeanList);
        detailContentRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        detailContentRecyclerView.setAdapter(detailAdapt);
        // Four-column grid for the request images; the similar-image grid below uses the same
        // layout.
        detailImagesRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        imageAdapter = new UploadImageAdapter(new ArrayList<>());
        detailImagesRecyclerView.setAdapter(imageAdapter);

        alikeImagesRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        alikeImageAdapter = new UploadImageAdapter(new ArrayList<>());
        alikeImagesRecyclerView.setAdapter(alikeImageAdapter);

        alikeProductAdapter = new AlikeProductAdapter(R.layout.recycler_item_index_warehourse_product);
        // Tapping a similar product opens its product page by that item's id, with the
        // recommendation-recording flag taken from APPController.
        alikeProductAdapter.setOnItemClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(BaseQuickAdapter adapter, View view, int position) {
                SourcingDetailBean.ResultBean.AccSourceBean.SimilarProduct product = alikeProductAdapter.getItem(position);
                ProductDetailActivity.startInstanceActivity2(SourcingDetailActivity.this,
                        product.getId(), null, true,
                        APPController.getInstance().bRecordProductDetailByPersonalizedRecommendation(), null);
            }
        });
        // Similar products are laid out two per row.
        alikeProductsRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        alikeProductsRecyclerView.setAdapter(alikeProductAdapter);

        enterView = findViewById(R.id.enterView);
        // Hidden here; showReview makes it visible only for a succeeded sourcing that allows a
        // comment.
        enterView.setVisibility(View.GONE);
        enterView.setText(getString(R.string.label_review));
        enterView.setOnClickListener(v -> {
            // The request is built only when the login check passes; it carries img and name from
            // the last showDetail plus the product id, source ID and source type of the intent
            // item.
            if (sourcingInfo != null && UserDataManager.instance().bUserLoginThenToLoginActivity(this)) {
                AddSourcingCommentRequest request = new AddSourcingCommentRequest();
                request.setIv(img);
                request.setName(name);
                request.setProductId(sourcingInfo.getCjproductId());
                request.setSourceId(sourcingInfo.getID());
                request.setSourceType(sourcingInfo.getSourcetype());
                SourcingDetailReviewActivity.startActivity(this, request);
            }
        });

        ticketStatusView.setOnClickListener(v -> {
            // addTicket and ticketInfo were set by the last showDetail, so the button follows the
            // latest loaded record.
            if (addTicket) {
                if (sourcingInfo != null && !TextUtils.isEmpty(sourcingInfo.getNumber())) {
                    // Needs a non-empty sourcing number; the shown status label, raw status,
                    // creation date and source type go along, and the sku only when the sourcing
                    // succeeded.
                    AddSourcingTicketActivity.startActivityInstance(this,
                            sourcingInfo.getNumber(),
                            sourcingStatusView.getText().toString().trim(),
                            sourcingInfo.getStatus(), date,
                            sourcingInfo.getSourcetype(),
                            isStatusSucceed ? sourcingInfo.getSku() : null);
                }
            } else {
                // Opens an existing ticket only when showDetail built ticketInfo with a non-empty
                // ID.
                if (ticketInfo != null && !TextUtils.isEmpty(ticketInfo.getID())) {
                    TicketDetailActivity.startActivityInstance(this,
                            ticketInfo.getID(), false);
                }
            }
        });
    }

    /**
     * 展示review
     */
    @Override
    public void showReview(SourcingDetailBean.ResultBean.GetCommentBean bean) {
        // The review button needs a bean, a succeeded sourcing from the last showDetail and
        // whetherToComment set to true.
        if (bean != null && isStatusSucceed && bean.isWhetherToComment()) {
            enterView.setVisibility(View.VISIBLE);
        } else {
            enterView.setVisibility(View.GONE);
        }
        // For a succeeded sourcing whose bean has whetherToComment false, the comment is requested
        // by sourcing ID and shown through showComment; in every other case the comment block is
        // hidden.
        if (isStatusSucceed && bean != null && !bean.isWhetherToComment()) {
            mPresenter.getSourcingComment(sourcingInfo.getID());
        } else {
            commentLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Rebuilds the page from one detail reply: stores the values later clicks need, clears the old
     * lists, fills the image grids, then status UI, label rows and ticket button, in that order.
     */
    @Override
    public void showDetail(SourcingDetailBean.ResultBean.AccSourceBean accSourceBean,
                           String name,
                           String img) {
        this.pid = accSourceBean.getCjproductId();
        this.name = name;
        this.img = img;
        if (accSourceBean.getCreateDate() != null) {
            // Creation time is converted by getCurrentTimeFormUSDataLong and then formatted; this
            // string is what the ticket screen receives.
            date = DateUtils.getDateToStringDetail(DateUtils.getCurrentTimeFormUSDataLong(accSourceBean.getCreateDate().getTime()));
        }

        // The data has arrived, so the loading view is removed before the page is rebuilt.
        hideProgressView();
        //根据状态renew不同的配置信息：产品状态，UI,旁白,数据等
        //清理图片
        imageAdapter.setNewData(new ArrayList<>());
        alikeImageAdapter.setNewData(new ArrayList<>());
        labelBeanList.clear();

        //图片,数据
        String dataImages = accSourceBean.getImageUrl();
        if (!TextUtils.isEmpty(dataImages)) {
            // Example: "a.jpg,b.jpg" yields two network image entries with neither delete nor add
            // icon, each added to both adapters; an empty string adds nothing.
            String[] images = dataImages.split(",");
            for (String s : images) {
                UploadImageInfo info = new UploadImageInfo();
                info.setImageUrl(s);
                info.setbShowDeleteIcon(false);
                info.setbAddIcon(false);
                info.setbNetImage(true);
                imageAdapter.getData().add(info);
                alikeImageAdapter.getData().add(info);
            }
            imageAdapter.notifyDataSetChanged();
            alikeImageAdapter.notifyDataSetChanged();
        }

        //清理UI
        failedReasonLayout.setVisibility(View.GONE);
        productDetailLayout.setVisibility(View.GONE);
        belowStatusLineView.setVisibility(View.VISIBLE);
        commentLayout.setVisibility(View.GONE);
        // Cleared before the switch so only the STATUS_SUCCEED branch can turn it back on.
        isStatusSucceed = false;

        //公共参数
        String isSourceSimilar = "";
        if (accSourceBean.getIsSourceSimilar() != null) {
            if (accSourceBean.getIsSourceSimilar() == 1) {
                isSourceSimilar = "Yes";
            } else {
                isSourceSimilar = "No";
            }
        }

        // LocalDataUtils maps status, source type and supplier id to one of the case strings
        // below; a value matched by no case leaves the status area as reset above.
        String status = LocalDataUtils.getSourcingStatus(accSourceBean.getStatus(),
                accSourceBean.getSourcetype(), accSourceBean.getSupplier_id());
        //产品状态,各个状态特有的UI
        switch (status) {
            case "STATUS_PENDING":
            case "STATUS_PROCESSING":
                // Pending and processing share one look: normal image grid, orange status text and
                // the on-sourcing note, with the status icon hidden.
                detailImagesRecyclerView.setVisibility(View.VISIBLE);
                alikeImagesRecyclerView.setVisibility(View.GONE);
                //状态UI
                sourcingStatusView.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.text_label_orange4));
                statusIconView.setImageResource(R.mipmap.ic_sourcing_detail_on_sourcing);
                statusIconView.setVisibility(View.GONE);
                sourcingStatusView.setText(mMLHelper.getMultiStringLabelSafeLy(getString(R.string.label_pending),
                        LanguageCodeConstants.label_pending));
                appendLabelView.setText(getString(R.string.append_sourcing_on_sourcing));
                break;

            case "STATUS_ALIKE":
                // Similar-product state: shows the product list and the name, switches to the
                // second image grid and hides the status line, note, bottom view and status block.
                alikeLayout.setVisibility(View.VISIBLE);
                alikeProductAdapter.setNewData(accSourceBean.getSimilarProductList());
                detailImagesRecyclerView.setVisibility(View.GONE);
                alikeImagesRecyclerView.setVisibility(View.VISIBLE);
                belowStatusLineView.setVisibility(View.GONE);
                sourceName.setVisibility(View.VISIBLE);
                sourceName.setText(accSourceBean.getName());
                appendLabelView.setVisibility(View.GONE);
                btmView.setVisibility(View.GONE);
                findViewById(R.id.sourcingStatusLayout).setVisibility(View.GONE);
                // Only this state registers the URL listener, so source URL rows open a web page
                // titled "Sourcing Url".
                detailAdapt.setListener(new SourcingDetailAdapt.SourceUrlClickListener() {
                    @Override
                    public void click(String url) {
                        WebViewActivity.startActivityInstance(SourcingDetailActivity.this, "Sourcing Url", url);
                    }
                });
                break;

            case "STATUS_FAILED":
                detailImagesRecyclerView.setVisibility(View.VISIBLE);
                alikeImagesRecyclerView.setVisibility(View.GONE);
                // Failed state shows the reason block, filled from getFailExplain through
                // setNoneTextLabel, with red status text.
                failedReasonLayout.setVisibility(View.VISIBLE);
                //状态UI
                sourcingStatusView.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.text_label_red5));
                statusIconView.setImageResource(R.mipmap.ic_sourcing_detail_failed);
                statusIconView.setVisibility(View.GONE);
                sourcingStatusView.setText(mMLHelper.getMultiStringLabelSafeLy(getString(R.string.label_sourcing_fail),
                        LanguageCodeConstants.label_sourcing_fail));
                setNoneTextLabel(failedReasonView, accSourceBean.getFailExplain());
                appendLabelView.setText(getString(R.string.append_sourcing_detail_failed));
                break;

            case "STATUS_SUCCEED":
                detailImagesRecyclerView.setVisibility(View.VISIBLE);
                alikeImagesRecyclerView.setVisibility(View.GONE);
                // Set before the sale-status check so showReview and the ticket click treat this
                // sourcing as succeeded.
                isStatusSucceed = true;
                productStatusLayout.setVisibility(View.VISIBLE);
                // Only a passed sale status shows "published" and the product detail link; off and
                // every other sale status show "removed" with the link hidden.
                if (accSourceBean.bSaleStatusPass()) {
                    productStatusView.setText(R.string.label_sourcing_published);
                    productDetailLayout.setVisibility(View.VISIBLE);
                } else if (accSourceBean.bSaleStatusOff()) {
                    productStatusView.setText(R.string.label_sourcing_removed);
                    productDetailLayout.setVisibility(View.GONE);
                } else {
                    productStatusView.setText(R.string.label_sourcing_removed);
                    productDetailLayout.setVisibility(View.GONE);
                }
                //状态UI
                sourcingStatusView.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.text_label_green));
                // Icon resource is swapped but its visibility is not changed in this branch.
                statusIconView.setImageResource(R.mipmap.ic_check_box_orange_normal);
                sourcingStatusView.setText(mMLHelper.getMultiStringLabelSafeLy(getString(R.string.label_sourcing_success),
                        LanguageCodeConstants.label_sourcing_success));
                appendLabelView.setText(getString(R.string.append_sourcing_succeed));
                break;
            case "STATUS_UN_KNOW":
                appendLabelView.setVisibility(View.GONE);
                // finish() does not return, so the label rows and ticket logic below still run for
                // this record.
                ToastHelper.warningWithicon(getString(R.string.toast_unknown_type));
                finish();
                break;
        }
        //各状态旁白
        switch (accSourceBean.getSourcetype()) {

            case "0":
                buildOnSourcingLabelList(accSourceBean, isSourceSimilar);
                break;
            case "1":
                buildFailedLabelList(accSourceBean, isSourceSimilar);
                break;
            case "2":
                buildSucceedLabelList(accSourceBean, isSourceSimilar);
                break;
        }
        // Rows were appended directly to labelBeanList, so the adapter is notified once here.
        upDateListData();

        //ticket logic
        addTicket = false;
        // A status other than "12" together with isTimeLong() offers a new ticket whatever the
        // issue status is.
        if (!"12".equals(accSourceBean.getStatus()) && accSourceBean.isTimeLong()) {
            //显示
            ticketLayout.setVisibility(View.VISIBLE);
            ticketStatusView.setText(getString(R.string.label_submit_a_ticket));
            addTicket = true;
        } else {
            // Without an issue status there is nothing to view and no ticket to offer, so the row
            // is hidden.
            if (TextUtils.isEmpty(accSourceBean.getIssueStatus())) {
                //隐藏
                ticketLayout.setVisibility(View.GONE);
            } else {
                // Describes the existing issue for the ticket detail screen, typed as "Product
                // Issue".
                ticketInfo = new TicketListBean.ResultBean.IssuesBean();
                ticketInfo.setEstimate(accSourceBean.getSUBJECT());
                ticketInfo.setID(accSourceBean.getIssueId());
                ticketInfo.setTYPE("Product Issue");
                // Non-numeric issue status falls back to 6. Example: "abc" stores 6 but is not in
                // the list below, so the button reads "view"; "2" stores 2 and also shows "view".
                if (CommonUtils.canParseInt(accSourceBean.getIssueStatus())) {
                    ticketInfo.setSTATUS(Integer.parseInt(accSourceBean.getIssueStatus()));
                } else {
                    ticketInfo.setSTATUS(6);
                }
                // Issue statuses "0", "3", "5", "6" and "7" offer a new ticket; any other value
                // lets the user view the existing one.
                if (TextUtils.equals("0", accSourceBean.getIssueStatus())
                        || TextUtils.equals("3", accSourceBean.getIssueStatus())
                        || TextUtils.equals("5", accSourceBean.getIssueStatus())
                        || TextUtils.equals("6", accSourceBean.getIssueStatus())
                        || TextUtils.equals("7", accSourceBean.getIssueStatus())) {
                    //添加
                    ticketLayout.setVisibility(View.VISIBLE);
                    ticketStatusView.setText(getString(R.string.label_submit_a_ticket));
                    addTicket = true;
                } else {
                    //查询
                    ticketLayout.setVisibility(View.VISIBLE);
                    ticketStatusView.setText(getString(R.string.label_view_ticket));
                }
            }
        }
    }

    /**
     * Fills the rating block from the fetched comment; a score that cannot be parsed as an int
     * hides the block instead.
     */
    @Override
    public void showComment(SourcingCommentResponse.DataBean dataBean) {
        String scoreStr = dataBean.getScore();
        String type = dataBean.getCommentType();
        boolean isNumeric = CommonUtils.canParseInt(scoreStr);
        if (isNumeric) {
            commentLayout.setVisibility(View.VISIBLE);
            int score = Integer.parseInt(scoreStr);
            commentRatingBarView.setRating(score);
            // Scores above 3 get the default good-review text. Example: score "2" with type "3"
            // shows two stars and the overpriced label.
            if (score > 3) {
                contentView.setText(getString(R.string.label_good_review_by_default));
            } else {
                // Types "1" to "4" map to fixed labels and "5" shows the user's own text; any
                // other type leaves the previous text in place.
                if (TextUtils.equals("1", type)) {
                    contentView.setText(getString(R.string.label_low_resolution_images));
                } else if (TextUtils.equals("2", type)) {
                    contentView.setText(getString(R.string.label_product_not_as_described));
                } else if (TextUtils.equals("3", type)) {
                    contentView.setText(getString(R.string.label_overpriced));
                } else if (TextUtils.equals("4", type)) {
                    contentView.setText(getString(R.string.label_long_processing_time));
                } else if (TextUtils.equals("5", type)) {
                    contentView.setText(dataBean.getComment());
                }
            }
        } else {
            commentLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Refreshes the label rows after a builder has appended to labelBeanList.
     */
    private void upDateListData() {
        detailAdapt.notifyDataSetChanged();
    }

    /**
     * Builds nine rows for source type "1": date, product name, price, country, ID, style, URL,
     * similar and description; likeCountry receives the Yes/No text from showDetail.
     */
    private void buildFailedLabelList(SourcingDetailBean.ResultBean.AccSourceBean accSourceBean, String likeCountry) {
        String[] labelArray = getResources().getStringArray(R.array.labelsOnSourcingFailedLabelList);

        LanguageCodePojo[] codePojos = {LanguageCodeConstants.label_update_date_coma,
                LanguageCodeConstants.label_product_name_coma,
                LanguageCodeConstants.label_target_price_colon,
                LanguageCodeConstants.label_main_contry_colon,
                LanguageCodeConstants.label_sourcing_id_colon,
                LanguageCodeConstants.label_sourcing_style_colon,
                LanguageCodeConstants.label_sourcing_url_colon,
                LanguageCodeConstants.label_sourcing_similar_colon,
                LanguageCodeConstants.label_description_colon
        };
        for (int i = 0; i < labelArray.length; i++) {
            // Only the first nine labels have language codes; the guard keeps codePojos in bounds
            // if the array is longer, while the rows below need at least nine entries.
            if (i < 9) {
                labelArray[i] = mMLHelper.getMultiStringLabelSafeLy(labelArray[i], codePojos[i]);
            }
        }

        labelBeanList.add(new SourcingDetailAdapt.StringLabelBean(labelArray[0],
                getUpdateTime(accSourceBean)));
        labelBeanList.add(new SourcingDetailAdapt.StringLabelBean(labelArray[1], accSourceBean.getProductName()));
        String price = accSourceBean.getPrice();
        // Adds a dollar sign only to a non-empty price: "12.5" becomes "$12.5", and null or empty
        // becomes "".
        price = TextUtils.isEmpty(price) ? "" : "$" + price;
        labelBeanList.add(new SourcingDetailAdapt.StringLabelBean(labelArray[2], price));
        labelBeanList.add(new SourcingDetailAdapt.StringLabelBean(labelArray[3], accSourceBean.getCountry()));
        labelBeanList.add(new SourcingDetailAdapt.StringLabelBean(labelArray[4],
                accSourceBean.getNumber()));
        labelBeanList.add(new SourcingDetailAdapt.StringLabelBean(labelArray[5],
                LocalDataUtils.getSourcingStyle(accSourceBean.getSourcetype())));
        labelBeanList.add(new SourcingDetailAdapt.StringLabelBean(labelArray[6], accSourceBean.getSourceUrl()));
        labelBeanList.add(new SourcingDetailAdapt.StringLabelBean(labelArray[7], likeCountry));
        labelBeanList.add(new SourcingDetailAdapt.StringLabelBean(labelArray[8], accSourceBean.getDescription()));
    }

    /**
     * Builds six rows for source type "2": date, product name, sourcing number (read through
     * getNUMBER), style, URL and similar.
     */
    private void buildSucceedLabelList(SourcingDetailBean.ResultBean.AccSourceBean accSourceBean, String likeCountry) {
        String[] labelArray = getResources().getStringArray(R.array.labelsOnSourcingSucceedLabelList);

        LanguageCodePojo[] codePojos = {LanguageCodeConstants.label_update_date_coma,
                LanguageCodeConstants.label_product_name_coma,
                LanguageCodeConstants.label_sourcing_id_colon,
                LanguageCodeConstants.label_sourcing_style_colon,
                LanguageCodeConstants.label_sourcing_url_colon,
                LanguageCodeConstants.label_sourcing_similar_colon
        };
        for (int i = 0; i < labelArray.length; i++) {
            // Six language codes here; entries beyond them keep their resource text.
            if (i < 6) {
                labelArray[i] = mMLHelper.getMultiStringLabelSafeLy(labelArray[i], codePojos[i]);
            }
        }

        labelBeanList.add(new SourcingDetailAdapt.StringLabelBean(labelArray[0],
                getUpdateTime(accSourceBean)));
        labelBeanList.add(new SourcingDetailAdapt.StringLabelBean(labelArray[1], accSourceBean.getProductName()));
        labelBeanList.add(new SourcingDetailAdapt.StringLabelBean(labelArray[2], accSourceBean.getNUMBER()));
        labelBeanList.add(new SourcingDetailAdapt.StringLabelBean(labelArray[3],
                LocalDataUtils.getSourcingStyle(accSourceBean.getSourcetype())));
        labelBeanList.add(new SourcingDetailAdapt.StringLabelBean(labelArray[4], accSourceBean.getSourceUrl()));
        labelBeanList.add(new SourcingDetailAdapt.StringLabelBean(labelArray[5], likeCountry));
    }

    /**
     * Builds eight rows for source type "0", adding shop name and store price to the common rows.
     */
    private void buildOnSourcingLabelList(SourcingDetailBean.ResultBean.AccSourceBean accSourceBean, String likeCountry) {
        String[] labelArray = getResources().getStringArray(R.array.labelsOnSourcingLabelList);

        LanguageCodePojo[] codePojos = {LanguageCodeConstants.label_update_date_coma,
                LanguageCodeConstants.label_shop_name_colon,
                LanguageCodeConstants.label_product_name_coma,
                LanguageCodeConstants.label_store_price_colon,
                LanguageCodeConstants.label_sourcing_id_colon,
                LanguageCodeConstants.label_sourcing_style_colon,
                LanguageCodeConstants.label_sourcing_url_colon,
                LanguageCodeConstants.label_sourcing_similar_colon
        };
        for (int i = 0; i < labelArray.length; i++) {
            // Eight language codes here, in the same order as the label rows added below.
            if (i < 8) {
                labelArray[i] = mMLHelper.getMultiStringLabelSafeLy(labelArray[i], codePojos[i]);
            }
        }

        labelBeanList.add(new SourcingDetailAdapt.StringLabelBean(labelArray[0],
                getUpdateTime(accSourceBean)));
        labelBeanList.add(new SourcingDetailAdapt.StringLabelBean(labelArray[1], accSourceBean.getShopName()));
        labelBeanList.add(new SourcingDetailAdapt.StringLabelBean(labelArray[2], accSourceBean.getProductName()));
        String price = accSourceBean.getPrice();
        price = TextUtils.isEmpty(price) ? "" : "$" + price;
        labelBeanList.add(new SourcingDetailAdapt.StringLabelBean(labelArray[3], price));
        labelBeanList.add(new SourcingDetailAdapt.StringLabelBean(labelArray[4], accSourceBean.getNumber()));
        labelBeanList.add(new SourcingDetailAdapt.StringLabelBean(labelArray[5],
                LocalDataUtils.getSourcingStyle(accSourceBean.getSourcetype())));
        labelBeanList.add(new SourcingDetailAdapt.StringLabelBean(labelArray[6], accSourceBean.getSourceUrl()));
        labelBeanList.add(new SourcingDetailAdapt.StringLabelBean(labelArray[7], likeCountry));
    }


    //-----------------------------------商品状态相关处理--------------------------------------------------

    //最后更新时间：优先使用ate，否则使用创建时间
    private String getUpdateTime(SourcingDetailBean.ResultBean.AccSourceBean accSourceBean) {
        String timeInfo = "";
        //check ate
        if (!TextUtils.isEmpty(accSourceBean.getAte())) {
            timeInfo = DateUtils.getDateToStringEnMonthHHmmSS(DateUtils.getStringToCurrentTime(accSourceBean.getAte()));
        } else {
            if (accSourceBean.getCreateDate() != null) {
                timeInfo = DateUtils.getDateToStringEnMonthHHmmSS(DateUtils.getCurrentTimeFormUSDataLong(accSourceBean.getCreateDate().getTime()));
            }
        }
        return timeInfo;
    }

    /**
     * Opens the product page for pid from the last showDetail.
     */
    public void goProductDetail() {
        ProductDetailActivity.startInstanceActivity(this, pid, null);
    }

    /**
     * Binds the three static captions (status, reason, product detail link) to translated text,
     * with the string resources as fallback.
     */
    @Override
    protected void setMultiLanguage() {
        super.setMultiLanguage();
        mMLHelper.setStaticMultiLanguageText(
                mMLHelper.getMLP(R.id.sourcingStatusLabelView,
                        R.string.label_sourcing_status_,
                        LanguageCodeConstants.label_sourcing_status_),
                mMLHelper.getMLP(R.id.reasonLabelView,
                        R.string.label_reason_,
                        LanguageCodeConstants.label_reason_),
                mMLHelper.getMLP(R.id.productDetailView,
                        R.string.label_view_product_detail,
                        LanguageCodeConstants.label_view_product_detail));
    }
}
