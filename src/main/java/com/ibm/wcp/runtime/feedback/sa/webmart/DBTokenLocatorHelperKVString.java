/*
 * Finds or creates the database row that stands for one set of key/value pairs. doSearch drops
 * null and repeated pairs and resolves each pair to its own ID through a separate locator. It then
 * looks for a PARMS row whose KVCOUNT equals the pair count and that has a KEY_VALUE_COMBO row for
 * every pair ID. Sets of up to 20 pairs are matched in one self-joined query; longer sets are
 * matched chunk by chunk and the PARMS IDs are intersected. doInsert needs the pair tokens left by
 * doSearch to write the PARMS row and one combo row per pair, either at once or queued until
 * runBatch.
 */
package com.ibm.wcp.runtime.feedback.sa.webmart;

import com.ibm.wcp.runtime.feedback.sa.external.parser.WsaKeyValue;
import com.ibm.wcp.runtime.feedback.sa.external.parser.WsaKeyValuePair;
import com.ibm.wcp.runtime.feedback.sa.logging.Logger;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashSet;
import java.util.Iterator;
import java.util.ListIterator;
import java.util.Vector;

/**
 * Subclasses supply the PARMS insert SQL and may override getKVChunkSize and setBatchId to fit
 * their database.
 */
public abstract class DBTokenLocatorHelperKVString extends DBTokenLocatorHelper {
    private static Logger log = new Logger("com.ibm.wcp.runtime.feedback.sa.webmart.DBTokenLocatorHelperKVString", "WebMart");

	/**
	 * Prefixed with "INSERT INTO " and the schema through format, giving a two-parameter insert:
	 * pair ID first, PARMS ID second.
	 */
	private static final String KVC_INSERT_VALUES = "KEY_VALUE_COMBO(KEYVALUEPAIR_ID, PARMS_ID) VALUES(?, ?)";
	private static final String TABLE_PARMS = "PARMS";
	/**
	 * Fragments that getQueryStatement joins into the self-joined lookup query; the T-prefixed
	 * pieces are repeated once per extra pair.
	 */
	private static String SELECT_START         = "SELECT P.ID FROM ";
	private static String TABLES_START_PARMS    = ".PARMS P, ";
	private static String TABLES_START_KVC      = ".KEY_VALUE_COMBO T1";
	private static String WHERE_START_COUNT     = " WHERE P.KVCOUNT=?";
	private static String WHERE_START_ID_JOIN   = " AND P.ID = T1.PARMS_ID";
	private static String WHERE_START_KVP_ID    = " AND T1.KEYVALUEPAIR_ID=?";
	private static String JOIN_AND              = " AND T";
	private static String JOIN_KVP_ID           = ".KEYVALUEPAIR_ID=? AND ";
	private static String JOIN_PARMS_ID         = ".PARMS_ID";
	private static String TABLE_PREFIX          = "T";
	private static String TABLE_COMMA           = ",";
	private static String TABLE_EQUAL           = "=";
	private static String TABLE_KVC             = ".KEY_VALUE_COMBO T";
	private static String EMPTY                 = " ";

	/**
	 * Pairs per chunk in the long search; the first query of that search binds one more than this,
	 * so sets longer than 20 pairs take the chunked path.
	 */
	private static int KVCHUNK_SIZE_DB2 = 19;

	/**
	 * Combo insert kept open across batched inserts so rows pile up in one batch; closed only by
	 * resetBlock.
	 */
	private PreparedStatement KVComboStatement =  null;

	/**
	 * Same logger category as log; both loggers are used in this class.
	 */
	private static Logger mLogger = new Logger("com.ibm.wcp.runtime.feedback.sa.webmart.DBTokenLocatorHelperKVString", "WebMart");

	/* the kv tokens */
	private DBToken[] mKVTokens = null;

	/**
	 * Locator helper of the first resolved pair token; runBatch flushes its batch before this
	 * class's own batches.
	 */
	private DBTokenLocatorHelper batchLocatorHelper = null;
	/**
	 * Command that resolves each pair to its ID, created on the first search and dropped by
	 * resetCache.
	 */
	private DBTokenLocator kvLocator = null;
	private DBSQLCmdFactory cmdFactory = null;

	protected String[] getSQLTable()
	{
	    return null;
	}
    /**
     * Returns 19; both doSearch and doLongKVSearch read it to size the first query and each later
     * chunk.
     */
    protected int getKVChunkSize()
    {
        return KVCHUNK_SIZE_DB2;
    }

    /**
     * @see com.ibm.wcp.runtime.feedback.sa.webmart.DBTokenLocatorHelper#resetCache()
     */
    public void resetCache() {
    	// Clears the pair helper's cache before dropping it, then nulls the locator and factory so
    	// the next doSearch builds them again from the token locator.
    	if (batchLocatorHelper != null) {
    		batchLocatorHelper.resetCache();
    	}
		kvLocator = null;
		batchLocatorHelper = null;
		cmdFactory = null;
        super.resetCache();
    }
    /**
     * @see com.ibm.wcp.runtime.feedback.sa.webmart.DBTokenLocatorHelper#resetBlock()
     */
    public void resetBlock() {
    	// Close errors are ignored; nulling the field makes the next batched doInsert prepare a
    	// fresh combo statement.
    	if (KVComboStatement != null) {
    		try {KVComboStatement.close();} catch (Exception e) {};
    		KVComboStatement = null;
    	}
        super.resetBlock();
    }


	/**
	 * @see com.ibm.wcp.runtime.feedback.sa.webmart.DBTokenLocatorHelper#getQueryStatement(Connection)
	 */
	protected PreparedStatement getQueryStatement(Connection aConnection) throws SQLException {
        if (mLogger.isEntryEnabled()) mLogger.entry("getQueryStatement()");
        // Parameter 1 is the pair count, matched against P.KVCOUNT, and parameters 2 to count+1
        // are the pair IDs in token order, so three pairs bind four parameters.
        int iLength = mKVTokens.length;
        PreparedStatement pStmt = getQueryStatement(aConnection, iLength);
        pStmt.setInt(1, iLength);
        for (int i = 0; i < iLength; i++) {
            pStmt.setLong(i + 2, mKVTokens[i].getID());
            if (mLogger.isDebugEnabled()) mLogger.debug("getQueryStatement() kvpair_id = " + mKVTokens[i].getID());
        }
        if (mLogger.isEntryEnabled()) mLogger.exit("getQueryStatement()");
        return pStmt;
	}
	/**
	 * Builds SQL for iNumPairs pairs only; the caller binds every parameter, and the statement
	 * stores its text in the inherited mQuery buffer.
	 */
	private PreparedStatement getQueryStatement(Connection aConnection, int iNumPairs) throws SQLException {
        if (mLogger.isEntryEnabled()) mLogger.entry("getQueryStatement() - numPairs = " + iNumPairs);
        String schema = getTokenLocator().getDataSource().getSchema();
        // Something like this:
        // SELECT P.ID FROM DWESOWNER.PARMS P, DWESOWNER.KEY_VALUE_COMBO T1,DWESOWNER.KEY_VALUE_COMBO T2 WHERE P.KVCOUNT=2 AND P.ID = T1.PARMS_ID AND T1.KEYVALUEPAIR_ID=6 AND T2.KEYVALUEPAIR_ID=8 AND T1.PARMS_ID=T2.PARMS_ID
        mQuery = new StringBuffer(SELECT_START);
        mQuery.append(schema)
              .append(TABLES_START_PARMS)
              .append(schema)
              .append(TABLES_START_KVC);
        // T1 is tied to P through PARMS_ID; each later Ti is tied to the one before it, so every
        // alias points at the same PARMS row.
        StringBuffer wherePart = new StringBuffer(WHERE_START_COUNT)
              .append(WHERE_START_ID_JOIN)
              .append(WHERE_START_KVP_ID);
        // For iNumPairs of 3 this adds T2 and T3, each with its own KEYVALUEPAIR_ID placeholder
        // and a link to the previous alias; for 1 pair the loop adds nothing.
        for (int i = 2; i <= iNumPairs; i++) {
        	wherePart.append(JOIN_AND)
                .append(i)
                .append(JOIN_KVP_ID)
                .append(TABLE_PREFIX)
                .append(i)
                .append(JOIN_PARMS_ID)
                .append(TABLE_EQUAL)
                .append(TABLE_PREFIX)
                .append(i - 1)
                .append(JOIN_PARMS_ID);
            mQuery.append(TABLE_COMMA)
                  .append(schema)
                  .append(TABLE_KVC)
                  .append(i);
        }
        mQuery.append(wherePart);
        if (mLogger.isDebugEnabled()) mLogger.debug("getQueryStatement() sql = " + mQuery.toString());
        PreparedStatement pStmt = aConnection.prepareStatement(mQuery.toString());
        if (mLogger.isEntryEnabled()) mLogger.exit("getQueryStatement()");
        return pStmt;
    }

    /**
     * @see com.ibm.wcp.runtime.feedback.sa.webmart.DBTokenLocatorHelper#insertSQL()
     */
    protected abstract String insertSQL();

	/**
	 * @see com.ibm.wcp.runtime.feedback.sa.webmart.DBTokenLocatorHelper#getInsertStatement(Connection)
	 */
	protected PreparedStatement getInsertStatement(Connection aConnection) throws SQLException {
	    // Passes ID 0, which is bound only in batched mode.
	    return getInsertStatement(aConnection, 0L);
	}

	/**
	 * In batched mode the shared insertStatement is prepared once and bound as ID, count, string
	 * at parameters 1 to 3; otherwise a new statement binds count and string at parameters 1 and
	 * 2, so insertSQL must fit the mode in use.
	 */
	protected PreparedStatement getInsertStatement(Connection aConnection, long id) throws SQLException {
		if (mLogger.isEntryEnabled()) mLogger.entry("getInsertStatement()");
		int count = 0;
		DBToken theToken = getToken();
		WsaKeyValuePair kvString = (WsaKeyValuePair) theToken.getTokenObject();

		if (mLogger.isDebugEnabled()) mLogger.debug("getInsertStatement sql = " + insertSQL());

		PreparedStatement pStmt = null;
		// Setting addedToBatch is what lets runBatch know there is queued work.
		if (batched){
		    if (insertStatement == null) {
		    	insertStatement = aConnection.prepareStatement(insertSQL());
		    }
		    pStmt = insertStatement;
		    count++;
		    setBatchId(pStmt, count, id);
		    addedToBatch = true;
		} else {
		    pStmt = aConnection.prepareStatement(insertSQL());
		}
		DBToken aToken = new DBTokenKVString();
		// The pair count written here is mKVTokens.length, the deduplicated count that searches
		// match against KVCOUNT.
		if (kvString.keyValuePairString != null) {
			aToken.setTokenObject(kvString.keyValuePairString);
			count++;
			pStmt.setInt(count, mKVTokens.length);
			count++;
		    pStmt = setStringColumn(pStmt, count, aToken);
		} else {
			// With no pair string, a single-space value is stored in the string column so the
			// column is still bound.
			byte[] kvps = EMPTY.getBytes();
			aToken.setTokenObject(kvps);
			count++;
			pStmt.setInt(count, mKVTokens.length);
			count++;
		    pStmt = setStringColumn(pStmt, count, aToken);
		}
        if (mLogger.isEntryEnabled()) mLogger.exit("getInsertStatement()");
		return pStmt;
	}

	protected void setBatchId(PreparedStatement pStmt, int count, long id) throws SQLException {
	    pStmt.setLong(count, id);
	}

	/**
	 * @see com.ibm.wcp.runtime.feedback.sa.webmart.DBCmd#doSearch()
	 */
    public void doSearch() throws Exception {
    	// Fills mKVTokens with resolved pair tokens, then marks the token found and sets its ID if
    	// a matching PARMS row exists; doInsert relies on mKVTokens from this call.
    	int maxChunkSize = getKVChunkSize();
        if (log.isEntryEnabled()) log.entry("doSearch()");
        Connection conn = getConnection();
        DBToken theToken = getToken();
		WsaKeyValuePair kvString = (WsaKeyValuePair) theToken.getTokenObject();
        int iLength = kvString.keyValue.length;
        Vector kvList = new Vector<DBTokenKV>(iLength);
        Vector duplicateVector = new Vector();
        ListIterator dupIterator = null;
        boolean dup = false;
        WsaKeyValue mykvpair = null;
        DBToken aToken=null;
        // Drops nulls and repeats by equals with a linear scan; for pairs a, b, a, null this keeps
        // a and b, so the count is 2.
        for (int i = 0; i < iLength; i++) {
            if (kvString.keyValue[i] != null){
                dup = false;
                dupIterator = duplicateVector.listIterator();
                while ((dupIterator.hasNext())&&(!dup)) {
                	mykvpair = (WsaKeyValue)dupIterator.next();
                	if (mykvpair.equals(kvString.keyValue[i])) dup = true;
                }
                if(!dup){
                    duplicateVector.add(kvString.keyValue[i]);
                    aToken = new DBTokenKV();
                    aToken.setID(0);
                    aToken.setTokenType(53);
                    aToken.setTokenObject(kvString.keyValue[i]);
                    aToken.setObjectDataType(4);
                    kvList.add(aToken);
                }
            }
        }
        if (log.isDebugEnabled()) log.debug("doSearch() - actual kv pairs = " + kvList.size());
        iLength = kvList.size();
        // With no usable pairs it returns before any query, leaving the found flag and mKVTokens
        // untouched.
        if (iLength <= 0) return;
        mKVTokens = new DBTokenKV[iLength];
        ListIterator iterator = kvList.listIterator();
        for (int i = 0; iterator.hasNext()&&(i<iLength); i++) {
            mKVTokens[i] = (DBToken)iterator.next();
        }

        // resolve the id of every kv pair through the kv locator
        PreparedStatement pStmt = null;
        ResultSet rs = null;

		try {
			// The pair locator follows this helper's batched setting so its inserts queue in the
			// same flush as the combo rows.
			if (kvLocator == null) {
			    cmdFactory = getTokenLocator().getCmdFactory();
			    kvLocator = (DBTokenLocator)cmdFactory.newSQLCmd(1);
			    kvLocator.setBatched(batched);
			}
			// Each token is replaced by the token the locator returns; the ID it carries is what
			// the PARMS queries bind.
			for (int i = 0; i < iLength; i++) {
			    kvLocator.resetNeededFields();
				kvLocator.setConnection(conn);
				kvLocator.setValue(mKVTokens[i]);
				kvLocator.execute();
		        mKVTokens[i] = kvLocator.getValue();
			}

			boolean bFound = false; // assume it is not found
			// Taken from the first pair token only; runBatch flushes this helper's batch.
			batchLocatorHelper = mKVTokens[0].getTokenLocatorHelper();
		    // With a chunk size of 19, 20 pairs still take the single query and 21 or more take
		    // the chunked search.
		    if (mKVTokens.length > (maxChunkSize + 1)) {
		    	bFound = doLongKVSearch(conn);
		    } else {
		    	bFound = doShortKVSearch(conn);
		    }
		    if (log.isDebugEnabled()) log.debug("doSearch() - bFound = " + bFound);
	        if (bFound) {
                setFoundToken(true);
			    // When the cache signals it is full, pending batches are run before it is cleaned
			    // so queued rows reach the database first, then the put is retried once.
			    if (cache != null) {
				     try {
				         cache.put((DBToken)getToken().clone());
				     } catch (IndexOutOfBoundsException oobe) {
				         if (batched) runBatch();
				         cache.cleanCache();
					     cache.put((DBToken)getToken().clone());
				     }
			    }
	            if (log.isDebugEnabled()) log.debug("doSearch() found token id = " + getToken().getID());
	        }
		} finally {
            // cleanup jdbc resources
			try {rs.close();        } catch (Exception ignore) {}
            try {pStmt.close();     } catch (Exception ignore) {}
            if (log.isEntryEnabled()) log.exit("doSearch()");
		}
	}

	private boolean doLongKVSearch(Connection aConnection) throws SQLException
	{
	    if (log.isEntryEnabled()) log.entry("doLongKVSearch()");
		boolean bFound = false;
	    // Returns true and sets the token ID only when every chunk shares at least one PARMS ID;
	    // every query binds the total pair count, so only rows with exactly this many pairs
	    // qualify.
	    int iLength = mKVTokens.length;
		HashSet setParms = new HashSet();
		HashSet newSetParms = new HashSet();
		PreparedStatement pStmt = null;
	    ResultSet rs = null;
    	int maxChunkSize = getKVChunkSize();

	    try {
	        if (log.isDebugEnabled()) log.debug("doLongKVSearch() - set size = " + iLength);

	        // The first query covers pairs 0 through 19, that is chunk size plus one.
	        pStmt = getQueryStatement(aConnection, maxChunkSize + 1);
	        pStmt.setInt(1, iLength);
	        for (int i = 0; i < maxChunkSize + 1; i++) {
	            pStmt.setLong(i + 2, mKVTokens[i].getID());
	            if (mLogger.isDebugEnabled()) mLogger.debug("doLongKVSearch() -  kvpair_id = " + mKVTokens[i].getID());
	        }
	        rs = pStmt.executeQuery();
	        while (rs.next()) setParms.add(new Long(rs.getLong(1)));
	        // An empty first result ends the search at once, as no later chunk can add IDs to the
	        // intersection.
	        if (setParms.isEmpty()) {
		        if (log.isDebugEnabled()) log.debug("doLongKVSearch() -  - search on 1st kv chunk returned empty");
		        return bFound;
	        }
	        rs.close();

	        // loop through all of the chunks we have left
	        int iChunkStart = maxChunkSize;
	        // Chunks start at index 19, so pair 19 is matched again; for 45 pairs the chunks are
	        // 19 to 37, reusing the first statement, then 38 to 44 on a new 7-pair statement.
	        while (iChunkStart < iLength) {
			    int iChunkEnd = iChunkStart + maxChunkSize;
			    int iChunkSize = maxChunkSize;
			    // Only the last chunk can be shorter, so only it gets a newly prepared statement
			    // sized to the remaining pairs.
			    if (iChunkEnd >= iLength) {
			        pStmt.close();
		            iChunkSize = iLength - iChunkStart;
	                pStmt = getQueryStatement(aConnection, iChunkSize);
			    }
		        if (log.isDebugEnabled()) {
		            log.debug("doLongKVSearch() -  - iChunkStart = " + iChunkStart);
		            log.debug("doLongKVSearch() -  - iChunkSize  = " + iChunkSize);
		        }
	            // The total pair count, not the chunk size, is bound, because KVCOUNT describes
	            // the whole set.
	            pStmt.setLong(1, iLength);
		        for (int i = 0; i < iChunkSize; i++) {
		            pStmt.setLong(i + 2, mKVTokens[i + iChunkStart].getID());
		        }
		        rs = pStmt.executeQuery();
		        newSetParms.clear();
		        while (rs.next()) newSetParms.add(new Long(rs.getLong(1)));
		        rs.close();
		        if (newSetParms.isEmpty()) {
			        if (log.isDebugEnabled()) log.debug("doLongKVSearch() -  - this chunk search returned empty. Quitting");
			        return bFound;
		        }

		        // get the intersection between setParms and newSetParms
		        Iterator idIterator = setParms.iterator();
		        Long lParmId = null;
		        // Removing through the iterator keeps in setParms only IDs that this chunk also
		        // returned.
		        while (idIterator.hasNext()) {
	    	        lParmId = (Long)idIterator.next();
	        		if (!newSetParms.contains(lParmId)) {
	    		        idIterator.remove(); // removes iterator's cursor entry from set
	            	}
		        }
		        if (setParms.isEmpty()) {
			        if (log.isDebugEnabled()) log.debug("doLongKVSearch() -  - intersection is empty. Quitting");
			        return bFound;
		        }
		        iChunkStart = iChunkEnd;
	        }
	        // put parms_id from setParms here
	        if (setParms.isEmpty()) return bFound;
	        // Any surviving ID is used; HashSet order is unspecified, so if several rows match,
	        // the one chosen is arbitrary.
	        Iterator idIterator = setParms.iterator();
	        if (idIterator.hasNext()) {
	            bFound = true;
                setFoundToken(true);
	            getToken().setID((Long)idIterator.next());
	        }
	    } finally {
	        try {
	            rs.close();
	        } catch (Exception ignore) {}
	        try {
	            pStmt.close();
	        } catch (Exception ignore) {}
	        if (log.isEntryEnabled()) log.exit("doLongKVSearch()");
	    }
	    return bFound;
	}
	/**
	 * Single query over all pairs; only the first returned PARMS ID is used.
	 */
	private boolean doShortKVSearch(Connection aConnection) throws SQLException
	{
        if (log.isEntryEnabled()) log.entry("doShortKVSearch()");
        boolean bFound = false;
        PreparedStatement pStmt = null;
        ResultSet rs = null;
        try {
            pStmt = getQueryStatement(aConnection);
            rs = pStmt.executeQuery();
            // No row leaves bFound false and the token ID unchanged.
            if (rs.next()) {
                bFound = true;
                setFoundToken(true);
                getToken().setID(rs.getLong(1));
            }
        } finally {
            try {
                rs.close();
            } catch (Exception ignore) {}
            try {
                pStmt.close();
            } catch (Exception ignore) {}
            if (log.isEntryEnabled()) log.exit("doShortKVSearch()");
        }
        return bFound;
	}

	/**
	 * @see com.ibm.wcp.runtime.feedback.sa.webmart.DBCmd#doInsert()
	 */
	public void doInsert() throws SQLException {
	    if (log.isEntryEnabled()) log.entry("DoInsert()");
	    // mKVTokens must already hold the resolved pair tokens from doSearch; calling this method
	    // first fails on the null array.
	    int iLength = mKVTokens.length;
	    PreparedStatement pStmt = null;
		PreparedStatement pKVCombo = null;
        Connection conn = getConnection();

        try {
			// Batched mode takes the ID ahead of time from nextId, because the row does not exist
			// until runBatch.
			if (batched) {
				// get inserted id
				long rID = nextId();
				pStmt = getInsertStatement(getConnection(), rID);
                getToken().setID(rID);
                pStmt.addBatch();

                if (KVComboStatement == null)
                    KVComboStatement = conn.prepareStatement(format("INSERT INTO ", getTokenLocator().getDataSource().getSchema(), KVC_INSERT_VALUES));
                // One queued combo row per pair, all carrying the same PARMS ID as the queued
                // insert.
                pKVCombo = KVComboStatement;
                for (int i = 0; i < iLength; i++) {
                    pKVCombo.setLong(1, mKVTokens[i].getID());
                    pKVCombo.setLong(2, rID);
                    if (log.isDebugEnabled()) log.debug("doInsert() kvpair id = " + mKVTokens[i].getID() + " parms id = " + rID);
                    pKVCombo.addBatch();
                }
            } else {
				// The row is written at once, and getLatestID supplies the ID that the combo rows
				// need.
				pStmt = getInsertStatement(conn);
	            pStmt.executeUpdate();
				long lParmsID = getLatestID();
	            getToken().setID(lParmsID);
				if (log.isDebugEnabled()) log.exit("DoInsert() parms id = " + lParmsID);

	            // insert one KEY_VALUE_COMBO row per kv pair
	            pKVCombo = conn.prepareStatement(format("INSERT INTO ", getTokenLocator().getDataSource().getSchema(), KVC_INSERT_VALUES));
	            if (log.isDebugEnabled()) log.debug("doInsert() sql = INSERT INTO KEY_VALUE_COMBO(KEYVALUEPAIR_ID, PARMS_ID) VALUES(?, ?)");
	            // Each combo row is written right away, one round trip per pair.
	            for (int i = 0; i < iLength; i++) {
	                pKVCombo.setLong(1, mKVTokens[i].getID());
	                pKVCombo.setLong(2, lParmsID);
	                if (log.isDebugEnabled()) log.debug("doInsert() kvpair id = " + mKVTokens[i].getID() + " parms id = " + lParmsID);
	                pKVCombo.executeUpdate();
	            }
			}
		// The token is cached with its new ID so a later doSearch for the same pairs can skip the
		// database.
		if (cache != null) {
		    try {
		        cache.put((DBToken)getToken().clone());
		    } catch (IndexOutOfBoundsException oobe) {
		        if (batched) runBatch();
		        cache.cleanCache();
			    cache.put((DBToken)getToken().clone());
		    }
		}
		} finally {
            // Batched statements stay open because runBatch still has to execute them.
            if (!batched) {
            try {
            	pStmt.close();
            } catch (Exception ignore) {}
            try {
            	pKVCombo.close();
            } catch (Exception ignore) {}
            }
            if (log.isEntryEnabled()) log.exit("DoInsert()");
		}
	}

	/**
	 * @see com.ibm.wcp.runtime.feedback.sa.webmart.DBTokenLocatorHelper#getLargestIdSQL()
	 */
	public String getLargestIdSQL() {
	    // Built once from the schema and the PARMS table, then reused from the inherited field.
	    if (mGetLargestId == null) {
            mGetLargestId = format("SELECT MAX(ID) FROM ", getTokenLocator().getDataSource().getSchema(), TABLE_PARMS);
	    }
		return mGetLargestId;
	}

    /**
     * @see com.ibm.wcp.runtime.feedback.sa.webmart.DBTokenLocatorHelper#runBatch()
     */
    public void runBatch() throws SQLException {
	    try{
			// The flag is cleared before the batches run, so a batch that throws is not run again
			// by a later call.
			if (addedToBatch) {
				addedToBatch = false;
				// Order is pair rows, then PARMS rows, then combo rows, so the rows whose IDs the
				// combos carry are written first.
				batchLocatorHelper.runBatch();
		   	    insertStatement.executeBatch();
		        KVComboStatement.executeBatch();
		        if (cache != null) cache.cleanCache();
			}
		}  catch(SQLException e){
		    throw e;
		}
    }

    /**
     * Returns the live array from the last doSearch, not a copy.
     */
    public DBToken[] getKVTokens() {
        return mKVTokens;
    }
}
