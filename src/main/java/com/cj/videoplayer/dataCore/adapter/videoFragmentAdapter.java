/*
 * Feeds a ViewPager2 from a list of fragments the caller builds. createFragment returns the stored
 * instance at each position, and the page count is the list size.
 */
package com.cj.videoplayer.dataCore.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;
import java.util.List;

public class videoFragmentAdapter extends FragmentStateAdapter {

    /**
     * Starts empty, so the pager has zero pages until setFragments supplies a list.
     */
    private List<Fragment> fragments = new ArrayList<>();

    public videoFragmentAdapter(@NonNull Fragment fragment) {
        super(fragment);
    }

    public videoFragmentAdapter(@NonNull FragmentActivity fragmentActivity) {
        super(fragmentActivity);
    }

    public videoFragmentAdapter(@NonNull FragmentManager fragmentManager, @NonNull Lifecycle lifecycle) {
        super(fragmentManager, lifecycle);
    }

    /**
     * Stores the caller's list itself, not a copy, and does not notify the adapter. Pages already
     * shown change only after the adapter is notified or reattached.
     */
    public void setFragments(List<Fragment> fragments) {
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        return fragments.get(position);
    }

    @Override
    public int getItemCount() {
        return fragments.size();
    }
}
