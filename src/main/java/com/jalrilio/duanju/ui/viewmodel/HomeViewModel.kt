/*
 * Keeps the paging state for the recommendation feed. loadPage sets loading, requests page pn and
 * clears loading on either outcome. Only success moves page to pn and updates noMore, so after a
 * failure the same page can be requested again.
 */
package com.jalrilio.duanju.ui.viewmodel

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import com.hjq.http.EasyHttp
import com.hjq.http.listener.OnHttpListener
import com.jalrilio.duanju.http.api.VodInfoRecommendApi
import com.jalrilio.duanju.http.model.HttpData
import com.jalrilio.duanju.ui.home.bean.VodRecommendBean

/**
 * 首页“推荐”页（home_fragment_cache）的 ViewModel：推荐流分页加载
 */
class HomeViewModel : ViewModel() {

    /** 已加载的页码，0 表示还没有 */
    var page = 0

    /** 请求进行中 */
    var loading = false

    /** 最后一页已加载（某页为空） */
    var noMore = false

    /**
     * 加载第 pn 页推荐影片：成功交回本页列表，失败交回 null
     */
    fun loadPage(owner: LifecycleOwner, pn: Int, onResult: (List<VodRecommendBean>?) -> Unit) {
        // The flag is only set and cleared here; checking it before calling is left to the caller.
        loading = true
        EasyHttp.post(owner).api(VodInfoRecommendApi().setParams("", 0).setPage(pn))
            .request(object : OnHttpListener<HttpData<ArrayList<VodRecommendBean>>> {
                override fun onHttpSuccess(result: HttpData<ArrayList<VodRecommendBean>>) {
                    loading = false
                    // A null result counts as an empty page: it sets noMore and the callback gets
                    // an empty list, leaving null to mean failure.
                    val list = result.result ?: ArrayList()
                    page = pn
                    noMore = list.isEmpty()
                    onResult(list)
                }

                override fun onHttpFail(throwable: Throwable) {
                    loading = false
                    onResult(null)
                }
            })
    }
}
