/*
 * Drives the Swing frame through real button clicks on the event dispatch thread and checks the
 * grid size, icons, open and enabled states, the delayed flip-back of a mismatch, and level
 * progression. Each test gets a fresh frame from openFrame, which disposeFrame closes on the event
 * thread afterwards. buttonsIn collects every GameMatrixButton from the component tree.
 * otherButton then finds a partner or a stranger for a button by comparing getValue.
 */
package com.ixrerix.findpairs.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.ixrerix.findpairs.core.Game;

import java.awt.Component;
import java.awt.Container;
import java.awt.GridLayout;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class FindPairFrameTest {
	
	private FindPairFrame frame;
	
	@Before
	public void openFrame() {
		frame = new FindPairFrame();
	}
	
	@After
	public void disposeFrame() throws Exception {
		SwingUtilities.invokeAndWait(() -> frame.dispose());
	}
	
	/**
	 * Recurses into nested containers depth first, so buttons are found however deeply the frame
	 * wraps the grid panel.
	 */
	private static List<GameMatrixButton> buttonsIn(Container container) {
		List<GameMatrixButton> buttons = new ArrayList<GameMatrixButton>();
		for(Component component : container.getComponents()) {
			if(component instanceof GameMatrixButton) {
				buttons.add((GameMatrixButton)component);
			} else if(component instanceof Container) {
				buttons.addAll(buttonsIn((Container)component));
			}
		}
		return buttons;
	}
	
	/**
	 * With sameValue true this returns a button holding an equal value, and with false a different
	 * one. It returns null when no such button exists.
	 */
	private GameMatrixButton otherButton(GameMatrixButton button, boolean sameValue) {
		for(GameMatrixButton other : buttonsIn(frame)) {
			if(other != button && other.getValue().equals(button.getValue()) == sameValue) {
				return other;
			}
		}
		return null;
	}
	
	/**
	 * invokeAndWait lets each click's handler finish on the event thread before the next click
	 * starts, so a sequence behaves like a player picking cards in order.
	 */
	private static void click(GameMatrixButton... buttons) throws Exception {
		for(GameMatrixButton button : buttons) {
			SwingUtilities.invokeAndWait(() -> button.doClick());
		}
	}
	
	private void assertFaceDownGrid(int side) {
		List<GameMatrixButton> buttons = buttonsIn(frame);
		assertEquals(side*side, buttons.size());
		// The parent of the first button is treated as the grid panel; a side×side GridLayout
		// there checks the shape, not just the button count.
		GridLayout layout = (GridLayout)buttons.get(0).getParent().getLayout();
		assertEquals(side, layout.getRows());
		assertEquals(side, layout.getColumns());
		for(GameMatrixButton button : buttons) {
			assertFalse(button.isOpen());
			assertNull(button.getIcon());
			assertTrue(button.isEnabled());
		}
	}
	
	@Test
	public void startShowsTwoByTwoFaceDownGridWithAnIconPerPair() throws Exception {
		assertFaceDownGrid(2);
		GameMatrixButton first = buttonsIn(frame).get(0);
		GameMatrixButton partner = otherButton(first, true);
		GameMatrixButton stranger = otherButton(first, false);
		SwingUtilities.invokeAndWait(() -> {
			first.showValue();
			partner.showValue();
			stranger.showValue();
		});
		assertNotNull(first.getIcon());
		// The icons are compared by identity, so both cards of a pair are expected to share one
		// icon object.
		assertSame(first.getIcon(), partner.getIcon());
		assertNotSame(first.getIcon(), stranger.getIcon());
	}
	
	@Test
	public void clickRevealsTheIcon() throws Exception {
		GameMatrixButton button = buttonsIn(frame).get(0);
		click(button);
		assertTrue(button.isOpen());
		assertNotNull(button.getIcon());
	}
	
	@Test
	public void clickOnAnOpenButtonDoesNothing() throws Exception {
		GameMatrixButton button = buttonsIn(frame).get(0);
		// System.err is captured to prove the repeated click prints nothing, then restored in
		// finally so later tests keep the real stream.
		PrintStream err = System.err;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setErr(new PrintStream(printed));
		try {
			click(button, button);
		} finally {
			System.setErr(err);
		}
		assertEquals("", printed.toString());
		assertTrue(button.isOpen());
		assertTrue(button.isEnabled());
		// Clicking the partner completes a match and disables the button, which shows the repeated
		// click was not counted as a second pick.
		click(otherButton(button, true));
		assertFalse(button.isEnabled());
	}
	
	@Test
	public void matchingPairStaysOpenAndDisabled() throws Exception {
		GameMatrixButton button = buttonsIn(frame).get(0);
		GameMatrixButton partner = otherButton(button, true);
		click(button, partner);
		assertTrue(button.isOpen() && partner.isOpen());
		assertFalse(button.isEnabled() || partner.isEnabled());
	}
	
	@Test
	public void mismatchTurnsFaceDownAfterTheDelay() throws Exception {
		GameMatrixButton button = buttonsIn(frame).get(0);
		GameMatrixButton stranger = otherButton(button, false);
		click(button, stranger);
		assertTrue(button.isOpen() && stranger.isOpen());
		List<Boolean> hiddenOnEventThread = new ArrayList<Boolean>();
		// The listener is added after both clicks, so it records only later icon changes; exactly
		// one, on the event thread, is expected.
		button.addPropertyChangeListener("icon", event -> hiddenOnEventThread.add(SwingUtilities.isEventDispatchThread()));
		// The sleep must outlast the frame's flip-back delay before the face-down state is
		// checked.
		Thread.sleep(1500);
		assertEquals(Arrays.asList(true), hiddenOnEventThread);
		assertFalse(button.isOpen() || stranger.isOpen());
		assertNull(button.getIcon());
		assertNull(stranger.getIcon());
	}
	
	private void clearTwoByTwoLevel() throws Exception {
		GameMatrixButton button = buttonsIn(frame).get(0);
		GameMatrixButton stranger = otherButton(button, false);
		// On a 2×2 board these four clicks open both pairs, which covers every cell.
		click(button, otherButton(button, true), stranger, otherButton(stranger, true));
	}
	
	@Test
	public void clearingEveryPairBuildsTheFourByFourLevel() throws Exception {
		clearTwoByTwoLevel();
		assertFaceDownGrid(4);
	}
	
	@Test
	public void levelElevenIsPlayedAgainOnceTheIconsRunOut() throws Exception {
		// Reflection reaches the frame's private game so the level can be set without playing ten
		// levels.
		Field gameField = FindPairFrame.class.getDeclaredField("game");
		gameField.setAccessible(true);
		((Game)gameField.get(frame)).setLevel(11);
		clearTwoByTwoLevel();
		// A side of twice the level gives 22 for level 11, whereas level 12 would give 24; so
		// finishing here is expected to replay level 11.
		assertFaceDownGrid(22);
	}
}
