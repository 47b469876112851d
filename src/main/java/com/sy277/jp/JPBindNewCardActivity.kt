/*
 * Shows a Compose page made of a status-bar spacer above a title bar whose back action calls
 * finish. The title string comes from the constructor's titleRes, so a subclass such as
 * JPPayActivity reuses the page by passing another resource. launch starts this exact class from
 * any FragmentActivity.
 */
package com.sy277.jp

import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Column
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.FragmentActivity
import com.sy277.app.R
import com.sy277.jp.component.StatusBar
import com.sy277.jp.component.TitleBar

/** A page that shows only its title bar with the title string titleRes. */
open class JPBindNewCardActivity(private val titleRes: Int = R.string.bangdingyinhangka) : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent { Column { StatusBar(); TitleBar(stringResource(titleRes), { finish() }) } }
    }

    companion object {
        fun launch(a: FragmentActivity) {
            a.startActivity(Intent(a, JPBindNewCardActivity::class.java))
        }
    }
}
