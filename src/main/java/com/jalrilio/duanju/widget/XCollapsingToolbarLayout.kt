/*
 * Extends CollapsingToolbarLayout to treat shown scrims as collapsed and to tell a single listener
 * only when that state flips.
 */
package com.jalrilio.duanju.widget

import android.content.Context
import android.util.AttributeSet

import com.google.android.material.appbar.CollapsingToolbarLayout

class XCollapsingToolbarLayout @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : CollapsingToolbarLayout(context, attrs, defStyleAttr) {


    interface OnScrimsListener {
        fun onScrimsChanged(view: XCollapsingToolbarLayout?, on: Boolean)
    }

    /**
     * 是否被折叠起来
     */
    var collapsed = false
        private set
    private var scrimsListener: OnScrimsListener? = null
    fun setScrimsListener(listener: OnScrimsListener?) {
        scrimsListener = listener
    }

    override fun setScrimsShown(on: Boolean, animate: Boolean) {
        // Always asks the parent to animate, whatever the caller passed.
        super.setScrimsShown(on, true)
        // Comparing first means repeated calls with the same value produce no extra callbacks.
        if (collapsed != on) {
            collapsed = on
            if (scrimsListener != null) {
                scrimsListener!!.onScrimsChanged(this, on)
            }
        }
    }
}
