package jalmeza.games.matching;

/**
 * Giza's pyramid, under its 8 reserve piles, has the geometry of Pyramid_Layout.
 */
class Giza_Layout extends Pyramid_Layout {}
