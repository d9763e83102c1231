package com.ibm.wps.wpai.mediator.siebel;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;

/**
 * Represents view mode, ie the visibility scope
 * of returned records, of a business component. */
public final class ViewMode extends AbstractEnumerator {
	/**
	 * The 'Sales Rep' literal value.
	 */
	public static final int SALES_REP = 0;

	/**
	 * The 'Manager' literal value.
	 */
	public static final int MANAGER = 1;

	/**
	 * The 'Personal' literal value.
	 */
	public static final int PERSONAL = 2;

	/**
	 * The 'All' literal value.
	 */
	public static final int ALL = 3;

	/**
	 * The 'None Set' literal value.
	 */
	public static final int NONE_SET = 4;

	/**
	 * The 'SalesRep' literal object.
	 */
	public static final ViewMode SALES_REP_LITERAL = new ViewMode(SALES_REP, "SalesRep");

	/**
	 * The 'Manager' literal object.
	 */
	public static final ViewMode MANAGER_LITERAL = new ViewMode(MANAGER, "Manager");

	/**
	 * The 'Personal' literal object.
	 */
	public static final ViewMode PERSONAL_LITERAL = new ViewMode(PERSONAL, "Personal");

	/**
	 * The 'All' literal object.
	 */
	public static final ViewMode ALL_LITERAL = new ViewMode(ALL, "All");

	/**
	 * The 'None Set' literal object.
	 */
	public static final ViewMode NONE_SET_LITERAL = new ViewMode(NONE_SET, "NoneSet");

	/**
	 * Final but assigned in the static block at the end of the class.
	 */
	public static final List VALUES;

	/**
	 * An array of all the 'ViewMode' enumerators.
	 */
	private static final ViewMode[] VALUES_ARRAY =
		new ViewMode[] {
			SALES_REP_LITERAL,
			MANAGER_LITERAL,
			PERSONAL_LITERAL,
			ALL_LITERAL,
			NONE_SET_LITERAL,
		};


	/**
	 * Construct a new enumerator
	 * @param value
	 * @param name
	 */
	protected ViewMode(int value, String name) {
		super(value, name);
	}

	/**
	 * Returns the matching enumerator.
	 * @param literal
	 * @return enumerator
	 */
	public static ViewMode get(String literal) {
		for (int i = 0; i < VALUES_ARRAY.length; i++) {
			ViewMode result = VALUES_ARRAY[i];
			// Names have no spaces, e.g. "SalesRep" and "NoneSet". Matching is exact and
			// case-sensitive, and unknown or null literals return null.
			if (result.toString().equals(literal)) {
				return result;
			}
		}
		return null;
	}

	/**
	 * Returns the matching enumerator.
	 * @param value
	 * @return enumerator
	 */
	public static ViewMode get(int value) {
		// Values outside 0 to 4 return null.
		switch (value) {
			case SALES_REP :
				return SALES_REP_LITERAL;
			case MANAGER :
				return MANAGER_LITERAL;
			case PERSONAL :
				return PERSONAL_LITERAL;
			case ALL :
				return ALL_LITERAL;
			case NONE_SET :
				return NONE_SET_LITERAL;
		}
		return null;
	}

	static {
		// Must stay after the VALUES_ARRAY declaration. Static initialisers run in source order,
		// so placed earlier it would read a null array and class loading would fail.
		VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));
	}
}
