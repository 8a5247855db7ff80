/*
 * Shows a full-screen, centred confirm dialog whose message is filled with unlockCount. Confirm
 * puts the dialog into a locked loading state and passes it to onConfirm. Close dismisses it.
 * setLoading and hideLoading toggle the same three things: spinner visibility, whether both
 * buttons are enabled, and cancelability. The caller that gets the dialog from onConfirm ends the
 * loading state with hideLoading or closes the dialog with dismiss.
 */
package com.jalrilio.duanju.longvideo

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.app.AppCompatDialog

import com.jalrilio.duanju.R
import com.jalrilio.duanju.other.StatsUtil

// 长剧下载广告确认弹窗：点击确认后进入加载状态并回调 onConfirm。
class LongDramaDownloadAdDialog(
    context: Context,
    private val unlockCount: Int,
    private val onConfirm: (LongDramaDownloadAdDialog) -> Unit
) : AppCompatDialog(context, R.style.dialog_center), View.OnClickListener {

    /**
     * These views stay null until onCreate inflates the layout, so each method null-checks them.
     * Called before show(), setLoading and hideLoading only change cancelability.
     */
    private var messageView: TextView? = null
    private var confirmView: TextView? = null
    private var closeView: View? = null
    private var loadingView: ProgressBar? = null

    /**
     * Disables both buttons, back and outside taps, so the dialog can neither close nor confirm
     * again while onConfirm's work runs.
     */
    public fun setLoading() {
        if (loadingView != null) {
            loadingView!!.setVisibility(View.VISIBLE)
        }
        if (confirmView != null) {
            confirmView!!.setEnabled(false)
        }
        if (closeView != null) {
            closeView!!.setEnabled(false)
        }
        setCancelable(false)
        setCanceledOnTouchOutside(false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The message string receives unlockCount as its format argument; for example, 3 fills
        // that placeholder.
        val contentView = View.inflate(context, R.layout.dialog_long_drama_download_ad, null)
        setContentView(contentView)
        messageView = contentView.findViewById(R.id.tv_long_download_ad_message)
        confirmView = contentView.findViewById(R.id.tv_long_download_ad_confirm)
        closeView = contentView.findViewById(R.id.tv_long_download_ad_close)
        loadingView = contentView.findViewById(R.id.pb_long_download_ad_loading)
        if (messageView != null) {
            messageView!!.setText(context.getString(R.string.long_download_ad_watch_message, unlockCount))
        }
        if (confirmView != null) {
            confirmView!!.setOnClickListener(this)
        }
        if (closeView != null) {
            closeView!!.setOnClickListener(this)
        }
        val win = getWindow()
        if (win != null) {
            win.setGravity(android.view.Gravity.CENTER)
        }
        // Width and height MATCH_PARENT plus the transparent background make the window span the
        // screen, leaving any visible frame to the layout.
        val params = win?.attributes
        if (params != null) {
            params.width = android.view.ViewGroup.LayoutParams.MATCH_PARENT
        }
        if (params != null) {
            params.height = android.view.ViewGroup.LayoutParams.MATCH_PARENT
        }
        if (win != null) {
            win.attributes = params
        }
        if (win != null) {
            win.setBackgroundDrawableResource(android.R.color.transparent)
        }
        setCancelable(true)
        setCanceledOnTouchOutside(true)
    }

    /**
     * Reverses setLoading: hides the spinner, re-enables both buttons and allows back and outside
     * cancel again, so confirm can be tapped anew.
     */
    fun hideLoading() {
        if (loadingView != null) {
            loadingView!!.setVisibility(View.GONE)
        }
        if (confirmView != null) {
            confirmView!!.setEnabled(true)
        }
        if (closeView != null) {
            closeView!!.setEnabled(true)
        }
        setCancelable(true)
        setCanceledOnTouchOutside(true)
    }

    /**
     * Every non-null click is tracked first; ids other than confirm and close do nothing further.
     */
    override fun onClick(v: View?) {
        if (v != null) {
            StatsUtil.trackClick(v)
        }
        val id = v?.id
        when (id) {
            R.id.tv_long_download_ad_confirm -> {
                // Loading is set before the callback, so a quick second tap cannot start a second
                // confirm while the first is in progress.
                setLoading()
                onConfirm.invoke(this)
            }

            R.id.tv_long_download_ad_close -> dismiss()
        }
    }
}
