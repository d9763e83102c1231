package com.ibm.wps.pe.pc.legacy.impl;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.om.ControllerObjectAccess;
import com.ibm.wps.pe.om.definition.PortletDefinition;
import com.ibm.wps.pe.om.definition.ServletDefinition;
import com.ibm.wps.pe.pc.PortletContainerMessages;
import com.ibm.wps.pe.pc.legacy.core.InternalPortletSettings;
import com.ibm.wps.pe.pc.legacy.factory.PortletObjectAccess;
import com.ibm.wps.pe.pc.legacy.om.common.ParameterSetCtrl;
import com.ibm.wps.pe.pc.legacy.om.definition.PortletDefinitionCtrl;
import com.ibm.wps.pe.util.ThreadAttributesManager;
import com.ibm.wps.services.config.Config;
import com.ibm.wps.util.ListenerConverter;

import java.io.IOException;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

import org.apache.jetspeed.portlet.AccessDeniedException;
import org.apache.jetspeed.portlet.Client;
import org.apache.jetspeed.portlet.Portlet;
import org.apache.jetspeed.portlet.PortletApplicationSettings;
import org.apache.jetspeed.portlet.PortletSettings;
import org.apache.pluto.om.common.Language;
import org.apache.pluto.om.common.LanguageSet;
import org.apache.pluto.om.common.Parameter;

/**
 * This class is responsible for accessing portlet instance data
 * as need be required by implementation for the legacy Portlet API.
 * The attribute names are appropriate strings and access-control
 * is performed by the subset of methods as guarded by an appropriate
 * security-mode
 */

public class PortletSettingsImpl implements PortletSettings, InternalPortletSettings {

    private static final String COPYRIGHT = "Licensed Materials - Property of Sample Vendor, "
            + "(C) Copyright Sample Vendor Corp. - All Rights reserved. "
            + "Use, duplication or disclosure restricted by contract with Sample Vendor Corp.";

    /** Internal logger instance */
    private static final Logger logger = LogManager.getLogManager().getLogger(PortletSettingsImpl.class);
    /** Name of the portletcontainer component */
    private static final String COMPONENT_NAME = "portletcontainer";
    /** Access restriction (Portlet preferences only in configure mode), default is true */
    private static final boolean RESTRICT_ACCESS = Config.getParameters().getBoolean(COMPONENT_NAME + ".restrict.dataaccess", true);
    /** Application settings as defined in the portlet-application level */
    private PortletApplicationSettings applicationSettings = null;
    /** Internal reference to the PortletDefinition */
    private PortletDefinition portletDefinition = null;
    /** True if the portlet settings have been changed or not */
    private boolean isDirty = false;
    /** Holds the portlet preferences or attributes of the portlet like config params */
    private HashMap attributes = null;

    /**
     * Create a new instance PortletSettingsImpl for specified PortletDefinition
     * @param portletDefinition Portlet definition.
     */
    public PortletSettingsImpl(final PortletDefinition portletDefinition)
    {
        // enter trace
        boolean tracing = logger.isLogging(112);
        if (tracing)
            logger.entry(112, "PortletSettingsImpl", portletDefinition);

        this.portletDefinition = portletDefinition;
        // The hash of the definition id is computed once here and is the sole basis of hashCode
        // and, apart from identity, of equals. The definition must not be null, since getId() is
        // called on it.
        this.cpidInt = portletDefinition.getId().hashCode();
        this.applicationSettings = PortletObjectAccess.getPortletApplicationSettings(this.portletDefinition);

        // exit trace
        if (tracing)
            logger.exit(112, "PortletSettingsImpl");
    }

    /**
     * @see org.apache.jetspeed.portlet.PortletSettings#getName()
     */
    public String getName()
    {
        return portletDefinition.getName();
    }

    /**
     * @see org.apache.jetspeed.portlet.PortletSettings#getDefaultLocale()
     */
    public Locale getDefaultLocale()
    {
        // enter and exit trace immediately because the interesting
        // information is the one returned
        if (logger.isLogging(112))
        {
            logger.entry(112, "getDefaultLocale");
            logger.exit(112, "getDefaultLocale",
                    portletDefinition.getLanguageSet().getDefaultLocale());
        }

        return portletDefinition.getLanguageSet().getDefaultLocale();
    }

    /**
     * @see org.apache.jetspeed.portlet.PortletSettings#getTitle(java.util.Locale, org.apache.jetspeed.portlet.Client)
     */
    public String getTitle(Locale locale, Client client)
    {
        // enter trace
        boolean tracing = logger.isLogging(112);
        if (tracing)
            logger.entry(112, "getTitle", new Object[]{locale, client});

        String result = null;
        LanguageSet languageSet = portletDefinition.getLanguageSet();

        //fetch the Language object corresponding to the desired locale
        Language language = languageSet.get(locale);

        //if no such Language object was found, fetch the Language object
        //corresponding to the default locale
        if (language == null)
            language = languageSet.get(languageSet.getDefaultLocale());

        // The title falls back to the default locale's entry. If the set has neither, null is
        // returned.
        if (language != null)
            result = language.getTitle();   //retrieve the title for the
        // language
        // exit trace
        if (tracing)
            logger.exit(112, "getTitle", result);

        return (result);
    }

    /**
     * @see org.apache.jetspeed.portlet.PortletSettings#supports(java.util.Locale)
     */
    public boolean supports(Locale locale)
    {
        // enter trace
        boolean tracing = logger.isLogging(112);
        if (tracing)
            logger.entry(112, "supports", locale);

        //Retrieve the languageSet for this portlet from the portletDefinition
        com.ibm.wps.pe.om.common.LanguageSet languages =
                (com.ibm.wps.pe.om.common.LanguageSet)portletDefinition.getLanguageSet();
        //get an iterator for the collection object in the languageSet
        Iterator supportedLanguages = languages.iterator();
        com.ibm.wps.pe.om.common.Language language = null;
        //for each language in the languageSet
        while (supportedLanguages.hasNext())
        {
            //get the next language
            language = (com.ibm.wps.pe.om.common.Language)supportedLanguages.next();
            // The exact match first: Locale.equals requires language, country and variant all to
            // be equal.
            if (language.getLocale().equals(locale))
                //portletDefinition supports this locale
                return true;

        }

        //if we have not returned true yet, then this portlet does
        //not support the given Locale in the desired combination
        //of language and country and variant. In this case, if the
        //variant is not empty, try for match
        //with a locale with only the specified language and country.
        //For example, ( "en", "US","win" ) might not have matched
        //but ( "en", "US","") might have matched.

        if (!locale.getVariant().equals(""))
        {
            // Each recursion strips one component, variant first and then country, so the depth is
            // at most two.
            locale = new Locale(locale.getLanguage(), locale.getCountry(), "");
            // exit trace
            if (tracing)
                logger.exit(112, "supports", supports(locale));

            return supports(locale);
        }
        //We have not returned true yet. This might be because
        //this portlet does not support the given Locale in the desired combination
        //of language and country. In this case, if the
        //country is not empty, try for match
        //with a locale with only the specified language.
        if (!locale.getCountry().equals(""))
        {
            // Reached only with an empty variant. After retrying with language alone, the final
            // scan matches any supported locale of that language, ignoring case. For example, "en"
            // is met by a supported ("en", "GB").
            locale = new Locale(locale.getLanguage(), "", "");
            // exit trace
            if (tracing)
                logger.exit(112, "supports", supports(locale));

            return supports(locale);
        }
        //get an iterator for the collection object in the languageSet
        supportedLanguages = languages.iterator();
        //for each language in the languageSet
        while (supportedLanguages.hasNext())
        {
            //get the next language
            language = (com.ibm.wps.pe.om.common.Language)supportedLanguages.next();
            //check if the desired language is supported by this portlet
            if (language.getLocale().getLanguage().equalsIgnoreCase(locale.getLanguage()))
                //portletDefinition support only the desired language
                return true;

        }
        // exit trace
        if (tracing)
            logger.exit(112, "supports", false);

        return false;
    }

    /**
     * @see org.apache.jetspeed.portlet.PortletSettings#setAttribute(java.lang.String, java.lang.String)
     * @throws AccessDeniedException if not authorized to store data
     */
    public void setAttribute(String name, String value) throws AccessDeniedException
    {
        // enter trace
        boolean tracing = logger.isLogging(112);
        if (tracing)
            logger.entry(112, "setAttribute", new Object[]{name, value});

        // The access check comes before init, so a denied call neither loads the map nor marks the
        // settings dirty.
        if (!isAllowed())
            throw new AccessDeniedException();
        if (!isInitialized())
            init();
        // Changes stay in the local map until store(). HashMap accepts null names and values.
        attributes.put(name, value);
        setDirty(true);
        // exit trace
        if (tracing)
            logger.exit(112, "setAttribute");
    }

    /**
     * @see org.apache.jetspeed.portlet.PortletSettings#getAttribute(java.lang.String)
     */
    public String getAttribute(String name)
    {
        // enter trace
        boolean tracing = logger.isLogging(112);
        if (tracing)
            logger.entry(112, "getAttribute", name);

        // Before the first write the value comes straight from the definition's init parameters,
        // without building the map. After it the map is read, which includes changes not yet
        // stored.
        String returnAttribute;
        // prevent unnecessary object creation if already initialized
        if (isInitialized())
            returnAttribute = (String)attributes.get(name);
        else
        {
            Parameter p = portletDefinition.getInitParameterSet().get(name);
            returnAttribute = (p == null) ? null : p.getValue();
        }
        // exit trace
        if (tracing)
            logger.exit(112, "getAttribute", returnAttribute);

        return returnAttribute;
    }

    /**
     * @see org.apache.jetspeed.portlet.PortletSettings#getAttributeNames()
     */
    public Enumeration getAttributeNames()
    {
        // enter trace
        boolean tracing = logger.isLogging(112);
        if (tracing)
            logger.entry(112, "getAttributeNames");

        // Keys are copied into a new set, so the enumeration is a snapshot that later setAttribute
        // or removeAttribute calls do not change.
        Enumeration returnAttributeNames;
        // prevent unnecessary object creation if already initialized
        if (isInitialized())
            returnAttributeNames = Collections.enumeration(new HashSet(attributes.keySet()));
        else
        {
            ParameterSetCtrl paramSetCtrl = (ParameterSetCtrl)ControllerObjectAccess.get(portletDefinition
                    .getInitParameterSet());
            returnAttributeNames = Collections.enumeration(new HashSet(paramSetCtrl.getAsMap().keySet()));
        }
        // exit trace
        if (tracing)
            logger.exit(112, "getAttributeNames");

        return returnAttributeNames;
    }

    /**
     * @see org.apache.jetspeed.portlet.PortletSettings#removeAttribute(java.lang.String)
     * @throws AccessDeniedException if not authorized to store data
     */
    public void removeAttribute(String name) throws AccessDeniedException
    {
        // enter trace
        boolean tracing = logger.isLogging(112);
        if (tracing)
            logger.entry(112, "removeAttribute", name);

        // Same order as setAttribute: deny before loading. Removing a name that is not present
        // still marks the settings dirty.
        if (!isAllowed())
            throw new AccessDeniedException();
        if (!isInitialized())
            init();
        attributes.remove(name);
        setDirty(true);
        // exit trace
        if (tracing)
            logger.exit(112, "removeAttribute");
    }

    /**
     * @see org.apache.jetspeed.portlet.PortletSettings#store()
     * @throws AccessDeniedException if not authorized to store data
     * @throws IOException if there were errors during store process
     */
    public void store() throws AccessDeniedException, IOException
    {
        // enter trace
        boolean tracing = logger.isLogging(112);
        if (tracing)
            logger.entry(112, "store");

        // Permission is checked even when nothing changed, so a store outside the allowed modes
        // fails whether or not there is anything to write.
        if (!isAllowed())
            throw new AccessDeniedException();
        if (isDirty())
        {
            if (!isInitialized())
                init();
            // save the attributes in the portlet definition
            if (portletDefinition != null)
            {
                try
                {
                    // save local portlet instance attributes in the portlet
                    // definition
                    ParameterSetCtrl paramSetCtrl = (ParameterSetCtrl)ControllerObjectAccess.get(portletDefinition
                            .getInitParameterSet());
                    // The whole local map is handed over, not just the changed entries.
                    paramSetCtrl.setAsMap(attributes);
                    // store the portlet definition (portlet configuration)
                    PortletDefinitionCtrl portletDefCtrl = (PortletDefinitionCtrl)ControllerObjectAccess
                            .get(portletDefinition);
                    portletDefCtrl.store();
                }
                catch (IOException e)
                {
                    logger.message(100,
                            "store",
                            PortletContainerMessages.UNABLE_STORE_PORTLET_SETTINGS_1,
                            new Object[]{portletDefinition.getName()},
                            e);
                    // The failure is logged and rethrown before the dirty flag is cleared, so the
                    // settings stay dirty and a later store writes them again. With a null
                    // definition the flag is likewise never cleared.
                    throw e;
                }
                // reset the dirty state after a successful store
                setDirty(false);
            }
        }
        // exit trace
        if (tracing)
            logger.exit(112, "store");
    }

    /**
     * Gets the PortletApplicationSettings for this PortletSettings
     * @return the PortletApplicationSettings
     */
    public PortletApplicationSettings getApplicationSettings()
    {
        // enter and exit trace immediately because the interesting
        // information is the one returned
        if (logger.isLogging(112))
        {
            logger.entry(112, "getApplicationSettings");
            logger.exit(112, "getApplicationSettings", applicationSettings);
        }

        return applicationSettings;
    }

    /**
     * Gets the PortletDefinition for this Portlet Settings
     * @return the PortletDefinition
     */
    public PortletDefinition getPortletDefinition()
    {
        return portletDefinition;
    }

    /**
     * Check if the Portlet Settings have changed.
     * @return true if the PortletSettings are dirty
     */
    public boolean isDirty()
    {
        // enter and exit trace immediately because the interesting
        // information is the one returned
        if (logger.isLogging(112))
        {
            logger.entry(112, "isDirty");
            logger.exit(112, "isDirty", isDirty);
        }

        return isDirty;
    }

    /**
     * Add all the portlet preferences or attributes in the parameter map
     * @param parameters the map of preferences
     */
    private void addAllFrom(Map parameters)
    {
        // enter trace
        boolean tracing = logger.isLogging(112);
        if (tracing)
            logger.entry(112, "addAllFrom", parameters);

        attributes.putAll(parameters);
        // Values just loaded match the persisted configuration, so loading them is not a change.
        setDirty(false);
        // exit trace
        if (tracing)
            logger.exit(112, "addAllFrom");
    }

    /**
     * Set the dirty state of the portlet settings
     * @param value state of the portlet preferences/attributes
     */
    private void setDirty(final boolean value)
    {
        // enter trace
        boolean tracing = logger.isLogging(112);
        if (tracing)
            logger.entry(112, "setDirty", new Boolean(value));

        this.isDirty = value;

        // exit trace
        if (tracing)
            logger.exit(112, "setDirty");
    }

    /**
     * Check if the portlet preferences/attributes have been read or loaded in the attributes map
     * @return true if the map has been initialized from the persistent configuration
     */
    private boolean isInitialized()
    {
        // enter and exit trace immediately because the interesting
        // information is the one returned
        if (logger.isLogging(112))
        {
            logger.entry(112, "isInitialized");
            logger.exit(112, "isInitialized");
        }

        // The map is never set back to null, so once loaded, all reads and writes go to it for the
        // rest of this object's life.
        return (attributes != null);
    }

    /**
     * Check if the current portlet mode supports access to properties
     * @return true if action is allowed
     */
    private boolean isAllowed()
    {
        // enter trace
        boolean tracing = logger.isLogging(112);
        if (tracing)
            logger.entry(112, "isAllowed");

        // Access is granted when restriction is switched off by configuration, when the servlet's
        // listeners ask to ignore the mode, or when the current thread is in configure mode.
        boolean result = true;
        // check if the access is restricted by configuration (default is true)
        // or if the current servlet listeners support the non-restricted
        // use-case
        if (RESTRICT_ACCESS && !ListenerConverter.isIgnoreModeToStoreData(portletDefinition
                .getServletDefinition()
                .getListeners()))
        {
            // The mode comes from a per-thread attribute. If none is set, access is denied. The
            // comparison is by reference to the CONFIGURE constant.
            Portlet.Mode iPortletMode = (Portlet.Mode)ThreadAttributesManager.getAttribute("com.ibm.wps.portletcontainer.Portlet.Mode");
            if (iPortletMode == null)
                result = false;
            else if (iPortletMode != Portlet.Mode.CONFIGURE)
                // portlet is not in configure mode
                result = false;
        }
        // exit trace
        if (tracing)
            logger.exit(112, "isAllowed", result);

        return result;
    }

    /**
     * Create a new HashMap and read in the portlet preferences from the
     * persistent configuration
     */
    private void init()
    {
        // enter trace
        boolean tracing = logger.isLogging(112);
        if (tracing)
            logger.entry(112, "init");

        // check if the values have already been loaded
        if (!isInitialized())
        {
            // The map must exist before addAllFrom, which puts into it directly. With a null
            // definition it stays empty.
            attributes = new HashMap();
            // read in the portlet definition values only if there are any
            if (portletDefinition != null)
            {
                ParameterSetCtrl paramSetCtrl = (ParameterSetCtrl)ControllerObjectAccess.get(portletDefinition
                        .getInitParameterSet());
                addAllFrom(paramSetCtrl.getAsMap());
            }
        }
        // exit trace
        if (tracing)
            logger.exit(112, "init");
    }

    /**
     * @see java.lang.Object#equals(java.lang.Object)
     */
    public boolean equals(Object obj)
    {
        // enter trace
        boolean tracing = logger.isLogging(112);
        if (tracing)
            logger.entry(112, "equals", obj);

        if (this == obj)
        {
            // exit trace
            if (tracing)
                logger.exit(112, "equals", true);

            return true;
        }
        if (obj instanceof PortletSettingsImpl)
        {
            PortletSettingsImpl comp = (PortletSettingsImpl)obj;
            // exit trace
            if (tracing)
                logger.exit(112, "equals");

            // Two distinct instances are equal when their definition id hashes match. The
            // attributes play no part.
            return (hashCode() == comp.hashCode());
        }
        // exit trace
        if (tracing)
            logger.exit(112, "equals", false);

        return false;
    }

    /** Cached cpid string as hashcode integer */
    private int cpidInt = 0;

    /**
     * @see java.lang.Object#hashCode()
     */
    public int hashCode()
    {
        // enter and exit trace immediately because the interesting
        // information is the one returned
        if (logger.isLogging(112))
        {
            logger.entry(112, "hashCode");
            logger.exit(112, "hashCode", cpidInt);
        }

        // Fixed at construction. Attribute changes leave it unchanged.
        return cpidInt;
    }
}
