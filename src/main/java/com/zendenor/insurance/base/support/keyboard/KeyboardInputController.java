package com.zendenor.insurance.base.support.keyboard;

import android.view.View;
import android.widget.Button;

import com.apkfuns.logutils.LogUtils;
import com.zendenor.insurance.base.support.keyboard.engine.KeyboardEntry;
import com.zendenor.insurance.base.support.keyboard.view.InputView;
import com.zendenor.insurance.base.support.keyboard.view.OnKeyboardChangedListener;

/**
 * Connects the plate keyboard with the InputView: a key fills the selected cell and moves on to
 * the next one, delete clears backwards, and selecting a cell makes the keyboard offer the keys
 * of that position.
 */
public class KeyboardInputController {

    private final PopupKeyboard.KeyboardView keyboardView;
    private InputView inputView;
    private ButtonProxyImpl lockTypeProxy;
    private boolean debugEnabled;

    KeyboardInputController(PopupKeyboard.KeyboardView keyboardView) {
        this.keyboardView = keyboardView;
        // Added first, so the cell is already filled when the screens' listeners hear of a key.
        keyboardView.addKeyboardChangedListener(new OnKeyboardChangedListener() {
            @Override
            public void onTextKey(String text) {
                inputText(text);
            }

            @Override
            public void onDeleteKey() {
                deleteText();
            }

            @Override
            public void onConfirmKey() {
                log("确定 " + getNumber());
            }

            @Override
            public void onKeyboardChanged(KeyboardEntry keyboard) {
            }
        });
    }

    /**
     * Called by PopupKeyboard.attach.
     */
    void bindInputView(InputView inputView) {
        this.inputView = inputView;
        inputView.addOnFieldViewSelectedListener(new InputView.OnFieldViewSelectedListener() {
            @Override
            public void onSelectedAt(int position) {
                showKeysAt(position);
            }
        });
    }

    /**
     * 打开后按键和车牌变化写入日志
     */
    public KeyboardInputController setDebugEnabled(boolean debugEnabled) {
        this.debugEnabled = debugEnabled;
        return this;
    }

    /**
     * The proxy's button switches between ordinary (7) and new-energy (8) plates. The proxy hears
     * the current type at once and after every change.
     */
    public void bindLockTypeProxy(final ButtonProxyImpl proxy) {
        this.lockTypeProxy = proxy;
        proxy.button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setNewEnergy(inputView != null && !inputView.isNewEnergy());
            }
        });
        proxy.onNumberTypeChanged(inputView != null && inputView.isNewEnergy());
    }

    /**
     * Fills the cells with the given number (a whole plate or only its start, e.g. "粤B"). A
     * 7-character number switches to an ordinary plate and an 8-character one to a new-energy
     * plate; other lengths keep the type.
     */
    public void updateNumber(String number) {
        if (inputView == null) {
            return;
        }
        String text = number == null ? "" : number.trim();
        if (text.length() == KeyboardEntry.LENGTH_ORDINARY) {
            setNewEnergy(false);
        } else if (text.length() == KeyboardEntry.LENGTH_NEW_ENERGY) {
            setNewEnergy(true);
        }
        for (int i = 0; i < inputView.getNumberLength(); i++) {
            inputView.setFieldText(i, i < text.length() ? String.valueOf(text.charAt(i)) : "");
        }
        log("车牌 " + getNumber());
        // With the keyboard open, the next empty cell is selected; otherwise nothing is selected,
        // so the keyboard does not pop up by itself.
        if (keyboardView.getParent() != null) {
            int firstEmpty = inputView.getFirstEmptyIndex();
            inputView.selectAt(firstEmpty < 0 ? inputView.getNumberLength() - 1 : firstEmpty);
        } else {
            inputView.clearSelection();
        }
    }

    private void setNewEnergy(boolean newEnergy) {
        if (inputView == null || inputView.isNewEnergy() == newEnergy) {
            return;
        }
        inputView.setNewEnergy(newEnergy);
        log(newEnergy ? "新能源车牌" : "普通车牌");
        if (lockTypeProxy != null) {
            lockTypeProxy.onNumberTypeChanged(newEnergy);
        }
        if (inputView.getSelectedIndex() >= 0) {
            showKeysAt(inputView.getSelectedIndex());
        }
    }

    private void showKeysAt(int position) {
        keyboardView.showEntry(KeyboardEntry.forPosition(position, inputView.getNumberLength()));
    }

    private void inputText(String text) {
        if (inputView == null) {
            return;
        }
        int index = inputView.getSelectedIndex();
        if (index < 0) {
            index = inputView.getFirstEmptyIndex();
        }
        if (index < 0) {
            return;
        }
        inputView.setFieldText(index, text);
        log("输入 " + text + " -> " + getNumber());
        if (index + 1 < inputView.getNumberLength()) {
            inputView.selectAt(index + 1);
        }
    }

    private void deleteText() {
        if (inputView == null) {
            return;
        }
        int index = inputView.getSelectedIndex();
        if (index < 0) {
            index = inputView.getFirstEmptyIndex() < 0
                    ? inputView.getNumberLength() - 1 : inputView.getFirstEmptyIndex() - 1;
        }
        if (index < 0) {
            return;
        }
        // An empty cell steps back and clears the cell before it.
        if (inputView.getFieldText(index).isEmpty() && index > 0) {
            index--;
        }
        inputView.setFieldText(index, "");
        inputView.selectAt(index);
        log("删除 -> " + getNumber());
    }

    private String getNumber() {
        return inputView == null ? "" : inputView.getNumber();
    }

    private void log(String msg) {
        if (debugEnabled) {
            LogUtils.v("车牌键盘: " + msg);
        }
    }

    /**
     * 切换车牌类型的按钮
     */
    public static class ButtonProxyImpl {

        private final Button button;

        public ButtonProxyImpl(Button button) {
            this.button = button;
        }

        /**
         * The button names the type it switches to.
         *
         * @param newEnergy true for a new-energy plate
         */
        public void onNumberTypeChanged(boolean newEnergy) {
            button.setText(newEnergy ? "普通车牌" : "新能源");
        }
    }
}
