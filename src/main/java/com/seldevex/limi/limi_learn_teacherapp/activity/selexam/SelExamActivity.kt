package com.seldevex.limi.limi_learn_teacherapp.activity.selexam

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import com.google.gson.reflect.TypeToken
import com.seldevex.limi.limi_learn_teacherapp.R
import com.seldevex.limi.limi_learn_teacherapp.activity.PrintActivity
import com.seldevex.limi.limi_learn_teacherapp.activity.selunit.SelUnitActivity
import com.seldevex.limi.limi_learn_teacherapp.bean.ExamData
import unnamed.ApiRequest
import unnamed.EventObserver
import unnamed.ExamAdapter
import unnamed.LoadingActivity
import unnamed.QuestionRef
import unnamed.ToastUtil

/**
 * Picks the questions of a lesson's db (达标) or ts (提升) group, saves the choice for the lesson,
 * and hands the picked ones to PrintActivity.
 */
class SelExamActivity : LoadingActivity() {
    var exams: List<ExamData> = ArrayList()
    var courseName: String? = null
    var booksId: String? = null
    var courseId = 0
    var type = "1"
    var isDb = true
    var tvSelected: TextView? = null
    var btConfirm: View? = null
    var btPrint: TextView? = null

    companion object {
        fun start(context: Context, courseName: String?, booksId: String?, courseId: Int, isDb: Boolean) {
            val intent = Intent(context, SelExamActivity::class.java)
            intent.putExtra("courseName", courseName)
            intent.putExtra("booksid", booksId)
            intent.putExtra("courseid", courseId)
            intent.putExtra("isDb", isDb)
            (context as Activity).startActivityForResult(intent, SelUnitActivity.REQUEST_CODE)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_selexam)
        courseName = intent.getStringExtra("courseName")
        booksId = intent.getStringExtra("booksid")
        courseId = intent.getIntExtra("courseid", 0)
        isDb = intent.getBooleanExtra("isDb", true)
        type = if (isDb) "1" else "3"
        findViewById<TextView>(R.id.title_center_tv)!!.text = courseName
        findViewById<View>(R.id.title_back_btn)!!.setOnClickListener { finish() }
        btPrint = findViewById(R.id.title_right_btn)
        btPrint?.text = "打印"
        btPrint?.setOnClickListener {
            PrintActivity.start(this, courseName ?: "", booksId ?: "", courseId, type, ArrayList<QuestionRef>(selected()))
        }
        tvSelected = findViewById(R.id.tv_selected)
        btConfirm = findViewById(R.id.bt_confirm)
        btConfirm?.setOnClickListener { save(selected().joinToString(",") { it.qid }) }
        findViewById<RecyclerView>(R.id.recyclerview)!!.layoutManager = LinearLayoutManager(this)
        updateSelectedCount()
        loadExams()
    }

    /** Back from AddSameTypeActivity (同类题) with questions added: the group lists them. */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) loadExams()
    }

    fun selected(): List<ExamData> = exams.filter { it.isChecked }

    fun updateSelectedCount() {
        val count = selected().size
        tvSelected?.text = String.format("已选（%d）", count)
        btConfirm?.isEnabled = count > 0
        btPrint?.isEnabled = count > 0
    }

    fun loadExams() {
        showLoading()
        ApiRequest.create(ApiRequest.TYPE_GET, "https://api-teacher.example/v1/course/api-exam-list")
                .setResponseType(object : TypeToken<List<ExamData>>() {}.type)
                .setTag(requestTag)
                .addParams("booksid", booksId, "courseid", courseId, "type", type)
                .execute(object : EventObserver<List<ExamData>>(loadingView()) {
                    override fun onSuccess(list: List<ExamData>) {
                        super.onSuccess(list)
                        hideLoading()
                        exams = list
                        val adapter = ExamAdapter(this@SelExamActivity, list, true)
                        adapter.setSelectListener(object : ExamAdapter.ExamSelectListener {
                            override fun onSelected(exam: ExamData) = updateSelectedCount()
                            override fun onDeselected(exam: ExamData) = updateSelectedCount()
                        })
                        findViewById<RecyclerView>(R.id.recyclerview)!!.adapter = adapter
                        updateSelectedCount()
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        hideLoading()
                        ToastUtil.showToastText(e.message)
                    }
                })
    }

    fun save(qids: String) {
        showLoading()
        ApiRequest.create(ApiRequest.TYPE_GET, "https://api-teacher.example/v1/course/api-save-exam")
                .setResponseType(object : TypeToken<Any>() {}.type)
                .setTag(requestTag)
                .addParams("booksid", booksId, "courseid", courseId, "type", type, "qid", qids)
                .execute(object : EventObserver<Any>(1100) {
                    override fun onSuccess(o: Any) {
                        super.onSuccess(o)
                        hideLoading()
                        ToastUtil.showToastText("定制成功")
                        setResult(if (isDb) SelUnitActivity.RESULT_FIRST else Activity.RESULT_OK)
                        finish()
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        hideLoading()
                        ToastUtil.showToastText(e.message)
                    }
                })
    }
}
