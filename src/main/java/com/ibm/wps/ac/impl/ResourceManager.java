package com.ibm.wps.ac.impl;

import com.ibm.portal.ObjectID;
import com.ibm.portal.ResourceType;
import com.ibm.wps.ac.AccessControlMessages;
import com.ibm.wps.ac.ActionSet;
import com.ibm.wps.ac.AuthorizationDataException;
import com.ibm.wps.ac.AuthorizationModelException;
import com.ibm.wps.ac.ExternalAuthorizationException;
import com.ibm.wps.ac.ResourceNotFoundException;
import com.ibm.wps.ac.cache.ACCacheManager;
import com.ibm.wps.ac.events.ACResourceAuditEventListener;
import com.ibm.wps.ac.internal.NodeConfig;
import com.ibm.wps.datastore.PrincipalDescriptorHome;
import com.ibm.wps.datastore.ac.ProtectedResource;
import com.ibm.wps.datastore.ac.ProtectedResourceBaseRO;
import com.ibm.wps.datastore.ac.ProtectedResourceHome;
import com.ibm.wps.datastore.ac.ProtectedResourceRO;
import com.ibm.wps.datastore.ac.RoleInstance;
import com.ibm.wps.datastore.ac.SilentPrincipalDeregisteredListener;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.events.EventBroker;
import com.ibm.wps.services.identification.IdentificationMgr;
import com.ibm.wps.util.DataBackendException;
import com.ibm.wps.util.ObjectIDConstants;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Provides methods for manipulating protected resources in the access control
 * system.
 */
public class ResourceManager extends PersistenceManager implements SilentPrincipalDeregisteredListener {

	private final static String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, and 5655-M44, " + "(C) Copyright Example Corp. 2001, 2005 - All Rights reserved. "
			+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	private static Logger logger = LogManager.getLogManager().getLogger(ResourceManager.class);

	private final static ObjectID[] OBJECT_ID_ARRAY_TYPE = new ObjectID[0];

	private ExternalAccessControlManager externalManager = null;

	private ACCacheManager cacheManager;

	private RoleManager roleManager;

	private ResourceManagerDataAccess dataAccess;

	private ACResourceAuditEventListener resourceAuditEventTrigger = null;

	private boolean checkIsLeaf;

	/**
	 * ResourceManager Constructor
	 * 
	 * @param doNotLoadPortletEntities
	 *            should not load portlet entities
	 * @param checkIsLeaf
	 *            flag indicating if leaf checks against cache and datastore
	 *            are done
	 * 
	 * @throws AuthorizationDataException -
	 *             Signals data backend problem.
	 */
	public ResourceManager(final boolean doNotLoadPortletEntities, final boolean checkIsLeaf) throws AuthorizationDataException {
		// Register as silent listener for PrincipalDeregistered events.
		EventBroker.addListener(this);
		this.dataAccess = new ResourceManagerDataAccess(doNotLoadPortletEntities);
		// Trigger for resource audit events
		this.resourceAuditEventTrigger = (ACResourceAuditEventListener) EventBroker.getTrigger(ACResourceAuditEventListener.class);
		
		// This flag controls both the leaf heuristic in isLeaf and the locking around storing and
		// deleting resources.
		this.checkIsLeaf = checkIsLeaf;
	}

	/**
	 * Adds a protected resource to the database.
	 * 
	 * @param externalID
	 *            OID of the protected resource
	 * @param externalParentID
	 *            OID of the parent protected resource (null for the default
	 *            parent of the resource type)
	 * @param friendlyName
	 *            descriptive name of the protected resource
	 * @param nodeConfig
	 *            block info for produced nodes
	 * @param ownerID
	 *            OID of the owner of the protected resource
	 * @param checkParentExternalized
	 *            flag indicating if the externalized state is taken from the
	 *            parent
	 * @return the resulting ACNode
	 * @throws AuthorizationDataException
	 *             Signals data backend problem or the parent could not be
	 *             determined.
	 * @throws AuthorizationModelException
	 *             Attempt to create a shared resource underneath a private
	 *             resource.
	 */
	/* package */ACNodeImpl addResource(ObjectID externalID, ObjectID externalParentID, final String friendlyName, final NodeConfig nodeConfig, final ObjectID ownerID, boolean checkParentExternalized) throws AuthorizationDataException,
			AuthorizationModelException {
		if (logger.isLogging(111))
			logger.entry(111, "addResource", new Object[] { externalID, externalParentID, friendlyName, nodeConfig, ownerID });

		ProtectedResource protectedResource = getProtectedResourceHome().create();
		protectedResource.setName(friendlyName);
		// Without an explicit owner, or for the scripting user, the owner stays unset.
		if (ownerID != null && ! (ownerID.equals(ObjectIDConstants.XML_ACCESS_SCRIPTING_USER))) {
			// Set owner if it is specified explicitly and is not the fake
			// user for scripting, otherwise it is set to null
			protectedResource.setOwnerOID(ownerID);
		}
		protectedResource.setInheritanceFlags(nodeConfig.getInheritanceFlag());
		protectedResource.setPropagationFlags(nodeConfig.getPropagationFlag());
		protectedResource.setPrivate(nodeConfig.isPrivate());

		if (externalParentID == null) {
			// Virtual parent was not specified, try to get default parent
			// for the resource type
			externalParentID = AccessControlDataManagement.getPACEnvironment().getDefaultVirtualParent(externalID.getResourceType());

			if (externalParentID == null) {
				logger.text(100, "addResource", "Default parent node could not be retrieved.", new Object[] { externalID });
				throw new ResourceNotFoundException(AccessControlMessages.PARENT_DETERMINATION_ERROR_1, new Object[] { externalID });
			}
		}

		// Place protected resource under it's parent
		ProtectedResourceRO parentNode = dataAccess.getResourceByExternalID(externalParentID);

		// Invariant: a shared resource never sits under a private one. A private child under a
		// shared parent is allowed.
		if (parentNode.isPrivate() && ! nodeConfig.isPrivate()) {
			// Attempt to create non private resource under private,
			// throw an exception
			logger.text(100, "addResource", "Attempt to create shared resource underneath private resouce", new Object[] { externalParentID });
			throw new AuthorizationModelException(AccessControlMessages.CREATE_SHARED_RESOURCE_ERROR_2, new Object[] { externalID, externalParentID });
		}
		protectedResource.setParentOID(parentNode.getObjectID());
		// Requires setExternalManager to have been called, because the field starts as null.
		// Otherwise the new resource is never externalized.
		if (checkParentExternalized) {
			protectedResource.setExternalized(this.externalManager.checkExternalizeResource(parentNode));
		} else {
			// Without the parent check, a new resource is always created non-externalized.
			protectedResource.setExternalized(false);
		}

		protectedResource.setExternalOID(externalID);

		// with leaf checks enabled, storing is synchronized on the parent OID
		if (checkIsLeaf) {
			synchronized (externalParentID) {
				this.dataAccess.storeResource(protectedResource, AccessControlMessages.RESOURCE_CREATION_ERROR_1, new Object[] { externalID });
			}
		}
		else 
		{
			this.dataAccess.storeResource(protectedResource, AccessControlMessages.RESOURCE_CREATION_ERROR_1, new Object[] { externalID });
		}
		
		// The cache learns of the resource only after it has been stored.
		this.cacheManager.resourceRegistered(protectedResource);

		ACNodeImpl acNode = new ACNodeImpl(protectedResource);
		// The parent node is loaded by internal OID without its own parent, so only one level is
		// attached.
		acNode.setParentNode(getParentNode(protectedResource));

		if (logger.isLogging(111))
			logger.exit(111, "addResource", acNode);

		return acNode;
	}

	/**
	 * Deletes the protected resource with the given external OID. Nothing
	 * happens if the resource does not exist.
	 * 
	 * @param externalResourceID
	 *            OID of the protected resource
	 * @param forceDelete
	 *            force deletion
	 * @throws AuthorizationDataException
	 *             Signals data backend problem.
	 * @throws ExternalAuthorizationException
	 *             If the external authorization denies the deletion.
	 */
	/* package */void deleteResource(final ObjectID externalResourceID, final boolean forceDelete) throws AuthorizationDataException, ExternalAuthorizationException {
		if (logger.isLogging(111))
			logger.entry(111, "deleteResource", new Object[] { externalResourceID, new Boolean(forceDelete) });

		ProtectedResource protRes = null;
		try {
			// A missing resource is not an error. The method only logs its exit and returns.
			protRes = this.dataAccess.loadResourceByExternalID(externalResourceID);
		} catch (ResourceNotFoundException e) {
			logger.exit(111, "deleteResource", "Deletion not possible cause object does not exist");
			return;
		}
		deleteResource(protRes, forceDelete);

		if (logger.isLogging(111))
			logger.exit(111, "deleteResource");
	}

	private void deleteResource(final ProtectedResource protRes, final boolean forceDelete) throws AuthorizationDataException, ExternalAuthorizationException {
		if (logger.isLogging(111))
			logger.entry(111, "deleteResource", new Object[] { protRes, new Boolean(forceDelete) });

		// Runs before the external manager is notified, so virtual resources and the two built-in
		// groups fail with IllegalArgumentException before anything else happens.
		checkNonDeletableResource(protRes);

		ObjectID deletedResourceID = protRes.getExternalOID();
		// Notify the external authorization about the deletion; it may deny
		// the deletion by throwing an ExternalAuthorizationException.
		this.externalManager.resourceDeleted(deletedResourceID);

		ObjectID oid = protRes.getExternalOID();
		// The audit event fires before the datastore delete, while the resource still exists.
		this.resourceAuditEventTrigger.resourceAboutToBeDeleted(protRes);

		// with leaf checks enabled, deletion is synchronized on the resource OID
		boolean isLeaf;
		// Leaf detection and the datastore delete run under the lock on the resource OID.
		// addResource takes the same monitor on the parent OID when it stores a child.
		if (checkIsLeaf) {
			synchronized (oid) {
				isLeaf = checkIsLeafAndDelete(protRes, forceDelete, oid);
			}
		}
		else 
		{
			isLeaf = checkIsLeafAndDelete(protRes, forceDelete, oid);
		}
		
		// update cache
		this.cacheManager.resourceDeregistered(protRes, isLeaf);

		if (logger.isLogging(111))
			logger.exit(111, "deleteResource");
	}

	private boolean checkIsLeafAndDelete(final ProtectedResource protRes, final boolean forceDelete, ObjectID oid) throws AuthorizationDataException {
		boolean isLeaf;
		// For content nodes, only content-node children count when deciding leaf state. For other
		// types, any type of the resource's super type counts.
		if (ResourceType.CONTENT_NODE.equals(oid.getResourceType())) {
			isLeaf = isLeaf(oid, protRes.getObjectID(), Collections.singletonList(ResourceType.CONTENT_NODE));
		} else {
			isLeaf = isLeaf(oid, protRes.getObjectID(), AccessControlDataManagement.getPACEnvironment().getSuperType(oid.getResourceType()).getTypes());
		}
		
		// persist - delete object
		this.dataAccess.deleteResource(protRes, forceDelete);
		return isLeaf;
	}

	/**
	 * Handles all protected resources owned by the given owner: private
	 * resources are deleted, shared resources lose their owner.
	 * 
	 * @param userDescOID
	 *            OID of the user who owns the protected resources
	 * @throws AuthorizationDataException
	 *             Signals data backend problem.
	 * @throws AuthorizationModelException
	 *             Signals an invalid owner change.
	 */
	/* package */void ownerDeleted(final ObjectID userDescOID) throws AuthorizationDataException, AuthorizationModelException {
		if (logger.isLogging(111))
			logger.entry(111, "ownerDeleted", userDescOID);

		Collection resources = this.dataAccess.loadResourcesByOwner(userDescOID);
		Iterator i = resources.iterator();

		while (i.hasNext()) {
			ProtectedResource pr = (ProtectedResource) i.next();
			// Private resources cannot be left without an owner, so they are deleted without
			// force. Shared resources are kept and lose their owner.
			if (pr.isPrivate()) {
				// delete private resource
				this.deleteResource(pr, false);
			} else {
				// change the owner of the shared resource
				this.modifyOwner(pr, null);
			}
		}
		if (logger.isLogging(111))
			logger.exit(111, "deleteOwnerOfResources");
	}

	/**
	 * Modifies the owner of the protected resource.
	 * 
	 * @param externalID
	 *            OID of the protected resource
	 * @param ownerID
	 *            new owner of the protected resource
	 * @throws AuthorizationDataException
	 *             Signals data backend problem.
	 * @throws AuthorizationModelException
	 *             If the owner of a private resource would be set to null.
	 */
	/* package */void modifyOwner(final ObjectID externalID, final ObjectID ownerID) throws AuthorizationDataException, AuthorizationModelException {
		if (logger.isLogging(111))
			logger.entry(111, "modifyOwner", externalID, ownerID);

		ProtectedResource protectedResource = dataAccess.loadResourceByExternalID(externalID);
		modifyOwner(protectedResource, ownerID);

		if (logger.isLogging(111))
			logger.exit(111, "modifyOwner");
	}
	
	private void modifyOwner(final ProtectedResource protectedResource, final ObjectID ownerID) throws AuthorizationDataException, AuthorizationModelException {
		if (logger.isLogging(111))
			logger.entry(111, "modifyOwner", protectedResource, ownerID);

		ObjectID oldOwnerID = protectedResource.getOwnerOID();
		// An unchanged non-null owner returns without storing or touching the cache. When the old
		// and new owner are both null this check does not match, so the resource is stored and the
		// cache notified anyway.
		if (oldOwnerID != null && oldOwnerID.equals(ownerID)) {
			// same owner no changes necessary
			return;
		}
		// A private resource must always have an owner, so removing the owner is allowed only for
		// shared resources.
		if (ownerID == null && protectedResource.isPrivate())
			throw new AuthorizationModelException(AccessControlMessages.OWNER_NULL_ERROR_1, new Object[] { protectedResource.getExternalOID() });
		protectedResource.setOwnerOID(ownerID);

		this.dataAccess.storeResource(protectedResource, AccessControlMessages.RESOURCE_MODIFICTION_ERROR_1, new Object[] { protectedResource.getExternalOID() });

		// update cache
		this.cacheManager.ownerChanged(protectedResource, oldOwnerID, ownerID);

		if (logger.isLogging(111))
			logger.exit(111, "modifyOwner");

	}

	/**
	 * Modifies the block value for inheritance or propagation of the protected
	 * resource or both.
	 * 
	 * @param externalID
	 *            OID of the protected resource
	 * @param nodeConfig
	 *            block info for produced nodes
	 * @param changePropagation
	 *            boolean indicating if propagation info should be modified
	 * @param changeInheritance
	 *            boolean indicating if inheritance info should be modified
	 * @throws AuthorizationDataException
	 *             Signals data backend problem.
	 */
	/* package */void modifyBlocks(final ObjectID externalID, final NodeConfig nodeConfig, final boolean changePropagation, final boolean changeInheritance) throws AuthorizationDataException {

		if (logger.isLogging(111))
			logger.entry(111, "modifyBlocks", externalID, nodeConfig);

		ProtectedResource protectedResource = dataAccess.loadResourceByExternalID(externalID);

		if (changePropagation)
			protectedResource.setPropagationFlags(nodeConfig.getPropagationFlag());
		if (changeInheritance)
			protectedResource.setInheritanceFlags(nodeConfig.getInheritanceFlag());

		// The resource is stored and the cache notified even when both change flags are false.
		this.dataAccess.storeResource(protectedResource, AccessControlMessages.RESOURCE_MODIFICTION_ERROR_1, new Object[] { externalID });

		// update cache
		this.cacheManager.blockChanged(protectedResource, changePropagation, changeInheritance);

		if (logger.isLogging(111))
			logger.exit(111, "modifyBlocks");

	}

	/**
	 * Modifies the block value for inheritance or propagation of the protected
	 * resource or both. Preserves the other blocks already set.
	 * 
	 * @param externalID
	 *            OID of the protected resource
	 * @param nodeConfig
	 *            block info for produced nodes
	 * @param enablePropagation
	 *            true to set the given propagation blocks, false to clear them
	 * @param enableInheritance
	 *            true to set the given inheritance blocks, false to clear them
	 * @throws AuthorizationDataException
	 *             Signals data backend problem or no protected resource with the
	 *             given ID exists.
	 */
	/* package */void modifySingleBlocks(final ObjectID externalID, final NodeConfig nodeConfig, final boolean enablePropagation, final boolean enableInheritance) throws AuthorizationDataException {

		if (logger.isLogging(111))
			logger.entry(111, "modifyBlocks", externalID, nodeConfig);

		ProtectedResource protectedResource = dataAccess.loadResourceByExternalID(externalID);

		// if block propagation
		if (nodeConfig.getPropagationFlag() != NodeConfigImpl.getAllActionSetsUnBlocked() && nodeConfig.getPropagationFlag() != NodeConfigImpl.getAllActionSetsBlocked()) {
			if (enablePropagation) {
				// Adds the given blocked action sets to those already stored. For example, 0100 |
				// 0001 = 0101.
				protectedResource.setPropagationFlags(nodeConfig.getPropagationFlag() | protectedResource.getPropagationFlags());
			} else {
				// Clears exactly the given bits and keeps the rest, the same as flags & ~given.
				// For example, stored 1011 and given 0110 give 1011 ^ 0010 = 1001.
				protectedResource.setPropagationFlags(protectedResource.getPropagationFlags() ^ (protectedResource.getPropagationFlags() & nodeConfig.getPropagationFlag()));
			}
		}

		// if block inheritance
		if (nodeConfig.getInheritanceFlag() != NodeConfigImpl.getAllActionSetsUnBlocked() && nodeConfig.getInheritanceFlag() != NodeConfigImpl.getAllActionSetsBlocked()) {
			if (enableInheritance) {
				protectedResource.setInheritanceFlags(nodeConfig.getInheritanceFlag() | protectedResource.getInheritanceFlags());
			} else {
				// Clears only the given inheritance bits, the same as flags & ~given. For example,
				// 0111 with given 0101 becomes 0010.
				protectedResource.setInheritanceFlags(protectedResource.getInheritanceFlags() ^ (protectedResource.getInheritanceFlags() & nodeConfig.getInheritanceFlag()));
			}
		}

		this.dataAccess.storeResource(protectedResource, AccessControlMessages.RESOURCE_MODIFICTION_ERROR_1, new Object[] { externalID });

		// update cache for both propagation and inheritance
		this.cacheManager.blockChanged(protectedResource, true, true);

		if (logger.isLogging(111))
			logger.exit(111, "modifyBlocks");

	}

	/**
	 * Change the private and owner flags.
	 * 
	 * @param resourceID
	 *            resource ID.
	 * @param isPrivate
	 *            flag indicating the new state of the protected resource.
	 * @param ownerID
	 *            user with access to the logical resource.
	 * @param modifyTree
	 *            flag indicating if the whole tree should be modified or only
	 *            top node.
	 * @throws AuthorizationDataException
	 *             Signals data backend problem.
	 * @throws AuthorizationModelException
	 *             Thrown if a resource is externalized or the change would
	 *             place a shared resource under a private one.
	 */
	void modifyState(final ObjectID resourceID, final boolean isPrivate, final ObjectID ownerID, final boolean modifyTree) throws AuthorizationDataException, AuthorizationModelException {

		if (logger.isLogging(111))
			logger.entry(111, "modifyState", new Object[] { resourceID, new Boolean(isPrivate), new Boolean(modifyTree) });

		Collection resources = null;

		// In tree mode the call is rejected whenever the parent of the top resource is private,
		// whatever the target state. Private descendants are loaded as well, because filterPrivate
		// is false.
		if (modifyTree) {
			// check the parent, then load the whole subtree
			ProtectedResourceRO resource = dataAccess.getResourceByExternalID(resourceID);
			ProtectedResourceRO parentResource = dataAccess.getResource(resource.getParentOID());
			if (parentResource.isPrivate()) {
				throw new AuthorizationModelException(AccessControlMessages.SHARED_UNDER_PRIVATE_ERROR_1, new Object[] { resourceID });
			}
			resources = loadSubTree(resourceID, false);
		} else {
			// create list with one non-ro resource
			resources = new ArrayList(1);
			ProtectedResource protRes = dataAccess.loadResourceByExternalID(resourceID);
			resources.add(protRes);
		}

		Iterator iterator = resources.iterator();
		while (iterator.hasNext()) {
			ProtectedResource protectedResource = (ProtectedResource) iterator.next();

			// The whole loop aborts on the first externalized resource. Resources handled earlier
			// in the iteration stay stored with their new state.
			if (protectedResource.isExternalized()) {
				throw new AuthorizationModelException(AccessControlMessages.STATE_EXTERNALIZE_ERROR_1, new Object[] { resourceID });
			}

			if (protectedResource.isPrivate() != isPrivate) {
				ObjectID oldOwnerID = null;

				if (isPrivate) {
					// look for shared resources under
					if (!modifyTree) {
						ArrayList col = new ArrayList(1);
						col.add(protectedResource.getObjectID());
						ProtectedResourceRO[] childNodes = getChildNodes(col);
						for (int i = 0; i < childNodes.length; i++) {
							if (!(childNodes[i].isPrivate())) {
								throw new AuthorizationModelException(AccessControlMessages.PRIVATE_ABOVE_SHARED_ERROR_1, new Object[] { resourceID });
							}
						}
					}
					// delete all roles on the resource
					roleManager.deleteAllRolesOnResource(protectedResource);
					oldOwnerID = protectedResource.getOwnerOID();
					// ownerID is set as given. If it is null, later owner changes on this private
					// resource are rejected.
					protectedResource.setOwnerOID(ownerID);
				} else {
					if (!modifyTree) {
						// A single resource made shared must not have a private parent. In tree
						// mode this was checked once for the top resource.
						ProtectedResourceRO parentResource = dataAccess.getResource(protectedResource.getParentOID());
						if (parentResource.isPrivate()) {
							throw new AuthorizationModelException(AccessControlMessages.SHARED_UNDER_PRIVATE_ERROR_1, new Object[] { resourceID });
						}
					}
				}

				protectedResource.setPrivate(isPrivate);
				dataAccess.storeResource(protectedResource, AccessControlMessages.MODIFY_STATE_ERROR_1, new ObjectID[] { resourceID });

				// oldOwnerID is non-null only when a resource became private and had an owner.
				// Making a resource shared keeps its owner.
				cacheManager.resourceStateChanged(protectedResource, isPrivate, oldOwnerID);
			}

		}
		if (logger.isLogging(111))
			logger.exit(111, "modifyState");
	}

	/**
	 * Move protected resource beneath a new parent.
	 * 
	 * @param externalID
	 *            OID of the protected resource to be moved.
	 * @param newExternalParentID
	 *            OID of the new parent protected resource.
	 * @throws AuthorizationModelException
	 *             If the resource and the new parent differ in their
	 *             externalized state or if the new parent is private and the
	 *             given node is not private.
	 * @throws AuthorizationDataException
	 *             Signals data backend problem.
	 */
	/* package */void moveResource(final ObjectID externalID, final ObjectID newExternalParentID) throws AuthorizationDataException, AuthorizationModelException {

		if (logger.isLogging(111))
			logger.entry(111, "moveResource", externalID, newExternalParentID);

		ProtectedResource protectedResource = dataAccess.loadResourceByExternalID(externalID);

		// Captured before the parent changes, because the cache needs both the old and the new
		// parent.
		ObjectID oldParentInternalOID = protectedResource.getParentOID();

		// Get new parent from backend
		ProtectedResource protectedResourceParent = dataAccess.loadResourceByExternalID(newExternalParentID);

		// The same shared-under-private rule as in addResource applies to the new parent.
		if (!(protectedResource.isPrivate()) && protectedResourceParent.isPrivate()) {
			throw new AuthorizationModelException(AccessControlMessages.CREATE_SHARED_RESOURCE_ERROR_2, new Object[] { externalID, newExternalParentID });
		}
		// A move must not change the externalized state, so the resource and its new parent must
		// match.
		if (protectedResource.isExternalized() != protectedResourceParent.isExternalized()) {
			throw new AuthorizationModelException(AccessControlMessages.MOVE_CHANGED_EXTERNAL_STATE_ERROR_2, new Object[] { externalID, newExternalParentID });
		}
		protectedResource.setParentOID(protectedResourceParent.getObjectID());

		this.dataAccess.storeResource(protectedResource, AccessControlMessages.MOVE_RESOURCE_ERROR_2, new Object[] { externalID, newExternalParentID });

		// update cache
		cacheManager.resourceMoved(oldParentInternalOID, protectedResource, protectedResourceParent);

		if (logger.isLogging(111))
			logger.exit(111, "moveResource");

	}

	/**
	 * Loads a resource in the PAC specified by external id
	 * 
	 * @param externalID
	 *            external OID of the protected resource
	 * @return the ACNode of the protected resource specified in externalID
	 * @throws AuthorizationDataException
	 *             Signals data backend problem.
	 */
	/* package */ACNodeImpl loadACNodeByExternalOID(final ObjectID externalID) throws AuthorizationDataException {
		if (logger.isLogging(111))
			logger.entry(111, "loadACNode(resourceHandle)", externalID);

		ProtectedResource protectedResource = this.dataAccess.loadResourceByExternalID(externalID);


		ACNodeImpl acNode = new ACNodeImpl(protectedResource);
		acNode.setParentNode(this.getParentNode(protectedResource));

		if (logger.isLogging(111))
			logger.exit(111, "loadACNode(resourceHandle)", acNode);

		return acNode;
	}

	/**
	 * Loads a resource in the PAC specified by internal id
	 * 
	 * @param internalResourceID
	 *            internal OID of the protected resource
	 * @return the ACNode of the protected resource specified in
	 *         internalResourceID
	 * @throws AuthorizationDataException
	 *             Signals data backend problem.
	 */
	/* package */ACNodeImpl loadACNode(final ObjectID internalResourceID) throws AuthorizationDataException {
		if (logger.isLogging(111))
			logger.entry(111, "loadACNode", internalResourceID);

		ProtectedResourceRO protectedResource = this.dataAccess.getResource(internalResourceID);


		// Unlike loadACNodeByExternalOID, no parent node is attached here. This stops
		// getParentNode from walking the whole ancestor chain.
		ACNodeImpl acNode = new ACNodeImpl(protectedResource);

		if (logger.isLogging(111))
			logger.exit(111, "loadACNode(internalResourceID)", acNode);

		return acNode;
	}

	/**
	 * Creates external resource identification.
	 */
	private ObjectID generateExternalOID(final ResourceType type) throws DataBackendException {
		return IdentificationMgr.getIdentification().createObjectID(type);
	}

	/**
	 * Returns a sub-tree or all resources under currentNode
	 * 
	 * @param resource
	 *            resource under which to return subtree
	 * @param filterPrivate
	 *            flag indicating if only shared resources are of interest
	 * @return collection containing Protected resource objects
	 * @throws AuthorizationDataException
	 */
	Collection loadSubTree(ObjectID resource, boolean filterPrivate) throws AuthorizationDataException {
		if (logger.isLogging(111))
			logger.entry(111, "loadSubTree", new Object[] { resource, new Boolean(filterPrivate) });

		ArrayList resultList = new ArrayList();
		ProtectedResource protRes = this.dataAccess.loadResourceByExternalID(resource);
		resultList.add(protRes);

		Collection resources;
		List parentResourceOIDs = Collections.singletonList(protRes.getObjectID());

		// Breadth-first walk: each round queries the children of all resources found in the
		// previous round. It ends only when a round finds none. The result holds the start
		// resource first, then level by level.
		do {
			try {
				// When filtering, private children are neither returned nor descended into, so
				// shared resources below a private one are not reached either.
				if (filterPrivate) {
					resources = getProtectedResourceHome().findSharedByParentOIDs(parentResourceOIDs);
				} else {
					resources = getProtectedResourceHome().findByParentOIDs(parentResourceOIDs);
				}
			} catch (DataBackendException e) {
				logger.text(100, "getChildNodes", "Exception occured while loading resources with parentResourceOIDs ", new Object[] { parentResourceOIDs }, e);
				throw new AuthorizationDataException(AccessControlMessages.RESOURCES_LOAD_BY_PARENTS_ERROR_1, new Object[] { parentResourceOIDs }, e);
			}
			// loop until no new resources can be found
			if (resources.size() == 0)
				break;
			// create parentResourceOIDs
			parentResourceOIDs = getObjectIDList(resources);
			// add found resources to final result
			resultList.addAll(resources);
		} while (true);

		if (logger.isLogging(111))
			logger.exit(111, "loadSubTree");

		return resultList;
	}

	List getObjectIDsFiltered(Collection resources, boolean filterExternalized) {
		List oids = new ArrayList(resources.size());
		Iterator i = resources.iterator();
		while (i.hasNext()) {
			ProtectedResource protRes = (ProtectedResource) i.next();
			// filterExternalized keeps only non-externalized resources,
			// otherwise only externalized resources are kept
			if ((filterExternalized && !protRes.isExternalized()) || (!filterExternalized && protRes.isExternalized())) {
				oids.add(protRes.getObjectID());
			}
		}
		return oids;
	}

	Collection getSharedChildNodesBySuperType(Collection parentResourceOIDs, SuperType superType) throws AuthorizationDataException {
		Collection result;

		// An empty OID collection returns an empty result without querying the backend. The same
		// holds in getSharedChildNodes and getChildNodes.
		if (parentResourceOIDs.size() > 0) {
			result = this.dataAccess.getSharedResourcesByParentOIDsSuperType(parentResourceOIDs, superType);
		} else {
			result = Collections.EMPTY_LIST;
		}
		return result;
	}

	/**
	 * Retrieves an array of protected resources with the given parent OIDs.
	 * Private resources will be filtered.
	 * 
	 * @param parentResourceOIDs
	 *            parent ressource IDs
	 * @return array containing protected resource objects
	 * @throws AuthorizationDataException
	 */
	ProtectedResourceRO[] getSharedChildNodes(Collection parentResourceOIDs, boolean isPages) throws AuthorizationDataException {
		ProtectedResourceRO[] result;

		if (parentResourceOIDs.size() > 0) {
			result = this.dataAccess.getSharedResourcesByParentOIDs(parentResourceOIDs, isPages);
		} else {
			result = new ProtectedResourceRO[0];
		}
		return result;
	}

	/**
	 * Returns a collection with external OIDs of shared direct child resources
	 * of resource specified with external OID
	 * 
	 * @param parentResourceID
	 *            external OID of the parent resource
	 * @return collection of external OIDs of child resources
	 * @throws AuthorizationDataException
	 *             Signals data backend problem.
	 */
	/* package */Collection getChildNodesByExternalID(ObjectID parentResourceID) throws AuthorizationDataException {
		if (logger.isLogging(111)) {
			logger.entry(111, "getChildNodesByExternalID", new Object[] { parentResourceID });
		}
		Collection result = null;

		// get the parent object specified with parentID
		ProtectedResourceRO resource = getResourceByExternalID(parentResourceID);
		// use plural method to get child resources

		List oids = Collections.singletonList(resource.getObjectID());
		// Only shared direct children are returned, and the pages variant of the query is not
		// used. An empty result still yields a fresh, modifiable list.
		ProtectedResourceRO[] childResources = this.dataAccess.getSharedResourcesByParentOIDs(oids, false);
		// create arraylist containing external IDs
		if (childResources.length > 0) {
			// convert resources to external OIDs
			result = new ArrayList(childResources.length);
			for (int i = 0; i < childResources.length; i++) {
				result.add(childResources[i].getExternalOID());
			}
		} else {
			result = new ArrayList();
		}
		if (logger.isLogging(111))
			logger.exit(111, "getChildNodesByExternalID", new Object[] { result });

		return result;
	}

	/**
	 * Returns a collection containing all direct child nodes of parent with
	 * specified ID and resource type.
	 * 
	 * @param parentResourceID
	 *            internal OID of the parent resource
	 * @param resourceType
	 *            resource type of child resources
	 * @return collection of child resources
	 * @throws AuthorizationDataException
	 *             Signals data backend problem.
	 */
	/* package */Collection getChildNodesByInternalIDType(ObjectID parentResourceID, ResourceType resourceType) throws AuthorizationDataException {
		boolean isLogging = logger.isLogging(111);
		if (isLogging) {
			logger.entry(111, "getChildNodesByInternalIDType", new Object[] { parentResourceID, resourceType });
		}
		Collection result = null;

		result = this.dataAccess.getResourcesByInternalParentOIDResourceType(parentResourceID, resourceType);

		if (isLogging) {
			logger.exit(111, "getChildNodesByInternalIDType", result);
		}
		return result;
	}

	/**
	 * Loads a collection containing all direct child nodes of parent with
	 * specified Id and resource type.
	 * 
	 * @param parentResourceID
	 *            internal OID of the parent resource
	 * @param resourceType
	 *            resource type of child resources
	 * @return collection of child resources
	 * @throws AuthorizationDataException
	 *             Signals data backend problem.
	 */
	/* package */Collection loadChildNodesByInternalIDType(ObjectID parentResourceID, ResourceType resourceType) throws AuthorizationDataException {
		boolean isLogging = logger.isLogging(111);
		if (isLogging) {
			logger.entry(111, "loadChildNodesByInternalIDType", new Object[] { parentResourceID, resourceType });
		}
		Collection result = null;
		result = this.dataAccess.loadResourcesByInternalParentOIDResourceType(parentResourceID, resourceType);

		if (isLogging) {
			logger.exit(111, "loadChildNodesByInternalIDType", result);
		}
		return result;
	}

	/**
	 * Loads path from parent of resource with specified ID to the point where
	 * parent resources switch externalisation state or the top level is
	 * reached. The parent resources with the given externalisation state are
	 * added to the given list.
	 * 
	 * @param parentResourceID
	 *            external OID of the parent resource.
	 * @param isExternalized
	 *            boolean denoting wether we search along the path of
	 *            externalised or non-externalised resources
	 * @param parentResources
	 *            list the found parent resources are added to
	 * 
	 * @throws AuthorizationDataException
	 *             Signals data backend problem.
	 */
	/* package */void loadPath(ObjectID parentResourceID, boolean isExternalized, List parentResources) throws AuthorizationDataException {
		if (logger.isLogging(111)) {
			logger.entry(111, "loadPath", new Object[] { parentResourceID, new Boolean(isExternalized) });
		}

		// get the parent object specified with parentID
		ProtectedResourceRO childResource;
		ProtectedResourceRO parentResource;
		childResource = getResourceByExternalID(parentResourceID);
		parentResource = getResource(childResource.getParentOID());
		// loop along resources
		while (parentResource.isExternalized() == isExternalized) {
			parentResources.add(parentResource);
			childResource = parentResource;

			parentResource = getResource(childResource.getParentOID());

			// The top resource is its own parent. It has already been added once at this point,
			// and the loop stops here instead of reading it again.
			if (childResource.getObjectID().equals(parentResource.getObjectID())) {
				// top level, the resource is its own parent
				break;
			}
		}
		if (logger.isLogging(111)) {
			logger.exit(111, "loadPath", parentResources);
		}
		return;
	}

	ProtectedResourceRO[] getChildNodes(Collection parentResourceOIDs) throws AuthorizationDataException {
		ProtectedResourceRO[] result;

		if (parentResourceOIDs.size() > 0) {
			result = this.dataAccess.getResourcesByParentOIDs(parentResourceOIDs);
		} else {
			result = new ProtectedResourceRO[0];
		}

		return result;
	}

	/**
	 * Loads a list of protected resources corresponding to a list of role
	 * instances
	 * 
	 * @param roles
	 *            list of role instances, each role instance contains a
	 *            reference to a protected resource
	 * @return list of protected resources
	 * @throws AuthorizationDataException
	 *             Signals data backend problem.
	 */
	List getNodesByRoleInstances(List roles) throws AuthorizationDataException {
		// The set removes duplicates when several role instances point to the same resource. The
		// order of the roles is not kept.
		Set oids = new HashSet(roles.size());
		Iterator i = roles.iterator();
		while (i.hasNext()) {
			RoleInstance ri = (RoleInstance) i.next();
			oids.add(ri.getProtectedResourceOID());
		}
		return this.dataAccess.getResourcesByInternalOIDs(oids);
	}

	/**
	 * Loads a list of protected resources corresponding to the keys of a role
	 * map
	 * 
	 * @param roleMap
	 *            Map containing role entities. The keys are the internal OIDs
	 *            of the protected resources
	 * @return list with protected resources
	 * @throws AuthorizationDataException
	 *             Signals data backend problem.
	 */
	List getNodesByRoleMap(Map roleMap) throws AuthorizationDataException {

		// Only the keys are used. They must be internal resource OIDs.
		return this.dataAccess.getResourcesByInternalOIDs(roleMap.keySet());
	}

	/**
	 * Retrieves the external OIDs of the resources owned by the principal
	 * specified with given owner ID.
	 * 
	 * @param ownerID
	 *            OID of the principal
	 * @return list containing the external resource identifiers
	 * @throws AuthorizationDataException
	 *             Signals data backend problem.
	 */
	/* package */Collection getOwnedResources(ObjectID ownerID) throws AuthorizationDataException {
		ProtectedResourceBaseRO[] resources = this.dataAccess.getResourcesByOwner(ownerID);

		ArrayList oids = new ArrayList(resources.length);
		for (int i = 0; i < resources.length; i++) {
			oids.add(resources[i].getExternalOID());
		}

		return oids;
	}

	/**
	 * Retrieves the resources of the given type owned by the principal
	 * specified with given owner ID.
	 * 
	 * @param ownerID
	 *            OID of the owning principal
	 * @param type
	 *            Resource type that will be retrieved
	 * @return list containing the protected resources
	 * @throws AuthorizationDataException
	 *             Signals data backend problem.
	 */
	/* package */List getResourcesByOwner(ObjectID ownerID, ResourceType type) throws AuthorizationDataException {
		return dataAccess.getResourcesByOwner(ownerID, type);
	}

	/**
	 * Returns a Protected resource by it's external OID
	 * 
	 * @throws AuthorizationDataException
	 */
	public ProtectedResourceRO getResourceByExternalID(final ObjectID externalID) throws AuthorizationDataException {
		return dataAccess.getResourceByExternalID(externalID);
	}

	/**
	 * Returns the protected resource with the given internal OID
	 * 
	 * @param internalID
	 *            internal OID of the resource
	 * @return the protected resource
	 * @throws AuthorizationDataException
	 */
	/* package */ProtectedResourceRO getResource(final ObjectID internalID) throws AuthorizationDataException {
		return dataAccess.getResource(internalID);

	}

	/**
	 * Returns the internal OID of the parent of the resource with the given
	 * external ID
	 * 
	 * @param externalChildID
	 *            external ID of a child resource
	 * @return the internal OID of the parent resource
	 */
	public ObjectID getParentResourceByExternalChildID(final ObjectID externalChildID) throws AuthorizationDataException {
		// The returned parent OID is internal, even though the child is given by its external OID.
		return this.dataAccess.getResourceByExternalID(externalChildID).getParentOID();
	}

	/**
	 * Returns the parent node of the given protected resource
	 * 
	 * @param resource
	 *            Protected resources which will be used to determine the parent
	 *            node
	 * @return the parent node of the given protected resource
	 * @throws AuthorizationDataException
	 *             Signals data backend problem.
	 */
	private ACNodeImpl getParentNode(final ProtectedResource resource) throws AuthorizationDataException {
		if (logger.isLogging(111))
			logger.entry(111, "getParentNode", resource);

		ACNodeImpl acNode = null;
		acNode = loadACNode(resource.getParentOID());

		if (logger.isLogging(111))
			logger.exit(111, "getParentNode", acNode);

		return acNode;
	}

	/**
	 * Returns the ActionSet that is used to grant owner access to a protected
	 * resource with the given properties
	 * 
	 * @param resource
	 *            the protected resource
	 * @return the owner ActionSet for the resource
	 */
	/* package */ActionSet getOwnerActionSet(ProtectedResourceBaseRO resource) {
		return AccessControlDataManagement.getPACEnvironment().getOwnerActionSet(resource.isPrivate(), resource.getResourceType());
	}

	/**
	 * Sets the {@link com.ibm.wps.ac.impl.ExternalAccessControlManager
	 * ExternalAccessControlManager} to be used with this manager.
	 * 
	 * @param externalManager
	 *            the external access control manager
	 */
	/* package */void setExternalManager(ExternalAccessControlManager externalManager) {
		this.externalManager = externalManager;
	}

	/**
	 * Sets the {@link com.ibm.wps.ac.cache.ACCacheManager AC CacheManager} to
	 * be used with this manager.
	 * 
	 * @param acCacheManager
	 *            the CacheManager that will be used
	 */
	/* package */void setCacheManager(final ACCacheManager acCacheManager) {
		this.cacheManager = acCacheManager;
		// The data access layer shares the same cache manager. This must be set before any method
		// that updates the cache is called.
		this.dataAccess.setCacheManager(acCacheManager);
	}

	/**
	 * Checks that the specified resource is not a virtual resource or one
	 * virtual group.
	 * 
	 * @param protRes
	 *            resource to be checked
	 * @throws IllegalArgumentException
	 *             if the resource is one of the non-deletable ones
	 */
	private void checkNonDeletableResource(ProtectedResource protRes) {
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

	/**
	 * Returns an interface providing low level data access to the underlying
	 * data backend
	 * 
	 * @return interface providing low level database access
	 */
	/* package */ResourceManagerDataAccess getDataAccess() {
		return dataAccess;
	}

	/**
	 * Sets an instance of a RoleManager
	 * 
	 * @param manager
	 *            RoleManager instance
	 */
	void setRoleManager(RoleManager manager) {
		this.roleManager = manager;
	}

	/**
	 * @param principalID
	 *            User descriptor OID
	 */
	public void principalDeregistered(ObjectID principalID) {
		if (logger.isLogging(111)) {
			logger.entry(111, "principalDeregistered", principalID);
		}
		try {
			// Delete the principals protected resource
			this.deleteResource(principalID, false);
		} catch (AuthorizationDataException e) {
			e.printStackTrace();
			logger.text(101, "principalDeregistered", "Triggered by delete in USER_DESC: Deletion of principal with OID " + principalID + " failed!!!");
		}
		try {
			// Fix resources having this principal as their owner
			this.ownerDeleted(principalID);
		} catch (AuthorizationDataException e) {
			e.printStackTrace();
			logger.text(101, "principalDeregistered", "Triggered by delete in USER_DESC: Deletion of owned resources for owner-OID " + principalID + " failed!!!");
		} catch (AuthorizationModelException e) {
			e.printStackTrace();
			logger.text(101, "principalDeregistered", "Triggered by delete in USER_DESC: Deletion of owned resources for owner-OID " + principalID + " failed!!!");
		}
		if (logger.isLogging(111)) {
			logger.exit(111, "principalDeregistered", principalID);
		}

	}

	/**
	 * Returns OIDs of the virtual resources that are valid parents for the
	 * given resource type
	 * 
	 * @param resourceTypeOID
	 *            resource type for which virtual parents will be determined
	 * @return collection containing the virtual parent resources
	 * @throws AuthorizationDataException
	 *             Signals data backend problem.
	 */
	protected Collection getValidVirtualParents(ObjectID resourceTypeOID) throws AuthorizationDataException {
		boolean isLogging = logger.isLogging(111);
		if (isLogging) {
			logger.entry(111, "getValidVirtualParents", resourceTypeOID);
		}
		Collection resoures = this.dataAccess.getValidVirtualParents(resourceTypeOID);

		// The result holds external OIDs. getValidVirtualParentsInternalOIDs returns the internal
		// OIDs of the same resources.
		Collection result = new ArrayList(resoures.size());
		Iterator i = resoures.iterator();
		while (i.hasNext()) {
			ProtectedResource resource = (ProtectedResource) i.next();
			result.add(resource.getExternalOID());
		}
		if (isLogging) {
			logger.exit(111, "getValidVirtualParents", result);
		}
		return result;
	}

	protected Collection getValidVirtualParentsInternalOIDs(ObjectID resourceTypeOID) throws AuthorizationDataException {
		boolean isLogging = logger.isLogging(111);
		if (isLogging) {
			logger.entry(111, "getValidVirtualParents", resourceTypeOID);
		}
		Collection resoures = this.dataAccess.getValidVirtualParents(resourceTypeOID);

		Collection result = new ArrayList(resoures.size());
		Iterator i = resoures.iterator();
		while (i.hasNext()) {
			ProtectedResource resource = (ProtectedResource) i.next();
			result.add(resource.getObjectID());
		}
		if (isLogging) {
			logger.exit(111, "getValidVirtualParents", result);
		}
		return result;
	}

	/**
	 * Loads all virtual resources.
	 * 
	 * @return collection of all virtual protected resources
	 * @throws AuthorizationDataException
	 *             Signals data backend problem.
	 */
	protected Collection loadVirtualResources() throws AuthorizationDataException {
		return loadResourcesByType(ResourceType.VIRTUAL);
	}

	/**
	 * Creates a virtual resource.
	 * 
	 * @param resourceName The name of the new virtual resource
	 * @param parentName The name of the parent, either a SuperType or a Virtual Resource
	 * @param OID The OID of the new virtual resource, or null to create one
	 * @return The OID of the new virtual resource
	 * @throws AuthorizationDataException Signals data backend problem.
	 */
	protected ObjectID createVirtualResource(final String resourceName, final String parentName, ObjectID OID) throws AuthorizationDataException {
		try {

			// A caller-supplied external OID is kept. A new internal OID is created on every call.
			if (OID == null) {
				OID = IdentificationMgr.getIdentification().createObjectID(ResourceType.VIRTUAL);
			}
			ObjectID InternalOID = IdentificationMgr.getIdentification().createObjectID(ResourceType.PROTECTED_RESOURCE_INFO);
			
			// The parent is looked up by name. With several matches the first one returned is
			// used.
			List list = getProtectedResourceHome().findByName(parentName);
			if (list.size() == 0) {
				throw new AuthorizationDataException(AccessControlMessages.LOAD_PARENT_RESOURCE_ERROR_1, new Object[] { parentName });
			} 
			
			ProtectedResource parent = (ProtectedResource) list.get(0);
			
			//Create new resource
			ProtectedResource res = getProtectedResourceHome().create();
			
			res.setExternalOID(OID);
			res.setObjectID(InternalOID);
			res.setName(resourceName);	
			res.setParentOID(parent.getObjectID());
			// Stored directly through the resource object, so the cache manager is not notified
			// here.
			res.store();
			
			return OID;

		} catch (Exception e) {
			throw new AuthorizationDataException(AccessControlMessages.RESOURCE_CREATION_ERROR_1, new Object[] { resourceName }, e);
		}
	}

	/**
	 * Loads all resources with the specified resource type.
	 * 
	 * @param resourceType
	 *            resource type
	 * @return collection of all protected resources of given type
	 * @throws AuthorizationDataException
	 *             Signals data backend problem.
	 */
	Collection loadResourcesByType(ResourceType resourceType) throws AuthorizationDataException {
		if (logger.isLogging(111))
			logger.entry(111, "loadResourcesByType", resourceType);

		Collection result = dataAccess.loadResourcesByType(resourceType);

		if (logger.isLogging(111))
			logger.exit(111, "loadResourcesByType", result);
		return result;
	}

	/**
	 * Check if a cached resource still exists in the datastore
	 * @param resourceID The object ID of the resource
	 * @param principalID The object ID of the principal or resource group
	 * @return boolean Returns true if the resource and principal still exists or false otherwise
	 * @throws AuthorizationDataException 
	 */
	
	boolean checkExists(final ObjectID resourceID, final ObjectID principalID) throws AuthorizationDataException { 		
	
		// A null ID is not checked and counts as existing, so two null IDs yield true.
		boolean principalExists = true;
		boolean resExists = true;
		
		if (principalID != null) {
			PrincipalDescriptorHome prinHome = getUserDescriptorHome();
			try {
				principalExists = prinHome.find(principalID) != null;
			} catch (DataBackendException e) {
				logger.text(100, "loadResourceByExternalID", "Exception occured while loading of resource ", new Object[] { resourceID }, e);
				throw new AuthorizationDataException(AccessControlMessages.RESOURCE_LOAD_ERROR_1, new Object[] { resourceID }, e);
			}
		}
		
		if (resourceID != null) {
			ProtectedResourceHome resHome = getProtectedResourceHome();
			try {
				resExists = resHome.findByExternalResource(resourceID) != null;
			} catch (DataBackendException e) {
				logger.text(100, "loadResourceByExternalID", "Exception occured while loading of resource ", new Object[] { principalID }, e);
				throw new AuthorizationDataException(AccessControlMessages.RESOURCE_LOAD_ERROR_1, new Object[] { principalID }, e);
			}
		}
		return principalExists && resExists;
	}
	
	public boolean isLeaf(final ObjectID externalOID, ObjectID internalOID, final Collection resourceTypes) {
		
		// Without an external OID nothing can be decided, so the resource is not treated as a
		// leaf.
		if (externalOID == null) {
			return false;
		}
		
		// check of the resource type is a leaf...
		if (AccessControlDataManagement.getPACEnvironment().getLeafResourceTypes().contains(externalOID.getResourceType())) {
			return true;
		}
		
		if (!checkIsLeaf) {
			// heuristic not applied, do checks from beneath
			return false;
		}
		// else check if there are no children already in the cache...

		try {
			// The internal OID comes from the argument, then from the cache, and as a last resort
			// from the datastore.
			if (internalOID == null) {
				// get internal OIDs
				internalOID = this.cacheManager.getInternalOID(externalOID);
			}
			
			if (internalOID == null) {
				internalOID = getResourceByExternalID(externalOID).getObjectID();
			}
			
			for (Iterator i = resourceTypes.iterator(); i.hasNext();) {
				
				// first, look for children in the cache...
				Collection children = this.cacheManager.getChildResources(internalOID, (ResourceType) i.next());
				
				if (children != null && children.size() > 0) {
					// yes, there are children in the cache... not a leaf...
					return false;
				}
			}
			
			// nothing in the cache, ask the datastore !
			int num = this.dataAccess.countChildNodes(internalOID, resourceTypes);
			return (num == 0);

		} catch (AuthorizationDataException e) {
			return false;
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
}
