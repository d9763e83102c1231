package com.ibm.wps.model.exceptions;

import com.ibm.portal.WpsException;
import com.ibm.wps.util.MessageCode;

public class DataBackendException extends WpsException {
    // class constants
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
    /**
     * Shared by the cause-only constructor; a zero-length array cannot be modified, so one
     * instance serves every exception.
     */
    private static final Object[] iNoParms = new Object[0];

    /**
     * construct model exception 
     *
     * @param aCode exception code
     * @param aCause cause of exception
     */
    public DataBackendException(MessageCode aCode, Throwable aCause) {
        // initialize superclass
        super(aCode, iNoParms, aCause);
    }

    /**
     * construct model exception with cause and arguments
     *
     * @param aCode exception code
     * @param aArguments arguments for exception message
     * @param aCause cause of exception
     */
    public DataBackendException(MessageCode aCode, Object[] aArguments, Throwable aCause) {
        // initialize superclass
        super(aCode, aArguments, aCause);
    }

    /**
     * construct model exception with arguments
     *
     * @param aCode exception code
     * @param aArguments arguments for exception message
     */
    public DataBackendException(MessageCode aCode, Object[] aArguments) {
        // initialize superclass
        super(aCode, aArguments);
    }    
}
