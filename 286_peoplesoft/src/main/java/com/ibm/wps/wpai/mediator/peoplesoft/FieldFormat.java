package com.ibm.wps.wpai.mediator.peoplesoft;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;

/**
 * Enumeration of field formats with contiguous codes 0 to 14. Each literal's name equals its
 * constant's identifier, for example "ZIP_INTERNATIONAL" for code 11.
 */
public final class FieldFormat extends AbstractEnumerator {

    /**
     * Indicates that there is no specific formatting requirements for the field.
     * 
     */
    public static final int NO_FORMAT = 0;

    /**
     * The property may be any PeopleSoft Name.
     * 
     * 
     * Portal Interpretation: length abides by 30 character limit also allowable
     * Chars are A - Z, space and apostrophe. First character must be alphabetic.
     * 
     */
    public static final int NAME = 1;

    /**
     * <p>
     * Possible characters are 0-9 and any of ( ) - . but NO spaces.
     * </p>
     * 
     */
    public static final int PHONE = 2;

    /**
     * <b>USA and Canada Only</b>
     * 
     * <p>
     * With the exception of spaces or dashes no other characters are allowed.
     * </p>
     * 
     * Portal Interpretation: characters can be 0-9 space or dash
     * 
     */
    public static final int ZIP = 3;

    /**
     * <b>USA Only</b>
     * 
     * <p>
     * Only 0 - 9 characters are allowed.
     * </p>
     * 
     */
    public static final int SSN = 4;

    /**
     * This format indicates the property can be any Application Engine program
     * name.
     * 
     * Portal Interpretation: characters can be upper case letters e.g. ABC REPEAT
     * BCV LOOP
     * 
     */
    public static final int ROUTINE = 5;

    /**
     * The property may be any PeopleSoft MixedCase
     * 
     * (U.S. English).
     * 
     */
    public static final int MIXED_CASE = 6;

    /**
     * The property may be any binary data.
     * 
     * 
     */
    public static final int RAW_BINARY = 7;

    /**
     * Portal Interpretation: number word characters can be 0 - 9
     * 
     */
    public static final int NUMBER_ONLY = 8;

    /**
     * <b>International</b>
     * 
     * <p>
     * Social insurance number format.
     * </p>
     * 
     */
    public static final int SIN = 9;

    /**
     * <b>International</b>
     * 
     * <p>
     * The property can be any international telephone format.
     * </p>
     * 
     */
    public static final int PHONE_INTERNATIONAL = 10;

    /**
     * <b>USA, Canada, Australia, and the United Kingdom</b>
     * 
     * <p>
     * 6-character postal code for the UK 5-digit or 9-digit ZIP+4 codes for the
     * USA 5-digit or 7-digit ZIP codes for Australia Canadian postal code formats
     * </p>
     * 
     */
    public static final int ZIP_INTERNATIONAL = 11;

    /**
     * This format specifies the setting for the Seconds in the Date/Time setting
     * of Application Designer. Includes the seconds in the date/time values.
     * 
     */
    public static final int SECONDS = 12;

    /**
     * This format specifies the setting for the Seconds in the Date/Time setting
     * of Application Designer. This format includes microseconds in the date/time
     * values.
     * 
     */
    public static final int MICROSECONDS = 13;

    /**
     * Refers to keywords that have been programmed into the field that have
     * their own format.
     * 
     * 
     */
    public static final int CUSTOM = 14;

    /**
     * These names match the suffixes of the keys in PeoplesoftEDataTypeMap, as in
     * "CHARACTER_PHONE" or "DATE_TIME_SECONDS". Renaming a literal makes lookups for those keys
     * return null.
     */
    public static final FieldFormat NO_FORMAT_LITERAL = new FieldFormat(NO_FORMAT, "NO_FORMAT");

    public static final FieldFormat NAME_LITERAL = new FieldFormat(NAME, "NAME");

    public static final FieldFormat PHONE_LITERAL = new FieldFormat(PHONE, "PHONE");

    public static final FieldFormat ZIP_LITERAL = new FieldFormat(ZIP, "ZIP");

    public static final FieldFormat SSN_LITERAL = new FieldFormat(SSN, "SSN");

    public static final FieldFormat ROUTINE_LITERAL = new FieldFormat(ROUTINE, "ROUTINE");

    public static final FieldFormat MIXED_CASE_LITERAL = new FieldFormat(MIXED_CASE, "MIXED_CASE");

    public static final FieldFormat RAW_BINARY_LITERAL = new FieldFormat(RAW_BINARY, "RAW_BINARY");

    public static final FieldFormat NUMBER_ONLY_LITERAL = new FieldFormat(NUMBER_ONLY, "NUMBER_ONLY");

    public static final FieldFormat SIN_LITERAL = new FieldFormat(SIN, "SIN");

    public static final FieldFormat PHONE_INTERNATIONAL_LITERAL = new FieldFormat(PHONE_INTERNATIONAL,
            "PHONE_INTERNATIONAL");

    public static final FieldFormat ZIP_INTERNATIONAL_LITERAL = new FieldFormat(ZIP_INTERNATIONAL, "ZIP_INTERNATIONAL");

    public static final FieldFormat SECONDS_LITERAL = new FieldFormat(SECONDS, "SECONDS");

    public static final FieldFormat MICROSECONDS_LITERAL = new FieldFormat(MICROSECONDS, "MICROSECONDS");

    public static final FieldFormat CUSTOM_LITERAL = new FieldFormat(CUSTOM, "CUSTOM");

    /**
     * Array index equals the code, so VALUES.get(13) is MICROSECONDS_LITERAL, just as get(13) is.
     * A new format must be appended here, added to get(int), and given code 15.
     */
    private static final FieldFormat[] VALUES_ARRAY = new FieldFormat[] { NO_FORMAT_LITERAL, NAME_LITERAL,
            PHONE_LITERAL, ZIP_LITERAL, SSN_LITERAL, ROUTINE_LITERAL, MIXED_CASE_LITERAL, RAW_BINARY_LITERAL,
            NUMBER_ONLY_LITERAL, SIN_LITERAL, PHONE_INTERNATIONAL_LITERAL, ZIP_INTERNATIONAL_LITERAL,
            SECONDS_LITERAL, MICROSECONDS_LITERAL, CUSTOM_LITERAL };

    /**
     * Read-only view over VALUES_ARRAY. Calling add or set on it throws
     * UnsupportedOperationException.
     */
    public static final List VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

    /**
     * Exact, case-sensitive match on the upper-case name: "PHONE" is found, but "Phone" is not.
     * Returns null for an unknown or null literal.
     */
    public static FieldFormat get(String literal) {
        for (int i = 0; i < VALUES_ARRAY.length; ++i) {
            FieldFormat result = VALUES_ARRAY[i];
            if (result.toString().equals(literal)) {
                return result;
            }
        }
        return null;
    }

    /**
     * Returns null for any code outside 0 to 14.
     */
    public static FieldFormat get(int value) {
        switch (value) {
        case NO_FORMAT:
            return NO_FORMAT_LITERAL;
        case NAME:
            return NAME_LITERAL;
        case PHONE:
            return PHONE_LITERAL;
        case ZIP:
            return ZIP_LITERAL;
        case SSN:
            return SSN_LITERAL;
        case ROUTINE:
            return ROUTINE_LITERAL;
        case MIXED_CASE:
            return MIXED_CASE_LITERAL;
        case RAW_BINARY:
            return RAW_BINARY_LITERAL;
        case NUMBER_ONLY:
            return NUMBER_ONLY_LITERAL;
        case SIN:
            return SIN_LITERAL;
        case PHONE_INTERNATIONAL:
            return PHONE_INTERNATIONAL_LITERAL;
        case ZIP_INTERNATIONAL:
            return ZIP_INTERNATIONAL_LITERAL;
        case SECONDS:
            return SECONDS_LITERAL;
        case MICROSECONDS:
            return MICROSECONDS_LITERAL;
        case CUSTOM:
            return CUSTOM_LITERAL;
        }
        return null;
    }

    protected FieldFormat(int i, String string) {
        super(i, string);
    }
}
