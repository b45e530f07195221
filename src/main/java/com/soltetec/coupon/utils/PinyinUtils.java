/*
 * Converts Chinese text to Hanyu Pinyin with pinyin4j, as full toneless lowercase syllables, as
 * their first letters, or as a list with one entry per character. A character above code 128 goes
 * through PinyinHelper, which keeps only its first reading; any other character is copied as it
 * is. Three methods write into one shared static buffer and reset it first, so they must not run
 * at the same time on different threads; toPinyinList builds its own list.
 */
package com.soltetec.coupon.utils;

import java.util.ArrayList;
import java.util.List;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;

public class PinyinUtils {
    /**
     * Used by toPinyinInitials, firstPinyinInitial and toPinyin, each of which clears it with
     * setLength(0); toString returns a new String, so later calls don't change earlier results.
     */
    public static StringBuffer buffer = new StringBuffer();

    public static String toPinyinInitials(String characters) {
        buffer.setLength(0);
        char[] input = characters.toCharArray();
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        for (int i = 0; i < input.length; i++) {
            // A character above 128 with no reading, such as a full-width comma, gets null from
            // PinyinHelper, so temp[0] throws; the catch prints the trace and drops that
            // character. For example, "中a" gives "za".
            if (input[i] > 128) {
                try {
                    String[] temp = PinyinHelper.toHanyuPinyinStringArray(input[i], format);
                    buffer.append(temp[0].charAt(0));
                } catch (Exception e) {
                    ThrowableExtension.printStackTrace(e);
                }
            } else {
                buffer.append(input[i]);
            }
        }
        return buffer.toString();
    }

    public static String firstPinyinInitial(String string) {
        buffer.setLength(0);
        // Reads only the first character, so an empty string throws. The default format's first
        // reading starts with its letter, and a character without pinyin gets null and is appended
        // unchanged.
        char word = string.charAt(0);
        String[] initials = PinyinHelper.toHanyuPinyinStringArray(word);
        if (initials != null) {
            buffer.append(initials[0].charAt(0));
        } else {
            buffer.append(word);
        }
        return buffer.toString();
    }

    public static String toPinyin(String chars) {
        buffer.setLength(0);
        char[] input = chars.toCharArray();
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        for (int i = 0; i < input.length; i++) {
            if (input[i] > 128) {
                try {
                    String[] temp = PinyinHelper.toHanyuPinyinStringArray(input[i], format);
                    // Syllables are joined with no separator: "中国" gives "zhongguo".
                    buffer.append(temp[0]);
                } catch (Exception e) {
                    ThrowableExtension.printStackTrace(e);
                }
            } else {
                buffer.append(input[i]);
            }
        }
        return buffer.toString();
    }

    public static List<String> toPinyinList(String chars) {
        List<String> result = new ArrayList<>();
        char[] input = chars.toCharArray();
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        for (int i = 0; i < input.length; i++) {
            if (input[i] > 128) {
                try {
                    // 此处只获取拼音的第一个读音(本身有的字有多个读音)
                    String[] temp = PinyinHelper.toHanyuPinyinStringArray(input[i], format);
                    result.add(temp[0]);
                } catch (Exception e) {
                    ThrowableExtension.printStackTrace(e);
                }
            } else {
                // Each other character becomes a one-character entry, so "a中" gives [a, zhong];
                // dropped characters leave no entry, which can make the list shorter than the
                // input.
                result.add(String.valueOf(input[i]));
            }
        }
        return result;
    }
}
