/*
 * Binds video list rows into one item_vod_one layout, switching between a long-video and a
 * short-video presentation by each item's vod_type. Each bind sets the selection checkbox, the
 * title (highlighted when a keyword is set), an optional rank badge, then the type-specific views,
 * and finally loads the cover. The adapter-level keyword and rankMode are read on every bind, so
 * they only affect rows bound after they change. Topic tags become up to two chips whose clicks
 * open a ranking screen inside ContainerActivity, unless CollectionFragment.selectable is true at
 * bind time.
 */
package com.jalrilio.duanju.ui.adapter

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatCheckBox
import androidx.core.content.ContextCompat

import com.jalrilio.duanju.R
import com.jalrilio.duanju.app.AppAdapter
import com.jalrilio.duanju.http.api.VodDataBean
import com.jalrilio.duanju.other.FunUtil
import com.jalrilio.duanju.other.HighlightUtil
import com.jalrilio.duanju.other.MLog
import com.jalrilio.duanju.other.setFunnelClick
import com.jalrilio.duanju.ui.activity.ContainerActivity
import com.jalrilio.duanju.ui.fragment.CollectionFragment
import com.jalrilio.duanju.ui.fragment.SingleRankFragment
import com.jalrilio.duanju.widget.FlowLayout
import com.hjq.shape.view.ShapeTextView

class ItemVodOneAdapter(mContext: Context) : AppAdapter<VodDataBean>(mContext) {
    /**
     * An empty keyword shows the plain title; any non-empty keyword is passed to HighlightUtil
     * with red as the highlight colour.
     */
    var keyword: String = ""
    /**
     * enableRankMode only ever sets this to true; turning rank badges off again means assigning
     * the public var directly.
     */
    var rankMode: Boolean = false

    /**
     * Only stores the value; rows already on screen keep their old title until they are bound
     * again.
     */
    fun applyKeyword(keyword: String) {
        this.keyword = keyword
    }

    fun enableRankMode() {
        rankMode = true
    }

    /**
     * viewType is ignored, so every row uses the same holder and layout; long and short variants
     * are produced by toggling views inside it.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder()
    }

    /**
     * Views are looked up lazily once per holder and kept nullable, so a missing id makes the
     * matching safe-call statements do nothing.
     */
    inner class ViewHolder constructor() : AppAdapter<VodDataBean>.AppViewHolder(R.layout.item_vod_one) {

        private val selectCheckBox: AppCompatCheckBox? by lazy { findViewById(R.id.acb_selectable) }
        private val thumbView: ImageView? by lazy { findViewById(R.id.iv_thumb) }
        private val localTag: TextView? by lazy { findViewById(R.id.tv_local) }
        private val tagView: TextView? by lazy { findViewById(R.id.tv_tag) }
        private val rankPosition: TextView? by lazy { findViewById(R.id.tv_rank_position) }
        private val countView: TextView? by lazy { findViewById(R.id.tv_count) }
        private val gradientView: View? by lazy { findViewById<View>(R.id.v_cover_bottom_gradient) }
        private val contentLayout: LinearLayout? by lazy { findViewById(R.id.layout_item_content) }
        private val bottomLayout: LinearLayout? by lazy { findViewById(R.id.layout_movie_bottom) }
        private val titleView: TextView? by lazy { findViewById(R.id.tv_title) }
        private val infoView: TextView? by lazy { findViewById(R.id.tv_info) }
        private val directorView: TextView? by lazy { findViewById(R.id.tv_movie_director) }
        private val actorView: TextView? by lazy { findViewById(R.id.tv_movie_actor) }
        private val yearView: TextView? by lazy { findViewById(R.id.tv_year) }
        private val flowLayout: FlowLayout? by lazy { findViewById(R.id.flow_layout) }
        private val movieFlowLayout: FlowLayout? by lazy { findViewById(R.id.movie_flow_layout) }

        /**
         * Used only on the long-video path. Count and gradient visibility follow whether
         * MovieCornerTextHelper reports any content. The drawable is cleared because the short
         * path puts a view-count icon on the same recycled countView. For example, vod_total == 1
         * gives accent colour at 18sp, and any other value gives white at 11sp.
         */
        private fun bindCornerText(bean: VodDataBean) {
            val cornerText = MovieCornerTextHelper.createCornerText(bean, 18, 12)
            val hasCornerText = MovieCornerTextHelper.hasContent(cornerText)
            countView?.visibility = if (hasCornerText) View.VISIBLE else View.GONE
            gradientView?.visibility = if (hasCornerText) View.VISIBLE else View.GONE
            countView?.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            countView?.setText(cornerText)
            countView?.setTextColor(
                ContextCompat.getColor(
                    mContext,
                    if (bean.vod_total == 1) R.color.common_accent_color else android.R.color.white
                )
            )
            countView?.setTextSize(TypedValue.COMPLEX_UNIT_SP, if (bean.vod_total == 1) 18f else 11f)
        }

        /**
         * Order matters only in that the type-specific binders run after the title, so their
         * maxLines setting applies to the text just set.
         */
        override fun onBindView(position: Int) {
            val item = getItem(position)

            // 多选
            if (item.selectable) {
                selectCheckBox?.visibility = View.VISIBLE
                // Mirrors item.isselectState; no change listener is attached here, so toggling the
                // box does not write back to the item.
                selectCheckBox?.isChecked = item.isselectState
            } else {
                selectCheckBox?.visibility = View.GONE
            }

            if (!TextUtils.isEmpty(keyword)) {
                HighlightUtil.highlight(titleView, item.vod_name, keyword, Color.RED)
            }else{
                titleView?.text = item.vod_name
            }

            if (rankMode) {
                rankPosition?.visibility = View.VISIBLE
                // layoutPosition is zero-based, so the first row shows "1"; positions 0, 1 and 2
                // get their own badges, and position 5 shows "6" on the generic badge.
                rankPosition?.text = (layoutPosition + 1).toString()
                when (layoutPosition) {
                    0 -> rankPosition?.setBackgroundResource(R.drawable.icon_rankitem_one)
                    1 -> rankPosition?.setBackgroundResource(R.drawable.icon_rankitem_two)
                    2 -> rankPosition?.setBackgroundResource(R.drawable.icon_rankitem_three)
                    else -> rankPosition?.setBackgroundResource(R.drawable.icon_rankitem_other)
                }
            } else {
                rankPosition?.visibility = View.GONE
            }

            // long 1 / short otherwise
            if (item.vod_type == 1) {
                bindLongVideo(item)
            } else {
                bindShortVideo(item)
            }

            // The non-null assertion throws if the layout has no iv_thumb view.
            FunUtil.loadRoundedCover(mContext, item.vod_pic, thumbView!!)
        }

        /**
         * Every view that the short path shows is hidden here, and vice versa, because holders are
         * recycled between both types. Tags go to movieFlowLayout while the short-video flowLayout
         * is hidden.
         */
        private fun bindLongVideo(bean: VodDataBean) {
            setCoverHeight(125)
            titleView?.maxLines = 1
            infoView?.visibility = View.GONE
            tagView?.visibility = View.GONE
            localTag?.visibility = View.GONE

            // 显示长视频布局
            directorView?.visibility = View.VISIBLE
            actorView?.visibility = View.VISIBLE
            yearView?.visibility = View.VISIBLE
            flowLayout?.visibility = View.GONE
            bottomLayout?.visibility = View.VISIBLE

            // orUnknown replaces a null or empty director or actor with the common_unknown string.
            directorView?.text = mContext.getString(R.string.longvideo_detail_director) + " : " + orUnknown(bean.vod_director)
            actorView?.text = mContext.getString(R.string.longvideo_detail_lead_actor) + " : " + orUnknown(bean.vod_actor)
            // An empty year falls back to a fixed literal instead of the unknown placeholder used
            // for director and actor.
            yearView?.text = if (TextUtils.isEmpty(bean.vod_year)) "2026" else bean.vod_year

            bindCornerText(bean)
            bindTopicTags(bean, movieFlowLayout)
        }

        /**
         * Resets countView colour, size, drawable and padding explicitly, since bindCornerText may
         * have changed them for a long video bound earlier in this holder.
         */
        private fun bindShortVideo(bean: VodDataBean) {
            setCoverHeight(106)
            titleView?.maxLines = 2
            infoView?.visibility = View.VISIBLE
            infoView?.text = bean.vod_blurb

            // 隐藏长视频特有布局
            directorView?.visibility = View.GONE
            actorView?.visibility = View.GONE
            yearView?.visibility = View.GONE
            bottomLayout?.visibility = View.GONE
            // The cover gradient stays hidden here even though countView is visible.
            gradientView?.visibility = View.GONE
            // 显示短视频特有布局
            flowLayout?.visibility = View.VISIBLE

            // 热度
            countView?.visibility = View.VISIBLE
            countView?.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_viewcount, 0, 0, 0)
            countView?.compoundDrawablePadding = mContext.resources.getDimensionPixelOffset(com.hjq.base.R.dimen.dp_2);
            countView?.setTextColor(ContextCompat.getColor(mContext, android.R.color.white))
            countView?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f)
            countView?.text = FunUtil.formatCount(bean.view_count)

            // 绑定标签、本地化、话题
            bindIconType(bean)
            bindLocalTag(bean)
            bindTopicTags(bean, flowLayout)
        }


        /**
         * 0 hides the tag; 1, 2 and 3 set both text and background; any other non-zero value sets
         * only the default background.
         */
        private fun bindIconType(bean: VodDataBean) {
            if (bean.icon_type == 0) {
                tagView?.visibility = View.GONE
            } else {
                tagView?.visibility = View.VISIBLE
                when {
                    bean.icon_type == 1 -> {
                        tagView?.text = mContext.getString(R.string.vod_tag_hot)
                        tagView?.setBackgroundResource(R.drawable.shape_video_tag_1)
                    }

                    bean.icon_type == 2 -> {
                        tagView?.text = mContext.getString(R.string.vod_tag_new)
                        tagView?.setBackgroundResource(R.drawable.shape_video_tag_2)
                    }

                    bean.icon_type == 3 -> {
                        tagView?.text = mContext.getString(R.string.vod_tag_pre)
                        tagView?.setBackgroundResource(R.drawable.shape_video_tag_pre)
                    }

                    else -> {
                        // 默认背景
                        tagView?.setBackgroundResource(R.drawable.shape_video_tag_3)
                    }
                }
            }
        }

        /**
         * Tag source precedence is topic_name when topic_id is non-zero and the name is non-empty,
         * then vod_tag, then theme. The string is split on commas and at most the first two parts
         * become chips; "a,b,c" shows a and b. Chips are marked selected whenever topic_id != 0,
         * even when the text came from vod_tag or theme.
         */
        private fun bindTopicTags(bean: VodDataBean, flowLayout: FlowLayout?) {
            // Cleared first so a recycled holder does not keep chips from its previous item.
            flowLayout?.removeAllViews()
            var tags = if (bean.topic_id != 0 && !TextUtils.isEmpty(bean.topic_name)) {
                bean.topic_name
            } else if (!TextUtils.isEmpty(bean.vod_tag)) {
                bean.vod_tag
            } else {
                bean.theme
            }

            if (TextUtils.isEmpty(tags))
                // Returns with the layout already emptied, so no stale chips remain.
                return

            val list = tags.split(",")

            for (i in list.indices) {
                if (i > 1) {
                    // 最多只显示两个
                    break
                }
                val tagItem = LayoutInflater.from(this@ItemVodOneAdapter.appContext)
                    .inflate(R.layout.movie_vod_tag_item, flowLayout, false)
                val topicItem = tagItem.findViewById<ShapeTextView>(R.id.tv_tags)
                topicItem.isSelected = bean.topic_id != 0
                topicItem.text = list[i]
                // The static flag is read only at bind time; chips bound while selection is on get
                // no click handler until rebound.
                if (!CollectionFragment.selectable) {
                    topicItem.setFunnelClick { openTopicRank(bean, topicItem.text.toString()) }
                }
                flowLayout?.addView(topicItem)
            }
        }

        /**
         * Every handled value keeps the tag INVISIBLE, so it still reserves layout space. Values 0
         * and 2 prepare dub or captions text and background, 1 changes nothing else, and any other
         * value leaves the view as it was.
         */
        private fun bindLocalTag(bean: VodDataBean) {
            when (bean.is_local) {
                0 -> {
                    // 配音不显示
                    localTag?.visibility = View.INVISIBLE
                    localTag?.setBackgroundResource(R.drawable.shape_video_local)
                    localTag?.text = mContext.getString(R.string.vod_local_dub)
                }

                1 -> {
                    localTag?.visibility = View.INVISIBLE
                }

                2 -> {
                    localTag?.visibility = View.INVISIBLE
                    localTag?.setBackgroundResource(R.drawable.shape_video_local)
                    localTag?.text = mContext.getString(R.string.vod_local_captions)
                }

            }
        }

        /**
         * Treats null and the empty string alike, both yielding the common_unknown string.
         */
        private fun orUnknown(value: String?): String {
            val text = value ?: ""
            return if (TextUtils.isEmpty(text)) mContext.getString(R.string.common_unknown) else text
        }


        /**
         * Converts dp to pixels with rounding; for example, 106dp at density 2.75 gives 291.5 +
         * 0.5 = 292px. The params are reassigned only when the height differs, so rebinding a row
         * of the same type does not request another layout pass.
         */
        private fun setCoverHeight(heightDp: Int) {
            contentLayout?.let { layout ->
                val params = layout.layoutParams
                if (params != null) {
                    val density = mContext.resources.displayMetrics.density
                    val heightPx = (heightDp * density + 0.5f).toInt()
                    if (params.height != heightPx) {
                        params.height = heightPx
                        layout.layoutParams = params
                    }
                }
            }
        }


        /**
         * Launches ContainerActivity with the SingleRankFragment class name and a bundle of topic
         * id, vod type and fragment title. For a real topic (topic_id != 0) both titles are blank;
         * otherwise the chip text serves as activity and fragment title.
         */
        private fun openTopicRank(bean: VodDataBean, topicName: String) {
            val bundle = Bundle()
            val key_topicId = "topic_id"
            val key_framentTitle = "topic_name"
            val key_vodType = "vod_type"
            val key_actTitle = "acvitity_title"
            val fragName = SingleRankFragment::class.java.canonicalName
            bean.apply {
                val isTopic = topic_id != 0
                val intent = Intent(appContext, ContainerActivity::class.java)
                intent.putExtra(key_actTitle, if (isTopic) "" else topicName)
                bundle.apply {
                    putString(key_framentTitle, if (isTopic) "" else topicName)
                    putInt(key_topicId, topic_id)
                    putInt(key_vodType, vod_type)
                }
                intent.putExtra("fragment", fragName)
                intent.putExtra("bundle", bundle)
                appContext.startActivity(intent)
                // Passes the tapped topic name to MLog.error after the activity start has been
                // requested.
                MLog.error("===========>>> $topicName")
            }
        }

    }


}
