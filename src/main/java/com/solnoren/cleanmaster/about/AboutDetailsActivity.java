/*
 * Shows the terms page or the privacy page in a WebView, choosing both the page and the title from
 * a boolean intent extra.
 */
package com.solnoren.cleanmaster.about;

import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.solnoren.cleanmaster.BaseActivity;
import com.solnoren.cleanmaster.R;
import com.solnoren.cleanmaster.ResourceIds;

public class AboutDetailsActivity extends BaseActivity {

    public WebView webView;
    public ImageView backButton;
    public TextView titleView;

    @Override
    public void initData() {
        // initData reads backButton, webView and titleView, so findViews must run first or these
        // calls fail with a NullPointerException.
        backButton.setImageResource(ResourceIds.nav_icon_white);
        // When the extra is absent it defaults to false, so the privacy page is shown.
        boolean useTermsOfServices = getIntent().getBooleanExtra("key_terms_or_privacy",false);
        if(useTermsOfServices){
            webView.loadUrl("https://app.example/terms/home");
            titleView.setText(getString(2131492983));
        }else {
            webView.loadUrl("https://app.example/privacy/home");
            titleView.setText(getString(2131492991));
        }
        // Every clicked link is loaded in this same WebView, and returning true keeps navigation
        // inside the activity instead of handing the URL elsewhere.
        webView.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
    }

    @Override
    public void setListeners() {

    }

    @Override
    public int getLayoutId() {
        return 2131361820;
    }

    @Override
    public void findViews() {
        webView = findViewById(R.id.cleaner_detail_web);
        backButton = findViewById(R.id.title_bar_back);
        titleView = findViewById(R.id.title_bar_title);
    }
}
