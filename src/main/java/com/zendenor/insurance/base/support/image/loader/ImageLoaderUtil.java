package com.zendenor.insurance.base.support.image.loader;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.ImageView;

import com.apkfuns.logutils.LogUtils;
import com.zendenor.insurance.R;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 网络图片加载: downloads through the app's OkHttp client, decodes off the main thread and sets
 * the bitmap on the main thread. The placeholder shows while loading and stays when loading
 * fails.
 */
public class ImageLoaderUtil {

    /**
     * Longest side a downloaded image is decoded to, in pixels.
     */
    private static final int MAX_SIDE = 1024;

    private static volatile ImageLoaderUtil sInstance;

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    private ImageLoaderUtil() {
    }

    public static ImageLoaderUtil getInstance() {
        if (sInstance == null) {
            synchronized (ImageLoaderUtil.class) {
                if (sInstance == null) {
                    sInstance = new ImageLoaderUtil();
                }
            }
        }
        return sInstance;
    }

    /**
     * 加载图片
     *
     * @param url            图片地址
     * @param placeholderRes 加载中/加载失败时显示的图片
     * @param imageView      显示图片的控件
     */
    public void loadImage(final String url, int placeholderRes, final ImageView imageView) {
        if (imageView == null) {
            return;
        }
        imageView.setImageResource(placeholderRes);
        // The view remembers the last address asked for, so a recycled view does not get the
        // image of an earlier, slower request.
        imageView.setTag(R.id.glide_id_tag, url);
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Request request;
        try {
            request = new Request.Builder().url(url).get().build();
        } catch (IllegalArgumentException e) {
            LogUtils.e("图片地址错误: " + url);
            return;
        }
        OkHttpUtils.getInstance().getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtils.e("图片加载失败: " + url + " " + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (!response.isSuccessful() || response.body() == null) {
                        LogUtils.e("图片加载失败: " + url + " " + response.code());
                        return;
                    }
                    final Bitmap bitmap = decode(response.body().bytes());
                    if (bitmap == null) {
                        return;
                    }
                    mMainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (url.equals(imageView.getTag(R.id.glide_id_tag))) {
                                imageView.setImageBitmap(bitmap);
                            }
                        }
                    });
                } catch (IOException e) {
                    LogUtils.e("图片加载失败: " + url + " " + e.getMessage());
                } finally {
                    response.close();
                }
            }
        });
    }

    /**
     * Decodes the image, scaled down by powers of two to at most MAX_SIDE pixels.
     */
    private static Bitmap decode(byte[] data) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(data, 0, data.length, options);
        int sampleSize = 1;
        int longest = Math.max(options.outWidth, options.outHeight);
        while (longest / sampleSize > MAX_SIDE) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeByteArray(data, 0, data.length, options);
    }
}
