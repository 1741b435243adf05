/*
 * Builds SteelWheels from a double pack: the deck sits in a row beside a 3 by 4 grid of gray-based
 * stacks. The dealer puts one card on each grid stack and is set to deal into empty working
 * stacks. The grid is the marker's group for SteelWheels_Marker.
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

public class SteelWheels extends GameBoard {
	
	public void start() {
		super.start();
		
		CardRules		workRules = new CardRules();
		workRules.setClickRules( new CardClickRules(CardClickRules.ACTION_MARK) );
		// CardPack.DOUBLE selects a double pack rather than the single pack used by the other
		// boards.
		CardPack		pack = new CardPack(this, CardPack.DOUBLE);
		
		// create sub components
		CardGroup deck = CardGroup.createDeck( pack, null );
		deck.setBorder( BorderFactory.createEmptyBorder( 16, 8, 8, 16) );
		CardGroup working = CardGroup.createGridStacks( 3, 4, Card.BASE_GRAY, workRules );
		working.setBorder( BorderFactory.createEmptyBorder( 16, 8, 8, 8) );
		
		// now add components to the board
		CardGroup[] row = { deck, working };
		m_board.add( CardGroup.rowJoin(row) );
		
		// create the dealer
		m_dealer = new CardDealer( deck, CardDealer.DEAL_TO_EMPTY, working );
		// Same as Pairs: setMaxCollects is given 0 with a deal-to-empty dealer.
		m_dealer.setMaxCollects( 0 );
		
		// deal the bases
		CardStack[] workStacks = CardGroup.findStacks( working );
		for ( int i=0; i<workStacks.length; i++ ) {
			// deal out the bases
			m_dealer.deal( workStacks[i], 1, false );
		}
		
		// create and set the automarker
		m_marker = new SteelWheels_Marker();
		m_marker.setMarkGroup( working );
	}
}
