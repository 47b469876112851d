/*
 * Callback that a holder calls with the jump data of a tapped item.
 */
package com.sy277.v26.holder

import com.sy277.app.core.data.model.jump.AppBaseJumpInfoBean

interface JumpListener {
    fun onJump(bean: AppBaseJumpInfoBean)
}
