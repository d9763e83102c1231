package com.ibm.wps.ac;

import com.ibm.wps.util.MessageCode;

/**
 * <p>
 * A RoleOnPrivateResource Exception is thrown if the rm tries to create an roleinstance on a "private" resource.
 * These resources might only be created from 1 "owning" resource and so could live but not die with this resource. 
 * Removing roles on these resources may thus fail depending on the situation those resources and there role should be removed.
 * For this reason roles for those resources get defined by the "owning" resource. the owning resource is responsible to remove this
 * roles when it dies. 
 * </p> 
 */
public class RoleOnPrivateResourceNotAllowedException extends AuthorizationDataException {
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor - All Rights reserved.";

    /**
     * Unlike the not-found exceptions, these constructors take no id, so the message code alone
     * identifies the case.
     */
    public RoleOnPrivateResourceNotAllowedException(MessageCode message) {
        super(message);
    }

    public RoleOnPrivateResourceNotAllowedException(MessageCode message, Object[] messageParams) {
        super(message, messageParams);
    }

    /**
     * Roles for such resources must be defined through the owning resource instead.
     */
    public RoleOnPrivateResourceNotAllowedException(MessageCode message, Object[] messageParams, Throwable th) {
        super(message, messageParams, th);
    }
}
