/*
 * Abstract base for impersonation failures within the portal's security exception hierarchy; its
 * protected constructors let only subclasses create instances, either wrapping an underlying cause
 * or carrying none.
 */
package com.ibm.portal.impersonation.exceptions;

public abstract class ImpersonationException extends com.ibm.portal.security.exceptions.SecurityException
{
    private static final String COPYRIGHT =
        "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, " +
        "(C) Copyright IBM Corp. 2001, 2009 - All Rights reserved. " +
        "US Government Users Restricted Rights - Use, duplication or disclosure " +
        "restricted by GSA ADP Schedule Contract with IBM Corp.";

    protected ImpersonationException(Throwable nestedException)
    {
        super(nestedException);
    }

    protected ImpersonationException()
    {
        super();
    }
}
