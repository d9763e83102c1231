/*
 * Stores named parameter values, either strings or byte arrays, as rows of a dependant table,
 * choosing per value between an inline binary column and a large-object column. Strings are UTF-8
 * encoded; anything over MAX_DIRECT_SIZE bytes is flagged large and goes to LARGE_VALUE, the rest
 * to VALUE. For DBMS code 1002 a large value is written in two phases: putValues inserts an empty
 * BLOB and writeSecondPhase fills it. With lazy loading, reads return placeholder constants for
 * large values, and readLazyValues loads the bytes later.
 */
package com.ibm.wps.datastore.core;

import com.ibm.wps.services.datastore.DataStore;
import com.ibm.wps.util.IOUtils;
import com.ibm.wps.util.ObjectID;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;

import oracle.sql.BLOB;

public class LargeParameterMapping extends DependantMapping {

	private static final String COPYRIGHT =
    	"Licensed Materials - Property of Example Vendor, 5724-E76 and 5724-E77, " +
    	"(C) Copyright Example Vendor Ltd. 2001, 2003 - All Rights reserved. " +
    	"US Government Users Restricted Rights - Use, duplication or disclosure restricted " +
    	"by GSA ADP Schedule Contract with Example Vendor Ltd.";
	/**
	 * The limit counts encoded bytes, not characters: a 200-character string whose UTF-8 form is
	 * 300 bytes counts as large.
	 */
	public static final int MAX_DIRECT_SIZE = 255;

	public LargeParameterMapping(String mainTable) {
		this( mainTable, false);
	}

	protected LargeParameterMapping( String mainTable, String tableName) {
		this( mainTable, tableName, false);
	}
	
	protected LargeParameterMapping( String mainTable, boolean lazyLoadColumns) {
		// The dependant table defaults to the main table name plus "_DD", so for main table T the
		// rows go to T_DD.
		this( mainTable, mainTable+"_DD", lazyLoadColumns);
	}

	protected LargeParameterMapping( String mainTable, String subTable, boolean lazyLoadColumns) {
		// Column order matters: after the owner ID column (T_OID for main table T) and NAME come
		// IS_STRING, IS_LARGE, VALUE and LARGE_VALUE, which putValues and readValues handle in
		// that order.
		this( subTable, new String[] { mainTable+"_OID", "NAME", "IS_STRING", "IS_LARGE", "VALUE", "LARGE_VALUE" }, lazyLoadColumns);
	}
	
	protected LargeParameterMapping( String subTable, String[] columns, boolean lazyLoadColumns) {
		// The boolean becomes 1 or 0 for the superclass; readValues treats any non-zero value as
		// lazy.
		super( subTable, columns, lazyLoadColumns ? 1 : 0 );
	}

    /**
     * Writes four consecutive parameters starting at offset: the string flag, the large flag,
     * VALUE and LARGE_VALUE. A null dependant is written as a small non-string value with both
     * value columns null.
     */
    protected void putValues(Object dependant, PreparedStatement stmt, int offset) throws SQLException {
		boolean isStringValue = false;
		byte[] value = null;

		if (dependant instanceof String) {
			isStringValue = true;
		}
	       
		if (dependant!=null)
			value = encode(dependant);

		Mapping.writeBoolean( stmt, offset++, isStringValue );

		// now determine if we have to write to the LOB column:
		if ( value!=null && value.length > MAX_DIRECT_SIZE ) {
			// encode new boolean: large (yes)
			Mapping.writeBoolean( stmt, offset++, true );
			// the VALUE column stays empty for large values
			stmt.setNull( offset++, Types.VARBINARY );

			// For DBMS 1002 only an empty BLOB is inserted now, and writeSecondPhase writes the
			// bytes once the row exists; other systems take the bytes directly.
			if( DataStore.getDBMS() == 1002 ) {
				// write an empty LOB here, the data follows in the second phase
				stmt.setBlob( offset++, BLOB.empty_lob());
			} else {
				stmt.setBytes( offset++, value);
			}
		} else {
			// encode new boolean: large (no)
			Mapping.writeBoolean( stmt, offset++, false );
	
			if( value == null ) {
				stmt.setNull( offset++, Types.VARBINARY );
			} else {
				stmt.setBytes( offset++, value);
			}
			
			// Prepared statements need the data type to write null values;
			// two DBMS take LONGVARBINARY instead of BLOB here:
			
			if( DataStore.getDBMS() != 1003 && DataStore.getDBMS() != 1007) {
				stmt.setNull( offset++, Types.BLOB);
			} else {
				stmt.setNull( offset++, Types.LONGVARBINARY );
			}
		}
    }
	
	/**
	 * Reads the two flags, then takes the value from VALUE for small entries, or from LARGE_VALUE
	 * for large ones after skipping the VALUE column.
	 */
	protected Object readValues(ResultSet resultSet, int offset) throws SQLException {
		
		boolean isStringValue = Mapping.readBoolean(resultSet,offset++);
		boolean largeValue = Mapping.readBoolean(resultSet,offset++);
		
		byte[] abValue;
		
		if (largeValue) {
			// In lazy mode a large value is not read at all; the chosen placeholder records
			// whether it is a string, so readLazyValues can decode it later.
			if (lazyLoadColumns != 0) {
				return isStringValue ? Constants.LAZY_LOAD_STRING : Constants.LAZY_LOAD_BYTEARRAY;
			}
			offset++; // skip "VALUE"-column
			try {
				// An IOException while streaming leaves the bytes null, which decode turns into an
				// empty string for strings and null for byte arrays.
				abValue = IOUtils.toByteArray(resultSet.getBinaryStream(offset++));
			} catch (IOException e) {
				abValue = null;
			}
		}
		else
		{
			abValue = resultSet.getBytes(offset++);
		}
			
		return decode(abValue,isStringValue);
	}
	
	/**
	 * Only placeholder objects are loaded; anything else is already a real value and comes back
	 * unchanged. The stream at offset is read as the large value.
	 */
	protected Object readLazyValues(ResultSet resultSet, Object dependant, int offset) throws SQLException {
		boolean isStringValue = false;
		
		if (dependant == Constants.LAZY_LOAD_BYTEARRAY) {
			isStringValue = false;
		} else if (dependant == Constants.LAZY_LOAD_STRING) {
			isStringValue = true;
		} else {
			// nothing to do here
			return dependant;
		}
		byte[] abValue = null;

		try {
			abValue = IOUtils.toByteArray(resultSet.getBinaryStream(offset));
		} catch (IOException e) {
			// An IOException returns null directly without decode, so a lazily loaded string can
			// come back null where readValues would give an empty string.
			return null;
		}
		return decode(abValue,isStringValue);
	}
	
	public DependantMap getDependantMap(DataObject dataObject) {
		return ((DataObject.ParameterDO)dataObject).getParameterData();
	}
	
	/**
	 * For DBMS codes other than 1002 the superclass handles the second phase; for 1002 this fills
	 * the empty BLOB that putValues left for a large value.
	 */
	protected void writeSecondPhase(ObjectID oid, Object key, Object dependant, DataStoreContext sqlContext) throws SQLException {
		
		if (DataStore.getDBMS()!=1002) {
			super.writeSecondPhase( oid, key, dependant, sqlContext);
			return;
		}
		
		byte[] value = encode(dependant);
		ResultSet resultSet;
		BLOB lob;
		
		// Small values were already written inline in the first phase, so nothing remains to do.
		if (value.length <= MAX_DIRECT_SIZE) {
			return;
		}

		StringBuffer query = new StringBuffer(100);
		query.append( "SELECT LARGE_VALUE FROM ").append( table);
		query.append( " WHERE ( (").append( columns[0]).append( " = ?) AND (NAME = ?) )");
				
        // Finds the row by owner ID and parameter name, the same key the first phase inserted it
        // under.
        PreparedStatement prepStmt = sqlContext.prepareStatement( query.toString());
        Mapping.writeObjectID( prepStmt, 1, oid);
        putSelector( key, prepStmt, 2);
        resultSet = sqlContext.executeQuery();
        if( resultSet.next())
        {
	        // fill the empty LOB written in the first phase
	        lob = (BLOB)resultSet.getBlob("LARGE_VALUE");
			// LOB positions start at 1, so this writes the whole value from the beginning of the
			// empty BLOB.
			lob.putBytes(1,value);			
        }
    }
	
	/**
	 * Non-string values, including null, pass through unchanged; strings are decoded from UTF-8.
	 */
	static Object decode(byte[] bytes, boolean isStringValue) {
		if (!isStringValue)
			return bytes;

		if ((bytes == null) & isStringValue)
			// a missing string value is read as an empty string
			return new String();

		try {
			return new String(bytes, "UTF8");
		} catch (UnsupportedEncodingException ex) {
			return new byte[0];
		}
	}
	
	/**
	 * Strings are UTF-8 encoded, and byte arrays are returned as the same array, not a copy; any
	 * other non-null type raises IllegalArgumentException naming its class.
	 */
	static byte[] encode(Object dependant) {
		byte[] b = null;
		if (dependant instanceof String) {		
			try {
				b = ((String)dependant).getBytes("UTF8");
			} catch (UnsupportedEncodingException e) {
			}
		}
		else if (dependant instanceof byte[]) {		
			b = (byte[]) dependant;
		}
		else {
			throw new IllegalArgumentException( "Trying to store invalid parameter type: " + dependant.getClass().getName());
		}  
		
		return b;
	}
	
	/**
	 * A placeholder was never loaded, so it counts as unchanged and is not written back; every
	 * loaded or new value counts as changed.
	 */
	public boolean isChanged( Object dependant) {
		return !isPlaceholder( dependant);
	}

    // placeholders stand for large values that have not been loaded yet
    public static boolean isPlaceholder(Object dependant) {
        // Compares by identity, so only the shared constants count as placeholders.
        return (dependant == Constants.LAZY_LOAD_STRING) || (dependant == Constants.LAZY_LOAD_BYTEARRAY) ;
    }
    
}
