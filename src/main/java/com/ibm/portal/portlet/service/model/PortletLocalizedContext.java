package com.ibm.portal.portlet.service.model;

import com.ibm.portal.Identifiable;
import com.ibm.portal.IterableListModel;
import com.ibm.portal.ObjectID;
import com.ibm.portal.model.LocalizedContext;
import com.ibm.portal.model.ResourceBundleProvider;

import java.util.Locale;
import java.util.Map;
import java.util.ResourceBundle;

/**
 * Collection of frequently used context related portal services and user data
 * for a portlet.
 *
 * @ibm-api
 * @ibm-version $__VERSION__$
 */
public interface PortletLocalizedContext 
extends LocalizedContext, Identifiable {

    /**
     * Delivers the resource bundle for this portlet.
     * @return the resource bundle, cannot be <code>null</code>.
     */
    public ResourceBundle getResourceBundle();

    /**
     * The provider of the portlet's resource bundle, in each of the locales it has.
     */
    public ResourceBundleProvider getResourceBundleProvider();
    
    ///////////////////////////////////////////////////////////////////////////
    // LOCALIZED DATA
    
    /**
     * Delivers the portlet description for display in the current user locale.
     * @return Map.Entry(locale,value) the locale and the description
     *          based on this locale.
     * @ibm-api
     */
    public Map.Entry<Locale,String> getLocalizedDescription();
    
    /**
     * Delivers the portlet keywords for display in the current user locale. 
     * @return Map.Entry(locale,value) the locale and the keywords
     *          based on this locale.
     * @ibm-api
     */
    public Map.Entry<Locale, String> getLocalizedKeywords();
    
    /**
     * Delivers the portlet short title for display in the current user locale.
     * @return Map.Entry(locale,value) the locale and the short title
     *          based on this locale.
     * @ibm-api
     */
    public Map.Entry<Locale, String> getLocalizedShortTitle();
    
    /**
     * Delivers the portlet title for display in the current user locale.
     * @return Map.Entry(locale,value) the locale and the title
     *          based on this locale.
     */
    public Map.Entry<Locale, String> getLocalizedTitle();

    /**
     * @return Map.Entry(locale,value) the string of the portlet's resource bundle for the key
     *          and the bundle's locale, <code>null</code> if the bundle has none.
     */
    public Map.Entry<Locale, String> getLocalizedString(String key);
    
    ///////////////////////////////////////////////////////////////////////////
    // LOCALES
    
    /**
     * Delivers the supported locales.
     * @return a list of Locales
     */
    @Override
    public IterableListModel<Locale> getSupportedLocales();
 
    ///////////////////////////////////////////////////////////////////////////
    // IDENTIFICATION ON PORTAL
    
    /** ObjectID object identifying the portlet instance on the portal.
     * @see com.ibm.portal.Identifiable
     */
    public ObjectID getObjectID();
}
