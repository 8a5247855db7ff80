package com.jalrilio.duanju.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.jalrilio.duanju.R
import com.jalrilio.duanju.app.AppActivity
import com.jalrilio.duanju.app.AppAdapter
import com.jalrilio.duanju.app.TitleBarFragment
import com.jalrilio.duanju.databinding.ItemTaskBinding
import com.jalrilio.duanju.databinding.TaskFragmentBinding
import com.jalrilio.duanju.http.api.TaskApi
import com.jalrilio.duanju.http.model.HttpData
import com.jalrilio.duanju.other.RefreshTaskEvent
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallbackProxy
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 任务页：任务列表及各任务的金币与完成状态
 */
class TaskFragment : TitleBarFragment<AppActivity>() {

    private val taskAdapter by lazy { TaskAdapter() }

    private lateinit var binding: TaskFragmentBinding

    override fun getLayoutId(): Int = R.layout.task_fragment

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        TaskFragmentBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun initView() {
        binding.recyclerTask.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = taskAdapter
        }
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
    }

    override fun initData() {
        EasyHttp.post(this).api(TaskApi())
            .request(object : HttpCallbackProxy<HttpData<TaskApi.TaskBean>>(this) {
                override fun onHttpSuccess(result: HttpData<TaskApi.TaskBean>) {
                    taskAdapter.setItems(result.result?.task_list?.toMutableList())
                }
            })
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshTaskEvent(event: RefreshTaskEvent) {
        initData()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    inner class TaskAdapter : AppAdapter<TaskApi.TaskItemBean>(requireContext()) {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AppViewHolder {
            val binding = ItemTaskBinding.inflate(layoutInflater, parent, false)
            return object : AppViewHolder(binding.root) {
                override fun bind(position: Int) {
                    val item = getItem(position)
                    binding.tvTitle.text = item.content
                    binding.tvSubtitle.text = "+${item.gold_coin}"
                    binding.btnTask.setText(if (item.is_finish == 1) R.string.task_done else R.string.task_go)
                }
            }
        }
    }
}
