package com.ibm.websphere.personalization.resources;

/**
 * Extends ResourceManager, so an implementation supplies every operation twice: once without a
 * context and once taking a ResourceContext. Each overload declares the same exceptions as its
 * context-free form.
 */
public interface ResourceManager2 extends ResourceManager {

	/**
	 * Create a resource. The resource object has its id / name set up already
	 */
	public void add(Resource resource, ResourceContext resourceContext) throws AddResourceException, DuplicateResourceException;
	/**
	 * Delete a resource.
	 */
	public void delete(Resource resource, ResourceContext resourceContext) throws DeleteResourceException;
	/**
	 * Check out an object for updating.
	 */	
	public Resource getForUpdate(String uniqueId, ResourceContext context);

	/**
	 * Synchronize changes back to resource
	 * This implies a check-in or sync of the resource.
	 */
	public void sync(Resource resource, ResourceContext context) throws ResourceUpdateException;
	
	/** Contains the copyright notice for this class in string form.
	 */
	public static final java.lang.String COPYRIGHT =
		"Licensed Materials - Property of Acme, 5724-E76 and 5724-E77, (C) Copyright Acme Corp. 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Corp."; //$NON-NLS-1$

}
