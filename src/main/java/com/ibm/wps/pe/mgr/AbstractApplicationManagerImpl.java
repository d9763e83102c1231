/*
 * Records web modules and portlet applications in the portal datastore and drives the application
 * server to install, update, start, stop or remove them. Public install and update calls that take
 * a stream first save and extract the archive to temporary files. They then go to one private core
 * method, which asks the deployment manager to write descriptors and then pushes the WAR to the
 * server through a lazily created admin manager. State changes update web module, servlet, portlet
 * application and portlet descriptors in the datastore before the server is touched, and fire web
 * module listener events. The deployment manager and the admin manager are shared by every
 * operation, and a failed server step undoes the matching datastore change.
 */
package com.ibm.wps.pe.mgr;

import com.ibm.portal.ObjectID;
import com.ibm.portal.events.PortletAdministrationEventListener;
import com.ibm.portal.puma.User;
import com.ibm.wps.command.applications.ApplicationInfoCallback;
import com.ibm.wps.datastore.ApplicationDescriptor;
import com.ibm.wps.datastore.ApplicationDescriptorHome;
import com.ibm.wps.datastore.PortletDescriptor;
import com.ibm.wps.datastore.PortletDescriptorHome;
import com.ibm.wps.datastore.ResourceHomeFactory;
import com.ibm.wps.datastore.ServletDescriptor;
import com.ibm.wps.datastore.ServletDescriptorHome;
import com.ibm.wps.datastore.TransformationApplicationDescriptor;
import com.ibm.wps.datastore.TransformationApplicationDescriptorHome;
import com.ibm.wps.datastore.TransformationDescriptorHome;
import com.ibm.wps.datastore.WebModuleDescriptor;
import com.ibm.wps.datastore.WebModuleDescriptorHome;
import com.ibm.wps.datastore.internal.WebModuleDescriptorInternalHome;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.mgr.appserveradmin.AppServerAdminManager;
import com.ibm.wps.pe.mgr.appserveradmin.AppServerAdminManagerFactory;
import com.ibm.wps.pe.mgr.appserveradmin.AppServerDeploymentData;
import com.ibm.wps.pe.mgr.deployment.DeploymentManager;
import com.ibm.wps.pe.mgr.deployment.PortletDeploymentManager;
import com.ibm.wps.pe.mgr.deployment.WebModuleInfo;
import com.ibm.wps.pe.mgr.events.WebModuleEventListener;
import com.ibm.wps.pe.mgr.exceptions.AppMgrUsageException;
import com.ibm.wps.pe.mgr.exceptions.AppServerAdminRecoverableException;
import com.ibm.wps.pe.mgr.exceptions.AppServerAdminRightsException;
import com.ibm.wps.pe.mgr.exceptions.AppServerWarDeployException;
import com.ibm.wps.pe.mgr.exceptions.AppServerWarInstallException;
import com.ibm.wps.pe.mgr.exceptions.AppServerWarStartException;
import com.ibm.wps.pe.mgr.exceptions.DatastoreException;
import com.ibm.wps.pe.mgr.exceptions.DebugModeException;
import com.ibm.wps.pe.mgr.exceptions.DeploymentMgrException;
import com.ibm.wps.pe.mgr.exceptions.DescriptorNotFoundException;
import com.ibm.wps.pe.mgr.exceptions.InstanceException;
import com.ibm.wps.pe.mgr.exceptions.InvalidWarFileException;
import com.ibm.wps.pe.mgr.exceptions.WarAccessException;
import com.ibm.wps.pe.mgr.exceptions.WarWrapperException;
import com.ibm.wps.pe.mgr.util.PlatformInfo;
import com.ibm.wps.services.deployment.Deployment;
import com.ibm.wps.services.deployment.DeploymentAppInfo;
import com.ibm.wps.services.deployment.DeploymentAppType;
import com.ibm.wps.services.events.EventBroker;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * This class stores deployment information in the database for a given web module or portlet application
 * and sends an infrastructure request for installation, removal or updating to the application server.
 */
public abstract class AbstractApplicationManagerImpl implements ApplicationManager
{
    private final static String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76, 5724-E77, and 5655-M44, "
        + "(C) Copyright Example Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - "
        + "Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
        
    // ---- Section - Class Variables --- 

    /**
     * Context root for the Portal.
     */
    public static final String PORTAL_DEPLOYMENT_CONTEXT_ROOT = Deployment.getPortalUriContextPath();

    /**
     * Read once when the class loads; when true, getInstalledApps returns an empty list without
     * querying the datastore.
     */
    private static boolean mock = Deployment.isMocking();

    /**
     * Name under which a WAR stream is saved by getApplicationInfo(InputStream), which only reads
     * descriptor data and does not keep the file.
     */
    private static final String DUMMY_FILE_NAME = "tempfile.war";
    /**
     * Static but assigned in every constructor call, so all instances share whatever
     * PlatformInfo.getInstance() last returned.
     */
    private static PlatformInfo platformInfo = null;

    // ---- Section - Instance Variables ---

    DeploymentManager deployMgrInstance = null;
    /**
     * Created on first use by getAppServerAdminManager; several methods check for null and call
     * that getter before talking to the server.
     */
    AppServerAdminManager appServerAdminManager = null;

    /**
     * Copied from PORTAL_DEPLOYMENT_CONTEXT_ROOT in the constructor, which refuses to build the
     * object if it is null.
     */
    private String wpsContextRoot;
    /**
     * Stays false until getAppServerAdminManager reads Deployment.useRedeployFeature();
     * updateWebModule then uses it to choose redeploy over update.
     */
    private boolean useAppServerRedeploy = false;
    /**
     * Fixed at construction; the update paths reject a web module whose JSR type does not equal
     * the opposite of this flag.
     */
    private boolean legacyMode;
    /**
     * Trigger obtained from the event broker when the object is created.
     */
    private PortletAdministrationEventListener portletAdminEventTrigger = (PortletAdministrationEventListener)EventBroker.getTrigger( PortletAdministrationEventListener.class );

    /**
     * Method names passed to the logger so that entry, text and exit records can be matched to the
     * method that wrote them.
     */
    private static final String M_AMI = "AbstractApplicationManagerImpl";
    private static final String M_GASAM = "getAppServerAdminManager";
    private static final String M_AWM = "activateWebModule";
    private static final String M_GAI = "getApplicationInfo";
    private static final String M_IWM_ISU = "installWebModule_ISU";
    private static final String M_IWM_SSU = "installWebModule_SSU";
    private static final String M_IWM_IISSU = "installWebModule_IISSU";
    private static final String M_IWM_WSS = "installWebModule_WSS";
    private static final String M_RWM = "removeWebModule";
    private static final String M_RPA = "removePortletApplication";
    private static final String M_FDPE_WU = "fireDeletePortletEvents_WU";
    private static final String M_SPASIW = "setPortletApplicationStateInWPS";
    private static final String M_SWMSIW = "setWebModuleStateInWPS";
    private static final String M_UWM_SWSU = "updateWebModule_SWSU";
    private static final String M_UWM_IWSU = "updateWebModule_IWSU";
    private static final String M_UWM_IISWSU = "updateWebModule_IISWSU";
    private static final String M_UWM_WSS = "updateWebModule_WSS";
    private static final String M_GIA = "getInstalledApps";

    /**
     * Set from PlatformInfo in the constructor.
     */
    private boolean isSingleServer = false;

    /**
     * Trigger for web module started and stopped events; setWebModuleStateInWPS fires it only when
     * it is not null.
     */
    private WebModuleEventListener webModuleEventTrigger = null;

    /**
     * Helper that stores streams as files, extracts archives, derives names and deletes temporary
     * files for the stream-based methods.
     */
    private ApplicationManagerHelper amh = ApplicationManagerHelper.getInstance();

    /**
     * Datastore homes are fetched once in the constructor and used for lookups by web module,
     * application descriptor and object ID.
     */
    WebModuleDescriptorHome webModHome;
    private ApplicationDescriptorHome portletApplicationHome ;
    private ServletDescriptorHome servletHome;
    PortletDescriptorHome portletHome;
    private TransformationApplicationDescriptorHome transformationApplicationHome;
    private TransformationDescriptorHome transformationHome;


    /**
     * Shared logger for all instances; every trace call first checks isLogging so that argument
     * arrays are only built when the level is enabled.
     */
    private final static Logger LOGGER = LogManager.getLogManager().getLogger( AbstractApplicationManagerImpl.class );

    // ---- Section - Constructors ---

    /**
     * @param legacyMode whether legacy (4.x) portlet applications are managed
     */
    public AbstractApplicationManagerImpl( boolean legacyMode ) throws InstanceException
    {
        // The constructor records the mode, loads platform data, checks the context root, gets the
        // event trigger and fetches every datastore home before the object is used.
        this.legacyMode = legacyMode;
        platformInfo = PlatformInfo.getInstance();
        
        isSingleServer = platformInfo.isIBMWebSphereSingleServer();

        // Without a context root the admin manager cannot be created later, so construction fails
        // here with an InstanceException.
        this.wpsContextRoot = PORTAL_DEPLOYMENT_CONTEXT_ROOT;
        if ( this.wpsContextRoot == null )
        {
            throw new InstanceException( PortletAppMgmtMessages.PAM_WPS_RESOURCES_PROPERTIES_CONTEXT_ROOT_ERROR_0, new Object[0] );
        }

        
        // May yield null; setWebModuleStateInWPS then sends no started or stopped event.
        webModuleEventTrigger = (WebModuleEventListener)EventBroker.getTrigger( WebModuleEventListener.class );
        
        if ( LOGGER.isLogging( 111 ))
        {
            // useAppServerRedeploy is logged before getAppServerAdminManager has run, so this
            // record always shows its initial false value.
            LOGGER.text( 111, M_AMI, "ApplicationManager instantiated. WPS context root: {0}. WSCP redeploy: {1}. Platform Info: {2}.", new Object[] { this.wpsContextRoot, String.valueOf( this.useAppServerRedeploy ), platformInfo  });
        }

        // All six homes are requested with a null second argument and are kept for the lifetime of
        // the instance.
        webModHome = (WebModuleDescriptorHome)ResourceHomeFactory.getResourceHome(WebModuleDescriptorHome.class, null );
        portletApplicationHome = (ApplicationDescriptorHome)ResourceHomeFactory.getResourceHome( ApplicationDescriptorHome.class, null );
        transformationApplicationHome = (TransformationApplicationDescriptorHome)ResourceHomeFactory.getResourceHome( TransformationApplicationDescriptorHome.class, null );
        servletHome = (ServletDescriptorHome)ResourceHomeFactory.getResourceHome( ServletDescriptorHome.class, null );
        portletHome = (PortletDescriptorHome)ResourceHomeFactory.getResourceHome( PortletDescriptorHome.class, null );
        transformationHome = (TransformationDescriptorHome)ResourceHomeFactory.getResourceHome( TransformationDescriptorHome.class, null );

    }

    // ---- Section - Methods ---

    /**
     * set singleton
     */
    AppServerAdminManager getAppServerAdminManager() throws AppServerAdminRightsException, InstanceException
    {
        // Lazy creation: the first call builds the manager and every later call returns the cached
        // one without touching the factory again.
        if ( appServerAdminManager == null )
        {
            // The redeploy setting is read only here, so updates use it only after the admin
            // manager has been created at least once.
            useAppServerRedeploy = Deployment.useRedeployFeature();
            AppServerAdminManager manager = null;
            try
            {
                // The factory receives the portal context root and the installed application names
                // built by getInstalledApps, which read every web module descriptor from the
                // datastore.
                manager = AppServerAdminManagerFactory.getManager( wpsContextRoot, getInstalledApps() );
            }
            catch( InstanceException e )
            {
                // Both factory and datastore failures are rethrown as the same InstanceException
                // message, with the original kept as the cause.
                throw new InstanceException( PortletAppMgmtMessages.PAM_APP_SERVER_ADMIN_MANAGER_GET_INSTANCE_ERROR_0, new Object[0], e );
            }
            catch( DatastoreException e )
            {
                throw new InstanceException( PortletAppMgmtMessages.PAM_APP_SERVER_ADMIN_MANAGER_GET_INSTANCE_ERROR_0, new Object[0], e );
            }

            // A null manager from the factory is treated as a failure, so the cached field is only
            // ever set to a non-null value.
            if ( manager == null )
            {
                throw new InstanceException( PortletAppMgmtMessages.PAM_APP_SERVER_ADMIN_MANAGER_GET_INSTANCE_ERROR_0 );
            }

            if ( LOGGER.isLogging( 111 ))
            {
                LOGGER.text( 111, M_GASAM, "PortletApplicationManager instantiated AppServerAdminManager." );
            }
            appServerAdminManager = manager;
        }
        return appServerAdminManager;
    }

    /**
     * Activates the web module, its servlets and all its portlet applications in the datastore,
     * and starts it on the server unless it is predeployed.
     */
    public void startWebModule( WebModuleDescriptor webDesc ) throws AppServerAdminRightsException, AppServerAdminRecoverableException, AppServerWarDeployException, InstanceException, DatastoreException, DescriptorNotFoundException
    {
        if ( LOGGER.isLogging( 111 ))
        {
            LOGGER.entry( 111, "startWebModule", new Object[] { webDesc != null ? webDesc.getGUID() : "" } );
        }

        // all = true makes setWebModuleState cascade the state to every portlet application of the
        // module.
        this.setWebModuleState( webDesc, true, true );

        if ( LOGGER.isLogging( 111 ))
        {
            LOGGER.exit( 111, "startWebModule" );
        }
    }

    /**
     * Deactivation only changes the datastore and fires the stopped event; setWebModuleState calls
     * the server only when the state is true.
     */
    public void stopWebModule( WebModuleDescriptor webDesc ) throws AppServerAdminRightsException, AppServerAdminRecoverableException, AppServerWarDeployException, InstanceException, DatastoreException, DescriptorNotFoundException
    {
        if ( LOGGER.isLogging( 111 ))
        {
            LOGGER.entry( 111, "stopWebModule", new Object[] { webDesc != null ? webDesc.getGUID() : "" } );
        }

        this.setWebModuleState( webDesc, false, true );

        if ( LOGGER.isLogging( 111 ))
        {
            LOGGER.exit( 111, "stopWebModule" );
        }
    }

    /**
     * The datastore is changed first; for a start, the application server call follows, and if it
     * fails the datastore is set back to inactive so both sides agree.
     */
    void setWebModuleState( WebModuleDescriptor webDesc, boolean state, boolean all ) throws AppServerAdminRightsException, AppServerAdminRecoverableException, AppServerWarDeployException, InstanceException, DatastoreException, DescriptorNotFoundException
    {
        if ( LOGGER.isLogging( 111 ))
        {
            LOGGER.entry( 111, "setWebModuleState", new Object[] { webDesc != null ? webDesc.getGUID() : "", String.valueOf( state ), String.valueOf( all ) } );
        }

        this.setWebModuleStateInWPS( webDesc, state, all );

        try
        {
            // Predeployed modules are not managed on the application server, and stopping needs no
            // server call, so start runs only for non-predeployed modules being activated.
            if ( !( webDesc.isPredeployed() ) && state )
            {
                getAppServerAdminManager().start( webDesc.getWASDisplayName() );
            }
        }
        catch ( AppServerWarStartException e )
        {
            // Rollback: the module, its servlets and all its applications are marked inactive
            // again, and the original exception is then rethrown to the caller.
            setWebModuleStateInWPS( webDesc, false, true );
            if ( state )
            {
                LOGGER.message( 100, "setWebModuleState", PortletAppMgmtMessages.PAM_WEB_MODULE_ACTIVATE_ERROR_1, new Object[] { (webDesc != null)?webDesc.getGUID():"" } );
            }
            throw e;
        }
        catch ( AppServerAdminRecoverableException e )
        {
            setWebModuleStateInWPS( webDesc, false, true );
            if ( state )
            {
                LOGGER.message( 100, "setWebModuleState", PortletAppMgmtMessages.PAM_WEB_MODULE_ACTIVATE_ERROR_1, new Object[] { (webDesc != null)?webDesc.getGUID():"" } );
            }
            throw e;
        }

        if ( LOGGER.isLogging( 111 ))
        {
            LOGGER.exit( 111, "setWebModuleState" );
        }
    }

    /**
     * Returns the context root of Portal.
     *
     *
     *
     * @return The context root of Portal.
     */
    public String getWPContextRoot()
    {
        // Set once in the constructor and never null after construction.
        return wpsContextRoot;
    }

    /**
     * Returns the application information that is extracted from
     * the deployment descriptor in the specified Portlet application WAR file.
     *
     * @param warFileStream	An <code>InputStream</code> containing the WAR file
     *
     *
     * @return Application information from the deployment descriptor in
     *         the specified WAR file.
     * @throws WarAccessException	If WAR file cannot be read.
     */
    public ApplicationInfo getApplicationInfo( InputStream warFileStream ) throws WarAccessException, AppMgrUsageException
    {
        // The stream is written to a temporary file named tempfile.war and extracted to a
        // directory; both are deleted once the information has been read.
        File archiveFile = amh.storeArchiveStream( warFileStream, DUMMY_FILE_NAME );
        File extractDir = amh.extractArchive( archiveFile.getAbsolutePath() );

        // false marks the source as an uploaded WAR, not a predeployed module, when the deployment
        // manager reads its descriptors.
        ApplicationInfo appInfo = this.getApplicationInfo( false, extractDir, DUMMY_FILE_NAME );

        // The extract directory is deleted before the archive file it came from.
        amh.deleteFiles( extractDir );
        amh.deleteFiles( archiveFile );

        return appInfo;
    }

    /**
     * Returns the application information that is extracted from
     * the deployment descriptor in the specified Portlet application directory.
     *
     * @param extractDir	A <code>String</code> representing the Portlet application directory
     *
     *
     * @return Application information from the deployment descriptor in
     *         the specified directory.
     * @throws WarAccessException	If WAR file cannot be accessed.
     */
    public ApplicationInfo getApplicationInfo( String extractDir ) throws WarAccessException, AppMgrUsageException
    {
        // The given directory is read in place as a predeployed module, and nothing is deleted
        // afterwards; the label only names the source.
        return this.getApplicationInfo( true, new File( extractDir ), "preinstalled EAR" );
    }

    /**
     * Shared reader for both public getApplicationInfo methods: it hands the directory to the
     * deployment manager and traces the result.
     */
    private ApplicationInfo getApplicationInfo( boolean isPredeployed, File extractDir, String fileName ) throws WarAccessException, AppMgrUsageException
    {
        if ( LOGGER.isLogging( 111 ))
        {
            LOGGER.entry( 111, M_GAI, new Object[] { String.valueOf( isPredeployed ), extractDir } );
        }

        // deployMgrInstance is null after construction, so it must be assigned before any method
        // that delegates to it is called.
        ApplicationInfo ai = deployMgrInstance.getApplicationInfo( isPredeployed, extractDir, fileName );

        if ( LOGGER.isLogging( 111 ))
        {
            LOGGER.exit( 111, M_GAI, new Object[] { ai.toString() });
        }

        return ai;

    }

    /**
     * Asks the application server for the module's current state, identified by its server display
     * name.
     */
    public int getWebModuleStatus( WebModuleDescriptor webDesc ) throws AppServerAdminRightsException, InstanceException
    {
        // This check repeats what getAppServerAdminManager already does, so the first call here
        // also triggers creation of the manager.
        if ( appServerAdminManager == null )
        {
            appServerAdminManager = getAppServerAdminManager();
        }
        return appServerAdminManager.queryState( webDesc.getWASDisplayName() );
    }

    /**
     * {@inheritDoc}
     */
    public WebModuleDescriptor installWebModule( DeploymentAppInfo deployAppInfo, DeploymentAppType type, InputStream warFileStream, String fileName, User user, ApplicationInfoCallback callback ) throws AppServerAdminRightsException,
                                                                                                                                                                                                      InstanceException,
                                                                                                                                                                                                      AppServerWarDeployException,
                                                                                                                                                                                                      WarWrapperException, DatastoreException, AppMgrUsageException, WarAccessException
    {

        // Stream variant of install: the WAR is saved under the caller's file name, extracted,
        // installed through the core method and then both temporary copies are deleted.
        if ( LOGGER.isLogging( 111 ))
        {
            LOGGER.entry( 111, M_IWM_ISU, new Object[] { String.valueOf ( warFileStream != null ), fileName, (user == null) ? "" : user.getID() } );
        }
        // The stored file is kept as warFile so that the core method can send it to the
        // application server.
        File storedFile = amh.storeArchiveStream( warFileStream, fileName );
        File extractDir = amh.extractArchive( storedFile.getAbsolutePath() );

        if ( LOGGER.isLogging( 111 ))
        {
            LOGGER.text( 111, M_IWM_ISU, "Stream saved to {0}: Extract directory set to {1}.", new Object[] { storedFile, extractDir });
        }

        // Delegate to other installWebModule() method.
        WebModuleDescriptor webDesc = installWebModule( deployAppInfo, extractDir, storedFile, null, fileName, null, user, callback );

        // Cleanup only runs after the core install returns; its descriptor, or null after a
        // rolled-back server install, is then returned.
        amh.deleteFiles( extractDir );
        amh.deleteFiles( storedFile );

        if ( LOGGER.isLogging( 111 ))
        {
            LOGGER.exit( 111, M_IWM_ISU, webDesc );
        }
        return webDesc;
    }

    /**
     * {@inheritDoc}
     */
    public WebModuleDescriptor installWebModule( DeploymentAppInfo deployAppInfo, DeploymentAppType type, String appContextRoot, String extractDir, String wasDisplayName, User user, ApplicationInfoCallback callback ) throws AppServerAdminRightsException,
                                                                                                                                                                                                                     InstanceException, AppServerWarDeployException, WarWrapperException,
                                                                                                                                                                                                                     DatastoreException, AppMgrUsageException, WarAccessException, DebugModeException
    {
        if ( LOGGER.isLogging( 111 ))
        {
            LOGGER.entry( 111, M_IWM_SSU, new Object[] { appContextRoot, extractDir, (user == null) ? "" : user.getID() } );
        }

        // Directory variant: no WAR file exists, so warFile is null and the short file name is
        // derived from the directory path by the helper.
        WebModuleDescriptor webDesc = installWebModule( deployAppInfo, new File( extractDir ), null, appContextRoot, amh.getName( extractDir ), wasDisplayName, user, callback );

        if ( LOGGER.isLogging( 111 ))
        {
            LOGGER.exit( 111, M_IWM_SSU, webDesc );
        }
        return webDesc;
    }


    // !! This is the core installWebModule() logic that all other installWebModule() methods delegate to.
    private WebModuleDescriptor installWebModule( DeploymentAppInfo deployAppInfo, File extractDir, File warFile, String appContextRoot, String shortFileName, String wasDisplayName, User user, ApplicationInfoCallback callback ) throws AppServerAdminRightsException,
                                                                                                                                                                                                                                                InstanceException, AppServerWarDeployException,
                                                                                                                                                                                                                                                WarWrapperException, DatastoreException, AppMgrUsageException, WarAccessException
    {
        if ( LOGGER.isLogging( 111 ))
        {
            LOGGER.entry( 111, M_IWM_IISSU, new Object[] { deployAppInfo, extractDir, warFile, appContextRoot, shortFileName, (user == null) ? "" : user.getID(), callback });
        }

        // Predeployed modules are preprocessed from their extracted directory, others from the WAR
        // file that will go to the server.
        if ( deployAppInfo.isPredeployed() )
        {
            deployMgrInstance.preProcessWebApplication( extractDir );
        }
        else
        {
            deployMgrInstance.preProcessWebApplication( warFile );
        }

        // The deployment manager writes the descriptors to the datastore first; the server install
        // below must succeed or these entries are removed again.
        WebModuleInfo webModuleInfo = deployMgrInstance.install( deployAppInfo, extractDir, appContextRoot, shortFileName, wasDisplayName, user, callback );

        // Predeployed modules are already on the server, so only the datastore step above is done
        // for them.
        if ( !deployAppInfo.isPredeployed() )
        {
            // Install to application server
            Exception exception = null;

            // Policy File
            File policyFile = null;
            // The server policy file is optional and is looked up at a fixed path inside the
            // extracted directory only when the deployment info says it exists.
            if ( deployAppInfo.hasPolicyFile() )
            {
                policyFile = new File( extractDir.getAbsolutePath(), DeploymentAppInfo.WAS_POLICY_FILE );
            }

            // The exception variable lets the finally block tell success from failure without
            // repeating the rollback in each catch block.
            try
            {
                this.installWebModule( webModuleInfo.getWebModuleDescriptor(), warFile, policyFile );
            }
            catch( AppServerWarInstallException e )
            {
                exception = e;
                throw e;
            }
            catch( AppServerAdminRightsException e )
            {
                exception = e;
                throw e;
            }
            catch( Throwable t )
            {
                // Any other failure, including runtime errors, is wrapped as an install error
                // naming the WAR file, so callers see one install exception type.
                exception = new AppServerWarInstallException( PortletAppMgmtMessages.PAM_WEB_MODULE_INSTALL_ERROR_1, new Object[] { warFile.getAbsoluteFile() }, t );
                throw (AppServerWarInstallException)exception;
            }
            finally
            {
                // On failure the datastore entries written by install are removed and
                // webModuleInfo is set to null; the exception already in flight still reaches the
                // caller.
                if ( exception != null )
                {
                    LOGGER.message( 100, M_IWM_IISSU, PortletAppMgmtMessages.PAM_WEB_MODULE_INSTALL_ERROR_1, new Object[] { warFile.getAbsolutePath() }, exception );
                    this.deployMgrInstance.removeWebModule( webModuleInfo.getWebModuleDescriptor(), user );
                    webModuleInfo = null;
                }
            }
        }

        // A descriptor is returned only when the datastore write and, for non-predeployed modules,
        // the server install both succeeded.
        WebModuleDescriptor wd = null;
        if ( webModuleInfo != null )
        {
            wd = webModuleInfo.getWebModuleDescriptor();
        }

        if ( LOGGER.isLogging( 111 ))
        {
            LOGGER.exit( 111, M_IWM_IISSU, wd );
        }

        return wd;
    }

    /**
     * Installs the Web Module on the application server.
     */

    private void installWebModule( WebModuleDescriptor webDesc, File warFile, File policyFile ) throws AppServerAdminRightsException, AppServerWarDeployException, InstanceException, WarWrapperException
    {
        if ( LOGGER.isLogging( 111 ))
        {
            LOGGER.entry( 111, M_IWM_WSS, new Object[] { ( webDesc != null ) ? webDesc.getGUID() : "", warFile.getAbsolutePath() });
        }

        // Sends the module to the application server, identified by GUID, server display name and
        // context root, with the WAR and optional policy file.
        if ( appServerAdminManager == null )
        {
            appServerAdminManager = getAppServerAdminManager();
        }

        // WAS call
        AppServerDeploymentData deploymentData = new AppServerDeploymentData( webDesc.getGUID(), webDesc.getWASDisplayName(), webDesc.getContextRoot() );
        deploymentData.setWarFile( warFile );
        deploymentData.setPolicyFile( policyFile );
        // Server failures propagate unchanged; the core install method above catches them and
        // rolls back the datastore.
        appServerAdminManager.install( deploymentData );

        if ( LOGGER.isLogging( 111 ))
        {
            LOGGER.exit( 111, M_IWM_WSS );
        }
    }


    /**
     * Removes the module from the application server only; datastore entries are removed by the
     * public removeWebModule.
     */
    private void removeWebModule( WebModuleDescriptor webDesc ) throws AppServerAdminRightsException, AppServerWarDeployException, InstanceException, DataBackendException
    {
        // The portlet applications of the module are read to see whether they are linked to a WSRP
        // producer.
        List adList = portletApplicationHome.findByWebModule( webDesc );

        boolean isWSRP = false;
        Iterator it = adList.iterator();
        while( it.hasNext() )
        {
            ApplicationDescriptor ad = (ApplicationDescriptor)it.next();
            // The flag is overwritten for each descriptor in turn, so the value used below is the
            // one from the last descriptor in the list.
            isWSRP = ad.getWSRPProducerDescriptorObjectID() != null;
        }

        // Predeployed modules and WSRP-linked ones are left on the server; only other modules are
        // removed there by display name.
        if ( !( webDesc.isPredeployed() ) && !( isWSRP ) )
        {
            if ( appServerAdminManager == null )
            {
                appServerAdminManager = getAppServerAdminManager();
            }
            appServerAdminManager.remove( webDesc.getWASDisplayName() );
        }
    }

    /**
     * {@inheritDoc}
     */
    public void removeWebModule( DeploymentAppType type, WebModuleDescriptor webDesc, User user ) throws AppServerAdminRightsException, AppServerWarDeployException, DatastoreException, InstanceException, AppMgrUsageException
    {
        // Order matters: delete events are fired while the descriptors still exist, then the
        // server copy is removed, and the datastore entries go last.
        if ( LOGGER.isLogging( 111 ))
        {
            LOGGER.entry( 111, M_RWM, new Object[] { (webDesc != null) ? webDesc.getGUID() : "", (user == null) ? "" : user.getID() } );
        }

        try
        {
            fireDeleteEvents( webDesc, user );
            this.removeWebModule( webDesc );
        }
        catch( DataBackendException e )
        {
            // Datastore lookup failures from the server removal step are rethrown as
            // DatastoreException with the original as cause.
            throw new DatastoreException( PortletAppMgmtMessages.PAM_DEPLOYMENT_MANAGER_DATASTORE_ERROR_0, null, e );
        }
        finally
        {
            // The finally block removes the datastore entries even if firing events or the server
            // removal failed, so the portal stops listing the module either way.
            if ( webDesc != null )
            {
                this.deployMgrInstance.removeWebModule( webDesc, user );
            }
        }

        if ( LOGGER.isLogging( 111 ))
        {
            LOGGER.exit( 111, M_RWM );
        }

    }

    /**
     * {@inheritDoc}
     */
    public void removeApplication( ApplicationDescriptor appDesc, User user ) throws InstanceException, AppServerWarDeployException, DatastoreException
    {
        if ( LOGGER.isLogging( 111 ))
        {
            LOGGER.entry( 111, M_RPA, new Object[] { ( appDesc != null ) ? appDesc.getGUID() : "", ( user == null ) ? "" : user.getID() });
        }
        try
        {

            // Delete events are fired before removal so listeners still find the application;
            // removal in the finally block runs even if firing fails.
            this.deployMgrInstance.fireDeleteEvents(appDesc, user);
        }
        finally
        {
            // The cast requires deployMgrInstance to be a PortletDeploymentManager, otherwise this
            // line throws ClassCastException.
            if ( appDesc != null )
            {
                ((PortletDeploymentManager)deployMgrInstance).removeApplication( appDesc, user ) ;
            }
        }

        if ( LOGGER.isLogging( 111 ))
        {
            LOGGER.exit( 111, M_RPA );
        }

    }

    /**
     * Fires delete events for every portlet application and then every transformation application
     * of the web module, one deployment manager call each.
     */
    private void fireDeleteEvents( WebModuleDescriptor webDesc, User user ) throws DatastoreException
    {
        if ( LOGGER.isLogging( 111 ))
        {
            LOGGER.entry( 111, M_FDPE_WU, new Object[] { ( webDesc != null ) ? webDesc.getGUID() : "", ( user == null ) ? "" : user.getID() });
        }

        try
        {
            if ( LOGGER.isLogging( 111 ))
            {
                LOGGER.text( 111, M_FDPE_WU, "Finding all portlet applications of Web Module {0}.", new Object[] { (webDesc != null) ? webDesc.getGUID() : "", });
            }
            // Applications are found through the datastore home, so this must run before the
            // descriptors are removed.
            List adc = portletApplicationHome.findByWebModule( webDesc );
            if ( LOGGER.isLogging( 111 ))
            {
                LOGGER.text( 111, M_FDPE_WU, "{0} portlet applications found.", new Object[] { String.valueOf( adc.size() ) });
            }

            Iterator it = adc.iterator();
            while( it.hasNext() )
            {
                ApplicationDescriptor ad = (ApplicationDescriptor)it.next();
                if ( LOGGER.isLogging( 111 ))
                {
                    LOGGER.text( 111, M_FDPE_WU, "Fire deleted portlet event for portlet application {0} (Object ID {0}).", new Object[] { ad.getObjectID(), ad.getGUID() });
                }
                deployMgrInstance.fireDeleteEvents( ad, user );
            }

            if ( LOGGER.isLogging( 111 ))
            {
                LOGGER.text( 111, M_FDPE_WU, "Finding all transformation applications of Web Module {0}.", new Object[] { (webDesc != null) ? webDesc.getGUID() : "", });
            }
            // Transformation applications are handled after portlet applications, with the same
            // per-application event call.
            List tadc = transformationApplicationHome.findByWebModule( webDesc );
            if ( LOGGER.isLogging( 111 ))
            {
                LOGGER.text( 111, M_FDPE_WU, "{0} transformatoin applications found.", new Object[] { String.valueOf( tadc.size() ) });
            }

            Iterator tit = tadc.iterator();
            while( tit.hasNext() )
            {
                TransformationApplicationDescriptor tad = (TransformationApplicationDescriptor)tit.next();
                if ( LOGGER.isLogging( 111 ))
                {
                    LOGGER.text( 111, M_FDPE_WU, "Fire deleted transformation events for transformation application {0} (Object ID {0}).", new Object[] { tad.getObjectID(), tad.getGUID() });
                }
                deployMgrInstance.fireDeleteEvents( tad, user );
            }
        }
        catch( DataBackendException e )
        {
            // A lookup failure stops the event loop; the module GUID is put in the message and the
            // cause is kept.
            throw new DatastoreException( PortletAppMgmtMessages.PAM_WEB_MODULE_FIRE_DELETE_PORTLET_EVENTS_ERROR_1, new Object[] { webDesc.getGUID() }, e );
        }

        if ( LOGGER.isLogging( 111 ))
        {
            LOGGER.exit( 111, M_FDPE_WU );
        }
    }

    /**
     * Sets the active state of the portlet application and its portlets in the portal datastore.
     */

    void setApplicationStateInWPS( ApplicationDescriptor appDesc, boolean state, boolean changeWebModuleState ) throws AppServerWarDeployException, DatastoreException, DescriptorNotFoundException
    {
        if ( LOGGER.isLogging( 111 ))
        {
            LOGGER.entry( 111, M_SPASIW, new Object[] { (appDesc != null) ? appDesc.getGUID() : "", String.valueOf( state ) });
        }

        // Changes only what differs from the requested state: each changed portlet is stored and
        // refreshed right away, and the application descriptor is stored once at the end.
        ApplicationDescriptor ad = null;

        try
        {
            ad = appDesc;
            // A null descriptor ends the call with an activate or deactivate error, chosen by the
            // requested state.
            if ( ad == null )
            {
                if ( state )
                {
                    throw new DescriptorNotFoundException( PortletAppMgmtMessages.PAM_PORTLET_APP_ACTIVATE_ERROR_1, new Object[] { appDesc.getGUID() } );
                }
                else
                {
                    throw new DescriptorNotFoundException( PortletAppMgmtMessages.PAM_PORTLET_APP_DEACTIVATE_ERROR_1, new Object[] { appDesc.getGUID() });
                }
            }

            boolean changedAD = false;

            // changedAD records whether the application itself must be stored, so an unchanged
            // application is not written again.
            if ( ad.isActive() != state )
            {
                ad.setActive( state );
                changedAD = true;
            }

            // Portlets are changed even when the application already had the requested state,
            // which brings mixed states back in line.
            List pdl = portletHome.findByApplicationDescriptor( ad );

            Iterator it = pdl.iterator();
            while ( it.hasNext() )
            {
                PortletDescriptor pd = (PortletDescriptor)(it.next());
                if ( pd.isActive() != state )
                {
                    if ( LOGGER.isLogging( 111 ))
                    {
                        LOGGER.text( 111, M_SPASIW, "Change state of portlet {0} ({1}) from {2} to active = {3}", new Object[] { pd.getPortletName(), pd.getObjectID(), String.valueOf( pd.isActive() ), String.valueOf( state ) });
                    }
                    pd.setActive( state );
                    // Each changed portlet is stored before its registry entry is refreshed, so
                    // the registry reads the new state.
                    pd.store();
                    deployMgrInstance.refreshRegistry( pd );
                }
            }

            // The application is stored after its portlets, and only when its own flag changed.
            if ( changedAD )
            {
                if ( LOGGER.isLogging( 111 ))
                {
                    LOGGER.text( 111, M_SPASIW, "Storing Portlet Application {0} ({1}), last modified {2}", new Object[] { ad.getApplicationName(), ad.getGUID(), ad.getLastModified() });
                }
                ad.store();
                deployMgrInstance.refreshRegistry( ad );
            }

            // Activating an application can also activate its web module, with changeApplications
            // = false so that call does not cascade back to every application and recurse.
            if ( changeWebModuleState && state == true )
            {
                final ObjectID oid2 = ad.getWebModuleDescriptorObjectID();

                if ( LOGGER.isLogging( 111 ))
                {
                    LOGGER.text( 111, M_SPASIW, "Finding WebModuleDescriptor for object ID: {0}.", new Object[] { oid2 });
                }

                // The web module is looked up by the object ID held in the application descriptor.
                WebModuleDescriptor wd = webModHome.find( oid2 );

                setWebModuleStateInWPS( wd, state, false );

            }
        }
        catch ( ConcurrentModificationException e )
        {
            // Both concurrent modification and backend errors become a DatastoreException with an
            // activate or deactivate message chosen by state.
            if ( state )
            {
                throw new DatastoreException( PortletAppMgmtMessages.PAM_PORTLET_APP_ACTIVATE_ERROR_1, new Object[] { appDesc.getGUID() }, e );
            }

            throw new DatastoreException( PortletAppMgmtMessages.PAM_PORTLET_APP_DEACTIVATE_ERROR_1, new Object[] { appDesc.getGUID() }, e );
        }
        catch ( DataBackendException e )
        {
            if ( state )
            {
                throw new DatastoreException( PortletAppMgmtMessages.PAM_PORTLET_APP_ACTIVATE_ERROR_1, new Object[] { appDesc.getGUID() }, e );
            }

            throw new DatastoreException( PortletAppMgmtMessages.PAM_PORTLET_APP_DEACTIVATE_ERROR_1, new Object[] { appDesc.getGUID() }, e );
        }

        if ( LOGGER.isLogging( 111 ))
        {
            LOGGER.exit( 111, M_SPASIW );
        }
    }

    /**
     * Sets the active state of the web module and its servlets in the portal datastore
     * and notifies the web module listeners.
     */

    void setWebModuleStateInWPS( WebModuleDescriptor webDesc, boolean state, boolean changeApplications ) throws AppServerWarDeployException, DatastoreException, DescriptorNotFoundException
    {
        if ( LOGGER.isLogging( 111 ))
        {
            LOGGER.entry( 111, M_SWMSIW, new Object[] { (webDesc != null) ? webDesc.getGUID() : "", String.valueOf( state ) });
        }

        try
        {
            // A null descriptor skips all datastore work, but the started or stopped event below
            // still fires with that null value.
            WebModuleDescriptor wd = webDesc;

            if ( wd != null )
            {
                boolean changedWD = false;

                // changedWD records whether the module itself needs storing, the same way as for
                // applications.
                if ( wd.isActive() != state )
                {
                    wd.setActive( state );
                    changedWD = true;
                }

                // Servlets are compared one by one; only those whose state differs are stored and
                // refreshed in the registry.
                List sdl = servletHome.findByWebModuleDescriptor( webDesc );

                Iterator it = sdl.iterator();
                while ( it.hasNext() )
                {
                    ServletDescriptor sd = (ServletDescriptor)(it.next());
                    if ( sd.isActive() != state )
                    {
                        if ( LOGGER.isLogging( 111 ))
                        {
                            LOGGER.text( 111, M_SWMSIW, "Change state of servlet {0} ({1}) from {2} to active = {3}", new Object[] { sd.getServletName(), sd.getObjectID(), String.valueOf( sd.isActive() ), String.valueOf( state ) });
                        }
                        sd.setActive( state );
                        sd.store();
                        deployMgrInstance.refreshRegistry( sd );
                    }
                }

                // The module is stored after its servlets, and only when its own flag changed.
                if ( changedWD )
                {
                    if ( LOGGER.isLogging( 111 ))
                    {
                        LOGGER.text( 111, M_SWMSIW, "Store Web Module {0} ({1}), last modified {2}", new Object[] { wd.getWebModuleName(), wd.getGUID(), wd.getLastModified() });
                    }
                    wd.store();
                    deployMgrInstance.refreshRegistry( wd );
                }

                // When cascading, each portlet application is set with changeWebModuleState =
                // false, so it does not call back into this method for the same module.
                if ( changeApplications )
                {
                    List adl = portletApplicationHome.findByWebModule( wd );

                    Iterator it2 = adl.iterator();
                    while ( it2.hasNext() )
                    {
                        ApplicationDescriptor ad = (ApplicationDescriptor)(it2.next());
                        this.setApplicationStateInWPS( ad, state, false );
                    }
                }
            }
        }
        catch ( ConcurrentModificationException e )
        {
            // Errors are reported with the module GUID and an activate or deactivate message
            // chosen by the requested state.
            if ( state )
            {
                throw new DatastoreException( PortletAppMgmtMessages.PAM_WEB_MODULE_ACTIVATE_ERROR_1, new Object[] { webDesc.getGUID() }, e );
            }

            throw new DatastoreException( PortletAppMgmtMessages.PAM_WEB_MODULE_DEACTIVATE_ERROR_1, new Object[] { webDesc.getGUID() }, e );
        }
        catch ( DataBackendException e )
        {
            if ( state )
            {
                throw new DatastoreException( PortletAppMgmtMessages.PAM_WEB_MODULE_ACTIVATE_ERROR_1, new Object[] { webDesc.getGUID() }, e );
            }

            throw new DatastoreException( PortletAppMgmtMessages.PAM_WEB_MODULE_DEACTIVATE_ERROR_1, new Object[] { webDesc.getGUID() }, e );
        }

        // Listeners are told only after the datastore work finished without an exception.
        if ( webModuleEventTrigger != null )
        {
            if ( state )
            {
                webModuleEventTrigger.started( webDesc );
            }
            else
            {
                webModuleEventTrigger.stopped( webDesc );
            }
        }

        if ( LOGGER.isLogging( 111 ))
        {
            LOGGER.exit( 111, M_SWMSIW );
        }
    }

    /**
     * {@inheritDoc}
     */
    public WebModuleDescriptor updateWebModule( DeploymentAppInfo deployAppInfo, DeploymentAppType type, WebModuleDescriptor updateWebDesc, String appContextRoot, String extractDir, String wasDisplayName, User user, ApplicationInfoCallback callback ) throws AppServerAdminRightsException,
                                                                                                                                                                                                                                                AppServerWarDeployException, DatastoreException, WarAccessException,
                                                                                                                                                                                                                                                DebugModeException, InstanceException, AppMgrUsageException, DeploymentMgrException, InvalidWarFileException, DescriptorNotFoundException
    {
        if ( LOGGER.isLogging( 111 ))
        {
            LOGGER.entry( 111, M_UWM_SWSU, new Object[] { (updateWebDesc != null) ? updateWebDesc.getGUID() : "", appContextRoot, extractDir, (user == null) ? "" : user.getID() });
        }

        // Directory variant of update: there is no WAR file, so warFile is null and the short name
        // comes from the directory path.
        WebModuleDescriptor webDesc = updateWebModule( deployAppInfo, updateWebDesc, new File( extractDir ), null, appContextRoot, amh.getName( extractDir ), wasDisplayName, user, callback );

        if ( LOGGER.isLogging( 111 ))
        {
            LOGGER.exit( 111, M_UWM_SWSU, webDesc );
        }
        return webDesc;
    }

    /**
     * {@inheritDoc}
     */
    public WebModuleDescriptor updateWebModule( DeploymentAppInfo deployAppInfo, DeploymentAppType type, InputStream warFileStream, WebModuleDescriptor updateWebDesc, String shortFileName, User user, ApplicationInfoCallback callback ) throws AppServerAdminRightsException, AppMgrUsageException,
                                                                                                                                                                                                                                  AppServerWarDeployException, WarAccessException, DatastoreException,
                                                                                                                                                                                                                                  DeploymentMgrException, InstanceException, InvalidWarFileException, DescriptorNotFoundException
    {
        if ( LOGGER.isLogging( 111 ))
        {
            LOGGER.entry( 111, M_UWM_IWSU, new Object[] { deployAppInfo, type, String.valueOf( (warFileStream != null) ), (updateWebDesc != null) ? updateWebDesc.getGUID() : "", shortFileName, (user == null) ? "" : user.getID() });
        }

        // Stream variant of update: the WAR is saved and extracted, the core method runs, and then
        // the temporary copies are deleted.
        File storedFile = amh.storeArchiveStream( warFileStream, shortFileName );
        File extractDir = amh.extractArchive( storedFile.getAbsolutePath() );

        if ( LOGGER.isLogging( 111 ))
        {
            LOGGER.text( 111, M_UWM_IWSU, "InputStream saved to {0}: Extract directory set to {1}.", new Object[] { storedFile.getAbsolutePath(), extractDir });
        }

        // wasDisplayName is null here, so any server display name comes from what the deployment
        // manager does with the existing descriptor.
        WebModuleDescriptor webDesc = updateWebModule( deployAppInfo, updateWebDesc, extractDir, storedFile, null, shortFileName, null, user, callback );

        amh.deleteFiles( extractDir );
        amh.deleteFiles( storedFile );

        if ( LOGGER.isLogging( 111 ))
        {
            LOGGER.exit( 111, M_UWM_IWSU, webDesc );
        }

        return webDesc;
    }

    // !! This is the core updateWebModule() logic that all other updateWebModule() methods delegate to.
    private WebModuleDescriptor updateWebModule( DeploymentAppInfo deployAppInfo, WebModuleDescriptor webDesc, File extractDir, File warFile, String appContextRoot, String shortFileName, String wasDisplayName, User user, ApplicationInfoCallback callback ) throws AppServerAdminRightsException,
                                                                                                                                                                                                                                                       AppServerWarDeployException,
                                                                                                                                                                                                                                                       WarAccessException, DatastoreException,
                                                                                                                                                                                                                                                       DeploymentMgrException, InstanceException, AppMgrUsageException, InvalidWarFileException, DescriptorNotFoundException
    {
        if ( LOGGER.isLogging( 111 ))
        {
            LOGGER.entry( 111, M_UWM_IISWSU, new Object[] { deployAppInfo, (webDesc != null) ? webDesc.getGUID() : "", extractDir, appContextRoot, shortFileName, (user == null) ? "" : user.getID() });
        }

        // The mode check requires isJSRType() to equal !legacyMode; for example legacyMode false
        // with a JSR module gives true != true, which passes, while a 4.x module gives false !=
        // true and is rejected.
        if ( webDesc.isJSRType() != !this.legacyMode )
        {
            LOGGER.text( 100, M_UWM_IISWSU, new StringBuffer().append( "It is not allowed to install a " ).append( this.legacyMode ? "4.x" : "JSR 168 complient" )
                                                                       .append( " over a " ).append( webDesc.isJSRType() ? "JSR 168 complient" : "4.x" ).append( " portlet application." ).toString() );
            throw new InvalidWarFileException( PortletAppMgmtMessages.PAM_WEB_MODULE_UPDATE_ERROR_2, new Object[] { this.legacyMode ? "4.x" : "JSR 168 complient", webDesc.isJSRType() ? "JSR 168 complient" : "4.x" });
        }

        // Delete events for the old applications are fired before the deployment manager replaces
        // the descriptors.
        this.fireDeleteEvents( webDesc, user );

        // As in install, predeployed modules are preprocessed from the directory and others from
        // the WAR file.
        if ( deployAppInfo.isPredeployed() )
        {
            deployMgrInstance.preProcessWebApplication( extractDir );
        }
        else
        {
            deployMgrInstance.preProcessWebApplication( warFile );
        }

        // The datastore update comes before the server update; unlike install, a later server
        // failure does not undo it here.
        WebModuleInfo webModulInfo = deployMgrInstance.update( deployAppInfo, webDesc, extractDir, appContextRoot, shortFileName, wasDisplayName, user, callback );

        if ( !deployAppInfo.isPredeployed() )
        {
            // Policy File
            File policyFile = null;
            if ( deployAppInfo.hasPolicyFile() )
            {
                policyFile = new File( extractDir.getAbsolutePath(), DeploymentAppInfo.WAS_POLICY_FILE );
            }

            // The new descriptor returned by the deployment manager is the one sent to the
            // application server.
            this.updateWebModule( webModulInfo.getWebModuleDescriptor(), warFile, policyFile );
        }

        WebModuleDescriptor newWebDesc = null;
        // The result is null only if the deployment manager returned no info.
        if ( webModulInfo != null )
        {
            newWebDesc = webModulInfo.getWebModuleDescriptor();
        }

        if ( LOGGER.isLogging( 111 ))
        {
            LOGGER.exit( 111, M_UWM_IISWSU, newWebDesc );
        }
        return newWebDesc;
    }

    /**
     * Sends an updated module to the application server, repeating the JSR mode check before any
     * server call.
     */
    private void updateWebModule( WebModuleDescriptor webDesc, File warFile, File policyFile ) throws AppServerAdminRightsException, AppServerAdminRightsException, AppServerWarDeployException, WarWrapperException, DatastoreException, DescriptorNotFoundException, InstanceException, AppMgrUsageException, InvalidWarFileException
    {
        if ( LOGGER.isLogging( 111 ))
        {
            LOGGER.entry( 111, M_UWM_WSS, new Object[] { ( webDesc != null) ? webDesc.getGUID() : "", warFile.getAbsolutePath() });
        }

        if ( webDesc.isJSRType() != !this.legacyMode )
        {
            LOGGER.text( 100, M_UWM_IISWSU, new StringBuffer().append( "It is not allowed to install a " ).append( this.legacyMode ? "4.x" : "JSR 168 complient" )
                                                                       .append( " over a " ).append( webDesc.isJSRType() ? "JSR 168 complient" : "4.x" ).append( " portlet application." ).toString() );
            throw new InvalidWarFileException( PortletAppMgmtMessages.PAM_WEB_MODULE_UPDATE_ERROR_2, new Object[] { this.legacyMode ? "4.x" : "JSR 168 complient", webDesc.isJSRType() ? "JSR 168 complient" : "4.x" });
        }

        // Creating the manager here is also what reads the redeploy setting, so the flag below
        // reflects the current configuration.
        if ( appServerAdminManager == null )
        {
            appServerAdminManager = getAppServerAdminManager();
        }

        // WAS call
        AppServerDeploymentData deploymentData = new AppServerDeploymentData( webDesc.getGUID(), webDesc.getWASDisplayName(), webDesc.getContextRoot() );
        deploymentData.setWarFile( warFile );
        deploymentData.setPolicyFile( policyFile );
        // With the redeploy feature on, the server replaces the application in one step; otherwise
        // its update call is used.
        if ( useAppServerRedeploy )
        {
            appServerAdminManager.redeploy( deploymentData );
        }
        else
        {
            appServerAdminManager.update( deploymentData );
        }

        if ( LOGGER.isLogging( 111 ))
        {
            LOGGER.exit( 111, M_UWM_WSS );
        }
    }

    /**
     * Gives back the name of the operating system on which this JVM runs.
     *
     * @return The operating system name.
     */
    public String getOSName()
    {
        // Platform queries all delegate to the shared PlatformInfo loaded in the constructor.
        return platformInfo.getOSName();
    }

    /**
     * Gives back the name of the operating system architecture on which this JVM runs.
     *
     * @return The operating system architecture name.
     */
    public String getOSArch()
    {
        return platformInfo.getOSArch();
    }

    /**
     * Returns the OS name type according to the return values defined in PlatformInfo.
     *
     */
    public int getOSNameType()
    {
        // Returns the numeric OS type as defined by PlatformInfo.
        return platformInfo.getOSNameType();
    }

    /**
     * Indicates IBM WebSphere.
     *
     */
    public boolean isIBMWebSphere()
    {
        return platformInfo.isIBMWebSphere();
    }

    /**
     * Gets list with all installed portal applications.
     *
     * @return ArrayList with all installed portal applications.
     *
     * @throws DatastoreException
     */
    private ArrayList getInstalledApps() throws DatastoreException
    {
        // Builds the server-side application names that the admin manager factory receives: the
        // descriptor file name without its trailing .war, then "PA_", then the object ID.
        if ( LOGGER.isLogging( 111 ))
        {
            LOGGER.entry( 111, M_GIA );
        }

        ArrayList al = new ArrayList();
        // In mocking mode no datastore is available, so an empty list is returned before any
        // lookup.
        if ( mock )
        {
            return al;
        }

        WebModuleDescriptorInternalHome wdHome;
        try
        {
            // The home is fetched again and cast to the internal interface, which offers findAll.
            wdHome = (WebModuleDescriptorInternalHome)ResourceHomeFactory.getResourceHome( WebModuleDescriptorHome.class, null );

            List wdList = wdHome.findAll();

            if ( LOGGER.isLogging( 111 ))
            {
                LOGGER.text( 111, M_GIA, new StringBuffer().append( "List of Web Module descriptors" ).append( wdList ).toString() );
            }

            Iterator it = wdList.iterator();
            while( it.hasNext() )
            {
                WebModuleDescriptor wd = (WebModuleDescriptor)it.next();
                if ( LOGGER.isLogging( 111 ))
                {
                    LOGGER.text( 111, M_GIA, "Web Module: {0}", new Object[] { wd });
                }
                // Worked example: file name "news.war" with lastIndexOf returning 4 keeps "news",
                // giving "newsPA_" followed by the object ID.
                String s = wd.getFileName();
                // The extra 16 characters of capacity leave room for the "PA_" suffix and the
                // object ID.
                StringBuffer sb = new StringBuffer( s.length() + 16 );      // add placeholder in String buffer for PA_ and the object ID

                // If the ending is not ".war" do not remove anything to not produce erroneous results.
                int i = s.lastIndexOf( ".war" );
                // i > 0 trims only when ".war" is found after the first character; a name starting
                // with ".war" or without it, such as "app.zip", is kept whole as "app.zipPA_" plus
                // the ID.
                if ( i > 0 )
                {
                    sb.append( s.substring( 0, i ) );
                }
                else
                {
                    sb.append( s );
                }
                // The suffix is added even when nothing was trimmed, so every entry ends with
                // "PA_" and the object ID.
                sb.append( "PA_" );
                sb.append( wd.getObjectID() );

                if ( LOGGER.isLogging( 111 ))
                {
                    LOGGER.text( 111, M_GIA, "Add application {0} to installed applications.", new Object[] { sb.toString() });
                }
                // One name is added per web module descriptor, in the order findAll returned them.
                al.add( sb.toString() );
            }
        }
        catch( DataBackendException e )
        {
            // The failure is logged and then rethrown as DatastoreException;
            // getAppServerAdminManager turns that into an InstanceException.
            LOGGER.message( 100, M_GIA, PortletAppMgmtMessages.PAM_GET_INSTALLED_APPS_ERROR_0, new Object[0] );
            throw new DatastoreException( PortletAppMgmtMessages.PAM_GET_INSTALLED_APPS_ERROR_0, new Object[0], e );

        }

        if ( LOGGER.isLogging( 111 ))
        {
            LOGGER.exit( 111, M_GIA, al );
        }

        if ( LOGGER.isLogging( 111 ))
        {
            LOGGER.exit( 111, M_GIA, al );
        }

        // Empty in mocking mode, otherwise one entry per web module descriptor in the datastore.
        return al;
    }
}
