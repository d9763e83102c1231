package com.ibm.wps.datastore.core;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Mapping for all simple markup fields.
 */
public class SimpleMarkupMapping extends DependantMapping
{
    private final static String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * Constructor
     *
     * @param parentTable the name of the parent table; used as prefix for the
     * dependant table and its foreign key column
     */
    public SimpleMarkupMapping(String parentTable)
    {
        // Uses table parentTable + "_MAD" with the key column and MARKUP. Only the presence of a
        // row carries information.
        super(parentTable + "_MAD", new String[]
            {parentTable + "_OID", "MARKUP"});
    }

    /*
     * @see DependantMapping#putValues(Object, PreparedStatement, int)
     */
    protected void putValues(Object dependantObject, PreparedStatement st, int offset)
            throws SQLException
    {
        /* nothing to write, the value is always TRUE */
    }

    /*
     * @see DependantMapping#readValues(ResultSet, int)
     */
    protected Object readValues(ResultSet resultSet, int offset)
            throws SQLException
    {
        // Every row read becomes Boolean.TRUE. putValues binds nothing, so no stored value reaches
        // the reader.
        return Boolean.TRUE;
    }

    /*
     * @see DependantMapping#getDependantMap(DataObject)
     */
    public DependantMap getDependantMap(DataObject dataObject)
    {
        // Requires a MarkupDO; any other DataObject fails the cast with a ClassCastException.
        return ((DataObject.MarkupDO)dataObject).getMarkupData();
    }
}
