package com.ibm.wps.wpai.mediator.peoplesoft;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;

/**
 * Type-safe enumerator for the fifteen field formats. Values run contiguously from 0 (NO_FORMAT)
 * to 14 (CUSTOM), and VALUES_ARRAY keeps that order, so VALUES.get(v) and get(v) return the same
 * literal for every valid v. A new format must take value 15 and go last in the array to keep this
 * true.
 */
public final class FieldFormat extends AbstractEnumerator {
    /**
     * The '<em><b>NO FORMAT</b></em>' literal value.
     * @see #NO_FORMAT_LITERAL
     */
    public static final int NO_FORMAT = 0;

    /**
     * The '<em><b>NAME</b></em>' literal value.
     * @see #NAME_LITERAL
     */
    public static final int NAME = 1;

    /**
     * The '<em><b>PHONE</b></em>' literal value.
     * @see #PHONE_LITERAL
     */
    public static final int PHONE = 2;

	/**
     * The '<em><b>ZIP</b></em>' literal value.
     * @see #ZIP_LITERAL
     */
    public static final int ZIP = 3;

	/**
     * The '<em><b>SSN</b></em>' literal value.
     * @see #SSN_LITERAL
     */
    public static final int SSN = 4;

	/**
     * The '<em><b>ROUTINE</b></em>' literal value.
     * @see #ROUTINE_LITERAL
     */
    public static final int ROUTINE = 5;

	/**
     * The '<em><b>MIXED CASE</b></em>' literal value.
     * @see #MIXED_CASE_LITERAL
     */
    public static final int MIXED_CASE = 6;

	/**
     * The '<em><b>RAW BINARY</b></em>' literal value.
     * @see #RAW_BINARY_LITERAL
     */
    public static final int RAW_BINARY = 7;

	/**
     * The '<em><b>NUMBER ONLY</b></em>' literal value.
     * @see #NUMBER_ONLY_LITERAL
     */
    public static final int NUMBER_ONLY = 8;

	/**
     * The '<em><b>SIN</b></em>' literal value.
     * @see #SIN_LITERAL
     */
    public static final int SIN = 9;

	/**
     * The '<em><b>PHONE INTERNATIONAL</b></em>' literal value.
     * @see #PHONE_INTERNATIONAL_LITERAL
     */
    public static final int PHONE_INTERNATIONAL = 10;

	/**
     * The '<em><b>ZIP INTERNATIONAL</b></em>' literal value.
     * @see #ZIP_INTERNATIONAL_LITERAL
     */
    public static final int ZIP_INTERNATIONAL = 11;

	/**
     * The '<em><b>SECONDS</b></em>' literal value.
     * @see #SECONDS_LITERAL
     */
    public static final int SECONDS = 12;

	/**
     * The '<em><b>MICROSECONDS</b></em>' literal value.
     * @see #MICROSECONDS_LITERAL
     */
    public static final int MICROSECONDS = 13;

    /**
     * The '<em><b>CUSTOM</b></em>' literal value.
     * @see #CUSTOM_LITERAL
     */
    public static final int CUSTOM = 14;


    /**
     * The '<em><b>NO FORMAT</b></em>' literal object.
     * @see #NO_FORMAT
     */
    public static final FieldFormat NO_FORMAT_LITERAL = new FieldFormat(NO_FORMAT, "NO_FORMAT");//$NON-NLS-1$

    /**
     * The '<em><b>NAME</b></em>' literal object.
     * @see #NAME
     */
    public static final FieldFormat NAME_LITERAL = new FieldFormat(NAME, "NAME");//$NON-NLS-1$

    /**
     * The '<em><b>PHONE</b></em>' literal object.
     * @see #PHONE
     */
    public static final FieldFormat PHONE_LITERAL = new FieldFormat(PHONE, "PHONE");//$NON-NLS-1$

	/**
     * The '<em><b>ZIP</b></em>' literal object.
     * @see #ZIP
     */
    public static final FieldFormat ZIP_LITERAL = new FieldFormat(ZIP, "ZIP");//$NON-NLS-1$

    /**
     * The '<em><b>SSN</b></em>' literal object.
     * @see #SSN
     */
    public static final FieldFormat SSN_LITERAL = new FieldFormat(SSN, "SSN");//$NON-NLS-1$

	/**
     * The '<em><b>ROUTINE</b></em>' literal object.
     * @see #ROUTINE
     */
    public static final FieldFormat ROUTINE_LITERAL = new FieldFormat(ROUTINE, "ROUTINE");//$NON-NLS-1$

	/**
     * The '<em><b>MIXED CASE</b></em>' literal object.
     * @see #MIXED_CASE
     */
    public static final FieldFormat MIXED_CASE_LITERAL = new FieldFormat(MIXED_CASE, "MIXED_CASE");//$NON-NLS-1$

	/**
     * The '<em><b>RAW BINARY</b></em>' literal object.
     * @see #RAW_BINARY
     */
    public static final FieldFormat RAW_BINARY_LITERAL = new FieldFormat(RAW_BINARY, "RAW_BINARY");//$NON-NLS-1$

	/**
     * The '<em><b>NUMBER ONLY</b></em>' literal object.
     * @see #NUMBER_ONLY
     */
    public static final FieldFormat NUMBER_ONLY_LITERAL = new FieldFormat(NUMBER_ONLY, "NUMBER_ONLY");//$NON-NLS-1$

	/**
     * The '<em><b>SIN</b></em>' literal object.
     * @see #SIN
     */
    public static final FieldFormat SIN_LITERAL = new FieldFormat(SIN, "SIN");//$NON-NLS-1$

	/**
     * The '<em><b>PHONE INTERNATIONAL</b></em>' literal object.
     * @see #PHONE_INTERNATIONAL
     */
    public static final FieldFormat PHONE_INTERNATIONAL_LITERAL = new FieldFormat(PHONE_INTERNATIONAL, "PHONE_INTERNATIONAL");//$NON-NLS-1$

	/**
     * The '<em><b>ZIP INTERNATIONAL</b></em>' literal object.
     * @see #ZIP_INTERNATIONAL
     */
    public static final FieldFormat ZIP_INTERNATIONAL_LITERAL = new FieldFormat(ZIP_INTERNATIONAL, "ZIP_INTERNATIONAL");//$NON-NLS-1$

	/**
     * The '<em><b>SECONDS</b></em>' literal object.
     * @see #SECONDS
     */
    public static final FieldFormat SECONDS_LITERAL = new FieldFormat(SECONDS, "SECONDS");//$NON-NLS-1$

	/**
     * The '<em><b>MICROSECONDS</b></em>' literal object.
     * @see #MICROSECONDS
     */
    public static final FieldFormat MICROSECONDS_LITERAL = new FieldFormat(MICROSECONDS, "MICROSECONDS");//$NON-NLS-1$


    /**
     * The '<em><b>CUSTOM</b></em>' literal object.
     * @see #CUSTOM
     */
    public static final FieldFormat CUSTOM_LITERAL = new FieldFormat(CUSTOM, "CUSTOM");//$NON-NLS-1$


    /**
     * An array of all the '<em><b>Field Format</b></em>' enumerators.
     */
    private static final FieldFormat[] VALUES_ARRAY =
        new FieldFormat[]
        {
            NO_FORMAT_LITERAL,
            NAME_LITERAL,
            PHONE_LITERAL,
            ZIP_LITERAL,
            SSN_LITERAL,
            ROUTINE_LITERAL,
            MIXED_CASE_LITERAL,
            RAW_BINARY_LITERAL,
            NUMBER_ONLY_LITERAL,
            SIN_LITERAL,
            PHONE_INTERNATIONAL_LITERAL,
            ZIP_INTERNATIONAL_LITERAL,
            SECONDS_LITERAL,
            MICROSECONDS_LITERAL,
            CUSTOM_LITERAL,
        };

    /**
     * A public read-only list of all the '<em><b>Field Format</b></em>' enumerators.
     */
    public static final List VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));


    /**
     * Returns the '<em><b>Field Format</b></em>' literal with the specified name.
     */
    public static FieldFormat get(String name)
    {
        // Names are the underscore forms passed to the constructor, such as "MIXED_CASE" or
        // "PHONE_INTERNATIONAL", not the spaced forms shown in the javadoc. Comparison is exact
        // and case-sensitive, so "mixed_case" returns null, as does a null name. The same strings
        // appear as suffixes of keys in PeoplesoftEDataTypeMap, e.g. "CHARACTER_MIXED_CASE".
        for (int i = 0; i < VALUES_ARRAY.length;  ++i)
        {
            FieldFormat result = VALUES_ARRAY[i];
            if (result.toString().equals(name))
            {
                return result;
            }
        }
        return null;
    }

    /**
     * Returns the '<em><b>Field Format</b></em>' literal with the specified value.
     */
    public static FieldFormat get(int value)
    {
        // Each case label is a compile-time int constant. This switch and VALUES_ARRAY are kept
        // separately, so a new format must be added to both, or get(int) and get(String) will
        // disagree.
        switch (value)
        {
            case NO_FORMAT: return NO_FORMAT_LITERAL;
            case NAME: return NAME_LITERAL;
            case PHONE: return PHONE_LITERAL;
            case ZIP: return ZIP_LITERAL;
            case SSN: return SSN_LITERAL;
            case ROUTINE: return ROUTINE_LITERAL;
            case MIXED_CASE: return MIXED_CASE_LITERAL;
            case RAW_BINARY: return RAW_BINARY_LITERAL;
            case NUMBER_ONLY: return NUMBER_ONLY_LITERAL;
            case SIN: return SIN_LITERAL;
            case PHONE_INTERNATIONAL: return PHONE_INTERNATIONAL_LITERAL;
            case ZIP_INTERNATIONAL: return ZIP_INTERNATIONAL_LITERAL;
            case SECONDS: return SECONDS_LITERAL;
            case MICROSECONDS: return MICROSECONDS_LITERAL;
            case CUSTOM: return CUSTOM_LITERAL;
        }
        // Values below 0 or above 14 return null rather than throwing, so callers must check
        // before use.
        return null;	
    }

    /**
     * Only this class can construct instances.
     */
    protected FieldFormat(int value, String name)
    {
        super(value, name);
    }

}
