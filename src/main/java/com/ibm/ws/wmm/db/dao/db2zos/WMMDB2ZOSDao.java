package com.ibm.ws.wmm.db.dao.db2zos;

import com.ibm.ws.wmm.db.dao.WMMAbstractDao;

import javax.naming.NamingException;

public class WMMDB2ZOSDao extends WMMAbstractDao
{
    public WMMDB2ZOSDao()
    {
        super(new DB2ZOSQuerySet());
    }

    public WMMDB2ZOSDao(String dsName) throws NamingException
    {
        super(dsName, "DB2ZOS", new DB2ZOSQuerySet());
    }

    public WMMDB2ZOSDao(String dsName, String userId, String pwd)
            throws NamingException
    {
        super(dsName, "DB2ZOS", userId, pwd, new DB2ZOSQuerySet());
    }
    /**
     * Returns the necessary SearchString to be used when searching attribute
     * values in the database.
     */
    public String getSearchORClause (String columnName, short operator)
    {
        StringBuffer result = new StringBuffer(128);

        // Operator 7 adds no condition to the clause
        if (operator == 7)
        {
            // Always true, so operator 7 filters nothing. The column name is not even read for
            // this operator.
            return " 1 = 1 ";
        }

        result.append(columnName);
        // The suffix test ignores case, so LOWER_STRINGVAL matches. For matching columns the
        // caller's operator is ignored. Any other column needs operator to be a valid
        // searchOperators index.
        if (!columnName.toLowerCase().endsWith("stringvalue") && !columnName.toLowerCase().endsWith("lower_stringval") )
        {
            // Not a string value, just use the operator
            result.append(WMMAbstractDao.searchOperators[operator]);
        }
        else
        {
            // String values always use the operator at index 6
            result.append(WMMAbstractDao.searchOperators[6]);
        }

        return result.toString();
    }

    		
}
