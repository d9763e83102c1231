/*
 * Adds write operations of the Repository interface on top of the read-only adapter. Create,
 * delete and plain property updates throw UnsupportedOperationException. The update method accepts
 * only group-member and group-membership controls. For group-member changes, it collects the
 * members' identifiers and hands them, with the modify mode, to updateGroupMembers from
 * RepositoryAdapterReadWrite. The returned root holds one entity per request entity, with groups
 * re-read through getEntity.
 */
package com.ibm.wps.vmm.adapter.generic;

import com.ibm.websphere.wim.exception.OperationNotSupportedException;
import com.ibm.websphere.wim.exception.WIMException;
import com.ibm.websphere.wim.ras.WIMTraceHelper;
import com.ibm.websphere.wim.util.SDOHelper;
import com.ibm.wps.vmm.adapter.util.LogManager;
import com.ibm.wps.vmm.adapter.util.Logger;
import com.ibm.wsspi.wim.GenericHelper;
import com.ibm.wsspi.wim.Repository;

import commonj.sdo.DataObject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

public abstract class GenericAdapterReadWrite extends GenericAdapterReadOnly
		implements Repository, RepositoryAdapterReadWrite {

	private final static String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, "
			+ "(C) Copyright IBM Corp. 2001, 2014 - All Rights reserved. US Government Users Restricted "
			+ "Rights - Use, duplication or disclosure restricted by GSA ADP Schedule "
			+ "Contract with IBM Corp.";

	private static final Logger logger = LogManager.getLogManager().getLogger(
			GenericAdapterReadWrite.class);

	private static final String CLASSNAME = GenericAdapterReadWrite.class
			.getName();

	/*
	 * Creating entities is not supported.
	 * @see com.ibm.websphere.wim.SDORepositoryService#create(com.ibm.wsspi.sdo.DataObject)
	 */
	@Override
	public DataObject create(DataObject arg0) throws WIMException {
		final String METHODNAME = "create";

		throw new UnsupportedOperationException(
				"create not yet implemented");

	}

	/* (non-Javadoc)
	 * @see com.ibm.websphere.wim.SDORepositoryService#createSchema(com.ibm.wsspi.sdo.DataObject)
	 */
	@Override
	public DataObject createSchema(DataObject arg0) throws WIMException {
		// Schema creation does nothing and returns null instead of a data object.
		return null;
	}

	/* (non-Javadoc)
	 * @see com.ibm.websphere.wim.SDORepositoryService#delete(com.ibm.wsspi.sdo.DataObject)
	 */
	@Override
	public DataObject delete(DataObject arg0) throws WIMException {

		final String METHODNAME = "delete";

		throw new UnsupportedOperationException(
				"delete not yet implemented");

	}

	/**
	 * Updates a entity.
	 * 
	 * @see com.ibm.websphere.wim.SDORepositoryService#update(com.ibm.wsspi.sdo.DataObject)
	 */
	@Override
	public DataObject update(DataObject root) throws WIMException {
		final String METHODNAME = "update";

		// Refreshed on each update call; modifyGroupMembers reads the same field.
		isLogging = logger.isLogging(112);

		if (isLogging) {
			logger.entry(112, METHODNAME,
					printDataGraph(root));
		}
		Map ctrlMap = GenericHelper.getControlMap(root);
		DataObject grpMbrCtrl = (DataObject) ctrlMap.get("GroupMemberControl");
		DataObject grpMbrshipCtrl = (DataObject) ctrlMap
				.get("GroupMembershipControl");

		// A request with neither control is a property change, which is refused before any entity
		// is touched.
		if (grpMbrCtrl == null && grpMbrshipCtrl == null) {

			throw new UnsupportedOperationException(
					"property update not yet implemented");
		}

		List<DataObject> entities = root.getList("entities");

		DataObject returnRoot = SDOHelper.createRootDataObject();

		List<DataObject> returnEntities = returnRoot.getList("entities");

		// Process each updated entity
		for (DataObject entity : entities) {

			final String entityType = entity.getType().getName();

			DataObject returnEntity;
			// Groups are fetched again through getEntity with a new root, so the returned entity
			// carries the repository's data, members included, rather than the request's.
			if ("Group".equals(entityType)) {
				// In case of group entities, return complete entity (including members)
				returnEntity = getEntity(entity, null,
						SDOHelper.createRootDataObject());
			} else {
				returnEntity = entity;
			}

			returnEntities.add(returnEntity);

			DataObject idDO = returnEntity.getDataObject("identifier");
			// Fills repositoryId only when missing, so a value already present on the entity is
			// kept.
			if (idDO.get("repositoryId") == null) {
				idDO.set("repositoryId", getRepositoryID());
			}
			if (grpMbrCtrl != null) {
				GenericHelper.validateNestingLevel(grpMbrCtrl,
						"GroupMemberControl");
				// Given the request entity, not returnEntity, so the members applied are the ones
				// listed in the request.
				modifyGroupMembers(entity, grpMbrCtrl);
				// After the first entity, level is 1, so every later entity in the same request is
				// validated against that level.
				grpMbrCtrl.setInt("level", 1);
			}

			if (grpMbrshipCtrl != null) {
				GenericHelper.validateNestingLevel(grpMbrshipCtrl,
						"GroupMembershipControl");
				// This call always throws UnsupportedOperationException, so the update ends there,
				// after any member change for the same entity has already been made.
				modifyGroupMembership(returnEntity, grpMbrshipCtrl);
			}

		}

		if (isLogging) {
			logger.exit(112, METHODNAME,
					printDataGraph(returnRoot));
		}

		return returnRoot;

	}

	private void modifyGroupMembership(DataObject entity, DataObject grpMemberCtrl)
			throws WIMException {
		final String METHODNAME = "modifyGroupMembership";

		throw new UnsupportedOperationException(
				"modifyGroupMembership" + "not yet implemented");

	}

	/**
	 * private method to handle adding or removing members.
	 * 
	 * @param grpEntity the group entity.
	 * @param grpMemberCtrl the control data object
	 * 
	 * @throws com.ibm.websphere.wim.exception.WIMException
	 */
	@SuppressWarnings("unchecked")
	private void modifyGroupMembers(DataObject grpEntity,
			DataObject grpMemberCtrl) throws WIMException {
		final String METHODNAME = "modifyGroupMembers";

		if (isLogging) {
			logger.entry(112, METHODNAME, new Object[] {
					printDataGraph(grpEntity), printDataGraph(grpMemberCtrl) });
		}

		Identifier groupIdentifier = getIdentifier(grpEntity);
		List<DataObject> members = grpEntity.getList("members");

		// Only mode 2 is refused here; every other value goes unchanged to updateGroupMembers.
		final int modifyMode = grpMemberCtrl.getInt("modifyMode");

		// mode 2 is replace
		if (modifyMode == 2) {
			OperationNotSupportedException onse = new OperationNotSupportedException(
					CLASSNAME + "." + METHODNAME
							+ ": Replace is currently not supported.");

			throw onse;

		}

		// Identifiers keep the order of the request's member list; an empty list still calls
		// updateGroupMembers with an empty collection.
		Collection<Identifier> memberIdentifiers = new ArrayList<Identifier>(
				members.size());
		for (DataObject member : members) {
			memberIdentifiers.add(getIdentifier(member));
		}

		updateGroupMembers(groupIdentifier, memberIdentifiers, modifyMode);

		if (isLogging) {
			logger.exit(112, METHODNAME, WIMTraceHelper
					.printDataGraph(grpEntity));
		}
	}

}
