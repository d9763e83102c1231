package com.ibm.wps.portlets.acl;

public interface ResourceFilter {
	/**
	 * Filter kinds returned by getType. Each implementation returns one fixed value.
	 */
	static final int TYPE_CONTAINSTEXT = 1;
	static final int TYPE_MODIFIEDAFTER = 2;
	static final int TYPE_USER = 3;
	static final int TYPE_GROUP = 4;

	/**
	* @return The type of filter this is.
	*/
	public int getType();

	/**
	* @return The data for this filter.
	*/
	public Object getData();
}
