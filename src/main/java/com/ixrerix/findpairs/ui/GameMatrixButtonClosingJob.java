/*
 * Hides a revealed button after a short wait without blocking the Swing event thread.
 */
package com.ixrerix.findpairs.ui;

import javax.swing.SwingUtilities;

class GameMatrixButtonClosingJob implements Runnable {
	
	private GameMatrixButton gameMatrixButton;
	
	public GameMatrixButtonClosingJob(GameMatrixButton gameMatrixButton) {
		this.gameMatrixButton = gameMatrixButton;
	}
	
	@Override
	public void run() {
		try {
			// The wait runs on a pool thread. The hide is then handed back to the event thread,
			// where Swing components are updated.
			Thread.sleep(500);
			SwingUtilities.invokeLater(() -> gameMatrixButton.hideValue());
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
}
