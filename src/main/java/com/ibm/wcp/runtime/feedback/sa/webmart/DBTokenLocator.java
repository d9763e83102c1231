package com.ibm.wcp.runtime.feedback.sa.webmart;

import java.lang.reflect.Modifier;
import java.sql.Connection;
import java.sql.SQLException;

/**
 * Maps a token to its id in the feedback database: the token's cached id if its TokenCache
 * holds it, else the id of its row, which is inserted if it is not there. The work is done by
 * the token's DBTokenLocatorHelper for its kind and database (DBTokenLocatorHelper + the
 * token class's kind + the database's suffix, as DBTokenLocatorHelperAgentCS for an agent token
 * in Cloudscape or Derby), made on first use and kept on the token.
 */
public class DBTokenLocator extends DBSQLCmdImpl
{
    private static final String[] DB_SUFFIXES = { "DB2", "DB2390", "ORL", "MSSQL", "IFX", "CS" };

    private DBToken mToken = null;
    private boolean batched = false;

    public void setValue(DBToken aToken)
    {
        mToken = aToken;
    }

    public DBToken getValue()
    {
        return mToken;
    }

    public void setBatched(boolean b)
    {
        batched = b;
    }

    public void execute() throws DBSQLCmdException
    {
        if (mToken == null)
            throw new DBSQLCmdException("DBTokenLocator.execute() - no token");
        DBTokenLocatorHelper helper = mToken.getHelper();
        if (helper == null)
        {
            helper = newHelper(mToken);
            helper.setTokenLocator(this);
            mToken.setTokenLocatorHelper(helper);
        }
        helper.setToken(mToken);
        helper.cleanUp();
        helper.setBatched(batched);
        Connection conn = getConnection();
        try
        {
            helper.setConnection(conn);
            DBToken cached = (helper.getCache() == null) ? null : helper.getCache().get(mToken);
            if (cached != null)
            {
                mToken.setID(cached.getID());
                return;
            }
            helper.doSearch();
            if (!helper.foundToken())
                helper.doInsert();
            if (!batched)
                conn.commit();
        }
        catch (Exception e)
        {
            try
            {
                conn.rollback();
            }
            catch (SQLException ee)
            {
            }
            throw new DBSQLCmdException(e.toString());
        }
    }

    private DBTokenLocatorHelper newHelper(DBToken token) throws DBSQLCmdException
    {
        String kind = token.getClass().getName().substring(DBToken.class.getName().length());
        String base = DBTokenLocatorHelper.class.getName() + kind;
        int db = getHelperSource().intValue();
        String suffix = (db >= 0 && db < DB_SUFFIXES.length) ? DB_SUFFIXES[db] : DB_SUFFIXES[0];
        String[] names = { base + suffix, base + DB_SUFFIXES[0], base };
        for (int i = 0; i < names.length; i++)
        {
            try
            {
                Class helperClass = Class.forName(names[i]);
                if (!Modifier.isAbstract(helperClass.getModifiers()))
                    return (DBTokenLocatorHelper) helperClass.newInstance();
            }
            catch (ClassNotFoundException e)
            {
            }
            catch (Exception e)
            {
                throw new DBSQLCmdException(e.toString());
            }
        }
        throw new DBSQLCmdException("DBTokenLocator - no token locator helper for " + token.getClass().getName());
    }
}
