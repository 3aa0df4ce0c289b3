/*
 * Plays through the game screen with Robolectric: it taps piles and the stock and reads the texts
 * and colours that showBoard draws. It checks the discard rule, the move onto an empty pile, the
 * timer and the win dialog.
 */
package ir.privera.solitaire_main;

import android.graphics.drawable.ColorDrawable;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class GameScreenTest extends ScreenTestBase {

    /**
     * The last child of a pile view is its top card, or the one blank view of an empty pile.
     */
    private TextView topCardView(int pile) {
        LinearLayout pileView = activity.findViewById(pileIds[pile]);
        return (TextView) pileView.getChildAt(pileView.getChildCount() - 1);
    }

    private int background(TextView view) {
        // The cast holds because showBoard sets plain colour resources as backgrounds.
        return ((ColorDrawable) view.getBackground()).getColor();
    }

    @Test
    public void playsAcesUpToAWinOnTheScreen() {
        for (int pileId : pileIds) {
            assertEquals(1, ((LinearLayout) activity.findViewById(pileId)).getChildCount());
        }
        // Each pile starts with one card and the stock with 48; a deal moves one card onto each
        // pile, leaving 44.
        assertEquals("دسته\n48", text(R.id.game_stock));
        tap(R.id.game_stock);
        assertEquals(2, ((LinearLayout) activity.findViewById(R.id.game_pile4)).getChildCount());
        assertEquals("دسته\n44", text(R.id.game_stock));

        // 2♠, K♠, A♥, 5♦: 2♠ goes for 50 points; 5♦ is picked up and moved onto the empty pile.
        layOut(0, 11, 25, 29);
        tap(R.id.game_pile1);
        assertEquals("امتیاز: 50", text(R.id.game_score));
        assertEquals("", topCardView(0).getText().toString());
        tap(R.id.game_pile4);
        assertEquals(activity.getResources().getColor(R.color.card_picked), background(topCardView(3)));
        tap(R.id.game_pile1);
        assertEquals("5♦", topCardView(0).getText().toString());
        assertTrue(game.piles.get(3).isEmpty());

        // The timer started with the new deal at setup, so three idle seconds show 3.
        idle(Duration.ofSeconds(3));
        assertEquals("زمان: 3 ثانیه", text(R.id.game_time));
        layOutOneDiscardFromWin();
        // Only 47 cards are discarded here, so the win dialog is not open yet; discarding 2♥ under
        // A♥ makes 48.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("WON_DIALOG"));
        tap(R.id.game_pile1);
        assertTrue(game.isWon());
        assertNotNull(dialog("WON_DIALOG"));
    }

    @Test
    public void discardsOnlyUnderAHigherCardOfTheSameSuitWithAcesHigh() {
        // 5♥ under K♥ and A♠ over K♠ go; K♥ and A♠ have no higher card of their suit; 5♥ and 5♦ don't mix.
        layOut(16, 24, 11, 12);
        assertTrue(game.canDiscard(game.cards[16]));
        assertFalse(game.canDiscard(game.cards[24]));
        assertTrue(game.canDiscard(game.cards[11]));
        assertFalse(game.canDiscard(game.cards[12]));
        assertFalse(game.canDiscard(game.cards[29]));

        // An empty pile takes nothing unless a card is picked up; an empty stock deals nothing.
        tap(R.id.game_pile1);
        tap(R.id.game_pile1);
        assertEquals(0, game.piles.get(0).size());
        // Twelve deals empty the 48-card stock.
        while (!game.stock.isEmpty()) {
            tap(R.id.game_stock);
        }
        String dealt = game.save();
        tap(R.id.game_stock);
        // The saved text includes the score, so equal texts show that neither the cards nor the
        // score changed.
        assertEquals(dealt, game.save());
    }
}
