package com.ibm.wps.pe.mgr.appserveradmin;

import com.ibm.wps.datastore.WebModuleDescriptor;
import com.ibm.wps.pe.mgr.exceptions.AppServerAdminRecoverableException;
import com.ibm.wps.pe.mgr.exceptions.AppServerAdminRightsException;
import com.ibm.wps.pe.mgr.exceptions.AppServerWarInstallException;
import com.ibm.wps.pe.mgr.exceptions.AppServerWarRemoveException;
import com.ibm.wps.pe.mgr.exceptions.AppServerWarStartException;
import com.ibm.wps.pe.mgr.exceptions.AppServerWarStopException;
import com.ibm.wps.pe.mgr.exceptions.AppServerWarUpdateException;
import com.ibm.wps.pe.mgr.exceptions.WarWrapperException;

/**
 * AppServerAdminManager Interface
 * <p>
 * Installs, updates, removes, starts, stops and queries web modules on the application server.
 *
**/


public interface AppServerAdminManager
{

   public final static String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

   /**
	* Administration modes
	* 
    * */   
   
	public static final int MODE_WSCP = 1;
	/**
	 * Mode values passed to AppServerAdminManagerFactory.getManager. That factory does not look at
	 * the mode and returns WAS5Admin.getInstance(wpsContext) for each of them. The mode chosen
	 * makes no difference to the manager obtained.
	 */
	public static final int MODE_SEAPPINSTALL = 2;
	public static final int MODE_ZOS_INSTALL = 3;
	
   
	/**
	 * Not a module state; it is kept outside the list below. At -2 it sits below
	 * AS_MODULE_STATE_UNKNOWN, so a caller testing for the unknown state does not catch it and
	 * must check it on its own.
	 */
	public static final int AS_MODULE_NOT_FOUND = -2;	
   /**
	* Module states returned by queryState.
	* 
    * */    
	public static final int AS_MODULE_STATE_UNKNOWN = -1;
	/**
	 * State codes run from -1 to 5 without gaps. Apart from AS_MODULE_NOT_FOUND, a value outside
	 * that range matches none of these states.
	 */
	public static final int AS_MODULE_STATE_STOPPED	=0;
	public static final int AS_MODULE_STATE_RUNNING =1;
	/**
	 * Starting, distinct from RUNNING (1). A module reported with 2 is not yet running, so code
	 * that waits for RUNNING must not accept 2 as done.
	 */
	public static final int AS_MODULE_STATE_START	= 2;
	public static final int AS_MODULE_STATE_TERMINATING = 3;
	/**
	 * INIT_FAILED and LOST_CONTACT are numerically above RUNNING. A test like state >=
	 * AS_MODULE_STATE_RUNNING therefore does not mean the module is up; compare for equality.
	 */
	public static final int AS_MODULE_STATE_INIT_FAILED =4;
	public static final int AS_MODULE_STATE_LOST_CONTACT = 5;

  	/**
   	* Install web module
   	* 
   	* @param descriptor WebModuleDescriptor
   	* @param warFilePath The path of the war file to install
   	* @param tempDir Temporary directory
   	* @exception AppServerWarInstallException due to a problem with the web module configuration.
	* @exception AppServerAdminRightsException insufficient rights for the user that the application
	* server is using to install the web module. 
	* @exception WarWrapperException
   	* 
   	*/       
	public abstract void install (WebModuleDescriptor descriptor, String warFilePath, String tempDir)
		throws AppServerAdminRightsException,AppServerWarInstallException, WarWrapperException;

   /**
	* Update war file
	* 
	* @param descriptor WebModuleDescriptor
	* @param warFilePath The path of the war file
	* @exception AppServerWarUpdateException due to a problem with the web module configuration.
	* @exception AppServerAdminRightsException insufficient rights for the user that the application
	* server is using to install the web module. 
	* @exception AppServerWarInstallException
	* @exception WarWrapperException
	* 
	*/       
	public abstract void update (WebModuleDescriptor descriptor, String warFilePath)
		throws AppServerAdminRightsException,AppServerWarUpdateException,AppServerWarInstallException, WarWrapperException;
                        
    /**
     * Replace a war file
     * 
     * @param descriptor WebModuleDescriptor
     * @param warFilePath The path of the war file
     * @exception AppServerWarUpdateException due to a problem with the web module configuration.
     * @exception AppServerAdminRightsException insufficient rights for the user that the application
     * server is using to install the web module. 
     * @exception AppServerWarInstallException
     * @exception WarWrapperException
     * 
     */ 
    public abstract void redeploy (WebModuleDescriptor descriptor, String warFilePath)
        throws AppServerAdminRightsException,AppServerWarUpdateException,AppServerWarInstallException, WarWrapperException;
   /**
	* Removes a web module
	* 
	* @param descriptor WebModuleDescriptor
	* @exception AppServerWarRemoveException 
	* @exception AppServerAdminRightsException insufficient rights for the user that the application
	* server is using to remove the web module. 
	* 
	*/       
	public abstract void remove (WebModuleDescriptor descriptor)
			throws AppServerAdminRightsException,AppServerWarRemoveException;
   
   /**
	* Start web module
	* 
	* @param descriptor WebModuleDescriptor
	* @exception AppServerWarStartException problem starting the web module.
	* @exception AppServerAdminRightsException insufficient rights for the user that the application
	* server is using to start the web module. 
	* @exception com.ibm.wps.pe.mgr.exceptions.AppServerAdminRecoverableException
	* 
	*/    	
	public abstract void start (WebModuleDescriptor descriptor)
			throws AppServerAdminRightsException,AppServerWarStartException, AppServerAdminRecoverableException;
	
   /**
	* Stops a web module
	* 
	* @param descriptor WebModuleDescriptor
	* @exception AppServerWarStopException problem stopping the web module.
	* @exception AppServerAdminRightsException insufficient rights for the user that the application
	* server is using to stop the web module. 
	* 
	*/    	     
	public abstract void stop (WebModuleDescriptor descriptor)
			throws AppServerAdminRightsException,AppServerWarStopException;
	
   /**
	* Queries the state of the web module
	* 
	* @param descriptor WebModuleDescriptor
	* @exception AppServerAdminRightsException insufficient rights for the user that the application
	* server is using to query the web module. 
	* 
	*/     
	public abstract int queryState (WebModuleDescriptor descriptor)
			throws AppServerAdminRightsException;
	
	
	
}
