package com.ibm.etools.sqltoxml;

/**
 * One primary key column of a table of the query.
 */
public class PrimaryKeyInformation {

	public String tableName;
	public String tableSchema;
	public String columnName;

	public PrimaryKeyInformation(String tableName, String tableSchema, String columnName) {
		this.tableName = tableName;
		this.tableSchema = tableSchema;
		this.columnName = columnName;
	}
}
