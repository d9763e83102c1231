package com.ibm.wps.datastore;

/**
 * Every class that wants to invoke a getter on the query results,
 * to read a column data out of a ResultSet,
 * needs to implement this interface to supply appropriate select String part.
 * 
 */
public interface ColumnReader<T> {

	/**
	 * Returns the select String part for the specified table name, i.e. 
	 * "c.field1, c.field2".
	 * 
	 * If tableName is "null", then construct name-free fields i.e.:
	 * "field1, field2".
	 * 
	 * @param tableName
	 * @param alias
	 * 
	 * @return
	 */
	String getSelectString(String tableName, String alias);
	
	/**
	 * Returns true if this ColumnReader reads the order by criteria
	 * in the query
	 * 
	 * @return
	 */
	boolean isSorting();
}
