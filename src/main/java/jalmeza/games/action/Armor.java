package jalmeza.games.action;

import java.awt.Cursor;
import java.awt.LayoutManager;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.Timer;

import jalmeza.cards.Card;
import jalmeza.cards.CardGroup;
import jalmeza.cards.CardPileLayout;
import jalmeza.cards.CardRules;
import jalmeza.cards.CardStack;
import jalmeza.games.GameBoard;
import jalmeza.panes.MainOptions;

/**
  Main window game board for Armor.
*/
public class Armor extends GameBoard implements ActionListener
{
  /**
    The castle with the score.
  */
  protected Armor_Castle m_castle = null;
  
  /**
    Cards in the player's area.
  */
  protected CardStack[] m_player = null;

  /**
    Cards in the enemy's area.
  */
  protected CardStack[] m_enemy = null;

  /**
    Cards in the battle area.
  */
  protected CardStack[] m_battle = null;

  /**
    Computer enemy moves.
  */
  protected Timer m_enemyTimer = null;
  
  /**
    Construction.
  */
  public Armor()
  {
  }
  
  /**
    Start new game.
  */
  public void start()
  {
    super.start();

    // Enemy cards (to take from)
    CardRules enemyRules = new CardRules();

    // Battle drop rules and take all rules
    CardRules battleRules = new CardRules();
    battleRules.setDropRules(new Armor_BattleDrop());

    // Player cards (take two cards and drop on other stack)
    CardRules playerRules = new CardRules();
    playerRules.setTakeRules(new Armor_PlayerTake());
    playerRules.setDropRules(new Armor_PlayerDrop());

    // Area contains castle and battle area
    CardGroup wholeArea = new CardGroup(false);

    // Castle on the left
    m_castle = new Armor_Castle();
    wholeArea.add(m_castle);

    // Battle area on the right
    CardGroup battleArea = new CardGroup(true);
    battleArea.setBorder(BorderFactory.createEmptyBorder(0,16,0,16));
    wholeArea.add(battleArea);

    // Game area is castle and battle area
    m_board.add(wholeArea);

    // Enemy area
    CardGroup enemyGroup = CardGroup.createWorkStacks(5,4,enemyRules);
    battleArea.add(enemyGroup);

    // Battle area
    CardGroup battleGroup = CardGroup.createWorkStacks(5,2,battleRules);
    battleArea.add(battleGroup);

    // Player area
    CardGroup playerGroup = CardGroup.createWorkStacks(5,4,playerRules);
    battleArea.add(playerGroup);
    
    // Set up enemy stacks
    m_enemy = CardGroup.findStacks(enemyGroup);
    LayoutManager enemyLayout = new CardPileLayout(0,-16,3);
    for (int i = 0; i < m_enemy.length; i++)
    {
      CardStack stack = m_enemy[i];
      stack.setBase(Card.BASE_NONE);
      stack.setLayout(enemyLayout);
      stack.setBorder(BorderFactory.createEmptyBorder(8,8,8,8));
      dealToEmpty(stack,false);
    }

    // Set up battle stacks
    m_battle = CardGroup.findStacks(battleGroup);
    for (int i = 0; i < m_battle.length; i++)
    {
      CardStack stack = m_battle[i];
      stack.setBase(Card.BASE_NONE);
      stack.setBorder(BorderFactory.createEmptyBorder(32,0,16,0));
    }

    // Set up player stacks
    m_player = CardGroup.findStacks(playerGroup);
    for (int i = 0; i < m_player.length; i++)
    {
      CardStack stack = m_player[i];
      stack.setBase(Card.BASE_NONE);
      stack.setBorder(BorderFactory.createEmptyBorder(8,8,8,8));
      dealToEmpty(stack,true);
    }

    // Enemy timer
    m_enemyTimer = new Timer(500,this);
    // One-shot timer: each enemy turn runs 500 ms after it is started.
    m_enemyTimer.setRepeats(false);
    m_enemyTimer.start();
  }

  /**
    Action has been performed.
  */
  public void afterAction()
  {
    for (int i = 0; i < m_player.length; i++)
    {
      CardStack stack = m_player[i];
      if (stack.isMarked())
      {
        // A sword was dropped here, add its power to the stack's power
        Card[] cards = stack.actionCards(CardStack.ACTION_REMOVE,3);
        // The top three cards are this stack's power card and the sword's type and power cards
        // dropped on it. Only the power card goes back, carrying the summed power, so the sword
        // pair is used up. Clearing the mark stops it being merged again.
        int newVal = cards[0].getValue() + cards[2].getValue();
        cards[0].setValue(newVal);
        setPowerText(cards[0]);
        stack.addCard(cards[0],false);
        stack.setMark(Card.MARK_NONE);
      }
    }


    boolean haveBattle = false;
    for (int i = 0; i < m_battle.length; i++)
    {
      // A battle stack holds two cards, the enemy type and power, until the player's pair brings
      // it to four.
      int numCards = m_battle[i].getNumCards();

      if (numCards == 2)
      {
        // Still waiting for the player to defend
        haveBattle = true;
      }

      if (numCards == 4)
      {
        // Attack and defense are both in place
        doBattle(i);
      }
    }

    // The enemy attacks again only once no attack is left undefended, and never after the game
    // ends.
    if (!haveBattle && !isFinished())
    {
      // Computer moves
      m_enemyTimer.start();
    }     
  }

  /**
    Do a battle.
    @param pos Which stack.
  */
  protected void doBattle(int pos)
  {
    CardStack stack = m_battle[pos];
    Card[] cards = stack.actionCards(CardStack.ACTION_REMOVE,4);
    
    // Battle cards in order: enemy type, enemy power, player type, player power.
    int type = cards[2].getValue();
    int power = cards[3].getValue();

    // If the attacker's type is the defender's type plus 7, power is tripled then halved, so 20
    // becomes 30. Type 6 keeps 20, and any other type drops to 10.
    if (type != 6)
    {
      // 6 is no effect

      if (cards[0].getValue() == type+7)
      {
        // Passes through defender
        power *= 3;
      }

      // Half power any other way
      power /= 2;
    }

    // Net gain or loss for castle
    int gain = power - cards[1].getValue();

    // Gain is the defence power less the attack power. A positive gain builds the castle, a
    // negative one digs under it, and zero changes neither.
    if (gain > 0 && m_castle.gain(gain))
    {
      // Successfully built castle
      setFinished(true,"You successfully built your castle");
    }

    if (gain < 0 && m_castle.loss(gain))
    {
      // Castle is totally destroyed
      Cursor oldCursor = getCursor();
      setCursor(new Cursor(Cursor.WAIT_CURSOR));
      MainOptions.playSound("bang");
      setCursor(oldCursor);
      setFinished(false,"Your foundations were destroyed before you built your castle");
    }
  }

  /**
    Action Performed.
  */
  public void actionPerformed(ActionEvent evt)
  {
    m_enemyTimer.stop();
    enemyPlay();
  }

  /**
    Enemy plays cards.
  */
  protected void enemyPlay()
  {
    // Deal enemy and player to empty stacks
    for (int i = 0; i < m_enemy.length; i++)
    {
      // Empty stacks are refilled before attacking so each side has pairs to play.
      dealToEmpty(m_enemy[i],false);
    }

    for (int i = 0; i < m_player.length; i++)
    {
      dealToEmpty(m_player[i],true);
    }

    // Attack alternating battle stacks
    for (int i = getRandom(2); i < m_battle.length; i+=2)
    {
      // Get the best stack to use for an attack
      int best = getBestEnemyStack();

      // Take the top two cards
      Card[] cards = m_enemy[best].actionCards(CardStack.ACTION_REMOVE,2);

      // Battle stacks are attacked every second one from getRandom(2): 0, 2 and 4 from 0, or 1 and
      // 3 from 1. The enemy's power card gets its text only now, when it is shown.
      setPowerText(cards[1]);
      m_battle[i].addCards(cards,false);
    }
  }

  /**
    Get the best enemy stack to play to attack.
  */
  protected int getBestEnemyStack()
  {
    // Find the best value to use in an attack
    int best = 0;
    // Any eligible stack beats this start value, since power cards are at least 10. If no stack
    // has two cards, stack 0 is returned.
    int bestValue = 0;
    for (int i = 0; i < m_enemy.length; i++)
    {
      // Need at least two cards in the stack
      if (m_enemy[i].getNumCards() >= 2)
      {
        // Get the top two cards
        Card[] cards = m_enemy[i].actionCards(CardStack.ACTION_GET,2);
        int type = cards[0].getValue();
        int value = cards[1].getValue();

        // Prefer types already in a battle stack
        for (int j = 0; j < m_battle.length; j++)
        {
          if (m_battle[j].getNumCards() >= 2)
          {
            cards = m_battle[j].actionCards(CardStack.ACTION_GET,2);
            if (type == cards[0].getValue())
            {
              // Each battle stack whose attack type matches adds 100, which outweighs any power
              // card.
              value += 100;
            }
          }
        }

        // If this is the strongest attack, then remember it
        if (value > bestValue)
        {
          best = i;
          bestValue = value;
        }
      }
    }

    return best;
  }

  /**
    Deal to an empty stack.
    @param stack The stack to add cards to.
    @param isPlayer Whether a player or not.
  */
  protected void dealToEmpty(CardStack stack, boolean isPlayer)
  {
    // Only an empty stack is dealt to, so a stack is refilled only once both its pairs are gone.
    if (stack.getNumCards() > 0)
    {
      // Not empty
      return;
    }

    for (int i = 0; i < 2; i++)
    {
      // Deal a pair of cards to stack
      Card newCard;

      // Type of card
      int cardType;
      if (isPlayer)
      {
        // Player types
        cardType = getRandom(7) + 1;
      }
      else
      {
        // Enemy types
        cardType = getRandom(5) + 8;
      }

      // Add the type card (face down for the enemy)
      newCard = new Card(Card.ARMOR, cardType);
      // Each pair is a type card, then its power card. Player types start at 1 and enemy types at
      // 8, so type+7 links a defence to the attack it counters.
      stack.addCard(newCard,!isPlayer);
    
      // Add the power card
      int value;
      if (isPlayer)
      {
        // Lighter power for player
        value = getRandom(11) * 2 + 10;
      }
      else
      {
        // Heavier power for enemy
        value = getRandom(16) * 2 + 10;
      }
      newCard = new Card(Card.NO_IMAGE,value);
      if (isPlayer)
      {
        setPowerText(newCard);
      }
      stack.addCard(newCard,false);
    }
  }
  
  /**
    Set the power text.
    @param card Card.
  */
  protected void setPowerText(Card card)
  {
    // Power text rich html formatted
    String text = "<html><center><strong><font color=yellow>Power<br><big>"
      + card.getValue() + "</big>" + "</font></strong></center></html>";

    card.setText(text);
  }
}
