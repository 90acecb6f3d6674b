/*
 * Declares a type with no members that implements UnMix.
 */
package com.seldevex.limi.limi_learn_teacherapp.bean;

import com.zenvenia.mark.UnMix;

public class AddTestListData implements UnMix {
}
