package com.ibm.wcp.runtime.feedback.sa.webmart;

import com.ibm.wcp.runtime.feedback.sa.logging.Logger;

/**
 * DB2 helper variant for DB2 390
 */
public class DBHitLocatorHelperDB2390 extends DBHitLocatorHelperDB2
{

    /**
     * standard logging for the dbhitlocatorhelper
     */
    private static Logger mLogger = new Logger("com.ibm.wcp.runtime.feedback.sa.webmart." +
                                               "DBHitLocatorHelperDB2390", "WebMart");
    /**
     * query for retrieving the id
     */
    private static final String qid = "SELECT IDENTITY_VAL_LOCAL() FROM SYSIBM.SYSDUMMY1 AS TEMPHITSA";

    private static final String COPYRIGHT =
    "Licensed Materials - Property of Example Corp, 5724-E76 and 5724-E77, " +
    "(C) Copyright Example Corp. 2001, 2004 - All Rights reserved. " +
    "US Government Users Restricted Rights - Use, duplication " +
    "or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";



    /**
     * Constructor
     */
    public DBHitLocatorHelperDB2390()
    {
        super();
    }

    /**
     * get the statement used to retrieve the last inserted ID
     * @return ID statement
     */
    protected String getIDStmt()
    {
        // Returns the same query text as the DB2 parent.
        return qid;
    }

    /**
     * Declares BIGINT as DECIMAL for this database instead of the
     * normal jdbc type.
     * @return constant for the particular database type in use......
     */
    protected int getBigIntSQLType()
    {
        // BIGINT parameters on this database are declared as DECIMAL instead of the type the
        // parent reports. Callers binding BIGINT values get this type through this method.
        return java.sql.Types.DECIMAL;
    }
}
