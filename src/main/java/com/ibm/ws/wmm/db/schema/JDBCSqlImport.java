/*
 * Imports a text file of SQL into a database over JDBC, one statement at a time, using a
 * connection opened when the importer is built. Each constructor hands its settings to a
 * JDBCConnection and keeps the connection it returns, so importFile can be called repeatedly on
 * that connection before closeConnection releases it. The file is split on every ';' byte, and
 * each non-empty piece is trimmed, prepared and executed on its own. A failing statement is
 * reported to standard error or ignored, depending on reportsqlerror, and the import goes on with
 * the next piece. main wires command-line arguments to this sequence.
 */
package com.ibm.ws.wmm.db.schema;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

/**
 *
 * This class imports all vendor specific SQL files into the database.
 * The files must be in the form of executeable SQL statements and
 * must be separated with in the files with ';' (SQL_ENDING_DELIM)
 *
 */
public class JDBCSqlImport {

  /**
   * Every occurrence of this byte ends the current statement, wherever it appears in the file.
   */
  private final static char SQL_ENDING_DELIM = ';';

  /**
   * Holds the driver, URL and credentials until the constructor asks it for a connection.
   */
  private JDBCConnection jdbcConnection = new JDBCConnection();
  private Connection connection = null;

  private boolean debug = false;
  /**
   * When false, statements that fail are skipped silently; the import never stops on an
   * SQLException from a single statement.
   */
  private boolean reportsqlerror = true;


  /**
   * Opens the connection at once, so a bad URL, driver or login fails here rather than during the
   * import.
   */
  public JDBCSqlImport
      (String jdbcURL,
       String jdbcDriver,
       String user,
       String password) throws SQLException {
      this.jdbcConnection.setJdbcDriver(jdbcDriver);
      this.jdbcConnection.setJdbcURL(jdbcURL);
      this.jdbcConnection.setJdbcUser(user);
      this.jdbcConnection.setJdbcUserPassword(password);
      this.connection = jdbcConnection.getConnection();
  }

  /**
   * Variant without user or password; only driver and URL are set before the connection is
   * requested.
   */
  public JDBCSqlImport
      (String jdbcURL,
       String jdbcDriver) throws SQLException {
      this.jdbcConnection.setJdbcDriver(jdbcDriver);
      this.jdbcConnection.setJdbcURL(jdbcURL);
      this.connection = jdbcConnection.getConnection();
  }

  /**
   * Bytes are read one by one and each byte is cast to a char, so each byte is taken as a single
   * character.
   */
  public void importFile (String file) throws SQLException, FileNotFoundException, IOException {
      if(this.debug) {
          System.out.println("\t\t---\t\t");
          System.out.println("opening file : " + file);
          System.out.println("\t\t---\t\t");
      } else {
          System.out.println("Importing file: " + file);
      }
      FileInputStream inputFile = new FileInputStream(file);
      int charRead = -1;
      StringBuffer sql = new StringBuffer();
      PreparedStatement statement = null;
      while ((charRead = inputFile.read()) != -1) {
          if((char)charRead == SQL_ENDING_DELIM) {
              // Consecutive delimiters, as in ";;", leave the buffer empty and are skipped instead
              // of being sent as empty statements.
              if(sql.length() > 0) {
                  if(this.debug) {
                      System.out.println("----\t\t---\t\t---");
                      System.out.println(sql.toString().trim());
                      System.out.println("----\t\t---\t\t---");
                  } else {
                      System.out.print(".");
                  }
                  // An SQLException here is caught per statement, so one bad statement does not
                  // end the loop; the finally block nulls the reference so the next statement
                  // starts clean.
                  try {
                      statement = this.connection.prepareStatement(sql.toString().trim());
                      statement.execute();
                      statement.close();
                  } catch(SQLException e) {
                      if (this.reportsqlerror) {
                          System.err.print("exception executing: "+sql.toString());
                          e.printStackTrace(System.err);
                      }
                  } finally {
                      if (statement != null) {
                          statement.close();
                          statement = null;
                      }
                  }
              }
              // The buffer is cleared whether or not a statement ran, so text never carries over
              // past a delimiter.
              sql.delete(0, sql.length());
          } else {
              sql.append((char)charRead);
          }
      }
      // Text after the last ';' is never executed; it is only shown in debug mode.
      if(this.debug) {
          System.out.println("left over file contents : ");
          System.out.println(sql.toString());
      }
      inputFile.close();
      if(this.debug) {
          System.out.println("\t\t---\t\t");
          System.out.println("->\timport complete <-");
          System.out.println("\t\t---\t\t");
      } else {
          System.out.println(".");
          System.out.println("import complete!");
      }
  }


  /**
   * This method should be called once all file imports are complete.
   */
  public void closeConnection() throws SQLException {
      // Safe to call more than once, because an already closed connection is left alone.
      if (connection != null) {
        if (!connection.isClosed()) {
          connection.close();
        }
      }
  }

  /**
   * Arguments are file, URL, driver, then either debug and reportsqlerror (five in all) or user,
   * password, debug and reportsqlerror (seven). A missing argument throws an index exception that
   * is caught and ends with exit code 1.
   */
  public static void main (String[] args) {
	 
    try {
        //--- Setup
        int numOfArgs = args.length;
        String file = args[0];
        String url = args[1];
        String driver = args[2];
        String user = null;
        String password = null;
        String debug = null;
		String reportsqlerror = null;
        JDBCSqlImport importTool = null;
        // Any count other than five is read as the seven-argument form, so six arguments fail on
        // args[6].
        if ( numOfArgs == 5 ) {
            debug = args[3];
			reportsqlerror = args[4];
            importTool = new JDBCSqlImport(url, driver);
        } else {
            user = args[3];
            password = args[4];
            debug = args[5];
			reportsqlerror = args[6];
            importTool = new JDBCSqlImport(url, driver, user,password);
        }
        // Only "true", in any letter case, turns a flag on; any other value turns it off.
        if ("true".equalsIgnoreCase(debug)) {
            importTool.setDebug(true);
        } else {
            importTool.setDebug(false);
        }
		if ("true".equalsIgnoreCase(reportsqlerror)) {
            importTool.setReportsqlerror(true);
        } else {
            importTool.setReportsqlerror(false);
        }
        importTool.importFile(file);
        importTool.closeConnection();
        //--- Finished Loading
        System.exit(0);
    } catch(Exception e) {
        e.printStackTrace();
        System.exit(1);
    }
  }
    
  public void setDebug(boolean debug) {
      this.debug = debug;
  }

  public void setReportsqlerror(boolean reportsqlerror) {
      this.reportsqlerror = reportsqlerror;
  }

}//end of class JDBCSqlImport
