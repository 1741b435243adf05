/*
 * Sets up a two-pack game with ace foundations at one end of the row, king foundations at the
 * other, and work stacks between them. start takes one randomly chosen ace and one king of each
 * suit out of the 104-card deck and seeds each foundation with a new card of its own suit in their
 * place. It then deals twelve cards to each of four centre stacks and sorts every remaining card
 * into the side and top work stacks by value.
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
import jalmeza.cards.rules.CardDropRules;
import jalmeza.cards.rules.CardFinishRules;
import jalmeza.cards.rules.CardTakeRules;
import jalmeza.games.GameBoard;

public class Archway
  extends GameBoard
{
  public void start()
  {
    super.start();

    CardRules leftFoundRules = new CardRules();
    leftFoundRules.setDropRules(new CardDropRules(CardDropRules.DROP_COLOR_SUIT,
        CardDropRules.DROP_VALUE_ASCEND, CardDropRules.DROP_EMPTY_ACE));
    leftFoundRules.setFinishRules(new CardFinishRules(CardFinishRules.FINISH_13));

    CardRules rightFoundRules = new CardRules();
    rightFoundRules.setDropRules(new CardDropRules(CardDropRules.DROP_COLOR_SUIT,
        CardDropRules.DROP_VALUE_DESCEND, CardDropRules.DROP_EMPTY_KING));
    rightFoundRules.setFinishRules(new CardFinishRules(CardFinishRules.FINISH_13));

    CardRules workRules = new CardRules();
    workRules.setTakeRules(new CardTakeRules());

    CardPack pack = new CardPack(this, CardPack.DOUBLE);
    CardGroup deck = CardGroup.createDeck(pack, null);

    CardGroup leftFound = createSideGroup(Card.BASE_GRAY, leftFoundRules);
    CardGroup leftWork = createSideGroup(Card.BASE_DOTTED, workRules);

    CardGroup topWork = CardGroup.createStockStacks(5, Card.BASE_DOTTED, workRules);
    CardGroup centerWork = CardGroup.createWorkStacks(4, 12, workRules);
    centerWork.setBorder(BorderFactory.createEmptyBorder(30, 8, 8, 8));

    CardGroup[] workBlock = new CardGroup[] {
                            topWork,
                            centerWork
                            };
    CardGroup midWork = CardGroup.colJoin(workBlock);

    CardGroup rightWork = createSideGroup(Card.BASE_DOTTED, workRules);
    CardGroup rightFound = createSideGroup(Card.BASE_GRAY, rightFoundRules);

    CardGroup[] allBlocks = new CardGroup[] {
                            leftFound,
                            leftWork,
                            midWork,
                            rightWork,
                            rightFound
                            };
    CardGroup allGroup = CardGroup.rowJoin(allBlocks);

    allGroup.setBorder(BorderFactory.createEmptyBorder(8, 4, 4, 4));

    m_board.add(allGroup);
    m_dealer = new CardDealer(deck);

    CardStack[] stacks = CardGroup.findStacks(deck);

    // Randomly choose which of the two aces and kings per suit leave the deck.
    int[] skipAce = new int[4];
    int[] skipKing = new int[4];
    for(int i = 0; i < 4; i ++) {
      skipAce[i] = getRandom(2);
      skipKing[i] = getRandom(2);
    }

    Card[] cards = stacks[0].actionCards(CardStack.ACTION_REMOVE, 104);
    // Each counter starts at its random value and drops by one for every matching card of that
    // suit; the card that brings it to exactly -1 is skipped. With a start of 1, the first ace
    // goes to 0 and stays, and the second reaches -1 and is dropped. With a start of 0, the first
    // is dropped and the second, at -2, stays.
    for(int i = 0; i < cards.length; i ++) {
      if(cards[i].getValue() == 1) {
        int suit = cards[i].getSuit();
        skipAce[suit] --;
        if(skipAce[suit] == -1) {
          continue;
        }
      }

      if(cards[i].getValue() == 13) {
        int suit = cards[i].getSuit();
        skipKing[suit] --;
        if(skipKing[suit] == -1) {
          continue;
        }
      }

      stacks[0].addCard(cards[i], true);
    }

    // Suits serve as indexes 0 to 3 here, as they do for skipAce and skipKing. Each new ace
    // replaces the one removed above, so the total stays at 104: 96 in the deck plus 8 on the
    // foundations.
    stacks = CardGroup.findStacks(leftFound);
    for(int i = 0; i < stacks.length; i ++) {
      stacks[i].addCard(new Card(i, 1), false);
    }

    stacks = CardGroup.findStacks(rightFound);
    for(int i = 0; i < stacks.length; i ++) {
      stacks[i].addCard(new Card(i, 13), false);
    }

    stacks = CardGroup.findStacks(centerWork);
    for(int i = 0; i < stacks.length; i ++) {
      m_dealer.deal(stacks[i], 12, false);
    }

    // Four stacks of twelve use 48 of the deck's 96 cards, leaving 48 to sort.
    stacks = CardGroup.findStacks(deck);
    cards = stacks[0].actionCards(CardStack.ACTION_REMOVE, 104);

    stacks = CardGroup.findStacks(leftWork);
    CardStack[] stacks2 = CardGroup.findStacks(topWork);
    CardStack[] stacks3 = CardGroup.findStacks(rightWork);

    for(int i = 0; i < cards.length; i ++) {
      int val = cards[i].getValue();

      if(val >= 1 && val <= 4) {
        // Values 1 to 4 go to the left work stacks in reverse order, so fours land in stack 0 and
        // aces in stack 3. Values 5 to 9 fill the five top stacks and 10 to 13 the right work
        // stacks, each indexed by value minus the start of its range.
        stacks[4 - val].addCard(cards[i], false);
      }

      if(val >= 5 && val <= 9) {
        stacks2[val - 5].addCard(cards[i], false);
      }

      if(val >= 10 && val <= 13) {
        stacks3[val - 10].addCard(cards[i], false);
      }
    }
  }

  /**
   * Builds four stacks that share one pile layout and one rules object, each with a 2-pixel empty
   * border.
   */
  protected CardGroup createSideGroup(int baseType, CardRules rules)
  {
    CardGroup group;

    group = new CardGroup(true);

    LayoutManager pileLayout = new CardPileLayout(2, -2, 3);
    for(int i = 0; i < 4; i ++) {
      CardStack stack = new CardStack(baseType, pileLayout);
      stack.setBorder(BorderFactory.createEmptyBorder(2, 2, 2, 2));
      stack.setRules(rules);
      group.add(stack);
    }

    return(group);
  }
}
