/*
 * Runs a batch of SQL script files against a database reached through a JNDI datasource name,
 * using the WebSphere initial context factory. process() opens one connection and one Statement,
 * reads every file as UTF-8 into a single text, splits it at each ';' and hands each piece to
 * processCommand(), stopping at the first nonzero result. processCommand() shares the stmt field
 * and the variables map with replaceVariables(). As a result, a value captured by a $name$
 * assignment can be substituted into later commands of the same run. Both the command-line entry
 * point and the Ant task end by calling process().
 */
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

public class SqlProcessor2 {
    private static final String COPYRIGHT=
    "Licensed Materials - Property of Example Corp. - All Rights reserved.";

    /**
     * Prefixes checked at the start of a trimmed command: '#' skips it, '?' makes its failure
     * non-fatal, '$' starts a variable assignment and '!' starts an assertion; replaceVariables()
     * also uses '$' to bracket names inside commands.
     */
    public static final String commentMarker="#";
    public static final String optionalMarker="?";
    public static final String variableMarker="$";
    public static final String assignmentMarker="=";
    public static final String assertMarker="!";
    public static final String checkConnectionArg="-check-connection";
    /*
     * process() returns the following:
     * 0 - success (or check-connection successful)
     * 2 - connection failure
     * 3 - file read error
     * 4 - a required command failed
     * 5 - an assertion failed
     * 99 - JVM encoding support error
     */
    Map variables=new HashMap();
    /**
     * Set by process() before any command runs and nulled by closeConnection(); processCommand()
     * executes through it, so commands work only while process() holds the connection open.
     */
    Statement stmt=null;
    
    /**
     * Returns one of the codes listed above. The connection is closed on every path, including the
     * check-connection shortcut.
     */
    public int process(String datasourceName, List files, boolean checkConnection) {
        System.out.println("SqlProcessor2 Version2");
        Hashtable jndiProps=new Hashtable();
        jndiProps.put(Context.INITIAL_CONTEXT_FACTORY,"com.ibm.websphere.naming.WsnInitialContextFactory");

        
        //1) Make the datasource connection and create a statement
        Connection con=null;
        try {
            System.err.print("Connecting to JNDI... ");
            Context ctx=new InitialContext(jndiProps);
            System.err.println("Done!");
            System.err.print("Retrieving datasource '"+datasourceName+"'... ");
            DataSource ds=(DataSource)ctx.lookup(datasourceName);
            System.err.println("Done!");
            
            System.err.print("Opening connection... ");
            con=ds.getConnection();
            stmt=con.createStatement();
            System.err.println("Done!");
            System.err.println("Connected to '"+con.getMetaData().getURL()+"' as user '"+con.getMetaData().getUserName()
            +"'!");
        } catch(Exception e) {
            System.err.println();
            System.err.println("Could not connect to database!");
            e.printStackTrace(System.err);
            // A SQLException may chain further exceptions through getNextException(), and each one
            // in the chain is printed in turn.
            if (e instanceof SQLException) {
                SQLException exception = (SQLException) e;
                for (SQLException nextException = exception.getNextException();
                    nextException != null;
                    nextException = nextException.getNextException()) {
                    System.err.print("Next Exception is: ");
                    nextException.printStackTrace(System.err);
                }
            }
            // The connection may already be open when a later step such as createStatement or
            // getMetaData throws, so it and the statement are closed before returning 2.
            closeConnection(con);
            return 2;
        }
        
        // The finally block closes the statement and connection on every return below, whether it
        // reports success or failure.
        try {
        if (checkConnection) { // short-circuit if check-connection
            return 0;
        }
        
        //2) Load all the files
        StringBuffer globalSql=new StringBuffer();
        Iterator it=files.iterator();
        while(it.hasNext()) {
            File f=new File((String)it.next());
            System.err.println("Reading file "+f.getAbsolutePath());
            byte[] bytes;            
            try {
                FileInputStream fis=new FileInputStream(f);
                
                // The buffer is sized from the file length, and a single read fills it.
                bytes=new byte[(int)f.length()];
                fis.read(bytes);
                fis.close();
            } catch(IOException e) {
                System.err.println("Could not read file "+f.getAbsolutePath());
                System.err.println(e);
                return 3;
            }
            try {
                // Each file is decoded as UTF-8 and appended with nothing in between, so the split
                // below works on one continuous text across all files.
                globalSql.append(new String(bytes,"UTF8"));
            } catch(UnsupportedEncodingException e) {
                System.err.println("Your JVM says it cannot support UTF-8 encoding: "+e+" "
                    +"Install a JVM that conforms to the standards and try again");
                return 99;
            }
        }
        
        
        //3) Iterate through the SQL statements and run them
        StringTokenizer st=new StringTokenizer(globalSql.toString(),";");
        // StringTokenizer splits at every ';' wherever it appears and never yields empty tokens,
        // so ';;' produces no blank command; each piece is trimmed before processing.
        while(st.hasMoreTokens()) {
            String element=st.nextToken(); 
            int rc=processCommand(element.trim());
            if (rc!=0) { // stop at the first failing command
                return rc;
            }
        }
        return 0;
        } finally {
            closeConnection(con);
        }
    }

    /**
     * Closes the statement and then the connection, ignoring SQL errors from either, skips
     * whichever is null, and clears stmt.
     */
    private void closeConnection(Connection con) {
        try { if (stmt!=null) stmt.close(); } catch(SQLException e) { }
        try { if (con!=null) con.close(); } catch(SQLException e) { }
        stmt=null;
    }
    
    /**
     * Returns 0 for success, for a skipped command or for an ignored optional failure; it returns
     * 4 when a required command throws and 5 when an assertion is false. For example, '?DROP TABLE
     * T' that fails prints 'Not required' and returns 0.
     */
    int processCommand(String command) {
        if (command.equals("")) {
            return 0;
        }
        // A token is everything between two ';' characters, so a token starting with '#' is
        // skipped whole, including any SQL on the following lines up to the next ';'.
        if (command.startsWith(commentMarker)) {
            return 0;
        }
        boolean canFail=true;
        // The '?' is stripped and the rest trimmed, so '? DROP TABLE T' runs 'DROP TABLE T'.
        if (command.startsWith(optionalMarker)) {
            canFail=false;
            command=command.substring(optionalMarker.length()).trim();
        }
        
        System.err.println();
        System.err.println(command);
        
        try {
            //Variable= something is special
            if (command.startsWith(variableMarker)) {
                // The form is $name$ = query. For example, '$MAXID$ = SELECT MAX(ID) FROM T' gives
                // the name 'MAXID' and the query 'SELECT MAX(ID) FROM T'. With no closing '$',
                // indexOf returns -1 and substring throws, which the catch below treats as a
                // command failure.
                int varEnd=command.indexOf(variableMarker,1);
                String variableName=command.substring(1,varEnd);
                String rest=command.substring(varEnd+1).trim();
                if (!rest.startsWith(assignmentMarker)) {
                    throw new Exception(assignmentMarker+" expected");
                }
                String valueCommand=rest.substring(assignmentMarker.length()).trim();
                valueCommand=replaceVariables(valueCommand);
                // Only the first column of the first row is kept, and an empty result counts as a
                // failure. A SQL NULL is stored as the text NULL, so later substitution inserts a
                // NULL literal.
                ResultSet rs=stmt.executeQuery(valueCommand);
                if (!rs.next()) {
                    throw new Exception("Query returned no values");
                }
                String val=rs.getString(1);
                if (rs.wasNull()) {
                    val="NULL";
                }
                rs.close();
                System.err.println(variableName+" = "+val);
                // A repeated name overwrites the earlier value.
                variables.put(variableName,val);
                return 0;
            } else if (command.startsWith("!")) {
                // The form is !ASSERTION message! query. For example, '!ASSERTZERO Table not
                // empty! SELECT COUNT(*) FROM T' gives the assertion 'ASSERTZERO' and the message
                // 'Table not empty'; with no space the default message is used.
                int endAssert=command.indexOf("!",1);
                String assertion=command.substring(1,endAssert);
                String message="Assertion failed";
                int index=assertion.indexOf(' ');
                if (index>=0) {
                    message=assertion.substring(index+1).trim();
                    assertion=assertion.substring(0,index);
                }
                String valueCommand=command.substring(endAssert+1).trim();
                valueCommand=replaceVariables(valueCommand);
                ResultSet rs=stmt.executeQuery(valueCommand);
                boolean cond;
                // ASSERTZERO holds only when the query returns a row whose first column is 0. An
                // empty result counts as a failed assertion and returns 5. Any other assertion
                // name throws and is handled as a command failure.
                if (assertion.equals("ASSERTZERO")) {
                    if (!rs.next()) {
                        cond=false;
                    } else {
                        cond=(rs.getInt(1)==0);
                    }
                } else {
                    throw new Exception("Unknown assertion "+assertion);
                }
                rs.close();
                if (!cond) {
                    System.err.println(message);
                    return 5;
                } else {
                    return 0;
                }
            } else {
                //other SQL commands
                command=replaceVariables(command);
                // Every other command runs as an update; its row count is only logged.
                int affected=stmt.executeUpdate(command);
                System.err.println(affected+" rows updated");
                return 0;
            }
        } catch(Exception e) {
            // A required command returns 4, which halts the run in process(); an optional one logs
            // and falls through to return 0.
            if (canFail) {
                System.err.println(e);
                return 4;
            } else {
                System.err.println("Not required");
            }
        }
        return 0;
        
    }
    
    /**
     * Replaces each $name$ pair, left to right, with its stored value. For example, with MAXID=42,
     * 'DELETE FROM T WHERE ID>$MAXID$' becomes 'DELETE FROM T WHERE ID>42'. A lone '$' or an
     * undefined name throws, failing the command. Inserted values are not scanned again, because
     * the search resumes after the closing '$'.
     */
    String replaceVariables(String statement) throws Exception {
        int varStart=statement.indexOf(variableMarker);
        if (varStart<0) {
            return statement;
        }
        StringBuffer newStatement=new StringBuffer();
        //Loop over all variable replacements found in this command
        int index=0;
        while(varStart>=0) {
            newStatement.append(statement.substring(index,varStart));
            int varEnd=statement.indexOf(variableMarker,varStart+1);
            if (varEnd<0) {
                throw new Exception("Unterminated variable replacement");
            }
            String varName=statement.substring(varStart+1,varEnd);
            String varVal=(String)variables.get(varName);
            if (varVal==null) {
                throw new Exception("Undefined variable "+varName);
            }
            newStatement.append(varVal);
            index=varEnd+1;
            varStart=statement.indexOf(variableMarker,index);
        }
        // Appends the text after the last closing '$'.
        newStatement.append(statement.substring(index));
        return newStatement.toString();
    }
    
    
    /**
     * The first argument is the datasource JNDI name and each later argument is a file. The
     * exception is -check-connection, matched in any case and accepted anywhere, which makes
     * process() return after connecting without reading files. The JVM exits with process()'s
     * return code.
     */
    public static void main(String[] args) {
        // With fewer than two arguments, it prints the usage and exits with -1.
        if (args.length<2) {
            System.err.println("Usage: SqlProcessor <datasource> { <files...> | -check-connection }");
            System.exit(-1);
        }
        
        String datasource=null;
        List files=new ArrayList();
        boolean checkConnection=false;
        datasource=args[0];
        for (int i=1; i<args.length; i++) {
            String arg=args[i];
            if (arg.equalsIgnoreCase(checkConnectionArg)) {
                checkConnection=true;
            } else {
                files.add(arg);
            }
        }

        SqlProcessor2 sp=new SqlProcessor2();
        int rc=sp.process(datasource,files,checkConnection);
        System.exit(rc);
    }
}
