/*
 * Sets up a deck that cards can be taken from and three foundation stacks that accept cards by
 * Dimensions_FoundDrop under FINISH_ANY. The dealer is created with setMaxCollects(0), but nothing
 * is dealt at start.
 */
package jalmeza.games.fancy;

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

public class Dimensions
  extends GameBoard
{
  public void start()
  {
    super.start();

    // Setup cardrules.
    CardRules deckRules = new CardRules();
    deckRules.setTakeRules(new CardTakeRules());

    CardRules foundRules = new CardRules();
    foundRules.setDropRules(new Dimensions_FoundDrop());
    foundRules.setFinishRules(new CardFinishRules(CardFinishRules.FINISH_ANY));

    // Setup layout.
    CardGroup deck = CardGroup.createDeck(new CardPack(this), deckRules);
    deck.setBorder(BorderFactory.createEmptyBorder(16, 8, 8, 8));
    m_board.add(deck);

    CardGroup foundations = new CardGroup(true);

    // One layout instance is shared by all three stacks, each with a 4-pixel empty border.
    LayoutManager foundLayout = new CardPileLayout(16, 0, 38);
    for(int i = 0; i < 3; i ++) {
      CardStack stack = new CardStack(Card.BASE_GRAY, foundLayout);
      stack.setBorder(BorderFactory.createEmptyBorder(4, 4, 4, 4));
      stack.setRules(foundRules);
      foundations.add(stack);
    }

    foundations.setBorder(BorderFactory.createEmptyBorder(4, 4, 4, 4));
    m_board.add(foundations);

    m_dealer = new CardDealer(deck);
    m_dealer.setMaxCollects(0);
  }
}
