package com.ibm.wps.config;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.io.UnsupportedEncodingException;
import java.sql.Connection;
import java.sql.Driver;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Properties;

import oracle.sql.BLOB;
import oracle.sql.CLOB;

/**
 * Executes SQL statements read from script files against a JDBC database.
 *   Statements are split by SqlStatementTokenizer.
 *   Statements beginning with # or -- are treated as comments.
 *   SQL statements preceded by a ? symbol are treated as non-mandatory. If statement fails,
 *   no error is reported and processing continues with the next statement.
 *
 * In addition, binary values can be given as hex digits between @BLOB@ or @ZOSBINARY@ markers;
 * they are decoded and bound as parameters of the statement.
 */


public class SqlProcessor
{
    private static final String COPYRIGHT =
    "Licensed Materials - Property of Acme Software, 5724-E76, 5724-E77, and 5655-M44, (C) "+
    "Copyright Acme Software 2001, 2006 - All Rights reserved. US Government Users Restricted Rights - "+
    "Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software.";

    public static final String commentMarker = "#";
    public static final String commentMarkerDdl = "--";
    public static final String optionalMarker = "?";

    public static final String blobMarker = "@BLOB@";
    public static final String clobMarker = "@CLOB@";
    public static final String zosBinMark = "@ZOSBINARY@";

    private static final String pwdMarkerBeginning = "<pwd>";
    private static final String pwdMarkerEnd = "</pwd>";
    private static final String pwdReplacement = "*****";
    private static final String oraSelectMarkerBeginning = "<ora-select>";
    private static final String oraSelectMarkerEnd = "</ora-select>";
    private static final String oraClobSelectMarkerBeginning = "<ora-select-clob>";
    private static final String oraClobSelectMarkerEnd = "</ora-select-clob>";

    /**
     * A file argument found anywhere in allCheckArgs stops file reading, and the first argument
     * then selects the check mode.
     */
    public static final String checkDriverArg = "-check-driver";
    public static final String checkConnectionArg = "-check-connection";
    public static final String checkDatabaseExistArg = "-check-db-exist";
    public static final String allCheckArgs = checkDriverArg +" "+ checkConnectionArg +" "+checkDatabaseExistArg;
    /**
     * Upper case only, so the index of a digit equals its value; input is upper-cased before
     * lookup.
     */
    private static final String HEX_CHARS = "0123456789ABCDEF";
    /**
     * Process contents located in the provided array of file names.
     *
     * @param files the input files
     * @param driverClass JDBC driver class name (e.g. COM.ibm.db2.jdbc.app.DB2Driver)
     * @param url JDBC url specifying database
     * @param user database user id
     * @param password database password
     * @return process return code, see method process() below
     * @see process
     */
    static int process(String files[], String driverClass, String url, String user, String password)
    {
        // Defaults: every statement follows its own "?" marker, and the driver is loaded through
        // Class.forName's default loader.
        return process(files, driverClass, url, user, password, false, null);
    }

    /**
     * Process contents located in the provided String buffer.
     *
     * @param arg name of script
     * @param sb script contents
     * @param driverClass JDBC driver class name (e.g. COM.ibm.db2.jdbc.app.DB2Driver)
     * @param url JDBC url specifying database
     * @param user database user id
     * @param password database password
     * @return process return code, see method process() below
     * @see process
     */
    static int process(String arg, StringBuffer sb, String driverClass, String url, String user, String password)
    {
        return process(arg, sb, driverClass, url, user, password, false, null);
    }
    
    /**
     * Process contents located in the provided array of file names.
     *
     * @param files the input files
     * @param driverClass JDBC driver class name (e.g. COM.ibm.db2.jdbc.app.DB2Driver)
     * @param url JDBC url specifying database
     * @param user database user id
     * @param password database password
     * @param allStatementsOptional true if all statements should be handled as "optional" (ones that can fail without failing processing)
     * @return 3 if an input file could not be read, 99 if UTF-8 is not supported,
     *         otherwise the return code of method process() below
     * @see process
     */
    static int process(String files[], String driverClass, String url, String user, String password, boolean allStatementsOptional,  ClassLoader dbClassLoader)
    {
        // read the contents of all the files into one big StringBuffer,
        // then pass it along to the actual processor
        StringBuffer sb = new StringBuffer();
        // Reading stops at the first check argument, and later names are never opened. A check
        // argument in first place gives an empty script and selects its check mode through
        // files[0].
        for (int i=0; i < files.length && allCheckArgs.indexOf(files[i])==-1; i++)
        {
            File file = new File(files[i]);
            System.err.println("Reading file " + file.getAbsolutePath());

            try
            {
                FileInputStream fis = new FileInputStream(file);
                byte data[] = new byte[(int)file.length()];

                fis.read(data);
                fis.close();

                // always expect the input to be UTF-8 encoded regardless of what system you
                // are on, so therefore convert it from the byte[] into a String using UTF8
                sb.append(new String(data, "UTF8"));
            }
            catch (UnsupportedEncodingException uee)
            {
                // this is very bad, a JVM that cannot exercise UTF-8
                System.err.println("Your JVM says it cannot support UTF-8 encoding: "+uee+
                                   " Install a JVM that conforms to the standards and try again");
                return 99;
            }
            catch (IOException e)
            {
                printException("Could not read "+file.getAbsolutePath(), e);
                return 3;
            }
        }

        // files must hold at least one entry, because files[0] names the script or the check mode.
        return process(files[0], sb, driverClass, url, user, password, allStatementsOptional,  dbClassLoader);
    }

    /**
     * Process SQL statements.
     * <p>
     *
     * @param arg name of script or one of the check arguments
     * @param input script contents
     * @param driverClass JDBC driver class name (e.g. COM.ibm.db2.jdbc.app.DB2Driver)
     * @param url JDBC url specifying database
     * @param user database user id
     * @param password database password
     * @param allStatementsOptional true if all statements should be handled as "optional" (ones that can fail without failing processing)
     * @return 0 processing succeeded completely, no errors encountered
     * @return 1 driver class could not be found or loaded
     * @return 2 database connection could not be obtained, improper url, etc.
     * @return 4 error during processing of statements, processing halted
     * @return 5 database alias name or database name could not be found
     * @return 6 user name and/or password invalid
     */
    static int process(String arg, StringBuffer input, String driverClass, String url, String user,
                       String password, boolean allStatementsOptional, ClassLoader dbClassLoader)
    {
        Connection conn = null;
        Driver driver = null;

        try
        {
            if(dbClassLoader == null) {
                driver = (Driver)Class.forName(driverClass).newInstance();
            }else {
                driver = (Driver)Class.forName(driverClass, true, dbClassLoader).newInstance();
            }
        }
        catch(Exception e)
        {
            printException("Could not load driver", e);
            return 1;
        }

        // -check-driver returns right after the driver loads, so no connection is attempted.
        if(arg.equals(checkDriverArg))
            return 0;

        boolean oracle = false;
        // The vendor is detected by a case-sensitive substring of the driver class name.
        if(driverClass.indexOf("oracle")>=0)
        {
            oracle=true;
        }

        boolean informix = false;
        if(driverClass.indexOf("informix")>=0)
        {
          informix=true;
        }

        try
        {
            try
            {
                Properties props = new Properties();
                props.put("user", user);
                props.put("password", password);

                // JDBC drivers return null from connect for a URL they do not handle. Checking
                // first turns a mismatch into return code 2.
                if (!driver.acceptsURL(url))
                {
                    throw new Exception ("Driver does not accept database URL [" +
                                         url + "].");
                }
                conn = driver.connect(url, props);

            }
             catch (SQLException s)
            {
                // These error code and SQLState pairs return 5. The non-short-circuit & gives the
                // same result here because neither side has side effects.
                if(((s.getErrorCode()==-1013) & "08001".equals(s.getSQLState())) || ((s.getErrorCode()==-30061) & ("08004".equals(s.getSQLState()))) ||
                    ((s.getErrorCode()==-1031) & ("58031".equals(s.getSQLState()))))
                {
                    // In -check-db-exist mode the return code is the answer, so the message is
                    // suppressed.
                    if(!arg.equals(checkDatabaseExistArg))
                        printException("The database alias name or database name could not be found.", s);
                    return 5;
                }
                if((s.getErrorCode()==-30082) & ("08001".equals(s.getSQLState())))
                {
                    if(!arg.equals(checkDatabaseExistArg))
                        printException("USERNAME AND/OR PASSWORD INVALID", s);
                    return 6;
                }

                printException("Could not connect to database", s);
                return 2;
            }
             catch (Exception e)
            {
                printException("Could not connect to database", e);
                return 2;
            }

            System.err.println("Connected to " + url);

            // Both connection checks stop once connected; the outer finally still closes the
            // connection.
            if(arg.equals(checkConnectionArg) || arg.equals(checkDatabaseExistArg))
                return 0;

              Statement stmt = null;

              //
              //  Honour the autoreply parameter.
              //
              try
              {
                //
                //  If the autoreply flag is true, change the job to auto-reply, so that the
                //  removal of resource files that do not exist does not hang the install.
                //
                  String autoreply = System.getProperty("autoreply","");
                  String dbType = System.getProperty("DbType","");
                  // Runs only when both system properties match, ignoring case.
                  if (autoreply.equalsIgnoreCase("true") && dbType.equalsIgnoreCase("db2_iseries"))
                  {
                      stmt = conn.createStatement();
                      stmt.execute("CALL QSYS.QCMDEXC('CHGJOB INQMSGRPY(*DFT)', 0000000022.00000)");
                      stmt.close();
                  }
              }
              catch (SQLException s)
              {
                  // This exception is not caught by the statement loop and leaves process. The
                  // outer finally still closes the connection.
                  throw new RuntimeException(
                      "Error when creating statement " + s.getMessage()
                  );
              }
              SqlStatementTokenizer st = new SqlStatementTokenizer(input.toString());

              stmtloop: while (st.hasMoreTokens())
              {
                // Trimmed, so comment and optional markers after leading whitespace are still
                // recognised.
                String next = st.nextToken().trim();
                String nextForLog = "";
                // skip blank lines and comments
                if (next.equals("") || next.startsWith(commentMarker) || next.startsWith(commentMarkerDdl))
                  continue stmtloop;

                // lines preceded by ? are non-mandatory, if execution fails, we want to keep going
                boolean required = true;

                //this is to determine if the input string is for a binary (BLOB) entry,
                //meaning it will be of a form @BLOB@nnnnnnnnn@BLOB@
                //where the n's represent the 0-f hex format of the chars in the blob string
                boolean isBlob=false;

                //this is to determine if the input string is for a Z/OS binary column entry,
                //meaning it will be of a form @ZOSBINARY@nnnn@ZOSBINARY@
                //where the n's represent the 0-f hex format of the chars in the blob string
                boolean isZOSBinary=false;

                //this is to determine if the input string is for a CLOB(Charcter Large Object),
                //meaning it will be of a form @CLOB@text@CLOB@,
                //where the text between the markers is used as is
                boolean isClob=false;

                //passwords between <pwd> markers are masked in the log output
                boolean hasPassword=false;

                String oracleBlobSelectString=null;
                String oracleClobSelectString=null;

                //the large blob column may come before or after the small binary column,
                //so the order of the parameters in the prepared statement must follow it
                //tstamp string looks something like this ...
                //to_timestamp('20060329131124000000', 'YYYYMMDDHH24MISSFF'), @BLOB@4e47729319253c02cd42873d7d7ab287@BLOB@, @ZOSBINARY@0100033101@ZOSBINARY@)
                boolean blobBeforeZos=true;

                //inputstream to load informix blobs
                InputStream IfmxInputStream=null;


                if (next.startsWith(optionalMarker))
                {
                  required = false;
                  // The marker and any blanks after it are removed before the statement is scanned
                  // for data markers.
                  next = next.substring(optionalMarker.length()).trim();
                }

                // Overrides the per-statement marker, so no statement failure can stop processing.
                if (allStatementsOptional)
                {
                  required = false;
                }

                // keep the original statement to compare the marker positions later
                String template = next;

                try
                {
                 PreparedStatement prepStmt = null;
                  //String requiring byte data instead of simple String: data set to null if parameter not found
                 byte data[] = null;
                 //z/os binary column data: set to null if parameter not found
                 byte smallData[] = null;
                 StringReader informixClobs = null;
                 //string requiring String data instead of byte data: data set to null if parameter not found
                 String clobString = null;

                  // handle blob
                  if ( next.indexOf(blobMarker) >= 0 )
                  {
                    isBlob=true;
                      //this is going to be a string of hex digits that need to be converted
                      // for putting into a binary column
                      int startIdx = next.indexOf(blobMarker) + blobMarker.length();
                      int endIdx = next.lastIndexOf(blobMarker);

                      String xx = next.substring(startIdx,endIdx);
                      System.err.println("Converting data: "+xx);
                      // Bad hex throws here; the statement then fails like any other, giving 4
                      // unless it is optional.
                      data = hexStringToByteArray(xx);
                      if(informix)
                      {
                          IfmxInputStream = new ByteArrayInputStream(data);
                      }

                      System.err.println("Converted bytes: "+byteArrayToHexString(data));

                      StringBuffer new_next = new StringBuffer(next.substring(0, next.indexOf(blobMarker)));
                      new_next.append("?");
                      new_next.append(next.substring(next.lastIndexOf(blobMarker) + blobMarker.length()));
                      next = new_next.toString();
                  }

                  //the marked data is replaced by a "?" parameter of the prepared statement
                  if ( next.indexOf(zosBinMark) >= 0 )
                  {
                      isZOSBinary=true;
                      System.err.println(maskPasswords(next));
                      //this is going to be a string of hex digits that need to be converted for putting into column
                      int startIdx = next.indexOf(zosBinMark) + zosBinMark.length();
                      int endIdx = next.lastIndexOf(zosBinMark);

                      String xx = next.substring( startIdx, endIdx );
                      System.err.println("Converting data: " + xx);
                      smallData = hexStringToByteArray(xx);
                      System.err.println("Converted bytes: " + byteArrayToHexString(smallData));

                      //build a new string with the replacements
                      StringBuffer new_next = new StringBuffer(next.substring(0, next.indexOf(zosBinMark)));
                      new_next.append("?");

                      new_next.append(next.substring(next.lastIndexOf(zosBinMark) + zosBinMark.length()));
                      next = new_next.toString();
                  }

                  // Handle CLOB (Char Lrg Object)
                  if (next.indexOf(clobMarker) >= 0)
                  {
                      if (oracle)
                      {
                          //The string sent in has the long clob string between @CLOB@ and @CLOB@
                          //need to remove those tags and clob string
                          int startIdx = next.indexOf(clobMarker) + clobMarker.length();
                          int endIdx = next.lastIndexOf(clobMarker);

                          System.err.println("Starting/Ending at: "+startIdx+"/"+endIdx);
                          System.err.println(maskPasswords(next));
                          isClob= true;

                          //for use in prepared statement for oracle
                          clobString = next.substring(startIdx,endIdx);
                          System.err.println("Clob data found processing: "+clobString);

                          // build a new string with the replacements
                          StringBuffer new_next = new StringBuffer(next.substring(0, next.indexOf(clobMarker)));
                          new_next.append("?");
                          new_next.append(next.substring(next.lastIndexOf(clobMarker) + clobMarker.length()));
                          next = new_next.toString();
                          System.err.println("Command updated with Clob replace");
                      }
                      else
                      {
                          //The string sent in has the long clob string between @CLOB@ and @CLOB@
                          //need to remove those tags and String clob
                          int startIdx = next.indexOf(clobMarker) + clobMarker.length();
                          int endIdx = next.lastIndexOf(clobMarker);

                          System.err.println("Starting/Ending at: "+startIdx+"/"+endIdx);
                          System.err.println(maskPasswords(next));
                          isClob= true;

                          //streamed into the prepared statement
                          clobString = next.substring(startIdx,endIdx);
                          informixClobs = new StringReader(clobString);

                          System.err.println("Clob data found processing: "+clobString);
                          // build a new string with the replacements
                          StringBuffer new_next = new StringBuffer(next.substring(0, next.indexOf(clobMarker)));
                          new_next.append("?");
                          new_next.append(next.substring(next.lastIndexOf(clobMarker) + clobMarker.length()));
                          next = new_next.toString();
                          System.err.println("Command updated with Clob replace");
                      }
                  }
                  //  Determine the order of binary columns in insert string.
                  if (isBlob && isZOSBinary)
                  {
                    //got an insert with both large and small binary data.
                    System.err.println("Insert found with both large and small binary data! " +
                            template.indexOf(blobMarker)+" "+template.indexOf(zosBinMark));
                    //Find the order of the two blob values.  If the large blob is after the small blob
                    //then we need to change our order of setting the binary data.
                    if (template.indexOf(blobMarker) > template.indexOf(zosBinMark))
                    {
                      blobBeforeZos = false;
                      System.err.println("Large Blob found in column after small blob");
                    }
                  }

                  //find pwd token
                  if (next.indexOf(pwdMarkerBeginning) >= 0)
                  {
                    hasPassword=true;
                    // need to create another String for log entries, masking passwords
                    StringBuffer new_next = new StringBuffer();
                    StringBuffer new_nextlog = new StringBuffer();

                    String merged_sql = next;
                    String nextpwd="";
                    while( merged_sql.indexOf(pwdMarkerBeginning)>=0)
                    {
                      new_next.append(merged_sql.substring(0,merged_sql.indexOf(pwdMarkerBeginning)));
                      new_nextlog.append(merged_sql.substring(0,merged_sql.indexOf(pwdMarkerBeginning)));

                      // truncate the merged_sql and store in pwd.
                      nextpwd = merged_sql.substring(0,merged_sql.indexOf(pwdMarkerEnd)+pwdMarkerEnd.length());
                      merged_sql=merged_sql.substring(nextpwd.length());

                      // just need the plain text for the password, put into the new_next stringbuffer.
                      new_next.append(nextpwd.substring(nextpwd.indexOf(pwdMarkerBeginning)+pwdMarkerBeginning.length(), nextpwd.lastIndexOf(pwdMarkerEnd)));

                      // special logging replacement string.
                      new_nextlog.append(pwdReplacement);
                    }

                    //pick up the rest of the string.
                    new_next.append(merged_sql);
                    new_nextlog.append(merged_sql);
                    next=new_next.toString();
                    nextForLog=new_nextlog.toString();
                  }

                  //find ora sql token
                  if (next.indexOf(oraSelectMarkerBeginning) >= 0)
                  {
                      int startIdx=next.indexOf(oraSelectMarkerBeginning);
                      int endIdx=next.lastIndexOf(oraSelectMarkerEnd)+oraSelectMarkerEnd.length();

                      // Subtracting the begin marker length plus one equals the end marker length,
                      // 12 + 1 = 13, so the query ends just before "</ora-select>".
                      oracleBlobSelectString =
                              next.substring(startIdx + oraSelectMarkerBeginning.length()
                              ,endIdx-oraSelectMarkerBeginning.length()-1);

                      String merged_sql = next;

                      StringBuffer new_next = new StringBuffer(merged_sql.substring(0, startIdx));
                      new_next.append(merged_sql.substring(endIdx));

                      next=new_next.toString();
                  }

                  //find ora Clob sql token
                  if (next.indexOf(oraClobSelectMarkerBeginning) >= 0)
                  {
                      int startIdx=next.indexOf(oraClobSelectMarkerBeginning);
                      int endIdx=next.lastIndexOf(oraClobSelectMarkerEnd)+oraClobSelectMarkerEnd.length();

                      // Same arithmetic: 17 + 1 = 18, the length of "</ora-select-clob>".
                      oracleClobSelectString =
                              next.substring(startIdx + oraClobSelectMarkerBeginning.length(),
                                      endIdx-oraClobSelectMarkerBeginning.length()-1);

                      String merged_sql = next;

                      StringBuffer new_next = new StringBuffer(merged_sql.substring(0, startIdx));
                      new_next.append(merged_sql.substring(endIdx));

                      next=new_next.toString();
                  }

                  // With a password the masked copy is logged; nextForLog is only filled in that
                  // case. The following blank line prints either way.
                  if( hasPassword)
                       System.err.println(nextForLog);
                  else
                       System.err.println(next);
                      System.err.println();

                  try
                  {
                    // only the first 10 characters of long statements are checked for the command keyword
                     String parseThis = next; 
                     // A 40-character statement is tested only on its first 10 characters, while a
                     // 25-character one is tested whole.
                     if (parseThis.length()>30){
                       parseThis = parseThis.substring(0,10);
                     }   
                    if (isCommandPreparable(parseThis))
                    {
                        // Only prepared statements get their "?" parameters bound; other
                        // statements run as plain text through Statement.execute.
                        prepStmt = conn.prepareStatement(next);
                    }
                    else
                        stmt = conn.createStatement();

                    //now set data for the above prepared statement, for each blob
                    //check blob and set binary data
                    if (isBlob)
                    {
                        // Oracle inserts an empty BLOB locator here. The bytes are written after
                        // execution through the row found by the ora-select query.
                        if (oracle)
                        {
                            prepStmt.setBlob(1,BLOB.empty_lob());
                        }
                        else if(informix)
                        {
                            prepStmt.setBinaryStream(1,IfmxInputStream,IfmxInputStream.available());
                        }
                        else if (isZOSBinary)
                        {
                            // With both binary values present, parameter numbers follow template
                            // order, which keeps each value in its own column.
                            if(blobBeforeZos)
                            {
                                System.err.println("Large binary data comes first");
                                prepStmt.setBytes(1,data);
                                prepStmt.setBytes(2,smallData);
                            }
                            else
                            {
                                System.err.println("Small binary data comes first");
                                prepStmt.setBytes(1,smallData);
                                prepStmt.setBytes(2,data);
                            }
                        }
                        else
                        {
                            prepStmt.setBytes(1,data);
                        }
                    }
                    //check for z/os column binary data and set bytes
                    else if (isZOSBinary)
                    {
                        prepStmt.setBytes(1,smallData);
                    }
                    //for a clob to insert in oracle, we just need an empty clob here.
                    else if (isClob)
                    {
                        // Oracle inserts an empty CLOB here and fills it after execution through
                        // the ora-select-clob query.
                        if(oracle)
                        {
                            prepStmt.setObject(1,CLOB.empty_lob());
                        }
                        else
                        {
                         prepStmt.setCharacterStream(1,informixClobs,clobString.length());
                        }
                    }
                    // only the first 10 characters of long statements are checked for the command keyword
                    String parseSQL = next; 
                    // The same test as above on the same text, so execution takes the same path
                    // that created the statement.
                    if (parseSQL.length()>30){
                        parseSQL = parseSQL.substring(0,10);
                    }   
                    if (isCommandPreparable(parseSQL))
                    {
                           (prepStmt).executeUpdate();
                    }
                    else
                           stmt.execute(next);

                  }
                  finally
                  {
                    // Both are closed on success and on failure, so a failing statement does not
                    // keep a cursor open.
                    if (prepStmt != null)
                    {
                      try { prepStmt.close(); }catch (SQLException s) { /*ignore, best effort*/ }
                    }
                    if (stmt != null)
                    {
                      try { stmt.close(); }catch (SQLException s) { /*ignore, best effort*/ }
                    }
                  }
                  // Runs only after the insert has succeeded, so the placeholder row already
                  // exists when the query looks for it.
                  if( isBlob && oracle )
                  {
                    // special Oracle handling: need to update BLOB column in the corresponding table
                    System.err.println("Updating BLOB: "+(hasPassword ? nextForLog : next));

                    // Auto-commit is off while the locator is written. Turning it back on commits
                    // the write.
                    conn.setAutoCommit(false);
                    stmt=null;
                    ResultSet rs = null;
                    try
                    {
                      stmt = conn.prepareStatement(oracleBlobSelectString);
                      rs = ((java.sql.PreparedStatement)stmt).executeQuery();

                      if (rs.next())
                      {
                        BLOB blob = (BLOB)rs.getBlob(1);
                        // LOB positions start at 1.
                        blob.putBytes(1,data);
                      }
                      else
                      {
                        // The RuntimeException is caught below like any statement failure, giving
                        // 4 unless the statement is optional.
                        throw new RuntimeException("Unable to locate BLOB placeholder entry!");
                      }
                      conn.setAutoCommit(true);
                    }
                    finally
                    {
                      try
                      {
                        if (rs != null)
                          rs.close();
                      }
                      catch (SQLException e) { /* ignore, best effort*/ }

                      try
                      {
                        if (stmt != null)
                          stmt.close();
                      }
                      catch (SQLException e) { /*ignore, best effort*/ }
                    }
                  }
                  if( isClob && oracle )
                  {
                    // special Oracle handling: need to update CLOB column in the corresponding table
                    System.err.println("Updating CLOB");

                    conn.setAutoCommit(false);
                    stmt=null;
                    ResultSet rs = null;
                    try
                    {
                      stmt = conn.prepareStatement(oracleClobSelectString);

                      rs = ((java.sql.PreparedStatement)stmt).executeQuery();

                      if (rs.next())
                      {
                        CLOB clob = (CLOB)rs.getClob(1);
                        // Written at position 1, so the whole text goes into the empty CLOB
                        // inserted above.
                        clob.putString(1,clobString);
                      }
                      else
                      {
                        throw new RuntimeException("Unable to locate CLOB placeholder entry!");
                     }
                      conn.setAutoCommit(true);
                    }
                    finally
                    {
                      try
                      {
                        if (rs != null)
                          rs.close();
                      }
                      catch (SQLException e) { /*ignore, best effort*/ }

                      try
                      {
                        if (stmt != null)
                          stmt.close();
                      }
                      catch (SQLException e) { /*ignore, best effort */}
                    }                 
                  }
                }
                catch (Exception s)
                {
                  // A failed Oracle LOB update leaves auto-commit off; it is undone and turned back on.
                  try
                  {
                    if (!conn.getAutoCommit())
                    {
                      conn.rollback();
                      conn.setAutoCommit(true);
                    }
                  }
                  catch (SQLException e) { /*ignore, best effort*/ }
                  // A required failure ends processing with 4 and skips the remaining statements;
                  // an optional failure is logged and processing continues.
                  if (required)
                  {
                    printException("Error during statement execution!", s);
                    return 4;
                  }
                  System.err.println("Not required ("+s+")");
                }
              }
        }
        finally
        {
          // then, explicitly close the connection once done
          try
          {
            if (conn != null)
              conn.close();
          }
          catch (SQLException e)
          {
            printException("Error occurred when closing database connection", e);
          }

          //db2j is shut down explicitly before exit
          if (driverClass.indexOf("db2j") >= 0)
          {
            try
            {
              System.err.println();
              System.err.println("Shutting down the database...");
              java.util.Properties shutdownProps = new java.util.Properties();
              shutdownProps.put("user", user);
              shutdownProps.put("password", password);
              //if we don't get the expected error we know something went wrong
              driver.connect(url + ";shutdown=true",shutdownProps);
            }
            catch (SQLException se)
            {
              if (se.getErrorCode()==45000 && se.getSQLState().equals("08006"))
                System.err.println("Database shutdown was successful!");
              else
                printException("Could not shutdown the database!", se);
            }
          }
        }

        // Reached only when every required statement succeeded.
        return 0;
    }

    /**
     * Case-insensitive search anywhere in the text for select, update or insert followed by a
     * blank. "select\n" does not match.
     */
    private static boolean isCommandPreparable(String command)
    {
        boolean isPreparable=false;
       String myCommand = command.toLowerCase();
        if (myCommand.indexOf("select ")>-1)
        {
            isPreparable=true;
        }
        else if (myCommand.indexOf("update ")>-1)
        {
             isPreparable=true;
         }
         else if (myCommand.indexOf("insert ")>-1)
         {
              isPreparable=true;
         }

     return isPreparable;
  }


    /**
     * The text with every password section replaced by the mask, for log output.
     */
    private static String maskPasswords(String text)
    {
        return text.replaceAll("(?s)" + pwdMarkerBeginning + ".*?" + pwdMarkerEnd, pwdReplacement);
    }

    /**
     * Besides the stack trace, SQL errors print their code, state and every chained exception.
     */
    private static void printException(String message, Exception e)
    {
        if (message != null && message.length() > 0)
            System.err.println(message);
        e.printStackTrace(System.err);

        if (e instanceof SQLException)
        {
            SQLException sq = (SQLException)e;

            System.err.println("(ErrCode="+sq.getErrorCode()+", "+
                               "SqlState="+sq.getSQLState()+")");

            SQLException next = sq.getNextException();

            while (next != null)
            {
                System.err.println("----- Next exception is: ");
                next.printStackTrace(System.err);
                next = next.getNextException();
            }
        }
    }

    /*
    * Converts a string of hex digits into bytes.
    */
    private static byte[] hexStringToByteArray(String hexString)
        throws Exception
    {
        String checkStr = hexString;
        // Odd length is rejected before the character check. An empty string passes both checks
        // and gives an empty array.
        if (checkStr.length()%2 != 0)
        throw new Exception("Error: Odd number of hex characters");

        checkStr = checkStr.toUpperCase();
        for (int i = 0; i < checkStr.length(); i++)
        {
            if (HEX_CHARS.indexOf(checkStr.charAt(i)) < 0)
            throw new Exception("Error: Found invalid hex character: "+
                checkStr.charAt(i));
        }

        byte results[] = new byte[checkStr.length()/2];
        for (int i = 0; i < checkStr.length()/2; i++)
        {
            // "4e" becomes "4E", giving 4 * 16 + 14 = 78.
            results[i] = (byte)((HEX_CHARS.indexOf(checkStr.charAt(i*2))*16) +
                (HEX_CHARS.indexOf(checkStr.charAt(i*2+1))));
        }

        return (results);
    }

    /*
    * Converts bytes into a string of upper case hex digits.
    */
    private static String byteArrayToHexString(byte data[])
    {
        StringBuffer hexString = new StringBuffer(data.length*2);
        for (int i = 0; i < data.length; i++)
        {
            int next = data[i];
            // Java bytes are signed: -1 becomes 255 and prints as "FF".
            if (next < 0) next = 256+next;
            hexString.append(HEX_CHARS.charAt(next/16)).
                append(HEX_CHARS.charAt(next%16));
        }
        return (hexString.toString());
    }
     /**
      * Writes one comma-separated line per WEB_MOD row into filename. The file is overwritten, and
      * schema is inserted into the query text as given.
      */
     public static void queryWebModConfigData(String driverClass, String url, String user, String password, String schema, String filename, ClassLoader dbClassLoader)
             throws Exception
     {
         File outputFile = new File(filename);
         // false means the file already exists; the writer below still truncates it.
         if (!outputFile.createNewFile())
         {
             System.out.println("File '" + filename + "' will be overwritten.");
         }
         Driver driver;
         if(dbClassLoader == null) {
             driver = (Driver)Class.forName(driverClass).newInstance();
         }else {
             driver = (Driver)Class.forName(driverClass, true, dbClassLoader).newInstance();
         }
         FileWriter writer = new
             FileWriter(outputFile, false);
         Connection conn = null;
         java.sql.PreparedStatement stmt = null;
         java.sql.ResultSet rs = null;

         try
         {
         Properties props = new Properties();
         props.put("user", user);
         props.put("password", password);

         conn = driver.connect(url, props);

         stmt  = conn.prepareStatement("SELECT FILE_NAME, CONTEXT_ROOT, WAS_DISPLAY_NAME, WEB_MOD_NAME FROM " +
                                             schema + ".WEB_MOD");
         rs = stmt.executeQuery();

         while (rs.next())
         {
           // Values are joined as returned, and a null column appears as the text "null".
           String data = rs.getString(1) + "," + rs.getString(2) +
                         "," + rs.getString(3) + "," + rs.getString(4) + "\n";
           writer.write(data);
         }
     }
     finally
         {
             if (rs != null)
              {
                 try { rs.close(); }
                 catch (java.sql.SQLException se) {}
             }

               if (stmt != null)
               {
                   try { stmt.close(); }
                catch (java.sql.SQLException se) {}
            }

           if (conn != null)
            {
                 try { conn.close(); }
                 catch (SQLException e) { /*ignore, best effort*/ }
             }
         writer.close();
     }
 }


    /**
     * Arguments: driver, url, user, password, an optional -allStatementsOptional=value, then the
     * script files.
     */
    public static void main(String args[]) throws Exception
    {
        if (args.length < 5)
        {
            System.err.println("Usage: SqlProcessor <db driver> <db url> <db user> <password> <files ...>");
            System.exit(-1);
        }
        // the fifth argument may tell whether all statements are handled as optional
        int rc;
        // With the flag, files start at the sixth argument. "drv url u p
        // -allStatementsOptional=true a.sql b.sql" gives {a.sql, b.sql}.
        if (args[4].startsWith("-allStatementsOptional="))
        {
            String allStatementsOptionalString = args[4].substring("-allStatementsOptional=".length());
            boolean allStatementsOptional = false;
            try
            {
                // Any text other than true, ignoring case, gives false.
                allStatementsOptional = Boolean.valueOf(allStatementsOptionalString).booleanValue();
            }
            catch(Exception e)
            {
                System.err.println("Parameter value of -allStatementsOptional should be 'true' or 'false' bat was: " +
                                   allStatementsOptionalString);
                System.exit(-1);
            }
            String files[] = new String[args.length - 5];
            if (files.length == 0)
            {
                System.err.println("Usage: SqlProcessor <db driver> <db url> <db user> <password> <files ...>");
                System.exit(-1);
            }
            for (int i=0; i < files.length; i++)
            {
                files[i] = args[i+5];
            }
            rc = process(files, args[0], args[1], args[2], args[3], allStatementsOptional,null);
            // The exit status is the return code of process.
            System.exit(rc);
        }
        else
        {
            String files[] = new String[args.length - 4];
            for (int i=0; i < files.length; i++)
            {
                files[i] = args[i+4];
            }
            rc = process(files, args[0], args[1], args[2], args[3]);
            System.exit(rc);
        }
    }
}
