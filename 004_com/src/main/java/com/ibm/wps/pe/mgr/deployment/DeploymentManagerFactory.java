/*
 * Maps a deployment type code to the matching DeploymentManager implementation, which it obtains
 * from that class's getInstance; callers pass one of the TYPE_ constants from DeploymentManager.
 */
package com.ibm.wps.pe.mgr.deployment;

import com.ibm.wps.pe.mgr.deployment.legacy.DeploymentManagerV4Impl;
import com.ibm.wps.pe.mgr.deployment.std.DeploymentManagerStandardImpl;
import com.ibm.wps.pe.mgr.exceptions.InstanceException;

public class DeploymentManagerFactory {

	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	
	private DeploymentManagerFactory()
	{
		//intentionally blank
	}
	
	/**
	 * Type 1 yields the V4 implementation and type 2 the standard one; any other value, for
	 * example 3, throws InstanceException carrying that value as its single message argument.
	 */
	public static DeploymentManager getManager(int type) throws InstanceException
	{
		switch (type)
		{
			case DeploymentManager.TYPE_WPS_4_COMPATIBLE :
				return DeploymentManagerV4Impl.getInstance();
			case DeploymentManager.TYPE_STD_COMPATIBLE :
				return DeploymentManagerStandardImpl.getInstance();
			default:
				{
					final Object[] msgInfo = new Object[] { new Integer(type) };
					throw new InstanceException(DeploymentManagerMessages.DPM_DEPLOYMENT_MANAGER_TYPE_UNAVAILABLE_ERROR_1, msgInfo);
				}
		}
	}
	
}
