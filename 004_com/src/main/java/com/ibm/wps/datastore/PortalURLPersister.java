package com.ibm.wps.datastore;

import com.ibm.portal.ResourceType;
import com.ibm.wps.datastore.core.BasePersister;
import com.ibm.wps.datastore.core.Conditions;
import com.ibm.wps.datastore.core.DataObject;
import com.ibm.wps.datastore.core.DataStoreMapping;
import com.ibm.wps.datastore.core.DependantMapping;
import com.ibm.wps.datastore.core.ParameterMapping;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;
import com.ibm.wps.util.ObjectID;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Collection;
import java.util.Iterator;

public class PortalURLPersister extends BasePersister {
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76 and 5724-E77, " + 
	"(C) Copyright Example Vendor 2001, 2003 - All Rights reserved. US Government Users "+
	"Restricted Rights - Use, duplication or disclosure restricted by GSA ADP " +
	"Schedule Contract with Example Vendor.";

	/**
	 * Single shared instance, created once in the static block. The constructor is private.
	 */
	public static final PortalURLPersister INSTANCE;

	static {
		INSTANCE = new PortalURLPersister();
	}

	private static final class Mapping extends DataStoreMapping {
		Mapping() {
			// URL parameters live in the dependant ParameterMapping for PORTAL_URL, not in these
			// columns.
			super("PORTAL_URL", new String[] {"OID", "CREATED", "MODIFIED", "LOCALE", "RESOURCE_TYPE", "RESOURCE_OID"}, new DependantMapping[] {new ParameterMapping("PORTAL_URL")});
		}

		public DataObject getDataObject() {
			return new PortalURLDO();
		}

		public ResourceType getResourceType() {
			return ResourceType.PORTAL_URL;
		}

		/**
		 * Sets the values of the object to the prepared statement.
		 * 
		 * @param obj The object having the values which will be written to the database.
		 * @param preparedStatement A prepared statement.
		 * @param offset The first index to write the values, with an offset of 1.
		 * @throws SQLException if anything goes wrong.
		 */
		protected void putValues(DataObject obj, PreparedStatement preparedStatement, int offset) throws SQLException {
			PortalURLDO dataObject = (PortalURLDO) obj;
	
			// The write order must follow LOCALE, RESOURCE_TYPE, RESOURCE_OID, and getValues reads
			// in the same order. OID, CREATED and MODIFIED are not set by this method.
			writeLocale(preparedStatement, offset++, dataObject.locale);
			writeResourceTypeAndObjectID(preparedStatement, offset++, dataObject.resourceObjectID);
		}
	
		/**
		 * Gets the values of the object from the result set.
		 * 
		 * @param obj An empty object which will have the values set.
		 * @param resultSet A result set.
		 * @param offset The first index to get the values, with an offset of 1.
		 * @throws SQLException if anything goes wrong.
		 */
		protected void getValues(DataObject obj, ResultSet resultSet, int offset) throws SQLException {
			PortalURLDO dataObject = (PortalURLDO) obj;
	
			dataObject.locale = readLocale(resultSet, offset++);
			dataObject.resourceObjectID = readResourceTypeAndObjectID(resultSet, offset++);
		}
		
	}

	private PortalURLPersister() {
		super(new Mapping());
	}

    /**
     * Finds an object by its object oid.
     * 
     * @param aOID The ObjectID of the item to find.
     * @return The DataObject or null if no DataObject is found.
     * @throws DataBackendException if anything goes wrong.
     */
    public PortalURLDO find(ObjectID aOID) throws DataBackendException {
        return (PortalURLDO) findInternal(aOID);
    }

	/**
	 * Delete the data items for the given IDs.
	 * 
	 * @param oids The Collection of the Object IDs of the data items to delete.
	 * @throws DataBackendException if anything goes wrong.
	 */
	public void delete(Collection oids) throws DataBackendException, ConcurrentModificationException {
		// Deletes one ID at a time. A failure stops the loop, and earlier deletions are not undone
		// here. Every element must be an ObjectID, and a null collection throws
		// NullPointerException.
		Iterator it = oids.iterator();
		while (it.hasNext()) {
			delete((ObjectID) it.next());
		}
	}

	/**
	 * Delete the data item for the given ID.
	 * 
	 * @param oid The Object ID of the data item to delete.
	 * @throws DataBackendException if anything goes wrong.
	 */
	public void delete(ObjectID oid) throws DataBackendException, ConcurrentModificationException {
		// The deleted-row count is discarded, so deleting an OID that no longer exists does not
		// throw here, unlike PortalIdDescriptorPersister.delete.
		super.deleteInternal(Conditions.singleOIDCondition(theMapping, oid));
	}

}
