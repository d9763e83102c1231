package com.ibm.wps.services.workmanager;

import com.ibm.wps.services.ServiceManager;

/**
 * Provides access to the WorkManager service.
 */
public class WorkManagerFactory {
	
	private static WorkManager iWrkMgr;
	
	/**
	 * Looked up on first use rather than at class load, then cached for later calls.
	 */
	public static WorkManager getWorkManager() 
	{		
		if ( iWrkMgr == null) 
		{		
			iWrkMgr = (WorkManager) ServiceManager.getService( 
				WorkManagerService.class, true);
		}
		
		return iWrkMgr;
	}
	
	/**
	 * prevent instantiation of this class
	 */
	private WorkManagerFactory()
	{
		
	}

}
