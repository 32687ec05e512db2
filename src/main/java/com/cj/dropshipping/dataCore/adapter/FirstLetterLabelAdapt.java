/*
 * Builds a column of tappable letter labels inside a LinearLayout the caller owns, one TextView
 * per string, and passes each tap's index to the subclass through onItemClick. Changing the labels
 * does not redraw anything: notifyDataSetChanged must be called after setLabels or after changing
 * the list in place.
 */
package com.cj.dropshipping.dataCore.adapter;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * The first-letter index beside a sectioned list: one label a letter, laid out in the given
 * LinearLayout; a tap on a label reports its position.
 */
public abstract class FirstLetterLabelAdapt {
    private final Context context;
    private final LinearLayout labelLayout;
    /**
     * Held by reference and never null: a null list is replaced with an empty one, both here and
     * in setLabels.
     */
    private List<String> labels;

    public FirstLetterLabelAdapt(Context context, LinearLayout labelLayout, List<String> labels) {
        this.context = context;
        this.labelLayout = labelLayout;
        this.labels = labels == null ? new ArrayList<>() : labels;
    }

    /**
     * The position is the label's index in labels at the time the labels were last laid out.
     */
    public abstract void onItemClick(int position);

    public List<String> getLabels() {
        return labels;
    }

    public void setLabels(List<String> labels) {
        this.labels = labels == null ? new ArrayList<>() : labels;
    }

    public int getItemCount() {
        return labels.size();
    }

    /**
     * Lays the labels out anew.
     */
    public void notifyDataSetChanged() {
        // Removes every child of the layout, including views added by others, before laying the
        // labels out again.
        labelLayout.removeAllViews();
        for (int i = 0; i < labels.size(); i++) {
            // Copied per label so each listener reports its own index; for example, the third
            // label reports 2.
            final int position = i;
            TextView labelView = new TextView(context);
            labelView.setText(labels.get(i));
            labelView.setGravity(Gravity.CENTER);
            labelView.setOnClickListener(v -> onItemClick(position));
            labelLayout.addView(labelView, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        }
    }
}
