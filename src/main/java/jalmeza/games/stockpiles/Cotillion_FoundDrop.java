package jalmeza.games.stockpiles;

import jalmeza.cards.Card;
import jalmeza.cards.CardGroup;
import jalmeza.cards.CardStack;
import jalmeza.cards.rules.CardDropRules;

/**
 * Foundation drop check for Cotillion. A stack holds at most 13 cards, builds up by twos with
 * wrap-around, and takes its start card by position.
 */
class Cotillion_FoundDrop
    extends CardDropRules
{
    protected CardGroup m_foundGroup = null;

    public Cotillion_FoundDrop() {
        super(DROP_COLOR_SUIT,
              DROP_VALUE_ANY,
              DROP_EMPTY_ANY);
    }

    /**
     * Must be called before an empty foundation is tested; until then m_foundGroup is null.
     */
    public void setFoundGroup(CardGroup group) {
        m_foundGroup = group;
    }

    protected boolean matchCustom(CardStack target,
                                  Card[] cards,
                                  CardStack source)
    {
        int val = cards[0].getValue();
        int suit = cards[0].getSuit();

        // 13 card max on a stack. (card doesn't matter)
        int numCards = target.getNumCards();
        if (numCards >= 13)
        {
            return false;
        }

        // non-empty foundations build up by twos, wrapping around.
        if (numCards > 0)
        {
            // Steps by two modulo 13. On a 5 the next card is a 7. On a Queen (12) it is an Ace,
            // since 14 % 13 = 1. On a Jack (11) it is a King, since 13 % 13 = 0.
            return (val % 13) == ((target.getTopCard().getValue() + 2) % 13);
        }
        // card position's mod 2 determines one or two.
        int pos = CardGroup.stackPos(target, m_foundGroup);
        // Even positions start with an Ace (0 % 2 + 1 = 1) and odd positions with a Two (1 % 2 + 1
        // = 2).
        if (val != (pos % 2) + 1)
        {
            return false;
        }

        // starting card can't match the top card of a foundation in use.
        CardStack[] stacks = CardGroup.findStacks(m_foundGroup);
        // Only top cards are compared. The target is empty, so it never matches itself.
        for (int i = 0; i < stacks.length; i++)
        {
            // skip empty foundations.
            Card c = stacks[i].getTopCard();
            if (c == null)
            {
                continue;
            }
            if ((c.getValue() == val)
                &&
                (c.getSuit() == suit))
            {
                return false;
            }
        }
        return true;
    }
}
