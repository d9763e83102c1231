/*
 * Hands out unique long IDs for one resource type, optionally narrowed by a local partition id, by
 * reserving blocks from a counter row in ID_TABLE. init reads the stored counter into lastID and
 * maxID, which leaves the in-memory range empty. getID then serves IDs from memory and, once the
 * range runs out, reserveIDs adds the prefetch size to the counter inside its own suspending
 * transaction and reads it back to set the new range. Once markAsDestroyed sets the destroyed
 * flag, every public method fails through checkValidity.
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

    /** Copyright notice */
    private static final String COPYRIGHT =
        "Licensed Materials - Property of Example Corp, "
            + "5724-E76 and 5724-E77, "
            + "(C) Copyright Example Corp. 2001, 2004 - All Rights reserved. "
            + "US Government Users Restricted Rights - Use, duplication or "
            + "disclosure restricted by GSA ADP Schedule Contract "
            + "with Example Corp.";

    /**
     * Supplies the RES_TYPE key of the counter row as its int value; the constructor guarantees it
     * is non-null.
     */
    private ResourceType type;
    /**
     * Block size added to the DB counter per reservation; held as a long so it can be bound
     * directly with setLong.
     */
    private long prefetch;
    /**
     * When non-null, every statement also matches LOCAL_PID, so each partition has its own counter
     * row.
     */
    private Integer lpid;
    /**
     * Last ID handed out; getID pre-increments it, so the range served is lastID+1 through maxID
     * inclusive.
     */
    private long lastID = 0;
    /**
     * Upper bound of the reserved range; available() is true only while maxID > lastID.
     */
    private long maxID = 0;
    /**
     * One-way flag: nothing resets it, so a destroyed instance stays unusable.
     */
    private boolean destroyed = false;
    private static final Logger logger = LogManager.getLogManager().getLogger(IDGenerator.class);

    /**
     * The _VP variants add a LOCAL_PID condition and take one more bind parameter.
     */
    private static final String OID_READ_SQL = "SELECT LAST_ID FROM ID_TABLE WHERE (RES_TYPE = ?)";
    private static final String OID_READ_SQL_VP = "SELECT LAST_ID FROM ID_TABLE WHERE (RES_TYPE = ?) AND (LOCAL_PID = ?)";
    private static final String OID_UPDATE_SQL = "UPDATE ID_TABLE SET LAST_ID = LAST_ID + ? WHERE RES_TYPE = ?";
    private static final String OID_UPDATE_SQL_VP = "UPDATE ID_TABLE SET LAST_ID = LAST_ID + ? WHERE RES_TYPE = ? AND LOCAL_PID = ?";

    /**
     * Creates a new ID generator for the given resource type, optional local partition id and prefetch size.
     */
    IDGenerator(ResourceType type, Integer lpid, int prefetch) {
        if (type == null) {
            throw new NullPointerException("Resource type must not be 'null'!");
        }
        // A prefetch of 0 would make every reservation yield an empty range, so prefetchIDs would
        // always fail.
        if (prefetch < 1) {
            throw new IllegalArgumentException("Prefetch must be 1 or larger!");
        }

        this.type = type;
        this.prefetch = prefetch;
        this.lpid = lpid;
    }

    /**
     * Initializes the IDGenerator by reading the current counter from the DB.
     */
    public void init(Connection con) throws DataBackendException {
        // Fails with a DataBackendException if the instance has been destroyed.
        checkValidity();
        long value;

        value = readCounter(con);

        // Setting both to the stored value means no IDs are held yet, so the first getID reserves
        // a fresh block above the counter.
        lastID = maxID = value;
    }

    /**
     * Reserves and returns the next OID. The method is synchronized so that all threads get the OIDs in the same
     * order as they asked for them.
     */
    public synchronized long getID() throws DataBackendException {
        checkValidity();
        // With lastID == maxID, the first call after init reserves a block; reserveIDs throws if
        // that fails, so no ID is returned from an empty range.
        if (!available()) {
            prefetchIDs();
        }

        // Example: counter 50, prefetch 10; reservation moves the counter to 60, sets lastID 50
        // and maxID 60, and this returns 51, then 52 and so on up to 60.
        return ++lastID;
    }

    /** Returns true if the current prefetched range still has unused IDs. */
    private boolean available() {
        return maxID > lastID;
    }

    /**
     * Tells whether an in-memory OID can collide with an OID from the persistent store. This never happens.
     */
    public boolean canConflict(long oid) throws DataBackendException {
        // Always false, as long as the generator has not been destroyed.
        checkValidity();
        return false;
    }

    /**
     * Reads the current counter value from the ID table and fails if no matching row exists.
     */
    private long readCounter(Connection con) throws DataBackendException {
        // Uses the caller's connection and leaves it open; only the result set and statement are
        // closed here.
        PreparedStatement stmt = null;
        ResultSet rset = null;
        try {
            /*
             * SQL for reading the counter
             */
            if (lpid != null) {
                stmt = con.prepareStatement(OID_READ_SQL_VP);
            } else {
                stmt = con.prepareStatement(OID_READ_SQL);
            }

            if (type != null) {
                stmt.setInt(1, type.intValue());
            } else {
                throw new IllegalArgumentException("IDGenerator for resource type '" + type + "' is not available.");
            }

            // Parameter 2 exists only in the _VP statement.
            if (lpid != null) {
                stmt.setInt(2, lpid.intValue());
            }

            if (logger.isLogging(112)) {
                logger.text(112, "store", "Submitting JDBC statement [" + (lpid == null ? OID_READ_SQL : OID_READ_SQL_VP) + "]: "
                        + stmt);
            }

            rset = stmt.executeQuery();
            // A missing row for this type and partition is reported as an error, not treated as
            // counter zero.
            if (rset.next()) {
                return rset.getLong("LAST_ID");
            } else {
                throw new DataBackendException(DataStoreMessages.COULD_NOT_READ_ID_TABLE_0);
            }
        } catch (SQLException sqle) {
            // SQL failures are logged and rethrown wrapped in a DataBackendException.
            if (logger.isLogging(100)) {
                logger.message(100, "store", DataStoreMessages.DATABASE_ACCESS_ERROR_0, sqle);
            }
            throw new DataBackendException(DataStoreMessages.DATABASE_ACCESS_ERROR_0, null, sqle);
        } finally {
            // Each close is guarded on its own, so a failure closing the result set still lets the
            // statement be closed; cleanup errors are only logged.
            try {
                if (rset != null) {
                    rset.close();
                }
            } catch (SQLException e) {
                if (logger.isLogging(100)) {
                    logger.message(100, "find", DataStoreMessages.CLEANUP_ERROR_0, e);
                }
            }
            try {
                if (stmt != null) {
                    stmt.close();
                }
            } catch (SQLException e) {
                if (logger.isLogging(100)) {
                    logger.message(100, "find", DataStoreMessages.CLEANUP_ERROR_0, e);
                }
            }
        }
    }

    /**
     * Prefetches a block of IDs. Calls reserveIDs internally within a new Transaction. If no new IDs are
     * available afterwards, a DataBackendException is thrown.
     */
    private void prefetchIDs() throws DataBackendException {
        // reserveIDs either updates both lastID and maxID or throws, so this check catches a
        // reserved range that is still empty.
        reserveIDs();

        if (lastID >= maxID) {
            throw new DataBackendException(DataStoreMessages.OID_ALLOCATION_FAILED_0);
        }
    }

    /**
     * Reserves a new block of IDs within a suspending transaction. The counter in the DB is incremented by the
     * prefetch size and read back; the in-memory range (LastID and MaxID) is only set once both statements
     * succeeded.
     */
    private void reserveIDs() throws DataBackendException {
        Transaction transaction = DataStore.getTransaction();
        try {
            if (logger.isLogging(112)) {
                logger.text(112, "reserveIDs", "Reserving new range. LastID=" + lastID + ", MaxID=" + maxID + ".");
            }

            // Runs in a transaction of its own so the counter update is committed independently of
            // any transaction the caller has open.
            transaction.beginWithSuspend();
            reserveIDs(transaction);
            transaction.commit();

            if (logger.isLogging(112)) {
                logger.text(112, "reserveIDs", "New range reserved. LastID=" + lastID + ", MaxID=" + maxID + ".");
            }
        } catch (DataBackendException e) {
            // Makes the range count as used up, so the next getID tries a new reservation instead
            // of serving IDs that were never committed.
            lastID = maxID;
            transaction.rollback();
            throw e;
        } catch (RuntimeException e) {
            // Runtime failures get the same reset and rollback, then are wrapped so callers only
            // see DataBackendException.
            lastID = maxID;
            transaction.rollback();
            throw new DataBackendException(DataStoreMessages.RUNTIME_EXCEPTION_OCCURRED_0, null, e);
        }
    }

    /**
     * Takes its own connection from DataStore and closes it at the end; marks the transaction
     * rollback-only on every failure path it handles.
     */
    private void reserveIDs(Transaction transaction) throws DataBackendException {
        Connection con = null;
        PreparedStatement stmt = null;
        ResultSet rset = null;

        try {
            /*
             * SQL for updating the counter
             */
            con = DataStore.getConnection();
            if (lpid != null) {
                stmt = con.prepareStatement(OID_UPDATE_SQL_VP);
            } else {
                stmt = con.prepareStatement(OID_UPDATE_SQL);
            }

            // Bind order follows the update text: increment first, then RES_TYPE, then LOCAL_PID
            // for the _VP form.
            stmt.setLong(1, prefetch);
            stmt.setInt(2, type.intValue());

            if (lpid != null) {
                stmt.setInt(3, lpid.intValue());
            }

            if (logger.isLogging(112)) {
                logger.text(112, "store", "Submitting JDBC statement [" + (lpid == null ? OID_UPDATE_SQL : OID_UPDATE_SQL_VP)
                        + "]: " + stmt);
            }

            int numRows = stmt.executeUpdate();

            // Exactly one counter row must match; zero or several rows means the range cannot be
            // derived.
            if (numRows != 1) {
                transaction.setRollbackOnly();
                throw new DataBackendException(DataStoreMessages.COULD_NOT_UPDATE_ID_TABLE_0);
            }
            // Closed early because the variable is reused for the read-back statement; the finally
            // block closes only that second one.
            stmt.close();

            if (lpid != null) {
                stmt = con.prepareStatement(OID_READ_SQL_VP);
            } else {
                stmt = con.prepareStatement(OID_READ_SQL);
            }
            stmt.setInt(1, type.intValue());

            if (lpid != null) {
                stmt.setInt(2, lpid.intValue());
            }

            if (logger.isLogging(112)) {
                logger.text(112, "store", "Submitting JDBC statement [" + OID_READ_SQL + "]: " + stmt);
            }

            rset = stmt.executeQuery();

            if (rset.next()) {
                // The counter is read back after the update, and the range is derived from that
                // value: newLast minus prefetch up to newLast.
                long newLast = rset.getLong("LAST_ID");

                // If everything worked until here, we can set the new lastIDs.
                lastID = newLast - prefetch;
                maxID = newLast;

            } else {
                // The update succeeded but the row could not be read, so the increment is rolled
                // back rather than committed.
                transaction.setRollbackOnly();
                throw new DataBackendException(DataStoreMessages.COULD_NOT_READ_ID_TABLE_0);
            }
        } catch (SQLException sqle) {
            // Rollback-only lets the outer reserveIDs roll back the increment after this method
            // throws.
            transaction.setRollbackOnly();
            if (logger.isLogging(100)) {
                logger.message(100, "store", DataStoreMessages.DATABASE_ACCESS_ERROR_0, sqle);
            }
            throw new DataBackendException(DataStoreMessages.DATABASE_ACCESS_ERROR_0, null, sqle);
        } catch (RuntimeException re) {
            transaction.setRollbackOnly();
            if (logger.isLogging(100)) {
                logger.message(100, "store", DataStoreMessages.INTERNAL_ERROR_0, re);
            }
            // Rethrown unwrapped; the calling reserveIDs wraps it after resetting the range.
            throw re;
        } finally {
            try {
                if (rset != null) {
                    rset.close();
                }
            } catch (SQLException e) {
                if (logger.isLogging(100)) {
                    logger.message(100, "find", DataStoreMessages.CLEANUP_ERROR_0, e);
                }
            }
            try {
                if (stmt != null) {
                    stmt.close();
                }
            } catch (SQLException e) {
                if (logger.isLogging(100)) {
                    logger.message(100, "find", DataStoreMessages.CLEANUP_ERROR_0, e);
                }
            }
            // Connection close errors are only logged, so a reserved range is kept even if cleanup
            // fails.
            try {
                if (con != null) {
                    con.close();
                }
            } catch (SQLException e) {
                if (logger.isLogging(100)) {
                    logger.message(100, "store", DataStoreMessages.CLEANUP_ERROR_0, e);
                }
            }
        }
    }

    // Package protected method for marking me as destroyed.
    // Should be called to avoid abuse of destroyed instances.
    void markAsDestroyed() {
        // After this call, init, getID and canConflict all throw via checkValidity.
        this.destroyed = true;
    }

    private void checkValidity() throws DataBackendException {
        // The resource type is passed as the message argument to identify the destroyed generator.
        if (destroyed) {
            throw new DataBackendException(DataStoreMessages.ACCESS_TO_DESTROYED_IDGENERATOR_1, new Object[] { type });
        }
    }

} //end class IDGenerator
