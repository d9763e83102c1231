/*
 * Narrows ACResourceNotFoundException to the case where a principal is missing from the access
 * control data store. A handler can catch it alone, or through ACResourceNotFoundException,
 * ACDataException, ACException or CommandFailedException. All four constructors forward the
 * message code, message arguments and cause unchanged, and the class carries no state of its own.
 */
package com.ibm.wps.command.ac.exception;

import com.ibm.wps.util.MessageCode;

/**
 * Exception thrown whenever the specified ACPrincipal is not found in the AC data store.
 */
public class ACPrincipalNotFoundException extends ACResourceNotFoundException {
    static private final String COPYRIGHT =
            "Licensed Materials - Property of Example Corp, 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    public ACPrincipalNotFoundException(MessageCode aMessageCode) {
        super(aMessageCode);
    }

    public ACPrincipalNotFoundException(MessageCode aMessageCode, Object[] args) {
        super(aMessageCode, args);
    }

    public ACPrincipalNotFoundException(MessageCode aMessageCode, Object[] args, Throwable saveRef) {
        super(aMessageCode, args, saveRef);
    }

    public ACPrincipalNotFoundException(MessageCode aMessageCode, Throwable saveRef) {
        super(aMessageCode, saveRef);
    }

}
