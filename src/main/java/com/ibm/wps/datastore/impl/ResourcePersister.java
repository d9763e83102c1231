package com.ibm.wps.datastore.impl;

import com.ibm.portal.ResourceType;
import com.ibm.websphere.ce.cm.DuplicateKeyException;
import com.ibm.wps.datastore.DataStoreMessages;
import com.ibm.wps.datastore.ResourceHomeFactory;
import com.ibm.wps.datastore.UniqueNameDescriptorHome;
import com.ibm.wps.datastore.domains.DatabaseDomain;
import com.ibm.wps.datastore.id.IDFactory;
import com.ibm.wps.datastore.id.ObjectIDImpl;
import com.ibm.wps.datastore.util.ResourceTypeUtil;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.datastore.DataStore;
import com.ibm.wps.services.datastore.Transaction;
import com.ibm.wps.services.identification.IdentificationMgr;
import com.ibm.wps.services.pmi.Pmi;
import com.ibm.wps.services.vpmapping.VirtualPortalIdentification;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public abstract class ResourcePersister extends Persister {
    private final static Logger logger = LogManager
            .getLogManager().getLogger(
                    ResourcePersister.class
            );
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. - All Rights reserved.";

    protected ResourcePersister(DataStoreMapping mapping) {
        if (logger.isLogging(111))
            logger.entry(111, "<init>");
        theMapping = mapping;
        if (logger.isLogging(111))
            logger.exit(111, "<init>");
    }

    DataStoreMapping getMapping() {
        return theMapping;
    }

    public void store(ResourceImpl resourceOject)
        throws DataBackendException, ConcurrentModificationException
    {
        // Dependant errors are not ignored, so any failing dependant statement aborts the store.
        store(resourceOject, false);
    }

    /**
     * Insert or update is chosen by existsInDB. The table counter is updated only after the write
     * succeeds.
     */
    public void store(ResourceImpl resourceOject, boolean ignoreDependantErrors)
        throws DataBackendException, ConcurrentModificationException
    {
        if (logger.isLogging(111))
            logger.entry(111, "store", resourceOject);

        if(!resourceOject.existsInDB()) {
            storeNew(resourceOject, ignoreDependantErrors);
            Pmi.insertDBTable(theMapping.table);
        }
        else {
            storeExisting(resourceOject, ignoreDependantErrors);
            Pmi.updateDBTable(theMapping.table);
        }
        if (logger.isLogging(111))
            logger.exit(111, "store", resourceOject);
    }

    // ------------------------------------------------------------------------------
    // new PK (insert)
    // ------------------------------------------------------------------------------

    private void storeNew(ResourceImpl resourceImpl, boolean ignoreDependantErrors)
            throws DataBackendException {
        // For tables with OIDs, an ID is created if missing, and its virtual portal must exist.
        // Otherwise nothing is written.
        if (theMapping.hasObjectIDs()) {
            if(resourceImpl.getObjectID() == null) {
                ResourceType type = theMapping.getResourceType(resourceImpl);
                resourceImpl.setObjectID((ObjectIDImpl)IdentificationMgr.getIdentification().createObjectID(type, DatabaseDomain.DOMAIN_DEFAULT));
            }
            if (!IDFactory.getInstance().getPortalIdDescriptor().existsShortVPID(((ObjectIDImpl)resourceImpl.getObjectID()).getShortVPID()))
                throw new DataBackendException(DataStoreMessages.VP_DOES_NOT_EXIST_0);
        }
        DataStoreContext ctx = new DataStoreContext(this);
        try {
            ctx.init();

            // main table first...

            final String sql = theMapping.getInsertStatement(resourceImpl);
            // The timestamp written into the row is returned here. It is set on the object only
            // after the insert and the second phase succeed.
            final long date = theMapping.fillInsertStatement(resourceImpl, ctx.prepareStatement(sql));

            // Zero affected rows is treated as a failed insert.
            if (ctx.executeUpdate() < 1) {
                throw new DataBackendException(DataStoreMessages.UNABLE_TO_INSERT_REASON_UNKNOWN_0);
            }

            theMapping.writeSecondPhase(resourceImpl, ctx);

            // From here the object counts as stored, before any of its dependants are written.
            resourceImpl.setExistsInDB(true);

            // Tables without OIDs stop here: no last-modified value is set, no dependants are
            // written, and the object is not cleaned.
            if (!theMapping.hasObjectIDs()) {
                return;
            }

            resourceImpl.setLastModifiedAsLong(date);

         if (logger.isLogging(111))
            logger.text(111, "store", "Creating dependant entries");

            // ...then add dependants

        	for (int dependantIndex = 0; dependantIndex < theMapping.dependants.length; dependantIndex++) {
                DependantMapping dependantMapping = theMapping.dependants[dependantIndex];
                DependantMap dependantMap = dependantMapping.getDependantMap(resourceImpl);
                // A null map means this object holds no dependants of this mapping.
                if (dependantMap != null) {
                    storeNewDependants(ctx, resourceImpl, dependantMap, dependantMapping, ignoreDependantErrors);
                }
            }

            // Dirty state is cleared only after all dependant writes.
            resourceImpl.clean();
        } catch (SQLException e) {
            // Every failure kind goes through handleException, and release runs on every path.
            throw ctx.handleException(e);
        } catch (DataBackendException e) {
            throw ctx.handleException(e);
        } catch (RuntimeException e) {
            throw ctx.handleException(e);
        } finally {
            ctx.release();
        }
    }

    private void storeNewDependants(final DataStoreContext ctx, ResourceImpl resourceImpl, DependantMap dependantMap, DependantMapping dependantMapping,
            final boolean ignoreDependantErrors)
            throws SQLException, DataBackendException {
        ObjectIDImpl oid = (ObjectIDImpl) resourceImpl.getObjectID();
        // this is a new object, all dependants will be new entries
        Iterator iterator = dependantMap.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry aEntry = (Map.Entry) iterator.next();
            Object selector = aEntry.getKey();
            Object dependant = aEntry.getValue();
            // Entries with a null selector are dropped from the map and never written.
            if (selector == null) {
                iterator.remove();
                continue;
            }

            if (logger.isLogging(112))
            	logger.text(112, "storeNewDependants", "Inserting dependant: table ({0}), oid ({1}), selector ({2})", new Object[] {dependantMapping.table, oid, selector});

            String sql = dependantMapping.getInsertStatement(oid, selector, dependant);

            dependantMapping.fillInsertStatement(oid, selector, dependant, ctx.prepareStatement(sql));

            // With ignoreDependantErrors a failed insert is only logged, and the second phase
            // still runs for that entry.
            execDependantSQL(ctx, ignoreDependantErrors, "INSERT dependant");

            dependantMapping.writeSecondPhase(oid, selector, dependant, ctx);
        }

        dependantMap.clean();
    }

    // ------------------------------------------------------------------------------
    // update (existing PK)
    // ------------------------------------------------------------------------------

    private void storeExisting(ResourceImpl resourceImpl, boolean ignoreDependantErrors)
            throws DataBackendException, ConcurrentModificationException {
        if (logger.isLogging(111))
            logger.text(111, "store", "Updating existing entry in DB. ObjectID = {0}", new Object[] {resourceImpl.getObjectID()});
        // The virtual portal of the ID must still exist before anything is updated.
        if (theMapping.hasObjectIDs()) {
            if (!IDFactory.getInstance().getPortalIdDescriptor().existsShortVPID(((ObjectIDImpl)resourceImpl.getObjectID()).getShortVPID()))
                throw new DataBackendException(DataStoreMessages.VP_DOES_NOT_EXIST_0);
        }

        Condition cond;
        try {
            cond = theMapping.getIdentifyingCondition(resourceImpl);
        } catch (UnsupportedOperationException uoe) {
            throw new UnsupportedOperationException("Update method not supported.");
        }

        DataStoreContext ctx = new DataStoreContext(this);
        try {
            ctx.init();

            // main table first...

            final String sql = theMapping.getUpdateStatement(resourceImpl,cond);
            final long newModifed = theMapping.fillUpdateStatement(resourceImpl, ctx.prepareStatement(sql), cond);

            // If no row matched the identifying condition, this is reported as a concurrent
            // change, together with the OID.
            if (ctx.executeUpdate() < 1) {
                throw new ConcurrentModificationException(DataStoreMessages.DATABASE_CHANGED_1, new Object[] {resourceImpl.getObjectID()});
            }

            theMapping.writeSecondPhase(resourceImpl, ctx);

            // The new timestamp is set on the object only after the main row and its second phase
            // are written.
            resourceImpl.setLastModifiedAsLong(newModifed);

            if (logger.isLogging(111))
                logger.text(111, "store", "Updating dependant entries");

            // ...then the dependants

        	for (int dependantIndex = 0; dependantIndex < theMapping.dependants.length; dependantIndex++) {
                DependantMapping dependantMapping = theMapping.dependants[dependantIndex];
                DependantMap dependantMap = dependantMapping.getDependantMap(resourceImpl);
                if (dependantMap != null) {
                    storeExistingDependants(ctx, (ObjectIDImpl) resourceImpl.getObjectID(), dependantMap, dependantMapping, ignoreDependantErrors);
                }
            }

            resourceImpl.clean();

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

    private void storeExistingDependants(DataStoreContext ctx, ObjectIDImpl oid, DependantMap dependantMap, DependantMapping dependantMapping,
            boolean ignoreDependantErrors)
            throws SQLException, DataBackendException {
    		
        // this is an update of an existing object. Several scenarios for current DB content and the new values have to be taken into account

    	boolean isLogging = logger.isLogging(112);

    	// A map that is not dirty causes no database access at all, not even the select.
    	if(!dependantMap.isDirty()) {
    		return;
    	}
    	
        String sql = dependantMapping.getSelectForUpdateStatement(1);

        dependantMapping.fillSelectStatement(oid, ctx.prepareStatement(sql));

        ResultSet result = ctx.executeQuery();

        List existingEntries = new ArrayList();
        while (result.next()) {
            // Only the selector is read. The database rows are matched to the map purely by
            // selector equality.
            existingEntries.add(dependantMapping.readSelectStatementSelector(result));
        }
        
        if (isLogging) {
            logger.text(112, "storeExistingDependants", "Existing selectors found in database ({0}) \r\n\tDependantMap's keySet ({1})", new Object[] {existingEntries, dependantMap.keySet()});
        }

        // 1st delete all entries in the DB that no longer exist in the DependantMap

        Iterator iterator = existingEntries.iterator();
        // Rows whose selector is no longer a key of the map are deleted before any insert or
        // update runs.
        while (iterator.hasNext()) {
            Object selector = iterator.next();
            if (!dependantMap.containsKey(selector)) {
                if (isLogging)
                    logger.text(112, "storeExistingDependants", "Deleting dependant: table ({0}), oid ({1}), selector ({2})", new Object[] {dependantMapping.table, oid, selector});

                sql = dependantMapping.getDeleteStatement();

                dependantMapping.fillDeleteStatement(oid, selector, ctx.prepareStatement(sql));

                execDependantSQL(ctx, ignoreDependantErrors, "DELETE dependant");

                dependantMap.remove(selector);
            }
        }

        // ... then insert or update others
        
        iterator = dependantMap.entrySet().iterator();

        while (iterator.hasNext()) {
            Map.Entry aEntry = (Map.Entry) iterator.next();
            Object selector = aEntry.getKey();
            Object dependant = aEntry.getValue();
            // Entries with a null selector are dropped from the map and never written.
            if (selector == null) {
                iterator.remove();
                continue;
            }
            // existingEntries is a List, so this lookup is a linear scan for every map entry.
            if (!existingEntries.contains(selector)) {
                // this one is actually new
                if (isLogging)
                	logger.text(112, "storeExistingDependants", "Inserting dependant: table ({0}), oid ({1}), selector ({2})", new Object[] {dependantMapping.table, oid, selector});

                sql = dependantMapping.getInsertStatement(oid, selector, dependant);

                dependantMapping.fillInsertStatement(oid, selector, dependant, ctx.prepareStatement(sql));

                execDependantSQL(ctx, ignoreDependantErrors, "INSERT dependant");
            } else {
                // An existing row is rewritten only when the mapping has data columns and the
                // value has changed. Otherwise the entry is skipped completely, including its
                // second-phase write.
                if (!(dependantMapping.hasData() && dependantMapping.isChanged(dependant)))
                    continue;
                if (isLogging)
                	logger.text(112, "storeExistingDependants", "Updating dependant: table ({0}), oid ({1}), selector ({2})", new Object[] {dependantMapping.table, oid, selector});

                sql = dependantMapping.getUpdateStatement(oid,selector,dependant);

                dependantMapping.fillUpdateStatement(oid, selector, dependant, ctx.prepareStatement(sql));

                execDependantSQL(ctx, ignoreDependantErrors, "UPDATE dependant");
            }
            dependantMapping.writeSecondPhase(oid, selector, dependant, ctx);
        }
        dependantMap.clean();
    }

    /**
     * This method will update ONLY the dependants (NOT the main table entry). No change to the main
     * table entry (not even the last modified date) will be done.
     *
     * It will compare the dependant list in the DB with the one in the DependantMap.
     *
     * @param oid
     * @param dependantMap
     * @param dependantMapping
     * @throws DataBackendException
     */
    public void storeDependants(ObjectIDImpl oid, DependantMap dependantMap, DependantMapping dependantMapping)
        throws DataBackendException
    {
        DataStoreContext ctx = new DataStoreContext(this);
        if (logger.isLogging(111))
            logger.entry(111, "storeDependants");
        try {
            ctx.init();

            // ignoreDependantErrors is false, so any failing dependant statement ends the call.
            storeExistingDependants(ctx, oid, dependantMap, dependantMapping, false);

            if (logger.isLogging(111))
                logger.exit(111, "storeDependants");
        } catch (SQLException e) {
            throw ctx.handleException(e);
        } catch (RuntimeException e) {
            throw ctx.handleException(e);
        } finally {
            ctx.release();
        }
    }



    /**
     * Zero affected rows counts as an error. With ignoreDependantErrors, both SQL errors and
     * zero-row results are logged at level 100 and processing continues. Without it, they
     * propagate.
     */
    private void execDependantSQL(final DataStoreContext ctx, final boolean ignoreDependantErrors, String logText)
            throws DataBackendException, SQLException {
        // sometimes we cannot throw an exception on error, but just log it
        try {
            if (ctx.executeUpdate() < 1) {
                throw new DataBackendException(DataStoreMessages.ERROR_DURING_PROCESSING_DEPENDANT_TABLE_1, new Object[] {logText});
            }
        } catch (SQLException e) {
            if (!ignoreDependantErrors) {
                throw e;
            }

            if (logger.isLogging(100)) {
                logger.message(100, "execDependantSQL", DataStoreMessages.ERROR_IGNORED_1, new Object[] {logText}, e);
            }
        } catch (DataBackendException e) {
            if (!ignoreDependantErrors) {
               throw e;
            }

            if (logger.isLogging(100)) {
                logger.message(100, "execDependantSQL", DataStoreMessages.ERROR_IGNORED_1, new Object[] {logText}, e);
            }
        }
    }

    // ------------------------------------------------------------------------------
    // delete
    // ------------------------------------------------------------------------------

    protected final int deleteInternal(Condition condition) throws DataBackendException {
        DataStoreContext ctx = new DataStoreContext(this);
        if (logger.isLogging(111)) {
            logger.entry(111, "deleteInternal", condition);
        }
        int rc = 0;
        try {
            try {
                ctx.init();

                // The condition is prepared before the hook builds statements from it.
                condition.prepare(ctx);

                rc = deleteInternalHook(ctx, condition);

                // The delete is counted once per call, however many clauses run.
                Pmi.deleteDBTable(theMapping.table);

                if (logger.isLogging(111)) {
                    logger.exit(111, "deleteInternal");
                }
            } catch (SQLException e) {
                throw ctx.handleException(e);
            } catch (RuntimeException e) {
                throw ctx.handleException(e);
            }
        } finally {
            ctx.release();
        }
        return rc;
    }

    protected int deleteInternalHook(DataStoreContext ctx, Condition condition) throws SQLException {
        int rc = 0;

        // Every clause of the condition is executed in turn. rc keeps only the row count of the
        // last clause, and that count is what callers compare against 1.
        do {
            final String sql = theMapping.getDeleteStatement(condition);
            theMapping.fillDeleteStatement(ctx.prepareStatement(sql), condition);
            rc = ctx.executeUpdate();
        } while (condition.nextClause());

        return rc;
    }

    public void delete(ResourceImpl resourceImpl) throws DataBackendException, ConcurrentModificationException {
        // A resource with no OID, or one not yet stored, has nothing to delete and raises no
        // error.
        if( (resourceImpl.getObjectID() == null) || (!resourceImpl.existsInDB()) ) {
            return;
        }
        if (logger.isLogging(111)) {
            logger.entry(111, "delete", resourceImpl);
        }
        Transaction tx = DataStore.getTransaction();
        try {
            tx.begin();
            Condition cond = theMapping.getIdentifyingDeleteCondition(resourceImpl);
            int rc = deleteInternal(cond);
            // No matching row is reported as a concurrent change.
            if (rc < 1) {
                throw new ConcurrentModificationException(DataStoreMessages.OBJECT_NOT_FOUND_0);
            }

            resourceImpl.setExistsInDB(false);

            // The unique name entry is removed in the same transaction, except for the UNSPECIFIED
            // and VIRTUAL types.
            if (!resourceImpl.getObjectID().getResourceType().equals(ResourceType.UNSPECIFIED) && !resourceImpl.getObjectID().getResourceType().equals(ResourceType.VIRTUAL)) {
                ((UniqueNameDescriptorHome)ResourceHomeFactory.getResourceHome(UniqueNameDescriptorHome.class, null)).delete(resourceImpl.getObjectID());
            }

            if (logger.isLogging(111)) {
                logger.exit(111, "delete", resourceImpl);
            }
        } catch (DataBackendException e) {
            tx.setRollbackOnly();
            throw e;
        } catch (ConcurrentModificationException e) {
            tx.setRollbackOnly();
            throw e;
        } catch (RuntimeException e) {
            // Runtime failures are wrapped as INTERNAL_ERROR_0, so callers see only checked
            // exceptions.
            tx.setRollbackOnly();
            throw new DataBackendException(DataStoreMessages.INTERNAL_ERROR_0, null, e);
        } finally {
            // The transaction is closed here on every path, including after setRollbackOnly.
            tx.commit();
        }

    }

    public void deleteDependants(ResourceImpl resourceImpl)
            throws DataBackendException, ConcurrentModificationException {
        if (logger.isLogging(111))
            logger.entry(111, "deleteDependants", resourceImpl);
        // Only mappings in mode 4 are accepted. Any other mode fails before any database access.
        if (theMapping.mode != 4) {
            throw new UnsupportedOperationException("No identifying condition defined for mapping on " + theMapping.table);
        }
        String sql = null;
        DataStoreContext ctx = new DataStoreContext(this);
        try {
            StringBuffer buffer = null;
            PreparedStatement stmt = null;

            ctx.init();
            Condition cond = theMapping.getIdentifyingCondition(resourceImpl);
        	
            // extra: update also a lastmod date to prevent concurrent modification
            // NOTE: sneaky way of duplicating stuff, but assures that there is only one condition thought about.
            
            buffer = new StringBuffer(120);
            // The main row's last-modified column is set first. Parameter 1 is the new timestamp
            // and the condition's parameters start at 2. If no row matches, the exception below is
            // thrown before any dependant row is deleted.
            buffer.append("UPDATE ");
            buffer.append(theMapping.table);
            buffer.append(" SET ");
            buffer.append(theMapping.columns[ 2 ]);     // the lastmod field
            buffer.append(" = ? ");
            cond.getWhereClause(buffer);

            sql = buffer.toString();

            stmt = ctx.prepareStatement(sql);

            long newModified = System.currentTimeMillis();
            stmt.setLong(1, newModified);
            cond.fillCondition(stmt, 2);
            
            if (ctx.executeUpdate() < 1) {
                throw new ConcurrentModificationException(DataStoreMessages.DATABASE_CHANGED_1, new Object[] {resourceImpl.getObjectID()});
            }
            resourceImpl.setLastModifiedAsLong(newModified);
            
            for (int i = 0; i < theMapping.dependants.length; i++) {
                buffer = new StringBuffer(120);
                buffer.append("DELETE FROM ");
                buffer.append(theMapping.dependants[ i ].table);
                buffer.append(" WHERE ");
                buffer.append(theMapping.dependants[ i ].columns[ 0 ]);
                buffer.append(" = ?");

                sql = buffer.toString();

                stmt = ctx.prepareStatement(sql);

                Mapping.writeObjectID(stmt, 1, (ObjectIDImpl) resourceImpl.getObjectID());
                // The row count is not checked, so a resource with no rows in this dependant table
                // is not an error.
                ctx.executeUpdate();

                Pmi.deleteDBTable(theMapping.dependants[ i ].table);

                // The in-memory map is emptied and marked clean, so a later store finds it not
                // dirty and does not write the removed entries back.
                DependantMap dependantMap = theMapping.dependants[ i ].getDependantMap(resourceImpl);
                dependantMap.clear();
                dependantMap.clean();
            }
                
            if (logger.isLogging(111))
                logger.exit(111, "deleteDependants");
        } catch (SQLException e) {
            throw ctx.handleException(e);
        } catch (RuntimeException e) {
            throw ctx.handleException(e);
        } finally {
            ctx.release();
        }
    }

    // ------------------------------------------------------------------------------
    // find
    // ------------------------------------------------------------------------------

    /**
     * Internal find variant. The condition is built before.
     *
     * @param condition
     * @return List of DataObject in the order they were read
     * @throws DataBackendException
     */
    protected List findInternal(Condition condition) throws DataBackendException {

        List orderedResult = new ArrayList();
        findInternal(condition, orderedResult);
        return orderedResult;
    }

    /**
     * Finds all objects of a DataObject type (this persister's main
     * resource).
     * @param condition a condition to add to the query
     * @param orderedResult an ordered list to receive resource objects or
     * <code>null</code> to indicate that only un-ordered map entries should be
     * returned
     * @return Map of DataObject (unordered by nature of construction)
     * or <code>null</code> if the main table has no OID
     * @throws DataBackendException
     */
    protected Map findInternal(Condition condition, List orderedResult) throws DataBackendException {
        if (logger.isLogging(111))
            logger.entry(111, "findInternal", condition);
        String sql = null;
        DataStoreContext ctx = new DataStoreContext(this);

        // note that the following Map can be null for tables that do not have OIDs
        Map dataObjects = null;
        // Without OIDs there is no key for a map, so the caller must supply a list.
        if (theMapping.hasObjectIDs()) {
            dataObjects = new HashMap();
        }
        else {
            if (orderedResult == null) {
                throw new IllegalArgumentException("find method must be called with a result list for tables with no OID");
            }
        }
        try {
            try {
                ctx.init(false);

                // The list is cleared first, so it holds only this call's results.
                if (orderedResult != null) {
                    orderedResult.clear();
                }

                condition.prepare(ctx);
                // Results of all clauses are combined. A row whose OID was already read replaces
                // the earlier map entry, while the list keeps both.
                do {
                    sql = theMapping.getSelectStatement(condition);

                    theMapping.fillSelectStatement(ctx.prepareStatement(sql), condition);

                    ResultSet result = ctx.executeQuery();

                    Pmi.readDBTable(theMapping.table);

                    while (result.next()) {
                        ResourceImpl resourceImpl =  theMapping.getResourceImpl();
                        resourceImpl.setExistsInDB(true);
                        theMapping.readSelectResult(resourceImpl, result);
                        resourceImpl.clean(); // needed for resource where we don't have a OID
                        
                        // if it this table has OIDs add to map, otherwise should
                        // have been supplied with an ordered list
                        if (theMapping.hasObjectIDs()) {
                            if (logger.isLogging(111))
                                logger.text(111, "find", "Found object with ObjectID = {0}", new Object[] {resourceImpl.getObjectID()});
                            dataObjects.put(resourceImpl.getObjectID(), resourceImpl);
                        }
                        else {
                            // flag this entry as existing in the db (even if there
                            // are no OIDs, there could be other kinds of keys which
                            // means that updates will still be possible
                            resourceImpl.setExistsInDB(true);
                        }

                        if (orderedResult != null) {
                            orderedResult.add(resourceImpl);
                        }
                    }
                } while (condition.nextClause());

                // find dependants only if there are OIDs and some results were yielded
                if (theMapping.hasObjectIDs() && !dataObjects.isEmpty()) {
                    for (int dependantIndex = 0; dependantIndex < theMapping.dependants.length; dependantIndex++) {
                        DependantMapping dependantMapping = theMapping.dependants[ dependantIndex ];
                        loadDependants(ctx, dataObjects, dependantMapping);
                    }
                }

                if (logger.isLogging(111)) {
                    logger.exit(111, "findInternal",
                                dataObjects != null ? (Object)dataObjects.values() : (Object)orderedResult);
                }
                // This is null for tables without OIDs.
                return dataObjects;
            } catch (SQLException e) {
                throw ctx.handleException(e);
            } catch (RuntimeException e) {
                throw ctx.handleException(e);
            }
        } finally {
            ctx.release();
        }
    }

    /**
     * Only the current clause is executed. With no rows the result is false; otherwise the mapping
     * reads the answer from the first row.
     */
    protected boolean existsInternal(Condition condition) throws DataBackendException {
        boolean result = false;

        if (logger.isLogging(111))
            logger.entry(111, "existsInternal", condition);
        
        String sql = null;
        DataStoreContext ctx = new DataStoreContext(this);

        try {
            ctx.init(false);

            condition.prepare(ctx);

            sql = theMapping.getExistsStatement(condition);
            
            theMapping.fillExistsStatement(ctx.prepareStatement(sql), condition);

            ResultSet resultSet = ctx.executeQuery();

            Pmi.readDBTable(theMapping.table);
            
            if (resultSet.next()) {
                result = theMapping.getExistsResult(resultSet);
            }

            if (logger.isLogging(111)) {
                logger.exit(111, "existsInternal", "" + result);
            }
        } catch (SQLException e) {
            throw ctx.handleException(e);
        } catch (RuntimeException e) {
            throw ctx.handleException(e);
        } finally {
            ctx.release();
        }
        return result;
    }

    /**
     * Loads the dependants of the given resource objects in batches of
     * 262 OIDs and attaches them to their resource objects.
     */
    private void loadDependants(DataStoreContext ctx, Map dataObjects, DependantMapping dependantMapping)
            throws SQLException, DataBackendException {
        int dataObjectsSize = dataObjects.size();
        // The key set is copied into a list so it can be cut into sublists.
        List oids = Arrays.asList(dataObjects.keySet().toArray()); // temporary list of all OIDs
        // OIDs are queried in batches of at most 262. For example, 600 OIDs give batches of 262,
        // 262 and 76.
        for (int pos = 0; pos < dataObjectsSize; pos += 262) {
            final int count;
            if (pos + 262 > dataObjectsSize) {
                count = dataObjectsSize - pos;
            }
            else {
                count = 262;
            }
            final List tempOIDs = oids.subList(pos, pos + count); // temporary sublist (same type)

            String sql = dependantMapping.getSelectBatchStatement(tempOIDs, 0);

            dependantMapping.fillSelectBatchStatement(tempOIDs, ctx.prepareStatement(sql));

            ResultSet result = ctx.executeQuery();

            while (result.next()) {
                ObjectIDImpl oid = dependantMapping.readSelectStatementOID(result, theMapping.getResourceType());
                Object selector = dependantMapping.readSelectStatementSelector(result);
                Object dependant = dependantMapping.readSelectStatementValues(result);

                ResourceImpl resourceImpl = (ResourceImpl) dataObjects.get(oid);
                // Rows whose OID is not among the objects just read are ignored.
                if (resourceImpl == null) {
                    continue;
                }

                DependantMap dependantMap = dependantMapping.getDependantMap(resourceImpl);
                dependantMap.putInternal(selector, dependant);
            }
        }
    }

    /**
     * This variant finds dependants for the OIDs in the given list.
     * @return a Map containing a DependantMap per OID
     * @throws DataBackendException when there is a database error
     */
    public Map loadDependants(List oids, DependantMapping dependantMapping)
            throws DataBackendException {

        return loadDependants(oids,
                              dependantMapping,
                              DependantMap.class);
    }

    /**
     * This variant finds dependants for the OIDs in the given list.
     * You can supply your own <code>DependantMap</code> type to the <code>mapType</code>
     * parameter, as long as it has a public no-arg constructor.
     * @return a Map containing a DependantMap per OID
     * @throws DataBackendException when there is a database error
     */
    public Map loadDependants(List oids, DependantMapping dependantMapping, Class mapType) throws DataBackendException {

        DataStoreContext ctx = new DataStoreContext(this);
        try {
            ctx.init(false);

            final int oidsSize = oids.size();
            Map resultMap = new HashMap(oidsSize);
            
            for (int pos = 0; pos < oidsSize; pos += 262) {
                final int count;
                if (pos + 262 > oidsSize) {
                    count = oidsSize - pos;
                }
                else {
                    count = 262;
                }
                final List tempOIDs = oids.subList(pos, pos + count); // temporary sublist (same type)
    
                String sql = dependantMapping.getSelectBatchStatement(tempOIDs, 0);
    
                dependantMapping.fillSelectBatchStatement(tempOIDs, ctx.prepareStatement(sql));
    
                ResultSet result = ctx.executeQuery();
    
                while (result.next()) {
                    ObjectIDImpl oid = dependantMapping.readSelectStatementOID(result, theMapping.getResourceType());
                    Object selector = dependantMapping.readSelectStatementSelector(result);
                    Object dependant = dependantMapping.readSelectStatementValues(result);
    
                    // Only OIDs with at least one dependant row get an entry, so callers must
                    // expect missing keys.
                    DependantMap dm = (DependantMap)resultMap.get(oid);
                    if (dm == null) {
                        dm = (DependantMap)mapType.newInstance();
                        
                        // set up LocaleDataMap maps with the number of strings per entry
                        if (mapType.equals(LocaleDataMap.class)) {
                        	Method setAmount = mapType.getMethod("setStringsPerEntry", new Class[] { java.lang.Integer.TYPE });
                        	setAmount.invoke(dm, new Object[] { new Integer(((LocaleDataMapping)dependantMapping).nEntries) });
                        }
                        
                        resultMap.put(oid, dm);
                    }
                    
                    dm.putInternal(selector, dependant);
                }
            }
            
            return resultMap;
            
        } catch (SQLException e) {
            throw ctx.handleException(e);
        } catch (InstantiationException x) {
            throw ctx.handleException(new RuntimeException(x));
        } catch (IllegalAccessException x) {
            throw ctx.handleException(new RuntimeException(x));
        } catch (NoSuchMethodException x) {
            throw ctx.handleException(new RuntimeException(x));
        } catch (InvocationTargetException x) {
            throw ctx.handleException(new RuntimeException(x));
        } catch (RuntimeException e) {
            throw ctx.handleException(e);
        } finally {
            ctx.release();
        }
    }

    /**
     * Internal find variant. The condition is built before.
     *
     * @param condition
     * @return The single object found, or null
     * @throws DataBackendException
     */
    public Object findSingleObject(Condition condition) throws DataBackendException {
        // More than one match is an error rather than a choice of the first.
        List l = findInternal(condition);
        switch (l.size()) {
        case 0: return null;
        case 1: return l.get(0);
        default: throw new DataBackendException(DataStoreMessages.MULTIPLE_VALUES_RETURNED_0);
        }
    }
    
    // ------------------------------------------------------------------------------
    // common findByXXXX stuff
    // ------------------------------------------------------------------------------

    public boolean exists(ObjectIDImpl aOID)
        throws DataBackendException {

        return existsInternal(Conditions.singleOIDCondition(theMapping, aOID));
    }

    public ResourceImpl find(ObjectIDImpl aOID) throws DataBackendException {
        return (ResourceImpl) findInternal(aOID);
    }

    public void delete(ObjectIDImpl aOID) throws DataBackendException, ConcurrentModificationException
    {
        // Unlike delete(ResourceImpl), this opens no transaction of its own and does not remove
        // the unique name entry.
        int rc = deleteInternal(Conditions.singleOIDCondition(theMapping, aOID));
        if (rc < 1) {
            throw new ConcurrentModificationException(DataStoreMessages.OBJECT_NOT_FOUND_0);
        }
    }

    public void deleteByVP(ObjectIDImpl vpOID) throws DataBackendException {
        // The row count is ignored, so a virtual portal with no rows is not an error.
        deleteInternal(Conditions.vpCondition(theMapping, vpOID));
    }

	public List find(Collection oIDs) throws DataBackendException {
		return findInternal(oIDs);
	}

    public Object findInternal(ObjectIDImpl aOID) throws DataBackendException {
        return findSingleObject(Conditions.singleOIDCondition(theMapping, aOID));
    }

    public List findInternal(Collection oIDs) throws DataBackendException {
        // Null or empty input returns the shared immutable empty list without running a query.
        if (oIDs == null || oIDs.size() == 0) {
            return Collections.EMPTY_LIST;
        }

        // use the unordered variant, then re-order
        Map resultMap = findInternal(Conditions.multipleOIDsCondition(theMapping, oIDs), null);
        if (resultMap == null) {
            return Collections.EMPTY_LIST;
        }

        // Results follow the order of oIDs. OIDs that were not found are left out, and an OID
        // given twice yields the same object twice.
        final List orderedResult = new ArrayList(oIDs.size());
        Iterator oIDsIterator = oIDs.iterator();
        for (int i = 0; i < oIDs.size(); i++) {
            Object aDO = resultMap.get(oIDsIterator.next());
            if (aDO != null) {
                orderedResult.add(aDO);
            }
        }
        return orderedResult;
    }

    /**
     * Determines wether this store is VP scoped.
     * 
     * Attention: This implementation uses the ResourceType
     * as parameter. If this value is not defined an this
     * store will never be VP scoped. You must overwrite this 
     * method if you have not defined the ResourceType attribute.
     * 
     * @return true if this stores ResourceType is scoped by the vp. 
     * 
     */
    protected boolean isVPScopedResource() {
        if (ResourceTypeUtil.isScopedByVirtualPortal(theMapping.getResourceType())) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * If the resource type is not scoped by the virtual portal, then all
     * store objects are returned. otherwise only the store objects that
     * belong to the current virtual portal are returned.
     *
     * @return a list of resource objects
     * @throws DataBackendException
     */
    public List findAllInternal() throws DataBackendException {

	   List returnList;
	   
       // Types that are not scoped by a virtual portal read every row through an always-true
       // condition.
       if ( isVPScopedResource())
       {
           returnList = findInternal(Conditions.vpCondition(theMapping, (ObjectIDImpl) VirtualPortalIdentification.getVirtualPortalID(null)));
       }
       else 
       {
          returnList = findInternal(Conditions.alwaysTrueCondition());
       }
    
       return returnList;
   }
    
   public List findAll() throws DataBackendException {
        return findAllInternal();
    }

    protected Object findOrCreate(Condition condition, ResourceImpl resourceImpl)
        throws DataBackendException {
        Object result = null;
        Transaction tx = DataStore.getTransaction();
        try {
            tx.begin();
            result = findSingleObject(condition);
            if (result == null) {
                try {
                    store(resourceImpl);
                    result = resourceImpl;
                } catch (DataBackendException ex) {
                    // A duplicate key means a matching row was inserted between the find and the
                    // store; that row is found again and returned.
                    if (ex.getCause() instanceof DuplicateKeyException) {
                        result = findSingleObject(condition);
                        if (result == null) {
                            throw new DataBackendException(DataStoreMessages.OBJECT_EXISTS_BUT_NOT_FOUND_0);
                        }
                    } else {
                        throw ex;
                    }
                }
            }
        } catch(ConcurrentModificationException e){
            tx.setRollbackOnly();
        }catch (DataBackendException e) {
            tx.setRollbackOnly();
            logger.message(100, "findOrCreate", DataStoreMessages.DATABASE_ACCESS_ERROR_0, e);
            throw e;
        } finally {
            tx.commit();
        }
        return result;
    }

    public Object readLazyDependant(int dependantIndex, ResourceImpl resourceImpl, Object selector) {
        return readLazyDependant(
                dependantIndex, (ObjectIDImpl)resourceImpl.getObjectID(),
                theMapping.dependants[dependantIndex].getDependantMap(resourceImpl), selector
                );
    }

    private Object readLazyDependant(int dependantIndex, ObjectIDImpl oid, DependantMap dependantMap, Object selector) {
        DataStoreContext ctx = new DataStoreContext(this);
        DependantMapping dependantMapping = theMapping.dependants[dependantIndex];

        // The call fails early when the mapping has no lazy columns.
        if (dependantMapping.getLazyLoadCoumns() == 0) {
            throw new IllegalArgumentException("readLazyDependant called with no lazy columns defined");
        }

        try {
            ctx.init(false);

            String sql = dependantMapping.getSingleSelectStatement(2);
            
            dependantMapping.fillSingleSelectStatement(oid, selector, ctx.prepareStatement(sql));

            ResultSet result = ctx.executeQuery();

            // If no row is found, the miss is logged, null is returned and the map is left
            // unchanged.
            if (!result.next()) {
                logger.message(100, "readLazyDependant", DataStoreMessages.NO_VALUE_FOUND_3,
                		new Object[] {oid, dependantMap, new Integer(dependantIndex), selector});
                return null;
            }

            Object dependant = dependantMap.get(selector);
            // The lazy columns are merged into the value already held for the selector. The result
            // is stored back with putInternal, as the batch load does.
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

    // ------------------------------------------------------------------------------
    // single value queries
    // ------------------------------------------------------------------------------

    protected Object findValue(String selectString, Condition condition)
            throws DataBackendException {
        return findValue(selectString, null, condition);
    }

    protected Object findValue(String selectString, String tableString, Condition condition)
            throws DataBackendException {
        List result = findValues(selectString, tableString, condition);
        // More than one value is an error rather than a choice of the first.
        switch (result.size()) {
        case 0: return null;
        case 1: return result.get(0);
        default: throw new DataBackendException(DataStoreMessages.MULTIPLE_VALUES_RETURNED_0);
        }
    }

    // ------------------------------------------------------------------------------
    // list queries
    // ------------------------------------------------------------------------------

    protected List findValues(String selectString, Condition condition)
            throws DataBackendException {
        return findValues(selectString, null, condition);
    }

    /**
     * Only column 1 of each row is collected, and only the current clause of the condition is
     * executed.
     */
    protected List findValues(String selectString, String tableString, Condition condition)
            throws DataBackendException {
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

    protected List findObjectIDs(String selectString, String tableString, Condition condition)
            throws DataBackendException {
        DataStoreContext ctx = new DataStoreContext(this);
        try {
            ctx.init(false);
            List values = new ArrayList();

            // Each clause is executed and its rows are appended in clause order; duplicates are
            // kept.
            do {
                ResultSet result = executeSelect(ctx, selectString, tableString, condition);

                while (result.next()) {
                    values.add(Mapping.readResourceTypeAndObjectID(result, 1));
                }
            } while (condition.nextClause());
            return values;
        } catch (SQLException e) {
            throw ctx.handleException(e);
        } catch (RuntimeException e) {
            throw ctx.handleException(e);
        } finally {
            ctx.release();
        }
    }

    protected List findObjectIDs(String selectString, String tableString, Condition condition, ResourceType resourceType)
            throws DataBackendException {
    	return findObjectIDs(selectString, tableString, condition, resourceType, false);
    }

    protected List findObjectIDs(String selectString, String tableString, Condition condition, ResourceType resourceType, boolean uniqueResults)
            throws DataBackendException {

        DataStoreContext ctx = new DataStoreContext(this);
        try {
            ctx.init(false);

            List values = new ArrayList();
            HashSet set = null;
            // With uniqueResults, the first occurrence of each OID is kept, in read order.
            if (uniqueResults) {
            	set = new HashSet();
            }
            do {
                ResultSet result = executeSelect(ctx, selectString, tableString, condition);

                while (result.next()) {
                	ObjectIDImpl oid = Mapping.readObjectID(result, 1, resourceType);
                	if (!uniqueResults || set.add(oid)) {
                		values.add(oid);
                	}
                }
            } while (condition.nextClause());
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
     * Like <code>findObjectIDs(String, String, Condition, ResourceType, boolean)</code>, but this method
     * expects the result set to have a second order column (which will be of Comparable type and all 
     * entries NOT null!) that can be compared "outside" of the database to order the resulting OIDs.
     * 
     * @param mapping The mapping in use. Normally, <code>theMapping</code> will do here, but the super classes might
     *                access to default values from a there used "fallback" mapping. If this is the case, you
     *                must use the mapping responsible for the return values!
     */
    protected List findOrderedObjectIDs(DataStoreMapping mapping, 
                                        String selectString, String tableString, Condition condition, ResourceType resourceType)
				throws DataBackendException {
		DataStoreContext ctx = new DataStoreContext(this);
		try {
		    ctx.init(false);
		
		    // Positional get and add on this LinkedList walk the list, so each merged row costs
		    // time linear in the list size.
		    List values = new LinkedList();							// The container for our ordered OIDs
		    HashMap orderMap = new HashMap();				// We need an association of OID to order column values
		    int nrOfStatementsExecutions = 0;
		    // This merges the rows of every clause into one list ordered by column 2. Within a
		    // clause the insert cursor only moves forward, so each clause must return its rows in
		    // ascending order of that column. Example: the first clause yields a:1, b:3, c:5 and a
		    // second clause yields x:2, y:6. x stops the cursor at b, giving [a, x, b, c]. y runs
		    // past c to the end, giving [a, x, b, c, y].
		    do {
		        int sortedInsertIndex = 0;							// For speedy re-ordering
		        ResultSet result = executeSelect(ctx, selectString, tableString, condition);		// Execute query
		        
		        Pmi.readDBTable(mapping.table);
		        // Column 2 must be non-null and Comparable. A null value fails at compareTo once a
		        // second clause is merged.
		        while (result.next()) {
		            // Construct OID from first return value
		            ObjectIDImpl oid = DataStoreMapping.readObjectID(result, 1, resourceType);
		            // Get order parameter as second return value
		            Comparable orderArg = (Comparable)result.getObject(2);
		
		            if (logger.isLogging(111)) {
		                logger.text(111, "findOrderedObjectIDs", "Found ObjectID ", new Object[] {oid});
		            }
		            // Save the order value
		            orderMap.put(oid, orderArg);
		            if (nrOfStatementsExecutions == 0) {
		                // For the first time, this is easy
		                values.add(oid);
		            } else {
		                // If there were more statements than 1 it gets a bit more complicated since we have to order
		                // all subsequent sets into the ordered list
		                // Note: The loop runs on the list so remember which element we should take next (or did last, if you prefer!)
		                for(int i=sortedInsertIndex; i<values.size(); i++) {
		                    // Check whether the current element in the OIDs list has the same order value as the new element
		                    Comparable existingOrderArg = (Comparable)orderMap.get(values.get(sortedInsertIndex));
		                    // The new entry goes before the first existing entry whose order value
		                    // is equal or larger. On ties, rows from a later clause therefore come
		                    // before earlier ones.
		                    if (orderArg.compareTo(existingOrderArg) > 0) {
		                        // No, we can continue shifting
		                        sortedInsertIndex++;
		                    } else {
		                        break;
		                    }
		                }
		                // sortedInsertIndex could be:
		                // - at the beginning (if all elements have a larger order value)
		                // - where the elements have a specific order value (if there are multiples)
		                // - at the end (if nothing of the old list is supposed to be behind the new element)
		                values.add(sortedInsertIndex, oid);
		                // Do not forget to work down the list
		                sortedInsertIndex++;
		            }
		        } // while result.next()
		        nrOfStatementsExecutions++;
		    } while (condition.nextClause());
		    return values;
		} catch (SQLException e) {
		    throw ctx.handleException(e);
		} catch (RuntimeException e) {
		    throw ctx.handleException(e);
		} finally {
		    ctx.release();
		}
    }

    protected Map findObjectIDsWithParentOIDs(String selectString, String tableString, Condition condition, ResourceType resourceType)
            throws DataBackendException {
        DataStoreContext ctx = new DataStoreContext(this);
        try {
            ctx.init(false);

            Map values = new HashMap();

            do {
                ResultSet result = executeSelect(ctx, selectString, tableString, condition);

                while (result.next()) {
                    // Column 1 is the key and column 2 the value, both read with the same resource
                    // type. A repeated key keeps the value from the last row.
                    values.put(Mapping.readObjectID(result, 1, resourceType),
                            Mapping.readObjectID(result, 2, resourceType));
                }
            } while (condition.nextClause());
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
     * Like <code>findObjectIDs(String, String, Condition, ResourceType)</code>, but this method
     * expects only two objectids to be fetched
     */
    protected Map find2ObjectIDs(String selectString, String tableString, Condition condition,
                                        ResourceType resourceType1, ResourceType resourceType2)
				throws DataBackendException {
		DataStoreContext ctx = new DataStoreContext(this);
		try {
		    ctx.init(false);
		
		    // Only the current clause is executed. A repeated first OID keeps the value from the
		    // last row.
		    ResultSet result = executeSelect(ctx, selectString, tableString, condition);
		
		    Map values = new HashMap();
		
		    while (result.next()) {
		        values.put(Mapping.readObjectID(result, 1, resourceType1),
		                Mapping.readObjectID(result, 2, resourceType2));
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
     * Like <code>find2ObjectIDs(String, String, Condition, ResourceType, ResourceType)</code>
     * but this method
     * expects 3 objectids to be fetched - results are put in a Map of List of List
     * NOTE: this method is incomplete and inefficient. Should be re-coded to put results in
     * a List of Lists (which can then easily by turned into a Map if required elsewhere).
     * Code is incomplete because it behaves like a "cross join"
     * in the case where multiple rows return the same value for the first column
     */
    protected Map find3ObjectIDs(String selectString, String tableString, Condition condition,
    								ResourceType resourceType1, ResourceType resourceType2, ResourceType resourceType3)
									throws DataBackendException {
		DataStoreContext ctx = new DataStoreContext(this);
		try {
		    ctx.init(false);
		
		    ResultSet result = executeSelect(ctx, selectString, tableString, condition);
		
		    Map values = new HashMap();
		
		    while (result.next()) {
		        ObjectIDImpl oid1 = Mapping.readObjectID(result, 1, resourceType1);
		        ObjectIDImpl oid2 = Mapping.readObjectID(result, 2, resourceType2);
		        ObjectIDImpl oid3 = Mapping.readObjectID(result, 3, resourceType3);
		
		        List nestedValuesList = new ArrayList();
		        nestedValuesList.add(oid2);
		        nestedValuesList.add(oid3);
		
		        // A later row with the same first OID replaces the earlier pair.
		        values.put(oid1, nestedValuesList);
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

    private ResultSet executeSelect(DataStoreContext ctx,
                                           String selectString, String tableString, Condition condition)
            throws SQLException {
        // This builds "SELECT <selectString> FROM <table> <where clause>", where a null
        // tableString means this mapping's table. Condition parameters start at index 1.
        StringBuffer buffer = new StringBuffer(100);
        buffer.append("SELECT ").append(selectString).append(" FROM ");
        if (tableString != null) {
            buffer.append(tableString);
        } else {
            buffer.append(theMapping.table);
        }
        buffer.append(" ");
        condition.getWhereClause(buffer);
        String sql = buffer.toString();
        condition.fillCondition(ctx.prepareStatement(sql), 1);
        return ctx.executeQuery();
    }
    
    /**
     * Sorts the given list of OIDs by the locale data value at the given
     * position of the given dependant mapping.
     */
    List orderResultByDescription(int dependantMappingIndex, DependantMapping localeDataMapping, List resultList, Locale locale, int positionOfSignificantValue)
    		throws DataBackendException {

    	if (logger.isLogging(112)) {
            logger.entry(112, "orderResultByDescription", new Object[]{localeDataMapping, resultList, locale, new Integer(positionOfSignificantValue)});
        }
    	
		// resultList is sorted in place and the same list is returned, so it must be modifiable.
		Map deps = loadDependants(resultList,
								  localeDataMapping,
								  LocaleDataMap.class);

		Collections.sort(resultList, new LocaleDataComparator(dependantMappingIndex, deps, locale, positionOfSignificantValue));
		
		if (logger.isLogging(112)) {
            logger.exit(112, "orderResultByDescription", resultList);
        }
		
		return resultList;
    }
    
    /**
     * Compares OIDs by the locale data value at a given position,
     * using the already loaded locale data maps.
     */
    private class LocaleDataComparator implements Comparator {
    	
    	Map dataMaps;
    	Locale locale;
    	int position;
    	int dependantMappingIndex;
    	
    	LocaleDataComparator(int dependantMappingIndex, Map map, Locale locale, int position) {
    		if (logger.isLogging(112)) {
                logger.entry(112, "LocaleDataComparator.<init>", new Object[]{new Integer(dependantMappingIndex), map, locale, new Integer(position)});
            }

    		if (map == null) {
    			throw new IllegalArgumentException("The map must not be 'null'.");
    		}

    		if (locale == null) {
                throw new IllegalArgumentException("The locale must not be 'null'.");
            }

    		this.dataMaps = map;
    		this.locale = locale;
    		this.position = position;
    		this.dependantMappingIndex = dependantMappingIndex; 
    		if (logger.isLogging(112)) {
                logger.exit(112, "LocaleDataComparator.<init>");
            }
	    }
    	
		/**
		 * We use this construct to get the dependants locale data.
		 */
		public int compare(Object oid1, Object oid2) {
			int result = 0;
			
		    if (logger.isLogging(112)) {
                logger.entry(112, "LocaleDataComparator.compare", new Object[]{oid1, oid2});
            }
			
			// Read the descriptions from our loaded data structures
			LocaleDataMap ldm1 = (LocaleDataMap)dataMaps.get(oid1);
			LocaleDataMap ldm2 = (LocaleDataMap)dataMaps.get(oid2);
			
			// An OID that is null or has no loaded locale data sorts before one that has data.
			if (oid1 != null && ldm1 != null) {
				
				if (oid2 == null || ldm2 == null) {
				    if (logger.isLogging(112)) {
		                logger.text(112, "LocaleDataComparator.compare", "oid2 == null: " + (oid2 == null) + ", ldm2 == null: " + (ldm2 == null));
		            }
					result = 1;
				}
			} else {
	            if (logger.isLogging(112)) {
		            logger.text(112, "LocaleDataComparator.compare", "oid1 == null: " + (oid1 == null) + ", ldm1 == null: " + (ldm1 == null));
                }
				result = -1;
			}

			// a missing OID or locale data map already decides the order
			if (result != 0) {
				return result;
			}

			// ensure we only read localised data once
			if (ldm1.isSupportedLocaleNotLoaded(locale)) {
				readLazyDependant(dependantMappingIndex, (ObjectIDImpl)oid1, ldm1, locale);
			}
			
			// We found an OID and a locale but the locale's description is empty
			String localeSetting1 = ldm1.getLocaleSetting(locale, position);
			// A missing setting for oid1 sorts it first.
			if (localeSetting1 == null) {
			    if (logger.isLogging(112)) {
			    	logger.text(112, "LocaleDataComparator.compare", "localeSetting1 == null: " + (localeSetting1 == null) + ", localeSetting2 == null: " + (ldm2.getLocaleSetting(locale, position) == null));
                }
				result = -1;
			} else {
				if (ldm2.isSupportedLocaleNotLoaded(locale)) {
					readLazyDependant(dependantMappingIndex, (ObjectIDImpl)oid2, ldm2, locale);
				}
				
				// Both descriptions set, do it alphabetically with no regard for sensible locale cultures
				String localeSetting2 = ldm2.getLocaleSetting(locale, position);
				// String.compareTo orders by UTF-16 code unit. It is case-sensitive and not
				// locale-aware.
				result = localeSetting2 == null ? 1 : localeSetting1.compareTo(localeSetting2);
			}
		    if (logger.isLogging(112)) {
                logger.exit(112, "LocaleDataComparator.compare", new Object[]{new Integer(result)});
            }

		    return result;
        }   	
    	
    }
    
    public static boolean needsLocaleFallback(Locale locale) {
    	// This is true only when query locale fallback is enabled and a locale is given.
    	return DataStore.useQueryLocaleFallback() && locale != null && locale.getCountry() != null;
    }
    
    protected final DataStoreMapping theMapping;
    protected final static com.ibm.wps.datastore.id.ObjectIDImpl DEFAULT_OBJECT_ID = null;
}
