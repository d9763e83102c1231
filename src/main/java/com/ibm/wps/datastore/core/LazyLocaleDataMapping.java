/*
 * Defers loading of locale data. Reads return a placeholder, and the parent's read runs only when
 * readLazyValues is called. Writing a placeholder is refused, so it is never stored as data.
 */
package com.ibm.wps.datastore.core;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class LazyLocaleDataMapping extends LocaleDataMapping {

	private static final String COPYRIGHT =
    	"Licensed Materials - Property of Example Vendor, 5724-E76 and 5724-E77, " +
    	"(C) Copyright Example Vendor Ltd. 2001, 2003 - All Rights reserved. " +
    	"US Government Users Restricted Rights - Use, duplication or disclosure restricted " +
    	"by GSA ADP Schedule Contract with Example Vendor Ltd.";
    protected LazyLocaleDataMapping( String schemaIdentifier, String tableIdentifier, String[] columns, int selectorColumns) {
        // Passes true as the final argument to the parent constructor.
        super( schemaIdentifier, tableIdentifier, columns, selectorColumns, true);
    }
    public LazyLocaleDataMapping( String tableIdentifier, String[] columns) {
    	this( null, tableIdentifier, columns, 1);
    }
    
    protected void putValues(Object dependant, PreparedStatement stmt, int offset) throws SQLException {
		if (isPlaceholder( dependant)) {
			throw new IllegalArgumentException( "Internal error: Unable to write placeholder objects!");
		}
    	super.putValues(dependant, stmt, offset);
    }

	protected Object readValues(ResultSet resultSet, int offset) throws SQLException {
		// Nothing is read from the result set here; the placeholder defers the whole read.
		return Constants.LAZY_LOAD_STRINGARRAY;
	}
	
	protected Object readLazyValues(ResultSet resultSet, Object dependant, int offset) throws SQLException {
		return super.readValues(resultSet,offset);
	}
    
    public boolean isChanged( Object dependant) {
		// An unloaded placeholder counts as unchanged, and anything else counts as changed.
		return !isPlaceholder( dependant);
	}

    // the placeholder stands for locale data that has not been loaded yet
	public static final boolean isPlaceholder(Object dependant) {
        return dependant == Constants.LAZY_LOAD_STRINGARRAY;
	}
}
