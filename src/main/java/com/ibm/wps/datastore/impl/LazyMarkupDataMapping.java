package com.ibm.wps.datastore.impl;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * This class extends the DependantMapping, and implements it for
 * markup data. It is a placeholder-Mapping as well, so you likely
 * want to use it with @see LazyMarkupDataMap.
 */
public class LazyMarkupDataMapping extends DependantMapping {


    // constructors ===========================================================

    /**
     * Constructs a markup data dependant mapping of the table defined by
     * <code>table</code>.
     * @param schemaIdentifier the schema identifier to use
     * @param table the table to return fields from.
     * @param columns the columns to use
     * @param selectorColumns the number of selector columns
     */
    protected LazyMarkupDataMapping(String schemaIdentifier, String table, String[] columns, int selectorColumns) {
        super(schemaIdentifier, table, columns, selectorColumns);
    }

    /**
     * Constructs a markup data dependant mapping of the specified table
     * @param table the table to return fields from.
     * @param columns the columns to use
     */
    public LazyMarkupDataMapping(String table, String[] columns) {
        // All columns but the last two are selector columns, e.g. four columns give two selector
        // columns.
        this(null, table, columns, columns.length-2);
    }



    // DependantMapping Implementation ========================================


    /**
     * Puts the string value.
     */
    protected void putValues(Object obj, PreparedStatement stmt, int offset) throws SQLException {
        // Writing a placeholder would replace the stored markup with the placeholder's text, so it
        // is rejected.
        if(LazyMarkupDataMapping.isPlaceholder(obj)) throw new IllegalArgumentException("Internal error: Unable to write placeholder objects!");
        stmt.setString(offset++, (String)obj);
    }

    /**
     * no values at this time just place the placeholder object.
     */
    protected Object readValues(ResultSet resultSet, int offset) throws SQLException {
        // The first phase reads no markup. Every value starts as a placeholder and is filled in
        // later by readLazyValues.
        return (Object)Constants.LAZY_LOAD_STRING;
    }

    /**
     * fills in the actual string value.
     */
    protected Object readLazyValues(ResultSet resultSet, Object dependant, int offset) throws SQLException {
        // The placeholder is replaced unconditionally by the column's string, which may be null.
        return resultSet.getString(offset++);
    }




    /**
     * this mapping allways deals with a Map.
     */
    public DependantMap getDependantMap(ResourceImpl obj) {
        // This mapping is only usable with PrincipalDescriptorImpl resources. Any other
        // ResourceImpl fails the cast.
        return((PrincipalDescriptorImpl)obj).getMarkupData();
    }



    /**
     * Returns whether the dependant holds a loaded value.
     * @param aDependant the object value to use
     * @return true if the value is not a placeholder
     */
    public boolean isChanged(Object aDependant) {
		return !isPlaceholder(aDependant);
	}

	public static final boolean isPlaceholder(Object aDependant) {
		// Only the string placeholder applies here, because readValues never returns
		// LAZY_LOAD_BYTEARRAY.
		return aDependant == Constants.LAZY_LOAD_STRING;
	}
}
