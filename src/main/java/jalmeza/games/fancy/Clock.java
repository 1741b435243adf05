/*
 * Deals the pack into thirteen stacks placed by Clock_Layout, and after every move regroups each
 * stack and checks for a win. Stack n collects cards of value n + 1, which Clock_WorkDrop and
 * Clock_WorkTake also enforce by position. The game finishes only when all thirteen stacks pass
 * clockStackFinished.
 */
package jalmeza.games.fancy;

import java.awt.LayoutManager;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

import jalmeza.cards.Card;
import jalmeza.cards.CardDealer;
import jalmeza.cards.CardGroup;
import jalmeza.cards.CardPack;
import jalmeza.cards.CardPileLayout;
import jalmeza.cards.CardRules;
import jalmeza.cards.CardStack;
import jalmeza.games.GameBoard;

public class Clock
  extends GameBoard
{
  CardStack[] m_clockStacks = null;

  public void start()
  {
    super.start();

    CardRules clockRules = new CardRules();
    clockRules.setClickRules(null);
    clockRules.setTakeRules(new Clock_WorkTake());
    clockRules.setDropRules(new Clock_WorkDrop());

    CardGroup deck = CardGroup.createDeck(new CardPack(this), null);

    LayoutManager pileLayout = new CardPileLayout(2, -2, 3);

    JPanel clock = new JPanel();
    clock.setOpaque(false);
    clock.setLayout(new Clock_Layout());

    for(int i = 0; i < 13; i ++) {
      CardStack stack = new CardStack(Card.BASE_GRAY, pileLayout);
      stack.setRules(clockRules);
      clock.add(stack);
    }

    clock.setBorder(BorderFactory.createEmptyBorder(16, 8, 8, 8));
    m_board.add(clock);

    m_dealer = new CardDealer(deck);

    CardStack[] stacks = CardGroup.findStacks(clock);
    m_clockStacks = stacks;
    for(int i = 0; i < stacks.length; i ++) {
      // Every stack gets four cards: the last gets three with the flag true and one with it false,
      // and the others get four with it true.
      int numShow = (i == 12 ? 1 : 0);
      m_dealer.deal(stacks[i], 4 - numShow, true);
      m_dealer.deal(stacks[i], numShow, false);
    }

    // Running the check once here applies the same regrouping to the fresh deal.
    afterAction();
  }

  // Check if clock stacks are finished.
  protected void afterAction()
  {
    boolean finished = true;
    for(int i = 0; i < m_clockStacks.length; i ++) {
      if(!clockStackFinished(i)) {
        finished = false;
      }
    }

    if(finished) {
      setFinished(true, null);
    }
  }

  /**
   * Counts a leading run of face-up target cards, then moves the trailing run of target cards to
   * follow it, with the other cards added back after them. Worked example for snum 0 with five
   * cards: numDone is 1 and numMove is 2, so 2 and then 2 cards are removed. Since 1 + 2 is not 5,
   * and 5 is more than 4, one more card is removed and re-added with the flag false. The stack
   * must not be empty, because cards[0] is read.
   */
  protected boolean clockStackFinished(int snum)
  {
    CardStack stack = m_clockStacks[snum];

    // If top card isn't matching value, no work to be done.
    Card[] cards = stack.actionCards(CardStack.ACTION_GET, 1);
    if(cards[0].getValue() != snum + 1) {
      return(false);
    }

    // Count cards that are already in the correct order.
    int numCards = stack.getNumCards();
    int numDone = 0;

    cards = stack.actionCards(CardStack.ACTION_GET, numCards);
    for(int i = 0; i < numCards; i ++) {
      if((cards[i].getValue() != snum + 1) || stack.isFaceDown(i)) {
        break;
      }

      numDone ++;
    }
    if(numDone == numCards) {
      return(true);
    }

    // Move cards after that, only one group of cards can be moved.
    int numMove = 0;
    for(int i = numCards - 1; i >= numDone; i --) {
      if(cards[i].getValue() != snum + 1) {
        break;
      }

      numMove ++;
    }

    Card[] moveCards = stack.actionCards(CardStack.ACTION_REMOVE, numMove);
    cards = stack.actionCards(CardStack.ACTION_REMOVE, numCards - numDone - numMove);

    stack.addCards(moveCards, false);
    stack.addCards(cards, true);

    // If done, finish.
    if((numMove + numDone) == numCards) {
      return(true);
    }

    // Add first card from stackbank if there was more than 3 (4) cards.
    if(numCards > ((snum == 12) ? 3 : 4)) {
      cards = stack.actionCards(CardStack.ACTION_REMOVE, 1);
      stack.addCards(cards, false);
    }

    return(false);
  }
}
