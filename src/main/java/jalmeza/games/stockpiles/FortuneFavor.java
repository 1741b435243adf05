/*
 * Builds a FortuneFavor board: the deck and four foundations on top, and a 2 by 6 grid of work
 * stacks below. Each work stack is dealt one card. start() keeps the deck, discard and work stacks
 * in fields. afterAction then uses those fields to refill any emptied work stack with one card,
 * taken from the discard or, when that is empty, from the deck. Foundations build up by suit from
 * an Ace. Work stacks build down by suit and accept any card when empty.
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

/**
* A solitaire game.
*/
public class FortuneFavor
    extends GameBoard
{
    /**
     * The three fields stay null until start() fills them. afterAction reads them, so calling it
     * first throws a NullPointerException at m_workStacks.length.
     */
    CardStack m_deck = null;
    CardStack m_discard = null;
    CardStack[] m_workStacks = null;

    public FortuneFavor() {
    }

    // GameBoard overrides
    public void start() {
        super.start();

        CardRules deckRules = new CardRules();
            deckRules.setTakeRules(new CardTakeRules());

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
                                                     CardDropRules.DROP_EMPTY_ANY));

        CardPack pack = new CardPack(this);
        CardGroup deck = CardGroup.createDeck(pack,  deckRules);
            deck.setBorder(BorderFactory.createEmptyBorder(8, 8, 4, 16));

        CardGroup foundations = CardGroup.createFoundations(4, foundRules);
            foundations.setBorder(BorderFactory.createEmptyBorder(8, 16, 4, 8));

        CardGroup[] topRow = { deck, foundations };
        m_board.add(CardGroup.rowJoin(topRow));

        CardGroup working = CardGroup.createGridStacks(2, 6, Card.BASE_DOTTED, workRules);
            working.setBorder(BorderFactory.createEmptyBorder(4, 4, 4, 4));
        m_board.add(working);

        m_dealer = new CardDealer(deck);
            m_dealer.setMaxCollects(0);

        // keep the deck and discard stacks for refilling.
        CardStack[] stacks = CardGroup.findStacks(deck);
            // The deck group's first stack is the draw pile and its second is the discard. The
            // refill in afterAction depends on this order.
            m_deck = stacks[0];
            m_discard = stacks[1];

        // deal one card to each work pile.
        stacks = CardGroup.findStacks(working);
            // The same array is kept for afterAction, so the refill visits the stacks in the order
            // findStacks returned them.
            m_workStacks = stacks;
        for (int i = 0; i < stacks.length; i++)
        {
            m_dealer.deal(stacks[i], 1, false);
        }
    }

    /**
     * Walks the work stacks in index order and gives each empty one a single card, preferring the
     * discard. For example, with two empty stacks and one card on the discard, the lower-index
     * stack takes that card. The discard then returns an empty array, so the higher-index stack is
     * served from the deck.
     */
    protected void afterAction()
    {
        // any empty work stacks are refilled from the discard,
        // or from the deck when the discard is empty.
        for (int i = 0; i < m_workStacks.length; i++)
        {
            CardStack stack = m_workStacks[i];
            if (stack.getNumCards() <= 0)
            {
                Card[] cards = m_discard.actionCards(CardStack.ACTION_REMOVE, 1);
                if (cards.length == 0)
                {
                    cards = m_deck.actionCards(CardStack.ACTION_REMOVE, 1);
                }
                // The refill is added with the same false flag the initial deal uses.
                stack.addCards(cards, false);
            }
        }
    }
}
