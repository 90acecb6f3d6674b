/*
 * Gson TypeToken that sets Any as the reset-password response type.
 */
package com.seldevex.limi.limi_learn_teacherapp.activity.password

import com.google.gson.reflect.TypeToken

class ResetPasswordResultType :TypeToken<Any>() {

}
