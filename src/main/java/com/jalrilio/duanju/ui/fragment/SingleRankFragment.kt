/*
 * Shows one topic's ranked list of videos. initView puts an ItemVodOneAdapter in rank mode into
 * the list. initData posts one TopicVodListApi request built from the fragment arguments and fills
 * the adapter with the result. A row click opens that video's detail through VodDetailRouter.
 */
package com.jalrilio.duanju.ui.fragment

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jalrilio.duanju.R
import com.jalrilio.duanju.app.AppActivity
import com.jalrilio.duanju.app.TitleBarFragment
import com.jalrilio.duanju.http.api.TopicVodListApi
import com.jalrilio.duanju.http.model.HttpData
import com.jalrilio.duanju.other.VodDetailRouter
import com.jalrilio.duanju.ui.adapter.ItemVodOneAdapter
import com.hjq.base.BaseAdapter
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallbackProxy
import com.hjq.widget.layout.WrapRecyclerView

/**
 * 单个分类排行页（由 ContainerActivity 按类名打开，参数 topic_name、topic_id、vod_type）
 */
class SingleRankFragment : TitleBarFragment<AppActivity>(), BaseAdapter.OnItemClickListener {

    /**
     * Set in initView and read by the response callback and the click handler; it is null until
     * the view is built.
     */
    private var adapter: ItemVodOneAdapter? = null

    override fun getLayoutId(): Int = R.layout.rank_item_fragment

    override fun initView() {
        adapter = ItemVodOneAdapter(requireContext()).apply {
            enableRankMode()
            setOnItemClickListener(this@SingleRankFragment)
        }
        // If the layout has no such list, the adapter is still created but never shown.
        findViewById<WrapRecyclerView>(R.id.rv_status_list)?.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@SingleRankFragment.adapter
        }
    }

    override fun initData() {
        val args = arguments
        // Missing arguments fall back to an empty topic name and to 0 for both ids.
        EasyHttp.post(this)
            .api(TopicVodListApi().setParams(args?.getString("topic_name") ?: "", args?.getInt("topic_id") ?: 0, 1, args?.getInt("vod_type") ?: 0))
            .request(object : HttpCallbackProxy<HttpData<TopicVodListApi.TopicBean>>(this) {
                override fun onHttpSuccess(result: HttpData<TopicVodListApi.TopicBean>) {
                    // A response without a result leaves the list as it was.
                    val topic = result.result ?: return
                    // The server's topic name replaces the title only when no topic_name argument
                    // was passed, so a title supplied by the caller wins.
                    if (args?.getString("topic_name").isNullOrEmpty() && !topic.name.isNullOrEmpty()) {
                        getAttachActivity()?.title = topic.name
                    }
                    adapter?.setItems(topic.vod_list?.toMutableList())
                }
            })
    }

    override fun onItemClick(recyclerView: RecyclerView?, itemView: View?, position: Int) {
        // adapter is assigned in initView, so it is non-null whenever a row exists to be clicked.
        VodDetailRouter.open(requireContext(), adapter!!.getItem(position))
    }
}
