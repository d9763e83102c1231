package com.ibm.wps.pe.mgr.deployment;

import com.ibm.portal.puma.User;
import com.ibm.wps.datastore.ApplicationDescriptor;
import com.ibm.wps.datastore.PortletDescriptor;
import com.ibm.wps.datastore.WebModuleDescriptor;
import com.ibm.wps.pe.mgr.exceptions.AppServerWarDeployException;
import com.ibm.wps.pe.mgr.exceptions.DatastoreException;
import com.ibm.wps.pe.mgr.exceptions.InstanceException;

/**
 * Interface for the portlet deployment managers.
 */
public interface PortletDeploymentManager extends DeploymentManager {

    /**
     * Takes a web module descriptor and the acting user, and returns an ApplicationDescriptor. It
     * can fail with the same three exceptions as cloneApplication.
     */
    public ApplicationDescriptor createChildApplication(
            WebModuleDescriptor pwmd, User pUser)
            throws DatastoreException,
            AppServerWarDeployException,
            InstanceException;

    /**
     * Clone an already deployed application.
     * 
     * @param applicationDescriptor The application to be cloned.
     * @param pUser The user under whose security context this application would be
     * cloned.
     * @return Cloned application descriptor.
     * 
     * @throws DatastoreException
     * @throws AppServerWarDeployException
     * @throws InstanceException
     */
    public ApplicationDescriptor cloneApplication(
            ApplicationDescriptor applicationDescriptor, User pUser)
            throws DatastoreException,
            AppServerWarDeployException,
            InstanceException;

    /**
     * Delete a deployed portlet.
     * 
     * @param pPortletDescriptor The portlet to be removed
     * @param pUser The user doing the deploy/removal.
     * 
     * @throws DatastoreException
     */
    public void removePortlet(PortletDescriptor pPortletDescriptor, User pUser)
            throws DatastoreException;

    /**
     * Remove a portlet application model descriptor.
     * 
     * @param applicationDescriptor The application to be removed.
     * 
     * @throws AppServerWarDeployException
     * @throws DatastoreException
     * @throws InstanceException
     */
    public void removeApplication(
            ApplicationDescriptor applicationDescriptor, User pUser)
            throws AppServerWarDeployException,
            DatastoreException,
            InstanceException;

    public final static String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright IBM Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
}
