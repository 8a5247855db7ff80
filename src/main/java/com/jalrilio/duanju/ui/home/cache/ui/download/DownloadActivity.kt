/*
 * Shows the download list in a single fragment placed in a container that is built in code. The
 * fragment collects VideoCacheManager.downloadsState, keeps the entries that shouldKeepDownload
 * accepts, sorts them by createTime and rebinds the whole adapter on each emission. The edit
 * button toggles edit mode, which shows a checkbox on each row and collects the checked keys in
 * the adapter; delete removes those keys on the IO dispatcher. On each unfinished row, the button
 * pauses a running download or starts any other one.
 */
package com.jalrilio.duanju.ui.home.cache.ui.download

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.jalrilio.duanju.R
import com.jalrilio.duanju.app.AppActivity
import com.jalrilio.duanju.databinding.FragmentDownloadListBinding
import com.jalrilio.duanju.databinding.ItemDownloadBinding
import com.jalrilio.duanju.ui.home.cache.cache3.VideoCacheManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 下载管理页：列出所有下载，可暂停、继续；编辑时勾选并删除
 */
class DownloadActivity : AppActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The container gets R.id.fl_container in code so that the fragment transaction below can
        // target it without a layout file.
        setContentView(FrameLayout(this).apply { id = R.id.fl_container })
        setTitle(getString(R.string.cache_downloads))
        // The fragment is added only on first creation; after recreation the fragment manager
        // restores the existing one, and adding again would stack a second list.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.fl_container, DownloadingFragment())
                .commitNow()
        }
    }

    /**
     * 下载中列表
     */
    class DownloadingFragment : Fragment() {

        /**
         * The binding is set in onCreateView and cleared in onDestroyView, so showDownloads and
         * setEditing reach it only through safe calls.
         */
        private var binding: FragmentDownloadListBinding? = null
        private val adapter = DownloadAdapter()

        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
            val b = FragmentDownloadListBinding.inflate(inflater, container, false)
            binding = b
            b.recyclerView.layoutManager = LinearLayoutManager(requireContext())
            b.recyclerView.adapter = adapter
            return b.root
        }

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            val manager = VideoCacheManager.getInstance(requireContext())
            // Row buttons read the manager from the adapter; until this assignment, a click on
            // them returns without doing anything.
            adapter.manager = manager
            view.findViewById<View>(R.id.tv_edit).setOnClickListener { setEditing(!adapter.editing) }
            // 删除勾选的下载：记录和缓存文件（读写磁盘，不在主线程）
            view.findViewById<View>(R.id.tv_delete).setOnClickListener {
                // The keys are copied first because setEditing(false) clears the checked set;
                // without the copy, the coroutine would see an empty set.
                val keys = adapter.checked.toList()
                setEditing(false)
                // The list is not edited here; rows disappear only when downloadsState emits again
                // after removal.
                viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) { keys.forEach { manager.removeDownload(it) } }
            }
            // Collection runs in the view's lifecycle scope, so it stops when the view is
            // destroyed and restarts with the next onViewCreated.
            viewLifecycleOwner.lifecycleScope.launch {
                manager.downloadsState.collect { showDownloads(it.values) }
            }
        }

        private fun showDownloads(all: Collection<VideoCacheManager.DownloadInfo>) {
            // Kept entries with createTime 300, 100 and 200 are shown in the order 100, 200, 300.
            val list = all.filter { VideoCacheManager.shouldKeepDownload(it) }.sortedBy { it.createTime }
            adapter.items = list
            adapter.notifyDataSetChanged()
            binding?.emptyView?.visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
        }

        /** 编辑状态：显示勾选框和删除按钮，清空勾选 */
        private fun setEditing(editing: Boolean) {
            adapter.editing = editing
            // The checked set is cleared both when entering and when leaving edit mode, so a
            // selection never carries over into the next edit session.
            adapter.checked.clear()
            adapter.notifyDataSetChanged()
            // If the view is already gone, the adapter state is still updated but the buttons are
            // not touched.
            val root = binding?.root ?: return
            root.findViewById<TextView>(R.id.tv_edit).setText(if (editing) R.string.common_cancel else R.string.cache_edit)
            root.findViewById<View>(R.id.tv_delete).visibility = if (editing) View.VISIBLE else View.GONE
        }

        override fun onDestroyView() {
            super.onDestroyView()
            binding = null
        }
    }

    private class DownloadHolder(val binding: ItemDownloadBinding) : RecyclerView.ViewHolder(binding.root)

    private class DownloadAdapter : RecyclerView.Adapter<DownloadHolder>() {

        var items: List<VideoCacheManager.DownloadInfo> = emptyList()
        var manager: VideoCacheManager? = null
        var editing = false
        /** 勾选的下载（地址） */
        val checked = mutableSetOf<String>()

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            DownloadHolder(ItemDownloadBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun getItemCount() = items.size

        override fun onBindViewHolder(holder: DownloadHolder, position: Int) {
            val info = items[position]
            val b = holder.binding
            val context = b.root.context
            b.tvTitle.text = "${info.seriesTitle} ${context.getString(R.string.text_home_detail_ji_ep)}${info.episode}"
            // The value is truncated, not rounded: progress 0.456 gives 45.6, shown as 45%.
            val percent = (info.progress * 100).toInt()
            b.progressBar.progress = percent
            b.tvProgress.text = "$percent%"
            b.tvSpeed.text = info.speedText
            b.tvStatus.text = info.status.name
            Glide.with(b.ivThumbnail).load(info.coverUrl).into(b.ivThumbnail)
            b.checkbox.visibility = if (editing) View.VISIBLE else View.GONE
            // The old listener is detached before isChecked is set; otherwise a recycled view's
            // listener, bound to another row's key, would add or remove that key.
            b.checkbox.setOnCheckedChangeListener(null)
            b.checkbox.isChecked = info.key in checked
            b.checkbox.setOnCheckedChangeListener { _, isChecked -> if (isChecked) checked += info.key else checked -= info.key }
            // Completed rows have no action button; every other status shows pause or resume.
            b.btnAction.visibility = if (info.status == VideoCacheManager.DownloadStatus.COMPLETED) View.GONE else View.VISIBLE
            b.btnAction.setText(
                if (info.status == VideoCacheManager.DownloadStatus.DOWNLOADING) R.string.cache_pause else R.string.cache_resume
            )
            b.btnAction.setOnClickListener {
                val m = manager ?: return@setOnClickListener
                // Any status other than DOWNLOADING calls startDownload with the whole info, not
                // only its key.
                if (info.status == VideoCacheManager.DownloadStatus.DOWNLOADING) m.pauseDownload(info.key) else m.startDownload(info)
            }
        }
    }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            val intent = Intent(context, DownloadActivity::class.java)
            // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
            if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
