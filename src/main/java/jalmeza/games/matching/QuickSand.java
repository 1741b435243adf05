/*
 * Lays out QuickSand as two rows, each a single stack, a central block and another single stack,
 * all with click-to-mark rules. Every stack is made baseless and dealt either one or six cards,
 * and the whole arrangement goes to QuickSand_Marker as its mark group.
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

public class QuickSand extends GameBoard {
	
	public void start() {
		super.start();

		CardRules workRules = new CardRules();
		workRules.setClickRules( new CardClickRules(CardClickRules.ACTION_MARK) );

		// create sub components
		CardGroup deck = CardGroup.createDeck( new CardPack(this), null );
		CardGroup working = new CardGroup( true );
		// Each pass builds one row of three bordered groups side by side.
		for ( int j=0; j<2; j++ ) {
			CardGroup row = new CardGroup(false);
			CardGroup group = CardGroup.createWorkStacks( 1, 1, workRules );
			group.setBorder( BorderFactory.createEmptyBorder(4, 4, 4, 4) );
			row.add( group );
			group = CardGroup.createWorkStacks( 4, 6, workRules );
			group.setBorder( BorderFactory.createEmptyBorder(4, 4, 4, 4) );
			row.add( group );
			group = CardGroup.createWorkStacks( 1, 1, workRules );
			group.setBorder( BorderFactory.createEmptyBorder(4, 4, 4, 4) );
			row.add( group );
			working.add( row );
		}
				
		// now add components to the board
		m_board.add( working );

		// create the dealer
		m_dealer = new CardDealer( deck );

		// deal the bases
		CardStack[] stacks = CardGroup.findStacks( working );
		for ( int i=0; i<stacks.length; i++ ) {

			// set the bases
			stacks[i].setBase( Card.BASE_NONE );

			// deal out the bases
			int numCards = ( ((i+5) % 6) < 4) ? 6 : 1;
			m_dealer.deal( stacks[i], numCards, false );
		}
		
		// create and set the automarker
		m_marker = new QuickSand_Marker();
		m_marker.setMarkGroup( working );
	}
}
