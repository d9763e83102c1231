/*
 * Serializable set of two shared action-type constants, each tagged by a description string. The
 * private constructor means no other instances are made in code, and readResolve maps a
 * deserialized object back to its matching constant, so identity comparisons still hold after
 * deserialization.
 */
package com.ibm.portal.propertybroker.property;

import java.io.Serializable;

/**
 * The type of communications architecture used to connect a pair of communication objects
 */
public class ActionType implements Serializable
{
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, " +
        "5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2009 - All " +
        "Rights reserved. US Government Users Restricted Rights - Use, duplication or " +
        "disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    private static final long serialVersionUID = 6100L;
    
    /**
     * The only state, and the key that readResolve matches on.
     */
    protected final String iDescription;

    public static final ActionType STANDARD_PORTLET_ACTION = new ActionType("STANDARD_PORTLET_ACTION");
    public static final ActionType STANDARD_STRUTS_ACTION = new ActionType("STANDARD_STRUTS_ACTION");
    
    private ActionType(String description)
    {
        iDescription = description;
    }

    /**
     * Replaces a deserialized copy with the matching shared instance.
     */
    private Object readResolve()
    {
        // A deserialized copy with description "STANDARD_PORTLET_ACTION" resolves to the shared
        // constant itself.
        if (STANDARD_PORTLET_ACTION.iDescription.equals(iDescription)) return STANDARD_PORTLET_ACTION;
        if (STANDARD_STRUTS_ACTION.iDescription.equals(iDescription)) return STANDARD_STRUTS_ACTION;
        // An unmatched description keeps the deserialized object, which then equals neither
        // constant.
        return this;
    }
}
