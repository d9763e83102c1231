package com.ibm.wps.datastore.cp.tagging;

import com.ibm.wps.datastore.ResourceAggregation;

/**
 * Objects implementing this interface represent aggregations of {@link TagInstance}. A tag space is composed of all instances of a tag identified by its
 * name.
 * 
 * @see com.ibm.wps.datastore.cp.tagging.TagInstance
 */

public interface TagSpace extends ResourceAggregation {

	/**
	 * Retrieves the tag name represented by the tag space.
	 */
	public String getTagName();

	/**
	 * Retrieves the number of instances counted in the tag space.
	 */
	public int getCount();
}
