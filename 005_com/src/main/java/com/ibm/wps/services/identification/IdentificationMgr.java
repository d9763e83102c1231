package com.ibm.wps.services.identification;

import com.ibm.wps.services.ServiceManager;

/**
 * <p>
 * A convenience class that provides access to the management interface of
 * the <code>Identification Service</code>.
 * </p>
 */

public class IdentificationMgr
{
    private final static String COPYRIGHT
            = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77,"
            + " (C) Copyright IBM Corp. 2001, 2003 - All Rights reserved."
            + " US Government Users Restricted Rights - Use, duplication or disclosure"
            + " restricted by GSA ADP Schedule Contract with IBM Corp.";
    /**
     * The instance of the Identification service to use.
     */
    private static final Identification cService
            = (Identification) ServiceManager.getService(
                    IdentificationMgr.identificationClass == null ? (IdentificationMgr.identificationClass =
                    classForName("com.ibm.wps.services.identification.Identification"))
                    : IdentificationMgr.identificationClass);

    /**
     * Gets the running <code>Identification</code>.
     */
    public static Identification getIdentification()
    {
        // Resolved once, when this class is initialized, so every call returns the same instance.
        return cService;
    }
    /**
     * Filled by the initializer of cService. It must keep no initializer of its own: static fields
     * initialize in textual order, and "= null" here would run after cService and reset the value.
     */
    static Class identificationClass;
    /**
     * Wraps the checked ClassNotFoundException in NoClassDefFoundError so the lookup can run
     * inside a static field initializer.
     */
    static Class classForName(String className)
    {
        try
        {
            return Class.forName(className);
        }
        catch (ClassNotFoundException e)
        {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }    
}
