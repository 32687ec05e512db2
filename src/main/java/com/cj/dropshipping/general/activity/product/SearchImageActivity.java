/*
 * Shows products that match a photo. The intent supplies a file path and, optionally, a JSON list
 * of results found earlier. If the path is empty or the file is missing, the activity finishes
 * before any view is bound. Otherwise it shows the photo sharp, and blurred behind the header, in
 * a two-column grid. When no results came with the intent, it asks the presenter to search by the
 * photo. The presenter then drives the loading, result, empty and web-redirect views through the
 * contract callbacks. Tapping a grid item opens the product's detail screen.
 */
package com.cj.dropshipping.general.activity.product;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cj.dropshipping.R;
import com.cj.dropshipping.dataCore.adapter.product.ShoppingProductAdapter;
import com.cj.dropshipping.dataCore.bean.pojo.product.NormalCJProductInfoPojo;
import com.cj.dropshipping.dataCore.bean.pojo.product.ViewProductHistoryBean;
import com.cj.dropshipping.general.mvp.contract.main.sourcing.SearchImageContract;
import com.cj.dropshipping.general.mvp.presenter.main.sourcing.SearchImageAppPresenter;
import com.cj.dropshipping.utils.CommonUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.BlurTransformation;

import moudle.cj.common.OnNoDoubleClickListener;
import moudle.cj.common.base.activity.BaseWithErrorViewActivity;
import moudle.cj.common.custom.divider.GridDividerDecoration;
import moudle.cj.common.ui.activity.tools.ImagePreviewActivity;
import moudle.cj.common.utils.DpPxUtils;
import moudle.cj.common.utils.ImageLoader;
import moudle.cj.common.utils.MineLogUtils;
import moudle.cj.common.utils.OnNoDoubleViewClickListener;
import moudle.cj.common.utils.ToastHelper;

public class SearchImageActivity extends BaseWithErrorViewActivity<SearchImageAppPresenter>
    implements SearchImageContract.View {

  /**
   * Extra key for the JSON-serialized result list; the photo path travels under the separate
   * START_ACTIVITY_INTENT key.
   */
  public static final String START_ACTIVITY_INTENT_SEARCH_RESULT = "START_ACTIVITY_INTENT_SEARCH_RESULT";
  ImageView aimImageView;
  ImageView bgTopView;
  View emptyLayout;
  RecyclerView recyclerView;
  View searchLoadingLayout;

  private ShoppingProductAdapter shoppingProductAdapter;

  /**
   * Path of the query photo, set once in initEventAndData and reused for the preview screen and
   * the presenter search.
   */
  private String aimPhotoPath;

  @Override protected int getLayoutId() {
    return R.layout.activity_search_image;
  }


  @Override protected void initEventAndData() {
    super.initEventAndData();
    setTitle(getString(R.string.label_related_products));
    // finish() does not stop this method, so each check returns at once; otherwise the view fields
    // would be bound and used for an activity already closing.
    aimPhotoPath = getIntent().getStringExtra(START_ACTIVITY_INTENT);
    MineLogUtils.e("xxxx", "------" + aimPhotoPath);
    if (TextUtils.isEmpty(aimPhotoPath)) {
      finish();
      return;
    }

    File tempPhotoPicker = new File(aimPhotoPath);
    // The file must exist on disk because it feeds both image views and the search request.
    if (TextUtils.isEmpty(aimPhotoPath) || !tempPhotoPicker.exists()) {
      finish();
      return;
    }

    recyclerView = findViewById(R.id.recyclerView);
    aimImageView = findViewById(R.id.aimImageView);
    bgTopView = findViewById(R.id.bgTopView);
    emptyLayout = findViewById(R.id.emptyLayout);
    searchLoadingLayout = findViewById(R.id.searchLoadingLayout);

    View stopLoadingView = findViewById(R.id.stopLoadingView);
    stopLoadingView.setOnClickListener(v -> onStopSearch());

    // A parse failure is swallowed and leaves the empty list. Gson returns null for the JSON text
    // "null", which the check before searching also treats as no results.
    String imageListStr = getIntent().getStringExtra(START_ACTIVITY_INTENT_SEARCH_RESULT);
    List<NormalCJProductInfoPojo> searchResultList = new ArrayList<>();
    if (!TextUtils.isEmpty(imageListStr)) {
      try {
        searchResultList = new Gson().fromJson(imageListStr, new TypeToken<List<NormalCJProductInfoPojo>>() {
        }.getType());;
      } catch (Exception e) {
      }
    }

    // Header height is 88 dp converted to pixels plus the status bar height. For example, at
    // density 3 with a 72 px status bar, that is 264 + 72 = 336 px.
    bgTopView.getLayoutParams().height =
        DpPxUtils.dip2px(SearchImageActivity.this, 88) + CommonUtils.getStatusHeight(this);
    ImageLoader.loadFileImage(this, tempPhotoPicker, aimImageView);

    aimImageView.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        ImagePreviewActivity.startImagePreviewActivity(SearchImageActivity.this, aimPhotoPath, "", false);
      }
    });

    // BlurTransformation(25, 3) downsamples the image by 3 and then blurs it with radius 25,
    // giving a soft backdrop from the same file.
    Glide.with(this).load(tempPhotoPicker)
        .apply(RequestOptions.bitmapTransform(new BlurTransformation(25, 3)))
        .into(bgTopView);

    recyclerView.setPadding(DpPxUtils.dip2px(11), DpPxUtils.dip2px(9), DpPxUtils.dip2px(11),
        DpPxUtils.dip2px(2));
    // With clipping off, items scroll through the padding area instead of being cut at the padded
    // edge.
    recyclerView.setClipToPadding(false);
    recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
    // The divider color is transparent, so it only adds 6dp gaps between cells, including after
    // the last row.
    GridDividerDecoration itemDecoration =
        new GridDividerDecoration.Builder(SearchImageActivity.this).setColor(
            ContextCompat.getColor(this, R.color.transparent))
            .setHorizontalSpan(R.dimen.dimen6dp)
            .setVerticalSpan(R.dimen.dimen6dp)
            .setShowLastLine(true)
            .build();
    recyclerView.addItemDecoration(itemDecoration);

    // The adapter starts empty and is bound right away, so results delivered later through
    // setNewData appear in the grid.
    shoppingProductAdapter = new ShoppingProductAdapter(new ArrayList<>());
    shoppingProductAdapter.bindToRecyclerView(recyclerView);
    shoppingProductAdapter.setOnItemClickListener(new OnNoDoubleClickListener() {
      @Override public void onNoDoubleClick(BaseQuickAdapter adapter, View view, int position) {
        // The bounds check ignores clicks whose position no longer fits the current data, for
        // example after the list was replaced.
        if (shoppingProductAdapter != null
            && position < shoppingProductAdapter.getData()
            .size())

        {
          // Sourcing products open the sourcing detail screen with a false flag. Every other
          // product opens the normal detail screen. Both receive the item's id and a history bean
          // built from the item.
          if (!shoppingProductAdapter.getItem(position)
              .isbSourcingProduct()) {
            NormalCJProductInfoPojo bean =
                (NormalCJProductInfoPojo) shoppingProductAdapter.getItem(position);
            ProductDetailActivity.startInstanceActivity(SearchImageActivity.this,
                shoppingProductAdapter.getData()
                    .get(position)
                    .getId(),

                new ViewProductHistoryBean(shoppingProductAdapter.getData()
                    .get(position)));
          } else {
            SourcingProductDetailActivity.startActivityInstance(SearchImageActivity.this,
                shoppingProductAdapter.getData()
                    .get(position)
                    .getId(),
                new ViewProductHistoryBean(shoppingProductAdapter.getData()
                    .get(position)), false);
          }
        }
      }
    });

    // An absent extra, "[]" or unparsable text triggers a network search. A non-empty preloaded
    // list is shown directly with no request.
    if (searchResultList == null || searchResultList.size() == 0) {
      mPresenter.searchPhotoByPhoto( aimPhotoPath);
    } else {
      shoppingProductAdapter.setNewData(searchResultList);
    }

    shoppingProductAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
      @Override public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (shoppingProductAdapter != null && position < shoppingProductAdapter.getData()
            .size()) {
          switch (view.getId()) {
            case R.id.goodsListedView:
              break;
          }
        }
      }
    });
  }


  /**
   * Passing null or empty for searchResultListStr makes the new screen run its own photo search.
   */
  public static void startActivityInstance(Activity context, String aimPhotoPath,
      String searchResultListStr) {
    Intent intent = new Intent(context, SearchImageActivity.class);
    intent.putExtra(START_ACTIVITY_INTENT, aimPhotoPath);
    intent.putExtra(START_ACTIVITY_INTENT_SEARCH_RESULT, searchResultListStr);
    context.startActivity(intent);
  }

  /**
   * setNewData replaces the whole list rather than appending to it.
   */
  @Override
  public void showSearchResultView(List<NormalCJProductInfoPojo> resultList) {
    shoppingProductAdapter.setNewData(resultList);
  }
  /**
   * Reuses the base error view. The reload button is relabelled to open a product search URL in a
   * browser, and the message and image are swapped. Each view is looked up and null-checked
   * because the layout may lack it.
   */
  @Override
  public void showWebSkip(){
    showError();
    TextView tvReload = findViewById(R.id.error_reload_tv);
    if (tvReload != null) {
      tvReload.setText(getString(R.string.common_label_direct_now));
      tvReload.setOnClickListener(new OnNoDoubleViewClickListener() {
        @Override protected void onNoDoubleClick(View v) {
          String url = CommonUtils.getQKProductSearchUrl("");
          Intent intent = new Intent(Intent.ACTION_VIEW,
              Uri.parse(url));
          intent.setData(Uri.parse(url));
          // If no activity can handle the view intent, the user gets a toast and the URL is put on
          // the clipboard instead.
          try {
            startActivity(intent);
          }catch (Exception e){
            ToastHelper.normal(
                "Browser failed to open, copied link, please go to PC to check");
            moudle.cj.common.utils.CommonUtils.copyClipBoardText(url);
          }
        }
      });
    }
    TextView errorTV = findViewById(R.id.error_tv);
    if(errorTV!=null){
      errorTV.setText(getString(R.string.common_label_unsafe_skip_hint));
    }
    ImageView errorIV = findViewById(R.id.netWorkErrorImageView);
    if(errorIV!=null){
      errorIV.setImageResource(R.mipmap.bg_no_data);
    }
  }
  /**
   * Nothing in this class makes the grid visible again after this, so a later result would stay
   * hidden.
   */
  @Override
  public void showEmptyView() {
    recyclerView.setVisibility(View.GONE);
    emptyLayout.setVisibility(View.VISIBLE);
  }

  @Override
  public void showLoading() {
    if (searchLoadingLayout != null) {
      searchLoadingLayout.setVisibility(View.VISIBLE);
    }
  }

  @Override
  public void hideLoading() {
    // The layout is hidden after a 300 ms delay instead of at once. The null check runs inside the
    // delayed task.
    searchLoadingLayout.postDelayed(new Runnable() {
      @Override public void run() {
        if (searchLoadingLayout != null) {
          searchLoadingLayout.setVisibility(View.GONE);
        }
      }
    }, 300);
  }

  @Override public void showLimitView(long likeNumber, long dislikeNumber, NormalCJProductInfoPojo productInfoPojo) {

  }

  @Override
  public void reload() {

  }

  /**
   * The stop-loading control simply closes the screen.
   */
  public void onStopSearch() {
    finish();
  }
}
