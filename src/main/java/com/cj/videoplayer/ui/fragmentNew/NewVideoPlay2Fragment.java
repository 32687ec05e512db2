/*
 * Plays a list of product videos as swipeable full-screen pages and keeps a collapsible thumbnail
 * index strip and a "current/total" label in step with the page shown. The video list
 * (mVideoList), the pager, its page adapter and the presenter come from BaseVideoPlayNewFragment;
 * setLocalData may fill the list before or after the views exist, and initEventAndData then builds
 * the pager and strip from whatever list is held. Taps on a page arrive through
 * onItemClickListener, which checks login for most actions and then asks the presenter for
 * favorites, likes, product details, sharing or comments. Presenter results return through the
 * show… callbacks, which redraw the affected page or pass the data to the comment dialog. The
 * parent NewVideoPlayMainFragment is told when to start playback, pause, and show or hide its own
 * views.
 */
package com.cj.videoplayer.ui.fragmentNew;

import android.content.Intent;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cj.accountmoudle.dataCore.UserDataManager;
import com.cj.videoplayer.R;
import com.cj.videoplayer.bean.pojo.comment.ProductConsultationResponse;
import com.cj.videoplayer.dataCore.adapter.VideoProductIndexAdapter;
import com.cj.videoplayer.dataCore.adapter.video.Tiktok2NewAdapter;
import com.cj.videoplayer.ui.AddCustomActivity;
import com.cj.videoplayer.ui.VideoMineActivity;
import com.cj.videoplayer.ui.dialog.VideoProductCommentNew2Dialog;
import com.cj.videoplayer.ui.mvp.presenter.NewVideoPlayAppMainPresenter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import moudle.cj.common.Constants;
import moudle.cj.common.OnNoDoubleClickListener;
import moudle.cj.common.base.activity.BaseCenterActivity;
import moudle.cj.common.custom.view.GestureLayout;
import moudle.cj.common.dataCore.pojo.video.ProductVideoInfoResponse;
import moudle.cj.common.dataCore.pojo.video.VideoIdResponse;
import moudle.cj.common.dataCore.pojo.video.VideoPlayerInfoBean;
import moudle.cj.common.dataCore.sp.SPHelper;
import moudle.cj.common.ui.dialog.BaseDialogViewHolder;
import moudle.cj.common.ui.dialog.CommonBaseDialog;
import moudle.cj.common.utils.CommonUtils;
import moudle.cj.common.utils.DpPxUtils;
import moudle.cj.common.utils.ImageLoader;
import moudle.cj.common.utils.MathUtils;
import moudle.cj.common.utils.MineLogUtils;
import moudle.cj.common.utils.OnNoDoubleViewClickListener;
import moudle.cj.common.utils.ProductUtils;
import moudle.cj.common.utils.ToastHelper;

/**
 * Uses mVideoList, mViewPager, mTiktok2Adapter and mPresenter from BaseVideoPlayNewFragment, so
 * those fields are shared with the base class rather than declared here.
 */
public class NewVideoPlay2Fragment extends BaseVideoPlayNewFragment {
   /**
    * Index into mVideoList of the page on screen. setLocalData and onPageSelected set it. It
    * drives the 1-based index label, the playing flag and the view-holder lookups for the current
    * page.
    */
   private int mCurPos;
   /**
    * True while the expanded index strip (indexAllLayout) is visible. Page changes refresh the
    * strip adapter only while this is set, and onPause collapses the strip when it is set.
    */
   private boolean showIndex;
   private GestureLayout mGestureLayout;
   /**
    * Created on the first comment action and reused afterwards. Presenter callbacks reach it only
    * once it exists and are dropped before that.
    */
   private VideoProductCommentNew2Dialog commentDialog;
   private VideoProductIndexAdapter adapter;
   /**
    * Current and total as 1-based numbers; for example mCurPos 2 in a five-item list gives "3/5".
    */
   private static final String INDEX_FORMAT = "%d/%d";
   /**
    * The collapsed label. The click handlers keep exactly one of indexLayout and indexAllLayout
    * visible.
    */
   private View indexLayout;
   private View indexAllLayout;
   private View indexHideView;
   private RecyclerView indexList;
   private TextView indexView;
   /**
    * Video that setLocalData moves to the front of the list when it is present there.
    */
   private String videoId;
   // position of a product list request made before login, opened again on resume
   private int listPosition = -1;

   public String getVideoId() {
      return videoId;
   }

   public void setVideoId(String videoId) {
      this.videoId = videoId;
   }

   @Override
   protected int getLayoutId() {
      return R.layout.fragment_new_video_play_view_page;
   }

   @Override
   public NewVideoPlayAppMainPresenter getMinePresenter() {
      return new NewVideoPlayAppMainPresenter();
   }

   public int getmCurPos() {
      return mCurPos;
   }

   /**
    * Puts the page for videoId at index 0, stores the list, marks playingPos as playing, and
    * rebuilds the pager, strip and label if those views already exist.
    */
   public void setLocalData(List<VideoIdResponse.DataDTO> dataList, int playingPos) {
      if (!TextUtils.isEmpty(videoId) && !CommonUtils.listIsEmpty(dataList)) {
         // The Gson round trip builds new DataDTO objects in a new list. The swap and the playing
         // flag set below therefore do not change the caller's list. This only happens when
         // videoId and the list are both non-empty; otherwise the caller's list is stored as
         // given.
         String json = new Gson().toJson(dataList);
         dataList = new Gson().fromJson(json, new TypeToken<List<VideoIdResponse.DataDTO>>() {
         }.getType());
         // When the wanted video is already first, nothing moves.
         if (!TextUtils.equals(videoId, dataList.get(0).getVideoId())) {
            int index = 0;
            for (int i = 0; i < dataList.size(); i++) {
               if (dataList.get(i) != null && TextUtils.equals(videoId, dataList.get(i).getVideoId())) {
                  index = i;
                  break;
               }
            }
            // index stays 0 when no entry matches, so an unknown videoId leaves the order as it
            // is. For example, a match at 3 swaps entries 0 and 3, and entries 1 and 2 keep their
            // places.
            if (index > 0) {
               Collections.swap(dataList, index, 0);
            }
         }
      }
      mVideoList = dataList;
      // A playingPos at or past the list size is ignored, and mCurPos keeps its earlier value.
      if (playingPos < mVideoList.size()) {
         mCurPos = playingPos;
         mVideoList.get(playingPos).setPlayingIndex(true);
      }
      // Before view creation mViewPager is null. initEventAndData later builds the pager from the
      // stored mVideoList and mCurPos instead.
      if (mViewPager != null) {
         // A fresh adapter replaces the old one, so the pager drops every page built from the
         // previous list.
         mTiktok2Adapter = new Tiktok2NewAdapter(mVideoList);
         mTiktok2Adapter.setOnItemClickListener(onItemClickListener);
         mViewPager.setAdapter(mTiktok2Adapter);
         mViewPager.setCurrentItem(mCurPos);
      }
      if (adapter != null) {
         adapter.setNewData(mVideoList);
      }
      if (indexView != null) {
         // The label uses playingPos, which can differ from mCurPos when playingPos was out of
         // range.
         indexView.setText(String.format(INDEX_FORMAT, playingPos + 1, mVideoList.size()));
      }
   }

   /**
    * Out-of-range positions are ignored. The false flag matches the call made by onProductDetail,
    * so the result only fills in the card data.
    */
   public void getProductData(int position) {
      if (position >= 0 && position < mVideoList.size()) {
         mPresenter.getProductDetail(mVideoList.get(position), false);
      }
   }

   @Override
   protected void initEventAndData() {
      super.initEventAndData();
      View parent = getView();
      // Stops before any findViewById when the view or context is already gone.
      if (parent == null || getContext() == null) return;
      // Must run first: it assigns mViewPager, which the next lines move to mCurPos.
      initViewPager();
      indexView = parent.findViewById(R.id.indexView);
      mViewPager.setCurrentItem(mCurPos);
      if (indexView != null) {
         indexView.setText(String.format(INDEX_FORMAT, mCurPos + 1, mVideoList.size()));
      }
      indexLayout = parent.findViewById(R.id.indexLayout);
      // Tapping the collapsed label opens the full strip and sets showIndex, so later page changes
      // refresh the strip.
      indexLayout.setOnClickListener(new OnNoDoubleViewClickListener() {
         @Override
         protected void onNoDoubleClick(View v) {
            indexLayout.setVisibility(View.GONE);
            indexAllLayout.setVisibility(View.VISIBLE);
            showIndex = true;
         }
      });
      // indexAllLayout is assigned after the listener above is attached. That listener only reads
      // it when clicked, so by then the field is set.
      indexAllLayout = parent.findViewById(R.id.indexAllLayout);
      indexHideView = parent.findViewById(R.id.indexHideView);
      indexList = parent.findViewById(R.id.indexList);
      // Collapses the strip. The strip is refreshed only when there is more than one video, so its
      // playing marker catches up with page changes made while it was hidden.
      indexHideView.setOnClickListener(new OnNoDoubleViewClickListener() {
         @Override
         protected void onNoDoubleClick(View v) {
            indexLayout.setVisibility(View.VISIBLE);
            indexAllLayout.setVisibility(View.GONE);
            showIndex = false;
            if (mVideoList.size() > 1) {
               adapter.notifyDataSetChanged();
            }
         }
      });
      indexList.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
      adapter = new VideoProductIndexAdapter(mVideoList);
      // Called by the strip adapter for a thumbnail without an image. It loads a video frame
      // through SPHelper and then redraws every strip row whose videoId matches. Empty URLs or ids
      // skip the load.
      adapter.setNoImgCallback((resourceUrl, id) -> {
         if (!TextUtils.isEmpty(resourceUrl) && !TextUtils.isEmpty(id)) {
            // doOnNext may run off the main thread, which is why each redraw is posted with
            // runOnUiThread. The redraw is skipped once the activity is finishing or destroyed.
            SPHelper.getSpHelper().getVideoBitmap2(resourceUrl).doOnNext(bitmap -> {
                       // 更新UI
                       for (int i = 0; i < adapter.getData().size(); i++) {
                          if (adapter.getData().get(i) != null && TextUtils.equals(id, adapter.getData().get(i).getVideoId()) && getActivity() != null && !getActivity().isFinishing() && !getActivity().isDestroyed()) {
                             // Copies the loop index into a final local so the Runnable can
                             // capture it.
                             int finalI = i;
                             getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                   adapter.notifyItemChanged(finalI);
                                }
                             });
                          }
                       }
                    })
                    .subscribe(bitmap -> {
                    }, throwable -> MineLogUtils.e(String.valueOf(throwable)));
         }
      });
      // Tapping the current video just collapses the strip. Tapping another one moves the pager,
      // and onPageSelected then updates mCurPos, the label and playback. Both branches collapse
      // the strip.
      adapter.setOnItemClickListener(new OnNoDoubleClickListener() {
         @Override
         protected void onNoDoubleClick(BaseQuickAdapter adapter1, View view, int position) {
            if (mCurPos == position) {
               indexLayout.setVisibility(View.VISIBLE);
               indexAllLayout.setVisibility(View.GONE);
               showIndex = false;
            } else {
               // Guards against positions beyond the adapter data before moving the pager.
               if (adapter.getData().size() > 0 && position <= adapter.getData().size() - 1) {
                  mViewPager.setCurrentItem(position);
               }
               indexLayout.setVisibility(View.VISIBLE);
               indexAllLayout.setVisibility(View.GONE);
               showIndex = false;
            }
         }
      });
      adapter.bindToRecyclerView(indexList);
   }


   /**
    * Wires single taps and every scroll event on the pager to the parent, so the parent can bring
    * back its hidden views. Page selection also starts playback through the parent.
    */
   private void initViewPager() {
      mViewPager = getView().findViewById(R.id.vvp);
      mGestureLayout = getView().findViewById(R.id.gestureLayout);
      // A confirmed single tap tells the parent to show its views. Returning false leaves the
      // event unconsumed. The other overrides only keep the default behaviour.
      mGestureLayout.setGestureDetector(new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
         @Override
         public boolean onSingleTapConfirmed(MotionEvent e) {
            NewVideoPlayMainFragment parent = (NewVideoPlayMainFragment) getParentFragment();
            if (parent != null) {
               parent.onHiddenChanged(false);
            }
            return false;
         }

         @Override
         public boolean onDoubleTap(MotionEvent ev) {
            return super.onDoubleTap(ev);
         }

         @Override
         public boolean onDown(MotionEvent ev) {
            return super.onDown(ev);
         }

         @Override
         public void onLongPress(MotionEvent ev) {
            super.onLongPress(ev);
         }
      }));
      // A limit equal to the list size keeps every page's view attached. getViewHolderByPosition
      // can only find pages that are attached as pager children.
      mViewPager.setOffscreenPageLimit(mVideoList.size());
      mTiktok2Adapter = new Tiktok2NewAdapter(mVideoList);
      mTiktok2Adapter.setOnItemClickListener(onItemClickListener);
      mViewPager.setAdapter(mTiktok2Adapter);
      mViewPager.setOverScrollMode(View.OVER_SCROLL_NEVER);
      // onPageScrolled and onPageScrollStateChanged both call parent.onHiddenChanged(false), so
      // any drag reveals the parent's views again.
      mViewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {

         @Override
         public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            NewVideoPlayMainFragment parent = (NewVideoPlayMainFragment) getParentFragment();
            if (parent != null) {
               parent.onHiddenChanged(false);
            }
         }

         @Override
         public void onPageSelected(int position) {
            super.onPageSelected(position);
            // mCurPos is updated before parent.startPlay, so callbacks made during playback start
            // already see the new position.
            mCurPos = position;
            NewVideoPlayMainFragment parent = (NewVideoPlayMainFragment) getParentFragment();
            if (parent != null) {
               parent.onHiddenChanged(false);
               parent.startPlay(position);
            }
            if (indexView != null) {
               indexView.setText(String.format(INDEX_FORMAT, mCurPos + 1, mVideoList.size()));
               // Clears the playing flag on every item and then sets it on the new one, so exactly
               // one non-null item is marked. This happens only once indexView has been found.
               for (VideoIdResponse.DataDTO dto : mVideoList) {
                  if (dto != null) {
                     dto.setPlayingIndex(false);
                  }
               }
               mVideoList.get(mCurPos).setPlayingIndex(true);
               // A collapsed strip is not refreshed here; the collapse handler refreshes it when
               // the strip closes.
               if (showIndex) {
                  adapter.notifyDataSetChanged();
               }
            }
         }

         @Override
         public void onPageScrollStateChanged(int state) {
            super.onPageScrollStateChanged(state);
            NewVideoPlayMainFragment parent = (NewVideoPlayMainFragment) getParentFragment();
            if (parent != null) {
               parent.onHiddenChanged(false);
            }
         }
      });
   }

   private void showPayDialog(VideoIdResponse.DataDTO item) {
      if (item == null) return;
      new CommonBaseDialog(getActivity(), R.layout.dialog_pay_custom_video) {
         @Override
         public void convert(BaseDialogViewHolder holder) {
            // The availability notice is set only when openIn is positive.
            if (item.getOpenIn() != null && item.getOpenIn().intValue() > 0) {
               ((TextView) holder.getView(R.id.tv_final_total_product_and_packages)).setText(String.format("This video will be available for all to download in %S days.\nDue to the special character of the video order, a refund or return is not available.", item.getOpenIn()));
            }
            holder.setOnClick(R.id.btn_ok2, v -> dismiss());
            holder.setOnClick(R.id.ic_close, v -> dismiss());
            View copyView = holder.getView(R.id.copyView);
            View downloadView = holder.getView(R.id.downloadView);
            TextView downloadPriceView = holder.getView(R.id.price2);
            TextView copyPriceView = holder.getView(R.id.price1);
            TextView lastPriceView = holder.getView(R.id.lastPriceView);
            TextView titleView = holder.getView(R.id.titleView);
            TextView payView = holder.getView(R.id.payView);
            String copyrightPrice = item.getCopyrightPrice();
            String notCopyrightPrice = item.getNotCopyrightPrice();
            // Numeric prices are formatted by MathUtils in floor mode. Any other text is shown
            // inside the price string as it is.
            if (CommonUtils.canParseDouble(copyrightPrice)) {
               copyPriceView.setText(NewVideoPlay2Fragment.this.getString(moudle.cj.common.R.string.label_price_, MathUtils.formatString2DotMoneyByFloorMode(Double.parseDouble(copyrightPrice))));
            } else {
               copyPriceView.setText(NewVideoPlay2Fragment.this.getString(moudle.cj.common.R.string.label_price_, copyrightPrice));
            }
            String buyType = item.getBuyType();
            String copyrightBuyType = item.getCopyrightBuyType();
            if (TextUtils.equals("1", buyType)) {
               downloadView.setVisibility(View.GONE);
               if ((TextUtils.equals("2", copyrightBuyType) || TextUtils.equals("4", copyrightBuyType)) && CommonUtils.canParseDouble(copyrightPrice) && CommonUtils.canParseDouble(notCopyrightPrice)) {
                  double copyrightValue = Double.parseDouble(copyrightPrice);
                  double notCopyrightValue = Double.parseDouble(notCopyrightPrice);
                  if (copyrightValue >= notCopyrightValue) {
                     // already bought without copyright: only the difference is left to pay
                     copyPriceView.setText(NewVideoPlay2Fragment.this.getString(moudle.cj.common.R.string.label_price_, MathUtils.formatString2DotMoneyByFloorMode(MathUtils.subtract(copyrightValue, notCopyrightValue))));
                     lastPriceView.setVisibility(View.VISIBLE);
                     if (CommonUtils.canParseDouble(copyrightPrice)) {
                        lastPriceView.setText(NewVideoPlay2Fragment.this.getString(moudle.cj.common.R.string.label_price_, MathUtils.formatString2DotMoneyByFloorMode(Double.parseDouble(copyrightPrice))));
                     } else {
                        lastPriceView.setText(NewVideoPlay2Fragment.this.getString(moudle.cj.common.R.string.label_price_, copyrightPrice));
                     }
                     lastPriceView.getPaint().setAntiAlias(true);
                     // setFlags replaces the paint flags with the strike-through flag on the
                     // old-price view.
                     lastPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                     titleView.setVisibility(View.VISIBLE);
                     payView.setVisibility(View.VISIBLE);
                     if (CommonUtils.canParseDouble(notCopyrightPrice)) {
                        payView.setText("-" + NewVideoPlay2Fragment.this.getString(moudle.cj.common.R.string.label_price_, MathUtils.formatString2DotMoneyByFloorMode(Double.parseDouble(notCopyrightPrice))));
                     } else {
                        payView.setText("-" + NewVideoPlay2Fragment.this.getString(moudle.cj.common.R.string.label_price_, notCopyrightPrice));
                     }
                  }
               }
            } else {
               downloadView.setVisibility(View.VISIBLE);
               if (CommonUtils.canParseDouble(notCopyrightPrice)) {
                  downloadPriceView.setText(NewVideoPlay2Fragment.this.getString(moudle.cj.common.R.string.label_price_, MathUtils.formatString2DotMoneyByFloorMode(Double.parseDouble(notCopyrightPrice))));
               } else {
                  downloadPriceView.setText(NewVideoPlay2Fragment.this.getString(moudle.cj.common.R.string.label_price_, notCopyrightPrice));
               }
               // "3" hides the copy option and highlights download in orange.
               if (TextUtils.equals("3", copyrightBuyType)) {
                  copyView.setVisibility(View.GONE);
                  copyView.setBackgroundResource(moudle.cj.common.R.drawable.bg_rectangle_stroke_gray_conners_x4);
                  downloadView.setBackgroundResource(moudle.cj.common.R.drawable.bg_rectangle_stroke_orange_corners_x4);
               } else if (TextUtils.equals("4", copyrightBuyType)) {
                  copyView.setVisibility(View.VISIBLE);
                  copyView.setOnClickListener(v -> {
                     copyView.setBackgroundResource(moudle.cj.common.R.drawable.bg_rectangle_stroke_orange_corners_x4);
                     downloadView.setBackgroundResource(moudle.cj.common.R.drawable.bg_rectangle_stroke_gray_conners_x4);
                  });
                  downloadView.setOnClickListener(v -> {
                     copyView.setBackgroundResource(moudle.cj.common.R.drawable.bg_rectangle_stroke_gray_conners_x4);
                     downloadView.setBackgroundResource(moudle.cj.common.R.drawable.bg_rectangle_stroke_orange_corners_x4);
                  });
               } else if (TextUtils.equals("2", copyrightBuyType)) {
                  copyView.setVisibility(View.VISIBLE);
                  downloadView.setVisibility(View.GONE);
               }
            }
            // The pay button does not start a purchase here: it shows a toast and closes the
            // dialog.
            holder.setOnClick(R.id.btn_pay, new OnNoDoubleViewClickListener() {
               @Override
               protected void onNoDoubleClick(View v) {
                  ToastHelper.normal("Please go to Acme Web to purchase.");
                  dismiss();
               }
            });
         }
      }.fullWidth().setCanceledOnTouchOutside(true).setCancelAble(true).setGravity(Gravity.BOTTOM)
              .showDialog(moudle.cj.common.R.style.PopupWindowAnimationSlideFromBottom);
   }


   /**
    * Opens the comment dialog for a video. The dialog is created once, and its overrides pass each
    * request to the presenter using the dialog's stored product, not the method arguments.
    */
   private void onDealCommentAction(VideoIdResponse.DataDTO dto) {
      if (commentDialog == null) {
         commentDialog = new VideoProductCommentNew2Dialog(getActivity()) {
            @Override
            public void getLoadMoreData(String lastStillVideoProductId) {
               // Passes the dialog's stored product id, not the lastStillVideoProductId argument.
               // The refresh call below does the same.
               mPresenter.getLoadMoreData(commentDialog.getLastStillVideoProductId());
            }

            @Override
            public void getReFreshData(String lastStillVideoProductId) {
               mPresenter.getReFreshData(commentDialog.getLastStillVideoProductId());
            }

            @Override
            public void onSendComment(String comment) {
               mPresenter.sendComment(commentDialog.getLastStillVideoProductInfo(), comment);
            }

            @Override
            public void delConsultation(String consultationId, int groupPosition, int childPosition) {
               mPresenter.delConsultation(consultationId, groupPosition, childPosition);
            }

            @Override
            public void reportConsultation(HashMap<String, Object> params) {
               // A report needs a stored product. Its sku is added to the params before they are
               // sent as JSON.
               if (commentDialog.getLastStillVideoProductInfo() == null) return;
               params.put("sku", commentDialog.getLastStillVideoProductInfo().getSku());
               mPresenter.submitReport(new Gson().toJson(params));
            }

            @Override
            public void insertConsultation(String comment, ProductConsultationResponse.ReplyBean replyBean) {
               if (commentDialog.getLastStillVideoProductInfo() == null) return;
               ProductVideoInfoResponse.ProductInfoBean productInfoBean = commentDialog.getLastStillVideoProductInfo().getData();
               // When the product detail was never loaded, builds a minimal bean from the stored
               // id, sku and name, so a consultation can still be posted.
               if (productInfoBean == null) {
                  productInfoBean = new ProductVideoInfoResponse.ProductInfoBean();
                  productInfoBean.setProductId(commentDialog.getLastStillVideoProductId());
                  productInfoBean.setSKU(commentDialog.getLastStillVideoProductInfo().getSku());
                  productInfoBean.setNAMEEN(commentDialog.getLastStillVideoProductInfo().getProductName());
                  productInfoBean.setID(commentDialog.getLastStillVideoProductId());
               }
               mPresenter.insertConsultation(comment, productInfoBean, replyBean);
            }

            @Override
            public void showOriCommentCount(String productId, int oriCommentCount) {
               NewVideoPlay2Fragment.this.showOriCommentCount(productId, oriCommentCount);
            }
         }.initDialog();
      }
      // The dialog reloads from an empty list when the product differs from the last one or the
      // user is logged in. Otherwise it reopens showing what it already had.
      if (!TextUtils.equals(commentDialog.getLastStillVideoProductId(), dto.getLocProductId()) || UserDataManager.instance().bUserLogin()) {
         commentDialog.setLastStillVideoProduct(dto);
         commentDialog.refreshCommentData(new ArrayList<>());
         commentDialog.autoReFresh();
      }
      commentDialog.show();
   }

   /**
    * This and the next two callbacks run the base handling first and then update the comment
    * dialog if it exists.
    */
   @Override
   public void showSuccDelConsultation(int groupPosition, int childPosition, List<ProductConsultationResponse.ReplyBean> replyBeans) {
      super.showSuccDelConsultation(groupPosition, childPosition, replyBeans);
      if (commentDialog != null) {
         commentDialog.showSuccDelConsultation(groupPosition, childPosition, replyBeans);
      }
   }

   @Override
   public void showSuccInsertConsultation(String comment, List<ProductConsultationResponse.ReplyBean> replyBeans) {
      super.showSuccInsertConsultation(comment, replyBeans);
      if (commentDialog != null) {
         commentDialog.showSuccInsertConsultation(comment, replyBeans);
      }
   }

   @Override
   public void showReportOK() {
      super.showReportOK();
      if (commentDialog != null) {
         commentDialog.showReportOK();
      }
   }

   /**
    * The icon changes right away, before the presenter request finishes. Positions outside the
    * list are ignored. onLikeVideo works the same way.
    */
   private void onCollectVideo(int position, boolean collect, ImageView collectView) {
      if (position >= 0 && position < mVideoList.size()) {
         if (collect) {
            if (collectView != null) {
               collectView.setImageResource(R.mipmap.ic_video_collect_yes);
            }
            mPresenter.addFavorite(mVideoList.get(position));
         } else {
            if (collectView != null) {
               collectView.setImageResource(R.mipmap.ic_video_collect);
            }
            mPresenter.cancelFavorite(mVideoList.get(position));
         }
      }
   }

   private void onLikeVideo(int position, boolean like, ImageView likeView) {
      if (position >= 0 && position < mVideoList.size()) {
         if (like) {
            if (likeView != null) {
               likeView.setImageResource(R.mipmap.ic_video_zan_yes);
            }
            mPresenter.likeVideo(mVideoList.get(position));
         } else {
            if (likeView != null) {
               likeView.setImageResource(R.mipmap.ic_video_zan);
            }
            mPresenter.cancelLikeVideo(mVideoList.get(position));
         }
      }
   }

   /**
    * Finds the holder of a page by scanning the pager's attached child views. Each child's tag is
    * cast to the page ViewHolder and matched by its mPosition. Returns null when no attached page
    * matches.
    */
   public Tiktok2NewAdapter.ViewHolder getViewHolderByPosition(int position) {
      for (int i = 0; i < mViewPager.getChildCount(); i++) {
         Tiktok2NewAdapter.ViewHolder tempViewHolder = (Tiktok2NewAdapter.ViewHolder) mViewPager.getChildAt(i).getTag();
         if (tempViewHolder.mPosition == position) {
            return tempViewHolder;
         }
      }
      return null;
   }

   /**
    * Ignores the item argument and redraws the current page after 100 ms from mVideoList. Loading
    * is hidden in both branches.
    */
   @Override
   public void showCollectResultView(VideoIdResponse.DataDTO item) {
      if (mCurPos >= 0 && mCurPos < mVideoList.size()) {
         Tiktok2NewAdapter.ViewHolder viewHolder = getViewHolderByPosition(mCurPos);
         if (viewHolder != null && mGestureLayout != null) {
            mGestureLayout.postDelayed(new Runnable() {
               @Override
               public void run() {
                  hideLoading();
                  if (mGestureLayout != null && viewHolder != null) {
                     if (viewHolder.mTikTokView != null) {
                        mTiktok2Adapter.notifyItemChanged(getContext(), viewHolder, mVideoList.get(mCurPos));
                     }
                  }
               }
            }, 100);
         } else {
            hideLoading();
         }
      }
   }

   /**
    * From here to showRootLoading, each presenter callback is passed to the comment dialog only
    * when the dialog exists; otherwise it is dropped.
    */
   @Override
   public void showUserHaveComment(int commentCount) {
      if (commentDialog != null) {
         commentDialog.showUserHaveComment(commentCount);
      }
   }

   @Override
   public void showEmptyComment() {
      if (commentDialog != null) {
         commentDialog.showEmptyComment();
      }
   }

   @Override
   public void showCommentNoMoreData() {
      if (commentDialog != null) {
         commentDialog.showNoMoreData();
      }
   }

   @Override
   public void showCommentRefreshData(List<ProductConsultationResponse.ListBean> beans) {
      if (commentDialog != null) {
         commentDialog.showRefreshData(beans);
      }
   }

   @Override
   public void showCommentLoadMoreData(List<ProductConsultationResponse.ListBean> beans) {
      if (commentDialog != null) {
         commentDialog.showLoadMoreData(beans);
      }
   }

   @Override
   public void getCommentDataFinish() {
      if (commentDialog != null) {
         commentDialog.getDataFinish();
      }
   }

   @Override
   public String getCommentProductId() {
      if (commentDialog != null) {
         return commentDialog.getLastStillVideoProductId();
      }
      return null;
   }

   @Override
   public void hideRootLoading() {
      if (commentDialog != null) {
         commentDialog.hideLoading();
      }
   }

   /**
    * Shows the dialog itself, which is the dialog's loading surface.
    */
   @Override
   public void showRootLoading() {
      if (commentDialog != null) {
         commentDialog.show();
      }
   }

   /**
    * Ignores dto and asks the dialog to reload its comments.
    */
   @Override
   public void showCommentChangedView(VideoIdResponse.DataDTO dto) {
      if (commentDialog != null) {
         commentDialog.autoReFresh();
      }
   }

   @Override
   public void showOriCommentCount(String productId, int oriCommentCount) {
      onCommentCountChanged(productId, oriCommentCount);
   }

   /**
    * Page whose comment button was tapped last, set by onProductComment. Comment counts are
    * written to this page, not to mCurPos, so they still land correctly after swiping away. It
    * starts at 0.
    */
   private int commentPosition;


   /**
    * productId must be non-empty but is not matched against the item. The count goes to the item
    * at commentPosition, and that page is redrawn. The dialog is then told the new count in either
    * case.
    */
   public void onCommentCountChanged(String productId, int totalCommentCount) {
      if (!TextUtils.isEmpty(productId) && mVideoList.size() > commentPosition) {
         mVideoList.get(commentPosition).setCommentCount(totalCommentCount);
         Tiktok2NewAdapter.ViewHolder viewHolder = getViewHolderByPosition(commentPosition);
         mTiktok2Adapter.notifyItemChanged(getContext(), viewHolder, mVideoList.get(commentPosition));
      }
      if (commentDialog != null) {
         commentDialog.onCommentCountChanged(productId, totalCommentCount);
      }
   }


   /**
    * Caches the bean by product id and, when isAddCustom is set, opens AddCustomActivity with its
    * SKU. It then attaches the bean to every item whose local product id equals the bean's ID.
    */
   @Override
   public void showProductInfo(ProductVideoInfoResponse.ProductInfoBean bean, boolean isAddCustom) {
      Constants.productInfoBeanHashMap.put(bean.getProductId(), bean);
      if (isAddCustom) {
         Intent intent = new Intent(getActivity(), AddCustomActivity.class);
         intent.putExtra(BaseCenterActivity.START_ACTIVITY_INTENT, bean.getSKU());
         startActivity(intent);
      }

      for (VideoIdResponse.DataDTO dto : mVideoList) {
         if (dto != null && TextUtils.equals(bean.getID(), dto.getLocProductId())) {
            dto.setData(bean);
         }
      }
      // The current page always gets the bean and a visible product card, even when its id did not
      // match above.
      if (mCurPos >= 0 && mCurPos < mVideoList.size()) {
         Tiktok2NewAdapter.ViewHolder viewHolder = getViewHolderByPosition(mCurPos);
         if (viewHolder != null) {
            VideoIdResponse.DataDTO dto = mVideoList.get(mCurPos);
            dto.setData(bean);
            viewHolder.productCardView.setVisibility(View.VISIBLE);
            viewHolder.triangleView.setVisibility(View.VISIBLE);
            dto.setShowProductCard(true);
            ImageLoader.loadOssImage(getContext(), bean.getBIGIMG(), viewHolder.goodsImageView, 100, 100);
            viewHolder.productNameInputView.setText(bean.getNAMEEN());
            ProductUtils.setCheapPriceFunction(viewHolder.priceView, viewHolder.lastPriceView, bean, true, true);
            final String priceStr = viewHolder.priceView.getText().toString().trim();
            final String lastPriceStr = viewHolder.lastPriceView.getText().toString().trim();
            // The card is widened when the longer of the two price texts reaches 16 characters.
            // For example, 17 characters gives 264 dp and 9 characters gives 248 dp. An empty old
            // price counts as length 0.
            int len = Math.max(priceStr.length(), !TextUtils.isEmpty(lastPriceStr) ? lastPriceStr.length() : 0);
            viewHolder.productCardView.getLayoutParams().width = DpPxUtils.dip2px(len >= 16 ? 264 : 248);
         }
      }
   }

   /**
    * Passes the share URL to the parent, which shows the share result.
    */
   @Override
   public void showShareResult(String url) {
      NewVideoPlayMainFragment parent = (NewVideoPlayMainFragment) getParentFragment();
      if (parent != null) {
         parent.showShareResult(url);
      }
   }

   /**
    * Handles taps from the page adapter. Most handlers first call bUserLoginThenToLoginActivity
    * and drop the action when it returns false. onReloadVideo, onOpenProductDetail and
    * onProductDetail skip that check.
    */
   Tiktok2NewAdapter.OnItemClickListener onItemClickListener = new Tiktok2NewAdapter.OnItemClickListener() {
      @Override
      public void onReloadVideo(int position) {
         // Only logs the position. No reload is requested.
         if (position >= 0 && position < mVideoList.size()) {
            MineLogUtils.e("发起重载请求  ： " + position);
         }
      }

      @Override
      public void onCollectProduct(int position, boolean collect, ImageView collectView) {
         if (!UserDataManager.instance().bUserLoginThenToLoginActivity(getContext())) {
            return;
         }
         onCollectVideo(position, collect, collectView);
      }

      @Override
      public void onLikeProduct(int position, boolean hasLike, ImageView likeView) {
         if (!UserDataManager.instance().bUserLoginThenToLoginActivity(getContext())) {
            return;
         }
         onLikeVideo(position, hasLike, likeView);
      }

      @Override
      public void onProductComment(int position) {
         if (!UserDataManager.instance().bUserLoginThenToLoginActivity(getContext())) {
            return;
         }
         // Stored before the range check, so a later count update goes to this page.
         commentPosition = position;
         if (position >= 0 && position < mVideoList.size()) {
            onDealCommentAction(mVideoList.get(position));
         }
      }

      @Override
      public void onGoMine() {
         if (!UserDataManager.instance().bUserLoginThenToLoginActivity(getContext())) {
            return;
         }
         // Opening the user's own screen also pauses the parent's video and marks the parent as
         // hidden.
         startActivity(new Intent(getActivity(), VideoMineActivity.class));
         NewVideoPlayMainFragment parent = (NewVideoPlayMainFragment) getParentFragment();
         if (parent != null) {
            parent.onPauseVideo();
            parent.onHiddenChanged(true);
         }
      }

      @Override
      public void onProductList(int position) {
         // The tapped position is remembered when the user is not logged in, so onViewResume can
         // open the list once login has happened.
         if (!UserDataManager.instance().bUserLoginThenToLoginActivity(getContext())) {
            listPosition = position;
            return;
         }
         if (position >= 0 && position < mVideoList.size()) {
            ARouter.getInstance().build("/app/main/product/ProductDetailActivity").withString(BaseCenterActivity.START_ACTIVITY_INTENT, mVideoList.get(position).getLocProductId()).withString("productAction", "list").navigation();
         }
      }

      @Override
      public void onOpenProductDetail(int position) {
         if (position >= 0 && position < mVideoList.size()) {
            ARouter.getInstance().build("/app/main/product/ProductDetailActivity").withString(BaseCenterActivity.START_ACTIVITY_INTENT, mVideoList.get(position).getLocProductId()).navigation();
         }
      }

      @Override
      public void onProductDetail(int position) {
         // Fetches product detail only when the item has none yet, so repeated taps do not request
         // it again.
         if (position >= 0 && position < mVideoList.size() && mVideoList.get(position).getData() == null) {
            mPresenter.getProductDetail(mVideoList.get(position), false);
         }
      }

      @Override
      public void onDownload(int position) {
         if (!UserDataManager.instance().bUserLoginThenToLoginActivity(getContext())) {
            return;
         }
         if (position >= 0 && position < mVideoList.size()) {
            // Logs the action for the video before the parent runs the download.
            mPresenter.videoLog(mVideoList.get(position).getVideoId(), "2");
            NewVideoPlayMainFragment parent = (NewVideoPlayMainFragment) getParentFragment();
            if (parent != null) {
               parent.onDownLoad(mVideoList.get(position));
            }
         }
      }

      @Override
      public void onPurchase(int position) {
         if (!UserDataManager.instance().bUserLoginThenToLoginActivity(getContext())) {
            return;
         }
         if (position >= 0 && position < mVideoList.size()) {
            showPayDialog(mVideoList.get(position));
         }
      }

      @Override
      public void onCustom(int position) {
         if (!UserDataManager.instance().bUserLoginThenToLoginActivity(getContext())) {
            return;
         }
         if (position >= 0 && position < mVideoList.size()) {
            // Without an item SKU or loaded data, it fetches the product with the flag set to
            // true. showProductInfo opens the custom screen when its isAddCustom flag is set.
            if (TextUtils.isEmpty(mVideoList.get(position).getSku()) && mVideoList.get(position).getData() == null) {
               mPresenter.getProductDetail(mVideoList.get(position), true);
            } else {
               Intent intent = new Intent(getActivity(), AddCustomActivity.class);
               // The item's own SKU is used before the loaded product's SKU.
               if (!TextUtils.isEmpty(mVideoList.get(position).getSku())) {
                  intent.putExtra(BaseCenterActivity.START_ACTIVITY_INTENT, mVideoList.get(position).getSku());
               } else if (mVideoList.get(position).getData() != null) {
                  intent.putExtra(BaseCenterActivity.START_ACTIVITY_INTENT, mVideoList.get(position).getData().getSKU());
               }
               startActivity(intent);
            }
         }
      }

      @Override
      public void onShare(int position) {
         if (!UserDataManager.instance().bUserLoginThenToLoginActivity(getContext())) {
            return;
         }
         if (position >= 0 && position < mVideoList.size()) {
            VideoIdResponse.DataDTO dto = mVideoList.get(position);
            if (dto == null) return;
            // A share URL already on the item is shown directly. Otherwise the presenter is asked
            // for share info.
            if (TextUtils.isEmpty(dto.getShareUrl())) {
               mPresenter.getShareInfo(dto);
            } else {
               showShareResult(dto.getShareUrl());
            }
         }
      }
   };

   /**
    * Picks up a product-list tap made while logged out. If the user is now logged in and the
    * position is still in range, the list opens. listPosition is reset on every resume, so the
    * request is tried only once.
    */
   @Override
   protected void onViewResume() {
      super.onViewResume();
      if (listPosition >= 0) {
         if (UserDataManager.instance().bUserLogin()) {
            if (listPosition < mVideoList.size()) {
               ARouter.getInstance().build("/app/main/product/ProductDetailActivity").withString(BaseCenterActivity.START_ACTIVITY_INTENT, mVideoList.get(listPosition).getLocProductId()).withString("productAction", "list").navigation();
            }
         }
      }
      listPosition = -1;
   }

   /**
    * Collapses an open index strip through its own click handler, so showIndex and the strip
    * refresh stay consistent.
    */
   @Override
   public void onPause() {
      super.onPause();
      if (indexHideView != null && showIndex) {
         indexHideView.callOnClick();
      }
   }

   /**
    * This and the following empty overrides take no action here; the list, paging, URL and login
    * results they carry are not used by this fragment.
    */
   @Override
   public void getDataFinish() {

   }

   @Override
   public void showNoMoreData() {
   }

   @Override
   public void showRefreshData(List<VideoPlayerInfoBean> beans) {
   }

   @Override
   public void showLoadMoreData(List<VideoPlayerInfoBean> beans) {
   }

   @Override
   public void showEmptyView() {

   }

   @Override
   public void onDestroyView() {
      super.onDestroyView();
   }


   @Override
   public void showPlayUrl(VideoIdResponse.DataDTO item) {

   }

   @Override
   public void showVideoList(String videoId, List<VideoIdResponse.DataDTO> dataList) {

   }

   @Override
   public void showVideoListLocal(String videoId, List<VideoIdResponse.DataDTO> dataList, int playingIndex) {

   }

   @Override
   public void showPlayUrlLocal(VideoIdResponse.DataDTO item, int playingIndex) {

   }

   @Override
   public void showNeedLogin() {

   }

   @Override
   public void showUnsubscribed() {

   }

   @Override
   public void showProductInfo2(ProductVideoInfoResponse.ProductInfoBean productInfoBean, int playingIndex) {

   }
}
