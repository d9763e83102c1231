/*
 * Callback contract through which a component exposes subscription data by URI and is told when
 * registering a subscription for a component succeeds or fails.
 */
package com.ibm.portal.app.component;

import com.ibm.portal.app.exceptions.ComponentException;

public interface Synchronizable 
{

	public SubscriptionData getSubscriptionData(String uri) throws ComponentException;
	
	public String[] registerSubscription(String componentId, String uri, boolean isNew) throws ComponentException;
	public void deRegisterSubscription(String componentId, String uri) throws ComponentException;
	
	public void registeredSubscription(String componentId, String uri, boolean isNew) throws ComponentException;
	public void registerSubscriptionFailed(String componentId, Throwable e) throws ComponentException;
}
