package com.ibm.wcp.runtime.feedback.sa.webmart;

/**
 * The DB2 helper of key-value string (PARMS) tokens; the row id is the table's identity,
 * or the given id when inserts are batched.
 */
public class DBTokenLocatorHelperKVStringDB2 extends DBTokenLocatorHelperKVString
{
    private static final String NON_BATCHED_INSERT = "PARMS(ID, KVCOUNT, PARMSSTRING) VALUES (DEFAULT, ?, ?)";
    private static final String BATCHED_INSERT = "PARMS(ID, KVCOUNT, PARMSSTRING) VALUES (?, ?, ?)";

    protected String insertSQL()
    {
        if (mInsert == null)
            mInsert = format("INSERT INTO ", getTokenLocator().getDataSource().getSchema(),
                batched ? BATCHED_INSERT : NON_BATCHED_INSERT);
        return mInsert;
    }
}
