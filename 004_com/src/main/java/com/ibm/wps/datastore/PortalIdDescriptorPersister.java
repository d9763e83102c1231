package com.ibm.wps.datastore;

import com.ibm.portal.ResourceType;
import com.ibm.websphere.ce.cm.DuplicateKeyException;
import com.ibm.wps.datastore.core.BasePersister;
import com.ibm.wps.datastore.core.Condition;
import com.ibm.wps.datastore.core.Conditions;
import com.ibm.wps.datastore.core.DataObject;
import com.ibm.wps.datastore.core.DataStoreContext;
import com.ibm.wps.datastore.core.DataStoreMapping;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.datastore.DataStore;
import com.ibm.wps.services.datastore.Transaction;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * This class provides methods to perform database transactions involving [GUPID_DESC] table.
 */
public class PortalIdDescriptorPersister extends BasePersister {
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76 and 5724-E77, (C) Copyright Example Vendor 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
    /** The logger (Category) for the class */
    private static final Logger logger = LogManager.getLogManager().getLogger(PortalIdDescriptorPersister.class);
    
    /** The singleton instance of this persiser */
    public static final PortalIdDescriptorPersister INSTANCE = new PortalIdDescriptorPersister();
    
    /**
     * Maps GUPID_DESC with the columns LOCAL_PID then GUPID. putValues and getValues must use that
     * same order.
     */
    private static final class Mapping extends DataStoreMapping {
        Mapping() {
            super(1, null, "GUPID_DESC", new String[]{"LOCAL_PID", "GUPID"}, null);
        }
        
	    public DataObject getDataObject() {return new PortalIdDescriptorDO();}
	
	    public ResourceType getResourceType() {return ResourceType.UNSPECIFIED;}
	    
        /**
	     * Sets the values of the object to the prepared statement.
	     * 
	     * @param obj The object having the values which will be written to the database.
	     * @param preparedStatement A prepared statement.
	     * @param offset The first index to write the values, with an offset of 1.
	     * @throws SQLException if anything goes wrong.
	     */
	    protected void putValues(DataObject obj, PreparedStatement preparedStatement, int offset) throws SQLException {
            PortalIdDescriptorDO dataObject = (PortalIdDescriptorDO)obj;
	        preparedStatement.setInt(offset++, dataObject.localPid);
	        // GUPID is stored as its 20-character upper-case hex form, so every lookup by GUPID
	        // must convert the same way.
	        preparedStatement.setString(offset++, PortalIdDescriptorPersister.convertGupid(dataObject.gupid));
	    }
	
	    /**
	     * Gets the values of the object from the result set.
	     * 
	     * @param obj An empty object which will have the values set.
	     * @param resultSet A result set.
	     * @param offset The first index to get the values, with an offset of 1.
	     * @throws SQLException if anything goes wrong.
	     */
	    protected void getValues(DataObject obj, ResultSet resultSet, int offset) throws SQLException {
            PortalIdDescriptorDO dataObject = (PortalIdDescriptorDO)obj;
	        dataObject.localPid = resultSet.getInt(offset++);
            // Reverses convertGupid. A stored value that is not 20 characters after trimming
            // throws IllegalArgumentException.
            dataObject.gupid = PortalIdDescriptorPersister.convertHexString(resultSet.getString(offset++));
	    }
    }

	/** Field to manage LPid counter in [GUPID_DESC] table*/
    private static Object lock = new Object();
	
    /**
     * Construct the PortalIdDescriptorPersister
     */
    private PortalIdDescriptorPersister() {
        super(new Mapping());
    }
    
    /**
     * Finds a portal ID descriptor by the globally unique-portal identificator (GUPID).
     * If the data item is not found a new PID is generated and is stored together with provided GUPID.
     * 
     * @param gupid Globally unique portal ID (10bytes)
     * @return The object, or <code>null</code> if none were found for the identification parameters.
     * @throws DataBackendException if anything goes wrong.
     */
    public PortalIdDescriptorDO findOrCreateByGupid(byte[] gupid) throws DataBackendException {
        // The condition compares the hex string, so a gupid that is not exactly 10 bytes fails
        // here, before the transaction begins.
        Condition cond = Conditions.stringValueCondition("GUPID", PortalIdDescriptorPersister.convertGupid(gupid));
        
        Transaction tx = DataStore.getTransaction();
        Object result = null;
        try {
            tx.begin();
            result = findSingleObject(cond);
            if(result == null) {
                try {
                    result = this.createLocalPortalId(gupid);
                } catch(DataBackendException ex) {
                    // Another caller may insert the same GUPID between the find and the insert. In
                    // that case the row is read again instead of failing, and an error is raised
                    // only if it still cannot be found.
                    if (ex.getCause() instanceof DuplicateKeyException) {
                        // Consider the corresponding entry has been inserted into DB if DuplicateKeyException thrown and execute  find()
                        result = findSingleObject(cond);
                        if (result == null)
                            throw new DataBackendException(DataStoreMessages.OBJECT_EXISTS_BUT_NOT_FOUND_0);
                    } else
                        throw ex;
                }
            }
        } catch (ConcurrentModificationException e) {
            // On ConcurrentModificationException the transaction is marked rollback-only and not
            // rethrown. The method then returns whatever was found so far, which may be null.
            tx.setRollbackOnly();
        } catch (DataBackendException e) {
            tx.setRollbackOnly();
            logger.message(100, "findOrCreate", DataStoreMessages.DATABASE_ACCESS_ERROR_0, e);
            throw e;
        } finally {
            // Runs on every path, including after setRollbackOnly.
            tx.commit();
        }
        return (PortalIdDescriptorDO)result;
    }
    
    /**
     * Finds portal ID descriptor by the local portal identificator (LPID).
     * 
     * @param localPid Local portal ID (integer)
     * @return The object, or <code>null</code> if none were found for the identification parameters.
     * @throws DataBackendException if anything goes wrong.
     */
    public PortalIdDescriptorDO findByLpid(int localPid) throws DataBackendException {
        return (PortalIdDescriptorDO) findSingleObject(Conditions.intValueCondition("LOCAL_PID", localPid));
    }
    
    /**
     * Creates a new local portal ID for provided GUPID.
     * 
     * @param gupid Globally unique portal ID (10bytes)
     * @return The object created and written to the database.
     * @throws DataBackendException if anything goes wrong.
     * @throws ConcurrentModificationException if the object could not be inserted into the dayabase because
     * another one with same ID exists.
     */
	private PortalIdDescriptorDO createLocalPortalId(byte[] gupid) throws DataBackendException, ConcurrentModificationException {
		DataStoreContext ctx = new DataStoreContext(this);
		ResultSet result = null;
		PortalIdDescriptorDO iPortalIdDescriptorDO = new PortalIdDescriptorDO();
	
		if (logger.isLogging(111)) {
			logger.entry(111, "createLocalPortalId");
		}
	
		try {
			// Initialize the context.
			ctx.init();
			
			// The new LOCAL_PID is one more than the current maximum, computed inside the same
			// INSERT statement. The GUPID is inlined as its hex form, so it holds only the
			// characters 0-9 and A-F.
			ctx.prepareStatement(	new StringBuffer()
										.append("INSERT INTO GUPID_DESC (LOCAL_PID, GUPID) SELECT MAX(LOCAL_PID)+1, '")
										.append(PortalIdDescriptorPersister.convertGupid(gupid))
										.append("' FROM GUPID_DESC")
										.toString());
			
			// ID is generated manually by using lock object.
			synchronized (lock) {
				int rc;
				// A negative update count is treated as a failed insert.
				if ((rc = ctx.executeUpdate()) < 0) {
					throw new DataBackendException(DataStoreMessages.COULD_NOT_INSERT_NEW_LOCAL_PORTAL_ID_1, new Object[] {PortalIdDescriptorPersister.convertGupid(gupid)});
				}
			}
		} catch (SQLException e) {
			// Every failure passes through the context so it is translated in one place. The
			// context is still released in finally.
			throw ctx.handleException(e);
		} catch (DataBackendException e) {
			throw ctx.handleException(e);
		} catch (RuntimeException e) {
			throw ctx.handleException(e);
		} finally {
			ctx.release();
		}
        iPortalIdDescriptorDO.gupid = gupid;
        // The insert does not hand back the generated LOCAL_PID, so it is taken from
        // PortalIdDescriptor.findOrCreateByGupid.
        iPortalIdDescriptorDO.localPid = PortalIdDescriptor.findOrCreateByGupid(gupid).getLpid();
		 
		 
		if (logger.isLogging(111)) {
			logger.exit(111, "createLocalPortalId", iPortalIdDescriptorDO);
		}
		return iPortalIdDescriptorDO;
	}
    
    
    /**
     * Delete the data object from the store.
     * 
     * @param localPid The local portal ID of the object to be deleted.
     * @throws DataBackendException if anything goes wrong.
     */
    public void delete(int localPid) throws DataBackendException, ConcurrentModificationException {
        // Fewer than one deleted row means the entry is already gone, and this is reported as
        // ConcurrentModificationException.
        int rc = deleteInternal(Conditions.intValueCondition("LOCAL_PID", localPid));
        if (rc < 1)
            throw new ConcurrentModificationException(DataStoreMessages.OBJECT_NOT_FOUND_0);
    }
    
    /**
     * Delete the data object from the store.
     * 
     * @param gupId The globally unique portal ID of the object to be deleted.
     * @throws DataBackendException if anything goes wrong.
     * @throws ConcurrentModificationException if anything goes wrong when deleting.
     */
    public void delete(byte[] gupId) throws DataBackendException, ConcurrentModificationException {
	    int rc = deleteInternal(Conditions.stringValueCondition("GUPID", PortalIdDescriptorPersister.convertGupid(gupId)));
	    if (rc < 1) {
			throw new ConcurrentModificationException(DataStoreMessages.OBJECT_NOT_FOUND_0);
		}
    }

    /**
     * Insert or update the data object into the store.
     * 
     * @param dataObject The object to be stored/updated.
     * @throws IllegalStateException Is thrown for this object since it should not be updated.
     */
    public void store(DataObject dataObject) {
         // Entries are only created through findOrCreateByGupid and are never updated.
         throw new IllegalStateException("Method PortalIdDescriptorPersister.store(DataObject) is not supported.");
    } 
    
    /**
     * Converts 10 bytes to 20 upper-case hex characters, two per byte. Example: bytes starting
     * {-1, 10} give "FF0A...". A null array throws NullPointerException, and any other length
     * throws IllegalArgumentException.
     */
    static String convertGupid(byte[] gupid) {
        StringBuffer gupidHexString = new StringBuffer(20);
        if (gupid.length != 10)
            throw new IllegalArgumentException("Global unique ID must consist of 10bytes.");
        for (int i = 0; i < gupid.length; i++) {
            int val = gupid[i];
            // Java bytes are signed, so adding 256 maps -128..-1 to 128..255.
            if (val < 0)
                val += 256;
            String hexByte = Integer.toString(val, 16).toUpperCase();
            // Pads single digits so every byte takes exactly two characters, keeping the total at
            // 20.
            if (hexByte.length() == 1)
                gupidHexString.append('0');
            gupidHexString.append(hexByte);
        }
        return gupidHexString.toString();
    }
    
    /**
     * Inverse of convertGupid, accepting hex digits in either case. Each pair is parsed as 0..255
     * and narrowed to a byte, so "FF" becomes -1. A non-hex pair throws NumberFormatException.
     */
    static byte[] convertHexString(String hexString) {
    	// Surrounding whitespace is ignored before the length check. A null string throws
    	// NullPointerException here.
    	hexString = hexString.trim();
        if (hexString.length() != 20) {
        	logger.message(100, "convertHexString()", DataStoreMessages.GUPID_FORMAT_INVALID_1, new Object[] {"0x" + hexString});
            throw new IllegalArgumentException("Format of GUPID [" + hexString + "] is invalid. " + 20 + " characters expected, but was " + hexString.length() + ".");
        }
        byte[] result = new byte[10];
        for (int i = 0; i < 10; i++)
              result[i] = (byte)Integer.parseInt(hexString.substring(i * 2, i * 2 + 2), 16);
        
        return result;
    }
}
