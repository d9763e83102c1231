package com.ibm.wps.services.deployment;

import com.ibm.wps.datastore.ResourceHomeFactory;
import com.ibm.wps.datastore.TransformationApplicationDescriptorHome;
import com.ibm.wps.datastore.WebModuleDescriptor;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.mgr.ApplicationManager;
import com.ibm.wps.pe.mgr.PortletAppMgmtMessages;
import com.ibm.wps.pe.mgr.PortletApplicationManagerImpl;
import com.ibm.wps.pe.mgr.TransformationApplicationManagerImpl;
import com.ibm.wps.pe.mgr.exceptions.InstanceException;
import com.ibm.wps.pe.mgr.exceptions.WarIOException;
import com.ibm.wps.util.DataBackendException;

import java.io.File;
import java.io.InputStream;
import java.util.HashMap;
import java.util.List;

/**
 * Builds AppManagementData for an application, pairing its deployment info with the application
 * manager for its type. The sources can be a WAR stream, an extracted directory or an installed
 * web module.
 */
public class DeploymentServiceManagementHelper {
    
    /**
     * Logger for this class
     */
    private static final Logger logger = LogManager.getLogManager().getLogger( DeploymentServiceManagementHelper.class );
    
    /**
     * HashMap holding the type->instance mapping for application managers.
     */
    private static final HashMap typeInstanceMap = new HashMap();    
    
    /** Path of the web.xml inside the WAR */
    private static final String WEB_XML_STREAM = "WEB-INF/web.xml"; //$NON-NLS-1$
    
    /** Path of the portlet.xml inside the WAR */
    private static final String PORTLET_XML_STREAM = "WEB-INF/portlet.xml"; //$NON-NLS-1$

    /** Path of the transformation.xml inside the WAR*/
    private static final String TRANSFORMATION_XML_STREAM = "WEB-INF/transformation.xml"; //$NON-NLS-1$
    
    /** Path to web.xml inside pre-deployed portlet application */
    private static final String WEB_XML_FILE = "WEB-INF" + File.separator + "web.xml";
    
    /** Path to portlet.xml inside pre-deployed portlet application */
    private static final String PORTLET_XML_FILE = "WEB-INF" + File.separator + "portlet.xml";
    
    /** Path to transformation.xml inside pre-deployed portlet application */
    private static final String TRANSFORMATION_XML_FILE = "WEB-INF" + File.separator + "transformation.xml";
    
    /**
     * Method names used only as labels in trace entry, exit and text records.
     */
    private final static String M_AMD_D = "getAppManagementData(dir)";
    private final static String M_AMD_S = "getAppManagementData(stream)";
    private final static String M_AMD_W = "getAppManagementData(WD)";
    private final static String M_GM_AI = "getManager(AppInfo)";
    private final static String M_GM_T  = "getManager(type)";
    
    /**
     * Extract information of an application before it is installed to get all necessary
     * information for installing the application.
     * 
     * @param type The application type
     * @param warFileStream The war input stream
     * @return an instance of AppManagementData
     * @exception InstanceException - is thrown when the instance cannot be created successfully.
     */
    public AppManagementData getAppManagementData(DeploymentAppType type, InputStream warFileStream)
            throws InstanceException {
        
        if( logger.isLogging( 111 ) )
            logger.entry( 111, M_AMD_S, type, warFileStream );
        
        AppManagementData amd = new AppManagementData();
        
        // Intialize the AMD information
        try {
            // A WarIOException from reading the stream and one from type validation in getManager
            // are both reported as a WAR stream error.
            amd.setDeploymentAppInfo( new DeploymentAppInfoImpl( warFileStream ) );
            amd.setApplicationManager( getManager( type, amd.getDeploymentAppInfo() ) );
        } catch( WarIOException ioe ) {
            throw new InstanceException( PortletAppMgmtMessages.PAM_WAR_STREAM_ERROR_0,
                                         new Object[] { amd.getDeploymentAppInfo() },
                                         ioe );
        }
        
        if( logger.isLogging( 111 ) )
            logger.exit( 111, M_AMD_S, amd );
        return amd;
    }

    
    /**
     * Get the AppManagementData of a pre-deployed web application
     * 
     * @param type The application type
     * @param extractDir The directory of the pre-deployed application
     * @return an instance of AppManagementData
     * @exception InstanceException - is thrown when the instance cannot be created successfully.
     */
    public AppManagementData getAppManagementData(DeploymentAppType type, File extractDir)
            throws InstanceException {
        if( logger.isLogging( 111 ) )
            logger.entry( 111, M_AMD_D, type, extractDir );
        // Pre-deployed applications must be an extracted directory, so a plain file such as a
        // packed WAR is rejected before anything is read. A path that does not exist is not a file
        // and passes this check.
        if( extractDir.isFile() ) {
            throw new InstanceException( PortletAppMgmtMessages.PAM_WAR_PREDEPLOYED_DIRECTORY_ERROR_1,
                                         new Object[] { extractDir } );
        }
        AppManagementData amd = new AppManagementData();
        // Intialize the AMD information
        try {
            // Both read failures and type validation failures in getManager end up as a file error
            // naming the directory.
            amd.setDeploymentAppInfo( new DeploymentAppInfoImpl( extractDir ) );
            amd.setApplicationManager( getManager( type, amd.getDeploymentAppInfo() ) );
        } catch( WarIOException ioe ) {
            throw new InstanceException( PortletAppMgmtMessages.PAM_WAR_FILE_ERROR_1,
                                         new Object[] { extractDir },
                                         ioe );
        }
        if( logger.isLogging( 111 ) )
            logger.exit( 111, M_AMD_D, amd );
        return amd;
    }   

    /**
     * Returns the AppManagementData for an installed web module
     * 
     * @param type The application type
     * @param webModDesc The web deployment description
     * @return an instance of AppManagementData
     * @exception InstanceException - is thrown when the instance cannot be created successfully.
     */
    public AppManagementData getAppManagementData( DeploymentAppType type,
                                                   WebModuleDescriptor webModDesc ) throws InstanceException {
        if( logger.isLogging( 111 ) )
            logger.entry( 111, M_AMD_W, type, webModDesc );
        AppManagementData amd = new AppManagementData();
        
        // Check for transformation descriptors to decide which type of application this is
        try {
            TransformationApplicationDescriptorHome transformationHome =
                (TransformationApplicationDescriptorHome) ResourceHomeFactory.getResourceHome( TransformationApplicationDescriptorHome.class,null );
            List transformationApps = transformationHome.findByWebModule( webModDesc );
            // A web module with any transformation descriptor gets the transformation manager,
            // whatever its JSR flag says.
            if ( !transformationApps.isEmpty()) {
                // The guard avoids building the argument array when this trace level is off.
                if( logger.isLogging( 111 ) )
                    logger.text( 111, M_AMD_W, "Transformation descriptors were found: ", new Object[] { transformationApps } );
                amd.setApplicationManager( getManager( DeploymentAppInfo.TRANSFORMATION ) );
            }
            else
                amd.setApplicationManager( getManager( webModDesc.isJSRType() ? DeploymentAppInfo.STANDARD : DeploymentAppInfo.LEGACY ) );
        } catch( DataBackendException e ) {
            throw new InstanceException( PortletAppMgmtMessages.PAM_WAR_FILE_ERROR_1,
                                         new Object[] { webModDesc.getWebModuleName() },
                                         e );
        }
        if( logger.isLogging( 111 ) )
            logger.exit( 111, M_AMD_W, amd );
		return amd;
    }

    /**
     * Get the application manager which matches the deployment app type and app info.
     * 
     * @param type Type of application we are using
     * @param ai DeploymentApp as read from wars descriptor
     * @return ApplicationManager
     */    
    private ApplicationManager getManager(DeploymentAppType type, DeploymentAppInfo ai) throws WarIOException, InstanceException {
        if( logger.isLogging( 111 ) )
            logger.entry( 111, M_GM_AI, type, ai );
        
        // Validity is checked before the type, so descriptor errors surface with their own message
        // codes rather than as a type mismatch.
        if( ! ai.isValid() ) {
            throw new WarIOException( ai.getMessageCodeList() );
        }
        
        if( ! ai.checkAppType( type ) ) {
            throw new WarIOException( PortletAppMgmtMessages.PAM_ARCHIVE_NOT_VALID_FOR_TYPE_2, new Object[] { type, ai } );
        }
        // The manager follows the type detected in the archive, not the requested type. The
        // requested type only has to pass checkAppType.
        ApplicationManager am = getManager(ai.getAppType());
        
        if( logger.isLogging( 111 ) )
            logger.exit( 111, M_GM_AI, am );
        return am;
    }

    /**
     * Get the application manager for a type.
     * 
     * @param type DeploymentAppType of application we are using
     * @return ApplicationManager
     */
    private static synchronized ApplicationManager getManager(Object type) throws InstanceException {
        
        if( logger.isLogging( 111 ) )
            logger.entry( 111, M_GM_T, type.toString() );

        // Managers are created lazily, one per type, and kept in a static map shared by all
        // helpers, so every later call for the same type returns the same instance.
        ApplicationManager instance = (ApplicationManager) typeInstanceMap.get( type );
        if (instance == null) {
            // Types are compared by identity, so only the DeploymentAppInfo constants match. Any
            // other object throws IllegalArgumentException and nothing is cached. LEGACY and
            // STANDARD share one implementation class and differ only in the constructor flag.
            if (type == DeploymentAppInfo.LEGACY) {
                instance = new PortletApplicationManagerImpl(true);
            } else if (type == DeploymentAppInfo.STANDARD) {
                instance = new PortletApplicationManagerImpl(false);
            } else if (type == DeploymentAppInfo.TRANSFORMATION) {
                instance = new TransformationApplicationManagerImpl(false);
            } else {
                throw new IllegalArgumentException();
            }
            
            typeInstanceMap.put(type, instance);
        }
        
        if( logger.isLogging( 111 ) )
            logger.exit( 111, M_GM_T, instance );
        return instance;
    }
    
}
