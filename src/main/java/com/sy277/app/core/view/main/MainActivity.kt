/*
 * Tab pages are created on first selection, added to fl_container once, and after that only hidden
 * and shown. The bar reports taps through onPageChange, and the FindEvent subscription lasts from
 * onCreate to onDestroy.
 */
package com.sy277.app.core.view.main

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.sy277.app.R
import com.sy277.app.core.view.FragmentHolderActivity
import com.sy277.app.core.view.pay.RechargeFragment
import com.sy277.app.download.MyDownloadManager
import com.sy277.v21.event.FindEvent
import com.sy277.v21.ui.MainFragment
import com.sy277.v21.ui.TitlePageFragment
import com.sy277.v26.widget.BottomNavigationLayout
import me.yokeyword.fragmentation.SupportActivity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/** The main screen: the page of the bottom bar's tab above the bar; 储值 (tab 3) opens the recharge page; the recommend page's FindEvent selects 发现. */
class MainActivity : SupportActivity(), BottomNavigationLayout.OnPageChangeListener {
    /**
     * One slot per tab index, 0 to 4; slot 3 stays null because tab 3 never builds a page here.
     */
    private val pages = arrayOfNulls<Fragment>(5)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        MyDownloadManager.init(this)
        setContentView(R.layout.activity_main)
        findViewById<BottomNavigationLayout>(R.id.bnl).cb = this
        // The bar's shared index is reset to 0 so that it agrees with the page shown next.
        BottomNavigationLayout.index.value = 0
        onPageChange(0)
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        // Unregistered before super so that no event reaches an activity being destroyed.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /** The recommend page's 发现更多: the 发现 tab, as a tap on it. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFind(e: FindEvent) {
        findViewById<BottomNavigationLayout>(R.id.bnl).setIndex(1)
    }

    override fun onPageChange(page: Int) {
        // Tab 3 starts RechargeFragment in a new FragmentHolderActivity and returns, leaving the
        // current page shown.
        if (page == 3) {
            FragmentHolderActivity.startFragmentInActivity(this, RechargeFragment.newInstance(true))
            return
        }
        val t = supportFragmentManager.beginTransaction()
        // Every created page is hidden first, so only the selected one shows.
        pages.forEach { it?.let(t::hide) }
        // Example: the first tap on 2 builds the shipin page, stores it in slot 2 and adds it; a
        // later tap on 2 reuses that page and only shows it.
        val f = pages[page] ?: when (page) {
            0 -> MainFragment()
            1 -> TitlePageFragment(R.string.faxian)
            2 -> TitlePageFragment(R.string.shipin)
            else -> TitlePageFragment(R.string.wode)
        }.also { pages[page] = it; t.add(R.id.fl_container, it) }
        // Allows the commit after state is saved; the change may then be lost when the activity is
        // restored.
        t.show(f).commitAllowingStateLoss()
    }
}
