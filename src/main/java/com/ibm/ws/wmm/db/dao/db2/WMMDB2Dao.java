/*
 * Couples the shared DAO base with a DB2QuerySet, passing the data source name, the "DB2" label
 * and, in the third form, a user id and password.
 */
package com.ibm.ws.wmm.db.dao.db2;

import com.ibm.ws.wmm.db.dao.WMMAbstractDao;

import javax.naming.NamingException;

public class WMMDB2Dao extends WMMAbstractDao
{
    public WMMDB2Dao()
    {
        super(new DB2QuerySet());
    }

    public WMMDB2Dao(String dsName) throws NamingException
    {
    	super(dsName, "DB2", new DB2QuerySet());
    }

    public WMMDB2Dao(String dsName, String userId, String pwd)
    		throws NamingException
    {
    	super(dsName, "DB2", userId, pwd, new DB2QuerySet());
    }
}
