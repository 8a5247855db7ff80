/*
 * Binds each VodDataBean to a long-video list row showing cover, title, director, actor and year,
 * one corner badge (either a score or an update count), and up to two tag chips. onBind fills the
 * plain text fields and then hands off to bindScoreViews for the badge and bindTags for the chips.
 * When the fragment is not in selectable mode, tapping a chip on an item with vod_type 0 opens a
 * ContainerActivity that hosts SingleRankFragment for that topic or tag.
 */
package com.jalrilio.duanju.ui.adapter

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.jalrilio.duanju.R
import com.jalrilio.duanju.app.AppAdapter
import com.jalrilio.duanju.http.api.VodDataBean
import com.jalrilio.duanju.other.FunUtil
import com.jalrilio.duanju.other.MLog
import com.jalrilio.duanju.other.setFunnelClick
import com.jalrilio.duanju.ui.activity.ContainerActivity
import com.jalrilio.duanju.ui.fragment.CollectionFragment
import com.jalrilio.duanju.ui.fragment.SingleRankFragment
import com.jalrilio.duanju.widget.FlowLayout
import com.hjq.shape.view.ShapeTextView
import java.util.Locale

/**
 *  长剧列表适配器：标题、导演、主演、年份、评分或更新集数，以及最多两个标签
 * */
class MovieVendorVodAdapter(mContext: Context) : AppAdapter<VodDataBean>(mContext) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder()
    }

    /**
     * Views are looked up lazily on first use and then kept, so each recycled holder looks them up
     * only once.
     */
    inner class ViewHolder : AppViewHolder(R.layout.movie_vendor_vod_item) {

        private val thumbView: ImageView? by lazy { findViewById(R.id.iv_thumb) }
        val cornerView: TextView? by lazy { findViewById(R.id.tv_corner) }
        private val gradientView: View? by lazy { findViewById(R.id.v_cover_bottom_gradient) }
        private val titleView: TextView? by lazy { findViewById(R.id.tv_title) }
        val directorView: TextView? by lazy { findViewById(R.id.tv_director) }
        val actorView: TextView? by lazy { findViewById(R.id.tv_actor) }
        private val flowLayout: FlowLayout? by lazy { findViewById(R.id.flow_layout) }
        private val yearView: TextView? by lazy { findViewById(R.id.tv_year) }

        /**
         * Returns an empty span for zero or negative scores, which makes bindScoreViews hide the
         * badge. For example, 7.86 becomes "7.9", with "7" at 18dp and ".9" at 12dp.
         */
        private fun Double.formatScore(): SpannableString {
            if (this <= 0) {
                return SpannableString("")
            }
            // Locale.US guarantees '.' as the decimal separator, so the indexOf('.') below finds
            // it. A comma locale would send every score to the single-size branch.
            val value = String.format(Locale.US, "%.1f", this)
            val spannable = SpannableString(value)

            // 整数部分大号，小数部分小号
            val dotIndex = value.indexOf('.')
            if (dotIndex > 0) {
                spannable.setSpan(
                    AbsoluteSizeSpan(18, true),
                    0,
                    dotIndex,
                    Spanned.SPAN_INCLUSIVE_INCLUSIVE
                )
                spannable.setSpan(
                    AbsoluteSizeSpan(12, true),
                    dotIndex,
                    value.length,
                    Spanned.SPAN_INCLUSIVE_INCLUSIVE
                )
            } else {
                // Covers formatted text with no dot, such as "NaN", which passes the <= 0 check.
                spannable.setSpan(
                    AbsoluteSizeSpan(18, true),
                    0,
                    value.length,
                    Spanned.SPAN_INCLUSIVE_INCLUSIVE
                )
            }

            return spannable
        }

        /**
         * When the item has a topic_id, the title and topic_name extras are sent empty and the
         * rank page gets only the id. Otherwise the tapped tag name serves as both title and topic
         * name.
         */
        private fun VodDataBean.openTopicRank(tagName: String) {
            val hasTopic = topic_id != 0
            context.startActivity(Intent(context, ContainerActivity::class.java).apply {
                putExtra("acvitity_title", if (hasTopic) "" else tagName)
                putExtra("fragment", SingleRankFragment::class.java.canonicalName)
                putExtra("bundle", Bundle().apply {
                    putString("topic_name", if (hasTopic) "" else tagName)
                    putInt("topic_id", topic_id)
                    putInt("vod_type", vod_type)
                })
            })
            MLog.error("===========>>> $tagName")
        }

        /**
         * Null or empty input falls back to the common_unknown string, so the "label : value" rows
         * never end in a blank.
         */
        private fun getTextOrUnknown(value: String?): String {
            return if (TextUtils.isEmpty(value)) mContext.getString(R.string.common_unknown) else value!!
        }

        private fun bindScoreViews(scoreView: TextView?, gradientView: View?, item: VodDataBean) {
            // A vod_total of 1 shows the score, and a larger total shows "update to N". For
            // example, 12 gives "<vod_update_to> 12". Zero or less gives empty text.
            val scoreText = if (item.vod_total == 1) {
                item.vod_douban_score.formatScore()
            } else if (item.vod_total > 1) {
                SpannableString(
                    "${mContext.getString(R.string.vod_update_to)} ${item.vod_total}"
                )
            } else {
                SpannableString("")
            }
            // The gradient is shown and hidden together with the badge. A vod_total of 1 with a
            // score of 0 or less also ends up hidden, because formatScore returns empty.
            val visible = !TextUtils.isEmpty(scoreText)
            val showsScore = item.vod_total == 1
            scoreView?.visibility = if (visible) View.VISIBLE else View.GONE
            gradientView?.visibility = if (visible) View.VISIBLE else View.GONE
            scoreView?.text = scoreText
            // The score badge uses the accent color at a base of 18sp, and its spans resize the
            // digits. The update text uses white at 11sp.
            if (showsScore) {
                scoreView?.setTextColor(ContextCompat.getColor(mContext, R.color.common_accent_color))
                scoreView?.setTextSize(
                    android.util.TypedValue.COMPLEX_UNIT_SP,
                    18f
                )
            } else {
                scoreView?.setTextColor(ContextCompat.getColor(mContext, android.R.color.white))
                scoreView?.setTextSize(
                    android.util.TypedValue.COMPLEX_UNIT_SP,
                    11f
                )
            }
        }

        fun bindTags(item: VodDataBean) {
            // Old chips are cleared first because holders are reused, and the chips would
            // otherwise pile up across binds.
            flowLayout?.removeAllViews()
            // Source priority is topic_name when topic_id is nonzero and the name is present, then
            // vod_tag, then theme. If all are empty, no chips are shown.
            val tagsRaw = if (item.topic_id != 0 && !TextUtils.isEmpty(item.topic_name)) {
                item.topic_name
            } else if (!TextUtils.isEmpty(item.vod_tag)) {
                item.vod_tag
            } else {
                item.theme
            }
            if (TextUtils.isEmpty(tagsRaw)) return

            val tags = tagsRaw.split(",")
            // Only indexes 0 and 1 are inflated. For example, "a,b,c" yields chips "a" and "b".
            tags.forEachIndexed { index, tag ->
                if (index <= 1){
                    val tagView = LayoutInflater.from(context).inflate(
                        R.layout.movie_vod_tag_item,
                        flowLayout,
                        false
                    )
                    // A chip is marked selected for topic items, so topic chips can look different
                    // from plain tag chips.
                    val shapeTextView: ShapeTextView = tagView.findViewById<ShapeTextView>(R.id.tv_tags).apply {
                        isSelected = item.topic_id != 0
                        text = tag
                    }
                    // Click handlers are attached only outside CollectionFragment's selectable
                    // mode. Even then, a tap opens the rank page only for vod_type 0.
                    if (!CollectionFragment.selectable) {
                        shapeTextView.setFunnelClick {
                            if (item.vod_type == 0)item.openTopicRank(shapeTextView.text.toString())
                        }
                    }
                    flowLayout?.addView(shapeTextView)
                }
            }
        }

        override fun onBind(position: Int) {
            val item = items[position]
            titleView?.text = item.vod_name
            directorView?.text = "${mContext.getString(R.string.longvideo_detail_director)} : ${getTextOrUnknown(item.vod_director)}"
            actorView?.text = "${mContext.getString(R.string.longvideo_detail_lead_actor)} : ${getTextOrUnknown(item.vod_actor)}"
            // An empty year falls back to the literal "2026".
            yearView?.text = if (TextUtils.isEmpty(item.vod_year)) "2026" else item.vod_year
            bindScoreViews(cornerView, gradientView, item)
            bindTags(item)
            // Cover loading is delegated with vod_pic and the thumbnail view.
            FunUtil.loadRoundedCover(mContext, item.vod_pic, thumbView!!)
        }
    }
}
