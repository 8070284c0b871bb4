package com.zendenor.insurance.base.support.alerter;

import android.app.Activity;
import android.support.annotation.ColorRes;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zendenor.insurance.R;

/**
 * 顶部提示条: a bar with a title and a text laid over the top of the page (on the window's decor
 * view). It hides itself after DURATION or when tapped; a new alert on the same page replaces
 * the one still showing.
 * <pre>
 * Alerter.create(activity).setTitle(title).setText(text).setBackgroundColor(R.color.red).show();
 * </pre>
 */
public class Alerter {

    /**
     * 显示时长 (ms)
     */
    private static final long DURATION = 3000;

    private final Activity activity;
    private String title;
    private String text;
    @ColorRes
    private int backgroundColorRes = R.color.text_bg_blue;

    private Alerter(Activity activity) {
        this.activity = activity;
    }

    public static Alerter create(Activity activity) {
        return new Alerter(activity);
    }

    public Alerter setTitle(String title) {
        this.title = title;
        return this;
    }

    public Alerter setText(String text) {
        this.text = text;
        return this;
    }

    /**
     * @param colorRes colour resource of the bar, e.g. R.color.red
     */
    public Alerter setBackgroundColor(@ColorRes int colorRes) {
        this.backgroundColorRes = colorRes;
        return this;
    }

    /**
     * Shows the bar; does nothing when the page is gone or finishing.
     */
    public void show() {
        if (activity == null || activity.isFinishing() || activity.getWindow() == null) {
            return;
        }
        final ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
        View old = decorView.findViewById(R.id.base_alerter);
        if (old != null) {
            decorView.removeView(old);
        }

        final View alertView = LayoutInflater.from(activity).inflate(R.layout.base_alerter, decorView, false);
        alertView.setBackgroundColor(ContextCompat.getColor(activity, backgroundColorRes));
        TextView tvTitle = alertView.findViewById(R.id.base_alerter_title);
        TextView tvText = alertView.findViewById(R.id.base_alerter_text);
        tvTitle.setText(title);
        tvTitle.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        tvText.setText(text);
        tvText.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);

        final Runnable hide = new Runnable() {
            @Override
            public void run() {
                decorView.removeView(alertView);
            }
        };
        alertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertView.removeCallbacks(hide);
                hide.run();
            }
        });
        decorView.addView(alertView);
        alertView.postDelayed(hide, DURATION);
    }
}
