/*
 * Stores preference entries of a parent table in a dependant table named after it with "_PREF",
 * keeping a modifiable flag ahead of the value columns handled by LargeParameterMapping. Writing
 * puts the flag first and passes the database value to the superclass. Reading reverses that order
 * and wraps the flag and value in a PreferenceDO. Lazily loaded values are recognised by marker
 * constants held in the PreferenceDO and are later filled from a binary stream. The second write
 * phase unwraps PreferenceDO values before delegating.
 */
package com.ibm.wps.datastore.core;

import com.ibm.wps.services.datastore.DataStore;
import com.ibm.wps.util.IOUtils;
import com.ibm.wps.util.ObjectID;

import java.io.IOException;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class PreferencesMapping extends LargeParameterMapping
{
    private final static String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * IS_MODIFIABLE is placed before the value columns, matching putValues and readValues, which
     * handle the flag before delegating the rest to the superclass.
     */
    public PreferencesMapping(String parentTable, boolean isLazyMapping)
    {
        super(parentTable + "_PREF",
        new String[] {
            parentTable + "_OID",
            "NAME",
            "IS_MODIFIABLE",
            "IS_STRING",
            "IS_LARGE",
            "VALUE",
            "LARGE_VALUE"
        }, isLazyMapping);
    }

    protected void putValues(Object obj, PreparedStatement pstmt, int startIndex)
            throws SQLException
    {
        if (isPlaceholder(obj))
        {
            throw new IllegalArgumentException("Internal error: Unable to write placeholder objects!");
        }
        else
        {
            PreferenceDO pD = (PreferenceDO)obj;
            // The post-increment writes the flag at startIndex and moves the superclass one
            // parameter on, e.g. the flag at 3 and the value columns from 4.
            Mapping.writeBoolean(pstmt, startIndex++, pD.isModifiable);
            
            Object value = pD.getDbValue();
            
            super.putValues(value, pstmt, startIndex);            
        }
    }

    protected Object readValues(ResultSet resultSet, int startIndex)
            throws SQLException
    {
        boolean isModifiable = Mapping.readBoolean(resultSet, startIndex++);
        
        // The superclass reads from the column right after the flag, mirroring the write order.
        Object val = super.readValues(resultSet, startIndex);
        
        return new PreferenceDO(isModifiable, val);
    }

    public DependantMap getDependantMap(DataObject dataObject)
    {
        return ((DataObject.PreferenceDO)dataObject).getPreferenceData();
    }

    protected Object readLazyValues(ResultSet resultSet, Object dependant, int startIndex)
            throws SQLException
    {
        boolean isString = false;
        
        if (dependant == null)
        {
            throw new IllegalArgumentException("The dependant object must not be 'null'.");
        }
        else
        {
            PreferenceDO prefDO = (PreferenceDO)dependant;
            Object marker = prefDO.getDbValue();
            // Identity comparison means only the exact marker objects signal a deferred value; the
            // byte-array marker keeps isString false and the string marker sets it.
            if (marker == Constants.LAZY_LOAD_BYTEARRAY)
            {
                isString = false;
            }
            else if (marker == Constants.LAZY_LOAD_STRING)
            {
                isString = true;
            }
            else
            {
                // Any other database value was already loaded, so it becomes the value without
                // touching the stream.
                prefDO.setValue(marker);
                return prefDO;                
            }

            byte[] buffer = null;
            try
            {
                buffer = IOUtils.toByteArray(resultSet.getBinaryStream(startIndex));
            }
            catch (IOException ioex)
            {
                // A read failure is reported as an SQLException that keeps the I/O cause.
                SQLException sqlex = new SQLException("Unable to read lazily loaded preference value: " + ioex.getMessage());
                sqlex.initCause(ioex);
                throw sqlex;
            }
    
            // isString, taken from the marker, tells decode how to interpret the bytes.
            prefDO.setValue(decode(buffer, isString));
            return prefDO;
        }
    }

    public boolean isChanged(Object dependant)
    {
        // Every non-placeholder dependant counts as changed and is written; placeholders never
        // are.
        return !isPlaceholder(dependant);
    }

    protected void writeSecondPhase(ObjectID oid, Object data, Object dependant, DataStoreContext context)
        throws SQLException
    {
        // For any DBMS code other than 1002, the superclass receives the dependant as given; the
        // unwrapping below applies only to 1002.
        if (DataStore.getDBMS() != 1002)
        {
            super.writeSecondPhase(oid, data, dependant, context);
            return;
        }
        
        // A null dependant writes nothing.
        if (dependant == null)
        {
            return;
        }

        if ((dependant instanceof String) || (dependant instanceof byte[]))
        {
            super.writeSecondPhase(oid, data, dependant, context);
            return;
        }
        else if (dependant instanceof PreferenceDO)
        {
            PreferenceDO pD = (PreferenceDO)dependant;
            Object value = pD.getDbValue();
            // A PreferenceDO whose database value is null writes nothing in this phase.
            if (value != null)
            { 
                super.writeSecondPhase(oid, data, pD.getDbValue(), context);
            }
        }
        else
        {
            // Any type other than String, byte[] or PreferenceDO is rejected.
            throw new IllegalArgumentException("Trying to store invalid parameter type: " +
                    dependant.getClass().getName());
        }
    }
}
