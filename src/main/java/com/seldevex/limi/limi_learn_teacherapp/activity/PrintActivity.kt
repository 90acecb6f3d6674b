/*
 * Lets a teacher send a set of exam questions to an email address for printing, and shows the
 * lesson name, evaluation type and total question count. A caller opens it through start, which
 * packs the lesson, book id, course id, type and question list into the intent. onCreate reads
 * them back via initIntent, fills the labels, and enables the send button only while the typed
 * address passes isEmail. Sending joins the question ids and calls print, whose request callbacks
 * hide the loading view and either close the screen or show the error.
 */
package com.seldevex.limi.limi_learn_teacherapp.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.seldevex.limi.limi_learn_teacherapp.R
import unnamed.ApiRequest
import unnamed.EventObserver
import unnamed.LoadingActivity
import unnamed.QuestionRef
import unnamed.ToastUtil
import com.google.gson.reflect.TypeToken
import java.util.ArrayList
import java.util.regex.Pattern

/**
 * <pre>
 *     desc  :打印试题
 * </pre>
 */
class PrintActivity : LoadingActivity() {

    val REGEX_EMAIL = "^([a-z0-9A-Z]+[-|\\.]?)+[a-z0-9A-Z]@([a-z0-9A-Z]+(-[a-z0-9A-Z]+)?\\.)+[a-zA-Z]{2,}\$"//邮箱正则

    var tvTitle : TextView?= null
    var tvType : TextView ?= null
    var tvExamNum : TextView ?= null
    var tvCourse : TextView ?= null
    var etEmail : EditText ?= null
    var btSend : TextView ?= null

    var type:String ?= null
    var booksId : String ?= null
    var courseId : Int ?= null
    var exerciList = ArrayList<QuestionRef>()

    companion object {
        // The extra keys here must match the ones read back in onCreate and initIntent.
        fun start(context : Context, courseName : String,booksid:String,courseid:Int,type:String,arrayList: ArrayList<QuestionRef>) {
            val intent = Intent(context, PrintActivity::class.java)
            intent.putExtra("courseName", courseName)
            intent.putExtra("booksid", booksid)
            intent.putExtra("courseid", courseid)
            intent.putExtra("type", type)
            intent.putExtra("list", arrayList)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_print)
        tvTitle = findViewById<View>(R.id.title_center_tv) as TextView
        tvType = findViewById<View>(R.id.tv_type) as TextView
        tvExamNum = findViewById<View>(R.id.tv_exam_num) as TextView
        tvCourse = findViewById<View>(R.id.tv_course) as TextView
        etEmail = findViewById<View>(R.id.et_email) as EditText
        btSend = findViewById<View>(R.id.bt_sendtomail) as TextView
        // This must run before the type label is chosen below, because it fills the type field.
        initIntent()
        val courseName = intent.getStringExtra("courseName")
        tvCourse?.text = String.format("课时：%s",courseName)
        tvTitle?.text = "打印题目"
        // Only "1" and "2" select their own labels; any other value, including a missing extra,
        // shows the third label.
        if (android.text.TextUtils.equals(type,"1")) tvType?.text = "达标评测" else if (android.text.TextUtils.equals(type,"2")) tvType?.text = "口算评测" else tvType?.text = "提升训练"
        // The total adds each reference's num rather than counting entries, so two references with
        // num 3 and 5 show 8.
        var examNum = 0
        exerciList.map {
            examNum +=  it.num
        }
        tvExamNum?.text = String.format("题目：%d道",examNum)

        etEmail?.addTextChangedListener(object : TextWatcher {

            override fun afterTextChanged(s: Editable?) {

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            // The button state follows every edit, so it is enabled only while the full text
            // matches the pattern.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (isEmail(s.toString())) {
                    btSend?.isEnabled = true
                } else {
                    btSend?.isEnabled = false
                }
            }
        })

        findViewById<View>(R.id.title_back_btn)!!.setOnClickListener {
            finish()
        }

        // The address is checked again on click before anything is sent.
        btSend?.setOnClickListener {
            val email = etEmail?.text.toString()
            if (isEmail(email)) {
                // Question ids are joined with a trailing comma, which is cut off below, so ids 12
                // and 15 become "12,15".
                var ids = ""
                exerciList.map {
                    ids += it.qid + ","
                }
                ids = ids.substring(0,ids.length - 1)
                // Loading is shown before the book and course check, so the failing branch must
                // hide it again.
                showLoading()
                if (!booksId.isNullOrEmpty() && courseId != 0) {
                    print(booksId.toString(),courseId.toString(),email,ids)
                } else {
                    hideLoading()
                    ToastUtil.showToastText(getString(R.string.msg_print_courseid_unable))
                }
            } else {
                ToastUtil.showToastText("邮箱不合法")
            }
        }
    }

    fun initIntent() {
        type = intent.getStringExtra("type")
        val list = intent.getSerializableExtra("list") as List<QuestionRef>
        booksId = intent.getStringExtra("booksid")
        // A missing course id reads as 0, which the send handler treats as no course.
        courseId = intent.getIntExtra("courseid",0)
        // Without a question list the screen shows a message and closes.
        if (list!=null) exerciList.addAll(list) else {
            ToastUtil.showToastText(getString(R.string.msg_print_exerci_null))
            this.finish()
        }

    }

    /**
     * Sends a GET request carrying the book, course, current type, email and joined question ids;
     * the response body is not used.
     */
    fun print(booksid : String,courseid : String,email : String,qid : String) {
        ApiRequest.create(ApiRequest.TYPE_GET, "https://api-teacher.limixuexi.com/v1/document/api-apply-send-email")
                .setResponseType(object : TypeToken<Any>() {}.type)
                .addParams("booksid", booksid, "courseid", courseid,"type", type,"email", email,"qid",qid)
                .execute(object: EventObserver<Any?>(1100){
                    // On success the loading view is hidden and the screen closes.
                    override fun onSuccess(t: Any?) {
                        super.onSuccess(t)
                        hideLoading()
                        ToastUtil.showToastText("发送成功")
                       finish()
                    }

                    // On failure the screen stays open with the error message, so the user can
                    // send again.
                    override fun onError(cause: Throwable) {
                        super.onError(cause)
                        Log.e("xx","error ${cause.message}")
                        hideLoading()
                        ToastUtil.showToastText(cause.message)
                    }
                })
    }

    /**
     * Pattern.matches needs the whole string to match, not just a part of it.
     */
    fun isEmail(email: String): Boolean {
        return Pattern.matches(REGEX_EMAIL, email)
    }

}
