package com.ibm.wps.ac;

import com.ibm.wps.util.MessageCode;

/**
 * This exception is thrown if a requested <code>Action</code> cannot be found.
 * <p>
 * This exception will be localized according to the MessageCode and arguments passed to it.
 * </p>
 */
public class ActionNotFoundException extends NotFoundException {
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright IBM Corp. 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * Create a ActionNotFoundException object.
     * 
     * @param source - source of the requested action
     * @param msgCode - the message code of this exception
     */
    public ActionNotFoundException(Object source, MessageCode msgCode) {
        // Passes straight to NotFoundException. This subclass adds only the type, so a missing
        // Action can be caught apart from a missing ActionSet.
        super(source, msgCode);
    }

    /**
     * Create a ActionNotFoundException object.
     * 
     * @param source - source of the requested action
     * @param msgCode - the message code of this exception
     * @param args - the message arguments
     */
    public ActionNotFoundException(MessageCode msgCode, Object args[]) {
        super(msgCode, args);
    }

    public ActionNotFoundException(MessageCode msgCode, Object args[], Throwable cause) {
        super(msgCode, args, cause);
    }

    public ActionNotFoundException(Object source, MessageCode msgCode, Object args[]) {
        super(source, msgCode, args);
    }

    /**
     * Create a ActionNotFoundException object.
     * 
     * @param source - source of the requested action
     * @param msgCode - the message code of this exception
     * @param args - the message arguments
     * @param cause - the underlying Throwable that was thrown by the original exception
     */
    public ActionNotFoundException(Object source, MessageCode msgCode, Object args[], Throwable cause) {
        // Keeps cause so the original failure stays in the chained stack trace. args are the
        // message arguments for msgCode.
        super(source, msgCode, args, cause);
    }

}
