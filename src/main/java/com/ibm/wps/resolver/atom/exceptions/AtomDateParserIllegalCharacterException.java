/*
 * Reports a date parse failure caused by one unexpected character, quoting the date, the position
 * and the character found there.
 */
package com.ibm.wps.resolver.atom.exceptions;

import java.text.MessageFormat;

public class AtomDateParserIllegalCharacterException extends AtomDateParserException {
    private static final String COPYRIGHT =
        "Licensed Materials - Property of Northwind, 5724-E76, 5655-R17, and 5655-M44, "
        + "(C) Copyright Northwind 2001, 2009 - All Rights reserved. US Government "
        + "Users Restricted Rights - Use, duplication or disclosure restricted by GSA "
        + "ADP Schedule Contract with Northwind.";
    /**
     * Serial version id.
     */
    private static final long serialVersionUID = 1L;
    private final static String MESSAGE = "The date [{0}] contains an unexpected character at position [{1}]: [{2}].";

    public AtomDateParserIllegalCharacterException(char[] dateCharArray, int length, int pos) {
        // Only the first length characters are quoted, so a reused buffer that is larger than the
        // date prints cleanly. For example, "2009-0x-01" with length 10 and pos 6 gives
        // "...[2009-0x-01] ... position [6]: [x]." Pos must index the array, or building the
        // message itself throws.
        super(MessageFormat.format(MESSAGE, new Object[] { String.valueOf(dateCharArray,0,length), pos, dateCharArray[pos] }));
    }
}
