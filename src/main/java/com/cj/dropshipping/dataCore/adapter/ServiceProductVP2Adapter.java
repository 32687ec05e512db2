/*
 * Supplies ViewPager2 tab fragments for two modes chosen by type: 0 for service-product tabs and
 * any other value for shipment tabs, with tab counts read from LocalDataUtils. Created fragments
 * are cached per type and position, so revisiting a tab, or switching back to a mode, returns the
 * same instance. Outside type 0, item ids are offset by the product tab count. The pager therefore
 * treats pages of the two modes as distinct items, and after changeType containsItem rejects the
 * ids of the other mode's pages.
 */
package com.cj.dropshipping.dataCore.adapter;

import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.cj.dropshipping.general.activity.product.service.MineServiceProductFragment;
import com.cj.dropshipping.general.activity.product.service.ShipmentServiceProductFragment;
import com.cj.dropshipping.utils.LocalDataUtils;

import java.util.HashMap;

/**
 * @Description: 服务产品和物流服务VP2为了复用fragmnent
 */
@Deprecated
public class ServiceProductVP2Adapter extends FragmentStateAdapter {
    //服务产品和物流服务的复用的核心所在
    private int type;
    /**
     * The outer key is the type; the inner map goes from tab position to its cached fragment.
     */
    private SparseArray<HashMap<Integer, Fragment>> fragmentSparseArray;

    public ServiceProductVP2Adapter(@NonNull FragmentActivity fragmentActivity, int type) {
        super(fragmentActivity);
        this.type = type;
        if (fragmentSparseArray == null) {
            // The cache starts empty for each adapter instance.
            fragmentSparseArray = new SparseArray<>();
        }
    }

    /**
     * Only the mode field changes. Item count, ids and fragments returned afterwards all follow
     * the new value.
     */
    public void changeType(int type) {
        this.type = type;
    }

    /**
     * Builds and caches every tab fragment for the current type in one pass, but only if nothing
     * is cached for that type yet.
     */
    private void setFragmentDataType() {
        if (fragmentSparseArray.get(type) == null) {
            HashMap<Integer, Fragment> tabs;
            if (type == 0) {
                tabs = new HashMap<>(LocalDataUtils.getProductTabbyServiceProducts().length);
                for (int i = 0; i < LocalDataUtils.getProductTabbyServiceProducts().length; i++) {
                    tabs.put(i, newProductFragmentByPosition(i));
                }
            } else {
                tabs = new HashMap<>(LocalDataUtils.getShipmentTabbyServiceProducts().length);
                for (int i = 0; i < LocalDataUtils.getShipmentTabbyServiceProducts().length; i++) {
                    tabs.put(i, newShipmentFragmentbyPosition(i));
                }
            }
            fragmentSparseArray.put(type, tabs);
        }
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        return newFragment(position);
    }

    /**
     * 使用fragment管理要减少页面重建 导致重复刷新
     */
    private Fragment newFragment(int position) {
        // The first request for a type creates its empty map, sized to that mode's tab count.
        // Later requests return the cached fragment for the position when one exists.
        if (fragmentSparseArray.get(type) == null) {
            HashMap<Integer, Fragment> tabs;
            if (type == 0) {
                tabs = new HashMap<>(LocalDataUtils.getProductTabbyServiceProducts().length);
            } else {
                tabs = new HashMap<>(LocalDataUtils.getShipmentTabbyServiceProducts().length);
            }
            fragmentSparseArray.put(type, tabs);
        } else {
            if (fragmentSparseArray.get(type).get(position) != null) {
                return fragmentSparseArray.get(type).get(position);
            }
        }
        // Reached on a cache miss: builds the fragment for the current mode and stores it, so the
        // next call for the same type and position reuses it.
        Fragment fragment;
        if (type == 0) {
            fragment = newProductFragmentByPosition(position);
        } else {
            fragment = newShipmentFragmentbyPosition(position);
        }
        fragmentSparseArray.get(type).put(position, fragment);
        return fragment;
    }

    private Fragment newProductFragmentByPosition(int position) {
        MineServiceProductFragment fragment = new MineServiceProductFragment(position);
        return fragment;
    }

    private Fragment newShipmentFragmentbyPosition(int position) {
        ShipmentServiceProductFragment fragment = new ShipmentServiceProductFragment(position);
        return fragment;
    }

    /**
     * Forwards a search to the cached fragment at this position in the current mode. If the type's
     * map holds no fragment there, both instanceof checks fail and nothing runs.
     */
    public void doSearchCurrentFragment(int position) {
        Fragment fragment = fragmentSparseArray.get(type).get(position);
        if (fragment instanceof MineServiceProductFragment) {
            ((MineServiceProductFragment) fragment).doSearch();
        } else if (fragment instanceof ShipmentServiceProductFragment) {
            ((ShipmentServiceProductFragment) fragment).doSearch();
        }
    }

    @Override
    public int getItemCount() {
        if (type == 0) {
            return LocalDataUtils.getProductTabbyServiceProducts().length;
        } else {
            return LocalDataUtils.getShipmentTabbyServiceProducts().length;
        }
    }

    /**
     * Example with 3 product tabs: type 0 at position 2 gives id 2, while another type at position
     * 2 gives id 5, so the two modes never share an id.
     */
    private long positionToItemId(int position) {
        if (type == 0) {
            return position;
        } else {
            return LocalDataUtils.getProductTabbyServiceProducts().length + position;
        }
    }

    /**
     * For type 0, valid ids are 0 to product count minus 1. Otherwise the range runs from the
     * product count to the combined product and shipment count minus 1.
     */
    private boolean containsItemId(long itemId) {
        if (type == 0) {
            return !(itemId < 0 || itemId >= LocalDataUtils.getProductTabbyServiceProducts().length);
        } else {
            // With 3 product and 4 shipment tabs, ids 3 to 6 are accepted and ids 2 or 7 are
            // rejected.
            return !(itemId < LocalDataUtils.getProductTabbyServiceProducts().length || itemId >= LocalDataUtils.getProductTabbyServiceProducts().length + LocalDataUtils.getShipmentTabbyServiceProducts().length);
        }
    }

    /**
     * ViewPager2 keys its fragments by this id, so it must stay consistent with containsItem.
     */
    @Override
    public long getItemId(int position) {
        return positionToItemId(position);
    }

    @Override
    public boolean containsItem(long itemId) {
        return containsItemId(itemId);
    }
}
