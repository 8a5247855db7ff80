package com.jalrilio.duanju.ui.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.jalrilio.duanju.databinding.HomeActivityBinding

/**
 * 首页：底部导航 + 页面容器
 */
class HomeActivity : AppCompatActivity() {

    private lateinit var binding: HomeActivityBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = HomeActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }
}
