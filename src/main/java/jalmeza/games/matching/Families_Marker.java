/*
 * Runs a memory game in which each click turns a face-down card up. Once three cards are showing,
 * a timer fires actionPerformed to judge them. A jack, queen and king of one suit are removed, and
 * any other set turns back down. Two black jokers lose the game, a red joker swaps face-down cards
 * around, and a match that leaves at most 8 cards wins.
 */
package jalmeza.games.matching;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;
import javax.swing.Timer;

import jalmeza.cards.Card;
import jalmeza.cards.CardGroup;
import jalmeza.cards.CardMarker;
import jalmeza.cards.CardStack;

class Families_Marker extends CardMarker implements ActionListener {
	
	protected Timer m_matchTimer = null;
	
	protected void tick(CardStack stack) {
		if (!stack.isFaceDown(0)) {
			return;
		}
		
		int numShown = 0;
		CardStack stacks[] = CardGroup.findStacks(m_markGroup);
		for (int i = 0; i < stacks.length; ++i) {
			CardStack s = stacks[i];
			
			if (s.getNumCards() > 0 && !s.isFaceDown(0)) {
				++numShown;
			}
		}
		
		// Three cards are already up, so further clicks wait for the timer.
		if (numShown >= 3) {
			return;
		}
		
		Card cards[] = stack.actionCards(CardStack.ACTION_REMOVE, 1);
		// Turns the clicked card face up by removing it and adding it back.
		stack.addCards(cards, false);
		
		if (numShown < 2) {
			return;
		}
		
		// let the third card be seen before the match is judged
		m_matchTimer = new Timer(700, this);
		m_matchTimer.setRepeats(false);
		m_matchTimer.start();
	}
	
	public void actionPerformed(ActionEvent evt) {
		m_matchTimer.stop();
		m_matchTimer = null;
		int totalCards = 0;
		int redJokers = 0;
		int blackJokers = 0;
		
		// Each suit holder starts at 4. goodMatch needs jackSuit moved off 4, with the queen and
		// king in that same suit.
		int jackSuit = 4;
		int queenSuit = 4;
		int kingSuit = 4;
		
		CardStack stacks[] = CardGroup.findStacks(m_markGroup);
		for (int i = 0; i < stacks.length; ++i) {
			CardStack s = stacks[i];
			if (s.getNumCards() == 0) {
				continue;
			}
			++totalCards;
			
			if (s.isFaceDown(0)) {
				continue;
			}
			
			Card card = s.getTopCard();
			
			int suit = card.getSuit();
			int val = card.getValue();
			
			// Jokers are told apart by comparing their value with the colours Families built them
			// with.
			if (suit == Card.JOKER && val == Card.RED) {
				++redJokers;
			}
			if (suit == Card.JOKER && val == Card.BLACK) {
				++blackJokers;
				s.setMark(Card.MARK_CROSS);
			}
			
			if (suit != Card.JOKER && val == 11) {
				jackSuit = suit;
			}
			if (suit != Card.JOKER && val == 12) {
				queenSuit = suit;
			}
			if (suit != Card.JOKER && val == 13) {
				kingSuit = suit;
			}
		}
		
		if (blackJokers >= 2) {
			Families game = (Families)SwingUtilities.getAncestorOfClass(
										Families.class, m_markGroup);
			if (game == null) {
				return;
			}
			
			game.setFinished(false, "You failed with two or more black jokers");
			return;
		}
		
		if (redJokers > 0) {
			shuffleCards(stacks);
		}
		
		boolean goodMatch = (jackSuit != 4 && queenSuit == jackSuit && kingSuit == jackSuit);
		// totalCards counts non-empty stacks, so 11 before a match means 8 remain after it.
		boolean goodFinish = (goodMatch && totalCards <= 11);
		
		for (int i = 0; i < stacks.length; ++i) {
			CardStack s = stacks[i];
			s.setMark(Card.MARK_NONE);
			if (s.getNumCards() == 0) {
				continue;
			}
			
			boolean isMatch = (goodMatch && !s.isFaceDown(0));
			Card cards[] = s.actionCards(CardStack.ACTION_REMOVE, 1);
			
			// matched cards stay removed, the others go back
			if (!isMatch) {
				// Without a finish the cards go back face down; on a finish the leftovers are
				// shown.
				s.addCards(cards, !goodFinish);
			}
		}
		
		if (goodFinish) {
			Families game = (Families)SwingUtilities.getAncestorOfClass(
										Families.class, m_markGroup);
			if (game == null) {
				return;
			}
			
			game.setFinished(true, "You successfully removed all the families");
		}
	}
	
	protected void shuffleCards(CardStack stacks[]) {
		Families game = (Families)SwingUtilities.getAncestorOfClass(
										Families.class, m_markGroup);
		if (game == null) {
			return;
		}
		
		// For each empty or face-down stack, another stack is picked by random index. If that one
		// is face up, the swap is skipped; otherwise the two top cards trade places.
		for (int i = 0; i < stacks.length; ++i) {
			CardStack s1 = stacks[i];
			if (s1.getNumCards() <= 0 || s1.isFaceDown(0)) {
				CardStack s2 = stacks[game.getRandom(stacks.length)];
				if (s2.getNumCards() > 0 && !s2.isFaceDown(0)) {
					continue;
				}
				
				Card c1[] = s1.actionCards(CardStack.ACTION_REMOVE, 1);
				Card c2[] = s2.actionCards(CardStack.ACTION_REMOVE, 1);
				
				s1.addCards(c2, true);
				s2.addCards(c1, true);
			}
		}
	}
	
}
