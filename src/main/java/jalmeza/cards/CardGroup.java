package jalmeza.cards;

import java.awt.Component;
import java.awt.Container;
import java.awt.LayoutManager;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JPanel;

import jalmeza.cards.rules.CardClickRules;

/**
Base container for a stack or deck of different type cards
required by different games.
<br>
Extends: <b>JPanel</b><br>
Extended By: <b><i>none</i></b><br>
Implements: <b><i>none</i></b><br>
Class Accessor: <b><i>none</i></b><br>
@see CardDealer
@see CardPack
@see CardStack
*/
public class CardGroup extends JPanel
{
	/**
	Base constructor for creating a new <code>CardGroup</code> container.
	@param vertical whether layout axis is y versus x;
	uses a <code>BoxLayout.Y_AXIS</code> if <code>true</code>
	rather than <code>BoxLayout.X_AXIS</code> if <code>false</code>
	*/
	public CardGroup(boolean vertical)
	{
		// set vertical versus horizontal axis
		int axis = (vertical) ? BoxLayout.Y_AXIS : BoxLayout.X_AXIS;

		// hide background so color can be set as needed
		setLayout(new BoxLayout(this, axis));
		// A transparent group lets the background of its parent show through.
		setOpaque(false);
	}
	/**
	Creates a deck of face down cards using the specified {@link CardPack pack}
	and displaying them using {@link CardPileLayout card pile layout}
	in a {@link CardStack card stack}. When rules are given, a discard
	stack using those rules is added beside the deck.
	@param pack the {@link CardPack pack} of cards to create a deck from
	@param rules the rules for the discard stack, or <code>null</code> for no discard
	@return a {@link CardGroup} container holding the deck and any discard
	@see	CardPileLayout
	@see	CardStack
	@see	#createFoundations(int, CardRules)
	*/
	public static CardGroup createDeck(CardPack pack, CardRules rules)
	{
		// main top group for deck and discard
		CardGroup top = new CardGroup(false);

		// pile layout for displaying cards in a stack
		LayoutManager layout = new CardPileLayout(2, -2, 3);

		// create deck of cards
		CardStack deck = new CardStack(Card.BASE_CIRCLE, layout);
		// A 4-pixel empty border on each side spaces the deck from its neighbours. Stock stacks
		// use 2.
		deck.setBorder(BorderFactory.createEmptyBorder(4, 4, 4, 4));

		// add new pack to deck's base
		deck.addCards(pack.getCards(), true);

		// clicking the deck deals from it
		CardRules dealRules = new CardRules();
		// The deck always gets its own rules for clicking. When discard rules are given, it also
		// uses their finish rules.
		dealRules.setClickRules(new CardClickRules(CardClickRules.ACTION_DEAL));
		if(rules != null)
			dealRules.setFinishRules(rules.getFinishRules());
		deck.setRules(dealRules);
		top.add(deck);

		// add discard stack beside deck
		if(rules != null)
		{
			// The discard reuses the deck's layout instance and is added only when rules are
			// given. A null therefore gives a group holding the deck alone.
			CardStack discard = new CardStack(Card.BACK, layout);
			discard.setBorder(BorderFactory.createEmptyBorder(4, 4, 4, 4));
			discard.setRules(rules);
			top.add(discard);
		}

		return top;
	}
	/**
	Creates a row of foundations for building upon using the specified
	number of stacks and rules, displaying each using
	{@link CardPileLayout card pile layout}.
	@param num the number of foundations to create
	@param rules the rules applied to every foundation
	@return a {@link CardGroup} container displaying the foundations
	@see	CardPileLayout
	@see	CardStack
	@see	#createDeck(CardPack, CardRules)
	*/
	public static CardGroup createFoundations(int num, CardRules rules)
	{
		// main top group for all foundations
		CardGroup top = new CardGroup(false);

		// pile layout for displaying cards in a stack
		LayoutManager layout = new CardPileLayout(2, -2, 3);

		// each foundation has proper rules to go in order
		for(int i = 0; i < num; i ++)
		{
			// place card in foundation and shift foundation right
			CardStack stack = new CardStack(Card.BASE_GRAY, layout);
			stack.setBorder(BorderFactory.createEmptyBorder(4, 4, 4, 4));
			// Every foundation receives the same rules object and the same layout instance.
			stack.setRules(rules);
			top.add(stack);
		}

		return top;
	}
	/**
	Creates a row of work stacks using the specified number
	of stacks, a maximum height and some applicable rules,
	displaying each using {@link CardPileLayout card pile layout}.
	@param num the number of work stacks to create
	@param maxSize maximum number of cards used for the stack layout
	@param rules the rules applied to every work stack
	@return a {@link CardGroup} container displaying the work stacks
	@see	CardPileLayout
	@see	CardStack
	@see	#createStockStacks(int, int, CardRules)
	*/
	public static CardGroup createWorkStacks(int num, int maxSize, CardRules rules)
	{
		// main top group for all work stacks
		CardGroup top = new CardGroup(false);

		// pile layout for displaying cards in a stack
		LayoutManager layout = new CardPileLayout(0, 16, maxSize-1);

		// each work stack has proper rules to go in order
		for(int i = 0; i < num; i ++)
		{
			// place card in work stack and shift working stack right
			CardStack stack = new CardStack(Card.BASE_DOTTED, layout);
			stack.setBorder(BorderFactory.createEmptyBorder(4, 4, 4, 4));
			// As with foundations, all work stacks share one rules object and one layout. The
			// layout is built with maxSize-1, e.g. 14 gives 13.
			stack.setRules(rules);
			top.add(stack);
		}

		return top;
	}
	/**
	Creates a row of stock stacks using the specified number,
	a base type and some stock rules, displaying each using
	{@link CardPileLayout card pile layout}.
	@param num the number of stock stacks to create
	@param base the base type for the stacks, such as {@link Card#BASE_NONE},
	{@link Card#BASE_BLANK} or {@link Card#BASE_GRAY}
	@param rules the rules applied to every stock stack
	@return a {@link CardGroup} container displaying the stock stacks
	@see	CardPileLayout
	@see	CardStack
	@see	#createWorkStacks(int, int, CardRules)
	*/
	public static CardGroup createStockStacks(int num, int base, CardRules rules)
	{
		// main top group for all stock stacks
		CardGroup top = new CardGroup(false);

		// pile layout for displaying cards in a stack
		LayoutManager layout = new CardPileLayout(2, -2, 3);

		// all stock stacks retain the same given rules
		for(int i = 0; i < num; i ++)
		{
			// place card in stock stack and shift
			CardStack stack = new CardStack(base, layout);
			stack.setBorder(BorderFactory.createEmptyBorder(2, 2, 2, 2));
			stack.setRules(rules);
			top.add(stack);
		}

		return top;
	}
	/**
	Creates a grid of {@linkplain #createStockStacks(int, int, CardRules) stock stacks}
	using the specified number of rows, number of columns, a base type and some
	stock rules. 
	@param rows the number of stock rows to create
	@param cols the number of stock columns to create
	@param base the base type for the stacks, such as {@link Card#BASE_NONE},
	{@link Card#BASE_BLANK} or {@link Card#BASE_GRAY}
	@param rules the rules applied to every stock stack
	@return a {@link CardGroup} container displaying the stock stacks
	@see	CardStack
	*/
	public static CardGroup createGridStacks(int rows, int cols, int base, CardRules rules)
	{
		// rows appear vertically
		CardGroup top = new CardGroup(true);

		// use returned horizontal row to add in vertical form
		for(int i = 0; i < rows; i ++)
		{
			// Each row is its own horizontal group, so findStacks on the grid returns row-major
			// order. With 2 rows of 3, stacks 0 to 2 are the first row.
			CardGroup row = createStockStacks(cols, base, rules);
			top.add(row);
		}

		return top;
	}
	/**
	Joins the specified card groups into a horizontal
	{@linkplain CardGroup card group}.
	@param children groups to add, in the order they appear in the array
	@return all joined children from left to right
	@see	#colJoin(CardGroup[])
	*/
	public static CardGroup rowJoin(CardGroup children[])
	{
		// join children horizontally in given order
		CardGroup top = new CardGroup(false);
		// Array order becomes the left-to-right order and the order findStacks returns.
		for(int i = 0; i < children.length; i ++)
			top.add(children[i]);

		return top;
	}
	/**
	Joins the specified card groups into a vertical
	{@linkplain CardGroup card group}.
	@param children groups to add, in the order they appear in the array
	@return all joined children in top-down order
	@see	#rowJoin(CardGroup[])
	*/
	public static CardGroup colJoin(CardGroup children[])
	{
		// join children vertically in given order
		CardGroup top = new CardGroup(true);
		// Array order becomes the top-down order and the order findStacks returns.
		for(int i = 0; i < children.length; i ++)
			top.add(children[i]);

		return top;
	}
	/**
	Recursively searches the specified parent container for <code>CardStack</code>
	components, storing them in a fixed size array. If the parent container is
	itself a stack, only that stack is returned.
	@param parent the container to find card stacks within (and including)
	@return array of all matches found in the same child component order
	*/
	public static CardStack[] findStacks(Container parent)
	{
		// target may be only card stack
		if(parent instanceof CardStack)
		{
			// A stack given directly is returned alone, and containers inside a stack are not
			// searched.
			CardStack list[] = new CardStack[1];
			list[0] = (CardStack) parent;
			return list;
		}

		// search targets using recursive calls
		CardStack list[] = new CardStack[0];

		// add all found components or found components within each container
		Component comps[] = parent.getComponents();
		for(int i = 0; i < comps.length; i ++)
		{
			// Every Swing component is a Container, so non-stack children are searched too. They
			// add nothing when they hold no stack.
			if(comps[i] instanceof Container)
			{
				Container cont = (Container) comps[i];
				CardStack cstacks[] = findStacks(cont);

				// copy over dynamic larger list size
				CardStack nlist[] = new CardStack[list.length + cstacks.length];
				// The array grows on each child, e.g. 2 stacks so far plus 3 found gives a new
				// array of 5 with the earlier ones first.
				System.arraycopy(list, 0, nlist, 0, list.length);
				System.arraycopy(cstacks, 0, nlist, list.length, cstacks.length);
				list = nlist;
			}
		}

		// An empty or stack-free container gives a zero-length array, never null.
		return list;
	}
	/**
	Returns the previous card stack order for the given current
	stack. (Assumes one container of stacks.)
	@param currStack current card stack being used
	@return previous card stack for current; <code>null</code> if none
	@see	#stackPos(CardStack, Container)
	*/
	public static CardStack prevStack(CardStack currStack)
	{
		// calculate card stack position by searching through it
		CardStack cstacks[] = findStacks(currStack.getParent());
		CardStack prevStack = null;
		// Starting at 1 means the first stack has no previous one. Null is also returned when
		// currStack is not among its parent's stacks.
		for(int i = 1; i < cstacks.length; i ++)
		{
			if(cstacks[i] == currStack)
			{
				prevStack = cstacks[i-1];
				break;
			}
		}

		return prevStack;
	}
	/**
	Returns the position of the specified card stack, searching
	from a qualifying parent.
	@param stack the card stack to find order for
	@param parent top qualifying parent, or
	<code>stack.getParent()</code> if <code>null</code>
	@return card stack position order starting with zero,
	or <code>-1</code> if not found
	@see	#prevStack(CardStack)
	*/
	public static int stackPos(CardStack stack, Container parent)
	{
		// search in here if parent was not supplied
		if(parent == null)
			parent = stack.getParent();

		// match up card stack by position
		CardStack list[] = findStacks(parent);
		// The index follows findStacks order, so with a null parent it counts only the stacks
		// under the immediate parent.
		for(int i = 0; i < list.length; i ++)
		{
			if(stack == list[i])
				return i;
		}

		return -1;
	}
}
