/*
 * Test helpers that find a fragment of a given class anywhere in an activity's nested fragment
 * managers, open a page by its header tab and wait until that page is resumed, and read the page's
 * recycler list, its adapter rows and one row's view.
 */
package com.sy277.v26.ui

import android.app.Activity
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.sy277.app.R
import com.sy277.app.base.BaseRecyclerAdapter
import com.sy277.app1.core.view.main.tap
import com.sy277.testutil.idle
import com.sy277.testutil.waitFor

/** The first fragment of class c, looked for through every child fragment manager. */
fun <F : Fragment> fragment(a: Activity, c: Class<F>): F? {
    // The search is depth-first: each fragment is matched before its children are searched, and a
    // later sibling is reached only after the earlier one's whole subtree. It gives null when
    // nothing matches.
    fun s(fm: FragmentManager): Fragment? = fm.fragments.firstNotNullOfOrNull { if (c.isInstance(it)) it else s(it.childFragmentManager) }
    return c.cast(s((a as FragmentActivity).supportFragmentManager))
}

/** The header tab's page, once it shows. */
fun <F : Fragment> page(a: Activity, title: String, c: Class<F>): F {
    tap(a, title)
    waitFor { fragment(a, c)?.isResumed == true }
    return fragment(a, c)!!
}

fun list(f: Fragment): RecyclerView = f.requireView().findViewById(R.id.recycler_view)

@Suppress("UNCHECKED_CAST")
fun rows(f: Fragment): List<Any?> = (list(f).adapter as BaseRecyclerAdapter<Any?>).data

/** The view of the first row of class c, scrolled into sight. */
fun rowView(f: Fragment, c: Class<*>): View {
    val i = rows(f).indexOfFirst { c.isInstance(it) }
    list(f).scrollToPosition(i)
    // This gives the scroll time to lay the row out, because findViewHolderForAdapterPosition
    // finds only rows that are laid out.
    idle(100)
    return list(f).findViewHolderForAdapterPosition(i)!!.itemView
}
