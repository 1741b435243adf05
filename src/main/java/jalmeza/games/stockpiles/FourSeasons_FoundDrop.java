/*
 * Foundation drop rule for FourSeasons. The super constructor sets the suit, mod-13 ascending and
 * empty-any checks, and matchCustom narrows only empty targets.
 */
package jalmeza.games.stockpiles;

import jalmeza.cards.Card;
import jalmeza.cards.CardStack;
import jalmeza.cards.rules.CardDropRules;

class FourSeasons_FoundDrop
    extends CardDropRules
{
    protected Card m_startCard = null;

    public FourSeasons_FoundDrop() {
        super(DROP_COLOR_SUIT,
              DROP_VALUE_ASC_MOD13,
              DROP_EMPTY_ANY);
    }

    public void setStartCard(Card card) {
        m_startCard = card;
    }

    protected boolean matchCustom(CardStack target,
                                   Card[] cards,
                                   CardStack source)
    {
        // non-empty foundations need no extra check.
        int numCards = target.getNumCards();
        if (numCards > 0)
        {
            return (true);
        }
        // m_startCard stays null until setStartCard runs, so this line throws on an empty target
        // before then.
        if (cards[0].getValue() != m_startCard.getValue())
        {
            // an empty foundation only takes the starting card's value.
            return (false);
        }
        return true;
    }
}
