package com.ibm.portal.app.component;

import com.ibm.portal.app.exceptions.ComponentException;

/**
 * Subscriptions here are keyed by component id and sync id, not by URI.
 */
public interface CopyOfSynchronizable 
{

	/*
	 * Registers and de-registers a subscription, identified by its sync id,
	 * for the given component.
	 */
	
	public void registerSubscription(String componentId, String syncId) throws ComponentException;
	public void deRegisterSubscription(String componentId, String syncId) throws ComponentException;
}
