/*
 * Backs the long-drama detail screen by sending each request through EasyHttp as a POST tied to
 * the given lifecycle, with callbacks routed through HttpCallbackProxy bound to the activity.
 * Results are published to LiveData fields that the screen observes: load state, the detail bean
 * and its derived text, the recommend list and the collected flag. Collection add and remove calls
 * edit the bean they are given in place and post a RefreshCollectionEvent on the default EventBus,
 * with 1 for add and 2 for remove. A response code of 10000 is the only success signal these
 * callbacks check.
 */
package com.jalrilio.duanju.longvideo

import android.widget.ImageView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import com.jalrilio.duanju.R
import com.jalrilio.duanju.app.vm.BaseViewModel
import com.jalrilio.duanju.http.api.CollectionAddApi
import com.jalrilio.duanju.http.api.CollectionRemoveApi
import com.jalrilio.duanju.http.api.FeedbackSubmitApi
import com.jalrilio.duanju.http.api.MovieResultApi
import com.jalrilio.duanju.http.api.VodInfoRecommendApi
import com.jalrilio.duanju.http.model.HttpData
import com.jalrilio.duanju.other.MLog
import com.jalrilio.duanju.other.NotificationPopupManager
import com.jalrilio.duanju.other.RefreshCollectionEvent
import com.jalrilio.duanju.ui.home.bean.VodItemBean
import com.jalrilio.duanju.ui.home.bean.VodRecommendBean
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallbackProxy
import org.greenrobot.eventbus.EventBus

class LongDramaDetailViewModel : BaseViewModel() {

    val title = MutableLiveData<String>()
    val subInfo = MutableLiveData<String>()
    val episodeTotal = MutableLiveData<String>()

    var detail = MutableLiveData<VodItemBean>()
    var recommend = MutableLiveData<ArrayList<VodRecommendBean>>()
    /**
     * Set to 1 after a usable detail load and to 2 when offline, on request failure, or when the
     * result is null or has an empty name.
     */
    var status = MutableLiveData<Int>()
    /**
     * Changed only by addCollection and removeCollection; loadVideoDetails does not set it, so its
     * starting value must come from elsewhere.
     */
    val collected = MutableLiveData<Boolean>()
/**
 * Sends one feedback record. Only type 2 gives the user a toast; other types succeed or fail
 * silently apart from what the proxy's super calls do.
 */
fun submitFeedback(
activity: LongDramaDetailActivity,
lifecycle: LifecycleOwner,
type: Int,
tag: String,
content: String,
vodId: Int,
episode: Int,
) {
    MLog.infoTagged("lihua", "标签：$tag")
    EasyHttp.post(lifecycle)
        .api(FeedbackSubmitApi().apply { setParams(type, tag, content, vodId, episode) })
        .request(object : HttpCallbackProxy<HttpData<String>>(activity) {
            override fun onHttpFail(throwable: Throwable) {
                super.onHttpFail(throwable)

                if (type == 2) {
                    ToastUtils.showShort(R.string.text_feedback_submit_fail)
                }
            }

            override fun onHttpSuccess(result: HttpData<String>) {
                super.onHttpSuccess(result)
                // Both conditions are needed: a type 2 submit answered with a code other than
                // 10000 shows no toast at all.
                if (result.code == 10000 && type == 2) {
                    ToastUtils.showShort(R.string.text_feedback_submit_success)
                }
            }
        })
}
    /**
     * On code 10000 clears the recommend bean's collect flag and posts a remove event. It leaves
     * collect counts and the collected LiveData alone, since those belong to the main detail bean.
     */
    fun removeRecommendCollection(activity: LongDramaDetailActivity, lifecycle: LifecycleOwner, vodRecommendBean: VodRecommendBean, view: ImageView?) {
        EasyHttp.post(lifecycle)
            .api(CollectionRemoveApi().setParams(vodRecommendBean.id.toString()))
            .request(object : HttpCallbackProxy<HttpData<Any>>(activity) {
                override fun onHttpSuccess(result: HttpData<Any>) {
                    super.onHttpSuccess(result)
                    if (result.code == 10000) {
                        vodRecommendBean.set_collect(0)
                        EventBus.getDefault().post(RefreshCollectionEvent(vodRecommendBean.id, 2))
                    }
                }
            })
    }

    /**
     * Asks for recommendations for the theme. A failed call, or a null or empty list, leaves the
     * previous recommend value in place, so observers only ever see non-empty lists from here.
     */
    fun loadRecommend(activity: LongDramaDetailActivity, lifecycle: LifecycleOwner, theme: String) {
        EasyHttp.post(lifecycle)
            .api(VodInfoRecommendApi().setParams(theme, 1))
            .request(object : HttpCallbackProxy<HttpData<ArrayList<VodRecommendBean>>>(activity) {
                override fun onHttpFail(throwable: Throwable) {
                    super.onHttpFail(throwable)
                }

                override fun onHttpSuccess(result: HttpData<ArrayList<VodRecommendBean>>) {
                    super.onHttpSuccess(result)
                    if (result.result != null && !result.result.isNullOrEmpty()) {
                        recommend.value = result.result
                    }
                }
            })
    }

    /**
     * Undoes a collection on the main detail bean. Because the bean is edited in place, any holder
     * of the same reference sees the new flag and count without reloading.
     */
    fun removeCollection(activity: LongDramaDetailActivity, lifecycle: LifecycleOwner, vodDetailBean: VodItemBean) {
        EasyHttp.post(lifecycle)
            .api(CollectionRemoveApi().setParams(vodDetailBean.id.toString()))
            .request(object : HttpCallbackProxy<HttpData<Any>>(activity) {
                override fun onHttpSuccess(result: HttpData<Any>) {
                    super.onHttpSuccess(result)
                    if (result.code == 10000) {
                        vodDetailBean.set_collect(0)
                        // Decremented by exactly one on each successful call, so a count of 5
                        // becomes 4.
                        vodDetailBean.collect_count -= 1
                        collected.value = false
                        EventBus.getDefault().post(RefreshCollectionEvent(vodDetailBean.id, 2))
                    }
                }
            })
    }

    /**
     * Mirrors addRecommendCollection's remove counterpart: sets the flag to 1, shows the popup and
     * posts an add event, with no count change.
     */
    fun addRecommendCollection(activity: LongDramaDetailActivity, lifecycle: LifecycleOwner, vodRecommendBean: VodRecommendBean, view: ImageView?) {
        EasyHttp.post(lifecycle)
            .api(CollectionAddApi().setParams(vodRecommendBean.id))
            .request(object : HttpCallbackProxy<HttpData<Any>>(activity) {
                override fun onHttpSuccess(result: HttpData<Any>) {
                    super.onHttpSuccess(result)
                    if (result.code == 10000) {
                        vodRecommendBean.set_collect(1)
                        NotificationPopupManager.showPopup(activity)
                        EventBus.getDefault().post(RefreshCollectionEvent(vodRecommendBean.id, 1))
                        // Marks the collect task finished under a key scoped by SPKey.getTodayDate().
                        // Passing false to SPUtils writes with apply, not commit.
                        SPUtils.getInstance().put("task_collect_finished_" + com.jalrilio.duanju.other.SPKey.getTodayDate(), true, false)
                    }
                }
            })
    }

    fun loadVideoDetails(activity: LongDramaDetailActivity, lifecycle: LifecycleOwner, vodId: Int, episode: Int = 1) {
        // Offline check returns before any request, so status goes straight to 2 and the callbacks
        // below never run.
        if (!NetworkUtils.isConnected()) {
            status.value = 2
            return
        }
        EasyHttp.post(lifecycle)
            .api(MovieResultApi().setParams(vodId, episode))
            .request(object : HttpCallbackProxy<HttpData<VodItemBean>>(activity) {
                override fun onHttpFail(throwable: Throwable) {
                    super.onHttpFail(throwable)
                    status.value = 2
                }

                override fun onHttpSuccess(result: HttpData<VodItemBean>) {
                    super.onHttpSuccess(result)
                    val data = result.result
                    // A null result, or a vod_name that StringUtils.isEmpty flags, counts as a
                    // failed load: status goes to 2 and detail, title and the other fields keep
                    // their previous values.
                    if (data == null || StringUtils.isEmpty(data.vod_name)) {
                        status.value = 2
                        return
                    }
                    // Status is set before detail and the text fields, so an observer reacting to
                    // 1 may read detail and title while they still hold their earlier values.
                    status.value = 1
                    detail.value = data
                    title.value = data.vod_name
                    val year = data.vod_year
                    val tag = data.vod_tag
                    // Joins year and tag with " | " only when both are non-empty: year A and tag B
                    // give "A | B", only tag B gives "B", and neither gives an empty string.
                    val builder = StringBuilder()
                    if (!year.isNullOrEmpty()) {
                        builder.append(year)
                    }
                    if (!tag.isNullOrEmpty()) {
                        if (builder.isNotEmpty()) {
                            builder.append(" | ")
                        }
                        builder.append(tag)
                    }
                    subInfo.value = builder.toString()
                    // The total is the size of vod_collection, with a null list counted as 0; a
                    // list of 24 entries passes "24" into the format string.
                    episodeTotal.value =
                        activity.getString(R.string.long_drama_episode_total, (data.vod_collection?.size ?: 0).toString())
                }
            })
    }

    /**
     * On code 10000 sets the flag, adds one to collect_count, flips collected to true, shows the
     * notification popup and posts an add event for other screens.
     */
    fun addCollection(activity: LongDramaDetailActivity, lifecycle: LifecycleOwner, vodDetailBean: VodItemBean) {
        EasyHttp.post(lifecycle)
            .api(CollectionAddApi().setParams(vodDetailBean.id))
            .request(object : HttpCallbackProxy<HttpData<Any>>(activity) {
                override fun onHttpSuccess(result: HttpData<Any>) {
                    super.onHttpSuccess(result)
                    if (result.code == 10000) {
                        vodDetailBean.set_collect(1)
                        vodDetailBean.collect_count += 1
                        collected.value = true
                        NotificationPopupManager.showPopup(activity)
                        EventBus.getDefault().post(RefreshCollectionEvent(vodDetailBean.id, 1))
                        // Uses the same date-scoped key as addRecommendCollection, so adding from
                        // either the detail bean or a recommend item marks the same daily task
                        // finished.
                        SPUtils.getInstance().put("task_collect_finished_" + com.jalrilio.duanju.other.SPKey.getTodayDate(), true, false)
                    }
                }
            })
    }
}
