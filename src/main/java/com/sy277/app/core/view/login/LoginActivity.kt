/*
 * Loads LoginFragment as the root page of android.R.id.content.
 */
package com.sy277.app.core.view.login

import android.os.Bundle
import me.yokeyword.fragmentation.SupportActivity

/** Hosts the sign-in page. */
class LoginActivity : SupportActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only on first creation; after recreation the fragment manager restores the page, and
        // adding it again would stack a second copy.
        if (savedInstanceState == null) loadRootFragment(android.R.id.content, LoginFragment())
    }
}
