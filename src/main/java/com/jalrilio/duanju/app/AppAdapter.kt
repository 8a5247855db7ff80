/*
 * Generic RecyclerView adapter base that owns a mutable list of items and pairs each list change
 * with the matching RecyclerView notify call, so subclasses only have to supply view holders.
 * Reads go through getItem, getData or items, and the item count reported to RecyclerView comes
 * from countItems. The tag helpers fill a FlowLayout with chips built from a VodDataBean and,
 * while CollectionFragment.selectable is false, wire each chip to one of the companion launchers.
 * Those launchers open ContainerActivity hosting SingleRankFragment, passing a title, the fragment
 * class name and a bundle of topic and type values.
 */
package com.jalrilio.duanju.app

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View

import androidx.annotation.IntRange

import com.jalrilio.duanju.R
import com.jalrilio.duanju.http.api.VodDataBean
import com.jalrilio.duanju.other.MLog
import com.jalrilio.duanju.other.setOnFunnelClickListener
import com.jalrilio.duanju.ui.activity.ContainerActivity
import com.jalrilio.duanju.ui.fragment.CollectionFragment
import com.jalrilio.duanju.ui.fragment.SingleRankFragment
import com.jalrilio.duanju.widget.FlowLayout
import com.hjq.base.BaseAdapter
import com.hjq.shape.view.ShapeTextView
import com.safedk.android.utils.Logger

/**
 *    desc   : 通用 RecyclerViewAdapter 基类封装
 */
abstract class AppAdapter<T> : BaseAdapter<AppAdapter<T>.AppViewHolder> {

    /** 数据集合  */
    private var mData: MutableList<T> = mutableListOf()

    /** 列数  */
    @setparam:IntRange(from = 0)
    open var columnCount = 1

    private var mTag: Any? = null
    open var selectable = false

    /**
     * Context kept from the constructor; used to inflate tag views and as the context the
     * companion launchers start activities from.
     */
    var mContext: Context
    constructor(context: Context) : super(context) {
        mContext = context
    }

    open fun getTag(): Any? {
        return mTag
    }

    open fun setTag(tag: Any) {
        mTag = tag
    }

    /**
     * Returns the backing list itself, typed read-only, so later changes made through the adapter
     * show through to the caller.
     */
    open fun getData(): List<T> {
        return mData
    }

    open val items: List<T>
        get() = mData

    val appContext: Context
        get() = mContext

    /**
     * setItems, appendItems, addItems and getCount are alias entry points; addItems appends rather
     * than inserting at a position.
     */
    open fun setItems(data: MutableList<T>?) = setData(data)

    open fun appendItems(data: List<T>?) = appendData(data)

    open fun addItems(data: List<T>?) = appendData(data)

    open fun getCount(): Int = countItems()

    /**
     * A non-null list is adopted by reference, not copied, so the caller and the adapter share it
     * afterwards; null clears the current list instead. Either way the whole list is redrawn.
     */
    open fun setData(data: MutableList<T>?) {
        if (data == null) {
            mData.clear()
        } else {
            mData = data
        }
        notifyDataSetChanged()
    }

    /**
     * Appends one item at the end through insertItem, which notifies the single new position.
     */
    open fun addData(data: T) {
        insertItem(mData.size, data)
    }

    /**
     * 追加一组数据集合
     */
    open fun appendData(data: List<T>?) {
        // Returning on null or empty skips a zero-length range notification.
        if (data == null || data.isEmpty()) {
            return
        }
        mData.addAll(data)
        // The range starts at the old size: with 5 items and 3 appended, the size becomes 8 and
        // the notification covers start 5, count 3.
        notifyItemRangeInserted(mData.size - data.size, data.size)
    }

    open fun removeData(data: T) {
        // indexOf finds the first equal item, so with duplicates only the first is removed; an
        // absent item changes nothing.
        val index = mData.indexOf(data)
        if (index != -1) {
            removeItem(index)
        }
    }

    /**
     * Null clears every item; otherwise removeAll drops each element equal to any in the given
     * list, and the whole list is redrawn because removed positions need not be contiguous.
     */
    open fun removeDataItems(data: List<T>?) {
        if (data == null) {
            mData.clear()
        } else {
            mData.removeAll(data)
        }
        notifyDataSetChanged()
    }

    /**
     * 是否包含了某个位置
     */
    open fun containsPosition(@androidx.annotation.IntRange(from = 0) position: Int): Boolean {
        // Goes through getItem, so the position must be within the list; the check then comes down
        // to whether the item there is non-null.
        return containsItem(getItem(position))
    }

    /**
     * 是否包含了某个条目
     */
    open fun containsItem(item: T?): Boolean {
        return item != null && mData.contains(item)
    }

    open fun getItem(@androidx.annotation.IntRange(from = 0) position: Int): T {
        return mData[position]
    }

    /**
     * Replaces the item in place and redraws only that row; the position must already exist.
     */
    open fun setItem(@androidx.annotation.IntRange(from = 0) position: Int, item: T) {
        mData[position] = item
        notifyItemChanged(position)
    }

    /**
     * Delegates to countItems, so a subclass overriding countItems changes the count RecyclerView
     * uses.
     */
    override fun getItemCount(): Int {
        return countItems()
    }

    open fun countItems(): Int {
        return mData.size
    }

    open fun insertItem(@androidx.annotation.IntRange(from = 0) position: Int, item: T) {
        // Positions at or past the end append instead: with 4 items, a request for position 10
        // adds at index 4 and notifies 4, keeping the notification in step with where the item
        // went.
        var position = position
        if (position < mData.size) {
            mData.add(position, item)
        } else {
            mData.add(item)
            position = mData.size - 1
        }
        notifyItemInserted(position)
    }

    open fun removeItem(@androidx.annotation.IntRange(from = 0) position: Int) {
        mData.removeAt(position)
        notifyItemRemoved(position)
    }

    open fun clearItems() {
        mData.clear()
        notifyDataSetChanged()
    }

    /**
     * Clears the layout, then builds chips. With no topic (topic_id 0), chips come from the
     * comma-separated vod_tag when vod_type is 1 and from theme otherwise; an item with a topic
     * gets one selected chip showing topic_name.
     */
    open fun bindSearchRankTags(data: VodDataBean, tagLayout: FlowLayout?) {
        if (tagLayout != null) {
            tagLayout.removeAllViews()
        }

        if (data.topic_id == 0) {
            val tagString = when (data.vod_type) {
                1 -> data.vod_tag
                else -> data.theme
            }
            if (!TextUtils.isEmpty(tagString)) {
                for ((i, item) in tagString!!.split(",").withIndex()) {
                    // An index above 1 stops the loop, so at most the first two entries become
                    // chips: "a,b,c" yields a and b.
                    if (i > 1) {
                        break
                    }
                    val view = LayoutInflater.from(mContext).inflate(R.layout.vod_search_rank_tag_item, tagLayout, false)
                    val tag: ShapeTextView = view.findViewById(R.id.tv_tags)
                    tag.isSelected = false
                    tag.text = item
                    // The selectable flag is read at bind time; chips bound while it is true get
                    // no click listener.
                    if (!CollectionFragment.selectable) {
                        // Clicks go to startRankActivityForVodType, which launches only when
                        // vod_type is 0, so chips built from vod_tag (vod_type 1) open nothing.
                        tag.setOnFunnelClickListener { v: View ->
                            startRankActivityForVodType(data, this, tag, v)
                        }
                    }
                    if (tagLayout != null) {
                        tagLayout.addView(tag)
                    }
                }
            }
        } else {
            // The topic chip uses the vod_tag_item layout, not the search-rank layout used for the
            // split tags above.
            val view = LayoutInflater.from(mContext).inflate(R.layout.vod_tag_item, tagLayout, false)
            val tag: ShapeTextView = view.findViewById(R.id.tv_tags)
            tag.isSelected = true
            tag.text = data.topic_name

            if (!CollectionFragment.selectable) {
                tag.setOnFunnelClickListener { v: View ->
                    startBlankRankActivity(this, data, tag, v)
                }
            }
            if (tagLayout != null) {
                tagLayout.addView(tag)
            }
        }
    }

    /**
     * Same flow as bindSearchRankTags with three differences: up to three split tags, the
     * vod_tag_item layout for every chip, and tag clicks that launch whatever the vod_type.
     */
    open fun bindTopicTags(data: VodDataBean, tagLayout: FlowLayout?) {
        if (tagLayout != null) {
            tagLayout.removeAllViews()
        }

        if (data.topic_id == 0) {
            val tagString = when (data.vod_type) {
                1 -> data.vod_tag
                else -> data.theme
            }
            if (!TextUtils.isEmpty(tagString)) {
                for ((i, item) in tagString!!.split(",").withIndex()) {
                    // Stops after index 2, so "a,b,c,d" gives three chips.
                    if (i > 2) {
                        break
                    }
                    val view = LayoutInflater.from(mContext).inflate(R.layout.vod_tag_item, tagLayout, false)
                    val tag: ShapeTextView = view.findViewById(R.id.tv_tags)
                    tag.isSelected = false
                    tag.text = item
                    if (!CollectionFragment.selectable) {
                        tag.setOnFunnelClickListener { v: View ->
                            startRankActivity(this, tag, data, v)
                        }
                    }

                    if (tagLayout != null) {
                        tagLayout.addView(tag)
                    }
                }
            }
        } else {
            val view = LayoutInflater.from(mContext).inflate(R.layout.vod_tag_item, tagLayout, false)
            val tag: ShapeTextView = view.findViewById(R.id.tv_tags)
            tag.isSelected = true
            tag.text = data.topic_name

            if (!CollectionFragment.selectable) {
                tag.setOnFunnelClickListener { v: View ->
                    startBlankTopicRankActivity(this, data, tag, v)
                }
            }
            if (tagLayout != null) {
                tagLayout.addView(tag)
            }
        }
    }

    /**
     * ViewHolder
     */
    abstract inner class AppViewHolder : BaseViewHolder {

        constructor(layoutId: Int) : super(layoutId)
        constructor(itemView: View) : super(itemView)

        /**
         * Binding runs onBindView, then onBind, then bind; subclasses override bind, or override
         * onBind to replace the chain.
         */
        override fun onBindView(position: Int) = onBind(position)

        open fun onBind(position: Int) = bind(position)

        open fun bind(position: Int) {}
    }

    /**
     * 简单的ViewHolder
     */
    inner class SimpleViewHolder : AppViewHolder {

        constructor(layoutId: Int) : super(layoutId)
        constructor(itemView: View) : super(itemView)

        /**
         * Binds nothing, for rows whose layout needs no per-position data.
         */
        override fun bind(position: Int) {
            // default
        }
    }

    companion object {
        fun startActivitySafely(context: Context, intent: Intent?) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V")
            // A null intent is ignored; otherwise the activity is started from the given context.
            if (intent == null) {
                return
            }
            context.startActivity(intent)
        }

        /**
         * Opens ContainerActivity with SingleRankFragment, using the chip text both as the
         * "acvitity_title" extra and as topic_name in the bundle, plus the item's topic_id and
         * vod_type.
         */
        fun startRankActivity(adapter: AppAdapter<*>, tag: ShapeTextView, data: VodDataBean, v: View) {
            //跳转到分类
            val intent = Intent(adapter.mContext, ContainerActivity::class.java)
            intent.putExtra("acvitity_title", tag.text.toString())
            intent.putExtra("fragment", SingleRankFragment::class.java.canonicalName)
            var bundle = Bundle()
            bundle.putString("topic_name", tag.text.toString())
            bundle.putInt("topic_id", data.topic_id)
            bundle.putInt("vod_type", data.vod_type)

            intent.putExtra("bundle", bundle)
            startActivitySafely(adapter.mContext,intent)
            MLog.error("===========>>> ${tag.text}")
        }

        fun startRankActivityForVodType(data: VodDataBean, adapter: AppAdapter<*>, tag: ShapeTextView, v: View){
            // Only vod_type 0 launches; for any other type the click does nothing.
            if (data.vod_type == 0) {
                //跳转到分类
                val intent = Intent(adapter.mContext, ContainerActivity::class.java)
                intent.putExtra("acvitity_title", tag.text.toString())
                intent.putExtra("fragment", SingleRankFragment::class.java.canonicalName)
                var bundle = Bundle()
                bundle.putString("topic_name", tag.text.toString())
                bundle.putInt("topic_id", data.topic_id)
                bundle.putInt("vod_type", data.vod_type)

                intent.putExtra("bundle", bundle)
                startActivitySafely(adapter.mContext, intent)
                MLog.error("===========>>> ${tag.text}")
            }
        }

        fun startBlankRankActivity(adapter: AppAdapter<*>, data: VodDataBean, tag: ShapeTextView, v: View) {
            // The flag is checked again at click time because the listener was attached at bind
            // time, and selectable may have become true since then.
            if (CollectionFragment.selectable) {
                return
            }

            //跳转到分类
            val intent = Intent(adapter.mContext, ContainerActivity::class.java)

            // The title and topic_name are sent empty, so the fragment receives only topic_id and
            // vod_type from the item.
            intent.putExtra("acvitity_title", "")
            intent.putExtra("fragment", SingleRankFragment::class.java.canonicalName)

            var bundle = Bundle()
            bundle.putString("topic_name", "")
            bundle.putInt("topic_id", data.topic_id)
            bundle.putInt("vod_type", data.vod_type)

            intent.putExtra("bundle", bundle)
            startActivitySafely(adapter.mContext, intent)
            MLog.error("===========>>> ${tag.text}")
        }

        /**
         * Builds the same intent as startBlankRankActivity and is the launcher used by topic chips
         * in bindTopicTags.
         */
        fun startBlankTopicRankActivity(adapter: AppAdapter<*>, data: VodDataBean, tag: ShapeTextView, v: View) {
            if (CollectionFragment.selectable) {
                return
            }

            //跳转到分类
            val intent = Intent(adapter.mContext, ContainerActivity::class.java)

            intent.putExtra("acvitity_title", "")
            intent.putExtra("fragment", SingleRankFragment::class.java.canonicalName)

            var bundle = Bundle()
            bundle.putString("topic_name", "")
            bundle.putInt("topic_id", data.topic_id)
            bundle.putInt("vod_type", data.vod_type)

            intent.putExtra("bundle", bundle)

            startActivitySafely(adapter.mContext, intent)
            MLog.error("===========>>> ${tag.text}")
        }
    }
}
