/*
 * Drives the forgot-password screen, where the user enters a phone number, requests an SMS or
 * voice verification code, and submits both to the presenter. The presenter calls back gotoNext to
 * open ForgotSetPwdActivity with the number and code. A TextWatcher on the phone field keeps
 * isEnableLogoin, the submit button's enabled state and the code button's colour in step with
 * ValidationUtils.isPhoneNumber, and the code button sends nothing unless that flag is set. Once
 * the voice link has been tapped, isShowVoiceTips stays true, and later taps on the code button
 * send a voice code instead of an SMS. Countdown callbacks from vefyView show the voice-code row
 * and bring the voice link back when the timer resets.
 */
package com.seldevex.limi.limi_learn_teacherapp.activity.password

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import butterknife.BindView
import butterknife.OnClick

import com.seldevex.limi.limi_learn_teacherapp.R
import com.seldevex.limi.limi_learn_teacherapp.widget.VerifyCodeView


import com.seldevex.limi.limi_learn_teacherapp.mvp_base.MVPBaseActivity
import unnamed.ForgetPwdPersenterImpl
import unnamed.ForgetPwdView
import unnamed.StringUtil
import unnamed.ToastUtil
import unnamed.ToastUtils
import unnamed.ValidationUtils

/**
 * Description:    忘记密码
 */
class ForgotPwdActivity : MVPBaseActivity<ForgetPwdView, ForgetPwdPersenterImpl>(), ForgetPwdView {
    @BindView(R.id.phone_tips_tv)
    @JvmField
    internal var phoneTipsTv: TextView? = null
    @BindView(R.id.et_phone)
    @JvmField
    internal var etPhone: EditText? = null
    @BindView(R.id.clear_input)
    @JvmField
    internal var clearInput: ImageView? = null
    @BindView(R.id.et_vefy_code)
    @JvmField
    internal var etVefyCode: EditText? = null
    @BindView(R.id.vefy_view)
    @JvmField
    var vefyView: VerifyCodeView? = null
    @BindView(R.id.bt_login)
    @JvmField
    internal var btLogin: Button? = null
    @BindView(R.id.voice_code_layout)
    @JvmField
    internal var voiceCodeLayout: LinearLayout? = null
    @BindView(R.id.tv_get_voicecode)
    @JvmField
    internal var tvGetVoicecode: TextView? = null
    @BindView(R.id.tv_fail_get_code)
    @JvmField
    internal var tvFailGetCode: TextView? = null
    var isEnableLogoin = false
    var isGetVoiceCode = false
    var isShowVoiceTips = false

    /**
     * One handler serves all five bound ids; any other id falls into the empty else branch.
     */
    @OnClick(R.id.vefy_view, R.id.bt_login, R.id.tv_get_voicecode, R.id.clear_input, R.id.back_btn)
    fun onViewClick(view: View) {
        when (view.id) {
            R.id.bt_login -> {
                hideKeyboard()
                val phone = etPhone?.text.toString()
                val vefyCode = etVefyCode?.text.toString()
                // The number and code are checked by the presenter, which answers through
                // showPhoneIlLegal, showVefyIlLegal or gotoNext.
                presenter.checkVerifyCode(phone, vefyCode)
            }

            R.id.vefy_view ->
                // 判断手机号格式
                if (isEnableLogoin) {
                    val phoneText = etPhone?.text.toString()
                    hideKeyboard()
                    // Once the user has asked for voice codes, this button restarts the countdown
                    // and sends a voice code through refreshGetVoice(true) instead of an SMS.
                    if (isShowVoiceTips) {
                        vefyView?.startCountdown()
                        refreshGetVoice(true)
                    } else {
                        vefyView?.startCountdown()
                        presenter.sendVerifyCode(phoneText)
                    }

                } else {
                    ToastUtil.showToastText("请输入正确的手机号")
                }

            R.id.tv_get_voicecode -> {
                // On the first tap isShowVoiceTips is still false, so the countdown restarts only
                // on the second and later taps.
                if (isShowVoiceTips) {
                    vefyView?.startCountdown()
                }
                isShowVoiceTips = true
                hideKeyboard()
                refreshGetVoice(true)
            }
            R.id.clear_input -> etPhone?.setText("")
            R.id.back_btn -> finish()
            else -> {
            }
        }
    }

    /**
     * True hides the voice link, shows the clicked tip and asks the presenter for a voice code to
     * the current field text. False only restores the front tip and shows the link again.
     */
    fun refreshGetVoice(isGetCode: Boolean) {
        if (isGetCode) {
            tvGetVoicecode?.visibility = View.GONE
            tvFailGetCode?.text = getString(R.string.get_voice_tips_clicked)
            val phone = etPhone?.text.toString()
            presenter.sendVoiceCode(phone)
        } else {
            tvFailGetCode?.text = getString(R.string.get_voice_tips_front)
            tvGetVoicecode?.visibility = View.VISIBLE
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_forgotpwd)
        // Runs on each countdown tick. The voice-code row appears only on the tick where mTimeLeft
        // equals 39, and only while isGetVoiceCode is false.
        vefyView?.setUpdateTimeListener { mTimeLeft ->
            if (!this@ForgotPwdActivity.isGetVoiceCode && mTimeLeft == 39) {
                voiceCodeLayout?.visibility = View.VISIBLE
            }
        }

        // When the countdown view resets, the voice link comes back so another voice code can be
        // requested.
        vefyView?.setResetViewListener { this@ForgotPwdActivity.refreshGetVoice(false) }

        etPhone?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {

            }

            // Runs on every edit. The clear button shows only while the text is not empty.
            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
                val phone = charSequence.toString()
                if (!StringUtil.isEmpty(phone)) {
                    clearInput?.visibility = View.VISIBLE
                } else {
                    clearInput?.visibility = View.GONE
                }

                if (ValidationUtils.isPhoneNumber(phone)) {
                    this@ForgotPwdActivity.isEnableLogoin = true
                    btLogin?.isEnabled = true
                    // The colour is passed as a resource id, not as a resolved colour value.
                    vefyView?.setTextColor(R.color.text_msg_33)
                } else {
                    this@ForgotPwdActivity.isEnableLogoin = false
                    btLogin?.isEnabled = false
                    vefyView?.setTextColor(R.color.color_c2c2c2)
                }
            }

            override fun afterTextChanged(editable: Editable?) {

            }
        })
        //手机号输入框，输入完成后判断手机号格式
        etPhone?.onFocusChangeListener = View.OnFocusChangeListener { view, hasFocus ->
            if (!hasFocus) {
                // This hint is updated only when the field loses focus, not while the user types.
                if (!ValidationUtils.isPhoneNumber(etPhone?.text.toString())) {
                    phoneTipsTv?.visibility = View.VISIBLE
                } else {
                    phoneTipsTv?.visibility = View.GONE
                }
            }
        }
    }

    override fun initPresenter(): ForgetPwdPersenterImpl {
        // requestCode and destroyEvent come from the base activity.
        return ForgetPwdPersenterImpl(requestCode, destroyEvent)
    }

    override fun gotoNext(phonenum: String, verifycode: String) {
        ForgotSetPwdActivity.start(this, phonenum, verifycode)
        // Finishing here takes this screen off the back stack, so Back from the set-password
        // screen does not return to it.
        finish()
    }

    override fun showPhoneIlLegal() {
        ToastUtils.showToast(this, "请输入正确的手机号")
    }


    override fun showVefyIlLegal() {
        ToastUtils.showToast(this, "请输入正确的验证码")
    }

    override fun resetVefyCodeView() {
        // Gives the same UI result as refreshGetVoice(false).
        tvFailGetCode?.text = getString(R.string.get_voice_tips_front)
        tvGetVoicecode?.visibility = View.VISIBLE
    }

    override fun showGetVoiceView() {
        vefyView?.release()
    }

    override fun hideLoading() {
        dismissLoading()
    }

    companion object {

        /**
         * The intent carries no extras, so this screen needs no input from callers.
         */
        fun start(context: Context) {
            val intent = Intent(context, ForgotPwdActivity::class.java)
            context.startActivity(intent)
        }
    }
}
