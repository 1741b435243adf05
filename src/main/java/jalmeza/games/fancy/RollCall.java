/*
 * Sets up a roll-call game: a deck whose clicks mark cards, next to a digit counter. The custom
 * dealer advances the counter after each deal, and the marker removes a clicked top card whose
 * value equals the counter. Both find this game by walking Swing ancestors, so they work only once
 * the deck sits inside this board.
 */
package jalmeza.games.fancy;

import javax.swing.BorderFactory;

import jalmeza.cards.CardGroup;
import jalmeza.cards.CardPack;
import jalmeza.cards.CardRules;
import jalmeza.cards.rules.CardClickRules;
import jalmeza.dice.Dice;
import jalmeza.games.GameBoard;

public class RollCall extends GameBoard {
	Dice m_counter = null;

	public void start() {
		super.start();
		
		CardRules deckRules = new CardRules();
		deckRules.setClickRules(new CardClickRules(CardClickRules.ACTION_MARK));
		CardGroup deck = CardGroup.createDeck(new CardPack(this), deckRules);
		deck.setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 32));
		
		// The counter is read by the marker through getCounter and advanced by the dealer through
		// incCounter.
		m_counter = new Dice(Dice.NONE, Dice.NONE, "digits", 13);
		
		CardGroup allGroup = new CardGroup(false);
		allGroup.add(deck);
		allGroup.add(m_counter);
		allGroup.setBorder(BorderFactory.createEmptyBorder(48, 8, 8, 8));
		m_board.add(allGroup);
		
		m_dealer = new RollCall_Dealer(deck);
		// The marker finds this game through the mark group's ancestors, so the group must be the
		// deck placed above.
		m_marker = new RollCall_Marker();
		m_marker.setMarkGroup(deck);
	}
	
	public int getCounter() {
		return m_counter.getValue();
	}
	
	public void incCounter() {
		// The first step from zero recolors the counter gray before it shows 1.
		if (m_counter.getValue() == 0) m_counter.setColor(Dice.GRAY);
		m_counter.addValue(1);
	}
}
