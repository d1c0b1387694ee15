/*
 * Checks the ad list activity as the game opens it, under Robolectric. openList starts the game
 * activity, fills AdcController's static ad list, calls Tractor.gameFeatWall() and builds the list
 * activity from the Intent that the game started. The tests then read rows and the footer from the
 * ListView, tap rows to see which Intent the application starts, and count AdcController's
 * impression log lines. The last test takes the INTERNET permission away, so initialization fails
 * and the wall opens nothing.
 */
package com.syleno.demo.customize.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Typeface;
import android.widget.ListView;
import android.widget.TextView;

import com.syleno.tractor.R;
import com.syleno.tractor.Tractor;

import net.adcrops.sdk.AdcController;
import net.adcrops.sdk.data.AdcAdData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/**
 * The Adcrops ad list, opened from the game as Tractor.gameFeatWall() opens it.
 */
@RunWith(RobolectricTestRunner.class)
public class AdcropsCustomizeDemoViewListActivityTest {

    private static final String LINK = "http://example.com/ad/other";

    /** Opens the list from a started game, with the ads that the ad network gave. */
    private ActivityController<AdcropsCustomizeDemoViewListActivity> openList(AdcAdData... ads) {
        // Setup runs the game activity through onCreate, onStart and onResume, which the list
        // relies on to be ready.
        Tractor tractor = Robolectric.buildActivity(Tractor.class).setup().get();
        // The ad list is one static list shared by every caller, so ads from an earlier test would
        // still be in it without this clear.
        AdcController.getAdDataList().clear();
        for (AdcAdData ad : ads) {
            AdcController.getAdDataList().add(ad);
        }
        Tractor.gameFeatWall();
        // The list is built from the Intent that the game started, so the tests see the list the
        // way the game opens it.
        Intent opened = shadowOf(tractor).getNextStartedActivity();
        return Robolectric.buildActivity(AdcropsCustomizeDemoViewListActivity.class, opened).setup();
    }

    @Test
    public void listsTheAdsSendsEachImpressionOnceAndCountsThemInTheFooter() {
        ActivityController<AdcropsCustomizeDemoViewListActivity> list = openList(
                new AdcAdData("Farm", "Grow crops", "", "http://example.com/ad/farm", "com.example.farm"),
                new AdcAdData("Race", "Drive fast", "", "http://example.com/ad/race", "com.example.race"));
        ListView view = list.get().getListView();
        // Children 0 and 1 are the two ad rows; the footer follows them as child 2.
        for (int i = 0; i < 2; i++) {
            TextView name = view.getChildAt(i).findViewById(R.id.adcrops_list_view_appName);
            assertEquals(AdcController.getAdDataList().get(i).getTitle(), name.getText().toString());
            assertEquals(Typeface.BOLD, name.getTypeface().getStyle());
            assertEquals(AdcController.getAdDataList().get(i).getDescription(), ((TextView) view.getChildAt(i)
                    .findViewById(R.id.adcrops_list_view_description)).getText().toString());
        }
        // The footer shows the ad count, here 2, and sits just after the last row.
        assertEquals(list.get().getString(R.string.adcrops_footer_end, 2),
                ((TextView) view.getChildAt(2)).getText().toString());

        // An ad added later, as after the network's next answer, shows when the list resumes; the
        // rows bound again send no second impression.
        AdcController.getAdDataList().add(
                new AdcAdData("Fish", "Catch fish", "", "http://example.com/ad/fish", "com.example.fish"));
        // Resuming calls notifyDataSetChanged; idling the main looper lets the ListView lay out
        // the new row before it is read.
        list.pause().resume();
        shadowOf(list.get().getMainLooper()).idle();
        assertEquals(list.get().getString(R.string.adcrops_footer_end, 3),
                ((TextView) view.getChildAt(3)).getText().toString());
        // Each ad's impression is expected once: 2 for the first binding plus 1 for the added ad
        // gives 3, even though Farm and Race were bound again.
        assertEquals(3, ShadowLog.getLogsForTag("AdcController").size());
    }

    @Test
    public void tapOpensTheLinkOrTheInstalledApp() {
        ActivityController<AdcropsCustomizeDemoViewListActivity> list = openList(
                new AdcAdData("Other", "Not installed", "", LINK, "com.example.other"),
                new AdcAdData("Tractor", "Installed", "", "http://example.com/ad/tractor", "com.syleno.tractor"));
        ListView view = list.get().getListView();

        view.getChildAt(0).performClick();
        // The link opens through the application context with FLAG_ACTIVITY_NEW_TASK, so it is
        // read from the application, not the activity.
        Intent link = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals(LINK, link.getDataString());

        // An installed ad launches its app through its launch Intent, here the game's own Tractor
        // activity.
        view.getChildAt(1).performClick();
        Intent app = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Tractor.class.getName(), app.getComponent().getClassName());
    }

    @Test
    public void gameFeatWallOpensNothingWhenAdcropsFailedToInitialize() {
        // With no requested permissions, the INTERNET check in AdcController.initialize fails, so
        // it throws AdcSecurityException and leaves isInstance() false.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).getInternalMutablePackageInfo(
                RuntimeEnvironment.getApplication().getPackageName()).requestedPermissions = new String[0];
        Tractor tractor = Robolectric.buildActivity(Tractor.class).setup().get();
        Tractor.gameFeatWall();
        assertNull(shadowOf(tractor).getNextStartedActivity());
    }
}
