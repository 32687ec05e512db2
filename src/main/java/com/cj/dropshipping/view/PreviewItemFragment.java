/*
 * Builds its zoomable image view in code and loads the address passed to newInstance with Glide.
 * Single taps go to the host activity while the fragment is attached, and resetView drops any zoom
 * and pan.
 */
package com.cj.dropshipping.view;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;
import it.sephiroth.android.library.imagezoom.ImageViewTouchBase;

/**
 * One zoomable picture of a preview pager (a web address or a local path). A tap is reported to
 * the host's OnFragmentInteractionListener.
 */
public class PreviewItemFragment extends Fragment {
    /**
     * The address lives in the arguments bundle, so it survives the system recreating the
     * fragment.
     */
    private static final String ARGS_URL = "ARGS_URL";

    private ImageViewTouch imageView;
    private OnFragmentInteractionListener listener;

    public static PreviewItemFragment newInstance(String url) {
        PreviewItemFragment fragment = new PreviewItemFragment();
        Bundle bundle = new Bundle();
        bundle.putString(ARGS_URL, url);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // A host that does not implement the listener leaves taps unreported.
        if (context instanceof OnFragmentInteractionListener) {
            listener = (OnFragmentInteractionListener) context;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        imageView = new ImageViewTouch(inflater.getContext(), null);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setDisplayType(ImageViewTouchBase.DisplayType.FIT_TO_SCREEN);
        // The listener is read at tap time, so taps after onDetach are dropped.
        imageView.setSingleTapListener(() -> {
            if (listener != null) {
                listener.onClick();
            }
        });
        // A fragment made without newInstance has no arguments and loads a null address.
        String url = getArguments() == null ? null : getArguments().getString(ARGS_URL);
        Glide.with(this).load(url).into(imageView);
        return imageView;
    }

    /**
     * Does nothing before onCreateView has run.
     */
    public void resetView() {
        if (imageView != null) {
            imageView.resetMatrix();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clears the host reference, so the fragment no longer calls into a detached activity.
        listener = null;
    }

    public interface OnFragmentInteractionListener {
        void onClick();
    }
}
