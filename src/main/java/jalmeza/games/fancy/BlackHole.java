/*
 * Builds a one-foundation game: a centre foundation that takes cards of any colour under
 * DROP_VALUE_SEQ_MOD13, and seventeen work stacks that cards can be taken from. BlackHole_Layout
 * places them all, and start then deals out the whole pack.
 */
package jalmeza.games.fancy;

import java.awt.LayoutManager;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.border.Border;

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

public class BlackHole
  extends GameBoard
{
  public void start()
  {
    super.start();

    // Setup cardrules.
    CardRules foundRules = new CardRules();
    foundRules.setDropRules(new CardDropRules(CardDropRules.DROP_COLOR_ANY,
        CardDropRules.DROP_VALUE_SEQ_MOD13, CardDropRules.DROP_EMPTY_NONE));
    foundRules.setFinishRules(new CardFinishRules(CardFinishRules.FINISH_ANY));

    CardRules workRules = new CardRules();
    workRules.setTakeRules(new CardTakeRules());

    // Setup layout.
    CardGroup deck = CardGroup.createDeck(new CardPack(this), null);

    JPanel working = new JPanel();
    working.setOpaque(false);
    working.setLayout(new BlackHole_Layout());

    LayoutManager foundLayout = new CardPileLayout(0, 0, 0);
    CardStack foundStack = new CardStack(Card.BASE_GRAY, foundLayout);
    foundStack.setRules(foundRules);

    Border raisedBevel = BorderFactory.createRaisedBevelBorder();
    Border loweredBevel = BorderFactory.createLoweredBevelBorder();
    Border border = BorderFactory.createCompoundBorder(raisedBevel, loweredBevel);
    foundStack.setBorder(border);
    // The foundation must be added first. BlackHole_Layout puts component 0 in the centre, and the
    // deal loop below gives index 0 a single card.
    working.add(foundStack);

    // One layout instance is shared by every work stack.
    LayoutManager workLayout = new CardPileLayout(12, 0, 2);
    // The loop starts at 1, giving 17 work stacks for layout slots 1..17.
    for(int i = 1; i < 18; i ++) {
      CardStack workStack = new CardStack(Card.BASE_NONE, workLayout);
      workStack.setRules(workRules);
      working.add(workStack);
    }

    working.setBorder(BorderFactory.createEmptyBorder(16, 8, 8, 8));
    m_board.add(working);

    m_dealer = new CardDealer(deck);

    CardStack[] stacks = CardGroup.findStacks(working);
    for(int i = 0; i < stacks.length; i ++) {
      // One card to the foundation plus three to each of the 17 work stacks uses all 52 cards.
      int numCards = (i == 0 ? 1 : 3);
      m_dealer.deal(stacks[i], numCards, false);
    }
  }
}
