/*
 * Hosts a TaskFragment in a titled container activity, so tasks can be opened outside the home
 * tabs.
 */
package com.jalrilio.duanju.ui.activity

import android.os.Bundle
import com.jalrilio.duanju.R
import com.jalrilio.duanju.app.AppActivity
import com.jalrilio.duanju.databinding.ContainerActivityBinding
import com.jalrilio.duanju.ui.fragment.TaskFragment

/**
 * 任务页（不在首页时由悬浮红包打开）
 */
class TaskActivity : AppActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(ContainerActivityBinding.inflate(layoutInflater).root)
        setTitle(R.string.task_page_title)
        // On recreation the FragmentManager restores the fragment itself; adding it again would
        // stack a second copy.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().add(R.id.fl_container, TaskFragment()).commitNow()
        }
    }
}
