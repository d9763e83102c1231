/*
 * Declares a persisted Resource that refers to one web module descriptor and one WSRP producer
 * descriptor by ObjectID. It also holds an active flag, name, JSR version, GUID and wsc group
 * strings, and a parameter map from names to arbitrary Objects. Title, short title, description
 * and keywords are kept per Locale. Instances come from ApplicationDescriptorHome, which creates
 * them from the linked descriptors and finds them by those links, by GUID or by the localized
 * texts.
 */
package com.ibm.wps.datastore;

import com.ibm.portal.ObjectID;

import java.util.Collection;

/**
 * Collection of portlet- and web-module descriptors to be registered, removed or managed
 * (eg start/stop) together.
 */
public interface ApplicationDescriptor extends Resource {
    /**
     * Only getters exist for the two linked ids; ApplicationDescriptorHome.create receives the
     * descriptors they refer to.
     */
    ObjectID getWebModuleDescriptorObjectID();
    ObjectID getWSRPProducerDescriptorObjectID();
    boolean isActive();
    void setActive(boolean active);

    String getApplicationName();
    void setApplicationName(String applicationName);
    String getJsrVersion();
    void setJsrVersion(String jsrVersion);
    String getGUID();
    void setGUID(String guid);
    String getWscGroupID();
    void setWscGroupID(String wscGroupID);

    Collection getParameterNames();
    Object getParameterValue(String parameterName);
    void setParameter(String parameterName, Object parameterValue);
    void removeParameter(String parameterName);
    void removeParameters();

    java.util.Locale getDefaultLocale();
    void setDefaultLocale(java.util.Locale defaultLocale);
    String getTitle(java.util.Locale locale);
    void setTitle(java.util.Locale locale, String title);
    String getShortTitle(java.util.Locale locale);
    void setShortTitle(java.util.Locale locale, String shortTitle);
    String getDescription(java.util.Locale locale);
    void setDescription(java.util.Locale locale, String description);
    String getKeywords(java.util.Locale locale);
    void setKeywords(java.util.Locale locale, String keywords);
    void addLocale(java.util.Locale locale, String title, String shortTitle, String description, String keywords);
    void addLocale(java.util.Locale locale);
    Collection getLocales();
    void removeLocale(java.util.Locale locale);
    void removeLocales();

    ApplicationDescriptor duplicate();
}
