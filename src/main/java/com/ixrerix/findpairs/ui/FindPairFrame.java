/*
 * Shows the game grid as icon buttons in a maximized window and drives play from their clicks. A
 * first click reveals a button and keeps it in prevButton, and a second click asks Game whether
 * the two cells match. Matched buttons are disabled, while mismatched ones are hidden again by
 * delayed jobs on a small thread pool. Once every pair is cleared, the frame builds the next level
 * and rebuilds all buttons from the new grid.
 */
package com.ixrerix.findpairs.ui;

import com.ixrerix.findpairs.core.Game;
import com.ixrerix.findpairs.core.InvalidGameMetrixIndexException;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;

public class FindPairFrame extends JFrame implements ActionListener {
	
	private static final long serialVersionUID = 1L;
	
	private JPanel gameJPanel;
	private Game game;
	/**
	 * The revealed button still waiting for its partner, or null when the next click starts a new
	 * pair.
	 */
	private GameMatrixButton prevButton;
	/**
	 * The icon for grid value v is at index v-1.
	 */
	private List<Icon> iconList;
	
	/**
	 * Two threads let a mismatched pair's closing jobs wait side by side, so both buttons hide at
	 * about the same time.
	 */
	ExecutorService executor = Executors.newFixedThreadPool(2);
	
	public FindPairFrame() {
		super("FindPair Game - (By Alex Morgan)");
		setLayout(new BorderLayout());
		JPanel centerJPanel = new JPanel(new FlowLayout());
		gameJPanel = new JPanel();
		centerJPanel.add(gameJPanel);
		add(centerJPanel,BorderLayout.CENTER);
		setSize(600, 400);
		setExtendedState(JFrame.MAXIMIZED_BOTH);
		setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		setVisible(true);
		
		loadIcons();
		game = new Game();
		renderGame();
	}
	
	private void loadIcons() {
		iconList = new ArrayList<Icon>();
		// Reads icons 1.png through 281.png; a failed read is only printed, and that icon is left
		// out of the list.
		for(int i=1;i<282;i++) {
			try {
				iconList.add(new ImageIcon(ImageIO.read(FindPairFrame.class.getResourceAsStream("/icons/" + i + ".png"))));
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void actionPerformed(ActionEvent ae) {
		
		GameMatrixButton currButton = (GameMatrixButton)ae.getSource();
		
		// Clicks on an already revealed button are ignored, so one button cannot be paired with
		// itself.
		if(!currButton.isOpen()) {
			
			currButton.showValue();
			
			if(prevButton == null) {
				
				prevButton = currButton;
			
			} else {
			
				try {
				
					if(game.matchPairValue(currButton.getRow(), currButton.getCol(), prevButton.getRow(), prevButton.getCol())) {
					
						prevButton.setEnabled(false);
						currButton.setEnabled(false);
					
					} else {
					
						// hide both values again after a short delay
						executor.execute(new GameMatrixButtonClosingJob(currButton));
						executor.execute(new GameMatrixButtonClosingJob(prevButton));
						
					}
					// Cleared after both a match and a mismatch, so the next click opens a fresh
					// pair.
					prevButton = null;
				
				} catch (InvalidGameMetrixIndexException e) {
					e.printStackTrace();
				}
			}
			
			// Clearing the last pair moves straight to the next, larger grid, or to the largest one again
			// once a larger grid would have more pairs than icons.
			if(game.isGameOver()) {
				// After level 11, for example, the next 24x24 grid would need 288 pairs, but only
				// 281 icons exist, so the level drops to 10 and initNextLevelGame raises it back
				// to 11.
				if(2*(game.getLevel()+1)*(game.getLevel()+1) > iconList.size()) {
					game.setLevel(game.getLevel()-1);
				}
				game.initNextLevelGame();
				renderGame();
			}
		}		
	}
	
	private void renderGame() {
		
		// Drops the previous level's buttons before adding the new ones.
		gameJPanel.removeAll();
		
		gameJPanel.setLayout(new GridLayout(game.getNumberOfRows(), game.getNumberOfColumns(), 5, 5));
		
		int[][] gameMatrix = game.getGameMatrix();
		
		for(int i=0;i<game.getNumberOfRows();i++) {
			for(int j=0;j<game.getNumberOfColumns(); j++) {
				// Each button keeps its cell and value, so a later click can be passed back to
				// Game.
				JButton jButton = new GameMatrixButton(i, j, ""+gameMatrix[i][j],iconList.get(gameMatrix[i][j]-1));
				jButton.addActionListener(this);
				gameJPanel.add(jButton);
			}
		}
		renderFrame();
	}
	
	private void renderFrame() {
		// Lays the frame out again so the rebuilt grid appears.
		invalidate();
		validate();
	}
}
