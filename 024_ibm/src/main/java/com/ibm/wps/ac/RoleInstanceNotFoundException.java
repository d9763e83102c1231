package com.ibm.wps.ac;

import com.ibm.wps.util.MessageCode;

/**
 * <p>
 * A RoleInstanceNotFoundException is thrown when a role instance could not be found. This
 * may happen when a role instance was previously persisted to the datastore but could not
 * be found any more.
 * </p>
 * 
 * <p>
 * The id of the role id is usually specified as the isntance id of the 
 * exception and included in the exception mesage (from the MessageCode).
 * </p>
 *  
 */
public class RoleInstanceNotFoundException extends NotFoundException {
    /**
     * Kept as a private constant; nothing in this class reads it.
     */
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor - All Rights reserved.";

    /**
     * @param id the role instance id of the role instance which could not be found.
     * @param message the message to pass with the exception.
     */
    public RoleInstanceNotFoundException (Object id, MessageCode message) {
        // The id is typed Object and handed unchanged to the superclass as the instance id.
        super(id, message);
    }

    /**
     * @param id the role instance id of the role instance which could not be found.
     * @param message the message to pass with the exception.
     * @param messageParameters the parameters to replace in the message.
     */
    public RoleInstanceNotFoundException(Object id, MessageCode message, Object[] messageParameters) {
        // This class adds no state or behaviour, so it exists only to let callers catch a missing
        // role instance on its own.
        super(id, message, messageParameters);
    }

    /**
     * @param id the role instance id of the role instance which could not be found.
     * @param message the message to pass with the exception.
     * @param messageParameters the parameters to replace in the message.
     * @param nestedThrowable the original throwable (used for example for error trace or re-throwing).
     */
    public RoleInstanceNotFoundException (Object id, MessageCode message, Object[] messageParameters, Throwable nestedThrowable) {
        // The nested throwable goes to the superclass so that the original datastore failure can
        // still be traced.
        super(id, message, messageParameters, nestedThrowable);
    }

}
