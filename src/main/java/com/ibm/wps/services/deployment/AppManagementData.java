package com.ibm.wps.services.deployment;

import com.ibm.wps.pe.mgr.ApplicationManager;

/**
 * Companion for <code>Deployment</code> class etc.
 */

public class AppManagementData
{
    /**
     * Null until setApplicationManager is called; nothing in this class requires it to be set.
     */
    private ApplicationManager manager;

    /**
     * Likewise null until set; toString prints "null" for either unset field.
     */
    private DeploymentAppInfo appInfo;

    /**
     * Get ApplicationManager instance.
     * @return ApplicationManager instance
     */
    
    public ApplicationManager getApplicationManager()
    {
        return manager;
    }

    /**
     * Get related DeploymentAppInfo instance.
     * @return DeploymentAppInfo instance
     */
    
    public DeploymentAppInfo getDeploymentAppInfo()
    {
        return appInfo;
    }


    /**
     * Set corresponding application manager.
     */

    public void setApplicationManager(ApplicationManager manager)
  	{
  		// Stores the reference as passed, null included.
  		this.manager =  manager;
  	}

    public void setDeploymentAppInfo(DeploymentAppInfo appInfo)
    {
        this.appInfo = appInfo;
    }

    /**
     * To help debug.
     */
    public String toString()
    {
        return (new StringBuffer())
            .append("AppManagementData(manager: ").append(this.manager)
            .append(", appInfo: ").append(this.appInfo)
            .append(")")
            .toString();
    }

}
