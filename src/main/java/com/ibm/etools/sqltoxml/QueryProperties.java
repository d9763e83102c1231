/*
 * Callers fill the settings through setters that do no checking; each string starts empty and the
 * format starts as GENERATE_AS_ELEMENTS. SQLToXML reads only the statement and the format, while
 * store copies the other settings into a java.util.Properties file. Properties.setProperty rejects
 * null values, so a setter given null makes store fail.
 */
package com.ibm.etools.sqltoxml;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Properties;
import java.util.Vector;

/**
 * The settings of a SQL-to-XML query: connection, statement, output format and the types of
 * its parameter markers. store writes them as a query file.
 */
public class QueryProperties {

	/**
	 * SQLToXML compares the format with these four values by equals. A value that is none of them
	 * is treated like GENERATE_PRIMARYKEYS_AS_ATTRIBUTES there.
	 */
	public static final String GENERATE_AS_ELEMENTS = "GENERATE_AS_ELEMENTS";
	public static final String GENERATE_AS_ATTRIBUTES = "GENERATE_AS_ATTRIBUTES";
	public static final String GENERATE_PRIMARYKEYS_AS_ATTRIBUTES = "GENERATE_PRIMARYKEYS_AS_ATTRIBUTES";
	public static final String GENERATE_ID_AND_IDREF = "GENERATE_ID_AND_IDREF";

	private String loginId = "";
	private String password = "";
	private String jdbcDriver = "";
	private String jdbcServer = "";
	private String statement = "";
	private String format = GENERATE_AS_ELEMENTS;
	private boolean recurse;
	/**
	 * Stays null until setVarTypes is called, and then store writes no varType entries. Each
	 * element is written with String.valueOf, so a null element becomes the text null.
	 */
	private Vector varTypes;

	public void setLoginId(String loginId) { this.loginId = loginId; }
	public void setPassword(String password) { this.password = password; }
	public void setJdbcDriver(String jdbcDriver) { this.jdbcDriver = jdbcDriver; }
	public void setJdbcServer(String jdbcServer) { this.jdbcServer = jdbcServer; }
	public void setStatement(String statement) { this.statement = statement; }
	public String getStatement() { return statement; }
	public void setFormat(String format) { this.format = format; }
	public String getFormat() { return format; }
	public void setRecurse(boolean recurse) { this.recurse = recurse; }
	public void setVarTypes(Vector varTypes) { this.varTypes = varTypes; }

	/**
	 * Writes the query file; the password is left out.
	 */
	public void store(String pathname) throws IOException {
		Properties properties = new Properties();
		properties.setProperty("loginId", loginId);
		properties.setProperty("jdbcDriver", jdbcDriver);
		properties.setProperty("jdbcServer", jdbcServer);
		properties.setProperty("statement", statement);
		properties.setProperty("format", format);
		properties.setProperty("recurse", String.valueOf(recurse));
		if (varTypes != null) {
			for (int i = 0; i < varTypes.size(); i++) {
				// Each key carries the marker's position, so the order of the list is kept; for
				// example, the third marker's type goes under varType.2.
				properties.setProperty("varType." + i, String.valueOf(varTypes.elementAt(i)));
			}
		}
		// The stream is closed in finally, so a failing store still releases the file. The second
		// argument of Properties.store becomes a '#' comment line at the top.
		OutputStream out = new FileOutputStream(pathname);
		try {
			properties.store(out, "SQL to XML query");
		} finally {
			out.close();
		}
	}
}
