package com.ibm.wps.services.contentmapping;

import com.ibm.content.operations.registry.api.Context;
import com.ibm.portal.content.ContentModel;
import com.ibm.portal.content.ContentNode;
import com.ibm.portal.services.contentmapping.exceptions.ContentMappingException;

/**
 * Counts the number of custom definded descandant resources for a given {@link ContentNode}. This
 * behavior must be provided by the custom subcomponent for the various {@link ContentNode}. 
 */
public interface DescendantResourcesCounter {

	/**
	 * The two overloads differ only in their first parameter type, so passing a null literal there
	 * is ambiguous and needs a cast. The block comments start with a single asterisk, so javadoc
	 * does not pick them up.
	 */
	public static final String COPYRIGHT = "Licensed Materials - Property of ExampleVendor, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright ExampleVendor Corp. 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with ExampleVendor Corp.";

	/*
	 * Provides the number of descandant resources for the given resource
	 */
	public abstract int countDescendantResources(Context context, int parameterHierarchyDepth, int maxResultingCount) throws ContentMappingException;
	
	
	/*
	 * Provides the number of descandant resources for the given resource
	 */
	public abstract int countDescendantResources(ContentModel<ContentNode> contentModel, int parameterHierarchyDepth, int maxResultingCount) throws ContentMappingException; 
}
