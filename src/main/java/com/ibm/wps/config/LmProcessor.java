/*
 * Reads a properties file line by line and writes a SQL script named lm_Props.sql, encoded as
 * UTF-8, into the working directory. The script first deletes every row of the lps_cfg table,
 * optionally qualified by a schema, and then inserts one row for each usable name=value line.
 * process opens the input, writes the header statements and hands each trimmed line to
 * processLine, which returns an INSERT statement or null when the line is to be skipped. main maps
 * the arguments onto the two process overloads and exits with the code it returns: 0 on success, 3
 * when the input cannot be opened, 4 when writing fails, and -1 on bad usage.
 */
package com.ibm.wps.config;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.util.StringTokenizer;

/**
 * LmProcessor reads the lm_Props file and builds out the insert statements needed to set up the
 *  lps_cfg table.
 */

public class LmProcessor {

    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Corp. 2001, 2006 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
    
    static int process(String propsFileName, String workingDir) {
    	// The two-argument form passes an empty schema, so statements name the bare lps_cfg table.
    	return process(propsFileName, workingDir, "");
    }

    static int process(String propsFileName, String workingDir, String schemaName) {
        // A non-blank schema gets a trailing dot so it can be placed directly before the table
        // name, for example "PORTAL" becomes "PORTAL." and the statements name PORTAL.lps_cfg.
        if (schemaName != null && schemaName.trim().equals("") == false) {
        	schemaName += ".";
        }
        StringBuffer contents = new StringBuffer();
        BufferedReader reader = null;
        PrintWriter  writer = null;
        
        // Open file and read contents
        File file = new File(propsFileName);
        System.err.println("Reading file " + file.getAbsolutePath());
        
        try {
            reader = new BufferedReader(new FileReader(propsFileName));
        }
        catch (IOException ioException) {
            System.err.println("Could not read " + file.getAbsolutePath());
            System.err.println(ioException);
            // Returning here means no output file is created when the input cannot be opened.
            return 3;
        }
        
        // Write out result        
        file = new File(workingDir);        
        try {            
        	// The output path is the absolute working directory, the platform separator and a
        	// fixed file name, and FileOutputStream replaces any existing file there.
        	writer = new PrintWriter(new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file.getAbsolutePath() + File.separator + "lm_Props.sql"), "UTF8")));
        	
            // The embedded newlines plus println leave blank lines between the header statements.
            writer.println("#Clear " + schemaName + "lps_cfg table;\n");
            writer.println("delete from " + schemaName + "lps_cfg;\n\n");
            writer.println("#Add config keys;\n");
            String oneLine = null;
            while (reader.ready()) {
            	oneLine = reader.readLine();
            	// Lines are trimmed before parsing, and a null result (comment, blank line or
            	// missing value) writes nothing.
            	oneLine = processLine(oneLine.trim(), schemaName);
            	if (oneLine != null) {
            		writer.println(oneLine);
            	}
            }
        }
        catch (IOException ioException) {
            System.err.println("Could not write " + file.getAbsolutePath() + File.separator + "lm_Props.sql");
            // The finally block below still flushes and closes the writer and closes the reader on
            // this path.
            return 4;
        }
        finally {
            if (writer != null) {
                writer.flush();
                writer.close();
            }
            try {
                // The reader cannot be null here because a failed open has already returned 3.
                reader.close();
            }
            catch (IOException closeException) {
                System.err.println(closeException);
            }
        }        
        return 0;
    }

    /**
     * Process a line in the properties file returning the insert statement to add the row to the
     * database.
     * @param line
     * @param schemaName
     * @return
     */
    private static String processLine(String line, String schemaName) {
    	if (line == null) {
    		return null;
    	}
    	line = line.trim();
    	if (line.startsWith("#")) {
    		return null;
    	}
    	
    	// StringTokenizer skips empty tokens, so only the first two non-empty pieces count:
    	// "a=b=c" gives key a and value b, "a==b" gives a and b, and "=x" gives only a key, so no
    	// row is produced.
    	StringTokenizer st = new StringTokenizer(line, "=");
    	String keyName = null;
    	String keyValue = null;
    	
    	if (st.hasMoreTokens()) {
    		keyName = st.nextToken().trim();
    	}
    	if (st.hasMoreTokens()) {
    		keyValue = st.nextToken().trim();
    	}
    	
    	// For example the line it's=x becomes VALUES ('it''s','x').
    	if (keyName != null && keyValue != null) {
    		// Single quotes are doubled so they stay inside the SQL string literals
    		return "INSERT INTO " + schemaName + "lps_cfg (name, value) VALUES ('" + keyName.replace("'", "''") + "','" + keyValue.replace("'", "''") + "');";
    	}
    	return null;
    }

    
    /**
     * Main method
     */
    public static void main(String[] args) {
        int     result;

        // Fewer than two arguments print the usage text and exit with -1 without reading anything.
        if (args.length < 2) {
            System.err.println("Usage: LmProcessor <filename> <workDir> [schema]");
            System.exit(-1);
        }
        // The schema argument is optional, and any arguments after the third are ignored.
        if (args.length < 3) {
            result = process(args[0], args[1]);
        }
        else {
            result = process(args[0], args[1], args[2]);
        }
        System.exit(result);
    }
}
