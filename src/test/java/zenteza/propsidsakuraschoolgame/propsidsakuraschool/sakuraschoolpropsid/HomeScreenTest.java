/*
 * Robolectric tests for the home screen. Before each test, AppUpdateChecker.storeListingUrl is
 * pointed at a StoreListing HTTP server on the loopback address, and the server is stopped after
 * the test. start() builds the activity, joins the update-check thread by its name, then idles the
 * main looper so that a dialog or toast posted by runOnUiThread already exists when assertions
 * run. Other tests cover the disclaimer toggle, the footer links, notification extras, the tile
 * dialog and the two update outcomes.
 */
package zenteza.propsidsakuraschoolgame.propsidsakuraschool.sakuraschoolpropsid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import store.StoreListing;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

    /**
     * The app's package name, also used by CallsTest and FakeChatTest to check listing links.
     */
    static final String PACKAGE = "zenteza.propsidsakuraschoolgame.propsidsakuraschool.sakuraschoolpropsid";

    StoreListing store;

    @Before
    public void pointTheUpdateCheckAtTheStandIn() throws Exception {
        store = new StoreListing();
        // The field is static, so the fetch and the dialog's https fallback both use the server's
        // address. The market: link asserted below does not depend on it.
        AppUpdateChecker.storeListingUrl = store.detailsUrl();
    }

    @After
    public void stopTheStandIn() {
        // stop(0) closes the server without waiting for open exchanges.
        store.stop();
    }

    Sukera_School_Home_Screen start(Intent intent) throws InterruptedException {
        Sukera_School_Home_Screen home = Robolectric.buildActivity(Sukera_School_Home_Screen.class, intent).setup().get();
        // Waits up to 10000 ms for any thread named "AppUpdateChecker". The idle that follows then
        // runs the UI work that thread posted.
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.getName().equals("AppUpdateChecker")) {
                thread.join(10000);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    Intent clickAndGetStarted(Sukera_School_Home_Screen home, int id) {
        home.findViewById(id).performClick();
        return shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void disclaimerTextAndIndicatorToggleItsLength() throws Exception {
        Sukera_School_Home_Screen home = start(new Intent());
        TextView disclaimer = home.findViewById(R.id.txt_home_disclaimer);
        View indicator = home.findViewById(R.id.txt_home_disclaimer_indicator);
        // Collapsed, the disclaimer shows 2 lines; each click switches between 2 and 20 lines, and
        // the indicator is hidden while it is expanded.
        assertEquals(2, disclaimer.getMaxLines());

        disclaimer.performClick();
        assertEquals(20, disclaimer.getMaxLines());
        assertEquals(View.GONE, indicator.getVisibility());

        disclaimer.performClick();
        assertEquals(2, disclaimer.getMaxLines());
        assertEquals(View.VISIBLE, indicator.getVisibility());

        // Clicking the indicator expands the disclaimer the same way a click on the text does.
        indicator.performClick();
        assertEquals(20, disclaimer.getMaxLines());
    }

    @Test
    public void footerRowsOpenListingShareAndDeveloperPage() throws Exception {
        Sukera_School_Home_Screen home = start(new Intent());

        assertEquals("market://details?id=" + PACKAGE, clickAndGetStarted(home, R.id.rl_home_rateus).getDataString());

        Intent chooser = clickAndGetStarted(home, R.id.rl_home_share);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the actual share intent in EXTRA_INTENT, and its text must contain
        // the app's listing path.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("details?id=" + PACKAGE));

        assertTrue(clickAndGetStarted(home, R.id.rl_home_more_app).getDataString().contains("/store/apps/developer?id="));
    }

    @Test
    public void notificationExtrasOpenTheNamedListingUnlessPython() throws Exception {
        Sukera_School_Home_Screen home = start(new Intent().putExtra("content", "some.app").putExtra("title", "papa"));
        // The expected address is the fixed play.google.com listing for the "content" id, not the
        // server address set in @Before.
        assertEquals("https://play.google.com/store/apps/details?id=some.app", shadowOf(home).getNextStartedActivity().getDataString());

        home = start(new Intent().putExtra("content", "python").putExtra("title", "papa"));
        // The content value "python" must start nothing.
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void tileDialogStartsEachScreenWithTheTileNumber() throws Exception {
        Sukera_School_Home_Screen home = start(new Intent());
        // Tiles 1 to 4 must start the video call, chat and audio call screens, and nothing for the
        // fourth.
        int[] rows = {R.id.frg_rl1, R.id.frg_rl2, R.id.frg_rl3, R.id.frg_rl4};
        Class<?>[] screens = {Video_Call_Girl_Friend.class, FakeChat.class, Audio_Call.class, null};
        for (int i = 0; i < rows.length; i++) {
            // The dialog is reopened on every pass, because each row click must dismiss it, as
            // checked by the missing "tag1" fragment at the end of the loop.
            home.findViewById(R.id.home_img7).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            Fragment1 dialog = (Fragment1) home.getSupportFragmentManager().findFragmentByTag("tag1");
            // Tile 7's number reaches the dialog as "message" and the started screen as "key".
            assertEquals(7, dialog.getArguments().getInt("message"));

            dialog.getView().findViewById(rows[i]).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            Intent started = shadowOf(home).getNextStartedActivity();
            if (screens[i] == null) {
                assertNull(started);
            } else {
                assertEquals(screens[i].getName(), started.getComponent().getClassName());
                assertEquals(7, started.getIntExtra("key", 0));
            }
            assertNull(home.getSupportFragmentManager().findFragmentByTag("tag1"));
        }
    }

    @Test
    public void newerListedVersionOffersTheListing() throws Exception {
        // The next test treats "1.0" as the installed version name, so "2.0" differs and the
        // dialog appears.
        store.publish(PACKAGE, "2.0");
        Sukera_School_Home_Screen home = start(new Intent());

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The dialog's positive button opens the listing through the market: scheme first.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("market://details?id=" + PACKAGE, shadowOf(home).getNextStartedActivity().getDataString());
    }

    @Test
    public void sameListedVersionOffersNothing() throws Exception {
        store.publish(PACKAGE, "1.0");
        start(new Intent());
        // When the listed and installed versions are equal, no dialog is ever created.
        assertNull(ShadowDialog.getLatestDialog());
    }
}
