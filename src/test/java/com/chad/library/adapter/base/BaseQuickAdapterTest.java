/*
 * Drives a BaseQuickAdapter subclass through a real RecyclerView under Robolectric: one header and
 * three rows are bound, a row and a child view are clicked, and then the data is emptied so the
 * empty view shows.
 */
package com.chad.library.adapter.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BaseQuickAdapterTest {
    /**
     * Binds each string into text1 and registers text2 as a child click target. simple_list_item_2
     * supplies both ids.
     */
    static class Adapter extends BaseQuickAdapter<String, BaseViewHolder> {
        Adapter() {
            super(android.R.layout.simple_list_item_2, null);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            helper.setText(android.R.id.text1, item).addOnClickListener(android.R.id.text2);
        }
    }

    /**
     * Forces measure and layout at 480x1600 px so the RecyclerView creates and binds view holders.
     * Without this, findViewHolderForAdapterPosition has nothing to find.
     */
    private static void layout(RecyclerView rv) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 1600);
    }

    @Test
    public void rowsBindUnderHeaderClicksGiveDataPositionAndEmptyViewShows() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView rv = new RecyclerView(activity);
        rv.setLayoutManager(new LinearLayoutManager(activity));
        Adapter adapter = new Adapter();
        adapter.bindToRecyclerView(rv);
        adapter.addHeaderView(new TextView(activity));
        adapter.setNewData(new ArrayList<>(Arrays.asList("a", "b", "c")));
        List<String> clicks = new ArrayList<>();
        // The position passed here is a data position: for the row at adapter position 2, getItem
        // returns "b", so the header has already been subtracted.
        adapter.setOnItemClickListener((a, v, position) -> clicks.add("item " + a.getItem(position)));
        adapter.setOnItemChildClickListener((a, v, position) -> clicks.add("child " + position));
        layout(rv);

        // Three data rows plus the one header give 4.
        assertEquals(4, adapter.getItemCount());
        // Adapter position 0 is the header and 1 is "a", so position 2 holds "b".
        BaseViewHolder row = (BaseViewHolder) rv.findViewHolderForAdapterPosition(2);
        assertEquals("b", ((TextView) row.getView(android.R.id.text1)).getText().toString());
        row.itemView.performClick();
        row.getView(android.R.id.text2).performClick();
        // "child 1" shows the header offset is removed for child clicks too.
        assertEquals(Arrays.asList("item b", "child 1"), clicks);

        View empty = new View(activity);
        adapter.setEmptyView(empty);
        // Null data with an empty view set leaves a single item, of type EMPTY_VIEW.
        adapter.setNewData(null);
        layout(rv);
        assertEquals(1, adapter.getItemCount());
        assertEquals(BaseQuickAdapter.EMPTY_VIEW, adapter.getItemViewType(0));
        // The empty view sits inside a container that is itself the RecyclerView's child, hence
        // parent of parent.
        assertSame(rv, empty.getParent().getParent());
    }
}
