/*
 * Per-portlet values (name, locales, texts, dates, active flag) are read straight from the held
 * PortletDescriptor on every call, while class, content types, caching, modes and markups are
 * forwarded to the servlet definition that getServletDefinition resolves. Init parameters and
 * languages are the only data copied into memory, once in init; changes to the init parameter set
 * stay in memory until store writes them back into the descriptor and persists it. Both preference
 * views are rebuilt from the descriptor on each call, so every caller gets a new object. After
 * store succeeds, the portlet registry is told to refresh this portlet.
 */
package com.ibm.wps.pe.om.definition.impl;

import com.ibm.portal.DataException;
import com.ibm.portal.ListModel;
import com.ibm.portal.MetaData;
import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.admin.Markup;
import com.ibm.portal.portletmodel.PortletPreferences;
import com.ibm.wps.datastore.PortletDescriptor;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.model.impl.ListModelHelper;
import com.ibm.wps.model.portlet.PortletDescriptorProvider;
import com.ibm.wps.pe.om.common.impl.LanguageSetImpl;
import com.ibm.wps.pe.om.common.impl.ParameterSetImpl;
import com.ibm.wps.pe.om.common.impl.PreferenceSetImpl;
import com.ibm.wps.pe.om.common.impl.StdPortletPreferencesImpl;
import com.ibm.wps.pe.om.definition.PortletDefinition;
import com.ibm.wps.pe.om.definition.ServletDefinition;
import com.ibm.wps.pe.pc.legacy.om.definition.PortletDefinitionCtrl;
import com.ibm.wps.services.registry.ApplicationRegistry;
import com.ibm.wps.services.registry.PortletRegistry;
import com.ibm.wps.services.registry.ServletRegistry;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;
import com.ibm.wps.util.RemoteCacheInfo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.portlet.PortletMode;
import javax.portlet.UnavailableException;

import org.apache.pluto.om.common.Description;
import org.apache.pluto.om.common.DisplayName;
import org.apache.pluto.om.common.LanguageSet;
import org.apache.pluto.om.common.ParameterSet;
import org.apache.pluto.om.common.PreferenceSet;
import org.apache.pluto.om.common.SecurityRoleRefSet;
import org.apache.pluto.om.portlet.ContentTypeSet;
import org.apache.pluto.om.portlet.PortletApplicationDefinition;

/**
 * Portlet definition backed by a PortletDescriptor of the data store. The portlet's own data
 * (name, init parameters, preferences, locale data) comes from the descriptor; what the portlet
 * shares with the other portlets of its servlet (class, content types, caching, standard or
 * legacy) comes from its servlet definition, which is handed in or looked up in the servlet
 * registry. {@link #init(PortletDescriptor)} must run before any other method.
 */
public class PortletDefinitionImpl implements PortletDefinition, PortletDefinitionCtrl, org.apache.pluto.om.portlet.PortletDefinitionCtrl, PortletDescriptorProvider
{
    private static final Logger log = LogManager.getLogManager().getLogger(PortletDefinitionImpl.class);

    /**
     * Assigned only by init; every descriptor-backed getter dereferences it, so such calls before
     * init end in a NullPointerException.
     */
    private PortletDescriptor iPortDesc;

    /** the servlet definition handed to the constructor; null to look it up on each call */
    private final ServletDefinition servletDefinition;

    /**
     * Filled from the descriptor in init; getInitParameterSet, getMetaData and store all use this
     * same instance, so it holds the current init parameters between loading and storing.
     */
    private final ParameterSetImpl initParameters = new ParameterSetImpl();

    /**
     * Filled in init from the descriptor, with this definition passed along as its owner.
     */
    private final LanguageSetImpl languages = new LanguageSetImpl();

    public PortletDefinitionImpl()
    {
        // Without a servlet definition, every servlet-derived getter looks it up in the servlet
        // registry by the descriptor's servlet id.
        this(null);
    }

    public PortletDefinitionImpl(ServletDefinition servletDefinition)
    {
        this.servletDefinition = servletDefinition;
    }

    public void init(PortletDescriptor descriptor)
    {
        // The level is checked first so the message, which reads the descriptor's object id, is
        // built only when that level is logged.
        if (log.isLogging(112))
            log.text(112, "init", "Loading datastore data for " + descriptor.getObjectID());
        iPortDesc = descriptor;
        // Copies the descriptor's init parameters into the in-memory set; later edits go to that
        // set, not to the descriptor.
        initParameters.init(descriptor);
        languages.init(this, descriptor);
    }

    public PortletDescriptor getPortletDescriptor()
    {
        return iPortDesc;
    }

    public ObjectID getId()
    {
        // getId and getObjectID both return the descriptor's object id.
        return iPortDesc.getObjectID();
    }

    public ObjectID getObjectID()
    {
        return iPortDesc.getObjectID();
    }

    public com.ibm.portal.portletmodel.CommunicationEndpointProvider getEndpointProvider()
    {
        // The endpoint provider is fetched through the factory manager on each call, keyed by this
        // portlet's object id; nothing is cached here.
        return ((com.ibm.wps.pe.factory.om.ActionProviderFactory) com.ibm.wps.services.factorymanager.FactoryManager
                .getFactory(com.ibm.wps.pe.factory.om.ActionProviderFactory.class)).getEndpointProvider(getObjectID());
    }

    public String getName()
    {
        return iPortDesc.getPortletName();
    }

    public ServletDefinition getServletDefinition()
    {
        // A handed-in definition takes precedence; otherwise the registry lookup runs on every
        // call, so the result is whatever the registry holds at call time.
        if (servletDefinition != null)
            return servletDefinition;
        return ServletRegistry.getInstance().getServletDefinition(iPortDesc.getServletDescriptorObjectID());
    }

    public PortletApplicationDefinition getPortletApplicationDefinition()
    {
        // Resolved on each call through the application registry by the descriptor's application
        // id.
        return ApplicationRegistry.getInstance().getApplicationDefinition(iPortDesc.getApplicationDescriptorObjectID());
    }

    public String getClassName()
    {
        // The class name is the servlet's class, so all portlets sharing one servlet report the
        // same class.
        return getServletDefinition().getServletClass();
    }

    public boolean isActive()
    {
        return iPortDesc.isActive();
    }

    public boolean isStandard()
    {
        // Standard versus legacy is decided by the servlet definition, not by the portlet
        // descriptor.
        return getServletDefinition().isStandard();
    }

    public ParameterSet getInitParameterSet()
    {
        return initParameters;
    }

    public LanguageSet getLanguageSet()
    {
        return languages;
    }

    public ListModel<Locale> getLocales()
    {
        // The descriptor's locale collection is cast unchecked to Collection<Locale> before being
        // wrapped as a list model.
        return ListModelHelper.from((Collection<Locale>) iPortDesc.getLocales());
    }

    public Description getDescription(Locale locale)
    {
        // Null when the descriptor has no description for the locale, since LocalizedText.of turns
        // a null text into null.
        return LocalizedText.of(iPortDesc.getDescription(locale), locale);
    }

    public DisplayName getDisplayName(Locale locale)
    {
        // The display name is the descriptor's title for the locale, the same string getTitle
        // returns.
        return LocalizedText.of(iPortDesc.getTitle(locale), locale);
    }

    /**
     * The preferences of the portlet's descriptor, with their read-only flags.
     */
    public PortletPreferences getPortletPreferencesLayer()
    {
        // Each preference name maps to a copy of its values, or to null when the descriptor has
        // none; read-only names are gathered separately. For names a (values x, y, read-only) and
        // b (no values) this gives {a=[x, y], b=null} and readOnly [a].
        final Map<String, List<String>> prefs = new HashMap<String, List<String>>();
        final List<String> readOnly = new ArrayList<String>();
        for (Object name : iPortDesc.getPreferenceNames())
        {
            final Collection values = iPortDesc.getPreferenceValue((String) name);
            // Copying into a new list keeps changes to the returned values away from the
            // descriptor's own collection.
            prefs.put((String) name, values == null ? null : new ArrayList<String>(values));
            if (iPortDesc.isPreferenceReadOnly((String) name))
                readOnly.add((String) name);
        }
        return new StdPortletPreferencesImpl(prefs, readOnly);
    }

    /**
     * The preferences of the portlet's descriptor as a preference set: the definition layer of a
     * standard portlet's preferences, stored with the descriptor.
     */
    public PreferenceSet getPreferenceSet()
    {
        // A new set per call, initialised from this definition and the descriptor; its changes
        // reach the data store only through store.
        final PreferenceSetImpl preferences = new PreferenceSetImpl();
        preferences.init(this, iPortDesc);
        return preferences;
    }

    /**
     * The data store keeps no security role references for portlets.
     */
    public SecurityRoleRefSet getInitSecurityRoleRefSet()
    {
        return null;
    }

    public ContentTypeSet getContentTypeSet()
    {
        // Content types and the caching values below are all taken from the servlet definition.
        return getServletDefinition().getContentTypeSet();
    }

    public int getCacheExpiration()
    {
        return getServletDefinition().getCacheExpiration();
    }

    public String getExpirationCache()
    {
        // Decimal text of getCacheExpiration; an expiration of 300 gives "300".
        return String.valueOf(getCacheExpiration());
    }

    public RemoteCacheInfo.Scope getRemoteCacheScope()
    {
        return getServletDefinition().getRemoteCacheScope();
    }

    public boolean getRemoteCacheDynamic()
    {
        return getServletDefinition().getRemoteCacheDynamic();
    }

    public ClassLoader getPortletClassLoader()
    {
        try
        {
            // Reaches the class loader through the servlet's web application definition; if that
            // application is unavailable the error is logged and null is returned, so callers must
            // handle null.
            return getServletDefinition().getWebApplicationDefinition().getClassLoader();
        }
        catch (UnavailableException e)
        {
            log.text(101, "getPortletClassLoader", "Web application of " + getName() + " is not available", e);
            return null;
        }
    }

    /**
     * The portlet's init parameters are its meta data.
     */
    public MetaData getMetaData()
    {
        return initParameters.getMetaData();
    }

    public String getTitle(Locale locale)
    {
        // The raw title string, without the locale wrapper getDisplayName adds.
        return iPortDesc.getTitle(locale);
    }

    public String getKeywords(Locale locale)
    {
        return iPortDesc.getKeywords(locale);
    }

    public Date getCreated()
    {
        return iPortDesc.getCreated();
    }

    public Date getLastModified()
    {
        return iPortDesc.getLastModified();
    }

    /*
     * The modes and markups are those of the portlet's servlet.
     */

    public ListModel<PortletMode> getPortletModes() throws ModelException
    {
        return getServletDefinition().getPortletModes();
    }

    public ListModel<PortletMode> getPortletModes(String markup) throws ModelException
    {
        return getServletDefinition().getPortletModes(markup);
    }

    public boolean supportsPortletMode(PortletMode portletMode) throws ModelException
    {
        return getServletDefinition().supportsPortletMode(portletMode);
    }

    public boolean supportsPortletMode(PortletMode portletMode, String markup) throws ModelException
    {
        return getServletDefinition().supportsPortletMode(portletMode, markup);
    }

    public ListModel getMarkups() throws ModelException, DataException
    {
        return getServletDefinition().getMarkups();
    }

    public boolean supportsMarkup(String markupName) throws ModelException
    {
        return getServletDefinition().supportsMarkup(markupName);
    }

    public boolean supportsMarkup(Markup markup) throws ModelException
    {
        return getServletDefinition().supportsMarkup(markup);
    }

    /**
     * Stores the init parameters (a legacy portlet's settings) and the preferences (a standard
     * portlet's, written into the descriptor by its preference set) in the descriptor and the data
     * store, and refreshes the portlet in the portlet registry.
     */
    public void store() throws IOException
    {
        // All stored init parameters are removed first so that names deleted from the in-memory
        // set also disappear from the descriptor; then each current entry is copied in.
        iPortDesc.removeInitParameters();
        for (Map.Entry<String, String> param : initParameters.getAsMap().entrySet())
            iPortDesc.setInitParameter(param.getKey(), param.getValue());
        try
        {
            // Concurrent modification and backend failures are rethrown as IOException with the
            // original as cause; in that case the registry refresh below does not run.
            iPortDesc.store();
        }
        catch (ConcurrentModificationException | DataBackendException e)
        {
            throw new IOException(e.toString(), e);
        }
        // Runs only after the descriptor was stored, so the registry reloads the persisted data
        // for this object id.
        PortletRegistry.getInstance().refreshPortlet(getObjectID());
    }

    /**
     * Pluto's controller members besides store: not supported, the definition's data is its
     * descriptor's, deployed with its application.
     */
    public void setId(String id)
    {
        throw new UnsupportedOperationException();
    }

    public void setClassName(String className)
    {
        throw new UnsupportedOperationException();
    }

    public void setName(String name)
    {
        throw new UnsupportedOperationException();
    }

    public void setDescriptions(org.apache.pluto.om.common.DescriptionSet descriptions)
    {
        throw new UnsupportedOperationException();
    }

    public void setDisplayNames(org.apache.pluto.om.common.DisplayNameSet displayNames)
    {
        throw new UnsupportedOperationException();
    }

    public void setPortletClassLoader(ClassLoader loader)
    {
        throw new UnsupportedOperationException();
    }

    public String toString()
    {
        // Usable before init: with no descriptor it returns a fixed message instead of failing.
        return "PortletDefinition: " + (iPortDesc != null ? iPortDesc.toString() : "PortletDescriptor is not set!");
    }
}
