package com.ibm.wps.config.db;

/**
 * This bean stores information about a database column.
 */
public class Column {
	
	private String name;
	/**
	 * Holds the JDBC type code, which callers narrow to short.
	 */
	private short type;
	private String typeName;
	
	private boolean nullable;
	/**
	 * No constructor sets this; only setAutoIncrement changes it.
	 */
	private boolean autoIncrement = false;

	/**
	 * Constructor used for JavaBeans support.
	 */
	public Column(){; }
	
	/**
	 * Constructor requiring database property information
	 * 
	 * @param columnName 
	 * @param columnType
	 * @param columnTypeName
	 */
	public Column(String columnName, short columnType, String columnTypeName) {
		// With this constructor the column is treated as not nullable.
		this(columnName, columnType, columnTypeName, false);
	}
	
	/**Constructor requiring database property information
	 * 
	 * @param columnName 
	 * @param columnType
	 * @param columnTypeName
	 * @param isNullable
	 */
	public Column(String columnName, short columnType, String columnTypeName, boolean isNullable) {
		setName(columnName);
		setType(columnType);
		setTypeName(columnTypeName);
		setNullable(isNullable);
	}
	
	public String getName() { return name; }
	public String getTypeName() { return typeName; }
	public short getType() { return type; }
	public boolean isNullable() { return nullable; }
	public boolean isAutoIncrement() { return autoIncrement; }
		
	public void setName(String s){ name = s; }
	public void setTypeName(String s){ typeName = s; }
	public void setType(short s){ type = s; }
	public void setNullable(boolean b){ nullable = b; }
	public void setAutoIncrement(boolean b){ autoIncrement = b; }
	
	
}
