/*
 * Runs a row of 52 one-card stacks and tidies the row after every move. start deals one card to
 * each stack and keeps the stacks in m_accordStacks. afterAction walks that array backwards, cuts
 * each stack back to one card, pulls cards forward into empty stacks, and ends the game once no
 * stack but the last holds a card.
 */
package jalmeza.games.fancy;

import java.awt.LayoutManager;

import javax.swing.BorderFactory;
import javax.swing.JLayeredPane;

import jalmeza.cards.Card;
import jalmeza.cards.CardDealer;
import jalmeza.cards.CardGroup;
import jalmeza.cards.CardPack;
import jalmeza.cards.CardPileLayout;
import jalmeza.cards.CardRules;
import jalmeza.cards.CardStack;
import jalmeza.cards.rules.CardTakeRules;
import jalmeza.games.GameBoard;

public class Accordion
  extends GameBoard
{
  CardStack[] m_accordStacks = null;

  public void start()
  {
    super.start();

    CardRules accordRules = new CardRules();
    accordRules.setTakeRules(new CardTakeRules());
    accordRules.setDropRules(new Accordion_WorkDrop());

    CardGroup deck = CardGroup.createDeck(new CardPack(this), null);

    LayoutManager pileLayout = new CardPileLayout(0, 0, 0);

    JLayeredPane accord = new JLayeredPane();
    accord.setLayout(new Accordion_Layout());

    for(int i = 0; i < 52; i ++) {
      CardStack stack = new CardStack(Card.BASE_NONE, pileLayout);
      stack.setRules(accordRules);
      accord.add(stack);
    }

    accord.setBorder(BorderFactory.createEmptyBorder(16, 8, 8, 8));
    m_board.add(accord);

    m_dealer = new CardDealer(deck);

    CardStack[] stacks = CardGroup.findStacks(accord);
    m_accordStacks = stacks;
    for(int i = 0; i < stacks.length; i ++) {
      m_dealer.deal(stacks[i], 1, false);
    }
  }

  protected void afterAction()
  {
    boolean finished = true;
    // Walking backwards lets a gap ripple through in one pass. If stack 5 is empty it takes stack
    // 4's card; stack 4, now empty, then takes from stack 3, and so on down to stack 0.
    for(int i = m_accordStacks.length - 1; i >= 0; i --) {
      CardStack stack = m_accordStacks[i];

      int numCards = stack.getNumCards();

      if(numCards > 1) {
        // Only the element at index numCards - 1 of the removed array goes back; the other removed
        // cards leave the board.
        Card[] cards = stack.actionCards(CardStack.ACTION_REMOVE, numCards);
        stack.addCard(cards[numCards - 1], false);
        numCards = 1;
      }

      if(numCards == 0 && i > 0) {
        Card[] cards = m_accordStacks[i - 1].actionCards(CardStack.ACTION_REMOVE, 1);
        stack.addCards(cards, false);
        numCards = cards.length;
      }

      if(numCards > 0 && i < (m_accordStacks.length - 1)) {
        finished = false;
      }
    }

    if(finished) {
      setFinished(true, null);
    }
  }
}
