/*
 * Binds the fragment_main_new layout, whose root is a FrameLayout, to typed fields. inflate builds
 * the view tree without attaching it, optionally adds it to parent, and then hands the root to
 * bind. bind looks up the drag view, the header navigation layout and the pager by ID. It throws a
 * NullPointerException naming the first missing ID, so a binding is only built when all three are
 * present. contentLayout and the private root are the same object, cast from the root view.
 */
package com.sy277.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.sy277.app.R;
import com.sy277.app.widget.DragView;
import com.sy277.v26.widget.HeaderNavigationLayout;

public final class FragmentMainNewBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final FrameLayout contentLayout;
    public final DragView dragView;
    public final HeaderNavigationLayout hnl;
    public final ViewPager2 vp;

    private FragmentMainNewBinding(FrameLayout rootView, FrameLayout contentLayout, DragView dragView,
                                   HeaderNavigationLayout hnl, ViewPager2 vp) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.dragView = dragView;
        this.hnl = hnl;
        this.vp = vp;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static FragmentMainNewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentMainNewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false lets parent supply layout params while addView below does the attaching.
        // When attachToParent is true, parent must be non-null or addView throws.
        View root = inflater.inflate(R.layout.fragment_main_new, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static FragmentMainNewBinding bind(View rootView) {
        FrameLayout contentLayout = (FrameLayout) rootView;
        DragView dragView = rootView.findViewById(R.id.dragView);
        if (dragView == null) throw new NullPointerException("Missing required view with ID: dragView");
        HeaderNavigationLayout hnl = rootView.findViewById(R.id.hnl);
        if (hnl == null) throw new NullPointerException("Missing required view with ID: hnl");
        ViewPager2 vp = rootView.findViewById(R.id.vp);
        if (vp == null) throw new NullPointerException("Missing required view with ID: vp");
        return new FragmentMainNewBinding((FrameLayout) rootView, contentLayout, dragView, hnl, vp);
    }
}
