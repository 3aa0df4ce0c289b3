/*
 * Builds every object in AppRegistry when created, then loads the saved game. From then on the
 * buttons call into Game, and Game and GameLogic call back showBoard and showTime to redraw;
 * showBoard rebuilds the board from scratch, one TextView per card. Pausing stops the timer and
 * saves the time, the game and the settings; resuming reloads the settings and restarts the timer
 * unless the game is won.
 */
package ir.privera.solitaire_main.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import ir.privera.solitaire_main.AppRegistry;
import ir.privera.solitaire_main.R;
import ir.privera.solitaire_main.classes.Card;
import ir.privera.solitaire_main.classes.Game;
import ir.privera.solitaire_main.classes.GameLogic;
import ir.privera.solitaire_main.classes.Hint;
import ir.privera.solitaire_main.classes.Preferences;
import ir.privera.solitaire_main.classes.RecordList;
import ir.privera.solitaire_main.classes.Scores;
import ir.privera.solitaire_main.classes.Timer;
import ir.privera.solitaire_main.dialogs.HelpMenuDialog;
import ir.privera.solitaire_main.extras.Prefs;
import ir.privera.solitaire_main.extras.SupportDialog;

/**
 * The game screen: the piles, the stock, the score and the time of the game in play, and the
 * buttons of the help menu, the support dialog and the preferences.
 */
public class GameManager extends FragmentActivity {

    private static final int[] pileIds = {R.id.game_pile1, R.id.game_pile2, R.id.game_pile3, R.id.game_pile4};
    /**
     * True once the saved game is loaded; only then is the state saved.
     */
    public boolean hasLoaded;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.game_manager);

        // These default SharedPreferences are shared by Timer, Preferences and GameLogic, each
        // under its own key.
        SharedPreferences savedData = PreferenceManager.getDefaultSharedPreferences(this);
        AppRegistry.currentGame = new Game();
        AppRegistry.scores = new Scores();
        AppRegistry.recordList = new RecordList();
        AppRegistry.hint = new Hint(this);
        AppRegistry.timer = new Timer(savedData);
        AppRegistry.prefs = new Preferences(savedData);
        // GameLogic comes last because loadGame redraws through showBoard, which needs the game,
        // scores, hint and timer already in place.
        AppRegistry.gameLogic = new GameLogic(this, savedData);
        AppRegistry.gameLogic.loadGame();
        hasLoaded = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        AppRegistry.prefs.load();
        // A won game keeps its final time, so Scores.getBonus stays fixed after the win.
        if (!AppRegistry.currentGame.isWon()) {
            AppRegistry.timer.start();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        AppRegistry.timer.stop();
        if (hasLoaded) {
            AppRegistry.timer.save();
            AppRegistry.gameLogic.saveGame();
            AppRegistry.gameLogic.saveSettings();
        }
    }

    public void tapPile(View view) {
        // The pile index is read from the clicked view's tag and parsed as an int.
        AppRegistry.currentGame.tapPile(Integer.parseInt((String) view.getTag()));
    }

    public void tapStock(View view) {
        AppRegistry.currentGame.dealStock();
    }

    public void showHelpMenu(View view) {
        Bundle arguments = new Bundle();
        arguments.putInt("gameNumber", 0);
        HelpMenuDialog dialog = new HelpMenuDialog();
        dialog.setArguments(arguments);
        dialog.show(getSupportFragmentManager(), "HELP_MENU_DIALOG");
    }

    public void showSupport(View view) {
        new SupportDialog().show(getFragmentManager(), "SUPPORT_DIALOG");
    }

    public void showPrefs(View view) {
        startActivity(new Intent(this, Prefs.class));
    }

    /**
     * Shows the game in play: the picked-up card, the hinted card or stock and an empty pile each
     * in their own colour.
     */
    public void showBoard() {
        Game game = AppRegistry.currentGame;
        int marked = AppRegistry.hint.getMarked();
        for (int i = 0; i < 4; i++) {
            LinearLayout pileView = findViewById(pileIds[i]);
            // Old card views are dropped each time, so the views always match the lists after any
            // move, undo or load.
            pileView.removeAllViews();
            List<Card> pile = game.piles.get(i);
            if (pile.isEmpty()) {
                // An empty pile still gets one blank view in the empty colour, so it keeps a
                // visible place on the board.
                addCardView(pileView, "", R.color.pile_empty, R.color.card_black);
            }
            for (int k = 0; k < pile.size(); k++) {
                Card card = pile.get(k);
                // The picked colour wins over the hint colour, and the hint colour goes only to
                // the top card of the marked pile.
                int background = card == game.getBlockingCard() ? R.color.card_picked
                        : k == pile.size() - 1 && marked == i ? R.color.card_hint : R.color.card_face;
                addCardView(pileView, card.toString(), background, card.isRed() ? R.color.card_red : R.color.card_black);
            }
        }
        TextView stockView = findViewById(R.id.game_stock);
        stockView.setText(getString(R.string.game_stock, game.stock.size()));
        // The stock takes the hint colour when marked is 4, else the empty colour when no card is
        // left, else the normal stock colour.
        stockView.setBackgroundResource(marked == 4 ? R.color.card_hint : game.stock.isEmpty() ? R.color.pile_empty : R.color.stock);
        ((TextView) findViewById(R.id.game_score)).setText(getString(R.string.dialog_win_score, AppRegistry.scores.getScore()));
        // The time is redrawn here too, so a load or an undo shows the restored seconds at once.
        showTime();
    }

    public void showTime() {
        ((TextView) findViewById(R.id.game_time)).setText(getString(R.string.game_time, AppRegistry.timer.getSeconds()));
    }

    private void addCardView(LinearLayout pileView, String text, int background, int textColor) {
        TextView cardView = new TextView(this);
        cardView.setText(text);
        // setTextSize(float) is in scaled pixels, while bottomMargin below is in raw pixels and
        // only leaves a gap between cards.
        cardView.setTextSize(18);
        cardView.setGravity(Gravity.CENTER);
        cardView.setBackgroundResource(background);
        cardView.setTextColor(getResources().getColor(textColor));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.bottomMargin = 2;
        pileView.addView(cardView, params);
    }
}
