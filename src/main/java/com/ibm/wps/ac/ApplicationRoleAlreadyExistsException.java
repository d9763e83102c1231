package com.ibm.wps.ac;

import com.ibm.wps.util.MessageCode;

/**
 * The ApplicationRoleAlreadyExistsException is thrown if an Application Role with the proposed name already exists
 * <p>
 * This exception will be localized according to the MessageCode and arguments passed to it.
 * </p>
 */
public class ApplicationRoleAlreadyExistsException extends NotFoundException {
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright IBM Corp. 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * Create a ApplicationRoleAlreadyExistsException object.
     * 
     * @param source - source of the exception
     * @param msgCode - the message code of this exception
     */
    public ApplicationRoleAlreadyExistsException(Object source, MessageCode msgCode) {
        // Subclass of NotFoundException, so a catch for NotFoundException also catches it. A catch
        // for this type must come first, or the compiler rejects it as unreachable.
        super(source, msgCode);
    }

    /**
     * Create a ApplicationRoleAlreadyExistsException object.
     * 
     * @param source - source of the exception
     * @param msgCode - the message code of this exception
     * @param args - the message arguments
     */
    public ApplicationRoleAlreadyExistsException(Object source, MessageCode msgCode, Object[] args) {
        super(source, msgCode, args);
    }

    /**
     * Create a ApplicationRoleAlreadyExistsException object.
     * 
     * @param source - source of the exception
     * @param msgCode - the message code of this exception
     * @param args - the message arguments
     * @param cause - the underlying Throwable that was thrown by the original exception
     */
    public ApplicationRoleAlreadyExistsException(Object source, MessageCode msgCode, Object[] args, Throwable cause) {
        // Same parameter order as the other constructors, with cause last; args fill the message
        // for msgCode.
        super(source, msgCode, args, cause);
    }

}
