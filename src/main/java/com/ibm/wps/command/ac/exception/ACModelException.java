/*
 * Signals a violation of the access control model. It is a direct subclass of ACException, which
 * keeps it apart from the data-related ACDataException branch. The four constructors forward the
 * message code, arguments and cause to ACException unchanged, so callers can tell it apart only by
 * catching this type.
 */
package com.ibm.wps.command.ac.exception;

import com.ibm.wps.util.MessageCode;

/**
 * AccessControl Model violation
 */

public class ACModelException extends ACException {
    static private final String COPYRIGHT =
            "Licensed Materials - Property of Example Corp, 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    public ACModelException(MessageCode aMessageCode) {
        super(aMessageCode);
    }

    public ACModelException(MessageCode aMessageCode, Object[] args) {
        super(aMessageCode, args);
    }

    public ACModelException(MessageCode aMessageCode, Object[] args, Throwable saveRef) {
        super(aMessageCode, args, saveRef);
    }

    public ACModelException(MessageCode aMessageCode, Throwable saveRef) {
        super(aMessageCode, saveRef);
    }

}
