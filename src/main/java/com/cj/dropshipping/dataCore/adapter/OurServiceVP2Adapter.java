package com.cj.dropshipping.dataCore.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.cj.dropshipping.dataCore.bean.pojo.usual.OurServiceBean;
import com.cj.dropshipping.general.fragment.other.OurServiceFragment;
import com.cj.dropshipping.utils.CommonUtils;

import java.util.HashMap;
import java.util.List;

/**
 * Builds one page per OurServiceBean, with a new fragment on every call; the latest fragment
 * built for each title is kept in a map by the bean's title.
 */
public class OurServiceVP2Adapter extends FragmentStateAdapter {
    private OurServiceFragment.CallbackListener callbackListener;
    private List<OurServiceBean> mList;
    private HashMap<String, Fragment> fragmentMap;

    public OurServiceVP2Adapter(FragmentActivity fragmentActivity,
                                List<OurServiceBean> mList, OurServiceFragment.CallbackListener callbackListener) {
        super(fragmentActivity);
        this.mList = mList;
        this.callbackListener = callbackListener;
    }

    @Override
    public Fragment createFragment(int position) {
        return getFragment(position);
    }

    private Fragment getFragment(int position) {
        // Created on first use and sized to the list; a null list gives an empty map.
        if (fragmentMap == null) fragmentMap = new HashMap<>(mList != null ? mList.size() : 0);
        OurServiceBean item;
        // A null entry is replaced by an empty bean, so a page is still produced for that
        // position.
        if (mList != null && mList.get(position) != null) {
            item = mList.get(position);
        } else {
            item = new OurServiceBean();
        }
        // Each call builds a new fragment; the map keeps only the latest one for a title.
        if (fragmentMap.get(item.getTitle()) != null) {
            fragmentMap.remove(item.getTitle());
        }
        Fragment fragment;
        // Items with an empty title or no values get a blank Fragment as their page.
        if ("".equals(item.getTitle()) || CommonUtils.listIsEmpty(item.getValues())) {
            fragment = new Fragment();
        } else {
            fragment = new OurServiceFragment(item, callbackListener);
        }
        fragmentMap.put(item.getTitle(), fragment);
        return fragment;
    }

    @Override
    public int getItemCount() {
        // With a null list there are no pages, so createFragment is never called.
        return mList != null ? mList.size() : 0;
    }

}
