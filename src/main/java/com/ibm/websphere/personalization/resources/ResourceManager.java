package com.ibm.websphere.personalization.resources;

/**
 * A ResourceManager looks after the creation, update and deletion of Resources:
 * adding a Resource object, checking one out for update,
 * applying changes to a Resource object, and deleting a Resource object.
 */
public interface ResourceManager {

	/**
	 * Create a resource. The resource object has its id / name set up already
	 */
	public void add(Resource resource) throws AddResourceException, DuplicateResourceException;
	/**
	 * Delete a resource.
	 */
	public void delete(Resource resource) throws DeleteResourceException;
	/**
	 * Check out an object for updating.
	 */	
	public Resource getForUpdate(String uniqueId);

	/**
	 * Synchronize changes back to resource
	 * This implies a check-in or sync of the resource.
	 */
	public void sync(Resource resource) throws ResourceUpdateException;
	
	/** Contains the copyright notice for this class in string form.
	 */
	public static final java.lang.String COPYRIGHT =
		"Licensed Materials - Property of Acme, 5724-E76 and 5724-E77, (C) Copyright Acme Corp. 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Corp."; //$NON-NLS-1$

}
