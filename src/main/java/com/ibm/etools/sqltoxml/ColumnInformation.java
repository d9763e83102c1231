package com.ibm.etools.sqltoxml;

/**
 * What is known of one column of a query result: its XML name and unique label, its SQL type,
 * and the key information read from the database.
 */
public class ColumnInformation {

	public String name;
	public String label;
	public int type;
	public String tableName;
	public String tableSchema;
	public boolean isPrimary;
	public boolean primaryKeyInformationSet;
	public boolean isForeign;
	public String primarySchema;
	public String primaryKeyTableName;
	public String primaryKeyColumnName;
	public boolean foreignKeyInformationSet;

	public ColumnInformation(String name, String label, int type) {
		this.name = name;
		this.label = label;
		this.type = type;
	}
}
