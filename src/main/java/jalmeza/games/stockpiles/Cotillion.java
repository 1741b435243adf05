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
import jalmeza.cards.rules.CardFinishRules;
import jalmeza.cards.rules.CardTakeRules;
import jalmeza.games.GameBoard;

/**
* A solitaire game.
*/
public class Cotillion
    extends GameBoard
{
    /**
     * Set in start() and read by afterAction(), so these are null until the board has started.
     */
    CardStack m_deck = null;
    CardStack m_discard = null;
    CardStack[] m_rightWork = null;

    public Cotillion() {
    }

    // GameBoard overrides
    public void start() {
        // Builds left work stacks over the deck, a foundation grid and a right work grid. It then
        // deals 3 cards to each left stack and 1 to each right stack.
        super.start();

        CardRules deckRules = new CardRules();
            deckRules.setTakeRules(new CardTakeRules());

        // foundations build up by twos, starting from an Ace or a Two.
        Cotillion_FoundDrop foundDrop = new Cotillion_FoundDrop();
        CardRules foundRules = new CardRules();
            foundRules.setDropRules(foundDrop);
            foundRules.setFinishRules(new CardFinishRules(CardFinishRules.FINISH_13));

        // work stacks are just quick access. all cards can move.
        CardRules workRules = new CardRules();
            workRules.setTakeRules(new CardTakeRules());

        CardPack pack = new CardPack(this, CardPack.DOUBLE);
        CardGroup deck = CardGroup.createDeck(pack,  deckRules);
            deck.setBorder(BorderFactory.createEmptyBorder(28, 8, 20, 8));

        CardGroup leftWork = new CardGroup(false);
        LayoutManager leftWorkLayout = new CardPileLayout(0,
                                                          60,
                                                          2);
        // The four left work stacks share one CardPileLayout instance and the plain work rules.
        for (int i = 0; i < 4; i++)
        {
            CardStack stack = new CardStack(Card.BASE_NONE, leftWorkLayout);
                stack.setBorder(BorderFactory.createEmptyBorder(4, 4, 4, 4));
                stack.setRules(workRules);
            leftWork.add(stack);
        }
        leftWork.setBorder(BorderFactory.createEmptyBorder(8, 4, 40, 4));

        CardGroup[] leftCol = { leftWork, deck };
        CardGroup leftGroup = CardGroup.colJoin(leftCol);

        CardGroup foundations = CardGroup.createGridStacks(4, 2, Card.BASE_GRAY, foundRules);
            foundations.setBorder(BorderFactory.createEmptyBorder(8, 4, 8, 4));

        CardGroup rightWork = CardGroup.createGridStacks(4, 4, Card.BASE_DOTTED, workRules);
            rightWork.setBorder(BorderFactory.createEmptyBorder(8, 4, 8, 4));
        m_board.add(rightWork);

        CardGroup[] row = { leftGroup, foundations, rightWork };
        m_board.add(CardGroup.rowJoin(row));

        m_dealer = new CardDealer(deck);
            m_dealer.setMaxCollects(0);

        // keep the deck and discard stacks for refilling.
        CardStack[] stacks = CardGroup.findStacks(deck);
            m_deck = stacks[0];
            // Index 0 is used as the deck and index 1 as the discard; afterAction() relies on this
            // pairing.
            m_discard = stacks[1];

        // foundations need to validate start card of group.
        foundDrop.setFoundGroup(foundations);

        // deal the left work stacks.
        stacks = CardGroup.findStacks(leftWork);
        for (int i = 0; i < stacks.length; i++)
        {
            // 4 stacks × 3 cards = 12 cards.
            m_dealer.deal(stacks[i], 3, false);
        }

        // the right work stacks are initially just one card each.
        //  we need to track them so we can refill as needed.
        stacks = CardGroup.findStacks(rightWork);
        // Kept so afterAction() knows which stacks to refill.
        m_rightWork = stacks;
        for (int i = 0; i < stacks.length; i++)
        {
            m_dealer.deal(stacks[i], 1, false);
        }
    }

    /**
     * Gives each empty right work stack one card, taking from the discard first and from the deck
     * only when the discard returns nothing. Stacks are visited in order. With two empty stacks
     * and one discard card, the first stack gets the discard card and the second gets a deck card.
     */
    protected void afterAction()
    {
        // any empty right-work stacks are refilled from the discard,
        // or from the deck when the discard is empty.
        for (int i = 0; i < m_rightWork.length; i++)
        {
            if (m_rightWork[i].getNumCards() <= 0)
            {
                Card[] cards = m_discard.actionCards(CardStack.ACTION_REMOVE, 1);
                if (cards.length == 0)
                {
                    cards = m_deck.actionCards(CardStack.ACTION_REMOVE, 1);
                }
                m_rightWork[i].addCards(cards, false);
            }
        }
    }
}
