/*
 * Lays out a Fan game on the GameBoard: four foundations above eighteen work stacks, arranged as
 * three rows of six that share one fan layout. It then deals three cards to each work stack from a
 * deck group that is never added to the board. The foundations take the suit, ascending and
 * empty-ace constants. The work stacks take the suit, descending and empty-king constants, so only
 * a King may fill an empty work stack.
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
public class Fan
    extends GameBoard
{
    public Fan() {
    }

    // GameBoard overrides
    public void start() {
        super.start();

        CardRules foundRules = new CardRules();
            foundRules.setDropRules(new CardDropRules(CardDropRules.DROP_COLOR_SUIT,
                                                      CardDropRules.DROP_VALUE_ASCEND,
                                                      CardDropRules.DROP_EMPTY_ACE));
            foundRules.setFinishRules(new CardFinishRules(CardFinishRules.FINISH_13));

        // work stacks are just quick access. all cards can move.
        CardRules workRules = new CardRules();
            workRules.setTakeRules(new CardTakeRules());
            workRules.setDropRules(new CardDropRules(CardDropRules.DROP_COLOR_SUIT,
                                                     CardDropRules.DROP_VALUE_DESCEND,
                                                     CardDropRules.DROP_EMPTY_KING));

        // the deck is only used for the deal and is not added to the board.
        CardPack pack = new CardPack(this);
        // The deck group gets null rules. It serves only as the CardDealer's source.
        CardGroup deck = CardGroup.createDeck(pack, null);

        CardGroup foundations = CardGroup.createFoundations(4, foundRules);
            foundations.setBorder(BorderFactory.createEmptyBorder(8, 16, 4, 8));
        m_board.add(foundations);

        CardGroup working = new CardGroup(true);
        // One CardPileLayout instance is shared by all eighteen stacks, so changing its arguments
        // changes every fan at once.
        LayoutManager fanLayout = new CardPileLayout(12,
                                                     0,
                                                     4);

        // The outer group holds three row groups of six stacks each. findStacks later returns all
        // of them as one flat array for the deal loop.
        for (int i = 0; i < 3; i++
        )
        {
            CardGroup fanRow = new CardGroup(false);
            for (int j = 0; j < 6; j++)
            {
                CardStack stack = new CardStack(Card.BASE_DOTTED, fanLayout);
                    stack.setBorder(BorderFactory.createEmptyBorder(4, 4, 4, 4));
                    stack.setRules(workRules);
                fanRow.add(stack);
            }
            working.add(fanRow);
        }
        working.setBorder(BorderFactory.createEmptyBorder(4, 4, 4, 4));
        m_board.add(working);

        // No setMaxCollects call is made here, unlike the other boards in this package.
        m_dealer = new CardDealer(deck);

        // deal 3 cards to each work stack.
        CardStack[] workStacks = CardGroup.findStacks(working);
        for (int i = 0; i < workStacks.length; i++)
        {
            m_dealer.deal(workStacks[i], 3, false);
        }
    }
}
