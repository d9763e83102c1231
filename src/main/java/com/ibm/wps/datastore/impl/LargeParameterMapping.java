package com.ibm.wps.datastore.impl;

import com.ibm.wps.datastore.id.ObjectIDImpl;
import com.ibm.wps.services.datastore.DataStore;
import com.ibm.wps.util.IOUtils;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;

import oracle.sql.BLOB;

/**
 * This class extends the DependantMapping, and implements it for
 * Parameters. It is a placeholder-Mapping as well.
 */
public class LargeParameterMapping extends DependantMapping {


    /**
     * Largest size in bytes that is stored directly in the VALUE column.
     * Everything bigger will be stored in the LARGE_VALUE column.
     */
    public static final int MAX_DIRECT_SIZE = 255;


    // constructors ===========================================================

    /**
     * Constructs a parameter dependant mapping of the specified table, which
     * is dependant upon the parent table, using the
     * standard PK column set of the parent table plus the NAME column.
     * Will always retreive values in eager mode
     * @param parentTable the parent table (not null)
     */
    public LargeParameterMapping(String parentTable) {
        // This constructor always loads eagerly.
        this(parentTable, false);
    }

    /**
     * Constructs a parameter dependant mapping of the table defined by
     * <code>table</code>, using the standard PK column set of the table
     * <code>parentTable</code> plus the NAME column.
     * @param parentTable the parent table
     * @param table the table to return fields from.
     */
    protected LargeParameterMapping(String parentTable, String table) {
        this(parentTable, table, false);
    }

    /**
     * Constructs a parameter dependant mapping of the specified table, which
     * is dependant upon the parent table, using the
     * standard PK column set of the parent table plus the NAME column.
     * @param parentTable the parent table (not null)
     * @param lazy if true large values are loaded lazily
     */
    protected LargeParameterMapping(String parentTable, boolean lazy) {
        // The parameter table name is derived from the parent, e.g. "FOO" gives "FOO_DD".
        this(parentTable, parentTable + "_DD", lazy);
    }

    /**
     * Constructs a parameter dependant mapping of the specified table, which
     * is dependant upon the parent table, using the standard PK column
     * set of the parent table plus the NAME, IS_STRING, IS_LARGE, VALUE and
     * LARGE_VALUE columns.
     * @param parentTable the parent table (not null)
     * @param table the table which holds the parameters
     * @param lazy if true large values are loaded lazily
     */
    protected LargeParameterMapping(String parentTable, String table, boolean lazy) {
        // The column order is relied on elsewhere. putValues and readValues handle IS_STRING,
        // IS_LARGE, VALUE and LARGE_VALUE in this order after the key columns, and
        // writeSecondPhase uses columns[0] as the parent OID column.
        this(table, new String[] {parentTable+"_OID", "NAME", "IS_STRING", "IS_LARGE", "VALUE", "LARGE_VALUE"}, lazy);
    }

    /**
     * Constructs a parameter dependant mapping of the specified table with
     * the specified columns.
     */
    protected LargeParameterMapping(String table, String[] columns, boolean lazy) {
        // lazy maps to one lazily loaded column, LARGE_VALUE, or to none.
        super(table, columns, lazy?1:0);
    }



    // DependantMapping Implementation ========================================


    /**
     *  Putting String and byte[].
     */
    protected void putValues(Object obj, PreparedStatement stmt, int offset) throws SQLException {
        // For a null value, IS_STRING is false, IS_LARGE is false and VALUE is null.
        boolean isString = false;
        byte[] data = null;

        if (obj instanceof String) {
            isString = true;
        }

        if (obj != null) {
            data = encode(obj);
        }

        // Column "IS_STRING"
        DataStoreMapping.writeBoolean(stmt, offset++, isString);

        // Column "IS_LARGE"
        if (data != null && data.length > MAX_DIRECT_SIZE) {
            // Only values longer than MAX_DIRECT_SIZE go to LARGE_VALUE. A value of exactly 255
            // bytes stays in VALUE, and one of 256 bytes is stored as large.
            DataStoreMapping.writeBoolean(stmt, offset++, true);

            // Column "VALUE"
            stmt.setNull(offset++, Types.VARBINARY);

            // Column "LARGE_VALUE"
            if (DataStore.getDBMS() == 1002) {
                // Oracle: the data is written into the BLOB in the second phase
                stmt.setBlob(offset++, BLOB.empty_lob());
            } else if (DataStore.getDBMS() == 1004){
                // For DBMS code 1004 the bytes are bound as a stream with an explicit length
                // instead of through setBytes.
                stmt.setBinaryStream(offset++,new ByteArrayInputStream(data),data.length);
            } else {
                stmt.setBytes(offset++, data);
            }
        } else {
            DataStoreMapping.writeBoolean(stmt, offset++, false);

            // Column "VALUE"
            if (data == null) {
                stmt.setNull(offset++, Types.VARBINARY);
            } else {
                if (DataStore.getDBMS() == 1004){
                    stmt.setBinaryStream(offset++,new ByteArrayInputStream(data),data.length);
                }
                else {
                    stmt.setBytes(offset++, data);
                }
            }

            // Column "LARGE_VALUE"
            if (DataStore.getDBMS() == 1003 || DataStore.getDBMS() == 1007) {
                // The SQL type used for a null LARGE_VALUE depends on the DBMS: LONGVARBINARY for
                // codes 1003 and 1007, BLOB for all others.
                stmt.setNull(offset++, Types.LONGVARBINARY);
            } else {
                stmt.setNull(offset++, Types.BLOB);
            }
        }
    }


    /**
     * Reads values starting at the returned <code>index</code>
     * anything that is not a string is considered byte[]
     */
    protected Object readValues(ResultSet resultSet, int offset) throws SQLException {
        byte[] data; // stores the value to be returned

        // Column IS_STRING
        boolean isString = DataStoreMapping.readBoolean(resultSet, offset++);

        // Column IS_LARGE
        boolean isLarge = DataStoreMapping.readBoolean(resultSet, offset++);

        if (!isLarge) {
            // Small values are read from VALUE only. LARGE_VALUE is not read, so offset ends one
            // column short of the large branch.
            data = resultSet.getBytes(offset++);
        } else {
            if(lazyLoadColumns != 0) {
                // In lazy mode a large value is replaced by a shared placeholder constant.
                // isPlaceholder and readLazyValues recognise it by identity, so these exact
                // instances must be returned.
                return isString ? (Object) Constants.LAZY_LOAD_STRING : Constants.LAZY_LOAD_BYTEARRAY;
            }

            // skip column VALUE
            offset++;
            try {
                // A failed stream read yields null data. decode then returns "" for strings and
                // null for byte values.
                data = IOUtils.toByteArray(resultSet.getBinaryStream(offset++));
            } catch(IOException e) {
                data = null;
            }
        }
        return(decode(data, isString));

    }

    /**
     *  Put after First Phase LazyLoading.
     */
    protected Object readLazyValues(ResultSet resultSet, Object dependant, int offset) throws SQLException {
        boolean isString = false;
        // Placeholders are compared by identity. Any other object is already loaded and is
        // returned unchanged.
        if(dependant == Constants.LAZY_LOAD_BYTEARRAY) {
            isString = false;
        } else if(dependant == Constants.LAZY_LOAD_STRING) {
            isString = true;
        } else {
            return dependant;
        }
        byte[] data = null;
        try {
        	// Only the single column at offset is read here, so offset is not advanced.
        	data = IOUtils.toByteArray(resultSet.getBinaryStream(offset));
        } catch(IOException e) {
			return null;
        }
        return(decode(data, isString));
    }

    public DependantMap getDependantMap(ResourceImpl obj) {
        return((ResourceImpl.ParameterDO)obj).getParameterData();
    }


    // Helper methods =========================================================

    /**
     * Writes the second phase
     * @param oid the oid of the resource
     * @param selector the selector object
     * @param dependant the value to write
     * @param ctx the context to run the statement in
     */
    protected void writeSecondPhase(ObjectIDImpl oid, Object selector, Object dependant, DataStoreContext ctx) throws SQLException {
        // Only Oracle writes through the BLOB locator. All other DBMS codes use the superclass's
        // second phase.
        if (DataStore.getDBMS() != 1002) {
            super.writeSecondPhase(oid, selector, dependant, ctx);
        } else {
            // On Oracle large values are written through the BLOB locator.
            // convert the object to data and store in the database
            byte[] data = encode(dependant);

            // Small values were already stored in VALUE by putValues, and LARGE_VALUE was left
            // null, so there is nothing to write.
            if (data.length <= MAX_DIRECT_SIZE) {
            	// No need to use second phase
            	return;
            }

            // Fetch the LARGE_VALUE locator to write the data into
            StringBuffer buf = new StringBuffer(100);
            buf.append("SELECT LARGE_VALUE FROM ").append(table);
            // columns[0] is the parent OID column, and NAME selects the single parameter row.
            buf.append(" WHERE ( (").append(columns[0]).append(" = ?) AND (NAME = ?) )");


            // prepare
            PreparedStatement prepStmt =ctx.prepareStatement(buf.toString());

            // set parameters
            Mapping.writeObjectID(prepStmt, 1, oid);
            // The selector is bound at index 2 to match the NAME placeholder.
            putSelector(selector, prepStmt, 2);


            // execute
            ResultSet resultSet = ctx.executeQuery();
            // If no row matches, the large value is not written.
            if (resultSet.next()) {
            	BLOB oracleBlob = (BLOB) resultSet.getBlob("LARGE_VALUE");
            	// BLOB positions start at 1. The locator points to the empty LOB inserted by
            	// putValues.
            	oracleBlob.putBytes(1L, data);
            }

        }
    }

    /**
     * decodes a byte stream back to Object
     * @param data byte array to decode
     * @param isString true if it was a String
     * @return the decoded object
     */
    static Object decode(byte[] data, boolean isString) {
        // Byte values are returned as stored, including null. A null string decodes to "" rather
        // than null.
        if (!isString) {
            return(data);
        } else  if ((data == null) && isString) {
            return(new String());
        } else {
            try {
                return(new String(data, "UTF8"));
            } catch(UnsupportedEncodingException ex) {
                return(new byte[0]);
            }
        }
    }

    /**
     * Reencodes the Object to be stored in the DB.
     * @param obj the object to store.
     * @return byte array to store.
     * @throws IllegalArgumentException in case the object is not convertable
     */
    static byte[] encode(Object obj) {
        byte[] data = null; // stores the value to be stored

        if (obj instanceof String) {
            try {
                // UTF8 is a charset every JVM must support, so the catch is not expected to run.
                // If it did, data would stay null.
                data = ((String)obj).getBytes("UTF8");
            } catch(UnsupportedEncodingException ex) {
                // ignore
            }
        } else if (obj instanceof byte[]) {
            // The caller's array itself is returned, not a copy.
            data = (byte[])obj;
        } else {
            // Only String and byte[] values can be stored.
            throw new IllegalArgumentException("Trying to store invalid parameter type: " + obj.getClass().getName());
        }
        return(data);
    }

   /**
     * Returns whether the dependant holds a loaded value.
     * @param aDependant the object value to use
     * @return true if the value is not a placeholder
     */
    public boolean isChanged(Object aDependant) {
		// Placeholders count as unchanged, so a value never loaded is not treated as modified. Any
		// loaded value counts as changed.
		return !isPlaceholder(aDependant);
	}

	public static boolean isPlaceholder(Object aDependant) {
		// This is an identity check against the shared placeholder constants, not equals.
		return aDependant == Constants.LAZY_LOAD_STRING || aDependant == Constants.LAZY_LOAD_BYTEARRAY;
	}

}
