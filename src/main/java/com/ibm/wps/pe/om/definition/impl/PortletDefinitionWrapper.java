/*
 * Delegates every PortletDefinition call to the wrapped definition held in the protected field, so
 * a subclass overrides only the answers it changes and inherits the rest. getTitle and
 * getDefaultLocale are the two members that go through the wrapped definition's language set
 * instead of calling a like-named method; every other method returns the wrapped call's result
 * unchanged, exceptions included. No state is kept besides the wrapped reference.
 */
package com.ibm.wps.pe.om.definition.impl;

import com.ibm.portal.DataException;
import com.ibm.portal.ListModel;
import com.ibm.portal.MetaData;
import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.admin.Markup;
import com.ibm.portal.portletmodel.PortletPreferences;
import com.ibm.wps.pe.om.definition.PortletDefinition;
import com.ibm.wps.pe.om.definition.ServletDefinition;
import com.ibm.wps.util.RemoteCacheInfo;

import java.util.Date;
import java.util.Locale;

import javax.portlet.PortletMode;

import org.apache.pluto.om.common.Description;
import org.apache.pluto.om.common.DisplayName;
import org.apache.pluto.om.common.Language;
import org.apache.pluto.om.common.LanguageSet;
import org.apache.pluto.om.common.ParameterSet;
import org.apache.pluto.om.common.PreferenceSet;
import org.apache.pluto.om.common.SecurityRoleRefSet;
import org.apache.pluto.om.portlet.ContentTypeSet;
import org.apache.pluto.om.portlet.PortletApplicationDefinition;

/**
 * A portlet definition that answers every call from the definition it wraps; a subclass changes
 * some of the answers (LocalizedPortletDefinitionWrapper: the texts of a transient entity's locale
 * information).
 */
public class PortletDefinitionWrapper implements PortletDefinition
{
    /**
     * Protected so subclasses can consult the wrapped definition directly; it is fixed at
     * construction.
     */
    protected final PortletDefinition portletDefinition;

    public PortletDefinitionWrapper(PortletDefinition portletDefinition)
    {
        // Not checked for null; every method dereferences it, so a null definition makes each call
        // fail.
        this.portletDefinition = portletDefinition;
    }

    /**
     * @return the wrapped definition's title in the given locale, or null if it has none
     */
    public String getTitle(Locale locale)
    {
        // Looks up the Language for the locale in the wrapped definition's language set rather
        // than calling a getTitle method on the wrapped definition; a set without that locale
        // yields null.
        final Language language = portletDefinition.getLanguageSet().get(locale);
        return language == null ? null : language.getTitle();
    }

    public Locale getDefaultLocale()
    {
        // The default locale as the wrapped language set reports it.
        return portletDefinition.getLanguageSet().getDefaultLocale();
    }

    public ObjectID getId()
    {
        return portletDefinition.getId();
    }

    public ObjectID getObjectID()
    {
        return portletDefinition.getObjectID();
    }

    public String getName()
    {
        return portletDefinition.getName();
    }

    public String getClassName()
    {
        return portletDefinition.getClassName();
    }

    public ServletDefinition getServletDefinition()
    {
        return portletDefinition.getServletDefinition();
    }

    public PortletApplicationDefinition getPortletApplicationDefinition()
    {
        return portletDefinition.getPortletApplicationDefinition();
    }

    public PortletPreferences getPortletPreferencesLayer()
    {
        return portletDefinition.getPortletPreferencesLayer();
    }

    public boolean isActive()
    {
        return portletDefinition.isActive();
    }

    public boolean isStandard()
    {
        return portletDefinition.isStandard();
    }

    public ListModel<Locale> getLocales()
    {
        return portletDefinition.getLocales();
    }

    public Description getDescription(Locale locale)
    {
        return portletDefinition.getDescription(locale);
    }

    public DisplayName getDisplayName(Locale locale)
    {
        return portletDefinition.getDisplayName(locale);
    }

    public LanguageSet getLanguageSet()
    {
        return portletDefinition.getLanguageSet();
    }

    public ParameterSet getInitParameterSet()
    {
        // The same set object the wrapped definition returns, so changes made through it reach the
        // wrapped definition.
        return portletDefinition.getInitParameterSet();
    }

    public SecurityRoleRefSet getInitSecurityRoleRefSet()
    {
        return portletDefinition.getInitSecurityRoleRefSet();
    }

    public PreferenceSet getPreferenceSet()
    {
        return portletDefinition.getPreferenceSet();
    }

    public ContentTypeSet getContentTypeSet()
    {
        return portletDefinition.getContentTypeSet();
    }

    public int getCacheExpiration()
    {
        // Caching values pass through unchanged; for a wrapped PortletDefinitionImpl they come
        // from its servlet definition.
        return portletDefinition.getCacheExpiration();
    }

    public String getExpirationCache()
    {
        return portletDefinition.getExpirationCache();
    }

    public RemoteCacheInfo.Scope getRemoteCacheScope()
    {
        return portletDefinition.getRemoteCacheScope();
    }

    public boolean getRemoteCacheDynamic()
    {
        return portletDefinition.getRemoteCacheDynamic();
    }

    public ClassLoader getPortletClassLoader()
    {
        // Can be null, as when a wrapped PortletDefinitionImpl cannot reach its web application.
        return portletDefinition.getPortletClassLoader();
    }

    public com.ibm.portal.portletmodel.CommunicationEndpointProvider getEndpointProvider()
    {
        // The wrapped definition's endpoint provider, returned as is.
        return portletDefinition.getEndpointProvider();
    }

    public MetaData getMetaData()
    {
        return portletDefinition.getMetaData();
    }

    public String getKeywords(Locale locale)
    {
        return portletDefinition.getKeywords(locale);
    }

    public Date getCreated()
    {
        return portletDefinition.getCreated();
    }

    public Date getLastModified()
    {
        return portletDefinition.getLastModified();
    }

    public ListModel<PortletMode> getPortletModes() throws ModelException
    {
        // Mode and markup queries pass on the wrapped definition's ModelException and
        // DataException without handling them.
        return portletDefinition.getPortletModes();
    }

    public ListModel<PortletMode> getPortletModes(String markup) throws ModelException
    {
        return portletDefinition.getPortletModes(markup);
    }

    public boolean supportsPortletMode(PortletMode portletMode) throws ModelException
    {
        return portletDefinition.supportsPortletMode(portletMode);
    }

    public boolean supportsPortletMode(PortletMode portletMode, String markup) throws ModelException
    {
        return portletDefinition.supportsPortletMode(portletMode, markup);
    }

    public ListModel getMarkups() throws ModelException, DataException
    {
        return portletDefinition.getMarkups();
    }

    public boolean supportsMarkup(String markupName) throws ModelException
    {
        return portletDefinition.supportsMarkup(markupName);
    }

    public boolean supportsMarkup(Markup markup) throws ModelException
    {
        return portletDefinition.supportsMarkup(markup);
    }
}
