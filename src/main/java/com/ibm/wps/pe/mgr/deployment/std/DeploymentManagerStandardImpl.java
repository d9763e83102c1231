package com.ibm.wps.pe.mgr.deployment.std;

import com.ibm.portal.ObjectID;
import com.ibm.portal.ResourceType;
import com.ibm.portal.portlet.PortletAPIVersion;
import com.ibm.portal.puma.User;
import com.ibm.wps.command.applications.ApplicationInfoCallback;
import com.ibm.wps.datastore.ApplicationDescriptor;
import com.ibm.wps.datastore.LanguageDescriptor;
import com.ibm.wps.datastore.PortletDescriptor;
import com.ibm.wps.datastore.ResourceHomeFactory;
import com.ibm.wps.datastore.ServletDescriptor;
import com.ibm.wps.datastore.ServletDescriptorHome;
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
import com.ibm.wps.pe.mgr.deployment.util.WebXmlHelper;
import com.ibm.wps.pe.mgr.deployment.xmlhandler.DOMHelper;
import com.ibm.wps.pe.mgr.deployment.xmlhandler.WebXmlData;
import com.ibm.wps.pe.mgr.deployment.xmlhandler.std.InitParamData;
import com.ibm.wps.pe.mgr.deployment.xmlhandler.std.LanguageData;
import com.ibm.wps.pe.mgr.deployment.xmlhandler.std.PortletAppData;
import com.ibm.wps.pe.mgr.deployment.xmlhandler.std.PortletData;
import com.ibm.wps.pe.mgr.deployment.xmlhandler.std.PortletInfoData;
import com.ibm.wps.pe.mgr.deployment.xmlhandler.std.PortletPreferencesData;
import com.ibm.wps.pe.mgr.deployment.xmlhandler.std.PreferenceData;
import com.ibm.wps.pe.mgr.deployment.xmlhandler.std.SupportsData;
import com.ibm.wps.pe.mgr.deployment.xmlhandler.std.UserAttributeData;
import com.ibm.wps.pe.mgr.exceptions.DatastoreException;
import com.ibm.wps.pe.mgr.exceptions.DuplicateAppException;
import com.ibm.wps.pe.mgr.exceptions.InstanceException;
import com.ibm.wps.pe.mgr.exceptions.InvalidWarFileException;
import com.ibm.wps.pe.mgr.exceptions.PortletXmlException;
import com.ibm.wps.pe.mgr.exceptions.WarAccessException;
import com.ibm.wps.pe.mgr.exceptions.WarClassNotFoundException;
import com.ibm.wps.pe.mgr.exceptions.WarIOException;
import com.ibm.wps.pe.mgr.exceptions.WarWebXMLException;
import com.ibm.wps.pe.mgr.exceptions.WebXmlException;
import com.ibm.wps.pe.mgr.exceptions.XmlDescriptorException;
import com.ibm.wps.pe.om.common.impl.PreferenceImpl;
import com.ibm.wps.pe.pc.std.portal.UserInformationMapper;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;
import com.ibm.wps.util.MergingResourceBundle;
import com.ibm.wps.util.WindowStateConverter;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.util.Collection;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.Vector;
import java.util.jar.Attributes;
import java.util.jar.Manifest;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.TransformerException;

import org.apache.regexp.RE;
import org.apache.regexp.RESyntaxException;
import org.w3c.dom.Document;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

/**
 * The implementation class for the Standard Deployment Manager.
 */
public class DeploymentManagerStandardImpl extends AbstractPortletDeploymentManagerImpl {

    /** Standard copyright tag. */
    public final static String COPYRIGHT =
        "Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Corp. 2001, 2005 "
            + "- All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by "
            + "GSA ADP Schedule Contract with Example Corp.";

    /** The singleton instance. */
    private static DeploymentManagerStandardImpl instance = null;

    /**
     * Method to obtain an instance of this class.
     * @return This class's instance.
     * @throws InstanceException if the instance is unobtainable.
     */
    public static synchronized DeploymentManagerStandardImpl getInstance() throws InstanceException {
        // Creation runs under the class lock, so concurrent first calls share one instance.
        if (instance == null) {
            instance = new DeploymentManagerStandardImpl();
        }
        return instance;
    }

    /** Element name used in message logging: updateWebModuleDescriptor. */
    private static final String M_UWMD = "updateWebModuleDescriptor";

    /** Element name used in message logging: getPortletApplicationInfo. */
    private static final String M_GPAI = "getPortletApplicationInfo";

    /** Element name used in message logging: getInputStreams. */
    private static final String M_GIS_I = "getInputStreams";

    /** Element name used in message logging: resolveEntity. */
    private static final String M_WER_RE = "resolveEntity";

    /** Element name used in message logging: fillApplicationDescriptor. */
    private static final String M_FAD = "fillApplicationDescriptor";

    /** Element name used in message logging: fillPortletDescriptor. */
    private static final String M_FPD = "fillPortletDescriptor";

    /** Element name used in message logging: fillServletDescriptor. */
    private static final String M_FSD = "fillServletDescriptor";

    /** Element name used in message logging: fillWebModuelDescriptor. */
    private static final String M_FWMD = "fillWebModuelDescriptor";

    /** Element name used in message logging: parseVersion. */
    private static final String M_PV = "parseVersion";

    /** Element name used in message logging: installAppsAndPortlets. */
    private static final String M_IAAP = "installAppsAndPortlets";

    /** Element name used in message logging: updateServlets. */
    private static final String M_US = "updateServlets";

    /** Element name used in message logging: updatePortlets. */
    private static final String M_UP = "updatePortlets";

    /** Element name used in message logging: updateApps. */
    private static final String M_UA = "updateApps";

    /** Element name used in message logging: updateApplications. */
    private static final String M_UAS = "updateApplications";

    /** Element name used in message logging: addLocaleSpecificPortletData. */
    private static final String M_ALSPD = "addLocaleSpecificPortletData";

    /** Element name used in message logging: processWarFile. */
    private static final String M_PWF = "processWarFile";

    /** Element name used in message logging: startWebXmlHandling. */
    private static final String M_SWXH = "startWebXmlHandling";

    /** Element name used in message logging: addEntry. */
    private static final String M_AE = "addEntry";

    /** Element name used in message logging: copyEntry. */
    private static final String M_CE = "copyEntry";

    /** Element name used in message logging: checkForTagLib. */
    private static final String M_CFTL = "checkForTagLib";

    /** Element name used in message logging: moveWarFile. */
    private static final String M_MWF = "moveWarFile";

    /** Element name used in message logging: addNewWebXml. */
    private static final String M_ANW = "addNewWebXml";

    /** Element name used in message logging: setUserAttibutes. */
    private static final String M_SUA = "setUserAttibutes";

    /** Element name used in message logging: checkForResources. */
    private static final String M_CFR = "checkForResources";

    /** Element name used in message logging: checkGUIDs. */
    private static final String M_CG = "checkGUIDs";

    /** Portlet App Manifest File Title Tag */
    private static final String MANIFEST_PORTLET_APP_TITLE = "Implementation-Title";

    /** Portlet App Manifest File Version Tag */
    private static final String MANIFEST_PORTLET_APP_VERSION = "Implementation-Version";

    /** Property broker preference. */
    private final static String PB_WSDL_PREFERENCE_NAME = "com.ibm.portal.propertybroker.wsdllocation";

    /** Logger of this class. */
    private final static Logger logger =
        LogManager.getLogManager().getLogger(
            com
                .ibm
                .wps
                .pe
                .mgr
                .deployment
                .std
                .DeploymentManagerStandardImpl
                .class);

    /*JAXP parser property*/
    private static final String JAXP_SCHEMA_SOURCE = "http://java.sun.com/xml/jaxp/properties/schemaSource";
    private static final String JAXP_SCHEMA_LANGUAGE = "http://java.sun.com/xml/jaxp/properties/schemaLanguage";
    private static final String W3C_XML_SCHEMA = "http://www.w3.org/2001/XMLSchema";

    /** Property name for a resource bundle's short-title entry. */
    public static final String KEY_SHORT_TITLE = "javax.portlet.short-title";

    /** Property name for a resource bundle's title entry. */
    public static final String KEY_TITLE = "javax.portlet.title";

    /** Property name for a resource bundle's keywords entry. */
    public static final String KEY_KEYWORDS = "javax.portlet.keywords";

    /**
     * Regular expression version parsing engine. The pattern is:
     * "([:digit:]+)(\\.([:digit:]+))?" for "1.2"
     */
    private RE parseVersionRE;

    /*All of the XSD, DTD and ENT files referenced by the portlet-app_1_0.xsd and Custom XSD files*/
    /* used by the JAXP SAX parser */
    private static final String WEB_XML_PATH = "/pe/web.xml";
    private static final String JSR_PORTLET_APP_1_0_XSD_RESOURCE_NAME =
        "/com/ibm/wps/pe/mgr/deployment/portlet-app_1_0.xsd";
    private static final String JSR_PORTLET_APP_1_0_EXT_XSD_RESOURCE_NAME =
        "/com/ibm/wps/pe/mgr/deployment/portlet-app_1_0_ext.xsd";
    private static final String XMLSCHEMA_XSD_RESOURCE_NAME = "/com/ibm/wps/pe/mgr/deployment/XMLSchema.xsd";
    private static final String XML_XSD_RESOURCE_NAME = "/com/ibm/wps/pe/mgr/deployment/xml.xsd";
    private static final String XMLSCHEMA_DTD_RESOURCE_NAME = "/com/ibm/wps/pe/mgr/deployment/XMLSchema.dtd";
    private static final String DATATYPES_DTD_RESOURCE_NAME = "/com/ibm/wps/pe/mgr/deployment/datatypes.dtd";

    /**
     * @throws InstanceException if compiling to trivial regular expressions fails.
     */
    private DeploymentManagerStandardImpl() throws InstanceException {
        try {
            // The version pattern is fixed, so the syntax error is not expected at runtime. It is
            // mapped to InstanceException all the same.
            parseVersionRE = new RE("([:digit:]+)(\\.([:digit:]+))?");
        } catch (RESyntaxException e) {
            throw new InstanceException(DeploymentManagerMessages.DPM_INSTANTIATION_ERROR_0, new Object[] {}, e);
        }
    }

    /**
     * @param webDescriptor A <code>WebModuleDescriptor</code> instance to fill.
     * @param appInfo A <code>ApplicationInfo</code> instance to fill above from.
     * @param callback An <code>ApplicationInfoCallback</code> instance to get ObjectID's from.
     */
    protected void fillWebModuleDescriptor(
        WebModuleDescriptor webDescriptor,
        ApplicationInfo appInfo,
        ApplicationInfoCallback callback)
        throws ConcurrentModificationException, DataBackendException {
        PortletApplicationInfoStdImpl stdAppInfo =
            (PortletApplicationInfoStdImpl) appInfo.getPortletApplicationInfo();

        if (logger.isLogging(111))
            logger.entry(111, M_FWMD, new Object[] { webDescriptor, appInfo, callback });

        webDescriptor.setActive(true);
        webDescriptor.setFileName(appInfo.getShortFileName());

        // The GUID must be set before the callback lookup, which finds the persisted ObjectID by
        // this GUID.
        webDescriptor.setGUID(createWebModuleGUID(stdAppInfo.getPortletAppData(), webDescriptor));

        if (webDescriptor.getObjectID() == null && callback != null) {
            ObjectID oid = callback.getObjectID(ResourceType.WEB_MODULE, webDescriptor.getGUID());
            if (oid != null) {
                webDescriptor.setObjectID(oid);
            }
        }

        webDescriptor.setAPIVersion(PortletAPIVersion.JSR_168); // a standard module: JSR 168, which the object model reads
        // The module version comes from the manifest's Implementation-Version. Without manifest
        // data it is 1.0.
        ManifestData md = stdAppInfo.getManifestData();
        if (md != null) {
            int[] version;
            version = parseVersion(md.getVersion());
            webDescriptor.setMajorVersion(new Integer(version[0]));
            webDescriptor.setMinorVersion(new Integer(version[1]));
        } else {
            webDescriptor.setMajorVersion(new Integer(1));
            webDescriptor.setMinorVersion(new Integer(0));
        }
        webDescriptor.setRemovable(true);
        setUserAttributes(webDescriptor, stdAppInfo.getPortletAppData().getUserAttributes());
        webDescriptor.setWebModuleName(stdAppInfo.getName());
        webDescriptor.setAnonymousSession(stdAppInfo.getPortletAppData().getAnonymousSession());
        if (logger.isLogging(111))
            logger.exit(111, M_FWMD);
    }

    /**
     * Parses a "major.minor" version string.
     *
     * @param versionString The version string to parse.
     * @return A two element array, where the first element is the major version number and the second is the minor
     * version. Defaults to 1 and 0 if the string is missing or cannot be parsed.
     */
    private int[] parseVersion(String versionString) {
        /*
         * The RE instance keeps the state of the last match, so it is only used inside this lock.
         */
        synchronized (parseVersionRE) {
            if (logger.isLogging(111))
                logger.entry(111, M_PV, new Object[] { versionString });

            // RE.match searches anywhere in the string, so "v2.5b" matches and yields 2.5. A
            // string with no digits, or a null one, yields 1.0.
            if (versionString == null || parseVersionRE.match(versionString) == false) {
                if (logger.isLogging(111))
                    logger.exit(111, M_PV, new Object[] { new int[] { 1, 0 }});
                return new int[] { 1, 0 };
            }

            int[] version = new int[2];
            // Paren 0 is the whole match, 1 the major digits, 2 the optional ".minor" group and 3
            // the minor digits. For "1.2" the result is {1, 2}. If the minor part is not parsed,
            // the minor stays at the array default of 0.
            int pCount = parseVersionRE.getParenCount();
            try {
                if (pCount >= 2)
                    version[0] = Integer.parseInt(parseVersionRE.getParen(1));
                if (pCount >= 4)
                    version[1] = Integer.parseInt(parseVersionRE.getParen(3));
            } catch (NumberFormatException e) {
                version[0] = 1;
                version[1] = 0;
            }
            if (logger.isLogging(111))
                logger.exit(111, M_PV, new Object[] { version });
            return version;
        }
    }

    /**
     * @param portletDescriptor The descriptor to fill.
     * @param portletData The data to fill from.
     * @param callback Supplies ObjectIDs of already persisted resources; may be null.
     * @param appId The GUID of the owning portlet application.
     * @param isCloned Whether the portlet belongs to a cloned application.
     * @param oldCloneName The name the clone name is derived from.
     * @throws ConcurrentModificationException If the descriptor was modified concurrently.
     * @throws DataBackendException If the datastore cannot be accessed.
     */
    protected void fillPortletDescriptor(
        PortletDescriptor portletDescriptor,
        PortletData portletData,
        ApplicationInfoCallback callback,
        String appId, 
        boolean isCloned,
        String oldCloneName)
        throws ConcurrentModificationException, DataBackendException {

        if (logger.isLogging(111))
            logger.entry(111, M_FPD, new Object[] { portletDescriptor, portletData });

        // find out if this is a new portletDescriptor
        boolean isNew = !portletDescriptor.existsInDB();

        if (portletDescriptor.getObjectID() == null && callback != null) {
            ObjectID oid = callback.getObjectID(ResourceType.PORTLET_DEFINITION, portletData.getPortletName(), appId);
            if (oid != null) {
                portletDescriptor.setObjectID(oid);
            }
        }

        portletDescriptor.setActive(true);

        String description = portletData.getDescription();

        Collection pdLocals = portletDescriptor.getLocales();

        for (Iterator iter = portletData.getLanguageData(); iter.hasNext();) {
            LanguageData ld = (LanguageData) iter.next();
            Locale locale = ld.getLocale();
            // A persisted locale is overwritten only when the descriptor is new or configuration
            // settings are not preserved. When preserving, only locales the descriptor does not
            // yet have receive data from the WAR.
            if ((isNew || !isPreserveConfigSettings()) || !pdLocals.contains(locale)) {
                portletDescriptor.setTitle(locale, ld.getTitle());
                portletDescriptor.setShortTitle(locale, ld.getShortTitle());
                portletDescriptor.setKeywords(locale, ld.getKeywords());
                portletDescriptor.setDescription(locale, ld.getDescription());
            }
        }

        /*
         * Again keep already persisted locale data.
         */
        pdLocals = portletDescriptor.getLocales();

        final LanguageData defaultLD = portletData.getLanguageData(portletData.getDefaultLocale());
        List ldl = languageHome.findAll();
        Iterator it = ldl.iterator();

        while (it.hasNext()) {
            final LanguageDescriptor languageDes = (LanguageDescriptor) it.next();
            Locale locale = languageDes.getLocale();
            // This fills portal languages the portlet does not cover directly. That means any
            // locale with a country or variant, or a plain language the portlet does not list.
            // Only descriptors that are new, or not preserved, and that lack the locale are
            // filled.
            if ((isNew || !isPreserveConfigSettings())
                && !pdLocals.contains(locale)
                && (locale.getCountry().length() > 0
                    || locale.getVariant().length() > 0
                    || !portletData.getSupportedLocales().contains(locale.getLanguage()))) {
                // The lookup uses only the language part, so a portal language such as de_CH takes
                // the data of "de" if the portlet has it. Without language data, only the title is
                // set, from the portlet's default locale.
                LanguageData langLD = portletData.getLanguageData(locale.getLanguage());
                if (langLD == null) {
                    if (defaultLD != null)
                        portletDescriptor.setTitle(locale, defaultLD.getTitle());
                } else {
                    portletDescriptor.setTitle(locale, langLD.getTitle());
                    portletDescriptor.setShortTitle(locale, langLD.getShortTitle());
                    portletDescriptor.setDescription(locale, langLD.getDescription());
                    portletDescriptor.setKeywords(locale, langLD.getKeywords());
                }
            }
        }

        Locale defaultLocale = portletDescriptor.getDefaultLocale();

        if (isNew || !isPreserveConfigSettings()) {

            defaultLocale = portletData.getDefaultLocale();

            if (defaultLocale == null) {
                // English is used when portlet.xml declares no default locale.
                defaultLocale = Locale.ENGLISH;
                if (logger.isLogging(111))
                    logger.text(
                        111,
                        M_FPD,
                        "No locale set and thus using default locale = "
                            + " '"
                            + defaultLocale.toString()
                            + "'");
            }

            portletDescriptor.setDefaultLocale(defaultLocale);
            if (description != null && defaultLocale != null) {
                // The portlet-level description is written under the default locale after the
                // per-locale loop. It therefore replaces any description that language data set
                // for that locale.
                portletDescriptor.setDescription(defaultLocale, description);
            }
        }

        if (portletData.getInitParameters() != null) {
            Collection paramNames = portletDescriptor.getInitParameterNames();
            Iterator initParametersIter = portletData.getInitParameters().iterator();
            InitParamData initParam = null;
            while (initParametersIter.hasNext()) {
                initParam = (InitParamData) initParametersIter.next();
                // This condition is the same as "new or not preserving". When preserving an
                // existing descriptor, only parameter names it does not yet have are added, and
                // existing values stay unchanged.
                if (!(!isNew && isPreserveConfigSettings()) || !paramNames.contains(initParam.getName())) {
                    portletDescriptor.setInitParameter(initParam.getName(), initParam.getValue());
                }
            }
        }

        if (isNew || !isPreserveConfigSettings()) {
            if(isCloned) 
                portletDescriptor.setPortletName(createCloneName(portletData.getPortletName(), oldCloneName));
            else
                portletDescriptor.setPortletName(portletData.getPortletName());
        }
        PortletPreferencesData preferences = portletData.getPreferences();

        if (preferences != null) {

            if (preferences.getPreferences() != null) {
                Iterator prefsIter = preferences.getPreferences().iterator();
                PreferenceData pref = null;
                while (prefsIter.hasNext()) {
                    pref = (PreferenceData) prefsIter.next();
                    // The same preserve rule as for init parameters applies. A preference that
                    // already exists keeps both its values and its read-only flag.
                    if (!(!isNew && isPreserveConfigSettings()) || !portletDescriptor.getPreferenceNames().contains(pref.getName())) {
                        Collection values = pref.getValues();
                        if (values == null){
                            // A preference declared without values is stored with the
                            // NOT_INITIALIZED marker rather than with null.
                            values = PreferenceImpl.NOT_INITIALIZED;
                        }    
                        
                        portletDescriptor.setPreference(pref.getName(), values);
                        portletDescriptor.setPreferenceReadOnly(pref.getName(), pref.isReadOnly());
                    }

                }

            }

            if (logger.isLogging(111))
                logger.exit(111, M_FPD);
        }
    }

    /**
     * Fills the application descriptor from the portlet application data.
     */
    protected void fillApplicationDescriptor(
        ApplicationDescriptor applicationDescriptor,
        WebModuleDescriptor webDescriptor,
        PortletApplicationInfoStdImpl appInfo,
        ApplicationInfoCallback callback,
        boolean isCloned,
        String oldCloneName)
        throws ConcurrentModificationException, DataBackendException {
        PortletApplicationInfoStdImpl stdAppInfo = appInfo;
        PortletAppData stdAppData = stdAppInfo.getPortletAppData();
        boolean isNew = !applicationDescriptor.existsInDB();

        if (logger.isLogging(111))
            logger.entry(111, M_FAD, new Object[] { applicationDescriptor, webDescriptor, appInfo });

        applicationDescriptor.setActive(true);

        if (isNew || !isPreserveConfigSettings()) {
            applicationDescriptor.setDefaultLocale(new Locale("en", ""));
        }

        if (isNew || !isPreserveConfigSettings()) {
            List ldl = languageHome.findAll();
            Iterator it = ldl.iterator();
            while (it.hasNext()) {
                final LanguageDescriptor languageDes = (LanguageDescriptor) it.next();
                Locale locale = languageDes.getLocale();
                // Every portal language gets the application name as its title. The application
                // has no localized titles of its own.
                applicationDescriptor.setTitle(locale, stdAppInfo.getName());
            }
        }

        if (isCloned) {
            applicationDescriptor.setApplicationName(createCloneName(stdAppInfo.getName(), oldCloneName));
            
            // A clone's GUID is the base GUID with ".$cloned." and its own ObjectID appended. For
            // a base GUID "abc", it becomes "abc.$cloned." followed by the ObjectID. This gives
            // each clone a GUID distinct from the original and from other clones.
            String uID = createApplicationGUID(stdAppInfo.getPortletAppData(), webDescriptor);
            StringBuffer buffer = new StringBuffer();
            buffer.append(uID);
            buffer.append(".$cloned.");
            buffer.append(applicationDescriptor.getObjectID());
            applicationDescriptor.setGUID(buffer.toString());
        } else { //non cloned app
            applicationDescriptor.setApplicationName(stdAppInfo.getName());
            applicationDescriptor.setGUID(createApplicationGUID(stdAppInfo.getPortletAppData(), webDescriptor));
        }

        // The callback finds persisted IDs by GUID, so the GUID must be set before this lookup.
        if (applicationDescriptor.getObjectID() == null && callback != null) { //set the ObjectID if persisted
            ObjectID oid =
                callback.getObjectID(
                    ResourceType.PORTLET_APPLICATION_DEFINITION,
                    applicationDescriptor.getGUID());
            if (oid != null) {
                applicationDescriptor.setObjectID(oid);
            }
        }

        // The JSR version is always refreshed from the WAR, even when configuration settings are
        // preserved.
        applicationDescriptor.setJsrVersion(stdAppData.getVersion());

        if (isNew || !isPreserveConfigSettings()) {
            applicationDescriptor.setWscGroupID(null);
        }

        if (logger.isLogging(111))
            logger.exit(111, M_FAD);
    }

    /**
     * @param servletDescriptor The descriptor to fill.
     * @param portletData The data to fill from.
     * @param callback Supplies ObjectIDs of already persisted resources; may be null.
     * @throws ConcurrentModificationException If the descriptor was modified concurrently.
     * @throws DataBackendException If the datastore cannot be accessed.
     */
    protected void fillServletDescriptor(
        ServletDescriptor servletDescriptor,
        PortletData portletData,
        ApplicationInfoCallback callback)
        throws ConcurrentModificationException, DataBackendException {

        boolean isNew = !servletDescriptor.existsInDB();

        if (logger.isLogging(111))
            logger.entry(111, M_FSD, new Object[] { servletDescriptor, portletData });

        servletDescriptor.setActive(true);
        servletDescriptor.setClassName(portletData.getClassName());
        if (isNew || !isPreserveConfigSettings())
            servletDescriptor.setExpires(portletData.getExpirationCache());

        // Setting context init params
        if (portletData.getInitParameters() != null) {
            Collection paramNames = servletDescriptor.getInitParameterNames();
            Iterator initParamsIter = portletData.getInitParameters().iterator();
            InitParamData param = null;

            while (initParamsIter.hasNext()) {
                param = (InitParamData) initParamsIter.next();
                if (!(!isNew && isPreserveConfigSettings()) || !paramNames.contains(param.getName())) {
                    servletDescriptor.setInitParameter(param.getName(), param.getValue());
                }
            }
            param = null;
        }

        // Servlet listeners and the servlet version 1.0 are fixed for standard portlets.
        servletDescriptor.setListeners(0);
        servletDescriptor.setMajorVersion(new Integer(1));
        servletDescriptor.setMinorVersion(new Integer(0));

        if (portletData.getSupportsData() != null) {
            // remove the old supports before adding the new ones from the WAR
            for (Iterator markups = servletDescriptor.getMarkups().iterator(); markups.hasNext();) {
                String markup = (String) markups.next();
                if (servletDescriptor.getModes(markup) != null) {
                    for (Iterator iter = servletDescriptor.getModes(markup).iterator(); iter.hasNext();) {
                        String mode = (String) iter.next();
                        servletDescriptor.removeMode(markup, mode);
                    }
                }
                servletDescriptor.removeMarkup(markup);
            }

            Iterator supportsIter = portletData.getSupportsData().iterator();
            SupportsData data = null;
            Vector modes = null;

            while (supportsIter.hasNext()) { // for every support-element
                data = (SupportsData) supportsIter.next();
                modes = data.getPortletModes();
                if (modes != null) {
                    Iterator modesIter = modes.iterator(); // check whether it has more portlet modes
                    String mode = null;
                    while (modesIter.hasNext()) { // set them
                        mode = (String) modesIter.next();
                        servletDescriptor.setMode(data.getMimeType(), mode);
                    }
                }
                // VIEW is registered for every supported MIME type, even if portlet.xml lists only
                // other modes for it.
                servletDescriptor.setMode(data.getMimeType(), "VIEW");
            }
        }

        // Set the preferences validator
        if (portletData.getPreferences() != null) {
            servletDescriptor.setPreferencesValidator(portletData.getPreferences().getPreferencesValidator());
        }

        // The reference ID is the key for the callback lookup below, so it must be set first.
        servletDescriptor.setReferenceID(createServletReferenceID(portletData));

        if (servletDescriptor.getObjectID() == null && callback != null) { //set the ObjectID if persisted
            ObjectID oid =
                callback.getObjectID(ResourceType.SERVLET_DEFINITION, servletDescriptor.getReferenceID());
            if (oid != null) {
                servletDescriptor.setObjectID(oid);
            }
        }

        servletDescriptor.setResourceBundle(portletData.getResourceBundle());
        // The servlet mapping, name and web.xml name all equal the portlet name. getOldServletKey
        // and updateServlets depend on this to pair old servlets with new portlets.
        servletDescriptor.setServletMapping(portletData.getPortletName());
        servletDescriptor.setServletName(portletData.getPortletName());
        servletDescriptor.setServletWebXMLName(portletData.getPortletName());

        if (isNew || !isPreserveConfigSettings())
            servletDescriptor.setShared(false);

        // All three standard window states are always enabled, regardless of the preserve setting.
        int windowStates =
            WindowStateConverter.MAXIMIZED_BIT_PATTERN
                | WindowStateConverter.MINIMIZED_BIT_PATTERN
                | WindowStateConverter.NORMAL_BIT_PATTERN;
        servletDescriptor.setWindowStates(windowStates);
        if (isNew || !isPreserveConfigSettings()) {
            servletDescriptor.setRemoteCacheDynamic(portletData.getRemoteCacheDynamic());
            // The cache scope is private only when portlet.xml says exactly "NON_SHARED". Any
            // other value, including null, counts as shared.
            servletDescriptor.setRemoteCacheScopePrivate("NON_SHARED".equals(portletData.getRemoteCacheScope()));
        }
        if (logger.isLogging(111))
            logger.exit(111, M_FSD);
    }

    /**
     * @param webDesc A web module.
     * @param appInfo The PortletApplication.
     * @param appContextRoot The context root of the web module.
     * @param wasDisplayName The display name of the web module.
     * @param callback Things like the group object-id.
     * @throws ConcurrentModificationException If the descriptor was modified concurrently.
     * @throws DataBackendException If the datastore cannot be accessed.
     * @throws WebXmlException If the GUID of the web module does not match the new application.
     */
    protected void updateWebModuleDescriptor(
        WebModuleDescriptor webDesc,
        ApplicationInfo appInfo,
        String appContextRoot,
        String wasDisplayName,
        ApplicationInfoCallback callback)
        throws ConcurrentModificationException, DataBackendException, WebXmlException {

        if (logger.isLogging(111))
            logger.entry(111, M_UWMD, new Object[] { webDesc, appInfo, appContextRoot, callback });

        PortletApplicationInfoStdImpl stdAppInfo = (PortletApplicationInfoStdImpl) appInfo.getPortletApplicationInfo();

        PortletAppData stdAppData = stdAppInfo.getPortletAppData();

        String fileName = appInfo.getShortFileName();

        if (logger.isLogging(111))
            logger.text(
                111,
                M_UWMD,
                "Old file name: {0}; " + "New application file name: {1}; " + "Old Web module GUID: {2}; "
                    + "New Portlet Application Data ID: {3}",
                new Object[] { webDesc.getFileName(), fileName, webDesc.getGUID(), stdAppData.getId()});

        // This rebuilds the GUID the same way createWebModuleGUID does. It uses the application
        // ID, or the file name if there is no ID, plus ".webmod". For example, ID "abc" gives
        // "abc.webmod".
        String uid = null;
        uid = stdAppData.getId();
        if (uid == null) {
            uid = fileName;
        }
        uid += ".webmod";

        // An update must keep the application's identity. A WAR whose ID or file name yields a
        // different GUID is rejected, and nothing is changed or stored.
        if (!webDesc.getGUID().equals(uid)) {
            throw new WebXmlException(
                DeploymentManagerMessages.DPM_WEB_MODULE_UPDATE_GUID_MATCH_ERROR_4,
                new Object[] {
                    webDesc.getFileName(),
                    fileName,
                    webDesc.getGUID(),
                    uid});
        }

        // A given display name always wins. Otherwise the stored name is kept, and a name is built
        // from the file name and context root only when none is stored.
        if (wasDisplayName != null) {
            webDesc.setWASDisplayName(wasDisplayName);
        }

        if (webDesc.getWASDisplayName() == null) {
            webDesc.setWASDisplayName(
                constructDisplayName(null, webDesc.getFileName(), webDesc.getContextRoot()));
        }

        if (appContextRoot != null) {
            webDesc.setContextRoot(appContextRoot);
        }

        webDesc.setWebModuleName(stdAppInfo.getName());

        ManifestData md = stdAppInfo.getManifestData();
        if (md != null) {
            int[] version;
            version = parseVersion(md.getVersion());
            webDesc.setMajorVersion(new Integer(version[0]));
            webDesc.setMinorVersion(new Integer(version[1]));
        } else {
            webDesc.setMajorVersion(new Integer(1));
            webDesc.setMinorVersion(new Integer(0));
        }
        // The comparison ignores case, so a new file name that differs only in case keeps the
        // stored spelling.
        if (!webDesc.getFileName().equalsIgnoreCase(fileName)) {
            webDesc.setFileName(fileName);
        }
        setUserAttributes(webDesc, stdAppData.getUserAttributes());
        // Unlike the fill methods, this method stores the descriptor itself.
        webDesc.store();

        if (logger.isLogging(111))
            logger.exit(111, M_UWMD, webDesc);
    }

    protected void installAppsAndAppItems(
        ApplicationInfo appInfo,
        WebModuleDescriptor webDescriptor,
        User user,
        ApplicationInfoCallback callback)
        throws ConcurrentModificationException, DataBackendException, DatastoreException {

        PortletApplicationInfoStdImpl stdAppInfo =
            (PortletApplicationInfoStdImpl) appInfo.getPortletApplicationInfo();
        PortletAppData stdAppData = stdAppInfo.getPortletAppData();

        if (logger.isLogging(111))
            logger.entry(111, M_IAAP, new Object[] { appInfo, webDescriptor, user, callback });

        // - Now loop over the application data and create Portlets definitions
        ApplicationDescriptor appDesc = portletApplicationHome.create(webDescriptor);
        // The application is stored before the portlets because each portlet descriptor is created
        // against it. Each servlet is stored before its portlet for the same reason.
        fillApplicationDescriptor(appDesc, webDescriptor, stdAppInfo, callback, false, null);
        appDesc.store();

        Vector portlets = stdAppData.getPortlets();
        if (portlets != null) {
            PortletData stdPortletData = null;
            PortletDescriptor portDesc = null;
            ServletDescriptor servDesc = null;

            for (int i = 0, numOfPortlets = portlets.size(); i < numOfPortlets; i++) {
                stdPortletData = (PortletData) portlets.elementAt(i);

                // The i-th parsed portlet and the i-th portlet info are assumed to describe the
                // same portlet. Both lists must have the same order and length.
                PortletInfoStdImpl stdPortletInfo =
                    (PortletInfoStdImpl) stdAppInfo.getPortlets().get(i);

                servDesc = servletHome.create(webDescriptor);
                fillServletDescriptor(servDesc, stdPortletData, callback);
                servDesc.store();

                portDesc = portletHome.create(servDesc, appDesc);
                fillPortletDescriptor(portDesc, stdPortletData , callback, appDesc.getGUID(), false, null);
                portDesc.store();

                // The portlet info carries the new ObjectID back to the caller.
                stdPortletInfo.setObjectID(portDesc.getObjectID());
            }
        }

        //set permissions on the application and webmodule

        addAccessControl(appDesc, user);
        addAccessControl(webDescriptor, user);

        if (logger.isLogging(111))
            logger.exit(111, M_IAAP);
    }

    /**
     * @param appInfo An <code>ApplicationInfo</code> to check GUIDS from.
     * @param webDescriptor A <code>WebModuleDescriptor</code> to check GUIDS from.
     * @exception DuplicateAppException if an application or web module with the same GUID exists in the database.
     * @exception DataBackendException if the application databse is down.
     */
    protected void checkGUIDs(ApplicationInfo appInfo, WebModuleDescriptor webDescriptor)
        throws DuplicateAppException, DataBackendException {

        if (logger.isLogging(111))
            logger.entry(111, M_CG, appInfo);

        // - Check if Duplicated PortletApplicaiton or WebModule
        PortletApplicationInfoStdImpl sAppInfo =
            (PortletApplicationInfoStdImpl) appInfo.getPortletApplicationInfo();
        // get GUIDs

        String newPAGuid = createApplicationGUID(sAppInfo.getPortletAppData(), webDescriptor);
        String newWAGuid = createWebModuleGUID(sAppInfo.getPortletAppData(), webDescriptor);

        if (logger.isLogging(111))
            logger.text(
                111,
                M_CG,
                "checkGUIDs(): {0} {1}",
                new Object[] { newPAGuid, newWAGuid });

        if (logger.isLogging(111))
            logger.text(111, M_CG, "checking GUIDS against database");

        // Each GUID is checked against both applications and web modules. A clash with either kind
        // reports the same duplicate-application error for the file.
        checkIfGUIDExists(newPAGuid, webDescriptor.getFileName());
        checkIfGUIDExists(newWAGuid, webDescriptor.getFileName());

        if (logger.isLogging(111))
            logger.exit(111, M_CG);
    }

    private void checkIfGUIDExists(String guid, String fileName)
        throws DuplicateAppException, DataBackendException {
        // A null GUID is not checked.
        if (guid != null) {
            ApplicationDescriptor ad = portletApplicationHome.findByGUID(guid);
            if (ad != null)
                throw new DuplicateAppException(
                    DeploymentManagerMessages.DPM_WEB_MODULE_INSTALL_ERROR_1,
                    new Object[] { fileName });

            WebModuleDescriptor wd = webModHome.findByGUID(guid);
            if (wd != null)
                throw new DuplicateAppException(
                    DeploymentManagerMessages.DPM_WEB_MODULE_INSTALL_ERROR_1,
                    new Object[] { fileName });
        }
    }

    /**
     * Creates or updates a servlet descriptor for every portlet of the application.
     * @param doUpdateOn The web module owning the servlets.
     * @param oldServlets The existing servlets, keyed by portlet name.
     * @param appInfo The new application data.
     * @param callback Supplies ObjectIDs of already persisted resources; may be null.
     * @return The stored servlets, keyed by portlet name.
     * @throws ConcurrentModificationException If a descriptor was modified concurrently.
     * @throws DataBackendException If the datastore cannot be accessed.
     */
    protected HashMap updateServlets(
        WebModuleDescriptor doUpdateOn,
        HashMap oldServlets,
        ApplicationInfo appInfo,
        ApplicationInfoCallback callback)
        throws ConcurrentModificationException, DataBackendException {
        if (logger.isLogging(111))
            logger.entry(
                111,
                M_US,
                new Object[] { doUpdateOn, oldServlets, appInfo, callback });

        PortletAppData appData =
            ((PortletApplicationInfoStdImpl) appInfo.getPortletApplicationInfo()).getPortletAppData();
        HashMap storedServlets = new HashMap();
        ServletDescriptor oldServlet = null;

        for (Iterator servlets = appData.getPortlets().iterator(); servlets.hasNext();) {
            PortletData portlet = (PortletData) servlets.next();
            oldServlet = null;

            // Pick the corresponding old servlet
            oldServlet = (ServletDescriptor) oldServlets.get(portlet.getPortletName());

            if (oldServlet == null) {
                oldServlet = servletHome.create(doUpdateOn);
            }

            fillServletDescriptor(oldServlet, portlet, callback);
            oldServlet.store();
            storedServlets.put(portlet.getPortletName(), oldServlet);
        }

        if (logger.isLogging(111))
            logger.exit(111, M_US, storedServlets);

        return storedServlets;
    }

    /**
     * Standard portlet applications have no transformations.
     * @return An empty map.
     */
    protected HashMap updateTransformations(
        WebModuleDescriptor doUpdateOn,
        HashMap oldApps,
        ApplicationInfo appInfo,
        ApplicationInfoCallback callback)
        throws ConcurrentModificationException, DataBackendException {
        // Standard portlet applications have no transformations, so there is nothing to update.
        return new HashMap();
    }

    /**
     * Updates the applications of the web module, deleting those that no longer match the new application.
     * @param webDesc The web module.
     * @param oldApps The existing application descriptors.
     * @param appInfo The new application data.
     * @param callback Supplies ObjectIDs of already persisted resources; may be null.
     * @param storedServlets The stored servlets, keyed by portlet name.
     * @param fileName The file name used in error messages.
     * @param user The user performing the update.
     * @return The added, updated and deleted resources.
     * @throws DatastoreException If an application cannot be updated.
     */
    protected DeployedResources updateApps(
        WebModuleDescriptor webDesc,
        HashMap oldApps,
        ApplicationInfo appInfo,
        ApplicationInfoCallback callback,
        HashMap storedServlets,
        String fileName,
        User user)
        throws DatastoreException {

        if (logger.isLogging(111))
            logger.entry(
                111,
                M_UA,
                new Object[] { webDesc, oldApps, appInfo, callback, storedServlets, fileName });

        DeployedResources resultObject = new DeployedResources();
        PortletApplicationInfoStdImpl stdAppInfo =
            (PortletApplicationInfoStdImpl) appInfo.getPortletApplicationInfo();
        ApplicationDescriptor appDesc = null;
        boolean isCloned = false;

        if (webDesc != null) {
            if(logger.isLogging(111))
                logger.text(
                111,
                M_UA,
                "The web module name is = " + " '" + webDesc.getWebModuleName() + "'");
        }

        if (oldApps != null) {
            for (Iterator values = oldApps.values().iterator(); values.hasNext();) {
                appDesc = (ApplicationDescriptor) values.next();
                isCloned = isCloned(appDesc.getApplicationName());
               
                // Old applications are matched by name with any clone suffix removed, so the
                // original and all of its clones are updated together. Any other application is
                // recorded for deletion.
                if(getOriName(appDesc.getApplicationName()).equals(stdAppInfo.getName())) {
                    try {
                        resultObject.add(updateApplication(appDesc, webDesc, stdAppInfo, callback, storedServlets, isCloned, user));
                    } catch (DataBackendException dbex) {
                        throw new DatastoreException(
                            DeploymentManagerMessages.DPM_STD_UPDATE_CHILD_APP_ERROR_1,
                            new Object[] { fileName },
                            dbex);
                    } catch (ConcurrentModificationException cmex) {
                        throw new DatastoreException(
                            DeploymentManagerMessages.DPM_STD_UPDATE_CHILD_APP_ERROR_1,
                            new Object[] { fileName },
                            cmex);
                    }
                    resultObject.update(appDesc);                    
                } else {
                    resultObject.delete(appDesc);
                    appDesc = null;
                }
            }
        }

        // After the loop, appDesc is the last application visited. A new application is created
        // when there were no old applications, or when the last one visited was recorded for
        // deletion. isCloned then keeps the value of that last application.
        if (appDesc == null) {
            ApplicationDescriptor newAppDesc =
                portletApplicationHome.create(webDesc);
            try {
                    resultObject.add(
                        updateApplication(newAppDesc, webDesc, stdAppInfo, callback, storedServlets, isCloned, user));
            } catch (DataBackendException dbex) {
                throw new DatastoreException(
                    DeploymentManagerMessages.DPM_STD_UPDATE_CHILD_APP_ERROR_1,
                    new Object[] { fileName },
                    dbex);
            } catch (ConcurrentModificationException cmex) {
                throw new DatastoreException(
                    DeploymentManagerMessages.DPM_STD_UPDATE_CHILD_APP_ERROR_1,
                    new Object[] { fileName },
                    cmex);
            }
            // For a new application, both the portlets' results and the application descriptor
            // itself are recorded as added.
            resultObject.add(newAppDesc);
        }

        if (logger.isLogging(111))
            logger.exit(111, M_UA, resultObject.toString());

        return resultObject;
    }

    /**
     * Fills and stores the application descriptor and updates its portlets.
     * @param appDesc The application descriptor to update.
     * @param webDesc The web module.
     * @param stdAppInfo The new application data.
     * @param callback Supplies ObjectIDs of already persisted resources; may be null.
     * @param storedServlets The stored servlets, keyed by portlet name.
     * @param isCloned Whether the application is a clone.
     * @param user The user performing the update.
     * @return The added, updated and deleted portlets.
     * @throws DatastoreException If a portlet cannot be updated.
     * @throws ConcurrentModificationException If a descriptor was modified concurrently.
     * @throws DataBackendException If the datastore cannot be accessed.
     */
    protected DeployedResources updateApplication(
        ApplicationDescriptor appDesc,
        WebModuleDescriptor webDesc,
        PortletApplicationInfoStdImpl stdAppInfo,
        ApplicationInfoCallback callback,
        HashMap storedServlets,
        boolean isCloned, User user)
        throws DatastoreException, ConcurrentModificationException, DataBackendException {

        if (logger.isLogging(111))
            logger.entry(
                111,
                M_UAS,
                new Object[] { appDesc, webDesc, stdAppInfo, callback, storedServlets, new Boolean(isCloned) });

        DeployedResources applicationResultObject = new DeployedResources();

        // The application's current name is passed as the old clone name, from which a clone's new
        // name is derived.
        fillApplicationDescriptor(appDesc, webDesc, stdAppInfo, callback, isCloned, appDesc.getApplicationName());
        appDesc.store();

        applicationResultObject.add(updatePortlets(appDesc, stdAppInfo, callback, storedServlets, isCloned, user));

        if (logger.isLogging(111))
            logger.exit(111, M_UAS, applicationResultObject.toString());

        return applicationResultObject;
    }

    /**
     * Creates or updates the portlet descriptors of an application.
     * @param appDesc The application descriptor.
     * @param stdAppInfo The new application data.
     * @param callback Supplies ObjectIDs of already persisted resources; may be null.
     * @param storedServlets The stored servlets, keyed by portlet name.
     * @param isCloned Whether the application is a clone.
     * @param user The user performing the update.
     * @return The added, updated and deleted portlets.
     * @throws DatastoreException If a portlet cannot be updated.
     * @throws ConcurrentModificationException If a descriptor was modified concurrently.
     * @throws DataBackendException If the datastore cannot be accessed.
     */
    protected DeployedResources updatePortlets(
        ApplicationDescriptor appDesc,
        PortletApplicationInfoStdImpl stdAppInfo,
        ApplicationInfoCallback callback,
        HashMap storedServlets,
        boolean isCloned,
        User user)
        throws ConcurrentModificationException, DataBackendException, DatastoreException {

        if (logger.isLogging(111))
            logger.entry(
                111,
                M_UP,
                new Object[] { appDesc, stdAppInfo, callback, storedServlets, new Boolean(isCloned), user});

        DeployedResources portletResultObject = new DeployedResources();
        PortletDescriptor portletDescriptor = null;
        PortletData portlet = null;
        PortletAppData stdAppData = stdAppInfo.getPortletAppData();

        List existingPortlets = portletHome.findByApplicationDescriptor(appDesc);

        ServletDescriptor servlet = null;
        boolean isNewPortlet = false;

        // Match every portlet of the new data with the existing descriptor of its servlet
        for (Iterator portlets = stdAppData.getPortlets().iterator(), portletInfos =
            stdAppInfo.getPortlets().iterator();
            portlets.hasNext();
            ) {
            portlet = (PortletData) portlets.next();
            PortletInfoStdImpl portletInfo = (PortletInfoStdImpl) portletInfos.next();
            portletDescriptor = null;
            String portletName = portlet.getPortletName();
            servlet = (ServletDescriptor) storedServlets.get(portletName);
            boolean clonedServletRefFound = false;
            for (Iterator it = existingPortlets.iterator(); it.hasNext();) {
                PortletDescriptor pd = ((PortletDescriptor) it.next());
                // Existing portlets are paired through the ObjectID of their servlet, not by name.
                // A matched descriptor is removed from the list, so what remains after the loop is
                // deleted.
                if (pd.getServletDescriptorObjectID().equals(servlet.getObjectID())) {
                    portletDescriptor = pd;
                    clonedServletRefFound = true;
                    it.remove();
                    break;
                }
            } //for (PortletDescriptor..)

            // Only a non-cloned application gets new portlet descriptors. A clone updates only
            // portlets it already has, and portlets new to the WAR get no descriptor and no
            // ObjectID there.
            if (!isCloned) { //If not cloned... create new PortletDescriptor if needed
                if (portletDescriptor == null) {
                    portletDescriptor =
                        portletHome.create(servlet, appDesc);
                    isNewPortlet = true;
                } //if (portletDescriptor...)
                fillPortletDescriptor(portletDescriptor, portlet , callback, appDesc.getGUID(), false ,null);

                portletDescriptor.store();
                portletInfo.setObjectID(portletDescriptor.getObjectID());
                if (isNewPortlet) {
                    portletResultObject.add(portletDescriptor);
                    isNewPortlet = false;
                } else {
                    portletResultObject.update(portletDescriptor);
                }
            } else if (isCloned && clonedServletRefFound) { //Instead, replace data from the old clone's descriptor
                fillPortletDescriptor(portletDescriptor, portlet , callback, appDesc.getGUID(), isCloned ,portletDescriptor.getPortletName());
                portletDescriptor.store();
                portletInfo.setObjectID(portletDescriptor.getObjectID());
                portletResultObject.update(portletDescriptor);
            }

        }
        /*
         * Existing portlet descriptors that were not matched are deleted.
         */
        if(existingPortlets.size() > 0) {
            for (Iterator iter = existingPortlets.iterator(); iter.hasNext();) {
                PortletDescriptor portletDesc = (PortletDescriptor) iter.next();
                portletResultObject.delete(portletDesc);
            }
        }

        if (logger.isLogging(111))
            logger.exit(111, M_UP, portletResultObject.toString());

        return portletResultObject;
    }

    /**
     * @param extractDir The folder/directory containing the contents of the web app.
     * This location is used to load up the web.xml and the portlet.xml.
     * @throws PortletXmlException If the portlet.xml cannot be parsed.
     * @throws WebXmlException If the web.xml cannot be read.
     * @throws WarIOException If some IO error occurred.
     */
    protected PortletApplicationInfo getPortletApplicationInfo(File extractDir)
        throws PortletXmlException, WebXmlException, WarIOException, InvalidWarFileException {
        if (logger.isLogging(111))
            logger.entry(111, M_GPAI, extractDir);
        if (logger.isLogging(111))
            logger.text(111, M_GPAI, "Before getWebXmlData()");

        // web.xml is parsed first because the portlet application data is built from both
        // documents.
        WebXmlData webXmlData = getWebXmlData(new File(extractDir, WEB_XML));

        if (logger.isLogging(111))
            logger.text(
                111,
                M_GPAI,
                "Finished parsing web.xml. Begin parsing portlet.xml.");
        DocumentBuilderFactory documentBuilderFactory = DocumentBuilderFactory.newInstance();
        //Validate the XML data (the factory applies the schema sources below only to a validating parser)
        documentBuilderFactory.setValidating(true);
        documentBuilderFactory.setAttribute("http://xml.org/sax/features/validation",Boolean.TRUE);
        documentBuilderFactory.setAttribute(
            "http://apache.org/xml/features/validation/schema",
            Boolean.TRUE);
        documentBuilderFactory.setAttribute(
            "http://xml.org/sax/features/namespaces",
            Boolean.TRUE);
        documentBuilderFactory.setAttribute(
            "http://apache.org/xml/features/dom/include-ignorable-whitespace",
            Boolean.FALSE);
        // At this trace level the resource streams are opened only to show in the log whether each
        // schema resource is present.
        if (logger.isLogging(112)) {
            logger.text(112, M_GPAI, "JAXP schema source:");
            logger.text(
                112,
                M_GPAI,
                JSR_PORTLET_APP_1_0_XSD_RESOURCE_NAME
                    + ": "
                    + getClass().getResourceAsStream(JSR_PORTLET_APP_1_0_XSD_RESOURCE_NAME));
            logger.text(
                112,
                M_GPAI,
                JSR_PORTLET_APP_1_0_EXT_XSD_RESOURCE_NAME
                    + ": "
                    + getClass().getResourceAsStream(JSR_PORTLET_APP_1_0_EXT_XSD_RESOURCE_NAME));
            logger.text(
                112,
                M_GPAI,
                XMLSCHEMA_XSD_RESOURCE_NAME + ": " + getClass().getResourceAsStream(XMLSCHEMA_XSD_RESOURCE_NAME));
            logger.text(
                112,
                M_GPAI,
                XML_XSD_RESOURCE_NAME + ": " + getClass().getResourceAsStream(XML_XSD_RESOURCE_NAME));
        }
        // JAXP requires the schema language to be set before the schema source. Swapping these two
        // calls makes the factory reject the source attribute.
        documentBuilderFactory.setAttribute(JAXP_SCHEMA_LANGUAGE, W3C_XML_SCHEMA);
        // The schemas are passed in dependency order: the portlet schema, the XML Schema
        // definition, then xml.xsd. The extension schema is not passed here. It is reached only
        // through PortletEntityResolver when a document references it.
        documentBuilderFactory.setAttribute(
            JAXP_SCHEMA_SOURCE,
            new Object[] {
                getClass().getResourceAsStream(JSR_PORTLET_APP_1_0_XSD_RESOURCE_NAME),
                getClass().getResourceAsStream(XMLSCHEMA_XSD_RESOURCE_NAME),
                getClass().getResourceAsStream(XML_XSD_RESOURCE_NAME)});

        Document portletXmlDocument = null;
        InputStream stream = null;

        try {
            stream = new FileInputStream(new File(extractDir, PORTLET_XML));
            InputSource source = new InputSource(stream);
            DocumentBuilder documentBuilder = documentBuilderFactory.newDocumentBuilder();
            // Warnings are logged only. Errors and fatal errors are logged and then handed to the
            // base handler.
            documentBuilder.setErrorHandler(new AbstractDeploymentManagerImpl.ErrorHandler() {
                // Warnings are only logged, parsing continues
                public void warning(SAXParseException exception) throws SAXException {
                    if (logger.isLogging(111))
                        logger.message(
                            101,
                            M_GPAI,
                            DeploymentManagerMessages.DPM_STD_SAX_WARNING_0,
                            exception);

                }

                public void error(SAXParseException exception) throws SAXException {
                    if (logger.isLogging(111))
                        logger.message(
                            100,
                            M_GPAI,
                            DeploymentManagerMessages.DPM_STD_SAX_EXCEPTION_0,
                            exception);
                    super.error(exception);
                }
                public void fatalError(SAXParseException exception) throws SAXException {
                    if (logger.isLogging(111))
                        logger.message(
                            100,
                            M_GPAI,
                            DeploymentManagerMessages.DPM_STD_SAX_EXCEPTION_0,
                            exception);
                    super.fatalError(exception);
                }
            });
            // Schema and DTD references are resolved from the JAR through PortletEntityResolver
            // rather than from their declared locations.
            documentBuilder.setEntityResolver(new PortletEntityResolver());
            portletXmlDocument = documentBuilder.parse(source);
        } catch (ParserConfigurationException e) {
            throw new PortletXmlException(
                DeploymentManagerMessages.DPM_PORTLET_XML_PARSE_ERROR_0,
                new Object[] {},
                e);
        } catch (SAXParseException e) {
            throw new PortletXmlException(
                DeploymentManagerMessages.DPM_PORTLET_XML_PARSE_ERROR_0,
                new Object[] {},
                e);
        } catch (SAXException e) {
            throw new PortletXmlException(
                DeploymentManagerMessages.DPM_PORTLET_XML_PARSE_ERROR_0,
                new Object[] {},
                e);
        } catch (IOException e) {
            throw new WarIOException(
                DeploymentManagerMessages.DPM_PORTLET_XML_PARSE_ERROR_0,
                new Object[] {},
                e);
        } finally {
            try {
                stream.close();
            } catch (Exception ignored) {
            }
        }

        PortletApplicationInfoStdImpl portletAppInfo = null;
        if (portletXmlDocument != null) {
            if (logger.isLogging(111))
                new DOMHelper().printElement(portletXmlDocument.getDocumentElement());

            try {
                portletAppInfo = new PortletApplicationInfoStdImpl(portletXmlDocument, webXmlData);
            } catch (SAXParseException spex) {
                throw new PortletXmlException(
                    DeploymentManagerMessages.DPM_PORTLET_XML_PARSE_ERROR_0,
                    new Object[] {},
                    spex);
            } catch (SAXException sex) {
                throw new PortletXmlException(
                    DeploymentManagerMessages.DPM_PORTLET_XML_PARSE_ERROR_0,
                    new Object[] {},
                    sex);
            }
        }

        if (logger.isLogging(111))
            logger.text(111, M_GPAI, "Finished parsing portlet.xml.");

        // The parsed data is verified before the portlet classes and resource bundles are read.
        checkXmlData(portletAppInfo);
        Vector portlets = portletAppInfo.getPortletAppData().getPortlets();

        stream = null;
        DeploymentClassLoader loader = null;
        try {
            // The class loader sees the extracted application, so resource bundles named in
            // portlet.xml are looked up inside the WAR contents. The context class loader is its
            // parent. The loader is disposed in the finally block, whether or not loading
            // succeeds.
            loader =
                DeploymentClassLoaderFactory.createClassLoader(
                    extractDir,
                    Thread.currentThread().getContextClassLoader());

            // Localized titles, short titles and keywords are loaded from each portlet's resource
            // bundle, while the application's class loader is still open.
            for (int i = 0; i < portlets.size(); i++) {
                addLocaleSpecificPortletData((PortletData) portlets.elementAt(i), loader);
            }

            // The manifest is optional. A missing file raises FileNotFoundException, which is
            // logged as a warning and skips setManifestData. The web module version then falls
            // back to 1.0 in fillWebModuleDescriptor and updateWebModuleDescriptor. The locale
            // data above has already been added by that point, so it is not lost.
            stream = new FileInputStream(new File(extractDir, MANIFEST_FILE));
            ManifestData md = new ManifestData();
            if (stream != null) {
                Manifest manifest = new Manifest(stream);
                Attributes attrs = manifest.getMainAttributes();
                md.setTitle(attrs.getValue(MANIFEST_PORTLET_APP_TITLE));
                md.setVersion(attrs.getValue(MANIFEST_PORTLET_APP_VERSION));
            }
            portletAppInfo.setManifestData(md);
        } catch (FileNotFoundException e) { //Manifest file is optional
            logger.message(
                101,
                M_GPAI,
                DeploymentManagerMessages.DPM_MANIFEST_FILE_MISSING_WARNING_1,
                new Object[] { extractDir },
                e);
        } catch (IOException e) {
            throw new WarIOException(
                DeploymentManagerMessages.DPM_MANIFEST_PARSING_ERROR_0,
                new Object[] {},
                e);
        } finally {
            try {
                stream.close();
            } catch (Exception ignored) {
            }
            if(loader!=null)
                loader.dispose();
        }

        // This runs after the first class loader has been disposed, with a loader of its own.
        checkForResources(extractDir, portletAppInfo);

        if (logger.isLogging(111))
            logger.exit(111, M_GPAI, portletAppInfo);

        Document portletXmiDocument = null;
        File xmiFile = new File(extractDir, PORTLET_XMI);
        stream = null;
        // portlet.xmi is optional. When it is present, it is parsed with the same factory, and so
        // validated against the same schemas, as portlet.xml.
        if (xmiFile.exists() && xmiFile.isFile()) {
            try {
                stream = new FileInputStream(xmiFile);
                InputSource source = new InputSource(stream);
                DocumentBuilder documentBuilder = documentBuilderFactory.newDocumentBuilder();
                documentBuilder.setErrorHandler(new AbstractDeploymentManagerImpl.ErrorHandler() {
                    // Warnings are only logged, parsing continues
                    public void warning(SAXParseException exception) throws SAXException {
                        if (logger.isLogging(111))
                            logger.message(
                                101,
                                M_GPAI,
                                DeploymentManagerMessages.DPM_STD_SAX_WARNING_0,
                                exception);
                    }

                    public void error(SAXParseException exception) throws SAXException {

                        if (logger.isLogging(111))
                            logger.message(
                                100,
                                M_GPAI,
                                DeploymentManagerMessages.DPM_STD_SAX_EXCEPTION_0,
                                exception);
                        super.error(exception);
                    }
                    public void fatalError(SAXParseException exception) throws SAXException {
                        if (logger.isLogging(111))
                            logger.message(
                                100,
                                M_GPAI,
                                DeploymentManagerMessages.DPM_STD_SAX_EXCEPTION_0,
                                exception);
                        super.fatalError(exception);
                    }
                });
                documentBuilder.setEntityResolver(new PortletEntityResolver());
                portletXmiDocument = documentBuilder.parse(source);
            } catch (ParserConfigurationException e) {
                throw new PortletXmlException(
                    DeploymentManagerMessages.DPM_PORTLET_XML_PARSE_ERROR_0,
                    new Object[] {},
                    e);
            } catch (SAXParseException e) {
                throw new PortletXmlException(
                    DeploymentManagerMessages.DPM_PORTLET_XML_PARSE_ERROR_0,
                    new Object[] {},
                    e);
            } catch (SAXException e) {
                throw new PortletXmlException(
                    DeploymentManagerMessages.DPM_PORTLET_XML_PARSE_ERROR_0,
                    new Object[] {},
                    e);
            } catch (IOException e) {
                throw new WarIOException(
                    DeploymentManagerMessages.DPM_PORTLET_XML_PARSE_ERROR_0,
                    new Object[] {},
                    e);
            } finally {
                try {
                    stream.close();
                } catch (Exception ignored) {
                }
            }
        }

        if (portletXmiDocument != null) {
            if (logger.isLogging(111))
                new DOMHelper().printElement(portletXmiDocument.getDocumentElement());

            try {
                portletAppInfo.parsePortletXmi(portletXmiDocument);
            } catch (SAXParseException spex) {
                throw new PortletXmlException(DeploymentManagerMessages.DPM_PORTLET_XML_PARSE_ERROR_0, new Object[] {},spex);
            } catch (SAXException sex) {
                throw new PortletXmlException(DeploymentManagerMessages.DPM_PORTLET_XML_PARSE_ERROR_0, new Object[] {},sex);
            }
        }

        return portletAppInfo;
    }
    /**
     * Checks that the class of the first portlet can be loaded from the application.
     * @param extractDir The folder holding the portlets contents.
     * @param appInfo The application data.
     * @throws InvalidWarFileException
     * @throws WarIOException If the application cannot be read.
     * @throws WarClassNotFoundException If the portlet class cannot be loaded.
     */
    private void checkForResources(File extractDir, PortletApplicationInfoStdImpl appInfo)
        throws InvalidWarFileException, WarIOException, WarClassNotFoundException {
        if (logger.isLogging(111))
            logger.entry(111, M_CFR, extractDir, appInfo);
        DeploymentClassLoader loader = null;
        try {
            loader =
                DeploymentClassLoaderFactory.createClassLoader(
                    extractDir,
                    Thread.currentThread().getContextClassLoader());

            PortletAppData app = appInfo.getPortletAppData();
            Iterator portlets = app.getPortlets().iterator();
            // Only the class of the first portlet is loaded. An application without portlets
            // passes without any class check.
            if (portlets.hasNext()) {
                PortletData portlet = (PortletData) portlets.next();
                String className = portlet.getClassName();
                if (logger.isLogging(111))
                    logger.text(
                        111,
                        M_CFR,
                        "Set class name {0} of portlet {1}",
                        new Object[] { className, portlet });

                Class portletClass = null;
                try {
                    if (logger.isLogging(111))
                        logger.text(
                            111,
                            M_CFR,
                            "Before loadClassFromResource({0})",
                            new Object[] { className });

                    // loads the class through the deployment class loader
                    portletClass = loader.loadClass(className);

                    if (logger.isLogging(111))
                        logger.text(
                            111,
                            M_CFR,
                            "After loadClassFromResource({0})",
                            new Object[] { className });

                } catch (ClassNotFoundException e) {
                    throw new WarClassNotFoundException(
                        DeploymentManagerMessages.DPM_PORTLET_APP_CLASS_LOAD_ERROR_2,
                        new Object[] { appInfo.getPortletAppData().getId(), className },
                        e);
                } catch (NoClassDefFoundError e) {
                    throw new WarClassNotFoundException(
                        DeploymentManagerMessages.DPM_PORTLET_APP_CLASS_LOAD_ERROR_2,
                        new Object[] { appInfo.getPortletAppData().getId(), className },
                        e);
                }
            }
        } catch (IOException e) {
            throw new WarIOException(
                DeploymentManagerMessages.DPM_PORTLET_APP_READ_ERROR_1,
                new Object[] { appInfo.getPortletAppData().getId()},
                e);
        } finally {
            if(loader!=null)
                loader.dispose();
        }

        if (logger.isLogging(111))
            logger.exit(111, M_CFR);
    }
    /**
     * @param portlet A Portlet data in which to add or modify localized keys.
     * @param loader A ClassLoader from which to load resource bundles.
     * @throws WebXmlException
     * @throws WarIOException If a resource bundle is missing.
     */
    private void addLocaleSpecificPortletData(PortletData portlet, ClassLoader loader)
        throws WebXmlException, WarIOException {
        if (logger.isLogging(111))
            logger.entry(111, M_ALSPD, new Object[] { portlet, loader });

        String rb = portlet.getResourceBundle();

        // 1. short-title, 2. Title, 3. keywords
        PortletInfoData portletInfo = portlet.getPortletInfo();

        for (Iterator iter = portlet.getSupportedLocales().iterator(); iter.hasNext();) {
            Locale locale = (Locale) iter.next();
            LanguageData lData = portlet.getLanguageData(locale);
            if (lData == null) {
                lData = new LanguageData(locale);
            }

            // Values from portlet-info are the baseline for every supported locale. They overwrite
            // any title, short title and keywords already in existing language data.
            if (portletInfo != null) {
                lData.setTitle(portletInfo.getTitle());
                lData.setShortTitle(portletInfo.getShortTitle());
                lData.setKeywords(portletInfo.getKeywords());
            }

            try {
                if (rb != null) {
                    // Bundle values override the portlet-info values key by key. A missing key is
                    // only logged and leaves the portlet-info value in place.
                    ResourceBundle bundle = ResourceBundle.getBundle(rb, locale, loader);

                    if (bundle != null) {
                        try {
                            lData.setShortTitle(bundle.getString(KEY_SHORT_TITLE));
                        } catch (MissingResourceException e) {
                            logger.message(
                                102,
                                M_ALSPD,
                                DeploymentManagerMessages.DPM_STD_RESOURCE_BOUNDLE_INFO_2,
                                new Object[]{portlet.getDisplayName(), KEY_SHORT_TITLE});
                        }
                        try {
                            lData.setTitle(bundle.getString(KEY_TITLE));
                        } catch (MissingResourceException e) {
                            logger.message(
                                102,
                                M_ALSPD,
                                DeploymentManagerMessages.DPM_STD_RESOURCE_BOUNDLE_INFO_2,
                                new Object[]{portlet.getDisplayName(), KEY_TITLE});
                        }
                        try {
                            lData.setKeywords(bundle.getString(KEY_KEYWORDS));
                        } catch (MissingResourceException e) {
                            logger.message(
                                102,
                                M_ALSPD,
                                DeploymentManagerMessages.DPM_STD_RESOURCE_BOUNDLE_INFO_2,
                                new Object[]{portlet.getDisplayName(), KEY_KEYWORDS});
                        }
                    }
                }
            } catch (MissingResourceException e) {
                throw new WarIOException(
                    DeploymentManagerMessages.DPM_PORTLET_XML_MISSING_RESOURCE_BUNDLE_ERROR_2,
                    new Object[] { rb, locale },
                    e);
            }

            // Only newly created language data is added. When it still has no title, the portlet
            // name is used as the title. Existing language data was updated in place above.
            if (portlet.getLanguageData(locale) == null) {
                if (lData.getTitle() == null) {
                    lData.setTitle(portlet.getPortletName());
                    logger.text(
                        111,
                        M_ALSPD,
                        "no title provided for language " + "'" + locale.toString() + "'");
                }
                portlet.addLanguageData(lData);
            }
        }

        if (logger.isLogging(111))
            logger.exit(111, M_ALSPD);
    }

    /*
     * Verifies the parsed descriptor data.
     */
    private void checkXmlData(PortletApplicationInfoStdImpl appInfo) throws XmlDescriptorException {
        appInfo.verify();
    }

    /**
     * Processes the WAR file if the given file is a regular file.
     * @param warFile The WAR file.
     * @throws WarAccessException If the WAR file cannot be processed.
     */
    public void preProcessWebApplication(File warFile)
        throws WarAccessException
        {

        // Only a regular file is processed. A directory or a missing path is skipped without
        // error.
        if (warFile.isFile())
            processWarFile(warFile);
    }

    /**
     * Loads the WAR file and examines it.
     * @param warFile The WAR file to process.
     * @throws WarAccessException If the WAR file is missing, invalid or cannot be read.
     */
    private void processWarFile(File warFile) throws WarAccessException {
        if (logger.isLogging(111))
            logger.entry(111, M_PWF, new Object[] { warFile.getAbsolutePath()});

        try {
            if (!warFile.exists())
                throw new WarAccessException(
                    DeploymentManagerMessages.DPM_STD_PROCESS_WAR_FILE_ERROR_1,
                    new Object[] { warFile.getAbsolutePath()});

            startWebXmlHandling(warFile);

        } catch (ZipException zipex) {
            throw new WarAccessException(
                DeploymentManagerMessages.DPM_STD_ZIP_ERROR_1,
                new Object[] { warFile.getAbsolutePath()},
                zipex);
        } catch (IOException ioex) {
            throw new WarAccessException(
                DeploymentManagerMessages.DPM_STD_PROCESS_WAR_FILE_ERROR_1,
                new Object[] { warFile.getAbsolutePath()},
                ioex);
        }

        if (logger.isLogging(111))
            logger.exit(111, M_PWF);

    }

    /**
     * Copy the contents of the original WAR file in a new one in order
     * to insert the taglib entries in the web.xml file, if necessary.
     * @param warFile The WAR file.
     * @throws ZipException If the ZIP file is invalid in some way.
     * @throws IOException If there is an input / output error.
     * @throws WarAccessException
     */
    private void startWebXmlHandling(File warFile) throws ZipException, IOException, WarAccessException {
        if (logger.isLogging(111))
            logger.entry(111, M_SWXH, new Object[] { warFile.getAbsolutePath()});

        File tempWarFile = null;
        ZipFile zipFile = null;
        ZipOutputStream zipOut = null;
        ZipInputStream zipIn = null;
        ZipEntry tempEntry = null;
        boolean hasWebXml = false;
        boolean copied = false;

        try {
            zipFile = new ZipFile(warFile);
            // The temporary WAR sits next to the original, named as the WAR path with the current
            // millisecond count appended.
            String tempWarFileString = zipFile.getName().concat(String.valueOf(System.currentTimeMillis()));
            tempWarFile = new File(tempWarFileString);

            zipOut = new ZipOutputStream(new FileOutputStream(tempWarFile));
            zipIn = new ZipInputStream(new FileInputStream(zipFile.getName()));

            for (Enumeration entries = zipFile.entries(); entries.hasMoreElements();) {
                tempEntry = (ZipEntry) entries.nextElement();
                // Every entry is copied into the temporary WAR. The web.xml entry is rewritten on
                // the way.
                boolean isWebXml = addEntry(tempEntry, zipOut, zipFile);
                if (isWebXml == true)
                    hasWebXml = true;
            }

            // A WAR without web.xml receives the default one bundled as the /pe/web.xml resource.
            if (hasWebXml == false)
                addNewWebXml(WEB_XML_PATH, zipOut);

            // The tag library that the web.xml's taglib entry names is the portal's own.
            if (zipFile.getEntry("WEB-INF/tld/std-portlet.tld") == null)
                copyEntry(zipOut, getClass().getResourceAsStream("/pe/std-portlet.tld"), new ZipEntry("WEB-INF/tld/std-portlet.tld"));
            copied = true;

        } finally {
            try {
                zipFile.close();
                zipOut.close();
                zipIn.close();
            } catch (Exception ignored) {
            }
            if (!copied && tempWarFile != null)
                tempWarFile.delete();
        }
        // The swap happens only after all streams are closed, so the temporary file is complete
        // when it replaces the original.
        moveWarFile(tempWarFile, zipFile.getName());
        if (logger.isLogging(111))
            logger.exit(111, M_SWXH);
    }

    /**
     * Rebuild the web.xml entry in the WAR file adding tag library entries,
     * Portal has its own, only in the WAR if they are not in already.
     * @param webXmlStream The web.xml input stream.
     * @param zipOut The zip file output stream.
     * @throws WarAccessException
     */
    private void checkForTagLib(InputStream webXmlStream, ZipOutputStream zipOut) throws WarAccessException {
        if (logger.isLogging(111))
            logger.entry(111, M_CFTL, new Object[] { webXmlStream, zipOut });

        try {
            Document webXmlDocument =
                WebXmlHelper.getDocument(
                    webXmlStream,
                    getWebEntityResolverInstance(),
                    new AbstractDeploymentManagerImpl.ErrorHandler() {
            });

            getWebEntityResolverInstance();

            // add the tag library element if it is missing
            if (webXmlDocument != null) {
                if (logger.isLogging(111))
                    new DOMHelper().printElement(webXmlDocument.getDocumentElement());

                // The tag library element is added only when the document does not already have
                // one.
                if (WebXmlHelper.hasTagLibElement(webXmlDocument) == false)
                    WebXmlHelper.addTagLibElement(webXmlDocument);

                // The document is written into the web.xml entry that the caller has already
                // opened.
                WebXmlHelper.writeDocument(webXmlDocument, zipOut);

            } else {
                // When no document was parsed, nothing is written, and the web.xml entry opened by
                // the caller stays empty.
                logger.message(
                    100,
                    M_CFTL,
                    DeploymentManagerMessages.DPM_STD_INVALID_WEB_XML_DOCUMENT_0);

                logger.text(111, M_CFTL, "The webXmlDocument was null.");
            }

        } catch (SAXException e) {
            throw new WarWebXMLException(
                DeploymentManagerMessages.DPM_STD_WAR_FILE_PROCESS_WEB_XML_ERROR_0,
                null,
                e);
        } catch (IOException e) {
            throw new WarWebXMLException(
                DeploymentManagerMessages.DPM_STD_WAR_FILE_PROCESS_WEB_XML_ERROR_0,
                null,
                e);
        } catch (TransformerException e) {
            throw new WarWebXMLException(
                DeploymentManagerMessages.DPM_STD_WAR_FILE_PROCESS_WEB_XML_ERROR_0,
                null,
                e);
        }
        if (logger.isLogging(111))
            logger.exit(111, M_CFTL);
    }

    /**
     * Copy an entry form the original WAR file to the new one.
     * @param entry The ZIP entry.
     * @param zipOut The zip file output stream.
     * @param warFile The WAR file to expand.
     * @return true if the entry added is the web.xml one.
     * @throws ZipException If the ZIP file is invalid in some way.
     * @throws IOException If there is an input / output error.
     * @throws WarAccessException
     */
    private boolean addEntry(ZipEntry entry, ZipOutputStream zipOut, ZipFile warFile)
        throws ZipException, IOException, WarAccessException {
        if (logger.isLogging(111))
            logger.entry(111, M_AE, new Object[] { entry, zipOut, warFile });

        boolean isWebXml = false;
        InputStream entryStream = warFile.getInputStream(entry);

        // The match is exact and case-sensitive. Only the entry "WEB-INF/web.xml" is treated as
        // the deployment descriptor.
        if (entry.getName().equals("WEB-INF/web.xml")) {
            entryStream.close();
            entryStream = warFile.getInputStream(entry);
            isWebXml = true;
            zipOut.putNextEntry(new ZipEntry("WEB-INF/web.xml"));
            checkForTagLib(entryStream, zipOut);
            entryStream.close();
            zipOut.closeEntry();

        } else {
            copyEntry(zipOut, entryStream, entry);
        }

        if (logger.isLogging(111))
            logger.exit(111, M_AE, new Object[] { new Boolean(isWebXml)});
        return isWebXml;
    }

    /**
     * Copies the input stream to the output zip stream.
     * @param zipOut The zip file output stream.
     * @param entryStream The file entry form the zip.
     * @param oldEntry The ZIP entry.
     * @throws ZipException If the ZIP file is invalid in some way.
     * @throws IOException If there is an input / output error.
     */
    private void copyEntry(ZipOutputStream zipOut, InputStream entryStream, ZipEntry oldEntry)
        throws IOException, ZipException {
        if (logger.isLogging(111))
            logger.entry(111, M_CE, new Object[] { zipOut, entryStream, oldEntry });

        int bytesRead = -1;
        byte[] buffer = new byte[1024];

        // A fresh entry with only the name, comment, extra field and time copied lets
        // ZipOutputStream compute the sizes and CRC itself. Copying the sizes from the source
        // entry can make the compressed size mismatch.
        ZipEntry entry = new ZipEntry(oldEntry.getName());

        if (oldEntry.getComment() != null)
            entry.setComment(oldEntry.getComment());

        byte[] extra = oldEntry.getExtra();
        if (extra != null)
            entry.setExtra(extra);

        // A time of -1 means it is unknown in the source. In that case the new entry keeps its
        // default time.
        if (oldEntry.getTime() > -1)
            entry.setTime(oldEntry.getTime());

        zipOut.putNextEntry(entry);

        while ((bytesRead = entryStream.read(buffer)) != -1) {
            zipOut.write(buffer, 0, bytesRead);
        }
        entryStream.close();
        zipOut.closeEntry();

        if (logger.isLogging(111))
            logger.exit(111, M_CE);
    }

    /**
     * Saves the existing WAR file with a ".original" postfix and moves the new version
     * in its place.
     * @param temp The new version of the WAR file.
     * @param targetFile The original WAR file.
     * @throws WarAccessException If the original WAR file does not exist or cannot be replaced.
     */
    private void moveWarFile(File temp, String targetFile) throws WarAccessException {
        if (logger.isLogging(111))
            logger.entry(111, M_MWF, new Object[] { temp, targetFile});

        String backupWarFileName = null;
        File targetWar = new File(targetFile);

        if (targetWar.exists() == false) {
            throw new WarAccessException(
                DeploymentManagerMessages.DPM_STD_TARGET_WAR_INVALID_1,
                new Object[] { targetFile});
        }

        int i = -1;
        boolean exists = false;
        // The backup name starts as "<war>.original.war". If that file exists, suffixes _0, _1 and
        // so on are tried until a free name is found. For app.war this gives app.war.original.war,
        // then app.war.original_0.war.
        do {
            backupWarFileName =
                targetFile
                + ".original"
                + ((i >= 0) ? "_" + i : "")
                + ".war";
            exists = new File(backupWarFileName).exists();
            i++;
        } while (exists && i < Integer.MAX_VALUE);

        // The original is moved aside before the new version takes its name. A failed rename
        // drops the new version, puts the original back and is reported.
        if (!targetWar.renameTo(new File(backupWarFileName))) {
            temp.delete();
            throw new WarAccessException(
                DeploymentManagerMessages.DPM_STD_PROCESS_WAR_FILE_ERROR_1,
                new Object[] { targetFile});
        }

        targetWar = new File(targetFile);
        if (!temp.renameTo(targetWar)) {
            new File(backupWarFileName).renameTo(targetWar);
            temp.delete();
            throw new WarAccessException(
                DeploymentManagerMessages.DPM_STD_PROCESS_WAR_FILE_ERROR_1,
                new Object[] { targetFile});
        }

        if (logger.isLogging(111))
            logger.exit(111, M_MWF);
    }

    /**
     * Adds the default web.xml to a WAR file that has none.
     * @param webXmlFileName The file and its relative path name.
     * @param zipOut The pointer to the file stream.
     * @throws ZipException If the ZIP file is invalid in some way.
     * @throws IOException If there is an input / output error.
     */
    private void addNewWebXml(String webXmlFileName, ZipOutputStream zipOut)
        throws ZipException, IOException {
        if (logger.isLogging(111))
            logger.entry(111, M_ANW, new Object[] { webXmlFileName, zipOut });

        int bytesRead = -1;
        byte[] buffer = new byte[1024];
        // The name is an absolute classpath resource path, so it is resolved from the classpath
        // root rather than relative to this class's package.
        InputStream is = getClass().getResourceAsStream(webXmlFileName);
        zipOut.putNextEntry(new ZipEntry("WEB-INF/web.xml"));

        while ((bytesRead = is.read(buffer)) != -1)
            zipOut.write(buffer, 0, bytesRead);
        is.close();

        zipOut.closeEntry();
        if (logger.isLogging(111))
            logger.exit(111, M_ANW);
    }

    /**
     * Assigns attributes to the webdesc object.
     * @param webMod The web module to update.
     * @param attributes The attributes to assign.
     */
    private void setUserAttributes(WebModuleDescriptor webMod, Vector attributes) {
        if (logger.isLogging(111))
            logger.entry(111, M_SUA, new Object[] { webMod, attributes});

        boolean preserve = isPreserveConfigSettings();
        if (webMod == null)
            return;

        // Without preserving configuration, the stored attributes are cleared, so the set matches
        // the WAR exactly. When preserving, the WAR's attributes are added to those already
        // stored.
        if (preserve == false) {
            webMod.removeUserAttributes();
        }

        if (attributes != null) {
            int length = attributes.size();
            for (int i = 0; i < length; i++) {
                final UserAttributeData att = (UserAttributeData) attributes.elementAt(i);
                String attrName = att.getName();
                // Attributes the user information mapper does not support are logged and skipped.
                if (UserInformationMapper.isAttributeSupported(attrName)) {
                    webMod.setUserAttribute(attrName);
                } else {
                    logger.text(
                        100,
                        "setUserAttributes",
                        "The attribute {0} is not supported.",
                        new Object[] { attrName});
                }
            }
        }

        if (logger.isLogging(111))
            logger.exit(111, M_SUA);
    }

    protected void cloneApplicationSettings(
        ApplicationDescriptor siblingAppDesc,
        ApplicationDescriptor cloneAppDesc) throws ConcurrentModificationException, DataBackendException {
        // Only the last ".$cloned." suffix is removed, so cloning a clone yields one suffix, not
        // two. For example, sibling "App.$cloned.A" and clone ObjectID B give "App.$cloned.B".
        int index = siblingAppDesc.getApplicationName().lastIndexOf(".$cloned.");
        
        if(index == -1)
            cloneAppDesc.setApplicationName(siblingAppDesc.getApplicationName() + ".$cloned." + cloneAppDesc.getObjectID());
        else {
            String newName = siblingAppDesc.getApplicationName().substring(0, index);
            cloneAppDesc.setApplicationName(newName + ".$cloned." + cloneAppDesc.getObjectID());
        }
            
        // The GUID is rebuilt the same way from the base GUID and the clone's ObjectID, matching
        // the naming rule in fillApplicationDescriptor.
        String guid = siblingAppDesc.getGUID();
        int idx = 0;
        if((idx = guid.lastIndexOf(".$cloned.")) >= 0)
            guid = guid.substring(0, idx);
        cloneAppDesc.setGUID(guid +  ".$cloned." + cloneAppDesc.getObjectID());
        cloneAppDesc.store();
    }

    /**
     * Return the servlets name, which is what we track for portlets.
     * @param servDesc The servlet that stores the portlet name.
     * @return The servlet name of this servlet.
     */
    protected Object getOldServletKey(ServletDescriptor servDesc) {
        // The servlet name equals the portlet name, which is the key updateServlets looks up.
        return servDesc.getServletName();
    }

    private String createWebModuleGUID(PortletAppData appData, WebModuleDescriptor webDescriptor) {

        // This must match the GUID rebuilt in updateWebModuleDescriptor. Otherwise every update is
        // rejected. For example, a web module with file name "foo.war" and no ID gets
        // "foo.war.webmod".
        return createApplicationGUID(appData, webDescriptor) + ".webmod";
    }

    /**
     * Builds the application GUID from the Id element of the StdAppData object,
     * or from the file name of the web module if there is no Id.
     * @param appData
     * @return The application GUID.
     */
    private String createApplicationGUID(PortletAppData appData, WebModuleDescriptor webDescriptor) {

        // The ID from portlet.xml takes precedence. Without one, the web module's file name serves
        // as the GUID.
        if (appData.getId() != null) {
            return appData.getId();
        } else {
            return (webDescriptor.getFileName());
        }
    }

    private String createServletReferenceID(PortletData portletData) {
        // Truncate the portlet name to 48 characters before appending the suffix
        String name = portletData.getPortletName();
        // Names are cut to 48 characters, so a reference ID is at most 56 characters long. For
        // example, a 60-character name becomes its first 48 characters plus ".servlet". Two
        // portlets whose names share their first 48 characters get the same reference ID.
        if (name.length() > 48)
            name = name.substring(0, 48);

        return name + ".servlet";
    }

    /**
     * @param pd The portlet descriptor.
     * @return The WSDL location preference if it has exactly one value, otherwise null.
     */
    protected String getPropertyBrokerWSDLLocation(PortletDescriptor pd) {
        Collection values = pd.getPreferenceValue(PB_WSDL_PREFERENCE_NAME);
        // A preference with no values or with several values gives no WSDL location.
        if (values != null && values.size() == 1) {
            return (String)values.iterator().next();
        }
        return null;
    }
    /**
     * @param pd The portlet descriptor.
     * @return The resource bundle name of the portlet's servlet.
     * @throws DataBackendException
     */
    protected String getResourceBundleName(PortletDescriptor pd) throws DataBackendException {
        ServletDescriptorHome sdHome = (ServletDescriptorHome)ResourceHomeFactory.getResourceHome(ServletDescriptorHome.class, null);
        // The resource bundle name is kept on the servlet descriptor, not on the portlet
        // descriptor.
        ServletDescriptor sd = sdHome.findByPortletDesciptor(pd);
        return sd.getResourceBundle();
    }

    /**
     * @param portletDescriptor The portlet descriptor supplying title, short title and keywords.
     * @param locale The locale.
     * @param resourceBundleName The name of the portlet's resource bundle; may be null.
     * @param loader The class loader to load the resource bundle from.
     * @return A bundle with the descriptor values merged over the resource bundle, if one was loaded.
     */
    protected ResourceBundle createResourceBundle(
        PortletDescriptor portletDescriptor,
        Locale locale,
        String resourceBundleName, ClassLoader loader) {

        // The descriptor's title, short title and keywords for the locale are combined with the
        // resource bundle, if one is named and can be loaded.
        Object[][] content = {
            { KEY_TITLE, portletDescriptor.getTitle(locale)},
            { KEY_SHORT_TITLE, portletDescriptor.getShortTitle(locale)},
            { KEY_KEYWORDS, portletDescriptor.getKeywords(locale)}};

        // Without a loadable resource bundle only the descriptor values are used.
        
        if(resourceBundleName != null) {
            try {
                return new MergingResourceBundle(content, ResourceBundle.getBundle(resourceBundleName, locale, loader));
            } catch (MissingResourceException e) {
                logger.text(101, "createResourceBundle","could not load reasource bundle " + resourceBundleName, e);
            }
        }

        return new MergingResourceBundle(content);
    }

    /**
     * @param descriptor  The TransformatioDescriptor to be removed.
     * @param ownerUser	
     * @throws DatastoreException
     */
    protected void removeTransformation(TransformationDescriptor descriptor, User ownerUser)
        throws DatastoreException {
    }

    /**
     * @param pi The portlet info.
     * @return The supported locales of the portlet.
     */
    protected Collection getSupportedLocales(PortletInfo pi) {
        PortletInfoStdImpl pisi = (PortletInfoStdImpl) pi;
        // The cast requires a PortletInfoStdImpl. Other PortletInfo implementations fail here.
        return pisi.getPortlteData().getSupportedLocales();
    }

    /**
     * This class acts a SAX Entity Resolver to resolve the locations of DTD and Schema
     * documents that are needed by the parser to validate the portlet.xml and portlet.xmi.
     *
     */
    private static class PortletEntityResolver implements EntityResolver {

        /** A table of public IDs to JAR resource names. */
        private final static String[][] PUBLIC_ID_RESOURCE_NAME_MAP = {
            { "-//W3C//DTD XMLSCHEMA 200102//EN", XMLSCHEMA_DTD_RESOURCE_NAME },
            { "datatypes", DATATYPES_DTD_RESOURCE_NAME }};

        /** A table of system IDs to JAR resource names. */
        private final static String[][] SYSTEM_ID_RESOURCE_NAME_MAP = {
            { "http://www.w3.org/2001/xml.xsd", XML_XSD_RESOURCE_NAME },
            { "XMLSchema.dtd", XMLSCHEMA_DTD_RESOURCE_NAME },
            { "datatypes.dtd", DATATYPES_DTD_RESOURCE_NAME },
            { "XMLSchema.xsd", XMLSCHEMA_XSD_RESOURCE_NAME },
            { "xml.xsd", XML_XSD_RESOURCE_NAME },
            { "portlet-app_1_0.xsd", JSR_PORTLET_APP_1_0_XSD_RESOURCE_NAME },
            { "portlet-app_1_0_ext.xsd", JSR_PORTLET_APP_1_0_EXT_XSD_RESOURCE_NAME }};

        /** Creates the resolver. */
        public PortletEntityResolver() {
            super();
        }

        /**
         * Resolves the document or external subset from the JAR resources.
         *
         * @param publicId The public ID of the document or external subset.
         * @param systemId The system ID of the document or external subset.
         *
         * @return The input source for the resource identified by either the
         * public ID or the system ID; or null, if the resource could not be
         * located.
         */
        public InputSource resolveEntity(String publicId, String systemId) throws SAXException {
            if (logger.isLogging(111))
                logger.entry(111, M_WER_RE, new Object[] { publicId, systemId });

            InputSource source = null;

            if (publicId != null) {

                // search for public ID, throw SAXException if public ID not recognized

                for (int i = 0; i < PUBLIC_ID_RESOURCE_NAME_MAP.length; i++) {
                    if (publicId.equals(PUBLIC_ID_RESOURCE_NAME_MAP[i][0])) {
                        source = new InputSource(getClass().getResourceAsStream(PUBLIC_ID_RESOURCE_NAME_MAP[i][1]));
                        break;
                    }
                }
                if (source != null) {
                    if (logger.isLogging(111))
                        logger.exit(111, M_WER_RE, new Object[] {source});

                    return source;

                } else {
                    // Only the public IDs in the table are resolved, from resources bundled in the
                    // JAR. Any other public ID aborts parsing instead of letting the parser fetch
                    // it.
                    throw new SAXException("External entity " + publicId + " is not permitted.");
                }

            } else if (systemId != null) {

                // search for system ID, return an empty source if system ID not recognized

                for (int i = 0; i < SYSTEM_ID_RESOURCE_NAME_MAP.length; i++) {
                    // System IDs are matched by suffix, so any URL or path ending in a known file
                    // name maps to the bundled copy. For example, ".../portlet-app_1_0.xsd"
                    // resolves to the local portlet schema. The match is case-sensitive.
                    if (systemId.endsWith(SYSTEM_ID_RESOURCE_NAME_MAP[i][0])) {
                        source = new InputSource(getClass().getResourceAsStream(SYSTEM_ID_RESOURCE_NAME_MAP[i][1]));
                        break;
                    }
                }

                if (source == null) {
                    // An unrecognised system ID resolves to an empty document, so the parser reads
                    // nothing from that location. The system ID is kept so that messages still
                    // name the entity.
                    source = new InputSource(new StringReader(""));
                    source.setSystemId(systemId);
                }

                if (logger.isLogging(111))
                    logger.exit(111, M_WER_RE, new Object[] { source});

                return source;
            }

            // - neither public ID nor system ID was found, return null

            if (logger.isLogging(111))
                logger.exit(111, M_WER_RE, new Object[] { null });

            // With neither ID given, null leaves resolution to the parser's default behaviour.
            return null;
        }
    }
}
