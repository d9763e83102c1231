/*
 * Shared constants: the default portlet resolver class, plus XML element, attribute and rel-value
 * names for lookup and link entries.
 */
package com.ibm.wps.resolver.impl;

import com.ibm.portal.resolver.ResolutionService;

public interface Constants {
	
	/**
	 * The bounded wildcard makes the compiler reject any class here that does not implement
	 * ResolutionService.
	 */
	Class<? extends ResolutionService> DEFAULT_PORTLET_RESOLVER = DefaultPortletResolver.class;

	String ELEMENT_LOOKUPS = "lookups";
	
	String ELEMENT_LOOKUP = "lookup";
	
	String ATTR_URI = "uri";
	
	String ATTR_HREF = "href";
	
	String ELEMENT_LINK = "link";
	
	String ATTR_REL = "rel";
	
	String VALUE_SELF = "self";
	
	String VALUE_ALTERNATE = "alternate";
}
