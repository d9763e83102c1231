/*
 * Supplies the shared DAO base with an InformixQuerySet, the label "Informix" and, depending on
 * the constructor, a data source name and a user id and password.
 */
package com.ibm.ws.wmm.db.dao.informix;

import com.ibm.ws.wmm.db.dao.WMMAbstractDao;

import javax.naming.NamingException;

public class WMMInformixDao extends WMMAbstractDao
{
    public WMMInformixDao()
    {
        super(new InformixQuerySet());
    }

    public WMMInformixDao(String dsName) throws NamingException
    {
        super(dsName, "Informix", new InformixQuerySet());
    }

    public WMMInformixDao(String dsName, String userId, String pwd)
            throws NamingException
    {
        super(dsName, "Informix", userId, pwd, new InformixQuerySet());
    }
}
