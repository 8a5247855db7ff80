/*
 * Builds a bottom-anchored, full-width dialog showing a video item's title, director, lead actors,
 * year and blurb from a VodItemBean. The constructor inflates the layout, looks up the views,
 * fills them once from the bean and wires the close icon, so the text reflects the bean as it was
 * at construction.
 */
package com.jalrilio.duanju.longvideo.dialog

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.jalrilio.duanju.R
import com.jalrilio.duanju.ui.home.bean.VodItemBean
import com.hjq.base.BaseDialog

class LongDramaDescDialog(
    context: Context,
    private val vodBean: VodItemBean,
    private val height: Int = ViewGroup.LayoutParams.WRAP_CONTENT
) : BaseDialog.Builder<LongDramaDescDialog>(context) {

    private var titleView: TextView? = null
    private var directorView: TextView? = null
    private var actorView: TextView? = null
    private var yearView: TextView? = null
    private var descView: TextView? = null
    private var closeView: ImageView? = null

    init {
        setContentView(R.layout.pop_layout_long_drama_desc)
        setGravity(Gravity.BOTTOM)
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
        // Only a positive pixel height is applied; the default WRAP_CONTENT (-2) or MATCH_PARENT
        // (-1) skips setHeight and keeps the builder's own height.
        if (height > 0) {
            setHeight(height)
        }

        // Views are looked up only after setContentView, since they come from that layout.
        titleView = findViewById(R.id.tv_title_top)
        directorView = findViewById(R.id.tv_director)
        actorView = findViewById(R.id.tv_actor)
        yearView = findViewById(R.id.tv_year)
        descView = findViewById(R.id.tv_desc)
        closeView = findViewById(R.id.iv_close)

        bindVodInfo()

        bindCloseListener()
    }

    private fun bindVodInfo() {
        titleView?.text = vodBean.vod_name
        // Director, actor and year rows share one rule: a null or empty value hides the row with
        // GONE so it takes no space, otherwise the row shows a localized label, a colon and the
        // value.
        if (vodBean.vod_director.isNullOrEmpty()) {
            directorView?.visibility = View.GONE
        } else {
            directorView?.visibility = View.VISIBLE
            directorView?.text =
                "${getString(R.string.longvideo_detail_director)}: ${vodBean.vod_director}"
        }
        if (vodBean.vod_actor.isNullOrEmpty()) {
            actorView?.visibility = View.GONE
        } else {
            actorView?.visibility = View.VISIBLE
            actorView?.text =
                "${getString(R.string.longvideo_detail_lead_actor)}: ${vodBean.vod_actor}"
        }
        if (vodBean.vod_year.isNullOrEmpty()) {
            yearView?.visibility = View.GONE
        } else {
            yearView?.visibility = View.VISIBLE
            yearView?.text =
                "${getString(R.string.longvideo_detail_release_time)}: ${vodBean.vod_year}"
        }
        descView?.text = vodBean.vod_blurb
    }

    private fun bindCloseListener() {
        // Tapping the close icon is the dialog's own way to dismiss itself.
        closeView?.setOnClickListener { dismiss() }
    }
}
