/*
 * Presents a bottom-sheet star rating prompt whose Builder keeps one rating value, starting at 5,
 * that star taps change and refreshRatingViews mirrors into star images and the action label.
 * Submitting sends a rating of 4 or more to the Play Store listing and anything lower, including
 * 0, to FeedBackActivity, then dismisses. Show and dismiss go to StatsUtil when the context is an
 * AppActivity. Launches from a context that is not an Activity carry FLAG_ACTIVITY_NEW_TASK, which
 * Android requires when starting an activity from such a context.
 */
package com.jalrilio.duanju.ui.dialog

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.Gravity
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import com.jalrilio.duanju.R
import com.jalrilio.duanju.app.AppActivity
import com.jalrilio.duanju.manager.InAppRatingTriggerManager
import com.jalrilio.duanju.other.onFunnelClick
import com.jalrilio.duanju.other.StatsUtil
import com.jalrilio.duanju.ui.activity.feedback.FeedBackActivity
import com.hjq.base.BaseDialog
import com.hjq.base.BottomSheetDialog

class InAppRatingGuideDialog {

    companion object {
        /**
         * Builds with the default five-star rating and shows it at once; no reference is returned
         * to the caller.
         */
        fun show(context: Context) {
            Builder(context)
                .show()
        }
    }

    class Builder(context: Context) : BaseDialog.Builder<Builder>(context),
        BaseDialog.OnShowListener,
        BaseDialog.OnDismissListener {

        /**
         * listOfNotNull drops any star id missing from the layout, so a star's position in this
         * list, not its id, decides the rating it sets.
         */
        val starViews: List<ImageView> by lazy {
            listOfNotNull(
                findViewById(R.id.iv_star_1),
                findViewById(R.id.iv_star_2),
                findViewById(R.id.iv_star_3),
                findViewById(R.id.iv_star_4),
                findViewById(R.id.iv_star_5)
            )
        }
        val actionView: TextView? by lazy {
            findViewById(R.id.tv_rating_action)
        }
        private val closeView: ImageView? by lazy {
            findViewById(R.id.iv_rating_close)
        }

        /**
         * Starts at 5; after a tap it holds 0 up to the number of stars found.
         */
        private var rating = 5

        init {
            setContentView(R.layout.dg_in_app_rating_guide)
            setGravity(Gravity.BOTTOM)
            setWidth(WindowManager.LayoutParams.MATCH_PARENT)
            setCancelable(true)
            setCanceledOnTouchOutside(true)
            setOnShowListener(this)
            setOnDismissListener(this)

            // These are the first reads of the lazy views, and they come after setContentView, so
            // they resolve against the inflated layout.
            starViews.forEachIndexed { index, imageView ->
                imageView.onFunnelClick { setRating(index) }
            }

            actionView?.onFunnelClick { submitRating() }
            closeView?.onFunnelClick { dismiss() }

            refreshRatingViews()
        }

        // 再次点击第一颗星且当前为 1 星时清零
        fun setRating(index: Int) {
            // Tapping index 2 gives 3. Tapping index 0 gives 1, and tapping index 0 again while at
            // 1 gives 0, leaving every star gray.
            rating = if (index == 0 && rating == 1) 0 else index + 1
            refreshRatingViews()
        }

        fun refreshRatingViews() {
            // A star is filled when its index is below rating, so rating 3 fills indices 0 to 2
            // and rating 0 fills none.
            starViews.forEachIndexed { index, imageView ->
                imageView.setImageResource(
                    if (index < rating) R.drawable.ic_rating_star_filled
                    else R.drawable.ic_rating_star_gray
                )
            }

            actionView?.setText(
                if (rating >= 4) getString(R.string.rating_guide_cta_positive)
                else getString(R.string.rating_guide_cta_feedback)
            )
        }

        fun submitRating() {
            // The threshold of 4 matches the one that picks the action label, so the label agrees
            // with where the tap leads.
            if (rating >= 4) {
                openAppStore(context)
            } else {
                openFeedback(context)
            }
            dismiss()
        }

        fun openAppStore(context: Context) {
            val packageName = context.packageName
            // setPackage limits the market link to the Play Store app; when no activity handles
            // it, ActivityNotFoundException switches to the web listing.
            val marketIntent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName"))
                .setPackage("com.android.vending")
            try {
                context.startActivity(withNewTaskFlag(context, marketIntent))
                // markRated is reached only after startActivity returns. If the web fallback also
                // throws, the exception propagates without marking.
                InAppRatingTriggerManager.markRated()
            } catch (e: ActivityNotFoundException) {
                val webIntent = Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=$packageName")
                )
                context.startActivity(withNewTaskFlag(context, webIntent))
                InAppRatingTriggerManager.markRated()
            }
        }

        fun openFeedback(context: Context) {
            // An Activity context uses FeedBackActivity.start; any other context builds the intent
            // itself and adds NEW_TASK.
            when (context) {
                is Activity -> {
                    FeedBackActivity.start(context)
                }
                else -> {
                    val intent = Intent(context, FeedBackActivity::class.java)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    context.startActivity(intent)
                }
            }
        }

        fun withNewTaskFlag(context: Context?, intent: Intent): Intent {
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            return intent
        }

        override fun onShow(dialog: BaseDialog?) {
            val activity = context as? AppActivity
            if (activity != null) {
                // Uses this rating dialog's own class name.
                val simpleName = InAppRatingGuideDialog::class.java.simpleName
                StatsUtil.trackEvent(activity, "view", simpleName)
            }
        }

        override fun onDismiss(dialog: BaseDialog?) {
            val activity = context as? AppActivity
            if (activity != null) {
                val simpleName = InAppRatingGuideDialog::class.java.simpleName
                StatsUtil.trackEvent(activity, "hidden", simpleName)
            }
        }

        /**
         * Supplies a BottomSheetDialog as the dialog instance, used together with the bottom
         * gravity and match-parent width set in init.
         */
        override fun createDialog(context: Context, themeResId: Int): BaseDialog {
            return BottomSheetDialog(context, themeResId)
        }
    }
}
