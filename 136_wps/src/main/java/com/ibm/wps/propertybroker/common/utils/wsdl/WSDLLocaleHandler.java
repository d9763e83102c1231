/*
 * Fills in localized titles and descriptions for the properties, actions and action parameters
 * held in a WSDL extensions holder. The constructor takes a locale-to-bundle map whose keys become
 * the supported locales. setLocaleInfo walks each property and action, and each action's
 * parameters. Each object gets the supported locales plus one locale-to-text map for its title and
 * one for its description. Each map is built by looking up that object's own title or description,
 * used as a resource key, in every locale's bundle.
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

public class WSDLLocaleHandler
{
    private static final String COPYRIGHT =
        "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, " +
        "(C) Copyright IBM Corp. 2001, 2007 - All Rights reserved. " +
        "US Government Users Restricted Rights - Use, duplication or disclosure " +
        "restricted by GSA ADP Schedule Contract with IBM Corp.";
    private final Locale[] supportedLocales;
    private final Map<Locale, ResourceBundle> localeToResourceBundleMap;
    private static Logger log = LogManager.getLogManager().getLogger(WSDLLocaleHandler.class);    
    
    /**
     * Takes the given resource bundles
     * @param localeToResourceBundleMap
     */
    WSDLLocaleHandler(Map<Locale, ResourceBundle> localeToResourceBundleMap) 
    {
        // The locale array is taken once from the map's keys, so its order follows the map's
        // iteration order and later changes to the map do not alter it.
        this.supportedLocales = localeToResourceBundleMap.keySet().toArray(new Locale[0]);
        this.localeToResourceBundleMap = localeToResourceBundleMap;
    }
    
    /**
     * For all the properties and actions in the given WSDL extensions, loads the 
     * resources values for the title and description into the respective objects,
     * using the resource keys in the WSDL extensions.
     * @param ext
     */
    void setLocaleInfo(WSDLExtensionsHolder ext) 
    {
        
        // With no locales there is nothing to look up, so the holder is left untouched and only a
        // level-110 message is logged.
        if(supportedLocales.length < 1 || localeToResourceBundleMap.isEmpty())
        {
            if(log.isLogging(110)) log.text(110, "parseWSDLAndRegister", "No locales supplied. This may be an error.");
            return;
        }
        if(log.isLogging(111)) log.text(111, "parseWSDLAndRegister", "Setting locales");
        // The property and action arrays are iterated directly and so must not be null, unlike the
        // parameter array below.
        final Property[] properties = ext.getProperties();
        for(Property property : properties) 
        {
            setPropertyLocaleInfo(property);
        }
        
        final Action[] actions = ext.getActions();
        for(Action action : actions) 
        {
            setActionLocaleInfo(action);
        }
        
    }
    
    /**
     * The property must be a PropertyImpl, or the casts throw ClassCastException.
     */
    private void setPropertyLocaleInfo(Property property) 
    {
        ((PropertyImpl) property).setLocales(supportedLocales);
        // The last argument only labels log messages.
        final Map titles = loadResources(property.getTitle(), "Title for property " + property.getName());
        ((PropertyImpl) property).setTitles(titles);
        final Map descriptions = loadResources(property.getDescription(), "Description for property " + property.getName());
        ((PropertyImpl) property).setDescriptions(descriptions);
    }

    private void setActionLocaleInfo(Action action) 
    {
        ((ActionImpl) action).setLocales(supportedLocales);
        final Map titles = loadResources(action.getTitle(), "Title for action " + action.getName());
        ((ActionImpl) action).setTitles(titles);
        final Map descriptions = loadResources(action.getDescription(), "Description for action " + action.getName());
        ((ActionImpl) action).setDescriptions(descriptions);
        // Parameters have no names, so their log labels use the array index instead.
        final Parameter[] parms = action.getParameters();
        if(parms != null)
        {
            for(int i=0,l=parms.length;i<l;i++) 
            {
               Parameter parm = parms[i];
                ((ParameterImpl)parm).setLocales(supportedLocales);
                Map t = loadResources(parm.getTitle(), "Title for parameter no.: "+i);
                ((ParameterImpl)parm).setTitles(t);
                Map d = loadResources(parm.getDescription(), "Description for parameter no.: "+i);
                ((ParameterImpl)parm).setDescriptions(d);
            }
        }
    }

    /**
     * A locale gets an entry only when it has a bundle and the key resolves in it. For example,
     * with three locales where one bundle lacks the key, the map holds two entries.
     */
    private Map<Locale, String> loadResources(String key, String inf)
    {
        HashMap<Locale, String> map = new HashMap<Locale, String>(supportedLocales.length);
        for(final Locale locale : supportedLocales) 
        {
            final ResourceBundle resources = localeToResourceBundleMap.get(locale);
            if(resources != null) 
            {
                loadResourceString(locale, resources, key, map, inf);
            } 
            else 
            {
                // Logged without an isLogging check, unlike the other messages.
                log.text(110, "parseWSDLAndRegister","Resource bundle not found for locale: " + locale);
            }
        }
        return map;
    }
    

    private static void loadResourceString(Locale locale, ResourceBundle resources, String key, Map<Locale, String> map, String inf)
    {
        // A null or whitespace-only key is skipped and logged, so this locale gets no entry.
        if(key == null || key.trim().equals("")) 
        {
            log.text(110, "parseWSDLAndRegister", "Resource key missing: " + inf);
        } 
        else 
        {
            try 
            {
                // getString can also resolve the key through the bundle's parent chain.
                String value = resources.getString(key);
                if(log.isLogging(112)) log.text(112, "parseWSDLAndRegister", "key: " + key + " -> " + value);
                map.put(locale, value);
            } 
            catch(MissingResourceException e) 
            {
                log.text(110, "parseWSDLAndRegister", key + " not found in resource for locale: " + locale);
            }
        }
    }
}
