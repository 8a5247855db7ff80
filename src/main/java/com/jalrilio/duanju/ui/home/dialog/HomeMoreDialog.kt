/*
 * Shows a full-width sheet anchored to the bottom of the screen, with a close button and a share
 * row. onCreate inflates the layout, bindViews sets the dialog itself as click listener on both
 * views, and setupWindow then sizes the window. onClick picks an action by view id. Sharing reads
 * stored text from SPUtils, passes it to ShareUtils and then notifies the optional listener, while
 * onStart and onStop record page view and hide events only when the context is an AppActivity.
 */
package com.jalrilio.duanju.ui.home.dialog

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatDialog
import com.blankj.utilcode.util.SPUtils
import com.jalrilio.duanju.R
import com.jalrilio.duanju.app.AppActivity
import com.jalrilio.duanju.other.StatsUtil
import com.jalrilio.duanju.ui.home.util.ShareUtils

class HomeMoreDialog(private val dialogContext: Context) : AppCompatDialog(dialogContext, R.style.dialog_center),
    View.OnClickListener {

    var shareLayout: RelativeLayout? = null
    private var listener: onItemMoreClickListener? = null
    var closeButton: ImageView? = null


    /**
     * Bottom gravity with MATCH_PARENT width spans the screen, and WRAP_CONTENT height fits the
     * layout; reassigning attributes applies the changes, and both back and outside taps cancel.
     */
    fun setupWindow() {
        val window = window!!
        window.setGravity(Gravity.BOTTOM)
        val wm = window!!.windowManager
        val params = window!!.attributes
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT
        window!!.attributes = params

        setCancelable(true)
        setCanceledOnTouchOutside(true)
    }


    fun doNothing() {
        // 空方法，不做任何操作
    }

    override fun onClick(v: View?) {
        if (v != null) {
            StatsUtil.trackClick(v)
        }
        // Every click is tracked before the id check; ids other than these two do nothing more.
        if (v?.id == R.id.iv_close){
            this.dismiss()
        } else if (v?.id == R.id.rl_share){

            val content = SPUtils.getInstance().getString("share_content")
            ShareUtils.share(context, content, "")

            // The listener is called only after share has been started, and never for the close
            // button.
            listener?.onMoreItemClick()
        }
    }


    interface onItemMoreClickListener {
        fun onMoreItemClick()
    }

    fun setItemMoreClickListener(listener: onItemMoreClickListener?) {
        this.listener = listener
    }

    fun getItemMoreClickListener(): onItemMoreClickListener? {
        return listener
    }


    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val view = View.inflate(dialogContext, R.layout.pop_layout_home_more, null)

        bindViews(view)
        this.setContentView(view)

        setupWindow()

    }

    fun bindViews(v: View) {
        closeButton = v.findViewById<ImageView>(R.id.iv_close)
        shareLayout = v.findViewById<RelativeLayout>(R.id.rl_share)

        closeButton?.setOnClickListener(this)
        shareLayout?.setOnClickListener(this)
    }

    override fun onStart() {
        super.onStart()
        (dialogContext as? AppActivity)?.let { activity ->
            StatsUtil.trackPage(activity, "view", "HomeMoreDialog")
        }
    }

    /**
     * The hidden event is recorded before super.onStop so that it pairs with the view event sent
     * in onStart.
     */
    override fun onStop() {
        (dialogContext as? AppActivity)?.let { activity ->
            StatsUtil.trackPage(activity, "hidden", "HomeMoreDialog")
        }
        super.onStop()
    }
}
