package com.ibm.wps.pe.mgr.deployment;

import com.ibm.portal.puma.User;
import com.ibm.wps.command.applications.ApplicationInfoCallback;
import com.ibm.wps.datastore.ApplicationDescriptor;
import com.ibm.wps.datastore.PortletDescriptor;
import com.ibm.wps.datastore.ServletDescriptor;
import com.ibm.wps.datastore.TransformationApplicationDescriptor;
import com.ibm.wps.datastore.TransformationDescriptor;
import com.ibm.wps.datastore.WebModuleDescriptor;
import com.ibm.wps.pe.mgr.ApplicationInfo;
import com.ibm.wps.pe.mgr.exceptions.AppMgrUsageException;
import com.ibm.wps.pe.mgr.exceptions.AppServerWarDeployException;
import com.ibm.wps.pe.mgr.exceptions.DatastoreException;
import com.ibm.wps.pe.mgr.exceptions.DeploymentMgrException;
import com.ibm.wps.pe.mgr.exceptions.InstanceException;
import com.ibm.wps.pe.mgr.exceptions.WarAccessException;
import com.ibm.wps.services.deployment.DeploymentAppInfo;

import java.io.File;

/**
 * This is the interface for the deployment manager that handles the deployment of web
 * applications as portlet applications.
 */
public interface DeploymentManager {
    /** The Portal version 4 compatible deployment manager type. */
    public static final int TYPE_WPS_4_COMPATIBLE = 1;

    /** The Portal standard model compatible deployment manager type. */
    public static final int TYPE_STD_COMPATIBLE = 2;

    /** The Portal XSLT transformation compatible deployment manager type. */
    public static final int TYPE_TRANSFORMATION_COMPATIBLE = 3;

    /**
     * Install a portlet application war file into the appserver, with the given context
     * root, and create an <code>ApplicationDescriptor</code> for it. This info will get
     * you the newly created application instance and the deployed context root.
     * 
     * @param portletApplicationInfo PortletApplicationInfo object. can't be null.
     * @param warFile war file. can't be null or 0 length.
     * @param appName The name of the application to be installed. can't be null.
     * @param defaultContextRoot The context root to be applied by default if none available in the war. can't be null.
     * @param user The user that should be set as the creator of the portlet applications.
     * can't be null.
     * @param callback The listener of installation events ( progress dialog). null if none.
     * @return The info about the newly created application instance.
     */
    WebModuleInfo install(DeploymentAppInfo portletApplicationInfo, File warFile, String appName, String defaultContextRoot, String vhost, User user, ApplicationInfoCallback callback) throws AppMgrUsageException, DatastoreException, WarAccessException, AppServerWarDeployException, InstanceException;

    /**
     * Remove the web module.
     * 
     * @param webModuleDescriptor the web module descriptor.
     * @param user The user that is set as the creator of the portlet application.
     * can't be null.
     */
    void removeWebModule(WebModuleDescriptor webModuleDescriptor, User user) throws DatastoreException, AppMgrUsageException;

    /**
     * Updates the server, based on the exact changes that were made to the application
     * information xml doc. This can include changes to portlet names, descriptions,
     * context parameters, servlets, servelt-mappings, and even portlet application
     * context parameters.
     * 
     * @param pInfo The deployment application info.
     * @param webModuleDescriptor The web module descriptor that should be updated.
     * @param warFile The .war file.
     * @param vhost The hostname if applicable.
     * @param user The user that should be set as the creator of the portlet applications.
     * can't be null.
     * @param callback The listener of installation events ( progress dialog). null if
     * none.
     */
    WebModuleInfo update(DeploymentAppInfo pInfo, WebModuleDescriptor webModuleDescriptor, File warFile, String vhost, String appName, String defContextRoot, User user, ApplicationInfoCallback callback) throws AppMgrUsageException, DatastoreException, DeploymentMgrException, WarAccessException, AppServerWarDeployException, InstanceException;

    /**
     * Gets the application info.
     * 
     * @param validate The value of whether xml to be validated.
     * @param warFile The .war file.
     * @param vhost The hostname if applicable.
     * @return The application info.
     */
    ApplicationInfo getApplicationInfo(boolean validate, File warFile, String vhost) throws WarAccessException, AppMgrUsageException;

    /**
     * Refresh the registry with the information in the portlet descriptor.
     * 
     * @param portletDescriptor The portlet descriptor with the data.
     */
    void refreshRegistry(PortletDescriptor portletDescriptor);

    /**
     * Refresh the registry with the information in the application descriptor.
     * 
     * @param applicationDescriptor The application descriptor with the data.
     */
    void refreshRegistry(ApplicationDescriptor applicationDescriptor);

    /**
     * Refresh the registry with the information in the web module descriptor.
     * 
     * @param webModuleDescriptor The web module descriptor with the data.
     */
    void refreshRegistry(WebModuleDescriptor webModuleDescriptor);

    /**
     * Refresh the registry with the information in the servlet descriptor.
     * 
     * @param servletDescriptor The servlet descriptor with the data.
     */
    void refreshRegistry(ServletDescriptor servletDescriptor);

    /**
     * PreProcess web application before getting deployment information.
     * 
     * @param warFile the .war file.
     */
    void preProcessWebApplication(File warFile) throws WarAccessException;

    /**
     * Fire delete events for portlets, portlet-apps, and portlet defs.
     * 
     * @param transformationApplicationDescriptor The transformation application
     * descriptor.
     */
    void fireDeleteEvents(TransformationApplicationDescriptor transformationApplicationDescriptor, User pUser) throws DatastoreException;

    /**
     * Fire delete events for portlets, portlet-apps, and portlet defs.
     * 
     * @param applicationDescriptor The application descriptor.
     */
    void fireDeleteEvents(ApplicationDescriptor applicationDescriptor, User pUser) throws DatastoreException;

    /**
     * Fire delete events for portlet definitions.
     * 
     * @param portletDescriptor The portlet descriptor.
     */
    void fireDeleteEvents(PortletDescriptor portletDescriptor, User pUser) throws DatastoreException;

    /**
     * Fire delete events for portlet definitions.
     * 
     * @param transformationDescriptor The transformation descriptor.
     */
    void fireDeleteEvents(TransformationDescriptor transformationDescriptor, User pUser) throws DatastoreException;

    /** The copyright statement. */
    final static String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright IBM Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /** The XML deployment message constant prefix. */
    public static final String DPM_MSG_PREFIX_4 = "PEDM";
}
