/*
 * Runs a higher-or-lower guessing game over a row of MAX_TURNS + 1 single-card stacks, each
 * between its own Higher and Lower buttons. The deal passes true as the third argument for every
 * stack after the first. Only the button pair of the current column is visible, and each press
 * compares that column's card with the one to its left. A wrong guess ends the game with a cross
 * mark, a right guess on the last column wins, and any other right guess moves the visible pair
 * one column right.
 */
package jalmeza.games.fancy;

import java.awt.LayoutManager;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;

import jalmeza.cards.Card;
import jalmeza.cards.CardDealer;
import jalmeza.cards.CardGroup;
import jalmeza.cards.CardPack;
import jalmeza.cards.CardPileLayout;
import jalmeza.cards.CardRules;
import jalmeza.cards.CardStack;
import jalmeza.games.GameBoard;

public class HigherLower extends GameBoard implements ActionListener
{
	/**
	 * Counts guesses; the arrays and stacks hold one more because column 0 holds the starting card
	 * and never gets a guess.
	 */
	protected static final int MAX_TURNS                          = 5;

	protected CardStack[] m_workStacks = null;

    protected JButton[] m_highBtn = new JButton[MAX_TURNS + 1];
    protected JButton[] m_lowBtn = new JButton[MAX_TURNS + 1];
    /**
     * Index of the column being guessed, from 1 to MAX_TURNS; the stack at m_stackNum - 1 is the
     * card it is compared with.
     */
    protected int m_stackNum = 0;
    
	public void start()
	{
		super.start();
		
		// Set before the buttons are built, because each button's visibility is decided from it in
		// the loop below.
		m_stackNum = 1;

		//create the card rules

			//no clicking on the work stacks
		CardRules workRules = new CardRules();
		workRules.setClickRules(null);

		//put together the game board

			//one column per turn, each with a stack between its buttons
		CardGroup deck = CardGroup.createDeck(new CardPack(this), null);
		CardGroup working = new CardGroup(false);
		LayoutManager pileLayout = new CardPileLayout(0, 0, 0);
        for (int i = 0; i <= MAX_TURNS; i++)
        {
			CardGroup colGroup = new CardGroup(true);
			colGroup.setBorder(BorderFactory.createEmptyBorder(4, 4, 4, 4));

            m_highBtn[i] = makeButton("Higher", "HIGHER");
            m_highBtn[i].setVisible(i == m_stackNum);
			colGroup.add(m_highBtn[i]);
			
			CardStack stack = new CardStack(Card.BASE_DOTTED, pileLayout);
			stack.setBorder(BorderFactory.createEmptyBorder(4, 4, 4, 4));
			stack.setRules(workRules);
			colGroup.add(stack);

            m_lowBtn[i] = makeButton("Lower", "LOWER");
            m_lowBtn[i].setVisible(i == m_stackNum);
			colGroup.add(m_lowBtn[i]);

            working.add(colGroup);
		}

		working.setBorder(BorderFactory.createEmptyBorder(40, 8, 8, 8));

		m_board.add(working);

		//deal off the deck into the work stacks
		m_dealer = new CardDealer(deck);

		CardStack[] stacks = CardGroup.findStacks(working);
		m_workStacks = stacks;

		for (int j = 0; j<stacks.length; j++)
			m_dealer.deal(stacks[j], 1, j > 0);

			
	}
	
	protected JButton makeButton(String label, String action)
	{
		JButton button = new JButton(label);
		button.setActionCommand(action);
		button.addActionListener(this);
		button.setAlignmentX(0.5f);
		button.setAlignmentY(0.5f);
		return button;
	}
	
	public void actionPerformed(ActionEvent e)
	{
		// A finished game ignores further presses, including buttons still showing after a loss.
		if (isFinished())
		    return;

        CardStack prevStack = m_workStacks[m_stackNum - 1],
            stack = m_workStacks[m_stackNum];

        int val1 = prevStack.getTopCard().getValue();
        // The value is read by removing the top card and adding it straight back to the same
        // stack.
        Card[] cards = stack.actionCards(CardStack.ACTION_REMOVE, 1);
        int val2 = cards[0].getValue();

        stack.addCards(cards, false);

        boolean okay = false;
	    String action = e.getActionCommand();
        // Equal values fail both tests, so a tie loses whichever button is pressed: previous 7 and
        // next 7 leave okay false.
        if (action.equals("HIGHER") && val2 > val1)
            okay = true;
        if (action.equals("LOWER") && val2 < val1)
            okay = true;

        if (!okay)
        {
            stack.setMark(Card.MARK_CROSS);
            setFinished(false, "The next card was not " + action + " than the previous card");
        }
        else if (m_stackNum == MAX_TURNS)
            setFinished(true, null);
        else
        {
            // Hide the current pair before incrementing; the win branch above runs at MAX_TURNS,
            // so m_stackNum never passes the last array index.
            m_highBtn[m_stackNum].setVisible(false);
            m_lowBtn[m_stackNum].setVisible(false);
            
            ++m_stackNum;
            
            m_highBtn[m_stackNum].setVisible(true);
            m_lowBtn[m_stackNum].setVisible(true);
        }
	}
}
