/*
 * Defines a portlet definition record: a Resource with preference support. It points to a servlet
 * descriptor and an application descriptor by ObjectID and carries a name, an active flag, a
 * WSP-provided flag, a WSC handle and a default locale. Title, short title, description and
 * keywords are held per locale. Init parameter values are plain Objects, while each preference
 * maps a name to a Collection of values with its own read-only flag.
 */
package com.ibm.wps.datastore;

import com.ibm.portal.ObjectID;

import java.util.Collection;
import java.util.Locale;

public interface PortletDescriptor extends Resource, PreferencesSupport
{
    ObjectID getServletDescriptorObjectID();

    String getPortletName();
    void setPortletName(String name);

    boolean isActive();
    void setActive(boolean isActive);

    ObjectID getApplicationDescriptorObjectID();

    boolean isWspProvided();
    void setWspProvided(boolean isProvided);

    String getWscHandle();
    void setWscHandle(String handle);

    Locale getDefaultLocale();
    void setDefaultLocale(Locale locale);

    String getTitle(Locale locale);
    void setTitle(Locale locale, String value);

    String getShortTitle(Locale locale);
    void setShortTitle(Locale locale, String value);

    String getDescription(Locale locale);
    void setDescription(Locale locale, String value);

    String getKeywords(Locale locale);
    void setKeywords(Locale locale, String value);

    /**
     * The long form supplies all four locale texts at once; the one-argument form registers the
     * locale alone.
     */
    void addLocale(Locale locale, String title, String shortTitle, String description, String keywords);
    void addLocale(Locale locale);

    Collection getLocales();
    boolean supportsLocale(Locale locale);
    void removeLocale(Locale locale);
    void removeLocales();

    Collection getInitParameterNames();
    Object getInitParameterValue(String name);
    void setInitParameter(String name, Object value);
    void removeInitParameter(String name);
    void removeInitParameters();

    Collection getPreferenceNames();
    boolean hasPreference(String name);
    Collection getPreferenceValue(String name);
    void setPreference(String name, Collection values);
    boolean isPreferenceReadOnly(String name);
    void setPreferenceReadOnly(String name, boolean readOnly);
    void removePreference(String name);
    void removePreferences();

    /**
     * Takes the ApplicationDescriptor for the copy; PortletDescriptorHome declares a matching
     * duplicate(PortletDescriptor, ApplicationDescriptor).
     */
    PortletDescriptor duplicate(ApplicationDescriptor ad);
}
