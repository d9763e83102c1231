package com.ibm.wps.pe.mgr.deployment;

import com.ibm.portal.ObjectID;
import com.ibm.portal.events.PortletAdministrationEventListener;
import com.ibm.portal.puma.User;
import com.ibm.portal.serialize.SerializationException;
import com.ibm.wps.ac.ACManager;
import com.ibm.wps.ac.ACPrincipal;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.ac.CreateProtectedResourceCommand;
import com.ibm.wps.command.ac.DeleteProtectedResourceCommand;
import com.ibm.wps.command.applications.ApplicationInfoCallback;
import com.ibm.wps.datastore.ApplicationDescriptor;
import com.ibm.wps.datastore.ApplicationDescriptorHome;
import com.ibm.wps.datastore.LanguageDescriptorHome;
import com.ibm.wps.datastore.PortletDescriptor;
import com.ibm.wps.datastore.PortletDescriptorHome;
import com.ibm.wps.datastore.PortletInstance;
import com.ibm.wps.datastore.PortletInstanceHome;
import com.ibm.wps.datastore.ResourceHomeFactory;
import com.ibm.wps.datastore.ServletDescriptor;
import com.ibm.wps.datastore.ServletDescriptorHome;
import com.ibm.wps.datastore.TransformationApplicationDescriptor;
import com.ibm.wps.datastore.TransformationApplicationDescriptorHome;
import com.ibm.wps.datastore.TransformationDescriptor;
import com.ibm.wps.datastore.TransformationDescriptorHome;
import com.ibm.wps.datastore.TransformationInstance;
import com.ibm.wps.datastore.TransformationInstanceHome;
import com.ibm.wps.datastore.WebModuleDescriptor;
import com.ibm.wps.datastore.WebModuleDescriptorHome;
import com.ibm.wps.datastore.internal.LanguageDescriptorInternalHome;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.mgr.ApplicationInfo;
import com.ibm.wps.pe.mgr.PortletAppMgmtMessages;
import com.ibm.wps.pe.mgr.deployment.util.FilenameStripper;
import com.ibm.wps.pe.mgr.deployment.util.JarExtracter;
import com.ibm.wps.pe.mgr.deployment.util.QuotedTokenizer;
import com.ibm.wps.pe.mgr.deployment.xmlhandler.DOMHelper;
import com.ibm.wps.pe.mgr.deployment.xmlhandler.WebXmlData;
import com.ibm.wps.pe.mgr.exceptions.AppMgrUsageException;
import com.ibm.wps.pe.mgr.exceptions.AppServerWarDeployException;
import com.ibm.wps.pe.mgr.exceptions.ChildException;
import com.ibm.wps.pe.mgr.exceptions.DatastoreException;
import com.ibm.wps.pe.mgr.exceptions.DeploymentMgrException;
import com.ibm.wps.pe.mgr.exceptions.DuplicateAppException;
import com.ibm.wps.pe.mgr.exceptions.InstanceException;
import com.ibm.wps.pe.mgr.exceptions.InvalidWarFileException;
import com.ibm.wps.pe.mgr.exceptions.PortletXmlException;
import com.ibm.wps.pe.mgr.exceptions.WarAccessException;
import com.ibm.wps.pe.mgr.exceptions.WarIOException;
import com.ibm.wps.pe.mgr.exceptions.WarStateException;
import com.ibm.wps.pe.mgr.exceptions.WarZipException;
import com.ibm.wps.pe.mgr.exceptions.WebXmlException;
import com.ibm.wps.services.deployment.Deployment;
import com.ibm.wps.services.deployment.DeploymentAppInfo;
import com.ibm.wps.services.events.EventBroker;
import com.ibm.wps.services.identification.DuplicateNameException;
import com.ibm.wps.services.identification.Identification;
import com.ibm.wps.services.identification.IdentificationMgr;
import com.ibm.wps.services.registry.ApplicationRegistry;
import com.ibm.wps.services.registry.PortletRegistry;
import com.ibm.wps.services.registry.ServletRegistry;
import com.ibm.wps.services.registry.TransformationApplicationRegistry;
import com.ibm.wps.services.registry.TransformationRegistry;
import com.ibm.wps.services.registry.WebModuleRegistry;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

import java.io.BufferedReader;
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
import java.util.Iterator;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipFile;

import org.apache.xerces.parsers.DOMParser;
import org.w3c.dom.Document;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

/**
 * Template for WAR-based web modules. install, update and remove drive the datastore homes, access
 * control resources, unique names, delete events and registries. Subclasses supply how descriptors
 * are filled, how applications are matched, and how children are removed.
 */
public abstract class AbstractDeploymentManagerImpl
        implements DeploymentManager {
    
    public static final String COPYRIGHT =
            "Licensed Materials - Property of Examplesoft, 5724-E76, 5724-E77, and 5655-M44, " +
        "(C) Copyright Examplesoft 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - " +
        "Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft.";

    
    // Logging Method Names
    private static final String M_AAC_ADL = "addApplicationAccessControls(ADL)";
    private static final String M_AAC_AD = "addAccessControl(AD)";
    private static final String M_AAC_TAD = "addAccessControl(TAD)";
    private static final String M_AAC_WD = "addAccessControl(WD)";
    private static final String M_GXI = "getXmlInfo";
    private static final String M_GXE = "getXmlEncoding";
    private static final String M_ISUS = "install";
    private static final String M_RMR = "removeResources";
    private static final String M_RR_PD = "refreshRegistry(PD)";
    private static final String M_RR_AD = "refreshRegistry(AD)";
    private static final String M_RR_SD = "refreshRegistry(SD)";
    private static final String M_RR_WD = "refreshRegistry(WD)";
    private static final String M_RR_TD = "refreshRegistry(TD)";
    private static final String M_RR_TAD = "refreshRegistry(TAD)";
    private static final String M_RAC_WU = "removeACL(WD)";
    private static final String M_RAC_AU = "removeACL(AD)";
    private static final String M_RAC_PU = "removeACL(PD)";
    private static final String M_RAC_TAU = "removeACL(TAD)";
    private static final String M_RAC_TU = "removeACL(TD)";
    private static final String M_RP = "removePortlet";
    private static final String M_CCA = "createChildApplication";
    private static final String M_CPA = "clonePortletApplication";
    private static final String M_U_IWSU = "update";
    private static final String M_GDIS_S = "getDescriptorInputStreams";
    private static final String M_LBFS = "loadBytesFromStream";
    private static final String M_WER = "resolveEntity_WebApp";
    private static final String M_RWM = "removeWebModule";
    private static final String M_CDN = "constructDisplayName";
    private static final String M_GWXD_F = "getWebXmlData(File)";
    private static final String M_GWXD_S = "getWebXmlData(Stream)";
    private static final String M_FDE_PA = "fireDeleteEvents(PA)";
    private static final String M_FDE_P = "fireDeleteEvents(PD)";
    private static final String M_FDE_TA = "fireDeleteEvents(TAD)";
    private static final String M_FDE_T = "fireDeleteEvents(TD)";

    
    // File Names
    protected static final String WEB_INF = "WEB-INF"; // web application directory
    protected static final String META_INF = "META-INF"; // metadata
    protected static final String MANIFEST = "MANIFEST.MF"; // metadata


    // File Paths (relative)
    protected static final String WEB_INF_DIR = WEB_INF + File.separator; // web application directory
    protected static final String META_INF_DIR = META_INF + File.separator; // meta data
    protected static final String CLASS_DIR = "classes" + File.separator; // class file directory
    protected static final String JAR_DIR = "lib" + File.separator; // JAR file directory
    protected static final String WEB_INF_CLASS_DIR = WEB_INF_DIR + CLASS_DIR; // WEB-INF/classes directory
    protected static final String WEB_INF_JAR_DIR = WEB_INF_DIR + JAR_DIR; // WEB-INF/lib directory
    protected static final String WEB_XML_WAR = WEB_INF + "/web.xml"; // WAR relative web.xml path (always Unix delimiters)
    protected static final String PORTLET_XML = WEB_INF_DIR + "portlet.xml";
    protected static final String TRANSFORMATION_XML = WEB_INF_DIR + "transformation.xml";
    protected static final String WEB_XML = WEB_INF_DIR + "web.xml";
    protected static final String PORTLET_XMI = WEB_INF_DIR + "ibm-portlet-portal-ext.xmi";
    protected static final String POLICY_FILE = WEB_INF_DIR + "was.policy";
    protected static final String MANIFEST_FILE = META_INF_DIR + MANIFEST;

    // Used with quazi-regular expressions in glob variations
    protected static final String RESOURCE_PROPERTIES = "*.properties"; // resource bundles
    protected static final String JAR_FILES = "*.jar"; // JAR files
    protected static final String CLASS_FILES = "*.class"; // Java byte code
    protected static final String JAR_EXT = ".jar"; // JAR file extension
    protected static final String CLASS_EXT = ".class"; // Java byte code extension
    protected static final String PROPERTY_EXT = ".properties"; // Java property file extension


    // constant control value used to check state of system to see if we should shortent deployment names

    private static final boolean SHORTEN_DEPLOYMENT_NAMES = Deployment.shortenDeploymentNames();
    private static final int MAX_DISPLAY_NAME_LENGTH = Deployment.getDeploymentNamesLimit();
    
    // control value used to check state of system to see whether to preserve any existing config settings
    // for preferences and title during update
    public static boolean preservePortletConfigSettings = Deployment.preserveConfigSettings();
    
    // control value used to set the app server page invoker context root.
    public static String wpsContextRoot = Deployment.getPortalUriContextPath();

    private static final String JAXP_SCHEMA_SOURCE = "http://java.sun.com/xml/jaxp/properties/schemaSource";

    protected static boolean isPreserveConfigSettings() {
        return preservePortletConfigSettings;
    }

    /**
     * Created lazily and without synchronization, so concurrent first calls may each create an
     * instance. WebEntityResolver keeps no instance state, so either instance resolves entities
     * the same way.
     */
    protected static WebEntityResolver getWebEntityResolverInstance() {
		if (webEntityResolver == null) {
		    webEntityResolver = new WebEntityResolver();
		}
		return webEntityResolver;
    }

    private static WebEntityResolver webEntityResolver;

    private static final Logger LOGGER = LogManager
            .getLogManager()
            .getLogger(AbstractDeploymentManagerImpl.class);

    /**
     * The event trigger is obtained once per instance, when the manager is constructed.
     */
    private PortletAdministrationEventListener portletAdminEventTrigger = (PortletAdministrationEventListener) EventBroker
            .getTrigger(PortletAdministrationEventListener.class);

    // used by subclass implementations
    protected JarExtracter extracter = JarExtracter.getInstance();

    // Homes to access datastore/depository
    protected WebModuleDescriptorHome webModHome = (WebModuleDescriptorHome) ResourceHomeFactory
            .getResourceHome(WebModuleDescriptorHome.class, null);
    
    // used by subclass implementations
    protected ApplicationDescriptorHome portletApplicationHome = (ApplicationDescriptorHome) ResourceHomeFactory
            .getResourceHome(ApplicationDescriptorHome.class, null);

    // used by subclass implementations
    protected TransformationApplicationDescriptorHome transformationApplicationHome
            ;

    // used by subclass implementations
    protected ServletDescriptorHome servletHome = (ServletDescriptorHome) ResourceHomeFactory
            .getResourceHome(ServletDescriptorHome.class, null);

    // used by subclass implementations
    protected PortletDescriptorHome portletHome = (PortletDescriptorHome) ResourceHomeFactory
            .getResourceHome(PortletDescriptorHome.class, null);

    // used by subclass implementations
    protected TransformationDescriptorHome transformationHome
            ;

    // used by subclass implementations
    protected PortletInstanceHome portletEntityHome = (PortletInstanceHome) ResourceHomeFactory
            .getResourceHome(PortletInstanceHome.class, null);

    // used by subclass implementations
    protected TransformationInstanceHome transformationEntityHome
            ;

    // used by subclass implementations
    protected LanguageDescriptorInternalHome languageHome = (LanguageDescriptorInternalHome) ResourceHomeFactory.getResourceHome(LanguageDescriptorHome.class, null); 



    protected AbstractDeploymentManagerImpl() throws InstanceException {
        super();
        
        // Homes to access datastore/depository
        transformationApplicationHome = (TransformationApplicationDescriptorHome) ResourceHomeFactory
                .getResourceHome(TransformationApplicationDescriptorHome.class, null);

        transformationHome = (TransformationDescriptorHome) ResourceHomeFactory
                .getResourceHome(TransformationDescriptorHome.class, null);

        transformationEntityHome = (TransformationInstanceHome) ResourceHomeFactory
                .getResourceHome(TransformationInstanceHome.class, null);
        // we need the context root
        if (wpsContextRoot == null) {
            throw new InstanceException(
                    PortletAppMgmtMessages.PAM_WPS_RESOURCES_PROPERTIES_CONTEXT_ROOT_ERROR_0,
                    new Object[]{});
        }
        // we need to make sure the context root starts with a slash
        if (!wpsContextRoot.startsWith("/")) {
            // For example, "wps/myportal" becomes "/wps/myportal/". Appending "PA_" plus the
            // prepared ID then yields "/wps/myportal/PA_<id>", with exactly one slash between the
            // parts.
            wpsContextRoot = "/" + wpsContextRoot;
        }
        // we need to make sure the context root ends with a slash
        if (!wpsContextRoot.endsWith("/")) {
            wpsContextRoot = wpsContextRoot + "/";
        }
        if (LOGGER.isLogging(111)) {
            LOGGER.text(111, "constructor", "WPS Context Root: {0}", new Object[] {wpsContextRoot});
        }
    }

    /**
     * This is the main method to get a WebModuleInfo (valid descriptors in the
     * depository). Controls the flow of the deployment. Nevertheless it
     * delegates many of the work to subclasses.
     * 
     * @param deployAppInfo Deployment information of the application.
     * @param extractDir Directory the war file has been extracted to.
     * @param appContextRoot Application context root, may be <code>null</code>.
     * @param fileName Name of the war file.
     * @param wasDisplayName WebSphere application display name, may be <code>null</code>.
     * @param user The user who is allowed to access this war.
     * @param callback Call-back with controlling behavior.
     * @return WebModuleInfo instance to be used for further processing
     * @throws DatastoreException
     * @throws WarAccessException
     * @throws AppServerWarDeployException 
     * @throws InstanceException 
     * @throws AppMgrUsageException 
     */
    public WebModuleInfo install(DeploymentAppInfo deployAppInfo, File extractDir, 
            String appContextRoot, String fileName, String wasDisplayName, User user,
            ApplicationInfoCallback callback)
            throws AppMgrUsageException, DatastoreException, WarAccessException, AppServerWarDeployException, InstanceException {
        if (LOGGER.isLogging(111)) {
	        LOGGER.entry(111, M_ISUS,
	                new Object[] {deployAppInfo, extractDir.getAbsolutePath(), appContextRoot, fileName, user, callback});
        }
        
        ApplicationInfo appInfo = getApplicationInfo(
                deployAppInfo.isPredeployed(), extractDir, fileName);

        // The descriptor is stored twice: here, before the context root and display name are
        // known, and again below with them. checkGUIDs runs before the first store(), so a
        // DuplicateAppException for an application GUID already in use is raised before store() is
        // called.
        WebModuleDescriptor webDescriptor = webModHome.create();
        try {
            fillWebModuleDescriptor(webDescriptor, appInfo, callback);
            checkGUIDs(appInfo, webDescriptor);
            webDescriptor.store();
        }
        catch (ConcurrentModificationException e) {
            throw new DatastoreException(
                    DeploymentManagerMessages.DPM_WEB_MODULE_INSTALL_ERROR_1,
                    new Object[] {fileName}, e);
        }
        catch (DataBackendException e) {
            throw new DatastoreException(
                    DeploymentManagerMessages.DPM_WEB_MODULE_INSTALL_ERROR_1,
                    new Object[] {fileName}, e);
        }
        if (LOGGER.isLogging(111)) {
        	LOGGER.text(111, M_ISUS, "WebDescriptorComment: {0}",
                new Object[] {webDescriptor.getObjectID()});
        }

        // attach prepared context root name to the descriptor
        if (appContextRoot == null) {
            // create context root by concatenation of artifact name & wps context root.  
            appContextRoot = wpsContextRoot + "PA_" + prepareOID(webDescriptor
                    .getObjectID());
        }
        webDescriptor.setContextRoot(appContextRoot);
        // add WAS displayName to descriptor
        if (wasDisplayName != null) {
            webDescriptor.setWASDisplayName(wasDisplayName);
        }
        // A display name passed by the caller wins, and one already set by fillWebModuleDescriptor
        // is kept. Only when both are missing is a name built from web.xml, the file name and the
        // context root. That is why this step must follow setContextRoot.
        if (webDescriptor.getWASDisplayName() == null) {
            // If display-name is contained in web module it should be used
            WebXmlData webXmlData = ((ApplicationInfoImpl)appInfo).getWebXmlData();
            webDescriptor.setWASDisplayName(constructDisplayName(webXmlData
                    .getName(), webDescriptor.getFileName(), webDescriptor
                    .getContextRoot()));
        }
        try {
            // The second store persists the context root, the display name and the predeployed
            // flag set above, and the folder that a predeployed module runs from.
            webDescriptor.setPredeployed(deployAppInfo.isPredeployed());
            webDescriptor.setPath(deployAppInfo.isPredeployed() ? extractDir.getAbsolutePath() : null);
            webDescriptor.store();
        }
        catch (ConcurrentModificationException e) {
            throw new DatastoreException(
                    DeploymentManagerMessages.DPM_WEB_MODULE_INSTALL_ERROR_1,
                    new Object[] {fileName}, e);
        }
        catch (DataBackendException e) {
            throw new DatastoreException(
                    DeploymentManagerMessages.DPM_WEB_MODULE_INSTALL_ERROR_1,
                    new Object[] {fileName}, e);
        }

        // now we have a valid WebModuleDescriptor so let's go on with the
        // child objects
        try {
            // Any failure while installing the child applications, including runtime exceptions
            // and errors, first removes the whole web module recursively and is then wrapped. If
            // that removal itself throws a DatastoreException, that exception propagates instead
            // of the wrapped one.
            installAppsAndAppItems(appInfo, webDescriptor, user, callback);
        }
        catch (ConcurrentModificationException e) {
            // remove the web module including its children
            removeWebModule(webDescriptor, user, true);
            throw new DatastoreException(
                    DeploymentManagerMessages.DPM_WEB_MODULE_INSTALL_ERROR_1,
                    new Object[] {fileName}, e);
        }
        catch (DataBackendException e) {
            removeWebModule(webDescriptor, user, true);
            throw new DatastoreException(
                    DeploymentManagerMessages.DPM_WEB_MODULE_INSTALL_ERROR_1,
                    new Object[] {fileName}, e);
        }
        catch (Throwable t) {
            removeWebModule(webDescriptor, user, true);
            throw new DatastoreException(
                    DeploymentManagerMessages.DPM_WEB_MODULE_INSTALL_ERROR_1,
                    new Object[] {fileName}, t);
        }
        // that's it - return ok
        postInstall(appInfo, webDescriptor, extractDir, user);
        if (LOGGER.isLogging(111)) {
	        LOGGER.exit(111, M_ISUS, webDescriptor);
        }
        return new WebModuleInfo(webDescriptor);
    }

    /**
     * @see DeploymentManager#removeWebModule(WebModuleDescriptor, User)
     */
    public void removeWebModule(WebModuleDescriptor webDesc, User user)
            throws DatastoreException, AppMgrUsageException {

        if (LOGGER.isLogging(111)) {
	        LOGGER.entry(111, M_RWM, webDesc,
	                user.getID());
        }
        // The public variant always removes recursively, so it never raises ChildException for
        // applications that remain.
        removeWebModule(webDesc, user, true);
        if (LOGGER.isLogging(111)) {
	        LOGGER.exit(111, M_RWM);
        }
    }

    /**
     * Removes the given web module descriptor. If there are any child objects
     * of reference entities then the recrusive flag decides, whether an
     * exception is thrown or the dependend objects will be deleted.
     * 
     * @param webDesc
     * @param user
     * @param recursive
     *            True if the depending objects should be deleted.
     * @throws DatastoreException
     */
    protected void removeWebModule(WebModuleDescriptor webDesc, User user, boolean recursive)
            throws DatastoreException, AppMgrUsageException {

        if (LOGGER.isLogging(111)) {
	        LOGGER.entry(111, M_RWM, new Object[] {webDesc,
	                user.getID(), new Boolean(recursive)});
        }
        
        // preRemove runs before the child checks. It is therefore invoked even when a
        // non-recursive removal is then refused with ChildException.
        preRemove(webDesc, user);
        
        try {

            // find all child elements from web module and remove them
            List padl = portletApplicationHome.findByWebModule(webDesc);
            List tadl = transformationApplicationHome.findByWebModule(webDesc);

            // check if there are any descriptors left if not recursive
            if (!padl.isEmpty() && !recursive) {
                for (Iterator it = padl.iterator(); it.hasNext();) {
                    ApplicationDescriptor ad = (ApplicationDescriptor) it.next();
                    LOGGER.text(111, M_RWM,
                            "web module stil contains ApplicationDesc {0}",
                            new Object[] {ad});
                }

                throw new ChildException(
                        DeploymentManagerMessages.DPM_WEB_MODULE_DELETE_CHILDREN_ERROR_1,
                        new Object[] {webDesc});

            }
            for (Iterator it = padl.iterator(); it.hasNext();) {
                ApplicationDescriptor ad = (ApplicationDescriptor) it.next();
                if (LOGGER.isLogging(111)) {
	                LOGGER.text(111, M_RWM,
	                        "removing ApplicationDesc {0}", new Object[] {ad});
                }
                // we have to remove them,
                removeApplication(ad, user, recursive);
            }
            // check if there are any descriptors left if not recursive
            if (!tadl.isEmpty() && !recursive) {
                // With recursive false this point is reached only when padl was empty. The refusal
                // for transformation applications therefore also happens before any deletion.
                for (Iterator it = tadl.iterator(); it.hasNext();) {
                    TransformationApplicationDescriptor tad = (TransformationApplicationDescriptor) it.next();
                    LOGGER.text(111, M_RWM,
                            "web module stil contains TransformationApplicationDesc {0}",
                            new Object[] {tad});
                }

                throw new ChildException(
                        DeploymentManagerMessages.DPM_WEB_MODULE_DELETE_CHILDREN_ERROR_1,
                        new Object[] {webDesc});

            }
            for (Iterator it = tadl.iterator(); it.hasNext();) {
                TransformationApplicationDescriptor tad = (TransformationApplicationDescriptor) it.next();
                if (LOGGER.isLogging(111)) {
	                LOGGER.text(111, M_RWM,
	                        "removing TransformationApplicationDesc {0}", new Object[] {tad});
                }
                // we have to remove them,
                removeApplication(tad, user, recursive);
            }

            // get all servlets of this module and delete them too:
            List sdl = servletHome.findByWebModuleDescriptor(webDesc);
            // removeServlet only clears the unique name registered for each servlet's object ID.
            for (Iterator it = sdl.iterator(); it.hasNext();) {
                ServletDescriptor sd = (ServletDescriptor) it.next();
                removeServlet(sd,user);
            }
            // now delete the ACL
            removeACL(webDesc, user);
            // now delete the web module
            webDesc.delete();

            // refresh the Registries
            refreshRegistry(webDesc);

        }
        catch (ConcurrentModificationException e) {
            throw new DatastoreException(
                    DeploymentManagerMessages.DPM_WEB_MODULE_DELETE_ERROR_1,
                    new Object[] {webDesc}, e);
        }
        catch (DataBackendException e) {
            throw new DatastoreException(
                    DeploymentManagerMessages.DPM_WEB_MODULE_DELETE_ERROR_1,
                    new Object[] {webDesc}, e);
        }
        if (LOGGER.isLogging(111)) {
            LOGGER.exit(111, M_RWM);
        }
    }

    private void removeServlet(ServletDescriptor descriptor, User user)
            throws DatastoreException {
        // unregister the name
        try {
            // Setting the unique name to null unbinds the name from this object ID. Both failure
            // kinds are reported as a servlet delete error.
            IdentificationMgr.getIdentification().setUniqueName(descriptor.getObjectID(), null);
        }
        catch (DataBackendException e) {
            throw new DatastoreException(
                    DeploymentManagerMessages.DPM_SERVLET_DELETE_ERROR_1,
                    new Object[] {descriptor.getObjectID()}, e);
        }
        catch (DuplicateNameException e) {
            throw new DatastoreException(
                    DeploymentManagerMessages.DPM_SERVLET_DELETE_ERROR_1,
                    new Object[] {descriptor.getObjectID()}, e);
        }
    }

    /**
     * @param deployAppInfo DeploymentAppInfo
     * @param updateWebDesc WebModuleDescriptor to update
     * @param extractDir Directory the new war file has been extracted to.
     * @param appContextRoot New application context root definition
     * @param fileName  Name of updated WAR file.
     * @param wasDisplayName New WebSphere application display name definition.
     * @param user  The updating user.
     * @param callback Call-back with controlling behavior.
     * @return Updated WebModuleInfo
     * @throws AppMgrUsageException
     * @throws DatastoreException
     * @throws WarAccessException
     * @throws AppServerWarDeployException
     * @throws DeploymentMgrException
     * @throws InstanceException
     */
    public WebModuleInfo update(DeploymentAppInfo deployAppInfo,
                                WebModuleDescriptor updateWebDesc,
                                File extractDir,
                                String appContextRoot,
                                String fileName,
                                String wasDisplayName,
                                User user,
                                ApplicationInfoCallback callback) throws AppMgrUsageException,
            DatastoreException, DeploymentMgrException, WarAccessException, AppServerWarDeployException, InstanceException {
        if (LOGGER.isLogging(111)) {
            LOGGER.entry(111, M_U_IWSU, new Object[] { deployAppInfo, updateWebDesc,
                    extractDir.getAbsolutePath(), appContextRoot, fileName, user, callback });
        }

        // Get the new update info so we can glean the values of the definitions.
        //
        DeployedResources resultObject = new DeployedResources();
        // Captured before updateWebModuleDescriptor can change the stored file name. Error
        // messages can then report both the old name and the new fileName.
        String doUpdateOnName = updateWebDesc.getFileName();
        ApplicationInfo appInfo = getApplicationInfo(deployAppInfo.isPredeployed(), extractDir, fileName);

        // Let's get the WebModuleDescriptor definitions from the new update and set them now
        //
        try {
            // Uses the same default as install. The object ID of an existing module does not
            // change, so an update without an explicit root gets the same generated root that
            // install gives.
            if (appContextRoot == null) {
                // create context root by concatenation of artifact name & wps context root.
                appContextRoot = wpsContextRoot + "PA_" + prepareOID(updateWebDesc.getObjectID());
            }
            updateWebDesc.setPath(deployAppInfo.isPredeployed() ? extractDir.getAbsolutePath() : null);
            updateWebModuleDescriptor(updateWebDesc, appInfo, appContextRoot, wasDisplayName, callback);
        } catch (ConcurrentModificationException e) {
            throw new DatastoreException(
            		DeploymentManagerMessages.DPM_WEB_MODULE_UPDATE_ERROR_2, 
                    new Object[] { doUpdateOnName, fileName }, 
                    e);
        } catch (DataBackendException e) {
            throw new DatastoreException(
            		DeploymentManagerMessages.DPM_WEB_MODULE_UPDATE_ERROR_2,
                    new Object[] { doUpdateOnName, fileName }, 
                    e);
        }
        
        // The keys come from getOldServletKey, so their type depends on the subclass. When two
        // servlets have equal keys, only the later one stays in the map.
        HashMap oldServlets = new HashMap(); // existing servlets keyed by their old servlet key

        // Update the portlet local tables and build the servlet resources at the same time.
        // We need these as we build the application descriptors so the portlets can be 
        // associated with parent and children as we build the descriptor hierarchy.
        //
        HashMap storedPortletServlets;
        HashMap storedTransformationServlets;
        try {
            // fill up the map with all servlets of the web module being updated.
            List sdl = servletHome.findByWebModuleDescriptor(updateWebDesc);
            for (Iterator it = sdl.iterator(); it.hasNext();) {
                ServletDescriptor sd = (ServletDescriptor) it.next();
                oldServlets.put(getOldServletKey(sd), sd);
            }
            // Both calls receive the same oldServlets map. The maps they return are handed to
            // updateApps so that portlets and transformations can be linked to their servlets.
            storedPortletServlets = updateServlets(updateWebDesc, oldServlets, appInfo, callback);
            storedTransformationServlets = updateTransformations(updateWebDesc, oldServlets, appInfo, callback);
        } catch (ConcurrentModificationException e) {
            throw new DatastoreException(
            		DeploymentManagerMessages.DPM_WEB_MODULE_UPDATE_STORE_PORTLETS_ERROR_2, new Object[] { doUpdateOnName, fileName }, e);
        } catch (DataBackendException e) {
            throw new DatastoreException(
            		DeploymentManagerMessages.DPM_WEB_MODULE_UPDATE_STORE_PORTLETS_ERROR_2, new Object[] { doUpdateOnName, fileName }, e);
        }

        // Now update or insert the deployed portlet applications and the concrete portlet definitions
        // and portlet instances.
        //
        if (deployAppInfo.hasPortletXml()) {
            // Keyed by GUID, which is how updateApps looks up the stored application for each
            // application of the new WAR.
            HashMap oldApps = new HashMap(); // existing applications keyed by GUID
            try {
                List adl = portletApplicationHome.findByWebModule(updateWebDesc);
                for (Iterator it = adl.iterator(); it.hasNext();) {
                    ApplicationDescriptor ad = (ApplicationDescriptor) it.next();
                    oldApps.put(ad.getGUID(), ad);
                }
                resultObject = updateApps(updateWebDesc, oldApps, appInfo, callback, storedPortletServlets, fileName,
                        user);
            } catch (DataBackendException e) {
                throw new DatastoreException(
                		DeploymentManagerMessages.DPM_WEB_MODULE_UPDATE_FIND_APPS_ERROR_2,
                        new Object[] { doUpdateOnName, fileName }, 
                        e);
            }
            finally {
                // make sure ACL's created for the new applications and portlets.
                try {
                    addApplicationAccessControls(resultObject.getNewApplicationList(), user);
                    addPortletAccessControls(resultObject.getNewPortletList(), user);
                }
                catch (DataBackendException e) {
                    throw new DatastoreException(
                    		DeploymentManagerMessages.DPM_WEB_MODULE_UPDATE_STORE_CONCRETE_PORTLETS_ERROR_2, 
                            new Object[] { doUpdateOnName, fileName }, e);
                }
                catch (ConcurrentModificationException e) {
                    throw new DatastoreException(
                    		DeploymentManagerMessages.DPM_WEB_MODULE_UPDATE_STORE_CONCRETE_PORTLETS_ERROR_2,
                            new Object[] { doUpdateOnName, fileName }, e);
                }
                
                // Update the registries. Any stale entries from the Registries will be replaced with fresh, new items.
                //
                refreshRegistry(resultObject);
            }
        }
        if (deployAppInfo.hasTransformationXml()) {
            // Repeats the portlet steps against the transformation homes, using the servlet map
            // returned by updateTransformations.
            HashMap oldApps = new HashMap(); // existing applications keyed by GUID
            try {
                List adl = transformationApplicationHome.findByWebModule(updateWebDesc);
                for (Iterator it = adl.iterator(); it.hasNext();) {
                    TransformationApplicationDescriptor ad = (TransformationApplicationDescriptor) it.next();
                    oldApps.put(ad.getGUID(), ad);
                }
                resultObject = updateApps(updateWebDesc, oldApps, appInfo, callback, storedTransformationServlets, fileName,
                        user);
            } catch (DataBackendException e) {
                throw new DatastoreException(
                		DeploymentManagerMessages.DPM_WEB_MODULE_UPDATE_FIND_APPS_ERROR_2,
                        new Object[] { doUpdateOnName, fileName }, 
                        e);
            }
            finally {
                // make sure ACL's created for the new applications and transformations.
                try {
                    addApplicationAccessControls(resultObject.getNewTransformationApplicationList(), user);
                    addTransformationAccessControls(resultObject.getNewTransformationList(), user);
                }
                catch (DataBackendException e) {
                    throw new DatastoreException(
                    		DeploymentManagerMessages.DPM_WEB_MODULE_UPDATE_STORE_CONCRETE_PORTLETS_ERROR_2, 
                            new Object[] { doUpdateOnName, fileName }, e);
                }
                catch (ConcurrentModificationException e) {
                    throw new DatastoreException(
                    		DeploymentManagerMessages.DPM_WEB_MODULE_UPDATE_STORE_CONCRETE_PORTLETS_ERROR_2,
                            new Object[] { doUpdateOnName, fileName }, e);
                }
                
                // Update the registries. Any stale entries from the Registries will be replaced with fresh, new items.
                //
                refreshRegistry(resultObject);
            }
        }
        // Deleted items are removed only after new items got their ACLs and the registries were
        // refreshed.
        removeResources(resultObject, user);
        // postUpdate may throw DatastoreException after all the datastore changes above have
        // already been made.
        postUpdate(appInfo, resultObject, extractDir, user);
        if (LOGGER.isLogging(111)) {
            LOGGER.exit(111, M_U_IWSU, updateWebDesc);
        }
        return new WebModuleInfo(updateWebDesc);
    }

    /**
     * Here we remove any portlet items that were on the old application and removed from the new application.
     * 
     * @param resultObject
     * @param user
     * @throws DatastoreException
     */
    protected void removeResources(DeployedResources resultObject, User user) throws DatastoreException {
        // Portlets are removed before applications, and transformations before transformation
        // applications. For each item the delete event is fired before the item is removed.
        if (LOGGER.isLogging(111)) {
            LOGGER.entry(111, M_RMR, resultObject.toString(), user);
        }
        
        // delete removed portlets & apps now as last step:
        if (resultObject.getDeletedPortletList().size() > 0) {
            for (int i = 0; i < resultObject.getDeletedPortletList().size(); i++) {
                PortletDescriptor pd = (PortletDescriptor) resultObject.getDeletedPortletList().get(i);            
                // fire delete events
                fireDeleteEvents(pd, user);
                removePortlet(pd, user);
            }
        }
        
        if (resultObject.getDeletedApplicationList().size() > 0) {
            for (int i = 0; i < resultObject.getDeletedApplicationList().size(); i++) {
                ApplicationDescriptor ad = (ApplicationDescriptor) resultObject.getDeletedApplicationList().get(i);
                // fire delete events
                fireDeleteEvents(ad, user);
                // Applications are removed recursively, so any portlets still attached to them are
                // removed as well.
                removeApplication(ad, user, true);
            }
        }
        if (resultObject.getDeletedTransformationList().size() > 0) {
            for (int i = 0; i < resultObject.getDeletedTransformationList().size(); i++) {
                TransformationDescriptor td = (TransformationDescriptor) resultObject.getDeletedTransformationList().get(i);            
                // fire delete events
                fireDeleteEvents(td, user);
                removeTransformation(td, user);
            }
        }
        if (resultObject.getDeletedTransformationAppList().size() > 0) {
            for (int i = 0; i < resultObject.getDeletedTransformationAppList().size(); i++) {
                TransformationApplicationDescriptor tad = (TransformationApplicationDescriptor) resultObject.getDeletedTransformationAppList().get(i);
                // fire delete events
                fireDeleteEvents(tad, user);
                removeApplication(tad, user, true);
            }
        }
        if (LOGGER.isLogging(111)) {
            LOGGER.exit(111, M_RMR, resultObject.toString());
        }
    }
  
    /**
     * Writes the war stream to a file in the target directory and reads the
     * given XML file from it.
     * 
     * @param warFileStream
     *            The stream that reads the war file. Please close the stream
     *            manually after you are done with the war file.
     * @param targetDirectory The directory to store the files into.
     * @param fileName The name of the zipped file (e.g. war file or portlet.xml file)
     * @param xmlFileName The name of the XML file in the zipped file
     * @return XmlInfo holding the file names and the XML stream
     * @throws WarIOException
     * @throws WarZipException
     * @throws WarStateException 
     */
    protected XmlInfo getXmlInfo(InputStream warFileStream, File targetDirectory, String fileName, String xmlFileName)
            throws WarZipException, WarIOException, WarStateException {
        if (LOGGER.isLogging(111)) {
            LOGGER.entry(111, M_GXI, new Object[] {warFileStream, targetDirectory, fileName, xmlFileName});
        }
        
        // Save input stream to file ---------------------------------
        //
        
        String shortFileName = FilenameStripper.strip(fileName); // strip the path from the name
        // fileName is reassigned below to the full path of the copy, so every later message
        // reports that path rather than the name passed in.
        if (LOGGER.isLogging(111)) {
	        LOGGER.text(111, M_GXI, "File name: {0}", new Object[] {fileName});
	        LOGGER.text(111, M_GXI, "Short file name: {0}", new Object[] {shortFileName});
        }
        
        // The copy is written to targetDirectory + separator + stripped name. FileOutputStream
        // overwrites an existing file of that name.
        fileName = new StringBuffer().append(targetDirectory).append(File.separator).append(shortFileName).toString();
        if (LOGGER.isLogging(111)) {
            LOGGER.text(111, M_GXI, "Long file name: {0}", new Object[] {fileName});
        }
        ZipFile zipFile;
        ZipEntry zipEntry;
        InputStream xmlStream;
        XmlInfo xmlInfo;
        FileOutputStream file = null;

        try {
            file = new FileOutputStream(fileName);
            if (LOGGER.isLogging(111)) {
                LOGGER.text(111, M_GXI, "File output stream: {0}", new Object[] {file});
            }
            
            byte[] buffer = new byte[1024];
            // Copies until read returns -1. warFileStream is not closed here, because the caller
            // owns it.
            int length = 0;
            // read the stream and write it to the file
            while ( (length = warFileStream.read(buffer)) >= 0)
                file.write(buffer, 0, length);
            file.flush();
            // The copy is closed before ZipFile opens the same file, so all bytes are on disk.
            file.close();
            
            // Cannot happen unless you change "get" before try/catch. Compiler
            // complains about unitialized
            // variable otherwise.
            zipFile = null;
            zipEntry = null;
            xmlStream = null;
            xmlInfo = null;
        }
        catch (IOException ioe) {
        	throw new WarIOException(
                    DeploymentManagerMessages.DPM_WAR_READ_PORTLET_XML_WRITE_STREAM_ERROR_1,
                    new Object[] {fileName}, 
                    ioe);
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
        
        // Try to unzip archive --------------------------------------
        //
        try {
            if (LOGGER.isLogging(111)) 
                LOGGER.text(111, M_GXI, "Unzipping file {0}.", new Object[] {fileName});
            zipFile = new ZipFile(new File(fileName));
            if (zipFile == null) {
                throw new WarZipException(DeploymentManagerMessages.DPM_WAR_ZIP_OPEN_ERROR_1,
                        new Object[] { fileName }
                        );
            }
            
            // Get XML ZipEntry from archive -----------------------------------
            //
            zipEntry = zipFile.getEntry(new StringBuffer().append(WEB_INF).append("/").append(xmlFileName).toString());
            if ( zipEntry == null) {
                throw new WarZipException(DeploymentManagerMessages.DPM_WAR_ZIP_READ_ENTRY_ERROR_2,
                        new Object[] { fileName, new String(new StringBuffer().append(WEB_INF).append("/").append(xmlFileName).toString()) }
                        );
            }
            
            // Unzip XML file -------------------------------------------------------
            //
            xmlStream = zipFile.getInputStream(zipEntry);
            if (LOGGER.isLogging(111)) 
                LOGGER.text(111, M_GXI,
                        new StringBuffer().append(xmlFileName).append(" file {0} extracted from ZIP File {1} returns stream: {2}").toString(),
                        new Object[] {zipEntry, zipFile, xmlStream});
            if (LOGGER.isLogging(111)) 
                LOGGER.text(111, M_GXI,
                        new StringBuffer().append(xmlFileName).append(" file successfully extracted.").toString(),
                        new Object[] {xmlStream});
            
            // Get encoding from XML file ----------------------------------------------
            //
            String encoding = null;
            if (LOGGER.isLogging(111)) 
                LOGGER.text(111, M_GXI,
                        new StringBuffer().append("Getting XML encoding from ").append(xmlFileName).append(" stream {0}.").toString(),
                        new Object[] {xmlStream});
            if (LOGGER.isLogging(111)) 
                LOGGER.text(111,
                        M_GXI,
                        new StringBuffer().append("Getting ").append(xmlFileName).append(" stream from {0} in ZIP file {1}.").toString(),
                        new Object[] {zipEntry, zipFile});
            xmlStream = zipFile.getInputStream(zipEntry);
            xmlInfo = new XmlInfo(fileName, shortFileName, xmlStream);
            if (LOGGER.isLogging(111)) 
                LOGGER.text(111, M_GXI, new StringBuffer().append("Got ").append(xmlFileName).append(" stream {0}").toString(),
                        new Object[] {xmlStream});
        }
        catch (IllegalStateException e) {
        	// ZipFile signals use after close with IllegalStateException. It is mapped to
        	// WarStateException, alongside the zip and I/O failures below.
        	throw new WarStateException(DeploymentManagerMessages.DPM_WAR_ZIP_READ_PORTLET_XML_ERROR_1,
                    new Object[] { fileName },
                    e
                    );
        }
        catch (ZipException e) {
        	throw new WarZipException(DeploymentManagerMessages.DPM_WAR_ZIP_READ_PORTLET_XML_ERROR_1,
                    new Object[] { fileName },
                    e
                    );
        }
        catch (IOException e) {
        	throw new WarIOException(DeploymentManagerMessages.DPM_WAR_ZIP_READ_PORTLET_XML_ERROR_1,
                    new Object[] { fileName },
                    e
                    );
        }
        finally {
            try {
                if (xmlStream != null) {
                    xmlStream.close();
                }
                if (zipFile != null) {
                    zipFile.close();
                }
            }
            catch (IOException e) {
                // Close failures are only logged. They never replace the result or an exception
                // already on its way out.
                LOGGER.message(100,
                        M_GXI,
                        DeploymentManagerMessages.DPM_WAR_ZIP_CLOSE_ERROR_1,
                        new Object[] { fileName }
                        );
            }
        }
        if (LOGGER.isLogging(111)) {
        	LOGGER.exit(111, M_GXI, xmlInfo);
        }
        return xmlInfo;
    }

    /**
     * Fills the given web module descriptor with the data of the application info.
     * 
     * @param webDesc
     *            WebModuleDescriptor instance that physically exists in
     *            depository
     * @param appInfo
     *            The application info of the web module
     * @param callback
     *            Call-back with controlling behavior.
     * @throws ConcurrentModificationException
     * @throws DataBackendException
     */
    protected abstract void fillWebModuleDescriptor(
            WebModuleDescriptor webDesc, ApplicationInfo appInfo, ApplicationInfoCallback callback)
            throws ConcurrentModificationException, DataBackendException;

    /**
     * Updates an already existing web module descriptor with the data of the
     * new application info.
     * 
     * @param webDesc
     *            The updated WebModuleDescriptor
     * @param appInfo
     *            The application info of the new war.
     * @param appContextRoot New application context root definition.
     * @param wasDisplayName New WebSphere application display name definition.
     * @param callback Call-back with controlling behavior.
     * @throws WebXmlException
     * @throws DataBackendException 
     * @throws ConcurrentModificationException 
     */
    protected abstract void updateWebModuleDescriptor(
    		WebModuleDescriptor webDesc, ApplicationInfo appInfo, String appContextRoot, String wasDisplayName,
            ApplicationInfoCallback callback)
            throws ConcurrentModificationException, DataBackendException, WebXmlException;


    /**
     * @param appInfo contains the application info with case values
     * @param webDesc
     *            WebModuleDescriptor that exists and has been filled with a call
     *            to fillWebModuleDescriptor
     * @param user
     *            The user that triggered this installation and is now allowed
     *            to view the installed objects.
     * @throws ConcurrentModificationException
     * @throws DataBackendException
     * @throws DatastoreException
     */
    protected abstract void installAppsAndAppItems(ApplicationInfo appInfo,
            WebModuleDescriptor webDesc, User user, ApplicationInfoCallback callback)
            throws ConcurrentModificationException, DataBackendException,
            DatastoreException;

    /**
     * Checks that the GUIDs of the applications are not already in use.
     * 
     * @param appInfo
     *            the App Info with the new values
     * @param webDesc
     *            WebModuleDescriptor that exists and has been filled with a
     *            call to fillWebModuleDescriptor
     * @throws DuplicateAppException
     * @throws DataBackendException
     */
    protected abstract void checkGUIDs(ApplicationInfo appInfo,
            WebModuleDescriptor webDesc) throws DuplicateAppException,
            DataBackendException;

    /**
     * Refreshes the registries for all applications, portlets, transformation
     * applications and transformations in the given result.
     * 
     * @param resultObject
     */
    protected void refreshRegistry(DeployedResources resultObject) {
        // Build the various ApplicationList's.
        //
        List refreshApps = new ArrayList(resultObject.getNewApplicationList().size()
                + resultObject.getUpdatedApplicationList().size());
        // The initial capacity counts only new and updated items. Deleted items are appended too,
        // and the list grows as needed. Including them makes the registries recache their entries
        // as well.
        refreshApps.addAll(resultObject.getNewApplicationList());
        refreshApps.addAll(resultObject.getUpdatedApplicationList());
        refreshApps.addAll(resultObject.getDeletedApplicationList()); // this last one may not be necessary, but so be
        // it.
        // Build the various PortletList's.
        //
        List refreshPortlets = new ArrayList(resultObject.getNewPortletList().size()
                + resultObject.getUpdatedPortletList().size());
        refreshPortlets.addAll(resultObject.getNewPortletList());
        refreshPortlets.addAll(resultObject.getUpdatedPortletList());
        refreshPortlets.addAll(resultObject.getDeletedPortletList()); // this last one may not be necessary, but so be
        // it.
        // Now let's refresh any found portlets in the Portlet Registry
        // so that these portlets will be recached from the persistent
        // layer.
        //
        for (int i = 0; i < refreshPortlets.size(); i++) {
            // Portlets are refreshed before their applications, and transformations before
            // transformation applications.
            refreshRegistry((PortletDescriptor) refreshPortlets.get(i));
        }
        
        // Now let's refresh any found applications in the Application Registry
        // so that these applications will be recached from the persistent
        // layer.
        //
        for (int i = 0; i < refreshApps.size(); i++) {
            refreshRegistry((ApplicationDescriptor) refreshApps.get(i));
        }
        // Build the various TransformationApplicationList's.
        //
        List refreshTransformationApps = new ArrayList(resultObject.getNewTransformationApplicationList().size()
                + resultObject.getUpdatedApplicationTransformationList().size());
        refreshTransformationApps.addAll(resultObject.getNewTransformationApplicationList());
        refreshTransformationApps.addAll(resultObject.getUpdatedApplicationTransformationList());
        refreshTransformationApps.addAll(resultObject.getDeletedTransformationAppList()); // this last one may not be necessary, but so be
        // it.
        // Build the various Transforamtion's.
        //
        List refreshTransformations = new ArrayList(resultObject.getNewTransformationList().size()
                + resultObject.getUpdatedTransformationList().size());
        refreshTransformations.addAll(resultObject.getNewTransformationList());
        refreshTransformations.addAll(resultObject.getUpdatedTransformationList());
        refreshTransformations.addAll(resultObject.getDeletedTransformationList()); // this last one may not be necessary, but so be
        // it.
        // Now let's refresh any found transformations in the Registry
        // so that these transformations will be recached from the persistent
        // layer.
        //
        for (int i = 0; i < refreshTransformations.size(); i++) {
            refreshRegistry((TransformationDescriptor) refreshTransformations.get(i));
        }
        
        // Now let's refresh any found transformation applications in the Registry
        // so that these applications will be recached from the persistent
        // layer.
        //
        for (int i = 0; i < refreshTransformationApps.size(); i++) {
            refreshRegistry((TransformationApplicationDescriptor) refreshTransformationApps.get(i));
        }
    }

    /**
     * Reads the encoding declared in the XML header of the given document.
     * 
     * @param xmlDocument The XML document stream.
     * @return The declared encoding, or <code>null</code> if there is no XML header.
     * @throws WarIOException
     */
    protected String getXmlEncoding(InputStream xmlDocument) throws WarIOException {
        if (LOGGER.isLogging(111)) {
            LOGGER.entry(111, M_GXE, xmlDocument);
        }
        String opening = "<?";
        String closing = "?>";
        String encoding = null;
        try {
            // The reader decodes as UTF-8 only to locate the declaration, whose own characters are
            // ASCII.
            BufferedReader bufReader = new BufferedReader(new InputStreamReader(xmlDocument, "UTF-8"));
            String line = bufReader.readLine();
            if (LOGGER.isLogging(111)) {
                LOGGER.text(111, M_GXE, "Buffer line: {0}.", new Object[] {line});
            }
            // Only the first line is searched for "<?". A declaration that does not start on the
            // first line, or an empty file, yields null.
            if (line == null) {
                return null;
            }
            int ixFirst = line.indexOf(opening);
            if (ixFirst < 0) {
                return null;
            }
            line = line.substring(ixFirst + opening.length(), line.length());
            // collect the header up to the closing mark, possibly over several lines
            StringBuffer headerBuffer = new StringBuffer();
            int ixLast = -1;
            // The declaration may span several lines, and the parts are joined with a space. For
            // example, the lines `<?xml version="1.0"` and `encoding="UTF-8"?>` give `xml
            // version="1.0" encoding="UTF-8"`.
            while (ixLast < 0) {
                ixLast = line.indexOf(closing);
                if (ixLast >= 0) {
                    headerBuffer.append(line.substring(0, ixLast));
                } else {
                    headerBuffer.append(line);
                    headerBuffer.append(' ');
                    line = bufReader.readLine();
                    if (line == null) {
                        throw new IOException("End of file before the end of the XML declaration");
                    }
                }
            }
            QuotedTokenizer qtok = new QuotedTokenizer(headerBuffer.toString());
            while (qtok.hasMoreTokens()) {
                // Expects the tokens "encoding", a delimiter, then the value. The delimiter check
                // consumes a token even when it fails. If several encoding attributes appear, the
                // last one wins.
                if (qtok.nextToken().equals("encoding") && qtok.hasMoreTokens() && qtok.isDelimiter(qtok.nextToken())) {
                    encoding = qtok.nextToken();
                }
            }
            bufReader.close();
        }
        catch (IOException e) {
            throw new WarIOException(
                    DeploymentManagerMessages.DPM_XML_READ_ENCODING_ERROR_0,
                    new Object[] {},
                    e);
        }
        if (LOGGER.isLogging(111)) {
            LOGGER.exit(111, M_GXE, encoding);
        }
        return encoding;
    }

    /**
     * Serializes the given object ID into a string that can be used as part of
     * a context root.
     * 
     * @param oid The object ID.
     * @return The serialized ID without invalid characters and leading or trailing underscores.
     */
    protected String prepareOID(ObjectID oid) {
        Identification id = IdentificationMgr.getIdentification();
        String s;
        try {
            // The serialized object ID ties the generated context root to the web module, so
            // install and update derive the same value. If serialization fails, the current time
            // in hex is used instead. The result then differs on every call and no longer depends
            // on the object ID.
            s = id.serialize(oid, false);
        }
        catch (SerializationException e) {
            s = Long.toHexString(System.currentTimeMillis());
        }
        // Each listed character becomes "_", and leading and trailing underscores are then
        // trimmed, so "_a/b:c_" becomes "a_b_c". A value made only of such characters ends up as
        // an empty string.
        String INVALID_CHARS = "/:*?\"<>|;,()~*";
        for (int i = 0; i < INVALID_CHARS.length(); i++) {
            s = s.replace(INVALID_CHARS.charAt(i), '_');
        }
        while (s.startsWith("_")) {
            s = s.substring(1);
        }
        while (s.endsWith("_")) {
            s = s.substring(0, s.length() - 1);
        }
        return s;
    }
    
    /**
     * Returns a map of servlet names and descriptors
     * 
     * @param webDesc
     *            If there are any servlets that are already portlets of this
     *            web module, they will get portlet descriptors with parent
     *            servlet descriptors.
     */
    protected abstract HashMap updateServlets(WebModuleDescriptor webDesc, HashMap oldServlets,
            ApplicationInfo appInfo, ApplicationInfoCallback callback)
            throws ConcurrentModificationException, DataBackendException;

    /**
     * Returns a map of transformation names and descriptors
     * 
     * @param webDesc
     *            If there are any servlets that are already portlets of this
     *            web module, they will get transformation descriptors with parent
     *            servlet descriptors.
     */
    protected abstract HashMap updateTransformations(WebModuleDescriptor webDesc, HashMap oldServlets,
            ApplicationInfo appInfo, ApplicationInfoCallback callback)
            throws ConcurrentModificationException, DataBackendException;
    
    /**
     * Here we update the application and its associated portlets.
     * 
     * @param webDesc The updated WebModuleDescriptor
     * @param oldApps
     *            all ApplicationDescriptors that exist on this web module
     *            up to now, keyed by GUID.
     * @param appInfo
     *            Application information object that holds the
     *            information of the web module
     * @param callback ApplicationInfoCallback model
     * @param updatedPortlets
     *            all servlets that have been identified as portlets previously.
     *            These portlets will get their parent servlet assigned.
     * @param fileName The full path filename of WAR file.
     * @param user The updating user   
     * @return DeployedResources object
     * @throws DatastoreException
     */

    protected abstract DeployedResources updateApps(WebModuleDescriptor webDesc,
            HashMap oldApps,
            ApplicationInfo appInfo,
            ApplicationInfoCallback callback,
            HashMap updatedPortlets,
            String fileName,
            User user)
            throws DatastoreException;
    
    /**
     * Returns a ApplicationInfo object that can be used for further processing
     * 
     * @param extractDir
     * @return An ApplicationInfo object that can be used for further
     *         processing.
     * @throws PortletXmlException
     * @throws WebXmlException
     * @throws WarIOException
     * @throws InvalidWarFileException
     */
    protected abstract ApplicationInfo getApplicationInfo(File extractDir) throws PortletXmlException, WebXmlException,
            WarIOException, InvalidWarFileException;
    
    /**
     * Returns a ApplicationInfo object that can be used for further processing
     * 
     * @param isPredeployed boolean
     * @param extractDir root of the extracted WAR
     * @param fileName Name of updated WAR file.
     * @return An ApplicationInfo object that can be used for further processing.
     * @throws WarAccessException
     * @throws AppMgrUsageException
     */
    public ApplicationInfo getApplicationInfo(boolean isPredeployed, File extractDir, String fileName)
    		throws WarAccessException, AppMgrUsageException {
        // getApplicationInfo(File) must return an ApplicationInfoImpl, or this cast throws
        // ClassCastException. setName is called first with the directory and then with the file
        // name.
        ApplicationInfoImpl appInfo = (ApplicationInfoImpl) getApplicationInfo(extractDir);
        appInfo.setName(extractDir);
        appInfo.setName(fileName);
    	return appInfo;
    }
    
    /**
     * Pre-processes the web application before the actual deployment.
     * @param file the application being deployed
     * @throws WarAccessException
     */
    public abstract void preProcessWebApplication(File file)  throws WarAccessException;

   /**
     * Finds old servlet key in old method appropriate to web module type.
     * @param sd ServletDescriptor to identify.
     * @return Old servlet key.  May be object or pattern. 
     */
    protected abstract Object getOldServletKey(ServletDescriptor sd);
    
    /**
     * Removes an application (as well as its portlets and servlets). If there
     * are child portlet archtifacts defined, it will deny this request. You
     * have to use the recursive flag for deleting all child archtifacts too.
     * 
     * @param appDescriptor
     * @param user
     * @param recursive
     *            If this flag is true the method will remove the child
     *            archtifacts.
     * @throws DatastoreException
     * @throws ChildException
     *            If recursive argument is false and there are still portlets
     *            defined for this application descriptor.
     */
    protected abstract void removeApplication(ApplicationDescriptor appDescriptor, User user, boolean recursive)
            throws DatastoreException;

    /**
     * Removes a portlet (and all his children).
     * 
     * @param descriptor
     *            The portlet to remove
     * @param user
     *            The user that is allowed to remove this portlet.
     * @throws DatastoreException
     */
    protected abstract void removePortlet(PortletDescriptor descriptor, User user) throws DatastoreException;
    
    /**
     * Removes a tranformation (and all his children).
     * 
     * @param descriptor
     *            The transformation to remove
     * @param user
     *            The user that is allowed to remove this transformation.
     * @throws DatastoreException
     */
    protected abstract void removeTransformation(TransformationDescriptor descriptor, User user) throws DatastoreException;
    
    /**
     * Removes a tranformation application (and all his children).
     * 
     * @param appDescriptor
     *            The transformation application to remove
     * @param user
     *            The user that is allowed to remove this application.
     * @param recursive
     *            If this flag is true the method will remove the child
     *            archtifacts.
     * @throws DatastoreException
     */
    protected abstract void removeApplication(TransformationApplicationDescriptor appDescriptor, User user, boolean recursive)
            throws DatastoreException;

    /**
     * Add access control to a web module descriptor.
     * 
     * @param webDescriptor
     * @param user
     * @throws DataBackendException
     * @throws ConcurrentModificationException
     * @throws DatastoreException
     */
    protected void addAccessControl(WebModuleDescriptor webDescriptor, User user) throws DataBackendException,
            ConcurrentModificationException, DatastoreException {

        if (LOGGER.isLogging(111)) {
        	LOGGER.entry(111, M_AAC_WD, new Object[] {webDescriptor, (user == null ? "" : user.getID())});
        }
        ACPrincipal acPrincipal = ACManager.getAccessControl()
                .createPrincipal(user);
        CreateProtectedResourceCommand cprc = new CreateProtectedResourceCommand();
        cprc.setResource(webDescriptor.getObjectID());
        cprc.setUser(acPrincipal);
        // The same principal becomes both user and owner of the new protected resource.
        cprc.setOwner(acPrincipal);
        try {
            cprc.execute();
        }
        catch (CommandException e) {
            LOGGER.message(100,
                    M_AAC_WD,
                    DeploymentManagerMessages.DPM_WEB_MODULE_ADD_ACL_ERROR_2,
                    new Object[] {webDescriptor.getGUID(), (user == null ? "" : user.getID())});
            throw new DatastoreException(
                    DeploymentManagerMessages.DPM_WEB_MODULE_ADD_ACL_ERROR_2,
                    new Object[] {webDescriptor.getGUID(), (user == null ? "" : user.getID())},
                    e);
        }
        if (LOGGER.isLogging(111)) 
	        LOGGER.exit(111, M_AAC_WD);
    }

    /**
     * Add access controls to an application descriptor. This method also adds a
     * access control for each portlet descriptor below this application
     * descriptor.
     * 
     * @param appDescriptor
     * @param user
     * @throws DataBackendException
     * @throws ConcurrentModificationException
     * @throws DatastoreException
     * 
     */
    protected void addAccessControl(ApplicationDescriptor appDescriptor, User user) throws DataBackendException,
            ConcurrentModificationException, DatastoreException {

        if (LOGGER.isLogging(111)) {
        	// user may be null. The null checks only affect what is logged and put into messages,
        	// not what is passed to createPrincipal.
        	LOGGER.entry(111, M_AAC_AD, new Object[] {appDescriptor, (user == null ? "" : user.getID())});
        }
        // Portlets are looked up first. The application resource is then created, and each portlet
        // resource names the application as its parent.
        List portletDescriptorList = portletHome.findByApplicationDescriptor(appDescriptor);

        ACPrincipal acPrincipal = ACManager.getAccessControl()
                .createPrincipal(user);
        CreateProtectedResourceCommand cprc = new CreateProtectedResourceCommand();
        cprc.setResource(appDescriptor.getObjectID());
        cprc.setUser(acPrincipal);
        cprc.setOwner(acPrincipal);
        try {
            cprc.execute();
        }
        catch (CommandException e) {
            LOGGER.message(100,
                    M_AAC_AD,
                    DeploymentManagerMessages.DPM_PORTLET_APP_ADD_ACL_ERROR_2,
                    new Object[] {appDescriptor.getGUID(), (user == null ? "" : user.getID())});
            throw new DatastoreException(
                    DeploymentManagerMessages.DPM_PORTLET_APP_ADD_ACL_ERROR_2,
                    new Object[] {appDescriptor.getGUID(), (user == null ? "" : user.getID())},
                    e);
        }
        // also add resources to all local portlets of this application
        for (Iterator it = portletDescriptorList.iterator(); it.hasNext();) {
            PortletDescriptor pd = (PortletDescriptor) it.next();
            // The same command object is reset before it is reused for the next portlet. The first
            // failure stops the loop and is rethrown.
            cprc.reset();
            cprc.setResource(pd.getObjectID());
            cprc.setUser(acPrincipal);
            cprc.setOwner(acPrincipal);
            cprc.setParent(appDescriptor.getObjectID());
            try {
                cprc.execute();
            }
            catch (CommandException e) {
                LOGGER.message(100,
                        M_AAC_AD,
                        DeploymentManagerMessages.DPM_PORTLET_APP_PORTLET_ADD_ACL_ERROR_3,
                        new Object[] {
                                appDescriptor.getGUID(),
                                pd.getObjectID(),
                                (user == null ? "" : user.getID())});
                throw new DatastoreException(
                        DeploymentManagerMessages.DPM_PORTLET_APP_PORTLET_ADD_ACL_ERROR_3,
                        new Object[] {
                                appDescriptor.getGUID(),
                                pd.getObjectID(),
                                (user == null ? "" : user.getID())}, e);
            }
        }
        if (LOGGER.isLogging(111)) 
	        LOGGER.exit(111, M_AAC_AD);
    }

    /**
     * Creates access controls for the given application descriptors.
     * 
     * @param appDescriptor
     *            list of application descriptor
     * @param user
     * @throws DataBackendException
     * @throws ConcurrentModificationException
     * @throws DatastoreException
     */
    protected void addApplicationAccessControls(List appDescriptor,
            User user) throws DataBackendException,
            ConcurrentModificationException, DatastoreException {
        if (LOGGER.isLogging(111)) 
            LOGGER.entry(111, M_AAC_ADL, new Object[] {appDescriptor, (user == null ? "" : user.getID())});
        ACPrincipal acPrincipal = ACManager.getAccessControl().createPrincipal(user);
        // create a protected resource for each application
        for (Iterator iter = appDescriptor.iterator(); iter.hasNext();) {
            ApplicationDescriptor ad = (ApplicationDescriptor) iter.next();
            if (LOGGER.isLogging(111)) 
                LOGGER.text(111, M_AAC_ADL, "Portlet Descr: {0}", new Object[] {ad});
            // A new command is used per application, and no parent is set. The applications'
            // portlets are not covered here; update adds them through addPortletAccessControls.
            CreateProtectedResourceCommand cprc = new CreateProtectedResourceCommand();
            ObjectID appID = ad.getObjectID();
            cprc.setResource(appID);
            cprc.setUser(acPrincipal);
            cprc.setOwner(acPrincipal);
            try {
                cprc.execute();
            }
            catch (CommandException e) {
                LOGGER.message(100,
                        M_AAC_ADL,
                        DeploymentManagerMessages.DPM_PORTLET_APP_PORTLET_ADD_ACL_ERROR_3,
                        new Object[] {
                                appID.getUniqueName(),
                                (user == null ? "" : user.getID())});
                throw new DatastoreException(
                        DeploymentManagerMessages.DPM_PORTLET_APP_PORTLET_ADD_ACL_ERROR_3,
                        new Object[] {
                                appID.getUniqueName(),
                                (user == null ? "" : user.getID())}, e);
            }
        }
        if (LOGGER.isLogging(111)) 
            LOGGER.exit(111, M_AAC_ADL);
    }

    /**
     * @param portletDescriptors - list of portletDescriptor
     * @param user - user to perform access control.  
     * @throws DataBackendException
     * @throws ConcurrentModificationException
     * @throws DatastoreException
     */
    protected abstract void addPortletAccessControls(
            List portletDescriptors, User user) throws DataBackendException,
            ConcurrentModificationException, DatastoreException;

    /**
     * @param transformationDescriptors - list of transformationDescriptor
     * @param user - user to perform access control.  
     * @throws DataBackendException
     * @throws ConcurrentModificationException
     * @throws DatastoreException
     */
    protected abstract void addTransformationAccessControls(
            List transformationDescriptors, User user) throws DataBackendException,
            ConcurrentModificationException, DatastoreException;

    /**
     * Add access controls to a transformation application descriptor. This
     * method also adds an access control for each transformation descriptor
     * below this application descriptor.
     * 
     * @param appDescriptor
     *            transformation application descriptor
     * @param user
     * @throws DataBackendException
     * @throws ConcurrentModificationException
     * @throws DatastoreException
     */
    protected void addAccessControl(TransformationApplicationDescriptor appDescriptor, User user) throws DataBackendException,
            ConcurrentModificationException, DatastoreException {

        if (LOGGER.isLogging(111)) {
        	LOGGER.entry(111, M_AAC_TAD, new Object[] {appDescriptor, (user == null ? "" : user.getID())});
        }
        List transformationDescriptorList 
        	= transformationHome.findByTransformationApplicationDescriptor(appDescriptor);

        ACPrincipal acPrincipal = ACManager.getAccessControl()
                .createPrincipal(user);
        CreateProtectedResourceCommand cprc = new CreateProtectedResourceCommand();
        cprc.setResource(appDescriptor.getObjectID());
        cprc.setUser(acPrincipal);
        cprc.setOwner(acPrincipal);
        try {
            cprc.execute();
        }
        catch (CommandException e) {
            LOGGER.message(100,
                    M_AAC_TAD,
                    DeploymentManagerMessages.DPM_PORTLET_APP_ADD_ACL_ERROR_2,
                    new Object[] {appDescriptor.getGUID(), (user == null ? "" : user.getID())});
            throw new DatastoreException(
                    DeploymentManagerMessages.DPM_PORTLET_APP_ADD_ACL_ERROR_2,
                    new Object[] {appDescriptor.getGUID(), (user == null ? "" : user.getID())},
                    e);
        }
        // also add resources to all local transformations of this application
        for (Iterator it = transformationDescriptorList.iterator(); it.hasNext();) {
            TransformationDescriptor td = (TransformationDescriptor) it.next();
            cprc.reset();
            cprc.setResource(td.getObjectID());
            cprc.setUser(acPrincipal);
            cprc.setOwner(acPrincipal);
            cprc.setParent(appDescriptor.getObjectID());
            try {
                cprc.execute();
            }
            catch (CommandException e) {
                LOGGER.message(100,
                        M_AAC_TAD,
                        DeploymentManagerMessages.DPM_PORTLET_APP_PORTLET_ADD_ACL_ERROR_3,
                        new Object[] {
                                appDescriptor.getGUID(),
                                td.getObjectID(),
                                (user == null ? "" : user.getID())});
                throw new DatastoreException(
                        DeploymentManagerMessages.DPM_PORTLET_APP_PORTLET_ADD_ACL_ERROR_3,
                        new Object[] {
                                appDescriptor.getGUID(),
                                td.getObjectID(),
                                (user == null ? "" : user.getID())}, e);
            }
        }
        if (LOGGER.isLogging(111)) 
	        LOGGER.exit(111, M_AAC_TAD);
    }

    
    /**
     * @param webXmlDisplayName
     *            The webXmlDisplayName of the web.xml, may be <code>null</code>
     * @param fileName
     *            The fileName of the war file
     * @param contextRoot
     *            The context root of this module
     * @return An appropriate displayName
     */
    protected static String constructDisplayName(String webXmlDisplayName,
            String fileName, String contextRoot) {
        if (LOGGER.isLogging(111)) 
            LOGGER.entry(111, M_CDN, new Object[] {webXmlDisplayName, fileName, contextRoot});
        String name =  null;
        
        // An empty web.xml display name counts as absent, so the file name is used instead. If
        // both are missing, the fixed fallback name below is used.
        if(webXmlDisplayName != null && webXmlDisplayName.length() > 0)
            name=webXmlDisplayName;
        else
            name=fileName;
        if (name == null) {
            
            name = "no_war_file";
        }
        // a dumb scanner; get rid of a leading "/"
        if (name.startsWith("/"))
            name = name.substring(1);
        // Only the last path segment is kept, whether it is separated by "/" or by the platform
        // separator. A separator at index 0 is not stripped by these checks. For example,
        // "/apps/MyPortlets.war" loses its leading slash to become "apps/MyPortlets.war", and then
        // becomes "MyPortlets.war".
        int i = name.lastIndexOf("/");
        if (i > 0)
            name = name.substring(i + 1);
        i = name.lastIndexOf(File.separator);
        if (i > 0)
            name = name.substring(i + 1);
        // Everything from the last dot on is removed. This also applies to a display name taken
        // from web.xml: "MyPortlets.war" becomes "MyPortlets", but "Portal 6.0 Apps" becomes
        // "Portal 6".
        i = name.lastIndexOf(".");
        if (i > -1)
            name = name.substring(0, i);
        // contextRoot must not be null here. Its last "/"-separated segment becomes the suffix, so
        // "/wps/myportal/PA_abc" gives "_PA_abc". A root that ends in "/" yields just "_".
        String cr = contextRoot;
        i = cr.lastIndexOf("/");
        if (i >= 0)
            cr = cr.substring(i + 1);
        cr = "_" + cr;
        String n2;
        // cut out the center of the name if it is too long:
        
        if (SHORTEN_DEPLOYMENT_NAMES && name.length() > MAX_DISPLAY_NAME_LENGTH) {
            // Shortening keeps the first and the last MAX_DISPLAY_NAME_LENGTH / 2 characters,
            // joins them with "_", then appends the context-root suffix. The suffix does not count
            // against the limit. With a limit of 10, "myPortletApplication" (20 characters) and
            // context root "/wps/PA_abc" give "myPor" + "_" + "ation" + "_PA_abc" =
            // "myPor_ation_PA_abc". For an even limit the shortened part is one character over the
            // limit (5 + 1 + 5 = 11). For an odd limit such as 11 it is exactly the limit.
            n2 = name.substring(0, MAX_DISPLAY_NAME_LENGTH / 2) + "_"
                    + name.substring(name.length() - MAX_DISPLAY_NAME_LENGTH / 2) + cr;
            if (LOGGER.isLogging(111)) 
                LOGGER.text(111, M_CDN, "Shorten display name: {0} -> {1}", new Object[] {name, n2});
        }
        else
            n2 = name + cr;
        if (LOGGER.isLogging(111)) {
        	LOGGER.text(111, M_CDN, "Return display name: {0} + {1} + {2} -> {3}",
                new Object[] {webXmlDisplayName, fileName, contextRoot, n2});
        	LOGGER.exit(111, M_CDN, n2);
        }
        return n2;
    }
    
    public void fireDeleteEvents (ApplicationDescriptor ad, User user)
            throws DatastoreException {
        
        if (LOGGER.isLogging(111)) {
            LOGGER.entry(111, M_FDE_PA, new Object[] { ad != null?ad.getGUID():"", user == null?"":user.getID() });
        }
        
        try {
            
            /**
             * Find all PortletDescriptors referencing the ApplicationDescriptor.
             */
            if (LOGGER.isLogging(111)) {
                LOGGER.text(111, M_FDE_PA,
                        "Finding all portlets of application {0}.", new Object[] { ad != null?ad.getGUID():"" });
            }
            // Only portlet-level delete events are fired. No event is sent for the application
            // itself.
            List pdl = portletHome.findByApplicationDescriptor(ad);
            if (LOGGER.isLogging(111)) {
                LOGGER.text(111, M_FDE_PA,
                        "{0} portlets found.", new Object[] { String.valueOf(pdl.size()) });
            }
            
            /**
             * Fire the delete event for each portlet.
             */
            for (Iterator it = pdl.iterator(); it.hasNext();) {
                PortletDescriptor pd = (PortletDescriptor) it.next();
                if (LOGGER.isLogging(111)) {
                    LOGGER.text(111, M_FDE_PA, 
                            "Fire deleted event for portlet {1} (Object ID {0}).", new Object[] { pd.getObjectID(), pd.getPortletName() });
                }
                fireDeleteEvents(pd, user); // send delete portlet event
            }
            
        }
        catch (DataBackendException e) {
            throw new DatastoreException(
                    PortletAppMgmtMessages.PAM_PORTLET_APP_FIRE_DELETE_PORTLET_EVENTS_ERROR_1,
                    new Object[] { ad.getGUID() }, e);
        }
        
        if (LOGGER.isLogging(111)) {
            LOGGER.exit(111, M_FDE_PA);
        }
        
    }
    
    public void fireDeleteEvents(PortletDescriptor pd, User user)
                            throws DatastoreException {
        if (LOGGER.isLogging(111)) {
            LOGGER.entry(111, M_FDE_P, new Object[] { pd != null?pd.getPortletName():"", user == null?"":user.getID() });
        }
        // Portlets and transformations share the same administration event trigger. Listeners
        // receive only the user and the object ID.
        portletAdminEventTrigger.deleted(user, pd.getObjectID());
        if (LOGGER.isLogging(111)) {
            LOGGER.exit(111, M_FDE_P);
        }
    }
    
	public void fireDeleteEvents (TransformationApplicationDescriptor tad, User user)
		throws DatastoreException {
	
		if (LOGGER.isLogging(111)) {
			LOGGER.entry(111, M_FDE_TA, new Object[] { tad != null?tad.getGUID():"", user == null?"":user.getID() });
		}
	
		try {
		
			/**
			 * Find all TransformationDescriptors referencing the TransformationApplicationDescriptor.
			 */
			if (LOGGER.isLogging(111)) {
				LOGGER.text(111, M_FDE_TA,
							"Finding all transformations of application {0}.", new Object[] { tad != null?tad.getGUID():"" });
			}
			List tdl = transformationHome.findByTransformationApplicationDescriptor(tad);
			if (LOGGER.isLogging(111)) {
				LOGGER.text(111, M_FDE_TA,
							"{0} transformations found.", new Object[] { String.valueOf(tdl.size()) });
			}
		
			/**
			 * Fire the delete event for each transformation.
			 */
			for (Iterator it = tdl.iterator(); it.hasNext();) {
				TransformationDescriptor td = (TransformationDescriptor) it.next();
				if (LOGGER.isLogging(111)) {
					LOGGER.text(111, M_FDE_TA, 
								"Fire deleted event for transformation {1} (Object ID {0}).", new Object[] { td.getObjectID(), td.getTransformationName() });
				}
				fireDeleteEvents(td, user); // send delete transformation event
			}
		
		}
		catch (DataBackendException e) {
			throw new DatastoreException(
				PortletAppMgmtMessages.PAM_XFORM_APP_FIRE_DELETE_TRANSFORMATION_EVENTS_ERROR_1,
				new Object[] { tad.getGUID() }, e);
		}
	
		if (LOGGER.isLogging(111)) {
			LOGGER.exit(111, M_FDE_TA);
		}
	
	}
	
	public void fireDeleteEvents(TransformationDescriptor td, User user)
						throws DatastoreException {
		if (LOGGER.isLogging(111)) {
			LOGGER.entry(111, M_FDE_T, new Object[] { td != null?td.getTransformationName():"", user == null?"":user.getID() });
		}
		portletAdminEventTrigger.deleted(user, td.getObjectID());
		if (LOGGER.isLogging(111)) {
			LOGGER.exit(111, M_FDE_T);
		}
	}
	

    /**
     * Tries to remove the specified ACL. If an exception is occurred it will
     * only print the exception. It will not cause the complete Delete operation
     * to fail.
     * 
     * @param descriptor
     *            WebModuleDescriptor whose ACL should be removed
     * @param user
     *            The user for which it should be removed
     */
    void removeACL(WebModuleDescriptor descriptor, User user) throws DataBackendException {
        if (LOGGER.isLogging(111)) 
            LOGGER.entry(111, M_RAC_WU, descriptor);
        ObjectID id = descriptor.getObjectID();
        ACPrincipal acPrincipal = ACManager.getAccessControl()
                .createPrincipal(user);
        DeleteProtectedResourceCommand dprc = new DeleteProtectedResourceCommand();
        dprc.setResource(id);
        dprc.setUser(acPrincipal);
        try {
            // The unique name is cleared only when the delete command succeeded, since both calls
            // share one try. Every caught failure is logged and swallowed, as the method
            // description states.
            dprc.execute();
            IdentificationMgr.getIdentification().setUniqueName(id, null);
        }
        catch (CommandException e) {

            LOGGER.message(100,
                    M_RAC_WU,
                    DeploymentManagerMessages.DPM_WEB_MODULE_REMOVE_ACL_ERROR_2,
                    new Object[] {descriptor.getGUID(), (user == null ? "" : user.getID())});

        }
        catch (DuplicateNameException e) {

            LOGGER.message(100,
                    M_RAC_WU,
                    DeploymentManagerMessages.DPM_WEB_MODULE_REMOVE_ACL_ERROR_2,
                    new Object[] {descriptor.getGUID(), (user == null ? "" : user.getID())});
        }
        catch (DataBackendException e) {

            LOGGER.message(100,
                    M_RAC_WU,
                    DeploymentManagerMessages.DPM_WEB_MODULE_REMOVE_ACL_ERROR_2,
                    new Object[] {descriptor.getGUID(), (user == null ? "" : user.getID())});
        }
        if (LOGGER.isLogging(111)) 
	        LOGGER.exit(111, M_RAC_WU);
    }

    /**
     * Removes the ACL from the given Application Descriptor
     * 
     * @param descriptor
     * @param user
     * @throws DataBackendException
     */
    void removeACL(ApplicationDescriptor descriptor, User user) throws DataBackendException {
        if (LOGGER.isLogging(111)) 
            LOGGER.entry(111, M_RAC_AU, descriptor);
        ACPrincipal acPrincipal = ACManager.getAccessControl()
                .createPrincipal(user);
        DeleteProtectedResourceCommand dprc = new DeleteProtectedResourceCommand();
        ObjectID id = descriptor.getObjectID();
        dprc.reset();
        dprc.setResource(id);
        dprc.setUser(acPrincipal);
        try {
            dprc.execute();
            IdentificationMgr.getIdentification().setUniqueName(id, null);
        }
        catch (CommandException e) {

            LOGGER.message(100,
                    M_RAC_AU,
                    DeploymentManagerMessages.DPM_PORTLET_APP_REMOVE_ACL_ERROR_2,
                    new Object[] {descriptor.getGUID(), (user == null ? "" : user.getID())});

        }
        catch (DuplicateNameException e) {

            LOGGER.message(100,
                    M_RAC_AU,
                    DeploymentManagerMessages.DPM_PORTLET_APP_REMOVE_ACL_ERROR_2,
                    new Object[] {descriptor.getGUID(), (user == null ? "" : user.getID())});
        }
        catch (DataBackendException e) {

            LOGGER.message(100,
                    M_RAC_AU,
                    DeploymentManagerMessages.DPM_PORTLET_APP_REMOVE_ACL_ERROR_2,
                    new Object[] {descriptor.getGUID(), (user == null ? "" : user.getID())});
        }
        if (LOGGER.isLogging(111)) 
	        LOGGER.exit(111, M_RAC_AU);
    }

    /**
     * Removes the ACL from the given Transformation Application Descriptor
     * 
     * @param descriptor
     * @param user
     * @throws DataBackendException
     */
    void removeACL(TransformationApplicationDescriptor descriptor, User user) throws DataBackendException {
        if (LOGGER.isLogging(111)) {
            LOGGER.entry(111, M_RAC_TAU, descriptor);
        }
        ACPrincipal acPrincipal = ACManager.getAccessControl().createPrincipal(user);
        DeleteProtectedResourceCommand dprc = new DeleteProtectedResourceCommand();
        ObjectID id = descriptor.getObjectID();
        dprc.reset();
        dprc.setResource(id);
        dprc.setUser(acPrincipal);
        try {
            dprc.execute();
            IdentificationMgr.getIdentification().setUniqueName(id, null);
        }
        catch (CommandException e) {

            LOGGER.message(100,
                    M_RAC_TAU,
                    DeploymentManagerMessages.DPM_PORTLET_APP_REMOVE_ACL_ERROR_2,
                    new Object[] {descriptor.getGUID(), (user == null ? "" : user.getID())});

        }
        catch (DuplicateNameException e) {

            LOGGER.message(100,
                    M_RAC_TAU,
                    DeploymentManagerMessages.DPM_PORTLET_APP_REMOVE_ACL_ERROR_2,
                    new Object[] {descriptor.getGUID(), (user == null ? "" : user.getID())});
        }
        catch (DataBackendException e) {

            LOGGER.message(100,
                    M_RAC_TAU,
                    DeploymentManagerMessages.DPM_PORTLET_APP_REMOVE_ACL_ERROR_2,
                    new Object[] {descriptor.getGUID(), (user == null ? "" : user.getID())});
        }
        if (LOGGER.isLogging(111)) 
            LOGGER.exit(111, M_RAC_TAU);
    }

    /**
     * Removes the ACL from the give PortletDescriptor
     * 
     * @param descriptor
     * @param user
     * @throws DataBackendException
     */
    void removeACL(PortletDescriptor descriptor, User user) throws DataBackendException {
        if (LOGGER.isLogging(111)) 
            LOGGER.entry(111, M_RAC_PU, descriptor);
        ACPrincipal acPrincipal = ACManager.getAccessControl()
                .createPrincipal(user);
        List instances = portletEntityHome.findByPortletDescriptor(descriptor);
        DeleteProtectedResourceCommand dprc = new DeleteProtectedResourceCommand();
        // Each instance is handled in its own try. A failure on one instance is logged, and the
        // remaining instances and the portlet itself are still processed. Instance failures are
        // reported with the portlet's unique name, not the instance's.
        for (Iterator it = instances.iterator(); it.hasNext();) {
            ObjectID instanceID = ((PortletInstance) it.next()).getObjectID();
            dprc.reset();
            dprc.setResource(instanceID);
            dprc.setUser(acPrincipal);
            try {
                dprc.execute();
                IdentificationMgr.getIdentification().setUniqueName(instanceID, null);
            }
            catch (CommandException e) {

                LOGGER.message(100,
                        M_RAC_PU,
                        DeploymentManagerMessages.DPM_WEB_MODULE_REMOVE_ACL_ERROR_2,
                        new Object[] {descriptor.getObjectID().getUniqueName(), (user == null ? "" : user.getID())});

            }
            catch (DuplicateNameException e) {

                LOGGER.message(100,
                        M_RAC_PU,
                        DeploymentManagerMessages.DPM_WEB_MODULE_REMOVE_ACL_ERROR_2,
                        new Object[] {descriptor.getObjectID().getUniqueName(), (user == null ? "" : user.getID())});
            }
            catch (DataBackendException e) {

                LOGGER.message(100,
                        M_RAC_PU,
                        DeploymentManagerMessages.DPM_WEB_MODULE_REMOVE_ACL_ERROR_2,
                        new Object[] {descriptor.getObjectID().getUniqueName(), (user == null ? "" : user.getID())});
            }
        }
        // and now the portlet itself:
        ObjectID id = descriptor.getObjectID();
        dprc.reset();

        dprc.setResource(id);
        dprc.setUser(acPrincipal);
        try {
            dprc.execute();
            IdentificationMgr.getIdentification().setUniqueName(id, null);
        }
        catch (CommandException e) {

            LOGGER.message(100,
                    M_RAC_PU,
                    DeploymentManagerMessages.DPM_PORTLET_APP_PORTLET_REMOVE_ACL_ERROR_3,
                    new Object[] {
                            descriptor.getApplicationDescriptorObjectID(),
                            descriptor.getObjectID().getUniqueName(),
                            (user == null ? "" : user.getID())});

        }
        catch (DuplicateNameException e) {

            LOGGER.message(100,
                    M_RAC_PU,
                    DeploymentManagerMessages.DPM_PORTLET_APP_PORTLET_REMOVE_ACL_ERROR_3,
                    new Object[] {
                            descriptor.getApplicationDescriptorObjectID(),
                            descriptor.getObjectID().getUniqueName(),
                            (user == null ? "" : user.getID())});
        }
        catch (DataBackendException e) {

            LOGGER.message(100,
                    M_RAC_PU,
                    DeploymentManagerMessages.DPM_PORTLET_APP_PORTLET_REMOVE_ACL_ERROR_3,
                    new Object[] {
                            descriptor.getApplicationDescriptorObjectID(),
                            descriptor.getObjectID().getUniqueName(),
                            (user == null ? "" : user.getID())});
        }
        if (LOGGER.isLogging(111)) 
	        LOGGER.exit(111, M_RAC_PU);
    }

    /**
     * Removes the ACL from the give TransformationDescriptor
     * 
     * @param descriptor
     * @param user
     * @throws DataBackendException
     */
    void removeACL(TransformationDescriptor descriptor, User user) throws DataBackendException {
        if (LOGGER.isLogging(111)) 
            LOGGER.entry(111, M_RAC_TU, descriptor);
        ACPrincipal acPrincipal = ACManager.getAccessControl()
                .createPrincipal(user);
        List instances = transformationEntityHome.findByTransformationDescriptor(descriptor);
        DeleteProtectedResourceCommand dprc = new DeleteProtectedResourceCommand();
        // Same per-instance handling as for portlets: each failure is logged and the loop
        // continues with the next instance.
        for (Iterator it = instances.iterator(); it.hasNext();) {
            ObjectID instanceID = ((TransformationInstance) it.next()).getObjectID();
            dprc.reset();
            dprc.setResource(instanceID);
            dprc.setUser(acPrincipal);
            try {
                dprc.execute();
                IdentificationMgr.getIdentification().setUniqueName(instanceID, null);
            }
            catch (CommandException e) {

                LOGGER.message(100,
                        M_RAC_TU,
                        DeploymentManagerMessages.DPM_WEB_MODULE_REMOVE_ACL_ERROR_2,
                        new Object[] {descriptor.getObjectID().getUniqueName(), (user == null ? "" : user.getID())});

            }
            catch (DuplicateNameException e) {
                LOGGER.message(100,
                        M_RAC_TU,
                        DeploymentManagerMessages.DPM_WEB_MODULE_REMOVE_ACL_ERROR_2,
                        new Object[] {descriptor.getObjectID().getUniqueName(), (user == null ? "" : user.getID())});
            }
            catch (DataBackendException e) {
                LOGGER.message(100,
                        M_RAC_TU,
                        DeploymentManagerMessages.DPM_WEB_MODULE_REMOVE_ACL_ERROR_2,
                        new Object[] {descriptor.getObjectID().getUniqueName(), (user == null ? "" : user.getID())});
            }
        }
        // and now the transformation itself:
        ObjectID id = descriptor.getObjectID();
        dprc.reset();

        dprc.setResource(id);
        dprc.setUser(acPrincipal);
        try {
            dprc.execute();
            IdentificationMgr.getIdentification().setUniqueName(id, null);
        }
        catch (CommandException e) {

            LOGGER.message(100,
                    M_RAC_TU,
                    DeploymentManagerMessages.DPM_PORTLET_APP_PORTLET_REMOVE_ACL_ERROR_3,
                    new Object[] {
                            descriptor.getTransformationApplicationDescriptorObjectID(),
                            descriptor.getObjectID().getUniqueName(),
                            (user == null ? "" : user.getID())});

        }
        catch (DuplicateNameException e) {

            LOGGER.message(100,
                    M_RAC_TU,
                    DeploymentManagerMessages.DPM_PORTLET_APP_PORTLET_REMOVE_ACL_ERROR_3,
                    new Object[] {
                            descriptor.getTransformationApplicationDescriptorObjectID(),
                            descriptor.getObjectID().getUniqueName(),
                            (user == null ? "" : user.getID())});
        }
        catch (DataBackendException e) {

            LOGGER.message(100,
                    M_RAC_TU,
                    DeploymentManagerMessages.DPM_PORTLET_APP_PORTLET_REMOVE_ACL_ERROR_3,
                    new Object[] {
                            descriptor.getTransformationApplicationDescriptorObjectID(),
                            descriptor.getObjectID().getUniqueName(),
                            (user == null ? "" : user.getID())});
        }
        if (LOGGER.isLogging(111)) 
            LOGGER.exit(111, M_RAC_TU);
    }
    
    /**
     * Refresh PortletRegistry for certain PortletDescriptor
     * 
     * @param aDescriptor PortletDescriptor
     */
    public void refreshRegistry(PortletDescriptor aDescriptor) {
        if (LOGGER.isLogging(111)) 
            LOGGER.entry(111, M_RR_PD, aDescriptor);
        // The registry reloads the entry keyed by this object ID from the persistent layer.
        PortletRegistry.getInstance().refreshPortlet(aDescriptor.getObjectID());
        if (LOGGER.isLogging(111)) 
            LOGGER.exit(111, M_RR_PD);
    }

    /**
     * Refresh ApplicationRegistry for certain ApplicationDescriptor
     * 
     * @param aDescriptor ApplicationDescriptor
     */
    public void refreshRegistry(ApplicationDescriptor aDescriptor) {
        if (LOGGER.isLogging(111)) 
            LOGGER.entry(111, M_RR_AD, aDescriptor);
        ApplicationRegistry.getInstance().refreshApplication(aDescriptor.getObjectID());
        if (LOGGER.isLogging(111)) 
            LOGGER.exit(111, M_RR_AD);
    }

    /**
     * Refresh ServletRegistry for certain ServletDescriptor
     * 
     * @param aDescriptor ServletDescriptor
     */
    public void refreshRegistry(ServletDescriptor aDescriptor) {
        if (LOGGER.isLogging(111)) 
            LOGGER.entry(111, M_RR_SD, aDescriptor);
        ServletRegistry.getInstance().refreshServlet(aDescriptor.getObjectID());
        if (LOGGER.isLogging(111)) 
            LOGGER.exit(111, M_RR_SD);
    }
    
    /**
     * Refresh TransformationApplicationRegistry for certain TransformationApplicationDescriptor
     * 
     * @param aDescriptor TransformationApplicationDescriptor
     */
    public void refreshRegistry(TransformationApplicationDescriptor aDescriptor) {
        if (LOGGER.isLogging(111)) 
            LOGGER.entry(111, M_RR_TAD, aDescriptor);
        TransformationApplicationRegistry.getInstance().refreshApplication(aDescriptor.getObjectID());
        if (LOGGER.isLogging(111)) 
            LOGGER.exit(111, M_RR_TAD);
    }

    /**
     * Refresh TransformationRegistry for certain TransformationDescriptor
     * 
     * @param aDescriptor TransformationDescriptor
     */
    public void refreshRegistry(TransformationDescriptor aDescriptor) {
        if (LOGGER.isLogging(111)) 
            LOGGER.entry(111, M_RR_TD, aDescriptor);
        TransformationRegistry.getInstance().refreshTransformation(aDescriptor.getObjectID());
        if (LOGGER.isLogging(111)) 
            LOGGER.exit(111, M_RR_TD);
    }

    /**
     * Refresh WebModuleRegistry for certain Web module descriptor
     * 
     * @param aDescriptor WebModuleDescriptor
     */
    public void refreshRegistry(WebModuleDescriptor aDescriptor) {
        if (LOGGER.isLogging(111)) 
            LOGGER.entry(111, M_RR_WD, aDescriptor);
        WebModuleRegistry.getInstance().refreshWebModule(aDescriptor.getObjectID());
        if (LOGGER.isLogging(111)) 
            LOGGER.exit(111, M_RR_WD);
    }
    
    /**
     * Convert a web.xml file to a WebXmlData object.
     * 
     * @param webXmlFile
     *            The file to convert.
     * @return The WebXmlData object.
     * @throws InvalidWarFileException if the file is missing
     * @throws WebXmlException if webXmlStream is malformed
     * @throws WarIOException if IOException encountered reading webXmlStream
     */
    protected WebXmlData getWebXmlData(File webXmlFile) 
    		throws WebXmlException, WarIOException, InvalidWarFileException {
        
        if (LOGGER.isLogging(111)) 
            LOGGER.entry(111, M_GWXD_F, webXmlFile);
        
        // stream is still null when the file cannot be opened. The catch-all in the finally
        // absorbs the failing close, so the InvalidWarFileException is what reaches the caller.
        InputStream stream = null;
        try {
            try {
                stream = new FileInputStream(webXmlFile);
            }
            catch (FileNotFoundException e) {
                LOGGER.message(100,
                        M_GWXD_F,
                        DeploymentManagerMessages.DPM_WAR_XML_FILE_MISSING_ERROR_1,
                        new Object[] {new String("web.xml")});
                throw new InvalidWarFileException(
            			DeploymentManagerMessages.DPM_WAR_FILES_MISSING_ERROR_0);
            }
            return getWebXmlData(stream);
        }
        finally {
            try {
                stream.close();
            }
            catch (Exception e) {
            }
            if (LOGGER.isLogging(111)) 
	            LOGGER.exit(111, M_GWXD_F, "After getWebXmlData()");
        }
    }
    
    /**
     * Convert a web.xml InputStream to a WebXmlData object.
     * 
     * @param webXmlStream
     *            The InputStream to convert.
     * @return The WebXmlData object.
     * @throws WebXmlException if webXmlStream is malformed
     * @throws WarIOException if IOException encountered reading webXmlStream
     */
    protected WebXmlData getWebXmlData(InputStream webXmlStream)
    		throws WebXmlException, WarIOException {

        if (LOGGER.isLogging(111)) 
            LOGGER.entry(111, M_GWXD_S, webXmlStream);

        DOMParser domParser = new DOMParser();
        Document webXmlDocument = null;
        WebXmlData webXmlData = null;
        // ErrorHandler rethrows warnings as well. Any warning, validation error or fatal error
        // therefore ends the parse and surfaces as WebXmlException. The entity resolver set next
        // serves known DTDs and schemas from the classpath.
        domParser.setErrorHandler(new ErrorHandler());
        // convert any exception thrown by DOMParser into an WebXmlException
        // it contains the failing line number if something is wrong with the
        // format.
        
        // resolve web.xml entities and DTD's locally
        
        domParser.setEntityResolver(getWebEntityResolverInstance());
        
        // enable web.xml syntax validation against the schema
        
        try {
            // DTD validation and XML Schema validation are both switched on. Web.xml files
            // declaring the 2.2 or 2.3 DTD and schema-based ones are both checked. Ignorable
            // whitespace is left out of the DOM.
            domParser.setFeature("http://xml.org/sax/features/validation", true);
            domParser.setFeature("http://apache.org/xml/features/dom/include-ignorable-whitespace", false);
            domParser.setFeature("http://apache.org/xml/features/validation/schema", true);
        }
        catch (SAXException e) {
        	throw new WebXmlException(
                    DeploymentManagerMessages.DPM_XML_PARSE_XERCES_ERROR_0, 
                    new Object[]{}, 
                    e);
        }
        
        // set the local web-app 2.4 schema as schema source
        
        try {
            // The web-app 2.4 schema is supplied from the classpath, so schema-based web.xml files
            // are checked against this local copy.
            InputSource source = 
                new InputSource(getClass().getResourceAsStream("/com/ibm/wps/pe/mgr/deployment/web-app_2_4.xsd"));
            // Relative references inside the schema resolve against this system ID and then reach
            // WebEntityResolver, which matches them by file-name suffix.
            source.setSystemId("resource:///com/ibm/wps/pe/mgr/deployment/web-app_2_4.xsd");
            domParser.setProperty(JAXP_SCHEMA_SOURCE, new Object[] {source});
        }
        catch (SAXException e) {
        	throw new WebXmlException(
                    DeploymentManagerMessages.DPM_XML_PARSE_XERCES_ERROR_0, 
                    new Object[]{}, 
                    e);
        }
        
        // do the actual parsing
        
        try {
            // create InputSource of the web.xml
            InputSource source = new InputSource(webXmlStream);
            // Gives the document the same kind of resource base, so its relative references also
            // go through WebEntityResolver.
            source.setSystemId("resource:///com/ibm/wps/pe/mgr/deployment/web.xml");
            domParser.parse(source);
            webXmlDocument = domParser.getDocument();
            // If the parser yields no document, null is returned.
            if (webXmlDocument != null) {
                webXmlData = new WebXmlData(webXmlDocument);
                if (LOGGER.isLogging(111))
                    new DOMHelper().printElement(webXmlDocument.getDocumentElement());
            }
        }
        catch (SAXException e) {
            throw new WebXmlException(
            		DeploymentManagerMessages.DPM_WEB_XML_PARSE_ERROR_0, 
                    new Object[] {}, 
                    e);
        }
        catch (IOException e) {
            throw new WarIOException(
            		DeploymentManagerMessages.DPM_WEB_XML_PARSE_ERROR_0, 
                    new Object[] {}, 
                    e);
        }
        if (LOGGER.isLogging(111)) 
	        LOGGER.exit(111, M_GWXD_S, webXmlData);
        return webXmlData;
    }
    
    /**
     * Reads all bytes from the given stream.
     * 
     * @param in the stream to read
     * @return the bytes read
     * @throws IOException
     */
    protected byte[] loadBytesFromStream(InputStream in) throws IOException {
        if (LOGGER.isLogging(111)) {
            LOGGER.entry(111, M_LBFS, in);
        }
        byte[] buffer = new byte[1024];
        int length = 0;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // Stops when read returns 0 or -1. The stream is not closed here. Closing a
        // ByteArrayOutputStream has no effect, so toByteArray still works afterwards.
        while ((length = in.read(buffer)) > 0) {
            baos.write(buffer, 0, length);
        }
        baos.close();
        if (LOGGER.isLogging(111)) {
            LOGGER.exit(111, M_LBFS, baos.hashCode());
        }
        return baos.toByteArray();
    }
    
    /**
     * XML Error handler that rethrows exceptions immediately.
     */
    protected static class ErrorHandler implements org.xml.sax.ErrorHandler {
        /**
         * Warnings are treated as fatal too, so they abort parsing exactly like errors.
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

    /**
     * An entity resolver that maps known public and system IDs to local
     * resources.
     */
    protected static class WebEntityResolver implements EntityResolver {

        /**
         * Known DTD public IDs map to copies bundled with the deployment package.
         */
        private static final String[][] PUBLIC_ID_RESOURCE_NAME_MAP = {
                {"-//Sun Microsystems, Inc.//DTD Web Application 2.2//EN",
                        "/com/ibm/wps/pe/mgr/deployment/web-app_2.2.dtd"},
                {"-//Sun Microsystems, Inc.//DTD Web Application 2.3//EN",
                        "/com/ibm/wps/pe/mgr/deployment/web-app_2_3.dtd"},
                {"-//W3C//DTD XMLSCHEMA 200102//EN",
                    "/com/ibm/wps/pe/mgr/deployment/XMLSchema.dtd"},
                {"datatypes", "/com/ibm/wps/pe/mgr/deployment/datatypes.dtd"}};
        private static final String[][] SYSTEM_ID_RESOURCE_NAME_MAP = {
                {"http://www.w3.org/2001/xml.xsd", "/com/ibm/wps/pe/mgr/deployment/xml.xsd"},
                {"xml.xsd", "/com/ibm/wps/pe/mgr/deployment/xml.xsd"},
                {"XMLSchema.dtd", "/com/ibm/wps/pe/mgr/deployment/XMLSchema.dtd"},
                {"datatypes.dtd", "/com/ibm/wps/pe/mgr/deployment/datatypes.dtd"},
                {"XMLSchema.xsd", "/com/ibm/wps/pe/mgr/deployment/XMLSchema.xsd"},
                {"xml.xsd", "/com/ibm/wps/pe/mgr/deployment/xml.xsd"},
                {"web-app_2_4.xsd", "/com/ibm/wps/pe/mgr/deployment/web-app_2_4.xsd"},
                {"jsp_2_0.xsd", "/com/ibm/wps/pe/mgr/deployment/jsp_2_0.xsd"},
                {"j2ee_1_4.xsd", "/com/ibm/wps/pe/mgr/deployment/j2ee_1_4.xsd"},
                {"j2ee_web_services_client_1_1.xsd", "/com/ibm/wps/pe/mgr/deployment/j2ee_web_services_client_1_1.xsd"}};
        
        public InputSource resolveEntity(String publicId, String systemId)
                throws SAXException {
            if (LOGGER.isLogging(111)) {
                LOGGER.entry(111, M_WER, publicId, systemId);
            }
            // A public ID takes precedence. A known one is served locally; any other is rejected
            // with SAXException, and the system ID is not consulted.
            if (publicId != null) {
                // check public Id.  Each known publicId maps 
                // to a locally copied DTD.
                //                
                for (int i = 0; i < PUBLIC_ID_RESOURCE_NAME_MAP.length; i++) {
                    if (publicId.equals(PUBLIC_ID_RESOURCE_NAME_MAP[i][0])) {
                        
                        InputSource source = 
                            new InputSource(
                                    getClass().getResourceAsStream(PUBLIC_ID_RESOURCE_NAME_MAP[i][1])
                                    );
                        source.setSystemId(new StringBuffer().append("resource://").append(PUBLIC_ID_RESOURCE_NAME_MAP[i][1]).toString());
                        if (LOGGER.isLogging(111)) {
                            LOGGER.exit(111, M_WER, new Object[] { source });
                        }
                        return source;
                    }
                }
                throw new SAXException(new StringBuffer().append("External entity ")
                                                         .append(publicId)
                                                         .append(" is not permitted.").toString());
            }
            if (systemId != null) {
                // check the system Id against the locally copied schemas and DTDs.
                for (int i = 0; i < SYSTEM_ID_RESOURCE_NAME_MAP.length; i++) {
                    // System IDs are matched by suffix in array order, and the first match wins.
                    // Any ID ending in "xml.xsd", such as ".../myxml.xsd", gets the local xml.xsd.
                    if (systemId.endsWith(SYSTEM_ID_RESOURCE_NAME_MAP[i][0])) {
                        InputSource source = 
                            new InputSource(getClass().getResourceAsStream(
                                    SYSTEM_ID_RESOURCE_NAME_MAP[i][1]));
                        source.setSystemId(new StringBuffer().append("resource://").append(SYSTEM_ID_RESOURCE_NAME_MAP[i][1]).toString());
                        if (LOGGER.isLogging(111)) {
                            LOGGER.exit(111, M_WER, new Object[] { source });
                        }
                        return source;
                    }
                }
            }
            if (LOGGER.isLogging(111)) {
                LOGGER.exit(111, M_WER, new Object[] { null });
            }
            // Returning null lets the parser open the system ID itself, as the SAX EntityResolver
            // contract specifies.
            return null;
        }

    }
    
    /**
     * Encapsulates the information from the XML document which we want to remember.
     */
    protected static class XmlInfo {
        
        /**
         * fileName is the full path of the copied archive, and shortFileName is the name without
         * its directory.
         */
        private String fileName, shortFileName;
        private InputStream xmlStream;
        
        protected XmlInfo (String fileName, String shortFileName, InputStream xmlStream) {
            this.fileName = fileName;
            this.shortFileName = shortFileName;
            this.xmlStream = xmlStream;
        }
        
        public String getFileName () {
            return fileName;
        }
        
        public String getShortFileName () {
            return shortFileName;
        }
        
        public InputStream getXmlStream () {
            return xmlStream;
        }
        
    }
    
    /**
     * Called only after a successful install, and outside the rollback in install.
     */
    protected void postInstall (ApplicationInfo appInfo, WebModuleDescriptor webDesc, File extractDir, User user) {
        // subclasses may override to perform further work after successfull install.
    }
    
    protected void postUpdate (ApplicationInfo appInfo, DeployedResources updateResult, File extractDir, User user)
        throws DatastoreException {
        // subclasses may override to perform further work after successfull update.
    }

    protected void preRemove (WebModuleDescriptor webDesc, User user) {
        // subclasses may override to perform clean-up work before getting removed.
    }
}
