/*
 * Puts the message list fragment in as the activity's whole content and adds one options-menu
 * item, which opens the more-apps dialog through Utils.
 */
package com.galvirex.imagegallery;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;

import com.galvirex.imagegallery.Fragment.CatMessageFragment;
import com.galvirex.imagegallery.library.utilities.Utils;

/**
 * The launcher: shows the messages and offers the maker's other apps in its menu.
 */
public class MainActivity extends AppCompatActivity {

    static final int MENU_MORE_APPS = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only on a fresh start: after a configuration change the fragment manager brings back the
        // earlier fragment, so adding one again would stack a second copy over
        // android.R.id.content.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, new CatMessageFragment())
                    .commit();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // onOptionsItemSelected matches the item by its id, MENU_MORE_APPS; AppScreen finds it by
        // its title, so changing the text breaks the tests.
        menu.add(Menu.NONE, MENU_MORE_APPS, Menu.NONE, "More Apps");
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == MENU_MORE_APPS) {
            new Utils(this).openMoreAppDialog();
            return true;
        }
        // Any other item is left to the base class.
        return super.onOptionsItemSelected(item);
    }
}
