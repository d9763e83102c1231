/*
 * Turns a JSR portlet archive into portal datastore records. getPortletApplicationInfo parses
 * portlet.xml with schema validation, fills per-locale titles from resource bundles, reads the
 * manifest version and checks that the first portlet class loads. The fill methods then copy that
 * data into web module, application, servlet and portlet descriptors, and the install and update
 * methods store them parents first. processWarFile separately rewrites the WAR on disk so that
 * WEB-INF/web.xml carries a tag library element, adding a bundled template when the archive has
 * none. In every fill method a descriptor not yet stored takes the archive's values, while a
 * stored one keeps its own settings for the guarded fields when isPreserveConfigSettings() is
 * true.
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
import com.ibm.wps.pe.mgr.deployment.util.DeploymentClassLoader;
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
import com.ibm.wps.pe.mgr.exceptions.WarClassNotFoundException;
import com.ibm.wps.pe.mgr.exceptions.WarIOException;
import com.ibm.wps.pe.mgr.exceptions.WebXmlException;
import com.ibm.wps.pe.mgr.exceptions.XmlDescriptorException;
import com.ibm.wps.pe.om.common.impl.PreferenceImpl;
import com.ibm.wps.pe.pc.std.portal.UserInformationMapper;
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
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.Set;
import java.util.Vector;
import java.util.jar.Attributes;
import java.util.jar.JarInputStream;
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
 * Implements the protected deployment hooks of AbstractDeploymentManagerImpl for portlet.xml-based
 * archives; the constructor is private, so the only instance is the one getInstance() creates.
 */
public class DeploymentManagerStandardImpl extends AbstractDeploymentManagerImpl {

	/**
	 * Lazily created shared instance; only the synchronized getInstance() assigns it.
	 */
	private static DeploymentManagerStandardImpl instance = null;

	/**
	 * Method names passed as the second argument of the logger's entry, exit and text calls, so
	 * each trace line names the step it came from.
	 */
	private final static String M_UWMD = "updateWebModuleDescriptor";
	private final static String M_GPAI_H = "getPortletApplicationInfo";
	private final static String M_GIS_I = "getInputStreams";
	private final static String M_WER_RE = "resolveEntity";
	private final static String M_FAD = "fillApplicationDescriptor";
	private final static String M_FPD = "fillPortletDescriptor";
	private final static String M_FSD = "fillServletDescriptor";
	private final static String M_FWMD = "fillWebModuelDescriptor";
	private final static String M_PV = "parseVersion";
	private final static String M_IAAP = "installAppsAndPortlets";
	private final static String M_UP = "updatePortlets";
	private final static String M_UCA = "updateChildApps";
	private final static String M_ALSPD = "addLocaleSpecificPortletData";
	private final static String M_CAC = "checkArchiveContens";
	private final static String M_PWF = "processWarFile";
	private final static String M_SWXH = "startWebXmlHandling";
	private final static String M_AE = "addEntry";
	private final static String M_CE = "copyEntry";
	private final static String M_CFTL = "checkForTagLib";
	private final static String M_MWF = "moveWarFile";
	private final static String M_ANW = "addNewWebXml";
	private final static String M_SUA = "setUserAttibutes";
	private final static String M_CFR = "checkForResources";

	/**
	 * Main manifest attributes read in getPortletApplicationInfo; the version value feeds
	 * parseVersion for the web module's major and minor numbers.
	 */
	private final static String MANIFEST_PORTLET_APP_TITLE = "Implementation-Title";
	private final static String MANIFEST_PORTLET_APP_VERSION = "Implementation-Version";

	private final static Logger logger = LogManager.getLogManager().getLogger(DeploymentManagerStandardImpl.class);

	/**
	 * Classpath resources served by PortletEntityResolver; entry i here pairs with entry i of
	 * RES_PORTLET_DTD_NAMES, whose value is matched as a suffix of the requested system id.
	 */
	public static final String RES_PORTLET_DTDS[] = {"/com/ibm/wps/pe/mgr/deployment/portlet-app_1_0.xsd", "/com/ibm/wps/pe/mgr/deployment/xml.xsd",
			"/com/ibm/wps/pe/mgr/deployment/XMLSchema.dtd", "/com/ibm/wps/pe/mgr/deployment/datatypes.dtd"};

	public static final String RES_PORTLET_DTD_NAMES[] = {"portlet-app_1_0.xsd", "xml.xsd", "XMLSchema.dtd", "datatypes.dtd"};

	public final static String NOT_DEFINED = "Application Name not available for this Application";

	/**
	 * Resource bundle keys looked up for each supported locale in addLocaleSpecificPortletData; a
	 * missing key keeps the portlet-info value and only logs an informational message.
	 */
	public final static String KEY_SHORT_TITLE = "javax.portlet.short-title";
	public final static String KEY_TITLE = "javax.portlet.title";
	public final static String KEY_KEYWORDS = "javax.portlet.keywords";

	/**
	 * WEB_XML_PATH is the classpath template added when the archive lacks a web.xml;
	 * WEB_XML_WAR_PATH is the exact, case-sensitive entry name that marks an existing one and
	 * names the rewritten entry.
	 */
	public static final String WEB_XML_PATH = "/pe/web.xml";
	public static final String WEB_XML_WAR_PATH = "WEB-INF/web.xml";


	/**
	 * Compiled version pattern; an RE object keeps its match state, so parseVersion synchronizes
	 * on it for the whole match-and-read sequence.
	 */
	private RE parseVersionRE;


	/**
	 * Creates the instance on the first call; synchronization keeps two concurrent first callers
	 * from building two instances. A pattern failure in the constructor reaches the caller as
	 * InstanceException.
	 */
	public static synchronized DeploymentManagerStandardImpl getInstance() throws InstanceException {
		if (instance == null)
			instance = new DeploymentManagerStandardImpl();
		return instance;
	}


	private DeploymentManagerStandardImpl() throws InstanceException {
		try {
			// Group 1 is the major digits, group 2 the optional dot-and-minor part and group 3 the
			// minor digits; for '2.3' the groups are '2', '.3' and '3'.
			parseVersionRE = new RE("([:digit:]+)(\\.([:digit:]+))?");
		} catch (RESyntaxException e) {
			throw new InstanceException(DeploymentManagerMessages.DPM_INSTANTIATION_ERROR_0, new Object[] {}, e);
		}
	}


	/**
	 * Sets what a web module takes from the archive on install: active, JSR type and removable
	 * flags, a GUID built from the portlet-app id or file name, the manifest version, the user
	 * attributes and the module name. Apart from setUserAttributes it does not consult the
	 * preserve setting, and it leaves storing to its caller.
	 */
	protected void fillWebModuleDescriptor(
        WebModuleDescriptor webDescriptor,
		com.ibm.wps.pe.mgr.PortletApplicationInfo appInfo,
		ApplicationInfoCallback callback) throws ConcurrentModificationException, DataBackendException {

		PortletApplicationInfo stdAppInfo = (PortletApplicationInfo) appInfo;
		
		if (logger.isLogging(111))
			logger.entry(111, M_FWMD, new Object[] { webDescriptor, appInfo, callback });

			
		webDescriptor.setActive(true);
			
		// Same GUID that checkGUIDs tested against the datastore, so the duplicate check and the
		// stored value agree.
		webDescriptor.setGUID(createWebModuleGUID(((PortletApplicationInfo) appInfo).getPortletAppData(), webDescriptor));
			
		webDescriptor.setJSRType(true);

		// getPortletApplicationInfo always attaches manifest data, possibly empty, so there is no
		// null check here; a missing or unparseable version becomes 1.0 inside parseVersion.
		int[] version = parseVersion(stdAppInfo.getManifestData().getVersion());
		webDescriptor.setMajorVersion(new Integer(version[0]));
		webDescriptor.setMinorVersion(new Integer(version[1]));

		webDescriptor.setRemovable(true);
		// Passes the whole declared attribute vector; setUserAttributes first clears the stored
		// attributes unless preservation is on.
		setUserAttributes(webDescriptor,stdAppInfo.getPortletAppData().getUserAttributes());
		webDescriptor.setWebModuleName(stdAppInfo.getName());
		if (logger.isLogging(111))
			logger.exit(111, M_FWMD);
	}

	/**
	 * Overload used when portlet.xml details are at hand: records the archive's short file name
	 * first, then fills everything else as the three-argument form does.
	 */
	protected void fillWebModuleDescriptor(
        WebModuleDescriptor webDescriptor,
		com.ibm.wps.pe.mgr.PortletApplicationInfo appInfo,
		PortletXmlInfo portletXmlInfo,
		ApplicationInfoCallback callback) throws ConcurrentModificationException, DataBackendException {

		webDescriptor.setFileName(portletXmlInfo.getShortFileName());

		fillWebModuleDescriptor(webDescriptor, appInfo, callback);		
	}

	/**
	 * Returns {major, minor}; a null or non-matching string yields {1, 0}, and '2.3' yields {2,
	 * 3}. The monitor on the shared pattern makes concurrent callers take turns.
	 */
	private int[] parseVersion(String versionString) {
		synchronized (parseVersionRE) {
			if (logger.isLogging(111))
				logger.entry(111, M_PV, new Object[] { versionString});

			if (versionString == null || !parseVersionRE.match(versionString)) {
				if (logger.isLogging(111))
					logger.exit(111, M_PV, new Object[] { new int[] { 1, 0 }});
				return new int[] { 1, 0 };
			}

			int version[] = new int[2];
			// Group numbering starts at 1 with group 0 as the whole match, so a count of at least
			// 2 means group 1 exists and at least 4 means group 3 exists.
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
	 * Copies one portlet's localized texts, default locale, init parameters, name and preferences
	 * into its descriptor. When preservation is on and the descriptor is already stored, the
	 * values it has are kept and only locales, parameters and preferences it lacks are added.
	 */
	protected void fillPortletDescriptor(PortletDescriptor portletDescriptor, PortletData portletData) throws ConcurrentModificationException, DataBackendException {

		if (logger.isLogging(111))
			logger.entry(111, M_FPD, new Object[] { portletDescriptor, portletData });

		// A descriptor not yet in the datastore counts as new and is filled completely, whatever
		// the preserve setting.
		boolean isNew = !portletDescriptor.isStored();
		
		portletDescriptor.setActive(true);

		String description = portletData.getDescription();
		Collection pdLocals = portletDescriptor.getLocales();

		Iterator iter = portletData.getLanguageData();
		while (iter.hasNext()) {
			LanguageData ld = (LanguageData) iter.next();
			Locale locale = ld.getLocale();

			// Declared locales overwrite all four texts unless preservation applies and the stored
			// descriptor already has that locale.
			if (isNew || !isPreserveConfigSettings() || !pdLocals.contains(locale)) {
				portletDescriptor.setTitle(locale, ld.getTitle());
				portletDescriptor.setShortTitle(locale, ld.getShortTitle());
				portletDescriptor.setKeywords(locale, ld.getKeywords());
				portletDescriptor.setDescription(locale, ld.getDescription());
			}
		}


		// Reread so locales added by the loop above count as present in the fallback pass below
		// when preserving.
		pdLocals = portletDescriptor.getLocales();

		// Texts of the portlet's default locale, used when a portal language has no match among
		// the portlet's languages.
		LanguageData defaultLD = portletData.getLanguageData(portletData.getDefaultLocale());

		// Second pass walks every language known to the portal, so portal locales the portlet does
		// not declare still receive texts where a fallback exists.
		LanguageDescriptor[] lds = LanguageDescriptor.findAll();
		for (int i = 0; i < lds.length; i++) {
			Locale locale = lds[i].getLocale();
			if (isNew || !isPreserveConfigSettings() || !pdLocals.contains(locale)) {
				// Only locales with a country or variant, or whose bare language the portlet does
				// not declare, are handled here; a plain declared language was filled by the first
				// loop. A portal locale such as de_CH is looked up by its language 'de'.
				if (locale.getCountry().length() > 0 || locale.getVariant().length() > 0 || !portletData.getSupportedLocales().contains(locale.getLanguage())) {
					LanguageData langLD = portletData.getLanguageData(locale.getLanguage());

					// Without a language match only the title is copied from the default locale;
					// short title, description and keywords stay unset for that locale.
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

		// Under preservation the stored default locale is kept; otherwise the archive's default
		// applies, with English when portlet.xml declares none.
		Locale defaultLocale = portletDescriptor.getDefaultLocale();
		if (isNew || !isPreserveConfigSettings()) {
			defaultLocale = portletData.getDefaultLocale();
			if (defaultLocale == null) {
				defaultLocale = Locale.ENGLISH;
				if (logger.isLogging(111))
					logger.text(111, M_FPD, "No locale set and thus using default locale =  '" + defaultLocale.toString() + "'");
			}

			portletDescriptor.setDefaultLocale(defaultLocale);

			// The portlet-level description is written after both locale loops, so it replaces the
			// description the default locale received from its language data.
			if (description != null && defaultLocale != null)
				portletDescriptor.setDescription(defaultLocale, description);
		}

		// Under preservation only parameter names the descriptor lacks are added; existing values
		// stay, and parameters dropped from the archive are not removed.
		if (portletData.getInitParameters() != null) {
			Collection paramNames = portletDescriptor.getInitParameterNames();
			Iterator initParametersIter = portletData.getInitParameters().iterator();

			InitParamData initParam = null;
			while (initParametersIter.hasNext()) {
				initParam = (InitParamData) initParametersIter.next();
				if (isNew || !isPreserveConfigSettings() || !paramNames.contains(initParam.getName()))
					portletDescriptor.setInitParameter(initParam.getName(), initParam.getValue());
			}
		}

		if (isNew || !isPreserveConfigSettings()) {
			portletDescriptor.setPortletName(portletData.getPortletName());
		}

		// Preferences follow the same add-only rule under preservation; a preference declared
		// without values is stored with the NOT_INITIALIZED collection instead of null, together
		// with its read-only flag.
		PortletPreferencesData preferences = portletData.getPreferences();
		if (preferences != null) {
			if (preferences.getPreferences() != null) {
				Iterator prefsIter = preferences.getPreferences().iterator();
				PreferenceData pref = null;
				while (prefsIter.hasNext()) {
					pref = (PreferenceData) prefsIter.next();
					if (isNew || !isPreserveConfigSettings() || !portletDescriptor.getPreferenceNames().contains(pref.getName())) {
						Collection values = pref.getValues();
						if (values == null)
							values = PreferenceImpl.NOT_INITIALIZED;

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
	 * Fills the application descriptor: name, an English default locale, the application name as
	 * title for every portal language and a cleared group id, each only when new or not
	 * preserving. The GUID and JSR version are refreshed on every call; storing is left to the
	 * caller.
	 */
	protected void fillApplicationDescriptor(
        ApplicationDescriptor applicationDescriptor,
		WebModuleDescriptor webDescriptor,
		PortletApplicationInfo appInfo) throws ConcurrentModificationException, DataBackendException {

		PortletApplicationInfo stdAppInfo = appInfo;
		PortletAppData stdAppData = stdAppInfo.getPortletAppData();
		boolean isNew = !applicationDescriptor.isStored();

		if (logger.isLogging(111))
			logger.entry(111, M_FAD, new Object[] { applicationDescriptor, webDescriptor, appInfo });

		applicationDescriptor.setActive(true);

		if (isNew || !isPreserveConfigSettings())
			applicationDescriptor.setApplicationName(stdAppInfo.getName());

		if (isNew || !isPreserveConfigSettings())
			applicationDescriptor.setDefaultLocale(new Locale("en", ""));

		if (isNew || !isPreserveConfigSettings()) {
			LanguageDescriptor[] lds = LanguageDescriptor.findAll();
			for (int i = 0; i < lds.length; i++) {
				Locale locale = lds[i].getLocale();
				applicationDescriptor.setTitle(locale, stdAppInfo.getName());
			}
		}

		// Recomputed on each call, so a changed portlet-app id in an updated portlet.xml replaces
		// the stored GUID.
		applicationDescriptor.setGUID(createApplicationGUID(stdAppInfo.getPortletAppData(), webDescriptor));
		applicationDescriptor.setJsrVersion(stdAppData.getVersion());

		if (isNew || !isPreserveConfigSettings())
			applicationDescriptor.setWscGroupID(null);

		if (logger.isLogging(111))
			logger.exit(111, M_FAD);
	}

	/**
	 * Fills the servlet descriptor behind one portlet. Class name, version 1.0, preference
	 * validator, reference id, resource bundle, mapping and web.xml name are refreshed on every
	 * call; expiration, listeners, modes, servlet name, sharing and window states are written only
	 * when new or not preserving.
	 */
	protected void fillServletDescriptor(ServletDescriptor servletDescriptor, PortletData portletData) throws ConcurrentModificationException,
			DataBackendException {
		
		boolean isNew = !servletDescriptor.isStored();

		if (logger.isLogging(111))
			logger.entry(111, M_FSD, new Object[] { servletDescriptor, portletData });

		servletDescriptor.setActive(true);

		servletDescriptor.setClassName(portletData.getClassName());


		if (isNew || !isPreserveConfigSettings())
			servletDescriptor.setExpires(portletData.getExpirationCache());

		if (portletData.getInitParameters() != null) {
			Collection paramNames = servletDescriptor.getInitParameterNames();
			Iterator initParamsIter = portletData.getInitParameters().iterator();
			InitParamData param = null;
			while (initParamsIter.hasNext()) {
				param = (InitParamData) initParamsIter.next();
				if (isNew || !isPreserveConfigSettings() || !paramNames.contains(param.getName()))
					servletDescriptor.setInitParameter(param.getName(), param.getValue());
			}
			param = null;
		}

		if (isNew || !isPreserveConfigSettings())
			servletDescriptor.setListeners(0);

		servletDescriptor.setMajorVersion(new Integer(1));
		servletDescriptor.setMinorVersion(new Integer(0));

		// Each supports element maps its MIME type to its declared modes, and VIEW is set for
		// every MIME type, including one that lists no modes, so each supported type has at least
		// that mode.
		if ((isNew || !isPreserveConfigSettings()) && portletData.getSupportsData() != null) {

			SupportsData data;
			Iterator supportsIter = portletData.getSupportsData().iterator();
			Vector modes;
			while (supportsIter.hasNext()) {
				data = (SupportsData) supportsIter.next();
				modes = data.getPortletModes();
				if (modes != null) {
					Iterator modesIter = modes.iterator();
					String mode = null;
					while (modesIter.hasNext()) {
						mode = (String) modesIter.next();
						servletDescriptor.setMode(data.getMimeType(), mode);
					}
				}
				servletDescriptor.setMode(data.getMimeType(), "VIEW");
			}
		}

		if (portletData.getPreferences() != null)
			servletDescriptor.setPreferencesValidator(portletData.getPreferences().getPreferencesValidator());

		// Portlet name cut to 48 characters plus '.servlet'; see createServletReferenceID.
		servletDescriptor.setReferenceID(createServletReferenceID(portletData));
		servletDescriptor.setResourceBundle(portletData.getResourceBundle());
		servletDescriptor.setServletMapping(portletData.getPortletName());

		if (isNew || !isPreserveConfigSettings())
			servletDescriptor.setServletName(portletData.getPortletName());

		servletDescriptor.setServletWebXMLName(portletData.getPortletName());

		if (isNew || !isPreserveConfigSettings())
			servletDescriptor.setShared(false);

		if (isNew || !isPreserveConfigSettings()) {
			// New or non-preserved servlets allow all three standard window states, combined as
			// OR-ed bit flags.
			int windowStates = WindowStateConverter.MAXIMIZED_BIT_PATTERN | WindowStateConverter.MINIMIZED_BIT_PATTERN | WindowStateConverter.NORMAL_BIT_PATTERN;
			servletDescriptor.setWindowStates(windowStates);

			if (logger.isLogging(111))
				logger.exit(111, M_FSD);
		}
	}

	/**
	 * Refreshes and stores the web module for a redeployed archive: display name only when
	 * missing, module name only when not preserving, version from the new manifest, file name and
	 * user attributes. When the new file name differs, ignoring case, the descriptor takes the new
	 * name and the old WAR under baseDir is deleted if present.
	 */
	protected void updateWebModuleDescriptor(
        WebModuleDescriptor webDesc,
		com.ibm.wps.pe.mgr.PortletApplicationInfo appInfo,
		File baseDir,
		String fileName,
		ApplicationInfoCallback callback) throws ConcurrentModificationException, DataBackendException, WebXmlException {

		if (logger.isLogging(111))
			logger.entry(111, M_UWMD, new Object[] { webDesc, appInfo, baseDir, fileName, callback });

		PortletApplicationInfo stdAppInfo = (PortletApplicationInfo) appInfo;
		PortletAppData stdAppData = stdAppInfo.getPortletAppData();
		// The display name is derived from the descriptor only when none is stored, so an existing
		// one survives updates.
		if (webDesc.getWASDisplayName() == null)
			webDesc.setWASDisplayName(AbstractDeploymentManagerImpl.constructDisplayName(webDesc));

		if (!isPreserveConfigSettings())
			webDesc.setWebModuleName(stdAppInfo.getName());

		int[] version = parseVersion(stdAppInfo.getManifestData().getVersion());
		webDesc.setMajorVersion(new Integer(version[0]));
		webDesc.setMinorVersion(new Integer(version[1]));

		// The comparison ignores case, so 'App.war' replacing 'app.war' keeps both the stored name
		// and the old file.
		if (!webDesc.getFileName().equalsIgnoreCase(fileName)) {
			File oldWar = new File(baseDir, webDesc.getFileName());
			webDesc.setFileName(fileName);
			if (oldWar.exists())
				oldWar.delete();
		}

		setUserAttributes(webDesc,stdAppData.getUserAttributes());
		// Stored here, unlike the fill methods, which leave storing to their callers.
		webDesc.store();

		if (logger.isLogging(111))
			logger.exit(111, M_UWMD, webDesc);
	}

	/**
	 * Builds the descriptor tree for a first install: the application descriptor is filled and
	 * stored, then each portlet gets a servlet descriptor under the web module and a portlet
	 * descriptor linked to that servlet and the application. Access control for the given user is
	 * added to the application and the web module after all children are stored.
	 */
	protected void installAppsAndPortlets(
        com.ibm.wps.pe.mgr.PortletApplicationInfo appInfo,
		WebModuleDescriptor webDescriptor,
		User user,
		ApplicationInfoCallback callback) throws ConcurrentModificationException, DataBackendException, DatastoreException {

		PortletApplicationInfo stdAppInfo = (PortletApplicationInfo) appInfo;
		PortletAppData stdAppData = stdAppInfo.getPortletAppData();

		if (logger.isLogging(111))
			logger.entry(111, M_IAAP, new Object[] { appInfo, webDescriptor, user, callback });

		// Stored before the loop, in which every PortletDescriptor is created against it.
		ApplicationDescriptor appDesc = new ApplicationDescriptor(webDescriptor);
		fillApplicationDescriptor(appDesc, webDescriptor, stdAppInfo);
		appDesc.store();

		Vector portlets = stdAppData.getPortlets();
		if (portlets != null) {
			PortletData stdPortletData = null;
			PortletDescriptor portDesc = null;
			ServletDescriptor servDesc = null;

			int numOfPortlets = portlets.size();
			for (int i = 0; i < numOfPortlets; i++) {
				stdPortletData = (PortletData) portlets.elementAt(i);
				// Each servlet is stored before its portlet descriptor is created from it, keeping
				// parents ahead of children.
				servDesc = new ServletDescriptor(webDescriptor);
				fillServletDescriptor(servDesc, stdPortletData);
				servDesc.store();

				portDesc = new PortletDescriptor(servDesc, appDesc);
				fillPortletDescriptor(portDesc, stdPortletData);
				portDesc.store();
			}
		}

		addAccessControl(appDesc, user);
		addAccessControl(webDescriptor, user);


		if (logger.isLogging(111))
			logger.exit(111, M_IAAP);
	}

	/**
	 * Rejects an install whose application or web module GUID is already in the datastore. The
	 * GUIDs are the ones the fill methods would assign: the portlet-app id, or the file name when
	 * there is none, and that value with '.webmod'.
	 */
	protected void checkGUIDs(com.ibm.wps.pe.mgr.PortletApplicationInfo appInfo, WebModuleDescriptor webDescriptor) throws DuplicateAppException, DataBackendException {
		if (logger.isLogging(111))
			logger.entry(111, "checkGUIDs", appInfo);

		PortletApplicationInfo sAppInfo = (PortletApplicationInfo) appInfo;
		
		String newPAGuid = createApplicationGUID(sAppInfo.getPortletAppData(), webDescriptor);
		String newWAGuid = createWebModuleGUID(sAppInfo.getPortletAppData(), webDescriptor);

		if (logger.isLogging(111)) {
			logger.text(111, "checkGUIDs", "checkGUIDs(): {0}", new Object[] { newPAGuid, newWAGuid });
		}

		if (logger.isLogging(111)) {
			logger.text(111, "checkGUIDs", "checking GUIDS against database");
		}

		checkIfGUIDExists(newPAGuid, webDescriptor.getFileName());
		checkIfGUIDExists(newWAGuid, webDescriptor.getFileName());
		if (logger.isLogging(111))
			logger.exit(111, "checkGUIDs");
	}

	/**
	 * Looks the GUID up among both application and web module descriptors; a hit in either throws
	 * DuplicateAppException naming the archive file. A null GUID skips the check.
	 */
	private void checkIfGUIDExists(String guid, String fileName) throws DuplicateAppException, DataBackendException {
		if (guid != null) {
			ApplicationDescriptor ad = ApplicationDescriptor.findByGUID(guid);
			if (ad != null)
				throw new DuplicateAppException(DeploymentManagerMessages.DPM_WEB_MODULE_INSTALL_ERROR_1, new Object[] { fileName });
			WebModuleDescriptor wd = WebModuleDescriptor.findByGUID(guid);
			if (wd != null)
				throw new DuplicateAppException(DeploymentManagerMessages.DPM_WEB_MODULE_INSTALL_ERROR_1, new Object[] { fileName });
		}
	}

	/**
	 * For each portlet in the new portlet.xml, reuses the old servlet found under its portlet name
	 * or creates one under the web module, refills and stores it, and records it in storedServlets
	 * by portlet name for updateChildApps. Old servlets whose names no longer appear stay
	 * untouched in oldServlets.
	 */
	protected void updatePortlets(WebModuleDescriptor doUpdateOn, HashMap oldServlets, com.ibm.wps.pe.mgr.PortletApplicationInfo appInfo, HashMap storedServlets,
			ApplicationInfoCallback callback) throws ConcurrentModificationException, DataBackendException {
		if (logger.isLogging(111))
			logger.entry(111, M_UP, new Object[] { doUpdateOn, oldServlets, appInfo, storedServlets, callback });

		PortletAppData appData = ((PortletApplicationInfo) appInfo).getPortletAppData();
		Iterator servlets = appData.getPortlets().iterator();

		while (servlets.hasNext()) {
			PortletData portlet = (PortletData) servlets.next();
			ServletDescriptor oldServlet = null;
			oldServlet = (ServletDescriptor) oldServlets.get(portlet.getPortletName());

			if (oldServlet == null) {
				oldServlet = new ServletDescriptor(doUpdateOn);
			}
			fillServletDescriptor(oldServlet, portlet);
			oldServlet.store();
			storedServlets.put(portlet.getPortletName(), oldServlet);
		}

		if (logger.isLogging(111))
			logger.exit(111, M_UP);
	}

	/**
	 * Reuses or creates the application descriptor of an updated web module, refills and stores
	 * it, then pairs each portlet with the stored portlet descriptor whose servlet object id
	 * matches, creating any that are missing. storedServlets must already hold a servlet for every
	 * portlet name, as updatePortlets leaves it; datastore failures are rethrown as
	 * DatastoreException naming the file.
	 */
	protected void updateChildApps(
        WebModuleDescriptor webDesc,
		HashMap oldApps,
		com.ibm.wps.pe.mgr.PortletApplicationInfo appInfo,
		ApplicationInfoCallback callback,
		HashMap storedServlets,
		Set newApps,
		Set newPortlets,
		String fileName) throws DatastoreException {

		if (logger.isLogging(111))
			logger.entry(111, M_UCA, new Object[] { webDesc, oldApps, appInfo, callback, storedServlets, newApps, newPortlets, fileName });

		PortletApplicationInfo stdAppInfo = (PortletApplicationInfo) appInfo;
		PortletAppData stdAppData = stdAppInfo.getPortletAppData();

		if (webDesc != null) {
			if (logger.isLogging(111)) {
				logger.text(111, M_UCA, "The web module name is =  '" + webDesc.getWebModuleName() + "'");
			}
		}
		ApplicationDescriptor appDesc = null;
		if (oldApps != null) {
			int count = 0;
			// the last of the old application descriptors is reused; exactly one is expected
			for (Iterator values = oldApps.values().iterator(); values.hasNext(); count++) {
				Object desc = values.next();


				appDesc = (ApplicationDescriptor) desc;
			}

			// An empty map also lands here and logs the warning, then falls through to creating a
			// new descriptor below.
			if (count != 1) {
				logger.message(101, M_UCA, DeploymentManagerMessages.DPMSTD_CRITTCAL_APPDESCRIPTOR_COUNT_WARNING_0);
			}
		}
		// Newly created application descriptors are added to newApps for the caller.
		if (appDesc == null) {
			appDesc = new ApplicationDescriptor(webDesc);
			newApps.add(appDesc);
		}

		try {
			fillApplicationDescriptor(appDesc, webDesc, stdAppInfo);
			appDesc.store();
		} catch (DataBackendException dbex) {
			throw new DatastoreException(DeploymentManagerMessages.DPMSTD_UPDATE_CHILD_APP_ERROR_1, new Object[] { fileName }, dbex);
		} catch (ConcurrentModificationException cmex) {
			throw new DatastoreException(DeploymentManagerMessages.DPMSTD_UPDATE_CHILD_APP_ERROR_1, new Object[] { fileName }, cmex);
		}

		PortletDescriptor existingPortlets[];
		try {
			// Fetched once before the loop, so descriptors created inside the loop are not in this
			// array.
			existingPortlets = PortletDescriptor.findAll(appDesc);
			Iterator portlets = stdAppData.getPortlets().iterator();
			while (portlets.hasNext()) {
				boolean isNew = false;
				PortletData portlet = (PortletData) portlets.next();
				String portletName = portlet.getPortletName();
				PortletDescriptor portletDescriptor = null;
				ServletDescriptor servlet = (ServletDescriptor) storedServlets.get(portletName);

				// Linear scan keyed on the servlet's object id; if several portlet descriptors
				// share it, the last one found wins.
				for (int i = 0; i < existingPortlets.length; i++)
					if (existingPortlets[i].getServletDescriptorObjectID().equals(servlet.getObjectID()))
						portletDescriptor = existingPortlets[i];

				if (portletDescriptor == null) {
					portletDescriptor = new PortletDescriptor(servlet, appDesc);
					newPortlets.add(portletDescriptor);
				}
				fillPortletDescriptor(portletDescriptor, portlet);
				portletDescriptor.store();
			}
		} catch (ConcurrentModificationException e) {
			throw new DatastoreException(
                    DeploymentManagerMessages.DPM_WEB_MODULE_UPDATE_STORE_CONCRETE_PORTLETS_ERROR_2,
				new Object[] { webDesc.getFileName(), fileName },
                e);
		} catch (DataBackendException e) {
			throw new DatastoreException(
                    DeploymentManagerMessages.DPM_WEB_MODULE_UPDATE_STORE_CONCRETE_PORTLETS_ERROR_2,
				new Object[] { webDesc.getFileName(), fileName },
                e);
		}

		if (logger.isLogging(111))
			logger.exit(111, M_UCA);
	}

	/**
	 * Builds PortletApplicationInfo from the extracted archive parts in map: the 'portlet.xml'
	 * stream, 'resourcebundle files', the 'MANIFEST.MF' stream, 'jar files' and 'class files'. The
	 * steps run in order: validated parse, verify, bundle texts per portlet, manifest title and
	 * version, then the class load check, and any failure ends the call with the matching
	 * deployment exception.
	 */
	protected com.ibm.wps.pe.mgr.PortletApplicationInfo getPortletApplicationInfo(HashMap map)
		throws PortletXmlException, WebXmlException, WarIOException, InvalidWarFileException {

		if (logger.isLogging(111))
			logger.entry(111, M_GPAI_H, map);

		DocumentBuilderFactory documentBuilderFactory = DocumentBuilderFactory.newInstance();

		// Validation, schema validation and namespaces are switched on so portlet.xml is checked
		// against the XSD that PortletEntityResolver serves from the classpath; ignorable
		// whitespace is kept out of the DOM.
		documentBuilderFactory.setAttribute("http://xml.org/sax/features/validation", Boolean.TRUE);

		documentBuilderFactory.setAttribute("http://apache.org/xml/features/validation/schema", Boolean.TRUE);
		documentBuilderFactory.setAttribute("http://xml.org/sax/features/namespaces", Boolean.TRUE);
		documentBuilderFactory.setAttribute("http://apache.org/xml/features/dom/include-ignorable-whitespace", Boolean.FALSE);

		Document portletXmlDocument = null;
		try {
			InputStream stream = (InputStream) map.get("portlet.xml");
			InputSource source = new InputSource(stream);
			DocumentBuilder documentBuilder = documentBuilderFactory.newDocumentBuilder();
			// Warnings and errors are only logged, and only while trace level 111 is on; none of
			// these handlers throws, so a recoverable validation error does not stop the parse.
			documentBuilder.setErrorHandler(new ErrorHandler() {
				public void warning(SAXParseException exception) throws SAXException {
					if (logger.isLogging(111))
						logger.message(101, M_GPAI_H, DeploymentManagerMessages.DPMSTD_SAX_WARNING_0, exception);

				}

				public void error(SAXParseException exception) throws SAXException {
					if (logger.isLogging(111))
						logger.message(100, M_GPAI_H, DeploymentManagerMessages.DPMSTD_SAX_EXCEPTION_0, exception);

				}

				public void fatalError(SAXParseException exception) throws SAXException {
					if (logger.isLogging(111))
						logger.message(100, M_GPAI_H, DeploymentManagerMessages.DPMSTD_SAX_EXCEPTION_0, exception);

				}
			});
			// The resolver limits external entities to the four bundled schema and DTD resources.
			documentBuilder.setEntityResolver(new PortletEntityResolver(RES_PORTLET_DTDS, RES_PORTLET_DTD_NAMES));
			portletXmlDocument = documentBuilder.parse(source);
		} catch (ParserConfigurationException e) {
			throw new PortletXmlException(DeploymentManagerMessages.DPM_PORTLET_XML_PARSE_ERROR_0, new Object[] {}, e);
		} catch (SAXParseException e) {
			throw new PortletXmlException(DeploymentManagerMessages.DPM_PORTLET_XML_PARSE_ERROR_0, new Object[] {}, e);
		} catch (SAXException e) {
			throw new PortletXmlException(DeploymentManagerMessages.DPM_PORTLET_XML_PARSE_ERROR_0, new Object[] {}, e);
		} catch (IOException e) {
			throw new WarIOException(DeploymentManagerMessages.DPM_PORTLET_XML_PARSE_ERROR_0, new Object[] {}, e);
		}

		PortletApplicationInfo portletAppInfo = null;
		if (portletXmlDocument != null) {
			if (logger.isLogging(111)) {
				DOMHelper dh = new DOMHelper();
				dh.printElement(portletXmlDocument.getDocumentElement());
			}
			try {
				// The constructor reads the DOM into PortletAppData; its SAX exceptions become
				// PortletXmlException just like parser errors.
				portletAppInfo = new PortletApplicationInfo(portletXmlDocument);
			} catch (SAXParseException spex) {
				throw new PortletXmlException(DeploymentManagerMessages.DPM_PORTLET_XML_PARSE_ERROR_0, new Object[] {}, spex);
			} catch (SAXException sex) {
				throw new PortletXmlException(DeploymentManagerMessages.DPM_PORTLET_XML_PARSE_ERROR_0, new Object[] {}, sex);
			}

		}
		if (logger.isLogging(111))
			logger.text(111, M_GPAI_H, "Finished parsing portlet.xml.");

		checkXmlData(portletAppInfo);

		Vector portlets = portletAppInfo.getPortletAppData().getPortlets();
		// Loader over the archive's bundle files; each portlet's lookup goes through it together
		// with the same file map.
		ResourceBundleClassLoader loader = new ResourceBundleClassLoader((HashMap) map.get("resourcebundle files"));
		for (int i = 0; i < portlets.size(); i++)
			addLocaleSpecificPortletData((PortletData) portlets.elementAt(i), (HashMap) map.get("resourcebundle files"), loader);

		// An absent manifest still yields an empty ManifestData, so later version parsing falls
		// back to 1.0 instead of failing.
		try {
			InputStream stream = (InputStream) map.get("MANIFEST.MF");
			ManifestData md = new ManifestData();

			if (stream != null) {
				Manifest manifest = new Manifest(stream);

				Attributes attrs = manifest.getMainAttributes();

				md.setTitle(attrs.getValue(MANIFEST_PORTLET_APP_TITLE));
				md.setVersion(attrs.getValue(MANIFEST_PORTLET_APP_VERSION));
			}
			portletAppInfo.setManifestData(md);
		} catch (IOException e) {
			throw new com.ibm.wps.pe.mgr.exceptions.WarIOException(DeploymentManagerMessages.DPM_MANIFEST_PARSING_ERROR_0, new Object[] {}, e);
		}




		checkForResources(map, portletAppInfo);

		if (logger.isLogging(111))
			logger.exit(111, M_GPAI_H, portletAppInfo);

		return portletAppInfo;
	}

	/**
	 * Fails the deployment when the archive has neither jar files nor loose class files, then
	 * loads the first portlet's class through a DeploymentClassLoader over those classes and jars,
	 * with this class's loader as parent. ClassNotFoundException and NoClassDefFoundError become
	 * WarClassNotFoundException, and I/O errors become WarIOException.
	 */
	private void checkForResources(HashMap map, PortletApplicationInfo appInfo) throws InvalidWarFileException, WarIOException, WarClassNotFoundException {
		if (logger.isLogging(111))
			logger.entry(111, M_CFR, map, appInfo);

		JarInputStream[] jisa;

		try {
			List jisv = (List) map.get("jar files");
			HashMap cism = (HashMap) map.get("class files");
			jisa = new JarInputStream[jisv.size()];

			// Both map entries must be present; checkArchiveContens tests for them, and an empty
			// list together with an empty map means nothing loadable was packaged.
			if (jisv.isEmpty() && cism.isEmpty())
				throw new InvalidWarFileException(DeploymentManagerMessages.DPM_PORTLET_APP_NO_RESOURCES_ERROR_1, new Object[] { appInfo.getPortletAppData().getId()});

			// Each jar stream is wrapped once for the loader; the streams are not closed in this
			// method.
			for (int i = 0; i < jisv.size(); i++)
				jisa[i] = new JarInputStream((InputStream) jisv.get(i));

			DeploymentClassLoader loader = new DeploymentClassLoader(cism, jisa, this.getClass().getClassLoader());

			// only the first portlet's class is checked for loadability
			PortletAppData app = appInfo.getPortletAppData();
			Iterator portlets = app.getPortlets().iterator();
			if (portlets.hasNext()) {
				PortletData portlet = (PortletData) portlets.next();
			
				String className =  portlet.getClassName();

				if (logger.isLogging(111))
					logger.text(111, M_CFR, "Set class name {0} of portlet {1}", new Object[] { className, portlet });

				Class portletClass = null;
				try {
					if (logger.isLogging(111))
						logger.text(111, M_CFR, "Before loadClassFromResource({0})", new Object[] { className });

					portletClass = loader.loadClassFromResource(className);

					if (logger.isLogging(111))
						logger.text(111, M_CFR, "After loadClassFromResource({0})", new Object[] { className });
				} catch (ClassNotFoundException e) {
					throw new WarClassNotFoundException(
						DeploymentManagerMessages.DPM_PORTLET_APP_CLASS_LOAD_ERROR_2,
						new Object[] { appInfo.getPortletAppData().getId(), className },
						e);
				} catch (NoClassDefFoundError e) {
					throw new WarClassNotFoundException(DeploymentManagerMessages.DPM_PORTLET_APP_CLASS_LOAD_ERROR_2, new Object[] {
							appInfo.getPortletAppData().getId(),
							className }, e);
				} catch (IOException e) {
					throw new WarIOException(DeploymentManagerMessages.DPM_PORTLET_APP_CLASS_LOAD_ERROR_2, new Object[] {
							appInfo.getPortletAppData().getId(),
							className }, e);
				}
			}

		} catch (IOException e) {
			throw new WarIOException(DeploymentManagerMessages.DPM_PORTLET_APP_READ_ERROR_1, new Object[] { appInfo.getPortletAppData().getId()}, e);
		}

		if (logger.isLogging(111))
			logger.exit(111, M_CFR);
	}

	/**
	 * For each declared locale, starts from the portlet's language data or a fresh one, fills
	 * title, short title and keywords from portlet-info, then overrides each one whose key the
	 * resource bundle holds. Existing entries are updated in place; a newly created one is added
	 * only if it has a title.
	 */
	private void addLocaleSpecificPortletData(PortletData portlet, HashMap bundles, ClassLoader loader) throws WebXmlException, WarIOException {
		if (logger.isLogging(111))
			logger.entry(111, M_ALSPD, new Object[] { portlet, bundles, loader });

		String rb = portlet.getResourceBundle();
		PortletInfoData portletInfo = portlet.getPortletInfo();
		Iterator iter;
		Locale locale;

		iter = portlet.getSupportedLocales().iterator();
		while (iter.hasNext()) {
			locale = (Locale) iter.next();
			LanguageData lData = portlet.getLanguageData(locale);
			if (lData == null)
				lData = new LanguageData(locale);
			if (portletInfo != null) {
				lData.setTitle(portletInfo.getTitle());
				lData.setShortTitle(portletInfo.getShortTitle());
				lData.setKeywords(portletInfo.getKeywords());
			}
			try {
				if (rb != null) {
					// getBundle follows the standard locale fallback chain, so de_CH may be served
					// by the 'de' or base properties; a bundle missing at every level throws
					// MissingResourceException, reported below as a missing properties file.
					ResourceBundle bundle = ResourceBundle.getBundle(rb, locale, loader);

					if (bundle != null) {
						try {
							String temp = bundle.getString(KEY_SHORT_TITLE);
							lData.setShortTitle(temp);
						} catch (MissingResourceException e) {
							logger.message(102, M_ALSPD, DeploymentManagerMessages.DPMSTD_RESOURCE_BOUNDLE_INFO_2, new Object[] {
									portlet.getDisplayName(),
									KEY_SHORT_TITLE });
						}
						try {
							String temp = bundle.getString(KEY_TITLE);
							lData.setTitle(temp);
						} catch (MissingResourceException e) {
							logger.message(102,
								M_ALSPD, DeploymentManagerMessages.DPMSTD_RESOURCE_BOUNDLE_INFO_2,
								new Object[] { portlet.getDisplayName(), KEY_TITLE });
						}
						try {
							String temp = bundle.getString(KEY_KEYWORDS);
							lData.setKeywords(temp);
						} catch (MissingResourceException e) {
							logger.message(102, M_ALSPD, DeploymentManagerMessages.DPMSTD_RESOURCE_BOUNDLE_INFO_2, new Object[] {
									portlet.getDisplayName(),
									KEY_KEYWORDS });
						}
					}
				}
			} catch (MissingResourceException e) {
				// The reported name joins bundle name, locale and '.properties' with nothing
				// between them: bundle 'myres' and locale de give 'myresde.properties'.
				throw new WarIOException(
                        DeploymentManagerMessages.DPM_PORTLET_XML_NO_OR_ERRONEOUS_ELEMENT_ERROR_1,
					new Object[] { new StringBuffer().append(rb).append(locale).append(".properties").toString()},
                    e);
			}
			// A locale still absent from the portlet is added only when it ended up with a title;
			// otherwise it is skipped and the skip is traced.
			if (portlet.getLanguageData(locale) == null) {
				if (lData.getTitle() != null)
					portlet.addLanguageData(lData);
				else {
					if (logger.isLogging(111))
						logger.text(111, M_ALSPD, "Ignoring language '" + locale.toString() + "'");
				}
			}
		}

		if (logger.isLogging(111))
			logger.exit(111, M_ALSPD);
	}

	/**
	 * Delegates the structural checks to PortletApplicationInfo.verify(), which runs before the
	 * locale and class steps read the parsed data.
	 */
	private void checkXmlData(PortletApplicationInfo appInfo) throws XmlDescriptorException {
		appInfo.verify();
	}

	/**
	 * Requires a 'portlet.xml' entry and at least one of 'jar files' or 'class files' in the
	 * extracted archive map. Each missing part is logged on its own before a single
	 * InvalidWarFileException is thrown.
	 */
	protected void checkArchiveContens(Map content) throws InvalidWarFileException {

		boolean hasPortletXml = (content.get("portlet.xml") != null);
		boolean hasJarFiles = (content.get("jar files") != null);
		boolean hasClasses = (content.get("class files") != null);

		if (logger.isLogging(111))
			logger.entry(111, M_CAC, new Object[] { content });

		if (!hasPortletXml || (!hasJarFiles && !hasClasses)) {
			StringBuffer reason = new StringBuffer();
			if (!hasPortletXml) {
				reason.append(StringUtils.lineSeparator + "No portlet.xml found" + StringUtils.lineSeparator);
				logger.
					message(100,
						M_GIS_I,
						DeploymentManagerMessages.DPM_WAR_XML_FILE_MISSING_ERROR_1,
						new Object[] { new String("portlet.xml") });
			}
			if (!hasJarFiles && !hasClasses) {
				reason.append(StringUtils.lineSeparator + "Neither jar nor classes found" + StringUtils.lineSeparator);
				logger.message(100, M_GIS_I, DeploymentManagerMessages.DPM_WAR_RESOURCE_FILES_MISSING_ERROR_0);
			}
			throw new InvalidWarFileException(DeploymentManagerMessages.DPM_WAR_JSR_FILES_MISSING_ERROR_0);
		}

		if (logger.isLogging(111))
			logger.exit(111, M_CAC);

	}

	/**
	 * Rewrites the WAR at filename so that its web.xml carries a tag library element; a missing
	 * file or any zip or I/O error surfaces as WarAccessException naming the file.
	 */
	protected void processWarFile(String filename) throws WarAccessException {
		if (logger.isLogging(111))
			logger.entry(111, M_PWF, new Object[] { filename });

		try {
			File warFile = new File(filename);
			if (!warFile.exists()) {
				throw new WarAccessException(DeploymentManagerMessages.DPMSTD_PROCESS_WAR_FILE_ERROR_1, new Object[] { filename });
			}
			startWebXmlHandling(warFile, filename);
		} catch (ZipException zipex) {
			throw new WarAccessException(DeploymentManagerMessages.DPMSTD_ZIP_ERROR_1, new Object[] { filename }, zipex);
		} catch (IOException ioex) {
			throw new WarAccessException(DeploymentManagerMessages.DPMSTD_PROCESS_WAR_FILE_ERROR_1, new Object[] { filename }, ioex);
		}

		if (logger.isLogging(111))
			logger.exit(111, M_PWF);
	}

	/**
	 * Copies every entry of warFile into a sibling temporary file, routing WEB-INF/web.xml through
	 * checkForTagLib and appending the bundled template when none was found. The finally block
	 * closes all streams and deletes the temporary file if copying did not finish; on success
	 * moveWarFile puts it in place of the original.
	 */
	private void startWebXmlHandling(File warFile, String fileName) throws ZipException, IOException, WarAccessException {
		if (logger.isLogging(111))
			logger.entry(111, M_SWXH, new Object[] { warFile, fileName });

		File tempWarFile = null;
		ZipFile zipFile = null;
		ZipOutputStream zipOut = null;
		ZipInputStream zipIn = null;
		boolean copied = false;

		// copies the archive into a temporary file, replacing or adding WEB-INF/web.xml
		try {
			zipFile = new ZipFile(warFile);
			// The temporary name is the archive path with the millisecond clock appended, which
			// keeps it in the same directory as the original.
			String tempWarFileString = zipFile.getName().concat(String.valueOf(System.currentTimeMillis()));
			tempWarFile = new File(tempWarFileString);
			zipOut = new ZipOutputStream(new FileOutputStream(tempWarFile));
			zipIn = new ZipInputStream(new FileInputStream(zipFile.getName()));
			ZipEntry tempEntry = null;
			boolean hasWebXml = false;

			Enumeration entries = zipFile.entries();
			while (entries.hasMoreElements()) {
				tempEntry = (ZipEntry) entries.nextElement();

				boolean isWebXml = addEntry(tempEntry, zipOut, zipFile);
				if (isWebXml)
					hasWebXml = true;
			}
			if (!hasWebXml)
				addNewWebXml(WEB_XML_PATH, zipOut);
			copied = true;
		} finally {
			if (zipFile != null)
				zipFile.close();
			if (zipOut != null)
				zipOut.close();
			if (zipIn != null)
				zipIn.close();
			if (!copied && tempWarFile != null)
				tempWarFile.delete();
		}
		// Runs after the finally block, so the temporary archive is completely written and closed
		// before it is renamed.
		moveWarFile(tempWarFile, zipFile.getName());

		if (logger.isLogging(111))
			logger.exit(111, M_SWXH);
	}

	/**
	 * Parses web.xml, adds a tag library element when none exists and writes the document into the
	 * zip entry addEntry has opened. If parsing yields no document, errors are logged and the
	 * entry is closed with nothing written.
	 */
	private void checkForTagLib(InputStream webXmlStream, ZipOutputStream zipOut) {
		if (logger.isLogging(111))
			logger.entry(111, M_CFTL, new Object[] { webXmlStream, zipOut });

		Document webXmlDocument = WebXmlHelper.getDocument(webXmlStream, getWebEntityResolverInstance(), new ErrorHandler() {
			});

		getWebEntityResolverInstance();
		if (webXmlDocument != null) {
			if (!WebXmlHelper.hasTagLibElement(webXmlDocument))
				WebXmlHelper.addTagLibElement(webXmlDocument);
			WebXmlHelper.writeDocument(webXmlDocument, zipOut);
		} else {
			logger.message(100, M_CFTL, DeploymentManagerMessages.INVALID_WEB_XML_DOCUMENT_0);
			logger.text(111, M_CFTL, "The webXmlDocument was null.");
		}

		if (logger.isLogging(111))
			logger.exit(111, M_CFTL);

	}

	/**
	 * Copies one entry into zipOut and returns true only for the entry named exactly
	 * WEB-INF/web.xml, which is rewritten through checkForTagLib instead of being copied byte for
	 * byte.
	 */
	private boolean addEntry(ZipEntry entry, ZipOutputStream zipOut, ZipFile warFile) throws ZipException, IOException {
		if (logger.isLogging(111))
			logger.entry(111, M_AE, new Object[] { entry, zipOut, warFile });

		boolean isWebXml = false;
		InputStream entryStream = warFile.getInputStream(entry);

		if (entry.getName().equals(WEB_XML_WAR_PATH)) {
			entryStream.close();
			entryStream = warFile.getInputStream(entry);
			isWebXml = true;
			// A new ZipEntry carries no size or checksum from the original, whose recorded values
			// would not match the rewritten content.
			zipOut.putNextEntry(new ZipEntry(WEB_XML_WAR_PATH));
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
	 * Copies the entry under its original ZipEntry metadata, less the compressed size that the
	 * new deflation may change, in 1024-byte chunks and closes the source stream.
	 */
	private void copyEntry(ZipOutputStream zipOut, InputStream entryStream, ZipEntry entry) throws IOException, ZipException {
		if (logger.isLogging(111))
			logger.entry(111, M_CE, new Object[] { zipOut, entryStream, entry });

		int bytesRead = -1;
		byte[] buffer = new byte[1024];
		entry.setCompressedSize(-1);
		zipOut.putNextEntry(entry);
		while ((bytesRead = entryStream.read(buffer)) != -1)
			zipOut.write(buffer, 0, bytesRead);
		entryStream.close();
		zipOut.closeEntry();

		if (logger.isLogging(111))
			logger.exit(111, M_CE);
	}

	/**
	 * Puts temp in place of targetFile after renaming the existing target to a free backup name;
	 * if temp cannot take its place, the backup is renamed back and WarAccessException is thrown.
	 * For 'app.war' the names tried are 'app.waroriginal.war', then 'app.waroriginal_0.war',
	 * 'app.waroriginal_1.war' and so on.
	 */
	private void moveWarFile(File temp, String targetFile) throws WarAccessException {

		if (logger.isLogging(111))
			logger.entry(111, M_MWF, new Object[] { temp, targetFile });

		File targetWar = new File(targetFile);
		if (targetWar.exists()) {
			// find a free backup name: <target>original.war, <target>original_0.war, ...
			int i = -1;
			boolean exists = false;
			String backupWarFileName = null;
			do {
				backupWarFileName = targetFile + "original" + ((i >= 0) ? "_" + i : "") + ".war";
				exists = new File(backupWarFileName).exists();
				i++;
			} while (exists && i < Integer.MAX_VALUE);
			File backupWar = new File(backupWarFileName);
			if (!targetWar.renameTo(backupWar))
				throw new WarAccessException(DeploymentManagerMessages.TARGET_WAR_INVALID_1, new Object[] { targetFile });
			targetWar = new File(targetFile);
			if (!temp.renameTo(targetWar)) {
				backupWar.renameTo(targetWar);
				throw new WarAccessException(DeploymentManagerMessages.TARGET_WAR_INVALID_1, new Object[] { targetFile });
			}
		} else {
			throw new WarAccessException(DeploymentManagerMessages.TARGET_WAR_INVALID_1, new Object[] { targetFile });
		}

		if (logger.isLogging(111))
			logger.exit(111, M_MWF);
	}

	/**
	 * Streams the classpath resource webXmlFileName into a new WEB-INF/web.xml entry in 1024-byte
	 * chunks; the resource stream is closed in the finally block even when writing fails.
	 */
	private void addNewWebXml(String webXmlFileName, ZipOutputStream zipOut) throws ZipException, IOException {
		if (logger.isLogging(111))
			logger.entry(111, M_ANW, new Object[] { webXmlFileName, zipOut });

		int bytesRead = -1;
		byte[] buffer = new byte[1024];

		InputStream is = getClass().getResourceAsStream(webXmlFileName);
		try {
			zipOut.putNextEntry(new ZipEntry(WEB_XML_WAR_PATH));
			while ((bytesRead = is.read(buffer)) != -1)
				zipOut.write(buffer, 0, bytesRead);
			zipOut.closeEntry();
		} finally {
			if (is != null)
				is.close();
		}

		if (logger.isLogging(111))
			logger.exit(111, M_ANW);
	}

	/**
	 * Replaces the web module's user attributes when not preserving, or adds to them when
	 * preserving, with those declared in portlet.xml that UserInformationMapper supports;
	 * unsupported names are logged and skipped. A null module is ignored, and a null list leaves a
	 * non-preserved module with no attributes.
	 */
	private void setUserAttributes(WebModuleDescriptor webMod, Vector attributes) {
		if (logger.isLogging(111))
			logger.entry(111, M_SUA, new Object[] { webMod, attributes });
		boolean preserve = isPreserveConfigSettings();
		if (webMod == null)
			return;
		if (!preserve)
			webMod.removeUserAttributes();
		if (attributes != null) {
			UserInformationMapper mapper = new UserInformationMapper();
			int length = attributes.size();
			for (int i = 0; i < length; i++) {
				UserAttributeData att = (UserAttributeData) attributes.elementAt(i);
				String attrName = att.getName();
				if (mapper.isAttributeSupported(attrName))
					webMod.setUserAttribute(attrName);
				else {
					logger.text(100, "setUserAttributes", "The attribute {0} is not supported.", new Object[] { attrName });
				}
			}
		}

		if (logger.isLogging(111)) {
			logger.exit(111, M_SUA);
		}

	}

	/**
	 * Gives a cloned application a GUID unique to that clone, copies the sibling's name and stores
	 * the clone. An existing '.$cloned.' suffix is cut first, so clones of clones stay one level
	 * deep: sibling 'myapp.$cloned.42' and a clone whose object id prints as 57 give
	 * 'myapp.$cloned.57'.
	 */
	protected void cloneApplicationSettings(
        ApplicationDescriptor siblingAppDesc,
		ApplicationDescriptor cloneAppDesc) throws ConcurrentModificationException, DataBackendException {

		String guid = siblingAppDesc.getGUID();
		int idx=0;
		
		if ((idx = guid.lastIndexOf(".$cloned.")) >= 0) {
			guid = guid.substring(0,idx);
		}

		cloneAppDesc.setGUID(guid + ".$cloned."	+ cloneAppDesc.getObjectID());

		cloneAppDesc.setApplicationName(siblingAppDesc.getApplicationName());

		cloneAppDesc.store();
	}

	/**
	 * Old servlets are keyed by servlet name, which for new or non-preserved servlets equals the
	 * portlet name that updatePortlets looks up.
	 */
	protected Object getOldServletKey(ServletDescriptor servDesc) {
		return servDesc.getServletName();
	}

	/**
	 * The web module GUID is the application GUID plus '.webmod', so the two differ for the same
	 * archive.
	 */
	private String createWebModuleGUID(PortletAppData appData, WebModuleDescriptor webDescriptor) {
		return createApplicationGUID(appData, webDescriptor) + ".webmod";
	}

	/**
	 * Uses the portlet-app id from portlet.xml, or the archive's file name when no id is declared:
	 * 'news.war' without an id gives application GUID 'news.war' and web module GUID
	 * 'news.war.webmod'.
	 */
	private String createApplicationGUID(PortletAppData appData, WebModuleDescriptor webDescriptor) {

		if (appData.getId() == null)
			return webDescriptor.getFileName();
		else
			return appData.getId();
	}

	/**
	 * Cuts the portlet name to its first 48 characters before appending '.servlet', so the
	 * reference id is at most 56 characters long.
	 */
	private String createServletReferenceID(PortletData portletData) {

		String name = portletData.getPortletName();
		if (name.length() > 48)
			name = name.substring(0, 48);
		return name + ".servlet";
	}

	/**
	 * Serves schema and DTD resources from the classpath while portlet.xml is parsed. The arrays
	 * are parallel: name i is matched as a suffix of the system id, and resource i is opened for
	 * it.
	 */
	private static class PortletEntityResolver implements EntityResolver {

		/**
		 * Public id that selects the resource on a match; the two-array constructor leaves it
		 * null, so there only the system id decides.
		 */
		public String publicDTD = null;
		public String[] resourceDTDs = new String[1];
		public String[] resourceDTDNames = new String[1];

		public PortletEntityResolver(String publicDTD, String resourceDTD, String resourceDTDName) {
			this.publicDTD = publicDTD;
			this.resourceDTDs[0] = resourceDTD;
			this.resourceDTDNames[0] = resourceDTDName;
		}

		public PortletEntityResolver(String[] resourceDTDs, String[] resourceDTDNames) {
			this.resourceDTDs = resourceDTDs;
			this.resourceDTDNames = resourceDTDNames;
		}

		// resolves only the bundled schema resources; any other external entity is rejected
		public org.xml.sax.InputSource resolveEntity(String publicId, String systemId) throws org.xml.sax.SAXException {
			if (logger.isLogging(111))
				logger.entry(111, M_WER_RE, new Object[] { publicId, systemId });
			for (int i = 0; i < resourceDTDNames.length; i++) {
				// A matching public id passes the test on the first pass through the loop, so it
				// always selects resource 0.
				if ((publicId != null && publicId.equals(publicDTD)) || (systemId != null && systemId.endsWith(resourceDTDNames[i]))) {
					InputSource iso = null;
					InputStream is = this.getClass().getResourceAsStream(resourceDTDs[i]);
					if (is != null) {
						iso = new InputSource(is);

						if (logger.isLogging(111))
							logger.exit(111, M_WER_RE, new Object[] { iso });

						return iso;
					} else {
						// A matched name whose classpath resource is absent fails the parse
						// instead of returning null to the parser.
						throw new SAXException("Resource not found for entity " + systemId);
					}
				}
			}
			throw new org.xml.sax.SAXException("External entity " + publicId + " is not permitted.");
		}

	}
}
