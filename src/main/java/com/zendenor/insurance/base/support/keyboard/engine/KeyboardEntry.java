package com.zendenor.insurance.base.support.keyboard.engine;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * What the plate keyboard offers for one position of the plate number.
 * <p>
 * Rules of a Chinese plate: position 0 is the province abbreviation, position 1 a letter, the
 * following positions letters and digits (letters I and O are never used). An ordinary plate has
 * 7 characters and its last one may also be 学/警/港/澳/挂; a new-energy plate has 8 characters.
 */
public class KeyboardEntry {

    /**
     * 普通车牌长度
     */
    public static final int LENGTH_ORDINARY = 7;
    /**
     * 新能源车牌长度
     */
    public static final int LENGTH_NEW_ENERGY = 8;

    private static final String[] PROVINCE_ROWS = {"京津沪渝冀豫云辽", "黑湘皖鲁新苏浙赣", "鄂桂甘晋蒙陕吉闽", "贵粤青藏川宁琼"};
    private static final String DIGIT_ROW = "1234567890";
    private static final String[] LETTER_ROWS = {"QWERTYUP", "ASDFGHJKL", "ZXCVBNM"};
    private static final String SUFFIX_ROW = "学警港澳挂";

    private final int index;
    private final List<List<String>> keyRows;

    private KeyboardEntry(int index, List<List<String>> keyRows) {
        this.index = index;
        this.keyRows = Collections.unmodifiableList(keyRows);
    }

    /**
     * The keys allowed at a position of a plate with the given length (7 or 8).
     */
    public static KeyboardEntry forPosition(int index, int numberLength) {
        List<List<String>> rows = new ArrayList<>();
        if (index == 0) {
            addRows(rows, PROVINCE_ROWS);
        } else if (index == 1) {
            addRows(rows, LETTER_ROWS);
        } else {
            addRows(rows, DIGIT_ROW);
            addRows(rows, LETTER_ROWS);
            if (numberLength == LENGTH_ORDINARY && index == LENGTH_ORDINARY - 1) {
                addRows(rows, SUFFIX_ROW);
            }
        }
        return new KeyboardEntry(index, rows);
    }

    private static void addRows(List<List<String>> rows, String... rowTexts) {
        for (String rowText : rowTexts) {
            List<String> row = new ArrayList<>();
            for (int i = 0; i < rowText.length(); i++) {
                row.add(String.valueOf(rowText.charAt(i)));
            }
            rows.add(row);
        }
    }

    /**
     * 当前选中的位置（从0开始）
     */
    public int getIndex() {
        return index;
    }

    /**
     * 按键，一行一个列表
     */
    public List<List<String>> getKeyRows() {
        return keyRows;
    }
}
