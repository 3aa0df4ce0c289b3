/*
 * showHint picks a move with findMove, stores it in marked and redraws. It then posts a task one
 * second later on the main looper that clears the mark and redraws again. GameManager.showBoard
 * reads getMarked to colour the card or the stock; with no move there is only a toast.
 */
package ir.privera.solitaire_main.classes;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import ir.privera.solitaire_main.AppRegistry;
import ir.privera.solitaire_main.R;

/**
 * Marks a possible move on the board for a second: a discard, else a move onto an empty pile,
 * else a deal.
 */
public class Hint {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Context context;
    /**
     * The pile (0 to 3) whose top card is marked, 4 for the stock, -1 for none.
     */
    private int marked = -1;

    public Hint(Context context) {
        this.context = context;
    }

    public void showHint() {
        marked = findMove();
        if (marked < 0) {
            AppRegistry.showToast(context.getString(R.string.hint_no_move), context);
            return;
        }
        AppRegistry.gameLogic.update();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                marked = -1;
                AppRegistry.gameLogic.update();
            }
        }, 1000);
    }

    public int getMarked() {
        return marked;
    }

    public boolean isShowing() {
        return marked >= 0;
    }

    private int findMove() {
        Game game = AppRegistry.currentGame;
        // Set during the first pass, which returns on any discard, so it is complete whenever the
        // second pass runs.
        boolean emptyPile = false;
        for (int i = 0; i < 4; i++) {
            Card top = game.getTop(i);
            if (top != null && game.canDiscard(top)) {
                return i;
            }
            emptyPile |= top == null;
        }
        for (int i = 0; i < 4; i++) {
            // Only a pile of two or more cards is worth moving from: a lone card moved onto an
            // empty pile just leaves another pile empty.
            if (emptyPile && game.piles.get(i).size() > 1) {
                return i;
            }
        }
        return game.stock.isEmpty() ? -1 : 4;
    }
}
