/*
 * Drives the help menu by the position of its items, used here as 0 hint, 1 undo, 2 mix and 3
 * rules. It checks what each one does to the saved game text, the toasts and the dialogs it opens.
 */
package ir.privera.solitaire_main;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ir.privera.solitaire_main.classes.Card;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class HelpMenuTest extends ScreenTestBase {

    private int hint() {
        // One idle second first lets the mark of an earlier hint clear, so getMarked shows only
        // this call's move.
        idle(Duration.ofSeconds(1));
        pickFromHelpMenu(0);
        return AppRegistry.hint.getMarked();
    }

    @Test
    public void hintMarksADiscardThenAMoveThenADealAndElseSaysThereIsNone() {
        layOut(0, 11, 25, 29);
        assertEquals(0, hint());
        assertTrue(AppRegistry.gameLogic.isBusy());
        tap(R.id.game_stock);
        String dealt = game.save();
        // While the hint is showing, undo and mix are expected to leave the game as it is, though
        // the stock tap just before still dealt.
        pickFromHelpMenu(1);
        pickFromHelpMenu(2);
        assertEquals(dealt, game.save());

        // K♠, A♥, 5♦ and A♣ share no suit and no pile is empty, so only a deal is left, marked as
        // 4.
        layOut(11, 25, 29, 51);
        assertEquals(4, hint());
        // Moving A♣ onto 5♦ empties pile 3 and gives pile 2 two cards, so the hint marks pile 2.
        game.piles.get(2).add(game.piles.get(3).remove(0));
        assertEquals(2, hint());
        // Putting A♣ back and emptying the stock leaves no move at all.
        game.piles.get(3).add(game.piles.get(2).remove(1));
        game.stock.clear();
        assertEquals(-1, hint());
        assertFalse(AppRegistry.gameLogic.isBusy());
        assertEquals(activity.getString(R.string.hint_no_move), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void undoTakesBackTheLastMoveWithItsScore() {
        // An undo with no record yet changes nothing.
        String start = game.save();
        pickFromHelpMenu(1);
        assertEquals(start, game.save());

        layOut(0, 11, 25, 29);
        String laidOut = game.save();
        tap(R.id.game_pile1);
        String discarded = game.save();
        tap(R.id.game_stock);
        // Each undo takes back one step, newest first: the deal, then the discard with its 50
        // points.
        pickFromHelpMenu(1);
        assertEquals(discarded, game.save());
        pickFromHelpMenu(1);
        assertEquals(laidOut, game.save());
        assertEquals("امتیاز: 0", text(R.id.game_score));
    }

    /**
     * Negated list sizes and card ids are sorted into one list, which ignores where each card lies
     * but keeps which cards are in play and which list sizes occur; the discard is added in its
     * order.
     */
    private String inPlay() {
        List<Integer> ids = new ArrayList<>();
        for (List<Card> list : game.piles) {
            ids.add(-list.size());
            for (Card card : list) {
                ids.add(card.id);
            }
        }
        ids.add(-game.stock.size());
        for (Card card : game.stock) {
            ids.add(card.id);
        }
        Collections.sort(ids);
        return ids + " " + game.discard;
    }

    @Test
    public void mixAsksOnceThenMixesAtOnceButNotWithACardPickedUp() {
        layOut(0, 11, 25, 29);
        tap(R.id.game_pile1);
        tap(R.id.game_stock);
        // After the discard and the deal, pile 0 holds one card and the other piles two each.
        String dealt = game.save();
        String cards = inPlay();
        pickFromHelpMenu(2);
        assertEquals(dealt, game.save());
        AlertDialog question = (AlertDialog) dialog("MIX_DIALOG");
        TextView message = question.findViewById(android.R.id.message);
        assertEquals(SolitaireTutorialData.loadTypeface(activity, 1), message.getTypeface());
        question.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(Duration.ZERO);
        // A mix changes where the cards lie but, as inPlay shows, not the cards in play, the list
        // sizes or the discard.
        assertNotEquals(dealt, game.save());
        assertEquals(cards, inPlay());

        String mixed = game.save();
        // After a yes answer, the menu is expected to mix at once without asking again.
        pickFromHelpMenu(2);
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("MIX_DIALOG"));
        assertNotEquals(mixed, game.save());

        layOut(11, 25, 29, 51);
        // K♠ has no higher spade on the board, so this tap picks it up.
        tap(R.id.game_pile1);
        String picked = game.save();
        pickFromHelpMenu(2);
        assertEquals(picked, game.save());
        assertEquals(activity.getString(R.string.dialog_mix_cards_not_available), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void rulesShowTheGameInPlayAndCloseOnTheButton() {
        pickFromHelpMenu(3);
        Dialog rules = dialog("Help Dialog");
        assertEquals(SolitaireTutorialData.getGameTitle(0), ((TextView) rules.findViewById(R.id.helpd_title)).getText());
        assertEquals(SolitaireTutorialData.getGameDescription(0), ((TextView) rules.findViewById(R.id.helpd_text)).getText());
        // Only the first rules image is expected for game 0.
        assertEquals(View.VISIBLE, rules.findViewById(R.id.helpd_image1).getVisibility());
        assertEquals(View.GONE, rules.findViewById(R.id.helpd_image2).getVisibility());
        assertEquals(View.GONE, rules.findViewById(R.id.helpd_image3).getVisibility());
        rules.findViewById(R.id.helpd_undrestans).performClick();
        assertFalse(rules.isShowing());
    }
}
