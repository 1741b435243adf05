/*
 * Builds a Chameleon layout on the GameBoard: one stock stack beside four foundations on top, and
 * the deck beside four work stacks below. It then deals 13 cards to the stock, one to the first
 * foundation and one to each work stack. Drops onto the foundations go through
 * Chameleon_FoundDrop. That rule reads the first foundation's cards to decide what an empty
 * foundation accepts, so that foundation must be dealt before play starts.
 */
package jalmeza.games.stockpiles;

import javax.swing.BorderFactory;

import jalmeza.cards.Card;
import jalmeza.cards.CardDealer;
import jalmeza.cards.CardGroup;
import jalmeza.cards.CardPack;
import jalmeza.cards.CardRules;
import jalmeza.cards.CardStack;
import jalmeza.cards.rules.CardDropRules;
import jalmeza.cards.rules.CardFinishRules;
import jalmeza.cards.rules.CardTakeRules;
import jalmeza.games.GameBoard;

/** A solitaire game. */
public class Chameleon
    extends GameBoard
{
    public Chameleon() {
    }

    // GameBoard overrides
    public void start() {
        super.start();

        // The deck and the stock only get take rules here and no drop rules.
        CardRules deckRules = new CardRules();
            deckRules.setTakeRules(new CardTakeRules());

        CardRules stockRules = new CardRules();
            stockRules.setTakeRules(new CardTakeRules());

        CardRules foundRules = new CardRules();
            foundRules.setDropRules(new Chameleon_FoundDrop());
            foundRules.setFinishRules(new CardFinishRules(CardFinishRules.FINISH_13));

        CardRules workRules = new CardRules();
            // The work stacks use the alternate-color and descending constants both for lifting
            // runs and for accepting drops, and add the empty-any and multi-any drop options.
            workRules.setTakeRules(new CardTakeRules(CardTakeRules.MULTI_TAKE_COLOR_ALT,
                                                     CardTakeRules.MULTI_TAKE_VALUE_DESCEND));
            workRules.setDropRules(new CardDropRules(CardDropRules.DROP_COLOR_ALT,
                                                     CardDropRules.DROP_VALUE_DESCEND,
                                                     CardDropRules.DROP_EMPTY_ANY,
                                                     CardDropRules.DROP_MULTI_ANY));
        CardGroup stock = CardGroup.createStockStacks(1, Card.BASE_DOTTED, stockRules);
            stock.setBorder(BorderFactory.createEmptyBorder(8, 48, 4, 56));
        CardGroup foundations = CardGroup.createFoundations(4, foundRules);
            foundations.setBorder(BorderFactory.createEmptyBorder(8, 8, 4, 8));
        CardGroup[] topRow = { stock, foundations };
        m_board.add(CardGroup.rowJoin(topRow));

        CardPack pack = new CardPack(this);
        CardGroup deck = CardGroup.createDeck(pack,  deckRules);
            deck.setBorder(BorderFactory.createEmptyBorder(4, 4, 96, 24));

        CardGroup working = CardGroup.createWorkStacks(4, 13, workRules);
            working.setBorder(BorderFactory.createEmptyBorder(4, 4, 4, 4));
        m_board.add(working);

        CardGroup[] bottomRow = { deck, working };
        m_board.add(CardGroup.rowJoin(bottomRow));

        m_dealer = new CardDealer(deck);
            // A collect limit of zero, where Helena uses two for its redeals.
            m_dealer.setMaxCollects(0);

        // deal the stock cards
        CardStack[] stacks = CardGroup.findStacks(stock);
        m_dealer.deal(stacks[0], 13, false);

        // deal the starting card of the first foundation.
        stacks = CardGroup.findStacks(foundations);
        // This card sets the base value for every foundation. For example, if a 9 lands here,
        // Chameleon_FoundDrop lets each of the other empty foundations start only with a 9.
        m_dealer.deal(stacks[0], 1, false);

        // deal one card to each working stack.
        stacks = CardGroup.findStacks(working);
        for (int i = 0; i < stacks.length; i++)
        {
            // The deal uses 13 + 1 + 4 = 18 cards in all, with the work stacks served in the order
            // findStacks returns them.
            m_dealer.deal(stacks[i], 1, false);
        }
    }
}
