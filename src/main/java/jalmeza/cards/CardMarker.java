package jalmeza.cards;

import java.awt.Container;

/**
Base class for marking cards within stacks as needed.
<br>
Extends: <b><i>none</i></b><br>
Extended By: <b><i>none</i></b><br>
Implements: <b><i>none</i></b><br>
Class Accessor: <b><i>none</i></b><br>
@see CardGroup
@see CardStack
@see Card
*/
public class CardMarker
{
	/** Default top group with cards, which may be set by {@link #setMarkGroup(Container)}. */
	protected Container m_markGroup = null;
	/** Default {@linkplain #isEnabled() enabled} state. */
	protected boolean   m_enabled = true;
	/** Default constructor for creating a new <code>CardMarker</code> object. */
	public CardMarker()
		{ }
	/**
	Sets the default top group with cards, used by
	{@link #remove(Container, boolean)} when no group is given.
	@param markGroup the default top group of marked stacks
	*/
	public void setMarkGroup(Container markGroup)
		{ m_markGroup = markGroup; }
	/**
	Changes the effective state of the marker, which when
	<code>false</code> does nothing on {@link #mark(CardStack)}.
	@param enabled new enabled state
	@see #isEnabled()
	*/
	public void setEnabled(boolean enabled)
		{ m_enabled = enabled; }
	/**
	Returns the effective state of the marker, which when
	<code>false</code> does nothing on {@link #mark(CardStack)}.
	@return current enabled state; <code>true</code> by default
	@see #setEnabled(boolean)
	*/
	public boolean isEnabled()
		{ return m_enabled; }
	/**
	Calls {@link #clear(CardStack)} if marked, or
	{@link #tick(CardStack)} if card stack is non-empty,
	when {@linkplain #m_enabled enabled}.
	@param stack the card stack to mark 
	*/
	public void mark(CardStack stack)
	{
		// return if effectively disabled
		if(!m_enabled)
			return;

		// toggle current mark in card stack
		if(stack.isMarked())
			clear(stack);
		else
		if(stack.getNumCards() > 0)
			tick(stack);
	}
	/**
	Clears the mark of the specified card stack.
	@param stack the card stack to clear 
	@see #tick(CardStack)
	*/
	protected void clear(CardStack stack)
		{ stack.setMark(Card.MARK_NONE); }
	/**
	Marks the specified card stack with a tick mark.
	@param stack the card stack to mark 
	@see #clear(CardStack)
	@see #mark(CardStack)
	*/
	protected void tick(CardStack stack)
		{ stack.setMark(Card.MARK_TICK); }
	/**
	Clears the marks of all marked stacks in the group, optionally
	removing the top card of each.
	*/
	protected void remove(Container markGroup, boolean doRemove)
	{
		// clear from given group or the
		// default top group set by setMarkGroup
		if(markGroup == null)
			markGroup = m_markGroup;

		// If both markGroup and the stored group are null there is no container to search, so one
		// of them must be set.
		CardStack list[] = CardGroup.findStacks(markGroup);
		for(int i = 0; i < list.length; i ++)
		{
			// clear stack mark
			CardStack cs = list[i];
			// Unmarked stacks keep all their cards, even when doRemove is set.
			if(!cs.isMarked())
				continue;
			// The mark is cleared first, and only then is one card taken off a marked stack.
			cs.setMark(Card.MARK_NONE);

			// remove top card from stack
			if(doRemove)
				cs.actionCards(CardStack.ACTION_REMOVE, 1);
		}
	}
}
