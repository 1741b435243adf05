package jalmeza.cards;

import java.awt.Container;

/**
Base class for dealing deck of cards to multiple destinations
as required by different games and using different methods.
<br>
Extends: <b><i>none</i></b><br>
Extended By: <b><i>none</i></b><br>
Implements: <b><i>none</i></b><br>
Class Accessor: <b><i>none</i></b><br>
@see CardGroup
@see CardPack
@see CardStack
*/
public class CardDealer
{
	/** Dealing 1 card on each deal (default). */
	public static final int DEAL_SINGLE = 0;
	/** Dealing 3 cards on each deal. */
	public static final int DEAL_THREE  = 1;
	/** Dealing up to 1 card on each deal; cards are dealt to empty stacks only. */
	public static final int DEAL_TO_EMPTY = 2;

	/**
	 * This stays null when deckGroup holds no stack. deal() and setMaxCollects() use it without a
	 * null check, so the group must hold at least one stack.
	 */
	protected CardStack m_deck   = null;
	protected Container m_target = null;
	protected int       m_dealType  = DEAL_SINGLE;
	/**
	 * A negative value allows unlimited collects and zero allows none. Each collect() that passes
	 * the zero check lowers a positive count by one, even when there is no target.
	 */
	protected int       m_maxCollects = -1;
	protected boolean   m_enabled = true;

	/**
	Base constructor for creating a new <code>CardDealer</code> object
	having a deck of cards and using default single card dealing method. 
	@param deckGroup the top container holding the deck of cards;
	first stack found for deck and second stack found for target
	*/
	public CardDealer(Container deckGroup)
		{ setDeck(deckGroup); }
	/**
	Full constructor for creating a new <code>CardDealer</code> object
	having a deck of cards, a dealing method and a target group for
	dealing the cards to.
	@param deckGroup the top container holding the deck of cards
	@param dealType one of {@link #DEAL_SINGLE}, {@link #DEAL_THREE}
	or {@link #DEAL_TO_EMPTY}
	@param target the <code>CardGroup</code> (or subclass) to deal
	cards to; used only when non-<code>null</code>
	@see	#setDeck(Container)
	@see	#deal(Container, int, boolean)
	*/
	public CardDealer(Container deckGroup, int dealType, Container target)
	{
		// set deck stack and target container
		setDeck(deckGroup);
		// setDeck runs first, so a non-null target here replaces any target taken from the second
		// stack, while null keeps it.
		m_dealType = dealType;
		if(target != null)
			m_target = target;
	}
	/**
	Sets the deck of cards from the specified container, which
	will be stored in the first <code>CardStack</code> found.
	Also sets the target group from the second <code>CardStack</code>
	found, if a target has not already been set.
	@param deckGroup the top container holding the deck of cards
	@see #deal(Container, int, boolean)
	*/
	protected void setDeck(Container deckGroup)
	{
		// find deck stacks
		CardStack list[] = CardGroup.findStacks(deckGroup);

		// set first stack for deck
		if(list.length >= 1)
			m_deck = list[0];

		// set second stack for target
		if(list.length >= 2 && m_target == null)
			m_target = list[1];
	}
	/**
	Changes the effective state of the dealer, which when
	<code>false</code> does nothing on {@link #deal()}.
	@param enabled new enabled state
	@see #isEnabled()
	*/
	public void setEnabled(boolean enabled)
		{ m_enabled = enabled; }
	/**
	Returns the effective state of the dealer, which when
	<code>false</code> does nothing on {@link #deal()}.
	@return current enabled state; <code>true</code> by default
	@see #setEnabled(boolean)
	*/
	public boolean isEnabled()
		{ return m_enabled; }
	/**
	Calls {@link #collect()} if deck is empty, otherwise uses
	the stored dealing method to deal cards to the stored target.
	Does nothing when not {@linkplain #m_enabled enabled}.
	@see #deal(Container, int, boolean)
	*/
	public void deal()
	{
		// return if effectively disabled
		if(!m_enabled)
			return;

		// collect instead if deck is empty
		if(m_deck.getNumCards() <= 0)
		{
			// An empty deck collects instead of dealing, and the return keeps a single call from
			// doing both.
			collect();
			return;
		}

		// go on to deal using predefined method
		switch(m_dealType)
		{
			case DEAL_SINGLE:
				doDeal(m_target, 1, false, false);
				break;
			// These are three single deals, each giving one card to every target stack, e.g. two
			// target stacks receive six cards in all.
			case DEAL_THREE:
				for(int i = 0; i < 3; i ++)
					doDeal(m_target, 1, false, false);
				break;
			// Only empty target stacks receive a card. If none is empty, nothing is dealt.
			case DEAL_TO_EMPTY:
				doDeal(m_target, 1, false, true);
				break;
		}
	}
	/**
	Deals the specified number of cards to the target container
	either face-up or face-down, dealing no cards if the target
	is <code>null</code>. The top container is searched for
	stacks and cards are dealt to all using the specified number
	and face. If any target stack {@linkplain CardStack#isMarked() is marked}
	then the mark is also cleared from it.
	@param target the top container holding stacks to deal cards to
	@param numCards the number of cards to deal to each stack of target
	@param faceDown whether cards dealt from top are face down or not
	@see #deal()
	@see CardStack#isMarked()
	@see CardStack#setMark(int)
	*/
	public void deal(Container target, int numCards, boolean faceDown)
		{ doDeal(target, numCards, faceDown, false); }
	/**
	Deals the given number of cards to each stack found in the target,
	skipping stacks that are not empty when <code>emptyOnly</code> is set.
	*/
	protected void doDeal(Container target, int numCards, boolean faceDown, boolean emptyOnly)
	{
		// dealing to nothing
		if(target == null)
			return;

		// find target stacks to deal to
		CardStack list[] = CardGroup.findStacks(target);

		// deal cards to each stack for target
		for(int i = 0; i < list.length; i ++)
		{
			// target stack not empty
			if(emptyOnly && list[i].getNumCards() > 0)
				continue;

			// deal card from top of deck where given
			for(int j = 0; j < numCards; j ++)
			{
				// Each call moves one card, so numCards calls move numCards cards onto this stack.
				Card cards[] = m_deck.actionCards(CardStack.ACTION_REMOVE, 1);
				list[i].addCards(cards, faceDown);
			}
			// Only stacks that were dealt to lose their mark. Skipped non-empty stacks keep
			// theirs.
			if(list[i].isMarked())
				list[i].setMark(Card.MARK_NONE);
		}
	}
	/**
	Sets the maximum number of collects allowed after running
	out of cards; a negative amount means unlimited.
	<br><b>NOTE:</b> also changes the base of the deck
	{@link #m_deck stack}, using a cross when no collects
	remain and a circle otherwise.
	@param maxCollects maximum allowable number of collects
	@see #collect()
	*/
	public void setMaxCollects(int maxCollects)
	{
		// store properties
		m_maxCollects = maxCollects;

		// set base type of actual deck stack
		int baseType = (m_maxCollects == 0) ?
			Card.BASE_CROSS : Card.BASE_CIRCLE;
		// The base tracks the remaining collects. Zero shows a cross, while any other count,
		// including unlimited, shows a circle.
		m_deck.setBase(baseType);
	}
	/**
	Returns all cards from the stacks of the {@link #m_target target}
	back to the {@link #m_deck deck}, face down, if collects remain.
	@see #deal()
	@see #setMaxCollects(int)
	*/
	protected void collect()
	{
		// no collects left
		if(m_maxCollects == 0)
			return;
		else
		if(m_maxCollects > 0)
			setMaxCollects(m_maxCollects - 1);

		// dealing to nothing
		if(m_target == null)
			return;

		// find target stacks to collect from
		CardStack list[] = CardGroup.findStacks(m_target);

		// deal cards to deck from each stack in target
		for(int i = 0; i < list.length; i ++)
		{
			// move each card of target back to deck
			int numCards = list[i].getNumCards();
			// The count is read once before the loop, so the loop runs that many times while cards
			// are moved off the stack.
			for(int j = 0; j < numCards; j ++)
			{
				Card cards[] = list[i].actionCards(CardStack.ACTION_REMOVE, 1);
				// Target stacks are emptied in findStacks order, and every card returns face down.
				m_deck.addCards(cards, true);
			}
		}
	}
}
