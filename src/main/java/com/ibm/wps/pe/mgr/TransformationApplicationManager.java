package com.ibm.wps.pe.mgr;

import com.ibm.portal.puma.User;
import com.ibm.wps.datastore.TransformationApplicationDescriptor;
import com.ibm.wps.pe.mgr.exceptions.AppServerWarDeployException;
import com.ibm.wps.pe.mgr.exceptions.DatastoreException;
import com.ibm.wps.pe.mgr.exceptions.InstanceException;
import com.ibm.wps.services.deployment.DeploymentAppType;

/**
 *
 * WebSphere Portal interface for the administration of transformation applications.
 */
public interface TransformationApplicationManager extends ApplicationManager{
    /**
     * Interface fields are implicitly public, static and final, so every class implementing this
     * interface inherits this constant. Callers that catch AppServerWarDeployException from
     * removeApplication also catch its subclass AppServerAdminConfigSaveException.
     */
    public static final String COPYRIGHT = "Licensed Materials - Property of Acme Software, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Acme Software 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software.";

    /**
     * Remove the transformation from the according application server and 
     * the repository.
     * 
     * @param context The context of the called method.
     * @param application the transformation to remove 
     * @param actor The user that has invoked the application-level operation.
     */
    public void removeApplication(DeploymentAppType context, TransformationApplicationDescriptor application, User actor) 
    	throws InstanceException, AppServerWarDeployException, DatastoreException;

}
