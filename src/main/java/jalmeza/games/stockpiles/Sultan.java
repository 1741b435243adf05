package jalmeza.games.stockpiles;

import javax.swing.BorderFactory;

import jalmeza.cards.Card;
import jalmeza.cards.CardDealer;
import jalmeza.cards.CardGroup;
import jalmeza.cards.CardPack;
import jalmeza.cards.CardRules;
import jalmeza.cards.CardStack;
import jalmeza.cards.rules.CardDropRules;
import jalmeza.cards.rules.CardFinishRules;
import jalmeza.cards.rules.CardTakeRules;
import jalmeza.games.GameBoard;

/**
* A solitaire game.
*/
public class Sultan
    extends GameBoard
{
    public Sultan() {
    }

    // GameBoard overrides
    public void start() {
        // Sets a 3x3 grid of foundations over the deck and waste, between two columns of four
        // divan stacks, then deals one card to each divan stack.
        super.start();

        // the centre King of hearts is never built on.
        CardRules centreRules = new CardRules();
            centreRules.setFinishRules(new CardFinishRules(CardFinishRules.FINISH_ANY));

        // the other foundations build up in suit, a King taking an Ace, and end at a Queen.
        CardRules foundRules = new CardRules();
            foundRules.setDropRules(new CardDropRules(CardDropRules.DROP_COLOR_SUIT,
                                                      CardDropRules.DROP_VALUE_ASC_MOD13,
                                                      CardDropRules.DROP_EMPTY_NONE));
            foundRules.setFinishRules(new Sultan_FoundFinish());

        CardRules wasteRules = new CardRules();
            wasteRules.setTakeRules(new CardTakeRules());

        // divan cards are not built on; a space takes any card from the waste.
        Sultan_DivanDrop divanDrop = new Sultan_DivanDrop();
        CardRules divanRules = new CardRules();
            divanRules.setTakeRules(new CardTakeRules());
            divanRules.setDropRules(divanDrop);

        CardPack pack = new CardPack(this, CardPack.DOUBLE);
        CardGroup deck = CardGroup.createDeck(pack, wasteRules);
            deck.setBorder(BorderFactory.createEmptyBorder(16, 40, 8, 8));

        CardGroup foundations = CardGroup.createGridStacks(3, 3, Card.BASE_GRAY, foundRules);
            foundations.setBorder(BorderFactory.createEmptyBorder(8, 16, 8, 16));
        CardGroup[] centreCol = { foundations, deck };

        CardGroup leftDivan = CardGroup.createGridStacks(4, 1, Card.BASE_DOTTED, divanRules);
            leftDivan.setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 8));
        CardGroup rightDivan = CardGroup.createGridStacks(4, 1, Card.BASE_DOTTED, divanRules);
            rightDivan.setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 8));

        CardGroup[] row = { leftDivan, CardGroup.colJoin(centreCol), rightDivan };
        m_board.add(CardGroup.rowJoin(row));

        // the stock turns one card to the waste, with two redeals.
        m_dealer = new CardDealer(deck);
            m_dealer.setMaxCollects(2);

        // take the eight Kings and one Ace of hearts out of the deck.
        CardStack[] stacks = CardGroup.findStacks(deck);
        divanDrop.setWasteStack(stacks[1]);
        Card[] cards = stacks[0].actionCards(CardStack.ACTION_REMOVE, 104);
        boolean aceOut = false;
        for (int i = 0; i < cards.length; i++)
        {
            if (cards[i].getValue() == 13)
            {
                continue;
            }
            if (!aceOut && (cards[i].getValue() == 1) && (cards[i].getSuit() == Card.HEART))
            {
                aceOut = true;
                continue;
            }
            stacks[0].addCard(cards[i], true);
        }

        // and set them out, the King of hearts in the centre and the Ace of hearts below it.
        int[] suits = { Card.CLUB, Card.HEART, Card.CLUB,
                        Card.DIAMOND, Card.HEART, Card.DIAMOND,
                        Card.SPADE, Card.HEART, Card.SPADE };
        stacks = CardGroup.findStacks(foundations);
        for (int i = 0; i < stacks.length; i++)
        {
            stacks[i].addCard(new Card(suits[i], (i == 7) ? 1 : 13), false);
        }
        stacks[4].setRules(centreRules);

        // one face-up card to each divan stack.
        CardGroup[] divans = { leftDivan, rightDivan };
        for (int i = 0; i < divans.length; i++)
        {
            stacks = CardGroup.findStacks(divans[i]);
            for (int j = 0; j < stacks.length; j++)
            {
                m_dealer.deal(stacks[j], 1, false);
            }
        }
    }
}
