package jalmeza;

import java.awt.Component;
import java.awt.Container;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;

import javax.swing.AbstractButton;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.Assert;

import jalmeza.cards.Card;
import jalmeza.cards.CardGroup;
import jalmeza.cards.CardImage;
import jalmeza.cards.CardStack;
import jalmeza.dice.Dice;
import jalmeza.dice.DiceGroup;
import jalmeza.games.GameFactory;
import jalmeza.games.GameInfo;
import jalmeza.games.GameType;
import jalmeza.panes.GamePane;
import jalmeza.panes.MainOptions;

// Test support: opens a game as the program does and plays it through its own mouse listeners.
public class Play {

	// opens the named game in a frame: GamePane.newGame, then start(); no animation, no sound
	public static GamePane open(String name) {
		MainOptions.setAnimate(false);
		MainOptions.setSound(false);
		GamePane pane = new GamePane();
		JFrame frame = new JFrame();
		frame.getContentPane().add(pane);
		pane.newGame(name);
		// packed once, after the deal: an earlier pack of the empty board could lay it out late
		pane.start();
		layout(pane);
		return pane;
	}

	// opens the game the chooser lists under this label, checking that its own class loaded
	public static GamePane openLabel(String label) {
		for (int t = 0; t < GameType.ALL.length; t++) {
			ArrayList games = GameFactory.getGames(GameType.ALL[t]);
			for (int i = 0; i < games.size(); i++) {
				GameInfo info = (GameInfo)games.get(i);
				if (info.getLabel().equals(label)) {
					GamePane pane = open(info.getName());
					Assert.assertEquals(info.getName(), pane.getGameBoard().getClass().getName());
					return pane;
				}
			}
		}
		throw new AssertionError("no game " + label);
	}

	// lays out the frame at once, as the event queue would
	public static void layout(Component comp) {
		layout(SwingUtilities.getWindowAncestor(comp));
	}

	static void layout(Window window) {
		if (window != null)
			window.pack();
	}

	public static CardStack[] stacks(GamePane pane) {
		return CardGroup.findStacks(pane.getGameBoard());
	}

	public static Dice[] dice(GamePane pane) {
		return DiceGroup.findDice(pane.getGameBoard());
	}

	// the image of the top card of a stack, or null
	public static CardImage top(CardStack stack) {
		return image(stack, stack.getTopCard());
	}

	// the image of a given card in a stack, or null
	public static CardImage image(CardStack stack, Card card) {
		Component[] comps = stack.getComponents();
		for (int i = 0; i < comps.length; i++)
			if (comps[i] instanceof CardImage && ((CardImage)comps[i]).getCard() == card)
				return (CardImage)comps[i];
		return null;
	}

	static MouseEvent event(Component comp, int id, int x, int y, int button) {
		return new MouseEvent(comp, id, System.currentTimeMillis(), 0, x, y, 1, false, button);
	}

	// a left press and release on a component
	public static void click(Component comp) {
		click(comp, MouseEvent.BUTTON1);
	}

	public static void click(Component comp, int button) {
		// the window is taken first: a dealt card leaves it
		Window window = SwingUtilities.getWindowAncestor(comp);
		MouseListener[] list = comp.getMouseListeners();
		for (int i = 0; i < list.length; i++)
			list[i].mousePressed(event(comp, MouseEvent.MOUSE_PRESSED, 5, 5, button));
		for (int i = 0; i < list.length; i++)
			list[i].mouseReleased(event(comp, MouseEvent.MOUSE_RELEASED, 5, 5, button));
		for (int i = 0; i < list.length; i++)
			list[i].mouseClicked(event(comp, MouseEvent.MOUSE_CLICKED, 5, 5, button));
		layout(window);
	}

	// presses a card and releases it with its top left corner over the target
	public static void drag(CardImage card, Component target) {
		Point p = SwingUtilities.convertPoint(target, 0, 0, card);
		MouseListener[] list = card.getMouseListeners();
		for (int i = 0; i < list.length; i++)
			list[i].mousePressed(event(card, MouseEvent.MOUSE_PRESSED, 5, 5, MouseEvent.BUTTON1));
		for (int i = 0; i < list.length; i++)
			list[i].mouseReleased(event(card, MouseEvent.MOUSE_RELEASED, 5 + p.x, 5 + p.y,
				MouseEvent.BUTTON1));
		layout(target);
	}

	// the first component of a type below a container
	public static Component find(Container cont, Class type) {
		Component[] comps = cont.getComponents();
		for (int i = 0; i < comps.length; i++) {
			if (type.isInstance(comps[i]))
				return comps[i];
			if (comps[i] instanceof Container) {
				Component found = find((Container)comps[i], type);
				if (found != null)
					return found;
			}
		}
		return null;
	}

	// the first button below a container with the given text
	public static AbstractButton button(Container cont, String text) {
		Component[] comps = cont.getComponents();
		for (int i = 0; i < comps.length; i++) {
			if (comps[i] instanceof AbstractButton && text.equals(((AbstractButton)comps[i]).getText()))
				return (AbstractButton)comps[i];
			if (comps[i] instanceof Container) {
				AbstractButton found = button((Container)comps[i], text);
				if (found != null)
					return found;
			}
		}
		return null;
	}
}
