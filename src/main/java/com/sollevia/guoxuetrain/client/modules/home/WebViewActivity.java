/*
 * Opens the page whose address arrives in the "Url" extra inside a WebView with JavaScript on,
 * under a back button and a fixed header title.
 */
package com.sollevia.guoxuetrain.client.modules.home;

import android.annotation.SuppressLint;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.sollevia.guoxuetrain.client.R;
import com.sollevia.guoxuetrain.client.base.BaseActivity;
import com.sollevia.guoxuetrain.client.constants.Constants;

public class WebViewActivity extends BaseActivity {


    @BindView(R.id.webView)
    WebView mWebView;

    private String url;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_view;
    }


    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void initView() {
        setHeaderImage(Constants.Position.LEFT, R.drawable.icon_back, false, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The header shows the literal text "TITLE", not the page's own title.
        setHeaderTitle("TITLE");

        url = getIntent().getStringExtra("Url");

        WebSettings webSettings = mWebView.getSettings();

        // Scripts may run and may open new windows without a user gesture.
        webSettings.setJavaScriptEnabled(true);//支持javaScript脚本
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);//支持JavaScript打开新窗口

        webSettings.setLoadWithOverviewMode(false);//默认:false
        // SINGLE_COLUMN asks the engine to lay content out to fit the view's width.
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        mWebView.loadUrl(url);
        // A plain WebViewClient keeps followed links inside this view instead of handing them to
        // an external browser.
        mWebView.setWebViewClient(new WebViewClient());//webView加载页面


    }
}
