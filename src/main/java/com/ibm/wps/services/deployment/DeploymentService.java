package com.ibm.wps.services.deployment;

import com.ibm.wps.datastore.WebModuleDescriptor;
import com.ibm.wps.pe.mgr.exceptions.InstanceException;
import com.ibm.wps.services.Service;
import com.ibm.wps.util.Parameters;

import java.io.File;
import java.io.InputStream;
import java.util.Iterator;
import java.util.Set;

/**
 * Defines interface for a portlets deployment service.
 */

public abstract class DeploymentService
    extends Service
{
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";


    // DeploymentService interface
   
    public abstract Parameters getParameters();

    
    /**
     * Subclasses supply every configuration value; the static Deployment class forwards to these
     * one for one.
     */
    public abstract String getPortalHomePath();


    public abstract String getPortalHomePathVar();


    public abstract String getAppServerHomePath();


    public abstract String getPortalUriContextPath();


    public abstract String getRepositoryTempDir();

    
    public abstract String getRepositoryDir();

    
    /**
     * Protected, yet Deployment calls it; that works only because both classes are in the same
     * package.
     */
    protected abstract String getRepositoryRootDir();


    protected abstract String getRepositoryDirName();

         
    public abstract String getJobsDir();


    protected abstract String getJobsRootDir();


    protected abstract String getJobsDirName();


    public abstract String getAdminHostName();


    public abstract String getAdminHostPort();


    public abstract String getAppServerName();


    public abstract Set getSharedLibraryReferenceNames();


    public abstract String getAppServerClusterName();


    public abstract int getNotificationTimeout();


    public abstract int getPortletAppStartingWeight();


    public abstract String getPortletAppClassloaderMode();

    /**
	 * Get classloader policy for portlet applications.
	 * @return classloader policy ("Application" or "PortletApplication")
	 */
	public abstract String getPortletAppClassloaderPolicy();	

    /**
     * Returns int, not boolean, and the static Deployment.enableReloading keeps that type.
     */
    public abstract int enableReloading();


    public abstract boolean isDebugEnabled();


    public abstract boolean isLogTimesEnabled();


    public abstract boolean useRedeployFeature();


    public abstract boolean preserveConfigSettings();


    public abstract boolean deleteTempFiles();


    public abstract boolean useAdminUser();


    public abstract boolean shortenDeploymentNames();


    public abstract int getDeploymentNamesLimit();


    public abstract boolean isMocking();


    /**
     * This no-argument form describes the service. The one-argument getString below looks up a
     * parameter key instead.
     */
    public abstract String getString();


    // Convenience methods delegating calls to service parameters:

    
    public String getString(String key)
    {
        // Each convenience method calls getParameters() afresh, so an implementation that returns
        // null makes every one of them throw NullPointerException.
        return getParameters().getString(key);
    }
    
    
    public String getString(String key, String aDefValue)
    {
        return getParameters().getString(key, aDefValue);
    }


    public Integer getInteger(String key)
    {
        return getParameters().getInteger(key);
    }
   
    
    public Integer getInteger(String key, Integer aDefValue)
    {
        return getParameters().getInteger(key, aDefValue);
    }

    
    /**
     * Java picks this overload over the Integer one when the default is a primitive, and it
     * returns a primitive int.
     */
    public int getInteger(String key, int aDefValue)
    {
        return getParameters().getInteger(key, aDefValue);
    }
    
    
    public Boolean getBoolean(String key)
    {
        return getParameters().getBoolean(key);
    }



    public Boolean getBoolean(String key, Boolean aDefValue)
    {
        return getParameters().getBoolean(key, aDefValue);
    }


    /**
     * Likewise, a primitive default selects this overload and the result is a primitive boolean.
     */
    public boolean getBoolean(String key, boolean aDefValue)
    {
        return getParameters().getBoolean(key, aDefValue);
    }
    

    public Iterator keys()
    {
        return getParameters().names(); 
    }
    
    /**
     * Get application's management data related to a specified stream.
     * @param anAppType Application type such as portlet, transformation, etc.
     * @param aStream stream to take app. data for.
     * @return Application type already with corresponding app.manager and deployment data
     * @throws InstanceException throw if something goes wrong
     */

    public abstract AppManagementData getAppManagementData(DeploymentAppType anAppType, InputStream aStream)
        throws InstanceException;


    /**
     * Get application's management data related to a specified file.
     * @param anAppType Application type such as portlet, transformation, etc.
     * @param aFile file to take app. data for.
     * @return Application type already with corresponding app.manager and deployment data
     * @throws InstanceException throw if something goes wrong
     */

    public abstract AppManagementData getAppManagementData(DeploymentAppType anAppType, File aFile)
        throws InstanceException;

    /**
     * Get application's management data related to a specified web module.
     * @param anAppType Application type such as portlet, transformation, etc.
     * @param aDesc a web module descriptor to take app. data for.
     * @return Application type already with corresponding app.manager and deployment data
     * @throws InstanceException throw if something goes wrong
     */

    public abstract AppManagementData getAppManagementData(DeploymentAppType anAppType, WebModuleDescriptor aDesc)
        throws InstanceException;
}
