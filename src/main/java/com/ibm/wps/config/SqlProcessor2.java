package com.ibm.wps.config;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.sql.DataSource;

/**
 * Tool to process SQL scripts against a database.
 * <p>
 * The files to process are read as UTF-8 and split into statements at each <code>;</code>.
 * One by one each statement is executed, after variables have been substituted.
 * </p>
 * <p>
 * The syntax of the statements is defined as follows:
 * <p>
 * <table border="1">
 * <tr><td>&lt;statement&gt; <td>::= <td>'#' comment
 * <tr><td>&lt;statement&gt; <td>::= <td>[ '?' ] sql_update
 * <tr><td>&lt;statement&gt; <td>::= <td>[ '?' ] '$'variable'$' '=' query
 * <tr><td>&lt;statement&gt; <td>::= <td>[ '?' ] '!'ASSERTZERO [ message ]'!' query
 * </table></p>
 * <p>
 * A leading '?' makes a statement optional: if it fails, processing continues.
 * Occurrences of '$'variable'$' are replaced by the value assigned before.
 * </p>
 * <p>
 * Synopsis:

	com.ibm.wps.config.SqlProcessor2 datasource <files to process ...>
	com.ibm.wps.config.SqlProcessor2 datasource -check-connection

 * </p>
 * <p>
 * The special option <code>-check-connection</code> causes the SQL processor to just check a connection.
 * </p>
 */
public class SqlProcessor2 {

    /** Copyright statement */
    private static final String COPYRIGHT =
        "Licensed Materials - Property of Sample Vendor, " +
        "5724-E76, 5724-E77, " +
        "(C) Copyright Sample Vendor 2001, 2003 - All Rights reserved. " +
        "US Government Users Restricted Rights - " +
        "Use, duplication or disclosure restricted by GSA " +
        "ADP Schedule Contract with Sample Vendor."; 

    /** Comment marker  */
    public static final String commentMarker = "#";
    
    /** Optional marker */
    public static final String optionalMarker = "?";

    /** Variable marker */
    public static final String variableMarker = "$";

    /** Assignment marker */
    public static final String assignmentMarker = "=";

    /** Assert marker */
    public static final String assertMarker = "!";

    /** Command line argument that indicates the DB connection should just be checked. */
    public static final String checkConnectionArg = "-check-connection";


    /**
     * Variables live for the whole run, so a value assigned in one file can be used in later
     * files. Assigning a name again overwrites its value.
     */
    Map variables = new HashMap(); 
    /**
     * One Statement, created with the connection, runs every query and update.
     */
    Statement stmt = null;

    /**
     * Execute the SQL commands found in the given files on a data source pre-configured in the
     * application server.
     * @param dsname datasource jndi name
     * @param fnames list of file names to process.
     * @param checkonly if true, only the connection is checked
     * @return exit code, 0 means all required sql statements executed successfully.
     */
    public int process(String dsname, List fnames, boolean checkonly)
    {
      System.out.println("SqlProcessor2 Version2");
      // The initial context factory is fixed to the WebSphere naming implementation.
      Hashtable jndiEnv = new Hashtable();
      jndiEnv.put(Context.INITIAL_CONTEXT_FACTORY,
                          "com.ibm.websphere.naming.WsnInitialContextFactory");

       DataSource datasource = null;
       Connection conn = null;

        // Connect to the database server
        try {
			System.err.print("Connecting to JNDI... ");
            InitialContext context = new InitialContext(jndiEnv);
			System.err.println("Done!");

			System.err.print("Retrieving datasource '"+dsname+"'... ");
            datasource = (DataSource) context.lookup(dsname);
			System.err.println("Done!");

			System.err.print("Opening connection... ");
			conn = datasource.getConnection();
			stmt = conn.createStatement();

			System.err.println("Done!");

			System.err.println("Connected to '" + conn.getMetaData().getURL() + "' as user '"+conn.getMetaData().getUserName()+"'!");

        } catch (Exception ex) {

			System.err.println();
            System.err.println("Could not connect to database!");
			ex.printStackTrace(System.err);
			closeConnection(conn);
			
			// Exit code 2 is returned on every connection failure. SQLExceptions additionally
			// print their chained exceptions.
			if (ex instanceof SQLException)
			{
				// Print the chained exceptions as well, as the first exception
				// can be vague.
				SQLException sqlEx = (SQLException)ex;
				SQLException nextSqlExc = sqlEx.getNextException();
				while (nextSqlExc != null)
				{
					System.err.print("Next Exception is: ");
					nextSqlExc.printStackTrace(System.err);
					nextSqlExc = nextSqlExc.getNextException();
				}
					
				return 2;
			}
			else
			{
	            return 2;				
			}
        }
         
        try {
        // If only checking connection, exit successfully.
        if (checkonly) {
            return 0;
        }
         
        // Read input scripts and process them
        StringBuffer input = new StringBuffer();
		Iterator it = fnames.iterator();
		while (it.hasNext()) {
        	String fname = (String)it.next();
        	
            File f = new File(fname);
            System.err.println("Reading file " + f.getAbsolutePath());
            byte[] bytes; 
              
            // Read the entire file
            try {
            	FileInputStream is = new FileInputStream(f);
		        bytes = new byte[(int)f.length()];
		        is.read(bytes);
		        is.close();
			} catch (IOException ex) {
				System.err.println("Could not read file "+f.getAbsolutePath());
				System.err.println(ex);
				return 3;
			}
			// Now convert the byte array to a String containing UTF-8 chars
			try {
				// Files are joined with nothing in between, so a file whose last statement lacks a
				// semicolon runs into the first statement of the next file.
				input.append(new String(bytes,"UTF8"));
			} catch (UnsupportedEncodingException ex) {
				System.err.println("Your JVM says it cannot support UTF-8 encoding: "
				+ex
				+ " Install a JVM that conforms to the standards and try again");
				return 99;
			}
        }
 
        // Tokenize and process the script
        StringTokenizer tok = new StringTokenizer(input.toString(), ";");
        // StringTokenizer splits at every semicolon, including any inside string literals. It
        // returns no empty tokens between adjacent semicolons.
        while (tok.hasMoreTokens()) {
            String command = tok.nextToken().trim();
            
            int result = processCommand(command); 
            if (result != 0) return result;
        }
        return 0;
        } finally {
            closeConnection(conn);
        }
    }

    private void closeConnection(Connection conn)
    {
        try { if (stmt != null) stmt.close(); } catch (SQLException ex) { }
        try { if (conn != null) conn.close(); } catch (SQLException ex) { }
        stmt = null;
    }
    
    int processCommand(String command)
    {
        if (command.equals("") || command.startsWith(commentMarker))
            return 0;
        boolean mustSucceed = true;
            
        if (command.startsWith(optionalMarker)) {
            mustSucceed = false;
            command = command.substring(optionalMarker.length()).trim();
        }

        System.err.println();
        System.err.println(command);
        
        try {
	  	    // The form is $name$ = query, and the name ends at the next $. A missing closing $
	  	    // makes substring throw, which fails the statement.
	  	    if( command.startsWith(variableMarker)) 
	  	    {
	  	    	// Extract the name of the new variable
	  	    	int k = command.indexOf(variableMarker, 1);
	  	    	String variable = command.substring(1,k);
                command = command.substring(k+1).trim();

                // Extract and execute the query
                if (!command.startsWith(assignmentMarker))
                    throw new Exception(assignmentMarker+" expected");
                command = command.substring(assignmentMarker.length()).trim();
                // The query itself may use variables assigned earlier.
                command = replaceVariables(command);
                ResultSet rs = stmt.executeQuery(command);
                if (!rs.next()) 
                    throw new Exception("Query returned no values");
                String value = rs.getString(1);
                // SQL NULL is stored as the text NULL, so substitution puts the keyword NULL into
                // later statements. Only the first column of the first row is used.
                if (rs.wasNull()) {
                	// Represent SQL NULL by the text NULL
                	value = "NULL";
                }
                rs.close();
                System.err.println(variable + " = " + value);
                variables.put(variable,value);
            }
	  	    else if (command.startsWith(assertMarker)) {
	  	    	// Extract the assertion name and the optional message
	  	    	int k = command.indexOf(assertMarker, 1);
	  	    	String assertion = command.substring(1,k);
	  	    	String message = "Assertion failed";
	  	    	// The text after the first space is the message. For !ASSERTZERO rows left! the
	  	    	// name is ASSERTZERO and the message is rows left.
	  	    	int l = assertion.indexOf(' ');
	  	    	if (l >= 0) {
	  	    		message = assertion.substring(l+1).trim();
	  	    		assertion = assertion.substring(0,l);
	  	    	}
                command = command.substring(k+1).trim();

                // Extract and execute the query
                command = replaceVariables(command);
                // The query runs before the assertion name is checked, so an unknown name still
                // executes it and then fails.
                ResultSet rs = stmt.executeQuery(command);

                if (!assertion.equals("ASSERTZERO"))
                    throw new Exception("Unknown assertion "+assertion);
                boolean success;
                // An empty result counts as failure, as does a first column other than zero.
                if (!rs.next())
                	success = false; 
                else
                	success = rs.getInt(1) == 0;
                rs.close();
                if (!success) {
                    System.err.println(message);
                    // A failed assertion returns 5 directly instead of throwing, so a leading
                    // question mark does not make it optional.
                    return 5;
                }
            } else {
                command = replaceVariables(command);
                int count = stmt.executeUpdate(command);
                System.err.println(count + " rows updated");
            }
        } catch (Exception ex) {
            // Optional statements that throw print Not required, and processing continues.
            // Required ones end the run with exit code 4.
            if (mustSucceed) {
                System.err.println(ex);
                return 4;
            } else {
                System.err.println("Not required");
            }
        }
        return 0;
    }

    String replaceVariables(String command) throws Exception
    {
    	// There are no variables
    	int k = command.indexOf(variableMarker);
    	// Text without a $ is returned unchanged.
    	if (k < 0) return command;
    	
    	// Copy the text between variables and replace each $name$ by its value
    	StringBuffer out = new StringBuffer();
    	int i = 0;
    	// Every $ opens a variable name that runs up to the next $. With id=5, where x=$id$
    	// becomes where x=5. A lone $ or an unknown name throws.
    	while (k >= 0) {
    		out.append(command.substring(i,k));
    		int l = command.indexOf(variableMarker, k+1);
    		if (l < 0) throw new Exception("Unterminated variable replacement");
    		String variable = command.substring(k+1,l);
    		String value = (String)variables.get(variable);
    		if (value == null) 
    			throw new Exception("Undefined variable "+variable);
    		out.append(value);
    		i = l + 1;
    		k = command.indexOf(variableMarker, i);
    	}
    	out.append(command.substring(i));
		return out.toString();
    }

    public static void main(String[] args)
    {
        // The data source and at least one more argument are required.
        if (args.length < 2) {
            System.err.println("Usage: SqlProcessor <datasource> { <files...> | -check-connection }");
            System.exit(-1);
		}
        List fnames = new ArrayList();
        boolean checkonly = false;
        String dsname = args[0];
        for (int i = 1; i < args.length; ++i) {
            String arg = args[i];
            // The check option is matched case-insensitively at any position after the data
            // source. When present, any file arguments are ignored.
            if (arg.equalsIgnoreCase(checkConnectionArg)) {
            	checkonly  = true;
            }
            else
            	fnames.add(arg);
        }
        int exitcode = new SqlProcessor2().process(dsname, fnames, checkonly);
        System.exit(exitcode);
    }


}
