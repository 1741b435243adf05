/*
 * Builds a board of 52 card stacks in a layered pane placed by Pharaohs_Layout, deals one card
 * face down-style from a fresh pack onto each with the dealer, and gives the pane to
 * Pharaohs_Marker as its mark group. No separate deck area is added to the board, so every card is
 * on the pyramids from the start.
 */
package jalmeza.games.matching;

import java.awt.LayoutManager;

import javax.swing.BorderFactory;
import javax.swing.JLayeredPane;

import jalmeza.cards.Card;
import jalmeza.cards.CardDealer;
import jalmeza.cards.CardGroup;
import jalmeza.cards.CardPack;
import jalmeza.cards.CardPileLayout;
import jalmeza.cards.CardRules;
import jalmeza.cards.CardStack;
import jalmeza.cards.rules.CardClickRules;
import jalmeza.games.GameBoard;

public class Pharaohs extends GameBoard {

	public void start() {
		super.start();

		CardRules workRules = new CardRules();
		workRules.setClickRules( new CardClickRules(CardClickRules.ACTION_MARK) );

		CardGroup deck = CardGroup.createDeck( new CardPack(this), null );
		
		LayoutManager pileLayout = new CardPileLayout( 0, 0, 0 );
		JLayeredPane pyramids = new JLayeredPane();		
		pyramids.setLayout( new Pharaohs_Layout() );
		// 52 stacks match the layout's three pyramids of 10, 21 and 21 positions; each stack has
		// no base and a zero-offset pile layout, so only its top card shows.
		for ( int i=0; i<52; i++ ) {
			CardStack stack = new CardStack( Card.BASE_NONE, pileLayout );
			stack.setRules( workRules );
			pyramids.add( stack );
		}
		
		// add the pyramid components
		pyramids.setBorder( BorderFactory.createEmptyBorder(16, 8, 8, 8) );
		// The dealer's deck is never added to the board; it only supplies the 52 cards dealt
		// below.
		m_board.add( pyramids );

		// create the dealer
		m_dealer = new CardDealer( deck );

		// deal the bases
		CardStack[] stacks = CardGroup.findStacks( pyramids );
		for ( int i=0; i<stacks.length; i++ ) {
			// deal out the bases
			m_dealer.deal( stacks[i], 1, false );
		}
		
		// create and set the automarker
		m_marker = new Pharaohs_Marker();
		m_marker.setMarkGroup( pyramids );
	}
}
