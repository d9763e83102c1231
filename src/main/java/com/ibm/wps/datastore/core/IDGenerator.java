package com.ibm.wps.datastore.core;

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

/**
 * Hands out object IDs for one resource type from a range reserved in ID_TABLE. The IDs still
 * available are lastID + 1 through maxID.
 */
public class IDGenerator {

    /** The resource type */
    private ResourceType type;

    /** Number of Ids to fetch at once */
    private long prefetch;

    /** Last generated object ID. */
    private long lastID = 0L;

    /** Maximum object ID allowed from generator. */
    private long maxID = 0L;

    /** Current thread for prefetching object IDs */
    private PrefetchThread prefetchThread = null;

    /** The logging facility for this class. */
    private static final Logger logger = LogManager.getLogManager().getLogger(IDGenerator.class);

    /** SQL statements for reading the current OID */
    private static final String OID_READ_SQL = "SELECT LAST_ID FROM ID_TABLE WHERE (RES_TYPE = ?)";

    /** SQL statements for updating the current OID */
    private static final String OID_UPDATE_SQL = "UPDATE ID_TABLE SET LAST_ID = LAST_ID + ?  WHERE RES_TYPE = ?";

    /** Creates a new ID generator for the given resource type. */
    IDGenerator(ResourceType cType, int prefetchValue) {
        // Prefetch must be at least 1 so that each reservation yields at least one ID.
        if (cType == null)
            throw new NullPointerException("Resource type must not be 'null'!");
        if (prefetchValue < 1)
            throw new IllegalArgumentException("Prefetch must be 1 or larger!");
        this.type = cType;
        this.prefetch = prefetchValue;
    }

    /** Initialize the generator */
    public void init(Connection dbConn) throws DataBackendException {
    	// Setting both to the stored counter leaves an empty range, so the first getID call
    	// reserves a new one.
    	lastID = maxID = readCounter(dbConn);
    }

    /**
     * Synchronized, so a reservation runs while the lock is held and concurrent callers wait for
     * the new range.
     */
    public synchronized long getID() throws DataBackendException {
        if (!available())
        	prefetchIDs();
        // Example: with lastID 100 and maxID 110 this returns 101, and the range is used up after
        // 110.
        return ++lastID;
    }

    private boolean available() {
        return maxID > lastID;
    }

    /** Tells whether the given ID can conflict with an existing object; never for this generator. */
    public boolean canConflict(long oID) throws DataBackendException {
        return false; // Allowed to create a new object with this ID
    }

    /** Reads the counter for the resource type of this generator. */
    private long readCounter(Connection dbConn) throws DataBackendException {
        long lastId = 0L;
        PreparedStatement prepStatement = null;
        ResultSet result = null;
        try {
            // Uses the caller's connection and does not close it.
            prepStatement = dbConn.prepareStatement(OID_READ_SQL);
            if (type != null) {
                prepStatement.setInt(1, type.intValue());
            } else {
                throw new IllegalArgumentException("IDGenerator for resource type '" + type + "' is not available.");
            }
            if (logger.isLogging(112))
                logger.text(112, "store",
                        new StringBuffer().append("Submitting JDBC statement [").append(OID_READ_SQL).append("]: ").append(prepStatement).toString());
            result = prepStatement.executeQuery();
            // The result may only be one of two conditions, 
            // if result.next is successful, the LAST_ID field will be read and returned. 
            // If not successful, an exception will be returned.
            // There should only exist one entry in this table for each resource type.
            if (result.next()) { // Must be true !
                lastId = result.getLong("LAST_ID");
            } else {
                throw new DataBackendException(DataStoreMessages.COULD_NOT_READ_ID_TABLE_0);
            }
        } catch (SQLException e) {
            if (logger.isLogging(100))
                logger.message(100, "store", DataStoreMessages.DATABASE_ACCESS_ERROR_0, e);
            throw new DataBackendException(DataStoreMessages.DATABASE_ACCESS_ERROR_0, null, e);
        } finally {
            try {
                if (result != null)
                    result.close();
            } catch (SQLException ignore) {
            	// Swallow SQLExceptions occurring in cleanup
                if (logger.isLogging(100))
                	logger.message(100, "find", DataStoreMessages.CLEANUP_ERROR_0, ignore);
            }
            try {
                if (prepStatement != null)
                    prepStatement.close();
            } catch (SQLException ignore) {
            	// Swallow SQLExceptions occurring in cleanup
                if (logger.isLogging(100))
                    logger.message(100, "find", DataStoreMessages.CLEANUP_ERROR_0, ignore);
            }
        }
        return lastId;
    }

    private void prefetchIDs() throws DataBackendException {
        // Try starting a thread that will prefetch more IDs.
    	prefetchThread = new PrefetchThread(this);
    	prefetchThread.start();

        // Wait until the thread is finished
    	boolean finished = false;
    	while (!finished) {
    		try {
    			// Interrupts are ignored and the join retried, so the caller waits until the
    			// reservation ends. Join also makes the thread's writes to lastID, maxID and the
    			// status fields visible here.
    			prefetchThread.join();
                // Point reached, continue
    			finished = true;
    		} catch (InterruptedException ignore) {
    		}
    	}

    	// See if errors occurred while prefetching IDs
    	if (prefetchThread.isOkay() == false) {
    		// Carries the DataBackendException caught on the prefetch thread over to the caller.
    		throw prefetchThread.getLastException();
    	}
        // Throw exception if no more IDs available
        if (lastID >= maxID) {
            // Reached when the thread ended without a DataBackendException but set no new range,
            // e.g. after an uncaught Error.
            throw new DataBackendException(DataStoreMessages.OID_ALLOCATION_FAILED_0);
        }
    }

    /** Prefetch some space from the ID table. This is only called when the current range is used up. */
    private void reserveIDs() throws DataBackendException {
        Transaction tx = DataStore.getTransaction();
        try {
        	if (logger.isLogging(112)) {
        		logger.text(112, "reserveIDs", new StringBuffer().append("Reserving new range. LastID=").append(lastID).append(", MaxID=").append(maxID).append(".").toString());
        	}
            // The increment and the read-back commit together or, on failure, are rolled back
            // together.
            tx.begin();
            reserveIDs(tx);
            tx.commit();
            if (logger.isLogging(112)) {
        		logger.text(112, "reserveIDs", new StringBuffer().append("New range reserved. LastID=").append(lastID).append(", MaxID=").append(maxID).append(".").toString());
            }
        } catch (DataBackendException e) {
            tx.rollback();
            throw e;
        } catch (RuntimeException e) {
            tx.rollback();
            throw new DataBackendException(DataStoreMessages.RUNTIME_EXCEPTION_OCCURRED_0, null, e);
        }
    }

    /** Prefetch some space from the ID table. */
    private void reserveIDs(Transaction aTransaction) throws DataBackendException {
        Connection dbConn = null;
        PreparedStatement prepStatement = null;
        ResultSet result = null;
        try {
            dbConn = DataStore.getConnection();
            prepStatement = dbConn.prepareStatement(OID_UPDATE_SQL);
            // Advances the stored counter by the prefetch size in a single update.
            prepStatement.setLong(1, prefetch);
            prepStatement.setInt(2, type.intValue());
            if (logger.isLogging(112))
                logger.text(112, "store",
                        new StringBuffer().append("Submitting JDBC statement [").append(OID_UPDATE_SQL).append("]: ").append(prepStatement).toString());
            int rc = prepStatement.executeUpdate();
            // The update will either work or not; only one row per resource type exists.
            if (rc != 1) {
                aTransaction.setRollbackOnly();
                throw new DataBackendException(DataStoreMessages.COULD_NOT_UPDATE_ID_TABLE_0);
            }

            // Now we need to read back the new ID value, to calculate the
            // set of IDs that this transaction can allocate.
            prepStatement.close();
            prepStatement = dbConn.prepareStatement(OID_READ_SQL);
            prepStatement.setInt(1, type.intValue());
            if (logger.isLogging(112))
                logger.text(112, "store",
                        new StringBuffer().append("Submitting JDBC statement [").append(OID_READ_SQL).append("]: ").append(prepStatement).toString());
            result = prepStatement.executeQuery();
            // The result may only be one of two conditions, 
            // if result.next is successful, the LAST_ID field will be read and returned. 
            // If not successful, an exception will be returned.
            // There should only exist one entry in this table for each resource type.
            if (result.next()) { // Must be true !
                // Example: prefetch 10 and a counter read back as 110 give lastID 100 and maxID
                // 110, i.e. IDs 101 to 110.
                long newID = result.getLong("LAST_ID");
                // Set the last and maximum IDs from the one read
                // from the database.
                lastID = newID - prefetch;
                maxID = newID;
            } else {
                aTransaction.setRollbackOnly();
                throw new DataBackendException(DataStoreMessages.COULD_NOT_READ_ID_TABLE_0);
            }
        } catch (SQLException e) {
            aTransaction.setRollbackOnly();
            if (logger.isLogging(100))
                logger.message(100, "store", DataStoreMessages.DATABASE_ACCESS_ERROR_0, e);
            throw new DataBackendException(DataStoreMessages.DATABASE_ACCESS_ERROR_0, null, e);
        } catch (RuntimeException e) {
            // a runtime exception. We should just abort.
            aTransaction.setRollbackOnly();
            if (logger.isLogging(100))
                logger.message(100, "store", DataStoreMessages.INTERNAL_ERROR_0, e);
            // Rethrown unchanged; the no-argument reserveIDs wraps it into a DataBackendException
            // after rolling back.
            throw e;
        } finally {
            // release the allocated resources
            try {
                if (result != null)
                    result.close();
            } catch (SQLException ignore) {
            	// Swallow SQLExceptions occurring in cleanup
                if (logger.isLogging(100))
                	logger.message(100, "find", DataStoreMessages.CLEANUP_ERROR_0, ignore);
            }
            try {
                if (prepStatement != null)
                    prepStatement.close();
            } catch (SQLException ignore) {
            	// Swallow SQLExceptions occurring in cleanup
                if (logger.isLogging(100))
                    logger.message(100, "find", DataStoreMessages.CLEANUP_ERROR_0, ignore);
            }
            // Release the connection obtained above.
            try {
                // This connection was obtained in this method, so it is closed here, unlike the
                // one passed to readCounter.
                if (dbConn != null)
                    dbConn.close();
            } catch (SQLException ignore) {
            	// Swallow SQLExceptions occurring in cleanup
                if (logger.isLogging(100))
                	logger.message(100, "store", DataStoreMessages.CLEANUP_ERROR_0, ignore);
            }
        }
    }


	/**
	 * Runs one reservation and records its outcome for the thread waiting in prefetchIDs.
	 */
	static class PrefetchThread extends Thread {

	    private DataBackendException lastException;
	    private boolean okay;
	    private final IDGenerator generator;

	    PrefetchThread(IDGenerator generator) {
	        this.generator = generator;
	        lastException = null;
	        okay = true;
	    }

	    public void run() {
	        try {
	            generator.reserveIDs();
	        } catch (DataBackendException e) {
	            // Only DataBackendException is recorded, and reserveIDs already converts runtime
	            // exceptions to that type.
	            okay = false;
	            lastException = e;
	        }
	    }

	    public boolean isOkay() {
	        return okay;
	    }

	    public DataBackendException getLastException() {
	        return lastException;
	    }

	}

}
