package com.ibm.wps.datastore.ac;

import com.ibm.portal.ResourceType;
import com.ibm.wps.datastore.core.BasePersister;
import com.ibm.wps.datastore.core.Conditions;
import com.ibm.wps.datastore.core.DataObject;
import com.ibm.wps.datastore.core.DataStoreMapping;
import com.ibm.wps.datastore.core.DependantMapping;
import com.ibm.wps.datastore.core.LocaleDataMapping;
import com.ibm.wps.util.DataBackendException;
import com.ibm.wps.util.ObjectID;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;

/**
 * Persister for <code>ActionSetDescriptorDO</code> objects, stored in the
 * ACTION_SET table together with their locale data.
 */
public class ActionSetDescriptorPersister extends BasePersister {

	private static final String COPYRIGHT =
		"Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * The constructor is private, so every caller goes through this one shared instance.
	 */
	public static final ActionSetDescriptorPersister INSTANCE = new ActionSetDescriptorPersister();

	//########################################################
	//
	// C L A S S   M E M E M B E R S
	//
	//########################################################
	private ActionSetDescriptorPersister() {
		super(new Mapping());
	}

	//########################################################
	//
	// M E M E M B E R   M E T H O D S
	//
	//########################################################
	/**
	 * Get the action set descriptor with the given OID.
	 * 
	 * @param aOID      The OID of the desired descriptor.
	 * @return  the descriptor with the given OID or null if there is no
	 *          descriptor with the given OID in the repository.
	 * @exception DataBackendException   In case of backend failure.
	 */
	public ActionSetDescriptorDO find(ObjectID aOID) throws DataBackendException {
		return (ActionSetDescriptorDO) findInternal(aOID);
	}

	/**
	 * Get all action set descriptors currently defined in the store. This may be a
	 * time-consuming operation.
	 * 
	 * @return  a {@link List}
	 *          of {@link ActionSetDescriptorDO}s
	 * @exception DataBackendException   In case of backend failure.
	 */
	public List findAll() throws DataBackendException {
		return findAllInternal();
	}

	public ActionSetDescriptorDO findByID(int id) throws DataBackendException {
		return (ActionSetDescriptorDO) findSingleObject(Conditions.intValueCondition("ID", id));
	}

	public ActionSetDescriptorDO findByName(String name) throws DataBackendException {
		return (ActionSetDescriptorDO) findSingleObject(Conditions.stringValueCondition("NAME", name));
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
			// OID, CREATED and MODIFIED are not touched by putValues or getValues. The remaining
			// ID, ACTIONS and NAME columns are handled there, in this order.
			super(
				"ACTION_SET",
				new String[] { "OID", "CREATED", "MODIFIED", "ID", "ACTIONS", "NAME" },
				new DependantMapping[] {
					new LocaleDataMapping("ACTION_SET_LOD", new String[] { "ACTION_SET_OID", "LOCALE", "TITLE", "DESCRIPTION" })});
		}
		public DataObject getDataObject() {
			return new ActionSetDescriptorDO();
		}
		public ResourceType getResourceType() {
			return ResourceType.ACTION_SET;
		}
		protected void putValues(DataObject obj, PreparedStatement stmt, int offset) throws SQLException {
			ActionSetDescriptorDO dataObject = (ActionSetDescriptorDO) obj;
			// Parameter order must follow the column list: ID, ACTIONS, NAME. With offset 4, ID
			// goes to parameter 4, ACTIONS to 5 and NAME to 6.
			stmt.setInt(offset++, dataObject.id);
			stmt.setInt(offset++, dataObject.actions);
			stmt.setString(offset++, dataObject.name);
		}
		protected void getValues(DataObject obj, ResultSet resultSet, int offset) throws SQLException {
			ActionSetDescriptorDO dataObject = (ActionSetDescriptorDO) obj;
			// Reads in the same order that putValues writes. Changing one without the other shifts
			// every column.
			dataObject.id = resultSet.getInt(offset++);
			dataObject.actions = resultSet.getInt(offset++);
			dataObject.name = resultSet.getString(offset++);
		}
	}

}
