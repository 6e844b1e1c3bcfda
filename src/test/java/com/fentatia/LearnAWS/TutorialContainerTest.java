/*
 * Robolectric tests for TutorialContainer: its header, numbered rows, search filter, leaving, and
 * a row tap. Each test builds the activity with an "id" extra the way Dashboard sends it. It then
 * reads the list's view holders or the adapter count. dataclass.counter is static and survives
 * between tests, so it is reset before each one.
 */
package com.fentatia.LearnAWS;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Jobs 3 to 5: a category's list, its search, and a row opening its page.
 */
@RunWith(RobolectricTestRunner.class)
public class TutorialContainerTest {

    @Before
    public void resetCounter() {
        // Without this, taps from an earlier test would still be counted, and the exact count
        // checked after a row tap would depend on test order.
        dataclass.counter = 0;
    }

    private TutorialContainer open(String id) {
        return Robolectric.buildActivity(TutorialContainer.class, new Intent().putExtra("id", id)).setup().get();
    }

    /**
     * findViewHolderForAdapterPosition returns null for rows that are not laid out, so this only
     * works for rows on screen, which holds for these short lists.
     */
    private String row(TutorialContainer activity, int position, int view) {
        RecyclerView list = activity.findViewById(R.id.rectutorial);
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(view)).getText().toString();
    }

    @Test
    public void eachCategoryShowsItsHeaderTitleAndNumberedRows() {
        String[] ids = {"basic", "storage", "database", "bone", "other"};
        // These arrays line up by index with ids; the id "bone" maps to the backbone image, titles
        // and toolbar text.
        int[] images = {R.mipmap.basic, R.mipmap.storage, R.mipmap.database, R.mipmap.backbone, R.mipmap.other};
        int[] titles = {R.array.basic, R.array.storage, R.array.database, R.array.backbone, R.array.other};
        String[] toolbars = {"Learn AWS", "Learn Storage", "Learn Database", "Learn Backbone", "Learn Other things"};
        for (int i = 0; i < ids.length; i++) {
            TutorialContainer activity = open(ids[i]);
            assertEquals(toolbars[i], ((Toolbar) activity.findViewById(R.id.actiontoolbar)).getTitle());
            // getCreatedFromResId identifies the resource the header drawable was loaded from, so
            // the image is checked by id, not by pixels.
            assertEquals(images[i], shadowOf(((ImageView) activity.findViewById(R.id.topbarimage)).getDrawable()).getCreatedFromResId());
            String[] expected = activity.getResources().getStringArray(titles[i]);
            // At least two rows makes the numbering check cover more than the first row.
            assertTrue(expected.length >= 2);
            assertEquals(expected.length, activity.adapter.getItemCount());
            for (int r = 0; r < expected.length; r++) {
                // Numbering is 1-based: position 0 shows "1" and position 1 shows "2".
                assertEquals(String.valueOf(r + 1), row(activity, r, R.id.lblcount1));
                assertEquals(expected[r], row(activity, r, R.id.lbltutorialtitle));
            }
        }
    }

    @Test
    public void unknownCategoryShowsAnEmptyList() {
        // An id that matches no category gives zero rows rather than an error.
        assertEquals(0, open("nothing").adapter.getItemCount());
    }

    @Test
    public void upArrowAndBackLeave() {
        TutorialContainer activity = open("basic");
        // android.R.id.home is the toolbar's up arrow.
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(activity.isFinishing());
        activity = open("basic");
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void searchFiltersByCaseInsensitivePartAndClearingRestores() {
        TutorialContainer activity = open("basic");
        Toolbar toolbar = activity.findViewById(R.id.actiontoolbar);
        SearchView search = (SearchView) toolbar.getMenu().findItem(R.id.action_search).getActionView();

        // Upper-case "ZONE" still matches "Regions and Availability Zones", which proves matching
        // ignores case and takes any part of the title; only one of basic's three rows matches.
        search.setQuery("ZONE", false);
        // Idling lets any work the query change posted to the main thread finish before the count
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, activity.adapter.getItemCount());
        assertEquals("Regions and Availability Zones", row(activity, 0, R.id.lbltutorialtitle));

        search.setQuery("", false);
        shadowOf(Looper.getMainLooper()).idle();
        // basic has three rows, so an empty query restores the whole list.
        assertEquals(3, activity.adapter.getItemCount());
    }

    @Test
    public void rowTapCountsAndOpensItsPageWithTheCategory() {
        TutorialContainer activity = open("storage");
        RecyclerView list = activity.findViewById(R.id.rectutorial);
        // Position 1 is the second row of storage's list.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();

        assertEquals(1, dataclass.counter);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(TutorialWebView.class.getName(), intent.getComponent().getClassName());
        // The page is the second entry of storage's link array, and the category id rides along so
        // the page can show the category's title.
        assertEquals("storage_ebs.html", intent.getStringExtra("url"));
        assertEquals("storage", intent.getStringExtra("id"));
    }
}
