package com.ibm.wps.pe.om.definition.impl;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.om.definition.UserAttribute;

/**
 * Data model object implementing the UserAttribute of the PortletApplicationDefinition.
 */
public class UserAttributeImpl implements UserAttribute
{

    //-- Copyright
    //=================
    private final static String COPYRIGHT = "Licensed Materials - Property of IBM, " //$NON-NLS-1$
            + "5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2003 - " //$NON-NLS-1$
            + "All Rights reserved. US Government Users Restricted Rights - " //$NON-NLS-1$
            + "Use, duplication or disclosure restricted by GSA ADP Schedule " //$NON-NLS-1$
            + "Contract with IBM Corp."; //$NON-NLS-1$

    //-- Logger
    //=================
    static Class userAttributeImplClass;
    /**
     * The logger class is resolved when this class is initialized. A lookup failure surfaces as
     * NoClassDefFoundError.
     */
    private static final Logger logger = LogManager.getLogManager().getLogger(userAttributeImplClass == null ? (userAttributeImplClass = classForName("com.ibm.wps.pe.om.definition.impl.UserAttributeImpl")) : userAttributeImplClass); //$NON-NLS-1$

    //-- Fields
    //=================
    private String name = null;

    //-- Impl specific
    //=================
    public void init(String name)
    {
        // Calling init again replaces the name. Before the first init, getName returns null.
        this.name = name;
    }

    //-- UserAttribute
    //=================
    public String getName()
    {
        // The stored value is returned as given to init, with no copying or normalization.
        return this.name;
    }

    //-- Auxiliary
    //=================
    static Class classForName(String className) // If we couldn't find a class, we're hosed. We might as well just
    { // bail. We might as well explode nicely here, because when it
        try
        { // happens it won't be caught at runtime, so it would be nice to
            return Class.forName(className);
        } // have a useful stack trace. Turn the checked
        catch (ClassNotFoundException e)
        { // ClassNotFoundException into an unchecked error.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
