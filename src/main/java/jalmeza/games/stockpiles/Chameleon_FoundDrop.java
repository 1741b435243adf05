package jalmeza.games.stockpiles;

import jalmeza.cards.Card;
import jalmeza.cards.CardGroup;
import jalmeza.cards.CardStack;
import jalmeza.cards.rules.CardDropRules;

/**
 * Foundation drop check for Chameleon. A stack holds at most 13 cards, and an empty stack only
 * takes a card whose value matches the first foundation's starting card. Suit is not compared
 * here.
 */
class Chameleon_FoundDrop
    extends CardDropRules
{
    public Chameleon_FoundDrop()
    {
        super(DROP_COLOR_SUIT,
              DROP_VALUE_ASC_MOD13,
              DROP_EMPTY_ANY);
    }

    protected boolean matchCustom(CardStack target,
                                   Card[] cards,
                                   CardStack source)
    {
        // 13 card max on a stack. (card doesn't matter)
        if (target.getNumCards() >= 13)
        {
            return false;
        }

        // non-empty foundations need no extra check.
        if (target.getNumCards() > 0)
        {
            return (true);
        }

        // an empty foundation only takes a card with the same value as
        // the starting card of the first foundation.
        CardStack[] stacks = CardGroup.findStacks(target.getParent());
        // Assumes the target's parent is the foundation group and that index 0 is the dealt first
        // foundation, which must still hold a card.
        CardStack firstStack = stacks[0];

        Card firstCard = firstStack.actionCards(CardStack.ACTION_GET, 13)[0];
        if (cards[0].getValue() != firstCard.getValue())
        {
            return (false);
        }
        return true;
    }
}
