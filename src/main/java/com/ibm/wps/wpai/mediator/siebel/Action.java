package com.ibm.wps.wpai.mediator.siebel;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;

/**
 * This class represents the valid Action values.
 */
public final class Action extends AbstractEnumerator {
	/**
	 * The 'Create' literal value.
	 */
	public static final int CREATE = 0;

	/**
	 * The 'Retrieve' literal value.
	 */
	public static final int RETRIEVE = 1;

	/**
	 * The 'Update' literal value.
	 */
	public static final int UPDATE = 2;

	/**
	 * The 'Delete' literal value.
	 */
	public static final int DELETE = 3;

	/**
	 * The 'Retrieve Picklist Choices' literal value.
	 */
	public static final int RETRIEVE_PICKLIST_CHOICES = 4;

	/**
	 * The 'Create' literal object.
	 */
	public static final Action CREATE_LITERAL = new Action(CREATE, "Create");

	/**
	 * The 'Retrieve' literal object.
	 */
	public static final Action RETRIEVE_LITERAL = new Action(RETRIEVE, "Retrieve");

	/**
	 * The 'Update' literal object.
	 */
	public static final Action UPDATE_LITERAL = new Action(UPDATE, "Update");

	/**
	 * The 'Delete' literal object.
	 */
	public static final Action DELETE_LITERAL = new Action(DELETE, "Delete");

	/**
	 * The 'Retrieve Picklist Choices' literal object.
	 */
	public static final Action RETRIEVE_PICKLIST_CHOICES_LITERAL = new Action(RETRIEVE_PICKLIST_CHOICES, "RetrievePicklistChoices");

	/**
	 * An array of all the 'Action' enumerators.
	 */
	private static final Action[] VALUES_ARRAY =
		new Action[] {
			CREATE_LITERAL,
			RETRIEVE_LITERAL,
			UPDATE_LITERAL,
			DELETE_LITERAL,
			RETRIEVE_PICKLIST_CHOICES_LITERAL,
		};
		
	/**
	 * A public read-only list of all the 'Action' enumerators.
	 */
	public static final List VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/**
	 * Construct a new enumerator
	 * @param value
	 * @param name
	 */
	protected Action(int value, String name) {
		super(value, name);		
	}
		
	/**
	 * Returns the matching enumerator.
	 * @param literal
	 * @return enumerator
	 */
	public static Action get(String literal) {
		for (int i = 0; i < VALUES_ARRAY.length; i++) {
			Action result = VALUES_ARRAY[i];
			// Matches the enumerator name exactly and case-sensitively, so the caller must pass
			// "RetrievePicklistChoices" without spaces. A null literal matches nothing.
			if (result.toString().equals(literal)) {
				return result;
			}
		}
		// Unknown or null literals give null rather than an exception, so callers must check the
		// result.
		return null;
	}

	/**
	 * Returns the matching enumerator.
	 * @param value
	 * @return enumerator
	 */
	public static Action get(int value) {
		// Case labels mirror the int constants above. A new literal needs a case here as well as
		// an entry in VALUES_ARRAY, or lookups by number return null.
		switch (value) {
		case CREATE:
			return CREATE_LITERAL;
		case RETRIEVE:
			return RETRIEVE_LITERAL;
		case UPDATE:
			return UPDATE_LITERAL;
		case DELETE:
			return DELETE_LITERAL;
		case RETRIEVE_PICKLIST_CHOICES:
			return RETRIEVE_PICKLIST_CHOICES_LITERAL;
		}
		return null;
	}
}
