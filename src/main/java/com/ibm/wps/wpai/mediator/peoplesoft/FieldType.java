package com.ibm.wps.wpai.mediator.peoplesoft;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;

/**
 * Type-safe enumerator for field types. The values are not contiguous: 7 is unused and IMAGE is 8,
 * so IMAGE sits at index 7 of VALUES_ARRAY. An index into VALUES is therefore not the same as a
 * value; use get(int) to look up by value.
 */
public final class FieldType extends AbstractEnumerator {
    /**
     * The '<em><b>CHARACTER</b></em>' literal value.
     * @see #CHARACTER_LITERAL
     */
    public static final int CHARACTER = 0;

    /**
     * The '<em><b>LONG CHARACTER</b></em>' literal value.
     * @see #LONG_CHARACTER_LITERAL
     */
    public static final int LONG_CHARACTER = 1;

    /**
     * The '<em><b>NUMBER</b></em>' literal value.
     * @see #NUMBER_LITERAL
     */
    public static final int NUMBER = 2;

    /**
     * The '<em><b>SIGNED NUMBER</b></em>' literal value.
     * @see #SIGNED_NUMBER_LITERAL
     */
    public static final int SIGNED_NUMBER = 3;

    /**
     * The '<em><b>DATE</b></em>' literal value.
     * @see #DATE_LITERAL
     */
    public static final int DATE = 4;

	/**
     * The '<em><b>TIME</b></em>' literal value.
     * @see #TIME_LITERAL
     */
    public static final int TIME = 5;

	/**
     * The '<em><b>DATE TIME</b></em>' literal value.
     * @see #DATE_TIME_LITERAL
     */
    public static final int DATE_TIME = 6;

    /**
     * The '<em><b>IMAGE</b></em>' literal value.
     * @see #IMAGE_LITERAL
     */
    public static final int IMAGE = 8;


    /**
     * The '<em><b>CHARACTER</b></em>' literal object.
     * @see #CHARACTER
     */
    public static final FieldType CHARACTER_LITERAL = new FieldType(CHARACTER, "CHARACTER");//$NON-NLS-1$

    /**
     * The '<em><b>LONG CHARACTER</b></em>' literal object.
     * @see #LONG_CHARACTER
     */
    public static final FieldType LONG_CHARACTER_LITERAL = new FieldType(LONG_CHARACTER, "LONG_CHARACTER");//$NON-NLS-1$

    /**
     * The '<em><b>NUMBER</b></em>' literal object.
     * @see #NUMBER
     */
    public static final FieldType NUMBER_LITERAL = new FieldType(NUMBER, "NUMBER");//$NON-NLS-1$

    /**
     * The '<em><b>SIGNED NUMBER</b></em>' literal object.
     * @see #SIGNED_NUMBER
     */
    public static final FieldType SIGNED_NUMBER_LITERAL = new FieldType(SIGNED_NUMBER, "SIGNED_NUMBER");//$NON-NLS-1$

    /**
     * The '<em><b>DATE</b></em>' literal object.
     * @see #DATE
     */
    public static final FieldType DATE_LITERAL = new FieldType(DATE, "DATE");//$NON-NLS-1$

	/**
     * The '<em><b>TIME</b></em>' literal object.
     * @see #TIME
     */
    public static final FieldType TIME_LITERAL = new FieldType(TIME, "TIME");//$NON-NLS-1$

	/**
     * The '<em><b>DATE TIME</b></em>' literal object.
     * @see #DATE_TIME
     */
    public static final FieldType DATE_TIME_LITERAL = new FieldType(DATE_TIME, "DATE_TIME");//$NON-NLS-1$

    /**
     * The '<em><b>IMAGE</b></em>' literal object.
     * @see #IMAGE
     */
    public static final FieldType IMAGE_LITERAL = new FieldType(IMAGE, "IMAGE");//$NON-NLS-1$


    /**
     * An array of all the '<em><b>Field Type</b></em>' enumerators.
     */
    private static final FieldType[] VALUES_ARRAY =
        new FieldType[]
        {
            CHARACTER_LITERAL,
            LONG_CHARACTER_LITERAL,
            NUMBER_LITERAL,
            SIGNED_NUMBER_LITERAL,
            DATE_LITERAL,
            TIME_LITERAL,
            DATE_TIME_LITERAL,
            IMAGE_LITERAL,
        };

    /**
     * A public read-only list of all the '<em><b>Field Type</b></em>' enumerators.
     */
    public static final List VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));


    /**
     * Returns the '<em><b>Field Type</b></em>' literal with the specified name.
     */
    public static FieldType get(String name)
    {
        // Exact, case-sensitive match on the underscore name, e.g. "DATE_TIME" or
        // "LONG_CHARACTER". An unknown or null name returns null.
        for (int i = 0; i < VALUES_ARRAY.length;  ++i)
        {
            FieldType result = VALUES_ARRAY[i];
            if (result.toString().equals(name))
            {
                return result;
            }
        }
        return null;
    }

    /**
     * Returns the '<em><b>Field Type</b></em>' literal with the specified value.
     */
    public static FieldType get(int value)
    {
        // Value 7 has no case and falls through to null, like any other value outside the declared
        // constants. A new type must be added here and to VALUES_ARRAY.
        switch (value)
        {
            case CHARACTER: return CHARACTER_LITERAL;
            case LONG_CHARACTER: return LONG_CHARACTER_LITERAL;
            case NUMBER: return NUMBER_LITERAL;
            case SIGNED_NUMBER: return SIGNED_NUMBER_LITERAL;
            case DATE: return DATE_LITERAL;
			case TIME: return TIME_LITERAL;
			case DATE_TIME: return DATE_TIME_LITERAL;
            case IMAGE: return IMAGE_LITERAL;
        }
        return null;	
    }

    /**
     * Only this class can construct instances.
     */
    protected FieldType(int value, String name)
    {
        super(value, name);
    }

}
