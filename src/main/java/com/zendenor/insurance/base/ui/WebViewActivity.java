package com.zendenor.insurance.base.ui;

import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Toast;

import com.zendenor.insurance.R;

/**
 * 应用内网页页面: opened by UrlUtils.openWithWebViewActivity with the page address as the
 * Intent data; the page is shown by BaseAppWebFragment. Back goes back inside the page first.
 */
public class WebViewActivity extends BaseActivity {

    private BaseAppWebFragment webFragment;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_activity_web_view);

        getToolbar().setNavigationIcon(R.drawable.ic_back_white);
        getToolbar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        Uri uri = getIntent().getData();
        if (uri == null) {
            Toast.makeText(this, getString(R.string.data_error), Toast.LENGTH_LONG).show();
            finish();
            return;
        }

        // After a recreation the fragment manager has put the fragment back already.
        webFragment = (BaseAppWebFragment) getSupportFragmentManager().findFragmentById(R.id.base_layout_web_fragment);
        if (webFragment == null) {
            webFragment = BaseAppWebFragment.newInstance(uri.toString());
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.base_layout_web_fragment, webFragment)
                    .commit();
        }
    }

    @Override
    public void onBackPressed() {
        if (webFragment != null && webFragment.onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }
}
