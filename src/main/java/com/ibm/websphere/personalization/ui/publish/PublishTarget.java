/*
 * Represents a publish target as a managed artifact. Its target URL, target workspace and
 * smart-delete flag are kept as named entries in the resource map returned by getResource(). Each
 * getter reads and casts its entry from that map, and each setter writes it back.
 * getResourceNodeType and getErrorTextKey give callers the artifact's type string and its message
 * keys.
 */
package com.ibm.websphere.personalization.ui.publish;

import com.ibm.websphere.personalization.resources.Resource;
import com.ibm.websphere.personalization.ui.PznContext;
import com.ibm.websphere.personalization.ui.managers.AbstractPznManagedArtifact;

public class PublishTarget extends AbstractPznManagedArtifact {
 private static final String COPYRIGHT = "Licensed Materials - Property of Acme, 5724-E76 and 5724-E77, (C) Copyright Acme Corp. 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Corp.";

	public static final String NODE_TYPE = "ibmpersonalization:publishTarget";
	
	public final static String TARGET_URL_CM_PROP_NAME = "ibmpersonalization:targetUrl";
	public final static String TARGET_WORKSPACE_CM_PROP_NAME = "ibmpersonalization:targetWorkspace";
	public final static String SMART_DELETE_CM_PROP_NAME = "ibmpersonalization:smartDelete";
	
	public PublishTarget(String displayName, PznContext context) {
		super(displayName, context);
	}
	public PublishTarget(Resource resource, PznContext context) {
		super(resource, context);
	}
	
	public String getTargetUrl() {
		String url = (String)getResource().get(TARGET_URL_CM_PROP_NAME);
		// A missing or whitespace-only value, such as "  ", comes back as the empty string, so
		// callers never get null. A non-blank value is returned untrimmed.
		if (url == null || url.trim().length() == 0)
			url = "";
		return url;
	}
	public void setTargetUrl(String url) {
		getResource().put(TARGET_URL_CM_PROP_NAME, url);
	}
	
	public String getTargetWorkspace() {
		// Unlike getTargetUrl, this returns the stored entry as is, so it is null when no
		// workspace was ever set.
		return (String)getResource().get(TARGET_WORKSPACE_CM_PROP_NAME);
	}
	public void setTargetWorkspace(String workspace) {
		getResource().put(TARGET_WORKSPACE_CM_PROP_NAME, workspace);
	}
	
	public boolean isSmartDelete() {
		Boolean fSmartDelete = (Boolean)getResource().get(SMART_DELETE_CM_PROP_NAME);
		// A flag that was never stored reads as false, so no null is ever unboxed.
		return (fSmartDelete != null && fSmartDelete.booleanValue());
	}
	public void setSmartDelete(boolean isSmartDelete) {
		// The flag is stored as a Boolean object because isSmartDelete casts the map entry to
		// Boolean.
		getResource().put(SMART_DELETE_CM_PROP_NAME, new Boolean(isSmartDelete));
	}
 
 public String getErrorTextKey(int errorId) {
  // Ids 1 and 3 give save and add keys specific to publish targets, and id 2 gives the shared
  // duplicate-name key. Any other id, including 0 or a negative one, falls back to ERR_UNKNOWN.
  switch(errorId) {
   case 1:
    return "ERR_PUBLISHTARGET_SAVE";
   case 3:
    return "ERR_PUBLISHTARGET_ADD";
   case 2:
    return "ERR_DUPLICATE_RESOURCE_NAME";
   default:
    return "ERR_UNKNOWN";
  } 
 }

 public String getResourceNodeType() {
  return NODE_TYPE;
 }
}
