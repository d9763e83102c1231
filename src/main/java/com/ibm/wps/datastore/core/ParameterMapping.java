/*
 * Stores parameters in the table parentTable + "_DD", with the parent's object ID, a NAME column
 * and a VALUE column. For example, parentTable "X" gives table X_DD with columns X_OID, NAME,
 * VALUE. Values pass through the not-null string helpers, so "" round-trips through the sentinel
 * and a null value fails.
 */
package com.ibm.wps.datastore.core;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class ParameterMapping extends DependantMapping {
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    public ParameterMapping(String parentTable) {
        super(parentTable + "_DD", new String[] { parentTable + "_OID", "NAME", "VALUE" });
    }

    protected void putValues(Object obj, PreparedStatement stmt, int offset) throws SQLException {
        Mapping.writeNotNullString(stmt, offset, (String) obj);
    }

    protected Object readValues(ResultSet resultSet, int offset) throws SQLException {
        return Mapping.readNotNullString(resultSet, offset);
    }

    public DependantMap getDependantMap(DataObject obj) {
        return ((DataObject.ParameterDO) obj).getParameterData();
    }
}
