package com.ibm.wps.wpai.mediator.peoplesoft;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;

/**
 * Type-safe enumerator for the five request actions. Each int constant pairs with one literal
 * object. VALUES_ARRAY lists them in value order 0 to 4, so VALUES.get(v) is the same object as
 * get(v).
 */
public final class Action extends AbstractEnumerator {

    /**
     * The '<em><b>Create</b></em>' literal value.
     * @see #CREATE_LITERAL
     */
    public static final int CREATE = 0;
    /**
     * The '<em><b>Retrieve By Get Keys</b></em>' literal value.
     * @see #RETRIEVE_BY_GET_KEYS_LITERAL
     */
    public static final int RETRIEVE_BY_GET_KEYS = 1;
    /**
     * The '<em><b>Retrieve By Find Keys</b></em>' literal value.
     * @see #RETRIEVE_BY_FIND_KEYS_LITERAL
     */
    public static final int RETRIEVE_BY_FIND_KEYS = 2;
    /**
     * The '<em><b>Update</b></em>' literal value.
     * @see #UPDATE_LITERAL
     */
    public static final int UPDATE = 3;
    /**
     * The '<em><b>Retrieve Prompt Table Choices</b></em>' literal value.
     * @see #RETRIEVE_PROMPT_TABLE_CHOICES_LITERAL
     */
    public static final int RETRIEVE_PROMPT_TABLE_CHOICES = 4;

    /**
     * The '<em><b>Create</b></em>' literal object.
     * @see #CREATE
     */
    public static final Action CREATE_LITERAL = new Action(CREATE, "Create");					// $NON-NLS-1$

    /**
     * The '<em><b>Retrieve By Get Keys</b></em>' literal object.
     * @see #RETRIEVE_BY_GET_KEYS
     */
    public static final Action RETRIEVE_BY_GET_KEYS_LITERAL = new Action(RETRIEVE_BY_GET_KEYS, "RetrieveByGetKeys");				// $NON-NLS-1$

    /**
     * The '<em><b>Retrieve By Find Keys</b></em>' literal object.
     * @see #RETRIEVE_BY_FIND_KEYS
     */
    public static final Action RETRIEVE_BY_FIND_KEYS_LITERAL = new Action(RETRIEVE_BY_FIND_KEYS, "RetrieveByFindKeys");			// $NON-NLS-1$

    /**
     * The '<em><b>Update</b></em>' literal object.
     * @see #UPDATE
     */
    public static final Action UPDATE_LITERAL = new Action(UPDATE, "Update");				// $NON-NLS-1$

    /**
     * The '<em><b>Retrieve Prompt Table Choices</b></em>' literal object.
     * @see #RETRIEVE_PROMPT_TABLE_CHOICES
     */
    public static final Action RETRIEVE_PROMPT_TABLE_CHOICES_LITERAL = new Action(RETRIEVE_PROMPT_TABLE_CHOICES, "RetrievePromptTableChoices");			// $NON-NLS-1$

    /**
     * An array of all the '<em><b>Action</b></em>' enumerators.
     */
    private static final Action[] VALUES_ARRAY =
        new Action[] {
            CREATE_LITERAL,
            RETRIEVE_BY_GET_KEYS_LITERAL,
            RETRIEVE_BY_FIND_KEYS_LITERAL,
            UPDATE_LITERAL,
            RETRIEVE_PROMPT_TABLE_CHOICES_LITERAL,
        };

    /**
     * A public read-only list of all the '<em><b>Action</b></em>' enumerators.
     */
    public static final List VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

    /**
     * Returns the '<em><b>Action</b></em>' literal with the specified name.
     * @param name the name of the desired enumerator.
     * @return the matching enumerator or <code>null</code>.
     */
    public static Action get(String name) {
        // Linear scan over the five literals. toString() yields the name given to the constructor,
        // e.g. "RetrieveByGetKeys". Matching is exact and case-sensitive, and a null name matches
        // nothing.
        for (int i = 0; i < VALUES_ARRAY.length; ++i) {
            Action result = VALUES_ARRAY[i];
            if (result.toString().equals(name)) {
                return result;
            }
        }
        return null;
    }

    /**
     * Returns the '<em><b>Action</b></em>' literal with the specified value.
     * @param value the value of the desired enumerator.
     * @return the matching enumerator or <code>null</code>.
     */
    public static Action get(int value) {
        // A new literal needs a case here as well as an entry in VALUES_ARRAY. Without both, one
        // lookup will find it and the other will not.
        switch (value) {
            case CREATE: return CREATE_LITERAL;
            case RETRIEVE_BY_GET_KEYS: return RETRIEVE_BY_GET_KEYS_LITERAL;
            case RETRIEVE_BY_FIND_KEYS: return RETRIEVE_BY_FIND_KEYS_LITERAL;
            case UPDATE: return UPDATE_LITERAL;
            case RETRIEVE_PROMPT_TABLE_CHOICES: return RETRIEVE_PROMPT_TABLE_CHOICES_LITERAL;
        }
        // Any value outside 0 to 4 yields null rather than an exception, so callers must check the
        // result.
        return null;	
    }

    /**
     * Only this class can construct instances.
     */
    protected Action(int value, String name) {
        super(value, name);
    }

}
