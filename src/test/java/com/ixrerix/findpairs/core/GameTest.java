/*
 * Checks the board model through its public accessors. A level-1 board is expected to be 2×2 and a
 * level-2 board 4×4, with every value from 1 to side²/2 placed exactly twice. A matched pair
 * should clear both cells to 0, and clearing the last pair should end the game. The cellsOf helper
 * locates values by scanning the matrix, so the tests work whatever layout the game produces.
 */
package com.ixrerix.findpairs.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class GameTest {
	
	/**
	 * Scans row by row, so the returned coordinates are in row-major order; a value placed twice
	 * gives a two-element list whose entries serve as the two halves of a pair.
	 */
	private static List<int[]> cellsOf(Game game, int value) {
		List<int[]> cells = new ArrayList<int[]>();
		for(int i=0;i<game.getNumberOfRows();i++) {
			for(int j=0;j<game.getNumberOfColumns();j++) {
				if(game.getGameMatrix()[i][j] == value) {
					cells.add(new int[] {i, j});
				}
			}
		}
		return cells;
	}
	
	private static void assertEachValueTwice(Game game, int side) {
		assertEquals(side, game.getNumberOfRows());
		assertEquals(side, game.getNumberOfColumns());
		// For side 4 this loops over values 1 to 8, since 16 cells hold 8 pairs.
		for(int value=1;value<=side*side/2;value++) {
			assertEquals(2, cellsOf(game, value).size());
		}
	}
	
	@Test
	public void levelsGrowByTwoPerSideWithEachValueTwice() {
		Game game = new Game();
		assertEquals(1, game.getLevel());
		assertEachValueTwice(game, 2);
		game.initNextLevelGame();
		assertEquals(2, game.getLevel());
		assertEachValueTwice(game, 4);
	}
	
	@Test
	public void matchClearsBothCellsAndLastPairEndsTheGame() throws InvalidGameMetrixIndexException {
		Game game = new Game();
		int[] one = cellsOf(game, 1).get(0);
		int[] otherOne = cellsOf(game, 1).get(1);
		int[] two = cellsOf(game, 2).get(0);
		int[] otherTwo = cellsOf(game, 2).get(1);
		String before = game.toString();
		// A mismatched pick must return false and leave the board untouched; comparing toString
		// before and after checks the whole board at once.
		assertFalse(game.matchPairValue(one[0], one[1], two[0], two[1]));
		assertEquals(before, game.toString());
		assertTrue(game.matchPairValue(one[0], one[1], otherOne[0], otherOne[1]));
		assertEquals(0, game.getGameMatrix()[one[0]][one[1]]);
		assertEquals(0, game.getGameMatrix()[otherOne[0]][otherOne[1]]);
		assertFalse(game.isGameOver());
		assertTrue(game.matchPairValue(two[0], two[1], otherTwo[0], otherTwo[1]));
		assertTrue(game.isGameOver());
	}
	
	@Test(expected = InvalidGameMetrixIndexException.class)
	public void pickingOneCellTwiceThrows() throws InvalidGameMetrixIndexException {
		// Uses the same coordinates for both picks; (0,1) exists on the starting 2×2 board, so the
		// exception can only come from picking one cell twice.
		new Game().matchPairValue(0, 1, 0, 1);
	}
	
	@Test(expected = InvalidGameMetrixIndexException.class)
	public void pickingAClearedCellThrows() throws InvalidGameMetrixIndexException {
		Game game = new Game();
		int[] one = cellsOf(game, 1).get(0);
		int[] otherOne = cellsOf(game, 1).get(1);
		int[] two = cellsOf(game, 2).get(0);
		game.matchPairValue(one[0], one[1], otherOne[0], otherOne[1]);
		// After the match, cell `one` holds 0, so picking it again is expected to throw.
		game.matchPairValue(one[0], one[1], two[0], two[1]);
	}
}
