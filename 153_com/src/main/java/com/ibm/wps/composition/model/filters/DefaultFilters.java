/*
 * Provides a generic NodeFilter that accepts every node, including null, for callers that need a
 * filter but no restriction.
 */
package com.ibm.wps.composition.model.filters;

public class DefaultFilters {
    private final static String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Example Vendor 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
	
    
	/**
	 * Each call returns a new anonymous instance.
	 */
	public static <N> NodeFilter<N> acceptAllFilter() {
		return new NodeFilter<N>() {
			@Override
			public boolean accept(N node) {
				return true;
			}};
	}
}
