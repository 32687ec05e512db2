/*
 * Serves one preview fragment for each stored address. With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT
 * only the visible page is resumed, and a removal rebuilds every page so positions line up again.
 */
package com.cj.dropshipping.view;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * One PreviewItemFragment a picture address; pages can be removed.
 */
public class PreviewPagerAdapter extends FragmentStatePagerAdapter {
    private final ArrayList<String> items = new ArrayList<>();

    public PreviewPagerAdapter(FragmentManager manager) {
        super(manager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return PreviewItemFragment.newInstance(items.get(position));
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // pages are made anew after a removal
        return POSITION_NONE;
    }

    /**
     * Adds pages without calling notifyDataSetChanged, so the caller must notify the pager or set
     * the adapter after filling it.
     */
    public void addAll(List<String> urls) {
        items.addAll(urls);
    }

    /**
     * This is the live list, not a copy; changes made through it also skip notification.
     */
    public ArrayList<String> getItems() {
        return items;
    }

    public void removeAtPosition(int position) {
        // Positions out of range are ignored.
        if (position >= 0 && position < items.size()) {
            items.remove(position);
            notifyDataSetChanged();
        }
    }
}
