/*
 * Base for portlet events that belong to one portlet window: the constructor passes the request up
 * to EventImpl and keeps the window, which subclasses read back through getPortletWindow. The
 * logger is resolved once, when the class is initialised, through a Class object cached in a
 * static field and loaded by name.
 */
package com.ibm.wps.pe.pc.legacy.event;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.om.window.PortletWindow;

import org.apache.jetspeed.portlet.PortletRequest;

/**
 * Base class for all portlet event classes that have an associated portlet window.
 */
public abstract class InstanceEventImpl
    extends EventImpl
{

    /**
     * Held as a constant only; nothing in this class reads it.
     */
    private static final String COPYRIGHT =
        "Licensed Materials - Property of Example Vendor, 5724-E76 and 5724-E77, (C) Copyright Example Vendor Ltd. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Ltd.";
    /**
     * At class initialisation the cache field is still null, so loadClass runs once and stores the
     * Class for the same lookup to reuse.
     */
    private static final Logger logger = LogManager.getLogManager().getLogger(InstanceEventImpl.instanceEventImplClass == null ? (InstanceEventImpl.instanceEventImplClass = loadClass("com.ibm.wps.pe.pc.legacy.event.InstanceEventImpl")) : InstanceEventImpl.instanceEventImplClass);
    private PortletWindow window;
    
    /* (non-Javadoc)
     * @see com.ibm.wps.pe.pc.legacy.event.EventImpl#EventImpl(org.apache.jetspeed.portlet.PortletRequest)
     */
    public InstanceEventImpl(PortletWindow window, PortletRequest request)
    {
        // The request goes to EventImpl first, because Java requires the super call to come before
        // any other statement.
        super(request);
        if(logger.isLogging(112))
            logger.entry(112, "InstanceEventImpl", window, request);
        // Stored as given and never checked for null.
        this.window = window;
        if(logger.isLogging(112))
            logger.exit(112, "InstanceEventImpl");
    }

    /**
     * Retrieve the PortletWindow associated with this event.
     *
     * @return PortletWindow
     */
    public PortletWindow getPortletWindow()
    {
        if(logger.isLogging(112))
        {
            logger.entry(112, "getPortletWindow");
            logger.exit(112, "getPortletWindow", new Object[] {
                window
            });
        }
        return window;
    }

    /**
     * Turns a checked ClassNotFoundException into an unchecked NoClassDefFoundError, so it can be
     * called from a static field initialiser.
     */
    static Class loadClass(String s)
    {
        try
        {
            return Class.forName(s);
        }
        catch(ClassNotFoundException classnotfoundexception)
        {
            throw new NoClassDefFoundError(classnotfoundexception.getMessage());
        }
    }

    /**
     * Cache for loadClass; it has no initialiser, so it starts as null.
     */
    static Class instanceEventImplClass;
}
