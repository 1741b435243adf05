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

/**
	* Class to create and play 'Pairs'
 */
public class Pairs extends GameBoard {

	/**
	 * Create the components that make up the board.
	 */
	public void start() {
		// The base board is set up before any component is added to m_board.
		super.start();

		// One rules object is shared by every working stack.
		CardRules workRules = new CardRules();
		workRules.setClickRules( new CardClickRules(CardClickRules.ACTION_MARK) );
		
		// create sub components
		CardGroup deck = CardGroup.createDeck( new CardPack(this), null );
		deck.setBorder( BorderFactory.createEmptyBorder(16, 8, 8, 8) );
		CardGroup working = CardGroup.createGridStacks( 2, 4, Card.BASE_GRAY, workRules );
		working.setBorder( BorderFactory.createEmptyBorder(16, 8, 8, 8) );

		// now add components to the board
		m_board.add( working );
		m_board.add( deck );

		// create the dealer
		m_dealer = new CardDealer( deck, CardDealer.DEAL_TO_EMPTY, working );
		m_dealer.setMaxCollects( 0 );

		// deal the bases
		CardStack[] workStacks = CardGroup.findStacks( working );
		// Each working stack starts with exactly one card; the rest stays in the deck.
		for ( int i=0; i<workStacks.length; i++ ) {
			// deal out the bases
			m_dealer.deal( workStacks[i], 1, false );
		}
		
		// create and set the automarker
		m_marker = new Pairs_Marker();
		// Only working stacks are marked, so deck cards never take part in a pair.
		m_marker.setMarkGroup( working );
	}
}
