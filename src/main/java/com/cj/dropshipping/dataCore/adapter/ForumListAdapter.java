/*
 * Binds forum feed rows of ForumAttentionTopicContentListBean items into one shared row layout.
 * The title, counters, icons and clickable children are chosen from each item's article type (1, 2
 * or 3). convert does the full bind and tags the counters with an Integer (263, 86, 687 or 393).
 * The payload overload of onBindViewHolder reuses those same values as flags, so it can refresh
 * one counter's text and selected state without rebinding the row. A second info block appears
 * only when the operation type and names show a separate acting user, and types 1 and 3 get their
 * cover in a large or small image view depending on how many lines the text would fill.
 */
package com.cj.dropshipping.dataCore.adapter;

import android.text.TextUtils;
import android.widget.TextView;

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
public class ForumListAdapter extends BaseQuickAdapter<ForumAttentionTopicContentListBean.DataBean.ListBean, BaseViewHolder> {
    /**
     * Every row inflates recycler_item_forum_topic_list_item, and the list given here is the
     * backing data that getItem reads during partial refreshes.
     */
    public ForumListAdapter(List<ForumAttentionTopicContentListBean.DataBean.ListBean> data) {
        super(R.layout.recycler_item_forum_topic_list_item, data);
    }

    /**
     * Runs on each full bind of a possibly recycled row, so a view whose visibility or text
     * differs between branches is set in both branches. The text is measured first because the
     * image choice at the end depends on it.
     */
    @Override
    protected void convert(BaseViewHolder helper, ForumAttentionTopicContentListBean.DataBean.ListBean item) {
        //初始化
        String publishTimeStr = DateUtils.getYearDateWeekEngByZone(DateUtils.getCurrentTimeFormZomDate(item.getCreateTimeZone()));
        // The delete control is hidden on every row of this list. The view count becomes text by
        // string concatenation, so 0 shows as "0".
        helper.setText(R.id.createTimeView, publishTimeStr)
                .setText(R.id.watchPeopleView, item.getViews() + "")
                .setGone(R.id.forumMineOperateDeleteView, false);
        //添加点击事件
        helper.addOnClickListener(R.id.userImageView)
                .addOnClickListener(R.id.authorNameView)
                .addOnClickListener(R.id.oUserImageView)
                .addOnClickListener(R.id.tv_share)
                .addOnClickListener(R.id.articleTypeView);
        //获取文章内容(最多显示3行)
        int pageMaxLines = 3;
        // Usable text width is the screen width minus a 12dp margin on each side, converted to
        // pixels. For example, if 12dp converts to 36px on a 1080px-wide screen, the width is
        // 1008.
        int pageWidth = DpPxUtils.getWidth(mContext) - DpPxUtils.dip2px(mContext, 12) * 2;//内容最大宽度
        // The content is HTML: iframes are first rewritten to links, then only the words are kept.
        // This plain text is what gets measured and what types 1 and 3 display.
        String articleContent = WordUtils.extractAllWordFromHtml(WordUtils.transformIframeToHttp(item.getContent()));
        float textCountWidth = ((TextView) helper.getView(R.id.articleContentView)).getPaint().measureText(articleContent);
        // Estimates the line count by dividing the single-line text width by the usable width and
        // truncating. With a width of 1008, text measuring 2500px gives 2, which is under 3, so
        // the big cover is used. Text measuring 3100px gives 3, so the small image view is used.
        boolean useBigImage = ((int) (textCountWidth / pageWidth)) < pageMaxLines;

        TextView supportView = helper.getView(R.id.supportView);
        TextView commentView = helper.getView(R.id.commentView);

        //画圆形头像
        CommonAvatarView oUserImageView = helper.getView(R.id.oUserImageView);
        // The main avatar shows the item's own img and name.
        oUserImageView.update(item.getImg(), item.getName());

        // The header pairs an operation title taken from the article type with the item's name,
        // and that name is clickable through articleTypeView.
        helper.setText(R.id.articleTypeNameView, LocalDataUtils.getForumOperateTitle(item.getArticleType())); //操作类型-title
        helper.setText(R.id.articleTypeView, item.getName()); //操作人

        // The second info block is hidden when otype is 1 or 2, or when name and oname are equal.
        // Otherwise it shows oname's avatar, the update time and an otype description, and
        // registers its avatar and name as click targets.
        if (item.getOtype() == 1 || item.getOtype() == 2 || TextUtils.equals(item.getName(), item.getOname())) {
            //帖子 || 点评
            helper.setGone(R.id.publishInfo2Layout, false);
        } else {
            //comment
            helper.setGone(R.id.publishInfo2Layout, true);
            String publishTime2Str = DateUtils.getYearDateWeekEngByZone(DateUtils.getCurrentTimeFormZomDate(item.getUpdateTimeZone()));
            helper.setText(R.id.createTime2View, publishTime2Str);
            CommonAvatarView oUserImage2View = helper.getView(R.id.oUserImage2View);
            oUserImage2View.update(item.getOuserImg(), item.getOname());
            helper.setText(R.id.articleTypeName2View, LocalDataUtils.getForumOperateDescription(item.getOtype())); //操作类型-des
            helper.setText(R.id.articleType2View, item.getOname()); //操作人
            helper.addOnClickListener(R.id.oUserImage2View).addOnClickListener(R.id.articleType2View);
        }
        // An article type other than 1, 2 or 3 leaves the title, content and counters as the
        // recycled row last had them.
        switch (item.getArticleType()) {
            case 1:
                //文章
                helper.setGone(R.id.articleTitleView, true).setText(R.id.articleTitleView, item.getTitle());
                helper.setGone(R.id.articleContentLayout, true);
                //主贴
                //UI
                helper.setText(R.id.authorNameView, item.getName())
                        .setText(R.id.authorRemarkView, item.getQianming())
                        .setText(R.id.articleContentView, articleContent);
                // For type 1, supportView is the collection counter: it shows a star, is selected
                // when isCollection is 1, and carries tag 263, the same value the partial refresh
                // uses to update it.
                supportView.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.drawable.selector_icon_forum_star), null, null, null);
                supportView.setText(CommonUtils.formatNumToThousand(item.getCollections())); //收藏数
                supportView.setSelected(item.getIsCollection() == 1); //是否收藏了
                supportView.setTag(263); //收藏
                //评论
                commentView.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.mipmap.ic_forum_comment_count), null, null, null);
                // commentView shows replies with tag 86 and is never selected. Both counters are
                // click targets for this type.
                commentView.setText(CommonUtils.formatNumToThousand(item.getReplies())); //回复数
                commentView.setTag(86); //评论
                commentView.setSelected(false);
                helper.addOnClickListener(R.id.supportView).addOnClickListener(R.id.commentView);
                break;
            case 2:
                //帖子
                helper.setGone(R.id.articleTitleView, true).setText(R.id.articleTitleView, item.getTitle());
                // Type 2 hides the content block, so the measured text is not shown for it.
                helper.setGone(R.id.articleContentLayout, false);
                //1关注2回复
                //关注
                commentView.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.drawable.selector_icon_forum_focus), null, null, null);
                // For type 2 the roles flip. commentView carries follows with tag 687 and is the
                // only counter registered for clicks, while supportView only displays the answer
                // count.
                commentView.setText(CommonUtils.formatNumToThousand(item.getFollows()));
                commentView.setSelected(item.getIsFollow() == 1); //是否关注了
                commentView.setTag(687); //关注
                //回复
                supportView.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.mipmap.icon_forum_answer), null, null, null);
                supportView.setText(CommonUtils.formatNumToThousand(item.getAnswers()));
                supportView.setSelected(false);
                helper.addOnClickListener(R.id.commentView);
                break;
            case 3:
                //问答
                helper.setGone(R.id.articleContentLayout, true);
                // Type 3 takes its title from questionTitle instead of title.
                helper.setGone(R.id.articleTitleView, true).setText(R.id.articleTitleView, item.getQuestionTitle());
                //UI
                helper.setText(R.id.authorNameView, item.getName())
                        .setText(R.id.authorRemarkView, item.getQianming())
                        .setText(R.id.articleContentView, articleContent);
                // supportView becomes the like counter, selected when isZan is 1 and tagged 393.
                supportView.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.drawable.selector_icon_forum_good), null, null, null);
                supportView.setText(CommonUtils.formatNumToThousand(item.getZan())); //点赞数
                supportView.setSelected(item.getIsZan() == 1); //是否点赞了
                supportView.setTag(393); //点赞
                //评论
                commentView.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.mipmap.ic_forum_comment_count), null, null, null);
                commentView.setText(CommonUtils.formatNumToThousand(item.getReplies())); //回复数
                commentView.setTag(86); //评论
                commentView.setSelected(false);
                helper.addOnClickListener(R.id.supportView).addOnClickListener(R.id.commentView);
                break;
            default:
                break;
        }
        //图标
        //文章 || 问答的话才会用到图片
        if (item.getArticleType() == 1 || item.getArticleType() == 3) {
            // A missing main image hides whichever view was chosen, and the other view is always
            // hidden, so at most one image is visible.
            boolean isValidMainImg = !CommonUtils.strIsEmpty(item.getMainImg());
            if (useBigImage) {
                helper.setGone(R.id.articleContentImageView_big, isValidMainImg);
                helper.setGone(R.id.articleContentImageView, false);
                if (isValidMainImg) {
                    // The big and small views load with different placeholder drawables.
                    ImageLoader.loadOssRoundImage(mContext, item.getMainImg(), helper.getView(R.id.articleContentImageView_big), R.mipmap.bg_imge_loading_default_forum);
                }
            } else {
                helper.setGone(R.id.articleContentImageView_big, false);
                helper.setGone(R.id.articleContentImageView, isValidMainImg);
                if (isValidMainImg) {
                    ImageLoader.loadOssRoundImage(mContext, item.getMainImg(), helper.getView(R.id.articleContentImageView), R.mipmap.bg_imge_loading_default_forum_2);
                }
            }
        }
    }

    /**
     * 局部刷新数据
     */
    @Override
    public void onBindViewHolder(BaseViewHolder helper, int position, List<Object> payloads) {
        // Empty payloads mean a plain notify, so the two-argument overload runs the full bind
        // through convert.
        if (payloads.isEmpty()) {
            //可以调用默认的全局刷新(必须的，保证默认逻辑不失效)
            onBindViewHolder(helper, position);
        } else {
            //局部刷新
            if (payloads.get(0) instanceof Integer) {
                // Only the first payload is read, and only when it is an Integer. Any other
                // payload leaves the row untouched.
                int flag = (int) payloads.get(0);
                ForumAttentionTopicContentListBean.DataBean.ListBean item = getItem(position);
                // If no item is found for the position, the row falls back to a full bind.
                if (item == null) {
                    //可以调用默认的全局刷新(必须的，保证默认逻辑不失效)
                    onBindViewHolder(helper, position);
                } else {
                    TextView commentView = helper.getView(R.id.commentView);
                    TextView supportView = helper.getView(R.id.supportView);
                    // Each case rewrites only one counter's text and selected state, and only for
                    // the article type that puts that flag on that view. A flag sent for a row of
                    // another type changes nothing. Flag 86 has no case.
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
                            if (item.getArticleType() == 3) {
                                supportView.setText(CommonUtils.formatNumToThousand(item.getZan()));
                                supportView.setSelected(item.getIsZan() == 1);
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
