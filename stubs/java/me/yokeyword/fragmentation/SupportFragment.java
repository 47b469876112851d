// Stands in for me.yokeyword.fragmentation.SupportFragment (Fragmentation library): real androidx fragment transactions.
package me.yokeyword.fragmentation;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public class SupportFragment extends Fragment {
    protected FragmentActivity _mActivity;
    private Bundle mSavedState;
    private boolean mResumed, mVisible, mLazyDone, mPopped;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        _mActivity = requireActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSavedState = savedInstanceState;
    }

    @Override
    public void onResume() {
        super.onResume();
        mResumed = true;
        updateVisible();
    }

    @Override
    public void onPause() {
        super.onPause();
        mResumed = false;
        updateVisible();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        updateVisible();
    }

    /** Visible = resumed, not hidden, and the parent fragment (if any) visible; children follow their parent. */
    void updateVisible() {
        Fragment p = getParentFragment();
        boolean v = mResumed && !isHidden() && (p == null
                || (p instanceof SupportFragment ? ((SupportFragment) p).mVisible : p.isResumed() && !p.isHidden()));
        if (v == mVisible) return;
        mVisible = v;
        if (v) {
            if (!mLazyDone) {
                mLazyDone = true;
                onLazyInitView(mSavedState);
            }
            onSupportVisible();
        }
        if (isAdded()) {
            for (Fragment c : getChildFragmentManager().getFragments()) {
                if (c instanceof SupportFragment) ((SupportFragment) c).updateVisible();
            }
        }
    }

    public void onLazyInitView(Bundle savedInstanceState) {
    }

    public void onSupportVisible() {
    }

    /** Back press reached this fragment first; true = handled. */
    public boolean onBackPressedSupport() {
        return false;
    }

    /** Adds the fragment on top, in the activity-level container that holds this fragment (or its top parent). */
    public void start(SupportFragment toFragment) {
        // This stub adds toFragment to the container of the topmost ancestor fragment.
        // Fragmentation's start adds it through this fragment's own FragmentManager, next to this
        // fragment.
        Fragment host = this;
        while (host.getParentFragment() != null) host = host.getParentFragment();
        FragmentManager fm = host.getParentFragmentManager();
        int container = host.getId() != 0 ? host.getId() : android.R.id.content;
        Fragment top = fm.findFragmentById(container);
        String tag = toFragment.getClass().getName();
        FragmentTransaction ft = fm.beginTransaction().add(container, toFragment, tag);
        if (top != null && !(top instanceof SupportFragment && ((SupportFragment) top).mPopped)) ft.hide(top);
        ft.addToBackStack(tag).commitAllowingStateLoss();
    }

    /** Pops this fragment's back stack; an activity whose back stack is left empty finishes. */
    public void pop() {
        mPopped = true;
        final FragmentManager fm = getParentFragmentManager();
        fm.popBackStack();
        if (getParentFragment() != null) return;
        final FragmentActivity activity = _mActivity;
        // Checked after the pending transactions ran, so a start() right after pop() keeps the activity.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (fm.getBackStackEntryCount() == 0 && !activity.isFinishing()) activity.finish();
        });
    }
}
