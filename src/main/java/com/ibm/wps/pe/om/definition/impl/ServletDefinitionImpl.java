/*
 * Defines a portlet by the datastore ServletDescriptor held in iServDesc, and most getters just
 * read from it, so _init must run before any other call. The parent web application is kept only
 * as an ObjectID and is fetched again from the WebModuleRegistry each time it is needed. Mode,
 * markup and MIME queries all go through the ContentTypeSet returned by getContentTypeSet. Request
 * dispatching takes the servlet context of the parent application, creates a wrapper servlet once
 * per portlet name and context when needed, and then looks up the dispatcher for the descriptor's
 * servlet mapping.
 */
package com.ibm.wps.pe.om.definition.impl;

import com.ibm.portal.DataException;
import com.ibm.portal.IterableListModel;
import com.ibm.portal.ListModel;
import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.admin.Markup;
import com.ibm.portal.admin.MarkupCapable;
import com.ibm.portal.portlet.PortletAPIVersion;
import com.ibm.portal.portletmodel.CommunicationEndpointLayerProvider;
import com.ibm.portal.portletmodel.CommunicationEndpointProvider;
import com.ibm.wps.datastore.ServletDescriptor;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.model.impl.ListModelHelper;
import com.ibm.wps.pe.om.common.impl.ParameterSetImpl;
import com.ibm.wps.pe.om.definition.ContentType;
import com.ibm.wps.pe.om.definition.ContentTypeSet;
import com.ibm.wps.pe.om.definition.PublicRenderParameter;
import com.ibm.wps.pe.om.definition.ServletDefinition;
import com.ibm.wps.pe.om.definition.WebApplicationDefinition;
import com.ibm.wps.pe.pc.std.core.PortletUtils;
import com.ibm.wps.pe.pc.util.PortletModeHelper;
import com.ibm.wps.pe.pc.util.WindowStateHelper;
import com.ibm.wps.pe.portletmodel.impl.MappedListModel;
import com.ibm.wps.services.registry.WebModuleRegistry;
import com.ibm.wps.util.RemoteCacheInfo;

import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

import javax.portlet.PortletMode;
import javax.portlet.PreferencesValidator;
import javax.portlet.UnavailableException;
import javax.portlet.WindowState;
import javax.servlet.RequestDispatcher;
import javax.servlet.ServletContext;
import javax.xml.namespace.QName;

import org.apache.jetspeed.portlet.Portlet;
import org.apache.pluto.om.common.Description;
import org.apache.pluto.om.common.DisplayName;
import org.apache.jetspeed.portlet.PortletWindow;

public abstract class ServletDefinitionImpl implements ServletDefinition, CommunicationEndpointLayerProvider
{

    /**
     * Each log.text call is guarded by isLogging at the same level, so the message string is only
     * built when that level is enabled.
     */
    private static final Logger log = LogManager.getLogManager().getLogger(ServletDefinitionImpl.class);

    protected static final ParameterSetImpl EMPTY_PARAMS = new ParameterSetImpl();

    /**
     * Metadata from the DataStore about this portlet definition.
     */
    protected ServletDescriptor iServDesc = null;

    /**
     * The parent application.
     */
    private ObjectID webmodDefinitionObjectID;

    /**
     * Initializes this definition from the given descriptor and its parent web application.
     */
    public void _init(ServletDescriptor descriptor, WebApplicationDefinition webmod)
    {
        // webmod must not be null, since its ObjectID is read at once; only that ID is kept, not
        // the reference.
        if (log.isLogging(112))
        {
            log.text(112, "init", "Loading datastore data");
        }

        this.webmodDefinitionObjectID = webmod.getObjectID();

        iServDesc = descriptor;

        if (log.isLogging(112))
        {
            // getObjectID reads from the descriptor, so this message must stay after iServDesc is
            // assigned.
            log.text(112, "_init", "DataStore initialization completed for "
                    + getObjectID());
        }
    }

    /**
     * Both the abstract portlet name and the servlet name are the descriptor's servlet name.
     */
    public String getAbstractPortletName()
    {
        return (getPortletName());
    }

    public String getServletName()
    {
        return (getPortletName());
    }

    /**
     * The portlet name is the same as the servlet name
     */
    public String getPortletName()
    {
        return (iServDesc.getServletName());
    }

    public int getListeners()
    {
        return iServDesc.getListeners();
    }

    /**
     * Availability is constant: the time is always 0 and isUnavailable always returns false.
     */
    public long getAvailable()
    {
        return 0;
    }

    public boolean isUnavailable()
    {
        return false;
    }

    public String getServletMapping()
    {
        return (iServDesc.getServletMapping());
    }

    public Integer getMajorVersion()
    {
        return (iServDesc.getMajorVersion());
    }

    public Integer getMinorVersion()
    {
        return (iServDesc.getMinorVersion());
    }

    /**
     * No resource bundle name and no validator class name are given for these definitions.
     */
    public String getResourceBundleName()
    {
        return null;
    }
     
    public String getValidatorClassName()
    {
        return null;
    }

    /**
     * Collects modes across all content types; buildJSRModeList converts them when the portlet is
     * not standard.
     */
    public IterableListModel<PortletMode> getPortletModes() throws ModelException
    {
        return buildJSRModeList(getContentTypeSet().getAllPortletModes());
    }

    public IterableListModel<PortletMode> getPortletModes(final String contentType) throws ModelException
    {
        final ContentType contObj = getContentTypeSet().findByContentType(contentType);
        // An unknown content type gives an empty list rather than null.
        if (contObj != null)
        {
            return buildJSRModeList(contObj.getPortletModes());
        }
        else
        {
            return ListModelHelper.<PortletMode> emptyList();
        }
    }

    /**
     * For standard portlets the iterator already yields javax.portlet.PortletMode and is wrapped
     * as is. Otherwise it yields legacy Portlet.Mode objects, and the MappedListModel converts
     * each one through PortletModeHelper as it is read.
     */
    private IterableListModel<PortletMode> buildJSRModeList(final Iterator omPortletModes)
    {
        IterableListModel<PortletMode> retVal;
        if (isStandard())
        {
            retVal = ListModelHelper.<PortletMode> from(omPortletModes);
        }
        else
        {
            retVal =
                    new MappedListModel<PortletMode, Portlet.Mode>() {
                        
                               protected Iterator<Portlet.Mode> getBaseIterator()
                               {
                                /* omPortletModes is of type Iterator<Portlet.Mode> */
                                       return (Iterator<Portlet.Mode>) omPortletModes;
                               }
                           
                               protected PortletMode mapObject(Portlet.Mode omMode)
                               {
                                       return PortletModeHelper.convertToPortletMode(omMode);
                               }
                           
                           };
        }
        return retVal;
    }

    public boolean supportsPortletMode(final PortletMode portletMode) throws ModelException
    {
        return getContentTypeSet().supportsPortletMode(portletMode);
    }

    /**
     * Checks if a PortletMode is supported for a particular MIME type.
     * 
     * @param portletMode the portlet mode to check
     * @param mimeType the MIME type
     * @return true if the portlet mode is supported
     */
    public boolean supportsPortletMode(final PortletMode portletMode, final String mimeType) throws ModelException
    {
        final ContentType contObj = getContentTypeSet().findByContentType(mimeType);
        // An unknown MIME type answers false instead of failing, whatever the mode.
        return contObj == null ? false : contObj.supportsPortletMode(portletMode);
    }

    public ListModel<String> getMarkups() throws ModelException, DataException
    {
        ListModel<String> retVal = null;
        final ContentTypeSet contentTypeSet = getContentTypeSet();
        // If the content type set cannot list markups, the shared empty list is returned and a
        // message is logged at level 101.
        if (contentTypeSet instanceof MarkupCapable)
        {
            retVal = ((MarkupCapable) contentTypeSet).getMarkups();
        }
        else
        {
            retVal = ListModelHelper.EMPTY_LIST;
            log.text(101, "getMarkups", "Unable to create markup ListModel");
        }
        return retVal;
    }

    public boolean supportsMarkup(Markup markup) throws ModelException
    {
        // A markup counts as supported when a content type exists under its name; modes and states
        // are not checked. A null markup throws NullPointerException on getName.
        final ContentType contObj = getContentTypeSet().findByContentType(markup.getName());
        return contObj != null;
    }

    public boolean supportsMarkup(String markupName) throws ModelException
    {
        final ContentType contObj = getContentTypeSet().findByContentType(markupName);
        return contObj != null;
    }

    public ObjectID getId()
    {
        return getObjectID();
    }

    public ObjectID getObjectID()
    {
        return iServDesc.getObjectID();
    }

    public String getServletClass()
    {
        // The registry lookup returns null when _init never stored an application ID.
        WebApplicationDefinition wadef = getWebApplicationDefinition();
        // Returns null when the parent application cannot be found or its portlets run in no
        // wrapper servlet.
        if (wadef != null && isServedByWrapper(wadef))
        {
            // only portlets of a wrapper servlet expose the servlet class
            return iServDesc.getClassName();
        }
        else
        {
            return null;
        }
    }

    public int getCacheExpiration()
    {
        return iServDesc.getExpires();
    }

    public boolean isSharedCache()
    {
        return iServDesc.isShared();
    }

    /**
     * The lookup is repeated on every call, so the result follows the registry's current entry for
     * the stored ID.
     */
    public WebApplicationDefinition getWebApplicationDefinition()
    {
        if (webmodDefinitionObjectID != null)
        {
            WebModuleRegistry wmreg = WebModuleRegistry.getInstance();
            return wmreg.getWebApplicationDefinition(webmodDefinitionObjectID);
        }
        else
        {
            return null;
        }
    }

    protected void setWebApplicationDefinition(WebApplicationDefinition webApplication)
    {
        // A null argument keeps the previously stored ID instead of clearing it.
        if (webApplication != null)
        {
            this.webmodDefinitionObjectID = webApplication.getObjectID();
        }
    }

    public RequestDispatcher getRequestDispatcher(ServletContext context)
    {
        // The given context is ignored; the context of the registered web application is used
        // instead. Pluto's form declares no exception: an unavailable application gives null.
        try
        {
            return getRequestDispatcher();
        }
        catch (UnavailableException e)
        {
            // The exception is logged together with the portlet name before null is returned.
            log.text(101, "getRequestDispatcher", "Web application of " + getPortletName() + " is not available", e);
            return null;
        }
    }

    public RequestDispatcher getRequestDispatcher() throws UnavailableException
    {
        if (log.isLogging(111))
        {
            log.entry(111, "getRequestDispatcher");
        }
        final WebApplicationDefinition webApplicationDef = getWebApplicationDefinition();
        // This context comes from the registered application; the overload that takes a context
        // ignores its argument.
        final ServletContext context = webApplicationDef.getServletContext();

        String servletMapping = getServletMapping();

        if (log.isLogging(111))
        {
            log.text(
                    111,
                    "getRequestDispatcher",
                    "Looking up RequestDispatcher with servlet mapping {0}.",
                    new Object[] { servletMapping });
        }

        // For a portlet of a wrapper servlet the wrapper servlet is created before the dispatcher
        // is looked up for its mapping.
        if (isServedByWrapper(webApplicationDef))
        {
            createWrapper(context);
        }

        // The servlet mapping is used as the context-relative path; the Servlet API returns null
        // when no dispatcher can be obtained for it.
        RequestDispatcher retVal = context.getRequestDispatcher(servletMapping);

        if (log.isLogging(111))
        {
            log.exit(111, "getRequestDispatcher", retVal);
        }

        return retVal;
    }

    public Enumeration getSupportedStates()
    {
        // Always throws; window states are answered by the supportsState methods instead.
        throw new UnsupportedOperationException("Only supported for legacy portlets");
    }

    public boolean supportsState(PortletWindow.State state)
    {
        // The legacy state is converted first, then checked against the same three standard
        // states.
        return supportsState(WindowStateHelper.convertToWindowState(state));
    }

    public boolean supportsState(WindowState state)
    {

        // Only NORMAL, MAXIMIZED and MINIMIZED pass. A custom state such as new
        // WindowState("solo") gives false, and so does null, because equals(null) is false for all
        // three.
        if ((!WindowState.NORMAL.equals(state)) && (!WindowState.MAXIMIZED.equals(state))
                && (!WindowState.MINIMIZED.equals(state)))
        {
            return false;
        }
        return true;
    }

    public boolean supportsWindowState(WindowState windowState) throws ModelException
    {
        return supportsState(windowState);
    }

    public boolean supportsWindowState(WindowState windowState, String mimeType) throws ModelException
    {
        // The state is only checked once the MIME type is known. For an unknown type the answer is
        // false even for WindowState.NORMAL.
        if (getContentTypeSet().findByContentType(mimeType) != null)
        {
            return supportsState(windowState);
        }
        return false;
    }

    /**
     * Transformed applications, and the WSRP consumer's proxy portlets served in the portal's own
     * context root (init parameter wsrp.context.root), are served through a wrapper servlet of
     * their portlet class.
     */
    private boolean isServedByWrapper(WebApplicationDefinition webApplicationDef)
    {
        // The constant is placed first, so a null API version gives false. The init parameter must
        // be exactly "true" (case-sensitive), and an absent parameter gives false.
        return PortletAPIVersion.IBM_INTERNAL_TRANSFORMATION.equals(webApplicationDef.getAPIVersion())
                || "true".equals(iServDesc.getInitParameterValue("wsrp.context.root"));
    }

    private void createWrapper(ServletContext context) throws UnavailableException
    {
        // Appending the portlet name gives one flag per portlet name in each servlet context.
        final String pncx_initialized_by = "com.ibm.wps.pe.proxyservlet-initialized.";
        // Locking the shared context stops two threads from both finding the flag absent and
        // creating the same wrapper twice.
        synchronized (context)
        {

            /**
             * Only perform the lazy initialization when it hasn't been done yet.
             */
            final String attrName = pncx_initialized_by + getPortletName();

            if (context.getAttribute(attrName) == null)
            {
                if (log.isLogging(110))
                {
                    log.text(110, "createWrapper", "Creating wrapper servlet for "
                            + getPortletName());
                }

                try
                {
                    WebAppPreparator.createWrapperServlet(this, context);
                }
                catch (Throwable e)
                {
                    // Any Throwable, including errors, is turned into UnavailableException, and
                    // the cause is unwrapped by PortletUtils first.
                    UnavailableException ue =
                            new UnavailableException("Creation of WrapperServlet failed");
                    ue.initCause(PortletUtils.unwrapException(e));
                    throw ue;
                }
                finally
                {
                    // The flag is set even when creation threw. A later call for this portlet and
                    // context therefore skips creation and goes straight to the dispatcher lookup.
                    context.setAttribute(attrName, "true");
                }
            }
        }
    }

    @Override
    public boolean getRemoteCacheDynamic()
    {
        return iServDesc.isRemoteCacheDynamic();
    }

    public RemoteCacheInfo.Scope getRemoteCacheScope()
    {
        // A private remote cache scope maps to NON_SHARED; anything else maps to SHARED.
        return iServDesc.isRemoteCacheScopePrivate() ? RemoteCacheInfo.Scope.NON_SHARED : RemoteCacheInfo.Scope.SHARED;
    }

    public String getTitle(final Locale locale)
    {
        return iServDesc.getTitle(locale);
    }

    public Description getDescription(final Locale locale)
    {
        // The descriptor text is paired with the requested locale to form the localized object.
        return LocalizedText.of(iServDesc.getDescription(locale), locale);
    }

    public DisplayName getDisplayName(final Locale locale)
    {
        // The display name reuses the descriptor's title, so it always matches getTitle for the
        // same locale.
        return LocalizedText.of(iServDesc.getTitle(locale), locale);
    }

    /**
     * Returns all the supported locales as defined in the descriptor.
     * 
     * @return a ListModel with the locales
     */
    public IterableListModel<Locale> getLocales()
    {
        // The locales are listed in the order the descriptor returns them.
        return ListModelHelper.from(iServDesc.getLocales());
    }

    public String toString()
    {
        StringBuffer retVal = new StringBuffer("ServletDefinition: ");
        // Unlike the getters, toString allows a definition whose _init has not run yet.
        if (iServDesc != null)
        {
            retVal.append(iServDesc.toString());
        }
        else
        {
            retVal.append("ServletDescriptor is not set!"); //$NON-NLS-1$
        }
        return retVal.toString();
    }

    @Override
    public IterableListModel<PublicRenderParameter> getPublicRenderParameters()
    {
        // These definitions declare no public render parameters, no communication endpoint layer
        // and no preferences validator. Lookups by identifier or QName therefore return null.
        return ListModelHelper.emptyList();
    }

    @Override
    public CommunicationEndpointProvider getCommunicationEndpointLayer()
    {
        return null;
    }

    @Override
    public PublicRenderParameter getPublicRenderParameter(String identifier)
    {
        return null;
    }
    

    public PublicRenderParameter getPublicRenderParameter(QName qName)
    {
        return null;
    }

    public PreferencesValidator getPreferencesValidator()
    {
        return null;
    }
    
    public Map<String, String[]> getContainerRuntimeOptions()
    {
        // Collections.emptyMap is immutable, so callers cannot add runtime options through this
        // map.
        return Collections.emptyMap();
    }

    public Date getCreated()
    {
        // The creation and last-modified dates come straight from the datastore descriptor.
        return iServDesc.getCreated();
    }

    public Date getLastModified()
    {
        return iServDesc.getLastModified();
    }

    
}
