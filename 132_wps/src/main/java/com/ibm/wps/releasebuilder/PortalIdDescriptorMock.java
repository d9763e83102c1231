package com.ibm.wps.releasebuilder;

import com.ibm.portal.ResourceType;
import com.ibm.portal.cache.Cache;
import com.ibm.wps.datastore.DataStoreMessages;
import com.ibm.wps.datastore.ResourceHomeFactory;
import com.ibm.wps.datastore.VirtualPortalDescriptorHome;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.cache.CacheManager;
import com.ibm.wps.services.datastore.DataStore;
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
 * Mock of the PortalIdDescriptor, a class that manages unique IDs to identify
 * portal and virtual portal objects.
 */
public class PortalIdDescriptorMock {
    /**
     * Copyright header.
     */
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright IBM Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /** Defines size of GUPIDs. */
    public final static int GUPID_LENGTH = 10;

    // static instances
    /** Logger */
    private static final Logger logger = LogManager.getLogManager().getLogger(
            PortalIdDescriptorMock.class);

    /** Cache that caches local portal IDs for a given GUPID. */
    private static final Cache cache = CacheManager.getCacheFactory().getCache("com.ibm.wps.datastore.PortalIdCache.cache");

    /** Cache to cache local portal IDs for a given virtual portal. */
    private static final Cache lpidPerVPCache = CacheManager.getCacheFactory().getCache("com.ibm.wps.datastore.PortalIdCache.lpidPerVPCache");

    /** Cache that caches virtual portal object for a given local portal ID. */
    private static final Cache vpPerLpidCache = CacheManager.getCacheFactory().getCache("com.ibm.wps.datastore.PortalIdCache.vpPerLpidCache");

    /** Cache that caches the explicit local portal ID for a given virtual portal. */
    private static final Cache explicitLpidPerVPCache = CacheManager.getCacheFactory().getCache(
            "com.ibm.wps.datastore.PortalIdCache.explicitLpidPerVPCache");

    // possible values used for PortalIdDescriptor.STATE
    /** STATE attribute value, when a ID is occupied. */
    public static final String STATE_OCCUPIED = "O";

    /**
     * STATE attribute value, when a ID is not occupied any longer, but not
     * reused yet.
     */
    public static final String STATE_RELEASED = "R";

    /** STATE attribute value, when a ID is free to be reused. */
    public static final String STATE_VACANT = "V";

    /** True value to be stored in the database */
    private static final String TRUE_DBVALUE = "Y";

    /** False value to be stored in the database */
    private static final String FALSE_DBVALUE = "N";

    /** SQL statement used for getting the GUPID for a local portal ID. */
    private static final String GET_GUPID_SQL = "SELECT GUPID FROM GUPID_DESC WHERE (LOCAL_PID = ?) AND (STATE = '" + STATE_OCCUPIED + "')";

    /** SQL statement used for getting the VP_OID for a local portal ID. */
    private static final String GET_VPOID_SQL = "SELECT VP_OID FROM GUPID_DESC WHERE (LOCAL_PID = ?) AND (STATE = '" + STATE_OCCUPIED + "')";

    /**
     * SQL statement used for getting the local portal ID for the specified
     * virtual portal and GUPID.
     */
    private static final String GET_LPID_SQL = "SELECT LOCAL_PID FROM GUPID_DESC WHERE (GUPID = ? AND VP_OID = ?) AND (STATE = '" + STATE_OCCUPIED + "')";

    /**
     * SQL statement used for retrieving an array of all local port IDs
     * registered for a given virtual portal.
     */
    private static final String GET_LPIDS_PER_VP_SQL = "SELECT LOCAL_PID FROM GUPID_DESC WHERE (VP_OID = ?) AND (STATE = '" + STATE_OCCUPIED + "')";

    /**
     * SQL statement used for retrieving an explcit local port ID for the given
     * virtual portal.
     */
    private static final String GET_EXPLICIT_LPID_FOR_VP_SQL = "SELECT LOCAL_PID FROM GUPID_DESC WHERE (VP_OID = ?) AND (STATE = '" + STATE_OCCUPIED + "' AND EXPLICIT = '" + TRUE_DBVALUE
            + "')";

    /** SQL statement part 1 used for reusing an existing local portal ID. */
    private static final String REUSE_LPID_FOR_GUPID_PART1 = "UPDATE GUPID_DESC SET GUPID = '";

    /** SQL statement part 2 used for reusing an existing local portal ID. */
    private static final String REUSE_LPID_FOR_GUPID_PART2 = "', STATE = '" + STATE_OCCUPIED + "', VP_OID = ?, EXPLICIT = ? WHERE LOCAL_PID IN "
            + "(SELECT MIN(LOCAL_PID) FROM GUPID_DESC WHERE STATE = '" + STATE_VACANT + "' OR STATE = '" + STATE_RELEASED + "')";

    /** SQL statement used for inserting a new local portal ID. */
    private static final String INSERT_GUPID_SQL_PART1 = "INSERT INTO GUPID_DESC (LOCAL_PID, GUPID, STATE, VP_OID, EXPLICIT) SELECT MAX(LOCAL_PID)+1, '";

    /** SQL statement used for inserting a new local portal ID. */
    private static final String INSERT_GUPID_SQL_PART2 = "', '" + STATE_OCCUPIED + "', ";

    /** SQL statement used for inserting a new local portal ID. */
    private static final String INSERT_GUPID_SQL_PART3 = "' FROM GUPID_DESC";
    
    /**
     * The parameters, in order, are the new state, the virtual portal OID and the local portal ID.
     */
    private static final String CHANGE_LPID_STATE = "UPDATE GUPID_DESC SET STATE = ?, VP_OID = ? WHERE LOCAL_PID = ?";
    
    /**
     * The parameters, in order, are the new state and the local portal ID. VP_OID is left
     * unchanged.
     */
    private static final String CHANGE_LPID_STATE_WITHOUT_VPOID = "UPDATE GUPID_DESC SET STATE = ? WHERE LOCAL_PID = ?";

    /** internal counter when mock-ing */
    private static Integer lpidCounter = new Integer(0);
    /**
     * Static, so every instance in this class loader shares one monitor for ID allocation.
     */
    private static Object lock = new Object();

    /**
     * Creates a new PortalIdDescriptorMock.
     */
    PortalIdDescriptorMock() {
        // nothing to be initialized
    }

    /**
     * Gets the explicitly defined local portal ID for the given virtual
     * portal. This is the one that has the explicit flag set for the given
     * virtual portal.
     * 
     * @param vpOID
     *            object ID of the virtual portal, which the local portal ID
     *            should be fetched for.
     * @return explicit local portal ID for the given virtual portal or 0 for
     *         the default virtual portal.
     * @throws DataBackendException
     *             if no explicit local portal ID exists or a database access
     *             error happens while executing the SQL-stmnt.
     * @throws IllegalArgumentException
     *             if vpOID is {@code null}.
     */
    public int getExplicitLpidForVP(ObjectIDImpl vpOID) throws DataBackendException {

        Connection dbConn = null;
        PreparedStatement prepStatement = null;
        ResultSet result = null;

        // Checked before the cache lookup, which uses vpOID as its key.
        if (vpOID == null) throw new IllegalArgumentException("vpOID must not be null!!");

        // never forget the default virtual portal ...
        if (vpOID.getCacheKey().getValue() == 0) return 0;

        // first check, whether the explicit lpid is in the cache
        Integer lpid = (Integer) explicitLpidPerVPCache.get(vpOID);
        // Only a value read successfully is cached. A failed lookup caches nothing, so the next
        // call queries the database again.
        if (lpid == null) {
            try {
                dbConn = DataStore.getConnection();
                prepStatement = dbConn.prepareStatement(GET_EXPLICIT_LPID_FOR_VP_SQL);
                ObjectIDImpl.write(vpOID, prepStatement, 1);

                if (logger.isLogging(112)) {
                    logger.text(112, "getExplicitLpidForVP", "Submitting JDBC statement [" + GET_EXPLICIT_LPID_FOR_VP_SQL + "]: " + prepStatement);
                }
                result = prepStatement.executeQuery();
                if (!result.next()) {
                    // DataBackendException is not an SQLException, so it passes the catch below
                    // unchanged, after finally has released the JDBC objects.
                    throw new DataBackendException(DataStoreMessages.NO_VALUE_FOUND_3);
                }
                lpid = new Integer(result.getInt(1));

            } catch (SQLException e) {
                if (logger.isLogging(100)) logger.message(100, "getExplicitLpidForVP", DataStoreMessages.DATABASE_ACCESS_ERROR_0, e);
                throw new DataBackendException(DataStoreMessages.DATABASE_ACCESS_ERROR_0, null, e);
            } finally {
                jdbcCleanup("getExplicitLpidForVP", result, prepStatement, dbConn);
            }

            // The put follows the finally block, so it runs only when a row was read. If several
            // explicit rows match, only the first one is kept.
            explicitLpidPerVPCache.put(vpOID, lpid);
        }

        return lpid.intValue();
    }

    /**
     * Gets an array of local portal IDs, that are registered for the given
     * virtual portal.
     * 
     * @param vpOID
     *            object ID of the virtual portal, which the local portal ID
     *            should be fetched for.
     * @return array with local portal IDs (belonging to this virtual portal),
     *         may be empty, or null if vpOID is null.
     * @throws DataBackendException
     *             if a database access error happens while executing the
     *             SQL-stmnt.
     */
    public int[] getLpidsForVP(ObjectIDImpl vpOID) throws DataBackendException {
        Connection dbConn = null;
        PreparedStatement prepStatement = null;
        ResultSet result = null;

        // A null vpOID returns null, not an empty array, so callers must handle both cases.
        if (vpOID == null) return null;

        // first check, whether it is in the cache
        int[] lpidArray = (int[]) lpidPerVPCache.get(vpOID);
        // An empty result is cached as a zero-length array. A virtual portal without IDs is not
        // queried again until the entry is invalidated or the caches are cleared.
        if (lpidArray == null) {
            List tempList = new ArrayList();

            try {
                dbConn = DataStore.getConnection();
                prepStatement = dbConn.prepareStatement(GET_LPIDS_PER_VP_SQL);
                ObjectIDImpl.write(vpOID, prepStatement, 1);

                if (logger.isLogging(112)) {
                    logger.text(112, "getLpidsForVP", "Submitting JDBC statement [" + GET_LPIDS_PER_VP_SQL + "]: " + prepStatement);
                }
                result = prepStatement.executeQuery();
                // adding local portal IDs to the temporary list
                while (result.next()) {
                    tempList.add(new Integer(result.getInt(1)));
                }

            } catch (SQLException e) {
                if (logger.isLogging(100)) logger.message(100, "getLpidsForVP", DataStoreMessages.DATABASE_ACCESS_ERROR_0, e);
                throw new DataBackendException(DataStoreMessages.DATABASE_ACCESS_ERROR_0, null, e);
            } finally {
                jdbcCleanup("getLpidsForVP", result, prepStatement, dbConn);
            }

            // convert array back to int
            lpidArray = new int[tempList.size()];
            for (int i = 0; i < lpidArray.length; i++) {
                lpidArray[i] = ((Integer) tempList.get(i)).intValue();
            }

            lpidPerVPCache.put(vpOID, lpidArray);
        }

        return lpidArray;
    }

    /**
     * <b>Mock implementation</b> Gets and possibly creates a local portal ID
     * for the given virtual portal and global portal ID. If there is no already
     * created local portal ID for the given virtual portal and global portal
     * ID, then a new local portal ID is assigned.
     * 
     * @param gupid
     *            byte array of 10 bytes for the global unique ID
     * @param vpOID
     *            object ID of the virtual portal, which the local portal ID
     *            should be fetched for.
     * @return local portal ID.
     * @throws DataBackendException
     *             if no local portal ID could be determined
     * @throws IllegalArgumentException
     *             if gupid.length is not equal to GUPID_LENGTH
     */
    public int getLpid(byte[] gupid, ObjectIDImpl vpOID) throws DataBackendException {
        return getLpid(gupid, vpOID, false);
    }

    /**
     * <b>Mock implementation</b> Gets and possibly creates a local portal ID
     * for the given virtual portal and global portal ID. If there is no already
     * created local portal ID for the given virtual portal and global portal
     * ID, then a new local portal ID is taken from an internal counter.
     * 
     * @param gupid
     *            byte array of 10 bytes for the global unique ID
     * @param vpOID
     *            object ID of the virtual portal, which the local portal ID
     *            should be fetched for.
     * @param isExplicit
     *            indicates whether the created portal ID is the default
     *            (explicit) one.
     * @return local portal ID.
     * @throws DataBackendException
     *             if no local portal ID could be determined
     * @throws IllegalArgumentException
     *             if gupid.length is not equal to GUPID_LENGTH
     */
    public int getLpid(byte[] gupid, ObjectIDImpl vpOID, boolean isExplicit) throws DataBackendException {
        Connection dbConn = null;
        PreparedStatement prepStatement = null;
        ResultSet result = null;

        Integer lpid = null;
        boolean manageTransaction = false;

        // check current length of GUPID
        if (gupid.length != GUPID_LENGTH) throw new IllegalArgumentException("Global unique ID must consist of " + GUPID_LENGTH + "bytes.");

        // first check, whether it is in the cache
        lpid = (Integer) cache.get(new ByteArrayVPKey(gupid,vpOID));

        // IDs come only from the static counter, never from the database. The first new pair gets
        // 1, the next 2, and so on. Numbering restarts at 1 when the class is loaded again.
        if (lpid == null) {
            // not found - assign the next counter value
            int i = lpidCounter.intValue() + 1;
            lpidCounter = new Integer(i);
            cache.put(new ByteArrayVPKey(gupid,vpOID), lpidCounter);
            lpid = lpidCounter;
            
        }

        if (lpid == null) {
            // inform all callers about this problem:
            throw new DataBackendException(DataStoreMessages.OBJECT_NOT_FOUND_0);
        }

        return lpid.intValue();
    }

    /**
     * Gets the global portal ID for the given local portal ID.
     * 
     * @param localPid
     *            local portal ID to be converted to the global portal ID.
     * @return byte array with a length of 10 bytes holding the global unique
     *         ID.
     * @throws DataBackendException
     *             if a database access error happens
     */
    public byte[] getGupid(int localPid) throws DataBackendException {
        Connection dbConn = null;
        PreparedStatement prepStatement = null;
        ResultSet result = null;

        byte[] gupid = null;

        try {
            dbConn = DataStore.getConnection();
            prepStatement = dbConn.prepareStatement(GET_GUPID_SQL);
            prepStatement.setInt(1, localPid);

            if (logger.isLogging(112)) {
                logger.text(112, "getGupid", "Submitting JDBC statement [" + GET_GUPID_SQL + "]: " + prepStatement);
            }
            result = prepStatement.executeQuery();
            // Only rows in state 'O' match, so a released or vacant ID is reported as not found.
            if (!result.next()) throw new DataBackendException(DataStoreMessages.OBJECT_NOT_FOUND_0);
            // The stored GUPID must be 20 hex characters after trimming. Otherwise
            // convertHexString throws IllegalArgumentException, which the RuntimeException branch
            // logs and rethrows.
            gupid = convertHexString(result.getString(1));
        } catch (SQLException e) {
            if (logger.isLogging(100)) logger.message(100, "getGupid", DataStoreMessages.DATABASE_ACCESS_ERROR_0, e);
            throw new DataBackendException(DataStoreMessages.DATABASE_ACCESS_ERROR_0, null, e);
        } catch (RuntimeException e) {
            if (logger.isLogging(100)) logger.message(100, "getGupid", DataStoreMessages.INTERNAL_ERROR_0, e);
            throw e;
        } finally {
            jdbcCleanup("getGupid", result, prepStatement, dbConn);
        }

        return gupid;
    }

    /**
     * Gets the virtual portal object ID for the given local portal ID.
     * 
     * @param localPid
     *            local portal ID to get the associated virtual portal object
     *            ID for.
     * @return virtual portal object ID object
     * @throws DataBackendException
     *             if the local portal ID has no entry in the descriptor or a
     *             database access error happens
     */
    public ObjectIDImpl getVPOID(int localPid) throws DataBackendException {

        Connection dbConn = null;
        PreparedStatement prepStatement = null;
        ResultSet result = null;

        ObjectIDImpl vpOID = null;

        // Never forget the default ObjectID:
        if (localPid == 0) {
            return (ObjectIDImpl) ((VirtualPortalDescriptorHome) ResourceHomeFactory.getResourceHome(VirtualPortalDescriptorHome.class, null)).findDefaultVP().getObjectID();
        }

        // The lookup is keyed by the local portal ID as an Integer. Only successful database reads
        // are put into the cache, so an ID that was not found is queried again on the next call.
        vpOID = (ObjectIDImpl) vpPerLpidCache.get(new Integer(localPid));
        if (vpOID == null) {
            try {
                dbConn = DataStore.getConnection();
                prepStatement = dbConn.prepareStatement(GET_VPOID_SQL);
                prepStatement.setInt(1, localPid);

                if (logger.isLogging(112)) {
                    logger.text(112, "getVPOID", "Submitting JDBC statement [" + GET_VPOID_SQL + "]: " + prepStatement);
                }
                result = prepStatement.executeQuery();
                if (!result.next()) throw new DataBackendException(DataStoreMessages.OBJECT_NOT_FOUND_0);
                vpOID = (ObjectIDImpl) ObjectIDImpl.read(result, 1, ResourceType.VIRTUAL_PORTAL_DEFINITION);
                vpPerLpidCache.put(new Integer(localPid), vpOID);
            } catch (SQLException e) {
                if (logger.isLogging(100)) logger.message(100, "getVPOID", DataStoreMessages.DATABASE_ACCESS_ERROR_0, e);
                throw new DataBackendException(DataStoreMessages.DATABASE_ACCESS_ERROR_0, null, e);
            } catch (RuntimeException e) {
                if (logger.isLogging(100)) logger.message(100, "getVPOID", DataStoreMessages.INTERNAL_ERROR_0, e);
                throw e;
            } finally {
                jdbcCleanup("getVPOID", result, prepStatement, dbConn);
            }
        }

        return vpOID;
    }

    /**
     * <b>Mock implementation</b> Verifies whether the local portal ID exists.
     * 
     * @param localPid
     *            local portal ID to be checked.
     * @return always true.
     * @throws DataBackendException
     *             never thrown by the mock.
     */
    public boolean existsLpid(int localPid) throws DataBackendException {
        boolean existsLpid = true;

        return existsLpid;
    }

    /**
     * Clears the PortalIdCache.
     */
    public void clearCaches() {
        // Also invalidate Explicit LocalPid Cache.
        lpidPerVPCache.clear();
        // lpidCounter is not reset here. After clearing, getLpid hands out a new, higher ID for a
        // GUPID and portal pair it has already seen.
        cache.clear();
        vpPerLpidCache.clear();
        explicitLpidPerVPCache.clear();
    }

    /**
     * Clean up the all JDBC objects.
     * 
     * @param method
     *            name of the calling method, used for logging.
     * @param result
     *            result set to be closed, if not null.
     * @param prepStatement
     *            prepared statement to be closed, if not null.
     * @param dbConn
     *            connection to be closed, if not null.
     */
    private void jdbcCleanup(String method, ResultSet result, PreparedStatement prepStatement, Connection dbConn) {
        // Each close has its own try, so a failure closing one object still lets the others close.
        // The order is result set, then statement, then connection. Close errors are logged and
        // swallowed, so they never replace an exception already thrown by the caller's try block.
        try {
            if (result != null) result.close();
        } catch (SQLException ignore) {
            if (logger.isLogging(100)) logger.message(100, method, DataStoreMessages.CLEANUP_ERROR_0, ignore);
        }

        try {
            if (prepStatement != null) prepStatement.close();
        } catch (SQLException ignore) {
            if (logger.isLogging(100)) logger.message(100, method, DataStoreMessages.CLEANUP_ERROR_0, ignore);
        }

        try {
            if (dbConn != null) dbConn.close();
        } catch (SQLException ignore) {
            if (logger.isLogging(100)) logger.message(100, method, DataStoreMessages.CLEANUP_ERROR_0, ignore);
        }
    }

    /**
     * Creates a new local portal ID for the given virtual portal and global
     * portal ID. A vacant or released local portal ID is reused if possible,
     * otherwise a new row is inserted.
     * 
     * @param dbConn
     *            active db connection to be used
     * @param gupid
     *            byte array of 10 bytes for the global unique ID
     * @param vpOID
     *            object ID of the virtual portal, which the local portal ID
     *            should be fetched for.
     * @param isExcplicit
     *            indicates whether the created portal ID is the default
     *            (explicit) one.
     * @return local portal ID
     * @throws DataBackendException
     *             if the local portal ID could not be inserted or found
     * @throws SQLException
     *             if a database access error happens
     */
    private Integer createLocalPortalId(Connection dbConn, byte[] gupid, ObjectIDImpl vpOID, boolean isExcplicit)
                    throws DataBackendException, ConcurrentModificationException, SQLException {

        // dbConn is neither committed nor closed here. The caller owns the connection and any
        // transaction around it.
        ResultSet result = null;
        PreparedStatement prepStatement = null;
        Exception ex = null;

        Integer lpid = null;
        if (logger.isLogging(111)) {
            logger.entry(111, "createLocalPortalId");
        }

        // first try to reuse a local portal ID based on state
        prepStatement = dbConn.prepareStatement(REUSE_LPID_FOR_GUPID_PART1 + convertGupid(gupid) + REUSE_LPID_FOR_GUPID_PART2);
        ObjectIDImpl.write(vpOID, prepStatement, 1);
        prepStatement.setString(2, (isExcplicit ? TRUE_DBVALUE : FALSE_DBVALUE));

        // critical section: allocation of local portal IDs is serialized within this VM
        synchronized (lock) {
            try {
                // The update claims the row with the lowest LOCAL_PID whose state is vacant or
                // released. When no such row exists it changes nothing, and a new row is appended
                // instead.
                if (prepStatement.executeUpdate() != 1) {
                    // not yet inserted, insert a row based on the max of lpid's
                    prepStatement.close();
                    // The new ID is MAX(LOCAL_PID)+1 over the whole table, whatever the state of
                    // the rows: if the highest ID is 41 the new row gets 42. The virtual portal is
                    // written as the numeric value of its cache key, and the explicit flag as 'Y'
                    // or 'N'.
                    prepStatement = dbConn.prepareStatement(INSERT_GUPID_SQL_PART1 + convertGupid(gupid) + INSERT_GUPID_SQL_PART2 + vpOID.getCacheKey().getValue() + ", '" + (isExcplicit ? TRUE_DBVALUE : FALSE_DBVALUE) + INSERT_GUPID_SQL_PART3);

                    if (prepStatement.executeUpdate() != 1) {
                        throw new DataBackendException(DataStoreMessages.COULD_NOT_INSERT_NEW_LOCAL_PORTAL_ID_1, new Object[] { convertGupid(gupid) });
                    }
                }
            } catch (SQLException e) {
                e.printStackTrace();
                throw e;
            } finally {
                // This closes whichever statement the variable holds at that point, either the
                // reuse update or the insert, before the variable is reassigned for the lookup.
                if (prepStatement != null) prepStatement.close();
            }

            // fetch the lpid again
            prepStatement = dbConn.prepareStatement(GET_LPID_SQL);
            prepStatement.setString(1, convertGupid(gupid));
            ObjectIDImpl.write(vpOID, prepStatement, 2);
            result = prepStatement.executeQuery();
            if (!result.next()) {
                throw new DataBackendException(DataStoreMessages.INTERNAL_ERROR_0);
            }
            lpid = new Integer(result.getInt(1));
        }

        if (prepStatement != null) prepStatement.close();
        if (result != null) result.close();

        if (logger.isLogging(111)) {
            logger.exit(111, "createLocalPortalId");
        }
        // The cache updates run only after the row is stored. The per-portal ID list is
        // invalidated because it lacks the new ID. The reverse mapping and the explicit ID are
        // known exactly, so they are put directly. The GUPID cache is not touched here.
        lpidPerVPCache.invalidate(vpOID);
        vpPerLpidCache.put(lpid, vpOID);
        if (isExcplicit) explicitLpidPerVPCache.put(vpOID, lpid);
        return lpid;
    }

    /**
     * Generates the global unique ID based on the machine ID and a date stamp
     * (minutes since 1970), to ensure uniqueness across portal instance IDs as
     * well as within the same portal instance ID.
     * 
     * @return byte array of 10 bytes for the global unique ID
     */
    public byte[] generateGupid() {
        byte[] gupid = new byte[GUPID_LENGTH];

        // retrieve machine ID
        String machineid = DataStore.getMachineID();

        if (machineid == null) throw new IllegalArgumentException("Portal unique ID (property datasource.machineid DataStoreService.properties) is not set");
        // 12 hex digits of machine ID (6 bytes) plus 8 hex digits of time stamp (4 bytes) give 20
        // digits, which is GUPID_LENGTH * 2 = 10 bytes.
        if (machineid.length() != 12) throw new IllegalArgumentException("Portal unique ID (property datasource.machineid DataStoreService.properties) must have exactly 12 characters");

        // check if it contains just uppercase hex digits:
        for (int i = 0; i < machineid.length(); i++) {
            char c = machineid.charAt(i);
            // Only '0' to '9' and uppercase 'A' to 'F' pass, even though Integer.parseInt would
            // also accept lowercase digits.
            if (!((c >= '0' && c <= '9') || (c >= 'A' && c <= 'F'))) throw new IllegalArgumentException("Portal unique ID must only contain hexadecimal digits");
        }

        // then add date stamp to the machine ID, in minutes
        long tstamp = System.currentTimeMillis() / 60000;
        String s = Long.toHexString(tstamp).toUpperCase();
        // More than 8 hex digits needs at least 2^32 minutes, about 8,000 years. In that case the
        // leading, high-order digits are kept.
        if (s.length() > 8) {
            s = s.substring(0, 8);
        } else {
            // left-pad with zeros to 8 digits
            String pad = "00000000".substring(0, 8 - s.length());
            s = pad + s;
        }

        // add them together
        String portalid = machineid + s;
        // convert to byte array
        gupid = convertHexString(portalid);
        return gupid;
    }

    /**
     * Converts the given global portal ID (as byte array) to a string in
     * hexadecimal notation.
     * 
     * @param gupid
     *            byte array of 10 bytes for the global unique ID.
     * @return global unique ID in hexadecimal notation as one string in
     *         uppercase without 0x in front of the digits.
     * @throws IllegalArgumentException
     *             if the gupid does not have the correct length of 10 bytes
     */
    static String convertGupid(byte[] gupid) {

        // Complete GUPID = 10 bytes = 20 digits
        StringBuffer gupidHexString = new StringBuffer(20);

        // check current length of GUPID
        if (gupid.length != GUPID_LENGTH) throw new IllegalArgumentException("Global unique ID must consist of " + GUPID_LENGTH + "bytes.");

        // convert all bytes of the GUPID to hexadecimal notation
        for (int i = 0; i < gupid.length; i++) {
            // Java bytes are signed, so (byte) 0xFF reads as -1. Adding 256 gives 255, which
            // prints as "FF" rather than "-1".
            int val = gupid[i];
            if (val < 0) val += 256;
            String hexByte = Integer.toString(val, 0x10).toUpperCase();
            // A value below 16 gives one digit, for example 0x0A gives "A". Padding it to "0A"
            // keeps every byte at two characters and the whole string at 20.
            if (hexByte.length() == 1) gupidHexString.append('0');
            gupidHexString.append(hexByte);
        }

        return gupidHexString.toString();
    }

    /**
     * Converts the global portal ID hexadecimal notation to the GUPID, to be
     * stored in the gupid_desc table.
     * 
     * @param hexString
     *            global unique ID in hexadecimal notation as one string in
     *            uppercase without 0x in front of the digits.
     * @return gupid byte array of 10 bytes for the global unique ID.
     */
    static byte[] convertHexString(String hexString) {

        hexString = hexString.trim();
        // check current length of GUPID
        if (hexString.length() != GUPID_LENGTH * 2) {
            logger.message(100, "convertHexString()", DataStoreMessages.GUPID_FORMAT_INVALID_1, new Object[] { "0x" + hexString });
            throw new IllegalArgumentException("Format of GUPID [" + hexString + "] is invalid. " + GUPID_LENGTH * 2 + " characters expected, but was " + hexString.length() + ".");
        }

        // every byte is represented by two characters
        byte[] result = new byte[GUPID_LENGTH];
        for (int i = 0; i < GUPID_LENGTH; i++) {
            // Each pair of characters parses to 0..255 and is narrowed to a byte, so "FF" becomes
            // -1. This is the inverse of convertGupid. A null string throws NullPointerException
            // at trim.
            result[i] = (byte) Integer.parseInt(hexString.substring(i * 2, i * 2 + 2), 0x10);
        }
        return result;
    }

    /** Cache key combining a GUPID and a virtual portal object ID. **/
    private static class ByteArrayVPKey {
        private byte[] bytes;
        private ObjectIDImpl vpOID;
        private int hashValue;

        ByteArrayVPKey(byte[] bytes, ObjectIDImpl vpOID) {
            this.bytes = bytes;
            this.vpOID = vpOID;

            this.hashValue = 0;
            int shift = 0;
            for (int i = 0; i < bytes.length; ++i) {
                // The cast sign-extends, so a negative byte sets all higher bits before the shift.
                // The shift cycles 0, 8, 16, 24, 0, and so on. Only the bytes feed the hash, and
                // equals requires equal bytes, so equal keys always hash alike. One GUPID in
                // different virtual portals shares a hash, and equals tells those keys apart.
                this.hashValue ^= (((int) bytes[i]) << shift);
                shift = (shift + 8) & 31;
            }
        }

        public boolean equals(Object obj) {
            // This test is important in all equals methods.
            if (!(obj instanceof ByteArrayVPKey)) return false;
            // Comparing keys calls equals on this.vpOID, so a key built with a null vpOID throws
            // NullPointerException here.
            return Arrays.equals(this.bytes, ((ByteArrayVPKey)obj).bytes) && this.vpOID.equals(((ByteArrayVPKey)obj).vpOID);
        }

        public int hashCode() {
            return hashValue;
        }
    }

}
