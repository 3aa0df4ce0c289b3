/*
 * Drives the life of a deal. newGame and redeal reset the score, the undo records and the timer
 * around Game.deal, and loadGame restores the saved text from SharedPreferences. update is the
 * single redraw point that every move, undo and hint calls, and it tracks whether the game was
 * already won so the won dialog opens once per win.
 */
package ir.privera.solitaire_main.classes;

import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import ir.privera.solitaire_main.AppRegistry;
import ir.privera.solitaire_main.dialogs.WonDialog;
import ir.privera.solitaire_main.ui.GameManager;

/**
 * Starts, saves and loads the game in play, and shows the board and the won dialog after a move.
 */
public class GameLogic {

    private static final String gameKey = "PREF_KEY_GAME";
    private final GameManager activity;
    private final SharedPreferences savedData;
    private boolean won;

    public GameLogic(GameManager activity, SharedPreferences savedData) {
        this.activity = activity;
        this.savedData = savedData;
    }

    public void newGame() {
        // A copy is shuffled because Arrays.asList is backed by the cards array, which must stay
        // in id order for Game.load to find cards by id.
        List<Card> order = new ArrayList<>(Arrays.asList(AppRegistry.currentGame.cards));
        Collections.shuffle(order);
        start(order);
    }

    /**
     * Lays out the deal of the game in play again from its start.
     */
    public void redeal() {
        start(AppRegistry.currentGame.getDeal());
    }

    /**
     * Timer.start does nothing while the timer runs, so a new deal restarts the count from 0
     * without starting a second tick loop.
     */
    private void start(List<Card> order) {
        AppRegistry.currentGame.deal(order);
        AppRegistry.scores.setScore(0);
        AppRegistry.recordList.clear();
        AppRegistry.timer.reset();
        AppRegistry.timer.start();
        update();
    }

    public void saveGame() {
        savedData.edit().putString(gameKey, AppRegistry.currentGame.save()).apply();
    }

    /**
     * Loads the saved game and its time; a won or missing one gives a new deal.
     */
    public void loadGame() {
        String saved = savedData.getString(gameKey, null);
        if (saved != null) {
            AppRegistry.currentGame.load(saved);
        }
        // The check needs the loaded state, so a won game is loaded first and then replaced, and
        // its saved time is never read.
        if (saved == null || AppRegistry.currentGame.isWon()) {
            newGame();
        } else {
            AppRegistry.timer.load();
            update();
        }
    }

    public void saveSettings() {
        AppRegistry.prefs.save();
    }

    /**
     * True while a hint is marked on the board.
     */
    public boolean isBusy() {
        return AppRegistry.hint.isShowing();
    }

    public void showTime() {
        activity.showTime();
    }

    /**
     * Shows the board; when the game has just been won, stops the timer and shows WonDialog.
     */
    public void update() {
        activity.showBoard();
        // won starts false and follows each update, so later updates of the same won game show no
        // second dialog, and a new deal sets it back to false.
        boolean wasWon = won;
        won = AppRegistry.currentGame.isWon();
        if (won && !wasWon) {
            AppRegistry.timer.stop();
            new WonDialog().show(activity.getSupportFragmentManager(), "WON_DIALOG");
        }
    }
}
