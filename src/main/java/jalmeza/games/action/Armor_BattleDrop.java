package jalmeza.games.action;

import jalmeza.cards.Card;
import jalmeza.cards.CardStack;
import jalmeza.cards.rules.CardDropRules;

/**
  This is so only two cards can be moved to each battle stack.
  No swords to be laid on battle stacks.
*/
class Armor_BattleDrop extends CardDropRules
{
  /**
    Construction.
  */
  public Armor_BattleDrop()
  {
    super(DROP_COLOR_ANY,DROP_VALUE_ANY,DROP_EMPTY_NONE,DROP_MULTI_ANY);
  }

  /**
    Match custom rules.
    @param target Target stack.
    @param cards The cards to check.
    @param source The source stack.
    @return Whether all the cards conform to the rules.
  */
  protected boolean matchCustom(CardStack target, Card[] cards, CardStack source)
  {
    // A sword pair is refused here; it is only for strengthening player stacks.
    if (cards[0].getValue() == 7)
    {
      // Sword can't be played on battle stack
      return false;
    }

    // Two cards means an attack is waiting, so the defence makes four and afterAction fights it.
    if (target.getNumCards() != 2)
    {
      // Only onto a stack holding just the attack
      return false;
    }

    return true;
  }
}
