/*
 * Binds the shared DAO base to a CloudscapeQuerySet; the no-argument form passes only the query
 * set, while the others also pass a data source name, the label "Cloudscape" and optional
 * credentials.
 */
package com.ibm.ws.wmm.db.dao.cloudscape;

import com.ibm.ws.wmm.db.dao.WMMAbstractDao;

import javax.naming.NamingException;

public class WMMCloudscapeDao extends WMMAbstractDao
{
    public WMMCloudscapeDao()
    {
        super(new CloudscapeQuerySet());
    }

    public WMMCloudscapeDao(String dsName) throws NamingException
    {
        super(dsName, "Cloudscape", new CloudscapeQuerySet());
    }

    public WMMCloudscapeDao(String dsName, String userId, String pwd)
            throws NamingException
    {
        super(dsName, "Cloudscape", userId, pwd, new CloudscapeQuerySet());
    }

}
