package com.ibm.wps.services.project.exceptions;

import com.ibm.portal.Localized;

import java.io.IOException;

/**
 * This exception will be thrown by the ProjectResolver Service resulting specifically from
 * developer created project resolver service providers. All possible errors that might occur
 * in a project resolver service need to be communicated via this exception's subclasses. The
 * exception has to provide means for IBM specific framework components processing the exception
 * to generate user readable messages out of the exception.
 */
public abstract class ProjectResolverException extends IOException implements Localized
{
    /**
     * Change this only when the serialized form changes, since a mismatch makes deserializing
     * older instances fail.
     */
    private static final long serialVersionUID = 8L;

    protected static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, "
            + "(C) Copyright IBM Corp. 2001, 2011 - All Rights reserved. US Government Users Restricted Rights - "
            + "Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * Returned by getID exactly as passed in; the constructors do not check it, so it may be null.
     */
    private final String id;

    protected ProjectResolverException(String id)
    {
        this.id = id;
    }

    /**
     * Passes ex to IOException as the cause, so the underlying failure stays attached.
     */
    protected ProjectResolverException(String id, Exception ex)
    {
        super(ex);
        this.id = id;
    }

    /**
     * Returns the ID that identifies this exception
     */
    public String getID()
    {
        return this.id;
    }
}
