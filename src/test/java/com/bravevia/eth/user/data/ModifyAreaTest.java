/*
 * Tests area picking on ModifyAreaActivity under Robolectric: the city list starts empty, and
 * clicking the province row 上海市 and then the city row 上海市 must close the activity with RESULT_OK
 * and both names as the "province" and "city" extras. The row helper polls the list through
 * AppDriver.idleUntil with 3000 as its limit, so rows that are filled in later are still found.
 */
package com.bravevia.eth.user.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.bravevia.eth.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.AppDriver;

@RunWith(RobolectricTestRunner.class)
public class ModifyAreaTest {

    /**
     * Casts every child to TextView, so each row must itself be a TextView. The match goes into a
     * one-element array because the lambda can only capture effectively final locals. If several
     * rows carry the text, the last one scanned wins.
     */
    private static View row(RecyclerView list, String text) {
        View[] found = new View[1];
        // Fails the test with "no row" and the text if idleUntil returns false, so a missing row
        // is reported here rather than as a null click.
        assertTrue("no row " + text, AppDriver.idleUntil(() -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                if (text.equals(((TextView) list.getChildAt(i)).getText().toString())) found[0] = list.getChildAt(i);
            }
            return found[0] != null;
        }, 3000));
        return found[0];
    }

    @Test
    public void pickingAProvinceThenACityReturnsBoth() {
        ModifyAreaActivity area = Robolectric.buildActivity(ModifyAreaActivity.class).setup().get();
        RecyclerView cities = area.findViewById(R.id.rv_city);
        // No province has been picked yet, so the city adapter must hold no items.
        assertEquals(0, cities.getAdapter().getItemCount());

        row(area.findViewById(R.id.rv_province), "上海市").performClick();
        // Shanghai lists itself as its only city name here, so the same text is looked up in the
        // city list.
        row(cities, "上海市").performClick();

        assertTrue(area.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(area).getResultCode());
        assertEquals("上海市", shadowOf(area).getResultIntent().getStringExtra("province"));
        assertEquals("上海市", shadowOf(area).getResultIntent().getStringExtra("city"));
    }
}
