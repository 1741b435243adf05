package jalmeza.games.fancy;

/**
 * Squeeze_Layout's grid in reverse reading order: index 51 sits at the top left, so a move to
 * index source + 1 or source + 3 goes one or three places to the left and the pile gathers at the
 * top left.
 */
class Accordion_Layout
  extends Squeeze_Layout
{
  protected int slot(int i, int nComps)
  {
    return(nComps - 1 - i);
  }
}
