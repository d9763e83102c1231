package com.ibm.wps.pe.mgr.deployment;

import com.ibm.portal.puma.User;
import com.ibm.wps.datastore.TransformationApplicationDescriptor;
import com.ibm.wps.datastore.TransformationDescriptor;
import com.ibm.wps.pe.mgr.exceptions.AppServerWarDeployException;
import com.ibm.wps.pe.mgr.exceptions.DatastoreException;
import com.ibm.wps.pe.mgr.exceptions.InstanceException;

/**
 * Interface for the transformation deployment manager.
 */
public interface TransformationDeploymentManager extends DeploymentManager {

    /**
     * Remove a transformer.
     * 
     * @param td The transformer to be removed.
     * @param pUser The user doing the deploy/removal. can't be null.
     * 
     * @throws DatastoreException
     */
    public void removeTransformation(TransformationDescriptor td, User pUser)
            throws DatastoreException;

    /**
     * Remove a tranformer application model descriptor.
     * 
     * @param ad The tranformer application to be removed.
     * 
     * @throws AppServerWarDeployException
     * @throws DatastoreException
     * @throws InstanceException
     */
    public void removeApplication(TransformationApplicationDescriptor ad,
            User pUser)
            throws AppServerWarDeployException,
            DatastoreException,
            InstanceException;

    public final static String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright IBM Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
}
