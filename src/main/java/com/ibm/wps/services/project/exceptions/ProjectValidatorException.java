package com.ibm.wps.services.project.exceptions;

import com.ibm.portal.Identifiable;
import com.ibm.portal.Localized;
import com.ibm.portal.ObjectID;

import java.io.IOException;

/**
 * This exception will be thrown by the ProjectValidator Service resulting specifically from
 * developer created project validator service providers. All possible errors that might occur
 * in a project validator service need to be communicated via this exception's subclasses. The
 * exception has to provide means for IBM specific framework components processing the exception
 * to generate user readable messages out of the exception.
 */
public abstract class ProjectValidatorException extends IOException implements Localized, Identifiable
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
     * The validated project. It is exposed as the object ID through Identifiable, and the
     * constructors store it unchecked.
     */
    private final ObjectID projectID;

    protected ProjectValidatorException(ObjectID projectID)
    {
        this.projectID = projectID;
    }

    /**
     * Passes ex to IOException as the cause, so the original failure stays attached for logging
     * and stack traces.
     */
    protected ProjectValidatorException(ObjectID projectID, Exception ex)
    {
        super(ex);
        this.projectID = projectID;
    }

    /**
     * Returns the ID that identifies the project, that was analyzed.
     */
    public ObjectID getObjectID()
    {
        return this.projectID;
    }
}
