package com.ibm.wps.pe.pc.waspc.core.impl;

import com.ibm.portal.ObjectID;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.om.definition.PortletDefinition;
import com.ibm.wps.pe.pc.std.core.InternalPortletConfig;
import com.ibm.wps.services.registry.PortletRegistry;
import com.ibm.wps.util.LocaleUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.ResourceBundle;

import javax.portlet.PortletConfig;
import javax.servlet.ServletConfig;

/**
 * A wrapper for a PortletConfig that uses a portlet resource bundle.
 */
public class PortletConfigWrapper extends com.ibm.wsspi.portletcontainer.wrapper.PortletConfigWrapper
    implements PortletConfig, InternalPortletConfig
{
    private static final String COPYRIGHT =
        "Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, "
            + "(C) Copyright Example Vendor 2001, 2014 - All Rights reserved. "
            + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by "
            + "GSA ADP Schedule Contract with Example Vendor.";

    private static final Logger logger = LogManager.getLogManager().getLogger( PortletConfigWrapper.class);

    /** OID of the portlet definition. */
    private final ObjectID portletDefinitionID;

    /** Map for resource bundle caching. Keys are locales. */
    private Map<Locale, ResourceBundle> resourceBundleCache = Collections.synchronizedMap(new HashMap<Locale, ResourceBundle>());

    /**
     * Constructor.
     * @param config The portlet configuration to be wrapped. Must not be null.
     * @param portletDefinitionID The OID of the portlet definition.
     */
    public PortletConfigWrapper(PortletConfig config, ObjectID portletDefinitionID)
    {
        super(config);
        this.portletDefinitionID = portletDefinitionID;
    }

    /**
     * Get the portlet definition.
     */
    public PortletDefinition getPortletDefinition()
    {
        return PortletRegistry.getInstance().getPortletDefinition(portletDefinitionID);
    }

    /**
     * NOT IMPLEMENTED.
     * @throws UnsupportedOperationException
     */
    public ServletConfig getServletConfig()
    {
        throw new UnsupportedOperationException();
    }

    /**
     * Override the <code>getResourceBundle()</code> method in order to
     * support a mechanism of falling back to the portlet's
     * title/shortTitle/description/keyword values when localized strings
     * are not available.
     * Created bundles are cached per locale.
     *
     * @param locale the requested locale
     * @return the resource bundle or null if no bundle exists
     */
    @Override
    public ResourceBundle getResourceBundle(Locale locale)
    {
        // Concurrent callers can both miss for the same locale and each build a bundle; the last
        // put wins. A null stored for a locale with no bundle reads the same as a miss, so such
        // locales are looked up again on every call.
        ResourceBundle bundle = resourceBundleCache.get(locale);
        if (bundle == null)
        {
            // No cached bundle for this locale: Construct composite bundle and cache it.
            if (logger.isLogging(112))
                logger.text(112, "getResourceBundle", "No cache entry for " + locale);
            // Gets the requested locale first, then each fallback locale tried, most specific
            // first.
            List<Locale> locales = new ArrayList<Locale>(5);
            ResourceBundle parent = getResourceBundleWithGWPFallback(locale, locales);
            if (logger.isLogging(112))
                logger.text(112, "getResourceBundle", "creating new bundle with " + parent + ", " + locales);
            
            if (parent == null)
                bundle = null; // java.util.ResourceBundle doesn't support bundles using null as base.
            else
                bundle = new PortletResourceBundle(locales, parent);
            resourceBundleCache.put(locale, bundle);
        }
        if (logger.isLogging(112))
            logger.text(112, "getResourceBundle", "Result is " + bundle);
        return bundle;
    }

    /**
     * Get the resource bundle for a given locale using GWP fallback rules (variant->language->locale-less),
     * and record all locales for which we looked for this bundle.
     * @param locale The locale being requested.
     * @param locales An emtpy list that will be filled with the chain of fallback locales starting at the requested one.
     * @return The first bundle whose locale matches a locale of the fallback chain, otherwise the bundle
     * found for the requested locale. May be null.
     */
    private ResourceBundle getResourceBundleWithGWPFallback(Locale locale, List<Locale> locales)
    {
        if (logger.isLogging(112))
            logger.entry(112, "getResourceBundle", locale);
        
        // Add ourselves as the first locale, then try to load a bundle by base/extension and check for locale.
        locales.add(locale);
        // The bundle returned here may carry a less specific locale than the one asked for. The
        // loop below checks for that.
        ResourceBundle parent = super.getResourceBundle(locale);
        ResourceBundle bundle = parent;
        if (logger.isLogging(112))
            logger.text(112, "getResourceBundle", "found " + 
                (bundle == null ? "no bundle" : "bundle with locale " + bundle.getLocale()));
        
        // Walk the fallback chain until a bundle's own locale equals the current chain locale. For
        // example, a request for de_CH that finds a bundle for de gives locales [de_CH]. If the
        // fallback is de, the list becomes [de_CH, de], the de lookup matches, and that bundle is
        // returned.
        while (bundle == null || !locale.equals(bundle.getLocale()))
        {
            locale = LocaleUtils.getFallback(locale);

            if (logger.isLogging(112))
                logger.text(112, "getResourceBundle", "falling back to " + locale);

            if (locale == null)
            {
                if (logger.isLogging(112))
                    logger.exit(112, "getResourceBundle", parent);
                
                // The chain is exhausted without an exact match, so return the first lookup
                // result. It may be null.
                return parent; // Return the bundle found for the requested locale
            }
                     
            // We didn't hit the locale we wanted. Add another locale to the cascade, or find the
            // next matching bundle.
            locales.add(locale);
            bundle = super.getResourceBundle(locale);
            if (logger.isLogging(112))
                logger.text(112, "getResourceBundle", "found " + 
                    (bundle == null ? "no bundle" : "bundle with locale " + bundle.getLocale()));
        }
                
        if (logger.isLogging(112))
            logger.exit(112, "getResourceBundle", bundle);
        
        return bundle;
    }

    /**
     * Subclass of ResourceBundle that adds functionality to map the
     * <code>javax.portlet.title</code>, <code>javax.portlet.short-title</code>,
     * <code>javax.portlet.description</code> and <code>javax.portlet.keywords</code>
     * keys to the portlet's title, short title, description and keywords portlet
     * definition values, looked up along the fallback sequence of locales.
     */
    private class PortletResourceBundle extends ResourceBundle
    {
        /** Sequence of locales defining the fallback sequence for this bundle. */
        private final List<Locale> fallbackSequence;
        
        /**
         * Constructor.
         * @param fallbackSequence Fallback sequence of locales for this bundle. Locales come first when they are more specific than their parents,
         * i.e. de_CH, de, "". Must contain at least one element.
         * @param parent The resource bundle used as parent of this bundle.
         */
        PortletResourceBundle(List<Locale> fallbackSequence, ResourceBundle parent)
        {
            this.fallbackSequence = fallbackSequence;
            // Makes ResourceBundle resolve every key this bundle does not answer from the loaded
            // portlet bundle.
            setParent(parent);
        }

        /**
         * See if the bundle contains the key.
         * Overridden from ResourceBundle.
         */
        @Override
        protected Object handleGetObject(String key)
        {
            if (logger.isLogging(112))
                logger.entry(112, "handleGetObject", key, fallbackSequence);
                
            String ret = null;
            // The definition is fetched from the registry on each lookup rather than held by the
            // bundle.
            PortletDefinition portletDefinition = getPortletDefinition();
            if ("javax.portlet.title".equals(key))
            {
                // Stops at the first non-null value, so a more specific locale's definition value
                // beats a less specific one.
                for (Iterator<Locale> it = fallbackSequence.iterator(); ret == null && it.hasNext();)
                {
                    Locale locale = it.next();
                    if (logger.isLogging(112))
                        logger.text(112, "handleGetObject", "checking " + locale);
                    ret = portletDefinition.getTitle(locale);
                }
            }
            else if ( "javax.portlet.short-title".equals(key) )
            {
                for (Iterator<Locale> it = fallbackSequence.iterator(); ret == null && it.hasNext();)
                {
                    Locale locale = it.next();
                    if (logger.isLogging(112))
                        logger.text(112, "handleGetObject", "checking " + locale);
                    ret = portletDefinition.getShortTitle(locale);
                }
            }
            else if ( "javax.portlet.description".equals(key) )
            {
                for (Iterator<Locale> it = fallbackSequence.iterator(); ret == null && it.hasNext();)
                {
                    Locale locale = it.next();
                    if (logger.isLogging(112))
                        logger.text(112, "handleGetObject", "checking " + locale);
                    ret = portletDefinition.getDescription(locale);
                }
            }
            else if ( "javax.portlet.keywords".equals(key) )
            {
                for (Iterator<Locale> it = fallbackSequence.iterator(); ret == null && it.hasNext();)
                {
                    Locale locale = it.next();
                    if (logger.isLogging(112))
                        logger.text(112, "handleGetObject", "checking " + locale);
                    ret = portletDefinition.getKeywords(locale);
                }
            }
            
            if (logger.isLogging(112))
                logger.text(112, "handleGetObject", "DB lookup returned " + ret);
            
            // Null for any other key, or when no locale has a value, so those lookups fall through
            // to the parent.
            return ret;
        }
        
        /**
         * Get the known keys. Under the covers, we simply call the method on the parent.
         * Overridden from ResourceBundle.
         */
        @Override
        public Enumeration<String> getKeys()
        {
            // The parent is never null here, because the wrapper only builds this bundle for a
            // non-null parent. The key set is exactly the parent's, so the mapped keys appear only
            // if the parent defines them.
            return parent.getKeys();
        }
        
        /** Describe the fallback sequence and the parent bundle. */
        @Override
        public String toString()
        {
            return "[Portlet resources for " + fallbackSequence + ", based on " + parent + "]";
        }
    }
}
