/*
 * Checks that MAct starts NewGuideActivity until the guide has been tapped. A click on the guide's
 * page stores "sp_has_show_guide_key" as true and finishes the guide, after which a new MAct
 * starts no activity at all.
 */
package com.lorrivex.sunflower.assistant.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.ixbevan.star.wars.ui.MAct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.resources.PrefsUtil;

/** The launcher shows the guide until a tap on it is stored. */
@RunWith(RobolectricTestRunner.class)
public class NewGuideActivityTest {

    @Test
    public void theGuideShowsOnceUntilTapped() {
        Intent guide = shadowOf(Robolectric.buildActivity(MAct.class).setup().get()).getNextStartedActivity();
        assertEquals(NewGuideActivity.class.getName(), guide.getComponent().getClassName());

        NewGuideActivity shown = Robolectric.buildActivity(NewGuideActivity.class, guide).setup().get();
        // The page is found by the root tag that data binding gives its layout, not by an id.
        shown.getWindow().getDecorView().findViewWithTag("layout/app_guide_item_view_0").performClick();
        assertTrue(PrefsUtil.getBoolean("sp_has_show_guide_key", false));
        assertTrue(shown.isFinishing());

        assertNull(shadowOf(Robolectric.buildActivity(MAct.class).setup().get()).getNextStartedActivity());
    }
}
