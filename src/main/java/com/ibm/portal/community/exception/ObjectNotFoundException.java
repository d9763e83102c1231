package com.ibm.portal.community.exception;

/**
 * Marker class for all exceptions that happen during community related operations due to missing community object input.
 */

public abstract class ObjectNotFoundException extends CommunityException {
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright IBM Corp. 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * Abstract; catch this type to handle every missing-object case at once. It sits beside
     * MissingAccessRightsException under CommunityException, so catching one never catches the
     * other.
     */
    public ObjectNotFoundException() {
        super();
    }

    /**
     * @param cause the underlying cause
     */
    public ObjectNotFoundException(Throwable cause) {
        super(cause);
    }
}
