/*
 * Runs the app under Robolectric and prints what a user would see: the title, the banner's state
 * and the visible message rows. It then plays the comma-separated actions in -Dactions, sharing
 * AppScreen's helpers with the tests. The more-apps actions go to Global.Base_url, which is the
 * stub server unless -Dmoreapps.url names another address. Rows are opened through the app's own
 * clicks, and the results are read back from the clipboard, the toasts, the started intents and
 * the dialogs.
 */
package com.galvirex.imagegallery;

import static com.galvirex.imagegallery.AppScreen.moreAppsDialog;
import static com.galvirex.imagegallery.AppScreen.moreAppsList;
import static com.galvirex.imagegallery.AppScreen.row;
import static com.galvirex.imagegallery.AppScreen.spinner;
import static com.galvirex.imagegallery.AppScreen.spinnerMessage;
import static com.galvirex.imagegallery.AppScreen.waitUntil;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.galvirex.imagegallery.library.utilities.Global;

import moreapps.MoreAppsServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The README's start command: runs the app under Robolectric against the stubs/ more-apps server
 * (or the address in -Dmoreapps.url), prints what the screen shows, then plays the taps in
 * -Dactions, such as "copy 3,share 57,more,open 1,close", printing what a user would see after
 * each. Rows are numbered from 1. Surefire's default run leaves this class out.
 */
@RunWith(RobolectricTestRunner.class)
public class RunApp {

    @Test
    public void run() throws Exception {
        MoreAppsServer server = new MoreAppsServer();
        // The stub server is started even when -Dmoreapps.url overrides its address, and it is
        // stopped at the end.
        Global.Base_url = System.getProperty("moreapps.url", server.url());
        AppScreen screen = new AppScreen();
        System.out.println("Title: " + screen.activity.getTitle());
        // isShown needs the view and all its ancestors to be visible; the banner stays hidden
        // until an ad loads.
        System.out.println("Banner: " + (screen.activity.findViewById(R.id.adView).isShown() ? "shown" : "hidden"));
        RecyclerView messages = screen.messages();
        // Only rows already laid out are children, so this prints the rows on screen rather than
        // all 100, numbered by adapter position plus one.
        for (int i = 0; i < messages.getChildCount(); i++) {
            View row = messages.getChildAt(i);
            System.out.println((messages.getChildAdapterPosition(row) + 1) + ". " + text(row, R.id.title));
        }
        // With no actions, the split gives one empty string, which the isEmpty check skips; stray
        // commas are skipped in the same way.
        for (String action : System.getProperty("actions", "").split(",")) {
            String[] words = action.trim().split(" ");
            if (words[0].isEmpty()) {
                continue;
            }
            System.out.println("> " + action.trim());
            if (words[0].equals("copy")) {
                // The user's number counts from 1, so 3 becomes position 2. A missing number
                // throws ArrayIndexOutOfBoundsException and a non-numeric one throws
                // NumberFormatException, which ends the run.
                row(messages, Integer.parseInt(words[1]) - 1).findViewById(R.id.btn_copy).performClick();
                ClipboardManager clipboard = (ClipboardManager) screen.activity.getSystemService(Context.CLIPBOARD_SERVICE);
                System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
                System.out.println("Clipboard: " + clipboard.getPrimaryClip().getItemAt(0).getText());
            } else if (words[0].equals("share")) {
                row(messages, Integer.parseInt(words[1]) - 1).findViewById(R.id.btn_share).performClick();
                Intent chooser = shadowOf(screen.activity).getNextStartedActivity();
                Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
                System.out.println("Chooser: " + chooser.getStringExtra(Intent.EXTRA_TITLE) + " (" + send.getAction() + ", " + send.getType() + ")");
                System.out.println("Text: " + send.getStringExtra(Intent.EXTRA_TEXT));
            } else if (words[0].equals("more")) {
                screen.tapMoreApps();
                // Stops waiting as soon as rows arrive or the spinner's message changes from the
                // fetching text, for example to the connection warning. A reply with another
                // status does neither, so the full 40 seconds pass.
                waitUntil(() -> moreAppsList().getAdapter() != null || !spinnerMessage().equals("Fetching data.."), 40000);
                if (spinner().isShowing()) {
                    System.out.println("Spinner: " + spinnerMessage());
                }
                RecyclerView apps = moreAppsList();
                // With no adapter set, no rows are printed.
                int count = apps.getAdapter() == null ? 0 : apps.getAdapter().getItemCount();
                for (int i = 0; i < count; i++) {
                    View row = row(apps, i);
                    System.out.println((i + 1) + ". " + text(row, R.id.appname) + " - " + text(row, R.id.appdesc));
                }
            } else if (words[0].equals("open")) {
                // Needs an earlier "more", since it reads the most recent dialog's list.
                row(moreAppsList(), Integer.parseInt(words[1]) - 1).performClick();
                Intent intent = shadowOf(screen.activity).getNextStartedActivity();
                System.out.println("Opens: " + intent.getAction() + " " + intent.getData());
            } else if (words[0].equals("close")) {
                moreAppsDialog().findViewById(R.id.img_close).performClick();
                // Words that match no action fall through every branch and are only echoed.
                System.out.println("Dialog: " + (moreAppsDialog().isShowing() ? "shown" : "closed")
                        + ", spinner: " + (spinner().isShowing() ? "shown" : "closed"));
            }
        }
        server.stop();
    }

    private static CharSequence text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText();
    }
}
