package com.zendenor.insurance.base.support.keyboard;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.zendenor.insurance.base.support.keyboard.engine.KeyboardEntry;
import com.zendenor.insurance.base.support.keyboard.view.InputView;
import com.zendenor.insurance.base.support.keyboard.view.OnKeyboardChangedListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 车牌键盘
 * <p>
 * Once attached to an InputView, selecting one of its cells shows the keyboard at the bottom of
 * the activity's content view (android.R.id.content); dismiss removes it again.
 */
public class PopupKeyboard {

    private final KeyboardView keyboardView;
    private final KeyboardInputController controller;
    private InputView inputView;

    public PopupKeyboard(Context context) {
        keyboardView = new KeyboardView(context);
        controller = new KeyboardInputController(keyboardView);
    }

    /**
     * Shows the keyboard in the activity whenever a cell of the input view is selected.
     */
    public void attach(InputView inputView, final Activity activity) {
        controller.bindInputView(inputView);
        inputView.addOnFieldViewSelectedListener(new InputView.OnFieldViewSelectedListener() {
            @Override
            public void onSelectedAt(int position) {
                show(activity);
            }
        });
        this.inputView = inputView;
    }

    private void show(Activity activity) {
        if (isShown()) {
            return;
        }
        ViewGroup content = activity.findViewById(android.R.id.content);
        content.addView(keyboardView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    /**
     * Removes the keyboard; calling it when the keyboard is not shown does nothing.
     */
    public void dismiss(Activity activity) {
        if (!isShown()) {
            return;
        }
        ((ViewGroup) keyboardView.getParent()).removeView(keyboardView);
        if (inputView != null) {
            inputView.clearSelection();
        }
    }

    public boolean isShown() {
        return keyboardView.getParent() != null;
    }

    public KeyboardInputController getController() {
        return controller;
    }

    public KeyboardView getKeyboardView() {
        return keyboardView;
    }

    /**
     * The keys of the current KeyboardEntry as rows of buttons, with a last row of delete and
     * confirm.
     */
    public static class KeyboardView extends LinearLayout {

        /**
         * 每行按键数：较短的行居中，所有按键同宽
         */
        private static final int KEYS_PER_ROW = 10;

        private final List<OnKeyboardChangedListener> listeners = new ArrayList<>();

        KeyboardView(Context context) {
            super(context);
            setOrientation(VERTICAL);
            setBackgroundColor(Color.parseColor("#D2D5DB"));
            setPadding(dp(3), dp(4), dp(3), dp(4));
            // Keeps touches on the keyboard from reaching the views underneath.
            setClickable(true);
        }

        public void addKeyboardChangedListener(OnKeyboardChangedListener listener) {
            listeners.add(listener);
        }

        void showEntry(KeyboardEntry entry) {
            removeAllViews();
            for (List<String> keys : entry.getKeyRows()) {
                LinearLayout row = newRow();
                row.setWeightSum(KEYS_PER_ROW);
                for (final String key : keys) {
                    addKey(row, key, new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            for (OnKeyboardChangedListener listener : new ArrayList<>(listeners)) {
                                listener.onTextKey(key);
                            }
                        }
                    });
                }
            }
            LinearLayout row = newRow();
            addKey(row, "删除", new OnClickListener() {
                @Override
                public void onClick(View v) {
                    for (OnKeyboardChangedListener listener : new ArrayList<>(listeners)) {
                        listener.onDeleteKey();
                    }
                }
            });
            addKey(row, "确定", new OnClickListener() {
                @Override
                public void onClick(View v) {
                    for (OnKeyboardChangedListener listener : new ArrayList<>(listeners)) {
                        listener.onConfirmKey();
                    }
                }
            });
            for (OnKeyboardChangedListener listener : new ArrayList<>(listeners)) {
                listener.onKeyboardChanged(entry);
            }
        }

        private LinearLayout newRow() {
            LinearLayout row = new LinearLayout(getContext());
            row.setOrientation(HORIZONTAL);
            row.setGravity(Gravity.CENTER_HORIZONTAL);
            addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            return row;
        }

        private void addKey(LinearLayout row, String text, OnClickListener onClick) {
            Button key = new Button(getContext());
            key.setText(text);
            key.setAllCaps(false);
            key.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            key.setMinWidth(0);
            key.setMinimumWidth(0);
            key.setMinHeight(0);
            key.setMinimumHeight(0);
            key.setPadding(0, dp(10), 0, dp(10));
            key.setOnClickListener(onClick);
            LayoutParams params = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
            params.setMargins(dp(2), dp(2), dp(2), dp(2));
            row.addView(key, params);
        }

        private int dp(int value) {
            return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
        }
    }
}
