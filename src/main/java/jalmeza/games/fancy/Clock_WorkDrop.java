/*
 * Accepts a drop only when the first card's value is one more than the target stack's position, so
 * stack 0 takes aces and stack 12 takes kings.
 */
package jalmeza.games.fancy;

import jalmeza.cards.Card;
import jalmeza.cards.CardGroup;
import jalmeza.cards.CardStack;
import jalmeza.cards.rules.CardDropRules;

class Clock_WorkDrop
  extends CardDropRules
{
  public Clock_WorkDrop()
  {
    super(DROP_COLOR_ANY, DROP_VALUE_ANY, DROP_EMPTY_NONE);
  }

  protected boolean matchCustom(CardStack target, Card[] cards, CardStack source)
  {
    int pos = CardGroup.stackPos(target, null);

    return(cards[0].getValue() == pos + 1);
  }
}
