/*
 * Runs a snakes and ladders race between the player (piece 0, red die) and the computer (piece 1,
 * blue die). start builds the dice and a track seeded from the game's random source. afterAction
 * then moves a four-state cycle one step after each action: player rolls, player moves, computer
 * rolls, computer moves. A six skips the other side's turn, which gives an extra roll.
 */
package jalmeza.games.action;

import javax.swing.BorderFactory;

import jalmeza.dice.Dice;
import jalmeza.dice.DiceGroup;
import jalmeza.dice.DiceRoller;
import jalmeza.games.GameBoard;

public class SnakeLadder extends GameBoard
{
	protected SnakeLadder_Track m_track = null;
	protected Dice m_rollDice = null;
	protected Dice m_playDice = null;
	protected Dice m_compDice = null;
	protected DiceRoller m_roller = null;

	/**
	 * The state names what has just happened, so afterAction knows what to do next.
	 */
	protected final static int STATE_PLAY_ROLLED = 0;
	protected final static int STATE_PLAY_MOVED = 1;
	protected final static int STATE_COMP_ROLLED = 2;
	protected final static int STATE_COMP_MOVED = 3;
	protected int m_state = STATE_PLAY_ROLLED;

	public void start() {
		super.start();
		// A replayed game starts again with the player's roll.
		m_state = STATE_PLAY_ROLLED;

		DiceGroup wholeArea, diceArea;
		wholeArea = new DiceGroup(false);
		wholeArea.setBorder(BorderFactory.createEmptyBorder(16, 8, 8, 8));

		// Define all dice
		diceArea = new DiceGroup(true);
		wholeArea.add(diceArea);

		m_compDice = new Dice(Dice.NONE, Dice.BLUE, "dots", 6);
		m_compDice.setBorder(BorderFactory.createEmptyBorder(100, 0, 0, 24));
		m_compDice.setHeld(true);
		diceArea.add(m_compDice);

		m_playDice = new Dice(Dice.NONE, Dice.RED, "dots", 6);
		m_playDice.setBorder(BorderFactory.createEmptyBorder(100, 0, 0, 24));
		diceArea.add(m_playDice);

		m_rollDice = new Dice(Dice.NONE, Dice.GRAY, "misc", 1);
		m_rollDice.setBorder(BorderFactory.createEmptyBorder(24, 0, 0, 24));
		m_rollDice.setValue(1);
		m_rollDice.setHeld(true);
		diceArea.add(m_rollDice);

		// Add progress track
		m_track = new SnakeLadder_Track(getRandom());
		wholeArea.add(m_track);

		// Display board
		m_board.add(wholeArea);

		// Define roller
		m_roller = new DiceRoller();
		m_roller.setMarkGroup(diceArea);
		m_rollDice.setMarker(m_roller);
	}
	public void afterAction() {
		// Calculate end conditions
		if ( m_track.getPlayerPos(0) >= 99 ) {
			setFinished(true, "You won this game of snakes and ladders");
			return;
		}
		if ( m_track.getPlayerPos(1) >= 99 ) {
			setFinished(false, "You lost this game of snakes and ladders");
			return;
		}

		switch ( m_state ) {
			case STATE_PLAY_ROLLED:
				// Move player
				int playVal = m_playDice.getValue();
				// On a six the state jumps to STATE_COMP_MOVED, so the next action hands the roll
				// back to the player. With a 3 the state goes to STATE_PLAY_MOVED and the computer
				// rolls next.
				m_state = playVal == 6 ? STATE_COMP_MOVED : STATE_PLAY_MOVED;
				// The roll button's value is cleared during the computer's turn and set back to 1
				// when the player's roll is due again.
				m_rollDice.setValue(0);
				m_track.movePlayer(0, playVal);
				break;
			case STATE_PLAY_MOVED:
				// Roll computer
				m_state = STATE_COMP_ROLLED;
				// The held flags are swapped before the roller is triggered directly, so the
				// computer's roll happens without a click.
				m_playDice.setHeld(true);
				m_compDice.setHeld(false);
				m_roller.mark(m_rollDice);
				break;
			case STATE_COMP_ROLLED:
				// Move computer
				int compVal = m_compDice.getValue();
				// A six for the computer returns to STATE_PLAY_MOVED, so the computer rolls again.
				m_state = compVal == 6 ? STATE_PLAY_MOVED : STATE_COMP_MOVED;
				m_track.movePlayer(1, compVal);
				break;
			case STATE_COMP_MOVED:
				// Roll player
				m_state = STATE_PLAY_ROLLED;
				m_playDice.setHeld(false);
				m_compDice.setHeld(true);
				m_rollDice.setValue(1);
				break;
			default:
				break;
		}
	}
}
