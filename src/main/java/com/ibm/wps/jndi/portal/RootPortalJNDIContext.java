package com.ibm.wps.jndi.portal;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.security.AccessController;
import java.security.AllPermission;

import javax.naming.CompositeName;
import javax.naming.Name;
import javax.naming.NamingException;

/**
 * Static facade over one shared instance: bind, unbind, add and destroy require AllPermission when
 * a security manager is installed, while lookups are never checked.
 */
public class RootPortalJNDIContext extends GenericPortalJNDIContext
{

    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * Portal Default LogService.
     */
    private static final Logger logger = LogManager.getLogManager().getLogger(RootPortalJNDIContext.class);

    /**
     * The permission required to bind, unbind, add or destroy entries when a security manager is installed.
     */
    private static final AllPermission permission = new AllPermission();

    /**
     * The <code>RootPortalJNDIContext</code> instance.
     * Only the static methods reach it, through the <code>getInstance()</code> method.
     */
    private static RootPortalJNDIContext INSTANCE = null;

    /**
     * This constructor should only ever be called once in Portal.
     */
    private RootPortalJNDIContext()
    {
        // The field is also set here, so the instance is registered as soon as it is constructed.
        INSTANCE = this;
    }

    /**
     * Returns the singleton instance of <code>RootPortalJNDIContext</code>.
     * It will be created if necessary.
     *
     * @return           The singleton instance.
     */
    private static synchronized RootPortalJNDIContext getInstance()
    {
        // Created on first use by any of the static methods, whichever comes first.
        if (INSTANCE == null)
        {
            INSTANCE = new RootPortalJNDIContext();
        }
        return INSTANCE;
    }

    /** See bind(String, Object) of GenericPortalJNDIContext. */
    public static void bindObject(String name, Object value)
        throws NamingException
    {
        // The string is parsed as a CompositeName, where "/" separates components, so "a/b" names
        // "b" inside "a".
        RootPortalJNDIContext.bindObject(new CompositeName(name), value);
    }

    /** See bind(Name, Object) of GenericPortalJNDIContext. */
    public static void bindObject(Name name, Object value)
        throws NamingException
    {
        if (logger.isLogging(Logger.TRACE_HIGH))
            logger.entry(Logger.TRACE_HIGH, "bindObject", name, value);
        // Without a security manager, any caller may change the bindings.
        if (System.getSecurityManager() != null)
        {
            // A failed check throws before bind runs, so nothing is changed and no exit trace is
            // written.
            AccessController.checkPermission(permission);
        }
        // If bind throws, the exit trace is skipped; only the entry trace appears.
        RootPortalJNDIContext.getInstance().bind(name, value);
        if (logger.isLogging(Logger.TRACE_HIGH))
            logger.exit(Logger.TRACE_HIGH, "bindObject");
    }

    /** See unbind(String) of GenericPortalJNDIContext. */
    public static void unbindObject(String name)
        throws NamingException
    {
        RootPortalJNDIContext.unbindObject(new CompositeName(name));
    }

    /** See unbind(Name) of GenericPortalJNDIContext. */
    public static void unbindObject(Name name)
        throws NamingException
    {
        if (logger.isLogging(Logger.TRACE_HIGH))
            logger.entry(Logger.TRACE_HIGH, "unbindObject", name);
        if (System.getSecurityManager() != null)
        {
            AccessController.checkPermission(permission);
        }
        RootPortalJNDIContext.getInstance().unbind(name);
        if (logger.isLogging(Logger.TRACE_HIGH))
            logger.exit(Logger.TRACE_HIGH, "unbindObject");
    }

    /** See addSubcontext(String, Context) of GenericPortalJNDIContext. */
    public static void addCustomSubcontext(String name, PortalJNDIContext subcontext)
        throws NamingException
    {
        RootPortalJNDIContext.addCustomSubcontext(new CompositeName(name), subcontext);
    }

    /** See addSubcontext(Name, Context) of GenericPortalJNDIContext. */
    public static void addCustomSubcontext(Name name, PortalJNDIContext subcontext)
        throws NamingException
    {
        if (logger.isLogging(Logger.TRACE_HIGH))
            logger.entry(Logger.TRACE_HIGH, "addCustomSubcontext", name, subcontext);
        if (System.getSecurityManager() != null)
        {
            AccessController.checkPermission(permission);
        }
        RootPortalJNDIContext.getInstance().addSubcontext(name, subcontext);
        if (logger.isLogging(Logger.TRACE_HIGH))
            logger.exit(Logger.TRACE_HIGH, "addCustomSubcontext");
    }

    /** See destroySubcontext(String) of GenericPortalJNDIContext. */
    public static void destroyCustomSubcontext(String name)
        throws NamingException
    {
        RootPortalJNDIContext.destroyCustomSubcontext(new CompositeName(name));
    }

    /** See destroySubcontext(Name) of GenericPortalJNDIContext. */
    public static void destroyCustomSubcontext(Name name)
        throws NamingException
    {
        if (logger.isLogging(Logger.TRACE_HIGH))
            logger.entry(Logger.TRACE_HIGH, "destroyCustomSubcontext", name);
        if (System.getSecurityManager() != null)
        {
            AccessController.checkPermission(permission);
        }
        RootPortalJNDIContext.getInstance().destroySubcontext(name);
        if (logger.isLogging(Logger.TRACE_HIGH))
            logger.exit(Logger.TRACE_HIGH, "destroyCustomSubcontext");
    }

    /** See lookup(String) of GenericPortalJNDIContext. */
    public static Object lookupObject(String name)
        throws NamingException
    {
        // Lookups run with no permission check and no tracing, and the string goes to lookup
        // without conversion.
        return RootPortalJNDIContext.getInstance().lookup(name);
    }

    /** See lookup(Name) of GenericPortalJNDIContext. */
    public static Object lookupObject(Name name)
        throws NamingException
    {
        return RootPortalJNDIContext.getInstance().lookup(name);
    }
}
