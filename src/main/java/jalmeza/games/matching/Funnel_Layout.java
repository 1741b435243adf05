package jalmeza.games.matching;

/**
 * The grid of Pyramid_Layout upside down: a top row of 7 cards, then 6, 5 and so on down to the
 * spout, a single card at grid x 6 pointing at the deck and waste row below.
 */
class Funnel_Layout extends Pyramid_Layout {

	protected int rowStart( int row ) {
		return row;
	}

	protected int rowLength( int row ) {
		return 7 - row;
	}
}
