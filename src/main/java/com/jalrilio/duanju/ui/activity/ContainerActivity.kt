/*
 * Activity that hosts one fragment chosen at run time. start packs a title, a fragment class name
 * and an argument Bundle into the intent. onCreate sets the title, creates the fragment by name
 * through the FragmentFactory and adds it to fl_container.
 */
package com.jalrilio.duanju.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.jalrilio.duanju.R
import com.jalrilio.duanju.app.AppActivity
import com.jalrilio.duanju.databinding.ContainerActivityBinding

/**
 * 通用容器页：extras 里的 "fragment"（类名）带着 "bundle" 参数显示在 fl_container，"acvitity_title" 为标题
 */
class ContainerActivity : AppActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(ContainerActivityBinding.inflate(layoutInflater).root)
        title = intent.getStringExtra("acvitity_title") ?: ""
        // Without a fragment name the page shows only its title and an empty container.
        val name = intent.getStringExtra("fragment") ?: return
        // After recreation the FragmentManager restores the fragment it already holds; adding it
        // again would stack a second copy.
        if (savedInstanceState == null) {
            val fragment = supportFragmentManager.fragmentFactory.instantiate(classLoader, name)
            fragment.arguments = intent.getBundleExtra("bundle")
            // commitNow adds the fragment synchronously, so it exists when onCreate returns.
            supportFragmentManager.beginTransaction().add(R.id.fl_container, fragment).commitNow()
        }
    }

    companion object {
        fun start(context: Context, title: String, fragment: String?, bundle: Bundle) {
            val intent = Intent(context, ContainerActivity::class.java)
                .putExtra("acvitity_title", title)
                .putExtra("fragment", fragment)
                .putExtra("bundle", bundle)
            context.startActivity(intent)
        }
    }
}
