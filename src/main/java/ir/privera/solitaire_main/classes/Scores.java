/*
 * Keeps the points earned by moves; the bonus is worked out from the timer each time it is asked
 * for.
 */
package ir.privera.solitaire_main.classes;

import ir.privera.solitaire_main.AppRegistry;

/**
 * The score of the game in play, and the time bonus at a win: 5 points for each second under ten
 * minutes of play, never below 0.
 */
public class Scores {

    private long score;

    public long getScore() {
        return score;
    }

    public void setScore(long score) {
        this.score = score;
    }

    public void addScore(long points) {
        score += points;
    }

    public long getBonus() {
        // Example: 125 seconds gives (600 - 125) * 5 = 2375 points, and 600 seconds or more gives
        // 0.
        return Math.max(0, 600 - AppRegistry.timer.getSeconds()) * 5;
    }

    public long getTotal() {
        return score + getBonus();
    }
}
