/*
 * Hands out the persistent composite application service by calling
 * PersistentCompositeApplicationServiceImpl.getPersistentInstance on each request.
 */
package com.ibm.wps.app.cai;

import com.ibm.wps.app.cai.internal.persistent.PersistentCompositeApplicationServiceImpl;

public class CompositeApplicationServiceFactory
{
	public static CompositeApplicationService getServiceInstance()
	{
     	return PersistentCompositeApplicationServiceImpl.getPersistentInstance();
	}
}
