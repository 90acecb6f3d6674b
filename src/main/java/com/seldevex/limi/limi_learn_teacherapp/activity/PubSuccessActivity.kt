/*
 * Confirmation screen shown after an assessment is assigned, launched through start with
 * comma-separated class names and an end time in milliseconds. onCreate hides the title back
 * button and builds a message addressed to the current teacher by name. It shows the class list,
 * the current time as the publish time, and the end time. Tapping tv_iknow calls
 * ActivityStack.finishToHome, asks the home activity to show publish history index 0, then
 * finishes this screen.
 */
package com.seldevex.limi.limi_learn_teacherapp.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import unnamed.BaseActivity
import com.seldevex.limi.limi_learn_teacherapp.R
import com.seldevex.limi.limi_learn_teacherapp.activity.home.HomeActivity
import unnamed.ActivityStack
import unnamed.App
import unnamed.DateUtils
import java.util.Date

class PubSuccessActivity : BaseActivity() {
    var tvTitle: TextView? = null
    var tvInfo: TextView? = null
    var tvTime: TextView? = null
    var tvIknow: TextView? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pubsuccess)
        tvTitle = findViewById<TextView>(R.id.title_center_tv)
        tvTitle?.text = "布置成功"
        findViewById<View>(R.id.title_back_btn)!!.visibility = View.GONE
        var classnames = intent.getStringExtra("classnames")
        tvInfo = findViewById<TextView>(R.id.tv_info)
        var classIt = ""
        // The extra is required here: without it, !! throws. Example: "X,Y,Z" becomes "X[及Y、Z]",
        // "X" stays "X", and an empty extra gives an empty class text.
        val classNames = classnames!!.split(",")
        if (classNames.isNotEmpty()) {
            if (classNames.size > 1) {
                var subClassesStr = ""
                for (index in 1..classNames.size - 1) {
                    subClassesStr += classNames[index] + "、"
                }
                subClassesStr = "及" + subClassesStr.substring(0, subClassesStr.length - 1)
                subClassesStr = String.format("[%s]", subClassesStr)
                classIt = classNames[0] + subClassesStr
            } else {
                classIt = classNames[0]
            }
        }
        tvInfo?.text = String.format("尊敬的%s老师 \n您已成功为%s布置评测", App.getUserInfo().teacher_name, classIt)
        tvTime = findViewById<TextView>(R.id.tv_time)
        // This value is epoch milliseconds for Date. A missing extra falls back to 0, which shows
        // the epoch instant formatted in the device's default time zone.
        val endtime = intent.getLongExtra("endtime", 0);
        // The publish time is read from the clock when this screen is created, not passed in by
        // the caller, so it can differ slightly from when the server recorded the assignment.
        tvTime?.text = String.format(
            "发布时间：%s \n截止时间：%s",
            DateUtils.formatDate(Date(), "yyyy年MM月dd日HH:mm"),
            DateUtils.formatDate(Date(endtime), "yyyy年MM月dd日HH:mm")
        )
        tvIknow = findViewById<TextView>(R.id.tv_iknow)
        tvIknow?.setOnClickListener {
            ActivityStack.getInstance().finishToHome()
            // home shows the history at its task list, with what was just published
            (ActivityStack.getInstance().home() as? HomeActivity)?.showPublishHistory(0)
            finish()
        }
    }

    companion object {
        /**
         * endtime must be in milliseconds, because onCreate hands it straight to Date.
         */
        fun start(context: Context, endtime: Long, classnames: String) {
            val intent = Intent(context, PubSuccessActivity::class.java)
            intent.putExtra("classnames",classnames)
            intent.putExtra("endtime",endtime)
            context.startActivity(intent)
        }
    }
}
