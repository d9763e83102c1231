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
import java.util.HashMap;
import java.util.Iterator;

/**
 * This class is used to access IDs used by data objects. There is one ID generator for
 * each resource type read from ID_TABLE, either unscoped or scoped by the local portal ID
 * of a virtual portal. Resource types listed in the mapping table share the ID generator
 * of the resource type they map to. If no ID generator is found for a resource type,
 * the one for {@link ResourceType#UNSPECIFIED} is used.
 */
public class IDFactory {

    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright IBM Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * Keys are resource types without an own row in ID_TABLE. A mapping only takes effect if its
     * target type was loaded from ID_TABLE.
     */
    private static HashMap RESOURCE_TYPE_MAPPING = new HashMap();

    static {
        // resource types without an own ID generator and the resource type whose generator they share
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
    };

    /**
     * The cached ID generators
     */
    private HashMap unscopedGenerators = new HashMap(INITIAL_MAP_SIZE_UNSCOPED_RESOURCE_TYPES);
    /**
     * Stays null until init runs. Every method that reads it requires init first.
     */
    private HashMap scopedGenerators = null;

    private PortalIdDescriptor portalIdDescriptor = null;

    /**
     * Static, so all instances share one validity cache. It is fetched on first use.
     */
    private static Cache lpidIDGeneratorValidCache;
    
    /**
     * Initial capacity of the generator map of one local portal.
     */
    private final static int INITIAL_MAP_SIZE_SCOPED_RESOURCE_TYPES = 8;
    /**
     * Initial capacity of the map of unscoped generators.
     */
    private final static int INITIAL_MAP_SIZE_UNSCOPED_RESOURCE_TYPES = 40;
    
    private static IDFactory INSTANCE = null;
    
    private static boolean initialized = false;
    
    private static final Logger logger = LogManager.getLogManager().getLogger(IDFactory.class);

    private static Cache getLpidIDGeneratorValidCache()
    {
        if (lpidIDGeneratorValidCache == null)
        {
            // Only the key matters; the value stored is the LPID itself.
            lpidIDGeneratorValidCache = CacheManager.getCacheFactory().getCache("com.ibm.wps.datastore.id.IDFactory.cache") ;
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
     * Reads all local portal IDs and resource types from ID_TABLE and creates and initializes
     * the scoped ID generators of each local portal, as well as the unscoped ones.
     * Afterwards the mapped resource types are added and it is checked that every
     * required resource type has an ID generator.
     * 
     * @param service the data store service providing the connection
     * @exception DataBackendException - in case something went wrong reading from the DB
     */
    public void init(DataStoreService service) throws DataBackendException {
        // Only the first init call sets INSTANCE. A later call on another object fills that
        // object's maps, but getInstance keeps returning the first one.
        if (INSTANCE == null) INSTANCE = this;
        Connection conn = null;
        PreparedStatement stmt = null;
        ResultSet result = null;

        if (logger.isLogging(111))
            logger.entry(111, "<init>");
        
        try {
            conn = service.getConnection();

            // first initialize scoped part
            stmt = conn.prepareStatement("SELECT DISTINCT LOCAL_PID FROM ID_TABLE");
            result = stmt.executeQuery();
            
            scopedGenerators = new HashMap();
            while (result.next()) {
                // ResultSet.getInt returns 0 for SQL NULL. So rows with a NULL LOCAL_PID also
                // create a map, under key 0.
                int lpid = result.getInt(1);
                scopedGenerators.put(new Integer(lpid), new HashMap(INITIAL_MAP_SIZE_SCOPED_RESOURCE_TYPES));
            }
            // An empty ID_TABLE aborts initialization. Without at least one row there are no
            // generators at all.
            if (scopedGenerators.size() == 0) {
                logger.text(100, "init", "Could not retrieve highest local portal ID from ID_TABLE.");
                throw new DataBackendException(DataStoreMessages.HIGHEST_LPID_NOT_RETRIEVED_0);
            }
            result.close();
            stmt.close();
            stmt = conn.prepareStatement("SELECT RES_TYPE, LOCAL_PID FROM ID_TABLE");
            result = stmt.executeQuery();
            while (result.next()) {
                ResourceType type = ResourceType.fromInt(result.getInt(1)); 
                // rows whose resource type is unknown are skipped
                if (type != null) {
                    if (ResourceTypeUtil.isScopedByVirtualPortal(type)) {
                        int lpid = result.getInt(2);
                        // wasNull refers to the getInt call just made, so it must stay directly
                        // after it. For a NULL column lpid is 0 at this point.
                        if (!result.wasNull()) {
                            // add the type with the correct LPID
                            IDGenerator idg = 
                                new IDGenerator(type, new Integer(lpid), 100);
                            
                            ((HashMap)scopedGenerators.get(new Integer(lpid))).put(type, idg);
                        } else {
                            logger.text(100, "init", 
                                    "Found 'NULL' as value for local portal ID of a resource type, which is scoped by Virtual Portal.", 
                                    new Object[] { new StringBuffer().append("ResourceType: ").append(type).toString(), 
                                            new StringBuffer().append("Local Portal ID: ").append(lpid).toString() });
                            throw new DataBackendException(DataStoreMessages.LPID_NULL_FOR_SCOPED_RESOURCE_1, 
                                    new Object[] { type });
                        }
                    } else {
                        // Unscoped generators are keyed by type only and LOCAL_PID is ignored. A
                        // later row of the same type replaces the earlier generator.
                        IDGenerator idg = new IDGenerator(type,
                            null, 100);
                        unscopedGenerators.put(type, idg);
                    }
                }
            }
            result.close();
            stmt.close();
            // now write table into objects
            initGenerators(unscopedGenerators, conn, false);
            for (Iterator scopedGeneratorsIterator = scopedGenerators.values().iterator(); scopedGeneratorsIterator.hasNext();) {
                HashMap scopedGeneratorMap = (HashMap) scopedGeneratorsIterator.next();
                initGenerators(scopedGeneratorMap, conn, true);
            }
            // now let generators map to other, as to the mapping table
            for (Iterator it = RESOURCE_TYPE_MAPPING.keySet().iterator(); it.hasNext();) {
                ResourceType key = (ResourceType) it.next();
                IDGenerator mapsTo =(IDGenerator)unscopedGenerators.get(RESOURCE_TYPE_MAPPING.get(key));
                if (mapsTo != null)
                {
                    // resource type maps to an unscoped other resource type - so only append this mapping to the unscoped ones
                    unscopedGenerators.put(key, mapsTo);
                }
                else
                {
                    // if mapping target was not found in unscoped set, we need to check the scoped set
                    for (Iterator scopedGeneratorsIterator = scopedGenerators.values().iterator(); scopedGeneratorsIterator.hasNext();) {
                        HashMap scopedGeneratorMap = (HashMap) scopedGeneratorsIterator.next();
                        mapsTo =(IDGenerator)scopedGeneratorMap.get(RESOURCE_TYPE_MAPPING.get(key));
                        if (mapsTo != null)
                        {
                            scopedGeneratorMap.put(key, mapsTo);
                        }
                    }                    
                }
            }

            // The checks run after the mapping loop, so types that only share another type's
            // generator pass. Each type must have an unscoped generator or one in the map of local
            // portal ID 0.
            checkGenerators(ResourceType.getPortalResourceTypes());
            checkGenerators(ResourceType.getProtectedWPCPTypes());
            checkGenerators(ResourceType.getProtectedWCMTypes());
            checkGenerators(ResourceType.getProtectedLWPTypes());

        } catch (SQLException se) {
            // Only SQL failures are wrapped here. DataBackendException and the
            // IllegalStateException from checkGenerators propagate as they are.
            DataBackendException dbe =  new DataBackendException( DataStoreMessages.SQL_EXCEPTION_CAUGHT_WHEN_INITIALIZING_IDGENERATORFACTORY_0, null, se);
            logger.message(100, "<init>", DataStoreMessages.SQL_EXCEPTION_CAUGHT_WHEN_INITIALIZING_IDGENERATORFACTORY_0, dbe);
            throw dbe;
        } finally {
            // The result set and statement may already be closed on the success path. Under JDBC,
            // closing them again has no effect.
            try {
                if (result != null) {
                    result.close();
                }
            } catch (SQLException ignore) {
                if (logger.isLogging(100)) {
                    logger.message(100, "find", DataStoreMessages.CLEANUP_ERROR_0, ignore);
                }
            }
            try {
                if (stmt != null) {
                    stmt.close();
                }
            } catch (SQLException ignore) {
                if (logger.isLogging(100)) {
                    logger.message(100, "find", DataStoreMessages.CLEANUP_ERROR_0, ignore);
                }
            }
            try {
                if (conn != null) {
                    conn.close();
                }
            } catch (SQLException ignore) {
                if (logger.isLogging(100)) {
                    logger.message(100, "store", DataStoreMessages.CLEANUP_ERROR_0, ignore);
                }
            }
        }
        
        // Reached only when no exception was thrown. After any failure initialized stays false,
        // and getInstance keeps throwing.
        initialized = true;
        if (logger.isLogging(111))
            logger.exit(111, "<init>");
    }
    
    /**
     * This is used to initialize unscoped and scoped generator maps 
     * @param generators map of resource type to ID generator
     * @param conn the connection used for initialization
     * @param scoped whether the map holds scoped generators
     * @throws DataBackendException
     */
    private void initGenerators(HashMap generators, Connection conn, boolean scoped) throws DataBackendException
    {
        for (Iterator it = generators.keySet().iterator(); it.hasNext();) {
            ResourceType type = (ResourceType) it.next();
            IDGenerator idg = (IDGenerator) generators.get(type);
            if (idg != null) {
                idg.init(conn);
            } else {
                if (logger.isLogging(110)) {
                logger.message(110, "init", scoped 
                        ? DataStoreMessages.SCOPED_IDGENERATOR_IS_NULL_1
                        : DataStoreMessages.UNSCOPED_IDGENERATOR_IS_NULL_1,
                        new Object[] { type });
               }                    
            }
        }
    }
    
    /**
     * Checks that an ID generator exists for each given resource type, either unscoped
     * or scoped by local portal ID 0.
     * @param types the resource types to check
     * @throws IllegalStateException if a resource type has no ID generator
     */
    private void checkGenerators(ResourceType[] types) {
        // Every element of types needs a generator. The first one without a generator aborts with
        // IllegalStateException.
        for (int i = 0; i < types.length; i++) {
            // Requires a map under local portal ID 0 in scopedGenerators.
            if ((unscopedGenerators.get(types[i]) == null) &&
                ((HashMap)scopedGenerators.get(new Integer(0))).get(types[i]) == null) {
                throw new IllegalStateException("No ID generator available for "+types[i]);
            }
        }
    }

    /**
     * @throws IllegalArgumentException if resource type is 'null', the LPID is no longer valid
     *         or no ID generator is available
     * @param type the resource type
     * @param lpid the local portal ID
     * @return the ID generator for the resource type
     */
    public IDGenerator getIDGenerator(ResourceType type, int lpid) {

        if (type == null) {
            throw new IllegalArgumentException("Resource type must not be 'null'.");
        }

        // LPID 0 is always treated as valid
        if (lpid != 0 && getLpidIDGeneratorValidCache().get(new Integer(lpid)) == null)
        {
            // an LPID that is no longer valid: drop its ID generators and reject the call
            try
            {
                // This deletes the LPID's rows from ID_TABLE and destroys its in-memory generators
                // before the call is rejected.
                removeIDGenerators(lpid);
            }
            catch (DataBackendException ex)
            {
                // A failed removal is only logged. The call still ends with
                // IllegalArgumentException.
                if (logger.isLogging(100))
                    logger.message(100, "getIDGenerator", DataStoreMessages.CLEANUP_ERROR_0);
            }
            throw new IllegalArgumentException(new StringBuffer().append("The LPID (")
                    .append(lpid)
                    .append(") provided is not valid anymore")
                    .toString());        
       }

        IDGenerator idGenerator;
        // Scoped types are looked up in the map of the given lpid. Unscoped types ignore lpid.
        if (ResourceTypeUtil.isScopedByVirtualPortal(type)) {
            synchronized (this) {
                idGenerator = (IDGenerator)((HashMap)scopedGenerators.get(new Integer(lpid))).get(type);
            }
        } else {
            idGenerator =(IDGenerator)unscopedGenerators.get(type); 
        }
        // The fallback is always the unscoped UNSPECIFIED generator, whatever lpid was passed.
        if (idGenerator == null) { // we need to default to unspecified
            if (logger.isLogging(111))
                logger.exit(111, new StringBuffer().append("using default IDGenerator for resource type ").append(type).toString());
            idGenerator =(IDGenerator)unscopedGenerators.get(ResourceType.UNSPECIFIED); 
        }
        // Null only when ID_TABLE has no UNSPECIFIED row either.
        if (idGenerator == null) {
            throw new IllegalArgumentException(new StringBuffer().append("IDGenerator for resource type '").append(type).append("' is not available.").toString());
        } else {
            return idGenerator;
        }
    }

    public PortalIdDescriptor getPortalIdDescriptor() {
        if (portalIdDescriptor == null) {
            portalIdDescriptor = new PortalIdDescriptor();
        }
        return portalIdDescriptor;
    }

    public static IDFactory getInstance() {
        // init must have completed successfully before this is called.
        if(!initialized) {
            logger.message(100, "getInstance()", DataStoreMessages.INTERNAL_ERROR_0);
            throw new RuntimeException("IDGeneratorFactory was not initialized during service initialization.");
        }
        return INSTANCE;
    }

    /**
     * Creates and persists the ID generators of all resource types scoped by VirtualPortal
     * for the local portal ID of the given descriptor, unless they already exist.
     * 
     * @param vpDesc
     * @throws DataBackendException
     */
    public synchronized void createIDGenerators(VirtualPortalDescriptor vpDesc) throws DataBackendException {
        int lpid = vpDesc.getLPID();
        // return value is not used
        vpDesc.getObjectID();
        Connection conn = null;
        // check whether there is such a map
        HashMap scopedGeneratorMap = null;
        // The map is looked up only when one is registered for lpid.
        if (scopedGenerators.containsKey(new Integer(lpid))) {
            scopedGeneratorMap = (HashMap) scopedGenerators.get(new Integer(lpid));                
        }
        // A non-empty map means the generators were already created, so no rows are inserted
        // twice.
        if (scopedGeneratorMap != null && scopedGeneratorMap.size() != 0) {
            // there is already a filled map for that virtual portal
            return;
        }
        // An existing empty map is reused and filled. Otherwise a new map is registered before the
        // inserts run.
        if (scopedGeneratorMap == null) {
            // create scoped generator map in cache
            scopedGeneratorMap = new HashMap();                
            scopedGenerators.put(new Integer(lpid), scopedGeneratorMap);
        }
        try {
            // The map is filled only when all inserts succeeded; after a failure the caller's
            // rollback removes the rows, so a retry creates them all again.
            HashMap created = new HashMap();
            conn = DataStore.getConnection();
            // Only portal resource types scoped by virtual portal get a row. Unscoped types share
            // the generators loaded by init.
            for (int i = 0; i < ResourceType.getPortalResourceTypes().length; i++) {
                ResourceType type = ResourceType.getPortalResourceTypes()[i];
                if (ResourceTypeUtil.isScopedByVirtualPortal(type)) {
                    try {
                        created.put(type, createIDGenerator(conn, lpid, type));
                    } catch (SQLException sqlx) {
                        throw new DataBackendException(
                            DataStoreMessages.INSERT_OF_IDGENERATOR_FAILED_0, null, sqlx);
                    }
                }
            }
            scopedGeneratorMap.putAll(created);
            // if there is no error, put lpid creation into cache
            Integer lpidInteger = new Integer(lpid);
            // The LPID becomes valid for getIDGenerator only after every generator was created.
            // Before that, getIDGenerator rejects it.
            getLpidIDGeneratorValidCache().put(lpidInteger,lpidInteger);
        } catch (SQLException sqlx) {
            if ((logger.isLogging(100))) {
                logger.message(100, "createIDGenerators",
                    DataStoreMessages.CLEANUP_ERROR_0, sqlx);
            }
            throw new DataBackendException(DataStoreMessages.CLEANUP_ERROR_0, null, sqlx);                
        } finally {
            try {
                if (conn != null) {
                    conn.close();
                }
            } catch (SQLException sqlx) {
                if (logger.isLogging(110)) {
                    logger.message(110, "createIDGenerators",
                        DataStoreMessages.CLEANUP_ERROR_0);
                }
            }
        }
    }

    /**
     * Inserts the ID_TABLE row for the given resource type and returns its initialized ID generator.
     */
    private IDGenerator createIDGenerator(Connection conn, int lpid, ResourceType type) throws SQLException, DataBackendException {
        // insert the generator row
        PreparedStatement stmt = conn.prepareStatement("INSERT INTO ID_TABLE (RES_TYPE, LOCAL_PID, LAST_ID) VALUES (?, ?, ?)");

        // JDBC parameter indexes start at 1.
        int offset = 1;
        stmt.setInt(offset++, type.intValue());
        // if the resource type is scoped by VirtualPortal, we need to set the LPID.
        if (ResourceTypeUtil.isScopedByVirtualPortal(type)) {
            // Callers in this class only pass scoped types, but the NULL branch keeps the row
            // shape of unscoped rows.
            stmt.setInt(offset++, lpid);
        } else {
            //unscoped resources have LPID NULL
            stmt.setNull(offset++, java.sql.Types.INTEGER);
        }
        // LAST_ID starts at 100. The generators built below get the same literal 100, so keep both
        // in step.
        stmt.setInt(offset++, 100);
        try {
            // Exactly one inserted row is expected. The statement is closed in finally in either
            // case.
            if (stmt.executeUpdate() != 1) {
                throw new DataBackendException(DataStoreMessages.INSERT_OF_IDGENERATOR_FAILED_0);
            }
        } catch (SQLException sqlx) {
            // The caller wraps this in DataBackendException with INSERT_OF_IDGENERATOR_FAILED_0.
            throw sqlx;
        } finally {
            stmt.close();
        }
        IDGenerator idg;
        if (ResourceTypeUtil.isScopedByVirtualPortal(type)) {
            idg = new IDGenerator(type, new Integer(lpid), 100);
        } else {
            idg = new IDGenerator(type, null, 100);
        }
        idg.init(conn);
        return idg;        
    }
    
    /**
     * Remove all IDGenerators for a given VirtualPortal object
     * @param vpDesc
     * @throws DataBackendException
     */
    public void removeIDGenerators(VirtualPortalDescriptor vpDesc) throws DataBackendException {
        removeIDGenerators(vpDesc.getLPID());
    }

    public synchronized void removeIDGenerators(int lpid) throws DataBackendException {
        // The map for lpid may be missing.
        HashMap obsoleteGenerators = (HashMap)scopedGenerators.get(new Integer(lpid));
        Connection conn = null;
        PreparedStatement stmt = null;
        try {
            conn = DataStore.getConnection();
            stmt = conn.prepareStatement("DELETE FROM ID_TABLE WHERE LOCAL_PID = ?");
            stmt.setInt(1, lpid);
            int deleted = stmt.executeUpdate();
            if (obsoleteGenerators != null && deleted < obsoleteGenerators.size()) {
                if (logger.isLogging(110)) {
                    logger.message(110, "removeIDGenerators", DataStoreMessages.COULD_NOT_DELETE_ALL_IDGENERATORS_0);
                }
            }           
            // disable obsolete ID generators
            if (obsoleteGenerators != null) {
                for (Iterator it = obsoleteGenerators.keySet().iterator(); it.hasNext();) {
                    ((IDGenerator)obsoleteGenerators.get(it.next())).markAsDestroyed();
                }
            }
            // remove generator map from there as well
            scopedGenerators.remove(new Integer(lpid));
            
            // After this, getIDGenerator rejects the LPID until createIDGenerators runs again for
            // it.
            getLpidIDGeneratorValidCache().invalidate(new Integer(lpid));
            
        } catch (SQLException sqlx) {
            if ((logger.isLogging(100))) {
                logger.message(100, "removeIDGenerators",
                    DataStoreMessages.CLEANUP_ERROR_0, sqlx);
            }
            throw new DataBackendException(DataStoreMessages.CLEANUP_ERROR_0, null, sqlx);
        } finally {
            try {
                if (stmt != null) {
                    stmt.close();
                }
            } catch (SQLException sqlx) {
                if (logger.isLogging(110)) {
                    logger.message(110, "removeIDGenerators",
                        DataStoreMessages.CLEANUP_ERROR_0);
                }
            }
            try {
                if (conn != null) {
                    conn.close();
                }
            } catch (SQLException sqlx) {
                if (logger.isLogging(110)) {
                    logger.message(110, "removeIDGenerators",
                        DataStoreMessages.CLEANUP_ERROR_0);
                }
            }
        }
    }

}
