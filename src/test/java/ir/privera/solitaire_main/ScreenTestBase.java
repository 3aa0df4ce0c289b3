/*
 * Gives each test a fresh GameManager, taken through its start-up by Robolectric, with
 * AppRegistry.currentGame kept in game. The helpers tap views, let the paused main looper run its
 * posted and delayed tasks, lay out chosen deals and open help menu items.
 */
package ir.privera.solitaire_main;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.widget.TextView;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import ir.privera.solitaire_main.classes.Card;
import ir.privera.solitaire_main.classes.Game;
import ir.privera.solitaire_main.ui.GameManager;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the game screen as Android does, and taps it as a player does. Card ids are
 * suit * 13 + rank - 2 in the suit order spades, hearts, diamonds, clubs: 0 is 2♠, 12 A♠, 13 2♥.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ScreenTestBase {

    protected static final int[] pileIds = {R.id.game_pile1, R.id.game_pile2, R.id.game_pile3, R.id.game_pile4};
    protected ActivityController<GameManager> controller;
    protected GameManager activity;
    protected Game game;

    @Before
    public void start() {
        // setup runs the activity through create, start and resume, so the registry is filled and
        // a new deal is on the board with the timer running.
        controller = Robolectric.buildActivity(GameManager.class).setup();
        activity = controller.get();
        game = AppRegistry.currentGame;
    }

    protected void tap(int id) {
        activity.findViewById(id).performClick();
        // Tasks posted by the click, such as the fragment transactions that show dialogs, run only
        // when the looper is idled.
        idle(Duration.ZERO);
    }

    protected String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static void idle(Duration duration) {
        // Advancing the looper clock runs the delayed posts that fall due, such as timer ticks and
        // the hint's one-second clear.
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }

    /**
     * Lays out a deal whose piles get the given cards, the rest of the cards in id order.
     */
    protected void layOut(int... pileCards) {
        // The chosen cards come first, so deal puts them on piles 0 to 3 in order. The stock is
        // dealt from its end, so after layOut(0, 11, 25, 29) the next deal puts 51 on pile 0, then
        // 50, 49 and 48 on the others. The score, timer and undo records are left as they were.
        List<Card> order = new ArrayList<>();
        for (int id : pileCards) {
            order.add(game.cards[id]);
        }
        for (Card card : game.cards) {
            if (!order.contains(card)) {
                order.add(card);
            }
        }
        game.deal(order);
        AppRegistry.gameLogic.update();
    }

    /**
     * The four aces on the piles, 2♥ on the ace of spades, all other cards discarded.
     */
    protected void layOutOneDiscardFromWin() {
        layOut(12, 25, 38, 51);
        // The 48 stock cards are exactly the non-aces; taking 2♥ back out leaves 47 discarded, one
        // short of a win.
        game.discard.addAll(game.stock);
        game.stock.clear();
        game.discard.remove(game.cards[13]);
        game.piles.get(0).add(game.cards[13]);
        AppRegistry.gameLogic.update();
    }

    protected Dialog dialog(String tag) {
        return ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag)).getDialog();
    }

    protected void pickFromHelpMenu(int item) {
        tap(R.id.game_help);
        shadowOf((AlertDialog) dialog("HELP_MENU_DIALOG")).clickOnItem(item);
        idle(Duration.ZERO);
    }
}
