/*
 * Holds, in static fields, the one set of game objects through which the game screen, its dialogs
 * and the game classes reach each other, plus a helper for short toasts.
 */
package ir.privera.solitaire_main;

import android.content.Context;
import android.widget.Toast;

import ir.privera.solitaire_main.classes.Game;
import ir.privera.solitaire_main.classes.GameLogic;
import ir.privera.solitaire_main.classes.Hint;
import ir.privera.solitaire_main.classes.Preferences;
import ir.privera.solitaire_main.classes.RecordList;
import ir.privera.solitaire_main.classes.Scores;
import ir.privera.solitaire_main.classes.Timer;

/**
 * The objects of the game in play, shared by the game screen and its dialogs. GameManager creates
 * them at start.
 */
public class AppRegistry {

    /**
     * Every field stays null until the game screen's onCreate assigns it, so none of the game
     * classes can run before that.
     */
    public static Game currentGame;
    public static GameLogic gameLogic;
    public static Hint hint;
    public static RecordList recordList;
    public static Scores scores;
    public static Timer timer;
    public static Preferences prefs;

    /**
     * Shows the text for Toast.LENGTH_SHORT with the given context; Hint uses it when no move is
     * left.
     */
    public static void showToast(String text, Context context) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
