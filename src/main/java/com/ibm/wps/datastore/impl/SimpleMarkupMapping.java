/*
 * Maps a resource's set of markups to a child table named after its parent table, where each row
 * only records that the owning object supports one markup. For the parent table SERV_DESC the
 * table becomes SERV_DESC_MAD, with columns SERV_DESC_OID and MARKUP.
 */
package com.ibm.wps.datastore.impl;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class SimpleMarkupMapping extends DependantMapping {
    private static final String COPYRIGHT = "Licensed Materials - Property of Acme, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Acme 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme.";

    public SimpleMarkupMapping(String parentTable) {
        super(parentTable + "_MAD", new String[]{parentTable + "_OID", "MARKUP"});
    }

    protected void putValues(Object obj, PreparedStatement stmt, int offset) throws SQLException {
        // nothing to do
    }

    protected Object readValues(ResultSet resultSet, int offset) throws SQLException {
        return Boolean.TRUE;
    }
    
    public DependantMap getDependantMap(ResourceImpl obj) {
        // Objects handled by this mapping must implement ResourceImpl.MarkupDO, otherwise this
        // cast throws ClassCastException.
        return ((ResourceImpl.MarkupDO)obj).getMarkupData();
    }

}
