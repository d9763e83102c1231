/*
 * Builds the WSRP service description and the per-portlet descriptions a producer returns to
 * consumers. Each portlet description is derived from the portal's portlet definition: localized
 * title, short title, description, display name and keywords, plus markup types with modes and
 * window states, and a group ID. Each description is cached by portlet handle together with a map
 * of its localized resources, and get() gathers those resources into the service description's
 * resource list. Registration and init-cookie settings come from init(), which reads the producer
 * descriptor from the datastore or creates one. The instance is a lazily created singleton that
 * also listens to portlet administration events and drops cache entries for deleted or modified
 * portlet entities and definitions.
 */
package com.ibm.wps.wsrp.producer.provider.pc.impl;

import com.ibm.portal.ObjectID;
import com.ibm.portal.ResourceType;
import com.ibm.portal.WpsException;
import com.ibm.portal.events.PortletAdministrationEventListener;
import com.ibm.portal.puma.User;
import com.ibm.wps.datastore.ApplicationDescriptor;
import com.ibm.wps.datastore.ApplicationDescriptorHome;
import com.ibm.wps.datastore.PortletDescriptor;
import com.ibm.wps.datastore.PortletDescriptorHome;
import com.ibm.wps.datastore.PortletInstance;
import com.ibm.wps.datastore.PortletInstanceHome;
import com.ibm.wps.datastore.ResourceHomeFactory;
import com.ibm.wps.datastore.WSRPProducerDescriptor;
import com.ibm.wps.datastore.WSRPProducerDescriptorHome;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.model.factory.CacheWrapper;
import com.ibm.wps.pe.om.definition.ContentType;
import com.ibm.wps.pe.om.definition.PortletDefinition;
import com.ibm.wps.pe.om.definition.ServletDefinition;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.services.cache.CacheManager;
import com.ibm.wps.services.events.EventBrokerService;
import com.ibm.wps.services.registry.PortletRegistry;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;
import com.ibm.wps.wsrp.WSRPMessages;
import com.ibm.wps.wsrp.exception.WSRPException;
import com.ibm.wps.wsrp.producer.provider.DescriptionHandler;
import com.ibm.wps.wsrp.producer.provider.Portlet;
import com.ibm.wps.wsrp.producer.provider.PortletPool;
import com.ibm.wps.wsrp.producer.provider.Provider;
import com.ibm.wps.wsrp.producer.provider.ProviderMessages;
import com.ibm.wps.wsrp.util.HandleUtils;
import com.ibm.wps.wsrp.util.IDGenerator;
import com.ibm.wps.wsrp.util.LocaleHelper;
import com.ibm.wps.wsrp.util.MimeTypeHelper;
import com.ibm.wps.wsrp.util.Modes;
import com.ibm.wps.wsrp.util.WSRPCookieProtocol;
import com.ibm.wps.wsrp.util.WindowStates;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import javax.portlet.PortletMode;
import javax.portlet.WindowState;

import oasis.names.tc.wsrp.v1.types.CookieProtocol;
import oasis.names.tc.wsrp.v1.types.LocalizedString;
import oasis.names.tc.wsrp.v1.types.MarkupType;
import oasis.names.tc.wsrp.v1.types.PortletDescription;
import oasis.names.tc.wsrp.v1.types.RegistrationContext;
import oasis.names.tc.wsrp.v1.types.Resource;
import oasis.names.tc.wsrp.v1.types.ResourceList;
import oasis.names.tc.wsrp.v1.types.ResourceValue;
import oasis.names.tc.wsrp.v1.types.ServiceDescription;

import org.apache.jetspeed.portlet.PortletWindow;
import org.apache.pluto.om.common.Description;
import org.apache.pluto.om.common.Language;
import org.apache.pluto.om.common.LanguageSet;

/**
 * The DescriptionHandlerImpl is an implementation of the DescriptionHandler for the Autoregistering Producer Coordinator of
 * the Provider Integration.
 */
public class DescriptionHandlerImpl implements DescriptionHandler, PortletAdministrationEventListener {
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * Single instance handed out by create(); it is set on the first call and reused afterwards,
     * whatever provider later calls pass.
     */
    private static DescriptionHandlerImpl descriptionHandler;
    /**
     * Maps a portlet handle to a PortletDescriptionResources entry. getPortletDescription fills
     * it; get(), getResourceList and getPortletDescriptionFromCache read it; handleCacheEvents
     * removes single handles from it.
     */
    private Map portletDescriptionCache;

    /**
     * Cache value pairing a built portlet description with the resources for its localized
     * strings. The resources are keyed by resource name, such as h1.TITLE, so one lookup serves
     * both.
     */
    private class PortletDescriptionResources {
        private PortletDescription portletDescription;
        private Map resourceMap;

        private PortletDescriptionResources(PortletDescription portletDescription, Map resourceMap) {
            super();
            this.portletDescription = portletDescription;
            this.resourceMap = resourceMap;
        }

        private PortletDescription getPortletDescription() {
            return portletDescription;
        }

        private Map getResourceMap() {
            return resourceMap;
        }
    }

    /**
     * Source of the portlet pool; getProducerOfferedPortletDescriptions asks it for the pool again
     * on every call.
     */
    protected Provider provider;
    /**
     * Pool captured at construction and used for handle lookups and clone resolution.
     */
    protected PortletPool portletPool;
    /**
     * Template built by init(). Null means the producer descriptor could not be read, and get()
     * and isRegistrationRequired() then run init() again before failing.
     */
    protected ServiceDescription serviceDescription;
    /**
     * Maps a portlet descriptor object ID to its PortletDefinition, from which every description
     * is built.
     */
    protected PortletRegistry portletRegistry;
    /**
     * Datastore homes used by handleCacheEvents to find the producer offered instances of a
     * changed portlet definition.
     */
    protected PortletInstanceHome pInstHome;
    protected PortletDescriptorHome pDescHome;

    // URL template processing is always reported as disabled to the consumer
    protected final Boolean doesUrlTemplateProcessing = Boolean.FALSE;

    /**
     * Member variables for tracing
     */
    private static final Logger logger = LogManager.getLogManager().getLogger(DescriptionHandlerImpl.class);
    /**
     * The trace flags are computed once here. Most methods refresh trace_high on entry, so a
     * logging level changed at runtime is picked up there, while trace_low keeps the value it had
     * at construction.
     */
    private boolean trace_high = logger.isLogging(112);
    private boolean trace_medium = logger.isLogging(111);
    private boolean trace_low = logger.isLogging(110);

    /**
     * local constants
     */
    private static final String TITLE = "TITLE";
    /**
     * Together with TITLE, these suffixes are joined to a portlet handle by KEY_DELIMITER to name
     * resources, so handle h1 gives h1.SHORT_TITLE; keywords also carry their position, as in
     * h1.2.KEYWORD.
     */
    private static final String SHORT_TITLE = "SHORT_TITLE";
    private static final String DESCRIPTION = "DESCRIPTION";
    private static final String DISPLAY_NAME = "DISPLAY_NAME";
    private static final String KEYWORD = "KEYWORD";
    private static final String KEY_DELIMITER = ".";

    /**
     * Method names passed to the logger for entry, exit and message records.
     */
    private static final String CONSTRUCTOR = "Constructor";
    private static final String GET = "get";
    private static final String IS_REGISTRATION_REQUIRED = "isRegistrationRequired";
    private static final String GET_POP_DESCRIPTIONS = "getProducerOfferedPortletDescriptions";
    private static final String GET_PORTLETDESCRIPTION = "getPortletDescription";
    private static final String INIT = "init";

    private static final String ADD_RESOURCE_VALUE = "addResourceValue";
    private static final String GET_RESOURCE_VALUE = "getResourceValue";
    private static final String ADD_RESOURCE = "addResource";
    private static final String GET_DESIRED_LOCALES = "getDesiredLocales";
    private static final String GET_ALL_LOCALES = "getAllLocales";

    private static final String SET_PORTLETDESCRIPTION_DEFAULT_VALUES = "setPortletDescriptionDefaultValues";

    /**
     * We need a connection to the database because of the configurable registration policy
     */
    private static final WSRPProducerDescriptorHome prodDescHome = (WSRPProducerDescriptorHome) ResourceHomeFactory.getResourceHome(
            WSRPProducerDescriptorHome.class, null);

    /**
     * Runs once per process through create(). It wires the pool and registry, builds the service
     * description template, subscribes to administration events, and opens the description cache
     * and datastore homes.
     */
    private DescriptionHandlerImpl(Provider provider) {
        trace_high = logger.isLogging(112);
        if (trace_high)
            logger.entry(112, CONSTRUCTOR);

        try {
            this.provider = provider;
            // The pool is kept here for lookups by handle.
            this.portletPool = provider.getPortletPool();
            this.portletRegistry = PortletRegistry.getInstance();

            // After a ConcurrentModificationException, init() logs it and returns normally with
            // serviceDescription null. Construction goes on, and get() and
            // isRegistrationRequired() run init() again.
            init();

            // Subscribes this handler so deleted() and modified() can evict cached descriptions
            // when portlets change.
            EventBrokerService service = (EventBrokerService) ServiceManager.getService(EventBrokerService.class, true);
            service.addListener(this);

            // Portlet Description cache
            portletDescriptionCache = new CacheWrapper(CacheManager.getCacheFactory().getCache("wsrp.cache.portletdescription"));

            // Datastore Stuff
            pDescHome = (PortletDescriptorHome) ResourceHomeFactory.getResourceHome(PortletDescriptorHome.class, null);

            pInstHome = (PortletInstanceHome) ResourceHomeFactory.getResourceHome(PortletInstanceHome.class, null);

        } catch (WSRPException wse) {
            // Reached when init() throws on a datastore error. The steps that follow init() in the
            // try block are then skipped, and only a log message records the failure.
            logger.message(100, CONSTRUCTOR, ProviderMessages.LOAD_SERVICEDESCRIPTION_FAILED_0);
        } finally {
            if (trace_high)
                logger.exit(112, CONSTRUCTOR);
        }
    }

    /**
     *
     * Creates a DescriptionHandler. Because the PC registers all available Portlets as WSRP Portlets the PC-Instance is
     * independent from the RegistrationContext.
     *
     * @param provider
     * @return A DescriptionHandler
     */
    public static DescriptionHandler create(Provider provider) {
        // Lazy singleton: the provider argument is used only on the first call.
        if (descriptionHandler == null) {
            descriptionHandler = new DescriptionHandlerImpl(provider);
        }
        return descriptionHandler;
    }

    /*
     * (non-Javadoc)
     *
     * @see com.ibm.wps.wsrp.producer.provider.DescriptionHandler#get(oasis.names.tc.wsrp.v1.types.RegistrationContext,
     *      java.lang.String[])
     */
    public ServiceDescription get(RegistrationContext regContext, String[] desiredLocales) throws WSRPException {
        // Each entry point re-reads the trace level, so a logging change made at runtime is
        // honoured on the next call.
        trace_high = logger.isLogging(112);
        if (trace_high)
            logger.entry(112, GET);

        // A fresh object is filled on each call, so the offered portlets and resource list set
        // below never alter the shared template.
        ServiceDescription sd = new ServiceDescription();

        // A null service description means init() failed; it is tried again, and the request is
        // refused if it fails again.
        if (serviceDescription == null)
            init();
        if (serviceDescription != null) {

            // Copies the registration, cookie and custom description settings from the template.
            // The offered portlets copied here are replaced a few lines further down.
            sd.setRequiresRegistration(serviceDescription.isRequiresRegistration());
            sd.setOfferedPortlets(serviceDescription.getOfferedPortlets());
            sd.setUserCategoryDescriptions(serviceDescription.getUserCategoryDescriptions());
            sd.setCustomUserProfileItemDescriptions(serviceDescription.getCustomUserProfileItemDescriptions());
            sd.setCustomWindowStateDescriptions(serviceDescription.getCustomWindowStateDescriptions());
            sd.setCustomModeDescriptions(serviceDescription.getCustomModeDescriptions());
            sd.setRequiresInitCookie(serviceDescription.getRequiresInitCookie());
            sd.setRegistrationPropertyDescription(serviceDescription.getRegistrationPropertyDescription());
            sd.setLocales(serviceDescription.getLocales());

            // Now we add all producer offered Portlet descriptions
            PortletDescription[] pDescArray = getProducerOfferedPortletDescriptions(regContext, desiredLocales);
            // pDescArray is null when no portlet could be described, and the consumer then sees no
            // offered portlets.
            sd.setOfferedPortlets(pDescArray);

            // Now we must collect all available resources
            ArrayList listOfResources = new ArrayList();
            if ((pDescArray != null) && (pDescArray.length > 0)) {
                // if pDescArray is not null it isn't empty - there is an entry in the Cache
                for (int x = 0; x < pDescArray.length; x++) {
                    PortletDescription pDesc = pDescArray[x];

                    // Reads the resources that were stored alongside the description under the
                    // same handle when it was built.
                    PortletDescriptionResources pRes = (PortletDescriptionResources) portletDescriptionCache.get(pDesc.getPortletHandle());
                    Map resMap = pRes.getResourceMap();

                    // Put in the Resources
                    listOfResources.addAll(resMap.values());
                }
            }

            // Create resource list. All Resources from the Portlet Description cache
            Resource[] resourceArray = new Resource[listOfResources.size()];

            ResourceList resourceList = new ResourceList();
            // The resources of all offered portlets end up in one flat list; an empty list is sent
            // when there are none.
            resourceList.setResources((Resource[]) listOfResources.toArray(resourceArray));
            sd.setResourceList(resourceList);

            if (trace_high)
                logger.exit(112, GET);

            return sd;
        } else {
            if (trace_high)
                logger.exit(112, GET);
            throw new WSRPException(ProviderMessages.SERVICEDESCRIPTION_NOT_AVAILABLE_1);
        }
    }

    /**
     * Returns the registration flag from the template built by init(). It retries init() once when
     * the template is null and throws if the template stays null.
     */
    public boolean isRegistrationRequired() throws WSRPException {
        trace_high = logger.isLogging(112);
        if (trace_high)
            logger.entry(112, IS_REGISTRATION_REQUIRED);

        boolean bRetVal = true;
        if (serviceDescription == null)
            init();
        if (serviceDescription != null) {
            bRetVal = serviceDescription.isRequiresRegistration();
            if (trace_high)
                logger.exit(112, IS_REGISTRATION_REQUIRED);
        } else {
            if (trace_high)
                logger.exit(112, IS_REGISTRATION_REQUIRED);
            throw new WSRPException(ProviderMessages.SERVICEDESCRIPTION_NOT_AVAILABLE_1);
        }
        return bRetVal;
    }

    /*
     * (non-Javadoc)
     *
     * @see com.ibm.wps.wsrp.producer.provider.DescriptionHandler#getProducerOfferedPortletDescriptions(oasis.names.tc.wsrp.v1.types.RegistrationContext,
     *      java.lang.String[])
     */
    public PortletDescription[] getProducerOfferedPortletDescriptions(RegistrationContext regContext, String[] desiredLocales) throws WSRPException {
        trace_high = logger.isLogging(112);
        if (trace_high)
            logger.entry(112, GET_POP_DESCRIPTIONS);

        Portlet portlet;
        String id;
        // The pool decides which portlets count as producer offered for this registration context.
        Iterator portlets = this.provider.getPortletPool().getAllProducerOfferedPortlets(regContext);
        ArrayList portletDescs = new ArrayList();

        if (trace_high) {
            if (portlets.hasNext())
                logger.text(112, GET_POP_DESCRIPTIONS, "PortletPool does provide at least one portlet!");
            else
                logger.text(112, GET_POP_DESCRIPTIONS, "PortletPool is empty. No provided portlets found.");
        }

        while (portlets.hasNext()) {
            portlet = (Portlet) portlets.next();
            // We need the "prefix-less" id string for tracing.
            id = portlet.getPortletHandle();
            ObjectID objectID;
            try {
                objectID = portlet.getPortletDescriptorHandleObjectID();

                // Portlets whose definition is missing from the registry are left out without a
                // log message.
                PortletDefinition portletDef = portletRegistry.getPortletDefinition(objectID);
                if (portletDef != null) {
                    // Always goes through the cache, so only a cache miss rebuilds the
                    // description. desiredLocales does not narrow the result, because the builder
                    // reads every locale of the definition.
                    PortletDescription desc = getPortletDescription(portlet, desiredLocales, true);
                    portletDescs.add(desc);
                }
            } catch (IllegalArgumentException e1) {
                // A handle that cannot be turned into an object ID, or a description that fails to
                // build, is logged and skipped, so one bad portlet does not fail the whole list.
                logger.message(100, GET_POP_DESCRIPTIONS, ProviderMessages.HANDLE_DESERIALIZATION_ERROR_1, new Object[] { id }, e1);
            } catch (WSRPException e3) {
                logger.message(100, GET_POP_DESCRIPTIONS, ProviderMessages.LOAD_PORTLET_DESCRIPTION_FAILED_1, new Object[] { id }, e3);
            }
        } // while

        // Returns null rather than an empty array when nothing was described, so callers must
        // check for null.
        PortletDescription[] portletDescriptionArray = null;
        if (portletDescs.size() > 0) {
            portletDescriptionArray = new PortletDescription[portletDescs.size()];
            portletDescs.toArray(portletDescriptionArray);
        }
        if (trace_high)
            logger.exit(112, GET_POP_DESCRIPTIONS);
        return portletDescriptionArray;
    }

    /*
     * (non-Javadoc)
     *
     * @see com.ibm.wps.wsrp.producer.provider.DescriptionHandler#getPortletDescription(java.lang.String,
     *      oasis.names.tc.wsrp.v1.types.RegistrationContext, java.lang.String[])
     */
    public PortletDescription getPortletDescription(String portletHandle, RegistrationContext regContext, String[] desiredLocales) throws WSRPException {
        PortletDescription portletDescription = null;

        // The pool resolves the handle within the registration context; the description is then
        // fetched or built for the portlet it returns.
        Portlet portlet = portletPool.get(regContext, portletHandle);
        portletDescription = getPortletDescription(portlet, desiredLocales, true);

        return portletDescription;
    }

    /*
     * (non-Javadoc)
     *
     * @see com.ibm.wps.wsrp.producer.provider.DescriptionHandler#getResourceList(java.lang.String)
     */
    public ResourceList getResourceList(String portletHandle) {
        // Stays null when the pool cannot resolve the handle.
        ResourceList resourceList = null;

        // A clone handle is mapped to its producer offered handle, because the clone is served the
        // resources of the portlet it was made from.
        String popHandle = getProducerOfferedPortletHandle(portletHandle);

        // Make sure we have a pop handle
        if (popHandle != null) {

            PortletDescriptionResources pRes = (PortletDescriptionResources) portletDescriptionCache.get(popHandle);
            Map resMap = pRes.getResourceMap();

            // Create resource list. All Resources from the Portlet Description cache
            Resource[] resourceArray = new Resource[resMap.size()];

            resourceList = new ResourceList();
            resourceList.setResources((Resource[]) resMap.values().toArray(resourceArray));
        } // if popHandle!=null

        return resourceList;
    }

    /**
     * Returns the handle unchanged for a producer offered portlet and the producer offered handle
     * for a clone. Returns null when the pool throws for the handle.
     */
    protected String getProducerOfferedPortletHandle(String portletHandle) {
        Portlet portlet = null;

        try {
            // A null registration context is passed, so the lookup is by handle alone.
            portlet = portletPool.get(null, portletHandle);
            if (portlet.isClone()) {
                if (trace_high)
                    logger.text(112, "getResourceList()", "PortletHandle is a clone handle. Now get the POP handle." + portletHandle);
                portletHandle = portlet.getProducerOfferedPortletHandle();
            }
        } catch (WSRPException e) {
            // The portlet could not be retrieved from the pool, so no producer offered handle is available
            portletHandle = null;
            if (trace_high)
                logger.text(112, "getProducerOfferedPortletHandle()", "PortletPool exception caught and ignored for Portlet handle=." + portletHandle);
        }
        return portletHandle;
    }

    /**
     * Returns an array of all locales supported by this portlet
     *
     * @param portletDefinition
     *            Portletdefinition the portlet's definition
     * @return Locale[] an array of all supported locales.
     * @throws WSRPException
     *             if any error occurs
     */
    protected Locale[] getAllLocales(PortletDefinition portletDefinition) throws WSRPException {
        trace_high = logger.isLogging(112);
        if (trace_high)
            logger.entry(112, GET_ALL_LOCALES);

        Locale[] localeArray;
        // A missing language set means the definition has no locales at all. It is reported with
        // the same message as a missing default locale.
        LanguageSet languageSet = portletDefinition.getLanguageSet();
        if (languageSet == null)
            throw new WSRPException(ProviderMessages.MISSING_DEFAULT_LOCALE_1, new Object[] { portletDefinition.getName() });

        ArrayList resultLocaleArray = new ArrayList();

        // Example: a language set with de and en and default en yields [en, de], the default first
        // and then the others in iteration order. If the default has no Language entry, element 0
        // is simply the first other locale.
        Locale defaultLocale = languageSet.getDefaultLocale();
        // The default locale comes first, if the language set holds a Language for it
        if (defaultLocale != null && languageSet.get(defaultLocale) != null)
            resultLocaleArray.add(defaultLocale);

        Iterator iterModel = languageSet.iterator();

        // Locales equal to the default are skipped so the default is listed once; Languages with a
        // null locale are dropped.
        while (iterModel.hasNext()) {
            Language language = (Language) iterModel.next();
            Locale locale = language.getLocale();
            if (locale != null && !locale.equals(defaultLocale))
                resultLocaleArray.add(locale);
        }

        // Callers take element 0 as the preferred locale, so an empty result is an error.
        if (!resultLocaleArray.isEmpty()) {
            localeArray = new Locale[resultLocaleArray.size()];
            resultLocaleArray.toArray(localeArray);
            if (trace_high)
                logger.exit(112, GET_ALL_LOCALES);
            return localeArray;
        } else {
            throw new WSRPException(ProviderMessages.MISSING_DEFAULT_LOCALE_1, new Object[] { portletDefinition.getName() });
        }
    }

    /**
     * Determines the locales in the parameter list in which the Producer can return markup or other metadata.
     *
     * @param portletDefinition
     *            Portletdefinition the portlet's definition
     * @param desiredLocales
     *            String[] containing ISO639 languagecodes
     * @return Locale[] an array of Locales
     * @throws WSRPException
     *             if any error occurs
     */
    protected Locale[] getDesiredLocales(PortletDefinition portletDefinition, String[] desiredLocales) throws WSRPException {
        trace_high = logger.isLogging(112);
        if (trace_high)
            logger.entry(112, GET_DESIRED_LOCALES);

        // A missing or empty desiredLocales array is rejected here instead of falling back to the
        // default.
        if (desiredLocales == null || desiredLocales.length == 0)
            throw new WSRPException(ProviderMessages.MISSING_PARAMETER_EXCEPTION_2, new Object[] { "desiredLocales", GET_DESIRED_LOCALES });

        // result keeps the consumer's order; available holds the definition's locales for quick
        // membership checks.
        List result = new ArrayList(desiredLocales.length);
        Set available = new HashSet();

        // LocaleHelper converts the WSRP locale strings to Locale objects before matching.
        List desired = Arrays.asList(LocaleHelper.getLocales(desiredLocales));

        Locale desiredLocale;

        LanguageSet languageSet = portletDefinition.getLanguageSet();
        Iterator iterator = languageSet.iterator();

        Language language;
        Locale availableLocale;

        while (iterator.hasNext()) {
            language = (Language) iterator.next();
            availableLocale = language.getLocale();
            available.add(availableLocale);
        }

        // Example: desired [fr, de, en] against available {en, de} gives [de, en]. Matching uses
        // Locale.equals, so en_US does not match en.
        ListIterator listIterator = desired.listIterator();
        while (listIterator.hasNext()) {
            desiredLocale = (Locale) listIterator.next();
            if (available.contains(desiredLocale))
                result.add(desiredLocale);
        }

        // Return at least the default locale if no matching locale was found
        if (result.isEmpty()) {
            result.add(languageSet.getDefaultLocale());
        }

        Locale[] locales = new Locale[result.size()];
        locales = (Locale[]) result.toArray(locales);

        if (trace_high)
            logger.exit(112, GET_DESIRED_LOCALES);
        return locales;
    }

    /**
     * Returns the cached description for the handle. On a miss it treats the handle as a possible
     * clone and answers with the producer offered portlet's description, building that one without
     * the cache if it is not cached either. Returns null for a miss on a handle that is not a
     * clone, or when the pool throws.
     */
    protected PortletDescription getPortletDescriptionFromCache(String portletHandle) {
        trace_high = logger.isLogging(112);
        if (trace_high)
            logger.entry(112, "getPortletDescriptionFromCache()", portletHandle);

        PortletDescription portletDescription = null;

        PortletDescriptionResources portletDescriptionResources = null;

        portletDescriptionResources = (PortletDescriptionResources) portletDescriptionCache.get(portletHandle);

        if (portletDescriptionResources == null) {
            if (trace_high)
                logger.text(112, "getPortletDescriptionFromCache()", "No PortletDescription found for handle=" + portletHandle);

            // The portletHandle might be a clone handle. In that case use the description of the producer offered portlet
            try {
                // The pool lookup may throw for an unknown handle; that exception is caught below
                // and null is returned.
                Portlet portlet = portletPool.get(null, portletHandle);
                if (portlet.isClone()) {

                    if (trace_high)
                        logger.text(112, "getPortletDescriptionFromCache()", "PortletHandle is a clone handle. Now get the POP handle." + portletHandle);

                    String popHandle = portlet.getProducerOfferedPortletHandle();

                    portletDescriptionResources = (PortletDescriptionResources) portletDescriptionCache.get(popHandle);
                    if (portletDescriptionResources != null) {
                        portletDescription = portletDescriptionResources.getPortletDescription();
                        // The cached object itself is returned with its handle set to the producer
                        // offered handle, so the clone is described as its parent.
                        portletDescription.setPortletHandle(popHandle);

                        if (trace_high)
                            logger.text(112, "getPortletDescriptionFromCache()", "PortletDescription faked with POP handle" + popHandle);
                    } else {
                        Portlet pop = portletPool.get(null, popHandle);
                        // Builds with useCache false so this method is not entered again. Null
                        // locales are passed, and the builder caches the result under popHandle.
                        portletDescription = getPortletDescription(pop, null, false);
                    }
                }
            } catch (WSRPException e) {
                if (trace_high)
                    logger.text(112, "getPortletDescriptionFromCache()", "PortletPool exception caught and ignored for Portlet handle=." + portletHandle);
            }
        } else {
            portletDescription = portletDescriptionResources.getPortletDescription();

            if (trace_high)
                logger.text(112, "getPortletDescriptionFromCache()", "PortletDescription cache hit for portlet with handle=" + portletDescription.getPortletHandle());
        }

        if (trace_high)
            logger.exit(112, "getPortletDescriptionFromCache()");

        return portletDescription;
    }

    /**
     * Returns the portlet description for a portlet extracting the relevant information via introspection of its
     * Portletdefinition
     *
     * @param portlet
     * @param desiredLocales
     * @param useCache
     * @return PortletDescription
     * @throws WSRPException
     */
    protected PortletDescription getPortletDescription(Portlet portlet, String[] desiredLocales, boolean useCache) throws WSRPException {
        trace_high = logger.isLogging(112);
        if (trace_high)
            logger.entry(112, GET_PORTLETDESCRIPTION);

        // The handle is the cache key and the prefix of every resource name built below.
        String portletHandle = portlet.getPortletHandle();
        PortletDescription portletDescription = null;
        PortletDefinition portletDefinition = null;

        ObjectID objectID = null;
        try {
            // Resolved before the cache check. Any exception in this block, including one from the
            // cache lookup or the registry, is rethrown as a handle deserialization error.
            objectID = portlet.getPortletDescriptorHandleObjectID();

            if (useCache) {
                // Try to get the portlet description from the cache
                portletDescription = getPortletDescriptionFromCache(portletHandle);
                if (portletDescription != null) {
                    if (trace_high)
                        logger.exit(112, GET_PORTLETDESCRIPTION);
                    return portletDescription;
                }
            }

            // A null definition is handled after the try block by throwing INVALID_HANDLE.
            portletDefinition = portletRegistry.getPortletDefinition(objectID);

        } catch (Exception e) {
            throw new WSRPException(ProviderMessages.HANDLE_DESERIALIZATION_ERROR_1, new Object[] { portletHandle });
        }

        if (portletDefinition != null) {
            portletDescription = new PortletDescription();
            portletDescription.setPortletHandle(portletHandle);

            // First we get the localized strings
            Locale[] localeArray = null;
            // getAllLocales throws when the definition has no locales, so localeArray has at least
            // one element and index 0 is safe below.
            localeArray = getAllLocales(portletDefinition);

            // WSRP string forms of the locales, in the same order. They give the lang of each
            // localized string and the locale list of every markup type.
            String[] stringLocales = new String[localeArray.length];
            for (int x = 0; x < localeArray.length; x++) {
                stringLocales[x] = LocaleHelper.getWsrpLocale(localeArray[x]);
            }

            // Get all standard resources for default locale
            String stringLocale = stringLocales[0];
            LanguageSet languageSet = portletDefinition.getLanguageSet();
            // Every locale from getAllLocales came from a Language in this set. This one supplies
            // the inline title, short title and keywords.
            Language preferedLanguage = languageSet.get(localeArray[0]);

            String titleStr = preferedLanguage.getTitle();
            // An empty string counts as missing, so the title field stays unset. Its resource
            // name, such as h1.TITLE, is the key under which addResource later stores all
            // translations.
            if (titleStr != null && titleStr.length() > 0) {
                LocalizedString localizedString = new LocalizedString();
                localizedString.setLang(stringLocale);
                localizedString.setValue(titleStr);
                StringBuffer resName = new StringBuffer(portletHandle.length() + KEY_DELIMITER.length() + TITLE.length());
                resName.append(portletHandle);
                resName.append(KEY_DELIMITER);
                resName.append(TITLE);
                localizedString.setResourceName(resName.toString());
                portletDescription.setTitle(localizedString);
            }

            String shortTitleStr = preferedLanguage.getShortTitle();
            if (shortTitleStr != null && shortTitleStr.length() > 0) {
                LocalizedString localizedString = new LocalizedString();
                localizedString.setLang(stringLocale);
                localizedString.setValue(shortTitleStr);
                StringBuffer resName = new StringBuffer(portletHandle.length() + KEY_DELIMITER.length() + SHORT_TITLE.length());
                resName.append(portletHandle);
                resName.append(KEY_DELIMITER);
                resName.append(SHORT_TITLE);
                localizedString.setResourceName(resName.toString());
                portletDescription.setShortTitle(localizedString);
            }

            Description desc = portletDefinition.getDescription(localeArray[0]);
            // The description may be missing
            if (desc != null) {
                String descStr = desc.getDescription();
                if (descStr != null && descStr.length() > 0) {
                    LocalizedString localizedString = new LocalizedString();
                    localizedString.setLang(stringLocale);
                    localizedString.setValue(descStr);
                    StringBuffer resName = new StringBuffer(portletHandle.length() + KEY_DELIMITER.length() + DESCRIPTION.length());
                    resName.append(portletHandle);
                    resName.append(KEY_DELIMITER);
                    resName.append(DESCRIPTION);
                    localizedString.setResourceName(resName.toString());
                    portletDescription.setDescription(localizedString);
                }
            }

            // The display name of the default locale; the loop below adds each locale's one.
            String displayName = getDisplayName(portletDefinition, localeArray[0]);
            // As with the title, a blank display name leaves the field unset; the per-locale
            // values still become a resource when any locale has one.
            if (displayName != null && displayName.length() > 0) {
                LocalizedString localizedString = new LocalizedString();
                localizedString.setLang(stringLocale);
                localizedString.setValue(displayName);
                StringBuffer resName = new StringBuffer(portletHandle.length() + KEY_DELIMITER.length() + DISPLAY_NAME.length());
                resName.append(portletHandle);
                resName.append(KEY_DELIMITER);
                resName.append(DISPLAY_NAME);
                localizedString.setResourceName(resName.toString());
                portletDescription.setDisplayName(localizedString);
            }

            // Now we get keywords for default locale
            Iterator it = preferedLanguage.getKeywords();
            ArrayList keyWords = new ArrayList(15);

            /**
             * Keywords carry no identifier, so we traverse through them and remember which keyword belongs to a key (ID)
             */

            Map mKeyWords = new HashMap(15);
            // mKeyWords maps a keyword position to its ResourceValues across locales; mKeyWordIDs
            // maps the same position to its resource name.
            Map mKeyWordIDs = new HashMap(15);

            LocalizedString[] type = null;
            // Counting the number of keywords for ID
            int size = 0;
            while (it != null && it.hasNext()) {
                // Positions start at 1, and size doubles as the keyword count used to size the
                // array below.
                size++;
                LocalizedString ls = new LocalizedString();
                ls.setLang(stringLocale);
                String keyWord = (String) it.next();
                ls.setValue(keyWord);

                // Generate a resource key from the portlet handle and the numKey...strings are delimited by KEY_DELIMITER
                StringBuffer resName = new StringBuffer(portletHandle.length() + KEY_DELIMITER.length() + 10/* integer length */+ KEY_DELIMITER.length() + KEYWORD.length());
                resName.append(portletHandle);
                resName.append(KEY_DELIMITER);
                resName.append(size);
                resName.append(KEY_DELIMITER);
                resName.append(KEYWORD);
                // Example: handle h1 and the second keyword give h1.2.KEYWORD. The same name is
                // used for that position in every other locale.
                String id = resName.toString();

                // Put id in a map
                Integer tmpID = new Integer(size);
                mKeyWordIDs.put(tmpID, id);
                ls.setResourceName(id);

                ArrayList translations = (ArrayList) mKeyWords.get(tmpID);

                if (translations == null) {
                    // initial capacity is the amount of locales
                    translations = new ArrayList(localeArray.length);
                    mKeyWords.put(tmpID, translations);
                }

                // Make the resourceValue
                ResourceValue keyWordRes = this.getResourceValue(keyWord, localeArray[0]);
                translations.add(keyWordRes);

                keyWords.add(ls);
            }
            // The inline keyword list holds only the default-locale keywords; other locales reach
            // the consumer through the resources.
            type = new LocalizedString[size];
            portletDescription.setKeywords((LocalizedString[]) keyWords.toArray(type));

            // Array's to handle the resources per locale - element 0 are the value for the default locale
            ArrayList resourceValueTitle_ArrayList = new ArrayList();
            ArrayList resourceValueShortTitle_ArrayList = new ArrayList();
            ArrayList resourceValueDescription_ArrayList = new ArrayList();
            ArrayList resourceValueDisplayName_ArrayList = new ArrayList();

            // Map to store the resources
            Map localResourceMap = new HashMap();

            // Now we fill in the keys and values in other languages to add then to the resource store
            // First we'll get all the resources, then we can put them in the resource store
            for (int x = 0; x < localeArray.length; x++) {
                // Every locale is walked, the default included, so the resources also hold the
                // default value. addResourceValue skips blank values, so a list position need not
                // match the locale index.
                Language currentLanguage = languageSet.get(localeArray[x]);

                addResourceValue(currentLanguage.getTitle(), localeArray[x], resourceValueTitle_ArrayList);
                addResourceValue(currentLanguage.getShortTitle(), localeArray[x], resourceValueShortTitle_ArrayList);
                Description pDesc = portletDefinition.getDescription(localeArray[x]);
                // A missing description for a locale yields null, which addResourceValue drops.
                addResourceValue(pDesc != null ? pDesc.getDescription() : null, localeArray[x], resourceValueDescription_ArrayList);
                addResourceValue(getDisplayName(portletDefinition, localeArray[x]), localeArray[x], resourceValueDisplayName_ArrayList);

                // Now we get keywords for the current locale
                Iterator keyWordIterator = currentLanguage.getKeywords();

                // skip default locale - this one has already been processed
                if (x != 0) {
                    // keyword IDs of the default locale start at 1
                    int index = 1;
                    // Keywords are matched to IDs by position only. Example: en [news, sport] and
                    // de [Nachrichten, Sport, Wetter] give 1 = news/Nachrichten and 2 =
                    // sport/Sport, plus a new ID 3 holding only Wetter.
                    while (keyWordIterator != null && keyWordIterator.hasNext()) {
                        // We have to find the right ID for the corresponding keyword
                        Integer tmpID = new Integer(index);
                        String id = (String) mKeyWordIDs.get(tmpID);

                        // Reached when this locale has more keywords than any locale before it;
                        // the name is built the same way as for the default locale.
                        if (id == null) {
                            // we have to generate the resource key
                            StringBuffer resName = new StringBuffer(portletHandle.length() + KEY_DELIMITER.length() + 10/* integer length */+ KEY_DELIMITER.length()
                                    + KEYWORD.length());
                            resName.append(portletHandle);
                            resName.append(KEY_DELIMITER);
                            resName.append(index);
                            resName.append(KEY_DELIMITER);
                            resName.append(KEYWORD);
                            id = resName.toString();
                            mKeyWordIDs.put(tmpID, id);
                        }

                        ArrayList translations = (ArrayList) mKeyWords.get(tmpID);

                        if (translations == null) {
                            // initial capacity is the amount of locales
                            translations = new ArrayList(localeArray.length);
                            mKeyWords.put(tmpID, translations);
                        }

                        String keyWord = (String) keyWordIterator.next();
                        // Make the resourceValue an put it in to the translations Array
                        ResourceValue keyWordRes = this.getResourceValue(keyWord, localeArray[x]);
                        translations.add(keyWordRes);

                        index++;
                    }
                }

            }

            // And last but not least we put all translations of a resource into the resourceMap
            addResource(localResourceMap, portletHandle, KEY_DELIMITER, TITLE, resourceValueTitle_ArrayList);
            // Each call stores one resource whose name matches the resourceName set on the
            // localized string above, provided at least one locale had a value.
            addResource(localResourceMap, portletHandle, KEY_DELIMITER, SHORT_TITLE, resourceValueShortTitle_ArrayList);
            addResource(localResourceMap, portletHandle, KEY_DELIMITER, DESCRIPTION, resourceValueDescription_ArrayList);
            addResource(localResourceMap, portletHandle, KEY_DELIMITER, DISPLAY_NAME, resourceValueDisplayName_ArrayList);

            // Add Resources for Keywords
            // first get the the resourceIDs. they are used to handle all the different keywords for one ID

            Iterator i = mKeyWords.keySet().iterator();
            while (i != null && i.hasNext()) {
                // Retrieve a list of ResourceValues from the Map, convert it to an Array, prepare the ResourceName
                Object resourceID = i.next();
                ArrayList valueList = (ArrayList) mKeyWords.get(resourceID);
                ResourceValue[] values = new ResourceValue[valueList.size()];
                values = (ResourceValue[]) valueList.toArray(values);
                // mKeyWordIDs has an entry for every key of mKeyWords, because both maps are
                // filled for the same position.
                String resourceName = (String) mKeyWordIDs.get(resourceID);

                // If we have found a resource we can add it to the map
                addResource(localResourceMap, resourceName, values);
            }

            // Collects one MarkupType per distinct MIME type declared by the servlet definition,
            // in the iteration order of its content type set.
            ArrayList markupTypeList = new ArrayList();
            ServletDefinition servletDefinition = portletDefinition.getServletDefinition();

            Iterator iterator = servletDefinition.getContentTypeSet().iterator();
            Set mimeTypeSet = new HashSet();
            while (iterator.hasNext()) {
                ContentType contentType = (ContentType) iterator.next();

                // Content types starting with chtml, in any letter case, are never offered.
                if (!contentType.getContentType().toLowerCase().startsWith("chtml")) {
                    MarkupType markupType = new MarkupType();
                    // MimeTypeHelper maps the declared content type to the MIME type offered. A
                    // null result means the type is not supported, and only a low-level trace
                    // message is written.
                    String mimeType = MimeTypeHelper.getMimeType(contentType.getContentType());
                    if (mimeType != null) {
                        markupType.setMimeType(mimeType);

                        // When two content types map to the same MIME type, only the first one's
                        // modes are kept.
                        if (!mimeTypeSet.contains(markupType.getMimeType())) {
                            mimeTypeSet.add(markupType.getMimeType());

                            // Every markup type lists all locales of the portlet, not only the
                            // ones the consumer asked for.
                            markupType.setLocales(stringLocales);

                            Iterator portletModes = contentType.getPortletModes();
                            ArrayList modeList = new ArrayList();
                            // JSR definitions carry javax.portlet PortletMode objects, other
                            // definitions carry legacy Portlet.Mode objects. Each mode is mapped
                            // to its WSRP mode and duplicates are dropped.
                            if (portletDefinition.isStandard()) {
                                while (portletModes.hasNext()) {
                                    Object object = portletModes.next();

                                    String modeString = Modes.getWsrpModeFromJsrPortletMode((PortletMode) object).toString();
                                    if (!modeList.contains(modeString)) {
                                        modeList.add(modeString);
                                    }
                                }
                            } else {
                                while (portletModes.hasNext()) {
                                    Object object = portletModes.next();

                                    String modeString = Modes.getWsrpModeFromPortletMode((org.apache.jetspeed.portlet.Portlet.Mode) object).toString();
                                    if (!modeList.contains(modeString)) {
                                        modeList.add(modeString);
                                    }
                                }
                            }
                            String[] modes = new String[modeList.size()];
                            modeList.toArray(modes);

                            markupType.setModes(modes);

                            ArrayList windowStates = new ArrayList();
                            // For JSR definitions the three standard states are probed in the
                            // fixed order normal, maximized, minimized. Legacy definitions list
                            // their supported states as enumerated, without removing duplicates.
                            if (portletDefinition.isStandard()) {

                                if (servletDefinition.supportsState(WindowState.NORMAL)) {
                                    windowStates.add(WindowStates.getWsrpStateFromJsrPortletState(WindowState.NORMAL).toString());
                                }
                                if (servletDefinition.supportsState(WindowState.MAXIMIZED)) {
                                    windowStates.add(WindowStates.getWsrpStateFromJsrPortletState(WindowState.MAXIMIZED).toString());
                                }
                                if (servletDefinition.supportsState(WindowState.MINIMIZED)) {
                                    windowStates.add(WindowStates.getWsrpStateFromJsrPortletState(WindowState.MINIMIZED).toString());
                                }
                            } else {
                                Enumeration enumWindowStates = servletDefinition.getSupportedStates();
                                while (enumWindowStates.hasMoreElements()) {
                                    WindowStates winStates = WindowStates.getWsrpStateFromPortletState((PortletWindow.State) enumWindowStates.nextElement());
                                    windowStates.add(winStates.toString());
                                }
                            }
                            String[] states = new String[windowStates.size()];
                            windowStates.toArray(states);

                            markupType.setWindowStates(states);

                            markupTypeList.add(markupType);
                        }
                    } else {
                        if (trace_low)
                            logger.message(110, GET_POP_DESCRIPTIONS, ProviderMessages.UNSUPPORTED_MARKUP_TYPE_1, new Object[] { contentType.getContentType() });
                    }
                }
            }

            // An empty array is set when no content type was supported.
            MarkupType[] markupTypeArray = new MarkupType[markupTypeList.size()];
            markupTypeList.toArray(markupTypeArray);
            portletDescription.setMarkupTypes(markupTypeArray);

            // Get GroupID
            RegistrationContext regContext = null;
            try {

                // Looks the portlet up again by handle, with a null registration context, to reach
                // its descriptor in the datastore.
                ObjectID portletID = portletPool.get(regContext, portletHandle).getPortletDescriptorHandleObjectID();
                PortletDescriptorHome pHome = (PortletDescriptorHome) ResourceHomeFactory.getResourceHome(PortletDescriptorHome.class, null);
                PortletDescriptor portDesc = (PortletDescriptor) pHome.find(portletID);
                // The group is the portlet's application.
                ApplicationDescriptorHome aHome = (ApplicationDescriptorHome) ResourceHomeFactory.getResourceHome(ApplicationDescriptorHome.class, null);
                // The group ID is derived by IDGenerator from the application descriptor of the
                // portlet's descriptor.
                portletDescription.setGroupID(IDGenerator.generateGroupID(aHome.find(portDesc.getApplicationDescriptorObjectID())));
            } catch (DataBackendException e) {
                // Datastore failures propagate as WSRPException instead of yielding a description
                // without a group.
                throw new WSRPException(WSRPMessages.DATA_BACKEND_ERROR_0, new Object[0], e);
            }

            // Set Default Values and Booleans not handled before
            setPortletDescriptionDefaultValues(portletDescription);

            // Now put all we have collected in the cache
            PortletDescriptionResources pRes = new PortletDescriptionResources(portletDescription, localResourceMap);
            // The entry is cached only after every step above succeeded, so a failure leaves no
            // partial entry; a put for the same handle replaces the older entry.
            portletDescriptionCache.put(portletHandle, pRes);

            if (trace_high)
                logger.text(112, GET_PORTLETDESCRIPTION, "Portlet Description cache item added! PortletHandle=" + portletHandle + ". ObjectID= " + objectID);

            if (trace_high)
                logger.exit(112, GET_PORTLETDESCRIPTION);

            return portletDescription;
        } else {
            // Reached when the registry has no definition for the descriptor; the caller sees the
            // handle as invalid.
            if (logger.isLogging(102))
                logger.text(102, GET_PORTLETDESCRIPTION, ProviderMessages.PORTLET_DESC_NOT_FOUND_1.toString(), new Object[] { portletHandle });

            throw new WSRPException(WSRPMessages.INVALID_HANDLE_0);
        }
    }

    /*
     * (non-Javadoc)
     *
     * @see com.ibm.wps.wsrp.producer.provider.DescriptionHandler#getPortletDescription(java.lang.String)
     */
    public PortletDescription getPortletDescription(String portletHandle) throws WSRPException {
        // Passes a null registration context and no locales; the description is still built with
        // every locale of the definition.
        return getPortletDescription(portletHandle, null, null);
    }

    /**
     * Initializes the service description from the producer descriptor
     *
     */
    private void init() throws WSRPException {
        trace_high = logger.isLogging(112);
        if (trace_high)
            logger.entry(112, INIT);

        try {
            // A new template is assigned before the datastore is read, so each attempt starts
            // fresh; the catch blocks reset it to null on failure.
            serviceDescription = new ServiceDescription();

            // get the producer descriptor
            WSRPProducerDescriptor[] pd = prodDescHome.findWSPProducer().toArray(new WSRPProducerDescriptor[0]);
            // With no producer descriptor yet, one is created and stored with defaults, and the
            // template gets matching defaults directly instead of reading them back.
            if (pd.length == 0) {
                WSRPProducerDescriptor producerDescriptor = prodDescHome.create();
                // setting default values
                producerDescriptor.setRegistrationRequired(false);
                producerDescriptor.setInitCookiePolicy(2);
                producerDescriptor.setWSPProducer(true);
                producerDescriptor.store();

                // default
                serviceDescription.setRequiresRegistration(false);
                serviceDescription.setRequiresInitCookie(CookieProtocol.fromValue("perGroup"));

            } else {
                // Only the first producer descriptor found is used.
                serviceDescription.setRequiresRegistration(pd[0].isRegistrationRequired());

                // set CookieProtocol
                int iRequiresRegistration = pd[0].getInitCookiePolicy();
                // WSRPCookieProtocol turns the stored integer policy into the WSRP CookieProtocol
                // value.
                CookieProtocol cookieProtocol = WSRPCookieProtocol.getCookieProtocol(iRequiresRegistration);

                serviceDescription.setRequiresInitCookie(cookieProtocol);
                if (trace_high)
                    logger.text(112, INIT, "Cookie Policy = " + cookieProtocol);
            }

        } catch (ConcurrentModificationException cmex) {
            // A concurrent update is logged instead of thrown, leaving the template null, so the
            // next get() or isRegistrationRequired() runs init() again.
            serviceDescription = null;
            logger.message(100, INIT, ProviderMessages.PRODUCER_DATABASE_ACCESS_ERROR_1, cmex);
        } catch (DataBackendException dbex) {
            serviceDescription = null;
            // Other datastore errors propagate; the template is still reset, so later calls retry.
            throw new WSRPException(ProviderMessages.PRODUCER_DATABASE_ACCESS_ERROR_1);
        } finally {
            if (trace_high)
                logger.exit(112, INIT);
        }

    }

    /*
     * Creates a resource value for the given name and locale, or returns null if either is missing
     */
    private ResourceValue getResourceValue(String name, Locale locale) {

        ResourceValue resourceValue = null;

        trace_high = logger.isLogging(112);
        try {
            if (trace_high)
                logger.entry(112, GET_RESOURCE_VALUE);

            // Returns null for a null or empty name or a null locale; otherwise lang is the WSRP
            // string form of the locale.
            if (name != null && name.length() > 0 && locale != null) {
                resourceValue = new ResourceValue();
                resourceValue.setLang(LocaleHelper.getWsrpLocale(locale));
                resourceValue.setValue(name);
            }
            return resourceValue;
        } finally {
            if (trace_high)
                logger.exit(112, GET_RESOURCE_VALUE, name);
        }

    }

    /*
     * Adds a resource value for the given name and locale to the list if both are present
     */
    private void addResourceValue(String name, Locale locale, ArrayList arrayList) {
        trace_high = logger.isLogging(112);
        if (trace_high)
            logger.entry(112, ADD_RESOURCE_VALUE);

        // Same check as getResourceValue, but a missing value is skipped instead of returned as
        // null.
        if (name != null && name.length() > 0 && locale != null) {
            ResourceValue resourceValue = new ResourceValue();
            resourceValue.setLang(LocaleHelper.getWsrpLocale(locale));
            resourceValue.setValue(name);
            arrayList.add(resourceValue);
        }

        if (trace_high)
            logger.exit(112, ADD_RESOURCE_VALUE, name);
    }

    /*
     * Builds the resource name from its parts and adds the collected values as a resource
     */
    private void addResource(Map localResourceMap, String portletHandle, String resourceNamePart2, String resourceNamePart3, ArrayList resourceValue_ArrayList) {
        trace_high = logger.isLogging(112);
        if (trace_high)
            logger.entry(112, ADD_RESOURCE);

        // Put all the resources into the array and connect them to the resource
        if (resourceValue_ArrayList != null && resourceValue_ArrayList.size() > 0) {
            StringBuffer resName = new StringBuffer(portletHandle.length() + resourceNamePart2.length() + resourceNamePart3.length());
            resName.append(portletHandle);
            resName.append(resourceNamePart2);
            resName.append(resourceNamePart3);
            ResourceValue[] resourceValues = new ResourceValue[resourceValue_ArrayList.size()];
            resourceValue_ArrayList.toArray(resourceValues);

            // Example: h1, "." and TITLE give h1.TITLE, the same resourceName already set on the
            // description's title.
            addResource(localResourceMap, resName.toString(), resourceValues);
        }

        if (trace_high)
            logger.exit(112, ADD_RESOURCE);
    }

    /**
     * Puts a resource with the given name and values into the map
     */
    private void addResource(Map localResourceMap, String resourceName, ResourceValue[] resourceValues) {

        // At least the default locale had to be set
        if ((resourceValues != null) && (resourceValues.length > 0)) {
            // An empty value array adds nothing, so a field with no translation has no resource; a
            // later call with the same name replaces the earlier resource.
            Resource resource = new Resource();
            resource.setResourceName(resourceName);
            resource.setValues(resourceValues);

            localResourceMap.put(resourceName, resource);
        }
    }

    /**
     *
     * @param portletDescription
     */
    private void setPortletDescriptionDefaultValues(PortletDescription portletDescription) {
        trace_high = logger.isLogging(112);
        if (trace_high)
            logger.entry(112, SET_PORTLETDESCRIPTION_DEFAULT_VALUES);

        // This are the values defined by this implementation
        portletDescription.setUsesMethodGet(Boolean.FALSE);
        // These flags are the same for every portlet; doesUrlTemplateProcessing is the constant
        // declared on this class.
        portletDescription.setUserContextStoredInSession(Boolean.FALSE);
        portletDescription.setTemplatesStoredInSession(Boolean.FALSE);
        portletDescription.setHasUserSpecificState(Boolean.TRUE);
        portletDescription.setDoesUrlTemplateProcessing(doesUrlTemplateProcessing);

        if (trace_high)
            logger.exit(112, SET_PORTLETDESCRIPTION_DEFAULT_VALUES);
    }

    /**
     * @see com.ibm.portal.events.PortletAdministrationEventListener#created(com.ibm.portal.puma.User,
     *      com.ibm.portal.ObjectID)
     */
    public void created(User subject, ObjectID objectID) {
        // Nothing to do when a resource has been created
    }

    /**
     * @see com.ibm.portal.events.PortletAdministrationEventListener#deleted(com.ibm.portal.puma.User,
     *      com.ibm.portal.ObjectID)
     */
    public void deleted(User subject, ObjectID objectID) {
        // A deleted portlet must not be served from the cache, so its entry is dropped.
        handleCacheEvents(subject, objectID);
    }

    /**
     * @see com.ibm.portal.events.PortletAdministrationEventListener#modified(com.ibm.portal.puma.User,
     *      com.ibm.portal.ObjectID)
     */
    public void modified(User subject, ObjectID objectID) {
        // A changed portlet may have new titles, locales or modes, so its cached description is
        // dropped and rebuilt on the next request.
        handleCacheEvents(subject, objectID);
    }

    /**
     * @see com.ibm.portal.events.PortletAdministrationEventListener#administrationFailed(com.ibm.portal.puma.User,
     *      com.ibm.portal.ObjectID, com.ibm.portal.WpsException)
     */
    public void administrationFailed(User subject, ObjectID objectID, WpsException exception) {
        // Nothing to do; the task has not been performed
    }

    /**
     * @see com.ibm.portal.events.AdministrationPreEventListener#deleting(com.ibm.portal.puma.User,
     *      com.ibm.portal.ObjectID)
     */
    public void deleting(User subject, ObjectID objectID) {
        // Nothing to do before the task; the cache is updated when it has been performed
    }

    /**
     * @see com.ibm.portal.events.AdministrationPreEventListener#modifying(com.ibm.portal.puma.User,
     *      com.ibm.portal.ObjectID)
     */
    public void modifying(User subject, ObjectID objectID) {
        // Nothing to do before the task; the cache is updated when it has been performed
    }

    /**
     * The portlet definition's display name in the given locale, or null.
     */
    private static String getDisplayName(PortletDefinition portletDefinition, Locale locale) {
        org.apache.pluto.om.common.DisplayName displayName = portletDefinition.getDisplayName(locale);
        return displayName != null ? displayName.getDisplayName() : null;
    }

    /**
     * @param subject
     * @param objectID
     */
    private void handleCacheEvents(User subject, ObjectID objectID) {
        trace_high = logger.isLogging(112);
        if (trace_high)
            logger.entry(112, "handleCacheEvents()");
        // A portlet entity maps to a single handle, while a portlet definition can affect many
        // producer offered instances; any other resource type is ignored.
        if (objectID != null) {
            if (objectID.getResourceType() == ResourceType.PORTLET_ENTITY) {
                // In case the object is a portlet entity we need to build the handle and check if the portlet
                // is present in the cache
                String portletHandle = HandleUtils.makeHandleFromOid(objectID);

                // Make sure we have a portlet handle
                if (portletHandle != null) {

                    if (portletDescriptionCache.containsKey(portletHandle)) {
                        // containsKey is checked only so the trace can say whether an entry
                        // existed; remove alone would have the same effect on the cache.
                        portletDescriptionCache.remove(portletHandle);
                        if (trace_high)
                            logger.text(112, "handleCacheEvents()", "Portlet Description cache item deleted for portletHandle= " + portletHandle);
                    } else {
                        if (trace_high)
                            logger.text(112, "handleCacheEvents()", "PortletHandle= " + portletHandle
                                    + " not found in Portlet Description cache. Object not applicable and is ignored");
                    }

                } // end if portletHandle != null

            } // end if resourceType == PORTLET_ENTITY
            else if (objectID.getResourceType() == ResourceType.PORTLET_DEFINITION) {

                // If the object is a PortletDefinition we have to get all producer offered portlet instances
                // created from it and remove their descriptions from the cache
                try {

                    // Finds the changed definition's descriptor and every portlet instance created
                    // from it; instances that are not producer offered keep their cache entries.
                    PortletDescriptor portletDescriptor = (PortletDescriptor) pDescHome.find(objectID);
                    List portletInstanceList = pInstHome.findByPortletDescriptor(portletDescriptor);

                    Iterator iter = portletInstanceList.iterator();

                    while (iter.hasNext()) {
                        PortletInstance pInst = (PortletInstance) iter.next();

                        if (pInst.isWspProducerOffered()) {
                            // Now convert the objectID to a handle
                            String portletHandle = HandleUtils.makeHandleFromOid(pInst.getObjectID());

                            // Finally check if we have a resource in the cache for this portlet
                            if (portletDescriptionCache.containsKey(portletHandle)) {
                                portletDescriptionCache.remove(portletHandle);
                                if (trace_high)
                                    logger.text(112, "handleCacheEvents()", "PortletDescription with handle= " + portletHandle + " removed from cache.");
                            } else {
                                if (trace_high)
                                    logger.text(112, "handleCacheEvents()", "No cache entry found for PortletDescription with handle= " + portletHandle + ".");
                            }
                        }
                    }
                } catch (DataBackendException e) {
                    // A datastore error leaves the cache as it is, and the event handler does not
                    // rethrow.
                    if (trace_high)
                        logger.text(112, "handleCacheEvents()", "DataBackendException occured during event processing." + e.getMessage());
                    // Exception is ignored
                }

            } // end ResourceType == PORTLET_DEFINITION
            else {
                if (trace_high)
                    logger.text(112, "handleCacheEvents()", "ResourceType " + objectID.getResourceType() + " is not PORTLET_ENTITY or PORTLET_DEFINITION. Event ignored!");
            }
        } // if objectID != null
        else {
            if (trace_high)
                logger.text(112, "handleCacheEvents()", "Input objectID is null. Event ignored!");
        }
        if (trace_high)
            logger.exit(112, "handleCacheEvents()");
    }
}
