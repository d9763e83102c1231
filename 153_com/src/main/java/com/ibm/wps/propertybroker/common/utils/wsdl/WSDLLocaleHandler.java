/*
 * Fills in per-locale titles and descriptions for the properties and actions in a
 * WSDLExtensionsHolder, and for each action's parameters, from a map of resource bundles keyed by
 * locale. Each object's title and description values are used as resource keys. For each supported
 * locale, the key is looked up in that locale's bundle, and the results are set as
 * locale-to-string maps along with the array of supported locales. Lookups that fail are logged
 * and leave that locale out of the map.
 */
package com.ibm.wps.propertybroker.common.utils.wsdl;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pb.property.Action;
import com.ibm.wps.pb.property.ActionImpl;
import com.ibm.wps.pb.property.Parameter;
import com.ibm.wps.pb.property.ParameterImpl;
import com.ibm.wps.pb.property.Property;
import com.ibm.wps.pb.property.PropertyImpl;
import com.ibm.wps.pb.utils.wsdl.WSDLExtensionsHolder;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Sets localized titles and descriptions on properties, actions and parameters
 */
public class WSDLLocaleHandler {

    /**
     * Taken from the map's keys once, at construction; loadResources walks this array and looks
     * each locale up in the map.
     */
    private final Locale[] supportedLocales;

    private final Map<Locale,ResourceBundle> localeToResourceBundleMap;

    /**
     * The logger for this class.
     */
    private static Logger log = LogManager.getLogManager().getLogger (
            WSDLLocaleHandler.class);

    /**
     * @param localeToResourceBundleMap the map of resource bundles
     */
    WSDLLocaleHandler(Map<Locale,ResourceBundle> localeToResourceBundleMap)
    {
        this.supportedLocales = localeToResourceBundleMap.keySet().toArray(new Locale[0]);
        this.localeToResourceBundleMap = localeToResourceBundleMap;
    }

    /**
     * Add locale information to the properties and actions
     * @param wsh
     */
    void setLocaleInfo(final WSDLExtensionsHolder wsh)
    {
        // When no locales or bundles are supplied, nothing is set on any property or action and
        // only a level 110 log message is written.
        if (supportedLocales.length > 0 && !localeToResourceBundleMap.isEmpty())
        {
            if (log.isLogging(111)) {
                log.text(111, "parseWSDLAndRegister", "Setting locales");
            }
            final Property[] properties = wsh.getProperties();
            for (int i = 0; i < properties.length; i++) 
            {
                final Property property = properties[i];
                setPropertyLocaleInfo(property);
            }
            
            final Action[] actions = wsh.getActions();
            for (int i = 0; i < actions.length; i++) 
            {
                setActionLocaleInfo(actions[i]);
            }
        }
        else
        {
            if (log.isLogging(110)) 
            {
                log.text(110, "parseWSDLAndRegister", "No locales supplied. This may be an error.");
            }
        }
    }

    /**
     * Add locale information to the property
     * @param property
     */
    private void setPropertyLocaleInfo(final Property property)
    {
        ((PropertyImpl)property).setLocales(supportedLocales);
        // The title and description values act as resource keys here, not display text; the
        // localized results go into separate maps.
        final Map titles = loadResources(property.getTitle(), "Title for property " + property.getName());
        ((PropertyImpl)property).setTitles(titles);
        
        final Map desc = loadResources(property.getDescription(), "Description for property " + property.getName());
        ((PropertyImpl)property).setDescriptions(desc);
    }
    
    /**
     * Add locale information to the action
     * @param action
     */
    private void setActionLocaleInfo (final  Action action)
    {
        ((ActionImpl)action).setLocales(supportedLocales);
        
        final Map titles = loadResources( action.getTitle(), "Title for action " + action.getName());
        ((ActionImpl)action).setTitles(titles);
        
        final Map desc = loadResources(action.getDescription(),"Description for action " + action.getName());
        ((ActionImpl)action).setDescriptions(desc);
        
        // A null parameter array is skipped. Parameters are identified by position in the
        // missing-key log, since their names are not used.
        final Parameter[] parameters = action.getParameters();
        if (parameters != null)
        {
            for (int i = 0; i < parameters.length; ++i) 
            {
                final Parameter parameter = parameters[i];
                ((ParameterImpl)parameter).setLocales(supportedLocales);
                
                final Map titleMap = loadResources (
                        parameter.getTitle(),
                        "Title for parameter no.: " + i);
                ((ParameterImpl)parameter).setTitles(titleMap);
                
                final Map descMap = loadResources(parameter.getDescription(), "Description for parameter no.: " + i);
                ((ParameterImpl)parameter).setDescriptions(descMap);
            }
        }
    }

    /**
     * Load locale sensitive resources
     * @param key   The key to the resource strings.
     * @param type  Description of the resource, used when the key is missing.
     * @return Map of resources, indexed by locale
     */
    private Map<Locale, String> loadResources(String key, String type) 
    {
        // The result holds an entry only for locales whose bundle exists and resolves the key, so
        // it can be smaller than supportedLocales or empty.
        Map<Locale, String> map = new HashMap<Locale, String>(supportedLocales.length);
        
        for (int j = 0; j < supportedLocales.length; ++j) 
        {
            Locale locale = supportedLocales[j];
            ResourceBundle bundle = localeToResourceBundleMap.get(locale);
            // The map can return null for a locale, for example when it holds a null value for
            // that key; such a locale is logged and skipped.
            if(bundle != null) 
            {
                loadResourceString(locale, bundle, key, map, type);
            }
            else
            {
                log.text(110, "parseWSDLAndRegister", "Resource bundle not found for locale: " + locale);
            }
        }
        return map;
    }

    /**
     * Load the resource string with the key of the given locale
     * @param locale
     * @param bundle
     * @param key
     * @param map
     * @param type
     */
    private static void loadResourceString(Locale locale, ResourceBundle bundle,
                                   String key, Map<Locale, String> map, String type) 
    {
        try 
        {
            // A null or blank key is logged and skipped before the bundle is consulted. Because
            // loadResources calls this method for each locale, the message appears once per
            // locale.
            if (key == null || key.trim().equals("")) 
            {
                log.text(110, "parseWSDLAndRegister", "Resource key missing: " + type);
                return;
            }
            else
            {
                // ResourceBundle.getString also searches the bundle's parent chain, and it throws
                // MissingResourceException when no bundle in that chain has the key.
                String value = bundle.getString(key);
                if (log.isLogging(112)) {
                    log.text(112, "parseWSDLAndRegister", "key: " + key + " -> " + value);
                }
                map.put(locale, value);
            }
        } 
        catch (MissingResourceException e) 
        {
            // A missing key only leaves this locale out of the map; the lookups for the remaining
            // locales and objects go on.
            log.text(110, "parseWSDLAndRegister", key + " not found in resource for locale: " + locale);
            return;
        }
    }
      
}
