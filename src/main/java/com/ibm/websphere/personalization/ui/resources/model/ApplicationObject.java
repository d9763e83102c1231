/*
 * Represents an application object as a managed artifact. Its name and class name are kept as
 * named entries in the resource map from getResource(). The getters read and cast those entries,
 * and the setters write them back. getResourceNodeType and getErrorTextKey give callers its type
 * string and message keys.
 */
package com.ibm.websphere.personalization.ui.resources.model;

import com.ibm.websphere.personalization.resources.Resource;
import com.ibm.websphere.personalization.ui.PznContext;
import com.ibm.websphere.personalization.ui.managers.AbstractPznManagedArtifact;

public class ApplicationObject extends AbstractPznManagedArtifact {
 private static final String COPYRIGHT = "Licensed Materials - Property of Acme, 5724-E76 and 5724-E77, (C) Copyright Acme Corp. 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Corp.";

	public static final String NODE_TYPE = "ibmpersonalization:applicationObject";
	
	public final static String NAME_CM_PROP_NAME = "ibmpersonalization:name";
	public final static String CLASS_CM_PROP_NAME = "ibmpersonalization:class";
	
	public ApplicationObject(String displayName, PznContext context) {
		super(displayName, context);
	}
	public ApplicationObject(Resource resource, PznContext context) {
		super(resource, context);
	}

	public String getResourceNodeType() {
		return NODE_TYPE;
	}
	
	public String getName() {
		String name = (String)getResource().get(NAME_CM_PROP_NAME);
		// A missing name reads as the empty string. Unlike PublishTarget's URL getter, a
		// whitespace-only value is returned unchanged.
		if (name == null)
			name = "";
		return name;
	}
	public String getClassName() {
		String className = (String)getResource().get(CLASS_CM_PROP_NAME);
		if (className == null)
			className = "";
		return className;
	}
	
	public void setName(String name) {
		getResource().put(NAME_CM_PROP_NAME, name);
	}
	public void setClassName(String className) {
		getResource().put(CLASS_CM_PROP_NAME, className);
	}
	
 public String getErrorTextKey(int key) {
  // Ids 1 and 3 map to application-object save and add keys, and 2 maps to the shared
  // duplicate-name key. Any other id gives ERR_UNKNOWN.
  switch(key) {
   case 1:
    return "ERR_APPOBJ_SAVE";
   case 3:
    return "ERR_APPOBJ_ADD";
   case 2:
    return "ERR_DUPLICATE_RESOURCE_NAME";
   default:
    return "ERR_UNKNOWN";
  } 
 }
}
