package com.ibm.wps.ac.impl;

import com.ibm.portal.ResourceType;
import com.ibm.wps.ac.AccessControlMessages;
import com.ibm.wps.ac.ActionSet;
import com.ibm.wps.ac.AuthorizationDataException;
import com.ibm.wps.ac.AuthorizationModelException;
import com.ibm.wps.ac.ExternalAuthorizationException;
import com.ibm.wps.ac.ResourceNotFoundException;
import com.ibm.wps.ac.cache.ACCacheManager;
import com.ibm.wps.ac.internal.NodeConfig;
import com.ibm.wps.datastore.ac.ProtectedResource;
import com.ibm.wps.datastore.ac.ProtectedResourceBaseRO;
import com.ibm.wps.datastore.ac.ProtectedResourceRO;
import com.ibm.wps.datastore.ac.RoleInstanceRO;
import com.ibm.wps.datastore.ac.SilentPrincipalDeregisteredListener;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.ac.VirtualResources;
import com.ibm.wps.services.events.EventBroker;
import com.ibm.wps.services.identification.IdentificationMgr;
import com.ibm.wps.util.DataBackendException;
import com.ibm.wps.util.ObjectID;
import com.ibm.wps.util.ObjectIDConstants;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * This is the <code>ResourceManager</code> implementation class. This class is responsible for the persistent
 * representation of access control resources as well as for the creation, modification, and deletion of
 * <code>ACNode</code>s.
 * 
 * @see com.ibm.wps.ac.impl.ACNodeImpl
 */

public class ResourceManager implements SilentPrincipalDeregisteredListener {

	/**
	 * Copyright notice
	 */
	private final static String COPYRIGHT =
		"Licensed Materials - Property of Acme Systems, 5724-E76 and 5724-E77, "
			+ "(C) Copyright Acme Systems 2001, 2003 - All Rights reserved. "
			+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted "
			+ "by GSA ADP Schedule Contract with Acme Systems.";

	/**
	 * Log file instance
	 */
	private static Logger logger = LogManager.getLogManager().getLogger(ResourceManager.class);

	/**
	 * static empty <code>ObjectID</code> array.
	 */
	private final static ObjectID[] OBJECT_ID_ARRAY_TYPE = new ObjectID[0];

	/**
	 * The external component
	 */
	private ExternalAccessControlManager externalManager = null;

	/**
	 * The builtin resource hierarchy
	 */
	private HashMap virtualParents = null;

	/**
	 * Types of protected resources, which are traversable when determining actions. These are Content Nodes
	 * and URL mapping contexts.
	 * 
	 * @see #buildTraversableResourceTypes()
	 */
	private Set traversableResourceTypes = null;

	/**
	 * Types of protected resources for which group driven access is enabled. Only for these types group access will
	 * be calculated and set. These are User- and Community-Groups.
	 * 
	 * @see #buildGroupAccessResourceTypes()
	 */
	private Set groupAccessResourceTypes = null;

	/**
	 * The cache manager which keeps track of all relevant resource data.
	 *
	 * @see ACCacheManager
	 */
	private ACCacheManager cacheManager;
	/**
	 * Handler to role manager
	 */
	private RoleManager roleManager;

	/**
	 * Handler to data access
	 */
	private ResourceManagerDataAccess dataAccess;

	/**
	 * Static WPCP resource types
	 */
	private final static Set WPCP_RESOURCE_TYPES = new HashSet(Arrays.asList(ResourceType.getProtectedWPCPTypes()));
	
	/**
	 * Static LWP resource types
	 */
	private final static Set LWP_RESOURCE_TYPES = new HashSet(Arrays.asList(ResourceType.getProtectedLWPTypes()));

	/**
	 * Is this installation running with WPCP
	 */
	private boolean useWPCP = false;
	
	/**
	 * Is this installation running with WCS
	 */
	private boolean useWCS = false;
	
	/**
	 * Is this installation running with LWP
	 */
	private boolean useLWP = false;

	/**
	 * Constructor for an empty <code>ResourceManager</code>. The new instance registers itself at the event broker.
	 * 
	 * @param cacheManager
	 * @param isWPCPEnabled
	 * @param isWCSEnabled
	 * @param isLWPEnabled
	 * @throws AuthorizationDataException
	 * @see ResourceManagerDataAccess#ResourceManagerDataAccess(ACCacheManager)
	 */
	public ResourceManager(final ACCacheManager cacheManager, final boolean isWPCPEnabled,
			final boolean isWCSEnabled, final boolean isLWPEnabled) throws AuthorizationDataException {
		this.cacheManager = cacheManager;
		this.dataAccess = new ResourceManagerDataAccess(cacheManager);
		useWPCP = isWPCPEnabled;
		useWCS = isWCSEnabled;
		useLWP = isLWPEnabled;
		// The instance is registered before setExternalManager and setRoleManager are called.
		// Deletions triggered by principalDeregistered need the external manager, and modifyState
		// needs the role manager.
		EventBroker.addListener(this);
	}

	/**
	 * Create a new AccessControl resource with a persistent node and associate it with an existing
	 * protected resource (such as backend resources).<br/>
	 * The propagation and inheritance flags as well as the private state are taken from the node configuration.
	 * A shared resource can not be created underneath a private parent.
	 * 
	 * @param resourceHandle     ID of an existing resource with corresponding resource type and
	 *                           having an unique identification.
	 * @param externalParentID   External parent node of the new Access Control resource.
	 *                           When set to null the parent is set to the default virtual parent of the
	 *                           resource type.
	 * @param friendlyName       friendly name used in the XML import and export mechanism of
	 *                           access control definitions.
	 * @param nodeConfig         the initial configuration of the new node such as the
	 *                           proposed propagation and inheritance flags.
	 * @param systemOwner        the owner of this resource; ignored when <code>null</code> or the
	 *                           XML access scripting user.
	 * @param checkParentExternalized
	 *                           If <code>true</code>, the externalized state of the new resource is determined by the
	 *                           external manager from the parent node. If <code>false</code>, no test performed and
	 *                           externalized flag is set to <code>false</code>.
	 * @return the new created ACNode
	 * @throws AuthorizationDataException
	 *                           in case of a data storage exception
	 * @throws AuthorizationModelException
	 *                           in case of an access control model exception, in case a shared resource parent has
	 *                           been specified but parent node is private or parent node does not exist.
	 */
	ACNodeImpl addResource(
		final com.ibm.portal.ObjectID resourceHandle,
		final com.ibm.portal.ObjectID externalParentID,
		final String friendlyName,
		final NodeConfig nodeConfig,
		final com.ibm.portal.ObjectID systemOwner,
		final boolean checkParentExternalized)
		throws AuthorizationDataException, AuthorizationModelException {
		if (logger.isLogging(111)) {
			logger.entry(
				111,
				"addResource",
				new Object[] {
				resourceHandle,
				externalParentID,
				friendlyName,
				nodeConfig,
				systemOwner
			});
		}
		// create protected resource and insert into database layer
		ProtectedResource protectedResource = new ProtectedResource();
		protectedResource.setName(friendlyName);
		// With a null owner or the scripting user, the owner OID is left unset.
		if (systemOwner != null && !systemOwner.equals(ObjectIDConstants.XML_ACCESS_SCRIPTING_USER)) {
			// The cast requires the implementation ObjectID type; any other
			// com.ibm.portal.ObjectID implementation fails with ClassCastException. The same holds
			// for every cast to ObjectID in this class.
			protectedResource.setOwnerOID((ObjectID) systemOwner);
		}
		protectedResource.setInheritanceFlags(nodeConfig.getInheritanceFlag());
		protectedResource.setPropagationFlags(nodeConfig.getPropagationFlag());
		protectedResource.setPrivate(nodeConfig.isPrivate());
		// get parent node
		ACNodeImpl parentNode;
		com.ibm.portal.ObjectID parentExtOID = externalParentID; // isolate external method parameter
		// Without an explicit parent, the type's default virtual parent is used. It is null when
		// buildCaches has not mapped the type, for example WPCP types with WPCP disabled, and the
		// call then fails with ResourceNotFoundException.
		if (parentExtOID == null) {
			parentExtOID = getVirtualDefaultParent(resourceHandle.getResourceType());
			if (parentExtOID == null) {
				logger.text(
					100,
					"addResource",
					"Default parent node could not be retrieved.",
					new Object[] { resourceHandle });
				throw new ResourceNotFoundException(
					AccessControlMessages.PARENT_DETERMINATION_ERROR_1,
					new Object[] { resourceHandle });
			}
		}
		parentNode = loadACNodeByExternalOID(parentExtOID); // throws ResourceNotFoundException if not found
		// A shared resource under a private parent is rejected, while a private one under a shared
		// parent is allowed. moveResource and modifyState enforce the same rule.
		if (parentNode.isPrivate() && !nodeConfig.isPrivate()) {
			logger.text(
				100,
				"addResource",
				"Attempt to create shared resource underneath private resouce",
				new Object[] { parentExtOID });
			throw new AuthorizationModelException(
				AccessControlMessages.CREATE_SHARED_RESOURCE_ERROR_2,
				new Object[] { resourceHandle, parentExtOID });
		}
		protectedResource.setParentOID((ObjectID) parentNode.getObjectID());
		// setExternalManager must have been called before this branch runs.
		if (checkParentExternalized) {
			protectedResource.setExternalized(externalManager.checkExternalizeResource(parentNode));
		} else {
			protectedResource.setExternalized(false);
		}
		protectedResource.setExternalOID((ObjectID) resourceHandle);
		// The cache is told only after the store succeeds, so a failed store leaves the cache
		// untouched.
		dataAccess.storeResource(
			protectedResource,
			AccessControlMessages.RESOURCE_CREATION_ERROR_1,
			new Object[] { resourceHandle });
		cacheManager.resourceRegistered(protectedResource);

		ACNodeImpl acNode = new ACNodeImpl(protectedResource);
		// The parent is read back by the internal OID stored on the resource, and it is itself
		// loaded without its own parent.
		acNode.setParentNode(getParentNode(protectedResource));
		if (logger.isLogging(111)) {
			logger.exit(111, "addResource", acNode);
		}
		return acNode;
	}

	/**
	 * Remove a AccessControl resource with the <code>Resource</code> provided as resourceHandle.
	 * The underlying resource has not to be deleted. Nothing happens if the resource does not exist.
	 *
	 * @param resourceHandle
	 *               the ID of an existing resource having the unique identification of a particular
	 *               resource.
	 * @throws AuthorizationDataException
	 *               if something went wrong in the data store layer.
	 * @throws ExternalAuthorizationException
	 *               if a failure occured in the external Access Control component.
	 */
	void deleteResource(com.ibm.portal.ObjectID resourceHandle)
		throws AuthorizationDataException, ExternalAuthorizationException {
		if (logger.isLogging(111)) {
			logger.entry(111, "deleteResource", resourceHandle);
		}

		ProtectedResource protRes = null;
		try {
			// A missing resource ends the call quietly, so deleting twice, or deleting something
			// never registered, is not an error.
			protRes = dataAccess.loadResourceByExternalID(resourceHandle);
		} catch (ResourceNotFoundException e) {
			// no matter if resource does not exist
			logger.exit(111, "deleteResource", "Deletion not possible cause object does not exist");
			return;
		}
		deleteResource(protRes);

		if (logger.isLogging(111)) {
			logger.exit(111, "deleteResource");
		}
	}

	private void deleteResource(ProtectedResource protRes)
		throws AuthorizationDataException, ExternalAuthorizationException {
		if (logger.isLogging(111)) {
			logger.entry(111, "deleteResource", protRes);
		}

		// This runs before any change. Virtual resources and the two built-in groups are rejected
		// with an unchecked IllegalArgumentException, and nothing is touched.
		checkNonDeletableResource(protRes);
		// The external component is told first, then the data layer, then the cache. If the
		// external call throws, local data and cache stay unchanged.
		com.ibm.portal.ObjectID deletedResourceID = protRes.getExternalOID();

		// delete resource from external manager
		externalManager.resourceDeleted(deletedResourceID);
		// delete resource from local data layer
		dataAccess.deleteResource(protRes);
		cacheManager.resourceDeregistered(protRes);
		if (logger.isLogging(111)) {
			logger.exit(111, "deleteResource");
		}
	}

	/**
	 * Delete the owner on owned resources. Private resources of the owner are deleted, shared resources
	 * lose their owner.
	 *
	 * @param userDescOID
	 *                       the object id of the user description object getting removed.
	 * @throws AuthorizationDataException
	 *                       if something went wrong in the data store layer persisting Access Control
	 *                       data
	 * @throws AuthorizationModelException
	 *                       if the owner of a private resource has been modified to null
	 */
	void ownerDeleted(com.ibm.portal.ObjectID userDescOID)
		throws AuthorizationDataException, AuthorizationModelException {
		if (logger.isLogging(111)) {
			logger.entry(111, "ownerDeleted", userDescOID);
		}
		// Shared resources go through modifyOwner with a null owner, which is permitted only
		// because they are not private.
		ProtectedResource[] resources = dataAccess.loadResourcesByOwner(userDescOID);
		for (int i = 0; i < resources.length; ++i) {
			if (resources[i].isPrivate()) {
				// a private resource can not exist without its owner
				deleteResource(resources[i]);
			} else {
				modifyOwner(resources[i], null);
			}
		}
		if (logger.isLogging(111)) {
			logger.exit(111, "deleteOwnerOfResources");
		}
	}

	/**
	 * Modify the owner of a resource technically.<br/>
	 * Check authorization rules should have been executed before.
	 * 
	 * @param resourceHandle
	 *               the resource handle of the resource getting a new owner.
	 * @param systemOwner
	 *               assign a new system owner to the Resource.
	 */
	void modifyOwner(com.ibm.portal.ObjectID resourceHandle, com.ibm.portal.ObjectID systemOwner)
		throws AuthorizationDataException, AuthorizationModelException {
		if (logger.isLogging(111)) {
			logger.entry(111, "modifyOwner", resourceHandle, systemOwner);
		}

		ProtectedResource protectedResource = dataAccess.loadResourceByExternalID((ObjectID) resourceHandle);
		modifyOwner(protectedResource, systemOwner);

		if (logger.isLogging(111)) {
			logger.exit(111, "modifyOwner");
		}
	}

	private void modifyOwner(ProtectedResource protectedResource, com.ibm.portal.ObjectID systemOwner)
		throws AuthorizationDataException, AuthorizationModelException {
		if (logger.isLogging(111)) {
			logger.entry(111, "modifyOwner", protectedResource, systemOwner);
		}

		// Passing the current owner returns without storing or notifying the cache. A null owner
		// is never treated as unchanged, so passing null for a shared resource that has no owner
		// still stores it and fires ownerChanged.
		com.ibm.portal.ObjectID oldOwnerID = protectedResource.getOwnerOID();
		if (oldOwnerID != null && oldOwnerID.equals(systemOwner)) {
			return;
		}
		// A private resource must always keep an owner; clearing the owner is allowed only on
		// shared resources.
		if (systemOwner == null && protectedResource.isPrivate()) {
			throw new AuthorizationModelException(
				AccessControlMessages.OWNER_NULL_ERROR_1,
				new Object[] { protectedResource.getExternalOID() });
		}
		protectedResource.setOwnerOID((ObjectID) systemOwner);
		dataAccess.storeResource(
			protectedResource,
			AccessControlMessages.RESOURCE_MODIFICTION_ERROR_1,
			new Object[] { protectedResource.getExternalOID() });
		cacheManager.ownerChanged(protectedResource, oldOwnerID, systemOwner);
		if (logger.isLogging(111)) {
			logger.exit(111, "modifyOwner");
		}
	}

	/**
	 * Modify the action blocks of a particular resource. The propagation and inheritance blocking information
	 * of this resource is replaced by the one of the node configuration.
	 * 
	 * @param resourceHandle
	 *                      the resource on which the blocking information should be set.
	 * @param nodeConfig
	 *                      the new settings of the blocking information.
	 * @param changePropagation
	 *          				when true change blocking information of propagagtion, otherwise ignore information
	 *          				in nodeConfig regarding propagation changes
	 * @param changeInheritance
	 *          				when true change blocking information of inheritance, otherwise ignore information
	 *          				in nodeConfig regarding inheritance changes
	 * @throws AuthorizationDataException
	 *                      if the blocking information can't be changed on the resource information.
	 */
	void modifyBlocks(
		com.ibm.portal.ObjectID resourceHandle,
		NodeConfig nodeConfig,
		boolean changePropagation,
		boolean changeInheritance)
		throws AuthorizationDataException {
		if (logger.isLogging(111)) {
			logger.entry(111, "modifyBlocks", resourceHandle, nodeConfig);
		}

		ProtectedResource protectedResource = dataAccess.loadResourceByExternalID(resourceHandle);

		// A false flag leaves that part of the stored blocks unchanged, and the cache is told
		// which parts were requested.
		if (changePropagation) {
			protectedResource.setPropagationFlags(nodeConfig.getPropagationFlag());
		}
		if (changeInheritance) {
			protectedResource.setInheritanceFlags(nodeConfig.getInheritanceFlag());
		}
		dataAccess.storeResource(
			protectedResource,
			AccessControlMessages.RESOURCE_MODIFICTION_ERROR_1,
			new Object[] { resourceHandle });
		cacheManager.blockChanged(protectedResource, changePropagation, changeInheritance);

		if (logger.isLogging(111)) {
			logger.exit(111, "modifyBlocks");
		}
	}

	/**
	 * Modify single action blocks of a particular resource. The blocks given in the node configuration
	 * are either added to or removed from the blocks already set on the resource.
	 * 
	 * @param resourceHandle
	 *                      the resource on which the blocking information should be set.
	 * @param nodeConfig
	 *                      the blocks to be added or removed.
	 * @param changePropagation
	 *                      <code>true</code> to add the propagation blocks, <code>false</code> to remove them.
	 * @param changeInheritance
	 *                      <code>true</code> to add the inheritance blocks, <code>false</code> to remove them.
	 * @throws AuthorizationDataException
	 *                      if the blocking information can't be changed on the resource information.
	 */
	void modifySingleBlocks(
		com.ibm.portal.ObjectID resourceHandle,
		NodeConfig nodeConfig,
		boolean changePropagation,
		boolean changeInheritance)
		throws AuthorizationDataException {
		if (logger.isLogging(111)) {
			logger.entry(111, "modifyBlocks", resourceHandle, nodeConfig);
		}

		ProtectedResource protectedResource = dataAccess.loadResourceByExternalID(resourceHandle);

		// check propagation
		if (nodeConfig.getPropagationFlag() != NodeConfigImpl.getAllActionsUnBlocked()) {
			if (changePropagation) {
				// Adding is a bitwise OR, so blocks already set stay set and adding the same block
				// twice has no further effect.
				protectedResource.setPropagationFlags(nodeConfig.getPropagationFlag() | protectedResource.getPropagationFlags());
			} else {
				// This clears exactly the bits set in the config and keeps the rest, since f ^ (f
				// & m) equals f & ~m. For example, stored flags 1011 and config 0110 give 1011 &
				// 0110 = 0010, and 1011 ^ 0010 = 1001.
				protectedResource.setPropagationFlags(
					protectedResource.getPropagationFlags()
						^ (protectedResource.getPropagationFlags() & nodeConfig.getPropagationFlag()));
			}
		}

		// check inheritance
		if (nodeConfig.getInheritanceFlag() != NodeConfigImpl.getAllActionsUnBlocked()) {
			if (changeInheritance) {
				protectedResource.setInheritanceFlags(nodeConfig.getInheritanceFlag() | protectedResource.getInheritanceFlags());
			} else {
				// The same clearing rule applies as for propagation: only the bits set in the
				// config's inheritance flag are removed. For example, 0111 with config 0101 gives
				// 0111 ^ 0101 = 0010.
				protectedResource.setInheritanceFlags(
					protectedResource.getInheritanceFlags()
						^ (protectedResource.getInheritanceFlags() & nodeConfig.getInheritanceFlag()));
			}
		}

		dataAccess.storeResource(
			protectedResource,
			AccessControlMessages.RESOURCE_MODIFICTION_ERROR_1,
			new Object[] { resourceHandle });
		// Both parts are always reported as changed, and the resource is stored even when neither
		// flag was altered.
		cacheManager.blockChanged(protectedResource, true, true);

		if (logger.isLogging(111)) {
			logger.exit(111, "modifyBlocks");
		}
	}

	/**
	 * Modify the externalized flag on some resources.
	 * 
	 * @param resources
	 *                     collection of protected resource data access objects
	 * @param externalize
	 *                     value of new flag
	 */
	void modifyExternalizedFlag(Collection resources, boolean externalize) throws AuthorizationDataException {
		// The elements must be ProtectedResource instances. Only the data layer is updated, and no
		// cache event is sent.
		if (logger.isLogging(111)) {
			logger.entry(111, "modifyExternalizedFlag", resources, new Boolean(externalize));
		}
		Iterator iterator = resources.iterator();
		while (iterator.hasNext()) {
			ProtectedResource protectedResource = (ProtectedResource) iterator.next();
			if (protectedResource.isExternalized() != externalize) { // only store resources whose flag actually changes
				protectedResource.setExternalized(externalize);
				dataAccess.storeResource(
					protectedResource,
					AccessControlMessages.RESOURCE_MODIFICTION_ERROR_1,
					new Object[] { protectedResource.getExternalOID() });
			}
		}
		if (logger.isLogging(111)) {
			logger.exit(111, "modifyExternalizedFlag");
		}
	}

	/**
	 * Modify the visibility state of a particular Resource and optionally of the whole tree below this resource.
	 *
	 * @param resourceHandle
	 *               the resource getting the new visibility state.
	 * @param isPrivate
	 *               the new visibility state of this resource.
	 * @param systemOwner
	 *               the new owner of resources becoming private
	 * @param modifyTree
	 *               <code>true</code> when whole tree of resources underneath the <code>resourceHandle</code>
	 *               should be set to the visibility state <code>isPrivate</code>.
	 * @throws AuthorizationDataException
	 *               if the state could not have been modified.
	 * @throws AuthorizationModelException
	 *               if a resource is externalized, if the resource can not become private because shared
	 *               children exist or if the resource can not become shared because its parent is private.
	 */
	void modifyState(
		com.ibm.portal.ObjectID resourceHandle,
		boolean isPrivate,
		com.ibm.portal.ObjectID systemOwner,
		boolean modifyTree)
		throws AuthorizationDataException, AuthorizationModelException {
		if (logger.isLogging(111)) {
			logger.entry(111, "modifyState", new Object[] { resourceHandle, new Boolean(isPrivate), new Boolean(modifyTree)});
		}

		// collect protected resources
		Collection resources = null;
		// Tree mode requires the root's parent to be shared. It then takes the root and every
		// descendant, private or shared, into the set to be changed.
		if (modifyTree) {
			ProtectedResourceRO resource = dataAccess.getResourceByExternalID(resourceHandle);
			ProtectedResourceRO parentResource = dataAccess.getResource(resource.getParentOID());
			if (parentResource.isPrivate()) {
				throw new AuthorizationModelException(
					AccessControlMessages.SHARED_UNDER_PRIVATE_ERROR_1,
					new Object[] { resourceHandle });
			}
			// load all nodes which get a modified status
			resources = loadSubTree(resourceHandle, false);
		} else { // load only the one resource which get a modified status
			resources = new ArrayList(1);
			ProtectedResource protRes = dataAccess.loadResourceByExternalID(resourceHandle);
			resources.add(protRes);
		}

		// iterate on resources to modify status
		Iterator iterator = resources.iterator();
		while (iterator.hasNext()) {
			ProtectedResource protectedResource = (ProtectedResource) iterator.next();
			// check externalized flag
			if (protectedResource.isExternalized()) {
				throw new AuthorizationModelException(
					AccessControlMessages.STATE_EXTERNALIZE_ERROR_1,
					new Object[] { resourceHandle });
			}
			// Resources already in the requested state are neither stored nor reported to the
			// cache.
			if (protectedResource.isPrivate() != isPrivate) {
				com.ibm.portal.ObjectID oldOwnerID = null;
				if (isPrivate) { // transition from shared to private
					// In tree mode the shared-children check is skipped, because all children are
					// made private in the same call.
					if (!modifyTree) {
						// check if not makePrivate when an shared child resource exists
						ArrayList col = new ArrayList(1);
						col.add(protectedResource.getObjectID());
						ProtectedResourceRO[] childNodes = getChildNodes(col); // get child nodes
						for (int i = 0; i < childNodes.length; ++i) {
							if (!childNodes[i].isPrivate()) {
								throw new AuthorizationModelException(
									AccessControlMessages.PRIVATE_ABOVE_SHARED_ERROR_1,
									new Object[] { resourceHandle });
							}
						}
					}
					// Going private removes every role on the resource and replaces its owner with
					// systemOwner. The previous owner is passed to the cache together with the new
					// state.
					roleManager.deleteAllRolesOnResource(protectedResource);
					oldOwnerID = protectedResource.getOwnerOID();
					protectedResource.setOwnerOID((ObjectID) systemOwner);
				} else { // transition to shared
					// In single mode only the direct parent is checked. Children of a resource
					// that becomes shared may stay private, because a private node under a shared
					// one is allowed.
					if (!modifyTree) {
						// check if not makeShared when attached to a private parent resource node
						ProtectedResourceRO parentResource = dataAccess.getResource(protectedResource.getParentOID());
						if (parentResource.isPrivate()) {
							throw new AuthorizationModelException(
								AccessControlMessages.SHARED_UNDER_PRIVATE_ERROR_1,
								new Object[] { resourceHandle });
						}
					}
				}
				protectedResource.setPrivate(isPrivate);
				dataAccess.storeResource(
					protectedResource,
					AccessControlMessages.MODIFY_STATE_ERROR_1,
					new com.ibm.portal.ObjectID[] { resourceHandle });
				cacheManager.resourceStateChanged(protectedResource, isPrivate, oldOwnerID);
			}
		}
		if (logger.isLogging(111)) {
			logger.exit(111, "modifyState");
		}
	}

	/**
	 * Move a particular resource to another parent. This method just update and stores the new parent
	 * OID.
	 * 
	 * @param resourceHandle
	 *                      the resource handle of the resource to get moved.
	 * @param newExternalParentID
	 *                      the new parent resource getting a parent relationship to this resource.
	 * @throws AuthorizationDataException
	 *                      if the update of the nodes could not have been done.
	 * @throws AuthorizationModelException
	 *                      if the new parent is private and the moved resource is shared, or if the externalized
	 *                      state of the resource and the new parent differ
	 */
	void moveResource(com.ibm.portal.ObjectID resourceHandle, com.ibm.portal.ObjectID newExternalParentID)
		throws AuthorizationDataException, AuthorizationModelException {
		if (logger.isLogging(111)) {
			logger.entry(111, "moveResource", resourceHandle, newExternalParentID);
		}

		ProtectedResource protectedResource = dataAccess.loadResourceByExternalID(resourceHandle);
		ProtectedResource protectedResourceParent = dataAccess.loadResourceByExternalID(newExternalParentID);
		// This is the same visibility rule as in addResource: a shared resource may not move under
		// a private parent.
		if (!protectedResource.isPrivate() && protectedResourceParent.isPrivate()) {
			throw new AuthorizationModelException(
				AccessControlMessages.CREATE_SHARED_RESOURCE_ERROR_2,
				new Object[] { resourceHandle, newExternalParentID });
		}
		// externalized state must match the new parent
		if (protectedResource.isExternalized() != protectedResourceParent.isExternalized()) {
			throw new AuthorizationModelException(
				AccessControlMessages.MOVE_CHANGED_EXTERNAL_STATE_ERROR_2,
				new Object[] { resourceHandle, newExternalParentID });
		}
		cacheManager.resourceMoved(protectedResource, protectedResourceParent);
		// The parent link is changed only after both checks have passed.
		protectedResource.setParentOID(protectedResourceParent.getObjectID());
		dataAccess.storeResource(
			protectedResource,
			AccessControlMessages.MOVE_RESOURCE_ERROR_2,
			new Object[] { resourceHandle, newExternalParentID });
		if (logger.isLogging(111)) {
			logger.exit(111, "moveResource");
		}
	}

	/**
	 * Load a protected resource and return a new instance of an Access Control Node implementation including
	 * its parent node.
	 *
	 * @param externalID
	 *            The object identifier of the resource handle.
	 * @return new instance of an Access Control Node.
	 * @throws AuthorizationDataException
	 *            if there was an data storage error.
	 */
	ACNodeImpl loadACNodeByExternalOID(com.ibm.portal.ObjectID externalID)
		throws AuthorizationDataException {
		if (logger.isLogging(111)) {
			logger.entry(111, "loadACNode(resourceHandle)", externalID);
		}

		// load protected resource
		ProtectedResource protectedResource = dataAccess.loadResourceByExternalID((ObjectID) externalID);
		// Create new ACNode instance
		ACNodeImpl acNode = new ACNodeImpl(protectedResource);
		// Only one level of parent is attached, because loadACNode builds the parent without its
		// own parent.
		acNode.setParentNode(getParentNode(protectedResource));

		if (logger.isLogging(111)) {
			logger.exit(111, "loadACNode(resourceHandle)", acNode);
		}
		return acNode;
	}


	/**
	 * Load a resource node with a internal resourceID and return a new instance of an Access Control Node implementation.
	 *
	 * @param internalResourceID
	 *            The internal object identifier of the resource
	 * @return new instance of an Access Control Node.
	 * @throws AuthorizationDataException
	 *            if the resource with the appropriate identification could not have been found in persistant data store.
	 */
	ACNodeImpl loadACNode(com.ibm.portal.ObjectID internalResourceID)
		throws AuthorizationDataException {
		if (logger.isLogging(111)) {
			logger.entry(111, "loadACNode", internalResourceID);
		}

		// load protected resource
		ProtectedResourceRO protectedResource = dataAccess.getResource(internalResourceID);
		// Create new ACNode instance
		ACNodeImpl acNode = new ACNodeImpl(protectedResource);

		if (logger.isLogging(111)) {
			logger.exit(111, "loadACNode(internalResourceID)", acNode);
		}
		// Unlike loadACNodeByExternalOID, the returned node has no parent set.
		return acNode;
	}

	/**
	 * This method generates a new external Object ID with the specified resource type and returns the generated
	 * public external Object ID instance. 
	 * 
	 * @param type
	 *               the resource type of the new external Object ID instance.
	 * @return the new external Object ID instance of the corresponding resource type.
	 * @throws DataBackendException
	 *               if the Object ID could not have been created.
	 */
	private com.ibm.portal.ObjectID generateExternalOID(ResourceType type)
		throws DataBackendException {
		return IdentificationMgr.getIdentification().createObjectID(type);
	}

	/**
	 * @param resourceType
	 * @return com.ibm.portal.ObjectID the ObjectID of the default virtual root resource
	 */
	com.ibm.portal.ObjectID getVirtualDefaultParent(ResourceType resourceType) {
		// This throws NullPointerException before buildCaches has run, since virtualParents is
		// still null. It returns null for types without a mapping.
		return (com.ibm.portal.ObjectID)virtualParents.get(resourceType);
	}

	/**
	 * @param resourceType
	 * @return com.ibm.portal.ObjectID the ObjectID of the virtual root resource
	 */
	com.ibm.portal.ObjectID getVirtualRootResourceID(ResourceType resourceType) {
		// Root and default parent come from the same mapping for every type.
		return getVirtualDefaultParent(resourceType);
	}

	/**
	 * Load the whole tree under a particular resource.
	 *
	 * @param resource
	 *                  is the root object of tree to be loaded.
	 * @param filterPrivate
	 *                  <code>true</code> if only shared resources should be collected. <code>false</code>
	 *                  indicated that always whole tree must be collected.
	 * @return the collection of loaded resources (<code>ProtectedResource</code> instances). The element
	 *                at the first position in the collection will be the root node of the tree.
	 * @throws AuthorizationDataException
	 *                  in case of an data access error.
	 */
	Collection loadSubTree(com.ibm.portal.ObjectID resource, boolean filterPrivate)
		throws AuthorizationDataException {
		if (logger.isLogging(111)) {
			logger.entry(111, "loadSubTree", new Object[] { resource, new Boolean(filterPrivate)});
		}
		ArrayList resultList = new ArrayList();
		ObjectID[] parentResourceOIDs = new ObjectID[1];
		// This throws if the root does not exist. The root is added without filtering, so it is in
		// the result even when it is private and filterPrivate is true.
		ProtectedResource protRes = dataAccess.loadResourceByExternalID(resource);
		resultList.add(protRes);
		parentResourceOIDs[0] = protRes.getObjectID();

		// This is a breadth-first walk. Each round fetches the children of all nodes found in the
		// previous round in one query, so the list is ordered level by level with the root first.
		// The loop ends only when a level has no children, so it relies on the parent links
		// forming a tree.
		while (true) {
			ProtectedResource[] resources;
			try {
				// With filterPrivate, private children are never returned. Their OIDs therefore
				// never enter the next round, and everything below a private node is left out as
				// well.
				if (filterPrivate) {
					resources = ProtectedResource.findAllSharedByParentOIDs(parentResourceOIDs);
				} else {
					resources = ProtectedResource.findAllByParentOIDs(parentResourceOIDs);
				}
			} catch (DataBackendException e) {
				logger.text(
					100,
					"getChildNodes",
					"Exception occured while loading resources with parentResourceOIDs ",
					new Object[] { Arrays.asList(parentResourceOIDs) },
					e);
				throw new AuthorizationDataException(
					AccessControlMessages.RESOURCES_LOAD_BY_PARENTS_ERROR_1,
					new Object[] { Arrays.asList(parentResourceOIDs) },
					e);
			}
			if (resources.length == 0) {
				if (logger.isLogging(111)) {
					logger.exit(111, "loadSubTree");
				}
				return resultList;
			}
			parentResourceOIDs = getObjectIDs(resources);
			resultList.addAll(Arrays.asList(resources));
		}
	}

	private ObjectID[] getObjectIDs(ProtectedResource[] resources) {
		ObjectID[] oids = new ObjectID[resources.length];
		for (int i = 0; i < resources.length; ++i) {
			oids[i] = resources[i].getObjectID();
		}
		return oids;
	}

	
	/**
	 * Return the array of object IDs of the specified collection of protected resources. Entries of
	 * filtered resources remain <code>null</code>.
	 * 
	 * @param resources      collection of ProtectedResources
	 * @param filterExternalized
	 *                       set <code>true</code> for returning IDs of non-externalized resources, <code>false</code> 
	 *                       for externalized resources.
	 */
	ObjectID[] getObjectIDsFiltered(Collection resources, boolean filterExternalized) {
		// The result follows the collection's iteration order and keeps its length. Entries for
		// resources that do not match stay null, so callers must skip nulls. For example, three
		// resources where only the second is externalized, with filterExternalized true, give
		// [id0, null, id2].
		ObjectID[] oids = new ObjectID[resources.size()];
		Iterator iterator = resources.iterator();
		for (int i = 0; iterator.hasNext();) {
			ProtectedResource protRes = (ProtectedResource) iterator.next();
			if ((filterExternalized && !protRes.isExternalized()) || (!filterExternalized && protRes.isExternalized())) {
				oids[i] = protRes.getObjectID();
			}
			++i;
		}
		return oids;
	}

	/**
	 * Load all shared child nodes of particular nodes from the data access laywer.
	 *
	 * @param parentResourceOIDs
	 *               the list of parent resource OIDs which child nodes should be loaded.
	 * @return all shared child nodes of the particular nodes.
	 * @throws AuthorizationDataException
	 *               if there was an error during reading nodes from the data access layer.
	 */
	ProtectedResourceRO[] getSharedChildNodes(Collection parentResourceOIDs) throws AuthorizationDataException {
		ObjectID[] oids = (ObjectID[]) parentResourceOIDs.toArray(OBJECT_ID_ARRAY_TYPE);
		ProtectedResourceRO[] result;
		// An empty collection returns an empty array without calling the data layer. The elements
		// must be implementation ObjectID instances, otherwise toArray throws ArrayStoreException.
		if (oids.length>0) {
			result = dataAccess.getSharedResourcesByParentOIDs(oids);
		} else {
			result = new ProtectedResourceRO[0];
		}
		return result;
	}

	/**
	 * Load all shared child nodes of a particular node from the data access laywer.
	 * 
	 * @param parentResourceID
	 *               external id of the resoure of which the children have to be gathered
	 * @return the external object IDs of all shared child nodes of the particular node.
	 * @throws AuthorizationDataException
	 *               if there was an error during reading nodes from the data access layer.
	 */
	Collection getChildNodesByExternalID(com.ibm.portal.ObjectID parentResourceID) throws AuthorizationDataException {
		if (logger.isLogging(111)) {
			logger.entry(111, "getChildNodesByExternalID", new Object[] { parentResourceID });
		}
		Collection result = null;
		// Only shared children are returned, and as external OIDs. The result is never null; it is
		// an empty list when there are none.
		ProtectedResourceRO resource = getResourceByExternalID(parentResourceID);
		ObjectID[] oids = { resource.getObjectID()};
		if (oids.length>0) {
			ProtectedResourceRO[] childResources = dataAccess.getSharedResourcesByParentOIDs(oids);
			if(childResources.length > 0) {
				result = new ArrayList(childResources.length);
				for (int i = 0; i < childResources.length; ++i) {
					result.add(childResources[i].getExternalOID());
				}
			} else {
				result = new ArrayList();
			}
		} else {
			result = new ArrayList();
		}
		if (logger.isLogging(111)) {
			logger.exit(111, "getChildNodesByExternalID", new Object[] { result });
		}
		return result;
	}

	/**
	 * Load all child nodes of particular nodes from the data access laywer.
	 *
	 * @param parentResourceOIDs
	 *               the list of parent resource OIDs which child nodes should be loaded.
	 * @return all child nodes of the particular nodes.
	 * @throws AuthorizationDataException
	 *               if there was an error during reading nodes from the data access layer.
	 */
	ProtectedResourceRO[] getChildNodes(Collection parentResourceOIDs) throws AuthorizationDataException {
		ObjectID[] oids = (ObjectID[]) parentResourceOIDs.toArray(OBJECT_ID_ARRAY_TYPE);
		ProtectedResourceRO[] result;
		// The same empty-input rule applies as in getSharedChildNodes, but this variant also
		// returns private children.
		if (oids.length>0) {
			result = dataAccess.getResourcesByParentOIDs(oids);
		} else {
			result = new ProtectedResourceRO[0];
		}
		return result;
	}

	/**
	 * Get the nodes the particular role instances are attached to from the data access laywer.
	 *
	 * @param roles
	 *               the list of roles which resources should be loaded of.
	 * @return the array of nodes.
	 * @throws AuthorizationDataException
	 *               if there was an error during reading nodes from the data access layer.
	 */
	ProtectedResourceRO[] getNodesByRoleInstances(RoleInstanceRO[] roles) throws AuthorizationDataException {
		// There is one OID per role, in role order, so several roles on the same resource give
		// duplicate OIDs.
		ObjectID[] oids = new ObjectID[roles.length];
		for (int i = 0; i < oids.length; ++i) {
			oids[i] = roles[i].getProtectedResourceOID();
		}
		ProtectedResourceRO[] resources = dataAccess.getResourcesByInternalOIDs(oids);
		return resources;
	}


	/**
	 * Get the resources owned by a particular owner.
	 * 
	 *  @param ownerID   OID of user description
	 *  @return List of the external object IDs of the owned resources
	 *  @throws AuthorizationDataException
	 *               if there was an error during reading nodes from the data access layer.
	 */
	Collection getOwnedResources(com.ibm.portal.ObjectID ownerID)
		throws AuthorizationDataException {
		// This returns the external OIDs of owned resources of any type and visibility, or an
		// empty list when there are none.
		ProtectedResourceBaseRO[] resources = dataAccess.getResourcesByOwner(ownerID);
		ArrayList oids = new ArrayList(resources.length);
		for (int i = 0; i < resources.length; ++i) {
			oids.add(resources[i].getExternalOID());
		}
		return oids;
	}

	/**
	 * Get the resources of a particular owner and particular resource type. 
	 * 
	 * @param ownerID
	 *                user description object id
	 *                
	 * @param resourceType
	 *                the corresponding resource type.
	 *                
	 * @return array of protected resource data access objects
	 * 
	 * @throws AuthorizationDataException
	 *                if a data store exception occured.
	 */
	ProtectedResourceBaseRO[] getResourcesByOwner(com.ibm.portal.ObjectID ownerID, final ResourceType resourceType)
		throws AuthorizationDataException {
		return dataAccess.getResourcesByOwner(ownerID, resourceType);
	}

	ProtectedResourceRO getResourceByExternalID(com.ibm.portal.ObjectID externalID) throws AuthorizationDataException {
		return dataAccess.getResourceByExternalID(externalID);
	}

	/**
	 * Get a protected resource data access object by a given internal OID.
	 * 
	 * @param internalID
	 *                internal object id
	 * 
	 * @return protected resource data access object
	 * 
	 * @throws AuthorizationDataException
	 *                if a data store exception occured.
	 */
	ProtectedResourceRO getResource(com.ibm.portal.ObjectID internalID) throws AuthorizationDataException {
		return dataAccess.getResource(internalID);
	}

	private ACNodeImpl getParentNode(final ProtectedResource resource) throws AuthorizationDataException {
		if (logger.isLogging(111)) {
			logger.entry(111, "getParentNode", resource);
		}
		ACNodeImpl acNode = null;
		acNode = loadACNode(resource.getParentOID());
		if (logger.isLogging(111)) {
			logger.exit(111, "getParentNode", acNode);
		}
		return acNode;
	}

	/**
	 * @param type
	 *               the type of resource which should be tested for traversable state.
	 * @return true when resource type is traversable false otherwise.
	 */
	boolean isTraversableResourceType(ResourceType type) {
		return traversableResourceTypes.contains(type);
	}

	/**
	 * Is it possible to determine the users or groups rights on this resource type by looking at group drivens rights.
	 * 
	 * @param type
	 *               the type of resource which should be tested for suitability of getting
	 *               group driven rights.
	 *               
	 * @return true when resource type is group drivable false otherwise.
	 */
	boolean isGroupAccessResourceType(ResourceType type) {
		return groupAccessResourceTypes.contains(type);
	}

	/**
	 * Returns the set of all resource types, which provide group driven access control.
	 * 
	 * @return set of group access resource types.
	 */
	Collection getGroupAccessResourceTypes() {
		// The live set is returned, not a copy, so a change made by a caller also changes the
		// result of isGroupAccessResourceType.
		return groupAccessResourceTypes;
	}

	/**
	 * Gets the action set of the system owner of the resource. 
	 * 
	 * @param resource
	 *               the local access control resource instance of which the system owner rights should be
	 *               identified.
	 *               
	 * @return the ActionSet representing the actions which the resource system owner has permission on this particular
	 *               resource type based on his system ownership.
	 */
	ActionSet getOwnerActionSet(final ProtectedResourceBaseRO resource) {
		if (resource.isPrivate()) {
			// WPCP and LWP types share the WPCP owner action sets, and every other type gets the
			// general ones. Together with the private/shared split, this gives four possible
			// results.
			if (WPCP_RESOURCE_TYPES.contains(resource.getResourceType()) || LWP_RESOURCE_TYPES.contains(resource.getResourceType())) {
				return ActionSetImpl.OWNER_OF_PRIVATE_WPCP_RESOURCE;
			} else {
				return ActionSetImpl.OWNER_OF_PRIVATE_RESOURCE;
			}
		} else {
			if (WPCP_RESOURCE_TYPES.contains(resource.getResourceType()) || LWP_RESOURCE_TYPES.contains(resource.getResourceType())) {
				return ActionSetImpl.OWNER_OF_SHARED_WPCP_RESOURCE;
			} else {
				return ActionSetImpl.OWNER_OF_SHARED_RESOURCE;
			}
		}
	}

	/**
	 * Build the actual resource type hiearchy. This should be done when the virtual resource service
	 * has been sucesfully initialised.
	 * 
	 * @param vr
	 *               Reference to the virtual resource service.
	 */
	public void buildCaches(VirtualResources vr) {
		// This must run before getVirtualDefaultParent, addResource without an explicit parent,
		// isTraversableResourceType and isGroupAccessResourceType, which all read the fields set
		// here. Calling it again replaces the map and both sets.
		buildVirtualParents(vr);
		buildTraversableResourceTypes();
		buildGroupAccessResourceTypes();
	}

	/**
	 * This method rebuilds the mapping of resource types to their default virtual parent resources.
	 * WPCP, WCS and LWP resource types are only mapped if the corresponding component is in use.
	 */
	private void buildVirtualParents(VirtualResources vr) {
		// Several types share one virtual root. COMMUNITY and USER_GROUP both use USER_GROUPS,
		// portlet applications and portlet definitions both use PORTLET_APPLICATIONS, and all WPCP
		// types use WPCP_PROJECTS.
		virtualParents = new HashMap(32);
		virtualParents.put(ResourceType.CATEGORY, vr.getVirtualResourceOID(VirtualResources.CATEGORIES));
		virtualParents.put(ResourceType.COMMUNITY , vr.getVirtualResourceOID(VirtualResources.USER_GROUPS));
		virtualParents.put(ResourceType.CATALOG_SEGMENT, vr.getVirtualResourceOID(VirtualResources.LIBRARY_SEGMENTS));
		virtualParents.put(ResourceType.CONTENT_NODE, vr.getVirtualResourceOID(VirtualResources.CONTENT_NODES));
		virtualParents.put(ResourceType.PORTLET_APPLICATION_DEFINITION, vr.getVirtualResourceOID(VirtualResources.PORTLET_APPLICATIONS));
		virtualParents.put(ResourceType.PORTLET_DEFINITION, vr.getVirtualResourceOID(VirtualResources.PORTLET_APPLICATIONS));
		virtualParents.put(ResourceType.PORTLET_GROUP, vr.getVirtualResourceOID(VirtualResources.PORTLETS));
		virtualParents.put(ResourceType.UDDI_REGISTRY, vr.getVirtualResourceOID(VirtualResources.UDDI_REGISTRIES));
		virtualParents.put(ResourceType.URL_MAPPING_CONTEXT, vr.getVirtualResourceOID(VirtualResources.URL_MAPPING_CONTEXTS));
		virtualParents.put(ResourceType.USER , vr.getVirtualResourceOID(VirtualResources.USERS));
		virtualParents.put(ResourceType.USER_GROUP, vr.getVirtualResourceOID(VirtualResources.USER_GROUPS));
		virtualParents.put(ResourceType.VAULT_SEGMENT, vr.getVirtualResourceOID(VirtualResources.CREDENTIAL_VAULT));
		virtualParents.put(ResourceType.WEB_MODULE, vr.getVirtualResourceOID(VirtualResources.WEB_MODULES));
		virtualParents.put(ResourceType.WSRP_PRODUCER, vr.getVirtualResourceOID(VirtualResources.WSRP_PRODUCERS));
		// Component types are mapped only when the matching constructor flag is set. Otherwise
		// they have no default parent, and addResource needs an explicit parent for them.
		if (useWPCP) { // handle WPCP resources too
			virtualParents.put(ResourceType.WPCP_PROJECT, vr.getVirtualResourceOID(VirtualResources.WPCP_PROJECTS));
			virtualParents.put(ResourceType.WPCP_DIRECTORY, vr.getVirtualResourceOID(VirtualResources.WPCP_PROJECTS));
			virtualParents.put(ResourceType.WPCP_EDITION, vr.getVirtualResourceOID(VirtualResources.WPCP_PROJECTS));
			virtualParents.put(ResourceType.WPCP_RESOURCE, vr.getVirtualResourceOID(VirtualResources.WPCP_PROJECTS));
			virtualParents.put(ResourceType.WPCP_RESOURCE_COLLECTION, vr.getVirtualResourceOID(VirtualResources.WPCP_PROJECTS));
		}
		if (useWCS) {
			virtualParents.put(ResourceType.WCS_CATALOG, vr.getVirtualResourceOID(VirtualResources.WCS_CATALOG));
			virtualParents.put(ResourceType.WCS_CATEGORY, vr.getVirtualResourceOID(VirtualResources.WCS_CATALOG));
			virtualParents.put(ResourceType.WCS_PRODUCT, vr.getVirtualResourceOID(VirtualResources.WCS_CATALOG));
		}
		if (useLWP) {
			virtualParents.put(ResourceType.LWP_IC_TMPLCATALOG, vr.getVirtualResourceOID(VirtualResources.LWP_IC_TMPLCATALOG_ROOT));
			virtualParents.put(ResourceType.LWP_IC_SEARCHINDEX, vr.getVirtualResourceOID(VirtualResources.LWP_IC_SEARCHINDEX_ROOT));
			virtualParents.put(ResourceType.LWP_IC_CREDSTORE, vr.getVirtualResourceOID(VirtualResources.LWP_IC_CREDSTORE_ROOT));
		}
	}

	/**
	 * Build list of resource types, on which resource driven access can be provided (containers).
	 * These are content nodes and URL mapping contexts.
	 */
	private void buildTraversableResourceTypes() {
		traversableResourceTypes = new HashSet(4);
		traversableResourceTypes.add(ResourceType.URL_MAPPING_CONTEXT);
		traversableResourceTypes.add(ResourceType.CONTENT_NODE);
	}

	/**
	 * Build the list of resource types on which access control is driven by groups.
	 */
	private void buildGroupAccessResourceTypes() {
		groupAccessResourceTypes = new HashSet(4);
		groupAccessResourceTypes.add(ResourceType.USER_GROUP);
		groupAccessResourceTypes.add(ResourceType.COMMUNITY);
	}

	/**
	 * Sets the reference to the external manager.
	 * 
	 * @param externalManager
	 *               Reference to the external component which may handle external access
	 *               control mechanisms.
	 */
	void setExternalManager(final ExternalAccessControlManager externalManager) {
		this.externalManager = externalManager;
	}

	/**
	 * Check for a non deletable resource (especially virtual resources)
	 * 
	 * @param protRes
	 *                resource in question of being removable?
	 */
	private void checkNonDeletableResource(final ProtectedResource protRes) {
		// ResourceType constants are compared by identity, while the two groups are matched by
		// equals on their external OID.
		if (protRes.getExternalOID().getResourceType() == ResourceType.VIRTUAL) {
			throw new IllegalArgumentException("Virtual Resources can not be deleted");
		}
		if (protRes.getExternalOID().equals(ObjectIDConstants.ALL_AUTHENTICATED_USERS)) {
			throw new IllegalArgumentException("Virtual All Authenticated Users group cannot be deleted");
		}
		if (protRes.getExternalOID().equals(ObjectIDConstants.ALL_USER_GROUPS)) {
			throw new IllegalArgumentException("Virtual All User-Group group cannot be deleted");
		}
	}

	ResourceManagerDataAccess getDataAccess() {
		return dataAccess;
	}
	
	/**
	 * Set the role manager
	 * 
	 * @param roleManager
	 * 				the role manager
	 */
	void setRoleManager(final RoleManager roleManager) {
		this.roleManager = roleManager;
	}

	/**
	 * Implement the SilentPrincipalDeregisteredListener interface.
	 * 
	 * @param principalID
	 *			The <code>ObjectID</code> of the deleted Principal
	 * 
	 * @see com.ibm.wps.datastore.ac.SilentPrincipalDeregisteredListener#principalDeregistered(ObjectID)	
	 */
	public void principalDeregistered(com.ibm.portal.ObjectID principalID) {
		if (logger.isLogging(111)) {
			logger.entry(111, "principalDeregistered", principalID);
		}

		//
		// Remove the protected resource of the Principal itself:
		//
		try {
			// The principal's own resource is deleted first; if it does not exist, deleteResource
			// simply returns.
			deleteResource(principalID);
		} catch (AuthorizationDataException e) {
			e.printStackTrace();
			logger.text(
				101,
				"principalDeregistered",
				"Triggered by delete in USER_DESC: Deletion of principal with OID " + principalID + " failed!!!");
		}

		//
		// Private resources owned by this Principal are deleted, shared ones belong to nobody now:
		//
		try {
			// This step runs even if the first one failed. Checked exceptions are logged and
			// swallowed so the listener never throws them, but an IllegalArgumentException from
			// the non-deletable check is not caught here.
			ownerDeleted(principalID);
		} catch (AuthorizationDataException e) {
			e.printStackTrace();
			logger.text(
				101,
				"principalDeregistered",
				"Triggered by delete in USER_DESC: Deletion of owned resources for owner-OID " + principalID + " failed!!!");
		} catch (AuthorizationModelException e) {
			e.printStackTrace();
			logger.text(
				101,
				"principalDeregistered",
				"Triggered by delete in USER_DESC: Deletion of owned resources for owner-OID " + principalID + " failed!!!");
		} 

		if (logger.isLogging(111)) {
			logger.exit(111, "principalDeregistered", principalID);
		}

	}
}
