/*
 * A stack of Game.save texts: moves push the state before they change it, and undo pops the newest
 * text and loads it.
 */
package ir.privera.solitaire_main.classes;

import java.util.ArrayList;
import java.util.List;

import ir.privera.solitaire_main.AppRegistry;

/**
 * The states of the game before each move, so that undo takes the last move back.
 */
public class RecordList {

    private final List<String> records = new ArrayList<>();

    public void add() {
        records.add(AppRegistry.currentGame.save());
    }

    public void clear() {
        records.clear();
    }

    public void undo() {
        if (records.isEmpty()) {
            return;
        }
        // Game.load also restores the score stored at the end of the text.
        AppRegistry.currentGame.load(records.remove(records.size() - 1));
        AppRegistry.gameLogic.update();
    }
}
