/*
 * Marks a requested access control resource as missing. It sits under ACDataException and above
 * ACPrincipalNotFoundException, so catching it covers missing principals too. Its constructors
 * accept a message code with optional arguments and an optional cause and hand them to
 * ACDataException unchanged, adding nothing else.
 */
package com.ibm.wps.command.ac.exception;

import com.ibm.wps.util.MessageCode;

/**
 * Exception thrown whenever a requested AC resource is not found.
 */
public class ACResourceNotFoundException extends ACDataException {
    static private final String COPYRIGHT =
            "Licensed Materials - Property of Example Corp, 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    public ACResourceNotFoundException(MessageCode aMessageCode) {
        super(aMessageCode);
    }

    public ACResourceNotFoundException(MessageCode aMessageCode, Object[] args) {
        super(aMessageCode, args);
    }

    public ACResourceNotFoundException(MessageCode aMessageCode, Object[] args, Throwable saveRef) {
        super(aMessageCode, args, saveRef);
    }

    public ACResourceNotFoundException(MessageCode aMessageCode, Throwable saveRef) {
        super(aMessageCode, saveRef);
    }

}
