/*
 * Data back-end exception with FFDC details that also keeps a list of returned objects, so the
 * handler can inspect them. Every instance asks for the FFDC state to be reset after logging.
 */
package com.ibm.wps.datastore.exceptions;

import com.ibm.wps.util.MessageCode;

import java.util.List;

public class MultipleValuesReturnedException extends FFDCEnabledDataBackendException {
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright IBM Corp. 2001, 2014 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
    
    /**
     * Raw type, stored as given without a copy, so it may be null or changed later by its owner.
     */
    private final List returnedObjects;
    private static final long serialVersionUID = -8503863465728060533L;
    
    /**
     * The only constructor; there is no variant with a cause. Parameters, both IDs and dump
     * objects go to the superclass.
     */
    public <T> MultipleValuesReturnedException(MessageCode messageCode, Object[] parameters, List<T> returnedObjects, String probeID, String sourceID, Object[] objectsToDump) {
        super(messageCode, parameters, probeID, sourceID, objectsToDump);
        this.returnedObjects = returnedObjects;
    }
    
    /**
     * Unchecked: the caller picks T and nothing verifies it. A wrong T surfaces as
     * ClassCastException only when an element is used.
     */
    public <T> List<T> getReturnedObjects() {
        return this.returnedObjects;
    }
    
    /**
         * @see FFDCExceptionExtension#isResetFFDCAfterLogging()
         */
    public boolean isResetFFDCAfterLogging() {
        // Fixed at true for every instance.
        return true;
    }
}
