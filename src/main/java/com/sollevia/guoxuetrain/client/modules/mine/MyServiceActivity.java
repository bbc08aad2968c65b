/*
 * Shows the signed-in user's service page in a WebView. initPresenter sends the stored user id and
 * token to the service request. When the reply code is "200", the returned URL goes to loadWeb,
 * which configures the WebView and starts loading. Page titles then replace the header title, and
 * page console output goes to the debug log. The back key steps back through the WebView's history
 * and leaves the activity only when there is no page to return to; a reply with any other code
 * shows the server message as a toast.
 */
package com.sollevia.guoxuetrain.client.modules.mine;

import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;

import com.sollevia.guoxuetrain.client.R;
import com.sollevia.guoxuetrain.client.app.BaseApplication;
import com.sollevia.guoxuetrain.client.base.BaseMVPActivity;
import com.sollevia.guoxuetrain.client.bean.Service;
import com.sollevia.guoxuetrain.client.constants.Constants;
import com.sollevia.guoxuetrain.client.mvp.contract.ServiceContract;
import com.sollevia.guoxuetrain.client.mvp.presenter.ServicePresenter;
import com.sollevia.guoxuetrain.client.widget.ThumbnailView;

import io.reactivex.ObservableTransformer;

import java.util.HashMap;

/*******************************************************************************
 * Description: 我的服务
 *******************************************************************************/
public class MyServiceActivity extends BaseMVPActivity<ServiceContract.View, ServiceContract.Presenter> implements ServiceContract.View {

    @BindView(R.id.iv_header_left)
    ThumbnailView ivHeaderLeft;
    @BindView(R.id.tv_header_title)
    TextView tvHeaderTitle;
    @BindView(R.id.iv_header_right)
    ThumbnailView ivHeaderRight;
    /**
     * Stays blank until refreshSuccess hands a URL to loadWeb, because no page is loaded anywhere
     * else.
     */
    @BindView(R.id.service_webView)
    WebView mWebView;



    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_service;
    }

    @Override
    protected void initView() {
        // The header arrow closes the activity at once and skips web history; only the hardware
        // back key goes through onKeyDown.
        setHeaderImage(Constants.Position.LEFT, R.drawable.icon_back, false, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Starting title only; onReceivedTitle overwrites it once the loaded page reports its own
        // title.
        setHeaderTitle("我的服务");

    }

    @Override
    public void initPresenter() {
        HashMap<String,Object> map = new HashMap<>();
        // A missing preference falls back to an empty string, so the request is still sent with an
        // empty uid or token.
        map.put("uid", BaseApplication.getSharedPreferences().getString("userId", ""));
        map.put("token", BaseApplication.getSharedPreferences().getString("token", ""));
        // The two flags are passed to the presenter unchanged, and ServicePresenter decides what
        // they control.
        getPresenter().service(map,true,true);
    }


    @Override
    public ServiceContract.Presenter createPresenter() {
        return new ServicePresenter(this);
    }


    @Override
    public ServiceContract.View createView() {
        return this;
    }


    @Override
    public void refreshSuccess(Service baseResponse) {
        // Only the exact string "200" counts as success; any other code goes to the toast branch
        // instead of loading a page.
        if (baseResponse.getCode().equals("200")) {
            String url = baseResponse.getUrl();
            loadWeb(url);
        }else {
            // Prefixing with an empty string turns a null message into the text "null" rather than
            // passing null to the toast.
            showShortToast(""+baseResponse.getMsg());
        }
    }

    @Override
    public void refreshFailed(String msg) {

    }

    /**
     * Hands the presenter the base activity's lifecycle transformer, so the presenter's
     * observables can be tied to this activity's lifecycle.
     */
    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        return bindToLifecycle();
    }

    /**
     * Settings are applied before loadUrl so the first page already runs with JavaScript, DOM
     * storage and the zoom options in effect.
     */
    private void loadWeb(String url) {
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(true);
        webSettings.setAllowContentAccess(true);
        // File-URL and general file access are switched off, while content-provider access stays
        // on.
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowFileAccess(false);
        webSettings.setAppCacheEnabled(false);
        webSettings.setBuiltInZoomControls(true);
        // Wide viewport with overview mode opens the page zoomed out to the screen width, and
        // built-in zoom lets the user pinch to enlarge it.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                // Writes each page console message to the debug log with its line number and
                // source, so script output can be read in logcat.
                Log.d("consoleMessage:", consoleMessage.message() + " -- From line "
                        + consoleMessage.lineNumber() + " of "
                        + consoleMessage.sourceId());

                // Returning true marks the message as handled, so WebView does not also log it
                // itself.
                return true;
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // A null title is skipped, so the header keeps whatever text it had before.
                if (title != null) {
                    setHeaderTitle(title);
                }
            }
        });
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Defers to the default result, false, so tapped links load inside this WebView
                // rather than being handed off elsewhere.
                return super.shouldOverrideUrlLoading(view, request);
            }
        });
        mWebView.loadUrl(url);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key is intercepted, and only while the WebView has history; every other
        // case goes to the base class.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
