/*
 * Robolectric tests for the ISD and STD code screens. Screens.open starts PagerActivity with a
 * button id (isdCodes or stdCodes) that picks which finder it shows. Screens.search types a query
 * into one page and returns that page's ListAdapter, whose row count and models are then checked.
 * On both screens, page 0 matches part of a country or city name, and page 1 needs a whole code.
 * The last test reads the PagerTitleStrip titles before and after moving to page 1.
 */
package com.lorbevik.callerid.callblocker.mobilenumbertracker.fragment;

import static com.lorbevik.callerid.callblocker.mobilenumbertracker.Screens.page;
import static com.lorbevik.callerid.callblocker.mobilenumbertracker.Screens.search;
import static org.junit.Assert.assertEquals;

import android.support.v4.view.PagerTitleStrip;
import android.support.v4.view.ViewPager;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.lorbevik.callerid.callblocker.mobilenumbertracker.CountryDetails;
import com.lorbevik.callerid.callblocker.mobilenumbertracker.R;
import com.lorbevik.callerid.callblocker.mobilenumbertracker.Screens;
import com.lorbevik.callerid.callblocker.mobilenumbertracker.activity.PagerActivity;
import com.lorbevik.callerid.callblocker.mobilenumbertracker.model.IsdModel;
import com.lorbevik.callerid.callblocker.mobilenumbertracker.model.StdModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IsdStdFindersTest {

    @Test
    public void isdByCountryNameFindsPakistanAndEmptyShowsAll() {
        PagerActivity screen = Screens.open(R.id.isdCodes, PagerActivity.class);
        // The fragment "pak" gives exactly one row, Pakistan with +92.
        ListAdapter list = search(page(screen, 0), "pak");
        assertEquals(1, list.getCount());
        assertEquals("Pakistan", ((IsdModel) list.getItem(0)).getName());
        assertEquals("+92", ((IsdModel) list.getItem(0)).getCode());

        // An empty query lists every country: as many rows as the array CountryDetails.getCountry
        // returns.
        assertEquals(CountryDetails.getCountry().length, search(page(screen, 0), "").getCount());
    }

    @Test
    public void isdByCodeNeedsTheExactCode() {
        PagerActivity screen = Screens.open(R.id.isdCodes, PagerActivity.class);
        ListAdapter list = search(page(screen, 1), "+92");
        assertEquals(1, list.getCount());
        assertEquals("Pakistan", ((IsdModel) list.getItem(0)).getName());

        // "+9" is the start of "+92" yet matches nothing, so the code page does not match on a
        // prefix.
        assertEquals(0, search(page(screen, 1), "+9").getCount());
    }

    @Test
    public void stdByCityFindsTheXlsRow() {
        PagerActivity screen = Screens.open(R.id.stdCodes, PagerActivity.class);
        // The fragment "laho" finds the one Lahore row, and that model carries the code, the city
        // and the country.
        ListAdapter list = search(page(screen, 0), "laho");
        assertEquals(1, list.getCount());
        StdModel lahore = (StdModel) list.getItem(0);
        assertEquals("+92-42", lahore.getCode());
        assertEquals("Lahore", lahore.getCity());
        assertEquals("Pakistan", lahore.getCountry());
    }

    @Test
    public void stdByCodeNeedsACodeFromTheXls() {
        PagerActivity screen = Screens.open(R.id.stdCodes, PagerActivity.class);
        ListAdapter list = search(page(screen, 1), "+44-161");
        assertEquals(1, list.getCount());
        assertEquals("Manchester", ((StdModel) list.getItem(0)).getCity());

        // As on the ISD screen, a code that is cut short ("+44-16" for "+44-161") gives no rows.
        assertEquals(0, search(page(screen, 1), "+44-16").getCount());
    }

    @Test
    public void bothPagersShowTwoTitledPagesAndSwitchBetweenThem() {
        // Each call opens one screen by its button id and names the titles its two pages must
        // have.
        assertTitlesAndSwitch(R.id.isdCodes, "Find by Country", "Find by ISD Code");
        assertTitlesAndSwitch(R.id.stdCodes, "Find by City", "Find by STD Code");
    }

    private static void assertTitlesAndSwitch(int button, String first, String second) {
        PagerActivity screen = Screens.open(button, PagerActivity.class);
        ViewPager pager = screen.findViewById(R.id.pager);
        // The strip is the pager's first child, and its three TextViews are the previous, current
        // and next titles. On page 0, slots 1 and 2 hold the first and second titles.
        PagerTitleStrip strip = (PagerTitleStrip) pager.getChildAt(0);
        assertEquals(first, ((TextView) strip.getChildAt(1)).getText().toString());
        assertEquals(second, ((TextView) strip.getChildAt(2)).getText().toString());

        // The move skips the animation, and the check comes after Screens.idle. Once page 1 is
        // current, the same titles sit one slot further left.
        pager.setCurrentItem(1, false);
        Screens.idle();
        assertEquals(first, ((TextView) strip.getChildAt(0)).getText().toString());
        assertEquals(second, ((TextView) strip.getChildAt(1)).getText().toString());
    }
}
