package com.ibm.wcp.runtime.feedback.sa.webmart;

import com.ibm.wcp.runtime.feedback.sa.logging.Logger;
import com.ibm.wcp.runtime.feedback.sa.util.TokenCache;

import java.io.UnsupportedEncodingException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * This abstract class defines the methods required for implementing the Token Helper.
 */

public abstract class DBTokenLocatorHelper
{

    /**
     * Base helper that looks up a token's row ID, or inserts the row and records its new ID. It
     * optionally caches located tokens and can queue inserts in a JDBC batch. Subclasses supply
     * the SQL and bind the parameters.
     */
    private static Logger log = new Logger("com.ibm.wcp.runtime.feedback.sa.webmart.DBTokenLocatorHelper", "WebMart");

    private Connection  mConn = null; // Connection to DB from DataSource
    private DBToken     mToken = null; // DBToken

    private DBUtilities mDBUtil = null;

    private boolean mFound = false; // foundToken

    protected TokenCache cache = null;
    private DBTokenLocator mTokenLocator = null;

    protected PreparedStatement insertStatement = null;
    protected boolean	addedToBatch = false;

    protected String mInsert = null;
    protected String mID = null;
    protected StringBuffer mQuery = null;
    protected String mGetLargestId = null;
    private long currentId = 0;
    protected boolean   batched = false;

    /**
     * Returned by getIDStmt and getDB2390Id. IDENTITY_VAL_LOCAL returns the identity value most
     * recently assigned on this connection, so the insert and this query must share a connection.
     */
    private static final String id = "SELECT IDENTITY_VAL_LOCAL() FROM SYSIBM.SYSDUMMY1 AS SATEMPSA";
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp\n\n5724-B88\n\n\u00a9 Copyright Example Corp.  2001, 2002";

/**
 * Method cleanUp.  Cleanup any resources held by TokenLocatorHelper.
 */ 
public void cleanUp(){
    // Only the found flag is cleared; the token, cache and connection are kept for the next use.
    setFoundToken( false );
}

/**
 * Method setTokenLocator.
 * @param aTokenLocator
 */
public void setTokenLocator(DBTokenLocator aTokenLocator){
   mTokenLocator = aTokenLocator;
}


/**
 * Method getTokenLocator.
 * @return DBTokenLocator
 */
public DBTokenLocator getTokenLocator(){
    return mTokenLocator;
}

/**
 * Method getType.
 * @return int;  token's type, or -1 if there is no token.
 */
public int getType(){
   int iType = -1; 
   
   if ( mToken != null ) {
		iType = mToken.getTokenType();
	}
   
   return iType;
}

/**
 * Method setToken.
 * @param aToken
 */
public void setToken(DBToken aToken) {
	mToken = aToken;	
}

/**
 * Method getToken.
 * @return DBToken;  token to work on.
 */
public DBToken getToken() {
	return mToken;
}

/**
 * Method foundToken.
 * @return boolean  indicates whether token is found in db.
 */
public boolean foundToken() {
	return mFound;
}

/**
 * Method setFoundToken.
 * @param aBoolean  used to set foundToken flag.
 */
protected void setFoundToken(boolean aBoolean) {
	mFound = aBoolean;
}

/**
 * Method setConnection.
 * @param connection
 */
public void setConnection (java.sql.Connection connection) throws java.lang.Exception 
{
	 mConn = connection;
}

/**
 * Method getDBUtils.
 * @return DBUtilities
 */
protected DBUtilities getDBUtils() {
	return mDBUtil;
}

/**
 * Method getConnection.
 * @return Connection
 */
public java.sql.Connection getConnection() {
	return mConn;
}

/**
 * Method doSearch.  Retrieve and populate Token with ID from token table.
 */
 
public void doSearch() throws Exception{
	PreparedStatement pStmt = null;
    ResultSet       rs = null;


if ( log.isEntryEnabled() ) {
	log.entry("Entry::DBTokenLocatorHelper.doSearch()");
}

   try
   {
          pStmt       = getQueryStatement( getConnection() );
          rs          = pStmt.executeQuery();


          // Each matching row sets the flag and overwrites the ID, so if several rows match, the
          // last one wins.
          while ( rs.next() )
          {
			   setFoundToken( true );
			   mToken.setID( rs.getLong( 1 ) );

			  if (cache != null) {
	 	    	  try {
	 	    	    // A clone is cached because mToken is reused for the next search or insert.
	 	    	    cache.put((DBToken) mToken.clone());
				  } catch (IndexOutOfBoundsException e) {
			  		  if (batched) {
					  	runBatch();
					  }
					  cache.cleanCache();
					  cache.put((DBToken) mToken.clone());
				  }
			  }
			   	
		    if (log.isDebugEnabled())
			    log.debug("DBTokenLocatorHelper.doSearch() - found token id = " + mToken.getID());

          }
   } // get token
   finally
   {
      // Close failures are swallowed so they cannot replace the result or the exception from the
      // try block.
      try { rs.close();    } catch (Exception e) {};
      try { pStmt.close(); } catch (Exception e) {};

      if (log.isEntryEnabled()) {
		  log.exit("Exit::DBTokenLocatorHelper.doSearch()");
      }
   }
}



/**
 * Method doInsert.  Insert new token into token table.
 */
 
public void doInsert() throws SQLException
{
   PreparedStatement pStmt = null;

if ( log.isEntryEnabled() ) {
	log.entry("Entry::DBTokenLocatorHelper.doInsert()");
}

   try
   {
      // Batched: the ID comes from the in-memory counter and the row is only queued, so the token
      // carries its ID before the row exists. Otherwise the row is written first and its generated
      // ID is read back.
      if (batched) {
      	long rID = nextId();
      	pStmt = getInsertStatement( getConnection(), rID );
      	mToken.setID(rID);
		pStmt.addBatch();
      } else {
      	pStmt = getInsertStatement( getConnection() );
      	pStmt.executeUpdate();
        mToken.setID( getLatestID() );
      }

      if (cache != null) {
	    try {
	      cache.put((DBToken) mToken.clone());
		} catch (IndexOutOfBoundsException e) {
			  if (batched) {
			  	runBatch();
			  }
			  cache.cleanCache();
			  cache.put((DBToken) mToken.clone());
		  }
      }
      
      if (log.isDebugEnabled())
     	log.debug("DBTokenLocatorHelper.doInsert() - Token id = " + mToken.getID());

   } // end try
   catch (SQLException e) 
   {
   	  // check for duplicate key violation.  Rethrow if not.
   	  int iCode = e.getErrorCode();
   	  
   	  if (log.isDebugEnabled())
         log.debug("DBTokenLocatorHelper.doInsert() - errorCode =" + iCode);

	  // -803 (DB2) and 1 (Oracle) are unique-key violations. Another writer already stored the
	  // token, so its existing ID is fetched instead. Any other code is rethrown.
	  if ( !(iCode == -803 || iCode == 1) )
	    throw e;
   	  else {
	      if (log.isDebugEnabled())
	      	log.debug("DBTokenLocatorHelper.doInsert() - found duplicate");
	      	
		  // if dup, do search
		  try {
			// Any failure from the search reaches the caller as an SQLException that carries only
			// the original message text.
			doSearch();
		  } catch (Exception ee) {
		  	 // let caller deal with it
		 	 throw new SQLException( ee.toString() );
		  }
   	  }
   }
   finally
   {
      if (!batched) {
         try { pStmt.close(); } catch (Exception e) {};
      }

		if (log.isEntryEnabled()) 
			log.exit("Exit::DBTokenLocatorHelper.doInsert()");
   }
}

public void doLocks() throws IllegalAccessException, InstantiationException, SQLException {

}
/**
 * Method getQueryStatement.  Construct statement for query function.
 * @return PreparedStatement for query function.
 */
abstract protected PreparedStatement getQueryStatement(Connection aConnection) throws SQLException;

/**
 * Method getInsertStatement.  Construct statement for insert function.
 * @return PreparedStatement for insert function.
 */
 abstract protected PreparedStatement getInsertStatement(Connection aConnection) throws SQLException;

 /**
  * Method getInsertStatement.  Construct statement for insert function.
  * @return PreparedStatement for insert function.
  */
  abstract protected PreparedStatement getInsertStatement(Connection aConnection, long id) throws SQLException ;

   /**
 * Method getIDStmt.  Will return the SQL required to retrieve the latest key value
 * inserted into the Token table via the current connection.
 * @return String the SQL required to retrieve the latest key value
 *  inserted into the Token table via the current connection.
 */
protected String getIDStmt ()
{
	return id;
}

/**
 * Returns 0 when the ID query yields no row.
 */
protected long getLatestID() throws SQLException
{
   long   lID = 0;
   PreparedStatement pStmt = null;
   ResultSet  rs = null;
   Connection conn = getConnection();


   if (log.isEntryEnabled()) {
      log.entry("Entry::DBTokenLocatorHelper.getLatestID()");
   }

   try
   {
      String s = getIDStmt();

      if (log.isDebugEnabled())
         log.debug("DBTokenLocatorHelper.getLatestID() - getIDStmt() = " + s);

      pStmt = conn.prepareStatement( s );

      rs = pStmt.executeQuery();

      // Read as BigDecimal because IDENTITY_VAL_LOCAL returns a DECIMAL value.
      if (rs.next())
         lID = rs.getBigDecimal(1).longValue();

   }
   finally
   {
      try { rs.close();    } catch (Exception e) {};
      try { pStmt.close(); } catch (Exception e) {};

      if (log.isEntryEnabled()) {
         log.exit("DBTokenLocatorHelper.getLatestID() - id = " + lID);
      }
   }

   return lID;
}


////////////////////////////////////////////////////////////////////////////////
// start definitions used by derived class instances
////////////////////////////////////////////////////////////////////////////////

/**
 * Generic SQL table construction method. 
 */
String format (String part1,String schema, String part2) {
    // format("SELECT ID FROM ", "S", "T") gives "SELECT ID FROM S.T".
    return new StringBuffer().append(part1)
      .append(schema)
      .append(".")
      .append(part2)
      .toString();
}

/**
 * Table and Column SQL construction utility. 
 */
protected String format(String schema, String part1,
  		String part2, String part3) { 
	// Schema is inserted twice, for example format("S", "a", "b", "c") gives "aS.bSc".
	StringBuffer str =	new StringBuffer(part1);
	str            .append(schema)
	               .append(".")
	               .append(part2)
                   .append(schema)
                   .append(part3);

	return str.toString();
}

/**
 * getORLId  Oracle's way of getting id 
 */

protected String getORLId(String aSequence) {
	// No dot is added after the schema, so aSequence must start with it. Schema "S" and
	// ".SEQ.NEXTVAL" give "SELECT S.SEQ.NEXTVAL FROM DUAL".
	StringBuffer str =	new StringBuffer("SELECT ");
	str            .append(getTokenLocator().getDataSource().getSchema())
				   .append(aSequence)
				   .append(" FROM DUAL");

	return str.toString();
}

/**
 * getInformixId  Informix's way of getting id 
 */

protected String getInformixId(String tableName) {
	// The last SERIAL value inserted on this connection, not the highest ID in the table.
	StringBuffer str =	new StringBuffer("SELECT DBINFO('sqlca.sqlerrd1') FROM ");
	str            .append("systables WHERE tabid = 1");

	return str.toString();
}
/**
 * getDB2390Id  method is using when the database for the generator is 
 * DB2390
 */
protected String getDB2390Id() {
	return id;
}

public TokenCache getCache() {
	// The cache is created lazily, and only when mToken is a subclass of DBToken; a plain DBToken
	// never gets one. mToken must be set before this call.
	if ((cache == null) && (!(mToken.getClass().getName().equals("com.ibm.wcp.runtime.feedback.sa.webmart.DBToken"))))
	{
		cache = TokenCache.getInstance(mToken.getTokenType());
	}
	return cache;
}

/**
 * Clearing currentId makes the next nextId call reseed from the database.
 */
public void resetCache() {
	cache = null;
	mInsert = null;
	mID = null;
	mQuery = null;
	mGetLargestId = null;
	currentId = 0;
}

/**
 * The connection is dropped too, so setConnection must be called before further work.
 */
public void resetBlock() {
	if (insertStatement != null) {
		try {
			insertStatement.close();
		} catch (Exception e) {
		}
		insertStatement = null;
	}
	mConn = null;
}

public void runBatch() throws SQLException {
	// The flag is cleared before executing, so a batch that throws is not run again. addedToBatch
	// is only set together with insertStatement.
	if (addedToBatch) {
		addedToBatch = false;
		insertStatement.executeBatch();
		if (cache != null) cache.cleanCache();
	}
}

public void setBatched(boolean b) {
	batched = b;
}

/**
 * Seeds once from the largest existing ID, then counts up. MAX(ID) = 41 gives 42, then 43. An
 * empty table (NULL read as 0) starts at 1. Synchronized so concurrent callers never get the same
 * value.
 */
protected synchronized long nextId() throws SQLException {
	if (currentId == 0) {
		PreparedStatement stmt = null;
		ResultSet rs = null;
		String sql = getLargestIdSQL();
		
		try {
			stmt = getConnection().prepareStatement(sql);
			rs = stmt.executeQuery();
			if (rs.next()) {
				currentId = rs.getLong(1);
			}
		} finally {
			try { rs.close();   } catch (Exception e) {};
			try { stmt.close(); } catch (Exception e) {};
		}
	}
	currentId++;
	return currentId;
}

protected PreparedStatement setStringColumn(PreparedStatement stmt, int index, DBToken dbToken) throws SQLException { 
 	if (log.isEntryEnabled())
		log.entry("Entry::DBTokenLocatorHelperBrowser.setStringColumn()"); 
	
	String token = null;
	try {
		token = new String(
			(byte[]) dbToken.getTokenObject(),
			"UTF8");
	} catch (UnsupportedEncodingException e) {
	}
	// Values are cut to their first 250 characters.
	if (token.length() <= 250) {
		stmt.setString(index, token);
	} else {
		stmt.setString(index, token.substring(0, 250));
	}
 
	if (log.isEntryEnabled())
		log.exit("Exit::DBTokenLocatorHelperBrowser.setStringColumn(); stmt = " + stmt);
	return stmt; 
}

abstract protected String getLargestIdSQL();

abstract protected String[] getSQLTable();

} // end DBTokenLocatorHelper
