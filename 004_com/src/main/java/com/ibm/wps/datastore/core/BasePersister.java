/*
 * Writes data objects to and reads them from a relational table described by a DataStoreMapping,
 * together with the rows of each dependant table keyed by the object's ID. Each public operation
 * opens a DataStoreContext, prepares and runs SQL built by the mapping or a Condition, turns
 * failures into exceptions through the context and releases it in a finally block. Storing inserts
 * or updates the main row first and then brings the dependant rows in line with the in-memory
 * DependantMaps. Finding runs the main select clause by clause and then loads dependants for all
 * found objects in batches.
 */
package com.ibm.wps.datastore.core;

import com.ibm.portal.ResourceType;
import com.ibm.websphere.ce.cm.DuplicateKeyException;
import com.ibm.wps.datastore.DataStoreMessages;
import com.ibm.wps.datastore.UniqueNameDescriptor;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.datastore.DataStore;
import com.ibm.wps.services.datastore.Transaction;
import com.ibm.wps.services.identification.IdentificationMgr;
import com.ibm.wps.services.pmi.Pmi;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;
import com.ibm.wps.util.ObjectID;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Persists data objects and their dependant entries according to a
 * DataStoreMapping.
 */
public class BasePersister extends Persister {
	DataStoreMapping getMapping() {
		return theMapping;
	}

	/**
	 * The logger's class is taken from persisterClass when that is already set; otherwise it is
	 * resolved by name through classForName and cached in persisterClass.
	 */
	private static final Logger logger = LogManager.getLogManager().getLogger(BasePersister.persisterClass != null ? BasePersister.persisterClass : (persisterClass = classForName("com.ibm.wps.datastore.core.BasePersister")));

	/**
	 * Supplies every table name, column list, SQL statement and dependant mapping this persister
	 * uses; it is set once in the constructor.
	 */
	protected final DataStoreMapping theMapping;

	/**
	 * Assigned as the objectID of every object whose mapping has no object IDs, both when storing
	 * and when reading.
	 */
	protected static final ObjectID DEFAULT_OBJECT_ID = null;
	
	/**
	 * A BasePersister is constructed by passing a DataStoreMapping.
	 * @param mapping
	 */
	protected BasePersister(DataStoreMapping mapping) {
		if (logger.isLogging(111)) logger.entry(111, "<init>");
		theMapping = mapping;
		if (logger.isLogging(111)) logger.exit(111, "<init>");
	}

	/**
	 * Same as store(dataObject, false), so any failure on a dependant row aborts the store.
	 */
	public void store(DataObject dataObject) throws DataBackendException, ConcurrentModificationException {
		store(dataObject, false);
	}
	
	/**
	 * The existsInDB flag chooses between INSERT and UPDATE. All four exception kinds are passed
	 * through ctx.handleException, which returns the exception to throw, and the context is
	 * released in every case.
	 */
	public void store(DataObject dataObject, boolean ignoreDependantErrors) throws DataBackendException, ConcurrentModificationException {
		DataStoreContext ctx = new DataStoreContext(this);
		if (logger.isLogging(111)) logger.entry(111, "store", dataObject);
		try {
			// The context must be initialised before any statement is prepared on it.
			ctx.init();
			if (! dataObject.existsInDB) {
				storeNew(ctx, dataObject, ignoreDependantErrors);
				// The PMI insert or update counter for the table is bumped only after the store
				// path has returned without throwing.
				Pmi.insertDBTable(theMapping.table);
			} else {
				storeExisting(ctx, dataObject, ignoreDependantErrors);
				Pmi.updateDBTable(theMapping.table);
			}
			if (logger.isLogging(111)) logger.exit(111, "store", dataObject);
		} catch (SQLException e) {
			throw ctx.handleException(e);
		} catch (DataBackendException e) {
			throw ctx.handleException(e);
		} catch (ConcurrentModificationException e) {
			throw ctx.handleException(e);
		} catch (RuntimeException e) {
			throw ctx.handleException(e);
		} finally {
			ctx.release();
		}
	}

	/**
	 * Inserts the main row, then every non-null dependant map of the object. Afterwards the object
	 * is marked as stored and clean, unless its mapping has no object IDs.
	 */
	private void storeNew(DataStoreContext ctx, DataObject dataObject, boolean ignoreDependantErrors) throws SQLException, DataBackendException {
		DependantMapping dependantMapping;
		DependantMap dependantMap;
		if (theMapping.hasObjectIDs()) {
			// An existing objectID is kept, so a caller can choose the ID before the first store;
			// otherwise a new ID of the mapping's resource type is created.
			if (dataObject.objectID == null) {
				ResourceType type = theMapping.getResourceType(dataObject);
				dataObject.objectID = (ObjectID)IdentificationMgr.getIdentification().createObjectID(type);
			}
		} else {
			dataObject.objectID = DEFAULT_OBJECT_ID;
		}
		String sql = theMapping.getInsertStatement(dataObject);
		// fillInsertStatement returns the timestamp it wrote; it becomes lastModified only once
		// the insert has succeeded.
		long date = theMapping.fillInsertStatement(dataObject, ctx.prepareStatement(sql));
		if (ctx.executeUpdate() < 1) {
			throw new DataBackendException(DataStoreMessages.UNABLE_TO_INSERT_REASON_UNKNOWN_0);
		}
		theMapping.writeSecondPhase(dataObject, ctx);
		// Tables without object IDs stop here. Dependant rows are written against
		// dataObject.objectID, so none are written, and lastModified, existsInDB and the dirty
		// state are left unchanged.
		if (! theMapping.hasObjectIDs()) {
			return;
		}
		dataObject.lastModified = date;
		dataObject.existsInDB = true;
		if (logger.isLogging(111)) logger.text(111, "store", "Creating dependant entries");
		for (int dependantIndex = 0; dependantIndex < theMapping.dependants.length; dependantIndex++) {
			dependantMapping = theMapping.dependants[dependantIndex];
			dependantMap = dependantMapping.getDependantMap(dataObject);
			if (dependantMap != null) {
				storeNewDependants(ctx, dataObject, dependantMap, dependantMapping, ignoreDependantErrors);
			}
		}
		// Marks the object clean only after the main row and all dependants are written, so an
		// exception leaves it dirty.
		dataObject.clean();
	}

	/**
	 * Inserts one dependant row per map entry and then marks the map clean. Entries with a null
	 * selector are removed from the map instead of written. For example, {null=x, "a"=y} yields
	 * one INSERT for "a", and the map ends as {"a"=y}.
	 */
	private void storeNewDependants(DataStoreContext ctx, DataObject dataObject, DependantMap dependantMap, DependantMapping dependantMapping, boolean ignoreDependantErrors) throws SQLException, DataBackendException {
		String sql;
		Iterator iterator = dependantMap.entrySet().iterator();
		Object selector;
		Object dependant;
		while (iterator.hasNext()) {
			Map.Entry aEntry = (Map.Entry) iterator.next();
			selector = aEntry.getKey();
			dependant = aEntry.getValue();
			if (selector == null) {
				iterator.remove();
				continue;
			}
			sql = dependantMapping.getInsertStatement(dataObject.objectID, selector, dependant);
			dependantMapping.fillInsertStatement(dataObject.objectID, selector, dependant, ctx.prepareStatement(sql));
			execDependantSQL(ctx, ignoreDependantErrors, "INSERT dependant");
			// Second-phase writing follows the row's INSERT on the same context, as it does for
			// the main row.
			dependantMapping.writeSecondPhase(dataObject.objectID, selector, dependant, ctx);
		}
		dependantMap.clean();
	}

	/**
	 * Updates the main row under the mapping's identifying condition, then reconciles each
	 * dependant map with the database. A mapping without an identifying condition makes the update
	 * unsupported.
	 */
	private void storeExisting(DataStoreContext ctx, DataObject dataObject, boolean ignoreDependantErrors) throws SQLException, DataBackendException, ConcurrentModificationException {
		DependantMapping dependantMapping;
		DependantMap dependantMap;
		if (logger.isLogging(111)) logger.text(111, "store", "Updating existing entry in DB. ObjectID = {0}", new Object[]{dataObject.objectID});
		Condition cond;
		try {
		    cond = theMapping.getIdentifyingCondition(dataObject);
		} catch (UnsupportedOperationException uoe) {
		    throw new UnsupportedOperationException("Update method not supported.");
		}
		String sql = theMapping.getUpdateStatement(dataObject, cond);
		long newModifed = theMapping.fillUpdateStatement(dataObject, ctx.prepareStatement(sql), cond);
		// An UPDATE touching no rows means the identifying condition matched nothing. This is
		// reported as a concurrent change of the object, and lastModified stays at its old value.
		if (ctx.executeUpdate() < 1) {
			throw new ConcurrentModificationException(DataStoreMessages.DATABASE_CHANGED_1, new Object[]{dataObject.objectID});
		}
		theMapping.writeSecondPhase(dataObject, ctx);
		dataObject.lastModified = newModifed;
		if (logger.isLogging(111)) logger.text(111, "store", "Updating dependant entries");
		for (int dependantIndex = 0; dependantIndex < theMapping.dependants.length; dependantIndex++) {
			dependantMapping = theMapping.dependants[dependantIndex];
			dependantMap = dependantMapping.getDependantMap(dataObject);
			if (dependantMap != null) {
				storeExistingDependants(ctx, dataObject.objectID, dependantMap, dependantMapping, ignoreDependantErrors);
			}
		}
		dataObject.clean();
	}

	/**
	 * Makes the dependant rows for oid match dependantMap. It reads the selectors stored now,
	 * deletes those missing from the map, inserts those new to the map and updates those present
	 * in both. For example, stored {a,b} and map {b,c} gives DELETE a, INSERT c, and UPDATE b only
	 * when the mapping has data and b's value has changed. A map that is not dirty causes no SQL
	 * at all.
	 */
	private void storeExistingDependants(DataStoreContext ctx, ObjectID oid, DependantMap dependantMap, DependantMapping dependantMapping, boolean ignoreDependantErrors) throws SQLException, DataBackendException {
		String sql;
		if (! dependantMap.isDirty()) {
			// if nothing changed, don't touch database
			return;
		}
		// The stored selectors are read into a list first, so the deletes and inserts below do not
		// run while this result set is still open.
		sql = dependantMapping.getSelectForUpdateStatement(1);
		dependantMapping.fillSelectStatement(oid, ctx.prepareStatement(sql));
		ResultSet result = ctx.executeQuery();
		List existingEntries = new ArrayList();
		while (result.next()) {
			existingEntries.add(dependantMapping.readSelectStatementSelector(result));
		}
		Iterator iterator = existingEntries.iterator();
		while (iterator.hasNext()) {
			Object selector = iterator.next();
			// Selectors still in the map are kept and handled by the insert or update loop below.
			if (dependantMap.containsKey(selector)) {
				continue;
			}
			sql = dependantMapping.getDeleteStatement();
			dependantMapping.fillDeleteStatement(oid, selector, ctx.prepareStatement(sql));
			execDependantSQL(ctx, ignoreDependantErrors, "DELETE dependant");
			dependantMap.remove(selector);
		}
		Iterator entryIterator = dependantMap.entrySet().iterator();
		while (entryIterator.hasNext()) {
			Map.Entry aEntry = (Map.Entry) entryIterator.next();
			Object selector = aEntry.getKey();
			Object dependant = aEntry.getValue();
			// Null selectors are dropped from the map and never written, the same as on insert.
			if (selector == null) {
				entryIterator.remove();
				continue;
			}
			// A selector not read from the database needs an INSERT; one already stored may need
			// an UPDATE.
			if (! existingEntries.contains(selector)) {
				sql = dependantMapping.getInsertStatement(oid, selector, dependant);
				dependantMapping.fillInsertStatement(oid, selector, dependant, ctx.prepareStatement(sql));	
			} else {
				if (! dependantMapping.hasData()) {
					continue;	// do not update existing records, if there is no data
				}
				if (! dependantMapping.isChanged(dependant)) {
					continue;
				}
				sql = dependantMapping.getUpdateStatement(oid, selector, dependant);
				dependantMapping.fillUpdateStatement(oid, selector, dependant, ctx.prepareStatement(sql));
			}
			// Shared by both branches, so this runs either the INSERT or the UPDATE prepared just
			// above.
			execDependantSQL(ctx, ignoreDependantErrors, "UPDATE dependant");
			dependantMapping.writeSecondPhase(oid, selector, dependant, ctx);
		}
		dependantMap.clean();
	}

	/**
	 * Reconciles one dependant map for an object ID in a context of its own, without storing the
	 * main row. Dependant errors are never ignored here.
	 */
	public void storeDependants(ObjectID oid, DependantMap dependantMap, DependantMapping dependantMapping) throws DataBackendException {
		DataStoreContext ctx = new DataStoreContext(this);
		if (logger.isLogging(111)) logger.entry(111, "storeDependants");
		try {
			ctx.init();
			storeExistingDependants(ctx, oid, dependantMap, dependantMapping, false);
			if (logger.isLogging(111)) logger.exit(111, "storeDependants");
		} catch (SQLException e) {
			throw ctx.handleException(e);
		} catch (RuntimeException e) {
			throw ctx.handleException(e);
		} finally {
			ctx.release();
		}
	}

	/**
	 * Runs the prepared statement and treats zero affected rows as a DataBackendException. When
	 * ignoreDependantErrors is set, that exception and any SQLException are logged with logText
	 * and swallowed, so the caller goes on with the next dependant row.
	 */
	private void execDependantSQL(DataStoreContext ctx, boolean ignoreDependantErrors, String logText) throws DataBackendException, SQLException {
		try {
			if (ctx.executeUpdate() < 1) {
				throw new DataBackendException(DataStoreMessages.ERROR_DURING_PROCESSING_DEPENDANT_TABLE_1, new Object[] {logText});
			}
		} catch (SQLException e) {
			if (ignoreDependantErrors) {
				if (logger.isLogging(100)) logger.message(100, "execDependantSQL", DataStoreMessages.ERROR_IGNORED_1, new Object[] {logText}, e);
			} else {
				throw e;
			}
		} catch (DataBackendException e) {
			if (ignoreDependantErrors) {
				if (logger.isLogging(100)) logger.message(100, "execDependantSQL", DataStoreMessages.ERROR_IGNORED_1, new Object[] {logText}, e);
			} else {
				throw e;
			}
		}
	}

	/**
	 * Runs the delete for a condition in a context of its own. The condition is prepared on the
	 * context before any statement is built from it. The result is the row count from
	 * deleteInternalHook.
	 */
	protected final int deleteInternal(Condition condition) throws DataBackendException {
		DataStoreContext ctx = new DataStoreContext(this);
		if (logger.isLogging(111)) logger.entry(111, "deleteInternal", condition);
		int rc = 0;
		try {
			ctx.init();
			condition.prepare(ctx);
			rc = deleteInternalHook(ctx, condition);
			Pmi.deleteDBTable(theMapping.table);
			if (logger.isLogging(111)) logger.exit(111, "deleteInternal");
		} catch (SQLException e) {
			throw ctx.handleException(e);
		} catch (RuntimeException e) {
			throw ctx.handleException(e);
		} finally {
			ctx.release();
		}
		return rc;
	}
	
	/**
	 * A Condition may have more than one clause. One DELETE is built, filled and run per clause
	 * until nextClause() returns false, and rc ends as the count of the last clause run.
	 */
	protected int deleteInternalHook(DataStoreContext ctx, Condition condition) throws SQLException {
		int rc = 0;
		// A do-while is used so the first clause runs before nextClause() is asked for more.
		do {
			String sql = theMapping.getDeleteStatement(condition);
			theMapping.fillDeleteStatement(ctx.prepareStatement(sql), condition);
			rc = ctx.executeUpdate();
		} while (condition.nextClause());
		return rc;
	}

	/**
	 * Deletes the object's row inside a transaction. Objects without an ID or not yet stored are
	 * ignored. The transaction is committed in finally, after being marked rollback-only on any
	 * failure.
	 */
	public void delete(DataObject dataObject) throws DataBackendException, ConcurrentModificationException {
		if ((dataObject.objectID == null) || (! dataObject.existsInDB)) {
			return;
		}
		if (logger.isLogging(111)) logger.entry(111, "delete", dataObject);
		Transaction tx = DataStore.getTransaction();
		try {
			tx.begin();
			Condition cond = theMapping.getIdentifyingDeleteCondition(dataObject);
			int rc = deleteInternal(cond);
			// Deleting nothing under the identifying delete condition is reported as a concurrent
			// change.
			if (rc < 1) {
				throw new ConcurrentModificationException(DataStoreMessages.OBJECT_NOT_FOUND_0);
			}
			dataObject.existsInDB = false;
			// Unique names are removed for the object's ID unless its resource type is UNSPECIFIED
			// or VIRTUAL.
			if (! (dataObject.objectID.getResourceType().equals(ResourceType.UNSPECIFIED) || dataObject.objectID.getResourceType().equals(ResourceType.VIRTUAL))) {
				UniqueNameDescriptor.delete(dataObject.objectID);	
			}
			if (logger.isLogging(111)) logger.exit(111, "delete", dataObject);
		} catch (DataBackendException e) {
			tx.setRollbackOnly();
			throw e;
		} catch (ConcurrentModificationException e) {
			tx.setRollbackOnly();
			throw e;
		} catch (RuntimeException e) {
			// Runtime failures are wrapped in a DataBackendException, so callers see only the
			// declared exception types.
			tx.setRollbackOnly();
			throw new DataBackendException(DataStoreMessages.INTERNAL_ERROR_0, null, e);
		} finally {
			tx.commit();
		}
	}

	/**
	 * Removes every dependant row of the object while keeping its main row. It first writes the
	 * current time into the main row's columns[2] under the identifying condition, which both
	 * checks that the row still matches and records the change. Only mappings whose mode is 4 are
	 * accepted.
	 */
	public void deleteDependants(DataObject dataObject) throws DataBackendException, ConcurrentModificationException {
		if (logger.isLogging(111)) logger.entry(111, "deleteDependants", dataObject);
		String sql = null;
		if (theMapping.mode != 4) {
			throw new UnsupportedOperationException("No identifying condition defined for mapping on " + theMapping.table);
		}	
		DataStoreContext ctx = new DataStoreContext(this);
		try {
			StringBuffer buf = null;
			PreparedStatement stmt = null;
			ctx.init();
			Condition cond = theMapping.getIdentifyingCondition(dataObject);
			buf = new StringBuffer(120);
			buf.append("UPDATE ");
			buf.append(theMapping.table);
			buf.append(" SET ");
			buf.append(theMapping.columns[2]);
			buf.append(" = ? ");
			buf.append(cond.getWhereClause());
			sql = buf.toString();
			stmt = ctx.prepareStatement(sql);
			long newModified = System.currentTimeMillis();
			// The timestamp takes parameter 1, so the condition's own parameters are filled from
			// index 2 on.
			stmt.setLong(1, newModified);
			cond.fillCondition(stmt, 2);
			// No matching main row means the object changed or vanished, and no dependant rows are
			// deleted.
			if (ctx.executeUpdate() < 1) {
				throw new ConcurrentModificationException(DataStoreMessages.DATABASE_CHANGED_1, new Object[]{dataObject.objectID});
			}
			dataObject.lastModified = newModified;
			for (int i = 0; i < theMapping.dependants.length; i ++) {
				// we must delete all dependant rows....
				buf = new StringBuffer(120);
				buf.append("DELETE FROM ");
				buf.append(theMapping.dependants[i].table);
				buf.append(" WHERE ");
				// The first column of a dependant table is the one compared with the object ID, so
				// this removes all of the object's rows there, whatever their selectors.
				buf.append(theMapping.dependants[i].columns[0]);
				buf.append(" = ?");
				sql = buf.toString();
				stmt = ctx.prepareStatement(sql);
				Mapping.writeObjectID(stmt, 1, dataObject.objectID);
				// The row count is not checked, because an object may have no rows in a dependant
				// table.
				ctx.executeUpdate();
				Pmi.deleteDBTable(theMapping.dependants[i].table);
				DependantMap dependantMap = theMapping.dependants[i].getDependantMap(dataObject);
				// The in-memory map is emptied and then marked clean, so a later store does not
				// write the removed entries again.
				dependantMap.clear();
				dependantMap.clean();

			}
			if (logger.isLogging(111)) logger.exit(111, "deleteDependants");
		} catch (SQLException e) {
			throw ctx.handleException(e);
		} catch (RuntimeException e) {
			throw ctx.handleException(e);
		} finally {
			ctx.release();
		}
	}

	/**
	 * Returns the found objects in the order the selects produced them; this overload works for
	 * mappings with or without object IDs.
	 */
	protected List findInternal(Condition condition) throws DataBackendException {
		List orderedResult = new ArrayList();
		findInternal(condition, orderedResult);
		return orderedResult;
	}

	/**
	 * Runs the select for each clause of the condition and builds one DataObject per row. Objects
	 * are added to orderedResult when one is given and, for mappings with object IDs, to the
	 * returned map keyed by objectID. The map is null for mappings without object IDs, so those
	 * need a result list. Dependants are loaded only after all clauses have run.
	 */
	protected Map findInternal(Condition condition, List orderedResult) throws DataBackendException {
		if (logger.isLogging(111)) logger.entry(111, "findInternal", condition);
		String sql = null;
		DataStoreContext ctx = new DataStoreContext(this);
		Map dataObjects = null;
		if (theMapping.hasObjectIDs()) {
			dataObjects = new HashMap();
		} else if (orderedResult == null) {
			throw new IllegalArgumentException("find method must be called with a result list for tables with no OID");
		}
		try {
			ctx.init();
			if (orderedResult != null) {
				// A reused result list is emptied, so it holds only this call's objects.
				orderedResult.clear();
			}
			condition.prepare(ctx);
			DataObject dataObject;
			do {
				sql = theMapping.getSelectStatement(condition);
				theMapping.fillSelectStatement(ctx.prepareStatement(sql), condition);
				ResultSet result = ctx.executeQuery();
				Pmi.readDBTable(theMapping.table);
				while (result.next()) {
					dataObject = theMapping.getDataObject();
					// Each object read back is flagged as stored and marked clean, so a later
					// store() issues an UPDATE and writes only what changed afterwards.
					dataObject.existsInDB = true;
					theMapping.readSelectResult(dataObject, result);
					dataObject.clean();
					if (theMapping.hasObjectIDs()) {
						if (logger.isLogging(111)) logger.text(111, "find", "Found object with ObjectID = {0}", new Object[]{dataObject.objectID});
						// If two rows carry the same objectID, the later one replaces the earlier
						// one in the map, while orderedResult keeps both.
						dataObjects.put(dataObject.objectID, dataObject);
					} else {
						dataObject.objectID = DEFAULT_OBJECT_ID;
					}
					if (orderedResult != null) {
						orderedResult.add(dataObject);
					}
				}
				if (! condition.nextClause()) {
					break;
				}
			} while (true);
			// after the main select, load the dependant data of all found objects
			// BEGIN dependant select
			if (theMapping.hasObjectIDs() && ! dataObjects.isEmpty()) {
				for (int dependantIndex = 0; dependantIndex < theMapping.dependants.length; dependantIndex++) {
					DependantMapping dependantMapping = theMapping.dependants[dependantIndex];
					loadDependants(ctx, dataObjects, dependantMapping);
				}
			}
			// END dependant select
			if (logger.isLogging(111)) logger.exit(111, "findInternal", (dataObjects != null) ? (Object)dataObjects.values() : (Object)orderedResult);
			return dataObjects;
		} catch (SQLException e) {
			throw ctx.handleException(e);
		} catch (RuntimeException e) {
			throw ctx.handleException(e);
		} finally {
			ctx.release();
		}
	}

	// this is the constant defining the limit to small queries to be used when reading dependants
	private final static int DEPENDANT_READ_FETCH_LIMIT = 262;

	/**
	 * Fills the dependant maps of the found objects for one dependant mapping, querying at most
	 * DEPENDANT_READ_FETCH_LIMIT IDs per statement. For example, 600 objects give batches starting
	 * at 0, 262 and 524, with counts 262, 262 and 76. A row whose ID is not a key of dataObjects
	 * is skipped.
	 */
	private void loadDependants(DataStoreContext ctx, Map dataObjects, DependantMapping dependantMapping) throws SQLException, DataBackendException {
        int dataObjectsSize = dataObjects.size();
        // A snapshot of the keys as a list, so that subList can cut it into batches by position.
        List oids = Arrays.asList(dataObjects.keySet().toArray());
        ResultSet result;
        Object selector;
        Object dependant;
        DependantMap dependantMap;
        DataObject dataObject;
        ObjectID oid;
        for (int pos = 0; pos < dataObjectsSize; pos += DEPENDANT_READ_FETCH_LIMIT) {
            int count;
            if (pos+DEPENDANT_READ_FETCH_LIMIT > dataObjectsSize) {
                count = dataObjectsSize - pos;
            } else {
                count = DEPENDANT_READ_FETCH_LIMIT;
            }
            List tempOIDs = oids.subList(pos,pos+count);
            String sql = dependantMapping.getSelectBatchStatement(tempOIDs, 0);
            dependantMapping.fillSelectBatchStatement(tempOIDs, ctx.prepareStatement(sql));
            result = ctx.executeQuery();
            while (result.next()) {
                oid = dependantMapping.readSelectStatementOID(result, ResourceType.UNSPECIFIED);
                selector = dependantMapping.readSelectStatementSelector(result);
                dependant = dependantMapping.readSelectStatementValues(result);
                dataObject = (DataObject)dataObjects.get(oid);
                if (dataObject == null) {
                    continue;
                }
                dependantMap = dependantMapping.getDependantMap(dataObject);
                // putInternal is the method used to add values read from the database, as opposed
                // to changes made by callers.
                dependantMap.putInternal(selector, dependant);
            }
        }
	}

	/**
	 * Loads the dependants of the given IDs in batches, like the private overload, but into fresh
	 * DependantMaps keyed by ID. An ID without rows gets no map in the result, and an empty list
	 * returns an empty map without running a query.
	 */
	public Map loadDependants(List oids, DependantMapping dependantMapping) throws DataBackendException {
		DataStoreContext ctx = new DataStoreContext(this);
		Map resultMap;
		try {
			ctx.init();
			int oidsSize = oids.size();
			// The map is sized for one entry per requested ID.
			resultMap = new HashMap(oidsSize);
			for (int pos = 0; pos < oidsSize; pos += DEPENDANT_READ_FETCH_LIMIT) {
				int count;
				if (pos+DEPENDANT_READ_FETCH_LIMIT > oidsSize) {
					count = oidsSize - pos;
				} else {
					count = DEPENDANT_READ_FETCH_LIMIT;
				}
				List tempOIDs = oids.subList(pos,pos+count);
				String sql = dependantMapping.getSelectBatchStatement(tempOIDs, 0);
				dependantMapping.fillSelectBatchStatement(tempOIDs, ctx.prepareStatement(sql));
				ResultSet result = ctx.executeQuery();
				Object selector;
				Object dependant;
				DependantMap dependantMap;
				ObjectID oid;
				while (result.next()) {
					oid = dependantMapping.readSelectStatementOID(result, ResourceType.UNSPECIFIED);
					selector = dependantMapping.readSelectStatementSelector(result);
					dependant = dependantMapping.readSelectStatementValues(result);
					dependantMap = (DependantMap)resultMap.get(oid);
					if (dependantMap == null) {
						dependantMap = new DependantMap();
						resultMap.put(oid, dependantMap);
					}
					dependantMap.putInternal(selector, dependant);
				}
			}
			return resultMap;
		} catch (SQLException e) {
			throw ctx.handleException(e);
		} catch (RuntimeException e) {
			throw ctx.handleException(e);
		} finally {
			ctx.release();
		}
	}

	/**
	 * Returns null for no match and the one object for a single match. More than one match raises
	 * MULTIPLE_VALUES_RETURNED_0 rather than picking one.
	 */
	public Object findSingleObject(Condition condition) throws DataBackendException {
		List l = findInternal(condition);
		switch (l.size()) {
			case 0: 
				return null;
			case 1: 
				return l.get(0);
			default :
				throw new DataBackendException(DataStoreMessages.MULTIPLE_VALUES_RETURNED_0);
		}
	}

	public Object findInternal(ObjectID aOID) throws DataBackendException {
		return findSingleObject(Conditions.singleOIDCondition(theMapping, aOID));
	}

	/**
	 * Returns the objects in the order of the given IDs. IDs that were not found are left out, and
	 * an ID given twice yields the same object twice. A null or empty array returns
	 * Collections.EMPTY_LIST without a query.
	 */
	public List findInternal(ObjectID[] oIDs) throws DataBackendException {
		if (oIDs == null || oIDs.length == 0) {
			return Collections.EMPTY_LIST;
		}
		// Passing null as the list makes findInternal return only the ID map, which is then read
		// in input order.
		Map resultMap = findInternal(Conditions.multipleOIDsCondition(theMapping, oIDs), null);
		List orderedResult = new ArrayList(oIDs.length);
		for (int i = 0; i < oIDs.length; i ++) {
			Object aDO = resultMap.get(oIDs[i]);
			if (aDO != null) {
				orderedResult.add(aDO);
			}
		}
		return orderedResult;
	}

	public List findAllInternal() throws DataBackendException {
		return findInternal(Conditions.alwaysTrueCondition());			
	}
	
	public List findAll() throws DataBackendException {
		return findAllInternal();
	}

	/**
	 * Returns the single object matching the condition, or stores createObject when none matches,
	 * all inside one transaction. If the store fails because the cause is a DuplicateKeyException,
	 * another writer has inserted the row in between, so the find is repeated and its result
	 * returned.
	 */
	protected Object findOrCreate(Condition condition, DataObject createObject) throws DataBackendException {
		Object result = null;
		Transaction tx = DataStore.getTransaction();
		try {
			tx.begin();
			result = findSingleObject(condition);
			if (result == null) {
				try {
					store(createObject);
					result = createObject;
				} catch (DataBackendException ex) {
					if (ex.getCause() instanceof DuplicateKeyException) {
						result = findSingleObject(condition);
						// A duplicate key that still cannot be found again is reported as
						// OBJECT_EXISTS_BUT_NOT_FOUND_0.
						if (result == null) {
							throw new DataBackendException(DataStoreMessages.OBJECT_EXISTS_BUT_NOT_FOUND_0);
						} 
					} else {
						throw ex;
					}
				}
			}
		} catch (ConcurrentModificationException e) {
			tx.setRollbackOnly();
		} catch (DataBackendException e) {
			tx.setRollbackOnly();
			logger.message(100, "findOrCreate", DataStoreMessages.DATABASE_ACCESS_ERROR_0, e);
			throw e;
		} finally {
			tx.commit();
		}
		return result;
	}		

	/**
	 * Reads the lazy columns of one dependant row, given by dependant index and selector. The
	 * values are merged into the value already held in the object's dependant map, stored back
	 * with putInternal and returned. It returns null and logs a message when no row matches.
	 */
	public Object readLazyDependant(int dependantIndex, DataObject dataObject, Object selector) {
		DataStoreContext ctx = new DataStoreContext(this);
		DependantMapping dependantMapping = theMapping.dependants[dependantIndex];
		// Only a dependant mapping that defines lazy columns can be read this way.
		if (dependantMapping.getLazyLoadCoumns() == 0) {
			throw new IllegalArgumentException("readLazyDependant called with no lazy columns defined");
		}
		try {
			ctx.init();
			String sql = dependantMapping.getSingleSelectStatement(2);
			dependantMapping.fillSingleSelectStatement(dataObject.objectID, selector, ctx.prepareStatement(sql));
			ResultSet result = ctx.executeQuery();
			if (! result.next()) {
				logger.message(100, "readLazyDependant", DataStoreMessages.NO_VALUE_FOUND_3, new Object[] { dataObject, new Integer(dependantIndex), selector});
				return null;	
			}
			DependantMap dependantMap = dependantMapping.getDependantMap(dataObject);
			Object dependant = dependantMap.get(selector);
			dependant = dependantMapping.readSelectStatementLazyValues(result, dependant);
			dependantMap.putInternal(selector, dependant);
			return dependant;
		} catch (SQLException e) {
			ctx.handleException(e);
		} catch (RuntimeException e) {
			ctx.handleException(e);
		} finally {
			ctx.release();
		}
		return null;
	}
	
	protected Object findValue(String selectString, Condition condition) throws DataBackendException {
		return findValue(selectString, null, condition);
	}
	
	/**
	 * Like findSingleObject, but for a single column value: null when there is no row and an error
	 * when there is more than one.
	 */
	protected Object findValue(String selectString, String tableString, Condition condition) throws DataBackendException {
		List result = findValues(selectString, tableString, condition);
		switch (result.size()) {
			case 0: 
				return null;
			case 1: 
				return result.get(0);
			default:
				throw new DataBackendException(DataStoreMessages.MULTIPLE_VALUES_RETURNED_0);
		}
	}		
	
	protected List findValues(String selectString, Condition condition) throws DataBackendException {
		return findValues(selectString, null, condition);
	}		
	
	/**
	 * Returns the first column of every row from a free-form select. The table is tableString, or
	 * the mapping's own table when tableString is null.
	 */
	protected List findValues(String selectString, String tableString, Condition condition) throws DataBackendException {
		DataStoreContext ctx = new DataStoreContext(this);
		try {
			ctx.init(false);
			ResultSet result = executeSelect(ctx, selectString, tableString, condition);
			List values = new ArrayList();
			while (result.next()) {
				values.add(result.getObject(1));
			}
			return values;
		} catch (SQLException e) {
			throw ctx.handleException(e);
		} catch (RuntimeException e) {
			throw ctx.handleException(e);
		} finally {
			ctx.release();
		}
	}

	/**
	 * Like findValues, but reads column 1 of each row as an ObjectID of the given resource type.
	 */
	protected List findObjectIDs(String selectString, String tableString, Condition condition, ResourceType resourceType) throws DataBackendException {
		DataStoreContext ctx = new DataStoreContext(this);
		try {
			ctx.init(false);
			ResultSet result = executeSelect(ctx, selectString, tableString, condition);
			List values = new ArrayList();
			while (result.next()) {
				values.add(Mapping.readObjectID(result, 1, resourceType));
			}
			return values;
		} catch (SQLException e) {
			throw ctx.handleException(e);
		} catch (RuntimeException e) {
			throw ctx.handleException(e);
		} finally {
			ctx.release();
		}		
	}

	protected Map find2ObjectIDs(String selectString, String tableString, Condition condition, ResourceType resourceType1, ResourceType resourceType2) throws DataBackendException {
		DataStoreContext ctx = new DataStoreContext(this);
		try {
			ctx.init(false);
			ResultSet result = executeSelect(ctx, selectString, tableString, condition);
			Map values = new HashMap();
			while (result.next()) {
				// Maps the ID in column 1 to the ID in column 2. When column 1 repeats, the later
				// row replaces the earlier one.
				values.put(Mapping.readObjectID(result, 1, resourceType1), Mapping.readObjectID(result, 2, resourceType2));
			}
			return values;
		} catch (SQLException e) {
			throw ctx.handleException(e);
		} catch (RuntimeException e) {
			throw ctx.handleException(e);
		} finally {
			ctx.release();
		}		
	}


	/**
	 * Builds "SELECT <selectString> FROM <table> <where clause>" and fills the condition's
	 * parameters from index 1. The condition's where clause must therefore carry its own WHERE
	 * keyword, or be empty for a condition that matches everything.
	 */
	private ResultSet executeSelect(DataStoreContext ctx, String selectString, String tableString, Condition condition) throws SQLException {
		StringBuffer buffer = new StringBuffer(100);
		buffer.append("SELECT ").append(selectString).append(" FROM ");
		if (tableString != null) {
		    buffer.append(tableString);
		} else {
		    buffer.append(theMapping.table);
		}
		buffer.append(" ").append(condition.getWhereClause());
		String sql = buffer.toString();
		condition.fillCondition(ctx.prepareStatement(sql), 1);
		return ctx.executeQuery();
	}		

	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    // class reference for the logger, resolved on first use
    static Class persisterClass;

    /**
     * Resolves a class by name for the logger setup. A ClassNotFoundException is rethrown as a
     * NoClassDefFoundError carrying the same message.
     */
    static Class classForName(String className) {
      try {
        return Class.forName(className);
      }
      catch (ClassNotFoundException ex) {
        throw new NoClassDefFoundError(ex.getMessage());
      }
    }}
