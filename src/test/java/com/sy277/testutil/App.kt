/*
 * Shared Robolectric helpers. AppRule starts the StubServer and points the app at it through the
 * sy277.server system property, and after each test it stops the server and resets the statics the
 * app keeps between tests. The remaining functions drive the main looper: idle advances the fake
 * clock, while waitFor polls a condition against real time because network answers arrive on other
 * threads. launch and launchNext build activities the app asked to start, and screenText flattens
 * views and Compose semantics into lines for tests to match. startToMain and login go through the
 * real splash and sign-in screens, so both depend on the server's answers.
 */
package com.sy277.testutil

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.mvvm.event.LiveBus
import com.sy277.app.AppBuildConfig
import com.sy277.app.SplashActivity
import com.sy277.app.core.view.login.LoginActivity
import com.sy277.app.model.UserInfoModel
import com.sy277.app1.AppModel
import com.sy277.stub.StubServer
import org.junit.rules.ExternalResource
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import java.time.Duration
import kotlin.coroutines.ContinuationInterceptor

/**
 * `@get:Rule val app = AppRule()`: the stand-in server runs (app requests go to it) for the test, and
 * the app's statics are reset afterwards.
 */
class AppRule : ExternalResource() {
    /**
     * Set only in before, so it is usable from the test body onward.
     */
    lateinit var server: StubServer

    override fun before() {
        // Runs first, before anything of this test composes.
        restartComposeDispatch()
        server = StubServer.start()
        // Set before the test body runs, so the app's first request already goes to this server.
        System.setProperty("sy277.server", server.url())
    }

    override fun after() {
        server.stop()
        System.clearProperty("sy277.server")
        // The statics below survive between tests in the same JVM; each is put back to the value
        // the tests start from.
        UserInfoModel.getInstance().logout()
        AppModel.extendMenu = null
        AppModel.isChinaIP = false
        AppModel.downloadNeedLogin = false
        AppModel.homeGrayMode = false
        AppModel.headerTheme = null
        AppModel.newDataVo = null
        AppModel.YZRMXY.value = null
        AppModel.reserveData.clear()
        // LiveBus keeps its entries in a private map field named bus; clearing that map by
        // reflection drops what earlier tests left in it.
        LiveBus::class.java.getDeclaredField("bus").apply { isAccessible = true }
            .let { (it.get(LiveBus.getDefault()) as MutableMap<*, *>).clear() }
        AppBuildConfig.APP_UPDATE_ID = "1"
        AppBuildConfig.AUDIT = false
        AppBuildConfig.DEBUG_AUDIT = false
        AppBuildConfig.AUDIT_API = 1
    }
}

/**
 * Compose's main-thread dispatcher outlives a test: a dispatch it posted that the looper reset between
 * tests dropped would leave it stalled (no recomposition) for the rest of the run, so it is posted again.
 */
private fun restartComposeDispatch() {
    // The dispatcher is the ContinuationInterceptor element of the Main context, and its private
    // fields are then read by reflection.
    val d = AndroidUiDispatcher.Main[ContinuationInterceptor]!!
    fun f(name: String) = d.javaClass.getDeclaredField(name).apply { isAccessible = true }
    val cb = f("dispatchCallback").get(d)
    // Reposts only what the dispatcher marks as pending: a trampoline dispatch goes back onto its
    // handler and a frame dispatch back onto its choreographer, with the same callback object
    // serving as both Runnable and FrameCallback.
    if (f("scheduledTrampolineDispatch").getBoolean(d)) (f("handler").get(d) as Handler).post(cb as Runnable)
    if (f("scheduledFrameDispatch").getBoolean(d)) (f("choreographer").get(d) as Choreographer).postFrameCallback(cb as Choreographer.FrameCallback)
}

/** Runs the main looper's due tasks, after moving the clock on by ms. */
fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

/** Idles the main looper until cond holds (network answers come from other threads); fails after 10 s. */
fun waitFor(cond: () -> Boolean) {
    // The deadline is wall-clock time, separate from the looper's fake clock. Each round idles,
    // checks the condition, then sleeps 10 ms so background threads can post their results.
    val end = System.currentTimeMillis() + 10_000
    while (true) {
        idle()
        if (cond()) return
        // check throws IllegalStateException with this message once 10 s have passed.
        check(System.currentTimeMillis() < end) { "condition not met in 10 s" }
        Thread.sleep(10)
    }
}

/**
 * setup takes the activity through create, start, resume and becoming visible.
 */
fun <A : Activity> launch(cls: Class<A>, intent: Intent? = null): A =
    Robolectric.buildActivity(cls, intent).setup().get()

/** The activity the app started last, launched (null when none). */
fun launchNext(): Activity? {
    // Each call consumes one started intent. The intent must name a component, or component!!
    // throws.
    val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity ?: return null
    @Suppress("UNCHECKED_CAST")
    return launch(Class.forName(intent.component!!.className) as Class<Activity>, intent)
}

/** First start: the splash, its privacy dialog accepted, the wait, the countdown; returns MainActivity. */
fun startToMain(): Activity {
    launch(SplashActivity::class.java)
    // The safe calls let this pass when no dialog is shown.
    ShadowAlertDialog.getLatestAlertDialog()?.getButton(AlertDialog.BUTTON_POSITIVE)?.performClick()
    idle()
    // Fake time moves on 2 s for the splash wait, then real time passes until the init answer has
    // set extendMenu, then fake time moves 5 s more before MainActivity is started.
    idle(2000)
    waitFor { AppModel.extendMenu != null }
    idle(5000)
    // The MainActivity is then given 3 s of real time to load.
    return launchNext()!!.also { waitFor(3000) }
}

/** Lets the screen load (network answers included) for ms of real time. */
fun waitFor(ms: Long) {
    val end = System.currentTimeMillis() + ms
    // The condition depends only on time, but waitFor keeps idling the looper every round, so
    // posted answers still run.
    waitFor { System.currentTimeMillis() > end }
}

/** Signs in through the sign-in page and the stand-in. */
fun login(username: String = "player277", password: String = "123456") {
    val page = launch(LoginActivity::class.java)
    page.findViewById<TextView>(com.sy277.app.R.id.et_username).text = username
    page.findViewById<TextView>(com.sy277.app.R.id.et_password).text = password
    page.findViewById<View>(com.sy277.app.R.id.btn_login).performClick()
    // Returns only once the login answer has marked the user as signed in.
    waitFor { UserInfoModel.getInstance().isLogined }
}

/** What the screen shows: view texts and the Compose semantics text, one per line. */
fun screenText(activity: Activity): String {
    val out = StringBuilder()
    fun node(n: SemanticsNode) {
        // Empty texts are skipped so they add no blank lines.
        n.config.getOrNull(SemanticsProperties.Text)?.forEach { if (it.isNotEmpty()) out.append(it.text).append('\n') }
        n.config.getOrNull(SemanticsProperties.EditableText)?.let { out.append(it.text).append('\n') }
        n.children.forEach { node(it) }
    }
    fun walk(v: View) {
        // Hidden views are skipped together with their whole subtree.
        if (!v.isShown) return
        if (v is ViewRootForTest) node(v.semanticsOwner.unmergedRootSemanticsNode)
        if (v is TextView && v.text.isNotEmpty()) out.append(v.text).append('\n')
        if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
    }
    walk(activity.window.decorView)
    return out.toString()
}
