package jalmeza.games.stockpiles;

import jalmeza.cards.Card;
import jalmeza.cards.CardStack;
import jalmeza.cards.rules.CardFinishRules;

/**
 * Finish check for the Sultan foundations: a pile is done when it ends in a Queen, which is 13
 * cards on a King and 12 on the Ace of hearts.
 */
class Sultan_FoundFinish
    extends CardFinishRules
{
    public boolean canFinish(CardStack stack)
    {
        Card topCard = stack.getTopCard();
        return (topCard != null) && (topCard.getValue() == 12);
    }
}
