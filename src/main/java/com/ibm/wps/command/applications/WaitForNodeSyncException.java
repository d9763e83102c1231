package com.ibm.wps.command.applications;

import com.ibm.wps.util.MessageCode;

/**
 * Correctable application server administration exception signalling that
 * node synchronization has to be waited for.
 */
public class WaitForNodeSyncException extends AppServerAdminCorrectableException {

    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, "
                                            + "5724-E76 and 5724-E77, "
                                            + "(C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. "
                                            + "US Government Users Restricted Rights - "
                                            + "Use, duplication or disclosure restricted by "
                                            + "GSA ADP Schedule Contract with IBM Corp.";
    
    /**
     * Creates the exception with a message code.
     * 
     * @param msgCode MessageCode
     * 
     */
    public WaitForNodeSyncException(MessageCode msgCode) {
        // Adds no state and only delegates. The type itself carries the meaning, so catching this
        // class singles out waiting for node synchronization from other correctable errors.
        super(msgCode);
    }
    
    /**
     * Creates the exception with a message code and message arguments.
     * 
     * @param msgCode MessageCode
     * @param arguments Object[]
     * 
     */
    public WaitForNodeSyncException(MessageCode msgCode, Object[] arguments) {
        super(msgCode, arguments);
    }


    /**
     * Creates the exception with a message code, message arguments and a cause.
     * 
     * @param msgCode MessageCode
     * @param arguments Object[]
     * @param cause Throwable
     */
    public WaitForNodeSyncException(MessageCode msgCode, Object[] arguments, Throwable cause) {
        // The cause is handed to the superclass as given, so the underlying failure stays
        // attached.
        super(msgCode, arguments, cause);
    }
}
