/*
 * Builds a FourSeasons board: a deck beside a 3 by 3 grid. The four corners are foundations and
 * the five cells of the center cross are work stacks. The first corner and each cross cell get one
 * card. The card on the first corner is then handed to FourSeasons_FoundDrop as the start card.
 * Every empty corner must begin with that value, so the hand-off has to follow the deal and come
 * before any drop.
 */
package jalmeza.games.stockpiles;

import java.awt.LayoutManager;

import javax.swing.BorderFactory;

import jalmeza.cards.Card;
import jalmeza.cards.CardDealer;
import jalmeza.cards.CardGroup;
import jalmeza.cards.CardPack;
import jalmeza.cards.CardPileLayout;
import jalmeza.cards.CardRules;
import jalmeza.cards.CardStack;
import jalmeza.cards.rules.CardDropRules;
import jalmeza.cards.rules.CardFinishRules;
import jalmeza.cards.rules.CardTakeRules;
import jalmeza.games.GameBoard;

/**
* A solitaire game.
*/
public class FourSeasons
    extends GameBoard
{
    public FourSeasons() {
    }

    // GameBoard overrides
    public void start() {
        super.start();

        CardRules deckRules = new CardRules();
            deckRules.setTakeRules(new CardTakeRules());

        CardRules foundRules = new CardRules();
        FourSeasons_FoundDrop foundDropRules = new FourSeasons_FoundDrop();
            foundRules.setDropRules(foundDropRules);
            foundRules.setFinishRules(new CardFinishRules(CardFinishRules.FINISH_13));

        // work stacks are just quick access.
        CardRules workRules = new CardRules();
            workRules.setTakeRules(new CardTakeRules());
            // Work stacks build down regardless of color, and any card may fill an empty one.
            workRules.setDropRules(new CardDropRules(CardDropRules.DROP_COLOR_ANY,
                                                     CardDropRules.DROP_VALUE_DESCEND,
                                                     CardDropRules.DROP_EMPTY_ANY));

        CardPack pack = new CardPack(this);
        CardGroup deck = CardGroup.createDeck(pack,  deckRules);
            deck.setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 16));

        // 3x3, center vertical and horizontal act as work stacks.
        CardGroup seasons = new CardGroup(true);
        // One layout instance is shared by all nine grid stacks.
        LayoutManager pileLayout = new CardPileLayout(2,
                                                      -2,
                                                      3);
        for (int i = 0; i < 3; i++)
        {
            CardGroup seasonRow = new CardGroup(false);
            for (int j = 0; j < 3; j++)
            {
                int base = Card.BASE_GRAY;
                // Each cell starts as a gray-based foundation, and only the cross cells are
                // switched to dotted work stacks below.
                CardRules rules = foundRules;
                // Cells (0,1), (1,0), (1,1), (1,2) and (2,1) become work stacks with BASE_DOTTED.
                // The corners (0,0), (0,2), (2,0) and (2,2) keep BASE_GRAY and foundation rules.
                if ((i == 1) || (j == 1))
                {
                    base = Card.BASE_DOTTED;
                    rules = workRules;
                }
                CardStack stack = new CardStack(base, pileLayout);
                    stack.setBorder(BorderFactory.createEmptyBorder(4, 4, 4, 4));
                    stack.setRules(rules);
                seasonRow.add(stack);
            }
            seasons.add(seasonRow);
        }
        seasons.setBorder(BorderFactory.createEmptyBorder(4, 4, 4, 4));
        CardGroup[] row = { deck, seasons };
        m_board.add(CardGroup.rowJoin(row));

        m_dealer = new CardDealer(deck);
            // A collect limit of zero, where Helena allows two.
            m_dealer.setMaxCollects(0);

        // deal one card to each work stack and to the first corner.
        CardStack[] stacks = CardGroup.findStacks(seasons);
        // findStacks lists the grid row by row, so indices 0, 2, 6 and 8 are the corners. The test
        // deals to corner 0 and to the cross cells 1, 3, 4, 5 and 7, six cards in all. The card on
        // stacks[0] then becomes the start card.
        for (int i = 0; i < stacks.length; i++)
        {
            // skip the other three corners.
            if (((i != 2) && (i != 6)) &&
                (i != 8))
            {
                m_dealer.deal(stacks[i], 1, false);
            }
        }

        // custom rule to match the top starting card.
        foundDropRules.setStartCard(stacks[0].getTopCard());
    }
}
