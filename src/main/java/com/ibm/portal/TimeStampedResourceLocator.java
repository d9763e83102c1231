package com.ibm.portal;

import java.util.Date;

/**
 * {@link Locator} extension that supports the retrieval of 
 * resources created or modified within a given timeframe.
 */
public interface TimeStampedResourceLocator<E> extends Locator<E>
{
	/** 
	 * Gets all resources created after the given date.
	 * @param time the time to lookup resources from.
	 * @return a {@link ListModel} of the resources.
	 */
	public ListModel<E> findAllCreatedAfter( Date time );
	/**
	 * Gets all resources created before the given time.
	 * @param time the time to lookup resources from.
	 * @return a {@link ListModel} of the resources.
	 */
	public ListModel<E> findAllCreatedBefore( Date time );
	
	/** 
	 * Gets all resources modified after the given date.
	 * @param time the time to lookup resources from.
	 * @return a {@link ListModel} of the resources.
	 */
	public ListModel<E> findAllModifiedAfter( Date time );
	/**
	 * Gets all resources modified before the given time.
	 * @param time the time to lookup resources from.
	 * @return a {@link ListModel} of the resources.
	 */
	public ListModel<E> findAllModifiedBefore( Date time );
}
