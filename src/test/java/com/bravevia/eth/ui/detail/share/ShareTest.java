/*
 * Opens the blog share screen with a ShareBean and checks that tapping share starts a chooser
 * wrapping an ACTION_SEND intent. The intent's text is the title, a newline and the content with
 * its markup removed; the author from extra is shown on the screen first.
 */
package com.bravevia.eth.ui.detail.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;

import com.bravevia.eth.R;
import com.bravevia.eth.bean.ShareBean;
import com.bravevia.eth.ui.detail.share.blog.ShareBlogActivity;

import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.AppDriver;

@RunWith(RobolectricTestRunner.class)
public class ShareTest {

    @Test
    public void sharingABlogHandsItsTitleAndTextToTheShareSheet() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShareBean bean = new ShareBean();
        bean.id = "5001";
        bean.title = "山水画入门";
        bean.content = "<p>皴法是山水画的筋骨。</p>";
        bean.extra = new HashMap<>();
        bean.extra.put("author", "林木");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ShareBlogActivity.class).putExtra("bean", bean);
        // setup() takes the activity through create, start and resume, so its views are filled.
        ShareBlogActivity share = Robolectric.buildActivity(ShareBlogActivity.class, open).setup().get();
        assertTrue(AppDriver.texts(share).contains("林木"));

        share.findViewById(R.id.ll_share).performClick();

        // The chooser is the next started intent, and its EXTRA_INTENT carries the send intent.
        Intent chooser = AppDriver.nextStarted(3000);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // trim() drops outer whitespace, so only the newline between title and text is checked.
        assertEquals("山水画入门\n皴法是山水画的筋骨。", send.getStringExtra(Intent.EXTRA_TEXT).trim());
    }
}
