/*
 * Collects a new password twice, checks it locally, and passes it to the presenter along with the
 * phone number and verification code from the launching Intent. The presenter is built in
 * initPresenter and calls back gotoInfoActivity, which opens InfoActivity and closes this screen.
 * The view fields and passRule are public so a subclass can reuse them after calling
 * super.onCreate.
 */
package com.seldevex.limi.limi_learn_teacherapp.activity.password

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.EditText
import com.seldevex.limi.limi_learn_teacherapp.R
import com.seldevex.limi.limi_learn_teacherapp.activity.info.InfoActivity
import java.util.regex.Pattern
import unnamed.AlertUtil
import com.seldevex.limi.limi_learn_teacherapp.mvp_base.MVPBaseActivity
import unnamed.SetPwdPersenterImpl
import unnamed.SetPwdView
import unnamed.ToastUtil

//设置密码
open class SetPwdActivity : MVPBaseActivity<SetPwdView, SetPwdPersenterImpl>(), SetPwdView {
    var etPwd: EditText? = null
    var etRepwd: EditText? = null
    var btNext: Button? = null
    var phonenum: Void? = null
    var vefycode: Void? = null

    /**
     * The two lookaheads reject input made only of digits or only of letters, and the class allows
     * 6–20 ASCII letters or digits: "123456" and "abcdef" fail, "abc123" passes.
     */
    val passRule = "^(?![0-9]+\$)(?![a-zA-Z]+\$)[0-9A-Za-z]{6,20}\$"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_setpwd)
        // The views are bound only here, so the fields stay null until onCreate runs; that is why
        // they are used through ?.
        etPwd = this.findViewById<View>(R.id.et_pwd) as EditText
        etRepwd = findViewById<View>(R.id.et_repwd) as EditText
        btNext = findViewById<View>(R.id.bt_next) as Button
        btNext?.setOnClickListener({

            //这里判断一下两次输入密码是不是一样的。
            //needs to check local pass rules before initiating request
            val pwd: String = etPwd?.text.toString()
            val repwd: String = etRepwd?.text.toString()
            // The pattern is compiled again on each click, and the matcher reads the current text.
            val ptn = Pattern.compile(passRule)
            val matcher = ptn.matcher(pwd)
            // The checks run in order: length, then equality, then passRule; the first failure
            // shows its message and nothing is sent.
            if (pwd.length > 20 || pwd.length < 6) {
                AlertUtil.showAlert(this, getString(R.string.msg_pass_shorter))
            } else {
                if (TextUtils.equals(pwd, repwd)) {
                    if (!matcher.matches()) {
                        ToastUtil.showToastText(getString(R.string.msg_correct_style_pass))
                    } else {
                        // !! throws if the Intent lacks the extras put there by start.
                        val phonenum: String = intent.getStringExtra("phonenum")!!
                        val vefycode: String = intent.getStringExtra("vefycode")!!
                        (presenter as SetPwdPersenterImpl).setPassword(pwd, phonenum, vefycode)
                    }
                } else {
                    AlertUtil.showAlert(this, getString(R.string.msg_pass_different))
                }
            }
        })
    }

    companion object {
        fun start(context: Context, phonenum: String, vefycode: String) {
            val intent = Intent(context, SetPwdActivity::class.java)
            intent.putExtra("phonenum", phonenum)
            intent.putExtra("vefycode", vefycode)
            context.startActivity(intent)
        }
    }

    /**
     * finish removes this screen so that Back from InfoActivity does not return to it.
     */
    override fun gotoInfoActivity(phonenum: String, pwd: String, vefycode: String) {
        InfoActivity.launch(this, phonenum, pwd, vefycode)
        finish()
    }

    /**
     * The presenter gets this activity's request code and destroyEvent from the MVP base class.
     */
    override fun initPresenter(): SetPwdPersenterImpl {
        return SetPwdPersenterImpl(getRequestCode(), destroyEvent)
    }
}
