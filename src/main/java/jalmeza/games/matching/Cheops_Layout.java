package jalmeza.games.matching;

/**
 * Cheops' pyramid has the geometry of Pyramid_Layout; its padding keeps every pyramid card clear
 * of the deck row, which the marker's cover test does not tell apart from the pyramid.
 */
class Cheops_Layout extends Pyramid_Layout {}
