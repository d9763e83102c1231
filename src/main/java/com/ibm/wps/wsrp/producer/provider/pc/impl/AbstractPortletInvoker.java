/*
 * Base class for invokers that run WSRP getMarkup and performBlockingInteraction requests against
 * a local portlet container; subclasses supply those two operations. Creating the first instance
 * builds one container shared by all instances. That container gets a context named "pc.wsrp", and
 * WSRP information-provider factories are registered in both its legacy and its standard
 * environment. Portlet handles resolve to PortletEntity and PortletWindow objects through two
 * static caches. Request preparation then picks a mime type and locale, binds a user to the HTTP
 * session and wraps the servlet request with state and form parameters. The call* helpers drive
 * the container for a single window and need the constructor to have run first, because it sets
 * portletContainer.
 */
package com.ibm.wps.wsrp.producer.provider.pc.impl;

import com.ibm.portal.ObjectID;
import com.ibm.portal.ResourceType;
import com.ibm.portal.WpsException;
import com.ibm.portal.cache.Cache;
import com.ibm.portal.serialize.SerializationException;
import com.ibm.websphere.security.WSSecurityException;
import com.ibm.websphere.security.auth.WSSubject;
import com.ibm.wps.datastore.PortletInstance;
import com.ibm.wps.datastore.PortletInstanceHome;
import com.ibm.wps.datastore.ResourceHomeFactory;
import com.ibm.wps.datastore.UserDescriptor;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.om.definition.PortletDefinition;
import com.ibm.wps.pe.om.entity.PortletEntity;
import com.ibm.wps.pe.om.window.PortletWindow;
import com.ibm.wps.pe.pc.EventResult;
import com.ibm.wps.pe.pc.PortletContainer;
import com.ibm.wps.pe.pc.PortletContainerContext;
import com.ibm.wps.pe.pc.PortletContainerMgr;
import com.ibm.wps.pe.pc.legacy.cs.information.InformationProviderService;
import com.ibm.wps.puma.UserManager;
import com.ibm.wps.services.authentication.Authentication;
import com.ibm.wps.services.cache.CacheManager;
import com.ibm.wps.services.config.Config;
import com.ibm.wps.services.factorymanager.FactoryManager;
import com.ibm.wps.services.factorymanager.FactoryManagerService;
import com.ibm.wps.services.identification.Identification;
import com.ibm.wps.services.identification.IdentificationMgr;
import com.ibm.wps.services.localizer.Localizer;
import com.ibm.wps.services.registry.PortletEntityManager;
import com.ibm.wps.sso.UserDNPrincipal;
import com.ibm.wps.util.DataBackendException;
import com.ibm.wps.util.ObjectIDConstants;
import com.ibm.wps.wsrp.WSRPMessages;
import com.ibm.wps.wsrp.exception.WSRPException;
import com.ibm.wps.wsrp.producer.provider.DescriptionHandler;
import com.ibm.wps.wsrp.producer.provider.PermissionHandler;
import com.ibm.wps.wsrp.producer.provider.PortletInvoker;
import com.ibm.wps.wsrp.producer.provider.Provider;
import com.ibm.wps.wsrp.producer.provider.ProviderMessages;
import com.ibm.wps.wsrp.producer.provider.pc.legacy.impl.InformationProviderServiceFactoryImpl;
import com.ibm.wps.wsrp.producer.provider.puma.AuthenticatedUser;
import com.ibm.wps.wsrp.producer.provider.puma.UnauthenticatedUser;
import com.ibm.wps.wsrp.producer.provider.puma.User;
import com.ibm.wps.wsrp.producer.util.ProducerConstants;
import com.ibm.wps.wsrp.producer.util.ServletAccess;
import com.ibm.wps.wsrp.util.LocaleHelper;
import com.ibm.wps.wsrp.util.LocalizedMimeType;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.portlet.PortletException;
import javax.security.auth.Subject;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import oasis.names.tc.wsrp.v1.types.BlockingInteractionResponse;
import oasis.names.tc.wsrp.v1.types.InteractionParams;
import oasis.names.tc.wsrp.v1.types.MarkupParams;
import oasis.names.tc.wsrp.v1.types.MarkupResponse;
import oasis.names.tc.wsrp.v1.types.MarkupType;
import oasis.names.tc.wsrp.v1.types.NamedString;
import oasis.names.tc.wsrp.v1.types.PortletContext;
import oasis.names.tc.wsrp.v1.types.PortletDescription;
import oasis.names.tc.wsrp.v1.types.RuntimeContext;
import oasis.names.tc.wsrp.v1.types.StateChange;
import oasis.names.tc.wsrp.v1.types.UpdateResponse;
import oasis.names.tc.wsrp.v1.types.UserContext;
import oasis.names.tc.wsrp.v1.types._getMarkup;
import oasis.names.tc.wsrp.v1.types._performBlockingInteraction;

import org.apache.pluto.PortletContainerException;

public abstract class AbstractPortletInvoker implements PortletInvoker, ProducerConstants {
    private final static String COPYRIGHT = "Licensed Materials - Property of Example Corp., "
            + "(C) Copyright Example Corp. - All Rights reserved.";

    /**
     * Static home used by createPortletEntity to look up a PortletInstance by its ObjectID.
     */
    protected static final PortletInstanceHome pInstanceHome = (PortletInstanceHome) ResourceHomeFactory
            .getResourceHome(PortletInstanceHome.class,
                    null);

    /**
     * Shared Identification service; deserializeObjectID uses it to turn portlet handle strings
     * into ObjectIDs.
     */
    protected static final Identification id;

    static {
        id = IdentificationMgr.getIdentification();
    }

    /**
     * Set once by initContainer. It stays null if preparing or fetching the container throws
     * PortletContainerException, and every call* helper dereferences it.
     */
    protected static PortletContainer portletContainer = null;

    /**
     * Created in initContainer before the two init*ContainerContext methods run, since both read
     * it and register services on it.
     */
    private static PortletContainerContext containerCtx = null;

    /**
     * Holds the "wsrp." specialization of the factory manager service. If specialization throws,
     * it holds the unspecialized service. Both container environments receive it.
     */
    private static FactoryManagerService factoryService = null;

    private static final Object lock = new Object();

    /**
     * Guarded by lock in the constructor so that initContainer runs at most once across all
     * invoker instances. It is cleared even when initialization only logged failures, so no retry
     * happens.
     */
    private static boolean doInitialization = true;

    private static final String CONTAINER_NAME = "pc.wsrp";

    private static final String FACTORY_MANAGER_SERVICE = "wsrp.";

    private static final String SEP = ".";

    /**
     * One FileWriter per logCookies key, opened in append mode on first use and kept open for
     * later calls.
     */
    private static final Map logFiles = new HashMap();

    /**
     * Read once from configuration; logCookies builds each log path as wpsHome/log/<key>.log.
     */
    private static final String wpsHome;

    static {
        wpsHome = Config.getParameters().getString("wps.home");
    }

    /**
     * Per-instance id given as the composition id to every PortletWindowImpl this invoker creates.
     * It stays null if creating it throws DataBackendException.
     */
    protected ObjectID wsrpCompositionOID = null;

    protected Provider provider = null;

    protected DescriptionHandler descriptionHandler = null;

    protected PermissionHandler permissionHandler = null;

    private static final String CACHE_NAME_PORTLET_WINDOWS = "wsrp.cache.portlet.windows";

    /**
     * Static window cache shared by all invokers, keyed by getPortletWindowKey(handle,
     * instanceKey). clonePortletWindow moves entries from one key to another.
     */
    protected static Cache portletInstanceWindows = CacheManager.getCacheFactory().getCache(CACHE_NAME_PORTLET_WINDOWS);

    private static final String CACHE_NAME_PORTLET_ENTITIES = "wsrp.cache.portlet.entities";

    /**
     * Static entity cache keyed by the raw portlet handle string; only non-null entities are
     * stored.
     */
    protected static Cache portletEntityCache = CacheManager.getCacheFactory().getCache(CACHE_NAME_PORTLET_ENTITIES);

    private static final Logger logger = LogManager.getLogManager().getLogger(
            AbstractPortletInvoker.class);

    /**
     * Copies both handlers from the provider, so provider must not be null. A failure creating the
     * composition id is logged at trace level and does not stop construction.
     */
    protected AbstractPortletInvoker(Provider provider) {

        boolean trace_high = logger.isLogging(112);

        this.provider = provider;
        this.descriptionHandler = provider.getDescriptionHandler();
        this.permissionHandler = provider.getPermissionHandler();

        try { // Create composition oid - per invoker object for caching
            // PortletWindows
            Identification idService = IdentificationMgr.getIdentification();
            wsrpCompositionOID = idService.createObjectID(ResourceType.CONTENT_NODE);
        } catch (DataBackendException dbe) {
            if (trace_high) {
                logger.text(112, "PortletInvokerImpl()", "Failed to initialize ObjectIDs.", dbe);
            }
        }

        // The outer check skips the lock once initialization is done. The inner check stops a
        // second thread that also saw true from initializing the container again.
        if (doInitialization) {
            synchronized (lock) {
                if (doInitialization) {
                    initContainer();
                    doInitialization = false;
                }
            }
        }
    }

    /**
     * Implemented by subclasses; the protected helpers below supply window lookup, user setup,
     * request wrapping and container calls for them.
     */
    public abstract MarkupResponse invokeGetMarkup(PortletDescription desc, _getMarkup getMarkup) throws WSRPException;

    public abstract BlockingInteractionResponse invokePerformBlockingInteraction(PortletDescription desc,
            _performBlockingInteraction performBlockingInteraction) throws WSRPException;

    /**
     * Returns null for a null string and for a string that fails deserialization. The
     * SerializationException is only logged at trace level, so callers see null and nothing else.
     */
    protected ObjectID deserializeObjectID(String idString) {
        ObjectID oid = null;
        if (idString != null) {
            try {
                oid = id.deserialize(idString, 0);
            } catch (SerializationException se) {
                if (logger.isLogging(112)) {
                    logger.text(112, "deserializeObjectID()", "SerializationException: ", se);
                }
            }
        }
        return oid;
    }

    /**
     * On a cache miss, resolves the entity (through its own cache), creates a fresh window
     * ObjectID, passes the entity through the getPortletEntity(entity, id) hook, and caches the
     * new window. A null handle or an unresolvable handle ends in PORTLET_WINDOW_FAILURE_2
     * carrying the handle and instance key.
     */
    protected PortletWindow getPortletWindow(String portletHandle, String instanceKey) throws WSRPException {
        if (logger.isLogging(112)) {
            logger.entry(112, "getPortletWindow", portletHandle, instanceKey);
        }
        // Keys join handle and instance key with no separator, e.g. handle "h1" with key "i2"
        // gives "h1i2".
        String pWinKey = getPortletWindowKey(portletHandle, instanceKey);
        PortletWindow pWin = null;
        if (portletHandle != null) {
            pWin = (PortletWindow) portletInstanceWindows.get(pWinKey);
            if (pWin == null) { // window not yet in cache
                PortletEntity pEntity = getPortletEntity(portletHandle);
                if (pEntity != null) { // portlet entity found
                    Identification idService = IdentificationMgr.getIdentification();
                    ObjectID windowID = null;
                    try {
                        // Each newly built window gets its own ObjectID; a backend failure here
                        // becomes EXCEPTION_BACKEND_0 with the cause attached.
                        windowID = idService.createObjectID(ResourceType.CONTENT_NODE);
                    } catch (DataBackendException dbe) {
                        throw new WSRPException(ProviderMessages.EXCEPTION_BACKEND_0, null, dbe);
                    }
                    PortletEntity entityImpl = getPortletEntity(pEntity, windowID);
                    pWin = new PortletWindowImpl(windowID, entityImpl, wsrpCompositionOID);
                    portletInstanceWindows.put(pWinKey, pWin);
                }
            }
        }
        if (pWin == null) {
            throw new WSRPException(ProviderMessages.PORTLET_WINDOW_FAILURE_2, new Object[] { portletHandle, instanceKey });
        }
        if (logger.isLogging(112)) {
            logger.exit(112, "getPortletWindow", pWin);
        }
        return pWin;
    }

    /**
     * Handle strings are deserialized into ObjectIDs. Because only successful lookups are cached,
     * a handle that fails to resolve is deserialized and searched again on every call.
     */
    protected PortletEntity getPortletEntity(String portletHandle) {
        if (logger.isLogging(112)) {
            logger.entry(112, "getPortletEntity", portletHandle);
        }
        // first try to retrieve PortletEntity from cache
        PortletEntity pEntity = (PortletEntity) portletEntityCache.get(portletHandle);
        if (pEntity == null) {
            // now create PortletEntity
            ObjectID piid = deserializeObjectID(portletHandle);
            if (piid != null) {
                pEntity = createPortletEntity(piid);
                if (pEntity != null) {
                    portletEntityCache.put(portletHandle, pEntity);
                }
            }
        }
        if (logger.isLogging(112)) {
            logger.exit(112, "getPortletEntity", pEntity);
        }
        return pEntity;
    }

    /**
     * Finds the PortletInstance for the id, then asks PortletEntityManager for the entity by the
     * instance's own ObjectID. A DataBackendException is logged as a message at level 100 with the
     * id, and the method returns null.
     */
    protected PortletEntity createPortletEntity(ObjectID piid) {
        if (logger.isLogging(112)) {
            logger.entry(112, "createPortletEntity", piid);
        }

        PortletEntity pEntity = null;
        PortletInstance pInstance = null;
        try {
            pInstance = (PortletInstance) pInstanceHome.find(piid);
            if (logger.isLogging(112)) {
                logger.text(112, "createPortletEntity", pInstance.toString());
            }
            if (pInstance != null) {
                pEntity = PortletEntityManager.getInstance().getPortletEntity(pInstance.getObjectID());
            }
        } catch (DataBackendException dbe) {
            logger.message(100, "createPortletEntity", ProviderMessages.DATABASE_EXCEPTION_PORTLET_INST_1, new Object[] { piid },
                    dbe);
        }

        if (logger.isLogging(112)) {
            logger.exit(112, "createPortletEntity", pEntity);
        }
        return pEntity;
    }

    /**
     * This algorithm tries to match the requested mime type and locales with the mime types and locales of the
     * PortletDescription.
     * 
     * This method should be executed with care as it will find the corresponding locale via a string comparison.
     * 
     * @return a localized mime type
     */
    protected LocalizedMimeType determineLocalizedMimeType(PortletWindow pWin, PortletDescription pd, String[] mimeTypes, String[] locales)
            throws WSRPException {
        // Requested mime types are tried in order, and the outer loop stops after the first
        // requested type that matched anything. The inner loop does not stop at a match, so when
        // several markup types match one requested type, the last one sets usedMimeType.
        String usedMimeType = null;
        Locale usedLocale = null;
        MarkupType[] markupType = pd.getMarkupTypes();

        // portlet's default locale, used if no supported locale matches
        Locale fallbackLocale = pWin.getPortletEntity().getPortletDefinition().getLanguageSet().getDefaultLocale();

        // match the requested mime types against the portlet's markup types
        int y = 0;
        int x = 1;
        for (y = 0; y < mimeTypes.length; y++) {
            for (x = 0; x < markupType.length; x++) {
                if (mimeTypes[y].indexOf('*') == -1) {
                    if (mimeTypes[y].equals(markupType[x].getMimeType())) {
                        usedMimeType = markupType[x].getMimeType();
                        String[] supportedLocales = markupType[x].getLocales();
                        for (int z = 0; z < supportedLocales.length; z++) {
                            // Locale matching compares just the first two characters, ignoring
                            // case, against the first requested locale. For example, supported
                            // "DE_de" matches requested "de-AT", and LocaleHelper builds the
                            // locale from the supported string.
                            if (supportedLocales[z].regionMatches(true, 0, locales[0], 0, 2)) {
                                usedLocale = LocaleHelper.getLocale(supportedLocales[z]);
                                break;
                            }
                        }
                    }
                } else if (mimeTypes[y].equals("*")) { // wildcard: accept any
                    // markup type
                    usedMimeType = markupType[x].getMimeType();
                    String[] supportedLocales = markupType[x].getLocales();
                    for (int z = 0; z < supportedLocales.length; z++) {
                        if (supportedLocales[z].regionMatches(true, 0, locales[0], 0, 2)) {
                            usedLocale = LocaleHelper.getLocale(supportedLocales[z]);
                            break;
                        }
                    }
                } else {
                    int pos = mimeTypes[y].indexOf("/");
                    if (pos != -1) {
                        if (markupType[x].getMimeType().regionMatches(0, mimeTypes[y], 0, pos)) {
                            usedMimeType = markupType[x].getMimeType();
                            String[] supportedLocales = markupType[x].getLocales();
                            for (int z = 0; z < supportedLocales.length; z++) {
                                if (supportedLocales[z].regionMatches(true, 0, locales[0], 0, 2)) {
                                    usedLocale = LocaleHelper.getLocale(supportedLocales[z]);
                                    break;
                                }
                            }
                        }
                    }
                }
            }
            if (usedMimeType != null)
                break;
        }
        // No requested type matched any markup type, so the result defaults to text/html with the
        // portal's default locale.
        if (usedMimeType == null) {
            usedMimeType = "text/html";
            usedLocale = Localizer.getDefault();
        }

        if (usedLocale == null)
            usedLocale = fallbackLocale;
        return new LocalizedMimeType(usedMimeType, usedLocale);
    }

    /**
     * Wraps the legacy environment's existing InformationProviderService in the WSRP factory and
     * initializes it with the servlet config and an empty map. An init failure is only logged, and
     * the factory is registered anyway, followed by factoryService.
     */
    private void initLegacyContainerContext() {
        if (logger.isLogging(112)) {
            logger.entry(112, "initLegacyContainer()");
        }

        InformationProviderService provider = (InformationProviderService) containerCtx.getLegacyEnvironment().getContainerService(
                InformationProviderService.class);
        InformationProviderServiceFactoryImpl infoProviderServiceFactory = new InformationProviderServiceFactoryImpl(provider);
        try {
            infoProviderServiceFactory.init(ServletAccess.getServletConfig(), Collections.EMPTY_MAP);
        } catch (Exception e) {
            logger.message(100, "initLegacyContainer()", ProviderMessages.INFO_PROVIDER_FACTORY_INIT_FAILED_1, new Object[] { CONTAINER_NAME }, e);
        }
        containerCtx.setLegacyContainerService(infoProviderServiceFactory);
        containerCtx.setLegacyContainerService(factoryService);

        if (logger.isLogging(112)) {
            logger.exit(112, "initLegacyContainer()");
        }
    }

    /**
     * Mirrors the legacy setup for the standard environment, using the Pluto
     * InformationProviderService interface and the std factory implementation; init failures are
     * likewise logged and the factory is still registered.
     */
    private void initStdContainerContext() {
        if (logger.isLogging(112)) {
            logger.entry(112, "initStdContainer()");
        }
        org.apache.pluto.services.information.InformationProviderService defaultProvider = (org.apache.pluto.services.information.InformationProviderService) containerCtx.getStdEnvironment().getContainerService(
                org.apache.pluto.services.information.InformationProviderService.class);
        com.ibm.wps.wsrp.producer.provider.pc.std.impl.InformationProviderServiceFactoryImpl infoProviderServiceFactory = new com.ibm.wps.wsrp.producer.provider.pc.std.impl.InformationProviderServiceFactoryImpl(
                defaultProvider);
        try {
            infoProviderServiceFactory.init(ServletAccess.getServletConfig(), Collections.EMPTY_MAP);
        } catch (Exception e) {
            logger.message(100, "initStdContainer()", ProviderMessages.INFO_PROVIDER_FACTORY_INIT_FAILED_1, new Object[] { CONTAINER_NAME }, e);
        }
        containerCtx.setStdContainerService(infoProviderServiceFactory);
        containerCtx.setStdContainerService(factoryService);
        if (logger.isLogging(112)) {
            logger.exit(112, "initStdContainer()");
        }
    }

    /**
     * Order matters here. The factory service is resolved first, then the context is created, then
     * both environments get their services, and only then is the container prepared and fetched,
     * so the prepared context already carries the WSRP services.
     */
    private void initContainer() {
        if (logger.isLogging(111)) {
            logger.entry(111, "init()");
        }
        // get factory service
        factoryService = FactoryManager.getService();

        try {
            // If specialization throws, factoryService keeps the general service from
            // FactoryManager, and that one is registered in both environments.
            factoryService = factoryService.getSpecialization(FACTORY_MANAGER_SERVICE);
        } catch (Exception e) {
            logger.message(100, "initContextAndContainer()", ProviderMessages.INITIALIZATION_FAILED_1, new Object[] { "FactoryManagerService" });
        }
        containerCtx = PortletContainerMgr.createContainerContext(CONTAINER_NAME);

        initLegacyContainerContext();
        initStdContainerContext();

        try {
            // On PortletContainerException only a message is logged; portletContainer is left as
            // it was, null on the first run.
            PortletContainerMgr.prepareContainer(containerCtx);
            portletContainer = PortletContainerMgr.getContainer(containerCtx);
        } catch (PortletContainerException ex) {
            logger.message(100, "initContextAndContainer()", ProviderMessages.CONTAINER_INIT_FAILED_1, new Object[] { CONTAINER_NAME });
        }
        if (logger.isLogging(111)) {
            logger.exit(111, "init()");
        }
    }

    /**
     * Resolves the entity through the entity cache and defers to the definition's active flag.
     */
    protected boolean isActive(String portletHandle) {
        PortletEntity portletEntity = this.getPortletEntity(portletHandle);
        return isActive(portletEntity.getPortletDefinition());
    }

    /**
     * Overridable check that reads only the definition's isActive flag.
     */
    protected boolean isActive(PortletDefinition portletDefinition) {
        return portletDefinition.isActive();
    }

    /**
     * This methods reads the InteractionState from the InteractionParams and deserializes it with the given
     * providerData into the target map.
     * 
     * @param interactionParams
     * @param providerData
     * @param target
     * @throws IOException
     */
    protected void determineInteractionState(InteractionParams interactionParams, InformationProviderData providerData, Map target) throws IOException {
        // A null interactionParams, or a null interaction state, leaves target untouched.
        if (interactionParams != null) {
            determineState(interactionParams.getInteractionState(), providerData, target);
        }
    }

    /**
     * Shared by navigational and interaction state. A null state is skipped; otherwise
     * providerData decodes the string and writes entries into target, and an IOException from
     * decoding goes to the caller.
     */
    private void determineState(String state, InformationProviderData providerData, Map target) throws IOException {
        if (state != null) {
            providerData.deserializeState(state, target);
        }
    }

    /**
     * Reads the form parameters from the InteractionParams instance and adds them to the target map, keeping values
     * already present there.
     * 
     * Form Parameters are represented as an array of NamedString. A name can be assigned to several values.
     * 
     * @param interactionParams
     * @param target
     */
    protected void determineFormParams(InteractionParams interactionParams, Map target) {
        boolean trace_high = logger.isLogging(112);
        if (trace_high) {
            logger.entry(112, "determineFormParameters()");
        }

        if (interactionParams != null) {
            NamedString[] formParams = interactionParams.getFormParameters();
            if (formParams != null) {
                // Values are gathered per name in tmp, starting from any String[] already in
                // target for that name, and copied back as arrays only at the end. For example,
                // target a={"1"} with form a=2, b=3, a=4 becomes a={"1","2","4"}, b={"3"}.
                // Existing entries in target must be String[].
                Map tmp = new HashMap();
                // at first collect all properties in a tmp-map
                for (int i = 0; i < formParams.length; ++i) {
                    String name = formParams[i].getName();
                    List values = (List) tmp.get(name);
                    if (values == null) {
                        values = new ArrayList();
                        // get old values for the property
                        String[] oldValues = (String[]) target.get(name);
                        if (oldValues != null) {
                            for (int j = 0; j < oldValues.length; j++) {
                                values.add(oldValues[j]);
                            }
                        }
                        tmp.put(name, values);
                    }
                    values.add(formParams[i].getValue());
                }

                // only at the end add the collected properties to the map
                Iterator keys = tmp.keySet().iterator();
                while (keys.hasNext()) {
                    String name = (String) keys.next();
                    List v = (List) tmp.get(name);
                    target.put(name, v.toArray(new String[v.size()]));
                }
            }
        }
        if (trace_high) {
            logger.exit(112, "determineFormParameters()");
        }
    }

    /**
     * This methods reads the NavigationalState from the MarkupParams and deserializes it with the given providerData
     * into the target map.
     * 
     * @param markupParams
     * @param providerData
     * @param target
     * @throws IOException
     */
    protected void determineNavigationalState(MarkupParams markupParams, InformationProviderData providerData, Map target) throws IOException {
        if (markupParams != null) {
            determineState(markupParams.getNavigationalState(), providerData, target);
        }
    }

    /**
     * Finds the session user or creates one, then refreshes its profile. The session is created if
     * missing, and markupParams must not be null because the locales come from it.
     */
    protected User setUser(UserContext userCtx, HttpServletRequest request, MarkupParams markupParams) throws WSRPException {
        if (logger.isLogging(112)) {
            logger.entry(112, "setUser(user, request, MarkupParams)", "Set user for user context =" + userCtx + " id="
                    + (userCtx != null ? userCtx.getUserContextKey() : null));
        }

        com.ibm.wps.puma.User aUser = null;
        HttpSession httpSession = request.getSession(true);
        Locale[] locales = LocaleHelper.getLocales(markupParams.getLocales());

        // Locking on the session lets only one request for it create and store a user; others then
        // find the stored attribute.
        synchronized (httpSession) {
            aUser = (com.ibm.wps.puma.User) httpSession.getAttribute("com.ibm.wps.util.session_user");
            if (aUser == null) {
                // try to find user, log-in if not already done
                boolean loggedIn = false;
                try {
                    // Only with a caller subject present is a WSRP login attempted; the user's DN
                    // comes from the first UserDNPrincipal of the resulting subject.
                    if (WSSubject.getCallerSubject() != null) {
                        try {
                            Subject userSubject = Authentication.getService().doWSRPLogin(request);
                            Object[] temp = userSubject.getPrincipals(UserDNPrincipal.class).toArray();

                            String userDN = ((UserDNPrincipal) temp[0]).getName();

                            aUser = new AuthenticatedUser();
                            // The user is stored in the session before its fields are filled. If a
                            // later step throws WpsException, the unauthenticated branch below
                            // replaces the attribute.
                            httpSession.setAttribute("com.ibm.wps.util.session_user", aUser);
                            aUser.setId(userDN);

                            // The descriptor is looked up by DN first; if none exists, the user
                            // manager's record for that DN supplies it.
                            UserDescriptor ud = UserDescriptor.find(userDN, ResourceType.USER);
                            if (ud == null) {
                                com.ibm.wps.puma.User tUser = UserManager.instance().findById(userDN);
                                ud = tUser.getUserDescriptor();
                            }
                            aUser.setUserDescriptor(ud);
                            aUser.setObjectID(ud.getObjectID());

                            Authentication.getService().addACPrincipal(userSubject, aUser);
                            aUser.setSubject(userSubject);
                            loggedIn = true;
                        } catch (WpsException e) {
                            if (logger.isLogging(112)) {
                                logger.text(100, "setUser()", "Error during log in (wsrp case)", e);
                            }
                        }
                    }
                } catch (WSSecurityException e) {
                    if (logger.isLogging(112)) {
                        logger.text(100, "setUser()", "Error getting WS Subject", e);
                    }
                }
                // Reached after any login failure or without a caller subject; such users share
                // the WSRP_USER ObjectID.
                if (!loggedIn) {
                    aUser = new UnauthenticatedUser();
                    httpSession.setAttribute("com.ibm.wps.util.session_user", aUser);
                    aUser.setObjectID(ObjectIDConstants.WSRP_USER);
                }
            }
        }
        ((User) aUser).fillProfile(userCtx, locales);
        request.setAttribute("com.ibm.portal.puma.request-user", aUser);
        if (logger.isLogging(112)) {
            logger.exit(112, "setUser(user, request, MarkupParams)", aUser);
        }
        return (User) aUser;
    }

    /**
     * Delegates to the shared container, so the constructor must have completed container
     * initialization first.
     */
    protected void callPerformUserLogin(HttpServletRequest request, HttpServletResponse response) throws PortletContainerException, PortletException {

        final boolean trace_high = logger.isLogging(112);
        if (trace_high) {
            logger.text(112, "callPerformUserLogin()", "callPerformUserLogin");
        }

        portletContainer.performUserLogin(request, response);

        if (trace_high) {
            logger.text(112, "callPerformUserLogin()", "callPerformUserLogin passed");
        }
    }

    /**
     * The single window is passed as both of the first two collections, with an empty third
     * collection and a null final argument, so the page holds only this portlet.
     */
    protected void callInitPage(HttpServletRequest request, HttpServletResponse response, PortletWindow pWin) throws PortletContainerException,
            PortletException {

        final boolean trace_high = logger.isLogging(112);
        if (trace_high) {
            logger.text(112, "callInitPage()", "initPage");
        }

        // init page
        Collection allPortletsOnPage = Collections.singletonList(pWin);
        portletContainer.initPage(allPortletsOnPage, allPortletsOnPage, Collections.EMPTY_LIST, request, response, null);

        if (trace_high) {
            logger.text(112, "callInitPage()", "initPage passed");
        }
    }

    /**
     * Runs events for just this window; the returned EventResult can be passed to checkEventResult
     * with the same window to surface a per-window exception.
     */
    protected EventResult callPerformEvents(HttpServletRequest request, HttpServletResponse response, PortletWindow pWin)
            throws PortletContainerException, PortletException {

        final boolean trace_high = logger.isLogging(112);
        if (trace_high) {
            logger.entry(112, "callPerformEvents(...)");
        }

        EventResult eventResult;

        Collection allPortletsOnPage = Collections.singletonList(pWin);
        eventResult = portletContainer.performEvents(allPortletsOnPage, request, response);

        if (trace_high) {
            logger.exit(112, "callPerformEvents(...)", eventResult);
        }
        return eventResult;
    }

    /**
     * Appends one line per call to wps.home/log/<key>.log, e.g. "Method=getMarkup HandleInstance=k
     * SessionID=abc Markup from session=true". If opening fails, the error is printed and the
     * method returns; nothing is stored, so the next call tries to open it again.
     */
    protected void logCookies(String key, String methodName, boolean cached) {

        FileWriter writer = null;

        if ((writer = (FileWriter) logFiles.get(key)) == null) {
            try {
                writer = new FileWriter(wpsHome + File.separator + "log" + File.separator + key + ".log", true);
                logFiles.put(key, writer);
            } catch (IOException e) {
                System.err.println("Unable to open file=" + key + ".log");
                e.printStackTrace();
            }
        }
        if (writer == null) {
            return;
        }
        // The session is not created here; without one, "No ID!" is written instead of an id.
        HttpSession session = ServletAccess.getServletRequest().getSession(false);
        String sessionID = null;
        if (session != null) {
            sessionID = session.getId();
        } else {
            sessionID = "No ID!";
        }

        try {
            writer.write("Method=" + methodName + " HandleInstance=" + key + " SessionID=" + sessionID + " Markup from session=" + cached + "\n");
            writer.flush();
        } catch (IOException e) {
            System.err.println("Unable to write to logFile");
            e.printStackTrace();
        }
    }

    /**
     * Builds "wsrp.markup.<handle>.<instanceKey>", e.g. ("h1","i2") gives "wsrp.markup.h1.i2"; a
     * null part appears as "null".
     */
    protected String getMarkupCacheKey(String portletHandle, String portletInstanceKey) {
        StringBuffer sb = new StringBuffer(64);
        sb.append("wsrp.markup.");
        sb.append(portletHandle);
        sb.append(".");
        sb.append(portletInstanceKey);
        return sb.toString();
    }

    /**
     * Plain concatenation with no separator; the same function must be used for every put and get
     * on portletInstanceWindows.
     */
    protected String getPortletWindowKey(String portletHandle, String portletInstanceKey) {
        StringBuffer sb = new StringBuffer(64);
        sb.append(portletHandle);
        sb.append(portletInstanceKey);
        return sb.toString();
    }

    /**
     * @return the name of the container for a specfic part of a portal
     */
    protected String getContainerName() {
        // The same name used to create the container context in initContainer.
        return CONTAINER_NAME;
    }

    /**
     * Re-homes a cached window under a new handle. The new window keeps the old window's id, takes
     * its entity from the new handle, and the old cache entry is invalidated. When no old window
     * is cached or the new handle has no entity, nothing changes and the result shows only in the
     * trace exit text; getPortletWindow later builds a fresh window for the new key.
     */
    protected void clonePortletWindow(String oldPortletHandle, String instanceKey, String newPortletHandle) {
        if (logger.isLogging(112)) {
            logger.entry(112, "clonePortletWindow(String,String,String)", new Object[] { oldPortletHandle, instanceKey, newPortletHandle });
        }
        String exitText = "Failed to clone PortletWindow.";
        PortletWindow newWin = null;

        String oldWinKey = getPortletWindowKey(oldPortletHandle, instanceKey);
        String newWinKey = getPortletWindowKey(newPortletHandle, instanceKey);

        if (oldPortletHandle != null && newPortletHandle != null) {
            PortletWindow oldWin = null;

            oldWin = (PortletWindow) portletInstanceWindows.get(oldWinKey);

            if (oldWin != null) {
                PortletEntity pEntity = getPortletEntity(newPortletHandle);
                if (pEntity != null) {
                    PortletEntity entityImpl = getPortletEntity(pEntity, oldWin.getId());
                    newWin = new PortletWindowImpl(oldWin.getId(), entityImpl, wsrpCompositionOID);
                    portletInstanceWindows.put(newWinKey, newWin);
                    portletInstanceWindows.invalidate(oldWinKey);
                    exitText = "PortletWindow cloned successfully.";
                } else {
                    exitText = "Failed to clone PortletWindow: no PortletEntity found.";
                }
            } else {
                exitText = "Failed to clone PortletWindow: old PortletWindow is null.";
            }
        }
        if (logger.isLogging(112)) {
            logger.exit(112, "clonePortletWindow(String,String,String)", exitText);
        }
    }

    /**
     * This method is used to check portlets whether an exception occured during event processing. Such an exception
     * is reported as a WSRPException. If no exception is found in the event result for the portlet window the method
     * just logs that it was called.
     * 
     * @param eventResult
     * @param portletWindow
     * @param stateChange
     * @throws WSRPException
     *             if an exception was caught for the portlet window during event processing
     */

    protected void checkEventResult(EventResult eventResult, PortletWindow portletWindow, StateChange stateChange) throws WSRPException {
        if (logger.isLogging(112)) {
            logger.entry(112, "checkEventResult()", new Object[] { eventResult, portletWindow, stateChange });
        }
        // The exceptions map is looked up by the window object itself. The thrown WSRPException
        // carries only OPERATION_FAILED_0, and the container's original throwable appears only in
        // the trace log. stateChange is used only for logging.
        Map exceptions = eventResult.getExceptions();
        if (exceptions != null) {
            Throwable t = (Throwable) exceptions.get(portletWindow);
            if (t != null) {
                if (logger.isLogging(112)) {
                    logger.text(112, "checkEventResult", "Exception from container: ", t);
                }
                throw new WSRPException(WSRPMessages.OPERATION_FAILED_0);
            }
        }
        if (logger.isLogging(112)) {
            logger.exit(112, "checkEventResult()");
        }
    }

    protected ServletRequestWrapperImpl getServletRequestWrapper(PortletDescription portletDescription, RuntimeContext runtimeCtx,
            MarkupParams markupParams, InteractionParams interactionParams, InformationProviderData providerData, Locale[] locales, String mimeType)
            throws WSRPException, IOException {

        // Wraps the current servlet request with providerData's buffer and the runtime context's
        // user authentication; runtimeCtx and markupParams must not be null. providerData is also
        // stored as a request attribute under an internal key.
        ServletRequestWrapperImpl servletRequestWrapper = new ServletRequestWrapperImpl(ServletAccess.getServletRequest(), providerData.getBuffer(),
                runtimeCtx.getUserAuthentication());
        servletRequestWrapper.setAttribute("wsrp.internal.info.provider.data", providerData);
        servletRequestWrapper.setLocales(locales);
        servletRequestWrapper.setMimeType(mimeType);

        if ((markupParams.getClientData() != null)) {
            servletRequestWrapper.setUserAgent(markupParams.getClientData().getUserAgent());
        }

        // A render request (no interaction params) fills the parameter map from navigational state
        // only.
        if (interactionParams == null) {
            determineNavigationalState(markupParams, providerData, servletRequestWrapper.getParameterMap());
        }

        // An interaction fills the map from interaction state first and then appends form values.
        // For example, state a={"1"} plus form a=2 gives a={"1","2"}. Upload contexts and raw form
        // parameters are passed to the wrapper as well.
        if (interactionParams != null) {
            determineInteractionState(interactionParams, providerData, servletRequestWrapper.getParameterMap());
            servletRequestWrapper.setUploadContext(interactionParams.getUploadContexts());
            servletRequestWrapper.setFormParams(interactionParams.getFormParameters());
            determineFormParams(interactionParams, servletRequestWrapper.getParameterMap());
        }

        return servletRequestWrapper;
    }

    /**
     * Navigational state is always set, even when null. Mode, window state and a PortletContext
     * carrying the new handle are added only when non-null, so the consumer learns of a new handle
     * only when one is given.
     */
    protected UpdateResponse getUpdateResponse(String navigationalState, String newMode, String newState, String newPortletHandle) {
        if (logger.isLogging(112)) {
            logger.entry(112, "getUpdateResponse");
        }
        UpdateResponse updateResponse = new UpdateResponse();

        updateResponse.setNavigationalState(navigationalState);

        if (newMode != null) {
            updateResponse.setNewMode(newMode);
        }

        if (newState != null) {
            updateResponse.setNewWindowState(newState);
        }

        if (newPortletHandle != null) {
            PortletContext portletContext = new PortletContext();
            portletContext.setPortletHandle(newPortletHandle);
            updateResponse.setPortletContext(portletContext);
        }

        if (logger.isLogging(112)) {
            logger.exit(112, "getUpdateResponse", updateResponse);
        }

        return updateResponse;
    }

    /**
     * Hook called by getPortletWindow and clonePortletWindow to bind an entity to a window id;
     * this base version returns the entity unchanged and ignores winID.
     */
    protected PortletEntity getPortletEntity(PortletEntity pEntity, ObjectID winID) {
        return pEntity;
    }

}
