/*
 * Adapts a stored servlet descriptor to the portlet container's servlet definition interface, and
 * most getters read straight from the descriptor given to init, so init must run first.
 * Window-state and shared-cache queries are for legacy definitions only and throw
 * IllegalStateException for JSR definitions. The JSR flag is read from the owning web application
 * once and then kept. getRequestDispatcher resolves that web application's servlet context, has
 * WebAppPreparator register a wrapper servlet once per context for JSR definitions, then looks up
 * the dispatcher by servlet mapping and caches it in thread attributes.
 */
package com.ibm.wps.pe.om.definition.impl;

import com.ibm.wps.datastore.ServletDescriptor;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.om.common.impl.ParameterSetImpl;
import com.ibm.wps.pe.om.definition.ContentTypeSet;
import com.ibm.wps.pe.om.definition.ServletDefinition;
import com.ibm.wps.pe.om.definition.WebApplicationDefinition;
import com.ibm.wps.pe.pc.PortletContainerMessages;
import com.ibm.wps.pe.pc.std.core.PortletUtils;
import com.ibm.wps.pe.pc.util.WindowStateHelper;
import com.ibm.wps.pe.util.ThreadAttributesManager;
import com.ibm.wps.services.registry.WebModuleRegistry;
import com.ibm.wps.util.WindowStateConverter;

import java.util.Enumeration;
import java.util.Locale;

import javax.portlet.WindowState;
import javax.servlet.RequestDispatcher;
import javax.servlet.ServletContext;

import org.apache.jetspeed.portlet.PortletWindow;
import org.apache.pluto.om.common.Description;
import org.apache.pluto.om.common.DisplayName;
import org.apache.pluto.om.common.ObjectID;
import org.apache.pluto.om.common.ParameterSet;
import org.apache.pluto.om.common.SecurityRoleRefSet;

/**
 * Implementation of the <code>org.apache.pluto.om.servlet.ServletDefinition</code>
 * interface, backed by an embedded <code>ServletDescriptor</code> instance.
 */
public class ServletDefinitionImpl implements ServletDefinition
{

    //-- Copyright
    //=================
    private final static String COPYRIGHT = "Licensed Materials - Property of IBM, " //$NON-NLS-1$
            + "5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2003 - " //$NON-NLS-1$
            + "All Rights reserved. US Government Users Restricted Rights - " //$NON-NLS-1$
            + "Use, duplication or disclosure restricted by GSA ADP Schedule " //$NON-NLS-1$
            + "Contract with IBM Corp."; //$NON-NLS-1$

    //-- Logger
    // =================
    static Class servletDefinitionImplClass;
    /**
     * The Class object is resolved through classForName, so a missing class surfaces as
     * NoClassDefFoundError during class initialization.
     */
    private static final Logger logger = LogManager.getLogManager().getLogger(servletDefinitionImplClass == null ? (servletDefinitionImplClass = classForName("com.ibm.wps.pe.om.definition.impl.ServletDefinitionImpl")) : servletDefinitionImplClass); //$NON-NLS-1$
    private static final String REQUEST_DISPATCHER = "com.ibm.wps.pe.om.definition.impl.ServletDefinitionImpl.REQUEST_DISPATCHER"; //$NON-NLS-1$

    /**
     * Embedded <code>ServletDescriptor</code> instance.
     */
    private ServletDescriptor iServDesc = null;

    /**
     * Embedded <code>ContentTypeSetImpl</code> instance.
     */
    private ContentTypeSetImpl contentTypes = new ContentTypeSetImpl();

    /**
     * Embedded <code>ParametersSetImpl</code> instance.
     */
    private ParameterSetImpl initParams = new ParameterSetImpl();

    /**
     * Key of the thread-cached RequestDispatcher
     */
    private String rdCache;

    /**
     * JSR-168 switch
     */
    private Boolean isStandardFlag = null;

    //-- Impl specific
    //=================
    public void init(ServletDescriptor servlet)
    {
        // Every other member reads this descriptor, so a call made before init fails with a
        // NullPointerException.
        iServDesc = servlet;
        // The content-type and init-parameter sets are filled from the same descriptor that backs
        // the getters.
        contentTypes.init(iServDesc);
        initParams.init(iServDesc);
        // The cache key joins the servlet mapping and the object ID, for example mapping
        // "/portlet" with an ID printing as "A1" gives "/portletA1". It needs iServDesc set, which
        // is why it comes last.
        rdCache = new StringBuffer().append(getServletMapping()).append(getId()).toString();
    }

    //-- ServeltDefinition
    //=================
    public String getAbstractPortletName()
    {
        // Returns the same descriptor field as getDisplayName(), which is not the web.xml name
        // that getServletName() returns.
        return iServDesc.getServletName();
    }

    public Enumeration getSupportedStates()
    {
        // Throws for JSR definitions before the descriptor is read.
        legacyOnly();
        // Window states are stored as a bit pattern and expanded into an enumeration of states
        // here.
        return WindowStateConverter.getWindowStateByBitPattern(iServDesc.getWindowStates());
    }

    public int getListeners()
    {
        return iServDesc.getListeners();
    }

    public String getServletMapping()
    {
        return iServDesc.getServletMapping();
    }

    public Integer getMajorVersion()
    {
        return iServDesc.getMajorVersion();
    }

    public Integer getMinorVersion()
    {
        return iServDesc.getMinorVersion();
    }

    public boolean isActive()
    {
        return iServDesc.isActive();
    }

    public boolean isSharedCache()
    {
        // Throws for JSR definitions.
        legacyOnly();
        return iServDesc.isShared();
    }

    public int getCacheExpiration()
    {
        return iServDesc.getExpires();
    }


    public ContentTypeSet getContentTypeSet()
    {
        return contentTypes;
    }

    public String getResourceBundleName()
    {
        return iServDesc.getResourceBundle();
    }

    public String getValidatorClassName()
    {
        return iServDesc.getPreferencesValidator();
    }

    public boolean isStandard()
    {
        // The flag is computed on the first call only. Later calls skip the web application
        // registry lookup.
        if (isStandardFlag == null)
        {
            // Casts to this package's WebApplicationDefinition, whose isStandard supplies the
            // value.
            isStandardFlag = new Boolean(((WebApplicationDefinition) getWebApplicationDefinition()).isStandard());
        }
        return isStandardFlag.booleanValue();
    }

    //-- Identifiable
    //=================
    public ObjectID getId()
    {
        // The descriptor's ID is cast to the Pluto ObjectID type required by the interface.
        return (ObjectID) iServDesc.getObjectID();
    }

    //-- Named
    //=================
    public String getServletName()
    {
        // Returns the servlet name from web.xml. createWrapper uses it for its marker attribute,
        // and WebAppPreparator uses it as the dynamic servlet's name.
        return iServDesc.getServletWebXMLName();
    }

    //-- Described
    //=================
    public DisplayName getDisplayName(Locale locale)
    {
        // Localized display names always throw. Only the unlocalized getDisplayName below returns
        // a value.
        throw new IllegalStateException("not yet supported!"); //$NON-NLS-1$
    }
    public String getDisplayName()
    {
        return iServDesc.getServletName();
    }

    public Description getDescription(Locale locale)
    {
        return null;
    }

    
    public String getDescription()
    {
        return null;
    }

    
    public String getServletClass()
    {
        return iServDesc.getClassName();
    }

    //-- WithInitParameter
    //=================
    public ParameterSet getInitParameterSet()
    {
        return initParams;
    }

    //-- WithInitSecurityRoleRef
    //=================
    /**
     * No implementation yet.
     */
    public SecurityRoleRefSet getInitSecurityRoleRefSet()
    {
        throw new IllegalStateException("not yet supported!"); //$NON-NLS-1$	
    }

    //-- ServletDefiniton (legacy)
    //=================
    public org.apache.pluto.om.servlet.WebApplicationDefinition getWebApplicationDefinition()
    {
        // The registry is keyed by the owning web module's object ID. getRequestDispatcher handles
        // a null result.
        return WebModuleRegistry.getInstance().getWebApplicationDefinition(iServDesc.getWebModuleDescriptorObjectID());
    }

    public RequestDispatcher getRequestDispatcher(ServletContext servletContext)
    {
        if (logger.isLogging(111))
        {
            logger.entry(111, "getRequestDispatcher", servletContext); //$NON-NLS-1$
        }

        // A dispatcher found earlier on this thread under the same key is reused, which skips the
        // context lookup and wrapper creation.
        RequestDispatcher rd = (RequestDispatcher) ThreadAttributesManager.getAttribute(rdCache);

        if (rd == null)
        {
            org.apache.pluto.om.servlet.WebApplicationDefinition webApp = getWebApplicationDefinition();
            if (webApp == null)
            {
                // Returns null without caching anything, so the next call on this thread tries the
                // lookup again.
                logger.message(100, "getServletContext", PortletContainerMessages.POM_WEBAPP_NOT_FOUND_1, new Object[] { getServletName() }); //$NON-NLS-1$			
                return null;
            }
            // The web application derives its own servlet context from the caller's context, and
            // the dispatcher is looked up there.
            ServletContext newContext = webApp.getServletContext(servletContext);
            if (newContext == null)
            {
                logger.message(100, "getServletContext", PortletContainerMessages.POM_CONTEXT_NOT_FOUND_1, new Object[] { getServletName() }); //$NON-NLS-1$			  
                return null;
            }

            String mapping = getServletMapping();
            if (logger.isLogging(111))
            {
                logger.text(111, "getRequestDispatcher", "Looking up RequestDispatcher with servlet mapping '{0}'.", new Object[] { mapping }); //$NON-NLS-1$//$NON-NLS-2$
            }

            // for jsr portlets, we create a shell servlet to call into the PortletContainer;
            // compatibility mode portlets are skipped.
            createWrapper(newContext);
            
            // Must run after createWrapper, because for JSR definitions the servlet behind this
            // mapping is registered there.
            rd = newContext.getRequestDispatcher(mapping);
            // The result is stored under the key built in init, so later calls on this thread take
            // the cached branch.
            ThreadAttributesManager.setAttribute(rdCache, rd);

        }
        else
        {
            if (logger.isLogging(111))
            {
                logger.text(111, "getRequestDispatcher", "Returning cached RequestDispatcher for servlet mapping '{0}'.", new Object[] { getServletMapping() }); //$NON-NLS-1$//$NON-NLS-2$
            }
        }

        if (logger.isLogging(111))
        {
            logger.exit(111, "getRequestDispatcher", rd); //$NON-NLS-1$
        }

        return rd;
    }

    public long getAvailable()
    {
        // Always 0 here.
        return 0;
    }

    public boolean isUnavailable()
    {
        // Because getAvailable returns 0, this always takes the false branch.
        if (getAvailable() == 0)
        {
            return false;
        }
        else
        {
            return true;
        }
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

    public boolean supportsState(PortletWindow.State state)
    {
        // Checks the given legacy state against the stored bit pattern.
        return WindowStateConverter.supportsWindowState(iServDesc.getWindowStates(), state);
    }

    public boolean supportsState(WindowState state)
    {
        // Maps the JSR window state to the legacy state type, then delegates to the overload
        // above. A null state returns false.
        PortletWindow.State jstate = WindowStateHelper.convertFromWindowState(state);
        if (state != null)
        {
            return supportsState(jstate);
        }
        return false;
    }


    private void legacyOnly()
    {
        if (isStandard())
            throw new IllegalStateException("This method is not supported for JSR portlets"); //$NON-NLS-1$
    }

    /**
     * 	Create a wrapper servlet for this webapp (for jsr portlets only)
     * 
     */
    private void createWrapper(ServletContext context)
    {
        // Only JSR definitions get a wrapper servlet. Legacy definitions return at once.
        if (!isStandard())
        {
            return;
        }

        // check if this has already been done 
        String checkAttribute = new StringBuffer().append("com.ibm.wps.pe.servlet-initialized.").append(getServletName()).toString(); //$NON-NLS-1$
        // Checks a context attribute named after the servlet, for example
        // "com.ibm.wps.pe.servlet-initialized.Foo" for servlet "Foo", so each context registers
        // each wrapper once.
        if (context.getAttribute(checkAttribute) == null)
        {
            // Locking the context and checking again stops two threads from registering the same
            // wrapper in the same web application.
            synchronized (context) // associate this with the context
            {
                if (context.getAttribute(checkAttribute) == null)
                {
                    if (logger.isLogging(110))
                    {
                        logger.text(110, "createWrapper", new StringBuffer().append("Creating wrapper servlet for ").append(getServletName()).toString()); //$NON-NLS-1$ //$NON-NLS-2$
                    }
                    try
                    {
                        // Any Throwable is caught and logged with its unwrapped cause, so
                        // getRequestDispatcher still goes on to the mapping lookup.
                        WebAppPreparator.createWrapperServlet(this, context);
                    }
                    catch(Throwable t)
                    {
                        Throwable cause = PortletUtils.unwrapException(t);
                        logger.message(100, "initWebModule",
                                       PortletContainerMessages.POM_ERROR_INITIALIZING_WEBMOD_1,
                                       new Object[] {getServletName()}, cause);
                    }
                    finally    // if this fails we should not repeat this.
                    {
                        // The marker is set whether creation succeeded or failed, so later calls
                        // never retry creation in this context.
                        context.setAttribute(checkAttribute, "true"); //$NON-NLS-1$ 
                    }
                }
            }
        }
    }
}
