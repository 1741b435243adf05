/*
 * Sets up a deck and discard, a grid of twenty work stacks and four ace foundations, then keeps
 * the grid filled. start seeds each foundation with a new ace, takes the deck's own aces out, and
 * deals one card into each grid stack. afterAction refills every empty grid stack from a
 * neighbour, the discard or the deck, using the stacks that start stored in m_deck, m_discard and
 * m_workStacks.
 */
package jalmeza.games.fancy;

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

public class Carpet
  extends GameBoard
{
  CardStack   m_deck = null;
  CardStack   m_discard = null;
  CardStack[] m_workStacks = null;

  public void start()
  {
    super.start();

    // Setup cardrules.
    CardRules deckRules = new CardRules();
    deckRules.setTakeRules(new CardTakeRules());

    CardRules foundRules = new CardRules();
    foundRules.setDropRules(new CardDropRules(CardDropRules.DROP_COLOR_SUIT,
        CardDropRules.DROP_VALUE_ASCEND, CardDropRules.DROP_EMPTY_NONE));
    foundRules.setFinishRules(new CardFinishRules(CardFinishRules.FINISH_13));

    CardRules workRules = new CardRules();
    workRules.setTakeRules(new CardTakeRules());

    // Setup layout.
    CardGroup deck = CardGroup.createDeck(new CardPack(this), deckRules);
    deck.setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 16));

    CardGroup[] foundList = new CardGroup[4];
    for(int i = 0; i < 4; i ++) {
      foundList[i] = CardGroup.createFoundations(1, foundRules);
    }
    CardGroup foundations = CardGroup.colJoin(foundList);
    foundations.setBorder(BorderFactory.createEmptyBorder(8, 16, 8, 8));

    CardGroup working = CardGroup.createGridStacks(4, 5, Card.BASE_DOTTED, workRules);
    working.setBorder(BorderFactory.createEmptyBorder(4, 4, 4, 4));

    CardGroup[] row = new CardGroup[] {
                      deck,
                      working,
                      foundations
                      };
    m_board.add(CardGroup.rowJoin(row));

    m_dealer = new CardDealer(deck);
    m_dealer.setMaxCollects(0);

    CardStack[] stacks = CardGroup.findStacks(deck);
    m_deck = stacks[0];
    m_discard = stacks[1];

    stacks = CardGroup.findStacks(foundations);
    for(int i = 0; i < stacks.length; i ++) {
      stacks[i].addCard(new Card(i, 1), false);
    }

    // Removing all 52 cards and re-adding only non-aces leaves 48; the grid deal then leaves 28.
    Card[] cards = m_deck.actionCards(CardStack.ACTION_REMOVE, 52);
    for(int i = 0; i < cards.length; i ++) {
      if(cards[i].getValue() != 1) {
        m_deck.addCard(cards[i], true);
      }
    }

    stacks = CardGroup.findStacks(working);
    m_workStacks = stacks;
    for(int i = 0; i < stacks.length; i ++) {
      m_dealer.deal(stacks[i], 1, false);
    }
  }

  protected void afterAction()
  {
    // Walking backwards lets refills cascade. If stack 7 is empty it takes stack 6's card, stack 6
    // then takes from stack 5, and stack 5, the first of its group of five, draws from the
    // discard, or from the deck once the discard is empty.
    for(int i = m_workStacks.length - 1; i >= 0; i --) {
      CardStack stack = m_workStacks[i];

      if(stack.getNumCards() <= 0) {
        Card[] cards = new Card[0];

        if((i % 5) != 0) {
          cards = m_workStacks[i - 1].actionCards(CardStack.ACTION_REMOVE, 1);
        }
        // A zero-length result means the left neighbour was empty or was not tried. If the deck is
        // empty too, an empty array is added.
        if(cards.length == 0) {
          cards = m_discard.actionCards(CardStack.ACTION_REMOVE, 1);
        }
        if(cards.length == 0) {
          cards = m_deck.actionCards(CardStack.ACTION_REMOVE, 1);
        }

        stack.addCards(cards, false);
      }
    }
  }
}
