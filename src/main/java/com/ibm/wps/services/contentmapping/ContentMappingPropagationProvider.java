package com.ibm.wps.services.contentmapping;

/**
 * This allows for custom instances of ContentMappingPluginService to supply their own properties for they specific predicates. 
 */
public interface ContentMappingPropagationProvider {
	
	
	public static final String COPYRIGHT = "Licensed Materials - Property of ExampleVendor, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright ExampleVendor Corp. 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with ExampleVendor Corp.";

	/**
	 * Returns the number of child pages which should be used as a propagation 
	 * threshold when a page is either moved to a different location in the content hierarchy or added on top. 
	 * 
	 * @return the number of pages to use as threshold for propagation.
	 */
	public int getChildPropagationThreshold(); 
	
	/**
	 * Returns the number of levels a page from the selected location in the hierarchy
	 * needs to be traversed down to propagate the change of being linked with the generic page. 
	 * 
	 * @return the number of levels to propagate.
	 */
	public int getPagePropagationLevels(); 
	
}
