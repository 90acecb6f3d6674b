package com.zenvenia.mark;

/**
 * Marks a class whose names must stay as written (beans that Gson fills by field name).
 */
public interface UnMix {
}
