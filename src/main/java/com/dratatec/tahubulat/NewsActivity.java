package com.dratatec.tahubulat;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JsResult;
import android.webkit.WebBackForwardList;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dratatec.engine.OwnGameController;
import com.dratatec.engine.graphics.GraphicUtilities;
import com.dratatec.ownengine.sdk.firebase.RemoteConfigManager;

public class NewsActivity extends Activity {

    /**
     * Created in onCreate and used by onBackPressed, which Android only calls after onCreate has
     * run.
     */
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView further down, because Android rejects window features
        // requested after content is set.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The language is appended with "&hl=" rather than "?hl=", so the configured URL must
        // already carry a query string. The value is final so the anonymous client below can
        // compare URLs with it and reload it.
        final String newsUrl = RemoteConfigManager.getInstance().getString("news_url")+"&hl="+((MainGame)OwnGameController.instance).getLanguageCode();

        webView = new WebView(MainActivity.mainActivity);
        webView.setWebViewClient(new WebViewClient());

        WebSettings settings = webView.getSettings();
        // Scripts are enabled so the page's share link and alerts work, and LOAD_NO_CACHE makes
        // each visit fetch the news again instead of showing a cached copy.
        settings.setJavaScriptEnabled(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

        webView.setWebViewClient(new WebViewClient() {

                    boolean loaded = false;

                    @Override
                    public void onReceivedError(WebView view, int errorCode,
                                                String description, String failingUrl) {
                        System.out.println("PRINT ERR "+errorCode+" - "+description+" dan "+failingUrl);
                        // Only failures on intent-scheme URLs are handled, since the WebView
                        // cannot load them, so the view is reset to the news URL; any other error
                        // is only printed.
                        if(failingUrl.startsWith("intent")){
                            System.out.println("PRINT ERR -> LOAD MAINURL");
                            view.loadUrl(newsUrl);
                        }
                    }

                    @Override
                    public void onPageFinished(WebView view, String url) {
                        CookieSyncManager.getInstance().sync();
                        // Clearing history each time the start page finishes makes canGoBack false
                        // there, so the next Back press leaves the activity.
                        if(url.contains(newsUrl)){
                            Log.d("WebView finished", url);
                            view.clearHistory();
                        }
                    }

                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        Log.d("WebView override", url);

                        // These two Facebook URLs make the view step back one page, but the method
                        // does not return here, so unless the share branch below runs it still
                        // returns false and the WebView loads the URL.
                        if (url.contains("facebook.com/plugins/close_popup.php?")||url.contains("facebook.com/v2.12/dialog/oauth?channel=")) {
                            // then go back to previous page
                            if (view.canGoBack()) {
                                view.goBack();
                            }
                        }

                        if(!url.startsWith("http")||!url.startsWith("https")){
                            // share the URL of the news page currently shown
                            if (url.equals("intent://shareNews")) {
                                // The current history entry is read before goBack runs, so the
                                // shared URL is the page on which the share link was tapped; an
                                // index of -1 means an empty history and leaves newsPage empty.
                                WebBackForwardList mWebBackForwardList = view.copyBackForwardList();
                                String newsPage = "";
                                if (mWebBackForwardList.getCurrentIndex() >= 0) {
                                    newsPage = mWebBackForwardList.getItemAtIndex(mWebBackForwardList.getCurrentIndex()).getUrl();
                                }
                                System.out.println("PRINT NEWSPAGE "+newsPage+" dan "+mWebBackForwardList.getCurrentIndex());

                                // The step back happens whether or not a page URL was found.
                                view.goBack();
                                if(!newsPage.isEmpty()){
                                    Intent shareIntent = new Intent();
                                    shareIntent.setAction(Intent.ACTION_SEND);
                                    // Every "&bs=1" is removed from the shared URL. Returning true
                                    // keeps the WebView from trying to load the intent URL itself;
                                    // with an empty newsPage nothing is shared and the method
                                    // returns false.
                                    shareIntent.putExtra(Intent.EXTRA_TEXT, newsPage.replace("&bs=1",""));
                                    shareIntent.setType("text/plain");
                                    startActivity(shareIntent);
                                    return true;
                                }
                            }
                        }

                        // false lets the WebView load the URL itself.
                        return false;

                    }

                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                        // Repeats the String overload's handling using the request's URL; which
                        // overload the system calls depends on the Android version, so a change to
                        // one must be made to both.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            String url = request.getUrl().toString();

                            if (url.contains("facebook.com/plugins/close_popup.php?")||url.contains("facebook.com/v2.12/dialog/oauth?channel=")) {
                                // then go back to previous page
                                if (view.canGoBack()) {
                                    view.goBack();
                                }
                            }

                            if (!url.startsWith("http") || !url.startsWith("https")) {
                                // share the URL of the news page currently shown
                                if (url.equals("intent://shareNews")) {
                                    WebBackForwardList mWebBackForwardList = view.copyBackForwardList();
                                    String newsPage = "";
                                    if (mWebBackForwardList.getCurrentIndex() >= 0) {
                                        newsPage = mWebBackForwardList.getItemAtIndex(mWebBackForwardList.getCurrentIndex()).getUrl();
                                    }
                                    System.out.println("PRINT NEWSPAGE2 " + newsPage + " dan " + mWebBackForwardList.getCurrentIndex());
                                    view.goBack();
                                    if(!newsPage.isEmpty()){
                                        Intent shareIntent = new Intent();
                                        shareIntent.setAction(Intent.ACTION_SEND);
                                        shareIntent.putExtra(Intent.EXTRA_TEXT, newsPage.replace("&bs=1", ""));
                                        shareIntent.setType("text/plain");
                                        startActivity(shareIntent);
                                        return true;
                                    }
                                }
                            }
                            return false;
                        }
                        return super.shouldOverrideUrlLoading(view, request);
                    }

                    @Override
                    public void onPageStarted(WebView view, String url, Bitmap bmp) {
                        super.onPageStarted(view, url, bmp);
                        Log.d("WebView started", url);
                        // Cookies are synced before each load, and only whether any cookie exists
                        // for the URL is printed, never the cookie values.
                        CookieSyncManager.getInstance().sync();
                        CookieManager mCookieManager = CookieManager.getInstance();
                        String cookies = mCookieManager.getCookie(url);
                        System.out.println("PRINT COOKIES " + (cookies != null));

                    }

        });



        CookieManager mCookieManager = CookieManager.getInstance();
        mCookieManager.setAcceptCookie(true);
        // Android blocks third-party cookies by default from Lollipop on, so they are allowed
        // explicitly for this view.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            mCookieManager.setAcceptThirdPartyCookies(webView, true);


        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
                // The message is shown in a native dialog, and result.cancel() runs straight away,
                // so the page's script goes on without waiting for the OK tap; returning true
                // suppresses the WebView's own alert.
                new AlertDialog.Builder(NewsActivity.this)
                        .setMessage(message)
                        .setNeutralButton("OK",
                                new AlertDialog.OnClickListener(){
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                })
                        .show();
                result.cancel();
                return true;
            }

        });

        webView.loadUrl(newsUrl);

        // setContentView must come before the size change, because a new view's layout params are
        // null until it is attached as content.
        setContentView(webView);

        int w = GraphicUtilities.getInstance2().getDisplayWidth();
        int h = GraphicUtilities.getInstance2().getDisplayHeight();

        // Integer math on the display size: a 1080 by 1920 display gives 1080*90/100 = 972 wide
        // and 1920*90/100 = 1728 high.
        webView.getLayoutParams().width=w*90/100;
        webView.getLayoutParams().height=h*90/100;

        final String USERAGENT = "WebViewActivity";
        Log.i(USERAGENT, "UA: " + webView.getSettings().getUserAgentString());
    }

    @Override
    public void onBackPressed() {
        // Back first walks the WebView history; history is cleared at the news URL, so from there
        // Back closes the activity.
        if(webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }

    }

}
