package com.zendenor.insurance.base.support.keyboard.view;

import com.zendenor.insurance.base.support.keyboard.engine.KeyboardEntry;

/**
 * Listener of the plate keyboard: key presses and changes of the offered keys.
 */
public interface OnKeyboardChangedListener {

    /**
     * A character key was pressed.
     *
     * @param text 按下的字符，如 "粤"、"A"、"8"
     */
    void onTextKey(String text);

    /**
     * 删除键
     */
    void onDeleteKey();

    /**
     * 确定键
     */
    void onConfirmKey();

    /**
     * The keyboard now offers the keys of another position.
     */
    void onKeyboardChanged(KeyboardEntry keyboard);
}
