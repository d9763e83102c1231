package com.ibm.wps.pe.mgr.deployment.legacy;

import com.ibm.portal.ObjectID;
import com.ibm.portal.ResourceType;
import com.ibm.portal.portlet.PortletAPIVersion;
import com.ibm.portal.puma.User;
import com.ibm.wps.command.applications.ApplicationInfoCallback;
import com.ibm.wps.datastore.ApplicationDescriptor;
import com.ibm.wps.datastore.LanguageDescriptor;
import com.ibm.wps.datastore.PortletDescriptor;
import com.ibm.wps.datastore.ServletDescriptor;
import com.ibm.wps.datastore.TransformationDescriptor;
import com.ibm.wps.datastore.WebModuleDescriptor;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.mgr.ApplicationInfo;
import com.ibm.wps.pe.mgr.PortletApplicationInfo;
import com.ibm.wps.pe.mgr.PortletInfo;
import com.ibm.wps.pe.mgr.deployment.AbstractDeploymentManagerImpl;
import com.ibm.wps.pe.mgr.deployment.AbstractPortletDeploymentManagerImpl;
import com.ibm.wps.pe.mgr.deployment.DeployedResources;
import com.ibm.wps.pe.mgr.deployment.DeploymentManagerMessages;
import com.ibm.wps.pe.mgr.deployment.util.DeploymentClassLoader;
import com.ibm.wps.pe.mgr.deployment.util.DeploymentClassLoaderFactory;
import com.ibm.wps.pe.mgr.deployment.xmlhandler.DOMHelper;
import com.ibm.wps.pe.mgr.deployment.xmlhandler.legacy.ServletData;
import com.ibm.wps.pe.mgr.deployment.xmlhandler.legacy.ServletInitParam;
import com.ibm.wps.pe.mgr.deployment.xmlhandler.legacy.ServletMapping;
import com.ibm.wps.pe.mgr.deployment.xmlhandler.WebXmlData;
import com.ibm.wps.pe.mgr.deployment.xmlhandler.legacy.AllowsData;
import com.ibm.wps.pe.mgr.deployment.xmlhandler.legacy.CacheData;
import com.ibm.wps.pe.mgr.deployment.xmlhandler.legacy.ConcretePortletAppContextParam;
import com.ibm.wps.pe.mgr.deployment.xmlhandler.legacy.ConcretePortletAppData;
import com.ibm.wps.pe.mgr.deployment.xmlhandler.legacy.ConcretePortletConfigParam;
import com.ibm.wps.pe.mgr.deployment.xmlhandler.legacy.ConcretePortletData;
import com.ibm.wps.pe.mgr.deployment.xmlhandler.legacy.LanguageData;
import com.ibm.wps.pe.mgr.deployment.xmlhandler.legacy.MarkupData;
import com.ibm.wps.pe.mgr.deployment.xmlhandler.legacy.PortletAppData;
import com.ibm.wps.pe.mgr.deployment.xmlhandler.legacy.PortletData;
import com.ibm.wps.pe.mgr.deployment.xmlhandler.legacy.SupportsData;
import com.ibm.wps.pe.mgr.exceptions.DatastoreException;
import com.ibm.wps.pe.mgr.exceptions.DuplicateAppException;
import com.ibm.wps.pe.mgr.exceptions.InstanceException;
import com.ibm.wps.pe.mgr.exceptions.InvalidWarFileException;
import com.ibm.wps.pe.mgr.exceptions.PortletXmlException;
import com.ibm.wps.pe.mgr.exceptions.WarAccessException;
import com.ibm.wps.pe.mgr.exceptions.WarClassNotFoundException;
import com.ibm.wps.pe.mgr.exceptions.WarIOException;
import com.ibm.wps.pe.mgr.exceptions.WebXmlException;
import com.ibm.wps.pe.mgr.exceptions.XmlDescriptorException;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;
import com.ibm.wps.util.ListenerConverter;
import com.ibm.wps.util.MergingResourceBundle;
import com.ibm.wps.util.WindowStateConverter;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.Set;
import java.util.Vector;

import org.apache.jetspeed.portlet.Portlet;
import org.apache.xerces.parsers.DOMParser;
import org.w3c.dom.Document;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

/**
 * Deployment manager for portlet applications whose portlet.xml uses the portlet application 1.0
 * or 1.1 DTDs. Abstract portlets become servlet descriptors, and concrete applications and
 * portlets become application and portlet descriptors. One instance serves all callers.
 */
public final class DeploymentManagerV4Impl extends AbstractPortletDeploymentManagerImpl {

    /** Class logger */
    private static final Logger logger = LogManager
            .getLogManager().getLogger(DeploymentManagerV4Impl.class);

    /**
     * Init parameter names and values checked in checkForListeners, ignoring case. Each matching
     * pair adds one fixed bit to the portlet's listener pattern.
     */
    private static final String PORTLET_APPLICATION_INSTANCE_SHARED = "com.ibm.wps.portlet.session";

    private static final String PORTLET_APPLICATION_INSTANCE_SHARED_VALUE = "shared";

    private static final String IGNORE_MODE_TO_STORE_DATA = "com.ibm.wps.portlet.storage.behavior";

    private static final String IGNORE_MODE_TO_STORE_DATA_VALUE = "override";

    private static final String PORTLET_ACTION_REDIRECT = "com.ibm.wps.portlet.action.redirect";

    private static final String PORTLET_ACTION_REDIRECT_VALUE = "true";
    
    /**
     * Init parameters read from stored portlet descriptors for the property broker.
     */
    private static final String PB_WSDL_LOCATION_PARAM_NAME = "c2a-action-descriptor";

    private static final String PB_RESOURCE_BUNDLE_PARAM_NAME = "c2a-nls-file";
    
    private static final String PB_DEFAULT_RESOURCE_BUNDLE_NAME = "nls.c2a";

    // Method names for tracing
    private static final String M_GPAI = "getPortletApplicationInfo";

    private static final String M_PER = "resolveEntity_PortletApp";

    private static final String M_PAAP = "processAppsAndPortlets";

    private static final String M_FAD = "fillApplicationDescriptor";

    private static final String M_FPD = "fillPortletDescriptor";

    private static final String M_FSD = "fillServletDescriptor";

    private static final String M_CG = "checkGUIDs";

    private static final String M_UWMD = "updateWebModuleDescriptor";

    private static final String M_CFG = "checkForListeners";

    private static final String M_UD = "updateApps";

    private static final String M_UD_A = "updateApplication";

    private static final String M_UD_P = "updatePortlets";

    /** The repository base key for DeploymentManagerV4Impl */
    public static final String DEPLOYMENT_REPOSITORY_BASE_KEY = "application.repository.dir";

    // The singleton instance
    private static DeploymentManagerV4Impl instance = null;

    /**
     * DTD for Portlet 1.0 and 1.1 data types.
     */
    private static final String DATATYPES_DTD_RESOURCE_NAME = "/com/ibm/wps/pe/mgr/deployment/datatypes.dtd";

    /**
     * Portlet 1.0 DOCTYPE.
     */
    private static final String PORTLET_APP_1_0_DTD_RESOURCE_NAME = "/com/ibm/wps/pe/mgr/deployment/portlet.dtd";

    /**
     * Portlet 1.1 DOCTYPE.
     */
    private static final String PORTLET_APP_1_1_DTD_RESOURCE_NAME = "/com/ibm/wps/pe/mgr/deployment/portlet_1.1.dtd";

    /**
     * Implements EntityResolver to resolve external XML entities when parsing.
     */
    private static class PortletEntityResolver implements EntityResolver {
        /**
         * Only these public IDs resolve, each to a DTD bundled on the class path. The paths start
         * with "/", so getResourceAsStream treats them as absolute.
         */
        private static final String[][] PUBLIC_ID_RESOURCE_NAME_MAP = {
                { "datatypes", DATATYPES_DTD_RESOURCE_NAME },
                { "-//IBM//DTD Portlet Application 1.0//EN",
                        PORTLET_APP_1_0_DTD_RESOURCE_NAME },
                { "-//IBM//DTD Portlet Application 1.1//EN",
                        PORTLET_APP_1_1_DTD_RESOURCE_NAME } };

        /**
         * System IDs are matched by suffix, so ".../WEB-INF/datatypes.dtd" and "datatypes.dtd"
         * both resolve to the bundled datatypes DTD.
         */
        private static final String[][] SYSTEM_ID_RESOURCE_NAME_MAP = { { "datatypes.dtd", DATATYPES_DTD_RESOURCE_NAME } };

        /**
         * Resolve the external entity.
         * 
         * @param publicId
         *            The public identifier of the entity being referenced, or
         *            null if none was supplied.
         * @param systemId
         *            The system identifier of the entity being referenced.
         * @return An InputSource object describing the new input source, or
         *         null to request that the parser open a regular URI connection
         *         to the system identifier.
         * @exception SAXException
         *                Thrown if the public identifier is not permitted.
         */
        public InputSource resolveEntity(String publicId, String systemId)
                throws SAXException {
            if (logger.isLogging(111)) {
                logger.entry(111, M_PER, publicId, systemId);
            }
            // A non-null public ID decides alone; the system ID is then never consulted. A public
            // ID not in the map is rejected rather than passed on.
            if (publicId != null) {
                for (int i = 0; i < PUBLIC_ID_RESOURCE_NAME_MAP.length; ++i) {
                    if (publicId.equals(PUBLIC_ID_RESOURCE_NAME_MAP[i][0])) {
                        InputSource source = new InputSource(getClass()
                                .getResourceAsStream(
                                        PUBLIC_ID_RESOURCE_NAME_MAP[i][1]));
                        if (logger.isLogging(111)) {
                            logger.exit(111, M_PER,
                                    new Object[] { source });
                        }
                        return source;
                    }
                }

                throw new SAXException("External entity " + publicId
                        + " is not permitted.");
            } else if (systemId != null) {
                for (int i = 0; i < SYSTEM_ID_RESOURCE_NAME_MAP.length; ++i) {
                    if (systemId.endsWith(SYSTEM_ID_RESOURCE_NAME_MAP[i][0])) {
                        InputSource source = new InputSource(getClass()
                                .getResourceAsStream(
                                        SYSTEM_ID_RESOURCE_NAME_MAP[i][1]));
                        if (logger.isLogging(111)) {
                            logger.exit(111, M_PER,
                                    new Object[] { source });
                        }
                        return source;
                    }
                }
            }
            if (logger.isLogging(111)) {
                logger.exit(111, M_PER,
                        new Object[] { null });
            }
            // Returning null tells the parser to open the system ID itself. This is reached only
            // when there is no public ID and the system ID matches no suffix.
            return null;
        }
    }

    /**
     * Returns the singleton instance.
     * 
     * @return the singleton instance
     * @exception InstanceException
     *                Thrown if the instance cannot be created.
     */
    public static synchronized DeploymentManagerV4Impl getInstance()
            throws InstanceException {
        // Lazy creation; getInstance is synchronized so only one instance is ever created.
        if (instance == null) {
            instance = new DeploymentManagerV4Impl();
        }
        return instance;
    }

    /**
     * Singleton implementation - private constructor.
     * 
     * @exception InstanceException
     *                Thrown if the instance cannot be created.
     */
    private DeploymentManagerV4Impl() throws InstanceException {
    }

    /**
     * Fills the web module descriptor that will store all information about the
     * web module
     * 
     * @param webDescriptor
     *            WebModuleDescriptor to fill
     * @param appInfo
     *            the ApplicationInfo to use to fill the WebModuleDescriptor
     * @param callback
     *            provides ObjectID instances which will be assigned to the
     *            respective descriptors
     * @exception DataBackendException
     *                <br>
     * @exception ConcurrentModificationException
     *                <br>
     */
    protected void fillWebModuleDescriptor(
            com.ibm.wps.datastore.WebModuleDescriptor webDescriptor,
            ApplicationInfo appInfo, ApplicationInfoCallback callback)
            throws ConcurrentModificationException, DataBackendException {
        PortletApplicationInfoV4Impl pai = (PortletApplicationInfoV4Impl) appInfo
                .getPortletApplicationInfo();
        PortletAppData portletAppData = pai.getPortletAppData();
        WebXmlData webData = pai.getWebXmlData();

        // Get the OID from the callback if this object does not have one yet
        if (webDescriptor.getObjectID() == null && callback != null) {
            ObjectID oid = callback.getObjectID(ResourceType.WEB_MODULE,
                    portletAppData.getUid());
            if (oid != null) {
                webDescriptor.setObjectID(oid);
            }
        }

        // map the data: if this method was called the app can be considered active
        webDescriptor.setActive(true);
        webDescriptor.setFileName(appInfo.getShortFileName());
        webDescriptor.setGUID(portletAppData.getUid());
        webDescriptor.setMajorVersion(new Integer(portletAppData
                .getMajorVersion()));
        webDescriptor.setMinorVersion(new Integer(portletAppData
                .getMinorVersion()));
        webDescriptor.setWebModuleName(webData.getName());
        webDescriptor.setAPIVersion(PortletAPIVersion.IBM_API); // a legacy module, which the object model reads
    }

    /**
     * Installs the servlets, concrete applications and portlets of the
     * application.
     * 
     * @param callback
     *            provides ObjectID instances which will be assigned to the
     *            respective descriptors
     * @exception DataBackendException
     *                <br>
     * @exception ConcurrentModificationException
     *                <br>
     * @exception DatastoreException
     *                <br>
     */
    protected void installAppsAndAppItems(ApplicationInfo appInfo,
            WebModuleDescriptor webDescriptor, User user,
            ApplicationInfoCallback callback)
            throws ConcurrentModificationException, DataBackendException,
            DatastoreException {
        if (logger.isLogging(111)) {
            logger.entry(111, M_PAAP, new Object[] { appInfo,
                    webDescriptor, user, callback });
        }

        PortletApplicationInfoV4Impl pai = (PortletApplicationInfoV4Impl) appInfo
                .getPortletApplicationInfo();
        WebXmlData webData = pai.getWebXmlData();

        // Process servlet data ==================================================
        // begin with servlets because we'll need them for the
        // portlet definitions further below
        // hashtable to remember the servlet descriptors we already stored
        Hashtable storedServlets = new Hashtable();

        // Servlets are stored before the applications because each portlet descriptor is created
        // against the servlet its href names. The map key is the abstract portlet id.
        for (Iterator servlets = pai.getPortletAppData().getPortlets()
                .iterator(); servlets.hasNext();) {

            PortletData servlet = (PortletData) servlets.next();

            ServletDescriptor servletDescriptor = servletHome.create(webDescriptor);
            fillServletDescriptor(servletDescriptor, servlet, webData, callback);
            servletDescriptor.store();
            storedServlets.put(servlet.getId(), servletDescriptor);
        }

        // Process the concretePortletApp data ==============================================
        List concreteAppInfos = pai.getPortletApplications();

        Iterator concreteApps = pai.getConcretePortletAppData().iterator();
        // Concrete application data and application infos are walked in parallel. Both lists must
        // have the same order, and there must be at least as many infos as data entries.
        Iterator concreteAppInfosIter = concreteAppInfos.iterator();

        while (concreteApps.hasNext()) {
            ConcretePortletAppData concreteApp = (ConcretePortletAppData) concreteApps
                    .next();

            //concreteAppInfo will be used to set ObjectIDs of created
            //PortletDescriptor in the application info object
            PortletApplicationInfo concreteAppInfo = (PortletApplicationInfo) concreteAppInfosIter
                    .next();

            // create application descriptor
            ApplicationDescriptor appDescriptor = portletApplicationHome.create(webDescriptor);
            fillApplicationDescriptor(appDescriptor, concreteApp, callback, false, null);
            appDescriptor.store();

            // create portlet descriptors
            List portlets = concreteApp.getPortlets();
            for (int i = 0; i < portlets.size(); ++i) {
                ConcretePortletData portlet = (ConcretePortletData) portlets
                        .get(i);
                // Portlet infos are matched to portlet data by position within the concrete
                // application.
                PortletInfoV4Impl legacyPortletInfo = (PortletInfoV4Impl) concreteAppInfo
                        .getPortlets().get(i);

                String href = portlet.getHref();
                // Keeps only the fragment after the last "#". "WEB-INF/web.xml#P1" gives "P1", the
                // key used for storedServlets above.
                href = href.substring(href.lastIndexOf("#") + 1);
                ServletDescriptor servlet = (ServletDescriptor) storedServlets
                        .get(href);

                PortletDescriptor portletDescriptor = portletHome.create(servlet,
                        appDescriptor);
                // The application GUID passed here is the one fillApplicationDescriptor set just
                // above. The callback uses it with the portlet name to look up the ObjectID.
                fillPortletDescriptor(portletDescriptor, portlet, callback,
                        appDescriptor.getGUID(), false, null);
                portletDescriptor.store();
                
                // Writes the stored ObjectID back into the application info so the caller can see
                // which descriptor each portlet became.
                legacyPortletInfo.setObjectID(portletDescriptor.getObjectID());
            }

            // Access control is added per application after its portlets are stored. The web
            // module gets its access control last.
            addAccessControl(appDescriptor, user);
        }  


        addAccessControl(webDescriptor, user);
        if (logger.isLogging(111)) {
            logger.exit(111, M_PAAP, webDescriptor);
        }
    }

    /**
     * Fill the ServletDescriptor from the servlet data instance
     */
    private void fillServletDescriptor(ServletDescriptor servletDescriptor,
            PortletData servlet, WebXmlData webXmlData,
            ApplicationInfoCallback callback) {
        if (logger.isLogging(111)) {
            logger.entry(111, M_FSD, new Object[] {
                    servletDescriptor, servlet, webXmlData, callback });
        }

        // Evaluated before the descriptor changes. An existing servlet under preserved config
        // settings keeps its cache settings and servlet mapping.
        boolean isNew = !servletDescriptor.existsInDB();
                
        // Get the OID from the callback if this object does not have one yet
        if (servletDescriptor.getObjectID() == null && callback != null) {
            ObjectID oid = callback.getObjectID(
                    ResourceType.SERVLET_DEFINITION, servlet.getId());
            if (oid != null) {
                servletDescriptor.setObjectID(oid);
            }
        }
        // search the name of the servlet in web.xml
        String webXmlServletName = "not found";
        for (Iterator iter = webXmlData.getServletInfos().iterator(); iter
                .hasNext();) {
            ServletData sd = (ServletData) iter.next();
            // Here the match is a suffix test, not equality. The first web.xml servlet whose id
            // ends the href wins. If none matches, "not found" is stored as the web.xml name.
            if (sd.getId() != null && servlet.getHref().endsWith(sd.getId())) {
                webXmlServletName = sd.getName();
                if (logger.isLogging(111))
                    logger.text(111, M_FSD,
                            "webXmlServletName = {0}",
                            new Object[] { webXmlServletName });
                break;
            }
        }

        // set data in descriptor
        servletDescriptor.setServletName(servlet.getName());
        servletDescriptor.setActive(true);

        servletDescriptor.setReferenceID(servlet.getId());
        servletDescriptor.setMajorVersion(new Integer(servlet
                .getMajorVersion()));
        
        servletDescriptor
                .setMinorVersion(new Integer(servlet.getMinorVersion()));
        servletDescriptor.setServletWebXMLName(webXmlServletName);
        if (isNew || !isPreserveConfigSettings()) {
            CacheData cacheData = servlet.getCacheData();
            if (cacheData != null) {
                // expires must be a decimal integer string; anything else throws
                // NumberFormatException.
                servletDescriptor
                        .setExpires(Integer.parseInt(cacheData.getExpires()));
                // Boolean parsing yields true only for "true" in any case. Other text, including
                // null, yields false.
                servletDescriptor.setShared(new Boolean(cacheData.getShared())
                        .booleanValue());
            } else {
                // Without cache data, the servlet is stored as not cached and not shared.
                servletDescriptor.setExpires(0);
                servletDescriptor.setShared(false);
            }
        }

        Iterator supports = servlet.getSupportsData().iterator();
        while (supports.hasNext()) {
            SupportsData support = (SupportsData) supports.next();
            Iterator markups = support.getMarkups().iterator();
            while (markups.hasNext()) {
                MarkupData markup = (MarkupData) markups.next();

                // Drop modes previously set for this markup
                servletDescriptor.removeMarkup(markup.getName());

                // Add configure mode if specified.
                if (markup.isConfigure())
                    servletDescriptor.setMode(markup.getName(),
                            Portlet.Mode.CONFIGURE.toString());

                // Add edit mode if specified.
                if (markup.isEdit())
                    servletDescriptor.setMode(markup.getName(), Portlet.Mode.EDIT
                            .toString());

                // Add help mode if specified.
                if (markup.isHelp())
                    servletDescriptor.setMode(markup.getName(), Portlet.Mode.HELP
                            .toString());

                // Add view mode if specified.
                if (markup.isView())
                    servletDescriptor.setMode(markup.getName(), Portlet.Mode.VIEW
                            .toString());
            }
        }

        // determine window states ===========================================
        AllowsData allowed = servlet.getAllowsData();
        // NORMAL is always allowed. Every other state is OR-ed in, so allows for closed and
        // maximized gives NORMAL | CLOSED | MAXIMIZED.
        int states = WindowStateConverter.NORMAL_BIT_PATTERN;
        if (allowed != null) {
            if (allowed.allowsClosed())
                states |= WindowStateConverter.CLOSED_BIT_PATTERN;
            if (allowed.allowsDetached())
                states |= WindowStateConverter.DETACHED_BIT_PATTERN;
            if (allowed.allowsMaximized())
                states |= WindowStateConverter.MAXIMIZED_BIT_PATTERN;
            if (allowed.allowsMinimized())
                states |= WindowStateConverter.MINIMIZED_BIT_PATTERN;
            if (allowed.allowsMoving())
                states |= WindowStateConverter.MOVING_BIT_PATTERN;
            if (allowed.allowsResizing())
                states |= WindowStateConverter.RESIZING_BIT_PATTERN;
        }
        servletDescriptor.setWindowStates(states);

        servletDescriptor.setListeners(servlet.getListeners());

        if (isNew || !isPreserveConfigSettings()) {
            // Derive the servlet mapping from the url pattern by stripping
            // a leading slash and a trailing wildcard and slash.
            String mapping = servlet.getServletMappingUrl();
            if (mapping.startsWith("/"))
                mapping = mapping.substring(1);
            // either * or /
            if (mapping.endsWith("*"))
                mapping = mapping.substring(0, mapping.length() - 1);
            if (mapping.endsWith("/"))
                mapping = mapping.substring(0, mapping.length() - 1);

            servletDescriptor.setServletMapping(mapping);
        }
        if (logger.isLogging(111)) {
            logger.exit(111, M_FSD, servletDescriptor);
        }
    }

    /**
     * Fill the ApplicationDescriptor from the ConcretePortletApp instance
     */
    protected void fillApplicationDescriptor(
            ApplicationDescriptor appDescriptor,
            ConcretePortletAppData app, ApplicationInfoCallback callback, boolean isCloned, String oldCloneName)
            throws DataBackendException {
        if (logger.isLogging(111)) {
            logger.entry(111, M_FAD, new Object[] {
                    appDescriptor, app, callback });
        }

        // Evaluated before any change so preserved config settings can be honoured for descriptors
        // already in the database.
        boolean isNew = !appDescriptor.existsInDB();

        // set data in descriptor
        appDescriptor.setActive(true);

        // Get the OID from the callback if this object does not have one yet
        if (appDescriptor.getObjectID() == null && callback != null) {
            ObjectID oid = callback.getObjectID(
                    ResourceType.PORTLET_APPLICATION_DEFINITION, app.getUid());
            if (oid != null) {
                appDescriptor.setObjectID(oid);
            }
        }

        // Keep the clone suffix of the GUID of an existing cloned application
        if (isNew || !isCloned) {
            appDescriptor.setGUID(app.getUid());
        } else {
            // An existing clone keeps everything from the first ".$cloned." of its stored GUID
            // onward, behind the new uid. For example, stored "abc.$cloned.42" with uid "abc"
            // stays "abc.$cloned.42". The stored GUID is expected to contain the marker when
            // isCloned is true.
            appDescriptor.setGUID(app.getUid()
                            + appDescriptor.getGUID().substring(
                                    appDescriptor.getGUID().indexOf(".$cloned.")));
        }

        // fill in the parameter information
        // This does not delete any parameters that are not contained in the
        // new application data.

        Collection paramNames = appDescriptor.getParameterNames();
        for (Iterator contextParams = app.getContextParams().iterator(); contextParams
                .hasNext();) {
            ConcretePortletAppContextParam contextParam = (ConcretePortletAppContextParam) contextParams
                    .next();
            if (isNew || !isPreserveConfigSettings()
                    || !paramNames.contains(contextParam.getName())) {
                appDescriptor.setParameter(contextParam.getName(),
                        contextParam.getValue());
            }
        }

        // The GUID and parameters have already been set on the descriptor when a missing name
        // throws; nothing is stored here.
        if (app.getName() != null) {
            if (isNew || !isPreserveConfigSettings()) {
                if (isCloned) {
                    appDescriptor.setApplicationName(createCloneName(app
                            .getName(), oldCloneName));
                } else {
                    appDescriptor.setApplicationName(app.getName());
                }
            }
            // Use the application name as title for all languages
            if (isNew || !isPreserveConfigSettings()) {
                // Every language known to the datastore gets the application name just set as its
                // title.
                List ldl = languageHome.findAll();
               
                for (Iterator it = ldl.iterator(); it.hasNext();) {
                    Locale locale = ((LanguageDescriptor) it.next())
                            .getLocale();
                    appDescriptor.setTitle(locale, appDescriptor
                            .getApplicationName());
                }
            }
        } else {
            throw new IllegalStateException("No application name available");
        }
        if (logger.isLogging(111)) {
            logger.exit(111, M_FAD, appDescriptor);
        }
    }

    /**
     * Fill the PortletDescriptor from the ConcretePortlet instance.
     * appId is the GUID of the owning application.
     */
    protected void fillPortletDescriptor(PortletDescriptor portletDescriptor,
            ConcretePortletData portlet, ApplicationInfoCallback callback, String appId, boolean isCloned, String oldCloneName) {
        if (logger.isLogging(111)) {
            logger.entry(111, M_FPD, new Object[] {
                    portletDescriptor, portlet, callback, appId });
        }

        boolean isNew = !portletDescriptor.existsInDB();

        portletDescriptor.setActive(true);

        // Get the OID from the callback if this object does not have one yet
        if (portletDescriptor.getObjectID() == null && callback != null) {
            // Unlike servlets and applications, portlets are looked up by name within the owning
            // application's GUID.
            ObjectID oid = callback.getObjectID(
                    ResourceType.PORTLET_DEFINITION, portlet.getName(), appId);
            if (oid != null) {
                portletDescriptor.setObjectID(oid);
            }
        }

        // fill the portlet name, defaultLocale
        if (isNew || !isPreserveConfigSettings()) {
            if (isCloned) {
                portletDescriptor.setPortletName(createCloneName(portlet.getName(),oldCloneName));
            } else {
                portletDescriptor.setPortletName(portlet.getName());
            }
            portletDescriptor.setDefaultLocale(portlet.getDefaultLocale());
        }
        
        // fill the languages
        for (Iterator languages = portlet.getLanguages().iterator(); languages
                .hasNext();) {
            LanguageData language = (LanguageData) languages.next();

            // Locales and texts are only added or overwritten, never removed, and only when new or
            // not preserving settings.
            if (isNew || !isPreserveConfigSettings()) {
                // add the locale of the portlet
                portletDescriptor.addLocale(language.getLocale());

                portletDescriptor.setTitle(language.getLocale(), language
                        .getTitle());
                portletDescriptor.setShortTitle(language.getLocale(), language
                        .getTitleShort());
                portletDescriptor.setDescription(language.getLocale(), language
                        .getDescription());
                portletDescriptor.setKeywords(language.getLocale(), language
                        .getKeywords());
            }
        }

        // fill the init parameters
        Collection paramNames = portletDescriptor.getInitParameterNames();
        for (Iterator params = portlet.getConfigParams().iterator(); params
                .hasNext();) {
            ConcretePortletConfigParam param = (ConcretePortletConfigParam) params
                    .next();

            // Without stored parameter names, every parameter is written regardless of the
            // preserve setting.
            if (paramNames != null) {
                if (isNew || !isPreserveConfigSettings()
                        || !paramNames.contains(param.getName())) {
                    portletDescriptor.setInitParameter(param.getName(), param
                            .getValue());
                }
            } else {
                portletDescriptor.setInitParameter(param.getName(), param
                        .getValue());
            }
        }
        if (logger.isLogging(111)) {
            logger.exit(111, M_FPD, portletDescriptor);
        }
    }

    /**
     * Check the GUID of the app and all concrete apps against other apps in the war
     * file and then check against guids in the database
     * 
     * @param appinfo
     *            the application info to check
     * @param webDescriptor
     *            the web module descriptor
     * 
     * @exception DuplicateAppException
     *                Thrown if the specified war file refers to an application
     *                which is already deployed.
     * @exception DataBackendException
     *                Thrown if a database access error occured.
     */
    protected void checkGUIDs(ApplicationInfo appinfo,
            WebModuleDescriptor webDescriptor) throws DuplicateAppException,
            DataBackendException {
        if (logger.isLogging(111)) {
            logger.entry(111, M_CG, appinfo);
        }

        PortletApplicationInfoV4Impl pai = (PortletApplicationInfoV4Impl) appinfo
                .getPortletApplicationInfo();
        String newAPAGuid = pai.getPortletAppData().getUid();
        List capps = pai.getConcretePortletAppData();
        if (logger.isLogging(111)) {
            logger.text(111, M_CG, "checkGUIDs(): {0}",
                    new Object[] { newAPAGuid });
        }

        // Check all the abs. and conc. guids in the APA against each other first
        if (logger.isLogging(111)) {
            logger.text(111, M_CG,
                    "checking GUIDS against the rest of the file");
        }

        // The in-file checks run only when the abstract uid is set. The database checks below
        // still run, and checkIfGUIDExists skips null GUIDs.
        if (newAPAGuid != null) {
            Iterator iter = capps.iterator();
            while (iter.hasNext()) {
                ConcretePortletAppData capp = (ConcretePortletAppData) iter
                        .next();
                if (capp.getUid() != null
                        && capp.getUid().equals(newAPAGuid)) {
                    throw new DuplicateAppException(
                            DeploymentManagerMessages.DPM_CONCRETE_PORTLET_APP_UID_EQUALS_ABSTRACT_ID_ERROR_3,
                            new Object[] { capp.getName(), newAPAGuid,
                                    pai.getPortletAppData().getName() });
                }

                // Ensure that all concrete guids in file are unique
                Iterator iter2 = capps.iterator();
                while (iter2.hasNext()) {
                    ConcretePortletAppData capp2 = (ConcretePortletAppData) iter2
                            .next();
                    // Identity comparison keeps an entry from matching itself. The first duplicate
                    // pair found throws.
                    if (capp != capp2
                            && (capp.getUid() != null && capp.getUid().equals(
                                    capp2.getUid()))) {
                        throw new DuplicateAppException(
                                DeploymentManagerMessages.DPM_CONCRETE_PORTLET_APP_UID_EQUALS_CONCRETE_ID_ERROR_3,
                                new Object[] { capp.getName(), capp.getUid(),
                                        capp2.getName() });
                    }
                }
            }
        }

        // Check the abs. and conc. guids against the contents of the DB
        if (logger.isLogging(111)) {
            logger.text(111, M_CG,
                    "checking GUIDS against database");
        }
        checkIfGUIDExists(newAPAGuid, false, pai.getName());
        Iterator iter = capps.iterator();
        while (iter.hasNext()) {
            ConcretePortletAppData capp = (ConcretePortletAppData) iter.next();
            checkIfGUIDExists(capp.getUid(), true, capp.getName());
        }
        if (logger.isLogging(111)) {
            logger.exit(111, M_CG);
        }
    }

    /**
     * Checks whether the given guid already exists in the database.
     * 
     * @param guid
     *            The guid of the abstract or concrete portlet.
     * @param concrete
     *            true if the given guid belongs to a concrete portlet, false if
     *            it belongs to an abstract portlet.
     * @param appName
     *            The name of the abstract or concrete portlet application.
     * @throws DuplicateAppException
     *             The given guid already exists in the database.
     * @throws DataBackendException
     *             A database access error occurred.
     */
    private void checkIfGUIDExists(String guid, boolean concrete, String appName)
            throws DuplicateAppException, DataBackendException {
        if (guid != null) {
            // A GUID is rejected if it matches any application GUID or any web module GUID already
            // stored, whether it is abstract or concrete.
            ApplicationDescriptor ad = portletApplicationHome.findByGUID(guid);
            if (ad != null) {
                throw new DuplicateAppException(
                        concrete ? DeploymentManagerMessages.DPM_CONCRETE_PORTLET_APP_UID_ALREADY_EXISTS_CONCRETE_ERROR_3
                                : DeploymentManagerMessages.DPM_ABSTRACT_PORTLET_APP_UID_ALREADY_EXISTS_CONCRETE_ERROR_3,
                        new Object[] { appName, guid, ad.getApplicationName() });
            }

            WebModuleDescriptor wd = webModHome.findByGUID(guid);
            if (wd != null) {
                throw new DuplicateAppException(
                        concrete ? DeploymentManagerMessages.DPM_CONCRETE_PORTLET_APP_UID_ALREADY_EXISTS_ABSTRACT_ERROR_3
                                : DeploymentManagerMessages.DPM_ABSTRACT_PORTLET_APP_UID_ALREADY_EXISTS_ABSTRACT_ERROR_3,
                        new Object[] { appName, guid, wd.getWebModuleName() });
            }
        }
    }

    /**
     * Updates all servlets of a web module in the database.
     * 
     * @param doUpdateOn
     *            The web module whose servlets have to be
     *            updated/created.
     * @param oldServlets
     *            All servlets that existed already under the given web module
     *            prior to the update.
     * @param appInfo
     *            The application info corresponding to the new version of the
     *            application. The servlets of the application are instances of
     *            <code>PortletData</code>.
     * @param callback
     *            The callback to use to get ObjectIDs for the new servlets.
     * @return Map containing the new servlets.
     * @throws ConcurrentModificationException
     *             The servlets of the web module were modified by a concurrent
     *             call while trying to update them.
     * @throws DataBackendException
     *             A database access error occurred.
     */
    protected java.util.HashMap updateServlets(
            WebModuleDescriptor doUpdateOn, java.util.HashMap oldServlets,
            ApplicationInfo appInfo, ApplicationInfoCallback callback)
            throws ConcurrentModificationException, DataBackendException {
        PortletApplicationInfoV4Impl pai = (PortletApplicationInfoV4Impl) appInfo
                .getPortletApplicationInfo();
        PortletAppData appData = pai.getPortletAppData();
        WebXmlData webData = pai.getWebXmlData();

        HashMap storedServlets = new HashMap();

        for (Iterator servlets = appData.getPortlets().iterator(); servlets
                .hasNext();) {
            PortletData servlet = (PortletData) servlets.next();
            // Lookup by servlet id, which is the value fillServletDescriptor stores as reference
            // ID and getOldServletKey returns. A servlet of the previous deployment with the same
            // id is reused instead of recreated.
            ServletDescriptor servletDesc = (ServletDescriptor) oldServlets
                    .get(servlet.getId());
            if (servletDesc == null) {
                servletDesc = servletHome.create(doUpdateOn);
            }
            fillServletDescriptor(servletDesc, servlet, webData, callback);
            servletDesc.store();
            storedServlets.put(servlet.getId(), servletDesc);
        }

        // Only servlets present in the new data are in the returned map; old servlets absent from
        // it are not included.
        return storedServlets;
    }
    
    protected java.util.HashMap updateTransformations(
            WebModuleDescriptor doUpdateOn, java.util.HashMap oldTransformations,
            ApplicationInfo appinfo, ApplicationInfoCallback callback)
            throws ConcurrentModificationException, DataBackendException {
        // Legacy applications have no transformations, so the result is always empty.
        return new HashMap();
    }

    /**
     * Updates all concrete applications of a web module and their portlets in
     * the database. The previously existing applications and their portlets
     * are marked for deletion in the returned resources.
     */
    protected DeployedResources updateApps(WebModuleDescriptor doUpdateOn,
            HashMap oldApps, ApplicationInfo appInfo,
            ApplicationInfoCallback callback, HashMap storedServlets,
            String fileName, User user) throws DatastoreException {
        if (logger.isLogging(111)) {
            logger.entry(111, M_UD, new Object[] { doUpdateOn,
                    oldApps, appInfo, callback, storedServlets, fileName, user });
        }

        DeployedResources resultObject = new DeployedResources();

        try {
            // compile the portlet list for the DeployedResources
            Iterator appIter = oldApps.values().iterator();
            // Every previously deployed application and its portlets are first marked for
            // deletion. updateApplication then reports the ones it keeps as updates. How an entry
            // marked both deleted and updated is resolved is left to DeployedResources.
            while (appIter.hasNext()) {
                ApplicationDescriptor appDesc = (ApplicationDescriptor) appIter
                        .next();
                // mark for delete
                resultObject.delete(appDesc);

                // mark portlets for delete
                Iterator portletIter = portletHome.findByApplicationDescriptor(
                        appDesc).iterator();
                while (portletIter.hasNext()) {
                    PortletDescriptor portletDesc = (PortletDescriptor) portletIter
                            .next();
                    resultObject.delete(portletDesc);
                }
            }
        } catch (DataBackendException e) {
            throw new DatastoreException(
                    DeploymentManagerMessages.DPM_WEB_MODULE_UPDATE_ERROR_2,
                    new Object[] { doUpdateOn.getFileName(), fileName }, e);
        }

        // Process the concretePortletApp data
        // ====================================================
        PortletApplicationInfoV4Impl pai = (PortletApplicationInfoV4Impl) appInfo
                .getPortletApplicationInfo();

        Iterator appDatas = pai.getConcretePortletAppData().iterator();
        // Data and infos are walked in parallel and must correspond by position. Each info must be
        // a PortletApplicationInfoV4Impl.
        Iterator appInfos = pai.getPortletApplications().iterator();

        while (appDatas.hasNext()) {
            ConcretePortletAppData appData = (ConcretePortletAppData) appDatas
                    .next();
            PortletApplicationInfoV4Impl legacyAppInfo = (PortletApplicationInfoV4Impl) appInfos
                    .next();

            DeployedResources applicationAndPortletResultObject = updateApplication(
                    appData, legacyAppInfo, oldApps, callback, doUpdateOn,
                    storedServlets, fileName, user);

            // add the application and portlet list to the master list
            resultObject.add(applicationAndPortletResultObject);
        }

        if (logger.isLogging(111)) {
            logger.exit(111, M_UD, resultObject.toString());
        }
        return resultObject;
    }

    /**
     * Check to see if there is an application descriptor for the given guid... if there is it will be updated
     * together with its clones, otherwise one will be added. Then the portlets of each descriptor are processed.
     * 
     * @param app
     * @param legacyAppInfo
     * @param oldApps
     * @param callback
     * @param doUpdateOn
     * @param storedServlets
     * @param fileName
     * @param user
     * @return the deployedResources object of resources belonging to all apps and portlets deployed on the backend within
     *         call
     * @throws DatastoreException
     */
    protected DeployedResources updateApplication(
            ConcretePortletAppData app,
            PortletApplicationInfoV4Impl legacyAppInfo, HashMap oldApps,
            ApplicationInfoCallback callback, WebModuleDescriptor doUpdateOn,
            HashMap storedServlets, String fileName, User user)
            throws DatastoreException {
        if (logger.isLogging(111)) {
            logger.entry(111, M_UD_A, new Object[] { app,
                    oldApps, callback, doUpdateOn, storedServlets, fileName,
                    user });
        }

        DeployedResources applicationAndPortletResultObject = new DeployedResources();

        ApplicationDescriptor appDesc = null;
        boolean isNew = false;
        
        //create or fill the app descr from the concrete app data
        appDesc = (ApplicationDescriptor) oldApps.get(app.getUid());

        List appsAndClones = new ArrayList();

        try {
            //if no descriptor for the concrete app guid was found in the old applications
            //then create a new descriptor
            if (appDesc == null) {
                // A descriptor is created only when the uid is not among the old applications. It
                // is filled and stored in the else branch below.
                appDesc = portletApplicationHome.create(doUpdateOn);
                isNew = true;
            }
            
            // find app descriptor and all clones and update/add them
            Set key = oldApps.keySet();
            // Clones are only looked for when the original GUID is present among the old
            // applications. A brand-new concrete application takes the else branch and has no
            // clones yet.
            if (key.contains(app.getUid())) {
                Iterator updateApps = key.iterator();
                while (updateApps.hasNext()) {
                    String guid = (String) updateApps.next();
                    // startsWith alone would also accept longer, unrelated GUIDs: uid "abc"
                    // prefixes "abcd". Only GUIDs equal to the uid, or accepted by isCloneOf, are
                    // filled and stored.
                    if (guid.startsWith(app.getUid())) {
                        boolean isClone = isCloneOf(guid, app.getUid());
                        if (isClone || guid.equals(app.getUid())) {
                            // update/add the application descriptor; include cloned info
                            ApplicationDescriptor descriptor = portletApplicationHome.findByGUID(guid);
                            fillApplicationDescriptor(descriptor, app, callback, isClone, descriptor.getApplicationName());
                            descriptor.store();
                            // add descriptor to list
                            appsAndClones.add(portletApplicationHome.findByGUID(guid));
                            // add descriptor to deployed resources
                            applicationAndPortletResultObject.update(descriptor);
                        }
                    }
                }
            } else {
                // If no original application found (easier to handle)
                fillApplicationDescriptor(appDesc, app, callback, false, null);
                appDesc.store();
                appsAndClones.add(appDesc);
                applicationAndPortletResultObject.add(appDesc);
                isNew = false;
            }
        } catch (ConcurrentModificationException e) {
            throw new DatastoreException(DeploymentManagerMessages.DPM_WEB_MODULE_UPDATE_STORE_CONCRETE_APP_ERROR_3, new Object[] { doUpdateOn.getFileName(), fileName, app.getName() }, e);
        } catch (DataBackendException e) {
            throw new DatastoreException(DeploymentManagerMessages.DPM_WEB_MODULE_UPDATE_STORE_CONCRETE_APP_ERROR_3, new Object[] { doUpdateOn.getFileName(), fileName, app.getName() }, e);
        }
        //now go an process all the portlets
        applicationAndPortletResultObject.add(updatePortlets(app, legacyAppInfo, appDesc,
                storedServlets, appsAndClones, callback, doUpdateOn, fileName,
                user));

        if (logger.isLogging(111)) {
            logger.exit(111, M_UD_A,
                    applicationAndPortletResultObject.toString());
        }
        return applicationAndPortletResultObject;
    }

    protected DeployedResources updatePortlets(ConcretePortletAppData app,
            PortletApplicationInfoV4Impl legacyAppInfo, ApplicationDescriptor appDesc,
            HashMap storedServlets, List appsAndClones,
            ApplicationInfoCallback callback, WebModuleDescriptor doUpdateOn,
            String fileName, User user) throws DatastoreException {
        if (logger.isLogging(111)) {
            logger.entry(111, M_UD_P, new Object[] { app,
                    appDesc, storedServlets, appsAndClones, callback,
                    doUpdateOn, storedServlets, fileName, user });
        }
        DeployedResources portletResultObject = new DeployedResources();

        legacyAppInfo.getPortletAppData();
        
        // Update/add portlets to all the found app clones
        Iterator iter = appsAndClones.iterator();
        while (iter.hasNext()) {
            appDesc = (ApplicationDescriptor) iter.next();
            // Whether the application is a clone is decided from its name, not its GUID.
            boolean isCloned = isCloned(appDesc.getApplicationName());
            
            boolean isNew = false;
            List existingPortlets = null;
            
            try {
                // Find all the existing portlets
                existingPortlets = portletHome.findByApplicationDescriptor(appDesc);
                
                Iterator portlets = app.getPortlets().iterator();
                // Portlet infos are matched to portlet data by position, as in
                // installAppsAndAppItems.
                Iterator portletInfos = legacyAppInfo.getPortlets().iterator();
                
                while (portlets.hasNext()) {
                    ConcretePortletData portlet = (ConcretePortletData) portlets
                            .next();
                    PortletInfoV4Impl portletInfo = (PortletInfoV4Impl) portletInfos
                            .next();
                    
                    String href = portlet.getHref();
                    href = href.substring(href.lastIndexOf("#") + 1);
                    
                    ServletDescriptor servlet = (ServletDescriptor) storedServlets
                            .get(href);
                    
                    PortletDescriptor portletDescriptor = null;
                    
                    // Check to see if the servlet reference has
                    // already been found -> this is an existing portlet,
                    // not a new portlet
                    boolean clonedServletRefFound = false;
                    // Existing portlets are matched to the new portlet data by servlet ObjectID,
                    // not by name. A matched descriptor is removed from the list so it cannot be
                    // matched twice. checkXmlData rejects duplicate hrefs within one concrete
                    // application, so each servlet matches at most one new portlet here.
                    for (Iterator it = existingPortlets.iterator(); it.hasNext();) {
                        PortletDescriptor pd = (PortletDescriptor) it.next();
                        // Check is servlets are the same
                        if (pd.getServletDescriptorObjectID().equals(servlet.getObjectID())) {
                            portletDescriptor = pd;
                            clonedServletRefFound = true;
                            //Remove the portlet from the list since it has been matched
                            it.remove();
                            break;
                        }
                    }

                    // Create a new portlet descriptor only for a non-cloned
                    // application whose portlet does not exist yet
                    if (!isCloned && portletDescriptor == null) {
                        portletDescriptor = portletHome.create(servlet, appDesc);
                        isNew = true;
                    } 
                    
                    if (!isCloned) {
                        // Add/update and store the portlet
                        fillPortletDescriptor(portletDescriptor, portlet,
                                callback, appDesc.getGUID(), false, null);
                        portletDescriptor.store();
                        portletInfo.setObjectID(portletDescriptor.getObjectID());
                        // add/set descriptor to deployed resources
                        if (isNew) {
                            portletResultObject.add(portletDescriptor);
                            // isNew is declared per application but shared across the portlet
                            // loop, so it is reset after each add. Otherwise later, existing
                            // portlets would also be reported as added.
                            isNew = false;
                        } else {
                            portletResultObject.update(portletDescriptor);
                        }
                    } else if (isCloned && clonedServletRefFound) { 
                        // Update the portlet if it is a cloned portlet
                        // and its servlet has already been found (so the
                        // portlet already exists)
                        //pass the portlet name to the method so 
                        //that it can be used to compute
                        //the cloning suffix before storing it in the datastore
                        fillPortletDescriptor(portletDescriptor, portlet,
                                callback, appDesc.getGUID(), isCloned,
                                portletDescriptor.getPortletName());
                        portletDescriptor.store();
                        portletInfo
                                .setObjectID(portletDescriptor.getObjectID());
                        portletResultObject.update(portletDescriptor);
                    }
                }               
                

            } catch (ConcurrentModificationException e) {
                throw new DatastoreException(
                        DeploymentManagerMessages.DPM_WEB_MODULE_UPDATE_STORE_CONCRETE_PORTLETS_ERROR_2,
                        new Object[] { doUpdateOn.getFileName(), fileName }, e);
            } catch (DataBackendException e) {
                throw new DatastoreException(
                        DeploymentManagerMessages.DPM_WEB_MODULE_UPDATE_STORE_CONCRETE_PORTLETS_ERROR_2,
                        new Object[] { doUpdateOn.getFileName(), fileName }, e);
            }
        }
        if (logger.isLogging(111)) {
            logger.exit(111, M_UD_P, portletResultObject
                    .toString());
        }
        return portletResultObject;
    }

    /**
     * Updates the given web module with the information from the application info
     * 
     * @param webDesc
     *            The WebModuleDescriptor of the web module to update <strong>
     *            written </strong>
     * @param appInfo
     *            The data from which to take the new values.
     * @param callback
     *            The callback to use to get ObjectIDs for the updated objects.
     * 
     * @exception ConcurrentModificationException
     *                The web module was modified by a concurrent call while
     *                trying to update it.
     * @exception DataBackendException
     *                Thrown if a database access error occured.
     * @exception WebXmlException
     *                Thrown if the GUID of the web module does not match.
     */
    protected void updateWebModuleDescriptor(WebModuleDescriptor webDesc,
            ApplicationInfo appInfo, String appContextRoot, String wasDisplayName, ApplicationInfoCallback callback)
            throws ConcurrentModificationException, DataBackendException,
            WebXmlException {
        if (logger.isLogging(111)) {
            logger.entry(111, M_UWMD, new Object[] { webDesc,
                    appInfo, appContextRoot, callback });
        }

        PortletApplicationInfoV4Impl pai = (PortletApplicationInfoV4Impl) appInfo
                .getPortletApplicationInfo();
        PortletAppData appData = pai.getPortletAppData();
        WebXmlData webData = pai.getWebXmlData();

        // Construct and store a display name only if none is present yet
        if (wasDisplayName != null) {
        	webDesc.setWASDisplayName(wasDisplayName);
        }
        if (webDesc.getWASDisplayName() == null) {
	        webDesc.setWASDisplayName(constructDisplayName(webData.getName(), webDesc.getFileName(), webDesc.getContextRoot()));
	        webDesc.store();
        }
        
        // An update may not change the web module's identity. The uid in portlet.xml must equal
        // the stored GUID.
        if (!webDesc.getGUID().equals(appData.getUid())) {
            throw new WebXmlException(
                    DeploymentManagerMessages.DPM_WEB_MODULE_UPDATE_GUID_MATCH_ERROR_4, new Object[] {
                            webDesc.getFileName(), appData.getName(),
                            webDesc.getGUID(), appData.getUid() });
        }

        if (appContextRoot != null) {
            webDesc.setContextRoot(appContextRoot);
        }
        
        webDesc.setMajorVersion(new Integer(appData.getMajorVersion()));
        webDesc.setMinorVersion(new Integer(appData.getMinorVersion()));
        webDesc.setWebModuleName(webData.getName());
        // The file name is compared ignoring case, so a change only in case keeps the stored name.
        if (!webDesc.getFileName().equalsIgnoreCase(appInfo.getShortFileName())) {
        	webDesc.setFileName(appInfo.getShortFileName());
        }
        webDesc.store();
        if (logger.isLogging(111)) {
            logger.exit(111, M_UWMD, webDesc);
        }
    }

    /**
     * Parses the portlet.xml and web.xml file of a war file and return the
     * PortletApplicationInfo object containing the parsed data.
     * 
     * @param extractDir
     *            The directory where the war file was extracted to.
     * @returns The PortletApplicationInfo containing the parsed data.
     * @exception PortletXmlException
     *                Thrown if the portlet.xml file is not valid.
     * @exception WebXmlException
     *                Thrown if the web.xml file is not valid.
     * @exception WarIOException
     *                Thrown if an io error occured on the war file.
     * @exception InvalidWarFileException
     *                Thrown if the war file is corrupted.
     */
    protected PortletApplicationInfo getPortletApplicationInfo(File extractDir)
            throws PortletXmlException, WebXmlException, WarIOException,
            InvalidWarFileException {
        if (logger.isLogging(111)) {
            logger.entry(111, M_GPAI, extractDir);
        }

        if (logger.isLogging(111))
            logger.text(111, M_GPAI, "Before getWebXmlData()");
        // Parse web.xml
        WebXmlData webXmlData = getWebXmlData(new File(extractDir, WEB_XML));
        if (logger.isLogging(111))
            logger.text(111, M_GPAI,
                    "Finished parsing web.xml. Begin parsing portlet.xml.");

        // Parse portlet.xml
        DOMParser domParser = new DOMParser();
        Document portletXmlDocument = null;
        PortletApplicationInfoV4Impl portletAppInfo = null;

        // Set custom parser error handler
        domParser.setErrorHandler(new AbstractDeploymentManagerImpl.ErrorHandler() {});

        // External entities are resolved only through PortletEntityResolver. An unknown public ID
        // fails the parse instead of being fetched.
        domParser.setEntityResolver(new PortletEntityResolver());
        InputStream stream;
        try {
            // Validation is on, so portlet.xml must conform to the DTD it declares.
            // PortletEntityResolver supplies only the bundled DTDs. A failure to set the feature
            // is reported as a parser setup error rather than a document error.
            domParser.setFeature("http://xml.org/sax/features/validation", true);
            domParser.setFeature("http://apache.org/xml/features/dom/include-ignorable-whitespace",false);
            stream = null;
        } catch (SAXException e) {
            throw new PortletXmlException(
                    DeploymentManagerMessages.DPM_XML_PARSE_XERCES_ERROR_0, new Object[] {}, e);
        }
        try {
            stream = new FileInputStream(new File(extractDir, PORTLET_XML));
            InputSource source = new InputSource(stream);
            domParser.parse(source);
            portletXmlDocument = domParser.getDocument();
            if (portletXmlDocument != null) {
                if (logger.isLogging(111))
                    new DOMHelper().printElement(portletXmlDocument
                            .getDocumentElement());

                portletAppInfo = new PortletApplicationInfoV4Impl(portletXmlDocument,
                        webXmlData);
            }
        } catch (SAXParseException e) {
            // SAXParseException must be caught before SAXException because it is a subclass.
            // Reversing the order makes this clause unreachable and the code no longer compiles.
            // Both map to the same parse error message.
            throw new PortletXmlException(
                    DeploymentManagerMessages.DPM_PORTLET_XML_PARSE_ERROR_0, new Object[] {}, e);
        } catch (SAXException e) {
            throw new PortletXmlException(
                    DeploymentManagerMessages.DPM_PORTLET_XML_PARSE_ERROR_0, new Object[] {}, e);
        } catch (IOException e) {
            throw new WarIOException(
                    DeploymentManagerMessages.DPM_PORTLET_XML_PARSE_ERROR_0, new Object[] {}, e);
        } finally {
            try {
                // Close failures are swallowed so that they never replace the exception that ended
                // the parse.
                stream.close();
            } catch (Exception e) {
            }
        }

        if (logger.isLogging(111)) {
            logger.text(111, M_GPAI,
                    "Finished parsing portlet.xml.");
        }
        // The order matters here. checkXmlData must pass first, and checkForListeners then writes
        // the class name, servlet mapping URL and listener bits into each PortletData.
        // fillServletDescriptor later reads those values.
        checkXmlData(portletAppInfo);

        if (logger.isLogging(111)) {
            logger.text(111, M_GPAI,
                    "Before checkForListeners()");
        }
        // - Class names are retrieved from web.xml (servlet-class element).
        checkForListeners(extractDir, portletAppInfo);
        if (logger.isLogging(111)) {
            logger.text(111, M_GPAI, "After checkForListeners()");
        }
        
        // ConcreteApp
        if (logger.isLogging(111)) {
            logger.text(111, M_GPAI, "PortletAppData UID: {0}",
                    new Object[] { portletAppInfo.getPortletAppData().getUid() });
            
            Iterator concreteApps = portletAppInfo.getConcretePortletAppData().iterator();
            while (concreteApps.hasNext()) { 
                logger.text(111, M_GPAI,
                    "ConcretePortletAppData UID: {0}",
                    new Object[] { ((ConcretePortletAppData) concreteApps.next()).getUid() });
             
            }
        }
        

        return portletAppInfo;
    }

    /**
     * Checks that abstract portlet ids are unique and that the concrete
     * portlets reference existing abstract portlets.
     * 
     * @param appInfo
     * @throws XmlDescriptorException
     */
    private void checkXmlData(PortletApplicationInfoV4Impl appInfo)
            throws XmlDescriptorException {
        // Check for common issues
        appInfo.verify();
        
        // Build a set of all portlet ids, to ensure that they are unique.
        HashSet abstractPortletSet = new HashSet();

        // Abstract portlet ids must be unique within the file. They are the keys that concrete
        // portlet hrefs and stored servlets are matched by.
        Iterator abstractPortlets = appInfo.getPortletAppData().getPortlets().iterator();
        while (abstractPortlets.hasNext()) {
            PortletData abstractPortlet = (PortletData) abstractPortlets
                    .next();
            String id = abstractPortlet.getId();
            if (abstractPortletSet.contains(id)) {
                throw new PortletXmlException(
                    DeploymentManagerMessages.DPM_APP_PORTLET_XML_ABSTRACT_PORTLET_ID_DUPLICATE_ERROR_3,
                    new Object[] { appInfo.getPortletAppData().getName(), abstractPortlet.getName(), id });
            }
            abstractPortletSet.add(id);
        }
        
        // We have to ensure that all the portlet ids inside the concrete apps
        // exist.
        // Iterate over all concrete apps; each portlet href must be unique
        // and must point to a portlet.
        Iterator concreteApps = appInfo.getConcretePortletAppData().iterator();
        while (concreteApps.hasNext()) {
            ConcretePortletAppData concreteApp = (ConcretePortletAppData) concreteApps.next();
            // We may have an application with the same portlet in two
            // Desktop areas; thus, we have to check inside the concrete app
            // whether hrefs are unqiue.
            HashSet concretePortletSet = new HashSet();
            Iterator concretePortlets = concreteApp.getPortlets().iterator();
            while (concretePortlets.hasNext()) {
                ConcretePortletData concretePortlet = (ConcretePortletData) concretePortlets
                        .next();
                // lastIndexOf returns -1 when there is no "#", so the whole href is used as the
                // reference. "WEB-INF/web.xml#P1" gives "P1".
                String ref = concretePortlet.getHref().substring(
                    concretePortlet.getHref().lastIndexOf("#") + 1);                    
                if (concretePortletSet.contains(ref)) {
                    throw new PortletXmlException(
                        DeploymentManagerMessages.DPM_APP_PORTLET_XML_CONCRETE_PORTLET_HREF_DUPLICATE_ERROR_3,
                        new Object[] { appInfo.getPortletAppData().getName(), concretePortlet.getName(), concretePortlet.getHref() });
                }
                // Every concrete portlet must reference an existing abstract portlet id. This
                // guarantees the servlet lookups by href fragment during install and update find a
                // stored servlet.
                if (!abstractPortletSet.contains(ref)) {
                    throw new PortletXmlException(
                        DeploymentManagerMessages.DPM_APP_PORTLET_XML_CONCRETE_PORTLET_HREF_INVALID_ID_ERROR_3,
                        new Object[] { appInfo.getPortletAppData().getName(), concretePortlet.getName(), concretePortlet.getHref() });
                }
                concretePortletSet.add(ref);
            }
        }
    }

    /**
     * Check whether the portlet application has implemented PortletSession
     * Listener and determines if the application is supposed to support
     * redirects from actions.
     * 
     * @param extractDir
     * 
     * @param appInfo
     * 
     */
    private void checkForListeners(File extractDir,
            PortletApplicationInfoV4Impl appInfo)
            throws InvalidWarFileException, WarIOException,
            WarClassNotFoundException {
        if (logger.isLogging(111)) {
            logger.entry(111, M_CFG, extractDir, appInfo);
        }

        // Create a parent aware classloader
        DeploymentClassLoader loader = null;
        try {
            // One class loader is created for the whole WAR, with the thread context class loader
            // as parent, and shared by all portlets. The finally clause disposes it on success and
            // on every failure.
            loader = DeploymentClassLoaderFactory.createClassLoader(
                    extractDir, Thread.currentThread()
                            .getContextClassLoader());

            // Walk through all the portlets of this app
            PortletAppData app = appInfo.getPortletAppData();
            WebXmlData webData = appInfo.getWebXmlData();
            for (Iterator portlets = app.getPortlets().iterator(); portlets
                    .hasNext();) {

                PortletData portlet = (PortletData) portlets.next();

                String href = portlet.getHref();
                // Abstract portlet hrefs must point into web.xml, for example
                // "WEB-INF/web.xml#Servlet_1". The part after the last "#" must equal a web.xml
                // servlet id.
                if (!(href.startsWith("WEB-INF/web.xml"))) {
                    throw new InvalidWarFileException(
                            DeploymentManagerMessages.DPM_PORTLET_APP_PORTLET_HREF_INVALID_FILE_ERROR_3,
                            new Object[] { appInfo.getPortletAppData().getName(),
                                    portlet.getName(), href });
                }
                // Get the referenced servlet
                href = href.substring(href.lastIndexOf("#") + 1);

                // Find corresponding servlet in web.xml data
                boolean hrefValid = false;
                for (Iterator webApps = webData.getServletInfos().iterator(); webApps
                        .hasNext();) {
                    ServletData servlet = (ServletData) webApps.next();
                    // Here the servlet id must equal the href fragment exactly. hrefValid is
                    // assigned inside the condition, and the break after a match leaves it true.
                    // No match leaves it false and triggers the error below.
                    if (servlet.getId() != null
                            && (hrefValid = (href.equals(servlet.getId())))) {

                        // Set class name and mapping for the portlet entity
                        String className = servlet.getClassName();
                        portlet.setClassName(className);
                        if (logger.isLogging(111)) {
                            logger.text(111, M_CFG,
                                    "Set class name {0} of portlet {1}",
                                    new Object[] { className, portlet });
                        }

                        // Only the first url-pattern of the servlet is used. A servlet without a
                        // mapping leaves the portlet's mapping URL unset.
                        if (!servlet.getMappingList().isEmpty()) {
                            ServletMapping mappingData = (ServletMapping) servlet
                                    .getMappingList().get(0);
                            portlet.setServletMappingUrl(mappingData
                                    .getUrlPattern());
                        }

                        Class portletClass = null;

                        // The parent aware classloader was set up once for all the
                        // classes in this WAR before the loop.
                        try {
                            if (logger.isLogging(111))
                                logger.text(111, M_CFG,
                                        "Before loadClassFromResource({0})",
                                        new Object[] { className });

                            // Every portlet class must load. A missing class aborts the whole
                            // deployment with WarClassNotFoundException after logging.
                            portletClass = loader.loadClass(className);

                            if (logger.isLogging(111))
                                logger.text(111, M_CFG,
                                        "After loadClassFromResource({0})",
                                        new Object[] { className });

                            int pattern = 0;

                            // The listener bits are first derived from the loaded class and
                            // replace any earlier value. The init parameters below can only add
                            // bits, never clear them.
                            pattern = ListenerConverter.getBitPattern(portletClass);
                            portlet.setListeners(pattern);
                            

                            // Add listener bits for the supported init parameters
                            Vector initParams = servlet.getInitParamsList();
                            // Init parameter names and values are compared ignoring case. For
                            // example, "COM.IBM.WPS.PORTLET.SESSION" = "Shared" adds 0x200 to the
                            // class-derived pattern.
                            for (int i = 0; i < initParams.size(); i++) {
                                ServletInitParam param = (ServletInitParam) initParams
                                        .get(i);
                                if (PORTLET_APPLICATION_INSTANCE_SHARED
                                        .equalsIgnoreCase(param.getName())) {
                                    if (PORTLET_APPLICATION_INSTANCE_SHARED_VALUE
                                            .equalsIgnoreCase(param.getValue())) {
                                        portlet.setListeners(portlet
                                                .getListeners()
                                                | 0x200);
                                    }
                                } else if (IGNORE_MODE_TO_STORE_DATA
                                        .equalsIgnoreCase(param.getName())) {
                                    if (IGNORE_MODE_TO_STORE_DATA_VALUE
                                            .equalsIgnoreCase(param.getValue())) {
                                        portlet.setListeners(portlet
                                                .getListeners()
                                                | 0x400);
                                    }
                                } else if (PORTLET_ACTION_REDIRECT
                                        .equalsIgnoreCase(param.getName())) {
                                    if (PORTLET_ACTION_REDIRECT_VALUE
                                            .equalsIgnoreCase(param.getValue())) {
                                        portlet.setListeners(portlet
                                                .getListeners()
                                                | 0x2000);
                                    }
                                }
                            }
                        } catch (ClassNotFoundException e) {
                            logger.message(100, M_CFG,
                                    DeploymentManagerMessages.DPM_PORTLET_APP_CLASS_LOAD_ERROR_2,
                                    new Object[] {
                                            appInfo.getPortletAppData().getName(),
                                            className }, e);
                            throw new WarClassNotFoundException(
                                    DeploymentManagerMessages.DPM_PORTLET_APP_CLASS_LOAD_ERROR_2,
                                    new Object[] {
                                            appInfo.getPortletAppData().getName(),
                                            className }, e);
                        } catch (NoClassDefFoundError e) { // Note: since Java 2
                                                            // NoClassDefFound
                                                            // extends
                                                            // LinkageError and
                                                            // not
                                                            // ClassNotFoundException
                            logger.message(100, M_CFG,
                                    DeploymentManagerMessages.DPM_PORTLET_APP_CLASS_LOAD_ERROR_2,
                                    new Object[] {
                                            appInfo.getPortletAppData().getName(),
                                            className }, e);
                            throw new WarClassNotFoundException(
                                    DeploymentManagerMessages.DPM_PORTLET_APP_CLASS_LOAD_ERROR_2,
                                    new Object[] {
                                            appInfo.getPortletAppData().getName(),
                                            className }, e);
                        }
                        break;
                    }
                }

                // Rejects a portlet whose href fragment names no web.xml servlet with an id.
                if (!hrefValid) {
                    throw new PortletXmlException(
                            DeploymentManagerMessages.DPM_PORTLET_APP_PORTLET_HREF_INVALID_ID_ERROR_3,
                            new Object[] { appInfo.getPortletAppData().getName(),
                                    portlet.getId(), href });
                }
            }
        } catch (IOException e) {
            logger.message(100, M_CFG,
                    DeploymentManagerMessages.DPM_PORTLET_APP_READ_ERROR_1, new Object[] {
                            appInfo.getPortletAppData().getName() }, e);
            throw new WarIOException(
                    DeploymentManagerMessages.DPM_PORTLET_APP_READ_ERROR_1,
                    new Object[] { appInfo.getPortletAppData().getName() }, e);
        } finally {
            if (loader != null)
                loader.dispose();
        }

        if (logger.isLogging(111)) {
            logger.exit(111, M_CFG);
        }
    }

    /**
     * Pre-processes the given web application; nothing to do for legacy
     * portlet applications.
     */
    public void preProcessWebApplication(java.io.File extractDir)
            throws WarAccessException {
        // We don't need to take care of anything in this impl
    }

    /**
     * Sets the application name and the GUID of a cloned application
     * descriptor based on its sibling and stores it. The clone's name and
     * GUID get the suffix ".$cloned." followed by the clone's object ID.
     * 
     * @param siblingAppDesc
     *            The source application descriptor
     * @param cloneAppDesc
     *            The destination application descriptor
     * @throws ConcurrentModificationException
     *             <br>
     * 
     * @throws DataBackendException
     *             <br>
     */
    protected void cloneApplicationSettings(
            ApplicationDescriptor siblingAppDesc,
            ApplicationDescriptor cloneAppDesc)
            throws ConcurrentModificationException, DataBackendException {
        // Ensure that subsequent clones of the same app do
        // not have the same name
        int index = siblingAppDesc.getApplicationName().lastIndexOf(
                ".$cloned.");
        // Builds clone names from the base name plus the clone's ObjectID. For example, sibling
        // "MyApp" and clone ObjectID X give "MyApp.$cloned.X". A sibling that is itself a clone,
        // "MyApp.$cloned.Y", also gives "MyApp.$cloned.X", because the old suffix from the last
        // marker on is cut first. The clone's ObjectID must already be set; string concatenation
        // would turn null into the text "null".
        if (index == -1) {
            cloneAppDesc.setApplicationName(siblingAppDesc.getApplicationName()
                    + ".$cloned." + cloneAppDesc.getObjectID());
        } else {
            String newName = siblingAppDesc.getApplicationName().substring(0,
                    index);
            cloneAppDesc.setApplicationName(newName + ".$cloned."
                    + cloneAppDesc.getObjectID());
        }

        // do not change the OID
        // do not change locale

        // GUID
        String guid = siblingAppDesc.getGUID();
        int idx = 0;
        // The GUID follows the same rule as the name: strip everything from the last ".$cloned."
        // and append the marker and the clone's ObjectID. Clones of clones thus never stack
        // suffixes.
        if ((idx = guid.lastIndexOf(".$cloned.")) >= 0)
            guid = guid.substring(0, idx);
        // Set GUID to original guid w/ cloned suffix.
        cloneAppDesc.setGUID(guid + ".$cloned." + cloneAppDesc.getObjectID());

        // finally, store
        cloneAppDesc.store();
    }

    /**
     * Returns the key of a servlet descriptor pointing to the given apps
     * servlet
     */
    
    protected Object getOldServletKey(ServletDescriptor servDesc) {
        // The reference ID is the abstract portlet id set in fillServletDescriptor, the same key
        // updateServlets looks up.
        return servDesc.getReferenceID();
    }
    

    
    protected void removeTransformation(TransformationDescriptor descriptor, User user) throws DatastoreException {
        
    }

    /**
     * @see com.ibm.wps.pe.mgr.deployment.AbstractPortletDeploymentManagerImpl#getPropertyBrokerWSDLLocation(com.ibm.wps.datastore.PortletDescriptor)
     */
    protected String getPropertyBrokerWSDLLocation(PortletDescriptor pd) {
        Object value = pd.getInitParameterValue(PB_WSDL_LOCATION_PARAM_NAME);
        return (value != null ? value.toString() : null);
    }
    
    /**
     * @see com.ibm.wps.pe.mgr.deployment.AbstractPortletDeploymentManagerImpl#getResourceBundleName(com.ibm.wps.datastore.PortletDescriptor)
     */
    protected String getResourceBundleName(PortletDescriptor pd) {
        Object value = pd.getInitParameterValue(PB_RESOURCE_BUNDLE_PARAM_NAME);
        // Falls back to the bundle "nls.c2a" when the init parameter is absent.
        return (value != null ? value.toString() : PB_DEFAULT_RESOURCE_BUNDLE_NAME );
    }

    /**
     * @see com.ibm.wps.pe.mgr.deployment.AbstractPortletDeploymentManagerImpl#createResourceBundle(com.ibm.wps.datastore.PortletDescriptor, java.util.Locale, java.lang.String, java.lang.ClassLoader)
     */
    protected ResourceBundle createResourceBundle(PortletDescriptor portletDescriptor, Locale locale, String resourceBundleName, ClassLoader loader) {
        Object [][] content = new Object[0][];
        if (resourceBundleName != null) {
            try {
                // getBundle searches from the requested locale down to the base bundle. If none
                // exists at all, the error is logged and an empty merging bundle is returned
                // instead.
                return new MergingResourceBundle(content,ResourceBundle.getBundle(resourceBundleName, locale, loader));  
            } catch (MissingResourceException e) {
                logger.text(101, "createResourceBundle", "could not load reasource bundle " + resourceBundleName, e);        
            }
        }
        return new MergingResourceBundle(content);
    }
    
    /**
     * @see com.ibm.wps.pe.mgr.deployment.AbstractPortletDeploymentManagerImpl#getSupportedLocales(com.ibm.wps.pe.mgr.PortletInfo)
     */
    protected Collection getSupportedLocales(PortletInfo pi) {
        // Only concrete portlet data carries languages. An info without it yields no locales.
        PortletInfoV4Impl piv4i = (PortletInfoV4Impl) pi;
        ConcretePortletData portletData = piv4i.getConcretePortletData();
        if (portletData != null) {
            List languages = portletData.getLanguages();
            List locales = new ArrayList(languages.size());
            Iterator iter = languages.iterator();
            while (iter.hasNext()) {
                locales.add(((LanguageData) iter.next()).getLocale());
            }
            return locales;
        } else {
            // The shared empty list cannot be modified.
            return Collections.EMPTY_LIST;
        }
    }

}
