package com.ibm.portal.community.exception;

/**
 * Marker class for all exceptions that happen during community related operations due to missing access rights.
 */

public abstract class MissingAccessRightsException extends CommunityException {
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright IBM Corp. 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * Abstract, so only concrete subclasses are thrown; catching this type covers all of them.
     */
    public MissingAccessRightsException() {
        super();
    }

    /**
     * @param cause the underlying cause
     */
    public MissingAccessRightsException(Throwable cause) {
        // With no message of its own, the message defaults to cause.toString().
        super(cause);
    }
}
