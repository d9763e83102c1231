package com.ibm.websphere.personalization.ui.managers;

import com.ibm.websphere.personalization.log.LogFactory;
import com.ibm.websphere.personalization.log.Logger;
import com.ibm.websphere.personalization.resources.Resource;
import com.ibm.websphere.personalization.resources.cm.CmResource;
import com.ibm.websphere.personalization.ui.IArtifact;
import com.ibm.websphere.personalization.ui.PersonalizationAuthoringException;
import com.ibm.websphere.personalization.ui.PznContext;
import com.ibm.websphere.personalization.ui.utils.PznUtility;

import java.util.Enumeration;

/**
 * AbstractArtifact class is the base implementation for all personalization artifacts handled by this library.
 */
public abstract class AbstractArtifact implements IArtifact    {

private static final String COPYRIGHT =  "Licensed Materials - Property of Acme, 5724-E76 and 5724-E77, " +
									     "(C) Copyright Acme Corp. 2001, 2004 - All Rights reserved. " +
									     "US Government Users Restricted Rights - " +
									     "Use, duplication or disclosure restricted by GSA ADP Schedule " +
									     "Contract with Acme Corp.";

private static final Logger log = LogFactory.getLog(AbstractArtifact.class);

private static final String  UUID_CM_PROP_NAME = "jcr:uuid";
private PznContext _context;
private Resource _resource;
private boolean _fNew = true;
private String _resourceName;
private String _resourceParentPath;

	// Creates a new instance backed by a new CmResource at the given path
	public AbstractArtifact(String path, PznContext context) {
		// The resource must exist before the name and parent path are set, because both setters
		// write the combined path back into it as its id.
		_resource = new CmResource(path);
		_context = context;
		// The name is set while the parent path is still null, so the id is first built with an
		// empty parent. Setting the parent path next rebuilds it from both parts. Subclass
		// overrides of setResourceName run here, before the subclass constructor body.
		setResourceName(PznUtility.trimPath(path));
		setResourceParentPath(PznUtility.getParentPath(path));
	}
	// Creates an instance wrapping a pre-existing Resource
	public AbstractArtifact(Resource resource, PznContext context) {
		if( log.isEntryExitEnabled()) {
			log.entering( AbstractArtifact.class.getName(),"AbstractArtifact", new Object[]{ resource,context});
		}
		// A wrapped resource already exists in the store, so it is not new. The path constructor
		// leaves the flag true.
		_fNew = false;
		// The Resource must also be a CmResource, since the name and parent setters below cast to
		// it and would throw ClassCastException.
		if (resource == null) throw new NullPointerException("AbstractArtifact does not accept null Resource");

		_resource = resource;
		_context = context;
		String path = _resource.getId();

		setResourceName(PznUtility.trimPath(path));
		setResourceParentPath(PznUtility.getParentPath(path));
		if( log.isEntryExitEnabled()) {
			log.exiting( AbstractArtifact.class.getName(),"AbstractArtifact", null);

		}
	}

	public PznContext getPznContext(){
		return _context;
	}

	public Resource getResource() {
		return _resource;
	}

	/**
	 * 
	 * @return returns the path of the resource
	 */
	public String getResourcePath() {
		return PznUtility.combinePaths(getResourceParentPath(), getResourceName());
	}

	/**
	 * 
	 * @return returns the path of the resource's parent node, or "" if none is set
	 */
	public String getResourceParentPath() {
		if (_resourceParentPath == null) return "";
		return _resourceParentPath;
	}
	/**
	 * 
	 * @return returns the path of the resource as persisted.
	 */
	public String getPersistedResourcePath() {
		return ((CmResource)getResource()).getOriginalId();
	}

	/**
	 * 
	 * @return returns the name of the resource, or "/" if none is set
	 */
	public String getResourceName() {
		if (_resourceName == null) return "/";
		return _resourceName;
	}

	/**
	 * 
	 * @param newNodeName sets the name of the resource and updates the resource id
	 */
	public void setResourceName(String newNodeName) {
		// A null name is stored as "", so getResourceName falls back to "/" only before this
		// setter has first run.
		this._resourceName = newNodeName != null ? newNodeName : "";
		((CmResource)getResource()).setId(getResourcePath());
	}

	/**
	 * 
	 * @param newParentPath sets the path of the parent node and updates the resource id
	 */
	public void setResourceParentPath(String newParentPath) {
		_resourceParentPath = newParentPath;
		((CmResource)getResource()).setId(getResourcePath());
	}

	/**
	 * Indicates whether this artifact has been marked as a new item.
	 * 
	 * @return boolean indicates whether this Artifact is marked as a new item
	 */
	public boolean isNew() {
		return _fNew;
	}

	/**
	 * Sets the new indicator of this artifact
	 * 
	 * @param fNew sets the new indicator to new or not
	 */
	public void setNew(boolean fNew) {
		_fNew = fNew;
	}

	/**
	 * Implementation of Comparable interface. This method compares the resource
	 * paths. This implementation will return -1 on null or non IArtifact objects.
	 * 
	 */
	public int compareTo(Object o) {
		// Ordering is the plain String order of the combined paths; for example "/a/b" sorts
		// before "/a/c".
		if (o instanceof IArtifact) return getResourcePath().compareTo(((IArtifact)o).getResourcePath());
		return -1;
	}	

	/**
	 * Subclasses implement this method to return an error text for a given error code. The error
	 * code is part of the PersonalizationAuthoringException class that is thrown when an error
	 * appears. The implementation of this method is specific to each Artifact implementation.
	 * 
	 * @param errorCode the error code for which an error text is needed
	 * @return the value of the corresponding Error text
	 */
	public abstract String getErrorTextKey(int errorCode);

	/**
	 * Overrides IArtifact.getUuid() to return the uuid of this resource
	 * 
	 * @return the uuid of this resource
	 */
	public String getUuid() {
		return (String)getResource().get(UUID_CM_PROP_NAME);
	}

	/**
	 * Returns the id of this artifact, which is its resource path
	 * 
	 * @return the resource path of this artifact
	 */
	public String getId() {
		return getResourcePath();
	}

	/**
	 * Get the object value associated with a key.  Mimics the basic behavior of the
	 * java.util.Dictionary get method.
	 * 
	 * @param key a key in this IArtifact.
	 * @return  the value to which the key is mapped in this IArtifact;
	 */
	public Object get(String key) {
		return _resource.get(key);
	}

	/**
	 * Set the value associated with the key.  Mimics the basic behavior of the
	 * java.util.Dictionary put method.
	 * 
	 * @param key the key that will be used to store this object
	 * @param value the value to be stored
	 */
	public void put(String key, Object value) {
		_resource.put(key, value);
	}

	/**
	 * Remove the key and all values for it.  Mimics the basic behavior of the
	 * java.util.Dictionary remove method.
	 * 
	 * @param key the key to be removed
	 */
	public void remove(String key) {
		_resource.remove(key);
	}

	/**
	 * Method to return all keys associated with this object.  Mimics the basic
	 * behavior of the java.util.Dictionary method.
	 * 
	 */
	public Enumeration keys() {
		return _resource.keys();
	}

	/**
	 * Return the resourceNodeType.  This is a required method so that every
	 * class can identify its resource type
	 * 
	 */
    public abstract String getResourceNodeType();
    
	/**
	 * This is a method to identify equality of two artifacts. By default, equality of
	 * artifacts is interpreted as being equal of their IDs. In certain implementations
	 * it might be necessary to implement equality of artifacts by checking the deep
	 * contents.
	 * 
	 * @param artifact another version of the same artifact
	 */
	public boolean isEquivalentTo(IArtifact artifact) {
		boolean isEquivalent = false;

		// A null artifact, or one whose id is null, is never equivalent. Ids here are the combined
		// resource paths.
		if(artifact!=null){
			String artifactId = artifact.getId();
			if(artifactId!=null && artifactId.equals(this.getId())){
				isEquivalent = true;
			}
		}
		return isEquivalent;
	}

	/**
	 * Hook for preparing this artifact before synchronization; does nothing by default.
	 * 
	 * @throws PersonalizationAuthoringException
	 */
	public void prepareForSync() throws PersonalizationAuthoringException{
	}

	public String toString() {
		// Prints the raw fields, so an unset name or parent shows as null rather than the "/" or
		// "" that the getters return.
		StringBuffer sbf = new StringBuffer();
		sbf.append("[AbstractArtifact@");
		sbf.append(this.hashCode());
		sbf.append(" name=");
		sbf.append(_resourceName);
		sbf.append(" parent=");
		sbf.append(_resourceParentPath);
		sbf.append(" new=");
		sbf.append(_fNew);
		sbf.append(" context=");
		sbf.append(_context);
		sbf.append(" resource=");
		sbf.append(_resource);
		sbf.append("]");
		return sbf.toString();
	}
}
