/*
 * Serializable, cloneable bag of named properties that the ResourceDomain2 and ResourceManager2
 * methods take as their context. Their javadoc names workspace, user id and preview mode as its
 * contents, and these match the name constants here.
 */
package com.ibm.websphere.personalization.resources;

import java.io.Serializable;
import java.util.Enumeration;

public interface ResourceContext extends Cloneable, Serializable {

	/**
	 * A plain string constant; nothing shown reads it.
	 */
	public static final String RESOURCE_CONTEXT_KEY = "pzn.resource.context";
	/**
	 * Property names for getPropertyValue and setPropertyValue; the names are plain Objects, so
	 * any key type is accepted.
	 */
	public static final String WORKSPACEID = "workspaceId";
	public static final String USERID = "userId";
	public static final String PREVIEW_MODE = "previewMode";

	public Object getPropertyValue(Object name);
	public void setPropertyValue(Object name, Object value);
	public Enumeration getPropertyNames();
	
	/** Contains the copyright notice for this class in string form.
	 */
	public static final java.lang.String COPYRIGHT =
		"Licensed Materials - Property of Acme, 5724-E76 and 5724-E77, (C) Copyright Acme Corp. 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Corp."; //$NON-NLS-1$
	/**
	 * This redeclaration is public because Object.clone is protected; it lets callers copy a
	 * context through the interface without a cast to the implementing class.
	 */
	public Object clone();
}
