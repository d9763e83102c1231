package com.ibm.websphere.personalization.resources;

import java.util.Enumeration;

/**
 * A ResourceDomain represents a domain in which Resource objects reside.
 * <P>
 * This interface is used to find Resource objects.
 */
public interface ResourceDomain {
	
	public boolean areDynamicAttributesSupported();
	public boolean isQueryLanguageSupported(String queryLanguage);
	/**
	 * Throws QueryLanguageNotSupportedException for an unsupported language. Check
	 * isQueryLanguageSupported first to avoid it.
	 */
	public Enumeration findResourcesByQueryString(String queryString, String language) throws QueryLanguageNotSupportedException;
	public Enumeration findResourcesByProperty(String key, String value);
	/**
	 * Context-free lookup; ResourceDomain2 adds an overload taking a ResourceContext.
	 */
	public Resource findById(String id);
	
	/** Contains the copyright notice for this class in string form.
	 */
	public static final java.lang.String COPYRIGHT =
		"Licensed Materials - Property of Acme, 5724-E76 and 5724-E77, (C) Copyright Acme Corp. 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Corp."; //$NON-NLS-1$

}
