package com.bravevia.eth.seller;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bravevia.eth.user.activities.SellerUserInfoLayout;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import server.AppDriver;

/** What the seller tests do on screens: log in, find a text, tap, follow to the next screen. */
final class Screens {
    private Screens() {
    }

    /** The seller panel of the Me tab, in a screen of its own. */
    static SellerUserInfoLayout sellerPanel() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        SellerUserInfoLayout panel = new SellerUserInfoLayout(host);
        host.setContentView(panel);
        return panel;
    }

    /** The first visible view under root that shows exactly that text, or null. */
    static View viewWithText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) return null;
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString().trim())) return root;
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = viewWithText(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    static View waitForText(Activity activity, String text) {
        View[] found = new View[1];
        AppDriver.idleUntil(() -> (found[0] = viewWithText(activity.getWindow().getDecorView(), text)) != null, 5000);
        assertNotNull("not shown: " + text + " in " + AppDriver.texts(activity), found[0]);
        return found[0];
    }

    /** The list row that holds the view. */
    static View rowOf(View view) {
        while (!(view.getParent() instanceof RecyclerView)) view = (View) view.getParent();
        return view;
    }

    /** Taps the view and opens the screen it starts. */
    static <T extends Activity> T follow(View view) {
        view.performClick();
        Intent next = AppDriver.nextStarted(5000);
        assertNotNull("nothing was opened", next);
        return AppDriver.open(next);
    }

    static <T extends Activity> T follow(Activity from, int id) {
        return follow(from.findViewById(id));
    }

    /** The dialog on screen that shows that text, or null. */
    static Dialog dialogWith(String text) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && viewWithText(dialog.getWindow().getDecorView(), text) != null) return dialog;
        }
        return null;
    }

    /** Waits for a dialog that shows the text; the view that shows it. */
    static View waitForDialogText(String text) {
        View[] found = new View[1];
        AppDriver.idleUntil(() -> {
            Dialog dialog = dialogWith(text);
            return dialog != null && (found[0] = viewWithText(dialog.getWindow().getDecorView(), text)) != null;
        }, 5000);
        assertNotNull("no dialog shows " + text, found[0]);
        return found[0];
    }

    /** Waits for a dialog showing that text and taps its OK button. */
    static void confirm(String text) {
        Dialog[] dialog = new Dialog[1];
        AppDriver.idleUntil(() -> (dialog[0] = dialogWith(text)) != null, 5000);
        assertNotNull("no dialog shows " + text, dialog[0]);
        if (dialog[0] instanceof MaterialDialog) {
            ((MaterialDialog) dialog[0]).getActionButton(DialogAction.POSITIVE).performClick();
        } else {
            ((android.app.AlertDialog) dialog[0]).getButton(Dialog.BUTTON_POSITIVE).performClick();
        }
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }
}
