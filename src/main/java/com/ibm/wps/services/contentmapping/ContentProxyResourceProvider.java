package com.ibm.wps.services.contentmapping;

import com.ibm.portal.ObjectID;
import com.ibm.portal.services.contentmapping.exceptions.ContentMappingException;

/**
 * This provider allows the content mapping service to resolve proxy
 * resources by content ID or content path.
 */
public interface ContentProxyResourceProvider {

	/**
	 * These two lookups match ContentResourceTopologyProvider's proxy lookups in parameters and
	 * exceptions, but not in name. The interfaces are unrelated types, so implementing one does
	 * not satisfy the other.
	 */
	public static final String COPYRIGHT = "Licensed Materials - Property of ExampleVendor, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright ExampleVendor Corp. 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with ExampleVendor Corp.";

	/**
	 * Retrieve a resource ID by the content ID it represents.
	 */
	public abstract ObjectID getProxyResourceByContentID(String contentID)
			throws ContentMappingException;

	/**
	 * Retrieve a resource ID by the content path it represents.
	 */
	public abstract ObjectID getProxyResourceByContentPath(String parameter)
			throws ContentMappingException;

}
