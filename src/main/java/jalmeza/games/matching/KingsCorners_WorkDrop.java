package jalmeza.games.matching;

import jalmeza.cards.Card;
import jalmeza.cards.CardGroup;
import jalmeza.cards.CardStack;
import jalmeza.cards.rules.CardDropRules;

/**
 * A set of rules to handle KingsCorners specific work stack
 * dropping.
 *
 */
class KingsCorners_WorkDrop extends CardDropRules
{
  
  /*--------------- Member Variables --------------*/
  
  /**
   * The group of work stacks.
   */
  protected CardGroup m_workGroup = null;
  
  /*----------------- Constructor -------------------*/
  
  /**
   * Create a set of KingsCorners rules for work stacks.
   */
  public KingsCorners_WorkDrop()
  {
    super( DROP_COLOR_NONE, DROP_VALUE_NONE, DROP_EMPTY_ANY );
  }
  
  
  /*------------------ Methods ---------------------*/
  
  /**
   * Pass in the work group associated with the drop rules.
   *
   * @param group The work group for this set of drop rules.
   */
  public void setWorkGroup( CardGroup group )
  {
    // Must be called before any drop is checked, since matchCustom reads stack positions from this
    // group.
    m_workGroup = group;
  }

  /**
   * Checks if two sets of cards match, excluding normal rules.
   * Allows Jacks, Queens, and Kings to be placed at the correct
   * positions only.
   *
   * @param target The target to drop these cards onto.
   * @param cards The cards being checked.
   * @param source The stack the cards come from.
   * @return True if the cards match, false otherwise.
   */
  protected boolean matchCustom( CardStack target,
                                 Card[] cards, CardStack source )
  {
    // Positions assume the 16-stack 4x4 grid in findStacks order. Kings go only to the corners 0,
    // 3, 12 and 15.
    int pos = CardGroup.stackPos( target, m_workGroup );
    // Only the first card's value is checked, so cards must hold at least one card.
    int val = cards[ 0 ].getValue();
    switch ( val )
    {
      case 11:
        if ( pos != 1 && pos != 2 && pos != 13 && pos != 14 )
          return false;
        break;
      case 12:
        if ( pos != 4 && pos != 7 && pos != 8 && pos != 11 )
          return false;
        break;
      case 13:
        if ( pos != 0 && pos != 3 && pos != 12 && pos != 15 )
          return false;
        break;
    }
    // Cards of value 10 or less pass this check at any position.
    return true;
  }
}
