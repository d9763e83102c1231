package com.ibm.etools.xmltosql;

/**
 * The target of an XML-to-SQL run: the schema of the table, and the action (INSERT, UPDATE or
 * DELETE) to take for each row of the document.
 */
public class SQLProperties {

	private String schema;
	private String action = "INSERT";

	public void setSchema(String schema) {
		this.schema = schema;
	}

	public String getSchema() {
		return schema;
	}

	public void setAction(String action) {
		this.action = action;
	}

	public String getAction() {
		return action;
	}
}
