/*
 * Shows a modal daily sign-in dialog that lays the sign-in days out in a four-column grid and
 * styles each cell as claimed, today or not yet signed. The constructor does all the setup: it
 * inflates the layout, dims the window, wires the close and sign-in buttons, builds the grid
 * adapter from signList and starts the hand animation. The show and dismiss listeners send "view"
 * and "hidden" stats events only when mContext is an AppActivity. Outside touches and the back key
 * are blocked, so the close icon and the sign-in button are the exits this class wires.
 */
package com.jalrilio.duanju.ui.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jalrilio.duanju.R
import com.jalrilio.duanju.app.AppActivity
import com.jalrilio.duanju.http.api.TaskApi
import com.jalrilio.duanju.other.StatsUtil
import com.jalrilio.duanju.other.onFunnelClick
import com.jalrilio.duanju.ui.home.util.LikeAnimationUtils
import com.hjq.shape.layout.ShapeRelativeLayout
import com.hjq.shape.view.ShapeTextView

/**
 * mContext is used for stats, color lookups and the grid; signList is handed to the adapter once,
 * in the constructor.
 */
class DailySignInDialog(var mContext: Context, val signList: List<TaskApi.TaskItemBean>, val onSignInClick:() -> Unit) : Dialog(mContext) {

    private var adapter: SignInAdapter? = null

    init {
        setContentView(R.layout.dg_task_daily_signin)
        setOnShowListener {
            // mContext is a var, so the listener reads whatever context it holds at the moment the
            // dialog is shown.
            val ctx = this.mContext
            if (ctx is AppActivity) {
                StatsUtil.trackSensors(ctx, "view", "DailySignInDialog")
            }
        }
        setOnDismissListener {
            val ctx = this.mContext
            if (ctx is AppActivity) {
                StatsUtil.trackSensors(ctx, "hidden", "DailySignInDialog")
            }
        }
        // The transparent window background lets the layout's own shapes show, and the dim amount
        // of 0.6 only takes effect once the attributes are assigned back and FLAG_DIM_BEHIND is
        // added.
        window!!.setBackgroundDrawableResource(android.R.color.transparent)
        val attributes = window!!.attributes
        attributes.dimAmount = 0.6f
        window!!.attributes = attributes
        window!!.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        val closeView: ImageView = findViewById(R.id.iv_close)
        closeView.onFunnelClick { dismiss() }
        setCanceledOnTouchOutside(false);
        val signBnt: ShapeTextView = findViewById(R.id.btn_sign_in)
        // onSignInClick runs before dismiss, so the caller's work starts while the dialog is still
        // showing, and the "hidden" event fires afterwards.
        signBnt.onFunnelClick {
            onSignInClick()
            dismiss()
        }
        val recyclerView: RecyclerView = findViewById(R.id.rv_sign_in)
        val layoutManager = GridLayoutManager(mContext,4)
        recyclerView.layoutManager = layoutManager
        adapter = SignInAdapter()
        recyclerView.adapter = adapter
        // With seven items on four columns, positions 0 to 3 fill the first row, and 4, 5 and 6
        // fill the second, because position 6 spans two columns (1+1+2=4).
        layoutManager.spanSizeLookup = DailySignInSpanSizeLookup()
        adapter?.Q(signList)

        // 启动动画
        val ivHandAnim = findViewById<ImageView>(R.id.iv_hand_anim)
        ivHandAnim.setImageResource(R.drawable.hand000)
        LikeAnimationUtils.playAnimation(ivHandAnim)
    }

    /** 监听返回键  */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Returning true consumes the back key, so it neither cancels nor dismisses the dialog.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    private class DailySignInSpanSizeLookup : GridLayoutManager.SpanSizeLookup() {
        override fun getSpanSize(position: Int): Int {
            // 第7天占两列
            return if (position == 6) 2 else 1
        }
    }

    inner class SignInAdapter : BaseQuickAdapter<TaskApi.TaskItemBean, BaseViewHolder>(R.layout.item_task_daily_signin_dialog, null) {

        /**
         * Visibilities are reset first because recycled holders may keep state from another item,
         * and each branch then overrides them.
         */
        override fun convert(helper: BaseViewHolder, item: TaskApi.TaskItemBean) {
            val bgLayout: ShapeRelativeLayout = helper.getView(R.id.srl_bg)
            val dayNum: TextView = helper.getView(R.id.tv_day)
            val coinNum: TextView = helper.getView(R.id.tv_coin)
            val ivIcon: ImageView = helper.getView(R.id.iv_icon)
            val ivChecked: ImageView = helper.getView(R.id.iv_checked)
            dayNum.text = item.content
            coinNum.text = item.gold_coin.toString()
            ivIcon.visibility = View.VISIBLE
            ivChecked.visibility = View.GONE
            coinNum.visibility = View.VISIBLE
            // is_finish is checked before istoday, so an item that is both finished and today gets
            // the claimed style.
            if(item.is_finish == 1) {
                //已领取
                bgLayout.background = null
                // Each branch runs the same builder sequence, and here setBackgroundResource comes
                // after it, so the claimed drawable is applied last.
                val builder = bgLayout.xQj0ZwG()
                builder.gNvUrE = 0
                builder.yBdQxP = null
                builder.nYbXrV()
                bgLayout.setBackgroundResource(R.drawable.bg_dialog_signin_cheked_shape)
                dayNum.setTextColor(ContextCompat.getColor(mContext, R.color.dialog_signin_text_day_checked))
                coinNum.setTextColor(ContextCompat.getColor(mContext, R.color.dialog_signin_text_coin_checked))
                ivIcon.visibility = View.GONE
                ivChecked.visibility = View.VISIBLE
            } else if(item.istoday == 1) {
                //当天
                val builder = bgLayout.xQj0ZwG()
                builder.gNvUrE = 0
                builder.yBdQxP = null
                builder.nYbXrV()
                bgLayout.setBackgroundResource(R.drawable.bg_dialog_signin_today_shape)
                dayNum.setTextColor(Color.parseColor("#FFFFFF"))
                coinNum.setTextColor(Color.parseColor("#FFFFFF"))
                // Icons step up in pairs by position: 0-1, 2-3, 4-5, then 6 alone, with any later
                // position falling back to the first tier.
                when(helper.layoutPosition) {
                    0,1 -> ivIcon.setImageResource(R.drawable.ic_dialog_sign_coinlv1)
                    2,3 -> ivIcon.setImageResource(R.drawable.ic_dialog_sign_coinlv2)
                    4,5 -> ivIcon.setImageResource(R.drawable.ic_dialog_sign_coinlv3)
                    6 -> ivIcon.setImageResource(R.drawable.ic_dialog_sign_coinlv4)
                    else -> ivIcon.setImageResource(R.drawable.ic_dialog_sign_coinlv1)
                }
            } else {
                //未签到
                bgLayout.background = null
                val builder = bgLayout.xQj0ZwG()
                builder.gNvUrE = ContextCompat.getColor(mContext, R.color.dialog_signin_item_bg)
                builder.yBdQxP = null
                builder.nYbXrV()
                dayNum.setTextColor(ContextCompat.getColor(mContext, R.color.dialog_signin_text_day))
                // Only the seventh cell, the wide one, gets red coin text while it is not yet
                // signed.
                if(helper.layoutPosition == 6) {
                    coinNum.setTextColor(ContextCompat.getColor(mContext, R.color.dialog_signin_text_coin_red))
                }else{
                    coinNum.setTextColor(ContextCompat.getColor(mContext, R.color.dialog_signin_text_coin))
                }
                when(helper.layoutPosition) {
                    0,1 -> ivIcon.setImageResource(R.drawable.ic_dialog_sign_coinlv1)
                    2,3 -> ivIcon.setImageResource(R.drawable.ic_dialog_sign_coinlv2)
                    4,5 -> ivIcon.setImageResource(R.drawable.ic_dialog_sign_coinlv3)
                    6 -> ivIcon.setImageResource(R.drawable.ic_dialog_sign_coinlv4)
                    else -> ivIcon.setImageResource(R.drawable.ic_dialog_sign_coinlv1)
                }
            }
        }

    }

}
