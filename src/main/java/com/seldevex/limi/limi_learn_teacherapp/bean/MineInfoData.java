package com.seldevex.limi.limi_learn_teacherapp.bean;

import com.zenvenia.mark.UnMix;

/**
 * Answer of the teacher info update; the raw data is stored as the user info.
 */
public class MineInfoData implements UnMix {
}
