/*
 * Shows the about screen with a version line and two links that open AboutDetailsActivity for
 * either the terms page or the privacy page.
 */
package com.solnoren.cleanmaster.about;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.solnoren.cleanmaster.BaseActivity;
import com.solnoren.cleanmaster.R;
import com.solnoren.cleanmaster.ResourceIds;
import com.solnoren.cleanmaster.ThemeColor;

public class AboutUsActivity extends BaseActivity {

    public ImageView backButton;
    public TextView titleView;
    public TextView versionView;
    public TextView termsView;
    public TextView privacyView;

    @Override
    public void initData() {
        titleView.setText(getString(2131492891));
        titleView.setTextColor(getResources().getColor(2130968620));
        backButton.setImageResource(ResourceIds.nav_icon_back);
        // The string resource takes the version as a format argument, which here is the fixed text
        // 1.1.
        versionView.setText(getString(2131492995,"1.1"));
    }

    @Override
    public void setListeners() {
        backButton.setOnClickListener(v->finish());
        // Both handlers send key_terms_or_privacy, which AboutDetailsActivity reads: true opens
        // the terms page and false opens the privacy page.
        termsView.setOnClickListener(v->{
            Intent intent = new Intent(this,AboutDetailsActivity.class);
            intent.putExtra("key_terms_or_privacy",true);
            openActivity(intent);
        });
        privacyView.setOnClickListener(v->{
            Intent intent = new Intent(this,AboutDetailsActivity.class);
            intent.putExtra("key_terms_or_privacy",false);
            openActivity(intent);
        });
    }

    @Override
    public int getLayoutId() {
        return 2131361821;
    }

    @Override
    public ThemeColor getTitleBarStyle() {
        return ThemeColor.WHITE;
    }

    @Override
    public void findViews() {
        // These lookups fill the fields that initData and setListeners use, so they must happen
        // before either of those runs.
        backButton = findViewById(R.id.title_bar_back);
        titleView = findViewById(R.id.title_bar_title);
        versionView = findViewById(R.id.about_version);
        termsView = findViewById(R.id.about_terms);
        privacyView = findViewById(R.id.about_privacy);
    }
}
