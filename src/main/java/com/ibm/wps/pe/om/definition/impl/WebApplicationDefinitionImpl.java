/*
 * Exposes a portal web module, loaded from a datastore descriptor, as a web application
 * definition. _init stores the descriptor and fills the servlet list from it, and most getters
 * then read straight from that descriptor, so they need _init to have run first. The live servlet
 * context is found by looking up the module's context root from the portal's own servlet context.
 * When that lookup fails, getServletContext and tryStartIfNecessary pass the module's display name
 * to WebAppPreparator.tryStart, which starts the application only when lazy start is configured.
 */
package com.ibm.wps.pe.om.definition.impl;

import com.ibm.portal.ObjectID;
import com.ibm.portal.portlet.PortletAPIVersion;
import com.ibm.wps.datastore.WebModuleDescriptor;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.om.definition.LazyStartupWebApplication;
import com.ibm.wps.pe.om.definition.PortletModeInfo;
import com.ibm.wps.pe.pc.PortletContainerMessages;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wsspi.webcontainer.servlet.IServletContext;

import com.ibm.wps.pe.om.common.impl.ParameterSetImpl;
import java.util.Date;
import java.util.Locale;

import javax.portlet.PortletMode;
import javax.portlet.UnavailableException;
import javax.servlet.ServletContext;

import org.apache.pluto.PortletContainerException;
import org.apache.pluto.om.common.Description;
import org.apache.pluto.om.common.DisplayName;
import org.apache.pluto.om.common.ParameterSet;
import org.apache.pluto.om.common.SecurityRoleSet;
import org.apache.pluto.om.servlet.ServletDefinitionList;

public abstract class WebApplicationDefinitionImpl implements LazyStartupWebApplication
{
    private static final String COPYRIGHT = "Licensed Materials - Property of Example, "  + //$NON-NLS-1$
                "5724-E76, 5724-E77, 5724-I29 and 5655-Y16, "  + //$NON-NLS-1$
                "(C) Copyright Example Corp. 2001, 2012 - All Rights reserved. "  + //$NON-NLS-1$
                "US Government Users Restricted Rights - "   + //$NON-NLS-1$
                "Use, duplication or disclosure restricted by " + //$NON-NLS-1$
                "GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

    private static final Logger logger = LogManager.getLogManager().getLogger(WebApplicationDefinitionImpl.class);

    /**
     * Set by _init and null before it; every getter that reads it without a null check, meaning
     * all but needsAnonymousSession and toString, throws NullPointerException until then.
     */
    protected WebModuleDescriptor iWebDesc;

    /**
     * One instance shared by every definition and returned from getInitParameterSet.
     */
    private static final ParameterSetImpl EMPTY_PARAMS = new ParameterSetImpl();
    /**
     * Created empty with the object and filled by _init; getServletDefinitionList hands out this
     * same instance.
     */
    private ServletDefinitionListImpl servlets = new ServletDefinitionListImpl();

    public void _init(WebModuleDescriptor desc)
    {

        if (logger.isLogging(112))
            logger.text(112, "init", "Loading datastore data"); //$NON-NLS-1$ //$NON-NLS-2$
        // The field must be assigned before the trace below, because getObjectID reads it through
        // getId.
        iWebDesc = desc;
        servlets.init(iWebDesc);
        if (logger.isLogging(112))
            logger.text(112, "init", "Successfully loaded data from datastore for webApp " //$NON-NLS-1$ //$NON-NLS-2$
                    + getObjectID());
    }

    public ObjectID getId()
    {
        if (logger.isLogging(112))
            logger.entry(112, "getId"); //$NON-NLS-1$
        ObjectID oid = iWebDesc.getObjectID();
        if (logger.isLogging(112))
            logger.exit(112, "getId", oid); //$NON-NLS-1$
        return oid;
    }

    /* (non-Javadoc)
     * @see com.ibm.wps.pe.om.definition.WebApplicationDefinition#getGuid()
     */
    public String getGuid() {
        if (logger.isLogging(112))
            logger.entry(112, "getGuid"); //$NON-NLS-1$
        String guid = iWebDesc.getGUID();
        if (logger.isLogging(112))
            logger.exit(112, "getGuid", guid); //$NON-NLS-1$
        return guid;
    }

    public String getContextRoot()
    {
        if (logger.isLogging(112))
            logger.entry(112, "getContextRoot"); //$NON-NLS-1$
        String croot = iWebDesc.getContextRoot();
        if (logger.isLogging(112))
            logger.exit(112, "getContextRoot", croot); //$NON-NLS-1$
        return croot;
    }

    public String getEarDisplayName()
    {
        return iWebDesc.getWASDisplayName();
    }

    public ServletDefinitionList getServletDefinitionList()
    {
        return servlets;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.wps.pe.om.definition.LazyStartupWebApplication#
     * getServletContext()
     */
    public ServletContext getServletContext() throws UnavailableException
    {
        // First try the running context; if the lookup fails, ask for a lazy start and look up
        // once more. The result of tryStart is not checked, so if the start was declined or
        // failed, the second lookup throws UnavailableException to the caller.
        try
        {
            return getWebAppContext();
        }
        catch (UnavailableException e)
        {
            tryStart();
            return getWebAppContext();
        }
    }

    /**
     * Pluto's form: the context of this application, whatever the given context.
     */
    public ServletContext getServletContext(ServletContext context)
    {
        try
        {
            // Unavailability that persists after the lazy-start attempt is logged with the context
            // root and turned into a null return, so callers of this form must check for null.
            return getServletContext();
        }
        catch (UnavailableException e)
        {
            logger.text(101, "getServletContext", "Web application " + getContextRoot() + " is not available", e); //$NON-NLS-1$ //$NON-NLS-2$
            return null;
        }
    }

    /** The web module descriptor keeps no display names. */
    public DisplayName getDisplayName(Locale locale)
    {
        return null;
    }

    /** The web module descriptor keeps no descriptions. */
    public Description getDescription(Locale locale)
    {
        return null;
    }

    /** The web module descriptor keeps no init parameters. */
    public ParameterSet getInitParameterSet()
    {
        return EMPTY_PARAMS;
    }

    /** The web module descriptor keeps no security roles. */
    public SecurityRoleSet getSecurityRoles()
    {
        return null;
    }

    public PortletAPIVersion getAPIVersion()
    {
        return iWebDesc.getAPIVersion();
    }

    public String getFileName()
    {
        if (logger.isLogging(112))
            logger.entry(112, "getFileName"); //$NON-NLS-1$
        String file = iWebDesc.getFileName();
        if (logger.isLogging(112))
            logger.exit(112, "getFileName", file); //$NON-NLS-1$
        return file;
    }

    public boolean isRemoveable()
    {
        if (logger.isLogging(112))
            logger.entry(112, "isRemoveable"); //$NON-NLS-1$
        boolean removeable = iWebDesc.isRemovable();
        if (logger.isLogging(112))
            logger.exit(112, "isRemoveable", Boolean.valueOf(removeable)); //$NON-NLS-1$
        return removeable;
    }

    public Integer getMajorVersion()
    {
        if (logger.isLogging(112))
            logger.entry(112, "getMajorVersion"); //$NON-NLS-1$
        Integer ver = iWebDesc.getMajorVersion();
        if (logger.isLogging(112))
            logger.exit(112, "getMajorVersion", ver); //$NON-NLS-1$
        return ver;
    }

    public Integer getMinorVersion()
    {
        if (logger.isLogging(112))
            logger.entry(112, "getMinorVersion"); //$NON-NLS-1$
        Integer ver = iWebDesc.getMinorVersion();
        if (logger.isLogging(112))
            logger.exit(112, "getMinorVersion", ver); //$NON-NLS-1$
        return ver;
    }

    public boolean needsAnonymousSession()
    {
        // Unlike the other descriptor getters, this one accepts an uninitialised definition and
        // answers false.
        if (iWebDesc == null)
        {
            return false;
        }
        return iWebDesc.isAnonymousSession();
    }

    public ClassLoader getClassLoader() throws UnavailableException
    {
        // Looks up the context without attempting a lazy start, unlike getServletContext. The cast
        // needs the container's context to implement IServletContext.
        return ((IServletContext) getWebAppContext()).getClassLoader();
    }

    protected ServletContext getWebAppContext() throws UnavailableException
    {
        if (logger.isLogging(111))
            logger.entry(111, "getWebAppContext"); //$NON-NLS-1$
        String contextRoot = getContextRoot();

        // ServletContext.getContext takes a path that begins with "/", so a root such as "myapp"
        // becomes "/myapp"; an empty root stays empty.
        if (contextRoot.length() > 0 && contextRoot.charAt(0) != '/')
            contextRoot = "/" + contextRoot; //$NON-NLS-1$

        if (logger.isLogging(111))
        {
            logger.text(
                    111,
                    "getServletContext", //$NON-NLS-1$
                    "Looking up ServletContext with context root {0}.", //$NON-NLS-1$
                    new Object[] { contextRoot });
        }
        // The portal's own servlet context from ServiceManager is the starting point for the
        // cross-context lookup.
        ServletContext jvmCtx = ServiceManager.getContext();
        ServletContext ctx = jvmCtx.getContext(contextRoot);

        // A lookup that returns the calling context itself counts as not found, so an unmatched
        // root is not mistaken for the target application; the portal's own context root (that
        // of the WSRP consumer's proxy portlets) is found as the portal's context.
        if (ctx == null || (ctx == jvmCtx && !contextRoot.equals(jvmCtx.getContextPath())))
        {
            // The exception text is fixed; the context root travels only in the
            // PortletContainerException set as its cause.
            UnavailableException e = new UnavailableException("WebApplication is not available"); //$NON-NLS-1$
            e.initCause(new PortletContainerException(PortletContainerMessages.POM_WEBAPP_UNAVAILABLE_1,
                    new Object[] { contextRoot }));
            throw e;
        }
        else
        {
            if (logger.isLogging(111))
                logger.exit(111, "getWebAppContext", ctx); //$NON-NLS-1$
            return ctx;
        }
    }

    protected boolean tryStart()
    {
        // The application is started by its EAR display name, not by its context root.
        return WebAppPreparator.tryStart(iWebDesc.getWASDisplayName());
    }

    public boolean tryStartIfNecessary()
    {
        // getWebAppContext is called only for its exception, and the context it returns is
        // discarded. The result is true only when the context was missing and the start call
        // succeeded. It is false both when the application was already reachable and when the
        // start was declined or failed.
        try
        {
            getWebAppContext();
            return false;
        }
        catch (UnavailableException e)
        {
            return tryStart();
        }
    }

    public PortletModeInfo getPortletModeInformation(PortletMode portletMode)
    {
        // Mode information comes from built-in defaults, not from the descriptor, so it is the
        // same for every web application.
        return DefaultPortletModeInfo.getPortletModeInfo(portletMode);
    }

    /**
     * Gets the web module descriptor.
     * 
     * @return the web module descriptor
     */
    @Deprecated
    public WebModuleDescriptor getWebModuleDescriptor()
    {
        return iWebDesc;
    }

    public String toString()
    {
        StringBuffer temp = new StringBuffer("WebApplicationDefinition: "); //$NON-NLS-1$
        // Unlike the getters, toString works before _init and reports the missing descriptor
        // instead of failing.
        if (iWebDesc != null)
        {
            temp.append(iWebDesc.toString());
        }
        else
        {
            temp.append("WebModuleDescriptor is not set!"); //$NON-NLS-1$
        }
        return temp.toString();
    }

    public ObjectID getObjectID()
    {
        return getId();
    }

	public Date getCreated()
	{
		return iWebDesc.getCreated();
	}

	public Date getLastModified()
	{
		return iWebDesc.getLastModified();
	}
}
