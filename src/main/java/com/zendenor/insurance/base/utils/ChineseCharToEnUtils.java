package com.zendenor.insurance.base.utils;

import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;

/**
 * 汉字转拼音首字母, for the initials search of the city and contact lists ("杭州市" → "HZS").
 * The first-level characters of GB2312 (0xB0A1–0xD7F9) are ordered by pinyin, so the letter
 * follows from the code range a character falls in. Second-level characters (ordered by radical)
 * that occur in place names and common surnames, and a few surnames read differently from their
 * common reading, come from small tables.
 */
public class ChineseCharToEnUtils {

    /**
     * First GB2312 code of each initial; there is no I, U or V.
     */
    private static final int[] LETTER_START_CODES = {
            0xB0A1, 0xB0C5, 0xB2C1, 0xB4EE, 0xB6EA, 0xB7A2, 0xB8C1, 0xB9FE, 0xBBF7, 0xBFA6, 0xC0AC, 0xC2E8,
            0xC4C3, 0xC5B6, 0xC5BE, 0xC6DA, 0xC8BB, 0xC8F6, 0xCBFA, 0xCDDA, 0xCEF4, 0xD1B9, 0xD4D1};
    private static final char[] LETTERS = {
            'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'J', 'K', 'L', 'M',
            'N', 'O', 'P', 'Q', 'R', 'S', 'T', 'W', 'X', 'Y', 'Z'};
    /**
     * Last first-level character (座).
     */
    private static final int LEVEL_ONE_END = 0xD7F9;

    /**
     * Second-level characters of place names and surnames.
     */
    private static final String SECOND_LEVEL = "圳Z莞G邺Y泸L亳B漯L衢Q儋D濮P覃Q缪M阚K闫Y邬W佘S郗X亓Q";

    /**
     * Readings that differ at the start of a name: 重庆, and surnames.
     */
    private static final String FIRST_CHAR = "重C单S解X仇Q区O查Z尉Y翟Z";

    private static volatile ChineseCharToEnUtils sInstance;

    private final Charset gb2312;
    private final Map<Character, Character> secondLevel = toMap(SECOND_LEVEL);
    private final Map<Character, Character> firstChar = toMap(FIRST_CHAR);

    private ChineseCharToEnUtils() {
        gb2312 = Charset.forName("GB2312");
    }

    public static ChineseCharToEnUtils getInstance() {
        if (sInstance == null) {
            synchronized (ChineseCharToEnUtils.class) {
                if (sInstance == null) {
                    sInstance = new ChineseCharToEnUtils();
                }
            }
        }
        return sInstance;
    }

    /**
     * 获取每个汉字的拼音首字母(大写); ASCII letters are upper-cased, digits kept, anything else
     * (punctuation, characters without a known initial) left out. null gives "".
     */
    public String getAllFirstLetter(String text) {
        if (text == null) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            Character letter = (i == 0) ? firstChar.get(c) : null;
            if (letter == null) {
                letter = getFirstLetter(c);
            }
            if (letter != null) {
                builder.append(letter.charValue());
            }
        }
        return builder.toString();
    }

    private Character getFirstLetter(char c) {
        if (c < 0x80) {
            return Character.isLetterOrDigit(c) ? Character.toUpperCase(c) : null;
        }
        Character letter = secondLevel.get(c);
        if (letter != null) {
            return letter;
        }
        byte[] bytes = String.valueOf(c).getBytes(gb2312);
        if (bytes.length != 2) {
            return null;
        }
        int code = ((bytes[0] & 0xFF) << 8) | (bytes[1] & 0xFF);
        if (code < LETTER_START_CODES[0] || code > LEVEL_ONE_END) {
            return null;
        }
        for (int i = LETTER_START_CODES.length - 1; i >= 0; i--) {
            if (code >= LETTER_START_CODES[i]) {
                return LETTERS[i];
            }
        }
        return null;
    }

    private static Map<Character, Character> toMap(String pairs) {
        Map<Character, Character> map = new HashMap<>();
        for (int i = 0; i + 1 < pairs.length(); i += 2) {
            map.put(pairs.charAt(i), pairs.charAt(i + 1));
        }
        return map;
    }
}
