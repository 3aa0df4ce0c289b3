/*
 * Drives a deal to a win on the shared screen fixture and checks the won dialog: the score lines
 * it shows, that the timer stops, what its three entries (replay, new deal, quit) do, that its
 * values survive recreation, and that leaving and starting again restores the saved game, timer
 * and score.
 */
package ir.privera.solitaire_main;

import android.app.AlertDialog;
import android.app.Dialog;
import android.widget.TextView;

import org.junit.Test;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WonDialogTest extends ScreenTestBase {

    /**
     * Wins after ten seconds with one discard: 50 points, a bonus of 5 * (600 - 10).
     */
    private AlertDialog win() {
        // Advancing the clock before the last move is what makes the timer read 10 at the win.
        idle(Duration.ofSeconds(10));
        layOutOneDiscardFromWin();
        tap(R.id.game_pile1);
        return (AlertDialog) dialog("WON_DIALOG");
    }

    private void assertShowsScores(Dialog won) {
        // The three lines show 50, 2950 and 3000; the total is 50 plus 5 * 590.
        assertEquals("امتیاز: 50", ((TextView) won.findViewById(R.id.dialog_won_text1)).getText().toString());
        assertEquals("جایزه زمان: 2950", ((TextView) won.findViewById(R.id.dialog_won_text2)).getText().toString());
        assertEquals("مجموع: 3000", ((TextView) won.findViewById(R.id.dialog_won_text3)).getText().toString());
    }

    private void pick(AlertDialog won, int item) {
        shadowOf(won).clickOnItem(item);
        idle(Duration.ZERO);
    }

    @Test
    public void showsTheScoresAtAWinAndItsEntriesWork() {
        AlertDialog won = win();
        assertShowsScores(won);
        // Five more seconds pass, but the timer still reads 10, so it stopped at the win.
        idle(Duration.ofSeconds(5));
        assertEquals(10, AppRegistry.timer.getSeconds());

        String deal = game.getDeal().toString();
        // Entry 1 replays the same deal from its start, with cards[12] on pile 0, 48 cards in the
        // stock, and the score and timer adding up to zero.
        pick(won, 1);
        assertEquals(deal, game.getDeal().toString());
        assertEquals(game.cards[12], game.getTop(0));
        assertEquals(48, game.stock.size());
        assertEquals(0, AppRegistry.scores.getScore() + AppRegistry.timer.getSeconds());
        String redealt = game.save();
        // Menu entry 1 straight after a redeal must leave the saved state unchanged.
        pickFromHelpMenu(1);
        assertEquals(redealt, game.save());

        pick(win(), 0);
        assertNotEquals(deal, game.getDeal().toString());
        assertEquals(0, AppRegistry.scores.getScore() + AppRegistry.timer.getSeconds() + game.discard.size());

        // Entry 2 finishes the activity; start() then brings up a fresh game that is not won and
        // has a full stock of 48.
        pick(win(), 2);
        assertTrue(activity.isFinishing());
        start();
        assertFalse(game.isWon());
        assertEquals(48, game.stock.size());
    }

    @Test
    public void keepsTheShownValuesWhenReCreated() {
        win();
        // The score is reset to 0 after the win, yet the recreated dialog still shows 50, 2950 and
        // 3000, so the dialog keeps its own values across recreation.
        controller.recreate();
        activity = controller.get();
        idle(Duration.ZERO);
        assertEquals(0, AppRegistry.scores.getScore());
        assertShowsScores(dialog("WON_DIALOG"));
    }

    @Test
    public void leavingSavesTheGameAndTheNextStartResumesIt() {
        layOut(0, 11, 25, 29);
        tap(R.id.game_pile1);
        idle(Duration.ofSeconds(7));
        pickFromHelpMenu(2);
        String state = game.save();
        // A full teardown, so the following start() must rebuild everything from what was saved.
        controller.pause().stop().destroy();
        start();
        assertEquals(state, game.save());
        // The 7 seconds played before leaving are restored, along with the mix-dialog setting and
        // the score label.
        assertEquals(7, AppRegistry.timer.getSeconds());
        assertFalse(AppRegistry.prefs.getShowMixDialog());
        assertEquals("امتیاز: 50", text(R.id.game_score));
    }
}
