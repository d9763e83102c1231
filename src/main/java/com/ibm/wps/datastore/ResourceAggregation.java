package com.ibm.wps.datastore;

import com.ibm.portal.TimeStamped;

/**
 * A set of aggregated Resources providing a common "last modified" information.
 * The contained resources themselves implement the {@link Resource} interface.
 */
public interface ResourceAggregation extends TimeStamped
{
	// empty interface
}
