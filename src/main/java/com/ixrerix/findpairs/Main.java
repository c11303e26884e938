/*
 * Starts the game by constructing its window, which shows itself.
 */
package com.ixrerix.findpairs;

import com.ixrerix.findpairs.ui.FindPairFrame;

public class Main {
	
	public static void main(String[] args) {
		new FindPairFrame();
	}
}
