package jalmeza.games.fancy;

import jalmeza.cards.Card;
import jalmeza.cards.CardGroup;
import jalmeza.cards.CardStack;
import jalmeza.cards.rules.CardDropRules;

class Accordion_WorkDrop
    extends CardDropRules
{
  public Accordion_WorkDrop()
  {
    super(DROP_COLOR_ANY, DROP_VALUE_ANY, DROP_EMPTY_NONE);
  }

  /**
   * A drop needs a non-empty target whose top card shares suit or value with cards[0].
   */
  protected boolean matchCustom(CardStack target, Card[] cards, CardStack source)
  {
    // Allow drops only onto cards.
    if(target.getNumCards() == 0) {
      return false;
    }

    // Check if suit or value matches top card of target stack.
    Card topCard = target.getTopCard();
    if((cards[0].getSuit() != topCard.getSuit()) && (cards[0].getValue() != topCard.getValue())) {
      return false;
    }

    // All cards can only move forward 1 or 3 stacks.
    int srcPos = CardGroup.stackPos(source, null);
    int trgPos = CardGroup.stackPos(target, null);
    // Positions come from CardGroup.stackPos, so moving backwards or onto the same stack is
    // refused.
    if((trgPos != srcPos + 1) && (trgPos != srcPos + 3)) {
      return false;
    }

    return true;
  }
}
