package com.galvirex.imagegallery;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.View;

import org.robolectric.Robolectric;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;

/**
 * Stands in for the finger and the eye: starts MainActivity as the launcher would, taps the app's
 * own views and menu, and reads what they show. Shared by the tests and RunApp.
 */
class AppScreen {

    /**
     * setup() takes the activity through create, start and resume, so the fragment and its list
     * exist before any test looks.
     */
    final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

    AppScreen() {
        // Runs posted work so the first rows are laid out before the constructor returns.
        idle();
    }

    RecyclerView messages() {
        return (RecyclerView) activity.findViewById(R.id.rv);
    }

    /** The row at this position, scrolled onto the screen first. */
    static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        idle();
        // findViewHolderForAdapterPosition gives null for a row that is not laid out, which is why
        // scrolling and idling come first. A position past the end fails here.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Opens the options menu and taps its "More Apps" item. */
    void tapMoreApps() {
        // The item is found by its title, not its id, and every matching item is tapped.
        Menu menu = new RoboMenu(activity);
        activity.onCreateOptionsMenu(menu);
        for (int i = 0; i < menu.size(); i++) {
            if ("More Apps".contentEquals(menu.getItem(i).getTitle())) {
                activity.onOptionsItemSelected(menu.getItem(i));
            }
        }
    }

    /**
     * Assumes the more-apps dialog is the one shown last.
     */
    static Dialog moreAppsDialog() {
        return ShadowDialog.getLatestDialog();
    }

    static ProgressDialog spinner() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof ProgressDialog) {
                return (ProgressDialog) dialog;
            }
        }
        // Null when no ProgressDialog has been shown yet.
        return null;
    }

    static String spinnerMessage() {
        return shadowOf(spinner()).getMessage().toString();
    }

    static RecyclerView moreAppsList() {
        return moreAppsDialog().findViewById(R.id.rc_MoreApps);
    }

    /** Lets the main looper run, with replies from other threads, until done holds or time is up. */
    static boolean waitUntil(Condition done, long millis) {
        // Steps of 50 ms: millis 10000 gives at most 200 checks, plus one after the loop. The
        // sleep lets other threads post their replies to the looper between idles.
        for (long waited = 0; waited < millis; waited += 50) {
            idle();
            if (done.holds()) {
                return true;
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                // An interrupt ends the wait early; the check below still decides.
                break;
            }
        }
        // One more idle and check, so a reply that lands during the last sleep still counts.
        idle();
        return done.holds();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    interface Condition {
        boolean holds();
    }
}
