/*
 * Exposes a method that a page in the embedded browser can call after payment succeeds. The call
 * is moved onto the main thread, where it steps the browser back, closes the hosting screen and
 * broadcasts a pay-success event.
 */
package com.zendenor.insurance.model.insurance.mgr;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.apkfuns.logutils.LogUtils;
import com.just.agentweb.AgentWeb;

import org.greenrobot.eventbus.EventBus;

public class InsurancePayInterface {



    private Handler deliver;
    private AgentWeb agent;
    private Context context;


    public InsurancePayInterface(AgentWeb agent, Context context) {
        // This handler is bound to the main looper, so work posted to it runs on the UI thread
        // whatever thread calls in.
        this.deliver = new Handler(Looper.getMainLooper());
        this.agent = agent;
        this.context = context;
    }

    // 因为点击事件是在 子线程 所以需要切换到 主线程 ，切换方式很多种 ，可以用 runOnUiThread , 也可以 直接Handler等。.
    @JavascriptInterface
    public void paySuccessReturn(String content) {

        deliver.post(new Runnable() {
            @Override
            public void run() {
                // do UI Thread  .

                //支付成功后返回
                if(agent!=null){
                    agent.back();
                }
                // The finish call below casts the context to Activity, so a context of any other
                // kind throws ClassCastException there.
                LogUtils.e("保险付款成功:");
                ((Activity)context).finish();
                EventBus.getDefault().post(new PaySuccessEvent(PaySuccessEvent.Action.PAY_SUCCESS_CLOSE_ACTIVITY));


            }
        });
        // This line runs on the calling thread and may log before the posted work has run.
        Log.i("Info", "Thread:" + Thread.currentThread());
    }
}
