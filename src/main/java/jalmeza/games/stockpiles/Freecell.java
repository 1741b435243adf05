/*
 * Builds a Freecell board: four free cells and four foundations on top, with eight work stacks
 * below. The whole pack is dealt to the work stacks from a deck group that is not on the board.
 * Foundations build up by suit from an Ace. Work stacks build down in alternating colors and take
 * any card when empty. The free cells use the none constants for color and value together with
 * empty-any.
 */
package jalmeza.games.stockpiles;

import javax.swing.BorderFactory;

import jalmeza.cards.CardDealer;
import jalmeza.cards.CardGroup;
import jalmeza.cards.CardPack;
import jalmeza.cards.CardRules;
import jalmeza.cards.CardStack;
import jalmeza.cards.rules.CardDropRules;
import jalmeza.cards.rules.CardFinishRules;
import jalmeza.cards.rules.CardTakeRules;
import jalmeza.games.GameBoard;

/**
* A solitaire game.
*/
public class Freecell
    extends GameBoard
{
    public Freecell() {
    }

    // GameBoard overrides
    public void start() {
        super.start();

        CardRules foundRules = new CardRules();
            foundRules.setDropRules(new CardDropRules(CardDropRules.DROP_COLOR_SUIT,
                                                      CardDropRules.DROP_VALUE_ASCEND,
                                                      CardDropRules.DROP_EMPTY_ACE));
            foundRules.setFinishRules(new CardFinishRules(CardFinishRules.FINISH_13));

        // free cell rules.
        CardRules freeRules = new CardRules();
            freeRules.setTakeRules(new CardTakeRules());
            // The free cells combine DROP_COLOR_NONE and DROP_VALUE_NONE with DROP_EMPTY_ANY. They
            // share the default take rules with the work stacks.
            freeRules.setDropRules(new CardDropRules(CardDropRules.DROP_COLOR_NONE,
                                                     CardDropRules.DROP_VALUE_NONE,
                                                     CardDropRules.DROP_EMPTY_ANY));

        // work stacks are just quick access.
        CardRules workRules = new CardRules();
            workRules.setTakeRules(new CardTakeRules());
            workRules.setDropRules(new CardDropRules(CardDropRules.DROP_COLOR_ALT,
                                                     CardDropRules.DROP_VALUE_DESCEND,
                                                     CardDropRules.DROP_EMPTY_ANY));

        CardPack pack = new CardPack(this);
        // the deck is only used for the deal.
        CardGroup deck = CardGroup.createDeck(pack, null);

        // free cells and foundations across the top.
        CardGroup freecells = CardGroup.createWorkStacks(4, 1, freeRules);
            freecells.setBorder(BorderFactory.createEmptyBorder(8, 16, 4, 8));
        CardGroup foundations = CardGroup.createFoundations(4, foundRules);
            foundations.setBorder(BorderFactory.createEmptyBorder(8, 16, 4, 8));
        CardGroup[] topRow = { freecells, foundations };
        m_board.add(CardGroup.rowJoin(topRow));

        // Eight work stacks. The deal below relies on this count to split the cards 7 and 6.
        CardGroup working = CardGroup.createWorkStacks(8, 16, workRules);
            working.setBorder(BorderFactory.createEmptyBorder(4, 4, 4, 4));
        m_board.add(working);

        // No collect limit is set, because the deal leaves nothing to collect.
        m_dealer = new CardDealer(deck);

        // first 4 stacks get 7, second 4 get 6
        CardStack[] workStacks = CardGroup.findStacks(working);
        for (int i = 0; i < workStacks.length; i++)
        {
            // Indices 0 to 3 get 7 cards and indices 4 to 7 get 6, so the deal uses 28 + 24 = 52
            // cards.
            m_dealer.deal(workStacks[i], (i < 4) ? 7 : 6, false);
        }
    }
}
