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
public class Towers
    extends GameBoard
{
    public Towers() {
    }

    // GameBoard overrides
    public void start() {
        // Puts four cells and four foundations across the top and ten columns below, then deals
        // five cards to each column and the last two cards to the middle cells.
        super.start();

        CardRules foundRules = new CardRules();
            foundRules.setDropRules(new CardDropRules(CardDropRules.DROP_COLOR_SUIT,
                                                      CardDropRules.DROP_VALUE_ASCEND,
                                                      CardDropRules.DROP_EMPTY_ACE));
            foundRules.setFinishRules(new CardFinishRules(CardFinishRules.FINISH_13));

        // cells hold one card each.
        CardRules cellRules = new CardRules();
            cellRules.setTakeRules(new CardTakeRules());
            cellRules.setDropRules(new CardDropRules(CardDropRules.DROP_COLOR_NONE,
                                                     CardDropRules.DROP_VALUE_NONE,
                                                     CardDropRules.DROP_EMPTY_ANY));

        // columns build down in suit; only a King fills a space.
        CardRules workRules = new CardRules();
            workRules.setTakeRules(new CardTakeRules());
            workRules.setDropRules(new CardDropRules(CardDropRules.DROP_COLOR_SUIT,
                                                     CardDropRules.DROP_VALUE_DESCEND,
                                                     CardDropRules.DROP_EMPTY_KING));

        CardPack pack = new CardPack(this);
        // the deck is only used for the deal.
        CardGroup deck = CardGroup.createDeck(pack, null);

        // cells and foundations across the top.
        CardGroup cells = CardGroup.createWorkStacks(4, 1, cellRules);
            cells.setBorder(BorderFactory.createEmptyBorder(8, 16, 4, 8));
        CardGroup foundations = CardGroup.createFoundations(4, foundRules);
            foundations.setBorder(BorderFactory.createEmptyBorder(8, 16, 4, 8));
        CardGroup[] topRow = { cells, foundations };
        m_board.add(CardGroup.rowJoin(topRow));

        CardGroup working = CardGroup.createWorkStacks(10, 16, workRules);
            working.setBorder(BorderFactory.createEmptyBorder(4, 4, 4, 4));
        m_board.add(working);

        m_dealer = new CardDealer(deck);

        // 10 columns of 5 take 50 cards.
        CardStack[] workStacks = CardGroup.findStacks(working);
        for (int i = 0; i < workStacks.length; i++)
        {
            m_dealer.deal(workStacks[i], 5, false);
        }

        // the two cards left go into the two middle cells.
        CardStack[] cellStacks = CardGroup.findStacks(cells);
        m_dealer.deal(cellStacks[1], 1, false);
        m_dealer.deal(cellStacks[2], 1, false);
    }
}
