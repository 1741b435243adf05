package jalmeza.games.stockpiles;

import jalmeza.cards.Card;
import jalmeza.cards.CardStack;
import jalmeza.cards.rules.CardDropRules;

/**
 * Divan drop check for Sultan: nothing is built on a divan card, and a space takes any card, but
 * only from the waste.
 */
class Sultan_DivanDrop
    extends CardDropRules
{
    protected CardStack m_wasteStack = null;

    public Sultan_DivanDrop() {
        super(DROP_COLOR_NONE,
              DROP_VALUE_NONE,
              DROP_EMPTY_ANY);
    }

    /**
     * Until this is set no source matches, so every drop is refused.
     */
    public void setWasteStack(CardStack stack) {
        m_wasteStack = stack;
    }

    protected boolean matchCustom(CardStack target,
                                  Card[] cards,
                                  CardStack source)
    {
        return (source == m_wasteStack);
    }
}
