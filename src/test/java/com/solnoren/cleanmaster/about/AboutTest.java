/*
 * Drives the about screen and its details page. It covers the title and version texts, the boolean
 * extra that picks terms or privacy, and back closing the screen. Expected texts come from
 * getString with the same ids, so the checks follow the resource texts.
 */
package com.solnoren.cleanmaster.about;

import android.content.Intent;
import android.widget.TextView;

import com.solnoren.cleanmaster.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AboutTest {

    @Test
    public void aboutUsShowsVersionAndOpensTermsThenPrivacy() {
        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        assertEquals(about.getString(2131492891), about.titleView.getText().toString());
        // The version string is formatted with "1.1", and the next line checks that this value
        // really appears in the shown text.
        assertEquals(about.getString(2131492995, "1.1"), about.versionView.getText().toString());
        assertTrue(about.versionView.getText().toString().contains("1.1"));

        about.termsView.performClick();
        Intent terms = shadowOf(about).getNextStartedActivity();
        assertEquals(AboutDetailsActivity.class.getName(), terms.getComponent().getClassName());
        // Terms pass true. Privacy, below, must pass false: it is read with a default of true, so
        // a missing extra would fail.
        assertTrue(terms.getBooleanExtra("key_terms_or_privacy", false));

        about.privacyView.performClick();
        assertEquals(false, shadowOf(about).getNextStartedActivity().getBooleanExtra("key_terms_or_privacy", true));

        about.backButton.performClick();
        assertTrue(about.isFinishing());
    }

    @Test
    public void detailsLoadThePageTheFlagNames() {
        Intent terms = new Intent().putExtra("key_terms_or_privacy", true);
        AboutDetailsActivity details = Robolectric.buildActivity(AboutDetailsActivity.class, terms).setup().get();
        assertEquals("https://app.example/terms/home", shadowOf(details.webView).getLastLoadedUrl());
        assertEquals(details.getString(2131492983), ((TextView) details.findViewById(R.id.title_bar_title)).getText().toString());

        // When started with no extra, the details page loads the privacy page, the same as false.
        details = Robolectric.buildActivity(AboutDetailsActivity.class).setup().get();
        assertEquals("https://app.example/privacy/home", shadowOf(details.webView).getLastLoadedUrl());
        assertEquals(details.getString(2131492991), details.titleView.getText().toString());
    }
}
