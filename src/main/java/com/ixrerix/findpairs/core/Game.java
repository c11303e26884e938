/*
 * Holds a memory game's square grid of hidden pair values and its matching rules. Each level fills
 * a grid whose side is twice the level number: every value from 1 to half the cell count goes into
 * exactly two random cells, and 0 marks an empty or cleared cell. matchPairValue clears the two
 * cells of a matched pair and counts it, isGameOver reports when all pairs are cleared, and
 * initNextLevelGame then builds the next, larger grid.
 */
package com.ixrerix.findpairs.core;

import java.util.Random;

public class Game {
	
	/**
	 * Starts at 0 because the constructor's first initNextLevelGame raises it to 1, giving a 2x2
	 * grid.
	 */
	private int level = 0;
	private int numberOfRows;
	private int numberOfColumns;
	private int[][] gameMatrix;
	private int totalValues;
	private int matchedValues;	
	
	public Game() {
		initNextLevelGame();
	}
	
	public void initNextLevelGame() {
		level++;
		numberOfRows = level*2;
		numberOfColumns = level*2;
		gameMatrix = new int[numberOfRows][numberOfColumns];
		totalValues = (numberOfColumns*numberOfRows)/2;
		matchedValues = 0;
		Random randomNumberGenerator = new Random();
		for(int value=1;value<=totalValues;value++) {
			for(int count=0;count<2;count++) {
				boolean isValueSet = false;
				while(!isValueSet) {
					// Draws cells until an empty one turns up; dividing and taking the remainder
					// by the row count works because the grid is square, so on a 4x4 grid index 13
					// gives row 3, column 1.
					int randomIndex = randomNumberGenerator.nextInt(numberOfColumns*numberOfRows);
					int row = randomIndex/numberOfRows;
					int col = randomIndex%numberOfRows;
					if(gameMatrix[row][col] == 0) {
						gameMatrix[row][col] = value;
						isValueSet = true;
					}
				}
			}
		}
	
	}
	
	public boolean matchPairValue(int r1,int c1,int r2,int c2) throws InvalidGameMetrixIndexException {
		// Picking the same cell twice, or a cell already cleared to 0, is rejected; indexes
		// outside the grid fail with the array's own exception.
		if(r1 == r2 && c1 == c2) {
			throw new InvalidGameMetrixIndexException();
		}
		if(gameMatrix[r1][c1] == 0 || gameMatrix[r2][c2] == 0) {
			throw new InvalidGameMetrixIndexException();
		}
		// A match zeroes both cells so they cannot be picked again.
		if(gameMatrix[r1][c1] == gameMatrix[r2][c2]) {
			gameMatrix[r1][c1] = 0;
			gameMatrix[r2][c2] = 0;
			matchedValues++;
			return true;
		}
		return false;
	}
	
	public boolean isGameOver() {
		return totalValues == matchedValues;
	}
	
	/**
	 * Returns the live array, so later matches show up in it.
	 */
	public int[][] getGameMatrix() {
		return gameMatrix;
	}

	
	
	public int getLevel() {
		return level;
	}

	/**
	 * initNextLevelGame increments before building, so the next grid uses this value plus one.
	 */
	public void setLevel(int level) {
		this.level = level;
	}
	
	public int getNumberOfRows() {
		return numberOfRows;
	}

	public int getNumberOfColumns() {
		return numberOfColumns;
	}
	
	@Override
	public String toString() {
		StringBuilder stringBuilder = new StringBuilder();
		for(int i=0;i<numberOfRows;i++) {
			for(int j=0;j<numberOfColumns;j++) {
				stringBuilder.append(gameMatrix[i][j] + " ");
			}
			stringBuilder.append("\n");
		}
		return stringBuilder.toString();
	}
	
	public static void main(String[] args) {
		new Game();
	}

}
