/*
 * Opens NewsActivity after MainActivity and checks the address the web view loads, sharing of the
 * page shown, and what happens when the share link fails. The web view is the first child of the
 * content view. Its client is called directly through Robolectric's shadow rather than by real
 * page loads. openNews starts MainActivity and calls onSurfaceCreated before the news activity is
 * built.
 */
package com.dratatec.tahubulat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dratatec.engine.OwnGameController;

import java.util.Collections;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class RestNewsActivityTest {

    private NewsActivity news;
    private WebView webView;

    @Before
    public void openNews() {
        MainActivity.mainActivity = null;
        Robolectric.buildActivity(MainActivity.class).setup();
        ShadowLooper.idleMainLooper();
        OwnGameController.instance.onSurfaceCreated(null, null); // as the running game's GL thread does

        news = Robolectric.buildActivity(NewsActivity.class).setup().get();
        // The cast expects the web view itself, not a wrapper, as the content view's first child.
        webView = (WebView) ((ViewGroup) news.findViewById(android.R.id.content)).getChildAt(0);
    }

    @Test
    public void opensTheRemoteConfigNewsAddressWithTheLanguageAndSharesThePageShown() {
        // The loaded address is the news address with a language parameter of id.
        assertEquals("https://games.example/news?games=6&hl=id", shadowOf(webView).getLastLoadedUrl());

        shadowOf(webView).pushEntryToHistory("https://games.example/news/42?games=6&bs=1"); // the page the reader opened
        // The shareNews intent link is handled by the client, which shares the current history
        // entry instead of loading the link.
        boolean handled = shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, request("intent://shareNews"));

        assertTrue(handled);
        Intent share = shadowOf(news).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        // The shared text drops the bs parameter and keeps the games parameter.
        assertEquals("https://games.example/news/42?games=6", share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void aShareWithNoPageFailsAndTheFailedIntentLinkReloadsTheNewsPage() {
        webView.loadUrl("https://games.example/news/42");
        shadowOf(webView).getWebViewClient().onReceivedError(webView, WebViewClient.ERROR_HOST_LOOKUP, "not found", "https://games.example/news/42");
        // A host lookup error on an ordinary page leaves that page as the last loaded address.
        assertEquals("https://games.example/news/42", shadowOf(webView).getLastLoadedUrl());

        // With no history entry to share, the override returns false and no share starts.
        assertFalse(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, request("intent://shareNews")));
        assertNull(shadowOf(news).getNextStartedActivity());

        // An unknown-scheme error on the share link makes the client load the news address again.
        shadowOf(webView).getWebViewClient().onReceivedError(webView, WebViewClient.ERROR_UNSUPPORTED_SCHEME, "unknown scheme", "intent://shareNews");
        assertEquals("https://games.example/news?games=6&hl=id", shadowOf(webView).getLastLoadedUrl());
    }

    /**
     * A minimal request for shouldOverrideUrlLoading: a main-frame GET with a gesture and no
     * headers.
     */
    private static WebResourceRequest request(final String url) {
        return new WebResourceRequest() {
            @Override public Uri getUrl() { return Uri.parse(url); }
            @Override public boolean isForMainFrame() { return true; }
            @Override public boolean isRedirect() { return false; }
            @Override public boolean hasGesture() { return true; }
            @Override public String getMethod() { return "GET"; }
            @Override public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        };
    }
}
