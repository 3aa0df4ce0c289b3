/*
 * Ticks by posting itself to the main looper every 1000 ms: each run adds a second, posts the next
 * tick and asks GameLogic to show the time. The running flag guards start, so ticks never double.
 * The count is stored under its own key by save and read back by load.
 */
package ir.privera.solitaire_main.classes;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import ir.privera.solitaire_main.AppRegistry;

/**
 * Counts the seconds of play and shows them on the screen.
 */
public class Timer implements Runnable {

    private static final String timeKey = "PREF_KEY_TIME";
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final SharedPreferences savedData;
    private long seconds;
    private boolean running;

    public Timer(SharedPreferences savedData) {
        this.savedData = savedData;
    }

    public void start() {
        if (!running) {
            running = true;
            handler.postDelayed(this, 1000);
        }
    }

    public void stop() {
        running = false;
        // Removing the pending post ends the tick chain, since each run schedules the next.
        handler.removeCallbacks(this);
    }

    public void reset() {
        seconds = 0;
    }

    public long getSeconds() {
        return seconds;
    }

    public void save() {
        savedData.edit().putLong(timeKey, seconds).apply();
    }

    public void load() {
        seconds = savedData.getLong(timeKey, 0);
    }

    @Override
    public void run() {
        seconds++;
        handler.postDelayed(this, 1000);
        AppRegistry.gameLogic.showTime();
    }
}
