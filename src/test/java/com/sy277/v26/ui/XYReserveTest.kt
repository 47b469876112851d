/*
 * Tests the reservation strip on the 新游 page, the single XYYY row, whose games are read and
 * changed in place. It covers booking a game, cancelling one after a confirmation dialog, and a
 * game whose status makes the button open its detail page. It also covers a refusal from the
 * server and a list handed over through AppModel.reserveData. Each step reads the game objects the
 * strip holds, so their status and count show what the taps did.
 */
package com.sy277.v26.ui

import android.app.AlertDialog
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.google.gson.JsonParser
import com.sy277.app.R
import com.sy277.app.core.data.model.game.GameAppointmentListVo
import com.sy277.app1.AppModel
import com.sy277.app1.core.view.main.nextPage
import com.sy277.app1.core.view.main.tap
import com.sy277.app1.model.main.recommend.ReserveData
import com.sy277.testutil.AppRule
import com.sy277.testutil.login
import com.sy277.testutil.startToMain
import com.sy277.testutil.waitFor
import com.sy277.v26.widget.XYYY
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast

@RunWith(AndroidJUnit4::class)
class XYReserveTest {
    @get:Rule
    val app = AppRule()

    private fun open(): XYGameListFragment {
        // Pages left by earlier tests would answer the strip's events too.
        (EventBus::class.java.getDeclaredField("typesBySubscriber").apply { isAccessible = true }
            .get(EventBus.getDefault()) as Map<*, *>).keys.toList().forEach { EventBus.getDefault().unregister(it) }
        val f = page(startToMain(), "新游", XYGameListFragment::class.java)
        waitFor { rows(f).any { it is XYYY } }
        return f
    }

    /**
     * single() fails unless the list holds exactly one strip row; the games of its groups are
     * flattened in order.
     */
    private fun strip(f: XYGameListFragment) = rows(f).filterIsInstance<XYYY>().single().data.flatMap { it.list!! }

    /** The card of the game in the strip's list. */
    private fun card(f: XYGameListFragment, name: String): View {
        val rlv = rowView(f, XYYY::class.java).findViewById<RecyclerView>(R.id.rlv)
        // Only the inner list's laid-out children are searched, so the card must be on screen, and
        // first() throws when no card has the name.
        return (0 until rlv.childCount).map { rlv.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.tv_name).text == name }
    }

    private fun book(f: XYGameListFragment, name: String) = card(f, name).findViewById<View>(R.id.btn_book).performClick()

    /**
     * This gives null when no dialog was shown, and an empty text when the dialog has no message.
     */
    private fun dialogText() = ShadowAlertDialog.getLatestAlertDialog()?.let {
        (it.findViewById<TextView>(android.R.id.message)?.text ?: "").toString()
    }

    @Test
    fun reserveCancelOnlineRefusalAndChangesFromTheNewGameScreen() {
        login()
        val f = open()
        val (yx, xy, cx) = strip(f)

        book(f, "月下归人")
        waitFor { yx.status == 1 }
        assertEquals(11, yx.reserve_count)
        // A successful booking shows a dialog naming the gift, and the card's button and count
        // texts are updated in place.
        assertTrue(dialogText()!!.contains("新游预约礼券"))
        assertEquals("已预约", card(f, "月下归人").findViewById<TextView>(R.id.btn_book).text)
        assertEquals("11人预约", card(f, "月下归人").findViewById<TextView>(R.id.tv_count).text)

        book(f, "雪域王座")
        assertTrue(dialogText()!!.contains("确定取消预约"))
        assertEquals(1, xy.status)
        // Only the dialog's positive button sends the cancel, so the status is still 1 until this
        // click.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitFor { xy.status == 0 }
        assertEquals(24, xy.reserve_count)

        book(f, "晨星物语")
        assertEquals(2003, nextPage().requireArguments().getInt("gameid"))
        // This game's status leads to its detail page instead of a reservation, and the status is
        // left as it was.
        assertEquals(10, cx.status)

        app.server.data.add("reserve_ok", JsonParser.parseString("""{"state":"error","msg":"预约人数已满"}"""))
        book(f, "雪域王座")
        waitFor { ShadowToast.getTextOfLatestToast() == "预约人数已满" }
        // The refused booking shows the server's msg as a toast and leaves the status at 0.
        assertEquals(0, xy.status)

        // What the new-game screen leaves after a reservation there; the list resumes when shown again.
        val a = f.requireActivity()
        val game = GameAppointmentListVo.DataBean().apply { gameid = "2001"; gamename_a = "月下归人"; status = 0; reserve_count = 10 }
        AppModel.reserveData.add(ReserveData("12月20日", listOf(game)))
        tap(a, "推荐")
        tap(a, "新游")
        waitFor { f.isResumed }
        assertEquals(listOf(game), strip(f))
        // On resume the page takes the queued data as its strip and empties the queue, so the data
        // is applied only once.
        assertTrue(AppModel.reserveData.isEmpty())
        assertEquals("预约", card(f, "月下归人").findViewById<TextView>(R.id.btn_book).text)
    }
}
