/*
 * Allows taking only a single card, and never one whose value already equals its stack's position
 * plus one, so placed cards stay put.
 */
package jalmeza.games.fancy;

import jalmeza.cards.Card;
import jalmeza.cards.CardGroup;
import jalmeza.cards.CardStack;
import jalmeza.cards.rules.CardTakeRules;

class Clock_WorkTake
  extends CardTakeRules
{
  public Clock_WorkTake()
  {
  }

  public boolean canTake(CardStack stack, Card[] cards)
  {
    if(cards.length > 1) {
      return(false);
    }

    int pos = CardGroup.stackPos(stack, null);

    return(cards[0].getValue() != pos + 1);
  }
}
