/*
 * Builds the WSRP service description and the per-portlet descriptions of a producer from portlet
 * definitions held in the portlet registry. One shared instance, made through create, keeps a
 * cached ServiceDescription that init fills from a stored producer descriptor, plus a map of
 * localized resources keyed by portlet handle and suffix. get copies the cached description and
 * replaces its offered portlets with descriptions built fresh by getPortletDescription. Each build
 * also writes title, short title, description, display name and keyword resources into the map,
 * which getResourceList then reads back by handle. Locale choice goes through getDesiredLocales or
 * getAllLocales, and the first locale they return sets the language of the description's own
 * strings.
 */
package com.ibm.wps.wsrp.producer.provider.pc.impl;

import com.ibm.portal.ObjectID;
import com.ibm.wps.datastore.WSRPProducerDescriptor;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.om.definition.ContentType;
import com.ibm.wps.pe.om.definition.PortletDefinition;
import com.ibm.wps.pe.om.definition.ServletDefinition;
import com.ibm.wps.services.registry.PortletRegistry;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;
import com.ibm.wps.wsrp.exception.WSRPException;
import com.ibm.wps.wsrp.producer.provider.Application;
import com.ibm.wps.wsrp.producer.provider.DescriptionHandler;
import com.ibm.wps.wsrp.producer.provider.Portlet;
import com.ibm.wps.wsrp.producer.provider.PortletPool;
import com.ibm.wps.wsrp.producer.provider.Provider;
import com.ibm.wps.wsrp.producer.provider.ProviderMessages;
import com.ibm.wps.wsrp.util.HandleUtils;
import com.ibm.wps.wsrp.util.LocaleHelper;
import com.ibm.wps.wsrp.util.MimeTypeHelper;
import com.ibm.wps.wsrp.util.Modes;
import com.ibm.wps.wsrp.util.WSRPCookieProtocol;
import com.ibm.wps.wsrp.util.WindowStates;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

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

/**
 * Implements DescriptionHandler as one shared instance per class loader; the private constructor
 * leaves create as the only way to obtain it.
 */
public class DescriptionHandlerImpl implements DescriptionHandler {
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77,"
            + " (C) Copyright IBM Corp. 2001, 2003 - All Rights reserved."
            + " US Government Users Restricted Rights - Use, duplication or disclosure"
            + " restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * Set by the first call to create and not replaced afterwards, so the Provider given to any
     * later create call is not used.
     */
    private static DescriptionHandlerImpl descriptionHandler;

    /**
     * Maps a full resource name such as "p1.TITLE" or "p1.0.KEYWORD" to its Resource.
     * getPortletDescription puts entries here, and a later build for the same handle overwrites
     * them by key. Nothing in this class removes entries, so the map holds the resources of every
     * portlet described so far.
     */
    private Map resourceMap = new Hashtable();

    /**
     * Supplies the portlet pool, both at construction and on each call to
     * getProducerOfferedPortletDescriptions.
     */
    protected Provider provider;

    /**
     * Pool captured once in the constructor; used for single-portlet lookups and for the
     * application that gives the group id.
     */
    protected PortletPool portletPool;

    /**
     * Cached template for get and isRegistrationRequired. It stays null until init succeeds and
     * goes back to null after a database error in init, which both callers read as "not loaded
     * yet".
     */
    protected ServiceDescription serviceDescription;

    protected PortletRegistry portletRegistry;

    /**
     * Copied unchanged into every PortletDescription by setPortletDescriptionDefaultValues.
     */
    protected final Boolean doesUrlTemplateProcessing = Boolean.FALSE;

    /**
     * Field initializers run in declaration order, so the logger is built before the trace flags
     * below, whose initializers call it. The class object is looked up by name once and then
     * reused from the static field.
     */
    private final Logger logger = LogManager.getLogManager().getLogger(descriptionHandlerImplClass == null ? (descriptionHandlerImplClass = classForName("com.ibm.wps.wsrp.producer.provider.pc.impl.DescriptionHandlerImpl")) : descriptionHandlerImplClass);

    /**
     * TITLE, SHORT_TITLE, DESCRIPTION, DISPLAY_NAME and KEYWORD are appended to handles to form
     * resource names. The pattern in getResourceList spells the same words out literally, so any
     * renamed or added suffix must be added there as well.
     */
    private static final String TITLE = "TITLE";

    private static final String SHORT_TITLE = "SHORT_TITLE";

    private static final String DESCRIPTION = "DESCRIPTION";

    private static final String DISPLAY_NAME = "DISPLAY_NAME";

    private static final String KEYWORD = "KEYWORD";

    /**
     * Separates handle, keyword index and suffix in resource names; the pattern in getResourceList
     * expects a period here.
     */
    private static final String KEY_DELIMITER = ".";

    // method names for logging
    private static final String CONSTRUCTOR = "Constructor";

    private static final String GET = "get";

    private static final String IS_REGISTRATION_REQUIRED = "isRegistrationRequired";

    private static final String GET_POP_DESCRIPTIONS = "getProducerOfferedPortletDescriptions";

    private static final String GET_PORTLETDESCRIPTION = "getPortletDescription";

    private static final String INIT = "init";

    private static final String ADD_RESOURCE_VALUE = "addResourceValue";

    private static final String ADD_RESOURCE = "addResource";

    private static final String GET_DESIRED_LOCALES = "getDesiredLocales";

    private static final String GET_ALL_LOCALES = "getAllLocales";

    private static final String SET_PORTLETDESCRIPTION_DEFAULT_VALUES = "setPortletDescriptionDefaultValues";

    /**
     * The flags are read once when the instance is built, so a later change to the logger's level
     * does not change what this instance traces.
     */
    private boolean trace_high = logger.isLogging(112);

    private boolean trace_medium = logger.isLogging(111);

    private boolean trace_low = logger.isLogging(110);

    /**
     * Filled lazily by the logger's initializer the first time an instance is created.
     */
    static Class descriptionHandlerImplClass;

    /**
     * The pool and registry are set before init runs, so they are available even when init fails
     * and its exception is caught below.
     */
    private DescriptionHandlerImpl(Provider provider) {
        if (trace_high) {
            logger.entry(112, CONSTRUCTOR);
        }
        try {
            this.provider = provider;
            portletPool = provider.getPortletPool();

            portletRegistry = PortletRegistry.getInstance();

            init();
        } catch (WSRPException e) {
            // A failure in init is logged here and not rethrown, so the instance still exists with
            // serviceDescription null. get and isRegistrationRequired then run init again before
            // using it.
            logger.message(100, CONSTRUCTOR, ProviderMessages.LOAD_SERVICEDESCRIPTION_FAILED);
        } finally {
            if (trace_high) {
                logger.exit(112, CONSTRUCTOR);
            }
        }
    }

    /**
     * Builds the instance with this provider on the first call and returns it from then on. An
     * init failure during that build still yields a usable instance whose service description is
     * loaded later.
     */
    public static DescriptionHandler create(Provider provider) {

        if (descriptionHandler == null) {
            descriptionHandler = new DescriptionHandlerImpl(provider);
        }
        return descriptionHandler;
    }

    /**
     * Returns a new ServiceDescription on each call, so changes a caller makes do not reach the
     * cached one. If the cache is empty, init runs once more; if it still fails, the method throws
     * SERVICEDESCRIPTION_NOT_AVAILABLE, or init's own database exception propagates.
     */
    public ServiceDescription get(RegistrationContext regContext, String[] desiredLocales) throws WSRPException {
        if (trace_high) {
            logger.entry(112, GET);
        }
        ServiceDescription sd = new ServiceDescription();

        // A failed init from the constructor or an earlier call is tried again here.
        if (serviceDescription == null) {
            init();
        }
        if (serviceDescription != null) {
            sd.setRequiresRegistration(serviceDescription.isRequiresRegistration());
            sd.setOfferedPortlets(serviceDescription.getOfferedPortlets());
            sd.setUserCategoryDescriptions(serviceDescription.getUserCategoryDescriptions());
            sd.setCustomUserProfileItemDescriptions(serviceDescription.getCustomUserProfileItemDescriptions());
            sd.setCustomWindowStateDescriptions(serviceDescription.getCustomWindowStateDescriptions());
            sd.setCustomModeDescriptions(serviceDescription.getCustomModeDescriptions());
            sd.setRequiresInitCookie(serviceDescription.getRequiresInitCookie());
            sd.setRegistrationPropertyDescription(serviceDescription.getRegistrationPropertyDescription());
            sd.setLocales(serviceDescription.getLocales());

            // Offered portlets are rebuilt on every call from the pool and registry, so the value
            // copied from the cache two lines above is replaced here.
            sd.setOfferedPortlets(getProducerOfferedPortletDescriptions(regContext, desiredLocales));

            // Set Resource list from the resources of the offered portlets.
            PortletDescription[] offered = sd.getOfferedPortlets();
            ArrayList resources = new ArrayList();
            // Resources must be gathered after the rebuild above, because building each
            // description is what writes its resources into resourceMap. When no portlet could be
            // described, offered is null, the loop adds nothing, and the list holds an empty
            // array.
            for (int i = 0; offered != null && i < offered.length; i++) {
                // getResourceList always returns a list with a non-null array, so no null check is
                // needed here.
                Resource[] portletResources = getResourceList(offered[i].getPortletHandle()).getResources();
                for (int j = 0; j < portletResources.length; j++) {
                    resources.add(portletResources[j]);
                }
            }
            Resource[] resourceArray = new Resource[resources.size()];
            resources.toArray(resourceArray);
            ResourceList resourceList = new ResourceList();
            resourceList.setResources(resourceArray);
            sd.setResourceList(resourceList);

        } else {
            if (trace_high) {
                logger.exit(112, GET);
            }
            /*
             * If the serviceDescription is not available, init() could not
             * load it.
             */
            throw new WSRPException(ProviderMessages.SERVICEDESCRIPTION_NOT_AVAILABLE);
        }
        if (trace_high) {
            logger.exit(112, GET);
        }
        return sd;

    }

    /**
     * Answers from the cached description and runs init first if the cache is empty. The initial
     * true is never returned: without a description the method throws.
     */
    public boolean isRegistrationRequired() throws WSRPException {
        if (trace_high) {
            logger.entry(112, IS_REGISTRATION_REQUIRED);
        }

        boolean bRetVal = true;

        if (serviceDescription == null) {
            init();
        }
        if (serviceDescription != null) {
            bRetVal = serviceDescription.isRequiresRegistration();
            if (trace_high) {
                logger.exit(112, IS_REGISTRATION_REQUIRED);
            }
            return bRetVal;
        }
        if (trace_high) {
            logger.exit(112, IS_REGISTRATION_REQUIRED);
        }
        throw new WSRPException(ProviderMessages.SERVICEDESCRIPTION_NOT_AVAILABLE);

    }

    /**
     * Describes every portlet the pool offers for the registration context. A portlet whose
     * definition is gone from the registry is skipped without logging. A portlet whose descriptor
     * handle cannot be turned into an object ID, or whose description fails, is logged and
     * skipped, so one bad portlet does not stop the rest. Returns null, not an empty array, when
     * nothing was described.
     */
    public PortletDescription[] getProducerOfferedPortletDescriptions(RegistrationContext regContext, String[] desiredLocales) throws WSRPException {
        if (trace_high) {
            logger.entry(112, GET_POP_DESCRIPTIONS);
        }
        // The pool is fetched from the provider on each call here, whereas the other methods use
        // the portletPool field set at construction.
        Iterator portlets = provider.getPortletPool().getAllProducerOfferedPortlets(regContext);

        ArrayList portletDescs = new ArrayList();

        if (trace_high) {
            // hasNext only peeks, so the loop below still sees every portlet.
            if (portlets.hasNext()) {
                logger.text(112, GET_POP_DESCRIPTIONS, "PortletPool does provide at least one portlet!");
            } else {
                logger.text(112, GET_POP_DESCRIPTIONS, "PortletPool is empty. No provided portlets found.");
            }
        }

        while (portlets.hasNext()) {
            Portlet portlet = (Portlet) portlets.next();
            String id = portlet.getPortletHandle();
            try {
                ObjectID objectID = HandleUtils.makeOidFromHandle(portlet.getPortletDescriptorHandle());
                //check if the portlet still can be found in the registry
                PortletDefinition portletDef = portletRegistry.getPortletDefinition(objectID);
                // Checking here lets a removed portlet be dropped without a log entry. Otherwise
                // getPortletDescription would throw MISSING_PORTLET_DEFINITION and the catch below
                // would log it.
                if (portletDef != null) {
                    PortletDescription desc = getPortletDescription(portlet, desiredLocales);

                    portletDescs.add(desc);
                }
            } catch (IllegalArgumentException handleException) {
                logger.message(100, GET_POP_DESCRIPTIONS, ProviderMessages.HANDLE_DESERIALIZATION_ERROR, new Object[] { id }, handleException);
            } catch (WSRPException portletException) {
                logger.message(100, GET_POP_DESCRIPTIONS, ProviderMessages.LOAD_PORTLET_DESCRIPTION_FAILED, new Object[] { id }, portletException);
            }
        }

        PortletDescription[] portletDescriptionArray = null;
        if (portletDescs.size() > 0) {
            portletDescriptionArray = new PortletDescription[portletDescs.size()];
            portletDescs.toArray(portletDescriptionArray);
        }
        if (trace_high) {
            logger.exit(112, GET_POP_DESCRIPTIONS);
        }
        return portletDescriptionArray;
    }

    /**
     * Looks the portlet up in the pool for the registration context and describes it. Null or
     * empty desiredLocales describe it in every supported locale.
     */
    public PortletDescription getPortletDescription(String portletHandle, RegistrationContext regContext, String[] desiredLocales) throws WSRPException {
        PortletDescription portletDescription = null;
        Portlet portlet = portletPool.get(regContext, portletHandle);

        portletDescription = getPortletDescription(portlet, desiredLocales);

        return portletDescription;
    }

    public ResourceList getResourceList(String portletHandle) {
        //Now use our portletHandle String to get the specific portlet resources.
        ArrayList resourceResult = new ArrayList();
        // The results are the resources whose key is the given handle followed by a resource
        // suffix. For "p1" that includes "p1.TITLE" and "p1.0.KEYWORD". With no match, the result
        // is an empty list, never null.
        synchronized (resourceMap) {
            // This block holds the map's own lock, which Hashtable's put also takes, so the key
            // iteration cannot overlap a put from a description build.
            Iterator iter = resourceMap.keySet().iterator();
            while (iter.hasNext()) {
                String key = (String) iter.next();
                // A key that does not start with the handle gets an empty suffix, which never
                // matches. Because the suffix must begin with a period, handle "p1" does not pick
                // up "p10.TITLE": its remainder is "0.TITLE".
                String suffix = key.startsWith(portletHandle) ? key.substring(portletHandle.length()) : "";
                if (suffix.matches("\\.(TITLE|SHORT_TITLE|DESCRIPTION|DISPLAY_NAME|\\d+\\.KEYWORD)")) {
                    resourceResult.add(resourceMap.get(key));
                }
            }
        }
        // The result follows the map's key iteration order, which Hashtable does not tie to
        // insertion order.
        Resource[] resourceArray = new Resource[resourceResult.size()];
        resourceResult.toArray(resourceArray);
        ResourceList resourceList = new ResourceList();
        resourceList.setResources(resourceArray);
        return resourceList;
    }

    /**
     * Used when the consumer named no locales. The default locale comes first, but only if the
     * language set holds a Language for it; every other non-null locale follows in language-set
     * order. Example: languages de, en, fr with default en give [en, de, fr]. A default it with no
     * Language and languages de, en give [de, en]. Throws MISSING_DEFAULT_LOCALE only when the
     * result is empty.
     */
    protected Locale[] getAllLocales(PortletDefinition portletDefinition) throws WSRPException {
        if (trace_high) {
            logger.entry(112, GET_ALL_LOCALES);
        }
        Locale[] locales = null;
        ArrayList resultLocaleArray = new ArrayList();

        /** 
         * Get the default locale first and insert it at the beginning but only when
         * it is not null and the language set holds a Language for it
         */
        Locale defaultLocale = portletDefinition.getLanguageSet().getDefaultLocale();

        if (defaultLocale != null && portletDefinition.getLanguageSet().get(defaultLocale) != null) {
            resultLocaleArray.add(defaultLocale);
        }

        for (Iterator iterModel = portletDefinition.getLanguageSet().iterator(); iterModel.hasNext();) {
            Language language = (Language) iterModel.next();

            // The default locale is skipped here so that it cannot appear twice.
            Locale locale = language.getLocale();

            // only add non-default languages
            if (locale != null && !locale.equals(defaultLocale)) {
                resultLocaleArray.add(locale);
            }
        }
        if (!resultLocaleArray.isEmpty()) {
            locales = new Locale[resultLocaleArray.size()];
            resultLocaleArray.toArray(locales);
            if (trace_high) {
                logger.exit(112, GET_ALL_LOCALES);
            }
            return locales;
        }
        throw new WSRPException(ProviderMessages.MISSING_DEFAULT_LOCALE, new Object[] { portletDefinition.getName() });

    }

    /**
     * @param portletDefinition
     * @param desiredLocales
     * @return the supported locales matching the desired ones, or the default locale if none matches.
     */
    protected Locale[] getDesiredLocales(PortletDefinition portletDefinition, String[] desiredLocales) throws WSRPException {
        if (trace_high) {
            logger.entry(112, GET_DESIRED_LOCALES);
        }
        // A supported locale is kept when its Locale.toString form equals a requested string
        // exactly. So "en_US" matches Locale en_US, while "en-US" and "en" do not. The result
        // follows the order of desiredLocales first and then language-set order. Example: a
        // request for ["fr", "en"] against languages en, de, fr gives [fr, en].
        if (desiredLocales != null && desiredLocales.length != 0) {

            Locale[] locales = null;
            ArrayList resultLocaleArray = new ArrayList();
            for (int x = 0; x < desiredLocales.length; x++) {

                String compareLocale = desiredLocales[x];

                //obtaining desired locales.
                for (Iterator iterModel = portletDefinition.getLanguageSet().iterator(); iterModel.hasNext();) {
                    Language language = (Language) iterModel.next();

                    Locale locale = language.getLocale();
                    String stringLocale = locale != null ? locale.toString() : null;
                    if (stringLocale != null && stringLocale.equals(compareLocale)) {
                        resultLocaleArray.add(locale);
                    }
                }
            }
            if (resultLocaleArray.isEmpty()) {
                /**
                 * If the result Locale Array is still empty, because producer and consumer didn't agree on locale(s), we use the default locale
                 * instead.
                 */
                if (portletDefinition.getLanguageSet().getDefaultLocale() == null) {
                    throw new WSRPException(ProviderMessages.MISSING_DEFAULT_LOCALE, new Object[] { portletDefinition.getName() });
                }
                Locale locale = portletDefinition.getLanguageSet().getDefaultLocale();
                resultLocaleArray.add(locale);
                // The fallback locale must have a Language, because getPortletDescription reads
                // its title, short title and keywords through the first locale.
                if (portletDefinition.getLanguageSet().get(locale) == null) {
                    throw new WSRPException(ProviderMessages.MISSING_DEFAULT_LANGUAGE, new Object[] { portletDefinition.getName() });
                }
            }
            locales = new Locale[resultLocaleArray.size()];
            resultLocaleArray.toArray(locales);

            if (trace_high) {
                logger.exit(112, GET_DESIRED_LOCALES);
            }
            return locales;
        }
        // Null or empty desiredLocales end here. getPortletDescription never passes them to this
        // method and sends that case to getAllLocales instead.
        throw new WSRPException(ProviderMessages.MISSING_PARAMETER_EXCEPTION, new Object[] { "desiredLocales", GET_DESIRED_LOCALES });
    }

    /**
     * @param portlet
     * @param desiredLocales
     * @return PortletDescription.
     * @throws WSRPException
     */
    protected PortletDescription getPortletDescription(Portlet portlet, String[] desiredLocales) throws WSRPException {
        if (trace_high) {
            logger.entry(112, GET_PORTLETDESCRIPTION);
        }
        PortletDefinition portletDefinition = null;
        PortletDescription portletDescription = null;
        ObjectID objectID = null;
        String portletHandle = portlet.getPortletHandle();
        // Any failure while turning the descriptor handle into an object ID or reading the
        // registry is rethrown as HANDLE_DESERIALIZATION_ERROR carrying the portlet handle.
        // Registry errors therefore also surface under that message.
        try {
            objectID = HandleUtils.makeOidFromHandle(portlet.getPortletDescriptorHandle());
            portletDefinition = portletRegistry.getPortletDefinition(objectID);
        } catch (Exception e) {
            throw new WSRPException(ProviderMessages.HANDLE_DESERIALIZATION_ERROR, new Object[] { portletHandle });
        }
        // A handle with no definition in the registry ends in MISSING_PORTLET_DEFINITION at the
        // bottom of this method.
        if (portletDefinition != null) {
            portletDescription = new PortletDescription();
            portletDescription.setPortletHandle(portletHandle);

            // Locale handling:
            // 1) if locale is null or empty, return everything, no matter which locale
            // 2) if locale is not empty, return the portletdescription for the
            //    matching supported locales, or the default locale if none matches
            Locale[] localeArray = null;

            if (desiredLocales != null && desiredLocales.length > 0) {
                // case 2: locale is not empty. The localeArray contains all desired and supported locales.
                localeArray = getDesiredLocales(portletDefinition, desiredLocales);
            } else {
                //  case 1: locale is null or empty -> return everything
                localeArray = getAllLocales(portletDefinition);
            }

            /*
             * This array of string should contain all the required locale for
             * this portlet. It is needed in the MarkupType Array setter for
             * setLocales.
             */
            String[] stringLocales = new String[localeArray.length];
            // stringLocales keeps the order of localeArray, so index 0 is the first-choice locale
            // and becomes the language of every LocalizedString below. The same array is later
            // shared by every MarkupType.
            for (int x = 0; x < localeArray.length; x++) {
                stringLocales[x] = LocaleHelper.getWsrpLocale(localeArray[x]);
            }

            //PortletDescription needs a default locale.
            String stringLocale = stringLocales[0];

            //grab Languageset
            Language preferedLanguage = portletDefinition.getLanguageSet().get(localeArray[0]);

            //variable declaration for use in Title, Short-title, description and Keywords;
            LocalizedString localizedString;

            //Set title
            String titleStr = preferedLanguage.getTitle();
            // Title, short title and keywords come only from the Language of localeArray[0]; the
            // other locales reach the consumer through resources. A null or empty value leaves
            // that field unset on the description.
            if (titleStr != null && titleStr.length() > 0) {
                localizedString = new LocalizedString();
                localizedString.setLang(stringLocale);
                localizedString.setValue(titleStr);
                // The resource name is the handle plus ".TITLE", for example "p1.TITLE".
                // addResource below stores the matching resource under the same string, and that
                // shared string is what links them.
                localizedString.setResourceName(new StringBuffer().append(portletHandle).append(KEY_DELIMITER).append(TITLE).toString());
                portletDescription.setTitle(localizedString);
            }

            //Set Shorttitle
            String shortTitleStr = preferedLanguage.getShortTitle();
            if (shortTitleStr != null && shortTitleStr.length() > 0) {
                localizedString = new LocalizedString();
                localizedString.setLang(stringLocale);
                localizedString.setValue(shortTitleStr);
                localizedString.setResourceName(new StringBuffer().append(portletHandle).append(KEY_DELIMITER).append(SHORT_TITLE).toString());
                portletDescription.setShortTitle(localizedString);
            }

            //Set Description
            Description desc = portletDefinition.getDescription(localeArray[0]);
            // The description text is held per locale on the definition and may be missing; then
            // the field stays unset.
            if (desc != null) {
                String descStr = desc.getDescription();
                if (descStr != null && descStr.length() > 0) {
                    localizedString = new LocalizedString();
                    localizedString.setLang(stringLocale);
                    localizedString.setValue(descStr);
                    localizedString.setResourceName(new StringBuffer().append(portletHandle).append(KEY_DELIMITER).append(DESCRIPTION).toString());
                    portletDescription.setDescription(localizedString);
                }
            }

            //Set Displayname
            String displayName = portletDefinition.getDisplayName();
            // The display name does not vary by locale. It is tagged with the first-choice locale
            // here and repeated once per locale in the resources below.
            if (displayName != null && displayName.length() > 0) {
                localizedString = new LocalizedString();
                localizedString.setLang(stringLocale);
                localizedString.setValue(displayName);
                localizedString.setResourceName(new StringBuffer().append(portletHandle).append(KEY_DELIMITER).append(DISPLAY_NAME).toString());
                portletDescription.setDisplayName(localizedString);
            }

            //Set Keywords
            Iterator keywordIterator = preferedLanguage.getKeywords();
            List validKeywords = new ArrayList();
            // Null or empty keywords are dropped before indexing, so array positions and the
            // numbers in keyword resource names count only valid keywords.
            while (keywordIterator != null && keywordIterator.hasNext()) {
                String keyword = (String) keywordIterator.next();
                if (keyword != null && keyword.length() > 0) {
                    validKeywords.add(keyword);
                }
            }
            int numberOfKeywords = 0;
            if ((numberOfKeywords = validKeywords.size()) > 0) {
                LocalizedString[] keywords = new LocalizedString[numberOfKeywords];
                Iterator it = validKeywords.iterator();
                int index = 0;
                while (it != null && it.hasNext()) {
                    // Resource names are not set here; the keyword loop below assigns them by
                    // index.
                    keywords[index] = new LocalizedString();
                    keywords[index].setLang(stringLocale);
                    keywords[index++].setValue((String) it.next());
                }
                portletDescription.setKeywords(keywords);
            }

            /**
             * The following part collects data for all locales that are returned to set resource values. We also need to set resource names depending
             * on domain Model
             */
            ArrayList resourceValueTitle_ArrayList = new ArrayList();
            ArrayList resourceValueShortTitle_ArrayList = new ArrayList();
            ArrayList resourceValueDescription_ArrayList = new ArrayList();
            ArrayList resourceValueDisplayName_ArrayList = new ArrayList();

            // Collects one value per locale for each field, in localeArray order. addResourceValue
            // skips null or empty text, so a locale missing a title simply contributes no title
            // value.
            for (int x = 0; x < localeArray.length; x++) {
                Language currentLanguage = portletDefinition.getLanguageSet().get(localeArray[x]);
                addResourceValue(currentLanguage.getTitle(), localeArray[x], resourceValueTitle_ArrayList);
                addResourceValue(currentLanguage.getShortTitle(), localeArray[x], resourceValueShortTitle_ArrayList);
                //Set Description
                Description pDesc = portletDefinition.getDescription(localeArray[x]);
                addResourceValue(pDesc != null ? pDesc.getDescription() : null, localeArray[x], resourceValueDescription_ArrayList);
                addResourceValue(portletDefinition.getDisplayName(), localeArray[x], resourceValueDisplayName_ArrayList);

            }

            /*
             * Interlude, taking care of keywords and the proper establishment of Resource names which have a number and the phrase KEYWORD as part
             * of their name i.e. portletHandle.0.KEYWORD
             */
            if (portletDescription.getKeywords() != null) {
                // Keyword resources are built here rather than through addResource, because their
                // values come from every locale whose keyword list contains the same string.
                // Example: handle p1 with first-choice locale en, keywords [news, sport], and a
                // second locale de listing only news gives p1.0.KEYWORD with values en/news and
                // de/news, and p1.1.KEYWORD with en/sport.
                for (int x = 0; x < portletDescription.getKeywords().length; x++) {
                    //Get valid keyword value and build key phrase.
                    LocalizedString keyword = portletDescription.getKeywords(x);
                    String resourceName = new StringBuffer().append(portletHandle).append(KEY_DELIMITER).append(x).append(KEY_DELIMITER).append(KEYWORD).toString();
                    //create resource
                    Resource resource = new Resource();
                    resource.setResourceName(resourceName);
                    // The keyword's LocalizedString gets the same name, which links it to the
                    // stored resource.
                    keyword.setResourceName(resourceName);
                    //tack on resource values for languages supporting this keyword.
                    ArrayList resourceValue_ArrayList = new ArrayList();

                    for (int y = 0; y < localeArray.length; y++) {
                        Language language = portletDefinition.getLanguageSet().get(localeArray[y]);
                        if (language != null) {
                            //validate if this language has the valid keyword
                            Iterator iter = language.getKeywords();
                            while (iter != null && iter.hasNext()) {
                                String value = (String) iter.next();
                                if (keyword.getValue().equals(value)) {
                                    ResourceValue resValue = new ResourceValue();
                                    // Resource values carry the Locale.toString form, whereas the
                                    // LocalizedString languages above come from
                                    // LocaleHelper.getWsrpLocale.
                                    resValue.setLang(localeArray[y].toString());
                                    resValue.setValue(value);
                                    resourceValue_ArrayList.add(resValue);
                                }
                            }
                        }
                    }

                    ResourceValue[] resourceValues = new ResourceValue[resourceValue_ArrayList.size()];
                    resourceValue_ArrayList.toArray(resourceValues);
                    resource.setValues(resourceValues);
                    // Written straight into the shared map, replacing any entry from an earlier
                    // build that has the same name.
                    resourceMap.put(resourceName, resource);
                }
            }

            //Set resources.
            addResource(portletHandle, '.' + TITLE, resourceValueTitle_ArrayList);
            addResource(portletHandle, '.' + SHORT_TITLE, resourceValueShortTitle_ArrayList);
            addResource(portletHandle, '.' + DESCRIPTION, resourceValueDescription_ArrayList);
            addResource(portletHandle, '.' + DISPLAY_NAME, resourceValueDisplayName_ArrayList);

            ArrayList markupTypeList = new ArrayList();
            ServletDefinition servletDefinition = (ServletDefinition) portletDefinition.getServletDefinition();
            // Produces one MarkupType per content type of the servlet definition; all of them
            // share the stringLocales array built above.
            for (Iterator iterator = servletDefinition.getContentTypeSet().iterator(); iterator.hasNext();) {
                //Set MarkupType
                MarkupType markupType = new MarkupType();

                ContentType contentType = (ContentType) iterator.next();

                // A WSRPException from the MIME or mode mapping drops only this content type and
                // logs it as unsupported; the loop goes on with the next one.
                try {
                    markupType.setMimeType(MimeTypeHelper.getMimeType(contentType.getContentType()));

                    markupType.setLocales(stringLocales);

                    // Set the supported modes
                    Iterator portletModes = contentType.getPortletModes();
                    ArrayList modeList = new ArrayList();

                    // Two implementations: For standard and non-standard portlet

                    if (portletDefinition.isStandard()) {
                        while (portletModes.hasNext()) {
                            Object mode = portletModes.next();
                            String modeString = Modes.getWsrpModeFromJsrPortletMode((PortletMode) mode).toString();
                            // The contains check keeps each WSRP mode string once, in first-seen
                            // order, even when two source modes map to the same one.
                            if (!modeList.contains(modeString)) {
                                modeList.add(modeString);
                            }
                        }
                    } else {
                        while (portletModes.hasNext()) {
                            Object mode = portletModes.next();
                            String modeString = Modes.getWsrpModeFromPortletMode((org.apache.jetspeed.portlet.Portlet.Mode) mode).toString();
                            if (!modeList.contains(modeString)) {
                                modeList.add(modeString);
                            }
                        }
                    }

                    String[] modes = new String[modeList.size()];
                    modeList.toArray(modes);

                    markupType.setModes(modes);

                    // Set the supported window states
                    ArrayList windowStates = new ArrayList();
                    // Window states come from the servlet definition, not the content type, so
                    // every MarkupType gets the same list. The JSR branch checks only normal,
                    // maximized and minimized, in that order.
                    if (!portletDefinition.isStandard()) {
                        // use the legacy portlet API
                        for (Enumeration enumWindowStates = servletDefinition.getSupportedStates(); enumWindowStates.hasMoreElements();) {
                            WindowStates winStates = WindowStates.getWsrpStateFromPortletState((PortletWindow.State) enumWindowStates.nextElement());
                            windowStates.add(winStates.toString());
                        }
                    } else {
                        // use the JSR Portlet API
                        if (servletDefinition.supportsState(WindowState.NORMAL)) {
                            windowStates.add(WindowStates.getWsrpStateFromJsrPortletState(WindowState.NORMAL).toString());
                        }
                        if (servletDefinition.supportsState(WindowState.MAXIMIZED)) {
                            windowStates.add(WindowStates.getWsrpStateFromJsrPortletState(WindowState.MAXIMIZED).toString());
                        }
                        if (servletDefinition.supportsState(WindowState.MINIMIZED)) {
                            windowStates.add(WindowStates.getWsrpStateFromJsrPortletState(WindowState.MINIMIZED).toString());
                        }
                    }

                    String[] states = new String[windowStates.size()];
                    windowStates.toArray(states);
                    markupType.setWindowStates(states);

                    markupTypeList.add(markupType);

                } catch (WSRPException exc) {
                    logger.message(101, GET_POP_DESCRIPTIONS, ProviderMessages.UNSUPPORTED_MARKUP_TYPE, new Object[] { contentType.getContentType() });
                }
            }

            // Content types that failed above are missing from the array; if none succeeded, the
            // array is empty rather than null.
            MarkupType[] markupTypeArray = new MarkupType[markupTypeList.size()];
            markupTypeList.toArray(markupTypeArray);
            portletDescription.setMarkupTypes(markupTypeArray);

            // the application name serves as group id
            RegistrationContext regContext = null;
            // The application is looked up with a null registration context, whatever context was
            // used to find the portlet.
            Application app = portletPool.getApplication(regContext, portletHandle);
            portletDescription.setGroupID(app.getName());

            // Applied last; these values are the same for every portlet and are not read from its
            // definition.
            setPortletDescriptionDefaultValues(portletDescription);

            if (trace_high) {
                logger.exit(112, GET_PORTLETDESCRIPTION);
            }
            return portletDescription;
        }
        throw new WSRPException(ProviderMessages.MISSING_PORTLET_DEFINITION, new Object[] { portletHandle });

    }

    /* (non-Javadoc)
     * @see com.ibm.wps.wsrp.producer.provider.DescriptionHandler#getPortletDescription(java.lang.String)
     */
    public PortletDescription getPortletDescription(String portletHandle) throws WSRPException {

        // With a null context and null locales, the overload describes the portlet in every
        // supported locale.
        return getPortletDescription(portletHandle, null, null);

    }

    /**
     * Replaces the cached description with a new one built from the stored producer descriptor.
     * Only the registration flag and the init-cookie protocol are filled in; the other fields stay
     * unset, and get copies them unset. Database errors reset the cache to null and surface as
     * PRODUCER_DATABASE_ACCESS_ERROR, so the next get or isRegistrationRequired tries again.
     */
    private void init() throws WSRPException {

        if (trace_high) {
            logger.entry(112, INIT);
        }
        try {
            //Initialize new service and retrieve registration behaviour of producer and set on service description.
            serviceDescription = new ServiceDescription();

            WSRPProducerDescriptor[] pd = WSRPProducerDescriptor.findWSPProducer();
            // Only a single stored descriptor is used. Zero or several lead to the else branch,
            // which stores a new default descriptor.
            if (pd.length == 1) // a pd entry exist. Use it's values 
            {
                serviceDescription.setRequiresRegistration(pd[0].isRegistrationRequired());
                int iRequiresRegistration = pd[0].getInitCookiePolicy();
                // The stored policy is an integer; WSRPCookieProtocol turns it into the protocol
                // value the WSRP types expect.
                CookieProtocol cookieProtocol = WSRPCookieProtocol.getCookieProtocol(iRequiresRegistration);

                serviceDescription.setRequiresInitCookie(cookieProtocol);
                if (trace_high) {
                    logger.text(112, INIT, new StringBuffer().append("Cookie Policy = ").append(cookieProtocol).toString());
                }
            } else // no single pd entry -> generate a default Pd entry
            {
                WSRPProducerDescriptor producerDescriptor = new WSRPProducerDescriptor();
                producerDescriptor.setRegistrationRequired(false);
                // The stored policy and the in-memory protocol are set separately here, and the
                // code pairs the value 2 with perGroup; the two must stay in step.
                producerDescriptor.setInitCookiePolicy(2); // perGroup
                producerDescriptor.setWSPProducer(true);
                // store writes to the backend, and its failures are handled by the catch blocks
                // below like lookup failures.
                producerDescriptor.store();

                serviceDescription.setRequiresRegistration(false);
                serviceDescription.setRequiresInitCookie(CookieProtocol.fromValue("perGroup"));

            }

        } catch (ConcurrentModificationException e) {
            // Clearing the field matters: get and isRegistrationRequired treat null as not loaded
            // and call init again.
            serviceDescription = null;
            throw new WSRPException(ProviderMessages.PRODUCER_DATABASE_ACCESS_ERROR);
        } catch (DataBackendException e) {
            serviceDescription = null;
            throw new WSRPException(ProviderMessages.PRODUCER_DATABASE_ACCESS_ERROR);

        } finally {
            if (trace_high) {
                logger.exit(112, INIT);
            }
        }

    }

    /**
     * Adds a value only for non-empty text and a non-null locale. The language is the
     * Locale.toString form, for example "en_US".
     */
    private void addResourceValue(String name, Locale locale, ArrayList arrayList) {
        if (trace_high) {
            logger.entry(112, ADD_RESOURCE_VALUE);
        }
        if (name != null && name.length() > 0 && locale != null) {
            ResourceValue resourceValue = new ResourceValue();
            resourceValue.setLang(locale.toString());
            resourceValue.setValue(name);
            arrayList.add(resourceValue);
        }
        if (trace_high) {
            logger.exit(112, ADD_RESOURCE_VALUE);
        }
    }

    /**
     * @param portletHandle
     * @param resourceName
     * @param resourceValue_ArrayList
     */
    private void addResource(String portletHandle, String resourceName, ArrayList resourceValue_ArrayList) {

        if (trace_high) {
            logger.entry(112, ADD_RESOURCE);
        }
        // The resource name and the map key are the same string, handle plus suffix, which lets
        // getResourceList find the resource by its handle.
        if (resourceValue_ArrayList != null && resourceValue_ArrayList.size() > 0) {
            Resource resource = new Resource();
            resource.setResourceName(new StringBuffer().append(portletHandle).append(resourceName).toString());
            ResourceValue[] resourceValues = new ResourceValue[resourceValue_ArrayList.size()];
            resourceValue_ArrayList.toArray(resourceValues);
            resource.setValues(resourceValues);
            resourceMap.put(new StringBuffer().append(portletHandle).append(resourceName).toString(), resource);
        }
        if (trace_high) {
            logger.exit(112, ADD_RESOURCE);
        }

    }

    /**
     * 
     * Set Some PortletDescription Parameters to default values
     * @param portletDescription
     */
    private void setPortletDescriptionDefaultValues(PortletDescription portletDescription) {
        if (trace_high) {
            logger.entry(112, SET_PORTLETDESCRIPTION_DEFAULT_VALUES);
        }
        portletDescription.setUsesMethodGet(Boolean.FALSE);
        portletDescription.setUserContextStoredInSession(Boolean.FALSE);
        portletDescription.setTemplatesStoredInSession(Boolean.FALSE);

        portletDescription.setHasUserSpecificState(Boolean.TRUE);
        portletDescription.setDoesUrlTemplateProcessing(doesUrlTemplateProcessing);

        if (trace_high) {
            logger.exit(112, SET_PORTLETDESCRIPTION_DEFAULT_VALUES);
        }

    }

    /**
     * Loads a class by name; used to obtain the logger.
     */
    static Class classForName(String classname) {
        // Turns the checked ClassNotFoundException into an Error carrying the same message, so the
        // logger's field initializer needs no try block.
        try {
            return Class.forName(classname);
        } catch (ClassNotFoundException classnotfoundexception) {
            throw new NoClassDefFoundError(classnotfoundexception.getMessage());
        }

    }
}
