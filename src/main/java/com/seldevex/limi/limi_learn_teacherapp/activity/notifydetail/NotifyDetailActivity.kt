package com.seldevex.limi.limi_learn_teacherapp.activity.notifydetail

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import com.seldevex.limi.limi_learn_teacherapp.R
import com.seldevex.limi.limi_learn_teacherapp.activity.ReadListActivity
import com.seldevex.limi.limi_learn_teacherapp.bean.ReadData
import com.seldevex.limi.limi_learn_teacherapp.widget.NineGridLayoutNetImpl

import com.seldevex.limi.limi_learn_teacherapp.mvp_base.MVPBaseActivity
import unnamed.NotifyDetailPersenterImpl
import unnamed.NotifyDetailView

class NotifyDetailActivity : MVPBaseActivity<NotifyDetailView, NotifyDetailPersenterImpl>(), NotifyDetailView {

    override fun initPresenter(): NotifyDetailPersenterImpl {
        return NotifyDetailPersenterImpl(getRequestCode(), destroyEvent)
    }

    var tvTitle: TextView? = null

    var tvContent: TextView? = null

    var tvReadnum: TextView? = null

    var layout: NineGridLayoutNetImpl? = null

    var read_stu: List<ReadData>? = null

    var no_read_stu: List<ReadData>? = null


    companion object {

        fun start(context: Context, noticeid: String) {
            val intent = Intent(context, NotifyDetailActivity::class.java)
            intent.putExtra("noticeid", noticeid)
            context.startActivity(intent)
        }


        /**
         * This launch mode carries no notice id, so the read list is later built from the lists
         * passed to setData.
         */
        fun start(context: Context, supply_id: String, taskid: String) {
            val intent = Intent(context, NotifyDetailActivity::class.java)
            intent.putExtra("supply_id", supply_id)
            intent.putExtra("taskid", taskid)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_notifydetail)
        // These keys must match the ones written by the two start overloads; only one launch
        // mode's extras are present.
        val notice_id: String? = intent.getStringExtra("noticeid")

        val supplyId: String? = intent.getStringExtra("supply_id")

        val taskId: String? = intent.getStringExtra("taskid")


        tvContent = this.findViewById(R.id.tv_content) as TextView?
        tvTitle = this.findViewById(R.id.title_center_tv) as TextView?
        tvReadnum = this.findViewById(R.id.tv_readnum) as TextView?
        val view: TextView? = tvTitle
        if (view != null) {
            view.setText("通知详情")
        }
        findViewById<View>(R.id.ll_top)!!.setOnClickListener {
            // Without a notice id the read list is built from the loaded students
            if (TextUtils.isEmpty(notice_id)) {
                // Both lists must already have been filled by setData before this tap, or nothing
                // opens.
                val read = read_stu
                val noRead = no_read_stu
                if (read == null || noRead == null) return@setOnClickListener
                ReadListActivity.start(this@NotifyDetailActivity, read, noRead)
            } else {
                ReadListActivity.start(this@NotifyDetailActivity, notice_id!!)
            }
            // This must run straight after the start call so the slide animation applies to that
            // launch.
            overridePendingTransition(R.anim.left_in, R.anim.left_out)
        }


        findViewById<View>(R.id.title_back_btn)!!.setOnClickListener {
            finish()
        }
        layout = findViewById(R.id.layout_nine_grid) as NineGridLayoutNetImpl?
        val grid: NineGridLayoutNetImpl? = layout
        if (grid != null) {
            grid.setIsShowAll(false)
        }


        val grid1: NineGridLayoutNetImpl? = layout
        if (grid1 != null) {
            grid1.setSpacing(resources.getDimension(R.dimen.dp18))
        }
        // Stays up until the presenter calls hideLoading.
        showLoadingDialog()

        // Load the notice by its id, or else by supply id and task id
        if (!TextUtils.isEmpty(notice_id)) {
            presenter.doGet(notice_id!!)
        } else {
            // Both extras come from the three-argument start, which always sets them together.
            presenter.doSupply(supplyId!!,taskId!!)
        }

    }


    override fun setReadnum(readnum: Int) {
        val view: TextView? = tvReadnum
        if (view != null) {
            // A count of 5 shows as "已读:5人".
            view.setText(String.format("已读:%d人", readnum))
        }
    }

    override fun setContent(content: String) {
        // An empty content string leaves the view's visibility and text as they were.
        if (!TextUtils.isEmpty(content)) {
            val view: TextView? = tvContent
            if (view != null) {
                view.setVisibility(View.VISIBLE)
            }
            val view1: TextView? = tvContent
            if (view1 != null) {
                view1.setText(content)
            }
        }
    }

    override fun setImgs(imgs: List<String>) {
        val grid: NineGridLayoutNetImpl? = layout
        if (grid != null) {
            grid.setUrlList(imgs)
        }

    }

    override fun setData(read_stu: List<ReadData>, no_read_stu: List<ReadData>) {
        this.read_stu = read_stu;
        this.no_read_stu = no_read_stu
    }


    override fun hideLoading() {
        dismissLoadingDialog()
    }


}
