/*
 * Abstract checked exception at the root of the community exceptions that also implements
 * Localized; MissingAccessRightsException and ObjectNotFoundException extend it with the same two
 * constructors.
 */
package com.ibm.portal.community.exception;

import com.ibm.portal.Localized;

/**
 * Marker class for all exceptions that happen during community related operations.
 */

public abstract class CommunityException extends Exception implements Localized {
	private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright IBM Corp. 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    public CommunityException() {}

    /**
     * Exception(Throwable) keeps the cause and uses its toString() as the detail message, or null
     * when the cause is null.
     */
    public CommunityException(Throwable cause) {
        super(cause);
    }
}
