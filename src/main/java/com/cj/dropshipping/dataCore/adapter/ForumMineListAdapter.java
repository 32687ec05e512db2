/*
 * Binds the user's own forum list rows into the same row layout as the feed list, using two
 * switches set from outside. tabType equal to 4 makes commentView the like counter, and
 * bShowDeleteButton shows or hides the delete control. convert hides the publish-info header,
 * fills the content by article type and tags the counters with the values that the payload
 * overload of onBindViewHolder uses as flags for single-counter refreshes. Types 1 and 3 share one
 * branch, which also picks a large or small cover from the measured text length.
 */
package com.cj.dropshipping.dataCore.adapter;

import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cj.accountmoudle.ui.view.CommonAvatarView;
import com.cj.dropshipping.R;
import com.cj.dropshipping.dataCore.bean.pojo.forum.ForumAttentionTopicContentListBean;
import com.cj.dropshipping.utils.CommonUtils;
import com.cj.dropshipping.utils.LocalDataUtils;

import java.util.List;

import moudle.cj.common.utils.DateUtils;
import moudle.cj.common.utils.DpPxUtils;
import moudle.cj.common.utils.ImageLoader;
import moudle.cj.common.utils.WordUtils;

/**
 * 帖子列表 adapt
 */
public class ForumMineListAdapter extends BaseQuickAdapter<ForumAttentionTopicContentListBean.DataBean.ListBean, BaseViewHolder> {

    /**
     * Read by both convert and the partial refresh, and only the value 4 changes behaviour. The
     * setter does not rebind, so rows already on screen change only on their next bind.
     */
    private int tabType;

    public void setTabType(int tabType) {
        this.tabType = tabType;
    }

    /**
     * Like tabType, this takes effect on each row's next bind. It defaults to false, so the delete
     * control stays hidden until it is set.
     */
    public void setbShowDeleteButton(boolean bShowDeleteButton) {
        this.bShowDeleteButton = bShowDeleteButton;
    }

    //是否显示删除按钮
    private boolean bShowDeleteButton = false;

    /**
     * Uses the same row layout as the feed list, backed by the given list.
     */
    public ForumMineListAdapter(List<ForumAttentionTopicContentListBean.DataBean.ListBean> data) {
        super(R.layout.recycler_item_forum_topic_list_item, data);
    }

    /**
     * Hides publishInfoLayout and its underline on every row, and shows the update time rather
     * than the creation time.
     */
    @Override
    protected void convert(BaseViewHolder helper, ForumAttentionTopicContentListBean.DataBean.ListBean item) {
        //初始化
        helper.setGone(R.id.publishInfoLayout, false)
                .setGone(R.id.publishUnderLine, false);
        String publishTimeStr = DateUtils.getYearDateWeekEngByZone(DateUtils.getCurrentTimeFormZomDate(item.getUpdateTimeZone()));
        helper.setText(R.id.createTimeView, publishTimeStr)
                .setText(R.id.watchPeopleView, item.getViews() + "");
        //添加点击事件
        helper.addOnClickListener(R.id.userImageView)
                .addOnClickListener(R.id.authorNameView)
                .addOnClickListener(R.id.oUserImageView)
                .addOnClickListener(R.id.tv_share)
                .addOnClickListener(R.id.articleTypeView);

        TextView supportView = helper.getView(R.id.supportView);
        TextView commentView = helper.getView(R.id.commentView);

        //画圆形头像
        CommonAvatarView oUserImageView = helper.getView(R.id.oUserImageView);
        // The header avatar shows the acting user (ouserImg and oname), separate from the author
        // avatar that types 1 and 3 fill further down.
        oUserImageView.update(item.getOuserImg(), item.getOname());

        // Types 1 and 3 share one branch and type 2 has its own. Any other type leaves the
        // recycled row's content unchanged, though the delete control after the switch is still
        // set.
        switch (item.getArticleType()) {
            case 1:
            case 3:
                //1.主页内容
                //文章/问答
                int pageMaxLines = 3;
                // Usable width is the screen width minus 12dp per side, in pixels.
                int pageWidth = DpPxUtils.getWidth(mContext) - DpPxUtils.dip2px(mContext, 12) * 2;//内容最大宽度
                String articleContent = WordUtils.extractAllWordFromHtml(WordUtils.transformIframeToHttp(item.getContent()));
                // The header shows oname with an otype description, and the colours are reapplied
                // on each bind because rows are reused.
                helper.setText(R.id.articleTypeView, item.getOname()).setTextColor(R.id.articleTypeView, ContextCompat.getColor(mContext, R.color.text_label_black));
                helper.setText(R.id.articleTypeNameView, LocalDataUtils.getForumOperateDescription(item.getOtype())).setTextColor(R.id.articleTypeNameView, ContextCompat.getColor(mContext, R.color.text_label_gray));
                helper.setGone(R.id.articleContentLayout, true);
                // Type 3 takes its title from questionTitle and type 1 from title.
                if (item.getArticleType() == 3) {
                    //问答
                    helper.setGone(R.id.articleTitleView, true).setText(R.id.articleTitleView, item.getQuestionTitle());
                } else {
                    //文章
                    helper.setGone(R.id.articleTitleView, true).setText(R.id.articleTitleView, item.getTitle());
                }
                //主贴
                //画圆形头像
                CommonAvatarView userImageView = helper.getView(R.id.userImageView);
                userImageView.update(item.getImg(), item.getName());
                //UI
                helper.setText(R.id.authorNameView, item.getName())
                        .setText(R.id.authorRemarkView, item.getQianming())
                        .setText(R.id.articleContentView, articleContent);
                // On tab 4, commentView carries likes with tag 393 and is the click target, while
                // supportView only displays replies. On other tabs, supportView is the tagged,
                // clickable counter: collections (263) for type 1 and likes (393) for type 3. In
                // that case commentView shows replies.
                if (tabType == 4) {
                    commentView.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.drawable.selector_icon_forum_good), null, null, null);
                    commentView.setText(CommonUtils.formatNumToThousand(item.getZan())); //点赞数
                    commentView.setSelected(item.getIsZan() == 1); //是否点赞了
                    commentView.setTag(393); //点赞
                    helper.addOnClickListener(R.id.commentView);
                    supportView.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.mipmap.ic_forum_comment_count), null, null, null);
                    supportView.setText(CommonUtils.formatNumToThousand(item.getReplies())); //回复数
                    supportView.setSelected(false);
                } else {
                    //收藏 || 点赞
                    if (item.getArticleType() == 1) {
                        supportView.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.drawable.selector_icon_forum_star), null, null, null);
                        supportView.setText(CommonUtils.formatNumToThousand(item.getCollections())); //收藏数
                        supportView.setSelected(item.getIsCollection() == 1); //是否收藏了
                        supportView.setTag(263); //收藏
                    } else {
                        supportView.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.drawable.selector_icon_forum_good), null, null, null);
                        supportView.setText(CommonUtils.formatNumToThousand(item.getZan())); //点赞数
                        supportView.setSelected(item.getIsZan() == 1); //是否点赞了
                        supportView.setTag(393); //点赞
                    }
                    //评论
                    commentView.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.mipmap.ic_forum_comment_count), null, null, null);
                    commentView.setText(CommonUtils.formatNumToThousand(item.getReplies())); //回复数
                    commentView.setSelected(false);
                    helper.addOnClickListener(R.id.supportView);
                }

                //2.主页图标
                boolean isValidMainImg = !CommonUtils.strIsEmpty(item.getMainImg());
                float textCountWidth = ((TextView) helper.getView(R.id.articleContentView)).getPaint().measureText(articleContent);
                // Same line estimate as the feed list: the single-line width divided by the usable
                // width, truncated. For example, 2900px over 1000px gives 2, under 3, so the big
                // cover is used, while 3000px gives 3 and picks the small view.
                boolean useBigImage = ((int) (textCountWidth / pageWidth)) < pageMaxLines;
                if (useBigImage) {
                    helper.setGone(R.id.articleContentImageView_big, isValidMainImg);
                    helper.setGone(R.id.articleContentImageView, false);
                    if (isValidMainImg) {
                        ImageLoader.loadOssRoundImage2(mContext, item.getMainImg(), helper.getView(R.id.articleContentImageView_big));
                    }
                } else {
                    helper.setGone(R.id.articleContentImageView_big, false);
                    helper.setGone(R.id.articleContentImageView, isValidMainImg);
                    // Both views load through loadOssRoundImage2, which is passed no placeholder
                    // here.
                    if (isValidMainImg) {
                        ImageLoader.loadOssRoundImage2(mContext, item.getMainImg(), helper.getView(R.id.articleContentImageView));
                    }
                }
                break;
            case 2:
                //帖子
                helper.setGone(R.id.articleTitleView, true).setText(R.id.articleTitleView, item.getTitle());
                helper.setText(R.id.articleTypeView, item.getOname()).setTextColor(R.id.articleTypeView, ContextCompat.getColor(mContext, R.color.text_label_black));
                helper.setText(R.id.articleTypeNameView, LocalDataUtils.getForumOperateDescription(item.getOtype())).setTextColor(R.id.articleTypeNameView, ContextCompat.getColor(mContext, R.color.text_label_gray));
                helper.setGone(R.id.articleContentLayout, false);
                //1关注2回复
                //关注
                commentView.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.drawable.selector_icon_forum_focus), null, null, null);
                commentView.setText(CommonUtils.formatNumToThousand(item.getFollows()));
                commentView.setSelected(item.getIsFollow() == 1); //是否关注了
                commentView.setTag(687); //关注
                //回复
                supportView.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.mipmap.icon_forum_answer), null, null, null);
                supportView.setText(CommonUtils.formatNumToThousand(item.getAnswers()));
                supportView.setSelected(false);
                helper.addOnClickListener(R.id.commentView);
                break;
            default:
                break;
        }
        // Set after the switch so it applies to every article type. The click listener is added
        // even when the view is hidden.
        helper.setGone(R.id.forumMineOperateDeleteView, bShowDeleteButton);
        helper.addOnClickListener(R.id.forumMineOperateDeleteView);
    }

    /**
     * 局部刷新数据
     */
    @Override
    public void onBindViewHolder(BaseViewHolder helper, int position, List<Object> payloads) {
        // Empty payloads mean a plain notify, so the full bind through convert runs.
        if (payloads.isEmpty()) {
            //可以调用默认的全局刷新(必须的，保证默认逻辑不失效)
            onBindViewHolder(helper, position);
        } else {
            //局部刷新
            if (payloads.get(0) instanceof Integer) {
                // Only a first payload that is an Integer triggers a partial update. Other
                // payloads leave the row as it is.
                int flag = (int) payloads.get(0);
                ForumAttentionTopicContentListBean.DataBean.ListBean item = getItem(position);
                if (item == null) {
                    //可以调用默认的全局刷新(必须的，保证默认逻辑不失效)
                    onBindViewHolder(helper, position);
                } else {
                    TextView commentView = helper.getView(R.id.commentView);
                    TextView supportView = helper.getView(R.id.supportView);
                    // For flag 393 on tab 4, likes go to commentView for types 1 and 3, and the
                    // early break skips every other type. On other tabs, only type 3 updates likes
                    // on supportView. Flag 687 updates commentView only for type 2.
                    switch (flag) {
                        case 687:
                            //关注数
                            if (item.getArticleType() == 2) {
                                commentView.setText(CommonUtils.formatNumToThousand(item.getFollows()));
                                commentView.setSelected(item.getIsFollow() == 1);
                            }
                            break;
                        case 393:
                            //点赞数
                            if (tabType == 4) {
                                if (item.getArticleType() != 3 && item.getArticleType() != 1) {
                                    break;
                                }
                                commentView.setText(CommonUtils.formatNumToThousand(item.getZan()));
                                commentView.setSelected(item.getIsZan() == 1);
                            } else {
                                if (item.getArticleType() == 3) {
                                    supportView.setText(CommonUtils.formatNumToThousand(item.getZan()));
                                    supportView.setSelected(item.getIsZan() == 1);
                                }
                            }
                            break;
                        case 263:
                            //收藏数
                            if (item.getArticleType() == 1) {
                                supportView.setText(CommonUtils.formatNumToThousand(item.getCollections()));
                                supportView.setSelected(item.getIsCollection() == 1);
                            }
                            break;
                        default:
                            break;
                    }
                }
            }
        }
    }
}
