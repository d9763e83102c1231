/*
 * Hands out increasing long IDs for one resource type, optionally narrowed by a LOCAL_PID value,
 * by reserving blocks of numbers from a counter row in ID_TABLE. init reads the stored counter
 * through the caller's connection and leaves the in-memory window empty, with lastID equal to
 * maxID. Each getID call increments lastID, and when the window is used up it first reserves a new
 * block: reserveIDs adds prefetch to the stored counter in a transaction of its own and reads the
 * counter back. The lastID/maxID window is shared by getID and the reservation path. After
 * markAsDestroyed, init, getID and canConflict all throw.
 */
package com.ibm.wps.datastore.id;

import com.ibm.portal.ResourceType;
import com.ibm.wps.datastore.DataStoreMessages;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.datastore.DataStore;
import com.ibm.wps.services.datastore.Transaction;
import com.ibm.wps.util.DataBackendException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class IDGenerator {

    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Vendor 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

    private ResourceType type;

    /**
     * Size of each reserved block; the constructor guarantees it is at least 1.
     */
    private long prefetch;

    /**
     * When non-null, every statement uses the _VP variant and binds this value as the LOCAL_PID
     * parameter.
     */
    private Integer lpid;

    /**
     * Last ID handed out; the IDs from lastID+1 through maxID are reserved but not yet used.
     */
    private long lastID = 0;

    private long maxID = 0;

    private boolean destroyed = false;

    /**
     * The Class object is resolved lazily and cached in the static idGeneratorClass field through
     * classForName.
     */
    private static final Logger logger = LogManager.getLogManager().getLogger(
            IDGenerator.idGeneratorClass == null ? (IDGenerator.idGeneratorClass = classForName("com.ibm.wps.datastore.id.IDGenerator")) : IDGenerator.idGeneratorClass);

    private static final String OID_READ_SQL = "SELECT LAST_ID FROM ID_TABLE WHERE (RES_TYPE = ?)";

    private static final String OID_READ_SQL_VP = "SELECT LAST_ID FROM ID_TABLE WHERE (RES_TYPE = ?) AND (LOCAL_PID = ?)";

    private static final String OID_UPDATE_SQL = "UPDATE ID_TABLE SET LAST_ID = LAST_ID + ? WHERE RES_TYPE = ?";

    private static final String OID_UPDATE_SQL_VP = "UPDATE ID_TABLE SET LAST_ID = LAST_ID + ? WHERE RES_TYPE = ? AND LOCAL_PID = ?";

    /**
     * Rejects a null type and a prefetch below 1, so later code can call type.intValue() and
     * compute ranges without further checks.
     */
    IDGenerator(ResourceType type, Integer lpid, int prefetch) {
        if (type == null) {
            throw new NullPointerException("Resource type must not be 'null'!");
        }
        if (prefetch < 1) {
            throw new IllegalArgumentException("Prefetch must be 1 or larger!");
        }
        this.type = type;
        this.prefetch = prefetch;
        this.lpid = lpid;
    }

    public void init(Connection conn) throws DataBackendException {
        checkValidity();
        // Both fields start at the stored counter, so the window is empty and the first getID
        // reserves a block; for a stored value of 500, lastID = maxID = 500.
        lastID = maxID = readCounter(conn);
    }

    /**
     * Example with prefetch 10 and a stored counter of 500: the first call moves the counter to
     * 510, sets lastID=500 and maxID=510, and returns 501. The next nine calls return 502 through
     * 510 with no database access, and the eleventh call reserves again.
     */
    public synchronized long getID() throws DataBackendException {
        checkValidity();
        if (!available()) {
            prefetchIDs();
        }
        return ++lastID;
    }

    private boolean available() {
        return maxID > lastID;
    }

    /**
     * Returns false for every value, unless the generator is destroyed, in which case
     * checkValidity throws.
     */
    public boolean canConflict(long value) throws DataBackendException {
        checkValidity();
        return false;
    }

    /**
     * Uses the caller's connection and leaves it open; only the result set and the statement are
     * closed here.
     */
    private long readCounter(Connection dbConn) throws DataBackendException {
        PreparedStatement prepStatement = null;
        ResultSet result = null;
        try {
            if (lpid != null) {
                prepStatement = dbConn.prepareStatement(OID_READ_SQL_VP);
            } else {
                prepStatement = dbConn.prepareStatement(OID_READ_SQL);
            }

            if (type != null) {
                prepStatement.setInt(1, type.intValue());
            } else {
                throw new IllegalArgumentException("IDGenerator for resource type '" + type + "' is not available.");
            }
            if (lpid != null) {
                prepStatement.setInt(2, lpid.intValue());
            }

            if (logger.isLogging(112)) {
                logger.text(112, "store", "Submitting JDBC statement [" + (lpid == null ? OID_READ_SQL
                        : OID_READ_SQL_VP) + "]: " + prepStatement);
            }

            result = prepStatement.executeQuery();
            // Only the first row is read; when no row matches, a DataBackendException is thrown
            // instead of returning a counter.
            if (result.next()) {
                return result.getLong("LAST_ID");
            }
            throw new DataBackendException(DataStoreMessages.COULD_NOT_READ_ID_TABLE_0);

        } catch (SQLException e) {
            if (logger.isLogging(100)) {
                logger.message(100, "store", DataStoreMessages.DATABASE_ACCESS_ERROR_0, e);
            }
            throw new DataBackendException(DataStoreMessages.DATABASE_ACCESS_ERROR_0, null, e);
        } finally {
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
                if (prepStatement != null) {
                    prepStatement.close();
                }
            } catch (SQLException ignore) {
                if (logger.isLogging(100)) {
                    logger.message(100, "find", DataStoreMessages.CLEANUP_ERROR_0, ignore);
                }
            }
        }
    }

    /**
     * Guards against a reservation that leaves the window empty, so getID never increments past
     * maxID.
     */
    private void prefetchIDs() throws DataBackendException {
        reserveIDs();
        if (lastID >= maxID) {
            throw new DataBackendException(DataStoreMessages.OID_ALLOCATION_FAILED_0);
        }
    }

    /**
     * The old window is saved first, so any failure during the update or the read restores lastID
     * and maxID before the transaction is rolled back and the exception is passed on.
     */
    private void reserveIDs() throws DataBackendException {
        Transaction tx = DataStore.getTransaction();
        long oldLastID = lastID;
        long oldMaxID = maxID;
        try {
            if (logger.isLogging(112)) {
                logger.text(112, "reserveIDs", new StringBuffer().append("Reserving new range. LastID=").append(lastID).append(", MaxID=")
                        .append(maxID).append(".").toString());
            }
            // The transaction is started with beginWithSuspend and committed as soon as the block
            // is reserved, so the counter change is committed before getID returns an ID from the
            // block.
            tx.beginWithSuspend();
            reserveIDs(tx);
            tx.commit();
            if (logger.isLogging(112)) {
                logger.text(112, "reserveIDs", new StringBuffer().append("New range reserved. LastID=").append(lastID).append(", MaxID=")
                        .append(maxID).append(".").toString());
            }

        } catch (DataBackendException ex) {
            lastID = oldLastID;
            maxID = oldMaxID;
            tx.rollback();
            throw ex;
        } catch (RuntimeException ex) {
            lastID = oldLastID;
            maxID = oldMaxID;
            tx.rollback();
            throw new DataBackendException(DataStoreMessages.RUNTIME_EXCEPTION_OCCURRED_0, null, ex);
        }
    }

    /**
     * Takes its own connection from DataStore and closes it in finally; the transaction is only
     * marked rollback-only here, and the caller performs the rollback.
     */
    private void reserveIDs(Transaction aTransaction) throws DataBackendException {
        Connection dbConn = null;
        PreparedStatement prepStatement = null;
        ResultSet result = null;
        try {
            dbConn = DataStore.getConnection();
            if (lpid != null) {
                prepStatement = dbConn.prepareStatement(OID_UPDATE_SQL_VP);
            } else {
                prepStatement = dbConn.prepareStatement(OID_UPDATE_SQL);
            }

            prepStatement.setLong(1, prefetch);
            prepStatement.setInt(2, type.intValue());
            if (lpid != null) {
                prepStatement.setInt(3, lpid.intValue());
            }

            if (logger.isLogging(112)) {
                logger.text(112, "store", "Submitting JDBC statement [" + (lpid == null ? OID_UPDATE_SQL
                        : OID_UPDATE_SQL_VP) + "]: " + prepStatement);
            }

            int rc = prepStatement.executeUpdate();
            // A count other than 1 means no row, or more than one row, matched the type and
            // partition, so the result is not a single block.
            if (rc != 1) {
                aTransaction.setRollbackOnly();
                throw new DataBackendException(DataStoreMessages.COULD_NOT_UPDATE_ID_TABLE_0);
            }

            // The update statement is closed before the variable is reused for the read; otherwise
            // the finally block would close only the second statement.
            prepStatement.close();
            if (lpid != null) {
                prepStatement = dbConn.prepareStatement(OID_READ_SQL_VP);
            } else {
                prepStatement = dbConn.prepareStatement(OID_READ_SQL);
            }

            prepStatement.setInt(1, type.intValue());
            if (lpid != null) {
                prepStatement.setInt(2, lpid.intValue());
            }

            if (logger.isLogging(112)) {
                logger.text(112, "store", "Submitting JDBC statement [" + OID_READ_SQL + "]: " + prepStatement);
            }

            result = prepStatement.executeQuery();
            if (result.next()) {
                long newID = result.getLong("LAST_ID");
                // newID is the counter after the increment, so the reserved block is the prefetch
                // IDs ending at newID; with newID 510 and prefetch 10, the window becomes 501
                // through 510.
                lastID = newID - prefetch;
                maxID = newID;
            } else {
                aTransaction.setRollbackOnly();
                throw new DataBackendException(DataStoreMessages.COULD_NOT_READ_ID_TABLE_0);
            }
        } catch (SQLException e) {
            aTransaction.setRollbackOnly();
            if (logger.isLogging(100)) {
                logger.message(100, "store", DataStoreMessages.DATABASE_ACCESS_ERROR_0, e);
            }
            throw new DataBackendException(DataStoreMessages.DATABASE_ACCESS_ERROR_0, null, e);
        } catch (RuntimeException e) {
            aTransaction.setRollbackOnly();
            if (logger.isLogging(100)) {
                logger.message(100, "store", DataStoreMessages.INTERNAL_ERROR_0, e);
            }
            // The exception is rethrown unchanged; the outer reserveIDs restores the window and
            // wraps it.
            throw e;
        } finally {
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
                if (prepStatement != null) {
                    prepStatement.close();
                }
            } catch (SQLException ignore) {
                if (logger.isLogging(100)) {
                    logger.message(100, "find", DataStoreMessages.CLEANUP_ERROR_0, ignore);
                }
            }
            try {
                if (dbConn != null) {
                    dbConn.close();
                }
            } catch (SQLException ignore) {
                if (logger.isLogging(100)) {
                    logger.message(100, "store", DataStoreMessages.CLEANUP_ERROR_0, ignore);
                }
            }
        }
    }

    /**
     * Package-private, so only code in this package can retire a generator; the flag is never
     * cleared.
     */
    void markAsDestroyed() {
        destroyed = true;
    }

    private void checkValidity() throws DataBackendException {
        if (destroyed) {
            throw new DataBackendException(DataStoreMessages.ACCESS_TO_DESTROYED_IDGENERATOR_1, new Object[] { type });
        }
    }

    static Class idGeneratorClass;

    /**
     * Converts the checked ClassNotFoundException into a NoClassDefFoundError, so the static
     * logger initializer needs no try block.
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException ex) {
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }

}
