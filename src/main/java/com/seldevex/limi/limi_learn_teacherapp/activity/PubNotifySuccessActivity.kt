/*
 * Confirmation screen shown after a notice is published, launched through start, which stores the
 * comma-separated class names as the "classnames" extra. onCreate hides the title back button and
 * turns those names into a message addressed to the current teacher by name. Tapping tv_iknow asks
 * ActivityStack to finish activities except home, asks the home activity to show publish history
 * index 1, then finishes this screen.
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

class PubNotifySuccessActivity : BaseActivity() {
    var tvTitle: TextView? = null
    var tvInfo: TextView? = null
    var tvIknow: TextView? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pub_notify_success)
        tvTitle = findViewById(R.id.title_center_tv) as TextView?
        tvTitle?.text = "发布成功"
        findViewById<View>(R.id.title_back_btn)!!.visibility = View.GONE
        // The split below uses !!, so starting this screen without the extra, other than through
        // start, throws.
        var classnames = intent.getStringExtra("classnames")
        tvInfo = findViewById(R.id.tv_info) as TextView?
        var classIt = ""
        val classNames = classnames!!.split(",")
        // Example: "A,B,C" builds "B、C、", the trailing separator is cut, and the result becomes
        // "A[及B、C]". A single "A" stays "A". An empty extra splits into one empty name, so the
        // class text is empty.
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
        tvInfo?.text = String.format("尊敬的%s老师 \n您已成功为%s发布成功", App.getUserInfo().teacher_name, classIt)
        tvIknow = findViewById(R.id.tv_iknow) as TextView?
        tvIknow?.setOnClickListener {
            ActivityStack.getInstance().finishAllExceptHome()
            // home shows the history at its notice list, with what was just published
            (ActivityStack.getInstance().home() as? HomeActivity)?.showPublishHistory(1)
            finish()
        }
    }

    companion object {
        /**
         * classnames is passed through unchanged and must be comma-separated for onCreate to list
         * each class.
         */
        fun start(context: Context, classnames: String) {
            val intent = Intent(context, PubNotifySuccessActivity::class.java)
            intent.putExtra("classnames",classnames)
            context.startActivity(intent)
        }
    }
}
