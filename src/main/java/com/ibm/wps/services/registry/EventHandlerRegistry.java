package com.ibm.wps.services.registry;

/**
 * The event broker's registry of the event handlers that are configured in the data store
 * (handed out by the event broker service, implemented by {@link EventHandlerRegistryImpl}).
 */
public interface EventHandlerRegistry
{
	/**
	 * Synchronizes the registered handlers with the descriptors in the data store, after they
	 * were administered.
	 */
	public void revalidate();
}
