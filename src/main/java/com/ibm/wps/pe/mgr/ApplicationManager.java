package com.ibm.wps.pe.mgr;

import com.ibm.portal.puma.User;
import com.ibm.wps.command.applications.ApplicationInfoCallback;
import com.ibm.wps.datastore.WebModuleDescriptor;
import com.ibm.wps.pe.mgr.exceptions.AppMgrUsageException;
import com.ibm.wps.pe.mgr.exceptions.AppServerAdminRecoverableException;
import com.ibm.wps.pe.mgr.exceptions.AppServerAdminRightsException;
import com.ibm.wps.pe.mgr.exceptions.AppServerWarDeployException;
import com.ibm.wps.pe.mgr.exceptions.DatastoreException;
import com.ibm.wps.pe.mgr.exceptions.DebugModeException;
import com.ibm.wps.pe.mgr.exceptions.DeploymentMgrException;
import com.ibm.wps.pe.mgr.exceptions.DescriptorNotFoundException;
import com.ibm.wps.pe.mgr.exceptions.DuplicateAppException;
import com.ibm.wps.pe.mgr.exceptions.InstanceException;
import com.ibm.wps.pe.mgr.exceptions.InvalidWarFileException;
import com.ibm.wps.pe.mgr.exceptions.WarAccessException;
import com.ibm.wps.pe.mgr.exceptions.WarWrapperException;
import com.ibm.wps.services.deployment.DeploymentAppInfo;
import com.ibm.wps.services.deployment.DeploymentAppType;

import java.io.InputStream;

/**
 *
 * The Application Manager is responsible for managing JSR-168 portlet
 * and transformation applications.  This includes a Portal implementation
 * independent portion that uses an Application Server specific
 * ApplicationManager for application server operations.
 */

public interface ApplicationManager
{

    /**
     * Interface fields are implicitly public, static and final, so every implementing class
     * inherits this one. Because it is a compile-time constant string, its text is copied into
     * each class that references it. Editing it only shows up in those classes after they are
     * recompiled.
     */
    public final static String COPYRIGHT = "Licensed Materials - Property of ExampleCo, 5724-E76, 5724-E77," +
    		                               " and 5655-M44, (C) Copyright ExampleCo Corp. 2001, 2005 - All Rights " +
    		                               "reserved. US Government Users Restricted Rights - Use, duplication" +
    		                               " or disclosure restricted by GSA ADP Schedule Contract with ExampleCo Corp.";

    /**
     * This field has no modifiers, but like every interface field it is still public, static and
     * final, so any caller or implementing class can read it. It is a compile-time constant, so
     * string literals with the same text share one interned instance. A string built or read at
     * run time is a separate object, though, so compare with equals rather than ==.
     */
    final static String NOT_APPLICABLE = "n/a";
    /**
     * Integer counterpart of NOT_APPLICABLE, and also implicitly public, static and final. Its
     * value -1 is the same as OS_NAME_UNKNOWN, so an int holding -1 matches both constants, and a
     * test against one cannot tell it apart from the other. Keep that in mind before reusing
     * either value in a return code. The operating system codes below run from -1 to 15, and no
     * constant takes the value 2, so a switch over them has no case for it.
     */
    final static int    INT_NOT_APPLICABLE = -1;
    
    /** Operating system name (UNKNOWN) */
    public static final int OS_NAME_UNKNOWN		= -1;
    /** Operating system name (Windows) */
    public static final int OS_NAME_WINDOWS		=  0;
    /** Operating system name (z/OS)*/
    public static final int OS_NAME_ZOS         =  1;
    /** Operating system name (Unix) */
    public static final int OS_NAME_UNIX		=  3; 
    /** Operating system name (Linux) */
    public static final int OS_NAME_LINUX		=  4;
    /** Operating system name (IBM AIX) */
    public static final int OS_NAME_AIX			=  5;
    /** Operating system name (Solaris) */
    public static final int OS_NAME_SOLARIS		=  6;
    /** Operating system name (Sun OS) */
    public static final int OS_NAME_SUN_OS   	=  7;
    /** Operating system name (Mac OS) */
    public static final int OS_NAME_MAC			=  8;
    /** Operating system name (HP UX) */
    public static final int OS_NAME_HP_UX   	=  9;
    /** Operating system name (OS/2) */
    public static final int OS_NAME_OS2			= 10;
    /** Operating system name (MPE/iX ) */
    public static final int OS_NAME_MPE_IX		= 11;
    /** Operating system name (Free BSD) */
    public static final int OS_NAME_FREE_BSD   	= 12;
    /** Operating system name (IRIX) */
    public static final int OS_NAME_IRIX		= 13;
	/** Operating system name (Digital Unix) */
	public static final int OS_NAME_DIGITAL_UNIX	= 14;
	/** Operating system name (NetWare) */
	public static final int OS_NAME_NETWARE		= 15;
	

  /** Start a single web module
   *  
   * @param webModule to start from <code>WebModuleDescriptor</code>
   * 
   * @throws AppServerAdminRightsException Error from app server due to admin rights
   * @throws AppServerWarDeployException Error from app server during deployment
   * @throws InstanceException a system exception or inconsistency prevented the operation
   * @throws DatastoreException cannot update the data store or find the given objects
   * @throws DeploymentMgrException not expected to ever get thrown
   */
  public void startWebModule(WebModuleDescriptor webModule)
      throws
          AppServerAdminRightsException,
          AppServerWarDeployException,
          InstanceException,
          DatastoreException,
          DeploymentMgrException,
          AppServerAdminRightsException,
          AppServerAdminRecoverableException,
          DescriptorNotFoundException;

  
  /** Stop a single web module
   *  
   * @param webModule to stop from <code>WebModuleDescriptor</code>
   * 
   * @throws AppServerAdminRightsException Error from app server due to admin rights
   * @throws AppServerWarDeployException Error from app server during deployment
   * @throws InstanceException a system exception or inconsistency prevented the operation
   * @throws DatastoreException cannot update the data store or find the given objects
   * @throws DeploymentMgrException not expected to ever get thrown
   */
  public void stopWebModule(WebModuleDescriptor webModule)
      throws
          AppServerAdminRightsException,
          AppServerWarDeployException,
          InstanceException,
          DatastoreException,
          DeploymentMgrException,
          AppServerAdminRightsException,
          AppServerAdminRecoverableException,
          DescriptorNotFoundException;

  /**
   *Returns status for web modules
   * @param webModule <code>WebModuleDescriptor</code>.
   * @return webModuleStatus. int
   */
  public int getWebModuleStatus(WebModuleDescriptor webModule)
      throws 
          AppServerAdminRightsException,
          InstanceException;

  /** Install a web module (war file) at any entry point (object store or URI)
   *
   *  Expects the source and type to be set in "deploymentAppInfo" parameter
   *
   * @param deploymentAppInfo source and type of deployment <code>DeploymentAppInfo</code>
   * @param dat type of application (PortletApp, TransformationApp, etc) <code>DeploymentAppType</code>
   * @param warInputStream an <code>InputStream</code> on a System or URI war file
   * @param warURI location of the web module as URI String
   * @param u User whose data store is being manipulated <code>User</code>
   * @param appInfoCallback used to get resource ids from the plain text
   *        identifier in the portlet.xml <code>ApplicationInfoCallback</code>
   *
   * @return created WebModuleDescriptor <code>WebModuleDescriptor</code>
   *
   * @throws AppServerAdminRightsException Error from app server due to admin rights
   * @throws InstanceException a system exception or inconsistency prevented the operation
   * @throws DuplicateAppException The configuration file already exists
   * @throws AppServerWarDeployException Failed deploy due to an application server error (see message)
   * @throws WarWrapperException Error accessing or writing to the War being deployed
   * @throws AppMgrUsageException Error due to improper method argument(s)
   * @throws DatastoreException Error writing data 
   * @throws WarAccessException Error accessing the war
   */
  public WebModuleDescriptor installWebModule(
                                     DeploymentAppInfo deploymentAppInfo,
                                     DeploymentAppType dat,
                                     InputStream warInputStream,
                                     String warURI,
                                     User u,
                                     ApplicationInfoCallback appInfoCallback)
      throws
          AppServerAdminRightsException,
          InstanceException,
          DuplicateAppException,
          AppServerWarDeployException,
          WarWrapperException,
          AppMgrUsageException,
          DatastoreException, 
          WarAccessException;

  /** Install a web module (war file) at a known URI location, with two paths. (system final location and original)
  *
  * Expects the source and type to be set in "deploymentAppInfo" parameter
  *
  * @param deploymentAppInfo source and type of deployment <code>DeploymentAppInfo</code>
  * @param dat type of application (PortletApp, TransformationApp, etc) <code>DeploymentAppType</code>
  * @param finalWarURI location of the web module as URI String
  * @param context at which webModuleDescriptor is installed.
  * @param originalWarURI location of original war URI Location. 
  * @param u User whose data store is being manipulated <code>User</code>
  * @param appInfoCallback used to get resource ids from the plain text
  *        identifier in the portlet.xml <code>ApplicationInfoCallback</code>
  *
  * @return created WebModuleDescriptor <code>WebModuleDescriptor</code>
  *
  * @throws AppServerAdminRightsException Error from app server due to admin rights
  * @throws InstanceException a system exception or inconsistency prevented the operation
  * @throws DuplicateAppException The configuration file already exists
  * @throws AppServerWarDeployException Failed deploy due to an application server error (see message)
  * @throws WarWrapperException Error accessing or writing to the War being deployed
  * @throws AppMgrUsageException Error due to improper method argument(s)
  * @throws DatastoreException Error writing data 
  * @throws WarAccessException Error accessing the war
  */
 public WebModuleDescriptor installWebModule(
                                    DeploymentAppInfo deploymentAppInfo,
                                    DeploymentAppType dat,
                                    String finalWarURI,
                                    String context,
                                    String originalWarURI, 
                                    User u,
                                    ApplicationInfoCallback appInfoCallback)
     throws
         AppServerAdminRightsException,
         InstanceException,
         DuplicateAppException,
         AppServerWarDeployException,
         WarWrapperException,
         AppMgrUsageException,
         DatastoreException,
         WarAccessException,
         DebugModeException;

 /**
   * Remove the given war web module from the data store and delete the
   * configuration file. The app server is stopped, undeployed, and restarted
   * as the war file is removed and the configuration file is deleted.
   * 
   * @param dat
   *            type of application (PortletApp, TransformationApp, etc)
   *            <code>DeploymentAppType</code>
   * @param webModuleDescriptor
   *            <code>WebModuleDescriptor</code> of the web module to remove
   * @param u
   *            <code>User</code> user of the operation
   * @throws AppServerAdminRightsException  Error from app server due to admin rights
   * @throws AppServerWarDeployException  Error from app server during deployment
   * @throws DatastoreException  Error writing data 
   * @throws InstanceException  a system exception or inconsistency prevented the operation
   */
  public void removeWebModule(DeploymentAppType dat, WebModuleDescriptor webModuleDescriptor, User u)
      throws
          AppServerAdminRightsException,
          AppServerWarDeployException,
          DatastoreException,
          InstanceException,
          AppMgrUsageException;

  /**
   * Update the given Web Module (war) in the data store using an InputStream
   * to access a file. The file may either be one sent from the administration
   * interface or one that is located on the same system where the Portlet
   * Engine is running.
   * 
   * @param dat
   *            type of application (PortletApp, TransformationApp, etc)
   *            <code>DeploymentAppType</code>
   * @param warInputStream
   *            an <code>InputStream</code> on a System or URI war file
   * @param oldWarId
   *            <code>WebModuleDescriptor</code> current installed war file
   *            if null uses the DeploymentAppInfo.appSetUUID to get this value
   * @param warURI
   *            URI location of the new war file
   * @param deploymentAppInfo
   *            deployment.xml php properties options <code>DeploymentAppInfo</code>
   * @param u
   *            user of the operation <code>User</code>
   * @param appInfoCallback
   *            used to get resource ids from the plain text identifier in the
   *            portlet.xml <code>ApplicationInfoCallback</code>
   * @return newWarId <code>WebModuleDescriptor</code> of the new Web Module
   * @throws AppServerAdminRightsException 
   * @throws InstanceException 
   * @throws AppMgrUsageException 
   * @throws AppServerWarDeployException 
   * @throws WarAccessException 
   * @throws DatastoreException 
   * @throws DeploymentMgrException 
   */
  public WebModuleDescriptor updateWebModule(     
                                     DeploymentAppInfo deploymentAppInfo,
                                     DeploymentAppType dat,
                                     InputStream warInputStream,
                                     WebModuleDescriptor oldWarId,
                                     String warURI,
                                     User u,
                                     ApplicationInfoCallback appInfoCallback) 
                                     throws 
                                     AppServerAdminRightsException, 
                                     InstanceException, 
                                     AppMgrUsageException, 
                                     AppServerWarDeployException, 
                                     WarAccessException, 
                                     DatastoreException, 
                                     DeploymentMgrException,
                                     InvalidWarFileException,
                                     DescriptorNotFoundException;
                                
                                     

  /**
   * Update the given Web Module (war) in the data store using URI
   * locations of the war file.
   * 
   * @param dat
   *            type of application (PortletApp, TransformationApp, etc)
   *            <code>DeploymentAppType</code>
   * @param newWarURI
   *            URI location of the new war file
   * @param newWarId
   *            <code>WebModuleDescriptor</code> of the new war file to be updated
   * @param finalWarURI where the new WAR is stored and then deployed from. 
   * @param context at which the web module is installed
   * @param deploymentAppInfo
   *            deployment.xml php properties options <code>DeploymentAppInfo</code>
   * @param u
   *            user of the operation <code>User</code>
   * @param appInfoCallback
   *            used to get resource ids from the plain text identifier in the
   *            portlet.xml <code>ApplicationInfoCallback</code>
   * @return newWarId <code>WebModuleDescriptor</code> of the new Web Module
   * @throws AppServerAdminRightsException 
   * @throws InstanceException 
   * @throws AppMgrUsageException 
   * @throws AppServerWarDeployException 
   * @throws WarAccessException 
   * @throws DatastoreException 
   * @throws DeploymentMgrException 
   */
  public WebModuleDescriptor updateWebModule(     
                                     DeploymentAppInfo deploymentAppInfo,
                                     DeploymentAppType dat,
                                     WebModuleDescriptor newWarId,
                                     String finalWarURI,
                                     String context,
                                     String newWarURI,
                                     User u,
                                     ApplicationInfoCallback appInfoCallback) 
                                     throws 
                                     AppServerAdminRightsException, 
                                     InstanceException, 
                                     AppMgrUsageException, 
                                     AppServerWarDeployException, 
                                     WarAccessException, 
                                     DatastoreException, 
                                     DeploymentMgrException,
                                     InvalidWarFileException,
                                     DescriptorNotFoundException;


  /** Get General Info about this application.
   *               
   * @param warInputStream an <code>InputStream</code> on a System or URI war file
   *
   * @return info If the specified file contains a application returns information
   *         about the application in info... otherwise info is null
   * 
   * @throws WarAccessException Unable to access the WAR file or contents for the specified input stream
   * @throws AppMgrUsageException
   */
  public ApplicationInfo getApplicationInfo(InputStream warInputStream)
      throws 
          WarAccessException,
          AppMgrUsageException;

  /** Get General Info about this application.
   *               
   * @param uriFileName a URI form of war file name (starts with "file:")
   *
   * @return info <code>ApplicationInfo</code> about the application in the file...
   * 
   * @throws WarAccessException Error accessing or writing to the WAR being deployed
   * @throws AppMgrUsageException Error due to improper method argument(s)
   */
  public ApplicationInfo getApplicationInfo(String uriFileName)
      throws WarAccessException,
             AppMgrUsageException;
  
  
  /** Returns operating system name
   *               
   * @return OS Name
   */
  public String getOSName();
  
  /** Returns operating system architecture
   *               
   * @return OS Arch
   */
   public String getOSArch();
   
  /** Returns operating system code 
   *               
   * @return OS name code
   */
   public int getOSNameType();
    
  /** Returns true if application is running on IBM WebSphere
   *               
   * @return true if running on IBM WebSphere
   */
   public boolean isIBMWebSphere();
   
   
}
