package com.ibm.wps.config;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;
import java.io.UnsupportedEncodingException;
import java.sql.Clob;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import oracle.sql.BLOB;
import oracle.sql.CLOB;

/**
 * Tool to process SQL files.
 * <p>
 * The files are read as UTF-8, split into sql statements by a <code>SqlStatementTokenizer</code>
 * and each statement is executed one by one over a JDBC connection.
 * </p>
 * <p>
 * If a statement contains the marker pair <code>@BLOB@&lt;data&gt;@BLOB@</code>, the data between the
 * markers is replaced by a statement parameter and bound as bytes.  The &lt;data&gt; is assumed to already be a
 * hex character encoded stream (i.e. "0123456789ABCDEF"), like "FF01A34B6E...".  The marker pair
 * <code>@ZOSBINARY@&lt;data&gt;@ZOSBINARY@</code> is handled the same way.
 * For Oracle an empty BLOB is inserted instead and afterwards filled with the data, using the select
 * given between <code>&lt;ora-select&gt;</code> and <code>&lt;/ora-select&gt;</code>.
 * </p>
 * <p>
 * If a statement contains the marker pair <code>@CLOB@&lt;text&gt;@CLOB@</code>, the text between the
 * markers is replaced by a statement parameter and bound as a character stream.
 * For Oracle an empty CLOB is inserted instead and afterwards filled with the text, using the select
 * given between <code>&lt;ora-select-clob&gt;</code> and <code>&lt;/ora-select-clob&gt;</code>.
 * </p>
 * <p>
 * Text between <code>&lt;pwd&gt;</code> and <code>&lt;/pwd&gt;</code> is used as is in the statement,
 * but masked when the statement is printed.
 * </p>
 * <p>
 * Statements starting with <code>#</code> are ignored.  Statements prefixed with a question mark are
 * optional: if they fail, processing of the input files continues.
 * </p>
 * <p>
 * Synopsis:

	com.ibm.wps.config.SqlProcessor <db driver> <db url> <db user> <db password> <files to process ...>

 * </p>
 * <p>
 * If the first file argument is <code>-check-driver</code> or <code>-check-connection</code>, only the
 * driver or the connection is checked.
 * </p>
 */
public class SqlProcessor {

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

    /** Blob start/stop marker */
    public static final String blobMarker = "@BLOB@";

    /** Clob start/stop marker */
    public static final String clobMarker = "@CLOB@";

    /** ZOS Binary start/stop marker */
    public static final String zosBinMark = "@ZOSBINARY@";

    /** Password start marker */
    private static final String pwdMarkerBeginning = "<pwd>";

    /** Password end marker */
    private static final String pwdMarkerEnd = "</pwd>";

    /** Hidden replacement string for passwords */
    private static final String pwdReplacement = "*****";
    
    /** Oracle BLOB select start marker */
    private static final String oraSelectMarkerBeginning = "<ora-select>";

    /** Oracle BLOB select end marker */
    private static final String oraSelectMarkerEnd = "</ora-select>";

    /** Oracle CLOB select start marker */
    private static final String oraClobSelectMarkerBeginning = "<ora-select-clob>";

    /** Oracle CLOB select end marker */
    private static final String oraClobSelectMarkerEnd = "</ora-select-clob>";

    /** Command line argument that indicates the DB driver should just be checked. */
    public static final String checkDriverArg = "-check-driver";

    /** Command line argument that indicates the DB connection should just be checked. */
    public static final String checkConnectionArg = "-check-connection";

    /** List of characters for byte/hex conversions */
    private static final String HEX_CHARS = "0123456789ABCDEF";


    /**
     * Execute the SQL commands found in the given files over a JDBC connection.
     * @param fnames list of file names to process, or a check argument as first element.
     * @param dbDriver JDBC driver class name
     * @param dbUrl JDBC database url
     * @param dbUser database user
     * @param dbPassword database password
     * @return exit code, 0 means all required sql statements executed successfully.
     */
    static int process(String[] fnames, String dbDriver, String dbUrl, String dbUser, String dbPassword) {

        // Load the database driver
        try {
            Class.forName(dbDriver);
        } catch (Exception ex) {
            System.err.println("Could not load driver");
            System.err.println(ex);
            return 1;
        }
 
        // If only checking driver, exit successfully.
        if (fnames[0].equals(checkDriverArg)) {
            // When called from main, fnames always has at least one entry, because five arguments
            // are required.
            return 0;
        }

        // Is this an oracle database we are talking to
        boolean isOracleDB = false;
    	// Oracle is recognised by the substring oracle in the driver class name, matched
    	// case-sensitively. It switches BLOB and CLOB handling to empty LOBs plus a follow-up
    	// select.
    	if(dbDriver.indexOf("oracle") >= 0)
    	{
    	    isOracleDB = true;
    	}

        // Connect to the database server
        Connection conn = null;
        try {
            conn = DriverManager.getConnection(dbUrl, dbUser, dbPassword);
        } catch (Exception ex) {
            System.err.println("Could not connect to database");
            System.err.println(ex);
            return 2;
        }
        System.err.println("Connected to "+dbUrl);
         
        // If only checking connection, exit successfully.
        if (fnames[0].equals(checkConnectionArg)) {
            closeConnection(conn);
            return 0;
        }
         
        // Read input scripts and process them
        StringBuffer input = new StringBuffer();
        for (int i = 0; i < fnames.length; ++i) {
            File f = new File(fnames[i]);
            System.err.println("Reading file " + f.getAbsolutePath());
            byte[] bytes; 
              
            // Read the entire file
            try {
            	FileInputStream is = new FileInputStream(f);
		        bytes = new byte[(int)f.length()];
		        is.read(bytes);
		        is.close();
			} catch (IOException ex) {
				System.err.println("Could not read "+f.getAbsolutePath());
				System.err.println(ex);
				closeConnection(conn);
				return 3;
			}
			// Now convert the byte array to a String containing UTF-8 chars
			try {
				// Files are appended with nothing in between, so the text of one file continues
				// directly into the next before tokenizing.
				input.append(new String(bytes,"UTF8"));
			} catch (UnsupportedEncodingException ex) {
				System.err.println("Your JVM says it cannot support UTF-8 encoding: "
				+ex
				+ " Install a JVM that conforms to the standards and try again");
				closeConnection(conn);
				return 99;
			}
        }
        // Both system properties default to empty, which matches neither condition below.
        String autoreply = System.getProperty("autoreply", "");
        String dbtype = System.getProperty("DbType", "");
		
		try
		{
				if (autoreply.equalsIgnoreCase("true") && (dbtype.equalsIgnoreCase("db2_iseries")) )
				{
					Statement s = conn.createStatement();
					// QCMDEXC takes the command text and its length; 22 is the number of
					// characters in CHGJOB INQMSGRPY(*DFT). This runs only for the db2_iseries
					// type with autoreply=true. A failure ends the run with a RuntimeException
					// rather than an exit code.
					s.execute("CALL QSYS.QCMDEXC('CHGJOB INQMSGRPY(*DFT)', 0000000022.00000)");
					s.close();
				}
		} catch (SQLException e )
		{
			throw new RuntimeException("error when creating statement "+ e.getMessage() );
		}
        // Tokenize and process the script
        SqlStatementTokenizer tok = new SqlStatementTokenizer(input.toString());
        while (tok.hasMoreTokens()) {
            String command = tok.nextToken().trim();
            String commandPwd = "";
            // The comment check runs before the question mark is stripped. A statement starting
            // with ?# is therefore executed as optional SQL rather than skipped.
            if (command.equals("") || command.startsWith(commentMarker))
                continue;
            boolean mustSucceed = true;
            boolean useBlob = false;
            boolean useZosBinary = false;
			boolean useClob = false;
            boolean usePwd = false;
            String oraBlobSelect = null;            
            String oraClobSelect = null;
            boolean smallFirst = false;
			
            // A leading question mark makes failures of this statement non-fatal. It is removed
            // before any marker parsing.
            if (command.startsWith(optionalMarker)) {
                mustSucceed = false;
                command = command.substring(optionalMarker.length()).trim();
            }
			// commandCopy keeps the statement as read, so marker positions can still be compared
			// after command has been rewritten.
			String commandCopy = command;
			PreparedStatement prepStmt = null;

            try {
                byte[] blobBytes = null;
				byte[] zosBytes = null;
                Clob clobDataOther = null;
                Reader sr = null;
			
                String clobData = null;

                // Look for BLOB data
                if (command.indexOf(blobMarker) >= 0) {
					useBlob = true;             
                    // The data runs from the first marker to the last one, so a statement holds
                    // one BLOB value. With only a single marker, start lies past end and substring
                    // throws, so the statement fails like any other.
                    int start = command.indexOf(blobMarker) + blobMarker.length();
                    int end = command.lastIndexOf(blobMarker);
                    String hexChars = command.substring(start,end);
                    System.err.println("Converting data: "+hexChars);
                    // Convert hex data to bytes
                    blobBytes = hexStringToByteArray(hexChars);
                    System.err.println("Converted bytes: "+byteArrayToHexString(blobBytes));
                    
                    // Prepare the command
                    StringBuffer sb = new StringBuffer(command.substring(0,command.indexOf(blobMarker)));
                    // The whole marked section, markers included, becomes a single JDBC
                    // placeholder.
                    sb.append("?");
                    sb.append(command.substring(command.lastIndexOf(blobMarker)+blobMarker.length()));
                    command = sb.toString();
                }
                 
				// Look for ZOS Binary data
                if (command.indexOf(zosBinMark) >= 0) {
					useZosBinary = true;             
					System.err.println(maskPasswords(command));
					// The same rule applies as for BLOB data. The data lies between the first and
					// last ZOS marker, and a single marker makes substring throw.
					int startZos = command.indexOf(zosBinMark) + zosBinMark.length();
					int endZos = command.lastIndexOf(zosBinMark);
					String hexCharsZos = command.substring(startZos,endZos);
					System.err.println("Converting data: "+hexCharsZos);
					// Convert hex data to bytes
					zosBytes = hexStringToByteArray(hexCharsZos);
					System.err.println("Converted bytes: "+byteArrayToHexString(zosBytes));
					
					// Prepare the command
					StringBuffer sbzos = new StringBuffer(command.substring(0,command.indexOf(zosBinMark)));
					sbzos.append("?");
					sbzos.append(command.substring(command.lastIndexOf(zosBinMark)+zosBinMark.length()));
					command = sbzos.toString();
                }
 
                // Look for CLOB data
                if (command.indexOf(clobMarker) >= 0) {
					if(isOracleDB)
					{
						// The CLOB text lies between the first and last CLOB marker. It may
						// contain anything except the marker itself.
						int startClob = command.indexOf(clobMarker) + clobMarker.length();
						int endClob = command.lastIndexOf(clobMarker);
						System.err.println("Starting/Ending at: " + startClob + "/" + endClob);
						System.err.println(maskPasswords(command));
						useClob = true;
						clobData = command.substring(startClob, endClob);

						System.err.println("Clob data found processing: " + clobData);

						// Prepare the command
						StringBuffer sbclob = new StringBuffer(command.substring(0,command.indexOf(clobMarker)));
						sbclob.append("?");
						sbclob.append(command.substring(command.lastIndexOf(clobMarker)+clobMarker.length()));
						command = sbclob.toString();
						System.err.println("Command updated with Clob replace");					
					}
					else
					{
						int startClob = command.indexOf(clobMarker) + clobMarker.length();
						int endClob = command.lastIndexOf(clobMarker);
						System.err.println("Starting/Ending at: " + startClob + "/" + endClob);
						System.err.println(maskPasswords(command));
						useClob = true;
						clobData = command.substring(startClob, endClob);
						// Only the non-Oracle path needs a reader. Oracle writes the text later
						// with putString.
						sr=new StringReader(clobData);
						System.err.println("Clob data found processing: " + clobData);

						// Prepare the command
						StringBuffer sbclob = new StringBuffer(command.substring(0,command.indexOf(clobMarker)));
						sbclob.append("?");
						sbclob.append(command.substring(command.lastIndexOf(clobMarker)+clobMarker.length()));
						command = sbclob.toString();
						System.err.println("Command updated with Clob replace");					
					}
				}
			   
				// Parameter order follows the order of the markers in the original command
				if( useBlob && useZosBinary) {
					System.err.println("Insert found with both large and small binary data! " + commandCopy.indexOf(blobMarker) + " " + commandCopy.indexOf(zosBinMark));
					// Marker positions are taken from the statement as read, because command
					// already has both markers replaced by '?'. If the BLOB marker comes after the
					// ZOS marker, the ZOS data fills the first placeholder.
					if(commandCopy.indexOf(blobMarker) > commandCopy.indexOf(zosBinMark)) {
						smallFirst = true;
						System.err.println("Large Blob found in column after small blob");
					} 
				}
               // Look for passwords in commands
                if (command.indexOf(pwdMarkerBeginning) >= 0) {
                    // Passwords are handled after the BLOB, ZOS and CLOB sections were replaced.
                    // They are therefore only found in the remaining text, which includes any
                    // ora-select queries.
                    usePwd = true;
                    StringBuffer sb = new StringBuffer();
                    StringBuffer sbPwd = new StringBuffer();
                    String rest = "";
                    String temp = command;
                    // Each <pwd>...</pwd> pair is copied twice: sb gets the password text and
                    // sbPwd gets the mask. For a<pwd>x</pwd>b the executed command is axb and the
                    // printed form is a*****b.
                    while(temp.indexOf(pwdMarkerBeginning) >= 0) {
                        sb.append(temp.substring(0,temp.indexOf(pwdMarkerBeginning)));
                        sbPwd.append(temp.substring(0,temp.indexOf(pwdMarkerBeginning)));
                        String part = temp.substring(0,temp.indexOf(pwdMarkerEnd) + pwdMarkerEnd.length());
                        rest = temp.substring(part.length());
                        int start = part.indexOf(pwdMarkerBeginning) + pwdMarkerBeginning.length();
                        int end = part.lastIndexOf(pwdMarkerEnd);
                        String pwd = part.substring(start,end);
                        sb.append(pwd);
                        sbPwd.append(pwdReplacement);
                        // continue parsing
                        temp = rest;
                    }
                    // rest holds the text after the last </pwd>, which the loop has not copied
                    // yet.
                    sb.append(rest);
                    sbPwd.append(rest);
                    command = sb.toString();
                    commandPwd = sbPwd.toString();
                }

                // Look for Oracle BLOB query
                if (command.indexOf(oraSelectMarkerBeginning) >= 0) 
                {
                    // Grab the parameter
                    int start = command.indexOf(oraSelectMarkerBeginning);
                    int end = command.lastIndexOf(oraSelectMarkerEnd) + oraSelectMarkerEnd.length();
                    // The end index points just past </ora-select>, which is one character longer
                    // than <ora-select>. Subtracting the start marker length plus one lands on the
                    // first character of the end marker. With 12 and 13 characters, end - 13 is
                    // where </ora-select> begins, so only the select text is kept.
                    oraBlobSelect = command.substring(start + oraSelectMarkerBeginning.length(),end - oraSelectMarkerBeginning.length() - 1);
                    
                    // Strip out the embedded oracle select marker
                    StringBuffer sb = new StringBuffer(command.substring(0,start));
                    sb.append(command.substring(end));
                    command = sb.toString();
                }

                // Look for Oracle CLOB query
                if (command.indexOf(oraClobSelectMarkerBeginning) >= 0) 
                {
                    // Grab the parameter
                    int startclobselect = command.indexOf(oraClobSelectMarkerBeginning);
                    int endclobselect = command.lastIndexOf(oraClobSelectMarkerEnd) + oraClobSelectMarkerEnd.length();
                    // This is the same arithmetic as for the BLOB select. <ora-select-clob> has 17
                    // characters and </ora-select-clob> has 18, so end - 17 - 1 is the start of
                    // the end marker.
                    oraClobSelect = command.substring(startclobselect + oraClobSelectMarkerBeginning.length(),endclobselect - oraClobSelectMarkerBeginning.length() - 1);

                    // Strip out the embedded oracle select marker
                    StringBuffer sb = new StringBuffer(command.substring(0,startclobselect));
                    sb.append(command.substring(endclobselect));
                    command = sb.toString();
                }

				// Prepare and execute the command
                if (usePwd) {
                    System.err.println(commandPwd);
                } else {
                    System.err.println(command);
                }
                System.err.println();
                // At this point the statement holds only the placeholders from the BLOB, ZOS and
                // CLOB markers. The password and ora-select markers have been removed.
                prepStmt = conn.prepareStatement(command);
                if (useBlob) {
                    if (isOracleDB) {
                        // Oracle gets an empty BLOB here. The real bytes are written after the
                        // insert, through the row located by the <ora-select> query.
                        prepStmt.setBlob(1, BLOB.empty_lob());
                    } else {
						// With both binary kinds present there are two placeholders, bound in the
						// order of their markers in the original statement.
						if (useZosBinary ) {
							if( smallFirst ) {
								System.err.println("Small binary data comes first");
								prepStmt.setBytes(1,zosBytes);
								prepStmt.setBytes(2,blobBytes);
							}
							else {
								System.err.println("Large binary data comes first");
								prepStmt.setBytes(1,blobBytes);
								prepStmt.setBytes(2,zosBytes);
							}
						} else {
							prepStmt.setBytes(1, blobBytes);
						}                            
                    }
                }
				else if (useZosBinary) {
					prepStmt.setBytes(1,zosBytes); 
                } else if (useClob)
                {
                    // The CLOB is only bound when the statement has no binary data. For other
                    // databases the stream length is the number of characters in the CLOB text.
                    // Oracle gets an empty CLOB, which is filled after the insert via
                    // <ora-select-clob>.
                    if(isOracleDB)
                        prepStmt.setObject(1,CLOB.empty_lob());
                    else
                         prepStmt.setCharacterStream(1,sr,clobData.length());
                }
                prepStmt.executeUpdate();
                prepStmt.close();
                
                // Handle the case where the insert happened and we are going to need to use
                // an Oracle extended select to locate and update Oracle data with the real content
                // that we were unable to supply via the PreparedStatement
                if (useBlob && isOracleDB) 
                {
                    // Show the command the BLOB belongs to, with passwords masked
                    System.err.println("Updating BLOB: "+(usePwd ? commandPwd : command));
                    ResultSet rs;
                    
                    // Disable autocommit for the connection
                    conn.setAutoCommit(false);

                    // Prepare our oracle extended select so we can grab the blob to update
                    prepStmt = conn.prepareStatement(oraBlobSelect);
                    
                    rs = prepStmt.executeQuery();
                    // Only the first row of the select is written, starting at LOB offset 1.
                    // Turning autocommit back on below commits the write, since JDBC commits an
                    // open transaction when the mode changes.
                    if (rs.next()){
                    	BLOB oracleBlob = (BLOB)rs.getBlob(1);
                    	oracleBlob.putBytes(1, blobBytes);                     	
                    }
                    else
                    {
                        throw new RuntimeException("Unable to locate BLOB placeholder entry!");
                    }
                    
                    // Restore our connection to the state it was in from when we started
                    conn.setAutoCommit(true);

                    // Release any prepared statement resources
                    rs.close();
                    prepStmt.close();
                }

                if(useClob && isOracleDB)
                {
                    System.err.println("Updating CLOB");
                    
                    ResultSet rs;
                    
                    // Disable autocommit for the connection
                    conn.setAutoCommit(false);

                    // Prepare our oracle extended select so we can grab the clob to update
                    prepStmt = conn.prepareStatement(oraClobSelect);
                    
                    rs = prepStmt.executeQuery();
                    if (rs.next()){
                    	CLOB oracleClob = (CLOB)rs.getClob(1);
                    	oracleClob.putString(1, clobData);
                    }
                    else
                    {
                        throw new RuntimeException("Unable to locate CLOB placeholder entry!");
                    }                	
                    // Restore our connection to the state it was in from when we started
                    conn.setAutoCommit(true);

                    // Release any prepared statement resources
                    rs.close();
                    prepStmt.close();                	
                }            
            } catch (Exception ex) {
                try {
                    if (prepStmt != null) prepStmt.close();
                } catch (SQLException closeEx) {
                }
                try {
                    if (!conn.getAutoCommit()) {
                        conn.rollback();
                        conn.setAutoCommit(true);
                    }
                } catch (SQLException commitEx) {
                }
                // Any exception in a statement, including marker parsing and hex conversion
                // errors, ends the run with exit code 4 unless the statement is optional. Optional
                // failures print Not required, and processing continues with the next statement.
                if (mustSucceed) {
                    System.err.println(ex);
                    closeConnection(conn);
                    return 4;
                } else {
                    System.err.println("Not required");
                }
            }
        }
        
        closeConnection(conn);
        // Shut down the db2j database engine
        if (dbUrl.startsWith("jdbc:db2j:")) {
            // For db2j URLs a shutdown request is sent to the embedded engine. Any exception from
            // it is ignored, and the exit code stays 0.
            try {
                DriverManager.getConnection("jdbc:db2j:;shutdown=true");
            } catch (Exception sqle) {}
        }
        return 0;
    }
    
    /**
     * Convert hex encoded character string to byte value.  The incoming chars are
     * upper-cased before conversion.
     * 
     * @param hexChars - character string containing chars in hex format
     * @return byte array for binary representation of hex chars
     * @throws Exception if the string has an odd length or contains a non-hex character
     */
    private static byte[] hexStringToByteArray(String hexChars) throws Exception {
 
		// An odd length cannot form whole bytes, so it is rejected before any conversion.
		if( hexChars.length() % 2 != 0 ) {
			throw new Exception("Error: Odd number of hex characters");
		}
        
        // Make upper if needed
        hexChars = hexChars.toUpperCase();
        
        // Ensure hex characters
        for(int i=0; i<hexChars.length();i++) {
            if (HEX_CHARS.indexOf(hexChars.charAt(i)) < 0 ) {
                throw new Exception("Error: Found invalid hex character: " + hexChars.charAt(i));
            }
        }
        
        byte[] bytes = new byte[hexChars.length()/2];
        for(int i=0;i<hexChars.length()/2;i++) {
            // Each pair gives the high digit times 16 plus the low digit; FF gives 255, which the
            // cast stores as -1. An empty string yields an empty array.
            bytes[i] = (byte)(HEX_CHARS.indexOf(hexChars.charAt(i*2)) * 16 + HEX_CHARS.indexOf(hexChars.charAt((i*2)+1)) );
        }
		
        return bytes;
    }
	 
    /**
     * Convert byte array into hex representative character string using uppercase characters.
     * 
     * @param bytes byte array to convert
     * @return hex encoded string that represents byte array
     */
    private static String byteArrayToHexString(byte[] bytes) {

        StringBuffer sb = new StringBuffer(bytes.length * 2);
        for(int i=0;i<bytes.length;i++) {
    		int b = bytes[i];
    		// Java bytes are signed, so -1 is shifted to 255 to give FF. b/16 and b%16 then stay
    		// within 0 to 15.
    		if (b < 0 ) b = 256+b;
            sb.append(HEX_CHARS.charAt(b/16));
            sb.append(HEX_CHARS.charAt(b%16));
        }
	   
	    return sb.toString();
    }



    private static void closeConnection(Connection conn) {
        try {
            conn.close();
        } catch (SQLException ex) {
        }
    }

    private static String maskPasswords(String text) {
        return text.replaceAll("(?s)" + pwdMarkerBeginning + ".*?" + pwdMarkerEnd, pwdReplacement);
    }

    public static void main(String[] args)
    {
        // Fewer than five arguments means no file is named, so the usage text is printed and the
        // JVM exits with -1.
        if (args.length < 5) {
            System.err.println("Usage: SqlProcessor <db driver> <db url> <db user> <password> <files ...>");
            System.exit(-1);
		}
        // The first four arguments are driver, URL, user and password. Everything after them is a
        // file name or a check argument.
        int l = args.length-4;
        String[] fnames = new String[l];
        for (int i = 0; i < l; ++i) {
            fnames[i] = args[i+4];
        }
        int exitcode = process(fnames, args[0], args[1], args[2], args[3]);
        System.exit(exitcode);
    }

}
