package com.ibm.wps.datastore.id;

import com.ibm.portal.ResourceType;
import com.ibm.portal.cache.Cache;
import com.ibm.websphere.ce.cm.DuplicateKeyException;
import com.ibm.wps.datastore.DataStoreMessages;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.cache.CacheManager;
import com.ibm.wps.services.datastore.DataStore;
import com.ibm.wps.services.datastore.Transaction;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The PortalIdDescriptor manages the GUPID_DESC table, which maps global portal IDs (GUPIDs) to
 * local portal IDs per virtual portal, and caches these mappings.
 *
 * <p>A global portal ID consists of 10 bytes: the 12 hexadecimal characters of the machine ID
 * followed by 8 hexadecimal characters derived from the current time stamp.</p>
 *
 * <p>Local portal IDs are rows of the GUPID_DESC table. A row is either occupied ('O'),
 * released ('R') or vacant ('V'); vacant rows are reused before new rows are inserted.</p>
 */
public final class PortalIdDescriptor {

    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. - All Rights reserved.";

    /**
     * The length of the GUPID in number of bytes
     */
    public final static int GUPID_LENGTH = 10;

    private static final Logger logger = LogManager.getLogManager().getLogger(PortalIdDescriptor.class);

    /**
     * Holds GUPID/VP key to id and id to key in one cache.
     */
    private final static Cache gupidLpidCache = CacheManager.getCacheFactory().getCache("com.ibm.wps.datastore.PortalIdCache.cache"); //$NON-NLS-1$
    private final static Cache lpidPerVPCache = CacheManager.getCacheFactory().getCache("com.ibm.wps.datastore.PortalIdCache.lpidPerVP.cache"); //$NON-NLS-1$
    private final static Cache vpPerLpidCache = CacheManager.getCacheFactory().getCache("com.ibm.wps.datastore.PortalIdCache.vpPerLpid.cache"); //$NON-NLS-1$
    private final static Cache explicitLpidPerVPCache = CacheManager.getCacheFactory().getCache("com.ibm.wps.datastore.PortalIdCache.explicitLpidPerVP.cache"); //$NON-NLS-1$

    // states
    private final static String STATE_OCCUPIED = "O"; //$NON-NLS-1$
    private final static String STATE_RELEASED = "R"; //$NON-NLS-1$
    private final static String STATE_VACANT = "V"; //$NON-NLS-1$

    /**
     * Marks "no single id" in changeLPIDState. Plus one it gives 0, the default virtual portal's
     * id.
     */
    private static final int UNSPECIFIED_LPID = -1;

    // DB true value
    private final static int TRUE_DBVALUE = 1;

    //DB false value
    private final static int FALSE_DBVALUE = 0;

    private final static String GET_GUPID_SQL = "SELECT GUPID, VP_OID FROM GUPID_DESC" + //$NON-NLS-1$ 
                                                                                        " WHERE (LOCAL_PID = ?) AND (STATE = 'O')" + //$NON-NLS-1$ 
                                                                                        ""; //$NON-NLS-1$ 

    private final static String GET_VPOID_SQL = "SELECT VP_OID FROM GUPID_DESC" + //$NON-NLS-1$ 
                                                                                        " WHERE (LOCAL_PID = ?) AND (STATE = 'O')" + //$NON-NLS-1$ 
                                                                                        ""; //$NON-NLS-1$ 

    /**
     * The state filter keeps released rows from matching, so a GUPID released in one virtual
     * portal can get a new local id elsewhere.
     */
    private final static String GET_LPID_SQL = "SELECT LOCAL_PID FROM GUPID_DESC" + //$NON-NLS-1$
                                                                                   " WHERE (GUPID = ? AND VP_OID = ?) AND (STATE = 'O')" + //$NON-NLS-1$
                                                                                   ""; //$NON-NLS-1$

    private final static String GET_LPIDS_PER_VP_SQL = "SELECT LOCAL_PID FROM GUPID_DESC" + //$NON-NLS-1$
                                                                                          " WHERE (VP_OID = ?) AND (STATE = 'O')" + //$NON-NLS-1$
                                                                                          ""; //$NON-NLS-1$

    /**
     * TRUE_DBVALUE is appended as a number literal, so only rows with EXPLICIT = 1 match.
     */
    private final static String GET_EXPLICIT_LPID_FOR_VP_SQL = "SELECT LOCAL_PID FROM GUPID_DESC" + //$NON-NLS-1$
                                                                                                    " WHERE (VP_OID = ?) AND (STATE = 'O' AND EXPLICIT = " + TRUE_DBVALUE +
                                                                                                    ")" + //$NON-NLS-1$
                                                                                                    ""; //$NON-NLS-1$

    /**
     * Takes the vacant row with the smallest LOCAL_PID and gives it the new GUPID. For example,
     * with ids 0 to 7 where only 3 and 5 are vacant, id 3 is reused. The GUPID is inserted between
     * PART1 and PART2 as text; it always comes from convertGupid, so it is exactly 20 characters
     * from 0-9 and A-F.
     */
    private final static String REUSE_LPID_FOR_GUPID_PART1 = "UPDATE GUPID_DESC" + //$NON-NLS-1$
                                                                                   " SET GUPID = '"; //$NON-NLS-1$
    private final static String REUSE_LPID_FOR_GUPID_PART2 = "', STATE = 'O', VP_OID = ?, EXPLICIT = ?" + //$NON-NLS-1$
                                                                                             " WHERE LOCAL_PID IN" + //$NON-NLS-1$
                                                                                             " (SELECT MIN(LOCAL_PID) FROM GUPID_DESC WHERE STATE = 'V')" + //$NON-NLS-1$
                                                                                             ""; //$NON-NLS-1$

    /**
     * Used only when no vacant row exists: the new id is one above the current maximum, so ids 0
     * to 7 lead to 8. PART1, the GUPID, PART2, the VP cache key value, the explicit flag (1 or 0)
     * and PART3 are joined into one statement.
     */
    private final static String INSERT_GUPID_SQL_PART1 = "INSERT INTO GUPID_DESC" + //$NON-NLS-1$
                                                                                   " (LOCAL_PID, GUPID, STATE, VP_OID, EXPLICIT)" + //$NON-NLS-1$
                                                                                   " SELECT MAX(LOCAL_PID)+1, '"; //$NON-NLS-1$
    private final static String INSERT_GUPID_SQL_PART2 = "', 'O', "; //$NON-NLS-1$
    private final static String INSERT_GUPID_SQL_PART3 = " FROM GUPID_DESC"; //$NON-NLS-1$

    private final static String CHANGE_LPID_STATE = "UPDATE GUPID_DESC SET STATE = ?, VP_OID = ?" + //$NON-NLS-1$
                                                                                             " WHERE LOCAL_PID = ?"; //$NON-NLS-1$

    private final static String CHANGE_LPID_STATE_WITHOUT_VPOID = "UPDATE GUPID_DESC SET STATE = ?" + //$NON-NLS-1$
                                                                                                     " WHERE LOCAL_PID = ?"; //$NON-NLS-1$

    private final static String CHANGE_LPID_STATE_FROM_OLD_TO_NEW = "UPDATE GUPID_DESC SET STATE = ?" + //$NON-NLS-1$
                                                                                                      " WHERE STATE = ?"; //$NON-NLS-1$

    private final static String CHECK_GUPID_SQL_PART1 = "SELECT COUNT(*) FROM GUPID_DESC" + //$NON-NLS-1$
                                                                                            " WHERE GUPID = '"; //$NON-NLS-1$
    private final static String CHECK_GUPID_SQL_PART2 = "'"; //$NON-NLS-1$

    /**
     * Shared by all instances; it guards id creation in createLocalPortalId.
     */
    private static Object lock = new Object();
    private static ObjectIDImpl DEFAULT_VP_OID = null;

    static {

        // A failure is only logged, so the class still loads; getDefaultVPOID retries the lookup
        // later.
        try {
            // look up the default virtual portal ObjectID and cache it
            DEFAULT_VP_OID = PortalIdDescriptor.getDefaultVPOID(null);
        } catch (DataBackendException dbx) {
            logger
                .message(
                    100,
                    "<static initializer>", DataStoreMessages.VIRTUAL_PORTAL_MAPPING_ERROR_0, //$NON-NLS-1$
                    dbx);
        }
    }

    /**
     * Instances are created only within this package.
     */
    PortalIdDescriptor() {
    }

    /**
     * Gets the explicitly set local portal id matching the virtual
     * portal id object provided. If no explicit local portal id is
     * mapped to the virtual portal, the method fails.
     *
     * @param vpOID - the portal id of the virtual portal.
     *
     * @return the explicit local portal id for a virtual portal id object;
     *         0 for the virtual portal with the object id value 0.
     *
     * @throws DataBackendException - thrown indicating a problem retrieving data from the data store.
     */
    public int getExplicitLpidForVP(ObjectIDImpl vpOID) throws DataBackendException {
        Connection dbConn = null;
        PreparedStatement prepStatement = null;
        ResultSet result = null;
        Transaction tx = null;
        Integer lpid;

        if (vpOID == null) {
            throw new IllegalArgumentException("vpOID must not be null!!"); //$NON-NLS-1$
        }

        // Cache key value 0 maps to local id 0 directly, without the cache or the database.
        if (vpOID.getCacheKey().getValue() == 0) {
            return 0;
        }

        lpid = (Integer) explicitLpidPerVPCache.get(vpOID);
        if (lpid == null) {
            try {
                dbConn = DataStore.getConnection();
                prepStatement = dbConn.prepareStatement(GET_EXPLICIT_LPID_FOR_VP_SQL);
                ObjectIDImpl.write(vpOID, prepStatement, 1);
                if (logger.isLogging(112)) {
                    logger.text(
                        112,
                        "getExplicitLpidForVP", ("Submitting JDBC statement [" + GET_EXPLICIT_LPID_FOR_VP_SQL + "]: " + prepStatement)); //$NON-NLS-1$ //$NON-NLS-2$

                }
                result = prepStatement.executeQuery();
                // Without an explicit row, nothing is cached, so every call for this portal
                // queries the database again.
                if (!result.next()) {
                    throw new DataBackendException(DataStoreMessages.NO_VALUE_FOUND_3, new Object[] { vpOID, null, null });
                }
                lpid = new Integer(result.getInt(1));
            } catch (SQLException e) {
                if (logger.isLogging(100)) {
                    logger.message(
                        100,
                        "getExplicitLpidForVP", DataStoreMessages.DATABASE_ACCESS_ERROR_0, //$NON-NLS-1$
                        e);
                }
                throw new DataBackendException(DataStoreMessages.DATABASE_ACCESS_ERROR_0, null, e);
            } finally {
                jdbcCleanup("getExplicitLpidForVP", result, prepStatement, dbConn); //$NON-NLS-1$
            }
            explicitLpidPerVPCache.put(vpOID, lpid);
        }
        return lpid.intValue();
    }

    /**
     * Gets the local portal ids which are related to this virtual portal id object.
     *
     * @param vpOID - the portal id of the virtual portal.
     *
     * @return the local portal ids for a virtual portal id object, or null if vpOID is null
     *
     * @throws DataBackendException - thrown indicating a problem retrieving data from the data store.
     */
    public int[] getLpidsForVP(ObjectIDImpl vpOID) throws DataBackendException {
        if (logger.isLogging(112)) {
            logger.entry(
                112, "getLpidsForVP", vpOID); //$NON-NLS-1$
        }

        Connection dbConn = null;
        PreparedStatement prepStatement = null;
        ResultSet result = null;
        Transaction tx = null;
        int[] lpidArray;

        // A null vpOID returns null; cleanupVP would then throw a NullPointerException on the
        // length access.
        if (vpOID == null) {
            return null;
        }

        lpidArray = (int[]) lpidPerVPCache.get(vpOID);
        // An empty result still yields a zero-length array, and it is cached like any other, so it
        // is not queried again until invalidated.
        if (lpidArray == null) {

            final List tempList = new ArrayList();

            try {
                dbConn = DataStore.getConnection();
                prepStatement = dbConn.prepareStatement(GET_LPIDS_PER_VP_SQL);
                ObjectIDImpl.write(vpOID, prepStatement, 1);
                if (logger.isLogging(112)) {
                    logger.text(
                        112,
                        "getLpidsForVP", ("Submitting JDBC statement [" + GET_LPIDS_PER_VP_SQL + "]: " + prepStatement)); //$NON-NLS-1$ //$NON-NLS-2$

                }
                result = prepStatement.executeQuery();

                while (result.next()) {
                    tempList.add(new Integer(result.getInt(1)));
                }

            } catch (SQLException e) {
                if (logger.isLogging(100)) {
                    logger.message(
                        100,
                        "getLpidsForVP", DataStoreMessages.DATABASE_ACCESS_ERROR_0, //$NON-NLS-1$
                        e);
                }
                throw new DataBackendException(DataStoreMessages.DATABASE_ACCESS_ERROR_0, null, e);
            } finally {
                jdbcCleanup("getLpidsForVP", result, prepStatement, dbConn); //$NON-NLS-1$
            }

            lpidArray = new int[tempList.size()];
            for (int i = 0; i < lpidArray.length; i++) {
                lpidArray[i] = ((Integer) tempList.get(i)).intValue();
            }

            lpidPerVPCache.put(vpOID, lpidArray);
        }

        if (logger.isLogging(112)) {
            // return a more readable String than the default representation
            StringBuffer sb = new StringBuffer(lpidArray.length * 3 + 4);
            sb.append(lpidArray + ": [");
            for (int i = 0; i < lpidArray.length; i++) {
                if (i != 0) {
                    sb.append(", ");
                }
                sb.append(lpidArray[i]);
            }
            sb.append("]");

            logger.exit(
                112, "getLpidsForVP", sb.toString()); //$NON-NLS-1$
        }

        return lpidArray;
    }

    /**
     * Gets the local portal id matching the global and virtual portal id
     * provided. If none is found, create such a matching local portal id.
     * <p>
     * The routine sets up and commits its own transaction when called outside the scope of
     * a transaction. Inside an existing transaction, a failure marks that transaction for
     * rollback.
     * 
     * @param gupid -
     *            the global portal id as reference
     * @param vpOID -
     *            the object id of the collaborating virtual portal (usually the current virtual
     *            portal)
     *  @return the local portal id for a global portal id
     *  @throws DataBackendException
     *             - thrown indicating a problem retrieving data from the data store.
     */
    public int getLpid(byte[] gupid, ObjectIDImpl vpOID) throws DataBackendException {
        return getLpid(gupid, vpOID, false);
    }

    /**
     * Gets the local portal id matching the global and virtual portal id
     * provided. If none is found, create such a matching local portal id.
     *
     * Principle remarks are the same as for the other getLpid method.
     *
     * @param gupid - the global portal id as reference
     * @param vpOID - the object id of the collaborating virtual portal (usually the current virtual portal)
     * @param isExplicit - whether a newly created mapping is flagged as explicit
     *
     * @return the local portal id for a global portal id
     *
     * @throws DataBackendException - thrown indicating a problem retrieving data from the data store.
     */
    public int getLpid(byte[] gupid, ObjectIDImpl vpOID, boolean isExplicit) throws DataBackendException {
        Connection dbConn = null;
        PreparedStatement prepStatement = null;
        ResultSet result = null;
        Transaction tx = null;
        Integer lpid = null;
        boolean manageTransaction = false;

        // The length is checked before the cache lookup, so a GUPID that is not 10 bytes never
        // reaches the cache or the database.
        if (gupid.length != GUPID_LENGTH) {
            throw new IllegalArgumentException("Global unique ID must consist of " + GUPID_LENGTH + "bytes.");
        }

        // On a cache hit, no transaction or connection is used at all.
        lpid = (Integer) gupidLpidCache.get(new ByteArrayVPKey(gupid, vpOID));

        if (lpid == null) {
            // find matching local portal id from global portal id (or create new one)
            try {
                tx = DataStore.getTransaction();
                // This method begins and commits a transaction only when none is active; otherwise
                // it joins the caller's transaction.
                if (tx.getStatus() == javax.transaction.Status.STATUS_NO_TRANSACTION) {
                    manageTransaction = true;
                }
                if (manageTransaction)
                    tx.begin();

                dbConn = DataStore.getConnection();
                // find matching local portal id from global portal id
                prepStatement = dbConn.prepareStatement(GET_LPID_SQL);
                prepStatement.setString(1, convertGupid(gupid));
                ObjectIDImpl.write(vpOID, prepStatement, 2);

                if (logger.isLogging(112)) {
                    logger.text(
                        112,
                        "store", ("Submitting JDBC statement [" + GET_LPID_SQL + "]: " + prepStatement)); //$NON-NLS-1$ //$NON-NLS-2$
                }

                result = prepStatement.executeQuery();

                if (!result.next()) {

                    try {
                        // The result set and statement are closed here because both variables are
                        // reassigned below; the finally block only closes the last ones.
                        result.close();
                        prepStatement.close();
                        lpid = createLocalPortalId(dbConn, gupid, vpOID, isExplicit);
                    } catch (DataBackendException ex) {
                        // Only a duplicate-key cause is treated as a concurrent creation; every
                        // other failure of createLocalPortalId is rethrown unchanged.
                        if (ex.getCause() instanceof DuplicateKeyException) {
                            // created concurrently by someone else, read it again
                            prepStatement = dbConn.prepareStatement(GET_LPID_SQL);
                            prepStatement.setString(1, convertGupid(gupid));
                            ObjectIDImpl.write(vpOID, prepStatement, 2);

                            result = prepStatement.executeQuery();
                            if (!result.next()) {
                                // A duplicate key while the occupied row still cannot be read is
                                // reported as OBJECT_EXISTS_BUT_NOT_FOUND.
                                throw new DataBackendException(DataStoreMessages.OBJECT_EXISTS_BUT_NOT_FOUND_0);
                            }
                            lpid = new Integer(result.getInt(1));
                        } else {
                            throw ex;
                        }
                    }
                } else {
                    lpid = new Integer(result.getInt(1));
                }

                if (manageTransaction)
                    tx.commit();
                ByteArrayVPKey gupidKey = new ByteArrayVPKey(gupid, vpOID);
                gupidLpidCache.put(gupidKey, lpid);
                // The same cache holds both directions: key to id here, and id to key for
                // getGupid.
                gupidLpidCache.put(lpid, gupidKey);
            } catch (SQLException e) {
                // A transaction owned here is rolled back. A caller's transaction is only marked,
                // so that the caller cannot commit the partial work.
                if (manageTransaction)
                    tx.rollback();
                else
                    tx.setRollbackOnly();

                if (logger.isLogging(100)) {
                    logger.message(
                        100,
                        "getLpid", DataStoreMessages.DATABASE_ACCESS_ERROR_0, //$NON-NLS-1$
                        e);
                }

                throw new DataBackendException(DataStoreMessages.DATABASE_ACCESS_ERROR_0, null, e);
            } catch (ConcurrentModificationException e) {
                if (manageTransaction)
                    tx.rollback();
                else
                    tx.setRollbackOnly();
            } catch (DataBackendException e) {
                if (manageTransaction)
                    tx.rollback();
                else
                    tx.setRollbackOnly();

                logger.message(100, "getLpid", DataStoreMessages.DATABASE_ACCESS_ERROR_0, e); //$NON-NLS-1$

                throw e;
            } finally {

                jdbcCleanup("getLpid", result, prepStatement, dbConn); //$NON-NLS-1$
            }
        }

        // lpid can still be null here only after a ConcurrentModificationException was caught
        // above; that case is reported as OBJECT_NOT_FOUND.
        if (lpid == null)
            throw new DataBackendException(DataStoreMessages.OBJECT_NOT_FOUND_0);

        return lpid.intValue();
    }

    /**
     * Gets the global portal id for a local portal id provided
     *
     * @param localPid - the local portal id as reference
     *
     * @return the global portal id for a local portal id
     *
     * @throws DataBackendException - thrown indicating a problem retrieving data from the data store.
     */
    public byte[] getGupid(int localPid) throws DataBackendException {
        // Reads the reverse entry (id to key) written by getLpid and getGupid.
        ByteArrayVPKey gupidKey = (ByteArrayVPKey) gupidLpidCache.get(new Integer(localPid));
        if (gupidKey != null) {
            return gupidKey.getGupid();
        }

        // Only occupied ids are found; for others the lookup throws OBJECT_NOT_FOUND and nothing
        // is cached.
        gupidKey = getByteArrayVPKeyForLpid(localPid);
        Integer lpid = new Integer(localPid);
        gupidLpidCache.put(gupidKey, lpid);
        gupidLpidCache.put(lpid, gupidKey);
        return gupidKey.getGupid();
    }

    /**
     * Reads the gupid and the owning virtual portal of an occupied local portal id.
     * 
     * @param localPid
     *            a local portal id
     * @return the corresponding virtual portal owning the local PID as well as the gupid
     * @throws DataBackendException if the local portal id is not found or the database access fails
     */
    private ByteArrayVPKey getByteArrayVPKeyForLpid(int localPid) throws DataBackendException {
        Connection dbConn = null;
        PreparedStatement prepStatement = null;
        ResultSet result = null;

        try {
            dbConn = DataStore.getConnection();
            prepStatement = dbConn.prepareStatement(GET_GUPID_SQL);
            prepStatement.setInt(1, localPid);

            if (logger.isLogging(112)) {
                logger.text(
                    112,
                    "getByteArrayVPKeyForLpid", ("Submitting JDBC statement [" + GET_GUPID_SQL + "]: " + prepStatement)); //$NON-NLS-1$ //$NON-NLS-2$
            }

            result = prepStatement.executeQuery();

            if (result.next()) {
                byte[] gupid = convertHexString(result.getString(1));
                ObjectIDImpl vpOID = (ObjectIDImpl) ObjectIDImpl.read(result, 2, ResourceType.VIRTUAL_PORTAL_DEFINITION);
                return new ByteArrayVPKey(gupid, vpOID);
            }

        } catch (SQLException e) {
            if (logger.isLogging(100)) {
                logger.message(
                    100,
                    "getByteArrayVPKeyForLpid", DataStoreMessages.DATABASE_ACCESS_ERROR_0, //$NON-NLS-1$
                    e);
            }

            throw new DataBackendException(DataStoreMessages.DATABASE_ACCESS_ERROR_0, null, e);
        } catch (RuntimeException e) {
            if (logger.isLogging(100)) {
                logger.message(
                    100,
                    "getByteArrayVPKeyForLpid", DataStoreMessages.INTERNAL_ERROR_0, //$NON-NLS-1$
                    e);
            }

            throw e;
        } finally {

            jdbcCleanup("getByteArrayVPKeyForLpid", result, prepStatement, dbConn); //$NON-NLS-1$
        }

        // Reached only when no occupied row matched; the finally block has already closed the JDBC
        // resources by then.
        throw new DataBackendException(DataStoreMessages.OBJECT_NOT_FOUND_0);
    }

    /**
     * Gets the virtual portal reference matching a local portal id provided
     *
     * @param localPid - the local portal id as reference
     *
     * @return The virtual portal reference matching a local portal id provided 
     *
     * @throws DataBackendException - thrown indicating a problem retrieving data from the data store.
     */
    public static ObjectIDImpl getVPOID(int localPid) throws DataBackendException {
        return PortalIdDescriptor.getVPOID(null, localPid);
    }

    /**
     * Gets the virtual portal reference matching a local portal id provided.
     *
     * @param dbConn - an open connection to use, or null to obtain (and close) a new one
     * @param localPid - the local portal id as reference
     * 
     * @return the virtual portal reference matching the local portal id
     * @throws DataBackendException - thrown indicating a problem retrieving data from the data store.
     */
    public static ObjectIDImpl getVPOID(Connection dbConn, int localPid) throws DataBackendException {
        boolean existingDBConn = (dbConn != null);

        PreparedStatement prepStatement = null;
        ResultSet result = null;
        ObjectIDImpl vpOID = null;

        if (vpPerLpidCache != null) {
            vpOID = (ObjectIDImpl) vpPerLpidCache.get(new Integer(localPid));
        }

        if (vpOID == null) {
            try {
                // With a caller's connection, the query runs inside whatever transaction that
                // connection belongs to.
                if (!existingDBConn) {
                    dbConn = DataStore.getConnection();
                }
                prepStatement = dbConn.prepareStatement(GET_VPOID_SQL);
                prepStatement.setInt(1, localPid);

                if (logger.isLogging(112)) {
                    logger.text(
                        112,
                        "getVPOID", ("Submitting JDBC statement [" + GET_VPOID_SQL + "]: " + prepStatement)); //$NON-NLS-1$ //$NON-NLS-2$
                }

                result = prepStatement.executeQuery();

                if (result.next()) {
                    vpOID = (ObjectIDImpl) ObjectIDImpl.read(result, 1, ResourceType.VIRTUAL_PORTAL_DEFINITION);

                    if (vpPerLpidCache != null) {
                        vpPerLpidCache.put(new Integer(localPid), vpOID);
                    }
                } else {
                    throw new DataBackendException(DataStoreMessages.OBJECT_NOT_FOUND_0);
                }
            } catch (SQLException e) {
                if (logger.isLogging(100)) {
                    logger.message(
                        100,
                        "getVPOID", DataStoreMessages.DATABASE_ACCESS_ERROR_0, //$NON-NLS-1$
                        e);
                }

                throw new DataBackendException(DataStoreMessages.DATABASE_ACCESS_ERROR_0, null, e);
            } catch (RuntimeException e) {
                if (logger.isLogging(100)) {
                    logger.message(
                        100,
                        "getVPOID", DataStoreMessages.INTERNAL_ERROR_0, //$NON-NLS-1$
                        e);
                }

                throw e;
            } finally {

                // A connection passed in by the caller is left open; only one obtained here is
                // closed.
                jdbcCleanup("getVPOID", result, prepStatement, (existingDBConn ? null : dbConn)); //$NON-NLS-1$
            }
        }
        return vpOID;
    }

    /**
     * Gets the default virtual portal reference, i.e. the one owning local portal id 0.
     * 
     * @return the default virtual portal reference
     * @throws DataBackendException - thrown indicating a problem retrieving data from the data store.
     */
    public static ObjectIDImpl getDefaultVPOID() throws DataBackendException {
        return getDefaultVPOID(null);
    }

    /**
     * Gets the default virtual portal reference, i.e. the one owning local portal id 0.
     * 
     * @param dbConn - an open connection to use, or null to obtain a new one
     * @return the default virtual portal reference
     *
     * @throws DataBackendException - thrown indicating a problem retrieving data from the data store.
     */
    public static ObjectIDImpl getDefaultVPOID(Connection dbConn) throws DataBackendException {
        if (DEFAULT_VP_OID == null) {

            // UNSPECIFIED_LPID + 1 is 0, the local portal id owned by the default virtual portal.
            // If the static initializer failed, the field is still null and the lookup is repeated
            // on every call until it succeeds.
            DEFAULT_VP_OID = PortalIdDescriptor.getVPOID(dbConn, PortalIdDescriptor.UNSPECIFIED_LPID + 1);
        }

        return DEFAULT_VP_OID;
    }

    /**
     * Gets the information about existance of a local portal id
     *
     * @param localPid - the local portal id as reference
     *
     * @return true - if for the local portal id provided has a global portal ID mapping
     *
     * @throws DataBackendException - thrown indicating a problem retrieving data from the data store.
     */
    public boolean existsLpid(int localPid) throws DataBackendException {
        Connection dbConn = null;
        PreparedStatement prepStatement = null;
        ResultSet result = null;
        Transaction tx = null;
        boolean existsLpid = false;

        // A cached virtual portal counts as existing without a query; cleanupVP removes these
        // entries when it releases ids.
        if (vpPerLpidCache.get(new Integer(localPid)) != null) {
            return true;
        }

        try {
            dbConn = DataStore.getConnection();
            prepStatement = dbConn.prepareStatement(GET_GUPID_SQL);
            prepStatement.setInt(1, localPid);

            if (logger.isLogging(112)) {
                logger.text(
                    112,
                    "existsLpid", ("Submitting JDBC statement [" + GET_GUPID_SQL + "]: " + prepStatement)); //$NON-NLS-1$ //$NON-NLS-2$
            }

            result = prepStatement.executeQuery();

            if (!result.next()) {
                existsLpid = false;
            } else {
                existsLpid = true;
            }

        } catch (SQLException e) {
            if (logger.isLogging(100)) {
                logger.message(
                    100,
                    "existsLpid", DataStoreMessages.DATABASE_ACCESS_ERROR_0, //$NON-NLS-1$
                    e);
            }

            throw new DataBackendException(DataStoreMessages.DATABASE_ACCESS_ERROR_0, null, e);
        } catch (RuntimeException e) {
            if (logger.isLogging(100)) {
                logger.message(
                    100,
                    "existsLpid", DataStoreMessages.INTERNAL_ERROR_0, //$NON-NLS-1$
                    e);
            }

            throw e;
        } finally {

            jdbcCleanup("existsLpid", result, prepStatement, dbConn); //$NON-NLS-1$
        }

        // The second query fills vpPerLpidCache, so later calls for this id are answered from the
        // cache.
        if (existsLpid) {
            // fills the virtual portal cache for this local portal id
            PortalIdDescriptor.getVPOID(null, localPid);
        }

        return existsLpid;
    }

    /**
     * Cleans up given virtual portal id.
     * <p>the states for those local portal ids are set to released and all cache entries are expired</p>
     *
     * @param vpOID - The virtual portal id to be cleaned up
     *
     * @throws DataBackendException  if something fails while cleaning up the caches and database
     */
    public void cleanupVP(ObjectIDImpl vpOID) throws DataBackendException {
        // Each id is released in its own transaction through changeLPIDState, so an error part-way
        // leaves the earlier ids released.
        int[] obsoleteLPIDs = getLpidsForVP(vpOID);
        for (int i = 0; i < obsoleteLPIDs.length; ++i) {
            // The key has to be read before the state change, because GET_GUPID_SQL only matches
            // rows in state 'O'; once the row is released, this lookup would fail with
            // OBJECT_NOT_FOUND.
            ByteArrayVPKey bavpKey = getByteArrayVPKeyForLpid(obsoleteLPIDs[i]);

            //first change the state so that the global portal id will be free for
            //use for other virtual portals
            changeLPIDState(obsoleteLPIDs[i], null, STATE_RELEASED, null);

            //now invalidate cache entries
            Integer lpid = new Integer(obsoleteLPIDs[i]);
            vpPerLpidCache.invalidate(lpid);

            gupidLpidCache.invalidate(lpid);
            gupidLpidCache.invalidate(bavpKey);
        }
        // The per-portal entries are dropped after the loop, once every id of the portal has been
        // released.
        lpidPerVPCache.invalidate(vpOID);
        explicitLpidPerVPCache.invalidate(vpOID);
    }

    /**
     * Sets all released local portal ids to vacant, so that they can be reused.
     * 
     * @throws DataBackendException if the database update fails
     */
    public void resetLPIDs() throws DataBackendException {
        // UNSPECIFIED_LPID selects the bulk update of every 'R' row to 'V'. Released ids are not
        // reused until this runs, because reuse only picks rows in state 'V'.
        changeLPIDState(UNSPECIFIED_LPID, STATE_RELEASED, STATE_VACANT, null);
    }

    /**
     * Clears all caches maintained by PortalIdDescriptor.
     */
    public void clearCaches() {
        lpidPerVPCache.clear();
        gupidLpidCache.clear();
        vpPerLpidCache.clear();
        explicitLpidPerVPCache.clear();
    }

    /**
     * Changes the state of a local portal id. If the local portal id is unspecified, all entries
     * in the old state are changed to the new state.
     * 
     * @param lpid - a localPortalID, or UNSPECIFIED_LPID
     * @param oldState - the old state which needs to be matched when lpid is unspecified
     * @param newState - the new state which the localPortalID will get
     * @param vpOID - the virtual portal reference, required for the occupied state
     *  @throws DataBackendException if the local portal id is not found or the database access fails
     */
    private void changeLPIDState(int lpid, String oldState, String newState, ObjectIDImpl vpOID) throws DataBackendException {
        Connection dbConn = null;
        PreparedStatement prepStatement = null;
        Transaction tx = null;

        // Occupying a row needs its owner, so vpOID is required for 'O'. For other states, a null
        // vpOID keeps the stored VP_OID.
        if (newState.equals(STATE_OCCUPIED) && (vpOID == null)) {
            throw new IllegalArgumentException("vpOID must not be null when setting lpid to occupied state!"); //$NON-NLS-1$
        }

        try {
            tx = DataStore.getTransaction();
            tx.begin();

            dbConn = DataStore.getConnection();

            if (lpid != UNSPECIFIED_LPID) {
                if (vpOID != null) {
                    prepStatement = dbConn.prepareStatement(CHANGE_LPID_STATE);

                    prepStatement.setString(1, newState);
                    ObjectIDImpl.write(vpOID, prepStatement, 2);
                    prepStatement.setInt(3, lpid);

                    if (logger.isLogging(112)) {
                        logger.text(
                            112,
                            "releaseLpid", ("Submitting JDBC statement [" + CHANGE_LPID_STATE + "]: " + prepStatement)); //$NON-NLS-1$ //$NON-NLS-2$
                    }
                } else {
                    prepStatement = dbConn.prepareStatement(CHANGE_LPID_STATE_WITHOUT_VPOID);

                    prepStatement.setString(1, newState);
                    prepStatement.setInt(2, lpid);

                    if (logger.isLogging(112)) {
                        logger.text(
                            112,
                            "releaseLpid", ("Submitting JDBC statement [" + CHANGE_LPID_STATE_WITHOUT_VPOID + "]: " + prepStatement)); //$NON-NLS-1$ //$NON-NLS-2$
                    }
                }

                // A single-id update has to change exactly one row; zero rows means the id does
                // not exist and ends in OBJECT_NOT_FOUND.
                if (prepStatement.executeUpdate() != 1) {
                    // no state changed, do rollback
                    tx.rollback();

                    if (logger.isLogging(100)) {
                        logger.message(
                            100,
                            "releaseLpid", DataStoreMessages.OBJECT_NOT_FOUND_0); //$NON-NLS-1$
                    }

                    throw new DataBackendException(DataStoreMessages.OBJECT_NOT_FOUND_0, null);
                }
            } else {
                prepStatement = dbConn.prepareStatement(CHANGE_LPID_STATE_FROM_OLD_TO_NEW);
                prepStatement.setString(1, newState);
                prepStatement.setString(2, oldState);

                if (logger.isLogging(112)) {
                    logger.text(
                        112,
                        "releaseLpid", ("Submitting JDBC statement [" + CHANGE_LPID_STATE_FROM_OLD_TO_NEW + "]: " + prepStatement)); //$NON-NLS-1$ //$NON-NLS-2$
                }

                // The bulk update may change any number of rows, including none.
                prepStatement.executeUpdate();
            }

            tx.commit();
        } catch (SQLException e) {
            tx.rollback();

            if (logger.isLogging(100)) {
                logger.message(
                    100,
                    "releaseLpid", DataStoreMessages.DATABASE_ACCESS_ERROR_0, //$NON-NLS-1$
                    e);
            }

            throw new DataBackendException(DataStoreMessages.DATABASE_ACCESS_ERROR_0, null, e);
        } catch (RuntimeException e) {
            tx.rollback();

            if (logger.isLogging(100)) {
                logger.message(
                    100,
                    "releaseLpid", DataStoreMessages.INTERNAL_ERROR_0, //$NON-NLS-1$
                    e);
            }

            throw e;
        } finally {
            jdbcCleanup("releaseGupid", null, prepStatement, dbConn); //$NON-NLS-1$
        }
    }

    /**
     * Closes the result set, the prepared statement and the database connection if they are not
     * null. Errors while closing are logged and otherwise ignored.
     * 
     * @param method the method name used when logging cleanup errors
     * @param result the result set to close, may be null
     * @param prepStatement the statement to close, may be null
     * @param dbConn the connection to close, may be null
     */
    private static void jdbcCleanup(String method, ResultSet result, PreparedStatement prepStatement, Connection dbConn) {
        // Each close has its own try, so a failure closing the result set still lets the statement
        // and connection close. Null arguments are skipped.
        try {
            if (result != null) {
                result.close();
            }
        } catch (SQLException ignore) {
            if (logger.isLogging(100)) {
                logger.message(
                    100,
                    method, DataStoreMessages.CLEANUP_ERROR_0,
                    ignore);
            }
        }

        try {
            if (prepStatement != null) {
                prepStatement.close();
            }
        } catch (SQLException ignore) {
            if (logger.isLogging(100)) {
                logger.message(
                    100,
                    method, DataStoreMessages.CLEANUP_ERROR_0,
                    ignore);
            }
        }

        try {
            if (dbConn != null) {
                dbConn.close();
            }
        } catch (SQLException ignore) {
            if (logger.isLogging(100)) {
                logger.message(
                    100,
                    method, DataStoreMessages.CLEANUP_ERROR_0,
                    ignore);
            }
        }
    }

    /**
     * Creates a new localPortalId refering to the globalPortalId and the virtual 
     * portal id provided. A vacant local portal id is reused if available, otherwise
     * a new one is inserted.
     * 
     * @param dbConn -
     *            an open connection for use while performing the task
     * @param gupid -
     *            the global portal id as reference
     * @param vpOID -
     *            a virtual portal id reference
     * @param isExcplicit
     *            whether the new mapping is flagged as explicit
     * @return the local portal id for a global portal id
     * 
     * @throws DataBackendException
     *             if the new local portal id could not be inserted or read back
     * @throws SQLException
     *             if there is an SQL error while creating the local portal id
     */
    private Integer createLocalPortalId(Connection dbConn, byte[] gupid, ObjectIDImpl vpOID, boolean isExcplicit)
            throws DataBackendException, ConcurrentModificationException, SQLException {

        ResultSet result = null;
        PreparedStatement prepStatement = null;
        Exception ex = null;
        Integer lpid = null;

        if (logger.isLogging(111)) {
            logger.entry(111, "createLocalPortalId"); //$NON-NLS-1$
        }

        // First try to reuse the vacant entry with the smallest local portal id
        prepStatement = dbConn.prepareStatement(REUSE_LPID_FOR_GUPID_PART1 + convertGupid(gupid)
                + REUSE_LPID_FOR_GUPID_PART2);
        ObjectIDImpl.write(vpOID, prepStatement, 1);
        prepStatement.setInt(2, (isExcplicit ? TRUE_DBVALUE : FALSE_DBVALUE));

        // serializes the creation of local portal ids within this JVM
        synchronized (lock) {
            try {
                // The update count is 0 when no row is in state 'V'; only then is a new row
                // inserted.
                if (prepStatement.executeUpdate() != 1) {
                    // it was not possible to find an empty localid to reuse,
                    // create a new entry from scratch
                    prepStatement.close();
                    prepStatement = dbConn
                        .prepareStatement(INSERT_GUPID_SQL_PART1
                                + convertGupid(gupid) + INSERT_GUPID_SQL_PART2
                                + vpOID.getCacheKey().getValue() + ", "
                                + (isExcplicit ? TRUE_DBVALUE : FALSE_DBVALUE)
                                + INSERT_GUPID_SQL_PART3);
                    if (prepStatement.executeUpdate() != 1) {
                        throw new DataBackendException(
                            DataStoreMessages.COULD_NOT_INSERT_NEW_LOCAL_PORTAL_ID_1,
                            new Object[] { convertGupid(gupid) });
                    }
                }
            } catch (SQLException e) {
                e.printStackTrace();
                if (e instanceof DuplicateKeyException) {
                    throw new DataBackendException(DataStoreMessages.DATABASE_ACCESS_ERROR_0, null, e);
                }
                throw e;
            } finally {
                if (prepStatement != null) {
                    prepStatement.close();
                }
            }

            // The new row is read back on the same connection, so it is visible here before any
            // commit.
            prepStatement = dbConn.prepareStatement(GET_LPID_SQL);
            prepStatement.setString(1, convertGupid(gupid));
            ObjectIDImpl.write(vpOID, prepStatement, 2);
            result = prepStatement.executeQuery();
            if (!result.next()) {
                throw new DataBackendException(DataStoreMessages.INTERNAL_ERROR_0);
            }
            lpid = new Integer(result.getInt(1));
        }

        if (result != null) {
            result.close(); // closes ResultSet
        }

        if (prepStatement != null) {
            prepStatement.close(); // closes PreparedStatement
        }

        // the cached list of local portal ids of this virtual portal is outdated now
        lpidPerVPCache.invalidate(vpOID);

        vpPerLpidCache.put(lpid, vpOID);
        // The explicit cache is filled only for explicit mappings; an implicit one must not
        // replace the explicit id of the portal.
        if (isExcplicit) {
            explicitLpidPerVPCache.put(vpOID, lpid);
        }

        if (logger.isLogging(111)) {
            logger.exit(
                111, "createLocalPortalId"); //$NON-NLS-1$
        }

        return lpid;
    }

    /**
     * Generates a new global unique id for a portal node.
     * The returned gupid does not yet exist in the database.
     * <p>
     *
     * The gupid has the following structure:<br>
     * 
     * <pre>
     *    fixed size: 10 bytes (20 hexadecimal characters)
     *    machineid:  12 characters hexadecimal
     *    timestamp:  8 characters hexadecimal, the current time in milliseconds
     *                shifted right by 12 bits, lower 32 bits
     * </pre>
     * 
     * @throws DataBackendException -
     *             thrown if the machine ID is missing or malformed, or indicating
     *             a problem retrieving data from the data store.
     * @return the gupid as a byte array
     */
    public byte[] generateGupid() throws DataBackendException {
        byte[] gupid = new byte[GUPID_LENGTH];

        String machineid = DataStore.getMachineID();
        if (machineid == null) {
            throw new DataBackendException(DataStoreMessages.PORTAL_ID_WAS_NULL_0, null);
        }
        // The machine ID must be exactly 12 characters. Only 0-9 and upper-case A-F are accepted,
        // so lower-case hex is rejected.
        if (machineid.length() != 12) { // refer to the javadoc of this
            // method for details about the
            // machineid format
            throw new DataBackendException(DataStoreMessages.PORTAL_ID_ILLEGAL_FORMAT_0, null);
        }

        // The check runs before any timestamp is built, so a malformed ID fails without touching
        // the database.
        for (int i = 0; i < machineid.length(); i++) {
            char c = machineid.charAt(i);
            if (!((c >= '0' && c <= '9') || (c >= 'A' && c <= 'F'))) {
                throw new DataBackendException(DataStoreMessages.PORTAL_ID_ILLEGAL_FORMAT_0, null);
            }
        }

        int gupidGenerationAttempts = 0;
        do {
            // At most six candidates are generated, with a 1000 ms wait before each retry. The
            // count reaches 6 only after six non-unique results, and then an Error is thrown
            // rather than a DataBackendException.
            if (gupidGenerationAttempts > 5) {
                throw new Error("GUPID was not generated uniquely after 5 attempts!!");
            }
            if (gupidGenerationAttempts > 0) {
                if (logger.isLogging(112)) {
                    logger.text(
                        101,
                        "generateGupid", ("Need to sleep a little because gupid was not generated uniquely after " + gupidGenerationAttempts + " attempts!!")); //$NON-NLS-1$ //$NON-NLS-2$
                }
                // the timestamp may not have changed yet, wait before retrying
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException ex) {
                    // restore the interrupt status
                    Thread.currentThread().interrupt();
                }
            }

            // get current date value
            long tstamp = System.currentTimeMillis();

            // reduce resolution by 12 bits and keep the lower 32 bits
            tstamp = (tstamp >> 12) & 0xffffffffL;
            // format to hexadecimal representation of length 8
            String s = Long.toHexString(tstamp).toUpperCase();
            if (s.length() > 8) {
                s = s.substring(0, 8);
            } else {
                // add some zeros - so we can guarantee an identifier of hex string length = 8
                final String pad = ("00000000".substring(0, 8 - s.length())); //$NON-NLS-1$
                s = pad + s;
            }

            // construct portal id from static machine ID string and valid time stamp
            final String portalid = machineid + s;

            // convert g:ID to byte array
            gupid = convertHexString(portalid);

            gupidGenerationAttempts++;
        } while (isNewGUPIDUnique(gupid) == false); // retry while the gupid already exists in the database

        // return portal id as a byte array.
        return gupid;
    }

    /**
     * Checks if a new GUPID is unique in the database, i.e. not yet contained in GUPID_DESC.
     * 
     * @param gupid
     *            a newly created gupid
     * 
     * @return true if uniquely generated, false otherwise
     * 
     * @throws DataBackendException
     *             if there is an error accessing the database
     */
    private boolean isNewGUPIDUnique(byte[] gupid) throws DataBackendException {
        Connection dbConn = null;
        PreparedStatement prepStatement = null;
        ResultSet result = null;
        boolean gupidUnique = false;

        try {
            dbConn = DataStore.getConnection();
            // check if GUPID is unique
            prepStatement = dbConn.prepareStatement(CHECK_GUPID_SQL_PART1 + convertGupid(gupid)
                    + CHECK_GUPID_SQL_PART2);

            if (logger.isLogging(112)) {
                logger.text(
                    112,
                    "isNewGUPIDUnique", // $NON-NLS-1$
                    ("Submitting JDBC statement [" + CHECK_GUPID_SQL_PART1 + convertGupid(gupid) + CHECK_GUPID_SQL_PART2 // $NON-NLS-1$
                            + "]: " + prepStatement)); //$NON-NLS-1$
            }

            result = prepStatement.executeQuery();

            if (result.next()) {
                gupidUnique = (result.getInt(1) == 0); // result count == 0
            }
        } catch (SQLException e) {
            if (logger.isLogging(100)) {
                logger
                    .message(
                        100,
                        "isNewGUPIDUnique", // $NON-NLS-1$
                        DataStoreMessages.DATABASE_ACCESS_ERROR_0,
                        e);
            }

            throw new DataBackendException(DataStoreMessages.DATABASE_ACCESS_ERROR_0, null, e);
        } catch (RuntimeException e) {
            if (logger.isLogging(100)) {
                logger
                    .message(
                        100,
                        "isNewGUPIDUnique", // $NON-NLS-1$
                        DataStoreMessages.INTERNAL_ERROR_0,
                        e);
            }

            throw e;
        } finally {

            jdbcCleanup("isNewGUPIDUnique", result, prepStatement, dbConn); // $NON-NLS-1$
        }

        return gupidUnique;
    }

    /**
     * converts a global portal id byte array to a string representation
     * 
     * @param gupid -
     *            the global portal id as byte array
     * 
     * @return the global portal id as string representation
     */
    static String convertGupid(byte[] gupid) {        
        StringBuffer gupidHexString = new StringBuffer(20);
        if (gupid.length != GUPID_LENGTH) {
            throw new IllegalArgumentException("Global unique ID must consist of " + GUPID_LENGTH + "bytes.");
        }

        for (int i = 0; i < gupid.length; ++i) {
            // Java bytes are signed; adding 256 maps -1 to 255 ("FF") and -128 to 128 ("80").
            int val = gupid[i];

            if (val < 0) {
                // -1 == 255, -128 == 128
                val += 256;
            }
            String hexByte = Integer.toString(val, 16).toUpperCase();
            // A single hex digit is zero-padded, so byte 10 becomes "0A" and the result is always
            // 20 characters.
            if (hexByte.length() == 1) {
                gupidHexString.append('0');
            }
            gupidHexString.append(hexByte);
        }

        return gupidHexString.toString();
    }

    /**
     * converts the global portal id string representation to a byte array
     * 
     * @param hexString -
     *            the global portal id as string representation
     * 
     * @return the global portal id as byte array
     */
    static byte[] convertHexString(String hexString) {
        byte[] result = null;
        // normalize string representation
        hexString = hexString.trim();
        final int expectedStringLength = GUPID_LENGTH * 2;
        // Any length other than 20 after trimming is logged and rejected with
        // IllegalArgumentException; null input throws on trim.
        if (hexString.length() == expectedStringLength) {

            // ensure size of portal id in bytes
            result = new byte[GUPID_LENGTH];

            for (int i = 0; i < result.length; ++i) {
                // Each byte comes from two characters. "FF" parses to 255, which the cast turns
                // into -1, the inverse of convertGupid. A non-hex pair throws
                // NumberFormatException from parseInt.
                result[i] = (byte) Integer.parseInt(hexString.substring(i * 2, i * 2 + 2), 16);
            }

        } else {
            logger
                .message(
                    100,
                    "convertHexString()", DataStoreMessages.GUPID_FORMAT_INVALID_1, new Object[] { "0x" + hexString }); //$NON-NLS-1$ //$NON-NLS-2$
            throw new IllegalArgumentException("Format of GUPID [" + hexString + "] is invalid. " + expectedStringLength
                    + " characters expected, but was " + hexString.length() + ".");
        }

        return result;
    }

    /**
     * Cache key combining a 10-byte GUPID with the virtual portal. The hash uses only the GUPID
     * bytes, while equals also compares vpOID, so the same GUPID in different virtual portals
     * shares a hash but stays a separate key.
     */
    private final static class ByteArrayVPKey {

        private byte[] gupid;
        private ObjectIDImpl vpOID;
        private int hashValue;

        ByteArrayVPKey(byte[] gupid, ObjectIDImpl vpOID) {
            this.gupid = gupid;
            this.vpOID = vpOID;

            // compute hash code
            hashValue = 0;
            // shift by 0, 8, 16, 24, 0, 8, 16, 24, ...
            for (int i = 0, shift = 0; i < gupid.length; i++, shift = ((shift + 8) & 31)) {
                // Shifts cycle 0, 8, 16, 24, so bytes 0, 4 and 8 land at shift 0. Bytes are
                // sign-extended first: byte 0x80 contributes 0xFFFFFF80 at shift 0.
                hashValue = hashValue ^ (gupid[i] << shift);
            }
        }

        public boolean equals(Object obj) {
            if (!(obj instanceof ByteArrayVPKey)) {
                return false;
            }
            return Arrays.equals(gupid, ((ByteArrayVPKey)obj).gupid) && vpOID.equals(((ByteArrayVPKey)obj).vpOID);
        }

        public int hashCode() {
            return hashValue;
        }

        public byte[] getGupid() {
            return gupid;
        }

        public ObjectIDImpl getVPOID() {
            return vpOID;
        }
    }
}
