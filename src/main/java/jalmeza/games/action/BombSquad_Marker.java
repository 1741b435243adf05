package jalmeza.games.action;

import jalmeza.dice.Dice;
import jalmeza.dice.DiceMarker;

// ---------------------------------------------------------------------------
// ---> Implements rule for marking dice on the Bomb Squad board
// ---------------------------------------------------------------------------
class BombSquad_Marker extends DiceMarker
{
	// -----------------------------------------------------------------------
	protected void doAction( Dice activeDice )
	{
		// Only removed dice have value 0. Unplayed dice keep -1 and stay selectable.
		if( activeDice.getValue() == 0 )
		{	// don't allow selection of empty dice
			return;
		}
		activeDice.setHeld( true );
	}
}
