/*
 * Robolectric tests for TutorialWebView and InterviewWebview: asset loading, titles, the saved
 * text size, the offline dialog, the page timer, and the interstitial shown on back press. The ad
 * classes used are the stubs, so an interstitial's load and close arrive as main-thread posts that
 * idling the looper runs. The shared dataclass.counter is reset before each test because several
 * tests set it on purpose.
 */
package com.fentatia.LearnAWS;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.appcompat.widget.Toolbar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/**
 * Jobs 6 to 10 on TutorialWebView and InterviewWebview.
 */
@RunWith(RobolectricTestRunner.class)
public class WebScreensTest {

    @Before
    public void resetCounter() {
        dataclass.counter = 0;
    }

    private TutorialWebView tutorial(String url, String id) {
        Intent intent = new Intent().putExtra("url", url).putExtra("id", id);
        return Robolectric.buildActivity(TutorialWebView.class, intent).setup().get();
    }

    private InterviewWebview interview() {
        return Robolectric.buildActivity(InterviewWebview.class).setup().get();
    }

    @Test
    public void tutorialPageLoadsItsBundledAssetWithTheCategoryTitle() throws Exception {
        TutorialWebView activity = tutorial("storage_s3.html", "storage");
        assertEquals("file:///android_asset/storage_s3.html", shadowOf(activity.web1).getLastLoadedUrl());
        assertEquals("Learn Storage", ((Toolbar) activity.findViewById(R.id.actiontoolbar)).getTitle());
        // No font has been saved in this test, so the size starts at NORMAL.
        assertEquals(WebSettings.TextSize.NORMAL, activity.web1.getSettings().getTextSize());
        // Every link of every category names a page that the app bundles.
        for (int array : new int[]{R.array.basicurl, R.array.storageurl, R.array.databaseurl, R.array.backboneurl, R.array.otherurl})
            for (String link : activity.getResources().getStringArray(array))
                activity.getAssets().open(link).close();
    }

    @Test
    public void interviewPageLoadsWithItsTitle() throws Exception {
        InterviewWebview activity = interview();
        assertEquals("file:///android_asset/interview.html", shadowOf(activity.web3).getLastLoadedUrl());
        assertEquals("Interview Que. & Ans.", ((Toolbar) activity.findViewById(R.id.actiontoolbar)).getTitle());
        activity.getAssets().open("interview.html").close();
    }

    @Test
    public void chosenTextSizeAppliesAtOnceIsSavedAndOpensTheNextPage() {
        TutorialWebView activity = tutorial("basic_aws.html", "basic");
        shadowOf(activity).clickMenuItem(R.id.fontsize);
        androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        // Position 3 picks LARGER and position 0 picks SMALLEST, matching the order of
        // WebSettings.TextSize.
        dialog.getListView().performItemClick(null, 3, 3);

        assertEquals(WebSettings.TextSize.LARGER, activity.web1.getSettings().getTextSize());
        // The choice is stored as the enum's name under "font" in the "vrpme" preferences.
        assertEquals("LARGER", activity.getSharedPreferences("vrpme", Context.MODE_PRIVATE).getString("font", null));
        // A newly opened interview page reads the saved size, so one choice covers both screens.
        assertEquals(WebSettings.TextSize.LARGER, interview().web3.getSettings().getTextSize());
    }

    @Test
    public void offlineShowsOnlyTheDialogWhoseOkCloses() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is how the pages see being offline.
        shadowOf(manager).setActiveNetworkInfo(null);
        for (int i = 0; i < 2; i++) {
            Activity activity = i == 0 ? tutorial("basic_aws.html", "basic") : interview();
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals("No internet Connection", shadowOf(dialog).getTitle());
            // While offline, nothing is loaded into the web view.
            assertNull(shadowOf((WebView) activity.findViewById(activity instanceof TutorialWebView ? R.id.web1 : R.id.web3)).getLastLoadedUrl());
            // The dialog's OK button finishes the activity behind it.
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(activity.isFinishing());
        }
        // Still offline, and with counter 0, which online leads through the interstitial, back
        // finishes at once.
        TutorialWebView activity = tutorial("basic_aws.html", "basic");
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void fontMenuWorksAfterTheOfflineDialogIsDismissed() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(null);
        TutorialWebView activity = tutorial("basic_aws.html", "basic");
        // cancel dismisses the dialog without OK, so the page stays open for the menu.
        ShadowAlertDialog.getLatestAlertDialog().cancel();
        shadowOf(activity).clickMenuItem(R.id.fontsize);
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        assertEquals("SMALLEST", activity.getSharedPreferences("vrpme", Context.MODE_PRIVATE).getString("font", null));
    }

    @Test
    public void leavingStopsThePageTimer() throws Exception {
        ActivityController<TutorialWebView> tutorial = Robolectric.buildActivity(TutorialWebView.class,
                new Intent().putExtra("url", "basic_aws.html").putExtra("id", "basic")).setup().destroy();
        ActivityController<InterviewWebview> interview = Robolectric.buildActivity(InterviewWebview.class).setup().destroy();
        // count is each page's timer tick count; if a timer were still running, it would change
        // during the 1.5 s wait.
        int tutorialCount = tutorial.get().count, interviewCount = interview.get().count;
        Thread.sleep(1500);
        assertEquals(tutorialCount, tutorial.get().count);
        assertEquals(interviewCount, interview.get().count);
    }

    /** Back press with the rule holding: spinner, interstitial loaded, shown, closed, then finish. */
    private void leavesThroughTheInterstitial(Activity activity) {
        // With the ad stubs, loading and closing are main-thread posts, so right after back the
        // spinner shows, the page is hidden and nothing has finished yet.
        activity.onBackPressed();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.spin_kit).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.mainlayout).getVisibility());
        assertFalse(activity.isFinishing());
        // Idling runs the stub's onAdLoaded and then onAdClosed; the activity finishes only after
        // the close.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void tutorialBackShowsInterstitialOnEveryFourthCountOrLongStay() {
        // counter is 0 after the reset, which counts as a fourth count, so the first back goes
        // through the interstitial.
        leavesThroughTheInterstitial(tutorial("basic_aws.html", "basic"));
        // With counter 5 the fourth-count rule fails, so a count of 131 alone has to trigger the
        // long-stay rule.
        dataclass.counter = 5;
        TutorialWebView activity = tutorial("basic_aws.html", "basic");
        activity.count = 131;
        leavesThroughTheInterstitial(activity);
        // A fresh page whose count is not raised, with counter unchanged, finishes at once and
        // never shows the spinner.
        activity = tutorial("basic_aws.html", "basic");
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        assertEquals(View.GONE, activity.findViewById(R.id.spin_kit).getVisibility());
    }

    @Test
    public void interviewBackShowsInterstitialOnEveryThirdCountOrLongStay() {
        // 3 is a third count, while 4 is not, so the second case relies on the count of 131.
        dataclass.counter = 3;
        leavesThroughTheInterstitial(interview());
        dataclass.counter = 4;
        InterviewWebview activity = interview();
        activity.count = 131;
        leavesThroughTheInterstitial(activity);
        activity = interview();
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
