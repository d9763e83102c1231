package com.ibm.wps.pe.mgr.deployment;

import com.ibm.wps.command.applications.ApplicationInfoCallback;
import com.ibm.wps.datastore.WebModuleDescriptor;
import com.ibm.wps.puma.User;

import java.io.InputStream;

/**
 * <p>
 * <code>DeploymentManager</code> is an interface for the classes implementing
 * portlet application deployment.
 * </p>
 * 
 * 
 */
public interface DeploymentManager
{
	public final static String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	public static final String WPS_WEB_MODULE_PREFIX = "PA_";
	
	/**
	 * Selector values for DeploymentManagerFactory.getManager. 1 returns the version 4 compatible
	 * implementation and 2 the standard one. Any other value makes getManager throw
	 * InstanceException.
	 */
	public static final int TYPE_WPS_4_COMPATIBLE = 1;
	public static final int TYPE_STD_COMPATIBLE = 2;

	/**
	 * Major key for dpm messages
	 */
	public static final String DPM_MSG_PREFIX_4 = "PEDM";

	/**
	 * Installs a Portlet Application into the required application server from
	 * the specified war file.
	 * 
	 * @param warFileStream
	 *            the war file stream.
	 * @param fileName
	 *            the name of the file downloaded.
	 * @param user
	 *            the user
	 * @param contextRoot
	 *            the servlet based applications context root.
	 * @param callback
	 *            the callback interface
	 * @return {@link WebModulInfo} containing an installed web
	 *         application.
	 * @exception AppServerAdminRightsException
	 *                thrown if an error occurs during installing the portlet
	 *                application in application server due to the application
	 *                server having admin security on.
	 * @exception PortletAppMgrUsageException
	 *                thrown if an error occurs during creating portlet
	 *                application objects due to parsing of xml descriptors.
	 * @exception DatastoreException
	 *                thrown if an error occurs during updating the portlet
	 *                registry in datastore.
	 * @exception InstanceException
	 *                thrown if an error occurs does not indicate an error during
	 *                getInstance call. This is thrown by the standard
	 *                implementation which in turn asks PumaAccess for the
	 *                current user. In this case the exception occured during the
	 *                PumaAccess call.
	 *  
	 */
	public WebModulInfo install(InputStream warFileStream, String fileName, com.ibm.wps.puma.User user, String contextRoot,
			ApplicationInfoCallback callback)
				throws
					com.ibm.wps.pe.mgr.exceptions.AppServerAdminRightsException,
					com.ibm.wps.pe.mgr.exceptions.PortletAppMgrUsageException,
					com.ibm.wps.pe.mgr.exceptions.DatastoreException,
					com.ibm.wps.pe.mgr.exceptions.WarAccessException,
					com.ibm.wps.pe.mgr.exceptions.AppServerWarDeployException,
					com.ibm.wps.pe.mgr.exceptions.InstanceException;

	/**
	 * Installs a Portlet Application into the required application server from
	 * the specified war file.
	 * 
	 * @param warFilePath
	 *            the path of the war file to be installed.
	 * @param fileName
	 *            the name of the file downloaded.
	 * @param user
	 *            the user
	 * @param contextRoot
	 *            the servlet based applications context root.
	 *  
	 */
	public WebModulInfo install(String warFilePath, String fileName, com.ibm.wps.puma.User user, String contextRoot,
			ApplicationInfoCallback callback)
				throws
					com.ibm.wps.pe.mgr.exceptions.PortletAppMgrUsageException,
					com.ibm.wps.pe.mgr.exceptions.DatastoreException,
					com.ibm.wps.pe.mgr.exceptions.WarAccessException,
					com.ibm.wps.pe.mgr.exceptions.AppServerWarDeployException,
					com.ibm.wps.pe.mgr.exceptions.InstanceException;

	/**
	 * Creates one or more <code>ApplicationDescriptor</code> objects in the
	 * Portal Server database.
	 * 
	 * @param webModule
	 *            the new <code>WebModuleDescriptor</code> object.
	 * @param user
	 *            the <code>User</code> who is initiating the operation.
	 * @return one or more <code>ApplicationDescriptor</code>.
	 * @exception DatastoreException
	 *                if an error occurs committing the data in the datastore.
	 * @exception AppServerWarDeployException
	 *                thrown if an error occurs due to new datasource could not
	 *                be defined for this application
	 * @exception InstanceException
	 *                thrown if an error occurs does not indicate an error during
	 *                getInstance call. This is thrown by the standard
	 *                implementation which in turn asks PumaAccess for the
	 *                current user. In this case the exception occured during the
	 *                PumaAccess call.
	 * @see com.ibm.wps.datastore.ApplicationDescriptor
	 * @see com.ibm.wps.datastore.WebModuleDescriptor
	 * @see com.ibm.wps.puma.User
	 */
	public com.ibm.wps.datastore.ApplicationDescriptor createChildApplication(com.ibm.wps.datastore.WebModuleDescriptor webModule,
			com.ibm.wps.puma.User user)
				throws com.ibm.wps.pe.mgr.exceptions.DatastoreException, com.ibm.wps.pe.mgr.exceptions.AppServerWarDeployException,
				com.ibm.wps.pe.mgr.exceptions.InstanceException;

	/**
	 * Clone a portlet application
	 * 
	 * @param application
	 *            the new <code>ApplicationDescriptor</code> object.
	 * @param user
	 *            the <code>User</code> who is initiating the operation.
	 * @return the cloned <code>ApplicationDescriptor</code>.
	 * @exception DatastoreException
	 *                if an error occurs committing the data in the datastore.
	 * @exception AppServerWarDeployException
	 *                thrown if an error occurs due to new datasource could not
	 *                be defined for this application
	 * @exception InstanceException
	 *                thrown if an error occurs does not indicate an error during
	 *                getInstance call. This is thrown by the standard
	 *                implementation which in turn asks PumaAccess for the
	 *                current user. In this case the exception occured during the
	 *                PumaAccess call.
	 * @see com.ibm.wps.datastore.ApplicationDescriptor
	 * @see com.ibm.wps.puma.User
	 */
	public com.ibm.wps.datastore.ApplicationDescriptor clonePortletApplication(
		com.ibm.wps.datastore.ApplicationDescriptor application, com.ibm.wps.puma.User user)
		throws com.ibm.wps.pe.mgr.exceptions.DatastoreException, com.ibm.wps.pe.mgr.exceptions.AppServerWarDeployException,
		com.ibm.wps.pe.mgr.exceptions.InstanceException;

	/**
	 * Get the Portlet Application objects from the war file.
	 * 
	 * @param warFile
	 *            file stream containing the war file to be parsed.
	 * @return the portlet application objects.
	 * @exception PortletAppMgrUsageException
	 *                thrown if an error occurs during parsing of web.xml and
	 *                portlet.xml.
	 * @exception WarAccessException
	 *                thrown if an error occurs during reading the war file
	 *                stream.
	 */
	public com.ibm.wps.pe.mgr.PortletApplicationInfo getPortletApplicationInfo(InputStream warFile)
		throws com.ibm.wps.pe.mgr.exceptions.WarAccessException, com.ibm.wps.pe.mgr.exceptions.PortletAppMgrUsageException;

	/**
	 * Get the Portlet Application objects from the war file.
	 * 
	 * @param warFile
	 *            file containing the war file to be parsed.
	 * @return the portlet application objects.
	 * @exception PortletAppMgrUsageException
	 *                thrown if an error occurs during parsing of web.xml and
	 *                portlet.xml.
	 * @exception WarAccessException
	 *                thrown if an error occurs during reading the war file
	 *                stream.
	 */
	public com.ibm.wps.pe.mgr.PortletApplicationInfo getPortletApplicationInfo(String warFile)
		throws com.ibm.wps.pe.mgr.exceptions.WarAccessException, com.ibm.wps.pe.mgr.exceptions.PortletAppMgrUsageException;

	/**
	 * Refreshes any resources referenced by this portlet's portlet descriptor
	 * that have been added to the war file.
	 * 
	 * @param portletDesc
	 *            The Portlet Descriptor object.
	 */
	public void refreshPortlet(com.ibm.wps.datastore.PortletDescriptor portletDesc);

	/**
	 * Remove all application resources associated with the specified
	 * <code>WebModuleDescriptor</code>.
	 * 
	 * @param webModule
	 *            the target object to be removed.
	 * @param user
	 *            the <code>User</code> performing the operation.
	 * @exception com.ibm.wps.pe.mgr.exceptions.DatastoreException
	 *                if an error occurs moving the application status to
	 *                pending.
	 * @exception PortletAppMgrUsageException
	 *                thrown if the target application is not part of the
	 *                portlet application currently loaded into the portal
	 *                server.
	 * @see com.ibm.wps.datastore.WebModuleDescriptor
	 * @see com.ibm.wps.puma.User
	 */
	public void removeWebModule(com.ibm.wps.datastore.WebModuleDescriptor webModule, com.ibm.wps.puma.User user)
		throws com.ibm.wps.pe.mgr.exceptions.DatastoreException,
		com.ibm.wps.pe.mgr.exceptions.PortletAppMgrUsageException;

	/**
	 * Remove all application resources associated with the specified
	 * <code>ApplicationDescriptor</code>.
	 * 
	 * @param app
	 *            the target object to be removed.
	 * @param user
	 *            the <code>User</code> performing the operation.
	 * @exception com.ibm.wps.pe.mgr.exceptions.DatastoreException
	 *                if an error occurs moving the application status to
	 *                pending.
	 * @exception AppServerWarDeployException
	 *                thrown if an error occurs removing the application from
	 *                the application server.
	 * @exception InstanceException
	 *                thrown if an error occurs during getInstance call.
	 * @see com.ibm.wps.datastore.ApplicationDescriptor
	 * @see com.ibm.wps.puma.User
	 */
	public void removeApplication(com.ibm.wps.datastore.ApplicationDescriptor app, com.ibm.wps.puma.User user)
		throws com.ibm.wps.pe.mgr.exceptions.AppServerWarDeployException,
		com.ibm.wps.pe.mgr.exceptions.DatastoreException, com.ibm.wps.pe.mgr.exceptions.InstanceException;

	/**
	 * Remove all application resources associated with the specified
	 * <code>PortletDescriptor</code>.
	 * 
	 * @param portlet
	 *            the target object to be removed.
	 * @param user
	 *            the <code>User</code> performing the operation.
	 * @exception com.ibm.wps.pe.mgr.exceptions.DatastoreException
	 *                if an error occurs moving the application status to
	 *                pending.
	 * @see com.ibm.wps.datastore.PortletDescriptor
	 * @see com.ibm.wps.puma.User
	 */
	public void removePortlet(com.ibm.wps.datastore.PortletDescriptor portlet, com.ibm.wps.puma.User user) throws com.ibm.wps.pe.mgr.exceptions.DatastoreException;

	/**
	 * Uploads a new version of a Portlet Application from the specified war
	 * file. The Portlet Application will either be a replacement for the
	 * existing Portlet Application bound to the <code>WebModuleDescriptor</code>
	 * or will be equivalent to the <code>WebModuleDescriptor</code>.
	 * 
	 * @param warFile
	 *            the war file containing the replacement Portlet Application.
	 * @param webModule
	 *            the WebModuleDescriptor the Portlet Application is bound to.
	 * @param user
	 *            the User who is initiating the operation.
	 * @return {@link WebModulInfo} containing the updated web application.
	 * @exception PortletAppMgrUsageException
	 *                thrown if an unrecoverable error occurs during processing.
	 * @exception DeploymentMgrException
	 *                if an error occurs during the deployment processing.
	 * @exception AppServerWarDeployException
	 *                thrown if an error occurs due to new datasource could not
	 *                be defined for this application
	 * @see com.ibm.wps.datastore.WebModuleDescriptor
	 * @see com.ibm.wps.puma.User
	 */
	public WebModulInfo update(InputStream warFile, WebModuleDescriptor webModule, String fileName, User user,
			ApplicationInfoCallback callback)
				throws
					com.ibm.wps.pe.mgr.exceptions.AppServerAdminRightsException,
					com.ibm.wps.pe.mgr.exceptions.AppServerWarDeployException,
					com.ibm.wps.pe.mgr.exceptions.PortletAppMgrUsageException,
					com.ibm.wps.pe.mgr.exceptions.DatastoreException,
					com.ibm.wps.pe.mgr.exceptions.DeploymentMgrException,
					com.ibm.wps.pe.mgr.exceptions.WarAccessException,
					com.ibm.wps.pe.mgr.exceptions.InstanceException;

	/**
	 * Uploads a new version of a Portlet Application from the specified war
	 * file. The Portlet Application will either be a replacement for the
	 * existing Portlet Application bound to the <code>WebModuleDescriptor</code>
	 * or will be equivalent to the <code>WebModuleDescriptor</code>.
	 * 
	 * @param warFile
	 *            the war file containing the replacement Portlet Application.
	 * @param webModule
	 *            the WebModuleDescriptor the Portlet Application is bound to.
	 * @param user
	 *            the User who is initiating the operation.
	 * @return {@link WebModulInfo} containing the updated web application.
	 * @exception PortletAppMgrUsageException
	 *                thrown if an unrecoverable error occurs during processing.
	 * @exception DeploymentMgrException
	 *                if an error occurs during the deployment processing.
	 * @exception AppServerWarDeployException
	 *                thrown if an error occurs due to new datasource could not
	 *                be defined for this application
	 * @see com.ibm.wps.datastore.WebModuleDescriptor
	 * @see com.ibm.wps.puma.User
	 */
	public WebModulInfo update(String warFile, WebModuleDescriptor webModule, String fileName, User user,
			ApplicationInfoCallback callback)
				throws
					com.ibm.wps.pe.mgr.exceptions.PortletAppMgrUsageException,
					com.ibm.wps.pe.mgr.exceptions.DatastoreException,
					com.ibm.wps.pe.mgr.exceptions.DeploymentMgrException,
					com.ibm.wps.pe.mgr.exceptions.WarAccessException,
					com.ibm.wps.pe.mgr.exceptions.AppServerWarDeployException,
					com.ibm.wps.pe.mgr.exceptions.InstanceException;

	/*======================================================================================================================================================
	 * REGISTRY ACCESS METHODS
	 * ======================================================================================================================================================
	 */

	/**
	 * Refreshes the portlet application metadata for all the active portlet
	 * applications.
	 */
	public void refreshRegistry();
}
