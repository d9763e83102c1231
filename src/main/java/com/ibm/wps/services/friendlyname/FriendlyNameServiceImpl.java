/*
 * Resolves localized names and descriptions for portal objects by sending each ObjectID to a
 * FriendlyNameProvider chosen by its resource type. init reads properties of the form
 * provider.<type>=<class>, creates each class by reflection and stores the instance in a static
 * map shared by every instance of this service. getFriendlyName and getDescription read that map,
 * so init must run before either is called. Each lookup asks the provider for the requested
 * locale, asks once more for the default locale if the first answer is null, and wraps any
 * Exception in FriendlyNameProviderException.
 */
package com.ibm.wps.services.friendlyname;

import com.ibm.portal.ObjectID;
import com.ibm.portal.ObjectType;
import com.ibm.portal.ResourceType;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.localizer.Localizer;
import com.ibm.wps.util.GeneralMessages;
import com.ibm.wps.util.Properties;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;

public class FriendlyNameServiceImpl extends FriendlyNameService {
    
    private static final String COPYRIGHT =
            "Licensed Materials - Property of Example Corp"
                    + ", 5724-E76, 5724-E77, and 5655-M44"
                    + ", (C) Copyright Example Corp. 2001, 2005 - All Rights reserved. "
                    + "US Government Users Restricted Rights - "
                    + "Use, duplication or disclosure restricted by "
                    + "GSA ADP Schedule Contract with Example Corp.";
    
    /**
     * Marks a provider mapping key; the prefix test is case-insensitive, and the text after the
     * prefix names the resource type.
     */
    private static final String PREFIX = "provider.";

    private static final Logger logger = LogManager.getLogManager().getLogger(
            FriendlyNameServiceImpl.class);

    /**
     * Maps each ResourceType to its provider instance. It is static, so the latest init call
     * replaces it for all instances, and it stays null until init has run.
     */
    private static Map providers;

    /**
     * A null locale becomes Localizer's default. Example: with default en and locale fr, a null
     * title for fr triggers a second call for en. With locale en there is no retry, so null can be
     * returned.
     */
    public String getFriendlyName(Locale locale, ObjectID id)
            throws FriendlyNameProviderException {
        if (id == null) {
            throw new IllegalArgumentException("id must not be null");
        }
        Locale defaultLocale = Localizer.getDefault();
        if (locale == null)
            locale = defaultLocale;
        try {
            String result = getFriendlyNameProvider(id).getFriendlyName(locale,
                    id);
            if (result == null && !locale.equals(defaultLocale))
                result = getFriendlyNameProvider(id).getFriendlyName(
                        defaultLocale, id);
            return result;
        } catch (Exception e) {
            // Any Exception from the lookup or the provider is rewrapped, including a
            // ClassCastException raised when a mapped class is not a provider.
            throw new FriendlyNameProviderException(e);
        }
    }

    /**
     * Handles the locale the same way as getFriendlyName: a null locale becomes the default, and a
     * null result for a non-default locale is retried once with the default locale.
     */
    public String getDescription(Locale locale, ObjectID id)
            throws FriendlyNameProviderException {
        if (id == null) {
            throw new IllegalArgumentException("id must not be null");
        }
        Locale defaultLocale = Localizer.getDefault();
        if (locale == null)
            locale = defaultLocale;
        try {
            String result = getFriendlyNameProvider(id).getDescription(locale,
                    id);
            if (result == null && !locale.equals(defaultLocale))
                result = getFriendlyNameProvider(id).getDescription(
                        defaultLocale, id);
            return result;
        } catch (Exception e) {
            throw new FriendlyNameProviderException(e);
        }
    }

    /**
     * Looks up the provider mapped to the resource type of the given object
     * id. An exception is thrown if no provider is mapped to that type.
     *
     * @return provider implementation
     * @throws FriendlyNameProviderNotFoundException
     *             If no provider is mapped to the resource type.
     */
    private FriendlyNameProvider getFriendlyNameProvider(ObjectID id)
            throws FriendlyNameProviderNotFoundException {

        // The key is the ResourceType that init parsed from the property name. A missing mapping
        // is logged and reported as FriendlyNameProviderNotFoundException.
        Object provider = providers.get(id.getResourceType());
        if (provider != null) {
            // The cast happens here, not in init, so a mapped class that does not implement
            // FriendlyNameProvider fails only at first use.
            return (FriendlyNameProvider) provider;
        }
        if (logger.isLogging(111)) {
            logger
                    .exit(110, "getLocalizedInfoProvider",
                            "No mapping found for resource type: " +
                                    " + " +
                                    id.getResourceType());
        }
        throw new FriendlyNameProviderNotFoundException(
                GeneralMessages.EXCEPTION_0);
    }

    /**
     * Example: the key provider.CONTENT_NODE with a class name as its value gives typeString
     * CONTENT_NODE. ResourceType.fromString must recognize that name, and the class must have an
     * accessible no-argument constructor for newInstance to build it.
     */
    protected void init(Properties aProperties) throws Exception {
        super.init(aProperties);
        // Capacities are twice the property count, so the maps never need to rehash while they are
        // filled.
        providers = new HashMap(aProperties.size() * 2);
        Set providerClasses = new HashSet(aProperties.size());
        Map alreadyCreatedProviders = new HashMap(aProperties.size() * 2);

        // record all mappings from the property object to the mappings map
        for (Iterator keys = aProperties.keys(); keys.hasNext();) {
            String key = (String) keys.next();
            if (key.toLowerCase().startsWith(PREFIX)) {
                // record mapping to create a new instance
                String typeString = key.substring(PREFIX.length());
                String classString = aProperties.getString(key);
                ResourceType type = ResourceType.fromString(typeString);
                if (type != null) {
                    Object provider = alreadyCreatedProviders.get(classString);
                    if (provider == null) {
                        try {
                            // The three reflection failures below are logged and skipped with
                            // continue, which leaves that type unmapped so later lookups throw the
                            // not-found exception. An exception thrown by the constructor itself
                            // is not caught and propagates out of init.
                            provider = Class.forName(classString).newInstance();
                        } catch (InstantiationException e) {
                            if (logger.isLogging(111)) {
                                logger.text(110, "init",
                                        "Warning: Mapping failed! " + type +
                                                " --> " +
                                                classString, e);
                            }
                            continue;
                        } catch (IllegalAccessException e) {
                            if (logger.isLogging(111)) {
                                logger.text(110, "init",
                                        "Warning: Mapping failed! " + type +
                                                " --> " +
                                                classString, e);
                            }
                            continue;
                        } catch (ClassNotFoundException e) {
                            if (logger.isLogging(111)) {
                                logger.text(110, "init",
                                        "Warning: Mapping failed! " + type +
                                                " --> " +
                                                classString, e);
                            }
                            continue;
                        }
                    }

                    // If a later key parses to the same ResourceType, it overwrites the earlier
                    // mapping.
                    providers.put(type, provider);
                    providerClasses.add(classString);
                    if (logger.isLogging(111)) {
                        logger.text(110, "init", "Mapping created: " +
                                type +
                                " --> " + classString);
                    }
                } else {
                    // A type name that fromString does not recognize is only logged, and no
                    // mapping is created for it.
                    if (logger.isLogging(111))
                    if (logger.isLogging(111)) {
                        logger.text(110, "init",
                                "Warning: Resource type identification failed: " +
                                        typeString);
                    }
                }
            }
        }
        if (logger.isLogging(111)) {
            logger.exit(110, "init", "providers: " + providers);
        }
    }

    /**
     * Ignores the ServletConfig and runs the property-based init.
     */
    protected void init(ServletConfig aConfig, Properties aProperties)
            throws Exception {
        init(aProperties);
    }

    /**
     * Ignores the ServletContext and runs the property-based init.
     */
    protected void init(ServletContext aContext, Properties aProperties)
            throws Exception {
        init(aProperties);
    }

    /**
     * Returns false before init has run. After that, it checks whether providers holds a mapping
     * for the given type.
     */
    public boolean isSupported(ObjectType type) {
        if (providers == null) {
            if (logger.isLogging(111)) {
                logger.text(110, "isSupported",
                        "No providers available");
            }
            return false;
        } else {
            return providers.get(type) != null;
        }
    }

}
