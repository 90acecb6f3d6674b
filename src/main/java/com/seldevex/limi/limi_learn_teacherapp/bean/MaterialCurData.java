package com.seldevex.limi.limi_learn_teacherapp.bean;

import com.zenvenia.mark.UnMix;

/**
 * The current book of the books list; no screen reads its fields.
 */
public class MaterialCurData implements UnMix {
}
