package com.zendenor.insurance.base.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.support.annotation.LayoutRes;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.apkfuns.logutils.LogUtils;
import com.zendenor.insurance.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 折叠标题栏的基础页面.
 * <p>
 * The app bar holds a collapsing header (background image, title, description and a further
 * line) with the pinned toolbar; the screen's content sits in a NestedScrollView under it,
 * followed by the optional bottom cards, the copyright lines and the wave band. The top FAB
 * is anchored to the app bar. Everything optional starts hidden; the screens show what they
 * need.
 */
public class BaseActivityCoordinator extends BaseActivity {

    private CollapsingToolbarLayout layoutCollapsingToolbar;
    private ImageView imgCoordinatorLayoutBg;
    private TextView tvTitle;
    private TextView tvTitleDesc;
    private TextView tvTitleOther;
    private FloatingActionButton fabTop;
    private NestedScrollView scrollviewNested;
    private View cvInsuranceQuote;
    private View cvInsurancePay;
    private View cvOrderInsurance;
    private View layoutCopyright;
    private View layoutCopyrightImage;
    private ImageView icBottomLauncher;
    private SupportDoubleWaveView supportDoubleWave;

    @LayoutRes
    @Override
    protected int getBaseLayoutResource() {
        return R.layout.base_activity_coordinator;
    }

    @Override
    protected void onInitBaseView() {
        super.onInitBaseView();
        layoutCollapsingToolbar = findViewById(R.id.base_layout_collapsing_toolbar);
        imgCoordinatorLayoutBg = findViewById(R.id.img_coordinator_layout_bg);
        tvTitle = findViewById(R.id.base_tv_title);
        tvTitleDesc = findViewById(R.id.tv_title_desc);
        tvTitleOther = findViewById(R.id.tv_title_other);
        fabTop = findViewById(R.id.fab_top);
        scrollviewNested = findViewById(R.id.scrollview_nested);
        cvInsuranceQuote = findViewById(R.id.base_cv_insurance_quote);
        cvInsurancePay = findViewById(R.id.base_cv_insurance_pay);
        cvOrderInsurance = findViewById(R.id.base_cv_order_insurance);
        layoutCopyright = findViewById(R.id.base_layout_copyright);
        layoutCopyrightImage = findViewById(R.id.layout_copyright_img);
        icBottomLauncher = findViewById(R.id.base_ic_bottom_launcher);
        supportDoubleWave = findViewById(R.id.base_support_double_wave);
    }

    /**
     * 通用事件: a plain text event posted on the bus; it is only logged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onEvent(String event) {
        LogUtils.v("页面事件: " + event);
    }

    public CollapsingToolbarLayout getLayoutCollapsingToolbar() {
        return layoutCollapsingToolbar;
    }

    public ImageView getImgCoordinatorLayoutBg() {
        return imgCoordinatorLayoutBg;
    }

    public TextView getTvTitle() {
        return tvTitle;
    }

    public TextView getTvTitleDesc() {
        return tvTitleDesc;
    }

    public TextView getTvTitleOther() {
        return tvTitleOther;
    }

    public FloatingActionButton getFabTop() {
        return fabTop;
    }

    public NestedScrollView getScrollviewNested() {
        return scrollviewNested;
    }

    /**
     * 底部版权文字
     */
    public View getLayoutCopyright() {
        return layoutCopyright;
    }

    /**
     * 底部图标栏 (layout_copyright_img); it holds getIcBottomLauncher().
     */
    public View getLayoutCopyrightImage() {
        return layoutCopyrightImage;
    }

    public ImageView getIcBottomLauncher() {
        return icBottomLauncher;
    }

    public SupportDoubleWaveView getSupportDoubleWave() {
        return supportDoubleWave;
    }

    /**
     * @param visibility View.VISIBLE / INVISIBLE / GONE of the wave band
     */
    public void hasShowSupportDoubleWave(int visibility) {
        supportDoubleWave.setVisibility(visibility);
    }

    /**
     * 报价卡片
     */
    public void hasCvInsuranceQuote(int visibility) {
        cvInsuranceQuote.setVisibility(visibility);
    }

    /**
     * 支付卡片
     */
    public void hasCvInsurancePay(int visibility) {
        cvInsurancePay.setVisibility(visibility);
    }

    /**
     * 投保卡片
     */
    public void hasCvOrderInsurance(int visibility) {
        cvOrderInsurance.setVisibility(visibility);
    }

    /**
     * 双波浪: two sine waves drawn across the bottom of the page; setAnim(true) lets them flow.
     */
    public static class SupportDoubleWaveView extends View {

        /**
         * Phase step per frame and frame delay; one wave runs at twice the speed of the other.
         */
        private static final float PHASE_STEP = 0.12f;
        private static final long FRAME_DELAY = 30;

        private final Paint frontPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint backPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path path = new Path();
        private float phase;
        private boolean anim;

        private final Runnable frame = new Runnable() {
            @Override
            public void run() {
                phase += PHASE_STEP;
                invalidate();
                if (anim) {
                    postDelayed(this, FRAME_DELAY);
                }
            }
        };

        public SupportDoubleWaveView(Context context) {
            this(context, null);
        }

        public SupportDoubleWaveView(Context context, AttributeSet attrs) {
            super(context, attrs);
            frontPaint.setStyle(Paint.Style.FILL);
            frontPaint.setColor(Color.argb(0x99, 0xFF, 0xFF, 0xFF));
            backPaint.setStyle(Paint.Style.FILL);
            backPaint.setColor(Color.argb(0x55, 0xFF, 0xFF, 0xFF));
        }

        /**
         * @param anim true starts the flow, false stops it (the waves stay where they are)
         */
        public void setAnim(boolean anim) {
            this.anim = anim;
            removeCallbacks(frame);
            if (anim) {
                postDelayed(frame, FRAME_DELAY);
            }
        }

        @Override
        protected void onDetachedFromWindow() {
            removeCallbacks(frame);
            super.onDetachedFromWindow();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            drawWave(canvas, backPaint, phase * 2, 0.6f);
            drawWave(canvas, frontPaint, phase, 0.4f);
        }

        /**
         * Fills the area under one sine wave; amplitude is a share of half the view height.
         */
        private void drawWave(Canvas canvas, Paint paint, float wavePhase, float amplitude) {
            int width = getWidth();
            int height = getHeight();
            if (width == 0 || height == 0) {
                return;
            }
            float middle = height / 2f;
            float a = middle * amplitude;
            double k = 2 * Math.PI / width;
            path.reset();
            path.moveTo(0, height);
            for (int x = 0; x <= width; x += 4) {
                path.lineTo(x, (float) (middle + a * Math.sin(k * x + wavePhase)));
            }
            path.lineTo(width, height);
            path.close();
            canvas.drawPath(path, paint);
        }
    }
}
