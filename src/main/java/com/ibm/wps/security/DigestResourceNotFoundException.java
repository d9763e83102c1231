package com.ibm.wps.security;

import com.ibm.portal.ObjectID;
import com.ibm.wps.util.MessageCode;

/**
 * Thrown when the resource of a digest is not found.
 */
public class DigestResourceNotFoundException extends ResourceDigestException {

    private static final long serialVersionUID = 1L;

    public DigestResourceNotFoundException(final MessageCode msgCode, final Object[] arguments, final Throwable cause,
            final ObjectID resourceID) {
        super(msgCode, arguments, cause, resourceID);
    }
}
