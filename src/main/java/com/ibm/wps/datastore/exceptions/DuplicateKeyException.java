/*
 * Data back-end exception with FFDC details whose four constructors mirror the superclass ones.
 * The difference is that they take sourceID before probeID, and every instance asks for the FFDC
 * state to be reset after logging.
 */
package com.ibm.wps.datastore.exceptions;

import com.ibm.wps.util.MessageCode;

public class DuplicateKeyException extends FFDCEnabledDataBackendException {
    private static final long serialVersionUID = 700L;
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright IBM Corp. 2001, 2014 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
    
    public DuplicateKeyException(MessageCode messageCode, String sourceID, String probeID) {
        // The superclass takes probeID first, so each constructor swaps the two IDs to land them
        // in the matching fields. Keep this when adding a constructor.
        super(messageCode, probeID, sourceID);
    }
    
    public DuplicateKeyException(MessageCode messageCode, Object[] parameters, String sourceID, String probeID) {
        super(messageCode, parameters, probeID, sourceID);
    }
    
    public DuplicateKeyException(MessageCode messageCode, Object[] parameters, Throwable cause, String sourceID, String probeID) {
        // The cause goes through to DataBackendException unchanged, together with the message code
        // and parameters.
        super(messageCode, parameters, cause, probeID, sourceID);
    }
    
    public DuplicateKeyException(MessageCode messageCode, Object[] parameters, Throwable cause, String sourceID, String probeID, Object[] objectsToDump) {
        // The dump objects are copied into the superclass list in array order, and a null array
        // adds nothing.
        super(messageCode, parameters, cause, probeID, sourceID, objectsToDump);
    }
    
    /**
         * @see FFDCExceptionExtension#isResetFFDCAfterLogging()
         */
    public boolean isResetFFDCAfterLogging() {
        // Fixed at true for every instance, whichever constructor built it.
        return true;
    }
}
