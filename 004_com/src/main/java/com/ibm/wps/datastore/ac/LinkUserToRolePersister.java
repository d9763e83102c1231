package com.ibm.wps.datastore.ac;

import com.ibm.portal.ResourceType;
import com.ibm.wps.datastore.core.BasePersister;
import com.ibm.wps.datastore.core.Condition;
import com.ibm.wps.datastore.core.Conditions;
import com.ibm.wps.datastore.core.DataObject;
import com.ibm.wps.datastore.core.DataStoreMapping;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.DataBackendException;
import com.ibm.wps.util.ObjectID;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;

/**
 * Persister for links from Users to Roles.
 * This class collects Users -> Roles Links.
 * To have the same look and feel as other objects in the
 * ac package, this class can be used to add multiple principals
 * (description type, OID) to a given role instance.
 */
public class LinkUserToRolePersister extends BasePersister {

	private static final String COPYRIGHT =
		"Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	private final static Logger logger = LogManager.getLogManager().getLogger(LinkUserToRolePersister.class);

	/**
	 * The singleton instance of this class.
	 */
	public static final LinkUserToRolePersister INSTANCE = new LinkUserToRolePersister();

	/**
	 * Private constructor to create the singleton instance.
	 */
	private LinkUserToRolePersister() {
		super(new Mapping());
	}

	/**
	 * Get all LinkUserToRole objects.
	 * @return  List    of LinkUserToRoleDO objects.
	 */
	public List findAll() throws DataBackendException {
		return findAllInternal();
	}

	/**
	 * Get one LinkUserToRoleDO Object by PrincipalID and RoleInstanceID.
	 * @param   principalID      The ObjectID of the principal for which to return the Link.
	 * @param   roleID           The ObjectID of the role to which the User has been linked.
	 * @return  LinkUserToRoleDO     The DO with the given principalID and RoleInstanceID.
	 */
	public LinkUserToRoleDO find(ObjectID principalID, ObjectID roleID) throws DataBackendException {
		Condition condition =
			Conditions.twoForeignOIDCondition("USER_DESC_OID", principalID, "ROLE_INST_OID", roleID);
		return (LinkUserToRoleDO) findSingleObject(condition);
	}

	/**
	 * Get all LinkUserToRoleDO Objects for a principal.
	 * @param   principalID      The ObjectID of the principal to be queried.
	 * @return  List    of LinkUserToRoleDO objects.
	 */
	public List findByPrincipalID(ObjectID principalID) throws DataBackendException {
		return findInternal(Conditions.foreignOIDCondition("USER_DESC_OID", principalID));
	}

	/**
	 * Get all LinkUserToRoleDO Objects for a role instance.
	 * @param   roleID           The ObjectID of the role instance to be queried.
	 * @return  List    of LinkUserToRoleDO objects.
	 */
	public List findByRoleID(ObjectID roleID) throws DataBackendException {
		return findInternal(Conditions.foreignOIDCondition("ROLE_INST_OID", roleID));
	}

	/**
	 * Delete all LinkUserToRoleDO Objects having roleInstanceID == roleInstanceID.
	 * @param   roleInstanceID         The ObjectID of the role instance whose links are to be deleted.
	 */
	public void deleteByRoleID(ObjectID roleInstanceID) throws DataBackendException {
		// Removes all links of the role in one delete, whatever their principals.
		deleteInternal(Conditions.foreignOIDCondition("ROLE_INST_OID", roleInstanceID));
	}

	/**
	 * Delete one LinkUserToRoleDO Object by PrincipalID and RoleInstanceID.
	 * @param   principalID      The ObjectID of the principal for which the link is to be deleted.
	 * @param   roleID           The ObjectID of the role to which the User has been linked.
	 */
	public void delete(ObjectID principalID, ObjectID roleID) throws DataBackendException {
		Condition condition =
			Conditions.twoForeignOIDCondition("USER_DESC_OID", principalID, "ROLE_INST_OID", roleID);
		deleteInternal(condition);
	}

	//########################################################
	//
	// D A T A   A C C E S S
	//
	//########################################################
	/**
	 * Contains data base mapping information.
	 */
	private static final class Mapping extends DataStoreMapping {

		Mapping() {
			// The principal takes two columns, its resource type and its OID. The role takes only
			// its OID column, because its type is fixed when the row is read.
			super(
				1,
				null,
				"LNK_USER_ROLE",
				new String[] { "USER_DESC_TYPE", "USER_DESC_OID", "ROLE_INST_OID" },
				null);
		}

		/**
		 * Give me a DO to fillValues().
		 */
		public DataObject getDataObject() {
			return new LinkUserToRoleDO();
		}

		/**
		 * Get values out of a LinkUserToRoleDO ans write them into aStatement.
		 */
		protected void putValues(DataObject obj, PreparedStatement stmt, int offset) throws SQLException {
			LinkUserToRoleDO dataObject = (LinkUserToRoleDO) obj;
			// The data object declares the field as com.ibm.portal.ObjectID. This cast needs the
			// com.ibm.wps.util implementation, which the LinkUserToRole constructor also casts to.
			com.ibm.wps.datastore.core.Mapping.writeResourceTypeAndObjectID(stmt, offset++, (ObjectID) dataObject.principalID);
			// With offset 1, the principal's type and OID fill parameters 1 and 2, so the role OID
			// must go to parameter 3.
			offset++; // writeResourceTypeAndObjectID writes one more field!
			com.ibm.wps.datastore.core.Mapping.writeObjectID(stmt, offset++, (ObjectID) dataObject.roleID);
		}

		/**
		 * Read the values out of a result set into a LinkUserToRoleDO object.
		 */
		protected void getValues(DataObject obj, ResultSet resultSet, int offset) throws SQLException {
			LinkUserToRoleDO dataObject = (LinkUserToRoleDO) obj;
			dataObject.principalID = com.ibm.wps.datastore.core.Mapping.readResourceTypeAndObjectID(resultSet, offset++);
			offset++; // readResourceTypeAndObjectID reads one more field!
			// Only the role's OID is stored, so its type is supplied here as ROLE_INSTANCE. The
			// principal's type is read from USER_DESC_TYPE.
			dataObject.roleID = com.ibm.wps.datastore.core.Mapping.readObjectID(resultSet, offset++, ResourceType.ROLE_INSTANCE);
		}

		/**
		 * Get the resource type handled by this Mapping.
		 */
		public ResourceType getResourceType() {
			return ResourceType.UNSPECIFIED;
		}
	}

}
