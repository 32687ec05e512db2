/*
 * GridLayoutManager whose onMeasure can report the height of all rows together. It measures the
 * first item of each row at an equal share of the width and sums those heights. It uses the sum
 * when the sum exceeds the height offered by the parent and the height mode is not EXACTLY.
 * Otherwise it falls back to GridLayoutManager's own measuring.
 */
package moudle.cj.common.helper;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 使得GridLayoutManager可以扩容高度 多出来的不可见
 */
public class WrapHeightGridLayoutManager extends GridLayoutManager {

 /**
  * Scratch buffer filled by measureScrapChild, with width in [0] and height in [1]; only [1] is
  * read.
  */
 private int[] mMeasuredDimension = new int[2];
 /**
  * Equals the spanCount given to the constructor and serves as the step between measured rows.
  */
 private int mChildPerLines;

 public WrapHeightGridLayoutManager(Context context, int spanCount) {
  super(context, spanCount);
  this.mChildPerLines = spanCount;
 }

 public WrapHeightGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
  super(context, spanCount, orientation, reverseLayout);
  this.mChildPerLines = spanCount;
 }

 @Override
 public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
  final int heightMode = View.MeasureSpec.getMode(heightSpec);
  final int widthSize = View.MeasureSpec.getSize(widthSpec);
  final int heightSize = View.MeasureSpec.getSize(heightSpec);

  int height = 0;

  final int count = getItemCount();
  // One item per row stands for that row's height: 10 items with 3 spans measures positions 0, 3,
  // 6 and 9, i.e. 4 rows.
  for (int i = 0; i < count; i += mChildPerLines) {
   measureScrapChild(recycler, i, View.MeasureSpec.makeMeasureSpec(widthSize / mChildPerLines, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), mMeasuredDimension);

   height = height + mMeasuredDimension[1];
  }

  if (height > heightSize) {
   // Rows totalling 600 under AT_MOST 500 give 600, while EXACTLY 500 keeps 500.
   int useHeight = heightMode != View.MeasureSpec.EXACTLY ? height : heightSize;
   setMeasuredDimension(widthSize, useHeight);
  } else {
   super.onMeasure(recycler, state, widthSpec, heightSpec);
  }
 }

 private void measureScrapChild(RecyclerView.Recycler recycler, int position, int widthSpec, int heightSpec, int[] measuredDimension) {
  // Gets a view for the position from the recycler just for measuring, and hands it back with
  // recycleView afterwards.
  View view = recycler.getViewForPosition(position);

  if (view != null) {
   RecyclerView.LayoutParams p = (RecyclerView.LayoutParams) view.getLayoutParams();
   int childWidthSpec = ViewGroup.getChildMeasureSpec(widthSpec,
           getPaddingLeft() + getPaddingRight() + getDecoratedLeft(view) + getDecoratedRight(view),
           p.width
   );

   int childHeightSpec = ViewGroup.getChildMeasureSpec(heightSpec,
           getPaddingTop() + getPaddingBottom() + getPaddingBottom() + getDecoratedBottom(view),
           p.height);

   view.measure(childWidthSpec, childHeightSpec);


   // Get decorated measurements
   measuredDimension[0] = getDecoratedMeasuredWidth(view) + p.leftMargin + p.rightMargin;
   // Margins are added to the decorated size so each row's height includes the item's spacing.
   measuredDimension[1] = getDecoratedMeasuredHeight(view) + p.bottomMargin + p.topMargin;
   recycler.recycleView(view);
  }
 }
}
