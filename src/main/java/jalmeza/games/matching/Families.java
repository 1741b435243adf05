/*
 * Builds a 4 by 8 face-down grid from a double pack cut down to tens and court cards. Each ten is
 * replaced by a joker, red for clubs and black for the other suits. Families_Marker turns the
 * cards over and judges the families.
 */
package jalmeza.games.matching;

import javax.swing.BorderFactory;

import jalmeza.cards.Card;
import jalmeza.cards.CardDealer;
import jalmeza.cards.CardGroup;
import jalmeza.cards.CardPack;
import jalmeza.cards.CardRules;
import jalmeza.cards.CardStack;
import jalmeza.cards.rules.CardClickRules;
import jalmeza.games.GameBoard;

public class Families extends GameBoard {
	
	public void start() {
		super.start();
		
		CardRules workRules = new CardRules();
		workRules.setClickRules(new CardClickRules(CardClickRules.ACTION_MARK));
		
		CardPack pack = new CardPack(this, CardPack.DOUBLE);
		CardGroup deck = CardGroup.createDeck(pack, null);
		
		CardGroup working = CardGroup.createGridStacks(4, 8, Card.BASE_GRAY, workRules);
		working.setBorder(BorderFactory.createEmptyBorder(16, 8, 8, 8));
		
		m_board.add(working);
		
		m_dealer = new CardDealer(deck);
		CardStack stacks[] = CardGroup.findStacks(deck);
		// Empties the deck stack so that only the kept cards go back. With two full packs, that
		// leaves 24 court cards and 8 jokers, 32 in all.
		Card cards[] = stacks[0].actionCards(CardStack.ACTION_REMOVE, 104);
		// keep only tens and court cards; tens are turned into jokers
		for (int i = 0; i < cards.length; ++i) {
			if (cards[i].getValue() > 9) {
				if (cards[i].getValue() == 10) {
					int jokerColor = Card.BLACK;
					if (cards[i].getSuit() == Card.CLUB) {
						jokerColor = Card.RED;
					}
					cards[i] = new Card(Card.JOKER, jokerColor);
				}
				stacks[0].addCard(cards[i], true);
			}
		}
		
		stacks = CardGroup.findStacks(working);
		for (int i = 0; i < stacks.length; ++i) {
			m_dealer.deal(stacks[i], 1, true);
		}
		
		m_marker = new Families_Marker();
		m_marker.setMarkGroup(working);
	}
	
}
