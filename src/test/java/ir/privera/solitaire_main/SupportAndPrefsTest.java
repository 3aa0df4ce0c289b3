/*
 * Exercises the support dialog and the preferences screen on top of the shared screen fixture,
 * faking installed packages through Robolectric's package manager to see which intent the Telegram
 * line starts, and moving a preference from the game to Prefs and back.
 */
package ir.privera.solitaire_main;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.preference.CheckBoxPreference;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

import ir.privera.solitaire_main.extras.Prefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SupportAndPrefsTest extends ScreenTestBase {

    /**
     * Registers an activity in the given package that accepts default http VIEW intents, so that
     * intent resolution can find it.
     */
    private void install(String packageName) throws Exception {
        ComponentName viewer = new ComponentName(packageName, packageName + ".View");
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("http");
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(viewer);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(viewer, filter);
    }

    /**
     * Returns the intent the tap tried to start, or null if it started none.
     */
    private Intent tapTelegram(Dialog support) {
        support.findViewById(R.id.supportd_telegram_tv).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void supportDialogShowsItsLinesOpensTelegramOrAnyAppAndCloses() throws Exception {
        tap(R.id.game_support);
        Dialog support = ((DialogFragment) activity.getFragmentManager().findFragmentByTag("SUPPORT_DIALOG")).getDialog();
        assertEquals(SolitaireTutorialData.helpText, ((TextView) support.findViewById(R.id.supportd_text)).getText().toString());
        assertTrue(((TextView) support.findViewById(R.id.supportd_email_tv)).getText().toString().contains("support@games.example"));
        assertEquals(0.7f, support.getWindow().getAttributes().dimAmount, 0);

        // Makes Robolectric throw when a started intent matches no activity, so each tap below
        // also proves the intent resolves.
        shadowOf(activity.getApplication()).checkActivities(true);
        install("org.example.browser");
        // With only a browser installed, the intent carries no package and any http viewer may
        // open the link.
        Intent anyApp = tapTelegram(support);
        assertNull(anyApp.getPackage());
        assertEquals(Uri.parse("http://telegram.me/example_support"), anyApp.getData());
        // Once the Telegram package is present, the same tap targets it directly.
        install("org.telegram.messenger");
        assertEquals("org.telegram.messenger", tapTelegram(support).getPackage());

        support.findViewById(R.id.supportd_exit).performClick();
        // The dismissal is posted, so the looper must run before isShowing turns false.
        idle(Duration.ZERO);
        assertFalse(support.isShowing());
    }

    @Test
    public void prefsCheckBoxTurnsTheMixQuestionBackOn() {
        // Menu entry 2 opens the mix dialog, and cancelling it leaves the preference unchecked, as
        // the assertion below shows.
        pickFromHelpMenu(2);
        dialog("MIX_DIALOG").cancel();
        idle(Duration.ZERO);
        tap(R.id.game_prefs);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Prefs.class.getName(), intent.getComponent().getClassName());
        // The game is paused while Prefs is in front, as happens when Android starts a second
        // activity.
        controller.pause();

        Prefs prefs = Robolectric.buildActivity(Prefs.class, intent).setup().get();
        CheckBoxPreference box = (CheckBoxPreference) prefs.findPreference("PREF_KEY_SHOW_MIX_DIALOG");
        assertFalse(box.isChecked());
        ListView list = prefs.getListView();
        // Row 0 is the mix-dialog checkbox, and clicking the row flips it back on.
        list.performItemClick(list.getChildAt(0), 0, 0);
        assertTrue(box.isChecked());

        // After resuming, the game reads the setting again, so the same menu entry shows the
        // dialog once more.
        controller.resume();
        pickFromHelpMenu(2);
        assertNotNull(dialog("MIX_DIALOG"));
    }
}
