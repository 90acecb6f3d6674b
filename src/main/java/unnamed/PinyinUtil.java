package unnamed;

import net.sourceforge.pinyin4j.PinyinHelper;

/**
 * Spells Chinese text in pinyin (pinyin4j), e.g. for sorting student names; other characters
 * stay as they are.
 */
public class PinyinUtil {
    public static String toPinyin(String text) {
        if (text == null) {
            return "";
        }
        StringBuilder result = new StringBuilder();
        for (char c : text.toCharArray()) {
            String[] spellings = PinyinHelper.toHanyuPinyinStringArray(c);
            if (spellings == null || spellings.length == 0) {
                result.append(c);
            } else {
                // Drops the tone digit: "zhang1" gives "zhang".
                result.append(spellings[0].replaceAll("\\d", ""));
            }
        }
        return result.toString();
    }
}
