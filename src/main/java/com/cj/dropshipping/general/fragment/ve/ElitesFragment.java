/*
 * Hosts a two-page screen in the app's main area: a video player page and a forum page, switched
 * only by a tab strip above a ViewPager2 whose swiping is turned off. Selecting a tab records the
 * page as the bVideo flag, retints the header, and passes visibility and resume calls down to the
 * child pages; MainActivity is told whether the video page is showing. Video downloads requested
 * by the player run through VideoManager, with a progress dialog fed by sticky EventBus messages.
 * The search bar only feeds text to the forum page and asks it to refresh.
 */
package com.cj.dropshipping.general.fragment.ve;

import android.Manifest;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.cj.accountmoudle.dataCore.UserDataManager;
import com.cj.dropshipping.R;
import com.cj.dropshipping.dataCore.video.VideoManager;
import com.cj.dropshipping.general.activity.main.MainActivity;
import com.cj.dropshipping.general.activity.main.subscribe.ManageSubscribeCategoryActivity;
import com.cj.dropshipping.general.fragment.ve.forum.ForumMainFragment;
import com.cj.dropshipping.general.mvp.contract.main.ElitesAppContract;
import com.cj.dropshipping.general.mvp.presenter.main.ElitesAppPresenter;
import com.cj.dropshipping.utils.CommonUtils;
import com.cj.videoplayer.ui.fragmentNew.NewVideoPlayMainFragment;
import com.google.android.material.tabs.TabLayout;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;
import java.util.List;

import moudle.cj.common.base.fragment.BaseFragment;
import moudle.cj.common.dataCore.pojo.video.VideoPlayerInfoBean;
import moudle.cj.common.ui.dialog.BaseDialogViewHolder;
import moudle.cj.common.ui.dialog.CommonBaseDialog;
import moudle.cj.common.utils.DpPxUtils;
import moudle.cj.common.utils.MineLogUtils;
import moudle.cj.common.utils.OnNoDoubleViewClickListener;
import moudle.cj.common.utils.ToastHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Child fragments are created once and kept in fragmentList; the adapter, tab listener and
 * visibility overrides all index that list by tab position, so tab order and list order must
 * match.
 */
public class ElitesFragment extends BaseFragment<ElitesAppPresenter> implements ElitesAppContract.View {
    /**
     * Number of pages: index 0 is the video player, index 1 the forum.
     */
    private static final int FRAGMENT_SIZE = 2;

    ViewPager2 elitesViewpager;
    TabLayout tabLayout;
    View spaceView;
    View elitesTitleLayout;
    View searchView;
    ImageView searchImageView;
    View searchLayout;
    ImageView clearTextImageView;
    EditText searchInputView;

    private ElitesAdapter mAdapter;
    private List<Fragment> fragmentList;
    /**
     * Tab position last selected or reselected; set only by the tab listener.
     */
    private int lastSelectPosition = 0;
    private NewVideoPlayMainFragment videoPlayFragment;
    private ForumMainFragment forumMainFragment;
    /**
     * True while the video tab is the one shown; set only by setThemeView and read by the
     * visibility forwarding and by MainActivity through isbVideo.
     */
    private boolean bVideo = true;
    private VideoManager videoManager;
    /**
     * Bound each time showDownloadDialog builds its view; null until the first download, in which
     * case progress messages only update nothing.
     */
    private ProgressBar progress_bar;
    private TextView tv_progress;
    private CommonBaseDialog commonBaseDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_elites;
    }

    @Override
    protected void initEventAndData() {
        videoManager = new VideoManager();
        // setThemeView below touches views found here, so initViews must run first.
        initViews();
        CommonUtils.fixStatusBarHeight(spaceView);
        setThemeView(true);
        // Registering here delivers any pending sticky progress message straight to Event.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering stops progress messages from reaching a destroyed fragment's views, and
        // VideoManager is then released.
        EventBus.getDefault().unregister(this);
        if (videoManager != null) {
            videoManager.onDestroy();
        }
    }

    /**
     * Sticky, so a progress message posted while the fragment is not registered is still delivered
     * once it registers.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void Event(Message message) {
        // video download progress
        if (message.what == 2023328) {
            // Removing the sticky copy keeps the same progress value from being delivered again on
            // a later registration.
            EventBus.getDefault().removeStickyEvent(message);
            if (progress_bar != null) {
                progress_bar.setProgress(message.arg1);
                tv_progress.setText(message.arg1 + "%");
            }
            // arg1 is a percentage, so 100 marks the download as done; the dialog closes 300 ms
            // later so the full bar is visible briefly.
            if (message.arg1 == 100) {
                if (commonBaseDialog != null) {
                    if (spaceView != null) {
                        spaceView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (commonBaseDialog != null) {
                                    commonBaseDialog.cancelDialog();
                                }
                            }
                        }, 300);

                    }
                }
            }
        }
    }

    public void initViews() {
        // Without an activity or a root view nothing is found or built, and every view field stays
        // null.
        if (getActivity() == null) {
            return;
        }
        View rootView = getView();
        if (rootView == null) {
            return;
        }
        elitesViewpager = rootView.findViewById(R.id.elitesViewpager);
        tabLayout = rootView.findViewById(R.id.tabLayout);
        spaceView = rootView.findViewById(R.id.spaceView);
        elitesTitleLayout = rootView.findViewById(R.id.elitesTitleLayout);
        searchView = rootView.findViewById(R.id.searchView);
        searchImageView = rootView.findViewById(R.id.searchImageView);
        searchLayout = rootView.findViewById(R.id.searchLayout);
        clearTextImageView = rootView.findViewById(R.id.clearTextImageView);
        searchInputView = rootView.findViewById(R.id.searchInputView);

        // Click handlers are wired before the pages exist; only the search views' own handlers
        // depend on forumMainFragment, and they null-check it.
        initClick(rootView);

        searchInputView.setHint(getString(R.string.label_please_input_content));

        fragmentList = new ArrayList<>();
        if (fragmentList.size() != FRAGMENT_SIZE) {
            videoPlayFragment = new NewVideoPlayMainFragment();
            fragmentList.add(videoPlayFragment);
            // The video page reports download and subscription requests back through this
            // listener.
            videoPlayFragment.setListener(new NewVideoPlayMainFragment.OnActionListener() {
                @Override
                public void onDownLoad(VideoPlayerInfoBean bean) {
                    if (getActivity() == null) {
                        return;
                    }
                    // From Android 13 (TIRAMISU) the download starts without asking for storage
                    // permission; on older versions WRITE_EXTERNAL_STORAGE is requested first and
                    // a refusal or an error shows an error toast instead.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        videoManager.download(bean);
                        showDownloadDialog();
                    } else {
                        RxPermissions rxPermissions = new RxPermissions(getActivity());
                        rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                .subscribe(aBoolean -> {
                                    if (aBoolean) {
                                        videoManager.download(bean);
                                        showDownloadDialog();
                                    } else {
                                        ToastHelper.errorWithicon(getActivity().getString(R.string.suggest_grant_permission_read_and_phone_info));
                                    }
                                }, exception -> {
                                    MineLogUtils.e(exception.getMessage());
                                    ToastHelper.errorWithicon(getActivity().getString(R.string.suggest_grant_permission_read_and_phone_info));
                                    MineLogUtils.e("MainActivity", "We highly recommend that you need to grant the special permissions before initializing the SDK, otherwise some functions will not work");
                                });
                    }
                }

                @Override
                public void goSubscribe(int requestCode) {
                    Intent intent = new Intent(getContext(), ManageSubscribeCategoryActivity.class);
                    startActivityForResult(intent, requestCode);
                }
            });
            forumMainFragment = new ForumMainFragment();
            fragmentList.add(forumMainFragment);
        }

        // Built with this fragment so pages are tied to its child lifecycle; fragmentList is
        // filled before this, as the adapter reads it for both count and pages.
        mAdapter = new ElitesAdapter(this);
        elitesViewpager.setOffscreenPageLimit(FRAGMENT_SIZE);
        elitesViewpager.setAdapter(mAdapter);

        elitesViewpager.setOffscreenPageLimit(-1);
        elitesViewpager.setAdapter(mAdapter);
        // With swiping off, pages change only through the tab listener, which keeps bVideo and the
        // header in step with the shown page.
        elitesViewpager.setUserInputEnabled(false);

        // Tab labels come from a string array; its order must match fragmentList, and its length
        // must not exceed it, or the listener indexes past the list.
        String[] arrayPickView = getResources().getStringArray(R.array.tabsEliteFragment);
        for (int i = 0; i < arrayPickView.length; i++) {
            tabLayout.addTab(tabLayout.newTab().setText(arrayPickView[i]));
        }

        // A second pass gives each tab the custom label layout; only the first tab starts bold,
        // matching the initial page 0.
        for (int i = 0; i < arrayPickView.length; i++) {
            final TabLayout.Tab tabAt = tabLayout.getTabAt(i);
            tabAt.setCustomView(R.layout.tab_elites);
            final TextView mTextView = tabAt.getCustomView().findViewById(R.id.tabLabelView);
            mTextView.setText(arrayPickView[i]);
            setTabStatus(tabAt, i == 0);
        }

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Example: picking tab 1 sets bVideo false, tints the header orange, sends false
                // to the video page, resumes the forum if already loaded, unhides page 1 and tells
                // MainActivity the video page is no longer shown.
                lastSelectPosition = tab.getPosition();
                elitesViewpager.setCurrentItem(lastSelectPosition, false);
                setThemeView(lastSelectPosition == 0);
                if (lastSelectPosition != 0) {
                    videoPlayFragment.setUserVisibleHint(false);
                } else {
                    videoPlayFragment.setUserVisibleHint(true);
                }

                // Runs after setThemeView so it sees the new bVideo value.
                changeChildFragmentStatus();
                if (fragmentList.get(lastSelectPosition) != null) {
                    fragmentList.get(lastSelectPosition).onHiddenChanged(false);
                }

                if (getActivity() != null && getActivity() instanceof MainActivity) {
                    ((MainActivity) getActivity()).onIsInVideoFragmentChanged(isbVideo());
                }
                setTabStatus(tab, true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // The page leaving view is told it is hidden, pairing with the
                // onHiddenChanged(false) sent to the new page.
                setTabStatus(tab, false);
                if (fragmentList.get(tab.getPosition()) != null) {
                    fragmentList.get(tab.getPosition()).onHiddenChanged(true);
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Reselecting only re-sends the shown signal; header, bVideo and visibility hints
                // are unchanged.
                lastSelectPosition = tab.getPosition();
                if (fragmentList.get(lastSelectPosition) != null) {
                    fragmentList.get(lastSelectPosition).onHiddenChanged(false);
                }
            }
        });

        iniSearchViews();
    }

    /**
     * Progress views are bound in convert, which lets Event update them while the dialog is open.
     */
    private void showDownloadDialog() {
        commonBaseDialog = new CommonBaseDialog(getActivity(), com.cj.videoplayer.R.layout.dialog_video_loading) {
            @Override
            public void convert(BaseDialogViewHolder holder) {
                // Cancelling stops the download before closing; since the dialog ignores back and
                // outside taps, this button and reaching 100 percent are the ways it closes.
                holder.getView(R.id.cancelView).setOnClickListener(new OnNoDoubleViewClickListener() {
                    @Override
                    protected void onNoDoubleClick(View v) {
                        videoManager.cancelDownload();
                        dismiss();
                    }
                });
                progress_bar = holder.getView(R.id.progress_bar);
                tv_progress = holder.getView(R.id.tv_progress);
            }
        }.fullWidth()
                .setRootViewMargins(DpPxUtils.dip2px(30f), 0, DpPxUtils.dip2px(30f), 0)
                .setCanceledOnTouchOutside(false)
                .setCancelAble(false)
                .setGravity(Gravity.CENTER)
                .showDialog(com.cj.videoplayer.R.style.PopupWindowAnimationSlideFromBottom);
    }

    /**
     * Label colour stays white either way; only the weight marks the selected tab, bold versus
     * normal.
     */
    private void setTabStatus(final TabLayout.Tab tab, boolean selected) {
        if (tab != null) {
            final View tabView = tab.getCustomView();
            if (tabView != null) {
                final TextView mTextView = tabView.findViewById(R.id.tabLabelView);
                mTextView.setTextColor(getResources().getColor(R.color.color_white));
                mTextView.setTypeface(null, selected ? Typeface.BOLD : Typeface.NORMAL);
            }
        }
    }

    @Override
    protected void onViewResume() {
        super.onViewResume();
        // Re-sends the resume to the forum page when the parent view resumes and the forum is
        // showing.
        changeChildFragmentStatus();

    }

    /**
     * Only a forum page that has already loaded and is currently shown gets the resume call.
     */
    private void changeChildFragmentStatus() {
        if (forumMainFragment != null && forumMainFragment.isLazyLoaded()) {
            if (!isbVideo()) {
                forumMainFragment.onParentViewResume();
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (videoPlayFragment != null && videoPlayFragment.isLazyLoaded()) {
            videoPlayFragment.setUserVisibleHint(isVisibleToUser && bVideo);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (tabLayout == null) {
            return;
        }
        // getSelectedTabPosition gives -1 when no tab is selected, so the range check skips
        // forwarding then.
        int seleclp = tabLayout.getSelectedTabPosition();
        if (fragmentList != null && seleclp >= 0 && seleclp < fragmentList.size()) {
            if (fragmentList.get(seleclp) != null) {
                fragmentList.get(seleclp).onHiddenChanged(hidden);
            }
        }
    }

    class ElitesAdapter extends FragmentStateAdapter {

        public ElitesAdapter(FragmentActivity fragmentActivity) {
            super(fragmentActivity);
        }

        public ElitesAdapter(Fragment fragment) {
            super(fragment);
        }

        public ElitesAdapter(FragmentManager fragmentManager, Lifecycle lifecycle) {
            super(fragmentManager, lifecycle);
        }

        /**
         * Returns the prebuilt instance for the position rather than creating a new fragment.
         */
        @Override
        public Fragment createFragment(int position) {
            return fragmentList.get(position);
        }

        @Override
        public int getItemCount() {
            return fragmentList.size();
        }
    }

    private void iniSearchViews() {

        // The search bar's back button is hidden on this screen.
        searchLayout.findViewById(R.id.backView).setVisibility(View.GONE);

        searchInputView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Only the keyboard's search action runs a search; returning false leaves the
                // event unconsumed.
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    goSearch();
                    //隐藏软键盘
                    CommonUtils.hideInput(searchInputView);
                }
                return false;
            }
        });

        searchInputView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Each edit passes the trimmed text to the forum without refreshing; the refresh
                // happens only in goSearch and clearText.
                String inputContent = searchInputView.getText().toString().trim();

                if (forumMainFragment != null) {
                    forumMainFragment.setSearchContent(inputContent);
                }
            }
        });
    }

    private void setThemeView(boolean bVideo) {
        // Stored before the views are tinted, making this the single place bVideo changes.
        this.bVideo = bVideo;
        // Video page: black status-bar area, transparent title, no search icon; forum page: orange
        // gradient behind both and the search icon shown.
        if (bVideo) {
            spaceView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.black));
            elitesTitleLayout.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.transparent));
            searchImageView.setVisibility(View.GONE);
        } else {
            spaceView.setBackground(getContext().getResources().getDrawable(R.drawable.bg_rectangle_gradient_orange));
            elitesTitleLayout.setBackground(getContext().getResources().getDrawable(R.drawable.bg_rectangle_gradient_orange));
            searchImageView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The search box starts a search, the search icon opens the search bar, and the clear icon
     * closes it.
     */
    private void initClick(View rootView) {
        rootView.findViewById(R.id.searchView).setOnClickListener(v -> {
            goSearch();
        });

        rootView.findViewById(R.id.searchImageView).setOnClickListener(v -> {
            onSearch();
        });

        rootView.findViewById(R.id.clearTextImageView).setOnClickListener(v -> {
            clearText();
        });
    }

    /**
     * Sets the trimmed query on the forum page, then refreshes it; an empty box refreshes with
     * empty content.
     */
    public void goSearch() {
        String inputContent = searchInputView.getText().toString().trim();

        if (forumMainFragment != null) {
            forumMainFragment.setSearchContent(inputContent);
            forumMainFragment.startReFresh();
        }
    }

    public void onSearch() {
        // Without a forum login the login screen opens and the search bar stays hidden.
        if (!UserDataManager.instance().bUserForumLogin()) {
            UserDataManager.instance().startLoginActivity(getContext());
            return;
        }
        searchLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Setting the text to empty also fires afterTextChanged with an empty query before the
     * explicit reset and refresh below.
     */
    public void clearText() {
        searchLayout.setVisibility(View.GONE);
        searchInputView.setText("");
        if (forumMainFragment != null) {
            forumMainFragment.setSearchContent("");
            forumMainFragment.startReFresh();
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (videoPlayFragment != null) {
            videoPlayFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Read by MainActivity after each tab change to learn whether the video page is showing.
     */
    public boolean isbVideo() {
        return bVideo;
    }
}
