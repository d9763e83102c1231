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

/**
 * PortletApplicationManager Interface - install, remove, update, start and stop web modules
 * and portlet applications
 *
**/


public interface PortletApplicationManager
{

    /**
     * Interface constants are implicitly public, static and final, so every implementing class
     * inherits this string. The explicit modifiers change nothing.
     */
    public final static String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

    /**
     * The <code>URI_CONTEXT_PATH</code> field is the key for the URI context path.
     *
     * @see java.lang.String
     */
    public static final String URI_CONTEXT_PATH = "uri.context.path"; //$NON-NLS-1$

     /**
      * String marker for values that do not apply. The marker is the literal text "n/a", so a real
      * value spelled the same way cannot be told apart from it. Compare with equals, not ==.
      */
     public static final String NOT_APPLICABLE = "n/a";
     /**
      * Integer counterpart of NOT_APPLICABLE. It shares the value -1 with OS_NAME_UNKNOWN below,
      * so an int of -1 does not by itself say which of the two was meant.
      */
     public static final int INT_NOT_APPLICABLE = -1;

    /**
     * The <code>OS_NAME_&lt;os name&gt;</code> fields are the values returned by the method <code>getOSNameType()</code>.
     */
	public static final int OS_NAME_UNKNOWN = -1;
	/**
	 * Codes returned by getOSNameType. They are plain int values, not an enum, so nothing stops a
	 * caller from storing or passing a number outside this list. Code that switches on the result
	 * needs a default branch. A new entry must take a value no other name uses, because callers
	 * compare against these codes.
	 */
	public static final int OS_NAME_WINDOWS = 0;
	public static final int OS_NAME_ZOS =1;
	/**
	 * The sequence skips 2 and no constant has that value. The codes therefore cannot index an
	 * array sized by the number of names, and a loop from 0 to OS_NAME_NETWARE visits one value
	 * with no name.
	 */
	public static final int OS_NAME_UNIX = 3;
	public static final int OS_NAME_LINUX = 4;
	public static final int OS_NAME_AIX = 5;
	public static final int OS_NAME_SOLARIS = 6;
	public static final int OS_NAME_SUN_OS = 7;
	public static final int OS_NAME_MAC = 8;
	public static final int OS_NAME_HP_UX = 9;
	public static final int OS_NAME_OS2 = 10;
	public static final int OS_NAME_MPE_IX = 11;
	public static final int OS_NAME_FREE_BSD = 12;
	public static final int OS_NAME_IRIX = 13;
	public static final int OS_NAME_DIGITAL_UNIX = 14;
	/**
	 * Highest code. Sixteen names cover -1 to 15, which is seventeen values, because 2 is left
	 * out.
	 */
	public static final int OS_NAME_NETWARE = 15;
	
    

  /**  Starts a Web Module
   *  
   * @param descriptor Web Module descriptor
   * @exception AppServerAdminRightsException
   * @exception AppServerWarDeployException
   * @exception InstanceException
   * @exception DatastoreException
   * @exception DeploymentMgrException
   * @exception AppServerAdminRecoverableException 
   * 
   */
    public abstract void startWebModule(WebModuleDescriptor descriptor)
        throws AppServerAdminRightsException,
               AppServerWarDeployException,
               InstanceException, 
               DatastoreException,
               DeploymentMgrException,
               AppServerAdminRightsException,
               AppServerAdminRecoverableException;

  /**  Stops a Web Module
   * 
   * @param descriptor Web Module descriptor
   * @exception AppServerAdminRightsException
   * @exception AppServerWarDeployException
   * @exception InstanceException
   * @exception DatastoreException 
   * @exception DeploymentMgrException
   * @exception AppServerAdminRecoverableException
   * 
   */
    public abstract void stopWebModule(WebModuleDescriptor descriptor)
        throws AppServerAdminRightsException,
               AppServerWarDeployException,
               InstanceException, 
               DatastoreException,
               DeploymentMgrException,
               AppServerAdminRightsException,
               AppServerAdminRecoverableException;

  /**  Starts a Portlet Application
   *  
   * @param applicationDescriptor Application Descriptor
   * 
   * @exception AppServerWarDeployException
   * @exception InstanceException
   * @exception DatastoreException 
   * @exception DeploymentMgrException
   */  
    public abstract void startPortletApplication(ApplicationDescriptor applicationDescriptor)
        throws AppServerWarDeployException, InstanceException, DatastoreException, DeploymentMgrException;

  /**  Stops a Portlet Application
   *  
   * @param applicationDescriptor Application Descriptor
   * @exception AppServerWarDeployException
   * @exception InstanceException
   * @exception DatastoreException 
   * @exception DeploymentMgrException
   * 
   */ 
    public abstract void stopPortletApplication(ApplicationDescriptor applicationDescriptor)
        throws AppServerWarDeployException , InstanceException, DatastoreException, DeploymentMgrException;

  /**  Creates a child Portlet Application for the Web Module
   * 
   * @param webModuleDescriptor Web Module descriptor
   * @param adminUser User with administration privileges
   * @exception DatastoreException 
   * @exception AppServerWarDeployException
   * @exception InstanceException     
   * 
   */   
    public abstract ApplicationDescriptor createChildPortletApplication(WebModuleDescriptor webModuleDescriptor, User adminUser)
        throws DatastoreException, AppServerWarDeployException, InstanceException;

  /**  Clones a Portlet Application
   * 
   * @param descriptor Portlet Application descriptor of the application to be cloned.
   * @param adminUser User granted administration privileges.
   * @exception DatastoreException 
   * @exception AppServerWarDeployException
   * @exception InstanceException
   * 
   */
    public abstract ApplicationDescriptor clonePortletApplication(ApplicationDescriptor descriptor, User adminUser)
        throws DatastoreException, AppServerWarDeployException, InstanceException;

  /**  Retrieve Portlet Application Info object for an application
   * 
   * @param contents Input stream containing contents of war files
   * @exception WarAccessException
   * @exception PortletAppMgrUsageException
   * 
   */
    public abstract PortletApplicationInfo getPortletApplicationInfo(InputStream contents)
        throws WarAccessException, PortletAppMgrUsageException; 

  /**  Retrieve Portlet Application Info object for an application
   *
   * @param warFileName Path to war file
   * @exception WarAccessException
   * @exception PortletAppMgrUsageException
   *
   */
    public abstract PortletApplicationInfo getPortletApplicationInfo(String warFileName)
        throws WarAccessException, PortletAppMgrUsageException;

  /**  Get the status of the Web Module
   * 
   * @param webModuleDescriptor Web Module descriptor
   * @exception AppServerAdminRightsException
   * @exception InstanceException
   * 
   */
    public abstract int getWebModuleStatus(WebModuleDescriptor webModuleDescriptor)
        throws AppServerAdminRightsException,InstanceException;

  /**  Installs a Web Module
   * 
   *@param warFileContents WAR file contents
   *@param contextRoot Context root
   *@param adminUser Portal admin user.
   *@param callback Object that implements the callback to return the application descriptor 
   *@exception AppServerAdminRightsException
   *@exception InstanceException
   *@exception DuplicateAppException
   *@exception AppServerWarDeployException
   *@exception WarWrapperException
   *@exception PortletAppMgrUsageException
   *@exception DatastoreException
   *@exception WarAccessException
   * 
   */    
    public abstract WebModuleDescriptor installWebModule (InputStream warFileContents, String contextRoot, User adminUser, ApplicationInfoCallback callback)
        throws AppServerAdminRightsException, InstanceException, DuplicateAppException, AppServerWarDeployException, WarWrapperException, PortletAppMgrUsageException, DatastoreException,
		WarAccessException;

  /**  Installs a Web Module
   * 
   *@param warFilePath path of the WAR file to process
   *@param contextRoot Context root
   *@param adminUser Portal admin user.
   *@param callback Object that implements the callback to return the application descriptor 
   * 
   *@exception AppServerAdminRightsException
   *@exception InstanceException
   *@exception DuplicateAppException
   *@exception AppServerWarDeployException
   *@exception WarWrapperException
   *@exception PortletAppMgrUsageException
   *@exception DatastoreException
   *@exception WarAccessException
   * 
   */       
   public abstract WebModuleDescriptor installWebModule(String warFilePath, String contextRoot, User adminUser, ApplicationInfoCallback callback)
     throws AppServerAdminRightsException, InstanceException, DuplicateAppException, AppServerWarDeployException, WarWrapperException, PortletAppMgrUsageException,
	 DatastoreException, WarAccessException;


  /**  Removes a Portlet Application.
   *
   *@param descriptor Portlet Application descriptor
   *@param adminUser Portal admin user.
   *@exception InstanceException  
   *@exception AppServerWarDeployException
   *@exception DatastoreException 
   * 
   */
    public abstract void removePortletApplication(ApplicationDescriptor descriptor, User adminUser)
        throws InstanceException, AppServerWarDeployException, DatastoreException;

  /**  Removes a Web Module
   * 
   *@param descriptor Web Module descriptor
   *@param adminUser Portal admin user.
   *
   *@exception AppServerAdminRightsException
   *@exception AppServerWarDeployException
   *@exception DatastoreException
   *@exception InstanceException
   *@exception PortletAppMgrUsageException
   * 
   */
    public abstract void removeWebModule (WebModuleDescriptor descriptor, User adminUser)
        throws AppServerAdminRightsException, AppServerWarDeployException, DatastoreException, InstanceException, PortletAppMgrUsageException;

  /**  Updates an existing installation of a Web Module using the contents specified
   * 
   * @param warFileContents war file contents 
   * @param webModuleDescriptor Web Module descriptor
   * @param contextRoot Context root
   * @param adminUser Portal admin user.
   * @param callback Object that implements the callback to return the application descriptor 
   * 
   * @exception AppServerAdminRightsException
   * @exception InstanceException  
   * @exception PortletAppMgrUsageException
   * @exception AppServerWarDeployException
   * @exception WarAccessException
   * @exception DatastoreException
   * @exception DeploymentMgrException
   * 
   */
    public abstract WebModuleDescriptor updateWebModule(InputStream warFileContents, WebModuleDescriptor webModuleDescriptor, String contextRoot, User adminUser, ApplicationInfoCallback callback)
        throws AppServerAdminRightsException, InstanceException, PortletAppMgrUsageException, AppServerWarDeployException, WarAccessException,
		DatastoreException, DeploymentMgrException;

  /**  Updates an existing installation of a Web Module using the war file specified
   * 
   * @param localWarFilePath path to war file on current file system
   * @param webModuleDescriptor Web Module descriptor
   * @param contextRoot Context root
   * @param adminUser Portal admin user.
   * @param callback Object that implements the callback to return the application descriptor 
   * 
   * @exception AppServerAdminRightsException
   * @exception PortletAppMgrUsageException  
   * @exception InstanceException  
   * @exception AppServerWarDeployException
   * @exception DatastoreException
   * @exception WarAccessException
   * @exception DeploymentMgrException
   * 
   */
    public abstract WebModuleDescriptor updateWebModule(String localWarFilePath, WebModuleDescriptor webModuleDescriptor, String contextRoot, User adminUser, ApplicationInfoCallback callback)
        throws AppServerAdminRightsException, PortletAppMgrUsageException, InstanceException, AppServerWarDeployException, DatastoreException,
		WarAccessException, DeploymentMgrException ;

  /**
   * Gets the operating system name for the server that the application server instances are
   * running on.
   *
   * @return osname<code>String</code> Returns a String of the Operating System name.
  */
    public String getOSName();

 /**
   * Gets the operating system architecture for the server that the application server instances are
   * running on.
   *
   * @return OSArch<code>String</code> Returns a String of the Operating System architecture.
  */
    public String getOSArch();
                       
    /**
   * Gets the operating system type for the server that the application server instances are
   * running on.
   *
   * @return OSNameType<code>int</code> Returns one of the <code>OS_NAME_</code> values.
  */
    public int getOSNameType();

	/**
	 * Returns <code>true</code> if the application server is WebSphere.
	 */
	public boolean isIBMWebSphere();
	
	
	/**  Installs a Web Module
	   * 
	   *@param webModuleDescriptor Web Module descriptor
	   *@param contextRoot Context root
	   *@exception AppServerAdminRightsException
	   *@exception AppServerWarDeployException
	   *@exception InstanceException
	   *@exception WarWrapperException
	   * 
	   */    
	public abstract void installWebModule (WebModuleDescriptor webModuleDescriptor, String contextRoot)
	   throws AppServerAdminRightsException, AppServerWarDeployException, InstanceException, WarWrapperException;
	
	
	/**
	 * Updates the web module given by the descriptor from the WAR file at warFilePath. Unlike the
	 * other updateWebModule overloads, it takes no content stream, context root, admin user or
	 * callback, and it returns nothing. Here the String is a WAR file path, while in
	 * installWebModule(WebModuleDescriptor, String) it is the context root. Both methods have the
	 * same parameter types, so swapping one call for the other still compiles. This method also
	 * declares DatastoreException and DeploymentMgrException, which that install overload does
	 * not, so a caller moving from one to the other has more to handle.
	 */
	public abstract void updateWebModule (WebModuleDescriptor webModuleDescriptor, String warFilePath)
	throws AppServerAdminRightsException, AppServerWarDeployException, InstanceException, DatastoreException, DeploymentMgrException, WarWrapperException;

   
}
