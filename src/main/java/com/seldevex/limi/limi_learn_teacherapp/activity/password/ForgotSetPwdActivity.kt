/*
 * Reuses the parent password screen for the forgot-password flow, keeping its layout, views and
 * passRule. After the parent's onCreate has bound the views, it changes the button label and
 * installs its own click handler. That handler checks the password's length, that both entries
 * match, and passRule. It then sends the phone number, new password and verification code directly
 * through ApiRequest instead of the presenter, and closes the screen on success.
 */
package com.seldevex.limi.limi_learn_teacherapp.activity.password

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import com.seldevex.limi.limi_learn_teacherapp.R
import java.util.regex.Pattern
import unnamed.AlertUtil
import unnamed.ApiRequest
import unnamed.EventObserver
import unnamed.ToastUtil

class ForgotSetPwdActivity : SetPwdActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        btNext?.text = "完成"
        // A View keeps only one click listener, so this replaces the one set in
        // SetPwdActivity.onCreate; super.onCreate must run first so btNext is already bound.
        btNext?.setOnClickListener({

            //这里判断一下两次输入密码是不是一样的。
            //needs to check local pass rules before initiating request
            val pwd: String = etPwd?.text.toString()
            val repwd: String = etRepwd?.text.toString()
            // Length is checked before equality, so a 5-character pair shows this alert even when
            // the two entries differ.
            if (pwd.length > 20 || pwd.length < 6) {
                AlertUtil.showAlert(this, "密码少于6位")
            } else {
                if (TextUtils.equals(pwd, repwd)) {
                    // Besides the 6–20 bound, passRule needs at least one digit and one letter;
                    // return@setOnClickListener leaves only the lambda, before any progress is
                    // shown.
                    if (!Pattern.compile(passRule).matcher(pwd).matches()) {
                        ToastUtil.showToastText(getString(R.string.msg_correct_style_pass))
                        return@setOnClickListener
                    }
                    showProgress()
                    // Both extras come from start; !! throws if the activity was launched without
                    // them.
                    val phonenum: String = intent.getStringExtra("phonenum")!!
                    val vefycode: String = intent.getStringExtra("vefycode")!!
                    doSet(phonenum, pwd, vefycode)
                } else {
                    AlertUtil.showAlert(this, "两次密码不相同")
                }
            }
        })
    }






    companion object {
        /**
         * These extra keys must match the ones read in the click handler.
         */
        fun start(context: Context, phonenum: String, vefycode: String) {
            val intent = Intent(context, ForgotSetPwdActivity::class.java)
            intent.putExtra("phonenum", phonenum)
            intent.putExtra("vefycode", vefycode)
            context.startActivity(intent)
        }
    }

        /**
         * The caller shows the progress indicator and both callbacks hide it; success finishes the
         * activity, and an error keeps it open with the message toasted.
         */
        fun doSet(phonenum: String, password: String, vefycode: String){
            ApiRequest
                    .create(2,//Method
                            "https://api-sso.example/teacher-sso/forget-password-reset")//Request URL

                    .setResponseType(ResetPasswordResultType().type)
                    .setTag(destroyEvent)
                    .addParams("phonenum", phonenum, "password", password, "verifycode", vefycode, "call", "example-client", "version", "v2.0")//请求的参数
                    .execute(object : EventObserver<Any>(getRequestCode()) {
                        override fun onNext(result:Any?) {
                            super.onNext(result)
                            Log.i("xx", "success")
                            hideProgress()
                            finish()
                        }
                        override fun onError(error:Throwable) {
                            super.onError(error)
                            hideProgress()
                            ToastUtil.showToastText(error.message)
                            Log.e("xx", "error " + error.message)
                        }
                    }
                    )
        }

}
