package com.ibm.wps.pe.mgr;

import com.ibm.wps.command.applications.ApplicationInfoCallback;
import com.ibm.wps.datastore.ApplicationDescriptor;
import com.ibm.wps.datastore.WebModuleDescriptor;
import com.ibm.wps.pe.mgr.exceptions.AppServerAdminRecoverableException;
import com.ibm.wps.pe.mgr.exceptions.AppServerAdminRightsException;
import com.ibm.wps.pe.mgr.exceptions.AppServerWarDeployException;
import com.ibm.wps.pe.mgr.exceptions.DatastoreException;
import com.ibm.wps.pe.mgr.exceptions.DeploymentMgrException;
import com.ibm.wps.pe.mgr.exceptions.DuplicateAppException;
import com.ibm.wps.pe.mgr.exceptions.InstanceException;
import com.ibm.wps.pe.mgr.exceptions.PortletAppMgrUsageException;
import com.ibm.wps.pe.mgr.exceptions.WarAccessException;
import com.ibm.wps.pe.mgr.exceptions.WarWrapperException;
import com.ibm.wps.puma.User;

import java.io.InputStream;

public interface PortletApplicationManager {
	/** Licensing and copyright statement. **/
	final public static String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76 and 5724-E77, (C) Copyright Example Vendor 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

	/** Context path discovered from uri. */
	public final static String URI_CONTEXT_PATH = "uri.context.path";

	/** Used for element values which are not applicable, i.e. "n/a". */
	public final static String NOT_APPLICABLE = "n/a";

	/** Used for int values which are not applicable, i.e. "-1". */
	public final static int INT_NOT_APPLICABLE = -1;

	/** This value indicates that the OS could not be auto-detected. **/
	public final static int OS_NAME_UNKNOWN = -1;

	/** This value used to identify WinNT familiy. **/
	public final static int OS_NAME_WINDOWS = 0;

	/** This value used to identify the OS390 family. **/
	public final static int OS_NAME_ZOS = 1;

	/** This value used to identify Unix OS. **/
	public final static int OS_NAME_UNIX = 3;

	/** This value used to identify Linux OS. **/
	public final static int OS_NAME_LINUX = 4;

	/** This value used to identify Aix OS. **/
	public final static int OS_NAME_AIX = 5;

	/** This value used to identify Solaris OS. **/
	public final static int OS_NAME_SOLARIS = 6;

	/** This value used to identify SunOS. **/
	public final static int OS_NAME_SUN_OS = 7;

	/** This value used to identify MacOS. **/
	public final static int OS_NAME_MAC = 8;

	/** This value used to identify HP/UX OS. **/
	public final static int OS_NAME_HP_UX = 9;

	/** This value used to identify OS2. **/
	public final static int OS_NAME_OS2 = 10;

	/** This value used to identify MPE/IX OS. **/
	public final static int OS_NAME_MPE_IX = 11;

	/** This value used to identify Free BSD OS. **/
	public final static int OS_NAME_FREE_BSD = 12;

	/** This value used to identify IRIX OS. **/
	public final static int OS_NAME_IRIX = 13;

	/** This value used to identify Digital/Unix OS **/
	public final static int OS_NAME_DIGITAL_UNIX = 14;

	/** This value used to identify NetWare OS **/
	public final static int OS_NAME_NETWARE = 15;

    /**
     * Starts the specified web module.
     * @param webModule The web module to be started.
     * @throws AppServerAdminRightsException
     * @throws AppServerWarDeployException
     * @throws InstanceException
     * 
     * @throws DatastoreException
     * @throws DeploymentMgrException  
	 * 
	 * @throws AppServerAdminRightsException Unable to access the appserver admin tool. 
	 * @throws AppServerAdminRecoverableException Access permission or installation problem, depending on the security constraints that active.
     */
    public void startWebModule(WebModuleDescriptor webModule) throws AppServerAdminRightsException, AppServerWarDeployException, InstanceException,DatastoreException, DeploymentMgrException, AppServerAdminRightsException, AppServerAdminRecoverableException;

    /**
     * Stops the specified web module.
     * @param webModule The web module to be stopped.
     * @throws AppServerAdminRightsException
     * @throws AppServerWarDeployException
     * @throws InstanceException
     * 
     * @throws DatastoreException
     * @throws DeploymentMgrException 
	 *
	 * @throws AppServerAdminRightsException Unable to access the appserver admin tool. 
	 * @throws AppServerAdminRecoverableException Access permission or installation problem, depending on the security constraints that active.
     */
    public void stopWebModule(WebModuleDescriptor webModule) throws AppServerAdminRightsException, AppServerWarDeployException, InstanceException,DatastoreException, DeploymentMgrException, AppServerAdminRightsException, AppServerAdminRecoverableException;

    /**
     * starts a portlet application.
     * @param application The application descriptor of the application to be started.
     * @throws AppServerWarDeployException
     * @throws InstanceException
     * 
     * @throws DatastoreException
     * @throws DeploymentMgrException 
     */
    public void startPortletApplication(ApplicationDescriptor application) throws AppServerWarDeployException, InstanceException,DatastoreException, DeploymentMgrException;

    /**
     * stops a portlet application.
     * @param application The application descriptor of the application to be stopped.
     * @throws AppServerWarDeployException
     * @throws InstanceException
     * 
     * @throws DatastoreException
     * @throws DeploymentMgrException  
     */
    public void stopPortletApplication(ApplicationDescriptor application) throws AppServerWarDeployException, InstanceException,DatastoreException, DeploymentMgrException;


    /**
     * Make a duplicate application based on an existing application.
     * @param application Existing application to clone.
     * @param user User that will become the owner of the duplicate application.
     * @return the new application descriptor.
     * @throws DatastoreException  
     * @throws AppServerWarDeployException
     * @throws InstanceException
     */
    public ApplicationDescriptor clonePortletApplication(ApplicationDescriptor application, User user)
        throws DatastoreException, AppServerWarDeployException, InstanceException;

    /**
     * Create a new application that is based on an existing web module. The web module already exists in the app server.
     * 
     * @param webModule Existing web module on which the new application is based.
     * @param user User that will become the owner of the new application.
     * @return the new application descriptor.
     * @throws DatastoreException 
     * @throws AppServerWarDeployException
     * @throws InstanceException
     * 
     */
    public ApplicationDescriptor
        createChildPortletApplication(WebModuleDescriptor webModule, User user) throws DatastoreException, AppServerWarDeployException, InstanceException;

    /**
     * Parses the specified inputstream and returns the portlet application info, if the inputstream contains an valid war-file.
     * 
     * @param warStream InputStream of a war-files which content should be parsed
     * @return Portlet application info for the specified war-files
     * @throws WarAccessException Error occurs by reading from the InputStream or the main war file stream isn't a war file stream
     * @throws PortletAppMgrUsageException Method interface is used wrong 
     * @see PortletApplicationInfo
     */
    public PortletApplicationInfo getPortletApplicationInfo(InputStream warStream) throws WarAccessException, PortletAppMgrUsageException;

    /**
     * Parses the specified file and returns the portlet application info, if the file exists in the file system and contains an valid war file.
     * 
     * @param warFilename Abosolute path/filename of a war file.
     * @return Portlet application info for the specified war-file 
     * @throws WarAccessException Error occurs by reading from the InputStream or the main war file stream isn't a war file stream 
     * @throws PortletAppMgrUsageException Method interface is used wrong 
     * @see PortletApplicationInfo
     */
    public PortletApplicationInfo getPortletApplicationInfo(String warFilename) throws WarAccessException, PortletAppMgrUsageException;

    /**
     * Determines the status of a web module.
     *  
     * @param webModule Web module whose status to check.
     * @return Status code of the web module.
     * @throws AppServerAdminRightsException
     * 
     * @throws InstanceException 
     */
    public int getWebModuleStatus(WebModuleDescriptor webModule) throws AppServerAdminRightsException, InstanceException;

    /**
     * Installs a web module and starts it.
     * 
     * @param warStream InputStream that represents the web module to be installed.
     * @param contextPath Context path for this web module.
     * @param user User that will become the owner of this web module.
     * @param callback Callback for application information.
     * @return WebModuleDescriptor object for the new web module
     * @throws AppServerAdminRightsException
     * 
     * @throws InstanceException
     * @throws DuplicateAppException
     * @throws AppServerWarDeployException
     * @throws WarWrapperException
     * @throws PortletAppMgrUsageException
     * @throws DatastoreException
     * @throws WarAccessException
     */
    public WebModuleDescriptor
        installWebModule(InputStream warStream, String contextPath, User user,
            ApplicationInfoCallback callback)
            throws AppServerAdminRightsException, InstanceException, DuplicateAppException, AppServerWarDeployException, WarWrapperException, PortletAppMgrUsageException, DatastoreException, WarAccessException;

    /**
     * Installs a web module and starts it.
     * 
     * @param warFileName Absolute path and file name of the web module to be installed.
     * @param contextPath Context path for this web module.
     * @param user User that will become the owner of this web module.
     * @param callback Callback for application information.
     * @return WebModuleDescriptor object for the new web module
     * 
     * @throws AppServerAdminRightsException
     * @throws InstanceException
     * @throws DuplicateAppException
     * @throws AppServerWarDeployException
     * @throws WarWrapperException
     * @throws PortletAppMgrUsageException
     * @throws DatastoreException
     * @throws WarAccessException
     */
    public WebModuleDescriptor
        installWebModule(String warFileName, String contextPath, User user,
            ApplicationInfoCallback callback) throws AppServerAdminRightsException, InstanceException, DuplicateAppException, AppServerWarDeployException, WarWrapperException, PortletAppMgrUsageException, DatastoreException, WarAccessException;

    /**
     * Deletes a portlet application.
     * 
     *  
     * @param application Application to be deleted.
     * @param user User that removes the application.
     * @throws InstanceException
     * @throws AppServerWarDeployException
     * @throws DatastoreException
     */
    public void removePortletApplication(ApplicationDescriptor application, User user)
        throws InstanceException, AppServerWarDeployException, DatastoreException;

    /**
     * Removes a web module.
     *  
     * @param webModule
     * @param user 
     * @throws AppServerAdminRightsException
     * @throws AppServerWarDeployException
     * @throws DatastoreException
     * @throws InstanceException
     * @throws PortletAppMgrUsageException
     */
    public void removeWebModule(WebModuleDescriptor webModule, User user) throws AppServerAdminRightsException, AppServerWarDeployException, DatastoreException, InstanceException, PortletAppMgrUsageException;

    /**
     * Updates a web module. This method does not change the context path of the web module.
     *  
     * 
     * @param warStream InputStream representing the new version of the web module.
     * @param webModule Existing web module.
     * @param contextPath Context path of the web module <em>(must be a different context path if, if the web-module is shared among different applications or
     * server types (W95,W2K,AIX,Solaris))</em>
     * @param user User that will become the owner of this web module.
     * @param callback Callback for application information.
     * @throws AppServerAdminRightsException
     * @throws InstanceException
     * @throws PortletAppMgrUsageException
     * @throws DatastoreException
     * @throws AppServerWarDeployException
     * @throws WarAccessException
	 * @throws DeploymentMgrException
     */
    public WebModuleDescriptor updateWebModule(InputStream warStream, WebModuleDescriptor webModule, String contextPath, User user, ApplicationInfoCallback callback) 
    throws AppServerAdminRightsException, InstanceException, PortletAppMgrUsageException, AppServerWarDeployException, WarAccessException, DatastoreException, DeploymentMgrException;

    /**
     * Updates a web module. This method does not change the context path of the web module.
     *  
     * 
     * @param warPath Path of the file that represents the new version of the web module.
     * @param webModule Existing web module.
     * @param contextPath Context path of the web module <em>(must be a different context path if, if the web-module is shared among different applications or
     * server types (W95,W2K,AIX,Solaris))</em>
     * @param user User that will become the owner of this web module.
     * @param callback Callback for application information.
     * @throws AppServerAdminRightsException
     * @throws PortletAppMgrUsageException
     * @throws InstanceException
     * @throws AppServerWarDeployException
     * @throws DatastoreException
     * @throws WarAccessException
	 * @throws DeploymentMgrException
     */
    public WebModuleDescriptor updateWebModule(String warPath, WebModuleDescriptor webModule, String contextPath, User user, ApplicationInfoCallback callback)
     throws AppServerAdminRightsException, PortletAppMgrUsageException, InstanceException, AppServerWarDeployException, DatastoreException, WarAccessException, DeploymentMgrException;

    /**
     * Returns the operating system name as String, which is used by the app server
     * 
     * @return String with the operating system name, e.g. Windows_NT, OS/390 or AIX.
     * If the operating system type could not be determined, the value NOT_APPLICABLE is returned.
     */
    public String getOSName();

    /**
     * Returns the architecture of the operating system as String, which is used by the app server
     * @return String with the operating system architecture.
     * If the operating system type could not be determined, the value NOT_APPLICABLE is returned.
     */
    public String getOSArch();

    /**
     * Returns the Id of the operating system name, which is used by the app server
     * @return Integer Id representing the operating system family, e.g. OS_NAME_WINDOWS or OS_NAME_ZOS
     * If the operating system type could not be determined, the value INT_NOT_APPLICABLE is returned.
     */
    public int getOSNameType();

    /**
     * Returns whether the used app server is IBM WebSphere.
     * @return true if the app server is IBM WebSphere, false otherwise.
     */
    boolean isIBMWebSphere();
    
    /**
     * Installs the specified web module.
     * @param webModule web module to be installed
     * @param contentRootPath context root path
     * @throws AppServerAdminRightsException 
     * @throws AppServerWarDeployException
     * @throws InstanceException
     * @throws WarWrapperException
     */
    public void installWebModule(WebModuleDescriptor webModule, String contentRootPath) throws AppServerAdminRightsException, AppServerWarDeployException, InstanceException, WarWrapperException;
    
    /**
     * Updates the archive of the specified web module.
     * @param webModule web module to be updated
     * @param contentRootPath context root path
     * @throws PortletAppMgrUsageException 
     */
    public void updateWebModule(WebModuleDescriptor webModule, String contentRootPath) throws AppServerAdminRightsException, AppServerWarDeployException, InstanceException, DatastoreException, DeploymentMgrException, WarWrapperException, PortletAppMgrUsageException;
}
