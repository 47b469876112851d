/*
 * Keeps at most one OkHttp WebSocket in the field, reached through the companion's single
 * instance. openConnecting opens it for a user id. Each text message sets RechargeFragment's flag
 * and then posts a PayEvent on the default EventBus, and offline closes it. A failure drops the
 * reference so that a later openConnecting can connect again.
 */
package com.sy277.v24

import com.sy277.app.core.view.pay.RechargeFragment
import com.sy277.app.network.HttpHelper
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import org.greenrobot.eventbus.EventBus

/**
 * The pay-status socket of the signed-in user: each message from the server tells that a payment
 * completed and is posted as PayEvent (the store shows its success dialog then, or when it shows
 * again).
 */
class WSHelper {
    private var socket: WebSocket? = null

    fun openConnecting(uid: Int) {
        // A non-positive uid, or a socket already held, makes the call do nothing, so calling
        // again while connected opens no second socket.
        if (uid <= 0 || socket != null) return
        val request = Request.Builder().url("wss://ws.sy277.example/pay?uid=$uid").build()
        socket = HttpHelper.client().newWebSocket(request, object : WebSocketListener() {
            override fun onMessage(webSocket: WebSocket, text: String) {
                RechargeFragment.isNeedShowDialog = true
                EventBus.getDefault().post(PayEvent(text))
            }

            override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
                // Clears the field only while it still holds this socket, so a late failure of an
                // old socket can't drop a newer one.
                if (socket == webSocket) socket = null
            }
        })
    }

    fun offline() {
        socket?.close(1000, null)
        socket = null
    }

    companion object {
        private val helper = WSHelper()

        @JvmStatic
        fun getHelper() = helper
    }
}
