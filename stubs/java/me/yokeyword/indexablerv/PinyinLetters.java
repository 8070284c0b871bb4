/*
 * Part of the stand-in for me.yokeyword.indexablerv (IndexableRecyclerView), written from this
 * app's callers (the indexed city, province and contact lists): the first pinyin letter of each
 * Chinese character. GB2312 orders its first-level characters by pinyin, so the letter follows
 * from the character's GB2312 code; a character outside that level is kept as it is.
 */
package me.yokeyword.indexablerv;

import java.nio.charset.Charset;
import java.util.Locale;

/**
 * 汉字拼音首字母
 */
final class PinyinLetters {
    private static final Charset GB2312 = Charset.forName("GB2312");

    /**
     * GB2312一级汉字中各首字母的第一个编码, 最后一个为一级汉字的结尾(不含)
     */
    private static final int[] LETTER_STARTS = {
            45217, 45253, 45761, 46318, 46826, 47010, 47297, 47614, 48119, 49062, 49324, 49896,
            50371, 50614, 50622, 50906, 51387, 51446, 52218, 52698, 52980, 53689, 54481, 55290};
    private static final char[] LETTERS = "ABCDEFGHJKLMNOPQRSTWXYZ".toCharArray();

    private PinyinLetters() {
    }

    /**
     * 每个字一个大写字母: 英文字母转大写, 数字不变, 一级汉字取拼音首字母, 空白略去, 其他字符保留
     */
    static String letters(String text) {
        StringBuilder sb = new StringBuilder();
        if (text == null) {
            return "";
        }
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (Character.isWhitespace(c)) {
                continue;
            }
            if (c < 128) {
                sb.append(Character.toUpperCase(c));
                continue;
            }
            char letter = letterOf(c);
            sb.append(letter == 0 ? c : letter);
        }
        return sb.toString();
    }

    /**
     * 分组用的字母: A-Z, 其他为 "#"
     */
    static String indexOf(String letters) {
        if (letters.length() > 0) {
            char first = letters.charAt(0);
            if (first >= 'A' && first <= 'Z') {
                return String.valueOf(first);
            }
        }
        return "#";
    }

    static String lower(String letters) {
        return letters.toLowerCase(Locale.ROOT);
    }

    private static char letterOf(char c) {
        byte[] bytes = String.valueOf(c).getBytes(GB2312);
        if (bytes.length != 2) {
            return 0;
        }
        int code = ((bytes[0] & 0xff) << 8) | (bytes[1] & 0xff);
        if (code < LETTER_STARTS[0] || code >= LETTER_STARTS[LETTER_STARTS.length - 1]) {
            return 0;
        }
        for (int i = LETTERS.length - 1; i >= 0; i--) {
            if (code >= LETTER_STARTS[i]) {
                return LETTERS[i];
            }
        }
        return 0;
    }
}
