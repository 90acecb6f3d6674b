/*
 * Lets the teacher pick a class from a list and then opens either the notification publisher or
 * unit selection, depending on the "isNotify" extra. onCreate inflates the layout, registers with
 * ActivityStack, builds the list and asks the presenter to load data. The SelClassView callbacks
 * refill classInfoList, which is the same list instance the adapter draws from. The adapter's
 * check callback toggles the next button, and a click on it reads the adapter's selection by
 * position to choose the next screen.
 */
package com.seldevex.limi.limi_learn_teacherapp.activity.selclass

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.DividerItemDecoration
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.Button
import android.widget.TextView

import butterknife.BindView
import butterknife.OnClick

import com.seldevex.limi.limi_learn_teacherapp.R
import com.seldevex.limi.limi_learn_teacherapp.activity.pubnotify.PubNotifyActivity
import com.seldevex.limi.limi_learn_teacherapp.activity.selunit.SelUnitActivity
import com.seldevex.limi.limi_learn_teacherapp.adapter.SelClassAdapter
import com.seldevex.limi.limi_learn_teacherapp.bean.ClassInfoData
import com.seldevex.limi.limi_learn_teacherapp.mvp_base.MVPBaseActivity

import unnamed.ActivityStack
import unnamed.StringUtil
import unnamed.ToastUtil

class SelClassActivity : MVPBaseActivity<SelClassView, SelClassPresenterImpl>(), SelClassView {

    /**
     * Shared with SelClassAdapter; the refresh callbacks only change its contents and never
     * reassign it, so the adapter keeps seeing updates.
     */
    var classInfoList: ArrayList<ClassInfoData>? = ArrayList()
    var classAdapter: SelClassAdapter? = null
    var isToNotify: Boolean? = false

    @JvmField
    @BindView(R.id.title_center_tv)
    var tvTitle: TextView? = null
    @JvmField
    @BindView(R.id.recyclerview)
    var recyclerView: RecyclerView? = null
    @JvmField
    @BindView(R.id.bt_sel_next)
    var btNext: Button? = null

    companion object {
        /**
         * The boolean is read back in initView, where a missing extra counts as false.
         */
        fun start(context: Context, isNotify: Boolean) {
            val intent = Intent(context, SelClassActivity::class.java)
            intent.putExtra("isNotify", isNotify)
            context.startActivity(intent)
        }
    }

    override fun initPresenter(): SelClassPresenterImpl {
        return SelClassPresenterImpl(getRequestTag(), destroyEvent)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_selclass)
        // Paired with the remove in onDestroy.
        ActivityStack.getInstance().push(this)

        // Builds the adapter before loadData is called; the refresh callbacks use safe calls and
        // would skip the redraw if classAdapter were still null.
        initView()
        setupBaseView()
        mPresenter.loadData()
    }

    fun initView() {
        tvTitle?.text = "选择班级"
        isToNotify = intent.getBooleanExtra("isNotify", false)

        recyclerView?.layoutManager = LinearLayoutManager(this)
        val divider = DividerItemDecoration(this, DividerItemDecoration.VERTICAL)
        // Throws if the drawable resolves to null.
        divider.setDrawable(getDrawable(R.drawable.shape_divider)!!)
        recyclerView?.addItemDecoration(divider)
        classAdapter = SelClassAdapter(classInfoList)
        // The next button's enabled state follows the adapter's checked state.
        classAdapter?.setCheckListener(object : SelClassAdapter.OnCheckChangedListener {
            override fun onCheckedChanged(checked: Boolean) {
                btNext?.isEnabled = checked
            }
        })
        recyclerView?.adapter = classAdapter
    }

    override fun hideLoading() {
        dismissLoading()
    }

    override fun onDestroy() {
        super.onDestroy()
        ActivityStack.getInstance().remove(this)
    }

    @OnClick(R.id.title_back_btn, R.id.bt_sel_next)
    fun onViewClick(view: View) {
        when (view.id) {
            R.id.title_back_btn -> {
                finish()
            }
            R.id.bt_sel_next -> {
                // The selection is read by position: index 0 is the class id, 1 is the class type
                // and 2 is the sync type.
                val selList = classAdapter?.selectedIds as List<String>
                val classId = selList.get(0)
                val classType = selList.get(1)
                val needSyncType = selList.get(2)
                // The notify path needs only the id and type; the unit path also requires
                // needSyncType.
                if (isToNotify!!) {
                    if (StringUtil.isEmpty(classId) || StringUtil.isEmpty(classType)) {
                        ToastUtil.showToastText(getString(R.string.msg_classids_wrong))
                        return
                    }
                    PubNotifyActivity.start(this, classId, classType)
                    overridePendingTransition(R.anim.left_in, R.anim.left_out)
                } else {
                    if (StringUtil.isEmpty(classId) || StringUtil.isEmpty(classType) || StringUtil.isEmpty(needSyncType)) {
                        ToastUtil.showToastText(getString(R.string.msg_classids_wrong))
                        return
                    }
                    // needSyncType is passed before classType here, the reverse of the field order
                    // in the selection list.
                    SelUnitActivity.launch(this, classId, needSyncType, classType)
                    overridePendingTransition(R.anim.left_in, R.anim.left_out)
                }
            }
        }
    }

    /**
     * Shows the message and empties the list so no stale classes stay visible.
     */
    override fun refreshClassListNull(isSuccess: Boolean, mess: String) {
        ToastUtil.showToastText(mess)
        classInfoList?.clear()
        classAdapter?.notifyDataSetChanged()
    }

    /**
     * Clears then adds, so the new list replaces the old one instead of being appended.
     */
    override fun refreshClassListData(list: List<ClassInfoData>) {
        classInfoList?.clear()
        classInfoList?.addAll(list)
        classAdapter?.notifyDataSetChanged()
    }

}
