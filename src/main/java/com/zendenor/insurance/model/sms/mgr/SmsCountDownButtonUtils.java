/*
 * Drives a 60-second cooldown on a "get code" button. start disables the button and runs a
 * CountDownTimer; each tick shows the given text followed by the whole seconds left in grey. When
 * the timer ends, the button is enabled again in the accent colour with the finish text, and an
 * optional listener is notified.
 */
package com.zendenor.insurance.model.sms.mgr;

import android.content.Context;
import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.widget.Button;

import com.zendenor.insurance.R;

/**
 * 获取短信验证码时间处理
 */

public class SmsCountDownButtonUtils {

    private Button button;

    private CountDownTimer countDownTimer;
    private OnFinishListener listener;

    public SmsCountDownButtonUtils(final Context context, Button button, final String onTickMsg, final String onFinisMsg) {
        this.button = button;
        // Ticks every 990 ms, a little under a second, so the shown count does not skip a second
        // when callbacks arrive late.
        countDownTimer = new CountDownTimer(60 * 1000, 990) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Adding 15 ms before integer division keeps a value just under a whole second on
                // that second: 58990 ms gives 59005 / 1000 = 59, where plain division would show
                // 58.
                StringBuffer timeTextBuf = new StringBuffer();
                timeTextBuf.append(onTickMsg).append("(")
                        .append((millisUntilFinished + 15) / 1000)
                        .append("秒)");
                button.setTextColor(ContextCompat.getColor(context, R.color.grey_9c));
                button.setText(timeTextBuf.toString());
            }

            @Override
            public void onFinish() {
                // Re-enables the button that start disabled, so a new code can be requested only
                // after the full countdown.
                button.setEnabled(true);
                button.setTextColor(ContextCompat.getColor(context, R.color.accent));
                button.setText(onFinisMsg);
                // The listener is optional and is read when the timer finishes, so it may be set
                // after start.
                if (listener != null) {
                    listener.finish();
                }
            }
        };
    }

    public void start() {
        // Disabling before starting blocks repeat taps from sending more requests while the
        // countdown runs.
        button.setEnabled(false);
        countDownTimer.start();
    }

    public void setOnFinishListener(OnFinishListener listener) {
        this.listener = listener;
    }

    public interface OnFinishListener {
        void finish();
    }

}
