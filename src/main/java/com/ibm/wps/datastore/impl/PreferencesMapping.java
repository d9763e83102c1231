/*
 * Maps preference entries to a child table of a parent resource table and writes a modifiable flag
 * before the value columns handled by LargeParameterMapping. Rows are read into PreferenceDO
 * objects that hold the database form. Large values may arrive as lazy-load markers, which
 * readLazyValues later replaces with the decoded data. Writes unwrap each PreferenceDO to its
 * database form. isChanged reports placeholders and unloaded values as unchanged.
 */
package com.ibm.wps.datastore.impl;

import com.ibm.wps.datastore.id.ObjectIDImpl;
import com.ibm.wps.services.datastore.DataStore;
import com.ibm.wps.util.IOUtils;

import java.io.IOException;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class PreferencesMapping extends LargeParameterMapping
{
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, and 5655-M44, " + 
            "(C) Copyright Example Corp. 2001, 2005 - All Rights reserved. " + 
            "US Government Users Restricted Rights - Use, duplication or disclosure " + 
            "restricted by GSA ADP Schedule Contract with Example Corp.";
    
    
    /**
     * @param parentTable
     * @param lazy
     */
    public PreferencesMapping(String parentTable, boolean lazy)
    {
        // For a parent table named RES, this addresses table RES_PREF with key column RES_OID.
        super(parentTable + "_PREF", new String[] { parentTable + "_OID", "NAME", "IS_MODIFIABLE", "IS_STRING", "IS_LARGE", "VALUE", "LARGE_VALUE" }, lazy);
    }

    /**
     * @see com.ibm.wps.datastore.impl.LargeParameterMapping#putValues(java.lang.Object, java.sql.PreparedStatement, int)
     */
    @Override
    protected void putValues(Object obj, PreparedStatement stmt, int offset) throws SQLException
    {
        // Placeholders stand for values never read from the database, so they cannot be written
        // back.
        if (isPlaceholder(obj))
        {
            throw new IllegalArgumentException("Internal error: Unable to write placeholder objects!");
        }

        // The modifiable flag goes to the column at offset, and the parent writes the database
        // form from offset + 1; readValues reads in the same order.
        PreferenceDO pref = (PreferenceDO) obj;
        
        // write modifiable flag...
        DataStoreMapping.writeBoolean(stmt, offset++, pref.isModifiable);
        
        // write dependant...
        super.putValues(pref.getDbValue(), stmt, offset);
    }

    
    @Override
    protected Object readValues(ResultSet resultSet, int offset) throws SQLException
    {
        boolean modifiable = DataStoreMapping.readBoolean(resultSet, offset++);
        // The value read here may be a lazy-load marker rather than the data itself;
        // readLazyValues resolves it.
        Object dbValue = super.readValues(resultSet, offset);
        return new PreferenceDO(modifiable, dbValue);
    }

    
    public DependantMap getDependantMap(ResourceImpl obj)
    {
        return ((ResourceImpl.PreferenceDO) obj).getPreferenceData();
    }

    /**
	 * @param resultSet
	 * @param offset 
	 * @throws SQLException
	 */
	@Override
	protected Object readLazyValues(ResultSet resultSet, Object dependantObj, int offset) throws SQLException
	{
		if (dependantObj == null)
		{
			throw new IllegalArgumentException("The dependant object must not be 'null'.");
		}

		PreferenceDO pref = (PreferenceDO) dependantObj;

		Object dependant = pref.getDbValue();
		
		boolean isString = false;

		// The marker object, compared by identity, tells whether the large value is decoded as a
		// byte array or as a string.
		if (dependant == com.ibm.wps.datastore.impl.Constants.LAZY_LOAD_BYTEARRAY)
		{
			isString = false;
		}
		else if (dependant == com.ibm.wps.datastore.impl.Constants.LAZY_LOAD_STRING)
		{
			isString = true;
		}
		else
		{
			// The value is already loaded, so it is stored back unchanged and no stream is read.
			pref.setValue(dependant);
			return pref;
		}
		
		byte[] data = null;
		try
		{
			// The large value is read from the column at offset as a byte stream.
			data = IOUtils.toByteArray(resultSet.getBinaryStream(offset));
		}
		catch (IOException e)
		{
            SQLException sqle = new SQLException("Unable to read large preference value: " + e.getMessage());
            // Keeps the IOException as the cause, since this SQLException constructor takes only a
            // message.
            sqle.initCause(e);
            throw sqle;
		}
		
		pref.setValue(decode(data, isString));
		
		return pref;

	}

	public boolean isChanged(Object dependant)
	{
        // A dependant is changed as long as it hasn't been read lazily by the persister
        boolean retVal = !isPlaceholder(dependant);
        // Example: a PreferenceDO whose database form is a placeholder yields false, while one
        // holding a real or null value yields true; getDbValue may encode and cache the value
        // here.
        if (retVal && dependant instanceof PreferenceDO)
        {
            Object o = ((PreferenceDO)dependant).getDbValue();
            if (o != null)
            {
                return ! isPlaceholder(o);
            }
        }
        return retVal;
	}

	@Override
	protected void writeSecondPhase(ObjectIDImpl oid, Object selector, Object dependant, DataStoreContext ctx) throws SQLException
	{
		// The dependant is unwrapped here only when DataStore.getDBMS() returns 1002; otherwise it
		// goes to the parent unchanged.
		if (DataStore.getDBMS() != 1002) {
			super.writeSecondPhase(oid, selector, dependant, ctx);
		} else {
			// A null dependant writes nothing in the second phase.
			if (dependant == null)
			{
				// no large value...
			}
			else if (dependant instanceof String || dependant instanceof byte[])
			{
				super.writeSecondPhase(oid, selector, dependant, ctx);
			}
			else if (dependant instanceof PreferenceDO)
			{
				PreferenceDO pref = (PreferenceDO) dependant;
				Object value = pref.getDbValue();
	            if (value != null) {
	    			// Passes the database form instead of the wrapper; a null form writes nothing.
	    			super.writeSecondPhase(oid, selector, pref.getDbValue(), ctx);
	            }
			} else {
	            throw new IllegalArgumentException("Trying to store invalid parameter type: " + dependant.getClass().getName());
			}
		}
	}

    
    
    
}
