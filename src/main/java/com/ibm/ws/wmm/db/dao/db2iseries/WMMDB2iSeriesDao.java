/*
 * Hands the shared DAO base a DB2iSeriesQuerySet and the label "DB2iSeries", with an optional data
 * source name and credentials; NamingException from the base propagates to the caller.
 */
package com.ibm.ws.wmm.db.dao.db2iseries;

import com.ibm.ws.wmm.db.dao.WMMAbstractDao;

import javax.naming.NamingException;

public class WMMDB2iSeriesDao extends WMMAbstractDao
{
    public WMMDB2iSeriesDao()
    {
        super(new DB2iSeriesQuerySet());
    }
    
    public WMMDB2iSeriesDao(String dsName) throws NamingException
    {
        super(dsName, "DB2iSeries",new DB2iSeriesQuerySet());
    }

    public WMMDB2iSeriesDao(String dsName, String userId, String pwd)
    		throws NamingException
    {
        super(dsName, "DB2iSeries", userId, pwd, new DB2iSeriesQuerySet());
    }
}
