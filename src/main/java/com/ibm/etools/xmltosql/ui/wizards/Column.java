package com.ibm.etools.xmltosql.ui.wizards;

/**
 * A column class for storing various pieces of information about a column.
 */
class Column {

	public static final String copyright="(c) Copyright IBM Corporation 2002.";
	// column name
	private String name;	
	// is it a pk?
	private boolean isPrimaryKey = false;
	// is it a fk?
	private boolean isForeignKey = false;
	
	/**
	 * Private, so every column must be created with a name.
	 */
	private Column() { }
	
	public Column(String cname) {
		name = cname;
	}
	
	public String getName() {
		return name;
	}
	
	/**
	 * The key flags can only be set, never cleared.
	 */
	public void setPrimaryKey() {
		isPrimaryKey = true;
	}
	
	public boolean isPrimaryKey() {
		return isPrimaryKey;
	}
	
	public void setForeignKey() {
		isForeignKey = true;
	}
	
	public boolean isForeignKey() {
		return isForeignKey;
	}
}
