/*
 * Hosts the Compose new-game page and keeps its live instance in a static field so the companion
 * helpers can navigate without being handed a context. onCreate stores the instance in mA and
 * onDestroy clears it, so every helper does nothing while no activity is alive. The detail helpers
 * open NewGameDetailInfoFragment through FragmentHolderActivity. The download helper finds the
 * game in NewGameViewModel's sfList and hands it to OneKeyDownloadHelper.
 */
package com.sy277.v26.compose

import android.annotation.SuppressLint
import android.content.res.Resources
import android.os.Bundle
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.graphics.Color
import androidx.core.view.WindowCompat
import androidx.lifecycle.ViewModelProvider
import com.blankj.utilcode.util.AdaptScreenUtils
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.sy277.app.core.view.FragmentHolderActivity
import com.sy277.app1.core.view.game.NewGameDetailInfoFragment
import com.sy277.v24.HolderDL
import com.sy277.v24.OneKeyDownloadHelper
import com.sy277.v26.vm.NewGameViewModel

class ComposeNewGameActivity : ComponentActivity() {
    /**
     * Pins the font scale to 1 so the system text size cannot change the layout, then adapts the
     * resources to a 360-unit design width.
     */
    override fun getResources(): Resources {
        val resources = super.getResources()
        val configuration = resources.configuration
        configuration.fontScale = 1f
        resources.updateConfiguration(configuration, resources.displayMetrics)
        return AdaptScreenUtils.adaptWidth(resources, 360)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mA = this
        // Lets content draw behind the system bars; the status bar is then set to white with dark
        // icons.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        setContent {
            val systemUiController = rememberSystemUiController()
            systemUiController.setStatusBarColor(Color.White, darkIcons = true)
            //This is where the UI of your screen will be placed.
            NewGamePage()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        mA = null
    }

    companion object {
        @SuppressLint("StaticFieldLeak")
        var mA: ComposeNewGameActivity? = null

        fun goGameDetail(gameID: Int, gameType: Int) {
            mA?.let { activity ->
                FragmentHolderActivity.startFragmentInActivity(
                    activity,
                    NewGameDetailInfoFragment.newInstance(gameID, gameType)
                )
            }
        }

        fun goGameDetail(gameID: String?, gameType: String?) {
            mA?.let { activity ->
                val gameIDInt = gameID?.toIntOrNull()
                val gameTypeInt = gameType?.toIntOrNull()
                // If either string is null or not a number, such as "12a", the call does nothing.
                if (gameIDInt != null && gameTypeInt != null) {
                    FragmentHolderActivity.startFragmentInActivity(
                        activity,
                        NewGameDetailInfoFragment.newInstance(gameIDInt, gameTypeInt)
                    )
                }
            }
        }

        fun goGameDownload(gameID: Int, gameType: Int) {
            mA?.let { activity ->
                // The row's game in the first-launch list downloads as on the game cards.
                val vo = ViewModelProvider(activity)[NewGameViewModel::class.java].sfList
                    .firstNotNullOfOrNull { it.item?.takeIf { g -> g.gameid == gameID && g.game_type == gameType } } ?: return
                // Only reached when some sfList entry matches both the ID and the type; otherwise
                // the lambda returns early. An existing holder for this game is reused, else a
                // throwaway HolderDL is built around a new TextView.
                val dl = OneKeyDownloadHelper.getDL(gameID) ?: object : HolderDL(TextView(activity), gameID, "$gameID") {}
                OneKeyDownloadHelper.clickDownload(activity, vo, dl)
            }
        }
    }
}
