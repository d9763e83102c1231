/*
 * Supplies the PLATFORMS insert and ID retrieval for a database where the insert does not carry
 * the ID. The insert names only NAME. After it, getLatestID prepares the cached
 * lastAutoincrementValue call on the helper's connection and reads the first column of its first
 * row, or 0 if there is none. The base class provides the lookup query and the 250-character name
 * binding.
 */
package com.ibm.wcp.runtime.feedback.sa.webmart;

import com.ibm.wcp.runtime.feedback.sa.logging.Logger;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/** 
 * DBTokenLocatorHelperPlatformCS helps WebMartDBTokenLocator find platform tokens in 
 * the database
 */

public class DBTokenLocatorHelperPlatformCS extends DBTokenLocatorHelperPlatform {
    
    /**
     * ID is left out of the column list, so this insert has one placeholder, for the name.
     */
    private static final String INSERT_SQL = "PLATFORMS (NAME) VALUES (?)";

    private static final String GET_ID_SQL1 = "VALUES ConnectionInfo::lastAutoincrementValue( '";
    private static final String GET_ID_SQL2 = "', 'PLATFORMS', 'ID' )";

    private static String CLASSNAME = null;
    private static final String METHOD_CTOR               = "DBTokenLocatorHelperPlatformCS",
	                        METHOD_INSERT_SQL         = "insertSQL",
	                        METHOD_GET_ID_STMT        = "getIDStmt",
	                        METHOD_GET_LATEST_ID      = "getLatestID";
    private static final Logger logger = new Logger(DBTokenLocatorHelperPlatformCS.class.getName(), 
						    "WebMart");


    public DBTokenLocatorHelperPlatformCS() {
        super();
	// Set by the first instance constructed; later instances keep that name.
	if (CLASSNAME == null)
            CLASSNAME = getClass().getName();
	if (com.ibm.wcm.utils.Logger.isTraceEnabled(com.ibm.wcm.utils.Logger.ENTRY)) {
	    com.ibm.wcm.utils.Logger.traceEntry(CLASSNAME, METHOD_CTOR);
	    com.ibm.wcm.utils.Logger.traceExit(CLASSNAME, METHOD_CTOR);
	}
    }

    protected String insertSQL() {
	if (com.ibm.wcm.utils.Logger.isTraceEnabled(com.ibm.wcm.utils.Logger.ENTRY))
	    com.ibm.wcm.utils.Logger.traceEntry(CLASSNAME, METHOD_INSERT_SQL);

	// Rebuilt from the schema on every call rather than cached in mInsert.
	String insert = format("INSERT INTO ", getTokenLocator().getDataSource().getSchema(),
			       INSERT_SQL );


	if (com.ibm.wcm.utils.Logger.isTraceEnabled(com.ibm.wcm.utils.Logger.EXIT))
	    com.ibm.wcm.utils.Logger.traceExit(CLASSNAME, METHOD_INSERT_SQL, insert);
        return insert;
    }

    //Since we can retrieve the id using lastAutoincrementValue, we don't need to do anything here
    protected void setBatchId(PreparedStatement ins, long index) throws SQLException {
    }

    //Use the following select statement to retrieve the newly created id on CS
    protected String getIDStmt() {
	if (com.ibm.wcm.utils.Logger.isTraceEnabled(com.ibm.wcm.utils.Logger.ENTRY))
	    com.ibm.wcm.utils.Logger.traceEntry(CLASSNAME, METHOD_GET_ID_STMT);

        // Built once and then cached; with schema WM the text becomes VALUES
        // ConnectionInfo::lastAutoincrementValue( 'WM', 'PLATFORMS', 'ID' ), with the schema name
        // placed inside the quotes.
        if (mID == null) {
            mID = new StringBuffer(GET_ID_SQL1)
	      .append(getTokenLocator().getDataSource().getSchema())
  	      .append(GET_ID_SQL2)
	      .toString();
        }

	if (com.ibm.wcm.utils.Logger.isTraceEnabled(com.ibm.wcm.utils.Logger.EXIT))
	    com.ibm.wcm.utils.Logger.traceExit(CLASSNAME, METHOD_GET_ID_STMT, mID);

        return mID;              
    }


    protected long getLatestID() throws SQLException {

	if (com.ibm.wcm.utils.Logger.isTraceEnabled(com.ibm.wcm.utils.Logger.ENTRY))
	    com.ibm.wcm.utils.Logger.traceEntry(CLASSNAME, METHOD_GET_LATEST_ID);

	long lastIndex = 0L;

	PreparedStatement stmt = getConnection().prepareStatement(getIDStmt());


	ResultSet rs = null;

	try {
	    // execute() is true only when a result set is produced; otherwise lastIndex stays 0.
	    if (stmt.execute()) {
		rs = stmt.getResultSet();
		if (rs.next()) {
		    lastIndex = rs.getLong(1);
		}
	    }
	}
	finally {
	    // The two closes are guarded separately and their exceptions discarded, so a result set
	    // that was never assigned does not stop the statement from closing, and an exception from
	    // execute still propagates.
	    try {
	        rs.close();
	    }
	    catch (Exception e) {
	    }
	    try {
		stmt.close();
	    }
	    catch (Exception e) {
	    }
	}

	if (com.ibm.wcm.utils.Logger.isTraceEnabled(com.ibm.wcm.utils.Logger.EXIT))
	    com.ibm.wcm.utils.Logger.traceExit(CLASSNAME, METHOD_GET_LATEST_ID, new Long(lastIndex));

	return lastIndex;

    }


    private final static String COPYRIGHT =
        "Licensed Materials - Property of Acme Labs\n" +
        "\n5724-B88\n" +
        "\n\u00A9 Copyright Acme Labs  2001, 2002";

}
