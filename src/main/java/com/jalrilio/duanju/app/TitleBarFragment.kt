/*
 * Fragment base that inflates getLayoutId into rootView, then calls initView and initData once the
 * view exists. Dialog and HTTP calls go to the attached activity cast to A, and are skipped while
 * the fragment is detached. Delayed tasks run on a main-looper handler. onDestroyView removes all
 * of them and clears rootView, so findViewById returns null after that.
 */
package com.jalrilio.duanju.app

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.hjq.http.config.IRequestApi
import com.hjq.http.listener.OnHttpListener
import com.jalrilio.duanju.ui.activity.ContainerActivity

/**
 *    desc   : 带标题栏的 Fragment 基类（布局、初始化、延迟任务、加载对话框，网络回调交给宿主 Activity）
 */
abstract class TitleBarFragment<A : AppActivity?> : Fragment(), OnHttpListener<Any> {

    private var rootView: View? = null
    private val handler = Handler(Looper.getMainLooper())

    abstract fun getLayoutId(): Int

    abstract fun initView()

    abstract fun initData()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(getLayoutId(), container, false)
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initView runs before initData, so data-loading code can rely on the views already being
        // bound.
        initView()
        initData()
    }

    fun <V : View> findViewById(id: Int): V? = rootView?.findViewById(id)

    @Suppress("UNCHECKED_CAST")
    fun getAttachActivity(): A? = activity as A?

    fun postDelayed(runnable: Runnable, delayMillis: Long): Boolean = handler.postDelayed(runnable, delayMillis)

    fun showDialog() {
        getAttachActivity()?.showDialog()
    }

    fun hideDialog() {
        getAttachActivity()?.hideDialog()
    }

    /**
     * 打开通用容器页：title 为标题，fragment 为 Fragment 类名，bundle 为其参数
     */
    fun startContainerActivity(title: String, fragment: String?, bundle: Bundle) {
        ContainerActivity.start(requireContext(), title, fragment, bundle)
    }

    override fun onHttpStart(api: IRequestApi) {
        getAttachActivity()?.onHttpStart(api)
    }

    override fun onHttpSuccess(result: Any) {
        getAttachActivity()?.onHttpSuccess(result)
    }

    override fun onHttpFail(throwable: Throwable) {
        getAttachActivity()?.onHttpFail(throwable)
    }

    override fun onHttpEnd(api: IRequestApi) {
        getAttachActivity()?.onHttpEnd(api)
    }

    override fun onDestroyView() {
        // Removing every pending callback stops delayed tasks from touching views that are gone.
        handler.removeCallbacksAndMessages(null)
        rootView = null
        super.onDestroyView()
    }
}
