/*
 * Holds the static table of every playable game and answers lookups against it. Each entry pairs a
 * display label with a fully qualified class name and a GameType. getGames filters the table by
 * type and keeps table order. getGameInfo finds an entry by its class name. newGameBoard turns a
 * class name into a live board by reflection. The getName value of an entry is the same string
 * newGameBoard expects, and the table is the only state these methods share.
 */
package jalmeza.games;

import java.util.ArrayList;

/**
 * Every member is static and the class keeps no per-instance state. Within each type group, the
 * order of the table is the order in which getGames hands entries back.
 */
public class GameFactory {

	// the set of all games
	protected static GameInfo m_games[] = {
		// regular type solitaires
		new GameInfo("Alaska", "jalmeza.games.regular.Alaska", GameType.REGULAR),
		new GameInfo("Alternations", "jalmeza.games.regular.Alternations", GameType.REGULAR),
		new GameInfo("American Toad", "jalmeza.games.regular.AmericanToad", GameType.REGULAR),
		new GameInfo("Castle", "jalmeza.games.regular.Castle", GameType.REGULAR),
		new GameInfo("Chinese Yukon", "jalmeza.games.regular.Chinese", GameType.REGULAR),
		new GameInfo("Daisy Chains", "jalmeza.games.regular.DaisyChains", GameType.REGULAR),
		new GameInfo("Easthaven", "jalmeza.games.regular.Easthaven", GameType.REGULAR),
		new GameInfo("Emperor", "jalmeza.games.regular.Emperor", GameType.REGULAR),
		new GameInfo("Flower Bed", "jalmeza.games.regular.FlowerBed", GameType.REGULAR),
		new GameInfo("Forty Thieves", "jalmeza.games.regular.FortyThieves", GameType.REGULAR),
		new GameInfo("Good Measure", "jalmeza.games.regular.GoodMeasure", GameType.REGULAR),
		new GameInfo("Gypsy", "jalmeza.games.regular.Gypsy", GameType.REGULAR),
		new GameInfo("Interregnum", "jalmeza.games.regular.Interregnum", GameType.REGULAR),
		new GameInfo("Klondike", "jalmeza.games.regular.Klondike", GameType.REGULAR),
		new GameInfo("Little Spider", "jalmeza.games.regular.LSpider", GameType.REGULAR),
		new GameInfo("Miss Milligan", "jalmeza.games.regular.Milligan", GameType.REGULAR),
		new GameInfo("Mount Sunflower", "jalmeza.games.regular.Sunflower", GameType.REGULAR),
		new GameInfo("Odds & Evens", "jalmeza.games.regular.OddsEvens", GameType.REGULAR),
		new GameInfo("Wanderers", "jalmeza.games.regular.Wanderers", GameType.REGULAR),
		new GameInfo("Yukon", "jalmeza.games.regular.Yukon", GameType.REGULAR),

		// stockpile games
		new GameInfo("Arizona", "jalmeza.games.stockpiles.Arizona", GameType.STOCKPILES),
		new GameInfo("Bakers Dozen", "jalmeza.games.stockpiles.BakersDozen", GameType.STOCKPILES),
		new GameInfo("Calculation", "jalmeza.games.stockpiles.Calculation", GameType.STOCKPILES),
		new GameInfo("Canfield", "jalmeza.games.stockpiles.Canfield", GameType.STOCKPILES),
		new GameInfo("Chameleon", "jalmeza.games.stockpiles.Chameleon", GameType.STOCKPILES),
		new GameInfo("Fan", "jalmeza.games.stockpiles.Fan", GameType.STOCKPILES),
		new GameInfo("Fortunes Favor", "jalmeza.games.stockpiles.FortuneFavor", GameType.STOCKPILES),
		new GameInfo("Four Seasons", "jalmeza.games.stockpiles.FourSeasons", GameType.STOCKPILES),
		new GameInfo("Freecell", "jalmeza.games.stockpiles.Freecell", GameType.STOCKPILES),
		new GameInfo("Limited", "jalmeza.games.stockpiles.Limited", GameType.STOCKPILES),
		new GameInfo("Lucky Thirteen", "jalmeza.games.stockpiles.Lucky13", GameType.STOCKPILES),
		new GameInfo("Mean Deal", "jalmeza.games.stockpiles.MeanDeal", GameType.STOCKPILES),
		new GameInfo("Osmosis", "jalmeza.games.stockpiles.Osmosis", GameType.STOCKPILES),
		new GameInfo("Royal Cotillion", "jalmeza.games.stockpiles.Cotillion", GameType.STOCKPILES),
		new GameInfo("Sir Tommy", "jalmeza.games.stockpiles.SirTommy", GameType.STOCKPILES),
		new GameInfo("St. Helena", "jalmeza.games.stockpiles.Helena", GameType.STOCKPILES),
		new GameInfo("Stalactites", "jalmeza.games.stockpiles.Stalactites", GameType.STOCKPILES),
		new GameInfo("Strategy", "jalmeza.games.stockpiles.Strategy", GameType.STOCKPILES),
		new GameInfo("Sultan", "jalmeza.games.stockpiles.Sultan", GameType.STOCKPILES),
		new GameInfo("Towers", "jalmeza.games.stockpiles.Towers", GameType.STOCKPILES),

		// matching type games
		new GameInfo("Baroness", "jalmeza.games.matching.Baroness", GameType.MATCHING),
		new GameInfo("Blackjack 21s", "jalmeza.games.matching.Blackjack21", GameType.MATCHING),
		new GameInfo("Block Ten", "jalmeza.games.matching.BlockTen", GameType.MATCHING),
		new GameInfo("Cheops", "jalmeza.games.matching.Cheops", GameType.MATCHING),
		new GameInfo("Elevens", "jalmeza.games.matching.Elevens", GameType.MATCHING),
		new GameInfo("Families", "jalmeza.games.matching.Families", GameType.MATCHING),
		new GameInfo("Fifteens", "jalmeza.games.matching.Fifteens", GameType.MATCHING),
		new GameInfo("Fives", "jalmeza.games.matching.Fives", GameType.MATCHING),
		new GameInfo("Fourteen Out", "jalmeza.games.matching.FourteenOut", GameType.MATCHING),
		new GameInfo("Funnel", "jalmeza.games.matching.Funnel", GameType.MATCHING),
		new GameInfo("Giza", "jalmeza.games.matching.Giza", GameType.MATCHING),
		new GameInfo("Gravity", "jalmeza.games.matching.Gravity", GameType.MATCHING),
		new GameInfo("Hurricane", "jalmeza.games.matching.Hurricane", GameType.MATCHING),
		new GameInfo("Kings Corners", "jalmeza.games.matching.KingsCorners", GameType.MATCHING),
		new GameInfo("Monte Carlo", "jalmeza.games.matching.MonteCarlo", GameType.MATCHING),
		new GameInfo("Pairs", "jalmeza.games.matching.Pairs", GameType.MATCHING),
		new GameInfo("Pyramid", "jalmeza.games.matching.Pyramid", GameType.MATCHING),
		new GameInfo("Quick Sand", "jalmeza.games.matching.QuickSand", GameType.MATCHING),
		new GameInfo("Steel Wheels", "jalmeza.games.matching.SteelWheels", GameType.MATCHING),
		new GameInfo("Three Pharaohs", "jalmeza.games.matching.Pharaohs", GameType.MATCHING),

		// fancy & varied type games
		new GameInfo("Accordion", "jalmeza.games.fancy.Accordion", GameType.FANCY),
		new GameInfo("Archway", "jalmeza.games.fancy.Archway", GameType.FANCY),
		new GameInfo("Black Hole", "jalmeza.games.fancy.BlackHole", GameType.FANCY),
		new GameInfo("Carpet", "jalmeza.games.fancy.Carpet", GameType.FANCY),
		new GameInfo("Clock", "jalmeza.games.fancy.Clock", GameType.FANCY),
		new GameInfo("Dimensions", "jalmeza.games.fancy.Dimensions", GameType.FANCY),
		new GameInfo("Discard", "jalmeza.games.fancy.Discard", GameType.FANCY),
		new GameInfo("Eagle Wing", "jalmeza.games.fancy.EagleWing", GameType.FANCY),
		new GameInfo("Flip'Em", "jalmeza.games.fancy.FlipEm", GameType.FANCY),
		new GameInfo("Golf", "jalmeza.games.fancy.Golf", GameType.FANCY),
		new GameInfo("Higher / Lower", "jalmeza.games.fancy.HigherLower", GameType.FANCY),
		new GameInfo("Maire", "jalmeza.games.fancy.Maire", GameType.FANCY),
		new GameInfo("Perpetual", "jalmeza.games.fancy.Perpetual", GameType.FANCY),
		new GameInfo("Pile Sort", "jalmeza.games.fancy.PileSort", GameType.FANCY),
		new GameInfo("Pyramid Golf", "jalmeza.games.fancy.PyramidGolf", GameType.FANCY),
		new GameInfo("Roll-Call", "jalmeza.games.fancy.RollCall", GameType.FANCY),
		new GameInfo("Scorpion", "jalmeza.games.fancy.Scorpion", GameType.FANCY),
		new GameInfo("Spiders", "jalmeza.games.fancy.Spiders", GameType.FANCY),
		new GameInfo("Squeeze", "jalmeza.games.fancy.Squeeze", GameType.FANCY),
		new GameInfo("Windmill", "jalmeza.games.fancy.Windmill", GameType.FANCY),

		// puzzle type games
		new GameInfo("Bishop Swap", "jalmeza.games.puzzle.BishopSwap", GameType.PUZZLE),
		new GameInfo("Coded Proverbs", "jalmeza.games.puzzle.Proverbs", GameType.PUZZLE),
		new GameInfo("Congestion", "jalmeza.games.puzzle.Congestion", GameType.PUZZLE),
		new GameInfo("Enigma", "jalmeza.games.puzzle.Enigma", GameType.PUZZLE),
		new GameInfo("Gold Rush", "jalmeza.games.puzzle.GoldRush", GameType.PUZZLE),
		new GameInfo("Hanoy", "jalmeza.games.puzzle.Hanoy", GameType.PUZZLE),
		new GameInfo("Knight's Realm", "jalmeza.games.puzzle.KnightRealm", GameType.PUZZLE),
		new GameInfo("Laser Beams", "jalmeza.games.puzzle.LaserBeams", GameType.PUZZLE),
		new GameInfo("Lights Out", "jalmeza.games.puzzle.LightsOut", GameType.PUZZLE),
		new GameInfo("Line Up", "jalmeza.games.puzzle.LineUp", GameType.PUZZLE),
		new GameInfo("Mastermind", "jalmeza.games.puzzle.Mastermind", GameType.PUZZLE),
		new GameInfo("Maze Of Life", "jalmeza.games.puzzle.MazeLife", GameType.PUZZLE),
		new GameInfo("Mine Sweeper", "jalmeza.games.puzzle.MineSweep", GameType.PUZZLE),
		new GameInfo("Neural Net", "jalmeza.games.puzzle.NeuralNet", GameType.PUZZLE),
		new GameInfo("Peg Solitaire", "jalmeza.games.puzzle.PegSol", GameType.PUZZLE),
		new GameInfo("Queen's Rule", "jalmeza.games.puzzle.QueenRule", GameType.PUZZLE),
		new GameInfo("Quiz Blocks", "jalmeza.games.puzzle.QuizBlocks", GameType.PUZZLE),
		new GameInfo("Secret Order", "jalmeza.games.puzzle.SecretOrder", GameType.PUZZLE),
		new GameInfo("Slide Puzzle", "jalmeza.games.puzzle.SlidePuzzle", GameType.PUZZLE),
		new GameInfo("Tumble Down", "jalmeza.games.puzzle.TumbleDown", GameType.PUZZLE),

		// action & scoring based games
		new GameInfo("Accumulators", "jalmeza.games.action.Accumulators", GameType.ACTION),
		new GameInfo("Armor of God", "jalmeza.games.action.Armor", GameType.ACTION),
		new GameInfo("Bomb Squad", "jalmeza.games.action.BombSquad", GameType.ACTION),
		new GameInfo("Cribbage", "jalmeza.games.action.Cribbage", GameType.ACTION),
		new GameInfo("Cricket", "jalmeza.games.action.Cricket", GameType.ACTION),
		new GameInfo("Dino Wars", "jalmeza.games.action.DinoWars", GameType.ACTION),
		new GameInfo("Exigency", "jalmeza.games.action.Exigency", GameType.ACTION),
		new GameInfo("Game of Life", "jalmeza.games.action.GameLife", GameType.ACTION),
		new GameInfo("Greed", "jalmeza.games.action.Greed", GameType.ACTION),
		new GameInfo("Ladybird Run", "jalmeza.games.action.Ladybird", GameType.ACTION),
		new GameInfo("Lost World", "jalmeza.games.action.LostWorld", GameType.ACTION),
		new GameInfo("Mini-Golf", "jalmeza.games.action.MiniGolf", GameType.ACTION),
		new GameInfo("Over / Under", "jalmeza.games.action.OverUnder", GameType.ACTION),
		new GameInfo("Pigs", "jalmeza.games.action.Pigs", GameType.ACTION),
		new GameInfo("Pohtzee", "jalmeza.games.action.Pohtzee", GameType.ACTION),
		new GameInfo("Poker Squares", "jalmeza.games.action.Poker", GameType.ACTION),
		new GameInfo("Roll Out", "jalmeza.games.action.RollOut", GameType.ACTION),
		new GameInfo("Snakes & Ladders", "jalmeza.games.action.SnakeLadder", GameType.ACTION),
		new GameInfo("Yahtzee", "jalmeza.games.action.Yahtzee", GameType.ACTION),
		new GameInfo("Zonk!", "jalmeza.games.action.Zonk", GameType.ACTION),
	};

	//
	// gets all the games of the given type
	//
	public static ArrayList getGames(GameType type) {
		// The list is raw, so callers must cast its elements to GameInfo. A type with no entries
		// yields an empty list rather than null.
		ArrayList games = new ArrayList();

		// This scans the whole table linearly on every call. For example,
		// getGames(GameType.PUZZLE) walks all the entries and collects 20 of them, from "Bishop
		// Swap" through "Tumble Down".
		for (int i = 0; i < m_games.length; i++) {
			// Table entries are built inline above, so none of them is null and getType never
			// dereferences a missing element.
			GameInfo gameInfo = m_games[i];
			// GameType.equals compares names, so a separately constructed GameType named "puzzle"
			// matches the same entries as GameType.PUZZLE. A null argument fails the instanceof
			// test inside equals and gives an empty list.
			if (gameInfo.getType().equals(type))
				games.add(gameInfo);
		}

		// A fresh list is built on each call, so adding to or removing from it leaves m_games
		// untouched.
		return games;
	}

	//
	// gets the GameInfo by name
	//
	public static GameInfo getGameInfo(String name) {
		// The first entry whose name matches is returned. Because each class path appears once in
		// the table, at most one entry can match.
		for (int i = 0; i < m_games.length; i++) {
			// The name compared here is the class path from the second constructor argument, not
			// the display label.
			GameInfo gameInfo = m_games[i];
			// The match is exact and case-sensitive. getGameInfo("jalmeza.games.regular.Klondike")
			// finds the Klondike entry, but getGameInfo("Klondike") does not. A null name never
			// equals a non-null String, so it falls through to null.
			if (gameInfo.getName().equals(name))
				return gameInfo;
		}

		// Callers must handle null here, because an unknown or label-style name reaches this line.
		return null;
	}

	//
	// creates a new game from the given name
	//
	public static GameBoard newGameBoard(String name) {
		// Starting at null is what lets the fallback below tell a failed or skipped load apart
		// from a successful one.
		GameBoard newGame = null;

		// Class.forName plus newInstance needs the named class to be on the classpath and to have
		// an accessible no-argument constructor. The cast requires the class to be a GameBoard.
		// Any failure among these lands in the catch below.
		try {
			// A null name skips reflection entirely and goes straight to the plain-board fallback.
			if (name != null)
				newGame = (GameBoard) Class.forName(name).newInstance();
		} catch (Exception e) {
			// The error is only printed to standard output and not rethrown, so a bad class name
			// still produces a usable board rather than an exception.
			System.out.println("Error " + e.toString());
		}

		// fall back to a plain board
		if (newGame == null)
			newGame = new GameBoard();

		// The result is never null: it is either the requested game or a plain GameBoard.
		return newGame;
	}
}
