package com.ibm.wps.wpai.mediator.peoplesoft;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;

/**
 * Enumeration of field types. Codes run 0 to 6 and then 8; no type has code 7.
 */
public final class FieldType extends AbstractEnumerator {

    /**
     * The property stores a simple character value.
     * 
     */
    public static final int CHARACTER = 0;

    /**
     * The property stores a simple character value.
     * 
     * 
     */
    public static final int LONG_CHARACTER = 1;

    /**
     * The property stores a numeric value. For information that stores Social
     * Security numbers or Social Insurance number (for Canada), certain formats
     * can be enforced.
     * 
     * Portal Interpretation: Any number: Numbers are anything aside from letters
     * or special characters
     */
    public static final int NUMBER = 2;

    /**
     * The signed number type is used to store numeric values, including negative
     * numbers, in that some special formats are enforced. For information that
     * stores Social Security numbers or Social Insurance number (for Canada),
     * certain formats can be enforced.
     * 
     * Portal Interpretation: Numbers with a leading negative sign
     * 
     */
    public static final int SIGNED_NUMBER = 3;

    /**
     * The property stores a date value. Formats are specified by the PeopleTools
     * User Preferences.
     * 
     */
    public static final int DATE = 4;

    /**
     * The property stores a time value. Formats are specified by the PeopleTools
     * User Preferences.
     * 
     * Portal Interpretation: Timestamps like object Format: dayName monthName date
     * HH:MI:SS.mmm YYYY gmtOffset(TZD) (tzName) Example: Fri May 5 12:27:18.000
     * 2006 -04:00 (EDT)
     * 
     */
    public static final int TIME = 5;

    /**
     * The property stores a date-time value. Formats are specified by the
     * PeopleTools User Preferences.
     * 
     */
    public static final int DATE_TIME = 6;
    
    /**
     * <p>
     * Signifies that the property can contain Image text as well as the URL
     * pointing to the Image
     * </p>
     */

    public static final int IMAGE = 8;

    /**
     * These names form the first part of the keys in PeoplesoftEDataTypeMap, either alone or
     * followed by an underscore and a FieldFormat name, as in "NUMBER_NO_FORMAT".
     */
    public static final FieldType CHARACTER_LITERAL = new FieldType(CHARACTER, "CHARACTER");

    public static final FieldType LONG_CHARACTER_LITERAL = new FieldType(LONG_CHARACTER, "LONG_CHARACTER");

    public static final FieldType NUMBER_LITERAL = new FieldType(NUMBER, "NUMBER");

    public static final FieldType SIGNED_NUMBER_LITERAL = new FieldType(SIGNED_NUMBER, "SIGNED_NUMBER");

    public static final FieldType DATE_LITERAL = new FieldType(DATE, "DATE");

    public static final FieldType TIME_LITERAL = new FieldType(TIME, "TIME");

    public static final FieldType DATE_TIME_LITERAL = new FieldType(DATE_TIME, "DATE_TIME");
    
    public static final FieldType IMAGE_LITERAL = new FieldType(IMAGE, "IMAGE");

    /**
     * Here index and code differ for IMAGE: it has code 8 but sits at index 7. VALUES.get(8)
     * therefore throws IndexOutOfBoundsException, so look types up by code with get(int).
     */
    private static final FieldType[] VALUES_ARRAY = new FieldType[] { CHARACTER_LITERAL, LONG_CHARACTER_LITERAL,
            NUMBER_LITERAL, SIGNED_NUMBER_LITERAL, DATE_LITERAL, TIME_LITERAL, DATE_TIME_LITERAL,IMAGE_LITERAL };

    /**
     * Read-only view over VALUES_ARRAY. Calling add or set on it throws
     * UnsupportedOperationException.
     */
    public static final List VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

    /**
     * Exact, case-sensitive match on the upper-case name. Returns null for an unknown or null
     * literal.
     */
    public static FieldType get(String literal) {
        for (int i = 0; i < VALUES_ARRAY.length; ++i) {
            FieldType result = VALUES_ARRAY[i];
            if (result.toString().equals(literal)) {
                return result;
            }
        }
        return null;
    }

    /**
     * Returns null for 7 and for any code outside 0 to 8.
     */
    public static FieldType get(int value) {
        switch (value) {
        case CHARACTER:
            return CHARACTER_LITERAL;
        case LONG_CHARACTER:
            return LONG_CHARACTER_LITERAL;
        case NUMBER:
            return NUMBER_LITERAL;
        case SIGNED_NUMBER:
            return SIGNED_NUMBER_LITERAL;
        case DATE:
            return DATE_LITERAL;
        case TIME:
            return TIME_LITERAL;
        case DATE_TIME:
            return DATE_TIME_LITERAL;
            case IMAGE:
                return IMAGE_LITERAL;
        }
        return null;
    }

    protected FieldType(int i, String string) {
        super(i, string);

    }
}
