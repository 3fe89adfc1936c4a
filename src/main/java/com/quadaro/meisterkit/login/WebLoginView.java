/*
 * Hosts a WebView for an OAuth authorization code login. loadLogin shows a spinner, wipes history,
 * cache and cookies, and loads a blank page; when that page finishes, it opens the authorization
 * URL built from an OAuthConfig. From then on navigation is intercepted: a redirect to the
 * configured URI that carries a code goes to the AuthCallback, and other links load in the same
 * view. Load errors, or a failure while building the URL, replace the web view with an error text.
 */
package com.quadaro.meisterkit.login;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.resources.DrawableIds;
import app.binding.WebLoginViewBinding;
import app.core.util.ErrorReporter;

import java.net.URLEncoder;

/**
 * Enables users to login/signup/reset password using an OAuth website.
 */
public class WebLoginView extends RelativeLayout {
    private WebLoginViewBinding binding;
    /**
     * Set in setup; loadLogin does nothing while it is null.
     */
    private Context context;


    public WebLoginView(Context context) {
        this(context, null);
    }

    public WebLoginView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WebLoginView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setup(context);
    }

    private void setup(Context context) {
        this.context = context;
        // The model holds no state and only feeds the binding.
        WebLoginViewModel webLoginViewModel = new WebLoginViewModel(context);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        binding = WebLoginViewBinding.inflate(inflater, this, true);
        binding.setWebLoginModel(webLoginViewModel);
    }

    public interface AuthCallback {
        void onCodeReceived(@NonNull String loginMethod, @NonNull String code);
    }

    public void loadLogin(@NonNull final String loginMethod, @NonNull final OAuthConfig oAuthConfig, @NonNull final AuthCallback callback) {
        if (context == null) {
            return;
        }

        final WebView webView = binding.webView;
        final TextView errorText = binding.errorTextView;
        final ImageView loadingView = binding.loadingView;

        webView.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.VISIBLE);

        // Start loading animation
        loadingView.setBackgroundResource(DrawableIds.login_spinner);
        // The cast requires the spinner resource to be an AnimationDrawable, otherwise it throws
        // ClassCastException.
        AnimationDrawable animationDrawable = (AnimationDrawable) loadingView.getBackground();
        animationDrawable.start();

        WebSettings webSettings = webView.getSettings();
        webSettings.setAppCacheEnabled(false);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setLoadWithOverviewMode(true);

        // For this one login method the user agent becomes the device model name; the setting
        // stays on the WebView for later loads.
        if ("biggerplate".equals(loginMethod)) {
            webSettings.setUserAgentString(Build.MODEL);
        }

        // Clear cached WebView
        webView.clearHistory();
        webView.clearCache(true);
        // The blank document finishes loading asynchronously, after the client installed below is
        // in place, and that client then opens the authorization URL.
        webView.loadData("", "text/plain", "UTF-8");

        // Delete the cookie
        CookieSyncManager.createInstance(context);
        // Removes all cookies so an earlier session is not reused by the login page.
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeAllCookie();

        final String clientId = oAuthConfig.getClientId();
        final String redirect_uri = oAuthConfig.getRedirectUri();
        // URLEncoder.encode with a named charset declares a checked exception, so the block is
        // wrapped; the catch reports the error and shows the error text.
        try {
            // The spaces in scope are written as %20 and the redirect URI is percent-encoded,
            // while the client id and login method are inserted as they are.
            final String url = "https://www.login.example/oauth2/authorize" +
                    "?response_type=code&client_id=" +
                    clientId +"&scope=" +
                    "userinfo.profile%20userinfo.email%20" +
                    oAuthConfig.getServiceName() + "%20" + "license" +
                    "&redirect_uri=" + URLEncoder.encode(redirect_uri, "UTF-8") +
                    "&login_method=" + loginMethod;

            webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(final WebView view, final String url_) {
                    // The blank page loaded above reports the URL "data:text/plain,".
                    super.onPageFinished(view, url_);

                    // Load the intended url after loading the default page!
                    if (url_.equals("data:text/plain,")) {
                        view.loadUrl(url);
                    }

                    // Hide animation once a page outside the login host has loaded
                    if (!url_.equals("data:text/plain,") && !url_.startsWith("https://www.login.example")) {
                        loadingView.setVisibility(GONE);
                    }
                }

                @Override
                public boolean shouldOverrideUrlLoading(final WebView view, final String url_) {
                    // A redirect counts only when the URL starts with the redirect URI, its path
                    // is absent, empty or "/", and it has a code parameter; returning true stops
                    // the WebView from loading it.
                    if (url_.startsWith(redirect_uri)) {
                        Uri uri = Uri.parse(url_);
                        if (uri != null && (uri.getPath() == null || uri.getPath().equalsIgnoreCase("/") || uri.getPath().isEmpty())) {
                            String code = uri.getQueryParameter("code");
                            if (code != null) {
                                callback.onCodeReceived(loginMethod, code);
                                return true;
                            }
                        }
                    }
                    // Any other URL, including a redirect without a code, loads in this same view,
                    // and true tells the WebView the navigation was handled here.
                    view.loadUrl(url_);
                    return true;
                }

                @Override
                public void onReceivedError(final WebView view, final WebResourceRequest request, final WebResourceError error) {
                    // This overload is called for failed subresources as well as for the page, so
                    // any such failure hides the web view and shows the error text.
                    webView.setVisibility(View.GONE);
                    errorText.setVisibility(View.VISIBLE);
                }
            });
        } catch (Exception e) {
            ErrorReporter.report(e);
            webView.setVisibility(View.GONE);
            errorText.setVisibility(View.VISIBLE);
        }
    }
}
