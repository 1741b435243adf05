package jalmeza.games.action;

import jalmeza.cards.Card;
import jalmeza.cards.CardStack;
import jalmeza.cards.rules.CardDropRules;

/**
  Only swords can be dropped on player stacks.
*/
class Armor_PlayerDrop extends CardDropRules
{
  /**
    Construction.
  */
  public Armor_PlayerDrop()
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
    // Only a sword, type 7, may strengthen a player stack.
    if (cards[0].getValue() != 7)
    {
      // Not a sword
      return false;
    }

    // Mark the stack so the sword is combined with it after the action
    target.setMark(Card.MARK_TICK);
    
    // Armor.afterAction merges the sword into the marked stack and clears the mark.
    return true;
  }
}
