/*
 * Opens any SupportFragment in its own activity. The fragment waits in a static map under a fresh
 * int key, the key travels in the page extra, and onCreate removes the fragment and loads it as
 * the root page.
 */
package com.sy277.app.core.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.sy277.app.BaseApp;

import java.util.HashMap;
import java.util.Map;

import me.yokeyword.fragmentation.SupportActivity;
import me.yokeyword.fragmentation.SupportFragment;

/**
 * Hosts one page (any SupportFragment) in its own activity.
 */
public class FragmentHolderActivity extends SupportActivity {
    /**
     * Process-wide; an entry lives until its activity's first onCreate removes it.
     */
    private static final Map<Integer, SupportFragment> PAGES = new HashMap<>();
    private static int lastKey;

    public static void startFragmentInActivity(Context context, SupportFragment fragment) {
        if (context == null) context = BaseApp.mInstance;
        // Pre-increment makes the first key 1, so the missing-extra default of 0 never matches a
        // page.
        int key = ++lastKey;
        PAGES.put(key, fragment);
        Intent intent = new Intent(context, FragmentHolderActivity.class).putExtra("page", key);
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation the fragment manager restores the page itself, so the map is not read
        // again.
        if (savedInstanceState != null) return;
        SupportFragment fragment = PAGES.remove(getIntent().getIntExtra("page", 0));
        // If no entry is found, as after the process restarted, the activity closes at once.
        if (fragment == null) finish();
        else loadRootFragment(android.R.id.content, fragment);
    }
}
