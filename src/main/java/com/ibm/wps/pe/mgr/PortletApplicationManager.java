package com.ibm.wps.pe.mgr;

import com.ibm.portal.puma.User;
import com.ibm.wps.datastore.ApplicationDescriptor;
import com.ibm.wps.datastore.WebModuleDescriptor;
import com.ibm.wps.pe.mgr.exceptions.AppServerAdminRecoverableException;
import com.ibm.wps.pe.mgr.exceptions.AppServerAdminRightsException;
import com.ibm.wps.pe.mgr.exceptions.AppServerWarDeployException;
import com.ibm.wps.pe.mgr.exceptions.DatastoreException;
import com.ibm.wps.pe.mgr.exceptions.DeploymentMgrException;
import com.ibm.wps.pe.mgr.exceptions.DescriptorNotFoundException;
import com.ibm.wps.pe.mgr.exceptions.InstanceException;
import com.ibm.wps.services.deployment.DeploymentAppType;

/**
 * Start, stop, clone, create-child and remove operations for portlet applications, on top of
 * ApplicationManager. Start and stop can also fail with admin-rights, recoverable admin and
 * deployment-manager exceptions; the other operations declare only datastore, WAR deploy and
 * instance exceptions.
 */
public interface PortletApplicationManager extends ApplicationManager
{
	static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Vendor 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

    /**
     * Start this application
     * <p>
     * @param oas application to be started
     */
    public void startApplication(ApplicationDescriptor oas)
        throws
            AppServerAdminRightsException, 
            AppServerAdminRecoverableException,
            AppServerWarDeployException,
            InstanceException,
            DatastoreException, 
            DeploymentMgrException,
            DescriptorNotFoundException;
    
    
    /**
     * Stop this application
     * <p>
     * @param oas application to be stopped
     */
    public void stopApplication(ApplicationDescriptor oas)
        throws
            AppServerAdminRightsException, 
            AppServerAdminRecoverableException,
            AppServerWarDeployException, 
            InstanceException,
            DatastoreException, 
            DeploymentMgrException,
            DescriptorNotFoundException;

    /**
     * Clone the application.
     * 
     * @param app the application to clone
     * @param user the user performing the operation
     * @return the cloned application
     */
    public ApplicationDescriptor cloneApplication(ApplicationDescriptor app, User user) 
        throws
            DatastoreException, 
            AppServerWarDeployException, 
            InstanceException;
    
    /**
     * Builds an application descriptor from a web module child rather than from an existing
     * application. It declares the same exceptions as cloneApplication.
     */
    public ApplicationDescriptor createChildApplication(WebModuleDescriptor child, User user)
        throws
            DatastoreException,
            AppServerWarDeployException,
            InstanceException;

    /**
     * Remove the application.
     * <p>
     * @param deployAppType the deployment type of the application
     * @param app the application to remove
     * @param user the user performing the operation
     */
    public void removeApplication(
            DeploymentAppType deployAppType, 
            ApplicationDescriptor app,
            User user)
        throws
            InstanceException,
            AppServerWarDeployException,
            DatastoreException;
}
