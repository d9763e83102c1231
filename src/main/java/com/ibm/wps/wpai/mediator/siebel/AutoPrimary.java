package com.ibm.wps.wpai.mediator.siebel;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;

/**
* Autoprimary value
*/
public final class AutoPrimary extends AbstractEnumerator {
	/**
	 * The 'Default' literal value.
	 */
	public static final int DEFAULT = 0;

	/**
	 * The 'Selected' literal value.
	 */
	public static final int SELECTED = 1;

	/**
	 * The 'NONE' literal value.
	 */
	public static final int NONE = 2;

	/**
	 * The 'Default' literal object.
	 */
	public static final AutoPrimary DEFAULT_LITERAL = new AutoPrimary(DEFAULT, "Default");

	/**
	 * The 'Selected' literal object.
	 */
	public static final AutoPrimary SELECTED_LITERAL = new AutoPrimary(SELECTED, "Selected");

	/**
	 * The 'NONE' literal object.
	 */
	public static final AutoPrimary NONE_LITERAL = new AutoPrimary(NONE, "NONE");

	/**
	 * An array of all the 'AutoPrimary' enumerators.
	 */
	private static final AutoPrimary[] VALUES_ARRAY =
		new AutoPrimary[] {
			DEFAULT_LITERAL,
			SELECTED_LITERAL,
			NONE_LITERAL,
		};
		
	/**
	 * Read-only view in VALUES_ARRAY order, which follows the int values 0, 1, 2.
	 */
	public static final List VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/**
	 * Construct a new enumerator
	 * @param value
	 * @param name
	 */
	protected AutoPrimary(int value, String name) {
		super(value, name);		
	}
		
	/**
	 * Returns the matching enumerator.
	 * @param literal
	 * @return enumerator
	 */
	public static AutoPrimary get(String literal) {
		for (int i = 0; i < VALUES_ARRAY.length; i++) {
			AutoPrimary result = VALUES_ARRAY[i];
			// Exact, case-sensitive name match. "NONE" is upper case while the other names are
			// mixed case, so "None" finds nothing.
			if (result.toString().equals(literal)) {
				return result;
			}
		}
		// Unknown or null literals return null.
		return null;
	}

	/**
	 * Returns the matching enumerator.
	 * @param value
	 * @return enumerator
	 */
	public static AutoPrimary get(int value) {
		switch (value) {
			case DEFAULT:
				return DEFAULT_LITERAL;
			case SELECTED:
				return SELECTED_LITERAL;
			case NONE:
				return NONE_LITERAL;
		}
		// Any value outside 0 to 2 returns null.
		return null;
	}
}
