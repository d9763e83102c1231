package com.ibm.wps.datastore.id;

import com.ibm.portal.ResourceType;
import com.ibm.portal.cache.Cache;
import com.ibm.wps.datastore.DataStoreMessages;
import com.ibm.wps.datastore.VirtualPortalDescriptor;
import com.ibm.wps.datastore.util.ResourceTypeUtil;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.cache.CacheManager;
import com.ibm.wps.services.datastore.DataStore;
import com.ibm.wps.services.datastore.DataStoreService;
import com.ibm.wps.util.DataBackendException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Factory class for all IDGenerator objects. Manages IDGenerator objects related to Global Portal Resources as
 * well as virtual portal related IDGenerator objects. Implemented as Singleton.
 */
public class IDFactory {
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, "
            + "(C) Copyright IBM Corp. 2001, 2004 - All Rights reserved. "
            + "US Government Users Restricted Rights - Use, duplication or disclosure "
            + "restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * Maps resource types to the ID generators that are not scoped by a virtual portal.
     */
    private HashMap unscopedGenerators = new HashMap(INITIAL_MAP_SIZE_UNSCOPED_RESOURCE_TYPES);

    /**
     * Initial capacity of the 'unscopedGenerators' hash map.
     */
    private static final int INITIAL_MAP_SIZE_UNSCOPED_RESOURCE_TYPES = 40;

    /**
     * Hash table mapping resource types to resource types defined in Portal Core
     */
    private static HashMap RESOURCE_TYPE_MAPPING = new HashMap();

    /**
     * The cache where the generators indicate their validity
     */
    private static Cache lpidIDGeneratorValidCache = null;

    static {
        // Keys are the client resource types and values are the Portal Core types whose generator
        // they reuse. Most of them fall back to UNSPECIFIED.
        RESOURCE_TYPE_MAPPING.put(ResourceType.VIRTUAL, ResourceType.PROTECTED_RESOURCE_INFO);
        RESOURCE_TYPE_MAPPING.put(ResourceType.PORTLET_GROUP, ResourceType.UNSPECIFIED);
        RESOURCE_TYPE_MAPPING.put(ResourceType.USER_GROUP, ResourceType.USER);
        RESOURCE_TYPE_MAPPING.put(ResourceType.COMMUNITY, ResourceType.USER);
        RESOURCE_TYPE_MAPPING.put(ResourceType.CATALOG_SEGMENT, ResourceType.UNSPECIFIED);
        RESOURCE_TYPE_MAPPING.put(ResourceType.CATEGORY, ResourceType.UNSPECIFIED);
        RESOURCE_TYPE_MAPPING.put(ResourceType.WSRP_CLIENT_PORTAL, ResourceType.UNSPECIFIED);
        RESOURCE_TYPE_MAPPING.put(ResourceType.URL_MAPPING, ResourceType.UNSPECIFIED);
        RESOURCE_TYPE_MAPPING.put(ResourceType.CACHE, ResourceType.UNSPECIFIED);
        RESOURCE_TYPE_MAPPING.put(ResourceType.TRANSFORMATION_DEFINITION, ResourceType.PORTLET_DEFINITION);
        RESOURCE_TYPE_MAPPING.put(ResourceType.TRANSFORMATION_ENTITY, ResourceType.PORTLET_ENTITY);
        RESOURCE_TYPE_MAPPING.put(ResourceType.TRANSFORMATION_APPLICATION_DEFINITION, ResourceType.PORTLET_APPLICATION_DEFINITION);
        RESOURCE_TYPE_MAPPING.put(ResourceType.WPCP_PROJECT, ResourceType.UNSPECIFIED);
        RESOURCE_TYPE_MAPPING.put(ResourceType.WPCP_RESOURCE_COLLECTION, ResourceType.UNSPECIFIED);
        RESOURCE_TYPE_MAPPING.put(ResourceType.WPCP_DIRECTORY, ResourceType.UNSPECIFIED);
        RESOURCE_TYPE_MAPPING.put(ResourceType.WPCP_RESOURCE, ResourceType.UNSPECIFIED);
        RESOURCE_TYPE_MAPPING.put(ResourceType.WPCP_EDITION, ResourceType.UNSPECIFIED);
        RESOURCE_TYPE_MAPPING.put(ResourceType.WCS_CATALOG, ResourceType.UNSPECIFIED);
        RESOURCE_TYPE_MAPPING.put(ResourceType.WCS_CATEGORY, ResourceType.UNSPECIFIED);
        RESOURCE_TYPE_MAPPING.put(ResourceType.WCS_PRODUCT, ResourceType.UNSPECIFIED);
        RESOURCE_TYPE_MAPPING.put(ResourceType.LWP_BC_NCS, ResourceType.UNSPECIFIED);
        RESOURCE_TYPE_MAPPING.put(ResourceType.LWP_BC_MAILBOX, ResourceType.UNSPECIFIED);
        RESOURCE_TYPE_MAPPING.put(ResourceType.LWP_BC_CALENDAR, ResourceType.UNSPECIFIED);
        RESOURCE_TYPE_MAPPING.put(ResourceType.LWP_BC_ADDRESSBOOK, ResourceType.UNSPECIFIED);
        RESOURCE_TYPE_MAPPING.put(ResourceType.LWP_BC_DISCUSSION, ResourceType.UNSPECIFIED);
        RESOURCE_TYPE_MAPPING.put(ResourceType.LWP_BC_DOCLIBRARY, ResourceType.UNSPECIFIED);
        RESOURCE_TYPE_MAPPING.put(ResourceType.LWP_BC_WORKLIST, ResourceType.UNSPECIFIED);
        RESOURCE_TYPE_MAPPING.put(ResourceType.LWP_IC_CREDSTORE, ResourceType.UNSPECIFIED);
        RESOURCE_TYPE_MAPPING.put(ResourceType.LWP_IC_SEARCHINDEX, ResourceType.UNSPECIFIED);
        RESOURCE_TYPE_MAPPING.put(ResourceType.LWP_IC_TMPLCATALOG, ResourceType.UNSPECIFIED);
        RESOURCE_TYPE_MAPPING.put(ResourceType.LWP_IC_TEMPLATE, ResourceType.UNSPECIFIED);
        RESOURCE_TYPE_MAPPING.put(ResourceType.LWP_IC_ACCOUNT, ResourceType.UNSPECIFIED);
        RESOURCE_TYPE_MAPPING.put(ResourceType.LWP_IC_PREFERENCE, ResourceType.UNSPECIFIED);
        RESOURCE_TYPE_MAPPING.put(ResourceType.LWP_IC_POLICY, ResourceType.UNSPECIFIED);
        RESOURCE_TYPE_MAPPING.put(ResourceType.LWP_IC_COMMUNITY, ResourceType.UNSPECIFIED);
        RESOURCE_TYPE_MAPPING.put(ResourceType.LWP_CLB_CTX, ResourceType.UNSPECIFIED);
        RESOURCE_TYPE_MAPPING.put(ResourceType.LWP_CLB_DMN_OBJ, ResourceType.UNSPECIFIED);
        RESOURCE_TYPE_MAPPING.put(ResourceType.LWP_CLB_DMN_OBJ_CAT, ResourceType.UNSPECIFIED);
        RESOURCE_TYPE_MAPPING.put(ResourceType.LWP_PROP_BROK_WB, ResourceType.UNSPECIFIED);
        RESOURCE_TYPE_MAPPING.put(ResourceType.WCM_AUTHORING_TEMPLATE, ResourceType.UNSPECIFIED);
        RESOURCE_TYPE_MAPPING.put(ResourceType.WCM_CATEGORY, ResourceType.UNSPECIFIED);
        RESOURCE_TYPE_MAPPING.put(ResourceType.WCM_COMPONENT, ResourceType.UNSPECIFIED);
        RESOURCE_TYPE_MAPPING.put(ResourceType.WCM_CONTENT, ResourceType.UNSPECIFIED);
        RESOURCE_TYPE_MAPPING.put(ResourceType.WCM_RENDERING_TEMPLATE, ResourceType.UNSPECIFIED);
        RESOURCE_TYPE_MAPPING.put(ResourceType.WCM_SEARCH_RULE, ResourceType.UNSPECIFIED);
        RESOURCE_TYPE_MAPPING.put(ResourceType.WCM_SITE, ResourceType.UNSPECIFIED);
        RESOURCE_TYPE_MAPPING.put(ResourceType.WCM_SITE_AREA, ResourceType.UNSPECIFIED);
        RESOURCE_TYPE_MAPPING.put(ResourceType.WCM_SUBSCRIBER, ResourceType.UNSPECIFIED);
        RESOURCE_TYPE_MAPPING.put(ResourceType.WCM_SYNDICATOR, ResourceType.UNSPECIFIED);
        RESOURCE_TYPE_MAPPING.put(ResourceType.WCM_TAXONOMY, ResourceType.UNSPECIFIED);
        RESOURCE_TYPE_MAPPING.put(ResourceType.WCM_WORKFLOW, ResourceType.UNSPECIFIED);
        RESOURCE_TYPE_MAPPING.put(ResourceType.WCM_WORKFLOW_ACTION, ResourceType.UNSPECIFIED);
        RESOURCE_TYPE_MAPPING.put(ResourceType.WCM_WORKFLOW_STAGE, ResourceType.UNSPECIFIED);
    }

    /**
     * Initial capacity of the per-LPID hash maps of scoped resource types.
     */
    private static final int INITIAL_MAP_SIZE_SCOPED_RESOURCE_TYPES = 8;

    /**
     * The singleton instance, set by the first call to init. Services retrieve it through getInstance().
     */
    private static IDFactory INSTANCE = null;

    /**
     * Maps local portal IDs to maps of resource types and their scoped ID generators.
     */
    private HashMap scopedGenerators;

    /**
     * Lazily created portal ID descriptor.
     */
    private PortalIdDescriptor portalIdDescriptor;

    /** Indicate whether IDGenerator is properly initialized.
     */
    private static boolean initialized = false;

    /**
     * Initializes the ID generators by reading the SQL table ID_TABLE, which maps a resource type
     * (and, for resource types scoped by a virtual portal, a local portal ID) to the last ID in use.
     * <UL>
     * <LI>ID Generators of resource types that are not scoped by a virtual portal are kept in a map
     * keyed by resource type.</LI>
     * <LI>ID Generators of scoped resource types are kept in one map per 'local portal ID'.</LI>
     * <LI>ID Generators are only allocated for 'Local Portal IDs' found in ID_TABLE.</LI>
     * </UL>
     *
     * @param service		data store service providing the connection
     * @exception DataBackendException
     */

    public void init(DataStoreService service) throws DataBackendException {
        // Only the first instance becomes the singleton. A later init on another object rebuilds
        // that object's maps, but getInstance still returns the first.
        if (null == INSTANCE) {
            INSTANCE = this;
        }
        Connection connection = null;
        PreparedStatement preStmt = null;
        ResultSet rset = null;
        if (logger.isLogging(111)) {
            logger.entry(111, "<init>");
        }
        try {
            // This query accesses ID_TABLE for all persistent virtual portal related LPIDs
            connection = service.getConnection();
            String selectLPID = "SELECT DISTINCT LOCAL_PID FROM ID_TABLE";
            preStmt = connection.prepareStatement(selectLPID);
            rset = preStmt.executeQuery();
            // create scopedGenerators HashMap, keys are the LPIDs
            scopedGenerators = new HashMap();
            // JDBC getInt returns 0 for SQL NULL. So rows with a NULL LOCAL_PID (unscoped types)
            // also create the map under key 0, which checkGenerators later relies on.
            while (rset.next()) {
                int LPID = rset.getInt(1);
                scopedGenerators.put(new Integer(LPID), new HashMap(INITIAL_MAP_SIZE_SCOPED_RESOURCE_TYPES));
            }
            // An empty ID_TABLE aborts initialization. INSTANCE is already set, but initialized
            // stays false, so getInstance keeps throwing.
            if (scopedGenerators.size() == 0) {
                logger.text(100, "init", "Could not retrieve highest local portal ID from ID_TABLE.");
                throw new DataBackendException(DataStoreMessages.HIGHEST_LPID_NOT_RETRIEVED_0);
            }
            // release resources
            rset.close();
            // The variables are reused for the second query, so the first result set and statement
            // must be closed here. The finally block only sees the last pair.
            preStmt.close();
            // query the ID_TABLE for all resourceTypes
            selectLPID = "SELECT RES_TYPE, LOCAL_PID FROM ID_TABLE";
            preStmt = connection.prepareStatement(selectLPID);
            rset = preStmt.executeQuery();
            // decide for every resource type, if unscoped or scoped
            while (rset.next()) {
                IDGenerator id;
                int lpid;
                ResourceType type = ResourceType.fromInt(rset.getInt(1));
                // Type codes that ResourceType.fromInt does not know are skipped without error.
                if (type != null) {
                    if (ResourceTypeUtil.isScopedByVirtualPortal(type)) {
                        // If ResourceTypeUtil.isScopedByVirtualPortal returns true,
                        // LocalPortalID (second column) cannot be NULL
                        lpid = rset.getInt(2);
                        // The wasNull check is needed because getInt already turned NULL into 0.
                        // Without it, a broken row would silently land in the LPID 0 map.
                        if (!rset.wasNull()) {
                            id = new IDGenerator(type, new Integer(lpid), 100);
                            ((HashMap)scopedGenerators.get(new Integer(lpid))).put(type, id);
                        } else {
                            logger.text(100,
                                        "init",
                                        "Found 'NULL' as value for local portal ID of a resource type, which is scoped by Virtual Portal.",
                                        new Object[] { "ResourceType: " + type, "Local Portal ID: " + lpid });
                            throw new DataBackendException(DataStoreMessages.LPID_NULL_FOR_SCOPED_RESOURCE_1,
                                                           new Object[] { type });
                        }
                    } else {
                        // create ID Generator for resource type that is not scoped by Virtual Portal
                        id = new IDGenerator(type, null, 100);
                        unscopedGenerators.put(type, id);
                    }
                }
            }
            // release resources
            rset.close();
            preStmt.close();
            // initialize IDGenerators
            initGenerators(unscopedGenerators, connection, false);
            // All scoped maps are initialized through the one connection opened for init, which is
            // closed in the finally block.
            Iterator iterator = scopedGenerators.values().iterator();
            while (iterator.hasNext()) {
                initGenerators((HashMap)iterator.next(), connection, true);
            }
            // Add "new" resource types (defined in Portal Core) 
            Iterator keys = RESOURCE_TYPE_MAPPING.keySet().iterator();
            while (keys.hasNext()) {
                ResourceType clientResourceType = (ResourceType)keys.next();
                // Each client resource type is given the very same IDGenerator object as its
                // Portal Core type, so both draw IDs from one sequence. If the Portal Core type
                // has an unscoped generator, the alias goes into the unscoped map. Otherwise it is
                // added to every local portal map that holds that type. This runs after
                // initGenerators, so a shared generator is not initialized a second time under its
                // alias key.
                IDGenerator portalCoreGenerator = (IDGenerator)unscopedGenerators.get(RESOURCE_TYPE_MAPPING.get(clientResourceType));
                if (portalCoreGenerator != null) {
                    unscopedGenerators.put(clientResourceType, portalCoreGenerator);
                } else {
                    iterator = scopedGenerators.values().iterator();
                    while (iterator.hasNext()) {
                        HashMap genMap = (HashMap)iterator.next();
                        portalCoreGenerator = (IDGenerator)genMap.get(RESOURCE_TYPE_MAPPING.get(clientResourceType));
                        if (portalCoreGenerator != null) {
                            genMap.put(clientResourceType, portalCoreGenerator);
                        }
                    }
                }
            }
            // Make sure that there is an idGenerator for each resource type
            checkGenerators(ResourceType.getPortalResourceTypes());
            // Make sure that there are id generators for the protected object types used by WPCP
            // Make sure that there are id generators for the protected object types used by WCM
            // Make sure that there are id generators for the protected object types used by LWP
            checkGenerators(ResourceType.getProtectedWPCPTypes());
            checkGenerators(ResourceType.getProtectedWCMTypes());
            checkGenerators(ResourceType.getProtectedLWPTypes());
        } catch (SQLException sqle) {
            // Every SQL failure surfaces as a DataBackendException, and initialized is never set
            // to true on this path.
            DataBackendException dbe = new DataBackendException(DataStoreMessages.SQL_EXCEPTION_CAUGHT_WHEN_INITIALIZING_IDGENERATORFACTORY_0,
                                                                null,
                                                                sqle);
            logger.message(100,
                           "<init>",
                           DataStoreMessages.SQL_EXCEPTION_CAUGHT_WHEN_INITIALIZING_IDGENERATORFACTORY_0,
                           dbe);
            throw dbe;
        } finally {
            // close all resources again that have been opened
            // resultset, statement, connection (in this order)
            try {
                // The result set and statement may already have been closed above. A second close
                // on a closed JDBC object has no effect.
                if (rset != null) {
                    rset.close();
                }
            } catch (SQLException cleanupException) {
                if (logger.isLogging(100)) {
                    logger.message(100,
                                   "find",
                                   DataStoreMessages.CLEANUP_ERROR_0,
                                   cleanupException);
                }
            }
            try {
                if (preStmt != null) {
                    preStmt.close();
                }
            } catch (SQLException cleanupException) {
                if (logger.isLogging(100)) {
                    logger.message(100,
                                   "find",
                                   DataStoreMessages.CLEANUP_ERROR_0,
                                   cleanupException);
                }
            }
            try {
                if (connection != null) {
                    connection.close();
                }
            } catch (SQLException cleanupException) {
                if (logger.isLogging(100)) {
                    logger.message(100,
                                   "store",
                                   DataStoreMessages.CLEANUP_ERROR_0,
                                   cleanupException);
                }
            }
        } //end of finally
        // set boolean to initialized
        IDFactory.initialized = true;
        if (logger.isLogging(111)) {
            logger.exit(111, "<init>");
        }
    }

    /**
     * Initialize the generators in the given map.
     */
    private void initGenerators(HashMap unscopedGenerators2, Connection connection, boolean scoped) throws DataBackendException {
        // The same routine serves the unscoped map and each scoped map; the flag only picks the
        // log message. A null entry is logged and skipped rather than failing init.
        Iterator iter = unscopedGenerators2.keySet().iterator();
        while (iter.hasNext()) {
            ResourceType type = (ResourceType)iter.next();
            IDGenerator idGen = (IDGenerator)unscopedGenerators2.get(type);
            if (idGen != null) {
                idGen.init(connection);
            } else {
                if (logger.isLogging(110)) {
                    logger.message(110,
                                   "init",
                                   scoped ? DataStoreMessages.SCOPED_IDGENERATOR_IS_NULL_1
                                          : DataStoreMessages.UNSCOPED_IDGENERATOR_IS_NULL_1,
                                   new Object[] { type });
                }
            }
        }
    }

    private void checkGenerators(ResourceType[] resourceTypesAry) {
        for (int i = 0; i < resourceTypesAry.length; i++) {
            if (unscopedGenerators.get(resourceTypesAry[i]) == null) {
                // A type that is not in the unscoped map must exist in the LPID 0 map, so scoped
                // portal types need ID_TABLE rows for LPID 0. The IllegalStateException is
                // unchecked and leaves initialized false.
                if (((HashMap)scopedGenerators.get(new Integer(0))).get(resourceTypesAry[i]) == null) {
                    throw new IllegalStateException("No ID generator available for " + resourceTypesAry[i]);
                }
            }
        }
    }

    /**
     * Retrieves an IDGenerator which can either be local portal (scoped) or global portal (unscoped). If no
     * generator exists for the resource type, the generator of the unspecified resource type is used.
     * A non-zero LPID that is no longer valid causes its generators to be removed and an
     * IllegalArgumentException to be thrown.
     * 
     * @param type		the ResourceType, for which we want to generate an ID
     * @param portalID  the LPID (local portal ID), from which LPID the ID shall be taken from
     * @return IDGenerator	a reference to an IDGenerator
     * @throws IllegalArgumentException if no generator is available
     */
    public IDGenerator getIDGenerator(ResourceType type, int portalID) {
        IDGenerator found = null;
        if (type == null) {
            throw new IllegalArgumentException("Resource type must not be 'null'.");
        }

        // LPID 0 is never checked against the cache. Any other LPID is accepted only while its
        // cache entry exists; the LPIDs loaded by init and those of createIDGenerators get one. A
        // missing entry deletes that LPID's ID_TABLE rows and generators before the exception is
        // thrown, even when that deletion fails.
        if (portalID != 0 && getLpidIDGeneratorValidCache().get(new Integer(portalID)) == null) {
            try {
                removeIDGenerators(portalID);
            } catch (DataBackendException e) {
                if (logger.isLogging(100)) {
                    logger.message(100, "getIDGenerator", DataStoreMessages.CLEANUP_ERROR_0);
                }
            }
            throw new IllegalArgumentException("The LPID (" + portalID + ") provided is not valid anymore");
        }

        if (ResourceTypeUtil.isScopedByVirtualPortal(type)) {
            // For a scoped type, the map for this LPID has to exist, otherwise the lookup fails on
            // null.
            synchronized (this) {
                found = (IDGenerator)((HashMap)scopedGenerators.get(new Integer(portalID))).get(type);
            }
        } else {
            found = (IDGenerator)unscopedGenerators.get(type);
        }
        if (null == found) {
            if (logger.isLogging(111)) {
                logger.exit(111, "using default IDGenerator for resource type " + type);
            }
            // Types without their own generator share the UNSPECIFIED sequence, so their IDs
            // interleave with it.
            found = (IDGenerator)unscopedGenerators.get(ResourceType.UNSPECIFIED);
        }
        if (null == found) {
            // This is reached only when even the UNSPECIFIED generator is missing.
            throw new IllegalArgumentException("IDGenerator for resource type '" + type + "' is not available.");
        }
        return found;
    }

    public PortalIdDescriptor getPortalIdDescriptor() {
        // The descriptor is created on first request and the same object is returned from then on.
        if (portalIdDescriptor == null) {
            this.portalIdDescriptor = PortalIdDescriptor.getInstance();
        }
        return this.portalIdDescriptor;
    }

    /**
     * Retrieves the single instance (Singleton) from the IDGenerator factory.
     * 
     * @return IDGeneratorFactory
     */
    public static IDFactory getInstance() {
        // Callers get an exception until an init has completed without error.
        if (!IDFactory.initialized) {
            logger.message(100, "getInstance()", DataStoreMessages.INTERNAL_ERROR_0);
            throw new RuntimeException("IDGeneratorFactory was not initialized during service initialization.");
        }
        return INSTANCE;
    }

    /**
     * Allocates the IDGenerators of a new Virtual Portal, unless generators for its LPID already exist.
     * 
     * @param vpd
     * @throws DataBackendException
     */
    public synchronized void createIDGenerators(VirtualPortalDescriptor vpd) throws DataBackendException {
        int lpid = vpd.getLPID();
        vpd.getObjectID();
        IDGenerator idGen = null;
        HashMap map = null;
        Connection conn = null;
        // A known LPID with a non-empty map makes this method do nothing, cache entry included.
        if (scopedGenerators.containsKey(new Integer(lpid))) {
            map = (HashMap)scopedGenerators.get(new Integer(lpid));
        }
        if (map == null || map.size() == 0) {
            // No ID generators for this local portal exist yet.
            if (map == null) {
                map = new HashMap();
                scopedGenerators.put(new Integer(lpid), map);
            }
            // ok, now we get a 'DB connection' from the DataStore
            try {
                HashMap created = new HashMap();
                conn = DataStore.getConnection();
                // Now we need to create an IDGenerator for each 'portal resource type' for the LPID.
                // Enumerate through the static constant array of ResourceType that lists all resource
                // types that are Virtual portal related.
                for (int i = 0; i < ResourceType.getPortalResourceTypes().length; i++) {
                    ResourceType type = ResourceType.getPortalResourceTypes()[i];
                    // Rows are inserted only for scoped types; unscoped types keep their global
                    // generators.
                    if (ResourceTypeUtil.isScopedByVirtualPortal(type)) {
                        try {
                            idGen = createIDGenerator(conn, lpid, type);
                            created.put(type, idGen);
                        } catch (SQLException sqle) {
                            // If an insert fails, the map stays empty and the LPID gets no cache
                            // entry; the caller's rollback removes the rows inserted before it, so
                            // a later call for the same LPID creates them all again.
                            throw new DataBackendException(DataStoreMessages.INSERT_OF_IDGENERATOR_FAILED_0,
                                                           null,
                                                           sqle);
                        }
                    }
                }
                map.putAll(created);
                // The cache entry is written only after all inserts succeeded. It is what lets
                // getIDGenerator accept this LPID.
                getLpidIDGeneratorValidCache().put(new Integer(lpid), new Integer(lpid));
            } catch (SQLException sqle) {
                if (logger.isLogging(100)) {
                    logger.message(100,
                                   "createIDGenerators",
                                   DataStoreMessages.CLEANUP_ERROR_0,
                                   sqle);
                }
                throw new DataBackendException(DataStoreMessages.CLEANUP_ERROR_0, null, sqle);
            } finally {
                try {
                    if (conn != null) {
                        conn.close();
                    }
                } catch (SQLException cleanupException) {
                    if (logger.isLogging(110)) {
                        logger.message(110,
                                       "createIDGenerators",
                                       DataStoreMessages.CLEANUP_ERROR_0);
                    }
                }
            }

        }
    }

    private IDGenerator createIDGenerator(Connection conn, int lpid, ResourceType type) throws SQLException, DataBackendException {
        int i;
        // The LAST_ID of 100 written here matches the 100 passed to the IDGenerator constructor
        // below.
        PreparedStatement pstmt = conn.prepareStatement("INSERT INTO ID_TABLE (RES_TYPE, LOCAL_PID, LAST_ID) VALUES (?, ?, ?)");
        IDGenerator idGen = null;
        i = 1;
        pstmt.setInt(i++, type.intValue());
        // Unscoped types get a NULL LOCAL_PID, the only case init accepts NULL in that column.
        if (ResourceTypeUtil.isScopedByVirtualPortal(type))
            pstmt.setInt(i++, lpid);
        else
            pstmt.setNull(i++, Types.INTEGER);
        pstmt.setInt(i++, 100);
        try {
            // An update count other than 1 is treated as failure. The statement is closed in the
            // finally block either way.
            if (pstmt.executeUpdate() != 1) {
                throw new DataBackendException(DataStoreMessages.INSERT_OF_IDGENERATOR_FAILED_0);
            }
        } catch (SQLException sqle) {
            throw sqle;
        } finally {
            pstmt.close();
        }
        // Create an IDGenerator with this type and LPID
        if (ResourceTypeUtil.isScopedByVirtualPortal(type)) {
            idGen = new IDGenerator(type, new Integer(lpid), 100);
        } else {
            idGen = new IDGenerator(type, null, 100);
        }
        // The generator reads its starting state through the caller's connection, which stays open
        // for the next type.
        idGen.init(conn);
        return idGen;
    }

    /**
     * Remove all IDGenerator instances from the internal map, that are associated with the virtual portal (vpd).
     * 
     * @param vpd
     * @throws DataBackendException
     */
    public void removeIDGenerators(VirtualPortalDescriptor vpd) throws DataBackendException {
        removeIDGenerators(vpd.getLPID());
    }

    /**
     * Remove all IDGenerator instances from the internal map, that are associated with the virtual portal (lpid).
     * 
     * @param lpid
     * @throws DataBackendException
     */
    public synchronized void removeIDGenerators(int lpid) throws DataBackendException {
        // The map for this LPID may be missing. The rows are deleted before anything changes in
        // memory, so an SQLException leaves the maps and cache as they were.
        HashMap map = (HashMap)scopedGenerators.get(new Integer(lpid));
        if (map == null) {
            map = new HashMap();
        }
        Connection conn = null;
        PreparedStatement pstmt = null;
        try {
            conn = DataStore.getConnection();
            pstmt = conn.prepareStatement("DELETE FROM ID_TABLE WHERE LOCAL_PID = ?");
            pstmt.setInt(1, lpid);
            int cnt = pstmt.executeUpdate();
            if (cnt < map.size()) {
                if (logger.isLogging(110)) {
                    logger.message(110,
                                   "removeIDGenerators",
                                   DataStoreMessages.COULD_NOT_DELETE_ALL_IDGENERATORS_0);
                }
            }
            // mark ID generators for this local portal as 'destroyed'
            for (Iterator it = map.keySet().iterator(); it.hasNext();) {
                Object key = it.next();
                IDGenerator idgen = (IDGenerator)map.get(key);
                // Code that got a generator earlier from getIDGenerator still holds the same
                // object, so it is flagged rather than only dropped from the map.
                idgen.markAsDestroyed();
            }
            // Remember to remove the scope of the portal!!!
            scopedGenerators.remove(new Integer(lpid));
            // Invalidating the entry makes later getIDGenerator calls for this LPID throw. Those
            // calls would also run this removal again.
            getLpidIDGeneratorValidCache().invalidate(new Integer(lpid));
        } catch (SQLException sqle) {
            if (logger.isLogging(100)) {
                logger.message(100,
                               "removeIDGenerators",
                               DataStoreMessages.CLEANUP_ERROR_0,
                               sqle);
            }
            throw new DataBackendException(DataStoreMessages.CLEANUP_ERROR_0, null, sqle);
        } finally {
            // close all resources again that have been opened
            try {
                if (pstmt != null) {
                    pstmt.close();
                }
            } catch (SQLException cleanupException) {
                if (logger.isLogging(110)) {
                    logger.message(110,
                                   "removeIDGenerators",
                                   DataStoreMessages.CLEANUP_ERROR_0);
                }
            }
            try {
                if (conn != null) {
                    conn.close();
                }
            } catch (SQLException cleanupException) {
                if (logger.isLogging(110)) {
                    logger.message(110,
                                   "removeIDGenerators",
                                   DataStoreMessages.CLEANUP_ERROR_0);
                }
            }
        } //end of finally
    }

    /**
     * The cache is looked up by name on first use and kept in a static field after that.
     */
    private static Cache getLpidIDGeneratorValidCache() {
        if (lpidIDGeneratorValidCache == null) {
            lpidIDGeneratorValidCache = CacheManager.getCacheFactory().getCache("com.ibm.wps.datastore.id.IDFactory.cache");
            // The LPIDs loaded by init are valid. The cache is first fetched after init, as making
            // it needs object IDs.
            for (Iterator it = INSTANCE.scopedGenerators.keySet().iterator(); it.hasNext();) {
                Object lpid = it.next();
                lpidIDGeneratorValidCache.put(lpid, lpid);
            }
        }
        return lpidIDGeneratorValidCache;
    }

    /**
     * Class logger.
     */
    private static final Logger logger = LogManager.getLogManager().getLogger(IDFactory.class);
}
