/*
 * Exception for resource operations that can carry the name of the lock owner, so a caller that
 * catches it can report who holds the lock.
 */
package com.ibm.websphere.personalization.ui;

import com.ibm.websphere.personalization.resources.ResourceException;

public class LockException extends ResourceException {
    private static final String COPYRIGHT =
        "Licensed Materials - Property of Acme Software, 5724S31, " +
        "© Copyright Acme Software 2007 - " +
        "All Rights reserved. US Government Users Restricted " +
        "Rights - Use, duplication or disclosure restricted by" +
        " GSA ADP Schedule Contract with Acme Software.";

    /**
     * This stays null unless the two-argument constructor sets it, so getOwner returns null for
     * exceptions built by the other constructors.
     */
    private String _owner = null;

    public LockException() {
        super();
    }

    public LockException(String s) {
        super(s);
    }

    public LockException(String s, String ownerName) {
        super(s);
        _owner = ownerName;
    }

    public String getOwner() {
        return _owner;
    }
}
