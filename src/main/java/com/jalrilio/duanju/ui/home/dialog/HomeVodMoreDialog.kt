/*
 * A bottom-anchored options dialog for video playback with close, speed, share, picture-in-picture
 * and feedback actions. onCreate inflates the layout, and initViews binds the views and sets the
 * PiP icon and its "check"/"unCheck" tag. That state comes from OS version, device support, the
 * app-op mode and the stored "is_open_pip" flag. setupWindow then sizes the window. Every click is
 * tracked and routed through onClick: PiP, share and feedback are reported to the optional
 * listener, while speed opens a HomeVodSpeedDialog that is given the shared speed TextView.
 */
package com.jalrilio.duanju.ui.home.dialog

import android.app.AppOpsManager
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialog
import com.blankj.utilcode.util.SPUtils
import com.jalrilio.duanju.R
import com.jalrilio.duanju.app.AppActivity
import com.jalrilio.duanju.other.StatsUtil
import com.jalrilio.duanju.ui.home.util.ShareUtils

class HomeVodMoreDialog(private val mContext: Context) : AppCompatDialog(mContext ,R.style.dialog_center), View.OnClickListener {

    private var closeButton: ImageView? = null
    private var speedLayout: RelativeLayout? = null
    private var speedTextView: TextView? = null
    private var shareLayout: RelativeLayout? = null
    private var pipView: ImageView? = null
    private var feedbackLayout: RelativeLayout? = null

    var listener: onItemMoreClickListener? = null

    /**
     * Kept public so the host can still reach the speed dialog after this dialog has dismissed
     * itself to show it.
     */
    var speedDialog: HomeVodSpeedDialog? = null

    /**
     * Called after setContentView in onCreate; full width plus wrapped height makes the dialog
     * span the screen bottom at its content's height.
     */
    private fun setupWindow() {
        window!!.setGravity(Gravity.BOTTOM)
        val wm: WindowManager = window!!.windowManager
        val lp: WindowManager.LayoutParams = window!!.attributes
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
        window!!.attributes = lp
        setCancelable(true)
        setCanceledOnTouchOutside(true)
    }

    fun initViews(v: View) {
        closeButton = v.findViewById(R.id.iv_close)
        speedLayout = v.findViewById(R.id.rl_speed)
        speedTextView = v.findViewById(R.id.tv_speed)
        pipView = v.findViewById(R.id.iv_pip)
        shareLayout = v.findViewById(R.id.rl_share)
        feedbackLayout = v.findViewById(R.id.rl_feedback)
        // PiP needs Android O or later and the system feature; in every unsupported case the icon
        // shows off and the stored flag is forced to false so later reads don't see a stale true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val isSupportPip =
                mContext.packageManager.hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE)
            if (!isSupportPip){
                pipView?.setImageResource(R.drawable.ic_home_detail_pip_unselector)
                pipView?.tag = "unCheck"
                // The last argument false makes SPUtils apply the write asynchronously instead of
                // committing it.
                SPUtils.getInstance().put("is_open_pip", false, false)
            } else {
                val s = mContext.getSystemService(Context.APP_OPS_SERVICE)
                val manager = s as AppOpsManager
                // checkOpNoThrow returns a mode instead of throwing, so any result other than
                // MODE_ALLOWED, such as a user-revoked permission, falls to the else branch and
                // also clears the stored flag.
                val mode = manager.checkOpNoThrow("android:picture_in_picture", context.applicationInfo.uid, context.packageName)
                if (mode == AppOpsManager.MODE_ALLOWED) {
                    //已开权限
                    val isOpenPip = SPUtils.getInstance().getBoolean("is_open_pip")
                    if (isOpenPip) {
                        pipView?.setImageResource(R.drawable.ic_home_detail_pip_selector)
                        pipView?.tag = "check"
                    } else {
                        pipView?.setImageResource(R.drawable.ic_home_detail_pip_unselector)
                        pipView?.tag = "unCheck"
                    }
                } else {
                    pipView?.setImageResource(R.drawable.ic_home_detail_pip_unselector)
                    pipView?.tag = "unCheck"
                    SPUtils.getInstance().put("is_open_pip", false, false)
                }
            }
        }else{
            pipView?.setImageResource(R.drawable.ic_home_detail_pip_unselector)
            pipView?.tag = "unCheck"
            SPUtils.getInstance().put("is_open_pip", false, false)
        }
        closeButton?.setOnClickListener(this)
        speedLayout?.setOnClickListener(this)
        shareLayout?.setOnClickListener(this)
        pipView?.setOnClickListener(this)
        feedbackLayout?.setOnClickListener(this)
    }

    /**
     * A null view skips tracking and gives a null id, which matches no branch.
     */
    override fun onClick(v: View?) {
        if (null != v) {
            StatsUtil.trackClick(v)
        }
        val id = v?.id
        when {

            id == R.id.iv_close -> {
                dismiss()
            }

            // speedTextView!! relies on initViews having run in onCreate, which happens before any
            // click can arrive.
            id == R.id.rl_speed -> {
                dismiss()
                speedDialog = HomeVodSpeedDialog(mContext, speedTextView!!)
                speedDialog!!.show()
            }

            id == R.id.iv_pip -> {
               // The dialog does not toggle the icon itself; the listener gets the view and is
               // expected to update its image and tag.
               listener?.onPipClick(pipView)
            }

            id == R.id.rl_feedback -> {
                // Without a listener the feedback tap does nothing, and the dialog stays open.
                if(null != listener){
                    dismiss()
                    listener?.onDismissed()
                }
            }

            id == R.id.rl_share -> {
                // The dialog stays open after sharing.
                ShareUtils.share(context, SPUtils.getInstance().getString("share_content"),"")
                listener?.onShare()
            }

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view: View = View.inflate(mContext, R.layout.pop_layout_home_vod_more, null)
        initViews(view)
        setContentView(view)
        setupWindow()
    }

    override fun onStart() {
        super.onStart()
        if(mContext is AppActivity){
            StatsUtil.trackPage(mContext, "view", "HomeVodMoreDialog")
        }

    }

    override fun onStop() {
        // Visibility is logged before super.onStop.
        if(mContext is AppActivity){
            StatsUtil.trackPage(mContext, "hidden", "HomeVodMoreDialog")
        }

        super.onStop()
    }

    fun setSpeedText(speedText: String){
        // Has no effect if called before onCreate, because the view is still null then.
        speedTextView?.text = speedText
    }

    fun release() {

    }

    /**
     * Callbacks the host implements; all three are optional because listener may be null.
     */
    interface onItemMoreClickListener {
        fun onShare()
        fun onPipClick(pipView: ImageView?)
        fun onDismissed()
    }

}
