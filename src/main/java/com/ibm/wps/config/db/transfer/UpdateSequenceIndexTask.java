/*
 * Reads the largest value of one table column, adds one and writes it as "prop=value" to
 * temp_jcr_params.properties in the output directory. All setters, or main with nine positional
 * arguments, must run before execute(), which opens a Database, queries, writes the file and then
 * closes the statement and connection. Any failure is printed and rethrown as a RuntimeException.
 */
package com.ibm.wps.config.db.transfer;

import com.ibm.wps.config.db.Database;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

public class UpdateSequenceIndexTask {

	private String schema;
	private String table;
	private String column;
	private String prop;
	private String dbDriver;
	private String dbUrl;
	private String dbUser;
	private String dbPassword;
	private String outputLocation;
        /**
         * Kept as a field so the finally block of execute can reach it for the closeCloudscape
         * shutdown.
         */
        Database db = null;

	public void setOutputLocation(String loc) {
		this.outputLocation = loc;
	}

	public void setDbDriver(String driver) {
		this.dbDriver = driver;
	}

	public void setDbUrl(String url) {
		this.dbUrl = url;
	}

	public void setDbUser(String usr) {

		this.dbUser = usr;
	}

	public void setDbPassword(String pwd) {
		this.dbPassword = pwd;
	}

	public void setProp(String p) {
		this.prop = p;
	}

	public void setSchema(String sch) {
		this.schema = sch;
	}

	public void setTable(String t) {
		this.table = t;
	}

	public void setColumn(String col) {
		this.column = col;
	}

	public void execute() {

		ResultSet rs;
		Statement stmt = null;
		String selectStmt;
		String columnMax = "";
		String content;
		Object columnMaxObject = null;
		Connection conn = null;

		try {
                  db = new Database(dbDriver);
                  db.init(dbUrl, dbUser, dbPassword);
                  conn = db.getConnection();
                  System.out.println("Database Initiated");
		  System.out.println("Connection made to: " + dbUrl + " using: " + dbUser);
		  // The check runs only after the connection is open, so a missing schema, table or column
		  // still opens one, which the finally block then closes.
		  if (((table == null) || (schema == null) || (column == null) || (dbDriver == null))) {
			throw new Exception("Schema, Table, Column, the target file's location, and the Database Driver name must be specified");
		  }
		  // Schema and table are upper-cased but the column is used as given: schema jcr, table
		  // node, column id gives SELECT MAX (id) FROM JCR.NODE.
		  selectStmt = "SELECT MAX (" + column + ") FROM " + schema.toUpperCase() + "." + table.toUpperCase();
		  System.out.println(selectStmt);
		  stmt = conn.createStatement();
		  rs = stmt.executeQuery(selectStmt);
		  while (rs.next()) {
			columnMaxObject = rs.getObject(1);
			if (columnMaxObject != null) {
			  columnMax = columnMaxObject.toString();
			  System.out.println("The max for this Column is: " + columnMax);
			} else {
			  // An empty table makes MAX return SQL NULL, so the maximum counts as 0 and the
			  // written value becomes 1.
			  columnMax = "0";
			  System.out.println("The max for this Column could not be found. Resetting column max to -{ 1 }-");
			}
		  }
		  // The maximum must print as an int, so a decimal such as 5.0 throws
		  // NumberFormatException, caught below; with maximum 41 and prop seq this writes seq=42.
		  content = this.prop + "=" + ((Integer.parseInt(columnMax)) + 1);
		  this.createFile(content, "temp_jcr_params.properties", this.outputLocation);
		  System.out.println("Property :: " + this.prop + " set successfully to value of -{ " + ((Integer.parseInt(columnMax)) + 1) + " }-");
		} catch (Exception e) {
		  e.printStackTrace();
		  throw new RuntimeException(e);
		} finally {
		  if (stmt != null) {
			try {
			  stmt.close();
			} catch (SQLException ignore) {
			  // Intentionally blank
			}
		  }
		  if (conn != null) {
			try {
			  if (this.dbDriver.indexOf("db2j") < 0) {
				System.out.println("About to close regular connection");
				conn.close();
			  } else {
				System.out.println("About to close cloudscape connection");
				Class.forName(this.dbDriver);
				this.db.closeCloudscape(this.dbDriver, this.dbUrl, this.dbUser, this.dbPassword);
			  }
			} catch (SQLException ignore) {
			  // Intentionally blank
			} catch (ClassNotFoundException ignore) {
			}
		  }
		}

	}

  public void createFile(
  	String st,
  	String name,
  	String location) {
    try {
    	File out = new File(location, name);
    	// Writes UTF-8 with no trailing newline, replacing any existing file.
    	Writer writer =	new BufferedWriter(new OutputStreamWriter(new FileOutputStream(out), "UTF8"));
    	writer.write(st);
    	writer.close();
    } catch (Exception e) {
    	System.out.println("Level.SEVERE, Error creating file! --{" + name + "}--\n" + e);
    	throw new RuntimeException(e);
    }
  }

  /**
   * Arguments in order: driver, URL, user, password, schema, table, column, property name, output
   * directory; fewer than nine throws ArrayIndexOutOfBoundsException.
   */
  public static void main(String args[]) {
	
	UpdateSequenceIndexTask usit = new UpdateSequenceIndexTask();
	usit.setDbDriver(args[0]);
	usit.setDbUrl(args[1]);
	usit.setDbUser(args[2]);
	usit.setDbPassword(args[3]);
	usit.setSchema(args[4]);
	usit.setTable(args[5]);
	usit.setColumn(args[6]);
	usit.setProp(args[7]);
	usit.setOutputLocation(args[8]);
	usit.execute();
  }
}
