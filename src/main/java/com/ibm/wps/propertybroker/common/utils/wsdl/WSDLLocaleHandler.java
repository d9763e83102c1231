/*
 * Attaches localized titles and descriptions to the properties, actions and action parameters held
 * by a WSDL extensions holder. The constructor takes a map from locale to resource bundle.
 * setLocaleInfo walks the holder's properties and actions, and for each object its title and
 * description strings are used as bundle keys, looked up once per supported locale. The resulting
 * locale-to-text maps are set on the implementation objects together with the locale array. A
 * missing bundle, blank key or missing entry is logged and leaves that locale out of the map
 * instead of failing the whole pass.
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
 * Deals with locale handling when parsing the WSDL.
 * Resource bundle lookup and assignment of titles and descriptions
 * to appropriate objects is handled here.
 *
 */

public class WSDLLocaleHandler 
{
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
    /**
     * Built once from the map's keys at construction, while the map itself is kept by reference,
     * so lookups only ever ask for these locales.
     */
    private final Locale[] supportedLocales;
    private final Map/*<Locale,ResourceBundle>*/ localeToResourceBundleMap;
    //logging
    private static Logger log = LogManager.getLogManager().getLogger(WSDLLocaleHandler.class);

    /**
     * The map must be non-null because its key set is read at once; its keys become the supported
     * locales.
     */
    WSDLLocaleHandler(Map/*<Locale,ResourceBundle>*/ aLocaleToResourceBundleMap)
    {
        supportedLocales = (Locale[])aLocaleToResourceBundleMap.keySet().toArray(new Locale[0]);
        localeToResourceBundleMap = aLocaleToResourceBundleMap;
    }
    
    void setLocaleInfo(WSDLExtensionsHolder holder)
    {


			// With no locales, the holder's objects keep their titles and descriptions as bare
			// keys and nothing is set on them.
			if (supportedLocales.length > 0 && !localeToResourceBundleMap.isEmpty())
			{
				if (log.isLogging(111))
					log.text(111, "parseWSDLAndRegister", "Setting locales"); //$NON-NLS-1$ //$NON-NLS-2$
				Property[] properties = holder.getProperties();

				for (int i = 0; i < properties.length; i++)
				{
					Property property = properties[i];
					setPropertyLocaleInfo(property);
				}
				
				Action[] actions = holder.getActions();

				for (int i = 0; i < actions.length; i++)
				{
					Action action = actions[i];
					setActionLocaleInfo(action);
				}

			}
			else
			{
				if (log.isLogging(110))
					log.text(110, "parseWSDLAndRegister", "No locales supplied. This may be an error."); //$NON-NLS-1$ //$NON-NLS-2$
			}
    }

    /**
     * The cast requires the holder to supply PropertyImpl instances, otherwise a
     * ClassCastException stops the whole pass.
     */
    private void setPropertyLocaleInfo(Property property)
    {
        ((PropertyImpl)property).setLocales(supportedLocales);

        // title
        Map/*<Locale,String>*/ titles = loadResources(property.getTitle(), "Title for property " + property.getName());
        ((PropertyImpl)property).setTitles(titles);

        // description
        Map/*<Locale,String>*/ descriptions = loadResources(property.getDescription(), "Description for property " + property.getName());
        ((PropertyImpl)property).setDescriptions(descriptions);

    }

    private void setActionLocaleInfo(Action action)
    {
        ((ActionImpl)action).setLocales(supportedLocales);

        // title
        Map/*<Locale,String>*/ titles = loadResources(action.getTitle(), "Title for action " + action.getName());
        ((ActionImpl)action).setTitles(titles);

        // description
        Map/*<Locale,String>*/ descriptions = loadResources(action.getDescription(), "Description for action " + action.getName());
        ((ActionImpl)action).setDescriptions(descriptions);

        //parameters
        Parameter[] parameters = action.getParameters();
        // An action may have no parameters. Log messages identify parameters by index, since no
        // parameter name is used here.
        if (parameters != null)
        {
            for (int i = 0; i < parameters.length; i++)
            {
                Parameter parameter = parameters[i];
                ((ParameterImpl)parameter).setLocales(supportedLocales);

                // title
                Map/*<Locale,String>*/ parameterTitles = loadResources(parameter.getTitle(), "Title for parameter no.: " + i);
                ((ParameterImpl)parameter).setTitles(parameterTitles);

                // description
                Map/*<Locale,String>*/ parameterDescriptions = loadResources(parameter.getDescription(), "Description for parameter no.: " + i);
                ((ParameterImpl)parameter).setDescriptions(parameterDescriptions);
            }
        }
    }

    private Map/*<Locale,String>*/ loadResources(final String key, final String staticKey)
    {
        // A locale gets an entry only if its bundle exists and contains the key. For example, with
        // locales en and de where the de bundle lacks the key, the map holds only the en text.
        Map/*<Locale,String>*/ aMap = new HashMap/*<Locale,String>*/(supportedLocales.length);
        for (int i = 0; i < supportedLocales.length; i++)
        {
            final Locale locale = supportedLocales[i];
            ResourceBundle bundle = (ResourceBundle)localeToResourceBundleMap.get(locale);
            if (bundle != null)
            {
                loadResourceString(locale, bundle, key, aMap, staticKey);
            }
            else
            {
                log.text(110, "parseWSDLAndRegister", "Resource bundle not found for locale: " + locale); //$NON-NLS-1$ //$NON-NLS-2$
            }
        }
        return aMap;
    }

    private static void loadResourceString(final Locale locale, final ResourceBundle bundle, final String key, Map/*<Locale,String>*/ aMap, String staticKey)
    {
        // A null or whitespace-only key is logged once per locale, and nothing is stored, so the
        // caller ends up with an empty map.
        if (key == null || key.trim().equals(""))
        {
            log.text(110, "parseWSDLAndRegister", "Resource key missing: " + staticKey); //$NON-NLS-1$ //$NON-NLS-2$
        }
        else
        {
            try
            {
                // getString throws MissingResourceException when the key is absent from the bundle
                // and its parents; catching it below skips only this locale.
                String s = bundle.getString(key);
                if (log.isLogging(112))
                    log.text(112, "parseWSDLAndRegister", "key: " + key + " -> " + s); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                aMap.put(locale,s);
            }
            catch (MissingResourceException mre)
            {
                log.text(110, "parseWSDLAndRegister", key + " not found in resource for locale: " + locale); //$NON-NLS-1$ //$NON-NLS-2$
            }
        }
    }
}
