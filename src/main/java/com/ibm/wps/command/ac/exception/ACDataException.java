/*
 * Groups access control failures caused by data problems under one type, between ACException and
 * more specific subclasses such as ACResourceNotFoundException. Its four constructors pass the
 * message code, optional message arguments and optional cause straight to ACException and add no
 * state or behavior. Catching it therefore also catches the resource-not-found and
 * principal-not-found cases.
 */
package com.ibm.wps.command.ac.exception;

import com.ibm.wps.util.MessageCode;

/**
 * Base exception for data related issues in access control.
 */
public class ACDataException extends ACException {
    static private final String COPYRIGHT =
            "Licensed Materials - Property of Example Corp, 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    public ACDataException(MessageCode aMessageCode) {
        super(aMessageCode);
    }

    public ACDataException(MessageCode aMessageCode, Object[] args) {
        super(aMessageCode, args);
    }

    public ACDataException(MessageCode aMessageCode, Object[] args, Throwable saveRef) {
        super(aMessageCode, args, saveRef);
    }

    public ACDataException(MessageCode aMessageCode, Throwable saveRef) {
        super(aMessageCode, saveRef);
    }

}
