/*
 * Defines a checked JCR RepositoryException subtype that signals that no repository could be
 * located. Each constructor only hands its arguments to the matching superclass constructor, so
 * code that catches RepositoryException also catches this.
 */
package com.ibm.websphere.personalization.utils;

import javax.jcr.RepositoryException;

/**
 * A <code>RepositoryNotFoundException</code> is thrown if the repository cannot
 * be found.
 */
public class RepositoryNotFoundException
       extends RepositoryException
{
    private static final String COPYRIGHT =
        "Licensed Materials - Property of Acme Software, " +
        "5724-E76 and 5724-E77, " +
        "(C) Copyright Acme Software 2001, 2004 - All Rights reserved. " +
        "US Government Users Restricted Rights - Use, duplication or " +
        "disclosure restricted by GSA ADP Schedule Contract with Acme Software.";

    public RepositoryNotFoundException() {
        super();
    }

    public RepositoryNotFoundException(String msg) {
        super(msg);
    }

    /**
     * Keeps the underlying exception as the cause, so its stack trace stays reachable through
     * getCause.
     */
    public RepositoryNotFoundException(String msg,Exception e) {
        super(msg,e);
    }

    public RepositoryNotFoundException(Exception e) {
        super(e);
    }

}
