package com.ibm.wps.datastore.ac.impl;

import com.ibm.portal.ObjectID;
import com.ibm.portal.ResourceType;
import com.ibm.wps.datastore.id.ObjectIDImpl;
import com.ibm.wps.datastore.impl.Condition;
import com.ibm.wps.datastore.impl.Conditions;
import com.ibm.wps.datastore.impl.DataStoreMapping;
import com.ibm.wps.datastore.impl.ResourceImpl;
import com.ibm.wps.datastore.impl.ResourcePersister;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.datastore.DataStore;
import com.ibm.wps.services.datastore.Transaction;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Persister for protected resources stored in the PROT_RES table.
 */
public class ProtectedResourcePersister extends ResourcePersister {

    private final static String COPYRIGHT =
          "Licensed Materials - Property of Example Company, 5724-E76, 5724-E77, and 5655-M44, "
                + "(C) Copyright Example Company 2001, 2005 - All Rights reserved. US Government Users Restricted "
                + "Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Company.";

    /**
     * A single shared instance, created lazily on the first getPersister call.
     */
    private static ProtectedResourcePersister persister = null;

    private static final Logger logger = LogManager.getLogManager().getLogger(ProtectedResourcePersister.class);


    /**
     * Every count query selects this expression and reads the result back as a Number.
     */
    private final static String COLUMN_COUNT_EXPRESSION = "COUNT(*)";

    private ProtectedResourcePersister() {
        super(new Mapping());

        // The mapping needs this back reference so that each row it materialises is a
        // ProtectedResourceImpl bound to this persister.
        theMapping.setPersister(this);
    }

    public static ProtectedResourcePersister getPersister() {
        if (persister == null) {
            persister = new ProtectedResourcePersister();
        }

        return persister;
    }

    /**
     * Find all protected resources with the specified name.
     *
     * @param   name the name of the protected resources
     *
     * @return  java.util.List
     */
    public java.util.List findByName( String name ) throws DataBackendException {

        return findInternal(Conditions.stringValueCondition("NAME", name));
    }

    /**
     * Find the protected resource that represents the external resource given as an OID.
     *
     * @param   externalObjectID   the object id of the external resource.
     * @return  the protected resource of the given external resource.
     */
    public ProtectedResourceImpl findByExternalResource( final ObjectIDImpl externalObjectID )
          throws DataBackendException {
        try {
            Condition condition = new Condition() {
                // fillCondition binds these placeholders in the same order: resource type first,
                // then object ID. Changing only one side swaps the bindings.
                String sql = "(RES_TYPE = ? AND EXTERNAL_OID = ?)";

                public StringBuffer getConditionClause( StringBuffer buffer ) {
                    if (buffer == null) {
                        buffer = new StringBuffer(sql);
                    } else {
                        buffer.append(sql);
                    }
                    return buffer;
                }

                public void fillCondition( PreparedStatement stmt, int offset ) throws SQLException {
                    Mapping.writeResourceType(stmt, offset++, externalObjectID.getResourceType());
                    Mapping.writeObjectID(stmt, offset++, externalObjectID);
                }
            };

            return (ProtectedResourceImpl) findSingleObject(condition);
        } catch (Throwable t) {
            // rethrow passes the throwable on unchanged, so callers see the original
            // DataBackendException or runtime exception, not a wrapper.
            throw rethrow(t);
        }
    }

    /**
     * Return all protected resources of the specified resource type. The resulting
     * list can be used to iterate over the result set.
     *
     * @param resourceType      the resource type for the selection
     *
     * @return java.util.List   list of all protected resources of that type.
     *
     * @exception DataBackendException when the search fails
     */
    public java.util.List findByResourceType( ResourceType resourceType ) throws DataBackendException {

        return findInternal(Conditions.resourceTypeCondition("RES_TYPE", resourceType));
    }

    /**
     * Find the set of protected resources that are valid as a parent with a
     * virtual node of a given type.
     *
     * @param   resourceTypeOID the object id of the resource type
     * @return  java.util.List  List of virtual protected resources that can be
     *  a parent of a virtual node.
     * @exception   DataBackendException
     *  Problem occurred while looking up protected resource objects.
     */
    public java.util.List findValidVirtualParents( ObjectIDImpl resourceTypeOID ) throws DataBackendException {

        // first find all linkages to virtual resources:
        List links = LinkResourceTypeToResourcePersister.getPersister().findByResourceTypeID(resourceTypeOID);

        // Collects the resource IDs of the links in link order. Resource types are not filtered
        // again here.
        ArrayList oids = new ArrayList(links.size());
        Iterator i = links.iterator();
        while (i.hasNext()) {
            LinkResourceTypeToResourceImpl link = (LinkResourceTypeToResourceImpl) i.next();
            oids.add(link.getResourceID());
        }

        return find(oids);
    }

    /**
     * Find all shared protected resources with the specified parents and resource types.
     *
     * @param parentOIDs    object ids of the parent protected resources
     * @param resourceTypes the resource types to find the protected resources
     *
     * @return java.util.List of protected resources
     *
     * @exception DataBackendException when the search fails
     */
    public List findSharedByParentOIDsResourceTypes( Collection parentOIDs, Collection resourceTypes )
          throws DataBackendException {

        Condition parents = Conditions.multipleOIDsMultipleResTypesCondition("PARENT_OID", "RES_TYPE", parentOIDs,
              resourceTypes);
        // Keeps only rows whose private flag is clear, that is, children shared along their parent
        // connection.
        Condition condition = Conditions.wrapCondition(parents, "", " AND IS_PRIVATE = 0 ");
        return findInternal(condition);
    }

    /**
     * Count all childs with the specified parent and resource types.
     *
     * @param parentID      object id of the parent protected resource
     * @param resourceTypes the resource types to find the protected resources
     *
     * @return the number of matching child protected resources
     *
     * @exception DataBackendException when the search fails
     */
    public int countChildNodes( ObjectID parentID, Collection resourceTypes ) throws DataBackendException {
        Condition condition = Conditions.multipleOIDsMultipleResTypesCondition("PARENT_OID", "RES_TYPE",
              Collections.singletonList(parentID), resourceTypes);

        // A null count is mapped to 0 below.
        Number value = (Number) findValue(COLUMN_COUNT_EXPRESSION, condition);

        if (value == null) {
            return 0;
        }

        // Counts beyond the int range are truncated by intValue.
        return value.intValue();
    }

    /**
     * Count all protected object owned by the specified owner and resource type.
     *
     * @param   ownerOID The owner of the protected objects.
     * @param   resourceType The resource type to find the protected objects.
     * @return  int The number of protected objects matching the owner and resource type.
     * @exception   DataBackendException when the search fails
     */
    public int countByOwner( final ObjectIDImpl ownerOID, final ResourceType resourceType )
          throws DataBackendException {
        try {
            Condition condition = new Condition() {
                public StringBuffer getConditionClause( StringBuffer buffer ) {

                    // Unlike the external-resource lookup, the owner placeholder comes first here
                    // and the type second. fillCondition follows this order.
                    String sql = " ( OWNER_OID = ? AND RES_TYPE = ? )";

                    if (buffer == null) {
                        buffer = new StringBuffer(sql);
                    } else {
                        buffer.append(sql);
                    }
                    return buffer;
                }

                public void fillCondition( PreparedStatement stmt, int offset ) throws SQLException {
                    Mapping.writeObjectID(stmt, offset++, ownerOID);
                    Mapping.writeResourceType(stmt, offset++, resourceType);
                }
            };

            Number value = (Number) findValue(COLUMN_COUNT_EXPRESSION, condition);

            if (value == null) {
                return 0;
            }

            return value.intValue();
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * Find all protected resources with the specified parent oids.
     * @param   parentOIDs List of parent object ids.
     * @return  java.util.List List of protected resources with the given parents.
     * There can be more than one for each parent id.
     * @exception   DataBackendException Problem occurred while looking up protected resource
     * objects with the specified parent oids.
     */
    public List findByParentOIDs( Collection parentOIDs ) throws DataBackendException {

        return findInternal(Conditions.foreignOIDsCondition("PARENT_OID", parentOIDs));
    }

    /**
     * Find all protected resources with the specified parent oid and resource type.
     * @param   parentOID The parent object id.
     * @param   resourceType The resource type.
     * @return  java.util.List List of protected resources with the given parent and resource type.
     * @exception   DataBackendException Problem occurred while looking up protected resource
     * objects with the specified parent oid.
     */
    public List findByParentOIDAndResourceType( final ObjectIDImpl parentOID, final ResourceType resourceType )
          throws DataBackendException {
        try {
            Condition condition = new Condition() {
                String sql = "(PARENT_OID = ? AND RES_TYPE = ?)";

                public StringBuffer getConditionClause( StringBuffer buffer ) {
                    if (buffer == null) {
                        buffer = new StringBuffer(sql);
                    } else {
                        buffer.append(sql);
                    }
                    return buffer;
                }

                // The bindings must follow the placeholder order in sql: parent first, then type.
                public void fillCondition( PreparedStatement stmt, int offset ) throws SQLException {
                    Mapping.writeObjectID(stmt, offset++, parentOID);
                    Mapping.writeResourceType(stmt, offset++, resourceType);
                }
            };

            return findInternal(condition);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * Find all protected resources with the specified owner and resource type.
     * @param   ownerOID the object id of the owner.
     * @param   resourceType the resource type of the protected resources.
     * @return  List of protected resources associated with the given owner and resource type.
     * @exception   DataBackendException
     * Problem occurred while looking up protected resources.
     */
    public List findByOwner( final ObjectIDImpl ownerOID, final ResourceType resourceType )
          throws DataBackendException {
        try {
            Condition condition = new Condition() {
                String sql = "(OWNER_OID = ? AND RES_TYPE = ?)";

                public StringBuffer getConditionClause( StringBuffer buffer ) {
                    if (buffer == null) {
                        buffer = new StringBuffer(sql);
                    } else {
                        buffer.append(sql);
                    }
                    return buffer;
                }

                public void fillCondition( PreparedStatement stmt, int offset ) throws SQLException {
                    Mapping.writeObjectID(stmt, offset++, ownerOID);
                    Mapping.writeResourceType(stmt, offset++, resourceType);
                }
            };

            return findInternal(condition);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * Find all protected resources owned by a given owner.
     */
    public List findByOwner( final ObjectIDImpl ownerOID ) throws DataBackendException {

        return findInternal(Conditions.foreignOIDCondition("OWNER_OID", ownerOID));
    }

    /**
     * Find all externalized protected resources with the specified oids.
     */
    public List findExternalByOIDs( Collection oids ) throws DataBackendException {

        Condition parents = Conditions.foreignOIDsCondition("OID", oids);
        // With this prefix the clause reads "EXTERNALIZED = 1 AND <OID condition>".
        Condition condition = Conditions.wrapCondition(parents, " EXTERNALIZED = 1 AND ", "");
        return findInternal(condition);
    }

    /**
     * All protected resources, ordered by the given columns.
     */
    public List findAllOrdered( String columns ) throws DataBackendException {
        return findInternal(Conditions.orderedCondition(columns));
    }

    /**
     * Reads the row of the given resource for update, so it stays locked until the running
     * transaction ends.
     */
    public void lock( ObjectIDImpl oid ) throws DataBackendException {
        findValue("OID", Conditions.wrapCondition(Conditions.singleOIDCondition("OID", oid), "", " FOR UPDATE"));
    }

    /**
     * Find all shared protected resources with the specified parents.
     *
     * @param parentOIDs the parent protected resource oids
     *
     * @return java.util.List of protected resources
     *
     * @exception DataBackendException when the search fails.
     */
    public List findSharedByParentOIDs( Collection parentOIDs ) throws DataBackendException {

        Condition parents = Conditions.foreignOIDsCondition("PARENT_OID", parentOIDs);
        Condition condition = Conditions.wrapCondition(parents, "", " AND IS_PRIVATE = 0 ");
        return findInternal(condition);
    }

    /**
     * Find all shared protected resources with the specified parents,
     * excluding those of resource type 5.
     *
     * @param   parentOIDs the parent protected resource oids
     * @return java.util.List of protected resources
     * @exception DataBackendException when the search fails.
     */
    public List findSharedPagesByParentOIDs( Collection parentOIDs ) throws DataBackendException {

        Condition parents = Conditions.foreignOIDsCondition("PARENT_OID", parentOIDs);
        // Resource type 5 is excluded in addition to private rows.
        Condition condition = Conditions.wrapCondition(parents, "", " AND (RES_TYPE <> 5) AND IS_PRIVATE = 0 ");
        return findInternal(condition);
    }

    public void forcedDelete( ResourceImpl resourceImpl ) throws DataBackendException, ConcurrentModificationException {
        // The cast assumes the resource's object ID is an ObjectIDImpl.
        forcedDelete((ObjectIDImpl) resourceImpl.getObjectID());
    }

    /**
     * Deletes a node and all its children. Unless the DBMS is 1007, it is first
     * attempted to delete the sub tree with one delete statement. If that fails
     * because the transaction log is full, the sub tree is split at the children
     * of the node, which are deleted separately, before the node itself is deleted.
     *
     * @param oid the object id of the root of the sub tree
     * @throws DataBackendException
     * @throws ConcurrentModificationException
     */
    public void forcedDelete( ObjectIDImpl oid ) throws DataBackendException, ConcurrentModificationException {
        // Entry point: level 0, and the one-shot delete is attempted first, except on DBMS 1007.
        forcedDelete(oid, 0, true);
    }

    /**
     * If requested, first attempts to delete the given oid with its sub tree using
     * one statement. Otherwise, or if the transaction log is full, all children are
     * deleted in the next recursion level before the node itself is deleted. The
     * children only try a one shot delete if there are more than 2 of them.
     *
     * @param oid the object id of the node to delete
     * @param recursionLevel the current recursion depth
     * @param tryNonRecursive whether to try to delete the sub tree in one statement first
     * @throws DataBackendException
     * @throws ConcurrentModificationException
     */
    public void forcedDelete( ObjectIDImpl oid, int recursionLevel, boolean tryNonRecursive )
          throws DataBackendException, ConcurrentModificationException {
        Transaction tx = DataStore.getTransaction();

        // On DBMS 1007 the one-shot attempt is never made, so every node goes through the child
        // recursion below.
        if (tryNonRecursive && (DataStore.getDBMS() != 1007)) {
            // The attempt runs in its own transaction, which is committed or rolled back before
            // this block is left. A log-full failure therefore undoes only this attempt.
            tx.beginWithSuspend();
            try {
                // try to delete the whole sub tree in one shot
                delete(oid);

                tx.commit();

                if (logger.isLogging(112)) {
                    logger.text(102, "forcedDelete", "Recusion level " + recursionLevel
                          + ": Could delete given sub tree in one shot.");
                }

                return;
            } catch (DataBackendException ex) {
                checkForTransactionLogFullException(ex);

                // The rollback comes before the check, so an unrelated failure is rethrown with no
                // transaction left open.
                tx.rollback();

                // rethrow if the DataBackendException is not related to Transaction Log Full
                if (checkForTransactionLogFullException(ex) == false) {
                    throw ex;
                }

                // Log full: fall through and split the sub tree at this node's children.
                if (logger.isLogging(112)) {
                    logger.text(102, "forcedDelete", "Recusion level " + recursionLevel
                          + ": Hit Transaction Log Full error.");
                }
            } catch (ConcurrentModificationException ex) {
                tx.rollback();
                throw ex;
            }

        }

        // recursively fetch all childs
        List childrenOIDs = findObjectIDs("RES_TYPE, OID", "PROT_RES", Conditions.foreignOIDCondition("PARENT_OID",
              oid));

        // Children attempt their own one-shot delete only when there are more than 2 of them. With
        // 3 children, each first tries to delete its sub tree in one statement. With 2, each goes
        // straight to its own children.
        boolean tryNextLevelNonRecursive = (childrenOIDs.size() > 2 ? true : false);

        if (logger.isLogging(112)) {
            logger.text(102, "forcedDelete", "Recusion level " + recursionLevel + ": Found "
                  + childrenOIDs.size() + " children to be deleted in next recusion." + " tryNextLevelNonRecursive is set to " + tryNextLevelNonRecursive);
        }

        // Each child sub tree is committed on its own. If a later child or this node fails, the
        // deletions already made stay in effect.
        for (int i = 0; i < childrenOIDs.size(); i++) {
            forcedDelete((ObjectIDImpl) childrenOIDs.get(i), recursionLevel + 1, tryNextLevelNonRecursive);
        }

        // The node itself is deleted last, once its children are gone, again in a separate
        // transaction.
        tx.beginWithSuspend();

        try {
            delete(oid);
            tx.commit();

            if (logger.isLogging(112)) {
                logger.text(102, "forcedDelete", "Recusion level " + recursionLevel
                      + ": Deleted leaf node successfully.");
            }
        } catch (DataBackendException ex) {
            tx.rollback();
            throw ex;
        } catch (ConcurrentModificationException ex) {
            tx.rollback();
            throw ex;
        }
    }

    /**
     * Deletes the given protected resource and its sub tree node by node,
     * beginning at the leaves.
     *
     * @param obj the protected resource to delete
     * @throws DataBackendException
     * @throws ConcurrentModificationException
     */
    public void recursiveDelete( ProtectedResourceImpl obj ) throws DataBackendException,
          ConcurrentModificationException {
        recursiveDelete((ObjectIDImpl) obj.getObjectID(), 0);
    }

    /**
     * No transaction is begun or committed here, so every delete runs in whatever transaction is
     * current. The recursion depth equals the height of the sub tree.
     */
    public void recursiveDelete( ObjectIDImpl oid, int recursionLevel )
          throws DataBackendException, ConcurrentModificationException {

        // find all children
        List childrenOIDs = findObjectIDs("RES_TYPE, OID", "PROT_RES", Conditions.foreignOIDCondition("PARENT_OID",
              oid));

        if (logger.isLogging(112)) {
            logger.text(102, "recursiveDelete", "Recusion level " + recursionLevel + ": Found "
                  + childrenOIDs.size() + " children to be deleted in next recusion.");
        }

        // call recursive delete on all children
        for (int i = 0; i < childrenOIDs.size(); i++) {
            // Children go first, so each delete removes a node whose children are already gone.
            recursiveDelete((ObjectIDImpl) childrenOIDs.get(i), recursionLevel + 1);
        }

        // delete the current node afterwards
        delete(oid);

        if (logger.isLogging(112)) {
            logger.text(102, "recursiveDelete", "Recusion level " + recursionLevel
                  + ": Deleted leaf node successfully.");
        }
    }

    /**
     * check for occurence of a transaction log full exception of the current DBMS
     *
     * @param ex The exception to check for possible transaction log full exceptions
     * @return True if it is the transaction log full exception, false otherwise.
     */
    private boolean checkForTransactionLogFullException( DataBackendException ex ) {
        SQLException sqlEx = null;

        // A failure without an SQLException cause is never treated as log full.
        if ((ex.getCause() instanceof SQLException) == false) {
            return false;
        }

        sqlEx = (SQLException) ex.getCause();

        // Detection depends on the DBMS: error codes for 1001 and 1003, message text for 1002 and
        // 1004. Any other DBMS, including 1007, always yields false.
        if (DataStore.getDBMS() == 1001) {
            if (sqlEx.getErrorCode() == -964) {
                return true;
            }
        } else if (DataStore.getDBMS() == 1003) {
            if (sqlEx.getErrorCode() == 45000) {
                return true;
            }
        } else if (DataStore.getDBMS() == 1002) {
            if (sqlEx.getMessage().indexOf("ORA-01562") != -1) {
                return true;
            }
        } else if (DataStore.getDBMS() == 1004) {
            if (sqlEx.getMessage().indexOf("Aborting Long Transaction") != -1) {
                return true;
            }
        }

        return false;
    }

    /**
     * Rethrows the given throwable without wrapping it.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow( Throwable thrown ) throws T {
        // The cast to T is erased, so the original throwable propagates as is, checked or not. The
        // method never returns normally. Its RuntimeException return type only lets callers write
        // "throw rethrow(t)" so the compiler sees the catch block end.
        throw (T) thrown;
    }

    private static final class Mapping extends DataStoreMapping {

        Mapping() {
            // putValues and getValues handle the ten columns from RES_TYPE to NAME in exactly this
            // order. EXTERNAL_OID and OWNER_OID each take two slots, with their type column first.
            // Starting at offset k, PARENT_OID is at k+2, OWNER_OID at k+4 and NAME at k+9.
            super("PROT_RES", new String[]{"OID", "CREATED", "MODIFIED", "RES_TYPE", "EXTERNAL_OID", "PARENT_OID",
                  "OWNER_TYPE", "OWNER_OID", "INHERITANCE", "PROPAGATION", "EXTERNALIZED", "IS_PRIVATE", "NAME",},
                  null);
        }

        public ResourceImpl getResourceImpl() {
            // Each row read is turned into a new ProtectedResourceImpl bound to this persister.
            return new ProtectedResourceImpl((ProtectedResourcePersister) persister);
        }

        public ResourceType getResourceType() {
            return ResourceType.PROTECTED_RESOURCE_INFO;
        }

        /** Writes the attributes of the protected resource to the statement.
         *
         * @param   resourceImpl the protected resource
         * @param   stmt The PreparedStatement to be filled
         * @param   offset   offset where the first argument is to be placed
         *
         * @exception   SQLException when the statement can not be filled
         */
        protected void putValues( ResourceImpl resourceImpl, PreparedStatement stmt, int offset ) throws SQLException {
            ProtectedResourceImpl protectedResourceImpl = (ProtectedResourceImpl) resourceImpl;

            writeResourceTypeAndObjectID(stmt, offset, (ObjectIDImpl) protectedResourceImpl.getExternalOID());
            // writeResourceTypeAndObjectID fills two parameters, the type and the ID, hence the
            // step of 2.
            offset += 2;
            // Only the parent's ID is stored. getValues restores its type as
            // PROTECTED_RESOURCE_INFO.
            writeObjectID(stmt, offset++, (ObjectIDImpl) protectedResourceImpl.getParentOID());

            writeResourceTypeAndObjectID(stmt, offset, (ObjectIDImpl) protectedResourceImpl.getOwnerOID());
            offset += 2;
            stmt.setLong(offset++, protectedResourceImpl.getInheritanceFlags());
            stmt.setLong(offset++, protectedResourceImpl.getPropagationFlags());
            writeBoolean(stmt, offset++, protectedResourceImpl.isExternalized());
            writeBoolean(stmt, offset++, protectedResourceImpl.isPrivate());

            stmt.setString(offset++, protectedResourceImpl.getName());
        }

        /** Fills the protected resource with the values of the result set.
         *
         * @param   resourceImpl  the protected resource to be filled
         * @param   resultSet The source.
         * @param   offset   offset of the first value to be read
         * @exception   SQLException when the result set can not be read
         */
        protected void getValues( ResourceImpl resourceImpl, ResultSet resultSet, int offset ) throws SQLException {
            // The reads must follow exactly the order in which putValues writes.
            ProtectedResourceImpl protectedResourceImpl = (ProtectedResourceImpl) resourceImpl;

            protectedResourceImpl
                  .setExternalOID(readResourceTypeAndObjectID(resultSet,
                        offset));
            offset += 2;
            // No type column exists for the parent, so its type is fixed on read.
            protectedResourceImpl.setParentOID(readObjectID(resultSet,
                  offset++, ResourceType.PROTECTED_RESOURCE_INFO));

            protectedResourceImpl.setOwnerOID(
                  readResourceTypeAndObjectID(resultSet, offset));
            offset += 2;
            protectedResourceImpl.setInheritanceFlags(resultSet
                  .getLong(offset++));
            protectedResourceImpl.setPropagationFlags(resultSet
                  .getLong(offset++));

            protectedResourceImpl.setExternalized(readBoolean(resultSet,
                  offset++));
            protectedResourceImpl.setPrivate(readBoolean(resultSet, offset++));

            protectedResourceImpl.setName(resultSet.getString(offset++));
        }

        public Condition getIdentifyingDeleteCondition( ResourceImpl resourceImpl ) {
            Condition deleteCondition = super.getIdentifyingDeleteCondition(resourceImpl);

            // for DBMS 1007 the condition is extended to the sub tree of the resource
            if (DataStore.getDBMS() == 1007) {
                // The identifying condition is widened to the resource and everything below it
                // through the parent column.
                return Conditions.recursiveParentCondition("PROT_RES",
                      ResourceType.PROTECTED_RESOURCE_INFO, deleteCondition, true);
            } else {
                return deleteCondition;
            }
        }
    }
}
