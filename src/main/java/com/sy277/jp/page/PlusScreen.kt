/*
 * Shows the plus membership page, built from state held by a view model. Until vm.data has a
 * value, only the launch effect is composed, and it loads the data. Once data is present, a
 * logged-in user is required. The page is a scrolling list of header, user, content, plan and
 * static items, with a fixed gradient button below it whose label depends on vipLevel.
 */
package com.sy277.jp.page

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.sy277.app.R
import com.sy277.app.core.view.FragmentHolderActivity
import com.sy277.app.core.view.login.LoginFragment
import com.sy277.app.model.UserInfoModel
import com.sy277.jp.CF3
import com.sy277.jp.JPPlusActivity
import com.sy277.jp.RCS22
import com.sy277.jp.vm.PlusJPVM
import com.sy277.jp.white

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun PlusScreen(vm: PlusJPVM = viewModel()) {
    // The keyless remember keeps the view model's state object across recompositions, and reading
    // data.value below makes this composable recompose when the view model fills it.
    val data = remember { vm.data }
    val loading = remember { mutableStateOf(0) }
    if (data.value != null) {
        val isGetCoupon = remember { vm.isGetCoupon }
        val pd = remember { vm.pd }
        val vipLevel = remember { vm.vipLevel }
        val et = remember { vm.et }
        val etVip = remember { vm.etVip }
        // When userInfo is null, the return inside the run block leaves PlusScreen before any
        // layout is emitted.
        val userInfo = UserInfoModel.getInstance().userInfo
            ?: run {
                // Not logged in: open the login page and close this screen
                FragmentHolderActivity.startFragmentInActivity(
                    JPPlusActivity.activity,
                    LoginFragment.newObj()
                )
                JPPlusActivity.activity?.finish()
                return
            }

        // isLeft and isTop start true and select starts at 3. They are passed down as shared state
        // to the item composables, so they survive recomposition but reset if PlusScreen leaves
        // composition.
        val isLeft = remember { mutableStateOf(true) }
        val isTop = remember { mutableStateOf(true) }
        val select = remember { mutableStateOf(3) }

        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(CF3)
                .navigationBarsPadding(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // weight(1f) gives the list whatever height remains after the 44dp button and its 15dp
            // padding, which keeps the button pinned at the bottom.
            LazyColumn(
                Modifier.fillMaxWidth().weight(1f)
            ) {
                // stickyHeader is why the function opts into ExperimentalFoundationApi.
                stickyHeader {
                    PlusScreenStickyHeader(vm)
                }
                item {
                    PlusScreenUserHeader(userInfo, vipLevel, et, etVip)
                }
                item {
                    PlusScreenContentItem(isLeft, vipLevel, isTop, isGetCoupon, vm, pd)
                }
                item {
                    // PlusScreenPlanItem returns a value that is invoked with the item scope as
                    // its argument.
                    PlusScreenPlanItem(data, select).invoke(this)
                }
                item {
                    plusStaticItem1()
                }
                item {
                    plusStaticItem2()
                }
            }
            Box(
                modifier = Modifier
                    .padding(15.dp)
                    .fillMaxWidth()
                    .height(44.dp)
                    .background(
                        Brush.horizontalGradient(
                            listOf(
                                Color(0xFFF4CF8C),
                                Color(0xFFDAAB57)
                            )
                        ),
                        RCS22
                    )
                    .clickable {
                        plusClick()

                    },
                contentAlignment = Alignment.Center
            ) {
                // A vipLevel above zero picks plus_again, otherwise plus_now, so level 0 shows
                // plus_now.
                Text(
                    text = stringResource(if (vipLevel.value > 0) R.string.plus_again else R.string.plus_now),
                    color = white,
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Bold
                )
            }
        }
    }
    // The effect sits outside the data check, so it runs while data is still null. loading is
    // never changed here, so its key stays 0 and plusData then getPlusDay run only when the effect
    // first enters composition.
    LaunchedEffect(loading.value) {//初次启动获取数据
        vm.plusData()
        vm.getPlusDay()
    }
}
