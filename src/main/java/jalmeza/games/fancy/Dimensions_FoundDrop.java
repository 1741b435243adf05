/*
 * Accepts any card on an empty stack; otherwise it accepts a card whose value or suit matches the
 * target's top card. Only cards[0] is checked.
 */
package jalmeza.games.fancy;

import jalmeza.cards.Card;
import jalmeza.cards.CardStack;
import jalmeza.cards.rules.CardDropRules;

class Dimensions_FoundDrop
  extends CardDropRules
{
  public Dimensions_FoundDrop()
  {
    super(DROP_COLOR_ANY, DROP_VALUE_ANY, DROP_EMPTY_ANY);
  }

  protected boolean matchCustom(CardStack target, Card[] cards, CardStack source)
  {
    Card topCard = target.getTopCard();
    if(topCard == null) {
      return(true);
    }

    if(cards[0].getValue() == topCard.getValue()) {
      return(true);
    }

    if(cards[0].getSuit() == topCard.getSuit()) {
      return(true);
    }

    return(false);
  }
}
