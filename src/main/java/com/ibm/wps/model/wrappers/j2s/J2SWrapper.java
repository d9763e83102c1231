/*
 * Supplies the two action base classes that the J2S wrappers pass to
 * AccessController.doPrivileged.
 */
package com.ibm.wps.model.wrappers.j2s;

import java.security.PrivilegedAction;
import java.security.PrivilegedExceptionAction;

public abstract class J2SWrapper
{
    private static final String COPYRIGHT =
        "Licensed Materials - Property of Example, " +
        "5724-E76, 5655-R17, and 5655-M44, "  +
        "(C) Copyright Example Corp. 2001, 2008 - All Rights reserved. " +
        "US Government Users Restricted Rights - Use, duplication or " +
        "disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	/**
	 * For calls that throw no checked exception. The result_* fields let run() hand back a
	 * primitive, which its Object return type cannot carry without boxing.
	 */
	abstract static class J2S_Helper implements PrivilegedAction
	{
	    int result_int;
	    long result_long;
	    boolean result_boolean;
	    short result_short;
	    float result_float;
	    double result_double;
	    char result_char;
	    byte result_byte;
	}

	/**
	 * For calls that throw checked exceptions, which doPrivileged wraps in a
	 * PrivilegedActionException.
	 */
	abstract static class J2S_Helper_E implements PrivilegedExceptionAction
	{
	    int result_int;
	    long result_long;
	    boolean result_boolean;
	    short result_short;
	    float result_float;
	    double result_double;
	    char result_char;
	    byte result_byte;
	}
}
