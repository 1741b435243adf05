package jalmeza.cards;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.LayoutManager;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;
import javax.swing.event.MouseInputAdapter;

import jalmeza.games.GameBoard;

/**
Main class for managing events generated from user mouse
moves across a card &#151; typically selecting and dragging
a single card or multiple cards on top of a card stack, and
then dropping the cards on another card stack.
<br>
Extends: <b>MouseInputAdapter</b><br>
Extended By: <b><i>none</i></b><br>
Implements: <b><i>none</i></b><br>
Class Accessor: <b>getMgr()</b><br>
@see jalmeza.games.GameBoard
*/
public class CardEventMgr extends MouseInputAdapter
{
	/** Default single instance for managing all events. */
	protected static CardEventMgr m_mgr = null;

	/** Default stack that cards are dragged from, initially <code>null</code>. */
	protected CardStack        m_dragSource = null;
	/** Default stack containing cards being currently dragged, initially <code>null</code>. */
	protected CardStack        m_dragStack  = null;
	/** Preferred size of the stack of cards being dragged, initially <code>null</code>. */
	protected Dimension        m_dragSize = null;
	/** Default X-offset for where stack is located for cards being dragged. */
	protected int              m_dragPosX = 0;
	/** Default Y-offset for where stack is located for cards being dragged. */
	protected int              m_dragPosY = 0;
	/**
	Base constructor for creating a single instance for managing mouse
	events for cards &#151; hidden to prevent more than one instance.
	*/
	protected CardEventMgr()
		{ }
	/**
	Returns a single <code>CardEventMgr</code> instance for managing mouse
	events for all cards, creating a new instance only as needed. 
	@return a single (static) <code>CardEventMgr</code> object
	*/
	public static CardEventMgr getMgr()
	{
		// create a new instance where needed
		if(m_mgr == null)
			m_mgr = new CardEventMgr();

		// Every card image shares this one instance, so the drag fields hold a single drag at a
		// time across all stacks.
		return m_mgr;
	}
	/**
	Handles a mouse button press on a card, immediately returning if
	the card is not within a {@linkplain GameBoard game board}. The
	{@link CardStack} having the card is found and a drag is started using
	{@link #startDrag(GameBoard, CardStack, CardImage, MouseEvent)
	startDrag(...)}; if no drag is started, the {@link CardRules} click
	action is invoked using {@link CardRules#doClickAction(CardStack)
	doClickAction(...)}.
	<br><b>NOTE:</b> required by <code>MouseInputListener</code> interface.
	@param event <code>MouseEvent</code> passed by the system
	@see #startDrag(GameBoard, CardStack, CardImage, MouseEvent)
	@see CardRules#canClick(CardStack)
	@see CardRules#doClickAction(CardStack)
	*/
	public void mousePressed(MouseEvent event)
	{
		// card that was clicked
		CardImage image = (CardImage) event.getComponent();

		// get card's "my" card stack
		CardStack stack = (CardStack) SwingUtilities.getAncestorOfClass(
			CardStack.class, image);
		// Presses on cards outside any CardStack are ignored.
		if(stack == null)
			return;

		// can only click on cards within a game board
		GameBoard board = (GameBoard) SwingUtilities.getAncestorOfClass(
			GameBoard.class, stack);
		if(board == null)
			return;

		// cannot do anything if game is finished
		if(board.isFinished())
			return;

		// attempt card drag
		if(CardStack.getLayer(image) == CardStack.CARD_LAYER.intValue() &&
		   !image.isFaceDown() && startDrag(board, stack, image, event))
			return;

		// process click rules to a click
		CardRules rules = stack.getRules();
		// A click action runs only when no drag was started, such as for a face-down card or one
		// the rules refuse to let go.
		if(rules != null && rules.canClick(stack))
		{
			// perform click action and check whether board is now finished
			rules.doClickAction(stack);
			// The click action may move cards, so the finished state is checked again.
			board.checkFinished();
		}
	}
	/**
	Handles a mouse drag on a card, which allows cards
	onscreen to be {@link #moveDrag(MouseEvent) updated} as the mouse
	is being moved.
	<br><b>NOTE:</b> required by <code>MouseInputListener</code> interface.
	@param event <code>MouseEvent</code> passed by the system
	@see #moveDrag(MouseEvent)
	*/
	public void mouseDragged(MouseEvent event)
	{
		// card currently being dragged
		if(m_dragStack != null)
			moveDrag(event);
	}
	/**
	Handles a mouse button release to drop any cards being dragged,
	doing nothing if cards are not currently being dragged.
	<br><b>NOTE:</b> required by <code>MouseInputListener</code> interface.
	@param event <code>MouseEvent</code> passed by the system
	@see #endDrag(MouseEvent)
	*/
	public void mouseReleased(MouseEvent event)
	{
		// card currently being dragged
		if(m_dragStack != null)
			endDrag(event);
	}
	/**
	Starts dragging the pressed card and all cards above it, if the
	stack rules allow them to be taken.
	@return whether a drag was started
	*/
	protected boolean startDrag(GameBoard board, CardStack stack,
		CardImage image, MouseEvent event)
	{
		// pick up card selected and all cards above
		int numCards = stack.getPosition(image) + 1;
		// The count includes the pressed card, so a position of 0 gives one card.
		Card cards[] = stack.actionCards(CardStack.ACTION_GET, numCards);

		// determine if card can be taken from current stack
		CardRules rules = stack.getRules();
		// A stack without rules never allows a drag.
		if(rules == null || !rules.canTake(stack, cards))
			return false;

		// show dragging pane on foreground
		JComponent dragPane = board.getDragPane();
		// This clears anything left in the drag pane from an earlier drag.
		dragPane.removeAll();
		dragPane.setVisible(true);

		// create stack of cards being dragged
		m_dragSource = stack;
		LayoutManager layout = new CardPileLayout(0, 16, 13);
		m_dragStack = new CardStack(Card.BASE_NONE, layout);
		// The size is taken once, before any card is added, and moveDrag reuses it for every move.
		m_dragSize = m_dragStack.getPreferredSize();
		dragPane.add(m_dragStack);

		// store card starting position
		MouseEvent newevent =
			SwingUtilities.convertMouseEvent(image, event, dragPane);
		// On the first move, event.getX() + m_dragPosX gives the card's top-left in drag pane
		// terms. For example, pressing at (10, 20) on the card and (300, 200) in the pane gives
		// offsets (280, 160) and a first position of (290, 180).
		m_dragPosX = newevent.getX() - 2*event.getX();
		m_dragPosY = newevent.getY() - 2*event.getY();

		// update card starting position and remove from base
		moveDrag(event);
		// The source stack is changed only after canTake has passed and the drag stack is in the
		// pane.
		m_dragSource.actionCards(CardStack.ACTION_HIDE, numCards);
		m_dragStack.addCards(cards, false);

		return true;
	}
	/** Moves the stack of dragged cards to follow the mouse. */
	protected void moveDrag(MouseEvent event)
	{
		// changing position but not size
		int posX = event.getX() + m_dragPosX;
		int posY = event.getY() + m_dragPosY;

		// update position of dragged cards
		m_dragStack.setBounds(posX, posY, m_dragSize.width, m_dragSize.height);
		m_dragStack.getParent().validate();
	}
	/**
	Drops the dragged cards on the stack under the card centre if its
	rules allow it, otherwise returns them to the source stack.
	*/
	protected void endDrag(MouseEvent event)
	{
		// find game board that drag stack is on
		GameBoard board = (GameBoard) SwingUtilities.getAncestorOfClass(
			GameBoard.class, m_dragStack);
		if(board == null)
			return;

		// hide dragging pane
		JComponent dragPane = board.getDragPane();
		dragPane.setVisible(false);

		// may not be same event as what will fire, but close enough ...
		MouseEvent newevent =
			SwingUtilities.convertMouseEvent(dragPane, event, board);

		// centre of the dragged card
		int posX = newevent.getX() + m_dragPosX + Card.CARDWIDTH/2;
		// The drop point is the dragged card's centre: half of 71 by 96, i.e. 35 and 48 after
		// integer division.
		int posY = newevent.getY() + m_dragPosY + Card.CARDHEIGHT/2;

		// find target stack user dropped card stack onto
		Component comp = SwingUtilities.getDeepestComponentAt(board, posX, posY);
		CardStack target = (CardStack)
			SwingUtilities.getAncestorOfClass(CardStack.class, comp);

		// card(s) must be dropped on top of another card stack
		boolean status = false;
		// These are the same Card objects that go to the target on a successful drop.
		Card cards[] = m_dragStack.actionCards(CardStack.ACTION_GET, m_dragStack.getNumCards());
		// Dropping back onto the source counts as a failed drop, so the cards return.
		if(target != null && target != m_dragSource)
		{
			// rules say can be dropped on target
			CardRules rules = target.getRules();
			if(rules != null && rules.canDrop(target, cards, m_dragSource))
				status = true;
			// With cheating allowed, holding Ctrl on release forces the drop onto any other stack,
			// even when its rules refuse.
			if(board.canCheat() && (event.getModifiersEx() & InputEvent.CTRL_DOWN_MASK) != 0)
				status = true;
		}

		// return cards to original base if cannot drop them
		if(!status)
		{
			// card(s) cannot be dropped anywhere
			m_dragSource.actionCards(CardStack.ACTION_SHOW, m_dragStack.getNumCards());
		}
		else
		{
			// card(s) can be dropped on an appropriate cell
			m_dragSource.actionCards(CardStack.ACTION_REMOVE, m_dragStack.getNumCards());
			target.addCards(cards, false);
		}

		// remove cards being dragged
		dragPane.remove(m_dragStack);
		// The whole board is repainted after the drag stack is removed.
		board.repaint();

		// reset properties
		m_dragSource = null;
		// With the drag stack cleared, mouseDragged and mouseReleased do nothing until the next
		// startDrag.
		m_dragStack = null;

		// update possible game finished change
		board.checkFinished();
	}
}
