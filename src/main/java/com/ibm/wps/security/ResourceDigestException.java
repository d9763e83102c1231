package com.ibm.wps.security;

import com.ibm.portal.ObjectID;
import com.ibm.portal.WpsException;
import com.ibm.wps.util.MessageCode;

/**
 * Thrown when the digest of a resource cannot be added or validated.
 */
public class ResourceDigestException extends WpsException {

    private static final long serialVersionUID = 1L;

    /** The resource whose digest failed. */
    private final ObjectID resourceID;

    public ResourceDigestException(final MessageCode msgCode, final Object[] arguments, final Throwable cause,
            final ObjectID resourceID) {
        super(msgCode, arguments, cause);
        this.resourceID = resourceID;
    }

    @Override
    public String toString() {
        return super.toString() + " [resource " + resourceID + "]";
    }
}
