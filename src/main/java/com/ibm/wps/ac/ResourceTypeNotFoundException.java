package com.ibm.wps.ac;

import com.ibm.wps.util.MessageCode;

/**
 * <p>
 * A ResourceTypeNotFoundException is thrown when a resource type could not be found. This
 * may happen during privilege evaluation, requesting the domain from an object ID or upon
 * creation of an object ID.
 * </p>
 * 
 * <p>
 * The id of the resource type is usually specified as the isntance id of the 
 * exception and included in the exception mesage.
 * </p>
 *  
 */
public class ResourceTypeNotFoundException extends NotFoundException {
    /**
     * Kept as a private constant; nothing in this class reads it.
     */
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor - All Rights reserved.";

    /**
     * @param id the string id of the resource type which could not be found.
     * @param message the message to pass with the exception.
     */
    public ResourceTypeNotFoundException (Object id, MessageCode message) {
        // The id is typed Object and handed unchanged to the superclass as the instance id that
        // the class comment describes.
        super(id, message);
    }

    /**
     * @param id the string id of the resource type which could not be found.
     * @param message the message to pass with the exception.
     * @param messageParameters the parameters to replace in the message.
     */
    public ResourceTypeNotFoundException(MessageCode message, Object[] messageParameters) {
        super(message, messageParameters);
    }

    public ResourceTypeNotFoundException(Object id, MessageCode message, Object[] messageParameters) {
        // This class adds no state or behaviour, so it exists only to let callers catch a missing
        // resource type on its own.
        super(id, message, messageParameters);
    }

    /**
     * @param id the string id of the resource type which could not be found.
     * @param message the message to pass with the exception.
     * @param messageParameters the parameters to replace in the message.
     * @param nestedThrowable the original throwable (used for example for error trace or re-throwing).
     */
    public ResourceTypeNotFoundException (Object id, MessageCode message, Object[] messageParameters, Throwable nestedThrowable) {
        // The nested throwable goes to the superclass so that the original failure can still be
        // traced or rethrown.
        super(id, message, messageParameters, nestedThrowable);
    }
    

}
