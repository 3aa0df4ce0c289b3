/*
 * Keeps the board as lists of Card objects taken from one fixed array of 52, so a card is found
 * again by its id and each object sits in one list at a time. A deal, a discard, a move onto an
 * empty pile and a mix each push the whole state as text onto AppRegistry.recordList before
 * changing the lists, then call GameLogic.update to redraw and check for a win; picking a card up
 * or putting it down pushes nothing. save and load turn the same lists into text and back, and the
 * undo records are that same text.
 */
package ir.privera.solitaire_main.classes;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ir.privera.solitaire_main.AppRegistry;

/**
 * The Aces Up game: four piles, a stock that deals one card onto each pile, and the discarded
 * cards. A pile's top card is discarded when another pile's top card has the same suit and a
 * higher rank; a top card can be picked up and moved onto an empty pile. The game is won when the
 * 48 cards that are not aces are discarded.
 */
public class Game {

    public final Card[] cards = new Card[52];
    public final List<List<Card>> piles = new ArrayList<>();
    public final List<Card> stock = new ArrayList<>();
    public final List<Card> discard = new ArrayList<>();
    private final List<Card> deal = new ArrayList<>();
    /**
     * Set only by tapPile, and cleared by a deal from the stock, a move onto an empty pile, a
     * discard, deal and load.
     */
    private Card picked;

    public Game() {
        for (int i = 0; i < cards.length; i++) {
            cards[i] = new Card(i);
        }
        for (int i = 0; i < 4; i++) {
            piles.add(new ArrayList<Card>());
        }
    }

    /**
     * Lays out a deal from the 52 cards in the given order: one card onto each pile, the rest
     * into the stock. The order is kept for a redeal.
     */
    public void deal(List<Card> order) {
        // The copy is taken before deal is cleared, because redeal passes the deal list itself and
        // would otherwise lose its cards.
        List<Card> start = new ArrayList<>(order);
        deal.clear();
        deal.addAll(start);
        for (int i = 0; i < 4; i++) {
            piles.get(i).clear();
            piles.get(i).add(start.get(i));
        }
        stock.clear();
        // Cards 4 to 51 of the order, 48 in all; dealStock takes them from the end of this list.
        stock.addAll(start.subList(4, start.size()));
        discard.clear();
        picked = null;
    }

    public List<Card> getDeal() {
        return deal;
    }

    /**
     * The picked-up card, or null.
     */
    public Card getBlockingCard() {
        return picked;
    }

    public boolean isScoringEnabled() {
        return true;
    }

    public boolean isWon() {
        // No card outranks an ace of its suit, so aces can never be discarded; 48 discarded means
        // every other card is gone.
        return discard.size() == 48;
    }

    public Card getTop(int pile) {
        List<Card> top = piles.get(pile);
        return top.isEmpty() ? null : top.get(top.size() - 1);
    }

    /**
     * True when a pile's top card has the card's suit and a higher rank.
     */
    public boolean canDiscard(Card card) {
        for (int i = 0; i < 4; i++) {
            Card top = getTop(i);
            if (top != null && top.getSuit() == card.getSuit() && top.getRank() > card.getRank()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Deals one card from the stock onto each pile.
     */
    public void dealStock() {
        if (stock.isEmpty()) {
            return;
        }
        // A record is added only when there is something to deal, so a tap on an empty stock
        // leaves no undo step.
        AppRegistry.recordList.add();
        picked = null;
        for (List<Card> pile : piles) {
            // Pile 0 gets the last stock card, pile 1 the one before it, and so on.
            pile.add(stock.remove(stock.size() - 1));
        }
        AppRegistry.gameLogic.update();
    }

    /**
     * A tap on a pile: an empty pile takes the picked-up card; a top card is discarded if it can
     * be, else picked up, or put down when it is the picked-up one.
     */
    public void tapPile(int index) {
        Card top = getTop(index);
        if (top == null) {
            if (picked == null) {
                return;
            }
            AppRegistry.recordList.add();
            // The picked card's pile is not kept, so it is removed from whichever pile holds it;
            // Card has no equals, so remove matches only this object.
            for (List<Card> pile : piles) {
                pile.remove(picked);
            }
            piles.get(index).add(picked);
            picked = null;
        } else if (canDiscard(top)) {
            AppRegistry.recordList.add();
            piles.get(index).remove(top);
            discard.add(top);
            AppRegistry.scores.addScore(50);
            picked = null;
        } else {
            // Tapping the picked card again puts it down, and tapping another top card picks that
            // one instead; with no record added, undo does not take back a pick.
            picked = top == picked ? null : top;
        }
        AppRegistry.gameLogic.update();
    }

    /**
     * Shuffles the cards on the piles and in the stock, and lays them back in the same sizes.
     */
    public void mixCards() {
        AppRegistry.recordList.add();
        List<Card> mixed = new ArrayList<>(stock);
        for (List<Card> pile : piles) {
            mixed.addAll(pile);
        }
        Collections.shuffle(mixed);
        for (List<Card> pile : piles) {
            // subList is a view of mixed, so clearing it removes those cards and the next pile
            // takes the following ones, and what is left becomes the stock. Example: pile sizes 2,
            // 1, 0 and 3 with 10 cards in stock take mixed[0..1], [2], none and [3..5], and the
            // last 10 go to the stock; the discard is not mixed.
            List<Card> part = mixed.subList(0, pile.size());
            pile.clear();
            pile.addAll(part);
            part.clear();
        }
        stock.clear();
        stock.addAll(mixed);
        AppRegistry.gameLogic.update();
    }

    /**
     * The state as text: the card ids of each pile, the stock, the discarded cards and the deal,
     * then the score.
     */
    public String save() {
        StringBuilder text = new StringBuilder();
        for (List<Card> list : lists()) {
            for (Card card : list) {
                text.append(card.id).append(',');
            }
            text.append(';');
        }
        // Example: piles 2♠, K♠, empty and 5♦ begin the text as 0,;11,;;29,; and the score follows
        // the seventh semicolon.
        return text.append(AppRegistry.scores.getScore()).toString();
    }

    public void load(String text) {
        // String.split drops only trailing empty parts, and the score always comes last, so an
        // empty list keeps its empty part and its index.
        String[] parts = text.split(";");
        List<List<Card>> lists = lists();
        for (int i = 0; i < lists.size(); i++) {
            lists.get(i).clear();
            for (String id : parts[i].split(",")) {
                if (!id.isEmpty()) {
                    lists.get(i).add(cards[Integer.parseInt(id)]);
                }
            }
        }
        // parts[7] is the score, after the four piles, the stock, the discard and the deal.
        AppRegistry.scores.setScore(Long.parseLong(parts[lists.size()]));
        picked = null;
    }

    private List<List<Card>> lists() {
        // The live lists are returned, not copies, so load refills the very objects that the
        // screen and the other classes hold.
        List<List<Card>> lists = new ArrayList<>(piles);
        lists.add(stock);
        lists.add(discard);
        lists.add(deal);
        return lists;
    }
}
