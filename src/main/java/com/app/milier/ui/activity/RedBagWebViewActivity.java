package com.app.milier.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.milier.config.ApiConfig;
import com.app.milier.aladdin.R;
import com.app.milier.bean.WxShareContentBean;
import com.app.milier.network.CookieUtils;
import com.app.milier.refresh.CustomSwipeRefreshLayout;
import com.app.milier.utils.DeepLink;
import com.app.milier.utils.DialogHelper;
import com.app.milier.utils.ToastUtil;
import com.app.milier.utils.WxShareContentUtil;

public class RedBagWebViewActivity extends BaseActivity {
    @Bind(R.id.webview)
    WebView webView;

    @Bind(R.id.title)
    TextView text;


    @Bind(R.id.swipe_layout_refresh_view)
    CustomSwipeRefreshLayout refreshView;

    private String title;

    private String redBagId;

    /**
     * Set by requestLogin and never cleared here. After one login request, every onResume reloads
     * the page with fresh cookies.
     */
    private boolean needsRefresh = false;

    private String description = " ";

    /**
     * Static, so it is built from ApiConfig once, when the class loads.
     */
    private static final String hourlyRedBagUrl =  ApiConfig.getWebBaseUrl() + "pages/hourly-red-pockets";

    /**
     * openShare appends redBagId, e.g. "...pages/pocket?redpocketid=42".
     */
    private String shareUrl = ApiConfig.getApiBaseUrl() + "pages/pocket?redpocketid=";

    /**
     * Written by onPageStarted on the main thread and read by getCookies on the bridge thread.
     * volatile makes the latest URL visible there.
     */
    private volatile String pageUrl;

    private static boolean isAppUrl(String url) {
        if (url == null)
            return false;
        String host = Uri.parse(url).getHost();
        if (host == null)
            return false;
        return host.equalsIgnoreCase(Uri.parse(ApiConfig.getWebBaseUrl()).getHost())
                || host.equalsIgnoreCase(Uri.parse(ApiConfig.getApiBaseUrl()).getHost());
    }

    /**
     * Its methods run on the WebView's bridge thread, not the main thread, so they must not touch
     * views directly.
     */
    private class JsBridge{
        private final Context context;

        private JsBridge(Context context){
            this.context = context;
        }
        @JavascriptInterface
        public String getCookies(String url) {
            // Checks the page currently shown, not the url argument.
            if (!isAppUrl(pageUrl))
                return null;
            return CookieUtils.getCookies(url);
        }

        @JavascriptInterface
        public String getApiBaseUrl(){
            return ApiConfig.getApiBaseUrl();
        }
        @JavascriptInterface
        public void setTitle(String titleText){
            if(titleText != null && !titleText.isEmpty()){
                title = titleText;
                // Message 0 hands the new title to the main thread, where updateTitle applies it.
                handler.sendEmptyMessage(0);
            }
        }

        @JavascriptInterface
        public void setRedbagId(String id){
            // Kept for openShare and stays null until the page reports an id.
            redBagId = id;
        }

        @JavascriptInterface
        public void setDescription(String desc) {
            if(desc != null && !desc.isEmpty()){
                description = desc;
            }
        }

        @JavascriptInterface
        public void goHome(){
            openHomePage();
        }

        @JavascriptInterface
        public void login(){
            requestLogin();
        }

        @JavascriptInterface
        public void openShareDialog(){
            openShare();
        }
    }

    /**
     * Created while the activity is constructed on the main thread, so handleMessage runs there.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg){
            if(msg.what == 0)
                updateTitle();
        }
    };

    /**
     * Null or empty titles are ignored, so the default set in onCreate stays until the page sends
     * a non-empty one.
     */
    private void updateTitle(){
        if(title == null || title.isEmpty())
            return;

        text.setText(title);
    }

    void openShare(){
        WxShareContentBean bean =
                WxShareContentUtil.createShareContent(getContext());
        DialogHelper.share(getContext(),bean.getTitle(), bean.getDes(), shareUrl + redBagId, bean.getIcon());
    }

    /**
     * Cookies are written before loadUrl so the first request carries them. When there is no
     * cookie for the URL, the whole WebView store is emptied instead.
     */
    void loadPage(){
        ToastUtil.showToastIfDebug(getContext(), hourlyRedBagUrl,Toast.LENGTH_SHORT);
        //cookie 同步
        CookieSyncManager.createInstance(this);
        CookieManager cookieManager = CookieManager.getInstance();
        String cookieString = CookieUtils.getCookieForUrl(hourlyRedBagUrl);
        if(cookieString != null)
            cookieManager.setCookie(hourlyRedBagUrl, cookieString);
        else
            cookieManager.removeAllCookie();
        // Pushes the cookie changes out before the page is requested.
        CookieSyncManager.getInstance().sync();

        webView.loadUrl(hourlyRedBagUrl);
    }

    void openHomePage(){
        Intent intent = new Intent(getContext(), MainActivity.class);
        intent.putExtra("position", 0);
        startActivity(intent);
    }

    void requestLogin(){
        // Flagging first means the page reloads with the new login cookies when this activity
        // resumes after sign-in.
        needsRefresh = true;
        ToastUtil.showToast(this,getString(R.string.sign_in_first),Toast.LENGTH_LONG);
        DialogHelper.sendSignInBroadcast(this);
    }
    @OnClick(R.id.btn_action_back)
    void onActionBack(){
        finish();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.red_bag_web_view_activity);
        ButterKnife.bind(this);
        // Default title, shown until the page calls setTitle.
        title = getString(R.string.hourly_red_bag);
        updateTitle();
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setBuiltInZoomControls(false);

        refreshView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is stopped at once, without waiting for the page to finish loading.
                loadPage();
                refreshView.setRefreshing(false);
            }
        });


        // Page scripts call these methods as window.AndroidWebView, so this name is part of the
        // contract with the page.
        webView.addJavascriptInterface(new JsBridge(getContext()), "AndroidWebView");

        webView.setWebViewClient(new UrlLoadingClient());

        loadPage();
    }

    private class UrlLoadingClient extends WebViewClient {
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            return super.shouldInterceptRequest(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Recorded as a page begins, so getCookies checks against the page now loading.
            pageUrl = url;
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            boolean ret = false;
            if (url != null && url.startsWith("sdlink://")) {
                Uri uri = Uri.parse(url);

                String type = uri.getQueryParameter("type");
                String id = uri.getQueryParameter("id");
                DeepLink deepLink = new DeepLink(type, id);
                Intent intent = deepLink.createIntent(getContext());
                if (intent != null)
                    startActivity(intent);

                ret = true;

            }
            // tel: links are consumed and nothing is started.
            if (url != null && url.startsWith("tel:")) {
                ret = true;
            }
            // Any other URL is loaded into the same WebView and false is returned.
            if (!ret) {
                webView.loadUrl(url);
            }
            return ret;
        }

    }

    @Override
    protected void onResume(){
        super.onResume();
        // Reloads only once requestLogin has set the flag.
        if(needsRefresh){
            loadPage();
        }
    }
}
