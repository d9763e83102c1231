package com.ibm.wps.services.contentmapping;

import com.ibm.portal.services.contentmapping.ContentMappingInfo;
import com.ibm.portal.services.contentmapping.exceptions.ContentMappingException;

/**
 * Listener to content mapping modification. 
 */
public interface ContentMappingEventListener {

	
	public static final String COPYRIGHT = "Licensed Materials - Property of ExampleVendor, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright ExampleVendor Corp. 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with ExampleVendor Corp.";

	/**
	 * Event emitted when the content mapping information changes
	 *
	 * @param oldInfo the content mapping information before modification is applied
	 * @param newInfo the content mapping information after modification was applied
	 *
	 * @throws ContentMappingException it throws if the content mapping information for the
	 * content was missing before the change
	 */
	public void modified(ContentMappingInfo oldInfo, ContentMappingInfo newInfo) throws ContentMappingException;
}
