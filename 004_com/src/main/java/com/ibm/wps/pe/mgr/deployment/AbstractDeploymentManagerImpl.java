/*
 * Deploys, updates, clones and removes portlet web modules in the portal datastore, leaving
 * version-specific parsing and descriptor filling to subclasses through abstract hooks. An archive
 * install copies the WAR stream into the repository directory and reads the encoding of
 * WEB-INF/portlet.xml. It then rereads the same stream, which must support reset, into a map of
 * web.xml, portlet.xml, class, JAR, resource-bundle and manifest contents, and a subclass turns
 * that map into a PortletApplicationInfo. The web module descriptor is stored once to obtain an
 * object ID, which then feeds the context root and display name before a second store and the
 * install of child applications and portlets. Removal cascades from web module to applications to
 * portlets, deleting protected resources and unique-name records before each descriptor and then
 * refreshing the registries.
 */
package com.ibm.wps.pe.mgr.deployment;

import com.ibm.portal.ObjectID;
import com.ibm.wps.ac.ACManager;
import com.ibm.wps.ac.ACPrincipal;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.ac.CreateProtectedResourceCommand;
import com.ibm.wps.command.ac.DeleteProtectedResourceCommand;
import com.ibm.wps.command.applications.ApplicationInfoCallback;
import com.ibm.wps.datastore.ApplicationDescriptor;
import com.ibm.wps.datastore.PortletDescriptor;
import com.ibm.wps.datastore.PortletInstance;
import com.ibm.wps.datastore.ServletDescriptor;
import com.ibm.wps.datastore.UniqueNameDescriptor;
import com.ibm.wps.datastore.WebModuleDescriptor;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.mgr.PortletApplicationInfo;
import com.ibm.wps.pe.mgr.deployment.util.DirectoryFileFilterVisitor;
import com.ibm.wps.pe.mgr.deployment.util.FilenameStripper;
import com.ibm.wps.pe.mgr.deployment.util.JarExtracter;
import com.ibm.wps.pe.mgr.deployment.util.QuotedTokenizer;
import com.ibm.wps.pe.mgr.exceptions.AppServerAdminRightsException;
import com.ibm.wps.pe.mgr.exceptions.AppServerWarDeployException;
import com.ibm.wps.pe.mgr.exceptions.ChildException;
import com.ibm.wps.pe.mgr.exceptions.DatastoreException;
import com.ibm.wps.pe.mgr.exceptions.DeploymentMgrException;
import com.ibm.wps.pe.mgr.exceptions.DuplicateAppException;
import com.ibm.wps.pe.mgr.exceptions.InstanceException;
import com.ibm.wps.pe.mgr.exceptions.InvalidModificationException;
import com.ibm.wps.pe.mgr.exceptions.InvalidWarFileException;
import com.ibm.wps.pe.mgr.exceptions.PortletAppMgrUsageException;
import com.ibm.wps.pe.mgr.exceptions.PortletXmlException;
import com.ibm.wps.pe.mgr.exceptions.WarAccessException;
import com.ibm.wps.pe.mgr.exceptions.WarIOException;
import com.ibm.wps.pe.mgr.exceptions.WarStateException;
import com.ibm.wps.pe.mgr.exceptions.WarZipException;
import com.ibm.wps.pe.mgr.exceptions.WebXmlException;
import com.ibm.wps.puma.User;
import com.ibm.wps.services.deployment.Deployment;
import com.ibm.wps.services.registry.ApplicationRegistry;
import com.ibm.wps.services.registry.PortletRegistry;
import com.ibm.wps.services.registry.ServletRegistry;
import com.ibm.wps.services.registry.WebModuleRegistry;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipFile;

import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

/**
 * Abstract superclass of version specific deployment managers.
 */
public abstract class AbstractDeploymentManagerImpl implements DeploymentManager {

	public static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, "
			+ "(C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights "
			+ "- Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	//Inner class representing a portlet.xml file
	public static class PortletXmlInfo {
		/**
		 * Path of the WAR copy inside the repository directory, the bare archive name, and the
		 * encoding from the XML declaration, which stays null when portlet.xml has no declaration
		 * or no encoding pseudo-attribute.
		 */
		private String fileName, shortFileName, encoding;
		/**
		 * getPortletXmlInfo closes this stream and its ZipFile before it returns the holder, so
		 * the names and encoding are the parts the caller can still read from it.
		 */
		private InputStream portletXmlStream;

		/**
		 * Private, so instances come only from the enclosing class; getPortletXmlInfo builds each
		 * one after the archive copy and the encoding scan have succeeded.
		 */
		private PortletXmlInfo(String fileName, String shortFileName, String encoding, InputStream portletXmlStream) {
			this.fileName = fileName;
			this.shortFileName = shortFileName;
			this.encoding = encoding;
			this.portletXmlStream = portletXmlStream;
		}

		public String getFileName() {
			return fileName;
		}

		public String getShortFileName() {
			return shortFileName;
		}

		public String getEncoding() {
			return encoding;
		}

		public InputStream getPortletXmlStream() {
			return portletXmlStream;
		}
	}

	/**
	 * Method-name tags passed to the logger's entry, exit, text and message calls; overloads share
	 * one string, so trace output groups them under a single method name.
	 */
	private static final String M_AAC_AD = "addAccessControl_ad";
	private static final String M_AAC_ALU = "addAccessControl";
	private static final String M_AAC_AU = "addAccessControl";
	private static final String M_AAC_PD = "addAccessControl_pd";
	private static final String M_AAC_WD = "addAccessControl_wd";
	private static final String M_AAC_WU = "addAccessControl";
	private static final String M_GPXI = "getPortletXmlInfo";
	private static final String M_GXE = "getXmlEncoding";
	private static final String M_ISUS = "install";
	private static final String M_RA = "removeApplication";
	private static final String M_SSUS = "install";
	private static final String M_RR = "refreshRegistry";
	private static final String M_RR_P = "refreshRegistry";
	private static final String M_RR_A = "refreshRegistry";
	private static final String M_RR_W = "refreshRegistry";
	private static final String M_RAC_WU = "removeACL";
	private static final String M_RAC_AU = "removeACL";
	private static final String M_RAC_PU = "removeACL";
	private static final String M_RP = "removePortlet";
	private static final String M_CCA = "createChildApplication";
	private static final String M_CPA = "clonePortletApplication";
	private static final String M_U_IWSU = "update";
	private static final String M_U_SWSU = "update";
	private static final String M_GIS_S = "getInputStreams";
	private static final String M_GIS_I = "getInputStreams";
	private static final String M_LBFS = "loadBytesFromStream";
	protected static final String M_UWMD = "updateWebModuleDescriptor";
	protected static final String M_GPAI_H = "getPortletApplicationInfo";
	protected static final String M_CG = "checkGUIDs";
	protected static final String M_CFG_HP = "checkForListeners";
	protected static final String M_CFG_IP = "checkForListeners";
	protected static final String M_GWXI = "getWebXmlInfo";
	protected static final String M_GWXD = "getWebXmlData";
	protected static final String M_PER_RE = "resolveEntity";
	protected static final String M_WER_RE = "resolveEntity";
	protected static final String M_FAD = "fillApplicationDescriptor";
	protected static final String M_FPD = "fillPortletDescriptor";
	protected static final String M_FSD = "fillServletDescriptor";
	protected static final String M_WER = "resolveEntity_WebApp";
	protected static final String M_PER = "resolveEntity_PortletApp";
	protected static final String M_PAAP = "processAppsAndPortlets";
	protected static final String M_RWM = "removeWebModule";
	protected static final String M_CAC = "checkArchiveContens";

	/**
	 * Archive path segments; PORTLET_XML, WEB_XML and MANIFEST also serve as keys in the map built
	 * by getInputStreams.
	 */
	protected static final String WEB_INF = "WEB-INF";
	protected static final String PORTLET_XML = "portlet.xml";
	protected static final String WEB_XML = "web.xml";
	/**
	 * Map keys for the list of JAR byte streams, the class-name-to-bytes map, and the
	 * resource-bundle streams gathered from an archive.
	 */
	protected static final String JAR_LIST = "jar files";
	protected static final String CLASS_MAP = "class files";
	protected static final String RB_LIST = "resourcebundle files";
	protected static final String META_INF = "META-INF";
	protected static final String MANIFEST = "MANIFEST.MF";

	/**
	 * Read once when the class is loaded; later changes to the deployment setting are not seen
	 * until the class is loaded again.
	 */
	private static boolean preservePortletConfigSettings = Deployment.preserveConfigSettings();
	/**
	 * Created on first use by getWebEntityResolverInstance and then shared by all callers.
	 */
	private static WebEntityResolver webEntityResolver;
	private static final Logger logger = LogManager.getLogManager().getLogger(AbstractDeploymentManagerImpl.class);

	/**
	 * Accessor through which subclasses learn whether existing portlet configuration settings are
	 * to be kept on update.
	 */
	protected static boolean isPreserveConfigSettings() {
		return preservePortletConfigSettings;
	}

	/**
	 * Builds the resolver on the first call and returns the same instance afterwards; the check is
	 * not synchronized.
	 */
	protected static WebEntityResolver getWebEntityResolverInstance() {
		if (webEntityResolver == null) {
			webEntityResolver = new WebEntityResolver();
		}
		return webEntityResolver;
	}

	/**
	 * Resolver that supplies the local DTD for web.xml files.
	 *
	 */
	public static class WebEntityResolver implements EntityResolver {
		/**
		 * Protected, so code outside the package and its subclasses reaches a resolver through
		 * getWebEntityResolverInstance.
		 */
		protected WebEntityResolver() {
		}

		/**
		 * Each public ID is paired with a DTD bundled on the classpath and with the DTD file name
		 * that a system ID may end with.
		 */
		public static final String publicDTD_2_2 = WebXmlConstants.RES_PUBLIC_ID_2_2;
		public static final String resourceDTD_2_2 = "/com/ibm/wps/pe/mgr/deployment/web-app_2.2.dtd";
		public static final String resourceDTDName_2_2 = "web-app_2.2.dtd";
		public static final String publicDTD_2_3 = WebXmlConstants.RES_PUBLIC_ID_2_3;
		public static final String resourceDTD_2_3 = "/com/ibm/wps/pe/mgr/deployment/web-app_2_3.dtd";
		public static final String resourceDTDName_2_3 = "web-app_2_3.dtd";

		/**
		 * Maps the web.xml DTDs for versions 2.2 and 2.3 to bundled copies, matching either the
		 * public ID exactly or the system ID by its trailing file name; for example a null public
		 * ID with a system ID ending in "web-app_2_3.dtd" still gets the bundled 2.3 DTD. Any
		 * other external entity makes parsing stop with a SAXException, so nothing outside the
		 * classpath is ever loaded.
		 */
		public InputSource resolveEntity(String publicId, String systemId) throws SAXException {
			if (logger.isLogging(111)) {
				logger.entry(111, M_WER, publicId, systemId);
			}
			if ((publicId != null && publicId.equals(WebEntityResolver.publicDTD_2_2))
					|| (systemId != null && systemId.endsWith(WebEntityResolver.resourceDTDName_2_2))) {
				// The path starts with a slash, so Class.getResourceAsStream looks it up from the
				// classpath root rather than relative to this package.
				InputStream is = this.getClass().getResourceAsStream(resourceDTD_2_2);
				if (is != null) {
					if (logger.isLogging(111)) {
						logger.exit(111, M_WER, WebEntityResolver.resourceDTD_2_2);
					}
					return new InputSource(is);
				}
				else {
					// A matched but missing bundled DTD is logged and turned into a SAXException,
					// so parsing never goes on without a DTD.
					logger.message(100, M_WER_RE, DeploymentManagerMessages.DPM_WEB_XML_DTD_RESOURCE_NOT_FOUND_ERROR_2,
							new Object[] { WebEntityResolver.resourceDTD_2_2, publicId });
					throw new SAXException("Error before parsing web.xml: DTD resource "
							+ WebEntityResolver.resourceDTD_2_2 + " not found (public ID: " + publicId + ").");
				}
			}
			else if ((publicId != null && publicId.equals(WebEntityResolver.publicDTD_2_3))
					|| (systemId != null && systemId.endsWith(WebEntityResolver.resourceDTDName_2_3))) {
				InputStream is = this.getClass().getResourceAsStream(resourceDTD_2_3);
				if (is != null) {
					if (logger.isLogging(111)) {
						logger.exit(111, M_WER, WebEntityResolver.resourceDTD_2_3);
					}
					return new InputSource(is);
				}
				else {
					logger.message(100, M_WER_RE, DeploymentManagerMessages.DPM_WEB_XML_DTD_RESOURCE_NOT_FOUND_ERROR_2,
							new Object[] { WebEntityResolver.resourceDTD_2_3, publicId });
					throw new SAXException("Error before parsing web.xml: DTD resource "
					+ WebEntityResolver.resourceDTD_2_3 + " not found (public ID: " + publicId + ").");
				}
			}
			else {
				// Entities that match neither DTD are refused here rather than passed back as
				// null, which would let the parser fetch them itself.
				logger.message(100, M_WER_RE, DeploymentManagerMessages.DPM_WEB_XML_DTD_ENTITY_NOT_PERMITTED_ERROR_2,
						new Object[] { publicId, systemId });
				throw new SAXException("Error before parsing web.xml: External DTD entity (public ID: " + publicId
						+ ", system ID: " + systemId + ") not permitted.");
			}
		}
	}

	/**
	 * Error handler for XML parsing that rethrows every problem.
	 *
	 */
	public static class ErrorHandler implements org.xml.sax.ErrorHandler {
		/**
		 * Protected constructor; the handler turns every callback into a thrown exception, so even
		 * a parser warning aborts the parse.
		 */
		protected ErrorHandler() {
		}

		/**
		 * Rethrowing the warning makes recoverable problems as fatal as errors for this handler's
		 * users.
		 */
		public void warning(SAXParseException exception) throws SAXException {
			throw exception;
		}

		public void error(SAXParseException exception) throws SAXException {
			throw exception;
		}

		public void fatalError(SAXParseException exception) throws SAXException {
			throw exception;
		}
	}

	// instance vars
	private File baseDir = new File(Deployment.getRepositoryDir());
	/**
	 * This extracter code is used to extract .properties and .class resource bundles from WEB-INF/classes and from
	 * WEB-INF/lib/*.jar files.
	 */
	protected JarExtracter extracter = JarExtracter.getInstance();

	/**
	 * Field initializers run here: baseDir is taken from the deployment repository directory and
	 * the shared JarExtracter instance is fetched.
	 */
	protected AbstractDeploymentManagerImpl() throws InstanceException {
	}

	/**
	 * @see com.ibm.wps.pe.mgr.deployment.DeploymentManager#install(java.io.InputStream,
	 *      java.lang.String,
	 *      com.ibm.wps.puma.User,
	 *      java.lang.String,
	 *      com.ibm.wps.command.applications.ApplicationInfoCallback)
	 */
	public WebModulInfo install(InputStream warFileStream, String fileName, User user,
			String contextRoot, ApplicationInfoCallback callback) throws AppServerAdminRightsException,
			PortletAppMgrUsageException, DatastoreException, WarAccessException, AppServerWarDeployException,
			InstanceException {

		// warFileStream is read twice, once to copy the archive and once through reset() to gather
		// its contents, so it must support mark/reset with its mark at the start; contextRoot must
		// not be null.
		if (logger.isLogging(111)) {
			logger.entry(111, M_ISUS,
					new Object[] { warFileStream, fileName, user, contextRoot, callback });
		}
		// The archive copy always goes into the repository base directory; no other target is
		// used.
		File targetDirectory = null;
		targetDirectory = this.baseDir;
		if (logger.isLogging(111)) {
			logger.text(111, M_ISUS, "Base Directory: {0}", new Object[] { this.baseDir.getAbsolutePath() });
		}

		// The directory tree is created on demand so the FileOutputStream in getPortletXmlInfo has
		// somewhere to write.
		if (!this.baseDir.exists()) {
			this.baseDir.mkdirs();
		}
		// Consumes warFileStream up to its end, writes it to disk and reads the portlet.xml
		// encoding; getInputStreams later rewinds the stream with reset() before it reads it
		// again.
		PortletXmlInfo portletXmlInfo = getPortletXmlInfo(warFileStream, targetDirectory, fileName);
		// From here on fileName is the full path of the copy, which processWarFile, the error
		// messages and the returned WebModulInfo all receive.
		fileName = portletXmlInfo.getFileName();
		// Subclass hook that works on the copied archive, run before the contents are parsed.
		processWarFile(fileName);

		// getPortletApplicationInfo() extracts data from portlet.xml and
		// web.xml and returns this as an info object.
		PortletApplicationInfo appInfo = getPortletApplicationInfo(warFileStream);
		// The subclass check on application GUIDs runs before anything is stored, so a rejected
		// archive leaves no descriptor behind; backend errors are reported with the archive path.
		try {
			checkGUIDs(appInfo);
		}
		catch (DataBackendException e) {
			throw new DatastoreException(DeploymentManagerMessages.DPM_WEB_MODULE_INSTALL_GUID_CHECK_ERROR_1,
					new Object[] { fileName }, e);
		}
		// create the WebModuleDescriptor
		WebModuleDescriptor webDescriptor = new WebModuleDescriptor();
		// Fill the webDescriptor with data from appInfo
		try {
			// The first store gives the descriptor its ObjectID, which the context-root suffix and
			// display name below are derived from.
			fillWebModuleDescriptor(webDescriptor, appInfo, portletXmlInfo, callback);
			webDescriptor.store();
		}
		catch (ConcurrentModificationException e) {
			throw new DatastoreException(DeploymentManagerMessages.DPM_WEB_MODULE_INSTALL_ERROR_1, new Object[] { fileName }, e);
		}
		catch (DataBackendException e) {
			throw new DatastoreException(DeploymentManagerMessages.DPM_WEB_MODULE_INSTALL_ERROR_1, new Object[] { fileName }, e);
		}

		if (logger.isLogging(111)) {
			logger.text(111, M_ISUS, "WebDescriptorComment: {0}", new Object[] {
					webDescriptor.getObjectID()});
		}
		/*
		 * A context root is mandatory, however we make sure the root context starts with a / and ends with a /.
		 */
		if (!contextRoot.startsWith("/")) {
			// The context root is wrapped in slashes before the suffix is added: "wps" becomes
			// "/wps/", and "/wps/" stays as it is.
			contextRoot = "/" + contextRoot;
		}
		if (!contextRoot.endsWith("/")) {
			contextRoot = contextRoot + "/";
		}

		/*
		 * Use the OID as context root suffix
		 */
		contextRoot = contextRoot + "PA_" + prepareOID(webDescriptor.getObjectID());
		// With a context root of "wps" and an OID whose string form were "(a~b*", prepareOID
		// yields "a_b" and the stored root is "/wps/PA_a_b", unique because the OID is.
		webDescriptor.setContextRoot(contextRoot);
		/*
		 * We now have a unique context root. So we can create and set a unique display name.
		 */
		webDescriptor.setWASDisplayName(AbstractDeploymentManagerImpl.constructDisplayName(webDescriptor));
		// Second store persists the context root and display name that could only be computed once
		// the OID existed.
		try {
			webDescriptor.store();
		}
		catch (ConcurrentModificationException e) {
			throw new DatastoreException(DeploymentManagerMessages.DPM_WEB_MODULE_INSTALL_ERROR_1, new Object[] { fileName }, e);
		}
		catch (DataBackendException e) {
			throw new DatastoreException(DeploymentManagerMessages.DPM_WEB_MODULE_INSTALL_ERROR_1, new Object[] { fileName }, e);
		}

		try {
			// If installing the child applications and portlets fails, the whole web module
			// including any children already created is removed before the error is rethrown with
			// the archive path.
			installAppsAndPortlets(appInfo, webDescriptor, user, callback);
		}
		catch (ConcurrentModificationException e) {
			removeWebModule(webDescriptor, user);
			throw new DatastoreException(DeploymentManagerMessages.DPM_WEB_MODULE_INSTALL_ERROR_1, new Object[] { fileName }, e);
		}
		catch (DataBackendException e) {
			//if something went wrong then remove the webModule
			removeWebModule(webDescriptor, user);
			throw new DatastoreException(DeploymentManagerMessages.DPM_WEB_MODULE_INSTALL_ERROR_1, new Object[] { fileName }, e);
		}

		if (logger.isLogging(111)) {
			logger.exit(111, M_ISUS, webDescriptor);
		}
		// The returned info carries the stored descriptor and the full path of the archive copy.
		return new WebModulInfo(webDescriptor, fileName);
	}

	/**
	 * @see com.ibm.wps.pe.mgr.deployment.DeploymentManager#install(java.lang.String,
	 *      java.lang.String,
	 *      com.ibm.wps.puma.User,
	 *      java.lang.String,
	 *      com.ibm.wps.command.applications.ApplicationInfoCallback)
	 */
	public WebModulInfo install(String appContextRoot, String appResourceRoot, User user,
			String wpsContextRoot, ApplicationInfoCallback callback) throws PortletAppMgrUsageException,
			DatastoreException, WarAccessException, AppServerWarDeployException, InstanceException {

		if (logger.isLogging(111)) {
			logger.entry(111, M_SSUS,
					new Object[] { appContextRoot, appResourceRoot, user, wpsContextRoot });
		}

		// Reads web.xml, portlet.xml, classes and JARs straight from the unpacked directory tree;
		// nothing is copied and processWarFile is not called on this path.
		PortletApplicationInfo appInfo = getPortletApplicationInfo(appResourceRoot);
		try {
			checkGUIDs(appInfo);
		}
		catch (DataBackendException e) {
			throw new DatastoreException(DeploymentManagerMessages.DPM_WSAD_WEB_MODULE_INSTALL_GUID_CHECK_ERROR_1,
					new Object[] { appResourceRoot }, e);
		}
		// create the WebModuleDescriptor
		WebModuleDescriptor webDescriptor = new WebModuleDescriptor();
		// Fill the webDescriptor with data from appInfo
		try {
			// Unlike the archive install, the caller's context root is stored unchanged, with no
			// slash normalization and no PA_ suffix, and the resource root directory stands in as
			// the file name for the display name.
			fillWebModuleDescriptor(webDescriptor, appInfo, callback);
			webDescriptor.setFileName(appResourceRoot);
			webDescriptor.setContextRoot(appContextRoot);
			webDescriptor.setWASDisplayName(AbstractDeploymentManagerImpl.constructDisplayName(webDescriptor));
			webDescriptor.store();
		}
		catch (ConcurrentModificationException e) {
			throw new DatastoreException(DeploymentManagerMessages.DPM_WSAD_WEB_MODULE_INSTALL_ERROR_1,
					new Object[] {appResourceRoot}, e);
		}
		catch (DataBackendException e) {
			throw new DatastoreException(DeploymentManagerMessages.DPM_WSAD_WEB_MODULE_INSTALL_ERROR_1,
					new Object[] {appResourceRoot}, e);
		}

		if (logger.isLogging(111)) {
			logger.text(111, M_SSUS, "WebDescriptor: {0}", new Object[] {
					webDescriptor});
		}

		try {
			// On failure the module and its children are removed again, and the error names the
			// module's GUID rather than a file.
			installAppsAndPortlets(appInfo, webDescriptor, user, callback);
		}
		catch (ConcurrentModificationException e) {
			removeWebModule(webDescriptor, user, true);
			throw new DatastoreException(DeploymentManagerMessages.DPM_WSAD_WEB_MODULE_INSTALL_ROLLBACK_ERROR_1,
					new Object[] { webDescriptor.getGUID() }, e);
		}
		catch (DataBackendException e) {
			removeWebModule(webDescriptor, user, true);
			throw new DatastoreException(DeploymentManagerMessages.DPM_WSAD_WEB_MODULE_INSTALL_ROLLBACK_ERROR_1,
					new Object[] { webDescriptor.getGUID() }, e);
		}

		if (logger.isLogging(111)) {
			logger.exit(111, M_SSUS, webDescriptor);
		}
		// No archive was copied, so the returned info has no file name.
		return new WebModulInfo(webDescriptor, null);
	}

	/**
	 * @see com.ibm.wps.pe.mgr.deployment.DeploymentManager#createChildApplication(com.ibm.wps.datastore.WebModuleDescriptor,
	 *      com.ibm.wps.puma.User)
	 */
	public ApplicationDescriptor createChildApplication(WebModuleDescriptor webDesc, User user)
			throws DatastoreException, AppServerWarDeployException, InstanceException {

		if (logger.isLogging(111)) {
			logger.entry(111, M_CCA,
					new Object[] { webDesc, user.getID() });
		}

		//create descriptor using the web app descriptor as a suggested one
		ApplicationDescriptor childApp = null;
		try {
			// A display name is created and stored first if the module lacks one, since the new
			// ApplicationDescriptor is built from the module.
			if (webDesc.getWASDisplayName() == null) {
				webDesc.setWASDisplayName(AbstractDeploymentManagerImpl.constructDisplayName(webDesc));
				webDesc.store();
			}
			// The child inherits from the web module descriptor and takes over its active state.
			childApp = new ApplicationDescriptor(webDesc);
			//take over the active state of the web module
			//use dummy value for ApplicationName before realLy creating the ApplicationDescriptor
			childApp.setActive(webDesc.isActive());
			// Any earlier ".$cloned." suffix is cut off before a new one is added, so suffixes
			// never stack: a GUID "app.$cloned.100" becomes "app" and then "app.$cloned." followed
			// by the current time in milliseconds.
			String guid = webDesc.getGUID();
			int idx = 0;
			if ((idx = guid.lastIndexOf(".$cloned.")) >= 0)
				guid = guid.substring(0, idx);
			childApp.setGUID(guid + ".$cloned." + System.currentTimeMillis()); // The GUID must be distinct now!
			// A placeholder name lets the first store run and assign the ObjectID that the real
			// name is built from.
			childApp.setApplicationName("dummy");
			childApp.store(); // This will create an Oid for us to calculate the WSAD app name
			// Find out the main portlet application name

			String motherAppName = null;
			// The first application of the module whose name has no ".$cloned." marker supplies
			// the base name; if every application is a clone, motherAppName stays null and string
			// concatenation produces "null.$cloned." plus the ID.
			ApplicationDescriptor[] ad = ApplicationDescriptor.findAll(webDesc);
			for (int i = 0; i < ad.length; i++) {
				if (ad[i].getApplicationName().lastIndexOf(".$cloned.") == -1) {
					motherAppName = ad[i].getApplicationName();
					break;
				}
			}
			// For a base application "MyApp" the child is named "MyApp.$cloned." followed by its
			// own ObjectID, which keeps each child name distinct.
			childApp.setApplicationName(motherAppName + ".$cloned." + childApp.getObjectID());

			childApp.store();
		}
		catch (ConcurrentModificationException e) {
			throw new DatastoreException(DeploymentManagerMessages.DPM_WEB_MODULE_CREATE_APP_ERROR_1,
					new Object[] { webDesc }, e);
		}
		catch (DataBackendException e) {
			throw new DatastoreException(DeploymentManagerMessages.DPM_WEB_MODULE_CREATE_APP_ERROR_1,
					new Object[] { webDesc }, e);
		}

		// The unique name is taken before the ACL step because a failure below removes the
		// application and the message still needs the name.
		String childAppName = childApp.getObjectID().getUniqueName();
		try {
			// Protected resources are created for the application and each of its portlets; if
			// that fails the application is deleted again so no child exists without access
			// control.
			addAccessControl(childApp, user);
		}
		catch (DataBackendException e) {
			removeApplication(childApp, user, true);
			childApp = null;
			throw new DatastoreException(
					DeploymentManagerMessages.DPM_WEB_MODULE_CREATE_APP_ADD_ACL_ERROR_3,
					new Object[] { webDesc, childAppName, user == null ? "" : user.getID() }, e);
		}
		catch (ConcurrentModificationException e) {
			removeApplication(childApp, user, true);
			childApp = null;
			throw new DatastoreException(
					DeploymentManagerMessages.DPM_WEB_MODULE_CREATE_APP_ADD_ACL_ERROR_3,
					new Object[] { webDesc, childAppName, user == null ? "" : user.getID() }, e);
		}

		if (logger.isLogging(111)) {
			logger.exit(111, M_CCA, childApp);
		}
		return childApp;
	}

	/**
	 * Subclasses need to fill the portlet settings in <code>cloneApp</code> with the settings of the
	 * <code>siblingApp</code>.
	 * @param siblingApp
	 * @param cloneApp
	 * @throws DataBackendException
	 * @throws ConcurrentModificationException
	 */
	protected abstract void cloneApplicationSettings(ApplicationDescriptor siblingApp, ApplicationDescriptor cloneApp)
			throws ConcurrentModificationException, DataBackendException;

	/**
	 * @see com.ibm.wps.pe.mgr.deployment.DeploymentManager#clonePortletApplication(com.ibm.wps.datastore.ApplicationDescriptor,
	 *      com.ibm.wps.puma.User)
	 */
	public ApplicationDescriptor clonePortletApplication(ApplicationDescriptor siblingAppDesc, User user)
			throws DatastoreException, AppServerWarDeployException, InstanceException {
		if (logger.isLogging(111)) {
			logger.entry(111, M_CPA,
					new Object[] { siblingAppDesc, user.getID() });
		}

		// The duplicate takes the sibling's active flag and gets a placeholder name so that
		// storing it assigns an ObjectID.
		ApplicationDescriptor cloneApp = siblingAppDesc.duplicate();
		cloneApp.setActive(siblingAppDesc.isActive());
		// use dummy value for ApplicationName before realLy creating the ApplicationDescriptor
		cloneApp.setApplicationName("dummy");
		try {
			// The clone must be stored before cloneApplicationSettings runs, because the subclass
			// copies portlet settings onto a descriptor that already has its ObjectID.
			cloneApp.store(); // This will create an Oid for us to calculate the WSAD app name
			cloneApplicationSettings(siblingAppDesc, cloneApp);
			if (logger.isLogging(111)) {
				logger.text(111, M_CPA, "Cloned application {0} stored.", new Object[] { cloneApp });
			}
		}
		catch (ConcurrentModificationException e) {
			throw new DatastoreException(
					DeploymentManagerMessages.DPM_PORTLET_APP_CLONE_ERROR_1,
					new Object[] { cloneApp }, e);
		}
		catch (DataBackendException e) {
			throw new DatastoreException(
					DeploymentManagerMessages.DPM_PORTLET_APP_CLONE_ERROR_1,
					new Object[] { cloneApp }, e);
		}
		// Captured before the ACL step so the error message can name the clone even after a
		// rollback has deleted it.
		String cloneAppName = cloneApp.getObjectID().getUniqueName();
		try {
			// If adding access control fails, the clone is removed again before the error is
			// rethrown.
			addAccessControl(cloneApp, user);
			if (logger.isLogging(111)) {
				logger.text(111, M_CPA, "Access control added for application {0} of user {1}.",
						new Object[] { cloneApp, user.getID() });
			}
		}
		catch (DataBackendException e) {
			removeApplication(cloneApp, user, true);
			cloneApp = null;
			throw new DatastoreException(
					DeploymentManagerMessages.DPM_PORTLET_APP_CLONE_ADD_ACL_ERROR_2,
					new Object[] { cloneAppName, user == null ? "" : user.getID() }, e);
		}
		catch (ConcurrentModificationException e) {
			removeApplication(cloneApp, user, true);
			cloneApp = null;
			throw new DatastoreException(
					DeploymentManagerMessages.DPM_PORTLET_APP_CLONE_ADD_ACL_ERROR_2,
					new Object[] { cloneAppName, user == null ? "" : user.getID() }, e);
		}

		if (logger.isLogging(111)) {
			logger.exit(111, M_CPA, cloneApp);
		}
		return cloneApp;

	}

	/**
	 * Collects the web.xml, portlet.xml, class and JAR contents of the WAR stream and transforms them into a
	 * PortletApplicationInfo.
	 * @param warFileStream
	 * @return A PortletApplicationInfo that contains all relevant data from the web.xml and portlet.xml files.
	 * @throws WarAccessException
	 * @throws PortletAppMgrUsageException
	 */
	public PortletApplicationInfo getPortletApplicationInfo(InputStream warFileStream) throws WarAccessException, PortletAppMgrUsageException {

		// Gathers the archive contents into a map with getInputStreams, which rewinds and finally
		// closes the stream, and hands the map to the subclass parser.
		return getPortletApplicationInfo(getInputStreams(warFileStream));
	}

	/**
	 * Collects the web.xml, portlet.xml, class and JAR contents below the directory <code>appResourceRoot</code>
	 * and transforms them into a PortletApplicationInfo.
	 * @param appResourceRoot
	 * @return A PortletApplicationInfo that contains all relevant data from the web.xml and portlet.xml files.
	 * @throws WarAccessException
	 * @throws PortletAppMgrUsageException
	 */
	public PortletApplicationInfo getPortletApplicationInfo(String appResourceRoot) throws WarAccessException, PortletAppMgrUsageException {

		// Same as the stream variant but gathers the contents by walking the directory tree below
		// appResourceRoot.
		return getPortletApplicationInfo(getInputStreams(appResourceRoot));
	}

	/**
	 * Refreshes the portlet descriptor's data.
	 * @param descriptor
	 */
	public void refreshPortlet(PortletDescriptor descriptor) {
		// Refreshes only the registry entry of this one portlet, not the whole registry.
		refreshRegistry(descriptor);
	}

	/**
	 * @see com.ibm.wps.pe.mgr.deployment.DeploymentManager#removeWebModule(com.ibm.wps.datastore.WebModuleDescriptor,
	 *      com.ibm.wps.puma.User)
	 */
	public void removeWebModule(WebModuleDescriptor webDesc, User user) throws DatastoreException,
			PortletAppMgrUsageException {

		if (logger.isLogging(111)) {
			logger.entry(111, M_RWM, webDesc, user.getID());
		}
		// The public entry point always removes recursively, so all child applications and their
		// portlets go with the module.
		removeWebModule(webDesc, user, true);
		if (logger.isLogging(111)) {
			logger.exit(111, M_RWM);
		}
	}

	/**
	 * With recursive false the call fails with a ChildException when the module still has
	 * applications; otherwise it deletes applications (and their portlets), then servlet records,
	 * then the module's protected resource and unique name, and last the module descriptor itself.
	 */
	protected void removeWebModule(WebModuleDescriptor webDesc, User user, boolean recursive) throws DatastoreException,
			PortletAppMgrUsageException {

		if (logger.isLogging(111)) {
			logger.entry(111, M_RWM, new Object[] {
					webDesc, user.getID(), new Boolean(recursive)});
		}

		try {
			ApplicationDescriptor[] appDescs = ApplicationDescriptor.findAll(webDesc);
			if (appDescs.length > 0 && !recursive) {
				for (int i = 0; i < appDescs.length; i++) {
					logger.text(111, M_RWM, "web module stil contains ApplicationDesc[{0}] = {1}", new Object[] {
							new Integer(i),
							appDescs[i]});
				}
				throw new ChildException(
						DeploymentManagerMessages.DPM_WEB_MODULE_DELETE_CHILDREN_ERROR_1,
						new Object[] { webDesc });
			}
			for (int i = 0; i < appDescs.length; i++) {
				if (logger.isLogging(111)) {
					logger.text(111, M_RWM, "removing ApplicationDesc[{0}] = {1}", new Object[] {
							new Integer(i),
							appDescs[i]});
				}
				// Each application is removed together with its portlets and refreshes its own
				// registry entries before the next one is handled.
				removeApplication(appDescs[i], user, recursive);
			}
			// Servlets have no protected resource here; only their unique-name records are
			// deleted.
			ServletDescriptor[] servletDescs = ServletDescriptor.findAll(webDesc);
			for (int i = 0; i < servletDescs.length; i++) {
				removeServlet(servletDescs[i], user);
			}
			// The module's protected resource and unique-name record are deleted before the
			// descriptor, while its ObjectID is still valid.
			removeACL(webDesc, user);
			webDesc.delete();
		}
		catch (ConcurrentModificationException e) {
			throw new DatastoreException(DeploymentManagerMessages.DPM_WEB_MODULE_DELETE_ERROR_1,
					new Object[] { webDesc }, e);
		}
		catch (DataBackendException e) {
			throw new DatastoreException(DeploymentManagerMessages.DPM_WEB_MODULE_DELETE_ERROR_1,
					new Object[] { webDesc }, e);
		}
		// The registries are refreshed only after every delete succeeded; a failure above throws
		// before reaching this point.
		refreshRegistry(webDesc);
		refreshRegistry();
		if (logger.isLogging(111)) {
			logger.exit(111, M_RWM);
		}
	}

	/**
	 * @see com.ibm.wps.pe.mgr.deployment.DeploymentManager#removeApplication(com.ibm.wps.datastore.ApplicationDescriptor,
	 *      com.ibm.wps.puma.User)
	 */
	public void removeApplication(ApplicationDescriptor descriptor, User user) throws AppServerWarDeployException,
			DatastoreException, InstanceException {

		if (logger.isLogging(111)) {
			logger.entry(111, M_RA, descriptor, user.getID());
		}
		// Public removal is always recursive and deletes every portlet of the application first.
		removeApplication(descriptor, user, true);
		if (logger.isLogging(111)) {
			logger.exit(111, M_RA);
		}
	}

	private void removeApplication(ApplicationDescriptor descriptor, User user, boolean recursive)
			throws DatastoreException {

		if (logger.isLogging(111)) {
			logger.entry(111, M_RA, new Object[] {
					descriptor, user.getID(),
					new Boolean(recursive)});
		}
		try {
			// Remove all Portlets in this descriptor
			PortletDescriptor[] pd = PortletDescriptor.findAll(descriptor);
			// Portlets go first, each with its instances' and its own protected resources, then
			// the application's resource and the descriptor itself.
			for (int i = 0; i < pd.length; i++) {
				removePortlet(pd[i], user);
			}
			removeACL(descriptor, user);
			descriptor.delete();
		}
		catch (ConcurrentModificationException e) {
			throw new DatastoreException(DeploymentManagerMessages.DPM_PORTLET_APP_DELETE_ERROR_1,
					new Object[] { descriptor }, e);
		}
		catch (DataBackendException e) {
			throw new DatastoreException(DeploymentManagerMessages.DPM_PORTLET_APP_DELETE_ERROR_1,
					new Object[] { descriptor }, e);
		}
		// The single application entry is refreshed first, then all registries, so cached modules,
		// servlets and portlets see the removal too.
		refreshRegistry(descriptor);
		refreshRegistry();
		if (logger.isLogging(111)) {
			logger.exit(111, M_RA);
		}
	}

	/**
	 * @see com.ibm.wps.pe.mgr.deployment.DeploymentManager#removePortlet(com.ibm.wps.datastore.PortletDescriptor,
	 *      com.ibm.wps.puma.User)
	 */
	public void removePortlet(PortletDescriptor descriptor, User user) throws DatastoreException {

		// The ObjectID is captured before the delete because it is still needed afterwards for the
		// protected-resource command and the error messages.
		ObjectID portletID = descriptor.getObjectID();
		try {
			// removeACL deletes the protected resources and unique names of the portlet's
			// instances and of the portlet itself before its descriptor goes.
			removeACL(descriptor, user);
			descriptor.delete();

			// explicitly delete the protected resource of the portlet
			ACPrincipal acPrincipal = ACManager.getAccessControl().createPrincipal(user);
			// The portlet's protected resource is deleted once more by ID after the descriptor is
			// gone; a command failure here is only logged and does not stop the removal.
			DeleteProtectedResourceCommand dprc = new DeleteProtectedResourceCommand();
			dprc.setResource(portletID);
			dprc.setUser(acPrincipal);
			try {
				dprc.execute();
			}
			catch (CommandException e) {
				logger.message(100, M_RP,
						DeploymentManagerMessages.DPM_PORTLET_DELETE_REMOVE_ACL_ERROR_2,
						new Object[] { portletID.getUniqueName(), user == null ? "" : user.getID() });
			}
		}
		catch (ConcurrentModificationException e) {
			throw new DatastoreException(DeploymentManagerMessages.DPM_PORTLET_DELETE_ERROR_1, new Object[] { portletID.getUniqueName() },
					e);
		}
		catch (DataBackendException e) {
			throw new DatastoreException(DeploymentManagerMessages.DPM_PORTLET_DELETE_ERROR_1, new Object[] { portletID.getUniqueName() },
					e);
		}
		// Only this portlet's registry entry is refreshed here; callers that remove whole
		// applications refresh the full registry afterwards.
		refreshRegistry(descriptor);
	}

	private void removeServlet(ServletDescriptor descriptor, User user) throws DatastoreException {
		try {
			// Deleting the unique-name record by the servlet's ObjectID removes the servlet entry;
			// a backend failure is reported with its unique name.
			UniqueNameDescriptor.delete(descriptor.getObjectID());
		}
		catch (DataBackendException e) {
			throw new DatastoreException(DeploymentManagerMessages.DPM_SERVLET_DELETE_ERROR_1,
					new Object[] { descriptor.getObjectID().getUniqueName()}, e);
		}
	}

	/**
	 * @see com.ibm.wps.pe.mgr.deployment.DeploymentManager#update(java.io.InputStream,
	 *      com.ibm.wps.datastore.WebModuleDescriptor, java.lang.String, com.ibm.wps.puma.User,
	 *      com.ibm.wps.command.applications.ApplicationInfoCallback)
	 */
	public WebModulInfo update(InputStream warFileStream, WebModuleDescriptor doUpdateOn,
			String fileName, User user, ApplicationInfoCallback callback)
			throws AppServerAdminRightsException, AppServerWarDeployException, PortletAppMgrUsageException,
			DatastoreException, DeploymentMgrException, WarAccessException, InstanceException {

		//The new portlet.xml represents the new versions.

		if (logger.isLogging(111)) {
			// warFileStream must support mark/reset, as in install, because it is copied to disk
			// first and then rewound and read again.
			logger.entry(111, M_U_IWSU, new Object[] {
					warFileStream, doUpdateOn, fileName,
					user, callback});
		}
		// The old archive name is kept for error messages before updateWebModuleDescriptor can
		// overwrite it.
		String doUpdateOnName = doUpdateOn.getFileName();

		// As in install, the new archive is copied into the repository base directory, created if
		// missing.
		File targetDirectory = this.baseDir;
		if (logger.isLogging(111)) {
			logger.text(111, M_U_IWSU, "Base directory: {0}",
					new Object[] { this.baseDir.getAbsolutePath()});
		}
		if (!this.baseDir.exists()) {
			this.baseDir.mkdirs();
		}
		// 1. Extract WAR file
		//The real WAR is extracted into the baseDir
		PortletXmlInfo portletXmlInfo = getPortletXmlInfo(warFileStream, targetDirectory, fileName);
		// fileName becomes the full path of the copy; unlike install, the archive contents are
		// read before processWarFile runs.
		fileName = portletXmlInfo.getFileName();

		// getPortletApplicationInfo() extracts data from web.xml and portlet.xml and returns
		// this as an info object.
		PortletApplicationInfo appInfo = getPortletApplicationInfo(warFileStream);

		processWarFile(fileName);
		// 2. Update the web module descriptor and the portlets
		try {
			// The subclass gets the repository directory and the bare archive name of the new
			// copy.
			updateWebModuleDescriptor(doUpdateOn, appInfo, this.baseDir, portletXmlInfo.getShortFileName(),
					callback);
		}
		catch (ConcurrentModificationException e) {
			throw new DatastoreException(DeploymentManagerMessages.DPM_WEB_MODULE_UPDATE_ERROR_2,
					new Object[] { doUpdateOnName, fileName }, e);
		}
		catch (DataBackendException e) {
			throw new DatastoreException(DeploymentManagerMessages.DPM_WEB_MODULE_UPDATE_ERROR_2,
					new Object[] { doUpdateOnName, fileName }, e);
		}

		ServletDescriptor[] ss = null;
		// oldServlets holds the module's current servlets under the subclass key from
		// getOldServletKey; updatePortlets matches new portlets against it and records the
		// servlets it keeps or creates in storedServlets for updateChildApps.
		HashMap oldServlets = new HashMap();
		HashMap storedServlets = new HashMap();
		try {
			ss = ServletDescriptor.findAll(doUpdateOn);
			for (int i = 0; i < ss.length; i++) {
				// A second servlet with the same key replaces the first one in the map.
				oldServlets.put(getOldServletKey(ss[i]), ss[i]);
			}
			updatePortlets(doUpdateOn, oldServlets, appInfo, storedServlets, callback);
		}
		catch (ConcurrentModificationException e) {
			throw new DatastoreException(DeploymentManagerMessages.DPM_WEB_MODULE_UPDATE_STORE_PORTLETS_ERROR_2,
					new Object[] { doUpdateOnName, fileName }, e);
		}
		catch (DataBackendException e) {
			throw new DatastoreException(DeploymentManagerMessages.DPM_WEB_MODULE_UPDATE_STORE_PORTLETS_ERROR_2,
					new Object[] { doUpdateOnName, fileName }, e);
		}

		// 3. Update the child applications, then add ACLs for new application and portlet descriptors
		//    and refresh the registry.
		ApplicationDescriptor[] as = null;
		// updateChildApps adds the application and portlet descriptors it creates to these sets so
		// access control can be added for them afterwards.
		Set newApps = new HashSet();
		Set newPortlets = new HashSet();
		HashMap oldApps = new HashMap();
		try {
			as = ApplicationDescriptor.findAll(doUpdateOn);
			for (int i = 0; i < as.length; i++) {
				System.out.println("ADMI: Found oldApp " + as[i].getObjectID());
				// Existing applications are keyed by GUID so updateChildApps can find the one that
				// matches each application in the new portlet.xml.
				oldApps.put(as[i].getGUID(), as[i]);
			}
			updateChildApps(doUpdateOn, oldApps, appInfo, callback, storedServlets, newApps, newPortlets,
					fileName);
		}
		catch (DataBackendException e) {
			throw new DatastoreException(DeploymentManagerMessages.DPM_WEB_MODULE_UPDATE_FIND_APPS_ERROR_2,
					new Object[] { doUpdateOnName, fileName }, e);
		}
		finally {
			// The finally block runs after a failure as well, so descriptors created before
			// updateChildApps threw still get their protected resources, and the registry is
			// refreshed whenever the ACL step succeeds.
			try {
				addAppDescrAccessControls(newApps, user);
				// Applications are handled before portlets, so applications created in the same
				// run already have their resources when portlets name them as parent.
				addPortletDescrAccessControls(newPortlets, user);
			}
			catch (DataBackendException e) {
				throw new DatastoreException(DeploymentManagerMessages.DPM_WEB_MODULE_UPDATE_STORE_CONCRETE_PORTLETS_ERROR_2,
						new Object[] { doUpdateOnName, fileName }, e);
			}
			catch (ConcurrentModificationException e) {
				throw new DatastoreException(DeploymentManagerMessages.DPM_WEB_MODULE_UPDATE_STORE_CONCRETE_PORTLETS_ERROR_2,
						new Object[] { doUpdateOnName, fileName }, e);
			}
			refreshRegistry();
		}
		if (logger.isLogging(111)) {
			logger.exit(111, M_U_IWSU, doUpdateOn);
		}
		// The returned info pairs the updated descriptor with the full path of the new archive
		// copy.
		return new WebModulInfo(doUpdateOn, fileName);
	}

	/**
	 * @see com.ibm.wps.pe.mgr.deployment.DeploymentManager#update(java.lang.String,
	 *      com.ibm.wps.datastore.WebModuleDescriptor, java.lang.String, com.ibm.wps.puma.User,
	 *      com.ibm.wps.command.applications.ApplicationInfoCallback)
	 */
	public WebModulInfo update(String appContextRoot, WebModuleDescriptor doUpdateOn, String appResourceRoot,
			User user, ApplicationInfoCallback callback) throws PortletAppMgrUsageException,
			DatastoreException, DeploymentMgrException, WarAccessException, AppServerWarDeployException,
			InstanceException {

		//The new portlet.xml represents the new versions.
		if (logger.isLogging(111)) {
			logger.entry(111, M_U_SWSU, new Object[] {
					appContextRoot, doUpdateOn,
					appResourceRoot, user.getID()});
		}
		// Kept for error messages before the descriptor is updated.
		String doUpdateOnName = doUpdateOn.getFileName();

		// the context root must not change
		if (!doUpdateOn.getContextRoot().equals(appContextRoot)) {
			// The stored context root must equal the given one exactly, so "/a/" against "/a"
			// already counts as a change and is rejected.
			throw new InvalidModificationException(
					DeploymentManagerMessages.DPM_WSAD_WEB_MODULE_UPDATE_APP_CONTEXT_ROOT_ERROR_4,
					new Object[] { doUpdateOnName, appResourceRoot, doUpdateOn.getContextRoot(), appContextRoot });
		}

		// Update the web module descriptor and the portlets
		PortletApplicationInfo appInfo = getPortletApplicationInfo(appResourceRoot);
		try {
			// The resource root directory takes the place of the archive file name passed by the
			// stream update.
			updateWebModuleDescriptor(doUpdateOn, appInfo, this.baseDir, appResourceRoot, callback);
		}
		catch (ConcurrentModificationException e) {
			throw new DatastoreException(DeploymentManagerMessages.DPM_WSAD_WEB_MODULE_UPDATE_ERROR_2,
					new Object[] { doUpdateOnName, appResourceRoot }, e);
		}
		catch (DataBackendException e) {
			throw new DatastoreException(DeploymentManagerMessages.DPM_WSAD_WEB_MODULE_UPDATE_ERROR_2,
					new Object[] { doUpdateOnName, appResourceRoot }, e);
		}

		ServletDescriptor[] ss = null;
		HashMap oldServlets = new HashMap();
		HashMap storedServlets = new HashMap();

		try {
			ss = ServletDescriptor.findAll(doUpdateOn);
			for (int i = 0; i < ss.length; i++) {
				oldServlets.put(getOldServletKey(ss[i]), ss[i]);
			}
			updatePortlets(doUpdateOn, oldServlets, appInfo, storedServlets, callback);
		}
		catch (ConcurrentModificationException e) {
			throw new DatastoreException(DeploymentManagerMessages.DPM_WEB_MODULE_UPDATE_STORE_PORTLETS_ERROR_2,
					new Object[] { doUpdateOnName, appResourceRoot }, e);
		}
		catch (DataBackendException e) {
			throw new DatastoreException(DeploymentManagerMessages.DPM_WEB_MODULE_UPDATE_STORE_PORTLETS_ERROR_2,
					new Object[] { doUpdateOnName, appResourceRoot }, e);
		}

		// Update the child applications, then add ACLs for new application and portlet descriptors
		// and refresh the registry.
		ApplicationDescriptor[] as = null;
		Set newApps = new HashSet();
		Set newPortlets = new HashSet();
		HashMap oldApps = new HashMap();
		try {
			as = ApplicationDescriptor.findAll(doUpdateOn);
			for (int i = 0; i < as.length; i++) {
				// Existing applications keyed by GUID, matched by updateChildApps against the new
				// descriptor data.
				oldApps.put(as[i].getGUID(), as[i]);
			}
			updateChildApps(doUpdateOn, oldApps, appInfo, callback, storedServlets, newApps, newPortlets,
					appResourceRoot);
		}
		catch (DataBackendException e) {
			throw new DatastoreException(DeploymentManagerMessages.DPM_WEB_MODULE_UPDATE_FIND_APPS_ERROR_2,
					new Object[] { doUpdateOnName, appResourceRoot }, e);
		}
		finally {
			try {
				addAppDescrAccessControls(newApps, user);
				addPortletDescrAccessControls(newPortlets, user);
			}
			catch (DataBackendException e) {
				throw new DatastoreException(DeploymentManagerMessages.DPM_WEB_MODULE_UPDATE_STORE_CONCRETE_PORTLETS_ERROR_2,
						new Object[] { doUpdateOnName, appResourceRoot }, e);
			}
			catch (ConcurrentModificationException e) {
				throw new DatastoreException(DeploymentManagerMessages.DPM_WEB_MODULE_UPDATE_STORE_CONCRETE_PORTLETS_ERROR_2,
						new Object[] { doUpdateOnName, appResourceRoot }, e);
			}
			refreshRegistry();
		}
		if (logger.isLogging(111)) {
			logger.exit(111, M_U_SWSU, doUpdateOn);
		}
		// No archive copy exists for a directory update, so no file name is returned.
		return new WebModulInfo(doUpdateOn, null);
	}

	/**
	 * @see com.ibm.wps.pe.mgr.deployment.DeploymentManager#refreshRegistry()
	 */
	public void refreshRegistry() {
		if (logger.isLogging(111)) {
			logger.entry(111, M_RR);
		}
		// All four registries are reloaded in the order web modules, servlets, applications,
		// portlets.
		WebModuleRegistry.getInstance().refreshWebModules();
		ServletRegistry.getInstance().refreshServlets();
		ApplicationRegistry.getInstance().refreshApplications();
		PortletRegistry.getInstance().refreshPortlets();
		if (logger.isLogging(111)) {
			logger.exit(111, M_RR);
		}
	}

	/**
	 * Lets subclasses use the repository directory into which archives are copied.
	 */
	protected File getBaseDir() {
		return this.baseDir;
	}

	/**
	 * Copies the whole stream to targetDirectory under its bare file name, opens the copy as a ZIP
	 * file, finds WEB-INF/portlet.xml and reads its XML encoding. Every failure after the copy
	 * closes the ZipFile before a WarZipException, WarIOException or WarStateException is thrown
	 * with the copy's path.
	 */
	protected PortletXmlInfo getPortletXmlInfo(InputStream parFileStream,
			File targetDirectory, String fileName) throws WarZipException, WarIOException, WarStateException {

		if (logger.isLogging(111)) {
			logger.entry(111, M_GPXI,
					new Object[] { parFileStream, targetDirectory, fileName });
		}
		// Extract the "short" file name from fileName that doesn't include the path.
		String shortFileName = FilenameStripper.strip(fileName);
		if (logger.isLogging(111)) {
			logger.text(111, M_GPXI, "File name: {0}", new Object[] { fileName });
			logger.text(111, M_GPXI, "Short file name: {0}", new Object[] { shortFileName });
		}

		// If the stripped name is "my.war" and the target is "/repo", the copy is written to
		// "/repo/my.war"; an existing file of that name is overwritten.
		fileName = targetDirectory + File.separator + shortFileName; // extracted file is there...
		if (logger.isLogging(111)) {
			logger.text(111, M_GPXI, "Long file name: {0}", new Object[] { fileName });
		}

		// Open a ZIP file for the data
		ZipFile zipFile;
		ZipEntry zipEntry;
		InputStream portletXmlStream;
		FileOutputStream file = null;

		try {
			file = new FileOutputStream(fileName);
			if (logger.isLogging(111)) {
				logger.text(111, M_GPXI, "File output stream: {0}", new Object[] { file });
			}
			// Copies in 1 KB chunks until read returns -1; a read of zero bytes simply loops
			// again.
			byte[] buffer = new byte[1024];
			int length = 0;
			while ((length = parFileStream.read(buffer)) >= 0) {
				file.write(buffer, 0, length);
			}
			file.flush();
			// The explicit close flushes and releases the file before the ZipFile opens it; the
			// finally block closes again and ignores any error.
			file.close();
			// These assignments make the variables definitely assigned, which the catch blocks
			// below need when they pass zipFile to closeZipFile.
			zipFile = null;
			zipEntry = null;
			portletXmlStream = null;
		}
		catch (IOException ioe) {
			throw new WarIOException(
					DeploymentManagerMessages.DPM_WAR_READ_PORTLET_XML_WRITE_STREAM_ERROR_1,
					new Object[] { fileName }, ioe);
		}
		finally {
			if (file != null) {
				try {
					file.close();
				}
				catch (IOException e) {
					// the stream is already closed or cannot be closed
				}
			}
		}

		try {
			if (logger.isLogging(111)) {
				logger.text(111, M_GPXI, "Unzipping file {0}.", new Object[] { fileName });
			}
			zipFile = new ZipFile(new File(fileName));
			if (zipFile == null) {
				throw new WarZipException(DeploymentManagerMessages.DPM_WAR_ZIP_OPEN_ERROR_1,
						new Object[] { fileName });
			}
			// ZIP entry names use forward slashes regardless of platform, so the literal path
			// works on every system.
			zipEntry = zipFile.getEntry("WEB-INF/portlet.xml");
			if (zipEntry == null) {
				// The ZIP file is closed before the missing-entry error is thrown so the file
				// handle is not left open.
				closeZipFile(zipFile);
				// note that "WEB-INF/portlet.xml" in the error message is
				// a literal and thus not translatable.
				throw new WarZipException(DeploymentManagerMessages.DPM_WAR_ZIP_READ_ENTRY_ERROR_2,
						new Object[] { fileName, new String("WEB-INF/portlet.xml") });
			}
			// This first stream is used only for the encoding scan and is closed by it.
			portletXmlStream = zipFile.getInputStream(zipEntry);
			if (logger.isLogging(111)) {
				logger.text(111, M_GPXI,
						"portlet.xml file {0} extracted from ZIP File {1} returns portlet.xml stream: {2}",
						new Object[] { zipEntry, zipFile, portletXmlStream });
			}
		}
		catch (IllegalStateException e) {
			closeZipFile(zipFile);
			throw new WarStateException(
					DeploymentManagerMessages.DPM_WAR_ZIP_READ_PORTLET_XML_ERROR_1,
					new Object[] { fileName }, e);
		}
		catch (ZipException e) {
			closeZipFile(zipFile);
			throw new WarZipException(
					DeploymentManagerMessages.DPM_WAR_ZIP_READ_PORTLET_XML_ERROR_1,
					new Object[] { fileName }, e);
		}
		catch (IOException e) {
			closeZipFile(zipFile);
			throw new WarIOException(
					DeploymentManagerMessages.DPM_WAR_ZIP_READ_PORTLET_XML_ERROR_1,
					new Object[] { fileName }, e);
		}
		if (logger.isLogging(111)) {
			logger.text(111, M_GPXI, "WAR file successfully extracted.",
					new Object[] { portletXmlStream });
		}

		// Read the encoding from the prologue of the XML file "by hand" so that it can be passed on.
		String encoding = null;

		if (logger.isLogging(111)) {
			logger.text(111, M_GPXI, "Getting XML encoding from portlet.xml stream {0}.",
					new Object[] { portletXmlStream });
		}
		try {
			// getXmlEncoding closes the entry stream through its reader, which is why the entry is
			// opened again below.
			encoding = getXmlEncoding(portletXmlStream);
		}
		catch (WarIOException e) {
			closeZipFile(zipFile);
			throw e;
		}
		if (encoding != null) {
			if (logger.isLogging(111)) {
				logger.text(111, M_GPXI, "Got encoding {0}.", new Object[] { encoding });
			}
		}

		PortletXmlInfo portletXmlInfo = null;
		try {
			if (logger.isLogging(111)) {
				logger.text(111, M_GPXI, "Getting portlet.xml stream from {0} in ZIP file {1}.",
						new Object[] { zipEntry, zipFile });
			}

			// The InputStream "portletXmlStream" got position of XML encoding, so we have to
			// get the portlet.xml stream again.
			portletXmlStream = zipFile.getInputStream(zipEntry);
			// The holder takes the full copy path, the bare name, the encoding (possibly null) and
			// the reopened stream.
			portletXmlInfo = new PortletXmlInfo(fileName, shortFileName, encoding, portletXmlStream);
			if (logger.isLogging(111)) {
				logger.text(111, M_GPXI, "Got portlet.xml stream {0}",
						new Object[] { portletXmlStream });
			}
			try {
				// Both the entry stream and the ZIP file are closed before returning; a failure
				// here is only logged because the data needed has already been read.
				portletXmlStream.close();
				zipFile.close();
			}
			catch (IOException e) {
				// The ZIP archive has already been extracted, so the only possible
				// problem might result from a PC running out of file handles.
				// Hence we log the problem and move on as we assume that it will
				// show up elsewhere if it persists.
				logger.message(100, M_GPXI, DeploymentManagerMessages.DPM_WAR_ZIP_CLOSE_ERROR_1,
						new Object[] { fileName });
			}
		}
		catch (IllegalStateException e) {
			closeZipFile(zipFile);
			throw new WarStateException(
					DeploymentManagerMessages.DPM_WAR_ZIP_READ_PORTLET_XML_ERROR_1,
					new Object[] { fileName }, e);
		}
		catch (ZipException e) {
			closeZipFile(zipFile);
			throw new WarZipException(
					DeploymentManagerMessages.DPM_WAR_ZIP_READ_PORTLET_XML_ERROR_1,
					new Object[] { fileName }, e);
		}
		catch (IOException e) {
			closeZipFile(zipFile);
			throw new WarIOException(
					DeploymentManagerMessages.DPM_WAR_ZIP_READ_PORTLET_XML_ERROR_1,
					new Object[] { fileName }, e);
		}

		if (logger.isLogging(111)) {
			logger.exit(111, M_GPXI, portletXmlInfo);
		}
		return portletXmlInfo;
	}

	/**
	 * Accepts null, since some callers reach it before the ZIP file was opened, and ignores errors
	 * from close.
	 */
	private static void closeZipFile(ZipFile zipFile) {
		if (zipFile != null) {
			try {
				zipFile.close();
			}
			catch (IOException e) {
				// nothing more can be done here
			}
		}
	}

	/**
	 * Fills <code>webDescriptor</code> with the data of <code>appInfo</code>.
	 * @param webDescriptor
	 * @param appInfo
	 * @param callback
	 * @throws ConcurrentModificationException
	 * @throws DataBackendException
	 */
	protected abstract void fillWebModuleDescriptor(WebModuleDescriptor webDescriptor, PortletApplicationInfo appInfo,
			ApplicationInfoCallback callback) throws ConcurrentModificationException, DataBackendException;

	/**
	 * Variant used by the archive install; it also receives the PortletXmlInfo with the copy's
	 * names and the portlet.xml encoding.
	 */
	protected abstract void fillWebModuleDescriptor(WebModuleDescriptor webDescriptor, PortletApplicationInfo appInfo,
			PortletXmlInfo portletXmlInfo, ApplicationInfoCallback callback) throws ConcurrentModificationException,
			DataBackendException;

	/**
	 * @param webDescriptor
	 * @param appInfo
	 * @param directory
	 * @param fileName
	 * @param callback
	 * @throws ConcurrentModificationException
	 * @throws DataBackendException
	 * @throws WebXmlException
	 */
	protected abstract void updateWebModuleDescriptor(WebModuleDescriptor webDescriptor, PortletApplicationInfo appInfo,
			File directory, String fileName, ApplicationInfoCallback callback) throws ConcurrentModificationException,
			DataBackendException, WebXmlException;

	/**
	 * Installs the portlet applications and portlets of <code>appInfo</code> as children of the web module.
	 * @param appInfo
	 * @param webDescriptor
	 * @param user
	 * @param callback
	 */
	protected abstract void installAppsAndPortlets(PortletApplicationInfo appInfo, WebModuleDescriptor webDescriptor,
			User user, ApplicationInfoCallback callback) throws ConcurrentModificationException, DataBackendException,
			DatastoreException;

	/**
	 * @param appInfo
	 * @throws DuplicateAppException
	 * @throws DataBackendException
	 */
	protected abstract void checkGUIDs(PortletApplicationInfo appInfo) throws DuplicateAppException, DataBackendException;

	/**
	 * @param doUpdateOn
	 * @param oldServlets
	 * @param appInfo
	 * @param storedServlets
	 * @param callback
	 * @throws ConcurrentModificationException
	 * @throws DataBackendException
	 */
	protected abstract void updatePortlets(WebModuleDescriptor doUpdateOn, HashMap oldServlets,
			PortletApplicationInfo appInfo, HashMap storedServlets, ApplicationInfoCallback callback)
			throws ConcurrentModificationException, DataBackendException;

	/**
	 * @param doUpdateOn
	 * @param oldApps
	 * @param appInfo
	 * @param callback
	 * @param storedServlets
	 * @param newApps
	 * @param newPortlets
	 * @param fileName
	 * @throws DatastoreException
	 */
	protected abstract void updateChildApps(WebModuleDescriptor doUpdateOn, HashMap oldApps,
			PortletApplicationInfo appInfo, ApplicationInfoCallback callback, HashMap storedServlets, Set newApps,
			Set newPortlets, String fileName) throws DatastoreException;

	/**
	 * Parses the web.xml and portlet.xml descrioptions and fills the resulting data into the data structure
	 * PortletApplicationInfo.
	 * @param map
	 * @return
	 * @throws PortletXmlException
	 * @throws WebXmlException
	 * @throws WarIOException
	 * @throws InvalidWarFileException
	 */
	protected abstract PortletApplicationInfo getPortletApplicationInfo(HashMap map) throws PortletXmlException,
			WebXmlException, WarIOException, InvalidWarFileException;

	/**
	 * This method reads a "?XML" tag in the first line of an XML file, it returns <code>null</code> if no such tag
	 * exists or cannot be found. The <code>xmlDocument</code> must be opened before this method is called.
	 * @param xmlDocument
	 * @return String containing the encoding, or <code>null</code>
	 */
	private String getXmlEncoding(InputStream xmlDocument) throws WarIOException {

		// Returns null when the stream is empty or its first line has no "<?", and throws
		// WarIOException when the declaration is not closed before the end of the input.
		if (logger.isLogging(111)) {
			logger.entry(111, M_GXE, xmlDocument);
		}
		String opening = "<?";
		String closing = "?>";
		String encoding = null;
		//Read the portlet.xml file and extract the encoding name (if specified).
		try {
			// Lines are decoded as UTF-8 only to locate the declaration; the encoding found is
			// passed on by getPortletXmlInfo through the PortletXmlInfo.
			BufferedReader bufReader = new BufferedReader(new InputStreamReader(xmlDocument, "UTF-8"));

			String line = bufReader.readLine();
			if (logger.isLogging(111)) {
				logger.text(111, M_GXE, "Buffer line: {0}.", new Object[] { line });
			}
			if (line == null)
				return null; // the file is empty, so there is no XML header
			// Only the first line is searched for the opening "<?"; a declaration that starts on a
			// later line is not found and the result is null.
			int ixFirst = line.indexOf(opening); // starting tag opening
			if (ixFirst < 0)
				return null; // there is no XML header at all in this file!
			else
				line = line.substring(ixFirst + opening.length(), line.length()); // Cut off opening -> line start!
			StringBuffer headerBuffer = new StringBuffer();

			int ixLast = -1; // index of ending tag ?>
			// Collects the text between "<?" and "?>", joining lines with a space; for <?xml
			// version="1.0" encoding="UTF-8"?> the buffer holds xml version="1.0"
			// encoding="UTF-8".
			while (ixLast < 0) // if not found, need to read more lines
			{
				ixLast = line.indexOf(closing);
				if (ixLast >= 0)
					headerBuffer.append(line.substring(0, ixLast));
				else {
					headerBuffer.append(line);
					headerBuffer.append(' ');
					line = bufReader.readLine(); // continue reading...
					if (line == null)
						throw new IOException("End of file before the end of the XML declaration");
				}
			}
			// The encoding is the token after "encoding" and a following delimiter token; how
			// quotes and delimiters are split up is decided by QuotedTokenizer, and a later
			// "encoding" token overrides an earlier one.
			QuotedTokenizer qtok = new QuotedTokenizer(headerBuffer.toString());
			while (qtok.hasMoreTokens()) {
				if (qtok.nextToken().equals("encoding"))
					if (qtok.hasMoreTokens())
						if (qtok.isDelimiter(qtok.nextToken()))
							encoding = qtok.nextToken();
			}
			// Closing the reader also closes the underlying entry stream.
			bufReader.close();
		}
		catch (IOException e) {
			throw new WarIOException(
					DeploymentManagerMessages.DPM_XML_READ_ENCODING_ERROR_0, new Object[] {}, e);
		}

		if (logger.isLogging(111)) {
			logger.exit(111, M_GXE, encoding);
		}
		return encoding;
	}

	/**
	 * Replaces open brackets, tildes and asterisks in the OID's string form with underscores and strips a leading
	 * and a trailing underscore.
	 * @param oid
	 *            An OID
	 * @return The string OID's toString() where some special characters have been replaced
	 */
	private String prepareOID(ObjectID oid) {
		// For an OID string "(a~b*" the replacements give "_a_b_", the leading underscore is cut
		// to "a_b_", and the trailing one to "a_b"; at most one underscore is removed at each end.
		String s = oid.toString();
		s = s.replace('(', '_');
		s = s.replace('~', '_');
		s = s.replace('*', '_');
		if (s.startsWith("_")) s = s.substring(1);
		if (s.endsWith("_"))   s = s.substring(0, s.length() -1);
		return s;
	}

	/**
	 * adds access controll infos about <code>user</code> to the current web module
	 * 
	 * @param webDescriptor
	 * @param user
	 * @throws DataBackendException
	 * @throws ConcurrentModificationException
	 */
	protected void addAccessControl(WebModuleDescriptor webDescriptor, User user) throws DataBackendException,
			ConcurrentModificationException, DatastoreException {

		if (logger.isLogging(111)) {
			logger.entry(111, M_AAC_WD, new Object[] {
					webDescriptor, user == null ? "" : user.getID()});
		}
		// The same principal, built from user, is set as both user and owner of the new protected
		// resource.
		ACPrincipal acPrincipal = ACManager.getAccessControl().createPrincipal(user);
		CreateProtectedResourceCommand cprc = new CreateProtectedResourceCommand();
		cprc.setResource(webDescriptor.getObjectID());
		cprc.setUser(acPrincipal);
		cprc.setOwner(acPrincipal);
		try {
			cprc.execute();
		}
		catch (CommandException e) {
			logger.message(100, M_AAC_WU,
					DeploymentManagerMessages.DPM_WEB_MODULE_ADD_ACL_ERROR_2,
					new Object[] { webDescriptor.getGUID(), user == null ? "" : user.getID() });
			// A command failure is logged and then rethrown as a DatastoreException naming the
			// module GUID and the user.
			throw new DatastoreException(
					DeploymentManagerMessages.DPM_WEB_MODULE_ADD_ACL_ERROR_2,
					new Object[] { webDescriptor.getGUID(), user == null ? "" : user.getID() }, e);
		}
		if (logger.isLogging(111)) {
			logger.exit(111, M_AAC_WD);
		}
	}

	/**
	 * adds access controll infos about <code>user</code> to the current application descriptor
	 * 
	 * @param appDescriptor
	 * @param user
	 * @throws DataBackendException
	 * @throws ConcurrentModificationException
	 */
	protected void addAccessControl(ApplicationDescriptor appDescriptor, User user)
			throws DataBackendException, ConcurrentModificationException, DatastoreException {

		if (logger.isLogging(111)) {
			logger.entry(111, M_AAC_AD, new Object[] {
					appDescriptor, user == null ? "" : user.getID()});
		}
		// The portlets are looked up first so the loop below can register each of them under the
		// application.
		PortletDescriptor[] portletDescriptorList = PortletDescriptor.findAll(appDescriptor);
		ACPrincipal acPrincipal = ACManager.getAccessControl().createPrincipal(user);
		CreateProtectedResourceCommand cprc = new CreateProtectedResourceCommand();

		cprc.setResource(appDescriptor.getObjectID());
		cprc.setUser(acPrincipal);
		cprc.setOwner(acPrincipal);
		int i;
		try {
			// The application resource is created first because every portlet resource below names
			// it as parent.
			cprc.execute();
			// Set inside the try so that i is definitely assigned after it; the catch block always
			// throws.
			i = 0;
		}
		catch (CommandException e) {
			logger.message(100, M_AAC_AU,
					DeploymentManagerMessages.DPM_PORTLET_APP_ADD_ACL_ERROR_2,
					new Object[] { appDescriptor.getGUID(), user == null ? "" : user.getID() });
			throw new DatastoreException(
					DeploymentManagerMessages.DPM_PORTLET_APP_ADD_ACL_ERROR_2,
					new Object[] { appDescriptor.getGUID(), user == null ? "" : user.getID() }, e);
		}
		// One command object is reused and reset for each portlet; i advances only on success, and
		// a failure throws, so the loop cannot spin.
		while (i < portletDescriptorList.length) { // for each portletDescription
			cprc.reset();
			cprc.setResource(portletDescriptorList[i].getObjectID());
			cprc.setUser(acPrincipal);
			cprc.setOwner(acPrincipal);
			cprc.setParent(appDescriptor.getObjectID());
			try {
				cprc.execute();
				i++;
			}
			catch (CommandException e) {
				logger.message(100, M_AAC_AU,
						DeploymentManagerMessages.DPM_PORTLET_APP_PORTLET_ADD_ACL_ERROR_3,
						new Object[] { appDescriptor.getGUID(), portletDescriptorList[i].getObjectID(),
								user == null ? "" : user.getID() });
				throw new DatastoreException(
						DeploymentManagerMessages.DPM_PORTLET_APP_PORTLET_ADD_ACL_ERROR_3,
						new Object[] { appDescriptor.getGUID(), portletDescriptorList[i].getObjectID(),
								user == null ? "" : user.getID() }, e);
			}
		}
		if (logger.isLogging(111)) {
			logger.exit(111, M_AAC_AD);
		}
	}

	protected void addAppDescrAccessControls(Set appDescriptor, User user)
			throws DataBackendException, ConcurrentModificationException, DatastoreException {

		if (logger.isLogging(111)) {
			logger.entry(111, M_AAC_AD, new Object[] {
					appDescriptor, user == null ? "" : user.getID()});
		}
		ACPrincipal acPrincipal = ACManager.getAccessControl().createPrincipal(user);
		// Each application gets its own command with no parent; an empty set creates no resources.
		Iterator iter = appDescriptor.iterator();
		while (iter.hasNext()) {
			ApplicationDescriptor ad = (ApplicationDescriptor) iter.next();
			if (logger.isLogging(111)) {
				logger.text(111, M_AAC_AD, "Portlet Descr: {0}", new Object[] { ad });
			}
			CreateProtectedResourceCommand cprc = new CreateProtectedResourceCommand();
			ObjectID appID = ad.getObjectID();

			cprc.setResource(appID);
			cprc.setUser(acPrincipal);
			cprc.setOwner(acPrincipal);
			try {
				cprc.execute();
			}
			catch (CommandException e) {
				logger.message(100, M_AAC_AD,
						DeploymentManagerMessages.DPM_PORTLET_APP_PORTLET_ADD_ACL_ERROR_3,
						new Object[] { appID.getUniqueName(), user == null ? "" : user.getID() });
				throw new DatastoreException(
						DeploymentManagerMessages.DPM_PORTLET_APP_PORTLET_ADD_ACL_ERROR_3,
						new Object[] { appID.getUniqueName(), user == null ? "" : user.getID() }, e);
			}
		}
		if (logger.isLogging(111)) {
			logger.exit(111, M_AAC_AD);
		}
	}

	protected void addPortletDescrAccessControls(Set portletDescriptor, User user)
			throws DataBackendException, ConcurrentModificationException, DatastoreException {

		if (logger.isLogging(111)) {
			logger.entry(111, M_AAC_PD, new Object[] {
					portletDescriptor, user == null ? "" : user.getID()});
		}
		ACPrincipal acPrincipal = ACManager.getAccessControl().createPrincipal(user);
		Iterator iter = portletDescriptor.iterator();
		while (iter.hasNext()) {
			PortletDescriptor pd = (PortletDescriptor) iter.next();
			if (logger.isLogging(111)) {
				logger.text(111, M_AAC_PD, "Portlet Descr: {0}", new Object[] { pd });
			}
			// The parent is the owning application, so the portlet's protected resource hangs
			// under the application's resource.
			ObjectID appID = pd.getApplicationDescriptorObjectID();
			ObjectID portletID = pd.getObjectID();

			CreateProtectedResourceCommand cprc = new CreateProtectedResourceCommand();
			cprc.setResource(portletID);
			cprc.setUser(acPrincipal);
			cprc.setOwner(acPrincipal);
			cprc.setParent(appID);
			try {
				cprc.execute();
			}
			catch (CommandException e) {
				logger.message(100, M_AAC_PD,
						DeploymentManagerMessages.DPM_PORTLET_APP_PORTLET_ADD_ACL_ERROR_3,
						new Object[] { appID.getUniqueName(), portletID.getUniqueName(),
								user == null ? "" : user.getID() });
				throw new DatastoreException(
						DeploymentManagerMessages.DPM_PORTLET_APP_PORTLET_ADD_ACL_ERROR_3,
						new Object[] { appID.getUniqueName(), portletID.getUniqueName(),
								user == null ? "" : user.getID() }, e);
			}
		}
		if (logger.isLogging(111)) {
			logger.exit(111, M_AAC_PD);
		}
	}

	/**
	 * For a file "my.portlet.war" and context root "/wps/PA_a_b", everything after the last dot is
	 * dropped and everything up to the last slash is cut, giving "my.portlet_PA_a_b"; a null file
	 * name becomes "no_war_file", a name of 25 or more characters leaves only "PA_a_b", and a
	 * context root ending in "/" leaves an empty suffix. The context root must not be null.
	 */
	protected static String constructDisplayName(WebModuleDescriptor webDesc) {
		String name = webDesc.getFileName();
		if (name == null) name = "no_war_file";
		String cr = webDesc.getContextRoot();
		int i = name.lastIndexOf(".");
		if (i > -1) name = name.substring(0, i);

		i = cr.lastIndexOf("/");
		if (i >= 0) cr = cr.substring(i + 1, cr.length());

		if (name.length() < 25) //there is space...
			return name + "_" + cr;
		else
			return cr;
	}

	/**
	 * Removes access control information on <code>descriptor</code>.
	 * @param descriptor
	 *            Descriptor for which an ACL should be deleted.
	 */
	private void removeACL(WebModuleDescriptor descriptor, User user) throws DataBackendException {

		if (logger.isLogging(111)) {
			logger.entry(111, M_RAC_WU, descriptor);
		}
		// The protected resource is deleted before the unique-name record; when the command fails
		// the record is kept and the failure is only logged, while a DataBackendException from the
		// delete propagates.
		ObjectID id = descriptor.getObjectID();
		ACPrincipal acPrincipal = ACManager.getAccessControl().createPrincipal(user);
		DeleteProtectedResourceCommand dprc = new DeleteProtectedResourceCommand();
		dprc.setResource(id);
		dprc.setUser(acPrincipal);
		try {
			//remove the protected resource
			dprc.execute();
			// This should maybe not be done here, but the object ID will be reused!
			UniqueNameDescriptor.delete(id);
		}
		catch (CommandException e) {
			// Don't know how to handle this, so only log it.
			logger.message(100, M_RAC_WU,
					DeploymentManagerMessages.DPM_WEB_MODULE_REMOVE_ACL_ERROR_2,
					new Object[] { descriptor.getGUID(), user == null ? "" : user.getID() });
		}
	}

	/**
	 * Removes access control information on <code>descriptor</code>.
	 * @param descriptor
	 *            Descriptor for which an ACL should be deleted.
	 */
	private void removeACL(ApplicationDescriptor descriptor, User user) throws DataBackendException {

		if (logger.isLogging(111)) {
			logger.entry(111, M_RAC_AU, descriptor);
		}
		ACPrincipal acPrincipal = ACManager.getAccessControl().createPrincipal(user);
		DeleteProtectedResourceCommand dprc = new DeleteProtectedResourceCommand();
		//remove the protected resource
		ObjectID id = descriptor.getObjectID();

		// Same order as for web modules: protected resource first, then the unique-name record,
		// with command failures only logged.
		dprc.reset();
		dprc.setResource(id);
		dprc.setUser(acPrincipal);
		try {
			dprc.execute();
			// This should maybe not be done here, but the object ID will be reused!
			UniqueNameDescriptor.delete(id);
		}
		catch (CommandException e) {
			// Don't know how to handle this, so only log it.
			logger.message(100, M_RAC_AU,
					DeploymentManagerMessages.DPM_PORTLET_APP_REMOVE_ACL_ERROR_2,
					new Object[] { descriptor.getGUID(), user == null ? "" : user.getID() });
		}
	}

	/**
	 * Removes access control information on the instances of <code>descriptor</code> and on
	 * <code>descriptor</code> itself.
	 * @param descriptor
	 * @throws DataBackendException
	 */
	private void removeACL(PortletDescriptor descriptor, User user) throws DataBackendException {

		if (logger.isLogging(111)) {
			logger.entry(111, M_RAC_PU, descriptor);
		}
		ACPrincipal acPrincipal = ACManager.getAccessControl().createPrincipal(user);
		// Every instance of the portlet loses its protected resource and unique-name record first;
		// a failed instance is logged and the loop goes on with the next.
		PortletInstance[] instances = PortletInstance.findAll(descriptor);
		DeleteProtectedResourceCommand dprc = new DeleteProtectedResourceCommand();

		for (int i = 0; i < instances.length; i++) {
			ObjectID instanceID = instances[i].getObjectID();
			dprc.reset();
			dprc.setResource(instanceID);
			dprc.setUser(acPrincipal);
			try {
				dprc.execute();
				UniqueNameDescriptor.delete(instanceID);
			}
			catch (CommandException e) {
				// Don't know how to handle this, so only log it.
				logger.message(100, M_RAC_PU,
						DeploymentManagerMessages.DPM_WEB_MODULE_REMOVE_ACL_ERROR_2,
						new Object[] { descriptor.getObjectID().getUniqueName(), user == null ? "" : user.getID()}
						);
			}
		}
		// The portlet's own protected resource and unique name are removed after those of all its
		// instances.
		ObjectID id = descriptor.getObjectID();
		dprc.reset();
		dprc.setResource(id);
		dprc.setUser(acPrincipal);
		try {
			dprc.execute();
			UniqueNameDescriptor.delete(id);
		}
		catch (CommandException e) {
			// Don't know how to handle this, so only log it.
			logger.message(100, M_RAC_PU,
					DeploymentManagerMessages.DPM_PORTLET_APP_PORTLET_REMOVE_ACL_ERROR_3,
					new Object[] { descriptor.getApplicationDescriptorObjectID(),
							descriptor.getObjectID().getUniqueName(), user == null ? "" : user.getID() });
		}
	}

	private void refreshRegistry(PortletDescriptor aDescriptor) {

		if (logger.isLogging(111)) {
			logger.entry(111, M_RR_P, aDescriptor);
		}
		// Refreshes only the cached entry for this portlet's ObjectID.
		PortletRegistry.getInstance().refreshPortlet(aDescriptor.getObjectID());
		if (logger.isLogging(111)) {
			logger.exit(111, M_RR_P);
		}
	}

	private void refreshRegistry(ApplicationDescriptor aDescriptor) {

		if (logger.isLogging(111)) {
			logger.entry(111, M_RR_A, aDescriptor);
		}
		// Refreshes only the cached entry for this application's ObjectID.
		ApplicationRegistry.getInstance().refreshApplication(aDescriptor.getObjectID());
		if (logger.isLogging(111)) {
			logger.exit(111, M_RR_A);
		}
	}

	private void refreshRegistry(WebModuleDescriptor aDescriptor) {

		if (logger.isLogging(111)) {
			logger.entry(111, M_RR_W, aDescriptor);
		}
		// Refreshes only the cached entry for this web module's ObjectID.
		WebModuleRegistry.getInstance().refreshWebModule(aDescriptor.getObjectID());
		if (logger.isLogging(111)) {
			logger.exit(111, M_RR_W);
		}
	}

	/**
	 * Walks the unpacked application below dir and returns the same map layout as the stream
	 * variant except that no resource-bundle list or manifest is added; the JAR list and class map
	 * are always present, even when empty.
	 */
	private HashMap getInputStreams(String dir) throws InvalidWarFileException, WarIOException {
		if (logger.isLogging(111)) {
			logger.entry(111, M_GIS_S, dir);
		}
		// Set the result

		HashMap map = new HashMap();
		ArrayList jarStreams = new ArrayList();
		HashMap cm = new HashMap();
		// No error messages when the map does not contain a web.xml or a
		// portlet.xml file - this is now tested in checkArchiveContens()
		boolean hasPortletXml = false, hasWebXml = false, hasJarFiles = false, hasClasses = false;
		// Relative path pieces built with the platform separator, used to match file paths and to
		// cut class names out of them.
		String WEB_INF_DIR = WEB_INF + File.separator;
		String WEB_INF_CLASS_DIR = WEB_INF + File.separator + "classes" + File.separator;
		String WEB_INF_JAR_DIR = WEB_INF + File.separator + "lib" + File.separator;
		if (logger.isLogging(111)) {
			logger.text(111, M_GIS_S, "WEB_INF_DIR: {0}", new Object[] { WEB_INF_DIR });
			logger.text(111, M_GIS_S, "WEB_INF_CLASS_DIR: {0}",
					new Object[] { WEB_INF_CLASS_DIR });
			logger.text(111, M_GIS_S, "WEB_INF_JAR_DIR: {0}",
					new Object[] { WEB_INF_JAR_DIR });
		}

		map.put(JAR_LIST, jarStreams);
		map.put(CLASS_MAP, cm);
		try {
			FileInputStream fis;

			// Which paths match these patterns is decided by DirectoryFileFilterVisitor; the
			// matches are only sorted by suffix below.
			Vector filter = new Vector();
			filter.add("*.class");
			filter.add("*.jar");
			filter.add(WEB_INF_DIR + PORTLET_XML);
			filter.add(WEB_INF_DIR + WEB_XML);
			if (logger.isLogging(111)) {
				logger.text(111, M_GIS_S, "WEB_INF_DIR/WEB_XML: {0}",
						new Object[] { WEB_INF_DIR
								+ "/"
								+ WEB_XML
								});
				logger.text(111, M_GIS_S, "WEB_INF_DIR/PORTLET_XML: {0}",
						new Object[] { WEB_INF_DIR
								+ "/"
								+ PORTLET_XML
								});
			}
			DirectoryFileFilterVisitor visitor = new DirectoryFileFilterVisitor(filter);
			visitor.traverse(new File(dir));
			if (logger.isLogging(111)) {
				logger.text(111, M_GIS_S, "Visitor: {0}", new Object[] { visitor.toString() });
			}

			Vector v = visitor.getFileNames();

			Iterator iter = v.iterator();
			while (iter.hasNext()) {
				String name = (String) iter.next();
				File file = new File(name);
				fis = new FileInputStream(file);
				try {
					// On a system with "/" as separator, "/app/WEB-INF/classes/com/x/A.class" is
					// cut after "/WEB-INF/classes/" and before ".class", giving "com/x/A", which
					// becomes the class name "com.x.A".
					if (name.endsWith(".class")) {
						// get class name from relative path
						name = name.substring(name.indexOf(File.separator + WEB_INF_CLASS_DIR) + WEB_INF_CLASS_DIR.length() + 1,
								name.indexOf(".class")).replace(File.separatorChar, '.');
									if (logger.isLogging(111)) {
										logger.text(111, M_GIS_S, "Name {0} ends with class.", new Object[] { name });
									}
					
									// The class file's bytes are stored under its class name, in
									// an array sized from the file length.
									byte[] data = new byte[(int)file.length()];
									fis.read(data, 0, data.length);
									cm.put(name, data);
						hasClasses = true;
					}
					else if (name.endsWith(".jar")) {
						if (logger.isLogging(111)) {
							logger
									.text(111, M_GIS_S, "Name {0} ends with jar.", new Object[] {
											name
											});
						}
						// Each JAR is held in memory as a byte stream rather than as a file path.
						byte[] data = new byte[(int)file.length()];
						fis.read(data, 0, data.length);
						jarStreams.add(new ByteArrayInputStream(data));
						hasJarFiles = true;
					}
					else if (name.endsWith(WEB_INF_DIR + WEB_XML)) {
						// The descriptor's bytes are buffered so the stream in the map stays
						// readable after the file is closed.
						map.put(WEB_XML, new ByteArrayInputStream(loadBytesFromStream(fis)));
						hasPortletXml = true;
					}
					else if (name.endsWith(WEB_INF_DIR + PORTLET_XML)) {
						map.put(PORTLET_XML, new ByteArrayInputStream(loadBytesFromStream(fis)));
						hasWebXml = true;
					}
				}
				// don't need to close the ByteArrayInputStream...
				finally {
					try {
						// Each file is closed even when reading it failed; errors from close are
						// ignored.
						fis.close();
					}
					catch (Exception e) {
					}
				}
			}
			// The subclass decides whether the collected contents form an acceptable archive and
			// throws InvalidWarFileException if not.
			checkArchiveContens(map);
		}
		catch (IOException e) {
			// Any read error is reported together with the directory that was scanned.
			throw new WarIOException(DeploymentManagerMessages.DPM_WAR_DIR_READ_ERROR_1, new Object[] {
					dir
					}, e);
		}
		if (logger.isLogging(111)) {
			logger.text(111, M_GIS_S, "map: {0}", new Object[] { map.toString() });
			logger.text(111, M_GIS_S, "map.jv: {0}", new Object[] {
					map.get(JAR_LIST).toString()
					});
			logger.text(111, M_GIS_S, "map.cm: {0}", new Object[] {
					map.get(CLASS_MAP).toString()
					});
			logger.exit(111, M_GIS_S);
		}
		return map;
	}

	/**
	 * Fills a map with the streams for the portlet.xml, web.xml and manifest files and with the class, JAR and
	 * resource bundle contents of the WAR stream.
	 * 
	 * The return value of this method is used as an input argument for other processing methods.
	 * 
	 * @param warInputStream
	 * @return the map of archive contents
	 */
	private HashMap getInputStreams(InputStream warInputStream) throws InvalidWarFileException, WarIOException {

		if (logger.isLogging(111)) {
			logger.entry(111, M_GIS_I);
		}
		HashMap map = new HashMap();
		List jarStreams = new ArrayList();
		HashMap cm = new HashMap();
		InputStream stream;
		HashMap rbStreams = new HashMap();

		// No error messages when the map does not contain a web.xml or a
		// portlet.xml file - this is now tested in checkArchiveContens()
		boolean hasPortletXml = false, hasWebXml = false, hasJarFiles = false, hasClasses = false;

		try {
			// Each extractor pass reads the archive from its start, so the stream is rewound
			// before every pass; this requires a stream with mark/reset support and its mark at
			// the beginning.
			warInputStream.reset();
			// The extractor's map replaces the empty one created above, keyed as the subclass
			// parser expects.
			cm = this.extracter.getClassResourceAsStreamMap(warInputStream);

			warInputStream.reset();
			jarStreams = this.extracter.getJarResourceAsStreamCollection(warInputStream);

			warInputStream.reset();
			rbStreams = this.extracter.getPropertiesResourceAsStreamCollection(warInputStream);
			hasClasses = !cm.isEmpty();
			hasJarFiles = !jarStreams.isEmpty();

			map.put(CLASS_MAP, cm);
			map.put(JAR_LIST, jarStreams);
			map.put(RB_LIST, rbStreams);

			stream = null;

			warInputStream.reset();
			// A missing web.xml is tolerated here and left to checkArchiveContens, but a missing
			// portlet.xml is not caught and surfaces as InvalidWarFileException.
			try {
				stream = this.extracter.getResourceAsStream(warInputStream, "WEB-INF/web.xml");
			}
			catch (FileNotFoundException e) {
				// the web.xml file is optional here
			}
			if (stream != null) {
				map.put(WEB_XML, new ByteArrayInputStream(loadBytesFromStream(stream)));
				hasWebXml = true;
			}

			warInputStream.reset();
			stream = this.extracter.getResourceAsStream(warInputStream, "WEB-INF/portlet.xml");
			if (stream != null) {
				map.put(PORTLET_XML, new ByteArrayInputStream(loadBytesFromStream(stream)));
				hasPortletXml = true;
			}

			warInputStream.reset();
			try {
				// The manifest is optional; when present its bytes are stored under the MANIFEST
				// key.
				stream = this.extracter.getResourceAsStream(warInputStream, "META-INF/MANIFEST.MF");
				if (stream != null) {
					map.put(MANIFEST, new ByteArrayInputStream(loadBytesFromStream(stream)));
				}
			}
			catch (FileNotFoundException e) {
				// No manifest in the archive
			}

			// The stream is rewound and then closed, so callers cannot read the archive from it
			// after this method returns.
			warInputStream.reset();
			try {
				warInputStream.close();
			}
			catch (IOException e) {
			// a failed close is ignored
			}

			// Validation by the subclass runs only after every part has been gathered.
			checkArchiveContens(map);
		}
		catch (FileNotFoundException e) {
			// A FileNotFoundException from the extractor, such as a missing portlet.xml, is
			// reported as an invalid WAR rather than an I/O failure.
			throw new InvalidWarFileException(
					DeploymentManagerMessages.DPM_WAR_FILES_MISSING_ERROR_0, new Object[] {}, e);
		}
		catch (IOException e) {
			throw new WarIOException(
					DeploymentManagerMessages.DPM_WAR_GET_RESOURCES_ERROR_0, new Object[] {}, e);
		}

		if (logger.isLogging(111)) {
			logger.text(111, M_GIS_I, "map: {0}", new Object[] { map.toString() });
			logger.text(111, M_GIS_I, "map.jv: {0}", new Object[] {
					map.get(JAR_LIST).toString()
					});
			logger.text(111, M_GIS_I, "map.cm: {0}", new Object[] {
					map.get(CLASS_MAP).toString()
					});
			logger.exit(111, M_GIS_I);
		}
		return map;
	}

	/**
	 * This method checks the archive contents in the <code>map</code> for some illegal values. If the archive contents
	 * do not satisfy the requirements, then an InvalidWarFileException is thrown.
	 * 
	 * @param map
	 *            The archive contents map.
	 * @throws InvalidWarFileException
	 */
	protected abstract void checkArchiveContens(Map map) throws InvalidWarFileException;

	/**
	 * Loads bytes from an InputStream into a byte array.
	 * 
	 * @param in
	 *            InputStream from which the bytes should be taken.
	 * @return A new byte array covering all bytes read from the stream.
	 * @throws IOException
	 */
	private byte[] loadBytesFromStream(InputStream in) throws IOException {

		if (logger.isLogging(111)) {
			logger.entry(111, M_LBFS, in);
		}
		// Reads in 1 KB chunks until read returns zero or less, so an empty stream yields an empty
		// array; the caller keeps ownership of the stream.
		byte[] buffer = new byte[1024];
		int length = 0;
		ByteArrayOutputStream baos = new ByteArrayOutputStream();

		while ((length = in.read(buffer)) > 0) {
			baos.write(buffer, 0, length);
		}
		// Closing a ByteArrayOutputStream has no effect; its bytes are still available to
		// toByteArray.
		baos.close();

		if (logger.isLogging(111)) {
			logger.exit(111, M_LBFS, baos.hashCode());
		}
		return baos.toByteArray();
	}

	/**
	 * Subclass hook called by the stream-based install and update with the full path of the
	 * archive copy.
	 */
	protected abstract void processWarFile(String fileName) throws WarAccessException;

	/**
	 * Supplies the key under which update stores each existing servlet in oldServlets for
	 * updatePortlets to match against.
	 */
	protected abstract Object getOldServletKey(ServletDescriptor desc);
}
