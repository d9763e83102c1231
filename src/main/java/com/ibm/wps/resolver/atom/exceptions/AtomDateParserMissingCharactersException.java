/*
 * Reports a date string that ended before the parser had all the characters it needed, quoting the
 * partial date, its length and the minimum expected.
 */
package com.ibm.wps.resolver.atom.exceptions;

import java.text.MessageFormat;

public class AtomDateParserMissingCharactersException extends
		AtomDateParserException {
	private static final String COPYRIGHT =
        "Licensed Materials - Property of Northwind, 5724-E76, 5655-R17, and 5655-M44, "
        + "(C) Copyright Northwind 2001, 2009 - All Rights reserved. US Government "
        + "Users Restricted Rights - Use, duplication or disclosure restricted by GSA "
        + "ADP Schedule Contract with Northwind.";
	/**
	 * Serial version id.
	 */
	private static final long serialVersionUID = 1L;

        private final static String MESSAGE = "The date [{0}] is only [{1}] characters long, expected at least [{2}] characters.";

	public AtomDateParserMissingCharactersException(char[] dateCharArray, int length, int expected) {
		// For example, buffer "2009-05" with length 7 and expected 10 gives "The date [2009-05] is
		// only [7] characters long, expected at least [10] characters." MessageFormat groups large
		// numbers, so 1234 prints as "1,234".
		super(MessageFormat.format(MESSAGE, new Object[] { String.valueOf(dateCharArray,0,length), length, expected }));
	}
}
