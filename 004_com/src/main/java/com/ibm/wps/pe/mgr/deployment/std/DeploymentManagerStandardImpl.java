/*
 * Rewrites a JSR 168 portlet WAR and turns its portlet.xml, resource bundles and manifest into
 * stored datastore descriptors. getPortletApplicationInfo validates and parses the archive content
 * into a PortletApplicationInfo, adding per-locale titles from resource bundles and a version from
 * the manifest. installAppsAndPortlets uses the fill methods to build and store one application,
 * then a servlet and a portlet descriptor for each portlet. The update path runs updatePortlets,
 * which stores the servlets in a name-keyed map, before updateChildApps, which reads that map.
 * processWarFile adds a web.xml with a tag library element to the archive and keeps the previous
 * archive as a backup file.
 */
package com.ibm.wps.pe.mgr.deployment.std;

import com.ibm.wps.command.applications.ApplicationInfoCallback;
import com.ibm.wps.datastore.ApplicationDescriptor;
import com.ibm.wps.datastore.LanguageDescriptor;
import com.ibm.wps.datastore.PortletDescriptor;
import com.ibm.wps.datastore.ServletDescriptor;
import com.ibm.wps.datastore.WebModuleDescriptor;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.mgr.deployment.AbstractDeploymentManagerImpl;
import com.ibm.wps.pe.mgr.deployment.DeploymentManagerMessages;
import com.ibm.wps.pe.mgr.deployment.xmlhandler.DOMHelper;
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
import com.ibm.wps.pe.mgr.exceptions.WarIOException;
import com.ibm.wps.pe.mgr.exceptions.WebXmlException;
import com.ibm.wps.pe.mgr.exceptions.XmlDescriptorException;
import com.ibm.wps.pe.om.common.impl.PreferenceImpl;
import com.ibm.wps.puma.User;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;
import com.ibm.wps.util.StringUtils;
import com.ibm.wps.util.WindowStateConverter;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collection;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.Set;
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

import org.apache.regexp.RE;
import org.apache.regexp.RESyntaxException;
import org.w3c.dom.Document;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

/**
 * Singleton deployment manager for the standard portlet API. Most fill methods leave existing
 * values alone when a descriptor is already stored and isPreserveConfigSettings() is true. They
 * overwrite them for new descriptors or when preserving is off.
 */
public class DeploymentManagerStandardImpl extends AbstractDeploymentManagerImpl {

    /**
     * the singelton instance 
     */
    private static DeploymentManagerStandardImpl instance = null;
    /**
     * Method names passed to the logger's entry, exit and text calls, so trace output names the
     * method it comes from.
     */
    private static final String M_UWMD = "updateWebModuleDescriptor"; 
    private static final String M_GPAI_H = "getPortletApplicationInfo";
    private static final String M_GIS_I = "getInputStreams";
    private static final String M_WER_RE = "resolveEntity";
    private static final String M_FAD = "fillApplicationDescriptor";
    private static final String M_FPD = "fillPortletDescriptor";
    private static final String M_FSD = "fillServletDescriptor";
    private static final String M_FWMD = "fillWebModuelDescriptor";
    private static final String M_PV = "parseVersion";
    private static final String M_IAAP = "installAppsAndPortlets";
    private static final String M_UP = "updatePortlets";
    private static final String M_UCA = "updateChildApps";
    private static final String M_ALSPD = "addLocaleSpecificPortletData";
    private static final String M_CAC = "checkArchiveContens";
    private static final String M_PWF = "processWarFile";
    private static final String M_SWXH = "startWebXmlHandling";
    private static final String M_AE = "addEntry";
    private static final String M_CE = "copyEntry";
    private static final String M_CFTL = "checkForTagLib";
    private static final String M_MWF = "moveWarFile";
    private static final String M_ANW = "addNewWebXml";
    private static final String M_SUA = "setUserAttibutes";

    /**
     * Main manifest attribute names read in getPortletApplicationInfo for the application title
     * and version. The version string is later split into major and minor numbers by parseVersion.
     */
    private static final String MANIFEST_PORTLET_APP_TITLE = "Implementation-Title";
    private static final String MANIFEST_PORTLET_APP_VERSION = "Implementation-Version";

    /**
     * Logger for this class
     */
    private final static Logger logger = LogManager.getLogManager().getLogger(DeploymentManagerStandardImpl.deploymentManagerStandardImplClass == null ? (DeploymentManagerStandardImpl.deploymentManagerStandardImplClass = loadClass("com.ibm.wps.pe.mgr.deployment.std.DeploymentManagerStandardImpl")) : DeploymentManagerStandardImpl.deploymentManagerStandardImplClass);
    
    // Constants
    public static final String[] RES_PORTLET_DTDS = {"/com/ibm/wps/pe/mgr/deployment/portlet-app_1_0.xsd", "/com/ibm/wps/pe/mgr/deployment/xml.xsd", "/com/ibm/wps/pe/mgr/deployment/XMLSchema.dtd", "/com/ibm/wps/pe/mgr/deployment/datatypes.dtd"};
    /**
     * Each name here matches the classpath resource at the same index in RES_PORTLET_DTDS.
     * PortletEntityResolver relies on the two arrays staying the same length and in the same
     * order.
     */
    public static final String[] RES_PORTLET_DTD_NAMES = {"portlet-app_1_0.xsd", "xml.xsd", "XMLSchema.dtd", "datatypes.dtd"};
    public static final String NOT_DEFINED = "Application Name not available for this Application";
    public static final String KEY_SHORT_TITLE = "javax.portlet.short-title";
    public static final String KEY_TITLE = "javax.portlet.title";
    public static final String KEY_KEYWORDS = "javax.portlet.keywords";
    /**
     * Path to the default web.xml file in pe.war
     */
    public final static String WEB_XML_PATH = "/pe/web.xml";
    /**
     * Entry name of the deployment descriptor inside a WAR. addEntry compares entries with it
     * exactly, so a name in another case or with a leading slash is copied unchanged and not
     * treated as web.xml.
     */
    public final static String WEB_XML_WAR_PATH = "WEB-INF/web.xml";

    /**
     * Gets the only instance of <code>DPMStandardImpl</code>.
     * 
     * @return Returns the only instance.
     * @throws InstanceException if the only instance couldn't be created.
     */
    public static synchronized DeploymentManagerStandardImpl getInstance() throws InstanceException {
        // The method is synchronized, so concurrent first calls create only one instance. If the
        // constructor throws InstanceException, the field stays null and the next call tries
        // again.
        if (instance == null) {
            instance = new DeploymentManagerStandardImpl();
        }
        return instance;
    }

    /**
     * Compiled version pattern shared by every call to parseVersion. The RE object keeps the
     * groups of its last match, so parseVersion holds a lock on it from match to getParen.
     */
    private RE parseVersionRE;

    /**
     * Creates a new instance of Deployment Manager
     * @throws InstanceException if the instance couldn't be created.
     */
    private DeploymentManagerStandardImpl() throws InstanceException {
        try {
            // Group 1 captures the leading digits (major version). The optional group 2 captures a
            // dot followed by more digits, and group 3 holds those digits (minor version).
            this.parseVersionRE = new RE("([:digit:]+)(\\.([:digit:]+))?");
        } catch (RESyntaxException e) {
            
            // The pattern is a constant, so this only happens if the regex library rejects it.
            // Creating the instance then fails, and getInstance throws.
            throw new InstanceException(DeploymentManagerMessages.DPM_INSTANTIATION_ERROR_0, new Object[] {}, e);
        }
    }

    /**
     * Variant without portlet.xml file information. It passes null on, so the web module's file
     * name is left as it is.
     */
    protected void fillWebModuleDescriptor(WebModuleDescriptor webDescriptor, com.ibm.wps.pe.mgr.PortletApplicationInfo appInfo, ApplicationInfoCallback callback) throws ConcurrentModificationException, DataBackendException {
        fillWebModuleDescriptor(webDescriptor, appInfo, null, callback);
    }

    /**
     * @see com.ibm.wps.pe.mgr.deployment.AbstractDeploymentManagerImpl#fillWebModuleDescriptor(com.ibm.wps.datastore.WebModuleDescriptor, com.ibm.wps.pe.mgr.PortletApplicationInfo, com.ibm.wps.pe.mgr.deployment.AbstractDeploymentManagerImpl.PortletXmlInfo, com.ibm.wps.command.applications.ApplicationInfoCallback)
     */
    protected void fillWebModuleDescriptor(WebModuleDescriptor webDescriptor, com.ibm.wps.pe.mgr.PortletApplicationInfo appInfo, PortletXmlInfo portletXmlInfo, ApplicationInfoCallback callback) throws ConcurrentModificationException, DataBackendException {
        // This cast needs the standard implementation's PortletApplicationInfo; any other subtype
        // throws ClassCastException here.
        PortletApplicationInfo stdAppInfo = (PortletApplicationInfo) appInfo;
        if (logger.isLogging(111)) {
            logger.entry(111, M_FWMD, new Object[] { webDescriptor, appInfo, callback });
        }

        webDescriptor.setActive(true);

        if (portletXmlInfo != null) {
            webDescriptor.setFileName(portletXmlInfo.getShortFileName());
        }

        webDescriptor.setGUID(null);

        webDescriptor.setJSRType(true);

        // parseVersion always returns two elements. A missing or unparsable manifest version
        // therefore gives 1.0 and never null.
        int[] version = parseVersion(stdAppInfo.getManifestData().getVersion());

        webDescriptor.setMajorVersion(new Integer(version[0]));
        webDescriptor.setMinorVersion(new Integer(version[1]));

        webDescriptor.setRemovable(true);

        // Replaces all user attributes on the module with those declared in portlet.xml; see
        // setUserAttributes.
        setUserAttributes(webDescriptor, stdAppInfo.getPortletAppData().getUserAttributes());

        webDescriptor.setWebModuleName(stdAppInfo.getName());

        if (logger.isLogging(111)) {
            logger.exit(111, M_FWMD);
        }
    }

    /**
     * Turns a manifest version into {major, minor}. For "2.1", group 1 is "2" and group 3 is "1",
     * which gives {2, 1}. A null string or one with no digits gives {1, 0}. If either number fails
     * to parse, both are reset to {1, 0}, so a partly filled array is never returned.
     */
    private int[] parseVersion(String versionString) {

        synchronized (parseVersionRE) {
            if (logger.isLogging(111)) {
                logger.entry(111, M_PV, new Object[] { versionString });
            }
            int[] version = null;
            if (versionString != null && parseVersionRE.match(versionString)) {
                version = new int[2];
                // getParenCount counts the whole match as group 0. Group 1 can therefore only be
                // read when the count is at least 2, and group 3 only when it is at least 4.
                int pCount = parseVersionRE.getParenCount();
                try {
                    if (pCount >= 2) {
                        version[0] = Integer.parseInt(parseVersionRE.getParen(1));
                    }
                    if (pCount >= 4) {
                        version[1] = Integer.parseInt(parseVersionRE.getParen(3));
                    }
                } catch (NumberFormatException e) {
                    version[0] = 1;
                    version[1] = 0;
                }
            } else {
                version = new int[] { 1, 0 };
            }
            if (logger.isLogging(111)) {
                logger.exit(111, M_PV, new Object[] { version });
            }
            return version;
        }
    }

    /**
     * @see com.ibm.wps.pe.mgr.deployment.AbstractDeploymentManagerImpl#fillPortletDescriptor(com.ibm.wps.datastore.PortletDescriptor, com.ibm.wps.pe.mgr.deployment.std.PortletData)
     */
    protected void fillPortletDescriptor(PortletDescriptor portletDescriptor, PortletData portletData) throws ConcurrentModificationException, DataBackendException {

        // Copies per-locale texts, default locale, init parameters, name and preferences from
        // parsed portlet data to the portlet descriptor. The rule isNew ||
        // !isPreserveConfigSettings() || <not yet present> recurs throughout. Values a stored
        // descriptor already has survive a redeploy that preserves settings, and new keys are
        // always added.
        if (logger.isLogging(111)) {
            logger.entry(111, M_FPD, new Object[] { portletDescriptor, portletData });
        }
        // isStored() is read before anything is set, so isNew means the descriptor has never been
        // stored.
        boolean isNew = !portletDescriptor.isStored();
        portletDescriptor.setActive(true);
        // support multiple languages
        String description = portletData.getDescription();
        Locale locale;
        // The titles from the descriptor are stored unless config settings are
        // preserved and the locale already exists; then they're kept as the user chose them
        Collection pdLocals = portletDescriptor.getLocales();
        // First pass: locales that the portlet supplies language data for directly, such as de
        // from portlet.xml or a bundle.
        for (Iterator iter = portletData.getLanguageData(); iter.hasNext();) {
            LanguageData ld = (LanguageData) iter.next();
            locale = ld.getLocale();

            if (isNew || !isPreserveConfigSettings() || !pdLocals.contains(locale)) {
                portletDescriptor.setTitle(locale, ld.getTitle());
                portletDescriptor.setShortTitle(locale, ld.getShortTitle());
                portletDescriptor.setKeywords(locale, ld.getKeywords());
                portletDescriptor.setDescription(locale, ld.getDescription());
            }
        }
        // Read the locales again so the second pass treats locales written in the first pass as
        // existing and does not overwrite them.
        pdLocals = portletDescriptor.getLocales();//update after new titles have been put.
        LanguageData defaultLD = portletData.getLanguageData(portletData.getDefaultLocale());
        // Second pass over every language the portal has configured, to give locales without their
        // own data a title from a related language.
        LanguageDescriptor[] lds = LanguageDescriptor.findAll();

        // Example with preserving off: for de_CH the country is non-empty, so language data for
        // "de" is looked up. If it exists, title, short title, description and keywords are
        // copied. If not, only the default-locale title is stored, and nothing is stored when
        // there is no default language data either.
        for (int i = 0; i < lds.length; i++) {
            locale = lds[i].getLocale();
            if (isNew || !isPreserveConfigSettings() || !pdLocals.contains(locale)) {
                // Note: store also only for languages when specific country isn't defined
                if ((locale.getCountry().length() > 0) || (locale.getVariant().length() > 0) || !portletData.getSupportedLocales().contains(locale.getLanguage())) {
                    // country or specific country isn't defined get data from default locale
                    // and store only title
                    LanguageData langLD = portletData.getLanguageData(locale.getLanguage());
                    // Falls back to the default-locale title only, so locales with no text of
                    // their own still show a title.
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
        }
        Locale defaultLocale = portletDescriptor.getDefaultLocale();
        //should we set the default locale to the one found in the portlet.xml?
        if (isNew || !isPreserveConfigSettings()) {
            // The portlet.xml default locale wins for new descriptors or when preserving is off.
            // If none is given, English is used, so setDefaultLocale never gets null.
            defaultLocale = portletData.getDefaultLocale();
            if (defaultLocale == null) {
                defaultLocale = Locale.ENGLISH;
                if (logger.isLogging(111)) {
                    logger.text(111, M_FPD, "No locale set and thus using default locale =  '" + defaultLocale.toString() + "'");
                }
            }
            portletDescriptor.setDefaultLocale(defaultLocale);
            // The portlet-level description is stored last for the default locale. It overrides
            // any description that the language loops wrote for that locale.
            if (description != null && defaultLocale != null) portletDescriptor.setDescription(defaultLocale, description);
        }
        //handle init parameters
        if (portletData.getInitParameters() != null) {
            //We want to know the current names to support incremental update/
            Collection paramNames = portletDescriptor.getInitParameterNames();

            //Add the portlet init parameters
            Iterator initParametersIter = portletData.getInitParameters().iterator();
            // Existing init parameter names are collected once before the loop. With preserving
            // on, parameters already on the descriptor keep their stored values, and only new
            // names are added.
            InitParamData initParam = null;
            while (initParametersIter.hasNext()) {
                initParam = (InitParamData) initParametersIter.next();
                //If the param is new add it OR
                //if we're supposed to preserve config settings we don't touch already existing params
                if (isNew || !isPreserveConfigSettings() || !paramNames.contains(initParam.getName())) {
                    // A parameter listed twice in portlet.xml is set twice with the same name, so
                    // the later value is the one kept.
                    portletDescriptor.setInitParameter(initParam.getName(), initParam.getValue());
                }
            } //while

        } //if params
        //Handle portlet name
        if (isNew || !isPreserveConfigSettings()) {
            portletDescriptor.setPortletName(portletData.getPortletName());
        }
        //Handle preferences
        PortletPreferencesData preferences = portletData.getPreferences();
        // Preferences can be absent at either level (no portlet-preferences element, or one
        // without entries). Both cases leave the descriptor's preferences untouched.
        if (preferences != null) {
            if (preferences.getPreferences() != null) {
                Iterator prefsIter = preferences.getPreferences().iterator();
                PreferenceData pref = null;
                while (prefsIter.hasNext()) {
                    pref = (PreferenceData) prefsIter.next();
                    // getPreferenceNames() is read again for each preference, so a name set
                    // earlier in this loop counts as existing for a duplicate entry later on.
                    if (isNew || !isPreserveConfigSettings() || !portletDescriptor.getPreferenceNames().contains(pref.getName())) {
                        Collection values = pref.getValues();
                        // A preference declared without values is stored with the NOT_INITIALIZED
                        // marker rather than null, so it is still distinct from a preference that
                        // was never declared.
                        if (values == null) {
                            values = PreferenceImpl.NOT_INITIALIZED;
                        }
                        portletDescriptor.setPreference(pref.getName(), values);
                        portletDescriptor.setPreferenceReadOnly(pref.getName(), pref.isReadOnly());
                    }
                } //while(prefs.iterat.hasnext)
            } //if(prefs.get!=null)
            if (logger.isLogging(111)) {
                logger.exit(111, M_FPD);
            }
        } //if(prefs!=null)
    }

    /**
     * Fills the application-level descriptor. When the application is new or preserving is off, it
     * sets the application name, English as default locale, and the application name as title for
     * every configured language. GUID and JSR version are set every time.
     */
    protected void fillApplicationDescriptor(ApplicationDescriptor applicationDescriptor, WebModuleDescriptor webDescriptor, PortletApplicationInfo appInfo) throws ConcurrentModificationException, DataBackendException {
        PortletApplicationInfo stdAppInfo = appInfo;
        PortletAppData stdAppData = stdAppInfo.getPortletAppData();

        boolean isNew = !applicationDescriptor.isStored();

        if (logger.isLogging(111)) {
            logger.entry(111, M_FAD, new Object[] { applicationDescriptor, webDescriptor, appInfo });
        }

        applicationDescriptor.setActive(true);

        // These three blocks share the same condition. With preserving on, a stored application
        // keeps its name, default locale and titles.
        if (isNew || !isPreserveConfigSettings()) {
            applicationDescriptor.setApplicationName(stdAppInfo.getName());
        }

        if (isNew || !isPreserveConfigSettings()) {
            applicationDescriptor.setDefaultLocale(new Locale("en", ""));
        }
        if (isNew || !isPreserveConfigSettings()) {
            LanguageDescriptor[] lds = LanguageDescriptor.findAll();
            Locale locale;

            for (int i = 0; i < lds.length; i++) {
                locale = lds[i].getLocale();
                // Each configured language gets the same title, the application name. For example,
                // with en, de and fr configured, all three titles become the name from the
                // PortletApplicationInfo.
                applicationDescriptor.setTitle(locale, stdAppInfo.getName());
            }
        }
        // GUID is cleared on every fill, matching fillWebModuleDescriptor; checkGUIDs does no GUID
        // checks for this API.
        applicationDescriptor.setGUID(null);

        // shouldn't this be the complete version including minor version???
        applicationDescriptor.setJsrVersion(stdAppData.getVersion());

        // The WSC group ID is cleared only for new descriptors or when preserving is off.
        if (isNew || !isPreserveConfigSettings()) {
            applicationDescriptor.setWscGroupID(null);
        }

        if (logger.isLogging(111)) {
            logger.exit(111, M_FAD);
        }
    }

    /**
     * Maps one portlet to its servlet descriptor: class name, expiration, init parameters, modes
     * per MIME type, preference validator, resource bundle, names and window states. Class name,
     * mapping, version 1.0, resource bundle and web.xml name are overwritten on every call. The
     * other fields follow the preserve rule.
     */
    protected void fillServletDescriptor(ServletDescriptor servletDescriptor, PortletData portletData) throws ConcurrentModificationException, DataBackendException {
        boolean isNew = !servletDescriptor.isStored();
        if (logger.isLogging(111)) {
            logger.entry(111, M_FSD, new Object[] { servletDescriptor, portletData });
        }

        // Class name is always overwritten, so a redeploy always runs the portlet class from the
        // new archive, even when other settings are preserved.
        servletDescriptor.setActive(true);
        servletDescriptor.setClassName(portletData.getClassName());

        // Expiration cache from portlet.xml is kept under the preserve rule, so a value set after
        // deployment survives a redeploy.
        if (isNew || !isPreserveConfigSettings()) {
            servletDescriptor.setExpires(portletData.getExpirationCache());
        }

        // Incremental merge with the same rule as in fillPortletDescriptor. With preserving on,
        // only init parameters whose names are not yet on the servlet descriptor are added.
        if (portletData.getInitParameters() != null) {
            Collection paramNames = servletDescriptor.getInitParameterNames();
            Iterator initParamsIter = portletData.getInitParameters().iterator();
            InitParamData param = null;
            while (initParamsIter.hasNext()) {
                param = (InitParamData) initParamsIter.next();
                if (isNew || !isPreserveConfigSettings() || !paramNames.contains(param.getName())) {
                    servletDescriptor.setInitParameter(param.getName(), param.getValue());
                }
            }
            param = null;
        } // setup init parameters

        // Listener count is reset to zero for new descriptors or when preserving is off.
        if (isNew || !isPreserveConfigSettings()) {
            servletDescriptor.setListeners(0);
        }

        // Servlet version is fixed at 1.0 for every portlet, unlike the web module version, which
        // comes from the manifest.
        servletDescriptor.setMajorVersion(new Integer(1));
        servletDescriptor.setMinorVersion(new Integer(0));

        // Modes are written only when the descriptor is new or preserving is off. A preserved
        // descriptor keeps the mode set it already has.
        if (isNew || !isPreserveConfigSettings()) {
            // Portlet Mode Support
            // go through the supported modes and mime types and set them in the ServletDescriptor
            if (portletData.getSupportsData() != null) {
                // Example: a supports entry for text/html with modes EDIT and HELP stores EDIT,
                // HELP and VIEW for text/html. An entry with no modes still gets VIEW.
                Iterator supportsIter = portletData.getSupportsData().iterator();
                SupportsData data = null;
                Vector modes = null;
                while (supportsIter.hasNext()) {
                    data = (SupportsData) supportsIter.next();
                    // add the modes for this mime type
                    modes = data.getPortletModes();
                    // A supports entry without portlet-mode elements has a null mode vector, so
                    // only the VIEW call after this block runs for it.
                    if (modes != null) {
                        Iterator modesIter = modes.iterator();
                        String mode = null;
                        while (modesIter.hasNext()) {
                            mode = (String) modesIter.next();
                            servletDescriptor.setMode(data.getMimeType(), mode);
                        }
                    }
                    // always add the view mode
                    servletDescriptor.setMode(data.getMimeType(), "VIEW");
                }
            }
        }

        // Without a preferences element, the validator on the servlet descriptor is left as it
        // was.
        if (portletData.getPreferences() != null) {
            servletDescriptor.setPreferencesValidator(portletData.getPreferences().getPreferencesValidator());
        }

        // do not use any referenceID for portlets
        servletDescriptor.setReferenceID(null);

        // this need to be set properly especially when we're giving multiple languages support.
        servletDescriptor.setResourceBundle(portletData.getResourceBundle());

        // Mapping, servlet name and web.xml name all use the portlet name. updatePortlets matches
        // existing servlets on that name through getOldServletKey.
        servletDescriptor.setServletMapping(portletData.getPortletName());

        // Servlet name is kept under the preserve rule. A preserved servlet with a changed name
        // would no longer be found by portlet name in updatePortlets.
        if (isNew || !isPreserveConfigSettings()) {
            servletDescriptor.setServletName(portletData.getPortletName());
        }

        // assume this is the mapping from the web.xml
        servletDescriptor.setServletWebXMLName(portletData.getPortletName());

        // New servlet descriptors are marked not shared; with preserving on, the stored flag
        // stays.
        if (isNew || !isPreserveConfigSettings()) {
            servletDescriptor.setShared(false);
        }

        if (isNew || !isPreserveConfigSettings()) {
            // window states
            int windowStates = WindowStateConverter.MAXIMIZED_BIT_PATTERN | WindowStateConverter.MINIMIZED_BIT_PATTERN | WindowStateConverter.NORMAL_BIT_PATTERN;
            // The OR of the three bit patterns enables maximized, minimized and normal, so each
            // new or reset portlet supports all three window states.
            servletDescriptor.setWindowStates(windowStates);
            if (logger.isLogging(111)) {
                logger.exit(111, M_FSD);
            }
        }
    }

    /**
     * Updates a stored web module after redeploy. It sets a display name if none exists, switches
     * to the new file name, refreshes the user attributes and stores the result. It may delete the
     * archive that was previously deployed under baseDir.
     */
    protected void updateWebModuleDescriptor(WebModuleDescriptor webDesc, com.ibm.wps.pe.mgr.PortletApplicationInfo appInfo, File baseDir, String fileName, ApplicationInfoCallback callback) throws ConcurrentModificationException, DataBackendException, WebXmlException {
        if (logger.isLogging(111)) {
            logger.entry(111, M_UWMD, new Object[] { webDesc, appInfo, baseDir, fileName, callback });
        }

        // Cast to the standard implementation's PortletApplicationInfo; other subtypes throw
        // ClassCastException.
        PortletAppData stdAppData = ((PortletApplicationInfo) appInfo).getPortletAppData();
        //For installed-directly wars there haven't any displayname been set YET, so set it here.
        if (webDesc.getWASDisplayName() == null) {
            // Display name is set only once. A later redeploy keeps the name the module got first.
            webDesc.setWASDisplayName(constructDisplayName(webDesc));
        }
        //If filnames differ (content changed), delete, the old war-file and change the filename.
        if (!webDesc.getFileName().equalsIgnoreCase(fileName)) {
            // The names are compared case-insensitively, so "App.war" replacing "app.war" keeps
            // the old file and does not delete it. Any other name change deletes the old file
            // under baseDir, if it exists, after the new name is recorded.
            String oldFileName = webDesc.getFileName();
            webDesc.setFileName(fileName);
            File oldWar = new File(baseDir, oldFileName);
            if (oldWar.exists()) {
                oldWar.delete();
            }
        }
        // User attributes are replaced every time, regardless of preserve settings.
        setUserAttributes(webDesc, stdAppData.getUserAttributes());
        // This is the only store in the method, so earlier changes stay in memory until here.
        webDesc.store();
        if (logger.isLogging(111)) {
            logger.exit(111, M_UWMD, webDesc);
        }

    }

    /**
     * First-time installation. It stores the application descriptor, then for each portlet a
     * servlet descriptor followed by a portlet descriptor linked to both, and finally adds access
     * control for the application and the web module for the given user.
     */
    protected void installAppsAndPortlets(com.ibm.wps.pe.mgr.PortletApplicationInfo appInfo, WebModuleDescriptor webDescriptor, User user, ApplicationInfoCallback callback) throws ConcurrentModificationException, DataBackendException, DatastoreException {

        PortletApplicationInfo stdAppInfo = (PortletApplicationInfo) appInfo;
        PortletAppData stdAppData = stdAppInfo.getPortletAppData();

        if (logger.isLogging(111)) {
            logger.entry(111, M_IAAP, new Object[] { appInfo, webDescriptor, user, callback });
        }

        // The application descriptor is created under the web module and stored before any
        // portlet, because each PortletDescriptor below is built from it.
        ApplicationDescriptor appDesc = new ApplicationDescriptor(webDescriptor);

        fillApplicationDescriptor(appDesc, webDescriptor, stdAppInfo);

        appDesc.store();

        // A null portlet vector still yields a stored application and access control, but no
        // portlets.
        Vector portlets = stdAppData.getPortlets();
        if (portlets != null) {
            PortletData stdPortletData = null;
            PortletDescriptor portDesc = null;
            ServletDescriptor servDesc = null;

            int numOfPortlets = portlets.size();
            for (int i = 0; i < numOfPortlets; i++) {
                stdPortletData = (PortletData) portlets.elementAt(i);

                // Each portlet gets a new servlet descriptor, which is filled and stored first.
                // The portlet descriptor built next links to this servlet descriptor and to
                // appDesc.
                servDesc = new ServletDescriptor(webDescriptor);
                fillServletDescriptor(servDesc, stdPortletData);
                servDesc.store();

                portDesc = new PortletDescriptor(servDesc, appDesc);
                fillPortletDescriptor(portDesc, stdPortletData);
                portDesc.store();
            }
        }
        // Access control is added after every descriptor has been stored. If a store above throws,
        // no access control is added.
        addAccessControl(appDesc, user);
        addAccessControl(webDescriptor, user);

        if (logger.isLogging(111)) {
            logger.exit(111, M_IAAP);
        }
    }

    protected void checkGUIDs(com.ibm.wps.pe.mgr.PortletApplicationInfo appInfo) throws DuplicateAppException, DataBackendException {
        //The profile api doesn't support GUID's, therefore dont bother at all
    }

    /**
     * Creates or refreshes one servlet descriptor per portlet in the new portlet.xml. oldServlets
     * maps servlet names (getOldServletKey) to stored descriptors. storedServlets is filled keyed
     * by portlet name and must be complete before updateChildApps runs, because that method reads
     * the servlet for every portlet from it.
     */
    protected void updatePortlets(WebModuleDescriptor doUpdateOn, HashMap oldServlets, com.ibm.wps.pe.mgr.PortletApplicationInfo appInfo, HashMap storedServlets, ApplicationInfoCallback callback) throws ConcurrentModificationException, DataBackendException {

        if (logger.isLogging(111)) {
            logger.entry(111, M_UP, new Object[] { doUpdateOn, oldServlets, appInfo, storedServlets, callback });
        }

        PortletAppData appData = ((PortletApplicationInfo) appInfo).getPortletAppData();
        // Only portlets in the new portlet.xml are visited. Servlets in oldServlets with no
        // matching portlet are neither changed nor removed here.
        Iterator servlets = appData.getPortlets().iterator();
        while (servlets.hasNext()) {
            PortletData portlet = (PortletData) servlets.next();
            ServletDescriptor oldServlet = null;
            //First look for old servlet
            oldServlet = (ServletDescriptor) oldServlets.get(portlet.getPortletName());
            //if servdesc wasn't found create new one for this portlet, OTOH update existing port.
            if (oldServlet == null) {
                // No stored servlet has this portlet's name, so a new descriptor is created under
                // the web module being updated.
                oldServlet = new ServletDescriptor(doUpdateOn);
            }
            fillServletDescriptor(oldServlet, portlet);
            oldServlet.store();
            // A duplicate portlet name in portlet.xml overwrites the earlier map entry, so only
            // the last servlet for that name is used later.
            storedServlets.put(portlet.getPortletName(), oldServlet);
        }

        if (logger.isLogging(111)) {
            logger.exit(111, M_UP);
        }

    }

    /**
     * Updates the application descriptor and its portlet descriptors after updatePortlets has
     * stored the servlets. It reuses a stored application if one exists and otherwise creates one.
     * Each parsed portlet is matched to an existing portlet descriptor by servlet object ID. New
     * application and portlet descriptors are added to newApps and newPortlets for the caller.
     */
    protected void updateChildApps(WebModuleDescriptor webDesc, HashMap oldApps, com.ibm.wps.pe.mgr.PortletApplicationInfo appInfo, ApplicationInfoCallback callback, HashMap storedServlets, Set newApps, Set newPortlets, String fileName) throws DatastoreException {

        if (logger.isLogging(111)) {
            logger.entry(111, M_UCA, new Object[] { webDesc, oldApps, appInfo, callback, storedServlets, newApps, newPortlets, fileName });
        }

        PortletApplicationInfo stdAppInfo = (PortletApplicationInfo) appInfo;
        PortletAppData stdAppData = stdAppInfo.getPortletAppData();
        if (webDesc != null) {
            if (logger.isLogging(111)) {
                logger.text(111, M_UCA, "The web module name is =  '" + webDesc.getWebModuleName() + "'");
            }
        }
        // When oldApps holds several applications, the one the iterator returns last is used. Any
        // count other than one, including an empty map, is logged as a warning.
        ApplicationDescriptor appDesc = null;
        if (oldApps != null) {
            Iterator values = oldApps.values().iterator();
            int count = 0;
            for (; values.hasNext();) {
                count++;
                Object desc = values.next();
                appDesc = (ApplicationDescriptor) desc;
            }
            if (count != 1) {
                logger.message(101, M_UCA, DeploymentManagerMessages.DPMSTD_CRITTCAL_APPDESCRIPTOR_COUNT_WARNING_0);
            }
        }
        // Happens when oldApps is null or empty. The new application descriptor is reported to the
        // caller through newApps.
        if (appDesc == null) {
            appDesc = new ApplicationDescriptor(webDesc);
            newApps.add(appDesc);
        }
        PortletDescriptor[] existingPortlets;
        // Backend and concurrency failures while storing the application are wrapped in
        // DatastoreException with the new file name, so the caller sees one exception type.
        try {
            fillApplicationDescriptor(appDesc, webDesc, stdAppInfo);
            appDesc.store();
            existingPortlets = null;
        } catch (DataBackendException dbex) {
            throw new DatastoreException(DeploymentManagerMessages.DPMSTD_UPDATE_CHILD_APP_ERROR_1, new Object[] { fileName }, dbex);
        } catch (ConcurrentModificationException cmex) {
            throw new DatastoreException(DeploymentManagerMessages.DPMSTD_UPDATE_CHILD_APP_ERROR_1, new Object[] { fileName }, cmex);
        }

        try {
            // Loaded after appDesc has been stored, so it lists the portlet descriptors that
            // already belong to this application.
            existingPortlets = PortletDescriptor.findAll(appDesc);

            Iterator portlets = stdAppData.getPortlets().iterator();
            while (portlets.hasNext()) {
                boolean isNewPortlet = false;
                PortletData portlet = (PortletData) portlets.next();
                String portletName = portlet.getPortletName();
                System.out.println("parsed portletname=" + portletName);
                //Now the stored portlets have to be modified with
                //the associated portlets
                PortletDescriptor portletDescriptor = null;
                // Relies on updatePortlets having stored a servlet under every parsed portlet
                // name. A missing entry gives null here, and the object ID comparison below then
                // fails with NullPointerException.
                ServletDescriptor servlet = (ServletDescriptor) storedServlets.get(portletName);
                //sure,servlet has been stored earlier in this process

                //now we have to find the portlets that are created from it

                for (int i = 0; i < existingPortlets.length; i++) {
                    System.out.println("existingPortlets[" + i + "]=" + existingPortlets[i]);
                    System.out.println("Comparing " + existingPortlets[i].getServletDescriptorObjectID() + " with " + servlet.getObjectID());
                    // Portlets are linked to servlets by object ID. If several descriptors match,
                    // the last one in the array is the one updated.
                    if (existingPortlets[i].getServletDescriptorObjectID().equals(servlet.getObjectID())) {
                        System.out.println("Found a descriptor for " + portletName);
                        portletDescriptor = existingPortlets[i];
                    }
                }

                // No stored portlet uses this servlet, so a new portlet descriptor is created
                // under the servlet and the application and reported through newPortlets.
                if (portletDescriptor == null) {
                    //this means a new portlet
                    System.out.println("Did not find a portletdescriptor for " + portletName);
                    portletDescriptor = new PortletDescriptor(servlet, appDesc);
                    newPortlets.add(portletDescriptor);
                }

                // Existing and new descriptors go through the same fill, which keeps preserved
                // values on stored ones.
                fillPortletDescriptor(portletDescriptor, portlet);
                portletDescriptor.store();
            } //while portlets.hasNext
        } catch (ConcurrentModificationException e) {
            throw new DatastoreException(DeploymentManagerMessages.DPM_WEB_MODULE_UPDATE_STORE_CONCRETE_PORTLETS_ERROR_2, new Object[] { webDesc.getFileName(), fileName }, e);
        } catch (DataBackendException e) {
            throw new DatastoreException(DeploymentManagerMessages.DPM_WEB_MODULE_UPDATE_STORE_CONCRETE_PORTLETS_ERROR_2, new Object[] { webDesc.getFileName(), fileName }, e);
        }

        if (logger.isLogging(111)) {
            logger.exit(111, M_UCA);
        }
    }

    /**
     * Parses the unpacked archive content. map must hold "portlet.xml" as an InputStream,
     * "resourcebundle files" as a HashMap, and optionally "MANIFEST.MF" as an InputStream. It
     * validates portlet.xml against the bundled schema, builds and verifies the
     * PortletApplicationInfo, adds resource bundle texts to each portlet, and attaches manifest
     * title and version.
     */
    protected com.ibm.wps.pe.mgr.PortletApplicationInfo getPortletApplicationInfo(HashMap map) throws PortletXmlException, WebXmlException, WarIOException, InvalidWarFileException {

        if (logger.isLogging(111)) {
            logger.entry(111, M_GPAI_H, map);
        }
        // init JAXP
        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
        // prepare everything to read & validate portlet.xml
        dbf.setAttribute("http://xml.org/sax/features/validation", Boolean.TRUE);
        // Schema validation plus namespace support are needed because portlet.xml refers to the
        // JSR 168 XSD by namespace. Ignorable whitespace is dropped from the DOM.
        dbf.setAttribute("http://apache.org/xml/features/validation/schema", Boolean.TRUE);
        //Namespace support
        dbf.setAttribute("http://xml.org/sax/features/namespaces", Boolean.TRUE);
        dbf.setAttribute("http://apache.org/xml/features/dom/include-ignorable-whitespace", Boolean.FALSE);

        Document portletXmlDocument = null;

        try {
            // parse portlet.xml (given by JSR 168)
            InputStream stream = (InputStream) map.get("portlet.xml");
            // A missing "portlet.xml" entry gives a null stream here; checkArchiveContens rejects
            // such archives beforehand.
            InputSource source = new InputSource(stream);
            DocumentBuilder db = dbf.newDocumentBuilder();

            //NOTE: Do we really want to handle all errors? Ignore errors?
            db.setErrorHandler(new ErrorHandler() {
                // The handler only logs, and only when trace level 111 is on. Validation warnings
                // and errors therefore do not stop parsing by themselves.
                public void warning(SAXParseException exception) throws SAXException {
                    if (logger.isLogging(111)) {
                        logger.message(101, M_GPAI_H, DeploymentManagerMessages.DPMSTD_SAX_WARNING_0, exception);
                    }
                }

                public void error(SAXParseException exception) throws SAXException {
                    if (logger.isLogging(111)) {
                        logger.message(100, M_GPAI_H, DeploymentManagerMessages.DPMSTD_SAX_EXCEPTION_0, exception);
                    }
                }

                public void fatalError(SAXParseException exception) throws SAXException {
                    if (logger.isLogging(111)) {
                        logger.message(100, M_GPAI_H, DeploymentManagerMessages.DPMSTD_SAX_EXCEPTION_0, exception);
                    }
                }

            });

            // The resolver serves the XSD and DTD files from the classpath and rejects any other
            // external entity, so parsing never fetches schemas from outside.
            db.setEntityResolver(new PortletEntityResolver(RES_PORTLET_DTDS, RES_PORTLET_DTD_NAMES));

            // Parse failures become PortletXmlException and read failures become WarIOException,
            // all with the same message key.
            portletXmlDocument = db.parse(source);

        } catch (ParserConfigurationException e) {
            throw new PortletXmlException(DeploymentManagerMessages.DPM_PORTLET_XML_PARSE_ERROR_0, new Object[] {}, e);
        } catch (SAXParseException spex) {
            throw new PortletXmlException(DeploymentManagerMessages.DPM_PORTLET_XML_PARSE_ERROR_0, new Object[] {}, spex);

        } catch (SAXException sex) {
            throw new PortletXmlException(DeploymentManagerMessages.DPM_PORTLET_XML_PARSE_ERROR_0, new Object[] {}, sex);

        } catch (IOException e) {
            throw new WarIOException(DeploymentManagerMessages.DPM_PORTLET_XML_PARSE_ERROR_0, new Object[] {}, e);
        }
        //Create vector with portletdata
        PortletApplicationInfo portletAppInfo = null;
        // At trace level the whole parsed element tree is printed before the
        // PortletApplicationInfo is built from it.
        if (portletXmlDocument != null) {
            if (logger.isLogging(111)) {
                new DOMHelper().printElement(portletXmlDocument.getDocumentElement());
            }
            try {
                // The PortletApplicationInfo constructor reads the DOM and can itself throw SAX
                // exceptions, which are mapped to PortletXmlException like parse errors.
                portletAppInfo = new PortletApplicationInfo(portletXmlDocument);
            } catch (SAXParseException spex) {
                throw new PortletXmlException(DeploymentManagerMessages.DPM_PORTLET_XML_PARSE_ERROR_0, new Object[] {}, spex);
            } catch (SAXException sex) {
                throw new PortletXmlException(DeploymentManagerMessages.DPM_PORTLET_XML_PARSE_ERROR_0, new Object[] {}, sex);
            }
        }
        if (logger.isLogging(111)) {
            logger.text(111, M_GPAI_H, "Finished parsing portlet.xml.");
        }
        // verify() runs before bundles are read, so an invalid portlet.xml fails before any bundle
        // lookup.
        checkXmlData(portletAppInfo);

        //extract resourcebundles
        Vector portlets = portletAppInfo.getPortletAppData().getPortlets();
        // One class loader over the bundle files from the archive is shared by all portlets, so
        // each bundle is looked up inside the WAR content.
        ResourceBundleClassLoader loader = new ResourceBundleClassLoader((HashMap) map.get("resourcebundle files"));
        for (int i = 0; i < portlets.size(); i++) {
            addLocaleSpecificPortletData((PortletData) portlets.elementAt(i), (HashMap) map.get("resourcebundle files"), loader);
        }
        
        // A missing manifest still attaches an empty ManifestData, whose null version makes
        // parseVersion fall back to 1.0.
        try {
        	//read title and version from the manifest
        	InputStream stream = (InputStream)map.get("MANIFEST.MF");
			// Attributes that are not in the manifest are read as null and stored as null title or
			// version.
			ManifestData md = new ManifestData();
			if (stream != null) {
				Manifest manifest = new Manifest(stream);
				Attributes attrs = manifest.getMainAttributes();
				md.setTitle(attrs.getValue(MANIFEST_PORTLET_APP_TITLE));
				md.setVersion(attrs.getValue(MANIFEST_PORTLET_APP_VERSION));
			}
			// setManifestData is always called, so later reads of getManifestData() in
			// fillWebModuleDescriptor do not return null.
			portletAppInfo.setManifestData(md);
        } catch (IOException e) {
			throw new WarIOException(DeploymentManagerMessages.DPM_MANIFEST_PARSING_ERROR_0, new Object[]{}, e);
		}

        if (logger.isLogging(111)) {
            logger.exit(111, M_GPAI_H, portletAppInfo);
        }
        return portletAppInfo;
    }

    /**
     * Builds language data for each supported locale of one portlet. Title, short title and
     * keywords come from portlet-info first, and the resource bundle for that locale overrides
     * them. javax.portlet.title must be in the bundle, otherwise WebXmlException is thrown. Short
     * title and keywords are optional and are only logged when missing.
     */
    private void addLocaleSpecificPortletData(PortletData portlet, HashMap bundles, ClassLoader loader) throws WebXmlException {
        if (logger.isLogging(111)) {
            logger.entry(111, M_ALSPD, new Object[] { portlet, bundles, loader });
        }
        // When the portlet names no resource bundle, only portlet-info values are used.
        String rb = portlet.getResourceBundle();
        PortletInfoData portletInfo = portlet.getPortletInfo();
        // Elements of the supported locales collection are cast to Locale below.
        Iterator iter = portlet.getSupportedLocales().iterator();
        //Check at least if title exists
        //if titles don't exist be derived and thus be empty then we can't add them.
        while (iter.hasNext()) {
            Locale locale = (Locale) iter.next();
            // Existing language data is changed in place. Newly created data is attached only at
            // the end, and only if it has a title.
            LanguageData lData = portlet.getLanguageData(locale);
            //create new languagedate if this is the first time to handle this portlet and hence is not found in the data
            if (lData == null) {
                lData = new LanguageData(locale);
            }
            // portlet-info values are applied first so the bundle lookups below can override them.
            if (portletInfo != null) {
                lData.setTitle(portletInfo.getTitle());
                lData.setShortTitle(portletInfo.getShortTitle());
                lData.setKeywords(portletInfo.getKeywords());
            }
            //values from the resourcebundle override those from the xml
            if (rb != null) {
                ResourceBundle bundle = null;
                // getBundle uses the usual fallback chain for the locale (for example de_CH, then
                // de, then the base bundle) through the archive's class loader. It throws
                // MissingResourceException, which is not caught here, when no bundle named rb can
                // be found.
                bundle = ResourceBundle.getBundle(rb, locale, loader);
                if (bundle != null) {
                    // NOTE: Should we let it happen that more than one of these don't
                    // exist in the bundle and thus path through all excptions here?
                    // Before throwing anything we have to check the spec
                    try {
                        lData.setShortTitle(bundle.getString(KEY_SHORT_TITLE));
                    } catch (MissingResourceException e) {
                        logger.message(102, M_ALSPD, DeploymentManagerMessages.DPMSTD_RESOURCE_BOUNDLE_INFO_2, new Object[] { portlet.getDisplayName(), KEY_SHORT_TITLE });
                    }
                    try {
                        // A title missing from the bundle aborts the whole parse, even if
                        // portlet-info supplied a title.
                        lData.setTitle(bundle.getString(KEY_TITLE));
                    } catch (MissingResourceException e) {
                        // KEY_TITLE isn't optional so bail out
                        throw new WebXmlException(DeploymentManagerMessages.DPMSTD_RESOURCE_BOUNDLE_ERROR_2, new Object[] { portlet.getDisplayName(), KEY_TITLE });
                    }
                    try {
                        lData.setKeywords(bundle.getString(KEY_KEYWORDS));
                    } catch (MissingResourceException e) {
                        logger.message(102, M_ALSPD, DeploymentManagerMessages.DPMSTD_RESOURCE_BOUNDLE_INFO_2, new Object[] { portlet.getDisplayName(), KEY_KEYWORDS });
                    }
                } //if (bundle!=null)
            } //if(rb!=null)
            //make sure we don't add those languages that don't have any title
            if (portlet.getLanguageData(locale) == null) {
                // Only newly created language data is checked here. A locale with neither a
                // portlet-info nor a bundle title is left out, so later loops over language data
                // never see it.
                if (lData.getTitle() != null) {
                    portlet.addLanguageData(lData);
                } else {
                    if (logger.isLogging(111)) {
                        logger.text(111, M_ALSPD, "Ignoring language '" + locale.toString() + "'");
                    }
                }
            }
        } //while locales.hasNext
        if (logger.isLogging(111)) {
            logger.exit(111, M_ALSPD);
        }
    }

    private void checkXmlData(PortletApplicationInfo appInfo) throws XmlDescriptorException {
        // Validation rules are in PortletApplicationInfo.verify(); failures reach the caller as
        // XmlDescriptorException.
        appInfo.verify();
    }

    /**
     * Accepts the archive only when "portlet.xml" is present together with "jar files" or "class
     * files". For example, portlet.xml with only class files passes, and jar files without
     * portlet.xml fail.
     */
    protected void checkArchiveContens(Map content) throws InvalidWarFileException {
        boolean hasPortletXml = content.get("portlet.xml") != null;
        boolean hasJarFiles = content.get("jar files") != null;
        boolean hasClasses = content.get("class files") != null;

        if (logger.isLogging(111)) {
            logger.entry(111, M_CAC, new Object[] { content });
        }
        if (hasPortletXml && (hasJarFiles || hasClasses)) {
            if (logger.isLogging(111)) {
                logger.exit(111, M_CAC);
            }
            return;
        }

        // Each missing part is logged separately, then one InvalidWarFileException is thrown.
        StringBuffer reason = new StringBuffer();
        if (!hasPortletXml) {
            reason.append(StringUtils.lineSeparator + "No portlet.xml found" + StringUtils.lineSeparator);
            logger.message(100, M_GIS_I, DeploymentManagerMessages.DPM_WAR_XML_FILE_MISSING_ERROR_1, new Object[] { new String("portlet.xml") });
        }
        if (!hasJarFiles && !hasClasses) {
            reason.append(StringUtils.lineSeparator + "Neither jar nor classes found" + StringUtils.lineSeparator);
            logger.message(100, M_GIS_I, DeploymentManagerMessages.DPM_WAR_RESOURCE_FILES_MISSING_ERROR_0);
        }
        throw new InvalidWarFileException(DeploymentManagerMessages.DPM_WAR_JSR_FILES_MISSING_ERROR_0);
    }

    /**
     * Rewrites the WAR at filename in place so that it contains a web.xml with a tag library
     * element, and keeps the previous archive as a backup. ZipException and IOException are
     * converted to WarAccessException with the file name.
     */
    protected void processWarFile(String filename) throws WarAccessException {
        if (logger.isLogging(111)) {
            logger.entry(111, M_PWF, new Object[] { filename });
        }
        try {
            //				Get a handle an the war file
            File warFile = new File(filename);
            // A missing file fails before any temporary file is created.
            if (!warFile.exists()) {
                throw new WarAccessException(DeploymentManagerMessages.DPMSTD_PROCESS_WAR_FILE_ERROR_1, new Object[] { filename });
            }
            startWebXmlHandling(warFile, filename);
        } catch (ZipException zipex) {
            throw new WarAccessException(DeploymentManagerMessages.DPMSTD_ZIP_ERROR_1, new Object[] { filename }, zipex);
        } catch (IOException ioex) {
            throw new WarAccessException(DeploymentManagerMessages.DPMSTD_PROCESS_WAR_FILE_ERROR_1, new Object[] { filename }, ioex);
        }
        if (logger.isLogging(111)) {
            logger.exit(111, M_PWF);
        }
    }

    /**
     * Copies every entry of the archive into a temporary file. web.xml is rewritten by
     * checkForTagLib, and a default web.xml is added if the archive has none. The temporary file
     * then replaces the original. All streams are closed in finally before the move, because
     * ZipOutputStream writes its central directory on close and the temporary archive is not
     * complete before that.
     */
    private void startWebXmlHandling(File warFile, String fileName) throws ZipException, IOException, WarAccessException {
        if (logger.isLogging(111)) {
            logger.entry(111, M_SWXH, new Object[] { warFile, fileName });
        }
        File tempWarFile = null;
        ZipFile zipFile = null;
        ZipOutputStream zipOut = null;
        ZipInputStream zipIn = null;
        boolean hasWebXml = false;
        boolean copied = false;
        try {
            zipFile = new ZipFile(warFile);
            // The temporary archive is created beside the original, named after the original path
            // with the current time in milliseconds appended.
            String tempWarFileString = zipFile.getName().concat(String.valueOf(System.currentTimeMillis()));
            tempWarFile = new File(tempWarFileString);
            zipOut = new ZipOutputStream(new FileOutputStream(tempWarFile));
            zipIn = new ZipInputStream(new FileInputStream(zipFile.getName()));
            ZipEntry tempEntry = null;

            boolean isWebXml = false;
            // Entry order of the original archive is kept. addEntry reports whether this entry was
            // web.xml.
            for (Enumeration entries = zipFile.entries(); entries.hasMoreElements();) {
                tempEntry = (ZipEntry) entries.nextElement();
                isWebXml = addEntry(tempEntry, zipOut, zipFile);
                if (isWebXml) {
                    hasWebXml = true;
                }
            }
            // The default web.xml is loaded from the classpath at WEB_XML_PATH and added as the
            // last entry.
            if (!hasWebXml) {
                addNewWebXml(WEB_XML_PATH, zipOut);
            }
            // Set only after every entry has been written. On any exception before this, finally
            // deletes the partly written temporary file.
            copied = true;
        } finally {
            // Closing zipFile does not clear its name, so zipFile.getName() still works for the
            // move below.
            if (zipFile != null) {
                zipFile.close();
            }
            if (zipOut != null) {
                zipOut.close();
            }
            if (zipIn != null) {
                zipIn.close();
            }
            if (!copied && tempWarFile != null) {
                tempWarFile.delete();
            }
        }
        // Runs only when the copy completed; an exception from the try block skips it.
        moveWarFile(tempWarFile, zipFile.getName());
        if (logger.isLogging(111)) {
            logger.exit(111, M_SWXH);
        }
    }

    /**
     * Parses the web.xml stream, adds a tag library element if there is none, and writes the
     * document into the ZIP entry that addEntry has opened. When parsing yields null, an error is
     * logged and nothing is written to the entry.
     */
    private void checkForTagLib(InputStream webXmlStream, ZipOutputStream zipOut) {
        if (logger.isLogging(111)) {
            logger.entry(111, M_CFTL, new Object[] { webXmlStream, zipOut });
        }

        // An empty ErrorHandler subclass gets the default handling of
        // AbstractDeploymentManagerImpl.ErrorHandler during this parse.
        Document webXmlDocument = WebXmlHelper.getDocument(webXmlStream, getWebEntityResolverInstance(), new AbstractDeploymentManagerImpl.ErrorHandler() {});
        getWebEntityResolverInstance();

        if (webXmlDocument != null) {
            // Adding happens only when no tag library element exists yet, so an archive processed
            // twice does not get a second one.
            if (!WebXmlHelper.hasTagLibElement(webXmlDocument)) {
                WebXmlHelper.addTagLibElement(webXmlDocument);
            }
            // The document is written straight into the open ZIP entry; addEntry closes the entry
            // afterwards.
            WebXmlHelper.writeDocument(webXmlDocument, zipOut);
        } else {
            logger.message(100, M_CFTL, DeploymentManagerMessages.INVALID_WEB_XML_DOCUMENT_0);
            logger.text(111, M_CFTL, "The webXmlDocument was null.");
        }

        if (logger.isLogging(111)) {
            logger.exit(111, M_CFTL);
        }
    }

    /**
     * Adds the entry to the temporary ZipOutputStream.
     * @param entry	the ZipEntry currently handled
     * @param zipOut the ZipOutputStream to add the entry to
     * @param warFile the war file the entries are from
     * @return true if this entry was WEB_XML_WAR_PATH
     * @throws ZipException
     * @throws IOException
     */
    private boolean addEntry(ZipEntry entry, ZipOutputStream zipOut, ZipFile warFile) throws ZipException, IOException {
        if (logger.isLogging(111)) {
            logger.entry(111, M_AE, new Object[] { entry, zipOut, warFile });
        }
        // Every entry other than web.xml is copied byte for byte by copyEntry, which also closes
        // the entry stream.
        boolean isWebXml = false;
        InputStream entryStream = warFile.getInputStream(entry);

        // For web.xml a new entry with the same name and default attributes is written instead of
        // the original entry, because its content changes.
        if (entry.getName().equals(WEB_XML_WAR_PATH)) {
            entryStream.close();
            // A fresh stream is opened so the parser reads web.xml from its first byte.
            entryStream = warFile.getInputStream(entry);
            isWebXml = true;
            zipOut.putNextEntry(new ZipEntry(WEB_XML_WAR_PATH));
            // The entry must stay open while checkForTagLib writes the rewritten document into it;
            // it is closed after that.
            checkForTagLib(entryStream, zipOut);
            entryStream.close();
            zipOut.closeEntry();
        } else {
            copyEntry(zipOut, entryStream, entry);
        }
        if (logger.isLogging(111)) {
            logger.exit(111, M_AE, new Object[] { new Boolean(isWebXml)});
        }
        return isWebXml;
    }

    /**
     * Copies the <code>entry</code> from the input stream <code>entryStream</code>
     * to the output stream <code>zipOut</code>.
     * @param zipOut		the ZipOutputStream to copy the entry to
     * @param entryStream	the InputStream to copy the entry from
     * @param entry			the entry to copy
     * @throws IOException
     * @throws ZipException
     */
    private void copyEntry(ZipOutputStream zipOut, InputStream entryStream, ZipEntry entry) throws IOException, ZipException {
        if (logger.isLogging(111)) {
            logger.entry(111, M_CE, new Object[] { zipOut, entryStream, entry });
        }
        // Copies in 1024-byte chunks until read returns -1, so empty entries produce an entry with
        // no data.
        int bytesRead = -1;
        byte buffer[] = new byte[1024]; // TODO this size is pretty arbitrary and should be configurable
        // The compressed size is cleared because the entry is compressed again, and its new
        // compressed size can differ from the source. A stale size would make ZipOutputStream
        // throw ZipException when the entry is closed.
        entry.setCompressedSize(-1);
        // The source entry object is reused, so name, time and method are carried over to the new
        // archive.
        zipOut.putNextEntry(entry);
        while ((bytesRead = entryStream.read(buffer)) != -1) {
            zipOut.write(buffer, 0, bytesRead);
        }
        entryStream.close();
        zipOut.closeEntry();
        if (logger.isLogging(111)) {
            logger.exit(111, M_CE);
        }
    }

    /**
     * Replaces targetFile with temp. The target is first renamed to the first free backup name,
     * then temp is renamed to the target. If either rename fails, temp is deleted and
     * WarAccessException is thrown. If the second rename fails, the backup is renamed back first.
     */
    private void moveWarFile(File temp, String targetFile) throws WarAccessException {
        if (logger.isLogging(111)) {
            logger.entry(111, M_MWF, new Object[] { temp, targetFile });
        }
        // A target that has disappeared since the copy makes the method fail without touching
        // temp.
        File targetWar = new File(targetFile);
        if (!targetWar.exists()) {
            throw new WarAccessException(DeploymentManagerMessages.TARGET_WAR_INVALID_1, new Object[] { targetFile });
        }

        // Backup names start without a counter. For "app.war" the names tried are
        // "app.waroriginal.war", then "app.waroriginal_0.war", "app.waroriginal_1.war" and so on,
        // until one does not exist.
        int i = -1;
        boolean exists = false;
        String backupWarFileName = null;
        do {
            backupWarFileName = targetFile + "original" + (i >= 0 ? "_" + i : "") + ".war";
            exists = new File(backupWarFileName).exists();
            i++;
        } while (exists && i < Integer.MAX_VALUE);

        // If the original cannot be moved aside, nothing has changed on disk except removal of the
        // temporary file.
        if (!targetWar.renameTo(new File(backupWarFileName))) {
            temp.delete();
            throw new WarAccessException(DeploymentManagerMessages.DPMSTD_PROCESS_WAR_FILE_ERROR_1, new Object[] { targetFile });
        }
        // A new File for the same path is used as the rename target, now that the original has
        // been moved to the backup name.
        targetWar = new File(targetFile);
        if (!temp.renameTo(targetWar)) {
            // Tries to put the original back under its name; the result of this rename is not
            // checked.
            new File(backupWarFileName).renameTo(targetWar);
            temp.delete();
            throw new WarAccessException(DeploymentManagerMessages.DPMSTD_PROCESS_WAR_FILE_ERROR_1, new Object[] { targetFile });
        }
        if (logger.isLogging(111)) {
            logger.exit(111, M_MWF);
        }
    }

    /**
     * Writes the classpath resource webXmlFileName into the archive as WEB-INF/web.xml, copying
     * 1024 bytes at a time. It is used only when the source archive has no web.xml. Unlike the
     * archive's own web.xml, this one is not passed through checkForTagLib.
     */
    private void addNewWebXml(String webXmlFileName, ZipOutputStream zipOut) throws ZipException, IOException {
        if (logger.isLogging(111)) {
            logger.entry(111, M_ANW, new Object[] { webXmlFileName, zipOut });
        }
        int bytesRead = -1;
        byte buffer[] = new byte[1024]; // TODO this size is pretty arbitrary and should be configurable
        // getResourceAsStream returns null when the resource is absent from the classpath, and the
        // read loop below then throws NullPointerException.
        InputStream is = getClass().getResourceAsStream(webXmlFileName);
        zipOut.putNextEntry(new ZipEntry(WEB_XML_WAR_PATH));
        while ((bytesRead = is.read(buffer)) != -1) {
            zipOut.write(buffer, 0, bytesRead);
        }
        is.close();
        zipOut.closeEntry();

        if (logger.isLogging(111)) {
            logger.exit(111, M_ANW);
        }
    }

    /*******************************************************************************
     * Sets the user attributes from the Vector of UserAttributeData elements
     * @param webMod the web module descriptor to set the attributes on
     * @param attributes the Vector of UserAttributeData elements
     *******************************************************************************/

    private void setUserAttributes(WebModuleDescriptor webMod, Vector attributes) {
        // Entry is logged before the null check, so a null module still leaves a trace entry but
        // no exit.
        if (logger.isLogging(111)) {
            logger.entry(111, M_SUA, new Object[] { webMod, attributes });
        }
        // Nothing happens for a null module, not even the removal of existing attributes.
        if (webMod == null) {
            return;
        }
        // Existing attributes are removed first, so the result is exactly the given list. A null
        // or empty vector leaves the module with no user attributes.
        webMod.removeUserAttributes();
        // Only the attribute names are stored; duplicate names are passed on as they are.
        if (attributes != null) {
            int length = attributes.size();
            for (int i = 0; i < length; i++) {
                UserAttributeData att = (UserAttributeData) attributes.elementAt(i);
                webMod.setUserAttribute(att.getName());
            }
        }
        if (logger.isLogging(111)) {
            logger.exit(111, M_SUA);
        }
    }

    /**
     * Gives the clone the sibling's application name and no GUID, then stores it right away. Other
     * settings of the clone are not changed here.
     */
    protected void cloneApplicationSettings(ApplicationDescriptor siblingAppDesc, ApplicationDescriptor cloneAppDesc) throws ConcurrentModificationException, DataBackendException {
        cloneAppDesc.setGUID(null);
        cloneAppDesc.setApplicationName(siblingAppDesc.getApplicationName());
        cloneAppDesc.store();
    }

	/**
	 * Key used for the oldServlets map given to updatePortlets. updatePortlets looks it up by
	 * portlet name, which works because fillServletDescriptor sets the servlet name to the portlet
	 * name.
	 */
	protected Object getOldServletKey(ServletDescriptor servDesc) {
		return servDesc.getServletName();
	}
    
    /**
     * Resolves the external entities of portlet.xml to classpath resources, so schemas are read
     * from the bundled files. Any entity it cannot match makes parsing fail with SAXException.
     */
    private static class PortletEntityResolver implements EntityResolver {
        // Publid ID for portlet.dtd file
        public String publicDTD = null;
        /**
         * Parallel arrays: resourceDTDNames[i] is the file name suffix matched against a system
         * ID, and resourceDTDs[i] is the classpath path served for it.
         */
        public String[] resourceDTDs = new String[1];
        public String[] resourceDTDNames = new String[1];

        /**
         * Instantiates this resolver.
         * 
         * @param publicDTD The public DTD ID for the portlet.dtd
         * @param resourceDTD The system ID for portlet.dtd
         * @param resourceDTDName The name of the dtd file
         */
        public PortletEntityResolver(String publicDTD, String resourceDTD, String resourceDTDName) {
            // The single-entry form also matches on the public ID. The array constructor leaves
            // publicDTD null, so only system ID suffixes match there.
            this.publicDTD = publicDTD;
            this.resourceDTDs[0] = resourceDTD;
            this.resourceDTDNames[0] = resourceDTDName;
        }

        /**
         * Instantiates this resolver.
         * 
         * @param resourceDTDs The system ID for portlet-app_1_0.xsd
         * @param resourceDTDNames The names of the xsd file
         */
        public PortletEntityResolver(String[] resourceDTDs, String[] resourceDTDNames) {
            // The arrays are used as passed, without copying. getPortletApplicationInfo passes the
            // public constant arrays.
            this.resourceDTDs = resourceDTDs;
            this.resourceDTDNames = resourceDTDNames;
        }

        /**
           * Allows the application to resolve external entities
           * Tries to resolve the DTD-File, which is the external
           * entity accessed here, by using the given <code>publicDTD</code> as public 
           * DTD identifier and <code>resourceDTD</code> as the system resource name of 
           * the DTD file. 
           * 
           * @param publicId String of public reference to the external DTD file.
           * @param systemId String of public reference to the external DTD file.
           * @return the resolved DTD as InputSource object.
           */
        public InputSource resolveEntity(String publicId, String systemId) throws SAXException {

            // Example: a system ID ending in "portlet-app_1_0.xsd" matches index 0 and is served
            // from "/com/ibm/wps/pe/mgr/deployment/portlet-app_1_0.xsd". A system ID ending in
            // "other.xsd" matches no entry and is rejected.
            if (logger.isLogging(111)) {
                logger.entry(111, M_WER_RE, new Object[] { publicId, systemId });
            }

            // The first matching index wins, so the order of the arrays decides between names that
            // are suffixes of each other.
            for (int i = 0; i < this.resourceDTDNames.length; i++) {
                // Open an InputStream if the system dtd matches
                if (((publicId != null && publicId.equals(publicDTD)) || (systemId != null && systemId.endsWith(resourceDTDNames[i])))) {
                    // Resources are loaded relative to this class's loader; the absolute paths in
                    // RES_PORTLET_DTDS are resolved from the classpath root.
                    InputStream is = getClass().getResourceAsStream(resourceDTDs[i]);
                    if (is != null) {
                        InputSource iso = null;
                        iso = new InputSource(is);
                        if (logger.isLogging(111)) {
                            logger.exit(111, M_WER_RE, new Object[] { iso });
                        }
                        return iso;
                    } else {
                        // A matched name whose resource is missing from the classpath fails
                        // parsing instead of being fetched elsewhere.
                        throw new SAXException("Resource not found for entity " + systemId);
                    }
                } //If localpart.equals
            }
            // Reached when no name matches, so any other external entity stops the parse.
            throw new SAXException("External entity " + publicId + " is not permitted.");
        } //end public inputSource enityResolver
    }
	/**
	 * Cache for the Class object of this class, filled on first use by the static logger
	 * initializer through loadClass.
	 */
	static Class deploymentManagerStandardImplClass;
	/**
	 * Loads a class by name for the static logger initializer. A ClassNotFoundException becomes
	 * NoClassDefFoundError, an unchecked error, so the static initializer needs no checked
	 * exception handling.
	 */
	static Class loadClass(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}
