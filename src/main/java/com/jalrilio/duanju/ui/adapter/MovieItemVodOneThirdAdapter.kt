package com.jalrilio.duanju.ui.adapter

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.jalrilio.duanju.R
import com.jalrilio.duanju.app.AppAdapter
import com.jalrilio.duanju.http.api.VodDataBean
import com.jalrilio.duanju.other.FunUtil
import com.jalrilio.duanju.widget.FlowLayout
import com.hjq.shape.view.ShapeTextView

/**
 * 三列网格的剧集卡片：封面、角标（评分或更新集数）、标题、标签
 */
class MovieItemVodOneThirdAdapter(context: Context) : AppAdapter<VodDataBean>(context) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder()
    }

    inner class ViewHolder : AppViewHolder(R.layout.movie_item_vod_one_third) {

        private val thumbView: ImageView? by lazy { findViewById(R.id.iv_thumb) }
        private val tagView: TextView? by lazy { findViewById(R.id.tv_tag) }
        private val countView: TextView? by lazy { findViewById(R.id.tv_count) }
        private val gradientView: View? by lazy { findViewById(R.id.v_cover_bottom_gradient) }
        private val titleView: TextView? by lazy { findViewById(R.id.tv_title) }
        private val topicView: ShapeTextView? by lazy { findViewById(R.id.tv_tags_topic) }
        private val flowLayout: FlowLayout? by lazy { findViewById(R.id.flow_layout) }

        override fun onBind(position: Int) {
            val item = getItem(position)
            titleView?.text = item.vod_name
            tagView?.visibility = if (item.icon_type == 0) View.GONE else View.VISIBLE
            if (item.icon_type == 1) tagView?.setText(R.string.vod_tag_hot)
            if (item.icon_type == 2) tagView?.setText(R.string.vod_tag_new)
            if (item.icon_type == 3) tagView?.setText(R.string.vod_tag_pre)

            val cornerText = MovieCornerTextHelper.createCornerText(item, 16, 11)
            val hasCorner = MovieCornerTextHelper.hasContent(cornerText)
            countView?.visibility = if (hasCorner) View.VISIBLE else View.GONE
            gradientView?.visibility = if (hasCorner) View.VISIBLE else View.GONE
            countView?.text = cornerText
            countView?.setTextColor(ContextCompat.getColor(mContext,
                if (item.vod_total == 1) R.color.common_accent_color else android.R.color.white))

            // 话题名优先，否则显示第一个题材
            val topic = if (item.topic_id != 0 && !TextUtils.isEmpty(item.topic_name)) item.topic_name
                else item.theme?.split(",")?.firstOrNull { it.isNotBlank() }
            topicView?.visibility = if (TextUtils.isEmpty(topic)) View.GONE else View.VISIBLE
            topicView?.text = topic
            flowLayout?.removeAllViews()
            FunUtil.loadRoundedCover(mContext, item.vod_pic, thumbView!!)
        }
    }
}
