/*
 * Contract for an authored item backed by a stored resource, addressed by a parent path plus a
 * name, and both comparable and serializable. It exposes the item's context, id, node type and
 * whether it is new, and maps numeric error codes to message keys.
 */
package com.ibm.websphere.personalization.ui;

import com.ibm.websphere.personalization.resources.Resource;

public interface IArtifact extends java.lang.Comparable, java.io.Serializable, Resource {
public static final String COPYRIGHT=
    "Licensed Materials - Property of Acme Software, 5724S31, " +
    "© Copyright Acme Software 2007 - " +
    "All Rights reserved. US Government Users Restricted " +
    "Rights - Use, duplication or disclosure restricted by" + 
    " GSA ADP Schedule Contract with Acme Software.";
	
	/**
	 * Codes accepted by getErrorTextKey. Each implementation chooses the text key for each code.
	 */
	public static final int ERROR_UNKNOWN = 0;
	public static final int ERROR_COULD_NOT_SAVE = 1;
	public static final int ERROR_EXISTING_RESOURCE = 2;
	public static final int ERROR_COULD_NOT_ADD = 3;

	public PznContext getPznContext();
	public Resource getResource();
    public String getResourcePath();
    public String getResourceParentPath();
    public String getResourceName();
    public void setResourceName(String theNewName);
    public void setResourceParentPath(String theNewParentPath);
    public boolean isEquivalentTo(IArtifact anArtifactToCompareTo);
    public boolean isNew();
    public String getUuid();
    public String getErrorTextKey(int error);
    public String getResourceNodeType();
    /**
     * Fails with the localizing authoring exception when the artifact cannot be readied for a
     * sync.
     */
    public void prepareForSync()  throws PersonalizationAuthoringException;
	
}
