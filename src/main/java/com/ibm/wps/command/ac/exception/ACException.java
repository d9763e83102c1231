/*
 * Root of the access control command exceptions in this package. Because it extends
 * CommandFailedException, any code that catches failed commands also catches every access control
 * error. Each constructor forwards the message code and, where given, the message arguments and
 * cause to CommandFailedException unchanged; the class adds no fields or logic.
 */
package com.ibm.wps.command.ac.exception;

import com.ibm.wps.command.CommandFailedException;
import com.ibm.wps.util.MessageCode;

/**
 * Base class of the access control command exceptions.
 */
public class ACException extends CommandFailedException {
    static private final String COPYRIGHT =
            "Licensed Materials - Property of Example Corp, 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    public ACException(MessageCode aMessageCode) {
        super(aMessageCode);
    }

    public ACException(MessageCode aMessageCode, Object[] args) {
        super(aMessageCode, args);
    }

    public ACException(MessageCode aMessageCode, Object[] args, Throwable saveRef) {
        super(aMessageCode, args, saveRef);
    }

    public ACException(MessageCode aMessageCode, Throwable saveRef) {
        super(aMessageCode, saveRef);
    }

}
