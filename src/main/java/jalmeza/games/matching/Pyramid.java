/*
 * Sets up the Pyramid board: 28 unbased stacks in a layered pane placed by Pyramid_Layout, and a
 * deck whose rules also let its cards be marked. The pane and deck are joined in one group that is
 * handed to Pyramid_Marker, so pairs may mix pyramid and deck cards. The dealer deals one card to
 * each pyramid stack and then keeps the remaining cards in the deck.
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
import jalmeza.cards.rules.CardFinishRules;
import jalmeza.games.GameBoard;

public class Pyramid extends GameBoard {

	public void start() {
		super.start();

		CardRules deckRules = new CardRules();
		deckRules.setClickRules( new CardClickRules(CardClickRules.ACTION_MARK) );
		// The deck gets click-to-mark rules too, unlike the earlier games, because its cards can
		// pair with pyramid cards.
		deckRules.setFinishRules( new CardFinishRules(CardFinishRules.FINISH_ANY) );
		CardRules workRules = new CardRules();
		workRules.setClickRules( new CardClickRules(CardClickRules.ACTION_MARK) );
		
		// create sub components
		CardGroup deck = CardGroup.createDeck( new CardPack(this), deckRules );
		deck.setBorder( BorderFactory.createEmptyBorder( 8, 8, 8, 8) );

		LayoutManager pileLayout = new CardPileLayout( 0, 0, 0 );
		JLayeredPane pyramid = new JLayeredPane();
		pyramid.setLayout( new Pyramid_Layout() );
		for ( int i=0; i<28; i++ ) {
			CardStack stack = new CardStack( Card.BASE_NONE, pileLayout );
			stack.setRules( workRules );
			pyramid.add( stack );
		}
		
		// add the pyramid components
		pyramid.setBorder( BorderFactory.createEmptyBorder(16, 8, 8, 8) );
		// The marker scans this combined group, so it must hold both the pyramid and the deck;
		// marking only the pyramid would hide deck cards from the pair search.
		CardGroup allGroup = new CardGroup( true );
		allGroup.add( pyramid );
		allGroup.add( deck );
		
		m_board.add( allGroup );

		// create the dealer
		m_dealer = new CardDealer( deck, CardDealer.DEAL_SINGLE, null );
		// Unlike the other matching boards, which use 0, this one passes 2 to setMaxCollects.
		m_dealer.setMaxCollects( 2 );

		// deal the bases
		CardStack[] stacks = CardGroup.findStacks( pyramid );
		for ( int i=0; i<stacks.length; i++ ) {
			// deal out the bases
			m_dealer.deal( stacks[i], 1, false );
		}
		
		// create and set the automarker
		m_marker = new Pyramid_Marker();
		m_marker.setMarkGroup( allGroup );
	}
}
