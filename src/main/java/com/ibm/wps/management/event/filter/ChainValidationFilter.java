package com.ibm.wps.management.event.filter;

/**
 * This interface extends the ValidationFilter interface
 * to support addition of Validation Filters. It aims to assist 
 * in construction of chain filters.
 * 
 *
 */
public interface ChainValidationFilter 
extends ValidationFilter
{
	/**
	 * Add a predicate to the chain filter set
	 * @param e the filter to add
	 * @return true if the filter was added
	 */
	public boolean add(ValidationFilter e);
}
