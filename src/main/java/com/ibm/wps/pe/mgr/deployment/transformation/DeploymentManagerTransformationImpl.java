/*
 * Deploys transformation applications packaged as web archives. It reads WEB-INF/web.xml and a
 * schema-validated transformation.xml from an extracted archive, adds localized titles from
 * resource bundles, and writes the result into web module, transformation application, servlet and
 * transformation descriptors. getTransformationApplicationInfo builds the
 * TransformationApplicationInfoImpl that the fill, install and update methods later read back
 * through appInfo.getTransformationApplicationInfo(). On update, updateTransformations stores one
 * servlet per transformation name and returns that map, which updateApps needs to pair each
 * transformation descriptor with its servlet. Application, web module and servlet identifiers come
 * from the application id, the file name or the transformation name, each with a fixed suffix.
 */
package com.ibm.wps.pe.mgr.deployment.transformation;

import com.ibm.portal.ObjectID;
import com.ibm.portal.ResourceType;
import com.ibm.portal.puma.User;
import com.ibm.wps.command.applications.ApplicationInfoCallback;
import com.ibm.wps.datastore.LanguageDescriptor;
import com.ibm.wps.datastore.PortletDescriptor;
import com.ibm.wps.datastore.ServletDescriptor;
import com.ibm.wps.datastore.TransformationApplicationDescriptor;
import com.ibm.wps.datastore.TransformationDescriptor;
import com.ibm.wps.datastore.WebModuleDescriptor;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.mgr.ApplicationInfo;
import com.ibm.wps.pe.mgr.TransformationApplicationInfo;
import com.ibm.wps.pe.mgr.deployment.AbstractDeploymentManagerImpl;
import com.ibm.wps.pe.mgr.deployment.AbstractTransformationDeploymentManagerImpl;
import com.ibm.wps.pe.mgr.deployment.DeployedResources;
import com.ibm.wps.pe.mgr.deployment.DeploymentManagerMessages;
import com.ibm.wps.pe.mgr.deployment.util.DeploymentClassLoader;
import com.ibm.wps.pe.mgr.deployment.util.DeploymentClassLoaderFactory;
import com.ibm.wps.pe.mgr.deployment.xmlhandler.DOMHelper;
import com.ibm.wps.pe.mgr.deployment.xmlhandler.WebXmlData;
import com.ibm.wps.pe.mgr.deployment.xmlhandler.transformation.InitParamData;
import com.ibm.wps.pe.mgr.deployment.xmlhandler.transformation.LanguageData;
import com.ibm.wps.pe.mgr.deployment.xmlhandler.transformation.PreferenceData;
import com.ibm.wps.pe.mgr.deployment.xmlhandler.transformation.SupportsData;
import com.ibm.wps.pe.mgr.deployment.xmlhandler.transformation.TransformationAppData;
import com.ibm.wps.pe.mgr.deployment.xmlhandler.transformation.TransformationData;
import com.ibm.wps.pe.mgr.deployment.xmlhandler.transformation.TransformationPreferencesData;
import com.ibm.wps.pe.mgr.exceptions.DatastoreException;
import com.ibm.wps.pe.mgr.exceptions.DuplicateAppException;
import com.ibm.wps.pe.mgr.exceptions.InstanceException;
import com.ibm.wps.pe.mgr.exceptions.InvalidWarFileException;
import com.ibm.wps.pe.mgr.exceptions.PortletXmlException;
import com.ibm.wps.pe.mgr.exceptions.TransformationXmlException;
import com.ibm.wps.pe.mgr.exceptions.WarAccessException;
import com.ibm.wps.pe.mgr.exceptions.WarClassNotFoundException;
import com.ibm.wps.pe.mgr.exceptions.WarIOException;
import com.ibm.wps.pe.mgr.exceptions.WebXmlException;
import com.ibm.wps.pe.mgr.exceptions.XmlDescriptorException;
import com.ibm.wps.pe.om.common.impl.PreferenceImpl;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;
import com.ibm.wps.util.WindowStateConverter;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.Vector;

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
 * Single shared deployment manager for transformation archives. The descriptor homes it uses
 * (languageHome, servletHome, transformationHome, transformationApplicationHome, webModHome) and
 * helpers such as getWebXmlData, addAccessControl and constructDisplayName are inherited from the
 * base classes.
 */
public class DeploymentManagerTransformationImpl extends AbstractTransformationDeploymentManagerImpl
{
    /**
     * Set only by getInstance, which creates it on the first successful call and returns the same
     * object afterwards.
     */
    private static DeploymentManagerTransformationImpl instance = null;
    /**
     * Method labels passed to the logger's entry, exit and text calls, so each log line names the
     * method it came from.
     */
    private static final String M_UWMD = "updateWebModuleDescriptor";
    private static final String M_GPAI = "getTransformationApplicationInfo";
    private static final String M_GIS_I  = "getInputStreams";
    private static final String M_WER_RE = "resolveEntity";
    private static final String M_FAD = "fillTransformationApplicationDescriptor";
    private static final String M_FPD = "fillTransformationDescriptor";
    private static final String M_FSD = "fillServletDescriptor";
    private static final String M_FWMD = "fillWebModuelDescriptor";
    private static final String M_PV = "parseVersion";
    private static final String M_IAAP = "installAppsAndTransformations";
    private static final String M_UP = "updateTransformations";
    private static final String M_UCA = "updateChildApps";
    private static final String M_ALSPD = "addLocaleSpecificTransformationData";
    private static final String M_CFR = "checkForResources";
    private static final String M_CG = "checkGUIDs";
    /**
     * One logger shared by the manager and by the nested entity resolver. Most calls are guarded
     * by isLogging, so their argument arrays and strings are built only when that level is
     * enabled.
     */
    private static final Logger logger = LogManager
                                             .getLogManager()
                                             .getLogger(DeploymentManagerTransformationImpl.class);
    /**
     * Keys that must exist in every bundle named by a transformation's resource bundle. If either
     * is missing for a supported locale, addLocaleSpecificTransformationData fails deployment with
     * a WebXmlException.
     */
    public static final String KEY_TITLE = "com.ibm.portal.transformation.title";
    public static final String KEY_DESCRIPTION = "com.ibm.portal.transformation.description";

    /**
     * JAXP attribute through which getTransformationApplicationInfo hands the parser an array of
     * schema streams to validate against.
     */
    private static final String JAXP_SCHEMA_SOURCE = "http://java.sun.com/xml/jaxp/properties/schemaSource";
    /**
     * Classpath resources that hold local copies of the schemas and DTDs. They feed both the
     * schemaSource attribute and TransformationEntityResolver, so these documents are read from
     * the classpath rather than from their published locations.
     */
    private static final String TRANSFORMATION_1_0_XSD_RESOURCE_NAME = "/com/ibm/wps/pe/mgr/deployment/transformation-app_1_0.xsd";
    private static final String XMLSCHEMA_XSD_RESOURCE_NAME = "/com/ibm/wps/pe/mgr/deployment/XMLSchema.xsd";
    private static final String XML_XSD_RESOURCE_NAME = "/com/ibm/wps/pe/mgr/deployment/xml.xsd";
    private static final String XMLSCHEMA_DTD_RESOURCE_NAME = "/com/ibm/wps/pe/mgr/deployment/XMLSchema.dtd";
    private static final String DATATYPES_DTD_RESOURCE_NAME = "/com/ibm/wps/pe/mgr/deployment/datatypes.dtd";

    /**
     * Compiled once in the constructor. RE keeps the groups of its last match inside the object,
     * so parseVersion locks on it for the span between match and getParen.
     */
    private RE parseVersionRE;

    /**
     * Synchronized so concurrent first calls cannot create two instances. A construction failure
     * propagates as InstanceException and leaves instance null, so the next call tries again.
     */
    public synchronized static DeploymentManagerTransformationImpl getInstance() throws InstanceException
    {
        if (instance == null)
            instance = new DeploymentManagerTransformationImpl();
        return instance;
    }

    private DeploymentManagerTransformationImpl() throws InstanceException
    {

        try
        {
            // Group 1 is the major number, group 2 is the optional dot with the minor number, and
            // group 3 is the minor number alone. A bad pattern would surface as InstanceException.
            this.parseVersionRE = new RE("([:digit:]+)(\\.([:digit:]+))?");
        } catch (RESyntaxException e)
        {
            throw new InstanceException(DeploymentManagerMessages.DPM_INSTANTIATION_ERROR_0, new Object[] {  }, e);
        }
    }

    /**
     * Sets the install-time fields of a web module from the transformation application. Active,
     * JSR type, version and removable are fixed values; GUID, file name, name and a
     * callback-supplied object ID come from the inputs. Nothing is stored here, so persisting is
     * left to the caller.
     */
    protected void fillWebModuleDescriptor(WebModuleDescriptor webDescriptor, ApplicationInfo appInfo, ApplicationInfoCallback callback) throws com.ibm.wps.util.ConcurrentModificationException, com.ibm.wps.util.DataBackendException{
  
        // appInfo must carry a TransformationApplicationInfoImpl, as built by
        // getTransformationApplicationInfo; any other implementation fails with
        // ClassCastException.
        TransformationApplicationInfoImpl transformationAppInfo = (TransformationApplicationInfoImpl)appInfo.getTransformationApplicationInfo();
        if (logger.isLogging(111))
            logger.entry(111, M_FWMD, new Object[] { webDescriptor, appInfo, callback });

        // Active
        webDescriptor.setActive(true);

        // GUID
        webDescriptor.setGUID(createWebModuleGUID(transformationAppInfo.getTransformationAppData(), webDescriptor));

        // file name
        webDescriptor.setFileName(appInfo.getShortFileName());

        // object ID
        if (webDescriptor.getObjectID() == null && callback != null)
        {
            // The GUID must already be set, because the callback looks up an existing object ID by
            // that GUID. The lookup runs only with a callback and only when no ID is set yet, and
            // a null result leaves the ID unset.
            ObjectID oid = callback.getObjectID(ResourceType.WEB_MODULE, webDescriptor.getGUID());
            if (oid != null)
            {
                webDescriptor.setObjectID(oid);
            }
        }

        //JSRType
        webDescriptor.setJSRType(true);

        //major version
        webDescriptor.setMajorVersion(new Integer(1));

        //minor version
        webDescriptor.setMinorVersion(new Integer(0));

        // JSR type and version 1.0 are written unconditionally, and the module is marked
        // removable.
        webDescriptor.setRemovable(true);

        // web module name
        webDescriptor.setWebModuleName(transformationAppInfo.getName());
        if (logger.isLogging(111))
            logger.exit(111, M_FWMD);

    }

    /**
     * Tries to parse a version of the form [0-9]+(.[0-9]+)? and returns
     * a two element array containing the major version at index 0 and
     * the minor version at index 1. If the version string cannot be parsed
     * the default {1,0} is returned.
     */
    private int[] parseVersion(String versionString)
    {
        // Example: "2.5" gives group 1 "2" and group 3 "5", so the result is {2, 5}. The lock
        // covers match and getParen together, so another thread's match cannot replace the groups
        // in between.
        synchronized (this.parseVersionRE)
        {
            int[] version;
            if (logger.isLogging(111))
                logger.entry(111, M_PV, new Object[] { versionString });
            if (versionString != null && this.parseVersionRE.match(versionString))
            {
                version = new int[2];
                // getParenCount reports how many groups the last match made available. Each slot
                // is parsed only when its group is counted; otherwise it keeps Java's default 0,
                // so a string counted with fewer than four groups, such as "3", yields {3, 0}.
                int pCount = this.parseVersionRE.getParenCount();
                try
                {
                    if (pCount >= 2)
                        version[0] = Integer.parseInt(this.parseVersionRE.getParen(1));
                    if (pCount >= 4)
                        version[1] = Integer.parseInt(this.parseVersionRE.getParen(3));
                } catch (NumberFormatException e)
                {
                    // This shouldn't happen, since the version string conforms to
                    // the regexp as specified above, but however...
                    version[0] = 1;
                    version[1] = 0;
                }
                if (logger.isLogging(111))
                    logger.exit(111, M_PV, new Object[] { version });
                return version;
            }

            if (logger.isLogging(111))
                logger.exit(111, M_PV, new Object[] {
                    new int[] { 1, 0 }
                });

            return new int[] { 1, 0 };
        }
    }

    /**
     * Copies one transformation's data onto its transformation descriptor: object ID, titles and
     * descriptions per locale, default locale, init parameters, name and preferences. appId is the
     * owning application's GUID and is used together with the transformation name to look up an
     * existing object ID. Nothing is stored here; callers store the descriptor afterwards.
     */
    protected void fillTransformationDescriptor(TransformationDescriptor transformationDescriptor, TransformationData transformationData, ApplicationInfoCallback callback, String appId)
                                                                                                                                                                               throws com.ibm.wps.util.ConcurrentModificationException,
                                                                                                                                                                               com.ibm.wps.util.DataBackendException
    {

        if (logger.isLogging(111))
            logger.entry(111, M_FPD, new Object[] { transformationDescriptor, transformationData });

        // Captured before any setter runs; together with isPreserveConfigSettings it decides
        // whether existing values are kept. Because isPreserveConfigSettings returns false, every
        // "isNew || !isPreserveConfigSettings()" test in this class is true and existing values
        // are overwritten.
        boolean isNew = !transformationDescriptor.existsInDB();

        //Object ID
        if (transformationDescriptor.getObjectID() == null && callback != null)
        {
            // Looked up by transformation name plus the owning application's GUID, and only when
            // the descriptor has no object ID yet.
            ObjectID oid = callback.getObjectID(ResourceType.TRANSFORMATION_DEFINITION, transformationData
                    .getTransformationName(), appId);
            if (oid != null)
                transformationDescriptor.setObjectID(oid);
        }

        //Active
        transformationDescriptor.setActive(true);

        //description
        String description = transformationData.getDescription();

        //Language specific Title + Description
        Collection tdLocals = transformationDescriptor.getLocales();
        // First pass: each locale that the transformation data has language data for is written to
        // the descriptor. This includes entries added from resource bundles by
        // addLocaleSpecificTransformationData.
        Iterator iter = transformationData.getLanguageData();
        while (iter.hasNext())
        {
            LanguageData ld = (LanguageData) iter.next();
            Locale locale = ld.getLocale();
            // A locale the descriptor already has is skipped only when settings are preserved on
            // an existing descriptor.
            if (!(isNew || !isPreserveConfigSettings()) && tdLocals.contains(locale))
                continue;
            transformationDescriptor.setTitle(locale, ld.getTitle());
            transformationDescriptor.setDescription(locale, ld.getDescription());
        }

        // This code provides for a complete set of titles and descriptions for all known locales.
        // A locale will get a description in the given order
        // - specified
        // - default
        tdLocals = transformationDescriptor.getLocales();
        // Second pass: fills locales the portal knows (languageHome.findAll) but the descriptor
        // still lacks. defaultLD is the fallback source and is null if the data has no entry for
        // its default locale.
        LanguageData defaultLD = transformationData.getLanguageData(transformationData.getDefaultLocale());
        List ldl = this.languageHome.findAll();
        Iterator it = ldl.iterator();
        while (it.hasNext())
        {
            Locale locale = ((LanguageDescriptor) it.next()).getLocale();
            // A missing locale is filled when it has a country or variant, or when
            // getSupportedLocales() does not contain its language code. The text is taken from the
            // language-only entry. Example: with data for en and a portal locale en_US, en_US has
            // country US, so getLanguageData("en") supplies both title and description.
            if (isNew || !isPreserveConfigSettings())
                if (!(tdLocals.contains(locale)))
                    if ((locale.getCountry().length() > 0 || locale.getVariant().length() > 0) // i.e
                                                                                              // "en_US"
                        || !transformationData.getSupportedLocales().contains(locale.getLanguage()))
                    {
                        // create new title AND descriptions
                        LanguageData langLD = transformationData.getLanguageData(locale.getLanguage());
                        // No entry exists for the bare language: the locale gets only the default
                        // language data's title and no description, or nothing at all if defaultLD
                        // is null.
                        if (langLD == null)
                        {
                            if (defaultLD != null)
                                transformationDescriptor.setTitle(locale, defaultLD.getTitle());
                            continue;
                        }
                        transformationDescriptor.setTitle(locale, langLD.getTitle());
                        transformationDescriptor.setDescription(locale, langLD.getDescription());
                    }
        }

        //Default Locale
        Locale defaultLocale = transformationDescriptor.getDefaultLocale();
        // The default locale comes from the data, falling back to Locale.ENGLISH. When the data
        // has a top-level description, it replaces whatever description the first pass wrote for
        // that locale.
        if (isNew || !isPreserveConfigSettings())
        {
            defaultLocale = transformationData.getDefaultLocale();
            if (defaultLocale == null)
            {
                defaultLocale = Locale.ENGLISH;
                if (logger.isLogging(111))
                    logger.text(111, M_FPD, new StringBuffer("No locale set and thus using default locale =  '").append(defaultLocale.toString()).append("'").toString());
            }

            transformationDescriptor.setDefaultLocale(defaultLocale);

            //Default Description
            if (description != null && defaultLocale != null)
            {
                transformationDescriptor.setDescription(defaultLocale, description);
            }
        }

        //InitParameters
        transformationDescriptor.removeInitParameters();

        // Existing init parameters were removed just above, so the names collected next reflect
        // the state after removal, and the data's parameters replace the old set entirely.
        if (transformationData.getInitParameters() != null)
        {
            Collection paramNames = transformationDescriptor.getInitParameterNames();
            Iterator initParametersIter = transformationData.getInitParameters().iterator();
            InitParamData initParam = null;
            while (initParametersIter.hasNext())
            {
                initParam = (InitParamData) initParametersIter.next();
                if (!(isNew || !isPreserveConfigSettings()) && paramNames.contains(initParam.getName()))
                    continue;
                transformationDescriptor.setInitParameter(initParam.getName(), initParam.getValue());
            }
        }

        //Logical name
        if (isNew || !isPreserveConfigSettings())
            transformationDescriptor.setTransformationName(transformationData.getTransformationName());

        //Preferences
        TransformationPreferencesData preferences = transformationData.getPreferences();
        // Each preference is written with its values and read-only flag; preferences already on
        // the descriptor are left alone only in preserve mode. Preferences that are absent from
        // the data are not removed.
        if (preferences != null)
        {
            if (preferences.getPreferences() != null)
            {
                Iterator prefsIter = preferences.getPreferences().iterator();
                PreferenceData pref = null;
                Collection values;

                while (prefsIter.hasNext())
                {
                    pref = (PreferenceData) prefsIter.next();
                    if (!(isNew || !isPreserveConfigSettings())
                        && (transformationDescriptor.getPreferenceNames().contains(pref.getName())))
                        continue;
                    values = pref.getValues();
                    // A preference declared without values is stored with the
                    // PreferenceImpl.NOT_INITIALIZED marker rather than null.
                    if (values == null)
                        values = PreferenceImpl.NOT_INITIALIZED;                        
                    transformationDescriptor.setPreference(pref.getName(), values);
                    transformationDescriptor.setPreferenceReadOnly(pref.getName(), pref.isReadOnly());
                }
            }
            if (logger.isLogging(111))
                logger.exit(111, M_FPD);
        }
    }

    /**
     * Fills a transformation application descriptor: active flag, name, English default locale,
     * one title per portal language equal to the application name, GUID and object ID. It does not
     * store; installAppsAndAppItems and updateApps each store right after calling it.
     */
    protected void fillApplicationDescriptor(TransformationApplicationDescriptor applicationDescriptor, WebModuleDescriptor webDescriptor,
                                             TransformationApplicationInfoImpl appInfo, ApplicationInfoCallback callback)
                                                                                                                          throws com.ibm.wps.util.ConcurrentModificationException,
                                                                                                                          com.ibm.wps.util.DataBackendException
    {

        TransformationApplicationInfoImpl transformationAppInfo = appInfo;
        TransformationAppData transformationAppData = transformationAppInfo.getTransformationAppData();
        boolean isNew = !applicationDescriptor.existsInDB();
        if (logger.isLogging(111))
            logger.entry(111, M_FAD, new Object[] { applicationDescriptor, webDescriptor, appInfo });

        // Active
        applicationDescriptor.setActive(true);

        //Logical App name
        applicationDescriptor.setApplicationName(transformationAppInfo.getName());
        //Default Locale (always English)
        if (isNew || !isPreserveConfigSettings())
        {
            // English is fixed as the default locale regardless of the transformation data.
            applicationDescriptor.setDefaultLocale(new Locale("en",""));
        }
        //Title for every known language
        if (isNew || !isPreserveConfigSettings())
        {
            // Titles are not localized: every language known to languageHome gets the plain
            // application name.
            List ldl = this.languageHome.findAll();
            Iterator it = ldl.iterator();
            while (it.hasNext())
            {
                Locale locale = ((LanguageDescriptor) it.next()).getLocale();
                applicationDescriptor.setTitle(locale, transformationAppInfo.getName());
            }
        }
        // GUID
        applicationDescriptor.setGUID(createApplicationGUID(transformationAppInfo.getTransformationAppData(), webDescriptor));

        // Object ID
        if (applicationDescriptor.getObjectID() == null && callback != null)
        {
            // The GUID set just above is the key for this lookup, so it must come first. An object
            // ID already on the descriptor is kept.
            ObjectID oid = callback.getObjectID(ResourceType.TRANSFORMATION_APPLICATION_DEFINITION, applicationDescriptor
                    .getGUID());
            if (oid != null)
            {
                applicationDescriptor.setObjectID(oid);
            }
        }

        if (logger.isLogging(111))
            logger.exit(111, M_FAD);
    }

    /**
     * Maps a transformation onto its servlet descriptor. Servlet name, mapping and web.xml name
     * all become the transformation name, which is how getOldServletKey and updateTransformations
     * find this servlet again on update. Nothing is stored here.
     */
    protected void fillServletDescriptor(ServletDescriptor servletDescriptor, TransformationData transformationData, ApplicationInfoCallback callback)
                                                                                                                                                          throws com.ibm.wps.util.ConcurrentModificationException,
                                                                                                                                                          com.ibm.wps.util.DataBackendException
    {
        boolean isNew = !servletDescriptor.existsInDB();
        if (logger.isLogging(111))
            logger.entry(111, M_FSD, new Object[] { servletDescriptor, transformationData });
        //Activity
        servletDescriptor.setActive(true);

        //Class name
        servletDescriptor.setClassName(transformationData.getClassName());
        //InitParams
        if (transformationData.getInitParameters() != null)
        {
            // Unlike fillTransformationDescriptor, existing init parameters are not cleared first.
            // Values with the same name are overwritten and all others stay.
            Collection paramNames = servletDescriptor.getInitParameterNames();
            Iterator initParamsIter = transformationData.getInitParameters().iterator();
            InitParamData param = null;
            while (initParamsIter.hasNext())
            {
                param = (InitParamData) initParamsIter.next();
                if (!(isNew || !isPreserveConfigSettings()) && paramNames.contains(param.getName()))
                    continue;
                servletDescriptor.setInitParameter(param.getName(), param.getValue());
            }
            param = null;
        }
        //is Listener
        servletDescriptor.setListeners(0);

        //Major version
        servletDescriptor.setMajorVersion(new Integer(1));

        //Minor version
        servletDescriptor.setMinorVersion(new Integer(0));

        //Markups + Modes
        if (transformationData.getSupportsData() != null)
        {
            //Remove first!

            Iterator markups = servletDescriptor.getMarkups().iterator();
            // When the data declares supported markups, every existing markup and its modes are
            // removed first, so only the declared ones remain. Without supports data, the old
            // markups are kept unchanged.
            while (markups.hasNext())
            {
                String markup = (String) markups.next();
                if ((servletDescriptor.getModes(markup) != null))
                {
                    Iterator iter = servletDescriptor.getModes(markup).iterator();
                    while (iter.hasNext())
                    {
                        String mode = (String) iter.next();
                        servletDescriptor.removeMode(markup, mode);
                    }
                }
                servletDescriptor.removeMarkup(markup);
            }

            //Add them...
            Iterator supportsIter = transformationData.getSupportsData().iterator();
            SupportsData data = null;
            while (supportsIter.hasNext())
            {
                // Only the MIME type of each entry is read, and each one gets the single mode
                // VIEW.
                data = (SupportsData) supportsIter.next();
                //We support VIEW only
                servletDescriptor.setMode(data.getMimeType(), "VIEW");
            }

        }

        //Prefs validator
        if (transformationData.getPreferences() != null)
        {
            // The validator comes from the preferences section; without preferences, the
            // descriptor's validator is left as it was.
            servletDescriptor.setPreferencesValidator(transformationData.getPreferences().getPreferencesValidator());
        }

        //Reference ID
        servletDescriptor.setReferenceID(createServletReferenceID(transformationData));

        //OID
        if (servletDescriptor.getObjectID() == null && callback != null)
        {
            // The reference ID set just before serves as the lookup key; for example,
            // transformation "Xslt" gives "Xslt.servlet".
            ObjectID oid = callback.getObjectID(ResourceType.SERVLET_DEFINITION, servletDescriptor.getReferenceID());
            if (oid != null)
            {
                servletDescriptor.setObjectID(oid);
            }
        }

        //Resource bundle
        servletDescriptor.setResourceBundle(transformationData.getResourceBundle());

        //Servlet mapping
        servletDescriptor.setServletMapping(transformationData.getTransformationName());

        //Servlet name
        servletDescriptor.setServletName(transformationData.getTransformationName());

        //Servlet name in the web.xml
        servletDescriptor.setServletWebXMLName(transformationData.getTransformationName());

        //Shared
        if (isNew || !isPreserveConfigSettings())
            servletDescriptor.setShared(false);

        //Window states (this adds all possible window states)
        int windowStates = WindowStateConverter.MAXIMIZED_BIT_PATTERN | WindowStateConverter.MINIMIZED_BIT_PATTERN
                           | WindowStateConverter.NORMAL_BIT_PATTERN;
        // All three window states (maximized, minimized, normal) are OR-ed into one bit mask.
        // Shared is forced off and listeners set to 0 further up.
        servletDescriptor.setWindowStates(windowStates);

        if (logger.isLogging(111))
            logger.exit(111, M_FSD);
    }

    /**
     * Updates the provided web module with new attributes. Identification attributes
     * like the primary key must stay untouched.
     * 
     * @param webDesc The web module to be updated
     * @param appInfo The ApplicationInfo container that contains the current
     * transformation application information.
     * @param appContextRoot The new application context root.
     * @param wasDisplayName The new WAS display name.
     * @throws WebXmlException
     */
    protected void updateWebModuleDescriptor(WebModuleDescriptor webDesc, ApplicationInfo appInfo, String appContextRoot, String wasDisplayName, ApplicationInfoCallback callback)
                                                                                                                                                                                   throws com.ibm.wps.util.ConcurrentModificationException,
                                                                                                                                                                                   com.ibm.wps.util.DataBackendException,
                                                                                                                                                                                   WebXmlException

    {
        // Checks that the existing web module belongs to the same application before changing it:
        // the expected GUID is rebuilt from the application id, or from the short file name when
        // the id is null, plus ".webmod". Display name and context root are applied only when
        // non-null, and a missing display name is built with constructDisplayName. The version is
        // reset to 1.0 and the module is stored.
        if (logger.isLogging(111))
            logger.entry(111, M_UWMD, new Object[] { webDesc, appInfo, appContextRoot, callback });
        TransformationApplicationInfoImpl transformationAppInfo = (TransformationApplicationInfoImpl) appInfo.getTransformationApplicationInfo();
        TransformationAppData transformationAppData = transformationAppInfo.getTransformationAppData();
        String fileName = appInfo.getShortFileName();

        if (logger.isLogging(111))
            logger.text(111, M_UWMD, "Old file name: {0}; New application file name: {1}; Old Web module GUID: {2}; New Transformation Application Data ID: {3}", new Object[] {
                webDesc.getFileName(), fileName, webDesc.getGUID(), transformationAppData.getId() });

        // assert GUID of existing application with GUID of new application
        String uid = transformationAppData.getId();
        // Example: id "myXform" gives the expected GUID "myXform.webmod". A module stored under
        // "otherXform.webmod" is rejected with WebXmlException before anything is modified.
        if (uid == null)
            uid = fileName; // set as default application ID (equals to the file name)

        uid += ".webmod";

        if (!webDesc.getGUID().equals(uid))
        {
            throw new WebXmlException(DeploymentManagerMessages.DPM_WEB_MODULE_UPDATE_GUID_MATCH_ERROR_4, new Object[] {
                webDesc.getFileName(), fileName, webDesc.getGUID(), uid });
        }

        // Edit the existing WebApplication instance in the database
        // (there's a "1:1" relationship between an application and
        // the web application)

        // Set a (WAS) display name if provided
        if (wasDisplayName != null)
            webDesc.setWASDisplayName(wasDisplayName);
        // ensure an unique default web module name for the WAS name
        if (webDesc.getWASDisplayName() == null)
            webDesc.setWASDisplayName(constructDisplayName(null, webDesc.getFileName(), webDesc.getContextRoot()));

        // Edit context root (if provided)
        if (appContextRoot != null)
            webDesc.setContextRoot(appContextRoot);

        webDesc.setWebModuleName(transformationAppInfo.getName());

        // Always update Web module version number
        webDesc.setMajorVersion(new Integer(1));
        webDesc.setMinorVersion(new Integer(0));

        // File names that differ only in case are treated as equal, and the stored name is kept.
        if (!webDesc.getFileName().equalsIgnoreCase(fileName))
            webDesc.setFileName(fileName);

        // Unlike the fill methods, this method persists its changes itself.
        webDesc.store();
        if (logger.isLogging(111))
            logger.exit(111, M_UWMD, webDesc);
    }

    /**
     * Creates the whole descriptor tree for a freshly installed module. First one application
     * descriptor is created under the web module; then, for each transformation, a servlet and a
     * transformation descriptor that links that servlet to the application; finally access control
     * is granted to the given user.
     */
    protected void installAppsAndAppItems(ApplicationInfo appInfo, WebModuleDescriptor webDescriptor, User user, ApplicationInfoCallback callback)
                                                                                                                                                       throws com.ibm.wps.util.ConcurrentModificationException,
                                                                                                                                                       com.ibm.wps.util.DataBackendException,
                                                                                                                                                       DatastoreException
    {
        TransformationApplicationInfoImpl transformationAppInfo = (TransformationApplicationInfoImpl) appInfo.getTransformationApplicationInfo();
        TransformationAppData transformationAppData = transformationAppInfo.getTransformationAppData();
        if (logger.isLogging(111))
            logger.entry(111, M_IAAP, new Object[] { appInfo, webDescriptor, user, callback });

        TransformationApplicationDescriptor transformationAppDesc = this.transformationApplicationHome.create(webDescriptor);
        fillApplicationDescriptor(transformationAppDesc, webDescriptor, transformationAppInfo, callback);
        // Stored before the loop, because every transformation descriptor is created against it
        // and its GUID is passed down for object ID lookups.
        transformationAppDesc.store();

        Vector transformations = transformationAppData.getTransformations();
        if (transformations != null)
        {
            TransformationData transformationTransformationData = null;
            TransformationDescriptor transformDesc = null;
            ServletDescriptor servDesc = null;
            int numOfTransformations = transformations.size();
            for (int i = 0; i < numOfTransformations; i++)
            {
                // The servlet is created, filled and stored before its transformation descriptor,
                // which transformationHome.create ties to that servlet.
                transformationTransformationData = (TransformationData) transformations.elementAt(i);
                //Servlet Descriptor
                //Create
                servDesc = this.servletHome.create(webDescriptor);
                //Fill
                fillServletDescriptor(servDesc, transformationTransformationData, callback);
                //Save
                servDesc.store();

                //Transformation Descriptor
                //Create
                transformDesc = this.transformationHome.create(servDesc, transformationAppDesc);
                //Fill
                fillTransformationDescriptor(transformDesc, transformationTransformationData, callback, 
                                             transformationAppDesc.getGUID());
                //Save
                transformDesc.store();

            }
        }

        //Add access control
        addAccessControl(transformationAppDesc, user);
        // Access is granted on the application and the web module only; servlets and
        // transformation descriptors get no separate call here.
        addAccessControl(webDescriptor, user);

        if (logger.isLogging(111))
            logger.exit(111, M_IAAP);

    }
    /**
     * Checks for already registered application with the same globalUniqueIdentifier as the 
     * incoming ApplicationInfo transformationAppInfo.
     * It also checks for already registered web modules with the same globalUniqueIdentifier 
     * as the new web module.
     * @param appInfo
     * @param webDescriptor
     * @throws DuplicateAppException an application with the same guid is already installed
     * @throws DataBackendException a requested datastore operation has failed
     * 
     */
    protected void checkGUIDs(ApplicationInfo appInfo, WebModuleDescriptor webDescriptor)
                                                                                     throws DuplicateAppException,
                                                                                     com.ibm.wps.util.DataBackendException
    {

        // Both derived GUIDs are checked against both application descriptors and web modules, so
        // an application id equal to another module's GUID also counts as a duplicate. Example: id
        // "A" checks "A" and "A.webmod" in each home.
        if (logger.isLogging(111))
            logger.entry(111, M_CG, appInfo);

        // derive guids

        TransformationApplicationInfoImpl sAppInfo = (TransformationApplicationInfoImpl) appInfo.getTransformationApplicationInfo();
        String newPAGuid = createApplicationGUID(sAppInfo.getTransformationAppData(), webDescriptor);
        String newWAGuid = createWebModuleGUID(sAppInfo.getTransformationAppData(), webDescriptor);
        if (logger.isLogging(111))
            logger.text(111, M_CG, "checkGUIDs(): {0}", new Object[] { newPAGuid, newWAGuid });

        if (logger.isLogging(111))
            logger.text(111, M_CG, "checking GUIDS against database");

        // check GUIDs against all installed applications and web modules
        checkIfGUIDExists(newPAGuid, webDescriptor.getFileName());
        checkIfGUIDExists(newWAGuid, webDescriptor.getFileName());

        if (logger.isLogging(111))
            logger.exit(111, M_CG);
    }

    private void checkIfGUIDExists(String guid, String fileName) throws DuplicateAppException, DataBackendException
    {
        // With no GUID there is nothing to compare. This happens when the application has no id
        // and the descriptor has no file name.
        if (guid == null)
            return;

        // A match in either home aborts the install with the same message, which names the
        // incoming file.
        TransformationApplicationDescriptor tad = this.transformationApplicationHome.findByGUID(guid);
        if (tad != null)
            throw new DuplicateAppException(DeploymentManagerMessages.DPM_WEB_MODULE_INSTALL_ERROR_1, new Object[] { fileName });

        WebModuleDescriptor wd = this.webModHome.findByGUID(guid);
        if (wd != null)
            throw new DuplicateAppException(DeploymentManagerMessages.DPM_WEB_MODULE_INSTALL_ERROR_1, new Object[] { fileName });
    }

    /**
     * For this manager, servlets are updated in updateTransformations; this override touches no
     * descriptors and returns a new empty map.
     */
    protected HashMap updateServlets(WebModuleDescriptor doUpdateOn, HashMap oldServlets, ApplicationInfo appInfo, ApplicationInfoCallback callback)
                                                                                                                                                    throws com.ibm.wps.util.ConcurrentModificationException,
                                                                                                                                                    com.ibm.wps.util.DataBackendException
    {
        //Return a dummy HashMap
        return new HashMap();
    }

    /**
     * Creates or refreshes one servlet per transformation in the new data and returns them keyed
     * by transformation name. oldServlets is looked up by transformation name, which equals the
     * servlet name that getOldServletKey returns. Old servlets with no matching transformation are
     * not removed here.
     */
    protected HashMap updateTransformations(WebModuleDescriptor doUpdateOn, HashMap oldServlets, ApplicationInfo appInfo, ApplicationInfoCallback callback)
                                                                                                                                                           throws com.ibm.wps.util.ConcurrentModificationException,
                                                                                                                                                           com.ibm.wps.util.DataBackendException
    {
        if (logger.isLogging(111))
            logger.entry(111, M_UP, new Object[] { doUpdateOn, oldServlets, appInfo, callback });

        TransformationAppData appData = ((TransformationApplicationInfoImpl)appInfo.getTransformationApplicationInfo()).getTransformationAppData();
        HashMap storedServlets = new HashMap();
        Iterator servlets = appData.getTransformations().iterator();
        while (servlets.hasNext())
        {
            TransformationData transformation = (TransformationData) servlets.next();
            //Find old servlet
            ServletDescriptor oldServlet = null;
            oldServlet = (ServletDescriptor) oldServlets.get(transformation.getTransformationName());
            if (oldServlet == null)
            {
                // A transformation that is new in this version gets a fresh servlet under the
                // module being updated.
                oldServlet = this.servletHome.create(doUpdateOn);
            }
            fillServletDescriptor(oldServlet, transformation, callback);
            oldServlet.store();
            // The returned map is the storedServlets input that updateApps needs to pair
            // transformations with their servlets.
            storedServlets.put(transformation.getTransformationName(), oldServlet);
        }
        if (logger.isLogging(111))
            logger.exit(111, M_UP, storedServlets);
        return storedServlets;
    }

    /**
     * Updates the application descriptor and its transformation descriptors for an updated module,
     * and records every change in a DeployedResources result: add for new descriptors, update for
     * reused ones, delete for transformations no longer present. Datastore failures are wrapped in
     * DatastoreException naming the file or files involved.
     */
    protected DeployedResources updateApps(WebModuleDescriptor webDesc, HashMap oldApps, ApplicationInfo appInfo, ApplicationInfoCallback callback, HashMap storedServlets, String fileName, User user) throws DatastoreException{
        if (logger.isLogging(111))
            logger.entry(111,
                         M_UCA,
                         new Object[] {
                             webDesc,
                             oldApps,
                             appInfo,
                             callback,
                             storedServlets,
                             fileName });
        DeployedResources resultObject = new DeployedResources();          

        TransformationApplicationInfoImpl transformationAppInfo = (TransformationApplicationInfoImpl) appInfo.getTransformationApplicationInfo();
        TransformationAppData transformationAppData = transformationAppInfo.getTransformationAppData();

        if (webDesc != null)
        {
            if (logger.isLogging(111))
                logger.text(111, M_UCA, new StringBuffer("The web module name is =  '").append(
                                                                                                webDesc.getWebModuleName()).append("'").toString());
        }
        //In theory this map should hold exactly one element
        TransformationApplicationDescriptor transformationAppDesc = null;
        // Expected to hold exactly one application descriptor. The last value iterated wins, and
        // any other count, including an empty map, is logged as a warning; a null map skips the
        // check.
        if (oldApps != null)
        {
            Iterator values = oldApps.values().iterator();
            int count = 0;
            while (values.hasNext())
            {
                count++;
                Object desc = values.next();
                transformationAppDesc = (TransformationApplicationDescriptor) desc;
            }
            if (count != 1) {
                logger.message(101, M_UCA,
                               DeploymentManagerMessages.DPM_XFORM_CRITICAL_APPDESCRIPTOR_COUNT_WARNING_0);
            }
        }
        // With no existing descriptor, a new one is created under the web module and recorded as
        // added.
        if (transformationAppDesc == null){
            transformationAppDesc = this.transformationApplicationHome.create(webDesc);
            resultObject.add(transformationAppDesc);
        } else
            resultObject.update(transformationAppDesc);

        // Failures here name only the new file; failures in the transformation loop below also
        // name the module's stored file.
        try{
            fillApplicationDescriptor(transformationAppDesc, webDesc, transformationAppInfo, callback);
            transformationAppDesc.store();
        }catch(DataBackendException e){
            Object [] args = {fileName};
            throw new DatastoreException(DeploymentManagerMessages.DPM_XFORM_UPDATE_CHILD_APP_ERROR_1, args, e);
        }catch(ConcurrentModificationException e){
            Object [] args = {fileName};
            throw new DatastoreException(DeploymentManagerMessages.DPM_XFORM_UPDATE_CHILD_APP_ERROR_1, args, e);
        }

        List existingTransformations;
        try{
            // Existing transformation descriptors of this application, loaded once. Entries are
            // removed from this list as they are matched.
            existingTransformations = this.transformationHome.findByTransformationApplicationDescriptor(
                                                                                                       transformationAppDesc);
  
            Iterator transformations = transformationAppData.getTransformations().iterator();
            while (transformations.hasNext())
            {
                boolean isNew = false;
  
                TransformationData transformation = (TransformationData) transformations.next();
                String transformationName = transformation.getTransformationName();
                TransformationDescriptor transformationDescriptor = null;
  
                // storedServlets must contain an entry for every transformation name, as returned
                // by updateTransformations. The servlet's object ID is the match key below.
                ServletDescriptor servlet = (ServletDescriptor) storedServlets.get(transformationName);
                    
                Iterator it = existingTransformations.iterator();
                while (it.hasNext())
                {	//Find the transformation to update
                    TransformationDescriptor td = (TransformationDescriptor) it.next();
                    // A transformation descriptor is matched by its servlet's object ID, not by
                    // name. Once matched, it is removed from the list so it cannot be matched
                    // twice.
                    if (td.getServletDescriptorObjectID().equals(servlet.getObjectID())) {
                        transformationDescriptor = td;
                        it.remove();
                        break;
                    }
                }
  
                // No match was found: a descriptor is created for this servlet and application and
                // recorded as added.
                if (transformationDescriptor == null) {
                    // create a new transformation
                    transformationDescriptor = this.transformationHome.create(servlet, transformationAppDesc);
                    resultObject.add(transformationDescriptor);
                } else {
                    resultObject.update(transformationDescriptor);
                }
                
                fillTransformationDescriptor(transformationDescriptor, transformation,
                                             callback, transformationAppDesc.getGUID());
                transformationDescriptor.store();
            }
            // Whatever remains in the list belongs to transformations dropped from the data. These
            // are only recorded for deletion in the result; this method does not delete them.
            if (existingTransformations.size() > 0) {	//Delete delta
                Iterator iter = existingTransformations.iterator();
                while (iter.hasNext()) {
                    resultObject.delete((TransformationDescriptor)iter.next());
                }
            }            
        }catch(ConcurrentModificationException e){
            Object [] args = {webDesc.getFileName(), fileName};
            throw new DatastoreException(DeploymentManagerMessages.DPM_XFORM_WEB_MODULE_UPDATE_STORE_TRANSFORMATIONS_ERROR_2, args, e);
        }catch(DataBackendException e){
            Object [] args = {webDesc.getFileName(), fileName};
            throw new DatastoreException(DeploymentManagerMessages.DPM_XFORM_WEB_MODULE_UPDATE_STORE_TRANSFORMATIONS_ERROR_2, args, e);
        }
        if (logger.isLogging(111))
            logger.exit(111, M_UCA, resultObject.toString());
        return resultObject;
    }

    /**
     * Reads an extracted archive. It parses web.xml, then parses transformation.xml with
     * validation against the bundled schemas, builds and verifies the application info, adds
     * localized titles from resource bundles, and finally checks that the first transformation
     * class loads. Each step can abort with its own exception type.
     */
    protected TransformationApplicationInfo getTransformationApplicationInfo(File extractDir) throws TransformationXmlException, WebXmlException, WarIOException, InvalidWarFileException{

        if (logger.isLogging(111))
            logger.entry(111, M_GPAI, extractDir);

        /* Parse WEB-INF/web.xml */
        if (logger.isLogging(111))
            logger.text(111, M_GPAI, "Before getWebXmlData()");
        WebXmlData webXmlData = getWebXmlData(new File(extractDir, WEB_XML));

        if (logger.isLogging(111))
            logger.text(111, M_GPAI, "Finished parsing web.xml. Begin parsing portlet.xml.");

        // The factory validates, checks against XML Schema, is namespace aware and drops ignorable
        // whitespace; these parser features are passed through setAttribute.
        DocumentBuilderFactory documentBuilderFactory = DocumentBuilderFactory.newInstance();
        documentBuilderFactory.setAttribute("http://xml.org/sax/features/validation", Boolean.TRUE);
        documentBuilderFactory.setAttribute("http://apache.org/xml/features/validation/schema", Boolean.TRUE);
        documentBuilderFactory.setAttribute("http://xml.org/sax/features/namespaces", Boolean.TRUE);
        documentBuilderFactory.setAttribute("http://apache.org/xml/features/dom/include-ignorable-whitespace", Boolean.FALSE);
        // Schema streams are opened fresh on each call, passed through schemaSource, and closed in
        // the finally block once parsing is over.
        InputStream transformationXsdStream = getClass().getResourceAsStream(TRANSFORMATION_1_0_XSD_RESOURCE_NAME);
        InputStream xmlSchemaXsdStream = getClass().getResourceAsStream(XMLSCHEMA_XSD_RESOURCE_NAME);
        InputStream xmlXsdStream = getClass().getResourceAsStream(XML_XSD_RESOURCE_NAME);
        documentBuilderFactory.setAttribute(JAXP_SCHEMA_SOURCE,
                                            new Object[] {
                                                transformationXsdStream,
                                                xmlSchemaXsdStream,
                                                xmlXsdStream });
        Document xmlDocument = null;
        InputStream stream = null;
        try
        {
            stream = new FileInputStream(new File(extractDir, TRANSFORMATION_XML));
            InputSource source = new InputSource(stream);
            DocumentBuilder documentBuilder = documentBuilderFactory.newDocumentBuilder();
            // Warnings are only logged; errors and fatal errors are logged and then handed to the
            // base handler.
            documentBuilder.setErrorHandler(new AbstractDeploymentManagerImpl.ErrorHandler()
            {

                public void warning(SAXParseException exception) throws SAXException
                {
                    if (logger.isLogging(111))
                        logger.message(101, M_GPAI, DeploymentManagerMessages.DPM_XFORM_SAX_WARNING_0,
                                       exception);
                }

                public void error(SAXParseException exception) throws SAXException
                {
                    if (logger.isLogging(111))
                        logger.message(100, M_GPAI, DeploymentManagerMessages.DPM_XFORM_SAX_EXCEPTION_0,
                                       exception);
                    super.error(exception);
                }

                public void fatalError(SAXParseException exception) throws SAXException
                {
                    if (logger.isLogging(111))
                        logger.message(100, M_GPAI, DeploymentManagerMessages.DPM_XFORM_SAX_EXCEPTION_0,
                                       exception);
                    super.fatalError(exception);
                }

            });
            // The resolver serves referenced schemas and DTDs from the classpath and rejects any
            // other external entity with a SAXException, which surfaces as a parse error below.
            documentBuilder.setEntityResolver(new TransformationEntityResolver());
            xmlDocument = documentBuilder.parse(source);
        } catch (ParserConfigurationException e)
        {
            // Parser setup and SAX failures become PortletXmlException and read errors become
            // WarIOException, all with the same message key.
            throw new PortletXmlException(DeploymentManagerMessages.DPM_XFORM_TRANSFORMATION_XML_PARSE_ERROR_0, new Object[] {}, e);
        } catch (SAXParseException e)
        {
            throw new PortletXmlException(DeploymentManagerMessages.DPM_XFORM_TRANSFORMATION_XML_PARSE_ERROR_0, new Object[] {}, e);
        } catch (SAXException e)
        {
            throw new PortletXmlException(DeploymentManagerMessages.DPM_XFORM_TRANSFORMATION_XML_PARSE_ERROR_0, new Object[] {}, e);
        } catch (IOException e)
        {
            throw new WarIOException(DeploymentManagerMessages.DPM_XFORM_TRANSFORMATION_XML_PARSE_ERROR_0, new Object[] {}, e);
        } finally
        {
            // Closes the file stream and all three schema streams whether parsing succeeded or
            // not; close errors are ignored.
            try
            {
                stream.close();
            } catch (Exception e)
            {
            }
            closeQuietly(transformationXsdStream);
            closeQuietly(xmlSchemaXsdStream);
            closeQuietly(xmlXsdStream);
        }
        TransformationApplicationInfoImpl transformationAppInfo = null;
        if (xmlDocument != null){
            if (logger.isLogging(111)) {
                // Dumps the parsed document tree only when that logging level is enabled.
                new DOMHelper().printElement(xmlDocument.getDocumentElement());
            }
            try
            {
                // Converting the DOM into application data can still raise SAX exceptions; these
                // are reported as TransformationXmlException.
                transformationAppInfo = new TransformationApplicationInfoImpl(xmlDocument, webXmlData);
            } catch (SAXParseException spex) {
                throw new TransformationXmlException(DeploymentManagerMessages.DPM_XFORM_TRANSFORMATION_XML_PARSE_ERROR_0,
                                                     new Object[] {  }, spex);
            } catch (SAXException sex) {
                throw new TransformationXmlException(DeploymentManagerMessages.DPM_XFORM_TRANSFORMATION_XML_PARSE_ERROR_0, new Object[] {  }, sex);
            }
        }

        if (logger.isLogging(111))
            logger.text(111, M_GPAI, "Finished parsing transformation.xml.");

        // Verification through appInfo.verify() runs before any class loader is created for the
        // archive.
        checkXmlData(transformationAppInfo);

        Vector transformations = transformationAppInfo.getTransformationAppData().getTransformations();
        DeploymentClassLoader loader = null;
        try
        {
            
            // A class loader over the extracted directory, with the thread's context loader as
            // parent, lets resource bundles inside the archive be found. It is disposed in the
            // finally block even when a bundle lookup fails.
            loader = DeploymentClassLoaderFactory.createClassLoader(extractDir, Thread.currentThread().getContextClassLoader());
            for (int i = 0; i < transformations.size(); i++)
            {
                addLocaleSpecificTransformationData((TransformationData) transformations.elementAt(i), loader);
            }
        } catch (IOException e){
            throw new WarIOException(DeploymentManagerMessages.DPM_WAR_DIR_READ_ERROR_1, new Object[] { extractDir }, e);
        } finally
        {
            if (loader != null)
                loader.dispose();

        }
        // checkForResources creates a second, separate loader for the class check.
        checkForResources(extractDir, transformationAppInfo);
        if (logger.isLogging(111))
            logger.exit(111, M_GPAI, transformationAppInfo);
        return transformationAppInfo;

    }

    /**
     * Confirms that the archive provides the transformation class. Loading failures become
     * WarClassNotFoundException naming the application id and the class; an error while creating
     * the loader becomes WarIOException.
     */
    private void checkForResources(File extractDir, TransformationApplicationInfoImpl appInfo) throws com.ibm.wps.pe.mgr.exceptions.InvalidWarFileException,
    com.ibm.wps.pe.mgr.exceptions.WarIOException, com.ibm.wps.pe.mgr.exceptions.WarClassNotFoundException
    {
        if (logger.isLogging(111))
            logger.entry(111, M_CFR, extractDir, appInfo);
        DeploymentClassLoader loader = null;
        try
        {
            loader = DeploymentClassLoaderFactory.createClassLoader(extractDir, Thread.currentThread().getContextClassLoader());
            TransformationAppData app = appInfo.getTransformationAppData();
            Iterator transformations = app.getTransformations().iterator();
            // only the class of the first transformation is checked
            if (transformations.hasNext())
            {
                TransformationData transformation = (TransformationData) transformations.next();
                String className = transformation.getClassName();

                if (logger.isLogging(111))
                    logger.text(111, M_CFR, "Set class name {0} of transformation {1}",
                                new Object[] { className, transformation });
                Class transformationClass = null;
                try
                {
                    if (logger.isLogging(111))
                        logger.text(111, M_CFR, "Before loadClassFromResource({0})", new Object[] { className });
                    // NoClassDefFoundError is caught as well as ClassNotFoundException, so a class
                    // whose dependencies are missing from the archive is also reported as not
                    // found.
                    transformationClass = loader.loadClass(className);
                    if (logger.isLogging(111))
                        logger.text(111, M_CFR, "After loadClassFromResource({0})", new Object[] { className });

                } catch (ClassNotFoundException e)
                {
                    throw new WarClassNotFoundException(DeploymentManagerMessages.DPM_XFORM_APP_CLASS_LOAD_ERROR_2,
                                                        new Object[] { appInfo.getTransformationAppData().getId(), className }, e);
                } catch (NoClassDefFoundError e)
                {
                    throw new WarClassNotFoundException(DeploymentManagerMessages.DPM_XFORM_APP_CLASS_LOAD_ERROR_2,
                                                        new Object[] { appInfo.getTransformationAppData().getId(), className }, e);
                }
            }
        }
        catch (IOException e)
        {
            throw new WarIOException(DeploymentManagerMessages.DPM_XFORM_APP_READ_ERROR_1, new Object[] { appInfo
                    .getTransformationAppData().getId() }, e);
        } finally
        {
            // The loader is disposed on every path, including after a class loading failure.
            if (loader != null)
                loader.dispose();
        }

        if (logger.isLogging(111))
            logger.exit(111, M_CFR);
    }

    /**
     * Read resource bundles of supported languages and get the title/description of
     * the transformations.
     */
    private void addLocaleSpecificTransformationData(TransformationData transformation, ClassLoader loader) throws WebXmlException,
                                                                                                                  WarIOException
    {
        // For each supported locale, the transformation's LanguageData is reused or created. When
        // a resource bundle is named, its title and description replace the entry's values, and
        // both keys are required. A locale that had no entry gets the new one added, with the
        // transformation name as title if no title was found.
        if (logger.isLogging(111))
            logger.entry(111, M_ALSPD, new Object[] { transformation, loader });
        // check for resource bundle
        String rb = transformation.getResourceBundle();

        // check for titles/descriptions
        Iterator iter = transformation.getSupportedLocales().iterator();
        while (iter.hasNext())
        {
            Locale locale = (Locale) iter.next();
            LanguageData lData = transformation.getLanguageData(locale);
            if (lData == null)
            {
                lData = new LanguageData(locale);
            }

            // Retrieve the localized transformation title and description
            try
            {
                ResourceBundle bundle = null;
                // With no resource bundle named, existing entries keep their transformation.xml
                // values and new ones get only the default title.
                if (rb != null)
                {
                    // The bundle is looked up through the archive's class loader, with the usual
                    // fallback to less specific bundles. If no bundle is found at all,
                    // MissingResourceException is thrown and caught below.
                    bundle = ResourceBundle.getBundle(rb, locale, loader);
                    if (bundle != null)
                    {
                        try
                        {
                            lData.setTitle(bundle.getString(KEY_TITLE));
                        } catch (MissingResourceException e)
                        {
                            // A missing key is logged and then fails deployment; the title key is
                            // checked before the description key.
                            logger.message(102, M_ALSPD,
                                DeploymentManagerMessages.DPM_XFORM_RESOURCE_BOUNDLE_INFO_2, new Object[] {
                                    transformation.getDisplayName(), KEY_TITLE });
							throw new WebXmlException(
								DeploymentManagerMessages.DPM_XFORM_RESOURCE_BOUNDLE_ERROR_2,
									new Object[] {
										transformation.getDisplayName(),
										KEY_TITLE});
                        }
                        try
                        {
                            lData.setDescription(bundle.getString(KEY_DESCRIPTION));
                        } catch (MissingResourceException e)
                        {
                            logger.message(102, M_ALSPD,
                                DeploymentManagerMessages.DPM_XFORM_RESOURCE_BOUNDLE_INFO_2, new Object[] {
                                    transformation.getDisplayName(), KEY_DESCRIPTION });
							throw new WebXmlException(
								DeploymentManagerMessages.DPM_XFORM_RESOURCE_BOUNDLE_ERROR_2,
									new Object[] {
										transformation.getDisplayName(),
										KEY_DESCRIPTION});
                        }
                    }
                }

            } catch (MissingResourceException e)
            {
                // Reached when the bundle itself cannot be loaded; the message names the bundle
                // name directly followed by the locale and ".properties".
                throw new WarIOException(
                    DeploymentManagerMessages.DPM_XFORM_TRANSFORMATION_XML_NO_OR_ERRONEOUS_ELEMENT_ERROR_1, new Object[] { rb
                            + locale + ".properties" }, e);
            }
            //if title has not been set previously as a transformation.xml value (which is stored in the transformation object)
            if (transformation.getLanguageData(locale) == null)
            {

                // Only a brand-new entry is added here; an existing one was already changed in
                // place above. Example: locale fr with no entry and no bundle gets a LanguageData
                // whose title is the transformation name.
                if (lData.getTitle() == null)
                {
                    lData.setTitle(transformation.getTransformationName());
                    logger.text(111, M_ALSPD, new StringBuffer("no title provided for language '").append(
                                                                                                         locale.toString()).append("'").toString());
                }

                transformation.addLanguageData(lData);
            }

        }
        if (logger.isLogging(111))
            logger.exit(111, M_ALSPD);
    }

    /**
     * Delegates structural checks to the application info; any XmlDescriptorException reaches the
     * caller of getTransformationApplicationInfo.
     */
    private void checkXmlData(TransformationApplicationInfoImpl appInfo) throws XmlDescriptorException
    {
        appInfo.verify();

    }

    /**
     * Closes a stream while ignoring null and close failures, so cleanup in finally blocks cannot
     * replace an exception already thrown.
     */
    private static void closeQuietly(InputStream in)
    {
        if (in == null)
            return;
        try
        {
            in.close();
        } catch (IOException e)
        {
        }
    }

    /**
     * Performs no work for transformation archives; the extracted archive is used as given.
     */
    public void preProcessWebApplication(File webApp) throws WarAccessException
    {
    }

    /**
     * Servlet names equal transformation names (see fillServletDescriptor), so keys built with
     * this method match the lookups in updateTransformations.
     */
    protected Object getOldServletKey(ServletDescriptor servDesc)
    {
        return servDesc.getServletName();
    }

    /**
     * Construct a globally unique web module ID.
     * 
     * @param appData The transformation application data.
     * @param webDescriptor The web module descriptor.
     * @return The application GUID with the suffix ".webmod".
     */
    private String createWebModuleGUID(TransformationAppData appData, WebModuleDescriptor webDescriptor)
    {
        // Example: application id "A" gives "A.webmod", and without an id, file name "f.war" gives
        // "f.war.webmod". updateWebModuleDescriptor and checkGUIDs rely on the same rule.
        return createApplicationGUID(appData, webDescriptor) + ".webmod";
    }

    /**
     * Construct a globally unique application ID.
     * 
     * @param appData The transformation application data.
     * @param webDescriptor The web module descriptor.
     * @return The application ID found in the provided application data
     * or, if there is none, the file name of the web module.
     */

    private String createApplicationGUID(TransformationAppData appData, WebModuleDescriptor webDescriptor)
    {

        // The application id from transformation.xml takes precedence and the file name is the
        // fallback, so two archives without ids but with the same file name get the same GUID.
        if (appData.getId() != null)
        {
            return appData.getId();
        } else
        {
            return webDescriptor.getFileName();
        }
    }

    /**
     * Builds the servlet reference ID from the transformation name cut to at most 48 characters
     * plus ".servlet", so the result is at most 56 characters. Example: a 60-character name keeps
     * its first 48 characters, and "Xslt" becomes "Xslt.servlet".
     */
    private String createServletReferenceID(TransformationData transformationData)
    {
        String name = transformationData.getTransformationName();
        if (name.length() > 48)
        {
            name = name.substring(0,48);
        }
        return name + ".servlet";
    }

    /**
     * This manager performs no work when asked to remove a portlet.
     */
    protected void removePortlet(PortletDescriptor descriptor, User user)  throws DatastoreException {
    }

    /**
     * Always false, so existing titles, parameters and preferences are overwritten on every update
     * rather than kept.
     */
    protected static boolean isPreserveConfigSettings()
    {
        return false;
    }

    /**     
     * This entity resolver resolves the schemas and DTDs used by transformation.xml
     * from local resources.
     */
    private static class TransformationEntityResolver implements EntityResolver{

        /**
         * Exact-match table from public ID to classpath resource. A public ID not listed here is
         * rejected even if its system ID would match.
         */
        private static final String [][] PUBLIC_ID_RESOURCE_NAME_MAP=new String[][] {
            // We always download schemas from local resource.
            { "-//W3C//DTD XMLSCHEMA 200102//EN", XMLSCHEMA_DTD_RESOURCE_NAME },
            { "datatypes", DATATYPES_DTD_RESOURCE_NAME }
        };

        /**
         * Suffix table for system IDs: an ID ending with the first element maps to the resource in
         * the second, checked in order, and the first match wins. Example: a system ID ending in
         * XMLSchema.dtd resolves to the local XMLSchema.dtd resource; matching is case-sensitive,
         * so XMLSchema.xsd does not match the xml.xsd entry.
         */
        private static final String [][] SYSTEM_ID_RESOURCE_NAME_MAP=new String[][] {
           //We always download schemas from local resource
           
		   { "http://www.w3.org/2001/xml.xsd",
                 XML_XSD_RESOURCE_NAME },
           { "XMLSchema.dtd",
                 XMLSCHEMA_DTD_RESOURCE_NAME },
           { "datatypes.dtd",
                 DATATYPES_DTD_RESOURCE_NAME},
           { "transformation-app_1_0.xsd", TRANSFORMATION_1_0_XSD_RESOURCE_NAME },
           { "XMLSchema.xsd", XMLSCHEMA_XSD_RESOURCE_NAME },
           { "xml.xsd", XML_XSD_RESOURCE_NAME }
        };

        public TransformationEntityResolver()
        {
        }

        /**
         * Resolution order is the public ID first, then the system ID. A non-null ID that is not
         * in its table ends parsing with a SAXException.
         */
        public InputSource resolveEntity(String publicId, String systemId) throws SAXException{
            if (logger.isLogging(111))
                logger.entry(111, M_WER_RE, new Object[] { publicId, systemId });

            // Find by public ID

            if (publicId != null){
            	for (int i = 0; i < PUBLIC_ID_RESOURCE_NAME_MAP.length; i++) {
                    if (publicId.equals(PUBLIC_ID_RESOURCE_NAME_MAP[i][0])) {
                        // A fresh classpath stream is opened for each resolution.
                        InputSource source = new InputSource(getClass().getResourceAsStream(PUBLIC_ID_RESOURCE_NAME_MAP[i][1]));
                        if (logger.isLogging(111))
                                logger.exit(111, M_WER_RE, new Object[] { source });
                            return source;
					}
            	}
                throw new SAXException("External entity " + publicId + " is not permitted.");
			}

            // Find by system ID

            if (systemId != null){
                for (int i = 0; i < SYSTEM_ID_RESOURCE_NAME_MAP.length; i++) {
                    if (systemId.endsWith(SYSTEM_ID_RESOURCE_NAME_MAP[i][0])) {
                        InputSource source = new InputSource(getClass().getResourceAsStream(SYSTEM_ID_RESOURCE_NAME_MAP[i][1]));
                        if (logger.isLogging(111))
                                logger.exit(111, M_WER_RE, new Object[] { source });
                            return source;
					}
            	}
                // unknown external entities are never fetched
                throw new SAXException("External entity " + systemId + " is not permitted.");
			}

            // When both IDs are null, returning null lets the parser apply its own default
            // resolution.
            if (logger.isLogging(111))
                logger.exit(111, M_WER_RE, new Object[] { null });
            return null;
        }
    }
}
