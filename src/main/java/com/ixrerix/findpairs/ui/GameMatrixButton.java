/*
 * A grid button that remembers its cell and hidden value and flips between a hidden face,
 * DEFAULT_ICON or "?", and its own icon or value text.
 */
package com.ixrerix.findpairs.ui;

import java.awt.Dimension;

import javax.swing.Icon;
import javax.swing.JButton;

public class GameMatrixButton  extends JButton {
	
	private static final long serialVersionUID = 1L;

	private int row;
	private int col;
	private String value;
	private Icon icon;
	/**
	 * Set by showValue and cleared by hideValue.
	 */
	private boolean open = false;
	
	/**
	 * Shared by every icon button as the hidden face; it starts null.
	 */
	public static Icon DEFAULT_ICON = null;
	
	/**
	 * Text-only variant that shows "?" until revealed.
	 */
	public GameMatrixButton(int row,int col,String value) {
		super("?");
		this.value = value;
		this.row = row;
		this.col = col;
		setPreferredSize(new Dimension(50, 50));
	}
	
	public GameMatrixButton(int row,int col,String value,Icon icon) {
		super(DEFAULT_ICON);
		this.icon = icon;
		this.value = value;
		this.row = row;
		this.col = col;
		setPreferredSize(new Dimension(34, 34));
	}

	public int getRow() {
		return row;
	}

	public int getCol() {
		return col;
	}

	public String getValue() {
		return value;
	}

	public boolean isOpen() {
		return open;
	}
	
	public void showValue() {
		// Buttons that have an icon show it; text-only buttons show their value.
		if(icon != null) {
			setIcon(icon);
		} else {
			setText(value);
		}
		open = true;
	}
	
	public void hideValue() {
		if(icon != null) {
			setIcon(DEFAULT_ICON);
		} else {
			setText("?");
		}
		open = false;
	}
	
}
