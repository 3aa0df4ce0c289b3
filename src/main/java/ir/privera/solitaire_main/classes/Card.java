/*
 * Derives a card's suit, rank, colour and label from its fixed id alone; nothing else is stored.
 */
package ir.privera.solitaire_main.classes;

/**
 * One of the 52 cards. Its id is suit * 13 + rank - 2, with ranks 2 to 14 (the ace is high).
 */
public class Card {

    private static final String[] rankNames = {"2", "3", "4", "5", "6", "7", "8", "9", "10", "J", "Q", "K", "A"};
    private static final String suitNames = "♠♥♦♣";

    public final int id;

    public Card(int id) {
        this.id = id;
    }

    /**
     * Example: id 25 gives suit 25 / 13 = 1 and rank 25 % 13 + 2 = 14, an ace, and toString gives
     * A♥.
     */
    public int getSuit() {
        return id / 13;
    }

    public int getRank() {
        return id % 13 + 2;
    }

    /**
     * Suits 1 and 2 are the second and third symbols of suitNames.
     */
    public boolean isRed() {
        return getSuit() == 1 || getSuit() == 2;
    }

    @Override
    public String toString() {
        return rankNames[id % 13] + suitNames.charAt(getSuit());
    }
}
