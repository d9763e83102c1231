package com.ibm.wps.wpai.mediator.peoplesoft;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;

/**
 * Type-safe enumeration of mediator actions. Each literal pairs an int code with the name that
 * toString returns, and the only instances are the static constants below.
 */
public final class Action extends AbstractEnumerator {

    /**
     * Create the Component Interface based on the values in source data.
     */
    public static final int CREATE = 0;

    /**
     * Identify the object by the GetKeys method (generally, the primary key).
     */
    public static final int RETRIEVE_BY_GET_KEYS = 1;

    /**
     * Identify the object by the FindKeys of the component interface.
     */
    public static final int RETRIEVE_BY_FIND_KEYS = 2;

    /**
     * Update the Component Interface based on the values in source data.
     */
    public static final int UPDATE = 3;

    /**
     * The RetrievePromptTableChoices action is used to retrieve the prompt
     * table column field value and extended field value from the database
     * prompt table. The following required properties must be set with
     * RetrievePromptTableChoices action:
     * <ul>
     * 
     * <li>RecordName- The record name of which the promptTableRecord is the
     * prompt table record.</li>
     * 
     * 
     * <li>PropertyName - The property name of individual field.</li>
     * 
     * <li>PromptTableRecord - The prompt table record.</li>
     * 
     * <li>PromptTableColumnField - The prompt table column to be used to find
     * values in the database prompt table. When not present, the first column
     * in the PromptTableRecord is used.</li>
     * 
     * <li>PromptTableExtendedField - The field in prompt table records whose
     * values populate the second column in the drop-down menus.</li>
     * 
     * <li>PromptTableColumnFieldValue - The current value of the
     * PromptTableColumnField column.</li>
     * 
     * </ul>
     */
    public static final int RETRIEVE_PROMPT_TABLE_CHOICES = 4;

    /**
     * Literal names are mixed case, such as "RetrieveByGetKeys", unlike the upper-case names in
     * FieldFormat and FieldType.
     */
    public static final Action CREATE_LITERAL = new Action(CREATE, "Create");

    public static final Action RETRIEVE_BY_GET_KEYS_LITERAL = new Action(
            RETRIEVE_BY_GET_KEYS, "RetrieveByGetKeys");

    public static final Action RETRIEVE_BY_FIND_KEYS_LITERAL = new Action(
            RETRIEVE_BY_FIND_KEYS, "RetrieveByFindKeys");

    public static final Action UPDATE_LITERAL = new Action(UPDATE, "Update");

    public static final Action RETRIEVE_PROMPT_TABLE_CHOICES_LITERAL = new Action(
            RETRIEVE_PROMPT_TABLE_CHOICES, "RetrievePromptTableChoices");

    /**
     * Order matches the codes 0 to 4, so VALUES.get(code) returns the same literal as get(code). A
     * new action must be added here, in get(int), and given the next code.
     */
    private static final Action[] VALUES_ARRAY = new Action[] {
            CREATE_LITERAL, RETRIEVE_BY_GET_KEYS_LITERAL,
            RETRIEVE_BY_FIND_KEYS_LITERAL, UPDATE_LITERAL,
            RETRIEVE_PROMPT_TABLE_CHOICES_LITERAL };

    /**
     * Read-only view over VALUES_ARRAY. Calling add or set on it throws
     * UnsupportedOperationException.
     */
    public static final List VALUES = Collections.unmodifiableList(Arrays
            .asList(VALUES_ARRAY));

    /**
     * Matches the name exactly and case-sensitively: "Update" is found, but "UPDATE" is not.
     * Returns null for an unknown or null literal.
     */
    public static Action get(String literal) {
        for (int i = 0; i < VALUES_ARRAY.length; ++i) {
            Action result = VALUES_ARRAY[i];
            if (result.toString().equals(literal)) {
                return result;
            }
        }
        return null;
    }

    /**
     * Returns null for any code outside 0 to 4.
     */
    public static Action get(int value) {
        switch (value) {
        case CREATE:
            return CREATE_LITERAL;
        case RETRIEVE_BY_GET_KEYS:
            return RETRIEVE_BY_GET_KEYS_LITERAL;
        case RETRIEVE_BY_FIND_KEYS:
            return RETRIEVE_BY_FIND_KEYS_LITERAL;
        case UPDATE:
            return UPDATE_LITERAL;
        case RETRIEVE_PROMPT_TABLE_CHOICES:
            return RETRIEVE_PROMPT_TABLE_CHOICES_LITERAL;
        }
        return null;
    }

    protected Action(int i, String string) {
        super(i, string);

    }
}
