/*
 * Stand-in for com.alibaba.sdk.android.feedback.impl.FeedbackAPI (feedback service), written
 * from this app's caller (UserActivity). There is no feedback service here: opening the
 * feedback page only notes it in the log.
 */
package com.alibaba.sdk.android.feedback.impl;

import android.util.Log;

/**
 * 用户反馈(本地替代: 不打开任何界面)
 */
public class FeedbackAPI {
    private static final String TAG = "FeedbackAPI";

    private FeedbackAPI() {
    }

    public static void openFeedbackActivity() {
        Log.i(TAG, "openFeedbackActivity: feedback service not available (local stand-in)");
    }
}
