/*
 * Base ViewModel for the JP screens. launch runs suspend work on the IO dispatcher inside
 * viewModelScope, so the work is cancelled when the ViewModel is cleared. newMap starts each
 * request's parameter map.
 */
package com.sy277.jp.vm

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.sy277.app.model.UserInfoModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

open class BaseJPVM : ViewModel() {
    /** Runs a request off the main thread; UI work hops back to Main. */
    fun launch(block: suspend CoroutineScope.() -> Unit): Job = viewModelScope.launch(Dispatchers.IO, block = block)

    /** Request params with the signed-in user's uid and token. */
    fun newMap(): MutableMap<String, String> {
        val map = mutableMapOf<String, String>()
        // With no signed-in user the map comes back empty; a null token is sent as an empty
        // string.
        UserInfoModel.getInstance().userInfo?.let {
            map["uid"] = it.uid.toString()
            map["token"] = it.token ?: ""
        }
        return map
    }
}
