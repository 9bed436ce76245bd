package com.lorbevik.callerid.callblocker.mobilenumbertracker;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.lorbevik.callerid.callblocker.mobilenumbertracker.activity.MainActivity;
import com.lorbevik.callerid.callblocker.mobilenumbertracker.activity.PagerActivity;

import org.robolectric.Robolectric;

import java.util.Arrays;

/**
 * Opens the app's screens from the launcher's buttons, as a user does, and reaches the pager's
 * pages.
 */
public class Screens {

    /**
     * Clicks the launcher button, checks it started the expected screen, then builds that screen
     * from the very intent, extras included. The final idle lets the screen's start work finish.
     */
    public static <T extends Activity> T open(int button, Class<T> screen) {
        MainActivity launcher = Robolectric.buildActivity(MainActivity.class).setup().get();
        launcher.findViewById(button).performClick();
        Intent intent = shadowOf(launcher).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        idle();
        return activity;
    }

    /** Grants what the screen's open permission request asks for, as the user's answer does. */
    public static void grantRequestedPermissions(Activity screen) {
        answerRequestedPermissions(screen, PackageManager.PERMISSION_GRANTED);
    }

    /** Answers the screen's open permission request with the result for each permission asked. */
    public static void answerRequestedPermissions(Activity screen, int result) {
        // Robolectric records a permission request as a started activity that carries the names.
        // Reading it consumes it, so answer each open request once.
        Intent request = shadowOf(screen).getNextStartedActivity();
        String[] permissions = request.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
        if (result == PackageManager.PERMISSION_GRANTED) {
            // The grant is recorded before the result arrives, so checkSelfPermission already
            // passes when the result handler runs.
            shadowOf(screen.getApplication()).grantPermissions(permissions);
        }
        int[] results = new int[permissions.length];
        Arrays.fill(results, result);
        // The result goes back through the activity to the fragment that asked.
        shadowOf(screen).receiveResult(request, Activity.RESULT_OK, new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, permissions)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results));
        idle();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Matches the tag FragmentPagerAdapter gives a page whose item id is its position. This is
     * null until that page has been created.
     */
    public static Fragment page(PagerActivity screen, int position) {
        return screen.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.pager + ":" + position);
    }

    /** Types the text into the page's search box and returns what the list then shows. */
    public static ListAdapter search(Fragment page, String text) {
        ((EditText) page.getView().findViewById(R.id.searchBox)).setText(text);
        // No idle is run here, so the filter must take effect during setText.
        return ((ListView) page.getView().findViewById(R.id.list)).getAdapter();
    }
}
