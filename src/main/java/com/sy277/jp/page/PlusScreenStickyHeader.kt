/*
 * Builds the fixed top of the page as a white status bar followed by a title bar. The title bar's
 * back action closes the hosting activity, and its right-hand text asks the view model for the
 * purchase record.
 */
package com.sy277.jp.page

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.sy277.app.R
import com.sy277.jp.C2
import com.sy277.jp.JPPlusActivity
import com.sy277.jp.White
import com.sy277.jp.component.StatusBar
import com.sy277.jp.component.TitleBar
import com.sy277.jp.vm.PlusJPVM

@Composable
internal fun LazyItemScope.PlusScreenStickyHeader(
    vm: PlusJPVM
) {
    StatusBar(color = White)
    // When JPPlusActivity.activity is null, the back action does nothing.
    TitleBar(
        stringResource(R.string._277_plus),
        { JPPlusActivity.activity?.finish() }
    ) {
        // Purchase history entry on the right of the title bar
        Text(
            text = stringResource(R.string.goumaijilu),
            modifier = Modifier
                .clickable {
                    // clickable sits before padding in the chain, so taps on the 16dp by 10dp
                    // padding also reach this call.
                    vm.plusRecord()
                }
                .padding(horizontal = 16.dp, vertical = 10.dp),
            color = C2,
            fontSize = 12.sp
        )
    }
}
