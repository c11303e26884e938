/*
 * Checked exception that Game throws when a pick names one cell twice or names a cleared cell.
 */
package com.ixrerix.findpairs.core;

public class InvalidGameMetrixIndexException extends Exception {

	private static final long serialVersionUID = 1L;

}
