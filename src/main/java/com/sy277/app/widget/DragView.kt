/*
 * Makes an ImageView follow the finger once it moves past the touch slop, snap its x to the nearer
 * edge of its parent on release, and count a touch with no drag as a click. sleep pushes it half
 * past the nearer edge and dims it, and the next touch brings back full alpha.
 */
package com.sy277.app.widget

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ImageView
import kotlin.math.abs

/** A floating picture the user drags about; let go, it keeps to the nearer side; asleep, it hides half. */
class DragView @JvmOverloads constructor(c: Context, a: AttributeSet? = null) : ImageView(c, a) {
    private val slop = ViewConfiguration.get(c).scaledTouchSlop
    private var dx = 0f
    private var dy = 0f
    private var sx = 0f
    private var sy = 0f
    private var moved = false

    fun setBitmap(bitmap: Bitmap) = setImageBitmap(bitmap)

    fun sleep() {
        val p = parent as? View ?: return
        x = if (x + width / 2 < p.width / 2) -width / 2f else p.width - width / 2f
        alpha = 0.5f
    }

    override fun onTouchEvent(e: MotionEvent): Boolean {
        when (e.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // dx and dy keep the offset from the finger to the view's corner in raw screen
                // coordinates, so the view keeps its grip point while it moves.
                sx = e.rawX; sy = e.rawY; dx = x - sx; dy = y - sy; moved = false; alpha = 1f
            }
            MotionEvent.ACTION_MOVE -> {
                // Once past the slop, moved stays true until the next down, so the view keeps
                // following even if the finger comes back near its start.
                if (abs(e.rawX - sx) > slop || abs(e.rawY - sy) > slop) moved = true
                if (moved) { x = e.rawX + dx; y = e.rawY + dy }
            }
            MotionEvent.ACTION_UP -> {
                val p = parent as? View
                // Compares the view's center with the parent's, e.g. parent 1080 wide, view 200
                // wide at x 300: 300 + 100 < 540, so x snaps to 0; y is left where it was dropped.
                if (p != null) x = if (x + width / 2 < p.width / 2) 0f else (p.width - width).toFloat()
                if (!moved) performClick()
            }
        }
        return true
    }
}
