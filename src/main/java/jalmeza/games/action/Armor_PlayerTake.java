package jalmeza.games.action;

import jalmeza.cards.Card;
import jalmeza.cards.CardStack;
import jalmeza.cards.rules.CardTakeRules;

/**
  This is so only two cards can be moved a time.
*/
class Armor_PlayerTake extends CardTakeRules
{
  /**
    Construction.
  */
  public Armor_PlayerTake()
  {
  }

  /**
    Can these cards be picked up?  Must be two cards exactly.
    @param stack The stack the cards must come from
    @param cards The cards to take
    @return Whether the cards can be taken.
  */
  public boolean canTake(CardStack stack, Card[] cards)
  {
    // Exactly two cards, a type card with its power card, so a pair is never split.
    return cards.length == 2;
  }
}
