/*
 * Builds a Helena board: the deck beside a work area made of two side columns, a top work row, a
 * top foundation row, a bottom foundation row and a bottom work row. The deck stack is loaded with
 * a fresh pack minus its Aces and Kings. New Kings seed the top foundations, which build down, and
 * new Aces seed the bottom foundations, which build up. The custom drop rules then get the deck
 * stack and their excluded source groups. afterAction deals one card from Helena_Dealer into any
 * stack in the work area that has become empty.
 */
package jalmeza.games.stockpiles;

import java.awt.LayoutManager;

import javax.swing.BorderFactory;

import jalmeza.cards.Card;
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
public class Helena
    extends GameBoard
{
    /**
     * Holds every stack under the work area, foundations included, so afterAction can find empties
     * without walking the groups again.
     */
    protected CardStack[] m_allStacks = null;

    public Helena() {
    }

    // GameBoard overrides
    public void start() {
        super.start();

        // top and bottom foundations need separate drop rules.
        Helena_FoundDrop topFoundDrop = new Helena_FoundDrop(CardDropRules.DROP_VALUE_DESCEND);
        CardRules topFoundRules = new CardRules();
            topFoundRules.setDropRules(topFoundDrop);
            topFoundRules.setFinishRules(new CardFinishRules(CardFinishRules.FINISH_13));

        Helena_FoundDrop bottomFoundDrop = new Helena_FoundDrop(CardDropRules.DROP_VALUE_ASCEND);
        CardRules bottomFoundRules = new CardRules();
            bottomFoundRules.setDropRules(bottomFoundDrop);
            bottomFoundRules.setFinishRules(new CardFinishRules(CardFinishRules.FINISH_13));

        Helena_WorkDrop workDrop = new Helena_WorkDrop();
        CardRules workRules = new CardRules();
            workRules.setDropRules(workDrop);
            workRules.setTakeRules(new CardTakeRules());

        CardPack pack = new CardPack(this);
        CardGroup deck = CardGroup.createDeck(pack, null);
            deck.setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 32));

        // 2 left work stacks
        CardGroup leftWork = createSideWork(workRules);

        // 4 top work
        CardGroup topWork = CardGroup.createStockStacks(4, Card.BASE_DOTTED, workRules);
            topWork.setBorder(BorderFactory.createEmptyBorder(4, 4, 4, 4));

        // 4 top found
        CardGroup topFound = CardGroup.createStockStacks(4, Card.BASE_GRAY, topFoundRules);
            topFound.setBorder(BorderFactory.createEmptyBorder(4, 4, 4, 4));

        // 4 bottom found
        CardGroup bottomFound = CardGroup.createStockStacks(4, Card.BASE_GRAY, bottomFoundRules);
            bottomFound.setBorder(BorderFactory.createEmptyBorder(4, 4, 4, 4));

        CardGroup bottomWork = CardGroup.createStockStacks(4, Card.BASE_DOTTED, workRules);
            bottomWork.setBorder(BorderFactory.createEmptyBorder(4, 4, 4, 4));

        CardGroup[] centerCol = { topWork, topFound, bottomFound, bottomWork };
        CardGroup centerGroup = CardGroup.colJoin(centerCol);
            centerGroup.setBorder(BorderFactory.createEmptyBorder(8, 0, 8, 0));

        // same as left.
        CardGroup rightWork = createSideWork(workRules);

        CardGroup[] workRow = { leftWork, centerGroup, rightWork };
        CardGroup working = CardGroup.rowJoin(workRow);

        CardGroup[] row = { deck, working };
        m_board.add(CardGroup.rowJoin(row));

        // custom dealer, can collect and redeal twice.
        m_dealer = new Helena_Dealer(deck, working);
        // Two collects are allowed, where most boards here set zero.
        m_dealer.setMaxCollects(2);

        CardStack[] stacks = CardGroup.findStacks(deck);
        CardStack deckStack = stacks[0];

        // load the deck without aces and kings.
        Card[] cards = (new CardPack(this)).getCards();
        // Cards of value 1 or 13 are skipped, so the foundations' seed cards cannot also be drawn
        // from the deck.
        for (int i = 0; i < cards.length; i++)
        {
            int val = cards[i].getValue();
            if ((val == 1) || (val == 13))
            {
                continue;
            }
            deckStack.addCard(cards[i], true);
        }

        // and slip them into the 2 foundation groups.
        stacks = CardGroup.findStacks(topFound);
        for (int i = 0; i < stacks.length; i++)
        {
            // king as bottom
            stacks[i].addCard(new Card(i, 13), false);
        }
        stacks = CardGroup.findStacks(bottomFound);
        for (int i = 0; i < stacks.length; i++)
        {
            // ace as bottom
            stacks[i].addCard(new Card(i, 1), false);
        }

        // deal one card to each empty stack.
        stacks = CardGroup.findStacks(working);
        m_allStacks = stacks;
        // The foundations are already seeded at this point, so the non-empty test skips them and
        // only the twelve work stacks (2 + 4 + 4 + 2) receive a card. Seeding them after this loop
        // would deal cards onto the foundations as well.
        for (int i = 0; i < stacks.length; i++)
        {
            if (stacks[i].getNumCards() == 0)
            {
                m_dealer.deal(stacks[i], 1, false);
            }
        }

        // custom rules need to be setup
        topFoundDrop.setDeckStack(deckStack);
        // The pairing is crosswise: the top foundations get the bottom work row, and the bottom
        // foundations get the top work row.
        topFoundDrop.setExcludeSource(bottomWork);

        bottomFoundDrop.setDeckStack(deckStack);
        bottomFoundDrop.setExcludeSource(topWork);

        // All three custom rules are wired after the deal, and no drop is checked before start()
        // returns.
        workDrop.setDeckStack(deckStack);
    }

    // create the two work stacks for one side of the board.
    protected CardGroup createSideWork(CardRules rules)
    {
        // Both side columns come from this helper, each with two dotted stacks that share one
        // layout. The tall top and bottom borders space the stacks apart.
        CardGroup group = new CardGroup(true);
        LayoutManager pileLayout = new CardPileLayout(2,
                                                      -2,
                                                      3);
        for (int i = 0; i < 2; i++)
        {
            CardStack stack = new CardStack(Card.BASE_DOTTED, pileLayout);
                stack.setBorder(BorderFactory.createEmptyBorder(52, 4, 52, 4));
                stack.setRules(rules);
            group.add(stack);
        }
        return (group);
    }

    /**
     * Any stack in m_allStacks that is empty gets one card from the dealer. The seeded foundations
     * are passed over while they still hold a card. m_allStacks is null until start() runs.
     */
    protected void afterAction()
    {
        // need to refill any empty work stacks.
        for (int i = 0; i < m_allStacks.length; i++)
        {
            if (m_allStacks[i].getNumCards() == 0)
            {
                m_dealer.deal(m_allStacks[i], 1, false);
            }
        }
    }
}
