/*
 * Stores a resource's named parameters in a dependant table named after the parent table plus
 * "_DD". Each row holds the parent's OID plus NAME and VALUE columns. Values are written and read
 * as non-null strings through DataStoreMapping helpers, and the owning resource hands over its map
 * through ResourceImpl.ParameterDO.
 */
package com.ibm.wps.datastore.impl;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class ParameterMapping extends DependantMapping {
	
    private static final String _COPYRIGHT = "Licensed Materials - Property of Example Corp. - All Rights reserved.";
    
    public ParameterMapping(final String parentTable) {
        // For example, parent "PORTAL_URL" gives table PORTAL_URL_DD with columns PORTAL_URL_OID,
        // NAME and VALUE.
        super(parentTable
            +"_DD", new String[] {
                parentTable+"_OID",
                "NAME",
                "VALUE"
            });
    }
    
    protected ParameterMapping(final String table, final String [] columns) {
        super(table, columns);
    }
        
    protected void putValues(final Object obj, final PreparedStatement ps, int col)
    throws SQLException {
        // The cast means a parameter value that is not a String fails here with a
        // ClassCastException.
        DataStoreMapping.writeNotNullString(ps, col, (String) obj);
    }

    protected Object readValues(final ResultSet rs, final int col)
    throws SQLException {
        return DataStoreMapping.readNotNullString(rs, col);
    }

    public DependantMap getDependantMap(final com.ibm.wps.datastore.impl.ResourceImpl o) {
        // A resource that does not implement ParameterDO fails this cast.
        return ((ResourceImpl.ParameterDO)o).getParameterData();
    }
}
